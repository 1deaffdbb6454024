/*
 * Builds and submits a non-conformance report form. Dropdown fields are filled from a chain of GET
 * requests, attachments are compressed and Base64-encoded, and one POST sends everything to
 * createNcr. onCreate reads the project, the user and the base URL from the launching intent, then
 * initilaize binds the views and starts the reviewer load and the location load. Each later master
 * list is requested from the success callback of the one before it. Picking a suggestion stores
 * its id in a field, and button_click checks those ids against the visible text before posting.
 * The two attachment lists grow together in onActivityResult and are read only at submit.
 */
package com.nortavex;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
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
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NcrCreateActivity extends BaseActivity {

    /**
     * Free-text inputs. Description and root cause are read at submit, the other-location text is
     * posted as otherLocation, and the recorded-by field is filled once in initilaize with the
     * user's name and username.
     */
    TextInputEditText ncr_risk_tet,description_tet,ncr_reason_tet,non_confirmity_recorded_by,area_or_location_of_site_for_others_editText;
    TextView tvdate_time;
    /**
     * The assignee picker and the two reviewer pickers share one employee list loaded by
     * getAuditeeAndSubcontractor. The reviewer fields can also be prefilled with plain text by
     * getReviewer.
     */
    AutoCompleteTextView review1_textinouteditText, review2_textinouteditText,assigned_to_auto;
    /**
     * Reviewer ids start as "0", so a report posted before any reviewer is loaded or picked sends
     * "0". Activity, sub-activity and department ids start empty and are sent empty unless a
     * suggestion is picked.
     */
    String reviewer_two_emp_id="0",reviewer_one_emp_id="0",sub_activity_id="",activity_id="",dept_id="";
    /**
     * Containers toggled by the non-conformity related-to listener, which shows one of vendor or
     * department and hides the other.
     */
    RelativeLayout vendor_til,depratment_til;
    /**
     * Each picker gets its adapter and item-click listener only after its list arrives, so text
     * typed before then stores no id.
     */
    AutoCompleteTextView floor_auto, non_confirmity_auto,activity_auto,sub_activity_auto,non_confirmity_related_to_auto,ncr_raised_type_auto,vendor_auto,ncrrisk_auto,location_auto,department_auto;
    /**
     * Request code checked in onActivityResult for an external file picker. The camera returns
     * with 3300 and the gallery with 3000, while 3100 and 3200 are only used as permission request
     * codes.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    Calendar calendar;
    /**
     * One progress dialog shared by every request. Several loaders show it, and nearly every
     * callback dismisses it, whichever request it belongs to.
     */
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    /**
     * Each *_id field is written only by an item-click listener, or cleared by the related-to
     * listener, and is read by button_click and getParams. file_path holds the camera target path
     * that onActivityResult reads back. BASE_URL stays empty if the intent does not carry it.
     */
    String CREATE_URL="",file_string="",file_path = "", BASE_URL = "",loc_id="", ncr_risk_id="", floor_id = "",status="",assign_to_emp_id="",non_confirmity_emp_id="",ncr_raised_type_id="",vendorId="";
    /**
     * outFile is the camera output file, created before the capture intent is sent. file is reused
     * by the file-picker branch and may be replaced there by the compressed copy.
     */
    File file,outFile;
    Snackbar snackbar;
    Button submit_btn;
    ImageView capturepicture;
    /**
     * Helper through which every callback hides loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Bottom sheet offering the camera or the gallery. It is built once in onCreate and shown by
     * the capture icon.
     */
    BottomSheetMaterialDialog imageDialog;
    FilePathAdapter filePathAdapter;
    RecyclerView recyclerView_file_path;
    /**
     * Paths shown in the horizontal attachment strip. They are appended in the same block as
     * arr_image_string, so index i in both lists refers to the same attachment.
     */
    ArrayList<String> arrFilePath;
    /**
     * Upload payload for each attachment: Base64 data plus a file name. button_click turns it into
     * the multipleAttachement JSON array.
     */
    ArrayList<Base64ImgModel> arr_image_string;

    /**
     * Backing lists for the pickers. Each loader replaces its list with a new empty one before
     * sending its request, so a reload never appends to old rows.
     */
    List<Vendor> vendorList;

    List<FloorModelNew> floorModelList;

    List<NameAndIdModel> subActivityList;

    private ArrayList<NameAndIdModel> nonconfityList;
    List<NameAndIdModel> activityList;
    List<NcrRaisedTypeModel> ncrRaisedTypeModelList;
    List<UserModelNew> userModelList;
    List<PriorityModel> priorityList;
    List<LocationModelNew> locationModelList;
    List<NonConfirmityRelatedToModel>nonConfirmityRelatedToModelList;
    List<Department> departmentList;
    
    /**
     * Session objects taken from the intent extras in onCreate and forwarded to the next screen
     * after a successful submit. users and projects must be set before initilaize runs, because it
     * and the loaders dereference them.
     */
    Permission permission;
    Projects projects;
    ArrayList<Projects> projectList;
    Users users;

    /**
     * Log tag taken at runtime from the class's simple name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Id of the picked non-conformity reference. It is set by the getNonConfirmityRefTo listener
     * and must be non-empty for button_click to post.
     */
    private String ref_id="";
    /**
     * Reads the extras first, because initilaize immediately uses users and projects, then wires
     * the submit button and the image-source sheet. The screen's layout is inflated into the
     * inherited drawer layout at index 0 rather than set with setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_ncr_create, null, false);
        mDrawerLayout.addView(view, 0);

        tittleText.setText("NCR Auditor");

        // Callers are expected to supply projects and users here; without extras every session
        // field stays null.
        Bundle b = getIntent().getExtras();

        if (b!= null)
        {
            // The default argument keeps the current empty BASE_URL when the key is absent.
            BASE_URL = b.getString("BASE_URL",BASE_URL);
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            projectList = (ArrayList<Projects>) b.getSerializable("projectlist");
            permission = (Permission) b.getSerializable("permission");
            status = b.getString("status");

        }

        // Must follow the extras block: it binds views, reads users and starts the first network
        // loads.
        initilaize();
        // The displayed timestamp uses the 12-hour pattern with an am/pm marker. button_click
        // takes a separate 24-hour timestamp at submit time, so the displayed value is not the one
        // posted.
        String current_date_string_ = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm a");
        tvdate_time.setText(current_date_string_);

        // Validation and posting both live in button_click. Nothing is sent until every required
        // picker has an id.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                button_click();
            }
        });

        // Both buttons go through permissions(), which either requests the permissions or launches
        // the picker, and the sheet is dismissed in either case. Cancelable, so tapping outside
        // closes it without choosing.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // 1 selects the camera branch in permissions().
                        permissions(1);
                        imageDialog.dismiss();
                    }
                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Any value other than 1 selects the gallery branch.
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();

        // The capture icon only opens the chooser sheet. What gets launched depends on the button
        // tapped inside it.
        capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.show();
            }
        });
    }
    /**
     * Fetches the project's vendors into vendor_auto and is started from getRaisedTypeMaster's
     * response. Picking a vendor stores its id and sets dept_id to "0", so the report carries a
     * vendor id and a zero department. getDeparmentList does the reverse.
     */
    public void getVendors() {

        vendorList = new ArrayList<>();

        // The project id comes from the projects extra. The company id in the query is fixed.
        String VENDOR_URL = BASE_URL + "Vendor?companyid=3&projectId="+projects.getProjectId();
        StringRequest request = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                    JSONObject jsonObject = new JSONObject(response);

                    // A status other than success, compared case-insensitively, shows the
                    // not-found message and leaves the vendor picker without an adapter or
                    // listener.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Vendor");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Vendor vendor = new Vendor();
                            // optString defaults keep a row that lacks vendorId or name in the
                            // list, as id "0" with an empty label, instead of throwing.
                            vendor.setVendorId(object.optString("vendorId", "0"));
                            vendor.setVendorName(object.optString("name", ""));
                            vendorList.add(vendor);
                        }

                        // With an empty list no adapter is set. The click listener below is
                        // attached either way.
                        if (vendorList.size() > 0) {
                            ArrayAdapter<Vendor> vendorArrayAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, vendorList);
                            vendor_auto.setThreshold(1);//will start working from first character

                            vendor_auto.setAdapter(vendorArrayAdapter);

                        }


                        // The suggestion text is the item's toString, so the listener reads the id
                        // from the clicked object, not from the text.
                        vendor_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                                Vendor vendor = (Vendor) adapterView.getItemAtPosition(i);


                                vendorId = vendor.getVendorId();
                                // Department is set to "0", so a vendor-based report posts deptId
                                // "0" rather than an empty value.
                                dept_id = "0";
                                String venderName = vendor.getVendorName();

                            }
                        });
                    } else {
                        // The failure paths only report the problem. Nothing is retried, and the
                        // vendor picker stays without suggestions.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        // getColor(int) exists from API 23, so older devices keep the default
                        // snackbar colour.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }

                } catch (Exception e) {
                    // Any JSON error or a missing Vendor array lands here. Rows already added stay
                    // in vendorList, but no adapter is attached, because that happens after the
                    // loop.
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });

        // Each loader builds its own RequestQueue, with its own worker threads and disk cache, and
        // clears that cache right after queuing.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
        requestQueue.getCache().clear();

    }


    /**
     * Same flow as getVendors for the department master list, which is not filtered by project.
     * Picking a department stores its id and sets vendorId to "0".
     */
    public void getDeparmentList() {
        departmentList=new ArrayList<>();

        String VENDOR_URL = BASE_URL + "getDepartmentMasterList";
        StringRequest request = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        // Rows come from the list array: fld_department_id defaults to "0" and
                        // fld_department_name to empty.
                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Department department = new Department();
                            department.setFld_department_id(object.optString("fld_department_id", "0"));
                            department.setFld_department_name(object.optString("fld_department_name", ""));
                            departmentList.add(department);
                        }

                        if (departmentList.size() > 0) {
                            ArrayAdapter<Department> vendorArrayAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, departmentList);
                            department_auto.setThreshold(1);//will start working from first character

                            department_auto.setAdapter(vendorArrayAdapter);

                        }


                        department_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                                Department vendor = (Department) adapterView.getItemAtPosition(i);


                                // The mirror of the vendor listener: after this pick, the report
                                // posts this department id with venderId "0".
                                dept_id = vendor.getFld_department_id();
                                vendorId = "0";
                                String venderName = vendor.getFld_department_name();

                            }
                        });
                    } else {
                        // A non-success status only shows a message, and no retry action is
                        // offered.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find department Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
        requestQueue.getCache().clear();

    }

    /**
     * Loads the project's default reviewers and writes them straight into the two reviewer fields
     * as "name(username)" text. It runs alongside the location chain, so its result and a manual
     * pick from getAuditeeAndSubcontractor's list can land in either order. Whichever sets
     * reviewer_one_emp_id or reviewer_two_emp_id last is what gets posted.
     */
    public void getReviewer() {

        vendorList = new ArrayList<>();

        String VENDOR_URL = BASE_URL + "getRevewerMasterList?programId="+projects.getProjectId();
        StringRequest request = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // Every row overwrites both reviewer texts and ids, so with several rows
                        // the last one wins. With no rows the ids keep their "0" defaults.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String reviewer_one_empName=object.optString("reviewer_one_empName");
                            String reviewer_one_employeeId=object.optString("fld_ncr_reviewer_two");
                            String reviewer_one_userName=object.optString("reviewer_one_userName");

                            String reviewer_one_id=object.optString("fld_ncr_reviewer_id");

                            String reviewer_two_empName=object.optString("reviewer_two_empName");
                            String reviewer_two_employeeId=object.optString("fld_ncr_reviewer_one");
                            String reviewer_two_userName=object.optString("reviewer_two_userName");

                            // The locals named for reviewer one read the reviewer-two key and vice
                            // versa, and these two assignments swap them back. The net effect is
                            // that reviewer_one_emp_id holds fld_ncr_reviewer_one and
                            // reviewer_two_emp_id holds fld_ncr_reviewer_two.
                            reviewer_two_emp_id=reviewer_one_employeeId;
                            reviewer_one_emp_id=reviewer_two_employeeId;
                            // optString returns an empty string for a missing key, so a reviewer
                            // without a user name shows as "name()".
                            review1_textinouteditText.setText(reviewer_one_empName+"("+reviewer_one_userName+")");
                            review2_textinouteditText.setText(reviewer_two_empName+"("+reviewer_two_userName+")");
                        }

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Reviewer Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
        requestQueue.getCache().clear();

    }
    /**
     * Loads the activity master list and shows the shared dialog while doing so. Picking an
     * activity stores its id and immediately loads that activity's sub-activities. It is started
     * from getConfirmityRaisedMaster's response.
     */
    private void getActivityMaster() {
        loadingDialog.show();
        activityList = new ArrayList<>();
        final String URL = BASE_URL + "qmsActivityMasterList";
        StringRequest stringRequestValues = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject activityObject = jsonArray.getJSONObject(i);
                            // The label comes from fld_qms_activity_desc and the id from
                            // fld_qms_activity_master_id. Missing keys become empty strings, not
                            // errors.
                            String activity_name = activityObject.optString("fld_qms_activity_desc");
                            String activity_id = activityObject.optString("fld_qms_activity_master_id");
                            NameAndIdModel activity_name_arr =new NameAndIdModel();
                            activity_name_arr.setName(activity_name);
                            activity_name_arr.setId(activity_id);

                            activityList.add(activity_name_arr);
                        }


                        if (activityList.size() > 0) {
                            ArrayAdapter<NameAndIdModel> nameAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, activityList);
                            activity_auto.setThreshold(1);
                            activity_auto.setAdapter(nameAdapter);
                        }

                        activity_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                NameAndIdModel activity_name = (NameAndIdModel) adapterView.getItemAtPosition(i);

                                // Qualified with the outer instance so the id lands in the field
                                // that getParams reads. The sub-activity request then uses that
                                // same field value.
                                NcrCreateActivity.this.activity_id = activity_name.getId();

                                String activityname = activity_name.getName();

                                // Each pick sends a new request. The sub-activity picker keeps its
                                // previous suggestions until a new, non-empty list arrives.
                                getSubactivityMaster(activity_id);

                            }
                        });


                        // loadingDialog is created in initilaize before any loader runs, so this
                        // check passes whenever the screen was set up through onCreate.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAreaorLocationOfSite();
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                Snackbar snackbar = Snackbar.make(baseLayout,
                        "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAreaorLocationOfSite();
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });

        // A 180000 ms timeout with one retry and a 1.0 multiplier. On a retry Volley adds the
        // current timeout times the multiplier, so the second attempt waits 360000 ms. A server
        // that never answers keeps the request pending for about 540 seconds in all.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(180000, 1, 1.0f);
        stringRequestValues.setRetryPolicy(policy);
        // Queued on the application context, unlike getVendors, getDeparmentList and getReviewer,
        // which pass the activity.
        RequestQueue queueValues = Volley.newRequestQueue(getApplicationContext());
        queueValues.add(stringRequestValues);
        queueValues.getCache().clear();

    }

    /**
     * Loads the non-conformity reference list into non_confirmity_auto and stores the picked id in
     * ref_id. It is started from getAuditeeAndSubcontractor, and its retry actions call this
     * method again.
     */
    public void getNonConfirmityRefTo() {
        loadingDialog.show();
        nonconfityList=new ArrayList<>();
        final String URL = BASE_URL + "getNonConformityReferenceToMasterList"+"?";
        StringRequest stringRequestValues = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        // Rows come from data, with fld_desc as the label and
                        // tbl_non_conf_master_id as the id.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1transd = jsonArray.getJSONObject(i);
                            String activity_name = jsonObject1transd.optString("fld_desc");
                            String activity_id = jsonObject1transd.optString("tbl_non_conf_master_id");
                            NameAndIdModel activity_name_arr =new NameAndIdModel();
                            activity_name_arr.setName(activity_name);
                            activity_name_arr.setId(activity_id);

                            nonconfityList.add(activity_name_arr);
                        }


                        if (nonconfityList.size() > 0) {
                            ArrayAdapter<NameAndIdModel> nameAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, nonconfityList);
                            non_confirmity_auto.setThreshold(1);
                            non_confirmity_auto.setAdapter(nameAdapter);
                        }

                        non_confirmity_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                NameAndIdModel activity_name = (NameAndIdModel) adapterView.getItemAtPosition(i);

                                // Only the id is kept. button_click also requires the text to be
                                // non-empty but does not compare the two.
                                ref_id= activity_name.getId();
                                String activityname = activity_name.getName();
                            }
                        });


                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               // Retry repeats the same request, starting again with a fresh list.
                               getNonConfirmityRefTo();
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getNonConfirmityRefTo();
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
                Snackbar snackbar = Snackbar.make(baseLayout,
                        "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getNonConfirmityRefTo();
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });

        DefaultRetryPolicy policy = new DefaultRetryPolicy(180000, 1, 1.0f);
        stringRequestValues.setRetryPolicy(policy);
        RequestQueue queueValues = Volley.newRequestQueue(getApplicationContext());
        queueValues.add(stringRequestValues);
        queueValues.getCache().clear();

    }

    /**
     * First request of the main chain. It loads the project's sub-divisions as locations, then
     * starts getAuditeeAndSubcontractor and getNcrRisk from inside its response. Picking a
     * location stores loc_id and loads that location's floors.
     */
    private void getAreaorLocationOfSite(){
        loadingDialog.show();

        locationModelList =new ArrayList<>();
        // Locations are scoped to the current project through the projectId query.
        final String URL = BASE_URL + "getSubDivisiobListByProjectId"+"?projectId="+projects.projectId;
                StringRequest stringRequestValues = new StringRequest(URL, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                                // Each entry's fld_tower_name becomes the label and fld_tower_id
                                // the id, which is later passed as towerId to getFloordata.
                                JSONArray jsonArray = jsonObject.getJSONArray("subDivisionList");
                                System.out.println(jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1transd = jsonArray.getJSONObject(i);
                                    String activity_name = jsonObject1transd.optString("fld_tower_name");
                                    String activity_id = jsonObject1transd.optString("fld_tower_id");
                                    String tower_code = jsonObject1transd.optString("fld_tower_code");
                                    LocationModelNew activity_name_arr =new LocationModelNew();
                                    activity_name_arr.setName(activity_name);
                                    activity_name_arr.setId(activity_id);

                                    locationModelList.add(activity_name_arr);
                                }


                                if (locationModelList.size() > 0) {
                                    ArrayAdapter<LocationModelNew> nameAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, locationModelList);
                                    location_auto.setThreshold(1);
                                    location_auto.setAdapter(nameAdapter);
                                }

                                location_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                        LocationModelNew activity_name = (LocationModelNew) adapterView.getItemAtPosition(i);

                                        // loc_id is posted twice, as locationOfNonConformance and
                                        // as ncrLocation.
                                        NcrCreateActivity.this.loc_id = activity_name.getId();

                                        String activityname = activity_name.getName();
                                        // Floor choices depend on the location, so each location
                                        // pick issues a new floor request for that id.
                                        getFloordata(loc_id);

                                    }
                                });


                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout,
                                        "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }

                            // These run after either branch of the status check, so a non-success
                            // status still continues the chain. A parse exception or a Volley
                            // error stops it, and every later picker stays without data.
                            getAuditeeAndSubcontractor();
                            getNcrRisk();

                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout,
                                    "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "An error occurred!", Snackbar.LENGTH_SHORT);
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

                // Same 180000 ms, one-retry policy as the other master loaders.
                DefaultRetryPolicy policy = new DefaultRetryPolicy(180000, 1, 1.0f);
                stringRequestValues.setRetryPolicy(policy);
                RequestQueue queueValues = Volley.newRequestQueue(getApplicationContext());
                queueValues.add(stringRequestValues);
                queueValues.getCache().clear();

    }
    /**
     * Loads the priority master list into the risk picker. Picking stores ncr_risk_id, which
     * button_click requires and posts as priorityId. Unlike the other loaders, it neither shows
     * nor dismisses the shared dialog.
     */
    private void getNcrRisk(){

        priorityList =new ArrayList<>();
        // The query fixes the requested priority ids to 1, 2 and 3.
        final String URL = BASE_URL + "getPriorityMasterList"+"?priorityId=1,2,3";
        StringRequest stringRequestValues = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1transd = jsonArray.getJSONObject(i);
                            // fld_id becomes the priority id and fld_priority_name the label shown
                            // through the model.
                            String fld_id = jsonObject1transd.optString("fld_id");
                            String fld_priority_name = jsonObject1transd.optString("fld_priority_name");
                            PriorityModel activity_name_arr =new PriorityModel();
                            activity_name_arr.setPriority_id(fld_id);
                            activity_name_arr.setPriority_status(fld_priority_name);

                            priorityList.add(activity_name_arr);
                        }

                        if (priorityList.size() > 0) {
                            ArrayAdapter<PriorityModel> nameAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, priorityList);
                            ncrrisk_auto.setThreshold(1);
                            ncrrisk_auto.setAdapter(nameAdapter);
                        }

                        ncrrisk_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                PriorityModel activity_name = (PriorityModel) adapterView.getItemAtPosition(i);

                                // The free-text ncr_risk_tet field is separate; only this picked
                                // id reaches the request.
                                ncr_risk_id = activity_name.getPriority_id();

                            }
                        });

                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "No activity found!", Snackbar.LENGTH_SHORT);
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
                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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

                Snackbar snackbar = Snackbar.make(baseLayout,
                        "An error occurred!", Snackbar.LENGTH_SHORT);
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

        DefaultRetryPolicy policy = new DefaultRetryPolicy(180000, 1, 1.0f);
        stringRequestValues.setRetryPolicy(policy);
        RequestQueue queueValues = Volley.newRequestQueue(getApplicationContext());
        queueValues.add(stringRequestValues);
        queueValues.getCache().clear();

    }
    /**
     * Loads the project's employees once and uses them for three pickers: the assignee and both
     * reviewers. Its response starts getConfirmityRaisedMaster and getNonConfirmityRefTo,
     * continuing the chain.
     */
    private void getAuditeeAndSubcontractor(){

        userModelList =new ArrayList<>();
        final String URL = BASE_URL + "getEmloyeeListByProjectId"+"?projectId="+projects.getProjectId();
        StringRequest stringRequestValues = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1transd = jsonArray.getJSONObject(i);
                            // fld_emp_id is the id that gets posted for assignee and reviewers.
                            // fld_e_code is stored as the model's user id.
                            String emp_name = jsonObject1transd.optString("fld_emp_name");
                            String employee_id = jsonObject1transd.optString("fld_emp_id");
                            String user_name_str = jsonObject1transd.optString("fld_e_code");
                            UserModelNew activity_name_arr =new UserModelNew();
                            activity_name_arr.setEmp_name(emp_name);
                            activity_name_arr.setUser_employee_id(employee_id);
                            activity_name_arr.setUser_id(user_name_str);

                            userModelList.add(activity_name_arr);
                        }

                        if (userModelList.size() > 0) {
                            // Three adapters over the same list, because an ArrayAdapter's filter
                            // holds the current match set. One shared adapter would let typing in
                            // one field change the suggestions shown in the others.
                            ArrayAdapter<UserModelNew> assignAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, userModelList);
                            ArrayAdapter<UserModelNew> reviewer1Adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, userModelList);
                            ArrayAdapter<UserModelNew> reviewer2Adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom,userModelList);


                            assigned_to_auto.setThreshold(1);

                            assigned_to_auto.setAdapter(assignAdapter);

                            review1_textinouteditText.setThreshold(1);

                            review2_textinouteditText.setThreshold(1);

                            review1_textinouteditText.setAdapter(reviewer1Adapter);
                            review2_textinouteditText.setAdapter(reviewer2Adapter);
                        }

                        // Each listener writes only its own id field. A reviewer picked here
                        // replaces the id that getReviewer set.
                        assigned_to_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                UserModelNew activity_name = (UserModelNew) adapterView.getItemAtPosition(i);

                                assign_to_emp_id = activity_name.getUser_employee_id();

                            }
                        });
                        review1_textinouteditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                UserModelNew activity_name = (UserModelNew) adapterView.getItemAtPosition(i);

                                reviewer_one_emp_id = activity_name.getUser_employee_id();

                            }
                        });
                        review2_textinouteditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                UserModelNew activity_name = (UserModelNew) adapterView.getItemAtPosition(i);

                                reviewer_two_emp_id = activity_name.getUser_employee_id();

                            }
                        });


                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                    // Placed after the status branches, so these start even on a non-success
                    // status, but not after an exception or a Volley error.
                    getConfirmityRaisedMaster();
                    getNonConfirmityRefTo();

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                Snackbar snackbar = Snackbar.make(baseLayout,
                        "An error occurred!", Snackbar.LENGTH_SHORT);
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

        DefaultRetryPolicy policy = new DefaultRetryPolicy(180000, 1, 1.0f);
        stringRequestValues.setRetryPolicy(policy);
        RequestQueue queueValues = Volley.newRequestQueue(getApplicationContext());
        queueValues.add(stringRequestValues);
        queueValues.getCache().clear();

    }
    /**
     * Loads the non-conformity related-to list and decides which of the vendor and department
     * fields is visible. There is no status check: a response without a data array goes to the
     * catch block, and the chain stops there. Otherwise its response starts getRaisedTypeMaster
     * and getActivityMaster.
     */
    private void getConfirmityRaisedMaster(){
        nonConfirmityRelatedToModelList =new ArrayList<>();
        // The endpoint path comes from Constants rather than being written inline.
        final String URL = BASE_URL + Constants.GET_CONFIRMITY_RAISED_MASTER;
        StringRequest stringRequestValues = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1transd = jsonArray.getJSONObject(i);
                            String fld_desc = jsonObject1transd.optString("fld_desc");
                            // The id comes from tbl_non_conf_raised_master_id, which the listener
                            // below compares with "1" and "3".
                            String tbl_non_conf_raised_master_id = jsonObject1transd.optString("tbl_non_conf_raised_master_id");
                            NonConfirmityRelatedToModel activity_name_arr =new NonConfirmityRelatedToModel();
                            activity_name_arr.setName(fld_desc);
                            activity_name_arr.setId(tbl_non_conf_raised_master_id);

                            nonConfirmityRelatedToModelList.add(activity_name_arr);
                        }

                        if (nonConfirmityRelatedToModelList.size() > 0) {
                            ArrayAdapter<NonConfirmityRelatedToModel> nameAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, nonConfirmityRelatedToModelList);
                            non_confirmity_related_to_auto.setThreshold(1);
                            non_confirmity_related_to_auto.setAdapter(nameAdapter);
                        }

                        non_confirmity_related_to_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                NonConfirmityRelatedToModel activity_name = (NonConfirmityRelatedToModel) adapterView.getItemAtPosition(i);

                                // This field holds the related-to master id, posted as
                                // nonConfromity.
                                non_confirmity_emp_id= activity_name.getId();

                                String activityname = activity_name.getName();
                                // Ids 1 and 3 ask for a sub contractor, all others for a department
                                if (non_confirmity_emp_id.equalsIgnoreCase("1") || non_confirmity_emp_id.equalsIgnoreCase("3")){
                                    // Switching to the vendor panel clears the vendor id and text,
                                    // so a vendor must be picked again after each switch. For
                                    // example, choosing id "3" shows the vendor panel, while
                                    // choosing "2" takes the else branch and shows the department
                                    // panel.
                                    vendorId = "";
                                    vendor_auto.setText("");
                                    vendor_til.setVisibility(View.VISIBLE);
                                    depratment_til.setVisibility(View.GONE);
                                }
                                else {
                                    // The department branch clears dept_id and its text, leaving
                                    // vendorId unchanged.
                                    dept_id="";
                                    department_auto.setText("");
                                    depratment_til.setVisibility(View.VISIBLE);
                                    vendor_til.setVisibility(View.GONE);

                                }

                            }
                        });


                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }


                    // Both start only after the related-to list has been parsed without an
                    // exception.
                    getRaisedTypeMaster();
                    getActivityMaster();
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                Snackbar snackbar = Snackbar.make(baseLayout,
                        "An error occurred!", Snackbar.LENGTH_SHORT);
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

        DefaultRetryPolicy policy = new DefaultRetryPolicy(180000, 1, 1.0f);
        stringRequestValues.setRetryPolicy(policy);
        RequestQueue queueValues = Volley.newRequestQueue(getApplicationContext());
        queueValues.add(stringRequestValues);
        queueValues.getCache().clear();

    }
    /**
     * Loads the raise-type list into ncr_raised_type_auto and stores the picked id in
     * ncr_raised_type_id. Like getConfirmityRaisedMaster it has no status check. After parsing it
     * starts getVendors and getDeparmentList, the last step of the chain.
     */
    private void getRaisedTypeMaster(){
        ncrRaisedTypeModelList=new ArrayList<>();
        final String URL = BASE_URL + "getRaiseTypeMasterList";
        StringRequest stringRequestValues = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    System.out.println(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1transd = jsonArray.getJSONObject(i);
                        String fld_desc = jsonObject1transd.optString("fld_desc");
                        String fld_ncr_raised_master_id = jsonObject1transd.optString("fld_ncr_raised_master_id");
                        NcrRaisedTypeModel activity_name_arr =new NcrRaisedTypeModel();
                        activity_name_arr.setName(fld_desc);
                        activity_name_arr.setId(fld_ncr_raised_master_id);

                        ncrRaisedTypeModelList.add(activity_name_arr);
                    }

                    if (ncrRaisedTypeModelList.size() > 0) {
                        ArrayAdapter<NcrRaisedTypeModel> nameAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, ncrRaisedTypeModelList);
                        ncr_raised_type_auto.setThreshold(1);
                        ncr_raised_type_auto.setAdapter(nameAdapter);
                    }

                    ncr_raised_type_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                            NcrRaisedTypeModel activity_name = (NcrRaisedTypeModel) adapterView.getItemAtPosition(i);

                            // Required by button_click and posted as ncrRaiseType.
                            ncr_raised_type_id= activity_name.getId();

                        }
                    });

                    // Both lists load whatever the related-to choice is, so either panel already
                    // has suggestions when it becomes visible.
                    getVendors();
                    getDeparmentList();
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                Snackbar snackbar = Snackbar.make(baseLayout,
                        "An error occurred!", Snackbar.LENGTH_SHORT);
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

        DefaultRetryPolicy policy = new DefaultRetryPolicy(180000, 1, 1.0f);
        stringRequestValues.setRetryPolicy(policy);
        RequestQueue queueValues = Volley.newRequestQueue(getApplicationContext());
        queueValues.add(stringRequestValues);
        queueValues.getCache().clear();

    }

    /**
     * Checks the form in a fixed order and, only if every check passes, posts the report as form
     * parameters with the attachments as one JSON string. The checks form a single else-if chain,
     * so only the first failing field is reported on each tap.
     */
    private void button_click() {

        // Submit time in 24-hour form, sent as both ncrDateTime and ncrLastStatusDateTime.
        String submit_dateTime = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm");

        // The text inputs are captured now. The picked ids are read later, when Volley calls
        // getParams.
        String other_loc=area_or_location_of_site_for_others_editText.getText().toString();
        String ncr_desc=description_tet.getText().toString();
        String ncr_reason=ncr_reason_tet.getText().toString();
        String ncr_risk=ncr_risk_tet.getText().toString();
        boolean navigate = true;

        // Each picker check needs both a stored id and non-empty text. The text is not compared
        // with the id, so the check only proves both are non-empty.
        if (assign_to_emp_id == null || assign_to_emp_id.isEmpty() || assigned_to_auto.getText().toString() == null || assigned_to_auto.getText().toString().isEmpty()) {
            navigate = false;
            Snackbar snackbar = Snackbar.make(baseLayout, "Assign To Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }else if (loc_id == null || loc_id.isEmpty() || location_auto.getText().toString() == null || location_auto.getText().toString().isEmpty()) {
            navigate = false;
            Snackbar snackbar = Snackbar.make(baseLayout, "Location Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }else if (floor_id == null || floor_id.isEmpty() || floor_auto.getText().toString() == null || floor_auto.getText().toString().isEmpty()) {
            navigate = false;
            Snackbar snackbar = Snackbar.make(baseLayout, "Floor Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }else if (ncr_raised_type_auto.getText().toString() == null || ncr_raised_type_auto.getText().toString().isEmpty() || ncr_raised_type_id == null || ncr_raised_type_id.isEmpty()) {
            navigate = false;
            Snackbar snackbar = Snackbar.make(baseLayout, "Raised Type Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }else if (non_confirmity_emp_id == null || non_confirmity_emp_id.isEmpty() || non_confirmity_related_to_auto.getText().toString() == null || non_confirmity_related_to_auto.getText().toString().isEmpty()) {
            navigate = false;
            Snackbar snackbar = Snackbar.make(baseLayout, "Non confirmity related to Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }else if (ref_id == null || ref_id.isEmpty() || non_confirmity_auto.getText().toString() == null || non_confirmity_auto.getText().toString().isEmpty()) {
            navigate = false;
            Snackbar snackbar = Snackbar.make(baseLayout, "Non confirmity reference Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }else if (vendorId.equalsIgnoreCase("") && (vendor_auto.getText().toString() == null || (vendor_auto.getText().toString().isEmpty())&&non_confirmity_related_to_auto.getText().toString().equalsIgnoreCase("Material")||non_confirmity_related_to_auto.getText().toString().equalsIgnoreCase("Product"))){
            navigate = false;
            Snackbar snackbar = Snackbar.make(baseLayout, "Sub Contractor Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }else if (dept_id.equalsIgnoreCase("") && non_confirmity_related_to_auto.getText().toString().equalsIgnoreCase("Workmanship")) {
            navigate = false;
            Snackbar snackbar = Snackbar.make(baseLayout, "Department name Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }else if (ncr_desc == null || ncr_desc.isEmpty()) {
            navigate = false;
            Snackbar snackbar = Snackbar.make(baseLayout, "NCR Description Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }else if (ncr_risk_id == null || ncr_risk_id.isEmpty()) {
            navigate = false;
            Snackbar snackbar = Snackbar.make(baseLayout, "NCR Risk Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }

        // navigate is still true only if no branch above matched.
        if (navigate) {

            // Builds one object per attachment, in list order. fileName is the employee id, then a
            // yyyyMMddHHmmss timestamp, then the stored name. For example, employee id "E7" and
            // name "a.jpg" give "E7", fourteen digits, then "a.jpg". A JSONException skips only
            // that attachment.
            JSONArray ImgjsonArray = new JSONArray();
            for (int i = 0; i < arr_image_string.size(); i++) {

                JSONObject singleObj = new JSONObject();
                try {
                    singleObj.put("file", arr_image_string.get(i).getBase_64());
                    singleObj.put("fileName", users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmmss") + arr_image_string.get(i).getFile_name());
                    ImgjsonArray.put(singleObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // CREATE_URL is kept in a field so the response handler can print the same value.
            CREATE_URL=BASE_URL+"createNcr";
            // Shown here and dismissed in every outcome of the request.
            loadingDialog.show();

            StringRequest request=new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String resP_code) {


                    try {


                        Log.e(TAG, "resP_code=" +  resP_code);
                        System.out.println(CREATE_URL);
                        // Dismissed before parsing, so the dialog closes even when the body is not
                        // JSON.
                        loadingDialog.dismiss();
                        JSONObject jsonObject=new JSONObject(resP_code);

                        if(jsonObject.getString("status").equalsIgnoreCase("success"))
                        {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Toast.makeText(NcrCreateActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                            Bundle basketBundle = new Bundle();
                            Intent intent = null;

                            // The launching extras choose the destination. A fromNotification key
                            // leads to NotificationReceivedActivity. Otherwise NCRHomeActivity is
                            // started with NEW_TASK and CLEAR_TOP, so an existing home instance in
                            // the task is reused and the screens above it are closed.
                            Bundle bundle = getIntent().getExtras();

                            if (bundle != null) {

                                String from = bundle.getString("fromNotification");
                                if (from!=null){
                                    intent = new Intent(NcrCreateActivity.this, NotificationReceivedActivity.class);
                                }else {
                                    intent = new Intent(NcrCreateActivity.this, NCRHomeActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            // The session extras are passed on under the same keys. The status
                            // extra is not forwarded.
                            basketBundle.putSerializable("projects", projects);
                            basketBundle.putSerializable("users", users);
                            basketBundle.putSerializable("permission", permission);
                            basketBundle.putSerializable("projectlist", projectList);
                            basketBundle.putString("BASE_URL", BASE_URL);

                            intent.putExtras(basketBundle);
                            startActivity(intent);
                            // Finishing removes this form, so pressing back on the next screen
                            // does not return to the submitted report.
                            finish();


                        }
                        else {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            // The raw response body is shown as the message.
                            snackbar=Snackbar.make(baseLayout, resP_code.toString(),Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(NcrCreateActivity.this.getColor(R.color.NotStarted));
                            }
                            snackbar.show();

                        }
                    }catch (Exception e){
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar=Snackbar.make(baseLayout,"An error occurred!",Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(NcrCreateActivity.this.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        e.printStackTrace();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError",error.toString());
                    snackbar=Snackbar.make(baseLayout,"Server Error!",Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(NcrCreateActivity.this.getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                }
            })
            {
                // Volley calls getParams when it builds the body on its network thread, so the id
                // fields are read at send time. The final locals from button_click keep the text
                // values as they were on click.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String,String> param=new HashMap<String, String>();
                    param.put("projectId", projects.getProjectId());
                    param.put("ncrDateTime", submit_dateTime);
                    param.put("ncrRaiseType", ncr_raised_type_id);
                    param.put("locationOfNonConformance", loc_id);
                    // Keys are spelled as written here, including nonConfromity, venderId,
                    // reviwer1 and multipleAttachement; renaming one changes what the request
                    // carries.
                    param.put("nonConfromity", NcrCreateActivity.this.non_confirmity_emp_id);
                    param.put("venderId", vendorId);
                    param.put("nonConfromityRecordedBy", users.getEmployee_id());
                    // ncrTitle and otherVendor are always sent empty, and status is always "0".
                    param.put("ncrTitle", "");
                    param.put("ncrLocation", loc_id);
                    param.put("ncrDescription", ncr_desc);
                    param.put("ncrRootCause", ncr_reason);
                    param.put("deptId", dept_id);
                    param.put("priorityId", ncr_risk_id);
                    param.put("floorId", floor_id);
                    param.put("otherLocation", other_loc);
                    param.put("otherVendor", "");
                    param.put("assignee", assign_to_emp_id);
                    param.put("reviwer1", reviewer_one_emp_id);
                    param.put("reviwer2", reviewer_two_emp_id);
                    param.put("status", "0");
                    param.put("createdBy", users.getEmployee_id());
                    param.put("ncrLastStatusDateTime", submit_dateTime);
                    param.put("nonConformityReferenceTo", ref_id);
                    // The attachments travel as one form field holding the JSON array text, so its
                    // size grows with every Base64 image.
                    param.put("multipleAttachement", ImgjsonArray.toString());
                    param.put("subactivityId", sub_activity_id);
                    param.put("activityId", activity_id);

                    System.out.println("Update PARAMS:::::::"+param.toString());
                    return param;
                }
            };
            // No retries, so Volley does not send a timed-out POST a second time. The single
            // attempt may wait up to 180000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(180000,0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue queue=Volley.newRequestQueue(NcrCreateActivity.this);
            queue.add(request);
            queue.getCache().clear();


        }
    }

    /**
     * Loads the floors of the chosen location, given as towerId, into floor_auto. Picking stores
     * floor_id, which button_click requires. Retry actions repeat the request for the same tower.
     */
    private void getFloordata(final String towerId) {

        floorModelList = new ArrayList<>();

        final String URL = BASE_URL + "getWorkPermitMasterList"+"?projectId="+projects.getProjectId()+"&towerId="+towerId;
        StringRequest stringRequestValues = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("floorList");
                        System.out.println(jsonArray.length());
                        // getJSONArray throws when floorList is absent, so that case reaches the
                        // catch block.
                        FloorModelNew   locationModelNew = null;
                        if (jsonArray != null) {
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // getString throws on a missing name or id, so one incomplete
                                    // row sends the whole response to the catch block, and no new
                                    // floors are offered.
                                    String floorname = jsonObject1.getString("fld_floor_name");
                                    String floor_id = jsonObject1.getString("fld_floor_id");
                                    locationModelNew = new FloorModelNew();

                                    locationModelNew.setFloor_id(floor_id);
                                    locationModelNew.setFloor_name(floorname);

                                    floorModelList.add(locationModelNew);
                                }
                            }
                            // The adapter is replaced only when at least one floor arrived.
                            if (floorModelList.size() > 0) {
                                ArrayAdapter<FloorModelNew> nameAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, floorModelList);
                                floor_auto.setThreshold(1);//will start working from first character

                                floor_auto.setAdapter(nameAdapter);

                            }


                            floor_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                                    FloorModelNew activity_name = (FloorModelNew) adapterView.getItemAtPosition(i);


                                    // The loop's local floor_id is out of scope here, so this
                                    // assigns the field.
                                    floor_id = activity_name.getFloor_id();

                                    String towername = activity_name.getFloor_name();

                                }
                            });
                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getFloordata(towerId);
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                Snackbar snackbar = Snackbar.make(baseLayout,
                        "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getFloordata(towerId);
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });

        // Zero retries: one attempt with a 180000 ms timeout.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(180000, 0, 1.0f);
        stringRequestValues.setRetryPolicy(policy);
        RequestQueue queueValues = Volley.newRequestQueue(getApplicationContext());
        queueValues.add(stringRequestValues);
        queueValues.getCache().clear();

    }

    /**
     * Loads the sub-activities of the given activity into sub_activity_auto. Picking stores
     * sub_activity_id, which is posted as subactivityId but is not required. The parameter shadows
     * the activity_id field but receives the same value from the activity listener.
     */
    private void getSubactivityMaster(String activity_id){

        subActivityList =new ArrayList<>();
        final String URL = BASE_URL + "qmsSubActivityMasterList"+"?activityId="+activity_id;
        StringRequest stringRequestValues = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        System.out.println(jsonArray.length());
                        NameAndIdModel nameAndIdModel = null;
                        if (jsonArray != null) {
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // getString throws on a missing description or id, so one
                                    // incomplete row discards the whole list.
                                    String sub_activtiy_name = jsonObject1.getString("fld_qms_sub_activity_desc");
                                    String sub_activity_id = jsonObject1.getString("fld_qms_sub_activity_master_id");
                                    nameAndIdModel = new NameAndIdModel();

                                    nameAndIdModel.setId(sub_activity_id);
                                    nameAndIdModel.setName(sub_activtiy_name);

                                    subActivityList.add(nameAndIdModel);
                                }
                            }
                            if (subActivityList.size() > 0) {
                                ArrayAdapter<NameAndIdModel> nameAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, subActivityList);
                                sub_activity_auto.setThreshold(1);//will start working from first character

                                sub_activity_auto.setAdapter(nameAdapter);

                            }


                            sub_activity_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                                    NameAndIdModel subacitvity_list = (NameAndIdModel) adapterView.getItemAtPosition(i);


                                    NcrCreateActivity.this.sub_activity_id = subacitvity_list.getId();

                                    String name = subacitvity_list.getName();

                                }
                            });
                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "No activity found!", Snackbar.LENGTH_SHORT);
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
                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                Snackbar snackbar = Snackbar.make(baseLayout,
                        "An error occurred!", Snackbar.LENGTH_SHORT);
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

        // Zero retries, matching getFloordata.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(180000, 0, 1.0f);
        stringRequestValues.setRetryPolicy(policy);
        RequestQueue queueValues = Volley.newRequestQueue(getApplicationContext());
        queueValues.add(stringRequestValues);
        queueValues.getCache().clear();

    }

    /**
     * Binds the views, prepares the shared loading dialog and the attachment lists, then starts
     * getReviewer and getAreaorLocationOfSite. The two loads come last because their responses
     * write into the views bound above.
     */
    private void initilaize() {
        loadingDialog = new Dialog(this);
        activity_auto=findViewById(R.id.activity_auto);
        sub_activity_auto=findViewById(R.id.sub_activity_auto);
        submit_btn=findViewById(R.id.submit_btn);
        tvdate_time=findViewById(R.id.tv_date_time);
        calendar=Calendar.getInstance();
        vendor_til=findViewById(R.id.vendor_til);
        depratment_til=findViewById(R.id.depratment_til);
        non_confirmity_recorded_by=findViewById(R.id.non_confirmity_recorded_by);
        // Needs users from the extras. The recorded-by value that gets posted comes from
        // users.getEmployee_id(), not from this text.
        non_confirmity_recorded_by.setText(users.getName()+"("+users.getUsername()+")");
        non_confirmity_auto=findViewById(R.id.non_confirmity_refrence_to_auto);
        recyclerView_file_path=findViewById(R.id.recyclerView_file_path);
        // Attachments are listed horizontally, and nested scrolling is off so the strip does not
        // take part in the parent's nested scrolling.
        recyclerView_file_path.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_file_path.setNestedScrollingEnabled(false);
        // Both attachment lists start empty on each new screen.
        arrFilePath = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        // Cancelable, so the user can dismiss the spinner while a request is still running. The
        // request itself continues and its callback still runs.
        loadingDialog.setCancelable(true);
        baseLayout=findViewById(R.id.baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background, so only the layout's own content is visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        review1_textinouteditText =findViewById(R.id.reviewer1_auto);
        assigned_to_auto =findViewById(R.id.assigned_to_auto);
        ncr_risk_tet=findViewById(R.id.ncr_risk_tet);
        description_tet=findViewById(R.id.description_tet);
        ncr_reason_tet=findViewById(R.id.ncr_reason_tet);
        non_confirmity_recorded_by=findViewById(R.id.non_confirmity_recorded_by);
        vendor_auto=findViewById(R.id.vendor_auto);
        non_confirmity_related_to_auto=findViewById(R.id.non_confirmity_related_to_auto);
        ncr_raised_type_auto=findViewById(R.id.ncr_raised_type_auto);
        area_or_location_of_site_for_others_editText=findViewById(R.id.area_or_location_of_site_for_others_editText);
        floor_auto=findViewById(R.id.floor_auto);
        capturepicture=findViewById(R.id.capturepicture);
        location_auto=findViewById(R.id.area_or_location_of_site_auto);
        ncrrisk_auto=findViewById(R.id.risk_ncr_auto);
        review2_textinouteditText =findViewById(R.id.reviewer2_auto);
        department_auto=findViewById(R.id.department_auto);
        getReviewer();
        getAreaorLocationOfSite();
    }



    /**
     * Opens an image picker whose result comes back with request code 3000.
     */
    private void dispatchSelectPictureIntent() {

        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        // onActivityResult resolves the picked URI to a file path for this code.
        startActivityForResult(intent, 3000);


    }

    /**
     * Branches on the chooser button: 1 leads to the camera, anything else to the gallery. The
     * parameter shadows the status field taken from the intent. When a permission is missing it
     * only requests it and returns; the picker is launched only when the check already passes.
     */
    private void permissions(int status) {
        if (status == 1) {
            // checkSelfPermission returns 0 for granted and -1 for denied. The sum therefore
            // equals PERMISSION_GRANTED (0) only when both are granted; granted plus denied gives
            // -1 and fails the test.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    +ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){

                // The camera request also asks for read access, which the check above does not
                // test.
                ActivityCompat.requestPermissions(this,new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},3200);
            }else {
                dispatchTakePictureIntent2();
            }
        }else {
            // The gallery only needs read access.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            }else {
                dispatchSelectPictureIntent();
            }
        }
    }
    /**
     * Creates an empty target file, then asks a camera app to write the photo there through a
     * content URI, with result code 3300. The path is kept in file_path and outFile so
     * onActivityResult can read the photo back.
     */
    private void dispatchTakePictureIntent2() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go to a BaseProductAllImage folder under the shared Pictures directory.
        File destinationDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        // The file is named by a seconds-resolution timestamp, so two captures within the same
        // second share one path.
        String dateTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = destinationDirectory.getPath() + File.separator + dateTime + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {
            // Parent folders are created first. A failure to create the file is only logged, and
            // the camera is still launched.
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();
        // The URI comes from the FileProvider whose authority is the package name plus .provider.
        // That provider must be declared with a path covering this folder.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".provider", outFile));
        startActivityForResult(intent, 3300);
    }



    /**
     * Turns each returned image into a Base64 attachment, adds it to both lists, then rebuilds the
     * attachment strip. Three request codes are handled; any other code, or a result other than
     * RESULT_OK, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // FILE_PICKER_REQUEST_CODE is an external picker that returns its path in
        // "result_file_path". Only png, jpg and jpeg are compressed. Other files are
        // Base64-encoded as they are.
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            String filePath = data.getStringExtra("result_file_path");
            if (filePath != null) {
                file = new File(filePath);
                if (file.exists()) {
                    try {
                        Log.e(TAG, "file_path=" + filePath);

                        if (Constants.getExt(filePath).equalsIgnoreCase("png") || Constants.getExt(filePath).equalsIgnoreCase("jpg") || Constants.getExt(filePath).equalsIgnoreCase("jpeg")) {
                            // compressToFile returns a new file, so from here file, and with it
                            // the stored name and bytes, refers to the compressed copy.
                            // arrFilePath keeps the original path.
                            file = Compressor.getDefault(getApplicationContext()).compressToFile(file);

                        }

                        file_string = Constants.encodeFileToBase64Binary(file);
                        Base64ImgModel base64ImgModel = new Base64ImgModel();
                        base64ImgModel.setBase_64(file_string);
                        base64ImgModel.setFile_name(file.getName());
                        arr_image_string.add(base64ImgModel);
                        arrFilePath.add(filePath);
                        // A new adapter is built each time over the shared path list, so the strip
                        // always shows every attachment added so far.
                        filePathAdapter = new FilePathAdapter(this, arrFilePath);
                        recyclerView_file_path.setAdapter(filePathAdapter);
                    }catch (OutOfMemoryError e){
                        if (loadingDialog!=null){
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Toast.makeText(getApplicationContext(),"Large Image",Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e) {
                        if (loadingDialog!=null){
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        e.printStackTrace();
                    }
                }
            }
        }else if (requestCode == 3300 && resultCode == RESULT_OK) {
            // The loading dialog stays up while processing runs after a fixed 3000 ms delay on a
            // Handler bound to the main thread.
            loadingDialog.show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = null;
                        // Compressor scales the saved photo into a bitmap. A null bitmap adds
                        // nothing.
                        bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        Log.e(TAG, "file_name=" + outFile.getName());
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        if (bitmap != null) {
                            // The bitmap is re-encoded as PNG, which is lossless, so the quality
                            // value 100 has no effect. It is then Base64-encoded with NO_WRAP, so
                            // the string contains no line breaks.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] b = baos.toByteArray();
                            file_string = Base64.encodeToString(b, Base64.NO_WRAP);
                            Base64ImgModel base64ImgModel = new Base64ImgModel();
                            base64ImgModel.setBase_64(file_string);
                            base64ImgModel.setFile_name(outFile.getName());
                            arr_image_string.add(base64ImgModel);
                            arrFilePath.add(file_path);
                            filePathAdapter = new FilePathAdapter(NcrCreateActivity.this, arrFilePath);
                            recyclerView_file_path.setAdapter(filePathAdapter);
                            if (loadingDialog!=null){
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }
                    }catch (OutOfMemoryError e){
                        if (loadingDialog!=null){
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Toast.makeText(getApplicationContext(),"Large Image",Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e) {
                        if (loadingDialog!=null){
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        e.printStackTrace();
                    }

                }
            }, 3000);


        }else if (requestCode == 3000 && resultCode == RESULT_OK) {
            // Gallery results follow the same delayed flow as camera results.
            loadingDialog.show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // data comes from the method argument; the Runnable reads it after the delay.
                    Uri uri = data.getData();
                    String filePath = null;

                    // A content URI is resolved through the DATA column. Without a cursor the URI
                    // path is used as a file path. With no row, the path stays null.
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor == null) {
                        filePath = uri.getPath();
                    } else {
                        if (cursor.moveToFirst()) {
                            int document_id = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                            if (document_id >= 0) {
                                filePath = cursor.getString(document_id);
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);

                        //TO CHECK WHETHER THE FILE IS PRESENT IN THE PATH OR NOT
                        if (file.exists()) {
                            // File exists
                            Log.e("FileExist", "Files exists!!");

                        } else {
                            // File does not exist
                            Log.e("FileExist", "Files doesn't exist!!");

                        }
                        // The existence check above only logs. Compression is tried either way,
                        // and an unreadable file ends in the catch blocks.
                        try {
                            Bitmap bitmap = null;
                            bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                            Log.e(TAG, "file_name=" + file.getName());
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();

                            if (bitmap != null) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                byte[] b = baos.toByteArray();
                                file_string = Base64.encodeToString(b, Base64.NO_WRAP);
                                Base64ImgModel base64ImgModel = new Base64ImgModel();
                                base64ImgModel.setBase_64(file_string);
                                base64ImgModel.setFile_name(file.getName());
                                arr_image_string.add(base64ImgModel);
                                // The strip shows the resolved file path, not the content URI.
                                arrFilePath.add(filePath);
                                filePathAdapter = new FilePathAdapter(NcrCreateActivity.this, arrFilePath);
                                recyclerView_file_path.setAdapter(filePathAdapter);
                                if (loadingDialog!=null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            }
                        }catch (OutOfMemoryError e){
                            if (loadingDialog!=null){
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                            Toast.makeText(getApplicationContext(),"Large Image",Toast.LENGTH_SHORT).show();
                        }
                        catch (Exception e) {
                            if (loadingDialog!=null){
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                            e.printStackTrace();
                        }
                    }
                }
            }, 3000);

        }
    }


    //--------------- CALLED WHEN THE BACK BUTTON IS PRESSED; ASKS FOR CONFIRMATION BEFORE LEAVING----------------
    @Override
    public void onBackPressed() {
        showAlertDialog();
    }

    // SHOWS THE EXIT CONFIRMATION DIALOG
    private void showAlertDialog() {

        AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Alert!");

        alertDialogBuilder.setMessage("Are You Sure Want To Exit?");

        // Cancelable, so tapping outside or pressing back dismisses the dialog and keeps the form.
        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialogInterface, int i) {

                // Calling the superclass directly skips this class's override, which would only
                // show the dialog again.
                NcrCreateActivity.super.onBackPressed();
            }
        });

        alertDialogBuilder.setNegativeButton("No", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialogInterface, int i) {

                // Cancelling only closes the dialog; the form and its attachments stay as they
                // were.
                dialogInterface.cancel();
            }
        });

        //CREATING DIALOG AND SHOWING--------------

        AlertDialog alertDialog=alertDialogBuilder.create();
        alertDialog.show();
    }
}
