/*
 * Collects a new investigation on a form: onCreate reads the launch extras, binds every view, then
 * init fills the location, incident-type and cause spinners and the investigated-by autocomplete
 * from fixed lists and stamps the current time into the reporting and investigation labels. Button
 * handlers insert or remove inflated rows in the main and other "why" containers and in the
 * witness container, working at the position just before each container's last child. The two date
 * fields and two time fields open pickers whose four listeners all write into the one shared
 * calendar field before formatting their own field. init must run after the views are bound,
 * because it sets adapters and text on them.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class InvestigationAddActivity extends AppCompatActivity {

    /**
     * Both start as empty strings; BASE_URL keeps that default when the extras lack a "BASE_URL"
     * key, while status is set to null when the extras exist but carry no "status" key, because
     * getString without a default returns null.
     */
    String BASE_URL = "", status = "";
    Projects projects;
    Users users;
    Context context;
    Permission permission;
    Button otherAddBtn, otherRemoveBtn, addMainBtn, removeMainBtn, addWitnessBtn, removeWitnessBtn;
    MultiAutoCompleteTextView investigatedBy_mactv;
    TextView reportingDate_txt, investigationDate_txt;
    LinearLayout main_ll, other_ll, witnessLayout;
    TextInputEditText incidentDate_editText, incidentTime_editText, incidentDate_inv_editText, incidentTime_inv_editText;
    /**
     * One Calendar is shared by all four picker listeners and seeds every picker, so each dialog
     * opens on the date or time last chosen in any of the four fields.
     */
    Calendar calendar = Calendar.getInstance();
    Spinner location_spinner, incidentType_spinner, cause_spinner;
    TextInputLayout otherLocationLayout;
    /**
     * Fixed option lists built in init; their insertion order is the order shown in each spinner
     * and in the autocomplete suggestions.
     */
    ArrayList<String> locationList, incidentTypeList, causeList, employeeList;
    ArrayList<Projects> projectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investigation_add);

        // The extras are optional; without them every field assigned in the block below keeps its
        // default, null for the object fields and an empty string for BASE_URL and status.
        final Bundle bundle = getIntent().getExtras();
        context = this;
        if(bundle!=null){
            BASE_URL = bundle.getString("BASE_URL",BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // The cast only checks that the extra is an ArrayList; the element type is not checked
            // at this point.
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        location_spinner = (Spinner) findViewById(R.id.investigationAdd_location_spinner);
        incidentType_spinner = (Spinner) findViewById(R.id.investigationAdd_type_spinner);
        cause_spinner = (Spinner) findViewById(R.id.investigationAdd_cause_spinner);
        investigatedBy_mactv = (MultiAutoCompleteTextView) findViewById(R.id.investigationAdd_invesstigatedBy_editText);
        reportingDate_txt = (TextView) findViewById(R.id.investigationAdd_reportingTime);
        investigationDate_txt = (TextView) findViewById(R.id.investigationAdd_investigationTime);
        otherLocationLayout = (TextInputLayout) findViewById(R.id.investigationAdd_otherLocation_textInput);
        incidentDate_editText = (TextInputEditText) findViewById(R.id.investigationAdd_incidentDate_editText);
        incidentTime_editText = (TextInputEditText) findViewById(R.id.investigationAdd_incidentTime_editText);
        incidentDate_inv_editText = (TextInputEditText) findViewById(R.id.investigationAdd_invest_incidentDate_editText);
        incidentTime_inv_editText = (TextInputEditText) findViewById(R.id.investigationAdd_invest_incidentTime_editText);
        addMainBtn = (Button) findViewById(R.id.investigationAdd_add_mainBtn);
        removeMainBtn = (Button) findViewById(R.id.investigationAdd_remove_mainBtn);
        otherAddBtn = (Button) findViewById(R.id.investigationAdd_add_otherBtn);
        otherRemoveBtn = (Button) findViewById(R.id.investigationAdd_remove_otherBtn);
        main_ll = (LinearLayout) findViewById(R.id.investigationAdd_mainBranch_ll);
        other_ll = (LinearLayout) findViewById(R.id.investigationAdd_otherBranch_ll);
        witnessLayout = (LinearLayout) findViewById(R.id.investigationAdd_witnessLayout);
        addWitnessBtn = (Button) findViewById(R.id.investigationAdd_addWitness_btn);
        removeWitnessBtn = (Button) findViewById(R.id.investigationAdd_removeWitness_btn);

        // Must follow the findViewById calls, since init attaches adapters and text to the
        // spinners, the autocomplete field and the date labels.
        init();

        addWitnessBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWitness();
            }
        });

        removeWitnessBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeWitness();
            }
        });

        // Index 0 targets the main why container and 1 the other one; addWhy and removeWhy do
        // nothing for any other value.
        addMainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addWhy(0);
            }
        });

        otherAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addWhy(1);
            }
        });

        removeMainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeWhy(0);
            }
        });

        otherRemoveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeWhy(1);
            }
        });

        // Shows the extra location input only while the selected entry equals "Other Location"
        // ignoring case, the last option added in init; any other choice hides it with GONE so it
        // takes no space in the layout.
        location_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(adapterView.getSelectedItem().toString().equalsIgnoreCase("Other Location")){
                    otherLocationLayout.setVisibility(View.VISIBLE);
                }else {otherLocationLayout.setVisibility(View.GONE);}
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Opens a date picker seeded from the shared calendar; dateSetListener writes the picked
        // date into this investigation-side date field.
        incidentDate_inv_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(InvestigationAddActivity.this, dateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Same as the handler above, but the result goes through dateSetListener1 into the
        // incident date field.
        incidentDate_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(InvestigationAddActivity.this, dateSetListener1,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        incidentTime_inv_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final true puts the picker in 24-hour mode, matching the HH:mm text the time
                // listeners write.
                new TimePickerDialog(InvestigationAddActivity.this, time,
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        });

        incidentTime_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerDialog(InvestigationAddActivity.this, time1,
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        });

    }

    /**
     * Copies the picked date into the shared calendar and shows it in the investigation-side date
     * field as dd-MMM-yyyy; DatePicker months are zero-based like Calendar.MONTH, so monthOfYear
     * passes through unchanged, e.g. day 5 of March arrives as month 2 and is shown as 05-Mar
     * followed by the four-digit year, with the month name taken from the default locale.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String dateFormat = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            incidentDate_inv_editText.setText(sdf.format(calendar.getTime()));
        }
    };

    /**
     * Works exactly like dateSetListener except that the text goes to the incident date field.
     */
    DatePickerDialog.OnDateSetListener dateSetListener1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String dateFormat = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            incidentDate_editText.setText(sdf.format(calendar.getTime()));
        }
    };

    /**
     * Stores hour and minute in the shared calendar and shows them in 24-hour HH:mm form in the
     * investigation-side time field, e.g. hour 9 and minute 5 become 09:05.
     */
    TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            incidentTime_inv_editText.setText(sdf.format(calendar.getTime()));
        }
    };

    /**
     * Works exactly like time except that the text goes to the incident time field.
     */
    TimePickerDialog.OnTimeSetListener time1 = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            incidentTime_editText.setText(sdf.format(calendar.getTime()));
        }
    };

    /**
     * Builds the fixed option lists and binds them to their views; every adapter here uses the
     * application context.
     */
    private void init(){

        locationList = new ArrayList<>();
        locationList.add("Store, Tower B1");
        locationList.add("1st Floor, Tower B1");
        locationList.add("Store, Tower B2");
        locationList.add("1st Floor, Tower B2");
        locationList.add("Other Location");

        incidentTypeList = new ArrayList<>();
        incidentTypeList.add("NMC");
        incidentTypeList.add("FAC / MTC");
        incidentTypeList.add("LWC");
        incidentTypeList.add("RWC");

        causeList = new ArrayList<>();
        causeList.add("FOM");
        causeList.add("MH");
        causeList.add("ELEC");
        causeList.add("SLIP / TRIP");
        causeList.add("VC");

        employeeList = new ArrayList<>();
        employeeList.add("Jordan Blake");
        employeeList.add("Casey Morgan");
        employeeList.add("Riley");
        employeeList.add("Taylor Reed");
        employeeList.add("Drew Parker");
        employeeList.add("Dana Hale");
        employeeList.add("Quinn");
        employeeList.add("Avery Stone");

        // Each spinner uses the stock simple item layout for its closed state and the stock
        // dropdown layout for its open list.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, locationList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        location_spinner.setAdapter(adapter);

        ArrayAdapter<String> incidentTypeAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, incidentTypeList);
        incidentTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        incidentType_spinner.setAdapter(incidentTypeAdapter);

        ArrayAdapter<String> causeAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, causeList);
        causeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cause_spinner.setAdapter(causeAdapter);

        // Suggestions for the investigated-by field: threshold 1 starts suggesting after one typed
        // character, and the comma tokenizer lets several names be entered, completing only the
        // text after the last comma and appending a comma and space to each choice.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, employeeList);
        investigatedBy_mactv.setAdapter(dataAdapter);
        investigatedBy_mactv.setThreshold(1);
        investigatedBy_mactv.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

        // One Date is formatted for both labels, so the reporting and investigation times always
        // show the same moment to the second.
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy, HH:mm:ss");

        reportingDate_txt.setText(dateFormat.format(date));
        investigationDate_txt.setText(dateFormat.format(date));

    }

    /**
     * Inflates a why row using main_ll for layout params without attaching it, then inserts it
     * just before the chosen container's last child; with 3 children the new row lands at index 2
     * and the former last child moves to index 3; nothing happens if the inflater is unavailable.
     */
    private void addWhy(int index){
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // get why layout
            View whyLayout = inflater.inflate(R.layout.why_layout, main_ll, false);
            if(index == 0){
                // add why layout to the LinearLayout at last but one position
                main_ll.addView(whyLayout, main_ll.getChildCount()-1);
            }else if(index == 1){
                // add why layout to the LinearLayout at last but one position
                other_ll.addView(whyLayout, other_ll.getChildCount()-1);
            }
        }
    }

    /**
     * Removes the child just before the container's last child, which is the most recently
     * inserted row; getChildAt returns null for an out-of-range index, so with a single child
     * (index -1) nothing is removed and a short toast appears instead, while with 4 children the
     * child at index 2 is removed.
     */
    private void removeWhy(int index){
        if(index == 0){
            //get reference to the view to be removed by using it's index.
            if(main_ll.getChildAt(main_ll.getChildCount()-2) != null){
                main_ll.removeViewAt(main_ll.getChildCount()-2);
            }else {
                Toast.makeText(this,"No views to remove!",Toast.LENGTH_SHORT).show();
            }
        }else if(index == 1){
            //get reference to the view to be removed by using it's index.
            if(other_ll.getChildAt(other_ll.getChildCount()-2) != null){
                other_ll.removeViewAt(other_ll.getChildCount()-2);
            }else {
                Toast.makeText(this,"No views to remove!",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same insertion rule as addWhy, applied to the witness container with the witness row layout.
     */
    private void addWitness(){
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        if (inflater != null){
            View witnessView = inflater.inflate(R.layout.incident_create_witness_layout,witnessLayout,false);

            witnessLayout.addView(witnessView,witnessLayout.getChildCount()-1);
        }
    }

    /**
     * Mirrors removeWhy for the witness container, but when there is no child before the last one
     * it does nothing and shows no toast.
     */
    private void removeWitness(){
        if(witnessLayout.getChildAt(witnessLayout.getChildCount() - 2) != null){
            witnessLayout.removeViewAt(witnessLayout.getChildCount() - 2);
        }
    }
}
