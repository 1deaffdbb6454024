/*
 * Lists EHS programme records fetched with status=2 in the query, loading them in pages of limit
 * rows as the user scrolls down. initialize builds the views, attaches a scroll listener and
 * requests the first page. getdata queues a Volley request, and its response handler turns each
 * JSON row into an EHSAwarenessModel, appends it to ehsAwarenessModels and rebinds the whole list.
 * The loading and inFlight flags and the offset and savedPosition fields are shared between the
 * scroll listener and the response handlers, and a failed page moves offset back. A tapped row
 * opens one of two activities, chosen by the row's status and creator.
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

public class EHSAwarenessRejectFragment extends Fragment {
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Context context;
    Permission permission;
    String BASE_URL="";
    Dialog loadingDialog;
    /**
     * Grows across pages: every parsed row is appended, and after initialize creates it the list
     * is never cleared, so it holds all rows loaded so far in the order received.
     */
    ArrayList<EHSAwarenessModel>ehsAwarenessModels;
    LinearLayoutManager mLayoutManager;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    CoordinatorLayout baseLayout;
    EHSAwarenessListAdapter awarenessListAdapter;
    RequestQueue requestQueue;
    int visibleItemCount, totalItemCount,firstVisibleItem;
    /**
     * Holds the last visible row at the moment a page was requested, so the response handler can
     * scroll back to it after rebinding.
     */
    int savedPosition = 0;
    TextView total_count_txt;
    /**
     * Shown in total_count_txt. It comes from totalRecord in the first response only and stays "0"
     * if that key is missing or null.
     */
    String totalRecords = "0";
    /**
     * The scroll listener asks for a page only while this is true; a successful response with no
     * rows turns it off.
     */
    private boolean loading = true;
    /**
     * True from the moment getdata queues a request until either listener runs, so scrolling never
     * queues a second page while one is pending.
     */
    private boolean inFlight = false;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    /**
     * limit is the page size and offset the start sent to the server. offset moves up by limit for
     * each page requested and back by limit when a request or its parsing fails.
     */
    int limit = 20;
    int offset =0;
    int visibleThreshold = 10;
    /**
     * initialize does not reset this, so only the first response this fragment instance receives
     * can set totalRecords.
     */
    boolean isFirstTime = true;
    DismissDialog dismissDialog=new DismissDialog();
    private String TAG = getClass().getSimpleName();
    ArrayList<String> arrApprovalImg,arrCreatorImage;


    EHSAwarenessRejectFragment(){

    }
    /**
     * Stores what getdata and the row click handler use. getdata dereferences projects and users,
     * so both must be non-null before the view is created.
     */
    public EHSAwarenessRejectFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects=projects;
        this.users=users;
        this.projectList=projectList;
        this.BASE_URL=BASE_URL;
        this.context=context;
        this.permission=permission;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView= inflater.inflate(R.layout.fragment_ehs_awareness, container, false);
        initialize(rootView);
        return rootView;
    }

    private void initialize(View rootView) {

        total_count_txt =(TextView)rootView.findViewById(R.id.total_count_txt);

        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.setCancelable(true);


        // A new list is made each time the view is built, so rows from an earlier view are dropped
        // and paging starts over from the reset offset below.
        ehsAwarenessModels=new ArrayList<>();

        baseLayout=rootView.findViewById(R.id.activityApproval_baseLayout);
        mLayoutManager = new LinearLayoutManager(getActivity());
        progressBar=rootView.findViewById(R.id.openActivity_progressBar);
        recyclerView =rootView.findViewById(R.id.open_close_recyclerView);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                    if (loading && !inFlight)
                    {
                        // The last row is on screen when the first visible position plus the
                        // visible count reaches the item count. With 20 rows loaded, 6 on screen
                        // and the first at position 14, 14 + 6 = 20 >= 20, so the next page is
                        // requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount)
                        {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Remembered so the rebind in the response handler can bring the list
                            // back to this row.
                            savedPosition =lastVisibleItem;
                            // Do pagination.. i.e. fetch new data
                             offset = offset+limit;
                             // offset has already moved up by limit, so with limit 20 the second
                             // page asks for offset 20 and the third for 40.
                             getdata();
                             // The flag is restored straight after the asynchronous call is
                             // queued, not when it completes; inFlight holds back further
                             // scrolling until the response arrives.
                             loading = true;
                        }
                    }
                }
            }
        });


        // The first page, at offset 0, is loaded as soon as the view is built, and a view made
        // again pages on from there.
        offset = 0;
        loading = true;
        getdata();
    }

    private void setData() {
        EHSAwarenessModel awarenessModel=new EHSAwarenessModel();
        awarenessModel.setDesc("Desc 1");
        awarenessModel.setProgram_type("National Safety Day");
        ehsAwarenessModels.add(awarenessModel);
        EHSAwarenessModel awarenessModel1=new EHSAwarenessModel();
        awarenessModel1.setDesc("Desc 2");
        awarenessModel1.setProgram_type("World environment day");
        ehsAwarenessModels.add(awarenessModel1);

        awarenessListAdapter = new EHSAwarenessListAdapter(getActivity(), ehsAwarenessModels, onClickListener);
        recyclerView.setAdapter(awarenessListAdapter);

    }

    /**
     * Marks a request as pending, shows the progress bar and queues one GET built from the current
     * offset and limit. Volley delivers the result later on the main thread through one of the two
     * listeners.
     */
    private void getdata() {

        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);
       // With offset 40 and limit 20, the query carries offset=40&limit=20, then an empty
       // ehsProgramPart1Id and status=2.
       String URL=BASE_URL+"getEhsProgramAndAwaressList?projectId="+projects.getProjectId()+"&empId="+users.employee_id+"&offset="+offset+"&limit="+limit+"&&ehsProgramPart1Id=&status=2";

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // inFlight is cleared first, so scrolling can ask again even if parsing below
                // fails. The detach check then stops any view access once the fragment has no
                // activity.
                inFlight = false;
                if (getActivity() == null) return;
                try {
                    System.out.println(URL);
                    JSONObject rootObj = new JSONObject(response);

                    if (isFirstTime) {
                        if (rootObj.has("totalRecord") && !rootObj.isNull("totalRecord")) {
                            totalRecords = rootObj.optString("totalRecord");
                        }
                    }
                    isFirstTime=false;
                    // The count is written on every response, so later pages keep showing the
                    // first total.
                    total_count_txt.setText(totalRecords);


                    // getString throws if status is missing, which sends control to the catch
                    // block.
                    if (rootObj.getString("status").equalsIgnoreCase("success")) {

                        // getJSONArray throws if list is missing or is not an array, which also
                        // ends in the catch block.
                        JSONArray dataArr = rootObj.getJSONArray("list");
                        if (dataArr != null) {
                            // An empty page disables further paging until the view is made
                            // again.
                            if (dataArr.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }

                        for (int i = 0; i < dataArr.length(); i++) {
                            // New lists are made for each row, so no two models share an image
                            // list.
                            arrCreatorImage = new ArrayList<>();
                            arrApprovalImg = new ArrayList<>();

                            EHSAwarenessModel model=new EHSAwarenessModel();
                            JSONObject jsonObject = dataArr.getJSONObject(i);
                            // The row id is kept because it also names the folder that holds the
                            // row's attachments.
                            String itemCode = jsonObject.optString("fld_ehs_program_part1_id");
                            model.setEhs_program_part1_id(itemCode);
                            model.setEmp_name(jsonObject.optString("fld_emp_name"));
                            model.setRemarks(jsonObject.optString("fld_remarks"));
                            model.setCreated_by(jsonObject.optString("fld_created_by"));
                            model.setStatus(jsonObject.optString("fld_status"));
                            model.setEhs_program_type_master_name(jsonObject.optString("fld_ehs_program_type_master_name"));
                            model.setUser_name(jsonObject.optString("fld_user_name"));
                            model.setCreated_date(jsonObject.optString("fld_created_date"));
                            model.setCost_proposed_by_pm(jsonObject.has("fld_cost_proposed_by_pm") ?jsonObject.optString("fld_cost_proposed_by_pm") : "");
                            model.setPm_remarks((jsonObject.has("fld_pm_remarks") ?jsonObject.optString("fld_pm_remarks") : ""));
                            model.setProgram_id(jsonObject.optString("fld_program_id"));
                            model.setProgram_name(jsonObject.optString("fld_program_name"));
                            model.setPm_emp_id(jsonObject.optString("fld_pm_emp_id"));
                            model.setEvent_desc(jsonObject.optString("fld_event_desc"));
                            model.setEhs_program_type_master_id(jsonObject.optString("fld_ehs_program_type_master_id"));
                            model.setCost_proposed(jsonObject.optString("fld_cost_proposed"));


                            // optJSONArray returns null when the key is missing or is not an
                            // array; the row then keeps an empty creator list.
                            JSONArray creatorArr = jsonObject.optJSONArray("multipleCreatorImgArr");
                            if (creatorArr != null) {
                                for (int j = 0; j < creatorArr.length(); j++) {
                                    JSONObject obj = creatorArr.getJSONObject(j);
                                    String Image = "ehs"+"/"+"program"+"/"+itemCode;
                                    // For row id 57 and attachment photo.jpg, this gives
                                    // IMG_BASE_URL followed by ehs/program/57/photo.jpg.
                                    String data = Constants.IMG_BASE_URL+Image+"/"+obj.optString("fld_attachment");
                                    Log.e(TAG, data +" ");
                                    arrCreatorImage.add(data);
                                }
                            }
                            model.setArrCreatorImg(arrCreatorImage);
                            JSONArray approverArr = jsonObject.optJSONArray("multiplePmImgArr");
                            if (approverArr != null) {
                                for (int j = 0; j < approverArr.length(); j++) {
                                    JSONObject obj = approverArr.getJSONObject(j);
                                    // PM attachments use the same folder as creator attachments;
                                    // only the source array differs.
                                    String Image = "ehs"+"/"+"program"+"/"+itemCode;
                                    String data =Constants. IMG_BASE_URL+Image+"/"+obj.optString("fld_attachment");
                                    Log.e(TAG, data +" ");
                                    arrApprovalImg.add(data);
                                }

                            }
                            model.setArrApprovalImg(arrApprovalImg);


                            ehsAwarenessModels.add(model);

                        }
                        // A new adapter over the whole accumulated list is bound after each page,
                        // and binding it does not keep the old scroll place. The list is therefore
                        // moved to the row saved when the page was requested; for the first page
                        // savedPosition is 0.
                        if (ehsAwarenessModels.size()>0) {
                            setAdapter();
                            mLayoutManager.scrollToPosition(savedPosition);

                        }
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View resView = snackbar.getView();
                        resView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // Any exception while parsing, such as malformed JSON or a missing status or
                    // list, moves offset back like a network error. The next scroll to the end
                    // then asks for this page again.
                    offset -= limit;
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View resView = snackbar.getView();
                    resView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
                // The offset moves back, so the next scroll at the end asks for the failed page
                // again.
                offset -= limit;
                // The paging state is restored before the detach check, so it stays correct even
                // when there is no view left to update.
                if (getActivity() == null) return;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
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
        // Each attempt may take up to 3 * 60 * 1000 = 180000 ms, or three minutes, with Volley's
        // default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One request queue is created and reused for every page request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }



    private void setAdapter() {
        awarenessListAdapter = new EHSAwarenessListAdapter(getActivity(), ehsAwarenessModels, onClickListener);
        recyclerView.setAdapter(awarenessListAdapter);
    }

    /**
     * Stopping the queue halts its dispatcher threads, so requests still queued are not processed
     * after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Every adapter this class creates shares this listener. The clicked view's tag must be its
     * RecyclerView.ViewHolder, whose adapter position indexes ehsAwarenessModels, the list each
     * adapter is given.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();

            // A row with status "1" whose creator matches the current user's employee id, compared
            // case-insensitively, opens EHSAwarenessAfterActivity. Every other row opens
            // EHSDetailViewActivity. All three branches pass the same extras plus the chosen model
            // under "data".
            if (ehsAwarenessModels.get(pos).getStatus().equalsIgnoreCase("1")) {

                if (ehsAwarenessModels.get(pos).getCreated_by().equalsIgnoreCase(users.getEmployee_id())) {
                    Intent i = new Intent(getActivity(), EHSAwarenessAfterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("data", ehsAwarenessModels.get(pos));
                    i.putExtras(bundle);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), EHSDetailViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("data", ehsAwarenessModels.get(pos));
                    i.putExtras(bundle);
                    startActivity(i);
                }
            } else {
                Intent i = new Intent(getActivity(), EHSDetailViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", ehsAwarenessModels.get(pos));
                i.putExtras(bundle);
                startActivity(i);
            }

        }
    };

}
