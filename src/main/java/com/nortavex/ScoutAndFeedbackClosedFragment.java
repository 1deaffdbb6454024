/*
 * Shows a paged list of scout records requested with status=1 from the server, and opens a detail
 * screen when a row is tapped. onCreateView restores its fields from saved state when needed, sets
 * up the list and a scroll listener, and calls getdata for the first page. The scroll listener
 * calls getdata again for each later page. getdata sends a Volley GET built from the shared offset
 * and limit, parses each record and its partBArray items into models, appends them to one list and
 * re-binds the adapter. The loading flag, offset and savedPosition are shared between the scroll
 * listener and the response handlers, and together they decide when the next page may be
 * requested.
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

public class ScoutAndFeedbackClosedFragment extends Fragment {
    /**
     * Log tag used for the image URLs built while parsing a response.
     */
    private String TAG = this.getClass().getSimpleName();
    DismissDialog dismissDialog = new DismissDialog();
    CoordinatorLayout baseLayout;
    /**
     * Prefix of every request URL and of the loader logo. It is set by the constructor or read
     * back from saved state, and stays empty otherwise.
     */
    String BASE_URL = "";
    RecyclerView recyclerView;
    /**
     * limit is the page size sent with every request, and offset is the index of the first record
     * asked for. offset grows by limit on each paging scroll and shrinks by limit when a request
     * fails.
     */
    int limit = 20, offset = 0, visibleThreshold = 10;
    /**
     * Paging is allowed only while this is true. It becomes true after a page that returned at
     * least one record, or after a failure, and false after an empty page.
     */
    private boolean loading = false;
    private int previousTotal = 0;
    LinearLayoutManager mLayoutManager;
    /**
     * savedPosition holds the last visible row at the moment paging started, so the list can
     * return there after the adapter is rebuilt. roleFlag is sent as the flag query parameter.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount, savedPosition, roleFlag = 1;
    Dialog loadingDialog;
    ProgressBar progressBar;
    TextView total_count_txt;

    ScoutAndFeedbackAdapter adapter;
    /**
     * Holds every record loaded so far across all pages. The adapter and the click listener's
     * position lookup both index into this same list.
     */
    ArrayList<ScoutAndFeedbackModel> scoutAndFeedbackModelArrayList;
    Context context;
    Permission permission;
    Projects projects;
    Users users;
    /**
     * Created anew for each parsed record, so each model keeps its own list of image URLs.
     */
    ArrayList<String> arrScoutCreatorImg, arrScoutApproverImg;
    ArrayList<Projects> projectList;

    public ScoutAndFeedbackClosedFragment() {
    }

    /**
     * Every field the fragment later reads comes from this constructor. The no-argument
     * constructor leaves users null, and onCreateView then restores the fields from saved state.
     */
    public ScoutAndFeedbackClosedFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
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

        // users is null only when the no-argument constructor was used, as happens when the system
        // recreates the fragment. The values are then read back under the same keys that
        // onSaveInstanceState writes. users must be non-null past this point because the role
        // check below calls it.
        if (users == null && savedInstanceState != null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectlist");
            BASE_URL = savedInstanceState.getString("BASE_URL");
        }

        View view = inflater.inflate(R.layout.fragment_scout_open_closed, container, false);


        recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());

        total_count_txt = (TextView) view.findViewById(R.id.total_count_txt);


        scoutAndFeedbackModelArrayList = new ArrayList<>();


        loadingDialog = new Dialog(getActivity());

        progressBar = (ProgressBar) view.findViewById(R.id.openActivity_progressBar);

        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        ImageView iv_logo = (ImageView) loadingDialog.findViewById(R.id.iv_logo);

        // Reads BASE_URL, so on recreation the restore step above has to run before this call.
        com.nortavex.Constants.setLogoOnLoader(iv_logo, BASE_URL, getActivity());

        baseLayout = (CoordinatorLayout) view.findViewById(R.id.baseLayout);

        scoutAndFeedbackModelArrayList = new ArrayList<>();

        // The layout manager must be attached here, because the scroll listener and getdata both
        // query and scroll it.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is checked only on downward scrolls, so scrolling up never requests a
                // page.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastPosition = mLayoutManager.findLastVisibleItemPosition();
                    if (loading) {
                        // Fires once the last item is on screen. For example, with 8 visible rows
                        // starting at position 12, 8 + 12 = 20 meets a total of 20 items.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // loading stays false while the request is in flight, so no second
                            // request starts. The response code sets it back, and an empty page
                            // leaves it false.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            savedPosition = lastPosition;
                            // Each trigger advances by one page. For example, offset 20 with limit
                            // 20 makes the next request ask for records starting at 40.
                            offset = offset + limit;
                            getdata();


                        }
                    }
                }


            }
        });

        // Any role equal to "EHS Role", ignoring case, sends flag=0. Every other role keeps the
        // default flag=1.
        if (users.getRole().equalsIgnoreCase("EHS Role")) {
            roleFlag = 0;
        }
        // The first page is requested with offset 0. loading starts false, so no paging happens
        // until this response arrives.
        getdata();

        return view;


    }

    /**
     * Requests one page and handles its result on the main thread. A success status appends the
     * records and re-binds the list, a non-success status shows a notice, and a parse failure or
     * network error rolls offset back one page. Every path hides the progress bar that is shown
     * here.
     */
    private void getdata() {


        progressBar.setVisibility(View.VISIBLE);


        // For example, the second page for a non-EHS user ends in
        // "getScoutList?status=1&empId=<id>&flag=1&offset=20&limit=20&rowId=0".
        final String URL = BASE_URL + "getScoutList?status=1&empId=" + users.getEmployee_id() + "&flag=" + roleFlag + "&offset=" + offset + "&limit=" + limit + "&rowId=0";

        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    System.out.println(URL);
                    JSONObject obj_main = new JSONObject(response);
                    String T_count = "0";
                    // An absent or JSON-null totalRecords shows "0" in place of the count.
                    if (obj_main.has("totalRecords") && !obj_main.isNull("totalRecords")) {
                        T_count = obj_main.optString("totalRecords");
                    }
                    // The count is shown before the status check, so it updates even when the
                    // status is not success.
                    total_count_txt.setText(T_count);

                    // getString throws when "status" is missing, which sends control to the catch
                    // block below.
                    if (obj_main.getString("status").equalsIgnoreCase("success")) {
                        // getJSONArray throws when "list" is missing, which also lands in the
                        // catch block. An empty list sets loading to false, and that stops any
                        // further paging.
                        JSONArray obj_tempdata = obj_main.getJSONArray("list");
                        if (obj_tempdata != null) {

                            if (obj_tempdata.length() == 0) {
                                loading = false;
                            } else {
                                loading = true;
                            }
                        } else {
                            loading = false;
                        }


                        for (int i = 0; i < obj_tempdata.length(); i++) {


                            ScoutAndFeedbackModel scoutAndFeedbackModel = new ScoutAndFeedbackModel();
                            JSONObject object_main = obj_tempdata.getJSONObject(i);

                            // optString gives an empty string for an absent key, so missing record
                            // fields become "" and do not abort the page.
                            scoutAndFeedbackModel.setCreatedby_emp_id(object_main.optString("fld_createdby_emp_code"));
                            scoutAndFeedbackModel.setProject_manager_emp_code(object_main.optString("fld_pm_emp_code"));
                            scoutAndFeedbackModel.setPhone(object_main.optString("fld_phone"));
                            scoutAndFeedbackModel.setTower_code(object_main.optString("fld_tower_code"));
                            scoutAndFeedbackModel.setCreatedby_emp_name(object_main.optString("fld_createdby_emp_name"));
                            scoutAndFeedbackModel.setEmail(object_main.optString("fld_email"));
                            scoutAndFeedbackModel.setCreatedby_emp_code(object_main.optString("fld_createdby_emp_code"));
                            scoutAndFeedbackModel.setTower_id(object_main.optString("fld_tower_id"));
                            scoutAndFeedbackModel.setEmp_name(object_main.optString("fld_ehs_emp_name"));
                            scoutAndFeedbackModel.setProgram_id(object_main.optString("fld_program_id"));
                            scoutAndFeedbackModel.setEhs_emp_id(object_main.optString("fld_ehs_emp_id"));
                            scoutAndFeedbackModel.setEhs_scout_tran_id(object_main.optString("fld_ehs_scout_tran_id"));
                            scoutAndFeedbackModel.setProgram_name(object_main.optString("fld_program_name"));
                            scoutAndFeedbackModel.setEhs_emp_code(object_main.optString("fld_ehs_emp_code"));
                            scoutAndFeedbackModel.setEmp_id(object_main.optString("fld_emp_id"));
                            scoutAndFeedbackModel.setName(object_main.optString("fld_name"));
                            scoutAndFeedbackModel.setTower_name(object_main.optString("fld_tower_name"));
                            scoutAndFeedbackModel.setPm_emp_id(object_main.optString("fld_pm_emp_id"));
                            scoutAndFeedbackModel.setFlag(object_main.optString("fld_flag"));
                            scoutAndFeedbackModel.setDate_time(object_main.optString("fld_date_time"));
                            scoutAndFeedbackModel.setOther_location(object_main.optString("fld_other_location"));
                            scoutAndFeedbackModel.setPm_emp_name(object_main.optString("fld_pm_emp_name"));
                            scoutAndFeedbackModel.setFld_ehs_emp_name(object_main.optString("fld_ehs_emp_name"));
                            scoutAndFeedbackModel.setPurpose_of_visit(object_main.optString("fld_purpose_of_visit"));
                            arrScoutCreatorImg = new ArrayList<>();
                            arrScoutApproverImg = new ArrayList<>();
                            JSONArray scout_creater_images = object_main.optJSONArray("scout_creater_images");
                            if (scout_creater_images != null) {
                                for (int s = 0; s < scout_creater_images.length(); s++) {
                                    // Each image name is joined to IMG_BASE_URL under "EHS/scout/"
                                    // to form a full URL for the adapters.
                                    String scout_creater_img = Constants.IMG_BASE_URL + "EHS/scout/" + (scout_creater_images.get(s).toString());
                                    Log.e(TAG, scout_creater_img + " ");
                                    arrScoutCreatorImg.add(scout_creater_img);
                                }
                            }
                            scoutAndFeedbackModel.setArrScoutCreatorImg(arrScoutCreatorImg);

                            JSONArray scout_approvar_images = object_main.optJSONArray("scout_approvar_images");
                            if (scout_approvar_images != null) {
                                for (int s = 0; s < scout_approvar_images.length(); s++) {
                                    String scout_approvar_img = Constants.IMG_BASE_URL + "EHS/scout/" + (scout_approvar_images.get(s).toString());
                                    Log.e(TAG, scout_approvar_img + " ");

                                    arrScoutApproverImg.add(scout_approvar_img);
                                }
                            }
                            scoutAndFeedbackModel.setArrScoutApproverImg(arrScoutApproverImg);

                            scoutAndFeedbackModel.setStatus(object_main.optString("fld_status"));
                            ArrayList<ScoutFeedbackModel> scoutFeedbackModelArrayList = new ArrayList<>();
                            // partBArray is optional. When it is absent, the record gets an empty
                            // feedback list.
                            JSONArray partBArray = object_main.optJSONArray("partBArray");
                            if (partBArray != null) {
                                for (int k = 0; k < partBArray.length(); k++) {
                                    JSONObject jsonObject = partBArray.getJSONObject(k);

                                    // Unlike the record fields above, these keys are read with
                                    // getString, which throws when a key is missing. One
                                    // incomplete item then sends the whole response to the catch
                                    // block, after the earlier records of this page have already
                                    // been appended.
                                    String description_after = jsonObject.getString("description_after");
                                    String description_before = jsonObject.getString("description_before");
                                    String area_before = jsonObject.getString("fld_area_before");
                                    String area_after = jsonObject.getString("fld_area_after");
                                    ArrayList<String> arrCreatorImg = new ArrayList<>();
                                    ArrayList<String> arrApproverImg = new ArrayList<>();
                                    String ehs_scout_tran_pb_id = jsonObject.getString("fl_ehs_scout_tran_pb_id");
                                    final String Remarksauto_after = jsonObject.getString("remarks_after");
                                    String Remarksauto_before = jsonObject.getString("remarks_before");
                                    String name_id = jsonObject.getString("scout_type_id");
                                    String rating_before = jsonObject.getString("rating_before");


                                    ScoutFeedbackModel scoutFeedbackModel = new ScoutFeedbackModel();
                                    scoutFeedbackModel.setObservation_before(description_before);
                                    scoutFeedbackModel.setObservation_after(description_after);
                                    scoutFeedbackModel.setName_before(area_before);
                                    scoutFeedbackModel.setName_after(area_after);
                                    scoutFeedbackModel.setRemarks_before(Remarksauto_before);
                                    scoutFeedbackModel.setRemarks_after(Remarksauto_after);
                                    scoutFeedbackModel.setName_id(name_id);
                                    scoutFeedbackModel.setObservation_before(description_before);
                                    scoutFeedbackModel.setEhs_scout_tran_pb_id(ehs_scout_tran_pb_id);
                                    scoutFeedbackModel.setRating_sel(rating_before);

                                    // Image arrays are optional. When one is absent, the model
                                    // gets an empty list for it.
                                    JSONArray creater_images = jsonObject.optJSONArray("creater_images");
                                    if (creater_images != null) {
                                        for (int s = 0; s < creater_images.length(); s++) {
                                            String img_creater = Constants.IMG_BASE_URL + "EHS/scout/" + (creater_images.get(s).toString());
                                            Log.e(TAG, "img_creater=" + img_creater);
                                            Log.e(TAG, img_creater + " ");
                                            arrCreatorImg.add(img_creater);
                                        }
                                    }
                                    scoutFeedbackModel.setCreator_img(arrCreatorImg);
                                    JSONArray approval_images = jsonObject.optJSONArray("approval_images");
                                    if (approval_images != null) {
                                        for (int s = 0; s < approval_images.length(); s++) {
                                            String img_approver = Constants.IMG_BASE_URL + "EHS/scout/" + (approval_images.get(s).toString());
                                            Log.e(TAG, img_approver + " ");
                                            arrApproverImg.add(img_approver);
                                        }
                                    }
                                    scoutFeedbackModel.setApprover_img(arrApproverImg);
                                    scoutFeedbackModelArrayList.add(scoutFeedbackModel);
                                }
                            }
                            scoutAndFeedbackModel.setScoutFeedbackModelArrayList(scoutFeedbackModelArrayList);

                            // New records are appended after the earlier pages, never replacing
                            // them.
                            scoutAndFeedbackModelArrayList.add(scoutAndFeedbackModel);
                        }


                        // A new adapter is built over the whole list for every page. Because
                        // resetting the adapter returns the list to the top, the scroll back to
                        // savedPosition restores the user's place. On the first page savedPosition
                        // is 0.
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
                        // Setting loading to true here lets a later bottom scroll send another
                        // request.
                        loading = true;
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
                    // Rolling back one page lets the next paging scroll request the same page
                    // again. For example, a failed page at offset 20 resets offset to 0, and the
                    // next trigger adds 20 and asks for 20 once more.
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
                // Network errors and timeouts roll back the same way, so that page is requested
                // again on the next paging scroll.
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

        // Each attempt waits up to 180000 ms, with one retry. The backoff multiplier of 1.0 keeps
        // the retry's timeout the same.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // A new request queue is created on every call.
        RequestQueue queue = Volley.newRequestQueue(getActivity());

        queue.add(request);
        queue.getCache().clear();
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

    /**
     * Opens the detail screen for the tapped row.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expects the clicked view's tag to hold its ViewHolder. The holder's adapter position
            // indexes scoutAndFeedbackModelArrayList, the same list the adapter displays.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();
            Intent intent = new Intent(getActivity(), ScoutAndFeedbackViewActivity.class);
            Bundle args = new Bundle();
            args.putSerializable("projects", projects);
            args.putSerializable("users", users);
            args.putSerializable("permission", permission);
            args.putSerializable("projectlist", projectList);
            args.putString("BASE_URL", BASE_URL);
            // Along with the selected record, the screen receives the same context values this
            // fragment saves in its state.
            args.putSerializable("data", scoutAndFeedbackModelArrayList.get(position));
            intent.putExtras(args);


            startActivity(intent);
        }
    };

    private void setData() {

        ScoutAndFeedbackModel model = new ScoutAndFeedbackModel("Desc 1", "Location 1");
        scoutAndFeedbackModelArrayList.add(model);

        model = new ScoutAndFeedbackModel("Desc 2", "Loc 2");
        scoutAndFeedbackModelArrayList.add(model);


        ScoutAndFeedbackAdapter adapter = new ScoutAndFeedbackAdapter(getActivity(), scoutAndFeedbackModelArrayList, onClickListener);
        recyclerView.setAdapter(adapter);


    }


}
