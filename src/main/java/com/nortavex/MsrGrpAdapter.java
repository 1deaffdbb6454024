/*
 * A RecyclerView adapter for a list of groups. Each row shows a group name rendered from HTML and
 * a nested vertical list that a tap on the row's toggle area shows or hides. Each toggle swaps the
 * arrow icon and writes the matching show/hide string into the heading's tag. Row clicks go to the
 * public onClickListener, which finds the row's holder through the item view's tag.
 */
package com.nortavex;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MsrGrpAdapter extends RecyclerView.Adapter<MsrGrpAdapter.MyViewHolder> {

    Context context;
    List<MSRGrpModel> list;
    /**
     * Read when each holder is built, so it must be assigned before rows are created; rows built
     * earlier keep the earlier listener.
     */
    public View.OnClickListener onClickListener;
    double p;

    public MsrGrpAdapter(Context context, List<MSRGrpModel> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_msr_group, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Html.fromHtml turns markup in the group name into styled text, so a name such as
        // "<b>Fire</b>" shows in bold.
        holder.heading.setText(Html.fromHtml(list.get(position).getMsr_grp_name()));

        // The listener is set again on every bind so it acts on this holder. Each tap reads the
        // list's current visibility: GONE becomes VISIBLE with the hide tag and the down arrow,
        // and anything else becomes GONE with the show tag and the up arrow.
        holder.ll_hide_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.mRecyclerView.getVisibility() == View.GONE) {
                    holder.mRecyclerView.setVisibility(View.VISIBLE);
                    holder.heading.setTag(context.getResources().getString(R.string.hide));
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_arrow_new));
                } else {
                    holder.mRecyclerView.setVisibility(View.GONE);
                    holder.heading.setTag(context.getResources().getString(R.string.show));
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow_new));
                }
            }
        });
        holder.mRecyclerView.setNestedScrollingEnabled(false);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView heading;
        RecyclerView mRecyclerView;
        LinearLayout ll_hide_show;
        ImageView iv_down_up_arrow;

        public MyViewHolder(View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.heading);

            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            // The nested list is vertical and not reversed; setHasFixedSize tells RecyclerView
            // that content changes will not change its own size.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setHasFixedSize(true);
            ll_hide_show = itemView.findViewById(R.id.ll_hide_show);
            iv_down_up_arrow = itemView.findViewById(R.id.iv_down_up_arrow);

            // Storing the holder as the view's tag lets the shared onClickListener get the clicked
            // row's holder and position from the view alone.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

}
