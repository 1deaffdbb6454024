/*
 * Shows one row per VisitorDescriptionModel on an approval screen. Each row shows the item's name,
 * rating and earlier remarks, two horizontal nested image lists (creator images and captured
 * images) and an editable remarks field. Typing in that field writes straight back into the shared
 * model list through a per-holder TextWatcher that tracks which item the holder is showing. The
 * camera icon hands the row index and model to the hosting VisitorApprovalActivity, which later
 * swaps in the updated model through getUpdateList2. The edited list is read back through
 * getArrayListData or getScoutFeedbackModelArrayList, which both return the same list reference.
 */
package com.nortavex;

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

public class VisitorApprovalAdapter extends RecyclerView.Adapter<VisitorApprovalAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to reach the hosting activity, so it must be a
     * VisitorApprovalActivity or camera clicks throw ClassCastException.
     */
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Shared with the caller rather than copied: remarks edits change items in place and
     * getUpdateList2 replaces items, so the caller's list sees every change.
     */
    ArrayList<VisitorDescriptionModel> visitorDescriptionModelArrayList;

    public VisitorApprovalAdapter() {

    }

    public VisitorApprovalAdapter(Context context, ArrayList<VisitorDescriptionModel> visitorDescriptionModelArrayList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.visitorDescriptionModelArrayList = visitorDescriptionModelArrayList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public VisitorApprovalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets its own new watcher, so a row's typing only ever updates the position
        // that this holder was last bound to.
        return new VisitorApprovalAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_visitor_feedback_approval, parent, false), new MyRemarksEditTextListener());
    }

    /**
     * Replaces the item at pos and then rebinds every visible row, so the nested image lists and
     * remarks are rebuilt from the new model. pos must be in 0..size-1, or ArrayList.set throws.
     */
    public void getUpdateList2(VisitorDescriptionModel driverModel2, int pos) {
        visitorDescriptionModelArrayList.set(pos, driverModel2);
        notifyDataSetChanged();
    }

    public ArrayList<VisitorDescriptionModel> getArrayListData()
    {
        return visitorDescriptionModelArrayList;
    }

    @Override
    public void onBindViewHolder(@NonNull final VisitorApprovalAdapter.ViewHolder holder, final int position) {



        // Captured images: a null or empty list hides the nested list. Otherwise a fresh
        // ScoutAndFeedbackImageAdapter is built on every bind, and it is given this row's position
        // so that its clicks can be traced back to this item.
        if (visitorDescriptionModelArrayList.get(position).getArrayListImgBitmap()!= null) {
            if (visitorDescriptionModelArrayList.get(position).getArrayListImgBitmap().size() > 0) {
                holder.recycler_view.setVisibility(View.VISIBLE);
                ScoutAndFeedbackImageAdapter scoutAndFeedbackImageAdapter = new ScoutAndFeedbackImageAdapter(context, visitorDescriptionModelArrayList.get(position).getArrayListImgBitmap(),visitorDescriptionModelArrayList.get(position).getApprover_img_path(), onItemClickListener, position);
                holder.recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.recycler_view.setNestedScrollingEnabled(false);
                holder.recycler_view.setAdapter(scoutAndFeedbackImageAdapter);
                holder.recycler_view.setHasFixedSize(true);
            }
            else {
                holder.recycler_view.setVisibility(View.GONE);
            }
        }
        else {
            holder.recycler_view.setVisibility(View.GONE);
        }



        // Same show/hide rule for the creator's earlier images, which use a separate view-only
        // adapter.
        if (visitorDescriptionModelArrayList.get(position).getCreator_img() != null) {
            if (visitorDescriptionModelArrayList.get(position).getCreator_img().size() > 0) {
                holder.recycler_view_before.setVisibility(View.VISIBLE);
                ScoutAndFeedbackImgViewAdapter scoutAndFeedbackImgViewAdapter = new ScoutAndFeedbackImgViewAdapter(context, visitorDescriptionModelArrayList.get(position).getCreator_img());
                holder.recycler_view_before.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.recycler_view_before.setNestedScrollingEnabled(false);
                holder.recycler_view_before.setAdapter(scoutAndFeedbackImgViewAdapter);
                holder.recycler_view_before.setHasFixedSize(true);
            }
            else {
                holder.recycler_view_before.setVisibility(View.GONE);
            }
        }
        else {
            holder.recycler_view_before.setVisibility(View.GONE);
        }

        // The earlier-remarks block is hidden when the text is null or empty, so a recycled row
        // never shows stale remarks.
        if (visitorDescriptionModelArrayList.get(position).getRemarks_before()!= null && !visitorDescriptionModelArrayList.get(position).getRemarks_before().isEmpty()) {
            holder.ll_remarks_before.setVisibility(View.VISIBLE);
            holder.remarks_txt.setText(visitorDescriptionModelArrayList.get(position).getRemarks_before());
        }
        else {
            holder.ll_remarks_before.setVisibility(View.GONE);
        }

        holder.tv_rating.setText(visitorDescriptionModelArrayList.get(position).getRating_sel());
        holder.tv_name.setText(visitorDescriptionModelArrayList.get(position).getName_before());
        // The click sends the position captured at bind time, along with that item's model, to the
        // activity's camera dialog.
        holder.capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VisitorApprovalActivity)context).getImageCameraDialog2(position,visitorDescriptionModelArrayList.get(position));
            }
        });
        // This must run before the setText below. setText fires the watcher, which stores the text
        // into the item at the saved position. Without this update, a recycled holder would write
        // the new row's remarks into the item it showed before.
        holder.myRemarksEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.remarks_tie.setText(visitorDescriptionModelArrayList.get(position).getRemarks_after());
    }

    @Override
    public int getItemCount() {
        return visitorDescriptionModelArrayList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, remarks_txt, tv_rating;
        LinearLayout ll_remarks_before;
        ImageView capturepicture;
        EditText remarks_tie;
        public MyRemarksEditTextListener myRemarksEditTextListener;
        RecyclerView recycler_view, recycler_view_before;

        public ViewHolder(View itemView, MyRemarksEditTextListener myRemarksEditTextListener) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            remarks_txt = itemView.findViewById(R.id.remarks_txt);
            tv_rating = itemView.findViewById(R.id.tv_rating);
            ll_remarks_before = itemView.findViewById(R.id.ll_remarks_before);
            capturepicture = itemView.findViewById(R.id.capturepicture);
            remarks_tie = itemView.findViewById(R.id.remarks_tie);
            recycler_view_before = itemView.findViewById(R.id.recycler_view_before);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            this.myRemarksEditTextListener = myRemarksEditTextListener;
            remarks_tie.addTextChangedListener(myRemarksEditTextListener);
        }
    }

    /**
     * Holds the position of the item its holder currently shows. The position is set in
     * onBindViewHolder and is read on every text change.
     */
    private class MyRemarksEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Copies each change into the model, so that typed remarks survive scrolling:
            // onBindViewHolder restores the field from getRemarks_after.
            visitorDescriptionModelArrayList.get(position).setRemarks_after(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public ArrayList<VisitorDescriptionModel> getScoutFeedbackModelArrayList() {
        return visitorDescriptionModelArrayList;
    }
}
