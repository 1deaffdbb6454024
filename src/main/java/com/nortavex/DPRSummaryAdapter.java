/*
 * Lays out DashDPRSummary records as table rows with one fixed header row on top. The item count
 * is the list size plus one, and the data row at adapter position p reads list element p - 1. The
 * header row gets literal column labels and the WIP background color, while data rows show the
 * model's plan and actual values.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DPRSummaryAdapter extends RecyclerView.Adapter<DPRSummaryAdapter.ViewHolder> {

    Context context;
    ArrayList<DashDPRSummary>list;

    /**
     * This constructor leaves list and context null, but getItemCount and the header colors read
     * them, so the two-argument constructor is the one to use before attaching.
     */
    public DPRSummaryAdapter(){

    }
    public DPRSummaryAdapter(ArrayList<DashDPRSummary>list,Context context){
        this.list=list;
        this.context=context;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context instead of the stored field.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dash_table_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Row 0 is the header row; data rows follow it
        if (holder.getAdapterPosition()==0)
        {
            holder.project.setText("Project");
            // The header labels are fixed literal text and do not follow the data.
            holder.monthlyPlan.setText("Sep-20");
            holder.planFtm.setText("Plan till 18-Sep");
            holder.actualFTM.setText("Actual till 18-Sep");
            holder.planYest.setText("Plan 18-Sep");
            holder.actualYest.setText("Actual 18-Sep");
            holder.planToday.setText("Plan 19-Sep");
            // The color is set only on header cells.
            holder.project.setBackgroundColor(ContextCompat.getColor(context, R.color.WIP));
            holder.monthlyPlan.setBackgroundColor(ContextCompat.getColor(context, R.color.WIP));
            holder.planFtm.setBackgroundColor(ContextCompat.getColor(context, R.color.WIP));
            holder.actualFTM.setBackgroundColor(ContextCompat.getColor(context, R.color.WIP));
            holder.planYest.setBackgroundColor(ContextCompat.getColor(context, R.color.WIP));
            holder.actualYest.setBackgroundColor(ContextCompat.getColor(context, R.color.WIP));
            holder.planToday.setBackgroundColor(ContextCompat.getColor(context, R.color.WIP));

        }
        else {

            // The offset skips the header, so position 1 reads list[0] and position list.size()
            // reads the last element.
            DashDPRSummary model=list.get(holder.getAdapterPosition()-1);

            holder.project.setText(model.getProject());
            holder.monthlyPlan.setText(model.getMonthPlan());
            holder.planFtm.setText(model.getFTMPlan());
            holder.actualFTM.setText(model.getFTMActual());
            holder.planYest.setText(model.getYesterdayPlan());
            holder.actualYest.setText(model.getYesterdayActual());
            holder.planToday.setText(model.getTodayPlan());
        }


    }

    @Override
    public int getItemCount()
    {
        // An empty list still gives one row, the header.
        return list.size()+1;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView project,monthlyPlan,planFtm,actualFTM,planYest,actualYest,planToday;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            project=itemView.findViewById(R.id.txtProject);
            monthlyPlan=itemView.findViewById(R.id.txtMonthPlan);
            planFtm=itemView.findViewById(R.id.txtFTMPlan);
            actualFTM=itemView.findViewById(R.id.txtFTMActual);
            planYest=itemView.findViewById(R.id.txtLastDayPlan);
            actualYest=itemView.findViewById(R.id.txtLastDayActual);
            planToday=itemView.findViewById(R.id.txtTodayPlan);


            // The tag lets code holding the row view get back this holder.
            itemView.setTag(this);



        }
    }

}
