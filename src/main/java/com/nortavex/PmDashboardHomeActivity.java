/*
 * Shows a two-column grid of dashboard tiles, filtered by the user's permission flags, and opens
 * the matching dashboard screen when a tile is tapped. onCreate puts its layout into the drawer
 * inherited from BaseActivity and reads project, user, permission and server address from the
 * intent extras. It then calls getData to build the tiles. The click listener compares the tapped
 * label with the same string resources getData used and forwards the four values to the chosen
 * activity.
 */
package com.nortavex;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PmDashboardHomeActivity extends BaseActivity {

    RecyclerView recyclerView;
    ArrayList<NameAndImgModel> pmCategoryList;
    NameAndImgAdapter adapter;
    Projects projects;
    Users users;
    CoordinatorLayout baseLayout;
    Permission permission;
    private String BASE_URL;
    Dialog loadingDialog;
    TextView errorTxt;
    Context context;

    /**
     * Tiles are matched by case-insensitive label text, so each branch must use the same string
     * resource as the tile added in getData; null or empty text is ignored.
     */
    OnItemClickListener onClickListener = new OnItemClickListener() {
        @Override
        public void getName(String txt, String subTxt) {

            if (txt != null && !txt.isEmpty()) {

                if (txt.equalsIgnoreCase(getResources().getString(R.string.plant_machinery))) {
                    // Every branch sends the same four extras under the same keys this activity
                    // itself reads in onCreate.
                    Intent intent = new Intent(getApplicationContext(), PmMainDashboardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("permission", permission);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (txt.equalsIgnoreCase(getResources().getString(R.string.daily_log))) {
                    Intent intent = new Intent(getApplicationContext(), PmLogDashboardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("permission", permission);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (txt.equalsIgnoreCase(getResources().getString(R.string.fuel_req))) {
                    Intent intent = new Intent(getApplicationContext(), PmFuelDashboardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("permission", permission);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (txt.equalsIgnoreCase(getResources().getString(R.string.maintenance))) {
                    Intent intent = new Intent(getApplicationContext(), PmMaintenanceDashboardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("permission", permission);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (txt.equalsIgnoreCase(getResources().getString(R.string.usage_report_title))) {
                    Intent intent = new Intent(getApplicationContext(), PMDashboard.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("permission", permission);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }

        @Override
        public void getChildAndGrpPos(int pos, int childPos) {

        }

        @Override
        public void getPos(int pos) {

        }
    };

    /**
     * Passed unchanged to the adapter's four-argument constructor; nothing in this class changes
     * it from 0.
     */
    int count = 0;

    DismissDialog dismissDialog = new DismissDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate your child layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then inserted into mDrawerLayout at index 0, ahead of the
        // drawer's existing children.
        View contentView = inflater.inflate(R.layout.activity_pm_dashboard_home, null, false);

// Add the child view to parent at index 0
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Dashbaord");
        Bundle bundle = getIntent().getExtras();


        // The transparent window background means only the loading layout's own content is drawn.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // getData calls methods on permission, so the intent extras must include it; the other
        // values are only forwarded to the next screen.
        if (bundle != null) {
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
            BASE_URL = bundle.getString("BASE_URL");

        }

        recyclerView = findViewById(R.id.FReqHome_recyclerView);
        errorTxt = findViewById(R.id.FReqHome_noActivityText);
        baseLayout = findViewById(R.id.FReqHome_baseLayout);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);

        getData();
    }

    private void getData() {

        pmCategoryList = new ArrayList<>();
        // A tile appears when any of the C, M or V flags equals "yes" in any letter case. For
        // example, C "no" and M "YES" add the tile. Each getter must return non-null, because
        // equalsIgnoreCase is called on its result.
        if (permission.getPmGraphC().equalsIgnoreCase("yes") || permission.getPmGraphM().equalsIgnoreCase("yes") || permission.getPmGraphV().equalsIgnoreCase("yes")) {
            pmCategoryList.add(new NameAndImgModel(getResources().getString(R.string.plant_machinery), R.drawable.pm_dash_icon));
        }
        if (permission.getPmDailyLogDashC().equalsIgnoreCase("yes") || permission.getPmDailyLogDashM().equalsIgnoreCase("yes") || permission.getPmDailyLogDashV().equalsIgnoreCase("yes")) {
            pmCategoryList.add(new NameAndImgModel(getResources().getString(R.string.daily_log), R.drawable.ic_daily_log));
        }
        if (permission.getFuelDashC().equalsIgnoreCase("yes") || permission.getFuelDashM().equalsIgnoreCase("yes") || permission.getFuelDashV().equalsIgnoreCase("yes")) {
            pmCategoryList.add(new NameAndImgModel(getResources().getString(R.string.fuel_req), R.drawable.ic_fuel));
        }
        if (permission.getMainDashC().equalsIgnoreCase("yes") || permission.getMainDashM().equalsIgnoreCase("yes") || permission.getMainDashV().equalsIgnoreCase("yes")) {
            pmCategoryList.add(new NameAndImgModel(getResources().getString(R.string.maintenance), R.drawable.ic_maintenance));
        }
        // The usage report tile is added without a permission check, so the grid always contains
        // at least this tile.
        pmCategoryList.add(new NameAndImgModel(getResources().getString(R.string.usage_report_title), R.drawable.ic_usage));

        // The tile order here sets the grid order; the adapter gets the shared listener and the
        // count value.
        adapter = new NameAndImgAdapter(getApplicationContext(), pmCategoryList, onClickListener, count);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

        // Switches between the grid and the no-activity text according to whether any tiles were
        // added.
        if (pmCategoryList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            errorTxt.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            errorTxt.setVisibility(View.VISIBLE);
        }
    }


}
