/*
 * Shows post-training questions as a single-choice list, using the same row layout as the
 * pre-question list, with one radio button per row. A tap records the row in the public
 * lastSelectedPosition, clears the checked flag on every model and rebinds all rows. Binding then
 * checks and flags only the row at that index. Outside code can read or set lastSelectedPosition
 * directly, and it reads the flags through getArrayListData, which returns the caller's own list.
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
import com.nortavex.PostQuestionModel;
import com.nortavex.R;
import com.nortavex.TrainingNameGrpAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrainingQuestionAdapter2 extends RecyclerView.Adapter<TrainingQuestionAdapter2.ViewHolder> {
    Context context;
    int grpPos;
    TrainingNameattemptedGrpAdapter trainingNameattemptedGrpAdapter ;
    List<PostQuestionModel> auditChildModelList;
    ArrayList<NameAndIdModel> arrayList;
    TrainingNameGrpAdapter auditGrpAdapter;
    /**
     * Public so a screen can read the selected row or set it in advance, where -1 means no row is
     * selected. A change made from outside is not drawn until the rows are next bound.
     */
    public int lastSelectedPosition = -1;

    public TrainingQuestionAdapter2(Context context, List<PostQuestionModel> auditChildModelList , int grpPos , TrainingNameattemptedGrpAdapter trainingNameattemptedGrpAdapter,int lastSelectedPosition) {
        this.context = context;
        this.trainingNameattemptedGrpAdapter = trainingNameattemptedGrpAdapter;
        this.grpPos = grpPos;
        this.lastSelectedPosition = lastSelectedPosition;
        this.auditChildModelList = auditChildModelList;
    }

    public TrainingQuestionAdapter2(Context context, List<PostQuestionModel> auditChildModelList , int grpPos , TrainingNameGrpAdapter auditGrpAdapter,int lastSelectedPosition) {
        this.context = context;
        this.auditGrpAdapter = auditGrpAdapter;
        this.grpPos = grpPos;
        this.lastSelectedPosition = lastSelectedPosition;
        this.auditChildModelList = auditChildModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the pre-question adapter, so both lists look alike.
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_create_question, parent, false);
        return new ViewHolder(v);
    }

    public List<PostQuestionModel> getArrayListData() {
        return auditChildModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (auditChildModelList.size() > 0) {
            holder.et_value.setText(auditChildModelList.get(position).getPost_question());
            // The row's model is stored on the radio button as its tag, so code that holds only
            // the view can still reach the model.
            holder.chk_na.setTag(auditChildModelList.get(position));
            // Checking follows lastSelectedPosition only. The model's checked flag is set to true
            // for the selected row; a tap clears the flag on every other row.
            holder.chk_na.setChecked(lastSelectedPosition == position);
            holder.qa_text.setText(""+auditChildModelList.get(position).getPost_ans());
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

            recycler_view_max_score = itemView.findViewById(R.id.recycler_view_max_score);
            question = itemView.findViewById(R.id.qa_text);
            chk_na = itemView.findViewById(R.id.radio_ans);
            et_value = itemView.findViewById(R.id.qa_question);
            til_remarks = itemView.findViewById(R.id.til_remarks);
            tet_remarks = itemView.findViewById(R.id.tet_remarks);
            qa_text = itemView.findViewById(R.id.qa_text);
            chk_na.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is stored before the flags are cleared, and the rebind then sets
                    // the flag again on this row only. Example: with four questions and row 1
                    // tapped, all four flags become false, and then binding row 1 sets its flag
                    // back to true.
                    lastSelectedPosition = getAdapterPosition();
                    for (PostQuestionModel model : auditChildModelList) {
                        model.setIschecked(false);
                    }
                    // A full rebind is needed because the radio button of the row selected before
                    // has to be redrawn unchecked.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
