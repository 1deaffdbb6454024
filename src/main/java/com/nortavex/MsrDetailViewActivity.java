/*
 * Shows one MSR record as a three-level collapsible list of parts, headers and sub-header answers,
 * with its edit-request and approval remarks shown above it. onCreate reads the connectivity flag
 * and the intent extras, then initialize fills the remark cards and picks a data source. When
 * connected, getMaster fetches the tree from the server as JSON; otherwise setOfflinePartBData
 * rebuilds it from three nested local database queries. Both paths turn raw answers into models
 * and hand the top-level list to MsrGrandParentViewAdapter. expandAllViews reaches into the
 * visible nested rows and collapses every sub-list except one position.
 */
package com.nortavex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.MsrGrandParentViewAdapter;
import com.nortavex.Adapter.MsrParentViewAdapter;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.MsrGrandParentModel;
import com.nortavex.Models.MsrParentModel;
import com.nortavex.Models.MsrPartBCreateModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsrDetailViewActivity extends BaseActivity implements DroidListener {
    /**
     * Server root that request paths are appended to; replaced by the "BASE_URL" extra when the
     * intent carries one.
     */
    String BASE_URL = "";
    LinearLayoutManager linearLayoutManager;
    MsrGrandParentViewAdapter msrGrandParentViewAdapter;
    /**
     * The tree lists below are replaced with new instances on every load, so an adapter built
     * earlier keeps the lists it was given.
     */
    List<MsrGrandParentModel> msrGrandParentModelList;
    List<MsrParentModel> msrParentModelList;
    /**
     * Filled only by setData; created in initialize, so setData must not run before initialize.
     */
    ArrayList<MSRChildModel> msrChildModelArrayList;
    List<MSRChildModel> msrChildModelList;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    DataBase dataBase;
    Permission permission;
    String projectId = "0";

    MSRChildModel msrChildModel;
    String androidUrl = "";
    private String TAG = this.getClass().getSimpleName();
    Context context;
    /**
     * The record being shown, from the "data" extra; both loaders read its ids, so it must be
     * supplied for either load to run.
     */
    MsrModel msrModel;
    CardView card_view_edit_request,card_view_bu_approval;
    TextView tv_title_edit_request,edit_request_remarks_text,remarks_approval_text,tv_bu_head_remarks,status_approval_text;

    RecyclerView recyclerView;
    private DroidNet mDroidNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and inserted at index 0 of the drawer layout, so
        // it sits beneath whatever the base layout already holds there.
        View activityView = inflater.inflate(R.layout.activity_msr_detail_view, null, false);
        // Add the new layout to the Base layout
        mDrawerLayout.addView(activityView, 0);
        tittleText.setText( "MSR Detail View");

        dataBase = DataBase.getDatabase(getApplicationContext());

        // Registers for connectivity callbacks only here, once per activity instance; onStop and
        // onDestroy unregister it.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);

        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network the flag keeps the value it already had, so it is not forced to
        // false here.
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG,"isConnected456="+isConnected);
        }
        // The extras must be read before initialize, because initialize uses msrModel and BASE_URL
        // straight away.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The current field value is the default, so a missing key leaves BASE_URL as it is.
            BASE_URL = bundle.getString("BASE_URL",BASE_URL);
            msrModel = (MsrModel) bundle.getSerializable("data");
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
        }
        // Runs after the connectivity check so that initialize can choose between the server load
        // and the local load.
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only refreshes the flag; the list is loaded once from initialize and is not reloaded
        // when the activity resumes.
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG,"isConnected456="+isConnected);
        }
    }


    /**
     * Fetches the record's parts for tran1 id from the server and builds the grand-parent → parent
     * → child model tree from the response. The loading dialog is shown first and dismissed on
     * each of the three exits: success, a parse failure, and a network error.
     */
    public void getMaster() {
        loadingDialog.show();
        msrGrandParentModelList = new ArrayList<>();
        msrParentModelList = new ArrayList<>();
        msrChildModelList = new ArrayList<>();
        // The tran1 id of msrModel goes into the query string as it stands, with no encoding.
        String MASTER_URL = BASE_URL+"getMsrListArray?tran1Id="+msrModel.getEhs_msr_tran1_id();
        StringRequest stringRequest = new StringRequest(MASTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("MASTER_URL:::::"+MASTER_URL);
                            // Expects {"data":[part...]}, where each part has "headerArray" and
                            // each header has "subHeaderArray"; getJSONArray throws if any of
                            // these is missing, and the catch below then shows the fetch-error
                            // message.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject object = jsonArray.getJSONObject(i);
                                MsrGrandParentModel grandParentModel = new MsrGrandParentModel();
                                // optString yields "" for absent fields, so missing scalar fields
                                // give empty strings and do not stop the parse.
                                grandParentModel.setName(object.optString("fld_part_desc"));
                                grandParentModel.setId(object.optString("fld_ehs_msr_part_master_id"));
                                JSONArray parentArray = object.getJSONArray("headerArray");
                                // A fresh parent list per part, so each part owns only its own
                                // headers.
                                msrParentModelList = new ArrayList<>();
                                  for (int j=0;j<parentArray.length();j++){
                                      JSONObject parentObject = parentArray.getJSONObject(j);
                                      MsrParentModel msrParentModel = new MsrParentModel();
                                      msrParentModel.setName(parentObject.optString("fld_header_desc"));
                                      msrParentModel.setId(parentObject.optString("fld_ehs_msr_header_master_id"));
                                      // A fresh child list per header, for the same reason as the
                                      // parent list.
                                      msrChildModelList = new ArrayList<>();
                                      JSONArray childArray = parentObject.getJSONArray("subHeaderArray");
                                        for (int k=0;k<childArray.length();k++){
                                            JSONObject childObject = childArray.getJSONObject(k);
                                            MSRChildModel childModel = new MSRChildModel();
                                            childModel.setRemarks(childObject.optString("fld_remarks"));
                                            childModel.setValue(childObject.optString("fld_ans_text"));
                                            childModel.setInput_type_flag(childObject.optString("fld_ehs_dsr_option_master_id"));
                                            childModel.setInput_type_flag_name(childObject.optString("fld_option"));
                                            childModel.setDate(childObject.optString("fld_ans_date"));
                                            childModel.setYear(childObject.optString("fld_year_no"));
                                            childModel.setChild_name(childObject.optString("fld_sub_header_desc"));
                                            childModel.setId(childObject.optString("fld_ehs_msr_sub_header_master_id"));
                                            childModel.setTran2Id(childObject.optString("tbl_ehs_msr_tran2_id"));
                                            // fld_ans_no is mapped case-insensitively: "0" gives
                                            // "No", "1" gives "Yes", and any other value,
                                            // including an absent field, gives "". Here the text
                                            // is written literally and no state is set, which
                                            // differs from the offline path.
                                            String answer = childObject.optString("fld_ans_no");
                                            if (answer.equalsIgnoreCase("0")){
                                                childModel.setAnswer("No");

                                            }
                                            else if (answer.equalsIgnoreCase("1")){
                                                childModel.setAnswer("Yes");
                                            }
                                            else {
                                                childModel.setAnswer("");
                                            }

                                            msrChildModelList.add(childModel);
                                        }
                                        msrParentModel.setModelArrayList(msrChildModelList);
                                        msrParentModelList.add(msrParentModel);
                                  }
                                 grandParentModel.setMsrParentModels(msrParentModelList);
                                  msrGrandParentModelList.add(grandParentModel);
                            }

                            // An empty "data" array leaves whatever adapter the RecyclerView
                            // already had; only a non-empty tree replaces it.
                            if (msrGrandParentModelList.size()>0){
                                msrGrandParentViewAdapter = new MsrGrandParentViewAdapter(MsrDetailViewActivity.this, msrGrandParentModelList);
                                recyclerView.setAdapter(msrGrandParentViewAdapter);
                            }

                            dismissDialog.dismissProgressDialog(loadingDialog);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                            // The background colour is set only from API 23, where
                            // Context.getColor exists; on older devices the snackbar keeps its
                            // default look.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Called for transport failures and non-success HTTP statuses, which are reported
                // as a connection error.
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        // Instantiate the RequestQueue.
        RequestQueue queue = Volley.newRequestQueue(this);
        // Add the request to the RequestQueue.
        queue.add(stringRequest);
        // A new RequestQueue is created on every call; the cache is cleared right after the
        // request is queued.
        queue.getCache().clear();
    }



    /**
     * Walks the visible part rows and, inside each, the visible header rows; it resets each
     * header's title colours and hides its nested list unless the header's index equals position.
     * position is compared with the index within each part, not with a global index. With position
     * 2 and headers 0–3 visible in two parts, headers 0, 1 and 3 of both parts are collapsed and
     * header 2 of both is left alone.
     */
    public void expandAllViews(int position){
        int parent_first = linearLayoutManager.findFirstVisibleItemPosition();
        int parent_last = linearLayoutManager.findLastVisibleItemPosition();
        for (int i=parent_first;i<=parent_last;i++){
            MsrGrandParentViewAdapter.ViewHolder viewHolder = (MsrGrandParentViewAdapter.ViewHolder)
                    recyclerView.findViewHolderForAdapterPosition(i);
            // Positions in the visible range can still have no bound holder, for example during
            // layout; those are skipped.
            if (viewHolder == null) {
                continue;
            }
            // Relies on the part ViewHolder exposing its nested layout manager and recycler view,
            // so only header rows that are on screen are touched.
            int child_first = viewHolder.linearLayoutManager.findFirstVisibleItemPosition();
            int child_last = viewHolder.linearLayoutManager.findLastVisibleItemPosition();
            for (int k=child_first;k<=child_last;k++ ){
                MsrParentViewAdapter.ViewHolder childViewHolder = (MsrParentViewAdapter.ViewHolder)
                        viewHolder.recycler_view.findViewHolderForAdapterPosition(k);
                if (childViewHolder == null) {
                    continue;
                }
                // Fixed view tree: a CardView wrapping a LinearLayout whose first child is the
                // title LinearLayout (TextView first) and whose second child is the nested
                // RecyclerView. A different row layout fails here with ClassCastException.
                CardView cardView = (CardView) childViewHolder.itemView;
                LinearLayout view = (LinearLayout) cardView.getChildAt(0);
                LinearLayout textLayout = (LinearLayout) view.getChildAt(0);
                RecyclerView recyclerView = (RecyclerView) view.getChildAt(1);
                TextView sumText = (TextView) textLayout.getChildAt(0);
                sumText.setTextColor(getResources().getColor(R.color.textColor));
                textLayout.setBackgroundColor(getResources().getColor(R.color.white));
                // The chosen header is neither collapsed nor expanded here; its visibility stays
                // as it was.
                if (!(position == k)) {
                    if (recyclerView.getVisibility() == View.VISIBLE) {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    /**
     * Appends three fixed sub-header rows, each with id "1", month "30" and value "34", to
     * msrChildModelArrayList.
     */
    private void setData() {
        MSRChildModel childModel = new MSRChildModel();
        childModel.setChild_name("Total Man Hrs. Worked Employees/Staff");
        childModel.setId("1");
        childModel.setMonth("30");
        childModel.setValue("34");
        msrChildModelArrayList.add(childModel);

        MSRChildModel childModel1 = new MSRChildModel();
        childModel1.setChild_name("Total Man Hrs. Worked Workmen/Worker");
        childModel1.setId("1");
        childModel1.setMonth("30");
        childModel1.setValue("34");
        msrChildModelArrayList.add(childModel1);

        MSRChildModel childModel2 = new MSRChildModel();
        childModel2.setChild_name("Safe Man Hrs. Worked Employees/Staff");
        childModel2.setId("1");
        childModel2.setMonth("30");
        childModel2.setValue("34");
        msrChildModelArrayList.add(childModel2);

    }


    /**
     * Binds the views and shows the edit-request and approval cards from msrModel, then starts one
     * of the two loads. The RecyclerView and its layout manager must be set up before either load,
     * because both end by setting its adapter.
     */
    private void initialize() {
        edit_request_remarks_text = findViewById(R.id.edit_request_remarks_text);
        card_view_bu_approval = findViewById(R.id.card_view_bu_approval);
        remarks_approval_text = findViewById(R.id.remarks_approval_text);
        status_approval_text = findViewById(R.id.status_approval_text);
        tv_bu_head_remarks = findViewById(R.id.tv_bu_head_remarks);
        card_view_edit_request = findViewById(R.id.card_view_edit_request);
        tv_title_edit_request = findViewById(R.id.tv_title_edit_request);
        context = this;
        linearLayoutManager = new LinearLayoutManager(this);
        msrChildModelArrayList = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        if (msrModel!=null) {
            // An edit status of "1" shows the edit-request remarks; any other value hides the
            // title and the card.
            if (msrModel.getEdit_status().equalsIgnoreCase("1")){
                edit_request_remarks_text.setText(msrModel.getEdit_remark());
                tv_title_edit_request.setVisibility(View.VISIBLE);
                card_view_edit_request.setVisibility(View.VISIBLE);
            }
            else {
                tv_title_edit_request.setVisibility(View.GONE);
                card_view_edit_request.setVisibility(View.GONE);
            }
            // An approval status of "0" hides the approval section. "3" shows the approve text in
            // the Closed colour, and any other value shows the reject text in the NotStarted
            // colour, with the approver's remarks in both cases. The getters must not return null.
            if (!msrModel.getApproval_status().equalsIgnoreCase("0")){
                if (msrModel.getApproval_status().equalsIgnoreCase("3")){
                    status_approval_text.setTextColor(getResources().getColor(R.color.Closed));
                    status_approval_text.setText(getResources().getString(R.string.approve));

                }
                else {
                    status_approval_text.setTextColor(getResources().getColor(R.color.NotStarted));
                    status_approval_text.setText(getResources().getString(R.string.reject));
                }

                remarks_approval_text.setText(msrModel.getApprove_remarks());
                tv_bu_head_remarks.setVisibility(View.VISIBLE);
                card_view_bu_approval.setVisibility(View.VISIBLE);
            }
            else {
                tv_bu_head_remarks.setVisibility(View.GONE);
                card_view_bu_approval.setVisibility(View.GONE);
            }
        }
        // The flag is the one read in onCreate, or the value it had before if no network was
        // active.
        if (isConnected) {
            getMaster();
        } else {

            setOfflinePartBData();
        }
    }


    /**
     * Rebuilds the same tree from the local database with three nested queries: parts for the
     * record's row id, headers for each part, and sub-headers for each header. Integer.valueOf
     * throws NumberFormatException if the row id is not numeric.
     */
    private void setOfflinePartBData() {
        msrGrandParentModelList = new ArrayList<>();
        List<MsrPartBCreateModel> msrPartBCreateModels = dataBase.msrDao().getMsrCreatePartBforPart(Integer.valueOf(msrModel.getRow_id()));
        for (MsrPartBCreateModel partModel:msrPartBCreateModels){
            MsrGrandParentModel grandParentModel = new MsrGrandParentModel();
            grandParentModel.setName(partModel.getPart_name());
            grandParentModel.setId(partModel.getHeaderId());
            List<MsrPartBCreateModel> headerModels = null;
            // A fresh parent list per part, as in getMaster.
            msrParentModelList = new ArrayList<>();
            headerModels = dataBase.msrDao().getMsrCreatePartBforHeader(Integer.valueOf(msrModel.getRow_id()),partModel.getPart_id());
            for (MsrPartBCreateModel headModel:headerModels){
                MsrParentModel msrParentModel = new MsrParentModel();
                msrParentModel.setName(headModel.getHeaderName());
                msrParentModel.setId(headModel.getHeaderId());
                List<MsrPartBCreateModel> childModels = null;
                childModels = dataBase.msrDao().getMsrCreatePartBforSubHeader(Integer.valueOf(msrModel.getRow_id()),partModel.getPart_id(),headModel.getHeaderId());
                List<MSRChildModel> childList = new ArrayList<>();
                for (MsrPartBCreateModel childModel:childModels){
                    MSRChildModel childModel1 = new MSRChildModel();
                    childModel1.setRemarks(childModel.getRemarks());
                    childModel1.setInput_type_flag(childModel.getOptionId());
                    // Unlike the server path, the option name is left empty offline; only the
                    // option id is kept.
                    childModel1.setInput_type_flag_name("");
                    String date = childModel.getDate();
                    // A null or empty stored date leaves the child's date at whatever
                    // MSRChildModel starts with.
                    if (date!=null && !date.isEmpty()) {
                        childModel1.setDate(date);

                    }

                    // Year and last year both start from the stored year number; option "9" below
                    // overwrites year with the stored value.
                    childModel1.setYear(childModel.getYearNo());
                    childModel1.setLast_year(childModel.getYearNo());
                    childModel1.setChild_name(childModel.getSubHeaderName());
                    childModel1.setId(childModel.getSubHeaderId());
                    childModel1.setTran2Id(childModel.getTran2Id());
                    String answer = childModel.getAnswer();
                    // The offline answer is stored as "0" or "1" like the server's, and maps the
                    // same way: "0" to No, "1" to Yes, anything else to an empty answer. The state
                    // goes 1 for "0", 0 for "1" and -1 for anything else. getAnswer must not
                    // return null here.
                    if (answer.equalsIgnoreCase("0")){
                        childModel1.setState(1);
                        childModel1.setAnswer(getResources().getString(R.string.no));
                    }
                    else if (answer.equalsIgnoreCase("1")){
                        childModel1.setState(0);
                        childModel1.setAnswer(getResources().getString(R.string.yes));
                    }
                    else {
                        childModel1.setState(-1);
                        childModel1.setAnswer("");
                    }

                    String value = childModel.getValue();
                    // Option ids are compared as strings and getOptionId must not be null. Option
                    // "4" writes the value to both month and value. Option "8" uses the stored
                    // month for month and value, and sets last_month_value to that month when a
                    // value is stored, or to "0" when it is not. Options "6" and "9" and all
                    // others set value, and "9" also sets year.
                    if (childModel.getOptionId().equalsIgnoreCase("4")){
                        childModel1.setMonth(value);

                        childModel1.setValue(value);

                    }
                    else if (childModel.getOptionId().equalsIgnoreCase("8")){
                        Log.e(TAG,"name123="+childModel.getSubHeaderName()+",month="+childModel.getMonth());
                        childModel1.setMonth(childModel.getMonth());
                        childModel1.setValue(childModel.getMonth());
                        if (value!=null && !value.isEmpty()) {

                            // For example, month "12" with stored value "5" gives a
                            // last_month_value of "12"; with no stored value it is "0".
                            childModel1.setLast_month_value(childModel.getMonth());

                        }
                        else {
                            childModel1.setLast_month_value("0");
                        }
                    }
                    else if (childModel.getOptionId().equalsIgnoreCase("6")){
                        childModel1.setValue(value);
                        childModel1.setValue(value);
                    }
                    else if (childModel.getOptionId().equalsIgnoreCase("9")){
                        childModel1.setYear(value);
                        childModel1.setValue(value);
                    }
                    else {
                        childModel1.setValue(value);
                    }
                    childList.add(childModel1);
                }
                msrParentModel.setModelArrayList(childList);
                msrParentModelList.add(msrParentModel);
            }

            grandParentModel.setMsrParentModels(msrParentModelList);
            msrGrandParentModelList.add(grandParentModel);

        }
        // As in getMaster, an empty result leaves the RecyclerView's existing adapter.
        if (msrGrandParentModelList.size()>0){
            msrGrandParentViewAdapter = new MsrGrandParentViewAdapter(MsrDetailViewActivity.this, msrGrandParentModelList);
            recyclerView.setAdapter(msrGrandParentViewAdapter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters as soon as the activity stops. Since registration is only in onCreate, a
        // stopped and restarted instance gets no more connectivity callbacks.
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters again when destroyed, covering the case where the activity is destroyed
        // without the listener having been removed in onStop.
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

}
