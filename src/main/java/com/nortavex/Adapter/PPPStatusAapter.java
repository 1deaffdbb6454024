/*
 * Shows PPP records in a RecyclerView, one adapter_ppp row per record, sorted newest first when
 * the adapter is built. Each bind reformats the record's created date for display and copies the
 * creator, program and contractor names into three text views. The click listener passed in is
 * attached to every row, and each row's view carries its holder as its tag. updateList swaps in a
 * new list without sorting it, so later lists appear in the order the caller gives.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.PPPData;
import com.nortavex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class PPPStatusAapter extends RecyclerView.Adapter<PPPStatusAapter.MyViewHolder> {

    Context context;
    double percentCompletion;
    ArrayList<PPPData> list;

    public View.OnClickListener onClickListener;

    /**
     * The given list is kept by reference, not copied, so the in-place sort below also reorders
     * the caller's list.
     */
    public PPPStatusAapter(Context context, ArrayList<PPPData> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener=onClickListener;
        // newest entries first
        if (list.size()>0){
            // Sorts the whole shared list once, when it is set, newest first by comparing created_date
            // strings; this orders by date only while every date uses the same zero-padded
            // pattern. Elements with a null date are placed last.
            Collections.sort(list, new Comparator<PPPData>() {
                @Override
                public int compare(PPPData p1, PPPData p2) {
                    String d1 = p1.getCreated_date();
                    String d2 = p2.getCreated_date();
                    if (d1 == null) return d2 == null ? 0 : 1;
                    if (d2 == null) return -1;
                    return d2.compareTo(d1);
                }
            });
        }
    }

    @Override
    public PPPStatusAapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_ppp,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {






        // Parsing runs only when the date is neither null nor empty; in those cases, or when
        // parsing throws, observation_no_txt is not set and keeps whatever text the recycled row
        // last held.
        if (list.get(position).getCreated_date()!=null && !list.get(position).getCreated_date().isEmpty()){
            try {
                // The stored text must start with the pattern yyyy-MM-dd HH:mm:ss, and parse
                // ignores anything after the seconds; the output drops the time and puts the parts
                // in day-month-year order as dd-MM-yyyy.
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(list.get(position).getCreated_date());
                String formateddate = new SimpleDateFormat("dd-MM-yyyy").format(date);

                holder.observation_no_txt.setText(formateddate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        holder.programGroup_txt.setText(list.get(position).getFldCreatedBy());
        holder.action_by.setText(list.get(position).getFldProgramName());
        holder.info_action.setText(list.get(position).getFldContractorName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView observation_no_txt, tv_category_name_txt;
        TextView programGroup_txt, info_action, action_by;

        TextView activityDesc, progressText;
        TextView secStatus_txt;
        ProgressBar activityProgressBar;
        CardView secStatus_card;

        /**
         * Views are looked up once per inflated row; setting the tag to this holder lets a click
         * handler that receives the row view get back to the holder and from it the row's
         * position.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            activityDesc = itemView.findViewById(R.id.activity_name_txt);
            activityProgressBar = itemView.findViewById(R.id.activity_ProgressBar);
            observation_no_txt = itemView.findViewById(R.id.observation_no_txt);
            tv_category_name_txt = itemView.findViewById(R.id.tv_category_name_txt);

            progressText = itemView.findViewById(R.id.progressText);

            programGroup_txt = itemView.findViewById(R.id.groupName);

            secStatus_card = itemView.findViewById(R.id.activityRec_secondaryStatus_card);
            secStatus_txt = itemView.findViewById(R.id.activityRec_secondaryStatus_txt);
            info_action = itemView.findViewById(R.id.info_action_txt);
            action_by = itemView.findViewById(R.id.action_by_txt);

            activityDesc.setMaxLines(1);

            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    /**
     * The adapter then holds list1 itself rather than a copy, so changes the caller later makes to
     * list1 show up on the next redraw.
     */
    public void updateList(ArrayList<PPPData> list1) {
        this.list = list1;
        notifyDataSetChanged();
    }

    public PPPData getItem(int id) {
        return list.get(id);
    }
    /**
     * The cast truncates toward zero, so a stored 72.9 is returned as 72.
     */
    public int getPercentCompletion(){
        int percentage = (int)percentCompletion;
        return percentage;
    }

}
