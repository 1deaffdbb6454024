/*
 * Shows a paged list of work permits for one project, fetched from the server with the status
 * parameter fixed at 3, and opens a detail screen when a row is tapped. onCreateView first
 * restores or keeps the project, user, permission, project list and base URL. It then picks a
 * request flag from the user's permissions and role, wires an end-of-list scroll listener and
 * starts the first fetch. getdata builds a GET URL from offset and limit, and its Volley listener
 * turns each JSON row into a WorkPermitModel, grouping its partBArray checklist rows by group id,
 * appending to the shared list and rebuilding the adapter. The loading and fetching flags together
 * with offset decide when the scroll listener asks for the next page, and an empty page stops
 * paging.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment whose inputs arrive either through the six-argument constructor or from the saved-state
 * bundle. onSaveInstanceState and onCreateView use the same keys, so both paths leave the same
 * fields filled before the first fetch reads them.
 */
public class WorkPermitClosedFragment extends Fragment {

    RecyclerView open_close_recyclerView;
    Dialog loadingDialog;
    LinearLayoutManager mLayoutManager;
    ArrayList<WorkPermitChildModel> descriptionModelArrayList;
    /**
     * The one list every page is appended to. The adapter, the click listener and the restored
     * scroll position all index into it, and it only grows, by appending in getdata, so earlier
     * positions keep pointing at the same permits across pages.
     */
    ArrayList<WorkPermitModel> workPermitModelArrayList;
    WorkPermitAdapter adapter;
    CoordinatorLayout baseLayout;
    TextView total_count_txt;
    ProgressBar progressBar;
    private int previousTotal = 0;
    /**
     * Scratch list reused while reading each row's image arrays; getdata replaces it before each
     * array is read.
     */
    ArrayList<String> arrImage;
    /**
     * Cleared by the response handler when a page comes back empty. The scroll listener only sets
     * it back to true inside a branch that already requires it to be true, so once cleared no
     * further pages are requested for this view.
     */
    private boolean loading = true;
    /**
     * True from the moment getdata queues a request until either Volley listener runs, so the
     * scroll listener cannot queue a second request for the same page while one is in flight.
     */
    private boolean fetching = false;
    String TAG = this.getClass().getSimpleName();
    String BASE_URL;
    /**
     * Last total reported by the server, kept as text for total_count_txt. A response without
     * totalRecords, or with it null, leaves the earlier value on screen.
     */
    String totalRecords = "0";
    Users users;
    /**
     * Page size and start index sent to the server. The first request uses offset 0, and each
     * end-of-list scroll adds limit before fetching, so with limit 20 the pages start at 0, 20, 40
     * and so on.
     */
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;
    /**
     * Sent as reqFlag on every request. It is chosen once in onCreateView from permissions and
     * role, and stays empty when neither yields a value.
     */
    String req_flag = "";
    Context context;
    LinearLayout ehs_ll, approve_ll, mom_ll, dpr_ll_1, dpr_ll_2, fullkitting_ll;
    TextView tv_all, tv_high, tv_low, tv_medium;
    String click_flag;
    Webservice webservice;
    /**
     * savedPosition holds the last visible row at the moment a new page was requested, so the list
     * can scroll back there after the adapter is replaced; the other three are copied from the
     * layout manager on each downward scroll.
     */
    int savedPosition, visibleItemCount, totalItemCount, firstVisibleItem;
    Projects projects;
    ArrayList<Projects> projectList;
    Permission permission;

    /**
     * The fragment manager recreates fragments through a public no-argument constructor, which is
     * why this one must exist alongside the six-argument one.
     */
    public WorkPermitClosedFragment() {
    }

    /**
     * Fields are passed in directly instead of through arguments. The no-arg constructor leaves
     * them all null; a fragment recreated by the system takes them back from its saved state in
     * onCreateView.
     */
    public WorkPermitClosedFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    /**
     * Builds the list screen and then, in order, restores inputs, sets up the loading dialog,
     * wires the scroll listener, chooses req_flag and queues the first page. The first fetch is
     * sent only when both the project id and the employee id are non-empty; otherwise the list
     * stays empty and no request is made.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_open_closed_work_permit, container, false);
        // Restores only while projects is still null, so a fragment built through the six-argument
        // constructor keeps the objects it was given.
        if (savedInstanceState != null && projects == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            // Unchecked cast; the stored value is the ArrayList written by onSaveInstanceState
            // under the same key.
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectlist");
            BASE_URL = savedInstanceState.getString("BASE_URL");
        }
        open_close_recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        loadingDialog = new Dialog(getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity());
        // Both lists are created each time the view is built, so a new view starts from an empty
        // list.
        descriptionModelArrayList = new ArrayList<>();
        workPermitModelArrayList = new ArrayList<>();
        total_count_txt = (TextView) view.findViewById(R.id.total_count_txt);
        progressBar = (ProgressBar) view.findViewById(R.id.openActivity_progressBar);
        baseLayout = (CoordinatorLayout) view.findViewById(R.id.activityApproval_baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the dialog layout's own content visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, so the user can close the loading dialog with the back button.
        loadingDialog.setCancelable(true);

        ImageView iv_logo = (ImageView) loadingDialog.findViewById(R.id.iv_logo);
        // The loader logo is set from BASE_URL, which is why BASE_URL has to be restored from the
        // bundle above before this call.
        Constants.setLogoOnLoader(iv_logo, BASE_URL, getActivity());

        open_close_recyclerView.setLayoutManager(mLayoutManager);
        // Declares that the RecyclerView's own size does not change with its content, so item
        // changes do not force a relayout of the view itself.
        open_close_recyclerView.setHasFixedSize(true);
        open_close_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward and purely horizontal scrolls, where dy is zero or less, never trigger a
                // fetch.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisible = mLayoutManager.findLastVisibleItemPosition();

                    if (loading && !fetching) {
                        // End-of-list test. Example: with 20 rows loaded, first visible row 14 and
                        // 6 rows on screen, 6 + 14 = 20 >= 20, so the next page is requested; with
                        // first visible row 10 it is 16 < 20 and nothing happens.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // loading is turned off and back on within the same call. getdata()
                            // only queues an async request; fetching stops repeat triggers while
                            // that request is still in flight.
                            loading = false;
                            Log.v("...", "Last Item Wow !");

                            // Remembered so the response can scroll back to this row after it
                            // installs the rebuilt adapter.
                            savedPosition = lastVisible;
                            // The offset moves forward before the request is built, so with limit
                            // 20 the second page asks for offset 20 and the third for offset 40.
                            offset = offset + limit;

                            // Same guard as the first fetch: project id and employee id must both
                            // be non-empty before getdata is called.
                            if (projects.getProjectId() != null) {
                                if (!projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty())
                                    getdata();
                            }
                            loading = true;
                        }
                    }
                }
            }
        });

        // Checks run in order and the first match wins; a permission counts as granted when its
        // value is anything other than no, compared without case. Example: approval-1 and
        // work-permit both granted gives 4 even if approval-2 is also granted, while approval-2
        // alone gives 3 and work-permit alone gives 1.
        if(permission!=null) {
            if (!permission.getWorkPermitApproval1C().equalsIgnoreCase("no") && !permission.getWorkPermitC().equalsIgnoreCase("no")) {
                req_flag = "4";
            } else if (!permission.getWorkPermitC().equalsIgnoreCase("no") && !permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                req_flag = "5";
            } else if (!permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                req_flag = "3";
            } else if (!permission.getWorkPermitApproval1C().equalsIgnoreCase("no")) {
                req_flag = "2";
            } else if (!permission.getWorkPermitC().equalsIgnoreCase("no")) {
                req_flag = "1";
            }
        }
        // Applied after the permission checks, so a user whose role is EHS Role, compared without
        // case, gets 9 in place of any flag chosen above.
        if (users != null && users.getRole()!=null && users.getRole().equalsIgnoreCase("EHS Role")) {
            req_flag = "9";
        }

        // First page, using offset 0 and the req_flag just chosen; later pages come only from the
        // scroll listener.
        if (projects.getProjectId() != null) {
            if (!projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty())
                getdata();
        }

        return view;
    }

    /**
     * Writes the five inputs under the keys onCreateView reads back; putSerializable requires each
     * of these types to be Serializable. The loaded rows, offset and req_flag are not saved, so a
     * recreated fragment recomputes req_flag and fetches again from offset 0.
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
     * These are fields, not locals of the parsing loop, so each value stays in place from one
     * partBArray row to the next, and across responses, until a row that has the key replaces it.
     */
    private String fld_option = "", et_text = "";
    private String fld_number = "";

    /**
     * Handed to WorkPermitAdapter. It expects the clicked view's tag to be the row's ViewHolder,
     * whose adapter position indexes workPermitModelArrayList, the same list the adapter was built
     * on.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            Intent intent = new Intent(getActivity(), WorkPermitViewActivity.class);
            int position = holder.getAdapterPosition();
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            // The tapped permit goes under transporterData alongside the same context keys the
            // fragment saves for itself, so the detail screen receives both the permit and the
            // objects needed to work with it.
            bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Queues one GET request for the current page and returns at once. The response listener
     * appends the parsed rows to workPermitModelArrayList and rebuilds the adapter, and both
     * listeners clear fetching, so callers cannot rely on the list having changed when this method
     * returns.
     */
    private void getdata() {
        fetching = true;
        progressBar.setVisibility(View.VISIBLE);
        // The fixed parts are status 3, rowId 0 and empty permitId, fromDate and toDate. Example
        // with project id P, employee id E, req_flag 4, offset 20 and limit 20: BASE_URL +
        // getWorkPermitList?projectId=P&status=3&empId=E&reqFlag=4&offset=20&limit=20&rowId=0&permitId=&fromDate=&toDate=.
        final String URL = BASE_URL + "getWorkPermitList" + "?projectId=" + projects.getProjectId() + "&status=" +
                3 + "&empId=" + users.employee_id + "&reqFlag=" + req_flag + "&offset=" + offset + "&limit=" + limit + "&rowId=" + 0 +
                "&permitId=" + "" + "&fromDate=" + "" + "&toDate=" + "";

        // The StringRequest constructor without a method argument sends a GET and hands the body
        // to the listener as a string.
        StringRequest postRequest = new StringRequest(URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared before parsing, so a parse failure below still lets the next
                        // end-of-list scroll send a request.
                        fetching = false;
                        try {

                            System.out.println(URL);
                            // A body that is not a JSON object throws here and goes to the catch
                            // at the end of this listener.
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords")) {
                                totalRecords = jsonObject.optString("totalRecords");
                            }

                            // Set before the status check, so the count updates even when the
                            // status is not success.
                            total_count_txt.setText(totalRecords);
                            // getString throws when status is missing, which lands in the catch
                            // below. Any status other than success, compared without case, shows
                            // the no-activity snackbar instead.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("list");

                                if (jsonArray != null) {
                                    // An empty page marks the end of the data: loading turns false
                                    // and the scroll listener stops asking for more.
                                    if (jsonArray.length() == 0) {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }

                                // Each row becomes one WorkPermitModel. optString and optInt
                                // return an empty string or 0 for a missing key, so absent fields
                                // do not throw here.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    WorkPermitModel workPermitModel = new WorkPermitModel();
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    workPermitModel.setIssuing_2_defl_time(object.optString("fld_issuing_3_acknowldge"));
                                    workPermitModel.setFld_cur_status(object.optString("fld_cur_status"));
                                    workPermitModel.setFld_cur_status_level(object.optString("fld_cur_status_level"));
                                    workPermitModel.setOther_vendor(object.optString("other_vendor"));
                                    workPermitModel.setFld_issuing_1_remark(object.optString("fld_issuing_1_remark"));
                                    workPermitModel.setFld_issuing_2_remark(object.optString("fld_issuing_2_remark"));
                                    workPermitModel.setFld_issuing_5_remark(object.optString("fld_issuing_5_remark"));
                                    // Read as an int; a missing or non-numeric value gives 0.
                                    workPermitModel.setTotal_reject(object.optInt("fld_total_reject"));
                                    workPermitModel.setSub_activity(object.optString("fld_sub_activity"));
                                    workPermitModel.setActivity_id(object.optString("fld_ehs_activity_master_id"));
                                    workPermitModel.setActivity_name(object.optString("fld_ehs_activity_desc"));
                                    workPermitModel.setFld_issuing_3_defl_time(object.optString("fld_issuing_3_defl_time"));
                                    workPermitModel.setClosing_time(object.optString("fld_closing_time"));
                                    workPermitModel.setApproval_1_name(object.optString("fld_issuing_1_name"));

                                    // Approver 3, 4 and 5 statuses are stored as 0 when missing or
                                    // empty, so the model never holds an empty string for them.
                                    String fld_approvar4_status = object.optString("fld_approvar4_status");
                                    if (fld_approvar4_status.isEmpty()) {
                                        workPermitModel.setFld_approvar4_status("0");
                                    } else {
                                        workPermitModel.setFld_approvar4_status(fld_approvar4_status);

                                    }

                                    String fld_issuing_4_defl_time = object.optString("fld_issuing_4_defl_time");
                                    workPermitModel.setFld_issuing_4_defl_time(fld_issuing_4_defl_time);

                                    workPermitModel.setFld_issuing_5_defl_time(object.optString("fld_issuing_5_defl_time"));
                                    workPermitModel.setFld_issuing_3_approval_time(object.optString("fld_issuing_3_approval_time"));
                                    workPermitModel.setApproval_2_name(object.optString("fld_issuing_2_name"));

                                    String fld_approver3_status = object.optString("fld_approvar3_status");
                                    if (fld_approver3_status.isEmpty()) {
                                        workPermitModel.setFld_approvar3_status("0");
                                    } else {
                                        workPermitModel.setFld_approvar3_status(fld_approver3_status);

                                    }
                                    workPermitModel.setFld_permit_requisted_by_id(object.optString("fld_permit_requisted_by_id"));

                                    workPermitModel.setAcknowledge_by_2(object.optString("fld_issuing_2_acknowldge"));
                                    workPermitModel.setSafe_closing_remark(object.optString("fld_safe_closing_remark"));
                                    workPermitModel.setFld_permit_required(object.optString("fld_permit_required"));
                                    // Reparsed from Constants.secondsDateFormat and reformatted
                                    // with Constants.dateFormat3. When parsing fails the stack
                                    // trace is printed, the date stays unset and the row is still
                                    // added to the list.
                                    String created_date = object.optString("fld_created_date");
                                    try {
                                        Date date = Constants.secondsDateFormat.parse(created_date);
                                        workPermitModel.setFld_workpermitdate(Constants.dateFormat3.format(date));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    workPermitModel.setAcknowledge_by_1(object.optString("fld_issuing_1_acknowldge"));
                                    workPermitModel.setFld_permit_requisted_by_user_name(object.optString("fld_permit_requisted_by_user_name"));
                                    workPermitModel.setFld_issuing_1_id(object.optString("fld_issuing_1_id"));
                                    workPermitModel.setFld_issuing_2_id(object.optString("fld_issuing_2_id"));
                                    workPermitModel.setIssuing_6_name(object.optString("fld_issuing_6_name"));
                                    workPermitModel.setIssuing_6_username(object.optString("fld_issuing_6_username"));
                                    workPermitModel.setIssuing_6_id(object.optString("fld_issuing_6_id"));
                                    workPermitModel.setSubcontractor_name(object.optString("subcontractor_name"));
                                    workPermitModel.setFld_directio_location(object.optString("fld_directio_location"));
                                    workPermitModel.setFld_direction_location_description(object.optString("fld_direction_location_description"));
                                    workPermitModel.setIssuing_1_defl_time(object.optString("fld_issuing_1_defl_time"));
                                    workPermitModel.setFld_issuing_5_approval_time(object.optString("fld_issuing_5_approval_time"));
                                    workPermitModel.setName_of_the_radiography(object.optString("fld_name_of_the_radiography"));
                                    workPermitModel.setFld_issuing_4_remark(object.optString("fld_issuing_4_remark"));
                                    workPermitModel.setFld_issuing_4_approval_time(object.optString("fld_issuing_4_approval_time"));
                                    String fld_approver5_status = object.optString("fld_approvar5_status");
                                    if (fld_approver5_status.isEmpty()) {
                                        workPermitModel.setFld_approvar5_status("0");
                                    } else {
                                        workPermitModel.setFld_approvar5_status(fld_approver5_status);
                                    }
                                    workPermitModel.setLocation(object.optString("fld_location"));
                                    workPermitModel.setPermit_type(object.optString("fld_permit_type"));
                                    workPermitModel.setApprovaral_status_by_2(object.optString("fld_approvar2_status"));
                                    workPermitModel.setEhs_work_permit_db_id(object.optString("fld_ehs_work_permit_id"));
                                    workPermitModel.setFld_permit_id(object.optString("fld_permit_id"));
                                    workPermitModel.setFld_other_location(object.optString("fld_other_location"));
                                    workPermitModel.setFld_shift(object.optString("fld_shift"));
                                    workPermitModel.setFld_is_highlight(object.optString("fld_is_highlight"));
                                    workPermitModel.setFld_floor_id(object.optString("fld_floor_id"));
                                    workPermitModel.setFld_floor_name(object.optString("fld_floor_name"));
                                    workPermitModel.setFld_permit_requisted_by_name(object.optString("fld_permit_requisted_by_name"));
                                    workPermitModel.setFld_issuing_4_acknowldge(object.optString("fld_issuing_4_acknowldge"));
                                    workPermitModel.setIssuing_2_defl_time(object.optString("fld_issuing_2_defl_time"));
                                    workPermitModel.setDefl_closing_time(object.optString("fld_defl_closing_time"));
                                    workPermitModel.setApproval_time_by_2(object.optString("fld_issuing_2_approval_time"));
                                    workPermitModel.setFld_work_permit_code(object.optString("fld_work_permit_code"));
                                    workPermitModel.setAgency_contractor(object.optString("fld_agency_contractor"));
                                    workPermitModel.setFld_issuing_5_acknowldge(object.optString("fld_issuing_5_acknowldge"));
                                    workPermitModel.setName_of_blaster(object.optString("fld_name_of_blaster"));

                                    // workPermitChildModelArrayList collects every checklist row
                                    // in order, workPermitChildModelArrayList1 collects the rows
                                    // of the group being built, and arrayList receives each
                                    // finished group. heading and groupId describe the open group
                                    // and start at a and -1 until a row replaces them.
                                    ArrayList<WorkPermitChildModel> workPermitChildModelArrayList = new ArrayList<>();
                                    ArrayList<WorkPermitChildModel> workPermitChildModelArrayList1 = new ArrayList<>();
                                    ArrayList<WorkPermitGrpModel> arrayList = new ArrayList<>();
                                    String heading = "a";
                                    String groupId = "-1";

                                    // Rows are grouped by runs of equal tbl_permit_grp_id,
                                    // compared without case. Trace with ids A, A, B: row 1 opens
                                    // group A, row 2 joins it, row 3 closes A with two rows and
                                    // opens B, and the code after the loop closes B, giving [A(2),
                                    // B(1)]. Ids A, B, A give three groups, because only adjacent
                                    // rows merge.
                                    JSONArray partBArray = object.optJSONArray("partBArray");

                                    // A missing partBArray leaves arrayList empty. A present but
                                    // empty array still adds one group headed a with id -1 and no
                                    // rows, through the closing code after the loop.
                                    if (partBArray != null) {
                                        for (int y = 0; y < partBArray.length(); y++) {

                                            JSONObject partBobj = partBArray.getJSONObject(y);

                                            String remark = partBobj.optString("fld_desc_remark");
                                            String fld_desc_status = partBobj.optString("fld_desc_status");
                                            String tbl_permit_grp_id = partBobj.optString("tbl_permit_grp_id");
                                            String fld_heading_name = partBobj.optString("fld_heading_name");
                                            String fld_permit_desc = partBobj.optString("fld_permit_desc");
                                            String id = partBobj.optString("fld_permit_desc_id");
                                            String fld_ehs_work_permit_pb_id = partBobj.optString("fld_ehs_work_permit_pb_id");

                                            // fld_number is read only for the Number and Perc
                                            // options and fld_text only for Edittext; when the
                                            // matching key is missing, the field keeps the value
                                            // from an earlier row.
                                            if (partBobj.has("fld_option") && !partBobj.isNull("fld_option")) {
                                                fld_option = partBobj.optString("fld_option");
                                                if (fld_option.equalsIgnoreCase("Number") || fld_option.equalsIgnoreCase("Perc")) {
                                                    if (partBobj.has("fld_number") && !partBobj.isNull("fld_number")) {
                                                        fld_number = partBobj.optString("fld_number");
                                                    }
                                                } else if (fld_option.equalsIgnoreCase("Edittext")) {
                                                    if (partBobj.has("fld_text") && !partBobj.isNull("fld_text")) {
                                                        et_text = partBobj.optString("fld_text");
                                                    }
                                                }
                                            }

                                            WorkPermitChildModel workPermitChildModel = new WorkPermitChildModel();
                                            workPermitChildModel.setHeader_name(fld_heading_name);
                                            workPermitChildModel.setAnswer(fld_desc_status);
                                            workPermitChildModel.setHeader_id(tbl_permit_grp_id);
                                            workPermitChildModel.setDesciption(fld_permit_desc);
                                            // Only the entry in the flat list receives the number
                                            // or text; the grouped copies built below carry
                                            // neither.
                                            if (fld_option.equalsIgnoreCase("Number") || fld_option.equalsIgnoreCase("Perc")) {
                                                workPermitChildModel.setNumber(fld_number);
                                            } else if (fld_option.equalsIgnoreCase("Edittext")) {
                                                workPermitChildModel.setText(et_text);
                                            }

                                            workPermitChildModel.setId(id);
                                            workPermitChildModel.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);
                                            workPermitChildModel.setRemarks(remark);
                                            workPermitChildModelArrayList.add(workPermitChildModel);
                                            // A row whose group id differs from the open group's
                                            // closes that group and opens a new one. The first row
                                            // lands here unless its own id is -1.
                                            if (!groupId.equalsIgnoreCase(tbl_permit_grp_id)) {
                                                // a new group starts: close the previous one
                                                if (workPermitChildModelArrayList1.size() > 0) {
                                                    WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                                    workPermitGrpModel.setHeading(heading);
                                                    workPermitGrpModel.setId(groupId);
                                                    workPermitGrpModel.setArrayList(workPermitChildModelArrayList1);
                                                    arrayList.add(workPermitGrpModel);
                                                    workPermitChildModelArrayList1 = new ArrayList<>();
                                                }
                                                WorkPermitChildModel workPermitChildModel1 = new WorkPermitChildModel();
                                                workPermitChildModel1.setHeader_name(fld_heading_name);
                                                workPermitChildModel1.setHeader_id(tbl_permit_grp_id);
                                                workPermitChildModel1.setId(id);
                                                workPermitChildModel1.setAnswer(fld_desc_status);
                                                workPermitChildModel1.setDesciption(fld_permit_desc);
                                                workPermitChildModel1.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);
                                                // State maps the answer to 0, 1 or 2 for the yes, no
                                                // and na string resources, compared without case;
                                                // any other answer leaves the state unset.
                                                if (fld_desc_status.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                                    workPermitChildModel1.setState(0);
                                                } else if (fld_desc_status.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                                    workPermitChildModel1.setState(1);

                                                } else if (fld_desc_status.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                                    workPermitChildModel1.setState(2);

                                                }
                                                workPermitChildModel1.setRemarks(remark);
                                                workPermitChildModelArrayList1.add(workPermitChildModel1);
                                                // The new group takes its id and heading from this
                                                // first row.
                                                groupId = tbl_permit_grp_id;
                                                heading = fld_heading_name;
                                            } else {
                                                WorkPermitChildModel workPermitChildModel2 = new WorkPermitChildModel();
                                                workPermitChildModel2.setHeader_name(fld_heading_name);
                                                workPermitChildModel2.setAnswer(fld_desc_status);
                                                workPermitChildModel2.setId(id);
                                                workPermitChildModel2.setHeader_id(tbl_permit_grp_id);
                                                workPermitChildModel2.setDesciption(fld_permit_desc);
                                                workPermitChildModel2.setRemarks(remark);
                                                workPermitChildModel2.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);
                                                if (fld_desc_status.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                                    workPermitChildModel2.setState(0);
                                                } else if (fld_desc_status.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                                    workPermitChildModel2.setState(1);

                                                } else if (fld_desc_status.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                                    workPermitChildModel2.setState(2);

                                                }
                                                workPermitChildModelArrayList1.add(workPermitChildModel2);
                                            }
                                        }
                                        // Closes the last open group, which the loop never closes
                                        // itself.
                                        WorkPermitGrpModel workPermitGrpModel1 = new WorkPermitGrpModel();
                                        workPermitGrpModel1.setHeading(heading);
                                        workPermitGrpModel1.setId(groupId);
                                        workPermitGrpModel1.setArrayList(workPermitChildModelArrayList1);
                                        arrayList.add(workPermitGrpModel1);
                                    }
                                    // The model gets both views of the checklist: grouped through
                                    // arrayList and flat, in server order, through the list below.
                                    workPermitModel.setWorkPermitGrpModelArrayList(arrayList);

                                    workPermitModel.setDescriptionModelArrayList(workPermitChildModelArrayList);
                                    workPermitModel.setApproval_status_1(object.optString("fld_approvar1_status"));
                                    // Each of the six image arrays, the creator's and then
                                    // approvers 1 to 5, becomes full URLs: an entry x.jpg turns
                                    // into Constants.IMG_BASE_URL + EHS/workpermit/x.jpg. A
                                    // missing array gives an empty list, and arrImage is replaced
                                    // before each one so every setter receives its own list.
                                    arrImage = new ArrayList<>();
                                    JSONArray createrArray = object.optJSONArray("createrImage");
                                    if (createrArray != null) {
                                        for (int t = 0; t < createrArray.length(); t++) {
                                            String s = Constants.IMG_BASE_URL + "EHS/workpermit/" + createrArray.get(t).toString();
                                            Log.e(TAG, s + " ");
                                            arrImage.add(s);
                                        }
                                    }

                                    workPermitModel.setCreatorimages(arrImage);

                                    arrImage = new ArrayList<>();
                                    JSONArray approve1Array = object.optJSONArray("approvar1Image");
                                    if (approve1Array != null) {
                                        for (int u = 0; u < approve1Array.length(); u++) {
                                            String s = Constants.IMG_BASE_URL + "EHS/workpermit/" + approve1Array.get(u).toString();
                                            Log.e(TAG, s + " ");
                                            arrImage.add(s);
                                        }
                                    }
                                    workPermitModel.setApprover1images(arrImage);

                                    arrImage = new ArrayList<>();
                                    JSONArray approve2Array = object.optJSONArray("approvar2Image");
                                    if (approve2Array != null) {
                                        for (int v = 0; v < approve2Array.length(); v++) {
                                            String s = Constants.IMG_BASE_URL + "EHS/workpermit/" + approve2Array.get(v).toString();
                                            Log.e(TAG, s + " ");
                                            arrImage.add(s);
                                        }
                                    }
                                    workPermitModel.setApprover2images(arrImage);

                                    arrImage = new ArrayList<>();
                                    JSONArray approve3Array = object.optJSONArray("approvar3Image");
                                    if (approve3Array != null) {
                                        for (int w = 0; w < approve3Array.length(); w++) {
                                            String s = Constants.IMG_BASE_URL + "EHS/workpermit/" + approve3Array.get(w).toString();
                                            Log.e(TAG, s + " ");
                                            arrImage.add(s);
                                        }
                                    }
                                    workPermitModel.setApprover3images(arrImage);

                                    arrImage = new ArrayList<>();
                                    JSONArray approve4Array = object.optJSONArray("approvar4Image");
                                    if (approve4Array != null) {
                                        for (int x = 0; x < approve4Array.length(); x++) {
                                            String s = Constants.IMG_BASE_URL + "EHS/workpermit/" + approve4Array.get(x).toString();
                                            Log.e(TAG, s + " ");
                                            arrImage.add(s);
                                        }
                                    }
                                    workPermitModel.setApprover4images(arrImage);

                                    arrImage = new ArrayList<>();
                                    JSONArray approve5Array = object.optJSONArray("approvar5Image");
                                    if (approve5Array != null) {
                                        for (int x1 = 0; x1 < approve5Array.length(); x1++) {
                                            String s = Constants.IMG_BASE_URL + "EHS/workpermit/" + approve5Array.get(x1).toString();
                                            Log.e(TAG, s + " ");
                                            arrImage.add(s);
                                        }
                                    }
                                    workPermitModel.setApprover5images(arrImage);

                                    workPermitModel.setPermit_closeed_by(object.optString("fld_permit_closeed_by"));
                                    workPermitModel.setProgram_name(object.optString("fld_program_name"));
                                    workPermitModel.setClosed_acknowldge(object.optString("fld_closed_acknowldge"));
                                    workPermitModel.setDate_time(object.optString("fld_date_time"));
                                    workPermitModel.setFrom_time(object.optString("fld_from_time"));
                                    workPermitModel.setDescription(object.optString("fld_description"));
                                    workPermitModel.setApproval_1_time(object.optString("fld_issuing_1_approval_time"));
                                    workPermitModel.setNo_of_workers(object.optString("fld_no_of_workers"));
                                    workPermitModel.setTo_time(object.optString("fld_to_time"));

                                    // Appended rather than replaced, so the rows of page 2 follow
                                    // those of page 1 in the same list.
                                    workPermitModelArrayList.add(workPermitModel);
                                    Log.e(TAG, "size=" + workPermitModelArrayList.size());
                                }
                                // A new adapter over the whole list is installed for each page
                                // that leaves the list non-empty, which resets the scroll
                                // position; scrollToPosition then brings back the row that was
                                // last visible when this page was requested. If the list is still
                                // empty, no adapter is set.
                                if (workPermitModelArrayList.size() > 0) {
                                    adapter = new WorkPermitAdapter(getActivity(), workPermitModelArrayList, onClickListener);
                                    open_close_recyclerView.setAdapter(adapter);
                                    mLayoutManager.scrollToPosition(savedPosition);
                                }

                                // On success the progress bar shown at the start of getdata is
                                // hidden again.
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }


                            } else {
                                // Any status other than success lands here; no rows are added and
                                // the loading flag is left as it was.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            // Reached for any exception while parsing, including a missing status
                            // or list key; rows appended before the failure stay in the list, but
                            // the adapter is not rebuilt for them.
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
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Clearing fetching lets the next end-of-list scroll send a new request.
                        fetching = false;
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
                }

        );
        // Each attempt may wait 3 * 60000 = 180000 ms, three minutes; Volley's default retry count
        // and backoff multiplier apply on top of that.
        int timeout = 3 * 60000;//60000 = 1 minute
        RetryPolicy policy = new DefaultRetryPolicy(timeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        // A new request queue is created on every call, and its cache is cleared right after the
        // request is added.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(postRequest);
        queue.getCache().clear();
    }

    /**
     * Used by the failure paths in getdata to dismiss loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    BottomSheetMaterialDialog dialog;
    BottomSheetDialog notificationDialog;
    ArrayList<Notification> notificationList;
}
