/*
 * Shows physical progress entries as adapter_physical_progress rows, each with the WBS name on one
 * line and the WBS element in a second text view. The caller's list is kept by reference, and
 * updateList refills that same object in place before a full redraw. Every row shares the click
 * listener given to the constructor and stores its holder as the view tag.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.PhysicalProgressModel;
import com.nortavex.R;

import java.util.List;

public class PhysicalProgressAdapter extends RecyclerView.Adapter<PhysicalProgressAdapter.MyViewHolder> {

    Context context;
    double percentCompletion;
    List<PhysicalProgressModel> list;

    public View.OnClickListener onClickListener;

    public PhysicalProgressAdapter(Context context, List<PhysicalProgressModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public PhysicalProgressAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_physical_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(PhysicalProgressAdapter.MyViewHolder holder, int position) {
        holder.activityDesc.setText(list.get(position).getWbs_name());
        holder.programGroup_txt.setText(list.get(position).getWbs_element());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView activityDesc;
        TextView programGroup_txt;

        public MyViewHolder(View itemView) {
            super(itemView);
            activityDesc = itemView.findViewById(R.id.activity_name_txt);
            programGroup_txt = itemView.findViewById(R.id.groupName);

            activityDesc.setMaxLines(1);

            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Because the held list is cleared before addAll, passing that same list object empties it;
     * otherwise the entries of list1 are copied in order.
     */
    public void updateList(List<PhysicalProgressModel> list1) {
        this.list.clear();
        this.list.addAll(list1);
        notifyDataSetChanged();
    }

    public PhysicalProgressModel getItem(int id) {
        return list.get(id);
    }
    /**
     * The double is cast to int, dropping the fraction, so 45.8 gives 45.
     */
    public int getPercentCompletion(){
        int percentage = (int)percentCompletion;
        return percentage;
    }

}
