/*
 * Lists the questions of one inspection group, each with yes, no and N.A. radio buttons, an
 * optional inspector remark and a free-text reason. Answers go straight into the
 * InspectionChildModel objects of qaList: a click stores a state number with its matching string,
 * and each keystroke stores the reason. Each holder owns one MyCustomEditTextListener, which is
 * told its row at bind time so the text field writes to the right model.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public class RfiCreationChildAdapter extends RecyclerView.Adapter<RfiCreationChildAdapter.ViewHolder> {
    Context context;
    ArrayList<InspectionChildModel> qaList;

    /**
     * Leaves context and qaList null, and onCreateViewHolder and getItemCount need both, so an
     * adapter built this way cannot be bound to a RecyclerView.
     */
    public RfiCreationChildAdapter() {

    }

    public RfiCreationChildAdapter(Context context, ArrayList<InspectionChildModel> qaList) {
        this.context = context;
        this.qaList = qaList;
    }

    @Override
    public RfiCreationChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate( R.layout.adapter_rfi_creation_child_adapter, parent, false);

        // Set up the ViewHolder with the TextWatcher.
        RfiCreationChildAdapter.ViewHolder myViewHolder= new ViewHolder(view,new MyCustomEditTextListener());
        return myViewHolder;
    }


    /**
     * Clears all three buttons, then checks the one for the given state: 0 for yes, 1 for no, 2
     * for N.A. Any other value, such as -1, leaves all three unchecked.
     */
    private void setRadio(final ViewHolder viewHolder,int position){

        System.out.println("SELECT:"+position);
        RadioButton checkYes = viewHolder.ok;
        RadioButton checkNo = viewHolder.notOk;
        RadioButton checkNa = viewHolder.na;

        checkYes.setChecked(false);
        checkNo.setChecked(false);
        checkNa.setChecked(false);

        if(position == 0)
            checkYes.setChecked(true);

        if(position == 1)
            checkNo.setChecked(true);

        if(position == 2)
            checkNa.setChecked(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The position must be updated before the setText below, because setText fires
        // onTextChanged. In this order the bound item's own reason is written back to that item,
        // not to the row the holder showed before.
        holder.myCustomEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.mEditText.setText(qaList.get(position).getReason());
        // Numbers the questions from 1 and marks each with an asterisk; for example, position 0
        // with description "Slab level" reads "1)Slab level*".
        holder.qa_text.setText((position + 1) + ")" + qaList.get(position).getDescription() + "*");
        setRadio(holder,qaList.get(position).getState());

        // With no remark, the remark view is cleared and hidden, so a recycled row does not keep
        // another question's remark.
        if(qaList.get(position).getRemarks() != null && !qaList.get(position).getRemarks().isEmpty()) {
            holder.rfi_inspector_remarks_text.setText("Reason:" + qaList.get(position).getRemarks());
            holder.rfi_inspector_remarks_text.setVisibility(View.VISIBLE);
        }else {
            holder.rfi_inspector_remarks_text.setText("");
            holder.rfi_inspector_remarks_text.setVisibility(View.GONE);
        }

        holder.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state and the answer string are stored together, and setRadio then redraws
                // the buttons so only the clicked one stays checked.
                qaList.get(position).setState(0);
                qaList.get(position).setAnswer(context.getResources().getString(R.string.yes));
                setRadio(holder,0);
            }
        });

        holder.notOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qaList.get(position).setState(1);
                qaList.get(position).setAnswer(context.getResources().getString(R.string.no));
                setRadio(holder,1);
            }
        });

        holder.na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qaList.get(position).setState(2);
                qaList.get(position).setAnswer(context.getResources().getString(R.string.na));
                setRadio(holder,2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return qaList.size();
    }

    /**
     * Holds a row's views and the text listener it was built with; the listener is attached once
     * here and lasts as long as the holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question,qa_text,rfi_inspector_remarks_text;
        RadioButton ok, notOk, na;
        TextInputEditText mEditText;
        public MyCustomEditTextListener myCustomEditTextListener;
        public ViewHolder(View itemView, MyCustomEditTextListener myCustomEditTextListener) {
            super(itemView);
            question = itemView.findViewById(R.id.qa_text);
            ok = itemView.findViewById(R.id.qa_ok_radioBtn);
            qa_text = itemView.findViewById(R.id.qa_text);
            mEditText=itemView.findViewById(R.id.edittext);
            this.myCustomEditTextListener=myCustomEditTextListener;
            mEditText.addTextChangedListener(myCustomEditTextListener);
            notOk = itemView.findViewById(R.id.qa_not_ok_radioBtn);
            na = itemView.findViewById(R.id.qa_na_radioBtn);
            rfi_inspector_remarks_text=itemView.findViewById(R.id.rfi_inspector_remarks_text);
        }
    }
    /**
     * Only onTextChanged acts; on each change the full current text replaces the reason of the
     * model at the tracked position.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;
        public void updatePosition(int position) {
            this.position = position;
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            qaList.get(position).setReason(charSequence.toString());
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }
        @Override
        public void afterTextChanged(Editable editable) {
            // no op
        }
    }
}
