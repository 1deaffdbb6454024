/*
 * Binds MobilisationFollowUpModel items into followuprow cards for a RecyclerView, showing
 * activity, business unit, target date, ID, priority and function, and colouring a strip by
 * priority. Every row view gets the caller's click listener and carries its holder as its tag, so
 * the listener can reach the holder from the clicked view. updateList swaps the backing list and
 * redraws all rows.
 */
package com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Constants;
import com.nortavex.MobilisationFollowUpModel;
import com.nortavex.R;

import java.text.ParseException;
import java.util.List;

public class MobilisationChecklistAdapter extends RecyclerView.Adapter<MobilisationChecklistAdapter.MyViewHolder> {

    Context context;
    List<MobilisationFollowUpModel> list;
    double percentCompletion;
    /**
     * The constructor sets this before any holder exists; each holder attaches it when it is
     * created, so later reassignment does not reach rows already built.
     */
    public View.OnClickListener onClickListener;

    public MobilisationChecklistAdapter(Context context, List<MobilisationFollowUpModel> list, View.OnClickListener onClickListener){
        this.context=context;
        this.list=list;
        this.onClickListener=onClickListener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.followuprow, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        holder.activityDesc.setText(list.get(position).getCross_function_activity());
        holder.butext.setText(list.get(position).getBu_name());

        // Target dates arrive as dd-MM-yyyy and are shown as day plus short month name. Null or
        // empty gives blank text, which also clears text left by a recycled row. On ParseException
        // only the stack trace is printed and the text is not set.
        if (list.get(position).getTarget_date() != null && !list.get(position).getTarget_date().isEmpty()) {
            try {
                holder.dateTxt.setText(Constants.convertDateFormat(list.get(position).getTarget_date(),"dd-MM-yyyy","dd MMM"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holder.dateTxt.setText("");
        }

        holder.prioritycode_txt.setText(list.get(position).getMob_id());
        // The view called project receives the priority name, and prioritycode receives the
        // mobilisation ID.
        holder.projecttxt.setText(list.get(position).getPriority_name());
        holder.functionTxt.setText(list.get(position).getFunction_name());

        // Needs a non-null priority name. Critical maps to NotStarted, High to orange, Medium to
        // yellow and Low to green500, ignoring case; any other value leaves the background as it
        // was, so a recycled row keeps the previous row's colour.
        if (list.get(position).getPriority_name().equalsIgnoreCase("Critical")){
            holder.linearLayout.setBackgroundResource(R.color.NotStarted);
        }
        else if (list.get(position).getPriority_name().equalsIgnoreCase("High")){
            holder.linearLayout.setBackgroundResource(R.color.orange);
        }
        else if (list.get(position).getPriority_name().equalsIgnoreCase("Medium")){
            holder.linearLayout.setBackgroundResource(R.color.yellow);
        }
        else if (list.get(position).getPriority_name().equalsIgnoreCase("Low")){
            holder.linearLayout.setBackgroundResource(R.color.green500);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stores the given list itself, not a copy, and rebinds every row.
     */
    public void updateList(List<MobilisationFollowUpModel> tempArray) {
        list = tempArray;
        notifyDataSetChanged();
    }

    public MobilisationFollowUpModel getItem(int position) {
        return list.get(position);
    }

    /**
     * The cast drops any fraction, so 87.9 becomes 87.
     */
    public int getPercentCompletion() {
        return (int) percentCompletion;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView activityDesc, butext,dateTxt,prioritycode_txt,projecttxt,functionTxt;
        TextView secStatus_txt, progressText;
        ProgressBar activityProgressBar;
        CardView secStatus_card;
        TextView programGroup_txt;
        LinearLayout linearLayout;


        public MyViewHolder(View view) {
            super(view);

            activityDesc = view.findViewById(R.id.activity_name_txt);
            butext=view.findViewById(R.id.bu);
            projecttxt=view.findViewById(R.id.project);
            dateTxt=view.findViewById(R.id.date);
            prioritycode_txt=view.findViewById(R.id.prioritycode);
            functionTxt=view.findViewById(R.id.fucntion);
            linearLayout=view.findViewById(R.id.layoutpriority);


            activityProgressBar = view.findViewById(R.id.activity_ProgressBar);
            progressText = view.findViewById(R.id.progressText);
            programGroup_txt = view.findViewById(R.id.groupName);
            secStatus_card = view.findViewById(R.id.activityRec_secondaryStatus_card);
            secStatus_txt = view.findViewById(R.id.activityRec_secondaryStatus_txt);


            // Keeps long activity descriptions to a single line.
            activityDesc.setMaxLines(1);
            // Tagging the view with its holder lets a shared click listener find the holder from
            // the clicked view.
            view.setTag(this);
            view.setOnClickListener(onClickListener);


        }
    }


}
