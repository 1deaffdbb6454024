/*
 * Shows DPRSubconMaster names as chips and paints the chip at one selected position dark grey.
 * Every item view shares the single click listener passed to the constructor. Each view carries
 * its ViewHolder as the view tag, so that listener can tell which row was tapped and then call
 * getItem and setSelected.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public class TimeChipAdapter extends RecyclerView.Adapter<TimeChipAdapter.ViewHolder> {

    Context context;
    ArrayList<DPRSubconMaster> timeList;
    /**
     * The value -1 means no chip is highlighted, since no adapter position equals it.
     */
    int selected=-1;
    View.OnClickListener onClickListener;

    public TimeChipAdapter(Context context, ArrayList<DPRSubconMaster> timeList,View.OnClickListener onClickListener){
        this.context=context;
        this.timeList=timeList;
        this.onClickListener=onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.time_chip_layout,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        DPRSubconMaster subconMaster=timeList.get(i);
        viewHolder.chip.setText(subconMaster.getName());
        if(i==selected)
            viewHolder.chip.setBackgroundColor(context.getResources().getColor(R.color.dark_grey));
    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        Chip chip;

        public ViewHolder(View itemView) {
            super(itemView);
            chip=(Chip)itemView.findViewById(R.id.chip);
            // The holder is stored as the tag so the shared click listener can map the tapped view
            // back to its adapter position.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    DPRSubconMaster getItem(int position){
        return timeList.get(position);
    }

    /**
     * Only stores the position; the highlight appears once the caller triggers a rebind, for
     * example with notifyDataSetChanged.
     */
    public void setSelected(int position) {
        this.selected=position;
    }
}
