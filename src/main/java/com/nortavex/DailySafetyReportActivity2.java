/*
 * Overrides three hooks of DailySafetyReportActivity so the form also works from the local
 * database. onCreate settles the mode before the parent builds the form, getMaster fills the form
 * from stored data, and savedOffline writes the report and its answers to the DSR tables. onDevice
 * is the one test both hooks use: no network when the screen opened, or a report opened with from
 * set to "offline". When it is false, getMaster defers to the parent and savedOffline returns
 * false without saving anything.
 */
package com.nortavex;

import android.os.Bundle;
import android.widget.Toast;

import com.droidnet.DroidNet;
import com.nortavex.Models.DsrBuAndPmModel;
import com.nortavex.Models.DsrCreateModel;
import com.nortavex.Models.DsrPartBModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily safety report form that also works offline. Online it is DailySafetyReportActivity.
 * Offline, or for a report kept on the device (opened from the Offline tab with "from" = "offline"),
 * the questions come from the category master that Save offline stored, and a submit or draft is
 * kept in the local DSR tables for Send offline, dated today so the home screen sees today's report.
 */
public class DailySafetyReportActivity2 extends DailySafetyReportActivity {

    /**
     * Starts as an empty string and is only replaced by a value that is not null, so onDevice can
     * call equalsIgnoreCase without a null check.
     */
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("from") != null) {
            from = bundle.getString("from");
        }
        // read before the form loads, which super.onCreate starts
        isConnected = isNetworkConnected();
        super.onCreate(savedInstanceState);
        // Registered only after super.onCreate, so the form's first load uses the value read
        // above.
        DroidNet.getInstance().addInternetConnectivityListener(this);
    }

    private boolean onDevice() {
        // Example: a report opened from the Offline tab while online still counts as on the
        // device, so its stored copy is never replaced by the server master.
        return !isConnected || from.equalsIgnoreCase("offline");
    }

    /**
     * Online, the category master from the server. On the device, the stored report's answers and
     * figures, or the stored category master for a new one; the workers at site are not known there.
     */
    @Override
    public void getMaster() {
        if (!onDevice()) {
            super.getMaster();
            return;
        }
        List<DsrModel> rows;
        // For a stored report, its tran id and figures are restored so that saving it again writes
        // them back unchanged.
        if (dsrModel != null) {
            rows = dsrModel.getDsrModelList();
            tranId = dsrModel.getEhs_dsr_tran_1_id();
            tv_manpower_of_workers_at_site.setText(dsrModel.getWorkers_at_site());
            et_manpower_of_staffs.setText(dsrModel.getManpower_of_staffs());
            et_extended_man_hours.setText(dsrModel.getExtended_man_hour());
            et_tool_box_talk_attendees.setText(dsrModel.getTool_box_talk_attendees());
            tv_total_safe_man_hours.setText(dsrModel.getTotal_safe_man_hour());
            tv_per_of_tbt_participation.setText(dsrModel.getPerc_of_tbt_participation());
        } else {
            // A new report takes its questions from the stored master, and the workers at site and
            // safe man-hours start at "0".
            rows = dataBase.dsrDao().getDsrMaster();
            tv_manpower_of_workers_at_site.setText("0");
            tv_total_safe_man_hours.setText("0");
        }
        // With no rows available, no adapter is set and the question list stays empty.
        if (rows != null && rows.size() > 0) {
            dsrCreateAdapter = new DSRCreateAdapter(context, rows);
            dsrRecyclerview.setAdapter(dsrCreateAdapter);
        }
        List<DsrBuAndPmModel> heads = dataBase.dsrDao().getBuAndPm();
        // Only the first stored head row is used, each head shown as name(username).
        if (heads.size() > 0) {
            tv_bu_name.setText(heads.get(0).getBu_head_name() + "(" + heads.get(0).getBu_head_username() + ")");
            tv_pnm_name.setText(heads.get(0).getPm_name() + "(" + heads.get(0).getPm_username() + ")");
        }
    }

    /**
     * Keeps the report in the local tables when on the device: a report opened from the Offline tab
     * replaces its own row and answers, any other becomes a new row.
     */
    @Override
    boolean savedOffline() {
        if (!onDevice()) {
            return false;
        }
        DsrCreateModel report = new DsrCreateModel();
        // A row id of 0 means the report is not yet in the table. A stored report keeps its id,
        // and its old answers are deleted first so the new set replaces them rather than being
        // added to them.
        if (dsrModel != null && dsrModel.getRow_id() != 0) {
            report.setRow_id(dsrModel.getRow_id());
            dataBase.dsrDao().deleteDsrCreatePartBForSpecificRow(dsrModel.getRow_id());
        }
        report.setTran1Id(tranId);
        report.setStatus(status);
        report.setProjectId(projectId);
        report.setProject_name(projects.getProjectname());
        // Today's date is formatted and parsed back with the same day-only pattern, which drops
        // the time of day.
        report.setCreateDateInMs(Constants.dateInMillisecond(Constants.getCurrentDateTime("dd-MM-yyyy"), "dd-MM-yyyy"));
        report.setIsInternetConnected("0");
        report.setWorker_at_site(tv_manpower_of_workers_at_site.getText().toString());
        report.setManpower_of_staff(et_manpower_of_staffs.getText().toString());
        report.setExtended_man_hour(et_extended_man_hours.getText().toString());
        report.setTotal_box_attendees(et_tool_box_talk_attendees.getText().toString());
        report.setTotal_safe_man_hours(tv_total_safe_man_hours.getText().toString());
        report.setPer_of_tbt_participation(tv_per_of_tbt_participation.getText().toString());
        report.setCreatedBy(users.getEmployee_id());
        List<DsrCreateModel> reports = new ArrayList<>();
        reports.add(report);
        dataBase.dsrDao().insertDsrCreate(reports);
        // A new row's id comes from getRowId after the insert, and the answers below need it as
        // their link, so the insert must come first.
        int rowId = report.getRow_id() != 0 ? report.getRow_id() : dataBase.dsrDao().getRowId();

        // the answers as the form sends them: a yes/no question (type "2") carries its radio answer,
        // any other its value and the N/A flag
        List<DsrPartBModel> answers = new ArrayList<>();
        // Answers come from the adapter's rows, so they hold what the user entered on screen.
        for (DsrModel row : dsrCreateAdapter.getArrayListData()) {
            DsrPartBModel answer = new DsrPartBModel();
            answer.setDsr_row_id(String.valueOf(rowId));
            answer.setTran2Id(row.getTranId());
            answer.setDsrCatId(row.getDesc_id());
            answer.setDsrCatName(row.getDesciption());
            answer.setViewToRole(row.getView_to_role());
            answer.setInput_type_flag_id(row.getInput_type_flag());
            answer.setRemarks(row.getRemarks());
            if (row.getInput_type_flag().equalsIgnoreCase("2")) {
                answer.setAnswer("");
                answer.setNa_check("");
                answer.setRadio_check(row.getAnswer());
            } else {
                answer.setAnswer(row.getValue());
                // Example: a text question marked N/A is stored with its value and na_check "1",
                // and an empty radio_check.
                answer.setNa_check(row.isSelected() ? "1" : "0");
                answer.setRadio_check("");
            }
            answers.add(answer);
        }
        dataBase.dsrDao().insertDsrPartBCreate(answers);
        Toast.makeText(this, "Data Saved Offline Successfully.", Toast.LENGTH_SHORT).show();
        // The screen closes once both tables are written, and true tells the caller the report was
        // kept on the device.
        finish();
        return true;
    }
}
