/*
 * Lists the groups of one checklist, each with a heading and its own nested RecyclerView of
 * questions handled by RfiInspectorChildAdapter. It sits between RfiInspectorHeaderAdapter, which
 * creates one of these per checklist row, and the child adapter, which it creates per group.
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

public class RfiInspectorGrpAdapter extends RecyclerView.Adapter<RfiInspectorGrpAdapter.MyViewHolder> {

    double progress;

    Context context;
    ArrayList<InspectionGrpModel> list;
    public View.OnClickListener onClickListener;

    public RfiInspectorGrpAdapter(Context context, ArrayList<InspectionGrpModel> list, int position, RfiInspectorHeaderAdapter mEventListner, String create_or_view) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_work_permit_grp, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        holder.heading.setText(list.get(i).getHeading());
        holder.mRecyclerView.setNestedScrollingEnabled(false);
        // A new child adapter and layout manager are built on every bind, so any state in the
        // previous child adapter is dropped when a holder is reused; the question data itself
        // lives in the group's list.
        RfiInspectorChildAdapter mAdapter = new RfiInspectorChildAdapter(context, list.get(i).getArrayList());
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.mRecyclerView.setAdapter(mAdapter);
        holder.mRecyclerView.setHasFixedSize(true);

    }

    public ArrayList<InspectionGrpModel> getItems() {
        return this.list;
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

            heading = (TextView) itemView.findViewById(R.id.heading);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);

            itemView.setTag(this);
            // onClickListener is read here, so it only reaches holders created after it is
            // assigned.
            itemView.setOnClickListener(onClickListener);

        }
    }
}
