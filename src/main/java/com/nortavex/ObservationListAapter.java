/*
 * Binds a list of observations to cards in a RecyclerView and passes card taps to a listener
 * supplied by the hosting screen. onCreateViewHolder inflates one card. MyViewHolder looks up the
 * card's views, stores itself as the card's tag and attaches the shared click listener.
 * onBindViewHolder then fills the card for one position and hides each label whose source value is
 * null or empty. The adapter holds the caller's list by reference: updateList swaps it and
 * redraws, and getItem returns the model at a given position.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ObservationListAapter extends RecyclerView.Adapter<ObservationListAapter.MyViewHolder> {

    Context context;
    List<ObservationListModel> list;
    double percentage;
    /**
     * Shared by every card. Each holder reads it when it is built, so assigning this public field
     * later only affects cards created afterwards.
     */
    public View.OnClickListener onClickListener;

    /**
     * Stores the caller's list itself rather than a copy, so edits to that list appear once the
     * adapter is notified.
     */
    public ObservationListAapter(Context context, List<ObservationListModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card itself; the parent is still
        // passed so the layout's own layout params take effect.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_observation, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Every label sets its visibility in both branches because holders are reused for other
        // positions; without that, a label hidden for one row would stay hidden on the next.
        // Sub-category takes priority over category, so sub "Ladder" with category "Height" shows
        // "Ladder".
        if (list.get(position).getFld_sub_category_name() != null && !list.get(position).getFld_sub_category_name().isEmpty()) {
            holder.tv_category_name_txt.setVisibility(View.VISIBLE);
            holder.tv_category_name_txt.setText(list.get(position).getFld_sub_category_name());
        } else if (list.get(position).getFld_category_name() != null && !list.get(position).getFld_category_name().isEmpty()) {
            holder.tv_category_name_txt.setVisibility(View.VISIBLE);
            holder.tv_category_name_txt.setText(list.get(position).getFld_category_name());
        } else
            holder.tv_category_name_txt.setVisibility(View.GONE);

        if (list.get(position).getSite_engineer()!=null&&!list.get(position).getSite_engineer().isEmpty()){
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(list.get(position).getSite_engineer());
        } else holder.name.setVisibility(View.GONE);

        // Visibility depends on getTime_overun, but the text comes from getElasped_time. An
        // elapsed time of "5" reads "5 hr".
        if (list.get(position).getTime_overun()!=null&&!list.get(position).getTime_overun().isEmpty()){
            holder.timeover.setVisibility(View.VISIBLE);
            // "1" paints the time red600, and any other non-empty value paints it green500.
            if (list.get(position).getTime_overun().equals("1"))
                holder.timeover.setTextColor(context.getResources().getColor(R.color.red600));
            else holder.timeover.setTextColor(context.getResources().getColor(R.color.green500));
            holder.timeover.setText(list.get(position).getElasped_time()+" hr");
        } else holder.timeover.setVisibility(View.GONE);

        // Shown when getEhs_observation has text, although the text placed in the label is
        // getObservation_number.
        if (list.get(position).getEhs_observation()!=null&&!list.get(position).getEhs_observation().isEmpty()){
            holder.observation_no_txt.setVisibility(View.VISIBLE);
            holder.observation_no_txt.setText(list.get(position).getObservation_number());
        } else holder.observation_no_txt.setVisibility(View.GONE);

        if (list.get(position).getLocation()!=null && !list.get(position).getLocation().isEmpty()){
            holder.programGroup_txt.setVisibility(View.VISIBLE);
            holder.programGroup_txt.setText(list.get(position).getLocation());
        } else holder.programGroup_txt.setVisibility(View.GONE);

        // Four separate checks, each ignoring case: High is red600, Medium is yellow700, Low is
        // purple500 and Critical is gray700. Any other rating keeps whatever text colour the view
        // already had.
        if (list.get(position).getRisk_rate()!=null&&!list.get(position).getRisk_rate().isEmpty()){
            holder.rating.setVisibility(View.VISIBLE);
            if (list.get(position).getRisk_rate().equalsIgnoreCase("High"))
                holder.rating.setTextColor(context.getResources().getColor(R.color.red600));
            if (list.get(position).getRisk_rate().equalsIgnoreCase("Medium"))
                holder.rating.setTextColor(context.getResources().getColor(R.color.yellow700));
            if (list.get(position).getRisk_rate().equalsIgnoreCase("Low"))
                holder.rating.setTextColor(context.getResources().getColor(R.color.purple500));
            if (list.get(position).getRisk_rate().equalsIgnoreCase("Critical"))
                holder.rating.setTextColor(context.getResources().getColor(R.color.gray700));
            holder.rating.setText(list.get(position).getRisk_rate());
        } else holder.rating.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference and redraws every card, because notifyDataSetChanged gives no
     * per-item change information.
     */
    public void updateList(ArrayList<ObservationListModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public ObservationListModel getItem(int pos) {
        return list.get(pos);
    }

    /**
     * The cast drops the fraction, so 66.7 becomes 66.
     */
    public int getPercentCompletion() {
        return (int) percentage;
        // percentage complete to UI
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView activityDesc;
        ProgressBar activityProgressBar;
        TextView progressText, programGroup_txt;
        TextView name, rating, timeover, observation_no_txt;
        TextView secStatus_txt;
        CardView secStatus_card;
        TextView tv_category_name_txt;

        public MyViewHolder(View itemView) {
            super(itemView);

            activityDesc = (TextView) itemView.findViewById(R.id.activity_name_txt);
            activityProgressBar = (ProgressBar) itemView.findViewById(R.id.activity_ProgressBar);
            observation_no_txt = (TextView) itemView.findViewById(R.id.observation_no_txt);
            tv_category_name_txt = (TextView) itemView.findViewById(R.id.tv_category_name_txt);
            progressText = (TextView) itemView.findViewById(R.id.progressText);
            programGroup_txt = (TextView) itemView.findViewById(R.id.groupName);

            secStatus_card = (CardView) itemView.findViewById(R.id.activityRec_secondaryStatus_card);
            secStatus_txt = (TextView) itemView.findViewById(R.id.activityRec_secondaryStatus_txt);


            name = (TextView) itemView.findViewById(R.id.vendorName);
            rating = (TextView) itemView.findViewById(R.id.riskRating);
            timeover = (TextView) itemView.findViewById(R.id.timeoverRun);
            // The description label is limited to a single line.
            activityDesc.setMaxLines(1);

            // The holder is stored as the card's tag, so the shared listener can get it back from
            // the clicked view with getTag() and then read its position.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);


        }

    }
}
