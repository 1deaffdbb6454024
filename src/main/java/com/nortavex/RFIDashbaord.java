/*
 * Shows a vertical list of RFI menu entries and opens the screen that matches the tapped one.
 * onCreate reads the project, user, permission, project list, BASE_URL and status extras, sets up
 * the recycler, and then getData builds three entries for NameAndImgAdapter with this activity as
 * listener. getName maps an entry's name to RFICreation, OpenClosedRFIActivity or
 * RFIRequesterActivity by comparing it with string resources. It forwards the stored context
 * extras to the first two screens.
 */
package com.nortavex;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RFIDashbaord extends AppCompatActivity implements OnItemClickListener {

    RecyclerView open_close_recyclerView;
    private NameAndImgAdapter adapter;

    ArrayList<NameAndImgModel> qmsCategoryArrayList;
    String BASE_URL = "";
    String status = "";

    Projects projects;

    Users users;

    Permission permission;

    ArrayList<Projects> projectList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_r_f_i_dashbaord);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The default argument keeps "" when no BASE_URL extra was sent, so the value
            // forwarded to later screens is never null.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            // With no default, status is null when the extra is absent.
            status=bundle.getString("status");

        }
        open_close_recyclerView = (RecyclerView) findViewById(R.id.open_close_recyclerView);
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(RFIDashbaord.this));
        open_close_recyclerView.setHasFixedSize(true);
        // getData attaches the adapter to open_close_recyclerView, so it must come after the
        // recycler is found; called earlier, the field would still be null.
        getData();
    }
    public void getData(){
        qmsCategoryArrayList = new ArrayList<>();

        NameAndImgModel qmsCategoryModel = new NameAndImgModel(getResources().getString(R.string.rfi_text), R.drawable.ic_ehs_safety);
        qmsCategoryArrayList.add(qmsCategoryModel);

        NameAndImgModel moinstring1 = new NameAndImgModel(getResources().getString(R.string.rfi_status), R.drawable.ic_ehs_inspection);
        qmsCategoryArrayList.add(moinstring1);

        // getName has no branch for the dashboard string, so a tap on this entry starts nothing
        // unless its text equals rfi_text, rfi_status or rfi_requester.
        NameAndImgModel moinstring3 = new NameAndImgModel(getResources().getString(R.string.dashboard), R.drawable.ic_graph);
        qmsCategoryArrayList.add(moinstring3);


        adapter = new NameAndImgAdapter(RFIDashbaord.this, qmsCategoryArrayList, RFIDashbaord.this);
        open_close_recyclerView.setAdapter(adapter);
    }

    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getChildAndGrpPos(int groupPos, int childPos) {

    }

    @Override
    public void getName(String name, String projectOwner) {
        // Null or empty names are ignored. Matching ignores letter case, so the adapter's name and
        // the resource text need only agree up to case.
        if (name != null && !name.isEmpty()) {
            if (name.equalsIgnoreCase(getResources().getString(R.string.rfi_text))) {
                Intent intent = new Intent(RFIDashbaord.this, RFICreation.class);
                Bundle data = new Bundle();
                data.putSerializable("projects", projects);
                data.putSerializable("users", users);
                data.putSerializable("permission", permission);
                data.putSerializable("projectlist", projectList);
                data.putString("BASE_URL", BASE_URL);
                intent.putExtras(data);
                startActivity(intent);

            } else if (name.equalsIgnoreCase(getResources().getString(R.string.rfi_status))) {

                Intent intent = new Intent(RFIDashbaord.this, OpenClosedRFIActivity.class);
                Bundle data = new Bundle();
                data.putSerializable("projects", projects);
                data.putSerializable("users", users);
                data.putSerializable("permission", permission);
                data.putSerializable("projectlist", projectList);
                data.putString("BASE_URL", BASE_URL);
                intent.putExtras(data);
                startActivity(intent);
            } else if (name.equalsIgnoreCase(getResources().getString(R.string.rfi_requester))) {

                Intent intent = new Intent(RFIDashbaord.this, RFIRequesterActivity.class);

                startActivity(intent);
            }
        }
        }
}
