/*
 * Shows the checklist headers of the inspector screen, each with a heading, a tappable bar and an
 * arrow, above a nested list of groups. It forms the top of a three-level nesting: each bind
 * creates a RfiInspectorGrpAdapter for that checklist's groups, which in turn creates a
 * RfiInspectorChildAdapter for each group's questions. Tapping the bar calls expandAllViews on the
 * hosting RFIInspectorActvity before flipping the inner list's visibility.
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

public class RfiInspectorHeaderAdapter extends RecyclerView.Adapter<RfiInspectorHeaderAdapter.MyViewHolder> {

    double progress;
    /**
     * Refers only to the group adapter from the latest bind, null before any row is bound.
     */
    RfiInspectorGrpAdapter mAdapter = null;
    Context context;
    ArrayList<CheckListModel> list;
    public View.OnClickListener onClickListener;
    String create_or_view;


    public RfiInspectorHeaderAdapter(Context context, ArrayList<CheckListModel> list,String create_or_view) {
        this.context = context;
        this.list = list;
        this.create_or_view=create_or_view;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the same row layout as the creation header adapter, so both depend on the same
        // view ids.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_rfi_creation_header, parent, false));
    }

    public ArrayList<CheckListModel> getItems() {
        return this.list;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.heading.setText(list.get(position).getName());

        holder.ll_hide_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RFIInspectorActvity)context).expandAllViews(position);

                // GONE switches to VISIBLE with the down arrow and the hide string as tag; any
                // other visibility, including INVISIBLE, collapses to GONE with the up arrow.
                if (holder.mRecyclerView.getVisibility() == View.GONE){
                    holder.mRecyclerView.setVisibility(View.VISIBLE);
                    holder.heading.setTag(context.getResources().getString(R.string.hide));
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_arrow_new));
                }else {
                    holder.mRecyclerView.setVisibility(View.GONE);
                    holder.heading.setTag(context.getResources().getString(R.string.show));
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow_new));
                }
            }
        });

        holder.mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new RfiInspectorGrpAdapter(context, list.get(position).getInspectionGrpModelArrayList(), position, this,create_or_view);
        holder.mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Logs the last bound group adapter's item count and throws NullPointerException if no row has
     * been bound yet.
     */
    public void ert(){
        Log.e("zxc","qwe="+mAdapter.getItemCount());
        mAdapter.getItemCount();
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
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayout.VERTICAL, false));

            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            ll_hide_show=(LinearLayout)itemView.findViewById(R.id.ll_hide_show);
            iv_down_up_arrow=(ImageView)itemView.findViewById(R.id.iv_down_up_arrow);

            itemView.setTag(this);
            // Uses onClickListener as it stands when the holder is built; later assignments do not
            // reach existing rows.
            itemView.setOnClickListener(onClickListener);

        }
    }


}
