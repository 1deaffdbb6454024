/*
 * A screen for recording a challenge against one activity. The activity and its project, the
 * signed-in user, the server prefix and a permission object all arrive as intent extras. onCreate
 * reads the extras and binds the views, init fills the spinners and starts the employee download,
 * and setData fills the header. On submit the input is checked and updateChallenge either sends
 * everything as one GET request or, when offline, saves that URL in SharedPreferences; after
 * either path's success message goHome follows. The image text set in onActivityResult and the
 * employee chosen in the bottom sheet are shared through fields that updateChallenge reads.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChallengesUpdate extends AppCompatActivity {
    ActivityData activityData;
    Projects projects;
    /**
     * users is the signed-in user whose employee id goes out as empid, while selectedUser is the
     * employee to notify; it stays null until the picker sheet is dismissed once, and submit
     * refuses to send while it is null.
     */
    Users users, selectedUser;
    /**
     * BASE_URL is joined directly to "Users" and "UpdateChallenge?..." with nothing in between, so
     * any separator must already end it; status is not used on this screen and is only handed back
     * in goHome.
     */
    String BASE_URL, status;
    /**
     * Remembers the adapter's checked row between openings of the employee sheet, so reopening it
     * shows the same row marked; it is refreshed each time the sheet closes.
     */
    int checkPosition;

    TextView activityDesc, activityStatus, activityStartDate, activityEndDate;
    TextInputEditText challenge_editText;
    TextInputLayout challenge_inputLayout;
    ImageView addImage, backBtn;
    Spinner prioritySpinner, statusSpinner;
    ArrayList<String> priorityList, statusList;
    LinearLayout imageLayout;
    Button submitBtn;
    EditText employeeName;


    /**
     * Filled only by the getUsers response, so it stays empty until that request succeeds, and the
     * picker then lists nothing.
     */
    ArrayList<Users> userList;
    ArrayList<Projects> projectlist;

    /**
     * Base64 PNG of the most recently captured or picked image; each new image replaces it, while
     * its preview is added beside the earlier ones. Left empty, it is still sent as an empty
     * imageText.
     */
    String image_string = "";
    BottomSheetMaterialDialog imageDialog;

    /**
     * These four codes route results back to onActivityResult and onRequestPermissionsResult, so
     * each must differ from the others.
     */
    final static int REQUEST_IMAGE_CAPTURE = 3001;
    final static int REQUEST_IMAGE_SELECT = 3000;
    static final int MY_PERMISSIONS_REQUEST_CAMERA = 3200;
    static final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 3100;

    CoordinatorLayout baseLayout;
    Snackbar snackbar;
    Permission permission;

    /**
     * One non-cancelable progress dialog is used by both network calls, and every outcome of those
     * calls dismisses it so the screen does not stay blocked.
     */
    Dialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges_update);

        // The dialog is built before init runs, because getUsers shows it at once.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The keys read here must match the ones the starting screen put in its bundle; a
            // missing key simply leaves its field null.
            activityData = (ActivityData) bundle.getSerializable("activityData");
            users = (Users)bundle.getSerializable("users");
            BASE_URL = bundle.getString("BASE_URL");
            projects = (Projects)bundle.getSerializable("projects");
            projectlist = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission)bundle.getSerializable("permission");
            status = bundle.getString("status");
        }
        activityDesc = (TextView)findViewById(R.id.updateChallenge_Title_txt);
        activityStatus = (TextView)findViewById(R.id.updateChallenge_activitystatus);
        activityStartDate =(TextView)findViewById(R.id.updateChallenge_startDate);
        activityEndDate = (TextView)findViewById(R.id.updateChallenge_endDate);
        challenge_editText = (TextInputEditText)findViewById(R.id.updateChallenge_edittext);
        challenge_inputLayout =(TextInputLayout)findViewById(R.id.updateChallenge_textinput);
        addImage = (ImageView)findViewById(R.id.updateChallenge_capturepicture);
        imageLayout = (LinearLayout)findViewById(R.id.updateChallenge_imageLayout);
        prioritySpinner = (Spinner)findViewById(R.id.updateChallenge_prioritySpinner);
        statusSpinner = (Spinner)findViewById(R.id.updateChallenge_challengeStatusSpinner);
        backBtn = (ImageView)findViewById(R.id.updateChallenge_back_btn);
        submitBtn = (Button)findViewById(R.id.updateChallenge_submit_btn);
        employeeName = (EditText)findViewById(R.id.updateChallenge_employeeName);
        baseLayout =(CoordinatorLayout)findViewById(R.id.challengeUpdate_baseLayout);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // init must run after the extras are read, because getUsers builds its URL from BASE_URL.
        init();
        setData();

        employeeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final BottomSheetDialog bottomDialog = new BottomSheetDialog(ChallengesUpdate.this);
                LayoutInflater inflater =getLayoutInflater();
                View alertView = inflater.inflate(R.layout.user_bottom_dialog,null);
                RecyclerView recyclerView =(RecyclerView)alertView.findViewById(R.id.employeePopUp_recycler);
                // no preselection while no employee has been chosen yet
                int position = TextUtils.isEmpty(employeeName.getText()) ? -1 : checkPosition;

                // The adapter gets the list, the sheet, the name field and the starting row; the
                // chosen user is read back from it only when the sheet closes.
                UserAdapter userAdapter = new UserAdapter(getApplicationContext(),userList,bottomDialog,employeeName,position);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(userAdapter);
                bottomDialog.setContentView(alertView);
                bottomDialog.show();
                // Any way of closing the sheet, by tap outside or by the adapter, copies the
                // adapter's current choice and row into selectedUser and checkPosition.
                bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        selectedUser = userAdapter.getSelected();
                        checkPosition = userAdapter.getCheckPosition();
                    }
                });
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Checks run in order and only the first failure is reported: empty remarks, then the
            // placeholder priority, then no employee. The placeholder text must match the first
            // entry added in init, ignoring case.
            if (TextUtils.isEmpty(challenge_editText.getText().toString())) {
                challenge_inputLayout.setError("Challenge Not Added!");
            } else if (prioritySpinner.getSelectedItem().toString().equalsIgnoreCase("(select Priority)")) {
                snackbar = Snackbar.make(baseLayout, "Priority not selected!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (selectedUser == null) {
                snackbar = Snackbar.make(baseLayout, "Employee not selected!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else
                updateChallenge();
            }
        });
        challenge_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing clears the error left by a failed submit, so it shows only until the
                // remarks change.
                challenge_inputLayout.setErrorEnabled(false);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Camera and gallery pass opcode 1 and 2 to permissions, which either starts the chosen
        // picker or first asks for the needed permission.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(com.shreyaspatil.MaterialDialog.interfaces.DialogInterface dialogInterface, int i) {
                        permissions(1);
                        imageDialog.dismiss();
                    }
                })
                .setNegativeButton("Select from Gallery", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(com.shreyaspatil.MaterialDialog.interfaces.DialogInterface dialogInterface, int i) {
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();

        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.show();
            }
        });
    }
    private void init(){
        priorityList = new ArrayList<>();
        // Index 0 is a placeholder that submit rejects, so a real priority word such as "Medium"
        // must be chosen and is sent as written.
        priorityList.add("(select Priority)");
        priorityList.add("Low");
        priorityList.add("Medium");
        priorityList.add("High");
        ArrayAdapter<String> adapter =new ArrayAdapter<>(getApplicationContext(),android.R.layout.simple_spinner_item,priorityList);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        prioritySpinner.setAdapter(adapter);

        getUsers();

        // This list has no placeholder, so the status starts at "Not Started" and is sent as 1
        // unless changed.
        statusList = new ArrayList<>();
        statusList.add("Not Started");
        statusList.add("Work in Progress");
        statusList.add("Closed");
        ArrayAdapter<String> statusAdapter =new ArrayAdapter<>(getApplicationContext(),android.R.layout.simple_spinner_item,statusList);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        statusSpinner.setAdapter(statusAdapter);

    }

    /**
     * Downloads the employee list with a GET and expects {"status":...,
     * "Users":[{"userId","empId","empName"}]}. Any missing key or bad JSON throws into the catch,
     * which shows the server error message; a network failure only logs and closes the dialog.
     */
    private void getUsers() {
        loadingDialog.show();
        userList =new ArrayList<>();
        String USER_URL =BASE_URL+"Users";
        StringRequest todoAPI =new StringRequest(USER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("USER_URL::::"+USER_URL);
                try {
                    JSONObject jsonObject =new JSONObject(response);
                    // The status is compared with "Success" ignoring case, so "success" passes
                    // too; any other value shows the not-found message with the list left empty.
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")){
                        final JSONArray resultArray =jsonObject.getJSONArray("Users");
                        for (int i =0;i<resultArray.length();i++){
                            JSONObject objects =resultArray.getJSONObject(i);
                            Users users =new Users();
                            users.setUserId(objects.getString("userId"));
                            users.setEmployee_id(objects.getString("empId"));
                            users.setName(objects.getString("empName"));
                            userList.add(users);
                        }
                        System.out.println("No. of users::::::"+userList);
                        loadingDialog.dismiss();
                    }else{
                        loadingDialog.dismiss();
                        snackbar =Snackbar.make(baseLayout,"Users not found!",Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        snackbar.show();
                    }
                }catch (Exception e){
                    e.printStackTrace();  loadingDialog.dismiss();
                    snackbar =Snackbar.make(baseLayout,"Error connecting to the server!",Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                Log.e("VolleyError:::::",error.toString());
            }
        });
        // A new queue is made for this one call; clearing its cache after adding the request keeps
        // no stored copy of an earlier reply.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(todoAPI);
        requestQueue.getCache().clear();
    }
    private void setData(){
        activityDesc.setText(activityData.getActivityDesc());
        // The status id text picks the label: "1" and "2" give the first two labels, and any other
        // id, such as "3" or "7", shows Closed.
        if (activityData.getStatusId().equalsIgnoreCase("1"))
            activityStatus.setText("Not Started");
        else if (activityData.getStatusId().equalsIgnoreCase("2"))
            activityStatus.setText("Work in Progress");
        else
            activityStatus.setText("Closed");

        activityStartDate.setText(activityData.getStartDate());
        activityEndDate.setText(activityData.getEndDate());
    }
    /**
     * opcode 1 means camera and any other value means gallery. When the permission is already held
     * the picker starts at once; otherwise the request is made and onRequestPermissionsResult
     * starts the picker once it is granted.
     */
    private void permissions(int opcode) {
        if (opcode == 1) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
            } else {
                dispatchTakePictureIntent();
            }
        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_STORAGE);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // A refusal, or an empty result when the request is cancelled, starts nothing, so the user
        // must tap the image button again.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePictureIntent();
                }
                return;
            case MY_PERMISSIONS_REQUEST_READ_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchSelectPictureIntent();
                }
                return;
        }
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle the intent, nothing is started and the user sees no message.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    private void dispatchSelectPictureIntent() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (pickPhoto.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(pickPhoto, REQUEST_IMAGE_SELECT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns only the small thumbnail in the "data" extra. It is stored as PNG,
        // where the quality value 50 is ignored because PNG is lossless, and then Base64 encoded
        // without line breaks for the URL.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            Bitmap imageBitmap = (Bitmap) extras.get("data");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
            image_string = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            // The preview is stretched to 400 by 400 whatever the source shape, so a 160 by 120
            // thumbnail is widened unevenly; only the preview is scaled, and image_string keeps
            // the full bitmap.
            Bitmap bitmap = Bitmap.createScaledBitmap(imageBitmap, 400, 400, false);
            showImage(bitmap);
        }
        if (requestCode == REQUEST_IMAGE_SELECT && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                // The gallery Uri is resolved to a file path through the DATA column, and the file
                // is then decoded from that path, or from the Uri's stream when no path works.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                // An empty result leaves the path null.
                String selectedImage = null;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex >= 0)
                            selectedImage = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
                // A path that is null, unreadable or not an image yields null here, which sends
                // control to the stream read of the Uri itself.
                Bitmap imageBitmap = selectedImage != null ? BitmapFactory.decodeFile(selectedImage) : null;
                if (imageBitmap == null) {
                    InputStream in = null;
                    try {
                        in = getContentResolver().openInputStream(uri);
                        imageBitmap = BitmapFactory.decodeStream(in);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (in != null) {
                            try { in.close(); } catch (Exception ignored) { }
                        }
                    }
                }
                // When neither way decodes an image, the method leaves early and any earlier
                // image_string and preview stay as they were.
                if (imageBitmap == null)
                    return;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                imageBitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
                image_string = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                Bitmap bitmap = Bitmap.createScaledBitmap(imageBitmap, 400, 400, false);
                showImage(bitmap);
            }
        }
    }
    /**
     * Each call adds a new view filling imageLayout with equal weight and never removes earlier
     * ones, so repeated picks show several previews side by side.
     */
    private void showImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(ChallengesUpdate.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(5, 5, 5, 5);
        layoutParams.weight = 1;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(bitmap);
        imageLayout.addView(imageView);
    }

    private void updateChallenge(){
        loadingDialog.show();
        // Priority goes out as the shown word, which the submit check has already kept from being
        // the placeholder.
        String priority =prioritySpinner.getSelectedItem().toString();
        String challengeStatus =statusSpinner.getSelectedItem().toString();
        String strStatus;
        if(challengeStatus.equalsIgnoreCase("Not Started"))
            strStatus ="1";
        else if (challengeStatus.equalsIgnoreCase("Work in Progress"))
            strStatus ="2";
        else
            strStatus ="3";
        // The whole update travels as query parameters on a GET. The remarks and the image text go
        // through Uri.encode; the other values are appended as they stand. The status code maps the
        // spinner text in reverse of setData: "Not Started" becomes 1, "Work in Progress" 2, and
        // anything else 3.
        final String URL =BASE_URL +"UpdateChallenge?programid=" +projects.getProjectId() +
                "&actionid=" +activityData.getSerialNo() + "&empid="+ users.getEmployee_id()+
                "&remarks="+Uri.encode(challenge_editText.getText().toString())+"&priority="+priority +
                "&status="+strStatus+"&notifiedTo="+selectedUser.getUserId()+"&imageText="+Uri.encode(image_string);
        // The connection check happens before sending; the same URL is either sent now or saved
        // for later.
        if(isNetworkConnected()){
            StringRequest todoAPI =new StringRequest(URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        System.out.println("update challenge url::::::::"+URL);
                        JSONObject jsonObject =new JSONObject(response);
                        // Only "success", ignoring case, counts. goHome waits until the message is
                        // dismissed, by timeout or swipe, so the user sees the result before
                        // leaving.
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                            snackbar = Snackbar.make(baseLayout, "Challenge Updated Successfully!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            loadingDialog.dismiss();
                            snackbar.show();
                            snackbar.addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar snackbar, int event) {
                                    goHome();
                                }
                            });
                        }else{
                            loadingDialog.dismiss();
                            snackbar =Snackbar.make(baseLayout,"Challenge not Updated!",Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            snackbar.show();
                        }
                    }catch (Exception e){
                        loadingDialog.dismiss();
                        e.printStackTrace();
                        snackbar =Snackbar.make(baseLayout,"Error in connecting to the Server!",Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        snackbar.show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loadingDialog.dismiss();
                    Log.e("VolleyError:::",error.toString());
                    snackbar =Snackbar.make(baseLayout,"Server Error!",Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }
            });
            // This queue is built from the activity context, whereas getUsers uses the application
            // context; either way a new queue is made for each submit.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(todoAPI);
        }else{
            loadingDialog.dismiss();
            // offline: keep the request so it can be sent later
            SharedPreferences sharedPreferences =getSharedPreferences("UPDATE_CHALLENGE",MODE_PRIVATE);
            SharedPreferences.Editor editor =sharedPreferences.edit();
            // Only one pending request is kept: a second offline submit overwrites CHALLENGE_URL,
            // and the hasChallenge flag marks that one is waiting.
            editor.putBoolean("hasChallenge",true);
            editor.putString("CHALLENGE_URL",URL);
            editor.apply();
            // Offline saving shows the same style of success message and then goes home, just like
            // a confirmed update.
            snackbar = Snackbar.make(baseLayout, "Challenge Updated", Snackbar.LENGTH_SHORT);
            snackbar.show();
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    goHome();
                }
            });
        }
    }

    /**
     * The extra "dashboard" on the starting intent decides whether the dashboard or the open
     * screen is shown. The same project, user, list, permission, prefix and status go back with
     * it, and FLAG_ACTIVITY_CLEAR_TOP closes the screens above an existing copy of that target in
     * the task.
     */
    private void goHome(){
        Intent intent;
        if (getIntent().hasExtra("dashboard")) {
            intent =new Intent(this,DashBoardActivity.class);
        } else{
            intent =new Intent(this,OpenActivity.class);
        }
        Bundle bundle =new Bundle();
        bundle.putSerializable("projects",projects);
        bundle.putSerializable("users",users);
        bundle.putSerializable("projectList",projectlist);
        bundle.putSerializable("permission",permission);
        bundle.putString("BASE_URL",BASE_URL);
        bundle.putString("status",status);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Returns true only when there is an active network and it reports itself connected; a network
     * that is still connecting counts as offline, so the request is saved instead of sent.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
