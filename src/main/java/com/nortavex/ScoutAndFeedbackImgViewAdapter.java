/*
 * Loads images from URL strings into a list with Glide, and opens a zoom screen with the same URL
 * when an image is tapped. One string list supplies both the item count and each row's source.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ScoutAndFeedbackImgViewAdapter extends RecyclerView.Adapter<ScoutAndFeedbackImgViewAdapter.ViewHolder> {

    Context context;
    ArrayList<String> scoutFeedbackModelArrayList;



    public ScoutAndFeedbackImgViewAdapter() {
    }


    /**
     * The list's order sets the row order, and its size sets the item count.
     */
    public ScoutAndFeedbackImgViewAdapter(Context context, ArrayList<String> scoutFeedbackModelArrayList) {
        this.context = context;
        this.scoutFeedbackModelArrayList = scoutFeedbackModelArrayList;

    }

    @Override
    public ScoutAndFeedbackImgViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {




             View   view = LayoutInflater.from(context).inflate(R.layout.adapter_scout_feedback_img, parent, false);

        return new ViewHolder(view);

    }

    /**
     * Returns the adapter's own list object, not a separate copy.
     */
    public ArrayList<String> getArrayListData() {
        return this.scoutFeedbackModelArrayList;
    }


    @Override
    public void onBindViewHolder(final ScoutAndFeedbackImgViewAdapter.ViewHolder holder, final int position) {


        Log.e("asdwer",scoutFeedbackModelArrayList.get(position));

        // Glide fetches and decodes the URL off the main thread, then sets the result into the
        // view of this holder.
        Glide.with(context)
                .load(scoutFeedbackModelArrayList.get(position))
                .into(holder.iv_img);

        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZoomActivity.class);
                // The zoom screen receives the same URL string that was loaded into this row.
                intent.putExtra("image", scoutFeedbackModelArrayList.get(position));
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
