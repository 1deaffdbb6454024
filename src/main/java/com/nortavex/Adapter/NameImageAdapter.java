/*
 * Lists string entries as single text rows, and a tap passes the tapped entry to a permissions
 * method on the hosting activity. Which of four activity types receives the call is decided by
 * checking the activity argument, but the call itself casts the context argument, so both must
 * refer to the same host. Only the four-argument constructor sets the activity; with the other
 * constructors it stays null, instanceof on null is false, and taps do nothing.
 */
package com.nortavex.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.CreateItsmActivity;
import com.nortavex.ITSMDetailActivity;
import com.nortavex.ItsmJmcUpdateStatusActivity;
import com.nortavex.ItsmNortavexUpdateStatusActivity;
import com.nortavex.OnItemClickListener;
import com.nortavex.R;

import java.util.ArrayList;
import java.util.List;

public class NameImageAdapter extends
        RecyclerView.Adapter<NameImageAdapter.ViewHolder> {

    Context context;
    List<String> imgFilePathArrayList;
    OnItemClickListener onItemClickListener;
    int grpPos;
    Activity activity;

    public NameImageAdapter(Context context, List<String> imgFilePathArrayList,OnItemClickListener onItemClickListener,Activity activity) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.activity=activity;
        this.imgFilePathArrayList = imgFilePathArrayList;
    }



    public NameImageAdapter() {

    }

    public NameImageAdapter(Context context, ArrayList<String> imgFilePathArrayList) {
        this.context = context;
        this.imgFilePathArrayList = imgFilePathArrayList;
    }

    @NonNull
    @Override
    public NameImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new NameImageAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_default2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NameImageAdapter.ViewHolder viewHolder, int position) {
        // Text is set only when a list is present.
        if (imgFilePathArrayList != null) {
            viewHolder.iv_img.setText(imgFilePathArrayList.get(position));
        }

        // The listener captures the position seen at bind time and is replaced on every bind.
        viewHolder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are separate checks, not else-if, so every type the activity matches
                // receives the call.
                if(activity instanceof CreateItsmActivity)
                    ((CreateItsmActivity)context).permissions(imgFilePathArrayList.get(position));
                if(activity instanceof ItsmJmcUpdateStatusActivity)
                    ((ItsmJmcUpdateStatusActivity)context).permissions(imgFilePathArrayList.get(position));
                if(activity instanceof ItsmNortavexUpdateStatusActivity)
                    ((ItsmNortavexUpdateStatusActivity)context).permissions(imgFilePathArrayList.get(position));
                if(activity instanceof ITSMDetailActivity)
                    ((ITSMDetailActivity)context).permissions(imgFilePathArrayList.get(position));

            }
        });


    }


    /**
     * Returns the live list, not a copy.
     */
    public List<String> getArrayListData() {
        return imgFilePathArrayList;
    }

    @Override
    public int getItemCount() {
        return imgFilePathArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Despite its name this field holds the row's TextView, bound to R.id.textView.
         */
        TextView iv_img;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.textView);
        }
    }
}
