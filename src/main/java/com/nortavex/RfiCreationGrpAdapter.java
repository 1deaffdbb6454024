/*
 * Shows inspection groups, each a heading over a vertical list of its questions drawn by
 * RfiCreationChildAdapter. The child adapters edit the question models in place, so getItems gives
 * callers the same group list holding every answer entered so far. The two constructors differ
 * only in which header adapter they keep, and the other one stays null.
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

public class RfiCreationGrpAdapter extends RecyclerView.Adapter<RfiCreationGrpAdapter.MyViewHolder> {

    Context context;
    /**
     * Each holder reads this only once, in its constructor, so it must be set before rows are
     * created for those rows to get it.
     */
    public View.OnClickListener onClickListener;
    ArrayList<InspectionGrpModel> list;
    RfiCreationHeaderAdapter rfiCreationHeaderAdapter;
    int groupPos;
    double p;
    RfiRequestorHeaderAdapter rfiRequestorHeaderAdapter;
    String create_or_view;

    public RfiCreationGrpAdapter(Context context, ArrayList<InspectionGrpModel> list,int groupPos, RfiCreationHeaderAdapter rfiCreationHeaderAdapter,String create_or_view) {
        this.context = context;
        this.list = list;
        this.groupPos = groupPos;
        this.rfiCreationHeaderAdapter = rfiCreationHeaderAdapter;
        this.create_or_view=create_or_view;
    }

    public RfiCreationGrpAdapter(Context context, ArrayList<InspectionGrpModel> list,int groupPos, RfiRequestorHeaderAdapter rfiRequestorHeaderAdapter,String create_or_view) {
        this.context = context;
        this.list = list;
        this.groupPos = groupPos;
        this.rfiRequestorHeaderAdapter = rfiRequestorHeaderAdapter;
        this.create_or_view=create_or_view;
    }

    @Override
    public RfiCreationGrpAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_work_permit_grp, parent, false);
        return new RfiCreationGrpAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RfiCreationGrpAdapter.MyViewHolder holder, final int position) {
        holder.heading.setText(list.get(position).getHeading());
        // With nested scrolling off, the inner list moves with the outer one and does not scroll
        // by itself.
        holder.mRecyclerView.setNestedScrollingEnabled(false);
        // Every bind builds a new child adapter, so a recycled row never keeps another group's
        // questions.
        RfiCreationChildAdapter mrRecyclerViewAdapter = new RfiCreationChildAdapter(context, list.get(position).getArrayList());
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.mRecyclerView.setAdapter(mrRecyclerViewAdapter);
        holder.mRecyclerView.setHasFixedSize(true);
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<InspectionGrpModel> getItems(){
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView heading;
        RecyclerView mRecyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.heading);
            mRecyclerView = itemView.findViewById(R.id.recycler_view);
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

}
