/*
 * Renders a list of WorkPermitGrpModel groups, each row showing a heading over a nested vertical
 * list. Each bind creates a fresh MyAdapter56 from that group's child list and also stores it in
 * mAdapter. mAdapter therefore always points to the most recently bound row, not a chosen one, and
 * getChildAdapter and ert reflect whichever row bound last.
 */
package com.nortavex;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class WorkPermitGrpAdapter extends RecyclerView.Adapter<WorkPermitGrpAdapter.MyViewHolder> {
    /**
     * Read in each MyViewHolder constructor, so it must be assigned before the first rows are
     * created; later assignments do not reach existing holders.
     */
    public View.OnClickListener onClickListener;
    Context context;
    ArrayList<WorkPermitGrpModel> list;

    /**
     * Stays null until the first onBindViewHolder call, and each later bind overwrites it.
     */
    MyAdapter56 mAdapter=null;
    double p;

    public WorkPermitGrpAdapter(Context context, ArrayList<WorkPermitGrpModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public WorkPermitGrpAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_work_permit_grp, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.heading.setText(list.get(position).getHeading());

            // Disabling nested scrolling lets the inner list move with the outer one instead of
            // scrolling on its own.
            holder.mRecyclerView.setNestedScrollingEnabled(false);
        // A recycled row gets a new child adapter on every rebind, replacing the previous one.
        mAdapter = new MyAdapter56(context, list.get(position).getArrayList());
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.mRecyclerView.setAdapter(mAdapter);
        holder.mRecyclerView.setHasFixedSize(true);

    }
    /**
     * Returns the adapter's own list, so edits made through it change what the rows show.
     */
    public ArrayList<WorkPermitGrpModel> getItems(){
        return list;
    }
    public MyAdapter56 getChildAdapter(){
        return mAdapter;
    }

    /**
     * Logs the child count of the last-bound row; calling it before any bind dereferences a null
     * mAdapter.
     */
    public void ert(){
        Log.e("zxc","qwe="+mAdapter.getItemCount());

        mAdapter.getItemCount();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView heading;
        RecyclerView mRecyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            heading = (TextView) itemView.findViewById(R.id.heading);

            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            // Tagging the row view with its holder lets the click listener get the holder back
            // from the clicked view.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

}
