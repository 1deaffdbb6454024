/*
 * Shows the RFI records for one project and employee in a RecyclerView. When the view is created
 * it shows a loading dialog and makes one Volley GET request for statuses 0, 1 and 2. Each JSON
 * entry is parsed into an RfiModel carrying image URLs, item names, and a checklist held both as a
 * flat list and as a heading tree. Tapping a row opens one of three activities, chosen from the
 * record's status and from whether the current user is its assignee or the one who entered it.
 * Project, user, project list, base URL and permission come from the six-argument constructor and
 * survive recreation through the saved instance state, which onCreate restores before onCreateView
 * starts the request.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaasFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so it is shared by every instance; it is assigned in onCreateView from the host
     * activity's class name before getStatusData first logs with it.
     */
    private static String TAG;
    RFIListAapter adapter;
    CoordinatorLayout baseLayout;
    /**
     * Scratch lists that getStatusData replaces with new ones for every parsed record, so each
     * RfiModel keeps its own lists rather than one shared list.
     */
    ArrayList<String> drawingImgList;
    ArrayList<String> inspectionImgArrayList;
    Dialog loadingDialog;
    ArrayList<String> requestorImgList;
    /**
     * Records in server order, handed to the adapter as they are; the click listener indexes this
     * same list by adapter position, so the two must stay in step.
     */
    ArrayList<RfiModel> rfiDataArrayList;
    ArrayList<String> rfiImgArrayList;
    /**
     * Joined directly to the endpoint name in getStatusData, so any path separator must already be
     * at the end of this value.
     */
    private String BASE_URL = "";
    private RFIListAapter rfilistAdapter;
    /**
     * Helper that closes loadingDialog; every outcome of the request (success, server failure
     * status, parse exception, network error) goes through it.
     */
    DismissDialog dismissDialog = new DismissDialog();
    private String mParam1;
    private String mParam2;
    private RecyclerView open_close_recyclerView;
    private String status = "";
    /**
     * These fields come from the six-argument constructor or, after recreation, from the saved
     * instance state; getStatusData and the click listener read them without null checks.
     */
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    /**
     * Not saved in the instance state; onCreate replaces it with the host activity after
     * recreation. It supplies string and color resources and is passed to the adapter.
     */
    Context context;
    Permission permission;

    /**
     * Used by the system when it recreates the fragment; the fields are then filled from the saved
     * instance state in onCreate.
     */
    public PaasFragment() {}

    /**
     * Fields passed in here are not written to the fragment arguments. They are kept in the saved
     * instance state and restored if the system rebuilds the fragment through the no-argument
     * constructor.
     */
    public PaasFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    /**
     * Sets only the two string arguments, which onCreate copies into mParam1 and mParam2; project,
     * user and base URL stay at their defaults on this path.
     */
    public static PaasFragment newInstance(String param1, String param2) {
        PaasFragment fragment = new PaasFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saves every constructor value except the Context. The keys must match the ones onCreate
     * reads back.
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

    /**
     * Reads the optional string arguments, then restores the saved fields when the fragment was
     * rebuilt rather than constructed with values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // A null users field marks an instance made by the no-argument constructor; an instance
        // that still holds its constructor values keeps them and ignores the bundle.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            // Context is not serializable, so the attached activity stands in for it after
            // recreation.
            context = getActivity();
        }
    }

    /**
     * Inflates the layout and sets up the loading dialog and the list, then starts the fetch. The
     * order matters because getStatusData shows the dialog at once, and its response later uses
     * the RecyclerView and baseLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View rootView = inflater.inflate(R.layout.fragment_paas, container, false);

        open_close_recyclerView = (RecyclerView) rootView.findViewById(R.id.open_close_recyclerView);

        // The dialog can be cancelled by the user; the transparent window background leaves only
        // the inflated loading layout visible.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        baseLayout = (CoordinatorLayout) rootView.findViewById(R.id.baseLayout);

        // Must be set before getStatusData, which logs the request URL under this tag.
        TAG = getActivity().getClass().getSimpleName();



        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        open_close_recyclerView.setHasFixedSize(true);

        // A new empty list each time the view is built, so a rebuilt view does not append the
        // fetched records to an earlier list.
        rfiDataArrayList = new ArrayList<>();


        getStatusData();
        return rootView;
    }

    /**
     * Sends one GET request to getRFIInspectorList and fills rfiDataArrayList from the reply. A
     * success status binds the adapter when there is at least one record. Any other status shows
     * "No activity found!", a parse exception shows "Error fetching activity data!", and a network
     * error shows "An error occurred!". Every path dismisses the loading dialog.
     */
    public void getStatusData() {
        loadingDialog.show();

        // For project id 12 and employee id 7 this gives BASE_URL +
        // "getRFIInspectorList?projectId=12&empId=7&status=0,1,2". The ids are inserted as they
        // are, without URL encoding.
        String URL = BASE_URL + "getRFIInspectorList?projectId=" + projects.getProjectId() + "&empId=" + users.getEmployee_id() + "&status=0,1,2";

        Constants.errorLog(TAG, URL);

        // Volley's StringRequest constructor that takes only a URL issues a GET and delivers both
        // callbacks on the main thread, so they can touch views directly.
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jobject = new JSONObject(response);
                            // The status is compared without regard to case; any other value,
                            // including a different word, takes the else branch. A missing
                            // "status" key throws and lands in the catch block.
                            if (jobject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jobject.getJSONArray("list");
                                System.out.println(jsonArray.length());
                                // Each element of "list" becomes one RfiModel, appended in array
                                // order; an empty array adds nothing.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    rfiImgArrayList = new ArrayList<>();
                                    requestorImgList = new ArrayList<>();
                                    inspectionImgArrayList = new ArrayList<>();
                                    drawingImgList = new ArrayList<>();
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    RfiModel rfiModel = new RfiModel();

                                    // optString gives an empty string when a key is missing, so
                                    // absent fields become "" in the model rather than null.
                                    rfiModel.setRequestor_createdBy_emp_name(object.optString("requestor_createdBy_emp_name"));
                                    rfiModel.setRfi_program_name(object.optString("rfi_program_name"));
                                    rfiModel.setRfi_location_id(object.optString("rfi_location_id"));
                                    rfiModel.setInspection_id(object.optString("inspection_id"));
                                    rfiModel.setRequestor_createdBy_emp_id(object.optString("requestor_createdBy_emp_id"));
                                    rfiModel.setRfi_location_code(object.optString("rfi_location_code"));
                                    rfiModel.setRfi_proposed_insp_date_time(object.optString("rfi_proposed_insp_date_time"));
                                    rfiModel.setRfi_id(object.optString("rfi_id"));
                                    rfiModel.setInspection_attempt_no(object.optString("inspection_attempt_no"));
                                    rfiModel.setRequestor_attempt_no(object.optString("requestor_attempt_no"));
                                    rfiModel.setInspection_corrective_action(object.optString("inspection_corrective_action"));
                                    rfiModel.setRequestor_createdBy_username(object.optString("requestor_createdBy_username"));
                                    rfiModel.setRfi_enteredBy_emp_id(object.optString("rfi_enteredBy_emp_id"));
                                    rfiModel.setRfi_date_time(object.optString("rfi_date_time"));
                                    rfiModel.setRfi_quality_test_plan(object.optString("rfi_quality_test_plan"));
                                    rfiModel.setInspection_createdBy_username(object.optString("inspection_createdBy_username"));
                                    rfiModel.setRequestor_corrective_action_remark(object.optString("requestor_corrective_action_remark"));
                                    rfiModel.setRequestor_corrective_action_date_time(object.optString("requestor_corrective_action_date_time"));
                                    rfiModel.setRequestor_next_operation(object.optString("requestor_next_operation"));
                                    rfiModel.setRfi_assignTo_emp_id(object.optString("rfi_assignTo_emp_id"));
                                    rfiModel.setRfi_assignTo_emp_name(object.optString("rfi_assignTo_emp_name"));
                                    rfiModel.setRfi_assignTo_username(object.optString("rfi_assignTo_username"));
                                    rfiModel.setRfi_header_id(object.optString("rfi_header_id"));
                                    rfiModel.setRfi_header_name(object.optString("rfi_header_name"));
                                    rfiModel.setRfi_no(object.optString("rfi_no"));
                                    rfiModel.setRfi_location_name(object.optString("rfi_location_name"));
                                    rfiModel.setRfi_item_to_inspect(object.optString("rfi_item_to_inspect"));
                                    rfiModel.setRfi_enteredBy_username(object.optString("rfi_enteredBy_username"));
                                    rfiModel.setRequestor_id(object.optString("requestor_id"));
                                    rfiModel.setInspection_remark(object.optString("inspection_remark"));
                                    rfiModel.setRequestor_next_operation_date_time(object.optString("requestor_next_operation_date_time"));
                                    rfiModel.setRfi_enteredBy_emp_name(object.optString("rfi_enteredBy_emp_name"));
                                    rfiModel.setInspection_createdBy_emp_name(object.optString("inspection_createdBy_emp_name"));

                                    // isNull is true for both a missing key and a JSON null, so
                                    // either case leaves the status empty instead of taking the
                                    // text that optString returns for a null value.
                                    String inspection_status = "";
                                    if (!object.isNull("rfi_status_by_1"))
                                        inspection_status = object.optString("rfi_status_by_1");

                                    // This status string drives the row routing in
                                    // onClickListener: "0" or "1" for the assignee, "2" or "3" for
                                    // the person who entered the record.
                                    rfiModel.setInspection_status(inspection_status);
                                    rfiModel.setInspection_createdBy_emp_id(object.optString("inspection_createdBy_emp_id"));
                                    rfiModel.setRfi_ref_spec_dwg_no(object.optString("rfi_ref_spec_dwg_no"));
                                    // optJSONArray returns null when the key is missing or is not
                                    // an array; the model then still receives an empty list.
                                    JSONArray creatorImg = object.optJSONArray("rfi_images");
                                    if (creatorImg != null) {
                                        for (int j = 0; j < creatorImg.length(); j++) {
                                            // An entry whose text is "0" is skipped. Any other
                                            // entry is a file name appended to the image base URL,
                                            // e.g. "a.jpg" gives Constants.IMG_BASE_URL +
                                            // "qms/RFI/Creation/a.jpg".
                                            if (!creatorImg.get(j).toString().equalsIgnoreCase("0")) {

                                                String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/RFI/Creation/" + creatorImg.get(j).toString();

                                                Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                                rfiImgArrayList.add(image_path_for_assigned_to);
                                            }
                                        }
                                    }

                                    rfiModel.setCreatorImgList(rfiImgArrayList);

                                    // Same filtering as the creation images, but the paths go
                                    // under the Inspector folder.
                                    JSONArray inspectorImg = object.optJSONArray("inspection_images");
                                    if (inspectorImg != null) {
                                        for (int j = 0; j < inspectorImg.length(); j++) {
                                            if (!inspectorImg.get(j).toString().equalsIgnoreCase("0")) {
                                                String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/RFI/Inspector/" + inspectorImg.get(j).toString();
                                                Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                                inspectionImgArrayList.add(image_path_for_assigned_to);
                                            }
                                        }
                                    }

                                    rfiModel.setInspectionImgList(inspectionImgArrayList);
                                    // Same filtering, with paths under the Requestor folder; the
                                    // list is attached to the model together with the drawing
                                    // images below.
                                    JSONArray requestorImg = object.optJSONArray("requestor_images");
                                    if (requestorImg != null) {
                                        for (int j = 0; j < requestorImg.length(); j++) {

                                            if (!requestorImg.get(j).toString().equalsIgnoreCase("0")) {
                                                String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/RFI/Requestor/" + requestorImg.get(j).toString();
                                                Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                                requestorImgList.add(image_path_for_assigned_to);
                                            }
                                        }
                                    }
                                    // Drawing images are resolved against the same Creation folder
                                    // as rfi_images, but they are kept in their own list.
                                    JSONArray drawingImg = object.optJSONArray("rfi_drawing_images");
                                    if (drawingImg != null) {
                                        for (int j = 0; j < drawingImg.length(); j++) {

                                            if (!drawingImg.get(j).toString().equalsIgnoreCase("0")) {
                                                String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/RFI/Creation/" + drawingImg.get(j).toString();
                                                Log.e(TAG, "image_path_for_drawing=" + image_path_for_assigned_to);
                                                drawingImgList.add(image_path_for_assigned_to);
                                            }
                                        }
                                    }

                                    rfiModel.setDrawingImgList(drawingImgList);
                                    rfiModel.setRequesterImgList(requestorImgList);

                                    // Only each entry's item_name is kept, in server order; a
                                    // missing array gives an empty list.
                                    ArrayList<String> itemList = new ArrayList<>();

                                    JSONArray multipleItemList = object.optJSONArray("multiple_item_toBe_inspected");
                                    if (multipleItemList != null) {
                                        for (int j = 0; j < multipleItemList.length(); j++) {
                                            JSONObject itemObj = multipleItemList.getJSONObject(j);
                                            String name = itemObj.optString("item_name");
                                            String id = itemObj.optString("item_id");
                                            itemList.add(name);
                                        }
                                    }

                                    rfiModel.setItemToBeInspectedArrayList(itemList);

                                    // A flat list of every checklist answer for this record across
                                    // all headings; each entry also carries its heading and
                                    // main-heading ids and names.
                                    ArrayList<InspectionChildModel> inspectionChildModels = new ArrayList<>();
                                    JSONArray checkListArray = object.optJSONArray("rfi_checklist");

                                    // The same answers arranged as a tree: main heading, then sub
                                    // headings, then the answer rows under each sub heading.
                                    ArrayList<CheckListModel> checkList = new ArrayList<>();
                                    if (checkListArray != null) {
                                        for (int j = 0; j < checkListArray.length(); j++) {
                                            JSONObject mainObj = checkListArray.getJSONObject(j);
                                            String main_heading_id = mainObj.optString("main_heading_id");
                                            String main_heading_name = mainObj.optString("main_heading_name");

                                            // getJSONArray throws when "sub_Header" (or
                                            // "desc_details" below) is missing. That abandons the
                                            // whole response in the catch block, so no adapter is
                                            // bound even for records already parsed.
                                            JSONArray subHeaderList = mainObj.getJSONArray("sub_Header");
                                            ArrayList<InspectionGrpModel> subList = new ArrayList<>();
                                            for (int k = 0; k < subHeaderList.length(); k++) {
                                                JSONObject subObj = subHeaderList.getJSONObject(k);

                                                String heading_id = subObj.optString("heading_id");
                                                String heading_name = subObj.optString("heading_name");
                                                JSONArray descArray = subObj.getJSONArray("desc_details");
                                                ArrayList<InspectionChildModel> childModel = new ArrayList<>();
                                                for (int l = 0; l < descArray.length(); l++) {
                                                    JSONObject descObj = descArray.getJSONObject(l);

                                                    String answer = descObj.optString("answer");
                                                    String desc_id = descObj.optString("desc_id");
                                                    String desc_name = descObj.optString("desc_name");
                                                    String reason = descObj.optString("reason");
                                                    String remarks = descObj.optString("remarks");
                                                    String row_id = descObj.optString("rowid");

                                                    // Flat-list entry; it stores the heading and main
                                                    // heading so the row can be placed without the tree.
                                                    InspectionChildModel model = new InspectionChildModel();

                                                    model.setAnswer(answer);
                                                    model.setRow_id(row_id);
                                                    model.setReason(reason);
                                                    model.setDescription(desc_name);
                                                    model.setDescription_id(desc_id);
                                                    model.setRemarks(remarks);
                                                    model.setHeader_id(heading_id);
                                                    model.setHeader_name(heading_name);
                                                    model.setMain_header_id(main_heading_id);
                                                    model.setMain_header_name(main_heading_name);
                                                    inspectionChildModels.add(model);


                                                    // Separate tree entry built from the same values but
                                                    // without heading fields; it also gets a state code
                                                    // derived from the answer.
                                                    InspectionChildModel childModel1 = new InspectionChildModel();
                                                    childModel1.setAnswer(answer);
                                                    childModel1.setRow_id(row_id);
                                                    childModel1.setReason(reason);
                                                    childModel1.setDescription(desc_name);
                                                    childModel1.setDescription_id(desc_id);
                                                    childModel1.setRemarks(remarks);
                                                    // The answer is matched against the yes, no and na
                                                    // string resources without regard to case, giving
                                                    // states 0, 1 and 2. Any other answer, including an
                                                    // empty one, leaves the state unset here. This needs
                                                    // a non-null context.
                                                    if (answer.equalsIgnoreCase(context.getResources().getString(R.string.yes)))
                                                        childModel1.setState(0);
                                                    else if (answer.equalsIgnoreCase(context.getResources().getString(R.string.no)))
                                                        childModel1.setState(1);
                                                    else if (answer.equalsIgnoreCase(context.getResources().getString(R.string.na)))
                                                        childModel1.setState(2);

                                                    childModel.add(childModel1);


                                                }

                                                // Groups the answer rows parsed for one sub heading.
                                                InspectionGrpModel grpModel = new InspectionGrpModel();
                                                grpModel.setHeading_id(heading_id);
                                                grpModel.setHeading_name(heading_name);
                                                grpModel.setArrayList(childModel);
                                                subList.add(grpModel);
                                            }

                                            // One entry per main heading, holding its sub-heading
                                            // groups in server order.
                                            CheckListModel listModel = new CheckListModel();

                                            listModel.setName(main_heading_name);
                                            listModel.setId(main_heading_id);
                                            listModel.setInspectionGrpModelArrayList(subList);
                                            checkList.add(listModel);
                                        }
                                    }
                                    rfiModel.setInspectionChildModelArrayList(inspectionChildModels);
                                    rfiModel.setCheckListModelArrayList(checkList);
                                    rfiDataArrayList.add(rfiModel);

                                }

                                // The adapter is attached only when at least one record was
                                // parsed; an empty list leaves the RecyclerView as it was and
                                // shows no message.
                                if (rfiDataArrayList.size() > 0) {
                                    // The adapter receives onClickListener, which reads each
                                    // clicked view's tag as its ViewHolder, so the adapter must
                                    // set that tag on the rows it binds.
                                    rfilistAdapter = new RFIListAapter(context, rfiDataArrayList, onClickListener);
                                    open_close_recyclerView.setAdapter(rfilistAdapter);
                                }
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // Reached when the server's status is not "success"; the message
                                // is attached to baseLayout, and its action and background color
                                // come from this fragment's resources.
                                final Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // Any exception thrown while parsing or binding lands here, after the
                            // dialog is closed; records added before the failure stay in
                            // rfiDataArrayList.
                            final Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Called by Volley for network failures and error HTTP responses; the
                        // error is logged after the message is shown.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        final Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                });

        // Each call builds its own RequestQueue from getContext(), so the fragment must be
        // attached when getStatusData runs.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }



    /**
     * Routes a tapped row by its record. Status "0" or "1" with the current user as assignee opens
     * RFIInspectorActvity. Status "2" or "3" with the current user as the one who entered it opens
     * RFIRequesterActivity. Anything else opens RfiViewActivity. For example, status "1" assigned
     * to another employee falls through to RfiViewActivity.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder mViewHolder = (RecyclerView.ViewHolder) v.getTag();
            // The adapter position indexes rfiDataArrayList, which is the same list the adapter
            // was built from.
            int position = mViewHolder.getAdapterPosition();
            Bundle bundle1 = new Bundle();

            if ((rfiDataArrayList.get(position).getInspection_status().equalsIgnoreCase("0") ||
                    rfiDataArrayList.get(position).getInspection_status().equalsIgnoreCase("1"))
                    && rfiDataArrayList.get(position).getRfi_assignTo_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(getActivity(), RFIInspectorActvity.class);

                Bundle bundle = new Bundle();
                // All three branches pass the same extras; the receiving activities read the
                // project list under "projectlist", not the "projectList" key used in the saved
                // instance state.
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                // Passes the whole tapped RfiModel as a serializable extra, including its image
                // lists and checklist tree.
                bundle.putSerializable("data", rfiDataArrayList.get(position));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if ((rfiDataArrayList.get(position).getInspection_status().equalsIgnoreCase("2") ||
                    rfiDataArrayList.get(position).getInspection_status().equalsIgnoreCase("3"))
                    && rfiDataArrayList.get(position).getRfi_enteredBy_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(getActivity(), RFIRequesterActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("data", rfiDataArrayList.get(position));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);

            } else {
                // The fallback for every other combination of status and user.
                Intent intent = new Intent(getActivity(), RfiViewActivity.class);
                Bundle bb = new Bundle();

                bb.putSerializable("projects", projects);
                bb.putSerializable("users", users);
                bb.putSerializable("permission", permission);
                bb.putSerializable("data", rfiDataArrayList.get(position));
                bb.putSerializable("projectlist", projectList);
                bb.putString("BASE_URL", BASE_URL);
                intent.putExtras(bb);
                startActivity(intent);
            }

        }
    };
}
