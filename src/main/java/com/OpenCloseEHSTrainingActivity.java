/*
 * Builds a tabbed screen of training lists inside the base activity's drawer layout. Intent extras
 * supply the URL, project, user, project list, permission, status and mode. Every fragment is
 * built from those same values. Mode "offline" (any case) gives two plain tabs. Any other mode,
 * including a missing one, gives Open, Closed and Offline tabs with white icons.
 */
package com;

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
import com.nortavex.BaseActivity;
import com.nortavex.CloseFragmentEHSTraining;
import com.nortavex.ClsoeFragmentEHSTraining;
import com.nortavex.Database.DataBase;
import com.nortavex.OfflineFragmentEHSTraining;
import com.nortavex.OfflineFragmentEHSTrainingOnline;
import com.nortavex.OpenFragmentEHSTraining;
import com.nortavex.Permission;
import com.nortavex.Projects;
import com.nortavex.R;
import com.nortavex.TabAdapter;
import com.nortavex.Users;

import java.util.ArrayList;
import java.util.Objects;

public class OpenCloseEHSTrainingActivity extends BaseActivity {
    Context context;
    ViewPager viewPager;
    ArrayList<Projects> projectList;

    public OpenCloseEHSTrainingActivity() {
        // This runs before the activity is attached. The stored reference is only passed on when
        // fragments are built in onCreate, and by then the activity is attached.
        context = OpenCloseEHSTrainingActivity.this;
    }

    String BASE_URL;
    FloatingActionButton filterBtn;
    Projects projects;
    Users users;
    Permission permission;
    TabLayout tabLayout;
    TabAdapter tabAdapter;

    BottomNavigationView navigationView;

    private DataBase dataBase;
    String fromFlag = "";
    String projectId = "";
    String from_date = "";
    String to_date = "";
    String riskType = "";
    String observationType = "";
    String status = "";
    private String mode = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no parent given, the root's layout parameters from the layout file are not applied
        // until the view is added below.
        View contentView = inflater.inflate(R.layout.activity_open_close_p_p_p, null, false);

        // Adding It To Our Main View
        mDrawerLayout.addView(contentView, 0);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Passing the current field as the default keeps its value when the extra is absent.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");

            // The value must be an ArrayList, or the cast throws ClassCastException. The element
            // type is not checked here.
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
            // This is null when the extra is missing, which is why the mode test below checks for
            // null first.
            mode = extras.getString("mode");

        }

        tabLayout = findViewById(R.id.home_tablayout);

        filterBtn = findViewById(R.id.filterBtn);
        viewPager = findViewById(R.id.home_viewpager);
        navigationView = findViewById(R.id.navigation_bar);

        tabAdapter = new TabAdapter(getSupportFragmentManager());


        tittleText.setText("List of trainings conducted");

        tabAdapter = new TabAdapter(getSupportFragmentManager());
        // equalsIgnoreCase means "OFFLINE" or "Offline" also pick this branch.
        if (mode != null && mode.equalsIgnoreCase("offline")) {
            tabAdapter.addFragment(new ClsoeFragmentEHSTraining(projects, users, projectList, BASE_URL, context, permission, mode), "List of trainings");
            tabAdapter.addFragment(new OfflineFragmentEHSTraining(projects, users, projectList, BASE_URL, context, permission, mode), "Offline List");
            // The adapter is set only after every fragment is added. setupWithViewPager then
            // builds one tab per adapter page.
            viewPager.setAdapter(tabAdapter);
            tabLayout.setupWithViewPager(viewPager);
        } else {
            tabAdapter.addFragment(new OpenFragmentEHSTraining(projects, users, projectList, BASE_URL, context, permission, mode), "Open");
            tabAdapter.addFragment(new CloseFragmentEHSTraining(projects, users, projectList, BASE_URL, context, permission, mode), "Closed");
            tabAdapter.addFragment(new OfflineFragmentEHSTrainingOnline(projects, users, projectList, BASE_URL, context, permission, mode), "Offline List");
            viewPager.setAdapter(tabAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Tab indexes 0 to 2 exist only because setupWithViewPager has already made three tabs
            // from the three fragments.
            Drawable icon = tabLayout.getTabAt(0).setIcon(R.drawable.procurement).getIcon();
            // SRC_IN keeps the icon's shape but paints it solid white. requireNonNull throws if
            // the tab has no icon.
            Objects.requireNonNull(icon).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            Drawable icon1 = tabLayout.getTabAt(1).setIcon(R.drawable.closed).getIcon();
            Objects.requireNonNull(icon1).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            Drawable icon2 = tabLayout.getTabAt(2).setIcon(R.drawable.ic_online_training).getIcon();
            Objects.requireNonNull(icon2).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        }


    }


}
