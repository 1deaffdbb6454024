/*
 * Groups one day's logs by equipment name. The caller supplies the distinct names and all the
 * logs; each row counts the logs for its name and shows the code of the first match. Its check box
 * adds those logs to selectedList or removes them. The selection exists only in selectedList:
 * every bind derives the row's checked state from it, and the caller reads it with getSelectedList
 * and resets it with clearSelectedList.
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

/**
 * Lists one row per equipment name of one day's pending logs, like FuelReqEquipmentAdapter does for
 * fuel requisitions. Checking a row selects all logs of that equipment (names compared ignoring
 * case) for the batch approval; tapping it opens the logs themselves.
 */
public class DailyLogEquipmentAdapter extends RecyclerView.Adapter<DailyLogEquipmentAdapter.ViewHolder> {

    Context context;
    ArrayList<String> equipmentList;
    ArrayList<DailyLog> logList;
    View.OnClickListener onClickListener;
    TextView selectedTxt;
    ArrayList<DailyLog> selectedList;

    public DailyLogEquipmentAdapter(Context context, ArrayList<String> equipmentList, ArrayList<DailyLog> logList, View.OnClickListener onClickListener, TextView selectedTxt, String date) {
        this.context = context;
        this.equipmentList = equipmentList;
        this.logList = logList;
        this.onClickListener = onClickListener;
        this.selectedTxt = selectedTxt;
        selectedList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_leader_recycler_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String eqName = equipmentList.get(position);
        holder.equipment.setText(eqName);
        holder.equipmentCode.setText(getEquipmentCode(eqName));
        holder.number.setText("Logs: " + getNumber(eqName));

        // The old listener is detached before setChecked. Otherwise restoring the state of a
        // recycled box would fire the previous row's listener and change the selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        // A name counts as selected if any selected log carries it, ignoring case.
        boolean selected = isSelected(eqName);
        holder.checkBox.setChecked(selected);
        holder.baseCard.setCardBackgroundColor(ContextCompat.getColor(context, selected ? R.color.LightGrey : R.color.WhiteBg));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                holder.baseCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.LightGrey));
                // Example: with logs named "JCB", "jcb" and "Crane", checking the JCB row adds two
                // logs and the label reads "2 Logs selected".
                for (DailyLog log : logList) {
                    if (log.getEquipmentName().equalsIgnoreCase(eqName)) selectedList.add(log);
                }
            } else {
                holder.baseCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.WhiteBg));
                for (DailyLog log : logList) {
                    // DailyLog defines no equals, so remove matches the same object and drops one
                    // occurrence per matching log.
                    if (log.getEquipmentName().equalsIgnoreCase(eqName)) selectedList.remove(log);
                }
            }
            // Once shown, the label stays visible even when the count falls back to "0 Logs
            // selected".
            selectedTxt.setVisibility(View.VISIBLE);
            selectedTxt.setText(selectedList.size() + " Logs selected");
        });
    }

    @Override
    public int getItemCount() {
        return equipmentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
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
            // A tap on the row body goes to the shared listener, which reads the holder from the
            // tag. The check box handles its own taps through the listener set in
            // onBindViewHolder.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Scans the whole log list on every bind, so a row's count reflects the list as it is now.
     */
    private int getNumber(String equipment) {
        int number = 0;
        for (DailyLog log : logList) {
            if (log.getEquipmentName().equalsIgnoreCase(equipment)) number++;
        }
        return number;
    }

    private String getEquipmentCode(String equipment) {
        for (DailyLog log : logList) {
            if (log.getEquipmentName().equalsIgnoreCase(equipment)) return log.getEquipmentCode();
        }
        // An empty code is shown when no log carries the name.
        return "";
    }

    private boolean isSelected(String equipment) {
        for (DailyLog log : selectedList) {
            if (log.getEquipmentName().equalsIgnoreCase(equipment)) return true;
        }
        return false;
    }

    /**
     * Returns the live list, so the approval screen sees later changes.
     */
    public ArrayList<DailyLog> getSelectedList() {
        return selectedList;
    }

    public void clearSelectedList() {
        // Clears in place, so a list obtained earlier from getSelectedList is emptied as well. The
        // check boxes only follow after the rows are rebound.
        selectedList.clear();
    }

    public String getItem(int position) {
        return equipmentList.get(position);
    }
}
