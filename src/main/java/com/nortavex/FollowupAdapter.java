/*
 * Binds a list of MobilisationFollowUpModel items into card rows coloured by priority.
 * onBindViewHolder fills each row's texts, reformats two date strings through
 * Constants.convertDateFormat and colours the priority strip. Every row view gets the single click
 * listener from the constructor and stores its holder as the view tag, which lets that listener
 * recover the holder from the clicked view. updateList and getItem let the owner swap the data and
 * read an item back by position.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.List;

public class FollowupAdapter extends RecyclerView.Adapter<FollowupAdapter.MyViewHolder> {

    Context context;
    List<MobilisationFollowUpModel> list;
    public View.OnClickListener onClickListener;

    double percentCompletion;

    public FollowupAdapter(Context context, List<MobilisationFollowUpModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public FollowupAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.followuprow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.activityDesc.setText(list.get(position).getCross_function_activity());
        holder.engineeringTxt.setText(list.get(position).getFunction_name());
        holder.butext.setText(list.get(position).getBu_name());
        // Target dates are parsed as day-month-year with dashes and shown with a short month name
        // and a two-digit year. A null or empty value clears the text.
        if(list.get(position).getTarget_date()!=null && !list.get(position).getTarget_date().isEmpty()) {
            try {
                String s = Constants.convertDateFormat(list.get(position).getTarget_date(), "dd-MM-yyyy", "dd MMM yy");
                holder.dateTxt.setText(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else
        {
            holder.dateTxt.setText("");
        }
        holder.prioritycode_txt.setText(list.get(position).getMob_id());
        holder.projecttxt.setText(list.get(position).getProject_name());
        // engineeringTxt and functionTxt both show the function name.
        holder.functionTxt.setText(list.get(position).getFunction_name());

        if(list.get(position).getModified_date() != null && !list.get(position).getModified_date().isEmpty()) {
            try {
                // The modified timestamp includes the time of day, which is dropped from the shown
                // "Last Updated" text.
                holder.modified_date_txt.setText("Last Updated : " + Constants.convertDateFormat(list.get(position).getModified_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yy"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else {
            holder.modified_date_txt.setText("");
        }

        // A null or unknown priority value falls back to white.
        if ("Critical".equalsIgnoreCase(list.get(position).getPriority_name())) {
            holder.linearLayout.setBackgroundResource(R.color.NotStarted);

        } else if ("High".equalsIgnoreCase(list.get(position).getPriority_name())) {
            holder.linearLayout.setBackgroundResource(R.color.orange);

        } else if ("Medium".equalsIgnoreCase(list.get(position).getPriority_name())) {
            holder.linearLayout.setBackgroundResource(R.color.yellow);

        } else if ("Low".equalsIgnoreCase(list.get(position).getPriority_name())) {
            holder.linearLayout.setBackgroundResource(R.color.green500);

        } else {
            holder.linearLayout.setBackgroundResource(R.color.white);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference and rebinds every row; getItem then reads from the new list.
     */
    public void updateList(List<MobilisationFollowUpModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public MobilisationFollowUpModel getItem(int pos) {
        return list.get(pos);
    }

    /**
     * Returns percentCompletion truncated toward zero by the int cast.
     */
    public int getPercentCompletion() {
        return (int) percentCompletion;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView activityDesc, modified_date_txt, butext, projecttxt, dateTxt, functionTxt, engineeringTxt, programGroup_txt, prioritycode_txt;
        LinearLayout linearLayout;
        ProgressBar activityProgressBar;
        TextView progressText;
        CardView secStatus_card;
        TextView secStatus_txt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            activityDesc = itemView.findViewById(R.id.activity_name_txt);
            butext = itemView.findViewById(R.id.bu);
            modified_date_txt = itemView.findViewById(R.id.modified_date_txt);
            projecttxt = itemView.findViewById(R.id.project);
            dateTxt = itemView.findViewById(R.id.date);
            prioritycode_txt = itemView.findViewById(R.id.prioritycode);
            functionTxt = itemView.findViewById(R.id.fucntion);
            engineeringTxt = itemView.findViewById(R.id.engineering);
            linearLayout = itemView.findViewById(R.id.layoutpriority);
            activityProgressBar = itemView.findViewById(R.id.activity_ProgressBar);
            progressText = itemView.findViewById(R.id.progressText);
            programGroup_txt = itemView.findViewById(R.id.groupName);
            secStatus_card = itemView.findViewById(R.id.activityRec_secondaryStatus_card);
            secStatus_txt = itemView.findViewById(R.id.activityRec_secondaryStatus_txt);
            // Descriptions are cut to a single line in every row.
            activityDesc.setMaxLines(1);
            // Because every row carries its holder as the tag and shares one listener, a click
            // handler can call getTag on the clicked view, cast the result to MyViewHolder and
            // pass its adapter position to getItem.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);


        }
    }
}
