/*
 * Adapts a list of RfiModel items to rows showing the RFI number, the item to inspect and the
 * date-time. Each row's MyViewHolder stores itself in the row view's tag and attaches the click
 * listener given by the caller. The listener can therefore read the tag, ask the holder for its
 * adapter position and look the item up with getItem. updateList swaps the backing list and
 * redraws every row.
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

import java.util.ArrayList;

public class RFIListAapter extends RecyclerView.Adapter<RFIListAapter.MyViewHolder> {
    /**
     * percent is not assigned anywhere in this class, so it keeps Java's default 0.0.
     */
    double percent;
    ArrayList<RfiModel> list;
    public View.OnClickListener onClickListener;
    Context context;

    public RFIListAapter(Context context, ArrayList<RfiModel> itemofflinerPDs, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = itemofflinerPDs;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.adapter_rfi, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Visibility is set on both paths because holders are recycled: a row reused after an item
        // with a null RFI number would otherwise stay hidden.
        if (list.get(position).getRfi_no() != null) {
            holder.tv_category_name_txt.setVisibility(View.VISIBLE);
            holder.tv_category_name_txt.setText(list.get(position).getRfi_no());
        } else {
            holder.tv_category_name_txt.setVisibility(View.GONE);
        }

        holder.observation_no_txt.setText(list.get(position).getRfi_item_to_inspect());
        holder.programGroup_txt.setText(list.get(position).getRfi_date_time());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void updateList(ArrayList<RfiModel> items) {
        // The new list is kept by reference, so later changes the caller makes to it appear only
        // after the next notify call.
        this.list = items;
        // notifyDataSetChanged rebinds every visible row, because no item-level change is
        // reported.
        notifyDataSetChanged();
    }

    public RfiModel getItem(int position) {
        return list.get(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView secStatus_card;
        TextView activityDesc, secStatus_txt, programGroup_txt, tv_category_name_txt,
                progressText, observation_no_txt;
        ProgressBar activityProgressBar;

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
            activityDesc.setMaxLines(1);

            // The tag and listener are set once per holder, so onClickListener is read when the
            // row is created; a listener assigned to the public field afterwards does not reach
            // rows that already exist.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    public int getPercentCompletion() {
        // The cast truncates toward zero, so a stored 42.9 would be returned as 42.
        int percent = (int) (this.percent);
        return percent;
    }
}
