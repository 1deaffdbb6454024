/*
 * Binds a list of DashQtyModel items to rows inflated from dashboard_qty_summary_layout, putting
 * the getWbsName value in one text view and the quantity with its unit in the other.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.DashQtyModel;

import java.util.List;

public class DashboardQtySummaryAdapter extends RecyclerView.Adapter<DashboardQtySummaryAdapter.ViewHolder> {

    Context context;
    List<DashQtyModel> list;

    /**
     * Keeps the caller's list by reference; getItemCount reads its current size each time.
     */
    public DashboardQtySummaryAdapter(Context context, List<DashQtyModel> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.dashboard_qty_summary_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        DashQtyModel item = list.get(position);

        holder.name.setText(item.getWbsName());
        // Quantity and unit are joined with one space; for example, qty 12.5 and unit m3 display
        // as "12.5 m3".
        holder.qty.setText(item.getQty() + " " + item.getUnit());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the two text views; in this layout the ids tower_txt and floor_txt hold the name and
     * the quantity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView name,qty;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.tower_txt);
            qty = itemView.findViewById(R.id.floor_txt);

        }
    }

}
