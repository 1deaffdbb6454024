/*
 * Shows NameAndImgModel tiles with a label, an image and an optional blinking pending badge, and
 * sends tile taps to getName with the item's name and an empty id. When type is 0, the badge reads
 * "Pending for Approval:" followed by flag, and only on items whose f equals 1 while flag is above
 * 0. Any other type shows "Pending:" followed by the item's own f whenever f is above 0.
 * updateList swaps the data and redraws.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DPRHomeAdapter extends RecyclerView.Adapter<DPRHomeAdapter.ViewHolder> {
    Context context;
    ArrayList<NameAndImgModel> list;
    OnItemClickListener onItemClickListener;
    /**
     * Both default to 0. The two shorter constructors never set type, so they always use the
     * approval mode, and the three-argument one also leaves flag at 0, so no badge appears.
     */
    int flag = 0;
    int type = 0;

    public DPRHomeAdapter(Context context, ArrayList<NameAndImgModel> list, int pending, int type, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.flag = pending;
        this.type=type;
        this.onItemClickListener = onItemClickListener;

    }
    public DPRHomeAdapter(Context context, ArrayList<NameAndImgModel> list,  OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;

    }
    public DPRHomeAdapter(Context context, ArrayList<NameAndImgModel> list,  OnItemClickListener onItemClickListener,int flag) {
        this.context = context;
        this.list = list;
        this.flag=flag;
        this.onItemClickListener = onItemClickListener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_ehs_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.categoryName.setText(list.get(position).getName());

        // The font is loaded from assets on every bind, using the path given here.
        Typeface myfont = Typeface.createFromAsset(context.getAssets(), "font/Montserrat-Medium.otf");
        holder.categoryName.setTypeface(myfont);

        // The lambda captures this bind's position and looks the item up again in list when
        // tapped.
        holder.nameAndImgLinearlayout.setOnClickListener(v -> onItemClickListener.getName(list.get(position).getName(), ""));
        // getImage holds a drawable resource id, resolved here through the context's resources.
        holder.image_ehs_catergory.setImageDrawable(context.getResources().getDrawable(list.get(position).getImage()));
        // Any running blink is cleared and the badge hidden first because holders are reused;
        // without this, a reused row could keep an old badge.
        holder.pending.clearAnimation();
        holder.pending.setVisibility(View.GONE);
        if (type==0){
            // Example: flag 3 on an item with f 1 shows "Pending for Approval: 3"; the same flag
            // on an item with f 0 or 2 shows nothing.
            if (flag>0 && list.get(position).getF()==1){
                holder.pending.setVisibility(View.VISIBLE);
                holder.pending.setText("Pending for Approval: "+String.valueOf(flag));
                // Alpha fades from 0 to 1 over 650 ms, then reverses, repeating forever after a 20
                // ms start offset, which makes the badge blink.
                android.view.animation.Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(650); //You can manage the time of the blink with this parameter
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                holder.pending.startAnimation(anim);
            }
        }else {
            // This mode uses each item's own count, e.g. f 5 shows "Pending: 5", and ignores flag.
            if (list.get(position).getF()>0 ){
                holder.pending.setVisibility(View.VISIBLE);
                holder.pending.setText("Pending: "+String.valueOf(list.get(position).getF()));
                android.view.animation.Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(650); //You can manage the time of the blink with this parameter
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

    /**
     * Replaces the reference and rebinds every row without computing a diff.
     */
    public void updateList(ArrayList<NameAndImgModel> newList) {
        list = newList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView categoryName;
        LinearLayout nameAndImgLinearlayout;
        TextView pending;
        ImageView image_ehs_catergory;

        public ViewHolder(View itemView) {
            super(itemView);

            categoryName = itemView.findViewById(R.id.ehs_category_name_txt);

            nameAndImgLinearlayout = itemView.findViewById(R.id.ll_name_and_img);
            pending = itemView.findViewById(R.id.pending_txt);
            image_ehs_catergory=itemView.findViewById(R.id.image_ehs_catergory);

        }
    }
}
