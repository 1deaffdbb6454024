/*
 * Shows customer satisfaction records on two swipeable tabs, "Open" at position 0 and "Closed" at
 * position 1, each a fragment built from the same Intent extras. The tabs come from the ViewPager
 * adapter, so icons can only be set once setupWithViewPager has run. The bottom navigation items
 * only show a toast with their name.
 */
package com.nortavex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.CustomerFeedbackClosedFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

public class CustomerFeedbackListActivity extends BaseActivity {

    String BASE_URL;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Permission permission;
    String status = "";
    FloatingActionButton filterBtn;
    TabLayout tabLayout;
    ViewPager viewPager;
    TabAdapter tabAdapter;
    BottomNavigationView navigationView;
    /**
     * Set when the activity is constructed and passed to both fragments.
     */
    Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_open_close_customerfeedback, null,false);
        mDrawerLayout.addView(view, 0);
        tittleText.setText("Customer Satisfaction");

        tabLayout=findViewById(R.id.home_tablayout);
        filterBtn = findViewById(R.id.filterBtn);
        viewPager= findViewById(R.id.home_viewpager);
        navigationView=findViewById(R.id.navigation_bar);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The field has no initializer, so the fallback here is null.
            BASE_URL = bundle.getString("BASE_URL",BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList =  (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");

        }


        // The order of addFragment calls fixes the tab positions that the icon code below uses.
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new CustomFeedbackOpenFragment(projects, users,projectList,BASE_URL,context,permission),"Open");
        tabAdapter.addFragment(new CustomerFeedbackClosedFragment(projects, users,projectList,BASE_URL,context,permission),"Closed");


        viewPager.setAdapter(tabAdapter);
        // Builds the tabs from the adapter's pages and titles; getTabAt returns null before this
        // call.
        tabLayout.setupWithViewPager(viewPager);

        Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(R.drawable.ic_home_black_24dp);
        // SRC_IN keeps the icon's shape and paints it white; requireNonNull throws if the tab has
        // no icon.
        Objects.requireNonNull(tabLayout.getTabAt(0).setIcon(R.drawable.ic_home_black_24dp).
                getIcon()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Objects.requireNonNull(tabLayout.getTabAt(1).setIcon(R.drawable.procurement).
                getIcon()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                // Returning true marks the tapped item as selected; no item opens a screen.
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_dashboard) {
                    Toast.makeText(CustomerFeedbackListActivity.this, "Dashboard", Toast.LENGTH_SHORT).show();
                } else if (itemId == R.id.action_home) {
                    Toast.makeText(CustomerFeedbackListActivity.this, "Home", Toast.LENGTH_SHORT).show();
                } else if (itemId == R.id.action_logout) {
                    Toast.makeText(CustomerFeedbackListActivity.this, "Logout", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });



    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
