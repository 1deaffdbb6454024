/*
 * Lists training sessions as one card each, showing a trainee count, the training date, the
 * creator's name, the program name and the training name. A click on any card goes to a listener
 * passed in at construction. Each card view carries its holder as a tag, so that listener can find
 * the row position and then fetch the model with getItem. updateList swaps in a new list and
 * redraws every card, and the adapter keeps the list it is given rather than a copy.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.R;
import com.nortavex.TrainingModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TrainingStatusAapter extends RecyclerView .Adapter<TrainingStatusAapter.MyViewHolder>{
    Context context;
    /**
     * This field is read when each holder is built, so a listener assigned after rows exist
     * reaches only holders created later.
     */
    public View.OnClickListener onClickListener;
    ArrayList<TrainingModel> list;
    double percentCompletion;
    public TrainingStatusAapter(Context context, ArrayList<TrainingModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener=onClickListener;

    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_training, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The count is the sum of both lists when both are non-empty. For example, 3 master
        // entries plus 2 participants shows "No. of Trainee-5". When both lists are null or empty,
        // the text is cleared, so a recycled row does not keep what it showed before.
        if((list.get(position).getMasterCountList()!= null && list.get(position).getMasterCountList().size() >0) && (list.get(position).getParticipantsModelList()!= null && list.get(position).getParticipantsModelList().size() >0)) {
            int attemptedSize = list.get(position).getMasterCountList().size()+list.get(position).getParticipantsModelList().size();
            holder.tv_category_name_txt.setText("No. of Trainee-" + attemptedSize);
            holder.tv_category_name_txt.setVisibility(View.VISIBLE);
        }
        else if(list.get(position).getMasterCountList() !=null && list.get(position).getMasterCountList().size() >0)
        {
            holder.tv_category_name_txt.setText("No. of Trainee-" + list.get(position).getMasterCountList().size());
            holder.tv_category_name_txt.setVisibility(View.VISIBLE);
        }
        else if(list.get(position).getParticipantsModelList() != null && list.get(position).getParticipantsModelList().size() >0)
        {
            holder.tv_category_name_txt.setText("No. of Trainee-" + list.get(position).getParticipantsModelList().size());
            holder.tv_category_name_txt.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tv_category_name_txt.setText("");
        }

        // The date text is cleared first and only written when parsing succeeds, so a null, empty
        // or unparseable date does not leave the previous text on a recycled view.
        holder.observation_no_txt.setText("");
        if(list.get(position).getFldTrainingDate() !=null && !list.get(position).getFldTrainingDate().isEmpty())
        {
            try {
                // The format uses the default locale. parse reads from the start of the string, so
                // a value with trailing text, such as a time part, still parses to a date.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd"); // Assuming the input date format is "yyyy-MM-dd"
                // SimpleDateFormat is lenient by default, so an out-of-range field such as month
                // 13 rolls over into the next year instead of failing.
                Date date = inputFormat.parse(list.get(position).getFldTrainingDate());

                // Only the field order changes: year-month-day input becomes day-month-year, and
                // each field stays zero-padded.
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
                String formattedDate = outputFormat.format(date);

                holder.observation_no_txt.setText(formattedDate);
            } catch (ParseException e) {
                // The error is only printed to standard error, and binding goes on with the
                // remaining fields.
                e.printStackTrace();
            }
        }
        // These three fields are set without null checks, and a TextView given null shows empty
        // text.
        holder.programGroup_txt.setText(list.get(position).getFldCreatedByName());
        holder.action_by.setText(list.get(position).getFldProgramName());
        holder.info_action.setText(list.get(position).getFldTrainingName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView activityDesc;
        TextView info_action,training_no;
        TextView action_by;
        TextView progressText,programGroup_txt;
        ProgressBar activityProgressBar;
        TextView observation_no_txt;
        TextView tv_category_name_txt;
        CardView secStatus_card;
        TextView secStatus_txt;

        public MyViewHolder(@NonNull View itemView) {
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
            training_no = itemView.findViewById(R.id.info_training_no);
            activityDesc.setMaxLines(1);
            // Storing the holder as the tag lets the shared click listener get from the clicked
            // view to its holder and adapter position.
            itemView.setTag(this);
            itemView.setOnClickListener(TrainingStatusAapter.this.onClickListener);
        }
    }

    /**
     * Keeps the passed list itself, not a copy, and redraws every row because no change to a
     * single item is reported.
     */
    public void updateList(ArrayList<TrainingModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the list, for example a position taken
     * before updateList made the list shorter.
     */
    public TrainingModel getItem(int i){
        return list.get(i);
    }
    /**
     * The cast truncates toward zero, so 87.9 is returned as 87.
     */
    public int getPercentCompletion() {
        return (int) percentCompletion;
    }
}
