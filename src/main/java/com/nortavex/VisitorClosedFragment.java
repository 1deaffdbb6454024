/*
 * Lists closed visitor records (status 1) for the signed-in employee and fetches them from the
 * server page by page as the user scrolls. onCreateView restores its inputs from saved state if
 * needed, sets up the list and scroll listener, picks the role flag and requests the first page.
 * getdata builds the request from offset and limit. Its reply parses each visitor, with its part-B
 * entries and image URLs, into VisitorModel objects, appends them to one growing list and binds a
 * new VisitorFeedbackAdapter over it. The loading flag and offset, shared by the scroll listener
 * and the reply handlers, decide when the next page is requested and which one. Tapping a row
 * opens VisitorViewActivity with that visitor and the same context data.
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

public class VisitorClosedFragment extends Fragment {

    RecyclerView recyclerView;
    Dialog loadingDialog;
    ProgressBar progressBar;
    CoordinatorLayout baseLayout;
    /**
     * One list that grows across pages. Each successful reply appends to it, and a new adapter is
     * built over the whole list.
     */
    ArrayList<VisitorModel> visitorModelArrayList;
    LinearLayoutManager mLayoutManager;
    private String TAG = getClass().getSimpleName();
    VisitorFeedbackAdapter adapter;
    private int previousTotal = 0;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * savedPosition is the last visible row when the next page was requested. After the reply
     * rebuilds the adapter, the list scrolls back there so the user keeps their place.
     */
    int totalItemCount, visibleItemCount, firstVisibleItem, savedPosition;
    /**
     * Prefix for every request and image URL, so it must end where an endpoint name can be
     * appended directly.
     */
    String BASE_URL = "";
    /**
     * True means another page may be requested when the user scrolls to the end. It becomes true
     * only after a reply or an error, and false once a request is sent or an empty page arrives.
     */
    private boolean loading = false;
    private boolean firstTime = true, fromFilter = false, filterFirstTime = true;
    /**
     * A page is limit rows starting at offset. With limit 20, the first page uses offset 0, the
     * second 20 and the third 40.
     */
    int limit = 20, offset = 0;
    Permission permission;
    Users users;
    ArrayList<Projects> projectList;
    TextView total_count_txt;
    Projects projects;
    Context context;
    int visibleThreshold = 10;
    /**
     * Sent as the flag query parameter: 0 for users whose role is "EHS Role" (case-insensitive),
     * otherwise 1.
     */
    int roleFlag=1;

    public VisitorClosedFragment() {
    }

    /**
     * Fragments built through this constructor lose these fields if the system recreates them with
     * the no-arg one; onCreateView then restores them from saved state.
     */
    public VisitorClosedFragment( Projects projects, Users users,ArrayList<Projects> projectList, String baseUrl,Context context, Permission permission) {
        this.projects=projects;
        this.users=users;
        this.projectList=projectList;
        this.BASE_URL = baseUrl;
        this.context=context;
        this.permission=permission;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the system recreates the fragment through the no-arg constructor, these fields are
        // null. They are read back using the same keys that onSaveInstanceState writes.
        if (users == null && savedInstanceState != null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectlist");
            BASE_URL = savedInstanceState.getString("BASE_URL");
        }

        View rootView = inflater.inflate(R.layout.fragment_scout_open_closed, container, false);
        recyclerView = rootView.findViewById(R.id.open_close_recyclerView);
        progressBar = rootView.findViewById(R.id.openActivity_progressBar);
        total_count_txt = rootView.findViewById(R.id.total_count_txt);
        mLayoutManager = new LinearLayoutManager(getActivity());
        // The loading dialog is set up here but never shown in this class. Replies that fail or
        // report no success dismiss it through dismissDialog.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        ImageView iv_logo = loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(iv_logo, BASE_URL, getActivity());
        baseLayout = rootView.findViewById(R.id.baseLayout);
        // Starts empty on every view creation, so rows from an earlier view are not kept. offset
        // and loading are not reset here.
        visitorModelArrayList = new ArrayList<>();
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        visitorModelArrayList = new ArrayList<>();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a new page, so flings back toward the top
                // never start a request.
                if(dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    if (loading){
                        // Fires when the last visible row reaches the end. For example, with 20
                        // items, 6 visible rows and a first visible index of 14, 6 + 14 = 20 ≥ 20,
                        // so the next page is requested.
                        if ( (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // loading stays false until the reply arrives, so further scrolls
                            // at the end queue no second page.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            savedPosition = lastVisibleItemPosition;
                            // Moves to the next page before the request is built, because getdata
                            // reads offset when it builds the URL.
                            offset += limit;
                            getdata();
                        }
                    }

                }
            }
        });
        // Reads the role before the first request, because getdata sends roleFlag. users must be
        // set by this point, either from the constructor or from saved state.
        if(users.getRole().equalsIgnoreCase("EHS Role")){
            roleFlag = 0;
        }
        getdata();
        return rootView;
    }

    /**
     * Requests one page and handles the reply asynchronously. The success path appends rows and
     * rebinds the list, while the error paths step offset back so the next scroll asks for the
     * same page again.
     */
    private void getdata() {
        progressBar.setVisibility(View.VISIBLE);
        // For example, with offset 20 and limit 20 the query ends "&offset=20&limit=20&rowId=0".
        // projectId is sent empty and status is fixed at 1.
        final String URL =BASE_URL + "getVisitorList"
                + "?projectId=" + ""
                + "&status=" + "1"
                + "&empId=" + users.getEmployee_id()
                + "&flag=" + roleFlag
                + "&offset=" + offset
                + "&limit=" + limit
                + "&rowId=" +"0";
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String totalRecords = "0";
                            // The count shown at the top falls back to "0" when totalRecords is
                            // absent or JSON null.
                            if (jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords")) {
                                totalRecords = jsonObject.optString("totalRecords");
                            }
                            total_count_txt.setText(totalRecords);
                            // A status other than "success" (case-insensitive) takes the else
                            // branch. A missing status key throws and takes the catch branch
                            // instead.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                if (jsonArray != null) {
                                    // An empty page marks the end of the data: loading stays
                                    // false, so no later scroll requests another page.
                                    if (jsonArray.length() == 0) {
                                        loading = false;
                                    } else {
                                        loading = true;
                                    }
                                } else {
                                    loading = false;
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    VisitorModel visitorModel = new VisitorModel();
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // optString returns an empty string for a missing key, so
                                    // absent visitor fields become empty strings instead of
                                    // failing the parse.
                                    visitorModel.setCreatedby_emp_id(jsonObject1.optString("fld_createdby_emp_code"));
                                    visitorModel.setProject_manager_emp_code(jsonObject1.optString("fld_pm_emp_code"));
                                    visitorModel.setPhone(jsonObject1.optString("fld_phone"));
                                    visitorModel.setTower_code(jsonObject1.optString("fld_tower_code"));
                                    visitorModel.setCreatedby_emp_name(jsonObject1.optString("fld_createdby_emp_name"));
                                    visitorModel.setEmail(jsonObject1.optString("fld_email"));
                                    visitorModel.setCreatedby_emp_code(jsonObject1.optString("fld_createdby_emp_code"));
                                    visitorModel.setTower_id(jsonObject1.optString("fld_tower_id"));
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
                                    // partBArray is optional, and a visitor without it gets an
                                    // empty description list.
                                    JSONArray jsonArray1 = jsonObject1.optJSONArray("partBArray");
                                    if(jsonArray1!=null){
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                        // Unlike the visitor fields, these use getString. A part-B
                                        // entry missing any of these keys throws, and the whole
                                        // page goes to the catch branch, which steps offset back.
                                        String observation_afte = jsonObject2.getString("description_after");
                                        String observation_before = jsonObject2.getString("description_before");
                                        String name_before = jsonObject2.getString("fld_area_before");
                                        String name_after = jsonObject2.getString("fld_area_after");
                                        String tbl_ehs_visitor_tran_pb_id = jsonObject2.getString("tbl_ehs_visitor_tran_pb_id");
                                        String remarks_after = jsonObject2.getString("remarks_after");
                                        String remarks_before = jsonObject2.getString("remarks_before");
                                        String scout_type_id = jsonObject2.getString("scout_type_id");
                                        String rating_before = jsonObject2.getString("rating_before");

                                        VisitorDescriptionModel visitorDescriptionModel = new VisitorDescriptionModel();
                                        visitorDescriptionModel.setObservation_before(observation_before);
                                        visitorDescriptionModel.setName_before(name_before);
                                        visitorDescriptionModel.setName_after(name_after);
                                        visitorDescriptionModel.setRemarks_before(remarks_before);
                                        visitorDescriptionModel.setRemarks_after(remarks_after);
                                        visitorDescriptionModel.setName_id(scout_type_id);
                                        visitorDescriptionModel.setObservation_before(observation_before);
                                        visitorDescriptionModel.setEhs_scout_tran_pb_id(tbl_ehs_visitor_tran_pb_id);
                                        visitorDescriptionModel.setRating_sel(rating_before);

                                        // Image names from the server are turned into full URLs.
                                        // For example, the name a.jpg becomes BASE_URL +
                                        // "getVisitorImage?img=a.jpg". Creator and approver images
                                        // are kept in separate lists.
                                        ArrayList<String> creator_img = new ArrayList<>();
                                        ArrayList<String> approver_img = new ArrayList<>();
                                        JSONArray creater_images = jsonObject2.optJSONArray("creater_images");
                                        if(creater_images!=null){
                                            for(int k = 0;k<creater_images.length();k++){
                                                String img_creater = BASE_URL + "getVisitorImage?img=" + creater_images.get(k).toString();
                                                Log.e(TAG,"img_creater="+img_creater);
                                                Log.e(TAG, img_creater + " ");
                                                creator_img.add(img_creater);
                                            }
                                        }
                                        visitorDescriptionModel.setCreator_img(creator_img);
                                        JSONArray approval_images = jsonObject2.optJSONArray("approval_images");
                                        if(approval_images!=null){
                                            for(int k = 0;k<approval_images.length();k++){
                                                String img_approver = BASE_URL + "getVisitorImage?img=" + approval_images.get(k).toString();
                                                Log.e(TAG, img_approver + " ");
                                                approver_img.add(img_approver);
                                            }
                                        }
                                        visitorDescriptionModel.setApprover_img(approver_img);

                                        visitorDescriptionModelArrayList.add(visitorDescriptionModel);
                                    }
                                    }
                                    visitorModel.setVisitorDescriptionModelArrayList(visitorDescriptionModelArrayList);
                                    visitorModelArrayList.add(visitorModel);
                                }
                                // A new adapter over the full, appended list replaces the old one.
                                // Scrolling back to savedPosition keeps the user near the rows
                                // they were reading before the new page arrived.
                                adapter = new VisitorFeedbackAdapter(getActivity(), visitorModelArrayList, onClickListener);
                                recyclerView.setAdapter(adapter);
                                mLayoutManager.scrollToPosition(savedPosition);
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            } else {
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                // Setting loading to true lets the next scroll to the end send a
                                // request again. offset is not stepped back here, so that request
                                // asks for the page after the one that failed.
                                loading = true;
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snack = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View view = snack.getView();
                                view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                snack.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snack.show();
                            }
                        } catch (Exception e) {
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            // Steps back the offset advance made by the scroll listener, so the
                            // next scroll to the end asks for the same page again.
                            offset = offset - limit;
                            loading = true;
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snack = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snack.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snack.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                // Network and server errors use the same rollback as parse errors: offset goes
                // back one page and loading is set to true so the user can scroll to retry.
                offset = offset - limit;
                loading = true;
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snack.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snack.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Sets a 180000 ms timeout (3 × 60 × 1000) and keeps Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call creates a new request queue. Clearing its cache right after adding the request
        // keeps replies from being served from a cached copy of an earlier page.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Stores the inputs under the same keys that onCreateView reads back on recreation. The
     * fetched rows and paging state are not saved.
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
            // Expects the adapter to have set each row view's tag to its ViewHolder. The holder's
            // current adapter position picks the visitor to open.
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            int position = viewHolder.getAdapterPosition();
            Intent intent = new Intent(getActivity(), VisitorViewActivity.class);
            Bundle bundle = new Bundle();
            // Passes the same inputs on under the same keys as the saved state, plus the tapped
            // visitor under "data".
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("data", visitorModelArrayList.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

}
