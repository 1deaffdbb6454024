/*
 * Shows a list of groups, each row holding a heading and its own vertical list of the group's
 * child models. Each bind creates a fresh MsrGrpAdapter for that row's inner list. The public
 * click listener is copied onto each row view when its holder is created.
 */
package com;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.MSRGrpModel;
import com.nortavex.MsrGrpAdapter;
import com.nortavex.R;

import java.util.ArrayList;
import java.util.List;

public class MsrGrpParentAdapter2 extends RecyclerView.Adapter<MsrGrpParentAdapter2.MyViewHolder> {
    double percentCompletion;
    Context context;
     public View.OnClickListener onClickListener;
    List<MSRGrpModel> list;
    /**
     * Holds only the child adapter from the most recent bind, since each bind replaces it.
     */
    MsrGrpAdapter msrGrpAdapter;

    public MsrGrpParentAdapter2(Context context, List<MSRGrpModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_msr_parent_grp2, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The group name is parsed as HTML, so markup inside it shows as styled text rather than
        // raw tags.
        holder.heading.setText(Html.fromHtml(list.get(position).getMsr_grp_name()));
// The inner list does not handle nested scrolling itself, so scroll gestures go to the outer list.
holder.mRecyclerView.setNestedScrollingEnabled(false);


       msrGrpAdapter = new MsrGrpAdapter(context, list.get(position).getMsrGrpModelList());
        holder.mRecyclerView.setAdapter(msrGrpAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
public List<MSRGrpModel> getItems(){
return list;
}

    // Intentionally does nothing
    public void updateList(ArrayList<MSRGrpModel> msrGrpModel) {
    }

    public class MyViewHolder extends RecyclerView.ViewHolder

    {
        TextView heading;

        RecyclerView mRecyclerView;


        public MyViewHolder(View itemView) {
            super(itemView);


            heading = (TextView) itemView.findViewById(R.id.heading);

            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            // Each inner list gets its own vertical layout manager when the holder is built, so
            // binds only need to swap the adapter.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Tells the inner list that content changes do not change its own size.
            mRecyclerView.setHasFixedSize(true);
            // Tagging the row with its holder lets a shared click listener get back to the holder
            // from the clicked view.
            itemView.setTag(this);
            // The field's value is read once here, so it must be set before rows are created to
            // reach them.
            itemView.setOnClickListener(onClickListener);



        }
    }
}
