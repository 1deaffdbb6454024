/*
 * Binds AMRData records to rows from adapter_amr3, ordered by target date. The list is sorted in
 * place when the adapter is built and again in updateList, so positions always follow that order.
 * onBindViewHolder copies each item's text fields into the row and reformats its target date for
 * display. Priority here only colours the status strip. MyViewHolder caches the views and forwards
 * clicks to the listener passed to the constructor.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.AMRData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AMRListAapter3 extends RecyclerView.Adapter<AMRListAapter3.MyViewHolder> {
    Context context;
    public View.OnClickListener onClickListener;
    List<AMRData> list;
    public static int LAYOUT_ONE = 0;
    public static int LAYOUT_TWO = 1;
    double percentCompletion;

    /**
     * The caller's list is held by reference and sorted in place, so the caller sees the
     * reordering.
     */
    public AMRListAapter3(Context context, List<AMRData> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
        sortByTargetDate(list);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_amr3, parent, false));


    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // A null or empty project name means nothing is bound, so a recycled holder keeps its
        // previous item's content.
        if (list.get(position).getFldProjectName() != null && !list.get(position).getFldProjectName().isEmpty()) {

            holder.tv_category_name_txt.setVisibility(View.VISIBLE);
            holder.tv_category_name_txt.setText(list.get(position).getFld_sub_function());
            holder.activityDesc.setText(list.get(position).getFldProjectName());
            holder.observation_no_txt.setText(list.get(position).getFldBuName() + "-");
            holder.initiated_perosn.setText(list.get(position).getFldInitiatedByName());
            holder.amrID.setText(list.get(position).getAmr_dataSeries());

            if (list.get(position).getFldTargetDate() != null && !list.get(position).getFldTargetDate().isEmpty()) {
                try {
                    // The same formatter parses two-digit day, month and year, then reformats so
                    // only the month changes, to its short name in the default locale.
                    String currentFormat = "dd-MM-yy";
                    SimpleDateFormat sdf = new SimpleDateFormat(currentFormat);
                    Date d = sdf.parse(list.get(position).getFldTargetDate());

                    String newFormat = "dd-MMM-yy";
                    sdf.applyPattern(newFormat);
                    String newDate = sdf.format(d);
                    holder.tdate.setText(newDate);
                } catch (ParseException e) {
                    // On failure the trace is printed and tdate keeps its earlier text.
                    e.printStackTrace();
                }

            } else {
                // Clearing stops a recycled row from showing the previous item's date.
                holder.tdate.setText("");
            }

            holder.function.setText(list.get(position).getFldFunctionName());


            // Matching ignores case. At most one of the four branches runs, and any other value
            // leaves the background as it was.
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
        // list must be non-null here, even though sortByTargetDate accepts null.
        return list.size();
    }

    /**
     * Sorting before assigning means list never refers to an unsorted list, and both steps finish
     * before notifyDataSetChanged triggers the rebind.
     */
    public void updateList(ArrayList<AMRData> updateList) {
        sortByTargetDate(updateList);
        list = updateList;
        notifyDataSetChanged();
    }

    // Order the items by target date once, when the list is set. A null or unparseable
    // target date sorts after all valid dates.
    private void sortByTargetDate(List<AMRData> items) {
        if (items == null) {
            return;
        }
        // format is effectively final, which lets the anonymous comparator capture it; one
        // instance serves every comparison of this sort.
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        Collections.sort(items, new Comparator<AMRData>() {
            public int compare(AMRData arg0, AMRData arg1) {
                Date d0 = parseTargetDate(format, arg0.getFldTargetDate());
                Date d1 = parseTargetDate(format, arg1.getFldTargetDate());
                // If only d0 is missing the result is 1, if only d1 is missing it is -1, and if
                // both are missing it is 0. Undated items therefore follow dated ones, and
                // Collections.sort keeps their relative order.
                if (d0 == null || d1 == null) {
                    return d0 == null ? (d1 == null ? 0 : 1) : -1;
                }
                return d0.compareTo(d1);
            }
        });
    }

    /**
     * Returns null instead of throwing, so missing and unparseable dates sort the same way.
     */
    private static Date parseTargetDate(DateFormat format, String value) {
        if (value == null) {
            return null;
        }
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * position refers to the sorted order, not the order the caller supplied.
     */
    public AMRData getItem(int position) {
        return list.get(position);
    }

    public int getPercentCompletion() {
        return (int) percentCompletion;
    }

    /**
     * Inner rather than static, so each holder reads the adapter's onClickListener when it is
     * built.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView activityDesc, observation_no_txt, tdate, tv_category_name_txt, programGroup_txt, progressText, function, modify_date, priorityText;
        public ProgressBar activityProgressBar;
        public LinearLayout layoutstauts;
        CardView secStatus_card;
        public TextView secStatus_txt;
        public TextView initiated_perosn;
        public TextView amrID;
        ImageView attach_icon;

        public MyViewHolder(View itemView) {
            super(itemView);

            activityDesc = itemView.findViewById(R.id.project);
            observation_no_txt = itemView.findViewById(R.id.bu);
            tdate = itemView.findViewById(R.id.tar_date);
            tv_category_name_txt = itemView.findViewById(R.id.tv_category_name_txt);
            layoutstauts = itemView.findViewById(R.id.statusLayout);

            initiated_perosn = itemView.findViewById(R.id.initated);
            amrID = itemView.findViewById(R.id.code);
            attach_icon = itemView.findViewById(R.id.imgupload);
            function = itemView.findViewById(R.id.functiontxt);
            modify_date = itemView.findViewById(R.id.modify_date);
            priorityText = itemView.findViewById(R.id.priority_txt);

            // Tagging the row with its holder lets the shared listener get from the clicked view
            // back to this holder.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
