/*
 * Shows one row per audit image item in a follow-up flow. Each row has the checklist name, the
 * creator's remarks, a numbered question line, an editable follow-up remarks field, a horizontal
 * strip of creation images, and either a follow-up image strip or a camera prompt. Tapping the
 * camera icon hands the row's position and model to the hosting ThreeLayerAuditFollowUpActivity,
 * and updateChild takes a replacement model back. Each holder owns one RemarksEditTextListener
 * created with it. Binding retargets that listener to the row, so typed remarks go straight into
 * the shared model list.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.FilePathAdapter;
import com.nortavex.Models.AuditChildModel;
import com.nortavex.Models.AuditImgModel;
import com.nortavex.R;
import com.nortavex.ScoutAndFeedbackImageAdapter;
import com.nortavex.ScoutAndFeedbackImgViewAdapter;
import com.nortavex.ThreeLayerAuditFollowUpActivity;

import java.util.ArrayList;
import java.util.List;

public class ThreeLayerAuditApprovalImgAdapter extends RecyclerView.Adapter<ThreeLayerAuditApprovalImgAdapter.ViewHolder> {

    Context context;
    /**
     * Shared with the caller and changed in place by the remarks watcher and by updateChild.
     */
    List<AuditImgModel> auditImgModelList;


    public ThreeLayerAuditApprovalImgAdapter() {
    }

    public ThreeLayerAuditApprovalImgAdapter(Context context, List<AuditImgModel> auditImgModelList) {
        this.context = context;
        this.auditImgModelList = auditImgModelList;
    }


    /**
     * Ignores both arguments and only redraws every row, so any change to the models must already
     * be in the list.
     */
    public void getUpdateList2(AuditChildModel auditChildModel, int position) {
        this.notifyDataSetChanged();
    }

    @Override
    public ThreeLayerAuditApprovalImgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThreeLayerAuditApprovalImgAdapter.ViewHolder holder;
        holder = new ThreeLayerAuditApprovalImgAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_follow_up_three_layer_audit, parent, false), new ThreeLayerAuditApprovalImgAdapter.RemarksEditTextListener());
        return holder;
    }

    public List<AuditImgModel> getArrayListData() {
        return auditImgModelList;
    }

    @Override
    public void onBindViewHolder(ThreeLayerAuditApprovalImgAdapter.ViewHolder holder, final int position) {

        // Must come before tet_remarks.setText below: setText fires this holder's watcher, and
        // retargeting first makes that write land on the row being bound, not on the row the
        // holder showed before.
        holder.remarksEditTextListener.updatePosition(holder.getAdapterPosition());

        holder.capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((ThreeLayerAuditFollowUpActivity) context).getImageCameraDialog2(position, auditImgModelList.get(position));
            }
        });

        // A null or empty creation image list hides the strip; otherwise every bind builds a new
        // FilePathAdapter with its own horizontal layout manager.
        if (auditImgModelList.get(position).getArr_creation_img() != null && !auditImgModelList.get(position).getArr_creation_img().isEmpty()) {


            holder.recycler_view_approval_img.setVisibility(View.VISIBLE);

            FilePathAdapter adapter;
            adapter = new FilePathAdapter(context, auditImgModelList.get(position).getArr_creation_img(), null);
            holder.recycler_view_approval_img.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

            holder.recycler_view_approval_img.setNestedScrollingEnabled(false);
            holder.recycler_view_approval_img.setAdapter(adapter);
            holder.recycler_view_approval_img.setHasFixedSize(true);
        }else {
            holder.recycler_view_approval_img.setVisibility(View.GONE);
        }

        // The follow-up images are chosen in priority order: a stored follow-up path wins, then a
        // non-empty list of captured bitmaps, and the camera prompt appears only when neither is
        // present; whenever a strip is shown the prompt is hidden.
        if (auditImgModelList.get(position).getFlup_img_path() != null && !auditImgModelList.get(position).getFlup_img_path().isEmpty()) {
            holder.recycler_view.setVisibility(View.VISIBLE);
            holder.ll_camera_capture.setVisibility(View.GONE);

            // The single stored path is wrapped in a one-element list for the view adapter.
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(auditImgModelList.get(position).getFlup_img_path());

            ScoutAndFeedbackImgViewAdapter adapter;
            Log.e("ThreeLayerAuditApprova=", "" + arrayList.size());
            adapter = new ScoutAndFeedbackImgViewAdapter(context, arrayList);
            holder.recycler_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            holder.recycler_view.setNestedScrollingEnabled(false);
            holder.recycler_view.setAdapter(adapter);
            holder.recycler_view.setHasFixedSize(true);

        }else{
            // When the bitmap list is null, the camera prompt is shown and the image strip is
            // hidden.
            if (auditImgModelList.get(position).getArrayListImgBitmap() != null) {

                Log.e("ScoutFeedbackAdapter", "pos="+position+",size="+auditImgModelList.get(position).getArrayListImgBitmap().size());
                if (auditImgModelList.get(position).getArrayListImgBitmap().size() > 0) {
                    holder.recycler_view.setVisibility(View.VISIBLE);
                    holder.ll_camera_capture.setVisibility(View.GONE);

                    ScoutAndFeedbackImageAdapter adapter;
                    // Also passes the creator's image path and this row's position to the bitmap
                    // strip adapter.
                    adapter = new ScoutAndFeedbackImageAdapter(context, auditImgModelList.get(position).getArrayListImgBitmap(), auditImgModelList.get(position).getCreator_img_path(), null, position);
                    holder.recycler_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    holder.recycler_view.setNestedScrollingEnabled(false);
                    holder.recycler_view.setAdapter(adapter);
                    holder.recycler_view.setHasFixedSize(true);
                } else {
                    holder.ll_camera_capture.setVisibility(View.VISIBLE);
                    holder.recycler_view.setVisibility(View.GONE);
                }
            } else {
                holder.ll_camera_capture.setVisibility(View.VISIBLE);
                holder.recycler_view.setVisibility(View.GONE);
            }
        }

        holder.tv_checklist.setText(auditImgModelList.get(position).getChecklist_name());
        String remarks = auditImgModelList.get(position).getRemarks() ;
        holder.tv_creator_remarks.setText(remarks);
        holder.tet_remarks.setText(auditImgModelList.get(position).getFlup_remarks());
        // Numbers rows from one: position 0 with master name Fire exits shows 1) Fire exits*.
        holder.qa_text.setText((position + 1) + ")" + " " + auditImgModelList.get(position).getMaster_name() + "*");
        holder.til_remarks.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the model at position and redraws all rows, not just that one; position must lie
     * inside the list, or List.set throws IndexOutOfBoundsException.
     */
    public void updateChild(AuditImgModel auditImgModel, int position) {
        auditImgModelList.set(position, auditImgModel);
        this.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return auditImgModelList.size();
    }

    /**
     * One instance per holder, kept as the holder is recycled; it copies the current text into the
     * follow-up remarks of the model at the last position given to updatePosition, both on typing
     * and on the setText done during binding.
     */
    private class RemarksEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            auditImgModelList.get(position).setFlup_remarks(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler_view;
        RecyclerView recycler_view_approval_img;
        TextInputEditText tet_remarks;
        TextInputLayout til_remarks;
        public ThreeLayerAuditApprovalImgAdapter.RemarksEditTextListener remarksEditTextListener;
        TextView question;
        ImageView capturepicture;
        TextView tv_checklist;
        TextView tv_creator_remarks;
        TextView qa_text;
        LinearLayout ll_camera_capture;

        /**
         * Attaches the watcher once per holder, so rebinding never stacks extra watchers on the
         * remarks field.
         */
        public ViewHolder(View itemView, final ThreeLayerAuditApprovalImgAdapter.RemarksEditTextListener remarksEditTextListener) {
            super(itemView);

            tv_checklist = (TextView) itemView.findViewById(R.id.tv_checklist);
            tv_creator_remarks = (TextView) itemView.findViewById(R.id.tv_creator_remarks);
            ll_camera_capture = (LinearLayout) itemView.findViewById(R.id.ll_camera_capture);
            recycler_view = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            recycler_view_approval_img = (RecyclerView) itemView.findViewById(R.id.recycler_view_approval_img);
            question = (TextView) itemView.findViewById(R.id.qa_text);
            capturepicture = (ImageView) itemView.findViewById(R.id.capturepicture);
            til_remarks = (TextInputLayout) itemView.findViewById(R.id.til_remarks);
            tet_remarks = (TextInputEditText) itemView.findViewById(R.id.tet_remarks);
            this.remarksEditTextListener = remarksEditTextListener;
            qa_text = (TextView) itemView.findViewById(R.id.qa_text);

            tet_remarks.addTextChangedListener(remarksEditTextListener);
        }
    }

}
