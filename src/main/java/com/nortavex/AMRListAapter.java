/*
 * Binds AMRData records to rows inflated from adapter_amr. RecyclerView calls onCreateViewHolder,
 * whose MyViewHolder looks up each view once and attaches the shared click listener.
 * onBindViewHolder then copies one item's text fields and target date into those views and colours
 * the status strip by priority. The adapter reads whatever list object it currently holds, and
 * updateList swaps that object.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.AMRData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AMRListAapter extends RecyclerView.Adapter<AMRListAapter.MyViewHolder> {
    Context context;
    public View.OnClickListener onClickListener;
    List<AMRData> list;
    public static int LAYOUT_ONE = 0;
    public static int LAYOUT_TWO = 1;
    double percentCompletion;

    /**
     * The list is kept by reference, not copied, and must be non-null because getItemCount reads
     * its size.
     */
    public AMRListAapter(Context context, List<AMRData> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params resolve against it.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_amr, parent, false));


    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // A null project name means nothing is bound, so a recycled holder keeps the text and
        // colour of its previous item.
        if (list.get(position).getFldProjectName() != null) {
            holder.tv_category_name_txt.setText(list.get(position).getFld_sub_function());
            holder.activityDesc.setText(list.get(position).getFldProjectName());
            holder.observation_no_txt.setText(list.get(position).getFldBuName() + "-");
            holder.amr_id.setText(list.get(position).getAmr_dataSeries());

            if (list.get(position).getFldTargetDate() != null && !list.get(position).getFldTargetDate().isEmpty()) {
                try {
                    // The same formatter parses two-digit day, month and year, then switches
                    // pattern so only the month changes, from a number to its short name in the
                    // default locale.
                    String currentFormat = "dd-MM-yy";
                    SimpleDateFormat sdf = new SimpleDateFormat(currentFormat);
                    Date d = sdf.parse(list.get(position).getFldTargetDate());

                    String newFormat = "dd-MMM-yy";
                    sdf.applyPattern(newFormat);
                    String newDate = sdf.format(d);
                    holder.tdate.setText(newDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } else {
                // Clearing stops a recycled row from showing the previous item's date.
                holder.tdate.setText("");
            }
            holder.function.setText(list.get(position).getFldFunctionName());


            // Matching ignores case. The four names differ, so at most one branch runs, and any
            // other value leaves the strip's background as it was.
            if (list.get(position).getFldPriorityName() != null && !list.get(position).getFldPriorityName().isEmpty()) {
                if (list.get(position).getFldPriorityName().equalsIgnoreCase("Low")) {
                    holder.layoutstauts.setBackgroundColor(context.getResources().getColor(R.color.green500));

                }
                if (list.get(position).getFldPriorityName().equalsIgnoreCase("Medium")) {
                    holder.layoutstauts.setBackgroundColor(context.getResources().getColor(R.color.yellow));

                }
                if (list.get(position).getFldPriorityName().equalsIgnoreCase("High")) {

                    holder.layoutstauts.setBackgroundColor(context.getResources().getColor(R.color.orange));

                }
                if (list.get(position).getFldPriorityName().equalsIgnoreCase("Critical")) {
                    holder.layoutstauts.setBackgroundColor(context.getResources().getColor(R.color.NotStarted));

                }
            }


        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The new list is not sorted, and notifyDataSetChanged makes RecyclerView rebind every visible
     * row from it.
     */
    public void updateList(ArrayList<AMRData> updateList) {
        list = updateList;
        notifyDataSetChanged();
    }

    /**
     * position indexes the current list; an out-of-range value throws IndexOutOfBoundsException.
     */
    public AMRData getItem(int position) {
        return list.get(position);
    }

    /**
     * The cast truncates toward zero, so 87.9 becomes 87.
     */
    public int getPercentCompletion() {
        return (int) percentCompletion;
    }

    /**
     * Inner rather than static, so each holder reads the adapter's onClickListener when it is
     * built; a listener assigned later reaches only holders created afterwards.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView activityDesc, observation_no_txt, tdate, tv_category_name_txt, programGroup_txt, progressText, amr_id, function, priorityText, modify_date;
        public ProgressBar activityProgressBar;
        public LinearLayout layoutstauts;
        CardView secStatus_card;
        public TextView secStatus_txt;

        public MyViewHolder(View itemView) {
            super(itemView);

            activityDesc = itemView.findViewById(R.id.project);
            activityProgressBar = itemView.findViewById(R.id.activity_ProgressBar);
            observation_no_txt = itemView.findViewById(R.id.bu);
            tdate = itemView.findViewById(R.id.tar_date);
            tv_category_name_txt = itemView.findViewById(R.id.tv_category_name_txt);
            programGroup_txt = itemView.findViewById(R.id.groupName);
            progressText = itemView.findViewById(R.id.progressText);
            layoutstauts = itemView.findViewById(R.id.statusLayout);
            secStatus_card = itemView.findViewById(R.id.activityRec_secondaryStatus_card);
            secStatus_txt = itemView.findViewById(R.id.activityRec_secondaryStatus_txt);

            amr_id = itemView.findViewById(R.id.amrid);
            function = itemView.findViewById(R.id.functiontxt);
            priorityText = itemView.findViewById(R.id.priority_txt);
            modify_date = itemView.findViewById(R.id.modify_date);
            activityDesc.setMaxLines(1);
            // Tagging the row with its holder lets the shared listener get from the clicked view
            // back to this holder.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
