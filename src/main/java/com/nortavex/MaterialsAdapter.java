/*
 * Binds a list of materials to checkbox rows and tracks which ones the user has checked. A
 * material is pre-checked on its first bind if previousList holds one with the same code, compared
 * without regard to case. After that, each checkbox change updates both the material's checked
 * flag and selectedList, which callers read through getSelectedList.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class MaterialsAdapter extends RecyclerView.Adapter<MaterialsAdapter.ViewHolder> {

    Context context;
    List<Materials> materialList;
    List<Materials> previousList;
    List<Materials> selectedList;
    /**
     * Compares by object identity, not equals, so each material object is pre-checked from
     * previousList only on its first bind.
     */
    private final Set<Materials> appliedSet = Collections.newSetFromMap(new IdentityHashMap<>());

    public MaterialsAdapter() {
    }

    /**
     * The caller must pass a non-null previousList, because checkSelection loops over it.
     */
    public MaterialsAdapter(Context context, List<Materials> categorySelectionModelList,List<Materials> previousList) {
        this.context = context;
        this.materialList = categorySelectionModelList;
        this.previousList = previousList;
        selectedList = new ArrayList<>();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.material_popup_recycler_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // checkSelection runs on every bind, but a material matching previousList is checked only
        // the first time it is bound.
        Materials category = materialList.get(position);
        checkSelection(category);
        holder.name.setText(category.getMaterialName());
        holder.code.setText(category.getMaterialCode());
        holder.group.setText(category.getGroupName());
        // The listener is replaced before setChecked below. A state change on a recycled holder
        // then updates this row's material, not the material the holder showed before.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if(isChecked ){
                // Entries are kept unique by material code, so checking a second object with code
                // "m-10" while "M-10" is selected adds nothing.
                if(!checkAlreadyExists(category)){
                    selectedList.add(category);
                }
                category.setChecked(true);
            }else {
                selectedList.remove(category);
                category.setChecked(false);
            }
        });

        if (category.isChecked){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }

    }


    /**
     * Does a linear scan, comparing codes without regard to case.
     */
    private boolean checkAlreadyExists(Materials materials) {
        boolean exists = false;
        for (int i = 0; i < selectedList.size(); i++) {
            if(selectedList.get(i).getMaterialCode().equalsIgnoreCase(materials.getMaterialCode())) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    private void checkSelection(Materials materials) {
        // add returns false when this object was seen before, so the pre-check from previousList
        // is skipped. A user's later uncheck therefore survives scrolling.
        if (!appliedSet.add(materials)) {
            return;
        }
        for (int i = 0; i < previousList.size(); i++) {
            if(previousList.get(i).getMaterialCode().equalsIgnoreCase(materials.getMaterialCode())){
                // This sets only the flag. The material joins selectedList when setChecked in
                // onBindViewHolder fires the listener.
                materials.setChecked(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return materialList.size();
    }

    public List<Materials> getSelectedList() {
        // Returns the adapter's own list, so any change the caller makes to it affects later
        // selection checks.
        return selectedList;
    }

    public void updateList(List<Materials> list){
        // appliedSet is not cleared, so objects that are already known keep their current checked
        // state and are not pre-checked again.
        this.materialList = list;
        notifyDataSetChanged();
    }
    public List<Materials> getList(){
       return  this.materialList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, code,group;
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.materialpopup_name_txt);
            code = itemView.findViewById(R.id.materialpopup_code_txt);
            group = itemView.findViewById(R.id.materialpopup_brand_txt);
            checkBox = itemView.findViewById(R.id.materialPopup_checkbox);
            // Tagging the item view with its holder lets click listeners get the adapter position
            // from the clicked view.
            itemView.setTag(this);

        }




    }

}
