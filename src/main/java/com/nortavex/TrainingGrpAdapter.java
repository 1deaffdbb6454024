/*
 * Shows question groups as a RecyclerView of cards, each with a heading and a nested vertical list
 * of that group's child items. Every bind builds a new OpenTrainingQuestionAdapter over the
 * group's getAuditChildModelList and attaches it to the row's inner list. Tapping the header row
 * toggles that inner list and switches the header colours, arrow icon and heading tag between the
 * hide and show strings. The group list is kept by reference, so getArrayListData and
 * getAuditGrpModelList return the same object the caller passed in.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Adapter.OpenTrainingQuestionAdapter;
import com.nortavex.Models.QuestionGrpModel;

import java.util.ArrayList;
import java.util.List;

public class TrainingGrpAdapter extends RecyclerView.Adapter<TrainingGrpAdapter.ViewHolder> {

    Context context;
    List<QuestionGrpModel> auditGrpModelList;
    /**
     * tainingAdapter is overwritten on every bind, so it holds the child adapter of whichever row
     * was bound last, not that of a chosen position.
     */
    OpenTrainingQuestionAdapter tainingAdapter, tainingAdapter2;

    public TrainingGrpAdapter(Context context, ArrayList<QuestionGrpModel> auditGrpModelList) {
        this.context = context;
        this.auditGrpModelList = auditGrpModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.adapter_create_question_grp, parent, false);
        final ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    public List<QuestionGrpModel> getArrayListData() {
        return auditGrpModelList;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The heading is read before the null check below, so a null list fails here first.
        holder.heading.setText(auditGrpModelList.get(position).getQuestion_tittle());
        // When a position is being bound the list has at least one element, so this branch runs on
        // every bind: a recycled row that had been collapsed is made visible again with a fresh
        // child adapter.
        if (auditGrpModelList != null && auditGrpModelList.size() > 0) {
            holder.recycler_view.setVisibility(View.VISIBLE);
            tainingAdapter = new OpenTrainingQuestionAdapter(context, auditGrpModelList.get(position).getAuditChildModelList(), position, this, -1);
            holder.recycler_view.setAdapter(tainingAdapter);
        }
        // The toggle keeps no state of its own; it reads the inner list's current visibility, so
        // the view itself is the only record of whether a row is open.
        holder.ll_hide_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding gives a white heading on the textColor background with the white down
                // arrow; the else branch restores the white background, textColor heading and up
                // arrow.
                if (holder.recycler_view.getVisibility() == View.GONE) {
                    holder.recycler_view.setVisibility(View.VISIBLE);
                    holder.heading.setTag(context.getResources().getString(R.string.hide));
                    holder.heading.setTextColor(context.getResources().getColor(R.color.white));
                    holder.ll_hide_show.setBackgroundColor(context.getResources().getColor(R.color.textColor));
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_arrow_new_white));
                } else {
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
     * Returns null until the first row is bound, and afterwards the adapter from the most recent
     * bind.
     */
    public OpenTrainingQuestionAdapter getAuditAdapter() {
        return tainingAdapter;
    }

    public void setAuditAdapter(OpenTrainingQuestionAdapter tainingAdapter) {
        this.tainingAdapter = tainingAdapter;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, because this dereferences it.
        return auditGrpModelList.size();
    }

    public List<QuestionGrpModel> getAuditGrpModelList() {
        return auditGrpModelList;
    }

    /**
     * An inner, non-static class, so its constructor can use the adapter's context to build the
     * layout manager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler_view;
        public TextView heading, count_txt;
        public LinearLayout ll_hide_show;
        public ImageView iv_down_up_arrow;
        public CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            count_txt = itemView.findViewById(R.id.count_txt);
            iv_down_up_arrow = itemView.findViewById(R.id.iv_down_up_arrow);
            ll_hide_show = itemView.findViewById(R.id.ll_hide_show);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            cardView = itemView.findViewById(R.id.card_view);
            // The nested list needs a layout manager before it can show items; it is set once per
            // holder and reused when the holder is recycled. Turning off nested scrolling keeps
            // the inner list from scrolling on its own inside the outer one.
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            recycler_view.setNestedScrollingEnabled(false);
            heading = itemView.findViewById(R.id.heading);
        }
    }
}
