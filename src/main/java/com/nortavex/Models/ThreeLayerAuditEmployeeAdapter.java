/*
 * Shows a list of users as checkboxes labelled "Name(username)", lets the user tick any number of
 * them, and narrows the list by a name search. The caller's list is the display list and is
 * cleared and refilled by filtering, while a copy taken in the constructor stays the full list
 * that the selection getters read. Both lists hold the same UsersData objects, so a tick made in a
 * filtered view is kept when the filter is cleared.
 */
package com.nortavex.Models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.R;

import java.util.ArrayList;
import java.util.List;

public class ThreeLayerAuditEmployeeAdapter extends RecyclerView.Adapter<ThreeLayerAuditEmployeeAdapter.ViewHolder> implements Filterable {
    /**
     * Full list, copied once in the constructor; filtering never changes it.
     */
    List<UsersData> duplicateAuditChildModelList;
    /**
     * The list passed by the caller and shown on screen; publishResults and getSelectedName clear
     * and refill it in place, so the caller's own list changes too.
     */
    List<UsersData> auditChildModelList;
    Context context;

    public ThreeLayerAuditEmployeeAdapter(Context context, List<UsersData> auditChildModelList) {
        duplicateAuditChildModelList = new ArrayList<>();
        this.auditChildModelList = auditChildModelList;
        this.context = context;
        // Copies references, not objects, so both lists share each UsersData and its selected
        // flag.
        duplicateAuditChildModelList.addAll(auditChildModelList);
    }

    /**
     * Leaves both lists and the context null.
     */
    public ThreeLayerAuditEmployeeAdapter() {
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_three_layer_employee_audit, parent, false));
    }

    public List<UsersData> getArrayListData() {
        return duplicateAuditChildModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Checked state is read from the model on every bind, since a recycled checkbox would
        // otherwise keep the previous row's tick.
        holder.chk_na.setChecked(auditChildModelList.get(position).isSelected());
        // The tag carries the row's own UsersData, so the click handler updates that object
        // without relying on a position that filtering may have shifted.
        holder.chk_na.setTag(auditChildModelList.get(position));
        holder.chk_na.setText(auditChildModelList.get(position).getName() + "(" + auditChildModelList.get(position).getUsername() + ")");
        holder.chk_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                UsersData contact_d = (UsersData) cb.getTag();
                contact_d.setSelected(cb.isChecked());
                notifyDataSetChanged();
            }
        });
        holder.chk_na.setVisibility(View.VISIBLE);
    }

    private List<UsersData> getList() {
        return duplicateAuditChildModelList;
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so only matching users are shown.
        return auditChildModelList.size();
    }

    @Override
    public Filter getFilter() {
        return SearchFilter;
    }

    private Filter SearchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<UsersData> filterList = new ArrayList<>();
            // A null or empty query returns the whole master list, which clears any filter.
            if (charSequence == null || charSequence.length() == 0) {
                filterList.addAll(duplicateAuditChildModelList);
            } else {
                // Case-insensitive substring match on name only: a query " An" becomes "an" and
                // matches "Ann" and "Dan" but not "Bob", whatever their usernames.
                String filterpattern = charSequence.toString().toLowerCase().trim();
                for (UsersData auditorModelfilter : duplicateAuditChildModelList) {
                    if (auditorModelfilter.getName().toLowerCase().contains(filterpattern)) {
                        filterList.add(auditorModelfilter);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filterList;
            return filterResults;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Refills the display list in place rather than replacing it, so it stays the same
            // object the caller passed in.
            auditChildModelList.clear();
            auditChildModelList.addAll((List) results.values);
            notifyDataSetChanged();

        }


    };


    /**
     * Builds entries as "Name(username)" joined by commas, for example "Ann(a1),Bob(b2)". As a
     * side effect it restores the full unfiltered list and calls notifyDataSetChanged to refresh
     * the view.
     */
    public String getSelectedName() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < duplicateAuditChildModelList.size(); i++) {

            if (duplicateAuditChildModelList.get(i).isSelected) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(duplicateAuditChildModelList.get(i).getName() + "(" + duplicateAuditChildModelList.get(i).getUsername() + ")");
            }
        }

        auditChildModelList.clear();
        auditChildModelList.addAll(duplicateAuditChildModelList);
        notifyDataSetChanged();
        return stringBuilder.toString();
    }

    /**
     * Like getSelectedName but joins names only, for example "Ann,Bob", and it leaves the current
     * filter in place.
     */
    public String getSelectedName2() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < duplicateAuditChildModelList.size(); i++) {

            if (duplicateAuditChildModelList.get(i).isSelected) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(duplicateAuditChildModelList.get(i).getName());
            }
        }


        return stringBuilder.toString();
    }


    /**
     * Joins the selected users' employee ids with commas in master-list order, for example
     * "E1,E7", and returns an empty string if none are selected.
     */
    public String getData() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < duplicateAuditChildModelList.size(); i++) {
            if (duplicateAuditChildModelList.get(i).isSelected) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(duplicateAuditChildModelList.get(i).getEmployee_id());
            }
        }
        return stringBuilder.toString();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox chk_na;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            chk_na = itemView.findViewById(R.id.chk_na);
        }
    }
}
