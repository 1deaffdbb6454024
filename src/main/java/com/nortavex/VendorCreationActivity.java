/*
 * Builds a vendor-creation form. onCreate binds the views, stamps today's date and starts
 * getUserList, which fills userList from the server behind a loading dialog. Three picker fields
 * each open a UserDialogFragment over that list and, when it is dismissed, read the chosen Users
 * back from this activity's intent extras into employee, userl1 or userl2. The submit button
 * checks the required fields in order, then calls submitData, which serialises the form through
 * getVendorDetailsJSON and getAddressJSON and posts both strings as form parameters, closing the
 * screen on a success status.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VendorCreationActivity extends AppCompatActivity {

    /**
     * Prefix for every request URL; resource names such as Users and VendorCreation are appended
     * with no separator, so it must already end where a path segment can follow. It stays null if
     * the activity is started without extras.
     */
    String BASE_URL;
    /**
     * Logged-in user from the launching intent; only getVendorDetailsJSON reads it, as makerId.
     */
    Users users;
    /**
     * The picker most recently opened; each picker click replaces it, and the dismiss listeners
     * call back into whichever instance this field holds at that moment.
     */
    UserDialogFragment userDialog;
    FragmentManager fm;
    FragmentTransaction ft;
    /**
     * Picks for the associated employee and the two approval levels, set only by the picker
     * dismiss listeners. The submit checks require all three to be non-null because
     * getVendorDetailsJSON reads their user ids directly.
     */
    Users employee, userl1, userl2;
    /**
     * Replaced with a new empty list at the start of getUserList and filled when the response
     * arrives; pickers get this same reference, so one opened before the response receives a list
     * that is still empty then.
     */
    ArrayList<Users> userList;
    Dialog loadingDialog;

    TextView creationDate;
    TextInputLayout vendorName, vendorShortCode, gst, pan;
    TextInputEditText vendorEditText, vendorCodeEditText, addressLine1, addressLine2, pincode, phone, email, remarks,gstEditText,panEditText;
    EditText employeeAssociated, approval1, approval2 ;
    Button submitBtn;
    ImageView backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_creation);

        Bundle b = getIntent().getExtras();

        if (b != null) {
            BASE_URL = b.getString("BASE_URL");
            users = (Users) b.getSerializable("users");
        }

        creationDate = (TextView) findViewById(R.id.vendorCreation_creationDate);

        vendorName = (TextInputLayout) findViewById(R.id.vendorCreation_name_textInput);
        vendorShortCode = (TextInputLayout) findViewById(R.id.vendorCreation_code_textInput);
        gst = (TextInputLayout) findViewById(R.id.vendorCreation_gst_textInput);
        pan = (TextInputLayout) findViewById(R.id.vendorCreation_pan_textInput);

        vendorEditText = (TextInputEditText) findViewById(R.id.vendorCreation_name_editText);
        vendorCodeEditText = (TextInputEditText) findViewById(R.id.vendorCreation_code_editText);
        addressLine1 = (TextInputEditText) findViewById(R.id.vendorCreation_address_editText);
        addressLine2 = (TextInputEditText) findViewById(R.id.vendorCreation_add2_editText);
        pincode = (TextInputEditText) findViewById(R.id.vendorCreation_pincode_editText);
        phone = (TextInputEditText) findViewById(R.id.vendorCreation_phone_editText);
        email = (TextInputEditText) findViewById(R.id.vendorCreation_email_editText);
        remarks = (TextInputEditText) findViewById(R.id.vendorCreation_remarks_editText);
        gstEditText = (TextInputEditText) findViewById(R.id.vendorCreation_gst_editText);
        panEditText = (TextInputEditText) findViewById(R.id.vendorCreation_pan_editText);

        employeeAssociated = (EditText) findViewById(R.id.vendorCreation_employee);
        approval1 = (EditText) findViewById(R.id.vendorCreation_level1);
        approval2 = (EditText) findViewById(R.id.vendorCreation_level2);

        backBtn = (ImageView) findViewById(R.id.vendorCreation_back_btn);
        submitBtn = (Button) findViewById(R.id.vendorCreation_submit_btn);


        // Formatted with the device's default locale as day, abbreviated month name and four-digit
        // year; it is only displayed and is not sent with the vendor data.
        Date d = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String currentdate = sdf.format(d);
        creationDate.setText(currentdate);

        // Must exist before getUserList, which shows it at once; setCancelable(false) keeps a back
        // press from closing it while the list loads.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getUserList();

        fm = getSupportFragmentManager();
        // A single transaction is created once and reused by every picker click.
        // addToBackStack calls accumulate on it, but it is never committed here.
        ft = fm.beginTransaction();

        employeeAssociated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removing any dialog still tagged userDialog keeps at most one picker attached
                // under that tag before the new one is shown.
                Fragment prev = fm.findFragmentByTag("userDialog");

                if (prev != null) {
                    fm.beginTransaction().remove(prev).commit();
                }
                ft.addToBackStack(null);

                // Each field passes its own number (1 here, 2 and 3 for the approval fields)
                // together with the shared userList.
                userDialog = new UserDialogFragment(userList, 1);
                userDialog.show(fm,"userDialog");
                // show only commits a transaction; running it now creates the dialog
                // synchronously, so getDialog on the next line returns the new Dialog instead of
                // null.
                fm.executePendingTransactions();
                // A Dialog holds one dismiss listener, so this one replaces the fragment's own;
                // forwarding to userDialog.onDismiss keeps the fragment's dismiss handling running
                // before the pick is read.
                userDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        userDialog.onDismiss(dialog);
                        // The pick comes back through this activity's intent extras, not from the
                        // dialog object. A key keeps whatever was last stored in it, so a
                        // dismissal that stores nothing new re-reads the earlier pick.
                        Bundle b = getIntent().getExtras();

                        if (b != null) {
                            employee = (Users) b.getSerializable("employee");
                            // A missing key sets employee back to null while the old text stays in
                            // the field, which is why the submit check tests both.
                            if (employee != null ) {
                                employeeAssociated.setText(employee.getName());
                            }
                        }
                    }
                });
            }
        });

        approval1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment prev = fm.findFragmentByTag("userDialog");

                if (prev != null) {
                    fm.beginTransaction().remove(prev).commit();
                }
                ft.addToBackStack(null);

                userDialog = new UserDialogFragment(userList,2);
                userDialog.show(fm,"userDialog");
                fm.executePendingTransactions();
                userDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        userDialog.onDismiss(dialog);
                        Bundle b = getIntent().getExtras();

                        if (b != null) {
                            userl1 = (Users) b.getSerializable("user1");
                            if (userl1 != null) {
                                approval1.setText(userl1.getName());
                            }
                        }
                    }
                });

            }
        });

        approval2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment prev = fm.findFragmentByTag("userDialog");

                if (prev != null) {
                    fm.beginTransaction().remove(prev).commit();
                }
                ft.addToBackStack(null);

                userDialog = new UserDialogFragment(userList,3);
                userDialog.show(fm,"userDialog");
                fm.executePendingTransactions();
                userDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        userDialog.onDismiss(dialog);
                        Bundle b = getIntent().getExtras();

                        if (b != null) {
                            userl2 = (Users) b.getSerializable("user");
                            if (userl2 != null) {
                                approval2.setText(userl2.getName());
                            }
                        }
                    }
                });

            }
        });


        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order and stop at the first empty field, so only one error is
                // shown per tap. The text fields and the picked Users objects are checked, and
                // getVendorDetailsJSON dereferences those objects.
                if (TextUtils.isEmpty(vendorEditText.getText().toString())) {
                    vendorName.setError("Vendor Name cannot be empty!");
                    return;
                } else if (TextUtils.isEmpty(vendorCodeEditText.getText().toString())) {
                    vendorShortCode.setError("Vendor Code cannot be empty!");
                    return;
                } else if (TextUtils.isEmpty(employeeAssociated.getText().toString()) || employee == null) {
                    employeeAssociated.setError("Select Employee Associated first!");
                    return;
                } else if (TextUtils.isEmpty(approval1.getText().toString()) || userl1 == null) {
                    approval1.setError("Select Level 1 approval first!");
                    return;
                } else if (TextUtils.isEmpty(approval2.getText().toString()) || userl2 == null) {
                    approval2.setError("Select Level 2 approval first!");
                    return;
                } else {
                    submitData();
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Loads the selectable users. The response must be a JSON object whose status equals Success,
     * ignoring case, and whose Users array holds objects with userId, empId and empName; each
     * becomes a Users appended to userList. Every outcome, a Volley error included, dismisses the
     * loading dialog, but only status and parse failures show a toast.
     */
    private void getUserList() {
        loadingDialog.show();
        userList = new ArrayList<Users>();

        String USER_URL = BASE_URL + "Users";

        StringRequest userListRequest = new StringRequest(USER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("USER_URL::::" + USER_URL);

                try {
                    JSONObject mainObj = new JSONObject(response);

                    // getString throws if status is absent, which lands in the catch below rather
                    // than in the else branch.
                    if (mainObj.getString("status").equalsIgnoreCase("Success")) {
                        JSONArray userArray = mainObj.getJSONArray("Users");

                        // A missing field in any entry throws mid-loop, so users parsed before it
                        // stay in userList even though the error toast is shown.
                        for (int i = 0; i < userArray.length(); i++) {
                            JSONObject userObject = userArray.getJSONObject(i);
                            Users user = new Users();
                            user.setUserId(userObject.getString("userId"));
                            user.setEmployee_id(userObject.getString("empId"));
                            user.setName(userObject.getString("empName"));

                            userList.add(user);

                        }
                        System.out.println("No. of users::::::" + userList);

                        loadingDialog.dismiss();
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(getApplicationContext(),"Error getting data from the server!\nPlease Try again Later!", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Error getting data from the server!\nPlease Try again Later!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                Log.e("VolleyError:::::", error.toString());
            }
        });
        // Each call builds a new RequestQueue over Volley's default disk cache, which is cleared
        // right after the request is queued.
        RequestQueue requueQueue = Volley.newRequestQueue(getApplicationContext());
        requueQueue.add(userListRequest);
        requueQueue.getCache().clear();
    }

    /**
     * Both JSON strings are built before the request and captured as finals, so later edits to the
     * form do not change what is sent; Volley calls getParams for the POST body and form-encodes
     * the two values under vendorDetails and address.
     */
    private void submitData() {

        String URL = BASE_URL + "VendorCreation";

        final String vendorDetails = getVendorDetailsJSON();
        final String address = getAddressJSON();

        StringRequest submitRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject mainObj = new JSONObject(response);

                    // Only a status of Success, in any case, counts; any other status, a parse
                    // failure or a Volley error shows the same toast and keeps the activity open
                    // so the user can submit again.
                    if (mainObj.getString("status").equalsIgnoreCase("Success")) {

                        Toast.makeText(VendorCreationActivity.this,"Vendor Created Successfully!",Toast.LENGTH_SHORT).show();
                        finish();
                    } else{
                        Toast.makeText(VendorCreationActivity.this,"Error Creating Vendor!\n Please try again Later!",Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    System.out.println("Error::::" + e.getMessage());
                    e.printStackTrace();
                    Toast.makeText(VendorCreationActivity.this,"Error Creating Vendor!\n Please try again Later!",Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError::", error.toString());
                System.out.println("Error::::::" + error.toString());
                Toast.makeText(VendorCreationActivity.this,"Error Creating Vendor!\n Please try again Later!",Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("vendorDetails", vendorDetails);
                params.put("address", address);

                return params;
            }
        };
        Volley.newRequestQueue(getApplicationContext()).add(submitRequest);
    }

    /**
     * Builds the vendor object from the trimmed text fields, the three picked users' ids, the
     * logged-in user's id as makerId and a fixed compId. The submit checks guarantee employee,
     * userl1 and userl2 are non-null, but users is not checked; any exception here, a null users
     * included, is caught and the method returns null.
     */
    private String getVendorDetailsJSON() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", vendorEditText.getText().toString().trim());
            jsonObject.put("shortName", vendorCodeEditText.getText().toString().trim());
            jsonObject.put("empAssociated", employee.getUserId());
            jsonObject.put("compId", "6");
            jsonObject.put("makerId", users.getUserId());
            jsonObject.put("level1user", userl1.getUserId());
            jsonObject.put("level2user", userl2.getUserId());
            // GST and PAN are never validated, so empty fields are sent as empty strings.
            jsonObject.put("gstno", gstEditText.getText().toString().trim());
            jsonObject.put("panno", panEditText.getText().toString().trim());

            System.out.println("VendorJSON:::"+jsonObject.toString());

            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the address object from the trimmed address, pincode and phone fields. addLine3 and
     * addLine4 are always empty and city, state and country always carry the same fixed value, so
     * only the typed fields vary between submissions. On any exception it returns null.
     */
    private String getAddressJSON(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("addLine1",addressLine1.getText().toString().trim());
            jsonObject.put("addLine2",addressLine2.getText().toString().trim());
            jsonObject.put("addLine3","");
            jsonObject.put("addLine4","");
            jsonObject.put("city","1");
            jsonObject.put("state","1");
            jsonObject.put("country","1");
            jsonObject.put("pin",pincode.getText().toString().trim());
            jsonObject.put("mobile",phone.getText().toString().trim());

            System.out.println("Address JSON::: \n"+jsonObject.toString());
            return jsonObject.toString();

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
