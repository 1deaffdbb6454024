/*
 * Shows a vertical list of menu entries and opens a dashboard activity for the entry the user
 * picks. The full constructor or, after recreation, onCreate fills the project, user, project
 * list, base URL and permission fields. onCreateView builds the list through getData and registers
 * the fragment itself as the adapter's listener. The getName callback then turns a menu name into
 * an Intent that carries those same fields. Labels are both built and matched from string
 * resources read through MyApplication.resources, so the text shown and the text compared stay
 * equal as long as both come from one resource.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DailySafetyReportHomeActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Models.MyApplication;

import java.util.ArrayList;

public class FLTHomeFragment extends Fragment implements OnItemClickListener {

    private String TAG = getClass().getSimpleName();

    ArrayList<com.nortavex.Notification> notificationList;
    RecyclerView open_close_recyclerView;
    CoordinatorLayout baseLayout;

    BottomSheetDialog notificationDialog;
    Snackbar snackbar;
    ArrayList<com.nortavex.ObservationListModel> observationListModelArrayList;
    com.nortavex.Webservice webservice;
    ArrayList<ActivityData> activityList;
    ArrayList<com.nortavex.NameAndImgModel> ehsCategoryArrayList;
    com.nortavex.NameAndImgAdapter adapter;

    com.nortavex.Projects projects;
    com.nortavex.Users users;
    BottomSheetMaterialDialog dialog;
    com.nortavex.Permission permission;
    ArrayList<com.nortavex.Projects> projectList;
    String BASE_URL;
    Context context;

    LinearLayout approve_ll, ehs_ll, fullkitting_ll, mom_ll, dpr_ll_1, dpr_ll_2;
    public FLTHomeFragment() {
    }


    /**
     * These values live only in fields, not in the fragment arguments; they are kept in the saved
     * instance state and restored if the system recreates the fragment through the empty
     * constructor.
     */
    public FLTHomeFragment(com.nortavex.Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    /**
     * Writes the five values that onCreate reads back, under the same keys. Every value except
     * BASE_URL is stored as Serializable, so Projects, Users, Permission and the elements of the
     * project list must be serializable for the bundle to be written. The context field is not
     * part of the saved state.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    /**
     * Restores from the bundle only when users is still null, so an instance that already got its
     * values from the full constructor keeps them. Only users is checked, so when a bundle exists,
     * a null users from the constructor also causes every field to be overwritten.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
        }
    }

    /**
     * getData runs each time the view is created, so the entries and the adapter are rebuilt
     * whenever the fragment's view is recreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ehs, container, false);
        open_close_recyclerView = view.findViewById(R.id.open_close_recyclerView);
        baseLayout = view.findViewById(R.id.activityApproval_baseLayout);

        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that item changes do not alter the list's own size, which lets it
        // skip a full relayout when items change.
        open_close_recyclerView.setHasFixedSize(true);
        getData();
        return view;
    }

    /**
     * Creates three entries, all with the same safety icon, in the order they appear on screen.
     * Each label must equal one of the strings getName compares against, or tapping that entry
     * starts nothing.
     */
    public void getData() {
        ehsCategoryArrayList = new ArrayList<>();

        com.nortavex.NameAndImgModel nameAndImgModel = new com.nortavex.NameAndImgModel(MyApplication.resources.getString(R.string.amr_text), R.drawable.ic_ehs_safety);
        ehsCategoryArrayList.add(nameAndImgModel);

        nameAndImgModel = new com.nortavex.NameAndImgModel(MyApplication.resources.getString(R.string.mobization), R.drawable.ic_ehs_safety);
        ehsCategoryArrayList.add(nameAndImgModel);

        nameAndImgModel = new com.nortavex.NameAndImgModel(MyApplication.resources.getString(R.string.dmobization), R.drawable.ic_ehs_safety);
        ehsCategoryArrayList.add(nameAndImgModel);

        // Passing this registers the fragment as the adapter's OnItemClickListener, whose
        // callbacks are the three overrides below.
        adapter = new NameAndImgAdapter(getActivity(), ehsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);
    }


    /**
     * Position callbacks take no action here; navigation depends only on the menu name passed to
     * getName.
     */
    @Override
    public void getPos(int pos) {

    }

    /**
     * Compares menuName case-insensitively with seven resource strings in turn and starts only the
     * first matching activity. Null, empty or unmatched names start nothing, and img_url is
     * ignored. Every branch packs projects, users, permission, the project list and BASE_URL into
     * the extras. The project list goes under the key "projectlist", not the "projectList" used in
     * the saved state, so receiving activities must read that lower-case key.
     */
    @Override
    public void getName(String menuName, String img_url) {

        if(menuName != null && !menuName.isEmpty()){
            if(menuName.equalsIgnoreCase(MyApplication.resources.getString(R.string.amr_text))){
                Intent intent = new Intent(getActivity(), com.nortavex.AMRDashBoard.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);

            } else if(menuName.equalsIgnoreCase(MyApplication.resources.getString(R.string.mobization))){
                Intent intent = new Intent(getActivity(), MobilsationDashBoard.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if(menuName.equalsIgnoreCase(MyApplication.resources.getString(R.string.dmobization))){
                Intent intent = new Intent(getActivity(), com.nortavex.DemobilisationDashboard.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if(menuName.equalsIgnoreCase(MyApplication.resources.getString(R.string.scout_and_feedback))){
                Intent intent = new Intent(getActivity(), ScoutAndVisitorDashboardNew.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if(menuName.equalsIgnoreCase(MyApplication.resources.getString(R.string.dashboard))){
                Intent intent = new Intent(getActivity(), EHSGraphDashboardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString(Constants.module, getResources().getString(R.string.all));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if(menuName.equalsIgnoreCase(MyApplication.resources.getString(R.string.daily_sales_report))){
                Intent intent = new Intent(getActivity(), DailySafetyReportHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString(Constants.module, getResources().getString(R.string.all));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if(menuName.equalsIgnoreCase(MyApplication.resources.getString(R.string.monthly_sales_report))){
                Intent intent = new Intent(getActivity(), MonthlySafetyReportHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString(Constants.module, getResources().getString(R.string.all));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Grouped-list callback; it does nothing in this flat menu.
     */
    @Override
    public void getChildAndGrpPos(int groupPos, int childPos) {

    }
}
