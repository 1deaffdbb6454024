/*
 * Shows an array of sub-category names as a numbered list, one text row for each array slot.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.R;

public class ObservationSubCategoryAdapter extends RecyclerView.Adapter<ObservationSubCategoryAdapter.MyViewHolder> {

    Context context;
    String[] strings;
    double percentCompletion;

    public ObservationSubCategoryAdapter(Context context, String[] strings) {
        this.context = context;
        this.strings = strings;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_sub_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (strings[position] !=null && !strings[position].isEmpty()){
            // Numbers start at 1: position 0 holding "Noise" shows "1) Noise". A null or empty
            // slot is not rebound, so a recycled holder keeps its earlier text.
            holder.subCategoryName.setText(position+1+") "+strings[position]);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes null and empty slots, and each of them still takes a row.
        return strings.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView subCategoryName;

        public MyViewHolder(View view) {
            super(view);
            subCategoryName = view.findViewById(R.id.tv_sub_category);
            // Tagging the root with its holder lets code that has only the view find its row.
            view.setTag(this);
        }

    }



}
