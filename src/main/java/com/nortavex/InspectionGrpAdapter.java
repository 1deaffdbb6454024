/*
 * Shows a list of InspectionGrpModel groups, each row holding the group's heading above a nested
 * vertical list of that group's child items. For each group, onBindViewHolder passes the child
 * list and the shared InspectionCountListener to a new InspectionChildAdapter, so every child row
 * reports through the listener this adapter received. Each holder attaches onClickListener when it
 * is built, so that field must be assigned before rows are first created.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class InspectionGrpAdapter extends RecyclerView.Adapter<InspectionGrpAdapter.MyViewHolder> {

    ArrayList<InspectionGrpModel> list;
    Context context;
    double p;
    InspectionCountListener inspectionCountListener;

    public InspectionGrpAdapter(Context context, ArrayList<InspectionGrpModel> list, InspectionCountListener inspectionCountListener) {
        this.context = context;
        this.list = list;
        this.inspectionCountListener = inspectionCountListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_work_permit_grp, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.heading.setText(list.get(position).getHeading());
        // The inner list does not take part in nested scrolling with the outer list.
        holder.mRecyclerView.setNestedScrollingEnabled(false);
        // A new child adapter is built on every bind, so a recycled row never keeps the previous
        // group's items.
        InspectionChildAdapter inspectionChildAdapter = new InspectionChildAdapter(context, list.get(position).getArrayList(),inspectionCountListener);
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.mRecyclerView.setAdapter(inspectionChildAdapter);

        holder.mRecyclerView.setHasFixedSize(true);

    }

    /**
     * Returns the adapter's own list, not a copy; after changing it, call one of the notify
     * methods before the rows update.
     */
    public ArrayList<InspectionGrpModel> getItems() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public View.OnClickListener onClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RecyclerView mRecyclerView;
        TextView heading;

        public MyViewHolder(View itemView) {
            super(itemView);

            heading = itemView.findViewById(R.id.heading);
            mRecyclerView = itemView.findViewById(R.id.recycler_view);

            // Tagging the row view with its holder lets the click listener get the holder back
            // from the clicked view.
            itemView.setTag(this);
            // onClickListener is read here, when the holder is built; assigning it later does not
            // reach holders that already exist.
            itemView.setOnClickListener(onClickListener);
        }
    }
}
