/*
 * Binds each GoodsInTransit in the given list to a row showing its number, PO number, vendor,
 * amount, creation date and status. Every row view is tagged with its own ViewHolder and gets the
 * click listener passed in, which lets that listener recover the row position from the tapped
 * view. The adapter keeps the caller's list reference, so the row count and content follow that
 * list.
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

public class GoodsInTransitAdapter extends RecyclerView.Adapter<GoodsInTransitAdapter.ViewHolder> {

    Context context;
    ArrayList<GoodsInTransit> gitList;
    View.OnClickListener onClickListener;

    public GoodsInTransitAdapter(Context context, ArrayList<GoodsInTransit> gitList, View.OnClickListener onClickListener) {
        this.context = context;
        this.gitList = gitList;
        this.onClickListener = onClickListener;
    }

    public GoodsInTransitAdapter() {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the context passed to the constructor, not the parent's context.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_git_layout,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull GoodsInTransitAdapter.ViewHolder holder, int position) {
        holder.gitNumber.setText(gitList.get(position).getGitNumber());
        holder.poNumber.setText("PO Number: "+gitList.get(position).getPoNumber());
        holder.vendor.setText("Vendor: "+gitList.get(position).getVendor());
        holder.amount.setText("Rs. "+gitList.get(position).getAmount());
        holder.creationDate.setText("Creation Date: "+ gitList.get(position).getGitDate());
        holder.status.setText(gitList.get(position).getStatus());
        // The status is compared case-insensitively: "Closed" gets one color, and every other
        // status, including an empty one, gets the other.
        if (gitList.get(position).getStatus().equalsIgnoreCase("Closed"))
            holder.status.setTextColor(Color.parseColor("#00ba25"));
        else holder.status.setTextColor(Color.parseColor("#1E88E5"));
    }

    @Override
    public int getItemCount() {
        return gitList.size();
    }

    /**
     * A non-static inner class, so its constructor can read the adapter's onClickListener. Each
     * holder attaches that listener once, when its row view is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView gitNumber, poNumber, vendor, amount, creationDate, status;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            gitNumber = itemView.findViewById(R.id.rec_git_number);
            poNumber = itemView.findViewById(R.id.rec_git_poNumber);
            amount = itemView.findViewById(R.id.rec_git_amount);
            vendor = itemView.findViewById(R.id.rec_git_vendor);
            creationDate = itemView.findViewById(R.id.rec_git_Date);
            status = itemView.findViewById(R.id.rec_git_status);

            // Storing the holder as the tag lets a shared click listener call getAdapterPosition
            // on it.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
