/*
 * Binds a list of DashDPRManagement rows into the dash_management_dpr_summary item layout, one
 * project per row with six amount columns. The flag given at construction sets the number format
 * for all rows: 0 shows whole numbers, and any other value shows up to two decimals. A row whose
 * project name is "total:", in any letter case, is drawn in bold. Every item view carries its
 * holder as a tag and shares the single click listener passed in.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

public class DashDPRManagementAdapter extends RecyclerView.Adapter<DashDPRManagementAdapter.ViewHolder> {
    Context context;
    List<DashDPRManagement> list;
    View.OnClickListener onClickListener;
    int flag=0;
    /**
     * With "#" the value 1234.56 shows as 1235, and halves round to even, so 2.5 shows as 2. With
     * "#.##" 1234.56 stays 1234.56 and 3.0 shows as 3.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#");
    DecimalFormat format = new DecimalFormat("#.##");

    /**
     * The list is kept by reference, so later changes to it appear on screen only after the caller
     * notifies the adapter.
     */
    public DashDPRManagementAdapter(Context context, List<DashDPRManagement> list, View.OnClickListener onClickListener, int flag) {
        this.context = context;
        this.list = list;
        this.flag = flag;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public DashDPRManagementAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DashDPRManagementAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.dash_management_dpr_summary,parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DashDPRManagementAdapter.ViewHolder holder, int position) {
        DashDPRManagement dpr = list.get(position);
        holder.project.setText(dpr.getProjectName());
        // The project name must be non-null, since it is compared before any amount is read.
        if(dpr.getProjectName().equalsIgnoreCase("total:")){
            holder.project.setTypeface(null, Typeface.BOLD);
            holder.monthPlan.setTypeface(null, Typeface.BOLD);
            holder.ftmPlan.setTypeface(null, Typeface.BOLD);
            holder.ftmActual.setTypeface(null, Typeface.BOLD);
            holder.lastPlan.setTypeface(null, Typeface.BOLD);
            holder.lastActual.setTypeface(null, Typeface.BOLD);
            holder.todayPlan.setTypeface(null, Typeface.BOLD);
        }
        // Each amount string must parse as a double; null or non-numeric text makes parseDouble
        // throw during binding.
        if (flag==0) {
            holder.monthPlan.setText(decimalFormat.format(Double.parseDouble(dpr.getMonthPlan())));
            holder.ftmPlan.setText(decimalFormat.format(Double.parseDouble(dpr.getFtmPlan())));
            holder.ftmActual.setText(decimalFormat.format(Double.parseDouble(dpr.getFtmActual())));
            holder.lastPlan.setText(decimalFormat.format(Double.parseDouble(dpr.getLastDayPlan())));
            holder.lastActual.setText(decimalFormat.format(Double.parseDouble(dpr.getLastDayActual())));
            holder.todayPlan.setText(decimalFormat.format(Double.parseDouble(dpr.getTodayPlan())));
        }else {
            holder.monthPlan.setText("" + format.format(Double.parseDouble(dpr.getMonthPlan())));
            holder.ftmPlan.setText("" + format.format(Double.parseDouble(dpr.getFtmPlan())));
            holder.ftmActual.setText("" + format.format(Double.parseDouble(dpr.getFtmActual())));
            holder.lastPlan.setText("" + format.format(Double.parseDouble(dpr.getLastDayPlan())));
            holder.lastActual.setText("" + format.format(Double.parseDouble(dpr.getLastDayActual())));
            holder.todayPlan.setText("" + format.format(Double.parseDouble(dpr.getTodayPlan())));
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list's size, so the list must not be null.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView project,monthPlan,ftmPlan,ftmActual,lastPlan,lastActual,todayPlan;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

                project = itemView.findViewById(R.id.project_txt);
                monthPlan = itemView.findViewById(R.id.monthPlan_txt);
                ftmPlan = itemView.findViewById(R.id.ftmPlan_txt);
                ftmActual = itemView.findViewById(R.id.ftmActual_txt);
                lastPlan = itemView.findViewById(R.id.lastPlan_txt);
                lastActual = itemView.findViewById(R.id.lastActual_txt);
                todayPlan = itemView.findViewById(R.id.todayPlan_txt);

              // The holder is stored as the view's tag, so the shared click listener can recover
              // the tapped row's holder, and through it the position, from the clicked view.
              itemView.setTag(this);
              itemView.setOnClickListener(onClickListener);
        }
    }
}
