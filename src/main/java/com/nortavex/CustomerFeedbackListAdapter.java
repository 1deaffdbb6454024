/*
 * Shows a list of CustFeedbackModelList items as RecyclerView rows, each with a name, a 1-based
 * row number and the sel value. Every row view stores its holder as its tag and sends clicks to
 * one shared listener given to the constructor. That listener can read the tag to get the holder's
 * position and then call getItem with it.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.CustFeedbackModelList;

import java.util.ArrayList;

public class CustomerFeedbackListAdapter  extends RecyclerView.Adapter<CustomerFeedbackListAdapter.MyViewHolder>{
    Context context;
    double percentCompletion;
    public View.OnClickListener onClickListener;
    /**
     * The adapter keeps the caller's list object, not a copy, so the caller's changes show up here
     * once the RecyclerView is notified.
     */
    ArrayList<CustFeedbackModelList> list;

    public CustomerFeedbackListAdapter(Context context, ArrayList<CustFeedbackModelList> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_customer_feedback_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.name_tv.setText(list.get(position).getName());
        // The number is shifted by one, so position 0 shows "1".
        holder.number.setText(String.valueOf(position + 1));
        holder.sel_tv.setText(list.get(position).getSel());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public CustFeedbackModelList getItem(int position) {
        return list.get(position);
    }

    /**
     * The cast truncates toward zero, e.g. 87.9 gives 87.
     */
    public int getPercentCompletion () {
        return (int)percentCompletion;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView name_tv,sel_tv,number;
        CardView secStatus_card;

        public MyViewHolder(View itemView) {
            super(itemView);

            name_tv=itemView.findViewById(R.id.name_tv);
            sel_tv=itemView.findViewById(R.id.sel_tv);
            number=itemView.findViewById(R.id.number);

            itemView.setTag(this);
            // The listener is read when each holder is built, so assigning onClickListener later
            // only reaches holders created afterwards.
            itemView.setOnClickListener(onClickListener);
        }
    }
}
