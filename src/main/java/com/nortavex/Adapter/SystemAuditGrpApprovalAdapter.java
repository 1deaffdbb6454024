/*
 * Shows audit groups as collapsible rows, each with a heading and a nested vertical list of its
 * children built by SystemAuditApprovalChildAdapter. onBindViewHolder creates the child list and
 * shows the row expanded or collapsed from the group's expanded flag, a string in which "0" means
 * collapsed. Tapping a heading calls the hosting SystemAuditApprovalActivity, resets every group's
 * flag and toggles the tapped row. updateChild writes an edited child back into its group and
 * refreshes the affected views.
 */
package com.nortavex.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.SystemAuditChildModel;
import com.nortavex.Models.SystemAuditGrpModel;
import com.nortavex.R;
import com.nortavex.SystemAuditApprovalActivity;

import java.util.List;

public class SystemAuditGrpApprovalAdapter extends RecyclerView.Adapter<SystemAuditGrpApprovalAdapter.ViewHolder> {


    Context context;
    List<SystemAuditGrpModel> auditGrpModelList;
    /**
     * Holds whichever child adapter the most recent bind of a group with children created, and is
     * null until such a bind happens.
     */
    SystemAuditApprovalChildAdapter systemAuditChildAdapter;

    public SystemAuditGrpApprovalAdapter() {

    }

    public SystemAuditGrpApprovalAdapter(Context context, List<SystemAuditGrpModel> auditGrpModelList) {
        this.context = context;
        this.auditGrpModelList = auditGrpModelList;
    }

    /**
     * Replaces the child at childPos in group groupPos and notifies the adapter in
     * systemAuditChildAdapter. notifyItemChanged then rebinds the group row, which builds a fresh
     * child adapter from the updated list. Both indexes must be in range, or List.get or set
     * throws.
     */
    public void updateChild(SystemAuditChildModel systemAuditChildModel, int childPos, int groupPos) {
        auditGrpModelList.get(groupPos).getSystemAuditChildModelList().set(childPos, systemAuditChildModel);
        systemAuditChildAdapter.notifyDataSetChanged();
        notifyItemChanged(groupPos);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_create_system_audit_grp,
                viewGroup, false));
    }

    public List<SystemAuditGrpModel> getArrayListData() {
        return auditGrpModelList;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.heading.setText(auditGrpModelList.get(position).getName());

        // With an empty child list the holder's previous adapter is cleared, so a recycled
        // row shows no children.
        if (auditGrpModelList.get(position).getSystemAuditChildModelList().size() > 0) {
            systemAuditChildAdapter = new SystemAuditApprovalChildAdapter(context,
                    auditGrpModelList.get(position).getSystemAuditChildModelList(),
                    position);
            holder.recycler_view.setAdapter(systemAuditChildAdapter);

        } else {
            holder.recycler_view.setAdapter(null);
        }

        // Only "0" collapses the row; any other value, such as "1", shows it expanded, and a null
        // flag would throw here. Both branches set every styled view so a recycled row keeps none
        // of the other state. The heading's tag always holds the opposite of the list's tag.
        if (auditGrpModelList.get(position).getExpanded().equalsIgnoreCase("0")) {
            holder.recycler_view.setVisibility(View.GONE);
            holder.recycler_view.setTag(context.getResources().getString(R.string.hide));
            holder.ll_hide_show.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.heading.setTextColor(context.getResources().getColor(R.color.textColor));
            holder.heading.setTag(context.getResources().getString(R.string.show));
            holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow_new));
        } else {
            holder.recycler_view.setVisibility(View.VISIBLE);
            holder.recycler_view.setTag(context.getResources().getString(R.string.show));
            holder.heading.setTag(context.getResources().getString(R.string.hide));
            holder.heading.setTextColor(context.getResources().getColor(R.color.white));
            holder.ll_hide_show.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_arrow_new_white));
        }

        holder.ll_hide_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SystemAuditApprovalActivity) context).expandAllViews(position);
                // Clearing every flag before the toggle leaves at most one group marked expanded.
                // This handler changes views only in the tapped row, so other rows show the new
                // flags when they are rebound.
                for (int i = 0; i < auditGrpModelList.size(); i++) {
                    auditGrpModelList.get(i).setExpanded("0");
                }
                // The current visibility decides the toggle, not the model flag, which has just
                // been reset to "0". A hidden list opens and its group is marked "1".
                if (holder.recycler_view.getVisibility() == View.GONE) {
                    holder.recycler_view.setVisibility(View.VISIBLE);
                    holder.recycler_view.setTag(context.getResources().getString(R.string.show));
                    holder.heading.setTag(context.getResources().getString(R.string.hide));
                    auditGrpModelList.get(position).setExpanded("1");
                    holder.heading.setTextColor(context.getResources().getColor(R.color.white));
                    holder.ll_hide_show.setBackgroundColor(context.getResources().getColor(R.color.textColor));
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_arrow_new_white));

                } else {
                    auditGrpModelList.get(position).setExpanded("0");
                    holder.recycler_view.setVisibility(View.GONE);
                    holder.recycler_view.setTag(context.getResources().getString(R.string.hide));
                    holder.ll_hide_show.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.heading.setTextColor(context.getResources().getColor(R.color.textColor));
                    holder.heading.setTag(context.getResources().getString(R.string.show));
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow_new));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return auditGrpModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView heading;
        RecyclerView recycler_view;
        LinearLayout ll_hide_show;
        ImageView iv_down_up_arrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_down_up_arrow=itemView.findViewById(R.id.iv_down_up_arrow);
            ll_hide_show=itemView.findViewById(R.id.ll_hide_show);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            cardView = itemView.findViewById(R.id.card_view);

            // The child list is vertical, with nested scrolling off so the outer list does the
            // scrolling.
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            recycler_view.setNestedScrollingEnabled(false);
            heading = itemView.findViewById(R.id.heading);
        }
    }
}
