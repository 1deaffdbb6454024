/*
 * Shows checklist answers for an approval view as a numbered list. Each row has the question text,
 * a bold-labelled score as value over maximum, optional remarks, and "NA" in place of the score
 * for items whose check status is 1. The adapter keeps the caller's list and reads it on every
 * bind.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.AuditChildModel;
import com.nortavex.R;

import java.util.List;

public class ThreeLayerAuditApprovalChildAdapter extends RecyclerView.Adapter<ThreeLayerAuditApprovalChildAdapter.ViewHolder> {
    Context context;
    List<AuditChildModel> auditChildModelList;

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView qa_text, tv_desc_applicable, tv_remarks, tv_score;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_desc_applicable = itemView.findViewById(R.id.tv_desc_applicable);
            tv_remarks = itemView.findViewById(R.id.tv_remarks);
            tv_score = itemView.findViewById(R.id.tv_score);
            qa_text = (TextView) itemView.findViewById(R.id.qa_text);

        }
    }

    /**
     * Leaves context and the list null, and the other methods use both, so rows can only be shown
     * after the two-argument constructor.
     */
    public ThreeLayerAuditApprovalChildAdapter() {

    }

    public ThreeLayerAuditApprovalChildAdapter(Context context, List<AuditChildModel> auditChildModelList) {
        this.context = context;
        this.auditChildModelList = auditChildModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_approval_view_audit, parent, false));
    }

    public List<AuditChildModel> getArrayListData() {

        return auditChildModelList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // Numbers rows from one: position 0 with description "Fire exits clear" shows "1)Fire
        // exits clear".
        holder.qa_text.setText((position + 1) + ")" + auditChildModelList.get(position).getDesciption());
        // Html.fromHtml renders the label in bold. A value of 4 with max score 5 shows "Score:-
        // 4/5".
        String strScore = "<b>Score:- </b> " + auditChildModelList.get(position).getValue() + "/" + auditChildModelList.get(position).getMax_score();
        holder.tv_score.setText(Html.fromHtml(strScore));
        // Remarks show only when they are non-null and non-empty. Otherwise the view is hidden, so
        // a recycled row does not show another item's remarks.
        if (auditChildModelList.get(position).getRemarks() != null && !auditChildModelList.get(position).getRemarks().isEmpty()) {
            holder.tv_remarks.setVisibility(View.VISIBLE);
            strScore = "<b>Remarks:- </b> " + auditChildModelList.get(position).getRemarks() ;
            holder.tv_remarks.setText(Html.fromHtml(strScore));
        } else {
            holder.tv_remarks.setVisibility(View.GONE);
        }

        // Check status 1 hides the score and shows "NA". Any other status shows the score and
        // hides the NA text. Setting visibility in both branches resets recycled rows.
        if (auditChildModelList.get(position).getCheck_status() == 1) {
            holder.tv_score.setVisibility(View.GONE);
            holder.tv_desc_applicable.setVisibility(View.VISIBLE);
            holder.tv_desc_applicable.setVisibility(View.VISIBLE);
            holder.tv_desc_applicable.setText(Html.fromHtml("NA"));
        } else {
            holder.tv_score.setVisibility(View.VISIBLE);
            holder.tv_desc_applicable.setVisibility(View.GONE);
            holder.tv_desc_applicable.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return auditChildModelList.size();
    }
}
