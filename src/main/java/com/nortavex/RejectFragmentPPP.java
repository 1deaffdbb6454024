/*
 * Shows PPE issuance entries that an approver has rejected, for the project and user passed in the
 * host activity's intent. onCreateView reads BASE_URL, projects, users, projectList and permission
 * from the activity extras and then calls getStatusData. getStatusData fetches the list with
 * Volley and builds a PPPData for each entry, with its image URLs and master counts. It keeps only
 * the entries whose first or second approval status is Rejected. The kept entries fill
 * pppDataArraylist, which backs both the RecyclerView adapter and the tap handler that opens
 * ViewPPPActivity, so onCreateView must set up the dialog, views and extras before getStatusData
 * runs.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.PPPStatusAapter;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class RejectFragmentPPP extends Fragment {

    /**
     * Argument keys that newInstance uses to store the two strings and that onCreate uses to read
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private Object OnItemClickListener;
    private RecyclerView open_close_recyclerView;
    Projects projects;
    Users users;
    RFIListAapter adapter;
    private ArrayList<Projects> projectList;
    private PPPStatusAapter qualityAapter;
    LinearLayoutManager mLayoutManager;
    Calendar calendar_target_date, calendar_quality_time;
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;
    DismissDialog dismissDialog = new DismissDialog();
    TextView total_count_txt;
    private boolean loading = true;
    Dialog loadingDialog;
    private RequestQueue queue;
    Permission permission;
    CoordinatorLayout baseLayout;
    ArrayList<PPPData> pppDataArraylist;
    int firstVisibleItem;
    int visibleItemCount, totalItemCount;
    TextView tv_current_date_time;
    ArrayList<String> attendiesArrayList;
    /**
     * Static, so a value read from one instance's extras is shared by every instance and outlives
     * any single fragment; onCreateView keeps the current value when the extras have no BASE_URL
     * entry.
     */
    private static String BASE_URL = "";
    String file_path = "",status="";
    String flag = "0";
    private String TAG = getClass().getSimpleName();
    private String buSaved = "";
    private String projectSaved = "";
    private String divSaved = "";
    Calendar calendar;
    LinearLayout imageThumbLayout;
    int savedPosition;
    ArrayList<String> imgCreatedList, imgApprovedList , imgApprovedList2;
    ArrayList<PPPMaster> masterlist;

    /**
     * Opens ViewPPPActivity for the tapped row. The view's tag is cast to a ViewHolder, so the
     * adapter must set that tag on each clickable view. The holder's adapter position indexes
     * pppDataArraylist, the same list handed to PPPStatusAapter, so the row and its entry line up.
     * The shared project data is passed on together with the chosen PPPData and BASE_URL.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), ViewPPPActivity.class);
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putSerializable("pppModel", pppDataArraylist.get(position));
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Empty constructor that the framework calls when it recreates the fragment; state then comes
     * from the arguments and the activity extras, not from this constructor.
     */
    public RejectFragmentPPP() {
    }

    public RejectFragmentPPP(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
    }

    /**
     * Stores the two strings in the argument bundle, which the fragment manager keeps across
     * recreation; onCreate copies them into mParam1 and mParam2.
     */
    public static RejectFragmentPPP newInstance(String param1, String param2) {
        RejectFragmentPPP fragment = new RejectFragmentPPP();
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
        // newInstance, and in that case both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the Volley queue's dispatchers and drops the reference, so a later getStatusData
        // call builds a new queue instead of reusing a stopped one.
        if (queue != null) {
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_paas, container, false);
        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Tells the RecyclerView that its own size does not change with the adapter contents, so
        // item changes do not force a relayout of the whole list.
        open_close_recyclerView.setHasFixedSize(true);
        total_count_txt = (TextView) view.findViewById(R.id.total_count_txt);
        // Created only here, so entries from every getStatusData call made while this view exists
        // build up in the same list.
        pppDataArraylist = new ArrayList<>();
        baseLayout = (CoordinatorLayout) view.findViewById(R.id.baseLayout);
        loadingDialog = new Dialog(getActivity());
        // Cancelable, so the back key can hide the loader while the request keeps running; the
        // response handlers still call dismissProgressDialog later.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the loading layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Reads the host activity's intent, not the fragment arguments. The intent must carry
        // projects and users, because getStatusData dereferences both when it builds its URL.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status=extras.getString("status");
            // Users whose role, EHS role or QMS role ID matches one of the listed values take
            // business unit, project and division from the save_bu preferences, with empty strings
            // when a key is absent. All other users take the passed project's ID. users is
            // dereferenced here, so the extras must include it.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")||users.getEhsRoleId().equalsIgnoreCase("13")|| users.getQmsRoleId().equalsIgnoreCase("21") || users.getQmsRoleId().equalsIgnoreCase("22")) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buSaved = sharedPreferences.getString("bu", "");
                projectSaved = sharedPreferences.getString("project", "");
                divSaved = sharedPreferences.getString("division", "");
            } else {
                projectSaved = projects.getProjectId();
            }


        }
        // Runs each time the view is created, so coming back to this fragment after its view was
        // destroyed fetches the list again.
        getStatusData();
        return view;
    }

    // Loads PPE issuance entries and keeps only those rejected by an approver
    public void getStatusData() {
        // Shown before the request is queued and dismissed in each outcome: success, a non-success
        // status, an exception, or a network error.
        loadingDialog.show();
        // Filters on the server by the ID in projects (not projectSaved), the user's employee ID
        // and a fixed status value. For project P and employee E the URL is BASE_URL followed by
        // getPPEIssuanceList?project=P&user_id=E&status=2.
        final String URL = BASE_URL + "getPPEIssuanceList?project=" + projects.getProjectId()+"&user_id="+users.getEmployee_id()+"&status="+"2";

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // This local status hides the field of the same name that was read
                            // from the extras. A missing status or data key makes getString or
                            // getJSONArray throw, which sends control to the catch block.
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                System.out.println(jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // New lists for each entry, so each PPPData keeps its own
                                    // images and counts. Reusing one list would leave every entry
                                    // pointing at the last entry's contents.
                                    imgCreatedList = new ArrayList<String>();
                                    imgApprovedList = new ArrayList<String>();
                                    imgApprovedList2= new ArrayList<String>();
                                    masterlist = new ArrayList<PPPMaster>();
                                    JSONObject demoObject = jsonArray.getJSONObject(i);

                                    // optString returns an empty string for an absent key, so a
                                    // missing field becomes empty rather than null.
                                    String created_by = demoObject.optString("fld_created_by");
                                    String program_id = demoObject.optString("fld_program_id");
                                    String ppp_insuance_id = demoObject.optString("fld_ehs_ppe_issuance_tran1_id");
                                    String fld_program_name = demoObject.optString("fld_program_name");
                                    String fld_a1_date = demoObject.optString("fld_a1_date");
                                    String fld_a2_date = demoObject.optString("fld_a2_date");
                                    String created_date = demoObject.optString("fld_created_date");
                                    String fld_approver1 = demoObject.optString("fld_approver1");
                                    String fld_approver2 = demoObject.optString("fld_approver2");
                                    String fld_a1_status = demoObject.optString("fld_a1_status");
                                    String fld_a2_status = demoObject.optString("fld_a2_status");
                                    String creator_id = demoObject.optString("fld_created_by_id");
                                    String fld_c_remarks = demoObject.optString("fld_c_remarks");
                                    String fld_contractor_name = demoObject.optString("fld_contractor_name");
                                    String fld_a1_remarks = demoObject.optString("fld_a1_remarks");
                                    String fld_a2_remarks = demoObject.optString("fld_a2_remarks");
                                    JSONArray creatorImagesArray = demoObject.optJSONArray("creatorImage");
                                    JSONArray masterCountListArray = demoObject.optJSONArray("masterCountList");
                                    // Each master item becomes a PPPMaster, with the issuance
                                    // master ID as id, the quantity as value and the description
                                    // as name; an absent array leaves masterlist empty.
                                    if (masterCountListArray != null) {
                                        for (int k = 0; k < masterCountListArray.length(); k++) {
                                            JSONObject masterCountItem = masterCountListArray.getJSONObject(k);
                                            String fld_ehs_ppe_issuance_master_id = masterCountItem.optString("fld_ehs_ppe_issuance_master_id");
                                            String fld_qty = masterCountItem.optString("fld_qty");
                                            String fld_desc = masterCountItem.optString("fld_desc");
                                            PPPMaster pppMaster = new PPPMaster();
                                            pppMaster.setId(fld_ehs_ppe_issuance_master_id);
                                            pppMaster.setValue(fld_qty);
                                            pppMaster.setName(fld_desc);
                                            masterlist.add(pppMaster);
                                        }
                                    }
                                    if (creatorImagesArray != null) {
                                        for (int k = 0; k < creatorImagesArray.length(); k++) {
                                            // Each image name becomes a full URL under the
                                            // ehs/ppe/ folder of Constants.IMG_BASE_URL, so x.jpg
                                            // becomes IMG_BASE_URL + "ehs/ppe/x.jpg".
                                            // get(k).toString() also accepts elements that are not
                                            // strings.
                                            String image_path_closed_rfi = Constants.IMG_BASE_URL + "ehs/ppe/" + creatorImagesArray.get(k).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + image_path_closed_rfi);
                                            imgCreatedList.add(image_path_closed_rfi);
                                        }
                                    }

                                    // approvalImage files become the first approver's attachments,
                                    // and the storedImage files handled below become the second
                                    // approver's.
                                    JSONArray approvalCreatorImagesArray = demoObject.optJSONArray("approvalImage");
                                    if (approvalCreatorImagesArray != null) {
                                        for (int l = 0; l < approvalCreatorImagesArray.length(); l++) {
                                            String image_path_closed_rfi = Constants.IMG_BASE_URL + "ehs/ppe/" + approvalCreatorImagesArray.get(l).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + image_path_closed_rfi);
                                            imgApprovedList.add(image_path_closed_rfi);
                                        }
                                    }

                                    JSONArray storedImagesArray = demoObject.optJSONArray("storedImage");
                                    if (storedImagesArray != null) {
                                        for (int l = 0; l < storedImagesArray.length(); l++) {
                                            String image_path_closed_rfi = Constants.IMG_BASE_URL + "ehs/ppe/" + storedImagesArray.get(l).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + image_path_closed_rfi);
                                            imgApprovedList2.add(image_path_closed_rfi);
                                        }
                                    }
                                    PPPData rfiLog = new PPPData();
                                    rfiLog.setFldA2Remarks(fld_a2_remarks);
                                    rfiLog.setFldCRemarks(fld_c_remarks);
                                    rfiLog.setFldCreatedBy(created_by);
                                    rfiLog.setFldApprover1(fld_approver1);
                                    rfiLog.setFldProgramName(fld_program_name);
                                    rfiLog.setFldContractorName(fld_contractor_name);
                                    rfiLog.setPpp_insuance_id(ppp_insuance_id);
                                    rfiLog.setFldA1Status(fld_a1_status);
                                    rfiLog.setFldApprover2(fld_approver2);
                                    rfiLog.setFldCreatorImage(imgCreatedList);
                                    rfiLog.setFldA1Attachment(imgApprovedList);
                                    rfiLog.setFldA1Remarks(fld_a1_remarks);
                                    rfiLog.setFldA1Date(fld_a1_date);
                                    rfiLog.setFldA2Date(fld_a2_date);
                                    rfiLog.setFldA2Status(fld_a2_status);
                                    rfiLog.setCreated_date(created_date);
                                    rfiLog.setCreator_id(creator_id);
                                    rfiLog.setFldA2Attachment(imgApprovedList2);
                                    rfiLog.setMasterCountList(masterlist);
                                    rfiLog.setFldProgramId(program_id);
                                        // An entry is kept when either approval status equals
                                        // Rejected, ignoring case. A1 Approved with A2 rejected is
                                        // kept; A1 Pending with A2 empty is dropped. Entries that
                                        // fail the test are parsed in full and then discarded.
                                        if(rfiLog.getFldA2Status().equalsIgnoreCase("Rejected")||rfiLog.getFldA1Status().equalsIgnoreCase("Rejected")){
                                            pppDataArraylist.add(rfiLog);
                                        }
                                    // Runs inside the loop, so the count text and a new adapter
                                    // are set after every entry. After the last entry they show
                                    // all kept entries: 5 entries with 2 rejections end by showing
                                    // 2. With an empty data array neither one is touched.
                                    total_count_txt.setText(String.valueOf(pppDataArraylist.size()));
                                    qualityAapter = new PPPStatusAapter(getActivity(), pppDataArraylist, onClickListener);
                                    open_close_recyclerView.setAdapter(qualityAapter);
                                }
                                // Reached only after the whole array has been parsed, at which
                                // point the loader closes.
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                // Any status other than success lands here.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // getActivity returns null once the fragment is detached, and the
                                // Snackbar colours need a context, so no message is shown then.
                                // The dialog is dismissed before this check.
                                if (getActivity() == null) {
                                    return;
                                }
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            // Entries added before the exception stay in pppDataArraylist, and the
                            // adapter set in the last completed iteration keeps showing them.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            if (getActivity() == null) {
                                return;
                            }
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
            // Volley calls this for network failures and error HTTP responses; the same detach
            // check applies, and the error is logged after the message.
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                if (getActivity() == null) {
                    return;
                }
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.NotStarted));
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

        // The queue is built once per fragment and reused. Clearing the cache right after add keeps
        // later calls from serving a cached response.
        if (queue == null) {
            queue = Volley.newRequestQueue(getContext());
        }
        queue.add(stringRequest);
        queue.getCache().clear();
    }
}
