/*
 * Lets a user submit a visitor's name, email, mobile number and purpose of visit, registers them
 * with the server, and then shares the returned link. button_click checks the fields in a fixed
 * order and posts them to the createPrimaryVisitor endpoint through Volley. On a success status it
 * stores the response's redirect URL, reveals the WhatsApp and email icons and renders the URL as
 * a QR code. The share handlers read that stored URL and the current phone or email field each
 * time they are tapped. A loading dialog covers the request from send until any response path
 * ends.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class VisitorFormLinkActivity extends BaseActivity {

    /**
     * Log tag, taken from the runtime class name.
     */
    private String TAG = this.getClass().getSimpleName();

    Users users;Projects projects;

    Dialog loadingDialog;

    /**
     * Set from the form in button_click and read later by getParams when Volley builds the request
     * body, so each submit takes a snapshot of the form at click time.
     */
    String assigned_to_id = "", assigned_to_email = "", assigned_to_mobil_no = "", purpose_of_visit = "";

    ArrayList<String> arrEmpName;
    ArrayList<Projects> projectList;

    CoordinatorLayout baseLayout;
    TextInputLayout purpose_of_visit_textInput, email_id_textInputlayout,phone_til,name_textInput;
    Button submit_btn;

    Snackbar snackbar;
    ImageView imageViewQRCode;
    /**
     * Holds the redirect link from the most recent successful submission; the share handlers read
     * it when tapped rather than copying it earlier.
     */
    private String url;
    String UPDATE_URL = "", assigned_to_name = "";
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.+[a-zA-Z0-9-]+)+";
    DismissDialog dismissDialog = new DismissDialog();
    String BASE_URL = "",status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_visitor_link_form, null, false);
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("Visitor Feedback");

        imageViewQRCode = findViewById(R.id.imageView);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            Permission permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        iv_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The phone field is read at tap time, so edits after submission change the
                    // recipient without resubmitting.
                    String contact = phone_til.getEditText().getText().toString();
                    String url = VisitorFormLinkActivity.this.url;
                    Intent i = new Intent(Intent.ACTION_SEND); i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_TEXT, url);
                    // The jid extra is the typed number followed by the WhatsApp user domain, with
                    // no reformatting of what was entered.
                    i.putExtra("jid", contact + "@s.whatsapp.net");
                    // Restricting the intent to the WhatsApp package makes startActivity throw
                    // ActivityNotFoundException when that app is not installed, which the catch
                    // below turns into a toast.
                    i.setPackage("com.whatsapp");
                    {
                        if (getIntent().resolveActivity(getPackageManager()) == null) {
                            Toast.makeText(VisitorFormLinkActivity.this, "Error", Toast.LENGTH_SHORT).show();
                            return;
                        } startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(VisitorFormLinkActivity.this, "Whatsapp not installed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        iv_gmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("plain/text");
                    // EXTRA_EMAIL takes an array; here it holds the single address currently in
                    // the email field, and the link goes in the body.
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email_id_textInputlayout.getEditText().getText().toString()});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Link for creating visitor");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, url);
                    // The chooser lets the user pick any app that handles this send intent; its
                    // title is left blank.
                    startActivity(Intent.createChooser(emailIntent, ""));
                } catch (ActivityNotFoundException e) {

                }
            }
        });

        purpose_of_visit_textInput = findViewById(R.id.purpose_of_visit_textInput);
        email_id_textInputlayout = findViewById(R.id.email_id_textInputlayout);
        phone_til = findViewById(R.id.phone_til);
        submit_btn = findViewById(R.id.submit_btn);
        loadingDialog = new Dialog(this);
        name_textInput = findViewById(R.id.name_textInput);
        // Cancelable lets the user dismiss the loader with back; that does not cancel the request,
        // whose listeners still run.
        loadingDialog.setCancelable(true);
        baseLayout = findViewById(R.id.baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_logo = loadingDialog.findViewById(R.id.iv_logo);
        // Must come after the extras are read above, since it uses BASE_URL.
        Constants.setLogoOnLoader(iv_logo, BASE_URL, VisitorFormLinkActivity.this);

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();
            }
        });
    }

    private void button_click() {
        purpose_of_visit = purpose_of_visit_textInput.getEditText().getText().toString();
        // The employee id is always sent as "0" for this form.
        assigned_to_id = "0";
        assigned_to_name = name_textInput.getEditText().getText().toString();
        assigned_to_email = email_id_textInputlayout.getEditText().getText().toString();
        assigned_to_mobil_no = phone_til.getEditText().getText().toString();



        // The checks run in this order and stop at the first failure, whose branch shows its own
        // snackbar. getText().toString() gives empty text rather than null for a blank field, and
        // only the email is trimmed, so a name of three spaces passes.
        if(assigned_to_name != null && !assigned_to_name.isEmpty()) {
            if (assigned_to_email != null && !assigned_to_email.isEmpty()) {
                // The trimmed email is validated, but the untrimmed text is what getParams sends.
                if (assigned_to_email.trim().matches(emailPattern)) {
                        if (assigned_to_mobil_no != null && !assigned_to_mobil_no.isEmpty()) {
                            if (purpose_of_visit != null && !purpose_of_visit.isEmpty()) {
                            // The endpoint name is appended directly, so BASE_URL must already end
                            // with a path separator.
                            UPDATE_URL = BASE_URL + "createPrimaryVisitor";
                            // Shown before the request is queued; each outcome below dismisses it,
                            // whether success, failure status, parse error or network error.
                            loadingDialog.show();
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, UPDATE_URL,

                                    new Response.Listener<String>() {

                                        @Override
                                        public void onResponse(String response) {
                                            // response
                                            try {
                                                Log.e(TAG, "resP_code="+response);
                                                System.out.println(UPDATE_URL);

                                                loadingDialog.dismiss();

                                                // A body that is not JSON or lacks a status key
                                                // throws here and falls to the catch, which reports
                                                // a generic error.
                                                JSONObject object = new JSONObject(response);
                                                // Only a status of success, in any letter case,
                                                // counts as saved; any other value shows the
                                                // not-updated snackbar.
                                                if (object.getString("status").equalsIgnoreCase("success")) {
                                                    iv_gmail.setVisibility(View.VISIBLE);
                                                    iv_whatsapp.setVisibility(View.VISIBLE);
                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                    // optString does not throw when redirectUrl is
                                                    // missing, so a success status without it still
                                                    // takes this branch.
                                                    url = object.optString("redirectUrl");

                                                    generateQRCode(object.optString("redirectUrl"));

                                                    Toast.makeText(VisitorFormLinkActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                                                } else {
                                                    dismissDialog.dismissProgressDialog(loadingDialog);

                                                    snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                                    // Context.getColor(int) exists only from API 23, so
                                                    // older devices keep the default snackbar colour
                                                    // here; the validation branches use ContextCompat
                                                    // instead.
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                                    snackbar.show();
                                                }
                                            } catch (Exception e) {
                                                dismissDialog.dismissProgressDialog(loadingDialog);
                                                snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                                snackbar.show();
                                                e.printStackTrace();
                                            }


                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // error
                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                            Log.e("VolleyError", error.toString());

                                            snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                            snackbar.show();
                                        }
                                    }
                            ) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("empId", assigned_to_id);
                                    params.put("projectId", projects.getProjectId());
                                    params.put("name", assigned_to_name);
                                    params.put("mobileNo", assigned_to_mobil_no);
                                    params.put("emailId", assigned_to_email);
                                    params.put("purposeOfVisit", purpose_of_visit);
                                    params.put("flag", "1");
                                    params.put("createdBy", users.getEmployee_id());
                                    System.out.println("Update PARAMS:::::::" + params.toString());
                                    return params;
                                }
                            };
                            // A new request queue is created for each submission, and the request
                            // is enqueued on it.
                            RequestQueue requestQueue = Volley.newRequestQueue(this);
                            requestQueue.add(stringRequest);
                            requestQueue.getCache().clear();
                        } else {
                            // Each else pairs with the check nested directly above it, so this
                            // message belongs to the purpose check, the innermost one.
                            Snackbar snackbar = Snackbar.make(baseLayout, "Purpose of Visit Could not be blank!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.show();
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "Mobile No Could Not Be Blank", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.show();
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "Enter Valid Email address", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.show();
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Email Could Not Be Blank", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                }
        } else {
            Snackbar snackbar = Snackbar.make(baseLayout, "Name Could Not Be Blank", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }
    }

    /**
     * Renders the text as a 150-pixel QR bitmap in the image view; if encoding throws
     * WriterException the trace is printed and the previous image stays.
     */
    private void generateQRCode(String qrCodeContent){
        try {

            QRGEncoder qrgEncoder = new QRGEncoder(qrCodeContent, null, "TEXT_TYPE", 150);
            Bitmap bitmap = qrgEncoder.encodeAsBitmap();
            imageViewQRCode.setImageBitmap(bitmap);

        }catch (WriterException e){
            e.printStackTrace();
        }
    }

}
