/*
 * Shows one group's audit checklist items for approval and writes the approver's input back into
 * the SystemAuditChildModel objects of the given list. Each row shows a numbered question, the
 * creator's remark, NC and follow-up remarks, a major/minor tag and up to three horizontal image
 * strips. Editable remarks and MR comments are copied into the model on every keystroke by
 * watchers that each holder owns and that binding re-points to the current row. The approve and
 * reject radio buttons set the model's state (0 or 1) and its answer text. The camera icon hands
 * the row position, its model and groupPos to SystemAuditApprovalActivity.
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.FilePathAdapter;
import com.nortavex.Models.AuditChildModel;
import com.nortavex.Models.SystemAuditChildModel;
import com.nortavex.R;
import com.nortavex.ScoutAndFeedbackImageAdapter;
import com.nortavex.SystemAuditApprovalActivity;

import java.util.List;

public class SystemAuditApprovalChildAdapter extends RecyclerView.Adapter<SystemAuditApprovalChildAdapter.ViewHolder> {

    Context context;
    /**
     * Passed unchanged to the activity's camera dialog so it can tell which outer group the tapped
     * item belongs to.
     */
    int groupPos;

    List<SystemAuditChildModel> auditChildModelList;

    /**
     * Keeps the caller's list reference, so all edits made here are visible to whoever holds that
     * list.
     */
    public SystemAuditApprovalChildAdapter(Context context, List<SystemAuditChildModel> auditChildModelList, int groupPos) {
        this.context = context;
        this.groupPos = groupPos;
        this.auditChildModelList = auditChildModelList;
    }

    public SystemAuditApprovalChildAdapter() {

    }

    public void getUpdateList2(AuditChildModel auditChildModel, int position) {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // One pair of watchers per holder, since each watcher stores a single row index.
        return new ViewHolder(LayoutInflater.from(context).inflate(
                R.layout.adapter_approval_system_audit, parent, false)
                , new SystemAuditApprovalChildAdapter.RemarksEditTextListener()
                , new SystemAuditApprovalChildAdapter.MrCommentsEditTextListener());

    }

    /**
     * Returns the live list with the remarks, MR comments, state and answer the rows have written.
     */
    public List<SystemAuditChildModel> getArrayListData() {
        return auditChildModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull final SystemAuditApprovalChildAdapter.ViewHolder holder, final int position) {

        // Point the text watchers at this row before any setText call fires them.
        holder.remarksEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.mrCommentsEditTextListener.updatePosition(holder.getAdapterPosition());

        // Unlike the blank checks in the other adapters, this one does not trim, so a remark made
        // only of spaces still shows the block.
        if (auditChildModelList.get(position).getCreator_remark() != null && !auditChildModelList.get(position).getCreator_remark().isEmpty()) {
            holder.ll_remarks.setVisibility(View.VISIBLE);

            holder.remarks_text.setText(auditChildModelList.get(position).getCreator_remark());
        } else {
            holder.ll_remarks.setVisibility(View.GONE);
        }

        // This setText fires the MR comments watcher, already pointed at this row, which writes
        // the same value back.
        holder.tet_mr_comments.setText(auditChildModelList.get(position).getMr_comments());

        holder.nc_remarks_text.setText(auditChildModelList.get(position).getNc_remarks());


        // The model's stored state decides which radio is checked, so a recycled holder shows this
        // row's choice.
        setRadio(holder, auditChildModelList.get(position).getState());


        // Casting context here means the adapter must be created with a
        // SystemAuditApprovalActivity as its context, or a tap throws ClassCastException.
        holder.capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SystemAuditApprovalActivity) context).getImageCameraDialog2(position, auditChildModelList.get(position), groupPos);
            }
        });


        // The bitmap strip shows only when the list is non-null and non-empty; otherwise it is
        // hidden by visibility rather than cleared.
        if (auditChildModelList.get(position).getArrayListImgBitmap() != null) {

            Log.e("ScoutFeedbackAdapter", "pos=" + position + ",size=" + auditChildModelList.get(position).getArrayListImgBitmap().size());

            if (auditChildModelList.get(position).getArrayListImgBitmap().size() > 0) {
                holder.recycler_view.setVisibility(View.VISIBLE);

                // A new image adapter is built on every bind from this row's bitmaps and
                // creator_img_path.
                ScoutAndFeedbackImageAdapter scoutAndFeedbackImageAdapter = new ScoutAndFeedbackImageAdapter(context, auditChildModelList.get(position).getArrayListImgBitmap()
                        , auditChildModelList.get(position).getCreator_img_path(), null, position);

                holder.recycler_view.setAdapter(scoutAndFeedbackImageAdapter);
            } else {
                holder.recycler_view.setVisibility(View.GONE);
            }
        } else {
            holder.recycler_view.setVisibility(View.GONE);
        }

        // The strip is cleared first, so a recycled holder never keeps the previous row's images;
        // it is filled again only when this row has paths.
        holder.recycler_view_img_view.setAdapter(null);
        // The label's visibility follows the path list, while the cleared strip shows nothing when
        // there are no paths.
        if (auditChildModelList.get(position).getCreator_img_view_path() != null) {
            if (auditChildModelList.get(position).getCreator_img_view_path().size() > 0) {
                holder.tv_creator_img.setVisibility(View.VISIBLE);

                FilePathAdapter trainingFilePathAdapter = new FilePathAdapter(context, auditChildModelList.get(position).getCreator_img_view_path());
                holder.recycler_view_img_view.setAdapter(trainingFilePathAdapter);
            } else {
                holder.tv_creator_img.setVisibility(View.GONE);
            }
        } else {
            holder.tv_creator_img.setVisibility(View.GONE);
        }

        // Same rule as the creator images: the strip is cleared first, then filled if there are paths.
        holder.recycler_view_img_followup_view.setAdapter(null);
        if (auditChildModelList.get(position).getFollow_img_view_path() != null) {
            if (auditChildModelList.get(position).getFollow_img_view_path().size() > 0) {
                holder.tv_follow_up_img.setVisibility(View.VISIBLE);

                FilePathAdapter trainingFilePathAdapter = new FilePathAdapter(context, auditChildModelList.get(position).getFollow_img_view_path());
                holder.recycler_view_img_followup_view.setAdapter(trainingFilePathAdapter);
            } else {
                holder.tv_follow_up_img.setVisibility(View.GONE);
            }
        } else {
            holder.tv_follow_up_img.setVisibility(View.GONE);
        }


        // The click stores state 0 and the localized approve string, then re-applies the radios so
        // they match the model.
        holder.qa_approve_radioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auditChildModelList.get(position).setState(0);
                auditChildModelList.get(position).setAnswer(context.getResources().getString(R.string.approve));
                setRadio(holder, 0);
            }
        });

        // The click stores state 1 and the localized reject string; the captured bind-time
        // position picks the row.
        holder.qa_reject_radioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auditChildModelList.get(position).setState(1);
                auditChildModelList.get(position).setAnswer(context.getResources().getString(R.string.reject));
                setRadio(holder, 1);
            }
        });

        // A null or empty tag hides the block; as with creator remarks, spaces alone still count
        // as text.
        if (auditChildModelList.get(position).getMajor_or_minor() != null && !auditChildModelList.get(position).getMajor_or_minor().isEmpty()) {
            holder.ll_major_minor.setVisibility(View.VISIBLE);

            holder.major_or_minor_text.setText(auditChildModelList.get(position).getMajor_or_minor());
        } else {
            holder.ll_major_minor.setVisibility(View.GONE);
        }

        holder.follow_up_remarks_text.setText(auditChildModelList.get(position).getFollow_up_remarks());

        // This setText fires the remarks watcher, which was pointed at this row at the top of the
        // bind.
        holder.tet_remarks.setText(auditChildModelList.get(position).getRemarks());

        // For position 0 with description "Fire exits clear" the text is "1) Fire exits clear*".
        holder.qa_text.setText((position + 1) + ") " + auditChildModelList.get(position).getDesciption() + "*");
        holder.til_remarks.setVisibility(View.VISIBLE);


    }


    // 0 checks approve, 1 checks reject, anything else leaves both unchecked.
    private void setRadio(ViewHolder holder, int selection) {

        System.out.println("SELECT:" + selection);

        RadioButton yes_radio = holder.qa_approve_radioBtn;
        RadioButton no_radio = holder.qa_reject_radioBtn;

        // Both are cleared first, so a recycled holder does not keep the previous row's check.
        yes_radio.setChecked(false);
        no_radio.setChecked(false);
        if (selection == 0) yes_radio.setChecked(true);

        if (selection == 1) no_radio.setChecked(true);

    }


    @Override
    public int getItemCount() {
        return auditChildModelList.size();
    }

    /**
     * The three image strips get horizontal layout managers once, here, with nested scrolling off
     * so their scrolling does not interfere with the outer list; question and qa_text both look up
     * R.id.qa_text and so refer to the same view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        MrCommentsEditTextListener mrCommentsEditTextListener;
        public RemarksEditTextListener remarksEditTextListener;
        LinearLayout ll_major_minor, ll_remarks, ll_camera_capture;
        TextView question, remarks_text, follow_up_remarks_text, tv_follow_up_img, tv_creator_img, major_or_minor_text, nc_remarks_text;
        RecyclerView recycler_view, recycler_view_img_view, recycler_view_img_followup_view;
        TextInputEditText tet_mr_comments;
        RadioButton qa_approve_radioBtn, qa_reject_radioBtn;
        ImageView capturepicture;

        TextInputLayout til_remarks;
        TextInputEditText tet_remarks;

        TextView qa_text;


        public ViewHolder(View itemView, RemarksEditTextListener remarksEditTextListener, MrCommentsEditTextListener mrCommentsEditTextListener) {
            super(itemView);

            tet_mr_comments = itemView.findViewById(R.id.tet_mr_comments);

            ll_major_minor = itemView.findViewById(R.id.ll_major_minor);

            ll_remarks = itemView.findViewById(R.id.ll_remarks);

            tv_follow_up_img = itemView.findViewById(R.id.tv_follow_up_img);
            tv_creator_img = itemView.findViewById(R.id.tv_creator_img);

            major_or_minor_text = itemView.findViewById(R.id.major_or_minor_text);

            qa_approve_radioBtn = itemView.findViewById(R.id.qa_approve_radioBtn);

            recycler_view_img_followup_view = itemView.findViewById(R.id.recycler_view_img_followup_view);
            recycler_view_img_followup_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recycler_view_img_followup_view.setNestedScrollingEnabled(false);

            follow_up_remarks_text = itemView.findViewById(R.id.follow_up_remarks_text);


            qa_reject_radioBtn = itemView.findViewById(R.id.qa_reject_radioBtn);
            nc_remarks_text = itemView.findViewById(R.id.nc_remarks_text);

            ll_camera_capture = itemView.findViewById(R.id.ll_camera_capture);

            recycler_view = itemView.findViewById(R.id.recycler_view);

            remarks_text = itemView.findViewById(R.id.remarks_text);

            recycler_view_img_view = itemView.findViewById(R.id.recycler_view_img_view);
            recycler_view_img_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recycler_view_img_view.setNestedScrollingEnabled(false);
            recycler_view_img_view.setHasFixedSize(true);

            question = itemView.findViewById(R.id.qa_text);

            capturepicture = itemView.findViewById(R.id.capturepicture);

            til_remarks = itemView.findViewById(R.id.til_remarks);
            tet_remarks = itemView.findViewById(R.id.tet_remarks);

            this.remarksEditTextListener = remarksEditTextListener;
            this.mrCommentsEditTextListener = mrCommentsEditTextListener;

            qa_text = itemView.findViewById(R.id.qa_text);


            recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recycler_view.setNestedScrollingEnabled(false);
            recycler_view.setHasFixedSize(true);

            // Watchers are attached once per holder; after that, binding redirects them only by
            // updating their stored row index.
            this.tet_mr_comments.addTextChangedListener(mrCommentsEditTextListener);

            this.tet_remarks.addTextChangedListener(remarksEditTextListener);

        }

    }

    /**
     * Each change writes the field's full text into the remarks of the row index last given to
     * updatePosition.
     */
    private class RemarksEditTextListener implements TextWatcher {

        private int position;

        public void updatePosition(int position) {

            this.position = position;
        }


        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            auditChildModelList.get(position).setRemarks(charSequence.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    private class MrCommentsEditTextListener implements TextWatcher {

        private int position;

        public void updatePosition(int position) {

            this.position = position;
        }


        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Writes into the MR comments of the row set by the last updatePosition call made
            // during binding.
            auditChildModelList.get(position).setMr_comments(charSequence.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


}
