/*
 * Shows one row per equipment name with the summed quantity and the number of fuel requisitions
 * whose equipment name matches it, ignoring case. Checking a row copies every matching requisition
 * from reqList into selectedList, and unchecking removes them. selectedEquipmentList records which
 * names are checked so that recycled rows redraw with the right state. After each change the
 * shared selectedTxt label shows how many requisitions are selected. Row clicks go to the supplied
 * listener, which can recover the holder from the row view's tag and the name through getItem.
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
import java.util.List;

public class FuelReqEquipmentAdapter extends RecyclerView.Adapter<FuelReqEquipmentAdapter.ViewHolder> {

    Context context;
    ArrayList<String> equipmentList;
    List<FuelRequisition> reqList;
    View.OnClickListener onClickListener;
    TextView selectedTxt;
    String date = "";


    /**
     * Names whose checkbox is ticked; binding reads it to restore each row's checkbox and card
     * colour.
     */
    ArrayList<String> selectedEquipmentList;
    /**
     * Requisitions belonging to the ticked names, appended in reqList order each time a name is
     * checked.
     */
    List<FuelRequisition> selectedList;

    public FuelReqEquipmentAdapter(){}

    public FuelReqEquipmentAdapter(Context context, ArrayList<String> equipmentList, List<FuelRequisition> reqList, View.OnClickListener onClickListener, TextView selectedTxt, String date) {
        this.context = context;
        this.equipmentList = equipmentList;
        this.reqList = reqList;
        this.onClickListener = onClickListener;
        this.selectedTxt = selectedTxt;
        this.date = date;
        selectedEquipmentList = new ArrayList<>();
        selectedList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // still passed so the layout params are resolved.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_leader_recycler_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String eqName = equipmentList.get(position);
        holder.equipment.setText(eqName);
        holder.equipment.setMaxLines(2);
        // The sum is a double printed with String.valueOf, so quantities "10" and "5" show as
        // "15.0", and "10" and "2.5" show as "12.5".
        holder.equipmentCode.setText("Total Quantity: "+getQty(eqName));
        holder.number.setText("Requisits: "+getNumber(eqName));

        // A recycled holder gets this equipment's own checkbox state and colour, set before the
        // listener is attached so that rebinding adds or removes no requisitions.
        holder.checkBox.setOnCheckedChangeListener(null);
        // This lookup uses exact String equality, while requisitions are matched to the name
        // ignoring case.
        boolean selected = selectedEquipmentList.contains(eqName);
        holder.checkBox.setChecked(selected);
        holder.baseCard.setCardBackgroundColor(ContextCompat.getColor(context, selected ? R.color.LightGrey : R.color.WhiteBg));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                holder.baseCard.setCardBackgroundColor(ContextCompat.getColor(context,R.color.LightGrey));
                selectedEquipmentList.add(eqName);
                // Appends every requisition of this equipment, so checking a name with three
                // requisitions grows selectedList by three.
                addSelectedActivities(eqName);
                if(selectedList.size()>0){
                    selectedTxt.setVisibility(View.VISIBLE);
                    selectedTxt.setText(selectedList.size()+" Logs selected");
                }else{
                    // At zero the label's visibility is left as it was, so a label already shown
                    // stays visible with "0 Logs selected".
                    selectedTxt.setText("0 Logs selected");
                }


            }else{
                holder.baseCard.setCardBackgroundColor(ContextCompat.getColor(context,R.color.WhiteBg));
                // List.remove(Object) drops only the first equal entry.
                selectedEquipmentList.remove(eqName);
                // Removes one occurrence for each matching requisition, undoing what
                // addSelectedActivities added for this name.
                removeSelected(eqName);

                if(selectedList.size()>0){
                    selectedTxt.setVisibility(View.VISIBLE);
                    selectedTxt.setText(selectedList.size()+" Logs selected");
                }else{
                    selectedTxt.setText("0 Logs selected");
                }
            }
        });
    }

    /**
     * Parses each matching quantity with Double.parseDouble, so a quantity that is not numeric
     * throws NumberFormatException; with no matches the result is "0.0".
     */
    private String getQty(String eqName) {
        double qty = 0;
        for(int i=0;i< reqList.size(); i++){
            FuelRequisition req = reqList.get(i);
            if(req.getEquipName().equalsIgnoreCase(eqName)){
                qty += Double.parseDouble(req.getQty());
            }
        }
        return String.valueOf(qty);
    }

    @Override
    public int getItemCount() {
        return equipmentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView equipment, equipmentCode, number;
        CheckBox checkBox;
        CardView baseCard;

        public ViewHolder(View itemView) {
            super(itemView);
            equipment = itemView.findViewById(R.id.activityLeader_name);
            equipmentCode = itemView.findViewById(R.id.activityLeader_position);
            number = itemView.findViewById(R.id.activityLeader_count);
            checkBox = itemView.findViewById(R.id.activityLeader_checkBox);
            baseCard = itemView.findViewById(R.id.activityLeader_baseCard);
            // Storing the holder as the tag lets the shared click listener get back from the
            // clicked view to its holder and position.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);

        }
    }

    /**
     * Only the requisition list is emptied; selectedEquipmentList and the checkboxes on screen
     * keep their ticks.
     */
    public void clearSelectedList(){
        selectedList.clear();
    }
    /**
     * Returns the adapter's own list, so later checkbox changes show up in it and changes made by
     * the caller affect the adapter.
     */
    public List<FuelRequisition> getSelectedList(){
        return selectedList;
    }


    /**
     * Walks all of reqList, so a name with several requisitions removes each of them once.
     */
    private void removeSelected(String activity){
        for(int i=0;i<reqList.size();i++){
            FuelRequisition e = reqList.get(i);
            if(e.getEquipName().equalsIgnoreCase(activity)){
                selectedList.remove(e);
            }
        }
    }

    private void addSelectedActivities(String equipment) {
        for(int i=0;i<reqList.size();i++){
            FuelRequisition e = reqList.get(i);
            if(e.getEquipName().equalsIgnoreCase(equipment)){
                selectedList.add(e);
            }
        }
    }

    /**
     * Counts requisitions whose equipment name matches ignoring case; the count is shown as
     * "Requisits: n".
     */
    private int getNumber(String equipment) {
        int number = 0;
        for(int i = 0; i< reqList.size(); i++){
            FuelRequisition req = reqList.get(i);
            if(req.getEquipName().equalsIgnoreCase(equipment)){
                number++;
            }
        }
        return number;
    }

    /**
     * Returns the code of the first matching requisition, or an empty string when none match.
     */
    private String getEquipmentCode(String equipment) {
        String code ="";
        for(int i = 0; i< reqList.size(); i++){
            FuelRequisition req = reqList.get(i);
            if(req.getEquipName().equalsIgnoreCase(equipment)){
                code = req.getEquipCode();
                return code;
            }
        }
        return code;
    }


    /**
     * Gives the equipment name at an adapter position, for example from the holder recovered in
     * the click listener.
     */
    public String getItem(int position) {
        return equipmentList.get(position);
    }
}
