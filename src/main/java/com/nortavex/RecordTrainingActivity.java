/*
 * Records a training for the current project and either posts it at once or stores it for later
 * sending, depending on the network state read once in onCreate. That same state decides whether
 * training types and attendees come from the server or from Room. Attendees are ticked in a
 * check-box spinner, and callFilterData turns the ticks into employee ids at submit. submit
 * validates the form and builds one TotalTrainingData; send turns it, plus the photos gathered in
 * onActivityResult, into form parameters. SignatureView records finger strokes and renders them to
 * a bitmap that is encoded like the photos.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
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
import com.google.gson.Gson;
import com.nortavex.Database.DataBase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records a training conducted on the project: its type, date and time, description, how it was
 * conducted, the staff who attended (picked in the attendee spinner), the workers, photographs and the
 * trainer's signature. Online it is posted to CreateTrainingOffline; without a network it is kept in Room
 * (flag "offline") until "Send offline" posts it. TrainingOnline records an e-learning training the same
 * way with fewer fields.
 */
public class RecordTrainingActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Request code that ties the gallery result in onActivityResult to attach_btn.
     */
    static final int PICK_IMAGE = 4100;
    /** "offline" for a recorded (classroom) training, "online" for an e-learning one. */
    String mode = "offline";
    /**
     * Filled in by send from the mode.
     */
    String CREATE_URL = "";
    private String TAG = getClass().getSimpleName();
    TextView tv_project, tv_attachment_count;
    AutoCompleteTextView training_type_auto, conducted_as_auto;
    EditText training_date_tie, training_from_tie, training_to_tie, description_tie, workers_tie, contractor_tie;
    Spinner attendee_auto;
    Button attach_btn, clear_sign_btn, submit_btn;
    FrameLayout signature_layout;
    View offline_layout;
    SignatureView signatureView;
    QmsCheckBoxAdapter actvAdapter;
    List<UserModelNew> userModelList;
    /**
     * trainingTypeIds and trainingTypeNames line up by index, as do arr_image_string and
     * arr_image_name.
     */
    ArrayList<String> trainingTypeIds, trainingTypeNames, arr_image_string, arr_image_name;
    /**
     * training_type_id stays empty until a dropdown item is actually picked; typed text alone does
     * not set it. training_date holds yyyy-MM-dd for the server, while the field shows dd-MM-yyyy.
     */
    String training_type_id = "", training_type_name = "", training_date = "", attendies_emp_id = "";
    /**
     * Reused buffer for the comma-joined attendee ids; callFilterData empties it on every call.
     */
    StringBuilder InchargeSel = new StringBuilder();
    /**
     * Read once in onCreate and never refreshed, so a network change while the screen is open does
     * not switch between server and Room.
     */
    boolean isConnected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_record_training, null, false);
        // The form is inserted as the drawer's first child, so it sits beneath the drawer content.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText(getResources().getString(mode.equalsIgnoreCase("online") ? R.string.conduct_online_training : R.string.record_training));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
        }
        dataBase = DataBase.getDatabase(getApplicationContext());
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network leaves isConnected false, which routes loading and submit to Room.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
        }
        arr_image_string = new ArrayList<>();
        arr_image_name = new ArrayList<>();

        tv_project = findViewById(R.id.tv_project);
        training_type_auto = findViewById(R.id.training_type_auto);
        conducted_as_auto = findViewById(R.id.conducted_as_auto);
        training_date_tie = findViewById(R.id.training_date_tie);
        training_from_tie = findViewById(R.id.training_from_tie);
        training_to_tie = findViewById(R.id.training_to_tie);
        description_tie = findViewById(R.id.description_tie);
        workers_tie = findViewById(R.id.workers_tie);
        contractor_tie = findViewById(R.id.contractor_tie);
        attendee_auto = findViewById(R.id.attendee_auto);
        attach_btn = findViewById(R.id.attach_btn);
        tv_attachment_count = findViewById(R.id.tv_attachment_count);
        clear_sign_btn = findViewById(R.id.clear_sign_btn);
        signature_layout = findViewById(R.id.signature_layout);
        offline_layout = findViewById(R.id.offline_layout);
        submit_btn = findViewById(R.id.submit_btn);

        // The projects extra is required; the screen reads it right away.
        tv_project.setText(projects.getProjectname());
        // The workers, photographs and signature belong to a classroom training only.
        offline_layout.setVisibility(mode.equalsIgnoreCase("online") ? View.GONE : View.VISIBLE);
        // The signature pad is created in code and placed inside the layout's frame.
        signatureView = new SignatureView(this);
        signature_layout.addView(signatureView);

        conducted_as_auto.setAdapter(new ArrayAdapter<>(this, R.layout.autocomplete_custom, getResources().getStringArray(R.array.training_conducted_as)));
        // Opens the list on a tap, without typing first.
        conducted_as_auto.setOnClickListener(v -> conducted_as_auto.showDropDown());
        training_type_auto.setOnClickListener(v -> training_type_auto.showDropDown());
        training_type_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After filtering, position counts within the filtered dropdown, so the id is
                // found by looking the name up in the full list. For example, typing "Fi" may
                // leave one entry at position 0 that is index 3 in trainingTypeNames. With
                // duplicate names the first match wins.
                int index = trainingTypeNames.indexOf(parent.getItemAtPosition(position));
                training_type_id = trainingTypeIds.get(index);
                training_type_name = trainingTypeNames.get(index);
            }
        });
        attendee_auto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 heads the spinner with the names ticked; ticking happens in its check boxes.
                if (position != 0) attendee_auto.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final Calendar calendar = Calendar.getInstance();
        // The dialog opens at the activity's creation date each time, not at the last choice.
        training_date_tie.setOnClickListener(v -> new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar selected = Calendar.getInstance();
            selected.set(year, month, day);
            training_date = new SimpleDateFormat("yyyy-MM-dd").format(selected.getTime());
            training_date_tie.setText(new SimpleDateFormat("dd-MM-yyyy").format(selected.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show());
        // Both times use the same picker and are stored as typed text, with no check that the end
        // comes after the start.
        training_from_tie.setOnClickListener(v -> pickTime(training_from_tie));
        training_to_tie.setOnClickListener(v -> pickTime(training_to_tie));
        attach_btn.setOnClickListener(v -> {
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            // Opens any app that returns one image; the result comes back in onActivityResult
            // under PICK_IMAGE.
            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, PICK_IMAGE);
        });
        clear_sign_btn.setOnClickListener(v -> signatureView.clear());
        submit_btn.setOnClickListener(v -> submit());

        // Both lists load on create. Network loads fill in asynchronously, so the dropdowns stay
        // empty until their responses arrive.
        getTrainingType();
        getattendies();
    }

    private void pickTime(final EditText editText) {
        Calendar calendar = Calendar.getInstance();
        // Always 24-hour and zero-padded: hour 9, minute 5 gives "09:05".
        new TimePickerDialog(this, (view, hour, minute) -> editText.setText(String.format("%02d:%02d", hour, minute)),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    /** Training types: from the server, or from the master kept in Room when there is no network. */
    private void getTrainingType() {
        // Fresh lists each call, so a repeated load does not append duplicates.
        trainingTypeIds = new ArrayList<>();
        trainingTypeNames = new ArrayList<>();
        if (!isConnected) {
            // The Room read runs directly on this thread.
            for (TrainingMaster trainingMaster : dataBase.trainingDao().getTrainingMaster()) {
                trainingTypeIds.add(trainingMaster.getId());
                trainingTypeNames.add(trainingMaster.getName());
            }
            setTrainingTypes();
            return;
        }
        final String TRAINING_TYPE_URL = BASE_URL + "TrainingTypeMaster?type=";
        StringRequest stringRequest = new StringRequest(TRAINING_TYPE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(TRAINING_TYPE_URL);
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Missing fields fall back to id "0" and an empty name, which keeps
                            // the two lists the same length.
                            trainingTypeIds.add(jsonObject.optString("fld_ehs_training_type_master_id", "0"));
                            trainingTypeNames.add(jsonObject.optString("fld_training_name", ""));
                        }
                        // The adapter is attached only after every row is added; an error status
                        // leaves the dropdown empty.
                        setTrainingTypes();
                    } else {
                        showSnackbar("Could not find Data!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbar("Error occurred in fetching data!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                showSnackbar("Could not connect to the Server!");
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    private void setTrainingTypes() {
        // Filtering starts after one typed character.
        training_type_auto.setThreshold(1);
        training_type_auto.setAdapter(new ArrayAdapter<>(this, R.layout.autocomplete_custom, trainingTypeNames));
    }

    /** The project's employees for the attendee spinner; row 0 is its "Select Attendees" header. */
    private void getattendies() {
        userModelList = new ArrayList<>();
        // Header row: every field holds the same resource text. callFilterData skips index 0, so
        // it is never submitted.
        UserModelNew umn_select = new UserModelNew();
        umn_select.setEmp_name(getResources().getString(R.string.select_attend));
        umn_select.setUser_id(getResources().getString(R.string.select_attend));
        umn_select.setUser_employee_id(getResources().getString(R.string.select_attend));
        userModelList.add(umn_select);
        if (!isConnected) {
            // Offline, the saved user list follows the header row.
            userModelList.addAll(dataBase.trainingDao().getUserlist());
            setAttendees();
            return;
        }
        final String URL = BASE_URL + "getEmloyeeListByProjectId?projectId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            UserModelNew umn = new UserModelNew();
                            umn.setEmp_name(jsonObject1.optString("fld_emp_name"));
                            umn.setUser_employee_id(jsonObject1.optString("fld_emp_id"));
                            // fld_e_code goes into user id, while fld_emp_id becomes the employee
                            // id that callFilterData collects.
                            umn.setUser_id(jsonObject1.optString("fld_e_code"));
                            userModelList.add(umn);
                        }
                        setAttendees();
                    } else {
                        showSnackbar("No User found!");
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
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    private void setAttendees() {
        // The adapter is given this activity as its callback listener.
        actvAdapter = new QmsCheckBoxAdapter(this, 0, userModelList, this);
        actvAdapter.setDropDownViewResource(R.layout.autocomplete_custom);
        attendee_auto.setAdapter(actvAdapter);
    }

    /** Collects the ticked attendees as comma-separated employee ids, for example "12,40,7". */
    public void callFilterData() {
        InchargeSel.setLength(0);
        if (actvAdapter != null) {
            // Starts at 1 to skip the header row. Ids are joined with commas only between entries,
            // so ticking ids 12 and 40 gives "12,40".
            for (int i = 1; i < actvAdapter.getListState().size(); i++) {
                UserModelNew model = actvAdapter.getListState().get(i);
                if (model.isSelected()) {
                    if (InchargeSel.length() > 0) {
                        InchargeSel.append(",");
                    }
                    InchargeSel.append(model.getUser_employee_id());
                }
            }
            // With no adapter yet, attendies_emp_id keeps its last value, initially empty.
            attendies_emp_id = InchargeSel.toString();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without a URI is ignored.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                // A stream that cannot be decoded gives a null bitmap, and nothing is added.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (bitmap != null) {
                    arr_image_string.add(encode(bitmap));
                    // The count is taken after adding, so the third photo's name ends in "3.png";
                    // the employee id and a yyyyMMddHHmmss stamp come before it.
                    arr_image_name.add(users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmmss") + arr_image_string.size() + ".png");
                    tv_attachment_count.setText(arr_image_string.size() + " photograph(s)");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static String encode(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. Whatever the source format, the
        // image is sent as PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        // NO_WRAP keeps the Base64 text on one line for the JSON field.
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
    }

    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(baseLayout, message, Snackbar.LENGTH_SHORT);
        // The colour is set only on API 23 and above; older devices keep the default background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
        }
        snackbar.show();
    }

    private void submit() {
        // Runs first so the ids reflect the ticks at the moment of submit.
        callFilterData();
        final ArrayList<String> participantIds = new ArrayList<>();
        if (!attendies_emp_id.isEmpty()) {
            // Splitting "12,40" gives two ids; an empty string is skipped so it does not become
            // one blank id.
            for (String id : attendies_emp_id.split(",")) participantIds.add(id);
        }
        final ArrayList<ParticipantsModel> workers = new ArrayList<>();
        if (mode.equalsIgnoreCase("offline")) {
            // Names are comma-separated and blanks are dropped: "A, ,B" gives two workers. All of
            // them share the single contractor name.
            for (String name : workers_tie.getText().toString().split(",")) {
                if (name.trim().isEmpty()) continue;
                ParticipantsModel worker = new ParticipantsModel();
                worker.setName_worker(name.trim());
                worker.setContractor_name(contractor_tie.getText().toString().trim());
                workers.add(worker);
            }
        }
        final String description = description_tie.getText().toString().trim();
        final String conducted_as = conducted_as_auto.getText().toString().trim();
        final String training_from = training_from_tie.getText().toString();
        final String training_to = training_to_tie.getText().toString();

        // Checks run in this order and stop at the first failure.
        if (training_type_id.isEmpty()) {
            showSnackbar("Training type could not be blank!");
        } else if (training_date.isEmpty()) {
            showSnackbar("Training date could not be blank!");
        } else if (mode.equalsIgnoreCase("offline") && (training_from.isEmpty() || training_to.isEmpty())) {
            showSnackbar("Training duration could not be blank!");
        } else if (description.isEmpty()) {
            showSnackbar("Description of training could not be blank!");
        } else if (conducted_as.isEmpty()) {
            showSnackbar("Training conducted as could not be blank!");
        } else if (participantIds.isEmpty() && workers.isEmpty()) {
            showSnackbar("Participants could not be blank!");
        } else {
            // Only workers gives "Worker", only staff gives "Staff", and both gives "Staff &
            // Worker".
            String staff_type = participantIds.isEmpty() ? "Worker" : workers.isEmpty() ? "Staff" : "Staff & Worker";
            TotalTrainingData totalTrainingData = new TotalTrainingData();
            totalTrainingData.setFlag(mode);
            totalTrainingData.setProject_id(projects.getProjectId());
            totalTrainingData.setProject_name(projects.getProjectname());
            totalTrainingData.setTraining_type_master_id(training_type_id);
            totalTrainingData.setTraining_type_name(training_type_name);
            totalTrainingData.setTraining_date(training_date);
            totalTrainingData.setDesription_of_training(description);
            totalTrainingData.setTraining_conducted_as(conducted_as);
            totalTrainingData.setTraining_from(training_from);
            totalTrainingData.setTraining_to(training_to);
            totalTrainingData.setCreatedBy(users.getEmployee_id());
            totalTrainingData.setCreatedByName(users.getName());
            totalTrainingData.setName_of_participants(participantIds);
            // Staff plus workers: 2 ticked ids and 3 workers give "5".
            totalTrainingData.setNo_of_participants(String.valueOf(participantIds.size() + workers.size()));
            totalTrainingData.setFld_staff_type(staff_type);
            // The workers list is kept as one JSON string, which send posts unchanged.
            totalTrainingData.setName_of_workers(new Gson().toJson(workers));
            // unsigned: Send offline posts the signature empty
            totalTrainingData.setDigital_signature("");
            // Only a pad with at least one drawn stroke produces a signature JSON.
            if (signatureView.isSigned()) {
                JSONObject signature = new JSONObject();
                try {
                    signature.put("fileName", users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmmss") + "sign.png");
                    signature.put("file", encode(signatureView.getBitmap()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                totalTrainingData.setDigital_signature(signature.toString());
            }
            // Uses the onCreate snapshot of the network, not the current state.
            if (isConnected) {
                send(totalTrainingData);
            } else {
                ArrayList<TotalTrainingData> list = new ArrayList<>();
                list.add(totalTrainingData);
                // Saved as a one-item list, then the screen closes without contacting the server.
                dataBase.trainingDao().insertTotaltrainingDataOnline(list);
                Toast.makeText(this, "Data Saved Offline", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void send(final TotalTrainingData totalTrainingData) {
        final JSONArray Id_JsonArray = new JSONArray();
        final JSONArray ImgjsonArray = new JSONArray();
        try {
            for (String id : totalTrainingData.getName_of_participants()) {
                // Each id becomes its own object, so "12" and "40" give
                // [{"emp_id":"12"},{"emp_id":"40"}].
                Id_JsonArray.put(new JSONObject().put("emp_id", id));
            }
            for (int k = 0; k < arr_image_string.size(); k++) {
                // Pairs photo k's name with its Base64 content; the two lists were filled together
                // in onActivityResult.
                ImgjsonArray.put(new JSONObject().put("fileName", arr_image_name.get(k)).put("file", arr_image_string.get(k)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint is chosen by mode.
        CREATE_URL = BASE_URL + (mode.equalsIgnoreCase("online") ? "CreateTrainingOnline" : "CreateTrainingOffline");
        // Shown before queuing; every listener path dismisses it.
        loadingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code=" + response);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                Toast.makeText(RecordTrainingActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(RecordTrainingActivity.this, com.OpenCloseEHSTrainingActivity.class);
                                // CLEAR_TOP returns to an existing list screen instead of stacking
                                // a new one over this form.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                // Passing the mode lets the list screen show the same kind of
                                // training.
                                bundle.putString("mode", mode);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            } else {
                                // The raw response body is shown as the message.
                                showSnackbar(response);
                            }
                        } catch (Exception ex) {
                            // Reached for non-JSON bodies or a missing "status".
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            showSnackbar("An error occurred!");
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        showSnackbar("Server Error!");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("project", totalTrainingData.getProject_id());
                params.put("training_type_master_id", totalTrainingData.getTraining_type_master_id());
                params.put("training_date", totalTrainingData.getTraining_date());
                params.put("description_of_training", totalTrainingData.getDesription_of_training());
                params.put("training_conducted_as", totalTrainingData.getTraining_conducted_as());
                params.put("createdBy", totalTrainingData.getCreatedBy());
                params.put("name_of_participants", Id_JsonArray.toString());
                // Times, counts, workers, photos and signature are sent only in offline mode.
                if (mode.equalsIgnoreCase("offline")) {
                    params.put("training_from", totalTrainingData.getTraining_from());
                    params.put("training_to", totalTrainingData.getTraining_to());
                    params.put("no_of_participants", totalTrainingData.getNo_of_participants());
                    params.put("fld_staff_type", totalTrainingData.getFld_staff_type());
                    params.put("name_of_workers", totalTrainingData.getName_of_workers());
                    params.put("attachment", ImgjsonArray.toString());
                    // A null signature is sent as an empty string.
                    params.put("digital_signature", totalTrainingData.getDigital_signature() == null ? "" : totalTrainingData.getDigital_signature());
                }
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // 180000 ms gives a three-minute timeout. With 0 retries the POST goes out only once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue mainRequestQueue = Volley.newRequestQueue(this);
        mainRequestQueue.add(stringRequest);
        mainRequestQueue.getCache().clear();
    }

    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getName(String name, String id) {

    }

    @Override
    public void getChildAndGrpPos(int grpPos, int childPos) {

    }

    /** The trainer signs here with a finger; the strokes become the signature image. */
    static class SignatureView extends View {
        /**
         * Strokes accumulate in this one Path until clear resets it.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint();
        /**
         * True once any stroke has moved; isSigned reports it.
         */
        private boolean signed = false;

        SignatureView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5f);
            paint.setAntiAlias(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Redraws the whole accumulated path on every invalidate.
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A touch-down starts a new stroke without joining it to the last one.
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
                // Only movement counts as signing, so a single tap leaves signed false.
                signed = true;
            }
            // Requests an immediate redraw so the stroke follows the finger.
            invalidate();
            // Consuming ACTION_DOWN is what makes the view receive the following ACTION_MOVE
            // events.
            return true;
        }

        boolean isSigned() {
            return signed;
        }

        void clear() {
            // Empties the path and the flag together, so isSigned is false until the next stroke.
            path.reset();
            signed = false;
            invalidate();
        }

        Bitmap getBitmap() {
            // createBitmap rejects a zero size, so a pad not yet laid out is rendered as 1×1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            // draw paints the white background as well as the strokes, so the image is not
            // transparent.
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
