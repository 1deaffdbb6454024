/*
 * Lists the questions of one inspection group, each showing its numbered description, the recorded
 * answer, an optional reason and an editable remarks field. Each holder owns one TextWatcher that
 * copies every edit straight into the remarks of the InspectionChildModel at the watcher's current
 * position, so qaList always holds the latest typed text.
 */
package com.nortavex;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RfiInspectorChildAdapter extends RecyclerView.Adapter<RfiInspectorChildAdapter.ViewHolder> {

    Context context;
    ArrayList<InspectionChildModel> qaList;

    /**
     * Leaves context and qaList null; creating holders or counting items needs both set.
     */
    public RfiInspectorChildAdapter() {
    }

    public RfiInspectorChildAdapter(Context context, ArrayList<InspectionChildModel> qaList) {
        this.context = context;
        this.qaList = qaList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_rfi_requester, parent, false),new MyCustomEditTextListener());
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView question,choice_text,reason_text,qa_text;
        EditText mEditText;
        public MyCustomEditTextListener myCustomEditTextListener;

        public ViewHolder(View itemView,MyCustomEditTextListener myCustomEditTextListener) {
            super(itemView);

            question = (TextView) itemView.findViewById(R.id.qa_text);
            choice_text = (TextView) itemView.findViewById(R.id.choice_text);
            reason_text = (TextView) itemView.findViewById(R.id.reason_text);
            mEditText = (EditText) itemView.findViewById(R.id.edittext);
            this.myCustomEditTextListener = myCustomEditTextListener;
            qa_text = (TextView) itemView.findViewById(R.id.qa_text);

            mEditText.addTextChangedListener(myCustomEditTextListener);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {

            // The watcher's position must be updated before setText below, because setText fires
            // onTextChanged; in the other order the previous row's remarks would be overwritten
            // with this row's text.
            holder.myCustomEditTextListener.updatePosition(holder.getAdapterPosition());
            holder.mEditText.setText(qaList.get(i).getRemarks());
            holder.choice_text.setText("Ans:- "+qaList.get(i).getAnswer());
            // For i = 0 and a description of "Depth" this shows "1)Depth*".
            holder.qa_text.setText((i+1)+")"+qaList.get(i).getDescription()+"*");

        // A null or empty reason both hide and clear the view; every branch sets text and
        // visibility so a recycled row never keeps an earlier row's reason.
        if (qaList.get(i).getReason() == null){
            holder.reason_text.setVisibility(View.GONE);
            holder.reason_text.setText("");
        }else if (qaList.get(i).getReason().isEmpty()){
            holder.reason_text.setVisibility(View.GONE);
            holder.reason_text.setText("");
        } else {
            holder.reason_text.setText("Reason:- "+qaList.get(i).getReason());
            holder.reason_text.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        return qaList.size();
    }

    /**
     * One instance per holder, created in onCreateViewHolder and reused across binds; only its
     * position field changes.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            // update the adapter's position with the
            // latest evaluated position
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // Runs on every keystroke and on each programmatic setText, replacing the remarks with
            // the field's full current text.
            qaList.get(position).setRemarks(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // no op
        }

    }
}
