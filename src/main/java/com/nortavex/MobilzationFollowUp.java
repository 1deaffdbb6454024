/*
 * Shows the open and closed follow-up lists for mobilisation or demobilisation as two swipeable
 * tabs. onCreate reads the extras forwarded by the launching screen and sets the title from
 * mob_or_demob_id. It builds OpenStausFragment and ClosedStatusFragment with the same project,
 * user, permission and flag values, so both tabs work on the same scope. An info icon opens a
 * bottom sheet legend.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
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

public class MobilzationFollowUp extends BaseActivity {

    private String TAG = this.getClass().getSimpleName();
    Projects projects;
    ArrayList<Projects> projectList;
    Users users;
    /**
     * Defaults to "" so the title check below works even when the activity starts without extras.
     */
    String mob_or_demob_id="";//"1" means mobilisation, otherwise demobilisation
    String BASE_URL,class_called_first_time="",category_name="";
    Permission permission;
    private TabLayout tabLayout;
    ViewPager viewPager;
    private TabAdapter tabAdapter;
    RecyclerView logRecyclerView;
    private NameAndImgAdapter adapter;
    ArrayList<NameAndImgModel> functionLists;
    LinearLayout equipmentUsage_ll;
    Snackbar snackbar;
    Dialog loadingDialog;
    BottomSheetMaterialDialog deleteDialog;
    ImageView legend;
    ImageView backBtn;
    ImageView searchBtn;
    FloatingActionButton approveBtn,rejectBtn,filterBtn;
    TextView errorTxt;
    List<EquipmentUsage> euList;
    Gson gson;
    TextView projecttitle_txt;
    DailyLog log;
    CoordinatorLayout baseLayout;
    ArrayList<NameAndImgModel> selectedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_mobilzation_follow_up, null, false);
        mDrawerLayout.addView(contentView, 0);
        projecttitle_txt = findViewById(R.id.projecttitle_txt);
        tabLayout = findViewById(R.id.home_tablayout);
        viewPager = findViewById(R.id.home_viewpager);
        tabAdapter = new TabAdapter(getSupportFragmentManager());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // No default is given, so a missing key yields null here rather than the "" set on the
            // field.
            class_called_first_time = bundle.getString(Constants.first_time);
            // The "" default means a missing key selects the demobilisation title. For example,
            // "1" gives "Mobilisation Followup", while "", "2" or any other value gives
            // "Demobilisation Followup".
            mob_or_demob_id = bundle.getString(Constants.mob_or_demob_id,"");
            projectList=(ArrayList<Projects>)bundle.getSerializable("projectlist");
            permission=(Permission) bundle.getSerializable("permission");
            // The mobilisation dashboard puts no cat_name extra, so when launched from it this is
            // null and is passed to both fragments as null.
            category_name= bundle.getString(Constants.cat_name);
        }

        if(mob_or_demob_id.equalsIgnoreCase("1")){
            tittleText.setText("Mobilisation Followup");
        }else{
            tittleText.setText("Demobilisation Followup");
        }

        Log.e(TAG,"uses");

        filterBtn = findViewById(R.id.filter_btn);
        // Tab order follows insertion, with index 0 OPEN and index 1 CLOSE, which the icon lines
        // below rely on. The application context is passed here, not the activity.
        tabAdapter.addFragment(new OpenStausFragment(projects, users,projectList, BASE_URL, getApplicationContext(),permission,mob_or_demob_id,class_called_first_time,category_name), "OPEN");
        tabAdapter.addFragment(new ClosedStatusFragment(projects, users,projectList, BASE_URL, getApplicationContext(),permission,mob_or_demob_id,class_called_first_time,category_name), "CLOSE");
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.setAdapter(tabAdapter);
        iv_info.setVisibility(View.VISIBLE);
        // Tabs are created from the adapter's pages at this point, so getTabAt must only be called
        // after this line; before it the tabs would not exist.
        tabLayout.setupWithViewPager(viewPager);
        // requireNonNull turns a missing tab or icon into an immediate NullPointerException; the
        // SRC_IN filter tints the icon white while keeping its shape.
        Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(R.drawable.timestamp).getIcon()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(1)).setIcon(R.drawable.closed).getIcon()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // Each tap inflates and shows a new bottom sheet; nothing is kept between taps.
        iv_info.setOnClickListener(v->{
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
            @SuppressLint("InflateParams") View sheetView = getLayoutInflater().inflate(R.layout.filter_bottom_info_mobilisation_checklist, null);
            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.show();
        });

    }

}
