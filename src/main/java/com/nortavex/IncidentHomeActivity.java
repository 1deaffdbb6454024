/*
 * Shows the Incident & Investigation home screen as a two-column grid of three tiles placed into
 * the base activity's drawer layout, and routes taps to the next screens. onCreate reads the
 * session values (base URL, project, user, project list, permission) from the launching intent's
 * extras and sets up the grid. getData then builds the tiles and attaches an EHSCategoryAdapter
 * with onClickListener. The listener turns the tapped position into a target activity. For the
 * first two tiles it checks the matching permission flag and either shows a snackbar or starts the
 * screen, forwarding the session values to it.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class IncidentHomeActivity extends BaseActivity {



    String BASE_URL;
    RecyclerView recyclerView;
    private ArrayList<NameAndImgModel> ehsCategoryArrayList;
    EHSCategoryAdapter adapter;
    Projects projects;
    ArrayList<Projects> projectList;
    Permission permission;
    Users users;
    ImageView back_btn;
    Snackbar snackbar;
    CoordinatorLayout activityApproval_baseLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_incident_home,null,false);
        // Index 0 places the screen content before any children the base layout already holds.
        mDrawerLayout.addView(view,0);
        tittleText.setText("Incident & Investigation");
        Intent incidentHomeIntent = getIntent();
        Bundle bundleData = incidentHomeIntent.getExtras();
        activityApproval_baseLayout  =(CoordinatorLayout)findViewById(R.id.activityApproval_baseLayout);
       back_btn =(ImageView)findViewById(R.id.back_btn);
       back_btn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               onBackPressed();
           }
       });
        // Without extras, every session field stays null, and the tap handler reads permission and
        // BASE_URL, so the launcher must supply them.
        if (bundleData != null){
            // The default is the field itself, which is still null here, so a missing key leaves
            // BASE_URL null.
            BASE_URL = bundleData.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundleData.getSerializable("projects");
            users = (Users) bundleData.getSerializable("users");
            projectList = (ArrayList<Projects>) bundleData.getSerializable("projectlist");
            permission = (Permission) bundleData.getSerializable("permission");
        }

        recyclerView =(RecyclerView)findViewById(R.id.incidentHome_recyclerView);
        // With two columns, the three tiles fill one full row and half of a second row.
        GridLayoutManager lm = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(lm);
        recyclerView.setHasFixedSize(true);

        getData();


    }

    public void getData() {
        ehsCategoryArrayList = new ArrayList<>();
        // Insertion order fixes the positions 0, 1 and 2 that the click listener branches on.
        ehsCategoryArrayList.add(new NameAndImgModel("Incident Report", R.drawable.ic_ehs_inspection));
        ehsCategoryArrayList.add(new NameAndImgModel("Investigation Report", R.drawable.ic_search));
        ehsCategoryArrayList.add(new NameAndImgModel("Dashboard", R.drawable.ic_graph));
        adapter = new EHSCategoryAdapter(IncidentHomeActivity.this, ehsCategoryArrayList, onClickListener);
        recyclerView.setAdapter(adapter);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The adapter must store each tile's ViewHolder as the view's tag. A position of
            // NO_POSITION (-1) during layout changes matches no branch and does nothing.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            final int position = holder.getAdapterPosition();
            if (position==0){
                // The permission value is compared to "yes" ignoring case; any other value, such
                // as "no", shows the snackbar instead.
                if (permission.getIncidentC().equalsIgnoreCase("yes")) {
                    Intent intent;
                    // Only these three base URLs, matched ignoring case and including the trailing
                    // slash, open IncidentCreateActivityJmc; any other URL opens
                    // IncidentCreateActivity2.
                    if (BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||
                            BASE_URL.equalsIgnoreCase("https://portal.example/Prod/") ||
                            BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") ) {
                        intent = new Intent(IncidentHomeActivity.this, IncidentCreateActivityJmc.class);
                    } else {
                        intent = new Intent(IncidentHomeActivity.this, IncidentCreateActivity2.class);
                    }
                    // Session values are forwarded under the same keys this activity reads in
                    // onCreate.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    snackbar = Snackbar.make(activityApproval_baseLayout, "You dont have permission to create", Snackbar.LENGTH_SHORT);
                    // Context.getColor(int) exists from API 23 onward; on older versions the
                    // snackbar keeps its default background.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
            else if (position == 1){
                // The investigation tile checks the view permission rather than the create
                // permission.
                if (permission.getInvestigationV().equalsIgnoreCase("yes")) {
                    Intent intent = new Intent(IncidentHomeActivity.this, InvestigationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    snackbar = Snackbar.make(activityApproval_baseLayout, "You dont have permission to view", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
            else if (position==2){
                // The dashboard tile has no permission check and also passes the module name under
                // Constants.module.
                Intent intent = new Intent(IncidentHomeActivity.this, EHSGraphDashboardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString(Constants.module, getResources().getString(R.string.incident_and_investigation));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };
}
