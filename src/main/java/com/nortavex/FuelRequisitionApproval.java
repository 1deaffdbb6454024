/*
 * Shows fuel requisitions waiting for this user's approval, grouped by equipment into two
 * collapsible sections for today and yesterday, and posts the user's approvals. onCreate reads the
 * project, user, permission and base URL from the intent, then calls getData. getData fetches the
 * pending list into reqList and hands it to setData, which sorts rows into list1 (today) and list2
 * (yesterday) and builds one adapter per section. The approve button collects each adapter's
 * selection and sends it through approveReqs, which refetches after a success message is
 * dismissed. Tapping an equipment row opens FuelRequisitionList with that equipment's requisitions
 * for that day.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuelRequisitionApproval extends BaseActivity {
    TextView errorTxt, selectedTxt, selectedTxt2, date1_txt, date2_txt, error1, error2;
    ImageView backBtn, searchBtn, arrow1, arrow2;
    FloatingActionButton approveBtn;
    CoordinatorLayout baseLayout;
    RecyclerView recyclerView, recyclerView2;
    Dialog loadingDialog;
    CardView date1_card, date2_card;
    /**
     * flag is written by approveReqs and read later inside that request's getParams; todayDate and
     * yesterdayDate are rewritten on every setData call and are the strings each requisition's
     * date is compared against.
     */
    String BASE_URL, flag, todayDate="", yesterdayDate="";
    Projects projects;
    Users users;
    Gson gson;
    Snackbar snackbar;
    /**
     * list1 and list2 start as empty lists so the date-card listeners can read their size before
     * the first response arrives; reqList, list1 and list2 are replaced with new lists on every
     * fetch.
     */
    List<FuelRequisition> reqList, list1 = new ArrayList<>(), list2 = new ArrayList<>(), selectedList, selectedList2;
    FuelReqEquipmentAdapter adapter, adapter2;
    /**
     * equipList is recreated in getData but equipList2 in setData, so both hold only the names
     * from the latest fetch.
     */
    ArrayList<String> equipList, equipList2;
    DailyLogAdapter logAdapter;
    DismissDialog dismissDialog = new DismissDialog();
    Permission permission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_fuel_requisition_approval, null, false);
        // The inflated screen is inserted as the drawer layout's first child rather than replacing
        // the layout.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Fuel Requisition Approval");

        // The activity needs these extras: getData, approveReqs and the row listeners read
        // permission, projects, users and BASE_URL without null checks.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
            BASE_URL = bundle.getString("BASE_URL");
        }
        loadingDialog = new Dialog(this);
        // The loading dialog cannot be dismissed by the user; each response, parse-failure and
        // error path of getData and approveReqs dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        errorTxt = findViewById(R.id.fuelApproval_notFound_txt);
        backBtn = findViewById(R.id.fuelApproval_back_btn);
        baseLayout = findViewById(R.id.fuelApproval_baseLayout);
        approveBtn = findViewById(R.id.fuelApproval_approveBtn);

        selectedTxt = findViewById(R.id.logApproval_selectedTxt);
        selectedTxt2 = findViewById(R.id.logApproval_selectedTxt2);
        arrow1 = findViewById(R.id.log_imageView);
        arrow2 = findViewById(R.id.log_imageView2);

        backBtn.setOnClickListener(v -> {
            finish();
        });
        selectedList = new ArrayList<>();
        selectedList2 = new ArrayList<>();
        gson = new GsonBuilder().create();
        recyclerView = findViewById(R.id.fuelApproval_Recycler);
        recyclerView2 = findViewById(R.id.fuelApproval_Recycler2);
        date1_card = findViewById(R.id.date1_baseCard);
        date1_txt = findViewById(R.id.Log_date1_txt);
        date2_card = findViewById(R.id.date2_baseCard);
        date2_txt = findViewById(R.id.Log_date2_txt);
        error1 = findViewById(R.id.log1_notFound_txt);
        error2 = findViewById(R.id.log2_notFound_txt);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setHasFixedSize(true);
        // The first load passes empty strings as the fromDate and toDate query values.
        getData("", "");

        approveBtn.setOnClickListener(v -> {
            // Adapters exist only after setData has run on a successful fetch, so taps before that
            // do nothing.
            if (adapter == null || adapter2 == null) {
                return;
            }
            selectedList = adapter.getSelectedList();
            selectedList2 = adapter2.getSelectedList();

            // With rows selected in both sections, two separate POSTs go out, each showing the
            // dialog and its own snackbar, and each success triggers its own refetch; for example
            // 2 rows selected today and none yesterday sends only the type 1 request.
            if (selectedList.size() > 0 && selectedList2.size() > 0) {
                approveReqs(selectedList, adapter, 1);
                approveReqs(selectedList2, adapter2, 2);
            } else {
                if (selectedList.size() > 0) {
                    approveReqs(selectedList, adapter, 1);
                } else if (selectedList2.size() > 0) {
                    approveReqs(selectedList2, adapter2, 2);
                } else {
                    snackbar = Snackbar.make(baseLayout, "No Requisit(s) selected!", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            }
        });

        // The two blocks act independently: when today has rows the first toggles the list and the
        // second finds the error hidden but the list non-empty, so it does nothing; when today is
        // empty only the second block toggles the "not found" text. The arrow is rotated 180 when
        // collapsed and 0 when open.
        date1_card.setOnClickListener(v -> {
            if (recyclerView.getVisibility() == View.VISIBLE) {
                recyclerView.setVisibility(View.GONE);
                arrow1.animate().rotation(180).setDuration(250);
            } else {
                // list1 starts empty and is refilled in setData, so before the first response
                // arrives this check sees no rows.
                if (list1.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    arrow1.animate().rotation(0).setDuration(250);
                }
            }
            if (error1.getVisibility() == View.VISIBLE) {
                error1.setVisibility(View.GONE);
                arrow1.animate().rotation(180).setDuration(250);
            } else {
                if (list1.size() == 0) {
                    error1.setVisibility(View.VISIBLE);
                    arrow1.animate().rotation(0).setDuration(250);
                }
            }

        });
        // Same toggle logic as the today card, applied to yesterday's list, error text and arrow.
        date2_card.setOnClickListener(v -> {
            if (recyclerView2.getVisibility() == View.VISIBLE) {
                recyclerView2.setVisibility(View.GONE);
                arrow2.animate().rotation(180).setDuration(250);
            } else {
                if (list2.size()>0){
                    recyclerView2.setVisibility(View.VISIBLE);
                    arrow2.animate().rotation(0).setDuration(250);
                }
            }
            if (error2.getVisibility() == View.VISIBLE) {
                error2.setVisibility(View.GONE);
                arrow2.animate().rotation(180).setDuration(250);
            } else {
                if (list2.size() == 0) {
                    error2.setVisibility(View.VISIBLE);
                    arrow2.animate().rotation(0).setDuration(250);
                }
            }
        });
    }

    /**
     * Serializes the given requisitions, picks the approval level from the user's permissions and
     * POSTs them; type 1 means the today section and any other value the yesterday section, which
     * only decides which selected-count label is hidden after success.
     */
    private void approveReqs(List<FuelRequisition> list, FuelReqEquipmentAdapter adapter, int type) {
        String jsonArray = getJSONArray(list);

        // Level 1 wins when the user has both levels; if neither level is "yes", flag keeps
        // whatever value it held before. Each permission getter must return a non-null string.
        if (permission.getFuelApproval1C().equalsIgnoreCase("yes") || permission.getFuelApproval1V().equalsIgnoreCase("yes")) {
            flag = "1";
        } else if (permission.getFuelApproval2C().equalsIgnoreCase("yes") || permission.getFuelApproval2V().equalsIgnoreCase("yes")){
            flag = "2";
        }

        String uploadURL = BASE_URL + "approvedFuelRequisition";
        loadingDialog.show();
        if (jsonArray != null) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, uploadURL, response1 -> {
                try {
                    JSONObject jsonObject = new JSONObject(response1);
                    // Only a status of "success", in any case, counts as approval; any other
                    // status logs it and shows the generic failure message.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        snackbar = Snackbar.make(baseLayout, "Fuel Requisition Approved!", Snackbar.LENGTH_SHORT);
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                        }
                        snackbar.show();
                        // Clearing the selection and refetching wait until the success snackbar
                        // has been dismissed, so the lists keep their old contents while it is
                        // visible.
                        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                list.clear();
                                adapter.clearSelectedList();
                                if (type == 1) {
                                    selectedTxt.setVisibility(View.GONE);
                                } else {
                                    selectedTxt2.setVisibility(View.GONE);
                                }
                                // The refetch rebuilds both adapters and sections, so the approved
                                // rows disappear if the server no longer reports them as pending.
                                getData("", "");
                            }
                        });
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                        Log.e("Error", jsonObject.getString("status"));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (JSONException e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    e.printStackTrace();
                    snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }, error -> {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("jsonArray", jsonArray);
                    params.put("falg", flag);
                    params.put("programId", projects.getProjectId());
                    params.put("empId", users.getEmployee_id());
                    System.out.println("fuel approve params:::::" + params.toString());
                    return params;
                }
            };
            // Caching is turned off so every approval is sent to the server rather than answered
            // from a stored response.
            stringRequest.setShouldCache(false);
            // 18 second timeout with zero retries, so Volley never resends an approval POST on its
            // own after a timeout.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(18 * 1000, 0, 1));
            // Each call builds a new request queue from the application context rather than
            // sharing one.
            Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
        }

    }

    /**
     * Builds one JSON object per requisition, copying its id, date, quantity, readings and remarks
     * and setting status to "2"; an empty list gives "[]". Any exception during the loop is
     * printed and null is returned.
     */
    private String getJSONArray(List<FuelRequisition> list) {
        String jArray = null;
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                FuelRequisition req = list.get(i);
                String dateTime = req.getDateTime();
                jsonObject.put("fuelReqId", req.getId());
                jsonObject.put("dateTime", dateTime);
                jsonObject.put("qty", req.getQty());
                jsonObject.put("previousReading", req.getPreviousReading());
                jsonObject.put("currentReading", req.getCurrentReading());
                jsonObject.put("status", "2");
                jsonObject.put("remarks", req.getRemarks());
                jsonArray.put(jsonObject);
            }
            jArray = jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jArray;
    }

    /**
     * Fetches the requisitions pending at this user's approval level; the from and to strings go
     * straight into the query.
     */
    final void getData(String from, String to) {
        equipList = new ArrayList<>();
        loadingDialog.show();
        reqList = new ArrayList<>();
        String reqFlag = "0";
        // reqFlag starts at "0": a "yes" on either level 1 permission makes it "1", otherwise a
        // "yes" on either level 2 permission makes it "2", so a user with only level 2 visibility
        // sends "2".
        if (permission.getFuelApproval1C().equalsIgnoreCase("yes") || permission.getFuelApproval1V().equalsIgnoreCase("yes")) {
            reqFlag = "1";
        } else if (permission.getFuelApproval2C().equalsIgnoreCase("yes") || permission.getFuelApproval2V().equalsIgnoreCase("yes")) {
            reqFlag = "2";
        }

        // Values are concatenated without URL encoding, so ids and dates must already be safe in a
        // query string.
        String url = BASE_URL + "FuelRequisitionList?projectId=" + projects.getProjectId() + "&empId=" +
                users.getEmployee_id() + "&fromDate=" + from + "&toDate=" + to + "&userId=" + users.getUserId()
                + "&reqFlag=" + reqFlag + "&status=1";
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // On a non-success status nothing is shown and the loading dialog is dismissed.
                if (jsonObject.optString("status").equalsIgnoreCase("success")) {

                    JSONArray jsonArray = jsonObject.getJSONArray("FuelRequisitionList");
                    // Arrays.asList gives a fixed-size list backed by the parsed array; setData
                    // and getEquip only read it.
                    reqList = Arrays.asList(gson.fromJson(jsonArray.toString(), FuelRequisition[].class));
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    setData();
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }

            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred in Server Response", BaseTransientBottomBar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, error.toString(), BaseTransientBottomBar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        // Three minute timeout with one retry; with a backoff multiplier of 1 Volley doubles the
        // timeout for the retry, so the attempts wait 180 s and then 360 s before the error
        // callback runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1));
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);

    }
    
    /**
     * Recomputes today and yesterday from the device clock on every call, labels the two cards,
     * and sorts reqList into today's and yesterday's buckets, dropping rows from any other day.
     */
    private void setData() {
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        equipList2 = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        Date d = calendar.getTime();
        // Matching works only if Constants.shortYearDateFormat produces the same text as the
        // yyyy-MM-dd pattern each requisition's date is converted to in the loop.
        todayDate = Constants.shortYearDateFormat.format(d);
        String today = Constants.readDateFormat.format(d);
        date1_txt.setText(today);
        calendar.add(Calendar.DATE, -1);
        Date yd = calendar.getTime();
        String yesterday = Constants.readDateFormat.format(yd);
        date2_txt.setText(yesterday);
        yesterdayDate = Constants.shortYearDateFormat.format(yd);
        // Declared outside the loop, so if one requisition's date fails to parse it keeps the
        // previous row's date and lands in that row's bucket; if the first row fails, the empty
        // string matches neither day.
        String date = "";
        for (int i = 0; i < reqList.size(); i++) {
            FuelRequisition req = reqList.get(i);
            String name = req.getEquipName();
            try {
                // A value such as "<day> 09:30:00" in yyyy-MM-dd HH:mm:ss form is cut down to its
                // yyyy-MM-dd part before comparison.
                date = Constants.convertDateFormat(req.getDateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date.equalsIgnoreCase(todayDate)) {
                list1.add(req);
                // Name lists are de-duplicated with case-sensitive contains, while getReq matches
                // names ignoring case; "Loader" and "loader" give two rows, and tapping either
                // gathers both sets of requisitions.
                if (!equipList.contains(name)) {
                    equipList.add(name);
                }
            } else if (date.equalsIgnoreCase(yesterdayDate)) {
                list2.add(req);
                if (!equipList2.contains(name)) {
                    equipList2.add(name);
                }
            }
        }

        // Each adapter receives the section's equipment names, its requisitions, its click
        // listener, its selected-count label and the day label shown to the user.
        adapter = new FuelReqEquipmentAdapter(getApplicationContext(), equipList, list1, onClickListener, selectedTxt, today);
        adapter2 = new FuelReqEquipmentAdapter(getApplicationContext(), equipList2, list2, onClickListener2, selectedTxt2, yesterday);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView2.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();

        // Each section shows either its list or its "not found" text, never both, which is the
        // starting state the card toggles rely on.
        if (list1.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            error1.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            error1.setVisibility(View.VISIBLE);
        }
        if (list2.size() > 0) {
            recyclerView2.setVisibility(View.VISIBLE);
            error2.setVisibility(View.GONE);
        } else {
            recyclerView2.setVisibility(View.GONE);
            error2.setVisibility(View.VISIBLE);
        }
        // With no rows for either day the approve button and both lists are hidden and the
        // screen-wide "not found" text is shown.
        if (list1.size() == 0 && list2.size() == 0) {
            approveBtn.setVisibility(View.GONE);
            errorTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds equipList from every row in reqList regardless of date, keeping first-seen order
     * and dropping case-sensitive duplicates.
     */
    private void getEquip() {
        if (equipList.size() > 0) {
            equipList.clear();
        }
        for (int i = 0; i < reqList.size(); i++) {
            FuelRequisition req = reqList.get(i);
            String name = req.getEquipName();
            if (!equipList.contains(name)) {
                equipList.add(name);
            }
        }
    }

    /**
     * Returns, in their original order, the requisitions whose equipment name equals the given
     * name ignoring case; the result is empty when none match.
     */
    private ArrayList<FuelRequisition> getReq(String name, List<FuelRequisition> list) {
        ArrayList<FuelRequisition> arrayList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            FuelRequisition req = list.get(i);
            if (req.getEquipName().equalsIgnoreCase(name)) {
                arrayList.add(req);
            }
        }
        return arrayList;
    }

    /**
     * The row view's tag must hold its ViewHolder; the name is read from the today adapter at the
     * tapped position and only today's requisitions are searched.
     */
    View.OnClickListener onClickListener = v -> {
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
        int pos = viewHolder.getAdapterPosition();
        String name = adapter.getItem(pos);

        ArrayList<FuelRequisition> arrayList = getReq(name, list1);

        Intent intent = new Intent(this, FuelRequisitionList.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putString("BASE_URL", BASE_URL);
        // Only the tapped equipment's requisitions are passed on, as a serializable ArrayList,
        // together with the same project, user, permission and URL this screen received.
        bundle.putSerializable("reqList", arrayList);
        bundle.putSerializable("permission", permission);
        intent.putExtras(bundle);
        startActivity(intent);

    };

    /**
     * Mirrors the today listener for the yesterday section, reading the name from adapter2 and
     * filtering list2.
     */
    View.OnClickListener onClickListener2 = v -> {
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
        int pos = viewHolder.getAdapterPosition();
        String name = adapter2.getItem(pos);

        ArrayList<FuelRequisition> arrayList = getReq(name, list2);

        Intent intent = new Intent(this, FuelRequisitionList.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putString("BASE_URL", BASE_URL);
        bundle.putSerializable("reqList", arrayList);
        bundle.putSerializable("permission", permission);
        intent.putExtras(bundle);
        startActivity(intent);

    };
}
