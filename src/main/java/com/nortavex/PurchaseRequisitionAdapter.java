/*
 * Binds each purchase requisition in a list to one row of a RecyclerView and sends every row tap
 * to a single click listener supplied by the caller. Each view holder stores itself as its row's
 * tag, so that listener can recover the holder and, from it, the row's position.
 */
package com.nortavex;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PurchaseRequisitionAdapter extends RecyclerView.Adapter<PurchaseRequisitionAdapter.MyViewHolder> {

    Context context;
    ArrayList<PurchaseRequisition> prList;
    View.OnClickListener onClickListener;

    public PurchaseRequisitionAdapter() {
    }

    /**
     * Keeps the caller's list object itself. Binding and getItemCount read it directly, so changes
     * made to that list appear on the next bind.
     */
    public PurchaseRequisitionAdapter(Context context, ArrayList<PurchaseRequisition> prList, View.OnClickListener onClickListener) {
        this.context = context;
        this.prList = prList;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_purchase_requisition_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        holder.prNumber.setText(prList.get(i).getPrNumber());
        holder.vendor.setText("Vendor: "+prList.get(i).getPrVendor());
        holder.status.setText(prList.get(i).getPrStatus());
        holder.date.setText("Creation Date: "+prList.get(i).getPrCreationDate());
        holder.amount.setText("PR Amount: Rs. "+prList.get(i).getPrAmount());
        // Status text is matched ignoring case. Approved and Pending each get their own color, and
        // any other value gets the third.
        if (prList.get(i).getPrStatus().equalsIgnoreCase("Approved")){
            holder.status.setTextColor(Color.parseColor("#00ba25"));
        }else if(prList.get(i).getPrStatus().equalsIgnoreCase("Pending")){
            holder.status.setTextColor(Color.parseColor("#FDD835"));
        }else {
            holder.status.setTextColor(Color.parseColor("#d62413"));
        }
    }

    @Override
    public int getItemCount() {
        return prList.size();
    }

    /**
     * A non-static inner class, so its constructor can read the adapter's onClickListener. The tag
     * and listener are set once, when the row view is created, and stay in place while the holder
     * is reused across binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView prNumber, date, vendor, status, amount;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            prNumber = itemView.findViewById(R.id.rec_pr_number);
            date = itemView.findViewById(R.id.rec_pr_Date);
            vendor = itemView.findViewById(R.id.rec_pr_vendor);
            status = itemView.findViewById(R.id.rec_pr_status);
            amount = itemView.findViewById(R.id.rec_pr_amount);

            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
