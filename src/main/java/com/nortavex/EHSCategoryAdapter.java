/*
 * Binds a list of name-and-image items to RecyclerView rows, each showing a label in a Montserrat
 * font loaded from assets and a drawable icon. One click listener, supplied by the caller, is
 * shared by every row. Each row view carries its ViewHolder as a tag, which the listener can read
 * to find the clicked position.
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

import java.util.ArrayList;

public class EHSCategoryAdapter extends RecyclerView.Adapter<EHSCategoryAdapter.ViewHolder> {

    ArrayList<NameAndImgModel>list;
    Context context;
    public View.OnClickListener onClickListener;

    public EHSCategoryAdapter(Context context, ArrayList<NameAndImgModel> list,View.OnClickListener onClickListener ) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_ehs_category,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.categoryName.setText(list.get(position).getName());
        // The font file is read from assets on every bind, so each row that scrolls into view
        // loads it again.
        final Typeface myFont = Typeface.createFromAsset(context.getAssets(), "font/Montserrat-Medium.otf");
        holder.categoryName.setTypeface(myFont);
        // getImage() is used as a drawable resource id, so it must name an existing drawable.
        holder.image_ehs_catergory.setImageDrawable(context.getResources().getDrawable(list.get(position).getImage()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference with the given list, then redraws all rows; a null list would
     * fail on the next getItemCount.
     */
    public void updateList(ArrayList<NameAndImgModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView categoryName;
        ImageView image_ehs_catergory;
        public ViewHolder(View itemView) {
            super(itemView);

            categoryName=itemView.findViewById(R.id.ehs_category_name_txt);
            image_ehs_catergory=itemView.findViewById(R.id.image_ehs_catergory);

            // The tag is set before the listener is attached, so a click handler receives a view
            // that already carries its ViewHolder.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

}
