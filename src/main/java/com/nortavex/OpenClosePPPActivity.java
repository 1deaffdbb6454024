/*
 * Hosts a three-tab pager (Open, Closed, Rejected) inside the drawer layout inherited from
 * BaseActivity. onCreate reads the server URL, project, user, project list, permission and status
 * from the intent extras. It passes the same set of values to all three fragments, so every tab
 * works on identical context. The fragments are bound to the ViewPager through TabAdapter, and
 * each tab then gets an icon tinted white.
 */
package com.nortavex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

public class OpenClosePPPActivity extends BaseActivity {


    ViewPager viewPager;
    TabLayout tabLayout;
    TabAdapter tabAdapter;
    FloatingActionButton filterBtn;
    BottomNavigationView navigationView;

    String fromFlag = "";


    String projectId = "";

    String from_date = "";

    String to_date = "";

    String riskType = "";

    String observationType  = "";
    String status="";
    /**
     * The field initialiser runs at construction, so context is this activity, and it is handed to
     * every fragment.
     */
    Context context =this;

    //Server Url
    String BASE_URL;
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.activity_open_close_p_p_p , null, false);
        // The inflated layout is added as the first child of mDrawerLayout, inherited from
        // BaseActivity, rather than being set with setContentView.
        mDrawerLayout.addView(view, 0);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the key is absent, the fallback is the field's current value, which is null at
            // this point.
            BASE_URL = extras.getString("BASE_URL",BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            // This is an unchecked cast, and a missing key yields null.
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
        }
        tabLayout = (TabLayout) findViewById(R.id.home_tablayout);
        filterBtn = (FloatingActionButton) findViewById(R.id.filterBtn);
        viewPager =  (ViewPager) findViewById(R.id.home_viewpager);
        navigationView = (BottomNavigationView) findViewById(R.id.navigation_bar);

        tabAdapter = new TabAdapter(getSupportFragmentManager());

        tittleText.setText("Status");

        tabAdapter = new TabAdapter(getSupportFragmentManager());
        // If the intent had no extras, every fragment receives nulls. The order of the addFragment
        // calls fixes the tab order that the getTabAt(0..2) icon calls below depend on.
        tabAdapter.addFragment(new OpenFragmentPPP(projects,users,projectList,BASE_URL,context,permission), "Open");
        tabAdapter.addFragment(new CloseFragmentPPP(projects,users,projectList,BASE_URL,context,permission), "Closed");
        tabAdapter.addFragment(new RejectFragmentPPP(projects,users,projectList,BASE_URL,context,permission), "Rejected");

        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs exist only after setupWithViewPager has built them from the adapter, so this has to
        // come after that call. getTabAt returns null for an index past the tab count.
        Drawable icone = tabLayout.getTabAt(0).setIcon(R.drawable.icon_ope_status).getIcon();
        // SRC_IN keeps the icon's shape and replaces its colour with white.
        Objects.requireNonNull(icone).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        Drawable icone2 = tabLayout.getTabAt(1).setIcon(R.drawable.closed).getIcon();
        Objects.requireNonNull(icone2).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        Drawable icone3 = tabLayout.getTabAt(2).setIcon(R.drawable.ic_reject).getIcon();
        Objects.requireNonNull(icone3).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);


    }


}
