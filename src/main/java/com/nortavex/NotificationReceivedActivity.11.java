package com.nortavex;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationReceivedActivity extends BaseActivity {
    private String TAG = getClass().getSimpleName();
    String BASE_URL = "";
    Users users;
    ArrayList<RfiModel> rfiDataArrayList;
    RFIListAapter rfilistAdapter;
    RecyclerView activityRecycler;
    CoordinatorLayout baseLayout;
    DismissDialog dismissDialog;
    Dialog loadingDialog;
    ArrayList<String> rfiImgArrayList;
    ArrayList<String> inspectionImgArrayList;
    ArrayList<String> drawingImgList;
    ArrayList<String> requestorImgList;
    String projectId = "";


    /**
     * Loads the RFI inspection list for the current project and employee and rebuilds the list
     * screen from the reply. The loading dialog is shown here and dismissed on every path:
     * success, a non-success status, a parse exception, or a network error.
     */
    public void getRfiData() {
        loadingDialog.show();
        // A fresh empty list and adapter are bound before the request is sent, so rows from an
        // earlier load disappear while this one is in flight.
        rfiDataArrayList = new ArrayList<>();
        rfilistAdapter = new RFIListAapter(this, rfiDataArrayList, onClickListenerforrfi);
        activityRecycler.setAdapter(rfilistAdapter);

        // The status filter is sent as the literal text "0,1,2". projectId starts out as an empty
        // string and is sent as it stands.
        String URL = BASE_URL + "getRFIInspectorList?projectId=" + projectId + "&empId=" + users.getEmployee_id() + "&status=0,1,2";
        Constants.errorLog(TAG, URL);
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when "status" is absent. That exception lands in the catch
                    // block below and shows the error snackbar, not the "No activity found" one.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray rfiList = jsonObject.getJSONArray("list");
                        System.out.println(rfiList.length());
                        for (int i = 0; i < rfiList.length(); i++) {
                            // These lists are created again for each row, so every model keeps its
                            // own image lists. Clearing and reusing one list would make all rows
                            // share the images of the last row.
                            rfiImgArrayList = new ArrayList<>();
                            requestorImgList = new ArrayList<>();
                            inspectionImgArrayList = new ArrayList<>();
                            drawingImgList = new ArrayList<>();
                            JSONObject obj = rfiList.getJSONObject(i);
                            RfiModel model = new RfiModel();
                            model.setRequestor_createdBy_emp_name(obj.optString("requestor_createdBy_emp_name"));
                            model.setRfi_program_name(obj.optString("rfi_program_name"));
                            model.setRfi_location_id(obj.optString("rfi_location_id"));
                            model.setInspection_id(obj.optString("inspection_id"));
                            model.setRequestor_createdBy_emp_id(obj.optString("requestor_createdBy_emp_id"));
                            model.setRfi_location_code(obj.optString("rfi_location_code"));
                            model.setRfi_proposed_insp_date_time(obj.optString("rfi_proposed_insp_date_time"));
                            model.setRfi_id(obj.optString("rfi_id"));
                            model.setInspection_attempt_no(obj.optString("inspection_attempt_no"));
                            model.setRequestor_attempt_no(obj.optString("requestor_attempt_no"));
                            model.setInspection_corrective_action(obj.optString("inspection_corrective_action"));
                            model.setRequestor_createdBy_username(obj.optString("requestor_createdBy_username"));
                            model.setRfi_enteredBy_emp_id(obj.optString("rfi_enteredBy_emp_id"));
                            model.setRfi_date_time(obj.optString("rfi_date_time"));
                            model.setRfi_quality_test_plan(obj.optString("rfi_quality_test_plan"));
                            model.setInspection_createdBy_username(obj.optString("inspection_createdBy_username"));
                            model.setRequestor_corrective_action_remark(obj.optString("requestor_corrective_action_remark"));

                            model.setRequestor_corrective_action_date_time(obj.optString("requestor_corrective_action_date_time"));
                            model.setRequestor_next_operation(obj.optString("requestor_next_operation"));

                            model.setRfi_assignTo_emp_id(obj.optString("rfi_assignTo_emp_id"));
                            model.setRfi_enteredBy_emp_name(obj.optString("rfi_assignTo_emp_name"));
                            model.setRfi_assignTo_username(obj.optString("rfi_assignTo_username"));
                            model.setRfi_header_id(obj.optString("rfi_header_id"));
                            model.setRfi_header_name(obj.optString("rfi_header_name"));
                            model.setRfi_no(obj.optString("rfi_no"));
                            model.setRfi_location_name(obj.optString("rfi_location_name"));
                            model.setRfi_item_to_inspect(obj.optString("rfi_item_to_inspect"));
                            model.setRfi_enteredBy_username(obj.optString("rfi_enteredBy_username"));

                            model.setRequestor_id(obj.optString("requestor_id"));
                            model.setInspection_remark(obj.optString("inspection_remark"));

                            model.setRequestor_next_operation_date_time(obj.optString("requestor_next_operation_date_time"));
                            model.setRfi_enteredBy_emp_name(obj.optString("rfi_enteredBy_emp_name"));
                            model.setInspection_createdBy_emp_name(obj.optString("inspection_createdBy_emp_name"));
                            String inspReason = "";
                            // This check keeps a JSON null as "". optString would turn it into the
                            // text "null", which would then show up as an inspection status.
                            if (!obj.isNull("rfi_status_by_1")) {
                                inspReason = obj.optString("rfi_status_by_1");
                            }
                            model.setInspection_status(inspReason);//rfi_status_by_1 is inspection status
                            model.setInspection_createdBy_emp_id(obj.optString("inspection_createdBy_emp_id"));
                            model.setRfi_ref_spec_dwg_no(obj.optString("rfi_ref_spec_dwg_no"));
                            // optJSONArray returns null when the key is missing or is not an
                            // array. Such a row gets an empty image list and parsing carries on.
                            JSONArray rfiImages = obj.optJSONArray("rfi_images");
                            if (rfiImages != null) {
                                for (int j = 0; j < rfiImages.length(); j++) {
                                    // Entries equal to "0" are skipped, so they never become image
                                    // URLs. The comparison uses the element's text form, so both a
                                    // numeric 0 and the string "0" are dropped.
                                    if (!rfiImages.get(j).toString().equalsIgnoreCase("0")) {
                                        // Each image kind has its own server folder. For example,
                                        // an entry "a.jpg" becomes IMG_BASE_URL +
                                        // "qms/RFI/Creation/a.jpg".
                                        String files = Constants.IMG_BASE_URL + "qms/RFI/Creation/" + rfiImages.get(j).toString();
                                        Log.e(TAG, "image_path_for_assigned_to=" + files);
                                        rfiImgArrayList.add(files);
                                    }
                                }
                            }
                            model.setCreatorImgList(rfiImgArrayList);

                            JSONArray insp_images = obj.optJSONArray("inspection_images");
                            if (insp_images != null) {
                                for (int j = 0; j < insp_images.length(); j++) {
                                    if (!insp_images.get(j).toString().equalsIgnoreCase("0")) {
                                        String files = Constants.IMG_BASE_URL + "qms/RFI/Inspector/" + insp_images.get(j).toString();
                                        Log.e(TAG, "image_path_for_assigned_to=" + files);
                                        inspectionImgArrayList.add(files);
                                    }
                                }
                            }
                            model.setInspectionImgList(inspectionImgArrayList);

                            JSONArray requestor_images = obj.optJSONArray("requestor_images");
                            if (requestor_images != null) {
                                for (int j = 0; j < requestor_images.length(); j++) {
                                    if (!requestor_images.get(j).toString().equalsIgnoreCase("0")) {
                                        String files = Constants.IMG_BASE_URL + "qms/RFI/Requestor/" + requestor_images.get(j).toString();
                                        Log.e(TAG, "image_path_for_assigned_to=" + files);
                                        requestorImgList.add(files);
                                    }
                                }
                            }


                            JSONArray drawing_images = obj.optJSONArray("rfi_drawing_images");
                            if (drawing_images != null) {
                                for (int j = 0; j < drawing_images.length(); j++) {
                                    if (!drawing_images.get(j).toString().equalsIgnoreCase("0")) {
                                        // Drawing images are resolved under the same Creation
                                        // folder as the RFI creation images. Only requestor and
                                        // inspector images use their own folders.
                                        String files = Constants.IMG_BASE_URL + "qms/RFI/Creation/" + drawing_images.get(j).toString();
                                        Log.e(TAG, "image_path_for_drawing=" + files);
                                        drawingImgList.add(files);
                                    }
                                }
                            }
                            model.setDrawingImgList(drawingImgList);

                            model.setRequesterImgList(requestorImgList);
                            String item_name = "";

                            ArrayList<String> itemToBeInspectedArrayList = new ArrayList<>();
                            // Only item_name is kept, in array order. A missing array gives an
                            // empty list.
                            JSONArray multiple_item_toBe_inspected = obj.optJSONArray("multiple_item_toBe_inspected");
                            if (multiple_item_toBe_inspected != null) {
                                for (int k = 0; k < multiple_item_toBe_inspected.length(); k++) {
                                    JSONObject item_obj = multiple_item_toBe_inspected.getJSONObject(k);
                                    item_name = item_obj.optString("item_name");
                                    item_obj.optString("item_id");
                                    itemToBeInspectedArrayList.add(item_name);

                                }
                            }
                            model.setItemToBeInspectedArrayList(itemToBeInspectedArrayList);
                            String description_id;

                            String row_id = "";
                            String description = "";
                            String answer = "";
                            String remarks = "";
                            String reason = "";

                            // These heading values are assigned before the inner loops run. As a
                            // result, every description row is tagged with the main heading and
                            // sub heading that enclose it.
                            String main_heading_id1 = "";
                            String main_heading_name1 = "";
                            String heading_id1 = "";
                            String heading_name1 = "";
                            ArrayList<InspectionChildModel> inspectionChildModelArrayList = new ArrayList<>();
                            ArrayList<CheckListModel> checkListModelArrayList1 = new ArrayList<>();
                            JSONArray rfi_checklist = obj.optJSONArray("rfi_checklist");
                            if (rfi_checklist != null) {
                                for (int j = 0; j < rfi_checklist.length(); j++) {
                                    JSONObject checklistObj = rfi_checklist.getJSONObject(j);
                                    main_heading_id1 = checklistObj.optString("main_heading_id");
                                    main_heading_name1 = checklistObj.optString("main_heading_name");
                                    // Unlike the opt calls, getJSONArray throws when "sub_Header"
                                    // or "desc_details" is missing. One malformed checklist then
                                    // abandons the whole response through the catch block, and no
                                    // rows are shown.
                                    JSONArray sub_headers_array = checklistObj.getJSONArray("sub_Header");
                                    ArrayList<InspectionGrpModel> inspectionGrpModelArrayList = new ArrayList<>();
                                    for (int l = 0; l < sub_headers_array.length(); l++) {
                                        JSONObject sub_header_obj = sub_headers_array.getJSONObject(l);
                                        heading_id1 = sub_header_obj.optString("heading_id");
                                        heading_name1 = sub_header_obj.optString("heading_name");
                                        JSONArray desc_array = sub_header_obj.getJSONArray("desc_details");
                                        ArrayList<InspectionChildModel> arrayList = new ArrayList<>();
                                        for (int m = 0; m < desc_array.length(); m++) {
                                            JSONObject desc_obj = desc_array.getJSONObject(m);
                                            answer = desc_obj.optString("answer");
                                            description_id = desc_obj.optString("desc_id");
                                            description = desc_obj.optString("desc_name");
                                            reason = desc_obj.optString("reason");
                                            remarks = desc_obj.optString("remarks");
                                            row_id = desc_obj.optString("rowid");

                                            // Each description is stored twice. This flat copy
                                            // carries its heading and main heading ids for the
                                            // model's flat list. The second copy below goes into
                                            // the grouped checklist tree and carries a state
                                            // instead.
                                            InspectionChildModel model2 = new InspectionChildModel();

                                            model2.setAnswer(answer);
                                            model2.setRow_id(row_id);
                                            model2.setReason(reason);
                                            model2.setDescription(description);
                                            model2.setDescription_id(description_id);
                                            model2.setRemarks(remarks);
                                            model2.setHeader_id(heading_id1);
                                            model2.setHeader_name(heading_name1);
                                            model2.setMain_header_id(main_heading_id1);
                                            model2.setMain_header_name(main_heading_name1);
                                            inspectionChildModelArrayList.add(model2);


                                            InspectionChildModel childModel = new InspectionChildModel();


                                            childModel.setAnswer(answer);
                                            childModel.setRow_id(row_id);
                                            childModel.setReason(reason);
                                            childModel.setDescription(description);
                                            childModel.setDescription_id(description_id);
                                            childModel.setRemarks(remarks);

                                            // Answers are compared with localized string
                                            // resources, ignoring case. Server answers must match
                                            // the text of the device's current language. The
                                            // mapping is yes to 0, no to 1, and na to 2. Any other
                                            // answer leaves the state at whatever
                                            // InspectionChildModel sets by default.
                                            if (answer.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                                childModel.setState(0);

                                            } else if (answer.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                                childModel.setState(1);

                                            } else if (answer.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                                childModel.setState(2);
                                            }

                                            arrayList.add(childModel);
                                        }

                                        // One group is built per sub heading, holding that sub
                                        // heading's description rows in server order.
                                        InspectionGrpModel grpModel = new InspectionGrpModel();
                                        grpModel.setHeading_id(heading_id1);
                                        grpModel.setHeading_name(heading_name1);
                                        grpModel.setArrayList(arrayList);
                                        inspectionGrpModelArrayList.add(grpModel);
                                    }


                                    // One checklist entry is built per main heading, wrapping all
                                    // of its sub heading groups.
                                    CheckListModel childModel = new CheckListModel();
                                    childModel.setName(main_heading_name1);
                                    childModel.setId(main_heading_id1);
                                    childModel.setInspectionGrpModelArrayList(inspectionGrpModelArrayList);
                                    checkListModelArrayList1.add(childModel);
                                }
                            }
                            model.setInspectionChildModelArrayList(inspectionChildModelArrayList);
                            model.setCheckListModelArrayList(checkListModelArrayList1);
                            // A row is added only after all of its nested arrays have parsed. An
                            // exception part way through drops this row and every row after it.
                            rfiDataArrayList.add(model);

                        }
                        // The adapter is rebuilt only when at least one row was parsed. A success
                        // reply with an empty list keeps the empty adapter bound at the start of
                        // the method.
                        if (rfiDataArrayList.size() > 0) {
                            rfilistAdapter = new RFIListAapter(NotificationReceivedActivity.this, rfiDataArrayList, onClickListenerforrfi);
                            activityRecycler.setAdapter(rfilistAdapter);
                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        // A non-success status is treated as "nothing to show", not as an error.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });

                        snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));

                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));

                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));

                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // A new request queue is created on every call, so repeated loads each start their own
        // queue.
        RequestQueue Requestqueue = Volley.newRequestQueue(this);
        Requestqueue.add(stringRequest);
        // The queue's cache is cleared right after the request is queued.
        Requestqueue.getCache().clear();
    }

}
