/*
 * Renders the questions of one audit group as RecyclerView rows and writes the user's answers
 * straight back into the SystemAuditChildModel objects in the shared list. Each row has a
 * non-conformity checkbox that reveals a major/minor choice, a camera button, an NC remarks field
 * and any captured images, while the observation and remarks fields are always shown. Edits reach
 * the models through three TextWatchers per ViewHolder, which onBindViewHolder points at the row's
 * position before setting their text. Radio and checkbox clicks update the model directly, and a
 * checkbox change rebinds every row. The camera button hands the row position, its model and the
 * group index to SystemAuditCreateActivity2.
 */
package com.nortavex;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.Models.AuditChildModel;
import com.nortavex.Models.SystemAuditChildModel;

import java.util.List;

public class SystemAuditChildAdapter extends RecyclerView.Adapter<SystemAuditChildAdapter.ViewHolder>  {

    /**
     * The adapter keeps the list it is given, so getArrayListData returns the same objects the
     * rows edit, including the text the user typed.
     */
    List<SystemAuditChildModel> auditChildModelList;
    Context context;
    /**
     * Index of the group these questions belong to; it is only passed on to getImageCameraDialog2.
     */
    int groupPos;

    public SystemAuditChildAdapter() {
    }

    public SystemAuditChildAdapter(Context context, List<SystemAuditChildModel> auditChildModelList, int groupPos) {
        this.context = context;
        this.groupPos = groupPos;
        this.auditChildModelList = auditChildModelList;

    }

    /**
     * Rebinds every row from the current list. Neither argument is read, so callers must already
     * have updated the models in the list.
     */
    public void getUpdateList2(AuditChildModel auditChildModel, int groupPositionGroup) {
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A fresh set of three watchers is created per ViewHolder, not per item. Because holders
        // are recycled, each watcher follows whichever position was last bound to its holder.
        ObservationEditTextListener observationEditTextListener = new ObservationEditTextListener();
        RemarksEditTextListener remarksEditTextListener = new RemarksEditTextListener();
        NcRemarksEditTextListener ncRemarksEditTextListener = new NcRemarksEditTextListener();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_create_system_audit
                , parent, false), observationEditTextListener, remarksEditTextListener, ncRemarksEditTextListener);
    }

    public List<SystemAuditChildModel> getArrayListData() {
        return auditChildModelList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // These updates must come before the setText calls below. setText fires onTextChanged,
        // which writes into the model at the watcher's stored position; done later, this row's
        // text would be copied into the previously bound row's model.
        holder.observationEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.remarksEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.ncRemarksEditTextListener.updatePosition(holder.getAdapterPosition());
        // The checkbox tag holds the row's model, which the chk_nc click handler reads back.
        holder.chk_nc.setChecked((auditChildModelList.get(position).isSelected()));
        holder.chk_nc.setTag(auditChildModelList.get(position));

        setRadio(holder, auditChildModelList.get(position).getState());

        // The adapter's context is cast to SystemAuditCreateActivity2, so the adapter must be
        // built with that activity. The position passed is the value captured at bind time.
        holder.capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SystemAuditCreateActivity2) context).getImageCameraDialog2(position, auditChildModelList.get(position), groupPos);
            }
        });

        // The major/minor choice, camera row, NC heading and NC remarks appear only while the item
        // is marked non-conforming.
        if (auditChildModelList.get(position).isSelected) {
            holder.ll_major_minor.setVisibility(View.VISIBLE);
            holder.ll_camera_capture.setVisibility(View.VISIBLE);
            holder.tv_heading_desc_of_nonconformity.setVisibility(View.VISIBLE);
            holder.til_nc_remarks.setVisibility(View.VISIBLE);
        } else {
            holder.tv_heading_desc_of_nonconformity.setVisibility(View.GONE);
            holder.ll_major_minor.setVisibility(View.GONE);
            holder.ll_camera_capture.setVisibility(View.GONE);
            holder.til_nc_remarks.setVisibility(View.GONE);
        }

        // Both image lists start hidden, so a recycled holder does not keep the visibility left
        // over from the row it showed before.
        holder.recycler_view.setVisibility(View.GONE);
        holder.recycler_view_img_view.setVisibility(View.GONE);
        // Captured bitmaps take priority: when that list exists, the path list is not consulted,
        // even if the bitmap list is empty. Otherwise stored file paths are shown through
        // FilePathAdapter. With neither, both lists stay hidden.
        if (auditChildModelList.get(position).getArrayListImgBitmap() != null) {
            Log.e("ScoutFeedbackAdapter", "pos=" + position + ",size=" + auditChildModelList.get(position).getArrayListImgBitmap().size());
            if (auditChildModelList.get(position).getArrayListImgBitmap().size() > 0) {
                holder.recycler_view.setVisibility(View.VISIBLE);
                // A new image adapter is built on every bind, and its last argument is this row's
                // position.
                ScoutAndFeedbackImageAdapter scoutAndFeedbackImageAdapter = new ScoutAndFeedbackImageAdapter(context,
                        auditChildModelList.get(position).getArrayListImgBitmap(), auditChildModelList.get(position).getCreator_img_path(),
                        null, position);
                holder.recycler_view.setAdapter(scoutAndFeedbackImageAdapter);
            } else {
                holder.recycler_view.setVisibility(View.GONE);
            }
        } else if (auditChildModelList.get(position).getCreator_img_view_path() != null) {
            holder.recycler_view_img_view.setVisibility(View.VISIBLE);
            FilePathAdapter filePathAdapter = new FilePathAdapter(context, auditChildModelList.get(position).getCreator_img_view_path());
            holder.recycler_view_img_view.setAdapter(filePathAdapter);
        } else {
            holder.recycler_view.setVisibility(View.GONE);
            holder.recycler_view_img_view.setAdapter(null);
        }

        // Major stores state 0 and minor stores state 1, each with the matching string resource as
        // the answer. setRadio redraws the pair immediately, without a rebind.
        holder.major.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v1) {
                auditChildModelList.get(position).setState(0);
                auditChildModelList.get(position).setAnswer(context.getResources().getString(R.string.major));
                setRadio(holder, 0);
            }
        });

        holder.minor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v1) {
                auditChildModelList.get(position).setState(1);
                auditChildModelList.get(position).setAnswer(context.getResources().getString(R.string.minor));
                setRadio(holder, 1);
            }
        });



        // questionTag is the object stored as the tag at bind time. The same check status and
        // selection are also written to the list entry at the captured position.
        holder.chk_nc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                SystemAuditChildModel questionTag = (SystemAuditChildModel) checkBox.getTag();

                if (checkBox.isChecked()) {
                    // Check status mirrors the box: 1 when checked, 0 when unchecked.
                    questionTag.setCheck_status(1);
                    auditChildModelList.get(position).setCheck_status(1);
                } else {
                    auditChildModelList.get(position).setCheck_status(0);
                    questionTag.setCheck_status(0);
                }
                questionTag.setSelected(checkBox.isChecked());
                auditChildModelList.get(position).setSelected(checkBox.isChecked());

                // A full rebind is needed so that onBindViewHolder shows or hides this row's NC
                // sections to match the new selection.
                notifyDataSetChanged();
            }
        });

        // Each of these setText calls triggers the matching watcher, which writes the same value
        // back into this row's model.
        holder.tet_nc_remarks.setText(auditChildModelList.get(position).getNc_remarks());

        holder.tet_observation.setText(auditChildModelList.get(position).getValue());
        holder.tet_remarks.setText(auditChildModelList.get(position).getRemarks());

        // Questions are numbered from 1 and end with an asterisk; position 0 with description "D",
        // for example, shows "1) D*".
        holder.qa_text.setText((position + 1) + ") " + auditChildModelList.get(position).getDesciption() + "*");
        holder.til_remarks.setVisibility(View.VISIBLE);
        holder.chk_nc.setVisibility(View.VISIBLE);
    }

    // Clears both radio buttons, then checks the one matching the state
    private void setRadio(ViewHolder holder, int state) {
        System.out.println("SELECT:" + state);
        RadioButton radioGood = holder.major;
        RadioButton radioBad = holder.minor;
        radioGood.setChecked(false);
        radioBad.setChecked(false);
        // Any state other than 0 or 1 leaves both buttons unchecked.
        if (state == 0) {
            radioGood.setChecked(true);
        }
        if (state == 1) {
            radioBad.setChecked(true);
        }
    }

    @Override
    public int getItemCount() {
        // The list must have been supplied through the three-argument constructor, because the
        // no-argument constructor leaves it null.
        return auditChildModelList.size();
    }

    /**
     * Looks up the row's views once and attaches the three watchers for the holder's whole
     * lifetime. Both image RecyclerViews scroll horizontally inside the row, with nested scrolling
     * turned off.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView qa_text;
        CheckBox chk_nc;
        ImageView capturepicture;
        TextInputEditText tet_nc_remarks, tet_observation, tet_remarks;
        TextInputLayout til_nc_remarks, til_remarks;
        RadioButton major, minor;
        TextView tv_heading_desc_of_nonconformity;
        RecyclerView recycler_view, recycler_view_img_view;
        LinearLayout ll_major_minor, ll_camera_capture;
        TextView question;


        public ObservationEditTextListener observationEditTextListener;
        public NcRemarksEditTextListener ncRemarksEditTextListener;
        public RemarksEditTextListener remarksEditTextListener;

        public ViewHolder(View itemView, ObservationEditTextListener observationEditTextListener, RemarksEditTextListener remarksEditTextListener, NcRemarksEditTextListener ncRemarksEditTextListener) {
            super(itemView);

            tv_heading_desc_of_nonconformity = itemView.findViewById(R.id.tv_heading_desc_of_nonconformity);
            ll_major_minor = itemView.findViewById(R.id.ll_major_minor);
            major = itemView.findViewById(R.id.qa_major_radioBtn);
            minor = itemView.findViewById(R.id.qa_minor_radioBtn);
            ll_camera_capture = itemView.findViewById(R.id.ll_camera_capture);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            recycler_view_img_view = itemView.findViewById(R.id.recycler_view_img_view);
            // This uses the outer adapter's context, which must be set before any holder is
            // created.
            recycler_view_img_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            recycler_view_img_view.setNestedScrollingEnabled(false);
            recycler_view_img_view.setHasFixedSize(true);
            question = itemView.findViewById(R.id.qa_text);

            chk_nc = itemView.findViewById(R.id.chk_nc);
            capturepicture = itemView.findViewById(R.id.capturepicture);
            til_nc_remarks = itemView.findViewById(R.id.til_nc_remarks);
            til_remarks = itemView.findViewById(R.id.til_remarks);
            tet_nc_remarks = itemView.findViewById(R.id.tet_nc_remarks);
            tet_remarks = itemView.findViewById(R.id.tet_remarks);
            tet_observation = itemView.findViewById(R.id.tet_observation);

            this.observationEditTextListener = observationEditTextListener;
            this.ncRemarksEditTextListener = ncRemarksEditTextListener;
            this.remarksEditTextListener = remarksEditTextListener;
            qa_text = itemView.findViewById(R.id.qa_text);
            recycler_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            recycler_view.setNestedScrollingEnabled(false);
            recycler_view.setHasFixedSize(true);


            // Watchers are added only here and never removed, so each field keeps exactly one
            // watcher however often the holder is rebound.
            tet_nc_remarks.addTextChangedListener(ncRemarksEditTextListener);
            tet_observation.addTextChangedListener(observationEditTextListener);
            tet_remarks.addTextChangedListener(remarksEditTextListener);
        }
    }

    /**
     * On every text change, including those caused by setText, writes the NC remarks field into
     * the model at the last position given to updatePosition.
     */
    private class NcRemarksEditTextListener implements TextWatcher {
        /**
         * Starts at 0 until onBindViewHolder calls updatePosition.
         */
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            auditChildModelList.get(position).setNc_remarks(charSequence.toString());

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Follows the same pattern as NcRemarksEditTextListener but writes into the model's remarks.
     */
    private class RemarksEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            auditChildModelList.get(position).setRemarks(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Follows the same pattern but stores the observation text through setValue.
     */
    private class ObservationEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            auditChildModelList.get(position).setValue(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
