/*
 * Fetches the current project's PPE issuance records from a server, lists them newest first, and
 * opens an approval, store-approval or view screen for the record the user taps. onCreateView
 * reads the base URL, project, user, project list, permission and status from the hosting
 * activity's intent extras. It then builds the loading dialog and RecyclerView and calls
 * getStatusData. getStatusData sends one Volley GET and parses each JSON record into a PPPData
 * with its quantity list and three image-URL lists, then binds the shared list to a
 * PPPStatusAapter. The adapter receives onClickListener, which maps the tapped position back into
 * that list and chooses the target activity from the record's approval fields and the signed-in
 * user's name.
 */
package com.nortavex;

import android.annotation.SuppressLint;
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

public class OpenFragmentPPP extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Static, so every instance of this fragment shares one value and it outlives any single
     * instance. It starts empty and changes only when the intent extras carry a BASE_URL key.
     */
    private static String BASE_URL = "";
    RecyclerView open_close_recyclerView;
    PPPStatusAapter qualityAapter;
    /**
     * The list backing the adapter, also read by onClickListener through the adapter position, so
     * the two must stay in step. onCreateView creates it fresh, and getStatusData only appends to
     * it and re-sorts it.
     */
    ArrayList<PPPData> pppDataArraylist;
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    private RequestQueue requestQueue;
    Projects projects;
    Users users;
    LinearLayout imageThumbLayout;
    private Object OnItemClickListener;
    private ArrayList<Projects> projectList;
    ArrayList<PPPMaster> masterlist;
    ArrayList<String> attendiesArrayList;
    Calendar calendar, calendar_quality_time, calendar_target_date;
    TextView tv_current_date_time, total_count_txt;
    /**
     * These three lists are replaced for every parsed record, so each PPPData keeps references to
     * its own lists rather than to a shared one.
     */
    ArrayList<String> imgCreatedList;
    ArrayList<String> imgApprovedList;
    ArrayList<String> imgApprovedList2;
    Permission permission;
    //for pagination...
    int visibleThreshold = 10;
    int limit = 20;
    int offset = 0;
    int savedPosition;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    LinearLayoutManager mLayoutManager;
    /**
     * Used by every response path to close loadingDialog, so the dialog shown in getStatusData is
     * dismissed on success, on a non-success status, on a parse error and on a network error.
     */
    DismissDialog dismissDialog = new DismissDialog();
    private boolean loading = true;
    String file_path = "";
    String status = "";
    private String TAG = getClass().getSimpleName();
    /**
     * Filled in onCreateView, either from the save_bu preferences or, for projectSaved alone, from
     * the current project. Each one stays empty when the preference key is absent.
     */
    private String buSaved = "", projectSaved = "", divSaved = "";
    String flag = "0";

    /**
     * A public no-argument constructor is what the Android fragment framework uses when it
     * recreates this fragment, for example after a configuration change.
     */
    public OpenFragmentPPP() {

    }

    /**
     * The annotation silences the lint check that flags fragment constructors taking arguments.
     */
    @SuppressLint("ValidFragment")
    public OpenFragmentPPP(Projects projects, Users users, ArrayList<Projects> projectList, String status, Context context, Permission permission) {
        // Arguments are ignored; data is read from the activity's intent extras
    }


    /**
     * The two strings go into the arguments bundle, which the framework keeps across recreation.
     * onCreate reads them back into mParam1 and mParam2.
     */
    public static OpenFragmentPPP newInstance(String param1, String param2) {
        OpenFragmentPPP fragment = new OpenFragmentPPP();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when the fragment was built with a constructor and not through
        // newInstance, so the parameters then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the queue ends its dispatching once the fragment is destroyed. Setting the
        // field to null lets a later getStatusData call build a new queue instead of adding to a
        // stopped one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_paas, container, false);
        //for pagination
        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        // A vertical, non-reversed list, so index 0 of pppDataArraylist, the newest record after
        // sorting, appears at the top.
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        open_close_recyclerView.setHasFixedSize(true);
        total_count_txt = (TextView) view.findViewById(R.id.total_count_txt);
        pppDataArraylist = new ArrayList<PPPData>();
        baseLayout = (CoordinatorLayout) view.findViewById(R.id.baseLayout);
        loadingDialog = new Dialog(getActivity());
        // Cancelable lets the back button close the loading dialog while a request is still
        // running.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the content of loadingdialog_layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The data comes from the hosting activity's intent, not from this fragment's arguments.
        // Any activity that hosts this fragment must put these extras on its launching intent.
        Bundle bundle2 = getActivity().getIntent().getExtras();
        if (bundle2 != null) {
            // Passing BASE_URL as the default keeps the current static value when the key is
            // missing.
            BASE_URL = bundle2.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle2.getSerializable("projects");
            users = (Users) bundle2.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle2.getSerializable("projectlist");
            permission = (Permission) bundle2.getSerializable("permission");
            status = bundle2.getString("status");
            // Requires users in the extras, since these role getters are called on it directly.
            // Role id 8 or 9, EHS role 6, 7 or 13, or QMS role 21 or 22 takes the saved business
            // unit, project and division. Every other user gets projectSaved from the current
            // project, so projects must be present too.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                    users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") ||
                    users.getEhsRoleId().equalsIgnoreCase("13") || users.getQmsRoleId().equalsIgnoreCase("21") ||
                    users.getQmsRoleId().equalsIgnoreCase("22")) {
                // A private preferences file named save_bu; a missing key falls back to an empty
                // string.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buSaved = sharedPreferences.getString("bu", "");
                projectSaved = sharedPreferences.getString("project", "");
                divSaved = sharedPreferences.getString("division", "");
            } else {
                projectSaved = projects.getProjectId();
            }
        }
        // Runs after the extras block because the request URL reads projects and users, and it
        // needs loadingDialog already built above.
        getStatusData();
        return view;
    }

    public void getStatusData() {
        // Shown before the request is queued; each of the four result paths below dismisses it
        // again.
        loadingDialog.show();
        // With project id 12 and employee id E5 this gives BASE_URL +
        // "getPPEIssuanceList?project=12&user_id=E5&status=0,1". The values are joined as they
        // are, with no URL encoding.
        String URL = BASE_URL + "getPPEIssuanceList?project="
                + projects.getProjectId() + "&user_id="
                + users.getEmployee_id() + "&status=0,1";
        // The three-argument StringRequest constructor issues a GET and hands the body to the
        // first listener or the failure to the second.
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject main_object = new JSONObject(response);
                            String status = main_object.getString("status");
                            // Only a status of "success", in any letter case, is treated as data.
                            // Any other value shows the "No activity found!" bar. A missing status
                            // or data key throws and is handled by the catch block.
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray data_array = main_object.getJSONArray("data");
                                System.out.println(data_array.length());
                                for (int i = 0; i < data_array.length(); i++) {
                                    imgCreatedList = new ArrayList<>();
                                    imgApprovedList = new ArrayList<>();
                                    imgApprovedList2 = new ArrayList<>();
                                    masterlist = new ArrayList<>();
                                    JSONObject jsonObject = data_array.getJSONObject(i);
                                    // optString gives an empty string for a missing key instead of
                                    // throwing. The empty-string tests in onClickListener rely on
                                    // that for the approval status and date fields.
                                    String created_by = jsonObject.optString("fld_created_by");
                                    String program_id = jsonObject.optString("fld_program_id");
                                    String ppp_isuance_id = jsonObject.optString("fld_ehs_ppe_issuance_tran1_id");
                                    String program_name = jsonObject.optString("fld_program_name");
                                    String a1_date = jsonObject.optString("fld_a1_date");
                                    String a2_date = jsonObject.optString("fld_a2_date");
                                    String created_date = jsonObject.optString("fld_created_date");
                                    String approver1 = jsonObject.optString("fld_approver1");
                                    String approver2 = jsonObject.optString("fld_approver2");
                                    String a1_status = jsonObject.optString("fld_a1_status");
                                    String a2_status = jsonObject.optString("fld_a2_status");
                                    String created_by_id = jsonObject.optString("fld_created_by_id");
                                    String remarks = jsonObject.optString("fld_c_remarks");
                                    String company_name = jsonObject.optString("fld_contractor_name");
                                    String a1_remarks = jsonObject.optString("fld_a1_remarks");
                                    String a2_remarks = jsonObject.optString("fld_a2_remarks");
                                    String approver1_id = jsonObject.optString("fld_approver1_id");
                                    String approver2_id = jsonObject.optString("fld_approver2_id");
                                    // optJSONArray returns null when the key is absent or is not
                                    // an array, which is why each image and quantity array is
                                    // null-checked before its loop.
                                    JSONArray jsonArray = jsonObject.optJSONArray("creatorImage");
                                    JSONArray masterArray = jsonObject.optJSONArray("masterCountList");
                                    if (masterArray != null) {
                                        // Each masterCountList entry becomes a PPPMaster, with the
                                        // row id as id, fld_qty as value and fld_desc as name.
                                        for (int k = 0; k < masterArray.length(); k++) {
                                            JSONObject object = masterArray.getJSONObject(k);
                                            String master2_id = object.optString("fld_ehs_ppe_issuance_tran2");
                                            String qty = object.optString("fld_qty");
                                            String desc = object.optString("fld_desc");
                                            PPPMaster pppData = new PPPMaster();
                                            pppData.setId(master2_id);
                                            pppData.setValue(qty);
                                            pppData.setName(desc);
                                            masterlist.add(pppData);
                                        }
                                    }
                                    if (jsonArray != null) {
                                        for (int m = 0; m < jsonArray.length(); m++) {
                                            // Each entry is a file name under the ppe image
                                            // folder. For example, "a.jpg" becomes
                                            // Constants.IMG_BASE_URL + "ehs/ppe/a.jpg".
                                            String image_path = Constants.IMG_BASE_URL + "ehs/ppe/" + jsonArray.get(m).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + image_path);
                                            imgCreatedList.add(image_path);
                                        }
                                    }
                                    // approvalImage files become the first approver's attachments
                                    // (setFldA1Attachment). storedImage files become the second
                                    // approver's attachments (setFldA2Attachment).
                                    JSONArray approveArray = jsonObject.optJSONArray("approvalImage");
                                    if (approveArray != null) {
                                        for (int s = 0; s < approveArray.length(); s++) {
                                            String image_path = Constants.IMG_BASE_URL + "ehs/ppe/" + approveArray.get(s).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + image_path);
                                            imgApprovedList.add(image_path);
                                        }
                                    }
                                    JSONArray storeArray = jsonObject.optJSONArray("storedImage");
                                    if (storeArray != null) {
                                        for (int s = 0; s < storeArray.length(); s++) {
                                            String image_path = Constants.IMG_BASE_URL + "ehs/ppe/" + storeArray.get(s).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + image_path);
                                            imgApprovedList2.add(image_path);
                                        }
                                    }
                                    PPPData pppData = new PPPData();
                                    pppData.setFldA2Remarks(a2_remarks);
                                    pppData.setFldCRemarks(remarks);
                                    pppData.setFldCreatedBy(created_by);
                                    pppData.setFldApprover1(approver1);
                                    pppData.setFldProgramName(program_name);
                                    pppData.setFldContractorName(company_name);
                                    pppData.setPpp_insuance_id(ppp_isuance_id);
                                    pppData.setFldA1Status(a1_status);
                                    pppData.setFldApprover1_id(approver1_id);
                                    pppData.setFldApprover2_id(approver2_id);
                                    pppData.setFldApprover2(approver2);
                                    pppData.setFldCreatorImage(imgCreatedList);
                                    pppData.setFldA1Attachment(imgApprovedList);
                                    pppData.setFldA1Remarks(a1_remarks);
                                    pppData.setFldA1Date(a1_date);
                                    pppData.setFldA2Date(a2_date);
                                    pppData.setFldA2Status(a2_status);
                                    pppData.setCreated_date(created_date);
                                    pppData.setCreator_id(created_by_id);
                                    pppData.setFldA2Attachment(imgApprovedList2);
                                    pppData.setMasterCountList(masterlist);
                                    pppData.setFldProgramId(program_id);
                                    pppDataArraylist.add(pppData);

                                    if (pppDataArraylist.size() > 0) {
                                        total_count_txt.setText(String.valueOf(pppDataArraylist.size()));
                                        // Sorts in descending order by comparing created_date as
                                        // plain strings. That gives newest first only when the
                                        // strings order the same way as their times, as a
                                        // zero-padded, year-first format does. For example, "10"
                                        // sorts before "9" as text.
                                        Collections.sort(pppDataArraylist, new Comparator<PPPData>() {
                                            public int compare(PPPData o1, PPPData o2) {
                                                return o2.getCreated_date().compareTo(o1.getCreated_date());
                                            }
                                        });
                                    }
                                    // The adapter is rebuilt and set inside the loop, so the one
                                    // left on the RecyclerView is the last, built on the full
                                    // sorted list. When data is empty, no adapter is set and the
                                    // count text is left unchanged.
                                    qualityAapter = new PPPStatusAapter(getActivity(), pppDataArraylist, onClickListener);
                                    open_close_recyclerView.setAdapter(qualityAapter);
                                }
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // getActivity is null once the fragment has been detached.
                                // Returning here keeps a late response from reaching for colors or
                                // a context the fragment no longer has.
                                if (getActivity() == null) {
                                    return;
                                }
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                // Changing snackbar background color
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));

                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.textWhite));
                                snackbar.show();

                            }
                        } catch (Exception e) {
                            // Reached by any exception in parsing, such as malformed JSON or a
                            // missing status or data key. The dialog is closed before the
                            // detached-fragment check so it never stays open.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            if (getActivity() == null) {
                                return;
                            }
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            // Changing snackbar background color
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));

                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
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
                        // Called by Volley for transport and HTTP failures, so no part of the body
                        // is parsed here.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        if (getActivity() == null) {
                            return;
                        }
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        // Changing snackbar background color
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.NotStarted));

                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        // The request queue is created once per fragment and reused. Clearing its cache right after
        // queueing the request means responses are not reused from the cache on later calls.
        if (requestQueue == null) {
            // Created once, on the first call, and reused by later calls until onDestroy stops it
            // and clears the field.
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Each list row's click goes through this listener. It relies on the adapter having set every
     * clicked view's tag to that row's ViewHolder.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter position doubles as the index into pppDataArraylist, which holds because
            // the adapter was built on that same list.
            final int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
            Bundle bundle = new Bundle();
            Intent intent;
            // The first approver's screen opens when the record has no first-approval status or
            // date yet and its first approver name equals the user's name, ignoring case.
            if (pppDataArraylist.get(position).getFldA1Status().equalsIgnoreCase("")
                    && pppDataArraylist.get(position).getFldA1Date().equalsIgnoreCase("") &&
                    pppDataArraylist.get(position).getFldApprover1().equalsIgnoreCase(users.getName())) {
                // The extras repeat the keys this fragment reads (projects, users, permission,
                // projectlist, BASE_URL) and add the tapped record as pppModel. The next screen
                // can then read them the same way.
                intent = new Intent(getActivity(), PPPApprovalActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("pppModel", pppDataArraylist.get(position));
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (pppDataArraylist.get(position).getFldA2Date().equalsIgnoreCase("")
                    && pppDataArraylist.get(position).getFldApprover2().equalsIgnoreCase(users.getName())) {
                intent = new Intent(getActivity(), PPPStoreApprovalActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("pppModel", pppDataArraylist.get(position));
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // Every other case opens the view screen, including records where the user is
                // neither pending approver.
                intent = new Intent(getActivity(), ViewPPPActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("pppModel", pppDataArraylist.get(position));
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };
}
