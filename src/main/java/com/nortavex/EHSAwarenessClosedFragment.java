/*
 * Loads two server lists for one project and employee into a RecyclerView and switches between
 * them with the tv_a and tv_b buttons. Tab A asks getEhsProgramAndAwaressList filtered by status
 * 3,4, and tab B asks getEhsProgramAndAwaressFollowList. initialize binds the views, loads tab A's
 * first page and attaches a scroll listener that asks for the next page of the current tab once
 * the last row is in view. getdata and getdata2 share offset, limit, loading, inFlight,
 * isFirstTime and ehsAwarenessModels: each response appends parsed rows and rebuilds the adapter,
 * and each failure moves offset back one page. Tapping a row opens EHSDetailViewActivity with that
 * row's model plus the project, user, permission, project list and base URL.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

public class EHSAwarenessClosedFragment extends Fragment {

    /**
     * Set only by the second constructor. The request URLs read projects.getProjectId() and
     * users.employee_id, so both must be non-null before the view is made, because initialize
     * sends the first request at once.
     */
    Projects projects;
    Users users;
    /**
     * Per-row scratch lists. Every parsed row gets new ones, which are then handed to that row's
     * model, so a list given to one model is never added to while the next row is built.
     */
    ArrayList<String> arrCreatorImage,arrApprovalImg,arrFollowupImg;
    Permission permission;
    /**
     * click_flag picks the tab for paging: "1" sends scroll-triggered pages through getdata and
     * any other value through getdata2. totalRecords holds the server's count as text and is shown
     * unchanged in total_count_txt.
     */
    String click_flag="1",totalRecords ="0";
    TextView tv_a,tv_b;
    TextView total_count_txt;
    CoordinatorLayout baseLayout;
    LinearLayoutManager mLayoutManager;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    EHSAwarenessListAdapter awarenessListAdapter;
    ArrayList<EHSAwarenessModel> ehsAwarenessModels;
    /**
     * Built per row in the same way as the image lists above: staff awardees come from
     * staffNameArr and workers from awardeeEmpArr.
     */
    ArrayList<EHSAwardeeModel> staffModelArrayList, workerModelArrayList;
    ArrayList<Projects> projectList;
    Dialog loadingDialog;
    /**
     * Endpoint names are appended straight onto this string, so it has to end where a name can
     * follow directly, for example with a slash.
     */
    String BASE_URL="";
    /**
     * loading and inFlight together gate the scroll listener. A new page is asked for only while
     * loading is true and inFlight is false.
     */
    private boolean loading = true;
    private boolean inFlight = false;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    /**
     * limit is the page size sent to the server, and offset is the first row index of the next
     * request. A scroll-triggered page adds limit and a failure subtracts it. With limit 20, pages
     * ask for offsets 0, 20 and 40. A failure at 40 moves offset back to 20, and the next scroll
     * adds 20 to ask for 40 again.
     */
    int totalItemCount, visibleItemCount, firstVisibleItem,limit = 20, offset = 0;
    int visibleThreshold = 10;
    /**
     * Last visible row when a page was requested. Only the scroll listener writes it, and each
     * successful response scrolls back to it after rebuilding the adapter. On the very first load
     * it is still 0.
     */
    int savedPosition;
    /**
     * True until the first response after a reset. Only that response's totalRecord updates
     * totalRecords, so later pages leave the count alone. If that response has no totalRecord, the
     * count already shown stays.
     */
    boolean isFirstTime = true;
    DismissDialog dismissDialog = new DismissDialog();
    Context context;
    /**
     * Sets no field. projects, users and BASE_URL stay null unless something sets them before
     * onCreateView, which builds a request URL from them.
     */
    EHSAwarenessClosedFragment(){}
    /**
     * Stores the objects that the request URLs and the row click handler read later.
     */
    public EHSAwarenessClosedFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission){
        this.projects   =projects;
        this.users      =users;
        this.projectList =projectList;
        this.BASE_URL   =BASE_URL;
        this.context    =context;
        this.permission =permission;
    }
    /**
     * Resolves at runtime to the simple class name and is used as the log tag for image URLs.
     */
    private String TAG = EHSAwarenessClosedFragment.this.getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ehs_awareness_closed, container, false);
        // Runs before the listeners are set, because it binds tv_a and tv_b and already requests
        // tab A's first page.
        initialize(view);
        // Tab A reloads from scratch on every click, even when it is already the selected tab.
        tv_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_flag="1";
                isFirstTime = true;
                offset = 0;
                loading = true;
                // A fresh list is assigned before the request and the adapter is rebuilt on it, so
                // no old row stays to be tapped. Paging fields are reset before getdata reads them.
                ehsAwarenessModels = new ArrayList<>();
                setAdapter();
                selectedBtn1();
                getdata();

            }
        });
        // Mirrors tab A, but sets click_flag to "2", so the scroll listener also pages through
        // getdata2 and the follow-up list.
        tv_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_flag="2";
                isFirstTime = true;
                offset = 0;
                loading = true;
                selectedBtn2();
                ehsAwarenessModels = new ArrayList<>();
                setAdapter();
                getdata2();
            }
        });
        return view;
    }
    /**
     * Marks tab A as chosen by swapping the backgrounds of both buttons. selectedBtn2 swaps them
     * the other way.
     */
    private void selectedBtn1() {
        tv_a.setBackground(getResources().getDrawable(R.drawable.round_rect_shape));

        tv_b.setBackground(getResources().getDrawable(R.drawable.round_rect_green));
    }
    private void selectedBtn2() {
        tv_a.setBackground(getResources().getDrawable(R.drawable.round_rect_unselected_blue));

        tv_b.setBackground(getResources().getDrawable(R.drawable.round_rect_shape));
    }

    /**
     * Like the selected styles, but touches only one button and also sets its text colour to
     * black.
     */
    private void unselectedBtn1() {
        tv_a.setBackground(getResources().getDrawable(R.drawable.round_rect_unselected_blue));
        tv_a.setTextColor(getResources().getColor(R.color.black));
    }

    private void unselectedBtn2() {
        tv_b.setBackground(getResources().getDrawable(R.drawable.round_rect_green));
        tv_b.setTextColor(getResources().getColor(R.color.black));
    }

    private void initialize(View view) {
        tv_a            =view.findViewById(R.id.tv_a);
        tv_b            =view.findViewById(R.id.tv_b);
        total_count_txt =view.findViewById(R.id.total_count_txt);

        // Built with the hosting activity, which is attached while onCreateView runs. The failure
        // paths below pass it to dismissDialog.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        ehsAwarenessModels  = new ArrayList<>();
        // Anchor for every Snackbar the response handlers show.
        baseLayout          =   view.findViewById(R.id.activityApproval_baseLayout);
        mLayoutManager      =   new LinearLayoutManager(getActivity());
        progressBar         =   view.findViewById(R.id.openActivity_progressBar);
        recyclerView        =   view.findViewById(R.id.open_close_recyclerView);
        // Set before the first request because the response handlers call scrollToPosition on it,
        // and the scroll listener reads its counts.
        recyclerView.setLayoutManager(mLayoutManager);

        // The first page is requested before the scroll listener is attached. The listener only
        // affects later pages. A view made again starts again from tab A's first page and pages
        // on from there.
        click_flag = "1";
        isFirstTime = true;
        offset = 0;
        loading = true;
        selectedBtn1();
        getdata();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward scrolls never trigger a page. Neither do the zero-delta calls that
                // RecyclerView makes after a layout change.
                if (dy > 0) { //check for scroll down
                    visibleItemCount    = mLayoutManager.getChildCount();
                    totalItemCount      = mLayoutManager.getItemCount();
                    firstVisibleItem    = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition   = ((mLayoutManager).findLastVisibleItemPosition());
                    if (loading && !inFlight) {
                        // Fires when the last loaded row is in view. With 20 rows loaded, first
                        // visible 14 and 6 visible, 14 plus 6 reaches 20 and a page is asked for.
                        // With first visible 10, the sum is 16 and nothing happens.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Kept so the rebuilt adapter can be scrolled back to where the user
                            // was.
                            savedPosition   = lastVisibleItemPosition;
                            // Advanced before the call because getdata and getdata2 read offset
                            // while building their URL.
                            offset          = offset + limit;
                            if(click_flag.equalsIgnoreCase("1"))
                                getdata();
                            else
                                getdata2();

                            // This runs as soon as the request is queued, long before its response
                            // arrives; inFlight holds back further pages until it is answered. An
                            // empty page sets loading to false and ends paging.
                            loading =   true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Appends two fixed sample rows to the current list and shows them through a new adapter. No
     * request is sent.
     */
    private void setData() {
        EHSAwarenessModel ehsAwarenessModel = new EHSAwarenessModel();
        ehsAwarenessModel.setDesc("Desc 1");
        ehsAwarenessModel.setProgram_type("National Safety Day");
        ehsAwarenessModels.add(ehsAwarenessModel);

        EHSAwarenessModel ehsAwarenessModel1 = new EHSAwarenessModel();
        ehsAwarenessModel1.setDesc("Desc 2");
        ehsAwarenessModel1.setProgram_type("World environment day");
        ehsAwarenessModels.add(ehsAwarenessModel1);
        awarenessListAdapter = new EHSAwarenessListAdapter(getActivity(), ehsAwarenessModels, onClickListener);
        recyclerView.setAdapter(awarenessListAdapter);
    }


    /**
     * Requests one page of tab A at the current offset and limit, appends the parsed rows to
     * ehsAwarenessModels and rebuilds the adapter. Callers set offset, isFirstTime and loading
     * before calling. A failed request rolls offset back by limit.
     */
    private void getdata() {
        // Set before queueing so the scroll listener cannot send a second page while this one is
        // outstanding.
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);
        // ehsProgramPart1Id is sent empty, and status=3,4 limits this tab to those statuses.
        String URL = BASE_URL+"getEhsProgramAndAwaressList?projectId="+projects.getProjectId()+"&empId="+users.employee_id+"&offset="+offset+"&limit="+limit+"&ehsProgramPart1Id=&status=3,4";
        StringRequest stringRequest = new StringRequest(URL ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared before the detached check, so a response that arrives after the
                        // fragment has left still unblocks paging.
                        inFlight = false;
                        if (getActivity() == null) return;
                        try {

                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            if(isFirstTime) {
                                if(jsonObject.has("totalRecord")&&!jsonObject.isNull("totalRecord")) {
                                    totalRecords = jsonObject.optString("totalRecord");
                                }
                            }
                            isFirstTime =false;
                            // The count is shown on every response, even when it did not change.
                            total_count_txt.setText(totalRecords);

                            // getString throws when status is missing, and the catch block below
                            // handles that like any parse error.
                            String status = jsonObject.getString("status");
                            if(status.equalsIgnoreCase("success")){

                                // getJSONArray throws when list is missing or is not an array,
                                // which also sends control to the catch block.
                                JSONArray jsonArray = jsonObject.getJSONArray("list");

                                // An empty page turns paging off. The flag stays off until a tab
                                // click or a view made again sets it back to true, so later
                                // downward scrolls do not send more requests.
                                if (jsonArray == null || jsonArray.length() == 0) {
                                    loading = false;
                                }
                                // Rows are appended in server order after any rows from earlier
                                // pages.
                                for(int i = 0; i < jsonArray.length(); i++) {
                                    arrCreatorImage = new ArrayList<>();
                                    arrApprovalImg = new ArrayList<>();
                                    arrFollowupImg = new ArrayList<>();
                                    staffModelArrayList=new ArrayList<>();
                                    workerModelArrayList=new ArrayList<>();
                                    EHSAwarenessModel ehsAwarenessModel = new EHSAwarenessModel();
                                    JSONObject dataobj = jsonArray.getJSONObject(i);
                                    // Kept in a local because the creator and PM image paths are
                                    // built under this id.
                                    String ehs_program_part1_id = dataobj.optString("fld_ehs_program_part1_id");
                                    ehsAwarenessModel.setEhs_program_part1_id(ehs_program_part1_id);
                                    // optString gives an empty string for an absent key, so a
                                    // missing field leaves that model property empty instead of
                                    // stopping the parse.
                                    ehsAwarenessModel.setEmp_name(dataobj.optString("fld_emp_name"));
                                    ehsAwarenessModel.setRemarks(dataobj.optString("fld_remarks"));
                                    ehsAwarenessModel.setCreated_by(dataobj.optString("fld_created_by"));
                                    ehsAwarenessModel.setStatus(dataobj.optString("fld_status"));
                                    // Follow-up image paths are built under this part-two id.
                                    String ehs_program_part2_id = dataobj.optString("fld_ehs_program_part2_id");
                                    ehsAwarenessModel.setEhs_program_part2_id(ehs_program_part2_id);
                                    ehsAwarenessModel.setEhs_program_type_master_name(dataobj.optString("fld_ehs_program_type_master_name"));
                                    ehsAwarenessModel.setUser_name(dataobj.optString("fld_user_name"));
                                    ehsAwarenessModel.setCreated_date(dataobj.optString("fld_created_date"));
                                    ehsAwarenessModel.setCost_proposed_by_pm(dataobj.has("fld_cost_proposed_by_pm")?dataobj.optString("fld_cost_proposed_by_pm"):"");
                                    ehsAwarenessModel.setPm_remarks(dataobj.has("fld_pm_remarks")?dataobj.optString("fld_pm_remarks"):"");
                                    ehsAwarenessModel.setProgram_id(dataobj.optString("fld_program_id"));
                                    ehsAwarenessModel.setProgram_name(dataobj.optString("fld_program_name"));
                                    ehsAwarenessModel.setDesc(dataobj.optString("fld_desc"));
                                    ehsAwarenessModel.setPm_emp_id(dataobj.optString("fld_pm_emp_id"));
                                    ehsAwarenessModel.setEvent_desc(dataobj.optString("fld_event_desc"));
                                    ehsAwarenessModel.setAgenda(dataobj.optString("fld_agenda"));
                                    ehsAwarenessModel.setActual_exp(dataobj.optString("fld_actual_exp"));
                                    // Also reused below as the id of every staff awardee in this
                                    // row.
                                    String ehs_program_type_master_id = dataobj.optString("fld_ehs_program_type_master_id");
                                    ehsAwarenessModel.setEhs_program_type_master_id(ehs_program_type_master_id);
                                    ehsAwarenessModel.setCost_proposed(dataobj.optString("fld_cost_proposed"));
                                    // optJSONArray returns null when the key is absent or is not
                                    // an array, so a row without creator images gets an empty
                                    // list.
                                    JSONArray creatorJsonArray = dataobj.optJSONArray("multipleCreatorImgArr");
                                    if (creatorJsonArray != null) {
                                        for(int j = 0; j < creatorJsonArray.length(); j++) {
                                            JSONObject creatorObj = creatorJsonArray.getJSONObject(j);
                                            // An attachment a.jpg on a row whose part-one id is 15
                                            // becomes IMG_BASE_URL followed by
                                            // ehs/program/15/a.jpg.
                                            String photoName = Constants.IMG_BASE_URL + "ehs/program/" + ehs_program_part1_id + "/" + creatorObj.optString("fld_attachment");
                                            Log.e(TAG, photoName + " ");
                                            arrCreatorImage.add(photoName);
                                        }
                                    }

                                    ehsAwarenessModel.setArrCreatorImg(arrCreatorImage);

                                    JSONArray staffArray = dataobj.optJSONArray("staffNameArr");
                                    if(staffArray != null){
                                        for(int j = 0; j < staffArray.length(); j++){

                                            EHSAwardeeModel ehsAwardeeModel = new EHSAwardeeModel();

                                            JSONObject staffObj = staffArray.getJSONObject(j);
                                            String ehs_program_reason_award_master_id = staffObj.optString("fld_ehs_program_reason_award_master_id");

                                            // Each staff awardee's id is the row's program type
                                            // master id, not a value from staffObj.
                                            ehsAwardeeModel.setId(ehs_program_type_master_id);
                                            ehsAwardeeModel.setRemarks(staffObj.optString("fld_remarks"));
                                            ehsAwardeeModel.setContractor_name(staffObj.optString("fld_vendor_name"));
                                            ehsAwardeeModel.setContractor_id(staffObj.optString("fld_vendor_id"));
                                            ehsAwardeeModel.setAwardee_reason_name(staffObj.optString("fld_desc"));
                                            ehsAwardeeModel.setName(staffObj.optString("fld_sub_con_name"));
                                            String ehs_program_partb_id = staffObj.optString("fld_ehs_program_part2_b_id");

                                            staffModelArrayList.add(ehsAwardeeModel);
                                        }
                                    }
                                    ehsAwarenessModel.setStaffEhsAwardeeList(staffModelArrayList);

                                    JSONArray workerArray = dataobj.optJSONArray("awardeeEmpArr");
                                    if(workerArray != null){
                                        for (int j = 0; j < workerArray.length(); j++) {

                                            EHSAwardeeModel ehsAwardeeModel = new EHSAwardeeModel();

                                            JSONObject workerObj = workerArray.getJSONObject(j);
                                            // Worker awardees fill the same model type as staff,
                                            // taking name, reason id, reason name, remarks and
                                            // employee id from awardeeEmpArr. fld_user_name goes
                                            // into contractor_id.
                                            ehsAwardeeModel.setName(workerObj.optString("fld_emp_name"));
                                            ehsAwardeeModel.setAwardee_reason_id(workerObj.optString("fld_ehs_program_reason_award_master_id"));
                                            ehsAwardeeModel.setRemarks(workerObj.optString("fld_remarks"));
                                            ehsAwardeeModel.setContractor_id(workerObj.optString("fld_user_name"));
                                            ehsAwardeeModel.setSel_emp_id(workerObj.optString("fld_awardee_emp_id"));
                                            ehsAwardeeModel.setAwardee_reason_name(workerObj.optString("fld_ehs_program_reason_award_master_name"));

                                            workerModelArrayList.add(ehsAwardeeModel);
                                        }
                                    }
                                    ehsAwarenessModel.setWorkerAwardeeList(workerModelArrayList);

                                    // Follow-up attachments sit under the part-two folder, unlike
                                    // the creator and PM ones.
                                    JSONArray followUpJsonArray = dataobj.optJSONArray("multipleFollowUpImgArr");
                                    if (followUpJsonArray != null) {
                                        for(int j = 0; j < followUpJsonArray.length(); j++) {
                                            JSONObject followUpObj = followUpJsonArray.getJSONObject(j);
                                            String photoName = Constants.IMG_BASE_URL + "ehs/program/" + ehs_program_part2_id + "/" + followUpObj.optString("fld_attachment");
                                            Log.e(TAG, photoName + " ");
                                            arrFollowupImg.add(photoName);
                                        }
                                    }
                                    ehsAwarenessModel.setArrFollowupImg(arrFollowupImg);

                                    // PM attachments use the part-one folder and are stored as the
                                    // row's approval images.
                                    JSONArray pmJsonArray = dataobj.optJSONArray("multiplePmImgArr");
                                    if (pmJsonArray != null) {
                                        for(int j = 0; j < pmJsonArray.length(); j++) {
                                            JSONObject pmObj = pmJsonArray.getJSONObject(j);
                                            String photoName = Constants.IMG_BASE_URL + "ehs/program/" + ehs_program_part1_id + "/" + pmObj.optString("fld_attachment");
                                            Log.e(TAG, photoName + " ");
                                            arrApprovalImg.add(photoName);
                                        }
                                    }
                                    ehsAwarenessModel.setArrApprovalImg(arrApprovalImg);
                                    ehsAwarenessModels.add(ehsAwarenessModel);
                                }
                                // When the combined list is still empty, no adapter is set. The
                                // RecyclerView keeps the empty adapter from a tab click, or has
                                // none after the first load.
                                if(ehsAwarenessModels != null && ehsAwarenessModels.size()>0 ){
                                    setAdapter();
                                    // A new adapter is set on every page, so the list is scrolled
                                    // back to the row that was last visible when the page was
                                    // asked for.
                                    mLayoutManager.scrollToPosition(savedPosition);
                                }
                                if(progressBar.getVisibility() == View.VISIBLE)
                                    progressBar.setVisibility(View.GONE);
                            }
                            else {
                                // A non-success status leaves offset and loading as they are. Only
                                // the progress bar and dialog are cleared and a message is shown.
                                if(progressBar.getVisibility() == View.VISIBLE)
                                    progressBar.setVisibility(View.GONE);
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View snackView = snackbar.getView();
                                snackView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {

                            if(progressBar.getVisibility() == View.VISIBLE)
                                progressBar.setVisibility(View.GONE);
                            // A response that cannot be parsed is treated like a network failure:
                            // offset moves back one page, so the next scroll at the end asks for
                            // the same page again.
                            offset -= limit;
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View snackView = snackbar.getView();
                            snackView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
            // Network failures and timeouts move the offset back, so the next downward scroll
            // at the end asks for the failed page again.
            @Override
            public void onErrorResponse(VolleyError error) {
                // offset is rolled back before the detached check, so it stays in step even when
                // the view is gone. On a failed first page it goes from 0 to -20, and the next
                // scroll brings it back to 0.
                inFlight = false;
                offset -= limit;
                if (getActivity() == null) return;

                if(progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                snackbar.show();
                // Logged after the user has been told, with Volley's description of the failure.
                Log.e("VolleyError", error.toString());
            }
        });
        // 180-second timeout, one retry, and a backoff multiplier of 1.0, so the retry gets the
        // same timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // A new queue is made and started for each call, bound to the activity's context.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        // Clears Volley's disk cache on each request. The request itself was already queued on the
        // line before.
        requestQueue.getCache().clear();
    }



    /**
     * Same flow as getdata for tab B's follow-up list. Each model gets follow-up images and
     * awardee lists, but no creator or approval images and only a few descriptive fields.
     */
    private void getdata2() {
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);
        // ehsProgramPart2Id is sent empty, and no status filter is sent for this list.
        String URL = BASE_URL+"getEhsProgramAndAwaressFollowList?projectId="+projects.getProjectId()+"&empId="+users.employee_id+"&offset="+offset+"&limit="+limit+"&ehsProgramPart2Id=";
        StringRequest stringRequest = new StringRequest(URL ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared before the detached check for the same reason as in getdata.
                        inFlight = false;
                        if (getActivity() == null) return;
                        try {
                            System.out.println(URL);

                            JSONObject jsonObject = new JSONObject(response);
                            if(isFirstTime) {
                                if(jsonObject.has("totalRecord")&&!jsonObject.isNull("totalRecord")) {
                                    totalRecords = jsonObject.optString("totalRecord");
                                }
                            }
                            isFirstTime =false;
                            total_count_txt.setText(totalRecords);

                            String status = jsonObject.getString("status");
                            if(status.equalsIgnoreCase("success")){
                                JSONArray jsonArray = jsonObject.getJSONArray("list");

                                // An empty page ends paging for tab B in the same way as for tab
                                // A.
                                if (jsonArray == null || jsonArray.length() == 0) {
                                    loading = false;
                                }
                                for(int i = 0; i < jsonArray.length(); i++) {
                                    // Only the lists this response fills are renewed per row, so
                                    // creator and approval image fields are never set on these
                                    // models.
                                    arrFollowupImg = new ArrayList<>();
                                    workerModelArrayList=new ArrayList<>();
                                    staffModelArrayList=new ArrayList<>();
                                    EHSAwarenessModel ehsAwarenessModel = new EHSAwarenessModel();
                                    JSONObject dataobj = jsonArray.getJSONObject(i);
                                    ehsAwarenessModel.setEhs_program_part1_id(dataobj.optString("fld_ehs_program_part1_id"));
                                    // The event description comes from fld_ehs_program_part2_Desc
                                    // here, not from fld_event_desc as in tab A.
                                    ehsAwarenessModel.setEvent_desc(dataobj.optString("fld_ehs_program_part2_Desc"));
                                    ehsAwarenessModel.setProgram_id(dataobj.optString("fld_program_id"));
                                    ehsAwarenessModel.setProgram_name(dataobj.optString("fld_program_name"));
                                    ehsAwarenessModel.setActual_exp(dataobj.optString("fld_actual_exp"));
                                    // Every row of this list is marked with status "4". No status
                                    // field from the response is read.
                                    ehsAwarenessModel.setStatus("4");
                                    ehsAwarenessModel.setAgenda(dataobj.optString("fld_agenda"));
                                    ehsAwarenessModel.setEhs_program_type_master_name(dataobj.optString("fld_ehs_program_type_master_name"));
                                    String ehs_program_type_master_id = dataobj.optString("fld_ehs_program_type_master_id");
                                    ehsAwarenessModel.setEhs_program_type_master_id(ehs_program_type_master_id);
                                    String ehs_program_part2_id = dataobj.optString("fld_ehs_program_part2_id");
                                    ehsAwarenessModel.setEhs_program_part2_id(ehs_program_part2_id);

                                    JSONArray followupJsonArray = dataobj.optJSONArray("multipleFollowUpImgArr");
                                    if (followupJsonArray != null) {
                                        for(int j = 0; j < followupJsonArray.length(); j++) {
                                            JSONObject followUpObj = followupJsonArray.getJSONObject(j);
                                            // Follow-up attachments are stored under the row's
                                            // part-two id, as in tab A.
                                            String photoName = Constants.IMG_BASE_URL + "ehs/program/" + ehs_program_part2_id + "/" + followUpObj.optString("fld_attachment");
                                            Log.e(TAG, photoName + " ");
                                            arrFollowupImg.add(photoName);
                                        }
                                    }
                                    JSONArray staffArray = dataobj.optJSONArray("staffNameArr");
                                    if(staffArray != null){
                                        for(int j = 0; j < staffArray.length(); j++){
                                            EHSAwardeeModel awardeeModel = new EHSAwardeeModel();
                                            JSONObject staffObj = staffArray.getJSONObject(j);
                                            String ehs_program_reason_award_master_id = staffObj.optString("fld_ehs_program_reason_award_master_id");

                                            // As in tab A, each staff awardee takes the row's
                                            // program type master id as its id.
                                            awardeeModel.setId(ehs_program_type_master_id);
                                            awardeeModel.setRemarks(staffObj.optString("fld_remarks"));
                                            awardeeModel.setContractor_name(staffObj.optString("fld_vendor_name"));
                                            awardeeModel.setContractor_id(staffObj.optString("fld_vendor_id"));
                                            awardeeModel.setAwardee_reason_name(staffObj.optString("fld_desc"));
                                            awardeeModel.setName(staffObj.optString("fld_sub_con_name"));
                                            String ehs_program_partb_id = staffObj.optString("fld_ehs_program_part2_b_id");
                                            staffModelArrayList.add(awardeeModel);
                                        }
                                    }
                                    ehsAwarenessModel.setStaffEhsAwardeeList(staffModelArrayList);
                                    JSONArray workerArray = dataobj.optJSONArray("awardeeEmpArr");
                                    if(workerArray != null){
                                        for (int j = 0; j < workerArray.length(); j++) {
                                            EHSAwardeeModel awardeeModel = new EHSAwardeeModel();
                                            JSONObject workerObj = workerArray.getJSONObject(j);
                                            awardeeModel.setName(workerObj.optString("fld_emp_name"));
                                            awardeeModel.setAwardee_reason_id(workerObj.optString("fld_ehs_program_reason_award_master_id"));
                                            awardeeModel.setRemarks(workerObj.optString("fld_remarks"));
                                            awardeeModel.setContractor_id(workerObj.optString("fld_user_name"));
                                            awardeeModel.setSel_emp_id(workerObj.optString("fld_awardee_emp_id"));
                                            awardeeModel.setAwardee_reason_name(workerObj.optString("fld_ehs_program_reason_award_master_name"));
                                            workerModelArrayList.add(awardeeModel);
                                        }
                                    }
                                    ehsAwarenessModel.setWorkerAwardeeList(workerModelArrayList);
                                    // Set after the awardee lists. Each setter fills its own
                                    // field, so the order does not matter.
                                    ehsAwarenessModel.setArrFollowupImg(arrFollowupImg);
                                    ehsAwarenessModels.add(ehsAwarenessModel);
                                }
                                // Rebuilds only when there is something to show, matching getdata.
                                if(ehsAwarenessModels != null && ehsAwarenessModels.size()>0 ){
                                    setAdapter();
                                    mLayoutManager.scrollToPosition(savedPosition);
                                }
                                if(progressBar.getVisibility() == View.VISIBLE)
                                    progressBar.setVisibility(View.GONE);
                            }
                            else {
                                if(progressBar.getVisibility() == View.VISIBLE)
                                    progressBar.setVisibility(View.GONE);
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View snackView = snackbar.getView();
                                snackView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {

                            if(progressBar.getVisibility() == View.VISIBLE)
                                progressBar.setVisibility(View.GONE);
                            // Parse failures roll offset back one page, as the network error
                            // handler does.
                            offset -= limit;
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View snackView = snackbar.getView();
                            snackView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
                inFlight = false;
                // Rolled back before the detached check, as in getdata.
                offset -= limit;
                if (getActivity() == null) return;

                if(progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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
        // Same timeout and retry settings as getdata.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Shared by every adapter that setAdapter creates. It reads the current ehsAwarenessModels
     * when tapped, not the list that existed when the adapter was built.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped view's tag has to hold its row's ViewHolder, because the cast and the
            // adapter position depend on it.
            int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
            Intent intent = new Intent(getActivity(), EHSDetailViewActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("projects", projects);
            b.putSerializable("users", users);
            b.putSerializable("permission", permission);
            b.putSerializable("projectlist", projectList);
            b.putString("BASE_URL", BASE_URL);
            // The adapter is built on this same list object, so the adapter position indexes the
            // row that was tapped.
            b.putSerializable("data", ehsAwarenessModels.get(pos));
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    /**
     * Creates a new adapter over the current list and onClickListener each time it is called.
     * Every page therefore binds the whole list again, not just the new rows.
     */
    private void setAdapter() {
        awarenessListAdapter = new EHSAwarenessListAdapter(getActivity(), ehsAwarenessModels, onClickListener);
        recyclerView.setAdapter(awarenessListAdapter);
    }

}
