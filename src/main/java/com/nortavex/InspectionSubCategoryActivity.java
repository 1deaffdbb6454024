/*
 * Shows the sub-checklists of one checklist as a single-column list and opens
 * BuilderHoistInspection for the one the user taps. onCreate puts its layout into the drawer
 * layout inherited from BaseActivity and reads the extras passed by the calling screen, including
 * the CheckListModel under "data". It hands that model's sub-list to InspectionSubCategoryAdapter
 * and registers itself as the click listener. The adapter calls getPos with a row index, and
 * getPos forwards the carried-over extras plus that sub-item, marked "create".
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
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class InspectionSubCategoryActivity extends BaseActivity implements OnItemClickListener {
    InspectionSubCategoryAdapter adapter;
    RecyclerView checklist_recyclerView;
    /**
     * Sub-items of the checklist received under "data"; getPos indexes into this list with the
     * position the adapter reports, so the adapter must be built from this same list.
     */
    ArrayList<CheckListSubModel> checkListSubModelArrayList;
    CheckListModel checkListModel;
    Permission permission;
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    Users users;
    Projects projects;
    ArrayList<Projects> projectList;
    /**
     * Empty defaults that onCreate overwrites from the extras; Bundle.getString returns null for a
     * missing key, so an absent extra leaves null here, not "".
     */
    String type = "";
    String type_name = "";
    String from_notifi = "";
    String project_id = "";
    String android_url = "";
    String old_inspection_row_id = "";
    String old_inspection_row_number = "";

    /**
     * The only string read with a fallback, so it stays empty when the caller passes no BASE_URL.
     */
    String BASE_URL = "";
    String status = "";
    TextView ehs_title_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_inspection_sub_category, null, false);
        // Inserting at index 0 makes this screen's content the first child of the inherited drawer
        // layout.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Inspection");
        checklist_recyclerView = (RecyclerView) findViewById(R.id.checklist_recyclerView);
        ehs_title_txt = (TextView) findViewById(R.id.ehs_title_txt);
        // One row per sub-item, stacked vertically.
        checklist_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        checklist_recyclerView.setHasFixedSize(true);

        Bundle bundle = getIntent().getExtras();
        loadingDialog = new Dialog(this);
        baseLayout = findViewById(R.id.baseLayout);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background lets only the loader layout's own content show.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Without extras every field keeps its default and no adapter is attached below.
        if (bundle != null) {
            type = bundle.getString("type");
            type_name = bundle.getString("type_name");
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
            // When extras exist they must include "data", because the sub-list and the heading
            // both come from that model.
            checkListSubModelArrayList = checkListModel.getCheckListSubModelArrayList();
            status = bundle.getString("status");
            ehs_title_txt.setText(checkListModel.getName());
        }

        // The adapter is attached only when there is at least one sub-item; a null or empty list
        // leaves the RecyclerView with no adapter and nothing shown.
        if (checkListSubModelArrayList != null && checkListSubModelArrayList.size() > 0) {
            adapter = new InspectionSubCategoryAdapter(this, checkListSubModelArrayList, this);
            checklist_recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public void getName(String name, String who) {

    }

    /**
     * Called by the adapter with the tapped row index; builds a fresh bundle from the values read
     * in onCreate and adds the chosen sub-item and its id.
     */
    @Override
    public void getPos(int pos) {
        Intent intent = new Intent(this, BuilderHoistInspection.class);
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
        // pos must be a valid index into checkListSubModelArrayList, e.g. 0 to 2 when there are
        // three sub-items.
        bundle.putSerializable("checkListId", checkListSubModelArrayList.get(pos).getCheck_sub_id());
        bundle.putSerializable("data", checkListSubModelArrayList.get(pos));
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("projectlist", projectList);
        bundle.putString("BASE_URL", BASE_URL);

        // The target screen reads these same keys, so the key strings have to match on both sides.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void getChildAndGrpPos(int grpPos, int childPos) {

    }
}
