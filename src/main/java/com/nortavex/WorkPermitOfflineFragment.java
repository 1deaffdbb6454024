/*
 * Shows the work permits saved in the app's local database as a scrollable list, without any
 * network call. onCreateView inflates the layout, sets up the list views and calls
 * showOfflineData. That method reads the permit rows from the DAO, loads each row's checklist
 * answers by its row id, maps both into WorkPermitModel objects and hands the list to a
 * WorkPermitAdapter. Tapping a row goes through onClickListener, which opens
 * WorkPermitViewActivity with the project, user, permission, project list and base URL this
 * fragment holds. Those values arrive through the six-argument constructor and are saved to and
 * restored from the instance state so they survive recreation.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.DataRadioPermit;
import com.nortavex.Models.TotalPermitData;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class WorkPermitOfflineFragment extends Fragment {
    DataBase dataBase;
    RecyclerView open_close_recyclerView;
    Projects projects;
    Context context;
    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL;
    LinearLayoutManager mLayoutManager;
    ArrayList<WorkPermitModel> workPermitModelArrayList;
    ProgressBar progressBar;
    ArrayList<String> arrImage;
    LinearLayout approve_ll, fullkitting_ll, dpr_ll_1, dpr_ll_2, mom_ll, ehs_ll;
    TextView tv_all, tv_low, tv_medium, tv_high, total_count_txt;
    BottomSheetMaterialDialog dialog;
    int firstVisibleItem, visibleItemCount,
            totalItemCount, pastVisiblesItems,
            savedPosition;
    int limit = 20, offset = 0;

    int visibleThreshold = 10;
    private boolean loading = true;
    String TAG = getClass().getSimpleName();
    String totalRecords = "0";
    String req_flag = "";
    CoordinatorLayout baseLayout;

    private int previousTotal = 0;
    DismissDialog dismissDialog = new DismissDialog();
    Permission permission;
    WorkPermitAdapter adapter;
    BottomSheetDialog notificationDialog;
    ArrayList<Notification> notificationList;
    Webservice webservice;
    String click_flag;
    /**
     * Each clicked row view's tag must be its RecyclerView.ViewHolder. The adapter position then
     * indexes workPermitModelArrayList, which lines up with the adapter because both use the same
     * list instance.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();
            Intent intent = new Intent(getActivity(), WorkPermitViewActivity.class);
            Bundle extras = new Bundle();
            extras.putSerializable("projects", projects);
            extras.putSerializable("users", users);
            extras.putSerializable("permission", permission);
            extras.putSerializable("projectlist", projectList);
            extras.putString("BASE_URL", BASE_URL);
            // The tapped permit is passed under the key "transporterData", alongside the context
            // values this fragment received.
            extras.putSerializable("transporterData", workPermitModelArrayList.get(position));
            intent.putExtras(extras);
            startActivity(intent);
        }
    };
    Dialog loadingDialog;

    /**
     * Needed so the system can recreate the fragment; projects, users, permission, project list and
     * BASE_URL are then restored from the saved instance state in onCreate.
     */
    public WorkPermitOfflineFragment() {

    }

    /**
     * Used by WorkPermitStatusActivity to build the Offline tab. The context is stored, but the
     * list setup below uses getActivity() instead.
     */
    public WorkPermitOfflineFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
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
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null users field marks a fragment built by the empty constructor. One that still holds
        // its constructor values keeps them rather than the bundle's copies.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View approvalView = inflater.inflate(R.layout.fragment_open_closed_work_permit, container, false);
        open_close_recyclerView = (RecyclerView) approvalView.findViewById(R.id.open_close_recyclerView);
        loadingDialog = new Dialog(getActivity());
        dataBase = DataBase.getDatabase(getActivity().getApplicationContext());
        total_count_txt = (TextView) approvalView.findViewById(R.id.total_count_txt);
        baseLayout = (CoordinatorLayout) approvalView.findViewById(R.id.activityApproval_baseLayout);

        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        open_close_recyclerView.setHasFixedSize(true);
        progressBar = (ProgressBar) approvalView.findViewById(R.id.openActivity_progressBar);
        // A new list is created on each view creation, so showOfflineData fills it from empty and
        // never repeats rows left by an earlier view.
        workPermitModelArrayList = new ArrayList<>();

        // The database reads run synchronously here, before the view is returned.
        showOfflineData();
        return approvalView;
    }

    private void showOfflineData() {

        // These are the parent permit rows. Their count is what the total label shows.
        List<TotalPermitData> permitList = dataBase.observationDao().getfullDataPermit2();

        total_count_txt.setText(String.valueOf(permitList.size()));

        for (TotalPermitData worPermitData : permitList) {
            // Checklist rows are looked up by the parent's row id as a string, so row id 7 queries
            // with "7".
            List<DataRadioPermit> permitChildList = dataBase.observationDao().getWorkPermitData(String.valueOf(worPermitData.getRow_id()));
            ArrayList<WorkPermitChildModel> lstChild = new ArrayList<>();
            for (DataRadioPermit permitChild : permitChildList) {
                WorkPermitChildModel child = new WorkPermitChildModel();
                child.setHeader_name(permitChild.getHeader_name());
                child.setDesciption(permitChild.getDescription_name());
                child.setAnswer(permitChild.getAnswer());
                child.setRemarks(permitChild.getRemarks());
                lstChild.add(child);
            }
            WorkPermitModel workPermitModel = new WorkPermitModel();
            workPermitModel.setCreatorimages(worPermitData.getMultipleImage());
            workPermitModel.setActivity_id(worPermitData.getActivity_id());
            workPermitModel.setActivity_name(worPermitData.getActivity_name());
            workPermitModel.setSub_activity(worPermitData.getSub_activity());
            workPermitModel.setDescriptionModelArrayList(lstChild);
            workPermitModel.setPermit_type(worPermitData.getPermit_type());
            workPermitModel.setSubcontractor_name(worPermitData.getNameOfAgencyContractor());
            workPermitModel.setOther_vendor(worPermitData.getOtherVendor());
            workPermitModel.setIssuing_6_name(worPermitData.getEhs_incharge_name_2());
            workPermitModel.setFld_shift(worPermitData.getShift());
            workPermitModel.setFrom_time(worPermitData.getFromTime());
            workPermitModel.setTo_time(worPermitData.getToTime());
            try {
                // Keeps only the date part of a yyyy-MM-dd HH:mm:ss value. On a ParseException the
                // stack trace is printed, the date field stays unset, and the model is still
                // added.
                workPermitModel.setFld_workpermitdate(Constants.convertDateFormat(worPermitData.getDateTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            workPermitModel.setLocation(worPermitData.getLocation_name());
            // Offline entries have no workflow state, so they get a fixed status "0", highlight
            // "0" and the level_0 label.
            workPermitModel.setFld_cur_status("0");
            workPermitModel.setDate_time(worPermitData.getDateTime());
            workPermitModel.setFld_is_highlight("0");
            workPermitModel.setApproval_2_name(worPermitData.getEhs_incharge_name());
            workPermitModel.setFld_permit_requisted_by_name(worPermitData.getPermitRequestedByName());
            workPermitModel.setFld_cur_status_level(getResources().getString(R.string.level_0));
            workPermitModel.setFld_floor_name(worPermitData.getFloor_name());
            workPermitModel.setApproval_1_name(worPermitData.getSite_in_charge_name());
            workPermitModel.setFld_other_location(worPermitData.getOtherLocation());
            workPermitModel.setFld_direction_location_description(worPermitData.getDirection_name());
            // Filled from the same source as subcontractor_name above, so both fields carry the
            // agency/contractor name.
            workPermitModel.setAgency_contractor(worPermitData.getNameOfAgencyContractor());
            workPermitModel.setNo_of_workers(worPermitData.getNoOfPersonPerformingJob());
            workPermitModel.setName_of_the_radiography(worPermitData.getNameOfRadioGraphy());
            workPermitModel.setName_of_blaster(worPermitData.getNameOfBlaster());
            workPermitModel.setDescription(worPermitData.getDescriptionOfWorkActivity());
            workPermitModelArrayList.add(workPermitModel);

        }

        // The adapter and the click listener share workPermitModelArrayList, so positions match
        // between what is shown and what is opened.
        adapter = new WorkPermitAdapter(getActivity(), workPermitModelArrayList, onClickListener);
        open_close_recyclerView.setAdapter(adapter);

    }
}
