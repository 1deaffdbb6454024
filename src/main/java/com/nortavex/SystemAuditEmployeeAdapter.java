/*
 * Shows a checkbox list of users for multi-selection, with a name filter and helpers that turn the
 * checked users into comma-joined strings. Two lists share the same item objects: the caller's
 * list, which is what is displayed and gets cleared and refilled by filtering and by
 * getSelectedName, and a private copy of the full set taken at construction. Ticking a box sets
 * the flag on the shared item, so a selection made while filtered still shows in the full copy
 * that getSelectedName and getData read.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.UsersData;

import java.util.ArrayList;
import java.util.List;

public class SystemAuditEmployeeAdapter extends RecyclerView.Adapter<SystemAuditEmployeeAdapter.ViewHolder> implements Filterable {
    List<UsersData> auditChildModelList;
    Context context;
    List<UsersData> duplicateAuditChildModelList;

    public SystemAuditEmployeeAdapter() {

    }

    public SystemAuditEmployeeAdapter(Context context, List<UsersData> auditChildModelList) {
        this.context = context;
        this.duplicateAuditChildModelList = new ArrayList<>();
        this.auditChildModelList = auditChildModelList;
        // The copy holds the full set and is never changed after construction; filtering always
        // starts from it.
        this.duplicateAuditChildModelList = new ArrayList<>(auditChildModelList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.adapter_three_layer_employee_audit,parent,false);
        return new ViewHolder(view) ;
    }

    /**
     * Returns the full copy, not the filtered list currently shown.
     */
    public List<UsersData> getArrayListData(){
        return duplicateAuditChildModelList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.chk_na.setChecked(auditChildModelList.get(position).isSelected());
        // The tag carries the bound item, so the click handler updates that item even after the
        // rows shift under a filter.
        holder.chk_na.setTag(auditChildModelList.get(position));
        holder.chk_na.setText(auditChildModelList.get(position).getName()+ "("+ auditChildModelList.get(position).getUsername()+")");
        holder.chk_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                UsersData projects = (UsersData) checkBox.getTag();
                projects.setSelected(checkBox.isChecked());
                // Rebinds every row so every checkbox reflects its item's flag.
                notifyDataSetChanged();
            }
        });
        holder.chk_na.setVisibility(View.VISIBLE);
    }
    private List<UsersData> getList() {
        return duplicateAuditChildModelList ;
    }

    @Override
    public int getItemCount() {
        return auditChildModelList.size();
    }




    public  class ViewHolder extends RecyclerView.ViewHolder{

        CheckBox chk_na;

        public ViewHolder(View itemView) {
            super(itemView);
            chk_na = itemView.findViewById(R.id.chk_na);
        }
    }
    /**
     * Returns the checked users as "Name(username)" joined by commas, taken from the full list
     * whatever the filter. It also resets the shown list to the full list, undoing any filter,
     * and notifies the view.
     */
    public String getSelectedName(){
        StringBuilder finalName = new StringBuilder();
        for (int i = 0; i < duplicateAuditChildModelList.size(); i++) {
            if (duplicateAuditChildModelList.get(i).isSelected) {
                if (finalName.length() > 0) {
                    finalName.append(",");
                }
                finalName.append(duplicateAuditChildModelList.get(i).getName()+ "("+ duplicateAuditChildModelList.get(i).getUsername()+")");
            }
        }
        auditChildModelList.clear();
        auditChildModelList.addAll(duplicateAuditChildModelList);
        notifyDataSetChanged();
        return String.valueOf(finalName);
    }
    /**
     * Returns the employee ids of all checked users, comma-joined in full-list order, or an empty
     * string when none are checked; unlike getSelectedName it leaves the shown list alone.
     */
    public String getData() {
        StringBuilder finalNameBuilder = new StringBuilder();
        for (int i = 0; i < duplicateAuditChildModelList.size(); i++) {
            if (duplicateAuditChildModelList.get(i).isSelected) {
                if (finalNameBuilder.length() > 0) {
                    finalNameBuilder.append(",");
                }
                finalNameBuilder.append(duplicateAuditChildModelList.get(i).getEmployee_id());
            }
        }
        return String.valueOf(finalNameBuilder);

    }

    private Filter SearchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<UsersData> filteredList = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            // A null or empty query restores the full list.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(duplicateAuditChildModelList);
            } else {
                // Matches names that contain the lower-cased, trimmed query anywhere; for example
                // " AN " becomes "an" and keeps every name with "an" in it, in any case.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (UsersData item : duplicateAuditChildModelList) {
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            filterResults.values = filteredList;

            return filterResults;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the contents of the caller's list rather than swapping the reference, so
            // the caller's list also holds only the filtered users afterwards.
            auditChildModelList.clear();
            auditChildModelList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
    @Override
    public Filter getFilter() {
        return SearchFilter;
    }

}
