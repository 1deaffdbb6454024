/*
 * Shows a read-only summary card for each awardee, with a numbered heading, the awardee name,
 * contractor, award reason and, when there is text, a remarks block. Every card sends its clicks
 * to the one listener given to the constructor and carries its own holder as the view tag. A
 * caller can use that tag, together with getItem, to find which model was clicked. updateList
 * swaps in a new list and redraws every row.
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

public class StaffAwardProgramAdapter extends RecyclerView.Adapter<StaffAwardProgramAdapter.MyViewHolder> {

    Context context;
    /**
     * Read only in the MyViewHolder constructor, so assigning a new listener later affects only
     * holders created after that.
     */
    public View.OnClickListener onClickListener;
    ArrayList<EHSAwardeeModel> list;

    double percentage;

    public StaffAwardProgramAdapter(Context context, ArrayList<EHSAwardeeModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }


    @NonNull
    @Override
    public StaffAwardProgramAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new StaffAwardProgramAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_staff_award_program, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull StaffAwardProgramAdapter.MyViewHolder holder, int position) {

        // Heading is the 1-based index, e.g. position 2 gives "3) Name".
        holder.tv_staff_heading.setText((position+1) + ")" + " Name");

        // The name comes from getName, not from the sel_emp_name field that the editing adapter
        // fills.
        holder.staff_txt.setText(list.get(position).getName());

        holder.contractor_txt.setText(list.get(position).getContractor_name());
        holder.reason_for_award_txt.setText(list.get(position).getAwardee_reason_name());

        // Null or whitespace-only remarks hide the block and clear the text, so a recycled holder
        // does not show the previous row's remarks.
        if (list.get(position).getRemarks() != null && !list.get(position).getRemarks().trim().isEmpty()){
            holder.ll_remarks.setVisibility(View.VISIBLE);
            holder.remarks_txt.setText(list.get(position).getRemarks());
        } else {
            holder.remarks_txt.setText("");
            holder.ll_remarks.setVisibility(View.GONE);
        }

    }


    /**
     * Wraps the text in an HTML font tag, e.g. ("Done", "#00AA00") gives <font
     * color=#00AA00>Done</font>.
     */
    private String getColoredSpanned(String text, String color) {
        String input = text;

        input = "<font color=" + color + ">" + input + "</font>";

        return input;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void updateList(ArrayList<EHSAwardeeModel> list) {
        // Replaces the reference instead of copying, so later changes to the passed list show up
        // after the next bind.
        this.list = list;
        notifyDataSetChanged();
    }

    public EHSAwardeeModel getItem(int pos) {
        return list.get(pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ProgressBar activityProgressBar;

        TextView contractor_txt, reason_for_award_txt, remarks_txt, staff_txt;
        TextView tv_staff_heading;

        LinearLayout ll_remarks;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_remarks = itemView.findViewById(R.id.ll_remarks);

            tv_staff_heading = itemView.findViewById(R.id.tv_staff_heading);

            staff_txt = itemView.findViewById(R.id.staff_txt);

            activityProgressBar = itemView.findViewById(R.id.activity_ProgressBar);
            contractor_txt = itemView.findViewById(R.id.contractor_txt);
            reason_for_award_txt = itemView.findViewById(R.id.reason_for_award_txt);
            remarks_txt = itemView.findViewById(R.id.remarks_txt);

            // The holder is stored as the tag so the click listener can find the row.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);


        }
    }

    public int getPercentCompletion(){

        // The cast truncates toward zero, so 87.9 becomes 87.
        return ((int)percentage);
    }

}
