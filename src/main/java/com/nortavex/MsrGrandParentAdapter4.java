/*
 * A RecyclerView adapter for the top-level parts of the tree. Each row shows the part name and a
 * vertical nested list of its headers, filled by a new MsrParentAdapter. The list given to the
 * constructor is kept by reference, read for each bind and count, and returned by
 * getArrayListData.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Adapter.MsrParentAdapter;
import com.nortavex.Models.MsrGrandParentModel;

import java.util.List;

public class MsrGrandParentAdapter4 extends RecyclerView.Adapter<MsrGrandParentAdapter4.ViewHolder> {
    Context context;
    MsrParentAdapter msrParentAdapter;
    List<MsrGrandParentModel> msrGrandParentModelListModelList;

    /**
     * Leaves context and the list null; rows can only be created and counted after the
     * two-argument constructor sets them.
     */
    public MsrGrandParentAdapter4() {
    }

    public MsrGrandParentAdapter4(Context context, List<MsrGrandParentModel> msrGrandParentModelListModelList) {
        this.context = context;
        this.msrGrandParentModelListModelList = msrGrandParentModelListModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_msr_grand_parent, parent, false);
        return new ViewHolder(view);
    }

    public List<MsrGrandParentModel> getArrayListData() {
        return msrGrandParentModelListModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.heading.setText(msrGrandParentModelListModelList.get(position).getName());
        if (msrGrandParentModelListModelList.get(position).getMsrParentModels() != null) {
            // A new header adapter is created on every bind, so a recycled row always shows the
            // headers for its current position. A part with null headers shows an empty list.
            msrParentAdapter = new MsrParentAdapter(context, msrGrandParentModelListModelList.get(position).getMsrParentModels());
            holder.recycler_view.setAdapter(msrParentAdapter);
        } else {
            // Clears any adapter left from the row's previous position, so a part without headers
            // shows no stale rows.
            holder.recycler_view.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return msrGrandParentModelListModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView heading;
        RecyclerView recycler_view;
        /**
         * Each holder gets its own layout manager, since a LinearLayoutManager serves one
         * RecyclerView; it is built with the adapter's context.
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(linearLayoutManager);
            recycler_view.setNestedScrollingEnabled(false);
            heading = itemView.findViewById(R.id.heading);
        }
    }
}
