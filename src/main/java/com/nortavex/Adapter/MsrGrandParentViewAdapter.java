/*
 * Shows a list of MsrGrandParentModel groups, each row a heading above a nested RecyclerView of
 * that group's parent entries. Every bind builds a fresh MsrParentViewAdapter for the row's list
 * and sets it on the holder's inner list. The nested rows are therefore rebuilt from the model
 * each time the outer row is bound.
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

public class MsrGrandParentViewAdapter extends RecyclerView.Adapter<MsrGrandParentViewAdapter.ViewHolder> {
    Context context;
    List<MsrGrandParentModel> msrGrandParentModelListModelList;


    /**
     * Keeps only the adapter made by the latest bind. Earlier rows' adapters stay referenced by
     * their own inner RecyclerViews.
     */
    MsrParentViewAdapter msrParentAdapter;


    public MsrGrandParentViewAdapter() {}

    public MsrGrandParentViewAdapter(Context context, List<MsrGrandParentModel> msrGrandParentModelListModelList) {
        this.context=context;
        this.msrGrandParentModelListModelList = msrGrandParentModelListModelList;

    }

    @Override
    public MsrGrandParentViewAdapter.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from (context).inflate (R.layout.adapter_msr_grand_parent, parent, false);

        return new MsrGrandParentViewAdapter.ViewHolder (itemView);

    }

    public List<MsrGrandParentModel> getArrayListData() {
        return msrGrandParentModelListModelList;

    }

    @Override
    public void onBindViewHolder (final MsrGrandParentViewAdapter.ViewHolder viewholder, int position) {

        viewholder.heading.setText (msrGrandParentModelListModelList.get (position).getName ());
        // Rows with null parent models get no adapter, so a recycled holder shows no nested list.
        if (msrGrandParentModelListModelList.get (position).getMsrParentModels() != null) {

            msrParentAdapter = new MsrParentViewAdapter (context,msrGrandParentModelListModelList.get (position).getMsrParentModels());
            viewholder.recycler_view.setAdapter (msrParentAdapter);
        } else {
            viewholder.recycler_view.setAdapter (null);
        }


    }

    @Override
    public int getItemCount () {
        return msrGrandParentModelListModelList.size ();
    }


    public class ViewHolder extends RecyclerView.ViewHolder  {
        public LinearLayoutManager linearLayoutManager;
        public RecyclerView recycler_view;

        TextView heading;
        public ViewHolder (View view) {
            super (view);
            // Each holder needs its own layout manager, because RecyclerView does not allow one
            // manager on two lists at once. Nested scrolling is turned off so the inner list moves
            // with the outer one instead of scrolling by itself.
            linearLayoutManager = new LinearLayoutManager (context);
            recycler_view = view.findViewById (R.id.recycler_view);
            recycler_view.setLayoutManager (linearLayoutManager);
            recycler_view.setNestedScrollingEnabled(false);
            heading = view.findViewById (R.id.heading);
        }
    }

}
