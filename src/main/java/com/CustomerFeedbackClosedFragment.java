/*
 * Lists customer feedback records of one status for a project, fetched from the server.
 * onCreateView reads the user's role to choose the division and segment filters. getdata then
 * sends a Volley GET built from BASE_URL, the project, employee, status and a role flag, and
 * parses each record of the returned "list" into a CustomerFeedbackModel with its image URLs and
 * part-B answers. It sorts them newest first and hands them to a CustomerFeedbackStatusAdapter,
 * and tapping a row opens CustomerFeedbackDetailViewActivity with that record. users, projects and
 * BASE_URL must be set, by the constructor or by restored state, before onCreateView runs, since
 * it dereferences them.
 */
package com;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.ActivityData;
import com.nortavex.Constants;
import com.nortavex.CustomerFeedbackDetailViewActivity;
import com.nortavex.CustomerFeedbackPartBModel;
import com.nortavex.CustomerFeedbackStatusAdapter;
import com.nortavex.DismissDialog;
import com.nortavex.Notification;
import com.nortavex.Permission;
import com.nortavex.Projects;
import com.nortavex.R;
import com.nortavex.Users;
import com.nortavex.Webservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerFeedbackClosedFragment extends Fragment {
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL;
    LinearLayout dpr_ll_1, dpr_ll_2, mom_ll, ehs_ll, fullkitting_ll, approve_ll;
    /**
     * Set to 0 in onCreateView for users whose role is "EHS Role" in any case; otherwise it stays
     * 1.
     */
    int roleFlag = 1;
    Context context;
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    RecyclerView open_close_recyclerView;
    TextView total_count_txt;
    /**
     * Sent as the request's flag parameter. getdata recomputes it on each call: "1" for QMS role
     * ids 21 or 22, "0" otherwise.
     */
    private String flag = "0";
    /**
     * The records listed: "1" closed (the customer has answered); the open tab lists "0".
     */
    protected String status = "1";
    CustomerFeedbackStatusAdapter adapter;
    /**
     * Rebuilt by each fetch and given to the adapter. onClickListener indexes it by adapter
     * position, so its order must match the rows shown, which is why it is sorted before the
     * adapter is created.
     */
    ArrayList<CustomerFeedbackModel> customerFeedbackModelArrayList;
    ArrayList<Notification> notificationList;
    BottomSheetMaterialDialog dialog;
    BottomSheetDialog notificationDialog;
    ArrayList<ActivityData> activityList;
    Permission permission;
    String TAG = getClass().getSimpleName();
    ArrayList<String> arrImage;
    ArrayList<CustomerFeedbackPartBModel> arrPartB;
    Webservice webservice;

    /**
     * Filter values for the request. buSaved and divSaved stay empty unless onCreateView takes the
     * shared-preferences branch, and missing keys there also give empty strings.
     */
    private String buSaved = "";
    private String projectSaved = "";
    private String divSaved = "";

    /**
     * Android recreates fragments through a public no-argument constructor. An instance made this
     * way starts with users null, which is the signal onCreate checks.
     */
    public CustomerFeedbackClosedFragment() {
    }

    /**
     * The fragment receives its data through this constructor instead of arguments. The fields are
     * kept in the saved instance state and restored if the system recreates the fragment.
     */
    public CustomerFeedbackClosedFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL,
                                          Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // putSerializable requires Projects, Users, Permission and the list to be Serializable.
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
        // Restores only when users is null, that is, when the instance came from the no-argument
        // constructor. An instance still holding its constructor data keeps it even when a saved
        // state exists.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_customer_feedback, container, false);

        // Role names compare ignoring case, so "ehs role" also sets roleFlag to 0. getRole must
        // not return null.
        if (users.getRole().equalsIgnoreCase("EHS Role")) {
            roleFlag = 0;
        }
        open_close_recyclerView = view.findViewById(R.id.open_close_recyclerView);
        // The loading dialog is built here because getdata shows it at once and each response path
        // dismisses it. setCancelable(true) also lets the user close it with Back.
        loadingDialog = new Dialog(getActivity());
        total_count_txt = view.findViewById(R.id.total_count_txt);

        baseLayout = view.findViewById(R.id.activityApproval_baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        open_close_recyclerView.setHasFixedSize(true);

        // Users with none of the listed role ids (role 8 or 9, EHS role 6, 7 or 13, QMS role 21 or
        // 22) use the current project. A user with any of them gets bu, project and division from
        // the "save_bu" preferences, each "" if absent. For example, roleId "3", ehsRoleId "0" and
        // qmsRoleId "21" fail the last test, so that user reads the preferences. The getters are
        // called left to right until one matches, so each one reached must be non-null.
        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") &&
                !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13") &&
                !users.getQmsRoleId().equalsIgnoreCase("21") && !users.getQmsRoleId().equalsIgnoreCase("22")) {
            projectSaved = projects.getProjectId();
        } else {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buSaved = sharedPreferences.getString("bu", "");
            projectSaved = sharedPreferences.getString("project", "");
            divSaved = sharedPreferences.getString("division", "");
        }
        // Called last so the dialog, recycler view, count text and filters all exist before the
        // response callbacks use them.
        getdata();
        return view;
    }

    /**
     * Starts a fresh list and shows the loading dialog before the request, so a refetch never
     * appends to old results. The callbacks below fill the list and dismiss the dialog.
     */
    private void getdata() {
        customerFeedbackModelArrayList = new ArrayList<>();
        loadingDialog.show();

        // A null or empty QMS role id gives "0"; "21" or "22", in any case, gives "1".
        if (users.getQmsRoleId() != null && !users.getQmsRoleId().isEmpty()) {
            if (users.getQmsRoleId().equalsIgnoreCase("21") || users.getQmsRoleId().equalsIgnoreCase("22")) {
                flag = "1";
            } else {
                flag = "0";
            }
        } else {
            flag = "0";
        }

        // With projectId "P1", employee "E7", status "1", flag "0" and empty filters, the query
        // ends in
        // getCustomerFeedBackDetails?projectId=P1&empId=E7&status=1&flag=0&division=&segment=.
        final String URL = BASE_URL + "getCustomerFeedBackDetails?projectId=" + projects.getProjectId()+"&empId="+users.getEmployee_id()+"&status="+status+"&flag="+flag+"&division="+divSaved+"&segment="+buSaved;
        // The two-argument StringRequest constructor issues a GET. Volley delivers both listeners
        // on the main thread, so they can update views directly.
        StringRequest jsonObjectRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);

                    JSONObject object = new JSONObject(response);
                    // A missing "status" key makes getString throw, which lands in the catch
                    // below. Any value other than "success" shows the no-data snackbar.
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each record gets new lists so its model owns its own images and
                            // part-B answers; reusing one list would make all records share the
                            // same data.
                            arrPartB = new ArrayList<>();
                            arrImage = new ArrayList<>();
                            CustomerFeedbackModel customerFeedbackModel = new CustomerFeedbackModel();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            customerFeedbackModel.setAny_other_comment(jsonObject.optString("any_other_comment"));
                            customerFeedbackModel.setArea_of_concern(jsonObject.optString("area_of_concern"));
                            customerFeedbackModel.setArea_of_strength(jsonObject.optString("area_of_strength"));
                            customerFeedbackModel.setAverage_of_feedback(jsonObject.optString("average_of_feedback"));
                            customerFeedbackModel.setConsultant(jsonObject.optString("consultant"));
                            // Kept in a local because the image URLs below are built under this
                            // customer's folder.
                            String customerId = jsonObject.optString("customer_id");
                            customerFeedbackModel.setCustomer_id(customerId);
                            customerFeedbackModel.setCustomer_name(jsonObject.optString("customer_name"));
                            customerFeedbackModel.setEmail(jsonObject.optString("email"));
                            customerFeedbackModel.setFloor_id(jsonObject.optString("floor_id"));
                            customerFeedbackModel.setFloor_name(jsonObject.optString("floor_name"));
                            customerFeedbackModel.setArea_of_work(jsonObject.optString("area_of_work"));
                            customerFeedbackModel.setPercent_of_project_completion(jsonObject.optString("percent_of_project_completion"));
                            customerFeedbackModel.setPhone(jsonObject.optString("phone"));
                            customerFeedbackModel.setPrimaryCreated_emp_id(jsonObject.optString("primaryCreated_emp_id"));
                            customerFeedbackModel.setPrimaryCreated_emp_name(jsonObject.optString("primaryCreated_emp_name"));
                            customerFeedbackModel.setPrimaryCreated_username(jsonObject.optString("primaryCreated_username"));
                            customerFeedbackModel.setProgram_name(jsonObject.optString("program_name"));
                            customerFeedbackModel.setQuarter(jsonObject.optString("quarter"));
                            customerFeedbackModel.setRemarks(jsonObject.optString("remarks"));
                            customerFeedbackModel.setSecondaryCreated_emp_id(jsonObject.optString("secondaryCreated_emp_id"));
                            customerFeedbackModel.setSecondaryCreated_emp_name(jsonObject.optString("secondaryCreated_emp_name"));
                            customerFeedbackModel.setSecondaryCreated_username(jsonObject.optString("secondaryCreated_username"));
                            customerFeedbackModel.setStatus(jsonObject.optString("status"));
                            customerFeedbackModel.setTower_code(jsonObject.optString("tower_code"));
                            customerFeedbackModel.setTower_id(jsonObject.optString("tower_id"));
                            customerFeedbackModel.setTower_name(jsonObject.optString("tower_name"));
                            customerFeedbackModel.setCreation_date(jsonObject.optString("fld_created_date"));

                            // optJSONArray returns null when the key is absent or is not an array,
                            // which leaves the record with an empty image list.
                            JSONArray attachments = jsonObject.optJSONArray("attachments");
                            if(attachments!=null) {
                                for (int j = 0; j < attachments.length(); j++) {
                                    // Each entry is a file name placed under the customer's
                                    // folder. For example, customer "12" and entry "a.jpg" give
                                    // IMG_BASE_URL + "qms/customer_sat/12/a.jpg".
                                    String data = Constants.IMG_BASE_URL + "qms/customer_sat/" + customerId + "/" + attachments.get(j).toString();
                                    Log.e(TAG, data + " ");
                                    arrImage.add(data);
                                }
                            }

                            customerFeedbackModel.setImages(arrImage);
                            // Part-B answers are optional like attachments; a missing array leaves
                            // an empty list.
                            JSONArray partBArray = jsonObject.optJSONArray("part_B_list");
                            if (partBArray != null) {
                                for (int j = 0; j < partBArray.length(); j++) {
                                    JSONObject jsonPartBiject = null;
                                    try {
                                        jsonPartBiject = partBArray.getJSONObject(j);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // optString returns "" for a missing key, so absent fields
                                    // become empty strings rather than null.
                                    String answer = jsonPartBiject.optString("answer");
                                    String desc_id = jsonPartBiject.optString("desc_id");
                                    String desc_name = jsonPartBiject.optString("desc_name");

                                    CustomerFeedbackPartBModel customerFeedbackPartBModel = new CustomerFeedbackPartBModel();
                                    customerFeedbackPartBModel.setAnswer(answer);
                                    customerFeedbackPartBModel.setDesc_id(desc_id);
                                    customerFeedbackPartBModel.setDesc_name(desc_name);

                                    arrPartB.add(customerFeedbackPartBModel);
                                }

                            }
                            customerFeedbackModel.setCustomerFeedbackPartBModelArrayList(arrPartB);
                            customerFeedbackModelArrayList.add(customerFeedbackModel);
                        }

                        // With no records, the sort, count and adapter steps are skipped, so the
                        // count text and any earlier adapter are left unchanged.
                        if (customerFeedbackModelArrayList.size() > 0) {
                            // Newest first
                            Collections.sort(customerFeedbackModelArrayList, new Comparator<CustomerFeedbackModel>() {
                                @Override
                                public int compare(CustomerFeedbackModel model1, CustomerFeedbackModel model2) {
                                    return model2.getCreation_date().compareTo(model1.getCreation_date());
                                }
                            });

                            total_count_txt.setText(String.valueOf(customerFeedbackModelArrayList.size()));
                            // The adapter gets onClickListener for its rows. That listener reads
                            // the clicked view's tag as its ViewHolder, so the rows must carry
                            // that tag.
                            adapter = new CustomerFeedbackStatusAdapter(getActivity(), customerFeedbackModelArrayList, onClickListener);
                            open_close_recyclerView.setAdapter(adapter);
                        }

                        // The dialog is dismissed on each path: here, for a non-success status, on
                        // a parse failure and on a network error.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // 180000 ms gives each attempt an initial three-minute timeout. The retry count and
        // backoff multiplier are Volley's defaults.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(jsonObjectRequest);
        requestQueue.getCache().clear();
    }

    private void setData() {
    }

    /**
     * Opens the detail screen for the tapped row. The adapter position picks the record from
     * customerFeedbackModelArrayList, and the bundle also carries projects, users, permission, the
     * project list and BASE_URL so the next screen has the same context. The project list goes
     * under "projectlist", not the "projectList" key used in saved state.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) v.getTag();
            int pos = vh.getAdapterPosition();

            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), CustomerFeedbackDetailViewActivity.class);
            bundle.putSerializable("data", customerFeedbackModelArrayList.get(pos));
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
}
