/*
 * Renders quantity summaries at two levels with one adapter class, switched by the flag. With flag
 * 0 or 2 each row is a DashQtyInfoModel group that shows only its name, in bold. With flag 0,
 * tapping a row opens a nested list built by a second DashQtySummaryAdapter in flag 1 mode over
 * the group's DashQty entries, while flag 2 rows cannot expand. Any other flag shows DashQty rows
 * with their name, plan, actual and unit.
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

public class DashQtySummaryAdapter extends RecyclerView.Adapter<DashQtySummaryAdapter.ViewHolder> {
    Context context;
    List<DashQty> qtyList;
    List<DashQtyInfoModel> list;
    /**
     * Holds the nested adapter from the most recent expansion; each expansion replaces it.
     */
    DashQtySummaryAdapter adapter;
    int flag = 0;
    DecimalFormat decimalFormat = new DecimalFormat("#.##");

    /**
     * Item mode: only qtyList is set and list stays null, so this constructor is for use with a
     * flag other than 0 or 2.
     */
    public DashQtySummaryAdapter(Context context, int flag, List<DashQty> qtyList) {
        this.context = context;
        this.flag = flag;
        this.qtyList = qtyList;
    }

    /**
     * Group mode: only list is set, so the flag passed here must be 0 or 2.
     */
    public DashQtySummaryAdapter(Context context, List<DashQtyInfoModel> list, int flag) {
        this.context = context;
        this.list = list;
        this.flag = flag;
    }

    @NonNull
    @Override
    public DashQtySummaryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DashQtySummaryAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.dashboard_quantity_summary_layout, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DashQtySummaryAdapter.ViewHolder holder, int position) {
        if (flag == 0 || flag == 2) {
            DashQtyInfoModel model = list.get(position);
            holder.project.setText(model.getName());
            holder.project.setTypeface(null, Typeface.BOLD);
            // Group rows clear the value columns, so a recycled holder shows no leftover plan,
            // actual or unit text.
            holder.plan.setText("");
            holder.actual.setText("");
            holder.unit.setText("");
            if (flag == 0) {
                holder.down.setVisibility(View.VISIBLE);
                // Each bind starts the row collapsed, so a recycled holder does not show another
                // group's nested list.
                holder.recLayout.setVisibility(View.GONE);
                holder.layout.setOnClickListener(v -> {
                    // The click toggles the nested area. Opening it builds a fresh nested adapter
                    // every time, and closing it only hides it.
                    if (holder.recLayout.getVisibility() != View.VISIBLE) {
                        holder.recLayout.setVisibility(View.VISIBLE);
                        // The group's entry list must be non-null; when it is empty, the error
                        // text is shown in place of the nested list.
                        if (model.getQtyArrayList().size() > 0) {
                            holder.recyclerView.setVisibility(View.VISIBLE);
                            holder.error.setVisibility(View.GONE);
                            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            holder.recyclerView.setHasFixedSize(true);
                            adapter = new DashQtySummaryAdapter(context, 1, model.getQtyArrayList());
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
            } else {
                holder.down.setVisibility(View.GONE);
            }
        } else {
            holder.down.setVisibility(View.GONE);
            DashQty qty = qtyList.get(position);
            holder.project.setText(qty.getName());
            // Plan and actual must be numeric text. For example, "3.14159" shows as 3.14, "7.5" as
            // 7.5 and "10.0" as 10.
            holder.plan.setText("" + decimalFormat.format(Double.parseDouble(qty.getPlan())));
            holder.actual.setText("" + decimalFormat.format(Double.parseDouble(qty.getActual())));
            holder.unit.setText(qty.getUnit());
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the list that matches the mode, so it relies on the constructor
        // that set that list.
        if (flag == 0 || flag == 2) {
            return list.size();
        } else {
            return qtyList.size();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView project, plan, unit, actual, error;
        ConstraintLayout layout;
        ImageView down;
        RecyclerView recyclerView;
        RelativeLayout recLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            project = itemView.findViewById(R.id.name);
            plan = itemView.findViewById(R.id.plan_tv);
            down = itemView.findViewById(R.id.downIcon);
            unit = itemView.findViewById(R.id.unit);
            layout = itemView.findViewById(R.id.projectLayout);
            actual = itemView.findViewById(R.id.actual_tv);
            recLayout = itemView.findViewById(R.id.recLayout);
            recyclerView = itemView.findViewById(R.id.qtyRecycler);
            error = itemView.findViewById(R.id.errorTxt);

            itemView.setTag(this);
        }
    }
}
