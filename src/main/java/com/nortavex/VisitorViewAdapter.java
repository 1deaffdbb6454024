/*
 * Binds each VisitorDescriptionModel of a visitor record to one row of the feedback layout. For
 * each row it decides which sections appear. The creator and approver image lists each get a
 * horizontal RecyclerView backed by a new ScoutAndFeedbackImgViewAdapter when non-empty, and the
 * observation and remark rows appear only for non-null, non-empty strings. The ViewHolder looks up
 * the row's views once, so binding only sets text, visibility and child adapters. The list is held
 * by reference and both getters return that same object.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class VisitorViewAdapter extends RecyclerView.Adapter<VisitorViewAdapter.ViewHolder> {
    Context context;
    ArrayList<VisitorDescriptionModel> visitorDescriptionModelArrayList;
    /**
     * Leaves context and the list null; onCreateViewHolder and getItemCount read both, so they
     * need values before the adapter is attached.
     */
    public VisitorViewAdapter() {
        super();
    }

    public VisitorViewAdapter(Context context, ArrayList<VisitorDescriptionModel> visitorDescriptionModelArrayList) {
        this.context = context;
        this.visitorDescriptionModelArrayList = visitorDescriptionModelArrayList;
    }

    @NonNull
    @Override
    public VisitorViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout parameters but not attached,
        // because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_scout_feedback_view, parent, false));
    }

    /**
     * Returns the displayed list itself, so changes made through it appear only after the adapter
     * is notified.
     */
    public ArrayList<VisitorDescriptionModel> getArrayListData() {
        return visitorDescriptionModelArrayList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Rows are recycled, so every branch sets visibility both ways; otherwise a row reused
        // from an item with images could keep showing the old strip. A null list and an empty list
        // are both hidden.
        if(visitorDescriptionModelArrayList.get(position).getCreator_img()!=null){
            if(visitorDescriptionModelArrayList.get(position).getCreator_img().size()>0){
                holder.recycler_view_before.setVisibility(View.VISIBLE);
                holder.tv_photo_before.setVisibility(View.VISIBLE);
                // Each bind creates a fresh child adapter and layout manager; for example, three
                // creator images give a horizontal strip of three entries.
                ScoutAndFeedbackImgViewAdapter beforeAdapter = new ScoutAndFeedbackImgViewAdapter(context,visitorDescriptionModelArrayList.get(position).getCreator_img());
                holder.recycler_view_before.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // Turning off nested scrolling keeps the inner strip from taking part in the outer
                // list's vertical scrolling.
                holder.recycler_view_before.setNestedScrollingEnabled(false);
                holder.recycler_view_before.setAdapter(beforeAdapter);
                holder.recycler_view_before.setHasFixedSize(true);
            }else {
                holder.recycler_view_before.setVisibility(View.GONE);
                holder.tv_photo_before.setVisibility(View.GONE);
            }
        }else {
            holder.recycler_view_before.setVisibility(View.GONE);
            holder.tv_photo_before.setVisibility(View.GONE);
        }

        // Approver images fill recycler_view_after the same way, but in every branch
        // tv_photo_after ends up GONE.
        if(visitorDescriptionModelArrayList.get(position).getApprover_img()!=null){
            if(visitorDescriptionModelArrayList.get(position).getApprover_img().size()>0){
                holder.recycler_view_after.setVisibility(View.VISIBLE);
                holder.tv_photo_after.setVisibility(View.GONE);
                ScoutAndFeedbackImgViewAdapter afterAdapter = new ScoutAndFeedbackImgViewAdapter(context,visitorDescriptionModelArrayList.get(position).getApprover_img());
                holder.recycler_view_after.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.recycler_view_after.setNestedScrollingEnabled(false);
                holder.recycler_view_after.setAdapter(afterAdapter);
                holder.recycler_view_after.setHasFixedSize(true);
            }else {
                holder.recycler_view_after.setVisibility(View.GONE);
                holder.tv_photo_after.setVisibility(View.GONE);
            }
        }else {
            holder.tv_photo_after.setVisibility(View.GONE);
            holder.recycler_view_after.setVisibility(View.GONE);
        }

        // Each text section is shown only when its string is non-null and non-empty; "" hides the
        // row just as null does.
        if(visitorDescriptionModelArrayList.get(position).getObservation_before()!=null && !visitorDescriptionModelArrayList.get(position).getObservation_before().isEmpty()){
            holder.ll_observation_before.setVisibility(View.VISIBLE);
            holder.observation_before_txt.setText(visitorDescriptionModelArrayList.get(position).getObservation_before());
        }else {
            holder.ll_observation_before.setVisibility(View.GONE);
        }

        if(visitorDescriptionModelArrayList.get(position).getRemarks_before()!=null && !visitorDescriptionModelArrayList.get(position).getRemarks_before().isEmpty()){
            holder.ll_remarks_before.setVisibility(View.VISIBLE);
            holder.remarks_before_txt.setText(visitorDescriptionModelArrayList.get(position).getRemarks_before());
        }else {
            holder.ll_remarks_before.setVisibility(View.GONE);
        }

        if(visitorDescriptionModelArrayList.get(position).getRemarks_after()!=null && !visitorDescriptionModelArrayList.get(position).getRemarks_after().isEmpty()){
            holder.ll_remarks_After.setVisibility(View.VISIBLE);
            holder.remarks_after_txt.setText(visitorDescriptionModelArrayList.get(position).getRemarks_after());
        }else {
            holder.ll_remarks_After.setVisibility(View.GONE);
        }

        // Rating and name are set without a check, so each bind overwrites whatever text the
        // recycled row held before.
        holder.tv_rating.setText(visitorDescriptionModelArrayList.get(position).getRating_sel());

        holder.tv_name.setText(visitorDescriptionModelArrayList.get(position).getName_before());

    }

    @Override
    public int getItemCount() {
        // One row per description entry; an empty list shows no rows.
        return visitorDescriptionModelArrayList.size();
    }

    /**
     * Returns the same object as getArrayListData.
     */
    public ArrayList<VisitorDescriptionModel> getScoutFeedbackModelArrayList() {
        return visitorDescriptionModelArrayList;
    }


    /**
     * Inner class so it can be built inside the adapter; it holds no reference to the data, only
     * to the row's views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_photo_before, remarks_before_txt,tv_name,tv_rating,tv_photo_after,remarks_after_txt,observation_before_txt,observation_after_txt;
        LinearLayout ll_rating,ll_compliance,ll_remarks_After,ll_remarks_before,ll_observation_before;
        RecyclerView recycler_view_before,recycler_view_after;

        /**
         * These lookups run once per inflated row and are reused on every later bind of that row.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            remarks_before_txt = itemView.findViewById(R.id.remarks_before_txt);
            tv_rating = itemView.findViewById(R.id.tv_rating);
            tv_photo_before = itemView.findViewById(R.id.tv_photo_before);
            observation_before_txt = itemView.findViewById(R.id.observation_before_txt);
            tv_photo_after = itemView.findViewById(R.id.tv_photo_after);
            remarks_after_txt = itemView.findViewById(R.id.remarks_after_txt);
            ll_rating = itemView.findViewById(R.id.ll_rating);
            ll_compliance = itemView.findViewById(R.id.ll_compliance);
            ll_remarks_After = itemView.findViewById(R.id.ll_remarks_After);
            ll_observation_before = itemView.findViewById(R.id.ll_observation_before);
            ll_remarks_before = itemView.findViewById(R.id.ll_remarks_before);
            observation_after_txt = itemView.findViewById(R.id.observation_after_txt);
            recycler_view_before = itemView.findViewById(R.id.recycler_view_before);
            recycler_view_after = itemView.findViewById(R.id.recycler_view_after);
        }
    }
}
