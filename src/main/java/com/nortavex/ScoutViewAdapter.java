/*
 * Shows a list of feedback records as rows in a vertical list, one inflated row layout per record,
 * in list order. Binding each row shows or hides the before and after photo strips and the
 * observation and remark blocks, depending on whether the record supplies data, then fills in the
 * rating and a numbered name. Each photo strip is a nested horizontal list driven by its own
 * FilePathAdapter. The list passed to the constructor is kept by reference, and both getters hand
 * back that same object.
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

public class ScoutViewAdapter  extends RecyclerView.Adapter<ScoutViewAdapter.ViewHolder> {

    /**
     * Records to display; row n binds element n, and getItemCount reports its size.
     */
    ArrayList<ScoutFeedbackModel> scoutFeedbackModelArrayList;

    /**
     * Used to inflate rows and to build the nested layout managers and photo adapters.
     */
    Context context;

    /**
     * Leaves both fields null, and nothing in this class assigns them afterwards.
     */
    public ScoutViewAdapter() {
    }

    public ScoutViewAdapter(Context context,ArrayList<ScoutFeedbackModel> scoutFeedbackModelArrayList) {
        this.context=context;
        this.scoutFeedbackModelArrayList=scoutFeedbackModelArrayList;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's layout params without adding
        // it, since RecyclerView attaches rows itself.
        View v= LayoutInflater.from(context).inflate(R.layout.adapter_scout_feedback_view,parent,false);
        return new ViewHolder(v);
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes to it alter what later binds
     * and counts read.
     */
    public ArrayList<ScoutFeedbackModel> getArrayListData(){
        return scoutFeedbackModelArrayList;
    }

    @Override
    public void onBindViewHolder(@NonNull ScoutViewAdapter.ViewHolder holder, int position) {

        // Rows are recycled, so every branch sets visibility explicitly; a row reused from a
        // record with photos would otherwise keep showing them. The strip and its label appear
        // only for a non-null, non-empty image list.
        if(scoutFeedbackModelArrayList.get(position).getCreator_img()!=null){
            if(scoutFeedbackModelArrayList.get(position).getCreator_img().size()>0){
                //Setting Data to Adapter of Photo
                holder.recycler_view_before.setVisibility(View.VISIBLE);
                holder.tv_photo_before.setVisibility(View.VISIBLE);
                // A new adapter and layout manager are built on every bind, replacing whatever a
                // recycled row's strip held before.
                FilePathAdapter filePathAdapter = new FilePathAdapter(context, scoutFeedbackModelArrayList.get(position).getCreator_img());
                holder.recycler_view_before.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.recycler_view_before.setNestedScrollingEnabled(false);
                holder.recycler_view_before.setAdapter(filePathAdapter);
                holder.recycler_view_before.setHasFixedSize(true);


            }
            else {
                holder.recycler_view_before.setVisibility(View.GONE);
                holder.tv_photo_before.setVisibility(View.GONE);

            }


        }
        else{
            holder.recycler_view_before.setVisibility(View.GONE);
            holder.tv_photo_before.setVisibility(View.GONE);
        }

        if(scoutFeedbackModelArrayList.get(position).getApprover_img()!=null){
            if(scoutFeedbackModelArrayList.get(position).getApprover_img().size()>0){
                //Setting Data to Adapter of Photo

                holder.recycler_view_after.setVisibility(View.VISIBLE);
                // Here the label stays hidden even when approver images exist, so only the image
                // strip itself becomes visible.
                holder.tv_photo_after.setVisibility(View.GONE);
                FilePathAdapter filePathAdapter = new FilePathAdapter(context, scoutFeedbackModelArrayList.get(position).getApprover_img());
                holder.recycler_view_after.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.recycler_view_after.setNestedScrollingEnabled(false);
                holder.recycler_view_after.setAdapter(filePathAdapter);
                holder.recycler_view_after.setHasFixedSize(true);


            }
            else {
                holder.recycler_view_after.setVisibility(View.GONE);
                holder.tv_photo_after.setVisibility(View.GONE);

            }


        }
        else{
            holder.tv_photo_after.setVisibility(View.GONE);
            holder.recycler_view_after.setVisibility(View.GONE);
        }


        // Each text block follows one rule: it is shown and filled only for a non-null, non-empty
        // string; otherwise the whole block is hidden and its old text is left in place unseen.
        if(scoutFeedbackModelArrayList.get(position).getObservation_before()!=null &&!scoutFeedbackModelArrayList.get(position).getObservation_before().isEmpty()){
            holder.ll_observation_before.setVisibility(View.VISIBLE);
            holder.observation_before_txt.setText(scoutFeedbackModelArrayList.get(position).getObservation_before());
        }
        else {
            holder.ll_observation_before.setVisibility(View.GONE);
        }

        if(scoutFeedbackModelArrayList.get(position).getObservation_after()!=null &&!scoutFeedbackModelArrayList.get(position).getObservation_after().isEmpty()){
            // The after observation is shown inside the compliance block.
            holder.ll_compliance.setVisibility(View.VISIBLE);
            holder.observation_after_txt.setText(scoutFeedbackModelArrayList.get(position).getObservation_after());
        }
        else {
            holder.ll_compliance.setVisibility(View.GONE);
        }

        if(scoutFeedbackModelArrayList.get(position).getRemarks_before()!=null &&!scoutFeedbackModelArrayList.get(position).getRemarks_before().isEmpty()){
            holder.ll_remarks_before.setVisibility(View.VISIBLE);
            holder.remarks_before_txt.setText(scoutFeedbackModelArrayList.get(position).getRemarks_before());
        }
        else {
            holder.ll_remarks_before.setVisibility(View.GONE);
        }


        if(scoutFeedbackModelArrayList.get(position).getRemarks_after()!=null &&!scoutFeedbackModelArrayList.get(position).getRemarks_after().isEmpty()){
            holder.ll_remarks_After.setVisibility(View.VISIBLE);
            holder.remarks_after_txt.setText(scoutFeedbackModelArrayList.get(position).getRemarks_after());
        }
        else {
            holder.ll_remarks_After.setVisibility(View.GONE);
        }

        // Rating and name are set on every bind with no visibility check. The name gets a 1-based
        // prefix: position 0 with name "A" shows "1) A".
        holder.tv_rating.setText(scoutFeedbackModelArrayList.get(position).getRating_sel());
        holder.tv_name.setText((position+1)+") "+scoutFeedbackModelArrayList.get(position).getName_before());

    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return scoutFeedbackModelArrayList.size();
    }

    /**
     * Returns the same list object as getArrayListData.
     */
    public ArrayList<ScoutFeedbackModel> getScoutFeedbackModelArrayList() {
        return scoutFeedbackModelArrayList;
    }

    /**
     * Looks up each child view once when the row is created, so binding reuses the references
     * instead of searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name, remarks_before_txt,tv_rating,tv_photo_before,observation_before_txt,tv_photo_after,remarks_after_txt;
        LinearLayout ll_rating,ll_compliance,ll_remarks_After,ll_observation_before,ll_remarks_before;
        TextView observation_after_txt ;
        RecyclerView recycler_view_before,recycler_view_after;


        /**
         * The casts assume each id in the row layout has the matching view type; a mismatch throws
         * ClassCastException here.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
            remarks_before_txt=(TextView)itemView.findViewById(R.id.remarks_before_txt);
            tv_rating=(TextView)itemView.findViewById(R.id.tv_rating);
            tv_photo_before=(TextView)itemView.findViewById(R.id.tv_photo_before);
            observation_before_txt=(TextView)itemView.findViewById(R.id.observation_before_txt);
            tv_photo_after=(TextView)itemView.findViewById(R.id.tv_photo_after);
            remarks_after_txt=(TextView)itemView.findViewById(R.id.remarks_after_txt);

            ll_rating=(LinearLayout)itemView.findViewById(R.id.ll_rating);
            ll_compliance=(LinearLayout)itemView.findViewById(R.id.ll_compliance);
            ll_remarks_After=(LinearLayout)itemView.findViewById(R.id.ll_remarks_After);
            ll_observation_before=(LinearLayout)itemView.findViewById(R.id.ll_observation_before);
            ll_remarks_before=(LinearLayout)itemView.findViewById(R.id.ll_remarks_before);


            observation_after_txt=(TextView)itemView.findViewById(R.id.observation_after_txt);
            recycler_view_before=(RecyclerView)itemView.findViewById(R.id.recycler_view_before);
            recycler_view_after=(RecyclerView)itemView.findViewById(R.id.recycler_view_after);



        }
    }
}
