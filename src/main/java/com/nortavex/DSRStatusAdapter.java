/*
 * Binds report models to status rows: program name, creation date shown as dd-MM-yyyy, incident
 * type, TBT participation, and a total worker count. Rows whose status is "32" are highlighted.
 * Each view holder caches its views and the row's original background, tags itself on its item
 * view and attaches the listener given to the constructor. The listener must therefore be set
 * before any holder is created, which the constructor guarantees. updateList swaps in a new list
 * and redraws every row.
 */
package com.nortavex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.List;

public class DSRStatusAdapter extends RecyclerView.Adapter<DSRStatusAdapter.MyViewHolder> {
    Context context;
    List<DsrModel> list;
    /**
     * Shared by all rows and attached once per holder when the holder is created.
     */
    public View.OnClickListener onClickListener;

    public DSRStatusAdapter(Context context, List<DsrModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_dsr_status, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.project_txt.setText(list.get(position).getProgram_name());
        try {
            // Keeps only the date. On a ParseException the text is not set, so a recycled row
            // keeps the date from the row it showed before.
            holder.date_txt.setText(Constants.convertDateFormat(list.get(position).getCreated_date(), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Status "32" highlights the row. Other statuses restore the layout's original background.
        // A null status throws.
        if (list.get(position).getStatus().equalsIgnoreCase("32")){
            holder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.yellow_light));
        } else {
            holder.linearLayout.setBackground(holder.defaultBackground);
        }

        holder.incident_type_txt.setText(list.get(position).getIncident_type());
        holder.tbt_percent_txt.setText(list.get(position).getPerc_of_tbt_participation());

        // Needs both counts present and non-empty. For example, staff "12" plus workers "30" shows
        // 42, and if either is missing the cell shows "0". Non-numeric text throws
        // NumberFormatException, which is not caught here.
        if (list.get(position).getManpower_of_staffs() != null && !list.get(position).getManpower_of_staffs().isEmpty()
                && list.get(position).getWorkers_at_site() != null && !list.get(position).getWorkers_at_site().isEmpty()) {
            int countman = Integer.parseInt(list.get(position).getManpower_of_staffs()) + Integer.parseInt(list.get(position).getWorkers_at_site());
            holder.total_worker_count_txt.setText(String.valueOf(countman));
            Log.e("test count", "countman: " + countman);
        }else {
            holder.total_worker_count_txt.setText("0");
        }
    }

    @Override
    public int getItemCount() {
         return list.size();
    }

    /**
     * Keeps the caller's list itself and redraws every row, because no finer change notification
     * is sent.
     */
    public void updateList(List<DsrModel> list) {
        this.list = list;
        this.notifyDataSetChanged();

    }

    public DsrModel getItem(int i) {
        return list.get(i);

    }

    double p;
    public int getPercentCompletion() {
        return (int) p;
    }


    /**
     * An inner class so its constructor can reach the adapter's onClickListener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView project_txt;
        TextView date_txt;
        TextView incident_type_txt;
        TextView total_worker_count_txt;
        TextView tbt_percent_txt;
        LinearLayout linearLayout;
        Drawable defaultBackground;
        CardView secStatus_card;
        ProgressBar activityProgressBar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            project_txt = itemView.findViewById(R.id.project_txt);
            date_txt = itemView.findViewById(R.id.date_txt);
            incident_type_txt = itemView.findViewById(R.id.incident_type_txt);
            total_worker_count_txt = itemView.findViewById(R.id.total_worker_count_txt);
            tbt_percent_txt = itemView.findViewById(R.id.tbt_percent_txt);
            linearLayout =  itemView.findViewById(R.id.ll_color);
            // Captured when the holder is created, before any binding, so it is the layout's own
            // background and can be restored once a highlighted holder is recycled.
            defaultBackground = linearLayout.getBackground();

            // The activity's click listener reads this tag back to find the tapped row.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
