/*
 * Sets up an approval form whose four spinners are each filled from a fixed in-memory list: a
 * Yes/No fit-for-use choice and one preset entry each for the ehs_incharge, concern person/HOD and
 * project manager pickers. The only behavior is that the fit-for-use choice controls whether the
 * ll_project_manager section is shown: "Yes" hides it and any other choice shows it. Nothing is
 * read back from the spinners or sent anywhere.
 */
package com.nortavex;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class InspectionAndChecklistApprovalActivity extends AppCompatActivity {

    Spinner check_if_fit_for_use_spinner,project_manager_spinner,ehs_incharge_spinner,concern_person_or_hod_spinner;
    ArrayList<String> arrayListCheckIfFitForUse;
    ArrayList<String> arrayListProjectManager;
    ArrayList<String> arrayListConcernPerson;
    ArrayList<String> arrayListEhsIncharge;
    LinearLayout ll_project_manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_and_checklist_approval);
        arrayListProjectManager =new ArrayList<>();
        ll_project_manager= (LinearLayout)findViewById(R.id.ll_project_manager);
        check_if_fit_for_use_spinner=(Spinner)findViewById(R.id.check_if_fit_for_use_spinner);
        project_manager_spinner=(Spinner)findViewById(R.id.project_manager_spinner);

        arrayListConcernPerson=new ArrayList<>();
        ehs_incharge_spinner=(Spinner)findViewById(R.id.ehs_incharge_spinner);
        ehs_incharge_spinner=(Spinner)findViewById(R.id.ehs_incharge_spinner);
        concern_person_or_hod_spinner=(Spinner)findViewById(R.id.concern_person_or_hod_spinner);

        // Order matters: "Yes" is added first, at index 0, so it is the spinner's initial
        // selection.
        arrayListCheckIfFitForUse=new ArrayList<>();
        arrayListEhsIncharge=new ArrayList<>();
        arrayListCheckIfFitForUse.add("Yes");
        arrayListCheckIfFitForUse.add("No");
        // simple_spinner_item draws the closed spinner and simple_spinner_dropdown_item draws each
        // row of the open list; the same pair is used for all four spinners.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arrayListCheckIfFitForUse);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        check_if_fit_for_use_spinner.setAdapter(dataAdapter);


        arrayListEhsIncharge.add("Jordan (ID : 100001)");
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arrayListEhsIncharge);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ehs_incharge_spinner.setAdapter(dataAdapter1);

        arrayListConcernPerson.add("Casey (ID : 100002)");
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arrayListConcernPerson);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        concern_person_or_hod_spinner.setAdapter(dataAdapter2);

        arrayListProjectManager.add("Morgan (ID : 100003)");

        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arrayListProjectManager);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        project_manager_spinner.setAdapter(dataAdapter3);

        // Spinner also reports its initial selection to this listener, so the section's starting
        // visibility is set here from the first item rather than from the layout.
        check_if_fit_for_use_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The label is looked up by position and compared by its text, so renaming the
                // "Yes" entry would make every choice show the project manager section.
                if (arrayListCheckIfFitForUse.get(i).equalsIgnoreCase("Yes")) {
                    ll_project_manager.setVisibility(View.GONE);
                }
                else{
                    ll_project_manager.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }
}
