/*
 * Shows a paged, filterable list of AMR records for approval, split by moderator status, and opens
 * a detail screen when a row is tapped. onCreateView reads the launch extras and wires the status
 * buttons and a bottom-sheet filter whose division, BU and project checkbox lists cascade into one
 * another. getAMRStatus builds one query URL from shared filter fields (status, projectid, buid,
 * divisionId, priorityID, function, dates, limit and offset). It appends each returned row to an
 * all list and to the list for its status, then binds whichever list flagbtn names. The scroll
 * listener asks for the next page by raising offset by limit, guarded by the loading flag, while
 * the status buttons and the sheet's Filter and Clear reset paging and empty the lists first.
 * getName, which the checkbox adapters call back, and the public removeBu and removeProject
 * methods rebuild the BU and project lists from divisionList and from getProjects responses.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortavex.Models.AMRData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenAMRApprovalFragment extends Fragment implements OnItemClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private RecyclerView open_close_recyclerViewAp;


    /**
     * The all list holds every row fetched so far in fetch order. The pending, approved and
     * rejected lists hold the same AMRData objects, chosen by their moderator status text, so a
     * row sits in the all list and in at most one status list. The four lists are always cleared
     * together before a reload from offset 0.
     */
    List<AMRData> amrDataArrayList, amrDataRejectedArrayList, amrDataPendingArrayList, amrDataApprovedArrayList;
    /**
     * Bound to the recycler view. It is replaced on every response by a new adapter over whichever
     * of the four lists matches flagbtn.
     */
    AMRListAapter3 amrListAapter;
    Spinner projectSpinner;
    /**
     * Items of the function spinner. Index 0 is the All entry that getFilteredFunctionList adds,
     * and the spinner listener maps the selected index back into function.
     */
    List<FunctionModel> functionlist;
    Gson gson;
    /**
     * Progress dialog shown by most network calls. It is cancelable, so the user can close it
     * before a request answers.
     */
    Dialog loadingDialog;
    /**
     * Each request hands loadingDialog to this helper to close it when the request finishes.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Priority choices for the spinner. Index 0 is the All entry from getPrioritydata, and pos
     * indexes this list when Filter is pressed.
     */
    List<PriorityModel> prioritylist;
    /**
     * Text of the BU spinner's selected item, captured when Filter is pressed.
     */
    String groupSelected = "All";
    /**
     * Reused by callFilterData to join the checked project ids. It is emptied at the start of
     * every call.
     */
    StringBuilder projSel;

    /**
     * The BU checkbox spinner. Its adapter is rebuilt often, and getBuData's listener snaps it
     * back to row 0 after any pick.
     */
    Spinner groupSpinner;
    /**
     * Shows the chosen target date as dd-MM-yyyy or the text Select. Its text is read into
     * target_date only when Filter is pressed.
     */
    EditText targetdate;
    /**
     * The end-date field. Its picker writes end_date immediately.
     */
    EditText enddateSpinner;

    /**
     * Launch values read from the host activity's intent extras and forwarded unchanged to the
     * detail screen when a row is tapped.
     */
    ArrayList<Projects> projectList;
    private Projects projects;
    Users users;
    private List<Users> userList;
    private Spinner personResponsibleSpinner;
    private Button appproved;
    private Button rejected;
    private Button pending;
    private Button all;
    private List<NameAndIdModel> personModelList;

    private Spinner functionpspinner;
    private Spinner prioritySpinner;
    FloatingActionButton filterBtn;
    /**
     * Server root from the launch extras. Every endpoint URL in this class is this prefix plus a
     * path and query. It stays empty when the extras do not carry it.
     */
    private String BASE_URL = "";
    /**
     * Layout counts captured in onScrolled to decide whether the last row is on screen.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem;
    private LinearLayoutManager mLayoutManager;
    /**
     * Totals from the last successful non-empty list response, shown as received. optString turns
     * a missing key into an empty string.
     */
    String totalRecordSpending = "", totalRecordsApproved = "", totalRecordReject = "", totalRecordAll = "";
    /**
     * Count labels. Each status button shows only the label for its own tab.
     */
    TextView totalcount;
    TextView totalcountalAll;
    TextView totalcountapproved;
    TextView totalcountPending;
    TextView totalcountReject;
    List<AMRData> amremptylist = new ArrayList<>();
    AmrcheckBoxFilterAdapter projectAdapter;
    /**
     * Division filter sent as division_id. It holds All or the comma-joined checked division ids
     * from checkedIds, and for the listed role ids it is first restored from preferences.
     */
    String divisionId = "All";
    /**
     * Stays true until a response arrives with a success status. While true, getAMRStatus shows
     * the loading dialog, and a failing status resets the counts and shows No record found. Filter
     * sets it back to true.
     */
    boolean isFirstTime = true;

    RFIListAapter adapter;
    /**
     * Index last picked in the priority spinner. Filter reads prioritylist.get(pos), so it must
     * stay within that list.
     */
    int pos;

    private String mParam1;
    private String mParam2;
    private Spinner buspinner;
    /**
     * Page size and first row sent with each list request. Each scroll page raises offset by limit
     * (0, 15, 30, ...), and every reload from scratch resets them to 15 and 0.
     */
    int limit = 15, offset = 0, visibleThreshold = 10;
    /**
     * Checked by the scroll listener. It is set false when a page is requested and back to true
     * when that request answers, so only one page request is in flight at a time.
     */
    private boolean loading = true;
    /**
     * Last visible position when the next page was requested. Each response binds a new adapter
     * and scrolls back here, so the user keeps their place. It stays 0 until the first scroll
     * load.
     */
    int savedPosition;
    private boolean firstTime = true;

    String user_id = "All";
    /**
     * Sent as the priority parameter. It is All or the priority id chosen when Filter was last
     * pressed.
     */
    String priorityID = "All";
    /**
     * URL of the division and BU request, built in getBuData from the employee id.
     */
    String BU_LIST = "";
    /**
     * BU checkbox rows. Index 0 is a header row whose name is the spinner's visible text (Select,
     * All or a joined name list), index 1 is the All row, and real BUs start at index 2. Many
     * loops in this class start at 2 for that reason.
     */
    private ArrayList<CheckListModel> buList;
    /**
     * Gathers the BU rows of every division in getBuData. It is shown when both BU and division
     * are All.
     */
    private ArrayList<CheckListModel> buList2;
    private boolean fromFilter = false;
    private Spinner divisionSpinner;
    private boolean filterFirstTime = true;

    /**
     * Position in divisionList of the division that matches the saved divisionId, or 0 when none
     * matched. A division at response index x sits at x + 2, after the header and All rows.
     */
    private int div_pos;
    /**
     * Division rows with the same header and All layout as buList. Each real division row carries
     * its own BU list through setCheckListModelList, which getName and removeBu copy from.
     */
    private ArrayList<CheckListModel> divisionList;
    private ArrayList<CheckListModel> divisionList2;
    private AmrcheckBoxFilterAdapter divisionAdapter;
    private AmrcheckBoxFilterAdapter buAdapter;
    private String TAG = getClass().getSimpleName();
    /**
     * Project rows laid out like buList, with the header at 0, All at 1 and projects from 2. Each
     * project row carries its BU id, which removeProject matches against.
     */
    private ArrayList<CheckListModel> projList;
    /**
     * Sent as per_res. The person spinner sets it to the chosen person's username, and
     * getFilterPersonResponible reselects it after every reload.
     */
    private String personresponsible = "All";
    /**
     * The active status tab: All, Pending, Approved or Rejected. It picks the list bound to the
     * adapter, the list a row tap reads from, and the status the scroll listener sends.
     */
    String flagbtn = "Pending";
    /**
     * Sent as the function parameter. The function spinner sets it to the chosen department id.
     */
    String function = "All";
    /**
     * Sent as end_date. The picker stores it as soon as a date is chosen, so any later request
     * sends it, including the next scroll page, even if Filter is not pressed.
     */
    private String end_date = "All";
    String target_date = "All";
    /**
     * status is sent as moderator_status. The buttons set it to 1 for Pending, 2 for Approved, 3
     * for Rejected and All for every status. initiated_by is never reassigned in this class, so it
     * is always sent as All.
     */
    String projectid = "All", status = "1", initiated_by = "All", approvalSelected = "";
    /**
     * BU filter sent as bu_id. It holds All, a comma-joined id list from checkedIds, or a BU id
     * that getBuData restored or matched.
     */
    private String buid = "All";

    /**
     * Anchor view for every Snackbar this class shows.
     */
    CoordinatorLayout baseLayout;

    /**
     * Keeps none of its arguments. The fragment reads its inputs from the host activity's intent
     * extras in onCreateView instead.
     */
    public OpenAMRApprovalFragment(Projects projects, Users users, ArrayList<Projects> projectList,
                                   String amr_catid, Context applicationContext,
                                   Permission permission) {
    }
    /**
     * True until the first successful getProjects response is applied. While it is true, getBuData
     * and getProjects preselect the saved project or All. Clear sets it to false, so later project
     * loads leave every row unchecked.
     */
    boolean is_project_call_first_time = true;
    /**
     * Set by getBuData to the name of the BU that matches the saved buid.
     */
    private String bu_temp_name = "";

    /**
     * No-argument constructor, used by newInstance and needed when the framework re-creates the
     * fragment.
     */
    public OpenAMRApprovalFragment() {
    }

    /**
     * Called back by the checkbox adapters when a BU or division entry is picked. listTitle tells
     * which spinner fired it. selectedId is the chosen item's id, or the localized "All".
     */
    @Override
    public void getName(String selectedId, String listTitle) {
        Log.e(TAG, "name=" + selectedId);
        // BU spinner branch. A specific BU loads that BU's projects, and All resets the project
        // list to just its header and All rows.
        if (listTitle.equalsIgnoreCase(getResources().getString(R.string.bu))) {


            // selectedId goes to getProjects as the buId parameter. The false flag means the new
            // rows are appended without preselecting any project.
            if (!selectedId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                getProjects(selectedId, false);

            } else {

                // Rebuilds the project list from scratch, with the header renamed to the All text
                // and the All row checked. callFilterData then reads it as all projects.
                projList = new ArrayList<CheckListModel>();
                CheckListModel model3 = new CheckListModel();
                model3.setId(getResources().getString(R.string.select));
                model3.setName(getResources().getString(R.string.select));
                model3.setSelected(false);
                projList.add(model3);


                CheckListModel model1 = new CheckListModel();
                model1.setId("");
                model1.setName("All");
                model1.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(model1);

                projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList,
                        OpenAMRApprovalFragment.this,
                        getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);


            }

        } else if (listTitle.equalsIgnoreCase(getResources().getString(R.string.division))) {
            // A specific division first refreshes the BU header from the checked BU names, then
            // appends that division's BUs to the current BU list.
            if (!selectedId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                // Works on the adapter's own list, so the check marks already made on it are kept.
                buList = buAdapter.getListState();
                StringBuilder stringBuilder23 = new StringBuilder();
                ArrayList<CheckListModel> listState23 = buAdapter.getListState();
                // When the header reads All, the All row is unchecked, and if any BU is checked
                // the header becomes their names joined by commas, for example North,South.
                if (listState23.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buList.get(1).setSelected(false);
                    for (int i = 2; i < listState23.size(); i++) {
                        CheckListModel model = listState23.get(i);
                        if (model.isSelected()) {
                            if (stringBuilder23.length() > 0) {
                                stringBuilder23.append(",");
                            }
                            stringBuilder23.append(model.getName());
                        }
                    }

                    if (stringBuilder23.length() > 0) {
                        listState23.get(0).setName(stringBuilder23.toString());
                    }
                }

                // Finds the chosen division by id among the real division rows, which start at
                // index 2.
                for (int i = 2; i < divisionList.size(); i++) {
                    Log.e(TAG, "divisionList_id=" + divisionList.get(i).getId());
                    if (selectedId.equalsIgnoreCase(divisionList.get(i).getId())) {

                        // Copies the stored BU rows of the matched division and tags each copy
                        // with the division id. The stored list keeps its own header and All rows
                        // at 0 and 1, which the next loop skips.
                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        for (int j = 0; j < divisionList.get(i).getCheckListModelList().size(); j++) {
                            CheckListModel model = new CheckListModel();
                            CheckListModel model1 = divisionList.get(i).getCheckListModelList().get(j);
                            model.setName(model1.getName());
                            model.setId(model1.getId());
                            model.setDivision_id(divisionList.get(i).getId());

                            buArrayList.add(model);
                        }


                        // Each real BU becomes a fresh row carrying this division's id, which is
                        // what removeBu later matches to drop it.
                        for (int n = 2; n < buArrayList.size(); n++) {
                            String id = buArrayList.get(n).getId();
                            String name = buArrayList.get(n).getName();

                            CheckListModel m12 = new CheckListModel();
                            m12.setId(id);
                            m12.setDivision_id(divisionList.get(i).getId());
                            m12.setName(name);

                            if (users.getRoleId().equalsIgnoreCase("8")
                                    || users.getRoleId().equalsIgnoreCase("9")
                                    || users.getEhsRoleId().equalsIgnoreCase("6")
                                    || users.getEhsRoleId().equalsIgnoreCase("7")
                                    || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(m12);
                            } else {
                                buList.add(m12);
                            }
                        }


                    }

                }


                // Binding a new adapter is what makes the spinner show the rows just appended.
                if (buList.size() > 0) {
                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList,
                            OpenAMRApprovalFragment.this, getResources().getString(R.string.bu), this);
                    groupSpinner.setAdapter(buAdapter);
                }

            } else {

                // Division All rebuilds the BU list with a header and a checked All row.
                buList = new ArrayList<>();

                CheckListModel model3 = new CheckListModel();
                model3.setId(getResources().getString(R.string.select));
                model3.setName(getResources().getString(R.string.select));
                model3.setDivision_id("");
                model3.setSelected(false);
                buList.add(model3);

                CheckListModel model1 = new CheckListModel();
                model1.setId("");
                model1.setName("All");
                model1.setSelected(true);
                model1.setDivision_id("");
                buList.get(0).setName(getResources().getString(R.string.all));
                buList.add(model1);

                // For users outside the listed role ids, the BUs of every division are added, each
                // checked. For those role ids the BU list keeps only its header and All row, and
                // the project list is reset to All instead.
                if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                        && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7")
                        && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                    // Walks every real division row, which starts at index 2, and skips the header
                    // and All rows.
                    for (int i = 2; i < divisionList.size(); i++) {
                        Log.e(TAG, "divisionList_id=" + divisionList.get(i).getId());

                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        for (int j = 0; j < divisionList.get(i).getCheckListModelList().size(); j++) {
                            CheckListModel model = new CheckListModel();
                            CheckListModel model12 = divisionList.get(i).getCheckListModelList().get(j);
                            model.setName(model12.getName());
                            model.setId(model12.getId());
                            model.setDivision_id(divisionList.get(i).getId());
                            buArrayList.add(model);
                        }

                        // Index 2 onward skips the copied header and All rows of each division's
                        // stored list.
                        for (int n = 2; n < buArrayList.size(); n++) {
                            String id = buArrayList.get(n).getId();
                            String name = buArrayList.get(n).getName();

                            CheckListModel model12 = new CheckListModel();
                            model12.setId(id);
                            model12.setDivision_id(divisionList.get(i).getId());
                            model12.setSelected(true);
                            model12.setName(name);

                            if (users.getRoleId().equalsIgnoreCase("8")
                                    || users.getRoleId().equalsIgnoreCase("9")
                                    || users.getEhsRoleId().equalsIgnoreCase("6")
                                    || users.getEhsRoleId().equalsIgnoreCase("7")
                                    || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(model12);
                            } else {
                                buList.add(model12);
                            }
                        }

                    }


                } else {
                    // For the listed role ids, choosing division All also resets the projects to a
                    // checked All row.
                    projList = new ArrayList<CheckListModel>();
                    CheckListModel model3_1 = new CheckListModel();
                    model3_1.setId(getResources().getString(R.string.select));
                    model3_1.setName(getResources().getString(R.string.select));
                    model3_1.setSelected(false);
                    projList.add(model3_1);

                    CheckListModel model1_1 = new CheckListModel();
                    model1_1.setId("");
                    model1_1.setName("All");
                    model1_1.setSelected(true);
                    projList.get(0).setName(getResources().getString(R.string.all));
                    projList.add(model1_1);

                    projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList,
                            OpenAMRApprovalFragment.this,
                            getResources().getString(R.string.project), this);
                    projectSpinner.setAdapter(projectAdapter);

                }

                // Binds the rebuilt BU list in both role cases.
                buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList,
                        OpenAMRApprovalFragment.this, getResources().getString(R.string.bu), this);
                groupSpinner.setAdapter(buAdapter);


            }


        }

    }


    /**
     * Required by OnItemClickListener. This screen takes no action on it.
     */
    @Override
    public void getChildAndGrpPos(int groupPos, int childPos) {

    }

    /**
     * Required by OnItemClickListener. This screen takes no action on it.
     */
    @Override
    public void getPos(int pos) {

    }

    /**
     * Passes two strings through the argument bundle so they survive re-creation of the fragment.
     * onCreate reads them back.
     */
    public static OpenAMRApprovalFragment newInstance(String param1, String param2) {
        OpenAMRApprovalFragment fragment = new OpenAMRApprovalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with a constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Read from the launch extras, but getAMRStatus clears it to an empty string before every
     * request.
     */
    private String category = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The list, the count labels and the status buttons live in this view. The filter controls
        // live in a separate bottom sheet inflated below.
        View amView = inflater.inflate(R.layout.fragment_amrcreation_open, container, false);


        // Launch values come from the host activity's intent, not from the fragment arguments. The
        // code below needs users and projects to be present in these extras.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            category = bundle.getString("category");
        }


        filterBtn = amView.findViewById(R.id.filterBtn);
        this.projSel = new StringBuilder();

        // Each of the four lists is created once here and only cleared afterwards, so the adapters
        // can keep references to them.
        amrDataArrayList = new ArrayList<>();
        amrDataRejectedArrayList = new ArrayList<>();
        amrDataPendingArrayList = new ArrayList<>();
        amrDataApprovedArrayList = new ArrayList<>();

        // Kept as a field because the scroll listener reads positions from it and each response
        // scrolls it back to savedPosition.
        mLayoutManager = new LinearLayoutManager(getContext());
        // One reusable progress dialog with a transparent window background, shown by the network
        // calls.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        baseLayout = amView.findViewById(R.id._baseLayout);

        open_close_recyclerViewAp = amView.findViewById(R.id.open_close_recyclerView);
        open_close_recyclerViewAp.setLayoutManager(mLayoutManager);
        // Rows do not change the recycler's own size, so RecyclerView can skip some layout passes.
        open_close_recyclerViewAp.setHasFixedSize(true);

        pending = amView.findViewById(R.id.pendin_btn);
        appproved = amView.findViewById(R.id.approved_btn);
        rejected = amView.findViewById(R.id.rejected_btn);
        functionlist = new ArrayList<>();
        prioritylist = new ArrayList<>();
        all = amView.findViewById(R.id.all_btn);
        GsonBuilder gsonBuilder = new GsonBuilder();


        // The sheet and its views are built once per view creation and reused on every filter tap,
        // so spinner and date selections persist between openings.
        BottomSheetDialog dialog2 = new BottomSheetDialog(getActivity());
        View bottomSheetView2 = getLayoutInflater().inflate(R.layout.filteramr_bottom_sheet_dialog, null);
        LinearLayout initialted_layout = bottomSheetView2.findViewById(R.id.initialted_layout);

        Button filter = bottomSheetView2.findViewById(R.id.filterDialog2_selectBtn);
        Button clear = bottomSheetView2.findViewById(R.id.filterDialog2_clearBtn);
        // The project spinner's view id carries a group name in the layout, and groupSpinner below
        // is the BU spinner.
        projectSpinner = bottomSheetView2.findViewById(R.id.filterDialog2_groupSpinner);
        functionpspinner = bottomSheetView2.findViewById(R.id.filterDialog2_transSpinner);
        groupSpinner = bottomSheetView2.findViewById(R.id.filterDialog_groupSpinner);
        divisionSpinner = bottomSheetView2.findViewById(R.id.filterDialog_divisionSpinner);

        prioritySpinner = bottomSheetView2.findViewById(R.id.filterDialog2_prioritySpinner);
        personResponsibleSpinner = bottomSheetView2.findViewById(R.id.filterDialog2_perosnSpinner);
        targetdate = bottomSheetView2.findViewById(R.id.tar_date);
        enddateSpinner = bottomSheetView2.findViewById(R.id.end_date);


        totalcountalAll = amView.findViewById(R.id.total_count_all);
        totalcountapproved = amView.findViewById(R.id.total_count_pending);
        totalcountPending = amView.findViewById(R.id.total_count_approved);
        totalcountReject = amView.findViewById(R.id.total_count_reject);

        // Filled only by getUserList.
        userList = new ArrayList<>();

        // For the listed role ids, the last BU, project and division are restored from the save_bu
        // preferences. An empty or "0" BU or project falls back to the All text. Other users are
        // held to the launch project.
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
            SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buid = sharedPreferences1.getString("bu", "All");
            projectid = sharedPreferences1.getString("project", "All");
            divisionId = sharedPreferences1.getString("division", "All");
            if (buid == null || buid.isEmpty()) {
                buid = getResources().getString(R.string.all);
            }

            if (buid.equalsIgnoreCase("0")) {
                buid = getResources().getString(R.string.all);
            }

            if (projectid == null || projectid.isEmpty()) {
                projectid = getResources().getString(R.string.all);
            }

            if (projectid.equalsIgnoreCase("0")) {
                projectid = getResources().getString(R.string.all);
            }
        } else {
            // Users outside the listed role ids see only the project they launched with.
            projectid = projects.getProjectId();
        }

        // An empty launch project id becomes All, which getFilteredFunctionList and getUserList
        // send as projectId.
        if (projects.getProjectId().equalsIgnoreCase("")) {
            projects.setProjectId("All");
        }

        // getBuData binds the division, BU and project adapters before any callback or filter
        // action can read them. The three calls after it start requests that answer later, in any
        // order.
        getBuData();

        // The first page is requested with status 1 and paging at 15 and 0.
        getAMRStatus(initiated_by, projectid, status);
        getFilteredFunctionList();
        getPrioritydata();

        // The spinner adapters wrap the same list objects that getFilteredFunctionList and
        // getPrioritydata fill when they answer.
        ArrayAdapter<FunctionModel> activityMaster = new ArrayAdapter<FunctionModel>(getActivity(), android.R.layout.simple_spinner_item, functionlist);
        activityMaster.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        functionpspinner.setAdapter(activityMaster);


        ArrayAdapter priorityAdapter = new ArrayAdapter<PriorityModel>(getActivity(), android.R.layout.simple_spinner_item, prioritylist);
        priorityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prioritySpinner.setAdapter(priorityAdapter);

        gson = gsonBuilder.create();

        // flagbtn is set again to Pending below before any response can arrive, so the first page
        // binds the pending list.
        flagbtn = "All";

        // Each status button sets flagbtn and status, highlights itself, shows only its own count,
        // empties all four lists and reloads from offset 0.
        all.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                flagbtn = "All";
                status = "All";
                all.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
                all.setTextColor(getResources().getColor(R.color.white));
                pending.setBackgroundTintList(getResources().getColorStateList(R.color.transparent));
                pending.setTextColor(getResources().getColorStateList(R.color.black));
                appproved.setTextColor(getResources().getColorStateList(R.color.black));
                rejected.setTextColor(getResources().getColorStateList(R.color.black));
                appproved.setBackgroundTintList(getResources().getColorStateList(R.color.transparent));
                rejected.setBackgroundTintList(getResources().getColorStateList(R.color.transparent));
                totalcountPending.setVisibility(View.GONE);
                totalcountalAll.setVisibility(View.VISIBLE);
                totalcountapproved.setVisibility(View.GONE);
                totalcountReject.setVisibility(View.GONE);

                // All four lists are emptied, because rows from the previous tab would otherwise
                // mix with the new tab's rows.
                amrDataArrayList.clear();
                amrDataPendingArrayList.clear();
                amrDataApprovedArrayList.clear();
                amrDataRejectedArrayList.clear();
                // Notifying the old adapter blanks the list at once while the new first page
                // loads.
                if (amrListAapter != null) {
                    amrListAapter.notifyDataSetChanged();
                }
                // Resets paging, so the request asks for the first 15 rows again.
                limit = 15;
                offset = 0;
                getAMRStatus(initiated_by, projectid, status);
            }
        });

        // The Pending tab sends moderator_status 1.
        pending.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                flagbtn = "Pending";
                status = "1";

                pending.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
                all.setBackgroundTintList(getResources().getColorStateList(R.color.transparent));
                appproved.setBackgroundTintList(getResources().getColorStateList(R.color.transparent));
                rejected.setBackgroundTintList(getResources().getColorStateList(R.color.transparent));

                pending.setTextColor(getResources().getColorStateList(R.color.white));
                appproved.setTextColor(getResources().getColorStateList(R.color.black));
                rejected.setTextColor(getResources().getColorStateList(R.color.black));
                all.setTextColor(getResources().getColorStateList(R.color.black));

                totalcountPending.setVisibility(View.VISIBLE);
                totalcountalAll.setVisibility(View.GONE);
                totalcountapproved.setVisibility(View.GONE);
                totalcountReject.setVisibility(View.GONE);
                amrDataArrayList.clear();
                amrDataPendingArrayList.clear();
                amrDataApprovedArrayList.clear();
                amrDataRejectedArrayList.clear();
                if (amrListAapter != null) {
                    amrListAapter.notifyDataSetChanged();
                }
                limit = 15;
                offset = 0;
                getAMRStatus(initiated_by, projectid, status);
            }
        });

        // Pending starts highlighted, matching the initial status value 1.
        pending.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
        pending.setTextColor(getResources().getColorStateList(R.color.white));
        flagbtn = "Pending";

        totalcount = amView.findViewById(R.id.total_count_txt);


        // The Approved tab sends moderator_status 2.
        appproved.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                flagbtn = "Approved";
                status = "2";
                appproved.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
                all.setBackgroundTintList(getResources().getColorStateList(R.color.transparent));
                pending.setBackgroundTintList(getResources().getColorStateList(R.color.transparent));
                rejected.setBackgroundTintList(getResources().getColorStateList(R.color.transparent));

                pending.setTextColor(getResources().getColorStateList(R.color.black));
                appproved.setTextColor(getResources().getColorStateList(R.color.white));
                rejected.setTextColor(getResources().getColorStateList(R.color.black));
                all.setTextColor(getResources().getColorStateList(R.color.black));

                totalcountPending.setVisibility(View.GONE);
                totalcountalAll.setVisibility(View.GONE);
                totalcountapproved.setVisibility(View.VISIBLE);
                totalcountReject.setVisibility(View.GONE);
                amrDataArrayList.clear();
                amrDataPendingArrayList.clear();
                amrDataApprovedArrayList.clear();
                amrDataRejectedArrayList.clear();
                if (amrListAapter != null) {
                    amrListAapter.notifyDataSetChanged();
                }
                limit = 15;
                offset = 0;
                getAMRStatus(initiated_by, projectid, status);
            }
        });

        // The Rejected tab sends moderator_status 3.
        rejected.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                flagbtn = "Rejected";
                status = "3";

                rejected.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
                all.setBackgroundTintList(getResources().getColorStateList(R.color.transparent));
                pending.setBackgroundTintList(getResources().getColorStateList(R.color.transparent));
                appproved.setBackgroundTintList(getResources().getColorStateList(R.color.transparent));

                pending.setTextColor(getResources().getColorStateList(R.color.black));
                appproved.setTextColor(getResources().getColorStateList(R.color.black));
                rejected.setTextColor(getResources().getColorStateList(R.color.white));
                all.setTextColor(getResources().getColorStateList(R.color.black));

                totalcountPending.setVisibility(View.GONE);
                totalcountalAll.setVisibility(View.GONE);
                totalcountapproved.setVisibility(View.GONE);
                totalcountReject.setVisibility(View.VISIBLE);

                amrDataArrayList.clear();
                amrDataPendingArrayList.clear();
                amrDataApprovedArrayList.clear();
                amrDataRejectedArrayList.clear();
                if (amrListAapter != null) {
                    amrListAapter.notifyDataSetChanged();
                }
                limit = 15;
                offset = 0;
                getAMRStatus(initiated_by, projectid, status);
            }
        });


        // Each tap re-registers every listener in the sheet and then shows it. The listeners read
        // and write the shared filter fields.
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<String> sub_list = new ArrayList<>();
                sub_list.add("30-01-2021");

                if (!priorityID.equalsIgnoreCase("")) {
                    int spinnerPos = priorityAdapter.getPosition(priorityID);
                    prioritySpinner.setSelection(spinnerPos);
                }

                // Filter applies the sheet. It tints the filter button green, empties the lists,
                // turns the checkbox states into projectid, buid and divisionId, and reloads page
                // one.
                filter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        FloatingActionButton fab = filterBtn;
                        DrawableCompat.setTintList(DrawableCompat.wrap(fab.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green500)));
                        amrDataArrayList.clear();
                        amrDataPendingArrayList.clear();
                        amrDataApprovedArrayList.clear();
                        amrDataRejectedArrayList.clear();

                        // Reads whatever row the BU spinner currently shows, which getBuData's
                        // listener returns to row 0 after any pick.
                        groupSelected = groupSpinner.getSelectedItem().toString();
                        // Sets projectid from the project checkboxes before the request below uses
                        // it.
                        callFilterData();
                        // checkedIds returns All when the All row or nothing is checked, and
                        // otherwise the comma-joined ids.
                        buid = checkedIds(buAdapter);
                        divisionId = checkedIds(divisionAdapter);

                        // pos defaults to 0, which is the All entry of prioritylist.
                        priorityID = prioritylist.get(pos).getPriority_id();

                        // target_date is read from its field here, while end_date was already set
                        // by its picker. The placeholder Select is mapped back to All for both.
                        target_date = targetdate.getText().toString();
                        if (target_date.toString().equalsIgnoreCase("Select")) {
                            target_date = "All";
                        }
                        if (end_date.toString().equalsIgnoreCase("Select")) {
                            end_date = "All";
                        }
                        // The sheet is closed before the request, so the loading dialog shows over
                        // the list.
                        dialog2.dismiss();
                        // Setting isFirstTime back to true shows the loading dialog, and an empty
                        // or failed result reports No record found.
                        isFirstTime = true;
                        limit = 15;
                        offset = 0;
                        getAMRStatus(initiated_by, projectid, status);
                    }
                });

                // Clear resets status, priority, person, function and both dates to All, trims the
                // BU and project lists back to their first two rows, tints the button black and
                // reloads through the All button. projectid, buid and divisionId are not changed
                // here.
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FloatingActionButton fab = filterBtn;
                        DrawableCompat.setTintList(DrawableCompat.wrap(fab.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.black)));
                        amrDataArrayList.clear();
                        amrDataPendingArrayList.clear();
                        amrDataApprovedArrayList.clear();
                        amrDataRejectedArrayList.clear();
                        functionpspinner.setSelection(0);
                        prioritySpinner.setSelection(0);
                        // subList(2, size).clear() removes every row after the header and All rows
                        // in place. The list needs at least two rows for this call.
                        projList.subList(2, projList.size()).clear();
                        target_date = "All";
                        targetdate.setText("Select");
                        end_date = "All";
                        enddateSpinner.setText("Select");
                        groupSpinner.setSelection(0);
                        prioritySpinner.setSelection(0);
                        personResponsibleSpinner.setSelection(0);
                        status = "All";
                        priorityID = "All";
                        personresponsible = "All";
                        function = "All";
                        projectSpinner.setSelection(0);

                        buList.subList(2, buList.size()).clear();
                        limit = 15;
                        offset = 0;
                        flagbtn = "All";
                        // Later project loads no longer preselect the saved project.
                        is_project_call_first_time = false;
                        // performClick runs the All button's handler at once. That handler sets
                        // status to All, empties the lists, resets paging and requests page one.
                        all.performClick();

                    }
                });

                // The picker opens on today. Calendar months are zero-based, and the chosen date
                // is shown as dd-MM-yyyy, which Filter later sends as target_date.
                targetdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Calendar cldr = Calendar.getInstance();
                        int day = cldr.get(Calendar.DAY_OF_MONTH);
                        int month = cldr.get(Calendar.MONTH);
                        int year = cldr.get(Calendar.YEAR);
                        DatePickerDialog picker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                                Calendar cal2 = Calendar.getInstance();
                                cal2.set(Calendar.YEAR, year);
                                cal2.set(Calendar.MONTH, month);
                                cal2.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String myFormat = "dd-MM-yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                                targetdate.setText(sdf.format(cal2.getTime()));
                            }
                        }, year, month, day);

                        picker.show();
                    }
                });


                // The field takes no focus, so a tap opens the picker instead of the keyboard.
                enddateSpinner.setFocusable(false);
                enddateSpinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final Calendar cldr = Calendar.getInstance();
                        int day = cldr.get(Calendar.DAY_OF_MONTH);
                        int month = cldr.get(Calendar.MONTH);
                        int year = cldr.get(Calendar.YEAR);
                        DatePickerDialog picker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                                Calendar cal2 = Calendar.getInstance();
                                cal2.set(Calendar.YEAR, year);
                                cal2.set(Calendar.MONTH, month);
                                cal2.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String myFormat = "dd-MM-yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                                enddateSpinner.setText(sdf.format(cal2.getTime()));
                                // end_date takes the formatted text at once, without waiting for
                                // Filter.
                                end_date = enddateSpinner.getText().toString();
                            }
                        }, year, month, day);

                        picker.show();

                    }
                });

                // Only the index is stored. Filter maps it through prioritylist.
                prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        pos = i;

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Spinner items are the NameAndIdModel rows built by getFilterPersonResponible,
                // whose ids are usernames.
                personResponsibleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        NameAndIdModel selectperson = (NameAndIdModel) adapterView.getItemAtPosition(i);
                        personresponsible = selectperson.getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // The index maps straight into functionlist, the list the spinner adapter wraps.
                functionpspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        function = functionlist.get(i).getFld_department_id();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // The content view is set on every tap before showing, so the same sheet view is
                // reused.
                dialog2.setContentView(bottomSheetView2);
                dialog2.show();
            }
        });


        // Loads further pages as the user scrolls to the end of the list.
        open_close_recyclerViewAp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can request another page.
                if (dy > 0) {
                    // status is recomputed from flagbtn so the next page matches the active tab.
                    if (flagbtn.equalsIgnoreCase("Pending")) {
                        status = "1";

                    } else if (flagbtn.equalsIgnoreCase("Approved")) {
                        status = "2";

                    } else if (flagbtn.equalsIgnoreCase("Rejected")) {
                        status = "3";

                    } else if (flagbtn.equalsIgnoreCase("All")) {
                        status = "All";
                    }


                    // totalItemCount is the count of the list bound to the adapter, which holds
                    // only the active tab's rows.
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

                    // A page is requested only when loading is true and the last row is on screen.
                    // For example, with 15 items, the first visible at 9 and 6 visible, 6 + 9 = 15
                    // ≥ 15, so offset moves from 0 to 15.
                    if (loading) {
                        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                            // Clearing loading blocks further page requests until getAMRStatus
                            // answers or fails.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Remembered so the next bound adapter can scroll back to this row.
                            savedPosition = lastVisibleItemPosition;
                            offset = offset + limit;
                            //Do pagination.. i.e. fetch new data
                            getAMRStatus(initiated_by, projectid, status);
                        }
                    }
                }
            }
        });


        return amView;
    }

    Permission permission;

    /**
     * Resets the project, BU and division lists to their header and All rows and binds them. It
     * then asks the server for the divisions and BUs assigned to the employee. The response adds
     * one division row per entry, each holding its own BU list, restores the saved selections,
     * binds the lists and keeps both spinners pinned to their header row.
     */
    private void getBuData() {

        // div_pos stays 0 unless the response finds the saved division.
        div_pos = 0;
        projList = new ArrayList<CheckListModel>();
        CheckListModel model3 = new CheckListModel();
        model3.setId(getResources().getString(R.string.select));
        model3.setName(getResources().getString(R.string.select));
        model3.setSelected(false);
        projList.add(model3);

        CheckListModel model1 = new CheckListModel();
        model1.setId("");

        // On the first project load, a saved project of All checks the All row and shows All as
        // the header.
        if (is_project_call_first_time) {
            if (projectid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                model1.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
            }
        }
        model1.setName("All");
        projList.add(model1);

        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList,
                OpenAMRApprovalFragment.this,
                getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);


        // buList and buList2 share the same header and All objects here, so a check-state change
        // on one of those rows shows in both lists.
        buList = new ArrayList<>();
        buList2 = new ArrayList<>();

        CheckListModel model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setDivision_id("");
        model.setName(getResources().getString(R.string.select));
        model.setSelected(false);
        buList.add(model);
        buList2.add(model);


        CheckListModel model4 = new CheckListModel();
        model4.setName(getResources().getString(R.string.all));
        model4.setId(getResources().getString(R.string.all));
        model4.setDivision_id("");
        buList.add(model4);
        buList2.add(model4);

        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList,
                OpenAMRApprovalFragment.this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        // Division rows follow the same layout: a Select header at 0 and All at 1.
        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();

        CheckListModel model5 = new CheckListModel();
        model5.setId(getResources().getString(R.string.select));
        model5.setName(getResources().getString(R.string.select));

        model5.setSelected(false);
        divisionList.add(model5);
        divisionList2.add(model5);

        CheckListModel model6 = new CheckListModel();
        model6.setName(getResources().getString(R.string.all));
        model6.setId(getResources().getString(R.string.all));

        divisionList.add(model6);
        divisionList2.add(model6);
        divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, divisionList
                , OpenAMRApprovalFragment.this, getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);


        // Asks for the divisions and BUs assigned to this employee.
        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();

        if (users.getRoleId().equalsIgnoreCase("8")
                || users.getRoleId().equalsIgnoreCase("9")
                || users.getEhsRoleId().equalsIgnoreCase("6")
                || users.getEhsRoleId().equalsIgnoreCase("7")
                || users.getEhsRoleId().equalsIgnoreCase("13")) {


        }


        StringRequest stringRequest = new StringRequest(BU_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        try {

                            JSONObject obj = new JSONObject(response);

                            // Any status other than success leaves the lists as built above.
                            if (obj.getString("status").equalsIgnoreCase("success")) {

                                // Each divList entry is one division. Its title and id come from
                                // fld_segment_name and fld_segment_master_id.
                                JSONArray divList = obj.getJSONArray("divList");
                                for (int x = 0; x < divList.length(); x++) {
                                    JSONObject object = divList.getJSONObject(x);
                                    String title = object.optString("fld_segment_name");
                                    String fld_segment_master_id = object.optString("fld_segment_master_id");
                                    CheckListModel model = new CheckListModel();
                                    model.setId(fld_segment_master_id);
                                    model.setName(title);

                                    // buList is rebuilt for each division, so after the loop it
                                    // holds only the last division's BUs. buList2 keeps gathering
                                    // rows across divisions.
                                    buList = new ArrayList<>();
                                    CheckListModel model3 = new CheckListModel();
                                    model3.setId(getResources().getString(R.string.select));
                                    model3.setDivision_id("");
                                    model3.setName(getResources().getString(R.string.select));
                                    model3.setSelected(false);
                                    buList.add(model3);

                                    CheckListModel model1 = new CheckListModel();
                                    model1.setName(getResources().getString(R.string.all));
                                    model1.setId(getResources().getString(R.string.all));
                                    model1.setDivision_id("");
                                    buList.add(model1);

                                    // Users outside the listed role ids get every kept BU checked,
                                    // with All checked and shown as the header.
                                    if (!users.getRoleId().equalsIgnoreCase("8")
                                            && !users.getRoleId().equalsIgnoreCase("9")
                                            && !users.getEhsRoleId().equalsIgnoreCase("6")
                                            && !users.getEhsRoleId().equalsIgnoreCase("7")
                                            && !users.getEhsRoleId().equalsIgnoreCase("13")
                                    ) {
                                        // getJSONArray throws when buAL is missing, which ends the
                                        // whole parse in the catch block.
                                        JSONArray buArray = object.getJSONArray("buAL");
                                        StringBuilder selected_bu_id = new StringBuilder();
                                        for (int y = 0; y < buArray.length(); y++) {
                                            CheckListModel checkListModel = new CheckListModel();
                                            JSONObject Bu_Object = buArray.getJSONObject(y);
                                            String fld_business_unit_name = Bu_Object.optString("fld_business_unit_name", "");
                                            // BUs named All, HO, BOT or AL are left out in both
                                            // role branches.
                                            if (!fld_business_unit_name.equalsIgnoreCase("All")
                                                    && !fld_business_unit_name.equalsIgnoreCase("HO")
                                                    && !fld_business_unit_name.equalsIgnoreCase("BOT")
                                                    && !fld_business_unit_name.equalsIgnoreCase("AL")) {

                                                String fld_business_unit_id = Bu_Object.optString("fld_business_unit_id", "");

                                                checkListModel.setName(fld_business_unit_name);
                                                checkListModel.setDivision_id(fld_segment_master_id);
                                                checkListModel.setId(fld_business_unit_id);

                                                buList.get(1).setSelected(true);
                                                checkListModel.setSelected(true);
                                                buList.add(checkListModel);
                                                buList2.add(checkListModel);
                                                buList2.get(1).setSelected(true);
                                                buList2.get(0).setName(getResources().getString(R.string.all));

                                                // Builds the comma-joined id list of the division's
                                                // kept BUs, for example 12,15.
                                                if (selected_bu_id.length() > 0) {
                                                    selected_bu_id.append(",");
                                                }
                                                selected_bu_id.append(fld_business_unit_id);
                                                buid = "All";
                                                buList.get(0).setName(getResources().getString(R.string.all));
                                            }
                                        }
                                        // Projects are requested once per division with that id
                                        // list and the first-load flag. An empty string is sent
                                        // when the division kept no BU.
                                        getProjects(selected_bu_id.toString(), true);
                                        // The division row keeps the BU list built for it, which
                                        // getName and removeBu copy from later.
                                        model.setCheckListModelList(buList);


                                    } else {
                                        // For the listed role ids, the saved buid and divisionId
                                        // decide which rows start checked.
                                        buList = new ArrayList<>();
                                        // The first division starts buList2 afresh with its own
                                        // header and All rows. Later divisions only add BU rows.
                                        if (x == 0) buList2 = new ArrayList<>();
                                        CheckListModel model3_1 = new CheckListModel();
                                        model3_1.setId(getResources().getString(R.string.select));
                                        model3_1.setName(getResources().getString(R.string.select));
                                        model3_1.setSelected(false);
                                        model3_1.setDivision_id("");
                                        buList.add(model3_1);
                                        if (x == 0) buList2.add(model3_1);

                                        CheckListModel model2 = new CheckListModel();
                                        model2.setName(getResources().getString(R.string.all));
                                        model2.setDivision_id("");
                                        model2.setId(getResources().getString(R.string.all));
                                        // A saved buid of All checks the All row, and each kept BU
                                        // below, and shows All as the header.
                                        if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            model2.setSelected(true);
                                            buList.get(0).setName(getResources().getString(R.string.all));
                                        }
                                        buList.add(model2);
                                        if (x == 0) buList2.add(model2);

                                        JSONArray buArray = object.getJSONArray("buAL");

                                        for (int y = 0; y < buArray.length(); y++) {
                                            CheckListModel checkListModel = new CheckListModel();
                                            JSONObject Bu_Object = buArray.getJSONObject(y);
                                            String fld_business_unit_name = Bu_Object.optString("fld_business_unit_name", "");
                                            if (!fld_business_unit_name.equalsIgnoreCase("All")
                                                    && !fld_business_unit_name.equalsIgnoreCase("HO")
                                                    && !fld_business_unit_name.equalsIgnoreCase("BOT")
                                                    && !fld_business_unit_name.equalsIgnoreCase("AL")) {

                                                String fld_business_unit_id = Bu_Object.optString("fld_business_unit_id", "");

                                                checkListModel.setName(fld_business_unit_name);
                                                checkListModel.setDivision_id(fld_segment_master_id);
                                                checkListModel.setId(fld_business_unit_id);
                                                if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                    checkListModel.setSelected(true);
                                                }
                                                buList.add(checkListModel);
                                                buList2.add(checkListModel);
                                                // When this is the saved division, its position x +
                                                // 2 is recorded and its title becomes the division
                                                // header. The check runs for each kept BU, so a
                                                // division with no kept BU is never matched.
                                                if (divisionId.equalsIgnoreCase(fld_segment_master_id)) {
                                                    div_pos = x + 2;
                                                    Log.e(TAG, "Division match with division");
                                                    model.setSelected(true);
                                                    divisionList.get(0).setName(title);
                                                    if (!users.getRoleId().equalsIgnoreCase("8")
                                                            && !users.getRoleId().equalsIgnoreCase("9")
                                                            && !users.getEhsRoleId().equalsIgnoreCase("6")
                                                            && !users.getEhsRoleId().equalsIgnoreCase("7")
                                                            && !users.getEhsRoleId().equalsIgnoreCase("13")) {

                                                        getProjects(fld_business_unit_id, true);
                                                        buid = fld_business_unit_id;
                                                        if (is_project_call_first_time) {
                                                            buList.get(0).setName(fld_business_unit_name);
                                                            checkListModel.setSelected(true);
                                                            divisionList.get(0).setName(title);
                                                        }
                                                    } else {

                                                        // The BU whose id equals the saved buid is checked,
                                                        // named in the header, and its projects are loaded.
                                                        if (buid.equalsIgnoreCase(fld_business_unit_id)) {
                                                            checkListModel.setSelected(true);
                                                            bu_temp_name = fld_business_unit_name;
                                                            buList.get(0).setName(fld_business_unit_name);
                                                            getProjects(fld_business_unit_id, true);
                                                        }
                                                        // A saved buid of All instead checks All and every
                                                        // BU of the saved division.
                                                        if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                            buList.get(0).setName(getResources().getString(R.string.all));
                                                            buList.get(1).setSelected(true);
                                                            checkListModel.setSelected(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        Log.e(TAG, "bu_list=" + buList.size());
                                        model.setCheckListModelList(buList);
                                    }

                                    // A saved division of All checks the All row and every
                                    // division row, with All as the header.
                                    if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        divisionList.get(0).setName(getResources().getString(R.string.all));
                                        divisionList.get(1).setSelected(true);
                                        model.setSelected(true);
                                    }
                                    // The division row is added in every branch, whatever was
                                    // selected.
                                    divisionList.add(model);

                                }

                                // Always true here, since the list keeps its header and All rows.
                                if (divisionList.size() > 0) {
                                    divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, divisionList
                                            , OpenAMRApprovalFragment.this
                                            , getResources().getString(R.string.division), OpenAMRApprovalFragment.this);
                                    divisionSpinner.setAdapter(divisionAdapter);
                                }

                                // With both BU and division at All, the combined buList2 is shown.
                                // Otherwise the saved division's own list at div_pos is shown, or
                                // the last division's list when no division matched.
                                if (buList.size() > 0) {
                                    if (buid.equalsIgnoreCase(getResources().getString(R.string.all)) &&
                                            divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {

                                        if (users.getRoleId().equalsIgnoreCase("8")
                                                || users.getRoleId().equalsIgnoreCase("9")
                                                || users.getEhsRoleId().equalsIgnoreCase("6")
                                                || users.getEhsRoleId().equalsIgnoreCase("7")
                                                || users.getEhsRoleId().equalsIgnoreCase("13")) {


                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList2,
                                                    OpenAMRApprovalFragment.this, getResources().getString(R.string.bu), OpenAMRApprovalFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        } else {
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList2,
                                                    OpenAMRApprovalFragment.this, getResources().getString(R.string.bu), OpenAMRApprovalFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }
                                    } else {
                                        if (div_pos == 0) {
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList,
                                                    OpenAMRApprovalFragment.this, getResources().getString(R.string.bu), OpenAMRApprovalFragment.this);
                                            groupSpinner.setAdapter(buAdapter);

                                        } else {
                                            // buList now refers to the same list object that is
                                            // stored in that division row.
                                            buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList,
                                                    OpenAMRApprovalFragment.this, getResources().getString(R.string.bu), OpenAMRApprovalFragment.this);
                                            groupSpinner.setAdapter(buAdapter);

                                        }

                                    }
                                }


                                // Row 0 is the header that shows the joined selection. Resetting
                                // to it after any pick keeps that text visible in the closed
                                // spinner.
                                groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        groupSpinner.setSelection(0);

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });


                                // The division spinner is pinned to its header row the same way.
                                divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        divisionSpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                            }


                        } catch (Exception e) {
                            // Parse failures are only printed, and the lists keep whatever was
                            // built before the failure.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });

        // One retry, a 3 × 60 × 1000 ms (three-minute) timeout and a backoff multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1f));
        // This call builds its own request queue, which onDestroy does not stop.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }


    /**
     * Fills prioritylist, with All first so index 0 means no priority filter.
     */
    private void getPrioritydata() {

        // Added before the request, so the spinner offers All even if the request fails.
        PriorityModel priority = new PriorityModel();
        priority.setPriority_id("All");
        priority.setPriority_status("All");
        prioritylist.add(priority);

        final String URL_GET_DATA = BASE_URL + "getPriorityList";
        StringRequest stringRequest = new StringRequest(URL_GET_DATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            System.out.println(URL_GET_DATA);

                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray amrList = obj.getJSONArray("list");
                                System.out.println(amrList.length());
                                for (int x = 0; x < amrList.length(); x++) {
                                    JSONObject object = amrList.getJSONObject(x);
                                    // Each entry supplies its id from fld_risk_hour_id and its
                                    // label from fld_risk.
                                    String priorityid = object.optString("fld_risk_hour_id");
                                    String riskName = object.optString("fld_risk");
                                    PriorityModel priority = new PriorityModel();
                                    priority.setPriority_id(priorityid);
                                    priority.setPriority_status(riskName);
                                    prioritylist.add(priority);
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

        // Clears the new queue's cache right after adding the request.
        requestQueue.getCache().clear();
    }

    /**
     * Rebuilds the person-responsible choices for the initiator and keeps the current choice
     * selected.
     */
    private void getFilterPersonResponible(String initiated_by) {
        // A new list is built on each call, and the adapter bound below replaces the previous one.
        personModelList = new ArrayList<>();
        NameAndIdModel name = new NameAndIdModel();
        name.setName("All");
        name.setId("All");
        personModelList.add(name);
        // Sends the initiator as initiatedby_userid, which is always All as this class calls it.
        final String URL_GET_DATA = BASE_URL + "getAMRPersonResponsibleList?initiatedby_userid=" + initiated_by;
        StringRequest stringRequest = new StringRequest(URL_GET_DATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray amrList = obj.getJSONArray("data");
                                for (int x = 0; x < amrList.length(); x++) {
                                    NameAndIdModel model = new NameAndIdModel();
                                    JSONObject object = amrList.getJSONObject(x);
                                    String res_person = object.optString("per_res_empName", "");
                                    String res_person_username = object.optString("per_res_username", "");
                                    String res_person_empId = object.optString("per_res_empId", "");
                                    // Only entries with both a username and a name are kept. The
                                    // username becomes the id that is sent as per_res.
                                    if (res_person_username != null && !res_person_username.isEmpty()
                                            && !res_person.isEmpty()) {
                                        model.setId(res_person_username);
                                        model.setName(res_person);
                                        personModelList.add(model);
                                    }

                                }
                                // Binding a new adapter resets the spinner, so the loop below
                                // restores the current choice.
                                ArrayAdapter releaseSpinnerAdapter = new ArrayAdapter<NameAndIdModel>(getActivity(), android.R.layout.simple_spinner_item, personModelList);
                                releaseSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                personResponsibleSpinner.setAdapter(releaseSpinnerAdapter);
                                // Selects the entry whose id equals personresponsible. When none
                                // matches, the spinner keeps its first entry, All.
                                for (int p = 0; p < personModelList.size(); p++) {
                                    if (personModelList.get(p).getId().equalsIgnoreCase(personresponsible)) {
                                        personResponsibleSpinner.setSelection(p);
                                        break;
                                    }
                                }


                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1f));
        // Uses the shared queue, which onDestroy stops.
        RequestQueue requestQueue = getAmrRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Loads functions and sub-functions into functionlist through Gson and saves them under the
     * function_list key.
     */
    private void getfucnctionSubFunctionList() {
        loadingDialog.show();
        final String CHAIN_MOC_URL = BASE_URL + "getFucntionSubfucntion";
        StringRequest stringRequest = new StringRequest(CHAIN_MOC_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            System.out.println(CHAIN_MOC_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                // Replaces functionlist with a list backed by the parsed array.
                                functionlist = Arrays.asList(gson.fromJson(jsonArray.toString(), FunctionModel[].class));
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                                // Saved through Constants under the function_list key for use by
                                // other screens.
                                Constants.savefucntionList(functionlist, "function_list", getActivity());
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                                snackbar.show();
                            }


                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);

                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1f));

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

        requestQueue.getCache().clear();
    }

    /**
     * Fills functionlist for the function spinner, with All first. onCreateView calls it once, so
     * the list holds a single All row.
     */
    public void getFilteredFunctionList() {
        // Added before the request, so All is offered even if the request fails.
        FunctionModel m = new FunctionModel();
        m.setFld_department_id("All");
        m.setFld_department_name("All");
        functionlist.add(m);

        loadingDialog.show();
        // mod_status and division_id are fixed at All. The project, initiator and person
        // responsible narrow the returned functions.
        final String CHAIN_MOC_URL = BASE_URL + "getFilterFunctionList?=" + ""
                + "&projectId=" + projects.getProjectId() + "&initiatorId=" + initiated_by + "&per_res=" + personresponsible + "&mod_status=All&division_id=All";
        StringRequest stringRequest = new StringRequest(CHAIN_MOC_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(CHAIN_MOC_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("existingList");
                                // Each existingList entry becomes one FunctionModel built from
                                // fld_department_id and fld_department.
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject object = jsonArray.getJSONObject(j);
                                    String id = object.optString("fld_department_id");
                                    String name = object.optString("fld_department");
                                    FunctionModel m1 = new FunctionModel();
                                    m1.setFld_department_name(name);
                                    m1.setFld_department_id(id);
                                    functionlist.add(m1);

                                }

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                                snackbar.show();
                            }


                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);

                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1f));

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Fills userList with an All entry and then each user of the launch project.
     */
    private void getUserList() {

        loadingDialog.show();

        final Users user = new Users();
        user.setUserId("All");
        user.setName("All");
        // The All entry is added before the request and stays even when it fails.
        userList.add(user);

        // The launch project id is sent, which onCreateView sets to All when it was empty.
        final String USER_URL = BASE_URL + "Users?projectId=" + projects.getProjectId();

        StringRequest stringRequest = new StringRequest(USER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("USER_URL::::" + USER_URL);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        JSONArray array = jsonObject.getJSONArray("Users");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.getJSONObject(i);
                            Users user = new Users();
                            // getString throws when userId, empId or empName is missing. That ends
                            // the loop and shows the error toast, and the users added before it
                            // stay in the list.
                            user.setUserId(o.getString("userId"));
                            user.setEmployee_id(o.getString("empId"));
                            user.setName(o.getString("empName"));
                            userList.add(user);
                        }
                        System.out.println("No. of users::::::" + String.valueOf(userList));
                        loadingDialog.dismiss();
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(getActivity(), "Error getting data from the server!\nPlease Try again Later!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    Toast.makeText(getActivity(), "Error getting data from the server!\nPlease Try again Later!", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                Log.e("VolleyError:::::", error.toString());
            }
        });

        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(stringRequest);

        // Make a clear cache of the Volley queue
        queue.getCache().clear();
    }


    /**
     * Fetches one page at the current limit and offset and updates the lists, counts and adapter.
     * The parameters hide the fields of the same names, and every caller here passes those fields.
     * The status query value is fixed at 1, while the tab's value goes in moderator_status.
     */
    public void getAMRStatus(String initiated_by, String projectid, String status) {
        // The dialog shows only for a first or filtered load, not for scroll pages.
        if (isFirstTime) {
            loadingDialog.show();
        }


        // category is always sent empty.
        category = "";


        // Values are appended without URL encoding, so comma-joined ids such as 101,102 go out as
        // they are.
        final String URL_GET_DATA = BASE_URL + "getAMRCreationList?projectId=" + projectid
                + "&function=" + function + "&target_date=" + target_date
                + "&priority=" + priorityID + "&initiated_by=" + initiated_by
                + "&limit=" + limit + "&offset=" + offset + "&status=1&amr_cat=All&amr_type=All&moderator_status="
                + status + "&per_res=" + personresponsible
                + "&end_date=" + end_date + "&division_id=" + divisionId + "&bu_id="
                + buid + "&category=" + category;

        StringRequest stringRequest = new StringRequest(URL_GET_DATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Re-enabling loading on every response, before parsing, lets a page that
                        // fails to parse still allow the next scroll request.
                        loading = true;
                        try {
                            System.out.println(URL_GET_DATA);
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equalsIgnoreCase("success")) {
                                // getJSONArray throws when AMRCreationList is missing, and the
                                // response then lands in the catch block.
                                JSONArray amrList = obj.getJSONArray("AMRCreationList");
                                // The totals are replaced from every response that has a success
                                // status.
                                totalRecordAll = obj.optString("totalRecords");
                                totalRecordSpending = obj.optString("totalPendingRecords");
                                totalRecordReject = obj.optString("totalRejectedRecords");
                                totalRecordsApproved = obj.optString("totalApprovedRecords");


                                for (int x = 0; x < amrList.length(); x++) {
                                    JSONObject object = amrList.getJSONObject(x);
                                    AMRData amrData = new AMRData();
                                    amrData.setFld_moderator_status_ID(object.optString("fld_moderator_status_ID"));
                                    amrData.setFld_amr_status(object.optString("fld_amr_status"));
                                    amrData.setFld_section_id(object.optString("fld_section_id"));
                                    amrData.setFld_amr_id(object.optString("fld_amr_id"));
                                    amrData.setFldEndDate(object.optString("fld_end_date"));
                                    // getString makes fld_project_id required. A row without it
                                    // throws, and the rows already appended from this page stay in
                                    // the lists.
                                    amrData.setFldProjectId(object.getString("fld_project_id"));
                                    amrData.setFld_initiated_date(object.optString("fld_initiated_date"));
                                    amrData.setFld_latest_action_remarks(object.optString("fld_latest_action_remarks"));
                                    amrData.setFldActivityTypeID(object.optString("fld_activity_type_ID"));
                                    amrData.setFldInitiatedByName(object.optString("fld_initiated_by_name"));
                                    amrData.setFldInitiatedByUserName(object.optString("fld_initiated_by_user_name"));
                                    amrData.setFldInitiatedByID(object.optString("fld_initiated_by_ID"));
                                    amrData.setFldActivityTypeName(object.optString("fld_activity_type_name"));
                                    amrData.setFldFunctionName(object.optString("fld_function_name"));
                                    amrData.setPerson_responsible_empName(object.optString("person_responsible_empName"));
                                    amrData.setFldPriorityId(object.optString("fld_priority_id"));
                                    amrData.setFldFunctionId(object.optString("fld_function_id"));
                                    amrData.setFldTargetDate(object.optString("fld_target_date"));
                                    amrData.setFld_action_taken(object.optString("fld_action_taken"));
                                    amrData.setPerson_responsible_username(object.optString("person_responsible_username"));
                                    amrData.setFldAmrStatusID(object.optString("fld_amr_status_ID"));
                                    amrData.setRevised_targetdate(object.optString("fld_revised_target_date"));
                                    amrData.setFldProjectId(object.optString("fld_project_id"));
                                    amrData.setFld_section_name(object.optString("fld_section_name"));


                                    amrData.setFld_upload_file_path(object.optString("fld_upload_file_path"));
                                    amrData.setFldBuName(object.optString("fld_bu_name"));
                                    amrData.setModerator_status(object.optString("fld_moderator_status"));
                                    amrData.setFldPriorityName(object.optString("fld_priority_name"));
                                    amrData.setFldProjectName(object.optString("fld_project_name"));

                                    amrData.setFld_sub_function(object.optString("fld_cross_function"));
                                    amrData.setFld_amr_cat_name(object.optString("fld_amr_cat_name"));
                                    amrData.setFldBuId(object.optString("fld_bu_Id"));
                                    amrData.setFld_upload_file_name(object.optString("fld_upload_file_name"));
                                    amrData.setFld_amr_cat_id(object.optString("fld_amr_cat_id"));
                                    amrData.setFldEndDate(object.optString("fld_end_date"));
                                    amrData.setModified_date(object.optString("modified_date"));
                                    amrData.setAmr_dataSeries(object.optString("tbl_amr_series"));

                                    amrData.setFld_division_name(object.optString("fld_division_name"));
                                    amrData.setModerator_remarks_name(object.optString("moderator_remarks_name"));

                                    // The row stores itself as its own AMR data so the tap handler
                                    // can pass getAmrData() to the detail screen.
                                    amrData.setAmrData(amrData);


                                    // Rows are appended, so pages build up until a button, Filter
                                    // or Clear empties the lists.
                                    amrDataArrayList.add(amrData);


                                    // The moderator status text decides the status list. A row
                                    // with any other text appears only in the all list.
                                    if (amrData.getModerator_status().equalsIgnoreCase("Pending")) {
                                        amrDataPendingArrayList.add(amrData);
                                    }

                                    if (amrData.getModerator_status().equalsIgnoreCase("Approved")) {
                                        amrDataApprovedArrayList.add(amrData);
                                    }

                                    if (amrData.getModerator_status().equalsIgnoreCase("Rejected")) {
                                        amrDataRejectedArrayList.add(amrData);
                                    }
                                }

                                // From now on, a failing status only closes the dialog, and scroll
                                // pages do not show it.
                                isFirstTime = false;


                                // An empty later page leaves the current adapter and counts alone.
                                // Scrolling past the end therefore keeps the rows already shown.
                                if (amrDataArrayList.size() > 0) {
                                    // Counts are shown only when some rows are loaded.
                                    totalcountapproved.setText(totalRecordsApproved);
                                    totalcountPending.setText(totalRecordSpending);
                                    totalcountReject.setText(totalRecordReject);
                                    totalcountalAll.setText(totalRecordAll);
                                    // The person-responsible list is refreshed after every
                                    // non-empty response.
                                    getFilterPersonResponible(OpenAMRApprovalFragment.this.initiated_by);
                                    if (flagbtn.equalsIgnoreCase("Pending")) {
                                        // A new adapter over the active tab's list is bound on
                                        // every page, which is why the view scrolls back to
                                        // savedPosition.
                                        amrListAapter = new AMRListAapter3(getActivity(), amrDataPendingArrayList, onClickListener);
                                        open_close_recyclerViewAp.setAdapter(amrListAapter);
                                        mLayoutManager.scrollToPosition(savedPosition);
                                    } else if (flagbtn.equalsIgnoreCase("Rejected")) {
                                        amrListAapter = new AMRListAapter3(getActivity(), amrDataRejectedArrayList, onClickListener);
                                        open_close_recyclerViewAp.setAdapter(amrListAapter);
                                        mLayoutManager.scrollToPosition(savedPosition);
                                    } else if (flagbtn.equalsIgnoreCase("Approved")) {
                                        amrListAapter = new AMRListAapter3(getActivity(), amrDataApprovedArrayList, onClickListener);
                                        open_close_recyclerViewAp.setAdapter(amrListAapter);
                                        mLayoutManager.scrollToPosition(savedPosition);
                                    } else {
                                        amrListAapter = new AMRListAapter3(getActivity(), amrDataArrayList, onClickListener);
                                        open_close_recyclerViewAp.setAdapter(amrListAapter);
                                        mLayoutManager.scrollToPosition(savedPosition);
                                    }

                                }


                                if (loadingDialog.isShowing()) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                                // When no rows are loaded at all, the else block resets the counts
                                // and binds the empty lists.
                                if (amrDataArrayList.size() > 0) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                } else {
                                    if (loadingDialog != null) {
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                    }
                                    // For example, after scrolling to offset 30, an empty page
                                    // leaves the 30 rows already shown and their counts untouched.
                                    if (offset == 0) {
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        totalcountalAll.setText("0");
                                        amrDataArrayList.clear();
                                        amrDataApprovedArrayList.clear();
                                        amrDataPendingArrayList.clear();
                                        amrDataRejectedArrayList.clear();
                                        totalcountReject.setText("0");
                                        totalcountPending.setText("0");
                                        totalcountapproved.setText("0");

                                        if (flagbtn.equalsIgnoreCase("Pending")) {
                                            amrListAapter = new AMRListAapter3(getActivity(), amrDataPendingArrayList, onClickListener);
                                            open_close_recyclerViewAp.setAdapter(amrListAapter);
                                        } else if (flagbtn.equalsIgnoreCase("Rejected")) {
                                            amrListAapter = new AMRListAapter3(getActivity(), amrDataRejectedArrayList, onClickListener);
                                            open_close_recyclerViewAp.setAdapter(amrListAapter);
                                        } else if (flagbtn.equalsIgnoreCase("Approved")) {
                                            amrListAapter = new AMRListAapter3(getActivity(), amrDataApprovedArrayList, onClickListener);
                                            open_close_recyclerViewAp.setAdapter(amrListAapter);
                                        } else {
                                            amrListAapter = new AMRListAapter3(getActivity(), amrDataArrayList, onClickListener);
                                            open_close_recyclerViewAp.setAdapter(amrListAapter);
                                        }
                                    }
                                }


                            } else {
                                // A failing status always closes the dialog.
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                                // After the first success, isFirstTime is false, so a failing
                                // status leaves the counts' previous text and whatever the lists
                                // already hold, which the buttons will have emptied.
                                if (isFirstTime) {
                                    totalcountalAll.setText("0");
                                    amrDataArrayList.clear();
                                    amrDataApprovedArrayList.clear();
                                    amrDataPendingArrayList.clear();
                                    amrDataRejectedArrayList.clear();
                                    totalcountReject.setText("0");
                                    totalcountPending.setText("0");
                                    totalcountapproved.setText("0");

                                    if (flagbtn.equalsIgnoreCase("Pending")) {
                                        amrListAapter = new AMRListAapter3(getActivity(), amrDataPendingArrayList, onClickListener);
                                        open_close_recyclerViewAp.setAdapter(amrListAapter);
                                    } else if (flagbtn.equalsIgnoreCase("Rejected")) {
                                        amrListAapter = new AMRListAapter3(getActivity(), amrDataRejectedArrayList, onClickListener);
                                        open_close_recyclerViewAp.setAdapter(amrListAapter);
                                    } else if (flagbtn.equalsIgnoreCase("Approved")) {
                                        amrListAapter = new AMRListAapter3(getActivity(), amrDataApprovedArrayList, onClickListener);
                                        open_close_recyclerViewAp.setAdapter(amrListAapter);
                                    } else {
                                        amrListAapter = new AMRListAapter3(getActivity(), amrDataArrayList, onClickListener);
                                        open_close_recyclerViewAp.setAdapter(amrListAapter);
                                    }
                                }
                                // No record found is shown only while isFirstTime is true.
                                if (isFirstTime) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    Snackbar snackbar = Snackbar
                                            .make(baseLayout, "No record found!", Snackbar.LENGTH_SHORT);

                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                    snackbar.setAction("RETRY", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                    snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                                    snackbar.show();
                                }

                            }


                        } catch (Exception e) {
                            // Parse errors close the dialog and show an error Snackbar. Rows
                            // appended before the error stay in the lists.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);

                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request also re-enables loading, so the next scroll can try the same
                // offset again.
                loading = true;
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1f));
        // The list requests share one queue, created on first use.
        RequestQueue requestQueue = getAmrRequestQueue();
        requestQueue.add(stringRequest);
        // The cache is cleared after each add.
        requestQueue.getCache().clear();
    }

    /**
     * Row tap handler. It expects each row view's tag to be its RecyclerView.ViewHolder, and uses
     * the adapter position as an index into the list that matches flagbtn, which is the list bound
     * to the adapter.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The four flagbtn checks run in sequence, and each reads from its own list. Only the
            // one matching the active tab starts the detail screen.
            if (flagbtn.equalsIgnoreCase("All")) {
                if (amrDataArrayList.size() > 0) {  // blank secreen show if size is zero
                    // The adapter position counts rows of the bound list, which is why it indexes
                    // this list and not another.
                    int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                    Bundle bundle = new Bundle();
                    AMRData dataModel = new AMRData();

                    // A new AMRData wraps the tapped row's stored data, and getAmrData() returns
                    // that data for the bundle.
                    dataModel.setAmrData(amrDataArrayList.get(pos).getAmrData());


                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    // The detail screen opens in read mode with status Open, plus the launch
                    // values it needs.
                    bundle.putString("mode", "read");
                    bundle.putString("status", "Open");
                    bundle.putSerializable("amrModel", dataModel.getAmrData());
                    Intent intent = new Intent(getActivity(), AMRApprovalActvity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
            if (flagbtn.equalsIgnoreCase("Pending")) {
                if (amrDataPendingArrayList.size() > 0) {  // blank secreen show if size is zero
                    int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                    Bundle bundle = new Bundle();
                    AMRData dataModel = new AMRData();
                    dataModel.setAmrData(amrDataPendingArrayList.get(pos).getAmrData());
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putString("mode", "read");
                    bundle.putString("status", "Open");
                    bundle.putSerializable("amrModel", dataModel.getAmrData());
                    Intent intent = new Intent(getActivity(), AMRApprovalActvity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            if (flagbtn.equalsIgnoreCase("Approved")) {
                if (amrDataApprovedArrayList.size() > 0) {  // blank secreen show if size is zero
                    int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                    Bundle bundle = new Bundle();
                    AMRData dataModel = new AMRData();
                    dataModel.setAmrData(amrDataApprovedArrayList.get(pos).getAmrData());

                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putString("mode", "read");
                    bundle.putString("status", "Open");
                    bundle.putSerializable("amrModel", dataModel.getAmrData());
                    Intent intent = new Intent(getActivity(), AMRApprovalActvity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            if (flagbtn.equalsIgnoreCase("Rejected")) {
                if (amrDataRejectedArrayList.size() > 0) {  // blank secreen show if size is zero
                    int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                    Bundle bundle = new Bundle();
                    AMRData dataModel = new AMRData();
                    dataModel.setAmrData(amrDataRejectedArrayList.get(pos).getAmrData());
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putString("mode", "read");
                    bundle.putString("status", "Open");
                    bundle.putSerializable("amrModel", dataModel.getAmrData());
                    Intent intent = new Intent(getActivity(), AMRApprovalActvity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

        }
    };

    /**
     * Requests the programs of the employee for the given BU ids and appends them to projList,
     * then rebinds the project adapter. The boolean parameter hides the field of the same name,
     * and the field is read and cleared separately below.
     */
    private void getProjects(String BU_ID, boolean is_project_call_first_time) {
        // The dialog is closed only on a success status.
        loadingDialog.show();
        // BU_ID may be a single id or a comma-joined list, for example 12,15.
        final String CHAIN_MOC_URL = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + BU_ID;
        Log.e(TAG, "url=" + CHAIN_MOC_URL);
        StringRequest stringRequest = new StringRequest(CHAIN_MOC_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray programJSONArray = jsonObject.getJSONArray("data");
                                for (int x = 0; x < programJSONArray.length(); x++) {
                                    CheckListModel checkListModel = new CheckListModel();
                                    JSONObject object = programJSONArray.getJSONObject(x);
                                    String program_name = object.optString("program_name", "");
                                    String program_id = object.optString("program_id", "");
                                    String fld_business_unit_name = object.optString("fld_business_unit_name", "");
                                    String fld_business_unit_id = object.optString("fld_business_unit_id", "");

                                    // For a later load made from the filter, the header is
                                    // recomputed from the project adapter's checked rows. All is
                                    // unchecked and the header shows the checked names, for
                                    // example Alpha,Beta, or Select when none is checked. This
                                    // runs once per returned program.
                                    if (!is_project_call_first_time) {

                                        StringBuilder stringBuilder23 = new StringBuilder();
                                        // getListState is the adapter's current view of the rows,
                                        // including check marks made in the dropdown.
                                        ArrayList<CheckListModel> listState23 = projectAdapter.getListState();
                                        if (listState23.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            projList.get(1).setSelected(false);
                                            projList.get(0).setName(getResources().getString(R.string.select));
                                            // Index 2 onward skips the header and All rows.
                                            for (int i = 2; i < listState23.size(); i++) {
                                                CheckListModel model = listState23.get(i);
                                                if (model.isSelected()) {
                                                    if (stringBuilder23.length() > 0) {
                                                        stringBuilder23.append(",");
                                                    }
                                                    stringBuilder23.append(model.getName());
                                                }
                                            }

                                            if (stringBuilder23.length() > 0) {
                                                listState23.get(0).setName(stringBuilder23.toString());
                                            }

                                        }

                                    }

                                    if (!program_name.equalsIgnoreCase("All")) {

                                        checkListModel.setName(program_name);
                                        checkListModel.setSelected(false);
                                        checkListModel.setId(program_id);
                                        checkListModel.setBuId(fld_business_unit_id);
                                    }

                                    // On the first load, the program whose id equals the saved
                                    // projectid is checked and named in the header.
                                    if (projectid.equalsIgnoreCase(program_id) && is_project_call_first_time) {
                                        Log.e(TAG, "called first time");
                                        projList.get(0).setName(program_name);
                                        checkListModel.setSelected(true);
                                    }


                                    // A saved project of All checks every program and the All row,
                                    // but only while the field is still true, so after the first
                                    // load this never applies.
                                    if (projectid.equalsIgnoreCase(getResources().getString(R.string.all)) && is_project_call_first_time) {
                                        Log.e(TAG, "called first time");
                                        if (OpenAMRApprovalFragment.this.is_project_call_first_time) {
                                            checkListModel.setSelected(true);
                                            projList.get(1).setSelected(true);
                                            projList.get(0).setName(getResources().getString(R.string.all));
                                        }
                                    }
                                    // Rows are appended to whatever projList already holds.
                                    projList.add(checkListModel);
                                }

                                if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    if (OpenAMRApprovalFragment.this.is_project_call_first_time) {
                                        Log.e(TAG, "called first time");
                                        projList.get(0).setName(getResources().getString(R.string.all));

                                    }

                                }
                                // Set after the first success, so later loads no longer preselect.
                                OpenAMRApprovalFragment.this.is_project_call_first_time = false;
                                // Always true, because projList keeps its header and All rows.
                                if (projList.size() > 0) {

                                    projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList

                                            , OpenAMRApprovalFragment.this, getResources().getString(R.string.project), OpenAMRApprovalFragment.this);
                                    projectSpinner.setAdapter(projectAdapter);
                                }

                                // Project picks have no effect here, since callFilterData reads
                                // the adapter's check states when Filter is pressed.
                                projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                                // The dialog is not dismissed on a failing status, a parse error
                                // or a network error.
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Turns the checked projects into projectid. A checked row named "All" stops the loop and
     * means all projects. Checked ids are joined by commas, for example "101,102". Called when
     * Filter is pressed, and by the project adapter when a project is checked.
     */
    public void callFilterData() {
        Log.e(TAG, "Sel_bu_id=" + "");
        // Clears the result of the previous call before joining the ids again.
        projSel.setLength(0);

        if (projectAdapter != null) {
            // Iterates the adapter's rows, including the header row.
            for (CheckListModel checkListModel : projectAdapter.getListState()) {
                if (checkListModel.isSelected()) {
                    // A checked row whose name is the All text discards any ids gathered so far.
                    if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        projSel.setLength(0);
                        break;
                    } else {
                        if (projSel.length() > 0) {
                            projSel.append(",");
                        }
                        projSel.append(checkListModel.getId());
                    }
                }
            }

            String Sel_project_id;
            // An empty result, whether from no checks or from All, becomes the All text.
            if (projSel.length() > 0) {
                Sel_project_id = projSel.toString();
                projectid = Sel_project_id;
            } else {
                Sel_project_id = getResources().getString(R.string.all);
                projectid = Sel_project_id;
            }
            Log.e(TAG, "Sel_project_id=" + Sel_project_id);

        }

    }

    /**
     * Returns the checked ids of a checkbox list joined by commas, or "All" when its All row is
     * checked or nothing is checked.
     */
    private String checkedIds(AmrcheckBoxFilterAdapter checkAdapter) {
        StringBuilder ids = new StringBuilder();
        ArrayList<CheckListModel> listState = checkAdapter.getListState();
        // Starts at 1, skipping the header. For example, with rows header, All, A (id 4, checked),
        // B (id 7) and C (id 9, checked), the result is 4,9.
        for (int i = 1; i < listState.size(); i++) {
            if (listState.get(i).isSelected()) {
                // A checked All row at index 1 returns immediately.
                if (i == 1) {
                    return getResources().getString(R.string.all);
                }
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(listState.get(i).getId());
            }
        }
        // With nothing checked, the result falls back to the All text.
        return ids.length() > 0 ? ids.toString() : getResources().getString(R.string.all);
    }

    /**
     * Shared by getAMRStatus and getFilterPersonResponible. onDestroy stops it and resets it to
     * null.
     */
    private RequestQueue amrRequestQueue;

    /**
     * Returns the queue shared by the list requests, creating it on first use.
     */
    private RequestQueue getAmrRequestQueue() {
        if (amrRequestQueue == null) {
            amrRequestQueue = Volley.newRequestQueue(getActivity());
        }
        return amrRequestQueue;
    }

    /**
     * Stopping the shared queue halts its dispatchers, so queued list and person requests are not
     * processed after destroy. The other calls use their own queues, which are not stopped here.
     */
    @Override
    public void onDestroy() {
        if (amrRequestQueue != null) {
            amrRequestQueue.stop();
            amrRequestQueue = null;
        }
        super.onDestroy();
    }


    /**
     * Removes the projects of the BU given as stringBuilder23 from projList, resets the project
     * header and All row, rebinds, and reloads projects for the BU ids still listed in
     * multipleBUId.
     */
    public void removeProject(String stringBuilder23, StringBuilder multipleBUId) {
        Log.e(TAG, "multipleBUId=" + multipleBUId);


        // When the adapter's stringBuilder23 exists, it is reset to the Select text and copied
        // into row 0's name.
        if (projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }

        // Iterator removal is used so rows can be dropped while the loop walks the list.
        Iterator<CheckListModel> checkListModelIterator = projList.iterator();

        // Rows are pruned only when multipleBUId has non-blank text. Each row's BU id is compared
        // with stringBuilder23, ignoring case.
        if (multipleBUId.toString() != null && !multipleBUId.toString().trim().isEmpty()) {
            while (checkListModelIterator.hasNext()) {
                CheckListModel mm = checkListModelIterator.next();
                String check_bu_id = mm.getBuId();

                if (check_bu_id.equalsIgnoreCase(stringBuilder23)) {

                    checkListModelIterator.remove();
                }
            }
        }

        // If only the header and All rows remain, the Select text is appended to stringBuilder23
        // again.
        if (projectAdapter.stringBuilder23 != null) {
            if (projectAdapter.getListState().size() == 2) {
                projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            }
        }


        // All is unchecked, so the remaining rows no longer read as all projects.
        if (projList.size() > 0) {
            projList.get(1).setSelected(false);
        }

        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList,
                OpenAMRApprovalFragment.this,
                getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        // The false flag appends the reloaded projects without preselecting any of them.
        if ((multipleBUId.toString() != null && !multipleBUId.toString().trim().isEmpty()) && (multipleBUId.length() > 0)) {
            callProjectforMultipleBU(multipleBUId.toString());
        }


    }

    /**
     * Loads the projects of a comma-joined BU id list into projList without preselecting.
     */
    public void callProjectforMultipleBU(String multipleBUId) {

        getProjects(multipleBUId, false);

    }

    /**
     * Removes from the live BU list every row whose division id equals title, unchecks All and
     * rebinds. Then, if the header read All, it re-adds BUs for each id listed in div_id_name.
     * Finally it resets the project list when only its header and All rows remain.
     */
    public void removeBu(String title, StringBuilder div_id_name) {
        // Works on the adapter's own list, so existing check marks are kept.
        buList = buAdapter.getListState();
        Log.e(TAG, "title=" + buList.size() + "divId=" + title + ",mul_div_id=" + div_id_name);

        // Nothing is removed when title is null or empty.
        if (title != null && !title.isEmpty()) {
            Iterator<CheckListModel> checkListModelIterator = buList.iterator();
            while (checkListModelIterator.hasNext()) {
                CheckListModel mm = checkListModelIterator.next();
                String division_id = mm.getDivision_id();

                if (division_id.equalsIgnoreCase(title)) {
                    Log.e(TAG, "div_name=" + mm.getName() + ",div_id=" + mm.getId());
                    checkListModelIterator.remove();
                }
            }

        }
        Log.e(TAG, "bu_list_size==" + buList.size());

        // All is unchecked after the removal.
        if (buList.size() > 0) {
            buList.get(1).setSelected(false);
        }
        // The pruned list is bound before the header check below reads it.
        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList
                , OpenAMRApprovalFragment.this
                , getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        Log.e(TAG, "multi_div=" + div_id_name);

        // Splits on commas with surrounding spaces, for example "3, 5 ,8" gives 3, 5 and 8. An
        // empty string gives one empty item, so the size is never 0.
        List<String> fileItems = Arrays.asList(div_id_name.toString().split("\\s*,\\s*"));
        if (fileItems != null && fileItems.size() > 0 && buList.size() > 0) {
            if (buList.size() > 0) {

                // The rebuild runs only when the header still reads the All text.
                if (buAdapter.getListState().get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    if (buAdapter != null && buAdapter.listState.size() > 0) {
                        buList.get(0).setName(getResources().getString(R.string.select));
                        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList
                                , OpenAMRApprovalFragment.this
                                , getResources().getString(R.string.bu), this);
                        groupSpinner.setAdapter(buAdapter);
                    }

                    // The header text starts with the Select text, and each checked row's name is
                    // appended after a comma, for example the Select text followed by ,North.
                    StringBuilder bu_name = new StringBuilder();
                    bu_name.append(getResources().getString(R.string.select));
                    for (int x = 0; x < buAdapter.getListState().size(); x++) {
                        if (buAdapter.getListState().get(x).isSelected()) {
                            if (bu_name.length() > 0) {
                                bu_name.append(",");
                            }
                            bu_name.append(buAdapter.getListState().get(x).getName());
                        }
                    }


                    // Each listed division id is looked up among the real division rows, which
                    // start at index 2.
                    for (int y = 0; y < fileItems.size(); y++) {
                        for (int j = 2; j < divisionList.size(); j++) {
                            if (fileItems.get(y).equalsIgnoreCase(divisionList.get(j).getId())) {
                                Log.e(TAG, "divisionList123=" + divisionList.get(j).getId());

                                // Copies name and id from the division's stored BU list, which
                                // keeps its own header and All rows at 0 and 1.
                                ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                                if (divisionList != null && divisionList.get(j).getCheckListModelList() != null) {
                                    for (int i = 0; i < divisionList.get(j).getCheckListModelList().size(); i++) {
                                        CheckListModel model = new CheckListModel();
                                        CheckListModel model1 = divisionList.get(j).getCheckListModelList().get(i);
                                        model.setName(model1.getName());
                                        model.setId(model1.getId());
                                        buArrayList.add(model);
                                    }
                                }


                                // The header is set before the loop as well, so a division with no
                                // real BUs still gets the new header.
                                buList.get(0).setName(bu_name.toString());

                                Log.e(TAG, "buArrayList12345=" + buArrayList.size() + ",div_name=" + divisionList.get(j).getName());
                                // Index 2 onward skips the copied header and All rows.
                                for (int n = 2; n < buArrayList.size(); n++) {
                                    String id = buArrayList.get(n).getId();
                                    String name = buArrayList.get(n).getName();

                                    CheckListModel m12 = new CheckListModel();
                                    m12.setId(id);
                                    m12.setDivision_id(divisionList.get(j).getId());
                                    m12.setSelected(false);
                                    m12.setName(name);


                                    // Only the listed role ids get the rows added back, each
                                    // unchecked.
                                    if (users.getRoleId().equalsIgnoreCase("8")
                                            || users.getRoleId().equalsIgnoreCase("9")
                                            || users.getEhsRoleId().equalsIgnoreCase("6")
                                            || users.getEhsRoleId().equalsIgnoreCase("7")
                                            || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                        buList.add(m12);
                                    }

                                    buList.get(0).setName(bu_name.toString());
                                }
                                // only the first matching division is used
                                break;
                            }
                        }
                    }

                }
            }

            // When the adapter's stringBuilder23 exists, it is emptied, and a project list holding
            // only its header and All rows is reset to Select with All unchecked.
            if (buAdapter.stringBuilder23 != null) {

                buAdapter.stringBuilder23.setLength(0);

                // A project list of size 2 has no real projects left.
                if (projectAdapter.getListState().size() > 0) {
                    if (projectAdapter.getListState().size() == 2) {
                        projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                        projectAdapter.getListState().get(1).setSelected(false);
                        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projectAdapter.getListState()

                                , OpenAMRApprovalFragment.this, getResources().getString(R.string.project), this);
                        projectSpinner.setAdapter(projectAdapter);
                    }
                }
            }

        }

        // For users outside the listed role ids, a title of All with no division ids resets both
        // the BU and project lists to a header and an unchecked All row.
        if (!users.getRoleId().equalsIgnoreCase("8")
                && !users.getRoleId().equalsIgnoreCase("9")
                && !users.getEhsRoleId().equalsIgnoreCase("6")
                && !users.getEhsRoleId().equalsIgnoreCase("7")
                && !users.getEhsRoleId().equalsIgnoreCase("13")
                && (title.equalsIgnoreCase("All") && div_id_name.toString().isEmpty())

        ) {
            // A fresh BU list, whose All row uses the All text as both id and name.
            buList = new ArrayList<CheckListModel>();
            CheckListModel checkListModel = new CheckListModel();
            checkListModel.setId(getResources().getString(R.string.select));
            checkListModel.setName(getResources().getString(R.string.select));
            checkListModel.setSelected(false);
            checkListModel.setDivision_id("");
            buList.add(checkListModel);

            CheckListModel checkListModel1 = new CheckListModel();
            checkListModel1.setId(getResources().getString(R.string.all));
            checkListModel1.setName(getResources().getString(R.string.all));
            checkListModel1.setSelected(false);
            checkListModel1.setDivision_id("");
            buList.add(checkListModel1);

            // The project list is reset the same way and bound at once.
            projList = new ArrayList<CheckListModel>();
            CheckListModel checkListModel_p = new CheckListModel();
            checkListModel_p.setId(getResources().getString(R.string.select));
            checkListModel_p.setName(getResources().getString(R.string.select));
            checkListModel_p.setSelected(false);
            checkListModel_p.setDivision_id("");
            projList.add(checkListModel_p);

            CheckListModel checkListModel_p1 = new CheckListModel();
            checkListModel_p1.setId(getResources().getString(R.string.all));
            checkListModel_p1.setName(getResources().getString(R.string.all));
            checkListModel_p1.setSelected(false);
            checkListModel_p1.setDivision_id("");
            projList.add(checkListModel_p1);

            projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList

                    , this, getResources().getString(R.string.project), this);
            projectSpinner.setAdapter(projectAdapter);


        }
        // Always true at this point, so the current BU list is bound again.
        if (buList.size() > 0) {

            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList
                    , this
                    , getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);

        }
    }

}
