/*
 * Shows checklist entries as checkboxes, with each entry's selection kept in its CheckListModel. A
 * click reports the change to the hosting RFICreation activity: a checked box adds the entry with
 * its position, and an unchecked box removes it by its other_arr_pos. The new state is then
 * recorded on the model. getSelectedData later reads the selected entries back from the same list.
 */
package com.nortavex;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RfiChecklistAdapter extends RecyclerView.Adapter<RfiChecklistAdapter.ViewHolder> {
    private ArrayList<CheckListModel> stList;
    /**
     * Must be an RFICreation instance, because the click handler casts it without a check.
     */
    Context ctx;


    public RfiChecklistAdapter(Context context,ArrayList<CheckListModel> st_List) {
        this.stList = st_List;
        this.ctx=context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_trade_master2, null
                );

        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;

    }

    /**
     * Returns the selected entries in list order, or an empty list if none are checked; the models
     * are the same objects held by the adapter.
     */
    public ArrayList<CheckListModel> getSelectedData(){
        ArrayList<CheckListModel> temp_array_temp=new ArrayList<>();
        for (CheckListModel temp_data : stList){
            if (temp_data.isSelected()){
                temp_array_temp.add(temp_data);
            }
        }
        return  temp_array_temp;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Html.fromHtml renders markup in the name, so tags such as <b> show as formatting.
        holder.chkSelected.setText(Html.fromHtml(stList.get(position).getName()));
        // Applying the state on every bind makes a recycled checkbox show this entry's selection
        // and not the previous entry's.
        holder.chkSelected.setChecked(stList.get(position).isSelected());
        holder.chkSelected.setTag(stList.get(position));

        holder.chkSelected.setOnClickListener( new View.OnClickListener () {
            @Override
            public void onClick(View v) {

                CheckBox cb = (CheckBox) v;
                CheckListModel contact = (CheckListModel) cb.getTag();
                // isChecked already holds the new state here, because the checkbox toggles before
                // its click listener runs.
                if(cb.isChecked()){
                    ((RFICreation)ctx).getcheckList(stList.get(position), position);
                }else{
                    ((RFICreation)ctx).removeChecklist(stList.get(position).getOther_arr_pos());
                }

                // The selection is written after the activity callback, so the activity sees the
                // model still in its previous state.
                contact.setSelected(cb.isChecked());
                stList.get(position).setSelected(cb.isChecked());
            }
        });
    }

    private void update(CheckListModel cModel,int position){
        stList.set(position,cModel);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public CheckBox chkSelected;


        public ViewHolder(View itemView) {

            super(itemView);
            chkSelected = itemView
                    .findViewById(R.id.chkSelected);
        }
    }
}
