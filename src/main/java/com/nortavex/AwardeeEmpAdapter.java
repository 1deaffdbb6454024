/*
 * Shows a searchable list of users as "name(username)" rows and turns the chosen ones into
 * comma-joined text. Two lists hold the same UsersData objects: auditChildModelList is what the
 * RecyclerView displays, and duplicateAuditChildModelList keeps every user. The filter rebuilds
 * the displayed list from the full one. getSelectedName and getData read isSelected flags from the
 * full list, so selections made while filtering are still counted. A row tap passes that user to
 * the hosting activity's selEmpList.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.UsersData;

import java.util.ArrayList;
import java.util.List;

public class AwardeeEmpAdapter extends RecyclerView.Adapter<AwardeeEmpAdapter.ViewHolder> implements Filterable {

    Context context;
    /**
     * This is the caller's own list object, so filtering and getSelectedName rewrite the caller's
     * list in place.
     */
    List<UsersData> auditChildModelList;
    /**
     * A shallow copy made at construction and never filtered; its items are the same objects as
     * those shown.
     */
    List<UsersData> duplicateAuditChildModelList;

    public AwardeeEmpAdapter() {
    }

    public AwardeeEmpAdapter(Context context, List<UsersData> auditChildModelList) {
        this.context = context;
        duplicateAuditChildModelList = new ArrayList<>();
        this.auditChildModelList = auditChildModelList;
        this.duplicateAuditChildModelList = new ArrayList<>(auditChildModelList);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_awardee, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Returns the full list itself, not a copy, whatever filter is active.
     */
    public List<UsersData> getArrayListData() {
        return this.duplicateAuditChildModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // For example, name "Ops" and username "u7" give "Ops(u7)".
        holder.tv_name.setText(auditChildModelList.get(position).getName() + "(" + auditChildModelList.get(position).getUsername() + ")");
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position was captured at bind time and indexes the displayed, possibly filtered,
                // list. Any context other than these two activities only triggers the refresh
                // below.
                if (context instanceof EHSAwarenessAfterActivity) {
                    ((EHSAwarenessAfterActivity) context).selEmpList(auditChildModelList.get(position).getName(), auditChildModelList.get(position).getEmployee_id(), auditChildModelList.get(position).getUsername());
                } else if (context instanceof InvestigationCreateActivity2) {
                    ((InvestigationCreateActivity2) context).selEmpList(auditChildModelList.get(position).getName(), auditChildModelList.get(position).getEmployee_id(), auditChildModelList.get(position).getUsername());
                }
                notifyDataSetChanged();
            }
        });
    }

    private List<UsersData> getList() {
        return duplicateAuditChildModelList;
    }

    @Override
    public int getItemCount() {
        return auditChildModelList.size();
    }

    /**
     * Joins every selected user in full-list order, for example "Ops(u7),Dev(d2)", and returns ""
     * when none is selected.
     */
    public String getSelectedName() {
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < duplicateAuditChildModelList.size(); i++) {
            if (duplicateAuditChildModelList.get(i).isSelected) {
                if (name.length() > 0) {
                    name.append(",");
                }
                name.append(duplicateAuditChildModelList.get(i).getName() + "(" + duplicateAuditChildModelList.get(i).getUsername() + ")");
            }
        }

        // Restores all users to the displayed list, which undoes any active filter.
        auditChildModelList.clear();
        auditChildModelList.addAll(duplicateAuditChildModelList);
        return name.toString();
    }

    /**
     * Uses the same selection walk but joins employee ids, for example "12,40", and leaves the
     * displayed list alone.
     */
    public String getData() {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < duplicateAuditChildModelList.size(); i++) {
            if (duplicateAuditChildModelList.get(i).isSelected) {
                if (data.length() > 0) {
                    data.append(",");
                }
                data.append(duplicateAuditChildModelList.get(i).getEmployee_id());
            }
        }
        return data.toString();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * performFiltering runs off the main thread and only reads the full list; publishResults runs
     * on the main thread and replaces the displayed list.
     */
    private Filter SearchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<UsersData> filteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(duplicateAuditChildModelList);
            } else {
                // Matches the name only, by case-insensitive substring. The query "ra " trims to
                // "ra" and matches "Mara". A whitespace-only query trims to "", which every name
                // contains.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (UsersData item : duplicateAuditChildModelList) {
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
