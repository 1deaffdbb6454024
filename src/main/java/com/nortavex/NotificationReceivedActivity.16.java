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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationReceivedActivity extends BaseActivity {


    ArrayList<InspectionModel> inspectionModelArrayList;
    InspectionAdapter inspectionAdapter;
    RecyclerView activityRecycler;
    DismissDialog dismissDialog;
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    ArrayList<String> arrImage, arrCreationImg;
    Permission permission;
    int limit = 20, offset = 0;
    String rowId = "0";
    Users users;
    private String TAG = getClass().getSimpleName();
    String BASE_URL = "";
    
    String projectId = "";

    /**
     * Builds the inspection list for this user from one ViewInspectionCheckList request. The list
     * and adapter are reset before the request goes out, so the screen shows empty until the
     * response arrives and nothing is appended to earlier results.
     */
    private void getinspectiondata() {
        // Stays 0 if every permission check below fails or throws, and 0 is then sent to the
        // server as login_type.
        int login_type = 0;


        try {
            // Order matters: the first matching branch wins. A user with approval-1 and creation
            // rights gets 1 even if approval-2 or approval-3 is also "yes".
            if (permission.getInspectionApproval1M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes")) {
                login_type = 1;
            } else if ((permission.getInspectionApproval2M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes"))) {
                login_type = 4;
            } else if ((permission.getInspectionApproval3M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes"))) {
                login_type = 5;
            } else if (!permission.getInspectionC().equalsIgnoreCase("yes") && !permission.getInspectionApproval1M().equalsIgnoreCase("yes")) {
                if (permission.getInspectionApproval2M().equalsIgnoreCase("yes")) {
                    login_type = 2;
                } else if (permission.getInspectionApproval3M().equalsIgnoreCase("yes")) {
                    login_type = 3;
                }
            } else {
                login_type = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        inspectionModelArrayList = new ArrayList<>();
        inspectionAdapter = new InspectionAdapter(NotificationReceivedActivity.this, inspectionModelArrayList, onClickListenerforInspection);
        activityRecycler.setAdapter(inspectionAdapter);


        // Paging and filters are fixed in the query: status 0,1,2, flag 1, and empty date and type
        // filters. offset, limit and rowId come from the fields, which default to 0, 20 and "0".
        // Values are concatenated without URL encoding.
        final String URL = BASE_URL + "ViewInspectionCheckList?programId=" + projectId + "&empId=" + users.employee_id + "&status=0,1,2&flag=1&login_type=" + login_type + "&offset=" + offset + "&limit=" + limit + "&rowId=" + rowId + "&fromDate=&toDate=&inspectionTypeMaster=";
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(s);
                    // Any status other than "success", including a missing key (getString throws),
                    // leads to the snackbar branches rather than an empty list.
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("inspectionCheckList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            InspectionModel modelrole = new InspectionModel();
                            JSONObject jobj = jsonArray.getJSONObject(i);

                            // optString yields "" for absent keys, so a missing field becomes an
                            // empty string rather than failing the whole row. optInt below yields
                            // 0.
                            modelrole.setInspected_by2(jobj.optString("inspected_by2"));
                            modelrole.setOther(jobj.optString("other"));
                            modelrole.setApproverAcknowldgement(jobj.optString("approverAcknowldgement"));
                            modelrole.setApproved_reject_remarks(jobj.optString("approved_reject_remarks"));
                            modelrole.setChecklistName(jobj.optString("checklistName"));
                            modelrole.setCreation_date(jobj.optString("creation_date"));
                            modelrole.setLast_inspection_id(jobj.optString("last_inspection_id"));
                            modelrole.setLast_inspection_number(jobj.optString("last_inspection_number"));
                            modelrole.setName_of_site(jobj.optString("name_of_site"));
                            modelrole.setInspected_by(jobj.optString("inspected_by"));
                            modelrole.setLocation(jobj.optString("location"));
                            modelrole.setModifiedBy(jobj.optString("modifiedBy"));
                            modelrole.setInspected_by_name(jobj.optString("inspected_by_name"));
                            modelrole.setInspection_id(jobj.optString("inspection_id"));
                            modelrole.setConcernedPersonHOD1_name(jobj.optString("concernedPersonHOD1_name"));
                            modelrole.setRemarks(jobj.optString("remarks"));
                            modelrole.setLocationName(jobj.optString("locationName"));
                            modelrole.setPm_name(jobj.optString("pm_name"));
                            modelrole.setChecklistId(jobj.optString("checklistId"));
                            modelrole.setChecklistName(jobj.optString("checklistName"));
                            modelrole.setNext_inspection_date(jobj.optString("next_inspection_date"));
                            modelrole.setDescription(jobj.optString("description"));
                            modelrole.setPm_id(jobj.optString("pm_id"));
                            modelrole.setEhsInchargeName1(jobj.optString("ehsInchargeName1"));
                            modelrole.setEhsInchargeName2(jobj.optString("ehsInchargeName2"));


                            modelrole.setRejectCount(jobj.optInt("rejectCount"));

                            modelrole.setEhsInchargeName1_name(jobj.optString("ehsInchargeName1_name"));
                            modelrole.setFit_for_use(jobj.optString("fit_for_use"));
                            modelrole.setInspected_by2_name(jobj.optString("inspected_by2_name"));
                            modelrole.setStatus(jobj.optString("status"));
                            // These are fields, not locals, and are reassigned per row so each
                            // model gets its own list. After the loop they point at the last row's
                            // images.
                            arrImage = new ArrayList<>();
                            arrCreationImg = new ArrayList<>();
                            JSONArray array = jobj.optJSONArray("approvalImages");
                            if (array != null) {
                                for (int j = 0; j < array.length(); j++) {
                                    // Each entry is a file name relative to the inspection image
                                    // folder. For example "a.jpg" becomes IMG_BASE_URL +
                                    // "EHS/Inspection/a.jpg".
                                    String img = Constants.IMG_BASE_URL + "EHS/Inspection/" + array.get(j).toString();
                                    Log.e(TAG, img + " ");
                                    arrImage.add(img);
                                }
                            }

                            modelrole.setApproval_img(arrImage);
                            JSONArray array2 = jobj.optJSONArray("creationImages");
                            if (array2 != null) {
                                for (int j = 0; j < array2.length(); j++) {
                                    String img = Constants.IMG_BASE_URL + "EHS/Inspection/" + array2.get(j).toString();
                                    Log.e(TAG, img + " ");
                                    arrCreationImg.add(img);
                                }
                            }
                            modelrole.setCreator_img(arrCreationImg);
                            modelrole.setConcernedPersonHOD2(jobj.optString("concernedPersonHOD2"));
                            modelrole.setConcernedPersonHOD1(jobj.optString("concernedPersonHOD1"));
                            modelrole.setEhsInchargeName2_name(jobj.optString("ehsInchargeName2_name"));
                            modelrole.setConcernedPersonHOD2_name(jobj.optString("concernedPersonHOD2_name"));
                            modelrole.setTypeName(jobj.optString("typeName"));
                            modelrole.setInspection_date(jobj.optString("inspection_date"));
                            modelrole.setInspection_number(jobj.optString("inspection_number"));
                            modelrole.setFloor(jobj.optString("floor"));
                            modelrole.setNot_fit_for_use(jobj.optString("not_fit_for_use"));
                            modelrole.setProject_code(jobj.optString("project_code"));
                            modelrole.setTypeId(jobj.optString("typeId"));

                            //INSPECTION CHECKLIST
                            ArrayList<InspectionChildModel> modelArray = new ArrayList<>();
                            ArrayList<InspectionGrpModel> childModelArray = new ArrayList<>();
                            ArrayList<InspectionChildModel> childModel = new ArrayList<>();
                            // Sentinel starting values, so the first row always counts as a new
                            // header. A real header_id of "-1" would be merged into that first
                            // group instead.
                            String groupheadername = "a", groupheaderid = "-1";
                            JSONArray jsonArray1 = jobj.optJSONArray("checklist_desc");
                            if (jsonArray1 != null) {
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject1 = null;
                                    try {
                                        // If this throws, jsonObject1 stays null and the next line
                                        // throws a NullPointerException. That is caught by the
                                        // outer handler and shows the error snackbar.
                                        jsonObject1 = jsonArray1.getJSONObject(j);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    String header_id = jsonObject1.optString("header_id");
                                    String header_name = jsonObject1.optString("desc_header");
                                    String yesNo = jsonObject1.optString("choice");
                                    String desc_name = jsonObject1.optString("desc_Name");
                                    String remarks = jsonObject1.optString("desc_remarks");
                                    String description_id = jsonObject1.optString("desc_id");
                                    InspectionChildModel spSingletonModel0 = new InspectionChildModel();
                                    spSingletonModel0.setHeader_id(header_id);
                                    spSingletonModel0.setHeader_name(header_name);
                                    spSingletonModel0.setAnswer(yesNo);
                                    spSingletonModel0.setDescription(desc_name);
                                    spSingletonModel0.setDescription_id(description_id);
                                    spSingletonModel0.setRemarks(remarks);
                                    modelArray.add(spSingletonModel0);
                                    // Grouping relies on the server sending rows sorted by header.
                                    // Headers A,A,B,A produce three groups, with A appearing
                                    // twice.
                                    if (!groupheaderid.equalsIgnoreCase(header_id)) {
                                        // Closes the group built so far before starting a new one.
                                        // It is empty only on the first row, so no empty group is
                                        // emitted there.
                                        if (childModel.size() > 0) {

                                            InspectionGrpModel spSingletonModel = new InspectionGrpModel();
                                            spSingletonModel.setHeading(groupheadername);
                                            spSingletonModel.setHeading_id(groupheaderid);
                                            spSingletonModel.setArrayList(childModel);

                                            childModelArray.add(spSingletonModel);
                                            childModel = new ArrayList<>();
                                        }
                                        InspectionChildModel spSingletonModel = new InspectionChildModel();
                                        spSingletonModel.setHeader_name(header_name);
                                        spSingletonModel.setHeader_id(header_id);
                                        spSingletonModel.setDescription_id(description_id);
                                        spSingletonModel.setAnswer(yesNo);
                                        spSingletonModel.setDescription(desc_name);

                                        // Compares against localized string resources, so the
                                        // server's choice text must match the current locale's
                                        // yes/no/na strings. Any other value leaves the state at
                                        // the model's default.
                                        if (yesNo.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            spSingletonModel.setState(0);
                                        } else if (yesNo.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            spSingletonModel.setState(1);
                                        } else if (yesNo.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            spSingletonModel.setState(2);
                                        }

                                        spSingletonModel.setRemarks(remarks);
                                        childModel.add(spSingletonModel);
                                        groupheadername = header_name;
                                        groupheaderid = header_id;


                                    } else {
                                        InspectionChildModel spSingletonModel = new InspectionChildModel();
                                        spSingletonModel.setHeader_name(header_name);
                                        spSingletonModel.setAnswer(yesNo);
                                        spSingletonModel.setDescription_id(description_id);
                                        spSingletonModel.setHeader_id(header_id);
                                        spSingletonModel.setDescription(desc_name);
                                        spSingletonModel.setRemarks(remarks);
                                        if (yesNo.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            spSingletonModel.setState(0);
                                        } else if (yesNo.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            spSingletonModel.setState(1);
                                        } else if (yesNo.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            spSingletonModel.setState(2);
                                        }
                                        childModel.add(spSingletonModel);
                                    }
                                }
                                // Flushes the last open group. With an empty checklist_desc array
                                // this adds one group headed "a" with id "-1" and no children.
                                InspectionGrpModel spSingletonModel = new InspectionGrpModel();
                                spSingletonModel.setHeading(groupheadername);
                                spSingletonModel.setHeading_id(groupheaderid);
                                spSingletonModel.setArrayList(childModel);

                                childModelArray.add(spSingletonModel);
                                modelrole.setInspectionGrpModelArrayList(childModelArray);

                                // With no lines, the flat list is left unset on the model rather
                                // than set to an empty list.
                                if (modelArray.size() > 0) {
                                    modelrole.setInspectionChildModelArrayList(modelArray);
                                }
                            }

                            inspectionModelArrayList.add(modelrole);
                        }

                        // Replaces the adapter built before the request with a fresh one over the
                        // now-filled list, instead of notifying the existing adapter.
                        inspectionAdapter = new InspectionAdapter(NotificationReceivedActivity.this, inspectionModelArrayList, onClickListenerforInspection);
                        activityRecycler.setAdapter(inspectionAdapter);

                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);

                    } else {
                        // No null check here, unlike the success path.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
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

        // 180000 ms is a three-minute timeout per attempt. Volley's default retry count and
        // backoff multiplier grow it on each retry.
        int socketTimeout = 180000;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(retryPolicy);
        // A new request queue is created on every call rather than shared.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
        // Clears the queue's cache right after enqueueing. This runs before the response arrives,
        // so it does not cover this response.
        queue.getCache().clear();
    }



}
