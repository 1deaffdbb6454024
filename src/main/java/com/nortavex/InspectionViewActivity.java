/*
 * Fetches the inspections recorded for one project and employee from a web endpoint and lists
 * them; tapping a row opens InspectionDetailViewActivity with that inspection. onCreate reads the
 * extras and then calls getdata, which builds the request URL from BASE_URL, the project id and
 * the employee id and queues it with Volley. The response listener turns the JSON into
 * InspectionModel objects, each with its InspectionChildModel answers. It then attaches an
 * InspectionAdapter wired to onClickListener. A non-success status, a parse failure or a network
 * error shows a Snackbar instead. onClickListener maps the tapped view back to its position in
 * inspectionModelArrayList, so that list must be the one the adapter was built from.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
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

public class InspectionViewActivity extends AppCompatActivity {

    private String TAG = getClass().getSimpleName();
    /**
     * Helper used on each failure path to hide the loading dialog.
     */
    DismissDialog dismissDialog = new DismissDialog();

    RecyclerView recyclerView;
    InspectionAdapter adapter;
    /**
     * Rebuilt from scratch on each getdata call; onClickListener indexes into it by adapter
     * position.
     */
    ArrayList<InspectionModel> inspectionModelArrayList;
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    Projects projects;
    Users users;
    Permission permission;
    /**
     * Keeps its empty default when the caller passes no BASE_URL, since only this extra is read
     * with a fallback.
     */
    String BASE_URL = "";
    String status = "";
    ArrayList<Projects> projectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets its layout directly rather than adding it to an inherited drawer layout.
        setContentView(R.layout.activity_inspection_view);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        baseLayout = findViewById(R.id.baseLayout);
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        loadingDialog = new Dialog(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }
        // The extras must carry "projects" and "users", because getdata reads both to build the
        // request URL.
        getdata();

    }


    /**
     * Starts a new empty list and queues the request. Volley calls the listeners later on the main
     * thread, so the adapter is attached only inside onResponse.
     */
    private void getdata() {
        inspectionModelArrayList = new ArrayList<>();
        // The endpoint name is appended straight after BASE_URL, so BASE_URL has to end with the
        // path separator; for example, project id 12 and employee id 7 give the query
        // programId=12&empId=7.
        final String URL = BASE_URL + "ViewInspectionCheckList?programId=" + projects.getProjectId() + "&empId=" + users.employee_id;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            System.out.println(URL);

                            // A malformed body, a missing "status" or a missing
                            // "inspectionCheckList" throws a JSONException, and the catch block
                            // below shows the fetch-error Snackbar.
                            JSONObject obj = new JSONObject(response);

                            // The comparison ignores case, so "Success" and "SUCCESS" also count
                            // as success.
                            if (obj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = obj.getJSONArray("inspectionCheckList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    InspectionModel inspectionModel = new InspectionModel();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // optString yields an empty string for an absent key, so a
                                    // missing field becomes "" instead of failing the whole row.
                                    inspectionModel.setInspected_by2(jsonObject.optString("inspected_by2"));
                                    inspectionModel.setOther(jsonObject.optString("other"));
                                    inspectionModel.setName_of_site(jsonObject.optString("name_of_site"));
                                    inspectionModel.setInspected_by(jsonObject.optString("inspected_by"));
                                    inspectionModel.setLocation(jsonObject.optString("location"));
                                    inspectionModel.setInspected_by_name(jsonObject.optString("inspected_by_name"));
                                    inspectionModel.setInspection_id(jsonObject.optString("inspection_id"));
                                    inspectionModel.setConcernedPersonHOD1_name(jsonObject.optString("concernedPersonHOD1_name"));
                                    inspectionModel.setRemarks(jsonObject.optString("remarks"));
                                    inspectionModel.setLocationName(jsonObject.optString("locationName"));
                                    inspectionModel.setPm_name(jsonObject.optString("pm_name"));
                                    inspectionModel.setChecklistId(jsonObject.optString("checklistId"));
                                    inspectionModel.setNext_inspection_date(jsonObject.optString("next_inspection_date"));
                                    inspectionModel.setDescription(jsonObject.optString("description"));
                                    inspectionModel.setPm_id(jsonObject.optString("pm_id"));
                                    inspectionModel.setEhsInchargeName1(jsonObject.optString("ehsInchargeName1"));
                                    inspectionModel.setEhsInchargeName2(jsonObject.optString("ehsInchargeName2"));
                                    inspectionModel.setEhsInchargeName1_name(jsonObject.optString("ehsInchargeName1_name"));
                                    inspectionModel.setFit_for_use(jsonObject.optString("fit_for_use"));
                                    inspectionModel.setInspected_by2_name(jsonObject.optString("inspected_by2_name"));
                                    inspectionModel.setConcernedPersonHOD2(jsonObject.optString("concernedPersonHOD2"));
                                    inspectionModel.setConcernedPersonHOD1(jsonObject.optString("concernedPersonHOD1"));
                                    inspectionModel.setEhsInchargeName2_name(jsonObject.optString("ehsInchargeName2_name"));
                                    inspectionModel.setConcernedPersonHOD2_name(jsonObject.optString("concernedPersonHOD2_name"));
                                    inspectionModel.setTypeName(jsonObject.optString("typeName"));
                                    inspectionModel.setInspection_date(jsonObject.optString("inspection_date"));
                                    inspectionModel.setInspection_number(jsonObject.optString("inspection_number"));
                                    inspectionModel.setChecklistName(jsonObject.optString("checklistName"));
                                    inspectionModel.setNot_fit_for_use(jsonObject.optString("not_fit_for_use"));
                                    inspectionModel.setProject_code(jsonObject.optString("project_code"));
                                    inspectionModel.setTypeId(jsonObject.optString("typeId"));
                                    ArrayList<InspectionChildModel> childModels = new ArrayList<>();
                                    // optJSONArray returns null when checklist_desc is absent or
                                    // not an array; that inspection then gets no child list.
                                    JSONArray childJsonArray = jsonObject.optJSONArray("checklist_desc");
                                    if (childJsonArray != null) {
                                        for (int j = 0; j < childJsonArray.length(); j++) {
                                            JSONObject childJsonObject = null;
                                            try {
                                                childJsonObject = childJsonArray.getJSONObject(j);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // Field mapping: choice becomes the answer,
                                            // desc_header the header name, desc_Name the
                                            // description and desc_id the description id.
                                            String choice = childJsonObject.optString("choice");
                                            String desc_header = childJsonObject.optString("desc_header");
                                            String desc_id = childJsonObject.optString("desc_id");
                                            String desc_Name = childJsonObject.optString("desc_Name");
                                            String desc_remarks = childJsonObject.optString("desc_remarks");
                                            String header_id = childJsonObject.optString("header_id");
                                            InspectionChildModel childModel = new InspectionChildModel();
                                            childModel.setHeader_id(header_id);
                                            childModel.setHeader_name(desc_header);
                                            childModel.setAnswer(choice);
                                            childModel.setDescription(desc_Name);
                                            childModel.setDescription_id(desc_id);
                                            childModel.setRemarks(desc_remarks);
                                            childModels.add(childModel);
                                        }
                                        // The child list is set only when at least one answer was
                                        // parsed, so an empty checklist_desc array leaves it unset
                                        // on the model.
                                        if (childModels.size() > 0) {
                                            inspectionModel.setInspectionChildModelArrayList(childModels);
                                        }
                                    }
                                    // Every inspection is added, whether or not it has answers.
                                    inspectionModelArrayList.add(inspectionModel);
                                }
                                // The adapter is created only after the whole array is parsed, so
                                // an error partway through attaches no partial list.
                                adapter = new InspectionAdapter(InspectionViewActivity.this, inspectionModelArrayList,onClickListener);
                                recyclerView.setAdapter(adapter);
                            } else {
                                // A reply whose status is not success shows "No activity found!"
                                // on a background colored with R.color.NotStarted.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar mSnackBar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(InspectionViewActivity.this, R.color.NotStarted));
                                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View viewq) {
                                    }
                                });
                                mSnackBar.setActionTextColor(ContextCompat.getColor(InspectionViewActivity.this, R.color.textWhite));
                                mSnackBar.show();
                            }
                        } catch (Exception e) {
                            // Reached on any exception while parsing or building the list; the
                            // Snackbar keeps its default background.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar mSnackBar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View viewq) {
                                }
                            });
                            mSnackBar.setActionTextColor(ContextCompat.getColor(InspectionViewActivity.this, R.color.textWhite));
                            mSnackBar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures and HTTP error statuses land here; the error is logged
                        // under the "VolleyError" tag.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar mSnackBar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        mSnackBar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View viewq) {
                            }
                        });
                        mSnackBar.setActionTextColor(ContextCompat.getColor(InspectionViewActivity.this, R.color.textWhite));
                        mSnackBar.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        // Timeout of 20 * 9000 = 180000 ms, so 180 seconds, with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 9000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley.newRequestQueue creates and starts a new queue on each call to getdata.
        RequestQueue requestQueue = Volley.newRequestQueue(InspectionViewActivity.this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }




    /**
     * The adapter must store each clickable view's ViewHolder in the view's tag.
     * getAdapterPosition then gives the index into inspectionModelArrayList; for example, the
     * third row yields 2.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            int position = viewHolder.getAdapterPosition();
            Bundle bundle1 = new Bundle();

            Intent intent = new Intent(InspectionViewActivity.this, InspectionDetailViewActivity.class);
            Bundle bundle = new Bundle();

            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            // The selected inspection travels as "data" together with its child answers, which
            // InspectionDetailViewActivity reads under the same key.
            bundle.putSerializable("data", inspectionModelArrayList.get(position));
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);


            intent.putExtras(bundle);
            startActivity(intent);

        }

    };


}
