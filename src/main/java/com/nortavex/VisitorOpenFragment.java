/*
 * Shows the current user's visitor records in a RecyclerView and fetches them from the server one
 * page at a time. onCreateView restores its inputs after recreation, builds the views, attaches a
 * scroll listener and requests the first page. getdata sends a GET with offset and limit, maps
 * each JSON row and its nested "partBArray" entries into VisitorModel objects, and appends them to
 * a single list. It then puts a new adapter over that whole list. The scroll listener and the
 * response handlers share offset, loading and savedPosition, and loading decides whether reaching
 * the end starts another request. Tapping a row opens either the approval or the view activity,
 * passing the row and the fragment's inputs in a Bundle.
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
import android.widget.ImageView;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisitorOpenFragment extends Fragment {
    /**
     * Log tag used by the image URL logging in getdata.
     */
    private String TAG = this.getClass().getSimpleName();
    Projects projects;
    Dialog loadingDialog;
    Users users;
    CoordinatorLayout baseLayout;
    VisitorFeedbackAdapter adapter;
    ArrayList<Projects> projectList;
    Context context;
    TextView total_count_txt;
    Permission permission;
    /**
     * Prefix for both the list request URL and the loader logo. It stays "" until the constructor
     * or the saved Bundle supplies it.
     */
    String BASE_URL = "";
    DismissDialog dismissDialog = new DismissDialog();

    RecyclerView recyclerView;
    ProgressBar progressBar;
    LinearLayoutManager mLayoutManager;
    /**
     * Page size. The scroll listener adds it to offset before each extra fetch, and the failure
     * paths subtract it again. For example, the first page uses offset 0, reaching the end moves
     * it to 20, and a failed request for that page puts it back to 0.
     */
    int limit=20;
    int offset=0;
    int firstVisibleItem, visibleItemCount, totalItemCount;   // Pagination
    /**
     * Accumulates rows from every page. Each successful response appends to it rather than
     * replacing it.
     */
    ArrayList<VisitorModel> visitorModelArrayList;

    /**
     * Gate for the scroll listener: true lets a scroll to the end fetch another page, false stops
     * further fetches while a page is in flight or once the server returns an empty list.
     */
    private boolean loading = false;
    private int previousTotal = 0;
    int visibleThreshold = 10;
    /**
     * Last visible row position, recorded when a page fetch starts. onResponse scrolls back to it
     * after installing the new adapter. It is 0 for the first page.
     */
    int savedPosition;

    /**
     * Sent as the "flag" query parameter. It stays 1 unless the user's role equals "EHS Role"
     * ignoring case, in which case it becomes 0.
     */
    int roleFlag=1;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    /**
     * Public no-argument constructor that Android calls when it recreates the fragment.
     */
    public VisitorOpenFragment() {
    }


    /**
     * All of these are held only in fields, so a fragment rebuilt by the system through the empty
     * constructor has them null and onCreateView restores them from saved state.
     */
    public VisitorOpenFragment(Projects projects, Users users, ArrayList<Projects> projectList,
                               String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (users == null && savedInstanceState != null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectlist");
            BASE_URL = savedInstanceState.getString("BASE_URL");
        }

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_scout_open_closed, container, false);
        recyclerView = view.findViewById(R.id.open_close_recyclerView);
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        total_count_txt = view.findViewById(R.id.total_count_txt);
        loadingDialog = new Dialog(getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A cancelable dialog can be closed with the back button. On failure the handlers pass it
        // to dismissDialog.
        loadingDialog.setCancelable(true);
        ImageView iv_logo = loadingDialog.findViewById(R.id.iv_logo);
        // Uses BASE_URL, so it relies on the restore step above having already run.
        Constants.setLogoOnLoader(iv_logo, BASE_URL, getActivity());
        baseLayout = view.findViewById(R.id.baseLayout);

        visitorModelArrayList = new ArrayList<>();

        recyclerView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, which lets it skip
        // relayout of the view itself.
        recyclerView.setHasFixedSize(true);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls are checked. Upward scrolls and dy 0 callbacks never start
                // a fetch.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition =mLayoutManager.findLastVisibleItemPosition();
                    if (loading) {

                        // Fires once the last row is on screen. For example, with 20 rows loaded,
                        // the first visible row at 12 and 8 rows visible, 8 + 12 = 20 meets
                        // totalItemCount 20.
                        if ( (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Stays false while the request is in flight, so no second request
                            // starts; onResponse sets it back, and an empty page leaves it false.
                            loading = false;
                            Log.v("...", "Last Item Wow !");

                            savedPosition=lastVisibleItemPosition;
                            // Moves to the next page before the request is sent. The failure paths
                            // undo this step.
                            offset = offset + limit;
                            getdata();
                            //Do pagination.. i.e. fetch new data
                        }
                    }

                }
            }
        });


        // Must run before getdata, because the URL reads roleFlag.
        if(users.getRole().equalsIgnoreCase("EHS Role"))
            roleFlag=0;
        // Starts the first page from an empty list just before the initial fetch.
        visitorModelArrayList = new ArrayList<>();
        getdata();



        return view;
    }

    private void getdata() {
        progressBar.setVisibility(View.VISIBLE);
        // projectId, status and rowId are fixed. For example, a user with id E1 on the third page
        // with roleFlag 1 gets "...empId=E1&flag=1&offset=40&limit=20&rowId=0".
        String URL = BASE_URL + "getVisitorList?projectId=&status=0&empId=" + users.getEmployee_id() + "&flag="+roleFlag + "&offset=" +offset + "&limit=" + limit + "&rowId=0";
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // See if there are response errors
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);

                            // Falls back to "0" when "totalRecords" is missing or JSON null. The
                            // count label is updated before the status check, so it changes even
                            // when status is not "success".
                            String total_records = jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords") ? jsonObject.optString("totalRecords") : "0";

                            total_count_txt.setText(total_records);

                            // getString throws if "status" is absent, which sends control to the
                            // catch block below.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("list");

                                if(jsonArray!=null){
                                    // An empty page sets loading to false, so later scrolls stop
                                    // fetching. A non-empty page sets it to true, so reaching the
                                    // new end fetches again.
                                    if(jsonArray.length()==0){
                                        loading=false;
                                    }else{
                                        loading=true;
                                    }
                                }
                                else{
                                    loading=false;
                                }
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                    VisitorModel visitorModel = new VisitorModel();
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // The same "fld_createdby_emp_code" key fills both
                                    // createdby_emp_id and createdby_emp_code.
                                    visitorModel.setCreatedby_emp_id(jsonObject1.optString("fld_createdby_emp_code"));
                                    visitorModel.setProject_manager_emp_code(jsonObject1.optString("fld_pm_emp_code"));
                                    visitorModel.setPhone(jsonObject1.optString("fld_phone"));
                                    visitorModel.setTower_code(jsonObject1.optString("fld_tower_code"));
                                    visitorModel.setCreatedby_emp_name(jsonObject1.optString("fld_createdby_emp_name"));
                                    visitorModel.setEmail(jsonObject1.optString("fld_email"));
                                    visitorModel.setCreatedby_emp_code(jsonObject1.optString("fld_createdby_emp_code"));
                                    visitorModel.setTower_id(jsonObject1.optString("fld_tower_id"));
                                    // "fld_ehs_emp_name" fills both emp_name and fld_ehs_emp_name.
                                    visitorModel.setEmp_name(jsonObject1.optString("fld_ehs_emp_name"));
                                    visitorModel.setProgram_id(jsonObject1.optString("fld_program_id"));
                                    visitorModel.setEhs_emp_id(jsonObject1.optString("fld_ehs_emp_id"));
                                    visitorModel.setFld_ehs_visitor_tran_id(jsonObject1.optString("fld_ehs_visitor_tran_id"));
                                    visitorModel.setProgram_name(jsonObject1.optString("fld_program_name"));
                                    visitorModel.setEhs_emp_code(jsonObject1.optString("fld_ehs_emp_code"));
                                    visitorModel.setEmp_id(jsonObject1.optString("fld_emp_id"));
                                    visitorModel.setName(jsonObject1.optString("fld_name"));
                                    visitorModel.setTower_name(jsonObject1.optString("fld_tower_name"));
                                    visitorModel.setPm_emp_id(jsonObject1.optString("fld_pm_emp_id"));
                                    visitorModel.setFlag(jsonObject1.optString("fld_flag"));
                                    visitorModel.setDate_time(jsonObject1.optString("fld_date_time"));
                                    visitorModel.setOther_location(jsonObject1.optString("fld_other_location"));
                                    visitorModel.setPm_emp_name(jsonObject1.optString("fld_pm_emp_name"));
                                    visitorModel.setFld_ehs_emp_name(jsonObject1.optString("fld_ehs_emp_name"));
                                    visitorModel.setPurpose_of_visit(jsonObject1.optString("fld_purpose_of_visit"));
                                    visitorModel.setStatus(jsonObject1.optString("fld_status"));

                                    ArrayList<VisitorDescriptionModel> visitorDescriptionModelArrayList = new ArrayList<>();

                                    // optJSONArray returns null when "partBArray" is absent, which
                                    // leaves the row with an empty description list.
                                    JSONArray jsonArray1 = jsonObject1.optJSONArray("partBArray");
                                    if (jsonArray1 != null) {
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                            // Each of these getString calls throws when its key is
                                            // missing. That aborts the rest of the page and runs
                                            // the catch block, which rolls offset back.
                                            String description_after = jsonObject2.getString("description_after");
                                            String description_before = jsonObject2.getString("description_before");
                                            String fld_area_before = jsonObject2.getString("fld_area_before");
                                            String fld_area_after = jsonObject2.getString("fld_area_after");
                                            String tbl_ehs_visitor_tran_pb_id = jsonObject2.getString("tbl_ehs_visitor_tran_pb_id");
                                            String remarks_after = jsonObject2.getString("remarks_after");
                                            String remarks_before = jsonObject2.getString("remarks_before");
                                            String scout_type_id = jsonObject2.getString("scout_type_id");
                                            String rating_before = jsonObject2.getString("rating_before");

                                            VisitorDescriptionModel visitorDescriptionModel = new VisitorDescriptionModel();
                                            visitorDescriptionModel.setObservation_before(description_before);
                                            visitorDescriptionModel.setName_before(fld_area_before);
                                            visitorDescriptionModel.setName_after(fld_area_after);
                                            visitorDescriptionModel.setRemarks_before(remarks_before);
                                            visitorDescriptionModel.setRemarks_after(remarks_after);
                                            visitorDescriptionModel.setName_id(scout_type_id);
                                            visitorDescriptionModel.setObservation_before(description_before);
                                            visitorDescriptionModel.setEhs_scout_tran_pb_id(tbl_ehs_visitor_tran_pb_id);
                                            visitorDescriptionModel.setRating_sel(rating_before);

                                            ArrayList<String> creator_img = new ArrayList<>();

                                            ArrayList<String> approver_img = new ArrayList<>();

                                            JSONArray img_creater_Array = jsonObject2.optJSONArray("creater_images");
                                            if (img_creater_Array != null) {
                                                for (int o = 0; o < img_creater_Array.length(); o++) {
                                                    // Each image name becomes a full URL. For example,
                                                    // "a.jpg" becomes Constants.IMG_BASE_URL +
                                                    // "EHS/visitor/a.jpg".
                                                    String img_creater = Constants.IMG_BASE_URL + "EHS/visitor/" + img_creater_Array.get(o).toString();
                                                    Log.e(TAG, "img_creater=" + img_creater);
                                                    Log.e(TAG, img_creater + " ");
                                                    creator_img.add(img_creater);
                                                }
                                            }
                                            visitorDescriptionModel.setCreator_img(creator_img);

                                            JSONArray img_approval_Array = jsonObject2.optJSONArray("approval_images");
                                            if (img_approval_Array != null) {
                                                for (int p = 0; p < img_approval_Array.length(); p++) {
                                                    String img_approval = Constants.IMG_BASE_URL + "EHS/visitor/" + img_approval_Array.get(p).toString();
                                                    Log.e(TAG, img_approval + " ");
                                                    approver_img.add(img_approval);
                                                }
                                            }
                                            visitorDescriptionModel.setApprover_img(approver_img);
                                            //Add Visitor Part B content
                                            visitorDescriptionModelArrayList.add(visitorDescriptionModel);

                                        }
                                    }
                                    visitorModel.setVisitorDescriptionModelArrayList(visitorDescriptionModelArrayList);
                                    visitorModelArrayList.add(visitorModel);
                                }

                                // Builds a new adapter over the whole accumulated list on every
                                // page, so earlier pages stay visible. onClickListener is the
                                // callback rows use when tapped.
                                adapter = new VisitorFeedbackAdapter(getActivity(), visitorModelArrayList, onClickListener);
                                recyclerView.setAdapter(adapter);

                                // Replacing the adapter rebuilds the list, so this moves back to
                                // the row the user had reached when the fetch began.
                                mLayoutManager.scrollToPosition(savedPosition);


                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            } else {
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                // Re-enables scroll fetching. Unlike the catch and error paths,
                                // offset keeps its advanced value here.
                                loading = true;
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                                // Changing background color
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));

                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            // Rolls offset back so the next scroll to the end requests the same
                            // page again. If the first page fails, offset goes from 0 to -20, and
                            // the next scroll adds 20 and asks for offset 0.
                            offset = offset - limit;
                            loading = true;
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                // Same rollback and re-enable as the catch block, for network and HTTP failures
                // reported by Volley.
                offset = offset - limit;
                loading = true;
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Each attempt waits up to 180000 ms, or three minutes, with Volley's default retry count
        // and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new request queue is created for every call to getdata.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        // Add the request to the RequestQueue.
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Writes the same keys that onCreateView restores and that the click handler passes to the
     * next activity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("permission", permission);
        outState.putSerializable("projectlist", projectList);
        outState.putString("BASE_URL", BASE_URL);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expects each clicked row view's tag to be its RecyclerView.ViewHolder. The position
            // read from it indexes visitorModelArrayList.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();

            // && binds tighter than ||, so a row opens when its project manager code is non-empty
            // or its emp_id differs from the user's id. For example, a row with an empty code and
            // emp_id equal to the user's id does nothing.
            if(visitorModelArrayList.get(position).getProject_manager_emp_code()!=null && !visitorModelArrayList.get(position).getProject_manager_emp_code().isEmpty()
                    || !visitorModelArrayList.get(position).getEmp_id().equalsIgnoreCase(users.getEmployee_id()))
            {
                // When the user is the row's pm_emp_id or ehs_emp_id, the approval activity opens
                // only if getVisitorM is not "no" ignoring case. Otherwise the tap does nothing.
                if(visitorModelArrayList.get(position).getPm_emp_id().equalsIgnoreCase(users.getEmployee_id()) || visitorModelArrayList.get(position).getEhs_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                    if (!permission.getVisitorM().equalsIgnoreCase("no")) {
                        Intent intent = new Intent(getActivity(), VisitorApprovalActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        bundle.putSerializable("data", visitorModelArrayList.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    // Every other qualifying row opens the view activity, with the same Bundle
                    // keys as the approval path.
                    Intent intent = new Intent(getActivity(), VisitorViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("data", visitorModelArrayList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    };

}
