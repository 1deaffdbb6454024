/*
 * Renders a numbered checklist of WorkPermitChildModel questions, each with OK, Not OK and NA
 * radio buttons and a remarks field. Choices and typed remarks are written back into the same
 * list, which getArrayListData returns to the caller. state holds 0 for OK, 1 for Not OK and 2 for
 * NA. setRadio redraws the buttons from that state on every bind, so a recycled row shows its own
 * item's answer.
 */
package com.nortavex;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MyAdapter56 extends RecyclerView.Adapter<MyAdapter56.ViewHolder> {

    ArrayList<WorkPermitChildModel> qaList;

    Context context;
    ViewHolder viewHolder;

    public MyAdapter56() {
    }

    /**
     * Use this constructor before attaching the adapter, because onCreateViewHolder inflates with
     * context and getItemCount reads qaList.
     */
    public MyAdapter56(Context context, ArrayList<WorkPermitChildModel> qaList) {
        this.context = context;
        this.qaList = qaList;
    }

    @NonNull
    @Override
    public MyAdapter56.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my, parent, false);
        ViewHolder vh = new ViewHolder(view, new MyCustomEditTextListener());
        return vh;
    }

    public ArrayList<WorkPermitChildModel> getArrayListData() {
        return qaList;
    }

    /**
     * Clears all three buttons, then checks the one matching id; any id outside 0 to 2 leaves all
     * three unchecked.
     */
    private void setRadio(ViewHolder holder, int id) {
        System.out.println("SELECT:" + id);
        RadioButton ok = holder.ok;
        RadioButton notOk = holder.notOk;
        RadioButton na = holder.na;
        ok.setChecked(false);
        notOk.setChecked(false);
        na.setChecked(false);
        if (id == 0) ok.setChecked(true);
        if (id == 1) notOk.setChecked(true);
        if (id == 2) na.setChecked(true);

    }

    @Override
    public void onBindViewHolder(@NonNull MyAdapter56.ViewHolder holder, final int position) {
        viewHolder = viewHolder;

        // The watcher position is updated before setText, because setText fires onTextChanged,
        // which writes into qaList at that position.
        holder.myCustomEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.mEditText.setText(qaList.get(position).getRemarks());
        // Numbering is one-based with a trailing asterisk, so position 0 with description "Helmet"
        // shows "1) Helmet*".
        holder.qa_text.setText(position + 1 + ") " + qaList.get(position).getDesciption() + '*');
        setRadio(holder, qaList.get(position).getState());

        // These listeners are replaced on every bind and capture this bind's position, so a click
        // updates the item the row was last bound to.
        holder.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qaList.get(position).setState(0);          /////0 OK 1 notOK 2 NA
                qaList.get(position).setAnswer(context.getResources().getString(R.string.yes));
                setRadio(holder, 0);
            }
        });
        holder.notOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qaList.get(position).setState(1);          /////0 OK 1 notOK 2 NA
                qaList.get(position).setAnswer(context.getResources().getString(R.string.no));
                Log.e("asd", holder.notOk.getText().toString());
                // The answer stored last is the literal "no", replacing the resource string set
                // two lines above; the OK and NA buttons keep their resource strings.
                qaList.get(position).setAnswer("no");
                setRadio(holder, 1);
            }
        });
        holder.na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qaList.get(position).setState(2);          /////0 OK 1 notOK 2 NA
                qaList.get(position).setAnswer(context.getResources().getString(R.string.na));
                setRadio(holder, 2);
            }
        });


    }

    @Override
    public int getItemCount() {
        return qaList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        RadioButton ok, na, notOk;
        EditText mEditText;
        public MyCustomEditTextListener myCustomEditTextListener;
        TextView qa_text;

        public ViewHolder(View v, MyCustomEditTextListener myCustomEditTextListener) {

            super(v);
            // question and qa_text both look up R.id.qa_text; binding writes through qa_text.
            question = (TextView) v.findViewById(R.id.qa_text);
            ok = (RadioButton) v.findViewById(R.id.qa_ok_radioBtn);
            mEditText = (EditText) v.findViewById(R.id.edittext);
            this.myCustomEditTextListener = myCustomEditTextListener;
            qa_text = (TextView) v.findViewById(R.id.qa_text);
            mEditText.addTextChangedListener(myCustomEditTextListener);
            notOk = v.findViewById(R.id.qa_not_ok_radioBtn);
            na = v.findViewById(R.id.qa_na_radioBtn);

        }
    }

    private class MyCustomEditTextListener implements TextWatcher {

        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            qaList.get(position).setRemarks(charSequence.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }


}
