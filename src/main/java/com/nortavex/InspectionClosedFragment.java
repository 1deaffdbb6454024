/*
 * Shows a paged list of closed inspections (status=3) from a server endpoint, one page of limit
 * rows per request. onCreateView works out a login type from the permissions and asks for the
 * first page, and the scroll listener asks for each later page when the last row comes into view,
 * moving offset on by limit. getdata builds the URL from the shared fields, parses each JSON row
 * into an InspectionModel with its image URLs and header-grouped checklist, adds it to one list
 * and rebuilds the adapter over that list. The loading flag and offset are shared by the scroll
 * listener and both response handlers, and they stop the listener from asking for a new page while
 * its last request is still open. Tapping a row opens a detail activity with that row's model and
 * the same context fields.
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
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists closed inspections (status=3) for one project and employee, loaded page by page as the
 * user scrolls down. The fields it needs come in through the argument constructor, and an instance
 * that the system rebuilds with the empty constructor gets them back from the saved state.
 */
public class InspectionClosedFragment extends Fragment {
    /**
     * Log tag set to the runtime class's simple name; it is used when each built image URL is
     * logged.
     */
    private String TAG = getClass().getSimpleName();

    ProgressBar progressBar;
    TextView total_count_txt;
    RecyclerView recyclerView;

    ArrayList<InspectionModel> inspectionModelArrayList;
    InspectionAdapter adapter;
    CoordinatorLayout baseLayout;

    StringRequest stringRequest;
    /**
     * Static, so every instance of this fragment shares one Volley queue, which the first getdata
     * call creates.
     */
    private static RequestQueue requestQueue;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Prefix for every request URL; getdata appends the endpoint name and query right after it,
     * with no separator added.
     */
    String BASE_URL = "";

    LinearLayoutManager mLayoutManager;
    private int previousTotal = 0;
    int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Page size and start row sent to the server; offset grows by limit for each page the scroll
     * asks for (0, 20, 40 and so on) and falls back by limit when a request fails.
     */
    int limit = 20, offset = 0;
    /**
     * savedPosition records the last visible row when a page is asked for, and the response
     * scrolls the rebuilt list back to it.
     */
    int visibleThreshold = 10 ,savedPosition;
    /**
     * Gate for loads from scrolling: true lets the next scroll to the end fetch a page, while
     * false blocks it during an open request or after a page came back empty.
     */
    private boolean loading = true;
    ArrayList<String> arrImage, arrCreationImg;
    /**
     * loginType is chosen from the permissions in onCreateView and stays 0 when permission is
     * null; roleFlag is sent as the flag parameter and is not changed in this class.
     */
    int loginType = 0, roleFlag = 1;
    Users users;
    Projects projects;
    ArrayList<Projects> projectList;
    Context context;
    Permission permission;
    Dialog loadingDialog;

    public InspectionClosedFragment() {

    }

    /**
     * Sets every field that getdata and the detail screen need; context is kept here but is not
     * saved, and after a rebuild onCreate takes the host activity in its place.
     */
    public InspectionClosedFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Context is left out of the saved state, since onCreate takes it from the activity
        // instead.
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // users is null only when the empty constructor was used, so a fragment built with
        // arguments keeps its own fields even when a saved state exists. Example: an instance
        // rebuilt by the system has users null and a non-null bundle, so all five values are read
        // back.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            context = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_scout_open_closed, container, false);


        recyclerView = view.findViewById(R.id.open_close_recyclerView);
        total_count_txt = view.findViewById(R.id.total_count_txt);

        // The dialog is built again for each view, and its logo is loaded from BASE_URL, so
        // BASE_URL has to be set before this point.
        loadingDialog = new Dialog(getActivity());

        inspectionModelArrayList = new ArrayList<>();
        // A view made again starts its new list from the first page.
        offset = 0;
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        mLayoutManager = new LinearLayoutManager(getActivity());

        /*Loading dialog*/
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        Constants.setLogoOnLoader((ImageView) loadingDialog.findViewById(R.id.iv_logo),BASE_URL,getActivity());

        baseLayout = view.findViewById(R.id.baseLayout);

        /*Recyclerview settings*/
        recyclerView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);

        /*To check on reaching last item*/
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can trigger a page.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    if (loading) {
                        // True once the last row is on screen. Example: with 20 rows loaded, the
                        // first visible at 14 and 6 on screen, 6 + 14 = 20 >= 20, so the page at
                        // offset 20 is asked for.
                        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");

                            savedPosition = lastVisibleItem;
                            //Do pagination.. i.e. fetch new data
                            offset = offset + limit;

                            // Same id checks as the first load; when they fail no request is sent,
                            // and the flag is set back to true below so that a later scroll can
                            // try again.
                            if (projects != null && users != null) {
                                if (projects.getProjectId() != null && !projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                                    getdata();
                                    // Stays false until the response arrives, so another fast
                                    // scroll at the end does not ask for the next offset early.
                                    return;
                                }
                            }

                            loading = true;
                        }
                    }
                }
            }
        });

        /*Login type from the inspection permissions*/
        if (permission != null) {
            // Rules are checked top to bottom and the first match wins. Example: Approval2M and C
            // both yes gives 4, Approval2M yes with C no gives 2, and none yes leaves 0. The pairs
            // that need C come first, so C alone (1) is only reached when no approval flag is yes.
            if (permission.getInspectionApproval1M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes")) {
                loginType = 1;
            }  else if (permission.getInspectionApproval2M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes")) {
                loginType = 4;
            } else if (permission.getInspectionApproval3M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes")) {
                loginType = 5;
            } else if (permission.getInspectionC().equalsIgnoreCase("yes")) {
                loginType = 1;
            } else if (permission.getInspectionApproval1M().equalsIgnoreCase("yes") ) {
                loginType = 1;
            } else  if (permission.getInspectionApproval2M().equalsIgnoreCase("yes") ) {
                loginType = 2;
            } else  if (permission.getInspectionApproval3M().equalsIgnoreCase("yes") ) {
                loginType = 3;
            }
        }

            // First page, at offset 0; it is skipped unless both ids are non-empty, which leaves
            // the list empty and the count text unchanged.
            if (projects != null && users != null) {
                if (projects.getProjectId() != null && !projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                    getdata();
                }
            }


        return view;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expects each clicked row view to carry its ViewHolder as its tag; the adapter
            // position indexes inspectionModelArrayList, the list the adapter was built on.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();

            // The detail activity gets the same fields, but here the project list goes under the
            // key projectlist in lower case, unlike the saved-state key.
            Intent intent = new Intent(getActivity(), InspectionDetailViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("data", inspectionModelArrayList.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    private void getdata() {

        // The bar is shown for every page and hidden on success, on a non-success status, on a
        // parse error and on a network error.
        progressBar.setVisibility(View.VISIBLE);
        // Example with offset 20: BASE_URL +
        // ViewInspectionCheckList?programId=<project>&empId=<employee>&status=3&flag=1&login_type=<loginType>&offset=20&limit=20&rowId=0,
        // then the empty date and type filters. Values are joined as they are, with no URL
        // encoding.
        String url = BASE_URL + "ViewInspectionCheckList?programId=" + projects.getProjectId() + "&empId=" + users.employee_id + "&status=3&flag=" + roleFlag +
                "&login_type=" + loginType + "&offset=" + offset + "&limit=" + limit + "&rowId=0" +
                "&fromDate=&toDate=&inspectionTypeMaster=";

        stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Set before parsing, so that a non-success status or a parse error still leaves
                // paging by scroll open; only an empty page below sets it back to false.
                loading = true;
                try {
                    System.out.println(url);
                    JSONObject object = new JSONObject(response);
                    String total = "0";
                    // A missing or JSON-null totalRecords shows as 0; the text is the server's
                    // total, not the number of rows loaded so far.
                    if (object.has("totalRecords") && !object.isNull("totalRecords")) {
                        total = object.optString("totalRecords");
                    }
                    total_count_txt.setText(total);
                    // getString throws when status is missing, and that lands in the catch below.
                    if (object.getString("status").equalsIgnoreCase("success")) {

                        JSONArray closed = object.getJSONArray("inspectionCheckList");
                        if (closed != null) {
                            // An empty page stops further loads from scrolling for this view,
                            // because loading stays false until onDestroyView resets it.
                            if (closed.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }

                        for (int k = 0; k < closed.length(); k++) {
                            InspectionModel model = new InspectionModel();
                            JSONObject obj = closed.getJSONObject(k);
                            model.setInspected_by2(obj.optString("inspected_by2"));
                            model.setOther(obj.optString("other"));
                            model.setApproverAcknowldgement(obj.optString("approverAcknowldgement"));
                            model.setName_of_site(obj.optString("name_of_site"));
                            model.setInspected_by(obj.optString("inspected_by"));
                            model.setLocation(obj.optString("location"));
                            model.setModifiedBy(obj.optString("modifiedBy"));
                            model.setApproved_reject_by(obj.optString("approved_reject_by"));
                            model.setInspected_by_name(obj.optString("inspected_by_name"));
                            model.setApproved_reject_remarks(obj.optString("approved_reject_remarks"));
                            model.setEhs_approval_remarks(obj.optString("ehs_approval_remarks"));
                            model.setCreation_date(obj.optString("creation_date"));
                            model.setInspection_id(obj.optString("inspection_id"));
                            model.setConcernedPersonHOD1_name(obj.optString("concernedPersonHOD1_name"));
                            model.setRemarks(obj.optString("remarks"));
                            model.setLocationName(obj.optString("locationName"));
                            model.setPm_name(obj.optString("pm_name"));
                            model.setLast_inspection_id(obj.optString("last_inspection_id"));
                            model.setLast_inspection_number(obj.optString("last_inspection_number"));
                            model.setChecklistId(obj.optString("checklistId"));
                            model.setChecklistName(obj.optString("checklistName"));
                            model.setNext_inspection_date(obj.optString("next_inspection_date"));
                            model.setDescription(obj.optString("description"));
                            model.setPm_id(obj.optString("pm_id"));
                            model.setEhsInchargeName1(obj.optString("ehsInchargeName1"));
                            model.setEhsInchargeName2(obj.optString("ehsInchargeName2"));
                            model.setRejectCount(obj.optInt("rejectCount"));
                            model.setEhsInchargeName1_name(obj.optString("ehsInchargeName1_name"));
                            model.setFit_for_use(obj.optString("fit_for_use"));
                            model.setInspected_by2_name(obj.optString("inspected_by2_name"));
                            model.setStatus(obj.optString("status"));

                            // New lists for each row, so each model keeps its own image URLs even
                            // though the fields are reused. Example: the name x.jpg becomes
                            // IMG_BASE_URL + EHS/Inspection/x.jpg.
                            arrImage = new ArrayList<>();
                            arrCreationImg = new ArrayList<>();
                            JSONArray ehsArray = obj.optJSONArray("approvalImages");
                            if (ehsArray != null) {
                                for (int a = 0; a < ehsArray.length(); a++) {
                                    String url = Constants.IMG_BASE_URL + "EHS/Inspection/"+ehsArray.get(a).toString();
                                    Log.e(TAG, url + " ");
                                    arrImage.add(url);
                                }
                            }
                            model.setApproval_img(arrImage);

                            JSONArray creationArray = obj.optJSONArray("creationImages");
                            if (creationArray != null) {
                                for (int b = 0; b < creationArray.length(); b++) {
                                    String url = Constants.IMG_BASE_URL + "EHS/Inspection/"+creationArray.get(b).toString();
                                    Log.e(TAG, url + " ");
                                    arrCreationImg.add(url);
                                }
                            }
                            model.setCreator_img(arrCreationImg);


                            model.setConcernedPersonHOD2(obj.optString("concernedPersonHOD2"));
                            model.setConcernedPersonHOD1(obj.optString("concernedPersonHOD1"));
                            model.setEhsInchargeName2_name(obj.optString("ehsInchargeName2_name"));
                            model.setConcernedPersonHOD2_name(obj.optString("concernedPersonHOD2_name"));

                            model.setTypeName(obj.optString("typeName"));
                            model.setInspection_date(obj.optString("inspection_date"));
                            model.setInspection_number(obj.optString("inspection_number"));
                            model.setFloor(obj.optString("floor"));
                            model.setNot_fit_for_use(obj.optString("not_fit_for_use"));
                            model.setProject_code(obj.optString("project_code"));
                            model.setTypeId(obj.optString("typeId"));

                            // Group the checklist entries by header
                            String prvious_header_id = "-1";
                            String pervious_header_name = "a";
                            InspectionChildModel inspectionChildModel = null;
                            InspectionGrpModel inspectionGrpModel = null;
                            // arrayList collects every entry in one flat list without a state,
                            // while tempArray holds the entries of the group that is still open.
                            ArrayList<InspectionChildModel> arrayList = new ArrayList<>();
                            ArrayList<InspectionChildModel> tempArray = new ArrayList<>();
                            ArrayList<InspectionGrpModel> inspectionGrpModelArrayList = new ArrayList<>();

                            JSONArray checklist_desc = obj.optJSONArray("checklist_desc");
                            if (checklist_desc != null) {
                                for (int i = 0; i < checklist_desc.length(); i++) {

                                    JSONObject objDesc = null;
                                    try {
                                        objDesc = checklist_desc.getJSONObject(i);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    String header_id = objDesc.optString("header_id");
                                    String desc_header = objDesc.optString("desc_header");
                                    String desc_choice = objDesc.optString("choice");
                                    String desc_Name = objDesc.optString("desc_Name");
                                    String desc_remarks = objDesc.optString("desc_remarks");
                                    String desc_id = objDesc.optString("desc_id");

                                    inspectionChildModel = new InspectionChildModel();
                                    inspectionChildModel.setHeader_id(header_id);
                                    inspectionChildModel.setHeader_name(desc_header);
                                    inspectionChildModel.setAnswer(desc_choice);
                                    inspectionChildModel.setDescription(desc_Name);
                                    inspectionChildModel.setDescription_id(desc_id);
                                    inspectionChildModel.setRemarks(desc_remarks);
                                    arrayList.add(inspectionChildModel);

                                    // Entries in a row with the same header_id, compared ignoring
                                    // case, form one group, and a new id closes the open group and
                                    // starts another. Example: ids A, A, B give groups A (2
                                    // entries) and B (1); A, B, A give three groups, since only
                                    // neighbouring entries are compared.
                                    if (!prvious_header_id.equalsIgnoreCase(header_id)) {
                                        // The size check stops a group from being closed on the
                                        // very first entry, when only the starting id -1 is open
                                        // and nothing has been collected yet.
                                        if (tempArray.size() > 0) {
                                            inspectionGrpModel = new InspectionGrpModel();
                                            inspectionGrpModel.setHeading(pervious_header_name);
                                            inspectionGrpModel.setHeading_id(prvious_header_id);
                                            inspectionGrpModel.setArrayList(tempArray);
                                            inspectionGrpModelArrayList.add(inspectionGrpModel);
                                            tempArray = new ArrayList<>();
                                        }
                                        inspectionChildModel = new InspectionChildModel();
                                        inspectionChildModel.setHeader_name(desc_header);
                                        inspectionChildModel.setHeader_id(header_id);
                                        inspectionChildModel.setDescription_id(desc_id);
                                        inspectionChildModel.setAnswer(desc_choice);
                                        inspectionChildModel.setDescription(desc_Name);
                                        // The state maps the answer to 0, 1 or 2 for the app's
                                        // yes, no and na strings, compared ignoring case; any
                                        // other answer leaves the state unset.
                                        if (desc_choice.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            inspectionChildModel.setState(0);
                                        } else if (desc_choice.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            inspectionChildModel.setState(1);
                                        } else if (desc_choice.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            inspectionChildModel.setState(2);
                                        }
                                        inspectionChildModel.setRemarks(desc_remarks);
                                        tempArray.add(inspectionChildModel);
                                        prvious_header_id = header_id;
                                        pervious_header_name = desc_header;


                                    } else {
                                        inspectionChildModel = new InspectionChildModel();
                                        inspectionChildModel.setHeader_name(desc_header);
                                        inspectionChildModel.setAnswer(desc_choice);
                                        inspectionChildModel.setDescription_id(desc_id);
                                        inspectionChildModel.setHeader_id(header_id);
                                        inspectionChildModel.setDescription(desc_Name);
                                        inspectionChildModel.setRemarks(desc_remarks);

                                        if (desc_choice.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            inspectionChildModel.setState(0);
                                        } else if (desc_choice.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            inspectionChildModel.setState(1);
                                        } else if (desc_choice.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            inspectionChildModel.setState(2);
                                        }
                                        tempArray.add(inspectionChildModel);

                                    }
                                }

                                // Closes the last open group after the loop. With zero entries the
                                // loop adds nothing, so this single group has id -1, heading a and
                                // an empty list.
                                inspectionGrpModel = new InspectionGrpModel();
                                inspectionGrpModel.setHeading(pervious_header_name);
                                inspectionGrpModel.setHeading_id(prvious_header_id);
                                inspectionGrpModel.setArrayList(tempArray);
                                inspectionGrpModelArrayList.add(inspectionGrpModel);
                                model.setInspectionGrpModelArrayList(inspectionGrpModelArrayList);

                                // The flat list is set only when it has entries.
                                if (arrayList.size() > 0) {
                                    model.setInspectionChildModelArrayList(arrayList);
                                }
                            }

                            inspectionModelArrayList.add(model);
                        }

                        // A new adapter over the whole list built up so far is set for every page,
                        // which resets the scroll; scrollToPosition then brings back into view the
                        // row recorded when the page was asked for.
                        adapter = new InspectionAdapter(getActivity(), inspectionModelArrayList, onClickListener);
                        recyclerView.setAdapter(adapter);
                        mLayoutManager.scrollToPosition(savedPosition);

                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }

                    } else {
                        // A non-success status adds no rows, and offset stays where the scroll
                        // moved it.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar mSnackbar;
                        mSnackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        mSnackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        mSnackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        mSnackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                        mSnackbar.show();
                    }
                } catch (Exception e) {
                    // Any JSON or other exception while parsing ends up here; rows added before
                    // the failure stay in the list, but the adapter is not reset for this page.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar mSnackbar;
                    mSnackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    mSnackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    mSnackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Opens paging by scroll again, so the next scroll to the end sends a request.
                loading = true;
                // The failed page is asked for again by the next scroll at the end.
                offset = offset - limit;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar mSnackbar;
                mSnackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                mSnackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                mSnackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                mSnackbar.show();
                Log.e("VolleyError", volleyError.toString());
            }
        });

        // Each attempt may wait up to 3 minutes (180000 ms) before it times out, with Volley's
        // default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                (int) TimeUnit.MINUTES.toMillis(3),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // One queue serves every call, and its cache is cleared after the add, so each page is
        // fetched from the network.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stringRequest holds only the most recent request, so only that one is cancelled.
        if (stringRequest != null) {
            stringRequest.cancel();
        }
        // Reset so that the next view can ask for pages again, even if an empty page had stopped
        // paging.
        loading = true;
    }

}
