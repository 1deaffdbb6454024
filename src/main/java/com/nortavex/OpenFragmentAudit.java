/*
 * Fetches audit entries for the current project and employee from the server, turns each JSON row
 * into a QualityData, and lists them in a RecyclerView with a total count. onCreateView builds the
 * views and loading dialog and copies project, user, permission and base URL from the host
 * activity's intent. It then calls getStatusData, which sends one Volley request and fills
 * qualityDataArrayList in its response callback. The click listener reads that same list by
 * adapter position to decide which screen to open. The request queue is created on the first fetch
 * and stopped in onDestroy.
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
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.nortavex.Models.QualityData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenFragmentAudit extends Fragment
{
    /**
     * Argument keys that newInstance uses to store the two strings and onCreate uses to read them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    Users users;
    Projects projects;
    private ArrayList<Projects> projectList;
    private RFIListAapter adapter;
    /**
     * Static, so every instance of this fragment shares it: when the intent lacks a BASE_URL
     * extra, the value left by an earlier instance is kept as the default.
     */
    private static String BASE_URL = "";
    RecyclerView open_close_recyclerView;
    TextView total_count_txt, tv_current_date_time;
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
     String file_path = "";
     String status = "", flag = "0";
    /**
     * Rows in display order; the response callback fills it and the click listener indexes it, so
     * both must see the same sorted list.
     */
    ArrayList<QualityData> qualityDataArrayList;
    private QualityAapter qualityAapter;
    Permission permission;
    Context context;
    LinearLayout imageThumbLayout;
    /**
     * imgCreatedList is replaced for every parsed row, so each QualityData gets its own list of
     * creator image URLs.
     */
    ArrayList<String> imgApprovedList, imgApprovedList2, imgCreatedList;
    Calendar calendar, calendar_quality_time, calendar_target_date;
    /**
     * Created on the first getStatusData call and set back to null in onDestroy.
     */
    private RequestQueue queue;
    /**
     * Simple class name, used as the log tag for image URL messages.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * The framework re-creates fragments through this public no-argument constructor, so it must
     * remain.
     */
    public OpenFragmentAudit()
    {

    }

    public OpenFragmentAudit(Projects projects, Users users,
                             ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission)
    {

    }

    /**
     * Factory that stores both strings in the arguments bundle; the framework keeps arguments
     * across re-creation, and onCreate reads them back.
     */
    public static OpenFragmentAudit newInstance(String param1, String param2)
    {
        OpenFragmentAudit fragment = new OpenFragmentAudit();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with a constructor instead of
        // newInstance, so both fields then stay null.
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stopping halts the queue's dispatchers; nulling it lets a later getStatusData call
        // create a fresh queue instead of adding to a stopped one.
        if (queue != null)
        {
            queue.stop();
            queue = null;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_paas, container, false);
        // The host activity serves as the context for the adapter, the snackbar colours and the
        // dialog.
        context = getActivity();
        open_close_recyclerView = rootView.findViewById(R.id.open_close_recyclerView);
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip full
        // relayouts.
        open_close_recyclerView.setHasFixedSize(true);
        total_count_txt = rootView.findViewById(R.id.total_count_txt);
        // A new list on each view creation; getStatusData only appends, so earlier rows are
        // discarded here.
        qualityDataArrayList = new ArrayList<>();
        baseLayout = rootView.findViewById(R.id.baseLayout);
        loadingDialog = new Dialog(getActivity());
        // Cancelable, so the user can dismiss it with back; the transparent window background
        // leaves only the dialog layout visible.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Data comes from the host activity's intent, not from fragment arguments. projects and
        // users must be present, because getStatusData dereferences both while building the URL
        // and would throw a NullPointerException otherwise.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null)
        {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
        }

        // The fetch starts only once the views and fields above exist, since the callbacks write
        // to them.
        getStatusData();
        return rootView;
    }
    public void getStatusData()
    {
        loadingDialog.show();

        // Requests entries of statuses 0, 1 and 2 for one project and employee; with projectId 12
        // and employee id E7, the text appended to BASE_URL is
        // getQMSAuditList?projectId=12&status=0,1,2&empId=E7.
        String URL = BASE_URL + "getQMSAuditList?projectId=" + projects.getProjectId() + "&status=0,1,2"+"&empId="+users.getEmployee_id();

        // The URL-only form of StringRequest issues a GET; Volley runs both listeners on the main
        // thread, so they may update views directly.
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when the status key is missing, which lands
                    // in the catch block below; any other status value leads to the no-activity
                    // snackbar.
                    if (jsonObject.getString("status").equalsIgnoreCase("success"))
                    {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        System.out.println(jsonArray.length());

                        // Each element becomes one QualityData appended to the shared list in
                        // server order; sorting happens after the loop.
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            imgCreatedList = new ArrayList<>();

                            // optString returns an empty string for a missing key, so absent
                            // fields become empty rather than null in the model.
                            JSONObject object = jsonArray.getJSONObject(i);

                            String fld_modified_by_name = object.optString("fld_modified_by_name");
                            String fld_qw_tran_id = object.optString("fld_qw_tran_id");
                            String fld_area_incharge_name = object.optString("fld_area_incharge_name");
                            String fld_tower_code = object.optString("fld_tower_code");
                            String fld_action_taken = object.optString("fld_action_taken");
                            String fld_action_remarks = object.optString("fld_action_remarks");
                            String fld_action_date_time = object.optString("fld_action_date_time");
                            String fld_created_by = object.optString("fld_created_by");
                            String fld_target_date = object.optString("fld_target_date");
                            String fld_program_code = object.optString("fld_program_code");
                            String fld_observation = object.optString("fld_observation");
                            String fld_tower_id = object.optString("fld_tower_id");
                            String fld_program_id = object.optString("fld_program_id");
                            String fld_area_incharge = object.optString("fld_area_incharge");
                            String fld_floor_id = object.optString("fld_floor_id");
                            String fld_program_name = object.optString("fld_program_name");
                            String fld_created_by_name = object.optString("fld_created_by_name");
                            String fld_floor_name = object.optString("fld_floor_name");
                            String fld_tower_name = object.optString("fld_tower_name");
                            String fld_date_time = object.optString("fld_date_time");
                            String fld_status = object.optString("fld_status");
                            String fld_mom_desc = object.optString("fld_mom_desc");
                            String fld_created_date = object.optString("fld_created_date");
                            String fld_observation_remarks = object.optString("fld_observation_remarks");
                            String fld_remarks = object.optString("fld_remarks");
                            String fld_observation_taken = object.optString("fld_observation_taken");
                            String fld_qw_date_time = object.optString("fld_qw_date_time");
                            String fld_others_name_email = object.optString("fld_others_name_email");
                            String fld_modified_date = object.optString("fld_modified_date");
                            // optJSONArray returns null when the key is missing or is not an
                            // array; the row then keeps an empty image list.
                            JSONArray jsonArray4 = object.optJSONArray("createrImage");
                            if (jsonArray4 != null)
                            {
                                for (int j = 0; j < jsonArray4.length(); j++)
                                {
                                    // Each entry is a file name appended to the image base URL and
                                    // folder; a name photo.jpg gives IMG_BASE_URL followed by
                                    // qms/qualitywalkdown/photo.jpg.
                                    String image_path_for_assigned_to = (Constants.IMG_BASE_URL + "qms/qualitywalkdown/" + jsonArray4.get(j).toString());
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    imgCreatedList.add(image_path_for_assigned_to);
                                }

                            }

                            String fld_activity_id = object.optString("fld_activity_id");
                            String fld_subactivity_id = object.optString("fld_subactivity_id");
                            String fld_activity_name = object.optString("fld_activity_name");
                            String fld_subactivity_name = object.optString("fld_subactivity_name");


                            // Copies the parsed strings into the model that the adapter shows and
                            // that the next screens receive as qualityModel.
                            QualityData rfiData = new QualityData();
                            rfiData.setStatus(fld_status);
                            rfiData.setActivity_id(fld_activity_id);
                            rfiData.setActivity_name(fld_activity_name);
                            rfiData.setSub_activity_id(fld_subactivity_id);
                            rfiData.setSub_activity_name(fld_subactivity_name);
                            rfiData.setMom_title(fld_mom_desc);
                            rfiData.setFld_create_date(fld_created_date);
                            rfiData.setFld_action_taken(fld_action_taken);
                            rfiData.setQw_tran_id(fld_qw_tran_id);
                            rfiData.setActivity_name(fld_activity_name);
                            rfiData.setFld_observation_taken(fld_observation_taken);
                            rfiData.setFld_observation_remarks(fld_observation_remarks);
                            rfiData.setCreater_remarks(fld_remarks);
                            rfiData.setArr_approval_img(imgApprovedList2);
                            rfiData.setArr_follow_up_img(imgApprovedList);
                            rfiData.setAction_taken_remark(fld_action_remarks);
                            rfiData.setImgCreatedList(imgCreatedList);
                            rfiData.setFld_modified_by_name(fld_modified_by_name);
                            rfiData.setFld_area_incharge_name(fld_area_incharge_name);
                            rfiData.setFld_tower_id(fld_tower_code);
                            rfiData.setQw_date_time(fld_qw_date_time);
                            rfiData.setFld_area_incharge(fld_area_incharge);
                            rfiData.setFld_created_by(fld_created_by);
                            rfiData.setOtherName(fld_others_name_email);
                            rfiData.setFld_tower_name(fld_tower_name);
                            rfiData.setFld_target_date(fld_target_date);
                            rfiData.setFld_program_code(fld_program_code);
                            rfiData.setFld_observation(fld_observation);
                            rfiData.setFld_tower_id(fld_tower_id);
                            rfiData.setFld_program_id(fld_program_id);
                            rfiData.setFld_floor_id(fld_floor_id);
                            rfiData.setFld_program_name(fld_program_name);
                            rfiData.setFld_created_by_name(fld_created_by_name);
                            rfiData.setFld_floor_name(fld_floor_name);
                            rfiData.setFld_action_date_time(fld_action_date_time);
                            rfiData.setFld_date_time(fld_date_time);

                            qualityDataArrayList.add(rfiData);
                        }

                        // With no rows, the count text keeps its previous content and no adapter
                        // is attached.
                        if (qualityDataArrayList.size() > 0)
                        {
                            total_count_txt.setText(String.valueOf(qualityDataArrayList.size()));

                            // Sorting before the adapter is built keeps adapter positions equal to
                            // list indexes, which the click listener relies on. Passing rhs before
                            // lhs to compareTo gives descending order; rows with equal dates keep
                            // their relative order, since Collections.sort is stable.
                            Collections.sort(qualityDataArrayList, new Comparator<QualityData>() {
                                @Override
                                public int compare(QualityData lhs, QualityData rhs) {
                                    // Newest created date first
                                    return rhs.getFld_create_date().compareTo(lhs.getFld_create_date());
                                }
                            });

                            // The adapter receives onClickListener, a field set when the fragment
                            // was constructed, so it is non-null here.
                            qualityAapter = new QualityAapter(context, qualityDataArrayList, onClickListener);
                            open_close_recyclerView.setAdapter(qualityAapter);
                        }

                        // The loading dialog is dismissed on every outcome: on success here, and
                        // in the non-success, exception and network-error branches below.
                        if (loadingDialog != null)
                        {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    }
                    else
                    {
                        // Reached when the server answers with a status other than success; the
                        // loading dialog is closed before the message is shown.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener()
                        {

                            @Override
                            public void onClick(View view)
                            {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e)
                {
                    // Handles JSON errors and any other exception from parsing or view updates, so
                    // a malformed reply ends with a snackbar instead of a crash.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Called for network failures and for non-success HTTP responses; the error text
                // is logged after the snackbar is shown.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener()
                {

                    @Override
                    public void onClick(View view)
                    {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // One queue is created on the first call and reused afterwards. Clearing the cache after
        // adding stops stale cached responses from being reused.
        if (queue == null)
        {
            queue = Volley.newRequestQueue(getContext());
        }
        queue.add(request);
        queue.getCache().clear();
    }

     /**
      * Initialised with the fragment, so it exists before getStatusData hands it to the adapter.
      * It expects the tapped view's tag to be its RecyclerView.ViewHolder; any other tag makes the
      * cast throw ClassCastException.
      */
     public View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // The holder's adapter position indexes qualityDataArrayList directly; this matches
            // because the list was sorted before the adapter was built.
            int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            // Every branch sends the same extras: project, user, permission, project list, the
            // tapped QualityData under qualityModel, and BASE_URL.
            Bundle bundle = new Bundle();

            // Status 0 or 2 opens QualityFollowupActivity for the area in-charge and
            // ViewQualityWalkdownActivity for anyone else; status 1 opens ApprovalActivity for the
            // creator; everything else opens ViewQualityWalkdownActivity. For example, a status-1
            // entry created by E7 goes to approval when the user is E7 and to the view screen when
            // the user is E9.
            if (qualityDataArrayList.get(position).getStatus().equalsIgnoreCase("0") ||
                    qualityDataArrayList.get(position).getStatus().equalsIgnoreCase("2"))
            {
                // Both ids are compared as strings, ignoring case; an empty in-charge field from
                // optString matches only an empty employee id.
                if (qualityDataArrayList.get(position).getFld_area_incharge().equalsIgnoreCase(users.getEmployee_id()))
                {
                        Intent intent = new Intent(getActivity(), QualityFollowupActivity.class);
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putSerializable("qualityModel", qualityDataArrayList.get(position));
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(getActivity(), ViewQualityWalkdownActivity.class);
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putSerializable("qualityModel", qualityDataArrayList.get(position));
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
            else  if ((qualityDataArrayList.get(position).getStatus().equalsIgnoreCase("1")
                    && qualityDataArrayList.get(position).getFld_created_by().equalsIgnoreCase(users.getEmployee_id())))
            {
                    // Only the creator of a status-1 entry reaches approval; a status-1 entry
                    // opened by anyone else falls to the final branch.
                    Intent intent = new Intent(getActivity(), ApprovalActivity.class);
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putSerializable("qualityModel", qualityDataArrayList.get(position));
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
            }
            else
            {
                    // Handles every remaining case, including statuses other than 0, 1 and 2 and
                    // an empty status.
                    Intent intent = new Intent(getActivity(), ViewQualityWalkdownActivity.class);
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putSerializable("qualityModel", qualityDataArrayList.get(position));
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
            }
        }
    };

}
