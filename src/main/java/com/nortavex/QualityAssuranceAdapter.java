/*
 * Binds each QualityAssurance item to a row showing its question and three radio buttons for OK,
 * Not Ok and N/A. The chosen answer is stored on the item through setAnswer, so the list the
 * activity passes in is shared state and keeps answers as rows scroll and are rebound. applyAnswer
 * both saves an answer and redraws the buttons to match it.
 */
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

public class QualityAssuranceAdapter extends RecyclerView.Adapter<QualityAssuranceAdapter.ViewHolder> {

    Context context;
    ArrayList<QualityAssurance> qaList;

    /**
     * This constructor leaves context and qaList null, and onCreateViewHolder and getItemCount use
     * both, so the two-argument constructor is needed for a working adapter.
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.quality_assurance_recycler_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QualityAssurance qualityAssurance = qaList.get(position);
        holder.question.setText(qualityAssurance.getQaQuestion());
        // The row shows the answer kept for this item, and a tap on a button saves that answer.
        String answer = qualityAssurance.getAnswer();
        // An item with no answer yet is shown as N/A, and because applyAnswer calls setAnswer,
        // "N/A" is also stored on the item at its first bind.
        if (answer == null) answer = "N/A";
        applyAnswer(holder, qualityAssurance, answer);
        // Listeners are set again on every bind, so a recycled holder writes to the item it now
        // shows and not to the one it showed before.
        holder.ok.setOnClickListener(v -> applyAnswer(holder, qualityAssurance, "OK"));
        holder.notOk.setOnClickListener(v -> applyAnswer(holder, qualityAssurance, "Not Ok"));
        holder.na.setOnClickListener(v -> applyAnswer(holder, qualityAssurance, "N/A"));
    }

    /**
     * Each button is checked only when the answer equals its literal, so the three strings the
     * listeners pass leave exactly one checked; any other stored string would leave all three
     * unchecked.
     */
    private void applyAnswer(ViewHolder holder, QualityAssurance qualityAssurance, String answer) {
        qualityAssurance.setAnswer(answer);
        holder.ok.setChecked(answer.equals("OK"));
        holder.notOk.setChecked(answer.equals("Not Ok"));
        holder.na.setChecked(answer.equals("N/A"));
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
