/*
 * Renders one group's audit answers as rows of a RecyclerView, one row per SystemAuditChildModel
 * in the list given to the constructor. onCreateViewHolder inflates a row, and the inner
 * ViewHolder looks up its views and prepares three horizontal image lists. onBindViewHolder then
 * fills that holder from the model at the given position, showing each optional section only when
 * its value is present. The adapter and every holder share the context, because the holder is an
 * inner class that reads the adapter's field. Callers that change the list must call a notify
 * method, such as getUpdateList2, before the rows refresh.
 */
package com.nortavex.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.FilePathAdapter;
import com.nortavex.Models.AuditChildModel;
import com.nortavex.Models.SystemAuditChildModel;
import com.nortavex.R;

import java.util.List;

public class SystemAuditChildViewAdapter extends RecyclerView.Adapter<SystemAuditChildViewAdapter.ViewHolder> {


    /**
     * Used to inflate rows and, through the inner ViewHolder, to build the layout managers of the
     * image lists.
     */
    Context context;
    /**
     * Backs every row and is the caller's own list, so changes the caller makes show after a
     * notify call. With the no-argument constructor it stays null, and getItemCount would then
     * throw a NullPointerException.
     */
    List<SystemAuditChildModel> auditChildModelList;
    int groupPos;

    public SystemAuditChildViewAdapter(){

    }

    public SystemAuditChildViewAdapter(Context context, List<SystemAuditChildModel> auditChildModelList, int groupPos){
        this.context = context;
        this.groupPos = groupPos;
        this.auditChildModelList = auditChildModelList;
    }

    /**
     * Both arguments are ignored. The call only tells the RecyclerView that any row may have
     * changed, so every visible row is rebound from the current list.
     */
    public void getUpdateList2(AuditChildModel auditChildModel,int pos){
       notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself;
        // passing the parent still lets the row's layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_child_view_system_audit,viewGroup,false));
    }

    /**
     * Returns the adapter's own list reference rather than a copy, so edits through it change what
     * the rows show once a notify call follows.
     */
    public List<SystemAuditChildModel> getArrayListData() {
        return auditChildModelList;
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Each optional section below is set in both directions, shown with text or hidden,
        // because holders are recycled; without the else branch a row would keep a section from
        // the item it showed before. Only this field is trimmed first, so a value of spaces hides
        // it, while the other sections would show such a value.
        if (auditChildModelList.get(position).getMajor_or_minor()!=null
                && !auditChildModelList.get(position).getMajor_or_minor().trim().isEmpty()) {

                holder.ll_major_minor.setVisibility(View.VISIBLE);
                holder.major_or_minor_text.setText(auditChildModelList.get(position).getMajor_or_minor());
        }else {
            holder.ll_major_minor.setVisibility(View.GONE);
        }

        if (auditChildModelList.get(position).getCreator_remark()!=null&&
                !auditChildModelList.get(position).getCreator_remark().isEmpty()){

            holder.ll_creator_remark.setVisibility(View.VISIBLE);
            holder.remarks_text.setText(auditChildModelList.get(position).getCreator_remark());
        }else {
            holder.ll_creator_remark.setVisibility(View.GONE);
        }

        if (auditChildModelList.get(position).getNc_remarks()!=null
                && !auditChildModelList.get(position).getNc_remarks().isEmpty()){
            holder.ll_nc_remark.setVisibility(View.VISIBLE);
            holder.nc_remarks_text.setText(auditChildModelList.get(position).getNc_remarks());

        }else {
            holder.ll_nc_remark.setVisibility(View.GONE);
        }

        // The observation is written unconditionally, and no container around it is toggled.
        holder.observation_text.setText(auditChildModelList.get(position).getValue());

        if(auditChildModelList.get(position).getFollow_up_remarks()!=null
                && !auditChildModelList.get(position).getFollow_up_remarks().isEmpty()){
            holder.ll_followup_remarks.setVisibility(View.VISIBLE);
            holder.follow_up_remarks_text.setText(auditChildModelList.get(position).getFollow_up_remarks());
        }else {
            holder.ll_followup_remarks.setVisibility(View.GONE);
        }

        if(auditChildModelList.get(position).getCorrective_action_to_be_taken()!=null
                && !auditChildModelList.get(position).getCorrective_action_to_be_taken().isEmpty()){
            holder.corrective_action_text.setText(auditChildModelList.get(position).getCorrective_action_to_be_taken());

            holder.ll_corrective_action.setVisibility(View.VISIBLE);
        }else {
            holder.ll_corrective_action.setVisibility(View.GONE);
        }

        // Matching is case-insensitive: "1" labels the row Approved and "0" labels it Rejected,
        // while any other value, empty or null, hides the status block. This branch also renames
        // the approver image heading, but that heading's visibility is decided later from the
        // approver image path.
        if (auditChildModelList.get(position).getApprove_or_reject_status()!=null
                && !auditChildModelList.get(position).getApprove_or_reject_status().isEmpty()){
            if (auditChildModelList.get(position).getApprove_or_reject_status().equalsIgnoreCase("1")) {
                holder.status_text.setText("Approved");
                holder.tv_title_approved_remarks.setText("Approved Remarks");
                holder.tv_approve_or_reject_txt.setText("Approved Image");
                holder.ll_status.setVisibility(View.VISIBLE);
            } else if (auditChildModelList.get(position).getApprove_or_reject_status().equalsIgnoreCase("0")) {
                holder.status_text.setText("Rejected");
                holder.tv_title_approved_remarks.setText("Rejected Remarks");
                holder.tv_approve_or_reject_txt.setText("Rejected Image");
                holder.ll_status.setVisibility(View.VISIBLE);
            }else {
                holder.ll_status.setVisibility(View.GONE);
            }
        }else {
            holder.ll_status.setVisibility(View.GONE);
        }
        //creator images
        if (auditChildModelList.get(position).getCreator_img_view_path() != null) {

            holder.tv_creator_img.setVisibility(View.VISIBLE);
            FilePathAdapter filePathAdapter = new FilePathAdapter(context,
                    auditChildModelList.get(position).getCreator_img_view_path());
            holder.recycler_view_img_view.setAdapter(filePathAdapter);
        } else {
            holder.tv_creator_img.setVisibility(View.GONE);
            holder.recycler_view_img_view.setAdapter(null);
        }

        //mr comments if not null
        if (auditChildModelList.get(position).getMr_comments()!=null
                && !auditChildModelList.get(position).getMr_comments().isEmpty()){

            holder.mr_comments_text.setText(auditChildModelList.get(position).getMr_comments());
            holder.ll_mr_comments.setVisibility(View.VISIBLE);
        }else {
            holder.ll_mr_comments.setVisibility(View.GONE);
        }

        //approval image
        if (auditChildModelList.get(position).getApprover_img_view_path() != null) {

            holder.tv_approve_or_reject_txt.setVisibility(View.VISIBLE);
            FilePathAdapter filePathAdapter = new FilePathAdapter(context,
                    auditChildModelList.get(position).getApprover_img_view_path());
            holder.recycler_view_img_approved_view.setAdapter(filePathAdapter);
        } else {
            holder.tv_approve_or_reject_txt.setVisibility(View.GONE);
            holder.recycler_view_img_approved_view.setAdapter(null);
        }

        if(auditChildModelList.get(position).getApprover_remarks()!=null
                && !auditChildModelList.get(position).getApprover_remarks().isEmpty()){
            holder.ll_approval_remarks.setVisibility(View.VISIBLE);
            holder.approved_remarks_text.setText(auditChildModelList.get(position).getApprover_remarks());
        }else {
            holder.ll_approval_remarks.setVisibility(View.GONE);
        }

        // Logs the follow-up path at error level on every bind where that path is present.
        if (auditChildModelList.get(position).getFollow_img_view_path() != null) {
            Log.e("SystemAudit","approve="+auditChildModelList.get(position).getFollow_img_view_path());
            holder.tv_followup_img.setVisibility(View.VISIBLE);
            FilePathAdapter filePathAdapter = new FilePathAdapter(context,
                    auditChildModelList.get(position).getFollow_img_view_path());
            holder.recycler_view_img_followup_view.setAdapter(filePathAdapter);
        } else {
            holder.tv_followup_img.setVisibility(View.GONE);
            holder.recycler_view_img_followup_view.setAdapter(null);
        }

        // Numbers rows from one: position 0 with description "Fire exits" shows "1) Fire exits*".
        // A null description is concatenated as the text "null".
        holder.qa_text.setText((position + 1) + ") " +
                auditChildModelList.get(position).getDesciption()+"*");
    }

    @Override
    public int getItemCount() {
        return auditChildModelList.size();
    }


    /**
     * An inner, non-static class, so its constructor can read the adapter's context when it
     * creates layout managers.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_creator_remark;
        LinearLayout ll_mr_comments;
        TextView mr_comments_text;
        TextView approved_remarks_text;
        TextView corrective_action_text;
        LinearLayout ll_corrective_action;
        TextView tv_title_approved_remarks;
        LinearLayout ll_approval_remarks;
        LinearLayout ll_status;
        TextView status_text;
        LinearLayout ll_major_minor;
        TextView major_or_minor_text;
        TextView tv_approve_or_reject_txt;
        TextView tv_followup_img;

        TextView tv_creator_img;
        RecyclerView recycler_view_img_approved_view;
        LinearLayout ll_followup_remarks;
        LinearLayout ll_nc_remark;
        TextView follow_up_remarks_text;
        TextView nc_remarks_text;
        TextView remarks_text;
        TextView observation_text;
        RecyclerView recycler_view_img_view;
        RecyclerView recycler_view_img_followup_view;
        TextView question;
        TextView qa_text;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_mr_comments=itemView.findViewById(R.id.ll_mr_comments);
            mr_comments_text=itemView.findViewById(R.id.mr_comments_text);
            ll_corrective_action=itemView.findViewById(R.id.ll_corrective_action);
            corrective_action_text=itemView.findViewById(R.id.corrective_action_text);
            tv_title_approved_remarks=itemView.findViewById(R.id.tv_title_approved_remarks);
            ll_approval_remarks=itemView.findViewById(R.id.ll_approval_remarks);
            approved_remarks_text=itemView.findViewById(R.id.approved_remarks_text);
            ll_status=itemView.findViewById(R.id.ll_status);
        status_text=itemView.findViewById(R.id.status_text);
        ll_major_minor=itemView.findViewById(R.id.ll_major_minor);
        major_or_minor_text=itemView.findViewById(R.id.major_or_minor_text);
        tv_approve_or_reject_txt=itemView.findViewById(R.id.tv_approve_or_reject_txt);
        tv_followup_img=itemView.findViewById(R.id.tv_followup_img);
        tv_creator_img=itemView.findViewById(R.id.tv_creator_img);
            recycler_view_img_approved_view=itemView.findViewById(R.id.recycler_view_img_approved_view);

        // Each image list scrolls horizontally and leaves vertical scrolling to the enclosing
        // list. setHasFixedSize means changes in adapter contents do not resize the list view
        // itself.
        recycler_view_img_approved_view.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        recycler_view_img_approved_view.setNestedScrollingEnabled(false);
        recycler_view_img_approved_view.setHasFixedSize(true);
        ll_followup_remarks=itemView.findViewById(R.id.ll_followup_remarks);
        ll_nc_remark=itemView.findViewById(R.id.ll_nc_remark);
        ll_creator_remark=itemView.findViewById(R.id.ll_creator_remark);
        follow_up_remarks_text=itemView.findViewById(R.id.follow_up_remarks_text);
        nc_remarks_text=itemView.findViewById(R.id.nc_remarks_text);
        remarks_text=itemView.findViewById(R.id.remarks_text);

        observation_text = itemView.findViewById(R.id.observation_text);
                                       recycler_view_img_view=itemView.findViewById(R.id.recycler_view_img_view);
        recycler_view_img_view.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        recycler_view_img_view.setNestedScrollingEnabled(false);
        recycler_view_img_view.setHasFixedSize(true);
            recycler_view_img_followup_view=itemView.findViewById(R.id.recycler_view_img_followup_view);
        recycler_view_img_followup_view.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        recycler_view_img_followup_view.setNestedScrollingEnabled(false);
        recycler_view_img_followup_view.setHasFixedSize(true);

            // question and qa_text look up the same id, so both refer to one TextView;
            // onBindViewHolder writes through qa_text.
            question=itemView.findViewById(R.id.qa_text);
            qa_text=itemView.findViewById(R.id.qa_text);

        }
    }
}
