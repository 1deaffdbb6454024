/*
 * Shows audit groups as rows, each with a heading, a tappable header strip and a nested list of
 * the group's child items built by SystemAuditChildFollowUpAdapter. Binding creates a fresh child
 * adapter for each non-empty group and draws the row open or closed from the group's expanded
 * flag, a string where "0" means closed. A tap on the header first calls the hosting
 * SystemAuditFollowupActivity2, then marks every group closed and flips only the tapped row.
 * updateChild writes an edited child into the shared group list and has that group row rebound.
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
import com.nortavex.SystemAuditFollowupActivity2;

import java.util.List;

public class SystemAuditGrpFollowupAdapter extends RecyclerView.Adapter<SystemAuditGrpFollowupAdapter.ViewHolder> {
    Context context;
    List<SystemAuditGrpModel> auditGrpModelList;
    /**
     * Set by each bind of a non-empty group, so it refers to the last child adapter built rather
     * than to any particular group, and it is null until such a bind has run.
     */
    SystemAuditChildFollowUpAdapter systemAuditChildAdapter;

    /**
     * Replaces the child in the same list the child adapters read from. notifyItemChanged then
     * rebinds the group row, and that bind builds a new child adapter over the updated list.
     */
    public void updateChild(SystemAuditChildModel updateDate, int childPosition, int groupPosition) {
        auditGrpModelList.get(groupPosition).getSystemAuditChildModelList().set(childPosition, updateDate);
        systemAuditChildAdapter.notifyDataSetChanged();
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
            // The inner list gets its own vertical LinearLayoutManager from the outer context, so
            // holders can only be created once context is set. With nested scrolling off, the
            // outer list does the scrolling.
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            recycler_view.setNestedScrollingEnabled(false);
            heading = itemView.findViewById(R.id.heading);
        }
    }

    public SystemAuditGrpFollowupAdapter() {

    }

    public SystemAuditGrpFollowupAdapter(Context context, List<SystemAuditGrpModel> auditGrpModelList) {
        this.context = context;
        // Stores the caller's list itself, so tap flags and updateChild edits show up in it, and
        // getArrayListData returns that same list.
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


        // An empty group gets no new adapter. A recycled holder has the child adapter from the
        // group it showed before cleared.
        if (auditGrpModelList.get(position).getSystemAuditChildModelList().size() > 0) {
            systemAuditChildAdapter = new SystemAuditChildFollowUpAdapter(context,
                    auditGrpModelList.get(position).getSystemAuditChildModelList(), position);
            holder.recycler_view.setAdapter(systemAuditChildAdapter);
        } else {
            holder.recycler_view.setAdapter(null);
        }
        // Any flag other than "0", ignoring case, draws the row open: "1" shows the child list
        // with white heading text on a textColor strip and the white down arrow. "0" hides the
        // list and uses textColor text on white with the up arrow. The two tags always get
        // opposite show/hide strings.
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

        // Uses the position captured at this bind. Casting context to SystemAuditFollowupActivity2
        // means the adapter must be built with that activity, or a tap throws ClassCastException.
        holder.ll_hide_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SystemAuditFollowupActivity2) context).expandAllViews(position);

                // Clearing every flag first leaves at most one group marked open. Only the tapped
                // row's views change here; other rows draw their closed flag when next bound.
                for (int group = 0; group < auditGrpModelList.size(); group++) {
                    auditGrpModelList.get(group).setExpanded("0");
                }
                // The list's current visibility, not the model flag, decides the direction. A
                // hidden list opens and its group becomes "1". A shown list closes, so after
                // tapping an open group every flag is "0".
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
