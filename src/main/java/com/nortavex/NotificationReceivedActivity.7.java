package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NotificationReceivedActivity extends BaseActivity {


    CoordinatorLayout baseLayout;

    private ArrayList<ItsmModel> itsmModelAirrayList;

    //declare views
    RecyclerView activityRecycler;
    ImageView back_btn, home_btn;
    FloatingActionButton approveBtn;
    TextView error_msg;

    //notification handling
    String curr_status = "";
    String rowId = "0";
    String rowId2 = "0";
    private String TAG = getClass().getSimpleName();

    //urls
    String BASE_URL = "";
    String projectId ="";
    String androidUrl = "";
    String projectIdforScout = "";

    //Objects - Recycler Adapter
    FuelRequisitionAdapter fuelAdapter;


    //models
    Users users;
    Permission permission;
    Projects project;
    ArrayList<Projects> projectList;
    DismissDialog dismissDialog;
    Dialog loadingDialog;
    Webservice webservice;
    List<DailyLog> logList;
    Gson gson;
    private ItsmAdapter itsmAdapter;
    int roleFlag = 1;
    private ArrayList<TrainingModel> traningArraylist;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //inflate the layout and add it to the drawer layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_notification_received, null, false);
        mDrawerLayout.addView(view, 0);

        //reuse header for title name
        tittleText.setText("Notification");
        Log.e(TAG,"received");
        //get data from intent
        Bundle b = getIntent().getExtras();

        dismissDialog = new DismissDialog();

        if (b != null) {
            users = (Users) b.getSerializable("user");
            projectList = (ArrayList<Projects>) b.getSerializable("projectlist");
            // Each extra is read straight from the bundle and is null when the sender left it out;
            // projectId, curr_status and androidUrl lose their "" defaults in that case and are
            // not re-defaulted.
            BASE_URL = b.getString("BASE_URL");
            inspection_row_id = b.getString("inspection_row_id");
            permission = (Permission) b.getSerializable("permission");
            projectId = b.getString("projectId");
            curr_status = b.getString("curr_status");
            androidUrl = b.getString("androidUrl");
            title = b.getString("title");
            rowId = b.getString("rowId");
            // rowId falls back to "0" on both a missing and an empty extra, so later code can
            // treat it as always set.
            if (rowId == null || rowId.isEmpty()){
                rowId = "0";
            }
            rowId2 = b.getString("rowId2");
            // Same fallback for rowId2: a missing or empty extra becomes "0".
            if (rowId2 == null || rowId2.isEmpty()){
                rowId2 = "0";
            }
            Log.e(TAG,"url="+androidUrl+",unique_id="+inspection_row_id);
            projectIdforScout = b.getString("projectIdforScout");

        } else {
            // Without extras the URL and project fields stay empty strings, but users stays null
            // and is dereferenced by the role check below.
            BASE_URL = "";
            projectId ="";
            androidUrl = "";
        }
        //these roles use the saved bu/project/division selection
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                || users.getEhsRoleId().equalsIgnoreCase("13") || users.getQmsRoleId().equalsIgnoreCase("21")
                || users.getQmsRoleId().equalsIgnoreCase("22")) {

            // Keys "bu", "project" and "division" default to "" when nothing was saved.
            SharedPreferences settings = getSharedPreferences("save_bu", MODE_PRIVATE);
            buSaved = settings.getString("bu", "");
            projectSaved = settings.getString("project", "");
            divSaved = settings.getString("division", "");

        }else{
            // For every other role the project id from the intent becomes the selected project.
            projectSaved = projectId ;
        }
        //init gson object
        gson = new GsonBuilder().create();

        // roleFlag stays 1 unless the role name is "EHS Role", which sets it to 0.
        if (users != null){
            if (users.getRole().equalsIgnoreCase("EHS Role")) {
                roleFlag = 0;
            }
        }

        //getting views
        error_msg = findViewById(R.id.notification_error_msg);

        back_btn = findViewById(R.id.notification_back_btn);
        approveBtn = findViewById(R.id.notification_approveBtn);

        // Back opens ProjectSelection only when the activity was started with a "pushnotification"
        // extra. It rebuilds the user, project list, URL and permission extras, and this screen
        // finishes either way.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getIntent().hasExtra("pushnotification")){
                    Intent intent = new Intent(NotificationReceivedActivity.this, ProjectSelection.class);
                    Bundle b = new Bundle();
                    b.putSerializable("user", users);
                    b.putSerializable("projectlist", projectList);
                    b.putString("BASE_URL", BASE_URL);
                    b.putSerializable("permission", permission);
                    intent.putExtras(b);
                    // CLEAR_TOP returns to an existing ProjectSelection in the task rather than
                    // stacking another one on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                NotificationReceivedActivity.this.finish();
            }
        });

        //perform operations for "home" button
        home_btn = findViewById(R.id.notification_home_btn);
        // Home always goes to ProjectSelection with the same four extras, whether or not the
        // activity came from a push notification.
        home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //pass project details, user details, url to project selection class
                Intent intent = new Intent(NotificationReceivedActivity.this, ProjectSelection.class);
                Bundle b = new Bundle();
                b.putSerializable("user", users);
                b.putSerializable("projectlist", projectList);
                b.putString("BASE_URL", BASE_URL);
                b.putSerializable("permission", permission);
                intent.putExtras(b);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        //get base layout
        baseLayout = findViewById(R.id.notificationReceived_baseLayout);

        //getting recycler view and setting layout manager
        activityRecycler = findViewById(R.id.notification_recycler);
        activityRecycler.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize tells the RecyclerView that adapter changes do not resize it, so it can
        // skip a full layout when items change.
        activityRecycler.setHasFixedSize(true);


        //initialize loading dialog
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A zero colour is fully transparent, so only the loader layout shows and the dialog frame
        // does not.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        Constants.setLogoOnLoader(loadingDialog.findViewById(R.id.iv_logo), BASE_URL, NotificationReceivedActivity.this);

        //get instance of webservice class
        webservice = new Webservice(BASE_URL,getApplicationContext());


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so returning from a detail screen shows the
        // current state.
        getActivities();
    }

    /**
     * Each row click handler reads the ViewHolder from the clicked view's tag, so adapters must
     * set that tag. getAdapterPosition can be NO_POSITION (-1) while the list is changing, and
     * that would make the list lookup throw.
     */
    View.OnClickListener dailyLogOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)view.getTag();
            int position = holder.getAdapterPosition();
            // The position indexes logList directly, so logList must hold the same items, in the
            // same order, as the adapter showing them.
            DailyLog logItem = logList.get(position);

            Intent intent = new Intent(NotificationReceivedActivity.this, DailyLogDetails.class);

            Bundle b = new Bundle();
            b.putSerializable("projects", project);
            b.putSerializable("users", users);
            b.putSerializable("permission", permission);
            // "fromNotification" = "yes" is passed to every detail screen opened from here.
            b.putString("fromNotification","yes");
            b.putString("projectId", projectId);
            b.putSerializable("dailyLog", logItem);
            b.putString("BASE_URL",BASE_URL);

            intent.putExtras(b);
            startActivity(intent);
        }
    };


    View.OnClickListener fuelOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            //get details of record clicked
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            int position = holder.getAdapterPosition();
            FuelRequisition f = fuelAdapter.getItem(position);

            //launch fuel details activity
            Intent intent = new Intent(NotificationReceivedActivity.this, FuelRequisitionDetails.class);

            Bundle b = new Bundle();
            b.putSerializable("projects", project);
            b.putSerializable("users", users);
            b.putSerializable("permission", permission);
            b.putString("fromNotification","yes");
            b.putString("projectId", projectId);
            b.putSerializable("fuelRequisition", f);
            b.putString("BASE_URL", BASE_URL);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    View.OnClickListener itsmOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            //get details of record clicked
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            int position = holder.getAdapterPosition();
            // The value returned here is discarded. The branches below read the same position from
            // itsmModelAirrayList, which therefore has to match the adapter's contents.
            itsmAdapter.getItem(position);

            // Routing by tc_status and the user's emp id: status "0" for the issue creator opens
            // the edit form (isEdited "1"). Status 0, 1 or 3 for the user recorded as the
            // nortavex status creator opens the nortavex status update. Status "2" for the issue
            // creator opens the JMC status update. Everything else opens the read-only detail
            // screen.
            if (itsmModelAirrayList.get(position).getTc_status().equalsIgnoreCase("0") &&
                    users.getEmpId().equalsIgnoreCase(itsmModelAirrayList.get(position).getIssue_created_by())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, CreateItsmActivity.class);

                Bundle b = new Bundle();
                b.putSerializable("projects", project);
                b.putSerializable("users", users);
                b.putString("BASE_URL", BASE_URL);
                b.putSerializable("data",itsmModelAirrayList.get(position));
                b.putString("fromNotification","yes");
                b.putString("androidUrl",androidUrl);
                b.putString("projectId", projectId);
                b.putSerializable("permission", permission);
                b.putString("isEdited","1");
                intent.putExtras(b);
                startActivity(intent);

            } else if ((itsmModelAirrayList.get(position).getTc_status().equalsIgnoreCase("0")
                    || itsmModelAirrayList.get(position).getTc_status().equalsIgnoreCase("1")
                    || itsmModelAirrayList.get(position).getTc_status().equalsIgnoreCase("3")) &&
                    users.getEmpId().equalsIgnoreCase(itsmModelAirrayList.get(position).getNortavex_status_create_by())) {

                Intent intent = new Intent(NotificationReceivedActivity.this, ItsmNortavexUpdateStatusActivity.class);

                Bundle b = new Bundle();
                b.putSerializable("projects", project);
                b.putSerializable("users", users);
                b.putString("BASE_URL", BASE_URL);
                b.putSerializable("data",itsmModelAirrayList.get(position));
                b.putString("fromNotification","yes");
                b.putString("androidUrl",androidUrl);
                b.putString("projectId", projectId);
                b.putString("androidUrl", androidUrl);
                b.putSerializable("permission", permission);
                b.putString("isEdited","0");

                intent.putExtras(b);
                startActivity(intent);

            } else if (itsmModelAirrayList.get(position).getTc_status().equalsIgnoreCase("2") &&
                    users.getEmpId().equalsIgnoreCase(itsmModelAirrayList.get(position).getIssue_created_by())) {

                Intent intent = new Intent(NotificationReceivedActivity.this, ItsmJmcUpdateStatusActivity.class);

                Bundle b = new Bundle();
                b.putSerializable("projects", project);
                b.putSerializable("users", users);
                b.putString("BASE_URL", BASE_URL);
                b.putString("androidUrl",androidUrl);
                b.putString("fromNotification","yes");
                b.putString("projectId", projectId);
                b.putSerializable("permission", permission);
                b.putString("isEdited","isEdited");
                b.putSerializable("data",itsmModelAirrayList.get(position));
                b.putSerializable("permission", permission);
                intent.putExtras(b);
                startActivity(intent);
            } else {
                Intent intent = new Intent(NotificationReceivedActivity.this, ITSMDetailActivity.class);

                Bundle b = new Bundle();
                b.putSerializable("projects", project);
                b.putSerializable("users", users);
                b.putString("BASE_URL", BASE_URL);
                b.putString("fromNotification","yes");
                b.putString("projectId", projectId);
                b.putSerializable("permission", permission);
                b.putString("isEdited","isEdited");
                b.putString("androidUrl",androidUrl);
                b.putSerializable("data",itsmModelAirrayList.get(position));

                b.putSerializable("permission", permission);
                intent.putExtras(b);
                startActivity(intent);
            }
        }
    };

    /**
     * These fields are declared after the listeners but are still instance fields, so onCreate and
     * the handlers see the same values.
     */
    private String buSaved = "";
    private String projectSaved = "";
    private String divSaved = "";
    private String mode = "";
    String inspection_row_id = "";
    private String title = "";

    public  View.OnClickListener onClickListener_training = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)view.getTag();
            int position = holder.getAdapterPosition();

            Bundle b = new Bundle();
            // mode is compared case-insensitively. Only "online" opens the online training screen,
            // and any other value, including the initial "", opens the conducted-training screen.
            if (mode.equalsIgnoreCase("online")) {
                Intent intent = new Intent(getApplicationContext(), ConductedOnlineTraningActivity.class);
                b.putSerializable("projects", projects);
                b.putSerializable("users", users);
                b.putSerializable("permission", permission);
                b.putSerializable("projectlist", projectList);
                b.putString("projectId",projectId);
                b.putString("androidUrl",androidUrl);
                b.putString("fromNotification","yes");
                b.putString("status_training", "open");
                // The position indexes traningArraylist, so that list must match the training
                // adapter's order.
                b.putSerializable("training_model", traningArraylist.get(position));
                b.putString("BASE_URL",BASE_URL);
                intent.putExtras(b);
                startActivity(intent);
            }else{
                Intent intent = new Intent(getApplicationContext(), ConductTrainingActivity.class);
                b.putSerializable("projects", projects);
                b.putSerializable("users", users);
                b.putSerializable("permission", permission);
                b.putSerializable("projectlist", projectList);
                b.putString("projectId",projectId);
                b.putString("androidUrl",androidUrl);
                b.putString("fromNotification","yes");
                b.putSerializable("training_model", traningArraylist.get(position));
                b.putString("BASE_URL",BASE_URL);
                intent.putExtras(b);
                startActivity(intent);

            }
        }
    };
}
