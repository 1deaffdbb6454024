/*
 * Shows monthly reports saved in the local database as a list, without any network call.
 * onCreateView loads every row that msrDao().getMsrCreateForOfflineTab returns, wraps each in an
 * MsrModel, and hands the list to MsrStatusAdapter with a shared click listener. A tap opens
 * MSRCreateActivity2 when the row's status is "2" or "22" and the current employee created it, and
 * MsrDetailViewActivity otherwise. Both screens receive the row plus the project, user, permission
 * and URL values this fragment holds, which come from the six-argument constructor or from saved
 * state after recreation.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.nortavex.Adapter.MsrStatusAdapter;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.MsrCreateModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MsrOfflineFragment extends Fragment {
    ArrayList<Investigation> investigationList;
    ProgressBar progressBar;
    String TAG = getClass().getSimpleName();
    LinearLayoutManager mLayoutManager;
    RecyclerView recyclerView;
    InvestigationAdapter adapter;
    ArrayList<String> arrImage, arrFollowUpImg;
    String BASE_URL;
    CoordinatorLayout baseLayout;
    Projects projects;
    Permission permission;
    Users users;
    Context context;
    ArrayList<Projects> projectList;
    int limit = 20, offset = 0, visibleThreshold = 10, firstVisibleItem, visibleItemCount, totalItemCount;
    private boolean loading = true;
    BottomSheetMaterialDialog dialog;
    FloatingActionButton addBtn;
    Dialog loadingDialog;
    MsrStatusAdapter msrStatusAdapter;
    /**
     * Backs both the adapter and the click listener, since the adapter position indexes straight
     * into this list. showOfflineData replaces it and then calls setAdapter, which keeps the
     * adapter and the listener reading the same instance.
     */
    List<MsrModel> list;

    /**
     * Every value used later comes in through this constructor; it is kept in the saved instance
     * state and restored if the system recreates the fragment with the empty constructor.
     */
    public MsrOfflineFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }


    /**
     * Used when the system recreates the fragment; every field stays null until onCreate restores
     * it from the saved Bundle.
     */
    public MsrOfflineFragment() {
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
        // users == null tells a recreated instance, built with the empty constructor, apart from
        // one built with arguments. A fresh instance therefore keeps its constructor values even
        // when a Bundle is present. The context is not saved, so the hosting activity is used as
        // context instead.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            context = getActivity();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_investigation, container, false);

        investigationList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(getActivity());
        investigationList = new ArrayList<>();
        list = new ArrayList<>();
        // The database handle must be set before showOfflineData runs below, which reads through
        // it.
        database = DataBase.getDatabase(getActivity().getApplicationContext());

        progressBar = (ProgressBar) view.findViewById(R.id.openActivity_progressBar);
        recyclerView = (RecyclerView) view.findViewById(R.id.investigation_recyclerView);
        addBtn = (FloatingActionButton) view.findViewById(R.id.investigationTabFragment_addBtn);
        baseLayout = (CoordinatorLayout) view.findViewById(R.id.activityApproval_baseLayout);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable
                (android.graphics.Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        // The role is compared ignoring case, so "ehs role" also sets roleFlag to 0, and any other
        // role keeps the default 1. users must be non-null here, so this runs only after the
        // constructor or the restore in onCreate has set it.
        if (users.getRole().equalsIgnoreCase("EHS Role"))
            roleFlag = 0;
        try {
            showOfflineData();
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The add button is hidden on this tab; records here are opened from the list only.
        addBtn.setVisibility(View.GONE);

        return view;
    }


    DismissDialog dismissDialog = new DismissDialog();
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold its RecyclerView.ViewHolder, and the holder's
            // adapter position then picks the record from list.
            final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            final int position = holder.getAdapterPosition();
            // The edit path needs both conditions: status "2" or "22", and created_by_id equal to
            // the signed-in employee id, compared ignoring case. For example, status "22" created
            // by the current employee opens the create screen. Status "22" created by someone
            // else, or status "3" by anyone, opens the detail view.
            if ((list.get(position).getStatus().equalsIgnoreCase("2")
                    || list.get(position).getStatus().equalsIgnoreCase("22"))
                    && list.get(position).getCreated_by_id()
                    .equalsIgnoreCase(users.getEmployee_id())) {
                // edit
                if (permission.getMsrCreateV().equalsIgnoreCase("no") && permission.getMsrCreateM().equalsIgnoreCase("no")
                        && permission.getMsrCreateC().equalsIgnoreCase("no")) {
                    final Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.show();
                } else {
                    Intent intent = new Intent(context, MSRCreateActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putString("from", "offline");
                    // The edit path sends "create" as create_or_edit_status, along with from
                    // "offline" and the record under "data".
                    bundle.putString(Constants.create_or_edit_status, "create");
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("data", list.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                // view
                Intent intent = new Intent(context, MsrDetailViewActivity.class);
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

    int roleFlag = 1;


    DataBase database;

    private void setAdapter() {
        msrStatusAdapter = new MsrStatusAdapter(getActivity(), list, onClickListener);
        recyclerView.setAdapter(msrStatusAdapter);
    }

    /**
     * Rebuilds list from scratch on every call, so repeated calls do not duplicate rows.
     */
    private void showOfflineData() throws ParseException {
        list = new ArrayList<>();
        List<MsrCreateModel> invOfflineList = database.msrDao().getMsrCreateForOfflineTab();
        for (MsrCreateModel offline : invOfflineList) {
            // Only program id, row id, year, month, creator id, status and tran1 id come from the
            // stored row. Project manager id and program name both receive the program id,
            // bu_head_name receives "0", and every other field is set to an empty string.
            MsrModel msrModel = new MsrModel();
            msrModel.setProject_manager_id(offline.getProgramId());
            msrModel.setCreated_by_name("");
            msrModel.setRow_id(String.valueOf(offline.getRow_id()));
            msrModel.setApprove_remarks("");
            msrModel.setApproval_by_user_name("");
            msrModel.setProject_manager_name("");
            msrModel.setCorp_head_user_name("");
            msrModel.setYear(offline.getYear());
            msrModel.setBu_head_user_name("");
            msrModel.setEdit_status("");
            msrModel.setApproval_status("");
            msrModel.setCreated_by_id(offline.getCreatedBy());
            msrModel.setMonth(offline.getMonth());
            msrModel.setEdit_remark("");
            msrModel.setCreated_by_user_name("");
            msrModel.setRo_head_name("");
            msrModel.setRo_head_user_name("");
            msrModel.setApproval_by_id("");
            msrModel.setStatus(offline.getStatus());
            msrModel.setRo_head_id("");
            msrModel.setCreated_date("");
            msrModel.setBu_head_id("");
            msrModel.setProgram_id(offline.getProgramId());
            msrModel.setCorp_head_id("");
            msrModel.setEhs_msr_tran1_id(offline.getTran1Id());
            msrModel.setBu_head_name("0");
            msrModel.setProgram_name(offline.getProgramId());
            msrModel.setApproval_by_name("");
            msrModel.setProject_manager_user_name("");
            list.add(msrModel);
        }
        // Creates a new adapter over the freshly built list; an empty query result gives an empty
        // list rather than an error.
        setAdapter();
    }
}
