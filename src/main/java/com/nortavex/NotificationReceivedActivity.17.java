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
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This screen lists work permits for the signed-in employee in a recycler. It builds each permit
 * model, including its grouped part B checklist and approver images, from one server call.
 */
public class NotificationReceivedActivity extends  BaseActivity{

    /**
     * users must be set before getWorkPermitdata runs, since its employee_id goes into the request
     * URL.
     */
    Users users;
    /**
     * limit and offset are sent as paging values. This method does not change them.
     */
    int limit=20;
    int offset=0;
    String projectId="";

    String req_flag="";
    String rowId="0";
    WorkPermitAdapter workPermitAdapter;
  RecyclerView activityRecycler;
  CoordinatorLayout baseLayout;
  DismissDialog dismissDialog;
  Dialog loadingDialog;
    String BASE_URL = "";
    private String TAG = getClass().getSimpleName();
  ArrayList<String>arrImage;
    ArrayList<WorkPermitModel>workPermitModelArrayList;



    //loads the work permit list and shows it in the recycler
    private void getWorkPermitdata() {
        // The list is rebuilt on every call, so each call replaces the shown data instead of
        // adding to it.
        workPermitModelArrayList=new ArrayList<>();
        // The status filter 0,1,2 and the empty permit and date filters are fixed. Only the
        // project, employee, request flag, paging and rowId values change per call. None of the
        // values are URL-encoded.
        String URL = BASE_URL +"getWorkPermitList?projectId=" + projectId+"&status=0,1,2" + "&empId="+ users.employee_id+"&reqFlag=" + req_flag+"&offset="+offset+"&limit="+limit+"&rowId="+rowId+"&permitId="+""+"&fromDate="+""+"&toDate="+"";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(
                URL,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a "success" status, compared without case, is read as data. Any
                            // other status shows the "no activity" snackbar.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray activityJsonArray = jsonObject.getJSONArray("list");
                                // For each permit, c1 is read field by field with opt getters. A
                                // missing key gives "" or 0 instead of an exception.
                                for (int j = 0; j < activityJsonArray.length(); j++) {
                                    WorkPermitModel workPermitModel = new WorkPermitModel();
                                    JSONObject c1 = activityJsonArray.getJSONObject(j);

                                    workPermitModel.setIssuing_2_defl_time(c1.optString("fld_issuing_3_acknowldge"));
                                    workPermitModel.setFld_cur_status(c1.optString("fld_cur_status"));
                                    workPermitModel.setFld_cur_status_level(c1.optString("fld_cur_status_level"));
                                    workPermitModel.setOther_vendor(c1.optString("other_vendor"));
                                    workPermitModel.setFld_issuing_1_remark(c1.optString("fld_issuing_1_remark"));
                                    workPermitModel.setFld_issuing_5_remark(c1.optString("fld_issuing_5_remark"));
                                    workPermitModel.setFld_issuing_2_remark(c1.optString("fld_issuing_2_remark"));
                                    workPermitModel.setSubcontractor_name(c1.optString("subcontractor_name"));
                                    workPermitModel.setIssuing_6_name(c1.optString("fld_issuing_6_name"));
                                    workPermitModel.setIssuing_6_username(c1.optString("fld_issuing_6_username"));
                                    workPermitModel.setIssuing_6_id(c1.optString("fld_issuing_6_id"));

                                    workPermitModel.setSub_activity(c1.optString("fld_sub_activity"));
                                    workPermitModel.setActivity_id(c1.optString("fld_ehs_activity_master_id"));
                                    workPermitModel.setActivity_name(c1.optString("fld_ehs_activity_desc"));
                                    // optInt gives 0 when the reject count is missing or not
                                    // numeric.
                                    workPermitModel.setTotal_reject(c1.optInt("fld_total_reject"));
                                    workPermitModel.setFld_issuing_3_defl_time(c1.optString("fld_issuing_3_defl_time"));

                                    workPermitModel.setClosing_time(c1.optString("fld_closing_time"));
                                    workPermitModel.setApproval_1_name(c1.optString("fld_issuing_1_name"));
                                    String issuing4Approvalstr=c1.optString("fld_approvar4_status");
                                    // An empty or missing approver 4 status is stored as "0". Code
                                    // that reads this status can then treat it as a number without
                                    // a special case for blank.
                                    if(issuing4Approvalstr.isEmpty())
                                    {
                                        issuing4Approvalstr="0";
                                    }
                                    workPermitModel.setFld_approvar4_status(issuing4Approvalstr);
                                    String fld_issuing_4_defl_time=c1.optString("fld_issuing_4_defl_time");
                                    // A missing deflection time defaults to "0" for the same
                                    // reason as the status above.
                                    if(fld_issuing_4_defl_time.isEmpty())
                                    {
                                        fld_issuing_4_defl_time="0";
                                    }
                                    workPermitModel.setFld_issuing_4_defl_time(fld_issuing_4_defl_time);
                                    workPermitModel.setFld_issuing_5_defl_time(c1.optString("fld_issuing_5_defl_time"));
                                    workPermitModel.setFld_issuing_3_approval_time(c1.optString("fld_issuing_3_approval_time"));


                                    workPermitModel.setApproval_2_name(c1.optString("fld_issuing_2_name"));
                                    String issuing3Approvalstr=c1.optString("fld_approvar3_status");
                                    // An empty approver 3 status defaults to "0", as approvers 4
                                    // and 5 do. Approver 1 and 2 statuses are stored exactly as
                                    // received.
                                    if(issuing3Approvalstr.isEmpty())
                                    {
                                        issuing3Approvalstr="0";
                                    }
                                    workPermitModel.setFld_approvar3_status(issuing3Approvalstr);
                                    workPermitModel.setFld_permit_requisted_by_id(c1.optString("fld_permit_requisted_by_id"));
                                    workPermitModel.setAcknowledge_by_2(c1.optString("fld_issuing_2_acknowldge"));
                                    workPermitModel.setSafe_closing_remark(c1.optString("fld_safe_closing_remark"));
                                    workPermitModel.setFld_permit_required(c1.optString("fld_permit_required"));
                                    workPermitModel.setAcknowledge_by_1(c1.optString("fld_issuing_1_acknowldge"));
                                    workPermitModel.setFld_permit_requisted_by_user_name(c1.optString("fld_permit_requisted_by_user_name"));

                                    workPermitModel.setFld_issuing_1_id(c1.optString("fld_issuing_1_id"));
                                    workPermitModel.setFld_issuing_2_id(c1.optString("fld_issuing_2_id"));
                                    workPermitModel.setFld_directio_location(c1.optString("fld_directio_location"));
                                    workPermitModel.setFld_direction_location_description(c1.optString("fld_direction_location_description"));

                                    workPermitModel.setIssuing_1_defl_time(c1.optString("fld_issuing_1_defl_time"));
                                    workPermitModel.setFld_issuing_5_approval_time(c1.optString("fld_issuing_5_approval_time"));
                                    workPermitModel.setName_of_the_radiography(c1.optString("fld_name_of_the_radiography"));
                                    workPermitModel.setFld_issuing_4_remark(c1.optString("fld_issuing_4_remark"));
                                    workPermitModel.setFld_issuing_4_approval_time(c1.optString("fld_issuing_4_approval_time"));
                                    String issuing5Approvalstr=c1.optString("fld_approvar5_status");
                                    // An empty approver 5 status defaults to "0".
                                    if(issuing5Approvalstr.isEmpty())
                                    {
                                        issuing5Approvalstr="0";
                                    }
                                    workPermitModel.setFld_approvar5_status(issuing5Approvalstr);

                                    workPermitModel.setLocation(c1.optString("fld_location"));
                                    workPermitModel.setPermit_type(c1.optString("fld_permit_type"));
                                    workPermitModel.setApprovaral_status_by_2(c1.optString("fld_approvar2_status"));
                                    workPermitModel.setEhs_work_permit_db_id(c1.optString("fld_ehs_work_permit_id"));
                                    workPermitModel.setFld_permit_id(c1.optString("fld_permit_id"));

                                    workPermitModel.setFld_other_location(c1.optString("fld_other_location"));
                                    workPermitModel.setFld_shift(c1.optString("fld_shift"));
                                    workPermitModel.setFld_is_highlight(c1.optString("fld_is_highlight"));
                                    workPermitModel.setFld_floor_id(c1.optString("fld_floor_id"));
                                    workPermitModel.setFld_floor_name(c1.optString("fld_floor_name"));

                                    workPermitModel.setFld_permit_requisted_by_name(c1.optString("fld_permit_requisted_by_name"));
                                    workPermitModel.setFld_issuing_4_acknowldge(c1.optString("fld_issuing_4_acknowldge"));
                                    workPermitModel.setIssuing_2_defl_time(c1.optString("fld_issuing_2_defl_time"));
                                    workPermitModel.setDefl_closing_time(c1.optString("fld_defl_closing_time"));
                                   workPermitModel.setApproval_time_by_2(c1.optString("fld_issuing_2_approval_time"));
                                    workPermitModel.setFld_work_permit_code(c1.optString("fld_work_permit_code"));
                                    workPermitModel.setAgency_contractor(c1.optString("fld_agency_contractor"));                        workPermitModel.setFld_issuing_5_acknowldge(c1.optString("fld_issuing_5_acknowldge"));
                                    workPermitModel.setName_of_blaster(c1.optString("fld_name_of_blaster"));
                                    String crreatedDate = c1.optString("fld_created_date");
                                    Date d = null;
                                    // A date that cannot be parsed is only logged. The permit date
                                    // is then left unset on the model, and the rest of the row is
                                    // still loaded.
                                    try {
                                        // The server time text is parsed with the seconds format
                                        // and shown again in dateFormat3. Both formats come from
                                        // Constants.
                                        d = Constants.secondsDateFormat.parse(crreatedDate);
                                        String new_date =Constants.dateFormat3.format(d);
workPermitModel.setFld_workpermitdate(new_date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    ArrayList<WorkPermitChildModel>descriptionModelArrayList=new ArrayList<>();
                                    ArrayList<WorkPermitChildModel> arrayList=new ArrayList<>();
                                    ArrayList<WorkPermitGrpModel>workPermitGrpModelArrayList=new ArrayList<>();
                                    // Both values are placeholders that only matter before the
                                    // first part B row is read. A real group id that equals "-1"
                                    // would be merged into the first group by mistake.
                                    String heading = "a";
                                    String header_id="-1";

                                    // Part B rows are optional. Without them, the permit gets
                                    // empty group and description lists instead of null.
                                    JSONArray staffAttendanceDetailsArray = c1.optJSONArray("partBArray");
                                    if (staffAttendanceDetailsArray != null) {

                                        // part B items are grouped by heading; a new group starts whenever the group id changes
                                        for (int j1 = 0; j1 < staffAttendanceDetailsArray.length(); j1++) {
                                            JSONObject subObject = staffAttendanceDetailsArray.getJSONObject(j1);
                                            String fld_desc_remark = subObject.optString("fld_desc_remark");
                                            String answer = subObject.optString("fld_desc_status");
                                            String tableId = subObject.optString("tbl_permit_grp_id");
                                            String headerName = subObject.optString("fld_heading_name");
                                            String description = subObject.optString("fld_permit_desc");
                                            String partBId = subObject.optString("fld_permit_desc_id");
                                            String fld_ehs_work_permit_pb_id = subObject.optString("fld_ehs_work_permit_pb_id");
                                            String number="";
                                            String fld_option="";
                                            String fld_text="";
                                            // A missing key leaves the value as "". For a key that
                                            // is present, optString turns a JSON null into the
                                            // text "null".
                                            if(subObject.has("fld_number"))
                                            {
                                                number=subObject.optString("fld_number");
                                            }
                                            if(subObject.has("fld_option"))
                                            {
                                                fld_option=subObject.optString("fld_option");
                                            }
                                            // An explicit JSON null is skipped, so fld_text stays
                                            // "". Without this check optString would return the
                                            // text "null".
                                            if(subObject.has("fld_text") && !subObject.isNull("fld_text"))
                                            {
                                                fld_text=subObject.optString("fld_text");

                                            }

                                            WorkPermitChildModel model = new WorkPermitChildModel();
                                            model.setHeader_name(headerName);
                                            model.setAnswer(answer);
                                            model.setHeader_id(tableId);
                                            model.setDesciption(description);
                                            // A number is kept only for the "Number" and "Perc"
                                            // options, and free text only for "Edittext". For any
                                            // other option both stay at the model defaults, even
                                            // if the row carries them.
                                            if(fld_option.equalsIgnoreCase("Number") || fld_option.equalsIgnoreCase("Perc"))
                                            {
                                              model.setNumber(number);
                                            }
                                            else if(fld_option.equalsIgnoreCase("Edittext"))
                                            {

                                                model.setText(fld_text);
                                            }


                                            model.setFld_option(fld_option);
                                            model.setId(partBId);
                                            model.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);
                                            model.setRemarks(fld_desc_remark);
                                            // Every part B row goes into this flat list, whatever
                                            // its group. The grouped lists below hold separate
                                            // copies of the same row, built from the same fields.
                                            descriptionModelArrayList.add(model);
                                            // Rows that share the group id of the previous row are
                                            // appended to the open group. The grouping relies on
                                            // the server sending part B rows ordered by group id.
                                            // If one id shows up in two separate runs, it produces
                                            // two separate groups with the same id.
                                            if(header_id.equalsIgnoreCase(tableId))
                                            {
                                                WorkPermitChildModel secondModel = new WorkPermitChildModel();
                                                secondModel.setHeader_name(headerName);
                                                secondModel.setAnswer(answer);
                                                secondModel.setId(partBId);
                                                if(fld_option.equalsIgnoreCase("Number") || fld_option.equalsIgnoreCase("Perc"))
                                                {
                                                    secondModel.setNumber(number);
                                                }
                                                else if(fld_option.equalsIgnoreCase("Edittext"))
                                                {
                                                    secondModel.setText(fld_text);
                                                }
                                                secondModel.setFld_option(fld_option);
                                                secondModel.setHeader_id(tableId);
                                                secondModel.setDesciption(description);
                                                secondModel.setRemarks(fld_desc_remark);
                                                secondModel.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);
                                                // The state maps the answer to 0 for yes, 1 for no
                                                // and 2 for n/a. The comparison ignores case and
                                                // uses the localized strings. An answer matching
                                                // none of them leaves the model's default state.
                                                if (answer.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                                    secondModel.setState(0);

                                                } else if (answer.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                                    secondModel.setState(1);

                                                } else if (answer.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                                    secondModel.setState(2);

                                                }
                                                arrayList.add(secondModel);


                                            }
                                            else
                                            {
                                                {

                                                    // A change of group id closes the open group and
                                                    // starts a new one. The size check stops an empty
                                                    // group being emitted on the first row, when
                                                    // header_id is still the "-1" sentinel and the list
                                                    // is empty.
                                                    if (arrayList.size() > 0) {
                                                        WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                                        workPermitGrpModel.setHeading(heading);
                                                        workPermitGrpModel.setId(header_id);
                                                        workPermitGrpModel.setArrayList(arrayList);
                                                        workPermitGrpModelArrayList.add(workPermitGrpModel);
                                                        // A fresh list is needed here, because the closed
                                                        // group keeps a reference to the old one. Clearing
                                                        // it instead would empty that group too.
                                                        arrayList = new ArrayList<>();

                                                    }

                                                    WorkPermitChildModel firstModel = new WorkPermitChildModel();
                                                    firstModel.setHeader_name(headerName);
                                                    firstModel.setHeader_id(tableId);
                                                    firstModel.setId(partBId);
                                                    if(fld_option.equalsIgnoreCase("Number") || fld_option.equalsIgnoreCase("Perc"))
                                                    {
                                                        firstModel.setNumber(number);
                                                    }
                                                    else if(fld_option.equalsIgnoreCase("Edittext"))
                                                    {
                                                        firstModel.setText(fld_text);
                                                    }
                                                    firstModel.setFld_option(fld_option);
                                                    firstModel.setAnswer(answer);
                                                    firstModel.setDesciption(description);
                                                    firstModel.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);

                                                    // This uses the same answer-to-state mapping as the
                                                    // grouped copy above, so the two branches must stay
                                                    // in step.
                                                    if (answer.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                                        firstModel.setState(0);

                                                    } else if (answer.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                                        firstModel.setState(1);

                                                    } else if (answer.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                                        firstModel.setState(2);

                                                    }
                                                    firstModel.setRemarks(fld_desc_remark);
                                                    arrayList.add(firstModel);
                                                    heading=headerName;
                                                    header_id=tableId;

                                                }
                                            }

                                        }
                                        // The last group is never closed inside the loop, so it is
                                        // added here. If partBArray is present but empty, this
                                        // still adds one group with heading "a", id "-1" and no
                                        // children.
                                        WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                        workPermitGrpModel.setHeading(heading);
                                        workPermitGrpModel.setId(header_id);
                                        workPermitGrpModel.setArrayList(arrayList);
                                        workPermitGrpModelArrayList.add(workPermitGrpModel);


                                    }

                                    workPermitModel.setWorkPermitGrpModelArrayList(workPermitGrpModelArrayList);
                                    workPermitModel.setDescriptionModelArrayList(descriptionModelArrayList);

                                    workPermitModel.setApproval_status_1(c1.optString("fld_approvar1_status"));
                                   // arrImage is a field that gets reassigned before each approver
                                   // set. Each setter keeps its own list, so the new list keeps
                                   // the next set of images from leaking into the last one.
                                   arrImage =new ArrayList<>();
                                    JSONArray creatorJsonArray=c1.optJSONArray("createrImage");

                                    // optJSONArray gives null when the key is missing or is not an
                                    // array, and then the image list stays empty.
                                    if(creatorJsonArray!=null)
                                    {
                                        for(int i=0;i<creatorJsonArray.length();i++)
                                        {
                                            // Each image name is made into a full URL by prefixing
                                            // the image base URL and the work permit folder. For
                                            // example, "a.jpg" becomes IMG_BASE_URL +
                                            // "EHS/workpermit/a.jpg".
                                            String fld_url= Constants.IMG_BASE_URL+"EHS/workpermit/"+creatorJsonArray.get(i).toString();
                                            Log.e(TAG,fld_url+" ");
                                            arrImage.add(fld_url);
                                        }
                                    }

                                   workPermitModel.setCreatorimages(arrImage);
                                    arrImage =new ArrayList<>();
                                   // The approver 1 to 5 image lists are built the same way as the
                                   // creator list, each into its own new list.
                                   JSONArray approver1ArrayList=c1.optJSONArray("approvar1Image");
                                    if(approver1ArrayList!=null)
                                    {
                                        for(int i=0;i<approver1ArrayList.length();i++)
                                        {
                                            String fld_urlapprover1= Constants.IMG_BASE_URL+"EHS/workpermit/"+approver1ArrayList.get(i).toString();
                                            Log.e(TAG,fld_urlapprover1+" ");
                                            arrImage.add(fld_urlapprover1);
                                        }
                                    }
                                        workPermitModel.setApprover1images(arrImage);
                                   arrImage =new ArrayList<>();

                                    JSONArray approver2ArrayList=c1.optJSONArray("approvar2Image");
                                    if(approver2ArrayList!=null)
                                    {
                                        for(int i=0;i<approver2ArrayList.length();i++)
                                        {
                                            String fld_urlapprover2= Constants.IMG_BASE_URL+"EHS/workpermit/"+approver2ArrayList.get(i).toString();
                                            Log.e(TAG,fld_urlapprover2+" ");
                                            arrImage.add(fld_urlapprover2);
                                        }
                                    }

                                       workPermitModel.setApprover2images(arrImage);
                                    arrImage =new ArrayList<>();

                                    JSONArray approver3ArrayList=c1.optJSONArray("approvar3Image");
                                    if(approver3ArrayList!=null)
                                    {
                                        for(int i=0;i<approver3ArrayList.length();i++)
                                        {
                                            String fld_urlapprover3= Constants.IMG_BASE_URL+"EHS/workpermit/"+approver3ArrayList.get(i).toString();
                                            Log.e(TAG,fld_urlapprover3+" ");
                                            arrImage.add(fld_urlapprover3);
                                        }
                                    }

                                       workPermitModel.setApprover3images(arrImage);
                                  arrImage =new ArrayList<>();

                                    JSONArray approver4ArrayList=c1.optJSONArray("approvar4Image");
                                    if(approver4ArrayList!=null)
                                    {
                                        for(int i=0;i<approver4ArrayList.length();i++)
                                        {
                                            String fld_urlapprover4= Constants.IMG_BASE_URL+"EHS/workpermit/"+approver4ArrayList.get(i).toString();
                                            Log.e(TAG,fld_urlapprover4+" ");
                                            arrImage.add(fld_urlapprover4);
                                        }
                                    }
                                      workPermitModel.setApprover4images(arrImage);
                                   arrImage =new ArrayList<>();

                                    JSONArray approver5ArrayList=c1.optJSONArray("approvar5Image");
                                    if(approver5ArrayList!=null)
                                    {
                                        for(int i=0;i<approver5ArrayList.length();i++)
                                        {
                                            String fld_urlapprover5= Constants.IMG_BASE_URL+"EHS/workpermit/"+approver5ArrayList.get(i).toString();
                                            Log.e(TAG,fld_urlapprover5+" ");
                                            arrImage.add(fld_urlapprover5);
                                        }
                                    }

                                        workPermitModel.setApprover5images(arrImage);



                                    workPermitModel.setPermit_closeed_by(c1.optString("fld_permit_closeed_by"));
                                    workPermitModel.setProgram_name(c1.optString("fld_program_name"));
                                    workPermitModel.setClosed_acknowldge(c1.optString("fld_closed_acknowldge"));
                                    workPermitModel.setDate_time(c1.optString("fld_date_time"));
                                    workPermitModel.setFrom_time(c1.optString("fld_from_time"));
                                    workPermitModel.setDescription(c1.optString("fld_description"));
                                    workPermitModel.setApproval_1_time(c1.optString("fld_issuing_1_approval_time"));
                                    workPermitModel.setNo_of_workers(c1.optString("fld_no_of_workers"));
                                    workPermitModel.setTo_time(c1.optString("fld_to_time"));



                                    workPermitModelArrayList.add(workPermitModel);
                                    Log.e(TAG,"size="+workPermitModelArrayList.size());
                                }

                                // A new adapter is set after all rows are parsed. An empty list
                                // still replaces the old adapter, so the recycler ends up blank.
                                workPermitAdapter = new WorkPermitAdapter(NotificationReceivedActivity.this, workPermitModelArrayList,onClickListenerforWorkPermit);
                                activityRecycler.setAdapter(workPermitAdapter);

                                // The loading dialog is dismissed on every path: success, a
                                // non-success status, a parse exception and a network error.
                                dismissDialog.dismissProgressDialog(loadingDialog);

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                final Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.show();
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // The request waits up to 180000 ms, which is three minutes. It uses Volley's default
        // retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Each call creates a new request queue instead of sharing one.
        RequestQueue rQueue = Volley.newRequestQueue(NotificationReceivedActivity.this);
        rQueue.add(stringRequest);
        // The cache is cleared right after the request is queued, so an earlier cached response is
        // not reused for this request.
        rQueue.getCache().clear();
    }

}
