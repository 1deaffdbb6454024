/*
 * Loads issuance records from the server and lists the ones whose second approval status is
 * "Approved" in a RecyclerView, along with a total count. onCreateView reads the project, user,
 * permission and project list from the hosting activity's intent extras and builds the loading
 * dialog. Only then does it call getStatusData, which needs all of them. The Volley response
 * becomes PPPData objects, each with its own master entries and three image URL lists, and the
 * adapter is rebuilt as records are added. Tapping a row opens one of three activities, chosen by
 * the first approval status and by which approver name matches the current user.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloseFragmentPPP extends Fragment {

    /**
     * Bundle keys used by newInstance to write arguments and by onCreate to read them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView open_close_recyclerView;
    private PPPStatusAapter qualityAapter;

    private Object OnItemClickListener;
    int limit = 20;
    int offset = 0;
    private ArrayList<Projects> projectList;
    CoordinatorLayout baseLayout;
    RFIListAapter adapter;
    TextView total_count_txt;

    int visibleThreshold = 10;
    int firstVisibleItem, totalItemCount, visibleItemCount;
    Permission permission;
    Dialog loadingDialog;
    private RequestQueue requestQueue;
    DismissDialog dismissDialog = new DismissDialog();
    Users users;
    Projects projects;
    Calendar calendar, calendar_quality_time, calendar_target_date;

    TextView tv_current_date_time;

    private boolean loading = true;
    LinearLayoutManager mLayoutManager;

    int savedPosition;
    //declare attendiesArrayList ArrayList
    ArrayList<String> attendiesArrayList;

    /**
     * These fields are reassigned for every record in getStatusData, so each PPPData keeps its own
     * list instances, and the fields hold only the lists of the record parsed last.
     */
    ArrayList<String> imgCreatedList, imgApprovedList, imgApprovedList2;
    /**
     * Holds only the records that pass the "Approved" filter. The adapter and the click listener
     * both index into this list, so a row position is also a list index.
     */
    ArrayList<PPPData> pppDataArraylist;
    ArrayList<PPPMaster> masterlist;
    String file_path = "", status = "";

    String flag = "0";
    /**
     * This field is static, so its value outlives the instance. onCreateView passes it as the
     * default to getString, so if the extras lack BASE_URL the value stored by an earlier instance
     * is kept.
     */
    private static String BASE_URL = "";
    private String TAG = this.getClass().getSimpleName();

    /**
     * Filled in onCreateView: from the save_bu preferences for the listed role ids, otherwise
     * projectSaved takes the current project's id and the other two stay empty.
     */
    private String buSaved = "";
    private String projectSaved = "";
    private String divSaved = "";


    public CloseFragmentPPP() {
    }

    LinearLayout imageThumbLayout;

    // Note: creates an OpenFragmentPPP, not a CloseFragmentPPP
    public static OpenFragmentPPP newInstance(String param1, String param2) {
        OpenFragmentPPP fragment = new OpenFragmentPPP();
        // The strings are stored under the same keys that this class's onCreate reads.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Nothing is stored here, so a fragment built this way behaves the same as one from the
     * no-argument constructor, which the framework uses when it recreates the fragment.
     */
    public CloseFragmentPPP(Projects projects, Users user, ArrayList<Projects> projectlist, String status, Context activity, Permission permission) {
        // Arguments are ignored; data is read from the activity's intent extras
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when a caller used setArguments; otherwise mParam1 and mParam2 stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        // stop halts the queue's dispatchers so queued requests are not processed after the
        // fragment is destroyed. Nulling the field makes a later getStatusData build a fresh
        // queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_paas, container, false);
        mLayoutManager = new LinearLayoutManager(getActivity());

        open_close_recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        // The list uses its own vertical, non-reversed manager.
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself.
        open_close_recyclerView.setHasFixedSize(true);
        total_count_txt = (TextView) view.findViewById(R.id.total_count_txt);
        // A fresh list is created each time the view is created, so records from an earlier view
        // are not carried over; getStatusData only ever appends to it.
        pppDataArraylist = new ArrayList<PPPData>();
        baseLayout = (CoordinatorLayout) view.findViewById(R.id.baseLayout);
        // The dialog must exist before getStatusData runs, because that method shows it first.
        // Being cancelable, the user can dismiss it with back.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the layout's own content visible around the
        // spinner area.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // All data comes from the activity's intent rather than the fragment's arguments.
        // getStatusData dereferences projects and users, so the extras must carry both.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");

            // Each role getter must return non-null, because equalsIgnoreCase is called on its
            // result. Any single match is enough: for example, an EHS role id of "13" selects the
            // preference branch even when the other two ids match nothing.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                    users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") ||
                    users.getEhsRoleId().equalsIgnoreCase("13") || users.getQmsRoleId().equalsIgnoreCase("21") ||
                    users.getQmsRoleId().equalsIgnoreCase("22")) {
                // Private preference file; missing keys fall back to empty strings.
                SharedPreferences mypreference = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buSaved = mypreference.getString("bu", "");
                projectSaved = mypreference.getString("project", "");
                divSaved = mypreference.getString("division", "");
            } else {
                projectSaved = projects.getProjectId();
            }

        }
        // Runs last, after every field the request and its listeners read has been set.
        getStatusData();
        return view;
    }



    /**
     * Sends one request for all status-2 records of the current project and employee, with no
     * paging parameters, and rebuilds the list when Volley delivers the response on the main
     * thread. Precondition: loadingDialog, projects, users, total_count_txt and the RecyclerView
     * are already set, as onCreateView ensures.
     */
    public void getStatusData() {
        // Shown before queuing; every listener path, whether success, non-success status, parse
        // exception or network error, dismisses it.
        loadingDialog.show();

        // Values are appended as-is: with BASE_URL "B/", project id "P" and employee id "E" the
        // URL becomes "B/getPPEIssuanceList?project=P&user_id=E&status=2".
        final String URL = BASE_URL + "getPPEIssuanceList?project=" + projects.getProjectId() + "&user_id=" + users.getEmployee_id() + "&status=2";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if "status" is absent, and the catch below turns that into
                    // the error snackbar.
                    String stringres = jsonObject.getString("status");

                    if (stringres.equalsIgnoreCase("success")) {

                        // getJSONArray throws when "data" is missing or not an array, which also
                        // lands in the catch.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        System.out.println(jsonArray.length());

                        for (int i = 0; i < jsonArray.length(); i++) {

                            // New lists are created per record so that PPPData objects never share
                            // list instances.
                            imgCreatedList = new ArrayList<>();
                            imgApprovedList = new ArrayList<>();
                            imgApprovedList2 = new ArrayList<>();
                            masterlist = new ArrayList<PPPMaster>();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String fld_created_id = "";
                            String fld_created_by = "";
                            String fld_program_name = "";
                            String fld_program_id = "";
                            String fld_created_on = "";
                            String fld_approver1 = "";
                            String fld_approver2 = "";
                            String fld_a1_status = "";
                            String fld_a2_status = "";
                            String fld_c_remarks = "";
                            String fld_contractor_name = "";
                            String fld_a1_remarks = "";
                            String fld_a2_remarks = "";
                            String fld_approver1_id = "";
                            String fld_approver2_id = "";
                            String fld_a1_date = "";
                            String fld_a2_date = "";


                            // optJSONArray returns null when the key is absent or not an array.
                            // Each loop is guarded, so a record without images or master counts
                            // gets empty lists.
                            JSONArray jsonArrayCreatedImage = jsonObject1.optJSONArray("creatorImage");
                            JSONArray jsonArrayMasterList = jsonObject1.optJSONArray("masterCountList");
                            if(jsonArrayMasterList != null){
                                for (int k = 0; k < jsonArrayMasterList.length(); k++) {
                                    JSONObject jsonObjectMaster = jsonArrayMasterList.getJSONObject(k);
                                    // optString yields an empty string for missing keys, so each
                                    // PPPMaster gets non-null id, value and name.
                                    String fldEhsPpeIssuanceTran2 = jsonObjectMaster.optString("fld_ehs_ppe_issuance_tran2");
                                    String fldQty = jsonObjectMaster.optString("fld_qty");
                                    String fldDesc = jsonObjectMaster.optString("fld_desc");

                                    PPPMaster pppMaster = new PPPMaster();
                                    pppMaster.setId(fldEhsPpeIssuanceTran2);
                                    pppMaster.setValue(fldQty);
                                    pppMaster.setName(fldDesc);
                                    masterlist.add(pppMaster);

                                }
                            }

                            if (jsonArrayCreatedImage != null) {

                                for (int j = 0; j < jsonArrayCreatedImage.length(); j++) {
                                    String image_path_for_assigned_to = "";

                                    // Each array entry is a relative path: an entry "a.jpg"
                                    // becomes IMG_BASE_URL + "ehs/ppe/a.jpg".
                                    image_path_for_assigned_to = Constants.IMG_BASE_URL + "ehs/ppe/" + jsonArrayCreatedImage.get(j).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    imgCreatedList.add(image_path_for_assigned_to);
                                }
                            }

                            // Approval images become the first-level attachment list, set through
                            // setFldA1Attachment below.
                            JSONArray jsonArraApprovedImage = jsonObject1.optJSONArray("approvalImage");
                            if (jsonArraApprovedImage != null) {

                                for (int j = 0; j < jsonArraApprovedImage.length(); j++) {
                                    String image_path_for_approved = "";
                                    image_path_for_approved = Constants.IMG_BASE_URL + "ehs/ppe/" + jsonArraApprovedImage.get(j).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_approved);
                                    imgApprovedList.add(image_path_for_approved);
                                }
                            }
                            // Stored images become the second-level attachment list, set through
                            // setFldA2Attachment below.
                            JSONArray jsonArraStoreImage = jsonObject1.optJSONArray("storedImage");
                             if (jsonArraStoreImage != null) {

                                for (int j = 0; j < jsonArraStoreImage.length(); j++) {
                                    String image_path_for_stored = "";
                                    image_path_for_stored = Constants.IMG_BASE_URL + "ehs/ppe/" + jsonArraStoreImage.get(j).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_stored);
                                    imgApprovedList2.add(image_path_for_stored);
                                }
                            }


                            // Missing keys become empty strings, so the status comparison below
                            // never sees null.
                            fld_a1_remarks = jsonObject1.optString("fld_a1_remarks");
                            fld_a2_remarks = jsonObject1.optString("fld_a2_remarks");
                            fld_approver1_id = jsonObject1.optString("fld_approver1_id");
                            fld_approver2_id = jsonObject1.optString("fld_approver2_id");
                            fld_c_remarks = jsonObject1.optString("fld_c_remarks");
                            fld_contractor_name = jsonObject1.optString("fld_contractor_name");
                            fld_created_id = jsonObject1.optString("fld_created_by_id");
                            fld_created_by = jsonObject1.optString("fld_created_by");
                            fld_program_name = jsonObject1.optString("fld_program_name");
                            fld_approver1 = jsonObject1.optString("fld_approver1");
                            fld_a1_status = jsonObject1.optString("fld_a1_status");
                            fld_approver2 = jsonObject1.optString("fld_approver2");
                            fld_a2_status = jsonObject1.optString("fld_a2_status");
                            fld_a1_date = jsonObject1.optString("fld_a1_date");
                            fld_a2_date = jsonObject1.optString("fld_a2_date");
                            fld_created_on = jsonObject1.optString("fld_created_date");
                            fld_program_id = jsonObject1.optString("fld_program_id");
                            // Stored on the model as its issuance id through setPpp_insuance_id.
                            String fld_ehs_ppe_issuance_tran1_id = jsonObject1.optString("fld_ehs_ppe_issuance_tran1_id");

                            PPPData pppData = new PPPData();
                            pppData.setFldA2Remarks(fld_a2_remarks);
                            pppData.setFldCRemarks(fld_c_remarks);
                            pppData.setFldCreatedBy(fld_created_by);
                            pppData.setFldApprover1(fld_approver1);
                            pppData.setFldProgramName(fld_program_name);
                            pppData.setFldContractorName(fld_contractor_name);
                            pppData.setPpp_insuance_id(fld_ehs_ppe_issuance_tran1_id);
                            pppData.setFldA1Status(fld_a1_status);
                            pppData.setFldApprover1_id(fld_approver1_id);
                            pppData.setFldApprover2_id(fld_approver2_id);
                            pppData.setFldApprover2(fld_approver2);
                            pppData.setFldCreatorImage(imgCreatedList);
                            pppData.setFldA1Attachment(imgApprovedList);
                            pppData.setFldA1Remarks(fld_a1_remarks);
                            pppData.setFldA1Date(fld_a1_date);
                            pppData.setFldA2Date(fld_a2_date);
                            pppData.setFldA2Status(fld_a2_status);
                            pppData.setCreated_date(fld_created_on);
                            pppData.setCreator_id(fld_created_id);
                            pppData.setFldA2Attachment(imgApprovedList2);
                            pppData.setMasterCountList(masterlist);
                            pppData.setFldProgramId(fld_program_id);
                            // The match ignores case, so "approved" also passes. Other records are
                            // fully parsed and then dropped.
                            if (pppData.getFldA2Status().equalsIgnoreCase("Approved")) {
                                if (pppDataArraylist.size() > 0) {
                                    // This sorts the records already collected, before the current
                                    // one is appended, comparing created-date strings character by
                                    // character in descending order. The record appended last
                                    // stays at the end until another approved record triggers the
                                    // next sort.
                                    Collections.sort(pppDataArraylist, new Comparator<PPPData>() {
                                        @Override
                                        public int compare(PPPData obj1, PPPData obj2) {
                                            // Descending order by creation date
                                            return obj2.getCreated_date().compareTo(obj1.getCreated_date());
                                        }
                                    });

                                }
                                pppDataArraylist.add(pppData);
                            }
                            // Runs once per parsed record, including dropped ones. A new adapter
                            // is built and attached each time, and the one left after the loop
                            // shows the full filtered list.
                            total_count_txt.setText(String.valueOf(pppDataArraylist.size()));
                            // The adapter gets the click listener, which indexes the same
                            // pppDataArraylist the adapter displays.
                            qualityAapter = new PPPStatusAapter(getActivity(), pppDataArraylist , onClickListener);
                            open_close_recyclerView.setAdapter(qualityAapter);
                        }
                        // Also reached when "data" is empty; then no adapter is attached and the
                        // count text keeps its layout value.
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // The response can arrive after the fragment is detached. Without an
                        // activity there is no context for the colours, so it returns after
                        // closing the dialog.
                        if (getActivity() == null) {
                            return;
                        }

                        // Shown for any status value other than "success".
                        final Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    // Reached on any exception from parsing, the setters or adapter construction.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    if (getActivity() == null) {
                        return;
                    }

                    final Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                //DISMISSING THE LOADING
                dismissDialog.dismissProgressDialog(loadingDialog);
                if (getActivity() == null) {
                    return;
                }

                final Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                snackbar.show();
                //SHOWING THE ERROR IN LOGCAT
                Log.e("VolleyError", error.toString());
            }
        });
        // The queue is created once per fragment and reused. Its cache is cleared right after the
        // request is added.
        if (requestQueue == null) {
            // Created lazily here and set back to null in onDestroy, so each live fragment has at
            // most one queue.
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }



    /**
     * The adapter attaches this listener to its rows. It expects each clicked view's tag to hold
     * that row's ViewHolder.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder viewholder = (RecyclerView.ViewHolder) view.getTag();
            // The holder's current adapter position is used directly as an index into
            // pppDataArraylist.
            int position = viewholder.getAdapterPosition();
            Bundle bundle = new Bundle();
            Intent mIntent;
            // Names are compared, not ids: if the first approval is still Open and approver 1's
            // name equals the user's name, ignoring case, the first-level approval screen opens.
            if (pppDataArraylist.get(position).getFldA1Status().equalsIgnoreCase("Open") && pppDataArraylist.get(position).getFldApprover1().equalsIgnoreCase(users.getName())) {
                mIntent = new Intent(getActivity(), PPPApprovalActivity.class);
                // Every branch passes the same five objects plus the tapped record under
                // "pppModel", and the target activities read them by these keys.
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("pppModel", pppDataArraylist.get(position));
                bundle.putString("BASE_URL", BASE_URL);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
            }else if (pppDataArraylist.get(position).getFldA1Status().equalsIgnoreCase("Open") && pppDataArraylist.get(position).getFldApprover2().equalsIgnoreCase(users.getName())) {
                mIntent = new Intent(getActivity(), PPPStoreApprovalActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("pppModel", pppDataArraylist.get(position));
                bundle.putString("BASE_URL", BASE_URL);
                mIntent.putExtras(bundle);
                startActivity(mIntent);

            } else {
                // Any other record, including those whose first status is not Open, opens
                // ViewPPPActivity.
                mIntent = new Intent(getActivity(), ViewPPPActivity.class);

                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("pppModel", pppDataArraylist.get(position));
                bundle.putString("BASE_URL", BASE_URL);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
            }

        }
    };

}
