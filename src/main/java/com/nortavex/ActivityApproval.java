/*
 * Shows a list of activities passed in through the launching intent, lets the user narrow it by
 * group, trans name and approval status or by a description search, and posts the ticked items to
 * the server as one batch approval. onCreate reads the extras, builds the adapter over
 * activityList and wires up the filter sheet, the search field and the approve button. filterList
 * and filter each build a new list from the full activityList and hand it to the adapter, so each
 * one replaces the other's result rather than combining with it. The approve button calls
 * batchUpdate, which gets the request body from getJSONArray, and getSubContractor per item, then
 * sends it with Volley. On a success reply it clears the selection and opens the approval list.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.Models.SubContractorApprovalModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mDrawerLayout, tittleText and searchbuttn are not declared here and are inherited from
 * BaseActivity; this class only places its own layout and controls into them.
 */
public class ActivityApproval extends BaseActivity {
    FragmentManager fm;
    FragmentTransaction ft;
    ImageView backBtn, legend;
    TextView errorTxt, selectedTxt;
    FloatingActionButton filterBtn, approveBtn;
    RecyclerView activityRecycler;
    ApprovalActivityAdapter adapter;
    /**
     * Full, unfiltered list taken from the intent extras; every filter starts from it, and it is
     * also the list the adapter is first built over.
     */
    ArrayList<ActivityData> activityList;
    ArrayList<String> groupList, transList, approvalStatusList;
    TextInputLayout textInputLayout;
    TextInputEditText searchInput;
    ArrayList<String> activityLeaderList;
    Users users;
    Permission permission;
    Projects projects;
    Webservice webservice;
    /**
     * Items ticked in the adapter; read again from the adapter before each batch so it reflects
     * the ticks at that moment.
     */
    ArrayList<ActivityData> selectedList;
    String BASE_URL;
    /**
     * Helper used to close loadingDialog on every exit path of batchUpdate.
     */
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;
    ImageView search;
    Boolean isSearchClicked;
    CoordinatorLayout baseLayout;
    /**
     * Last values chosen in the filter sheet; an empty string means nothing has been chosen yet,
     * so the spinners keep their first entry when the sheet first opens.
     */
    String groupSelected = "", transSelected = "", approvalSelected = "";

    @SuppressLint("CutPasteId")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's layout is inflated without a parent and inserted as child 0 of the
        // inherited drawer layout, the position a drawer layout uses for its main content.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_approval, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Activity Approval");
        searchbuttn.setVisibility(View.VISIBLE);
        // The launching intent must supply these extras: activityList and BASE_URL are used
        // further down without any null check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL");
            users = (Users) bundle.getSerializable("users");
            projects = (Projects) bundle.getSerializable("projects");
            permission = (Permission) bundle.getSerializable("permission");
            activityList = (ArrayList<ActivityData>) bundle.getSerializable("activityList");
        }
        baseLayout = findViewById(R.id.activityApproval_baseLayout);
        legend = findViewById(R.id.activityApproval_legend);
        errorTxt = findViewById(R.id.activityApproval_noActivityText);
        backBtn = findViewById(R.id.activityApproval_back_btn);
        filterBtn = findViewById(R.id.activityApproval_filterBtn);
        approveBtn = findViewById(R.id.activityApproval_approveBtn);
        activityRecycler = findViewById(R.id.activityApproval_recyclerView);
        textInputLayout = findViewById(R.id.activityApproval_textInput);
        searchInput = findViewById(R.id.activityApproval_search_field);
        selectedTxt = findViewById(R.id.activityApproval_selectedTxt);
        loadingDialog = new Dialog(this);
        // The loading dialog cannot be cancelled, so it stays up until a batchUpdate outcome
        // dismisses it; the transparent background leaves only its own layout visible.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        legend.setOnClickListener(view -> {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            View dialogView = getLayoutInflater().inflate(R.layout.legend_bottom_dialog, null);
            bottomSheetDialog.setContentView(dialogView);
            bottomSheetDialog.show();
        });
        // The web service helper shares the same base URL, project and user taken from the extras.
        webservice = new Webservice(BASE_URL, projects, users, this);
        // onClickListener is a field initialiser, so it is already set before onCreate runs; the
        // adapter also gets both buttons and the selection text so it can update them as rows are
        // ticked.
        adapter = new ApprovalActivityAdapter(this, activityList, onClickListener, 0, filterBtn, approveBtn, selectedTxt);
        // An empty list hides the recycler and shows the message instead; in that branch no layout
        // manager or adapter is attached here.
        if (activityList.size() > 0) {
            activityRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            activityRecycler.setHasFixedSize(true);
            adapter.notifyDataSetChanged();
            activityRecycler.setAdapter(adapter);
        } else {
            activityRecycler.setVisibility(View.GONE);
            errorTxt.setVisibility(View.VISIBLE);
        }
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // init must run before the next call: it creates groupList and transList, each seeded with
        // "ALL", and getGroupData then receives those lists.
        init();
        webservice.getGroupData(groupList, transList);
        selectedList = adapter.getSelectedList();
        approveBtn.setOnClickListener(view -> {
            // The selection is read again at click time because it changes as the user ticks rows
            // after onCreate.
            selectedList = adapter.getSelectedList();
            batchUpdate();
        });
        // The filter sheet and its three spinners are built anew on each tap, so they always show
        // the current contents of the lists.
        filterBtn.setOnClickListener(view -> {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            View dialogView = getLayoutInflater().inflate(R.layout.filter2_bottom_sheet_dialog, null);
            @SuppressLint("CutPasteId") Button select = dialogView.findViewById(R.id.filterDialog2_selectBtn);
            Button clear = dialogView.findViewById(R.id.filterDialog2_clearBtn);
            @SuppressLint("CutPasteId") Spinner groupSpinner = dialogView.findViewById(R.id.filterDialog2_groupSpinner);
            @SuppressLint("CutPasteId") Spinner transSpinner = dialogView.findViewById(R.id.filterDialog2_transSpinner);
            @SuppressLint("CutPasteId") Spinner approvalSpinner = dialogView.findViewById(R.id.filterDialog2_approvalSpinner);
            // The spinners are backed directly by the shared lists, so they show whatever
            // groupList, transList and approvalStatusList hold when the sheet opens.
            ArrayAdapter<String> groupAdapter = new ArrayAdapter<String>(getApplicationContext(),
                    android.R.layout.simple_spinner_item, groupList);
            groupAdapter.setDropDownViewResource(android.R.layout.
                    simple_dropdown_item_1line);
            groupSpinner.setAdapter(groupAdapter);
            // Restores the previous choice by looking the saved string up in the adapter's list.
            if (!groupSelected.equalsIgnoreCase(""))
                groupSpinner.setSelection(groupAdapter.getPosition(groupSelected));
            ArrayAdapter<String> transAdapter = new ArrayAdapter<String>(getApplicationContext(),
                    android.R.layout.simple_spinner_item, transList);
            transAdapter.setDropDownViewResource(android.R.layout.
                    simple_dropdown_item_1line);
            transSpinner.setAdapter(transAdapter);
            if (!transSelected.equalsIgnoreCase(""))
                transSpinner.setSelection(transAdapter.getPosition(transSelected));
            ArrayAdapter<String> approvalAdapter = new ArrayAdapter<String>(getApplicationContext(),
                    android.R.layout.simple_spinner_item, approvalStatusList);
            approvalAdapter.setDropDownViewResource(android.R.layout.
                    simple_dropdown_item_1line);
            approvalSpinner.setAdapter(approvalAdapter);
            if (!approvalSelected.equalsIgnoreCase(""))
                approvalSpinner.setSelection(approvalAdapter.getPosition(approvalSelected));
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets all three spinners to position 0, where init put "ALL", then applies
                    // that as the filter so the full list shows again and the saved values become
                    // "ALL".
                    groupSpinner.setSelection(0);
                    transSpinner.setSelection(0);
                    approvalSpinner.setSelection(0);
                    groupSelected = groupSpinner.getSelectedItem().toString();
                    transSelected = transSpinner.getSelectedItem().toString();
                    approvalSelected = approvalSpinner.getSelectedItem().toString();
                    filterList(groupSelected, transSelected, approvalSelected);
                    bottomSheetDialog.dismiss();
                }
            });
            select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves the chosen values so the next sheet opens on them, then applies the
                    // filter and closes the sheet.
                    groupSelected = groupSpinner.getSelectedItem().toString();
                    transSelected = transSpinner.getSelectedItem().toString();
                    approvalSelected = approvalSpinner.getSelectedItem().toString();
                    filterList(groupSelected, transSelected, approvalSelected);
                    bottomSheetDialog.dismiss();
                }
            });
            bottomSheetDialog.setContentView(dialogView);
            bottomSheetDialog.show();
        });
        searchbuttn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search button toggles the search field; hiding it leaves the current search
                // result in the list.
                if (textInputLayout.getVisibility() == View.GONE) {
                    isSearchClicked = true;
                    textInputLayout.setVisibility(View.VISIBLE);
                } else {
                    textInputLayout.setVisibility(View.GONE);
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs the description search on every edit; an empty field matches every item
                // because any string contains the empty string.
                filter(editable.toString());
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void init() {
        groupList = new ArrayList<>();
        groupList.add("ALL");
        transList = new ArrayList<>();
        transList.add("ALL");
        approvalStatusList = new ArrayList<>();
        approvalStatusList.add("ALL");
        approvalStatusList.add("Pending");
        approvalStatusList.add("Rejected");
        approvalStatusList.add("Approved");
    }

    /**
     * Filters activityList by WBS code, trans name and approval status, then shows the "no
     * activity" text when nothing matches. Example: ("ALL", "Concrete", "Approved") maps the
     * status to "level 2", so an item with trans name "concrete" and status "Level 2" passes,
     * because every comparison ignores case.
     */
    final void filterList(String wbsCode, String transName, String approvalStatus) {
        ArrayList<ActivityData> filteredList = new ArrayList<>();
        if (transName.equalsIgnoreCase("ALL") && wbsCode.equalsIgnoreCase("ALL")
                && approvalStatus.equalsIgnoreCase("ALL")) {
            // When all three filters are "ALL", the adapter gets activityList itself rather than a
            // copy.
            filteredList = activityList;
        } else {
            for (ActivityData item : activityList) {
                // Each filter is either "ALL" or must match, and an item is added once only when
                // all three filters match. When status is "ALL", any status matches.
                boolean groupMatch = wbsCode.equalsIgnoreCase("ALL") || item.getWbsCode().equalsIgnoreCase(wbsCode);
                boolean transMatch = transName.equalsIgnoreCase("ALL") || item.getTransName().equalsIgnoreCase(transName);
                // Maps the status label to the stored value: Pending is "level 1", Approved "level
                // 2" and Rejected "level 4"; "ALL", or any other label, leaves level null, which
                // matches every item.
                String level = null;
                if (approvalStatus.equalsIgnoreCase("Rejected")) {
                    level = "level 4";
                } else if (approvalStatus.equalsIgnoreCase("Pending")) {
                    level = "level 1";
                } else if (approvalStatus.equalsIgnoreCase("Approved")) {
                    level = "level 2";
                }
                boolean statusMatch = level == null || item.getApprovalStatus().equalsIgnoreCase(level);
                if (groupMatch && transMatch && statusMatch) {
                    filteredList.add(item);
                }
            }
        }
        // Visibility is set on both branches, so a match after an empty result brings the recycler
        // back.
        adapter.updateList(filteredList);
        if (filteredList.size() == 0) {
            activityRecycler.setVisibility(View.GONE);
            errorTxt.setVisibility(View.VISIBLE);
        } else {
            activityRecycler.setVisibility(View.VISIBLE);
            errorTxt.setVisibility(View.GONE);
        }
    }


    /**
     * Case-insensitive substring search on the activity description over the whole activityList,
     * so it ignores any filter chosen in the sheet; for example "pour" matches "Slab Pour". The
     * "no activity" text is not updated here.
     */
    public void filter(String text) {
        ArrayList<ActivityData> filteredList = new ArrayList<>();
        for (ActivityData item : activityList) {
            if (item.getActivityDesc().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        adapter.updateList(filteredList);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position;
            // Each row's view carries its ViewHolder as a tag; the holder's adapter position
            // indexes the adapter's current, possibly filtered, list rather than activityList.
            position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            ActivityData data = adapter.getItem(position);
            Intent intent = new Intent(getApplicationContext(), ActivityApprovalNew.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("activityData", data);
            bundle.putSerializable("permission", permission);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            // Animates the tapped row into the next screen as a shared element named "card".
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ActivityApproval.this, view, "card");
            startActivity(intent, options.toBundle());
        }
    };

    @Override
    public void onBackPressed() {
        // A back press first closes an open search field, and only a second press leaves the
        // screen.
        if (textInputLayout.getVisibility() == View.VISIBLE) {
            textInputLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Sends every selected item to the batchApproval endpoint in one POST. The loading dialog is
     * shown first and closed on each outcome: a failed body build, a success reply, a non-success
     * reply, an unparsable reply and a network error.
     */
    private void batchUpdate() {
        loadingDialog.show();
        selectedList = adapter.getSelectedList();
        final String valueJSONData = getJSONArray();
        // getJSONArray has already shown its own error snackbar here, so this branch only closes
        // the dialog.
        if (valueJSONData == null) {
            dismissDialog.dismissProgressDialog(loadingDialog);
            return;
        }
        // The endpoint name is appended directly to BASE_URL, so BASE_URL must already end where a
        // path segment can follow.
        String BATCHUPDATE_URL = BASE_URL + "batchApproval";
        @SuppressLint("NotifyDataSetChanged") StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, BATCHUPDATE_URL, new Response.Listener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Success needs both fields to match; a reply that is not JSON or lacks either
                    // key throws, and the catch below reports "An error occurred!".
                    if (object.getString("status").equalsIgnoreCase("success") && object.getString("code").equalsIgnoreCase("200")) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Activities Approved!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                        }
                        snackbar.show();
                        // Clearing the selection and moving to the approval list wait until the
                        // snackbar is dismissed, so the message is seen first.
                        snackbar.addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar transientBottomBar, int event) {
                                selectedTxt.setVisibility(View.GONE);
                                selectedList.clear();
                                adapter.clearSelected();
                                gotoApprovalList();
                            }
                        });
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Activities not Approved!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception e) {
                    // Reached on a parse failure; the selection is kept, so the user can try
                    // again.
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Called on connection failures and on the timeout set below; the selection is
                // kept.
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to server!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("activityDetails", valueJSONData);
                System.out.println("UPDATE PARAMS:::::::" + params);
                return params;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        // An 18000 ms timeout with zero retries, so a slow server produces one error callback
        // rather than a repeated approval request.
        jsonObjectRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        18000,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for each batch; caching is turned off on the request, and
        // the queue's cache is cleared after the request is added.
        RequestQueue mRequestQueue = Volley.newRequestQueue(ActivityApproval.this);
        mRequestQueue.add(jsonObjectRequest);
        mRequestQueue.getCache().clear();
    }

    private void gotoApprovalList() {
        Intent intent = new Intent(getApplicationContext(), ActivityApprovalList.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putSerializable("permission", permission);
        bundle.putString("BASE_URL", BASE_URL);
        intent.putExtras(bundle);
        // With CLEAR_TOP, if the approval list is already in the task, the activities above it,
        // including this one, are finished and the list comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }


    /**
     * Merges both contractor lists of one item into a single JSON array string; a null list adds
     * nothing, so an item with neither list gives "[]". Each entry carries actual_qty,
     * labour_count, remarks and vendor_id, and an entry whose put throws is left out.
     */
    private String getSubContractor(ActivityData activityData) {
        JSONArray jsonArray = new JSONArray();
        ArrayList<SubContractorApprovalModel> datplusArrayList = activityData.getSubContractorApprovalModelArrayList();
        if (datplusArrayList != null) {
            for (SubContractorApprovalModel mdl : datplusArrayList) {
                JSONObject jsonObject = new JSONObject();
                String labourCount = mdl.getWorkmen_count();
                String actQty = mdl.getQty();
                String remarks = mdl.getRemark();
                try {
                    jsonObject.put("actual_qty", actQty);
                    jsonObject.put("labour_count", labourCount);
                    jsonObject.put("remarks", remarks);
                    jsonObject.put("vendor_id", mdl.getSubcontractorid());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The second list is appended to the same array after the first, with the same four keys,
        // so the receiver cannot tell which list an entry came from.
        ArrayList<SubContractorApprovalModel> datplusArrayList2 = activityData.getContractorApprovalModelArrayList2();
        if (datplusArrayList2 != null) {
            for (SubContractorApprovalModel mdl : datplusArrayList2) {
                JSONObject jsonObject = new JSONObject();
                String labourCount = mdl.getWorkmen_count();
                String actQty = mdl.getQty();
                String remarks = mdl.getRemark();
                try {
                    jsonObject.put("actual_qty", actQty);
                    jsonObject.put("labour_count", labourCount);
                    jsonObject.put("remarks", remarks);
                    jsonObject.put("vendor_id", mdl.getSubcontractorid());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returned as text, so getJSONArray stores it as a string value under "subconarray" rather
        // than as a nested array.
        return jsonArray.toString();
    }

    /**
     * Builds the "activityDetails" body as {"activityList":[...]} with one record per item in
     * selectedList. On any exception it shows an error snackbar and returns null, and batchUpdate
     * then sends nothing.
     */
    private String getJSONArray() {
        try {
            JSONObject mainObj = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (ActivityData tempObj : selectedList) {
                JSONObject rec = new JSONObject();
                String subConArray = getSubContractor(tempObj);
                // The project id is the same for every record, taken from the projects extra.
                rec.put("pid", projects.getProjectId());
                rec.put("subconarray", subConArray);
                rec.put("layout_id", tempObj.getLayout_id());
                rec.put("structure_id", tempObj.getStructure_id());
                rec.put("location_id", tempObj.getLocation_id());
                rec.put("element_id", tempObj.getElement_id());
                rec.put("snoid", tempObj.getSerialNo());
                rec.put("remarks", tempObj.getRemarks());
                rec.put("actionstatusid", tempObj.getStatusId());
                rec.put("actqty", tempObj.getActualquantity());
                rec.put("balqty", tempObj.getBalanceQty());
                // Amounts are derived from the string quantities and the rate: actual quantity
                // "12.5" and rate "40" give an actamount of 500.0. A null or non-numeric string
                // throws, falls into the catch below and cancels the whole batch.
                double actAmount = (Double.parseDouble(tempObj.getActualquantity())) * (Double.parseDouble(tempObj.getRate()));
                double balAmount = (Double.parseDouble(tempObj.getBalanceQty())) * (Double.parseDouble(tempObj.getRate()));
                rec.put("actamount", actAmount);
                rec.put("balamount", balAmount);
                rec.put("programactionid", tempObj.getActivityId());
                rec.put("empid", users.getEmployee_id());
                rec.put("followupid", tempObj.getFollowupId());
                rec.put("labourCount", tempObj.getLabourCount());
                rec.put("manHours", tempObj.getLabourManHours());
                rec.put("delayReason", tempObj.getDelayReason());
                rec.put("sitepmactualqty", tempObj.getLastUpdatedActual());
                // Every record is sent as "level 2", the value filterList treats as Approved.
                rec.put("approvalstatus", "level 2");
                rec.put("program_action_followup_id", tempObj.getApprovalFollowUpId());
                rec.put("filePath", tempObj.getFilePath());
                rec.put("fileName", tempObj.getFilneName());
                jsonArray.put(rec);
            }
            mainObj.put("activityList", jsonArray);
            return mainObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // The error is shown here, so callers only need to handle the null return.
            @SuppressLint("RestrictedApi") Snackbar snackbar = Snackbar.make(baseLayout, "Error in Updating Activities", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }
        return null;
    }
}
