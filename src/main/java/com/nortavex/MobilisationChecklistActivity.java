/*
 * Hosts the mobilisation or demobilisation checklist screen. It inflates its own content into the
 * inherited mDrawerLayout and reads the project, users, project list, permission, mode and
 * first-time values from the intent extras. It then hands the same values to an OPEN fragment and
 * a CLOSE fragment, which are shown as two tabs over a ViewPager. Here the mode only picks the
 * title; otherwise it is passed straight through. An info icon opens a bottom sheet that shows a
 * fixed layout.
 */
package com.nortavex;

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

public class MobilisationChecklistActivity extends BaseActivity {
    ViewPager viewPager;
    FloatingActionButton filterBtn,approveBtn,rejectBtn;
    private TabLayout tabLayout;

    private TabAdapter tabAdapter;

    private NameAndImgAdapter adapter;
    List<EquipmentUsage> euList;
    ArrayList<Projects> projectList;
    ArrayList<NameAndImgModel> functionLists;
    String BASE_URL;
    Dialog loadingDialog;
    Snackbar snackbar;
    ImageView searchBtn,legend;
    LinearLayout equipmentUsage_ll;
    DailyLog log;
    CoordinatorLayout baseLayout;
    BottomSheetMaterialDialog deleteDialog;
    ArrayList<NameAndImgModel> selectedList;
    TextView projecttitle_txt,errorTxt;
    Projects projects;
    RecyclerView logRecyclerView;
    Gson gson;
    ImageView backBtn;

    /**
     * Stays empty unless the extra is present. The title check and both fragments receive this
     * value.
     */
    String mob_or_Demob_id="";
    Users users;
    Permission permission;
    String class_call_first_Time="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the XML root's layout attributes are not applied, so addView below
        // gives the view the container's default layout params.
        View contentView = inflater.inflate(R.layout.activity_mobilzation_checklist, null, false);
        // Index 0 puts the content first among the container's children, ahead of any already
        // there. The findViewById calls below only find these views after this attach, because
        // until then they are not in the window.
        mDrawerLayout.addView(contentView, 0);

        projecttitle_txt=findViewById(R.id.projecttitle_txt);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // The fallback is the field's own value, which is still null here, so a missing extra
            // leaves BASE_URL null.
            BASE_URL = mBundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) mBundle.getSerializable("projects");
            users = (Users) mBundle.getSerializable("users");
            // There is no default here, so a missing extra replaces the initial empty string with
            // null, and both fragments then receive that null.
            class_call_first_Time=mBundle.getString(Constants.first_time);
            mob_or_Demob_id=mBundle.getString(Constants.mob_or_demob_id, mob_or_Demob_id);
            projectList = (ArrayList<Projects>) mBundle.getSerializable("projectlist");
            permission = (Permission) mBundle.getSerializable("permission");
        }

        iv_info.setVisibility(View.VISIBLE);

        // The id is "1" for mobilisation, and any other value gives the demobilisation title. If
        // the bundle is null this still runs on the initial empty string and picks demobilisation.
        // If the extra itself is missing, the empty default is kept and demobilisation is picked.
        if (mob_or_Demob_id.equalsIgnoreCase("1"))
            tittleText.setText("Mobilisation Checklist");
        else
            tittleText.setText("Demobilisation Checklist");


        tabLayout = findViewById(R.id.home_tablayout);
        viewPager = findViewById(R.id.home_viewpager);

        // Fragments are added in tab order: OPEN lands at position 0 and CLOSE at 1, which is what
        // the icon lines below index by.
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        filterBtn = findViewById(R.id.filter_btn);

        tabAdapter.addFragment(new MobilisationChecklistOpenFragmentOld(projects,users,projectList,BASE_URL,getApplicationContext(),permission,mob_or_Demob_id,class_call_first_Time),"OPEN");
        tabAdapter.addFragment(new MobilisationChecklistClosedFragment(projects,users,projectList,BASE_URL,getApplicationContext(),permission,mob_or_Demob_id,class_call_first_Time),"CLOSE");
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.setAdapter(tabAdapter);

        // setupWithViewPager builds the tabs from the adapter's titles, so it has to come after
        // setAdapter and before the getTabAt calls, which would return null earlier.
        tabLayout.setupWithViewPager(viewPager);





        // SRC_IN keeps each icon's shape but paints it white. requireNonNull throws if the tab has
        // no icon drawable.
        Objects.requireNonNull(tabLayout.getTabAt(0).setIcon(R.drawable.timestamp).getIcon()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);;
        Objects.requireNonNull(tabLayout.getTabAt(1).setIcon(R.drawable.closed).getIcon()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);;

        // Each tap builds and shows a fresh bottom sheet, and none of the screen's state is passed
        // into it.
        iv_info.setOnClickListener(v->{

            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(getLayoutInflater().inflate(R.layout.filter_bottom_info_mobilisation_checklist, null));
            bottomSheetDialog.show();


        });

    }


}
