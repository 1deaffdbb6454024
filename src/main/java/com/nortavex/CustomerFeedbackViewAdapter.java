/*
 * Shows CustomerFeedbackPartBModel items as read-only rows, each with a 1-based number, the
 * description name and the answer given as its rating. No click listener is attached. updateList
 * replaces the backing list and redraws all rows.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CustomerFeedbackViewAdapter extends RecyclerView.Adapter<CustomerFeedbackViewAdapter.MyViewHolder>{
    Context context;
    double percentCompletion;
    /**
     * This is the caller's list object itself, so changes the caller makes to it show up after a
     * notify call.
     */
    ArrayList<CustomerFeedbackPartBModel> list;

    public CustomerFeedbackViewAdapter(Context context, ArrayList<CustomerFeedbackPartBModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_customer_feedback_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.description_txt.setText(list.get(position).getDesc_name());
        // The answer text is shown exactly as stored, with no formatting.
        holder.rating_txt.setText(list.get(position).getAnswer());
        // The row number is position plus one, so the first item shows "1".
        holder.number_txt.setText(String.valueOf(position+1));


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the reference and rebinds every row; no diff is computed.
     */
    public void updateList(ArrayList<CustomerFeedbackPartBModel> newList) {
        list = newList;
        notifyDataSetChanged();
    }

    public CustomerFeedbackPartBModel getItem(int position) {
        return list.get(position);
    }

    /**
     * Casts the double to int, dropping any fraction, e.g. 45.7 gives 45.
     */
    public int getPercentCompletion () {
        return (int)percentCompletion;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView description_txt, rating_txt,number_txt;
        LinearLayout ll_remarks;

        public MyViewHolder(View itemView) {
            super(itemView);

            ll_remarks=itemView.findViewById(R.id.ll_remarks);

            description_txt=itemView.findViewById(R.id.description_txt);
            rating_txt=itemView.findViewById(R.id.rating);
            number_txt=itemView.findViewById(R.id.number);

            // The tag is set but no click listener is attached, so these rows do not react to taps
            // through this adapter.
            itemView.setTag(this);
        }
    }
}
