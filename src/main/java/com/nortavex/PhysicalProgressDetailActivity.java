/*
 * Shows one physical-progress item and lets the user submit a new achievement entry for it, with
 * an optional photo. onCreate reads the project, user, permission and progress item from the
 * launching intent; initialize then binds the views, and getdata fetches the item's figures and
 * recent history from BASE_URL + "getProgressDetails" through Volley. Those figures set boq_qty
 * and cum_achive, which submit_btn later uses to reject an entry that would push the cumulative
 * total past scope before it posts to "createPhysicalProgress". The image dialog goes through
 * permissions to a camera or gallery intent, and onActivityResult compresses the returned picture
 * into the Base64 image_string that is sent with the form.
 */
package com.nortavex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PhysicalLastUpdatesAdapter;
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
import com.nortavex.Models.PhysicalLastUpdateModel;
import com.nortavex.Models.PhysicalProgressModel;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhysicalProgressDetailActivity extends BaseActivity {
    TextView activitydetails_boq_scope, activity_details_txt;
    /**
     * Scope and cumulative achievement are held as decimal strings, starting at "0". getdata
     * overwrites them with server values, which become "" when a key is absent, so submit_btn
     * resets empty values to "0" before parsing.
     */
    String boq_qty = "0";
    String cum_achive = "0";
    PhysicalProgressModel physicalProgressModel;
    ArrayList<PhysicalLastUpdateModel> physicalLastUpdateModels;
    PhysicalLastUpdatesAdapter physicalLastUpdatesAdapter;
    ProgressBar progressBar;
    RecyclerView history_recy;
    TextInputEditText date_of_activity_update_tet, activity_remarks_tet, achievement_qty_tet;
    Calendar calendar;
    Button submit_btn;
    ImageView image, camera;
    TextView expected_execution_txt, tv_achievement_qty_print;
    TextView activitydetails_actualqty_month_txt, month_actual_txt, month_plan_txt, cum_achieved_txt, cum_plan_txt, daily_plan_txt;
    TextView activitydetails_month_txt, percentCompletion_txt;
    String UPDATE_URL = "";
    /**
     * Target of the current camera capture. dispatchTakePictureIntent2 sets both fields and the
     * request 3300 branch of onActivityResult reads outFile, so they must keep their values until
     * the camera returns.
     */
    String file_path = "";
    File outFile;
    /**
     * image_string holds the Base64 text of the last picture loaded and stays "" when none has
     * been chosen. Either way it is sent as the "image" form field.
     */
    String str_date_of_activity_update = "", image_string = "";
    String str_achievement_qty = "", str_activity_remarks = "";
    BottomSheetMaterialDialog imageDialog;
    LinearLayout history_ll;
    Users users;
    private String TAG = getClass().getSimpleName();
    /**
     * Path of the last picture that compressed successfully, handed to ZoomActivity. It stays null
     * until a picture loads.
     */
    String sel_file_path;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated screen is inserted at index 0 of the drawer layout, so it becomes that
        // layout's first child, ahead of any child already there.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_physical_progress_detail, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Physical Progress");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Passing BASE_URL as the default keeps the current value when the extra is absent.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // initialize dereferences this model straight away, so the screen needs the "data"
            // extra to be present.
            physicalProgressModel = (PhysicalProgressModel) bundle.getSerializable("data");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");

        }

        // Binding the views here also starts the detail request. The camera click listener reads
        // imageDialog only when it is tapped, so building the dialog after this call is enough.
        initialize();
        // "Click" routes to the camera path (code 1) and "Select" to the gallery path (code 2).
        // Because the dialog is cancelable, tapping outside it closes it without starting either
        // path.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(1);
                        imageDialog.dismiss();
                    }
                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(2);
                        imageDialog.dismiss();

                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();
    }

    /**
     * Opens the zoom screen with the path of the last loaded picture. In this class the listener
     * is attached only to the preview image.
     */
    ImageView.OnClickListener onClickListener = new ImageView.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                Intent intent = new Intent(PhysicalProgressDetailActivity.this, ZoomActivity.class);
                intent.putExtra("image", sel_file_path);
                startActivity(intent);
            }
        }
    };

    /**
     * Writes the picked day back in dd-MM-yyyy, the same pattern submit_btn converts from.
     * DatePicker months are zero-based, which matches Calendar.MONTH, so the month value is set
     * without adjustment.
     */
    DatePickerDialog.OnDateSetListener activity_update_date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            String myFormat = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            date_of_activity_update_tet.setText(sdf.format(myCalendar.getTime()));
        }
    };

    /**
     * Validates the form in order: date, then quantity, then the scope check. Only when all three
     * pass does it post the entry, and each failure shows its own red snackbar and sends nothing.
     */
    private void submit_btn() {
        // getdata may have left these as "" when the server omitted the key, and parseDouble("")
        // would throw, so they fall back to "0".
        if (boq_qty == null || boq_qty.isEmpty()) {
            boq_qty = "0";
        }

        if (cum_achive == null || cum_achive.isEmpty()) {
            cum_achive = "0";
        }

        str_date_of_activity_update = date_of_activity_update_tet.getText().toString();
        // The field text is passed with the display pattern and the server pattern. If a
        // ParseException is thrown, the assignment does not happen and the raw field text stays in
        // place.
        try {
            str_date_of_activity_update = Constants.convertDateFormat(str_date_of_activity_update, "dd-MM-yyyy", "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        str_achievement_qty = achievement_qty_tet.getText().toString();
        str_activity_remarks = activity_remarks_tet.getText().toString();

        if (str_date_of_activity_update != null && !str_date_of_activity_update.isEmpty()) {
            if (str_achievement_qty != null && !str_achievement_qty.isEmpty()) {
                // The new quantity is added to the cumulative total before comparing with scope.
                // For example, 30 entered plus 80 achieved is 110, which is rejected against a BoQ
                // of 100. Both strings are parsed as decimal numbers.
                double achivement = Double.parseDouble(str_achievement_qty) + Double.parseDouble(cum_achive);
                double boq = Double.parseDouble(boq_qty);
                // The comparison is strict, so reaching the scope exactly is allowed. For example,
                // 20 entered plus 80 achieved gives 100, which passes against a BoQ of 100.
                if (achivement > boq) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Unable to make entry, Achievement Qty exceeding the Scope. Kindly update BoQ Scope!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();

                } else {
                    UPDATE_URL = BASE_URL + "createPhysicalProgress";
                    // The loading dialog opened here is dismissed on every path: success, failure
                    // status, parse exception and network error.
                    loadingDialog.show();
                    StringRequest postRequestt = new StringRequest(Request.Method.POST, UPDATE_URL,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        Log.e(TAG, "resP_code=" + response);
                                        loadingDialog.dismiss();
                                        JSONObject jsonObj = new JSONObject(response);
                                        // The status is compared ignoring case. Any other value,
                                        // or a missing key (which makes getString throw into the
                                        // catch below), counts as a failed update.
                                        if (jsonObj.getString("status").equalsIgnoreCase("success")) {
                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                            Intent intent = null;
                                            Bundle extras = getIntent().getExtras();
                                            Bundle b = new Bundle();
                                            // The next screen depends on how this one was opened.
                                            // A "fromNotification" extra leads to
                                            // NotificationReceivedActivity. Otherwise
                                            // PhysicalProgressActivity is started with CLEAR_TOP,
                                            // so any activities above an existing instance of it
                                            // in the task are cleared.
                                            if (extras != null) {
                                                if (extras.getString("fromNotification") != null) {
                                                    intent = new Intent(PhysicalProgressDetailActivity.this, NotificationReceivedActivity.class);
                                                } else {
                                                    intent = new Intent(PhysicalProgressDetailActivity.this, PhysicalProgressActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                }
                                            }
                                            // The project, user, permission, project list and base
                                            // URL are passed on so that the next screen opens with
                                            // the same context this one received.
                                            b.putSerializable("projects", projects);
                                            b.putSerializable("users", users);
                                            b.putSerializable("permission", permission);
                                            b.putSerializable("projectlist", projectList);
                                            b.putString("BASE_URL", BASE_URL);
                                            intent.putExtras(b);
                                            startActivity(intent);
                                            // Finishing removes the submitted form from the back
                                            // stack, so Back does not return to it.
                                            finish();
                                            Toast.makeText(PhysicalProgressDetailActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();


                                        } else {
                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                            snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                            // Context.getColor(int) exists from API 23, so on
                                            // older devices the snackbar keeps its default
                                            // background.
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
                            },
                            new Response.ErrorListener() {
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
                            }
                    ) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("programId", projects.getProjectId());
                            params.put("progressId", physicalProgressModel.getDpr_progress_id());
                            params.put("date", str_date_of_activity_update);
                            params.put("achivementquty", str_achievement_qty);
                            params.put("activiremarks", str_activity_remarks);
                            params.put("image", image_string);
                            params.put("userId", users.getEmployee_id());
                            System.out.println("Update PARAMS:::::::" + params.toString());
                            return params;
                        }
                    };
                    // The timeout is 180000 ms, three minutes, with zero retries, so Volley never
                    // resends this create request after a timeout.
                    postRequestt.setRetryPolicy(new DefaultRetryPolicy(180000, 0,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    // A new request queue is built for each submission, and its cache is cleared
                    // right after the request is queued.
                    RequestQueue queuee = Volley.newRequestQueue(this);
                    queuee.add(postRequestt);
                    queuee.getCache().clear();
                }
            } else {
                Snackbar snackbar = Snackbar.make(baseLayout, "Achievement Quantity could not be blank!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }

        } else {
            Snackbar snackbar = Snackbar.make(baseLayout, "Activity Date could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }
    }

    /**
     * Code 1 leads to the camera and any other code leads to the gallery. If permission has to be
     * requested, this method returns without launching either intent, so the user has to choose
     * again after granting.
     */
    private void permissions(int code) {
        if (code == 1) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // storage-write and camera are granted. A request is sent when either is missing,
            // under code 3200.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != 0) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3200);
            } else {

                dispatchTakePictureIntent2();
            }
        } else {
            // The gallery path needs only read access, requested under code 3100.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    private void dispatchSelectPictureIntent() {
        // The result comes back to onActivityResult under request code 3000.
        Intent selectImageIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        selectImageIntent.setType("image/*");
        selectImageIntent.putExtra("return-data", true);
        startActivityForResult(selectImageIntent, 3000);
    }

    /**
     * The photo path is built from the current time as yyyyMMddHHmmss.jpg inside
     * Pictures/BaseProductAllImage, so two captures within the same second get the same name. The
     * file is created first, then its FileProvider URI is passed as EXTRA_OUTPUT so the camera
     * writes the full image there. The authority, the package name plus ".provider", has to match
     * a provider the app declares.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoCapturedFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String format = formatter.format(new Date());
        file_path = photoCapturedFolder.getPath() + File.separator + format + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {
            // mkdirs creates the folder the first time. A failed createNewFile is only logged, and
            // the intent is still sent.
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();

        Uri photoURI = FileProvider.getUriForFile(PhysicalProgressDetailActivity.this,
                getApplicationContext().getPackageName() + ".provider", outFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(takePictureIntent, 3300);
    }

    /**
     * Binds the views, sets the listeners and fixed labels, and finally calls getdata.
     */
    private void initialize() {
        activitydetails_boq_scope = findViewById(R.id.activitydetails_boq_scope);
        activitydetails_actualqty_month_txt = findViewById(R.id.activitydetails_actualqty_month_txt);
        activitydetails_month_txt = findViewById(R.id.activitydetails_month_txt);
        Date d = new Date();
        // "MMM" gives the current month's short name in the default locale, used as the prefix for
        // the plan and executed labels.
        String mount = new SimpleDateFormat("MMM").format(d);
        activitydetails_month_txt.setText(mount + " Plan");
        activitydetails_actualqty_month_txt.setText(mount + " Executed");

        percentCompletion_txt = findViewById(R.id.activitydetails_percentageCompletion_txt);
        image = findViewById(R.id.image);
        progressBar = findViewById(R.id.activityDetails_ProgressBar);
        image.setOnClickListener(onClickListener);

        camera = findViewById(R.id.capturepicture);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });

        // The calendar is read once here, so the date picker always opens on the day this screen
        // was created, not on the last date picked.
        calendar = Calendar.getInstance();
        submit_btn = findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit_btn();
            }
        });
        activity_remarks_tet = findViewById(R.id.activity_remarks_edittext);
        date_of_activity_update_tet = findViewById(R.id.date_of_activity_update);
        // The date field starts at today in the same dd-MM-yyyy pattern the picker writes.
        date_of_activity_update_tet.setText(Constants.getCurrentDateTime("dd-MM-yyyy"));
        date_of_activity_update_tet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(PhysicalProgressDetailActivity.this, activity_update_date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // A maximum of the current moment stops the user from picking a future date.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        achievement_qty_tet = findViewById(R.id.achievement_qty_edittext);
        tv_achievement_qty_print = findViewById(R.id.tv_achievement_qty_print);

        expected_execution_txt = findViewById(R.id.activitydetails_planTillDate);
        month_actual_txt = findViewById(R.id.activitydetails_actualqty_monthly);
        month_plan_txt = findViewById(R.id.activitydetails_month_quantity);
        daily_plan_txt = findViewById(R.id.activitydetails_day_quantity);
        cum_achieved_txt = findViewById(R.id.activitydetails_cum_achieved);
        cum_plan_txt = findViewById(R.id.activitydetails_cum_plan);

        activity_details_txt = findViewById(R.id.activitydetails_desc);
        activity_details_txt.setText(physicalProgressModel.getWbs_name());

        history_recy = findViewById(R.id.recycler_view_history_all);
        history_recy.setNestedScrollingEnabled(false);
        // The history list scrolls horizontally and lets the enclosing layout handle vertical
        // scrolling.
        history_recy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        history_ll = findViewById(R.id.updateActivity_history_ll);

        // getdata runs last because its response handler writes into every view bound above.
        getdata();
    }

    /**
     * Fetches the item's figures for today and fills the summary views, the completion bar and the
     * history list. It also sets boq_qty and cum_achive, which submit_btn validates against.
     */
    private void getdata() {
        loadingDialog.show();
        // The list is recreated on each call, so repeated loads do not add duplicate history
        // entries.
        physicalLastUpdateModels = new ArrayList<>();

        final String date = Constants.getCurrentDateTime("dd-MM-yyyy");
        // The item id and today's date in dd-MM-yyyy are sent as GET query parameters,
        // concatenated without URL encoding.
        String URL = BASE_URL + "getProgressDetails?dprProgressId=" + physicalProgressModel.getDpr_progress_id() + "&date=" + date;
        StringRequest postRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        System.out.println(jsonObject1.length());
                        String unitName = jsonObject1.optString("unit_name", "");
                        tv_achievement_qty_print.setText("Achievement Qty(" + unitName + ") :");
                        String cum_plan = jsonObject1.optString("cum_plan", "");
                        cum_plan_txt.setText(cum_plan);
                        boq_qty = jsonObject1.optString("fld_boq_qty", "");
                        activitydetails_boq_scope.setText(boq_qty);
                        // cum_plan and cum_achive are parsed as integers. A decimal or empty value
                        // throws NumberFormatException, which lands in the catch below and shows
                        // the fetch error snackbar.
                        int cp = Integer.valueOf(cum_plan);

                        cum_achive = jsonObject1.optString("cum_achive", "");
                        cum_achieved_txt.setText(cum_achive);
                        int ac = Integer.valueOf(cum_achive);

                        String monthly_plan_till_date = jsonObject1.optString("monthly_plan_till_date", "");
                        expected_execution_txt.setText(monthly_plan_till_date);

                        String month_achive = jsonObject1.optString("month_achive", "");
                        month_actual_txt.setText(month_achive);

                        jsonObject1.optString("fld_program_name", "");
                        String monthly_plan = jsonObject1.optString("monthly_plan", "");
                        month_plan_txt.setText(monthly_plan);

                        jsonObject1.optString("daily_plan", "");

                        jsonObject1.optString("unit_id", "");
                        jsonObject1.optString("fld_program_id", "");


                        JSONArray jsonArray1 = jsonObject1.getJSONArray("last7day");
                        double d = 0;
                        // With nothing achieved the division is skipped and completion shows 0.
                        // The division is done in int before being stored in the double, so ac 45
                        // and cp 120 give 4500 / 120 = 37, shown as "P.O.C: 37%". With ac non-zero
                        // and cp 0, an ArithmeticException is thrown and caught below.
                        if (ac != 0) {
                            d = ((ac * 100) / cp);

                        } else {
                            d = 0;
                        }

                        percentCompletion_txt.setText("P.O.C: " + (int) d + "%");
                        // The animated setProgress overload exists from API 24, so older devices
                        // get the plain call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            progressBar.setProgress((int) d, true);
                        } else {

                            progressBar.setProgress((int) d);
                        }


                        // Each "last7day" entry becomes one history row holding its date and value
                        // as strings, with "" for a missing key.
                        for (int z = 0; z < jsonArray1.length(); z++) {
                            JSONObject jsonobject = jsonArray1.getJSONObject(z);
                            PhysicalLastUpdateModel physicalLastUpdateModel = new PhysicalLastUpdateModel();
                            String o_date = jsonobject.optString("date", "");
                            String o_value = jsonobject.optString("value", "");
                            physicalLastUpdateModel.setDate(o_date);
                            physicalLastUpdateModel.setValue(o_value);
                            physicalLastUpdateModels.add(physicalLastUpdateModel);
                        }

                        // The adapter is replaced only when history exists, so an empty array
                        // leaves the list as it was.
                        if (physicalLastUpdateModels.size() > 0) {
                            physicalLastUpdatesAdapter = new PhysicalLastUpdatesAdapter(PhysicalProgressDetailActivity.this, physicalLastUpdateModels, null);
                            history_recy.setAdapter(physicalLastUpdatesAdapter);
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
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        // GET requests use Volley's default retry count with the same three-minute timeout, unlike
        // the create request, which is never retried.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue is built on the application context and its cache is cleared right after
        // queuing, as in submit_btn.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(postRequest);
        queue.getCache().clear();

    }

    /**
     * Appends six fixed entries, each with value "0", to physicalLastUpdateModels and shows them
     * in the history list. The list must already exist, which getdata ensures.
     */
    private void setData() {
        PhysicalLastUpdateModel physicalLastUpdateModel = new PhysicalLastUpdateModel();
        physicalLastUpdateModel.setDate("02-Oct");
        physicalLastUpdateModel.setValue("0");
        physicalLastUpdateModels.add(physicalLastUpdateModel);
        PhysicalLastUpdateModel physicalLastUpdateModel2 = new PhysicalLastUpdateModel();
        physicalLastUpdateModel2.setDate("03-Oct");
        physicalLastUpdateModel2.setValue("0");
        physicalLastUpdateModels.add(physicalLastUpdateModel2);
        PhysicalLastUpdateModel physicalLastUpdateModel3 = new PhysicalLastUpdateModel();
        physicalLastUpdateModel3.setDate("04-Oct");
        physicalLastUpdateModel3.setValue("0");
        physicalLastUpdateModels.add(physicalLastUpdateModel3);
        PhysicalLastUpdateModel physicalLastUpdateModel4 = new PhysicalLastUpdateModel();
        physicalLastUpdateModel4.setDate("05-Oct");
        physicalLastUpdateModel4.setValue("0");
        physicalLastUpdateModels.add(physicalLastUpdateModel4);
        PhysicalLastUpdateModel physicalLastUpdateModel5 = new PhysicalLastUpdateModel();
        physicalLastUpdateModel5.setDate("06-Oct");
        physicalLastUpdateModel5.setValue("0");
        physicalLastUpdateModels.add(physicalLastUpdateModel5);
        PhysicalLastUpdateModel physicalLastUpdateModel6 = new PhysicalLastUpdateModel();
        physicalLastUpdateModel6.setDate("07-Oct");
        physicalLastUpdateModel6.setValue("0");
        physicalLastUpdateModels.add(physicalLastUpdateModel6);

        physicalLastUpdatesAdapter = new PhysicalLastUpdatesAdapter(this, physicalLastUpdateModels, null);
        history_recy.setAdapter(physicalLastUpdatesAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            loadingDialog.show();

            // A Handler made with no arguments uses the current thread's looper, so compression
            // runs on the main thread 3000 ms after the camera returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap compressedBitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // When compression returns null, image_string and the preview are left
                        // unchanged.
                        if (compressedBitmap != null) {
                            // PNG is lossless, so Bitmap.compress ignores the quality of 100 here.
                            compressedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[] buffer = stream.toByteArray();
                            // NO_WRAP leaves out line breaks, so the image goes as a single-line
                            // form value.
                            image_string = Base64.encodeToString(buffer, Base64.NO_WRAP);
                            image.setImageBitmap(compressedBitmap);
                            sel_file_path = file_path;
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }
                    } catch (OutOfMemoryError e2) {

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        e.printStackTrace();
                    }
                }
            }, 3000);
        }

        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            String filePath = null;
            // The file path is looked up through the content resolver. With no cursor the URI's
            // own path is used, and when there is no first row or no DATA column the path stays
            // null.
            Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                filePath = uri.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx >= 0) {
                        filePath = cursor.getString(idx);
                    }
                }
            }
            // Without a usable path nothing is loaded and the previous picture remains.
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                // Whether the file exists is only logged. Compression is attempted either way, and
                // a failure ends in the catch blocks below.
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                try {
                    Bitmap compressedBitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    if (compressedBitmap != null) {
                        compressedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] buffer = stream.toByteArray();
                        // The path and Base64 text are updated only after compression succeeds, so
                        // a failed pick keeps the earlier picture for zoom and upload.
                        sel_file_path = filePath;
                        image_string = Base64.encodeToString(buffer, Base64.NO_WRAP);
                        image.setImageBitmap(compressedBitmap);
                    }
                } catch (OutOfMemoryError e2) {

                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
