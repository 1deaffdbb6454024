/*
 * Shows FunctionalHeadModel names as a numbered list in adapter_list rows. Each row view stores
 * its holder as its tag and shares one click listener, so that listener can map a tapped view back
 * to its position in list.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.FunctionalHeadModel;
import com.nortavex.R;

import java.util.List;

public class FunctionalHeadAdapter extends RecyclerView.Adapter<FunctionalHeadAdapter.MyViewHolder> {
    Context context;
    List<FunctionalHeadModel> list;
    double percentCompletion;
    public View.OnClickListener onClickListener;

    public FunctionalHeadAdapter(Context context, List<FunctionalHeadModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Numbers rows from one: position 2 with the name "Asha" shows "3) Asha".
        holder.tv_name_txt.setText((position + 1) + ") " + list.get(position).getName_username());
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The cast drops any fraction, for example 66.7 becomes 66.
     */
    public int getPercentCompletion() {
        int percent = (int) percentCompletion;
        return percent;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_txt;

        public MyViewHolder(View view) {
            super(view);
            tv_name_txt = view.findViewById(R.id.tv_name_txt);
            // The tag lets the shared listener get back from the clicked view to this holder.
            view.setTag(this);
            view.setOnClickListener(onClickListener);
        }
    }
}
