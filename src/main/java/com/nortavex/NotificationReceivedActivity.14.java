package com.nortavex;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that opens from a notification and shows either one inspection, fetched by row id, or a
 * page of visitor feedback entries, in one shared RecyclerView. Each fetch swaps in its own
 * adapter.
 */
public class NotificationReceivedActivity extends BaseActivity {

    RecyclerView activityRecycler;
    CoordinatorLayout baseLayout;

    /**
     * Page size for the visitor list. offset below is the start index of the page.
     */
    int limit = 20;
    int offset = 0;

    ArrayList<VisitorModel> visitorModelArrayList;
    VisitorFeedbackAdapter visitorFeedbackAdapter;
    InspectionAdapter inspectionAdapter;

    ArrayList<InspectionModel> inspectionModelArrayList;

    Dialog loadingDialog;
    DismissDialog dismissDialog;
    /**
     * Sent as rowId with the visitor list request. It stays "0" unless set elsewhere.
     */
    String rowId = "0";

    ArrayList<String> arrImage, arrCreationImg;

    private String TAG = getClass().getSimpleName();

    Users users;

    String BASE_URL = "";

    /**
     * Sent as the flag parameter of the visitor list request.
     */
    int roleFlag = 1;

    /**
     * Loads one inspection by its id and shows it as the only item in the recycler. A "success"
     * status fills the list. Any other status, a parse failure or a network error dismisses the
     * loading dialog and shows a Snackbar instead.
     */
    private void getInspectionDataRowIdWise(String rowId) {

        // Replaced on every call, so the adapter never shows entries from an earlier fetch.
        inspectionModelArrayList = new ArrayList<>();
        String URL = BASE_URL + "ViewInspectionById?id=" + rowId;

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            System.out.println(URL);  //Printing Service Url


                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws if "status" is missing, which sends the response to
                            // the catch branch as a fetch error.
                            String status = jsonObject.getString("status");

                            if (status.equalsIgnoreCase("success")) {
                                // getJSONObject also throws when "inspectionDetails" is absent,
                                // even on success.
                                JSONObject jsonObject_inspectionDetails = jsonObject.getJSONObject("inspectionDetails");

                                InspectionModel inspectionModel = new InspectionModel();
                                String inspected_by2 = jsonObject_inspectionDetails.optString("inspected_by2");
                                String other = jsonObject_inspectionDetails.optString("other");
                                String approved_reject_by = jsonObject_inspectionDetails.optString("approved_reject_by");
                                String approverAcknowldgement = jsonObject_inspectionDetails.optString("approverAcknowldgement");
                                String approved_rejec_remarks = jsonObject_inspectionDetails.optString("approved_reject_remarks");

                                String ehs_approval_remarks = jsonObject_inspectionDetails.optString("ehs_approval_remarks");
                                String checklistName = jsonObject_inspectionDetails.optString("checklistName");
                                String name_of_site = jsonObject_inspectionDetails.optString("name_of_site");
                                String last_inspection_id = jsonObject_inspectionDetails.optString("last_inspection_id");
                                String last_inspection_number = jsonObject_inspectionDetails.optString("last_inspection_number");
                                String inspected_by = jsonObject_inspectionDetails.optString("inspected_by");
                                String location = jsonObject_inspectionDetails.optString("location");
                                String modifiedBy = jsonObject_inspectionDetails.optString("modifiedBy");
                                String inspected_by_name = jsonObject_inspectionDetails.optString("inspected_by_name");
                                String inspection_id = jsonObject_inspectionDetails.optString("inspection_id");
                                String concernedPersonHOD1_name = jsonObject_inspectionDetails.optString("concernedPersonHOD1_name");
                                String remarks = jsonObject_inspectionDetails.optString("remarks");
                                String locationName = jsonObject_inspectionDetails.optString("locationName");
                                String pm_name = jsonObject_inspectionDetails.optString("pm_name");
                                String checklistId = jsonObject_inspectionDetails.optString("checklistId");
                                String next_inspection_date = jsonObject_inspectionDetails.optString("next_inspection_date");
                                String description = jsonObject_inspectionDetails.optString("description");
                                String pm_id = jsonObject_inspectionDetails.optString("pm_id");
                                String creation_date = jsonObject_inspectionDetails.optString("creation_date");
                                String ehsInchargeName1 = jsonObject_inspectionDetails.optString("ehsInchargeName1");
                                String ehsInchargeName2 = jsonObject_inspectionDetails.optString("ehsInchargeName2");
                                // optInt yields 0 when the key is missing or not a number. The
                                // optString calls above yield an empty string instead.
                                int rejectCount = jsonObject_inspectionDetails.optInt("rejectCount");
                                String ehsInchargeName1_name = jsonObject_inspectionDetails.optString("ehsInchargeName1_name");
                                String fit_for_use = jsonObject_inspectionDetails.optString("fit_for_use");
                                String inspected_by2_name = jsonObject_inspectionDetails.optString("inspected_by2_name");
                                String status_ = jsonObject_inspectionDetails.optString("status");

                                inspectionModel.setInspected_by2(inspected_by2);
                                inspectionModel.setOther(other);
                                inspectionModel.setApproved_reject_by(approved_reject_by);
                                inspectionModel.setApproverAcknowldgement(approverAcknowldgement);
                                inspectionModel.setApproved_reject_remarks(approved_rejec_remarks);

                                inspectionModel.setEhs_approval_remarks(ehs_approval_remarks);
                                inspectionModel.setChecklistName(checklistName);
                                inspectionModel.setName_of_site(name_of_site);
                                inspectionModel.setLast_inspection_id(last_inspection_id);
                                inspectionModel.setLast_inspection_number(last_inspection_number);
                                inspectionModel.setInspected_by(inspected_by);
                                inspectionModel.setLocation(location);
                                inspectionModel.setModifiedBy(modifiedBy);
                                inspectionModel.setInspected_by_name(inspected_by_name);
                                inspectionModel.setInspection_id(inspection_id);
                                inspectionModel.setConcernedPersonHOD1_name(concernedPersonHOD1_name);
                                inspectionModel.setRemarks(remarks);
                                inspectionModel.setLocationName(locationName);
                                inspectionModel.setPm_name(pm_name);
                                inspectionModel.setChecklistId(checklistId);
                                inspectionModel.setNext_inspection_date(next_inspection_date);
                                inspectionModel.setDescription(description);
                                inspectionModel.setPm_id(pm_id);
                                inspectionModel.setCreation_date(creation_date);
                                inspectionModel.setEhsInchargeName1(ehsInchargeName1);
                                inspectionModel.setEhsInchargeName2(ehsInchargeName2);
                                inspectionModel.setRejectCount(rejectCount);
                                inspectionModel.setEhsInchargeName1_name(ehsInchargeName1_name);
                                inspectionModel.setFit_for_use(fit_for_use);
                                inspectionModel.setInspected_by2_name(inspected_by2_name);
                                inspectionModel.setStatus(status_);

                                // New lists per response, so a model built earlier keeps its own
                                // image lists.
                                arrImage = new ArrayList<>();   //Array list For Images

                                arrCreationImg = new ArrayList<>(); //Array List For Creation Images

                                //Approval Images Fetching From API

                                 /*-----------------------APPROVAL IMAGES---------------------------------------------------*/
                                JSONArray approvalImages = jsonObject_inspectionDetails.optJSONArray("approvalImages");    //jsonArray Of approvalImages
                                if (approvalImages != null) {
                                    for (int i = 0; i < approvalImages.length(); i++) {
                                        // Each entry is a file path relative to the inspection
                                        // image folder. An entry "a.jpg" becomes IMG_BASE_URL +
                                        // "EHS/Inspection/a.jpg".
                                        String img = Constants.IMG_BASE_URL + "EHS/Inspection/" + approvalImages.get(i).toString();
                                        Log.e(TAG, img + " ");
                                        arrImage.add(img);
                                    }
                                }
                                // Set even when the JSON array is absent, so the model gets an
                                // empty list, not a missing one.
                                inspectionModel.setApproval_img(arrImage);
                                /*-----------------------APPROVAL IMAGES---------------------------------------------------*/


                                /*-----------------------CREATION IMAGES---------------------------------------------------*/
                                JSONArray creationImages = jsonObject_inspectionDetails.optJSONArray("creationImages");    //jsonArray Of CreationImages
                                if (creationImages != null) {
                                    for (int i = 0; i < creationImages.length(); i++) {
                                        // Built the same way as approval images, with the same
                                        // folder.
                                        String img = Constants.IMG_BASE_URL + "EHS/Inspection/" + creationImages.get(i).toString();
                                        Log.e(TAG, img + " ");
                                        arrCreationImg.add(img);
                                    }
                                }
                                inspectionModel.setCreator_img(arrCreationImg);
                                /*-----------------------CREATION IMAGES---------------------------------------------------*/


                                String concernedPersonHOD2 = jsonObject_inspectionDetails.optString("concernedPersonHOD2");
                                String concernedPersonHOD1 = jsonObject_inspectionDetails.optString("concernedPersonHOD1");
                                String ehsInchargeName2_name = jsonObject_inspectionDetails.optString("ehsInchargeName2_name");
                                String concernedPersonHOD2_name = jsonObject_inspectionDetails.optString("concernedPersonHOD2_name");
                                String typeName = jsonObject_inspectionDetails.optString("typeName");
                                String inspection_date = jsonObject_inspectionDetails.optString("inspection_date");
                                String inspection_number = jsonObject_inspectionDetails.optString("inspection_number");
                                String floor = jsonObject_inspectionDetails.optString("floor");
                                String not_fit_for_use = jsonObject_inspectionDetails.optString("not_fit_for_use");
                                String project_code = jsonObject_inspectionDetails.optString("project_code");
                                String typeId = jsonObject_inspectionDetails.optString("typeId");

                                inspectionModel.setConcernedPersonHOD2(concernedPersonHOD2);
                                inspectionModel.setConcernedPersonHOD1(concernedPersonHOD1);
                                inspectionModel.setEhsInchargeName2_name(ehsInchargeName2_name);
                                inspectionModel.setConcernedPersonHOD2_name(concernedPersonHOD2_name);
                                inspectionModel.setTypeName(typeName);
                                inspectionModel.setInspection_date(inspection_date);
                                inspectionModel.setInspection_number(inspection_number);
                                inspectionModel.setFloor(floor);
                                inspectionModel.setNot_fit_for_use(not_fit_for_use);
                                inspectionModel.setProject_code(project_code);
                                inspectionModel.setTypeId(typeId);

                                ArrayList<InspectionChildModel> inspectionChildModelArrayList = new ArrayList<>();

                                ArrayList<InspectionChildModel> arrayListInnerGroup = new ArrayList<>();

                                ArrayList<InspectionGrpModel> arrayListOuterGroup = new ArrayList<>();
                                // Rows become groups by runs of header_id. Rows with ids A, A, B,
                                // A give three groups, A(2), B(1) and A(1), so rows with the same
                                // header must arrive next to each other to land in one group.
                                // Header ids are compared ignoring case.
                                JSONArray checklist_desc = jsonObject_inspectionDetails.optJSONArray("checklist_desc");
                                if (checklist_desc != null) {
                                    // "-1" makes the first row always count as a header change, so
                                    // it always opens the first group. "a" is only a placeholder:
                                    // it is never stored, because the inner list is still empty at
                                    // the first change.
                                    String pHeader_id = "-1";
                                    String pDesc_header = "a";
                                    for (int i = 0; i < checklist_desc.length(); i++) {
                                        JSONObject jsonObject_check_desc = null;
                                        try {
                                            jsonObject_check_desc = checklist_desc.getJSONObject(i);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        String header_id = jsonObject_check_desc.optString("header_id");
                                        String desc_header = jsonObject_check_desc.optString("desc_header");
                                        String choice = jsonObject_check_desc.optString("choice");
                                        String desc_Name = jsonObject_check_desc.optString("desc_Name");
                                        String desc_remarks = jsonObject_check_desc.optString("desc_remarks");
                                        String desc_id = jsonObject_check_desc.optString("desc_id");
                                        InspectionChildModel inspectionChildModel_outerGroup = new InspectionChildModel();
                                        inspectionChildModel_outerGroup.setHeader_id(header_id);
                                        inspectionChildModel_outerGroup.setHeader_name(desc_header);
                                        inspectionChildModel_outerGroup.setAnswer(choice);
                                        inspectionChildModel_outerGroup.setDescription(desc_Name);
                                        inspectionChildModel_outerGroup.setDescription_id(desc_id);
                                        inspectionChildModel_outerGroup.setRemarks(desc_remarks);
                                        // The flat list gets every row in order, whatever its
                                        // group. It is set on the model only when at least one row
                                        // was read.
                                        inspectionChildModelArrayList.add(inspectionChildModel_outerGroup);
                                        // A new header starts a new group; the finished group is stored first
                                        if (!pHeader_id.equalsIgnoreCase(header_id)) {
                                            if (arrayListInnerGroup.size() > 0) {
                                                InspectionGrpModel inspectionGrpModel_outerGroup = new InspectionGrpModel();

                                                // Uses the previous header, not the current one,
                                                // because this closes the group that the current row
                                                // ends.
                                                inspectionGrpModel_outerGroup.setHeading(pDesc_header);
                                                inspectionGrpModel_outerGroup.setHeading_id(pHeader_id);
                                                inspectionGrpModel_outerGroup.setArrayList(arrayListInnerGroup);
                                                arrayListOuterGroup.add(inspectionGrpModel_outerGroup);
                                                // Starts a fresh list so the stored group keeps its
                                                // rows.
                                                arrayListInnerGroup = new ArrayList<>();

                                            }

                                            InspectionChildModel inspectionChildModel = new InspectionChildModel();
                                            inspectionChildModel.setHeader_name(desc_header);
                                            inspectionChildModel.setHeader_id(header_id);
                                            inspectionChildModel.setDescription_id(desc_id);
                                            inspectionChildModel.setAnswer(choice);
                                            inspectionChildModel.setDescription(desc_Name);
                                            // The choice is compared, ignoring case, with the
                                            // localized yes, no and na strings and mapped to 0, 1
                                            // and 2. For any other choice setState is not called.
                                            if (choice.equalsIgnoreCase(getResources().getString(R.string.yes)))
                                                inspectionChildModel.setState(0);
                                            else if (choice.equalsIgnoreCase(getResources().getString(R.string.no)))
                                                inspectionChildModel.setState(1);
                                            else if (choice.equalsIgnoreCase(getResources().getString(R.string.na)))
                                                inspectionChildModel.setState(2);
                                            inspectionChildModel.setRemarks(desc_remarks);
                                            arrayListInnerGroup.add(inspectionChildModel);
                                            pDesc_header = desc_header;
                                            pHeader_id = header_id;
                                        } else {
                                            // Same row as in the header-change branch, with the
                                            // same state mapping, added to the group that is still
                                            // open.
                                            InspectionChildModel inspectionChildModel = new InspectionChildModel();
                                            inspectionChildModel.setHeader_name(desc_header);
                                            inspectionChildModel.setAnswer(choice);
                                            inspectionChildModel.setDescription_id(desc_id);
                                            inspectionChildModel.setHeader_id(header_id);
                                            inspectionChildModel.setDescription(desc_Name);
                                            inspectionChildModel.setRemarks(desc_remarks);
                                            if (choice.equalsIgnoreCase(getResources().getString(R.string.yes)))
                                                inspectionChildModel.setState(0);
                                            else if (choice.equalsIgnoreCase(getResources().getString(R.string.no)))
                                                inspectionChildModel.setState(1);
                                            else if (choice.equalsIgnoreCase(getResources().getString(R.string.na)))
                                                inspectionChildModel.setState(2);
                                            arrayListInnerGroup.add(inspectionChildModel);
                                        }


                                    }
                                    // Stores the last open group, since groups are otherwise only
                                    // stored when the next header starts. If checklist_desc is
                                    // present but empty, this still adds one group with id "-1",
                                    // heading "a" and an empty list.
                                    InspectionGrpModel inspectionGrpModel_outerGroup = new InspectionGrpModel();
                                    inspectionGrpModel_outerGroup.setHeading(pDesc_header);
                                    inspectionGrpModel_outerGroup.setHeading_id(pHeader_id);
                                    inspectionGrpModel_outerGroup.setArrayList(arrayListInnerGroup);
                                    arrayListOuterGroup.add(inspectionGrpModel_outerGroup);
                                    inspectionModel.setInspectionGrpModelArrayList(arrayListOuterGroup);

                                    if (inspectionChildModelArrayList.size() > 0)
                                        inspectionModel.setInspectionChildModelArrayList(inspectionChildModelArrayList);

                                }


                                inspectionModelArrayList.add(inspectionModel);

                                // A new adapter is set on each response, replacing any visitor
                                // adapter shown before.
                                inspectionAdapter = new InspectionAdapter(NotificationReceivedActivity.this, inspectionModelArrayList, onClickListenerforInspectionReminder);
                                activityRecycler.setAdapter(inspectionAdapter);


                                // The dialog is dismissed only after the adapter is set, so it
                                // stays up until the list is ready.
                                if (loadingDialog != null) dismissDialog.dismissProgressDialog(loadingDialog);



                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);

                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                                //BackgroundColor
                                View view1 = snackbar.getView();
                                view1.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                                snackbar.show();


                            }

                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);

                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackbar.show();


                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

                snackbar.setAction("RETRY", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.show();

                Log.e("VolleyError", error.toString());
            }
        });

        // Each attempt may take up to 180000 ms (180 seconds) before timing out. Retry count and
        // backoff keep Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new queue is created per request rather than shared across calls.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        // Runs right after the request is queued, clearing this queue's cache.
        requestQueue.getCache().clear();

    }

    /**
     * Loads one page of visitor feedback entries for the logged-in employee and shows them in the
     * recycler. The page size is limit and the start is offset.
     */
    private void getVisitorData() {

        visitorModelArrayList = new ArrayList<>();

        // projectId is sent empty and status as 0. flag carries roleFlag, and offset/limit select
        // the page, so offset 0 and limit 20 ask for the first 20 entries. rowId is sent as kept
        // in the field, "0" unless changed.
        String URL = BASE_URL + "getVisitorList?projectId=&status=0&empId=" + users.getEmployee_id() + "&flag=" + roleFlag + "&offset=" + offset + "&limit=" + limit + "&rowId=" + rowId;

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");

                            if (status.equalsIgnoreCase("success")) {
                                // getJSONArray throws if "list" is missing, so a success status
                                // without a list is reported as a fetch error.
                                JSONArray jsonArray = jsonObject.getJSONArray("list");

                                // An empty list still installs an adapter, with no rows shown.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    VisitorModel visitorModel = new VisitorModel();
                                    JSONObject jsonObject_i = jsonArray.getJSONObject(i);

                                    String fld_ehs_visitor_tran_id = jsonObject_i.optString("fld_createdby_emp_code");
                                    String fld_pm_emp_code = jsonObject_i.optString("fld_pm_emp_code");
                                    String fld_phone = jsonObject_i.optString("fld_phone");
                                    String fld_tower_code = jsonObject_i.optString("fld_tower_code");
                                    String fld_createdby_emp_name = jsonObject_i.optString("fld_createdby_emp_name");
                                    String fld_email = jsonObject_i.optString("fld_email");
                                    String fld_createdby_emp_code = jsonObject_i.optString("fld_createdby_emp_code");
                                    String fld_tower_id = jsonObject_i.optString("fld_tower_id");
                                    String fld_ehs_emp_name = jsonObject_i.optString("fld_ehs_emp_name");
                                    String fld_program_id = jsonObject_i.optString("fld_program_id");
                                    String fld_ehs_emp_id = jsonObject_i.optString("fld_ehs_emp_id");
                                    // The trailing underscore keeps this apart from the variable
                                    // above it, which is read from a different key.
                                    String fld_ehs_visitor_tran_id_ = jsonObject_i.optString("fld_ehs_visitor_tran_id");
                                    String fld_program_name = jsonObject_i.optString("fld_program_name");
                                    String fld_ehs_emp_code = jsonObject_i.optString("fld_ehs_emp_code");
                                    String fld_emp_id = jsonObject_i.optString("fld_emp_id");
                                    String fld_name = jsonObject_i.optString("fld_name");
                                    String fld_tower_name = jsonObject_i.optString("fld_tower_name");
                                    String fld_pm_emp_id = jsonObject_i.optString("fld_pm_emp_id");
                                    String fld_flag = jsonObject_i.optString("fld_flag");
                                    String fld_date_time = jsonObject_i.optString("fld_date_time");
                                    String fld_other_location = jsonObject_i.optString("fld_other_location");
                                    String fld_pm_emp_name = jsonObject_i.optString("fld_pm_emp_name");
                                    // Read a second time under its own name; it is stored in a
                                    // separate model field from the one above.
                                    String fld_ehs_emp_name_ = jsonObject_i.optString("fld_ehs_emp_name");
                                    String fld_purpose_of_visit = jsonObject_i.optString("fld_purpose_of_visit");
                                    String fld_status = jsonObject_i.optString("fld_status");

                                    visitorModel.setCreatedby_emp_id(fld_ehs_visitor_tran_id);
                                    visitorModel.setProject_manager_emp_code(fld_pm_emp_code);
                                    visitorModel.setPhone(fld_phone);
                                    visitorModel.setTower_code(fld_tower_code);
                                    visitorModel.setCreatedby_emp_name(fld_createdby_emp_name);
                                    visitorModel.setEmail(fld_email);
                                    visitorModel.setCreatedby_emp_code(fld_createdby_emp_code);
                                    visitorModel.setTower_id(fld_tower_id);
                                    visitorModel.setEmp_name(fld_ehs_emp_name); //Name of EhsIncharge
                                    visitorModel.setProgram_id(fld_program_id);
                                    visitorModel.setEhs_emp_id(fld_ehs_emp_id);
                                    visitorModel.setFld_ehs_visitor_tran_id(fld_ehs_visitor_tran_id_);
                                    visitorModel.setProgram_name(fld_program_name);
                                    visitorModel.setEhs_emp_code(fld_ehs_emp_code);
                                    visitorModel.setEmp_id(fld_emp_id);
                                    visitorModel.setName(fld_name);
                                    visitorModel.setTower_name(fld_tower_name);
                                    visitorModel.setPm_emp_id(fld_pm_emp_id);
                                    visitorModel.setFlag(fld_flag);
                                    visitorModel.setDate_time(fld_date_time);
                                    visitorModel.setOther_location(fld_other_location);
                                    visitorModel.setPm_emp_name(fld_pm_emp_name);
                                    visitorModel.setFld_ehs_emp_name(fld_ehs_emp_name_);
                                    visitorModel.setPurpose_of_visit(fld_purpose_of_visit);
                                    visitorModel.setStatus(fld_status);

                                    ////Array List Of Part B Of VisitorFeedback
                                    ArrayList<VisitorDescriptionModel> partBArrayList = new ArrayList<>();

                                    // optJSONArray returns null when the key is missing, so
                                    // entries without part B get an empty list.
                                    JSONArray partBArray = jsonObject_i.optJSONArray("partBArray");    //JsonArray of PartB


                                    if (partBArray != null) {
                                        for (int j = 0; j < partBArray.length(); j++) {
                                            JSONObject jsonObject_partB = partBArray.getJSONObject(j);
                                            // getString throws on any missing key here. One
                                            // incomplete part B item aborts parsing of the whole
                                            // response, and no entries are shown.
                                            String fld_description_after = jsonObject_partB.getString("description_after");
                                            String fld_description_before = jsonObject_partB.getString("description_before");
                                            String fld_area_before = jsonObject_partB.getString("fld_area_before");
                                            String fld_area_after = jsonObject_partB.getString("fld_area_after");
                                            String tbl_ehs_visitor_tran_pb_id = jsonObject_partB.getString("tbl_ehs_visitor_tran_pb_id");
                                            String remarks_after = jsonObject_partB.getString("remarks_after");
                                            String remarks_before = jsonObject_partB.getString("remarks_before");
                                            String scout_type_id = jsonObject_partB.getString("scout_type_id");
                                            String rating_before = jsonObject_partB.getString("rating_before");

                                            VisitorDescriptionModel visitorDescriptionModel = new VisitorDescriptionModel();

                                            visitorDescriptionModel.setObservation_before(fld_description_before);
                                            visitorDescriptionModel.setName_before(fld_area_before);
                                            visitorDescriptionModel.setName_after(fld_area_after);
                                            visitorDescriptionModel.setRemarks_before(remarks_before);
                                            visitorDescriptionModel.setRemarks_after(remarks_after);
                                            visitorDescriptionModel.setName_id(scout_type_id);
                                            visitorDescriptionModel.setObservation_before(fld_description_before);
                                            visitorDescriptionModel.setEhs_scout_tran_pb_id(tbl_ehs_visitor_tran_pb_id);
                                            visitorDescriptionModel.setRating_sel(rating_before);

                                            ArrayList<String> imgPathArrayList = new ArrayList<>();
                                            ArrayList<String> approvalImgArrayList = new ArrayList<>();

                                            JSONArray imgJsonArray = jsonObject_partB.optJSONArray("creater_images");//Images Of Creator

                                            if (imgJsonArray != null) {
                                                for (int k = 0; k < imgJsonArray.length(); k++) {
                                                    // Visitor images live in their own folder. An entry
                                                    // "b.png" becomes IMG_BASE_URL +
                                                    // "EHS/visitor/b.png".
                                                    String img = Constants.IMG_BASE_URL + "EHS/visitor/" + imgJsonArray.get(k).toString();
                                                    Log.e(TAG, "img_creater=" + img);
                                                    Log.e(TAG, img + " ");
                                                    imgPathArrayList.add(img);
                                                }
                                            }

                                            // Set even when no creator images were sent, leaving
                                            // an empty list on the model.
                                            visitorDescriptionModel.setCreator_img(imgPathArrayList);

                                            ///Fetching Approver's Images from Json Array That Containing URL
                                            JSONArray approvalImagesJsonArray = jsonObject_partB.optJSONArray("approval_images");//Images Of Approver
                                            if (approvalImagesJsonArray != null) {
                                                for (int k = 0; k < approvalImagesJsonArray.length(); k++) {
                                                    // Approver images share the visitor folder with
                                                    // creator images.
                                                    String approvalImg = Constants.IMG_BASE_URL + "EHS/visitor/" + approvalImagesJsonArray.get(k).toString();
                                                    Log.e(TAG, approvalImg + " ");
                                                    approvalImgArrayList.add(approvalImg);
                                                }
                                            }
                                            visitorDescriptionModel.setApprover_img(approvalImgArrayList);  //Array List Of Approver's Images

                                            partBArrayList.add(visitorDescriptionModel);

                                        }

                                    }

                                    // Always set, empty when the entry had no part B.
                                    visitorModel.setVisitorDescriptionModelArrayList(partBArrayList);

                                    visitorModelArrayList.add(visitorModel);

                                }

                                // A new adapter replaces whatever the recycler showed before,
                                // including an inspection adapter.
                                visitorFeedbackAdapter = new VisitorFeedbackAdapter(NotificationReceivedActivity.this, visitorModelArrayList, onClickListenerForVisitor);
                                activityRecycler.setAdapter(visitorFeedbackAdapter);

                                // Dismissed only after the adapter is set and only when a dialog
                                // exists.
                                if (loadingDialog != null) dismissDialog.dismissProgressDialog(loadingDialog);

                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);

                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                                //BackgroundColor
                                View view = snackbar.getView();
                                view.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });

                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);

                            snackbar.setAction("RETRY", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                }
                            });
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

                snackbar.setAction("RETRY", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.show();

                Log.e("VolleyError", error.toString());
            }
        });

        // Same 180 second per-attempt timeout and default retry settings as the inspection
        // request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A fresh queue per call, as in the inspection request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        // Runs after the request is queued, clearing only this queue's cache.
        requestQueue.getCache().clear();
    }


}
