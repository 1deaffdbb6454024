/*
 * Binds ScoutAndFeedbackModel rows to the adapter_priority layout, showing location, program name,
 * creator name, purpose of visit and a reformatted date. Each of these is shown only when present.
 * Each holder stores itself as its item view's tag and attaches onClickListener. A listener can
 * therefore recover the row from view.getTag() and the adapter position. updateList swaps the
 * backing list and rebinds every row, and getItem reads a row by position.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ScoutAndFeedbackAdapter extends RecyclerView.Adapter<ScoutAndFeedbackAdapter.MyViewHolder> {
    Context context ;
    ArrayList<ScoutAndFeedbackModel> list ;
    /**
     * Read in each holder's constructor, so it must be set before holders are created; the
     * constructor argument is the value normally used.
     */
    public View.OnClickListener onClickListener ;
    double percentage;
    public ScoutAndFeedbackAdapter(Context context, ArrayList<ScoutAndFeedbackModel> list,View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_priority,parent,false) ;
        MyViewHolder vh = new MyViewHolder(view) ;
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Each optional field is set VISIBLE explicitly when it has text, because a recycled
        // holder may still be hidden from the previous row it showed; null and empty strings both
        // hide it.
        if (list.get(position).getLocation() != null && !list.get(position).getLocation().isEmpty()) {
            holder.location.setVisibility(View.VISIBLE);
            holder.location.setText(list.get(position).getLocation());
        } else {
            holder.location.setVisibility(View.GONE);
        }

        if (list.get(position).getProgram_name() != null && !list.get(position).getProgram_name().isEmpty()) {
            holder.project.setVisibility(View.VISIBLE);
            holder.project.setText(list.get(position).getProgram_name());
        } else {
            holder.project.setVisibility(View.GONE);
        }

        if (list.get(position).getCreatedby_emp_name() != null && !list.get(position).getCreatedby_emp_name().isEmpty()) {
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(list.get(position).getCreatedby_emp_name());
        } else {
            holder.name.setVisibility(View.GONE);
        }

        if (list.get(position).getPurpose_of_visit() != null && !list.get(position).getPurpose_of_visit().isEmpty()) {
            holder.purpose_of_visit.setVisibility(View.VISIBLE);
            holder.purpose_of_visit.setText(list.get(position).getPurpose_of_visit());
        }else {
            holder.purpose_of_visit.setVisibility(View.GONE);
        }
        // The shared formatter from Constants is reused for every bind rather than created per
        // row; binding happens on the main thread.
        SimpleDateFormat simpleDateFormat = Constants.dateFormat3;

        try {
            if (list.get(position).getDate_time() != null && !list.get(position).getDate_time().isEmpty()) {
                // The all-zero timestamp is treated as "no date" and hides the date view, like
                // null or empty.
                if(!list.get(position).getDate_time().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    // The stored string is parsed with Constants.secondsDateFormat and re-rendered
                    // with Constants.dateFormat3.
                    String date_txt = simpleDateFormat.format(Constants.secondsDateFormat.parse(list.get(position).getDate_time()));
                    holder.scout_date.setVisibility(View.VISIBLE);


                    holder.scout_date.setText(date_txt);

                }else {
                    holder.scout_date.setVisibility(View.GONE);
                }
            } else {
                holder.scout_date.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Throws if list is null, so the constructor or updateList must supply a list.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ProgressBar activityProgressBar ;
        TextView activityDesc, progressText, programGroup_txt ,name ,project ,location, scout_date,purpose_of_visit;
        CardView secStatus_card ;
        TextView secStatus_txt ;

        public MyViewHolder(View itemView) {
            super(itemView);
            activityDesc = itemView.findViewById(R.id.activity_name_txt);
            activityProgressBar = itemView.findViewById(R.id.activity_ProgressBar);
            progressText = itemView.findViewById(R.id.progressText);
            project = itemView.findViewById(R.id.projectName);
            name=itemView.findViewById(R.id.Name);
            location=itemView.findViewById(R.id.location);
            scout_date=itemView.findViewById(R.id.scoutDate);
            secStatus_card = itemView.findViewById(R.id.activityRec_secondaryStatus_card);
            secStatus_txt = itemView.findViewById(R.id.activityRec_secondaryStatus_txt);
            purpose_of_visit=itemView.findViewById(R.id.purpose_of_visit_text);
            // Storing the holder as the tag lets the shared click listener cast view.getTag() to a
            // ViewHolder and call getAdapterPosition on it.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    /**
     * The new list is used by reference, not copied, and notifyDataSetChanged rebinds all visible
     * rows.
     */
    public void updateList(ArrayList<ScoutAndFeedbackModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public ScoutAndFeedbackModel getItem(int position) {
        return list.get(position);
    }
    public int getPercentCompletion() {
        // The cast truncates toward zero, e.g. 72.9 returns 72.
        return (int)percentage;
    }

}
