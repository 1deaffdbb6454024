/*
 * Binds one row per participant: a numbered name, then the pre-training answers in recycler_view
 * and the post-training answers in recyclerView_post, each with its own inner adapter. Each list
 * is hidden when the participant has no answers for it. A header row toggles each list open or
 * shut and flips its arrow. The inner lists get their layout managers once per holder and have
 * nested scrolling turned off.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Adapter.TrainingQuestionAdapter;
import com.nortavex.Adapter.TrainingQuestionAdapter2;

import java.util.List;

/**
 * For the creator of an online training: each participant who attempted it, by name, with the answers
 * given to the pre-training and post-training questions in collapsible lists.
 */
public class TrainingNameGrpAdapter extends RecyclerView.Adapter<TrainingNameGrpAdapter.ViewHolder> {
    Context context;
    List<ParticipantsModel> auditGrpModelList;
    String participant_attempted_name;
    String status;

    public TrainingNameGrpAdapter(Context context, List<ParticipantsModel> auditGrpModelList, String participant_attempted_name, String status) {
        this.context = context;
        this.auditGrpModelList = auditGrpModelList;
        this.participant_attempted_name = participant_attempted_name;
        this.status = status;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_create_name_grp, parent, false));
    }

    /**
     * Returns the same list instance the adapter draws from, so changes made through it show after
     * a notify call.
     */
    public List<ParticipantsModel> getArrayListData() {
        return auditGrpModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ParticipantsModel participantsModel = auditGrpModelList.get(position);
        holder.name_particiapnt.setVisibility(View.VISIBLE);
        // Numbering is 1-based from the adapter position: the first participant reads "1) "
        // followed by the name.
        holder.name_particiapnt.setText((position + 1) + ") " + participantsModel.getName());
        // A null list and an empty list are treated alike.
        if (participantsModel.getList_pre_question() != null && participantsModel.getList_pre_question().size() > 0) {
            holder.recycler_view.setVisibility(View.VISIBLE);
            holder.recycler_view.setAdapter(new TrainingQuestionAdapter(context, participantsModel.getList_pre_question(), position, this, -1));
        } else {
            // Clearing the adapter matters because holders are recycled. Without it, a row for a
            // participant with no pre-training answers would keep the previous participant's list.
            holder.recycler_view.setAdapter(null);
            holder.recycler_view.setVisibility(View.GONE);
        }
        if (participantsModel.getList_post_question() != null && participantsModel.getList_post_question().size() > 0) {
            holder.recyclerView_post.setVisibility(View.VISIBLE);
            holder.recyclerView_post.setAdapter(new TrainingQuestionAdapter2(context, participantsModel.getList_post_question(), position, this, -1));
        } else {
            holder.recyclerView_post.setAdapter(null);
            holder.recyclerView_post.setVisibility(View.GONE);
        }
        // ll_hide_show2 toggles the pre-training list and ll_hide_show toggles the post-training
        // list. The arrow shows down while a list is open and up while it is closed.
        holder.ll_hide_show2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the list's current visibility, so toggling a list that bind hid
                // for having no answers opens it with no rows.
                if (holder.recycler_view.getVisibility() == View.GONE) {
                    holder.recycler_view.setVisibility(View.VISIBLE);
                    holder.iv_down_up_arrow2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_arrow_new));
                } else {
                    holder.recycler_view.setVisibility(View.GONE);
                    holder.iv_down_up_arrow2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow_new));
                }
            }
        });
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

    @Override
    public int getItemCount() {
        return auditGrpModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_down_up_arrow, iv_down_up_arrow2;
        LinearLayout ll_hide_show, ll_hide_show2;
        RecyclerView recycler_view, recyclerView_post;
        TextView name_particiapnt;

        public ViewHolder(View view) {
            super(view);
            iv_down_up_arrow = view.findViewById(R.id.iv_down_up_arrow);
            iv_down_up_arrow2 = view.findViewById(R.id.iv_down_up_arrow2);
            ll_hide_show = view.findViewById(R.id.ll_hide_show);
            ll_hide_show2 = view.findViewById(R.id.ll_hide_show2);
            recycler_view = view.findViewById(R.id.recycler_view);
            recyclerView_post = view.findViewById(R.id.recycler_view_post);
            name_particiapnt = view.findViewById(R.id.id_particiapnt_name);
            // Layout managers are set here, once per holder, rather than in onBindViewHolder, so
            // rebinding only swaps the adapters.
            recyclerView_post.setLayoutManager(new LinearLayoutManager(context));
            // With nested scrolling off, scroll gestures on the inner lists move the outer
            // participant list.
            recyclerView_post.setNestedScrollingEnabled(false);
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            recycler_view.setNestedScrollingEnabled(false);
        }
    }
}
