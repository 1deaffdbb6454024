/*
 * Shows audit status in two tabs, Open and CLosed, inside the drawer inherited from BaseActivity.
 * onCreate reads the server URL, project, user, project list, permission and status from the
 * intent. It builds OpenFragmentAudit and ClosedFragmentQuality with those values, binds them to
 * the ViewPager through TabAdapter and tints both tab icons white.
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

public class OpenClosedAudit extends BaseActivity {


    ViewPager viewPager;
    TabLayout tabLayout;
    TabAdapter tabAdapter;
    FloatingActionButton filterBtn;
    BottomNavigationView navigationView;

    String status="";
    Context context =this;
    //Server Url
    String BASE_URL;
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
     String file_path = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The inflated view becomes the first child of the inherited mDrawerLayout.
        View view = inflater.inflate(R.layout.activity_open_closed_quality , null, false);
        mDrawerLayout.addView(view, 0);

        tittleText.setText("Audit Status");

        tabLayout = (TabLayout) findViewById(R.id.home_tablayout);
        filterBtn = (FloatingActionButton) findViewById(R.id.filterBtn);
        viewPager =  (ViewPager) findViewById(R.id.home_viewpager);
        navigationView = (BottomNavigationView) findViewById(R.id.navigation_bar);

        // The adapter is created before the extras are read, but fragments are added only
        // afterwards, so they receive the read values.
        tabAdapter = new TabAdapter(getSupportFragmentManager());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the key is absent, the fallback is the field's current value, which is null here.
            BASE_URL = extras.getString("BASE_URL",BASE_URL);

            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");

            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
        }
        // If there were no extras, both fragments get null session values.
        tabAdapter.addFragment(new OpenFragmentAudit(projects,users,projectList,BASE_URL,context,permission), "Open");
        tabAdapter.addFragment(new ClosedFragmentQuality(projects,users,projectList,BASE_URL,context,permission), "CLosed");


        viewPager.setAdapter(tabAdapter);

        tabLayout.setupWithViewPager(viewPager);
        // Tabs exist only after setupWithViewPager, and the icon indexes follow the order of the
        // addFragment calls.
        Drawable icone = tabLayout.getTabAt(0).setIcon(R.drawable.procurement).getIcon();
        Objects.requireNonNull(icone).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        Drawable icone2 = tabLayout.getTabAt(1).setIcon(R.drawable.closed).getIcon();
        Objects.requireNonNull(icone2).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);


    }


}
