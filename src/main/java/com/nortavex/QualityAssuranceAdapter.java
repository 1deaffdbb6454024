package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Binds each QualityAssurance question to a row with three radio buttons, and writes the row's
 * checked state back onto the item as its answer.
 */
public class QualityAssuranceAdapter extends RecyclerView.Adapter<QualityAssuranceAdapter.ViewHolder> {

    Context context;
    ArrayList<QualityAssurance> qaList;

    /**
     * A no-argument adapter leaves context and qaList null, so creating or counting rows with it
     * would throw.
     */
    public QualityAssuranceAdapter() {

    }

    public QualityAssuranceAdapter(Context context, ArrayList<QualityAssurance> qaList) {
        this.context = context;
        this.qaList = qaList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.quality_assurance_recycler_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QualityAssurance qualityAssurance = qaList.get(position);
        holder.question.setText(qualityAssurance.getQaQuestion());
        // The answer is read from whatever radio state the reused holder already has, at bind
        // time; it is not read when the user taps a button.
        String answer = "";
        if (holder.ok.isChecked())
            answer = "OK";
        else if (holder.notOk.isChecked()) {
            answer = "Not Ok";
        } else answer = "N/A";
        qualityAssurance.setAnswer(answer);
    }

    @Override
    public int getItemCount() {
        return qaList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        RadioButton ok, notOk, na;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.qa_text);
            ok = itemView.findViewById(R.id.qa_ok_radioBtn);
            notOk = itemView.findViewById(R.id.qa_not_ok_radioBtn);
            na = itemView.findViewById(R.id.qa_na_radioBtn);
        }
    }
}
