/*
 * Fetches work permits page by page from the getWorkPermitList endpoint with the status filter
 * fixed at "2,5", turns each entry into a WorkPermitModel with grouped checklist rows and image
 * links, and shows them in a RecyclerView. onCreateView restores the arguments, sets up the list
 * and its scroll listener, picks req_flag from permissions and role, and loads the first page. The
 * scroll listener loads later pages by advancing offset, and getdata appends each page to
 * workPermitModelArrayList. The click listener reads that list by adapter position to open an
 * edit, creator-approval or read-only screen. The loading and fetching flags, shared by the scroll
 * listener and the response handlers, control paging.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.HotWorkPermitActivity;
import com.HotWorkPermitActivity3;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkPermitRejectFragment extends Fragment {


    /**
     * Project, user, permission and project list are sent in the request or read by it, saved
     * across recreation, and passed on to every screen the click listener opens.
     */
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    /**
     * The endpoint name is appended to this prefix with no separator, so the value must already
     * end with one; the click listener also compares it to choose the hot-work screen.
     */
    String BASE_URL;
    /**
     * Used to build the hot-work Intent; after a system recreation it is replaced by the hosting
     * activity.
     */
    Context context;

    public WorkPermitRejectFragment() {

    }

    /**
     * The fragment keeps these arguments only in fields. A fragment rebuilt by the system through
     * the empty constructor takes them back from its saved state in onCreateView.
     */
    public WorkPermitRejectFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;

    }




    RecyclerView open_close_recyclerView;
    LinearLayoutManager mLayoutManager;
    ArrayList<WorkPermitChildModel> descriptionModelArrayList;
    /**
     * Grows across pages: each successful response appends to it, nothing here clears it, and the
     * click listener indexes it by adapter position.
     */
    ArrayList<WorkPermitModel> workPermitModelArrayList;
    ArrayList<Notification> notificationList;
    WorkPermitAdapter adapter;
    ProgressBar progressBar;

    LinearLayout dpr_ll_1, dpr_ll_2, ehs_ll, mom_ll, approve_ll, fullkitting_ll;

    CoordinatorLayout baseLayout;
    /**
     * Scratch list that is replaced by a new list before each image array is parsed, so every
     * model keeps its own list of links.
     */
    ArrayList<String> arrImage;
    TextView total_count_txt;
    private int previousTotal = 0;

    Dialog loadingDialog;
    /**
     * Page size sent as limit; offset starts at 0 for the first page and grows by this amount on
     * each scroll trigger, giving 0, 20, 40 and so on.
     */
    int limit = 20;
    int offset = 0;
    int totalItemCount, visibleItemCount, firstVisibleItem;
    int visibleThreshold = 10;
    /**
     * True while more pages may be requested. The response handler sets it false on an empty page;
     * after that the scroll listener never requests again, because it acts only while this is true
     * and is the only place that sets it back to true.
     */
    private boolean loading = true;
    /**
     * True from the start of getdata until one of its two handlers runs; the scroll listener skips
     * while it is set, so only one page request is pending at a time.
     */
    private boolean fetching = false;
    String TAG = this.getClass().getSimpleName();
    /**
     * Last visible row when the next page was requested; after the adapter is replaced the list
     * scrolls back to it. It stays 0 for the first load.
     */
    int savedPosition;

    /**
     * Sent as reqFlag; stays empty when permission is null and the role is not the EHS role.
     */
    String req_flag = "";

    DismissDialog dismissDialog = new DismissDialog();

    BottomSheetDialog notificationDialog;
    BottomSheetMaterialDialog dialog;
    Webservice webservice;


    TextView tv_all, tv_high, tv_medium, tv_low;
    String click_flag;


    /**
     * Order matters here: the saved arguments are restored before BASE_URL feeds the loader logo,
     * and before the request flag and the first fetch read permission, projects and users.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_open_closed_work_permit, container, false);
        // Restores only while the fields are still empty, which is the case after recreation
        // through the empty constructor; the keys match those written in onSaveInstanceState. The
        // Context is not saved, so it is taken from the hosting activity.
        if (savedInstanceState != null && projects == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectlist");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            context = getActivity();
        }
        open_close_recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        // The loading dialog gets a transparent window and can be cancelled by the user; the error
        // paths dismiss it through DismissDialog.
        loadingDialog = new Dialog(getActivity());

        progressBar = (ProgressBar) view.findViewById(R.id.openActivity_progressBar);


        mLayoutManager = new LinearLayoutManager(getActivity());
        descriptionModelArrayList = new ArrayList<>();
        workPermitModelArrayList = new ArrayList<>();

        total_count_txt = (TextView) view.findViewById(R.id.total_count_txt);
        baseLayout = (CoordinatorLayout) view.findViewById(R.id.activityApproval_baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        ImageView logo = (ImageView) loadingDialog.findViewById(R.id.iv_logo);
        // Needs BASE_URL, so it has to run after the restore above.
        Constants.setLogoOnLoader(logo, BASE_URL, getActivity());

        open_close_recyclerView.setLayoutManager(mLayoutManager);
        open_close_recyclerView.setHasFixedSize(true);


        // Loads the next page when a downward scroll brings the end of the loaded rows on screen.
        open_close_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls, with a positive dy, can trigger a page load.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();


                    if (loading && !fetching) {
                        // Triggers when the rows on screen reach the end of the loaded list.
                        // Example: 8 visible rows starting at position 12 with 20 rows loaded
                        // gives 8 + 12 = 20 >= 20, so the next page is requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");


                            // Kept so the rebuilt adapter can return to this row.
                            savedPosition = lastVisibleItem;


                            // Advanced before the request is built, because getdata reads offset
                            // when it builds the URL: the second page asks for offset 20 with
                            // limit 20.
                            offset = offset + limit;
                            // Same guard as the first load; if either id is empty the offset still
                            // advances but nothing is fetched.
                            if (projects.getProjectId() != null && !projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                                getdata();
                            }


                            // The flag is reset right away instead of in the response handler;
                            // fetching stops a second request while one is pending.
                            loading = true;

                        }
                    }

                }
            }
        });

        // The first matching rule wins, and a permission counts as granted when its value is
        // anything but "no", ignoring case. Example: approval-1 "yes" with work-permit and
        // approval-2 both "no" gives "2"; work-permit and approval-2 granted with approval-1 "no"
        // gives "5". If none is granted the flag stays empty.
        if (permission != null) {
            if (!permission.getWorkPermitApproval1C().equalsIgnoreCase("no")
                    && !permission.getWorkPermitC().equalsIgnoreCase("no")) {
                req_flag = "4";


            } else if (!permission.getWorkPermitC().equalsIgnoreCase("no")
                    && !permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                req_flag = "5";


            } else if (!permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                req_flag = "3";

            } else if (!permission.getWorkPermitApproval1C().equalsIgnoreCase("no")) {
                req_flag = "2";

            } else if (!permission.getWorkPermitC().equalsIgnoreCase("no")) {
                req_flag = "1";
            }

        }

        // Runs after the permission rules, so the EHS role, matched ignoring case, overrides
        // whatever flag they chose.
        if (users != null && users.getRole() != null && users.getRole().equalsIgnoreCase("EHS Role")) {
            req_flag = "9";
        }


        // Loads the first page at offset 0 only when both ids are non-empty; otherwise the list
        // stays empty and the scroll listener has nothing to page through.
        if (projects.getProjectId() != null && !projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
            getdata();
        }




        return view;
    }

    /**
     * Saves the arguments under the keys onCreateView reads back. The Context and the loaded
     * permits are not saved, so a recreated fragment starts again from offset 0 with an empty
     * list.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("permission", permission);
        outState.putSerializable("projectlist", projectList);
        outState.putString("BASE_URL", BASE_URL);
    }

    /**
     * Requests one page using offset and limit, parses the response into models appended to
     * workPermitModelArrayList, and rebinds the list. Callers check the project and employee ids
     * before calling.
     */
    private void getdata() {
        // Set before the request is queued and cleared at the top of both handlers, so the scroll
        // listener cannot queue a second page while this one is in flight.
        fetching = true;

        progressBar.setVisibility(View.VISIBLE);
        // rowId is 0 and the permitId and date filters are empty; the employee id is read straight
        // from the users field, and the reqFlag value comes from onCreateView.
        String URL = BASE_URL + "getWorkPermitList?projectId=" + projects.getProjectId() + "&status=2,5" + "&empId=" + users.employee_id + "&reqFlag=" + req_flag + "&offset=" + offset + "&limit=" + limit + "&rowId=0&permitId=&fromDate=&toDate=";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared first, so a parse failure further down still lets the next
                        // scroll fetch.
                        fetching = false;
                        try {
                            System.out.println(URL);
                            JSONObject objects = new JSONObject(response);
                            String total = "";
                            // A missing or JSON-null totalRecords shows "0"; any other value is
                            // shown as the server sent it.
                            if (objects.has("totalRecords") && !objects.isNull("totalRecords"))
                                total = objects.optString("totalRecords");
                            else total = "0";

                            total_count_txt.setText(total);

                            // getString throws when status is absent, which lands in the catch
                            // below and shows the error snackbar.
                            String arg = objects.getString("status");
                            if (arg.equalsIgnoreCase("success")) {
                                JSONArray list = objects.getJSONArray("list");
                                if (list != null) {
                                    // An empty page turns paging off; see the loading field.
                                    if (list.length() == 0) {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }
                                // Each list entry becomes one WorkPermitModel. Most fields are
                                // copied with optString, which yields an empty string for an
                                // absent key instead of throwing.
                                for (int i = 0; i < list.length(); i++) {
                                    WorkPermitModel workPermitModel = new WorkPermitModel();
                                    JSONObject jsonObject = list.getJSONObject(i);


                                    // The first list collects every checklist row flat, the second
                                    // holds the rows of the group being built, and the third holds
                                    // finished groups.
                                    ArrayList<WorkPermitChildModel> descriptionModelArrayList1 = new ArrayList<>();
                                    ArrayList<WorkPermitChildModel> workPermitChildModels = new ArrayList<>();
                                    ArrayList<WorkPermitGrpModel> workPermitGrpModels = new ArrayList<>();


                                    workPermitModel.setIssuing_2_defl_time(jsonObject.optString("fld_issuing_3_acknowldge"));
                                    workPermitModel.setFld_cur_status(jsonObject.optString("fld_cur_status"));
                                    workPermitModel.setFld_cur_status_level(jsonObject.optString("fld_cur_status_level"));
                                    workPermitModel.setFld_issuing_1_remark(jsonObject.optString("fld_issuing_1_remark"));

                                    workPermitModel.setFld_issuing_2_remark(jsonObject.optString("fld_issuing_2_remark"));
                                    // optInt yields 0 when the key is absent or not numeric, which
                                    // the click listener treats as fewer than three rejections.
                                    workPermitModel.setTotal_reject(jsonObject.optInt("fld_total_reject"));
                                    workPermitModel.setOther_vendor(jsonObject.optString("other_vendor"));
                                    workPermitModel.setFld_issuing_3_defl_time(jsonObject.optString("fld_issuing_3_defl_time"));
                                    workPermitModel.setClosing_time(jsonObject.optString("fld_closing_time"));


                                    workPermitModel.setApproval_1_name(jsonObject.optString("fld_issuing_1_name"));

                                    // An empty status is stored as "0" so the model always holds a
                                    // value; the approver 3 and approver 5 statuses below follow
                                    // the same rule.
                                    String approvar4status = jsonObject.optString("fld_approvar4_status");
                                    if(approvar4status.isEmpty())
                                    {
                                        approvar4status = "0";
                                    }

                                    workPermitModel.setFld_approvar4_status(approvar4status);



                                    String issuing_4_defl_time =  jsonObject.optString("fld_issuing_4_defl_time");
                                    issuing_4_defl_time = approvar4status;
                                    workPermitModel.setFld_issuing_4_defl_time(issuing_4_defl_time);
                                    workPermitModel.setFld_issuing_5_defl_time(jsonObject.optString("fld_issuing_5_defl_time"));
                                    workPermitModel.setFld_issuing_3_approval_time(jsonObject.optString("fld_issuing_3_approval_time"));


                                    workPermitModel.setApproval_2_name(jsonObject.optString("fld_issuing_2_name"));

                                    String approvar3status = jsonObject.optString("fld_approvar3_status");
                                    if(approvar3status.isEmpty())
                                    {
                                        approvar3status = "0";
                                    }

                                    workPermitModel.setFld_approvar3_status(approvar3status);


                                    workPermitModel.setFld_permit_requisted_by_id(jsonObject.optString("fld_permit_requisted_by_id"));
                                    workPermitModel.setAcknowledge_by_2(jsonObject.optString("fld_issuing_2_acknowldge"));

                                    workPermitModel.setSafe_closing_remark(jsonObject.optString("fld_safe_closing_remark"));


                                    workPermitModel.setFld_permit_required(jsonObject.optString("fld_permit_required"));
                                    workPermitModel.setIssuing_6_name(jsonObject.optString("fld_issuing_6_name"));
                                    workPermitModel.setIssuing_6_username(jsonObject.optString("fld_issuing_6_username"));
                                    workPermitModel.setIssuing_6_id(jsonObject.optString("fld_issuing_6_id"));


                                    workPermitModel.setSubcontractor_name(jsonObject.optString("subcontractor_name"));
                                    workPermitModel.setAcknowledge_by_1(jsonObject.optString("fld_issuing_1_acknowldge"));
                                    String fld_created_date = jsonObject.optString("fld_created_date");
                                    // The date is parsed with secondsDateFormat and reformatted
                                    // with dateFormat3. When it is absent or does not parse, the
                                    // ParseException is only printed, the permit date stays unset
                                    // and the permit is still added.
                                    try {
                                        String date = Constants.dateFormat3.format(Constants.secondsDateFormat.parse(fld_created_date));
                                        workPermitModel.setFld_workpermitdate(date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    workPermitModel.setFld_permit_requisted_by_user_name(jsonObject.optString("fld_permit_requisted_by_user_name"));


                                    workPermitModel.setFld_issuing_1_id(jsonObject.optString("fld_issuing_1_id"));
                                    workPermitModel.setFld_issuing_2_id(jsonObject.optString("fld_issuing_2_id"));
                                    workPermitModel.setFld_directio_location(jsonObject.optString("fld_directio_location"));
                                    workPermitModel.setFld_direction_location_description(jsonObject.optString("fld_direction_location_description"));
                                    workPermitModel.setIssuing_1_defl_time(jsonObject.optString("fld_issuing_1_defl_time"));

                                    workPermitModel.setFld_issuing_5_approval_time(jsonObject.optString("fld_issuing_5_approval_time"));

                                    workPermitModel.setName_of_the_radiography(jsonObject.optString("fld_name_of_the_radiography"));
                                    workPermitModel.setFld_issuing_4_remark(jsonObject.optString("fld_issuing_4_remark"));
                                    workPermitModel.setFld_issuing_5_remark(jsonObject.optString("fld_issuing_5_remark"));
                                    workPermitModel.setSub_activity(jsonObject.optString("fld_sub_activity"));
                                    workPermitModel.setActivity_id(jsonObject.optString("fld_ehs_activity_master_id"));
                                    workPermitModel.setActivity_name(jsonObject.optString("fld_ehs_activity_desc"));
                                    workPermitModel.setFld_issuing_4_approval_time(jsonObject.optString("fld_issuing_4_approval_time"));


                                    String fld_approvar5_status = jsonObject.optString("fld_approvar5_status");
                                    if(fld_approvar5_status.isEmpty())
                                    {
                                        fld_approvar5_status = "0";
                                    }
                                    workPermitModel.setFld_approvar5_status(fld_approvar5_status);



                                    workPermitModel.setLocation(jsonObject.optString("fld_location"));
                                    workPermitModel.setPermit_type(jsonObject.optString("fld_permit_type"));
                                    workPermitModel.setApprovaral_status_by_2(jsonObject.optString("fld_approvar2_status"));
                                    workPermitModel.setEhs_work_permit_db_id(jsonObject.optString("fld_ehs_work_permit_id"));
                                    workPermitModel.setFld_permit_id(jsonObject.optString("fld_permit_id"));
                                    workPermitModel.setFld_other_location(jsonObject.optString("fld_other_location"));
                                    workPermitModel.setFld_shift(jsonObject.optString("fld_shift"));
                                    workPermitModel.setFld_is_highlight(jsonObject.optString("fld_is_highlight"));


                                    workPermitModel.setFld_floor_id(jsonObject.optString("fld_floor_id"));
                                    workPermitModel.setFld_floor_name(jsonObject.optString("fld_floor_name"));
                                    workPermitModel.setFld_permit_requisted_by_name(jsonObject.optString("fld_permit_requisted_by_name"));
                                    workPermitModel.setFld_issuing_4_acknowldge(jsonObject.optString("fld_issuing_4_acknowldge"));
                                    workPermitModel.setIssuing_2_defl_time(jsonObject.optString("fld_issuing_2_defl_time"));


                                    //closing
                                    workPermitModel.setDefl_closing_time(jsonObject.optString("fld_defl_closing_time"));
                                    workPermitModel.setApproval_time_by_2(jsonObject.optString("fld_issuing_2_approval_time"));

                                    workPermitModel.setFld_work_permit_code(jsonObject.optString("fld_work_permit_code"));

                                    workPermitModel.setAgency_contractor(jsonObject.optString("fld_agency_contractor"));
                                    workPermitModel.setFld_issuing_5_acknowldge(jsonObject.optString("fld_issuing_5_acknowldge"));
                                    workPermitModel.setName_of_blaster(jsonObject.optString("fld_name_of_blaster"));
                                    //partb


                                    String description = "";
                                    String answer = "";
                                    String number = "";
                                    String text = "";
                                    // Checklist rows. When the key is absent or not an array, no
                                    // groups are built and both checklist lists stay empty.
                                    JSONArray partBArray = jsonObject.optJSONArray("partBArray");

                                    if (partBArray != null) {
                                        // type holds the id of the open group and starts at "-1",
                                        // so the first row opens a new group unless its own id is
                                        // "-1"; typename holds that group's heading.
                                        String typename = "a";
                                        String type = "-1";
                                        String desciption_id = "";
                                        String headerName = "";
                                        String grp_id = "";
                                        String fld_ehs_work_permit_pb_id = "";
                                        String remarks = "";
                                        // Rows are grouped by consecutive tbl_permit_grp_id.
                                        // Example: ids 7, 7, 9 give group 7 with two rows and
                                        // group 9 with one; ids 7, 9, 7 give three groups, because
                                        // only a change from the previous row starts a new one.
                                        for (int j = 0; j < partBArray.length(); j++) {
                                            JSONObject json = partBArray.getJSONObject(j);
                                            remarks = json.optString("fld_desc_remark");
                                            answer = json.optString("fld_desc_status");

                                            // The number and text are reset for each row so a
                                            // value from an earlier row cannot carry over; a
                                            // JSON-null fld_text becomes empty.
                                            if (json.has("fld_number")) {
                                                number = json.optString("fld_number");
                                            } else {
                                                number = "";
                                            }
                                            String options = "";
                                            if (json.has("fld_option")) {
                                                options = json.optString("fld_option");
                                            }

                                            if (json.has("fld_text") && !json.isNull("fld_text")) {
                                                text = json.optString("fld_text");
                                            } else {
                                                text = "";
                                            }
                                            WorkPermitChildModel workPermitChildModel;


                                            // The heading of the first row of a group becomes that
                                            // group's heading.
                                            grp_id = json.optString("tbl_permit_grp_id");
                                            headerName = json.optString("fld_heading_name");

                                            description = json.optString("fld_permit_desc");
                                            desciption_id = json.optString("fld_permit_desc_id");
                                            fld_ehs_work_permit_pb_id = json.optString("fld_ehs_work_permit_pb_id");


                                            // A separate flat copy of each row for
                                            // descriptionModelArrayList1; unlike the grouped
                                            // child, this copy never gets a yes/no/NA state.
                                            WorkPermitChildModel workPermitChildModel2 = new WorkPermitChildModel();
                                            workPermitChildModel2.setHeader_name(headerName);
                                            workPermitChildModel2.setAnswer(answer);
                                            workPermitChildModel2.setHeader_id(grp_id);
                                            workPermitChildModel2.setDesciption(description);

                                            // Only Number and Perc rows keep the number, and only
                                            // Edittext rows keep the text; rows with other options
                                            // carry neither.
                                            if (options.equalsIgnoreCase("Number") || options.equalsIgnoreCase("Perc")) {
                                                workPermitChildModel2.setNumber(number);
                                            }else if(options.equalsIgnoreCase("Edittext")){
                                                workPermitChildModel2.setText(text);

                                            }

                                            workPermitChildModel2.setFld_option(options);
                                            workPermitChildModel2.setId(desciption_id);
                                            workPermitChildModel2.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);
                                            workPermitChildModel2.setRemarks(remarks);
                                            descriptionModelArrayList1.add(workPermitChildModel2);

                                            // Same id as the open group, so the row joins it. Both
                                            // branches build the same child; the else branch also
                                            // closes the previous group and records the new id and
                                            // heading.
                                            if (type.equalsIgnoreCase(grp_id)) {

                                                workPermitChildModel = new WorkPermitChildModel();
                                                workPermitChildModel.setHeader_name(headerName);
                                                workPermitChildModel.setHeader_id(grp_id);
                                                workPermitChildModel.setId(desciption_id);
                                                workPermitChildModel.setFld_option(options);
                                                if (options.equalsIgnoreCase("Number") || options.equalsIgnoreCase("Perc")) {
                                                    workPermitChildModel.setNumber(number);
                                                }else if(options.equalsIgnoreCase("Edittext")){
                                                    workPermitChildModel.setText(text);

                                                }
                                                workPermitChildModel.setAnswer(answer);


                                                workPermitChildModel.setDesciption(description);
                                                workPermitChildModel.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);

                                            } else {
                                                // a new group starts: close the previous one
                                                if (workPermitChildModels.size() > 0) {
                                                    // The closed group takes the old id and heading from
                                                    // type and typename, which are updated only after
                                                    // this step. The child list is then replaced so the
                                                    // finished group keeps its own list.
                                                    WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                                    workPermitGrpModel.setHeading(typename);
                                                    workPermitGrpModel.setId(type);

                                                    workPermitGrpModel.setArrayList(workPermitChildModels);

                                                    workPermitGrpModels.add(workPermitGrpModel);

                                                    workPermitChildModels = new ArrayList<>();
                                                }
                                                workPermitChildModel = new WorkPermitChildModel();
                                                workPermitChildModel.setHeader_name(headerName);
                                                workPermitChildModel.setHeader_id(grp_id);

                                                workPermitChildModel.setId(desciption_id);

                                                workPermitChildModel.setFld_option(options);
                                                if (options.equalsIgnoreCase("Number") || options.equalsIgnoreCase("Perc")) {
                                                    workPermitChildModel.setNumber(number);
                                                }else if(options.equalsIgnoreCase("Edittext")){
                                                    workPermitChildModel.setText(text);

                                                }

                                                workPermitChildModel.setAnswer(answer);


                                                workPermitChildModel.setDesciption(description);
                                                workPermitChildModel.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);

                                                // Recorded after the close above, so the next close
                                                // labels this group with this heading and id.
                                                typename = headerName;
                                                type = grp_id;
                                            }


                                            // Answers are compared, ignoring case, with the yes,
                                            // no and NA string resources, giving state 0, 1 or 2;
                                            // any other answer leaves the state unset. Reading
                                            // resources needs the fragment to be attached when the
                                            // response arrives.
                                            if (answer.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                                workPermitChildModel.setState(0);
                                            } else if (answer.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                                workPermitChildModel.setState(1);
                                            } else if (answer.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                                workPermitChildModel.setState(2);
                                            }
                                            workPermitChildModel.setRemarks(remarks);

                                            workPermitChildModels.add(workPermitChildModel);

                                        }


                                        // Closes the last group after the loop. A partBArray that
                                        // is present but empty still adds one group with heading
                                        // "a", id "-1" and no rows.
                                        WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                        workPermitGrpModel.setHeading(typename);
                                        workPermitGrpModel.setId(type);
                                        workPermitGrpModel.setArrayList(workPermitChildModels);
                                        workPermitGrpModels.add(workPermitGrpModel);
                                    }




                                    workPermitModel.setWorkPermitGrpModelArrayList(workPermitGrpModels);
                                    workPermitModel.setDescriptionModelArrayList(descriptionModelArrayList1);
                                    workPermitModel.setApproval_status_1(jsonObject.optString("fld_approvar1_status"));


                                    arrImage = new ArrayList<>();
                                    //Creator images
                                    JSONArray createdimages = jsonObject.optJSONArray("createrImage");
                                    if (createdimages != null) {
                                        for (int index = 0; index < createdimages.length(); index++) {
                                            String link = Constants.IMG_BASE_URL + "EHS/workpermit/" + createdimages.get(index).toString();
                                            Log.e(TAG, link + " ");
                                            arrImage.add(link);
                                        }
                                    }

                                    workPermitModel.setCreatorimages(arrImage);


                                    // A new list is needed here; reusing the previous one would
                                    // add these links to the creator's list as well.
                                    arrImage = new ArrayList<>();
                                    //Approver 1st images
                                    JSONArray approver1Image = jsonObject.optJSONArray("approvar1Image");
                                    if (approver1Image != null) {
                                        for (int index = 0; index < approver1Image.length(); index++) {
                                            String link = Constants.IMG_BASE_URL + "EHS/workpermit/" + approver1Image.get(index).toString();
                                            Log.e(TAG, link + " ");
                                            arrImage.add(link);
                                        }
                                    }

                                    workPermitModel.setApprover1images(arrImage);

                                    arrImage = new ArrayList<>();
                                    //Approver 2nd images
                                    JSONArray approver2Image = jsonObject.optJSONArray("approvar2Image");
                                    if (approver2Image != null) {
                                        for (int index = 0; index < approver2Image.length(); index++) {
                                            String link = Constants.IMG_BASE_URL + "EHS/workpermit/" + approver2Image.get(index).toString();
                                            Log.e(TAG, link + " ");
                                            arrImage.add(link);
                                        }
                                    }

                                    workPermitModel.setApprover2images(arrImage);
                                    arrImage = new ArrayList<>();

                                    //Approver 3rd images
                                    JSONArray approver3Image = jsonObject.optJSONArray("approvar3Image");
                                    if (approver3Image != null) {
                                        for (int index = 0; index < approver3Image.length(); index++) {
                                            String link = Constants.IMG_BASE_URL + "EHS/workpermit/" + approver3Image.get(index).toString();
                                            Log.e(TAG, link + " ");
                                            arrImage.add(link);
                                        }
                                    }

                                    workPermitModel.setApprover3images(arrImage);


                                    arrImage = new ArrayList<>();

                                    //Approver 4th images
                                    JSONArray approver4Image = jsonObject.optJSONArray("approvar4Image");
                                    if (approver4Image != null) {
                                        for (int index = 0; index < approver4Image.length(); index++) {
                                            String link = Constants.IMG_BASE_URL + "EHS/workpermit/" + approver4Image.get(index).toString();
                                            Log.e(TAG, link + " ");
                                            arrImage.add(link);
                                        }
                                    }

                                    workPermitModel.setApprover4images(arrImage);


                                    arrImage = new ArrayList<>();

                                    //Approver 5th images
                                    JSONArray approver5Image = jsonObject.optJSONArray("approvar5Image");
                                    if (approver5Image != null) {
                                        for (int index = 0; index < approver5Image.length(); index++) {
                                            String link = Constants.IMG_BASE_URL + "EHS/workpermit/" + approver5Image.get(index).toString();
                                            Log.e(TAG, link + " ");
                                            arrImage.add(link);
                                        }
                                    }

                                    workPermitModel.setApprover5images(arrImage);

                                    workPermitModel.setPermit_closeed_by(jsonObject.optString("fld_permit_closeed_by"));
                                    workPermitModel.setProgram_name(jsonObject.optString("fld_program_name"));
                                    workPermitModel.setClosed_acknowldge(jsonObject.optString("fld_closed_acknowldge"));


                                    workPermitModel.setDate_time(jsonObject.optString("fld_date_time"));

                                    workPermitModel.setFrom_time(jsonObject.optString("fld_from_time"));

                                    workPermitModel.setDescription(jsonObject.optString("fld_description"));

                                    workPermitModel.setApproval_1_time(jsonObject.optString("fld_issuing_1_approval_time"));


                                    workPermitModel.setNo_of_workers(jsonObject.optString("fld_no_of_workers"));
                                    workPermitModel.setTo_time(jsonObject.optString("fld_to_time"));

                                    // Appended to the list that is kept across pages.
                                    workPermitModelArrayList.add(workPermitModel);
                                    Log.e(TAG, "size=" + workPermitModelArrayList.size());
                                }
                                // A new adapter over the whole accumulated list replaces the old
                                // one on every page, so the list is moved back to savedPosition;
                                // on the first page that position is 0.
                                adapter = new WorkPermitAdapter(getActivity(), workPermitModelArrayList, onClickListener);
                                open_close_recyclerView.setAdapter(adapter);
                                mLayoutManager.scrollToPosition(savedPosition);

                                // The progress bar is hidden only after the adapter swap, so it
                                // stays visible while the page is parsed.
                                if (progressBar.getVisibility() == View.VISIBLE)
                                    progressBar.setVisibility(View.GONE);
                            } else {
                                // A non-success status hides the progress bar and shows a short
                                // snackbar; rows from earlier pages stay in the list.
                                if (progressBar.getVisibility() == View.VISIBLE)
                                    progressBar.setVisibility(View.GONE);
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackbar.show();

                            }

                        } catch (Exception e) {
                            // Any exception while parsing ends here, including a missing status or
                            // list key or a response that is not JSON. Models parsed before the
                            // failure were already appended, but the adapter is not rebuilt here.
                            if (progressBar.getVisibility() == View.VISIBLE)
                                progressBar.setVisibility(View.GONE);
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
                // Network or HTTP failure; fetching is cleared so a later scroll can request
                // again.
                fetching = false;
                if (progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE); dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        }

        );
        // Each attempt may wait up to 180000 ms, three minutes, before timing out, with Volley's
        // default retry count and backoff multiplier.
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call creates its own queue from the activity, and the queue's cache is cleared
        // right after the request is added.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(MyStringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Opens a screen for the tapped permit. The adapter must set each item view's tag to its
     * ViewHolder, because the position is read from that holder.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            int position = viewHolder.getAdapterPosition();


            // Only the permit's own requester can reach an editing screen; any other user gets
            // WorkPermitViewActivity.
            if (workPermitModelArrayList.get(position).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id())) {


                // Fewer than three rejections keeps editing open: total_reject 2 continues below,
                // while 3 or more opens the view screen.
                if(workPermitModelArrayList.get(position).getTotal_reject()<3) {

                    // Levels 0, 1 and 2 go to the hot-work form in the else branch; levels 3 and 4
                    // go to the creator-approval screen; any other level matches neither, and the
                    // tap does nothing.
                    if (!workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2)) && !workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1)) && !workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_0))) {

                        if (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))||workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))) {


                            Intent intent = new Intent(getActivity(), WorkPermitCreatorApprovalActivity3.class);
                            Bundle bundle = new Bundle();

                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permit_type", workPermitModelArrayList.get(position).getPermit_type());
                            bundle.putSerializable(Constants.create_or_edit_status, "edit");
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);


                        }


                    } else {
                        // Built from the context field, which is the Context passed to the
                        // constructor or the activity restored in onCreateView.
                        Intent intent = new Intent(context, HotWorkPermitActivity3.class);


                        // These three base URLs open HotWorkPermitActivity. All other deployments
                        // open HotWorkPermitActivity3. The match ignores case and must be exact,
                        // including the trailing slash.
                        if (BASE_URL.equalsIgnoreCase("https://portal.example/AppMain/") || BASE_URL.equalsIgnoreCase("https://portal.example/AppAlt/") || BASE_URL.equalsIgnoreCase("https://portal.example/AppDev/")) {
                            intent = new Intent(context, HotWorkPermitActivity.class);

                        }


                        // Every destination gets the same extras: the fragment's arguments, the
                        // permit type, "edit" under Constants.create_or_edit_status, and the whole
                        // permit model under "transporterData".
                        Bundle bundle = new Bundle();

                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permit_type", workPermitModelArrayList.get(position).getPermit_type());
                        bundle.putSerializable(Constants.create_or_edit_status, "edit");
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                }else{
                    // Three or more rejections: the requester can only view the permit.
                    Intent intent = new Intent(getActivity(), WorkPermitViewActivity.class);
                    Bundle bundle = new Bundle();

                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permit_type", workPermitModelArrayList.get(position).getPermit_type());
                    bundle.putSerializable(Constants.create_or_edit_status, "edit");
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            } else {
                Intent intent = new Intent(getActivity(), WorkPermitViewActivity.class);
                Bundle bundle = new Bundle();

                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permit_type", workPermitModelArrayList.get(position).getPermit_type());
                bundle.putSerializable(Constants.create_or_edit_status, "edit");
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);

            }
        }
    };
}
