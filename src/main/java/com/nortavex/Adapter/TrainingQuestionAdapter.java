/*
 * Shows pre-training questions as a single-choice list: each row holds a question, its answer text
 * and a radio button, and at most one row is checked at a time. The adapter-wide
 * lastSelectedPosition links binding and tapping. A tap stores the tapped row and rebinds every
 * row, and binding checks only the row at that index and marks its model as checked. The model
 * list is the caller's own, so the caller reads the choice back through getArrayListData. Either
 * constructor may be used; they differ only in which group adapter they keep.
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
import com.nortavex.NameAndIdModel;
import com.nortavex.PreQuestionModel;
import com.nortavex.R;
import com.nortavex.TrainingNameGrpAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrainingQuestionAdapter extends RecyclerView.Adapter<TrainingQuestionAdapter.ViewHolder> {
    Context context;
    int grpPos;
    TrainingNameattemptedGrpAdapter trainingNameattemptedGrpAdapter ;
    List<PreQuestionModel> auditChildModelList;
    ArrayList<NameAndIdModel> arrayList;
    TrainingNameGrpAdapter auditGrpAdapter;
    /**
     * Index of the checked row, where -1 means no row is checked. The constructor sets its
     * starting value, and after that only taps change it.
     */
    private int lastSelectedPosition = -1;

    public TrainingQuestionAdapter(Context context, List<PreQuestionModel> auditChildModelList , int grpPos , TrainingNameattemptedGrpAdapter trainingNameattemptedGrpAdapter,int lastSelectedPosition) {
        this.context = context;
        this.trainingNameattemptedGrpAdapter = trainingNameattemptedGrpAdapter;
        this.grpPos = grpPos;
        this.lastSelectedPosition = lastSelectedPosition;
        this.auditChildModelList = auditChildModelList;
    }

    public TrainingQuestionAdapter(Context context, List<PreQuestionModel> auditChildModelList , int grpPos , TrainingNameGrpAdapter auditGrpAdapter,int lastSelectedPosition) {
        this.context = context;
        this.auditGrpAdapter = auditGrpAdapter;
        this.grpPos = grpPos;
        this.lastSelectedPosition = lastSelectedPosition;
        this.auditChildModelList = auditChildModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_create_question, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Returns the live list rather than a copy, so its checked flags show every tap made so far.
     */
    public List<PreQuestionModel> getArrayListData() {
        return auditChildModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the row whose position equals lastSelectedPosition is checked. Binding that row
        // also marks its model as checked; the click listener clears the flag of the previous
        // pick.
        if (auditChildModelList.size() > 0) {
            holder.et_value.setText(auditChildModelList.get(position).getPre_question());
            holder.chk_na.setChecked(lastSelectedPosition == position);
            holder.qa_text.setText(""+auditChildModelList.get(position).getPre_ans());
            if (holder.chk_na.isChecked())
            {
                auditChildModelList.get(position).setIschecked(true);
            }
        }
    }
    @Override
    public int getItemCount() {
        return auditChildModelList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question,et_max_score;
        RadioButton chk_na;
        TextView et_value;
        TextInputLayout til_remarks;
        TextInputEditText tet_remarks;
        TextView qa_text;
        RecyclerView recycler_view_max_score;

        public ViewHolder(@NonNull View itemView) {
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
                        // Radio buttons in separate rows share no group, so this stored index is
                        // what keeps one row checked. Example: with row 2 selected, tapping row 4
                        // clears row 2's flag and stores 4. The full rebind then unchecks row 2
                        // and checks and flags row 4. Tapping row 2 again leaves its flag set and
                        // only rebinds.
                        int clickedPosition = getAdapterPosition();
                        // The range check skips clearing when nothing has been selected yet (-1)
                        // or when the stored index no longer fits inside the list.
                        if (lastSelectedPosition != clickedPosition && lastSelectedPosition >= 0 && lastSelectedPosition < auditChildModelList.size()) {
                            auditChildModelList.get(lastSelectedPosition).setIschecked(false);
                        }
                        lastSelectedPosition = clickedPosition;
                        // Every row is rebound, not just the tapped one, because the row that was
                        // checked before has to be redrawn unchecked.
                        notifyDataSetChanged();
                }
            });
        }
    }
}
