/*
 * Lists the scouts stored in the device database and opens a detail screen when a row is tapped.
 * onCreateView builds the loader, sets up the RecyclerView and calls getdata. getdata reads each
 * stored scout and its part B rows, maps them into ScoutAndFeedbackModel objects and hands that
 * list to ScoutAndFeedbackAdapter. The click listener given to the adapter finds the tapped row's
 * model in the same list by adapter position. It forwards that model, with the project, user,
 * permission and base URL, to ScoutAndFeedbackViewActivity.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Database.DataBase;
import com.nortavex.Models.ScoutCreateModel;
import com.nortavex.Models.ScoutPartBModel;

import java.util.ArrayList;
import java.util.List;

public class ScoutOfflineFragment extends Fragment {

    private String TAG = this.getClass().getSimpleName();

    RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;
    ScoutAndFeedbackAdapter adapter;
    ArrayList<ScoutAndFeedbackModel> scoutAndFeedbackModelArrayList;
    ArrayList<String> arrScoutCreatorImg;
    ArrayList<String> arrScoutApproverImg;
    CoordinatorLayout baseLayout;
    private boolean loading = true;
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    String BASE_URL = "";
    Context context;
    ProgressBar progressBar;
    private int previousTotal = 0;
    int roleFlag = 1;
    DataBase dataBase;
    TextView total_count_txt;

    /**
     * Needed for the system to recreate the fragment. On that path the fields stay null, and
     * onCreateView skips the role check when users is null.
     */
    public ScoutOfflineFragment() {
    }

    /**
     * These values are held in fields and forwarded unchanged to the detail screen on each row
     * tap; BASE_URL also feeds the loader logo.
     */
    public ScoutOfflineFragment(Projects projects, Users users, ArrayList<Projects> projectList, String baseurl, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = baseurl;
        this.context = context;
        this.permission = permission;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_scout_open_closed, container, false);

        recyclerView = rootView.findViewById(R.id.open_close_recyclerView);
        total_count_txt = rootView.findViewById(R.id.total_count_txt);
        loadingDialog = new Dialog(getActivity());
        // The database is opened here, and getdata then queries it directly on the calling thread,
        // the main thread, during view creation.
        dataBase = DataBase.getDatabase(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        progressBar = rootView.findViewById(R.id.openActivity_progressBar);
        mLayoutManager = new LinearLayoutManager(getActivity());
        scoutAndFeedbackModelArrayList = new ArrayList<>();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        ImageView img_view = (ImageView) loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(img_view, BASE_URL, getActivity());

        baseLayout = rootView.findViewById(R.id.baseLayout);
        scoutAndFeedbackModelArrayList = new ArrayList<>();
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        // roleFlag drops to 0 only when the role equals "EHS Role", ignoring case; otherwise it
        // keeps its default of 1.
        if (users != null && users.getRole().equalsIgnoreCase("EHS Role")) {
            roleFlag = 0;
        }
        getdata();
        return rootView;

    }

    private void getdata() {
        scoutAndFeedbackModelArrayList = new ArrayList<>();
        // The count shows the number of stored scout rows, not part B entries: 3 scouts with 5
        // observations each show "3".
        List<ScoutCreateModel> scoutCreatemodel = dataBase.scoutDao().getScoutCreationModel2();
        total_count_txt.setText(String.valueOf(scoutCreatemodel.size()));
        for (ScoutCreateModel scoutCreateModel : scoutCreatemodel) {
            // Part B rows are fetched by the parent's row id converted to a string, with one query
            // per scout, so N scouts cost N+1 queries.
            List<ScoutPartBModel> scoutPartBModel = dataBase.scoutDao().getScoutPartB(String.valueOf(scoutCreateModel.getRow_id()));
            ArrayList<ScoutFeedbackModel> scoutFeedbackModelArrayList = new ArrayList<>();
            for (ScoutPartBModel scout : scoutPartBModel) {
                ScoutFeedbackModel feedbackModel = new ScoutFeedbackModel();
                feedbackModel.setName_before(scout.getScout_type_name());
                feedbackModel.setObservation_before(scout.getDescription());
                feedbackModel.setRating_sel(scout.getRating());
                feedbackModel.setCreator_img(scout.getMultipleImg());
                feedbackModel.setRemarks_after(scout.getRemarks());
                scoutFeedbackModelArrayList.add(feedbackModel);
            }
            // Tower fields take the scout's location values and program fields take its project
            // values.
            ScoutAndFeedbackModel scoutAndFeedbackModel = new ScoutAndFeedbackModel();
            scoutAndFeedbackModel.setTower_name(scoutCreateModel.getLocation_name());
            scoutAndFeedbackModel.setTower_id(scoutCreateModel.getLocation_id());
            scoutAndFeedbackModel.setProgram_id(scoutCreateModel.getProject_id());
            scoutAndFeedbackModel.setScoutFeedbackModelArrayList(scoutFeedbackModelArrayList);
            scoutAndFeedbackModel.setProgram_name(scoutCreateModel.getProject_name());
            scoutAndFeedbackModel.setOther_location(scoutCreateModel.getOther_location());
            scoutAndFeedbackModel.setPm_emp_name(scoutCreateModel.getProject_manager_name());
            scoutAndFeedbackModel.setPm_emp_id(scoutCreateModel.getProject_manager_emp_id());
            scoutAndFeedbackModel.setFld_ehs_emp_name(scoutCreateModel.getEhs_incharge_name());
            scoutAndFeedbackModel.setEhs_emp_id(scoutCreateModel.getEhs_incharge_emp_id());
            scoutAndFeedbackModel.setDate_time(scoutCreateModel.getDate_time());
            scoutAndFeedbackModel.setCreatedby_emp_name(scoutCreateModel.getCreated_by_name());
            scoutAndFeedbackModel.setCreatedby_emp_id(scoutCreateModel.getCreated_by_emp_id());
            // Every offline entry gets status "0"; no status is read from the stored scout.
            scoutAndFeedbackModel.setStatus("0");

            scoutAndFeedbackModelArrayList.add(scoutAndFeedbackModel);
        }

        // A new adapter is created on each call. onClickListener reads
        // scoutAndFeedbackModelArrayList, which getdata has just replaced, so positions line up
        // with what the adapter shows.
        adapter = new ScoutAndFeedbackAdapter(getActivity(), scoutAndFeedbackModelArrayList, onClickListener);
        recyclerView.setAdapter(adapter);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expects the adapter to tag each clicked view with its ViewHolder. The holder's
            // adapter position then indexes the list built in getdata.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();
            Intent intent = new Intent(getActivity(), ScoutAndFeedbackViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            // The tapped model travels as a Serializable extra, so ScoutAndFeedbackModel and its
            // nested feedback list must serialize for the launch to succeed.
            bundle.putSerializable("data", scoutAndFeedbackModelArrayList.get(position));

            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

}
