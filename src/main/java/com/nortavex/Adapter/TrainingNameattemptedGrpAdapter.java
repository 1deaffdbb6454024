/*
 * Shows one card per training participant, each holding two nested question lists: pre-training
 * questions and post-training questions. Binding creates a new TrainingQuestionAdapter or
 * TrainingQuestionAdapter2 for each non-empty list, passing the row position and this adapter to
 * it. A tap on a header toggles its list open or closed and swaps the arrow icon. The participant
 * name view stays visible only when both question lists are empty.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.ParticipantsModel;
import com.nortavex.R;
import com.nortavex.TrainingGrpAdapter;
import com.nortavex.TrainingGrpAdapter2;

import java.util.List;

public class TrainingNameattemptedGrpAdapter extends RecyclerView.Adapter<TrainingNameattemptedGrpAdapter.ViewHolder> {
    Context context;
    List<ParticipantsModel> auditGrpModelList;
    /**
     * Holds the pre-question adapter from the most recent bind; each bind of a row with pre
     * questions replaces it, so it belongs to the last row drawn, not a fixed row.
     */
    TrainingQuestionAdapter tainingAdapter;
    /**
     * Same rule for the post-question adapter.
     */
    TrainingQuestionAdapter2 tainingAdapter2;
    String emp_name;
    TrainingGrpAdapter trainingGrpAdapter;
    TrainingGrpAdapter2 trainingGrpAdapter2;
    public static int pos = -1;

    public TrainingNameattemptedGrpAdapter() {
    }

    public TrainingNameattemptedGrpAdapter(Context context, List<ParticipantsModel> auditGrpModelList, String emp_name) {
        this.context = context;
        this.auditGrpModelList = auditGrpModelList;
        this.emp_name = emp_name;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_create_name_grp, parent, false));
    }

    public List<ParticipantsModel> getArrayListData() {
        return auditGrpModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Visible by default; either non-empty question list below hides it again, so it only
        // shows for rows with no questions.
        holder.name_particiapnt.setVisibility(View.VISIBLE);
        if (auditGrpModelList.get(position).getList_pre_question() != null && auditGrpModelList.get(position).getList_pre_question().size() > 0) {
            holder.name_particiapnt.setVisibility(View.GONE);
            holder.recycler_view.setVisibility(View.VISIBLE);
            // The nested adapter receives the row position, this parent adapter and -1;
            // TrainingQuestionAdapter is what interprets these values.
            tainingAdapter = new TrainingQuestionAdapter(context, auditGrpModelList.get(position).getList_pre_question(), position, this,-1);
            holder.recycler_view.setAdapter(tainingAdapter);
        } else {
            holder.recycler_view.setAdapter(null);
        }
        // Each else branch clears the adapter, so a recycled holder does not keep an earlier
        // row's questions when this row has none.
        if (auditGrpModelList.get(position).getList_post_question() != null && auditGrpModelList.get(position).getList_post_question().size() > 0) {
            holder.name_particiapnt.setVisibility(View.GONE);
            holder.recyclerView_post.setVisibility(View.VISIBLE);
            // Post questions get their own adapter instance, passed the same position, parent
            // reference and -1.
            tainingAdapter2 = new TrainingQuestionAdapter2(context, auditGrpModelList.get(position).getList_post_question(), position, this,-1);
            holder.recyclerView_post.setAdapter(tainingAdapter2);
        } else {
            holder.recyclerView_post.setAdapter(null);
        }
        // This header toggles the pre-question list (recycler_view): opening it shows the down
        // arrow and closing it shows the up arrow.
        holder.ll_hide_show2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.recycler_view.getVisibility() == View.GONE) {
                    holder.recycler_view.setVisibility(View.VISIBLE);
                    holder.iv_down_up_arrow2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_arrow_new));
                } else {
                    holder.recycler_view.setVisibility(View.GONE);
                    holder.iv_down_up_arrow2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow_new));

                }

            }
        });
        // This header toggles the post-question list (recyclerView_post), with the same arrow
        // rule.
        holder.ll_hide_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.recyclerView_post.getVisibility() == View.GONE) {
                    holder.recyclerView_post.setVisibility(View.VISIBLE);
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_arrow_new));
                } else {
                    holder.recyclerView_post.setVisibility(View.GONE);
                    holder.iv_down_up_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow_new));

                }

            }
        });

    }

    /**
     * Returns the pre-question adapter of the most recently bound row, or null before any row with
     * pre questions has been bound.
     */
    public TrainingQuestionAdapter getAuditAdapter() {
        return tainingAdapter;
    }

    /**
     * Replaces the stored adapter reference only; no row is re-bound and nothing is redrawn.
     */
    public void setAuditAdapter(TrainingQuestionAdapter auditAdapter) {
        this.tainingAdapter = auditAdapter;
    }

    @Override
    public int getItemCount() {
        // One card per participant in the list.
        return auditGrpModelList.size();
    }

    /**
     * An inner class, so its constructor can use the adapter's context to build the layout
     * managers.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView count_txt;
        ImageView iv_down_up_arrow,iv_down_up_arrow2;
        LinearLayout ll_hide_show,ll_hide_show2;
        RecyclerView recycler_view,recyclerView_post;
        CardView cardView;

        TextView name_particiapnt;

        public ViewHolder(View view) {
            super(view);
            count_txt = view.findViewById(R.id.count_txt);
            iv_down_up_arrow = view.findViewById(R.id.iv_down_up_arrow);
            iv_down_up_arrow2 = view.findViewById(R.id.iv_down_up_arrow2);
            ll_hide_show = view.findViewById(R.id.ll_hide_show);
            ll_hide_show2 = view.findViewById(R.id.ll_hide_show2);
            recycler_view = view.findViewById(R.id.recycler_view);
            recyclerView_post = view.findViewById(R.id.recycler_view_post);
            name_particiapnt = view.findViewById(R.id.id_particiapnt_name);
            cardView = view.findViewById(R.id.card_view);
            // Layout managers are set once per holder, and nested scrolling is off so the inner
            // lists move with the outer list instead of scrolling on their own.
            recyclerView_post.setLayoutManager(new LinearLayoutManager(context));
            recyclerView_post.setNestedScrollingEnabled(false);
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            recycler_view.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Returns the same list object the adapter draws from.
     */
    public List<ParticipantsModel> getAuditGrpModelList() {
        return auditGrpModelList;
    }
}
