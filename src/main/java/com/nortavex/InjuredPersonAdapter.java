/*
 * Shows one editable card per InjuredPersonModel in a RecyclerView and writes each edit straight
 * back into the shared qaList, which getArrayListData hands back to the caller. onCreateViewHolder
 * gives each card four fresh TextWatchers. onBindViewHolder points those watchers at the row,
 * fills the fields from the model, and attaches spinner, radio and click listeners that capture
 * the bound position. Dates go through two DatePickerDialog callbacks shared by all rows: a field
 * remembers which row opened the picker, and the callback writes the formatted date into that row
 * and then rebinds every card.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.nortavex.Models.BodyPartInjuryModel;
import com.nortavex.Models.IncidentContractorModel;
import com.nortavex.Models.InjuryTypeModel;
import com.nortavex.Models.ReasonOfInjuryModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class InjuredPersonAdapter extends RecyclerView.Adapter<InjuredPersonAdapter.ViewHolder> {

    InjuredPersonAdapter.ViewHolder viewHolder;
    Context context;
    /**
     * Backing rows for the cards. Every listener changes its elements in place, and its size is
     * the item count.
     */
    List<InjuredPersonModel>qaList;
    /**
     * Entries for the contractor, injury type and body part spinners. A spinner whose list is
     * empty gets no new adapter on bind.
     */
    List<IncidentContractorModel> vendorList;
    List<InjuryTypeModel> injuryTypeList;
    List<BodyPartInjuryModel> bodyPartInjuryModelList;
    List<ReasonOfInjuryModel> reasonOfInjuryModelList;

    /**
     * Created once in the constructor and never moved, so both date pickers always open on the
     * construction day, not on the date the field already holds.
     */
    Calendar calendar;

    /**
     * Row of the card whose joining-date field was clicked last. date_doj writes to this row, and
     * every click overwrites it.
     */
    int date_of_join_pos;
    /**
     * Row of the card whose birth-date field was clicked last. date_dob reads it in the same way
     * date_doj reads date_of_join_pos.
     */
    int date_of_birth_pos;
    /**
     * Holds one card's views and the four text watchers made for it. The watchers are attached
     * once here and only re-targeted with updatePosition on each bind, so a recycled card never
     * gathers extra watchers.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        RadioButton male,female,rbtn_on_duty_no,rbtn_on_duty_yes;
        TextInputEditText nameOfInjuredPerson_edittext, dateOfBirth_edittext,age_edittext,designation_edittext;
        public NameOfInjuredPersonEditTextListener nameOfInjuredPersonEditTextListener;
        DateOfBirthEditTextListener dateOfBirthEditTextListener;
        AgeEditTextListener ageEditTextListener ;
        DesignationEditTextListener designationEditTextListener ;
        TextInputEditText dateOfJoining_edittext;
        Spinner type_of_injury_spinner,contractor_name,body_part_injured_spinner;

        /**
         * Shows the 1-based row number, so position 0 shows "1".
         */
        TextView witnessLayout_number;
        public ViewHolder(View view,NameOfInjuredPersonEditTextListener nameOfInjuredPersonEditTextListener,   DateOfBirthEditTextListener dateOfBirthEditTextListener,
                          AgeEditTextListener ageEditTextListener,   DesignationEditTextListener designationEditTextListener) {
            super(view);
            rbtn_on_duty_no              = view.findViewById(R.id.rbtn_on_duty_no);
            rbtn_on_duty_yes             = view.findViewById(R.id.rbtn_on_duty_yes);
            body_part_injured_spinner    = view.findViewById(R.id.incidentCreate_body_part_injured_spinner);
            type_of_injury_spinner       = view.findViewById(R.id.incidentCreate_type_of_injury_spinner);
            contractor_name              = view.findViewById(R.id.incidentCreate_contractor_spinner);
            dateOfJoining_edittext       = view.findViewById(R.id.dateOfJoining_edittext);
            witnessLayout_number         = view.findViewById(R.id.witnessLayout_number);
            nameOfInjuredPerson_edittext = view.findViewById(R.id.nameOfInjuredPerson_edittext);
            dateOfBirth_edittext         = view.findViewById(R.id.dateOfBirth_edittext);
            age_edittext                 = view.findViewById(R.id.age_edittext);
            designation_edittext         = view.findViewById(R.id.designation_edittext);
            male                         = view.findViewById(R.id.male_radioBtn);
            female                       = view.findViewById(R.id.female_radioBtn);

            this.dateOfBirthEditTextListener = dateOfBirthEditTextListener;
            dateOfBirth_edittext.addTextChangedListener(dateOfBirthEditTextListener);

            this.ageEditTextListener = ageEditTextListener;
            age_edittext.addTextChangedListener(ageEditTextListener);

            this.designationEditTextListener = designationEditTextListener;
            designation_edittext.addTextChangedListener(designationEditTextListener);

            this.nameOfInjuredPersonEditTextListener = nameOfInjuredPersonEditTextListener;
            nameOfInjuredPerson_edittext.addTextChangedListener(nameOfInjuredPersonEditTextListener);

        }
    }
    public InjuredPersonAdapter() {}


    /**
     * Keeps the caller's list references as they are, so edits made through the cards are visible
     * in the caller's qaList as well.
     */
    public InjuredPersonAdapter(Context context, List<InjuredPersonModel> qaList, List<IncidentContractorModel> vendorList,
                                List<InjuryTypeModel> injuryTypeList
            ,List<BodyPartInjuryModel> bodyPartInjuryModelList
            ,List<ReasonOfInjuryModel> reasonOfInjuryModelList
    ) {
        this.context = context;
        calendar        = Calendar.getInstance();
        this.qaList     = qaList;
        this.vendorList = vendorList;
        this.injuryTypeList = injuryTypeList;
        this.bodyPartInjuryModelList = bodyPartInjuryModelList;
        this.reasonOfInjuryModelList = reasonOfInjuryModelList;
    }


    @NonNull
    @Override
    public InjuredPersonAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each card gets its own watcher instances. Their position starts at 0 and is set by
        // onBindViewHolder before any text is put into the fields.
        return new InjuredPersonAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_injuredperson, parent, false), new NameOfInjuredPersonEditTextListener(),new DateOfBirthEditTextListener(),new AgeEditTextListener(),new DesignationEditTextListener());
    }

    /**
     * Returns the same list the listeners change, so it reflects every edit made so far.
     */
    public List<InjuredPersonModel> getArrayListData(){
        return qaList;
    }

    /**
     * Clears both buttons, then checks male for state 0 or female for state 1. Any other value,
     * such as the model's default -1, leaves both unchecked. Clearing first matters because a
     * recycled card may still show the choice of a different row.
     */
    private void setRadio(@NonNull InjuredPersonAdapter.ViewHolder holder, int state) {
        System.out.println("SELECT:"+state);
        RadioButton male_radioBtn= holder.male;
        RadioButton female_radioBtn= holder.female;
        male_radioBtn.setChecked(false);
        female_radioBtn.setChecked(false);

        if(state==0){
            male_radioBtn.setChecked(true);
        }
        if(state==1){
            female_radioBtn.setChecked(true);

        }
    }

    /**
     * Same pattern as setRadio: 1 checks yes, 0 checks no, and -1 leaves the pair empty.
     */
    private void setRadioOnDuty(@NonNull InjuredPersonAdapter.ViewHolder holder, int onDutyState) {
        System.out.println("SELECT:"+onDutyState);
        RadioButton rbtn_on_duty_yes      = holder.rbtn_on_duty_yes;
        RadioButton rbtn_on_duty_no       = holder.rbtn_on_duty_no;
        rbtn_on_duty_yes.setChecked(false);
        rbtn_on_duty_no.setChecked(false);

        if(onDutyState==1){
            rbtn_on_duty_yes.setChecked(true);
        }
        if(onDutyState==0){
            rbtn_on_duty_no.setChecked(true);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull InjuredPersonAdapter.ViewHolder holder, final int position) {

        viewHolder                               = viewHolder;

        holder.witnessLayout_number.setText(String.valueOf(position+1));
        holder.nameOfInjuredPersonEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.nameOfInjuredPerson_edittext.setText(qaList.get(position).getName_of_injured_person());


        holder.dateOfBirthEditTextListener.updatePosition(holder.getAdapterPosition());
        // The joining-date field has no watcher. Its model value changes only through the date_doj
        // callback.
        holder.dateOfJoining_edittext.setText(qaList.get(position).getDate_of_joining());
        // The birth-date watcher fires here and writes this same string back into the row.
        holder.dateOfBirth_edittext.setText(qaList.get(position).getDate_of_birth());

        // A new ArrayAdapter is built on every bind. Its items are the model objects, so the
        // spinner listeners below can cast getItemAtPosition results back to the model type.
        if(vendorList.size()>0) {
            ArrayAdapter<IncidentContractorModel> vendorAdapter = new ArrayAdapter<IncidentContractorModel>(context, R.layout.layout_textview2, vendorList);
            vendorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.contractor_name.setAdapter(vendorAdapter);
        }
        // Restores the stored index. The model defaults it to 0, so a new row shows the first
        // contractor.
        holder.contractor_name.setSelection(qaList.get(position).getContractor_pos());

        if(injuryTypeList.size()>0){
            ArrayAdapter<InjuryTypeModel> injuryTypeAdapter = new ArrayAdapter<InjuryTypeModel>(context, R.layout.layout_textview2, injuryTypeList);
            injuryTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.type_of_injury_spinner.setAdapter(injuryTypeAdapter);
        }
        holder.type_of_injury_spinner.setSelection(qaList.get(position).getType_of_injury_pos());

        if(bodyPartInjuryModelList.size()>0){
            ArrayAdapter<BodyPartInjuryModel> bodyPartAdapter = new ArrayAdapter<BodyPartInjuryModel>(context, R.layout.layout_textview2, bodyPartInjuryModelList);
            bodyPartAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.body_part_injured_spinner.setAdapter(bodyPartAdapter);
        }

        holder.body_part_injured_spinner.setSelection(qaList.get(position).getBody_part_injured_pos());

        // Each body-part selection copies the entry's name, id and index into the row captured as
        // position. The stored index is what setSelection restores on the next bind.
        holder.body_part_injured_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                BodyPartInjuryModel bodyPartInjuryModel = (BodyPartInjuryModel) adapterView.getItemAtPosition(i);
                qaList.get(position).setBody_part_injured_name(bodyPartInjuryModel.getBody_part());
                qaList.get(position).setBody_part_injured_id(bodyPartInjuryModel.getBody_id());
                qaList.get(position).setBody_part_injured_pos(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same as the body-part listener, storing the injury type's name, id and index for the
        // row.
        holder.type_of_injury_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                InjuryTypeModel injuryTypeModel = (InjuryTypeModel) adapterView.getItemAtPosition(i);
                qaList.get(position).setType_of_injury_name(injuryTypeModel.getType_of_injury_name());
                qaList.get(position).setType_of_injury_id(injuryTypeModel.getType_of_injury_id());
                qaList.get(position).setType_of_injury_pos(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Logs the chosen vendor name, then stores the index, name and id for the row captured by
        // the outer position; position1 is the spinner index, not the row.
        holder.contractor_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                IncidentContractorModel vendorModel = (IncidentContractorModel) parent.getItemAtPosition(position1);
                Log.e("InjuredPersonAdap", "name=" + vendorModel.getVendor_name()+","

                )
                ;

                qaList.get(position).setContractor_pos(position1);
                qaList.get(position).setContractor_name(vendorModel.getVendor_name());
                qaList.get(position).setContractor_id(vendorModel.getVendor_id());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        holder.dateOfJoining_edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the row before opening the picker, because the shared date_doj callback
                // has no other way to know which row to update.
                date_of_join_pos = position;
                new DatePickerDialog(context, date_doj, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        holder.dateOfBirth_edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the row for the shared date_dob callback, as the joining-date click does
                // for date_doj.
                date_of_birth_pos = position;
                new DatePickerDialog(context, date_dob, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Re-targets the age and designation watchers before filling those fields, for the same
        // reason as the name field above.
        holder.ageEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.age_edittext.setText(qaList.get(position).getAge());



        holder.designationEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.designation_edittext.setText(qaList.get(position).getDesignation());

        // Redraws both radio groups from the model. -1 in either state leaves that pair unchecked.
        setRadio(holder,qaList.get(position).getState());
        setRadioOnDuty(holder,qaList.get(position).getOn_duty_state());

        // A click first stores both the numeric state and the matching "1" or "0" answer, then
        // redraws the pair so the other button is cleared.
        holder.rbtn_on_duty_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qaList.get(position).setOn_duty_state(1);
                qaList.get(position).setAnswer_on_duty("1");
                setRadioOnDuty(holder,1);
            }
        });
        holder.rbtn_on_duty_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qaList.get(position).setOn_duty_state(0);
                qaList.get(position).setAnswer_on_duty("0");
                setRadioOnDuty(holder,0);
            }
        });
        // A gender click stores 0 or 1 as state and the localized male or female string as the
        // answer, then redraws the pair.
        holder.male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qaList.get(position).setState(0);
                qaList.get(position).setAnswer(context.getResources().getString(R.string.male));
                setRadio(holder,0);
            }
        });
        holder.female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qaList.get(position).setState(1);
                qaList.get(position).setAnswer(context.getResources().getString(R.string.female));
                setRadio(holder,1);
            }
        });
    }


    @Override
    public int getItemCount() {
        // One card per row of qaList.
        return qaList.size();
    }


    /**
     * Writes the whole current text of the age field into the row set by updatePosition on every
     * change. The before- and after-change hooks do nothing.
     */
    private class AgeEditTextListener implements TextWatcher {

        private int position;


        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            qaList.get(position).setAge(charSequence.toString());

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Writes the birth-date field's text into its row. It also fires when the rebind after
     * date_dob calls setText, rewriting the row with the same formatted string.
     */
    private class DateOfBirthEditTextListener implements TextWatcher {

        private int position;


        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            qaList.get(position).setDate_of_birth(charSequence.toString());

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    // Stores the picked date as the joining date of the row that opened the picker
    DatePickerDialog.OnDateSetListener date_doj =  new DatePickerDialog.OnDateSetListener() {

        // monthOfYear is zero-based like Calendar.MONTH, so it goes in unchanged. The date is
        // stored as day-month-year with two-digit day and month. notifyDataSetChanged then rebinds
        // every card so the joining-date field, which has no watcher, shows the new value.
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // getInstance keeps the current time of day, which the day-only format drops.
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);

            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);


            qaList.get(date_of_join_pos).setDate_of_joining(new SimpleDateFormat("dd-MM-yyyy")
                    .format(myCalendar.getTime()));


            notifyDataSetChanged();
        }


    };

    // Stores the picked date as the birth date of the row that opened the picker
    DatePickerDialog.OnDateSetListener date_dob =  new DatePickerDialog.OnDateSetListener() {

        // Same steps as date_doj, but writes the birth date of the row in date_of_birth_pos.
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);

            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);


            qaList.get(date_of_birth_pos).setDate_of_birth(new SimpleDateFormat("dd-MM-yyyy")
                    .format(myCalendar.getTime()));


            notifyDataSetChanged();
        }


    };


    /**
     * Writes the name field's text into the row set by updatePosition on every change, including
     * the change that setText causes during bind.
     */
    private class NameOfInjuredPersonEditTextListener implements TextWatcher {

        private int position;


        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            qaList.get(position).setName_of_injured_person(charSequence.toString());

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    /**
     * Writes the designation field's text into its row on every change, with the same re-targeting
     * rule as the other watchers.
     */
    private class DesignationEditTextListener implements TextWatcher {

        private int position;


        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            qaList.get(position).setDesignation(charSequence.toString());

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
