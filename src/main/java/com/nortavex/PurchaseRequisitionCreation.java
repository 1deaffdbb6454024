/*
 * Builds and submits a purchase requisition. On creation it reads a base URL and the signed-in
 * user from the intent, then sends Volley GET requests for account assignments, materials, vendors
 * and users, and each response fills its own list. The user picks a vendor and two approvers in
 * dialog fragments, whose choices are read back from this activity's intent extras when each
 * dialog closes. Each material row the user adds appends a material spinner, an account spinner
 * and a quantity field to three parallel lists. On submit, once the three picks are present, the
 * header and the rows are turned into JSON strings and posted as two form parameters, and a
 * Success status closes the screen.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the whole form state in fields: lookup lists filled by network callbacks, the picks made
 * in the dialogs, and the row views created by addLayout, all touched from the main thread where
 * Volley delivers its callbacks.
 */
public class PurchaseRequisitionCreation extends AppCompatActivity {

    Spinner vendorSpinner;
    RelativeLayout mainLayout;
    LinearLayout material_ll;
    Button submitBtn;
    LinearLayout vendorLayout;
    Button addMaterial;
    TextInputEditText remarks;
    TextView creationDate;
    TextView vendorName;
    ImageView backBtn;
    ArrayList<String> materialNameList;
    /**
     * materialSpinnerList, qtyEditTextList and accSpinnerList are parallel lists: addLayout
     * appends one entry to each per row, so index i in all three belongs to row i, and
     * getMaterialJson reads them by that shared index.
     */
    ArrayList<Spinner> materialSpinnerList;
    ArrayList<EditText> qtyEditTextList;
    ArrayList<Spinner> accSpinnerList;
    ArrayList<String> vendorNameList;
    /**
     * Filled by getVendorData and handed to the vendor picker; each entry carries the vendor id
     * that is sent on submit.
     */
    ArrayList<VendorData> vendorList;
    /**
     * Account assignments from getAccounts; each row's account spinner lists these, and
     * getMaterialJson sends the chosen entry's name and id.
     */
    ArrayList<Transformation> transformationList;
    /**
     * Materials from getMaterials, listed by each row's material spinner; the chosen entry's id
     * and name are sent per row.
     */
    ArrayList<Materials> materialList;

    /**
     * Number of material rows added so far. addLayout increments it before using it, so the first
     * row is labelled 1 and its spinners get ids 1 and 1001.
     */
    int flag;
    int currentVendor;
    ArrayList<String> accountList;
    Dialog loadingDialog;
    /**
     * Endpoint prefix taken from the intent. Each request appends a resource name such as Users or
     * PRCreation to it directly, so any separator has to be part of this value.
     */
    String BASE_URL;
    /**
     * The signed-in user from the intent; its id goes into the account query and into the
     * submitted header.
     */
    Users users;
    /**
     * Vendor chosen in the picker, null until one is chosen; the submit handler will not go on
     * while it is null.
     */
    VendorData vendor;
    /**
     * Filled by getUserList and shared by both approver pickers.
     */
    ArrayList<Users> userList;

    FragmentManager fm;
    FragmentTransaction ft;
    VendorDialogFragment vendorDialog;
    UserDialogFragment userDialog;
    EditText approvalLevel1;
    EditText approvalLevel2;
    EditText vendorSelect;
    /**
     * Approvers picked for levels 1 and 2; getPRDetails sends their user ids.
     */
    Users userl1;
    Users userl2;

    /**
     * Runs before onCreate, so the quantity list and both counters exist before any view work; the
     * two spinner lists are created in onCreate instead.
     */
    public PurchaseRequisitionCreation() {
        qtyEditTextList = new ArrayList<>();
        flag = 0;
        currentVendor = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_requisition_creation);
        // The rest of onCreate depends on both extras: getAccounts reads users.getUserId() while
        // it builds its URL, and every request starts with BASE_URL.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL");
            users = (Users) extras.getSerializable("users");
        }
        addMaterial = findViewById(R.id.prCreation_addMaterial_btn);
        mainLayout = findViewById(R.id.prCreation_mainLayout);
        material_ll = findViewById(R.id.prCreation_materials);
        remarks = findViewById(R.id.prCreation_remarks_editText);
        creationDate = findViewById(R.id.prCreation_creationDate);
        submitBtn = findViewById(R.id.prCreation_submit_btn);
        vendorName = findViewById(R.id.prCreation_vendorName);
        backBtn = findViewById(R.id.prCreation_back_btn);
        vendorLayout = findViewById(R.id.prCreation_vendorLayout);
        vendorSelect = findViewById(R.id.prCreation_vendorSelect);
        approvalLevel1 = findViewById(R.id.prCreation_level1);
        approvalLevel2 = findViewById(R.id.prCreation_level2);
        materialSpinnerList = new ArrayList<>();
        accSpinnerList = new ArrayList<>();

        // Shows the current date as a two-digit day, the short month name in the default locale
        // and a four-digit year, joined by hyphens; it is only displayed and is not part of the
        // submitted JSON.
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        creationDate.setText(sdf.format(date));
        // Starts the account, material and vendor requests; their responses arrive later, in no
        // fixed order.
        init();
        // The loading dialog has to exist before getUserList, which shows it at once; it cannot be
        // cancelled, so it stays up until that request's callbacks dismiss it.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        getUserList();

        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();

        vendorSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup uses a fresh manager call, and an earlier picker is removed in its
                // own committed transaction. The addToBackStack goes through the single
                // transaction ft opened in onCreate, which is never committed here. The dialog
                // itself is shown through show(fm, tag).
                Fragment prevFrag = getSupportFragmentManager().findFragmentByTag("vendorDialog");
                if (prevFrag != null) {
                    fm.beginTransaction().remove(prevFrag).commit();
                }
                ft.addToBackStack(null);
                vendorDialog = new VendorDialogFragment(vendorList);
                vendorDialog.show(fm, "vendorDialog");
                // Runs the show transaction now, so the fragment's dialog has been created and
                // getDialog() on the next line returns it.
                fm.executePendingTransactions();
                // The chosen vendor is read back from this activity's intent extras
                vendorDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Setting this listener replaces the one DialogFragment puts on its own
                        // dialog, so the fragment's onDismiss is forwarded first to keep its own
                        // teardown.
                        vendorDialog.onDismiss(dialog);
                        Bundle extras = getIntent().getExtras();
                        if (extras != null) {
                            // If the extra is missing or null, vendor and the field keep their
                            // earlier values.
                            vendor = (VendorData) extras.getSerializable("vendor");
                            if (vendor != null) {
                                vendorSelect.setText(vendor.getName());
                            }
                        }
                    }
                });
            }
        });


        approvalLevel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both approver pickers use the tag userDialog, so opening either one removes a
                // leftover instance of the other.
                Fragment prevFrag = fm.findFragmentByTag("userDialog");
                if (prevFrag != null) {
                    fm.beginTransaction().remove(prevFrag).commit();
                }
                ft.addToBackStack(null);
                // The level 1 picker gets 2 as its second argument and the level 2 picker gets 3;
                // this listener reads the extra user1, while the level 2 listener reads user.
                userDialog = new UserDialogFragment(userList, 2);
                userDialog.show(fm, "userDialog");
                fm.executePendingTransactions();
                userDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        userDialog.onDismiss(dialog);
                        Bundle extras = getIntent().getExtras();
                        if (extras != null) {
                            // A missing or null extra leaves userl1 and the field unchanged.
                            userl1 = (Users) extras.getSerializable("user1");
                            if (userl1 != null) {
                                approvalLevel1.setText(userl1.getName());
                            }
                        }
                    }
                });
            }
        });

        approvalLevel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment prevFrag = fm.findFragmentByTag("userDialog");
                if (prevFrag != null) {
                    fm.beginTransaction().remove(prevFrag).commit();
                }
                ft.addToBackStack(null);
                userDialog = new UserDialogFragment(userList, 3);
                userDialog.show(fm, "userDialog");
                fm.executePendingTransactions();
                userDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        userDialog.onDismiss(dialog);
                        Bundle extras = getIntent().getExtras();
                        if (extras != null) {
                            // Reads the key user, not user1; a null or missing value leaves userl2
                            // and the field as they were.
                            userl2 = (Users) extras.getSerializable("user");
                            if (userl2 != null) {
                                approvalLevel2.setText(userl2.getName());
                            }
                        }
                    }
                });
            }
        });

        addMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap appends one more row; rows are never removed, so the three parallel
                // lists only grow.
                addLayout();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks look at the displayed text and at the vendor, userl1 and userl2
                // fields, which getPRDetails reads.
                if (TextUtils.isEmpty(vendorSelect.getText().toString()) || vendor == null) {
                    vendorSelect.setError("Vendor not Selected!");
                    Toast.makeText(PurchaseRequisitionCreation.this, "Select Vendor!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(approvalLevel1.getText().toString()) || userl1 == null) {
                    approvalLevel1.setError("Approval Level 1 not Selected!");
                    Toast.makeText(PurchaseRequisitionCreation.this, "Select Approval Level 1!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(approvalLevel2.getText().toString()) || userl2 == null) {
                    approvalLevel2.setError("Approval Level 2 not Selected!");
                    Toast.makeText(PurchaseRequisitionCreation.this, "Select Approval Level 2!", Toast.LENGTH_SHORT).show();
                } else {
                    // Reached only when vendor, userl1 and userl2 are all non-null, which
                    // getPRDetails relies on because it calls methods on them.
                    submitData();
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches all users for the approver pickers. userList is replaced with a fresh empty list
     * before the request, so a picker opened before the response arrives gets the still-empty
     * list.
     */
    private void getUserList() {
        loadingDialog.show();
        userList = new ArrayList<>();
        final String USER_URL = BASE_URL + "Users";
        StringRequest stringRequest = new StringRequest(USER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("USER_URL::::" + USER_URL);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a status of Success, in any letter case, counts. userId, empId and
                    // empName are read with getString, which throws on a missing key and sends
                    // control to the catch, keeping the users parsed so far.
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Users");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Users users = new Users();
                            users.setUserId(object.getString("userId"));
                            users.setEmployee_id(object.getString("empId"));
                            users.setName(object.getString("empName"));
                            userList.add(users);
                        }
                        System.out.println("No. of users::::::" + userList);
                        // The dialog is dismissed on success, on any other status, on a parse
                        // error and on a network error, so the dialog that cannot be cancelled is
                        // closed however the request ends.
                        loadingDialog.dismiss();
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Error getting data from the server!\nPlease Try again Later!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Error getting data from the server!\nPlease Try again Later!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                Log.e("VolleyError:::::", error.toString());
            }
        });
        // Each fetch in this activity creates its own Volley queue rather than sharing one.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Builds both payloads before any network work. If either builder caught an exception and
     * returned null, nothing is sent and a general error toast is shown instead.
     */
    private void submitData() {
        System.out.println("No of materials::::" + materialSpinnerList.size());
        System.out.println("No of Account:::::" + accSpinnerList.size());
        System.out.println("No of qty::::::" + qtyEditTextList.size());
        final String PRCREATION_URL = BASE_URL + "PRCreation";
        final String prDetails = getPRDetails();
        final String materialData = getMaterialJson();
        if (prDetails != null && materialData != null) {
            // POST whose body Volley form-encodes from getParams below: prDetails carries the
            // header object and materialData carries the row array, both as JSON text.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PRCREATION_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        System.out.println("PRCREATION_URL::::" + PRCREATION_URL);
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            Toast.makeText(PurchaseRequisitionCreation.this, "Purchase Requisit Created Successfully!", Toast.LENGTH_SHORT).show();
                            // A Success status, in any letter case, closes the screen. Any other
                            // status, or a body that cannot be parsed, leaves the form filled so
                            // the user can submit again.
                            finish();
                        } else {
                            Toast.makeText(PurchaseRequisitionCreation.this, "Error creating PR! Please try again later!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(PurchaseRequisitionCreation.this, "Error creating PR! Please try again later!", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures are only logged, and the form stays as it was.
                    Log.e("VolleyError:::", error.toString());
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls this when it builds the body. The two strings were captured as
                    // finals when submitData ran, so edits made after the tap are not sent.
                    Map<String, String> data = new HashMap<>();
                    data.put("prDetails", prDetails);
                    data.put("materialData", materialData);
                    return data;
                }
            };
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);
        } else {
            Toast.makeText(this, "Error encountered! Please try again!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Turns each material row into one JSON object, in row order: with two rows the result is an
     * array of two objects, the first built from row 1's spinners and quantity.
     */
    private String getMaterialJson() {
        try {
            JSONArray materialDetails = new JSONArray();
            // Rows are built only when the material and account spinner counts match; otherwise
            // the array stays empty. With no rows added, the loop runs zero times and the text []
            // is returned, which submitData still sends.
            if (materialSpinnerList.size() == accSpinnerList.size()) {
                for (int i = 0; i < materialSpinnerList.size(); i++) {
                    JSONObject object = new JSONObject();

                    // getSelectedItem returns null when the spinner's list is empty, and the
                    // method call on it then throws; the catch below turns that into a null
                    // return, and submitData shows its error toast.
                    Materials materials = (Materials) materialSpinnerList.get(i).getSelectedItem();
                    object.put("id",materials.getMaterialId());
                    // The quantity is sent as raw text, so an empty field goes out as an empty
                    // string.
                    object.put("qty", qtyEditTextList.get(i).getText().toString());
                    object.put("desc", materials.getMaterialName());

                    Transformation transformation = (Transformation) accSpinnerList.get(i).getSelectedItem();
                    object.put("accAssign", transformation.getTransName());
                    object.put("groupId", transformation.getTransId());
                    // unitId is the same fixed value for every row.
                    object.put("unitId","2");
                    materialDetails.put(object);
                }
            }
            System.out.println("materialDetails::::" + materialDetails.toString());
            return materialDetails.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns the requisition header into JSON. companyId is the same fixed value used in the
     * material and vendor queries, and the other ids come from the signed-in user and the three
     * picks, which the submit handler has already checked for null. Remarks are trimmed and may be
     * empty.
     */
    private String getPRDetails() {
        try {
            JSONObject object = new JSONObject();
            object.put("companyId", "6");
            object.put("userId",users.getUserId());
            object.put("vendorId", vendor.getVendorId());
            object.put("remarks", remarks.getText().toString().trim());
            object.put("level1user", userl1.getUserId());
            object.put("level2user", userl2.getUserId());
            System.out.println("PR DETAILS JSON  \n" + object.toString());
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fires the three lookups back to back without waiting. Each callback fills only its own list,
     * so none depends on another finishing first.
     */
    private void init() {
        getAccounts();
        getMaterials();
        getVendorData();
    }

    /**
     * Loads the account assignments for this user, keyed by the user id in the query string. A
     * non-Success status shows a toast about user rights, while a parse error is only printed.
     */
    private void getAccounts() {
        transformationList = new ArrayList<>();
        final String ACC_URL = BASE_URL + "AccountAssignmet?userid=" + users.getUserId();
        StringRequest stringRequest = new StringRequest(ACC_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("ACCOUNT_URL::::" + ACC_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        // An entry missing any of the four keys throws, which ends the loop;
                        // entries added before it stay in transformationList.
                        JSONArray jsonArray = jsonObject.getJSONArray("AccountAssignmet");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = jsonArray.getJSONObject(i);
                            Transformation transformation = new Transformation();
                            transformation.setTransName(object1.getString("transformation"));
                            transformation.setTransId(object1.getString("transformationId"));
                            transformation.setProjectName(object1.getString("projectName"));
                            transformation.setGroupName(object1.getString("programGroup"));
                            transformationList.add(transformation);
                        }
                        System.out.println("transformationList size::::" + transformationList.size());
                    } else {
                        Toast.makeText(PurchaseRequisitionCreation.this, "Error in fetching data from the server! \nPlease check your user rights!", Toast.LENGTH_SHORT).show();
                        System.out.println("Error in response");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError:::", error.toString());
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    /**
     * Loads the company's materials. Unlike the other lookups, it shows nothing to the user on a
     * non-Success status, and parse or network errors are only printed or logged.
     */
    private void getMaterials() {
        materialList = new ArrayList<>();
        final String MATERIAL_URL = BASE_URL + "Materials?companyid=6";
        StringRequest stringRequest = new StringRequest(MATERIAL_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("MATERIAL_URL::::" + MATERIAL_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Materials");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Materials materials = new Materials();
                            materials.setMaterialName(object.getString("materialName"));
                            materials.setMaterialId(object.getString("materialId"));
                            materials.setMake(object.getString("brand"));
                            materials.setMaterialCode(object.getString("materialCode"));
                            materialList.add(materials);
                        }
                        System.out.println("Number of Materials" + materialList.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the company's vendors with every field the server returns. All seventeen keys are read
     * with getString, so a vendor missing any of them ends the loop, and the vendors already added
     * stay in vendorList.
     */
    private void getVendorData() {
        vendorList = new ArrayList<>();
        final String URL = BASE_URL + "Vendor?companyid=6";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("Vendor URL :::::::::::::" + URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // The status match ignores letter case, so both success and Success are
                    // accepted.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Vendor");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            VendorData data = new VendorData();
                            data.setVendorEmployeeId(object.getString("employeeId"));
                            data.setPhone(object.getString("phone"));
                            data.setGstNo(object.getString("gstNo"));
                            data.setState(object.getString("state"));
                            data.setBankAccountNo(object.getString("bankAccountNo"));
                            data.setBankName(object.getString("bankName"));
                            data.setCode(object.getString("code"));
                            data.setVendorId(object.getString("vendorId"));
                            data.setCountry(object.getString("country"));
                            data.setCity(object.getString("city"));
                            data.setPan(object.getString("pan"));
                            data.setPincode(object.getString("pincode"));
                            data.setAddress(object.getString("address"));
                            data.setEmail(object.getString("email"));
                            data.setIfsCode(object.getString("ifscode"));
                            data.setName(object.getString("name"));
                            data.setIndustry(object.getString("industry"));
                            vendorList.add(data);
                        }
                        System.out.println("No. of Vendors:::::" + vendorList.size());
                    } else {
                        Toast.makeText(PurchaseRequisitionCreation.this, "Error getting Data from the server.\nPlease try after sometime!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }


    /**
     * Appends one material row: a number label, then a vertical block with a material spinner, an
     * account spinner and a numeric quantity field. Each of these is added to its parallel list in
     * this same call, so their indexes stay aligned.
     */
    public void addLayout() {
        flag++;
        final LinearLayout materialLayout = new LinearLayout(this);
        LinearLayout.LayoutParams ll_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        materialLayout.setLayoutParams(ll_param);
        materialLayout.setOrientation(LinearLayout.HORIZONTAL);

        final TextView count_materials = new TextView(this);
        // Inside the horizontal row the label gets weight 4 and the vertical block gets weight 1.
        LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 4);
        tv_params.gravity = Gravity.CENTER;
        count_materials.setLayoutParams(tv_params);

        // The label is the row number, so the third tap shows 3.
        count_materials.setText(String.valueOf(flag) + ".");
        count_materials.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        count_materials.setTextColor(getColor(R.color.textBlack));
        materialLayout.addView(count_materials);

        final LinearLayout materialLayout2 = new LinearLayout(this);
        LinearLayout.LayoutParams ll_param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        ll_param2.setMargins(0, 15, 0, 0);
        materialLayout2.setLayoutParams(ll_param2);
        materialLayout2.setOrientation(LinearLayout.VERTICAL);

        final LinearLayout material = new LinearLayout(this);
        LinearLayout.LayoutParams ll_param3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        ll_param3.setMargins(0, 20, 0, 0);
        material.setLayoutParams(ll_param3);
        material.setOrientation(LinearLayout.HORIZONTAL);

        final TextView materialsName = new TextView(this);
        // ll_param3 is a single LayoutParams object shared by the labels, spinners, quantity field
        // and inner rows, so changing it changes all of them.
        materialsName.setLayoutParams(ll_param3);
        materialsName.setTextColor(getColor(R.color.textBlack));

        materialsName.setText("Material:");
        materialsName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        material.addView(materialsName);

        final Spinner materialNames = new Spinner(this);
        materialNames.setLayoutParams(ll_param3);
        // The adapter is built over the materialList field and shows each item's toString text; a
        // row added while the list is empty starts with no selection.
        ArrayAdapter<Materials> materialsArrayAdapter = new ArrayAdapter<Materials>(getApplicationContext(), android.R.layout.simple_spinner_item, materialList);
        materialsArrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        materialNames.setAdapter(materialsArrayAdapter);
        // Ids follow the row number: material spinners get flag and account spinners get flag +
        // 1000, so row 5 gets 5 and 1005.
        materialNames.setId(flag);
        materialSpinnerList.add(materialNames);
        material.addView(materialNames);

        materialLayout2.addView(material);

        final LinearLayout account = new LinearLayout(this);
        account.setLayoutParams(ll_param3);
        account.setOrientation(LinearLayout.HORIZONTAL);

        final TextView accountName = new TextView(this);
        accountName.setLayoutParams(ll_param3);
        accountName.setTextColor(getColor(R.color.textBlack));

        accountName.setText("Account Assignment:");
        accountName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        account.addView(accountName);

        final Spinner accountNames = new Spinner(this);
        accountNames.setLayoutParams(ll_param3);
        accountNames.setId(flag + 1000);

        ArrayAdapter<Transformation> transformationArrayAdapter = new ArrayAdapter<Transformation>(getApplicationContext(), android.R.layout.simple_spinner_item, transformationList);
        transformationArrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        accountNames.setAdapter(transformationArrayAdapter);
        accSpinnerList.add(accountNames);
        account.addView(accountNames);

        materialLayout2.addView(account);

        final EditText quantity = new EditText(this);
        quantity.setLayoutParams(ll_param3);
        quantity.setHint("PR Quantity");
        // The number input class allows digits only, with no sign or decimal point.
        quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        qtyEditTextList.add(quantity);
        materialLayout2.addView(quantity);

        materialLayout.addView(materialLayout2);

        // The finished row goes at the end of the materials container, below the earlier rows.
        material_ll.addView(materialLayout);
        System.out.println("flag" + flag);

    }


}
