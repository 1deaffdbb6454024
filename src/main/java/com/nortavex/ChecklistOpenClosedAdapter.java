/*
 * RecyclerView adapter that renders MobilisationFollowUpModel items into checklist_row views.
 * onBindViewHolder fills the text fields, a priority colour strip, a review label and an upload
 * icon for each position. Each holder tags its row view with itself and attaches the one shared
 * click listener, so the listener can reach the holder from the clicked view. updateList swaps the
 * backing list and redraws every row, and getItem reads from that current list.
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

import java.text.ParseException;
import java.util.List;

public class ChecklistOpenClosedAdapter  extends RecyclerView.Adapter<ChecklistOpenClosedAdapter.MyViewHolder> {

    Context context;
    List<MobilisationFollowUpModel> list;
    double percent;
    /**
     * Shared by every row; each holder sets it on its item view.
     */
    public View.OnClickListener onClickListener;

    public ChecklistOpenClosedAdapter(Context context, List<MobilisationFollowUpModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is given only
        // to supply layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.checklist_row,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, int position) {

        holder.activityDesc.setText(list.get(position).getCross_function_activity());
        holder.idText.setText(list.get(position).getMob_id());
        holder.engineeringTxt.setText(list.get(position).getFunction_name());


        try {
            // Reformats the target date from "dd-MM-yyyy" to "dd-MMM-yy". On ParseException the
            // text view is left unchanged.
            holder.targetdateTxt.setText(Constants.convertDateFormat(list.get(position).getTarget_date(),"dd-MM-yyyy","dd-MMM-yy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.butext.setText(list.get(position).getBu_name());
        holder.projecttxt.setText(list.get(position).getProject_name());
        holder.person_responsibleTxt.setText(list.get(position).getPerson_responsible_empName());

        // Priority picks the strip colour, compared case-insensitively. Any other value, or none,
        // gets white, so a reused row never keeps an old colour.
        if ("Critical".equalsIgnoreCase(list.get(position).getPriority_name())){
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

        // Matches the literal "2" only. Both branches set the visibility, so a recycled row never
        // keeps the previous row's state.
        if (list.get(position).getReview().equalsIgnoreCase("2")){
            holder.reviewText.setVisibility(View.VISIBLE);
        }
        else {
            holder.reviewText.setVisibility(View.GONE);
        }

        // A null or empty file name hides the upload icon; any other value shows it.
        if (list.get(position).getUpload_file_name()==null || list.get(position).getUpload_file_name().isEmpty()){
            holder.imgupload.setVisibility(View.GONE);
        }
        else {
            holder.imgupload.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView activityDesc,reviewText ,
                idText, engineeringTxt,
                targetdateTxt,projecttxt,
                person_responsibleTxt, butext, progressText,programGroup_txt,secStatus_txt;
        ImageView imgupload;

        LinearLayout linearLayout;
        ProgressBar activityProgressBar;
        CardView secStatus_card;

        public MyViewHolder(View itemView) {
            super(itemView);
            activityDesc = itemView.findViewById(R.id.activity_name_txt);
            butext = itemView.findViewById(R.id.bu);
            engineeringTxt = itemView.findViewById(R.id.engineering);
            idText = itemView.findViewById(R.id.idcode);
            reviewText = itemView.findViewById(R.id.tv_review);
            imgupload = itemView.findViewById(R.id.imgupload);
            projecttxt = itemView.findViewById(R.id.project);
            person_responsibleTxt = itemView.findViewById(R.id.person_responsible);
            targetdateTxt = itemView.findViewById(R.id.targetdate);
            linearLayout = itemView.findViewById(R.id.layoutpriority);
            activityProgressBar = itemView.findViewById(R.id.activity_ProgressBar);
            progressText = itemView.findViewById(R.id.progressText);
            programGroup_txt = itemView.findViewById(R.id.groupName);
            secStatus_card = itemView.findViewById(R.id.activityRec_secondaryStatus_card);
            secStatus_txt = itemView.findViewById(R.id.activityRec_secondaryStatus_txt);

            // Caps the description at one line.
            activityDesc.setMaxLines(1);


            // The tag lets the shared listener get this holder back from the clicked view.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }



    }

    /**
     * Keeps the caller's list itself, not a copy, and notifyDataSetChanged rebinds every visible
     * row.
     */
    public void updateList(List<MobilisationFollowUpModel> updatedList) {
        list = updatedList;
        notifyDataSetChanged();
    }

    /**
     * Reads from the list currently held, so after updateList it returns items from the new list;
     * an index out of range throws.
     */
    public MobilisationFollowUpModel getItem(int pos) {
        return list.get(pos);
    }

    public int getPercentCompletion() {
        // The cast truncates toward zero, so 72.9 gives 72.
        return (int) percent;
    }
}
