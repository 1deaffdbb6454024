/*
 * Shows a selectable list of activities awaiting QA approval and posts the chosen ones to the
 * server in one batch. onCreate reads the project, user, permission, base URL and activity list
 * from the launching intent, builds the adapter over that list, and wires the back, legend,
 * search, filter and approve controls. Searching and filtering each build a new sub-list from the
 * full activityList and hand it to the adapter, so each works on the whole list rather than on the
 * other's result. Approving reads the adapter's selection, turns it into JSON through getJSONArray
 * and getSubContractor, posts it, and after a successful reply reopens the approval list screen.
 * Tapping a row opens its details screen with a shared-element transition.
 */
package com.nortavex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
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

public class QaActivityApproval extends AppCompatActivity {

    /**
     * Passed on unchanged to the details and list screens; this class never reads it.
     */
    Permission permission;
    RecyclerView activityRecycler;
    /**
     * Full list from the intent; the adapter is given either this list itself or new sub-lists
     * built from it, so it stays the unfiltered source for search and filter.
     */
    ArrayList<ActivityData> activityList;
    /**
     * Shown for the batch post; batchUpdate dismisses it through dismissDialog on every path: JSON
     * failure, success, rejected reply, unparseable reply and network error.
     */
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    Users users;
    /**
     * Endpoint names are appended straight to it, as in BASE_URL + "qaBatchApproval", so any
     * separator the server needs has to be part of this value.
     */
    String BASE_URL;
    Webservice webservice;
    Projects projects;
    ApprovalActivityAdapter adapter;
    FragmentManager fm;
    FragmentTransaction ft;
    ImageView backBtn, search, legend;
    TextInputLayout textInputLayout;
    TextInputEditText searchInput;
    Boolean isSearchClicked;
    TextView errorTxt;
    CoordinatorLayout baseLayout;
    FloatingActionButton filterBtn, approvalBtn;
    TextView numberTxt, selectedTxt;
    ArrayList<String> groupList, transList, approvalStatusList;
    LinearLayoutManager mLayoutManager;
    /**
     * Last spinner choices from the filter sheet, restored when the sheet is opened again; the
     * empty string means nothing has been chosen yet, so the spinners are left on their first
     * entry.
     */
    String groupSelected = "";
    String transSelected = "";
    String approvalSelected = "Pending";
    /**
     * Refreshed from adapter.getSelectedList() on each approve tap and again at the start of
     * batchUpdate; getJSONArray builds one JSON entry per item in it.
     */
    ArrayList<ActivityData> selectedList;

    /**
     * Reads the intent extras, creates the views, dialogs, webservice and adapter, seeds the
     * filter lists and registers every click and text listener; nothing is fetched for the
     * activity list itself, which comes whole from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_approval);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL");
            users = (Users) bundle.getSerializable("users");
            projects = (Projects) bundle.getSerializable("projects");
            permission = (Permission) bundle.getSerializable("permission");
            activityList = (ArrayList<ActivityData>) bundle.getSerializable("activityList");
        }
        errorTxt = findViewById(R.id.qaApproval_noActivityText);
        backBtn = findViewById(R.id.qaApproval_back_btn);
        search = findViewById(R.id.qaApproval_search_btn);
        filterBtn = findViewById(R.id.qaApproval_filterBtn);
        activityRecycler = findViewById(R.id.qaApproval_recyclerView);
        textInputLayout = findViewById(R.id.qaApproval_textInput);
        searchInput = findViewById(R.id.qaApproval_search_field);
        baseLayout = findViewById(R.id.qaApproval_baseLayout);
        numberTxt = findViewById(R.id.qaApproval_Number_txt);
        approvalBtn = findViewById(R.id.qaApproval_approveBtn);
        selectedTxt = findViewById(R.id.qaApproval_selectedTxt);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Not cancelable, so a tap outside or the back key cannot close it while the batch request
        // is in flight.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);

        legend = findViewById(R.id.qaApproval_legend);
        legend.setOnClickListener(view -> {
            BottomSheetDialog dialog = new BottomSheetDialog(QaActivityApproval.this);
            dialog.setContentView(getLayoutInflater().inflate(R.layout.legend_bottom_dialog,null));
            dialog.show();
        });

        webservice = new Webservice(BASE_URL, projects, users, this);
        // Row taps come back through onClickListener below; the filter and approve buttons and the
        // selected-count text are handed over as they are.
        adapter = new ApprovalActivityAdapter(QaActivityApproval.this, activityList, onClickListener, 1, filterBtn, approvalBtn, selectedTxt);


        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // An empty list leaves the recycler without an adapter and shows errorTxt instead.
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

        // filter lists

        groupList = new ArrayList<>();
        // "ALL" goes in first in both lists so it sits at position 0, the entry the Clear button
        // selects; the status list is seeded with fixed values.
        groupList.add("ALL");
        transList = new ArrayList<>();
        transList.add("ALL");
        approvalStatusList = new ArrayList<>();
        approvalStatusList.add("ALL");
        approvalStatusList.add("Pending");
        approvalStatusList.add("Rejected");
        approvalStatusList.add("Approved");


        // Both lists already hold "ALL" when they are passed to the webservice.
        webservice.getGroupData(groupList, transList);
        approvalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This read is repeated inside batchUpdate, which uses its own fresh copy.
                selectedList = adapter.getSelectedList();
                // send selected list of activities to be approved
                System.out.println("No of activities selected::::::::" + selectedList.size());
               batchUpdate();
            }
        });


        // The sheet and its spinners are built anew on every tap, over the current contents of
        // groupList and transList.
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomSheetDialog filterDialog = new BottomSheetDialog(QaActivityApproval.this);
                View filterView = getLayoutInflater().inflate(R.layout.filter_bottom_sheet_dialog, null);
                Button select = filterView.findViewById(R.id.filterDialog_selectBtn);
                Button clear = filterView.findViewById(R.id.filterDialog_clearBtn);
                Spinner groupSpinner = filterView.findViewById(R.id.filterDialog_groupSpinner);
                Spinner transSpinner = filterView.findViewById(R.id.filterDialog_transSpinner);
                ArrayAdapter<String> groupAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, groupList);
                groupAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                groupSpinner.setAdapter(groupAdapter);
                // Only a previous choice is restored; on the first opening the spinners keep
                // position 0.
                if (!groupSelected.equalsIgnoreCase("")) {
                    groupSpinner.setSelection(groupAdapter.getPosition(groupSelected));
                }
                ArrayAdapter<String> transAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, transList);
                transAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                transSpinner.setAdapter(transAdapter);
                if (!transSelected.equalsIgnoreCase("")) {
                    transSpinner.setSelection(transAdapter.getPosition(transSelected));
                }
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clear moves both spinners to position 0 and applies that; with "ALL"
                        // there in both lists, filterList takes its both-ALL path and the whole
                        // activityList is shown again.
                        groupSpinner.setSelection(0);
                        transSpinner.setSelection(0);
                        groupSelected = groupSpinner.getSelectedItem().toString();
                        transSelected = transSpinner.getSelectedItem().toString();
                        filterList(groupSpinner.getSelectedItem().toString(), transSpinner.getSelectedItem().toString());
                        filterDialog.dismiss();
                    }
                });
                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choices are stored before filtering so the next opening of the sheet
                        // shows them.
                        groupSelected = groupSpinner.getSelectedItem().toString();
                        transSelected = transSpinner.getSelectedItem().toString();
                        filterList(groupSpinner.getSelectedItem().toString(), transSpinner.getSelectedItem().toString());
                        filterDialog.dismiss();
                    }
                });

                filterDialog.setContentView(filterView);
                filterDialog.show();
            }
        });


        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening reveals the search box; closing hides the keyboard and clears the text,
                // which fires afterTextChanged with "" so filter("") matches every activity and
                // the full list returns.
                if (textInputLayout.getVisibility() == View.GONE) {
                    isSearchClicked = true;
                    textInputLayout.setVisibility(View.VISIBLE);
                } else {
                    hideKeyboard();
                    searchInput.getText().clear();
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
                // Runs on every edit, so each keystroke rebuilds the shown list from the full
                // activityList.
                filter(editable.toString());
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QaActivityApproval.this.finish();
            }
        });
    }

    /**
     * Builds the list to show from the chosen group and trans names, compared without regard to
     * case, and then updates the adapter, the empty-state views and the item count. When both
     * names are ALL the adapter is given activityList itself rather than a copy.
     */
    private void filterList(String groupName, String transName) {
        ArrayList<ActivityData> list = new ArrayList<>();

        // The spinners hold "ALL" and this compares with "All"; equalsIgnoreCase makes the two
        // match.
        if (transName.equalsIgnoreCase("All") && groupName.equalsIgnoreCase("All")) {
            list = activityList;
        } else {
            for (ActivityData activity : activityList) {

                if (transName.equalsIgnoreCase("")) {
                    // transName not selected in the filter
                    // filter by groupName
                    if (activity.getProgramGroup().equalsIgnoreCase(groupName)) {
                        list.add(activity);
                    }
                } else if (groupName.equalsIgnoreCase("")) {
                    // groupName not selected in the filter
                    // filter by trans name
                    if (activity.getTransName().equalsIgnoreCase(transName)) {
                        list.add(activity);
                    }

                } else {
                    // both group and trans selected
                    if (activity.getProgramGroup().equalsIgnoreCase(groupName) &&
                            activity.getTransName().equalsIgnoreCase(transName)) {
                        list.add(activity);
                    }
                }
                if (groupName.equalsIgnoreCase("All")) {

                    if (activity.getTransName().equalsIgnoreCase(transName)) {
                        list.add(activity);
                    }
                } else if (transName.equalsIgnoreCase("All")) {
                    if (activity.getProgramGroup().equalsIgnoreCase(groupName)) {
                        list.add(activity);
                    }
                }
            }
        }
        adapter.updateList(list);
        mLayoutManager.scrollToPositionWithOffset(0, 0);
        // An empty result hides the recycler and shows errorTxt; any match shows the recycler
        // again, which undoes the empty state of an earlier filter.
        if (list.size() == 0) {
            activityRecycler.setVisibility(View.GONE);
            errorTxt.setVisibility(View.VISIBLE);
        } else {
            activityRecycler.setVisibility(View.VISIBLE);
            errorTxt.setVisibility(View.GONE);
        }
        // The count follows the shown list, e.g. three matches give "3 Items".
        numberTxt.setText(list.size() + " Items");
    }

    /**
     * Keeps every activity whose description contains the typed text, both lower-cased, so "pour"
     * matches "Slab Pour"; an empty string is contained in every description, so "" keeps them
     * all. Works from activityList, not from the result of the group and trans filter.
     */
    public void filter(String txt) {
        ArrayList<ActivityData> list = new ArrayList<>();
        //looping through existing elements
        for (ActivityData activity : activityList) {
            //if the existing elements contains the search input
            if (activity.getActivityDesc().toLowerCase().contains(txt.toLowerCase())) {
                //adding the element to filtered list
                list.add(activity);
            }
        }
        //calling a method of the adapter class and passing the filtered list
        adapter.updateList(list);
        // The count is updated here, but the recycler and errorTxt visibility are left as they
        // were.
        numberTxt.setText(list.size() + " Items");
    }

    /**
     * While the search box is open, back only hides it; the typed text is kept, so the search
     * result stays on screen until the box is closed through the search button.
     */
    @Override
    public void onBackPressed() {
        if (textInputLayout.getVisibility() == View.VISIBLE) {
            hideKeyboard();
            textInputLayout.setVisibility(View.GONE);

        } else {
            QaActivityApproval.this.finish();
        }
    }

    /**
     * Needs a focused view for its window token; with no focus, requireNonNull throws a
     * NullPointerException that the catch logs, so the keyboard is simply left as it is.
     */
    private void hideKeyboard() {

        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                Objects.requireNonNull(imm).hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception::::", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Shows the loading dialog, builds the JSON body from the current selection and posts it to
     * qaBatchApproval; all outcomes are reported by a Snackbar on baseLayout.
     */
    private void batchUpdate() {
        loadingDialog.show();
        selectedList = adapter.getSelectedList();
        String BATCH_URL = BASE_URL + "qaBatchApproval";
        final String activityDetails = getJSONArray();
        // Null means getJSONArray failed and has already shown its own Snackbar, so only the
        // dialog is closed and no request is sent.
        if (activityDetails == null) {
            dismissDialog.dismissProgressDialog(loadingDialog);
            return;
        }

        StringRequest batchRequest = new StringRequest(Request.Method.POST, BATCH_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // Success needs both status "success" and code "200", compared without regard
                    // to case; getString throws on a missing key, which lands in the catch below.
                    if (jsonObject.getString("status").equalsIgnoreCase("success") &&
                            jsonObject.getString("code").equalsIgnoreCase("200")) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Activities Approved!", BaseTransientBottomBar.LENGTH_SHORT);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                        }
                        snackbar.show();

                        // The follow-up waits for the Snackbar to close, by timeout or swipe, then
                        // clears the selection state and returns to the approval list.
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

                        Snackbar snackbar = Snackbar.make(baseLayout, "Activities not Approved!", BaseTransientBottomBar.LENGTH_SHORT);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception e) {
                    // Reached when the reply is not a JSON object or lacks the status or code key.
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", BaseTransientBottomBar.LENGTH_SHORT);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, timeouts and non-2xx replies arrive here; the request is not
                // retried.
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to server!", BaseTransientBottomBar.LENGTH_SHORT);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }) {
            // The body is form-encoded with a single field, activityDetails, holding the whole
            // JSON text from getJSONArray.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("activityDetails", activityDetails);
                return params;
            }
        };
        batchRequest.setShouldCache(false);
        // 18000 ms timeout, 0 retries and backoff multiplier 1, so the post is attempted exactly
        // once.
        batchRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1));
        // A new queue is created on each approval rather than shared between calls.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(batchRequest);
        Cache cache = requestQueue.getCache();
        // Clears this queue's response cache, in addition to setShouldCache(false) on the request.
        cache.clear();
    }

    /**
     * Opens the approval list with the same project, user, permission and base URL;
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing list instance in the task,
     * this one included, instead of stacking a second copy.
     */
    private void gotoApprovalList() {
        Intent intent = new Intent(getApplicationContext(), QaActivityApprovalList.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putSerializable("permission", permission);
        bundle.putString("BASE_URL", BASE_URL);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Turns the activity's two contractor lists into one JSON array text; entries from the first
     * list come before those from the second, each with actual_qty, labour_count, remarks and
     * vendor_id.
     */
    private String getSubContractor(ActivityData activity) {
        ArrayList<SubContractorApprovalModel> subcontractorArray;
        JSONArray subContractorArray = new JSONArray();

        subcontractorArray = activity.getSubContractorApprovalModelArrayList();

        // add contractor data

        if (subcontractorArray != null) {
            // A null list is skipped; an entry whose put throws is logged and left out, and the
            // loop goes on with the next one.
            for (SubContractorApprovalModel subCon : subcontractorArray) {
                JSONObject childObj = new JSONObject();
                String workmenCount = subCon.getWorkmen_count();
                String qty = subCon.getQty();
                String remarks = subCon.getRemark();
                try {
                    childObj.put("actual_qty", qty);
                    childObj.put("labour_count", workmenCount);
                    childObj.put("remarks", remarks);
                    childObj.put("vendor_id", subCon.getSubcontractorid());
                    subContractorArray.put(childObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The second list is appended to the same array with the same four keys, so the server
        // cannot tell the two sources apart.
        subcontractorArray = activity.getContractorApprovalModelArrayList2();
        if (subcontractorArray != null) {
            for (SubContractorApprovalModel subCon : subcontractorArray) {
                JSONObject childObj = new JSONObject();
                String workmenCount = subCon.getWorkmen_count();
                String qty = subCon.getQty();
                String remarks = subCon.getRemark();
                try {
                    childObj.put("actual_qty", qty);
                    childObj.put("labour_count", workmenCount);
                    childObj.put("remarks", remarks);
                    childObj.put("vendor_id", subCon.getSubcontractorid());
                    subContractorArray.put(childObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        // With both lists null or empty the result is "[]".
        return subContractorArray.toString();
    }

    /**
     * Builds {"activityList":[...]} with one object per selected activity and returns it as text,
     * or null after showing an error Snackbar if anything throws.
     */
    private String getJSONArray() {
        try {
            JSONObject activityData = new JSONObject();
            JSONArray activityJSONArray = new JSONArray();
            JSONObject mainObj;
            for (ActivityData activityData1 : selectedList) {

                mainObj = new JSONObject();
                String subArray = getSubContractor(activityData1);
                // The same project id is repeated in every entry.
                mainObj.put("pid", projects.getProjectId());
                // subconarray holds the array as a string, so it appears quoted inside the outer
                // JSON rather than as a nested array.
                mainObj.put("subconarray", subArray);
                mainObj.put("snoid", activityData1.getSerialNo());
                mainObj.put("remarks", activityData1.getRemarks());
                mainObj.put("layout_id", activityData1.getLayout_id());
                mainObj.put("structure_id", activityData1.getStructure_id());
                mainObj.put("location_id", activityData1.getLocation_id());
                mainObj.put("element_id", activityData1.getElement_id());
                mainObj.put("actionstatusid", activityData1.getStatusId());
                mainObj.put("actqty", activityData1.getActualquantity());
                mainObj.put("balqty", activityData1.getBalanceQty());
                // Amounts are quantity times rate, e.g. actual "12.5" at rate "40" gives 500.0; a
                // quantity or rate that is null or not numeric throws, and the whole batch goes to
                // the catch.
                double amt = Double.parseDouble(activityData1.getActualquantity()) * Double.parseDouble(activityData1.getRate());
                double balamt = Double.parseDouble(activityData1.getBalanceQty()) * Double.parseDouble(activityData1.getRate());
                mainObj.put("actamount", amt);
                mainObj.put("balamount", balamt);
                mainObj.put("programactionid", activityData1.getActivityId());
                mainObj.put("empid", users.getEmployee_id());
                mainObj.put("followupid", activityData1.getFollowupId());
                mainObj.put("labourCount", activityData1.getLabourCount());
                mainObj.put("manHours", activityData1.getLabourManHours());
                mainObj.put("delayReason", activityData1.getDelayReason());
                mainObj.put("sitepmactualqty", activityData1.getLastUpdatedActual());
                // Every entry in this batch carries the fixed approval status "level 3".
                mainObj.put("approvalstatus", "level 3");
                mainObj.put("program_action_followup_id", activityData1.getApprovalFollowUpId());
                mainObj.put("filePath", activityData1.getFilePath());
                mainObj.put("fileName", activityData1.getFilneName());
                activityJSONArray.put(mainObj);
            }
            activityData.put("activityList", activityJSONArray);
            return activityData.toString();
        } catch (Exception e) {
            e.printStackTrace();

            Snackbar snackbar = Snackbar.make(baseLayout, "Error in Updating Activities", BaseTransientBottomBar.LENGTH_SHORT);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }
        return null;
    }

    /**
     * Opens the tapped activity's details screen, passing the shared project, user, permission and
     * base URL along with the activity itself.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row's tag must be its ViewHolder; the position is looked up in the adapter's
            // current, possibly filtered list, so the right activity is found whichever filter is
            // active.
            int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
            ActivityData activityData = adapter.getItem(pos);

            Intent intent = new Intent(getApplicationContext(), QaApprovalDetailsNew.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("activityData", activityData);
            bundle.putSerializable("permission", permission);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);

            // The tapped row view is the shared element under the name "card", which the details
            // screen has to use for the transition to match.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(QaActivityApproval.this, v, "card");
            startActivity(intent, options.toBundle());
        }
    };
}
