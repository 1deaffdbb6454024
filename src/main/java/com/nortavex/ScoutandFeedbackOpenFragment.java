/*
 * Shows a paged list of scout and feedback records fetched from a server with Volley, and opens
 * one of three activities when a row is tapped. The constructor or restored state supplies the
 * user, project, permission, project list and server root. onCreateView builds the views, sets
 * roleFlag and asks for the first page. The scroll listener then raises offset by limit and calls
 * getdata again whenever loading is true and the last row is visible. getdata parses each page
 * into models appended to one shared list, so offset, loading, savedPosition and that list must
 * stay in step across the listener, getdata and its callbacks.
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

public class ScoutandFeedbackOpenFragment extends Fragment {

    RecyclerView recyclerView;
    ScoutAndFeedbackAdapter adapter;
    /**
     * Rows behind the adapter. getdata appends each page's models here, and the click listener
     * indexes into it by adapter position, so both must work on this same list.
     */
    ArrayList<ScoutAndFeedbackModel> scoutAndFeedbackModelArrayList;
    ProgressBar progressBar;
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    TextView total_count_txt;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    /**
     * Image URL lists for the row being parsed. getdata replaces both with new lists for every
     * row, so each model keeps its own lists rather than sharing one.
     */
    ArrayList<String> arrScoutCreatorImg;
    ArrayList<String> arrScoutApproverImg;
    private String TAG = getClass().getSimpleName();
    /**
     * Scroll metrics refreshed on each downward scroll and read only inside onScrolled.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Last visible position when the next page was requested. getdata scrolls back to it after
     * swapping in a new adapter, so the user stays near where paging began. It is 0 for the first
     * page.
     */
    int savedPosition;


    /**
     * Server root that request URLs and the loader logo are built from. It stays empty until the
     * constructor or the restored state sets it.
     */
    String BASE_URL = "";
    LinearLayoutManager mLayoutManager;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Page size sent with each request. offset grows by this each page (0, 20, 40, ...) and is
     * stepped back by it when a request fails, so the same page is asked for again.
     */
    int limit = 20;
    int offset = 0;

    int visibleThreshold = 10;
    /**
     * Gate for the scroll pager; it stays false while a page is in flight, and getdata leaves it
     * false when a page comes back empty, which stops any further paging.
     */
    private boolean loading = false;

    private int previousTotal = 0;

    /**
     * Sent as the flag query parameter. It is 1 by default and set to 0 in onCreateView, before
     * the first request, when the user's role is "EHS Role".
     */
    int roleFlag=1;

    /**
     * Empty constructor, so every field set by the other constructor stays null here, and
     * onCreateView then restores them from saved state.
     */
    public ScoutandFeedbackOpenFragment() {

    }

    Context context;
    /**
     * Supplies the ScoutM and ScoutC values that decide which activity a tap may open.
     */
    Permission permission;

    /**
     * Takes everything the fragment needs to build requests and to pass to the activities it
     * opens. onSaveInstanceState saves each of these except context, so a fragment recreated
     * through the empty constructor can read them back.
     */
    public ScoutandFeedbackOpenFragment(Projects projects, Users users, ArrayList<Projects> projectList, String baseUrl,
                                        Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = baseUrl;
        this.context = context;
        this.permission = permission;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // users is null when the fragment came from the empty constructor. In that case the fields
        // are read back under the same keys onSaveInstanceState writes.
        if (users == null && savedInstanceState != null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectlist");
            BASE_URL = savedInstanceState.getString("BASE_URL");
        }

        View view = inflater.inflate(R.layout.fragment_scout_open_closed, container, false);
        recyclerView = view.findViewById(R.id.open_close_recyclerView);
        total_count_txt = view.findViewById(R.id.total_count_txt);
        // Loader dialog carrying the logo. The error paths in getdata dismiss it through
        // dismissDialog.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        progressBar = view.findViewById(R.id.openActivity_progressBar);

        mLayoutManager = new LinearLayoutManager(getActivity());
        scoutAndFeedbackModelArrayList = new ArrayList<>();
        /*Set logo on progress dialog*/
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        loadingDialog.setCancelable(true);
        ImageView imageView = loadingDialog.findViewById(R.id.iv_logo);
        // Builds the logo from BASE_URL, so it must run after BASE_URL is restored above.
        Constants.setLogoOnLoader(imageView, BASE_URL, getActivity());
        baseLayout = view.findViewById(R.id.baseLayout);
        scoutAndFeedbackModelArrayList = new ArrayList<>();
        // A view made again starts its new list from the first page.
        offset = 0;
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Endless paging: the next page is requested when the end of the list comes into view
        // during a downward scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a downward scroll can reach a new end, so upward scrolls skip the checks.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();


                    if (loading) {
                        // End test worked through: first visible 15, 5 children and 20 items give
                        // 20 >= 20, so the next page is requested. loading is cleared first so
                        // that further scroll events cannot send a second request before this one
                        // answers.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            //Do pagination.. i.e. fetch new data
                            savedPosition = lastVisibleItemPosition;
                            // With limit 20, an offset of 20 becomes 40. The error paths in
                            // getdata undo this step if the request fails.
                            offset = offset + limit;
                            getdata();
                        }
                    }
                }
            }
        });

        // Must run before getdata, because roleFlag is baked into the request URL.
        if (users.getRole().equalsIgnoreCase("EHS Role")) {
            roleFlag=0;

        }
        getdata();

        return view;
    }

    /**
     * Picks a screen for the tapped row by comparing the row's employee ids with the current
     * user's and checking the permission flags. It expects the clicked view's tag to hold its
     * ViewHolder.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) view.getTag();
            int pos = vh.getAdapterPosition();
            // Because && binds tighter than ||, this branch is taken when the row has a non-empty
            // PM employee code, or when the row's emp_id differs from the user's employee id.
            // Otherwise, with no PM code and the user's own id, the create branch below may apply.
            if (scoutAndFeedbackModelArrayList.get(pos).getProject_manager_emp_code() != null && !scoutAndFeedbackModelArrayList.get(pos).getProject_manager_emp_code().isEmpty() ||
                    !scoutAndFeedbackModelArrayList.get(pos).getEmp_id().equalsIgnoreCase(users.getEmployee_id())) {

                // A user who is neither the row's PM nor its EHS employee gets the view activity
                // with no permission check. A user who is either one gets the approval activity
                // only when ScoutM is not "no"; otherwise the tap does nothing.
                if (!scoutAndFeedbackModelArrayList.get(pos).getPm_emp_id().equalsIgnoreCase(users.getEmployee_id()) && !scoutAndFeedbackModelArrayList.get(pos).getEhs_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                    Intent intent = new Intent(getActivity(), ScoutAndFeedbackViewActivity.class);
                    // Each target receives the same keys onSaveInstanceState writes, plus the
                    // tapped model under "data".
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("projects", projects);
                    bundle1.putSerializable("users", users);
                    bundle1.putSerializable("permission", permission);
                    bundle1.putSerializable("projectlist", projectList);
                    bundle1.putString("BASE_URL", BASE_URL);
                    bundle1.putSerializable("data", scoutAndFeedbackModelArrayList.get(pos));
                    intent.putExtras(bundle1);
                    startActivity(intent);
                } else if (!permission.getScoutM().equalsIgnoreCase("no")) {
                    Intent intent = new Intent(getActivity(), ScoutAndFeedbackApprovalActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("projects", projects);
                    bundle1.putSerializable("users", users);
                    bundle1.putSerializable("permission", permission);
                    bundle1.putSerializable("projectlist", projectList);
                    bundle1.putString("BASE_URL", BASE_URL);
                    bundle1.putSerializable("data", scoutAndFeedbackModelArrayList.get(pos));
                    intent.putExtras(bundle1);
                    startActivity(intent);
                }

            } else if (!permission.getScoutC().equalsIgnoreCase("no")) {
                Intent intent = new Intent(getActivity(), ScoutFeedbackCreate.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", projects);
                bundle1.putSerializable("users", users);
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putString("BASE_URL", BASE_URL);
                bundle1.putSerializable("data", scoutAndFeedbackModelArrayList.get(pos));
                intent.putExtras(bundle1);
                startActivity(intent);
            }


        }
    };

    /**
     * Fills the list with two fixed sample rows and binds them through a separate adapter
     * instance.
     */
    private void setData() {
        ScoutAndFeedbackModel model = new ScoutAndFeedbackModel("Desc 1", "Location 1");
        scoutAndFeedbackModelArrayList.add(model);

        model = new ScoutAndFeedbackModel("Desc 2", "Loc 2");
        scoutAndFeedbackModelArrayList.add(model);

        ScoutAndFeedbackAdapter myAdapter = new ScoutAndFeedbackAdapter(getActivity(), scoutAndFeedbackModelArrayList, onClickListener);
        recyclerView.setAdapter(myAdapter);
    }


    /**
     * Fetches one page at the current offset, appends its rows and rebuilds the adapter. Callers
     * set offset and loading before calling, and the response decides whether paging may go on.
     */
    private void getdata() {
        progressBar.setVisibility(View.VISIBLE);


        // With offset 40, limit 20 and an EHS role, the query ends in
        // "&flag=0&offset=40&limit=20&rowId=0". status and rowId are always sent as 0.
        final String URL = BASE_URL + "getScoutList?status=0&empId=" + users.getEmployee_id() + "&flag="+roleFlag+"&offset=" + offset + "&limit=" + limit + "&rowId=0";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {

                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);

                    // A missing or null totalRecords shows "0". Otherwise the server's text is
                    // shown as given, not a count of the rows loaded here.
                    String total_count = jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords") ? jsonObject.optString("totalRecords") : "0";
                    total_count_txt.setText(total_count);
                    // Any status other than success takes the "No activity found!" path. A missing
                    // status or list key makes getString or getJSONArray throw, which lands in the
                    // catch.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray listArray = jsonObject.getJSONArray("list");
                        if (listArray != null) {
                            // An empty page leaves loading false so the scroll listener stops
                            // paging. A page with rows re-arms it.
                            if (listArray.length() == 0) {
                                loading = false;
                            } else {
                                loading = true;
                            }
                        } else {
                            loading = false;
                        }
                        for (int i = 0; i < listArray.length(); i++) {
                            ScoutAndFeedbackModel model = new ScoutAndFeedbackModel();
                            JSONObject object = listArray.getJSONObject(i);

                            // optString yields an empty string for a missing key, so absent
                            // top-level fields never throw here.
                            model.setCreatedby_emp_id(object.optString("fld_createdby_emp_code"));
                            model.setProject_manager_emp_code(object.optString("fld_pm_emp_code"));  //this is to carry the values of Pm
                            model.setPhone(object.optString("fld_phone"));
                            model.setTower_code(object.optString("fld_tower_code"));
                            model.setCreatedby_emp_name(object.optString("fld_createdby_emp_name"));
                            model.setEmail(object.optString("fld_email"));
                            model.setCreatedby_emp_code(object.optString("fld_createdby_emp_code"));
                            model.setTower_id(object.optString("fld_tower_id"));
                            model.setEmp_name(object.optString("fld_ehs_emp_name"));
                            model.setProgram_id(object.optString("fld_program_id"));
                            model.setEhs_emp_id(object.optString("fld_ehs_emp_id"));
                            model.setEhs_scout_tran_id(object.optString("fld_ehs_scout_tran_id"));
                            model.setProgram_name(object.optString("fld_program_name"));
                            model.setEhs_emp_code(object.optString("fld_ehs_emp_code"));
                            model.setEmp_id(object.optString("fld_emp_id"));  // employee id of creater
                            model.setName(object.optString("fld_name"));
                            model.setTower_name(object.optString("fld_tower_name"));
                            model.setPm_emp_id(object.optString("fld_pm_emp_id"));
                            model.setFlag(object.optString("fld_flag"));
                            model.setDate_time(object.optString("fld_date_time"));
                            model.setOther_location(object.optString("fld_other_location"));
                            model.setPm_emp_name(object.optString("fld_pm_emp_name"));
                            model.setFld_ehs_emp_name(object.optString("fld_ehs_emp_name"));
                            model.setPurpose_of_visit(object.optString("fld_purpose_of_visit"));
                            arrScoutCreatorImg = new ArrayList<>();
                            arrScoutApproverImg = new ArrayList<>();
                            JSONArray arrPartA_imgCreator = object.optJSONArray("scout_creater_images");
                            if (arrPartA_imgCreator != null) {
                                for (int j = 0; j < arrPartA_imgCreator.length(); j++) {
                                    // Each array entry is turned to text and joined after
                                    // IMG_BASE_URL and "EHS/scout/" to form the image URL.
                                    String imgUrl = Constants.IMG_BASE_URL + "EHS/scout/" + arrPartA_imgCreator.get(j).toString();
                                    Log.e(TAG, imgUrl + " ");
                                    arrScoutCreatorImg.add(imgUrl);
                                }
                            }
                            model.setArrScoutCreatorImg(arrScoutCreatorImg);

                            JSONArray arrPartA_imgApprover = object.optJSONArray("scout_approvar_images");
                            if (arrPartA_imgApprover != null) {
                                for (int j = 0; j < arrPartA_imgApprover.length(); j++) {
                                    String imgUrl = Constants.IMG_BASE_URL + "EHS/scout/" + arrPartA_imgApprover.get(j).toString();
                                    Log.e(TAG, imgUrl + " ");
                                    arrScoutApproverImg.add(imgUrl);
                                }
                            }
                            model.setArrScoutApproverImg(arrScoutApproverImg);
                            model.setStatus(object.optString("fld_status"));

                            ArrayList<ScoutFeedbackModel> scoutFeedbackModelArrayList = new ArrayList<>();
                            // Part B entries use getString, unlike the fields above, so a single
                            // missing key throws and sends the whole page to the catch, which
                            // steps offset back.
                            JSONArray partBArray = object.optJSONArray("partBArray");
                            if (partBArray != null) {
                                for (int j = 0; j < partBArray.length(); j++) {
                                    JSONObject objectPart_B = partBArray.getJSONObject(j);
                                    String observation_after = objectPart_B.getString("description_after");
                                    String observation_before = objectPart_B.getString("description_before");
                                    String name_before = objectPart_B.getString("fld_area_before");    //area in api
                                    String name_after = objectPart_B.getString("fld_area_after");    //area in api
                                    String activity_tran_id = objectPart_B.getString("fl_ehs_scout_tran_pb_id");
                                    String remarks_after = objectPart_B.getString("remarks_after");
                                    String remarks_before = objectPart_B.getString("remarks_before");
                                    String name_id = objectPart_B.getString("scout_type_id");
                                    String Rating_before = objectPart_B.getString("rating_before");

                                    ScoutFeedbackModel scoutFeedbackModel = new ScoutFeedbackModel();
                                    scoutFeedbackModel.setObservation_before(observation_before);
                                    scoutFeedbackModel.setObservation_after(observation_after);
                                    scoutFeedbackModel.setName_before(name_before);
                                    scoutFeedbackModel.setName_after(name_after);
                                    scoutFeedbackModel.setRemarks_before(remarks_before);
                                    scoutFeedbackModel.setRemarks_after(remarks_after);
                                    scoutFeedbackModel.setName_id(name_id);
                                    scoutFeedbackModel.setObservation_before(observation_before);
                                    scoutFeedbackModel.setEhs_scout_tran_pb_id(activity_tran_id);
                                    scoutFeedbackModel.setRating_sel(Rating_before);
                                    // Per-entry image lists, built new for each part B entry and
                                    // filled the same way as the row-level image lists.
                                    ArrayList<String> arr_Creater = new ArrayList<>();
                                    ArrayList<String> arr_Approver = new ArrayList<>();
                                    JSONArray img_creator = objectPart_B.optJSONArray("creater_images");
                                    if (img_creator != null) {
                                        for (int k = 0; k < img_creator.length(); k++) {
                                            String img_base64 = Constants.IMG_BASE_URL + "EHS/scout/" + img_creator.get(k).toString();
                                            Log.e(TAG, "img_creater=" + img_base64);
                                            Log.e(TAG, img_base64 + " ");
                                            arr_Creater.add(img_base64);
                                        }
                                    }
                                    scoutFeedbackModel.setCreator_img(arr_Creater);
                                    JSONArray img_approver = objectPart_B.optJSONArray("approval_images");
                                    if (img_approver != null) {
                                        for (int k = 0; k < img_approver.length(); k++) {
                                            String img_base64 = Constants.IMG_BASE_URL + "EHS/scout/" + img_approver.get(k).toString();
                                            Log.e(TAG, img_base64 + " ");
                                            arr_Approver.add(img_base64);
                                        }
                                    }

                                    scoutFeedbackModel.setApprover_img(arr_Approver);

                                    scoutFeedbackModelArrayList.add(scoutFeedbackModel);
                                }
                            }
                            model.setScoutFeedbackModelArrayList(scoutFeedbackModelArrayList);
                            // Rows from each page are appended after the earlier pages, so the
                            // list grows by up to limit per successful page.
                            scoutAndFeedbackModelArrayList.add(model);
                        }
                        // A new adapter over the whole accumulated list replaces the old one on
                        // every page. The scroll to savedPosition keeps the view from resetting
                        // away from where paging began.
                        adapter = new ScoutAndFeedbackAdapter(getActivity(), scoutAndFeedbackModelArrayList, onClickListener);
                        recyclerView.setAdapter(adapter);
                        mLayoutManager.scrollToPosition(savedPosition);

                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                       /* Dismiss dialog */
                        loading = true;
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.show();
                    }
                } catch (Exception e) {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                        /* Dismiss dialog */
                    offset = offset - limit;
                    loading = true;
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                        /* Dismiss dialog */
                offset = offset - limit;
                loading = true;
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // A 180000 ms timeout with one retry. With a backoff multiplier of 1.0, Volley doubles the
        // timeout for that retry, to 360000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // A new request queue is created on every call, taking its context from the fragment's
        // activity.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("permission", permission);
        outState.putSerializable("projectlist", projectList);
        outState.putString("BASE_URL", BASE_URL);
    }

}
