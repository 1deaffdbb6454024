/*
 * Shows one expandable row per CheckListModel. Each row prints the item's name and nests a
 * vertical RecyclerView that RfiCreationGrpAdapter fills from that item's inspection groups.
 * Tapping a row's toggle area first asks the hosting RFIRequesterActivity to expand views for that
 * position, then flips the nested list between shown and hidden and swaps the arrow icon. Every
 * nested adapter receives this adapter and the create-or-view mode string.
 */
package com.nortavex;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RfiRequestorHeaderAdapter extends RecyclerView.Adapter<RfiRequestorHeaderAdapter.MyViewHolder> {
    Context context;
    double p;
    /**
     * Read only in the MyViewHolder constructor, so it must be assigned before rows are first
     * created. Assigning it later does not reach holders that already exist.
     */
    public View.OnClickListener onClickListener;
    ArrayList<CheckListModel> list;
    /**
     * Replaced on every bind, so it always refers to the group adapter of the row bound most
     * recently, not to any particular row.
     */
    RfiCreationGrpAdapter mAdapter = null;
    /**
     * Passed unchanged to every nested group adapter, together with this adapter as parent.
     */
    String create_or_view = "";

    /**
     * Returns the backing list itself, so edits to it change what this adapter shows after the
     * next notify call.
     */
    public ArrayList<CheckListModel> getItems() {
        return list;
    }

    public RfiRequestorHeaderAdapter(Context context, ArrayList<CheckListModel> list, String create_or_view) {
        this.context = context;
        this.list = list;
        this.create_or_view = create_or_view;

    }

    /**
     * Logs the item count of whichever group adapter was created by the latest bind.
     */
    public void ert() {
        Log.e("zxc", "qwe=" + mAdapter.getItemCount());
        mAdapter.getItemCount();
    }

    @Override
    public RfiRequestorHeaderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RfiRequestorHeaderAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_rfi_creation_header, parent, false));
    }

    @Override
    public void onBindViewHolder(RfiRequestorHeaderAdapter.MyViewHolder holder, int position) {
        holder.heading.setText(list.get(position).getName());

        holder.ll_hide_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RFIRequesterActivity) context).expandAllViews(position);
                // The toggle state lives only in the view: GONE becomes VISIBLE and anything else
                // becomes GONE. The heading tag is set to the hide or show string and the arrow
                // drawable is swapped to match.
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

        // A fresh group adapter is built on every bind from this row's inspection groups, with the
        // row position and this adapter passed in.
        mAdapter = new RfiCreationGrpAdapter(context, list.get(position).getInspectionGrpModelArrayList(), position, this, this.create_or_view);
        holder.mRecyclerView.setAdapter(mAdapter);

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
            heading = (TextView) itemView.findViewById(R.id.heading);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            // Layout manager, fixed size and disabled nested scrolling are set once per holder
            // here, because a RecyclerView keeps these settings across rebinds.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            ll_hide_show = itemView.findViewById(R.id.ll_hide_show);
            iv_down_up_arrow = itemView.findViewById(R.id.iv_down_up_arrow);
            // Storing the holder as the row's tag lets a shared click listener get the holder back
            // from the clicked view.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);

        }
    }


}
