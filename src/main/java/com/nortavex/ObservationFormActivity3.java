/*
 * Each overridden step first calls isConnected(). With a network it hands off unchanged to the
 * parent's server path; without one it rebuilds the parent's parallel name and id lists from the
 * local DataBase. Every list starts with the single select row from newList(), and isRow skips
 * stored select rows, so a spinner position indexes the name and id lists alike. The location and
 * category spinners chain on to floors and sub-categories. The rating loaders fill the rating and
 * expected resolution through showRiskRating, and saveOffline copies the form into one TotalData
 * row. getdata sets dataBase, which the other offline paths read, so it must run before them.
 */
package com.nortavex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.nortavex.Database.DataBase;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.FloorList;
import com.nortavex.Models.HazardType;
import com.nortavex.Models.ObservationCategoryModel;
import com.nortavex.Models.ObservationSubCategoryModel;
import com.nortavex.Models.ObservationType;
import com.nortavex.Models.ProgramManger;
import com.nortavex.Models.RiskExposure;
import com.nortavex.Models.RiskProbablity;
import com.nortavex.Models.RiskRatingForIDLHModel;
import com.nortavex.Models.RiskRatings;
import com.nortavex.Models.RiskSeverity;
import com.nortavex.Models.TotalData;
import com.nortavex.Models.UsersData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The observation form that the dashboard's form tile opens. With a network it is ObservationFormActivity:
 * its lists come from the server and the observation is posted to createObservation. Without one its lists
 * come from the master data "Save offline" keeps on the device, and the observation is kept in the
 * offline table, where the observation status' Offline tab lists it and "Send offline" posts it later.
 */
public class ObservationFormActivity3 extends ObservationFormActivity {

    /**
     * Set in getdata whether or not there is a network, so the offline paths have it even when the
     * form was first loaded online.
     */
    DataBase dataBase;

    /**
     * Fills the lists from the stored master data when there is no network.
     */
    @Override
    void getdata() {
        // Opened before the connectivity check. A form that loaded online but loses the network
        // before saving still has a database for saveOffline.
        dataBase = DataBase.getDatabase(getApplicationContext());
        // With a network, the server path fills everything and nothing below runs, including the
        // progress-dialog dismissal at the end.
        if (isConnected()) {
            super.getdata();
            return;
        }

        // Names and ids are appended in the same step, so they stay aligned. Stored rows [Select,
        // Low, High] become names [Select, Low, High], because the stored Select is skipped and
        // newList already supplied one.
        arr_probability_type_name = newList();
        arr_probability_type_id = newList();
        for (RiskProbablity probability : dataBase.observationDao().getRiskProbabilityType()) {
            if (isRow(probability.getProbablity_type())) {
                arr_probability_type_name.add(probability.getProbablity_type());
                arr_probability_type_id.add(probability.getProbablity_Id());
            }
        }
        // spinnerAdapter puts the lists into the shared layout_textview2 row and dropdown, the
        // same as the other spinners.
        riskProbabilityTypeSpinner.setAdapter(spinnerAdapter(arr_probability_type_name));

        arr_exposure_name = newList();
        arr_exposure_id = newList();
        // the stored names already carry their " person"
        for (RiskExposure exposure : dataBase.observationDao().getRiskExposureType()) {
            if (isRow(exposure.getExposure_type())) {
                arr_exposure_name.add(exposure.getExposure_type());
                arr_exposure_id.add(exposure.getExposure_Id());
            }
        }
        riskExposureTypeSpinner.setAdapter(spinnerAdapter(arr_exposure_name));

        arr_observation_type_name = newList();
        arr_observation_type_id = newList();
        for (ObservationType type : dataBase.observationDao().getObservationType()) {
            if (isRow(type.getObservation_type())) {
                arr_observation_type_name.add(type.getObservation_type());
                arr_observation_type_id.add(type.getObservation_id());
            }
        }
        observationTypeSpinner.setAdapter(spinnerAdapter(arr_observation_type_name));

        arr_hazard_type_name = newList();
        arr_hazard_type_id = newList();
        for (HazardType hazard : dataBase.observationDao().gethazardtype()) {
            if (isRow(hazard.getHazard_type())) {
                arr_hazard_type_name.add(hazard.getHazard_type());
                arr_hazard_type_id.add(hazard.getHazard_id());
            }
        }
        hazardTypeSpinner.setAdapter(spinnerAdapter(arr_hazard_type_name));

        arr_risk_severity_name = newList();
        arr_risk_severity_id = newList();
        for (RiskSeverity severity : dataBase.observationDao().getRiskSeverityType()) {
            if (isRow(severity.getSeverity_type())) {
                arr_risk_severity_name.add(severity.getSeverity_type());
                arr_risk_severity_id.add(severity.getSeverity_Id());
            }
        }
        riskSeverityTypeSpinner.setAdapter(spinnerAdapter(arr_risk_severity_name));

        arr_location_name = newList();
        arr_location_id = newList();
        for (FieldArea area : dataBase.observationDao().getFiledarea()) {
            if (isRow(area.getTower_name())) {
                arr_location_name.add(area.getTower_name());
                arr_location_id.add(area.getTower_id());
            }
        }
        areaLocationOfSiteSpinner.setAdapter(spinnerAdapter(arr_location_name));
        // Picking a location loads its floors by the id at the same position. The select row at
        // position 0 passes Constants.select as the tower id.
        areaLocationOfSiteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getFloordata(arr_location_id.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // assignees as "name (code)", project managers as "name(code)", as the online lists show them
        arr_site_engg_name = newList();
        arr_site_engg_id = newList();
        arr_site_engg_id_name = newList();
        for (UsersData engineer : dataBase.observationDao().getEmployList()) {
            // Only engineers whose project_id equals the current project's id are kept; a null
            // project_id never matches. The three lists stay aligned by position.
            if (projects.getProjectId().equals(engineer.project_id) && isRow(engineer.getName())) {
                arr_site_engg_name.add(engineer.getName());
                arr_site_engg_id.add(engineer.getEmployee_id());
                arr_site_engg_id_name.add(engineer.getName() + " (" + engineer.getEng_code() + ")");
            }
        }
        ArrayAdapter<String> engineerAdapter = new ArrayAdapter<String>(this, R.layout.autocomplete_custom, arr_site_engg_id_name);
        // Suggestions appear after one typed character and match the "name (code)" display
        // strings.
        assigned_to_auto.setThreshold(1);
        assigned_to_auto.setAdapter(engineerAdapter);

        arr_project_manager_name = newList();
        arr_project_manager_id = newList();
        arr_project_manager_name_id = newList();
        // Filtering by project happens in the DAO query itself. The id comes from the public int
        // emp_ID, turned into a string so it fits the string id list.
        for (ProgramManger manager : dataBase.observationDao().getEmployListdata(projects.getProjectId())) {
            if (isRow(manager.getName())) {
                arr_project_manager_name.add(manager.getName());
                arr_project_manager_id.add(String.valueOf(manager.emp_ID));
                arr_project_manager_name_id.add(manager.getEmp_name_username());
            }
        }
        // The spinner shows the combined name-and-username text, while the id for a position is
        // read from arr_project_manager_id.
        project_manager_spinner.setAdapter(spinnerAdapter(arr_project_manager_name_id));

        // The list holds category models, not strings. Its first entry uses Constants.select as
        // both id and name, so picking it sets category_id to the select text.
        observationCategoryModelArrayList = new ArrayList<ObservationCategoryModel>();
        ObservationCategoryModel selectCategory = new ObservationCategoryModel();
        selectCategory.setCategoryId(Constants.select);
        selectCategory.setCategoryName(Constants.select);
        observationCategoryModelArrayList.add(selectCategory);
        for (ObservationCategoryModel category : dataBase.observationDao().getCategory()) {
            if (isRow(category.getCategoryName())) {
                observationCategoryModelArrayList.add(category);
            }
        }
        ArrayAdapter<ObservationCategoryModel> categoryAdapter = new ArrayAdapter<ObservationCategoryModel>(this, R.layout.layout_textview2, observationCategoryModelArrayList);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        observation_category_spinner.setAdapter(categoryAdapter);
        observation_category_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                ObservationCategoryModel category = (ObservationCategoryModel) adapter.getItemAtPosition(position);
                // The select row also runs the sub-category query below, using the select text as
                // the category id.
                category_id = category.getCategoryId();
                // the stored sub-categories of a category begin with its own select row
                observationSubCategoryModelList = dataBase.observationDao().getSubcategory(category_id);
                // With no stored sub-categories, a lone select row is added, so the spinner always
                // has an item and saveOffline's getSelectedItem cast never gets null.
                if (observationSubCategoryModelList.isEmpty()) {
                    ObservationSubCategoryModel selectSubCategory = new ObservationSubCategoryModel();
                    selectSubCategory.setSubCategoryId(Constants.select);
                    selectSubCategory.setSubCategoryName(Constants.select);
                    observationSubCategoryModelList.add(selectSubCategory);
                }
                checkBoxAdapter dataAdapter = new checkBoxAdapter(ObservationFormActivity3.this, 0, observationSubCategoryModelList, ObservationFormActivity3.this);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                observation_sub_category_spinner.setAdapter(dataAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        observation_sub_category_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                // Tracks the chosen row's id. For the select row this is the select text itself.
                sub_cat_id = ((ObservationSubCategoryModel) adapter.getItemAtPosition(position)).getSubCategoryId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The vendor list is refilled in place for the current project rather than replaced, so
        // the same list object keeps serving the form.
        vendorList.clear();
        vendorList.addAll(dataBase.vendorDao().getVendors(projects.getProjectId()));
        ArrayAdapter<Vendor> vendorAdapter = new ArrayAdapter<Vendor>(this, R.layout.autocomplete_custom, vendorList);
        vendor_auto.setThreshold(1);
        vendor_auto.setAdapter(vendorAdapter);
        vendor_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                // vendorId changes only when a suggestion is clicked. Free text typed without
                // clicking leaves the earlier vendorId in place.
                vendorId = ((Vendor) adapter.getItemAtPosition(position)).getVendorId();
            }
        });

        // Only the offline path dismisses the loading dialog here; the online branch returned
        // before this line.
        dismissDialog.dismissProgressDialog(loadingDialog);
    }

    @Override
    void getFloordata(String towerId) {
        if (isConnected()) {
            super.getFloordata(towerId);
            return;
        }
        arr_floor_id = newList();
        arr_floor_name = newList();
        for (FloorList floor : dataBase.observationDao().getfloorList(towerId)) {
            if (isRow(floor.getFloor_name())) {
                arr_floor_id.add(floor.getFloor_id());
                arr_floor_name.add(floor.getFloor_name());
            }
        }
        // Replacing the adapter resets the floor spinner to its select row.
        floor_spinner.setAdapter(spinnerAdapter(arr_floor_name));
    }

    @Override
    void getRiskRating(String severity_id, String prob_id) {
        // Offline, the rating is looked up by the severity and probability ids that were passed
        // in.
        if (isConnected()) {
            super.getRiskRating(severity_id, prob_id);
            return;
        }
        // the generated DAO binds its first argument to the severity
        RiskRatings rating = dataBase.observationDao().getRisk(severity_id, prob_id);
        // No stored row for this pair leaves the earlier rating, level and times on screen
        // unchanged.
        if (rating != null) {
            // Kept for saveOffline, which stores it as the rating number.
            riskLeveNo = rating.getRiskLeveNo();
            showRiskRating(rating.getRatings(), rating.getTimehr());
        }
    }

    @Override
    void getRiskRatingforIDLH() {
        if (isConnected()) {
            super.getRiskRatingforIDLH();
            return;
        }
        // Only the first stored IDLH row is used, and its level number is fixed at "0". An empty
        // table changes nothing on screen.
        List<RiskRatingForIDLHModel> idlh = dataBase.observationDao().getRiskRatingForIdlh();
        if (idlh.size() > 0) {
            riskLeveNo = "0";
            showRiskRating(idlh.get(0).getRisk_rating(), idlh.get(0).getHours());
        }
    }

    /**
     * Shows a rating and the expected resolution, now plus its hours, as the online answers do.
     */
    private void showRiskRating(String risk_level, int hours) {
        // Saves the hours in the parent's hour field as well as using them here.
        hour = hours;
        tv_risk_rating.setText(risk_level);
        // The observation time is reset to now each time a rating is shown, in 12-hour form with
        // an AM/PM marker.
        currentDateTime.setText(Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a"));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR, hour);
        // Date and time come from the same Calendar, so they agree across midnight: 11:00:00 PM
        // plus 2 hours gives the next day's date and "01:00:00 AM".
        expectedResolutionDateTextInputLayout.getEditText().setText(new SimpleDateFormat("dd-MM-yyyy").format(c.getTime()));
        expectedResolutionTimeTextInputLayout.getEditText().setText(new SimpleDateFormat("hh:mm:ss a").format(c.getTime()));
    }

    /**
     * Without a network the checked observation is kept in the offline table, with the names the
     * Offline tab shows and the paths of its photos, which "Send offline" posts later.
     */
    @Override
    boolean saveOffline() {
        // With a network, nothing is stored and false is returned, so the caller goes on with its
        // online submit.
        if (isConnected()) {
            return false;
        }
        // Ids come from fields set as the user picked values. Names are read from each widget's
        // current text, so the Offline tab can show them without the master lists.
        TotalData totalData = new TotalData();
        totalData.setCreatedBy(users.getEmployee_id());
        totalData.setSiteEngEmpId(assigned_to_id);
        totalData.setSite_engineer_name(assigned_to_auto.getText().toString());
        totalData.setFloorId(sel_floor_id);
        // getSelectedItem is never null here, because every spinner's list starts with at least
        // the select row.
        totalData.setFloorName(floor_spinner.getSelectedItem().toString());
        totalData.setProjectManagerEmpId(project_manager_id);
        totalData.setProjectManagerName(project_manager_spinner.getSelectedItem().toString());
        totalData.setArea(area_or_location_of_Site_id);
        totalData.setLocation_name(areaLocationOfSiteSpinner.getSelectedItem().toString());
        totalData.setOtherLocation(areaOrLocationOfSiteForOthersTextInputLayout.getEditText().getText().toString());
        totalData.setEhsObservation(ehs_observation_textInput.getEditText().getText().toString());
        totalData.setObservationDateTime(observation_date_time);
        totalData.setHazardTypeId(hazard_type_id);
        totalData.setHazardTypeName(hazardTypeSpinner.getSelectedItem().toString());
        totalData.setObservationTypeId(observation_type_id);
        totalData.setObservationTypeName(observationTypeSpinner.getSelectedItem().toString());
        totalData.setRiskExposureTypeId(exposure_type_id);
        totalData.setRisk_exposure_name(riskExposureTypeSpinner.getSelectedItem().toString());
        totalData.setRiskSeverityTypeId(severity_type_id);
        totalData.setSeverity_type_name(riskSeverityTypeSpinner.getSelectedItem().toString());
        totalData.setRiskProbabilityTypeId(risk_probability_id);
        totalData.setProbability_type_name(riskProbabilityTypeSpinner.getSelectedItem().toString());
        totalData.setRiskRating(tv_risk_rating.getText().toString());
        totalData.setRiskRatingNo(riskLeveNo);
        totalData.setDateExpectedResolution(expected_resolution_date_);
        totalData.setTimeExpectedResolution(expected_resolution_time);
        totalData.setProcessedActionToBeTaken(processActionToBeTakenTextInputLayout.getEditText().getText().toString());
        totalData.setVendorId(vendorId);
        totalData.setVendorName(vendor_auto.getText().toString());
        totalData.setOtherVendorName(other_vendor_name);
        // The permit type is always stored as "1" on this path.
        totalData.setPermitType("1");
        totalData.setProjectId(projects.getProjectId());
        totalData.setCategoryId(category_id);
        totalData.setCategoryName(observation_category_spinner.getSelectedItem().toString());
        totalData.setSubCategoryId(sub_cat_id);
        // Sub-category items are models, so the name is taken from the model rather than from
        // toString.
        totalData.setSub_category_name(((ObservationSubCategoryModel) observation_sub_category_spinner.getSelectedItem()).getSubCategoryName());
        // this form has no inspection type, activity, other category or unsafe act: "Send offline" posts them empty
        totalData.setInspection_id("");
        totalData.setActivity_id("");
        totalData.setCategory_if_others("");
        totalData.setUnsafe_act_or_condition("");
        // The photo paths are copied into a new list, so later changes to imgFile do not alter the
        // saved row.
        totalData.setMultipleImage(new ArrayList<String>(imgFile));
        List<TotalData> list = new ArrayList<>();
        list.add(totalData);
        // The DAO insert takes a list, so the single row is wrapped in one.
        dataBase.observationDao().insertotalData(list);
        // The screen closes first; the toast still shows because it is raised right after, on the
        // same activity context.
        onBackPressed();
        Toast.makeText(ObservationFormActivity3.this, "Data Saved Offline Successfully.", Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Checked fresh on every call, so a form loaded online can still save offline if the network
     * drops before submitting.
     */
    boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, which counts as not
        // connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Every list built here starts with exactly one select row at index 0, which keeps the name
     * and id lists aligned.
     */
    private static ArrayList<String> newList() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(Constants.select);
        return list;
    }

    /**
     * The stored lists begin with their own select row; the lists here have theirs already.
     */
    private static boolean isRow(String name) {
        // Null names are dropped too, and the select test ignores case, so a stored "SELECT" row
        // is skipped as well.
        return name != null && !name.equalsIgnoreCase(Constants.select);
    }

    /**
     * Builds a string adapter with the row layout and dropdown style shared by the form's
     * spinners.
     */
    private ArrayAdapter<String> spinnerAdapter(List<String> names) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout_textview2, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }
}
