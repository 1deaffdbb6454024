/*
 * Activity with the same two-tab pager, using its own content view and PaasFragment and
 * WitheldFragment as the pages. onCreate copies project, user, project list, permission and base
 * URL from the intent extras into fields. It passes them to both fragment constructors before
 * wiring the ViewPager to the TabLayout.
 */
package com.nortavex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

public class OpenClosedRFIActivity extends AppCompatActivity {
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
    Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Read before the fragments are constructed, since they receive these values; with no
        // extras all of them stay null and status stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL=extras.getString("BASE_URL",BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList=(ArrayList<Projects>) extras.getSerializable("projectlist");
            permission=(Permission) extras.getSerializable("permission");
            status=extras.getString("status");
        }

        setContentView(R.layout.activity_open_closed_r_f_i);

        tabLayout=findViewById(R.id.home_tablayout);
        filterBtn=findViewById(R.id.filterBtn);
        viewPager=findViewById(R.id.home_viewpager);
        navigationView=findViewById(R.id.navigation_bar);
        tabAdapter=new TabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new PaasFragment(projects,users,projectList,BASE_URL,context,permission), "Open");
        tabAdapter.addFragment(new WitheldFragment(projects,users,projectList,BASE_URL,context,permission), "CLosed");

        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // getTabAt returns tabs only after setupWithViewPager has built them from the adapter, one
        // per page; SRC_IN tinting keeps each icon's shape and replaces its colour with white.
        Drawable icon11 = tabLayout.getTabAt(0).setIcon(R.drawable.procurement).getIcon();
        Objects.requireNonNull(icon11).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        Drawable icon31 = tabLayout.getTabAt(1).setIcon(R.drawable.closed).getIcon();
        Objects.requireNonNull(icon31).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);



    }
}
