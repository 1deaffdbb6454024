/*
 * Runs a daily safety report form that either starts from the category master list or edits a
 * report passed in. It computes the man-hour total and the toolbox-talk percentage from the typed
 * figures and posts the report to the createEditDsr endpoint. onCreate reads the project, user and
 * mode from the intent extras, then initialize binds the views and setData picks the load path.
 * Loading is a chain of Volley requests: getMaster, or the edit path, feeds getDataFilled, which
 * fills the workers count and totals and then calls getbuData for the manager names. The draft
 * button posts unchecked and reloads the saved rows through getdata; the submit button validates,
 * posts, opens the next screen and finishes.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DailySafetyReportHomeActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, whose drawer layout, title text, draft icon, loading dialog, snackbar,
 * base URL and session objects are used throughout without being declared here.
 */
public class DailySafetyReportActivity extends BaseActivity implements DroidListener{
    Context context;
    RecyclerView dsrRecyclerview;
    DSRCreateAdapter dsrCreateAdapter;
    /**
     * The TextViews are filled only by code; the three EditTexts are the user's inputs, and their
     * text watchers keep the total and percentage views up to date.
     */
    TextView tv_date,tv_project_name,tv_bu_name,tv_pnm_name,tv_manpower_of_workers_at_site,tv_per_of_tbt_participation,tv_total_safe_man_hours;
    EditText et_tool_box_talk_attendees,et_extended_man_hours,et_manpower_of_staffs;
    /**
     * Replaced with a fresh list at the start of each load; the adapter built from it supplies the
     * rows that both post methods send.
     */
    List<DsrModel> dsrModelList;
    Button submit_btn;
    /**
     * The report passed in the "data" extra. It stays null on the create path, while the edit path
     * reads its id, figures and rows.
     */
    DsrModel dsrModel = null;
    private String TAG = getClass().getSimpleName();
    /**
     * tranId starts at "0" and is replaced by the edited report's id or by the id returned after a
     * draft save. status is rewritten by setData and by both buttons before each post.
     * manpower_of_staff holds the staff count as text, "0" when the field is blank.
     */
    String manpower_of_staff="0",projectId="",androidUrl="",tranId = "0",status="0",create_or_edit = "",from_notifi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.activity_daily_sales_report2, null, false);
        // Inflated without a parent, then added at index 0 of the base drawer layout, ahead of its
        // existing children.
        mDrawerLayout.addView(view, 0);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            from_notifi = bundle.getString("fromNotification");
            // Keeps the inherited base URL unless the extras carry another one.
            BASE_URL = bundle.getString("BASE_URL",BASE_URL);
            create_or_edit = bundle.getString(Constants.create_or_edit_status);
            // Projects, Users, Permission and the project list arrive as Serializable extras and
            // go into inherited fields that later requests and the outgoing bundle use.
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            if (bundle.getSerializable("data") != null){
                dsrModel = (DsrModel) bundle.getSerializable("data");
            }
            projectList = (ArrayList) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            // Only a "fromNotification" value of "yes" (any case) takes the project id and return
            // URL from the extras; a missing or other value uses the serialized project's id. With
            // no extras at all, projectId stays empty.
            if (bundle.getString("fromNotification")!= null) {
                if (from_notifi.equalsIgnoreCase("yes"))
                {
                    projectId = bundle.getString("projectId");
                    androidUrl = bundle.getString("androidUrl");
                }
                else {
                    projectId = projects.projectId;
                }
            }
            else {
                projectId = projects.projectId;
            }
        }
        tittleText.setText("Daily Safety Report");
        // Shows the base layout's draft icon, which is wired to sendDraftData below.
        iv_draft.setVisibility(View.VISIBLE);
        // Must follow the extras, because it reads projects and create_or_edit and starts the
        // first request.
        initialize();

        // Recomputes total safe man hours as staff × 8 + extended hours + workers × 8 on each
        // change of extended hours. Example: 5 staff, 4 extended hours and 12 workers give 40 + 4
        // + 96 = 140.
        et_extended_man_hours.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A blank staff field is stored as "0" in the shared manpower_of_staff field
                // before the sum.
                manpower_of_staff = et_manpower_of_staffs.getText().toString();
                if (et_manpower_of_staffs.getText().toString()==null || et_manpower_of_staffs.getText().toString().trim().isEmpty())
                {
                    manpower_of_staff = "0";
                }
                // Clearing the extended field does not recompute, so the last total stays on
                // screen.
                if (s.toString()!= null && !s.toString().trim().isEmpty()){
                    // Exactly "0" skips parsing; any other text is parsed as an int.
                    int extended_man_hours = (!s.toString().equalsIgnoreCase("0"))?Integer.valueOf(s.toString()):(0);
                    // The workers count is parsed from the TextView that getDataFilled fills, so
                    // that view must already hold a number.
                    int total = ((Integer.valueOf(manpower_of_staff)*8)+extended_man_hours)+(Integer.valueOf(tv_manpower_of_workers_at_site.getText().toString())*8);
                    tv_total_safe_man_hours.setText(String.valueOf(total));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same total as above, recomputed when the staff count changes. A blank extended field
        // counts as zero, and a blank staff field leaves the total as it was.
        et_manpower_of_staffs.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int extended_man_hours = (et_extended_man_hours.getText().toString()!= null && !et_extended_man_hours.getText().toString().isEmpty())?Integer.valueOf(et_extended_man_hours.getText().toString()):(0);
                if (s.toString()!= null && !s.toString().trim().isEmpty()){
                    int total = (Integer.valueOf(s.toString())*8);
                    total = Integer.valueOf(extended_man_hours)+total+(Integer.valueOf(tv_manpower_of_workers_at_site.getText().toString())*8);
                    tv_total_safe_man_hours.setText(String.valueOf(total));
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Recomputes the toolbox-talk percentage as attendees × 100 / (staff + workers) with
        // integer division. Example: 15 attendees, 5 staff and 12 workers give 1500 / 17 = 88.
        et_tool_box_talk_attendees.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // an empty staff field counts as zero
                String staff = et_manpower_of_staffs.getText().toString();
                int total_man_power = (staff.trim().isEmpty() ? 0 : Integer.valueOf(staff))+Integer.valueOf(tv_manpower_of_workers_at_site.getText().toString());
                Log.e(TAG,"total_man_power="+total_man_power+",s="+s.toString());
                // A zero head count or a blank attendees field leaves the shown percentage
                // unchanged, which also keeps the division from running with a zero divisor.
                if (total_man_power != 0 && s.toString()!= null && !s.toString().trim().isEmpty()){
                    int per = (Integer.valueOf(s.toString())*100)/total_man_power;
                    tv_per_of_tbt_participation.setText(String.valueOf(per));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Submit always posts with status "0", whatever setData chose, after the checks in
        // button_click.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "0";
                button_click();
            }
        });

        iv_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Draft posts with status "32" and skips every check. The same field is tested
                // again when the reply arrives to choose the reload path.
                status = "32";
                sendDraftData();
            }
        });

    }

    /**
     * Reloads the saved report's rows after a draft save. It fetches the report list for the
     * project and employee filtered by tran1Id, flattens every report's tran2List into one row
     * list, rebuilds the adapter, then calls getDataFilled with data_submit.
     */
    private void getdata(final boolean data_submit) {
        // The adapter keeps its own reference, so replacing this field later in getDataFilled does
        // not empty the rows on screen.
        dsrModelList = new ArrayList<>();

        // Asks for up to 20 reports from offset 0 with status values 0,1,2,4,32, no month, year or
        // date range, narrowed to the current tranId.
        final String URL = BASE_URL+"getDsrList?pId="+projects.getProjectId()+"&empId="+users.getEmployee_id()+"&status=0,1,2,4,32"+"&month=&year=&offset=0&limit=20"+"&tran1Id="+tranId+"&fromDate=&toDate=";

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObj = new JSONObject(response);
                    String res = jsonObj.getString("respCode");
                    if(res.equalsIgnoreCase("200")){

                        // Every report in data adds its rows, in order, to the single list shown.
                        JSONArray dataArr = jsonObj.getJSONArray("data");
                        for (int i =0; i<dataArr.length(); i++) {

                            JSONObject dataObj = dataArr.getJSONObject(i);

                            List<DsrModel> bList = new ArrayList<>();
                            JSONArray listArr = null;
                            listArr = dataObj.optJSONArray("tran2List");
                            for (int k =0; k<listArr.length(); k++) {
                                JSONObject dataObj2 = listArr.getJSONObject(k);
                                String fld_remarks = dataObj2.optString("fld_remarks");
                                String fld_ehs_dsr_option_master_id = dataObj2.optString("fld_ehs_dsr_option_master_id");
                                String fld_na_yes_no = dataObj2.optString("fld_na_yes_no");
                                String fld_dsr_cat_ans = dataObj2.optString("fld_dsr_cat_ans");
                                String fld_view_to_role = dataObj2.optString("fld_view_to_role");
                                String fld_radio_yes_no = dataObj2.optString("fld_radio_yes_no");
                                String fld_dsr_cat_id = dataObj2.optString("fld_dsr_cat_id");
                                String fld_ehs_dsr_tran_2_id = dataObj2.optString("fld_ehs_dsr_tran_2_id");
                                String fld_dsr_cat_desc = dataObj2.optString("fld_dsr_cat_desc");

                                // Each answer becomes a DsrModel; the option master id is stored
                                // as the input type flag that the post methods compare with "2".
                                DsrModel dsrModel = new DsrModel();
                                dsrModel.setView_to_role(fld_view_to_role);
                                dsrModel.setInput_type_flag(fld_ehs_dsr_option_master_id);
                                dsrModel.setRemarks(fld_remarks);

                                // The N/A box is ticked only for the value "1".
                                if(fld_na_yes_no.equalsIgnoreCase("1")){
                                    dsrModel.setSelected(true);
                                }else {
                                    dsrModel.setSelected(false);
                                }
                                dsrModel.setValue(fld_dsr_cat_ans);
                                dsrModel.setTranId(fld_ehs_dsr_tran_2_id);
                                dsrModel.setDesc_id(fld_dsr_cat_id);
                                dsrModel.setDesciption(fld_dsr_cat_desc);
                                dsrModel.setAnswer(fld_radio_yes_no);
                                // State 0 marks an answer equal to the app's yes string, ignoring
                                // case. Anything else, a blank answer included, gets state 1.
                                if (fld_radio_yes_no.equalsIgnoreCase(getResources().getString(R.string.yes)))
                                {
                                    dsrModel.setState(0);
                                }
                                else {
                                    dsrModel.setState(1);
                                }
                                bList.add(dsrModel);

                                dsrModelList.add(dsrModel);
                            }

                        }

                        // An empty result keeps whatever adapter is already shown.
                        if(dsrModelList.size() > 0){
                            dsrCreateAdapter = new DSRCreateAdapter(context,dsrModelList);
                            dsrRecyclerview.setAdapter(dsrCreateAdapter);
                        }

                        // When data_submit is true, getDataFilled does not refill the inputs from
                        // dsrModel and does not call getbuData.
                        getDataFilled(data_submit);
                    } else {
                        // Any respCode other than "200" ends the chain here and closes the loading
                        // dialog.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        final Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(DailySafetyReportActivity.this, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(DailySafetyReportActivity.this, R.color.textWhite));
                        snackbar.show();
                    }
                }catch (Exception e){
                    // Parse errors, such as a missing respCode or data key, close the dialog and
                    // end the chain without calling getDataFilled.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    final Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(DailySafetyReportActivity.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(DailySafetyReportActivity.this, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures also end the chain, with no retries beyond the policy
                // set below.
                dismissDialog.dismissProgressDialog(loadingDialog);
                final Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(DailySafetyReportActivity.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError",error.toString());
            }
        });
        // A 180 000 ms (three-minute) timeout with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call builds a new request queue, and its cache is cleared right after the request
        // is queued.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Posts the report as a draft with no validation. Each row goes out as a JSON object, and the
     * six on-screen figures go with them as form parameters to createEditDsr. On a 200 reply with
     * status "32" it stores the returned lastId as tranId and reloads through getdata(true); other
     * replies show a message and keep the form open.
     */
    private void sendDraftData() {
        // The figures are captured as text at click time, so blank fields are sent as empty
        // strings.
        final String worker_at_site =  tv_manpower_of_workers_at_site.getText().toString();
        final String manpower_of_staff =  et_manpower_of_staffs.getText().toString();
        final String extended_man_hour =  et_extended_man_hours.getText().toString();
        final String total_box_attendees =  et_tool_box_talk_attendees.getText().toString();
        final String total_safe_man_hours =  tv_total_safe_man_hours.getText().toString();
        final String per_of_tbt_participation =  tv_per_of_tbt_participation.getText().toString();
        // dsrCreateAdapter is only assigned after a list loads. Pressing draft before that does
        // nothing.
        if (dsrCreateAdapter == null) {
            return;
        }
        List<DsrModel> arrayListData = dsrCreateAdapter.getArrayListData();
        JSONArray masterJsonArray = new JSONArray();

        for (DsrModel body: arrayListData)
        {
            String dsrCatId="",dsrAns="",naCheck="",radioCheck="",remarks="",tran2Id="";
            dsrCatId = body.getDesc_id();
            tran2Id = body.getTranId();
            // Rows whose input type flag is "2" send only the yes/no answer in radioCheck. All
            // other rows send the typed value in dsrAns and the N/A box as "1" or "0". Remarks are
            // sent for both kinds.
            if (body.getInput_type_flag().equalsIgnoreCase("2"))
            {
                dsrAns = "";
                naCheck = "";
                radioCheck = body.getAnswer();
                remarks = body.getRemarks();
            }
            else {
                dsrAns = body.getValue();
                if (body.isSelected())
                {
                    naCheck = "1";
                }
                else {
                    naCheck = "0";
                }
                radioCheck = "";
                remarks = body.getRemarks();
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tran2Id",tran2Id);
                jsonObject.put("dsrCatId",dsrCatId);
                jsonObject.put("dsrAns",dsrAns);
                jsonObject.put("naCheck",naCheck);
                jsonObject.put("radioCheck",radioCheck);
                jsonObject.put("remarks",remarks);
                // If any put throws, that row is left out of the array and the remaining rows are
                // still sent.
                masterJsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // DailySafetyReportActivity2 keeps the report on the device instead when it is offline
        if (savedOffline()) {
            return;
        }
        final String CREATE_URL = BASE_URL+"createEditDsr";
        // Shown only once a request is about to go out; every reply path below closes it.
        loadingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e(TAG,"resP_code="+response);
                    System.out.println(CREATE_URL);
                    // Closed as soon as any reply arrives, before parsing.
                    loadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    String res = jsonObject.getString("respCode");
                    if(res.equalsIgnoreCase("200")){

                        // With status "32" the returned lastId becomes tranId, so the next post
                        // carries it as tran1Id and getdata filters the reload on it.
                        if (status.equalsIgnoreCase("32"))
                        {
                            tranId = jsonObject.getString("lastId");
                            getdata(true);
                        }
                        else {
                            // With a "fromNotification" extra this opens the notification screen
                            // with the project id and return URL. Otherwise it goes back to the
                            // report home screen, reusing an existing instance and clearing the
                            // activities above it.
                            Intent RedirectAfterLogin = null;
                            Bundle extras = getIntent().getExtras();
                            Bundle bundle = new Bundle();
                            if (extras != null) {
                                if (extras.getString("fromNotification") != null) {
                                    RedirectAfterLogin = new Intent(DailySafetyReportActivity.this, NotificationReceivedActivity.class);
                                    bundle.putString("projectId", projectId);
                                    bundle.putString("androidUrl", androidUrl);
                                } else {
                                    RedirectAfterLogin = new Intent(DailySafetyReportActivity.this, DailySafetyReportHomeActivity.class);
                                    RedirectAfterLogin.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // Passes on the session objects and base URL, so the next screen has
                            // the same project, user, permissions and server.
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            RedirectAfterLogin.putExtras(bundle);
                            startActivity(RedirectAfterLogin);

                            // Removes this form from the back stack once the report is saved.
                            finish();
                        }
                        Toast.makeText(DailySafetyReportActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // A reply other than "200" leaves the form and its values in place for
                        // another try.
                        snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                        // Context.getColor(int) exists from API 23, so older devices show the
                        // snackbar in its default colour.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }catch (Exception e){
                    // Unparsable replies, a missing respCode included, only show a message.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError",error.toString());
                snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }){
            // Volley calls getParams when it builds the body. tranId and status are read at that
            // moment, while the figures and rows were fixed when the button was pressed.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("tran1Id", tranId);
                params.put("status", status);
                params.put("programId", projectId);
                params.put("safeManHour", total_safe_man_hours);
                params.put("extendedManHour", extended_man_hour);
                params.put("toolBoxAttendees", total_box_attendees);
                params.put("percOfTbtParticipation", per_of_tbt_participation);
                params.put("workersAtSite", worker_at_site);
                params.put("manpowerOfStaffs", manpower_of_staff);
                params.put("createdBy", users.getEmployee_id());
                // All rows travel as one form parameter holding the JSON array text.
                params.put("tran2List", masterJsonArray.toString());
                System.out.println("Update PARAMS:::::::"+params.toString());
                return params;
            }
        };
        // Zero retries: a post that times out after 180 seconds is not sent again by Volley.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue;
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Validates, then submits the report. The three typed figures are checked in order and only
     * the first blank one is reported; then each row must have an answer. Only when every check
     * passes does the post go out, with the draft's parameters plus isInternetAvailable "1". A 200
     * reply always leads to the next screen.
     */
    private void button_click() {
        final String worker_at_site =  tv_manpower_of_workers_at_site.getText().toString();
        final String manpower_of_staff =  et_manpower_of_staffs.getText().toString();
        final String extended_man_hour =  et_extended_man_hours.getText().toString();
        final String total_box_attendees =  et_tool_box_talk_attendees.getText().toString();
        final String total_safe_man_hours =  tv_total_safe_man_hours.getText().toString();
        final String per_of_tbt_participation =  tv_per_of_tbt_participation.getText().toString();
        // With no rows loaded there is nothing to check or send, so the click is ignored.
        if (dsrCreateAdapter == null) {
            return;
        }
        List<DsrModel> arrayListData = dsrCreateAdapter.getArrayListData();
        JSONArray masterJsonArray = new JSONArray();
        int check = 1;
        // Staff and extended hours are trimmed before the blank test; attendees are tested without
        // trimming.
        if (manpower_of_staff == null || manpower_of_staff.trim().isEmpty())
        {
            Snackbar snackbar = Snackbar.make(baseLayout, "Manpower of staff cannot be blank", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(DailySafetyReportActivity.this, R.color.NotStarted));
            snackbar.show();
            check = 0;
        }
        else if (extended_man_hour == null || extended_man_hour.trim().isEmpty())
        {
            Snackbar snackbar = Snackbar.make(baseLayout, "Extended Man hours cannot be blank", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(DailySafetyReportActivity.this, R.color.NotStarted));
            snackbar.show();
            check = 0;
        }
        else if (total_box_attendees==null || total_box_attendees.isEmpty())
        {
            Snackbar snackbar = Snackbar.make(baseLayout, "Tool Box Talk Attendees cannot be blank", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(DailySafetyReportActivity.this, R.color.NotStarted));
            snackbar.show();
            check = 0;
        }
        // A failed figure check returns before any row is looked at.
        if (check == 0)
        {
            return;
        }
        else {
            for (DsrModel body: arrayListData)
            {
                String dsrCatId="",dsrAns="",naCheck="",radioCheck="",remarks="",tran2Id="";
                dsrCatId = body.getDesc_id();
                tran2Id = body.getTranId();
                if (body.getInput_type_flag().equalsIgnoreCase("2"))
                {
                    dsrAns = "";
                    naCheck = "";
                    radioCheck = body.getAnswer();
                    remarks = body.getRemarks();
                }
                else {
                    dsrAns = body.getValue();
                    if (body.isSelected())
                    {
                        naCheck = "1";
                    }
                    else {
                        naCheck = "0";
                    }
                    radioCheck = "";
                    remarks = body.getRemarks();
                }

                // A yes/no row fails without an answer. Any other row fails on a blank value
                // unless its N/A box is ticked. Example: a value row with N/A ticked and nothing
                // typed passes with naCheck "1".
                if (body.getInput_type_flag().equalsIgnoreCase("2") && (body.getAnswer()== null || body.getAnswer().trim().isEmpty()))
                {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Please Select Yes/No for "+body.getDesciption(), Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(DailySafetyReportActivity.this, R.color.NotStarted));
                    snackbar.show();
                    check = 0;
                    // The loop stops at the first failing row and names its description. Rows
                    // already put in the array are dropped by the return below.
                    break;
                }
                else if (!body.getInput_type_flag().equalsIgnoreCase("2")&& naCheck.equalsIgnoreCase("0") && (body.getValue() == null || body.getValue().trim().isEmpty()))
                {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Value cannot be blank for "+body.getDesciption(), Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(DailySafetyReportActivity.this, R.color.NotStarted));
                    snackbar.show();
                    check = 0;
                    break;
                }
                else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("tran2Id",tran2Id);
                        jsonObject.put("dsrCatId",dsrCatId);
                        jsonObject.put("dsrAns",dsrAns);
                        jsonObject.put("naCheck",naCheck);
                        jsonObject.put("radioCheck",radioCheck);
                        jsonObject.put("remarks",remarks);
                        masterJsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (check == 0)
        {
            return;
        }
        else {
            // DailySafetyReportActivity2 keeps the report on the device instead when it is offline
            if (savedOffline()) {
                return;
            }
            final String CREATE_URL = BASE_URL+"createEditDsr";
            loadingDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.e(TAG,"resP_code="+response);
                        System.out.println(CREATE_URL);
                        loadingDialog.dismiss();
                        JSONObject jsonObject = new JSONObject(response);
                        String res = jsonObject.getString("respCode");
                        if(res.equalsIgnoreCase("200")){
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Intent RedirectAfterLogin = null;
                            Bundle extras = getIntent().getExtras();
                            Bundle bundle = new Bundle();
                            if (extras != null) {
                                if (extras.getString("fromNotification") != null) {
                                    RedirectAfterLogin = new Intent(DailySafetyReportActivity.this, NotificationReceivedActivity.class);
                                    bundle.putString("projectId", projectId);
                                    bundle.putString("androidUrl", androidUrl);
                                } else {
                                    RedirectAfterLogin = new Intent(DailySafetyReportActivity.this, DailySafetyReportHomeActivity.class);
                                    RedirectAfterLogin.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            RedirectAfterLogin.putExtras(bundle);
                            startActivity(RedirectAfterLogin);

                            finish();
                            Toast.makeText(DailySafetyReportActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    }catch (Exception e){
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        e.printStackTrace();
                    }
                }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError",error.toString());
                    snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }){
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tran1Id", tranId);
                    params.put("status", status);
                    // Only the submit post carries isInternetAvailable; the draft post omits it.
                    params.put("isInternetAvailable","1");
                    params.put("programId", projectId);
                    params.put("safeManHour", total_safe_man_hours);
                    params.put("extendedManHour", extended_man_hour);
                    params.put("toolBoxAttendees", total_box_attendees);
                    params.put("percOfTbtParticipation", per_of_tbt_participation);
                    params.put("workersAtSite", worker_at_site);
                    params.put("manpowerOfStaffs", manpower_of_staff);
                    params.put("createdBy", users.getEmployee_id());
                    params.put("tran2List", masterJsonArray.toString());
                    System.out.println("Update PARAMS:::::::"+params.toString());
                    return params;
                }
            };
            // Same three-minute timeout and single attempt as the draft post.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue requestQueue;
            requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);
            requestQueue.getCache().clear();
        }
    }

    /**
     * Sends nothing and answers false: this form always posts. DailySafetyReportActivity2 keeps the
     * report on the device when it is offline.
     */
    boolean savedOffline() {
        return false;
    }

    /**
     * Binds the views, shows the project name and today's date as dd-MM-yyyy, and gives the list a
     * vertical layout manager. It then starts loading through setData.
     */
    private void initialize() {
        tv_date = findViewById(R.id.tv_date);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_bu_name = findViewById(R.id.tv_bu_name);
        tv_pnm_name = findViewById(R.id.tv_pnm_name);
        // projects must already be set from the extras, since its name is read here.
        tv_project_name.setText(projects.getProjectname());
        tv_date.setText(Constants.getCurrentDateTime("dd-MM-yyyy"));

        tv_manpower_of_workers_at_site = findViewById(R.id.tv_manpower_of_workers_at_site);
        tv_per_of_tbt_participation = findViewById(R.id.tv_per_of_tbt_participation);
        tv_total_safe_man_hours = findViewById(R.id.tv_total_safe_man_hours);

        et_tool_box_talk_attendees = findViewById(R.id.et_tool_box_talk_attendees);

        submit_btn = findViewById(R.id.submit_btn);

        dsrModelList = new ArrayList<>();

        et_extended_man_hours = findViewById(R.id.et_extended_man_hours);
        et_manpower_of_staffs = findViewById(R.id.et_manpower_of_staffs);
        context = DailySafetyReportActivity.this;
        dsrRecyclerview = findViewById(R.id.dsr_recyclerView);
        dsrRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Called last because the requests it starts write into the views bound above.
        setData();

    }

    /**
     * Chooses the load path from create_or_edit. Only "create" (any case) loads the blank category
     * master; any other value is treated as an edit and reads from dsrModel, which must then be
     * non-null.
     */
    private void setData() {
        if (create_or_edit.equalsIgnoreCase("create"))
        {
            // Both buttons overwrite this status before they post.
            status = "0";
            getMaster();
        }
        else  {
            status = "2";
            // Posts from this form then carry the edited report's id as tran1Id.
            tranId = dsrModel.getEhs_dsr_tran_1_id();

            // Filled now and filled again by getDataFilled once the day's figures arrive.
            et_manpower_of_staffs.setText(dsrModel.getManpower_of_staffs());

            // No row request is made on this path; the adapter below uses the rows already stored
            // in dsrModel.
            getDataFilled(false);
            // With no stored rows no adapter is built, and both buttons return at their adapter
            // check.
            if (dsrModel.getDsrModelList() != null && dsrModel.getDsrModelList().size() > 0){
                dsrCreateAdapter = new DSRCreateAdapter(context,dsrModel.getDsrModelList());
                dsrRecyclerview.setAdapter(dsrCreateAdapter);
            }
        }


    }

    /**
     * Loads the category master list for a new report. Each entry becomes a DsrModel with tranId
     * "0", its option id as input type flag, and its category id and description. The adapter is
     * built from these rows. getDataFilled(false) runs afterwards whether parsing worked or not,
     * so the workers count and names still load.
     */
    public void getMaster() {
        // Shown here and closed by getbuData at the end of the chain, or by whichever step fails
        // first.
        loadingDialog.show();
        dsrModelList = new ArrayList<>();

        // viewToRole is sent empty.
        final String MASTER_URL = BASE_URL+"getDsrCatMasterList?viewToRole=";

        StringRequest stringRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("MASTER_URL:::::"+MASTER_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i<jsonArray.length(); i++)
                    {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        DsrModel dsrModel = new DsrModel();

                        // Every new row carries tranId "0", which goes out as tran2Id on the first
                        // post.
                        dsrModel.setTranId("0");

                        // Missing keys fall back to "0" for the flag and the role, and to empty
                        // text for the id and descriptions. A flag of "0" sends the row down the
                        // value path when posting.
                        dsrModel.setInput_type_flag(jsonObject1.optString("fld_ehs_dsr_option_master_id","0"));
                        dsrModel.setInput_type_flag_name(jsonObject1.optString("fld_ehs_dsr_option_master_desc",""));

                        dsrModel.setView_to_role(jsonObject1.optString("fld_view_to_role","0"));

                        dsrModel.setDesc_id(jsonObject1.optString("fld_dsr_cat_id",""));
                        dsrModel.setDesciption(jsonObject1.optString("fld_dsr_cat_desc",""));

                        dsrModelList.add(dsrModel);

                    }

                    if(dsrModelList.size() > 0){
                        dsrCreateAdapter = new DSRCreateAdapter(context,dsrModelList);
                        dsrRecyclerview.setAdapter(dsrCreateAdapter);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    final Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
                // Placed outside the try, so this step also runs after a parse error.
                getDataFilled(false);
            }
        },new Response.ErrorListener() {
            // A failed request ends the chain here: getDataFilled and getbuData are not called.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError",error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                final Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Fetches the project manager and business-unit head for projectId and shows each as name(user
     * name). As the last link of the load chain, it closes the loading dialog on success as well
     * as on failure.
     */
    public void getbuData() {

        dsrModelList = new ArrayList<>();


        final String MASTER_URL = BASE_URL+"getDsrEmployeeList?pId="+projectId;

        StringRequest stringRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("MASTER_URL:::::"+MASTER_URL);
                    JSONObject jsonObject = new JSONObject(response);

                    // Both pmData and buHeadData must be JSON objects. If either is missing, the
                    // whole reply goes to the error snackbar and neither name is shown.
                    JSONObject JsonArray_pmData = jsonObject.getJSONObject("pmData");
                    JSONObject JsonArray_buData = jsonObject.getJSONObject("buHeadData");

                    // Missing name fields come back as empty text, so the view can show just "()".
                    String f_bu_head_emp_name = JsonArray_buData.optString("fld_bu_head_emp_name","");
                    String f_bu_head_user_name = JsonArray_buData.optString("fld_bu_head_user_name","");

                    String f_pm_emp_name = JsonArray_pmData.optString("fld_project_manager_emp_name");
                    String f_pm_user_name = JsonArray_pmData.optString("fld_project_manager_user_name");

                    tv_bu_name.setText(f_bu_head_emp_name+"("+f_bu_head_user_name+")");
                    tv_pnm_name.setText(f_pm_emp_name+"("+f_pm_user_name+")");

                    dismissDialog.dismissProgressDialog(loadingDialog);

                } catch (Exception e){
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    final Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError",error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                final Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Fetches today's figures (date as yyyy-MM-dd) for the project and writes the workers-at-site
     * count. For an edit not yet saved as a draft, it fills staff, attendees and extended hours
     * from dsrModel and computes both totals. Otherwise it rebuilds only the total from the fields
     * on screen. With data_submitted false it then calls getbuData.
     */
    public void getDataFilled(final boolean data_submitted) {
        // Replacing the field does not touch an adapter already built from the old list.
        dsrModelList = new ArrayList<>();


        final String MASTER_URL = BASE_URL+"getDataFilled?pId="+projectId+"&date="+Constants.getCurrentDateTime("yyyy-MM-dd");

        StringRequest stringRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("MASTER_URL:::::"+MASTER_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Only the first element of data is read; an empty array throws and shows the
                    // error snackbar.
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);

                    String f_ehs_obs_open   = jsonObject1.optString("f_ehs_obs_open","0");
                    String f_ehs_nmc_reported   = jsonObject1.optString("f_ehs_nmc_reported","0");
                    String f_fac_nmc_reported   = jsonObject1.optString("f_fac_nmc_reported","0");
                    String f_rwc_nmc_reported   = jsonObject1.optString("f_rwc_nmc_reported","0");
                    String f_ehs_obs_closed   = jsonObject1.optString("f_ehs_obs_closed","0");
                    String f_man_power  = jsonObject1.optString("f_man_power","0");
                    // Written before the EditTexts below, because setText on them fires the text
                    // watchers, which parse this TextView as a number.
                    tv_manpower_of_workers_at_site.setText(f_man_power);
                    String f_ehs_obs_raised   = jsonObject1.optString("f_ehs_obs_raised","0");
                    String f_lwc_nmc_reported   = jsonObject1.optString("f_lwc_nmc_reported","0");

                    // Only an edit that has not just been saved as a draft refills the inputs from
                    // dsrModel; after a draft reload the typed values stay.
                    if (create_or_edit.equalsIgnoreCase("edit") && !data_submitted)
                    {
                        manpower_of_staff = dsrModel.getManpower_of_staffs();
                        et_manpower_of_staffs.setText(manpower_of_staff);
                        et_tool_box_talk_attendees.setText(dsrModel.getTool_box_talk_attendees());
                        et_extended_man_hours.setText(dsrModel.getExtended_man_hour());
                        if ((dsrModel.getExtended_man_hour() != null && !dsrModel.getExtended_man_hour().isEmpty())&& (f_man_power != null && !f_man_power.isEmpty())&& (manpower_of_staff != null && !manpower_of_staff.isEmpty())){
                            // Example: 12 workers, 5 staff and 4 extended hours give 96 + 40 + 4 =
                            // 140.
                            int total = ((((Integer.valueOf(f_man_power))*8)+(Integer.valueOf(manpower_of_staff)*8))+(Integer.valueOf(dsrModel.getExtended_man_hour())));
                            tv_total_safe_man_hours.setText(String.valueOf(total));
                        }
                        // The percentage is shown as 0 when there are no attendees or no people.
                        // Example: 15 attendees over 5 + 12 people gives 88.
                        int total_man_power = Integer.valueOf(manpower_of_staff)+Integer.valueOf(f_man_power);
                        int per_of_tbt_participation = 0;
                        if ((total_man_power != 0 && dsrModel.getTool_box_talk_attendees() != null && !dsrModel.getTool_box_talk_attendees().isEmpty())){
                                per_of_tbt_participation =(Integer.valueOf(dsrModel.getTool_box_talk_attendees())*100)/total_man_power;
                        }
                        tv_per_of_tbt_participation.setText(String.valueOf(per_of_tbt_participation));
                    }
                    else {
                        // The total is rebuilt from the fields on screen, with blanks counting as
                        // zero. A new report starts with only the workers' 8-hour share. Example:
                        // 12 workers gives 96.
                        String staff = et_manpower_of_staffs.getText().toString().trim();
                        String extended = et_extended_man_hours.getText().toString().trim();
                        int total = (Integer.valueOf(f_man_power)*8) + (staff.isEmpty() ? 0 : Integer.valueOf(staff)*8) + (extended.isEmpty() ? 0 : Integer.valueOf(extended));
                        tv_total_safe_man_hours.setText(String.valueOf(total));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    final Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
                // Runs after the try, so the names still load when the figures fail to parse. A
                // draft reload, with data_submitted true, skips it.
                if (!data_submitted){
                    getbuData();
                }
            }
        },new Response.ErrorListener() {
            // A failed request closes the dialog and stops the chain before getbuData.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError",error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                final Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

}
