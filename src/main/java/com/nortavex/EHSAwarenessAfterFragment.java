/*
 * Shows a paged list of EHS awareness program records for one project and user, loaded from a
 * server with Volley and opened on tap. Creating the view sets up the list and a scroll listener,
 * then requests the first page. getdata builds the request from offset and limit, turns each
 * record in the response into a model with its image URL lists and awardee lists, appends it to
 * one shared list and rebuilds the adapter. The scroll listener asks for the next page when the
 * last row comes into view, using loading and inFlight to hold off extra requests, and a failed
 * page moves offset back. Tapping a row opens an edit screen or a detail screen, chosen from the
 * record's status, its creator and the user's permissions.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.EHSAwarenessListAdapter;
import com.nortavex.Models.EHSAwarenessModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The scroll listener, the Volley callbacks and the click handler share state through the fields
 * below. Volley's default queue delivers responses on the main thread, so these fields are only
 * touched from that thread.
 */
public class EHSAwarenessAfterFragment extends Fragment {
    RecyclerView recyclerView;

    EHSAwarenessListAdapter awarenessListAdapter;
    ProgressBar progressBar;
    LinearLayoutManager mLayoutManager;
    CoordinatorLayout baseLayout;
    /**
     * Scroll metrics sampled in onScrolled; they are kept as fields but only read there.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Index of the last visible row when the latest page was requested, restored after the adapter
     * is rebuilt; it stays 0 for the first page, so that page shows from the top.
     */
    int savedPosition;
    TextView total_count_txt;
    /**
     * Per-record scratch lists: getdata gives each a new list for every record before filling it,
     * so each model keeps lists of its own instead of sharing one that grows.
     */
    ArrayList<String> arrApprovalImg,arrCreatorImage,arrFollowupImg;
    ArrayList<EHSAwardeeModel> staffModelArrayList,workerModelArrayList;

    Dialog loadingDialog;

    /**
     * Every record loaded so far, in page order; the adapter and the click handler both index into
     * this one list.
     */
    ArrayList<EHSAwarenessModel> ehsAwarenessModels;

    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    Context context;
    boolean isFirstTime=true;
    /**
     * totalRecords is the count shown in total_count_txt; it is read from the first response only
     * and stays "0" if that response has no usable totalRecord.
     */
    String BASE_URL="",totalRecords="0";


    /**
     * Leaves projects, users, permission and BASE_URL unset, yet getdata and the click handler
     * read them.
     */
    EHSAwarenessAfterFragment() {
    }

    /**
     * Holds the project, user, project list, base URL and permission set that getdata puts into
     * the request URL and the click handler passes on to the next screen.
     */
    public EHSAwarenessAfterFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission=permission;
    }

    /**
     * loading is true while more pages may exist; inFlight is true from the moment a request is
     * sent until either callback runs.
     */
    private boolean loading = true;
    private boolean inFlight = false;
    private boolean firstTime = true;

    private boolean fromFilter = false;
    private boolean filterFirstTime = true;

    /**
     * limit is the page size and offset the first index of the page last asked for. Each trigger
     * adds limit, so pages start at 0, 20, 40; a failed page subtracts it again.
     */
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;
    DismissDialog dismissDialog=new DismissDialog();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ehs_awareness, container, false);
        // initialize looks up child views inside the inflated layout, so it must run on this view
        // before the view is returned.
        initialize(view);
        return view;
    }

    private void initialize(View view) {
        total_count_txt = view.findViewById(R.id.total_count_txt);
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        ehsAwarenessModels = new ArrayList<>();
        baseLayout = view.findViewById(R.id.activityApproval_baseLayout);

        // Kept as a field because the scroll listener reads its positions and getdata scrolls it
        // after each page.
        mLayoutManager = new LinearLayoutManager(getActivity());
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        recyclerView = view.findViewById(R.id.open_close_recyclerView);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked, so scrolling up never asks for a page.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastPositionIndex = mLayoutManager.findLastVisibleItemPosition();

                    if (loading && !inFlight) {
                        // With 20 rows loaded, 8 on screen and the first at index 12, 8 + 12 = 20
                        // >= 20, so the page at offset 20 is asked for.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // The flag is cleared and set again around the call; since the request
                            // is asynchronous, the flag is already true again before the response
                            // arrives, so only an empty page keeps it false. inFlight holds back
                            // further pages until the response arrives.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Remembered so the response handler can scroll back here after it
                            // replaces the adapter.
                            savedPosition=lastPositionIndex;
                            // Advanced before getdata runs so the URL it builds names the next
                            // page.
                            offset = offset + limit;

                            getdata();

                            loading = true;
                        }
                    }
                }
            }
        });

        // A view made again starts from the first page and pages on from there.
        offset = 0;
        loading = true;
        getdata();
    }

    private void setData() {
        EHSAwarenessModel ehsAwarenessModel = new EHSAwarenessModel();
        ehsAwarenessModel.setDesc("Desc 1");
        ehsAwarenessModel.setProgram_type("National Safety Day");
        ehsAwarenessModels.add(ehsAwarenessModel);

        ehsAwarenessModel = new EHSAwarenessModel();
        ehsAwarenessModel.setDesc("Desc 2");
        ehsAwarenessModel.setProgram_type("World environment day");
        ehsAwarenessModels.add(ehsAwarenessModel);

        awarenessListAdapter = new EHSAwarenessListAdapter(getActivity(), ehsAwarenessModels, onClickListener);
        recyclerView.setAdapter(awarenessListAdapter);
    }

    /**
     * Sends one page request for the current offset and handles the reply asynchronously: success
     * appends records and redraws, an unknown status shows a notice, and a parse failure or
     * network error moves offset back one page.
     */
    private void getdata() {
        // Set before sending and cleared first in both callbacks, so the scroll listener cannot
        // start a second page request while this one is outstanding.
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);
        // Asks for limit records starting at offset for this project and employee, with status 1
        // and an empty ehsProgramPart1Id.
        String URL = BASE_URL + "getEhsProgramAndAwaressList?projectId=" + projects.getProjectId() + "&empId=" + users.employee_id + "&offset=" + offset + "&limit=" + limit + "&&ehsProgramPart1Id=&status=1";
        StringRequest stringRequest = new StringRequest(URL,
                response -> {
                    inFlight = false;
                    // Once the fragment is detached there is no activity for the views and
                    // snackbar colours, so the reply is dropped; inFlight is already cleared
                    // above.
                    if (getActivity() == null) return;
                    try {
                        System.out.println(URL);
                        JSONObject jsonObject = new JSONObject(response);

                        // Only the first reply sets the total, and isFirstTime turns false even
                        // when totalRecord is absent or null, so later pages never change the
                        // count.
                        if (isFirstTime)
                            if (jsonObject.has("totalRecord") && !jsonObject.isNull("totalRecord")) {
                                totalRecords = jsonObject.optString("totalRecord");
                            }
                        isFirstTime = false;

                        total_count_txt.setText(totalRecords);


                        String status = jsonObject.getString("status");
                        // The status is compared ignoring case; any other value adds nothing and
                        // shows the "No activity found!" notice, with offset left advanced.
                        if (status.equalsIgnoreCase("success")) {
                            // getJSONArray throws if "list" is missing or not an array, which
                            // lands in the catch below and moves offset back.
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            if (jsonArray != null) {
                                // An empty page clears the loading flag, so the scroll listener
                                // stops asking for further pages until the view is made again.
                                if (jsonArray.length() == 0) {
                                    loading = false;
                                }
                            } else {
                                loading = false;
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Fresh lists for every record, so each model keeps its own images
                                // and awardees.
                                arrCreatorImage=new ArrayList<>();
                                arrApprovalImg=new ArrayList<>();
                                arrFollowupImg=new ArrayList<>();
                                staffModelArrayList=new ArrayList<>();
                                workerModelArrayList=new ArrayList<>();

                                EHSAwarenessModel ehsAwarenessModel = new EHSAwarenessModel();
                                JSONObject j = jsonArray.getJSONObject(i);

                                // The part1 id names the folder for creator and PM images; the
                                // part2 id read below names the folder for follow-up images.
                                String ehs_program_part1_id=j.optString("fld_ehs_program_part1_id");
                                ehsAwarenessModel.setEhs_program_part1_id(ehs_program_part1_id);
                                ehsAwarenessModel.setEmp_name(j.optString("fld_emp_name"));
                                ehsAwarenessModel.setRemarks(j.optString("fld_remarks"));
                                ehsAwarenessModel.setCreated_by(j.optString("fld_created_by"));
                                ehsAwarenessModel.setStatus(j.optString("fld_status"));
                                String ehs_program_part2_id=j.optString("fld_ehs_program_part2_id");
                                ehsAwarenessModel.setEhs_program_part2_id(ehs_program_part2_id);
                                ehsAwarenessModel.setEhs_program_type_master_name(j.optString("fld_ehs_program_type_master_name"));
                                ehsAwarenessModel.setUser_name(j.optString("fld_user_name"));
                                ehsAwarenessModel.setCreated_date(j.optString("fld_created_date"));
                                ehsAwarenessModel.setCost_proposed_by_pm(j.has("fld_cost_proposed_by_pm")?j.optString("fld_cost_proposed_by_pm"):"");
                                ehsAwarenessModel.setPm_remarks(j.has("fld_pm_remarks")?j.optString("fld_pm_remarks"):"");
                                ehsAwarenessModel.setProgram_id(j.optString("fld_program_id"));
                                ehsAwarenessModel.setProgram_name(j.optString("fld_program_name"));
                                ehsAwarenessModel.setDesc(j.optString("fld_desc"));
                                ehsAwarenessModel.setPm_emp_id(j.optString("fld_pm_emp_id"));
                                ehsAwarenessModel.setEvent_desc(j.optString("fld_event_desc"));
                                ehsAwarenessModel.setAgenda(j.optString("fld_agenda"));
                                ehsAwarenessModel.setActual_exp(j.optString("fld_actual_exp"));
                                String ehs_program_type_master_id=j.optString("fld_ehs_program_type_master_id");
                                ehsAwarenessModel.setEhs_program_type_master_id(ehs_program_type_master_id);
                                ehsAwarenessModel.setCost_proposed(j.optString("fld_cost_proposed"));


                                JSONArray arrCreatorImg = j.optJSONArray("multipleCreatorImgArr");
                                if (arrCreatorImg != null) {
                                    for (int k = 0; k < arrCreatorImg.length(); k++) {
                                        JSONObject subJsonObject = arrCreatorImg.getJSONObject(k);
                                        // For part1 id "7" and attachment "a.jpg" this gives
                                        // IMG_BASE_URL + "ehs/program/7/a.jpg".
                                        String imgUrl = Constants.IMG_BASE_URL + "ehs/program/" + ehs_program_part1_id + "/" + subJsonObject.optString("fld_attachment");
                                        Log.e(TAG, imgUrl + " ");
                                        arrCreatorImage.add(imgUrl);
                                    }
                                }
                                ehsAwarenessModel.setArrCreatorImg(arrCreatorImage);


                                // Staff awardees take contractor name and id from the vendor
                                // fields, the reason text from fld_desc and the shown name from
                                // the sub-contractor name.
                                JSONArray staffNameArr = j.optJSONArray("staffNameArr");
                                if (staffNameArr != null) {
                                    for (int k = 0; k < staffNameArr.length(); k++) {
                                        EHSAwardeeModel ehsAwardeeModel=new EHSAwardeeModel();
                                        JSONObject subJsonObject = staffNameArr.getJSONObject(k);
                                        String awardee_reason_id=subJsonObject.optString("fld_ehs_program_reason_award_master_id");
                                        ehsAwardeeModel.setId(ehs_program_type_master_id);
                                        ehsAwardeeModel.setRemarks(subJsonObject.optString("fld_remarks"));
                                        ehsAwardeeModel.setContractor_name(subJsonObject.optString("fld_vendor_name"));
                                        ehsAwardeeModel.setContractor_id(subJsonObject.optString("fld_vendor_id"));
                                        ehsAwardeeModel.setAwardee_reason_name(subJsonObject.optString("fld_desc"));
                                        ehsAwardeeModel.setName(subJsonObject.optString("fld_sub_con_name"));
                                        String ehs_program_part2_b_id=subJsonObject.optString("fld_ehs_program_part2_b_id");
                                        staffModelArrayList.add(ehsAwardeeModel);
                                    }
                                }
                                ehsAwarenessModel.setStaffEhsAwardeeList(staffModelArrayList);

                                // Worker awardees take the employee name, the award reason id and
                                // name, the remarks and the awardee's employee id.
                                JSONArray awardeeEmpArr = j.optJSONArray("awardeeEmpArr");
                                if (awardeeEmpArr != null) {
                                    for (int k = 0; k < awardeeEmpArr.length(); k++) {
                                        EHSAwardeeModel ehsAwardeeModel=new EHSAwardeeModel();
                                        JSONObject subJsonObject = awardeeEmpArr.getJSONObject(k);
                                        ehsAwardeeModel.setName(subJsonObject.optString("fld_emp_name"));
                                        ehsAwardeeModel.setAwardee_reason_id(subJsonObject.optString("fld_ehs_program_reason_award_master_id"));
                                        ehsAwardeeModel.setRemarks(subJsonObject.optString("fld_remarks"));
                                        ehsAwardeeModel.setContractor_id(subJsonObject.optString("fld_user_name"));
                                        ehsAwardeeModel.setSel_emp_id(subJsonObject.optString("fld_awardee_emp_id"));
                                        ehsAwardeeModel.setAwardee_reason_name(subJsonObject.optString("fld_ehs_program_reason_award_master_name"));
                                        workerModelArrayList.add(ehsAwardeeModel);
                                    }
                                }
                                ehsAwarenessModel.setWorkerAwardeeList(workerModelArrayList);

                                // This local JSONArray hides the field of the same name, so the
                                // code below writes "this.arrFollowupImg" to reach the string list
                                // held in the field.
                                JSONArray arrFollowupImg = j.optJSONArray("multipleFollowUpImgArr");
                                if (arrFollowupImg != null) {
                                    for (int k = 0; k < arrFollowupImg.length(); k++) {
                                        JSONObject subJsonObject = arrFollowupImg.getJSONObject(k);
                                        String imgUrl = Constants.IMG_BASE_URL + "ehs/program/" + ehs_program_part2_id + "/" + subJsonObject.optString("fld_attachment");
                                        Log.e(TAG, imgUrl + " ");
                                        this.arrFollowupImg.add(imgUrl);
                                    }
                                }
                                ehsAwarenessModel.setArrFollowupImg(this.arrFollowupImg);

                                // PM images go into the approval list and, like creator images,
                                // sit under the part1 id folder.
                                JSONArray arrApprovalImg = j.optJSONArray("multiplePmImgArr");
                                if (arrApprovalImg != null) {
                                    for (int k = 0; k < arrApprovalImg.length(); k++) {
                                        JSONObject subJsonObject = arrApprovalImg.getJSONObject(k);
                                        String imgUrl = Constants.IMG_BASE_URL + "ehs/program/" + ehs_program_part1_id + "/" + subJsonObject.optString("fld_attachment");
                                        Log.e(TAG, imgUrl + " ");
                                        this.arrApprovalImg.add(imgUrl);
                                    }
                                }
                                ehsAwarenessModel.setArrApprovalImg(this.arrApprovalImg);

                                ehsAwarenessModels.add(ehsAwarenessModel);
                            }
                            // The adapter is rebuilt over the whole shared list on every non-empty
                            // page; while the list is still empty no adapter is installed.
                            if (ehsAwarenessModels.size() > 0) {
                                setAdapter();
                                // Brings the view back to the row the user had reached when the
                                // page was requested, since a new adapter has just been installed.
                                mLayoutManager.scrollToPosition(savedPosition);
                            }
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            // The loading dialog is dismissed on each failure path.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            //Snapbar
                            Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                            // The colour lookup needs a non-null activity, which the check at the
                            // top of the callback ensures.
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
                        // Any exception while parsing, such as a missing status or list, ends
                        // here; loading stays true, so the next scroll to the end asks again.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // The offset moves back one page, so the page that failed to parse is
                        // requested again.
                        offset -= limit;
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        //Snapbar
                        Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                }, error -> {
            // inFlight and offset are reset before the detach check so that the paging state stays
            // consistent even when the fragment has gone.
            inFlight = false;
            // The offset moves back, so the next scroll at the end asks for the failed page again.
            offset -= limit;
            if (getActivity() == null) return;
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
            dismissDialog.dismissProgressDialog(loadingDialog);
            //Snapbar
            Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
            snackbar.show();
            Log.e("VolleyError", error.toString());
        });
        // Each attempt may wait 180000 ms, which is three minutes, with Volley's default retry
        // count and backoff multiplier.
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // A new request queue is built for every page; its response cache is emptied once the
        // request has been added.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Holds the runtime class's simple name. Like the other field initialisers it is set when the
     * fragment is constructed, before any callback logs with it.
     */
    private String TAG=getClass().getSimpleName();

    /**
     * Replaces the adapter rather than notifying the old one; the new adapter wraps the same
     * shared list and the click listener.
     */
    private void setAdapter() {
        awarenessListAdapter = new EHSAwarenessListAdapter(getActivity(), ehsAwarenessModels, onClickListener);
        recyclerView.setAdapter(awarenessListAdapter);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag must be its ViewHolder, or the cast throws; the adapter
            // position then indexes into ehsAwarenessModels.
            int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
            // Only records with status "1" that the current employee created can lead to the edit
            // screen; all others open the detail screen.
            if (ehsAwarenessModels.get(pos).getStatus().equalsIgnoreCase("1") && ehsAwarenessModels.get(pos).getCreated_by().equalsIgnoreCase(users.getEmployee_id())) {// created by the current user
                // Access is refused only when all three flags are "no"; with C "no", M "yes", V
                // "no" the edit screen opens.
                if(permission.getCreateEhsProgrammeC().equalsIgnoreCase("no") && permission.getCreateEhsProgrammeM().equalsIgnoreCase("no") && permission.getCreateEhsProgrammeV().equalsIgnoreCase("no")) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.show();
                }else{
                    // Both screens receive the same bundle keys: projects, users, permission,
                    // projectlist, BASE_URL and the tapped record under "data".
                    Intent intent = new Intent(getActivity(), EHSAwarenessAfterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("data", ehsAwarenessModels.get(pos));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                // The detail screen opens without any permission check.
                Intent intent = new Intent(getActivity(), EHSDetailViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", ehsAwarenessModels.get(pos));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };
}
