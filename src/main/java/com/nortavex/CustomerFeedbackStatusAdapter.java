/*
 * Shows CustomerFeedbackModel records as rows with the customer, program, quarter, tower and
 * creation date, plus an overall feedback line when an average is present. Dates in "yyyy-MM-dd
 * HH:mm:ss" form are shortened to "dd-MM-yy", and the raw text stays when parsing fails.
 * updateList swaps in a new list and redraws every row. Row clicks go to the shared listener, with
 * the holder stored as the view tag.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.CustomerFeedbackModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CustomerFeedbackStatusAdapter  extends RecyclerView.Adapter<CustomerFeedbackStatusAdapter.MyViewHolder>{
    Context context;
    double percentCompletion;
    public View.OnClickListener onClickListener;
    ArrayList<CustomerFeedbackModel> list;

    public CustomerFeedbackStatusAdapter(Context context, ArrayList<CustomerFeedbackModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_customer_feedback_status, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The permit number view is hidden on every bind, so this layout never shows it.
        holder.permit_number_txt.setVisibility(View.GONE);
        holder.activityDesc.setText(list.get(position).getCustomer_name());
        holder.project_bu.setText(list.get(position).getProgram_name());
        holder.quarter.setText(list.get(position).getQuarter());
        holder.area_work.setText(list.get(position).getTower_name());
        // The raw date is set first so the row still shows text when the string is empty or cannot
        // be parsed; the block below overwrites it only when parsing succeeds.
        holder.date.setText(list.get(position).getCreation_date());
        // A null or empty average hides the line; otherwise an average of "4.5" shows as "Overall
        // feedback -4.5".
        if (list.get(position).getAverage_of_feedback() != null && !list.get(position).getAverage_of_feedback().isEmpty()){
            holder.feedback_average.setVisibility(View.VISIBLE);
            holder.feedback_average.setText("Overall feedback -"+list.get(position).getAverage_of_feedback());
        }
        else {
            // GONE must be set explicitly because holders are reused, and a row that once showed
            // an average would otherwise keep showing it.
            holder.feedback_average.setVisibility(View.GONE);
        }
        if(list.get(position).getCreation_date() != null && !list.get(position).getCreation_date().isEmpty()){
            try {
                // parse reads from the start of the string and throws ParseException only if that
                // start does not match the pattern. Both formats use the device's default locale
                // and time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d = sdf.parse(list.get(position).getCreation_date());
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yy");
                String output=sdf1.format(d);
                holder.date.setText(output);
            } catch (ParseException e) {
                // On failure the trace is printed and the raw date set above stays visible.
                e.printStackTrace();
            }
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only the reference is replaced, and notifyDataSetChanged rebinds every visible row instead
     * of computing a diff.
     */
    public void updateList(ArrayList<CustomerFeedbackModel> newList) {
        list = newList;
        notifyDataSetChanged();
    }
    public CustomerFeedbackModel getItem(int position) {
        return list.get(position);
    }

    /**
     * Truncates toward zero, so 99.6 returns 99.
     */
    public int getPercentCompletion () {
        return (int)percentCompletion;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView activityDesc, project_bu,permit_number_txt,quarter,area_work,date,feedback_average;
        CardView secStatus_card;
        LinearLayout ll_color;

        public MyViewHolder(View itemView) {
            super(itemView);
            activityDesc = itemView.findViewById(R.id.activity_name_txt);
            project_bu = itemView.findViewById(R.id.project_bu);
            permit_number_txt = itemView.findViewById(R.id.permit_number_txt);
            ll_color = itemView.findViewById(R.id.ll_color);
            quarter = itemView.findViewById(R.id.quarter);
            area_work = itemView.findViewById(R.id.areea_work);
            feedback_average = itemView.findViewById(R.id.feedback_overall);
            date = itemView.findViewById(R.id.tar_date);




            secStatus_card =  itemView.findViewById(R.id.activityRec_secondaryStatus_card);

            // Keeps the customer name to one line so long names do not grow the row.
            activityDesc.setMaxLines(1);

            // The tag lets the shared click listener get back this holder, and through it the
            // position, from the clicked view.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
