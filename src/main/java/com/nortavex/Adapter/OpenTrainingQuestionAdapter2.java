/*
 * Works like OpenTrainingQuestionAdapter but for post-training questions: it shows a group's
 * questions with one radio button each and keeps a single choice through lastSelectedPosition.
 * Binding the chosen row sets that question's checked flag and marks group grpPos as selected
 * through TrainingGrpAdapter2's live list. Questions already attempted that have an answer id stay
 * checked and disabled. The question list is kept by reference, so flags land in the caller's
 * models.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.Models.QuestionGrpModel2;
import com.nortavex.NameAndIdModel;
import com.nortavex.PostQuestionModel;
import com.nortavex.R;
import com.nortavex.TrainingGrpAdapter2;

import java.util.ArrayList;
import java.util.List;

public class OpenTrainingQuestionAdapter2 extends RecyclerView.Adapter<OpenTrainingQuestionAdapter2.ViewHolder> {

    Context context;
    List<PostQuestionModel> auditChildModelList;
    TrainingGrpAdapter2 auditGrpAdapter;
    int grpPos;
    /**
     * -1 means nothing is chosen; the constructor value replaces it so an earlier choice can be
     * restored.
     */
    private int lastSelectedPosition = -1;
    ArrayList<NameAndIdModel> arrayList;

    public OpenTrainingQuestionAdapter2(Context context, List<PostQuestionModel> auditChildModelList, int grpPos, TrainingGrpAdapter2 auditGrpAdapter, int lastSelectedPosition) {
        this.context = context;
        this.auditGrpAdapter = auditGrpAdapter;
        this.grpPos = grpPos;
        this.lastSelectedPosition = lastSelectedPosition;
        this.auditChildModelList = auditChildModelList;
    }

    @NonNull
    @Override
    public OpenTrainingQuestionAdapter2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_create_question2, parent, false));

    }

    public List<PostQuestionModel> getArrayListData() {
        // Returns the live list, so callers read the checked flags that binding wrote.
        return auditChildModelList;
    }


    @Override
    public void onBindViewHolder(@NonNull OpenTrainingQuestionAdapter2.ViewHolder holder, int position) {
        if (auditChildModelList.size() > 0) {
            holder.et_value.setText(auditChildModelList.get(position).getPost_question());
            // Checks only the row whose index equals lastSelectedPosition; every other row is
            // unchecked first, before the answered check below can re-check it.
            holder.chk_na.setChecked(lastSelectedPosition == position);
            // Concatenation turns the answer into text, so a null answer shows as "null".
            holder.qa_text.setText("" + auditChildModelList.get(position).getAns());

            if (holder.chk_na.isChecked()) {
                // Writes the selection into the model and flags the owning group; the click
                // handler clears the previous question's flag.
                auditChildModelList.get(position).setIschecked(true);
                // Flags the group through the group adapter's live list; nothing here ever clears
                // that flag.
                auditGrpAdapter.getArrayListData().get(grpPos).setSelcted(true);
            }

            // Already answered questions stay checked and locked
            if (auditChildModelList.get(position).getPost_ques_attempted().equalsIgnoreCase("1") && !auditChildModelList.get(position).getPost_ansId().equalsIgnoreCase("")) {
                // An answered row shows as checked even when it is not the chosen row, but its
                // model flag is not set here.
                holder.chk_na.setChecked(true);
                holder.chk_na.setEnabled(false);
            } else {
                // Re-enabling here keeps a recycled holder from staying locked after it showed an
                // answered question.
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

            question = itemView.findViewById(R.id.qa_text);
            chk_na = itemView.findViewById(R.id.radio_ans);
            et_value = itemView.findViewById(R.id.qa_question);

            til_remarks = itemView.findViewById(R.id.til_remarks);
            tet_remarks = itemView.findViewById(R.id.tet_remarks);
            qa_text = itemView.findViewById(R.id.qa_text);

            chk_na.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The range check skips -1 and any index that is now past the end of the list.
                    if (lastSelectedPosition >= 0 && lastSelectedPosition < auditChildModelList.size()) {
                        auditChildModelList.get(lastSelectedPosition).setIschecked(false);
                    }
                    // A row being removed reports -1, which leaves no row checked.
                    lastSelectedPosition = getAdapterPosition();
                    // Redrawing every row is what unchecks the previous button, since the buttons
                    // share no RadioGroup.
                    notifyDataSetChanged();
                }
            });

        }
    }
}
