/*
 * Binds a list of Maintenance records to rows in the shared log-row layout. The constructor's type
 * argument chooses between two renderings: breakdown time with a fixed "Breakdown" badge, or the
 * maintenance name with a badge coloured by status. Clicks do not go through the adapter. Every
 * row gets the caller's single listener, and the caller uses getItem on the holder's position to
 * find out which record was tapped.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

/**
 * Shows one row per maintenance record (type 0) or per breakdown reported from a daily log that
 * still waits for its maintenance (type 1). Each row carries its ViewHolder as its tag for the
 * click listener.
 */
public class MaintenanceAdapter extends RecyclerView.Adapter<MaintenanceAdapter.ViewHolder> {
    Context context;
    View.OnClickListener onClickListener;
    List<Maintenance> mList;
    int type;

    /**
     * Keeps the caller's list reference, so the list must not change size without a notify call.
     * Only type 1 selects the breakdown rendering; any other value renders a maintenance record.
     */
    public MaintenanceAdapter(Context context, View.OnClickListener onClickListener, List<Maintenance> mList, int type) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.mList = mList;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false sizes the row by the parent's layout params without attaching
        // it; RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.fuel_requistion_recycler_log_layout,
                parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Maintenance maintenance = mList.get(position);
        // A null name or code is printed as "null" by string concatenation.
        holder.code.setText(maintenance.getEquipmentName() + " - " + maintenance.getEquipmentCode());
        holder.uniqueId.setText(maintenance.getEquipmentType());
        holder.name.setText("Creator: " + maintenance.getCreatorName());
        // Breakdown dates come as yyyy-MM-dd HH:mm:ss; one that does not parse is shown unchanged.
        try {
            // An unparsable or null date throws here, and the catch falls back to the raw string.
            Date breakdown = Constants.secondsDateFormat.parse(maintenance.getDateofBreakdown());
            holder.date.setText(breakdown != null ? Constants.readDateFormat.format(breakdown) : maintenance.getDateofBreakdown());
        } catch (Exception e) {
            holder.date.setText(maintenance.getDateofBreakdown());
        }
        // Breakdown rows always use the NotStarted colour, whatever their status field holds.
        if (type == 1) {
            holder.docId.setText("Breakdown Time : " + maintenance.getBreakdownTime());
            holder.status.setText("Breakdown");
            holder.secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
        } else {
            holder.docId.setText("Maintenance : " + maintenance.getmaintenanceName());
            // Status "1" is under maintenance and "2" completed, as in MaintenanceDetails.
            if ("2".equalsIgnoreCase(maintenance.getStatus())) {
                holder.status.setText("Completed");
                holder.secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
            } else {
                holder.status.setText("Under Maintenance");
                holder.secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Delayed));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row and reused on every rebind.
         */
        TextView docId, code, date, name, uniqueId, status;
        CardView secStatus_card;

        public ViewHolder(View itemView) {
            super(itemView);
            docId = itemView.findViewById(R.id.logRecycler_res_doc_id);
            code = itemView.findViewById(R.id.logRecycler_jmcCode);
            date = itemView.findViewById(R.id.logRecycler_date);
            name = itemView.findViewById(R.id.logRecycler_name);
            uniqueId = itemView.findViewById(R.id.logRecycler_unique_code);
            status = itemView.findViewById(R.id.logRecycler_secondaryStatus_txt);
            secStatus_card = itemView.findViewById(R.id.logRecycler_secondaryStatus_card);
            // One shared listener serves all rows, which is why the tag on the next line has to
            // identify the row.
            itemView.setOnClickListener(onClickListener);
            // The listener casts the tag to a ViewHolder and reads its adapter position, so the
            // tag must stay the holder.
            itemView.setTag(this);
        }
    }

    /**
     * The position must lie between 0 and size minus 1; List.get throws for anything outside that
     * range.
     */
    public Maintenance getItem(int position) {
        return mList.get(position);
    }
}
