/*
 * Binds a list of mobilisation follow-up records to history rows, each showing the activity,
 * target and action dates, priority, action, remarks, actor and status. Dates are reformatted
 * through Constants.convertDateFormat. When a parse fails, that view keeps whatever text it
 * already had, which on a recycled row is the previous record's. The click listener passed in is
 * attached to every row with the holder as its tag. The attachment icon shows only for a non-blank
 * upload path, and tapping it hands that path to the host if it is one of two follow-up screens.
 */
package com.nortavex;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MobilisationHistoryAdapter extends RecyclerView.Adapter<MobilisationHistoryAdapter.MyViewHolder> {

    Context context;
    Activity activity;

    public static int LAYOUT_ONE = 0;
    public static int LAYOUT_TWO = 1;

    List<MobilisationFollowUpModel> list;
    double p;
    /**
     * MyViewHolder is an inner class and reads this field when each holder is built. Replacing the
     * field later affects only holders created afterwards.
     */
    public View.OnClickListener onClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflates with the adapter's stored context rather than the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row view to itself.
        View view = inflater.inflate(R.layout.adapter_mobilisation_rhistory, parent, false);

        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar activityProgressBar;
        public LinearLayout layoutstauts;
        public TextView cross_functional_text;
        public TextView target_date;
        public TextView priority_text;
        ImageView imgupload;
        public TextView action_to_be_taken_text;
        public TextView revised_remark_text;
        public TextView action_by_text;
        public TextView status_by_text;
        public TextView action_date;
        CardView secStatus_card;


        public MyViewHolder(View itemView) {
            super(itemView);

            cross_functional_text = itemView.findViewById(R.id.cross_functional_text);
            target_date = itemView.findViewById(R.id.target_date);
            priority_text = itemView.findViewById(R.id.priority_text);
            imgupload = itemView.findViewById(R.id.imgupload);
            action_to_be_taken_text = itemView.findViewById(R.id.action_to_be_taken_text);
            revised_remark_text = itemView.findViewById(R.id.revised_remark_text);
            action_by_text = itemView.findViewById(R.id.action_by_text);
            status_by_text = itemView.findViewById(R.id.status_by_text);
            action_date = itemView.findViewById(R.id.action_date);

            // Tagging the row with its holder lets the shared listener recover the holder, and
            // from it the position, via getTag.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    /**
     * The list is kept by reference, not copied. The tap handler checks activity's type but casts
     * context, so callers pass the same host screen for both.
     */
    public MobilisationHistoryAdapter(Context context, List<MobilisationFollowUpModel> list, View.OnClickListener onClickListener, Activity activity) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
        this.activity=activity;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.cross_functional_text.setText(list.get(position).getCross_function_activity());
        try {
            // Turns a yyyy-MM-dd value into day, short month name and four-digit year separated by
            // dashes.
            holder.target_date.setText(Constants.convertDateFormat(list.get(position).getTarget_date(), "yyyy-MM-dd", "dd-MMM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.priority_text.setText(list.get(position).getPriority_name());
        holder.action_to_be_taken_text.setText(list.get(position).getAction_taken());
        holder.revised_remark_text.setText(list.get(position).getRevised_remark());
        holder.action_by_text.setText(list.get(position).getAction_by());
        holder.status_by_text.setText(list.get(position).getStatus());
        try {
            // Turns a 24-hour time with milliseconds into a 12-hour time with an AM/PM marker; for
            // example 15:30:00.000 becomes 03:30:00 PM.
            holder.action_date.setText(Constants.convertDateFormat(list.get(position).getAction_date(), "yyyy-MM-dd HH:mm:ss.SSS", "dd-MM-yyyy hh:mm:ss a"));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Log.e("aaa", "path=" + list.get(position).getUpload_file_path());
        // Trimming means a whitespace-only path counts as no attachment. Visibility is set in both
        // branches because rows are reused for other records.
        if (list.get(position).getUpload_file_path()!=null && !(list.get(position).getUpload_file_path().trim().isEmpty())) {
            holder.imgupload.setVisibility(View.VISIBLE);
        } else {
            holder.imgupload.setVisibility(View.GONE);
        }
        // A new listener is made on every bind and captures that bind's position, so a tap uses
        // the record that was bound at that index.
        holder.imgupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The download URL is set before permissions() is called, so that call sees the
                // tapped row's path. Hosts of any other type ignore the tap.
                if (activity instanceof FollowUPDetailsActivity) {
                    ((FollowUPDetailsActivity) context).hideDialog();
                    ((FollowUPDetailsActivity) context).setDOWNLOAD_URL(list.get(position).getUpload_file_path());
                    ((FollowUPDetailsActivity) context).permissions();
                }else if(activity instanceof MobilizationChecklistFollowUpActivity){
                    ((MobilizationChecklistFollowUpActivity) context).hideDialog();
                    ((MobilizationChecklistFollowUpActivity) context).setDOWNLOAD_URL(list.get(position).getUpload_file_path());
                    ((MobilizationChecklistFollowUpActivity) context).permissions();
                }



            }
        });



    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Swaps in the new list reference and redraws every row, without item-level change
     * notifications.
     */
    public void updateList(ArrayList<MobilisationFollowUpModel> data) {
        list = data;
        notifyDataSetChanged();
    }

    /**
     * Uses list.get directly, so a position outside the list throws IndexOutOfBoundsException.
     */
    public MobilisationFollowUpModel getItem(int position) {
        return list.get(position);
    }

    public int getPercentCompletion() {

        return (int) p;
    }
}
