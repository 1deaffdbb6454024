/*
 * Lists items by name, each with a checkbox, and keeps a caller-supplied selection list capped at
 * limit entries. The limit is 4 unless the four-argument constructor gives another. Items are
 * matched to the selection by name, ignoring case, so a different object with the same name counts
 * as selected. Binding marks a row checked when its name is in the selection, attaches a listener
 * that adds or removes the item as the box changes, then sets the box from the item's checked
 * flag. The selection list is the caller's own list, changed in place and returned as is by
 * getSelectedList.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectionAdapter extends RecyclerView.Adapter<GroupSelectionAdapter.ViewHolder> {
    ArrayList<DPRSubconMaster> groupList;
    List<DPRSubconMaster> selectionList;
    Context context;
    ArrayList<String> selectedGroups = new ArrayList<>();
    int numberOfChecks=0;
    int limit = 4;



    public GroupSelectionAdapter(Context context, ArrayList<DPRSubconMaster> groupList, List<DPRSubconMaster> selectionList) {
        this.context = context;
        this.groupList = groupList;
        this.selectionList = selectionList;
        this.numberOfChecks = selectionList.size();
    }

    public GroupSelectionAdapter(Context context, ArrayList<DPRSubconMaster> groupList, List<DPRSubconMaster> selectionList, int limit) {
        this.context = context;
        this.groupList = groupList;
        this.selectionList = selectionList;
        this.limit = limit;
        this.numberOfChecks = selectionList.size();
    }


    @NonNull
    @Override
    public GroupSelectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.material_popup_recycler_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupSelectionAdapter.ViewHolder holder, int position) {
        DPRSubconMaster selectionModel = groupList.get(position);
        String name = selectionModel.getName();
        holder.name.setText(name);

        checkSelection(selectionModel);
        // The listener is attached before the box is set from the item below, so that setChecked
        // can fire it; checkIfAlreadyExists then keeps an item that is already selected from being
        // added twice.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (holder.checkBox.isChecked()) {
                if(!checkIfAlreadyExists(selectionModel)){
                    // The check runs before adding, so the list grows to at most limit entries;
                    // with limit 4, a fifth item is refused when four are already selected.
                    if (selectionList.size() < limit){
                        selectionList.add(selectionModel);
                        selectionModel.setChecked(true);
                    }
                    else {
                        // Over the limit, the tick is undone on both the item and the box, so the
                        // box reads unchecked again.
                        selectionModel.setChecked(false);
                        holder.checkBox.setChecked(false);
                    }
                }

            }
            else {
                selectionModel.setChecked(false);
                holder.checkBox.setChecked(false);
                // Unticking clears the flag and drops the selection entries that have the same
                // name.
                removeGroup(selectionModel);
            }
        });
        if (selectionModel.isChecked()) {
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }






    }

    private void removeGroup(DPRSubconMaster group) {
        for(int c  = 0 ; c<selectionList.size(); c++){
            DPRSubconMaster g= selectionList.get(c);
            String n = g.getName();
            if(n.equalsIgnoreCase(group.getName())){
                selectionList.remove(g);
            }
        }
    }

    /**
     * Only ever sets the flag to true; an item whose name is absent keeps whatever flag it already
     * had.
     */
    private void checkSelection(DPRSubconMaster selectionModel) {
        for(int c  = 0 ; c < selectionList.size(); c++){
            DPRSubconMaster g= selectionList.get(c);
            String n = g.getName();
            if(n.equalsIgnoreCase(selectionModel.getName())){

                selectionModel.setChecked(true);
            }
        }
    }

    private boolean checkIfAlreadyExists(DPRSubconMaster group) {
        for(int c = 0 ; c<selectionList.size(); c++){
            DPRSubconMaster g= selectionList.get(c);
            String n = g.getName();
            if(n.equalsIgnoreCase(group.getName())){

                return  true;
            }
        }
        return false;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name,code,group;
        CheckBox checkBox;
        public ViewHolder(@NonNull View view) {
            super(view);
            name = view.findViewById(R.id.materialpopup_name_txt);
            code = view.findViewById(R.id.materialpopup_code_txt);
            group = view.findViewById(R.id.materialpopup_brand_txt);
            checkBox = view.findViewById(R.id.materialPopup_checkbox);
            // Only the name and the checkbox show; the code and brand text views are hidden.
            group.setVisibility(View.GONE);
            code.setVisibility(View.GONE);
            view.setTag(this);
        }
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    @Override
    public void onViewRecycled(@NonNull GroupSelectionAdapter.ViewHolder holder) {
        // Detaches the old listener so the box no longer changes the selection for the item it
        // last showed.
        holder.checkBox.setOnCheckedChangeListener(null);
        super.onViewRecycled(holder);
    }

    public List<DPRSubconMaster> getSelectedList() {
        return selectionList;
    }

    public void updateList(ArrayList<DPRSubconMaster> selectionList) {
        // Replaces the displayed items only; the selection list stays, so items whose names are
        // still in it show checked again on bind.
        this.groupList = selectionList;
        this.notifyDataSetChanged();
    }

    public ArrayList<DPRSubconMaster> getList() {
        return this.groupList;
    }
}
