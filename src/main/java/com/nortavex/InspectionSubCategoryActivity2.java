/*
 * Shows the sub-checklists of one checklist as a two-column grid and opens
 * InspectionCreateActivity2 for the one the user taps. onCreate places its layout in the inherited
 * drawer layout and reads the caller's extras. It titles the screen with the checklist's name,
 * sets the logo on the loading dialog from BASE_URL, and attaches InspectionSubCategoryAdapter
 * with itself as the listener. The adapter reports the tapped row through getPos. That method
 * passes the received extras plus the chosen sub-item onward in "create" mode.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Database.DataBase;

import java.util.ArrayList;

public class InspectionSubCategoryActivity2 extends BaseActivity implements OnItemClickListener {
    InspectionSubCategoryAdapter adapter;
    RecyclerView checklist_recyclerView;
    ArrayList<CheckListSubModel> checkListSubModelArrayList;
    CheckListModel checkListModel;
    Permission permission;
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    Users users;
    Projects projects;
    ArrayList<Projects> projectList;
    String type = "";
    String type_name = "";
    String from_notifi = "";
    String project_id = "";
    String android_url = "";
    String old_inspection_row_id = "";
    String old_inspection_row_number = "";
    /**
     * Database handle obtained in onCreate with the application context rather than the activity.
     */
    DataBase dataBase;
    private String TAG = getClass().getSimpleName();
    String BASE_URL = "";
    String status = "";
    TextView ehs_title_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_inspection_sub_category, null, false);
        mDrawerLayout.addView(contentView, 0);

        checklist_recyclerView = (RecyclerView) findViewById(R.id.checklist_recyclerView);
        ehs_title_txt = (TextView) findViewById(R.id.ehs_title_txt);
        // Two columns: items fill each row left to right, so five sub-items take three rows, the
        // last holding one item.
        checklist_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        checklist_recyclerView.setHasFixedSize(true);
        // getDatabase receives the application context, not this activity.
        dataBase = DataBase.getDatabase(getApplicationContext());

        Bundle bundle = getIntent().getExtras();
        loadingDialog = new Dialog(this);
        baseLayout = findViewById(R.id.baseLayout);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Without extras every field keeps its default, the titles are not set and no adapter is
        // attached.
        if (bundle != null) {
            type = bundle.getString("type");
            type_name = bundle.getString("type_name");
            // Only BASE_URL has a fallback, keeping its empty default when the extra is missing.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);

            from_notifi = bundle.getString("fromNotification");
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            project_id = bundle.getString("projectId");
            old_inspection_row_id = bundle.getString(Constants.old_inspection_row_id);
            old_inspection_row_number = bundle.getString(Constants.old_inspection_number);
            android_url = bundle.getString("androidUrl");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            checkListModel = (CheckListModel) bundle.getSerializable("data");
            // When extras exist they must include "data", since the sub-list and both titles come
            // from that model.
            checkListSubModelArrayList = checkListModel.getCheckListSubModelArrayList();
            status = bundle.getString("status");
            ehs_title_txt.setText(checkListModel.getName());
            // The checklist name fills both the content heading and the inherited title text.
            tittleText.setText(checkListModel.getName());
        }
        // Runs after the extras are read so the logo lookup uses the passed BASE_URL; the dialog's
        // content view is set earlier, so the logo view can be found inside it.
        Constants.setLogoOnLoader((ImageView) loadingDialog.findViewById(R.id.iv_logo), BASE_URL, this);
        // A null or empty sub-list leaves the grid without an adapter.
        if (checkListSubModelArrayList != null && checkListSubModelArrayList.size() > 0) {
            adapter = new InspectionSubCategoryAdapter(this, checkListSubModelArrayList, this);
            checklist_recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public void getName(String name, String who) {

    }

    /**
     * Adapter callback with the tapped index; copies the values read in onCreate into a new bundle
     * for InspectionCreateActivity2.
     */
    @Override
    public void getPos(int pos) {
        Intent intent = new Intent(this, InspectionCreateActivity2.class);
        Bundle bundle = new Bundle();

        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        // Sets the next screen's mode to "create".
        bundle.putSerializable(Constants.create_or_edit_status, "create");
        bundle.putSerializable("type", type);
        bundle.putSerializable("fromNotification", from_notifi);
        bundle.putString("projectId", project_id);
        bundle.putString(Constants.old_inspection_row_id, old_inspection_row_id);
        bundle.putString(Constants.old_inspection_number, old_inspection_row_number);
        bundle.putString("androidUrl", android_url);
        bundle.putSerializable("type_name", type_name);
        // pos must index checkListSubModelArrayList, the same list the adapter was built from;
        // both the sub-item's id and the whole sub-item go along.
        bundle.putSerializable("checkListId", checkListSubModelArrayList.get(pos).getCheck_sub_id());
        bundle.putSerializable("data", checkListSubModelArrayList.get(pos));
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("projectlist", projectList);
        bundle.putString("BASE_URL", BASE_URL);

        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void getChildAndGrpPos(int grpPos, int childPos) {

    }

    private void isOnline() {

    }

}
