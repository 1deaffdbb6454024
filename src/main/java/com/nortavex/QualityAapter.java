/*
 * Binds a list of QualityData records to RecyclerView rows built from the adapter_mom layout,
 * filling the activity name, tower, area incharge, action type, title and number texts. Every row
 * shares one click listener supplied by the caller. Each row view is tagged with its holder, so
 * that listener can get the holder back from the clicked view. updateList swaps in a new list and
 * redraws all rows.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.QualityData;

import java.util.ArrayList;

public class QualityAapter extends RecyclerView.Adapter<QualityAapter.MyViewHolder>{


    public View.OnClickListener onClickListener;
    Context context;
    ArrayList<QualityData> list;
    double percentCompletion;


    public QualityAapter(Context context, ArrayList<QualityData> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list=list;
        this.onClickListener=onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the row the RecyclerView's
        // layout params and leaves attaching it to the RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_mom,parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The category line is hidden when the tower name is null and shown otherwise.
        if (list.get(position).getFld_tower_name()!=null){
            holder.tv_category_name_txt.setVisibility(View.VISIBLE);
            holder.tv_category_name_txt.setText(list.get(position).getFld_tower_name());
        }else{
            holder.tv_category_name_txt.setVisibility(View.GONE);
        }

        holder.observation_no_txt.setText(list.get(position).getActivity_name());

        // The tower name also fills the group text, whether null or not.
        holder.programGroup_txt.setText(list.get(position).getFld_tower_name());
        holder.action_by.setText(list.get(position).getFld_area_incharge_name());
        // The action type is set only when status is non-null; otherwise the text is cleared.
        if (list.get(position).getStatus()!=null){
            holder.info_action.setText(list.get(position).getAction_type());
        }else{
            holder.info_action.setText("");
        }

        holder.tv_category_name_txt.setText(list.get(position).getMom_title());
        holder.mom_number.setText(list.get(position).getMom_number());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * on the next bind; notifyDataSetChanged redraws every row.
     */
    public void updateList(ArrayList<QualityData> dataArr) {
        this.list = dataArr;
        notifyDataSetChanged();
    }

    public QualityData getItem(int position) {
        return list.get(position);
    }

    public int getPercentCompletion(){
        return (int)percentCompletion;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView action_by,mom_number;
        TextView observation_no_txt, tv_category_name_txt, info_action,programGroup_txt;
        TextView activityDesc,progressText,secStatus_txt;
        ProgressBar activityProgressBar;
        CardView secStatus_card;

        /**
         * Each view is looked up once here and reused on every bind; the description is limited to
         * one line.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            activityDesc = itemView.findViewById(R.id.activity_name_txt);
            activityProgressBar= itemView.findViewById(R.id.activity_ProgressBar);
            observation_no_txt = itemView.findViewById(R.id.observation_no_txt);
            tv_category_name_txt = itemView.findViewById(R.id.tv_category_name_txt);
            progressText = itemView.findViewById(R.id.progressText);
            programGroup_txt=itemView.findViewById(R.id.groupName);
            secStatus_card=itemView.findViewById(R.id.activityRec_secondaryStatus_card);
            secStatus_txt=itemView.findViewById(R.id.activityRec_secondaryStatus_txt);
            info_action=itemView.findViewById(R.id.info_action_txt);
            action_by=itemView.findViewById(R.id.action_by_txt);
            mom_number=itemView.findViewById(R.id.tv_mom_number);

            activityDesc.setMaxLines(1);
            // Tagging the row with its holder lets the shared listener recover this holder, and
            // through it the row's position, from the clicked view.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

}
