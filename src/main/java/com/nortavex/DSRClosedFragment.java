/*
 * Shows a scrollable list of DSR records with status 3 for one project and employee, fetched page
 * by page from the getDsrList endpoint through a shared Volley queue. initliaze wires the
 * RecyclerView, the date filter bottom sheet and the date pickers, then asks for the first page
 * when a network is connected. Every page, filter and clear goes through getdata, whose response
 * handler parses each record and its tran2List answers into DsrModel objects, appends them to list
 * and rebinds a fresh adapter. The offset, loading, inFlight and isConnected fields are shared by
 * the scroll listener, the filter buttons, the Volley callbacks and the connectivity callback, and
 * together they decide when the next request may start. Tapping a row opens DsrDetailViewActivity
 * with the session objects and the tapped record.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
 * Implements DroidListener so DroidNet can push connectivity changes into isConnected through
 * onInternetConnectivityChanged.
 */
public class DSRClosedFragment extends Fragment implements DroidListener {
    CoordinatorLayout baseLayout;
    DSRStatusAdapter dsrStatusAdapter;
    RecyclerView dsr_Recycler;
    List<DsrModel> list;
    Projects projects;
    Users users;
    int savedPosition;
    ArrayList<Projects> projectList;
    String BASE_URL;
    Context context;
    Permission permission;
    LinearLayoutManager mLayoutManager;
    ProgressBar progressBar;
    /**
     * True until the first response has been handled, so totalRecord is read from that response
     * only.
     */
    boolean isFirstTime = true;
    /**
     * Gates every call to getdata. It is set from ConnectivityManager in initliaze and onResume,
     * and from DroidNet callbacks; it stays false until one of these reports a connection.
     */
    boolean isConnected = false;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Text shown in total_count_txt; it stays "0" until a response carries a non-null totalRecord.
     */
    String totalRecords = "0";
    private DroidNet mDroidNet;
    /**
     * Static, so one queue is shared by every instance of this fragment; getdata creates it
     * lazily.
     */
    private static RequestQueue requestQueue;
    /**
     * Filled by the scroll listener on each downward scroll and read only there.
     */
    int totalItemCount, visibleItemCount, firstVisibleItem;

    Dialog loadingDialog;
    public FloatingActionButton filter_fab;
    private Button filter_btn, clear_btn;
    private TextView from_date, to_date;
    /**
     * Nothing in this class assigns these, so the month and year query parameters are sent with no
     * value.
     */
    String month = "",year="";
    /**
     * Lets the scroll listener request another page; a response whose data array is empty sets it
     * false, and a filter or clear sets it true again.
     */
    private boolean loading = true;
    /**
     * True from the moment getdata queues a request until its response or error callback runs, so
     * only one page request is outstanding at a time.
     */
    private boolean inFlight = false;
    private boolean firstTime=true;
    private boolean fromFilter=false;
    private boolean filterFirstTime=true;
    TextView total_count_txt;
    /**
     * Page size sent as the limit parameter; offset advances by this amount for each further page,
     * e.g. 0, 20, 40.
     */
    int limit=20;
    int offset=0;
    int visibleThreshold = 10;

    /**
     * The framework uses this constructor when it recreates the fragment; every field then starts
     * null and onCreate fills them from the saved state.
     */
    public DSRClosedFragment() {
    }

    /**
     * All state comes in through this constructor rather than a Bundle; it is kept in the saved
     * instance state and restored if the system recreates the fragment. The context given here is
     * replaced by getActivity() during initliaze.
     */
    public DSRClosedFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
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
        // users is null only when the no-argument constructor ran, so state passed through the
        // other constructor is never overwritten by a saved bundle.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            // Set here because onResume and initliaze call getSystemService on context before
            // initliaze reassigns it.
            context = getActivity();
        }
    }

    private String TAG = getClass().getSimpleName();
    private String from_date_str="",to_date_str="";
    /**
     * Format for the fromDate and toDate query values and for the date comparison in the to
     * picker; the text fields show dd-MM-yyyy instead.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //View Layout initialization
        View view = inflater.inflate(R.layout.activity_dsr_status, container, false);
        // Runs each time the view is created, so listeners are set up again and the first page is
        // requested again with every new view.
        initliaze(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //function to get internet connectivity state
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When no network is active the flag keeps whatever value it had before; it is not reset
        // to false here.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG,"isConnected456="+isConnected);
        }
    }

    private void initliaze(View view) {
        // The listener is removed again in onStop and in onDestroy.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        total_count_txt = view.findViewById(R.id.total_count_txt);
        //layout to show loader
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout of the dialog is
        // visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        loadingDialog.setCancelable(true);
        //function to get internet connectivity state
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Runs before context is replaced with the activity below, so it uses the context from the
        // constructor or from onCreate.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG,"isConnected456="+isConnected);
        }
        //List initialization
        list = new ArrayList<>();
        //View initialization
        baseLayout = view.findViewById(R.id.baseLayout);
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        filter_fab = view.findViewById(R.id.filterBtn);
        // One bottom sheet and one inflated view serve every filter session; the selected dates
        // stay in the text fields between openings.
        final BottomSheetDialog filterDialog = new BottomSheetDialog(getActivity());
        final View dialogView = getLayoutInflater().inflate(R.layout.filter_date_bottom_sheet_dialog, null);

        // From here on the hosting activity is the context used for the layout manager, the
        // adapter, intents and resources.
        context = getActivity();
        to_date = dialogView.findViewById(R.id.to_date);
        from_date = dialogView.findViewById(R.id.from_date);

        filter_btn = dialogView.findViewById(R.id.filterDialog2_selectBtn);
        clear_btn = dialogView.findViewById(R.id.filterDialog2_clearBtn);

        dsr_Recycler = view.findViewById(R.id.dsr_Recycler);
        mLayoutManager = new LinearLayoutManager(context);
        dsr_Recycler.setLayoutManager(mLayoutManager);
        // Loads the next page when the user scrolls down to the end of what is already in the
        // list.
        dsr_Recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolling can start a page request; upward scrolls and dy of 0 are
                // ignored.
                if(dy > 0){
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibility=mLayoutManager.findLastVisibleItemPosition();
                    if (loading && !inFlight) {
                        // With 8 rows on screen, the first visible at position 12 and 20 rows
                        // loaded, 8 + 12 = 20 meets the total, so the end has been reached.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // setAdapter builds a new adapter, which would send the view back to
                            // the top; the response handler scrolls back to this position after
                            // rebinding.
                            savedPosition=lastVisibility;
                            //fetch the next page
                            offset=offset+limit;
                            if(isConnected){
                                getdata();
                            }
                            // getdata only queues the request and returns, so loading is true
                            // again right away. Only an empty data array in a response leaves it
                            // false; inFlight holds the next page back until this one answers.
                            loading = true;
                        }
                    }}

            }
        });
        //Onclick for fab button to open bottomdialogsheet for filter using date
        filter_fab.setOnClickListener(new View.OnClickListener() {
            // The same dialogView is set as content on each click before showing the sheet.
            @Override
            public void onClick(View view) {
                filterDialog.setContentView(dialogView);
                filterDialog.show();
            }
        });
        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both a from date and a to date must have been chosen; otherwise a toast is shown
                // and no request is made.
                if (from_date_str.equalsIgnoreCase("") || to_date_str.equalsIgnoreCase("")) {
                    Toast.makeText(getContext(), "Please select any date range", Toast.LENGTH_SHORT).show();
                }else{
                    //Filter selected so filter_fab color change
                    DrawableCompat.setTintList(DrawableCompat.wrap(filter_fab.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.workInProgress)));
                    // A new list is started from the first page so the filtered rows replace the
                    // current ones once they arrive.
                    list = new ArrayList<>();
                    // offset returns to 0 so the filtered list starts from its first page.
                    offset=0;
                    loading = true;

                    // The sheet is dismissed before the request is queued, so the progress bar
                    // shows on the list screen.
                    filterDialog.dismiss();
                    if(isConnected){
                        getdata();
                    }

                }
            }
        });
        //onclick for clear filtered data
        clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //filter cleared so filter_fab color change
                DrawableCompat.setTintList(DrawableCompat.wrap(filter_fab.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.black)));

                // Emptying both strings makes later requests send empty fromDate and toDate
                // values, which is how the unfiltered list is asked for.
                to_date_str = "";
                from_date_str = "";
                to_date.setText(to_date_str);
                from_date.setText(from_date_str);
                //filtered data cleared now show all data
                offset=0;
                // limit is not changed anywhere else in this class, so it is already 20 here.
                limit=20;
                loading = true;
                // A fresh list is started so unfiltered rows replace the filtered ones when the
                // first page arrives.
                list = new ArrayList<>();
                filterDialog.dismiss();

                if(isConnected){
                    getdata();
                }

            }
        });

        // Picks the end of the date range and checks it against the from date already chosen.
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mcurrentDate = Calendar.getInstance();
                final Calendar cal = Calendar.getInstance();
                // Calendar months are zero-based, the same as DatePickerDialog expects, so mMonth
                // is passed through unchanged.
                Integer mMonth = mcurrentDate.get(Calendar.MONTH);
                // The +1 makes the picker open on the day after today, not on today.
                Integer mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH) + 1;
                Integer mYear = mcurrentDate.get(Calendar.YEAR);
                final DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int selectedyear, int selectedmonth, int selectedday) {
                        cal.set(Calendar.YEAR, selectedyear);
                        cal.set(Calendar.MONTH, selectedmonth);
                        cal.set(Calendar.DAY_OF_MONTH, selectedday);
                        SimpleDateFormat displaySdf = new SimpleDateFormat("dd-MM-yyyy");
                        to_date.setText(displaySdf.format(cal.getTime()));
                        // The internal value uses yyyy-MM-dd while the field shows dd-MM-yyyy.
                        to_date_str = sdf.format(cal.getTime());
                        // If no from date has been picked yet, parsing the empty from_date_str
                        // throws ParseException, the catch only logs it, and the to date is kept
                        // without any check.
                        try {
                            Date fdt=sdf.parse(from_date_str);
                            Date tdt=sdf.parse(to_date_str);
                            // before is strict, so a to date equal to the from date is accepted. A
                            // from date on the 10th and a to date on the 9th of the same month is
                            // rejected and the to field is emptied.
                            if(tdt.before(fdt)){
                                Toast.makeText(getContext(),"To date should be grater than From date!",Toast.LENGTH_SHORT).show();
                                to_date.setText("");
                                to_date_str="";
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }, mYear, mMonth, mDay);
                mDatePicker.show();

            }
        });

        // Picks the start of the date range. Only the to picker compares the two dates, so that
        // check uses whatever from date is set at the moment a to date is chosen.
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar mcurrentDate = Calendar.getInstance();
                final Calendar cal = Calendar.getInstance();

                Integer mMonth = mcurrentDate.get(Calendar.MONTH);
                // As in the to picker, the dialog opens on the day after today with a zero-based
                // month.
                Integer mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH) + 1;
                Integer mYear = mcurrentDate.get(Calendar.YEAR);
                final DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int selectedyear, int selectedmonth, int selectedday) {
                        cal.set(Calendar.YEAR, selectedyear);
                        cal.set(Calendar.MONTH, selectedmonth);
                        cal.set(Calendar.DAY_OF_MONTH, selectedday);
                        // This local sdf shadows the field and uses the display pattern; the field
                        // pattern is recreated on the next line for the query value.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        from_date.setText(sdf.format(cal.getTime()));
                        from_date_str = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());

                    }
                }, mYear, mMonth, mDay);
                mDatePicker.show();
            }
        });
        // First page request for the view, with offset 0 and no date range.
        if(isConnected){
            getdata();
        }
    }

    /**
     * Handed to every adapter that setAdapter builds; it is used for clicks on list rows.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Expects the clicked view's tag to hold its RecyclerView.ViewHolder, otherwise the
            // cast throws. The adapter position indexes list because the adapter is built on that
            // same list.
            int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            Intent intent = new Intent(context, DsrDetailViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            // The key here is lowercase projectlist, unlike the projectList key used in
            // onSaveInstanceState.
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            // The tapped DsrModel, with its nested answer list, goes to the detail screen as a
            // Serializable extra.
            bundle.putSerializable("data", list.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Builds a new adapter over the current list each time instead of notifying the old one, so
     * every rebind shows the whole list from the top until it is scrolled back.
     */
    private void setAdapter() {
        dsrStatusAdapter = new DSRStatusAdapter(context, list, onClickListener);
        dsr_Recycler.setAdapter(dsrStatusAdapter);
    }

    //Function to get data from server API
    private void getdata() {
        // Set before the request is queued so the scroll listener cannot start a second page while
        // this one is pending; both callbacks clear it.
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);

        // The values are joined into the URL without encoding. With offset 20 and no filter it
        // reads BASE_URL +
        // "getDsrList?pId=P&empId=E&status=3&month=&year=&offset=20&limit=20&tran1Id=&fromDate=&toDate=".
        final String URL = BASE_URL + "getDsrList?pId=" + projects.getProjectId()
                + "&empId=" + users.getEmployee_id()
                + "&status=3&month=" + month
                + "&year=" + year
                + "&offset=" + offset
                + "&limit=" + limit
                + "&tran1Id="
                + "&fromDate=" + from_date_str + "&toDate=" + to_date_str;
        // Volley's two-argument StringRequest sends a GET and delivers the body as a String to the
        // listener on the main thread.
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared before parsing, so a response that fails to parse still lets the
                        // next page be requested.
                        inFlight = false;
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject1 = new JSONObject(response);
                            // Because isFirstTime is cleared just below, later pages, filters and
                            // clears keep showing the first total, except that a response that is
                            // not 200 writes 0.
                            if(jsonObject1.has("totalRecord") && isFirstTime){
                                if(!jsonObject1.isNull("totalRecord")){
                                    totalRecords = jsonObject1.optString("totalRecord");
                                }
                            }
                            total_count_txt.setText(totalRecords);
                            isFirstTime=false;
                            // respCode is compared as a string; if it is missing, getString throws
                            // and the catch below shows the error snackbar.
                            if (jsonObject1.getString("respCode").equalsIgnoreCase("200")) {

                                // getJSONArray throws JSONException when data is missing or not an
                                // array, which also ends in the catch block.
                                JSONArray jsonArray = jsonObject1.getJSONArray("data");
                                if(jsonArray!=null){
                                    // An empty page stops further paging by leaving loading false,
                                    // until a filter or clear starts again from the first page.
                                    if(jsonArray.length()==0){
                                        loading = false;
                                    }
                                }else{
                                    loading = false;
                                }

                                // Each element of data becomes one DsrModel appended to the end of
                                // list, so pages add up in the order they arrive.
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    DsrModel dsrModel = new DsrModel();
                                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                                    dsrModel.setProject_manager_id(jsonObject.optString("fld_project_manager_id"));
                                    // These three fields fall back to an empty string when the key
                                    // is absent; the rest use optString, which returns an empty
                                    // string for a missing key.
                                    dsrModel.setCreated_by_name(jsonObject.has("fld_created_by_name")?jsonObject.optString("fld_created_by_name"):"");
                                    dsrModel.setApproval_by_user_name(jsonObject.has("fld_approval_by_user_name")?jsonObject.optString("fld_approval_by_user_name"):"");
                                    dsrModel.setProject_manager_name(jsonObject.has("fld_project_manager_name")?jsonObject.optString("fld_project_manager_name"):"");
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

                                    // Each answer in tran2List is stored as its own DsrModel in a
                                    // list nested under the record.
                                    List<DsrModel> dsrModelsList = new ArrayList<>();
                                    // optJSONArray returns null when tran2List is missing, so the
                                    // length call throws and the outer catch runs. Records already
                                    // appended from this page stay in list, but the adapter is not
                                    // rebound for them.
                                    JSONArray answerList = jsonObject.optJSONArray("tran2List");
                                    for (int i = 0; i < answerList.length(); i++) {
                                        JSONObject ansJson = answerList.getJSONObject(i);
                                        String fld_remarks = ansJson.optString("fld_remarks");
                                        String fld_ehs_dsr_option_master_id = ansJson.optString("fld_ehs_dsr_option_master_id");
                                        String fld_na_yes_no = ansJson.optString("fld_na_yes_no");
                                        String fld_dsr_cat_ans = ansJson.optString("fld_dsr_cat_ans");
                                        String fld_view_to_role = ansJson.optString("fld_view_to_role");
                                        String fld_radio_yes_no = ansJson.optString("fld_radio_yes_no");
                                        String fld_dsr_cat_id = ansJson.optString("fld_dsr_cat_id");
                                        String fld_ehs_dsr_tran_2_id = ansJson.optString("fld_ehs_dsr_tran_2_id");
                                        String fld_dsr_cat_desc = ansJson.optString("fld_dsr_cat_desc");
                                        DsrModel dsrStatusAnswerModel = new DsrModel();
                                        dsrStatusAnswerModel.setView_to_role(fld_view_to_role);
                                        dsrStatusAnswerModel.setInput_type_flag(fld_ehs_dsr_option_master_id);
                                        dsrStatusAnswerModel.setRemarks(fld_remarks);
                                        // Only the exact string "1", in any case, marks the answer
                                        // as selected; any other value, empty included, clears it.
                                        if (fld_na_yes_no.equalsIgnoreCase("1")) {
                                            dsrStatusAnswerModel.setSelected(true);
                                        } else {
                                            dsrStatusAnswerModel.setSelected(false);
                                        }
                                        dsrStatusAnswerModel.setValue(fld_dsr_cat_ans);
                                        dsrStatusAnswerModel.setTranId(fld_ehs_dsr_tran_2_id);
                                        dsrStatusAnswerModel.setDesc_id(fld_dsr_cat_id);
                                        dsrStatusAnswerModel.setDesciption(fld_dsr_cat_desc);
                                        dsrStatusAnswerModel.setAnswer(fld_radio_yes_no);
                                        // The answer is matched case-insensitively against the
                                        // yes, na and no string resources: yes gives state 0, no
                                        // gives 1, na gives 2, and anything else gives -1.
                                        if (fld_radio_yes_no.equalsIgnoreCase(context.getResources().getString(R.string.yes))) {
                                            dsrStatusAnswerModel.setState(0);
                                        } else if (fld_radio_yes_no.equalsIgnoreCase(context.getResources().getString(R.string.na))) {
                                            dsrStatusAnswerModel.setState(2);
                                        } else if (fld_radio_yes_no.equalsIgnoreCase(context.getResources().getString(R.string.no))) {
                                            dsrStatusAnswerModel.setState(1);
                                        } else {
                                            dsrStatusAnswerModel.setState(-1);
                                        }

                                        dsrModelsList.add(dsrStatusAnswerModel);
                                    }

                                    dsrModel.setDsrModelList(dsrModelsList);

                                    list.add(dsrModel);
                                    Log.e(TAG,"size="+list.size());

                                }
                                // Nothing is rebound when an empty later page comes, so it
                                // leaves the current rows on screen; an empty first page empties it.
                                if(list.size()>0 || offset==0){
                                    setAdapter();
                                    // Restores the row recorded by the scroll listener when the
                                    // last page was requested, so an appended page does not jump
                                    // the view back to the top.
                                    mLayoutManager.scrollToPosition(savedPosition);
                                }

                                // Hidden only on the success path here; the other branches hide it
                                // themselves.
                                if(progressBar.getVisibility()==View.VISIBLE){
                                    progressBar.setVisibility(View.GONE);
                                }
                            } else {
                                // A respCode other than 200 still rebinds the current list, which
                                // after a filter or clear is the new empty list, and shows 0 as
                                // the total.
                                if(progressBar.getVisibility()==View.VISIBLE){
                                    progressBar.setVisibility(View.GONE);
                                }
                                // loadingDialog is dismissed through the DismissDialog helper on
                                // every failure path.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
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
                            if(progressBar.getVisibility()==View.VISIBLE){
                                progressBar.setVisibility(View.GONE);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                // inFlight is cleared but loading stays as it was, so scrolling to the end again
                // can send another request.
                inFlight = false;
                if(progressBar.getVisibility()==View.VISIBLE){
                    progressBar.setVisibility(View.GONE);
                }
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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

        //start VolleyServices to get data
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        // Each attempt may take up to 180000 ms, which is 180 seconds, with Volley's default retry
        // count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
        // Clears the queue's response cache after each request is added.
        requestQueue.getCache().clear();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops DroidNet callbacks once the fragment is no longer visible; initliaze adds the
        // listener again only when a new view is created.
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener again here for the case where the fragment is destroyed.
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // Only updates the flag; a change in connectivity does not start a request by itself, the
        // next scroll, filter or new view does.
        this.isConnected = isConnected;
    }
}
