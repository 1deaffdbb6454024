/*
 * Renders the approval screen's rows for ScoutFeedbackModel entries. Each row shows a numbered
 * name, a rating, the earlier observation and remarks, the creator images and the approver images,
 * plus two editable fields for the approver's observation and remarks. Each holder owns two
 * TextWatchers that write every edit straight into the model at the row they currently serve.
 * getArrayListData and getScoutFeedbackModelArrayList therefore return the list with the typed
 * values. The camera icon calls into the host activity, which must be a
 * ScoutAndFeedbackApprovalActivity. getUpdateList2 replaces one model by position and rebinds all
 * rows.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ScoutAndFeedbackApprovalAdapter extends RecyclerView.Adapter<ScoutAndFeedbackApprovalAdapter.ViewHolder> {
    Context context;
    ArrayList<ScoutFeedbackModel> scoutFeedbackModelArrayList;
    OnItemClickListener onItemClickListener;

    /**
     * With this constructor context, the list and the listener stay null.
     */
    public ScoutAndFeedbackApprovalAdapter() {

    }

    public ScoutAndFeedbackApprovalAdapter(Context context, ArrayList<ScoutFeedbackModel> arrayList,OnItemClickListener onItemClickListener) {
        this.context = context;
        this.scoutFeedbackModelArrayList = arrayList;
        this.onItemClickListener = onItemClickListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_scout_feedback_approval, parent, false);
        // Every holder gets its own pair of watchers, so a watcher stays tied to one holder for
        // life and only its tracked position changes between binds.
        return new ViewHolder(view, new MyObservationEditTextListener(),new MyRemarksEditTextListener());
    }


    public void getUpdateList2(ScoutFeedbackModel scoutFeedbackModel, int pos) {
        // pos must be an existing index; set replaces the entry in place and does not insert.
        scoutFeedbackModelArrayList.set(pos,scoutFeedbackModel);
        notifyDataSetChanged();
    }
    public ArrayList<ScoutFeedbackModel> getArrayListData(){
        return scoutFeedbackModelArrayList;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The position must be updated before setText: setText fires onTextChanged, and the
        // watcher has to write this row's own value back into this row. Example: a holder that
        // last showed row 2 is rebound to row 5; with the old position, row 5's text would
        // overwrite row 2's observation_after.
        holder.myObservationEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.observation_tie.setText(scoutFeedbackModelArrayList.get(position).getObservation_after());

        // A null image list and an empty one both hide the approver image strip.
        if (scoutFeedbackModelArrayList.get(position).getArrayListImgBitmap()!=null){
            if (scoutFeedbackModelArrayList.get(position).getArrayListImgBitmap().size()>0){
                holder.recycler_view.setVisibility(View.VISIBLE);
                // A new inner adapter is built on every bind; it receives the row position and
                // onItemClickListener so an image tap can identify its row.
                ScoutAndFeedbackImageAdapter recommendationImageAdapter = new ScoutAndFeedbackImageAdapter(context,scoutFeedbackModelArrayList.get(position).getArrayListImgBitmap(),scoutFeedbackModelArrayList.get(position).getApprover_img_path(), onItemClickListener,position);
                holder.recycler_view.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                holder.recycler_view.setNestedScrollingEnabled(false);
                holder.recycler_view.setAdapter(recommendationImageAdapter);
                holder.recycler_view.setHasFixedSize(true);
            }else {
                holder.recycler_view.setVisibility(View.GONE);
            }
        }else {
            holder.recycler_view.setVisibility(View.GONE);
        }

        // A recycled row with no creator images has its previous image adapter cleared.
        if (scoutFeedbackModelArrayList.get(position).getCreator_img()!=null && scoutFeedbackModelArrayList.get(position).getCreator_img().size()>0){
            ScoutAndFeedbackImgViewAdapter recommendationImageAdapter = new ScoutAndFeedbackImgViewAdapter(context,scoutFeedbackModelArrayList.get(position).getCreator_img());
            holder.recycler_view_before.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            holder.recycler_view_before.setNestedScrollingEnabled(false);
            holder.recycler_view_before.setAdapter(recommendationImageAdapter);
            holder.recycler_view_before.setHasFixedSize(true);
        }else {
            holder.recycler_view_before.setAdapter(null);
        }

        if (scoutFeedbackModelArrayList.get(position).getObservation_before()!=null && !scoutFeedbackModelArrayList.get(position).getObservation_before().isEmpty()){
            holder.observation_txt.setText(scoutFeedbackModelArrayList.get(position).getObservation_before());
            holder.ll_observation.setVisibility(View.VISIBLE);
        }else {
            holder.ll_observation.setVisibility(View.GONE);
        }

        if (scoutFeedbackModelArrayList.get(position).getRemarks_before()!=null && !scoutFeedbackModelArrayList.get(position).getRemarks_before().isEmpty()){
            holder.remarks_txt.setText(scoutFeedbackModelArrayList.get(position).getRemarks_before());
            holder.ll_remarks.setVisibility(View.VISIBLE);
        }
        else {
            holder.ll_remarks.setVisibility(View.GONE);
        }
        holder.tv_rating.setText(scoutFeedbackModelArrayList.get(position).getRating_sel());
        // Integer addition happens before string concatenation, so position 0 with name "Valve"
        // shows "1) Valve".
        holder.tv_name.setText(position+1 + ") " + scoutFeedbackModelArrayList.get(position).getName_before());
        // The listener captures the bind-time position and model. The cast throws
        // ClassCastException if the adapter was created with any other context.
        holder.capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ScoutAndFeedbackApprovalActivity)context).getImageCameraDialog2(position, scoutFeedbackModelArrayList.get(position));
            }
        });

        // Same ordering as the observation watcher: the remarks watcher must point at this row
        // before setText fires it.
        holder.myRemarksEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.remarks_tie.setText(scoutFeedbackModelArrayList.get(position).getRemarks_after());
    }

    @Override
    public int getItemCount() {
        return scoutFeedbackModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_rating, remarks_txt, observation_txt;
        RecyclerView recycler_view,recycler_view_before;
        ImageView capturepicture;
        LinearLayout ll_observation, ll_remarks ;
        EditText observation_tie, remarks_tie;
        public MyObservationEditTextListener myObservationEditTextListener;
        public MyRemarksEditTextListener myRemarksEditTextListener;

        public ViewHolder(@NonNull View itemView, MyObservationEditTextListener myObservationEditTextListener,MyRemarksEditTextListener myRemarksEditTextListener) {
            super(itemView);
                ll_remarks = itemView.findViewById(R.id.ll_remarks);
                ll_observation = itemView.findViewById(R.id.ll_observation);

                tv_name = itemView.findViewById(R.id.tv_name);
                remarks_txt=itemView.findViewById(R.id.remarks_txt);
                tv_rating = itemView.findViewById(R.id.tv_rating);
                observation_txt = itemView.findViewById(R.id.observation_txt);
                observation_tie = itemView.findViewById(R.id.observation_tie);
                capturepicture = itemView.findViewById(R.id.capturepicture);
                remarks_tie = itemView.findViewById(R.id.remarks_tie);
                recycler_view_before = itemView.findViewById(R.id.recycler_view_before);
                recycler_view = itemView.findViewById(R.id.recycler_view);
                this.myObservationEditTextListener = myObservationEditTextListener;
                this.observation_tie.addTextChangedListener(myObservationEditTextListener);
                this.myRemarksEditTextListener = myRemarksEditTextListener;
                this.remarks_tie.addTextChangedListener(myRemarksEditTextListener);
        }
    }
    /**
     * Holds the row index given by the latest bind; onTextChanged copies the field's full current
     * text into that row's observation_after on every change, including the programmatic setText
     * in onBindViewHolder.
     */
    private class MyObservationEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                scoutFeedbackModelArrayList.get(position).setObservation_after(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Mirrors the observation watcher, writing to remarks_after of the row set by the latest
     * updatePosition call.
     */
    private class MyRemarksEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            scoutFeedbackModelArrayList.get(position).setRemarks_after(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Returns the same list reference as getArrayListData, with all edits applied by the watchers.
     */
    public ArrayList<ScoutFeedbackModel> getScoutFeedbackModelArrayList() {
        return scoutFeedbackModelArrayList;
    }
}
