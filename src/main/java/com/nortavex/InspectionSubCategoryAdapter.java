/*
 * Binds a list of CheckListSubModel to rows of adapter_ehs_category, showing each sub-item's name
 * in a bundled font. A tap on a row's name-and-image layout is reported through
 * OnItemClickListener.getPos with that row's position. The hosting activity supplies both the list
 * and the listener, and updateList swaps in a new list and redraws every row.
 */
package com.nortavex;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class InspectionSubCategoryAdapter extends RecyclerView.Adapter<InspectionSubCategoryAdapter.ViewHolder> {
    Context context;
    ArrayList<CheckListSubModel> list;

    public InspectionSubCategoryAdapter(Context context, ArrayList<CheckListSubModel> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Set by the constructor; receives the row index when a row is tapped.
     */
    OnItemClickListener onItemClickListener;

    /**
     * Create a ViewHolder object by inflating the recycler_view item layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_ehs_category, parent, false));
    }

    /**
     * Bind data to the specified view holder.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.categoryName.setText(list.get(position).getCheck_sub_name());
        // The typeface is read from the app's assets on each bind; if the file is missing,
        // createFromAsset throws.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "font/Montserrat-Medium.otf");
        holder.categoryName.setTypeface(typeFace);

        holder.nameAndImgLinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position captured at bind time is the index the listener uses into its own
                // copy of the list.
                onItemClickListener.getPos(position);

            }
        });

    }

    /**
     * Returns the total number of items in the list
     */
    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return list.size();
    }

    public void updateList(ArrayList<CheckListSubModel> arrayList) {
        this.list = arrayList;
        // No finer change is reported, so every visible row is rebound.
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName;
        LinearLayout nameAndImgLinearlayout;
        ImageView image_ehs_catergory;

        public ViewHolder(View view) {
            super(view);
            categoryName = (TextView) view.findViewById(R.id.ehs_category_name_txt);
            nameAndImgLinearlayout = (LinearLayout) view.findViewById(R.id.ll_name_and_img);
            image_ehs_catergory = (ImageView) view.findViewById(R.id.image_ehs_catergory);
        }
    }
}
