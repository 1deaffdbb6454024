/*
 * Binds AMRData records to rows from adapter_amr2 and keeps those records ordered by target date.
 * Both the constructor and updateList hand the list to sortByTargetDate before RecyclerView reads
 * it. Collections.sort reorders that list object in place. onBindViewHolder fills each row from
 * the sorted list, reformats the two dates into a short day-month-year form and sets the priority
 * label and colour. MyViewHolder caches the views and forwards clicks to the listener passed to
 * the constructor.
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

/**
 * Adapter for the adapter_amr2 layout. Unlike the first adapter, it sorts the whole list by
 * target date whenever the list is set and also shows initiator, modified date and an attachment icon.
 */
public class AMRListAapter2 extends RecyclerView.Adapter<AMRListAapter2.MyViewHolder> {
    Context context;
    public View.OnClickListener onClickListener;
    List<AMRData> list;
    public static int LAYOUT_ONE = 0;
    public static int LAYOUT_TWO = 1;
    double percentCompletion;

    /**
     * The caller's own list object is held and sorted in place, so the caller sees the new order
     * too.
     */
    public AMRListAapter2(Context context, List<AMRData> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
        sortByTargetDate(this.list);
    }

    // Orders the items by target date (dd-MM-yyyy). Missing or unparseable dates go last.
    private void sortByTargetDate(List<AMRData> items) {
        if (items == null) {
            return;
        }
        final DateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        // Collections.sort is stable, so items with equal dates keep their relative order, and so
        // do all undated items.
        Collections.sort(items, new Comparator<AMRData>() {
            public int compare(AMRData arg0, AMRData arg1) {
                Date d0 = parseTargetDate(format, arg0.getFldTargetDate());
                Date d1 = parseTargetDate(format, arg1.getFldTargetDate());
                // A null date compares greater than any real date, and two nulls compare equal.
                // For example, items dated in March, undated and in January come out as January,
                // March, then the undated one.
                if (d0 == null) {
                    return d1 == null ? 0 : 1;
                }
                if (d1 == null) {
                    return -1;
                }
                // Date.compareTo orders by instant, earliest first.
                return d0.compareTo(d1);
            }
        });
    }

    /**
     * Returns null instead of throwing, so the comparator treats missing and unparseable values
     * alike as undated.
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

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_amr2, parent, false));


    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // A null or empty project name means nothing is bound, so a recycled holder keeps its
        // previous item's content.
        if (list.get(position).getFldProjectName() != null && !list.get(position).getFldProjectName().isEmpty()) {

            holder.tv_category_name_txt.setVisibility(View.VISIBLE);
            holder.tv_category_name_txt.setText(list.get(position).getFld_sub_function());
            holder.activityDesc.setText(list.get(position).getFldProjectName());
            // The business unit gets a spaced dash as a separator before the next field.
            holder.observation_no_txt.setText(list.get(position).getFldBuName() + " - ");
            holder.initiated_perosn.setText(list.get(position).getFldInitiatedByName());
            holder.amrID.setText(list.get(position).getAmr_dataSeries());

            if (list.get(position).getFldTargetDate() != null && !list.get(position).getFldTargetDate().isEmpty()) {
                try {
                    // The same formatter parses two-digit day, month and year, then reformats so
                    // the numeric month becomes its short name in the default locale.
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

            // This branch has no else, so a null or empty modified date leaves the label showing
            // whatever it last held.
            if (list.get(position).getModified_date() != null && !list.get(position).getModified_date().isEmpty()) {
                try {
                    // The input carries a time of day, but the output pattern keeps only day,
                    // short month and two-digit year, so the time is dropped.
                    String currentFormat = "yyyy-MM-dd HH:mm:ss";
                    SimpleDateFormat sdf = new SimpleDateFormat(currentFormat);
                    Date d = sdf.parse(list.get(position).getModified_date());

                    String newFormat = "dd-MMM-yy";
                    sdf.applyPattern(newFormat);
                    String newDate = sdf.format(d);
                    holder.modify_date.setText("Last modified: " + newDate);
                } catch (ParseException e) {
                    // On failure modify_date keeps its earlier text.
                    e.printStackTrace();

                }
            }

            holder.function.setText(list.get(position).getFldFunctionName());

            // trim makes a name of only spaces count as no attachment. GONE hides the icon and
            // also removes the space it would take.
            if (list.get(position).getFld_upload_file_name() != null && !list.get(position).getFld_upload_file_name().trim().isEmpty()) {
                holder.attach_icon.setVisibility(View.VISIBLE);

            } else {
                holder.attach_icon.setVisibility(View.GONE);
            }
            // Each known priority writes its own priorityText.
            if (list.get(position).getFldPriorityName() != null && !list.get(position).getFldPriorityName().isEmpty()) {
                // Matching ignores case, but the label is written in fixed capitalisation, so HIGH
                // shows as High; any other value leaves both label and colour unchanged.
                if (list.get(position).getFldPriorityName().equalsIgnoreCase("Low")) {
                    holder.priorityText.setText("Low");
                    holder.layoutstauts.setBackgroundColor(context.getResources().getColor(R.color.green500));

                }
                if (list.get(position).getFldPriorityName().equalsIgnoreCase("Medium")) {
                    holder.priorityText.setText("Medium");
                    holder.layoutstauts.setBackgroundColor(context.getResources().getColor(R.color.yellow));

                }
                if (list.get(position).getFldPriorityName().equalsIgnoreCase("High")) {
                    holder.priorityText.setText("High");
                    holder.layoutstauts.setBackgroundColor(context.getResources().getColor(R.color.orange));

                }
                if (list.get(position).getFldPriorityName().equalsIgnoreCase("Critical")) {
                    holder.priorityText.setText("Critical");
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
     * The sort runs after assignment but before notifyDataSetChanged, so the rebind already sees
     * the new order.
     */
    public void updateList(ArrayList<AMRData> updateList) {
        list = updateList;
        sortByTargetDate(list);
        notifyDataSetChanged();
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
     * built; a listener assigned later reaches only new holders.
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
            priorityText = itemView.findViewById(R.id.priority_txt);
            initiated_perosn = itemView.findViewById(R.id.initated);
            amrID = itemView.findViewById(R.id.code);
            attach_icon = itemView.findViewById(R.id.imgupload);
            function = itemView.findViewById(R.id.functiontxt);
            modify_date = itemView.findViewById(R.id.modify_date);

            // Tagging the row with its holder lets the shared listener get from the clicked view
            // back to this holder.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
