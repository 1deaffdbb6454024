/*
 * Binds a list of ActivityData rows into a RecyclerView, showing each row's description, group
 * name and a percent-complete bar computed from its actual and planned quantities.
 * onBindViewHolder writes each computed percentage into the shared progress field, which
 * getPercentCompletion reads later. Every row view uses the one click listener passed to the
 * constructor, and each row view stores its holder as the view tag.
 */
package com.nortavex;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.MyViewHolder> {

    Context context;
    public View.OnClickListener onClickListener;
    List<ActivityData> list;
    /**
     * Overwritten on every bind, so it holds the percentage of whichever row was bound last, not
     * of any chosen item.
     */
    double progress;

    public ActivityAdapter(Context context, List<ActivityData> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_recycler_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.activityDesc.setText(list.get(position).getActivityDesc());

        // Blank quantities are written back into the list item as "0", so binding changes the data
        // itself. Any other non-numeric text makes parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(list.get(position).getPlannedquantity())) {
            list.get(position).setPlannedquantity("0");
        }
        if (TextUtils.isEmpty(list.get(position).getActualquantity())) {
            list.get(position).setActualquantity("0");
        }
        double actual = Double.parseDouble(list.get(position).getActualquantity());
        double planned = Double.parseDouble(list.get(position).getPlannedquantity());
        // The zero check compares the planned text to "0", the default set just above. For
        // example, actual 45 and planned 60 give 75.0, which is shown as 75.
        if (list.get(position).getPlannedquantity().equalsIgnoreCase("0")) {
            progress = 0;
        } else {
            progress = (actual / planned) * 100;
        }
        // The two-argument setProgress, which animates the change, exists only from API 24
        // (Android N), so older devices get the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.activityProgressBar.setProgress((int) progress, true);
        } else {
            holder.activityProgressBar.setProgress((int) progress);
        }
        // The label is capped at 100% while the bar receives the raw value, which ProgressBar
        // limits to its maximum. For example, 90 of 60 gives 150 and shows "POC: 100% / 100%".
        if (progress > 100) {
            holder.progressText.setText("POC: " + 100 + "%" + " / " + 100 + "%");
        } else {
            holder.progressText.setText("POC: " + (int) progress + "%" + " / " + 100 + "%");
        }
        holder.programGroup_txt.setText(list.get(position).getTransName());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Empties the held list in place, copies in newList, then redraws every row. The held list is
     * the object passed to the constructor, so the caller's list changes too.
     */
    public void updateList(List<ActivityData> newList) {
        list.clear();
        list.addAll(newList);
        notifyDataSetChanged();
    }

    public ActivityData getItem(int pos) {
        return list.get(pos);
    }

    public int getPercentCompletion() {
        return (int) progress;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView activityDesc;
        ProgressBar activityProgressBar;
        TextView progressText;
        TextView programGroup_txt;
        CardView secStatus_card;
        TextView secStatus_txt;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            activityDesc = itemView.findViewById(R.id.activity_name_txt);
            activityProgressBar = itemView.findViewById(R.id.activity_ProgressBar);
            progressText = itemView.findViewById(R.id.progressText);
            programGroup_txt = itemView.findViewById(R.id.groupName);
            secStatus_card = itemView.findViewById(R.id.activityRec_secondaryStatus_card);
            secStatus_txt = itemView.findViewById(R.id.activityRec_secondaryStatus_txt);
            activityDesc.setMaxLines(1);

            // Storing the holder as the tag lets the shared listener call getTag() on the clicked
            // view to find its holder, and so which row was clicked.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
