/*
 * Shows a list of audit groups as collapsible cards, each holding a nested list of its child items
 * drawn by a child adapter. Binding reads each group's expanded flag, where "0" means collapsed
 * and any other value means open, and sets visibility, colours, arrow and tags to match. Tapping a
 * header first calls expandAllViews on the hosting SystemAuditCreateActivity2, then resets every
 * group's flag to "0", then toggles the tapped card. The context must be that activity, or the
 * cast in the click handler throws.
 */
package com.nortavex;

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

import com.nortavex.Models.SystemAuditChildModel;
import com.nortavex.Models.SystemAuditGrpModel;

import java.util.List;

public class SystemAuditGrpAdapter extends RecyclerView.Adapter<SystemAuditGrpAdapter.ViewHolder> {

    Context context;
    List<SystemAuditGrpModel> auditGrpModelList;
    /**
     * Holds the child adapter from the most recent bind whose group had children; updateChild
     * notifies this instance, whichever group it was built for.
     */
    SystemAuditChildAdapter systemAuditChildAdapter;

    public SystemAuditGrpAdapter() {
    }

    public SystemAuditGrpAdapter(Context context, List<SystemAuditGrpModel> auditGrpModelList) {
        this.context = context;
        this.auditGrpModelList = auditGrpModelList;
    }

    /**
     * Swaps the child at position inside group pos_group in the shared list, then
     * notifyItemChanged(pos_group) rebinds that row, which builds a fresh child adapter over the
     * updated list. A group or child index out of range throws from get or set, and a prior bind
     * with children is needed so the field is not null.
     */
    public void updateChild(SystemAuditChildModel systemAuditChildModel, int position, int pos_group) {
        auditGrpModelList.get(pos_group).getSystemAuditChildModelList().set(position, systemAuditChildModel);
        systemAuditChildAdapter.notifyDataSetChanged();
        notifyItemChanged(pos_group);
    }

    @Override
    public SystemAuditGrpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_create_system_audit_grp, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Returns the adapter's own list, so callers see the expanded flags that clicks write into it.
     */
    public List<SystemAuditGrpModel> getArrayListData() {
        return auditGrpModelList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.heading.setText(auditGrpModelList.get(position).getName());

        // A child adapter is set only when the group has children. An empty group clears the
        // adapter its recycled holder last had.
        if (auditGrpModelList.get(position).getSystemAuditChildModelList().size() > 0) {
            systemAuditChildAdapter = new SystemAuditChildAdapter(context, auditGrpModelList.get(position).getSystemAuditChildModelList(), position);
            holder.recycler_view.setAdapter(systemAuditChildAdapter);
        } else {
            holder.recycler_view.setAdapter(null);
        }

        // Only the string "0" collapses; "1" or any other value shows the nested list.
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

        // For example, with group 1 open, tapping it resets all flags to "0", finds its list
        // VISIBLE and collapses it, so no group stays marked open. Tapping a closed group 2 leaves
        // only group 2 marked "1". Other cards' views are not changed in this handler.
        holder.ll_hide_show.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 ((SystemAuditCreateActivity2) context).expandAllViews(position);
                for (int i = 0; i < auditGrpModelList.size(); i++){
                    auditGrpModelList.get(i).setExpanded("0");
                }

                // The choice reads the view's visibility rather than the flag, because every flag
                // was just reset to "0" and no longer says whether this card was open.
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
        // Counts groups only; children are counted by each nested adapter.
        return auditGrpModelList.size();
    }

    /**
     * Inner, not static, so it can reach the adapter's context when it sets up the nested list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView heading;
        ImageView iv_down_up_arrow;
        LinearLayout ll_hide_show;
        RecyclerView recycler_view;
        CardView cardView;

        public ViewHolder(View v) {
            super(v);

            iv_down_up_arrow = (ImageView) v.findViewById(R.id.iv_down_up_arrow);
            ll_hide_show = (LinearLayout) v.findViewById(R.id.ll_hide_show);
            recycler_view = (RecyclerView) v.findViewById(R.id.recycler_view);
            cardView = (CardView) v.findViewById(R.id.card_view);
            // Each card gets its own vertical layout manager, since one manager cannot serve two
            // RecyclerViews. Nested scrolling is turned off so scrolling is handled by the outer
            // list and not by the inner one.
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            recycler_view.setNestedScrollingEnabled(false);
            heading = (TextView) v.findViewById(R.id.heading);
        }
    }

}
