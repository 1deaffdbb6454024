/*
 * Binds a list of audit follow-up items to rows. Each row shows the question, earlier remarks and
 * findings, the approval status and several horizontal image strips, and lets the user edit
 * remarks and corrective action. Each ViewHolder owns one TextWatcher for each of its two edit
 * fields, and onBindViewHolder points both at the row's position before filling the fields, so
 * every keystroke is written straight back into the matching SystemAuditChildModel. The list given
 * to the constructor is mutated in place, and getArrayListData hands that same list back. Taps on
 * the camera icon go to the hosting activity along with the row and group positions.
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
import com.nortavex.Models.SystemAuditChildModel;
import com.nortavex.R;
import com.nortavex.ScoutAndFeedbackImageAdapter;
import com.nortavex.SystemAuditFollowupActivity2;

import java.util.List;

public class SystemAuditChildFollowUpAdapter extends RecyclerView.Adapter<SystemAuditChildFollowUpAdapter.ViewHolder> {
    Context context;
    List<SystemAuditChildModel> auditChildModelList ;
    /**
     * Group index for all rows of this adapter; it is only forwarded, unchanged, to
     * getImageCameraDialog2 together with the row position and its model.
     */
    int groupPos;

    /**
     * Leaves context and the list null, and onCreateViewHolder, onBindViewHolder and getItemCount
     * all dereference them, so an instance built this way must not be attached to a RecyclerView.
     */
    public SystemAuditChildFollowUpAdapter() {
    }

    /**
     * Stores a reference to the caller's list rather than a copy, so edits made through the text
     * watchers are visible to whoever holds that list.
     */
    public SystemAuditChildFollowUpAdapter (Context context, List<SystemAuditChildModel> auditChildModelList, int groupPos){
        this.context=context;
        this. groupPos=groupPos;
        this.auditChildModelList=auditChildModelList;
    }

    /**
     * Neither argument is used; the call only makes the RecyclerView rebind every row from the
     * current contents of auditChildModelList.
     */
    public void getUpdateList2(AuditChildModel auditChildModelList, int groupPosition) {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new pair of watchers is created for each ViewHolder, not for each bind; they are
        // attached once in the ViewHolder constructor and later retargeted through updatePosition.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_follow_up_system_audit, parent, false), new RemarksEditTextListener(), new CorrectiveActionToBeTakenListener());
    }
    /**
     * Returns the live backing list, including any remarks and corrective-action text typed since
     * binding.
     */
    public List<SystemAuditChildModel> getArrayListData() {
        return auditChildModelList;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The watchers must be retargeted before setText is called further down, because setText
        // fires onTextChanged; with a stale position, this row's text would overwrite the model of
        // whichever row the holder showed before.
        holder.remarksEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.correctiveActionToBeTakenListener.updatePosition(holder.getAdapterPosition());

        // The creator remark block is shown only for a non-null, non-empty string; otherwise GONE
        // collapses it so it takes no space in the row.
        if ( auditChildModelList.get(position).getCreator_remark()!=null && !auditChildModelList.get(position).getCreator_remark().isEmpty()){
            holder.ll_remarks.setVisibility(View.VISIBLE);
            holder.remarks_text.setText(auditChildModelList.get(position).getCreator_remark());
        }else{
            holder.ll_remarks.setVisibility(View.GONE);
        }

        holder.mr_comments_text.setText(auditChildModelList.get(position).getMr_comments());
        holder.major_or_minor_text.setText(auditChildModelList.get(position).getMajor_or_minor());

        if ( auditChildModelList.get(position).getNc_remarks()!=null && !auditChildModelList.get(position).getNc_remarks().isEmpty()){
            holder.nc_remarks_text.setText(auditChildModelList.get(position).getNc_remarks());
            holder.ll_desc_of_non_confirmity.setVisibility(View.VISIBLE);
        }else{
            holder.ll_desc_of_non_confirmity.setVisibility(View.GONE);
        }

        // The watcher already points at this position, so the text set here is written straight
        // back into this row's model by onTextChanged.
        holder.tet_corrective_action_to_be_taken.setText(auditChildModelList.get(position).getCorrective_action_to_be_taken());
        holder.observation_text.setText(auditChildModelList.get(position).getValue());

        // Passes the bind-time position, the row's model and groupPos; the cast means a tap throws
        // ClassCastException unless context is a SystemAuditFollowupActivity2.
        holder.capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SystemAuditFollowupActivity2)context).getImageCameraDialog2(position, auditChildModelList.get(position), groupPos);
            }
        });

        // Status codes are compared as strings: "1" shows Approved, "0" shows Rejected, and any
        // other value, null or empty hides the status row. The label written to
        // tv_approve_or_reject_txt here is shown or hidden later by the approver image check, not
        // by this block.
        if (auditChildModelList.get(position).getApprove_or_reject_status() != null && !auditChildModelList.get(position).getApprove_or_reject_status().isEmpty()) {
            if (auditChildModelList.get(position).getApprove_or_reject_status().equalsIgnoreCase("1")) {
                holder.status_text.setText("Approved");
                holder.tv_approve_or_reject_txt.setText("Approved Image");
                holder.ll_status.setVisibility(View.VISIBLE);
            } else if (auditChildModelList.get(position).getApprove_or_reject_status().equalsIgnoreCase("0")) {
                holder.status_text.setText("Rejected");
                holder.tv_approve_or_reject_txt.setText("Rejected Image");
                holder.ll_status.setVisibility(View.VISIBLE);
            } else {
                holder.ll_status.setVisibility(View.GONE);
            }
        } else {
            holder.ll_status.setVisibility(View.GONE);
        }

        // Captured bitmaps get a new image adapter on every bind; a null or empty bitmap list
        // hides the whole strip instead.
        if (auditChildModelList.get(position).getArrayListImgBitmap() != null) {
            Log.e("ScoutFeedbackAdapter", "pos=" + position + ",size=" + auditChildModelList.get(position).getArrayListImgBitmap().size());
            if (auditChildModelList.get(position).getArrayListImgBitmap() != null && auditChildModelList.get(position).getArrayListImgBitmap().size() > 0) {
                holder.recycler_view.setVisibility(View.VISIBLE);
                ScoutAndFeedbackImageAdapter adapter = new ScoutAndFeedbackImageAdapter(context, auditChildModelList.get(position).getArrayListImgBitmap(), auditChildModelList.get(position).getCreator_img_path(), null, position);
                holder.recycler_view.setAdapter(adapter);
            } else {
                holder.recycler_view.setVisibility(View.GONE);
            }
        } else {
            holder.recycler_view.setVisibility(View.GONE);
        }

        holder.recycler_view_last_follow_up_img_view.setAdapter(null);
        if(auditChildModelList.get(position).getFollow_img_view_path()!=null){
            if(auditChildModelList.get(position).getFollow_img_view_path().size() > 0){
                // Only the heading is toggled here; the nested list is cleared before this check,
                // so an empty path list leaves it without images under a hidden heading.
                holder.tv_last_follow_up_image.setVisibility(View.VISIBLE);
                FilePathAdapter adapter = new FilePathAdapter(context, auditChildModelList.get(position).getFollow_img_view_path());
                holder.recycler_view_last_follow_up_img_view.setAdapter(adapter);
            }else{
                holder.tv_last_follow_up_image.setVisibility(View.GONE);
            }
        }else{
            holder.tv_last_follow_up_image.setVisibility(View.GONE);
        }

        // As with the follow-up strip above, clearing first keeps a recycled holder from showing
        // the previous row's creator images when this row has none.
        holder.recycler_view_img_view.setAdapter(null);
        if(auditChildModelList.get(position).getCreator_img_view_path()!=null){
            if(auditChildModelList.get(position).getCreator_img_view_path().size() > 0){
                holder.tv_nc_img_heading.setVisibility(View.VISIBLE);
                FilePathAdapter adapter = new FilePathAdapter(context, auditChildModelList.get(position).getCreator_img_view_path());
                holder.recycler_view_img_view.setAdapter(adapter);
            }else{
                holder.tv_nc_img_heading.setVisibility(View.GONE);
            }
        }else{
            holder.tv_nc_img_heading.setVisibility(View.GONE);
        }

        // Approver images decide whether tv_approve_or_reject_txt is visible, while its Approved
        // or Rejected wording came from the status check above; with no approver images the label
        // stays hidden even when the status row is shown.
        holder.recycler_view_approver_img_view.setAdapter(null);
        if(auditChildModelList.get(position).getApprover_img_view_path()!=null){
            if(auditChildModelList.get(position).getApprover_img_view_path().size() > 0){
                holder.tv_approve_or_reject_txt.setVisibility(View.VISIBLE);
                FilePathAdapter adapter = new FilePathAdapter(context, auditChildModelList.get(position).getApprover_img_view_path());
                holder.recycler_view_approver_img_view.setAdapter(adapter);
            }else{
                holder.tv_approve_or_reject_txt.setVisibility(View.GONE);
            }
        }else{
            holder.tv_approve_or_reject_txt.setVisibility(View.GONE);
        }

        // A single non-empty approver remark opens two containers at once, the rejection remarks
        // and the follow-up comments, and both collapse together otherwise.
        if (auditChildModelList.get(position).getApprover_remarks() != null && !auditChildModelList.get(position).getApprover_remarks().isEmpty()) {
            holder.ll_rejection_remarks.setVisibility(View.VISIBLE);
            holder.ll_comments_of_follow_up.setVisibility(View.VISIBLE);
            holder.rejection_text.setText(auditChildModelList.get(position).getApprover_remarks());
        } else {
            holder.ll_comments_of_follow_up.setVisibility(View.GONE);
            holder.ll_rejection_remarks.setVisibility(View.GONE);
        }

        // Also echoed back into the model through remarksEditTextListener, which was pointed at
        // this position at the start of the bind.
        holder.tet_remarks.setText(auditChildModelList.get(position).getRemarks());
        // Numbering is 1-based and ends in an asterisk: position 0 with description "Fire exits"
        // shows "1) Fire exits*".
        holder.qa_text.setText((position + 1) + ") " + auditChildModelList.get(position).getDesciption() + "*");
        // The remarks field is made visible on every bind, so no earlier state of a recycled
        // holder can leave it hidden.
        holder.til_remarks.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // The count reads the backing list directly, so items the caller adds or removes show up
        // only after a notify call such as getUpdateList2.
        return auditChildModelList.size();
    }

    /**
     * Non-static inner class, so the layout managers set up in its constructor can use the
     * adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView question, remarks_text, qa_text, status_text, rejection_text, mr_comments_text, nc_remarks_text, major_or_minor_text, tv_approve_or_reject_txt, tv_nc_img_heading, tv_last_follow_up_image;
        ImageView capturepicture;
        LinearLayout ll_camera_capture, ll_rejection_remarks, ll_remarks, ll_comments_of_follow_up, ll_status,ll_desc_of_non_confirmity;
        RecyclerView recycler_view, recycler_view_approver_img_view, recycler_view_last_follow_up_img_view, recycler_view_img_view;
        public RemarksEditTextListener remarksEditTextListener;
        CorrectiveActionToBeTakenListener correctiveActionToBeTakenListener;
        TextInputLayout til_remarks;
        TextInputEditText tet_remarks, tet_corrective_action_to_be_taken;
        TextView observation_text;

        /**
         * Looks up each view once per holder and sets up the four horizontal image strips. Nested
         * scrolling is switched off on each strip, and setHasFixedSize tells RecyclerView that
         * adapter changes do not change the strip's size.
         */
        public ViewHolder(View itemView, RemarksEditTextListener remarksEditTextListener, CorrectiveActionToBeTakenListener correctiveActionToBeTakenListener) {
            super(itemView);
            ll_comments_of_follow_up = itemView.findViewById(R.id.ll_comments_of_follow_up);
            tv_nc_img_heading = itemView.findViewById(R.id.tv_nc_img_heading);
            ll_desc_of_non_confirmity = itemView.findViewById(R.id.ll_desc_of_non_confirmity);
            mr_comments_text = itemView.findViewById(R.id.mr_comments_text);
            tv_last_follow_up_image = itemView.findViewById(R.id.tv_last_follow_up_image);
            tet_corrective_action_to_be_taken= itemView.findViewById(R.id.tet_corrective_action_to_be_taken);
            recycler_view_last_follow_up_img_view=itemView.findViewById(R.id.recycler_view_last_follow_up_img_view);
            recycler_view_last_follow_up_img_view.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            recycler_view_last_follow_up_img_view.setNestedScrollingEnabled(false);
            recycler_view_last_follow_up_img_view.setHasFixedSize(true);
            ll_remarks = itemView.findViewById(R.id.ll_remarks);
            ll_status = itemView.findViewById(R.id.ll_status);
            status_text = itemView.findViewById(R.id.status_text);
            ll_rejection_remarks = itemView.findViewById(R.id.ll_rejection_remarks);
            tv_approve_or_reject_txt = itemView.findViewById(R.id.tv_approve_or_reject_txt);
            major_or_minor_text = itemView.findViewById(R.id.major_or_minor_text);
            rejection_text = itemView.findViewById(R.id.rejection_text);
            nc_remarks_text = itemView.findViewById(R.id.nc_remarks_text);
            ll_camera_capture = itemView.findViewById(R.id.ll_camera_capture);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            remarks_text = itemView.findViewById(R.id.remarks_text);
            observation_text = itemView.findViewById(R.id.observation_text);
            recycler_view_approver_img_view = itemView.findViewById(R.id.recycler_view_approver_img_view);
            recycler_view_approver_img_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recycler_view_approver_img_view.setNestedScrollingEnabled(false);
            recycler_view_approver_img_view.setHasFixedSize(true);
            recycler_view_img_view = itemView.findViewById(R.id.recycler_view_img_view);
            recycler_view_img_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recycler_view_img_view.setNestedScrollingEnabled(false);
            recycler_view_img_view.setHasFixedSize(true);
            // question and qa_text are looked up by the same id, so both refer to one TextView;
            // only qa_text is written in onBindViewHolder.
            question = itemView.findViewById(R.id.qa_text);
            capturepicture = itemView.findViewById(R.id.capturepicture);
            til_remarks = itemView.findViewById(R.id.til_remarks);
            tet_remarks = itemView.findViewById(R.id.tet_remarks);
            this.remarksEditTextListener = remarksEditTextListener;
            this.correctiveActionToBeTakenListener = correctiveActionToBeTakenListener;
            qa_text = itemView.findViewById(R.id.qa_text);
            recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recycler_view.setNestedScrollingEnabled(false);
            recycler_view.setHasFixedSize(true);
            // Both watchers are attached once here and never removed; rebinding only changes which
            // list position they write to.
            tet_corrective_action_to_be_taken.addTextChangedListener(correctiveActionToBeTakenListener);
            tet_remarks.addTextChangedListener(remarksEditTextListener);
        }
    }

    /**
     * On every change, writes the full current text of tet_remarks into setRemarks of the model at
     * position, including changes made by setText during binding.
     */
    private class RemarksEditTextListener implements TextWatcher {
        /**
         * Index into auditChildModelList; it is 0 until onBindViewHolder calls updatePosition.
         */
        private int position;
        public void updatePosition(int position) {
            this.position = position;
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            auditChildModelList.get(position).setRemarks(charSequence.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        /**
         * Nothing to do after the edit, since the model was already updated in onTextChanged.
         */
        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Same pattern as RemarksEditTextListener, but for tet_corrective_action_to_be_taken, writing
     * through setCorrective_action_to_be_taken on the model at position.
     */
    private class CorrectiveActionToBeTakenListener implements TextWatcher {
        private int position;
        public void updatePosition(int position) {
            this.position = position;
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Stores the whole field text, not the changed span, so start, before and count are
            // not needed.
            auditChildModelList.get(position).setCorrective_action_to_be_taken(charSequence.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


}
