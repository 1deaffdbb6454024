/*
 * Shows the questions of one audit group as rows, each with an N/A checkbox, a score field, a
 * remarks field and a four-column grid of answer options drawn from the row's grandchild list. The
 * list passed in is edited in place: the text watchers store typed scores and remarks, and the N/A
 * checkbox flips flags on the row and its grandchildren. After each N/A change, setTotalData adds
 * up the group's maximum and achieved scores and reports them to the group adapter at index
 * grpPos. Each view holder owns one score watcher and one remarks watcher, and every bind points
 * them at the row being shown before any field text is set.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AuditGrandChildAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.AuditGrandChildModel;
import com.nortavex.AuditGrpAdapter;
import com.nortavex.Models.AuditChildModel;
import com.nortavex.R;

import java.util.List;

public class AuditAdapter extends RecyclerView.Adapter<AuditAdapter.ViewHolder> {
    /**
     * The caller's own list, used without copying, so edits made here are visible to whoever holds
     * the same reference.
     */
    List<AuditChildModel> auditChildModelList;
    Context context;
    AuditGrpAdapter auditGrpAdapter;
    /**
     * Index of this group in auditGrpAdapter; every callback to that adapter sends it so the right
     * group is updated.
     */
    int grpPos;


    /**
     * Sets no fields, so the list, context and group adapter stay null.
     */
    public AuditAdapter() {
    }


    public AuditAdapter(Context context, List<AuditChildModel> auditChildModelList, int grpPos,
                        AuditGrpAdapter auditGrpAdapter) {
        this.context = context;
        this.auditGrpAdapter = auditGrpAdapter;
        this.grpPos = grpPos;


        this.auditChildModelList = auditChildModelList;

    }

    @NonNull
    @Override
    public AuditAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final AuditAdapter.ViewHolder holder = new AuditAdapter.ViewHolder(LayoutInflater.from(context).inflate
                (R.layout.adapter_create_audit, parent, false),
                new ValueEditTextListener(), new RemarksEditTextListener());
        return holder;
    }

    /**
     * Returns the live list, including the scores and remarks the watchers have written into it.
     */
    public List<AuditChildModel> getArrayListData() {
        return auditChildModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull AuditAdapter.ViewHolder holder, final int position) {

        // A recycled holder may still show the previous row's options, so a row without
        // grandchildren gets a null adapter instead of keeping the old one.
        if (auditChildModelList.get(position).getAuditGrandChildModelList().size() > 0) {

            AuditGrandChildAdapter stateAdapter = new AuditGrandChildAdapter(context,
                    auditChildModelList.get(position).getAuditGrandChildModelList(), AuditAdapter.this);
            holder.recycler_view_max_score.setAdapter(stateAdapter);
        } else {
            holder.recycler_view_max_score.setAdapter(null);
        }

        // The watchers are pointed at this row before the setText calls below, because setText
        // fires onTextChanged and the echoed text is written back into the model at the watcher's
        // position; in the other order it would land in the previously bound row.
        holder.valueEditTextListener.updatePosition(holder.getAdapterPosition(), holder);


        holder.remarksEditTextListener.updatePosition(holder.getAdapterPosition());

        holder.et_value.setText(auditChildModelList.get(position).getValue());

        holder.chk_na.setChecked(auditChildModelList.get(position).isSelected());

        holder.chk_na.setTag(auditChildModelList.get(position));

        // An N/A row takes no score, so the score field stays disabled while the row is selected.
        if (auditChildModelList.get(position).isSelected()) {
            holder.et_value.setEnabled(false);
        } else {
            holder.et_value.setEnabled(true);
        }

        holder.chk_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // The tag holds the model bound with this listener, the same object as the entry
                // at the captured position.
                AuditChildModel test = (AuditChildModel) cb.getTag();
                if (cb.isChecked()) {
                    // Marking N/A sets every grandchild's state to -1 so setTotalData skips it,
                    // clears the typed score, and sets check_status 1 so the row's max score
                    // leaves the total.
                    for (int i = 0; i < auditChildModelList.get(position).getAuditGrandChildModelList().size(); i++) {
                        AuditGrandChildModel grandChildModel =
                                auditChildModelList.get(position).getAuditGrandChildModelList().get(i);
                        grandChildModel.setCheck_na(1);
                        grandChildModel.setState(-1);
                    }
                    auditChildModelList.get(position).setValue("");
                    auditChildModelList.get(position).setCheck_status(1);
                } else {

                    // Unchecking clears only the grandchildren's N/A flag; their state stays -1
                    // until an option is picked again, so they still add nothing to the sum.
                    for (int i = 0; i < auditChildModelList.get(position).getAuditGrandChildModelList().size(); i++) {
                        AuditGrandChildModel grandChildModel =
                                auditChildModelList.get(position).getAuditGrandChildModelList().get(i);
                        grandChildModel.setCheck_na(0);
                    }

                    auditGrpAdapter.unCheckNA(grpPos);

                    auditChildModelList.get(position).setCheck_status(0);
                }

                // Runs after check_status is updated, because setTotalData reads it to decide
                // which max scores count.
                setTotalData();

                test.setSelected(cb.isChecked());
                auditChildModelList.get(position).setSelected(cb.isChecked());
                // The full rebind is what moves the score field to its enabled or disabled state
                // for the new N/A value.
                notifyDataSetChanged();
            }
        });
        holder.et_max_score.setText(auditChildModelList.get(position).getMax_score());
        holder.tet_remarks.setText(auditChildModelList.get(position).getRemarks());
        // Questions are numbered from one: position 0 shows as "1) <description>*".
        int sno = position + 1;
        holder.qa_text.setText(sno + ") " + auditChildModelList.get(position).getDesciption() + "*");

    }

    /**
     * Adds up max_score over rows with check_status 0, and state over grandchildren that are
     * selected and not at -1. With max scores "10" and "5" and selected states 4 and 3, totalMax
     * is 15, sumGrp is 7 and the percentage is 700 / 15 = 46, since integer division rounds down.
     */
    public void setTotalData() {
        int totalMax = 0;
        int totalSummation = 0;
        int sumGrp = 0;

        for (int j = 0; j < auditChildModelList.size(); j++) {
            AuditChildModel auditChildModel = auditChildModelList.get(j);
            if (auditChildModel.getCheck_status() == 0) {
                // max_score is parsed with Integer.valueOf, so it must be a decimal integer string
                // or this throws NumberFormatException.
                totalMax = totalMax + Integer.valueOf(auditChildModel.getMax_score());
            }

            List<AuditGrandChildModel> grandChildModelList = auditChildModel.getAuditGrandChildModelList();

            for (int k = 0; k < grandChildModelList.size(); k++) {
                AuditGrandChildModel grandChildModel = grandChildModelList.get(k);
                if (grandChildModel.isSelected() && grandChildModel.getState() != -1) {
                    sumGrp = sumGrp + grandChildModel.getState();
                }
            }

        }

        // every question may be marked N/A, leaving no max score to divide by
        int totalPersentage = totalMax == 0 ? 0 : (sumGrp * 100) / totalMax;
        // Hands the totals to the group adapter together with grpPos.
        auditGrpAdapter.setTotalCount(totalMax, sumGrp, totalPersentage, grpPos);

        Log.e("AuditAdapter", "sumGrp=" + sumGrp);
    }

    @Override
    public int getItemCount() {
        return auditChildModelList.size();
    }

    /**
     * Created once per inflated row; the watchers are added in the constructor only, so rebinding
     * repoints them and never stacks extra watchers on the same field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler_view_max_score;
        EditText et_max_score;
        TextView question;
        CheckBox chk_na;
        EditText et_value;
        TextInputLayout til_remarks;
        TextInputEditText tet_remarks;
        public ValueEditTextListener valueEditTextListener;
        public RemarksEditTextListener remarksEditTextListener;
        TextView qa_text;

        public ViewHolder(@NonNull View itemView, ValueEditTextListener valueEditTextListener,
                          RemarksEditTextListener remarksEditTextListener) {
            super(itemView);
            recycler_view_max_score = (RecyclerView) itemView.findViewById(R.id.recycler_view_max_score);
            et_max_score = (EditText) itemView.findViewById(R.id.et_max_score);
            // Uses the same view id as qa_text below, so both fields refer to one view.
            question = (TextView) itemView.findViewById(R.id.qa_text);
            chk_na = (CheckBox) itemView.findViewById(R.id.chk_na);

            // The answer options are laid out four to a row, and nested scrolling is off so the
            // inner grid moves with the outer list.
            recycler_view_max_score.setLayoutManager(new GridLayoutManager(context, 4));
            recycler_view_max_score.setNestedScrollingEnabled(false);
            et_value = (EditText) itemView.findViewById(R.id.et_value);

            til_remarks = (TextInputLayout) itemView.findViewById(R.id.til_remarks);
            tet_remarks = (TextInputEditText) itemView.findViewById(R.id.tet_remarks);

            this.valueEditTextListener = valueEditTextListener;
            this.remarksEditTextListener = remarksEditTextListener;

            qa_text = (TextView) itemView.findViewById(R.id.qa_text);

            et_value.addTextChangedListener(valueEditTextListener);
            tet_remarks.addTextChangedListener(remarksEditTextListener);
        }
    }

    /**
     * Checks each edit of the score field against the row's max score before storing it in the
     * model.
     */
    private class ValueEditTextListener implements TextWatcher {

        private int position;
        ViewHolder viewHolder;

        public void updatePosition(int adapterPosition, ViewHolder viewHolder) {
            position = adapterPosition;
            this.viewHolder = viewHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text stores "" for the row rather than parsing it.
            if (s.toString() == null || s.toString().isEmpty()) {
                auditChildModelList.get(position).setValue("");
            } else {
                // The typed text and max_score are both parsed as integers, so each must be digits
                // only. With max "10", typing "1" stores "1"; typing "12" next is over the limit,
                // so the model and the field are cleared.
                if (Integer.valueOf(s.toString()) <= Integer.valueOf(auditChildModelList.get(position).getMax_score())) {
                    auditChildModelList.get(position).setValue(s.toString());
                } else {
                    auditChildModelList.get(position).setValue("");
                    // Clearing the field calls this method again with empty text, which stores ""
                    // once more before the toast shows.
                    viewHolder.et_value.setText("");
                    Toast.makeText(context, "Score cannot be larger than max score", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    /**
     * Copies every edit of the remarks field, including an empty one, into the row at the position
     * set by the last bind.
     */
    private class RemarksEditTextListener implements TextWatcher {

        private int position;

        public void updatePosition(int adapterPosition) {
            position = adapterPosition;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            auditChildModelList.get(position).setRemarks(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
