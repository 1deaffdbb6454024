/*
 * Shows a two-tile training menu whose choices depend on the status_training extra. The offline
 * mode offers recording a training and viewing conducted trainings, and any other mode offers
 * starting an online training and viewing online ones. onCreate reads the project, user,
 * permission, project list and base URL from the launching intent before calling getData, which
 * builds the tiles, sets the title and installs a NameAndImgAdapter. Tile taps come back to
 * getName, which starts the matching screen and passes the same context extras along.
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

import com.OpenCloseEHSTrainingActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class EhsTrainingHomeActivity extends BaseActivity implements OnItemClickListener {


    CoordinatorLayout baseLayout;
    ImageView back_btn;
    Snackbar snackbar = null;
    CardView dateFromToCardview;
    RecyclerView open_close_recyclerView;
    ArrayList<Projects> projectList;
    Permission permission;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    NameAndImgAdapter adapter;
    Projects projects;
    Users users;
    String BASE_URL;
    String status;
    private String status_training = "";
    ArrayList<ObservationListModel> observationListModelArrayList;
    private static final String TAG = "classs";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_ehs_training_home, null, false);
        // The inflated screen is added as the first child of the inherited mDrawerLayout, and the
        // tittleText title view is also inherited from BaseActivity.
        mDrawerLayout.addView(contentView, 0);

        // This title is provisional, because getData replaces it once it knows the training mode.
        tittleText.setText(getResources().getString(R.string.ehs_elearning));

        back_btn=(ImageView)findViewById(R.id.back_btn);
        baseLayout = findViewById(R.id.baseLayout);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            //get BASE_URL
            BASE_URL=extras.getString("BASE_URL",BASE_URL);
            projects= (Projects) extras.getSerializable("projects");
            users=(Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission=(Permission) extras.getSerializable("permission");
            status=extras.getString("status");
            // Without any extras this keeps its empty default, so getData falls through to the
            // online menu.
            status_training = extras.getString("status_training");



        }


        open_close_recyclerView=findViewById(R.id.open_close_recyclerView);
        dateFromToCardview=findViewById(R.id.card_date_range);
        // Two columns place the two tiles side by side in a single row.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        open_close_recyclerView.setHasFixedSize(true);
        getData();

    }

    public void getData(){
        ehsCategoryArrayList=new ArrayList<>();
        // Only the word offline, in any letter case, selects the offline tiles; every other value,
        // including the empty default, gives the online ones.
        if (status_training.equalsIgnoreCase("offline")){
            tittleText.setText(getResources().getString(R.string.ehs_training));
            NameAndImgModel nameAndImgModel=new NameAndImgModel(getResources().getString(R.string.record_training), R.drawable.ic_offline_training);
            ehsCategoryArrayList.add(nameAndImgModel);

            NameAndImgModel nameAndImgModel1=new NameAndImgModel(getResources().getString(R.string.traing_conducted), R.drawable.icons_conducted_training);
            ehsCategoryArrayList.add(nameAndImgModel1);

        }
        else {
            tittleText.setText(getResources().getString(R.string.ehs_elearning));
            NameAndImgModel nameAndImgModel=new NameAndImgModel(getResources().getString(R.string.conduct_online_training), R.drawable.ic_online_training);
            ehsCategoryArrayList.add(nameAndImgModel);
            NameAndImgModel nameAndImgModel1=new NameAndImgModel(getResources().getString(R.string.traing_conducted_online), R.drawable.icons_conducted_training);
            ehsCategoryArrayList.add(nameAndImgModel1);

        }


        // The activity itself is the click callback, so taps on a tile come back through getName.
        adapter=new NameAndImgAdapter(this, ehsCategoryArrayList,this);
        open_close_recyclerView.setAdapter(adapter);

    }
    /**
     * This is required by OnItemClickListener; clicks by position are not used, since routing is
     * done by label in getName.
     */
    @Override
    public void getPos(int pos) {

    }

    /**
     * Routes by comparing the tapped label, ignoring case, with the same string resources getData
     * used to build the tiles, so each label must stay distinct and match exactly; an unmatched
     * label starts nothing. Every target receives the project, user, permission, project list and
     * base URL that this screen got from its intent.
     */
    @Override
    public void getName(String item_name, String item_image) {

        if (item_name.equalsIgnoreCase(getResources().getString(R.string.record_training))){
            Intent recordTraining=new Intent(this,RecordTrainingActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL",BASE_URL);
            recordTraining.putExtras(bundle);
            startActivity(recordTraining);

        }
        else if (item_name.equalsIgnoreCase(getResources().getString(R.string.traing_conducted))){
            Intent training=new Intent(this, OpenCloseEHSTrainingActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users",users);
            // Both conducted-training tiles open the same list screen, and the mode extra, offline
            // here and online below, tells it which trainings to show.
            bundle.putString("mode","offline");
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL",BASE_URL);
            training.putExtras(bundle);
            startActivity(training);

        }

        else if (item_name.equalsIgnoreCase(getResources().getString(R.string.conduct_online_training))){
            Intent onlinestraining=new Intent(this, TrainingOnline.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users",users);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL",BASE_URL);
            onlinestraining.putExtras(bundle);
            startActivity(onlinestraining);
        }

        else if (item_name.equalsIgnoreCase(getResources().getString(R.string.traing_conducted_online))){
            Intent conductedoOnlineTraining=new Intent(this, OpenCloseEHSTrainingActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users",users);
            bundle.putString("mode","online");
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL",BASE_URL);
            conductedoOnlineTraining.putExtras(bundle);

            startActivity(conductedoOnlineTraining);
        }
    }

    /**
     * This is required by OnItemClickListener and left empty because the tiles have no groups.
     */
    @Override
    public void getChildAndGrpPos(int grpPos, int childPos) {

    }
}
