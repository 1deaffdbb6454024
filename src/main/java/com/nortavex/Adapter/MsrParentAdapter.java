/*
 * Binds a list of MsrParentModel sections, each shown as a heading above a nested RecyclerView
 * whose rows come from a new MsrChildAdapter. Tapping a section's header first asks the hosting
 * activity to run expandAllViews for that position: MSRCreateActivity if the context is one,
 * otherwise MSRCreateActivity2. It then flips the child list between shown and hidden and restyles
 * the header to match. The Context passed in is used for inflation, for resources and for that
 * activity call, so it must be one of those two activities.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.MSRCreateActivity;
import com.nortavex.MSRCreateActivity2;
import com.nortavex.Models.MsrParentModel;
import com.nortavex.R;

import java.util.List;

public class MsrParentAdapter extends RecyclerView.Adapter<MsrParentAdapter.ViewHolder> {

    Context context;
    /**
     * Overwritten on every bind, so it refers only to the child adapter of the row bound last;
     * each row's RecyclerView keeps its own adapter.
     */
    MsrChildAdapter msrChildAdapter;
    List<MsrParentModel> msrParentModelList;

    public MsrParentAdapter() {
    }

    /**
     * Keeps the caller's list reference, so getArrayListData returns that same list, and changes
     * made to it appear only after a notify call.
     */
    public MsrParentAdapter(Context context, List<MsrParentModel> msrParentModelList) {
        this.context = context;
        this.msrParentModelList = msrParentModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_msr_parent, viewGroup, false));
    }

    public List<MsrParentModel> getArrayListData() {
        return this.msrParentModelList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.heading.setText(msrParentModelList.get(position).getName());

        // An empty child list clears the adapter, so a recycled holder does not keep the child
        // adapter of whatever row it showed before.
        if (msrParentModelList.get(position).getModelArrayList().size() > 0) {
            // A fresh child adapter is built on each bind from the model's own list, so rebinding
            // a row rebuilds its child views.
            msrChildAdapter = new MsrChildAdapter(context, msrParentModelList.get(position).getModelArrayList());
            viewHolder.recycler_view.setAdapter(msrChildAdapter);
        } else {
            viewHolder.recycler_view.setAdapter(null);
        }

        // The listener is replaced on each bind and captures the position the row had when it was
        // bound.
        viewHolder.ll_hide_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // Any context that is not MSRCreateActivity is cast to MSRCreateActivity2, so the
               // adapter works only under one of these two.
               if (context instanceof MSRCreateActivity) {
                   ((MSRCreateActivity) context).expandAllViews(position);
               } else {
                   ((MSRCreateActivity2) context).expandAllViews(position);
               }

                // The current visibility decides the direction. A GONE list is opened with white
                // text on the textColor strip, a white down arrow and the hide string as the
                // heading's tag. A visible list is closed with the reverse colours, an up arrow
                // and the show tag.
                if (viewHolder.recycler_view.getVisibility() == View.GONE) {
                    viewHolder.recycler_view.setVisibility(View.VISIBLE);
                    viewHolder.heading.setTag(context.getResources().getString(R.string.hide));
                    viewHolder.heading.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.ll_hide_show.setBackgroundColor(context.getResources().getColor(R.color.textColor));
                    viewHolder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_arrow_new_white));
                } else {
                    viewHolder.recycler_view.setVisibility(View.GONE);
                    viewHolder.ll_hide_show.setBackgroundColor(context.getResources().getColor(R.color.white));
                    viewHolder.heading.setTextColor(context.getResources().getColor(R.color.textColor));
                    viewHolder.heading.setTag(context.getResources().getString(R.string.show));
                    viewHolder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow_new));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return msrParentModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView heading;
        RecyclerView recycler_view;
        ImageView iv_down_up_arrow;
        LinearLayout ll_hide_show;
        CardView cardView;

        public ViewHolder(View view) {
            super(view);

            iv_down_up_arrow = view.findViewById(R.id.iv_down_up_arrow);
            ll_hide_show = view.findViewById(R.id.ll_hide_show);
            recycler_view = view.findViewById(R.id.recycler_view);
            cardView = view.findViewById(R.id.card_view);
            // Each nested RecyclerView needs its own LinearLayoutManager, because one manager
            // can't serve two RecyclerViews. Nested scrolling is off so the inner list moves with
            // the outer one instead of scrolling by itself.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recycler_view.setLayoutManager(linearLayoutManager);
            recycler_view.setNestedScrollingEnabled(false);
            heading = view.findViewById(R.id.heading);
        }

    }
}
