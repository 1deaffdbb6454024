/*
 * Shows a status pager for one of three AMR workflows, chosen by the "title" extra: Creation
 * Status, Approval Status or FollowUp Status. Each workflow adds its own Open, Propose Closed and
 * CLosed fragments to a TabAdapter, and all of them receive the same project, user, project list,
 * URL, context and permission read from the intent. The info icon opens a bottom sheet, and the
 * back button finishes the activity. Any other title leaves the adapter empty, which gives a pager
 * with no tabs.
 */
package com.nortavex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class OpenClosedAMRActivity  extends BaseActivity {


    ViewPager viewPager;
    TabLayout tabLayout;
    TabAdapter tabAdapter;
    FloatingActionButton filterBtn;
    BottomNavigationView navigationView;
    String status="";
    /**
     * context is this activity, set at construction and passed to every fragment.
     */
    Context context =this;
    //Server Url
    String BASE_URL;
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    Button pending, rejected, appproved;
    TextView texttitle;
    ImageView back;
    //Title
    String title="";
     String groupSelected="";
    String transSelected="";
    String approvalSelected="";
    private String category = "";
    ImageView mInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.activity_open_closed_a_m_r , null, false);
        mDrawerLayout.addView(view, 0);

        // This sets the inherited title view; texttitle below is a separate view that is filled
        // only when a workflow title matches.
        tittleText.setText("AMR Status");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL",BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            title = extras.getString("title");
            // If extras exist but the "title" key is missing, getString returns null. That
            // replaces the "" default, and the first equalsIgnoreCase call below then throws
            // NullPointerException.
            category= extras.getString("category");
        }
        tabLayout = (TabLayout) findViewById(R.id.home_tablayout);
        viewPager =  (ViewPager) findViewById(R.id.home_viewpager);
        navigationView = (BottomNavigationView) findViewById(R.id.navigation_bar);
        texttitle = findViewById(R.id.grCreation_Title_txt);
        back = findViewById(R.id.back_btn);
        mInfo = findViewById(R.id.iv_info);
        mInfo.setOnClickListener(v -> {
            // A fresh dialog is built on each tap, and no reference to it is kept after show.
            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(OpenClosedAMRActivity.this);
            View sheetView = getLayoutInflater().inflate(R.layout.filter_bottom_info_mobilisation_checklist, null);
            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.show();
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes this screen and returns to the activity below it on the back
                // stack.
                finish();
            }
        });
        tabAdapter = new TabAdapter(getSupportFragmentManager());

            // Matching ignores case. For example, a title of "creation status" selects this
            // branch, while the "" default from missing extras matches none of the branches.
            if (title.equalsIgnoreCase("Creation Status")){
                texttitle.setText(title);

                tabAdapter.addFragment(new OpenAMRcreationFragment(projects,users,projectList,BASE_URL,context,permission), "Open");
                tabAdapter.addFragment(new PraposeClosedAMRCreationFragment(projects,users,projectList,BASE_URL,context,permission), "Propose Closed");
                tabAdapter.addFragment(new ClosedAMRCreationFragment(projects,users,projectList,BASE_URL,context,permission), "CLosed");
            }
            // These are separate if statements, but the three titles are different, so at most one
            // branch adds fragments.
            if (title.equalsIgnoreCase("Approval Status")){
            texttitle.setText(title);
                tabAdapter.addFragment(new OpenAMRApprovalFragment(projects,users,projectList,BASE_URL,context,permission), "Open");
                tabAdapter.addFragment(new PraposeClosedAMRApprovalFragment(projects,users,projectList,BASE_URL,context,permission), "Propose Closed");
                tabAdapter.addFragment(new ClosedAMRApprovalFragment(projects,users,projectList,BASE_URL,context,permission), "CLosed");
            }
            if (title.equalsIgnoreCase("FollowUp Status")){
                texttitle.setText(title);
                tabAdapter.addFragment(new OpenAMRFollowUpFragment(projects,users,projectList,BASE_URL,context,permission), "Open");
                tabAdapter.addFragment(new PraposeCloseAMRFollowUpFragment(projects,users,projectList,BASE_URL,context,permission), "Propose Closed");
                tabAdapter.addFragment(new CloseAMRFollowUpFragment(projects,users,projectList,BASE_URL,context,permission), "CLosed");
            }

        // The adapter is attached after the fragments are added, so the pager builds its pages
        // from the final list.
        viewPager.setAdapter(tabAdapter);


        // setupWithViewPager creates one tab per adapter page, labelled from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);


    }

}
