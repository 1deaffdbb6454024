/*
 * Shows one group's questions with a radio button on each and keeps a single choice across the
 * list through lastSelectedPosition, which is passed in and then updated on every tap. Binding the
 * chosen row sets the checked flag in its question model and marks group grpPos as selected in the
 * owning TrainingGrpAdapter, so the choice is held in the caller's models. Questions already
 * attempted that have a recorded answer id are shown checked and disabled. The question list is
 * kept by reference, not copied.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.Models.QuestionGrpModel;
import com.nortavex.NameAndIdModel;
import com.nortavex.PreQuestionModel;
import com.nortavex.R;
import com.nortavex.TrainingGrpAdapter;

import java.util.ArrayList;
import java.util.List;

public class OpenTrainingQuestionAdapter extends RecyclerView.Adapter<OpenTrainingQuestionAdapter.ViewHolder> {

    Context context;
    List<PreQuestionModel> auditChildModelList;
    TrainingGrpAdapter auditGrpAdapter;
    int grpPos;
    /**
     * -1 means nothing is chosen; the constructor can override it to restore an earlier choice.
     */
    private int lastSelectedPosition = -1;
    ArrayList<NameAndIdModel> arrayList;

    public OpenTrainingQuestionAdapter(Context context, List<PreQuestionModel> auditChildModelList, int grpPos, TrainingGrpAdapter auditGrpAdapter, int lastSelectedPosition) {
        this.context = context;
        this.auditGrpAdapter = auditGrpAdapter;
        this.grpPos = grpPos;
        this.lastSelectedPosition = lastSelectedPosition;
        this.auditChildModelList = auditChildModelList;
    }

    @NonNull
    @Override
    public OpenTrainingQuestionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_create_question2, parent, false));

    }

    public List<PreQuestionModel> getArrayListData() {
        return auditChildModelList;
    }


    @Override
    public void onBindViewHolder(@NonNull OpenTrainingQuestionAdapter.ViewHolder holder, int position) {
        // Guards against an empty list, although RecyclerView makes no bind calls while the count
        // is zero.
        if (auditChildModelList.size() > 0) {
            holder.et_value.setText(auditChildModelList.get(position).getPre_question());
            // Only the row equal to lastSelectedPosition is checked: with three questions and
            // lastSelectedPosition 1, rows 0 and 2 are unchecked.
            holder.chk_na.setChecked(lastSelectedPosition == position);
            // Concatenating with an empty string turns the answer into text, so a null answer
            // shows as "null".
            holder.qa_text.setText("" + auditChildModelList.get(position).getAns());

            if (holder.chk_na.isChecked()) {
                // Selection is written into the model and marks the parent group; the question flag
                // is cleared in the click handler when the choice moves to another row.
                auditChildModelList.get(position).setIschecked(true);
                // The group flag is only ever set here, never cleared, even if the choice later
                // moves away.
                auditGrpAdapter.getAuditGrpModelList().get(grpPos).setSelcted(true);
            }

            // Already answered questions stay checked and locked
            if (auditChildModelList.get(position).getPre_ques_attempted().equalsIgnoreCase("1") && !auditChildModelList.get(position).getPre_ansId().equalsIgnoreCase("")) {
                // This overrides the selection check, so an answered row looks checked even when
                // it is not the chosen row, but its model flag is set only if it is also chosen.
                holder.chk_na.setChecked(true);
                // Disabling is undone on rebind for unanswered rows, so a recycled holder is not
                // left locked.
                holder.chk_na.setEnabled(false);
                Log.e("checked_postion_list", "checked:" + auditChildModelList);
            } else {
                holder.chk_na.setEnabled(true);
            }

        }
    }

    @Override
    public int getItemCount() {
        return auditChildModelList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView question;
        RadioButton chk_na;
        TextInputEditText tet_remarks;
        TextInputLayout til_remarks;
        TextView et_max_score;
        RecyclerView recycler_view_max_score;
        TextView qa_text;
        TextView et_value;

        public ViewHolder(View itemView) {
            super(itemView);

            // Both question and qa_text are bound to the same view, R.id.qa_text.
            question = itemView.findViewById(R.id.qa_text);
            chk_na = itemView.findViewById(R.id.radio_ans);
            et_value = itemView.findViewById(R.id.qa_question);

            til_remarks = itemView.findViewById(R.id.til_remarks);
            tet_remarks = itemView.findViewById(R.id.tet_remarks);
            qa_text = itemView.findViewById(R.id.qa_text);

            chk_na.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bounds check skips the initial -1 and any stale index left after the
                    // list has shrunk.
                    if (lastSelectedPosition >= 0 && lastSelectedPosition < auditChildModelList.size()) {
                        auditChildModelList.get(lastSelectedPosition).setIschecked(false);
                    }
                    // getAdapterPosition returns -1 while the row is being removed, and in that
                    // case no row is checked afterwards.
                    lastSelectedPosition = getAdapterPosition();
                    // A full redraw is needed because the buttons sit in separate rows with no
                    // shared RadioGroup, so the old row only unchecks when it is rebound.
                    notifyDataSetChanged();
                }
            });

        }
    }
}
