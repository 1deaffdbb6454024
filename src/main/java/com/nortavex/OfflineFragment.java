/*
 * Shows the observations saved on the device, read through the local database's observation DAO,
 * as a list that can be filtered by risk rating. When the view is created, each stored record is
 * copied into an observation list model and added to a full list, and also to one of four rating
 * lists if its rating matches. Five tab labels show each list's size, and tapping a tab swaps a
 * new adapter over the matching list. Tapping a row opens the observation form screen with the
 * shared project, user, permission and URL data plus the chosen record. The tab handlers and the
 * row click share `click_flag` so that a row position is read from the same list the adapter is
 * showing.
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
import com.nortavex.Models.TotalData;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class OfflineFragment extends Fragment {
    Projects projects;
    Users users;
    ArrayList<Notification> notificationList;
    ArrayList<Projects> projectList;
    String totalRecords = "0";
    RecyclerView open_close_recyclerView;
    BottomSheetMaterialDialog dialog;
    Webservice webservice;
    LinearLayout dpr_ll_1, dpr_ll_2, fullkitting_ll, approve_ll, ehs_ll, mom_ll;
    BottomSheetDialog notificationDialog;
    ProgressBar progressBar;
    ObservationListAapter adapter;
    CoordinatorLayout baseLayout;
    LinearLayoutManager mLayoutManager;
    ArrayList<ActivityData> activityList;
    private boolean loading = true;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    int visibleItemCount, totalItemCount, firstVisibleItem, savedPosition;
    String BASE_URL;
    Permission permission;
    TextView tv_all, tv_high, tv_medium, tv_low, tv_critical, total_count_txt;
    /**
     * Public no-argument constructor that the system uses when it recreates the fragment; the
     * fields set by the other constructor are then empty until `onCreate` reads them back from the
     * saved state.
     */
    public OfflineFragment() {
    }

    Dialog loadingDialog;
    /**
     * Full list of offline records in database order; the four lists below hold the same model
     * objects again, split by risk rating.
     */
    ArrayList<ObservationListModel> observationListModelArrayList;
    ArrayList<ObservationListModel> observationHighModelArrayList;
    ArrayList<ObservationListModel> observationMediumModelArrayList;
    ArrayList<ObservationListModel> observationLowModelArrayList;
    ArrayList<ObservationListModel> observationCriticalModelArrayList;
    /**
     * Name of the tab that is selected, one of "All", "High", "Medium", "low" or "Critical"; the
     * row click handler compares it without regard to case to pick which list the clicked position
     * indexes into.
     */
    String click_flag;
    String highCount = "0";
    String meduimCount = "0";
    String lowcount = "0";
    String criticalCount = "0";
    String TAG = getClass().getSimpleName();
    String projId;
    ArrayList<String> arrImage, arrImageForEHS, arrImageForAssignedTo;
    int limit = 20, offset = 0,
            visibleThreshold = 10;
    private int previousTotal = 0;
    DataBase database ;

    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Starts at 1 and is set to 0 in `onCreateView` when the user's role equals "EHS Role",
     * ignoring case.
     */
    int roleFlag = 1;
    Context context;
    /**
     * Everything the fragment later puts into the form screen's extras comes from these arguments.
     * They are kept in the saved instance state and restored if the system recreates the fragment.
     */
    public OfflineFragment(Projects projects, Users users, ArrayList<Projects> projectList, String url, Context context,
                           Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = url;
        this.context = context;
        this.permission = permission;
    }

    /**
     * Stores the same constructor values that `onCreate` restores, under the same keys; the
     * context is not stored and is taken again from the host activity on restore.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null `users` means the no-argument constructor built this instance, so the values come
        // from the bundle; an instance built with the full constructor keeps its own fields even
        // when a saved state is present.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            // The host activity replaces the context that was passed in, since a context cannot be
            // put in the bundle.
            context = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_open_closed, container, false);
        // `users` must be non-null here, which holds after either constructor path; only a null
        // role is guarded.
        if (users.getRole() != null) {
            if (users.getRole().equalsIgnoreCase("EHS Role")) {
                roleFlag = 0;
            }
        }
        // The database is opened with the application context rather than the activity.
        database=DataBase.getDatabase(getActivity().getApplicationContext());
        // All five lists are created fresh each time the view is built, so the later
        // `setofflineData` call fills them from the database without repeating records left from
        // an earlier view.
        observationHighModelArrayList = new ArrayList<>();
        observationMediumModelArrayList = new ArrayList<>();
        observationLowModelArrayList = new ArrayList<>();
        observationListModelArrayList = new ArrayList<>();
        observationCriticalModelArrayList = new ArrayList<>();
        open_close_recyclerView = (RecyclerView) rootView.findViewById(R.id.open_close_recyclerView);
        loadingDialog = new Dialog(getActivity());
        progressBar = (ProgressBar) rootView.findViewById(R.id.openActivity_progressBar);
        tv_all = (TextView) rootView.findViewById(R.id.tv_all);
        tv_high = (TextView) rootView.findViewById(R.id.tv_high);
        total_count_txt = (TextView) rootView.findViewById(R.id.total_count_txt);
        tv_medium = (TextView) rootView.findViewById(R.id.tv_medium);
        tv_low = (TextView) rootView.findViewById(R.id.tv_low);
        tv_critical = (TextView) rootView.findViewById(R.id.tv_critical);
        // "All" is selected at start, matching the full list that `setofflineData` puts in the
        // adapter.
        click_flag = "All";
        // Each tab handler gives the selected tab the `round_rect_shape` background and gives the
        // other tabs their own colour, sets `click_flag`, then builds a new adapter over that
        // tab's list so adapter positions line up with the list that the row click reads.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_high.setBackgroundColor(getResources().getColor(R.color.NotStarted));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));
                click_flag = "All";
                adapter = new ObservationListAapter(getActivity(), observationListModelArrayList, onClickListener);
                open_close_recyclerView.setAdapter(adapter);
            }

        });
        // The High tab follows the same pattern, showing only records whose rating equals "High",
        // ignoring case.
        tv_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));
                click_flag = "High";
                adapter = new ObservationListAapter(getActivity(), observationHighModelArrayList, onClickListener);
                open_close_recyclerView.setAdapter(adapter);
            }
        });
        tv_medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));
                click_flag = "Medium";
                adapter = new ObservationListAapter(getActivity(), observationMediumModelArrayList, onClickListener);
                open_close_recyclerView.setAdapter(adapter);

            }
        });
        tv_low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));

                // Written in lower case; the row click handler still matches it to "Low" because
                // it uses `equalsIgnoreCase`.
                click_flag = "low";
                adapter = new ObservationListAapter(getActivity(), observationLowModelArrayList, onClickListener);
                open_close_recyclerView.setAdapter(adapter);

            }
        });
        tv_critical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));

                click_flag = "Critical";
                adapter = new ObservationListAapter(getActivity(), observationCriticalModelArrayList, onClickListener);
                open_close_recyclerView.setAdapter(adapter);

            }
        });
        baseLayout = (CoordinatorLayout) rootView.findViewById(R.id.activityApproval_baseLayout);
        // The loading dialog uses its own layout on a transparent window background, so only the
        // layout's content is drawn, and the user can cancel it with the back key.
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        // Declares that the list's own size does not depend on the adapter's contents, which lets
        // the RecyclerView skip a full relayout when items change.
        open_close_recyclerView.setHasFixedSize(true);
        // Fills the lists, tab labels and first adapter at once, so the screen needs no network
        // call to show its data.
        setofflineData();

        return rootView;

    }

    /**
     * Reads every record the DAO returns in one call on the calling thread, maps each one to an
     * observation list model, and files it into the full list and at most one rating list. For
     * example, three records rated "High", "high" and "Severe" give All(3) and High(2), with
     * Medium(0), Low(0) and Critical(0); the "Severe" record appears only under All.
     */
    private void setofflineData()
    {
        // An empty result leaves every list empty, so all tab counts read 0 and the adapter shows
        // no rows.
        List<TotalData>list=database.observationDao().getAllObservationCreated();
        for(TotalData totalData:list)
        {
            ObservationListModel observationListModel=new ObservationListModel();
            observationListModel.setLocation(totalData.getLocation_name());
            observationListModel.setActivity_name(totalData.getActivity_name());
            observationListModel.setInspection_name(totalData.getInspection_name());
            observationListModel.setCategory_if_others(totalData.getCategory_if_others());
            observationListModel.setFld_floor_name(totalData.getFloorName());
            observationListModel.setOther_location(totalData.getOtherLocation());
            observationListModel.setSite_engineer(totalData.getSite_engineer_name());
            observationListModel.setActivity_name(totalData.getActivity_name());
            observationListModel.setInspection_name(totalData.getInspection_name());
            observationListModel.setProject_manager(totalData.getProjectManagerName());
            observationListModel.setObservation_type(totalData.getObservationTypeName());
            observationListModel.setHazard_type(totalData.getHazardTypeName());
            observationListModel.setFld_sub_category_id(totalData.getSubCategoryId());
            observationListModel.setFld_sub_category_name(totalData.getSub_category_name());
            observationListModel.setObservation_date_time(totalData.getObservationDateTime());
            observationListModel.setFld_category_name(totalData.getCategoryName());
            observationListModel.setFld_sub_category_name(totalData.getSub_category_name());
            observationListModel.setEhs_observation(totalData.getEhsObservation());
            observationListModel.setVendorName(totalData.getVendorName());
            observationListModel.setUnsafe_act(totalData.getUnsafe_act_or_condition());
            observationListModel.setFld_other_vendor_name(totalData.getOtherVendorName());
            observationListModel.setExposure_type(totalData.getRisk_exposure_name());
            observationListModel.setRisk_severity_type(totalData.getSeverity_type_name());
            observationListModel.setProbability_type(totalData.getProbability_type_name());
            observationListModel.setRisk_rate(totalData.getRiskRating());
            // Every offline record is given the status "0", whatever was stored with it.
            observationListModel.setStatus("0");
            observationListModel.setExpected_resolution_date(totalData.getDateExpectedResolution());
            observationListModel.setFld_expected_resolution_time(totalData.getTimeExpectedResolution());
            observationListModel.setProcessed_action_to_be_taken(totalData.getProcessedActionToBeTaken());
            observationListModel.setImages(totalData.getMultipleImage());
            // Each record goes into the full list before the rating check, so the All count is at
            // least the sum of the four rating counts.
            observationListModelArrayList.add(observationListModel);
            // The rating match ignores case, and the checks are exclusive, so a record lands in
            // only one rating list at most.
            if(observationListModel.getRisk_rate().equalsIgnoreCase("High"))
            {
                observationHighModelArrayList.add(observationListModel);
            }
            else if(observationListModel.getRisk_rate().equalsIgnoreCase("Medium"))
            {
                observationMediumModelArrayList.add(observationListModel);
            }
            else if(observationListModel.getRisk_rate().equalsIgnoreCase("Low"))
            {
                observationLowModelArrayList.add(observationListModel);
            }
            else if(observationListModel.getRisk_rate().equalsIgnoreCase("Critical"))
            {
                observationCriticalModelArrayList.add(observationListModel);
            }



        }
        // Counts are written as "Label(n)" from the list sizes after the loop; they are not
        // updated again by the tab handlers.
        tv_high.setText("High" + "(" + observationHighModelArrayList.size() + ")");
        tv_medium.setText("Medium" + "(" + observationMediumModelArrayList.size() + ")");
        tv_low.setText("Low" + "(" + observationLowModelArrayList.size() + ")");
        tv_critical.setText("Critical" + "(" + observationCriticalModelArrayList.size() + ")");
        tv_all.setText("All"+"(" + observationListModelArrayList.size() +")");
        total_count_txt.setText(String.valueOf(observationListModelArrayList.size()));
        // The first adapter wraps the full list, in line with `click_flag` being "All".
        adapter = new ObservationListAapter(getActivity(), observationListModelArrayList, onClickListener);
        open_close_recyclerView.setAdapter(adapter);

    }

    private void setData() {
    }


    /**
     * Row click handler passed to every adapter; each view it receives must carry its ViewHolder
     * as its tag, because the position is read through that cast.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // `getAdapterPosition` gives the row's place in the adapter's list, which is used as
            // an index into the list named by `click_flag`; for example, the third row under the
            // Medium tab reads index 2 of the medium list.
            int pos = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            Intent i = null;
            // The bundle passes on the same project, user, permission, project list and URL that
            // the fragment holds; the project list goes under "projectlist", a different key from
            // the one used in the saved state.
            Bundle b = new Bundle();
            b.putSerializable("projects", projects);
            b.putSerializable("users", users);
            b.putSerializable("permission", permission);
            b.putSerializable("projectlist", projectList);
            b.putString("BASE_URL", BASE_URL);
            // Each branch opens the same form screen and differs only in which list the record is
            // taken from, so the choice of list depends entirely on `click_flag`.
            if (click_flag.equalsIgnoreCase("All")) {
                i = new Intent(getActivity(), ObservationFormViewActivity.class);
                // The selected model goes under "transporterData" as a Serializable, so the form
                // screen gets a serialized copy rather than the object held in this list.
                b.putSerializable("transporterData", observationListModelArrayList.get(pos));
                i.putExtras(b);
            } else if (click_flag.equalsIgnoreCase("High")) {
                i = new Intent(getActivity(), ObservationFormViewActivity.class);
                b.putSerializable("transporterData", observationHighModelArrayList.get(pos));
                i.putExtras(b);

            } else if (click_flag.equalsIgnoreCase("Medium")) {
                i = new Intent(getActivity(), ObservationFormViewActivity.class);
                b.putSerializable("transporterData", observationMediumModelArrayList.get(pos));
                i.putExtras(b);
            } else if (click_flag.equalsIgnoreCase("Low")) {
                i = new Intent(getActivity(), ObservationFormViewActivity.class);
                b.putSerializable("transporterData", observationLowModelArrayList.get(pos));
                i.putExtras(b);
            } else if (click_flag.equalsIgnoreCase("Critical")) {
                i = new Intent(getActivity(), ObservationFormViewActivity.class);
                b.putSerializable("transporterData", observationCriticalModelArrayList.get(pos));
                i.putExtras(b);
            }
            // Starts the form screen with the extras set in the branch that matched `click_flag`.
            startActivity(i);

        }
    };
}
