/*
 * Shows a two-tab report of open and closed items for either mobilisation or demobilisation.
 * onCreate inflates the layout into the base drawer and reads the shared data from the intent
 * extras. It picks the title from mob_or_demob_id and builds an OPEN and a CLOSE fragment from the
 * same data and id. Those fragments are linked to the ViewPager through the TabLayout, and each
 * tab icon is tinted white. The info icon opens a bottom sheet explaining the checklist view.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MobilisationReportActivity extends BaseActivity {

    String BASE_URL;
    ViewPager viewPager;
    CoordinatorLayout baseLayout;
    private TabLayout tabLayout;
    FloatingActionButton filterBtn;
    private TabAdapter tabAdapter;
    Snackbar snackbar;
    ImageView searchBtn;
    RecyclerView logRecyclerView;
    FloatingActionButton approveBtn, rejectBtn;
    BottomSheetMaterialDialog deleteDialog;
    Gson gson;
    DailyLog log;
    TextView errorTxt;
    Dialog loadingDialog;
    Permission permission;
    ImageView backBtn, legend;
    ArrayList<NameAndImgModel> selectedList;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    ArrayList<NameAndImgModel> functionLists;
    List<EquipmentUsage> euList;
    LinearLayout equipmentUsage_ll;
    private NameAndImgAdapter adapter;
    /**
     * Starts as an empty string so it is never null, even when the intent has no extras at all.
     */
    String mob_or_demob_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.activity_mobilzation_report, null, false);
        mDrawerLayout.addView(view, 0);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // getString returns null if the key is missing, so the "" default is passed in to keep
            // the equalsIgnoreCase call below safe.
            mob_or_demob_id = bundle.getString(Constants.mob_or_demob_id, mob_or_demob_id);
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
           permission = (Permission) bundle.getSerializable("permission");
        }

        // "1" in any case gives the mobilisation title. Any other value, such as "2" or the empty
        // default, gives the demobilisation title.
        if(mob_or_demob_id.equalsIgnoreCase("1")){
            tittleText.setText("Mobilisation Report");
        }else {
            tittleText.setText("Demobilisation Report");
        }
        tabLayout = findViewById(R.id.home_tablayout);
        viewPager = findViewById(R.id.home_viewpager);
        // The fragments are managed by this activity's own fragment manager.
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        filterBtn = findViewById(R.id.filter_btn);

        // The order of addFragment calls sets the tab order, OPEN at index 0 and CLOSE at index 1,
        // which the icon calls below rely on.
        tabAdapter.addFragment(new MobilisationReportOpenFrament2(projects, users, projectList, BASE_URL, getApplicationContext(), permission, mob_or_demob_id), "OPEN");
        tabAdapter.addFragment(new MobilisationReportClosedFragment2( projects, users, projectList, BASE_URL, getApplicationContext(), permission, mob_or_demob_id), "CLOSE");
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.setAdapter(tabAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles. It must run after
        // setAdapter and before getTabAt, or getTabAt returns no tab.
        tabLayout.setupWithViewPager(viewPager);
        // setIcon returns the tab, so getIcon yields the new drawable. requireNonNull throws if it
        // is missing, and SRC_IN repaints its opaque pixels white while keeping the shape.
        Objects.requireNonNull(tabLayout.getTabAt(0).setIcon(R.drawable.timestamp).getIcon()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Objects.requireNonNull(tabLayout.getTabAt(1).setIcon(R.drawable.closed).getIcon()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);


        // Each tap builds and shows a fresh bottom sheet from the info layout.
        iv_info.setOnClickListener(v -> {
            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(MobilisationReportActivity.this);
            View sheetView = getLayoutInflater().inflate(R.layout.filter_bottom_info_mobilisation_checklist, null);
            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.show();
        });

    }


}
