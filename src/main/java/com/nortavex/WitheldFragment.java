/*
 * Fetches the request-for-inspection entries of one project for the current employee, with status
 * 3, from a web service. It turns each JSON entry into an RfiModel carrying image URL lists, the
 * items to inspect and a nested checklist, then lists them in a RecyclerView. Tapping a row opens
 * RfiViewActivity for that entry. onCreate restores the passed-in fields after a recreation, and
 * onCreateView sets up the views and loading dialog before calling getStatusData. Its Volley
 * callback fills rfiDataArrayList and installs the adapter, and onClickListener later indexes the
 * same list by adapter position.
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

/**
 * Normally built through the six-argument constructor, so that the project, user and base URL are
 * present before onCreateView starts the network request; the no-argument constructor leaves them
 * null until onCreate restores them.
 */
public class WitheldFragment extends Fragment {

    /**
     * This constructor holds the project, user, project list, base URL, context and permission in
     * fields only, not in the arguments bundle; they are kept in the saved instance state and
     * restored if the system recreates the fragment through the no-argument constructor.
     */
    public WitheldFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        // The stored context is the one later used in the response callback to read the yes/no/na
        // strings and the snackbar colors, so it must not be null when a response arrives.
        this.projects = projects; this.users = users; this.projectList = projectList; this.BASE_URL = BASE_URL; this.context = context;this.permission = permission;
    }

    /**
     * Argument keys used by newInstance; onCreate copies their values into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Receives the RFIListAapter built once a successful, non-empty response has been parsed.
     */
    private RecyclerView open_close_recyclerView;
    private RFIListAapter rfilistAdapter;
    Users users;
    Context context;
    Projects projects;
    Permission permission;
    ArrayList<Projects> projectList;
    Dialog loadingDialog;
    RFIListAapter adapter;
    CoordinatorLayout baseLayout;
    /**
     * Static, so every instance shares it; onCreateView sets it to the host activity's simple
     * class name, and getStatusData uses it for logging, so onCreateView must run first.
     */
    private static String TAG;
    /**
     * Prefix for every request URL; getStatusData appends the endpoint name directly, so this
     * value must already end with its path separator.
     */
    private String BASE_URL="";
    private String status="";
    /**
     * Helper through which every response path closes loadingDialog.
     */
    DismissDialog dismissDialog=new DismissDialog();
    /**
     * Created empty in onCreateView just before the request, then filled by the response callback;
     * onClickListener reads entries from it by adapter position.
     */
    ArrayList<RfiModel> rfiDataArrayList;
    /**
     * These four lists are replaced with new instances for every JSON entry, so each RfiModel
     * keeps its own lists and later entries never add to an earlier model's images.
     */
    ArrayList<String> rfiImgArrayList;
    ArrayList<String> requestorImgList;
    ArrayList<String> inspectionImgArrayList;
    ArrayList<String> drawingImgList;


    /**
     * Used when the system recreates the fragment; all passed-in fields stay null until onCreate
     * reads them from the saved state.
     */
    public WitheldFragment() {    }
    /**
     * Builds and returns a PaasFragment whose arguments bundle holds param1 and param2 under
     * ARG_PARAM1 and ARG_PARAM2.
     */
    public static PaasFragment newInstance(String param1, String param2) {
        PaasFragment fragment = new PaasFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            // The original context was not saved, so the host activity takes its place for
            // resource and color lookups in the response handler.
            context = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paas, container, false);
        open_close_recyclerView=(RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        // The dialog is cancelable and has a transparent window background so only its layout
        // content shows; every response path dismisses it.
        loadingDialog=new Dialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        baseLayout=(CoordinatorLayout)view.findViewById(R.id.baseLayout);
        TAG =getActivity().getClass().getSimpleName();
        // A vertical linear layout, with fixed size declared because the adapter content does not
        // change the RecyclerView's own dimensions.
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        open_close_recyclerView.setHasFixedSize(true);
        // Must be created before getStatusData, because the response callback adds parsed entries
        // to this list.
        rfiDataArrayList=new ArrayList<>();
        getStatusData();
        return view;
    }
    /**
     * Shows the loading dialog and queues a GET request through Volley, whose callbacks run on the
     * main thread. It requires projects, users, loadingDialog and baseLayout to be set. The
     * listener parses the JSON into rfiDataArrayList, and the error listener only shows a message.
     */
    public void getStatusData() {
        loadingDialog.show();
        // The values are concatenated without URL encoding. For example, BASE_URL "base/", project
        // id 12 and employee id 7 give "base/getRFIInspectorList?projectId=12&empId=7&status=3".
        String URL = BASE_URL + "getRFIInspectorList?" + "projectId=" + projects.getProjectId() +
                "&empId=" + users.getEmployee_id() +
                "&status=" + 3;

        Constants.errorLog(TAG,URL);
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    // Only a "success" status, in any letter case, is parsed; any other value
                    // leads to the "No activity found!" snackbar, and a missing status key throws
                    // into the catch below.
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        System.out.println(jsonArray.length());
                        // Each element of "list" becomes one RfiModel. A parse error in any
                        // element aborts the rest through the catch, leaving already added models
                        // in rfiDataArrayList without setting an adapter.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            rfiImgArrayList = new ArrayList<>();
                            requestorImgList = new ArrayList<>();
                            inspectionImgArrayList = new ArrayList<>();
                            drawingImgList = new ArrayList<>();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            RfiModel rfiModel = new RfiModel();
                            // optString yields an empty string for a missing key, so absent scalar
                            // fields never throw; a JSON null, however, arrives as the text
                            // "null".
                            rfiModel.setRequestor_createdBy_emp_name(jsonObject.optString("requestor_createdBy_emp_name"));
                            rfiModel.setRfi_program_name(jsonObject.optString("rfi_program_name"));
                            rfiModel.setRfi_location_id(jsonObject.optString("rfi_location_id"));
                            rfiModel.setInspection_id(jsonObject.optString("inspection_id"));
                            rfiModel.setRequestor_createdBy_emp_id(jsonObject.optString("requestor_createdBy_emp_id"));
                            rfiModel.setRfi_location_code(jsonObject.optString("rfi_location_code"));
                            rfiModel.setRfi_proposed_insp_date_time(jsonObject.optString("rfi_proposed_insp_date_time"));
                            rfiModel.setRfi_id(jsonObject.optString("rfi_id"));
                            rfiModel.setInspection_attempt_no(jsonObject.optString("inspection_attempt_no"));
                            rfiModel.setRequestor_attempt_no(jsonObject.optString("requestor_attempt_no"));
                            rfiModel.setInspection_corrective_action(jsonObject.optString("inspection_corrective_action"));
                            rfiModel.setRequestor_createdBy_username(jsonObject.optString("requestor_createdBy_username"));
                            rfiModel.setRfi_enteredBy_emp_id(jsonObject.optString("rfi_enteredBy_emp_id"));
                            rfiModel.setRfi_date_time(jsonObject.optString("rfi_date_time"));
                            rfiModel.setRfi_quality_test_plan(jsonObject.optString("rfi_quality_test_plan"));
                            rfiModel.setInspection_createdBy_username(jsonObject.optString("inspection_createdBy_username"));
                            rfiModel.setRequestor_corrective_action_remark(jsonObject.optString("requestor_corrective_action_remark"));
                            rfiModel.setRequestor_corrective_action_date_time(jsonObject.optString("requestor_corrective_action_date_time"));
                            rfiModel.setRequestor_next_operation(jsonObject.optString("requestor_next_operation"));
                            rfiModel.setRfi_assignTo_emp_id(jsonObject.optString("rfi_assignTo_emp_id"));
                            rfiModel.setRfi_assignTo_emp_name(jsonObject.optString("rfi_assignTo_emp_name"));
                            rfiModel.setRfi_assignTo_username(jsonObject.optString("rfi_assignTo_username"));
                            rfiModel.setRfi_header_id(jsonObject.optString("rfi_header_id"));
                            rfiModel.setRfi_header_name(jsonObject.optString("rfi_header_name"));
                            rfiModel.setRfi_no(jsonObject.optString("rfi_no"));
                            rfiModel.setRfi_location_name(jsonObject.optString("rfi_location_name"));
                            rfiModel.setRfi_item_to_inspect(jsonObject.optString("rfi_item_to_inspect"));
                            rfiModel.setRfi_enteredBy_username(jsonObject.optString("rfi_enteredBy_username"));
                            rfiModel.setRequestor_id(jsonObject.optString("requestor_id"));
                            rfiModel.setInspection_remark(jsonObject.optString("inspection_remark"));
                            rfiModel.setRequestor_next_operation_date_time(jsonObject.optString("requestor_next_operation_date_time"));
                            rfiModel.setRfi_enteredBy_emp_name(jsonObject.optString("rfi_enteredBy_emp_name"));
                            rfiModel.setInspection_createdBy_emp_name(jsonObject.optString("inspection_createdBy_emp_name"));

                            String inspection_status = "";
                            // Checked with isNull so that a JSON null or missing value becomes an
                            // empty status rather than the text "null" that optString would
                            // return.
                            if (!jsonObject.isNull("rfi_status_by_1")) {
                                inspection_status = jsonObject.optString("rfi_status_by_1");
                            }
                            rfiModel.setInspection_status(inspection_status);

                            rfiModel.setInspection_createdBy_emp_id(jsonObject.optString("inspection_createdBy_emp_id"));
                            rfiModel.setRfi_ref_spec_dwg_no(jsonObject.optString("rfi_ref_spec_dwg_no"));
                            // optJSONArray returns null for a missing or non-array value, which
                            // simply leaves the list empty. Elements whose text is "0" are
                            // skipped, and each other element is appended to the creation image
                            // folder; ["a.jpg","0"] yields one URL ending in
                            // "qms/RFI/Creation/a.jpg".
                            JSONArray rfi_images = jsonObject.optJSONArray("rfi_images");
                            if (rfi_images != null) {
                                for (int j = 0; j < rfi_images.length(); j++) {
                                    // The comparison uses toString, so both the string "0" and a
                                    // numeric 0 are treated as "no image".
                                    if (!rfi_images.get(j).toString().equalsIgnoreCase("0")) {
                                        String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/RFI/Creation/" + rfi_images.get(j).toString();
                                        Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                        rfiImgArrayList.add(image_path_for_assigned_to);
                                    }
                                }
                            }
                            rfiModel.setCreatorImgList(rfiImgArrayList);
                            // Same filtering as above, but the paths are built under the inspector
                            // image folder.
                            JSONArray inspectionImages = jsonObject.optJSONArray("inspection_images");
                            if (inspectionImages != null) {
                                for (int j = 0; j < inspectionImages.length(); j++) {
                                    if (!inspectionImages.get(j).toString().equalsIgnoreCase("0")) {
                                        String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/RFI/Inspector/" + inspectionImages.get(j).toString();
                                        Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                        inspectionImgArrayList.add(image_path_for_assigned_to);
                                    }
                                }
                            }
                            rfiModel.setInspectionImgList(inspectionImgArrayList);
                            // Same filtering, with paths built under the requestor folder; this
                            // list is attached to the model after the drawing images.
                            JSONArray requestorImages = jsonObject.optJSONArray("requestor_images");
                            if (requestorImages != null) {
                                for (int j = 0; j < requestorImages.length(); j++) {
                                    if (!requestorImages.get(j).toString().equalsIgnoreCase("0")) {
                                        String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/RFI/Requestor/" + requestorImages.get(j).toString();
                                        Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                        requestorImgList.add(image_path_for_assigned_to);
                                    }
                                }
                            }
                            // Drawing images share the creation folder with rfi_images but go into
                            // their own list.
                            JSONArray drawingImages = jsonObject.optJSONArray("rfi_drawing_images");
                            if (drawingImages != null) {
                                for (int k = 0; k < drawingImages.length(); k++) {
                                    if (!drawingImages.get(k).toString().equalsIgnoreCase("0")) {
                                        String image_path_for_drawing = Constants.IMG_BASE_URL + "qms/RFI/Creation/" + drawingImages.get(k).toString();
                                        Log.e(TAG, "image_path_for_drawing=" + image_path_for_drawing);
                                        drawingImgList.add(image_path_for_drawing);
                                    }
                                }
                            }
                            rfiModel.setDrawingImgList(drawingImgList);
                            rfiModel.setRequesterImgList(requestorImgList);
                            ArrayList<String> itemToBeInspectedArrayList = new ArrayList<>();
                            // Only each item's name is kept, in server order. getJSONObject throws
                            // if an element is not an object, which aborts the whole parse.
                            JSONArray multipleItemInspected = jsonObject.optJSONArray("multiple_item_toBe_inspected");

                            if (multipleItemInspected != null) {
                                for (int p = 0; p < multipleItemInspected.length(); p++) {
                                    JSONObject objInspectedItem = multipleItemInspected.getJSONObject(p);
                                    String item_name = objInspectedItem.optString("item_name");
                                    String item_id = objInspectedItem.optString("item_id");
                                    itemToBeInspectedArrayList.add(item_name);
                                }
                            }
                            rfiModel.setItemToBeInspectedArrayList(itemToBeInspectedArrayList);


                            // The first list collects every checklist row of this entry in one
                            // flat list; the second is rebuilt for each sub-heading and holds that
                            // heading's rows for the grouped view.
                            ArrayList<InspectionChildModel> inspectionChildModelArrayList = new ArrayList<>();
                            ArrayList<InspectionChildModel> inspectionChildModelArrrayList = new ArrayList<>();
                            ArrayList<InspectionGrpModel> grpModelArrayList = new ArrayList<>();
                            ArrayList<CheckListModel> checkListModelArrayList = new ArrayList<>();

                            // The checklist nests three levels: main headings contain
                            // "sub_Header", whose entries contain "desc_details". The inner arrays
                            // are read with getJSONArray, so a missing key throws and aborts the
                            // parse.
                            JSONArray rfiCheckList = jsonObject.optJSONArray("rfi_checklist");
                            if (rfiCheckList != null) {

                                for (int j = 0; j < rfiCheckList.length(); j++) {
                                    JSONObject obj = rfiCheckList.getJSONObject(j);
                                    String mainHeaderId = obj.optString("main_heading_id");
                                    String mainHeaderName = obj.optString("main_heading_name");
                                    // Reset for each main heading, so each CheckListModel receives
                                    // only its own sub-heading groups.
                                    grpModelArrayList = new ArrayList<>();
                                    JSONArray subHeaderArray = obj.getJSONArray("sub_Header");
                                    for (int k = 0; k < subHeaderArray.length(); k++) {
                                        JSONObject subHeaderObj = subHeaderArray.getJSONObject(k);
                                        String headerId = subHeaderObj.optString("heading_id");
                                        String headerName = subHeaderObj.optString("heading_name");
                                        JSONArray subDescArray = subHeaderObj.getJSONArray("desc_details");
                                        // Reset for each sub-heading, so each InspectionGrpModel
                                        // holds only its own rows.
                                        inspectionChildModelArrrayList = new ArrayList<>();
                                        for (int l = 0; l < subDescArray.length(); l++) {
                                            JSONObject subDescObj = subDescArray.getJSONObject(l);
                                            String answer = subDescObj.optString("answer");
                                            String descId = subDescObj.optString("desc_id");
                                            String descName = subDescObj.optString("desc_name");
                                            String reason = subDescObj.optString("reason");
                                            String remarks = subDescObj.optString("remarks");
                                            String rowId = subDescObj.optString("rowid");

                                            // The flat copy carries both heading and main-heading
                                            // ids and names, so the rows can be regrouped from
                                            // this one list.
                                            InspectionChildModel childModel = new InspectionChildModel();
                                            childModel.setAnswer(answer);
                                            childModel.setRow_id(rowId);
                                            childModel.setReason(reason);
                                            childModel.setDescription(descName);
                                            childModel.setDescription_id(descId);
                                            childModel.setRemarks(remarks);
                                            childModel.setHeader_id(headerId);
                                            childModel.setHeader_name(headerName);
                                            childModel.setMain_header_id(mainHeaderId);
                                            childModel.setMain_header_name(mainHeaderName);
                                            inspectionChildModelArrayList.add(childModel);
                                            // The grouped copy leaves out the heading fields,
                                            // since its group already supplies them, and
                                            // additionally records the answer state.
                                            InspectionChildModel childModels = new InspectionChildModel();
                                            childModels.setAnswer(answer);
                                            childModels.setRow_id(rowId);
                                            childModels.setReason(reason);
                                            childModels.setDescription(descName);
                                            childModels.setDescription_id(descId);
                                            childModels.setRemarks(remarks);

                                            // The answer is compared, ignoring case, with the
                                            // app's localized yes, no and na strings, giving
                                            // states 0, 1 and 2; an answer matching none of them
                                            // leaves the state unset. This lookup needs a non-null
                                            // context.
                                            if (answer.equalsIgnoreCase(context.getResources().getString(R.string.yes))) {
                                                childModels.setState(0);
                                            } else if (answer.equalsIgnoreCase(context.getResources().getString(R.string.no))) {
                                                childModels.setState(1);
                                            } else if (answer.equalsIgnoreCase(context.getResources().getString(R.string.na))) {
                                                childModels.setState(2);
                                            }

                                            inspectionChildModelArrrayList.add(childModels);

                                        }
                                        // One group per sub-heading, holding the rows collected in
                                        // the loop just finished.
                                        InspectionGrpModel inspectionGrpModel = new InspectionGrpModel();
                                        inspectionGrpModel.setHeading_id(headerId);
                                        inspectionGrpModel.setHeading_name(headerName);
                                        inspectionGrpModel.setArrayList(inspectionChildModelArrrayList);
                                        grpModelArrayList.add(inspectionGrpModel);


                                    }

                                    // One checklist entry per main heading, holding all of its
                                    // sub-heading groups.
                                    CheckListModel listModel = new CheckListModel();
                                    listModel.setName(mainHeaderName);
                                    listModel.setId(mainHeaderId);
                                    listModel.setInspectionGrpModelArrayList(grpModelArrayList);
                                    checkListModelArrayList.add(listModel);
                                }
                            }


                            rfiModel.setInspectionChildModelArrayList(inspectionChildModelArrayList);
                            rfiModel.setCheckListModelArrayList(checkListModelArrayList);
                            // The model is added only after all of its parts parsed without an
                            // exception.
                            rfiDataArrayList.add(rfiModel);
                        }

                        // An adapter is installed only when at least one entry was parsed; an
                        // empty successful list shows no message and leaves any earlier adapter in
                        // place. The adapter receives onClickListener for row taps.
                        if (rfiDataArrayList.size() > 0) {
                            rfilistAdapter = new RFIListAapter(context, rfiDataArrayList, onClickListener);
                            open_close_recyclerView.setAdapter(rfilistAdapter);


                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        // The dialog is closed before the snackbar is shown, and the snackbar is
                        // anchored to baseLayout and colored with NotStarted.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();

                    }
                } catch (Exception e) {
                    // Any exception while parsing, including a missing required key or a null
                    // context, ends here. The dialog is closed, and the user sees an error message
                    // instead of a partial list.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server failures reported by Volley end here; the dialog is closed
                // and the error is logged after the snackbar is shown.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Add the request to the RequestQueue
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        // A new RequestQueue is created for each call, so its cache belongs only to this request.
        requestQueue.add(stringRequest);
        // The cache is cleared right after the request is queued.
        requestQueue.getCache().clear();
    }
    /**
     * Handed to the adapter for row taps. It requires the adapter to set each clicked view's tag
     * to its ViewHolder, and it uses the holder's adapter position as an index into
     * rfiDataArrayList, so the adapter must keep that list's order.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
            int currentPosition = viewHolder.getAdapterPosition();
            Bundle bundle1  = new Bundle();
            Intent intent=new Intent(getActivity(), RfiViewActivity.class);
            // Passes the tapped entry and the session context as extras. The keys, including the
            // lowercase "projectlist", must match the ones RfiViewActivity reads.
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",users);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("data",rfiDataArrayList.get(currentPosition));
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            // Starts the detail activity from the fragment, so the fragment must still be attached
            // when a row is tapped.
            startActivity(intent);
        }
    };
}
