/*
 * Binds one row per vendor, showing the vendor name above a two-column grid of that vendor's
 * trades. Each grid is drawn by its own ResourceBudgetVendorItemAdapter. ResourceBudgetVendor
 * supplies the list and builds a new instance of this adapter for each response.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ResourceBudgetVendorAdapter extends RecyclerView.Adapter<ResourceBudgetVendorAdapter.ViewHolder>{

    private List<ResourceVendor> resourceList;
    private Context context;

    public ResourceBudgetVendorAdapter(Context context, List<ResourceVendor> resourceList) {
        this.context = context;
        this.resourceList = resourceList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.resource_vendor_recycler_layout, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    /**
     * Holds only the item adapter of the most recently bound row; each bind replaces it.
     */
    ResourceBudgetVendorItemAdapter itemAdapter;

    @Override
    public void onBindViewHolder(@NonNull ResourceBudgetVendorAdapter.ViewHolder holder, int position) {

        ResourceVendor resVendor = resourceList.get(position);
        holder.name.setText(resVendor.getVendorName());

        // Every bind attaches a new two-column grid layout manager, including when a recycled row
        // is bound again.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        holder.recyclerView.setHasFixedSize(true);

        // For a vendor with no trades the adapter is cleared, so a recycled row shows no trades.
        if(resVendor.getResourceList() != null && resVendor.getResourceList().size() > 0) {

            itemAdapter = new ResourceBudgetVendorItemAdapter(context, resVendor.getResourceList());
            holder.recyclerView.setAdapter(itemAdapter);
        } else {
            holder.recyclerView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return resourceList != null ? resourceList.size():0;
    }


    /**
     * Looks up the name view and the nested trade grid once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView name;
        RecyclerView recyclerView;


        public ViewHolder(View itemView){
            super(itemView);

            name = itemView.findViewById(R.id.vendor);
            recyclerView = itemView.findViewById(R.id.tradeRecycler);

            // Tagging the view with its holder lets code that has only the view get the holder
            // back through getTag.
            itemView.setTag(this);

        }
    }
}
