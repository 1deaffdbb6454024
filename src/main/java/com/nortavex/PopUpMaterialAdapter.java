/*
 * Lists materials in a RecyclerView with a checkbox per row and keeps the rows the user ticks in
 * selectedMaterialList, which selectedMaterials hands to the caller. onBindViewHolder fills the
 * name, make and code texts, then matches the checkbox and each item's checked flag to that list,
 * so recycled rows show the correct state.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PopUpMaterialAdapter extends RecyclerView.Adapter<PopUpMaterialAdapter.ViewHolder> {

    /**
     * selectedMaterialList starts empty. contains and remove on it compare items with
     * Materials.equals.
     */
    ArrayList<Materials> materialList, selectedMaterialList = new ArrayList<Materials>();
    Context context;
    private OnItemCheckListener onItemCheckListener;

    public PopUpMaterialAdapter(Context context, ArrayList<Materials> materialList) {
        this.context = context;
        this.materialList = materialList;
        this.onItemCheckListener = onItemCheckListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.material_popup_recycler_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Materials materials = materialList.get(position);
        holder.materialName.setText(materials.getMaterialName());
        holder.materialBrand.setText(materials.getMake());
        holder.materialCode.setText(materials.getMaterialCode());

        // The checkbox state is restored from selectedMaterialList, and user taps update it.
        holder.checkBox.setOnCheckedChangeListener(null);
        boolean selected = selectedMaterialList.contains(materials);
        holder.checkBox.setChecked(selected);
        // The item's checked flag is rewritten on every bind so that it always matches list
        // membership.
        materials.setChecked(selected);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                materials.setChecked(isChecked);
                if (isChecked) {
                    // The contains check keeps the list free of duplicates if the same item is
                    // checked again.
                    if (!selectedMaterialList.contains(materials)) {
                        selectedMaterialList.add(materials);
                    }
                } else {
                    // remove takes out the first equal entry, and does nothing if the item was
                    // never selected.
                    selectedMaterialList.remove(materials);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return materialList.size();
    }

    interface OnItemCheckListener {
        void onItemCheck(Materials item);

        void onItemUncheck(Materials item);
    }

    /**
     * Returns the adapter's own list, so later ticks by the user appear in it and any changes the
     * caller makes affect which rows show as checked.
     */
    public ArrayList<Materials> selectedMaterials() {
        return selectedMaterialList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        CheckBox checkBox;
        TextView materialName, materialCode, materialBrand;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            checkBox = itemView.findViewById(R.id.materialPopup_checkbox);
            materialName = itemView.findViewById(R.id.materialpopup_name_txt);
            materialCode = itemView.findViewById(R.id.materialpopup_code_txt);
            materialBrand = itemView.findViewById(R.id.materialpopup_brand_txt);
        }

        /**
         * The listener is set on the whole row view, not on the checkbox.
         */
        public void setOnClickListener(View.OnClickListener onClickListener) {
            itemView.setOnClickListener(onClickListener);
        }
    }
}
