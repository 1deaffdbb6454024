/*
 * Shows an audit menu of two tiles inside the base drawer layout and opens the audit dashboard the
 * user picks. onCreate reads the project, user, permission and project list from the launching
 * intent, then getData fills a two-column grid with the tiles through NameAndImgAdapter. The
 * adapter reports a tapped tile back through getName, which matches its label and starts the next
 * activity with the same context data forwarded.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class AuditDashboardActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Stays null unless the launching intent carries "BASE_URL"; the default given to getString is
     * this field itself, so a missing key leaves it unchanged.
     */
    String BASE_URL;
    Projects projects;
    /**
     * Read from the extras but not put into the bundles built in getName, so the next dashboards
     * never receive it.
     */
    String status;
    ArrayList<Projects> projectList;
     RecyclerView open_close_recyclerView;

    NameAndImgAdapter adapter;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    Snackbar snackbar = null;
    ArrayList<ObservationListModel> observationListModelArrayList;
    Users users;
    Permission permission;
    CardView dateFromToCardview;


    ImageView back_btn;
    CoordinatorLayout baseLayout;
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater)                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_audit_dashboard, null, false);
        mDrawerLayout.addView(contentView, 0);
    tittleText.setText("Audit");

        back_btn = findViewById(R.id.back_btn);
        baseLayout = findViewById(R.id.baseLayout);

        back_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    });
        // Extras may be absent; every field below then stays null and is forwarded as null when a
        // tile is tapped.
        Bundle bundle =getIntent().getExtras();
        if (bundle!=null){
            BASE_URL=bundle.getString("BASE_URL",BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status=bundle.getString("status");
        }

        open_close_recyclerView=findViewById(R.id.open_close_recyclerView);
        dateFromToCardview=findViewById(R.id.card_date_range);
        // Two columns put the two tiles side by side in a single row.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);
        getData();

        }

    /**
     * Rebuilds the tile list from scratch on each call. The labels come from the same string
     * resources that getName compares against, so a new tile needs a matching branch there to open
     * anything.
     */
    public void getData()
    {
        ehsCategoryArrayList = new ArrayList<>();

        NameAndImgModel nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.three_layer_audit), R.drawable.ic_observation_form);
        ehsCategoryArrayList.add(nameAndImgModel);

        NameAndImgModel nameAndImgModel1 = new NameAndImgModel(getResources().getString(R.string.system_audit), R.drawable.ic_observation_status);
        ehsCategoryArrayList.add(nameAndImgModel1);


        adapter = new NameAndImgAdapter(this,ehsCategoryArrayList,this);
        open_close_recyclerView.setAdapter(adapter);



    }

    /**
     * Required by OnItemClickListener; this screen reacts to taps only through getName.
     */
    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getChildAndGrpPos(int grpPos, int childPos) {

    }

    @Override
    public void getName(String s,String iType) {
        // The comparison ignores case and uses the localized resource string, so a label matching
        // neither string opens nothing.
        if (s.equalsIgnoreCase(getResources().getString(R.string.three_layer_audit)))
        {
            Intent intent = new Intent(this, ThreeLayerAuditDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if (s.equalsIgnoreCase(getResources().getString(R.string.system_audit)))
        {
            Intent intent = new Intent(this, SystemAuditDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

}
