/*
 * Lists vendors for single selection. Each row shows a vendor's name and a tick, and
 * checkPosition, shared by all rows, records which adapter position is chosen, with -1 meaning
 * none. A row click moves the choice there and rebinds the old row, and getSelected hands the
 * chosen VendorData to the caller.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class VendorDialogAdapter extends RecyclerView.Adapter<VendorDialogAdapter.ViewHolder> {

    private int checkPosition = -1;
    Context context;
    ArrayList<VendorData> vendorList;

    public VendorDialogAdapter(Context context, ArrayList<VendorData> list){
        this.context = context;
        this.vendorList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        return new ViewHolder(inflater.inflate(R.layout.vendor_dialog_recycler_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(vendorList.get(position));
    }

    @Override
    public int getItemCount() {
        return vendorList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView vendorName;
        ImageView tick;

        public ViewHolder(View itemView){
            super(itemView);

            vendorName = (TextView)itemView.findViewById(R.id.VendorDialogRecycler_vendorName);
            tick = (ImageView)itemView.findViewById(R.id.VendorDialogRecycler_tick);
        }

        void bind(VendorData data){

            // A row shows its tick only when its own position equals checkPosition; rows are
            // recycled, so the tick must be reset on every bind.
            if (checkPosition == -1){
                tick.setVisibility(View.GONE);
            }else {
                if (checkPosition == getAdapterPosition()){
                    tick.setVisibility(View.VISIBLE);
                }else {
                    tick.setVisibility(View.GONE);
                }
            }

            vendorName.setText(data.getName());

            // The listener reads getAdapterPosition at click time. The new row's tick is shown
            // directly, while notifying the previous position rebinds that row without its tick.
            // Clicking the row already chosen changes nothing further.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    tick.setVisibility(View.VISIBLE);

                    if (checkPosition != getAdapterPosition()){
                        notifyItemChanged(checkPosition);
                        checkPosition = getAdapterPosition();
                    }
                }
            });
        }
    }

    /**
     * Returns null until a row has been clicked.
     */
    public VendorData getSelected() {
        if (checkPosition != -1) {
            return vendorList.get(checkPosition);
        }
        return null;
    }
}
