/*
 * Lists auditors as checkboxes labelled "Name(username)" and lets the user search and select them.
 * The adapter keeps two lists. One is the displayed list, which is the caller's own list and is
 * cleared and refilled in place. The other is a full copy taken at construction, which filtering
 * and every selection query read from. Both lists hold the same model objects, so a box ticked
 * while a filter is active also marks the object in the full list; getSelectedName,
 * getSelectedName2 and getData each turn the selected items into a comma-separated string.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.ThreeLayerAuditorModel;

import java.util.ArrayList;
import java.util.List;

public class ThreeLayerAuditorAdapter extends RecyclerView.Adapter<ThreeLayerAuditorAdapter.ViewHolder> implements Filterable {

    List<ThreeLayerAuditorModel> auditChildModelList;
    Context context;
    List<ThreeLayerAuditorModel> duplicateAuditChildModelList;

    public ThreeLayerAuditorAdapter() {

    }


    /**
     * The full copy is taken once here, so items added to the caller's list later are displayed
     * but never reach filtering or the selection queries.
     */
    public ThreeLayerAuditorAdapter(Context context, List<ThreeLayerAuditorModel> auditChildModelList) {
        this.context = context;
        duplicateAuditChildModelList = new ArrayList<>();
        this.auditChildModelList = auditChildModelList;
        duplicateAuditChildModelList.addAll(auditChildModelList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_three_layer_employee_audit, parent, false));
    }

    /**
     * Returns the full list rather than the filtered one, so items hidden by a search are
     * included.
     */
    public List<ThreeLayerAuditorModel> getArrayListData() {
        return duplicateAuditChildModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The model is updated by the click listener below, not by a checked-change listener, so
        // setting the checked state here during binding never writes back to the model.
        holder.chk_na.setChecked(auditChildModelList.get(position).isSelected());

        // The model is attached as the tag so the click handler reads the row's item from the view
        // instead of capturing a position that can go stale after filtering.
        holder.chk_na.setTag(auditChildModelList.get(position));
        holder.chk_na.setText(auditChildModelList.get(position).getName() + "(" + auditChildModelList.get(position).getUsername() + ")");
        holder.chk_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                ThreeLayerAuditorModel thModel = (ThreeLayerAuditorModel) cb.getTag();
                thModel.setSelected(cb.isChecked());

                // Rebinding every row keeps all the checkboxes in step with their models after the
                // change.
                notifyDataSetChanged();
            }

        });

        holder.chk_na.setVisibility(View.VISIBLE);

    }

    private List<ThreeLayerAuditorModel> getList() {
        List<ThreeLayerAuditorModel> stateList = duplicateAuditChildModelList;
        return stateList;
    }

    @Override
    public int getItemCount() {
        return auditChildModelList.size();
    }

    /**
     * Joins the selected items from the full list as "Name(username)" with commas, e.g.
     * "Asha(asha1),Ravi(ravi2)". It then refills the displayed list with every item, which undoes
     * any filter, and notifies the view.
     */
    public String getSelectedName() {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < duplicateAuditChildModelList.size(); i++) {
            if (duplicateAuditChildModelList.get(i).isSelected == true) {

                if (stringBuilder.length() > 0)
                    stringBuilder.append(",");

                stringBuilder.append(duplicateAuditChildModelList.get(i).getName() + "(" + duplicateAuditChildModelList.get(i).getUsername() + ")");
            }
        }
        auditChildModelList.clear();
        auditChildModelList.addAll(duplicateAuditChildModelList);
        notifyDataSetChanged();
        return stringBuilder.toString();
    }

    /**
     * Uses the same selection as getSelectedName but joins bare names, e.g. "Asha,Ravi", and
     * leaves the displayed list and any filter as they are.
     */
    public String getSelectedName2() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < duplicateAuditChildModelList.size(); i++) {
            if (duplicateAuditChildModelList.get(i).isSelected == true) {

                if (stringBuilder.length() > 0)
                    stringBuilder.append(",");

                stringBuilder.append(duplicateAuditChildModelList.get(i).getName());

            }
        }
        return stringBuilder.toString();
    }

    /**
     * Joins the employee ids of the selected items in full-list order, e.g. "E1,E3"; with nothing
     * selected it returns an empty string.
     */
    public String getData() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < duplicateAuditChildModelList.size(); i++) {
            if (duplicateAuditChildModelList.get(i).isSelected == true) {

                if (stringBuilder.length() > 0)
                    stringBuilder.append(",");

                stringBuilder.append(duplicateAuditChildModelList.get(i).getEmpId());
            }
        }

        return stringBuilder.toString();
    }

    private Filter SearchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ThreeLayerAuditorModel> filteredList = new ArrayList<>();

            // A null or empty query shows every item. Otherwise the query is lowercased and
            // trimmed and matched as a substring of the lowercased name only, so "  Ra " finds
            // "Ravi". A query of only spaces trims to empty and so matches every item.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(duplicateAuditChildModelList);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (ThreeLayerAuditorModel item : duplicateAuditChildModelList) {
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The results replace the contents of the displayed list in place, which also changes
            // the list the caller passed in.
            auditChildModelList.clear();
            auditChildModelList.addAll((List) results.values);
            notifyDataSetChanged();
        }


    };

    @Override
    public Filter getFilter() {
        return SearchFilter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox chk_na;

        public ViewHolder(View view) {
            super(view);
            chk_na = (CheckBox) view.findViewById(R.id.chk_na);
        }
    }
}
