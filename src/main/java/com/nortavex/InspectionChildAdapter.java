/*
 * Shows a list of inspection questions, each row with a numbered question, three radio buttons and
 * a remarks field, and writes the user's input back into the shared list of InspectionChildModel
 * items. onCreateViewHolder builds a row and gives it its own text watcher. onBindViewHolder
 * points that watcher at the row's item, fills the views from the item and installs the click
 * handlers. A radio click stores a state code (0, 1 or 2) and an answer string on the item and
 * reports the choice through InspectionCountListener, while a text edit stores the remarks on the
 * item.
 */
package com.nortavex;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class InspectionChildAdapter extends RecyclerView.Adapter<InspectionChildAdapter.ViewHolder> {

    Context context;
    /**
     * The items shown, one row each; the constructor keeps the caller's list itself, so every
     * answer and remark set here is visible to the caller.
     */
    ArrayList<InspectionChildModel> qaList;
    /**
     * Receives the header id, description id and answer string on every radio click.
     */
    InspectionCountListener inspectionCountListener;

    public InspectionChildAdapter() {

    }

    public InspectionChildAdapter(Context context, ArrayList<InspectionChildModel> qaList, InspectionCountListener inspectionCountListener) {
        this.context = context;
        this.qaList = qaList;
        this.inspectionCountListener = inspectionCountListener;
    }

    /**
     * Holds one row's views; the text watcher is attached once here, so it stays with the row for
     * every item the row is later bound to.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        EditText mEditText;
        TextView qa_text, question;
        RadioButton ok, notOk, na;
        public MyCustomEditTextListener myCustomEditTextListener;

        public ViewHolder(View view, MyCustomEditTextListener myCustomEditTextListener) {
            super(view);
            question = view.findViewById(R.id.qa_text);
            ok = view.findViewById(R.id.qa_ok_radioBtn);
            mEditText = view.findViewById(R.id.edittext);
            this.myCustomEditTextListener = myCustomEditTextListener;
            qa_text = view.findViewById(R.id.qa_text);
            this.mEditText.addTextChangedListener(myCustomEditTextListener);
            notOk = view.findViewById(R.id.qa_not_ok_radioBtn);
            na = view.findViewById(R.id.qa_na_radioBtn);
        }
    }

    @Override
    public InspectionChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_my, parent, false);
        // Each new row gets its own watcher, so rows never share a stored position.
        ViewHolder vh = new ViewHolder(v, new MyCustomEditTextListener());
        return vh;
    }

    /**
     * Unchecks all three buttons and then checks the one matching the state code: 0 for ok, 1 for
     * not ok, 2 for n/a; any other value leaves all three unchecked.
     */
    private void setRadio(ViewHolder holder, int i) {
        System.out.println("SELECT:" + i);
        RadioButton ok = holder.ok, notOk = holder.notOk, na = holder.na;
        ok.setChecked(false);
        notOk.setChecked(false);
        na.setChecked(false);
        if (i == 0) ok.setChecked(true);
        if (i == 1) notOk.setChecked(true);
        if (i == 2) na.setChecked(true);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The watcher must be repointed before setText, because setText fires onTextChanged; in
        // the other order the new item's remarks would be written into the item this row showed
        // before.
        holder.myCustomEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.mEditText.setText(qaList.get(position).getRemarks());
        // Numbers questions from one, so position 0 with description "Brakes" reads "1)Brakes*".
        holder.qa_text.setText((position + 1) + ")" + qaList.get(position).getDescription() + "*");
        setRadio(holder, qaList.get(position).getState());

        holder.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records state 0 so a later rebind checks the ok button, and reports the yes
                // string as the answer.
                qaList.get(position).setState(0);
                inspectionCountListener.count(qaList.get(position).getHeader_id(), qaList.get(position).getDescription_id(), context.getResources().getString(R.string.yes));
                qaList.get(position).setAnswer(context.getResources().getString(R.string.yes));
                setRadio(holder, 0);
            }
        });

        holder.notOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qaList.get(position).setState(1);
                qaList.get(position).setAnswer(context.getResources().getString(R.string.no));
                inspectionCountListener.count(qaList.get(position).getHeader_id(), qaList.get(position).getDescription_id(), context.getResources().getString(R.string.no));
                setRadio(holder, 1);
            }
        });

        holder.na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qaList.get(position).setState(2);
                qaList.get(position).setAnswer(context.getResources().getString(R.string.na));
                inspectionCountListener.count(qaList.get(position).getHeader_id(), qaList.get(position).getDescription_id(), context.getResources().getString(R.string.na));
                setRadio(holder, 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per item in qaList.
        return qaList.size();
    }

    /**
     * Copies each edit of the row's remarks field into the item at the position last set by
     * updatePosition.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every keystroke and also when onBindViewHolder calls setText, which writes
            // the item's own remarks back unchanged.
            qaList.get(position).setRemarks(s.toString());

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
