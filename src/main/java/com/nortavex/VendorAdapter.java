/*
 * Binds vendors to rows showing name, code and address, with one caller-supplied click listener
 * shared by every row. Each row view carries its holder as a tag, so that listener can tell which
 * row was clicked. updateList swaps the whole list and redraws every row.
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

public class VendorAdapter extends RecyclerView.Adapter<VendorAdapter.VendorViewHolder> {

    Context context;
    View.OnClickListener onClickListener;
    ArrayList<VendorData> vendorList;

    /**
     * Leaves the context, listener and list unset, although onCreateViewHolder and getItemCount
     * read them directly.
     */
    public VendorAdapter(){

    }

    public VendorAdapter(Context context, View.OnClickListener onClickListener, ArrayList<VendorData> vendorList){
        this.context = context;
        this.onClickListener = onClickListener;
        this.vendorList = vendorList;
    }

    @Override
    public VendorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VendorViewHolder(LayoutInflater.from(context).inflate(R.layout.vendor_recycler_layout, parent,false));
    }

    @Override
    public void onBindViewHolder(VendorViewHolder holder, int position) {
        holder.vendorName.setText(vendorList.get(position).getName());
        holder.vendorCode.setText(vendorList.get(position).getCode());
        holder.vendorAddress.setText(vendorList.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        return vendorList.size();
    }

    public class VendorViewHolder extends RecyclerView.ViewHolder{

        TextView vendorName, vendorCode, vendorAddress;

        public VendorViewHolder(View itemView){
            super(itemView);

            vendorName = itemView.findViewById(R.id.vendor_name);
            vendorCode = itemView.findViewById(R.id.vendorCode);
            vendorAddress = itemView.findViewById(R.id.vendor_address);
            // The tag lets the shared listener call getTag on the clicked view to reach this
            // holder and its position.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    /**
     * The field takes the given list reference without copying it, and notifyDataSetChanged then
     * rebinds every visible row.
     */
    public void updateList(ArrayList<VendorData> newList){
        vendorList = newList;
        notifyDataSetChanged();
    }
}
