/*
 * Shows a paged list of inspection checklist records for one project and employee, and opens a
 * screen for the record the user taps. onCreateView builds the list, picks loginType from the
 * Permission flags and asks for the first page; a scroll listener asks for each later page when a
 * downward scroll reaches the end. getdata sends the request through one shared Volley queue, and
 * its response listener turns each JSON record into an InspectionModel with image URLs and grouped
 * checklist items, appends it to inspectionModelArrayList and rebuilds the adapter. The offset,
 * limit and loading fields are shared by the scroll listener and the request callbacks and decide
 * when a new page may be asked for. The click listener reads the tapped record from the same list
 * and chooses an approval or detail activity from the user's role on it, its status and a
 * permission flag.
 */
package com.nortavex;

import android.annotation.SuppressLint;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectionOpenFragment extends Fragment {
    /**
     * Log tag used for the parsed creation dates and the built image URLs.
     */
    private String TAG = this.getClass().getSimpleName();
    RecyclerView recyclerView;
    Dialog loadingDialog;
    /**
     * Holds every record loaded so far, across all pages, in arrival order; the adapter and the
     * click listener both index into it, so an adapter position maps straight to a record here.
     */
    ArrayList<InspectionModel> inspectionModelArrayList;
    DismissDialog dismissDialog = new DismissDialog();
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Permission permission;
    Context context;
    CoordinatorLayout baseLayout;
    StringRequest stringRequest;
    /**
     * Static, so one queue is shared by every instance of this fragment and lives as long as the
     * process; getdata creates it on first use.
     */
    private static RequestQueue requestQueue;
    TextView tcount;
    String BASE_URL = "";
    private int previousTotal = 0;
    int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * loginType is sent as login_type and stays 0 when permission is null or no flag matches.
     * savedPosition keeps the last visible row at the moment a page was asked for, so the list can
     * be brought back there after the adapter is rebuilt.
     */
    int loginType, savedPosition;
    LinearLayoutManager mLayoutManager;
    /**
     * Page size sent as limit; the scroll listener moves offset on by this amount, so with 20 the
     * pages start at rows 0, 20, 40 and so on.
     */
    int limit = 20;
    int count;
    /**
     * offset is the first row of the page the next request asks for; the error callback steps it
     * back by limit.
     */
    int offset = 0, visibleThreshold = 10;
    /**
     * true means the scroll listener may ask for another page. It is set false just before a
     * scroll-triggered request, set true again by the response and error callbacks, and left false
     * after an empty page so no further pages are asked for.
     */
    private boolean loading = true;
    /**
     * Sent as the flag query parameter of every request; nothing in this class changes it.
     */
    int roleFlag = 1;
    ProgressBar progressBar;
    TextView total_count_txt;
    InspectionAdapter adapter;
    /**
     * Reassigned to fresh lists for each parsed record, so every InspectionModel keeps its own
     * image URL lists.
     */
    ArrayList<String> arrImage, arrCreationImg;

    /**
     * An empty constructor is needed so the framework can recreate the fragment. A fragment made
     * this way gets projects, users and permission back from the saved state in onCreate.
     */
    public InspectionOpenFragment() {
    }

    /**
     * The arguments are kept in fields, and onSaveInstanceState saves them so that they survive
     * when the system recreates the fragment.
     */
    @SuppressLint("ValidFragment")
    public InspectionOpenFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    /**
     * Saves the constructor arguments under the keys onCreate reads back. context is not saved,
     * because onCreate takes it from the hosting activity instead.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // users is null on an instance built through the empty constructor, so the bundle is read
        // only then; an instance that still holds its constructor values keeps them.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            // The stored context is replaced by the current activity, since the one passed to the
            // constructor is not part of the saved state.
            context = getActivity();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scout_open_closed, container, false);
        recyclerView = view.findViewById(R.id.open_close_recyclerView);
        loadingDialog = new Dialog(getActivity());
        // Each view starts with an empty record list, so records loaded for an earlier view are
        // not shown again.
        inspectionModelArrayList = new ArrayList<>();
        // A view made again starts its new list from the first page.
        offset = 0;
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        total_count_txt = view.findViewById(R.id.total_count_txt);
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        mLayoutManager = new LinearLayoutManager(getActivity());
        // A transparent window background leaves only the dialog's own layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        loadingDialog.setCancelable(true);

        ImageView ivLogo = (ImageView) loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(ivLogo, BASE_URL, getActivity());


        baseLayout = view.findViewById(R.id.baseLayout);
        tcount = view.findViewById(R.id.total_count_txt);
        recyclerView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that changes in adapter content do not change its own size, so it can
        // skip a full layout pass for them.
        recyclerView.setHasFixedSize(true);


        // Asks for the next page when a downward scroll brings the last loaded row on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked; upward scrolls and the zero-distance call
                // RecyclerView makes after a layout never ask for a page.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

                    if (loading) {
                        // The end is reached when the visible row count plus the first visible
                        // position reaches the total: with 8 rows visible from position 12 out of
                        // 20 loaded, 8 + 12 = 20 >= 20, so the next page is asked for.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            savedPosition = lastVisibleItemPosition;
                            // With limit 20, the first scroll to the end moves offset from 0 to
                            // 20, and the next one from 20 to 40.
                            offset = offset + limit;
                            // A request needs a non-empty project id and employee id; this is the
                            // same test onCreateView applies before the first page.
                            if (projects != null && users != null && projects.getProjectId() != null && !projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                                getdata();
                                // loading stays false until the page request answers, so further
                                // downward scrolls at the end of the list queue no more pages.
                                return;
                            }


                            // With no ids to send, no request is made, so loading is set back to
                            // true and the next scroll to the end tests again.
                            loading = true;

                        }

                    }

                }

            }

        });
        // loginType comes from the first case that matches, checked in this order: approval 1, 2
        // or 3 together with InspectionC give 1, 4 or 5; InspectionC alone gives 1; then approval
        // 1, 2 or 3 alone give 1, 2 or 3. Each flag counts when it equals yes in any case. For
        // example approval 2 yes with InspectionC no gives 2.
        if (permission != null) {
            if (permission.getInspectionApproval1M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes")) {
                loginType = 1;
            } else {
                if (permission.getInspectionApproval2M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes")) {
                    loginType = 4;

                } else {
                    if (permission.getInspectionApproval3M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes")) {
                        loginType = 5;
                    } else {
                        if (permission.getInspectionC().equalsIgnoreCase("yes")) {
                            loginType = 1;
                        } else {
                            if (permission.getInspectionApproval1M().equalsIgnoreCase("yes")) {
                                loginType = 1;

                            } else {
                                if (permission.getInspectionApproval2M().equalsIgnoreCase("yes")) {
                                    loginType = 2;

                                } else {
                                    if (permission.getInspectionApproval3M().equalsIgnoreCase("yes")) {
                                        loginType = 3;

                                    }
                                }
                            }

                        }
                    }
                }
            }

        }

        // The first page is asked for only when both ids are present; otherwise no request is sent
        // and the list stays empty.
        if (projects != null && users != null && projects.getProjectId() != null && !projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {

            getdata();
        }
        return view;
    }

    /**
     * Sends one page request for the current offset and limit. The response appends the page to
     * inspectionModelArrayList and rebuilds the adapter, while an error steps offset back. It uses
     * progressBar, the text views, recyclerView and mLayoutManager, so it must run after
     * onCreateView has set them up.
     */
    private void getdata() {

        // The progress bar stays visible until one of the callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        // The query carries the project id, employee id, roleFlag, loginType, offset and limit;
        // status is fixed to 0,1, rowId to 0, and the date and type filters are sent empty.
        String URL = BASE_URL + "ViewInspectionCheckList?programId=" + projects.getProjectId() + "&empId=" + users.employee_id + "&status=0,1&flag=" + roleFlag + "&login_type=" + loginType + "&offset=" + offset + "&limit=" + limit + "&rowId=0&fromDate=&toDate=&inspectionTypeMaster=";

        // A StringRequest built from only a URL uses GET, and Volley runs both listeners on the
        // main thread, so they can touch the views directly.
        stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any answer reopens paging first; the checks below close it again when the page
                // turns out empty.
                loading = true;
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    // A missing or JSON-null totalRecords shows as 0; otherwise its text is shown
                    // as given.
                    String totalRecords = object.has("totalRecords") && !object.isNull("totalRecords") ? object.optString("totalRecords") : "0";
                    total_count_txt.setText(totalRecords);
                    String message = object.getString("status");
                    // Only a status of success, in any letter case, is parsed; any other status
                    // shows the no-activity snackbar and leaves the list as it was.
                    if (message.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("inspectionCheckList");
                        if (jsonArray != null) {
                            // An empty page closes paging: loading stays false, so the scroll
                            // listener asks for no more pages until onDestroyView sets it back.
                            if (jsonArray.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }
                        // Each element becomes one InspectionModel. optString gives an empty
                        // string for an absent key, so a missing text field does not stop parsing.
                        for (int a = 0; a < jsonArray.length(); a++) {
                            InspectionModel inspectionModel = new InspectionModel();
                            JSONObject object1 = jsonArray.getJSONObject(a);
                            inspectionModel.setInspected_by2(object1.optString("inspected_by2"));
                            inspectionModel.setOther(object1.optString("other"));
                            inspectionModel.setEhs_approval_remarks(object1.optString("ehs_approval_remarks"));
                            inspectionModel.setApproverAcknowldgement(object1.optString("approverAcknowldgement"));
                            inspectionModel.setApproved_reject_by(object1.optString("approved_reject_by"));
                            inspectionModel.setName_of_site(object1.optString("name_of_site"));
                            inspectionModel.setInspected_by(object1.optString("inspected_by"));
                            inspectionModel.setLocation(object1.optString("location"));
                            inspectionModel.setModifiedBy(object1.optString("modifiedBy"));
                            inspectionModel.setInspected_by_name(object1.optString("inspected_by_name"));
                            inspectionModel.setInspection_id(object1.optString("inspection_id"));
                            inspectionModel.setConcernedPersonHOD1_name(object1.optString("concernedPersonHOD1_name"));
                            inspectionModel.setRemarks(object1.optString("remarks"));
                            // creation_date is kept as the raw string; CreationDateComparator
                            // parses this field with the pattern yyyy-MM-dd HH:mm:ss.S.
                            String inspection_date = object1.optString("creation_date"
                            );

                            inspectionModel.setCreation_date(inspection_date);
                            Log.e(TAG, "dateNew=" + inspection_date);
                            inspectionModel.setApproved_reject_remarks(object1.optString("approved_reject_remarks"));
                            inspectionModel.setLocationName(object1.optString("locationName"));
                            inspectionModel.setPm_name(object1.optString("pm_name"));
                            inspectionModel.setChecklistId(object1.optString("checklistId"));
                            inspectionModel.setChecklistName(object1.optString("checklistName"));
                            inspectionModel.setNext_inspection_date(object1.optString("next_inspection_date"));
                            inspectionModel.setDescription(object1.optString("description"));
                            inspectionModel.setPm_id(object1.optString("pm_id"));
                            inspectionModel.setEhsInchargeName1(object1.optString("ehsInchargeName1"));
                            inspectionModel.setEhsInchargeName2(object1.optString("ehsInchargeName2"));
                            // rejectCount becomes 0 when the key is absent or its value is not a
                            // number.
                            inspectionModel.setRejectCount(object1.optInt("rejectCount"));
                            inspectionModel.setEhsInchargeName1_name(object1.optString("ehsInchargeName1_name"));
                            inspectionModel.setFit_for_use(object1.optString("fit_for_use"));
                            inspectionModel.setInspected_by2_name(object1.optString("inspected_by2_name"));
                            inspectionModel.setStatus(object1.optString("status"));
                            arrImage = new ArrayList<>();
                            arrCreationImg = new ArrayList<>();
                            // Each image entry becomes a full URL by prefixing
                            // Constants.IMG_BASE_URL and the EHS/Inspection/ folder; a missing
                            // image array leaves that record's list empty.
                            JSONArray approval_array = object1.optJSONArray("approvalImages");
                            if (approval_array != null) {
                                for (int i = 0; i < approval_array.length(); i++) {
                                    String img = Constants.IMG_BASE_URL + "EHS/Inspection/" + approval_array.get(i).toString();
                                    Log.e(TAG, img + " ");
                                    arrImage.add(img);
                                }
                            }
                            inspectionModel.setApproval_img(arrImage);
                            JSONArray creation_array = object1.optJSONArray("creationImages");
                            if (creation_array != null) {
                                for (int i = 0; i < creation_array.length(); i++) {
                                    String img = Constants.IMG_BASE_URL + "EHS/Inspection/" + creation_array.get(i).toString();
                                    Log.e(TAG, img + " ");
                                    arrCreationImg.add(img);
                                }
                            }
                            inspectionModel.setCreator_img(arrCreationImg);
                            inspectionModel.setConcernedPersonHOD2(object1.optString("concernedPersonHOD2"));
                            inspectionModel.setConcernedPersonHOD1(object1.optString("concernedPersonHOD1"));
                            inspectionModel.setEhsInchargeName2_name(object1.optString("ehsInchargeName2_name"));
                            inspectionModel.setConcernedPersonHOD2_name(object1.optString("concernedPersonHOD2_name"));
                            inspectionModel.setTypeName(object1.optString("typeName"));
                            inspectionModel.setInspection_date(object1.optString("inspection_date"));
                            inspectionModel.setLast_inspection_id(object1.optString("last_inspection_id"));
                            inspectionModel.setLast_inspection_number(object1.optString("last_inspection_number"));
                            inspectionModel.setInspection_number(object1.optString("inspection_number"));
                            inspectionModel.setFloor(object1.optString("floor"));
                            inspectionModel.setChecklistName(object1.optString("checklistName"));
                            inspectionModel.setNot_fit_for_use(object1.optString("not_fit_for_use"));
                            inspectionModel.setProject_code(object1.optString("project_code"));
                            inspectionModel.setTypeId(object1.optString("typeId"));
                            // grp_id starts at -1, so the first item opens a new group unless its
                            // header_id is also -1; the starting grp_name is what the group gets
                            // when no item replaces it.
                            String grp_id = "-1", grp_name = "a";
                            ArrayList<InspectionGrpModel> arrayGrp = new ArrayList<>();
                            // arrayList keeps every item flat in arrival order, grpArrayList
                            // collects the items of the group being built, and arrayGrp holds the
                            // finished groups.
                            ArrayList<InspectionChildModel> arrayList = new ArrayList<InspectionChildModel>();
                            ArrayList<InspectionChildModel> grpArrayList = new ArrayList<InspectionChildModel>();
                            JSONArray detail_array = object1.optJSONArray("checklist_desc");
                            if (detail_array != null) {
                                // Items arrive ordered by header; consecutive items with the same header_id form one group
                                for (int k = 0; k < detail_array.length(); k++) {
                                    InspectionChildModel details = new InspectionChildModel();
                                    JSONObject object2 = null;
                                    String desc_name = null;

                                    try {
                                        object2 = detail_array.getJSONObject(k);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    String head_id = object2.optString("header_id");

                                    String desc_header = object2.optString("desc_header");
                                    String choice = object2.optString("choice");
                                    desc_name = object2.optString("desc_Name");
                                    String remarks = object2.optString("desc_remarks");
                                    String desc_id = object2.optString("desc_id");


                                    details.setHeader_id(head_id);
                                    details.setHeader_name(desc_header);
                                    details.setAnswer(choice);
                                    details.setDescription(desc_name);
                                    details.setDescription_id(desc_id);
                                    details.setRemarks(remarks);


                                    arrayList.add(details);
                                    // A new header_id closes the current group, if it has items,
                                    // and starts the next one. For headers A, A, B the first two
                                    // items form group A and the third opens B; headers A, B, A
                                    // give three groups, because only neighbouring items are
                                    // merged.
                                    if (!grp_id.equalsIgnoreCase(head_id)) {

                                        if (grpArrayList.size() > 0) {
                                            InspectionGrpModel grpModel = new InspectionGrpModel();
                                            grpModel.setHeading(grp_name);
                                            grpModel.setHeading_id(grp_id);
                                            grpModel.setArrayList(grpArrayList);
                                            arrayGrp.add(grpModel);
                                            grpArrayList = new ArrayList<>();
                                        }
                                        InspectionChildModel childModel = new InspectionChildModel();
                                        childModel.setHeader_name(desc_header);
                                        childModel.setHeader_id(head_id);
                                        childModel.setDescription_id(desc_id);
                                        childModel.setAnswer(choice);
                                        childModel.setDescription(desc_name);
                                        // The choice is matched, ignoring case, against the yes,
                                        // no and na string resources and stored as state 0, 1 or
                                        // 2; any other choice leaves setState uncalled.
                                        if (choice.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            childModel.setState(0);
                                        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            childModel.setState(1);

                                        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            childModel.setState(2);
                                        }

                                        childModel.setRemarks(remarks);


                                        grpArrayList.add(childModel);
                                        grp_id = head_id;
                                        grp_name = desc_header;

                                    } else {
                                        // An item with the current header joins the open group;
                                        // its state is mapped the same way as above.
                                        InspectionChildModel childModel = new InspectionChildModel();
                                        childModel.setHeader_name(desc_header);
                                        childModel.setAnswer(choice);
                                        childModel.setDescription_id(desc_id);
                                        childModel.setHeader_id(head_id);
                                        childModel.setDescription(desc_name);
                                        childModel.setRemarks(remarks);
                                        if (choice.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            childModel.setState(0);
                                        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            childModel.setState(1);

                                        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            childModel.setState(2);
                                        }

                                        grpArrayList.add(childModel);

                                    }

                                }
                                // The loop closes a group only when a new header appears, so the
                                // last group is added here. With an empty checklist_desc this
                                // still adds one group, with heading a, id -1 and no items.
                                InspectionGrpModel grpModel = new InspectionGrpModel();
                                grpModel.setHeading(grp_name);
                                grpModel.setHeading_id(grp_id);
                                grpModel.setArrayList(grpArrayList);
                                arrayGrp.add(grpModel);
                                inspectionModel.setInspectionGrpModelArrayList(arrayGrp);
                                // The flat item list is set only when it has items; otherwise the
                                // model's own value for it is left untouched.
                                if (arrayList.size() > 0) {
                                    inspectionModel.setInspectionChildModelArrayList(arrayList);
                                }
                            }
                            inspectionModelArrayList.add(inspectionModel);
                        }
                        // The adapter is rebuilt over the whole accumulated list on every
                        // successful page, which resets the scroll; scrollToPosition then brings
                        // back savedPosition, the last row visible when this page was asked for,
                        // or 0 for the first page.
                        adapter = new InspectionAdapter(getActivity(), inspectionModelArrayList, onClickListener);
                        recyclerView.setAdapter(adapter);
                        mLayoutManager.scrollToPosition(savedPosition);
                        if (progressBar.getVisibility() == View.VISIBLE)
                            progressBar.setVisibility(View.GONE);


                    } else {
                        // A status other than success hides the progress bar and shows a short
                        // snackbar; the records already loaded stay on screen.
                        if (progressBar.getVisibility() == View.VISIBLE)
                            progressBar.setVisibility(View.GONE);


                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        // Changing action button text color
                        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    // Any exception while parsing ends here, such as a missing status or
                    // inspectionCheckList key. Records added to the list before the failure stay
                    // in it, but the adapter is not rebuilt for them.
                    if (progressBar.getVisibility() == View.VISIBLE)
                        progressBar.setVisibility(View.GONE);


                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                // Paging is reopened even on failure; together with the offset step back below,
                // the next request asks for the same rows again.
                loading = true;
                // The failed page is asked for again by the next scroll at the end.
                offset = offset - limit;
                if (progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);


                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Each try may wait up to 180000 ms, that is 180 seconds, and Volley's default retry count
        // and backoff multiplier apply.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // One request queue serves every call. The cache is cleared right after the request is
        // added.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        // The queue is made from the application context, because the static field outlives any
        // one activity.
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Orders records newest first by creation_date: it compares right's parsed date with left's,
     * so a later time gives a negative result and sorts ahead. A date that does not fit the
     * pattern, such as one without the fraction part, makes compare throw IllegalArgumentException
     * instead of ordering it.
     */
    class CreationDateComparator implements Comparator<InspectionModel> {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");

        @Override
        public int compare(InspectionModel left, InspectionModel right) {
            try {
                return df.parse(right.getCreation_date()).compareTo(df.parse(left.getCreation_date()));
            } catch (ParseException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /**
     * Cancelling the pending request makes Volley drop its response, so the callbacks do not run
     * against the views of this destroyed view; loading is reset so a new view can page again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (stringRequest != null)
            stringRequest.cancel();
        loading = true;
    }

    /**
     * Opens a screen for the tapped record. Each bundle carries the project, user, permission,
     * project list, BASE_URL and the record itself under data, so the next screen needs no new
     * request for it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clicked view's tag must hold its ViewHolder; its adapter position indexes
            // inspectionModelArrayList, which backs the adapter.
            int clickPosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();

            // First case: the user's employee id matches, ignoring case, one of the record's two
            // concerned HODs, and the record's status is 0.
            if (((inspectionModelArrayList.get(clickPosition).getConcernedPersonHOD1().equalsIgnoreCase(users.getEmployee_id())) || (inspectionModelArrayList.get(clickPosition).getConcernedPersonHOD2().equalsIgnoreCase(users.getEmployee_id()))) && (inspectionModelArrayList.get(clickPosition).getStatus().equalsIgnoreCase("0"))) {
                // Any InspectionApproval1M value except no, in any case, opens the approval
                // screen; only an explicit no falls back to the detail view.
                if (!permission.getInspectionApproval1M().equalsIgnoreCase("no")) {

                    Intent intent = new Intent(getActivity(), InspectionAndCheckListApprovalNewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("checklist_type", inspectionModelArrayList.get(clickPosition).getChecklistName());
                    bundle.putSerializable(Constants.create_or_edit_status, "edit");
                    bundle.putSerializable("type_name", inspectionModelArrayList.get(clickPosition).getTypeName());
                    bundle.putSerializable("type", inspectionModelArrayList.get(clickPosition).getTypeId());
                    bundle.putSerializable("permission", permission);
                    // Approval screens also get the previous inspection's number and row id; the
                    // detail-view bundles leave these out and add checkListName instead.
                    bundle.putString(Constants.old_inspection_number, inspectionModelArrayList.get(clickPosition).getLast_inspection_number());
                    bundle.putString(Constants.old_inspection_row_id, inspectionModelArrayList.get(clickPosition).getLast_inspection_id());
                    bundle.putSerializable("checkListId", inspectionModelArrayList.get(clickPosition).getChecklistId());
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("data", inspectionModelArrayList.get(clickPosition));
                    intent.putExtras(bundle);


                    startActivity(intent);
                } else {
                    // Falls back to the detail view with the same bundle as the last branch.
                    Intent intent = new Intent(getActivity(), InspectionDetailViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("checklist_type", inspectionModelArrayList.get(clickPosition).getChecklistName());
                    bundle.putSerializable(Constants.create_or_edit_status, "edit");
                    bundle.putSerializable("type_name", inspectionModelArrayList.get(clickPosition).getTypeName());
                    bundle.putSerializable("type", inspectionModelArrayList.get(clickPosition).getTypeId());
                    bundle.putSerializable("permission", permission);

                    bundle.putSerializable("checkListId", inspectionModelArrayList.get(clickPosition).getChecklistId());
                    bundle.putSerializable("checkListName", inspectionModelArrayList.get(clickPosition).getChecklistName());
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("data", inspectionModelArrayList.get(clickPosition));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (((inspectionModelArrayList.get(clickPosition).getEhsInchargeName1().equalsIgnoreCase(users.getEmployee_id())) || (inspectionModelArrayList.get(clickPosition).getEhsInchargeName2().equalsIgnoreCase(users.getEmployee_id()))) && (inspectionModelArrayList.get(clickPosition).getStatus().equalsIgnoreCase("1"))) {
                // As above, only an explicit no for InspectionApproval2M keeps the user out of
                // InspectionChecklistApprovalSiteIncharge.
                if (!permission.getInspectionApproval2M().equalsIgnoreCase("no")) {
                    Intent intent = new Intent(getActivity(), InspectionChecklistApprovalSiteIncharge.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("checklist_type", inspectionModelArrayList.get(clickPosition).getChecklistName());
                    bundle.putSerializable(Constants.create_or_edit_status, "edit");
                    bundle.putSerializable("type_name", inspectionModelArrayList.get(clickPosition).getTypeName());
                    bundle.putSerializable("type", inspectionModelArrayList.get(clickPosition).getTypeId());
                    bundle.putSerializable("permission", permission);
                    bundle.putString(Constants.old_inspection_number, inspectionModelArrayList.get(clickPosition).getLast_inspection_number());
                    bundle.putString(Constants.old_inspection_row_id, inspectionModelArrayList.get(clickPosition).getLast_inspection_id());
                    bundle.putSerializable("checkListId", inspectionModelArrayList.get(clickPosition).getChecklistId());
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("data", inspectionModelArrayList.get(clickPosition));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), InspectionDetailViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("checklist_type", inspectionModelArrayList.get(clickPosition).getChecklistName());
                    bundle.putSerializable(Constants.create_or_edit_status, "edit");
                    bundle.putSerializable("type_name", inspectionModelArrayList.get(clickPosition).getTypeName());
                    bundle.putSerializable("type", inspectionModelArrayList.get(clickPosition).getTypeId());
                    bundle.putSerializable("permission", permission);

                    bundle.putSerializable("checkListId", inspectionModelArrayList.get(clickPosition).getChecklistId());
                    bundle.putSerializable("checkListName", inspectionModelArrayList.get(clickPosition).getChecklistName());
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("data", inspectionModelArrayList.get(clickPosition));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                // Every other mix of role and status opens InspectionDetailViewActivity.
                Intent intent = new Intent(getActivity(), InspectionDetailViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("checklist_type", inspectionModelArrayList.get(clickPosition).getChecklistName());
                bundle.putSerializable(Constants.create_or_edit_status, "edit");
                bundle.putSerializable("type_name", inspectionModelArrayList.get(clickPosition).getTypeName());
                bundle.putSerializable("type", inspectionModelArrayList.get(clickPosition).getTypeId());
                bundle.putSerializable("permission", permission);

                bundle.putSerializable("checkListId", inspectionModelArrayList.get(clickPosition).getChecklistId());
                bundle.putSerializable("checkListName", inspectionModelArrayList.get(clickPosition).getChecklistName());
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", inspectionModelArrayList.get(clickPosition));
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    };
}
