/*
 * Fills the nested trade grid for one vendor, where each cell shows the trade name and its actual
 * value after the prefix "Actual: ". ResourceBudgetVendorAdapter creates it only when the vendor's
 * trade list is non-empty.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ResourceBudgetVendorItemAdapter extends RecyclerView.Adapter<ResourceBudgetVendorItemAdapter.ViewHolder>{

    private List<ResVendorTrade> resourceList;
    private Context context;

    public ResourceBudgetVendorItemAdapter(Context context, List<ResVendorTrade> resourceList) {
        this.context = context;
        this.resourceList = resourceList;
    }

    @NonNull
    @Override
    public ResourceBudgetVendorItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.resource_vendor_item_layout, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull ResourceBudgetVendorItemAdapter.ViewHolder holder, int position) {

        ResVendorTrade trade = resourceList.get(position);
        holder.name.setText(trade.getTrade());

        // For a trade whose getActual() returns 12, the cell reads "Actual: 12"; string
        // concatenation renders a null value as "Actual: null".
        String str = "Actual: " + trade.getActual();
        holder.actual.setText(str);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; ResourceBudgetVendorAdapter only builds this adapter for
        // non-empty lists.
        return resourceList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView name, actual;


        public ViewHolder(View itemView){
            super(itemView);

            name = itemView.findViewById(R.id.trade);
            actual = itemView.findViewById(R.id.actual);

            itemView.setTag(this);

        }
    }
}
