/*
 * Lists RFI entries in rfi_rowlist rows, showing the RFI number, the item to inspect and the date
 * and time. The number is drawn in a Montserrat Medium font loaded from assets. Row clicks go to
 * one shared listener that finds the row through the ViewHolder tag. updateList swaps the backing
 * list and redraws.
 */
package com.nortavex;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.RFIData;

import java.util.ArrayList;

public class listRFIAdapter extends RecyclerView.Adapter<listRFIAdapter.ViewHolder>{

    Context context;
    ArrayList<RFIData> list;
    public View.OnClickListener onClickListener;



    public listRFIAdapter(Context context, ArrayList<RFIData> list, View.OnClickListener onClickListener) {
        this.context=context;
        this.list=list;
        this.onClickListener=onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rfi_rowlist,viewGroup,false));

    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position ) {
        holder.rfinumber.setText(list.get(position).getRfi_number());
        holder.item.setText(list.get(position).getInspect_tobe_item());
        holder.dateandtime.setText(list.get(position).getData_and_time());

        // The typeface is created from assets again on every bind, and only the RFI number view
        // uses it.
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/Montserrat-Medium.otf");
        holder.rfinumber.setTypeface(custom_font);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show on the next redraw.
     */
    public void updateList(ArrayList<RFIData> list) {
        this.list=list;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView rfinumber,item,dateandtime;
        ImageView image_ehs_catergory;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rfinumber = itemView.findViewById(R.id.rfi_number);
            item = itemView.findViewById(R.id.item_tobe_inspect);
            dateandtime = itemView.findViewById(R.id.rfidate_andtime);
            // Tagging the view with its holder lets the shared click listener get the adapter
            // position of the tapped row.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);

        }
    }
}
