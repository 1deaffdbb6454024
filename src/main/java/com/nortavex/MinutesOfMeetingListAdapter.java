/*
 * Binds one RecyclerView row per distinct meeting name, showing the name, that meeting's date and
 * how many action records carry the name. Rows come from meetingList, while the date and count are
 * looked up by scanning momList on every bind. Each row view stores its ViewHolder as its tag and
 * takes the listener passed in, which lets MinutesOfMeetingActivity turn a tapped view back into a
 * position in meetingList.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MinutesOfMeetingListAdapter extends RecyclerView.Adapter<MinutesOfMeetingListAdapter.ViewHolder> {

    Context context;
    ArrayList<MinutesOfMeeting> momList;
    ArrayList<String> meetingList;
    View.OnClickListener onClickListener;

    public MinutesOfMeetingListAdapter() {
    }

    public MinutesOfMeetingListAdapter(Context context, ArrayList<MinutesOfMeeting> momList, ArrayList<String> meetingList, View.OnClickListener onClickListener) {
        this.context = context;
        this.momList = momList;
        this.meetingList = meetingList;
        this.onClickListener = onClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView momName, count, date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            momName = itemView.findViewById(R.id.momRec_meetingName);
            count = itemView.findViewById(R.id.momRec_Count);
            date = itemView.findViewById(R.id.momRec_Date);

            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_mom_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For example, if three records in momList are named X, the row for X shows the first X
        // record's date and "No. of Actions: 3".
        String momName = meetingList.get(position);
        holder.momName.setText(momName);

        String date = getMeetingDate(momName);

        holder.date.setText("Meeting Date: " + date);
        holder.count.setText("No. of Actions: " + String.valueOf(getNumberofActions(momName)));
    }

    @Override
    public int getItemCount() {
        return meetingList.size();
    }

    /**
     * Returns the distinct record names in first-seen order using a case-sensitive check; it works
     * on the list given as the argument, not on the adapter's fields.
     */
    public ArrayList<String> getMeetingList(ArrayList<MinutesOfMeeting> momList) {
        ArrayList<String> meetingList = new ArrayList<>();
        for (MinutesOfMeeting mom : momList) {
            if (!meetingList.contains(mom.getMomName())) {
                meetingList.add(mom.getMomName());
            }
        }
        return meetingList;
    }

    /**
     * Matches names ignoring case and returns the date of the first matching record in momList
     * order; with no match it returns a single space.
     */
    private String getMeetingDate(String MeetingName) {
        for (MinutesOfMeeting mom : momList) {
            if (mom.getMomName().equalsIgnoreCase(MeetingName)) {
                return mom.getMomDate();
            }
        }
        return " ";
    }

    /**
     * Counts the records whose name equals MeetingName ignoring case; the local list is used only
     * for its size.
     */
    private int getNumberofActions(String MeetingName) {
        ArrayList<MinutesOfMeeting> meetingList = new ArrayList<>();

        for (MinutesOfMeeting mom : momList) {
            if (mom.getMomName().equalsIgnoreCase(MeetingName)) {
                meetingList.add(mom);
            }
        }
        return meetingList.size();
    }
}
