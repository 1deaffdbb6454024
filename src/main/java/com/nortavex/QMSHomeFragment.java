/*
 * Fragment that lists four quality-management entries (NCR, RFI, walkdown and customer feedback)
 * in a single-column list; tapping one opens its screen. The project, user, project list, URL,
 * permission and context come in through a constructor. All of these except the context are
 * written to the saved state in onSaveInstanceState and read back in onCreate when the fragment is
 * recreated without them. Labels are read from MyApplication.resources, and taps return through
 * getName as the label text, which is matched against the same strings to choose the target
 * activity and its extras.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Models.MyApplication;

import java.util.ArrayList;

public class QMSHomeFragment extends Fragment implements OnItemClickListener {
    private String TAG = this.getClass().getSimpleName();

    ArrayList<ObservationListModel> observationListModelArrayList;
    NameAndImgAdapter adapter;
    RecyclerView open_close_recyclerView;
    ArrayList<NameAndImgModel> qmsCategoryArrayList;
    LinearLayout mom_ll, dpr_ll_1, ehs_ll, dpr_ll_2, fullkitting_ll, approve_ll;
    Users users;
    Projects projects;
    ArrayList<Projects> projectList;
    Permission permission;
    String BASE_URL;
    Context context;
    CoordinatorLayout baseLayout;
    Snackbar snackbar;
    BottomSheetDialog notificationDialog;
    BottomSheetMaterialDialog dialog;
    ArrayList<Notification> notificationList;
    Webservice webservice;
    ArrayList<ActivityData> activityList;

    /**
     * Used when the system recreates the fragment; the fields then stay null until onCreate
     * restores them from the saved state.
     */
    public QMSHomeFragment() {

    }

    /**
     * Data arrives through constructor arguments instead of arguments; they are kept in the saved
     * instance state and restored if the system recreates the fragment through the empty
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public QMSHomeFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        // The context is not written to the saved state, so after recreation it remains null.
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "projectList" here must match the one read in onCreate; it differs from the
        // "projectlist" key used in outgoing Intents.
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null users field marks a fragment built by the empty constructor. A fragment that
        // still holds its constructor data keeps it and ignores the bundle.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qms, container, false);

        open_close_recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);

        // Anchor for the Snackbar shown from getName.
        baseLayout = (CoordinatorLayout) view.findViewById(R.id.activityApproval_baseLayout);

        // A single column, unlike the two-column grid of the audit dashboard.
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        open_close_recyclerView.setHasFixedSize(true);

        // Called from onCreateView, so the list is rebuilt each time the fragment's view is
        // recreated.
        getData();
        return view;
    }

    @SuppressLint("WrongConstant")
    public void getData() {
        qmsCategoryArrayList = new ArrayList<>();
        // Labels are read through the static MyApplication.resources; most of the comparisons in
        // getName use the same source, so they match.
        NameAndImgModel nameAndImgModel = new NameAndImgModel(MyApplication.resources.getString(com.nortavex.R.string.ncr_management), com.nortavex.R.drawable.ic_ehs_safety);
        qmsCategoryArrayList.add(nameAndImgModel);
        NameAndImgModel nameAndImgModel1 = new NameAndImgModel(MyApplication.resources.getString(com.nortavex.R.string.rfi_management), com.nortavex.R.drawable.ic_ehs_inspection);
        qmsCategoryArrayList.add(nameAndImgModel1);
        NameAndImgModel nameAndImgModel3 = new NameAndImgModel(MyApplication.resources.getString(R.string.quality_waalkdown), R.drawable.ic_ehs_inspection);
        qmsCategoryArrayList.add(nameAndImgModel3);
        NameAndImgModel nameAndImgModel4 = new NameAndImgModel(MyApplication.resources.getString(R.string.customer_Feedback), R.drawable.ic_ehs_inspection);
        qmsCategoryArrayList.add(nameAndImgModel4);

        // The fragment is the click callback, and getActivity() supplies the adapter's context.
        adapter = new NameAndImgAdapter(getActivity(), qmsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);

    }

    /**
     * No-op; navigation is decided by getName.
     */
    @Override
    public void getPos(int pos) {
    }

    @Override
    public void getName(String name, String type) {
        // Null or empty names are ignored. Otherwise the first branch whose resource string equals
        // the name, ignoring case, decides the screen.
        if (name != null && !name.isEmpty()) {
            if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.ncr_management))) {
                Intent intent = new Intent(getActivity(), NCRHomeActivity.class);
                Bundle bundle = new Bundle();

                // Each forwarded bundle carries "projects", "users", "permission", "projectlist"
                // and "BASE_URL" taken from the fragment's current fields.
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.rfi_management))) {
                Intent intent = new Intent(getActivity(), RFIDashbaord.class);
                Bundle bundle = new Bundle();

                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.rfi_requester))) {
                Intent intent = new Intent(getActivity(), RFIRequesterActivity.class);
                Bundle bundle = new Bundle();

                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.quality_waalkdown))) {
                Intent intent = new Intent(getActivity(), QualityMangementDashboard.class);
                Bundle bundle = new Bundle();

                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.scout_and_feedback))) {
                snackbar = Snackbar.make(baseLayout, "Coming Soon", BaseTransientBottomBar.LENGTH_SHORT);
                snackbar.show();

                Intent intent = new Intent(getActivity(), ScoutAndVisitorDashboardNew.class);
                Bundle bundle = new Bundle();

                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.dashboard))) {
                new Intent(getActivity(), ListRFIActivity.class);
            } else if (name.equalsIgnoreCase(getResources().getString(R.string.customer_Feedback))) {
                Intent intent = new Intent(getActivity(), CustomerFeedbacklistHomeActivity.class);
                Bundle bundle = new Bundle();

                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                // Adds a module filter under the Constants.module key, set to the "all" resource
                // string.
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
     * No-op, as for getPos.
     */
    @Override
    public void getChildAndGrpPos(int groupPos, int childPos) {

    }
}
