/*
 * Shows daily safety reports stored in the local database as a list, and opens each one either for
 * editing or for read-only viewing. onCreateView inflates the layout and calls showOfflineData.
 * That method reads each stored report header and its part B rows through the DAO, turns them into
 * DsrModel objects in the shared list, and attaches a DSRStatusAdapter over that list. A tap on a
 * row reaches onClickListener, which finds the row through the holder kept as the view tag and
 * starts the next activity with the project, user, permission and report data in a Bundle. The
 * project, user, permission and URL fields come from the six-argument constructor or, after
 * recreation, from onCreate.
 */
package com.nortavex.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Constants;
import com.nortavex.DSRStatusAdapter;
import com.nortavex.DailySafetyReportActivity2;
import com.nortavex.Database.DataBase;
import com.nortavex.DismissDialog;
import com.nortavex.DsrDetailViewActivity;
import com.nortavex.DsrModel;
import com.nortavex.Investigation;
import com.nortavex.InvestigationAdapter;
import com.nortavex.Models.DsrCreateModel;
import com.nortavex.Models.DsrPartBModel;
import com.nortavex.Permission;
import com.nortavex.Projects;
import com.nortavex.R;
import com.nortavex.Users;

import java.util.ArrayList;
import java.util.List;

public class DsrOfflineFragment extends Fragment {
    String TAG = getClass().getSimpleName();
    CoordinatorLayout baseLayout;
    RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    FloatingActionButton addBtn;
    Snackbar snackbar;
    ProgressBar progressBar;
    Dialog loadingDialog;
    DSRStatusAdapter dsrStatusAdapter;
    Users users;
    /**
     * Filled by showOfflineData and shared by reference with the adapter; onClickListener indexes
     * it by adapter position, so list indices and row positions must stay in step.
     */
    List<DsrModel> list;
    BottomSheetMaterialDialog dialog;
    InvestigationAdapter adapter;
    String click_flag;
    Context context;
    int flag;
    Projects projects;
    ArrayList<Projects> projectList;
    DataBase database;
    String BASE_URL;
    ArrayList<Investigation> investigationList;
    Permission permission;
    ArrayList<String> arrImage, arrFollowUpImg;
    int savedPosition;
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    private boolean loading = true;
    DismissDialog dismissDialog = new DismissDialog();

    /**
     * The system uses this empty constructor when it recreates the fragment; the fields then stay
     * null until onCreate reads them back from the saved state.
     */
    public DsrOfflineFragment() {
    }

    /**
     * The fields set here are read in onCreateView and onClickListener. They are kept in the saved
     * instance state and restored if the system recreates the fragment.
     */
    public DsrOfflineFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    /**
     * Context is left out because it is not Serializable and cannot go into the Bundle; onCreate
     * takes it from the host activity instead.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    /**
     * Restores only when users is null, which happens after the empty constructor; a fragment
     * built with the six-argument constructor keeps the values it was given. Context is set to the
     * host activity because it was never saved.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            context = getActivity();
        }
    }



    /**
     * Expects each row view's tag to be its RecyclerView.ViewHolder, so the adapter must set that
     * tag; the holder's adapter position then indexes list.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            int position = viewHolder.getAdapterPosition();
            // Own reports in status 1 or 32 open for editing; everything else opens read-only
            if ((list.get(position).getStatus().equalsIgnoreCase("1") || list.get(position).getStatus().equalsIgnoreCase("32")) && list.get(position).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                // Editing is refused only when all three create flags equal "no", ignoring case;
                // any other value in even one flag is enough to open the report.
                if (permission.getDsrCreateC().equalsIgnoreCase("no") && permission.getDsrCreateM().equalsIgnoreCase("no") && permission.getDsrCreateV().equalsIgnoreCase("no")) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.show();
                } else {
                    // Opens the report on the create screen with create_or_edit_status set to
                    // "create" and from set to "offline", and passes the stored DsrModel under
                    // "data".
                    Intent intent = new Intent(context, DailySafetyReportActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putString("from", "offline");
                    bundle.putString(Constants.create_or_edit_status, "create");
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("data", list.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                // Read-only path with the same extras except create_or_edit_status. The project
                // list goes under "projectlist", a key separate from the "projectList" used for
                // saved state.
                Intent intent = new Intent(context, DsrDetailViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("from", "offline");
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", list.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    /**
     * Set to 0 in onCreateView when the user's role is "EHS Role" in any letter case; it stays 1
     * for every other role.
     */
    int roleFlag = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_investigation, container, false);

        investigationList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(getActivity());
        investigationList = new ArrayList<>();
        list = new ArrayList<>();
        database = DataBase.getDatabase(getActivity().getApplicationContext());
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        recyclerView = view.findViewById(R.id.investigation_recyclerView);
        addBtn = view.findViewById(R.id.investigationTabFragment_addBtn);
        baseLayout = view.findViewById(R.id.activityApproval_baseLayout);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        // users must be non-null here, set either by the constructor or by the restore in
        // onCreate, or this call throws.
        if (users.getRole().equalsIgnoreCase("EHS Role")) {
            roleFlag = 0;
        }
        // Runs synchronously before the view is returned, so the list is already filled when the
        // fragment first shows.
        showOfflineData();
        // The add button is hidden on this tab in every case.
        addBtn.setVisibility(View.GONE);
        return view;
    }

    /**
     * Builds a new adapter over the shared list and the row click listener, replacing any adapter
     * set earlier.
     */
    private void setAdapter() {
        dsrStatusAdapter = new DSRStatusAdapter(getActivity(), list, onClickListener);
        recyclerView.setAdapter(dsrStatusAdapter);
    }

    /**
     * Reads each stored report header, loads its part B rows by row_id, and appends one DsrModel
     * per header with those rows as its child list. When no headers are stored the loop never
     * runs, setAdapter is never called, and the RecyclerView has no adapter.
     */
    private void showOfflineData() {
        List<DsrCreateModel> arr = database.dsrDao().getDsrCreateForOfflineTab();
        DsrModel model;
        List<DsrPartBModel> partBModelList;
        for (DsrCreateModel createModel : arr) {
            model = new DsrModel();
            partBModelList = database.dsrDao().getDsrCreatePartB(createModel.getRow_id());
            List<DsrModel> dataList = new ArrayList<>();
            for (DsrPartBModel B : partBModelList) {
                DsrModel dsrModel = new DsrModel();
                dsrModel.setView_to_role(B.getViewToRole());
                dsrModel.setInput_type_flag(B.getInput_type_flag_id());
                dsrModel.setRemarks(B.getRemarks());
                // Only an na_check of "1" marks the row selected; any other value clears it.
                if (B.getNa_check().equalsIgnoreCase("1")) {
                    dsrModel.setSelected(true);
                } else {
                    dsrModel.setSelected(false);
                }
                dsrModel.setInput_type_flag(B.getInput_type_flag_id());
                dsrModel.setView_to_role(B.getViewToRole());
                dsrModel.setValue(B.getAnswer());
                dsrModel.setTranId(B.getTran2Id());
                dsrModel.setDesc_id(B.getDsrCatId());
                dsrModel.setDesciption(B.getDsrCatName());
                dsrModel.setAnswer(B.getRadio_check());
                // Maps the stored radio answer to a state code by a case-insensitive match against
                // the yes, na and no string resources. A match with yes gives 0, no gives 1 and na
                // gives 2; unmatched text gives -1.
                if (B.getRadio_check().equalsIgnoreCase(getResources().getString(R.string.yes))) {
                    dsrModel.setState(0);
                } else if (B.getRadio_check().equalsIgnoreCase(getResources().getString(R.string.na))) {
                    dsrModel.setState(2);
                } else if (B.getRadio_check().equalsIgnoreCase(getResources().getString(R.string.no))) {
                    dsrModel.setState(1);
                } else {
                    dsrModel.setState(-1);
                }
                dataList.add(dsrModel);
            }
            model.setDsrModelList(dataList);
            // The stored create time is turned into text by Constants using the pattern yyyy-MM-dd
            // HH:mm:ss.
            model.setCreated_date(Constants.convertMillisecondToDate(createModel.getCreateDateInMs(), "yyyy-MM-dd HH:mm:ss"));
            model.setRow_id((createModel.getRow_id()));
            model.setCreated_by_id(createModel.getCreatedBy());
            model.setTotal_safe_man_hour(createModel.getTotal_safe_man_hours());
            model.setWorkers_at_site(createModel.getWorker_at_site());
            model.setManpower_of_staffs(createModel.getManpower_of_staff());
            model.setTool_box_talk_attendees(createModel.getTotal_box_attendees());
            model.setPerc_of_tbt_participation(createModel.getPer_of_tbt_participation());
            // The status and created_by_id set here decide in onClickListener whether the report
            // opens for editing or read-only.
            model.setStatus(createModel.getStatus());
            model.setProgram_id(createModel.getProjectId());
            model.setProgram_name(createModel.getProject_name());
            model.setExtended_man_hour(createModel.getExtended_man_hour());
            model.setEhs_dsr_tran_1_id(createModel.getTran1Id());
            list.add(model);
            // Runs once per header. Each new adapter wraps the same list, so after the last pass
            // it shows every record.
            setAdapter();

        }
    }

}
