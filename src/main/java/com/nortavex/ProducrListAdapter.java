/*
 * Checkbox list adapter over CheckListModel items whose visible rows come from filteredProducts,
 * not from the list passed to the constructor. filteredProducts starts empty, so the list shows
 * nothing until a filter pass publishes results, for example through update(). Ticking or clearing
 * a box calls the host context, which must be an RFICreation or the cast throws. The box state is
 * then copied into the item's selected flag.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ProducrListAdapter extends ArrayAdapter<CheckListModel> {

    /**
     * Full item list. The same list is handed to ArrayAdapter and searched by every filter.
     */
    private ArrayList<CheckListModel> products = new ArrayList<>();
    /**
     * Visible subset, refilled only by publishResults; both getCount and getView index into it.
     */
    private ArrayList<CheckListModel> filteredProducts = new ArrayList<>();
    private Context context;


    public ProducrListAdapter(Context context, ArrayList<CheckListModel> products) {
        super(context, R.layout.spinner_item, products);
        this.context = context;
        this.products = products;

    }

    @Override
    public int getCount() {
        // Overrides ArrayAdapter's count so that rows follow the filtered list, not the full one.
        return filteredProducts.size();
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on each call, but all of them share the same original list.
        return new ProductFilter(this, products);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This new holder is thrown away when a recycled view already carries one in its tag.
        ViewHolder holder = new ViewHolder();

        if (convertView == null) {


            LayoutInflater vi = LayoutInflater.from(context);
            convertView = vi.inflate(R.layout.spinner_item, parent, false);

            holder.mTextView = (TextView) convertView.findViewById(R.id.text);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position indexes filteredProducts, so it matches the count from getCount.
        holder.mTextView.setText(filteredProducts.get(position).getName());

        holder.mCheckBox.setChecked(filteredProducts.get(position).isSelected());
        // The tag records the item bound at this moment, so the click handler can find it without
        // the row position.
        holder.mCheckBox.setTag(filteredProducts.get(position));

        // The listener is set again on every bind, so a recycled view never keeps the previous
        // row's listener.
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                CheckListModel contact = (CheckListModel) cb.getTag();
                // In onClick, isChecked() already reports the state after the toggle, so true
                // means the user just ticked the box.
                if (cb.isChecked()) {
                    ((RFICreation) context).getcheckList(filteredProducts.get(position), position);
                } else {
                    ((RFICreation) context).removeChecklist(filteredProducts.get(position).getOther_arr_pos());
                }
                // Sets the flag on both the tagged item and the item at the current position;
                // while the list is unchanged these are the same object.
                contact.setSelected(cb.isChecked());
                filteredProducts.get(position).setSelected(cb.isChecked());
            }
        });

        return convertView;
    }

    private class ProductFilter extends Filter {
        ProducrListAdapter productListAdapter;
        List<CheckListModel> filteredList;
        List<CheckListModel> originalList;

        public ProductFilter(ProducrListAdapter productListAdapter, List<CheckListModel> originalList) {
            super();
            this.productListAdapter = productListAdapter;
            this.originalList = originalList;
            this.filteredList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The result list is reused and cleared on each pass; publishResults copies it with
            // addAll, so clearing it later does not empty the adapter.
            filteredList.clear();
            final FilterResults results = new FilterResults();
            // A null or empty query keeps every item.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // Case-insensitive substring match after trimming, so the query " BOLT" matches an
                // item named "Anchor bolt".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (final CheckListModel product : originalList) {
                    if (product.getName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(product);
                    }
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering finishes, replaces the visible rows and
            // redraws.
            productListAdapter.filteredProducts.clear();
            productListAdapter.filteredProducts.addAll((List<CheckListModel>) results.values);
            productListAdapter.notifyDataSetChanged();
        }

    }

    public void update() {
        // A null query selects every item. Filtering runs asynchronously, so the notify on the
        // next line fires before the rows arrive, and publishResults notifies again once they do.
        getFilter().filter(null);
        notifyDataSetChanged();

    }

    private class ViewHolder {
        private TextView mTextView;
        private CheckBox mCheckBox;
    }


}
