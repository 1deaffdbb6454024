/*
 * Binds one RecyclerView row per MinutesOfMeeting record, showing its name, category, status and
 * date and tinting a status card by status. Every row view carries its ViewHolder as its tag and
 * the listener handed to the constructor, so one shared listener can recover the tapped position.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MinutesOfMeetingAdapter extends RecyclerView.Adapter<MinutesOfMeetingAdapter.ViewHolder> {

    private ArrayList<MinutesOfMeeting> momList;
    private Context context;
    private View.OnClickListener onClickListener;

    public MinutesOfMeetingAdapter() {
    }

    public MinutesOfMeetingAdapter(Context context, ArrayList<MinutesOfMeeting> momList, View.OnClickListener onClickListener) {
        this.context = context;
        this.momList = momList;
        this.onClickListener = onClickListener;
    }

    /**
     * This is a non-static inner class so its constructor can reach the adapter's onClickListener;
     * the listener is attached once per created holder, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView meetingName, date, category, status;
        CardView statusCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            meetingName = itemView.findViewById(R.id.momRec_meetingName);
            date = itemView.findViewById(R.id.momRec_Date);
            category = itemView.findViewById(R.id.momRec_Category);
            status = itemView.findViewById(R.id.momRec_Status);
            statusCard = itemView.findViewById(R.id.momRec_statusCard);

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
        MinutesOfMeeting mom = momList.get(position);

        holder.meetingName.setText(mom.getMomName());
        holder.category.setText(mom.getMomCategory());
        holder.status.setText(mom.getMomStatus());
        holder.date.setText(mom.getMomDate());

        // A status of "Open" in any letter case gets the Delayed color, and every other status
        // text gets the Closed color. Both branches set a color, so a recycled row never keeps the
        // previous record's tint.
        if (mom.getMomStatus().equalsIgnoreCase("Open")) {
            holder.statusCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Delayed));
        } else {
            holder.statusCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
        }

    }

    @Override
    public int getItemCount() {
        return momList.size();
    }
}
