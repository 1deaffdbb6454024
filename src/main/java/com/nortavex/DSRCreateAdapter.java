/*
 * Binds a list of DsrModel questions to editable rows and writes each edit straight back into that
 * same list, which getArrayListData hands back to the caller. Every row holder owns one value
 * watcher and one remarks watcher. onBindViewHolder points both at the row's position before
 * filling the fields, so typing updates the model at that position. The input type flag picks the
 * row form: "1" is a percentage field with an NA checkbox, "3" is a plain value field, and any
 * other flag is a yes/no/NA radio group. Answering No, or ticking NA, reveals the remarks field.
 */
package com.nortavex;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class DSRCreateAdapter extends RecyclerView.Adapter<DSRCreateAdapter.ViewHolder> {
    /**
     * Shared with the caller: watchers and click handlers change these models in place, and
     * getItemCount reads its size.
     */
    List<DsrModel> dsrModelArrayList;
    /**
     * Used to inflate rows, show the percentage toast and read the yes/no/NA answer strings; the
     * no-argument constructor leaves it and the list null.
     */
    Context context;

    public DSRCreateAdapter() {}

    public DSRCreateAdapter(Context context, List<DsrModel> arrayList)
    {

        this.context = context;
        dsrModelArrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets fresh watcher instances, so a watcher stays tied to one set of views
        // for the holder's lifetime and only its position changes on rebind.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_create_dsr, parent, false), new ValueEditTextListener(), new RemarksEditTextListener());
    }

    /**
     * Returns the same list object passed to the constructor, now holding whatever the user has
     * typed or selected.
     */
    public List<DsrModel> getArrayListData() {

        return dsrModelArrayList;
    }

    /**
     * Writes the value field's text into the model of the row it was last pointed at;
     * onBindViewHolder must call updatePosition before setting the field's text.
     */
    private class ValueEditTextListener implements TextWatcher {
        private int position;
        EditText et_value;

        /**
         * The EditText is kept so an over-100 percentage can be cleared in the field as well as in
         * the model.
         */
        public void updatePosition(int position,EditText et_value) {
            this.position = position;
            this.et_value=et_value;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e("DSRCreateAdapter", "value");
            // Empty or cleared text skips the percentage check and is stored as typed. Non-numeric
            // or over-int-range text in a flag "1" row is stored as an empty value.
            if (s.toString() != null && !s.toString().isEmpty()) {
                if (dsrModelArrayList.get(position).getInput_type_flag().equalsIgnoreCase("1")) {
                    int percent;
                    try {
                        percent = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        dsrModelArrayList.get(position).setValue("");
                        return;
                    }
                    // Example: "85" is stored as typed, while "150" shows a toast and clears both
                    // model and field. Clearing the field calls this method again with empty text,
                    // which takes the outer else branch and stores the empty string.
                    if (percent <= 100) {
                        dsrModelArrayList.get(position).setValue(s.toString());
                    } else {
                        Toast.makeText(context, "Percentage cannot be greater than 100", Toast.LENGTH_SHORT).show();
                        dsrModelArrayList.get(position).setValue("");
                        et_value.setText("");
                    }
                } else {
                   // Flags other than "1" store any text without checking, including non-numeric
                   // input.
                   dsrModelArrayList.get(position).setValue(s.toString());
                }
            } else {
                dsrModelArrayList.get(position).setValue(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }


    }

    /**
     * Mirrors the remarks field into the model's remarks at the bound position; unlike the value
     * watcher it does no checking.
     */
    private class RemarksEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e("DSRCreateAdapter","remarks");
            dsrModelArrayList.get(position).setRemarks(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_heading_remarks, question;
        RadioButton rbtn_yes,rbtn_no, rbtn_na;
        EditText  et_value;
        LinearLayout ll_radio_btn;
        public ValueEditTextListener valueEditTextListener;
        public RemarksEditTextListener remarksEditTextListener;
        TextInputLayout til_remarks;
        TextView tv_percent;
        CheckBox chk_na;
        TextView qa_text;
        TextInputEditText tet_remarks;

        /**
         * Both watchers are attached once here and stay attached, so every later setText in
         * onBindViewHolder also fires them.
         */
        public ViewHolder(@NonNull View itemView, ValueEditTextListener valueEditTextListener, RemarksEditTextListener inputRemarksTextWatcher) {
            super(itemView);
            tv_heading_remarks = itemView.findViewById(R.id.tv_heading_remarks);
            question = itemView.findViewById(R.id.qa_text);
            rbtn_yes = itemView.findViewById(R.id.rbtn_yes);
            chk_na = itemView.findViewById(R.id.chk_na);
            et_value = itemView.findViewById(R.id.et_value);
            ll_radio_btn = itemView.findViewById(R.id.ll_radio_btn);
            til_remarks = itemView.findViewById(R.id.til_remarks);
            tv_percent = itemView.findViewById(R.id.tv_percent);
            tet_remarks = itemView.findViewById(R.id.tet_remarks);
            this.valueEditTextListener=valueEditTextListener;
            this.remarksEditTextListener=inputRemarksTextWatcher;
            // question and qa_text hold the same view, looked up from one id; binding writes
            // through qa_text.
            qa_text=itemView.findViewById(R.id.qa_text);
            et_value.addTextChangedListener(valueEditTextListener);
            tet_remarks.addTextChangedListener(inputRemarksTextWatcher);
            rbtn_no = itemView.findViewById(R.id.rbtn_no);
            rbtn_na = itemView.findViewById(R.id.rbtn_na);

        }
    }

    /**
     * Unchecks all three buttons, then checks the one matching the state: 0 is yes, 1 is no, 2 is
     * NA. Any other value, such as 3, leaves the group with nothing checked.
     */
    private void setRadio(final ViewHolder viewHolder, int i){
        System.out.println("SELECT:" + i);
        RadioButton rbtn_yes=viewHolder.rbtn_yes;
        RadioButton rbtn_no=viewHolder.rbtn_no;
        RadioButton rbtn_na=viewHolder.rbtn_na;

        rbtn_yes.setChecked(false);
        rbtn_no.setChecked(false);
        rbtn_na.setChecked(false);

        if(i==0)
            rbtn_yes.setChecked(true);
        if(i==1)
            rbtn_no.setChecked(true);
        if(i==2)
            rbtn_na.setChecked(true);

    }





    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The positions must be set before the setText calls below. Those calls fire the watchers,
        // which would otherwise write this row's text into the model of the row the holder showed
        // before.
        holder.valueEditTextListener.updatePosition(holder.getAdapterPosition(), holder.et_value);
        holder.remarksEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.et_value.setText(dsrModelArrayList.get(position).getValue());
        holder.tet_remarks.setText(dsrModelArrayList.get(position).getRemarks());
        // The model is stored as the checkbox tag so the click handler can reach it from the view
        // alone.
        holder.chk_na.setChecked(dsrModelArrayList.get(position).isSelected());
        holder.chk_na.setTag(dsrModelArrayList.get(position));



        //tv_heading_remarks

        if(dsrModelArrayList.get(position).isSelected || dsrModelArrayList.get(position).getState()==1){
            // Remarks show when the answer is No (state 1) or NA is ticked; a ticked NA also
            // disables the value field.
            if(dsrModelArrayList.get(position).getState()==1){
                holder.tv_heading_remarks.setVisibility(View.VISIBLE);
                holder.til_remarks.setVisibility(View.VISIBLE);
            }
             else if(dsrModelArrayList.get(position).isSelected){
                holder.et_value.setEnabled(false);
                holder.tv_heading_remarks.setVisibility(View.VISIBLE);
                holder.til_remarks.setVisibility(View.VISIBLE);
            }

           else{
                holder.tv_heading_remarks.setVisibility(View.GONE);
                holder.et_value.setEnabled(true);
                holder.til_remarks.setVisibility(View.GONE);
            }
        }
        else{
            // Neither condition holds, so remarks are hidden and the value field is re-enabled,
            // undoing a disabled state left over from a recycled row.
            holder.tv_heading_remarks.setVisibility(View.GONE);
            holder.et_value.setEnabled(true);
            holder.til_remarks.setVisibility(View.GONE);
        }


        holder.chk_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              CheckBox checkBox=(CheckBox)v;
              DsrModel dsrModel=(DsrModel)checkBox.getTag();
              // Ticking NA wipes the stored value; unticking leaves the value as it is.
              if(checkBox.isChecked()){
                  dsrModelArrayList.get(position).setValue("");
              }
              dsrModel.setSelected(checkBox.isChecked());
              dsrModelArrayList.get(position).setSelected(checkBox.isChecked());
              // A full rebind makes this row run the branch above again, which disables the field
              // and shows remarks; the rebind also writes the cleared value into the field.
              notifyDataSetChanged();

            }
        });

        if (dsrModelArrayList.get(position).getInput_type_flag().equalsIgnoreCase("1")) {
            // Numbering starts at 5, so the first row reads "5) "; percentage rows add "(%)"
            // before the asterisk.
            holder.qa_text.setText(position + 5 + ") " + dsrModelArrayList.get(position).getDesciption() + "(%)*");
            holder.et_value.setHint("");
            holder.tv_percent.setVisibility(View.VISIBLE);
        } else {
            holder.qa_text.setText(position + 5 + ") " + dsrModelArrayList.get(position).getDesciption() + "*");
            holder.tv_percent.setVisibility(View.INVISIBLE);
            holder.et_value.setHint("Value");
        }
        setRadio(holder,dsrModelArrayList.get(position).getState());

        // Flag "3" shows only the value field, flag "1" also shows the NA checkbox, and other
        // flags hide the field and show the radio group.
        if (dsrModelArrayList.get(position).getInput_type_flag().equalsIgnoreCase("3")) {
            holder.et_value.setVisibility(View.VISIBLE);
            holder.ll_radio_btn.setVisibility(View.GONE);
            holder.chk_na.setVisibility(View.INVISIBLE);
        } else if (dsrModelArrayList.get(position).getInput_type_flag().equalsIgnoreCase("1")) {
            holder.et_value.setVisibility(View.VISIBLE);
            holder.ll_radio_btn.setVisibility(View.GONE);
            holder.chk_na.setVisibility(View.VISIBLE);
        } else {
            holder.et_value.setVisibility(View.GONE);
            holder.ll_radio_btn.setVisibility(View.VISIBLE);
            holder.chk_na.setVisibility(View.INVISIBLE);
        }
        holder.rbtn_yes.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {


                // Each radio handler stores the state code and the answer string from resources,
                // then updates the buttons and remarks directly without a rebind; only No shows
                // remarks.
                dsrModelArrayList.get(position).setState(0);
                dsrModelArrayList.get(position).setAnswer(context.getResources().getString(R.string.yes));
                setRadio(holder,0);
                holder.tv_heading_remarks.setVisibility(View.GONE);
                holder.til_remarks.setVisibility(View.GONE);

            }
        });

        holder.rbtn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dsrModelArrayList.get(position).setState(1);
                dsrModelArrayList.get(position).setAnswer(context.getResources().getString(R.string.no ));
                Log.e("asd",holder.rbtn_no.getText().toString());
                setRadio(holder,1);
                holder.tv_heading_remarks.setVisibility(View.VISIBLE);
                holder.til_remarks.setVisibility(View.VISIBLE);
            }
        });


        holder.rbtn_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dsrModelArrayList.get(position).setState(2);
                dsrModelArrayList.get(position).setAnswer(context.getResources().getString(R.string.na));
                Log.e("asd",holder.rbtn_na.getText().toString());
                setRadio(holder,2);
                holder.tv_heading_remarks.setVisibility(View.GONE);
                holder.til_remarks.setVisibility(View.GONE);

            }
        });





    }

    @Override
    public int getItemCount() {
        return dsrModelArrayList.size();
    }
}
