/*
 * Shows the read-only details of one closed mobilisation or demobilisation follow-up entry and,
 * when asked, its action history. onCreate inflates the layout into the inherited drawer and reads
 * the entry and settings from the Intent extras. initialize then binds the views and calls setData
 * to fill them from the entry. The history button calls getHistory, which fetches JSON with
 * Volley, turns each record into a model in historyList, and only then opens showHistoryDialog to
 * list them. The attachment icon sends the entry's file to a zoom viewer, a web view or an
 * external app, depending on its name.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies mDrawerLayout, tittleText, img_attach, loadingDialog,
 * dismissDialog and baseLayout, since none of them is declared here.
 */
public class MobilisationFollowUpClosedDetailActivity extends BaseActivity {
    TextView startdateText, projectText, fucntion_text,
            cross_function_collabarative_txt, actiontotaken_txt, targetdateText, creationdateText,
            revised_target_Date_Text, priority_txt, latest_action_remarks_txt, butext, review_Text,
            mob_id_txt, projecttitle_txt, status_Text;
    ImageView back_btn;
    LinearLayout ll_priority, ll_revieew;
    Users users;
    Projects projects;
    Permission permission;
    ArrayList<Projects> projectList;
    /**
     * A mob_or_demob_id of "1" selects the mobilisation title and any other value the
     * demobilisation title. BASE_URL is joined straight to the endpoint name with no separator, so
     * it needs its own trailing slash.
     */
    String mob_or_demob_id = "", BASE_URL = "";
    /**
     * The simple class name, used as the log tag in setData.
     */
    private String TAG = this.getClass().getSimpleName();
    Button btn_history;

    /**
     * Replaced by a fresh list on each history request and read by showHistoryDialog, so the
     * dialog shows only the latest response.
     */
    List<MobilisationFollowUpModel> historyList;
    /**
     * The entry being displayed, taken from the "data" extra. setData and the click handlers
     * dereference it, so it must be set before initialize runs.
     */
    MobilisationFollowUpModel mobilisationFollowUpModel = null;
    FilePathAdapter filePathAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Added as child 0 because DrawerLayout treats its first child as the main content and the
        // children after it as drawers.
        View contentView = inflater.inflate(R.layout.activity_mobilisation_closed_detail, null, false);
        mDrawerLayout.addView(contentView, 0);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projects = (Projects) bundle.getSerializable("projects");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectList");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
            BASE_URL = bundle.getString("BASE_URL");
            mob_or_demob_id = bundle.getString(Constants.mob_or_demob_id);
            mobilisationFollowUpModel = (MobilisationFollowUpModel) bundle.getSerializable("data");
        }
        // Must run before the listener below is attached, because initialize is what assigns
        // btn_history. It also fills every field through setData.
        initialize();
        btn_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry's mob_id is the key the server uses to look up its history.
                getHistory(mobilisationFollowUpModel.getMob_id());
            }
        });
        // The title depends only on the extra, not on the entry's own mob_demob field.
        if (mob_or_demob_id.equalsIgnoreCase("1")) {
            tittleText.setText("Mobilisation Detail");
        } else {
            tittleText.setText("Demobilisation Detail");
        }
    }

    /**
     * Handed to each MobilisationHistoryAdapter. Its handler is empty, so clicks routed through it
     * have no effect in this screen.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };

    /**
     * Shows the progress dialog and sends a GET for the given id, then parses the reply into
     * historyList. A reply whose status is "success" (in any case) opens the history dialog. Any
     * other status shows "No activity found!", a parse failure shows "Error fetching activity
     * data!" and a network failure shows "An error occurred!". Every path dismisses the loading
     * dialog.
     */
    private void getHistory(String id) {
        loadingDialog.show();
        historyList = new ArrayList<>();
        final String URL = BASE_URL + "getMobilizationHistory?mob_Id=" + id;
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        // A success reply with an empty array still opens the dialog, with no
                        // rows. A success reply without the array makes getJSONArray throw, which
                        // lands in the catch.
                        JSONArray jsonArray = jsonObject.getJSONArray("MobilizationHistory");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // jsonObject is reused for each element, because the top-level
                                // object is no longer needed once the array has been taken.
                                jsonObject = jsonArray.getJSONObject(i);
                                MobilisationFollowUpModel model = new MobilisationFollowUpModel();
                                model.setAction_date(jsonObject.optString("action_date"));
                                model.setAction_taken(jsonObject.optString("action_taken"));
                                model.setCross_function_activity(jsonObject.optString("cross_function"));
                                String filePath = jsonObject.optString("file_path");
                                model.setFile_path(filePath);
                                model.setRevised_remark(jsonObject.optString("revised_remark"));
                                model.setStatus(jsonObject.optString("status"));
                                model.setAction_by(jsonObject.optString("actionBy"));
                                model.setPriority_name(jsonObject.optString("priority"));
                                model.setTarget_date(jsonObject.optString("target_date"));
                                String upload_file_name = jsonObject.optString("uploaded_file");
                                // A blank or whitespace-only file name stores "" so the adapter
                                // gets an empty path instead of a bare folder address.
                                if (upload_file_name == null || upload_file_name.trim().isEmpty()) {
                                    model.setUpload_file_path("");
                                } else {
                                    // Builds the full attachment address from a fixed host prefix,
                                    // then file_path, then the file name. For example, file_path
                                    // "docs/7" and name "a.pdf" give the prefix followed by
                                    // "docs/7/a.pdf".
                                    upload_file_name = "https://attachments.example/" + filePath + "/" + upload_file_name;
                                    model.setUpload_file_path(upload_file_name);
                                }
                                historyList.add(model);

                            }
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        // Opened only after the loop, so the adapter is built on the complete
                        // list.
                        showHistoryDialog();
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT)
                                .setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT)
                            .setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT)
                        .setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Each attempt may wait up to 180000 ms (three minutes) before it times out, with Volley's
        // default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created for every history request, and its cache is cleared right after
        // the request is added.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);
        requestQueue.getCache().clear();

    }

    /**
     * Opens a full-screen dialog that lists historyList through MobilisationHistoryAdapter. It
     * relies on getHistory having filled the list first, and its close button dismisses it.
     */
    public void showHistoryDialog() {
        final Dialog historydialog = new Dialog(MobilisationFollowUpClosedDetailActivity.this);
        historydialog.getWindow();
        // requestFeature has to come before setContentView, because a window refuses feature
        // requests once content has been added.
        historydialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        historydialog.setContentView(R.layout.dialog_mobilisationlayout);
        // Applied after the content is set so the dialog window fills the screen in both
        // directions.
        historydialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        Button close_btn = historydialog.findViewById(R.id.close_btn);
        RecyclerView imgrecycler = historydialog.findViewById(R.id.history_recylerview);
        imgrecycler.setHasFixedSize(true);
        imgrecycler.setLayoutManager(new LinearLayoutManager(MobilisationFollowUpClosedDetailActivity.this, RecyclerView.VERTICAL, false));
        imgrecycler.setAdapter(new MobilisationHistoryAdapter(this, historyList, onClickListener, this));
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                historydialog.dismiss();
            }
        });
        historydialog.show();

    }

    /**
     * Binds every view by id and wires the back button to onBackPressed. setData is called last so
     * that every TextView is assigned before it is written to.
     */
    private void initialize() {
        btn_history = findViewById(R.id.btn_history);
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        projecttitle_txt = findViewById(R.id.projecttitle_txt);
        startdateText = findViewById(R.id.startdateText);
        ll_revieew = findViewById(R.id.ll_revieew);
        projectText = findViewById(R.id.logDetails_project);
        butext = findViewById(R.id.butext);
        ll_priority = findViewById(R.id.ll_priority);
        priority_txt = findViewById(R.id.tv_priority_name);
        mob_id_txt = findViewById(R.id.tv_mob_id);
        review_Text = findViewById(R.id.review_Text);
        fucntion_text = findViewById(R.id.fucntion_text);
        cross_function_collabarative_txt = findViewById(R.id.cross_function_collabarative_txt);
        actiontotaken_txt = findViewById(R.id.actiontotaken_txt);
        revised_target_Date_Text = findViewById(R.id.revised_target_Date_Text);
        targetdateText = findViewById(R.id.targetdateText);
        creationdateText = findViewById(R.id.creationdateText);
        latest_action_remarks_txt = findViewById(R.id.latest_action_remarks_txt);
        status_Text = findViewById(R.id.status_Text);
        setData();
    }

    /**
     * Copies the entry's fields into the views and chooses the priority colour, the icon
     * visibility and the review text from the values. It also attaches the handler that opens the
     * attachment.
     */
    private void setData() {
        // The start and end dates are joined with a slash, so "S" and "E" show as "S/E". The
        // business unit name gets a trailing dash.
        startdateText.setText(mobilisationFollowUpModel.getStart_date() + "/" + mobilisationFollowUpModel.getEnd_date());
        butext.setText(mobilisationFollowUpModel.getBu_name() + "-");
        projectText.setText(mobilisationFollowUpModel.getProject_name());
        priority_txt.setText(mobilisationFollowUpModel.getPriority_name());
        mob_id_txt.setText(mobilisationFollowUpModel.getMob_id());
        // Calling equalsIgnoreCase on the literal keeps a null priority from throwing. Names match
        // in any case, and any other value leaves the layout's own background.
        if ("Critical".equalsIgnoreCase(mobilisationFollowUpModel.getPriority_name())) {
            ll_priority.setBackgroundResource(R.color.NotStarted);
        } else if ("High".equalsIgnoreCase(mobilisationFollowUpModel.getPriority_name())) {
            ll_priority.setBackgroundResource(R.color.orange);
        } else if ("Medium".equalsIgnoreCase(mobilisationFollowUpModel.getPriority_name())) {
            ll_priority.setBackgroundResource(R.color.yellow);
        } else if ("Low".equalsIgnoreCase(mobilisationFollowUpModel.getPriority_name())) {
            ll_priority.setBackgroundResource(R.color.green500);
        }
        Log.e(TAG, "img12=" + mobilisationFollowUpModel.getUpload_file_name());
        // The icon is shown only for a non-null, non-empty upload_file_name. The click handler
        // below assumes this.
        if (mobilisationFollowUpModel.getUpload_file_name() != null && !mobilisationFollowUpModel.getUpload_file_name().isEmpty()) {
            img_attach.setVisibility(View.VISIBLE);
        } else {
            img_attach.setVisibility(View.GONE);
        }
        // A null or empty review hides the whole review row.
        if (mobilisationFollowUpModel.getReview() == null || mobilisationFollowUpModel.getReview().isEmpty()) {
            ll_revieew.setVisibility(View.GONE);
        }
        // review value "2" marks the entry as reviewed
        if (mobilisationFollowUpModel.getReview().equalsIgnoreCase("2")) {
            review_Text.setText(getResources().getString(R.string.reviewed));
        } else {
            review_Text.setText(getResources().getString(R.string.not_reviewed));

        }
        fucntion_text.setText(mobilisationFollowUpModel.getFunction_name());
        cross_function_collabarative_txt.setText(mobilisationFollowUpModel.getCross_function_activity());
        actiontotaken_txt.setText(mobilisationFollowUpModel.getAction_taken());
        // Each date is converted in its own try, so one value that fails to parse leaves only that
        // field with its layout text. Target dates go from "dd-MM-yyyy" to "dd-MMM-yyyy", which
        // turns a numeric month such as "03" into its short month name.
        try {
            revised_target_Date_Text.setText(Constants.convertDateFormat(mobilisationFollowUpModel.getRevised_target_date(), "dd-MM-yyyy", "dd-MMM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            targetdateText.setText(Constants.convertDateFormat(mobilisationFollowUpModel.getTarget_date(), "dd-MM-yyyy", "dd-MMM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            // Creation dates come with a time and milliseconds and are shown in 12-hour form with
            // AM/PM. The input pattern uses "HH" (hours 0 to 23) because the stored time is in
            // 24-hour form.
            creationdateText.setText(Constants.convertDateFormat(mobilisationFollowUpModel.getCreation_date(), "yyyy-MM-dd HH:mm:ss.SSS", "dd-MMM-yyyy hh:mm:ss a"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        latest_action_remarks_txt.setText(mobilisationFollowUpModel.getLatest_action_remarks());
        status_Text.setText(mobilisationFollowUpModel.getStatus());
        // The viewer is chosen from the file name at click time, checking the image extensions
        // first and then the "http" prefix.
        img_attach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extensions png, jpg and jpeg, in any case, go to ZoomActivity with the name
                // as the "image" extra.
                if (Constants.getExt(mobilisationFollowUpModel.getUpload_file_name()).equalsIgnoreCase("png")
                        || Constants.getExt(mobilisationFollowUpModel.getUpload_file_name()).equalsIgnoreCase("jpg")
                        || Constants.getExt(mobilisationFollowUpModel.getUpload_file_name()).equalsIgnoreCase("jpeg")) {
                    Intent intent = new Intent(MobilisationFollowUpClosedDetailActivity.this, ZoomActivity.class);
                    intent.putExtra("image", mobilisationFollowUpModel.getUpload_file_name());
                    startActivity(intent);
                } else {
                    // A non-image name that starts with "http" is treated as remote and opened in
                    // WebViewActivity through the download_url extra.
                    if (mobilisationFollowUpModel.getUpload_file_name().startsWith("http")) {
                        Intent intent = new Intent(MobilisationFollowUpClosedDetailActivity.this, WebViewActivity.class);
                        intent.putExtra(Constants.download_url, mobilisationFollowUpModel.getUpload_file_name());
                        startActivity(intent);
                    } else {
                        // local file: open it through the app's FileProvider with a viewer app
                        File file = new File(mobilisationFollowUpModel.getUpload_file_name());
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                        // The authority is the package name plus ".provider", which must match the
                        // FileProvider declared for the app. getUriForFile throws
                        // IllegalArgumentException for a file outside that provider's configured
                        // paths.
                        Uri uri = FileProvider.getUriForFile(MobilisationFollowUpClosedDetailActivity.this, getApplicationContext().getPackageName() + ".provider", file);
                        intent.setDataAndType(uri,
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The read grant lets the receiving app open the content URI, which it
                        // could not otherwise access.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    }
                }
            }
        });
    }


}
