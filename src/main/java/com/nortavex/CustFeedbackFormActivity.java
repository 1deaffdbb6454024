/*
 * Shows a customer feedback form inside the base activity's drawer layout, checks it, and posts it
 * to the server's "createPrimaryCustomer" endpoint. onCreate() reads the base URL, project, user
 * and an optional stored record for edit mode from the launch extras, fills the fields, and starts
 * loading the quarter list. The submit handler checks fields in a fixed order and calls
 * createFrom() only when all required ones are filled. A successful reply stores the returned link
 * in send_url, which the WhatsApp and email share handlers then send. floor_id and qurater_name
 * are set by dropdown picks, and both fall back to "0" when nothing is picked.
 */
package com.nortavex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.CustomerFeedbackModel;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each request method builds its own Volley queue, shows a retry Snackbar on failure, and closes
 * loadingDialog through dismissDialog on every reply path.
 */
public class CustFeedbackFormActivity extends BaseActivity {

    /**
     * This field is static, so a base URL read from one launch's extras stays for later instances
     * that don't pass one. Endpoint names are appended with nothing in between, so it must already
     * end with the separator the server expects.
     */
    private static String BASE_URL = "";

    /**
     * Read from the "projects" extra. Its id goes into the floor and area URLs and the created
     * record, and its name goes into the email subject, so it must be present before any of these
     * run.
     */
    private Projects projects;

    /**
     * Supplies the "createdBy" value sent by createFrom(), so it must be present when the form is
     * sent.
     */
    Users users;

    /**
     * Replaced with a new list at each getAreaorLocationOfSite() call, so a retry never appends to
     * an earlier result.
     */
    List<LocationModelNew> locationModelList;
    /**
     * Replaced with a new list at each getFloordata() call. It backs the floor dropdown adapter.
     */
    List<FloorModelNew> floorModelList;
    ArrayList<Projects> projectList;
    private Permission permission;

    /**
     * Taken from the "status" extra. Each request callback declares its own local status, which
     * hides this field inside them.
     */
    String status;

    /**
     * Anchor for every Snackbar shown here. It is looked up after editand_setData(), which shows
     * none, so that order is fine.
     */
    CoordinatorLayout baseLayout;

    /**
     * Helper that every request callback uses to close loadingDialog, whichever way the reply
     * ended.
     */
    DismissDialog dismissDialog = new DismissDialog();

    /**
     * Only createFrom()'s callbacks store their Snackbar here; every other path uses a local one.
     */
    Snackbar snackbar;

    /**
     * Holds the raw text of the area field, not an id. In edit mode it
     * stays "" until the user changes that field, because the watcher is attached after
     * editand_setData() fills the field.
     */
    String loc_id="";

    /**
     * Floor dropdown. Its adapter and click handler are bound by getFloordata().
     */
    AutoCompleteTextView flooor_auto;

    Button submit;

    /**
     * getClass() is evaluated at run time, so a subclass would log under its own simple name.
     */
    private String TAG = getClass().getSimpleName();

    TextInputEditText name,email,phone,remark,consultant_tet,percentage_of_project_completion_tet,quarter_tet,other_location_tet;

    /**
     * Quarter dropdown. Its text is required on submit and is turned into an id by quarterIdFor()
     * when the form is sent.
     */
    AutoCompleteTextView quarterAuto;

    EditText area_or_location_to_auto;

    /**
     * Shown by getAreaorLocationOfSite() and createFrom(), so it must be built before either runs;
     * onCreate() builds it before any request starts.
     */
    Dialog loadingDialog;

    /**
     * Set only in edit mode, from the "data" extra.
     */
    CustomerFeedbackModel customerFeedbackModel;

    /**
     * Country code picker. Its code with a leading plus is put in front of the phone field both
     * for sending and for WhatsApp.
     */
    CountryCodePicker cp;

    /**
     * Despite the name, this holds the selected quarter's id from "fld_yr_qtr_id". It stays "0"
     * unless the user picks a dropdown item. Text typed or prefilled without a pick is matched
     * against the loaded quarter list when the form is sent.
     */
    private String qurater_name = "0";

    /**
     * Replaced with an empty list as soon as getFqQuarter() starts and filled when its reply
     * arrives. Until then quarterIdFor() finds no match and returns qurater_name.
     */
    private List<NameAndIdModel> fqquarterList;

    /**
     * This is "0" until a floor is picked from flooor_auto's dropdown or an edited record gives
     * its floor. It is sent as-is in the "floor" param.
     */
    String floor_id = "0";

    /**
     * Empty until createFrom() gets a success reply with a "url" field. Both share handlers put
     * this value in their message.
     */
    String send_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is inflated with no parent, so the root's XML layout params are not applied
        // until addView gives it the drawer layout's defaults.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_cust_feednback_form, null, false);
        // Index 0 puts the form first among the drawer layout's children, so views already there
        // draw above it.
        mDrawerLayout.addView(contentView, 0);


        tittleText.setText("Customer Feedback");


        name =(TextInputEditText)findViewById(R.id.nameEdit);
        percentage_of_project_completion_tet =(TextInputEditText)findViewById(R.id.percentage_of_project_completion_tet);
        quarterAuto =(AutoCompleteTextView)findViewById(R.id.quarter_auto);
        other_location_tet =(TextInputEditText)findViewById(R.id.other_location_tet);
        email=(TextInputEditText)findViewById(R.id.emailEdit);
        phone=(TextInputEditText)findViewById(R.id.phoneEdit);
        flooor_auto=(AutoCompleteTextView)findViewById(R.id.flooor_auto);
        area_or_location_to_auto=(EditText)findViewById(R.id.area_or_location_to_auto);
        remark=(TextInputEditText)findViewById(R.id.remarkEdit);
        consultant_tet =(TextInputEditText)findViewById(R.id.consultant_tet);
        cp =(CountryCodePicker)findViewById(R.id.code_picker);
        submit =(Button)findViewById(R.id.submit_btn);


        // With no extras, every field keeps its default, and later requests need projects and
        // users to be set.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The second argument keeps the current static value when the extra is absent.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");

            // The null check comes first, so a launch without "mode" falls through to create mode
            // instead of failing on equalsIgnoreCase. Matching ignores case, so "EDIT" also
            // counts.
            if (bundle.getString("mode")!=null&&bundle.getString("mode").equalsIgnoreCase("edit")){

                customerFeedbackModel = (CustomerFeedbackModel) bundle.getSerializable("data");

                if (customerFeedbackModel!=null){
                    // Runs before the quarter list is loaded and before the area watcher is
                    // attached, so these prefilled texts don't trigger either one.
                    editand_setData();
                }

            }

        }

        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);

        // The number must be non-empty and fully match Patterns.PHONE. For example, picker "+44"
        // and field "7700900123" give "+447700900123", to which sendWhtsup() then adds the
        // WhatsApp suffix.
        iv_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!phone.getText().toString().isEmpty() && isValidMobile(phone.getText().toString())) {
                    sendWhtsup(cp.getSelectedCountryCodeWithPlus()+phone.getText().toString());
                } else {
                    Toast.makeText(getApplicationContext(), "Invalid phone number", Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv_gmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is both checked and used, so surrounding spaces typed by the
                // user don't make the address fail.
                if (!email.getText().toString().trim().isEmpty() && isValidMail(email.getText().toString().trim())) {
                    sendGmail(email.getText().toString().trim());
                } else {
                    Toast.makeText(getApplicationContext(), "Invalid email", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Built after the extras are read but before any request starts. Because it is cancelable,
        // the back key hides it while its request keeps running.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // No loading dialog is shown for this call. The quarter adapter is bound only when the
        // reply arrives.
        getFqQuarter();

        // The typed area of work is sent as-is
        area_or_location_to_auto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Every change copies the whole current text, not only the changed range.
                if (charSequence!=null){
                    loc_id =charSequence.toString();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // One InputFilterRange instance with bounds 1 and 100 acts both while typing, as a filter,
        // and when the field's focus changes, as a listener.
        InputFilterRange inputFilterRange =new InputFilterRange(1,100);

        percentage_of_project_completion_tet.setFilters(new InputFilter[]{inputFilterRange});
        percentage_of_project_completion_tet.setOnFocusChangeListener(inputFilterRange);

       // Checks run in a fixed order: name, email, phone, consultant, area, quarter, percentage.
       // Only the first failing check shows its Snackbar, and createFrom() runs only when none
       // fails.
       submit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               String con_name=consultant_tet.getText().toString();
               // Other location is read here but is not required before sending.
               String quartr=other_location_tet.getText().toString();

               // Only the typed text is checked for emptiness. A typed quarter that was never
               // picked is matched against the quarter list when the form is sent.
               String q1=quarterAuto.getText().toString();
               String per=percentage_of_project_completion_tet.getText().toString();


               // The name, email and phone checks only test for empty text without trimming, so a
               // single space passes, and email and phone format are not checked here.
               if (name.getText().toString().isEmpty()){

                   Snackbar snackbar = Snackbar.make(baseLayout, "Customer Name Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                   snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                   snackbar.show();

               }
               else  if (email.getText().toString().isEmpty()){

                   Snackbar snackbar = Snackbar.make(baseLayout, "Email-Id Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                   snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                   snackbar.show();

               }
               else if (phone.getText().toString().isEmpty()){

                   Snackbar snackbar = Snackbar.make(baseLayout, "Phone Number Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                   snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                   snackbar.show();

               }

               else if (con_name!=null&&!con_name.isEmpty()) {
                   String loc = area_or_location_to_auto.getText().toString();
                   { if (loc.isEmpty()){
                       Snackbar snackbar = Snackbar.make(baseLayout, "Area of Work Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                       snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                       snackbar.show();

                   }


                       else if (q1!=null&&!q1.isEmpty()) {

                           // The percentage must be non-empty even though its filter allows
                           // clearing the field while typing.
                           if (per!=null&&!per.isEmpty()) {
                           createFrom();
                           }
                           else {
                               Snackbar snackbar = Snackbar.make(baseLayout, "Percentage of project completion Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                               snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                               snackbar.show();

                           }
                   }

                       else {
                       Snackbar snackbar = Snackbar.make(baseLayout, "FY & Quarter Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                       snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                       snackbar.show();

                   }

               }

               }

               else {
                   // Reached only when name, email and phone are filled but the consultant is
                   // blank.
                   Snackbar snackbar = Snackbar.make(baseLayout, "Consultant Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                   snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                   snackbar.show();

               }

           }
       });
    }



    /**
     * Copies the stored record into the fields. floor_id takes the record's floor; the quarter is
     * matched from its text when the form is sent.
     */
    public  void editand_setData(){

        // Sets text only and sends nothing. floor_id is the one field this copy writes besides the
        // views.
        name.setText(customerFeedbackModel.getCustomer_name());
        email.setText(customerFeedbackModel.getEmail());
        phone.setText(customerFeedbackModel.getPhone());
        consultant_tet.setText(customerFeedbackModel.getConsultant());
        // The stored tower name fills the free-text area field, which createFrom() sends as
        // "areaOfWork".
        area_or_location_to_auto.setText(customerFeedbackModel.getTower_name());
        flooor_auto.setText(customerFeedbackModel.getFloor_name());
        floor_id = customerFeedbackModel.getFloor_id();
        // The quarter list is not loaded yet at this point, so no dropdown opens. The id is
        // resolved later by quarterIdFor().
        quarterAuto.setText(customerFeedbackModel.getQuarter());
        percentage_of_project_completion_tet.setText(customerFeedbackModel.getPercent_of_project_completion());

    }

    /**
     * Loads the floors of one tower of the current project into floorModelList and binds them to
     * flooor_auto. Every RETRY action repeats the call with the same towerId.
     */
    private void getFloordata(final String towerId) {
        floorModelList = new ArrayList<>();

        // Both ids are inserted without URL encoding, so they are expected to be plain values.
        final String URL = BASE_URL + "getWorkPermitMasterList?projectId="+projects.getProjectId()+"&towerId="+towerId;

        StringRequest myReq = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(response);
                    // getString throws when "status" is missing, which lands in the catch block
                    // and shows the error Snackbar with RETRY.
                    String status = obj.getString("status");
                    if (status.equalsIgnoreCase("success")) {

                        // getJSONArray throws when "floorList" is missing, so a success reply
                        // without it is treated as a parse error.
                        JSONArray jsonArray = obj.getJSONArray("floorList");
                        System.out.println(jsonArray.length());
                        if (jsonArray!=null){
                            if (jsonArray.length()>0){
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String name = jsonObject.getString("fld_floor_name");
                                    String id = jsonObject.getString("fld_floor_id");
                                    FloorModelNew floorModel = new FloorModelNew();
                                    floorModel.setFloor_id(id);
                                    floorModel.setFloor_name(name);
                                    floorModelList.add(floorModel);
                                }

                            }

                            // When the list is empty, no adapter is bound and any earlier adapter
                            // stays on the field. ArrayAdapter shows each item through its
                            // toString().
                            if (floorModelList.size() > 0) {
                                ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.autocomplete_custom, floorModelList);
                                // A threshold of 1 opens suggestions after one typed character.
                                flooor_auto.setThreshold(1);
                                flooor_auto.setAdapter(adapter);
                            }
                            // The click listener is set even when no adapter was bound. Picking an
                            // item sets floor_id.
                            flooor_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    // The position refers to the adapter's current filtered list,
                                    // so the item is read from the adapter view rather than from
                                    // floorModelList by index.
                                    FloorModelNew floorModel = (FloorModelNew) adapterView.getItemAtPosition(position);
                                    floor_id = floorModel.getFloor_id();
                                    String name = floorModel.getFloor_name();

                                }
                            });

                        }


                        // Closes the dialog on success too, even though this method never shows it
                        // itself.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }


                    } else {
                        // A status other than "success", in any case, counts as no data.
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getFloordata(towerId);
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getFloordata(towerId);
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
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getFloordata(towerId);
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // The timeout is 180000 ms with no retries, so a slow reply fails after three minutes and
        // leaves the user to press RETRY.
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Each call creates a new request queue instead of sharing one.
        RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());

        mQueue.add(myReq);
        // The cache is cleared after the request is queued, so this request is not served from an
        // earlier cached reply of the same queue.
        mQueue.getCache().clear();

    }
    /**
     * Loads the fiscal year and quarter list into fqquarterList, binds it to quarterAuto, and
     * records the picked id in qurater_name.
     */
    private void getFqQuarter() {
        fqquarterList = new ArrayList<>();

        final String URL = BASE_URL + "getQuarterMasterList";

        StringRequest myReq = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(response);
                    String status = obj.getString("status");
                    if (status.equalsIgnoreCase("success")) {

                        // Only "list" is required. Missing "fld_yr_qtr_id" or "fld_year_qtr" keys
                        // become "" through optString, so such items are still added.
                        JSONArray list = obj.getJSONArray("list");
                        System.out.println(list.length());
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject jsonObject = list.getJSONObject(i);

                            String fld_yr_qtr_id = jsonObject.optString("fld_yr_qtr_id");
                            String fld_year_qtr = jsonObject.optString("fld_year_qtr");

                            NameAndIdModel model = new NameAndIdModel();
                            model.setName(fld_year_qtr);
                            model.setId(fld_yr_qtr_id);

                            fqquarterList.add(model);
                        }


                        // The adapter items are NameAndIdModel objects, so the dropdown text and
                        // quarterIdFor()'s match both come from their toString().
                        if (fqquarterList.size() > 0) {
                                ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.autocomplete_custom, fqquarterList);
                                quarterAuto.setThreshold(1);
                                quarterAuto.setAdapter(adapter);
                            }
                        // A pick sets the id right away. Typing alone leaves qurater_name
                        // unchanged, and quarterIdFor() handles that case at send time.
                        quarterAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    NameAndIdModel idModel = (NameAndIdModel) adapterView.getItemAtPosition(position);
                                    qurater_name = idModel.getId();
                                }
                            });




                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }


                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getFqQuarter();
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getFqQuarter();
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
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getFqQuarter();
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // Unlike the floor and create requests, this GET uses the library's default retry count on
        // timeout.
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());

        mQueue.add(myReq);
        mQueue.getCache().clear();

    }

    /**
     * Shows the loading dialog, then fills locationModelList with tower names and ids for the
     * current project. Only the list is filled; no view is bound here.
     */
    private void getAreaorLocationOfSite(){

        loadingDialog.show();
        locationModelList = new ArrayList<>();

        // Reads the project id field directly rather than through getProjectId().
        final String URL = BASE_URL + "getSubDivisiobListByProjectId?projectId="+projects.projectId;

        StringRequest myReq = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(response);
                    String status = obj.getString("status");
                    if (status.equalsIgnoreCase("success")) {

                        // A missing "subDivisionList" throws and is handled by the catch block
                        // with RETRY.
                        JSONArray list = obj.getJSONArray("subDivisionList");
                        System.out.println(list.length());
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject jsonObject = list.getJSONObject(i);

                            String fld_tower_name = jsonObject.optString("fld_tower_name");
                            String fld_tower_id = jsonObject.optString("fld_tower_id");
                            String fld_tower_code = jsonObject.optString("fld_tower_code");

                            LocationModelNew locationModel = new LocationModelNew();
                            locationModel.setName(fld_tower_name);
                            locationModel.setId(fld_tower_id);

                            locationModelList.add(locationModel);
                        }


                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }


                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getAreaorLocationOfSite();
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getAreaorLocationOfSite();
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
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                      public void onClick(View view) {
                      getAreaorLocationOfSite();
                     }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        myReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                180000,
                com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());

        mQueue.add(myReq);
        mQueue.getCache().clear();
    }





    /**
     * Posts the form to "createPrimaryCustomer". On success it stores the returned link and swaps
     * the submit button for the share icons, and otherwise it shows a Snackbar.
     */
    public void createFrom(){
        final String url = BASE_URL + "createPrimaryCustomer";
        // Must run after loadingDialog is built in onCreate().
        loadingDialog.show();
        StringRequest FormCodeRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(url);
                            // Closes the dialog before parsing, so it also closes when the body is
                            // not valid JSON.
                            loadingDialog.dismiss();
                            JSONObject json = new JSONObject(response);
                            String status = json.getString("status");

                            if (status.equalsIgnoreCase("success")) {

                                // A success reply without "url" throws, and the catch shows "An
                                // error occurred!" while send_url keeps its old value.
                                send_url = json.getString("url");

                                dismissDialog.dismissProgressDialog(loadingDialog);

                                // The share icons are made visible only here, once a link exists
                                // to share.
                                iv_gmail.setVisibility(View.VISIBLE);
                                iv_whatsapp.setVisibility(View.VISIBLE);

                                // Hiding submit stops the same form from being posted again from
                                // this screen.
                                submit.setVisibility(View.GONE);

                                Toast.makeText(CustFeedbackFormActivity.this, "kindly share Link now", Toast.LENGTH_SHORT).show();

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // The raw reply body is shown to the user as the error text.
                                snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                // Context.getColor(int) exists only from API 23, so older devices
                                // keep the default Snackbar colour.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();

                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("customerName", name.getText().toString());
                params.put("emailId", email.getText().toString());
                // The country code is put directly in front of the typed digits, for example "+44"
                // and "7700900123" give "+447700900123".
                params.put("phone", cp.getSelectedCountryCodeWithPlus()+phone.getText().toString());
                params.put("remarks", remark.getText().toString());

                /* Map key should be in respective of API */
                params.put("createdBy", users.getEmployee_id());
                params.put("projectId", projects.getProjectId());
                // Every new record is sent with status "0".
                params.put("status", "0");
                params.put("consultant", consultant_tet.getText().toString());
                params.put("areaOfWork", area_or_location_to_auto.getText().toString());
                // Sends "0" unless a floor was picked or an edited record gave one.
                params.put("floor", floor_id);
                // Turns the typed or prefilled quarter text into an id, using the loaded list
                // first and then the picked id.
                params.put("quarter", quarterIdFor(quarterAuto.getText().toString()));
                params.put("percentageOfProject", percentage_of_project_completion_tet.getText().toString());
                params.put("otherLocation", other_location_tet.getText().toString());

                System.out.println("Update PARAMS:::::::" + params.toString());

                return params;
            }
        };
        // No retries, so Volley never resends a timed-out POST and the server gets one copy per
        // submit.
        FormCodeRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                180000,
                0,
                com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        //Adding request to request queue
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(FormCodeRequest);
        queue.getCache().clear();


    }
    /**
     * Shares send_url with the given number through WhatsApp, or opens its store page when the app
     * is missing. Either way the screen closes one second later.
     */
    public void sendWhtsup(String phone) {

        if (whatsappInstalledOrNot("com.whatsapp") == true){

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, send_url);
            sendIntent.putExtra("jid", phone + "@s.whatsapp.net");
            // Restricting the package sends the intent only to WhatsApp instead of showing a
            // chooser.
            sendIntent.setPackage("com.whatsapp");
            startActivity(sendIntent);
        }

        else {
            // A market: URI opens the store app's page for the package.
            Uri uri = Uri.parse("market://details?id=" + "com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
        // The Handler is created on the main thread, so the close runs there after 1000 ms.
        // Calling super.onBackPressed() skips this class's confirm dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CustFeedbackFormActivity.super.onBackPressed();
            }
        }, 1000);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that can't be found, which is read
     * as not installed.
     */
    private boolean whatsappInstalledOrNot(String s) {

        PackageManager packageManager = getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(s, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;

    }

    /**
     * Starts an email chooser addressed to mail1 with the project and quarter in the subject and
     * send_url in the body, then closes this screen.
     */
    public void sendGmail(String mail1) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        String To1[] = {mail1};

        // "plain/text" is passed as the MIME type exactly as written.
        intent.setType("plain/text");
        // EXTRA_EMAIL takes an array, so the single address is wrapped in a one-element array.
        intent.putExtra(Intent.EXTRA_EMAIL,To1);

        // The subject is project name and quarter text joined by a comma, for example project
        // "Tower A" and quarter "Q1" give "Customer Feedback-Tower A,Q1".
        intent.putExtra(Intent.EXTRA_SUBJECT,"Customer Feedback-"+projects.getProjectname()+","+quarterAuto.getText().toString());
        intent.putExtra(Intent.EXTRA_TEXT,"Dear Madam / Sir, \n\n In line with ISO 9001:2015, as per the Procedure of Customer Satisfaction , hereby you are being requested to provide your valuable feedback." +
                        " Please find the link for feedback.."+ send_url+
                        "\n\n Note: This customer satisfaction Feedback is a part of Quality Management System in line with ISO 9001 -2015 to" +
                        " know customer satisfaction level and has no financial relation with Project Contracts.");
        startActivity(Intent.createChooser(intent, "Send mail"));

        // finish() runs right after the chooser starts. The chooser is its own activity, so it
        // stays open while this screen closes without the confirm dialog.
        finish();
    }

    /**
     * Returns the id of the first loaded quarter whose toString() equals the text once both are
     * trimmed. For example, the text "  Q1 " matches an item shown as "Q1". If no item matches, or
     * the list is still empty, it returns qurater_name, which is the picked id or "0".
     */
    private String quarterIdFor(String text) {
        for (NameAndIdModel model : fqquarterList) {
            if (text.trim().equals(String.valueOf(model).trim())) {
                return model.getId();
            }
        }
        return qurater_name;
    }

    /**
     * matches() requires the whole string to fit the pattern, so text with extra characters after
     * a valid address fails.
     */
    private boolean isValidMail(String email2) {
        return Patterns.EMAIL_ADDRESS.matcher(email2).matches();
    }

    /**
     * Patterns.PHONE accepts digits with separators such as spaces, dashes, dots and parentheses,
     * so the number is checked as typed and not normalised.
     */
    private boolean isValidMobile(String phone2) {
        return Patterns.PHONE.matcher(phone2).matches();

    }

    /**
     * Replaces the default back action with a confirm dialog; the share paths close the screen
     * without it.
     */
    @Override
    public void onBackPressed() {
        showAlertDialog();
    }

    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert!");
        builder.setMessage("Are You Sure Want To Exit?");
        // Cancelable, so a tap outside or the back key closes the dialog and keeps the screen
        // open, the same as "No".
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Calls the base class's back handling directly, because calling onBackPressed()
                // here would open this dialog again.
                CustFeedbackFormActivity.super.onBackPressed();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
