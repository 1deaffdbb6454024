/*
 * Binds audit groups into expandable cards, each holding a nested list of its child items through
 * AuditAdapter. A group's not-applicable checkbox rewrites the score and state fields of the
 * group, its children and their grandchild items in place, then redraws every row. setTotalCount
 * and unCheckNA let other code push score and status changes into the same shared list. The
 * context must be ThreeLayerCreateAuditActivity2, because the header click casts to it.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Adapter.AuditAdapter;
import com.nortavex.Models.AuditChildModel;
import com.nortavex.Models.AuditGrpModel;

import java.util.List;

public class AuditGrpAdapter extends RecyclerView.Adapter<AuditGrpAdapter.ViewHolder> {
    Context context;
    /**
     * Owned by the caller and edited in place; getArrayListData and getAuditGrpModelList both
     * return this same list, so the caller sees every change.
     */
    List<AuditGrpModel> auditGrpModelList;

    /**
     * Leaves context and the list null until they are assigned some other way.
     */
    public AuditGrpAdapter() {
    }

    public AuditGrpAdapter(Context context, List<AuditGrpModel> auditGrpModelList) {
        this.context = context;
        this.auditGrpModelList = auditGrpModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_create_audit_grp, parent, false));
    }

    public List<AuditGrpModel> getArrayListData() {
        return auditGrpModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.heading.setText(auditGrpModelList.get(position).getName());

        // A group with no children clears the child adapter a recycled holder already had.
        if (auditGrpModelList.get(position).getAuditChildModelList().size() > 0) {
            // Each bind builds a fresh child adapter that knows the group position and this
            // adapter, and keeps the newest one in auditAdapter.
            auditAdapter = new AuditAdapter(context, auditGrpModelList.get(position).getAuditChildModelList(), position, this);
            holder.recycler_view.setAdapter(auditAdapter);
        } else {
            holder.recycler_view.setAdapter(null);
        }

        // Example: done 3, total 10 and percentage 30 give "3/10(30%)", shown as "Total
        // Score:-3/10(30%)".
        final String score = auditGrpModelList.get(position).getDone_count() + "/" + auditGrpModelList.get(position).getTotal_count() + "(" + auditGrpModelList.get(position).getPercentage() + "%)";
        holder.count_txt.setText("Total Score:-" + score);
        holder.chk_na.setChecked(auditGrpModelList.get(position).isSelected());
        // The tag carries the group model to the click handler, which reads it back from the
        // clicked view.
        holder.chk_na.setTag(auditGrpModelList.get(position));
        holder.chk_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                AuditGrpModel auditGrpModel = (AuditGrpModel) checkBox.getTag();
                int total = 0;
                // Marking a group N/A clears its value and score, sets check_status to 1, gives
                // every grandchild check_na 1 and state -1, and marks every child selected with an
                // empty value; total stays 0, so the group's total count becomes 0.
                if (checkBox.isChecked()) {

                    auditGrpModelList.get(position).setValue("");
                    auditGrpModelList.get(position).setDone_count(0);
                    auditGrpModelList.get(position).setPercentage(0);
                    auditGrpModelList.get(position).setCheck_status(1);

                    for (int j = 0; j < auditGrpModelList.get(position).getAuditChildModelList().size(); j++) {
                        List<AuditChildModel> auditChildModelList = auditGrpModelList.get(position).getAuditChildModelList();
                        List<AuditGrandChildModel> auditGrandChildModels = auditChildModelList.get(j).getAuditGrandChildModelList();
                        for (int a = 0; a < auditGrandChildModels.size(); a++) {
                            auditGrandChildModels.get(a).setCheck_na(1);
                            auditGrandChildModels.get(a).setState(-1);
                        }
                        for (int p = 0; p < auditChildModelList.size(); p++) {
                            auditChildModelList.get(p).setCheck_status(1);
                            auditChildModelList.get(p).setValue("");
                            auditChildModelList.get(p).setSelected(true);
                        }
                    }
                } else {
                    auditGrpModelList.get(position).setCheck_status(0);
                    for (int j = 0; j < auditGrpModelList.get(position).getAuditChildModelList().size(); j++) {
                        List<AuditChildModel> auditChildModelList = auditGrpModelList.get(position).getAuditChildModelList();
                        List<AuditGrandChildModel> auditGrandChildModels = auditChildModelList.get(j).getAuditGrandChildModelList();
                        for (int a = 0; a < auditGrandChildModels.size(); a++) {
                            auditGrandChildModels.get(a).setCheck_na(0);
                        }
                        // total restarts for each child, but the inner loop sums the whole child
                        // list each time, so it ends as the sum of all children's max scores: "5"
                        // and "10" give 15. With no children it stays 0, and a max score that is
                        // not a whole number makes Integer.valueOf throw NumberFormatException.
                        total = 0;
                        for (int p = 0; p < auditChildModelList.size(); p++) {
                            total = total + Integer.valueOf(auditChildModelList.get(p).getMax_score());
                            auditChildModelList.get(p).setCheck_status(0);
                            auditChildModelList.get(p).setSelected(false);

                        }
                    }
                }
                auditGrpModelList.get(position).setTotal_count(total);
                auditGrpModel.setSelected(checkBox.isChecked());
                auditGrpModelList.get(position).setSelected(checkBox.isChecked());
                // A full refresh redraws every group, since the N/A change alters score text and
                // nested rows.
                notifyDataSetChanged();
            }
        });

        holder.ll_hide_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ThreeLayerCreateAuditActivity2)context).expandAllViews(position);
                // After the activity's expandAllViews call, only this row toggles: opening shows
                // the nested list with a white heading on the text colour, closing hides it with
                // the colours swapped.
                if(holder.recycler_view.getVisibility()==View.GONE)
                {
                    holder.recycler_view.setVisibility(View.VISIBLE);
                    // The heading tag holds the hide string while open and the show string while
                    // closed.
                    holder.heading.setTag(context.getResources().getString(R.string.hide));
                    holder.heading.setTextColor(context.getResources().getColor(R.color.white));
                    holder.ll_hide_show.setBackgroundColor(context.getResources().getColor(R.color.textColor));
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_arrow_new_white));
                }

                else
                {
                    holder.recycler_view.setVisibility(View.GONE);
                    holder.ll_hide_show.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.heading.setTextColor(context.getResources().getColor(R.color.textColor));
                    holder.heading.setTag(context.getResources().getString(R.string.show));
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow_new));
                }
            }
        });
    }

    /**
     * Acts only on a group whose check_status is 1; for any other group nothing changes and no
     * redraw happens.
     */
    public void unCheckNA(int position) {
        if (auditGrpModelList.get(position).getCheck_status() == 1) {
            auditGrpModelList.get(position).setCheck_status(0);
            auditGrpModelList.get(position).setSelected(false);
            notifyDataSetChanged();
        }
    }

    /**
     * Overwrites the three score fields of one group and redraws all rows so the score text shows
     * them; position must be a valid index.
     */
    public void setTotalCount(int total_count, int done_count, int percentage, int position) {
        auditGrpModelList.get(position).setTotal_count(total_count);
        auditGrpModelList.get(position).setDone_count(done_count);
        auditGrpModelList.get(position).setPercentage(percentage);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return auditGrpModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView heading, count_txt;
        CheckBox chk_na;
        ImageView iv_down_up_arrow;
        RecyclerView recycler_view;
        LinearLayout ll_hide_show;

        public ViewHolder(View itemView) {
            super(itemView);
            count_txt=itemView.findViewById(R.id.count_txt);
            chk_na=itemView.findViewById(R.id.chk_na);
            iv_down_up_arrow=itemView.findViewById(R.id.iv_down_up_arrow);
            ll_hide_show=itemView.findViewById(R.id.ll_hide_show);
            recycler_view=itemView.findViewById(R.id.recycler_view);
            cardView=itemView.findViewById(R.id.card_view);
            // Each nested list gets its own vertical layout manager, and nested scrolling is off
            // so the outer list scrolls the whole card.
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            recycler_view.setNestedScrollingEnabled(false);
            heading = itemView.findViewById(R.id.heading);
        }
    }

    public List<AuditGrpModel> getAuditGrpModelList() {
        return auditGrpModelList;
    }

    /**
     * Holds the child adapter from the most recent bind only, not one per group.
     */
    AuditAdapter auditAdapter;

    public AuditAdapter getAuditAdapter() {
        return auditAdapter;
    }

    public void setAuditAdapter(AuditAdapter auditAdapter) {
        this.auditAdapter = auditAdapter;
    }
}
