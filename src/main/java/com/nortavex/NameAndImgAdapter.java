/*
 * Shows a list of NameAndImgModel items as RecyclerView rows, each with a name, an image and an
 * optional blinking pending badge. Each bind sets the text, a font from assets and the drawable,
 * and wires a click that passes the item's name and an empty string to the listener. The badge
 * follows type: when type is 0 it shows the shared flag count on items whose F is 1, otherwise it
 * shows each item's own F when positive. updateList swaps the backing list and rebinds every row.
 */
package com.nortavex;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NameAndImgAdapter extends RecyclerView.Adapter<NameAndImgAdapter.ViewHolder> {

    ArrayList<NameAndImgModel> list;
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * flag holds the count shown on the badge in type 0, and type picks the badge mode;
     * constructors that don't set them leave both at 0.
     */
    int flag = 0;
    int type = 0;

    public NameAndImgAdapter(Context context, ArrayList<NameAndImgModel> list, int flag, int type, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.flag = flag;
        this.type = type;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * With flag and type both left at 0, no row ever shows a badge.
     */
    public NameAndImgAdapter(Context context, ArrayList<NameAndImgModel> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;

    }

    /**
     * type stays 0 here, so flag alone decides whether F equal to 1 rows get a badge.
     */
    public NameAndImgAdapter(Context context, ArrayList<NameAndImgModel> list, OnItemClickListener onItemClickListener, int flag) {
        this.context = context;
        this.list = list;
        this.flag = flag;
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public NameAndImgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NameAndImgAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_ehs_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.categoryName.setText(list.get(position).getName());
        // The typeface is loaded from assets again on every bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Montserrat-Medium.otf");
        holder.categoryName.setTypeface(typeface);
        // position is captured at bind time, so the click reports the name at that index of
        // whatever list is current then.
        holder.nameAndImgLinearlayout.setOnClickListener(v -> onItemClickListener.getName(list.get(position).getName(), ""));

        holder.image_ehs_catergory.setImageDrawable(this.context.getResources().getDrawable(list.get(position).getImage()));
        // Rows are recycled, so the badge's animation and visibility are reset first; otherwise a
        // reused row could keep an earlier item's blinking badge.
        holder.pending.clearAnimation();
        holder.pending.setVisibility(View.GONE);
        if (type == 0) {
            // For example, flag 3 and an item with F 1 shows "Pending for Approval: 3", while
            // items with any other F show nothing.
            if (flag > 0) {
                if (list.get(position).getF() == 1) {
                    holder.pending.setVisibility(View.VISIBLE);
                    holder.pending.setText("Pending for Approval: " + String.valueOf(flag));

                    // Fading alpha from 0 to 1 over 650 ms, reversing endlessly, makes the badge
                    // blink.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(650); //You can manage the blinking time with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    holder.pending.startAnimation(anim);
                }
            }
        } else {
            // For example, F of 5 shows "Pending: 5"; zero or negative keeps the badge hidden.
            if (list.get(position).getF() > 0) {
                holder.pending.setVisibility(View.VISIBLE);
                holder.pending.setText("Pending: " + String.valueOf(list.get(position).getF()));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(650); //You can manage the blinking time with this parameter
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                holder.pending.startAnimation(anim);
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName, pending;
        LinearLayout nameAndImgLinearlayout;
        ImageView image_ehs_catergory;


        public ViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.ehs_category_name_txt);
            nameAndImgLinearlayout = itemView.findViewById(R.id.ll_name_and_img);
            pending = itemView.findViewById(R.id.pending_txt);
            image_ehs_catergory = itemView.findViewById(R.id.image_ehs_catergory);
        }
    }


    /**
     * The given list is stored as is, and notifyDataSetChanged redraws all rows instead of
     * computing which ones changed.
     */
    public void updateList(ArrayList<NameAndImgModel> stringArrayList) {
        // Set your data to adapter
        this.list = stringArrayList;
        notifyDataSetChanged();
    }

}
