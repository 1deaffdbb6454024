/*
 * Shows a searchable list of people, each row giving the employee name with the user name in
 * parentheses, and reports row clicks through OnItemClickListener. The constructor copies the
 * given list into personModelsSearch as the full set to search; personModels, the caller's list,
 * is what the rows show and is rewritten in place by each filter result. An empty query restores
 * the full copy, and a non-empty one keeps the people whose names contain it. Rows are inflated
 * from item_default2 with a single view type.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.MyBaseHolder;
import com.nortavex.PersonModel;
import com.nortavex.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerPageMobAdapter extends RecyclerView.Adapter<MyBaseHolder> implements Filterable {

    private static final int VIEW_TYPE_NORMAL = 1;
    private List<PersonModel> personModels;
    private List<PersonModel> personModelsSearch;
    private boolean isLoaderVisible = false;
    private static final int VIEW_TYPE_LOADING = 0;
    public OnItemClickListener onClickListener;
    public static boolean hide;
    Context mcontext;

    public RecyclerPageMobAdapter(Context context, List<PersonModel> personModels, OnItemClickListener onClickListener) {
        super();

        this.personModels = personModels;
        this.mcontext = context;
        this.onClickListener = onClickListener;
        // The copy is taken once here, so people added to the caller's list afterwards are not
        // searched and disappear at the next filter result.
        personModelsSearch = new ArrayList<>(personModels);

    }

    @Override
    public MyBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_default2, parent, false));
    }

    @Override
    public void onBindViewHolder(MyBaseHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return personModels == null ? 0 : personModels.size();
    }

    @Override
    public Filter getFilter() {
        return SearchFilter;
    }

    private Filter SearchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<PersonModel> filteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(personModelsSearch);
            } else {
                // The match is a case-insensitive substring test on the employee name, so "ra"
                // matches "Rahul" and "Kiran". A person with a null name is skipped.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (PersonModel item : personModelsSearch) {

                    if (item.getFld_emp_name() != null && item.getFld_emp_name().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing and refilling in place keeps the list object the caller passed, so the
            // caller's list holds the filtered contents too.
            personModels.clear();
            personModels.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(PersonModel item, int position, View view);
    }

    public class ViewHolder extends MyBaseHolder {
        TextView textViewTitle;
        TextView textViewDescription;

        ViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            itemView.setTag(this);
            final PersonModel item = personModels.get(position);
            textViewTitle = (TextView) itemView.findViewById(R.id.textView);
            // If the name is null the text is cleared, so a recycled row does not keep the
            // previous person's text.
            if (item.getFld_emp_name() != null) {
                textViewTitle.setText(item.getFld_emp_name() + "(" + item.getFld_user_name() + ")");
            } else {
                textViewTitle.setText("");
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured at bind, so it reflects
                    // changes since the row was bound; the item is the one captured when the row
                    // was bound.
                    final int adpPos = getAdapterPosition();
                    onClickListener.onItemClick(item, adpPos,view);
                }

            });
        }

        @Override
        protected void clear() {
        }
    }

}
