/*
 * Binds MsrParentModel sections into adapter_msr_parent rows, each with a heading and a nested
 * list drawn by MsrViewChildAdapter. Tapping a header calls expandAllViews on the hosting
 * MsrEditRequestActivity or MsrApprovalActivity, then toggles the child list and restyles the
 * header. Under any other context the activity call is skipped and only the toggle runs.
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

import com.nortavex.Models.MsrParentModel;
import com.nortavex.MsrApprovalActivity;
import com.nortavex.MsrEditRequestActivity;
import com.nortavex.R;

import java.util.List;

public class MsrParentViewAdapter extends RecyclerView.Adapter<MsrParentViewAdapter.ViewHolder> {
    Context context;
    /**
     * Overwritten on every bind; only the last bound row's child adapter is kept here, while each
     * RecyclerView holds its own.
     */
    MsrViewChildAdapter msrChildAdapter;
    List<MsrParentModel> msrParentModelList;

    public MsrParentViewAdapter() {
    }

    public MsrParentViewAdapter(Context context, List<MsrParentModel> msrParentModelList) {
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

        // An empty child list clears any previous adapter of a recycled holder.
        if (msrParentModelList.get(position).getModelArrayList().size() > 0) {
            // A new MsrViewChildAdapter wraps the model's list directly, so each bind redraws that
            // row's children from the current data.
            msrChildAdapter = new MsrViewChildAdapter(context, msrParentModelList.get(position).getModelArrayList());
            viewHolder.recycler_view.setAdapter(msrChildAdapter);
        } else {
            viewHolder.recycler_view.setAdapter(null);
        }

        // Set anew on each bind; the position captured here is the one the row had when it was
        // bound.
        viewHolder.ll_hide_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both activities are checked with instanceof, so a different host skips the
                // callback without any cast.
                if (context instanceof MsrEditRequestActivity) {
                    ((MsrEditRequestActivity) context).expandAllViews(position);

                } else if (context instanceof MsrApprovalActivity) {
                    ((MsrApprovalActivity) context).expandAllViews(position);
                }

                // Visibility is the only state. A GONE list is opened with white heading text on
                // the textColor strip, a white down arrow and the hide string as the heading's
                // tag. A visible list is closed with a white strip, textColor heading text, an up
                // arrow and the show tag.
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
        ImageView iv_down_up_arrow;
        LinearLayout ll_hide_show;
        RecyclerView recycler_view;
        TextView heading;
        CardView cardView;

        public ViewHolder(View view) {
            super(view);

            iv_down_up_arrow = view.findViewById(R.id.iv_down_up_arrow);
            ll_hide_show = view.findViewById(R.id.ll_hide_show);
            recycler_view = view.findViewById(R.id.recycler_view);
            cardView = view.findViewById(R.id.card_view);
            // Each holder gets its own LinearLayoutManager, since a layout manager belongs to one
            // RecyclerView. Nested scrolling is turned off so the child list scrolls with the
            // outer list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recycler_view.setLayoutManager(linearLayoutManager);
            recycler_view.setNestedScrollingEnabled(false);
            heading = view.findViewById(R.id.heading);
        }

    }
}
