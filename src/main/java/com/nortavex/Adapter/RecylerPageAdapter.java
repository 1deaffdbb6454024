/*
 * Shows people in a filterable list, one item_default2 row each, titled with the employee name
 * followed by the user name in parentheses. The list passed in is what the rows display, while a
 * copy made in the constructor, personModelsSearch, is the full set every search runs against.
 * Each filter result replaces the contents of the displayed list in place and redraws, and an
 * empty query brings back the whole copy. Clicks are passed to OnItemClickListener with the bound
 * item and its current adapter position.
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

public class RecylerPageAdapter extends RecyclerView.Adapter<MyBaseHolder> implements Filterable {

    private static final int VIEW_TYPE_NORMAL = 1;
    private List<PersonModel> personModels;
    private List<PersonModel> personModelsSearch;
    private boolean isLoaderVisible = false;
    private static final int VIEW_TYPE_LOADING = 0;
    public OnItemClickListener onClickListener;
    public static boolean hide;
    Context mcontext;

    public RecylerPageAdapter(Context context, List<PersonModel> personModels, OnItemClickListener onClickListener) {
        super();

        this.personModels = personModels;
        this.mcontext = context;
        this.onClickListener = onClickListener;
        // This snapshot is never refreshed, so entries the caller adds to its list later are not
        // found by searches and are removed by the next published result.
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
        // Null is treated as an empty list.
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
                // Case-insensitive substring match on the name after trimming, so " AN " matches
                // "Anil". A null name never matches.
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
            // The displayed list object stays the same, only its contents change, so the caller
            // holding it sees the filtered entries.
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
            // The item comes from the current, possibly filtered, list, so positions refer to what
            // is on screen rather than to the full copy.
            final PersonModel item = personModels.get(position);
            textViewTitle = (TextView) itemView.findViewById(R.id.textView);
            // A null name leaves the title empty, so a recycled row never shows the previous person.
            if (item.getFld_emp_name() != null) {
                textViewTitle.setText(item.getFld_emp_name() + "(" + item.getFld_user_name() + ")");
            } else {
                textViewTitle.setText("");
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read when the click happens, so it follows later
                    // inserts or removals, while the item passed along stays the one bound here.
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
