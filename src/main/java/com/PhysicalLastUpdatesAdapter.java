/*
 * Shows a list of dated values, each row showing a date and a value. The click listener passed to
 * the constructor is attached to every row. updateList refills the same list object and redraws
 * all rows.
 */
package com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.PhysicalLastUpdateModel;
import com.nortavex.R;

import java.util.List;

public class PhysicalLastUpdatesAdapter extends RecyclerView.Adapter<PhysicalLastUpdatesAdapter.MyViewHolder> {
    double percentCompletion;
    Context context;
     public View.OnClickListener onClickListener;
   List<PhysicalLastUpdateModel> list;

    /**
     * The listener is stored before any holder is built, so each row created later picks it up.
     */
    public PhysicalLastUpdatesAdapter(Context context, List<PhysicalLastUpdateModel> list,View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_physical_progress_last_update, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.date.setText(list.get(position).getDate());
        holder.value.setText(list.get(position).getValue());


    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public void updateList(List<PhysicalLastUpdateModel> arrayList) {
        // The adapter keeps the caller's list object, so clearing and refilling it also changes
        // that caller's list.
        this.list.clear();
        this.list.addAll(arrayList);
        // A full data-set change redraws every visible row, with no per-item animation.
        notifyDataSetChanged();
    }

    public PhysicalLastUpdateModel getItem(int position) {
        return list.get(position);
    }
    /**
     * The cast truncates toward zero. For example, 72.9 returns 72 and -0.5 returns 0.
     */
    public int getPercentCompletion() {

        double val = percentCompletion;
        int order = (int) val;
        return order;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder

    {
        TextView value,date;


        public MyViewHolder(View itemView) {
            super(itemView);

            value = itemView.findViewById(R.id.update_value);

            date = itemView.findViewById(R.id.update_date);



            // The holder is stored as the row's tag so the shared listener can recover it from the
            // clicked view.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);


        }
    }
}
