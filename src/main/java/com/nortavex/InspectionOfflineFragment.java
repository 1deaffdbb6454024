/*
 * Lists the inspection records stored in the local database and, when a row is tapped, opens a
 * detail or approval screen for it. onCreateView sets up the views, works out roleFlag and
 * loginType from the user's role and permission flags, then calls showOfflineData. showOfflineData
 * reads each stored creation record and its part-B rows, turns them into InspectionModel items and
 * hands that list to an InspectionAdapter together with onClickListener. The listener maps a
 * tapped row back to the same list by position. projects, users, projectList, BASE_URL and
 * permission arrive through the argument constructor and are written to and read back from the
 * saved state when the fragment is re-created.
 */
package com.nortavex;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Database.DataBase;
import com.nortavex.Models.InspectionCreationModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class InspectionOfflineFragment extends Fragment {
    /**
     * projects, users, projectList, BASE_URL and permission are filled either by the argument
     * constructor or by onCreate from saved state; onCreateView and the click listener use users
     * and permission without null checks.
     */
    Projects projects;
    private String TAG = getClass().getSimpleName();
    Users users;
    DismissDialog dismissDialog = new DismissDialog();
    CoordinatorLayout baseLayout;
    ArrayList<Projects> projectList;
    ArrayList<String> arrImage, arrCreationImg;
    Context context;
    /**
     * Stays 0 unless one of the permission checks in onCreateView matches.
     */
    int loginType;
    DataBase database;
    Permission permission;
    TextView total_count_txt;
    ProgressBar progressBar;
    Dialog loadingDialog;
    /**
     * Backs the adapter, and click positions index straight into it, so its order must match what
     * the adapter shows.
     */
    ArrayList<InspectionModel> inspectionModelArrayList;
    RecyclerView recyclerView;
    InspectionAdapter adapter;
    LinearLayoutManager mLayoutManager;
    String BASE_URL = "";
    int limit = 20;
    int offset = 0;
    int savedPosition;
    int visibleItemCount, totalItemCount, firstVisibleItem, count;
    TextView tcount;
    int visibleThreshold = 10;
    private boolean loading = true;
    /**
     * 1 by default and set to 0 in onCreateView for the EHS role.
     */
    int roleFlag = 1;
    private int previousTotal = 0;

    /**
     * Leaves every field at its default, so an instance made this way relies on onCreate to copy
     * its inputs back from the saved Bundle.
     */
    public InspectionOfflineFragment() {

    }

    /**
     * The framework re-creates fragments through the empty constructor, so after a configuration
     * change or process restore these fields are brought back from the saved state in onCreate.
     */
    @SuppressLint("ValidFragment")
    public InspectionOfflineFragment(Projects projects, Users users, ArrayList<Projects> projectList, String baseurl, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = baseurl;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys written here must match the keys read in onCreate; each value is a String or
        // goes in as Serializable.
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
        // A null users marks an instance built through the empty constructor; an instance that
        // still holds its constructor arguments keeps them and ignores the Bundle.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            // context is never saved, so after re-creation it is taken from the hosting activity
            // instead.
            context = getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        View layout = inflater.inflate(R.layout.fragment_scout_open_closed, container, false);
        recyclerView = layout.findViewById(R.id.open_close_recyclerView);
        // The loading dialog is only built and styled here, with a transparent window background
        // and cancelable by the user.
        loadingDialog = new Dialog(getActivity());
        database = DataBase.getDatabase(getActivity().getApplicationContext());
        inspectionModelArrayList = new ArrayList<>();
        progressBar = layout.findViewById(R.id.openActivity_progressBar);
        total_count_txt = layout.findViewById(R.id.total_count_txt);
        progressBar = layout.findViewById(R.id.openActivity_progressBar);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        mLayoutManager = new LinearLayoutManager(getActivity());
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        baseLayout = layout.findViewById(R.id.baseLayout);
        tcount = layout.findViewById(R.id.total_count_txt);
        // Items are laid out in a vertical list by the LinearLayoutManager.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The role is compared ignoring case, so "ehs role" also sets roleFlag to 0; any other
        // role keeps 1.
        if (users.getRole().equalsIgnoreCase("EHS Role")) {
            roleFlag = 0;
        }
        // The first matching branch wins, so order matters: approval 1, 2 or 3 together with
        // InspectionC give 1, 4 or 5; without InspectionC they give 1, 2 or 3; InspectionC alone
        // gives 1. For example approval1 "no", approval2 "YES" and InspectionC "yes" yield 4,
        // while holding both approval1 and approval2 with InspectionC yields 1.
        if (permission.getInspectionApproval1M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes")) {
            loginType = 1;
        } else if (permission.getInspectionApproval2M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes")) {
            loginType = 4;
        } else if (permission.getInspectionApproval3M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes")) {
            loginType = 5;
        } else if (permission.getInspectionC().equalsIgnoreCase("yes")) {
            loginType = 1;
        } else if (permission.getInspectionApproval1M().equalsIgnoreCase("yes")) {
            loginType = 1;
        } else if (permission.getInspectionApproval2M().equalsIgnoreCase("yes")) {
            loginType = 2;
        } else if (permission.getInspectionApproval3M().equalsIgnoreCase("yes")) {
            loginType = 3;
        }
        // Must run after database, inspectionModelArrayList, total_count_txt and recyclerView are
        // set above; the list is created anew on each view creation, so a rebuilt view does not
        // show duplicate rows.
        showOfflineData();
        return  layout;
    }

    /**
     * Orders InspectionModel items newest first by their creation timestamp, parsed with a pattern
     * that includes milliseconds.
     */
    class NewestFirst implements Comparator<InspectionModel> {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");

        public int compare(InspectionModel obj1, InspectionModel obj2) {
            try {
                // Comparing obj2 to obj1 reverses the natural date order, so a later timestamp
                // sorts before an earlier one; a value that does not match the pattern raises
                // ParseException, which is rethrown unchecked and aborts the sort.
                return dateFormat.parse(obj2.getCreation_date()).compareTo(dateFormat.parse(obj1.getCreation_date()));
            } catch (ParseException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /**
     * Runs synchronously on the calling thread, here inside onCreateView, doing one query for the
     * record list plus one more per record.
     */
    @SuppressLint("RestrictedApi")
    private void showOfflineData() {
        List<InspectionCreationModel> modelList = database.inspectionDao().getInspectionCreationModelList2();
        // Shows the number of stored creation records, set before any conversion happens.
        total_count_txt.setText(String.valueOf(modelList.size()));
        for (InspectionCreationModel inspectionCreationModel : modelList) {
            ArrayList<InspectionChildModel> childModelList = new ArrayList<>();
            // Part-B rows are looked up by the creation record's id, and the result is cast to
            // ArrayList.
            ArrayList<InspectionPartBModel> getinspectionPartbData = (ArrayList<InspectionPartBModel>) database.inspectionDao().getinspectionPartbData(inspectionCreationModel.getId());
            for (InspectionPartBModel inspectionPartBModel : getinspectionPartbData) {
                // Only header name, description, answer and remarks are carried from each part-B
                // row into the child model.
                InspectionChildModel inspectionModel3 = new InspectionChildModel();
                inspectionModel3.setHeader_name(inspectionPartBModel.getHeader_name());
                inspectionModel3.setDescription(inspectionPartBModel.getDescription());
                inspectionModel3.setAnswer(inspectionPartBModel.getAnswer());
                inspectionModel3.setRemarks(inspectionPartBModel.getRemarks());
                childModelList.add(inspectionModel3);
            }
            InspectionModel inspectionModel = new InspectionModel();
            inspectionModel.setTypeName(inspectionCreationModel.getType_name());
            // Both inspector name fields take the same stored inspection_by_name.
            inspectionModel.setInspected_by2_name(inspectionCreationModel.getInspection_by_name());
            inspectionModel.setInspected_by_name(inspectionCreationModel.getInspection_by_name());
            inspectionModel.setChecklistName(inspectionCreationModel.getChecklist_name());
            inspectionModel.setInspectionChildModelArrayList(childModelList);
            inspectionModel.setCreator_img(inspectionCreationModel.getMultipleImg());
            inspectionModel.setNext_inspection_date(inspectionCreationModel.getNext_inspection_date());
            inspectionModel.setInspection_date(inspectionCreationModel.getInspection_date());
            inspectionModel.setRemarks(inspectionCreationModel.getRemarks());
            // Every offline item gets status "0", which is the status the click listener's first
            // branch checks for.
            inspectionModel.setStatus("0");
            inspectionModel.setLocationName(inspectionCreationModel.getLocation_name());
            inspectionModel.setFloor(inspectionCreationModel.getFloor());
            inspectionModel.setOther(inspectionCreationModel.getOther());
            inspectionModel.setPm_name(inspectionCreationModel.getProjectManagerName());
            inspectionModel.setDescription(inspectionCreationModel.getDescription());
            inspectionModel.setEhsInchargeName1_name(inspectionCreationModel.getEhsInchargeName1_name());
            inspectionModel.setEhsInchargeName2_name(inspectionCreationModel.getEhsInchargeName2_name());
            inspectionModel.setConcernedPersonHOD1_name(inspectionCreationModel.getConcernedPersonHOD1_name());
            inspectionModel.setConcernedPersonHOD2_name(inspectionCreationModel.getConcernedPersonHOD2_name());
            inspectionModel.setFit_for_use(inspectionCreationModel.getFitForUse());
            inspectionModel.setNot_fit_for_use(inspectionCreationModel.getNot_fit_for_use());

            inspectionModelArrayList.add(inspectionModel);
        }
        // The adapter receives this same list instance, so adapter positions line up with indexes
        // used in onClickListener.
        adapter = new InspectionAdapter(getActivity(), inspectionModelArrayList, onClickListener);
        recyclerView.setAdapter(adapter);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expects the clicked view's tag to be the row's RecyclerView.ViewHolder; its adapter
            // position indexes inspectionModelArrayList.
            int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
            Intent intent;
            Bundle data;
            // First case: the user's employee id matches either concerned HOD of the row, compared
            // ignoring case, and the status is "0".
            if ((inspectionModelArrayList.get(position).getConcernedPersonHOD1().equalsIgnoreCase(users.getEmployee_id())
                    || inspectionModelArrayList.get(position).getConcernedPersonHOD2().equalsIgnoreCase(users.getEmployee_id()))
                    && inspectionModelArrayList.get(position).getStatus().equalsIgnoreCase("0")) {
                // Only an explicit "no" for approval level 1 sends the user to the read-only
                // detail view; any other value opens the approval screen.
                if (permission.getInspectionApproval1M().equalsIgnoreCase("no")) {
                    // Detail-view bundles carry checkListName and no previous-inspection keys.
                    intent = new Intent(getActivity(), InspectionDetailViewActivity.class);
                    data = new Bundle();
                    data.putSerializable("projects", projects);
                    data.putSerializable("users", users);
                    data.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
                    data.putSerializable(Constants.create_or_edit_status, "edit");
                    data.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
                    data.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
                    data.putSerializable("permission", permission);
                    data.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
                    data.putSerializable("checkListName", inspectionModelArrayList.get(position).getChecklistName());
                    data.putSerializable("projectlist", projectList);
                    data.putString("BASE_URL", BASE_URL);
                    data.putSerializable("data", inspectionModelArrayList.get(position));
                    intent.putExtras(data);
                    startActivity(intent);
                } else {
                    // Approval bundles add the previous inspection number and row id under
                    // Constants keys and leave out checkListName.
                    intent = new Intent(getActivity(), InspectionAndCheckListApprovalNewActivity.class);
                    data = new Bundle();
                    data.putSerializable("projects", projects);
                    data.putSerializable("users", users);
                    data.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
                    data.putSerializable(Constants.create_or_edit_status, "edit");
                    data.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
                    data.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
                    data.putSerializable("permission", permission);
                    data.putString(Constants.old_inspection_number, inspectionModelArrayList.get(position).getLast_inspection_number());
                    data.putString(Constants.old_inspection_row_id, inspectionModelArrayList.get(position).getLast_inspection_id());
                    data.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
                    data.putSerializable("projectlist", projectList);
                    data.putString("BASE_URL", BASE_URL);
                    data.putSerializable("data", inspectionModelArrayList.get(position));
                    intent.putExtras(data);
                    startActivity(intent);
                }
            } else if ((inspectionModelArrayList.get(position).getEhsInchargeName1().equalsIgnoreCase(users.getEmployee_id()) || inspectionModelArrayList.get(position).getEhsInchargeName2().equalsIgnoreCase(users.getEmployee_id())) && inspectionModelArrayList.get(position).getStatus().equalsIgnoreCase("1")) {
                // Second case: the user is one of the row's EHS in-charges and the status is "1";
                // an explicit "no" for approval level 2 again falls back to the detail view.
                if (permission.getInspectionApproval2M().equalsIgnoreCase("no")) {
                    intent = new Intent(getActivity(), InspectionDetailViewActivity.class);
                    data = new Bundle();
                    data.putSerializable("projects", projects);
                    data.putSerializable("users", users);
                    data.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
                    data.putSerializable(Constants.create_or_edit_status, "edit");
                    data.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
                    data.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
                    data.putSerializable("permission", permission);
                    data.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
                    data.putSerializable("checkListName", inspectionModelArrayList.get(position).getChecklistName());
                    data.putSerializable("projectlist", projectList);
                    data.putString("BASE_URL", BASE_URL);
                    data.putSerializable("data", inspectionModelArrayList.get(position));
                    intent.putExtras(data);
                    startActivity(intent);
                } else {
                    // Opens the site in-charge approval screen with the same previous-inspection
                    // keys as the level-1 approval bundle.
                    intent = new Intent(getActivity(), InspectionChecklistApprovalSiteIncharge.class);
                    data = new Bundle();
                    data.putSerializable("projects", projects);
                    data.putSerializable("users", users);
                    data.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
                    data.putSerializable(Constants.create_or_edit_status, "edit");
                    data.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
                    data.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
                    data.putSerializable("permission", permission);
                    data.putString(Constants.old_inspection_number, inspectionModelArrayList.get(position).getLast_inspection_number());
                    data.putString(Constants.old_inspection_row_id, inspectionModelArrayList.get(position).getLast_inspection_id());
                    data.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
                    data.putSerializable("projectlist", projectList);
                    data.putString("BASE_URL", BASE_URL);
                    data.putSerializable("data", inspectionModelArrayList.get(position));
                    intent.putExtras(data);
                    startActivity(intent);
                }
            } else {
                // Every other user or status opens the detail view; all branches mark the screen
                // as "edit" and pass the whole row as "data".
                intent = new Intent(getActivity(), InspectionDetailViewActivity.class);
                data = new Bundle();
                data.putSerializable("projects", projects);
                data.putSerializable("users", users);
                data.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
                data.putSerializable(Constants.create_or_edit_status, "edit");
                data.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
                data.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
                data.putSerializable("permission", permission);
                data.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
                data.putSerializable("checkListName", inspectionModelArrayList.get(position).getChecklistName());
                data.putSerializable("projectlist", projectList);
                data.putString("BASE_URL", BASE_URL);
                data.putSerializable("data", inspectionModelArrayList.get(position));
                intent.putExtras(data);
                startActivity(intent);
            }
        }
    };
}
