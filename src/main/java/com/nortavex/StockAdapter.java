/*
 * Adapts a list of Stock objects to RecyclerView rows showing the material code, inventory
 * quantity and material description. The adapter keeps the list reference it is given, so it reads
 * StockActivity's stockList directly. Each row's view is tagged with its ViewHolder and given the
 * caller's click listener, which lets that listener recover the row position from the clicked
 * view.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.ViewHolder> {
    Context context;
    View.OnClickListener onClickListener;
    ArrayList<Stock> stockList;

    /**
     * Leaves context, listener and list unset, yet onCreateViewHolder and getItemCount depend on
     * them.
     */
    public StockAdapter() {
    }

    public StockAdapter(Context context, View.OnClickListener onClickListener,
                        ArrayList<Stock> stockList) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.stockList = stockList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_stock_layout,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.materialCode.setText(stockList.get(position).getMaterialCode());
        // Quantity and description get fixed text prefixes; the material code is shown as is.
        holder.inventoryQty.setText("Inventory Quantity: "+stockList.get(position).getInventoryQty());
        holder.materialDesc.setText("Material: "+stockList.get(position).getMaterialDescription());
    }

    @Override
    public int getItemCount() {
        return stockList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView materialCode;
        TextView inventoryQty;
        TextView materialDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            materialCode =  itemView.findViewById(R.id.rec_stock_material_code);
            inventoryQty =  itemView.findViewById(R.id.rec_stock_inventory_qty);
            materialDesc =  itemView.findViewById(R.id.rec_stock_material_desc);

            // StockActivity's onClickListener casts this tag back to a ViewHolder to find the
            // tapped position. The listener comes from the outer adapter's field, so that field
            // must be set before any row is created.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
