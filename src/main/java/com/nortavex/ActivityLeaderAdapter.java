/*
 * Builds one card per leaderList entry and, on every bind, counts that leader's rows with a full
 * scan of activityList through getActivities. Checking a card adds all of that leader's
 * ActivityData objects to selectedList, unchecking removes them, and selectedTxt shows the running
 * total. The caller reads the selection through getSelectedList and resets it with clearSelected.
 * Item clicks go straight to the caller's listener, which can get the ViewHolder back from the
 * item view's tag.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One row per activity leader, summarising that leader's pending activities (leader names compared
 * ignoring case). Checking a row selects all of the leader's activities for the batch approval; the
 * row itself opens the leader's activities through the caller's listener. flag 0 is the site PM
 * approval list, 1 the PMG (QA) approval list.
 */
public class ActivityLeaderAdapter extends RecyclerView.Adapter<ActivityLeaderAdapter.ViewHolder> {

    Context context;
    ArrayList<String> leaderList;
    ArrayList<ActivityData> activityList;
    View.OnClickListener onClickListener;
    int flag;
    TextView selectedTxt;
    /**
     * Filled only by the checkboxes. It holds the same instances as activityList, so removeAll,
     * which matches by identity for ActivityData, takes back exactly the objects that were added.
     */
    ArrayList<ActivityData> selectedList = new ArrayList<>();

    public ActivityLeaderAdapter(Context context, ArrayList<String> leaderList, ArrayList<ActivityData> activityList,
                                 View.OnClickListener onClickListener, int flag, TextView selectedTxt) {
        this.context = context;
        this.leaderList = leaderList;
        this.activityList = activityList;
        this.onClickListener = onClickListener;
        this.flag = flag;
        this.selectedTxt = selectedTxt;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_leader_recycler_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String leaderName = leaderList.get(position);
        holder.name.setText(leaderName);
        holder.position.setText(flag == 0 ? "Site PM Approval" : "PMG Approval");
        holder.count.setText("Activities: " + getActivities(leaderName).size());
        // Each bind replaces the previous listener, so the callback always acts on the leader this
        // holder currently shows.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                holder.baseCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.LightGrey));
                selectedList.addAll(getActivities(leaderName));
            } else {
                holder.baseCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.WhiteBg));
                // removeAll drops every occurrence. If the same leader name sits on two checked
                // cards, unchecking one removes both cards' entries.
                selectedList.removeAll(getActivities(leaderName));
            }
            // For example, checking a leader with 3 activities while 2 are already selected shows
            // "5 Items selected".
            selectedTxt.setVisibility(View.VISIBLE);
            selectedTxt.setText(selectedList.size() + " Items selected");
        });
    }

    @Override
    public int getItemCount() {
        return leaderList.size();
    }

    /**
     * Scans all of activityList on every call and returns a new list holding the same element
     * instances. A row with a null leader name makes equalsIgnoreCase throw.
     */
    private ArrayList<ActivityData> getActivities(String leaderName) {
        ArrayList<ActivityData> list = new ArrayList<>();
        for (ActivityData data : activityList) {
            if (data.getLeaderName().equalsIgnoreCase(leaderName)) {
                list.add(data);
            }
        }
        return list;
    }

    /**
     * Returns the live list, not a copy, so later toggles and clearSelected change what the caller
     * holds.
     */
    public ArrayList<ActivityData> getSelectedList() {
        return selectedList;
    }

    /**
     * Empties the selection and resets the label, but leaves checkboxes and card colours as they
     * are.
     */
    public void clearSelected() {
        selectedList.clear();
        selectedTxt.setText("0 Items selected");
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, position, count;
        CheckBox checkBox;
        CardView baseCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.activityLeader_name);
            position = itemView.findViewById(R.id.activityLeader_position);
            count = itemView.findViewById(R.id.activityLeader_count);
            checkBox = itemView.findViewById(R.id.activityLeader_checkBox);
            baseCard = itemView.findViewById(R.id.activityLeader_baseCard);
            // The tag lets the shared onClickListener get this holder back from the clicked view.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
