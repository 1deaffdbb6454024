/*
 * Binds a list of visitor records to a RecyclerView, showing each record's purpose of visit and
 * location in a one-line row. One click listener supplied by the owner is attached to every row.
 * Each row view carries its holder as a tag so that listener can resolve the clicked record
 * through getItem. updateList swaps the backing list and redraws all rows.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class VisitorFeedbackAdapter extends RecyclerView.Adapter<VisitorFeedbackAdapter.MyViewHolder> {

    Context context;
    ArrayList<VisitorModel> list;

    public View.OnClickListener onClickListener;
    double percentCompletion;


    public VisitorFeedbackAdapter(Context context, ArrayList<VisitorModel> list, View.OnClickListener onClickListener) {
        this.context=context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_visitor_feedback,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Each field is set in its own try, so a failure reading one value still lets the other be
        // shown.
        try {
            holder.activityDesc.setText(list.get(position).getPurpose_of_visit());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.location.setText(list.get(position).getLocation());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView activityDesc, location;

        ProgressBar activityProgressBar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            activityDesc = itemView.findViewById(R.id.activity_name_txt);
            activityProgressBar = itemView.findViewById(R.id.activity_ProgressBar);
            location = itemView.findViewById(R.id.location);

            activityDesc.setMaxLines(1);

            // The shared listener receives only the View, so the holder is stored as its tag to
            // recover the row position from it.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    public void updateList(ArrayList<VisitorModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list, for example a
     * stale position after updateList shrank it.
     */
    public VisitorModel getItem(int adapterPosition){
        return list.get(adapterPosition);
    }
    public int getPercentCompletion() {
        // The cast truncates toward zero, so 72.9 becomes 72.
        return (int)percentCompletion;
    }
}
