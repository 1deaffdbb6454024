/*
 * Binds a list of DashProgressModel items to rows inflated from dashboard_progress_summary_layout,
 * showing each item's tower and location in two text views.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.DashProgressModel;

import java.util.List;

public class DashboardProgressAdapter extends RecyclerView.Adapter<DashboardProgressAdapter.ViewHolder> {

    Context context;
    List<DashProgressModel> list;

    /**
     * Keeps the caller's list itself, so later changes to that list reach the screen only after
     * the adapter is notified of them.
     */
    public DashboardProgressAdapter(Context context, List<DashProgressModel> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.dashboard_progress_summary_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Each bind reads the item at the adapter position; the location goes into the view named
        // floor.
        DashProgressModel item = list.get(position);

        holder.tower.setText(item.getTower());
        holder.floor.setText(item.getLocation());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tower,floor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tower = itemView.findViewById(R.id.tower_txt);
            floor = itemView.findViewById(R.id.floor_txt);

        }
    }

}
