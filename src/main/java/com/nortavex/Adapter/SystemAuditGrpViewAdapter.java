/*
 * Lists audit groups, each row holding a heading, a header strip that opens or closes it, and a
 * nested list of child items shown by SystemAuditChildViewAdapter. Each bind makes a new child
 * adapter for a non-empty group and sets the row's colours, arrow, tags and list visibility from
 * the group's expanded string, "0" being closed. Header taps go to the hosting
 * SystemAuditFollowupActivity first, then reset all groups to closed and toggle just the tapped
 * row. updateChild stores an edited child in the shared list and triggers a rebind of its group.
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

import com.nortavex.Models.SystemAuditChildModel;
import com.nortavex.Models.SystemAuditGrpModel;
import com.nortavex.R;
import com.nortavex.SystemAuditFollowupActivity;

import java.util.List;

public class SystemAuditGrpViewAdapter extends RecyclerView.Adapter<SystemAuditGrpViewAdapter.ViewHolder> {
    Context context;
    List<SystemAuditGrpModel> auditGrpModelList;
    /**
     * Overwritten on every bind of a group that has children, so it holds whichever child adapter
     * was built last, and it stays null before the first such bind.
     */
    SystemAuditChildViewAdapter systemAuditChildViewAdapter;

    /**
     * Writes the edited child into the group's child list at childPosition.
     * notifyItemChanged(groupPosition) then rebinds that row, which wraps the updated list in a
     * new child adapter.
     */
    public void updateChild(SystemAuditChildModel updateDate, int childPosition, int groupPosition) {
        auditGrpModelList.get(groupPosition).getSystemAuditChildModelList().set(childPosition, updateDate);
        systemAuditChildViewAdapter.notifyDataSetChanged();
        notifyItemChanged(groupPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        RecyclerView recycler_view;
        TextView heading;
        LinearLayout ll_hide_show;
        ImageView iv_down_up_arrow;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_down_up_arrow = itemView.findViewById(R.id.iv_down_up_arrow);
            ll_hide_show = itemView.findViewById(R.id.ll_hide_show);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            cardView = itemView.findViewById(R.id.card_view);
            // Uses the outer context, so the two-argument constructor has to run before any holder
            // is created. The inner list lays out fully, with scrolling left to the outer list.
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            recycler_view.setNestedScrollingEnabled(false);
            heading = itemView.findViewById(R.id.heading);
        }
    }

    public SystemAuditGrpViewAdapter() {

    }

    /**
     * Holds the caller's list directly, so the expanded flags set on tap and the edits from
     * updateChild are seen by the caller through getArrayListData.
     */
    public SystemAuditGrpViewAdapter(Context context, List<SystemAuditGrpModel> auditGrpModelList) {
        this.context = context;
        this.auditGrpModelList = auditGrpModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_create_system_audit_grp, parent, false));
    }

    public List<SystemAuditGrpModel> getArrayListData() {

        return auditGrpModelList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.heading.setText(auditGrpModelList.get(position).getName());


        // An empty child list clears the adapter, so a recycled holder does not show the previous
        // group's children.
        if (auditGrpModelList.get(position).getSystemAuditChildModelList().size() > 0) {
            systemAuditChildViewAdapter = new SystemAuditChildViewAdapter(context,
                    auditGrpModelList.get(position).getSystemAuditChildModelList(), position);
            holder.recycler_view.setAdapter(systemAuditChildViewAdapter);
        } else {
            holder.recycler_view.setAdapter(null);
        }
        // The row is drawn closed only for "0", ignoring case; any other value, such as "1", draws
        // it open with white heading text, a textColor strip and the white down arrow. The
        // recycler and heading tags are set to opposite show/hide strings in both branches.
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

        // The listener keeps the position from this bind and casts context to
        // SystemAuditFollowupActivity, so any other host context fails with ClassCastException on
        // tap.
        holder.ll_hide_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SystemAuditFollowupActivity) context).expandAllViews(position);

                // Resetting every flag before deciding keeps no more than one group flagged open.
                // Other rows are not redrawn here and pick up the closed look on their next bind.
                for (int group = 0; group < auditGrpModelList.size(); group++) {
                    auditGrpModelList.get(group).setExpanded("0");
                }
                // Visibility on screen picks the direction. A hidden list opens and its group is
                // set to "1". A visible list closes with its group left at "0", so tapping an open
                // group leaves every group closed.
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

}
