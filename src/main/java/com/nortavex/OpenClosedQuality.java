/*
 * Shows quality items in an Open tab and a Closed tab inside the shared BaseActivity frame.
 * onCreate inflates its layout into the inherited drawer container and reads project, user,
 * project list, permission and base URL from the launching intent. It hands those same values to
 * both tab fragments. A TabAdapter feeds the ViewPager, and the TabLayout mirrors the ViewPager to
 * build one tab per page.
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

public class OpenClosedQuality extends BaseActivity {
    TabLayout tabLayout;
    FloatingActionButton filterBtn;
    ViewPager viewPager;
    TabAdapter tabAdapter;
    String BASE_URL;
    Users users;
    Projects projects;
    ArrayList<Projects> projectList;
    BottomNavigationView navigationView;
    Permission permission;
    String status="";
    /**
     * Set when the activity object is constructed, so it holds this activity and is passed to the
     * fragments as their context.
     */
    Context context=this;
        String file_path="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout you want to show in BaseActivity's container
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; adding it at index 0 makes it the first child of the
        // inherited drawer layout.
        View contentView = inflater.inflate(R.layout.activity_open_closed_quality,null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("MOM Status");

        tabLayout=findViewById(R.id.home_tablayout);
        filterBtn=findViewById(R.id.filterBtn);
        viewPager=findViewById(R.id.home_viewpager);
        navigationView=findViewById(R.id.navigation_bar);
        tabAdapter=new TabAdapter(getSupportFragmentManager());

        // Extras must be read before the fragments below are built, because their constructors
        // take these field values; without extras every value stays null, except status, which
        // stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL=extras.getString("BASE_URL",BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList=(ArrayList<Projects>) extras.getSerializable("projectlist");
            permission=(Permission) extras.getSerializable("permission");
            status=extras.getString("status");
        }

        tabAdapter.addFragment(new OpenFragmentQuality(projects,users,projectList,BASE_URL,context,permission), "Open");
        tabAdapter.addFragment(new ClosedFragmentQuality(projects,users,projectList,BASE_URL,context,permission), "CLosed");

        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Tabs exist only after setupWithViewPager, one per adapter page, so indexes 0 and 1 match
        // the two fragments added above; requireNonNull throws if an icon yields no drawable.
        Drawable icon1 = tabLayout.getTabAt(0).setIcon(R.drawable.procurement).getIcon();
        Objects.requireNonNull(icon1).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable icon3 = tabLayout.getTabAt(1).setIcon(R.drawable.closed).getIcon();
        Objects.requireNonNull(icon3).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

    }


}
