/*
 * Shows the auditors as a numbered list of names. Every row is given the same click listener from
 * the caller, and each row view holds its own holder as a tag, so the listener can work out which
 * row was tapped.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.AuditorModel;
import com.nortavex.R;

import java.util.List;

public class AuditorsAdapter extends RecyclerView.Adapter<AuditorsAdapter.MyViewHolder> {
    Context context;
    List<AuditorModel> list;
    double percentCompletion;
    public View.OnClickListener onClickListener;
    public AuditorsAdapter(Context context, List<AuditorModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Labels are one-based: the entry at position 2 reads "3) <name>".
        holder.tv_name_txt.setText((position+1)+") "+list.get(position).getName_username());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Casting to int cuts off the decimals toward zero, so 99.9 gives 99.
     */
    public int getPercentCompletion() {
        int percentage = (int) percentCompletion;
        return percentage;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name_txt;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name_txt = itemView.findViewById(R.id.tv_name_txt);
            // The holder is stored as the view's tag so the shared listener can get it back from
            // the view it receives.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
