/*
 * Shows a list of AuditGrandChildModel options as radio buttons that act as one single-choice
 * group. A click resets every option's state to -1, stores the clicked option's text, parsed as an
 * integer, as that option's state, and marks it selected. It then asks the parent AuditAdapter to
 * recompute totals through setTotalData and rebinds all rows. A row shows as checked when its
 * state, printed as text, equals its text, and it is disabled when check_na is not 0. The list is
 * kept by reference, so these changes land in the caller's models.
 */
package com;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Adapter.AuditAdapter;
import com.nortavex.Adapter.TrainingQuestionAdapter;
import com.nortavex.AuditGrandChildModel;
import com.nortavex.Models.QuestionGrandChildModel;
import com.nortavex.R;

import java.util.List;

public class AuditGrandChildAdapter extends RecyclerView.Adapter<AuditGrandChildAdapter.ViewHolder> {
    Context context;
    List<AuditGrandChildModel> qaList;
    AuditAdapter auditAdapter;
    ViewHolder viewHolder;
    AuditGrandChildAdapter auditGrandChildAdapter;
    public AuditGrandChildAdapter(Context context, List<QuestionGrandChildModel> qaList, TrainingQuestionAdapter auditAdapter) {

    }

    public AuditGrandChildAdapter(Context context, List<AuditGrandChildModel> qaList, AuditAdapter auditAdapter) {
        this.context = context;
        this.qaList = qaList;
        this.auditAdapter = auditAdapter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_audit_grand_child, viewGroup, false));
    }

    /**
     * Returns the live list, which includes the selections made by clicks.
     */
    public List<AuditGrandChildModel> getArrayListData() {
        return qaList;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.rbtn_score.setText(qaList.get(position).getText());
        viewHolder.rbtn_score.setTag(qaList.get(position));

        if (qaList.get(position).getCheck_na()==0){
            viewHolder.rbtn_score.setEnabled(true);
        }else{
            viewHolder.rbtn_score.setEnabled(false);
        }

        // The button shows as checked only when the stored state equals this option's own text, which
        // is what the click handler stores for the selected option.
        if (String.valueOf(qaList.get(position).getState()).equals(qaList.get(position).getText().toString())){
            viewHolder.rbtn_score.setChecked(true);
        }
        else {
            viewHolder.rbtn_score.setChecked(false);
        }

        // For options "0", "1" and "2", clicking "2" sets the states to -1, -1 and 2. On rebind
        // only "2" matches its own state, so only that button stays checked.
        viewHolder.rbtn_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View radiobutton) {
                // Clear every option, then mark only the clicked one
                for (int i = 0; i < qaList.size(); i++) {
                    qaList.get(i).setState(-1);
                    qaList.get(i).setSelected(false);
                }
                AuditGrandChildModel sQuestion = (AuditGrandChildModel) ((RadioButton) radiobutton).getTag();
                // position is the value captured at bind time. The option text must be a decimal
                // integer, or Integer.valueOf throws NumberFormatException.
                qaList.get(position).setState(Integer.valueOf(sQuestion.getText().toString()));
                qaList.get(position).setSelected(true);
                // Runs after the states change so the parent's totals include this selection.
                auditAdapter.setTotalData();
                // Rebinds every row so the previously checked button becomes unchecked.
                notifyDataSetChanged();

                Log.e("AuditGrandChild", "name123=" + sQuestion.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return qaList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        RadioButton rbtn_score;
        TextView qa_text;

        public ViewHolder(View view) {
            super(view);
            question = view.findViewById(R.id.qa_text);
            rbtn_score = view.findViewById(R.id.rbtn_score);
            qa_text = view.findViewById(R.id.qa_text);
        }
    }

}
