/*
 * Shows a paged list of inspection checklists fetched with status 2 for one project and employee,
 * and opens a detail screen for a tapped row. onCreateView builds the list, works out loginType
 * from the Permission and asks getdata for the first page. A downward scroll to the last row
 * advances offset by limit and calls getdata again. Each response is parsed into InspectionModel
 * objects, whose checklist items are split into runs that share a header, and appended to
 * inspectionModelArrayList, the same list the adapter shows. The loading flag blocks further
 * scroll-triggered requests while one such page is in flight, and onDestroyView and onDestroy
 * cancel and stop the request queue.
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
import org.json.JSONException;
import org.json.JSONObject;

public class InspectionRejectFragment extends Fragment{
    /**
     * Supplies the program id for every request URL and is passed on to the detail screen; it is
     * restored from the saved Bundle when the fragment is recreated.
     */
    Projects projects;
    /**
     * Used both as the log tag and as the Volley request tag, so onDestroyView can cancel this
     * fragment's requests with cancelAll(TAG).
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Its dismissProgressDialog is called with loadingDialog on each failure path: a non-success
     * status, a parsing exception and a network error.
     */
    DismissDialog dismissDialog = new DismissDialog();
    Snackbar snack;
    CoordinatorLayout baseLayout;
    RecyclerView recyclerView;
    /**
     * Built in onCreateView with a transparent window background and cancelable set to true, so it
     * has to exist before any response or error callback passes it to dismissDialog.
     */
    Dialog loadingDialog;
    StringRequest stringRequest;
    /**
     * Created lazily by the first getdata call. onDestroy stops it and sets it to null, so any
     * later getdata builds a new queue.
     */
    RequestQueue requestQueue;
    LinearLayoutManager mLayoutManager;
    Context context;
    Users users;
    /**
     * Prefix of every request URL and of the logo lookup. It stays empty when the no-argument
     * constructor is used, until onCreate restores it from the Bundle.
     */
    String BASE_URL = "";

    //Array List for binding data
    ArrayList<InspectionModel> inspectionModelArrayList;

    //Loading in recyclerview
    int limit =20;
    /**
     * Index of the first row of the next page. onCreateView resets it to 0, and each
     * scroll-triggered load adds limit (20) first, so pages are requested at offsets 0, 20, 40 and
     * so on.
     */
    int offset = 0;
    int visibleThreshold=10;
    /**
     * This field and the next few are refreshed from the layout manager on each downward scroll
     * and are only compared inside the scroll listener.
     */
    int visibleItemCount;
    int totalItemCount;
    /**
     * True means the scroll listener may start another page. It is cleared when a scroll starts a
     * request, and set back to true by the response callback, the error callback, the branch that
     * sends no request, and onDestroyView.
     */
    private boolean loading = true;
    int firstVisibleItem;
    int savedPosition;
    /**
     * Created on the first successful response of a view's life and reused afterwards, so later
     * pages only need notifyDataSetChanged.
     */
    InspectionAdapter adapter;
    /**
     * Each parsed record gets fresh image lists before they are handed to its model, so a later
     * record never adds URLs into an earlier record's list.
     */
    ArrayList<String> arrImage;
    ArrayList<String> arrCreationImg;
    ArrayList<Projects> projectList;
    /**
     * Sent as login_type. It is set from the Permission in onCreateView and stays 0 when
     * permission is null or no permission branch matches.
     */
    int loginType;
    Permission permission;
    /**
     * Sent as flag. Nothing in this class changes it, so every request carries flag=0.
     */
    int roleFlag = 0;

    /**
     * The system calls this constructor when it recreates the fragment; the fields are then filled
     * from the saved Bundle in onCreate.
     */
    public InspectionRejectFragment() {
    }

    /**
     * All inputs arrive through this constructor and are kept in fields, and onSaveInstanceState
     * saves them so that they survive when the system recreates the fragment.
     */
    public InspectionRejectFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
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
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The users == null test restores only on an instance made by the no-argument constructor.
        // An instance that still holds its constructor arguments keeps them and ignores the
        // Bundle.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The list is in this inflated layout, and the Snackbars need baseLayout, so both views
        // must be looked up before getdata can answer.
        View view = inflater.inflate(R.layout.fragment_scout_open_closed, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);

        //initialize loading dialog
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        ImageView imgv_Logo = loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(imgv_Logo,BASE_URL,getActivity());
        baseLayout = (CoordinatorLayout)view.findViewById(R.id.baseLayout);

        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The RecyclerView is freshly inflated, so its adapter is null at the first response. A
        // new InspectionAdapter is then bound to this new list rather than to one left from a
        // previous view.
        inspectionModelArrayList = new ArrayList<>();
        // A view made again starts its new list from the first page.
        offset = 0;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) can trigger the next page; upward scrolls and the
                // zero-dy callback the list sends after layout are ignored.
                if(dy>0){
                    visibleItemCount =mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastInScreen = mLayoutManager.findLastVisibleItemPosition();
                    if(loading) {
                        // The next page is requested once the visible rows reach the end. For
                        // example, with 20 rows loaded, the first visible row at position 14 and 6
                        // rows on screen, 14 + 6 = 20 >= 20.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // The flag stays cleared until the page request answers, so further
                            // scroll events while a page is in flight do not request another page.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            savedPosition = lastInScreen;

                            // The new offset is applied before getdata builds its URL. Starting
                            // from 0, the first scroll-triggered request asks for offset=20.
                            offset = offset + limit;
                            //load the next page
                            if(projects!=null && users!=null){
                                // These are the same id checks that guard the first load, so a
                                // page is only requested when both the project id and the employee
                                // id are non-empty.
                                if(projects.getProjectId()!=null && !projects.getProjectId().isEmpty() &&
                                        users.getEmployee_id()!=null && !users.getEmployee_id().isEmpty()){
                                    getdata();
                                    return;
                                }
                            }
                            // No request went out, so the flag is restored, and a later scroll can
                            // try again.
                            loading = true;
                        }
                    }
                }
            }
        });

        // Each branch that needs InspectionC comes before the branches that test one permission
        // alone, so the order decides the result. For example, Approval2M and C both "yes" gives
        // 4, while Approval2M alone gives 2. C alone, or Approval1M alone, gives 1.
        if(permission!=null){
            if(permission.getInspectionApproval1M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes")){
                loginType = 1;
            }
            else if(permission.getInspectionApproval2M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes")){
                loginType = 4;
            }
            else if(permission.getInspectionApproval3M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes")){
                loginType = 5;
            }

            else if(permission.getInspectionC().equalsIgnoreCase("yes")){
                loginType = 1;
            }
            else if(permission.getInspectionApproval1M().equalsIgnoreCase("yes")){
                loginType = 1;
            }
            else if(permission.getInspectionApproval2M().equalsIgnoreCase("yes")){
                loginType = 2;
            }
            else if(permission.getInspectionApproval3M().equalsIgnoreCase("yes")){
                loginType = 3;
            }
        }

        // The first page is fetched only when both ids are present. Otherwise no request is sent
        // and the list stays empty.
        if(projects!=null && users!=null){
            if(projects.getProjectId()!=null && !projects.getProjectId().isEmpty() &&
                    users.getEmployee_id()!=null && !users.getEmployee_id().isEmpty()){
                getdata();
            }
        }
        return view;
    }

    /* Download data*/
    private void getdata() {
        // The query always sends status=2 and rowId=0 and leaves fromDate, toDate and
        // inspectionTypeMaster empty; offset and limit pick the page. For example, the second page
        // sends offset=20&limit=20.
        String URL = BASE_URL+"ViewInspectionCheckList?programId="+projects.getProjectId()+"&empId="+users.getEmployee_id()+"&status="+"2&flag="+roleFlag+"&login_type="+loginType+"&offset="+offset+"&limit="+limit+"&rowId=0&fromDate=&toDate=&inspectionTypeMaster=";

        // This StringRequest constructor takes only a URL and two listeners, which makes Volley
        // send a GET request. Both callbacks run on the main thread, so they can touch views
        // directly.
        stringRequest = new StringRequest(URL,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // The flag is reset before parsing, so a malformed page does not block
                        // later scroll-triggered loads.
                        loading = true;

                        String pm_name;
                        String pm_id;

                        try
                        {
                            System.out.println(URL);

                            JSONObject obj = new JSONObject(response);
                            // getString throws when the "status" key is missing, which sends
                            // control to the catch block. Any value other than "success", compared
                            // without regard to case, shows the "No activity found!" Snackbar
                            // instead.
                            if(obj.getString("status").equalsIgnoreCase("success"))
                            {
                                JSONArray inspection_arr = obj.getJSONArray("inspectionCheckList");
                                // Records are appended to the existing list, so successive pages
                                // add up in the order they arrive.
                                for (int i = 0; i < inspection_arr.length(); i++) {
                                    InspectionModel inspectionModel = new InspectionModel();

                                    JSONObject inspection_obj = inspection_arr.getJSONObject(i);
                                    // optString returns an empty string for a missing key, so
                                    // absent fields become "" rather than null; optInt below
                                    // likewise gives 0 for a missing rejectCount.
                                    inspectionModel.setInspected_by2(inspection_obj.optString("inspected_by2"));
                                    inspectionModel.setOther(inspection_obj.optString("other"));
                                    inspectionModel.setApproverAcknowldgement(inspection_obj.optString("approverAcknowldgement"));

                                    inspectionModel.setName_of_site(inspection_obj.optString("name_of_site"));

                                    inspectionModel.setInspected_by(inspection_obj.optString("inspected_by"));

                                    inspectionModel.setLocation(inspection_obj.optString("location"));

                                    inspectionModel.setModifiedBy(inspection_obj.optString("modifiedBy"));

                                    inspectionModel.setInspected_by_name(inspection_obj.optString("inspected_by_name"));

                                    inspectionModel.setInspection_id(inspection_obj.optString("inspection_id"));

                                    inspectionModel.setConcernedPersonHOD1_name(inspection_obj.optString("concernedPersonHOD1_name"));

                                    inspectionModel.setRemarks(inspection_obj.optString("remarks"));

                                    inspectionModel.setLocationName(inspection_obj.optString("locationName"));

                                    //get name of Project Manager
                                    pm_name = inspection_obj.optString("pm_name");
                                    inspectionModel.setPm_name(pm_name);
                                    inspectionModel.setLast_inspection_id(inspection_obj.optString("last_inspection_id"));
                                    inspectionModel.setLast_inspection_number(inspection_obj.optString("last_inspection_number"));
                                    inspectionModel.setChecklistName(inspection_obj.optString("checklistName"));
                                    inspectionModel.setChecklistId(inspection_obj.optString("checklistId"));
                                    inspectionModel.setNext_inspection_date(inspection_obj.optString("next_inspection_date"));
                                    inspectionModel.setDescription(inspection_obj.optString("description"));
                                    pm_id = inspection_obj.optString("pm_id");
                                    inspectionModel.setPm_id(pm_id);
                                    inspectionModel.setEhsInchargeName1(inspection_obj.optString("ehsInchargeName1"));
                                    inspectionModel.setEhsInchargeName2(inspection_obj.optString("ehsInchargeName2"));
                                    inspectionModel.setRejectCount(inspection_obj.optInt("rejectCount"));
                                    inspectionModel.setEhsInchargeName1_name(inspection_obj.optString("ehsInchargeName1_name"));
                                    inspectionModel.setFit_for_use(inspection_obj.optString("fit_for_use"));
                                    inspectionModel.setInspected_by2_name(inspection_obj.optString("inspected_by2_name"));
                                    inspectionModel.setStatus(inspection_obj.optString("status"));

                                    //image lists
                                    arrImage = new ArrayList<>();
                                    arrCreationImg = new ArrayList<>();
                                    // optJSONArray returns null when the key is missing or is not
                                    // an array, which leaves the record with an empty image list.
                                    JSONArray approvalImages = inspection_obj.optJSONArray("approvalImages");
                                    if(approvalImages!=null){
                                        for (int j = 0; j < approvalImages.length(); j++) {
                                            // Each entry is a file name joined to the image base
                                            // and a fixed folder. For example, an entry "a.jpg"
                                            // becomes Constants.IMG_BASE_URL +
                                            // "EHS/Inspection/a.jpg".
                                            String imgUrl = Constants.IMG_BASE_URL + "EHS/Inspection/" +approvalImages.get(j).toString();
                                            Log.e(TAG,imgUrl+" ");
                                            arrImage.add(imgUrl);
                                        }
                                    }
                                    inspectionModel.setApproval_img(arrImage);
                                    JSONArray creationImages = inspection_obj.optJSONArray("creationImages");

                                    if(creationImages!=null){
                                        for (int j = 0; j < creationImages.length(); j++) {
                                            String imgUrl = Constants.IMG_BASE_URL+"EHS/Inspection/"+creationImages.get(j).toString();
                                            Log.e(TAG,imgUrl+" ");
                                            arrCreationImg.add(imgUrl);
                                        }
                                    }
                                    inspectionModel.setCreator_img(arrCreationImg);

                                    inspectionModel.setConcernedPersonHOD2(inspection_obj.optString("concernedPersonHOD2"));

                                    inspectionModel.setCreation_date(inspection_obj.optString("creation_date"));

                                    inspectionModel.setConcernedPersonHOD1(inspection_obj.optString("concernedPersonHOD1"));

                                    inspectionModel.setEhsInchargeName2_name(inspection_obj.optString("ehsInchargeName2_name"));

                                    inspectionModel.setConcernedPersonHOD2_name(inspection_obj.optString("concernedPersonHOD2_name"));

                                    inspectionModel.setApproved_reject_remarks(inspection_obj.optString("approved_reject_remarks"));

                                    inspectionModel.setEhs_approval_remarks(inspection_obj.optString("ehs_approval_remarks"));

                                    inspectionModel.setApproved_reject_by(inspection_obj.optString("approved_reject_by"));

                                    inspectionModel.setTypeName(inspection_obj.optString("typeName"));

                                    inspectionModel.setInspection_date(inspection_obj.optString("inspection_date"));

                                    inspectionModel.setInspection_number(inspection_obj.optString("inspection_number"));

                                    inspectionModel.setFloor(inspection_obj.optString("floor"));

                                    inspectionModel.setNot_fit_for_use(inspection_obj.optString("not_fit_for_use"));

                                    inspectionModel.setProject_code(inspection_obj.optString("project_code"));

                                    inspectionModel.setTypeId(inspection_obj.optString("typeId"));

                                    //create array for child object

                                    String first_desc_header = "a";
                                    // next_desc_header holds the header_id of the group being
                                    // filled and first_desc_header holds its name. The starting
                                    // value "-1" makes the first item open a new group unless that
                                    // item's header_id is itself "-1".
                                    String next_desc_header = "-1";

                                    //create array list

                                    InspectionChildModel inspectionChildModel;

                                    // childArraylist keeps every item in server order without
                                    // state, tempChildArraylist collects the group being built,
                                    // and Grparraylist holds the groups already closed.
                                    ArrayList<InspectionChildModel> childArraylist = new ArrayList<>();

                                    ArrayList<InspectionChildModel> tempChildArraylist = new ArrayList<>();
                                    ArrayList<InspectionGrpModel> Grparraylist = new ArrayList<>();

                                    String header_name = null, header_id = null, answer = null, description_id = null;
                                    String description = null, remarks = null;

                                    //create all child obj
                                    JSONArray inspection_checklist_desc = inspection_obj.optJSONArray("checklist_desc");

                                    // When checklist_desc is missing or not an array, neither the
                                    // group list nor the flat item list is set on the model.
                                    if(inspection_checklist_desc!=null) {
                                        // Only consecutive items that share a header_id form one
                                        // group. For example, header ids 1, 1, 2, 1 give three
                                        // groups: 1 with two items, then 2 with one, then 1 with
                                        // one.
                                        for (int j = 0; j < inspection_checklist_desc.length(); j++) {
                                            JSONObject inspection_desc_obj = null;
                                            try {
                                                inspection_desc_obj = inspection_checklist_desc.getJSONObject(j);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            header_id = inspection_desc_obj.optString("header_id");
                                            header_name = inspection_desc_obj.optString("desc_header");
                                            answer = inspection_desc_obj.optString("choice");
                                            description = inspection_desc_obj.optString("desc_Name");
                                            remarks = inspection_desc_obj.optString("desc_remarks");
                                            description_id = inspection_desc_obj.optString("desc_id");
                                            //create the child model obj
                                            inspectionChildModel = new InspectionChildModel();

                                            inspectionChildModel.setHeader_id(header_id);
                                            inspectionChildModel.setHeader_name(header_name);
                                            inspectionChildModel.setAnswer(answer);
                                            inspectionChildModel.setDescription(description);
                                            inspectionChildModel.setDescription_id(description_id);
                                            inspectionChildModel.setRemarks(remarks);
                                            childArraylist.add(inspectionChildModel);

                                            // A header_id that differs from the current group's
                                            // id, compared without regard to case, closes the
                                            // group and starts a new one with this item.
                                            if (!next_desc_header.equalsIgnoreCase(header_id)) {

                                                // The first item finds tempChildArraylist empty, so
                                                // no empty group is emitted before it.
                                                if (tempChildArraylist.size() > 0) {
                                                    InspectionGrpModel inspectionGrpModel = new InspectionGrpModel();
                                                    inspectionGrpModel.setHeading(first_desc_header);
                                                    inspectionGrpModel.setHeading_id(next_desc_header);
                                                    inspectionGrpModel.setArrayList(tempChildArraylist);
                                                    Grparraylist.add(inspectionGrpModel);
                                                    tempChildArraylist = new ArrayList<>();

                                                }

                                                // Group items are separate objects from the flat
                                                // list's items, and only they carry a state value.
                                                InspectionChildModel inspectionChildModel_obj = new InspectionChildModel();

                                                inspectionChildModel_obj.setHeader_name(header_name);
                                                inspectionChildModel_obj.setHeader_id(header_id);
                                                inspectionChildModel_obj.setDescription_id(description_id);
                                                inspectionChildModel_obj.setAnswer(answer);
                                                inspectionChildModel_obj.setDescription(description);
                                                // The answer is matched, without regard to case,
                                                // against the yes, no and na string resources and
                                                // mapped to state 0, 1 or 2; any other answer leaves
                                                // the state unset. getResources needs the fragment
                                                // to be attached when the response arrives.
                                                if (answer.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                                    inspectionChildModel_obj.setState(0);
                                                } else if (answer.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                                    inspectionChildModel_obj.setState(1);
                                                } else if (answer.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                                    inspectionChildModel_obj.setState(2);
                                                }
                                                inspectionChildModel_obj.setRemarks(remarks);
                                                tempChildArraylist.add(inspectionChildModel_obj);
                                                // The new group's id and name are remembered, so the
                                                // following items with the same id take the else
                                                // branch.
                                                next_desc_header = header_id;
                                                first_desc_header = header_name;
                                            } else {

                                                // The item has the same header as the group being
                                                // built, so it is simply appended to
                                                // tempChildArraylist.
                                                InspectionChildModel inspectionChildModel_obj = new InspectionChildModel();
                                                inspectionChildModel_obj.setHeader_name(header_name);
                                                inspectionChildModel_obj.setAnswer(answer);
                                                inspectionChildModel_obj.setDescription_id(description_id);
                                                inspectionChildModel_obj.setHeader_id(header_id);
                                                inspectionChildModel_obj.setDescription(description);
                                                inspectionChildModel_obj.setRemarks(remarks);
                                                if (answer.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                                    inspectionChildModel_obj.setState(0);
                                                } else if (answer.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                                    inspectionChildModel_obj.setState(1);
                                                } else if (answer.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                                    inspectionChildModel_obj.setState(2);
                                                }
                                                tempChildArraylist.add(inspectionChildModel_obj);

                                            }


                                        }
                                        //for last groupPosition
                                        InspectionGrpModel inspectionGrpModel = new InspectionGrpModel();
                                        // The loop leaves the last run open, so it is closed here.
                                        // An empty checklist_desc array still produces one group,
                                        // with heading "a", id "-1" and no items.
                                        inspectionGrpModel.setHeading(first_desc_header);
                                        inspectionGrpModel.setHeading_id(next_desc_header);
                                        inspectionGrpModel.setArrayList(tempChildArraylist);

                                        Grparraylist.add(inspectionGrpModel);
                                        inspectionModel.setInspectionGrpModelArrayList(Grparraylist);
                                        // The flat list is set only when at least one item was
                                        // read.
                                        if (childArraylist.size() > 0) {
                                            inspectionModel.setInspectionChildModelArrayList(childArraylist);
                                        }
                                    }
                                    inspectionModelArrayList.add(inspectionModel);
                                }

                                //bind recyclerview
                                if(recyclerView.getAdapter()==null){
                                    // This branch runs only on the first successful page after the
                                    // view is created; the adapter keeps a reference to
                                    // inspectionModelArrayList.
                                    adapter = new InspectionAdapter(getActivity(),inspectionModelArrayList,onClickListener);
                                    recyclerView.setAdapter(adapter);
                                }
                                else {
                                    // Later pages were appended to the same list the adapter
                                    // holds, so a full refresh is enough to show them.
                                    adapter.notifyDataSetChanged();
                                }

                            }
                            else {
                                // A non-success status ends here, and the Snackbar is coloured
                                // with the NotStarted colour resource.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snack = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View view = snack.getView();
                                view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                snack.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snack.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                                snack.show();
                            }


                        }
                        catch(Exception e)
                        {
                            // Any exception thrown while parsing lands here, including a missing
                            // status key or a failed resource lookup.
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            Snackbar snack = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snack.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            snack.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // The flag is reset so that a later scroll can request a page again after
                        // a network failure.
                        loading = true;
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snack = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snack.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snack.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                        snack.show();
                        Log.e("VolleyError",error.toString());
                    }
                });
        // The timeout is 180000 ms (three minutes), with at most one retry and a backoff
        // multiplier of 1.0, so there are at most two attempts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,1,1.0f));
        // The tag ties the request to this fragment, so cancelAll(TAG) in onDestroyView reaches it
        // even after stringRequest has been replaced by a newer one.
        stringRequest.setTag(TAG);
        //queue request
        if(requestQueue==null){
            // getActivity is used, so the queue's context is the hosting activity at the time of
            // the first request.
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
    //when user click on row item
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This relies on the adapter setting each row view's tag to its ViewHolder. The
            // adapter position indexes inspectionModelArrayList, the list the adapter displays.
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            int position = viewHolder.getAdapterPosition();
            // The extras use the keys "projects", "users", "permission", "projectlist" and
            // "BASE_URL", the same keys InspectionStatusActivity reads; "projectlist" is all
            // lower-case, unlike the key in this fragment's saved state.
            Intent inspectionDetailActivity = new Intent(getActivity(),InspectionDetailViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",users);
            bundle.putSerializable("checklist_type",inspectionModelArrayList.get(position).getChecklistName());
            bundle.putSerializable("checkListId",inspectionModelArrayList.get(position).getChecklistId());
            // The detail screen is always opened with the create-or-edit key set to "edit" and
            // with the whole tapped InspectionModel under "data".
            bundle.putSerializable(Constants.create_or_edit_status,"edit");
            bundle.putSerializable("type_name",inspectionModelArrayList.get(position).getTypeName());
            bundle.putSerializable("type",inspectionModelArrayList.get(position).getTypeId());
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            InspectionModel inspectionModel = inspectionModelArrayList.get(position);
            bundle.putSerializable("data",inspectionModel);
            inspectionDetailActivity.putExtras(bundle);
            startActivity(inspectionDetailActivity);

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling every pending request stops their callbacks from touching views of a
        // destroyed fragment.
        if(stringRequest!=null){
            stringRequest.cancel();
        }
        if(requestQueue!=null){
            requestQueue.cancelAll(TAG);
        }
        // The flag is reset so the next view made for this fragment can request pages even if a
        // request was cancelled before it answered.
        loading = true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue is stopped and set to null, so no worker threads are left running; a later
        // getdata would build a new queue.
        if(requestQueue!=null){
            requestQueue.stop();
            requestQueue = null;
        }
    }
}
