/*
 * Collects a visitor's name, email, mobile number and purpose of visit, posts them to the server's
 * createPrimaryScout endpoint, and turns the returned link into a QR code and sharing options.
 * onCreate reads the project, user and base URL from the launching intent, wires the views and
 * attaches click handlers. The submit handler calls button_click, which validates the fields in
 * order and sends a Volley POST. On a success response the link is stored in url, the submit
 * button is hidden and the WhatsApp and Gmail icons are shown. Both icons send whatever url holds
 * at the moment of the click.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ScoutLinkFormActivity extends BaseActivity {

    private String TAG = this.getClass().getSimpleName();
    TextInputLayout purpose_of_visit_textInput, name_textInput, email_id_textInputlayout, phone_til;
    Button submit_btn;
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    /**
     * Holds the link from the last successful response's redirectUrl; it stays empty until then
     * and is the text both share icons send.
     */
    String url = "";
    ImageView imageViewQRCode;
    /**
     * Form values are copied from the inputs on each submit, and getParams reads these fields when
     * Volley builds the request body, so they must hold the current values before the request is
     * queued. UPDATE_URL is the endpoint, rebuilt from BASE_URL on every valid submit.
     */
    String assigned_to_id = "", assigned_to_name = "", assigned_to_email = "", assigned_to_mobil_no = "", purpose_of_visit = "", UPDATE_URL = "";
    Snackbar snackbar;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";

    DismissDialog dismissDialog = new DismissDialog();
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL = "", status = "";
    ArrayList<String> arrEmpName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.activity_scout_link_form, null, false);
        // The inflated form goes into the drawer layout supplied by the base activity, at index 0
        // so it sits beneath the views already there.
        mDrawerLayout.addView(v, 0);
        tittleText.setText("SCOUT Form Link");
        imageViewQRCode = findViewById(R.id.imageView);


        //on click for whatsapp share
        iv_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The number is read at click time, so edits made after submitting change the
                    // WhatsApp recipient but not the link.
                    String contact = phone_til.getEditText().getText().toString();

                    Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, ScoutLinkFormActivity.this.url );
                    sendIntent.putExtra("jid", contact + "@s.whatsapp.net");
                    // Pinning the package sends straight to WhatsApp. If the package is absent,
                    // startActivity throws and the catch shows the not-installed toast.
                    sendIntent.setPackage("com.whatsapp");
                    if (getIntent().resolveActivity(getPackageManager()) == null) {
                        Toast.makeText(ScoutLinkFormActivity.this, "Error", Toast.LENGTH_SHORT).show();

                        return;
                    }
                    startActivity(sendIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ScoutLinkFormActivity.this, "Whatsapp not installed", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //on click for gmail application
        iv_gmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setType("plain/text");
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                            new String[]{ScoutLinkFormActivity.this.email_id_textInputlayout.getEditText().getText().toString()});
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Link for creating scout");
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, ScoutLinkFormActivity.this.url);
                    // A chooser lets the user pick any app that handles the send intent; it is
                    // given an empty title.
                    startActivity(Intent.createChooser(emailIntent, ""));

                } catch (ActivityNotFoundException e) {
                }

            }
        });


        // Extras are read before the loader logo is set up, because setLogoOnLoader below uses
        // BASE_URL. Without extras, BASE_URL stays empty and projects and users stay null, while
        // getParams reads from both.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            Permission permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
        }


        purpose_of_visit_textInput = (TextInputLayout) findViewById(R.id.purpose_of_visit_textInput);
        email_id_textInputlayout = (TextInputLayout) findViewById(R.id.email_id_textInputlayout);
        phone_til = (TextInputLayout) findViewById(R.id.phone_til);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        loadingDialog = new Dialog(ScoutLinkFormActivity.this);
        name_textInput = (TextInputLayout) findViewById(R.id.name_textInput);
        // Cancelable, so the user can dismiss the loader with back while a request is in flight;
        // the response handlers still run afterwards.
        loadingDialog.setCancelable(true);
        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);

        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView img_view=(ImageView)loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(img_view,BASE_URL,ScoutLinkFormActivity.this);


        // on submit button click
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();

            }
        });

    }


    //validates the form and requests the scout link
    private void button_click() {

        purpose_of_visit = purpose_of_visit_textInput.getEditText().getText().toString();
        // No employee is picked on this form, so a fixed "0" is sent as empId.
        assigned_to_id = "0";
        assigned_to_name = name_textInput.getEditText().getText().toString();
        assigned_to_email = email_id_textInputlayout.getEditText().getText().toString();
        assigned_to_mobil_no = phone_til.getEditText().getText().toString();

        // The checks run in this order, and only the first failing one shows a snackbar. Nothing
        // is sent until every field is filled and the email matches the pattern.
        if (assigned_to_name == null || assigned_to_name.isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Name Could Not Be Blank", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (assigned_to_email == null || assigned_to_email.isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Email Could Not Be Blank", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (!assigned_to_email.trim().matches(emailPattern)) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Enter Valid Email Addressd", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();

        } else if (assigned_to_mobil_no == null || assigned_to_mobil_no.isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Mobile No Could Not Be Blank", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();

        } else if (purpose_of_visit == null || purpose_of_visit.isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Purpose of Visit Could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();

        } else {
            // Plain concatenation with no separator added, so BASE_URL must already end where the
            // endpoint name belongs.
            UPDATE_URL = BASE_URL + "createPrimaryScout";
            loadingDialog.show();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, UPDATE_URL, new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {
                    try {
                        Log.e(TAG, "resP_code=" + response);
                        System.out.println(UPDATE_URL);
                        loadingDialog.dismiss();
                        // The body must be a JSON object with a status key. A non-JSON body or a
                        // missing key throws into the catch, which shows the generic error
                        // snackbar.
                        JSONObject jobj = new JSONObject(response);
                        // Only a status of "success", in any letter case, counts as saved; any
                        // other value shows "Activity not Updated".
                        if (jobj.getString("status").equalsIgnoreCase("success")) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            iv_gmail.setVisibility(View.VISIBLE);
                            // Hiding submit after success stops a second scout from being created
                            // from this screen, and the share icons take its place.
                            submit_btn.setVisibility(View.GONE);
                            iv_whatsapp.setVisibility(View.VISIBLE);
                            // optString yields an empty string when redirectUrl is absent. In that
                            // case url stays empty and the QR code is generated from that empty
                            // text.
                            url = jobj.optString("redirectUrl");
                            generateQRCode(jobj.optString("redirectUrl"));
                            Toast.makeText(ScoutLinkFormActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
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

                    Map<String, String> postParam = new HashMap<String, String>();
                    postParam.put("empId", assigned_to_id);
                    postParam.put("projectId", projects.getProjectId());
                    postParam.put("name", assigned_to_name);
                    postParam.put("mobileNo", assigned_to_mobil_no);
                    postParam.put("emailId", assigned_to_email);
                    postParam.put("purposeOfVisit", purpose_of_visit);
                    postParam.put("flag", "1");
                    postParam.put("createdBy",users.getEmployee_id());


                    System.out.println("Update PARAMS:::::::" + postParam.toString());
                    return postParam;
                }
            };
            // A new queue is created for every submit. Clearing its cache right after adding the
            // request means no cached response is reused.
            RequestQueue requestQueue = Volley.newRequestQueue(ScoutLinkFormActivity.this);
            requestQueue.add(stringRequest);
            requestQueue.getCache().clear();
        }
    }


    //generate qrcode
    private void generateQRCode(String url) {


        // Encodes the link as plain text into a 150-pixel bitmap; the null argument supplies no
        // extra data for the TEXT type.
        QRGEncoder qrgEncoder = new QRGEncoder(url, null, QRGContents.Type.TEXT, 150);
        try {
            Bitmap qrBits = qrgEncoder.encodeAsBitmap();
            imageViewQRCode.setImageBitmap(qrBits);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
