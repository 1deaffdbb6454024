/*
 * Shows a paged list of EHS programme records with status 0 for one project and employee, fetched
 * from the server, and opens a detail or approval screen when a row is tapped. initialize builds
 * the views and asks for the first page. The scroll listener asks for each further page once the
 * last row comes into view, moving offset on by limit. getdata parses each record and its nested
 * image and awardee arrays into models, appends them to the shared list, then rebinds the adapter
 * and scrolls back to the saved row. The scroll listener and the request callbacks share the
 * loading and inFlight flags, offset and savedPosition, and a failed request moves offset back one
 * page.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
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
 * The list, the paging counters and the flags live on the fragment, so they persist across scroll
 * events and asynchronous responses for as long as the instance does.
 */
public class EHSAwarenessBeforeFragment extends Fragment {

    RecyclerView recyclerView ;
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    Projects projects;
    TextView total_count_txt;
    LinearLayoutManager mLayoutManager;
    EHSAwarenessListAdapter awarenessListAdapter;
    Users users;
    String BASE_URL = "";
    /**
     * Cleared after the first parsed response, so the total count is read from that response only.
     */
    boolean isFirstTime = true;
    /**
     * Shown in total_count_txt and kept as the server sent it; it stays "0" until a response
     * carries a non-null totalRecord.
     */
    String totalRecords = "0";
    ProgressBar progressBar;
    ArrayList<EHSAwarenessModel> ehsAwarenessModels;
    /**
     * savedPosition is the last visible row when a page was requested; the response handler
     * scrolls back to it after the adapter is replaced.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount, savedPosition;
    /**
     * Once an empty page arrives this becomes false, and only initialize sets it true again, so
     * scrolling stops asking for pages at the end of the data.
     */
    private boolean loading = true;
    /**
     * True from the moment getdata queues a request until either callback runs, so one page is
     * requested at a time.
     */
    private boolean inFlight = false;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    /**
     * Page size sent to the server and the step by which offset moves on each scroll-triggered
     * load; with limit 20 the pages start at 0, 20, 40 and so on.
     */
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;
    /**
     * Used to close loadingDialog on the failure paths of a request.
     */
    DismissDialog dismissDialog = new DismissDialog();
    Context context;
    Permission permission;
    ArrayList<Projects> projectList;

    private String TAG = getClass().getSimpleName();

    ArrayList<String> arrCreatorImage;
    ArrayList<String> arrApprovalImg;
    ArrayList<String> arrFollowupImg;
    ArrayList<EHSAwardeeModel> staffModelArrayList;
    ArrayList<EHSAwardeeModel> workerModelArrayList;

    /**
     * Leaves projects, users, BASE_URL and permission null, and getdata and the click listener
     * read all of them, so only the other constructor yields a working fragment.
     */
    EHSAwarenessBeforeFragment(){

    }

    /**
     * Stores the caller's objects as given; getdata uses projects, users and BASE_URL, and the
     * click listener forwards all of them to the next screen.
     */
    public EHSAwarenessBeforeFragment( Projects projects, Users users, ArrayList<Projects> projectList,String BASE_URL, Context context,Permission permission){

        this.projects=projects;
        this.users=users;
        this.projectList=projectList;
        this.BASE_URL=BASE_URL;
        this.context=context;
        this.permission=permission;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ehs_awareness, container, false);

        // The first request goes out during view creation, so every view is built before any
        // response can touch them.
        initialize(view);
        return view;
    }

    /**
     * Looks up the views and attaches the paging scroll listener before the first getdata call,
     * since getdata sets progressBar visible at once.
     */
    private void initialize(View view) {
        total_count_txt = view.findViewById(R.id.total_count_txt);

        // Built once per view as a cancelable dialog with a transparent background; the failure
        // paths of getdata close it.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        ehsAwarenessModels = new ArrayList<>();

        baseLayout = view.findViewById(R.id.activityApproval_baseLayout);

        // The scroll listener reads child counts and visible positions from this manager, so it
        // must be the RecyclerView's layout manager.
        mLayoutManager = new LinearLayoutManager(getActivity());
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        recyclerView.setLayoutManager(mLayoutManager);

        // Drives paging: each downward scroll that reaches the end of the loaded rows triggers one
        // more page request.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) are checked, so scrolling up never loads a page.
                if (dy > 0) //check for scroll down
                {

                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                    // Both guards must pass: loading turns false after the server returns an empty
                    // page, and inFlight stays true while a request is pending.
                    if (loading && !inFlight) {

                        // Fires once the last row is on screen. With 20 rows loaded, 6 visible and
                        // the first at position 14, 6 + 14 = 20 >= 20 and the next page is
                        // requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // The flag is set back to true right after getdata() returns; the
                            // request itself is asynchronous, and inFlight holds back further pages
                            // until it is answered.
                            loading = false;

                            Log.v("...", "Last Item Wow !");
                            // Remembered so the response handler can scroll back to this row after
                            // it replaces the adapter.
                            savedPosition = lastVisibleItem;
                            // Moves to the start of the next page before getdata reads it into the
                            // URL; 0 becomes 20 for the second page.
                            offset = offset + limit;

                            getdata();

                            loading = true;


                        }
                    }
                }
            }
        });

        // The first page loads at offset 0 as soon as the view is built, and a view made again
        // pages on from there.
        offset = 0;
        loading = true;
        getdata();
    }

    /**
     * Fills the list with two fixed sample entries and attaches a new adapter over it, without
     * contacting the server.
     */
    private void setData(){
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
     * Chooses a screen for the tapped row: the approval screen when the record has status "0" and
     * its PM employee id matches the current user's, otherwise the detail view.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The adapter's row views carry their ViewHolder as the tag, and its adapter position
            // indexes ehsAwarenessModels directly.
            RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) v.getTag();
            int pos = vh.getAdapterPosition();

            // Both comparisons ignore case. A record with status "0" whose PM is someone else
            // still goes to the detail view.
            if (ehsAwarenessModels.get(pos).getStatus().equalsIgnoreCase("0") && ehsAwarenessModels.get(pos).getPm_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                // The user is blocked only when all three approve flags (C, M, V) are "no"; any
                // one not "no" opens the approval screen.
                if (permission.getApproveEhsProgrammeC().equalsIgnoreCase("no") && permission.getApproveEhsProgrammeM().equalsIgnoreCase("no") && permission.getApproveEhsProgrammeV().equalsIgnoreCase("no")) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.show();

                } else {
                    // Passes the project, user, permission, project list, base URL and the tapped
                    // model under fixed keys; the detail branch below uses the same keys.
                    Intent intent = new Intent(getActivity(), EHSAwarenessApprovalActivity.class);
                    Bundle extras = new Bundle();
                    extras.putSerializable("projects", projects);
                    extras.putSerializable("users", users);
                    extras.putSerializable("permission", permission);
                    extras.putSerializable("projectlist", projectList);
                    extras.putString("BASE_URL", BASE_URL);
                    extras.putSerializable("data", ehsAwarenessModels.get(pos));
                    intent.putExtras(extras);
                    startActivity(intent);

                }


            } else {
                // Opened for every record that fails the status or PM check, with the same extras
                // as the approval screen.
                Intent intent = new Intent(getActivity(), EHSDetailViewActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("projects", projects);
                extras.putSerializable("users", users);
                extras.putSerializable("permission", permission);
                extras.putSerializable("projectlist", projectList);
                extras.putString("BASE_URL", BASE_URL);
                extras.putSerializable("data", ehsAwarenessModels.get(pos));
                intent.putExtras(extras);
                startActivity(intent);
            }
        }
    };


    /**
     * Sends one asynchronous page request for the current offset and limit, and appends the parsed
     * records to ehsAwarenessModels when the server answers.
     */
    private void getdata() {
        // Set before the request is queued, so a scroll event arriving before the response cannot
        // start a second request.
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);

        // Query built from the project id, employee id, offset and limit, with status fixed to 0
        // and ehsProgramPart1Id left empty.
        final String URL = BASE_URL + "getEhsProgramAndAwaressList?projectId=" + projects.getProjectId() + "&empId=" + users.employee_id + "&offset=" + offset + "&limit=" + limit +  "&&ehsProgramPart1Id=&" + "status=0";

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared before the detach check, so paging is not left blocked if the fragment
                // goes away.
                inFlight = false;
                // A null activity means the fragment is detached, and the code below needs its
                // views and its context.
                if (getActivity() == null) return;

                try {

                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);

                    // The count is read only from the first response and only when present and
                    // non-null; if the first page reports 45, later pages keep showing 45.
                    if (isFirstTime && jsonObject.has("totalRecord") && !jsonObject.isNull("totalRecord")) {
                        totalRecords = jsonObject.optString("totalRecord");
                    }

                    // Cleared whether or not the count was present, so later pages never change
                    // totalRecords.
                    isFirstTime = false;
                    total_count_txt.setText(totalRecords);


                    // Any status other than "success" skips parsing and shows the "No activity
                    // found!" snackbar.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray != null) {

                            // An empty page marks the end of the data, so the scroll listener
                            // stops asking for more.
                            if (jsonArray.length() == 0) {

                                loading = false;

                            }
                        } else {

                            loading = false;
                        }


                        // Each record becomes a new model appended after those already held, so
                        // pages accumulate in server order.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            // Fresh lists for each record, so no two models share an image or
                            // awardee list.
                            arrCreatorImage = new ArrayList<>();
                            arrApprovalImg = new ArrayList<>();
                            arrFollowupImg = new ArrayList<>();
                            staffModelArrayList=new ArrayList<>();
                            workerModelArrayList=new ArrayList<>();

                            EHSAwarenessModel ehsAwarenessModel = new EHSAwarenessModel();
                            JSONObject object = jsonArray.getJSONObject(i);

                            String ehs_program_part1_id = object.optString("fld_ehs_program_part1_id");
                            ehsAwarenessModel.setEhs_program_part1_id(ehs_program_part1_id);
                            ehsAwarenessModel.setEmp_name(object.optString("fld_emp_name"));
                            ehsAwarenessModel.setRemarks(object.optString("fld_remarks"));
                            ehsAwarenessModel.setCreated_by(object.optString("fld_created_by"));
                            ehsAwarenessModel.setStatus(object.optString("fld_status"));
                            String ehs_program_part2_id = object.optString("fld_ehs_program_part2_id");
                            ehsAwarenessModel.setEhs_program_part2_id(ehs_program_part2_id);
                            ehsAwarenessModel.setEhs_program_type_master_name(object.optString("fld_ehs_program_type_master_name"));
                            ehsAwarenessModel.setUser_name(object.optString("fld_user_name"));
                            ehsAwarenessModel.setCreated_date(object.optString("fld_created_date"));
                            // Missing keys become "" here; the other fields rely on optString,
                            // which also yields "" for a missing key.
                            ehsAwarenessModel.setCost_proposed_by_pm(object.has("fld_cost_proposed_by_pm")?object.optString("fld_cost_proposed_by_pm"):"");
                            ehsAwarenessModel.setPm_remarks(object.has("fld_pm_remarks")?object.optString("fld_pm_remarks"):"");
                            ehsAwarenessModel.setProgram_id(object.optString("fld_program_id"));
                            ehsAwarenessModel.setProgram_name(object.optString("fld_program_name"));
                            ehsAwarenessModel.setDesc(object.optString("fld_desc"));
                            ehsAwarenessModel.setPm_emp_id(object.optString("fld_pm_emp_id"));
                            ehsAwarenessModel.setEvent_desc(object.optString("fld_event_desc"));
                            ehsAwarenessModel.setAgenda(object.optString("fld_agenda"));
                            ehsAwarenessModel.setActual_exp(object.optString("fld_actual_exp"));
                            String ehs_program_type_master_id = object.optString("fld_ehs_program_type_master_id");
                            ehsAwarenessModel.setEhs_program_type_master_id(ehs_program_type_master_id);
                            ehsAwarenessModel.setCost_proposed(object.optString("fld_cost_proposed"));

                            // creator images
                            JSONArray jsonArrayCreator = object.optJSONArray("multipleCreatorImgArr");
                            // A record with no creator array still receives an empty list.
                            if (jsonArrayCreator != null) {

                                for (int j = 0; j < jsonArrayCreator.length(); j++) {

                                    JSONObject jsonObject1 = jsonArrayCreator.getJSONObject(j);

                                    // Creator image paths use the record's part1 id. A part1 id of
                                    // "7" with attachment "a.jpg" gives IMG_BASE_URL +
                                    // "ehs/program/7/a.jpg".
                                    String creatorImg =  Constants.IMG_BASE_URL + "ehs/program/" + ehs_program_part1_id + "/" + jsonObject1.optString("fld_attachment");
                                    Log.e(TAG, creatorImg + " ");
                                    arrCreatorImage.add(creatorImg);
                                }


                            }
                            // Set even when empty, so every model holds a non-null creator image
                            // list.
                            ehsAwarenessModel.setArrCreatorImg(arrCreatorImage);

                            // staff awardees
                            JSONArray jsonArrayStaff = object.optJSONArray("staffNameArr");
                            if (jsonArrayStaff != null) {
                                for (int j = 0; j < jsonArrayStaff.length(); j++) {
                                    EHSAwardeeModel ehsAwardeeModel=new EHSAwardeeModel();
                                    JSONObject jsonObjStaff = jsonArrayStaff.getJSONObject(j);

                                    String ehsProgReasonAwardMasterId=jsonObjStaff.optString("fld_ehs_program_reason_award_master_id");

                                    // The staff entry's id comes from the parent record's
                                    // programme type master id, not from the staff object, and its
                                    // name comes from fld_sub_con_name.
                                    ehsAwardeeModel.setId(ehs_program_type_master_id);
                                    ehsAwardeeModel.setRemarks(jsonObjStaff.optString("fld_remarks"));
                                    ehsAwardeeModel.setContractor_name(jsonObjStaff.optString("fld_vendor_name"));
                                    ehsAwardeeModel.setContractor_id(jsonObjStaff.optString("fld_vendor_id"));

                                    ehsAwardeeModel.setAwardee_reason_name(jsonObjStaff.optString("fld_desc"));
                                    ehsAwardeeModel.setName(jsonObjStaff.optString("fld_sub_con_name"));
                                    String ehsProgramPartBId=jsonObjStaff.optString("fld_ehs_program_part2_b_id");

                                    staffModelArrayList.add(ehsAwardeeModel);
                                }
                            }
                            ehsAwarenessModel.setStaffEhsAwardeeList(staffModelArrayList);

                            // worker awardees
                            JSONArray jsonArrayWorker = object.optJSONArray("awardeeEmpArr");
                            if (jsonArrayWorker != null) {
                                for (int j = 0; j < jsonArrayWorker.length(); j++) {

                                    EHSAwardeeModel ehsAwardeeModelWorker=new EHSAwardeeModel();
                                    JSONObject jsonObjWorker = jsonArrayWorker.getJSONObject(j);

                                    ehsAwardeeModelWorker.setName(jsonObjWorker.optString("fld_emp_name"));
                                    ehsAwardeeModelWorker.setAwardee_reason_id(jsonObjWorker.optString("fld_ehs_program_reason_award_master_id"));
                                    ehsAwardeeModelWorker.setRemarks(jsonObjWorker.optString("fld_remarks"));
                                    // For workers the contractor id holds the fld_user_name value,
                                    // while the staff entries above take theirs from
                                    // fld_vendor_id.
                                    ehsAwardeeModelWorker.setContractor_id(jsonObjWorker.optString("fld_user_name"));
                                    ehsAwardeeModelWorker.setSel_emp_id(jsonObjWorker.optString("fld_awardee_emp_id"));
                                    ehsAwardeeModelWorker.setAwardee_reason_name(jsonObjWorker.optString("fld_ehs_program_reason_award_master_name"));
                                    workerModelArrayList.add(ehsAwardeeModelWorker);

                                }


                            }
                            ehsAwarenessModel.setWorkerAwardeeList(workerModelArrayList);

                            // follow-up images
                            JSONArray jsonArrayFollowUp = object.optJSONArray("multipleFollowUpImgArr");

                            if (jsonArrayFollowUp != null) {

                                for (int j = 0; j < jsonArrayFollowUp.length(); j++) {

                                    JSONObject jsonObject1 = jsonArrayFollowUp.getJSONObject(j);

                                    // Follow-up images sit under the part2 id folder, unlike
                                    // creator and approval images, which use part1.
                                    String followUpImg =  Constants.IMG_BASE_URL + "ehs/program/" + ehs_program_part2_id + "/" + jsonObject1.optString("fld_attachment");
                                    Log.e(TAG, followUpImg + " ");
                                    arrFollowupImg.add(followUpImg);
                                }

                            }

                            ehsAwarenessModel.setArrFollowupImg(arrFollowupImg);

                            // approval images
                            JSONArray jsonArrayPM = object.optJSONArray("multiplePmImgArr");
                            if (jsonArrayPM != null) {

                                for (int j = 0; j < jsonArrayPM.length(); j++) {
                                    JSONObject jsonObjectPM = jsonArrayPM.getJSONObject(j);

                                    // Approval images share the part1 folder with the creator
                                    // images.
                                    String pmImg =  Constants.IMG_BASE_URL + "ehs/program/" + ehs_program_part1_id + "/" + jsonObjectPM.optString("fld_attachment");
                                    Log.e(TAG, pmImg + " ");
                                    arrApprovalImg.add(pmImg);
                                }
                            }

                            ehsAwarenessModel.setArrApprovalImg(arrApprovalImg);

                            ehsAwarenessModels.add(ehsAwarenessModel);

                        }

                        // The adapter is rebuilt over the whole list, so the RecyclerView shows
                        // all pages loaded so far.
                        if (ehsAwarenessModels.size() > 0) {

                            setAdapter();
                            // A new adapter starts the list at the top, so this puts the user back
                            // at the row saved before the request; on the first page savedPosition
                            // is still 0.
                            mLayoutManager.scrollToPosition(savedPosition);
                        }

                        // The spinner is hidden on every path that ends a request.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }

                    } else {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }

                        // Closes the loading dialog on the non-success branch.
                        dismissDialog.dismissProgressDialog(loadingDialog);


                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));

                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                        snackbar.show();
                    }


                } catch (Exception e) {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // Any exception while parsing, for instance a missing "status" key, moves
                    // offset back by one page so the next scroll at the end asks for the same page
                    // again.
                    offset -= limit;

                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Cleared first, and the offset rollback below happens before the detach check, so
                // the paging state is restored even for a detached fragment.
                inFlight = false;
                // The offset moves back, so the next scroll at the end asks for the failed page
                // again.
                offset -= limit;
                // After a detach the snackbar and views below cannot be used, so only the paging
                // state is restored.
                if (getActivity() == null) return;

                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }

                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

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

        // A 180000 ms (three minute) timeout, one retry and a backoff multiplier of 1.0, so the
        // retry keeps the same timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));

        // A new request queue is created on each call, taking its context from the hosting
        // activity.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        // Clears the new queue's cache right after the request is added.
        requestQueue.getCache().clear();

    }

    /**
     * Replaces the adapter over the shared list instead of notifying the old one, which resets the
     * scroll position; the caller restores it with scrollToPosition.
     */
    private void setAdapter() {

        awarenessListAdapter = new EHSAwarenessListAdapter(getActivity(), ehsAwarenessModels, onClickListener);
        recyclerView.setAdapter(awarenessListAdapter);
    }


}
