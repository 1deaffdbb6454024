/*
 * Binds a list of MsrGrandParentModel groups, each shown as a heading over a nested RecyclerView.
 * That RecyclerView's rows come from a MsrParentAdapter built for the group's parent models. It
 * forms the outer level of a three-level list: group, then parent section, then child items.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.MsrGrandParentModel;
import com.nortavex.R;

import java.util.ArrayList;
import java.util.List;

public class MsrParentGrandAdapter extends RecyclerView.Adapter<MsrParentGrandAdapter.ViewHolder> {

    Context context;
    /**
     * Reassigned on every bind, so it holds only the adapter of the row bound last.
     */
    MsrParentAdapter msrParentAdapter;
    ArrayList<MsrGrandParentModel> msrGrandParentModelList;

    public MsrParentGrandAdapter() {
    }

    /**
     * Stores the passed ArrayList itself, so callers and both getters share the same list.
     */
    public MsrParentGrandAdapter(Context context, ArrayList<MsrGrandParentModel> msrGrandParentModels) {
        this.context = context;
        this.msrGrandParentModelList = msrGrandParentModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_msr_grandparent, viewGroup, false));
    }

    public List<MsrGrandParentModel> getArrayListData() {
        return this.msrGrandParentModelList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.heading.setText(msrGrandParentModelList.get(position).getName());

        // Logs each bound name at error level on every bind, including rebinds during scrolling.
        Log.e("MsrParentGrandAdapter", "name=" + msrGrandParentModelList.get(position).getName());

        // Only non-empty parent lists get an adapter; an empty one clears any adapter left
        // on a recycled holder.
        if (msrGrandParentModelList.get(position).getMsrParentModels().size() > 0) {
            msrParentAdapter = new MsrParentAdapter(context, msrGrandParentModelList.get(position).getMsrParentModels());
            viewHolder.recycler_view.setAdapter(msrParentAdapter);
        } else {
            viewHolder.recycler_view.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return msrGrandParentModelList.size();
    }

    /**
     * Returns the same list as getArrayListData.
     */
    public List<MsrGrandParentModel> getAuditGrpModelList() {
        return this.msrGrandParentModelList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler_view;
        TextView heading;

        public ViewHolder(View view) {
            super(view);

            recycler_view = view.findViewById(R.id.recycler_view);
            // Each holder gets its own LinearLayoutManager, because a layout manager serves only
            // one RecyclerView. Disabling nested scrolling lets the inner list scroll along with
            // the outer list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recycler_view.setLayoutManager(linearLayoutManager);
            recycler_view.setNestedScrollingEnabled(false);
            heading = view.findViewById(R.id.heading);
        }
    }
}
