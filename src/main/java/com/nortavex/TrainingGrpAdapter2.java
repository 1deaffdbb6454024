/*
 * Shows question groups of type QuestionGrpModel2 as expandable cards, each with a heading and a
 * nested list of the group's post children. A bind builds a new OpenTrainingQuestionAdapter2 over
 * getList_postChild when that list has elements, and otherwise clears the nested list and hides
 * it. Tapping the header row toggles only the post list and swaps the header colours, arrow icon
 * and heading tag. The row layout is the same one TrainingGrpAdapter uses, and the holder sets up
 * both of its nested lists even though only recycler_view_post is filled here. The group list is
 * kept by reference and handed back unchanged by getArrayListData.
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

import com.nortavex.Adapter.OpenTrainingQuestionAdapter2;
import com.nortavex.Models.QuestionGrpModel2;

import java.util.ArrayList;
import java.util.List;

public class TrainingGrpAdapter2 extends RecyclerView.Adapter<TrainingGrpAdapter2.ViewHolder> {

    Context context;
    List<QuestionGrpModel2> auditGrpModelList;
    /**
     * Reassigned only when a bound group has post children, so it keeps the adapter from the last
     * such bind.
     */
    OpenTrainingQuestionAdapter2 tainingAdapter;
    /**
     * Static, so one value is shared by every instance and can be reached from any class as
     * TrainingGrpAdapter2.pos; it starts at -1.
     */
    public static int pos = -1;

    public TrainingGrpAdapter2(Context context, ArrayList<QuestionGrpModel2> auditGrpModelList) {
        this.context = context;
        this.auditGrpModelList = auditGrpModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.adapter_create_question_grp, parent, false);
        final ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    public List<QuestionGrpModel2> getArrayListData() {
        return auditGrpModelList;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The group at position must exist, and its getList_postChild must return a list, because
        // the check below calls size() on it.
        holder.heading.setText(auditGrpModelList.get(position).getQuestion_tittle());
        // Unlike TrainingGrpAdapter, this checks the group's own child list, so a group with no
        // children has the post list emptied and hidden. The null check comes
        // after the read above, so it never prevents a failure there.
        if (auditGrpModelList != null && auditGrpModelList.get(position).getList_postChild().size() > 0) {
            // For a group with 3 post children, the list is shown and filled with those 3 rows by
            // a new child adapter.
            holder.recyclerView_post.setVisibility(View.VISIBLE);
            tainingAdapter = new OpenTrainingQuestionAdapter2(context, auditGrpModelList.get(position).getList_postChild(), position, this, -1);
            holder.recyclerView_post.setAdapter(tainingAdapter);
        } else {
            // Holders are recycled, so clearing the adapter stops a group with no children from
            // showing the rows of the group this holder displayed before.
            holder.recyclerView_post.setAdapter(null);
            // A hidden empty list still responds to the header tap: the first tap sets it VISIBLE,
            // showing no rows.
            holder.recyclerView_post.setVisibility(View.GONE);
        }
        holder.ll_hide_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only recyclerView_post is toggled here; recycler_view's visibility is never
                // changed by this adapter.
                if (holder.recyclerView_post.getVisibility() == View.GONE) {
                    holder.recyclerView_post.setVisibility(View.VISIBLE);
                    holder.heading.setTag(context.getResources().getString(R.string.hide));
                    holder.heading.setTextColor(context.getResources().getColor(R.color.white));
                    holder.ll_hide_show.setBackgroundColor(context.getResources().getColor(R.color.textColor));
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_arrow_new_white));
                } else {
                    holder.recyclerView_post.setVisibility(View.GONE);
                    holder.ll_hide_show.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.heading.setTextColor(context.getResources().getColor(R.color.textColor));
                    holder.heading.setTag(context.getResources().getString(R.string.show));
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow_new));
                }
            }
        });
    }

    /**
     * If the most recently bound group had no children, this still returns the adapter from an
     * earlier bind, or null if no bound group has had any.
     */
    public OpenTrainingQuestionAdapter2 getAuditAdapter() {
        return tainingAdapter;
    }

    public void setAuditAdapter(OpenTrainingQuestionAdapter2 tainingAdapter) {
        this.tainingAdapter = tainingAdapter;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, because this dereferences it.
        return auditGrpModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler_view;
        public RecyclerView recyclerView_post;
        public TextView heading, count_txt;
        public LinearLayout ll_hide_show;
        public ImageView iv_down_up_arrow;
        public CardView cardView;

        /**
         * Both nested lists get a vertical layout manager and have nested scrolling turned off
         * once per holder, and the holder keeps both when it is recycled.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            count_txt = itemView.findViewById(R.id.count_txt);
            iv_down_up_arrow = itemView.findViewById(R.id.iv_down_up_arrow);
            ll_hide_show = itemView.findViewById(R.id.ll_hide_show);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            recyclerView_post = itemView.findViewById(R.id.recycler_view_post);
            cardView = itemView.findViewById(R.id.card_view);
            recyclerView_post.setLayoutManager(new LinearLayoutManager(context));
            recyclerView_post.setNestedScrollingEnabled(false);
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            recycler_view.setNestedScrollingEnabled(false);
            heading = itemView.findViewById(R.id.heading);
        }
    }
}
