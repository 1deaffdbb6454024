/*
 * Lists the monthly safety report options in a vertical list and opens the chosen one. onCreate
 * reads the extras, then getData builds the tiles from permission. The adapter calls getName on a
 * tap, which starts either the create screen or the status screen with the same project, user,
 * permission, project list and BASE_URL.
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
 * Extends AppCompatActivity and calls setContentView directly, unlike the drawer-based screens
 * that extend BaseActivity.
 */
public class MonthlySafetyReportHomeActivity extends AppCompatActivity implements OnItemClickListener {


    String BASE_URL;
    ImageView back_btn;
    Projects projects;
    ArrayList<Projects> projectList;
    Permission permission;
    Users users;
    RecyclerView open_close_recyclerView;
    ArrayList<ObservationListModel> observationListModelArrayList;
    NameAndImgAdapter adapter;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    CardView dateFromToCardview;

    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_observation_dashboard);

        back_btn=(ImageView)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects=(Projects) bundle.getSerializable("projects");
            users=(Users) bundle.getSerializable("users");
            projectList=(ArrayList<Projects>)bundle.getSerializable("projectlist");
            permission=(Permission) bundle.getSerializable("permission");
            status=bundle.getString("status");
        }

        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = findViewById(R.id.card_date_range);

        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        open_close_recyclerView.setHasFixedSize(true);
        // getData reads permission, so it runs only after the extras have been read.
        getData();
    }

    public void getData() {

        ehsCategoryArrayList = new ArrayList<>();

        // The create tile is hidden only when all three flags equal "no", ignoring case; any other
        // value shows it. For example, C "no", M "no", V "" shows the tile, because "" is not
        // "no". This differs from the mobilisation dashboard, which shows a tile only on an
        // explicit "yes".
        if(!(permission.getMsrCreateC().equalsIgnoreCase("no") && permission.getMsrCreateM().equalsIgnoreCase("no") && permission.getMsrCreateV().equalsIgnoreCase("no"))) {
            NameAndImgModel model = new NameAndImgModel(getResources().getString(R.string.monthly_sales_report), R.drawable.ic_observation_form);
            ehsCategoryArrayList.add(model);
        }

        // The status tile has no permission check and always appears, so the list has one or two
        // rows.
        NameAndImgModel model = new NameAndImgModel(getResources().getString(R.string.monthly_status), R.drawable.ic_observation_status);
        ehsCategoryArrayList.add(model);

        adapter = new NameAndImgAdapter(this, ehsCategoryArrayList, MonthlySafetyReportHomeActivity.this);
        open_close_recyclerView.setAdapter(adapter);
    }

    @Override
    public void getName(String name, String categoryId) {

        // Tiles are matched by display text against the same resources used in getData; the
        // else-if means at most one screen starts per tap.
        if (name.equalsIgnoreCase(getResources().getString(R.string.monthly_sales_report))) {
            Intent intent = new Intent(this, MSRCreateActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (name.equalsIgnoreCase(getResources().getString(R.string.monthly_status))) {
            Intent intent = new Intent(this, MonthlySafetyReportStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    private String filled = "";

    /**
     * Required by OnItemClickListener; not used here.
     */
    @Override
    public void getPos(int catId) {

    }

    @Override
    public void getChildAndGrpPos(int grp, int childpos) {

    }
}
