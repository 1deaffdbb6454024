/*
 * Binds GoodsIssued records to rows of the recycler_gi_layout layout, showing number, creation
 * date and approval status. The status text color depends on the status value. Each ViewHolder
 * tags its row view with itself and attaches the listener given to the constructor. This lets
 * GoodsIssuedActivity's listener recover the tapped row's position.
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

public class GoodsIssuedAdapter extends RecyclerView.Adapter<GoodsIssuedAdapter.ViewHolder> {

    Context context;
    ArrayList<GoodsIssued> giList;
    View.OnClickListener onClickListener;

    /**
     * Leaves context, list and listener null; onCreateViewHolder and getItemCount need the
     * three-argument constructor's values.
     */
    public GoodsIssuedAdapter() { }

    public GoodsIssuedAdapter(Context context, ArrayList<GoodsIssued> giList, View.OnClickListener onClickListener) {
        this.context = context;
        this.giList = giList;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_gi_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Compares approvalStatus ignoring case: "Approved" and "Pending" each get their own color,
     * and any other value, such as "Rejected", gets the third color.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.giNumber.setText(giList.get(position).getGiNumber());
        holder.creationDate.setText("Creation Date: " + giList.get(position).getGiDate());
        holder.status.setText(giList.get(position).getApprovalStatus());

        if (giList.get(position).getApprovalStatus().equalsIgnoreCase("Approved"))
            holder.status.setTextColor(Color.parseColor("#00ba25"));
        else if (giList.get(position).getApprovalStatus().equalsIgnoreCase("Pending"))
            holder.status.setTextColor(Color.parseColor("#FDD835"));
        else
            holder.status.setTextColor(Color.parseColor("#d62413"));
    }

    @Override
    public int getItemCount() {
        return giList.size();
    }


    /**
     * Inner, non-static class, so each new holder can read the adapter's onClickListener field
     * when its row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView giNumber, status, creationDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            giNumber = (TextView) itemView.findViewById(R.id.rec_gi_number);
            status = (TextView) itemView.findViewById(R.id.rec_gi_status);
            creationDate = (TextView) itemView.findViewById(R.id.rec_gi_Date);

            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
