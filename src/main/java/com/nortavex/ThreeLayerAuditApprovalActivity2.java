/*
 * Loads one audit's checklist from the server and shows it as a list of groups, each with its
 * items and a score percentage, then sends the user to a follow-up screen. onCreate reads the
 * user, audit model, project, project list, base URL and permission from the launching intent and
 * calls initialize, which sets up the list and starts getChecklistMaster. That request turns each
 * group and its items into models, sums their scores and gives the groups to the group adapter.
 * The next button picks one of two follow-up screens from whether the user is one of the audit's
 * auditors and from the audit status. expandAllViews resets the visible group cards and hides the
 * item lists of all but one position.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.ThreeLayerAuditApprovalGrpAdapter;
import com.nortavex.Models.AuditChildModel;
import com.nortavex.Models.AuditGrpModel;
import com.nortavex.Models.ThreeLayerAuditModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThreeLayerAuditApprovalActivity2 extends BaseActivity {
    /**
     * Replaced by the "BASE_URL" extra; the endpoint name is appended straight after it, so the
     * value must already end where the path continues.
     */
    String BASE_URL = "";
    private String TAG = this.getClass().getSimpleName();
    Context context;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recycler_view_checklist;
    ThreeLayerAuditApprovalGrpAdapter threeLayerAuditApprovalGrpAdapter;
    ArrayList<AuditGrpModel> auditGrpList;
    List<AuditGrpModel> auditGrpModelList;
    /**
     * auditChildList is recreated for each group, while auditOfflineChildList gathers the items of
     * every group in one flat list.
     */
    ArrayList<AuditChildModel> auditChildList, auditOfflineChildList;
    Users user;
    Projects projects;
    ThreeLayerAuditModel threeLayerAuditModel;
    Permission permission;
    ArrayList<Projects> projectList;
    Button next_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then put at index 0 of mDrawerLayout so it comes before the
        // views the base activity already placed there.
        View activityView = inflater.inflate(R.layout.activity2_three_layer_audit_approval, null, false);
        mDrawerLayout.addView(activityView, 0);
        tittleText.setText("Audit");
        // Without extras every field stays null and BASE_URL stays empty, yet getChecklistMaster
        // still reads threeLayerAuditModel, so the "model" extra is required.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (Users) bundle.getSerializable("users");
            threeLayerAuditModel = (ThreeLayerAuditModel) bundle.getSerializable("model");
            projects = (Projects) bundle.getSerializable("projects");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            BASE_URL = bundle.getString("BASE_URL");
            permission = (Permission) bundle.getSerializable("permission");
        }
        // Must run before the listener is set, because initialize is what assigns next_btn.
        initialize();
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Linear scan of the audit's auditors comparing employee ids case-insensitively;
                // it stops at the first match, and an empty auditor list leaves it false.
                Boolean isVisible = false;
                for (int i = 0; i < threeLayerAuditModel.getAuditorModelList().size(); i++) {
                    if (threeLayerAuditModel.getAuditorModelList().get(i).getEmp_id().equalsIgnoreCase(user.getEmployee_id())) {
                        isVisible = true;
                        break;
                    }
                }
                // Example: a listed auditor on an audit with status "3" goes to the follow-up
                // screen; status "2", or a user not in the list, goes to the image view screen.
                if (isVisible && threeLayerAuditModel.getStatus().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(ThreeLayerAuditApprovalActivity2.this, ThreeLayerAuditFollowUpActivity.class);
                    // Reuses the incoming extras Bundle and writes the same keys back, so the next
                    // screen gets these values plus any other extras the launching intent carried.
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", user);
                    bundle.putSerializable("model", threeLayerAuditModel);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ThreeLayerAuditApprovalActivity2.this, ThreeLayerAuditFollowupImgViewActivity.class);
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", user);
                    bundle.putSerializable("model", threeLayerAuditModel);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * auditGrpModelList is created only here, so later responses append to it rather than replace
     * it.
     */
    private void initialize() {
        auditGrpModelList = new ArrayList<>();
        next_btn = findViewById(R.id.next_btn);
        context = this;
        // Kept in a field because expandAllViews asks it for the visible position range.
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view_checklist = findViewById(R.id.recycler_view_checklist);
        recycler_view_checklist.setLayoutManager(linearLayoutManager);
        getChecklistMaster();
    }

    private void getChecklistMaster() {
        loadingDialog.show();
        auditGrpList = new ArrayList<>();
        auditChildList = new ArrayList<>();
        auditOfflineChildList = new ArrayList<>();
        // The transaction id from the model is concatenated into the query string as is, with no
        // encoding.
        final String URL = BASE_URL + "getEhsAuditChecklistImages?auditTranId=" + threeLayerAuditModel.getEhs_audit_tranr_r1_id();
        // Volley delivers both the success and the error listener on the main thread, so the views
        // and dialog can be touched directly inside them.
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // respCode is compared as a string; any value other than "200" shows the "No
                    // activity found!" snackbar and builds nothing.
                    if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                        JSONArray groupArray = jsonObject.getJSONArray("checkListAL");
                        System.out.println(groupArray.length());
                        for (int x = 0; x < groupArray.length(); x++) {
                            JSONObject groupObject = groupArray.getJSONObject(x);
                            String group_id = groupObject.optString("fld_ehs_chklist_header_id");
                            String group_name = groupObject.optString("fld_desc");
                            AuditGrpModel auditGrpModel = new AuditGrpModel();
                            auditGrpModel.setId(group_id);
                            auditGrpModel.setName(group_name);
                            // getJSONArray throws when a group has no item array; the catch below
                            // then runs, and because the adapter is set only after the loop, no
                            // group is shown at all.
                            JSONArray jsonArray = groupObject.getJSONArray("checkListDescAL");
                            auditChildList = new ArrayList<>();
                            int count = 0;
                            int done_count = 0;
                            for (int y = 0; y < jsonArray.length(); y++) {
                                JSONObject dataObject = jsonArray.getJSONObject(y);
                                String desc = dataObject.optString("fld_desc");
                                String desc_id = dataObject.optString("fld_ehs_chklist_desc_id");
                                String value = dataObject.optString("fld_score");
                                // Defaults to "0" when the flag is missing, so such an item counts
                                // towards the group total.
                                String desc_na = "0";
                                if (dataObject.has("fld_desc_na_flag")) {
                                    desc_na = dataObject.optString("fld_desc_na_flag");
                                }
                                // A score of "-1" marks an unscored item; it is blanked so it
                                // shows empty and adds nothing to done_count.
                                if (value.equalsIgnoreCase("-1")) {
                                    value = "";
                                }
                                if (value != null && !value.isEmpty()) {
                                    // Integer.valueOf throws NumberFormatException on non-numeric
                                    // text, which lands in the catch and shows the error snackbar.
                                    done_count += Integer.valueOf(value);
                                }
                                String remark = dataObject.optString("fld_remarks");
                                String max_score = dataObject.optString("fld_max_score");
                                // Items flagged as not applicable do not count towards the total score
                                if (desc_na.equalsIgnoreCase("0")) {
                                    // optString gives an empty string for a missing max score,
                                    // which also throws here, but only for items whose flag is
                                    // "0".
                                    count += Integer.valueOf(max_score);
                                }
                                AuditChildModel auditChildModel = new AuditChildModel();
                                // Only a flag of exactly "1" marks the item selected; a flag such
                                // as "2" is shown unselected yet still adds nothing to count,
                                // since only "0" adds.
                                if (desc_na.equalsIgnoreCase("1")) {
                                    auditChildModel.setSelected(true);
                                    auditChildModel.setCheck_status(1);
                                } else {
                                    auditChildModel.setSelected(false);
                                    auditChildModel.setCheck_status(0);
                                }
                                auditChildModel.setDesciption(desc);
                                auditChildModel.setRemarks(remark);
                                auditChildModel.setValue(value);
                                auditChildModel.setMax_score(max_score);
                                auditChildModel.setDesc_id(desc_id);
                                auditChildList.add(auditChildModel);
                                // The same model object goes into both lists, so a change made
                                // through one is seen through the other.
                                auditOfflineChildList.add(auditChildModel);
                            }
                            int percentage;
                            // count is 0 when the group has no items or all are flagged not
                            // applicable, and this branch avoids a division by zero.
                            if (count == 0) {
                                percentage = 0;
                            } else {
                                // Integer division truncates: done_count 7 and count 9 give 700 /
                                // 9 = 77. Scores of not-applicable items still add to done_count
                                // while their maximum is left out of count, and nothing caps the
                                // result at 100.
                                percentage = (done_count * 100) / count;
                            }
                            auditGrpModel.setDone_count(done_count);
                            auditGrpModel.setPercentage(percentage);
                            auditGrpModel.setTotal_count(count);
                            auditGrpModel.setAuditChildModelList(auditChildList);
                            auditGrpModelList.add(auditGrpModel);
                        }
                        // With an empty group array no adapter is set and the list stays blank,
                        // but the dialog below is still dismissed.
                        if (auditGrpModelList.size() > 0) {
                            threeLayerAuditApprovalGrpAdapter = new ThreeLayerAuditApprovalGrpAdapter(context, auditGrpModelList);
                            recycler_view_checklist.setAdapter(threeLayerAuditApprovalGrpAdapter);
                        }
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);

                    } else {
                        // Each failure path dismisses the dialog itself, since the dismissal in
                        // the success branch is never reached from here.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View view = snackbar.getView();
                        int colorId = ContextCompat.getColor(getApplicationContext(), R.color.NotStarted);
                        view.setBackgroundColor(colorId);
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
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View view = snackbar.getView();
                    int colorId = ContextCompat.getColor(getApplicationContext(), R.color.NotStarted);
                    view.setBackgroundColor(colorId);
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View view = snackbar.getView();
                int colorId = ContextCompat.getColor(getApplicationContext(), R.color.NotStarted);
                view.setBackgroundColor(colorId);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", volleyError.toString());
            }
        });
        // 180000 ms is the initial timeout per attempt; DefaultRetryPolicy then uses Volley's
        // default retry count and backoff multiplier, which grows the timeout on each retry.
        int socketTimeout = 180000;// 180 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // A new request queue is created on every call rather than shared across calls.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Works only on the rows that are currently on screen, and relies on the row layout: a
     * CardView whose first child is a LinearLayout holding the title row at index 0 (its first
     * child a TextView) and the nested item list at index 2. Every visible title is reset to the
     * normal text color on a white background, and every visible item list except the one at pos
     * is hidden; the list at pos is left as it is. Example: rows 2 to 5 visible and pos 3 hide the
     * lists of rows 2, 4 and 5. If pos is off screen, all visible lists are hidden.
     */
    public void expandAllViews(int pos) {
        int first_pos = linearLayoutManager.findFirstVisibleItemPosition();
        int last_pos = linearLayoutManager.findLastVisibleItemPosition();
        for (; first_pos <= last_pos; first_pos++) {
            ThreeLayerAuditApprovalGrpAdapter.ViewHolder holder = (ThreeLayerAuditApprovalGrpAdapter.ViewHolder) recycler_view_checklist.findViewHolderForAdapterPosition(first_pos);
            CardView card = (CardView) holder.itemView;
            LinearLayout linear = (LinearLayout) card.getChildAt(0);
            LinearLayout title_linear = (LinearLayout) linear.getChildAt(0);
            RecyclerView recyclerView = (RecyclerView) linear.getChildAt(2);
            TextView textView = (TextView) title_linear.getChildAt(0);
            textView.setTextColor(getResources().getColor(R.color.textColor));
            title_linear.setBackgroundColor(getResources().getColor(R.color.white));
            // The position match is by adapter position, so pos must be an adapter position, not
            // an index into the visible rows.
            if (pos != first_pos) {
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }
}
