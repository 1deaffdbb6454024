/*
 * onCreate reads the caller's extras, wires the form and starts two lookups, one for programme
 * types and one for the project's managers, whose results fill the two dropdowns. Picking from a
 * dropdown records its id in ehs_program_id or pm_emp_id; each gallery pick is encoded and added,
 * with a generated file name, to a pair of index-matched lists. submit checks the required fields
 * in order, packs the photographs into a JSON array and posts the form; on success it returns to
 * the awareness dashboard with the same extras and closes this screen.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Models.EHSProgramProgramModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proposes an EHS awareness programme before it is held (status "0"): the programme type, the event,
 * the proposed cost, remarks, photographs and the project manager who approves it in
 * EHSAwarenessApprovalActivity. Opened from the awareness dashboard's pre-programme tile.
 */
public class EHSAwarenessCreateFormActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise a gallery pick.
     */
    static final int PICK_IMAGE = 4200;
    String CREATE_URL = "";
    private String TAG = getClass().getSimpleName();
    AutoCompleteTextView program_type_auto, pm_auto;
    EditText event_desc_tie, cost_proposed_tie, remarks_tie;
    TextView tv_attachment_count;
    Button attach_btn, submit_btn;
    /**
     * Filled by getProgramList; its items go straight into the programme-type adapter.
     */
    List<EHSProgramProgramModel> ehsProgramProgramModelList;
    /**
     * pmIds and pmNames are index-matched, entry i of each taken from the same manager row; the
     * two image lists are matched the same way, one encoded photograph per file name.
     */
    ArrayList<String> pmIds, pmNames, arr_image_string, arr_image_name;
    /**
     * Empty until a dropdown item is clicked, and submit rejects an empty one; typing over a
     * chosen entry keeps the old id, since only a click changes it.
     */
    String ehs_program_id = "", pm_emp_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_ehs_awareness_create_form, null, false);
        // mDrawerLayout comes from BaseActivity; the form goes in as its first child, where
        // DrawerLayout expects the main content.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText(getResources().getString(R.string.ehs_awareness));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without this extra, the value BaseActivity already holds stays.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
        }
        // Created here so onActivityResult can append to them before any submit.
        arr_image_string = new ArrayList<>();
        arr_image_name = new ArrayList<>();
        program_type_auto = findViewById(R.id.program_type_auto);
        pm_auto = findViewById(R.id.pm_auto);
        event_desc_tie = findViewById(R.id.event_desc_tie);
        cost_proposed_tie = findViewById(R.id.cost_proposed_tie);
        remarks_tie = findViewById(R.id.remarks_tie);
        tv_attachment_count = findViewById(R.id.tv_attachment_count);
        attach_btn = findViewById(R.id.attach_btn);
        submit_btn = findViewById(R.id.submit_btn);

        // A tap opens the full list; otherwise suggestions appear only after one typed character,
        // the threshold set when the adapter arrives.
        program_type_auto.setOnClickListener(v -> program_type_auto.showDropDown());
        pm_auto.setOnClickListener(v -> pm_auto.showDropDown());
        program_type_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds EHSProgramProgramModel objects, so the clicked item casts back
                // to one and its id is read directly.
                ehs_program_id = ((EHSProgramProgramModel) parent.getItemAtPosition(position)).getProgram_id();
            }
        });
        pm_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the clicked text up in pmNames and takes the id at the same index, e.g.
                // names [A(101), B(102)] with ids [7, 9] give 9 for B(102); if two texts are
                // identical, the first one's id wins.
                pm_emp_id = pmIds.get(pmNames.indexOf(parent.getItemAtPosition(position)));
            }
        });
        // ACTION_GET_CONTENT with an image type opens a picker, whose answer returns to
        // onActivityResult under PICK_IMAGE.
        attach_btn.setOnClickListener(v -> {
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, PICK_IMAGE);
        });
        submit_btn.setOnClickListener(v -> submit());

        // Both lookups run at once and may finish in either order; until each succeeds its
        // dropdown has no adapter and cannot supply an id.
        getProgramList();
        getProjectManagers();
    }

    private void getProgramList() {
        // Reset before the request, then filled in the listener and only afterwards handed to the
        // adapter.
        ehsProgramProgramModelList = new ArrayList<>();
        final String URL = BASE_URL + "getEhsProgramList";
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            EHSProgramProgramModel model = new EHSProgramProgramModel();
                            model.setProgram_id(jsonObject.optString("fld_ehs_program_type_master_id"));
                            model.setProgram_name(jsonObject.optString("fld_desc"));
                            ehsProgramProgramModelList.add(model);
                        }
                        program_type_auto.setThreshold(1);
                        program_type_auto.setAdapter(new ArrayAdapter<>(EHSAwarenessCreateFormActivity.this, R.layout.autocomplete_custom, ehsProgramProgramModelList));
                    } else {
                        showSnackbar("No activity found!");
                    }
                } catch (Exception e) {
                    showSnackbar("Error fetching activity data!");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showSnackbar("An error occurred!");
                Log.e("VolleyError", error.toString());
            }
        });
        // Each lookup builds its own request queue; the cache is cleared after the request is
        // queued.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

    /** The project's managers: the one picked approves the programme. */
    private void getProjectManagers() {
        pmIds = new ArrayList<>();
        pmNames = new ArrayList<>();
        // Managers are listed for the current project only.
        final String URL = BASE_URL + "getEmployeeListBySearchParam?projectId=" + projects.getProjectId();
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("projectManagerList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            pmIds.add(jsonObject.optString("fld_emp_id"));
                            // Display text is the name with the code in brackets, e.g. A(101); the
                            // lookup on selection depends on this exact text.
                            pmNames.add(jsonObject.optString("fld_emp_name") + "(" + jsonObject.optString("fld_e_code") + ")");
                        }
                        pm_auto.setThreshold(1);
                        pm_auto.setAdapter(new ArrayAdapter<>(EHSAwarenessCreateFormActivity.this, R.layout.autocomplete_custom, pmNames));
                    } else {
                        showSnackbar("No activity found!");
                    }
                } catch (Exception e) {
                    showSnackbar("Error fetching activity data!");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showSnackbar("An error occurred!");
                Log.e("VolleyError", error.toString());
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, a failed result or an answer without a URI is ignored.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // decodeStream gives null for data that is not an image, so such a pick is skipped
                // and the count stays the same.
                if (bitmap != null) {
                    arr_image_string.add(RecordTrainingActivity.encode(bitmap));
                    // The file name joins the employee id, the current time as yyyyMMddHHmmss and
                    // the list size after the add, so the first photograph ends in 1.png and the
                    // second in 2.png.
                    arr_image_name.add(users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmmss") + arr_image_string.size() + ".png");
                    tv_attachment_count.setText(arr_image_string.size() + " photograph(s)");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(baseLayout, message, Snackbar.LENGTH_SHORT);
        // This guard only limits when the snackbar is coloured; ContextCompat.getColor itself
        // works on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
        }
        snackbar.show();
    }

    /**
     * Checks run in order and only the first failure is shown; remarks and photographs are
     * optional.
     */
    private void submit() {
        final String event_desc = event_desc_tie.getText().toString().trim();
        final String cost_proposed = cost_proposed_tie.getText().toString().trim();
        final String remarks = remarks_tie.getText().toString().trim();
        // Needs both a clicked item and visible text, so a cleared field fails even if an id was
        // stored earlier.
        if (ehs_program_id.isEmpty() || program_type_auto.getText().toString().trim().isEmpty()) {
            showSnackbar("Program Type Could not be blank!");
        } else if (event_desc.isEmpty()) {
            showSnackbar("Event Description Could not be blank!");
        } else if (cost_proposed.isEmpty()) {
            showSnackbar("Cost Proposed Could not be blank!");
        } else if (pm_emp_id.isEmpty() || pm_auto.getText().toString().trim().isEmpty()) {
            showSnackbar("Project Manager Could not be blank!");
        } else {
            // Each entry is {file, fileName} taken from the same index of the two image lists;
            // with no photographs the array stays empty and is sent as [].
            final JSONArray ImgjsonArray = new JSONArray();
            try {
                for (int k = 0; k < arr_image_string.size(); k++) {
                    ImgjsonArray.put(new JSONObject().put("file", arr_image_string.get(k)).put("fileName", arr_image_name.get(k)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CREATE_URL = BASE_URL + "createEhsProgram";
            loadingDialog.show();
            StringRequest request = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.e(TAG, "resP_code=" + response);
                        // Dismissed before parsing, so a reply that is not JSON has already closed
                        // the dialog when the catch reports the error.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            Intent intent = new Intent(EHSAwarenessCreateFormActivity.this, EHSAwarenessDashboardActivity.class);
                            // CLEAR_TOP removes the activities above an existing dashboard in the
                            // task, so back does not return to this form.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            // Passes back the same extras this screen received, so the dashboard
                            // opens with the same objects.
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            Toast.makeText(EHSAwarenessCreateFormActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // On any other status the form stays filled, so the user can submit
                            // again.
                            showSnackbar("Activity not Updated");
                        }
                    } catch (Exception e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        showSnackbar("An error occurred!");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    showSnackbar("Server Error!");
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("ehsProgramtypeMasterId", ehs_program_id);
                    params.put("eventDesc", event_desc);
                    params.put("costProposed", cost_proposed);
                    params.put("remarks", remarks);
                    params.put("pmEmpId", pm_emp_id);
                    params.put("status", "0");
                    params.put("createdBy", users.getEmployee_id());
                    params.put("projectId", projects.getProjectId());
                    // Photographs travel as one string holding the JSON array built above.
                    params.put("multipleAttachement", ImgjsonArray.toString());
                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;
                }
            };
            // A timeout of 18000 ms, 18 seconds, with zero retries, so this request never re-sends
            // the same programme after a timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(18000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(request);
            requestQueue.getCache().clear();
        }
    }
}
