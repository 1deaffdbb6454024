/*
 * Binds AMR history entries into adapter_amrhistory cards: priority, cross-function, action by,
 * status, action taken, person responsible, a reformatted target date and the uploaded file name.
 * Tapping the file label passes the file name to permissions() on whichever of three AMR
 * activities hosts the list. Row clicks go to one shared listener, with the holder as the view tag
 * so the listener can find the row and call getItem. updateList swaps the backing list and redraws
 * every row.
 */
package com.nortavex.Adapter;

import android.app.Activity;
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

import com.nortavex.AMRApprovalActvity;
import com.nortavex.AMRCreationActivity;
import com.nortavex.AMRFollowUpActivity;
import com.nortavex.AMRHistory;
import com.nortavex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows AMR history rows; rows whose cross function is null are shown with their views cleared.
 */
public class AmrHistoryAdapter extends RecyclerView.Adapter<AmrHistoryAdapter.MyViewHolder> {

    Context context;
    List<AMRHistory> list;
    public View.OnClickListener onClickListener;
    double percentCompletion;
    public static int LAYOUT_ONE = 0;
    public static int LAYOUT_TWO = 1;
    Activity activity;

    public AmrHistoryAdapter(Context context, List<AMRHistory> list, View.OnClickListener onClickListener, Activity activity) {
        this.context=context;
        this.list=list;
        this.onClickListener=onClickListener;
        this.activity=activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_amrhistory,viewGroup,false));

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        if (list.get(position).getCross_function() != null){

            holder.priority_txt.setText(list.get(position).getPriority());
            holder.cross_fucntiontxt.setText(list.get(position).getCross_function());
            holder.actionby.setText(list.get(position).getActionBy());
            holder.priority_txt.setText(list.get(position).getPriority());
            holder.secStatus_txt.setText(list.get(position).getStatus());
            holder.action_taken_txt.setText(list.get(position).getAction_taken());
            // The action_date view is filled with the person responsible, not with a date.
            holder.action_date.setText(list.get(position).getPerson_responsible());
            // The listener captures the bind position and reads the list at click time; empty
            // names and other host activities do nothing. The cast uses context, so it must be the
            // same object as activity.
            holder.uploadfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (list.get(position).getUploaded_file()!=null && !list.get(position).getUploaded_file().isEmpty()){
                        if (activity instanceof AMRFollowUpActivity){
                            ((AMRFollowUpActivity) context).permissions(list.get(position).getUploaded_file());
                        }
                        else if (activity instanceof AMRCreationActivity){
                            ((AMRCreationActivity)context).permissions(list.get(position).getUploaded_file());
                        }
                        else if (activity instanceof AMRApprovalActvity){
                            ((AMRApprovalActvity)context).permissions(list.get(position).getUploaded_file());
                        }
                    }
                }
            });

            // Reformats from yyyy-MM-dd to dd-MMM-yy with a month abbreviation in the default
            // locale; a null or empty date clears the field.
            if (list.get(position).getTarget_date() != null && !list.get(position).getTarget_date().isEmpty() ){
                SimpleDateFormat simpleDateFormat = null;


                try {
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = simpleDateFormat.parse(list.get(position).getTarget_date());
                    SimpleDateFormat changedtargetdate = null;
                    changedtargetdate = new SimpleDateFormat("dd-MMM-yy");
                    String date_target = changedtargetdate.format(date);
                    holder.tdate.setText(date_target);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            else {
                holder.tdate.setText("");
            }


            // A value of "1" is shown like a missing file; the else-if tests the exact opposite
            // condition, so one of the two labels is always set.
            if (list.get(position).getUploaded_file()!=null && !list.get(position).getUploaded_file().trim().isEmpty() && !list.get(position).getUploaded_file().equalsIgnoreCase("1")){
                holder.uploadfile.setText(list.get(position).getUploaded_file());
            }
            else if (list.get(position).getUploaded_file()==null || list.get(position).getUploaded_file().trim().isEmpty() || list.get(position).getUploaded_file().equalsIgnoreCase("1")){
                holder.uploadfile.setText("Not Uploaded");
            }


        }
        else {
            // Every field and the file click listener are reset so a recycled holder neither shows
            // nor opens another row's data.
            holder.priority_txt.setText("");
            holder.cross_fucntiontxt.setText("");
            holder.actionby.setText("");
            holder.secStatus_txt.setText("");
            holder.action_taken_txt.setText("");
            holder.action_date.setText("");
            holder.tdate.setText("");
            holder.uploadfile.setText("");
            holder.uploadfile.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar activityProgressBar;
        public TextView priority_txt,tdate,cross_fucntiontxt,actionby,action_date,secStatus_txt,uploadfile,action_taken_txt;
        public LinearLayout layoutstauts;
        CardView secStatus_card;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            priority_txt=itemView.findViewById(R.id.priority_txt);
            tdate=itemView.findViewById(R.id.target_date);

            cross_fucntiontxt=itemView.findViewById(R.id.cross_functional_text);
            actionby=itemView.findViewById(R.id.action_by);
            action_date=itemView.findViewById(R.id.action_date);
            secStatus_txt=itemView.findViewById(R.id.status);
            uploadfile=itemView.findViewById(R.id.uploaded_file);
            action_taken_txt = itemView.findViewById(R.id.action_taken);

            // The shared listener receives the item view and can recover this holder, and from it
            // the adapter position, through the tag.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Keeps the given list by reference and redraws all rows, since no finer change notification
     * is sent.
     */
    public void updateList(ArrayList<AMRHistory> list){
        this.list=list;
        notifyDataSetChanged();
    }

    public AMRHistory getItem(int position) {
        return list.get(position);
    }

    public int getPercentCompletion() {
        return (int) percentCompletion;
    }

}
