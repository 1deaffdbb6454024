/*
 * Lists employees as checkboxes labelled "name(user id)", with search by name and multi-selection.
 * Two lists share the same model objects: auditChildModelList holds the rows on screen, and
 * duplicateAuditChildModelList keeps the full set captured at construction. A selection is stored
 * on the model object itself, so it survives filtering. getSelectedName and getData read the full
 * set, so selections hidden by the current filter are still counted.
 */
package com.nortavex.Adapter;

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
import com.nortavex.UserModelNew;

import java.util.ArrayList;
import java.util.List;

public class TraingEmployeeAdapter extends RecyclerView.Adapter<TraingEmployeeAdapter.ViewHolder> implements Filterable {
    /**
     * Rows currently on screen. This is the caller's list object, so filtering clears and refills
     * the caller's list too.
     */
    List<UserModelNew> auditChildModelList;
    Context context;
    /**
     * Full employee set used as the filter source and for reading selections; its size never
     * changes after construction.
     */
    List<UserModelNew> duplicateAuditChildModelList;

    public TraingEmployeeAdapter() {
    }

    /**
     * The copy holds the same model objects as the caller's list, so setSelected on a visible row
     * is also seen through the full set.
     */
    public TraingEmployeeAdapter(Context context, List<UserModelNew> auditChildModelList) {
        this.context = context;
        duplicateAuditChildModelList = new ArrayList<>();
        this.auditChildModelList = auditChildModelList;
        duplicateAuditChildModelList = new ArrayList<>(auditChildModelList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_three_layer_employee_audit, parent, false));
    }

    /**
     * Returns the full, unfiltered set, not the rows currently shown.
     */
    public List<UserModelNew> getArrayListData() {
        return duplicateAuditChildModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The tag carries the row's model so the click handler can update the exact object that
        // was bound.
        holder.chk_na.setChecked(auditChildModelList.get(position).isSelected());
        holder.chk_na.setTag(auditChildModelList.get(position));
        holder.chk_na.setText(auditChildModelList.get(position).getEmp_name() + "(" + auditChildModelList.get(position).getUser_id() + ")");
        holder.chk_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                UserModelNew contact = (UserModelNew) cb.getTag();
                // The tagged model and the item at the bound position are normally the same
                // object; both are set to the new checked state.
                contact.setSelected(cb.isChecked());
                auditChildModelList.get(position).setSelected(cb.isChecked());
                // A full redraw re-binds every checkbox from the models, so on-screen states stay
                // in line with isSelected.
                notifyDataSetChanged();


            }
        });
        holder.chk_na.setVisibility(View.VISIBLE);
    }

    private List<UserModelNew> getList() {
        return duplicateAuditChildModelList;
    }

    @Override
    public int getItemCount() {
        // Counts only the filtered rows, so an active search lowers the count.
        return auditChildModelList.size();
    }

    /**
     * Joins every selected employee from the full set in list order; for example, selected names X
     * and Y with ids 12 and 7 give "X(12),Y(7)", and no selection gives "".
     */
    public String getSelectedName() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < duplicateAuditChildModelList.size(); i++) {
            if (duplicateAuditChildModelList.get(i).isSelected()) {
                if (stringBuilder.length() > 0)
                    stringBuilder.append(",");
                stringBuilder.append(duplicateAuditChildModelList.get(i).getEmp_name() + "(" + duplicateAuditChildModelList.get(i).getUser_id() + ")");
            }
        }
        // Side effect: any active filter is dropped and all employees go back into the visible
        // list, but no notify call is made here.
        auditChildModelList.clear();
        auditChildModelList.addAll(duplicateAuditChildModelList);
        return stringBuilder.toString();
    }

    /**
     * Same walk as getSelectedName but joins employee ids, for example "101,205", and leaves the
     * visible list alone.
     */
    public String getData() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < duplicateAuditChildModelList.size(); i++) {
            if (duplicateAuditChildModelList.get(i).isSelected()) {
                if (stringBuilder.length() > 0)
                    stringBuilder.append(",");
                stringBuilder.append(duplicateAuditChildModelList.get(i).getUser_employee_id());
            }
        }
        return stringBuilder.toString();
    }


    @Override
    public Filter getFilter() {
        return SearchFilter;
    }

    /**
     * Matches case-insensitively on employee name substrings, always searching the full set so
     * narrowing and widening a query both work.
     */
    private Filter SearchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<UserModelNew> filteredList = new ArrayList<>();
            // A null or empty query returns every employee.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(duplicateAuditChildModelList);
            } else {
                // The query is lower-cased and trimmed, so " Ra" becomes "ra" and matches a name
                // such as "Ravi"; inner spaces stay part of the pattern.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (UserModelNew userModel : duplicateAuditChildModelList) {
                    if (userModel.getEmp_name().toLowerCase().contains(filterPattern)) {
                        filteredList.add(userModel);
                    }

                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the visible rows in place with the matches and redraws.
            auditChildModelList.clear();
            auditChildModelList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };


    /**
     * One checkbox per row, used for both the label and the selection.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox chk_na;

        public ViewHolder(View view) {
            super(view);
            chk_na = view.findViewById(R.id.chk_na);

        }
    }
}
