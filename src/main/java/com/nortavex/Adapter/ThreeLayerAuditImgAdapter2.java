/*
 * Lists audit images for data entry. Each row has an image preview, a master autocomplete, a
 * checklist autocomplete and a remarks field, and all three inputs write their values back into
 * the row's AuditImgModel. Only rows whose newData flag equals 1 can be edited. Rows are appended
 * through updateList. Each bind rebuilds the autocomplete adapters from the two shared suggestion
 * lists and schedules the image to load one second later. A per-holder RemarksEditTextListener,
 * retargeted on each bind, keeps the remarks text in the model.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.Models.AuditGrpModel;
import com.nortavex.Models.AuditImgModel;
import com.nortavex.Models.MasterImgModel;
import com.nortavex.R;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ThreeLayerAuditImgAdapter2 extends RecyclerView.Adapter<ThreeLayerAuditImgAdapter2.ViewHolder> {

    Context context;
    List<AuditImgModel> imgModelList;
    List<MasterImgModel> masterImgModelList;
    List<AuditGrpModel> auditGrpModelList;
    /**
     * Scratch field shared by all rows; each delayed image load overwrites it with that row's
     * bitmap.
     */
    Bitmap profileBmp;

    public ThreeLayerAuditImgAdapter2() {
    }

    public ThreeLayerAuditImgAdapter2(Context context, List<AuditImgModel> imgModelList, List<MasterImgModel> masterImgModelList,  List<AuditGrpModel> auditGrpModelList) {
        this.context = context;
        this.imgModelList = imgModelList;
        this.masterImgModelList = masterImgModelList;
        this.auditGrpModelList = auditGrpModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_audit_img, parent, false), new RemarksEditTextListener());

        return holder;
    }

    public List<AuditImgModel> getArrayListData() {
        return imgModelList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The comparison ignores case, so 1 enables the three inputs and any other value disables
        // them; newData must not be null, or this call throws NullPointerException.
        if (imgModelList.get(position).getNewData().equalsIgnoreCase("1")) {
            holder.tet_remarks.setEnabled(true);
            holder.master_auto.setEnabled(true);
            holder.checklist_auto.setEnabled(true);
        } else {
            holder.master_auto.setEnabled(false);
            holder.checklist_auto.setEnabled(false);
            holder.tet_remarks.setEnabled(false);
        }

        // ArrayAdapter shows each suggestion by its toString() text, and a threshold of 1 opens
        // suggestions after one typed character.
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.autocomplete_custom, masterImgModelList);
        holder.master_auto.setThreshold(1);
        holder.master_auto.setAdapter(arrayAdapter);

        ArrayAdapter arrayAdapter2 = new ArrayAdapter(context, R.layout.autocomplete_custom, auditGrpModelList);
        holder.checklist_auto.setThreshold(1);
        holder.checklist_auto.setAdapter(arrayAdapter2);

        // Retargets the watcher before setText below, because setText fires it and would otherwise
        // copy this row's remarks into the row the holder showed before.
        holder.remarksEditTextListener.updatePosition(holder.getAdapterPosition());

        holder.tet_remarks.setText(imgModelList.get(position).getRemarks());
        holder.master_auto.setTag(imgModelList.get(position));
        holder.checklist_auto.setTag(imgModelList.get(position));
        // Null or empty names clear the field so a recycled holder does not keep the previous
        // row's text.
        if(imgModelList.get(position).getMaster_name()!=null && !imgModelList.get(position).getMaster_name().isEmpty()){
            holder.master_auto.setText(imgModelList.get(position).getMaster_name());
        }else {
            holder.master_auto.setText("");
        }

        if(imgModelList.get(position).getChecklist_name()!=null && !imgModelList.get(position).getChecklist_name().isEmpty()){
            holder.checklist_auto.setText(imgModelList.get(position).getChecklist_name());
        }else {
            holder.checklist_auto.setText("");
        }


        holder.til_remarks.setVisibility(View.VISIBLE);
        // A pick stores both the master's id and name on the model at the position captured at
        // bind time; typing without picking a suggestion leaves the model unchanged.
        holder.master_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int mPosition, long id) {
                Log.e("ThreeLayerAudit", "posiqwe=" + position);
                AuditImgModel auditModelImg = (AuditImgModel) holder.master_auto.getTag();
                MasterImgModel masterImgModel = (MasterImgModel) parent.getItemAtPosition(mPosition);
                imgModelList.get(position).setMaster_id(masterImgModel.getId());
                imgModelList.get(position).setMaster_name(masterImgModel.getName());
            }
        });

        // Same as the master picker, but it stores the chosen group's id and name as the row's
        // checklist.
        holder.checklist_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int mPosition, long id) {
                Log.e("ThreeLayerAudit", "posiqwe=" + position);
                AuditGrpModel selectedItem = (AuditGrpModel) parent.getItemAtPosition(mPosition);
                imgModelList.get(position).setChecklist_id(selectedItem.getId());
                imgModelList.get(position).setChecklist_name(selectedItem.getName());

            }
        });

        // After a one-second delay on the thread that bound the row, a model bitmap is shown
        // directly if one exists, otherwise Glide loads image_path into the preview; the model is
        // looked up by the captured position when the delay ends, not at bind time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imgModelList.get(position).getBitmap() != null) {
                    ByteArrayOutputStream stream = null;
                    profileBmp = imgModelList.get(position).getBitmap();
                    stream = new ByteArrayOutputStream();
                    if (profileBmp != null) {
                        profileBmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    }

                    holder.file_path_txt.setImageBitmap(profileBmp);
                } else {
                    Glide.with(context).load(imgModelList.get(position).getImage_path()).into(holder.file_path_txt);

                }
            }
        }, 1000);
    }

    @Override
    public int getItemCount() {
        return imgModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextInputEditText tet_remarks;
        TextInputLayout til_remarks;
        public RemarksEditTextListener remarksEditTextListener;
        AutoCompleteTextView master_auto;
        AutoCompleteTextView checklist_auto;
        ImageView file_path_txt;

        /**
         * Adds the watcher once per holder, so rebinding does not add more watchers.
         */
        public ViewHolder(View itemView, final RemarksEditTextListener remarksEditTextListener) {
            super(itemView);
            master_auto = (AutoCompleteTextView) itemView.findViewById(R.id.master_auto);
            checklist_auto = (AutoCompleteTextView) itemView.findViewById(R.id.checklist_auto);
            file_path_txt = (ImageView) itemView.findViewById(R.id.file_path_txt);
            til_remarks = (TextInputLayout) itemView.findViewById(R.id.til_remarks);
            tet_remarks = (TextInputEditText) itemView.findViewById(R.id.tet_remarks);
            this.remarksEditTextListener = remarksEditTextListener;

            tet_remarks.addTextChangedListener(remarksEditTextListener);
        }
    }

    /**
     * Appends to the shared list and redraws every row; the new model's newData must be non-null
     * because binding reads it.
     */
    public void updateList(AuditImgModel auditImgModel) {
        imgModelList.add(auditImgModel);
        this.notifyDataSetChanged();
    }

    /**
     * Writes the live text into the remarks of the model at the last position set by
     * updatePosition; it fires on typing and on the setText done during binding.
     */
    private class RemarksEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            imgModelList.get(position).setRemarks(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    }

}
