/*
 * Shows one project's report records for the signed-in employee in a RecyclerView, fetched page by
 * page from the server's getDsrList endpoint. It also offers a from/to date filter in a bottom
 * sheet and opens a different activity for a tapped row, chosen by the row's status, who created
 * it and the user's permissions. Scrolling near the end advances offset and calls getdata.
 * Applying or clearing the filter replaces list and restarts at offset 0. Each successful response
 * appends rows to list and rebuilds the adapter. The fields loading, inFlight, offset, list and
 * the two date strings are shared between the scroll listener, the filter buttons and the response
 * handler. Every fetch is gated on isConnected, which is set from ConnectivityManager and from
 * DroidNet callbacks.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing DroidListener lets DroidNet push network changes into isConnected through
 * onInternetConnectivityChanged once this fragment is registered in onCreateView.
 */
public class DSROpenFragment extends Fragment implements DroidListener {

    /**
     * Lets the total count be read only from the first response that carries totalRecord. It turns
     * false after the first successful response and nothing here sets it back, so later pages and
     * filters keep that first total on screen.
     */
    boolean isFirstTime = true;
    Projects projects;
    Users users;
    TextView total_count_txt;
    /**
     * Every getdata call in this class is behind this flag, so while it is false no request is
     * queued and the list stays as it is.
     */
    boolean isConnected = false;
    ArrayList<Projects> projectList;
    /**
     * Concatenated directly in front of "getDsrList?...", so it must already end with the path
     * separator the server expects.
     */
    String BASE_URL;

    DismissDialog dismissDialog = new DismissDialog();
    List<DsrModel> list;
    DSRStatusAdapter dsrStatusAdapter;
    CoordinatorLayout baseLayout;
    ProgressBar progressBar;
    /**
     * Kept as the raw string from the response and written to total_count_txt after every
     * successful parse; "0" until a response supplies a value.
     */
    String totalRecords = "0";
    /**
     * Neither month nor year is assigned anywhere in this class, so the request always sends
     * "&month=&year=" with empty values; the date pickers use locals of the same names.
     */
    String month = "";
    String year = "";
    /**
     * The constructor value is replaced in initliaze by getActivity(), and onResume reads it,
     * which works because onCreateView runs before onResume.
     */
    Context context;
    Dialog loadingDialog;
    Permission permission;
    /**
     * loading stays true while more pages may be requested and is lowered when a page comes back
     * empty; filter and clear raise it again.
     */
    private boolean loading = true, firstTime = true, fromFilter = false, filterFirstTime = true;
    /**
     * True from the start of getdata until the success or error listener runs, so a scroll cannot
     * queue a second page while one is pending.
     */
    private boolean inFlight = false;
    /**
     * limit is the page size and offset the index of the first row asked for; scroll-triggered
     * pages step offset by limit, giving 0, 20, 40 and so on.
     */
    int limit = 20, offset = 0, visibleThreshold = 10;
    RecyclerView dsr_Recycler;
    /**
     * The yyyy-MM-dd form is what the request sends as fromDate and toDate, and it is also what
     * the to-date check parses back to compare the two dates.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private DroidNet mDroidNet;
    /**
     * Static, so all instances share one queue. It is created lazily from the application context,
     * so the queue does not hold on to the activity.
     */
    private static RequestQueue requestQueue;
    public FloatingActionButton filter_fab;
    private Button filter_btn, clear_btn;
    private TextView to_date, from_date;
    private String TAG = getClass().getSimpleName();
    /**
     * Empty means that no bound is set. They are sent as empty fromDate/toDate parameters in that
     * case, and the filter button refuses to run unless both are set.
     */
    private String from_date_str = "", to_date_str = "";
    /**
     * savedPosition records the last visible row when the next page is asked for. Because every
     * response installs a new adapter, the list would otherwise jump back to the top, and
     * scrollToPosition uses this value to return there.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem, savedPosition;
    LinearLayoutManager mLayoutManager;

    /**
     * Needed so the system can recreate the fragment. With this constructor every field starts
     * empty and onCreate refills them from the saved state.
     */
    public DSROpenFragment() {
    }

    /**
     * Values passed here are kept only in fields, not in the arguments bundle; they are kept in
     * the saved instance state and restored if the system recreates the fragment.
     */
    public DSROpenFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // context is not saved here because initliaze takes it from the hosting activity again.
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check on users tells the two cases apart: a fragment rebuilt through the
        // no-argument constructor reads its values back, while one still holding constructor
        // values keeps them.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            // Unchecked cast; it relies on the same key having been written with an ArrayList of
            // Projects in onSaveInstanceState.
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_dsr_status, container, false);
        // This registration is paired with the removals in onStop and onDestroy.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        // initliaze also sends the first page request if a network is already connected.
        initliaze(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connectivity is read again on each resume. When there is no active network the flag
        // keeps its previous value instead of turning false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    private void initliaze(View v) {

        total_count_txt = v.findViewById(R.id.total_count_txt);
        // The loading dialog is built here and only dismissed through dismissDialog on the
        // non-200, exception and error paths.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        list = new ArrayList<>();

        baseLayout = v.findViewById(R.id.baseLayout);
        progressBar = v.findViewById(R.id.openActivity_progressBar);
        filter_fab = v.findViewById(R.id.filterBtn);

        // The bottom sheet and its inflated view are built once per fragment view and reused for
        // every FAB tap, so the chosen dates stay in the pickers between openings.
        final BottomSheetDialog filterDialog = new BottomSheetDialog(getActivity());
        @SuppressLint("InflateParams") final View filterDialogView = getLayoutInflater().inflate(R.layout.filter_date_bottom_sheet_dialog, null);

        // From here on context is the hosting activity, which the adapter, date pickers and
        // snackbar colours use.
        context = getActivity();
        to_date = filterDialogView.findViewById(R.id.to_date);
        from_date = filterDialogView.findViewById(R.id.from_date);
        filter_btn = filterDialogView.findViewById(R.id.filterDialog2_selectBtn);
        clear_btn = filterDialogView.findViewById(R.id.filterDialog2_clearBtn);

        // This read must happen before the getdata call at the end of this method, because that
        // call is skipped unless isConnected is already true.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }

        dsr_Recycler = v.findViewById(R.id.dsr_Recycler);
        mLayoutManager = new LinearLayoutManager(context);
        dsr_Recycler.setLayoutManager(mLayoutManager);
        dsr_Recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView v, int dx, int dy) {
                super.onScrolled(v, dx, dy);

                // Upward or sideways scrolls never fetch, so the next page can only be triggered
                // by moving towards the end.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                    // The check fires when the visible window reaches the last loaded row.
                    // Example: with 20 rows loaded, 8 visible and the first visible at position
                    // 12, 8 + 12 = 20 >= 20, so offset goes from 0 to 20 and the next page is
                    // asked for.
                    if (loading && !inFlight && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                        loading = false;
                        Log.v("...", "Last Item Wow !");
                        savedPosition = lastVisibleItem;
                        offset = offset + limit;
                        if (isConnected) {
                            getdata();
                        }
                        // The flag is set back straight away, because getdata only queues the
                        // request and returns before any response arrives; inFlight holds the
                        // next page back until that request answers.
                        loading = true;
                    }
                }
            }
        });

        filter_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the same content view on each tap re-attaches the one filter view before
                // showing the sheet.
                filterDialog.setContentView(filterDialogView);
                filterDialog.show();
            }
        });

        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A range needs both ends, so a single chosen date only produces the toast and no
                // request.
                if (from_date_str.equalsIgnoreCase("") || to_date_str.equalsIgnoreCase("")) {
                    Toast.makeText(getContext(), "Please select any date range", Toast.LENGTH_SHORT).show();
                } else {
                    // The FAB tint marks that a filter is active; clear_btn sets it back to black.
                    DrawableCompat.setTintList(DrawableCompat.wrap(filter_fab.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.workInProgress)));
                    // A new list is started from the first page so the filtered results replace
                    // the rows already shown rather than being appended to them.
                    list = new ArrayList<>();
                    offset = 0;
                    loading = true;
                    filterDialog.dismiss();
                    if (isConnected) {
                        getdata();
                    }
                }
            }
        });

        clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets the FAB tint, both date strings and their labels, and the paging
                // state. It then reloads the first page, which is the unfiltered list.
                DrawableCompat.setTintList(DrawableCompat.wrap(filter_fab.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.black)));

                to_date_str = "";
                from_date_str = "";
                to_date.setText(to_date_str);
                from_date.setText(from_date_str);
                limit = 20;
                offset = 0;
                loading = true;

                // A fresh list stops the unfiltered result from being appended to the filtered
                // rows.
                list = new ArrayList<>();
                filterDialog.dismiss();
                if (isConnected) {
                    getdata();
                }
            }
        });

        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the current month and year with the day set one past today's
                // day of the month.
                final Calendar calendar = Calendar.getInstance();
                final Integer month = calendar.get(Calendar.MONTH);
                final Integer day = calendar.get(Calendar.DAY_OF_MONTH) + 1;
                final Integer year = calendar.get(Calendar.YEAR);


                DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.set(Calendar.YEAR, year);
                        calendar1.set(Calendar.MONTH, month);
                        calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The label shows dd-MM-yyyy for the user while to_date_str keeps the
                        // yyyy-MM-dd form used in the request.
                        to_date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar1.getTime()));
                        to_date_str = sdf.format(calendar1.getTime());

                        // The check rejects a to date earlier than the from date and clears it;
                        // equal dates pass because before() is false for them. When no from date
                        // is set yet, parsing the empty string throws ParseException, which is
                        // only logged, so the to date is kept without the check.
                        try {
                            Date fromDate = sdf.parse(from_date_str);
                            Date toDate = sdf.parse(to_date_str);
                            if (toDate.before(fromDate)) {
                                Toast.makeText(getContext(), "To date should be grater than From date!", Toast.LENGTH_SHORT).show();
                                to_date.setText("");
                                to_date_str = "";
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }, year, month, day);
                pickerDialog.show();
            }
        });

        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar calendar = Calendar.getInstance();
                final Integer month = calendar.get(Calendar.MONTH);
                final Integer day = calendar.get(Calendar.DAY_OF_MONTH) + 1;
                final Integer year = calendar.get(Calendar.YEAR);

                DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.set(Calendar.YEAR, year);
                        calendar1.set(Calendar.MONTH, month);
                        calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        from_date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar1.getTime()));
                        // A new formatter with the same pattern as sdf keeps from_date_str in the
                        // same form as to_date_str, so the two can be compared and sent alike.
                        from_date_str = new SimpleDateFormat("yyyy-MM-dd").format(calendar1.getTime());

                    }
                }, year, month, day);
                pickerDialog.show();

            }
        });

        // This is the initial load at offset 0 with no date filter; when offline nothing is
        // requested here.
        if (isConnected) {
            getdata();
        }

    }

    /**
     * Marks a request as pending, shows the progress bar and queues one GET for the page at
     * offset. The listeners then clear inFlight, append parsed rows to list and rebuild the
     * adapter, or report the failure in a snackbar.
     */
    private void getdata() {
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);
        // The query string is built by plain concatenation without URL encoding. The status filter
        // is sent as the literal comma-separated values 0,1,2,4,32, and tran1Id is always empty. A
        // scroll request for the third page ends with
        // "&offset=40&limit=20&tran1Id=&fromDate=&toDate=" when no filter is set.
        final String URL = BASE_URL + "getDsrList?pId=" + projects.getProjectId() +
                "&empId=" + users.getEmployee_id() +
                "&status=0,1,2,4,32" +
                "&month=" + month +
                "&year=" + year +
                "&offset=" + offset + "&limit=" + limit +
                "&tran1Id=" +
                "&fromDate=" + from_date_str +
                "&toDate=" + to_date_str;

        // Volley's StringRequest built with only a URL and two listeners sends a GET and delivers
        // both callbacks on the main thread, which is why they can touch views directly.
        StringRequest postrequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // inFlight is cleared before parsing, so even a response that fails to parse
                // leaves the scroll listener free to ask again.
                inFlight = false;
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    // The total is taken only from the first response and only when the key is
                    // present and not JSON null; otherwise the previous value stays.
                    if (isFirstTime && object.has("totalRecord") && !object.isNull("totalRecord")) {
                        totalRecords = object.optString("totalRecord");
                    }
                    total_count_txt.setText(totalRecords);
                    isFirstTime = false;
                    // respCode is compared as text, case-insensitively, with "200". A missing key
                    // throws JSONException, which is handled by the catch block below.
                    if (object.getString("respCode").equalsIgnoreCase("200")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        if (jsonArray != null) {
                            if (jsonArray.length() == 0) {
                                // An empty data array marks the end of the results. Lowering the
                                // flag stops further page requests from the scroll listener, until
                                // a filter or clear starts again from the first page.
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }

                        // Each element becomes one DsrModel. The three name fields checked with
                        // has() fall back to "", and optString also gives "" for absent keys, so
                        // missing fields end up as empty strings, not null.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DsrModel dsrModel = new DsrModel();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            dsrModel.setProject_manager_id(jsonObject.optString("fld_project_manager_id"));
                            dsrModel.setCreated_by_name(jsonObject.has("fld_created_by_name") ? jsonObject.optString("fld_created_by_name") : "");
                            dsrModel.setApproval_by_user_name(jsonObject.has("fld_approval_by_user_name") ? jsonObject.optString("fld_approval_by_user_name") : "");
                            dsrModel.setProject_manager_name(jsonObject.has("fld_project_manager_name") ? jsonObject.optString("fld_project_manager_name") : "");
                            dsrModel.setBu_approve_date(jsonObject.optString("fld_bu_approve_date"));
                            dsrModel.setTotal_safe_man_hour(jsonObject.optString("fld_total_safe_man_hour"));
                            dsrModel.setWorkers_at_site(jsonObject.optString("fld_workers_at_site"));
                            dsrModel.setManpower_of_staffs(jsonObject.optString("fld_manpower_of_staffs"));
                            dsrModel.setTool_box_talk_attendees(jsonObject.optString("fld_tool_box_talk_attendees"));
                            dsrModel.setCorp_head_name(jsonObject.optString("fld_corp_head_name"));
                            dsrModel.setPerc_of_tbt_participation(jsonObject.optString("fld_perc_of_tbt_participation"));
                            dsrModel.setBu_head_user_name(jsonObject.optString("fld_bu_head_user_name"));
                            dsrModel.setCreated_by_id(jsonObject.optString("fld_created_by_id"));
                            dsrModel.setCreated_by_user_name(jsonObject.optString("fld_created_by_user_name"));
                            dsrModel.setRo_head_name(jsonObject.optString("fld_ro_head_name"));
                            dsrModel.setRo_head_user_name(jsonObject.optString("fld_ro_head_user_name"));
                            dsrModel.setApproval_by_id(jsonObject.optString("fld_approval_by_id"));
                            dsrModel.setStatus(jsonObject.optString("fld_status"));
                            dsrModel.setRo_head_id(jsonObject.optString("fld_ro_head_id"));
                            dsrModel.setCreated_date(jsonObject.optString("fld_created_date"));
                            dsrModel.setBu_head_id(jsonObject.optString("fld_bu_head_id"));
                            dsrModel.setProgram_id(jsonObject.optString("fld_program_id"));
                            dsrModel.setCorp_head_id(jsonObject.optString("fld_corp_head_id"));
                            dsrModel.setBu_approver_remark(jsonObject.optString("fld_bu_approver_remark"));
                            dsrModel.setSend_back_remark(jsonObject.optString("fld_send_back_remark"));
                            dsrModel.setBu_head_name(jsonObject.optString("fld_bu_head_name"));
                            dsrModel.setProgram_name(jsonObject.optString("fld_program_name"));
                            dsrModel.setExtended_man_hour(jsonObject.optString("fld_extended_man_hour"));
                            dsrModel.setRo_corp_head_name(jsonObject.optString("fld_ro_corp_head_name"));
                            dsrModel.setApproval_by_name(jsonObject.optString("fld_approval_by_name"));
                            dsrModel.setEhs_dsr_tran_1_id(jsonObject.optString("fld_ehs_dsr_tran_1_id"));
                            dsrModel.setProject_manager_user_name(jsonObject.optString("fld_project_manager_user_name"));

                            List<DsrModel> dsrModels = new ArrayList<>();
                            // Each row's tran2List entries become child DsrModel objects kept on
                            // the parent row through setDsrModelList.
                            JSONArray jsonArray1 = jsonObject.optJSONArray("tran2List");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                DsrModel dsrModel1 = new DsrModel();
                                String remarks, input_type_flag, value, dsrCatAns, viewToRole, radioYesNo, descid, tranid, description;

                                remarks = jsonObject1.optString("fld_remarks");
                                input_type_flag = jsonObject1.optString("fld_ehs_dsr_option_master_id");
                                value = jsonObject1.optString("fld_na_yes_no");
                                dsrCatAns = jsonObject1.optString("fld_dsr_cat_ans");
                                viewToRole = jsonObject1.optString("fld_view_to_role");
                                radioYesNo = jsonObject1.optString("fld_radio_yes_no");
                                descid = jsonObject1.optString("fld_dsr_cat_id");
                                tranid = jsonObject1.optString("fld_ehs_dsr_tran_2_id");
                                description = jsonObject1.optString("fld_dsr_cat_desc");

                                dsrModel1.setView_to_role(viewToRole);
                                dsrModel1.setInput_type_flag(input_type_flag);
                                dsrModel1.setRemarks(remarks);

                                // Only the exact text "1" (case-insensitive) in fld_na_yes_no
                                // marks the child as selected; any other value, including an
                                // absent one, leaves it unselected.
                                if (value.equalsIgnoreCase("1")) {
                                    dsrModel1.setSelected(true);
                                } else {
                                    dsrModel1.setSelected(false);
                                }

                                dsrModel1.setValue(dsrCatAns);
                                dsrModel1.setTranId(tranid);
                                dsrModel1.setDesc_id(descid);
                                dsrModel1.setDesciption(description);
                                dsrModel1.setAnswer(radioYesNo);

                                // The answer text is matched case-insensitively against the app's
                                // yes, na and no string resources. yes gives state 0, no gives 1,
                                // na gives 2 and anything else gives -1, so the server text must
                                // match those resource strings.
                                if (radioYesNo.equalsIgnoreCase(context.getResources().getString(R.string.yes))) {
                                    dsrModel1.setState(0);

                                } else if (radioYesNo.equalsIgnoreCase(context.getResources().getString(R.string.na))) {
                                    dsrModel1.setState(2);
                                } else if (radioYesNo.equalsIgnoreCase(context.getResources().getString(R.string.no))) {
                                    dsrModel1.setState(1);
                                } else {
                                    dsrModel1.setState(-1);
                                }

                                dsrModels.add(dsrModel1);
                            }
                            dsrModel.setDsrModelList(dsrModels);
                            list.add(dsrModel);
                            Log.e(TAG, "size=" + list.size());
                        }

                        // An adapter is installed when there are rows, or on a first page even if
                        // empty. Because of the second case, a filter that returns nothing still
                        // replaces the old rows with an empty list.
                        if (list.size() > 0 || offset == 0) {
                            setAdapter();
                            // This scroll runs after the new adapter is installed, which puts the
                            // user back near the row they were at before the page loaded.
                            mLayoutManager.scrollToPosition(savedPosition);
                        }

                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }

                    } else {
                        // Any respCode other than "200" lands here. The adapter is rebuilt over
                        // whatever list currently holds and the count label is forced to "0".
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        final Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        setAdapter();
                        total_count_txt.setText("0");
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    // Any exception while parsing, such as a JSONException from a missing key,
                    // ends here. Rows already added to list before the failure stay in it, but the
                    // adapter is not rebuilt on this path.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    final Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout and HTTP errors arrive here. Clearing inFlight lets a later
                // downward scroll try again.
                inFlight = false;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                dismissDialog.dismissProgressDialog(loadingDialog);
                final Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });

        // Each attempt may wait up to 180000 ms (three minutes) before Volley's default retry
        // count and backoff multiplier apply.
        postrequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One request queue serves every call, and its cache is cleared after the request is
        // added, so a later page is not served from a cached earlier response.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        requestQueue.add(postrequest);
        requestQueue.getCache().clear();
    }

    private void setAdapter() {
        // A new adapter is built over the shared list on every call instead of notifying the old
        // one, which is why callers restore the scroll position afterwards.
        dsrStatusAdapter = new DSRStatusAdapter(context, list, onClickListener);
        dsr_Recycler.setAdapter(dsrStatusAdapter);

    }

    // Opens the screen matching the tapped report's status and the user's role in it
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This depends on the adapter setting each row view's tag to its ViewHolder. The
            // adapter position is then used directly as an index into list.
            int pos = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();

            // The branches are tested in order and the first match wins. For example, a status "2"
            // row created by this user opens the send-back screen even when the user is also its
            // ro head. Each permission check blocks only when all three of its C, M and V flags
            // are "no".
            if ((list.get(pos).getStatus().equalsIgnoreCase("0") || list.get(pos).getStatus().equalsIgnoreCase("2")) && list.get(pos).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                if (permission.getDsrSendbackC().equalsIgnoreCase("no") && permission.getDsrSendbackM().equalsIgnoreCase("no") && permission.getDsrSendbackV().equalsIgnoreCase("no")) {
                    final Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                } else {
                    // The receiving activities read the project list under the lowercase key
                    // "projectlist", unlike the "projectList" key used in this fragment's saved
                    // state.
                    Intent intent3 = new Intent(context, DSRSendBackActivity.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("projects", projects);
                    bundle3.putSerializable("users", users);
                    bundle3.putSerializable("permission", permission);
                    bundle3.putSerializable("projectlist", projectList);
                    bundle3.putString("BASE_URL", BASE_URL);
                    bundle3.putSerializable("data", list.get(pos));
                    intent3.putExtras(bundle3);
                    startActivity(intent3);
                }
            } else if ((list.get(pos).getStatus().equalsIgnoreCase("1") || list.get(pos).getStatus().equalsIgnoreCase("32")) && list.get(pos).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                if (permission.getDsrCreateC().equalsIgnoreCase("no") && permission.getDsrCreateM().equalsIgnoreCase("no") && permission.getDsrCreateV().equalsIgnoreCase("no")) {
                    final Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                } else {
                    Intent intent3 = new Intent(context, DailySafetyReportActivity2.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("projects", projects);
                    bundle3.putSerializable("users", users);
                    bundle3.putSerializable("permission", permission);
                    bundle3.putSerializable("projectlist", projectList);
                    bundle3.putString("BASE_URL", BASE_URL);
                    // Only the two DailySafetyReportActivity2 routes pass "edit" under
                    // Constants.create_or_edit_status; the send-back, approval and detail routes
                    // do not.
                    bundle3.putString(Constants.create_or_edit_status, "edit");
                    bundle3.putSerializable("data", list.get(pos));
                    intent3.putExtras(bundle3);
                    startActivity(intent3);
                }
            } else if ((list.get(pos).getStatus().equalsIgnoreCase("0") || list.get(pos).getStatus().equalsIgnoreCase("2")) && list.get(pos).getRo_head_id().equalsIgnoreCase(users.getEmployee_id())) {
                if (permission.getDsrApprovalC().equalsIgnoreCase("no") && permission.getDsrApprovalM().equalsIgnoreCase("no") && permission.getDsrApprovalV().equalsIgnoreCase("no")) {
                    final Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                } else {
                    Intent intent3 = new Intent(context, DSRApprovalActivity.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("projects", projects);
                    bundle3.putSerializable("users", users);
                    bundle3.putSerializable("permission", permission);
                    bundle3.putSerializable("projectlist", projectList);
                    bundle3.putString("BASE_URL", BASE_URL);
                    bundle3.putSerializable("data", list.get(pos));
                    intent3.putExtras(bundle3);
                    startActivity(intent3);
                }
            } else if ((list.get(pos).getStatus().equalsIgnoreCase("4") || list.get(pos).getStatus().equalsIgnoreCase("3")) && list.get(pos).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                if (permission.getDsrCreateC().equalsIgnoreCase("no") && permission.getDsrCreateM().equalsIgnoreCase("no") && permission.getDsrCreateV().equalsIgnoreCase("no")) {
                    final Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                } else {
                    Intent intent3 = new Intent(context, DailySafetyReportActivity2.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("projects", projects);
                    bundle3.putSerializable("users", users);
                    bundle3.putSerializable("permission", permission);
                    bundle3.putSerializable("projectlist", projectList);
                    bundle3.putString("BASE_URL", BASE_URL);
                    bundle3.putString(Constants.create_or_edit_status, "edit");
                    bundle3.putSerializable("data", list.get(pos));
                    intent3.putExtras(bundle3);
                    startActivity(intent3);
                }


            } else {

                // Every other status and user combination falls through to the detail screen
                // without any permission check.
                Intent intent2 = new Intent(context, DsrDetailViewActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("projects", projects);
                bundle2.putSerializable("users", users);
                bundle2.putSerializable("permission", permission);
                bundle2.putSerializable("projectlist", projectList);
                bundle2.putString("BASE_URL", BASE_URL);
                bundle2.putSerializable("data", list.get(pos));

                intent2.putExtras(bundle2);
                startActivity(intent2);
            }

        }
    };

    @Override
    public void onInternetConnectivityChanged(final boolean isnetworkconnected) {
        // Only the flag is updated, so getting a connection back does not load anything until the
        // user scrolls, filters or clears.
        isConnected = isnetworkconnected;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the listener here stops DroidNet callbacks while the fragment is not visible.
        mDroidNet.removeInternetConnectivityChangeListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This removal is repeated in onDestroy, which leaves DroidNet without a reference to this
        // fragment once it is destroyed.
        mDroidNet.removeInternetConnectivityChangeListener(this);

    }

}
