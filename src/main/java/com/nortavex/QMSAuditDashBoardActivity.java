/*
 * Shows a two-column grid with two audit entries, creating an audit and viewing audit status,
 * inside the drawer layout supplied by BaseActivity. onCreate inflates its content into that
 * layout, reads the project, user, project list, permission and URL extras, then builds the grid.
 * Taps come back through getName as the item's label text. The label is matched against string
 * resources to choose the activity to start, and the two audit screens receive the same extras
 * this screen got.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class QMSAuditDashBoardActivity extends BaseActivity implements OnItemClickListener {

    String BASE_URL = "";
    ArrayList<NameAndImgModel> qmsCategoryArrayList;
    private NameAndImgAdapter adapter;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Permission permission;
    RecyclerView open_close_recyclerView;
    String status="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_quality_mangement_dashboard, null, false);
        // Index 0 puts the content first in the drawer layout, the position DrawerLayout uses for
        // the main content, with the drawers after it.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Audit");

        open_close_recyclerView = (RecyclerView) findViewById(R.id.open_close_recyclerView);
        // Two columns, so the two entries sit side by side.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        open_close_recyclerView.setHasFixedSize(true);

        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 != null) {
            // Passing the current value as the default keeps the empty string when the key is
            // absent, instead of null.
            BASE_URL = bundle1.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle1.getSerializable("projects");
            users = (Users) bundle1.getSerializable("users");
            // Raw cast; the element type of the list is not checked here.
            projectList = (ArrayList) bundle1.getSerializable("projectlist");
            permission = (Permission) bundle1.getSerializable("permission");
            status = bundle1.getString("status");
        }
        getData();

    }

    private void getData() {
        qmsCategoryArrayList = new ArrayList<>();

        NameAndImgModel nameAndImgModel3 = new NameAndImgModel(getResources().getString(R.string.audit_creation), R.drawable.ic_ehs_safety);
        qmsCategoryArrayList.add(nameAndImgModel3);

        NameAndImgModel nameAndImgModel4 = new NameAndImgModel(getResources().getString(R.string.audit_status), R.drawable.ic_ehs_inspection);
        qmsCategoryArrayList.add(nameAndImgModel4);

        // The activity is both the context and the click callback, so taps come back to getName.
        adapter = new NameAndImgAdapter(this, qmsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);

    }

    /**
     * No-op; this screen acts on tapped names only.
     */
    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getName(String name, String type) {
        // Null or empty names are ignored. Matching ignores case and uses the same string
        // resources that getData used for the labels, so both stay in step when a label is changed
        // in resources.
        if (name != null && !name.isEmpty()) {

            if (name.equalsIgnoreCase(getResources().getString(R.string.audit_creation))) {
                Intent intent = new Intent(QMSAuditDashBoardActivity.this, QmsAuditActivity.class);

                Bundle bundle = new Bundle();
                // These keys, including the lowercase "projectlist", are the same ones this
                // activity reads in onCreate.
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if (name.equalsIgnoreCase(getResources().getString(R.string.audit_status))) {
                Intent intent = new Intent(QMSAuditDashBoardActivity.this,
                        OpenClosedAudit.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if (name.equalsIgnoreCase(getResources().getString(R.string.quality_approval))) {
                Intent intent = new Intent(QMSAuditDashBoardActivity.this, ApprovalActivity.class);
                startActivity(intent);
            } else if (name.equalsIgnoreCase(getResources().getString(R.string.inspection_and_checklist))) {
                Intent intent = new Intent(QMSAuditDashBoardActivity.this, ListRFIActivity.class);
                Bundle bundle = new Bundle();

                startActivity(intent);
            } else if(name.equalsIgnoreCase(getResources().getString(R.string.dashboard))){
                Intent intent = new Intent(QMSAuditDashBoardActivity.this, ListRFIActivity.class);
                Bundle bundle = new Bundle();

                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * No-op, as for getPos.
     */
    @Override
    public void getChildAndGrpPos(int groupPos, int childPos) {

    }
}
