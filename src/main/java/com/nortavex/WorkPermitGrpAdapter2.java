/*
 * Same group-list adapter as WorkPermitGrpAdapter, but each nested list uses a MyAdapter562 and
 * every bind writes a log line. It still takes WorkPermitGrpModel groups. mAdapter holds only the
 * child adapter from the latest bind, so getChildAdapter and ert describe whichever row bound
 * last.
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

public class WorkPermitGrpAdapter2 extends RecyclerView.Adapter<WorkPermitGrpAdapter2.MyViewHolder> {
    /**
     * Captured when each holder is built, so assigning it after rows exist has no effect on them.
     */
    public View.OnClickListener onClickListener;
    Context context;
    ArrayList<WorkPermitGrpModel> list;

    /**
     * Null until the first bind; replaced on every onBindViewHolder call.
     */
    MyAdapter562 mAdapter=null;
    double p;

    public WorkPermitGrpAdapter2(Context context, ArrayList<WorkPermitGrpModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public WorkPermitGrpAdapter2.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_work_permit_grp, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.heading.setText(list.get(position).getHeading());

            // The inner list does not scroll separately and moves with the outer list.
            holder.mRecyclerView.setNestedScrollingEnabled(false);
        // Each bind creates a new child adapter from the group's list, so a rebound row drops its
        // old one.
        mAdapter = new MyAdapter562(context, list.get(position).getArrayList());
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.mRecyclerView.setAdapter(mAdapter);
        holder.mRecyclerView.setHasFixedSize(true);
        // Logs on every bind, including rebinds while scrolling.
        Log.e("adapter2","calling adapter2" );
    }
    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<WorkPermitGrpModel> getItems(){
        return list;
    }
    public MyAdapter562 getChildAdapter(){
        return mAdapter;
    }

    /**
     * Requires at least one bind first, since mAdapter starts null.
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
            // The holder is stored on its view so a click handler can read it back with getTag.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

}
