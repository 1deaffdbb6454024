/*
 * Shows a two-column grid of EHS awareness tiles and opens the screen that matches the tapped
 * tile. onCreate places its layout inside the inherited drawer layout and reads the project, user,
 * project list, permission and base URL from the launching intent's extras. It then calls getData,
 * which picks the tiles from the permission values and binds them through a NameAndImgAdapter with
 * this activity as the listener. getName, the listener callback, matches a title against the same
 * string resources and passes the received extras on to the next activity.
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

public class EHSAwarenessDashboardActivity extends BaseActivity implements OnItemClickListener {

    RecyclerView open_close_recyclerView;
    NameAndImgAdapter adapter;
    ArrayList<ObservationListModel> observationListModelArrayList;
    CardView dateFromToCardview;
    ImageView back_btn;


    ArrayList<NameAndImgModel> ehsCategoryArrayList;

    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Permission permission;
    String status;
    CoordinatorLayout baseLayout;
    Snackbar snackbar = null;

    String BASE_URL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_ehs_awareness_dashboard, null, false);
        // The layout is inflated without a parent and inserted as the first child of
        // mDrawerLayout, ahead of any views already there.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText(getResources().getString(R.string.ehs_awareness));

        back_btn=(ImageView)findViewById(R.id.back_btn);
        baseLayout=findViewById(R.id.baseLayout);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {onBackPressed();
            }
        });


        Bundle bundle=getIntent().getExtras();
        if(bundle != null)
        {
            // The fallback is the field's own value, which is still unset here, so a missing key
            // leaves BASE_URL null.
            BASE_URL=bundle.getString("BASE_URL",BASE_URL);
            projects=(Projects)bundle.getSerializable("projects");
            users=(Users) bundle.getSerializable("users");
            // Each Serializable extra is read back by cast, so the key and type must match what
            // the launcher wrote; getName writes the same keys again.
            projectList=(ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission=(Permission) bundle.getSerializable("permission");
            status=bundle.getString("status");

        }

        open_close_recyclerView =(RecyclerView)findViewById(R.id.open_close_recyclerView);

        dateFromToCardview=(CardView)findViewById(R.id.card_date_range);

        // With all three tiles present, the two-column grid puts two tiles on the first row and
        // one below.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);
        getData();
    }

    /**
     * Rebuilds the tile list and binds a new adapter. Permission and the values it returns are
     * dereferenced, so the extras must carry a permission with all three create-programme values
     * set. For example, values "no", "No", "yes" add the approval tiles because one is not "no",
     * while "no", "NO", "no" leave only the status tile.
     */
    public void getData() {

        ehsCategoryArrayList = new ArrayList<>();

        if (!permission.getCreateEhsProgrammeC().equalsIgnoreCase("no")||!permission.getCreateEhsProgrammeM().equalsIgnoreCase("no")||!permission.getCreateEhsProgrammeV().equalsIgnoreCase("no")) {
            NameAndImgModel open_close1 = new NameAndImgModel(getResources().getString(R.string.preprogram_approval), R.drawable.ic_observation_form);
            ehsCategoryArrayList.add(open_close1);
        }

        // This is the same test as above, so the first two tiles are shown or left out together.
        if (!permission.getCreateEhsProgrammeC().equalsIgnoreCase("no")||!permission.getCreateEhsProgrammeM().equalsIgnoreCase("no")||!permission.getCreateEhsProgrammeV().equalsIgnoreCase("no")) {

            NameAndImgModel open_close2 = new NameAndImgModel(getResources().getString(R.string.post_program), R.drawable.ic_observation_form);
            ehsCategoryArrayList.add(open_close2);
        }
        // The status tile has no permission test, so the grid always holds at least this one tile.
        NameAndImgModel open_close3 = new NameAndImgModel(getResources().getString(R.string.ehs_awareness_status), R.drawable.ic_observation_status);
        ehsCategoryArrayList.add(open_close3);

        adapter = new NameAndImgAdapter(this,ehsCategoryArrayList,this);
        open_close_recyclerView.setAdapter(adapter);
    }

    @Override
    public void getPos(int pos) {

    }

    /**
     * Compares the title case-insensitively with each tile string in turn and starts the first
     * match; a title matching none does nothing. Each branch passes the five extras onCreate
     * reads, so the next screen gets the same project, user, permissions and base URL.
     */
    @Override
    public void getName(String tittle, String data) {
        if(tittle.equalsIgnoreCase(getResources().getString(R.string.preprogram_approval))){
            Intent i=new Intent(EHSAwarenessDashboardActivity.this, EHSAwarenessCreateFormActivity .class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",users);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            i.putExtras(bundle);
            startActivity(i);
        }else  if(tittle.equalsIgnoreCase(getResources().getString(R.string.post_program))){
            Intent i=new Intent(EHSAwarenessDashboardActivity.this, EHSAwarenessAfterActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",users);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            i.putExtras(bundle);
            startActivity(i);
        }else  if(tittle.equalsIgnoreCase(getResources().getString(R.string.ehs_awareness_status))){
            Intent i=new Intent(EHSAwarenessDashboardActivity.this, EHSAwarenessStatusActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",users);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            i.putExtras(bundle);
            startActivity(i);
        }
        else  if(tittle.equalsIgnoreCase(getResources().getString(R.string.dashboard))){
            Intent i=new Intent(EHSAwarenessDashboardActivity.this, EHSGraphDashboardActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",users);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            // Only this branch adds a module extra, keyed by Constants.module and set to the
            // observation string.
            bundle.putString(Constants.module,getResources().getString(R.string.observation));
            i.putExtras(bundle);
            startActivity(i);
        }
    }

    @Override
    public void getChildAndGrpPos(int grp, int child) {

    }
}
