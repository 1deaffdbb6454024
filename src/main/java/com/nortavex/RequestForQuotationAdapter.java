/*
 * Binds a list of RFQ records into RecyclerView rows, each showing the RFQ number, PR number,
 * first-level vendor, creation date and a colour-coded approval status. onCreateViewHolder
 * inflates a row, and its ViewHolder caches the five text views and attaches the one shared click
 * listener. onBindViewHolder then fills those cached views from the list entry at the given
 * position. The list is kept by reference, so the rows show whatever that list holds when each row
 * is bound.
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

public class RequestForQuotationAdapter extends RecyclerView.Adapter<RequestForQuotationAdapter.ViewHolder> {

    Context context;
    ArrayList<RequestForQuotation> rfqList;
    View.OnClickListener onClickListener;

    /**
     * Leaves context, list and listener unset, so they must be assigned before RecyclerView calls
     * onCreateViewHolder or getItemCount.
     */
    public RequestForQuotationAdapter() {

    }

    public RequestForQuotationAdapter(Context context, ArrayList<RequestForQuotation> rfqList, View.OnClickListener onClickListener) {
        this.context = context;
        this.rfqList = rfqList;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RequestForQuotationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the context given to the constructor, not the parent's; attachToRoot is
        // false because RecyclerView adds the row itself.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.recycler_rfq_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RequestForQuotationAdapter.ViewHolder holder, int position) {

        // The RFQ number is shown bare, while the other fields get a label prefix such as "PR
        // Number: ".
        holder.rfqNumber.setText(rfqList.get(position).getRfqNumber());
        holder.prNumber.setText("PR Number: " + rfqList.get(position).getPrNumber());
        holder.level1Vendor.setText("Vendor Level 1: " + rfqList.get(position).getVendor1());
        holder.creationDate.setText("Creation Date: " + rfqList.get(position).getRfqDate());
        holder.status.setText((rfqList.get(position).getApprovalStatus()));

        // The status is compared case-insensitively, and it must not be null. "Approved" and
        // "Pending" each get their own colour, and any other value, e.g. "Rejected", falls through
        // to the third colour.
        if (rfqList.get(position).getApprovalStatus().equalsIgnoreCase("Approved")) {
            holder.status.setTextColor(Color.parseColor("#00ba25"));
        } else if (rfqList.get(position).getApprovalStatus().equalsIgnoreCase("Pending")) {
            holder.status.setTextColor(Color.parseColor("#FDD835"));
        } else {
            holder.status.setTextColor(Color.parseColor("#d62413"));
        }

    }

    @Override
    public int getItemCount() {
        return rfqList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView rfqNumber;
        TextView prNumber;
        TextView level1Vendor;
        TextView creationDate;
        TextView status;

        public ViewHolder(View view) {
            super(view);

            rfqNumber = view.findViewById(R.id.rec_rfq_number);
            prNumber = view.findViewById(R.id.rec_rfq_prNumber);
            level1Vendor = view.findViewById(R.id.rec_rfq_vendor);
            creationDate = view.findViewById(R.id.rec_rfq_Date);
            status = view.findViewById(R.id.rec_rfq_status);

            // The holder is stored as the tag so the shared click listener can find the item
            view.setTag(this);
            // The listener is attached once when the holder is created, so rebinding the holder to
            // another position needs no new registration.
            view.setOnClickListener(onClickListener);

        }
    }
}
