/*
 * Lists inspection types with their checklists, fetched from BASE_URL + "InspectionChecklist", and
 * opens InspectionSubCategoryActivity for the type the user taps. onCreate reads the screen's
 * inputs from the intent extras, decides whether to filter, and calls getdata. getdata shows the
 * loading dialog, queues a Volley GET and, on success, parses the JSON into CheckListModel →
 * CheckListSubModel → InspectionGrpModel → InspectionChildModel trees held in
 * checkListModelArrayList. That list backs InspectionCategoryAdapter, whose taps return through
 * getPos as positions into it. Every request outcome dismisses the loading dialog, and onDestroy
 * stops the request queue.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InspectionCategoryActivity extends BaseActivity implements OnItemClickListener {
    RecyclerView checklist_recyclerView;
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    InspectionCategoryAdapter adapter;
    Projects projects;
    String type_id1 = "";
    String checkListName = "";
    String BASE_URL = "";
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    String status = "";
    String type_name1 = "";
    String old_inspection_id = "";
    String old_inspection_number = "";
    String from_notifi = "";
    String project_id = "";
    String android_url = "";
    DismissDialog dismissDialog = new DismissDialog();

    private String TAG = this.getClass().getSimpleName();
    ArrayList<CheckListSubModel> checkListSubModelArrayList;
    ArrayList<InspectionChildModel> inspectionChildModelArrayList;
    ArrayList<InspectionGrpModel> inspectionGrpModelArrayList;
    ArrayList<CheckListModel> checkListModelArrayList;
    /**
     * True means no filtering: every type and every checklist in the response is kept.
     */
    boolean reminder_flag = false;
    /**
     * Created lazily by getdata and reused on later calls; onDestroy stops it and resets it to
     * null.
     */
    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_inspection_category, null, false);
        // The screen's layout is inserted at index 0 of the drawer layout inherited from
        // BaseActivity, beneath children already there; tittleText comes from the same base class.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Inspection & Checklist");
        checklist_recyclerView = findViewById(R.id.checklist_recyclerView);
        checklist_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        checklist_recyclerView.setHasFixedSize(true);
        Bundle arvg = getIntent().getExtras();
        loadingDialog = new Dialog(InspectionCategoryActivity.this);
        baseLayout = findViewById(R.id.baseLayout);
        // Being cancelable, the dialog can be dismissed with back, but the queued request keeps
        // running and its callbacks still fire.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (arvg != null) {
            // BASE_URL keeps its empty default when the key is absent, while the other getString
            // calls return null for a missing key; with no extras at all, every field keeps its
            // initializer.
            BASE_URL = arvg.getString("BASE_URL", BASE_URL);
            projects = (Projects) arvg.getSerializable("projects");
            users = (Users) arvg.getSerializable("users");
            projectList = (ArrayList<Projects>) arvg.getSerializable("projectlist");
            permission = (Permission) arvg.getSerializable("permission");
            status = arvg.getString("status");
            type_id1 = arvg.getString("type");
            old_inspection_id = arvg.getString(Constants.old_inspection_row_id);
            old_inspection_number = arvg.getString(Constants.old_inspection_number);
            project_id = arvg.getString("projectId");
            android_url = arvg.getString("androidUrl");
            from_notifi = arvg.getString("fromNotification");
            type_name1 = arvg.getString("type_name");
            checkListName = arvg.getString("checkListName");
        }
        // Without an earlier inspection number, all types and checklists are listed
        if ( old_inspection_number==null){
            reminder_flag=true;
        }
        getdata();
    }

    private void getdata() {
        loadingDialog.show();
        // A fresh list on each call, so a repeated fetch never appends to the previous result.
        checkListModelArrayList = new ArrayList<>();
        String URL = BASE_URL + "InspectionChecklist";
        // The two-argument StringRequest issues a GET; Volley delivers both listeners on the main
        // thread, so they update views directly.
        StringRequest request = new StringRequest(URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a "success" status, in any case, is parsed; any other value shows the
                    // "No activity found!" snackbar instead.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("descriptionCheckList");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // optString yields "" for a missing key, whereas the getJSONArray
                            // calls below throw, which sends the whole parse to the catch block.
                            String type_id = obj.optString("type_id");
                            String type_name = obj.optString("type_name");
                            // Names are compared trimmed and case-insensitively. reminder_flag is
                            // checked first, so the name filters are not trimmed when every type
                            // and checklist is listed.
                            if (reminder_flag||type_name1.trim().equalsIgnoreCase(type_name.trim())) {
                                // A matching type is added even when none of its checklists match,
                                // in which case its sub-list is empty.
                                CheckListModel model = new CheckListModel();
                                model.setId(type_id);
                                model.setName(type_name);
                                JSONArray jsonArray1 = obj.getJSONArray("checkList");
                                checkListSubModelArrayList = new ArrayList<>();
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                    String checklist_id = jsonObject1.optString("checklist_type_id");
                                    String checklist_name = jsonObject1.optString("checklist_type");
                                    // A null checkListName matches no checklist.
                                    if (reminder_flag||(checkListName!=null && checkListName.trim().equalsIgnoreCase(checklist_name.trim()))) {
                                        CheckListSubModel model1 = new CheckListSubModel();
                                        model1.setCheck_sub_id(checklist_id);
                                        model1.setCheck_sub_name(checklist_name);

                                        JSONArray jsonArray2 = jsonObject1.getJSONArray("desc_list");
                                        JSONArray jsonArray_header = jsonObject1.getJSONArray("header_list");
                                        inspectionGrpModelArrayList = new ArrayList<>();
                                        // Both lists are recreated for each checklist so no two
                                        // checklists share group or child lists.
                                        inspectionChildModelArrayList = new ArrayList<>();

                                        // Descriptions listed directly under the checklist become
                                        // one untitled group, heading "" and id "0", placed before
                                        // any header groups. Example: 2 loose descriptions plus
                                        // one header holding 3 gives two groups, ("", "0", 2
                                        // children) then (that header, its id, 3 children).
                                        if (jsonArray2.length() > 0) {
                                            InspectionGrpModel model2 = new InspectionGrpModel();
                                            model2.setHeading("");
                                            model2.setHeading_id("0");
                                            for (int k = 0; k < jsonArray2.length(); k++) {
                                                JSONObject jsonObject2 = jsonArray2.getJSONObject(k);
                                                String desc=jsonObject2.optString("description");
                                                String desc_id=jsonObject2.optString("desc_id");

                                                Log.e(TAG, "description=" + desc+",id="+desc_id);
                                                InspectionChildModel model3 = new InspectionChildModel();
                                                model3.setDescription(desc);
                                                model3.setDescription_id(desc_id);
                                                inspectionChildModelArrayList.add(model3);
                                            }
                                            model2.setArrayList(inspectionChildModelArrayList);
                                            inspectionGrpModelArrayList.add(model2);

                                        }

                                        if (jsonArray_header.length() > 0) {
                                            for (int n = 0; n < jsonArray_header.length(); n++) {
                                                JSONObject jsonobj = jsonArray_header.getJSONObject(n);
                                                String header_name=jsonobj.optString("header");
                                                String header_id=jsonobj.optString("header_id");

                                                InspectionGrpModel model4 = new InspectionGrpModel();
                                                model4.setHeading(header_name);
                                                model4.setHeading_id(header_id);
                                                Log.e(TAG,"header_name==" + header_name+",heder_id="+header_id+",name=,name="+type_name+
                                                        ",checklist_name="+checklist_name);
                                                JSONArray jsonArray_desc_json = jsonobj.getJSONArray("desc_list");
                                                Log.e(TAG,"json123="+jsonArray_desc_json);
                                                // A new child list per header keeps each group's
                                                // children apart; reusing the untitled group's list
                                                // would merge them.
                                                inspectionChildModelArrayList = new ArrayList<>();
                                                for (int l = 0; l < jsonArray_desc_json.length(); l++) {
                                                    JSONObject jsonObject3 = jsonArray_desc_json.getJSONObject(l);
                                                    Log.e(TAG,"json123="+jsonObject3);
                                                    String header_desc=jsonObject3.optString("description");
                                                    String header_desc_id=jsonObject3.optString("desc_id");
                                                    Log.e(TAG,"header_desc="+header_desc+
                                                            "header_desc_id="+header_desc_id);
                                                    InspectionChildModel model3 = new InspectionChildModel();
                                                    model3.setDescription(header_desc);
                                                    model3.setDescription_id(header_desc_id);
                                                    inspectionChildModelArrayList.add(model3);
                                                }

                                                model4.setArrayList(inspectionChildModelArrayList);
                                                inspectionGrpModelArrayList.add(model4);

                                            }
                                        }
                                        model1.setInspectionGrpModelArrayList(inspectionGrpModelArrayList);
                                        checkListSubModelArrayList.add(model1);
                                    }
                                }
                                model.setCheckListSubModelArrayList(checkListSubModelArrayList);
                                checkListModelArrayList.add(model);
                            }
                        }
                        Log.e(TAG, "size=" + checkListModelArrayList.size());
                        // When nothing matched, no adapter is set and no message appears; the
                        // dialog is still dismissed just below.
                        if (checkListModelArrayList.size() > 0) {
                            // The adapter gets this same list object, so the positions it reports
                            // to getPos index checkListModelArrayList directly.
                            adapter = new InspectionCategoryAdapter(InspectionCategoryActivity.this, checkListModelArrayList, InspectionCategoryActivity.this);
                            checklist_recyclerView.setAdapter(adapter);
                        }

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        final Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    final Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }

        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                final Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });

        // Each attempt may wait 180000 ms, with 1 retry; with a backoff multiplier of 1.0, Volley
        // doubles the timeout for the retry, so the worst case is 180 s followed by 360 s.
        request.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                (float) 1.0));

        // One queue is shared by this screen and stopped when it is destroyed.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        //adding the string request to request queue
        mRequestQueue.add(request);

        mRequestQueue.getCache().clear();
    }

    @Override
    public void getPos(int pos) {
        // Forwards the screen's own inputs unchanged and adds the tapped type's id and name. The
        // whole tapped CheckListModel, with its checklists and groups, goes as "data".
        // checkListName is passed on as the incoming filter value, not a checklist picked on this
        // screen.
        Intent intent = new Intent(InspectionCategoryActivity.this, InspectionSubCategoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putSerializable("type", checkListModelArrayList.get(pos).getId());
        bundle.putSerializable("type_name", checkListModelArrayList.get(pos).getName());
        bundle.putSerializable("checkListName", checkListName);
        bundle.putString("fromNotification", from_notifi);
        bundle.putString("projectId", project_id);
        bundle.putString("androidUrl", android_url);
        bundle.putString(Constants.old_inspection_number, old_inspection_number);
        bundle.putString(Constants.old_inspection_row_id, old_inspection_id);
        bundle.putSerializable("data", checkListModelArrayList.get(pos));
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("projectlist", projectList);
        bundle.putString("BASE_URL", BASE_URL);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Required by OnItemClickListener; this screen only reacts to whole-row taps through getPos,
     * so this method and getChildAndGrpPos do nothing.
     */
    @Override
    public void getName(String heading, String id) {

    }

    @Override
    public void getChildAndGrpPos(int pos, int grpPos) {

    }

    @Override
    public void onDestroy() {
        // Stopping the queue ends its dispatchers along with the screen; nulling it keeps
        // getdata's lazy creation check consistent.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroy();
    }
}
