/*
 * Binds a list of PurchaseOrder objects to rows of recycler_po_layout, showing number, RFQ number,
 * creation date, amount, status and vendor. Each view holder tags its row view with itself and
 * attaches the listener passed in at construction, so that listener can recover the tapped
 * position from the view's tag.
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

public class PurchaseOrderAdapter extends RecyclerView.Adapter<PurchaseOrderAdapter.MyViewHolder> {

    Context context;
    ArrayList<PurchaseOrder> poList;
    public View.OnClickListener onClickListener;

    public PurchaseOrderAdapter(Context context,ArrayList<PurchaseOrder> poList,View.OnClickListener onClickListener){
        this.context=context;
        this.poList=poList;
        this.onClickListener=onClickListener;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_po_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
       holder.poNumber.setText(poList.get(position).getPoNumber());
       // Empty RFQ numbers display as "-"; the value must not be null because equalsIgnoreCase is
       // called on it.
       String rfqNumber=poList.get(position).getRfqNumber().equalsIgnoreCase("")?"-":poList.get(position).getRfqNumber();
       holder.rfqNumber.setText("RFQ Number: "+rfqNumber);
       holder.creationDate.setText("Creation Date: "+poList.get(position).getPoCreationDate());
       // The amount string is shown as stored, after a fixed "Rs. " prefix.
       holder.amount.setText("PO Amount: Rs. "+poList.get(position).getPoAmount());
       holder.status.setText(poList.get(position).getApprovalStatus());

        // Status colour, ignoring case: "Approved" green, "Pending" yellow, and anything else, an
        // empty status included, red.
        if(poList.get(position).getApprovalStatus().equalsIgnoreCase("Approved"))
        holder.status.setTextColor(Color.parseColor("#00ba25"));
        else if(poList.get(position).getApprovalStatus().equalsIgnoreCase("Pending"))
            holder.status.setTextColor(Color.parseColor("#FDD835"));
        else
            holder.status.setTextColor(Color.parseColor("#d62413"));


       holder.vendor.setText("Vendor: "+poList.get(position).getPoVendor());

    }

    @Override
    public int getItemCount() {
        return poList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView poNumber,rfqNumber,creationDate,amount,status,vendor;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            poNumber=itemView.findViewById(R.id.rec_po_number);
            rfqNumber=itemView.findViewById(R.id.rec_po_rfqNumber);
            creationDate=itemView.findViewById(R.id.rec_po_Date);
            amount=itemView.findViewById(R.id.rec_po_amount);
            status=itemView.findViewById(R.id.rec_po_status);
            vendor=itemView.findViewById(R.id.rec_po_vendor);

            // The tag lets the shared click listener turn a clicked view back into this holder and
            // its adapter position.
            itemView.setTag(this);
            // Reads the outer onClickListener field when the holder is created, so it must be set
            // before the RecyclerView creates holders.
            itemView.setOnClickListener(onClickListener);
        }
    }


    /**
     * Leaves context, list and listener null; onCreateViewHolder and getItemCount need them set.
     */
    public PurchaseOrderAdapter(){

    }
}
