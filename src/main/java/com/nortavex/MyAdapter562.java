/*
 * Shows a list of checklist questions in a RecyclerView and writes the user's input straight back
 * into the WorkPermitChildModel items of the list passed in. Each row picks its input widgets from
 * the item's fld_option: a number field, a free-text field or a three-way radio group.
 * onCreateViewHolder gives each holder three TextWatchers of its own. onBindViewHolder points
 * those watchers at the bound row, fills the views and sets click handlers. Typing and clicks
 * therefore update the same list that getArrayListData returns.
 */
package com.nortavex;

import android.content.Context;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class MyAdapter562 extends RecyclerView.Adapter<MyAdapter562.ViewHolder> {
    /**
     * Backing list supplied by the caller; text edits and radio clicks modify its items in place
     * rather than copies.
     */
    ArrayList<WorkPermitChildModel> qaList;
    Context context;
    MyAdapter562.ViewHolder viewHolder;


    /**
     * Leaves context and qaList unset, yet onCreateViewHolder, onBindViewHolder and getItemCount
     * all use them.
     */
    public MyAdapter562() {
    }

    public MyAdapter562(Context context, ArrayList<WorkPermitChildModel> qaList) {
        this.context = context;
        this.qaList = qaList;
    }



    @Override
    public MyAdapter562.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creates fresh watcher instances for every holder. The ViewHolder constructor attaches
        // them once, and each bind only re-aims them at a new row, so recycled views never collect
        // extra watchers.
        return new MyAdapter562.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_my2, parent, false), new MyCustomEditTextListener(), new ValueEditTextListener(), new TextEditTextListener());
    }


    /**
     * Returns the very list the adapter edits, so it reflects every answer, remark, number and
     * text entered so far.
     */
    public ArrayList<WorkPermitChildModel> getArrayListData() {
        return qaList;
    }

    /**
     * Clears all three buttons before checking one. States 0, 1 and 2 check ok, notOk and na
     * respectively, and any other value leaves all three unchecked.
     */
    private void setRadio(final ViewHolder holder, final int i) {
        System.out.println("SELECT:" + i);
        RadioButton okRadio = holder.ok;
        RadioButton notOkRadio = holder.notOk;
        RadioButton naRadio = holder.na;
        okRadio.setChecked(false);
        notOkRadio.setChecked(false);
        naRadio.setChecked(false);

        if (i == 0) {
            okRadio.setChecked(true);
        }
        if (i == 1) {
            notOkRadio.setChecked(true);
        }
        if (i == 2) {
            naRadio.setChecked(true);
        }
    }


    @Override
    public void onBindViewHolder(final MyAdapter562.ViewHolder holder, final int position) {

        viewHolder = viewHolder;
        // fld_option is compared ignoring case, and "Number" and "Perc" get identical treatment:
        // the number field is shown, while the text field and the radios are hidden.
        if (qaList.get(position).getFld_option() != null && qaList.get(position).getFld_option().equalsIgnoreCase("Number")) {
            holder.linearLayout_value_text.setVisibility(View.VISIBLE);
            holder.value_edittext_ll.setVisibility(View.VISIBLE);
            holder.text_edittext_ll.setVisibility(View.GONE);
            holder.layout_radio.setVisibility(View.GONE);
        } else if (qaList.get(position).getFld_option() != null && qaList.get(position).getFld_option().equalsIgnoreCase("Perc")) {
            holder.linearLayout_value_text.setVisibility(View.VISIBLE);
            holder.value_edittext_ll.setVisibility(View.VISIBLE);
            holder.text_edittext_ll.setVisibility(View.GONE);
            holder.layout_radio.setVisibility(View.GONE);
        } else if (qaList.get(position).getFld_option() != null && qaList.get(position).getFld_option().equalsIgnoreCase("Edittext")) {
            holder.linearLayout_value_text.setVisibility(View.VISIBLE);
            holder.text_edittext_ll.setVisibility(View.VISIBLE);
            holder.value_edittext_ll.setVisibility(View.GONE);
            holder.layout_radio.setVisibility(View.GONE);
        } else if (qaList.get(position).getFld_option() != null && qaList.get(position).getFld_option().equalsIgnoreCase("yes/no")) {
            // For "yes/no" the value container is hidden and the radios are shown. The two input
            // layouts keep whatever visibility an earlier bind gave them.
            holder.linearLayout_value_text.setVisibility(View.GONE);
            holder.layout_radio.setVisibility(View.VISIBLE);

        } else {
            // A null or unrecognised fld_option falls back to the free-text field.
            holder.linearLayout_value_text.setVisibility(View.VISIBLE);
            holder.text_edittext_ll.setVisibility(View.VISIBLE);
            holder.value_edittext_ll.setVisibility(View.GONE);
            holder.layout_radio.setVisibility(View.GONE);
        }

        // The watchers must be re-pointed before the setText calls below. setText fires
        // onTextChanged, which would otherwise write this row's values into the row the holder
        // showed before. With the position updated first, that callback just stores the same value
        // back.
        holder.myCustomEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.valueEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.textEditTextListener.updatePosition(holder.getAdapterPosition());


        holder.mEditText.setText(qaList.get(position).getRemarks());
        holder.value_edittext.setText(qaList.get(position).getNumber());
        holder.text_edittext.setText(qaList.get(position).getText());
        // Numbers rows from 1 and appends an asterisk; for example, position 0 with description
        // "Gloves worn" shows "1) Gloves worn*".
        holder.qa_text.setText((position + 1) + ")" + " " + qaList.get(position).getDesciption()+"*");


        // Restores the saved radio state, so a recycled holder does not keep showing the previous
        // row's selection.
        setRadio(holder, qaList.get(position).getState());


        // Click handlers are replaced on every bind and capture the bind-time position. Each one
        // stores the state index that setRadio understands, sets an answer string and then redraws
        // the three buttons.
        holder.ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                qaList.get(position).setState(0);
                qaList.get(position).setAnswer(context.getResources().getString(R.string.yes));
                setRadio(holder, 0);


            }
        });
        holder.notOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qaList.get(position).setState(1);
                qaList.get(position).setAnswer(context.getResources().getString(R.string.no));
                Log.e("asd", holder.notOk.getText().toString());

                qaList.get(position).setAnswer("no");

                setRadio(holder, 1);



            }
        });
        holder.na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qaList.get(position).setState(2);
                qaList.get(position).setAnswer(context.getResources().getString(R.string.na));

                setRadio(holder, 2);


            }
        });

    }

    @Override
    public int getItemCount() {
        return qaList.size();
    }

    /**
     * Copies the remarks EditText into the item at the stored position on every change;
     * onBindViewHolder sets that position through updatePosition.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        /**
         * Updates the position of which listener to correspond with for the EditText
         */
        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // The whole current text replaces the remarks, so deletions are stored too, and an
            // emptied field stores an empty string.
            qaList.get(position).setRemarks(s.toString());

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // no op

        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // no op
        }
    }

    /**
     * Same pattern as the remarks watcher, but it writes into the item's number value.
     */
    private class ValueEditTextListener implements TextWatcher {
        private int position;

        /**
         * Updates the position of which listener to correspond with for the EditText
         */

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            Log.e("DSRCreateAdapter", "value");
            qaList.get(position).setNumber(s.toString());

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // no op
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // no op
        }
    }

    /**
     * Same pattern again, writing into the item's text value.
     */
    private class TextEditTextListener implements TextWatcher {
        private int position;

        /**
         * Updates the position of which listener to correspond with for the EditText
         */

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            Log.e("DSRCreateAdapter", "value");
            qaList.get(position).setText(s.toString());

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // no op

        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // no op
        }
    }


    /**
     * Holds one row's views and the three watchers handed in by onCreateViewHolder. Each watcher
     * is attached to its EditText once, here, and stays with the holder for its whole life.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView qa_text;
        RadioButton ok, notOk, na;
        EditText mEditText;
        EditText value_edittext, text_edittext;
        TextInputLayout text_edittext_ll, value_edittext_ll;
        LinearLayout layout_radio, linearLayout_value_text;
        public MyCustomEditTextListener myCustomEditTextListener;
        public ValueEditTextListener valueEditTextListener;
        public TextEditTextListener textEditTextListener;
        TextView question;


        public ViewHolder(View inflate, MyCustomEditTextListener myCustomEditTextListener, ValueEditTextListener valueEditTextListener, TextEditTextListener textEditTextListener) {
            super(inflate);
            // question and qa_text both look up R.id.qa_text; onBindViewHolder writes only through
            // qa_text.
            question = inflate.findViewById(R.id.qa_text);
            ok = inflate.findViewById(R.id.qa_ok_radioBtn);
            mEditText = inflate.findViewById(R.id.edittext);
            text_edittext_ll = inflate.findViewById(R.id.input_layout_text);
            value_edittext_ll = inflate.findViewById(R.id.input_layout_number);
            text_edittext = inflate.findViewById(R.id.edittext_text);
            value_edittext = inflate.findViewById(R.id.edittext_text_number);
            layout_radio = inflate.findViewById(R.id.layout_raidios);
            linearLayout_value_text = inflate.findViewById(R.id.layout_value);
            this.myCustomEditTextListener = myCustomEditTextListener;
            this.valueEditTextListener = valueEditTextListener;
            qa_text = inflate.findViewById(R.id.qa_text);
            mEditText.addTextChangedListener(myCustomEditTextListener);
            value_edittext.addTextChangedListener(valueEditTextListener);
            this.textEditTextListener = textEditTextListener;
            text_edittext.addTextChangedListener(textEditTextListener);


            notOk = inflate.findViewById(R.id.qa_not_ok_radioBtn);
            na = inflate.findViewById(R.id.qa_na_radioBtn);


        }
    }

}
