/*
 * Binds EHSAwardeeModel items to adapter_emp_award_program rows, showing the name, the award
 * reason and, when present, the remarks under a numbered label. Every row view stores its holder
 * as its tag and shares one click listener, so that listener can find the tapped item through
 * getItem. updateList swaps in a new list and redraws every row.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.EHSAwardeeModel;
import com.nortavex.R;

import java.util.ArrayList;

public class EmployeeAwardProgramAdapter extends RecyclerView.Adapter<EmployeeAwardProgramAdapter.MyViewHolder> {
    Context context;
    ArrayList<EHSAwardeeModel> list;
    double percentCompletion;
    public View.OnClickListener onClickListener;

    public EmployeeAwardProgramAdapter(Context context, ArrayList<EHSAwardeeModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_emp_award_program, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.emp_name_txt.setText(list.get(position).getName());
        holder.reason_for_award_txt.setText(list.get(position).getAwardee_reason_name());
        // Remarks count as absent when they are null or only whitespace. The text is also cleared
        // when hidden, because a recycled view would otherwise keep the previous row's remarks.
        if (list.get(position).getRemarks() != null && !list.get(position).getRemarks().trim().isEmpty()) {
            holder.ll_remarks.setVisibility(View.VISIBLE);
            holder.remarks_txt.setText(list.get(position).getRemarks());
        } else {
            holder.ll_remarks.setVisibility(View.GONE);
            holder.remarks_txt.setText("");
        }
        // The label numbers rows from one: position 0 shows "1) Name" and position 4 shows "5)
        // Name".
        holder.tv_print_emp_name.setText((position + 1) + ")" + " Name");
    }

    private String getColoredSpanned(String text, String color) {
        String input = "<font color=" + color + ">" + text + "</font>";
        return input;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Replaces the list reference with the given one, then calls notifyDataSetChanged so every row
     * is bound again.
     */
    public void updateList(ArrayList<EHSAwardeeModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public EHSAwardeeModel getItem(int position) {
        return list.get(position);
    }

    /**
     * The cast drops any fraction, for example 42.6 becomes 42.
     */
    public int getPercentCompletion() {
        int percent = (int) percentCompletion;
        return percent;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView emp_name_txt, reason_for_award_txt, remarks_txt, tv_print_emp_name;
        ProgressBar activityProgressBar;
        LinearLayout ll_remarks;

        public MyViewHolder(View view) {
            super(view);
            ll_remarks = view.findViewById(R.id.ll_remarks);
            tv_print_emp_name = view.findViewById(R.id.tv_print_emp_name);
            emp_name_txt = view.findViewById(R.id.emp_name_txt);
            activityProgressBar = view.findViewById(R.id.activity_ProgressBar);
            reason_for_award_txt = view.findViewById(R.id.reason_for_award_txt);
            remarks_txt = view.findViewById(R.id.remarks_txt);
            // The tag lets the shared listener get back from the clicked view to this holder and
            // its adapter position.
            view.setTag(this);
            view.setOnClickListener(onClickListener);
        }
    }
}
