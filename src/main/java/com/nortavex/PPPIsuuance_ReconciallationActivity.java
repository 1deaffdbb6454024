/*
 * Shows a two-column grid menu for PPE issuance and reconciliation, built from the permission
 * flags in the launching intent, and opens the matching screen when an entry is tapped. onCreate
 * adds the inflated layout to the base drawer, reads the extras, then fills the list behind the
 * adapter. The adapter calls back into getName with the tapped entry's label, which is compared
 * against the same string resources used to build the list. The project, user, permission, project
 * list and base URL extras are passed on to whichever screen opens.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.io.File;
import java.util.ArrayList;

public class PPPIsuuance_ReconciallationActivity extends BaseActivity  implements OnItemClickListener {

    RecyclerView open_close_recyclerView;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    NameAndImgAdapter adapter;
    ArrayList<ObservationListModel> observationListModelArrayList;
    String BASE_URL;
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    ImageView back_btn;
    String status;
    CardView dateFromToCardview;
    BottomSheetMaterialDialog imageDialog;
    File outFile;
    String file_path="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater lf = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then added at index 0 of the drawer layout, so it is drawn
        // beneath the drawer's other children.
        @SuppressLint("InflateParams") View v = lf.inflate(R.layout.activity_p_p_p_isuuance__reconciallation, null, false);
        mDrawerLayout.addView(v, 0);
        tittleText.setText("PPE Issuance & Recon.");
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The default is the field's current value, which is still null here, so a missing key
            // leaves BASE_URL null.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");

        }
        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = findViewById(R.id.card_date_range);
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);
        // The branches below run in order and only the first match adds entries; if none matches,
        // the list stays empty and the grid shows nothing.
        ehsCategoryArrayList = new ArrayList<>();

            // Menu entries depend on the user's PPE permissions
            if (permission.getPpeCreatiorC().equalsIgnoreCase("yes") && permission.getPpeCreatiorM().equalsIgnoreCase("yes") && permission.getPpeCreatiorV().equalsIgnoreCase("yes")) {
                // Reached only when the creation C, M and V flags all equal "yes", ignoring case.
                // A user with C and V but not M falls through to the approval checks and sees at
                // most the status entry.
                NameAndImgModel ehsCategoryModel = new NameAndImgModel(getResources().getString(R.string.ppp_issuance), R.drawable.ic_observation_form);
                ehsCategoryArrayList.add(ehsCategoryModel);
                NameAndImgModel ehsCategoryModel1 = new NameAndImgModel(getResources().getString(R.string.ppp_status), R.drawable.ic_observation_status);
                ehsCategoryArrayList.add(ehsCategoryModel1);

            } else if (permission.getPpeApprovalC().equalsIgnoreCase("yes") || permission.getPpeApprovalM().equalsIgnoreCase("yes") || permission.getPpeApprovalV().equalsIgnoreCase("yes")) {
                // Any single approval flag is enough here, unlike the creation branch, which needs
                // all three.
                NameAndImgModel ehsCategoryModel1 = new NameAndImgModel(getResources().getString(R.string.ppp_status), R.drawable.ic_observation_status);
                ehsCategoryArrayList.add(ehsCategoryModel1);

            } else if(permission.getPpeStoreApprovalC().equalsIgnoreCase("yes")){

                // Only the C flag of store approval is checked; the other store flags are not
                // read.
                NameAndImgModel ehsCategoryModel1 = new NameAndImgModel(getResources().getString(R.string.ppp_status), R.drawable.ic_observation_status);
                ehsCategoryArrayList.add(ehsCategoryModel1);

            }

        // The activity is passed as the click listener, so taps arrive in getName below.
        adapter = new NameAndImgAdapter(this, ehsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);
    }

    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getName(String btnCode,String str) {

        // The entry is chosen by comparing its label text, ignoring case, while the second
        // argument is not used. Renaming either string resource keeps both sides in step because
        // the list is built from the same resources.
        if (btnCode.equalsIgnoreCase(getResources().getString(R.string.ppp_issuance))) {

            Intent intent = new Intent(this, PPPIssuanceActivity.class);
            Bundle bundle = new Bundle();
            // The keys match those read in onCreate, except that status is not forwarded.
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (btnCode.equalsIgnoreCase(getResources().getString(R.string.ppp_status))) {

            Intent intent = new Intent(this, OpenClosePPPActivity.class);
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

    /**
     * No expandable groups exist in this grid, so the callback does nothing.
     */
    @Override
    public void getChildAndGrpPos(int grpPos, int chldPos) {

    }
}
