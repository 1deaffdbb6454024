/*
 * Binds observation records to cards, showing each text field only when its value is non-null and
 * non-empty and hiding it otherwise. Time overrun and risk rating also pick a text colour from
 * their values. A single click listener from the caller is attached to every row root, and each
 * root carries its holder as a tag, so the listener can get from the tapped view back to its row.
 * updateList swaps the whole list and redraws every row, and getItem reads from whichever list is
 * current.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.ObservationListModel;
import com.nortavex.R;

import java.util.ArrayList;
import java.util.List;

public class ObservationListAdapter2 extends RecyclerView.Adapter<ObservationListAdapter2.MyViewHolder> {

    Context context;
    List<ObservationListModel> list;
    /**
     * Read when each holder is built, so assigning a new listener later affects only holders
     * created afterwards.
     */
    public View.OnClickListener onClickListener;
    double percentCompletion;

    public ObservationListAdapter2(Context context, List<ObservationListModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener=onClickListener;

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the stored context, so resources come from the constructor's
        // context.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_observation, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each field sets VISIBLE again when it has a value, so a recycled holder does not keep a
        // field hidden once an earlier row had it empty.
        if (list.get(position).getFld_sub_category_name() !=null && !list.get(position).getFld_sub_category_name().isEmpty()){
            holder.tv_category_name_txt.setVisibility(View.VISIBLE);
            holder.tv_category_name_txt.setText(list.get(position).getFld_sub_category_name());

        }else{
            holder.tv_category_name_txt.setVisibility(View.GONE);
        }
        if(list.get(position).getSite_engineer() !=null && !list.get(position).getSite_engineer().isEmpty()){
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(list.get(position).getSite_engineer());
        }else {
            holder.name.setVisibility(View.GONE);
        }
        if (list.get(position).getTime_overun() != null && !list.get(position).getTime_overun().isEmpty()) {
            holder.timeover.setVisibility(View.VISIBLE);
            // Only the exact string "1" turns the text red; any other non-empty value, such as
            // "0", gives green.
            if (list.get(position).getTime_overun().equals("1")) {
                holder.timeover.setTextColor(context.getResources().getColor(R.color.red600));
            } else {
                holder.timeover.setTextColor(context.getResources().getColor(R.color.green500));
            }

            // Visibility depends on the overrun flag, but the text shown is the elapsed time with
            // " hr" appended, so a null elapsed time shows as "null hr" through string
            // concatenation.
            holder.timeover.setText(list.get(position).getElasped_time() + " hr");

        } else {
            holder.timeover.setVisibility(View.GONE);
        }
        // The check is on the observation text, but the observation number is what gets shown, and
        // an empty value hides the number.
        if (list.get(position).getEhs_observation() != null && !list.get(position).getEhs_observation().isEmpty()) {
            holder.observation_no_txt.setVisibility(View.VISIBLE);
            holder.observation_no_txt.setText(list.get(position).getObservation_number());
        } else {
            holder.observation_no_txt.setVisibility(View.GONE);

        }
        if (list.get(position).getLocation() != null && !list.get(position).getLocation().isEmpty()) {
            holder.programGroup_txt.setVisibility(View.VISIBLE);
            holder.programGroup_txt.setText(list.get(position).getLocation());

        } else {
            holder.programGroup_txt.setVisibility(View.GONE);

        }
        if (list.get(position).getRisk_rate() != null && !list.get(position).getRisk_rate().isEmpty()) {
            holder.rating.setVisibility(View.VISIBLE);
            // Matching ignores case, so "HIGH" and "high" both give red. A value matching none of
            // the four, such as "Minor", sets no colour, and the holder keeps whatever colour it
            // had last.
            if (list.get(position).getRisk_rate().equalsIgnoreCase("High")) {
                holder.rating.setTextColor(context.getResources().getColor(R.color.red600));
            }
            if (list.get(position).getRisk_rate().equalsIgnoreCase("Medium")) {
                holder.rating.setTextColor(context.getResources().getColor(R.color.yellow700));
            }
            if (list.get(position).getRisk_rate().equalsIgnoreCase("Low")) {
                holder.rating.setTextColor(context.getResources().getColor(R.color.purple500));
            }
            if (list.get(position).getRisk_rate().equalsIgnoreCase("Critical")) {
                holder.rating.setTextColor(context.getResources().getColor(R.color.gray700));
            }
            // The raw value is shown, so its case is not normalised.
            holder.rating.setText(list.get(position).getRisk_rate());
        } else {
            // Hiding leaves the old text in place; it is only overwritten when a later row has a
            // rating.
            holder.rating.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

         TextView activityDesc, programGroup_txt,name,rating, timeover,observation_no_txt, tv_category_name_txt;
        TextView secStatus_txt,progressText;
        CardView secStatus_card;
        ProgressBar activityProgressBar;

        public MyViewHolder(View view) {
            super(view);
            activityDesc = view.findViewById(R.id.activity_name_txt);
            activityProgressBar = view.findViewById(R.id.activity_ProgressBar);
            observation_no_txt = view.findViewById(R.id.observation_no_txt);
            tv_category_name_txt = view.findViewById(R.id.tv_category_name_txt);
            progressText = view.findViewById(R.id.progressText);
            programGroup_txt = view.findViewById(R.id.groupName);
            secStatus_card = view.findViewById(R.id.activityRec_secondaryStatus_card);
            secStatus_txt = view.findViewById(R.id.activityRec_secondaryStatus_txt);
            name=view.findViewById(R.id.vendorName);
            rating=view.findViewById(R.id.riskRating);
            timeover=view.findViewById(R.id.timeoverRun);

            // The description is capped at one line, although this method never sets its text.
            activityDesc.setMaxLines(1);
            // The tag lets a listener that only receives the row view get back to this holder and
            // its adapter position.
            view.setTag(this);
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Keeps the given list by reference, with no copy, and notifyDataSetChanged rebinds every
     * visible row.
     */
    public void updateList(ArrayList<ObservationListModel> modelArrayList) {
        this.list=modelArrayList;
        notifyDataSetChanged();
    }

    /**
     * Indexes the current list, so a position outside it throws from List.get.
     */
    public ObservationListModel getItem(int position) {
        return list.get(position);
    }

    /**
     * The cast truncates toward zero, so 99.9 gives 99.
     */
    public int getPercentCompletion() {
        return (int)percentCompletion;
    }
}
