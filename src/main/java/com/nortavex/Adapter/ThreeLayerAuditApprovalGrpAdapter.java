/*
 * Binds a list of audit groups to collapsible cards, each with a heading, a done/total progress
 * line and a nested vertical list of the group's child items driven by
 * ThreeLayerAuditApprovalChildAdapter. The holder sets up the nested list once when created. Each
 * bind fills the text and swaps in a fresh child adapter. Tapping the header first reports the
 * group's position to the hosting ThreeLayerAuditApprovalActivity, then flips the nested list
 * between shown and hidden. The group list is held by reference and returned as is by two getters.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.AuditGrpModel;
import com.nortavex.R;
import com.nortavex.ThreeLayerAuditApprovalActivity;

import java.util.List;

public class ThreeLayerAuditApprovalGrpAdapter extends RecyclerView.Adapter<ThreeLayerAuditApprovalGrpAdapter.ViewHolder> {

    Context context;
    List<AuditGrpModel> auditGrpModelList;
    /**
     * Holds the child adapter from the most recent bind of a group with children; each such bind
     * overwrites it, it stays null until the first one, and binding an empty group leaves it
     * unchanged.
     */
    ThreeLayerAuditApprovalChildAdapter auditAdapter;

    /**
     * Leaves context and list null, so getItemCount and binding throw until the two-argument
     * constructor's state is supplied.
     */
    public ThreeLayerAuditApprovalGrpAdapter() {
    }

    /**
     * Keeps the caller's list itself rather than a copy; context must be a
     * ThreeLayerAuditApprovalActivity because the header click casts it to that type.
     */
    public ThreeLayerAuditApprovalGrpAdapter(Context context, List<AuditGrpModel> auditGrpModelList) {
        this.context = context;
        this.auditGrpModelList = auditGrpModelList;
    }

    @Override
    public ThreeLayerAuditApprovalGrpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThreeLayerAuditApprovalGrpAdapter.ViewHolder holder;
        holder = new ThreeLayerAuditApprovalGrpAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_approve_audit_grp, parent, false));
        return holder;
    }

    public List<AuditGrpModel> getArrayListData() {
        return auditGrpModelList;
    }

    @Override
    public void onBindViewHolder(ThreeLayerAuditApprovalGrpAdapter.ViewHolder holder, final int position) {
        // put headers/tab
        holder.heading.setText(auditGrpModelList.get(position).getName());
        // A child adapter is only set when the group has children. A recycled holder for an empty
        // group has its previous adapter cleared.
        if (auditGrpModelList.get(position).getAuditChildModelList().size() > 0) {
            auditAdapter = new ThreeLayerAuditApprovalChildAdapter(context, auditGrpModelList.get(position).getAuditChildModelList());
            holder.recycler_view.setAdapter(auditAdapter);
        } else {
            holder.recycler_view.setAdapter(null);
        }
        // With done 3, total 5 and percentage 60 this reads Total:-3/5(60%).
        holder.count_txt.setText("Total:-" + auditGrpModelList.get(position).getDone_count() +
                "/" + auditGrpModelList.get(position).getTotal_count() + "(" + auditGrpModelList.get(position).getPercentage() + "%)");
        holder.ll_hide_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ThreeLayerAuditApprovalActivity)context).expandAllViews(position);
                // The expanded state is read back from the nested list's visibility: GONE means
                // collapsed, so the tap expands it with white heading text, the textColor
                // background and the white down arrow; otherwise it collapses it and restores the
                // reverse colours, the up arrow and the show tag.
                if (holder.recycler_view.getVisibility() == View.GONE) {
                    holder.recycler_view.setVisibility(View.VISIBLE);
                    holder.heading.setTag(context.getResources().getString(R.string.hide));
                    holder.heading.setTextColor(context.getResources().getColor(R.color.white));
                    holder.ll_hide_show.setBackgroundColor(context.getResources().getColor(R.color.textColor));
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_arrow_new_white));
                } else {
                    holder.recycler_view.setVisibility(View.GONE);
                    holder.ll_hide_show.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.heading.setTextColor(context.getResources().getColor(R.color.textColor));
                    holder.heading.setTag(context.getResources().getString(R.string.show));
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow_new));
                }

            }
        });
    }

    public ThreeLayerAuditApprovalChildAdapter getAuditAdapter() {
        return auditAdapter;
    }

    public void setAuditAdapter(ThreeLayerAuditApprovalChildAdapter auditAdapter) {
        this.auditAdapter = auditAdapter;
    }

    @Override
    public int getItemCount() {
        return auditGrpModelList.size();
    }

    public List<AuditGrpModel> getAuditGrpModelList() {
        return auditGrpModelList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler_view;
        TextView heading;
        CardView cardView;
        LinearLayout ll_hide_show;
        ImageView iv_down_up_arrow;
        TextView count_txt;

        /**
         * Runs once per created holder, so the nested list's LinearLayoutManager and disabled
         * nested scrolling are set once here instead of on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            count_txt = (TextView) itemView.findViewById(R.id.count_txt);
            iv_down_up_arrow = (ImageView) itemView.findViewById(R.id.iv_down_up_arrow);
            ll_hide_show = (LinearLayout) itemView.findViewById(R.id.ll_hide_show);
            recycler_view = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            recycler_view.setNestedScrollingEnabled(false);
            heading = (TextView) itemView.findViewById(R.id.heading);
        }
    }
}
