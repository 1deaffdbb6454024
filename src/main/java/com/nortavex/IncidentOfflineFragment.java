/*
 * Lists incident reports stored in the local database as investigation cards and opens a detail
 * screen for the one tapped. Session values (project, user, project list, base URL, permission)
 * come in through the argument constructor and are written to the saved instance state. onCreate
 * reads them back when the framework re-creates the fragment through the empty constructor.
 * onCreateView inflates the layout, gets the database and calls showOfflineData, which converts
 * each record from getIncidentCreate, with its witness and injured-person lists, into an
 * Investigation and binds the list to an InvestigationAdapter. The click listener sends the tapped
 * entry and the session values to ViewInvestigationActivity.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.IncidentCreationModel;

import java.util.ArrayList;
import java.util.List;

public class IncidentOfflineFragment extends Fragment {


    InvestigationAdapter adapter;
    FloatingActionButton addBtn;
    ArrayList<Investigation> investigationList;
    RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    /**
     * Simple name of the runtime class, used as the log tag.
     */
    String TAG = getClass().getSimpleName();
    BottomSheetMaterialDialog dialog;

    CoordinatorLayout baseLayout;
    Projects projects;
    Permission permission;
    Users users;

    ArrayList<Projects> projectList;
    String BASE_URL;
    Context context;
    Snackbar snackbar;
    Dialog loadingDialog;
    ProgressBar progressBar;
    /**
     * The framework uses this no-argument constructor when it re-creates the fragment; the fields
     * are then restored from the saved instance state in onCreate.
     */
    public IncidentOfflineFragment() {
    }

    /**
     * Values given here are not saved in arguments; they are kept in the saved instance state and
     * restored when the fragment is re-created.
     */
    public IncidentOfflineFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys written here are the ones onCreate reads back when the framework re-creates the
        // fragment.
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring only when users is null keeps values already given through the argument
        // constructor. The list key here is "projectList", not the "projectlist" key used in the
        // outgoing intent.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            // The context is not saved, so after re-creation it is taken from the host activity.
            context = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the investigation layout and its view ids, passing false so the container is not
        // attached here.
        View view = inflater.inflate(R.layout.fragment_investigation, container, false);
        investigationList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(getActivity());
        investigationList = new ArrayList<>();
        // The database handle must be set before showOfflineData runs further down this method.
        database = DataBase.getDatabase(getActivity().getApplicationContext());
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        recyclerView = view.findViewById(R.id.investigation_recyclerView);
        addBtn = view.findViewById(R.id.investigationTabFragment_addBtn);
        baseLayout = view.findViewById(R.id.activityApproval_baseLayout);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A ColorDrawable with color 0 is fully transparent, so only the loading layout itself is
        // drawn.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        loadingDialog.setCancelable(true);
        // users is null only when the fragment is built through the empty constructor without a
        // saved state; the role check is then skipped.
        if (users != null && users.getRole().equalsIgnoreCase("EHS Role")) {
            // roleFlag starts at 1 and drops to 0 only for a role equal to "EHS Role", ignoring
            // case.
            roleFlag = 0;
        }


        // Rows are loaded and bound before the view is returned, so the list is filled on first
        // display.
        showOfflineData();

        // The add button from the shared investigation layout is hidden, so this screen only shows
        // stored entries.
        addBtn.setVisibility(View.GONE);
        return view;
    }

    String click_flag;

    DismissDialog dismissDialog = new DismissDialog();
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The adapter is expected to tag each row view with its ViewHolder, and the adapter
            // position indexes the same list that getItem reads.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            final int position = holder.getAdapterPosition();
            Log.e(TAG, "first one");
            Intent intent = new Intent(getActivity(), ViewInvestigationActivity.class);
            Bundle bundle = new Bundle();
            // The tapped Investigation is sent whole, which requires Investigation to be
            // Serializable.
            bundle.putSerializable("investigation", adapter.getItem(position));
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    int roleFlag = 1;

    int visibleItemCount, totalItemCount;
    int limit = 20;
    int offset = 0;
    int flag;
    int firstVisibleItem, visibleThreshold = 10;
    private boolean loading = true;
    int savedPosition;
    ArrayList<String> arrFollowUpImg, arrImage;
    DataBase database;

    private void showOfflineData() {
        // Each record's id keys two further queries, one for its witnesses and one for its injured
        // persons.
        List<IncidentCreationModel> incidentCreationModels = database.incidentDAO().getIncidentCreate();

        // One Investigation is built per record, and the record's fields are copied across one by
        // one.
        for (IncidentCreationModel incidentCreationModel : incidentCreationModels) {
            Investigation investigation = new Investigation();
            // The raw casts need the DAO lists to be ArrayList instances at runtime; otherwise a
            // ClassCastException is thrown.
            investigation.setWitnessModelArrayList((ArrayList) database.incidentDAO().getWitnessList(incidentCreationModel.getId()));
            investigation.setInjuredPersonModelArrayList((ArrayList) database.incidentDAO().getInjuredPersonList(incidentCreationModel.getId()));
            investigation.setRoot_cause(incidentCreationModel.getRootCause());
            investigation.setIssue_been_reported_to_gov_authorities(incidentCreationModel.getReported());
            investigation.setTakenHospital(incidentCreationModel.getHospital());
            investigation.setDate_of_joined_the_organization(incidentCreationModel.getDateOfJoinedTheOrganization());
            investigation.setImmediate_corrective_action(incidentCreationModel.getImmediateCorrectiveAction());
            investigation.setIncident_date(incidentCreationModel.getIncident_date());
            investigation.setIncident_time(incidentCreationModel.getIncident_time());
            investigation.setIs_there_any_damage_to_environment(incidentCreationModel.getDamage());
            investigation.setLocation(incidentCreationModel.getLocation_name());
            investigation.setReason_of_injury_name(incidentCreationModel.getInjuryReasonName());
            investigation.setFloor_name(incidentCreationModel.getFloor_name());
            investigation.setImages(incidentCreationModel.getImgList());
            investigation.setReported_by(incidentCreationModel.getReported_by_name());
            investigation.setReporting_date(incidentCreationModel.getReporting_date_time());
            investigation.setOther_loc_name(incidentCreationModel.getOther_location());
            investigation.setIncident_type(incidentCreationModel.getIncident_type_name());
            investigation.setWork_activityname(incidentCreationModel.getIncident_activity_type_name());
            investigation.setIncident_desc(incidentCreationModel.getIncident_desc());
            investigation.setFirstAiderName(incidentCreationModel.getFirstAiderName());
            investigation.setDob(incidentCreationModel.getDob());
            investigation.setReporting_date_time(incidentCreationModel.getReporting_date_time());
            investigation.setInjuryPartName(incidentCreationModel.getInjuryPartName());
            investigation.setAge(incidentCreationModel.getAge());
            // Every offline entry is given status "0", whatever the stored record holds.
            investigation.setCurr_status("0");
            investigation.setInjuredName(incidentCreationModel.getInjuredName());
            investigation.setVendor_name(incidentCreationModel.getVendor_name());
            investigation.setDesignation(incidentCreationModel.getDesignation());
            // injuryPart is also filled from the part name, so both fields hold the same value.
            investigation.setInjuryPart(incidentCreationModel.getInjuryPartName());
            investigation.setOn_duty(incidentCreationModel.getOnDuty());
            investigation.setInjurytypename(incidentCreationModel.getInjuryTypeName());
            investigation.setInjuryReason(incidentCreationModel.getInjuryReason());
            investigation.setTreatmentDate(incidentCreationModel.getTreatmentDate());
            investigation.setFirstAiderName(incidentCreationModel.getFirstAiderName());
            investigation.setTakenHospital(incidentCreationModel.getHospital());
            investigation.setIncidentReported(incidentCreationModel.getReported());
            investigation.setDamageProperty(incidentCreationModel.getDamage());
            // Entries are appended in the order the DAO returned the records.
            investigationList.add(investigation);
        }

        // investigationList is created fresh in onCreateView, so each new view gets one row per
        // stored record, and an empty result binds an empty adapter.
        adapter = new InvestigationAdapter(getActivity(), investigationList, onClickListener);
        recyclerView.setAdapter(adapter);

    }
}
