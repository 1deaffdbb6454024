/*
 * Renders resource summaries at two levels with one adapter class, switched by the flag. With flag
 * 0 or 2 each row is a DashResourceManagement project showing its name and its total plan and
 * actual as whole numbers. With flag 0, tapping any row except the "Total:" row opens a nested
 * list built by a second adapter in flag 1 mode over that project's Resource entries. Any other
 * flag shows Resource rows with their name, plan quantity and last-day actual.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

public class DashResourceManagementAdapter extends RecyclerView.Adapter<DashResourceManagementAdapter.ViewHolder> {
    Context context;
    List<DashResourceManagement> list;
    List<Resource> resourceList;
    DashResourceManagementAdapter adapter;
    int flag = 0;
    /**
     * Formats values as whole numbers and rounds halves to even, so "12.5" shows as 12 and "13.5"
     * as 14.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#");

    /**
     * Item mode: only resourceList is set, for use with a flag other than 0 or 2.
     */
    public DashResourceManagementAdapter(Context context, int flag, List<Resource> resourceList) {
        this.context = context;
        this.flag = flag;
        this.resourceList = resourceList;
    }

    /**
     * Group mode: only list is set, so the flag passed here must be 0 or 2.
     */
    public DashResourceManagementAdapter(Context context, List<DashResourceManagement> list, int flag) {
        this.context = context;
        this.list = list;
        this.flag = flag;
    }

    @NonNull
    @Override
    public DashResourceManagementAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DashResourceManagementAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.dashboard_management_resource, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DashResourceManagementAdapter.ViewHolder holder, int position) {
        if (flag == 0 || flag == 2) {
            DashResourceManagement management = list.get(position);
            // Each group bind starts collapsed, so a recycled holder does not show another
            // project's nested list.
            holder.recLayout.setVisibility(View.GONE);
            holder.project.setText(management.getProjectName());
            holder.project.setTypeface(null, Typeface.BOLD);
            // The totals must be numeric text, since parseDouble throws on anything else.
            holder.monthPlan.setText("" + decimalFormat.format(Double.parseDouble(management.getTotalPlan())));
            holder.lastDayActual.setText("" + decimalFormat.format(Double.parseDouble(management.getTotalActual())));

            if (flag == 0) {
                // The "Total:" row, matched in any letter case, gets no arrow and no click
                // handler, so it cannot expand.
                if (!management.getProjectName().equalsIgnoreCase("Total:")) {
                    holder.down.setVisibility(View.VISIBLE);
                    holder.layout.setOnClickListener(v -> {
                        if (holder.recLayout.getVisibility() != View.VISIBLE) {
                            holder.recLayout.setVisibility(View.VISIBLE);
                            // The project's resource list must be non-null; an empty one shows the
                            // error text instead of the nested list.
                            if (management.getResourceList().size() > 0) {
                                holder.recyclerView.setVisibility(View.VISIBLE);
                                holder.error.setVisibility(View.GONE);
                                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                holder.recyclerView.setHasFixedSize(true);
                                // Flag 1 puts the nested adapter in item mode over this project's
                                // Resource entries. It is rebuilt on every expansion and kept in
                                // the adapter field.
                                adapter = new DashResourceManagementAdapter(context, 1, management.getResourceList());
                                adapter.notifyDataSetChanged();
                                holder.recyclerView.setAdapter(adapter);
                            } else {
                                holder.recyclerView.setVisibility(View.GONE);
                                holder.error.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.recLayout.setVisibility(View.GONE);
                        }
                    });
                } else holder.down.setVisibility(View.GONE);
            } else holder.down.setVisibility(View.GONE);
            // The totals row is drawn in bold under both flag 0 and flag 2.
            if (management.projectName.equalsIgnoreCase("Total:")) {
                holder.lastDayActual.setTypeface(null, Typeface.BOLD);
                holder.monthPlan.setTypeface(null, Typeface.BOLD);
            }
        } else {
            holder.down.setVisibility(View.GONE);
            // Nested rows use the same layout, but they hide the arrow and never get a click
            // handler.
            Resource resource = resourceList.get(position);
            holder.project.setText(resource.getName());
            holder.monthPlan.setText("" + decimalFormat.format(Double.parseDouble(resource.getPlanQty())));
            holder.lastDayActual.setText("" + decimalFormat.format(Double.parseDouble(resource.getLastDayActual())));
        }
    }

    @Override
    public int getItemCount() {
        // The list that is counted follows the mode, matching the constructor that set it.
        if (flag == 0 || flag == 2) {
            return list.size();
        } else {
            return resourceList.size();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView project, monthPlan, lastDayActual, error;
        ConstraintLayout layout;
        ImageView down;
        RecyclerView recyclerView;
        RelativeLayout recLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            project = itemView.findViewById(R.id.projectTxt);
            monthPlan = itemView.findViewById(R.id.monthPlanTxt);
            down = itemView.findViewById(R.id.downIcon);
            layout = itemView.findViewById(R.id.projectLayout);
            lastDayActual = itemView.findViewById(R.id.lastDayActualTxt);
            recLayout = itemView.findViewById(R.id.recLayout);
            recyclerView = itemView.findViewById(R.id.resourceRecycler);
            error = itemView.findViewById(R.id.errorTxt);

            itemView.setTag(this);
        }
    }
}
