/*
 * Forms the outer level of a nested list by binding MsrGrandParentModel groups. Each group shows a
 * heading above a RecyclerView filled by a MsrViewParentAdapter built from that group's parent
 * models.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.MsrGrandParentModel;
import com.nortavex.R;

import java.util.List;

public class MsrViewGrandParentAdapter extends RecyclerView.Adapter<MsrViewGrandParentAdapter.ViewHolder> {

    Context context;
    /**
     * Reassigned at every bind, so it refers only to the adapter of the row bound last.
     */
    MsrViewParentAdapter msrParentAdapter;
    List<MsrGrandParentModel> msrGrandParentModelListModelList;

    public MsrViewGrandParentAdapter() {
    }

    public MsrViewGrandParentAdapter(Context context, List<MsrGrandParentModel> msrGrandParentModelListModelList) {
        this.context = context;
        this.msrGrandParentModelListModelList = msrGrandParentModelListModelList;
    }


    @Override
    public MsrViewGrandParentAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MsrViewGrandParentAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_msr_grand_parent, viewGroup, false));
    }


    public List<MsrGrandParentModel> getArrayListData() {
        return this.msrGrandParentModelListModelList;
    }

    @Override
    public void onBindViewHolder(final MsrViewGrandParentAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.heading.setText(msrGrandParentModelListModelList.get(position).getName());

        // Only a null parent list is skipped; an empty list still gets an adapter.
        if (msrGrandParentModelListModelList.get(position).getMsrParentModels() != null) {
            msrParentAdapter = new MsrViewParentAdapter(context, msrGrandParentModelListModelList.get(position).getMsrParentModels());
            viewHolder.recycler_view.setAdapter(msrParentAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return msrGrandParentModelListModelList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler_view;
        TextView heading;
        /**
         * Initialised as a field when the holder is built, so each holder and its RecyclerView get
         * a separate LinearLayoutManager. It reads the outer adapter's context, which the
         * constructor must already have set.
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        public ViewHolder(View view) {
            super(view);

            recycler_view = view.findViewById(R.id.recycler_view);

            recycler_view.setLayoutManager(linearLayoutManager);
            // Nested scrolling is off so the inner list moves with the outer list rather than
            // scrolling on its own.
            recycler_view.setNestedScrollingEnabled(false);
            heading = view.findViewById(R.id.heading);
        }


    }
}
