/*
 * Renders a list of MsrGrandParentModel groups, each as an HTML heading above a nested vertical
 * RecyclerView that MsrParentAdapter fills from the group's parent models. Each bind builds a new
 * child adapter, and the msrParentAdapter field holds only the most recently bound one. getItems
 * hands out the list the adapter draws from.
 */
package com;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Adapter.MsrParentAdapter;
import com.nortavex.MSRGrpModel;
import com.nortavex.Models.MsrGrandParentModel;
import com.nortavex.R;

import java.util.ArrayList;
import java.util.List;

public class MsrGrpParentAdapter extends RecyclerView.Adapter<MsrGrpParentAdapter.MyViewHolder> {

    Context context;
    List<MsrGrandParentModel> list;
    double percentCompletion;
    public View.OnClickListener onClickListener;
    MsrParentAdapter msrParentAdapter;

    public MsrGrpParentAdapter(Context context, List<MsrGrandParentModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MsrGrpParentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_msr_parent_grp, parent, false);
        return new MsrGrpParentAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MsrGrpParentAdapter.MyViewHolder holder, int position) {

        // Group names are parsed as HTML, so markup in them is rendered rather than shown as text.
        holder.heading.setText(Html.fromHtml(list.get(position).getName()));

        // Turning off nested scrolling lets the inner list move with the outer one instead of
        // scrolling on its own.
        holder.mRecyclerView.setNestedScrollingEnabled(false);
        // A new child adapter per bind means a recycled holder shows the current group's rows, not
        // the previous group's.
        msrParentAdapter = new MsrParentAdapter(context, list.get(position).getMsrParentModels());
        holder.mRecyclerView.setAdapter(msrParentAdapter);
    }

    public void updateList(ArrayList<MSRGrpModel> tempArray) {

    }

    /**
     * Returns the same list the adapter draws from, not a copy.
     */
    public List<MsrGrandParentModel> getItems() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView heading;
        RecyclerView mRecyclerView;

        public MyViewHolder(View view) {
            super(view);

            heading = view.findViewById(R.id.heading);
            mRecyclerView = view.findViewById(R.id.recycler_view);
            // The layout manager is set once per holder and reused on every rebind.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setHasFixedSize(true);

            view.setTag(this);
            view.setOnClickListener(onClickListener);


        }
    }
}
