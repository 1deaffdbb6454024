/*
 * Shows a vertical menu of work-permit entries and opens the matching screen when one is tapped.
 * onCreate reads the base URL, project, user, project list, permission and status from the
 * launching intent's extras and defaults three permission flags to "no". It then calls getData,
 * which builds the entries from those flags. The adapter reports taps back through getName, which
 * compares the tapped label with the same string resources used to build the entries and forwards
 * the session objects to the next screen. The launching intent must carry a "permission" extra,
 * because its flags are read without a null check.
 */
package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Registers itself as the adapter's click listener; of the three callbacks, only getName acts.
 */
public class WorkPermitDashboardActivity2 extends AppCompatActivity implements OnItemClickListener {
    /**
     * Rebuilt from scratch on each getData call, so entries never pile up across calls.
     */
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    RecyclerView open_close_recyclerView;
    NameAndImgAdapter adapter;
    CardView dateFromToCardview;
    ImageView back_btn;

    String status;
    Users users;
    Permission permission;
    Projects projects;
    String BASE_URL;
    ArrayList<Projects> projectList;
    ArrayList<ObservationListModel> observationListModelArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_permit_dashboard);

        back_btn = findViewById(R.id.back_btn);
        // The on-screen back arrow behaves like the system back action.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // When the intent has no extras, every session field stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Passing the field as the default keeps its current value, which is null on a fresh
            // instance, when the key is absent.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        // Null flags become "no". getData can then call equalsIgnoreCase on WorkPermitC directly,
        // and the screens opened later receive "no" instead of null, because this same object is
        // forwarded.
        if (permission.getWorkPermitApproval1C() == null)
            permission.setWorkPermitApproval1C("no");
        if (permission.getWorkPermitApproval2C() == null)
            permission.setWorkPermitApproval2C("no");
        if (permission.getWorkPermitC() == null)
            permission.setWorkPermitC("no");

        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = (CardView) findViewById(R.id.card_date_range);

        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that adapter changes never resize the list view itself.
        open_close_recyclerView.setHasFixedSize(true);
        getData();
    }

    /**
     * Entries appear in a fixed order: form, status, dashboard, and the dashboard entry is always
     * added. For example, WorkPermitC "yes" and WorkPermitV null give two entries, the form and
     * the dashboard.
     */
    public void getData() {
        ehsCategoryArrayList = new ArrayList<>();

        NameAndImgModel model;
        if (!permission.getWorkPermitC().equalsIgnoreCase("no")) {
            model = new NameAndImgModel(getResources().getString(R.string.work_permit_form), R.drawable.ic_observation_form);
            ehsCategoryArrayList.add(model);
        }
        // WorkPermitV is not normalized in onCreate, so a null value is checked here and hides the
        // status entry.
        if (permission.getWorkPermitV() != null && !permission.getWorkPermitV().equalsIgnoreCase("no")) {
            model = new NameAndImgModel(getResources().getString(R.string.work_permit_status), R.drawable.ic_observation_status);
            ehsCategoryArrayList.add(model);
        }
        model = new NameAndImgModel(getResources().getString(R.string.dashboard), R.drawable.ic_graph);
        ehsCategoryArrayList.add(model);

        // Passing this activity as the listener routes taps back to getName.
        adapter = new NameAndImgAdapter(this, ehsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);
    }

    /**
     * Position callbacks are ignored; navigation depends only on the label passed to getName.
     */
    @Override
    public void getPos(int position) {

    }

    @Override
    public void getChildAndGrpPos(int grpPos, int childPos) {

    }

    /**
     * Matches the label case-insensitively against localized resources, so it follows the device
     * language. The value argument is unused, and a label matching no entry does nothing.
     */
    @Override
    public void getName(String name, String value) {
        if (name.equalsIgnoreCase(getResources().getString(R.string.work_permit_form))) {
            Intent intent = new Intent(WorkPermitDashboardActivity2.this, WorkPermitCreateActivity.class);
            Bundle bundle = new Bundle();

            bundle.putSerializable("projects", projects);
            // Only the form screen is told to open in "create" mode.
            bundle.putSerializable(Constants.create_or_edit_status, "create");
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (name.equalsIgnoreCase(getResources().getString(R.string.work_permit_status))) {
            Intent intent = new Intent(WorkPermitDashboardActivity2.this, WorkPermitStatusActivity.class);
            Bundle bundle = new Bundle();

            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (name.equalsIgnoreCase(getResources().getString(R.string.dashboard))) {
            Intent intent = new Intent(WorkPermitDashboardActivity2.this, EHSGraphDashboardActivity.class);
            Bundle bundle = new Bundle();

            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            // Only the dashboard screen receives the work-permit module name under
            // Constants.module.
            bundle.putString(Constants.module, getResources().getString(R.string.work_permit));
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }
}
