/*
 * Binds each category of the given list to a grid cell that shows its name in the Montserrat
 * Medium font and reports taps to the OnItemClickListener with the cell's position. The list is
 * held by reference, so the adapter and the activity work on the same objects, and updateList
 * swaps in a new list and redraws every cell.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class InspectionCategoryAdapter extends RecyclerView.Adapter<InspectionCategoryAdapter.ViewHolder> {
    ArrayList<CheckListModel> list;
    Context context;
    OnItemClickListener onItemClickListener;

    public InspectionCategoryAdapter(Context ctx, ArrayList<CheckListModel> list, OnItemClickListener onItemClickListener) {
        this.context = ctx;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public InspectionCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_ehs_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final InspectionCategoryAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.categoryName.setText(list.get(position).getName());

        // The font is loaded from the assets again on every bind.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "font/Montserrat-Medium.otf");
        holder.categoryName.setTypeface(typeFace);

        holder.nameAndImgLinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; updateList rebinds every cell, so
                // positions are current after a list swap.
                onItemClickListener.getPos(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName;
        LinearLayout nameAndImgLinearlayout;
        ImageView image_ehs_catergory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.ehs_category_name_txt);
            nameAndImgLinearlayout = itemView.findViewById(R.id.ll_name_and_img);
            image_ehs_catergory = itemView.findViewById(R.id.image_ehs_catergory);
        }
    }

    public void updateList(ArrayList<CheckListModel> list) {
        // Keeps the given reference rather than a copy, then rebinds all cells.
        this.list = list;
        notifyDataSetChanged();
    }
}
