/*
 * Binds GoodsReceived objects to rows of a RecyclerView, showing the number, PO, ASN, date,
 * vendor, amount and status with fixed text labels. The activity passes in its own list and a
 * click listener. Each holder stores itself as its row view's tag and attaches that listener, so a
 * click can recover the row's position.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class GoodsReceivedAdapter extends RecyclerView.Adapter<GoodsReceivedAdapter.ViewHolder> {

    Context context;
    /**
     * The same list object the activity fills; the adapter keeps the reference and reads rows from
     * it by position.
     */
    ArrayList<GoodsReceived> grList;
    View.OnClickListener onClickListener;


    /**
     * Leaves context, list and listener null; the activity builds the adapter with the
     * three-argument form.
     */
    public GoodsReceivedAdapter() {
    }

    public GoodsReceivedAdapter(Context context, ArrayList<GoodsReceived> grList, View.OnClickListener onClickListener) {
        this.context = context;
        this.grList = grList;
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself; parent is still
        // passed so the row's layout parameters are resolved against it.
        View grView = LayoutInflater.from(context).inflate(R.layout.recycler_gr_layout, parent, false);
        return new ViewHolder(grView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.grNumber.setText(grList.get(position).getGrNumber());
        // The gitNumber and grStatus values are labelled as ASN fields. The amount string gets a
        // currency prefix with no number formatting, so "1500.00" shows as "Rs. 1500.00".
        holder.poNumber.setText("PO Number: "+grList.get(position).getPoNumber());
        holder.gitNumber.setText("ASN Number: "+grList.get(position).getGitNumber());
        holder.creationDate.setText("Creation Date: "+grList.get(position).getGrDate());
        holder.vendor.setText("Vendor: "+grList.get(position).getVendor());
        holder.amount.setText("Rs. "+grList.get(position).getGrAmount());
        holder.gitStatus.setText("ASN Status: "+grList.get(position).getGrStatus());

    }

    @Override
    public int getItemCount() {
        return grList.size();
    }

    /**
     * An inner, non-static class, so its constructor can read the adapter's onClickListener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView grNumber, gitNumber, poNumber, creationDate, vendor, amount, gitStatus;

        public ViewHolder(View itemView) {
            super(itemView);

            grNumber = itemView.findViewById(R.id.rec_gr_number);
            gitNumber = itemView.findViewById(R.id.rec_gr_gitNumber);
            poNumber = itemView.findViewById(R.id.rec_gr_poNumber);
            creationDate = itemView.findViewById(R.id.rec_gr_Date);
            vendor = itemView.findViewById(R.id.rec_gr_vendor);
            amount = itemView.findViewById(R.id.rec_gr_amount);
            gitStatus = itemView.findViewById(R.id.rec_gr_status);

            // the click listener reads the holder back from the tag to find the position
            itemView.setTag(this);
            // The listener is attached once when the holder is created rather than on each bind,
            // because the tag lets it find the current position when the row is clicked.
            itemView.setOnClickListener(onClickListener);
        }

    }


}
