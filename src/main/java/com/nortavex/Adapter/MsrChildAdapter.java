/*
 * Binds a list of MSRChildModel entries to editable form rows. The model's input type flag picks
 * each row's input style: read-only month and year, a yes/no choice, a month entry with a derived
 * year, a free value, a formatted stored number, or a date field. Each ViewHolder owns four
 * TextWatchers, attached once to its value, date, month and remarks fields. onBindViewHolder
 * points them at the row's position before filling the fields, so every edit goes straight into
 * the shared model list. Radio clicks and the date dialog also write into that list.
 */
package com.nortavex.Adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.MSRChildModel;
import com.nortavex.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class MsrChildAdapter extends RecyclerView.Adapter<MsrChildAdapter.ViewHolder> {
    /**
     * Shows at most two fraction digits and drops trailing zeros, so a stored "3.0" is shown as 3
     * and "7.5" stays 7.5; it is used only by flag 9 rows.
     */
    DecimalFormat decimalFormat = new DecimalFormat("##.##");
    /**
     * Row whose date field was clicked last. The single shared date1 listener writes the picked
     * date to this row, so only one date dialog may be open at a time.
     */
    int posi = 0;
    Context context;
    /**
     * Indexed directly by bind positions and by the watchers' stored positions, so it must stay in
     * step with the rows on screen.
     */
    List<MSRChildModel> msrModelArrayList;




    public MsrChildAdapter() {}

    public MsrChildAdapter(Context context, List<MSRChildModel> msrModelArrayList) {
        this.context=context;
        this.msrModelArrayList = msrModelArrayList;

    }

    @Override
    public MsrChildAdapter.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from (context).inflate (R.layout.adapter_create_msr, parent, false);

        // Each holder gets its own four watcher objects, because each watcher keeps the position
        // of the one row its holder currently shows.
        return new MsrChildAdapter.ViewHolder (itemView, new ValueEditTextListener (),new DateEditTextListener (),new MonthEditTextListener (),new RemarksEditTextListener ());

    }

    /**
     * Returns the live list, not a copy, so it carries every value typed, clicked or picked so
     * far, including values rewritten during binding.
     */
    public List<MSRChildModel> getArrayListData() {
        return msrModelArrayList;

    }



    /**
     * Clears both buttons first, because a reused holder may still show the previous row's choice.
     * Then it checks yes for 0 and no for 1; any other state leaves both unchecked.
     */
    private void setRadio(ViewHolder holder, int selected) {
        System.out.println ("SELECT:"+selected);
        RadioButton rbtn_a = holder.rbtn_yes;
        RadioButton rbtn_b = holder.rbtn_no;
        rbtn_a.setChecked (false);
        rbtn_b.setChecked (false);
        if (selected == 0)
            rbtn_a.setChecked (true);

        if (selected == 1)
            rbtn_b.setChecked (true);

    }

    @Override
    public void onBindViewHolder (final ViewHolder viewholder, final int p) {


        // Positions must be updated before any setText below. Otherwise the text written during
        // binding would land in the model of the row this holder showed before.
        viewholder.valueEditTextListener.updatePosition (viewholder.getAdapterPosition ());
        viewholder.dateEditTextListener.updatePosition (viewholder.getAdapterPosition ());
        // The month watcher also receives this row's year_text, the view it refreshes whenever it
        // derives a new year.
        viewholder.monthEditTextListener.updatePosition (viewholder.getAdapterPosition (),viewholder.year_text);
        viewholder.remarksEditTextListener.updatePosition (viewholder.getAdapterPosition ());
        // Each setText here also runs the watcher for that field, so the model value is written
        // back to itself; the month watcher is detached meanwhile so the stored year is kept.
        viewholder.et_value.setText (msrModelArrayList.get (p).getValue ());
        viewholder.tet_remarks.setText (msrModelArrayList.get (p).getRemarks ());
        viewholder.et_month.removeTextChangedListener (viewholder.monthEditTextListener);
        viewholder.et_month.setText (msrModelArrayList.get (p).getMonth ());
        viewholder.et_month.addTextChangedListener (viewholder.monthEditTextListener);
        viewholder.tet_date.setText (msrModelArrayList.get (p).getDate ());
        viewholder.qa_text.setText (msrModelArrayList.get (p).getChild_name ());


        // Answer "0" is what the no button stores, so remarks are shown only for rows answered no;
        // any other answer hides them.
        if (msrModelArrayList.get (p).getAnswer ().equalsIgnoreCase ("0")) {
            viewholder.tv_remarks.setVisibility (View.VISIBLE);
            viewholder.til_remarks.setVisibility (View.VISIBLE);
        } else {
            viewholder.tv_remarks.setVisibility (View.GONE);
            viewholder.til_remarks.setVisibility (View.GONE);
        }

         // The numeric state, not the answer string, decides which radio is checked. The click
         // handlers below set both values together.
         setRadio (viewholder, msrModelArrayList.get (p).getState ());

        // A null or empty date is shown as an empty field.
        if(msrModelArrayList.get (p).getDate () != null && !msrModelArrayList.get (p).getDate ().isEmpty ()){
            viewholder.tet_date.setText (msrModelArrayList.get (p).getDate ());
        } else {
            viewholder.tet_date.setText ("");
        }

        viewholder.tet_date.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View view) {
                // Records this row for the shared date1 listener; p is the position captured when
                // this click listener was installed.
                posi = p;
                Calendar calendar = Calendar.getInstance ();
                // The dialog opens on today's date, not on the row's stored date.
                DatePickerDialog datePickerDialog = new DatePickerDialog (context, date1, calendar.get (Calendar.YEAR), calendar.get (Calendar.MONTH), calendar.get (Calendar.DAY_OF_MONTH));
                datePickerDialog.show ();

            }
        });

        // Exactly one branch runs, and each one sets the same eleven views, so a reused holder
        // keeps nothing from its previous layout. Flag 4 shows the stored year and month as plain
        // text only.
        if (msrModelArrayList.get (p).getInput_type_flag ().equalsIgnoreCase ("4")) {

            viewholder.ll_view_month_year1.setVisibility (View.VISIBLE);
            viewholder.ll_view_month_year.setVisibility (View.VISIBLE);
            viewholder.ll_enter_month_view_year.setVisibility (View.GONE);
            viewholder.ll_radio_btn.setVisibility (View.GONE);
            viewholder.tv_date.setVisibility (View.GONE);
            viewholder.year_text1.setText (msrModelArrayList.get (p).getYear ());
            viewholder.month_text.setText (msrModelArrayList.get (p).getMonth ());
            viewholder.tv_heading_month.setVisibility (View.GONE);
            viewholder.til_date.setVisibility (View.GONE);
            viewholder.ll_view_month_year2.setVisibility (View.GONE);
            viewholder.tv_heading_value.setVisibility (View.GONE);
            viewholder.et_value.setVisibility (View.GONE);
            viewholder.ll_view_msr.setVisibility (View.GONE);
        } else if (msrModelArrayList.get (p).getInput_type_flag ().equalsIgnoreCase ("5")) {

            viewholder.ll_view_month_year1.setVisibility (View.GONE);
            viewholder.ll_radio_btn.setVisibility (View.VISIBLE);
            viewholder.ll_view_month_year.setVisibility (View.GONE);
            viewholder.ll_enter_month_view_year.setVisibility (View.GONE);
            viewholder.tv_date.setVisibility (View.GONE);
            viewholder.ll_view_month_year2.setVisibility (View.GONE);
            viewholder.til_date.setVisibility (View.GONE);
            viewholder.tv_heading_month.setVisibility (View.GONE);
            viewholder.tv_heading_value.setVisibility (View.GONE);
            viewholder.et_value.setVisibility (View.GONE);
            viewholder.ll_view_msr.setVisibility (View.GONE);
        } else if (msrModelArrayList.get (p).getInput_type_flag ().equalsIgnoreCase ("8")) {

            viewholder.ll_view_month_year1.setVisibility (View.GONE);
            viewholder.ll_view_month_year.setVisibility (View.GONE);
            viewholder.ll_radio_btn.setVisibility (View.GONE);
            viewholder.ll_enter_month_view_year.setVisibility (View.VISIBLE);
            viewholder.tv_date.setVisibility (View.GONE);
            viewholder.year_text.setText (msrModelArrayList.get (p).getYear ());
            viewholder.tv_heading_month.setVisibility (View.VISIBLE);
            viewholder.ll_view_month_year2.setVisibility (View.VISIBLE);
            viewholder.til_date.setVisibility (View.GONE);
            viewholder.tv_heading_value.setVisibility (View.GONE);
            viewholder.et_value.setVisibility (View.GONE);
            viewholder.ll_view_msr.setVisibility (View.GONE);
        } else if (msrModelArrayList.get (p).getInput_type_flag ().equalsIgnoreCase ("6")) {

            viewholder.ll_view_month_year1.setVisibility (View.GONE);
            viewholder.tv_heading_value.setVisibility (View.VISIBLE);
            viewholder.ll_radio_btn.setVisibility (View.GONE);
            viewholder.et_value.setVisibility (View.VISIBLE);
            viewholder.ll_view_month_year.setVisibility (View.GONE);
            viewholder.ll_enter_month_view_year.setVisibility (View.GONE);
            viewholder.tv_date.setVisibility (View.GONE);
            viewholder.ll_view_month_year2.setVisibility (View.GONE);
            viewholder.tv_heading_month.setVisibility (View.GONE);
            viewholder.til_date.setVisibility (View.GONE);
            viewholder.ll_view_msr.setVisibility (View.GONE);
        } else if (msrModelArrayList.get (p).getInput_type_flag ().equalsIgnoreCase ("9")) {

            viewholder.ll_view_month_year1.setVisibility (View.GONE);
            viewholder.tv_heading_value.setVisibility (View.GONE);
            viewholder.ll_radio_btn.setVisibility (View.GONE);
            viewholder.et_value.setVisibility (View.GONE);
            viewholder.ll_view_month_year.setVisibility (View.GONE);
            viewholder.ll_enter_month_view_year.setVisibility (View.GONE);
            viewholder.tv_date.setVisibility (View.GONE);
            viewholder.ll_view_month_year2.setVisibility (View.GONE);
            viewholder.tv_heading_month.setVisibility (View.GONE);
            viewholder.til_date.setVisibility (View.GONE);
            // A null or empty year is shown as empty. Any other text must parse as a double, or
            // parseDouble throws NumberFormatException.
            if(msrModelArrayList.get (p).getYear () != null && !msrModelArrayList.get (p).getYear ().isEmpty ()){
                viewholder.value_db_text.setText (decimalFormat.format (Double.parseDouble (msrModelArrayList.get (p).getYear ())));
            } else {
                viewholder.value_db_text.setText ("");
            }

            viewholder.ll_view_msr.setVisibility (View.VISIBLE);

        } else {
            viewholder.ll_view_month_year1.setVisibility (View.GONE);
            viewholder.tv_heading_value.setVisibility (View.GONE);
            viewholder.ll_radio_btn.setVisibility (View.GONE);
            viewholder.et_value.setVisibility (View.GONE);
            viewholder.ll_view_month_year2.setVisibility (View.GONE);
            viewholder.tv_heading_month.setVisibility (View.GONE);
            viewholder.ll_view_month_year.setVisibility (View.GONE);
            viewholder.ll_enter_month_view_year.setVisibility (View.GONE);
            viewholder.ll_view_msr.setVisibility (View.GONE);
            viewholder.tv_date.setVisibility (View.VISIBLE);
            viewholder.til_date.setVisibility (View.VISIBLE);

        }



      // Yes stores state 0 and answer "1" and hides remarks. Both values are set so a later rebind
      // shows the same radio and the same remarks visibility. The remarks text itself stays in the
      // model. Rebinding installs a new listener with the new p.
      viewholder.rbtn_yes.setOnClickListener (new View.OnClickListener () {
            @Override
             public void onClick (View view) {
                viewholder.tv_remarks.setVisibility (View.GONE);
                viewholder.til_remarks.setVisibility (View.GONE);
                msrModelArrayList.get (p).setState (0);
                msrModelArrayList.get (p).setAnswer ("1");
            setRadio (viewholder, 0);
            }
        });

       // No stores state 1 and answer "0", which makes remarks visible now and again on every
       // later rebind.
       viewholder.rbtn_no.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View view) {
                viewholder.tv_remarks.setVisibility (View.VISIBLE);
                viewholder.til_remarks.setVisibility (View.VISIBLE);
               msrModelArrayList.get (p).setState (1);
                msrModelArrayList.get (p).setAnswer ("0");
                Log.e ("asd",viewholder.rbtn_no.getText ().toString ());
                setRadio (viewholder, 1);

            }
       });




    }

    /**
     * Handles the date chosen in any row's dialog and stores it on row posi. DatePicker months are
     * zero-based, like Calendar.MONTH, so they are set unchanged. The text is day-month-year with
     * two-digit day and month: day 5 of month index 2 gives "05-03-" followed by the four-digit
     * year.
     */
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener () {
        @Override
        public void onDateSet (DatePicker datePicker, int year, int month, int day) {

            Calendar calendar = Calendar.getInstance ();
            calendar.set (Calendar.YEAR, year);
            calendar.set (Calendar.MONTH, month);
            calendar.set (Calendar.DAY_OF_MONTH, day);


            msrModelArrayList.get (posi).setDate (new SimpleDateFormat ("dd-MM-yyyy").format (calendar.getTime ()));
            // Rebinds every row so the date field shows the new value; the date watcher then
            // writes the same string back to the model.
            notifyDataSetChanged ();
        }


    };

    @Override
    public int getItemCount () {
        return msrModelArrayList.size ();
    }


    /**
     * Writes the value field's text into the model on every change. It uses whatever position the
     * last bind set, so a bind must run before any typing reaches the right row.
     */
    private class ValueEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition (int position) {
            this.position = position;
        }


        @Override
        public void beforeTextChanged (CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged (CharSequence charSequence, int i, int i1, int i2) {
            Log.e ("DSRCreateAdapter", "value");
            msrModelArrayList.get (position).setValue (charSequence.toString ());           // change the data stored at that position when the text in the EditText is edited

        }

        @Override
        public void afterTextChanged (Editable editable) {

        }

    }

    /**
     * Same pattern for the date field. It also fires when binding, or the rebind after a picked
     * date, sets the text, writing the same string back.
     */
    private class DateEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition (int position) {
            this.position = position;
        }


        @Override
        public void beforeTextChanged (CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged (CharSequence charSequence, int i, int i1, int i2) {
            msrModelArrayList.get (position).setDate (charSequence.toString ());           // change the data stored at that position when the text in the EditText is edited

        }

        @Override
        public void afterTextChanged (Editable editable) {

        }

    }

    /**
     * Same pattern for the remarks field, keyed by the position the last bind set.
     */
    private class RemarksEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition (int position) {
            this.position = position;
        }


        @Override
        public void beforeTextChanged (CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged (CharSequence charSequence, int i, int i1, int i2) {
            msrModelArrayList.get (position).setRemarks (charSequence.toString ());           // change the data stored at that position when the text in the EditText is edited

        }

        @Override
        public void afterTextChanged (Editable editable) {

        }

    }

    /**
     * Keeps the model's month and derived year in step with the month field, and copies the year
     * into tet_year5, the year_text view of the row last bound to this holder.
     */
    private class MonthEditTextListener implements TextWatcher {
        private int position;
        TextView tet_year5;

        public void updatePosition (int position,TextView tet_year5) {
            this.tet_year5 = tet_year5;

            this.position = position;
        }


        @Override
        public void beforeTextChanged (CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged (CharSequence charSequence, int i, int i1, int i2) {
            Log.e ("DSRCreateAdapter", "value");
            // For non-blank text the year is derived from last_year. With tran2Id "0" it is month
            // + last_year, otherwise last_year + month - last_month_value. For example, last_year
            // 120, last_month_value 20 and month 35 give 155 or 135. The month text and both
            // stored values must parse as integers, or Integer.valueOf throws
            // NumberFormatException.
            if (charSequence.toString() != null && !charSequence.toString ().trim ().isEmpty ()) {
                if (msrModelArrayList.get (position).getTran2Id().equalsIgnoreCase ("0")) {
                    msrModelArrayList.get (position).setYear (String.valueOf (Integer.valueOf (charSequence.toString()) + Integer.valueOf (msrModelArrayList.get (position).getLast_year ())));
                } else {
                    msrModelArrayList.get (position).setYear (String.valueOf (Integer.valueOf (msrModelArrayList.get (position).getLast_year ()) + Integer.valueOf (charSequence.toString()) - Integer.valueOf (msrModelArrayList.get (position).getLast_month_value ())));
                }
                tet_year5.setText (msrModelArrayList.get (position).getYear ());
            }
            // The month is stored even when blank, and it is stored before the blank check below
            // reads it back from the model.
            msrModelArrayList.get (position).setMonth (charSequence.toString ());
            Log.e ("MsrChildAdapter", "last_year="+msrModelArrayList.get (position).getLast_year ()+",last_month="+msrModelArrayList.get (position).getLast_month_value ());
            // A cleared month resets the year to last_year - last_month_value, which is 100 in the
            // example above, whatever the tran2Id.
            if (msrModelArrayList.get (position).getMonth () == null || msrModelArrayList.get (position).getMonth ().trim ().isEmpty ()) {
                msrModelArrayList.get (position).setYear (String.valueOf (Integer.valueOf (msrModelArrayList.get (position).getLast_year ()) - Integer.valueOf (msrModelArrayList.get (position).getLast_month_value ())));
                tet_year5.setText (msrModelArrayList.get (position).getYear ());
            }

        }

        @Override
        public void afterTextChanged (Editable editable) {

        }

    }


    /**
     * Holds the row's views and its four watchers. The watchers are attached once here and are
     * only retargeted by updatePosition on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextInputLayout til_remarks;
        public ValueEditTextListener valueEditTextListener;

        public DateEditTextListener dateEditTextListener;
        public MonthEditTextListener monthEditTextListener;



        RemarksEditTextListener remarksEditTextListener;




        TextInputEditText tet_date;
        TextView tv_heading_remarks;
        TextView tv_heading_month;
        TextView value_db_text;
        RadioButton rbtn_yes;
        RadioButton rbtn_no;
        TextInputEditText tet_remarks;
        LinearLayout ll_view_month_year2;
        TextView tv_remarks;
        TextView month_text;
        LinearLayout ll_radio_btn;
        EditText et_month;
        LinearLayout ll_view_month_year;
        TextInputLayout til_date;
        TextView qa_text;
        EditText et_value;
        TextView year_text;

        TextView tv_date;
        LinearLayout ll_view_month_year1;
        TextView tv_heading_value;
        LinearLayout ll_enter_month_view_year;
        LinearLayout ll_view_msr;
        TextView year_text1;


        public ViewHolder (View view, ValueEditTextListener valueEditTextListener, DateEditTextListener dateEditTextListener, MonthEditTextListener monthEditTextListener, RemarksEditTextListener remarksEditTextListener) {
            super (view);
            til_remarks = view.findViewById (R.id.til_remarks);
            tv_remarks = view.findViewById (R.id.tv_remarks);
            tet_remarks= view.findViewById (R.id.tet_remarks);
            ll_view_month_year2 = view.findViewById (R.id.ll_view_month_year2);
            ll_view_month_year1 = view.findViewById (R.id.ll_view_month_year1);
            et_month = view.findViewById (R.id.et_month);
            tv_heading_month = view.findViewById (R.id.tv_heading_month);
            ll_view_msr = view.findViewById (R.id.ll_view_msr);
            value_db_text = view.findViewById (R.id.value_db_text);
            qa_text = view.findViewById (R.id.qa_text);
            year_text = view.findViewById (R.id.year_text);
            year_text1 = view.findViewById (R.id.year_text1);
            month_text = view.findViewById (R.id.month_text);
           til_date = view.findViewById(R.id.til_date);
            tv_date = view.findViewById(R.id.tv_date);
            tv_heading_value = view.findViewById(R.id.tv_heading_value);
            ll_enter_month_view_year = view.findViewById(R.id.ll_enter_month_view_year);
            ll_view_month_year = view.findViewById(R.id.ll_view_month_year);
            tet_date = view.findViewById (R.id.tet_date);
            tv_heading_remarks = view.findViewById (R.id.tv_heading_remarks);
            rbtn_yes = view.findViewById (R.id.rbtn_yes);
            et_value = view.findViewById(R.id.tet_value);
               ll_radio_btn = view.findViewById(R.id.ll_radio_btn);
                 this.remarksEditTextListener = remarksEditTextListener;
            this.monthEditTextListener = monthEditTextListener;
            this.valueEditTextListener = valueEditTextListener;
            this.dateEditTextListener = dateEditTextListener;

                // Watchers are attached before any text is set, so every later setText, including
                // those during binding, runs them.
                tet_remarks.addTextChangedListener (remarksEditTextListener);
                et_month.addTextChangedListener (monthEditTextListener);
                et_value.addTextChangedListener (valueEditTextListener);
                tet_date.addTextChangedListener (dateEditTextListener);

            rbtn_no = view.findViewById (R.id.rbtn_no);

        }
    }

}
