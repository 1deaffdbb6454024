/*
 * Shows a list of named groups as cards, each holding a nested vertical list of its child entries
 * built by a MsrViewChildAdapter. Tapping a group's header first tells the hosting
 * MSRCreateActivity which position was tapped, then toggles that group's nested list between shown
 * and hidden, swapping header colours, tag and arrow icon. The click handler casts the context to
 * MSRCreateActivity, so the context passed in must be that activity. The group list is kept by
 * reference and read on every bind.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.MSRCreateActivity;
import com.nortavex.Models.MsrParentModel;
import com.nortavex.R;

import java.util.List;

public class MsrViewParentAdapter extends RecyclerView.Adapter<MsrViewParentAdapter.ViewHolder> {
    /**
     * Holds only the child adapter made most recently; each bind of a non-empty group replaces it.
     */
    MsrViewChildAdapter msrChildAdapter;
    Context context;
    List<MsrParentModel> msrParentModelList;

    public MsrViewParentAdapter(Context context, List<MsrParentModel> msrParentModelList) {
        this.context = context;
        this.msrParentModelList = msrParentModelList;


    }

    public MsrViewParentAdapter() {

    }

    @NonNull
    @Override
    public MsrViewParentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated through the stored context, so resources and theme come from the
        // constructor's context, not from the parent.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_msr_parent, parent, false));
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes show on the next bind.
     */
    public List<MsrParentModel> getArrayListData() {
        return msrParentModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull MsrViewParentAdapter.ViewHolder holder, int position) {

        holder.heading.setText(msrParentModelList.get(position).getName());

        // An empty child list clears the inner adapter so a recycled holder shows no children
        // from another group.
        if(msrParentModelList.get(position).getModelArrayList().size()>0){
            // A fresh child adapter is built on every bind, so the nested rows always reflect the
            // group's current child list.
            msrChildAdapter=new MsrViewChildAdapter(context,msrParentModelList.get(position).getModelArrayList());
            holder.recycler_view.setAdapter(msrChildAdapter);
        } else {
            holder.recycler_view.setAdapter(null);
        }


        // Expanded or collapsed state is read from and kept on the holder's own views, not in the
        // model, and this method does not reset it, so a recycled holder keeps the visibility its
        // last group had.
        holder.ll_hide_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MSRCreateActivity) context).expandAllViews(position);

                if (holder.recycler_view.getVisibility() == View.GONE) {
                    holder.recycler_view.setVisibility(View.VISIBLE);
                    // The tag records the hide string while the list is open and the show string
                    // while it is closed, so other code can read the header's state from the view.
                    holder.heading.setTag(context.getResources().getString(R.string.hide));
                    holder.heading.setTextColor(context.getResources().getColor(R.color.white));
                    holder.ll_hide_show.setBackgroundColor(context.getResources().getColor(R.color.textColor));
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_arrow_new_white));
                } else {
                    holder.recycler_view.setVisibility(View.GONE);
                    holder.ll_hide_show.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.heading.setTextColor(context.getResources().getColor(R.color.textColor));
                    holder.heading.setTag(context.getResources().getString(R.string.show));
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow_new));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return msrParentModelList.size();
    }


    /**
     * Non-static so the constructor can use the adapter's context for the nested layout manager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_hide_show;
        ImageView iv_down_up_arrow;
        RecyclerView recycler_view;
        TextView heading;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_down_up_arrow = itemView.findViewById(R.id.iv_down_up_arrow);
            ll_hide_show = itemView.findViewById(R.id.ll_hide_show);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            cardView = itemView.findViewById(R.id.card_view);

            // Each nested list gets its own vertical layout manager; with nested scrolling off,
            // scroll gestures go to the outer list instead of the inner one.
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            recycler_view.setNestedScrollingEnabled(false);

            heading = itemView.findViewById(R.id.heading);
        }
    }
}
