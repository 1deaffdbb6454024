/*
 * Shows a row of in-memory bitmaps and opens a zoom screen with the matching file path when one is
 * tapped. The bitmap list drives the item count and images, and the path list is read only on
 * click, at the same index.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ScoutAndFeedbackImageAdapter extends RecyclerView.Adapter<ScoutAndFeedbackImageAdapter.ViewHolder> {

    Context context;
    int grpPos;
    OnItemClickListener onItemClickListener;
    /**
     * Only the argument constructors set this list, and getItemCount reads it on every layout.
     */
    ArrayList<Bitmap> scoutFeedbackModelArrayList;
    /**
     * Must stay index-aligned with the bitmap list and be at least as long, because a click reads
     * the path at the row's position.
     */
    ArrayList<String> imgFilePathArrayList;


    public ScoutAndFeedbackImageAdapter() {
    }


    public ScoutAndFeedbackImageAdapter(Context context, ArrayList<Bitmap> scoutFeedbackModelArrayList, ArrayList<String> imgFilePathArrayList, OnItemClickListener onItemClickListener, int grpPos) {
        this.context = context;
        this.scoutFeedbackModelArrayList = scoutFeedbackModelArrayList;
        this.onItemClickListener = onItemClickListener;
        this.grpPos = grpPos;
        this.imgFilePathArrayList = imgFilePathArrayList;
    }
    public ScoutAndFeedbackImageAdapter(Context context, ArrayList<Bitmap> scoutFeedbackModelArrayList, ArrayList<String> imgFilePathArrayList) {
        this.context = context;
        this.scoutFeedbackModelArrayList = scoutFeedbackModelArrayList;
        this.imgFilePathArrayList = imgFilePathArrayList;
    }

    @Override
    public ScoutAndFeedbackImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

            view = LayoutInflater.from(context).inflate(R.layout.adapter_scout_feedback_img, parent, false);



        return new ViewHolder(view);

    }

    /**
     * Returns the adapter's own list object, so changes made by a caller affect what the adapter
     * shows.
     */
    public ArrayList<Bitmap> getArrayListData() {
        return this.scoutFeedbackModelArrayList;
    }


    @Override
    public void onBindViewHolder(final ScoutAndFeedbackImageAdapter.ViewHolder holder, final int position) {

        // A null bitmap hides its image view, but the row still counts toward getItemCount.
        if(scoutFeedbackModelArrayList.get(position) != null)
        {
            holder.iv_img.setVisibility(View.VISIBLE);
            holder.iv_img.setImageBitmap(scoutFeedbackModelArrayList.get(position));
        }
        else{
            holder.iv_img.setVisibility(View.GONE);
        }

        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZoomActivity.class);
                // Passes the file path rather than the bitmap, taken from the parallel list at the
                // same index.
                intent.putExtra("image", imgFilePathArrayList.get(position));
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return scoutFeedbackModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;

        public ViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);

        }
    }

}
