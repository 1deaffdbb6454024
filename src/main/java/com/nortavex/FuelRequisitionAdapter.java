/*
 * Lists fuel requisitions one per row, showing equipment name and code, quantity, document id,
 * creator, a reformatted date and a coloured approval status. flag chooses which status field is
 * shown, and type 1 adds a checkbox to each row whose state is kept in selectedList. updateList
 * swaps in new data and redraws every row. Row clicks go to the supplied listener, with the holder
 * stored as the view's tag.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FuelRequisitionAdapter extends RecyclerView.Adapter<FuelRequisitionAdapter.ViewHolder> {
    Context context;
    List<FuelRequisition> reqList;
    View.OnClickListener onClickListener;

    /**
     * By default type 0 shows no checkboxes and flag 2 shows status2.
     */
    int type = 0, flag = 2;
    /**
     * Created only by the five-argument constructor; with the three-argument one it stays null and
     * getSelectedList returns null.
     */
    List<FuelRequisition> selectedList;

    public FuelRequisitionAdapter(Context context, List<FuelRequisition> reqList, View.OnClickListener onClickListener) {
        this.context = context;
        this.reqList = reqList;
        this.onClickListener = onClickListener;
    }

    public FuelRequisitionAdapter(Context context, List<FuelRequisition> reqList, View.OnClickListener onClickListener, int type, int flag) {
        this.context = context;
        this.reqList = reqList;
        this.onClickListener = onClickListener;
        this.type = type;
        this.flag = flag;
        selectedList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.fuel_requistion_recycler_log_layout,
                parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FuelRequisition req = reqList.get(position);
        holder.code.setText(req.getEquipName()+" - "+req.getEquipCode());
        holder.qty.setVisibility(View.VISIBLE);
        holder.qty.setText("Quantity: "+req.getQty());
        holder.uniqueId.setText(req.getEquipCode());
        holder.name.setVisibility(View.VISIBLE);
        holder.docId.setText("Doc Id : "+req.getRes_doc_id());
        holder.name.setText("Creator: "+req.getCreatorName());
        try {
            // The stored text is parsed with shortYearDateFormat and shown again in
            // readDateFormat.
            Date updateDate = Constants.shortYearDateFormat.parse(req.getDateTime());
            if (updateDate != null) {
                holder.date.setText(Constants.readDateFormat.format(updateDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.date.setText(req.getDateTime());
        }

        // flag 1 or 3 reads status1, while flag 0 or 2 reads status2.
        String status = flag!=0 && flag!=2? req.getStatus1(): req.getStatus2();
        // Matching ignores case, and the stored value "Reject" is displayed as "Rejected".
        if (status.equalsIgnoreCase("Pending")) {
            holder.secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Delayed));
            holder.status.setText("Pending");
        } else if (status.equalsIgnoreCase("Approved")) {
            holder.status.setText("Approved");
            holder.secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
        } else if (status.equalsIgnoreCase("Reject")) {
            holder.status.setText("Rejected");
            holder.secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
        }

        // The checkbox is made visible only in this mode; otherwise its visibility is whatever the
        // layout gives it.
        if(type==1){
            FuelRequisition item = reqList.get(position);
            holder.checkBox.setVisibility(View.VISIBLE);
            // The old listener is cleared before setChecked, so that restoring a recycled row's
            // state does not add or remove a requisition.
            holder.checkBox.setOnCheckedChangeListener(null);
            // Membership is decided by the list's equals-based contains on FuelRequisition.
            boolean selected = selectedList.contains(item);
            holder.checkBox.setChecked(selected);
            holder.baseCard.setCardBackgroundColor(ContextCompat.getColor(context,
                    selected ? R.color.LightGrey : R.color.WhiteBg));
            // The listener only sees the item it was bound with.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(isChecked){
                    holder.baseCard.setCardBackgroundColor(ContextCompat.getColor(context,R.color.LightGrey));
                    selectedList.add(item);
                }else{
                    holder.baseCard.setCardBackgroundColor(ContextCompat.getColor(context,R.color.WhiteBg));
                    selectedList.remove(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return reqList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView docId, code, date, name, uniqueId, qty, status;
        CardView secStatus_card, baseCard;
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);

            docId = itemView.findViewById(R.id.logRecycler_res_doc_id);
            code = itemView.findViewById(R.id.logRecycler_jmcCode);
            checkBox = itemView.findViewById(R.id.logRecycler_checkbox);
            baseCard = itemView.findViewById(R.id.logRecycler_baseCard);

            date = itemView.findViewById(R.id.logRecycler_date);
            name = itemView.findViewById(R.id.logRecycler_name);
            uniqueId = itemView.findViewById(R.id.logRecycler_unique_code);
            qty = itemView.findViewById(R.id.logRecycler_qty);
            status = itemView.findViewById(R.id.logRecycler_secondaryStatus_txt);
            secStatus_card = itemView.findViewById(R.id.logRecycler_secondaryStatus_card);

            itemView.setOnClickListener(onClickListener);
            itemView.setTag(this);
        }
    }
    /**
     * The list reference is replaced and selectedList is kept, so requisitions selected earlier
     * remain in it even if they are absent from the new list.
     */
    public void updateList(List<FuelRequisition> items){
        this.reqList = items;
        // Every row is rebound, which restores each checkbox from selectedList.
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, which later checkbox changes keep updating.
     */
    public List<FuelRequisition> getSelectedList(){
        return selectedList;
    }

    /**
     * Lets the click listener map a holder's position back to its requisition.
     */
    public FuelRequisition getItem(int position){
        return reqList.get(position);
    }
    /**
     * No redraw is requested, so ticked checkboxes on screen stay ticked until their rows are
     * rebound.
     */
    public void clearSelectedList(){ selectedList.clear();}
}
