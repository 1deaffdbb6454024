/*
 * Feeds a RecyclerView with one row per Equipment, showing its description and its code in two
 * text views of recycler_adapter_layout; rows have no click handling.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.ViewHolder> {

    Context context;
    ArrayList<Equipment>equipmentList;
    public EquipmentAdapter(Context context,ArrayList<Equipment>equipmentList){
        this.context=context;
        // The list is kept by reference, so the caller must notify the adapter after changing it.
        this.equipmentList=equipmentList;

    }
    @Override
    public EquipmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        EquipmentAdapter.ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_adapter_layout, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(EquipmentAdapter.ViewHolder holder, int position) {
        Equipment equipment=equipmentList.get(position);
        holder.equipment.setText(equipment.getDesc());
        holder.equipmentCode.setText(equipment.getCode());

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return equipmentList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView equipment,equipmentCode;
        public ViewHolder(View itemView) {
            super(itemView);
            equipment=(TextView)itemView.findViewById(R.id.equipment);
            equipmentCode=(TextView)itemView.findViewById(R.id.equipmentCode);

        }
    }
}
