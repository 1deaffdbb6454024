/*
 * Shows one card per audit image entry, with the checklist name, master name, optional observation
 * and follow-up remarks, and the creator and follow-up photos. Text fields and remark sections are
 * set as soon as a row is bound, while both photos are loaded with Glide from a delayed task that
 * reads the same list position. updateList appends entries, and getArrayListData exposes the list
 * the adapter draws from.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nortavex.Models.AuditImgModel;
import com.nortavex.Models.MasterImgModel;
import com.nortavex.R;

import java.util.List;

/**
 * Each row reads imgModelList by adapter position, so the list must not shrink between binding and
 * the delayed image load for that row.
 */
public class ThreeLayerAuditImgViewAdapter extends RecyclerView.Adapter<ThreeLayerAuditImgViewAdapter.ViewHolder>{
    Context context;
    /**
     * Entries bound to rows, in display order; updateList adds to this same list.
     */
    List<AuditImgModel> imgModelList;
    List<MasterImgModel>   masterImgModelList;
    Bitmap profileBmp;

    public ThreeLayerAuditImgViewAdapter() {
    }

    /**
     * Stores the caller's list objects rather than copies, so outside changes to imgModelList
     * appear after the next notify call.
     */
    public ThreeLayerAuditImgViewAdapter(Context context,List<AuditImgModel> imgModelList ,List<MasterImgModel>   masterImgModelList) {
        this.context = context;
        this.imgModelList=imgModelList;
        this.masterImgModelList=masterImgModelList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_audit_img_view,parent,false));
    }

    /**
     * Returns the adapter's own list, not a copy, so edits by the caller change what the rows
     * show.
     */
    public List<AuditImgModel> getArrayListData(){
        return imgModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_checklist_name.setText(imgModelList.get(position).getChecklist_name());

        // A null or empty master name is written as "" so a recycled row does not keep the
        // previous entry's master name.
        if(imgModelList.get(position).getMaster_name()!=null && !imgModelList.get(position).getMaster_name().isEmpty()){
            holder.tv_master_name.setText(imgModelList.get(position).getMaster_name());
        }else{
            holder.tv_master_name.setText("");
        }
        // Remarks that trim to empty count as absent; for example "   " hides the whole
        // observation section with GONE instead of showing a blank box.
        if(imgModelList.get(position).getRemarks()!=null && !imgModelList.get(position).getRemarks().trim().isEmpty()){
            holder.ll_observation_remarks.setVisibility(View.VISIBLE);
            holder.tv_creator_remarks.setText(imgModelList.get(position).getRemarks());
        }else{
            holder.ll_observation_remarks.setVisibility(View.GONE);
        }
        // Follow-up remarks use the same trim check, and the compliance section is hidden entirely
        // when there are none.
        if(imgModelList.get(position).getFlup_remarks()!=null && !imgModelList.get(position).getFlup_remarks().trim().isEmpty()){
            holder.ll_compliance.setVisibility(View.VISIBLE);
            holder.tv_follow_up_remarks.setText(imgModelList.get(position).getFlup_remarks());
        }else{
            holder.ll_compliance.setVisibility(View.GONE);
        }

        // Images are loaded after a one-second delay
        final Handler handler = new Handler();
        // The handler is created on the thread running onBindViewHolder, so the delayed Runnable
        // runs on that same thread, where view and Glide calls are allowed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no creator path the photo becomes INVISIBLE rather than GONE, so it keeps
                // its space and rows with and without photos line up.
                if(imgModelList.get(position).getImage_path()!=null && !imgModelList.get(position).getImage_path().isEmpty()){
                    holder.creator_path_txt.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imgModelList.get(position).getImage_path()).into(holder.creator_path_txt);
                }else{
                    holder.creator_path_txt.setVisibility(View.INVISIBLE);
                }
                // A follow-up photo shows both the image and its caption; without one the caption
                // is removed with GONE while the image only becomes INVISIBLE.
                if(imgModelList.get(position).getFlup_img_path()!=null && !imgModelList.get(position).getFlup_img_path().isEmpty()){
                    holder.approver_path_txt.setVisibility(View.VISIBLE);
                    holder.tv_compliance_img.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imgModelList.get(position).getFlup_img_path()).into(holder.approver_path_txt);
                }else{
                    holder.tv_compliance_img.setVisibility(View.GONE);
                    holder.approver_path_txt.setVisibility(View.INVISIBLE);
                }
            }
        },1000);

    }

    /**
     * Appends one entry and redraws every row, which also schedules a new delayed image load for
     * each visible row.
     */
    public void updateList(AuditImgModel imgModel){
        imgModelList.add(imgModel);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count follows the live list, so it changes as soon as updateList adds an entry.
        return imgModelList.size();
    }



    /**
     * Looks up every view once per holder; the adapter reuses them on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView creator_path_txt,approver_path_txt;
        TextView tv_checklist_name,tv_master_name,tv_creator_remarks,tv_follow_up_remarks,tv_compliance_img;
        LinearLayout ll_observation_remarks,ll_compliance;
        public ViewHolder(View view) {
            super(view);
            tv_checklist_name=view.findViewById(R.id.tv_checklist_name);
            ll_compliance=view.findViewById(R.id.ll_compliance);
            ll_observation_remarks=view.findViewById(R.id.ll_observation_remarks);
            tv_compliance_img=view.findViewById(R.id.tv_compliance_img);
            approver_path_txt=view.findViewById(R.id.approver_path_txt);
            tv_master_name=view.findViewById(R.id.tv_master_name);
            tv_creator_remarks=view.findViewById(R.id.tv_creator_remarks);
            tv_follow_up_remarks=view.findViewById(R.id.tv_follow_up_remarks);
            creator_path_txt=view.findViewById(R.id.creator_path_txt);
        }
    }
}
