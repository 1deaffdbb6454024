/*
 * Shows a list of ActivityData records as selectable approval cards and tracks which of them the
 * user has checked. For each row, onBindViewHolder turns the planned and actual quantities into a
 * percent, reformats the timestamp, and restores the check state from selectedList. The checkbox
 * listener adds or removes the item in selectedList, then swaps the filter button for the approve
 * button and updates the count text. The host reads the checked items through getSelectedList and
 * resets them with clearSelected, while row clicks go to the shared onClickListener.
 */
package com.nortavex;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ApprovalActivityAdapter extends RecyclerView.Adapter<ApprovalActivityAdapter.MyViewHolder> {
    /**
     * Percent completion of the row bound most recently; it is shared by all rows and is
     * overwritten on every bind.
     */
    double p;
    Context context;
    ArrayList<ActivityData> list;
    public View.OnClickListener onClickListener;
    int type;
    /**
     * Selected items, kept apart from the views because holders are recycled; neither constructor
     * needs to create it, since this initializer already runs for both.
     */
    ArrayList<ActivityData> selectedList = new ArrayList<>();
    FloatingActionButton filter, approve;
    TextView selectedTxt;
    /**
     * Sets no filter, approve or selectedTxt views, though the checkbox listener in
     * onBindViewHolder uses all three.
     */
    public ApprovalActivityAdapter(Context context,ArrayList<ActivityData> list, View.OnClickListener onClickListener, int type) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
        this.type = type;
        this.selectedList = new ArrayList<>();
    }
    /**
     * Supplies the two buttons and the count label that the checkbox listener shows, hides and
     * updates as the selection changes.
     */
    public ApprovalActivityAdapter(Context context,ArrayList<ActivityData> list, View.OnClickListener onClickListener, int type, FloatingActionButton filter, FloatingActionButton approve, TextView selectedTxt) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
        this.type = type;
        this.filter = filter;
        this.approve = approve;
        this.selectedTxt = selectedTxt;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches each row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.approval_activity_recycler_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Log.e("ApprovalActivity", "pos345="+position);
        holder.activityDesc.setText(list.get(position).getActivityDesc());
        // Blank quantities are written back into the item as "0", so both parseDouble calls and
        // every later bind see a number.
        if(TextUtils.isEmpty(list.get(position).getPlannedquantity())) {
            list.get(position).setPlannedquantity("0");
        }
        if(TextUtils.isEmpty(list.get(position).getActualquantity())) {
            list.get(position).setActualquantity("0");
        }
        double actualQty = Double.parseDouble(list.get(position).getActualquantity());
        double plannedQty = Double.parseDouble(list.get(position).getPlannedquantity());
        // A planned value of "0", including one filled in from a blank above, gives 0 percent
        // instead of dividing by zero.
        if(list.get(position).getPlannedquantity().equalsIgnoreCase("0")) {
            p = 0;
        } else {
            // For example, actual 30 and planned 40 give 75.0, shown as "POC: 75% / 100%"; actual
            // 50 and planned 40 give 125.
            p = (actualQty/plannedQty)*100;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.activityProgressBar.setProgress((int) p,true);
        } else {
            holder.activityProgressBar.setProgress((int) p);
        }
        // The text is capped at 100%, while the bar receives the uncapped value, such as 125.
        if(p>100) {
            holder.progressText.setText("POC: 100% / 100%");
        } else {
            holder.progressText.setText("POC: "+(int)p+"% / 100%");
        }
        holder.programGroup_txt.setText("WBS: "+list.get(position).getTransName());
        holder.lastUpdatedQty.setText("Last Updated Quantity: "+list.get(position).getLastUpdatedActual());
        String timeStamp = list.get(position).getTimeStamp();
        // A timestamp matching this pattern is shown as day, short month name and two-digit year;
        // one that fails to parse is shown unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS");
        try {
            Date date = sdf.parse(timeStamp);
            if(date!=null) {
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yy");
                holder.date.setText("DPR Date: " + sdf1.format(date));
            }
            else {
                holder.date.setText("DPR Date: " + timeStamp);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            holder.date.setText("DPR Date: " + timeStamp);
        }
        ActivityData data = list.get(position);
        // A back-date flag of "1" colours the date with NotStarted; any other value uses ehsGrey.
        if(list.get(position).getBackDateEntry().equalsIgnoreCase("1")) {
            holder.date.setTextColor(ContextCompat.getColor(context,R.color.NotStarted));
        } else {
            holder.date.setTextColor(ContextCompat.getColor(context,R.color.ehsGrey));
        }
        // Restore the row's checked state without firing the previous row's listener
        holder.checkBox.setOnCheckedChangeListener(null);
        // Membership is checked with ActivityData's equals, so a recycled holder shows the checked
        // state of its new item, not of its old one.
        boolean selected = selectedList.contains(data);
        holder.checkBox.setChecked(selected);
        holder.baseCard.setCardBackgroundColor(ContextCompat.getColor(context, selected ? R.color.LightGrey : R.color.WhiteBg));
        // Track selection and swap the filter button for the approve button while items are selected
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (holder.checkBox.isChecked()) {
                data.setChecked(true);
                holder.baseCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.LightGrey));
                selectedList.add(data);
                // After an add, the list holds at least one item, so the approve button is shown
                // and the count is updated, for example "3 Items selected".
                if(selectedList.size()>0) {
                    filter.setVisibility(View.GONE);
                    approve.setVisibility(View.VISIBLE);
                    selectedTxt.setVisibility(View.VISIBLE);
                    selectedTxt.setText(selectedList.size()+" Items selected");
                }
                else {
                    filter.setVisibility(View.VISIBLE);
                    approve.setVisibility(View.GONE);
                    selectedTxt.setText("0 Items selected");
                }
            } else {
                data.setChecked(false);
                holder.baseCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.WhiteBg));
                // When the last item is removed, the filter button comes back and approve is
                // hidden, but the label stays visible, reading "0 Items selected".
                selectedList.remove(data);
                if(selectedList.size()>0) {
                    filter.setVisibility(View.GONE);
                    approve.setVisibility(View.VISIBLE);
                    selectedTxt.setVisibility(View.VISIBLE);
                    selectedTxt.setText(selectedList.size()+" Items selected");
                }
                else {
                    filter.setVisibility(View.VISIBLE);
                    approve.setVisibility(View.GONE);
                    selectedTxt.setText("0 Items selected");
                }
            }
        });

        // The remark, delay and file icons are shown or hidden on every bind, so recycled rows
        // reflect only the current item.
        if (!data.getRemarks().equalsIgnoreCase("")) {
            holder.messageIcon.setVisibility(View.VISIBLE);
        } else {
            holder.messageIcon.setVisibility(View.GONE);
        }
        if (!data.getDelayReason().equalsIgnoreCase("")) {
            holder.delayIcon.setVisibility(View.VISIBLE);
        } else {
            holder.delayIcon.setVisibility(View.GONE);
        }
        // A file URL of "/" means the item has no file, so the icon is hidden.
        if (!data.getFileUrl().equalsIgnoreCase("/")) {
            holder.fileIcon.setVisibility(View.VISIBLE);
        } else {
            holder.fileIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public ActivityData getItem(int position) { return list.get(position); }

    /**
     * Replaces the backing list and redraws every row; selectedList is kept, so items that are
     * equal to earlier ones stay checked.
     */
    public void updateList(ArrayList<ActivityData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the percent of whichever row was bound last, not that of a chosen item.
     */
    public int getPercentCompletion() {
        return (int) p;
    }

    /**
     * Returns the live list itself, so changes made by the caller affect the adapter's selection.
     */
    public ArrayList<ActivityData> getSelectedList() {
        return selectedList;
    }

    public int getSelectedListCount() {
        return selectedList.size();
    }

    /**
     * Resets only the selection and the count text; the checkboxes and buttons on screen keep
     * their state until the host rebinds or changes them.
     */
    public void clearSelected() {
        selectedList.clear();
        selectedTxt.setText("0 Items selected");
    }

    /**
     * Holds the row's views, looked up once per inflated layout and reused on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView activityDesc,progressText,programGroup_txt,lastUpdatedQty,date;
        ProgressBar activityProgressBar;
        CardView baseCard;
        CheckBox checkBox;
        ImageView delayIcon,fileIcon,messageIcon;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            activityDesc = itemView.findViewById(R.id.approvalRec_activity_name_txt);
            activityProgressBar = itemView.findViewById(R.id.approvalRec_activity_ProgressBar);
            progressText = itemView.findViewById(R.id.approvalRec_progressText);
            programGroup_txt = itemView.findViewById(R.id.approvalRec_groupName);
            lastUpdatedQty = itemView.findViewById(R.id.approvalRec_lastUpdate);
            date = itemView.findViewById(R.id.approvalRec_date);
            baseCard = itemView.findViewById(R.id.approvalRec_baseCard);
            checkBox = itemView.findViewById(R.id.approvalRec_checkBox);
            delayIcon = itemView.findViewById(R.id.approvalRec_delayIcon);
            fileIcon = itemView.findViewById(R.id.approvalRec_fileIcon);
            messageIcon = itemView.findViewById(R.id.approvalRec_remarksIcon);
            activityDesc.setMaxLines(1);
            // Tagging the view with its holder lets the shared click listener get back the holder,
            // and so the row, from the clicked view.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
