/*
 * Shows a list of bitmaps in a RecyclerView, one image per row. onCreateViewHolder inflates the
 * item_default layout and keeps its image view in a ViewHolder. onBindViewHolder then puts the
 * bitmap at the row's position into that view. The adapter stores a reference to the caller's
 * list, not a copy, so getItemCount and binding both follow whatever that list holds.
 */
package com.nortavex.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.OnItemClickListener;
import com.nortavex.R;

import java.util.List;

public class MomImageAdapter extends RecyclerView.Adapter<MomImageAdapter.ViewHolder>{

    Context context;
    OnItemClickListener onItemClickListener;
    int grpPos;
    List<Bitmap> imgFilePathArrayList;

    Activity activity;

    public MomImageAdapter(Context context, List<Bitmap> list) {
        this.context=context;
        this.onItemClickListener=onItemClickListener;
        imgFilePathArrayList = list;
    }
    @Override
    public MomImageAdapter.ViewHolder onCreateViewHolder (ViewGroup parent,int viewType){
        View itemView = LayoutInflater.from (context).inflate (R.layout.item_default, parent, false);

        return new MomImageAdapter.ViewHolder (itemView);

    }



    @Override
    public void onBindViewHolder (MomImageAdapter.ViewHolder holder, int position){

        if (imgFilePathArrayList != null) {
            // The row position indexes the list directly, so the list may only change together
            // with a matching notify call on this adapter.
            holder.iv_img.setImageBitmap(imgFilePathArrayList.get(position));
        }

    }



    @Override
    public int getItemCount () {
        return imgFilePathArrayList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        public ViewHolder(View view) {
            super (view);
            iv_img = view.findViewById (R.id.textView);

        }


    }
}
