/*
 * Shows the inspection categories for a project as a two-column grid and opens the chosen one on
 * the next screen. onCreate reads the extras passed in and checks the network once. It then calls
 * either getdata, which downloads the InspectionChecklist JSON, or showOfflineData, which rebuilds
 * the same data from the local database. Both build the same four-level tree of category,
 * checklist, heading group and description, and hand the top level to InspectionCategoryAdapter. A
 * tap on a cell comes back through getPos, which forwards the chosen category with its whole
 * subtree. An unfiltered online load also rewrites the offline tables that showOfflineData reads.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Database.DataBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InspectionCategoryActivity2 extends BaseActivity implements OnItemClickListener, DroidListener {
    private String TAG = this.getClass().getSimpleName();
    RecyclerView checklist_recyclerView;
    /**
     * Top level of the tree: the list shown in the grid and indexed by getPos.
     */
    ArrayList<CheckListModel> checkListModelArrayList;
    /**
     * Reassigned for each category while building, so after a load it holds only the last
     * category's checklists.
     */
    ArrayList<CheckListSubModel> checkListSubModelArrayList;
    InspectionCategoryAdapter adapter;
    ArrayList<Projects> projectList;
    Users users;
    Projects projects;
    Permission permission;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Only BASE_URL keeps its empty default when the extra is missing; the other fields are
     * overwritten with bundle.getString, which returns null for an absent key.
     */
    String BASE_URL = "", status = "", type_id1 = "", type_name1 = "", checkListName = "", from_notifi = "", project_id = ""
            , android_url = "", old_inspection_id = "", old_inspection_number = "";
    CoordinatorLayout baseLayout;
    DataBase dataBase;
    private DroidNet mDroidNet;
    /**
     * Updated in onCreate, onResume and by DroidNet callbacks, but only its value during onCreate
     * decides between the online and offline load.
     */
    private boolean isConnected = false;

    /**
     * The lists without Offline in their name are recreated for each checklist or group while
     * parsing; the Offline lists collect every item of the whole response in flat form for the
     * database tables.
     */
    ArrayList<InspectionChildModel> inspectionChildModelArrayList;
    ArrayList<InspectionGrpModel> inspectionGrpModelArrayList;
    ArrayList<InspectionChildModel> inspectionChildModelOfflineArrayList;
    ArrayList<InspectionGrpModel> inspectionGrpModelOfflineArrayList;
    List<CheckListSubModel> checkListSubModelOfflineList;
    List<CheckListModel> checkListModelofflineList;
    /**
     * True lists every category and checklist and lets getdata rewrite the offline tables; false
     * filters by type_name1 and checkListName and leaves the tables alone.
     */
    boolean reminder_flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_inspection_category, null, false);
        // Inserted at index 0 of BaseActivity's drawer layout, so it comes before that layout's
        // other children.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Inspection & Checklist");

        checklist_recyclerView = (RecyclerView) findViewById(R.id.checklist_recyclerView);
        // Two cells per row.
        checklist_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        checklist_recyclerView.setHasFixedSize(true);
        dataBase = DataBase.getDatabase(getApplicationContext());
        Bundle bundle = getIntent().getExtras();
        loadingDialog = new Dialog(this);
        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);
        mDroidNet = DroidNet.getInstance();
        // Paired with the removal in onDestroy, so the DroidNet singleton does not keep calling a
        // destroyed activity.
        mDroidNet.addInternetConnectivityListener(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the loader layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (bundle != null) {
            // Keeps the empty default when no BASE_URL extra was passed.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            type_id1 = bundle.getString("type");
            old_inspection_id = bundle.getString(Constants.old_inspection_row_id);
            old_inspection_number = bundle.getString(Constants.old_inspection_number);
            project_id = bundle.getString("projectId");
            android_url = bundle.getString("androidUrl");
            from_notifi = bundle.getString("fromNotification");
            type_name1 = bundle.getString("type_name");
            checkListName = bundle.getString("checkListName");
        }
        ImageView iv_logo = loadingDialog.findViewById(R.id.iv_logo);
        // Runs after the extras are read because the logo is loaded using BASE_URL.
        Constants.setLogoOnLoader(iv_logo, BASE_URL, this);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; isConnected then stays
        // false and the offline data is shown.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }

        // Without an earlier inspection number, every category and checklist is listed
        if (old_inspection_number == null) {
            reminder_flag = true;
        }

        // Online versus offline is chosen only here; later connectivity changes update isConnected
        // but trigger no reload.
        checkDataConnection(isConnected);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes isConnected only; nothing is reloaded on resume, and with no active network
        // the previous value is kept.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    /**
     * Downloads the whole checklist tree, keeps only the matching category and checklist unless
     * reminder_flag is set, saves an unfiltered result offline and fills the grid. The request is
     * asynchronous: the lists are filled in the Volley callback after this method has returned.
     */
    private void getdata() {
        loadingDialog.show();
        // All result lists are recreated before each request, so a repeated load does not append
        // to the previous one.
        inspectionChildModelOfflineArrayList = new ArrayList<>();
        checkListModelArrayList = new ArrayList<>();
        checkListSubModelOfflineList = new ArrayList<>();
        checkListModelofflineList = new ArrayList<>();
        inspectionGrpModelOfflineArrayList = new ArrayList<>();

        // BASE_URL is used as a plain prefix with no separator added.
        String URL = BASE_URL + "InspectionChecklist";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(response);
                    // The status is compared ignoring case; any other value shows the No activity
                    // found message, and a missing status key throws into the catch block.
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray descriptionCheckList = obj.getJSONArray("descriptionCheckList");
                        System.out.println(descriptionCheckList.length());
                        for (int i = 0; i < descriptionCheckList.length(); i++) {
                            JSONObject json2 = descriptionCheckList.getJSONObject(i);
                            String name = json2.optString("type_name");
                            // optString returns an empty string for a missing key instead of
                            // throwing.
                            String id = json2.optString("type_id");

                            // reminder_flag is checked first, so the name filters are not trimmed
                            // when every category and checklist is listed. A null checkListName
                            // matches no checklist.
                            if (reminder_flag || (type_name1.trim()).equalsIgnoreCase(name.trim())) {
                                CheckListModel checkListModel = new CheckListModel();
                                checkListModel.setId(id);
                                checkListModel.setName(name);

                                // A matched category is saved offline even if none of its
                                // checklists match.
                                checkListModelofflineList.add(checkListModel);

                                // getJSONArray throws if checkList is missing, sending the whole
                                // response to the catch block before anything is written to the
                                // database.
                                JSONArray checkList = json2.getJSONArray("checkList");
                                checkListSubModelArrayList = new ArrayList<>();
                                for (int j = 0; j < checkList.length(); j++) {
                                    JSONObject json3 = checkList.getJSONObject(j);
                                    String checklist_name = json3.optString("checklist_type");
                                    String checklist_id = json3.optString("checklist_type_id");

                                    if (reminder_flag || (checkListName != null && (checkListName.trim()).equalsIgnoreCase(checklist_name.trim()))) {
                                        CheckListSubModel checkListSubModel = new CheckListSubModel();
                                        checkListSubModel.setCheck_sub_id(checklist_id);
                                        checkListSubModel.setCheck_sub_name(checklist_name);
                                        // Links the checklist to its category id; showOfflineData
                                        // queries checklists by this id.
                                        checkListSubModel.setCheck_title_id(id);
                                        checkListSubModelOfflineList.add(checkListSubModel);

                                        JSONArray desc_list = json3.getJSONArray("desc_list");
                                        JSONArray header_list = json3.getJSONArray("header_list");

                                        // Fresh lists per checklist so each checklist owns only
                                        // its own groups and descriptions.
                                        inspectionGrpModelArrayList = new ArrayList<>();
                                        inspectionChildModelArrayList = new ArrayList<>();
                                        // Descriptions without a header are grouped under heading id "0"
                                        if (desc_list.length() > 0) {
                                            InspectionGrpModel inspectionGrpModel = new InspectionGrpModel();
                                            inspectionGrpModel.setHeading("");
                                            inspectionGrpModel.setHeading_id("0");
                                            inspectionGrpModel.setChecklist_heading_id(id);
                                            inspectionGrpModel.setChecklist_id(checklist_id);
                                            for (int k = 0; k < desc_list.length(); k++) {
                                                JSONObject json4 = desc_list.getJSONObject(k);
                                                String desc = json4.optString("description");
                                                String desc_id = json4.optString("desc_id");
                                                Log.e(TAG, "description=" + desc + ",id=" + desc_id);

                                                InspectionChildModel inspectionChildModel = new InspectionChildModel();
                                                inspectionChildModel.setDescription(desc);
                                                inspectionChildModel.setDescription_id(desc_id);
                                                // Matches the group's heading id "0", so
                                                // showOfflineData finds these descriptions with
                                                // getChecklistChild("0", checklist id).
                                                inspectionChildModel.setHeader_id("0");
                                                inspectionChildModel.setHeader_name("");
                                                inspectionChildModel.setChecklist_name(checklist_name);
                                                inspectionChildModel.setChecklist_id(checklist_id);

                                                inspectionChildModelArrayList.add(inspectionChildModel);
                                                // The same object goes to the group's list and to
                                                // the flat list written to the database.
                                                inspectionChildModelOfflineArrayList.add(inspectionChildModel);
                                            }
                                            inspectionGrpModel.setArrayList(inspectionChildModelArrayList);
                                            inspectionGrpModelOfflineArrayList.add(inspectionGrpModel);
                                            inspectionGrpModelArrayList.add(inspectionGrpModel);
                                        }

                                        if (header_list.length() > 0) {
                                            for (int k = 0; k < header_list.length(); k++) {
                                                JSONObject json4 = header_list.getJSONObject(k);
                                                String header_name = json4.optString("header");
                                                String heder_id = json4.optString("header_id");

                                                InspectionGrpModel inspectionGrpModel = new InspectionGrpModel();
                                                inspectionGrpModel.setHeading(header_name);
                                                inspectionGrpModel.setHeading_id(heder_id);
                                                inspectionGrpModel.setChecklist_heading_id(id);
                                                inspectionGrpModel.setChecklist_id(checklist_id);

                                                Log.e(TAG, "header_name==" + header_name + ",heder_id=" + heder_id + ",name=" + ",name=" + name + ",checklist_name=" + checklist_name);
                                                // A header without its own desc_list array throws
                                                // and aborts the whole response.
                                                JSONArray json5 = json4.getJSONArray("desc_list");
                                                Log.e(TAG, "json123=" + json5);

                                                // A new list for every header, so no two groups
                                                // share a description list.
                                                inspectionChildModelArrayList = new ArrayList<>();
                                                for (int l = 0; l < json5.length(); l++) {
                                                    JSONObject json6 = json5.getJSONObject(l);

                                                    Log.e(TAG, "json123=" + json6);

                                                    String desc1 = json6.optString("description");
                                                    String desc_id1 = json6.optString("desc_id");
                                                    Log.e(TAG, "header_desc=" + desc1 + "header_desc_id=" + desc_id1);

                                                    InspectionChildModel inspectionChildModel = new InspectionChildModel();
                                                    inspectionChildModel.setDescription(desc1);
                                                    inspectionChildModel.setDescription_id(desc_id1);
                                                    inspectionChildModel.setHeader_id(heder_id);
                                                    inspectionChildModel.setHeader_name(header_name);
                                                    inspectionChildModel.setChecklist_name(checklist_name);
                                                    inspectionChildModel.setChecklist_id(checklist_id);
                                                    inspectionChildModelArrayList.add(inspectionChildModel);

                                                    inspectionChildModelOfflineArrayList.add(inspectionChildModel);
                                                }
                                                // The group enters the offline list before its
                                                // children are attached; it is the same object, so
                                                // the stored group still carries them.
                                                inspectionGrpModelOfflineArrayList.add(inspectionGrpModel);
                                                inspectionGrpModel.setArrayList(inspectionChildModelArrayList);
                                                inspectionGrpModelArrayList.add(inspectionGrpModel);
                                            }
                                        }
                                        // A matched checklist keeps an empty group list when both
                                        // desc_list and header_list are empty.
                                        checkListSubModel.setInspectionGrpModelArrayList(inspectionGrpModelArrayList);
                                        checkListSubModelArrayList.add(checkListSubModel);
                                    }
                                }
                                // Attached even when no checklist matched, giving the category an
                                // empty checklist list.
                                checkListModel.setCheckListSubModelArrayList(checkListSubModelArrayList);
                                checkListModelArrayList.add(checkListModel);
                            }
                        }

                        // Replace the offline copy with the freshly loaded data
                        if (reminder_flag && checkListModelofflineList.size() > 0) {
                            // Only an unfiltered load replaces the tables, so a filtered subset
                            // never overwrites the full offline copy.
                            dataBase.inspectionDao().deleteInspectionChecklistTitle();
                            dataBase.inspectionDao().insertChecklistTitle(checkListModelofflineList);
                        }
                        // Each table is cleared and refilled on its own; an empty list leaves that
                        // table's earlier rows in place.
                        if (reminder_flag && checkListSubModelOfflineList.size() > 0) {
                            dataBase.inspectionDao().deleteInspectionChecklist();
                            dataBase.inspectionDao().insertChecklist(checkListSubModelOfflineList);
                        }
                        if (reminder_flag && inspectionGrpModelOfflineArrayList.size() > 0) {
                            dataBase.inspectionDao().deleteInspectionGrpList();
                            dataBase.inspectionDao().insertChecklistHeading(inspectionGrpModelOfflineArrayList);
                        }
                        if (reminder_flag && inspectionChildModelOfflineArrayList.size() > 0) {
                            dataBase.inspectionDao().deleteInspectionChildList();
                            dataBase.inspectionDao().insertChecklistDescription(inspectionChildModelOfflineArrayList);
                        }

                        // With no matching category no adapter is set, so the grid keeps what it
                        // showed before, or stays empty on the first load.
                        if (checkListModelArrayList.size() > 0) {
                            adapter = new InspectionCategoryAdapter(InspectionCategoryActivity2.this, checkListModelArrayList, InspectionCategoryActivity2.this);
                            checklist_recyclerView.setAdapter(adapter);
                        }

                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // 180000 ms gives each attempt three minutes before Volley times out; the retry count and
        // backoff are Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        // A new request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    @Override
    public void getPos(int position) {
        Intent intent = new Intent(InspectionCategoryActivity2.this, InspectionSubCategoryActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putSerializable("type", checkListModelArrayList.get(position).getId());
        bundle.putSerializable("type_name", checkListModelArrayList.get(position).getName());
        bundle.putSerializable("checkListName", checkListName);
        bundle.putString("fromNotification", from_notifi);
        bundle.putString("projectId", project_id);
        bundle.putString("androidUrl", android_url);
        bundle.putString(Constants.old_inspection_number, old_inspection_number);
        bundle.putString(Constants.old_inspection_row_id, old_inspection_id);
        bundle.putSerializable("data", checkListModelArrayList.get(position));
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("projectlist", projectList);
        bundle.putString("BASE_URL", BASE_URL);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void getChildAndGrpPos(int grpPos, int childPos) {

    }

    @Override
    public void getName(String name, String pos) {

    }

    /**
     * The connection state picks one of the two loading paths.
     */
    private void checkDataConnection(boolean isConnected) {
        if (isConnected) {
            getdata();
        } else {
            showOfflineData();
        }
    }

    /**
     * Rebuilds the tree from the four offline tables with one query per category, per checklist
     * and per group. For example, 2 categories with 3 checklists each and 2 groups per checklist
     * take 1 + 2 + 6 + 12 = 21 queries. Unlike getdata it applies no name filter and sets the
     * adapter even when the tables are empty.
     */
    private void showOfflineData() {
        // The cast requires the DAO to return an ArrayList.
        checkListModelArrayList = (ArrayList<CheckListModel>) dataBase.inspectionDao().getChecklistCategory();
        for (int i = 0; i < checkListModelArrayList.size(); i++) {
            checkListSubModelArrayList = (ArrayList<CheckListSubModel>) dataBase.inspectionDao().
                    getChecklistSubCategory(checkListModelArrayList.get(i).getId());
            for (int j = 0; j < checkListSubModelArrayList.size(); j++) {
                ArrayList<InspectionGrpModel> inspectionGrpModelArrayList = (ArrayList<InspectionGrpModel>)
                        dataBase.inspectionDao().getChecklistGrp(checkListSubModelArrayList.get(j).getCheck_sub_id());
                // Descriptions are looked up by heading id and checklist id together, because
                // every headerless group uses heading id "0".
                for (int k = 0; k < inspectionGrpModelArrayList.size(); k++) {
                    ArrayList<InspectionChildModel> inspectionChildModelArrayList = (ArrayList<InspectionChildModel>)
                            dataBase.inspectionDao().getChecklistChild(inspectionGrpModelArrayList.get(k).getHeading_id()
                                    , checkListSubModelArrayList.get(j).getCheck_sub_id());
                    inspectionGrpModelArrayList.get(k).setArrayList(inspectionChildModelArrayList);

                }
                checkListSubModelArrayList.get(j).setInspectionGrpModelArrayList(inspectionGrpModelArrayList);
            }
            checkListModelArrayList.get(i).setCheckListSubModelArrayList(checkListSubModelArrayList);
        }
        adapter = new InspectionCategoryAdapter(InspectionCategoryActivity2.this, checkListModelArrayList, InspectionCategoryActivity2.this);
        checklist_recyclerView.setAdapter(adapter);

    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // Records the new state only; the screen is not reloaded when the connection returns.
        this.isConnected = isConnected;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate.
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }
}
