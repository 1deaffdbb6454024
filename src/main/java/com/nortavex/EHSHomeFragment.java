/*
 * Shows the EHS home screen as a two-column grid of module tiles and routes each tap to the
 * matching dashboard activity. onResume records the connection state and calls getData, which
 * rebuilds the tile list from scratch. getData also queries each local DAO, and when any pending
 * offline record exists it adds a send-offline tile and shows a persistent sync snackbar. The
 * collaborators (projects, users, project list, BASE_URL, permission, context) come from the
 * constructor or from saved state, and every launch intent forwards them. onCreateView must run
 * before getData, because the database, the webservices and the snackbar anchor are all set up
 * there.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DailySafetyReportHomeActivity;
import com.MSRDashboardActivity;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.IncidentCreationModel;
import com.nortavex.Models.InspectionCreationModel;
import com.nortavex.Models.MyApplication;
import com.nortavex.Models.ScoutCreateModel;
import com.nortavex.Models.ScoutCreationModel;
import com.nortavex.Models.TotalData;
import com.nortavex.Models.TotalPermitData;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the tile adapter (getName) and as a DroidNet connectivity
 * listener, so taps and network changes both come back to this one instance.
 */
public class EHSHomeFragment extends Fragment implements OnItemClickListener, DroidListener {
    RecyclerView open_close_recyclerView;
    NameAndImgAdapter adapter;
    CoordinatorLayout baseLayout;
    /**
     * Lets the first onInternetConnectivityChanged call only record the state; from then on, every
     * callback that reports a connection rebuilds the grid.
     */
    boolean firstTime=true;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    ArrayList<ActivityData> activityList;
    DataBase dataBase;
    ArrayList<ObservationListModel> observationListModelArrayList;
    Webservice webservice;
    EHSWebservice ehsWebservice;
    SendEHSWebservice sendEHSWebservice;
    LinearLayout fullkitting_ll,ehs_ll,mom_ll,dpr_ll_1,dpr_ll_2,approve_ll;
    Snackbar snack_sync_now,snackbar ;
    BottomSheetMaterialDialog dialog;
    BottomSheetDialog notificationDialog;
    private String TAG = this.getClass().getSimpleName();
    private DroidNet mDroidNet;
    /**
     * Read by the save-offline and send-offline branches of getName; only onResume (when an active
     * network exists) and the connectivity callback change it, so it starts false.
     */
    private boolean isConnected = false;
    ArrayList<Notification> notificationList;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL;
    Context context;
    Permission permission;

    /**
     * The system uses this constructor when it recreates the fragment; onCreate then fills the
     * fields back in from the saved bundle.
     */
    public EHSHomeFragment() {
    }

    /**
     * All collaborators come in through this constructor. An instance built with the empty
     * constructor has projects, users, BASE_URL, context and permission all null, and onCreateView
     * and getData depend on them; a fragment the system recreates gets them back from the saved
     * instance state.
     */
    @SuppressLint("ValidFragment")
    public EHSHomeFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL,Context context,Permission permission) {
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
        // Saves every collaborator except context, which cannot go into a bundle; onCreate reads
        // these same keys back and takes context from the host activity instead.
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when users is still null, which means the instance came from the empty
        // constructor; an instance that still holds its constructor values keeps them.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            // The context is not saved, so it is taken from the activity that hosts the fragment;
            // getData and the webservices need a non-null one.
            context = getActivity();
        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ehs, container, false);

        open_close_recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        // Registers this fragment for connectivity callbacks each time the view is created;
        // onDestroy removes it again.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);

        baseLayout = view.findViewById(R.id.activityApproval_baseLayout);

        // getData queries this database on every resume and reconnect, so it has to be assigned
        // before onResume runs, which the fragment lifecycle ensures by calling onCreateView
        // first.
        dataBase = DataBase.getDatabase(context);
        // Both webservices receive the collaborators as they are when the view is created, plus
        // baseLayout, the same view this fragment uses to anchor its snackbars.
        ehsWebservice = new EHSWebservice(BASE_URL, projects, users, context, baseLayout);
        sendEHSWebservice = new SendEHSWebservice(BASE_URL, projects, users, context, baseLayout);
        // Two columns, so the nine or ten tiles built by getData fill five rows.
        RecyclerView.LayoutManager unitLayoutManager = new GridLayoutManager(getActivity(), 2);
        open_close_recyclerView.setLayoutManager(unitLayoutManager);
        open_close_recyclerView.setHasFixedSize(true);



        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When there is no active network, isConnected is left unchanged rather than set to false.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            isConnected = networkInfo.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
        // Rebuilds the whole tile list and adapter on each resume, so the send-offline tile
        // appears or disappears depending on the current database contents.
        getData();
    }

    public void getData() {
        // Seven fixed tiles come first, then the optional send-offline tile, and dashboard and
        // ITSM always come last; with pending data that gives 10 tiles, otherwise 9.
        ehsCategoryArrayList = new ArrayList<NameAndImgModel>();
        // The label is a literal, while getName matches it case-insensitively against
        // R.string.observation; the tap opens the observation dashboard only when the two are
        // equal.
        NameAndImgModel nameAndImgModel = new NameAndImgModel("Observation", R.drawable.ic_ehs_safety);
        ehsCategoryArrayList.add(nameAndImgModel);
        NameAndImgModel incidentModel = new NameAndImgModel(MyApplication.resources.getString(R.string.incident_and_investigation), R.drawable.ic_ehs_inspection);
        ehsCategoryArrayList.add(incidentModel);
        NameAndImgModel permitModel = new NameAndImgModel(MyApplication.resources.getString(R.string.work_permit), R.drawable.ic_daily_log);
        ehsCategoryArrayList.add(permitModel);
        NameAndImgModel inspectionModel = new NameAndImgModel(MyApplication.resources.getString(R.string.inspection_and_checklist), R.drawable.ic_checklist);
        ehsCategoryArrayList.add(inspectionModel);
        NameAndImgModel scoutModel = new NameAndImgModel(MyApplication.resources.getString(R.string.scout_and_feedback), R.drawable.ic_scout);
        ehsCategoryArrayList.add(scoutModel);
        NameAndImgModel ehsAwareness = new NameAndImgModel(MyApplication.resources.getString(R.string.ehs_awareness), R.drawable.ic_scout);
        ehsCategoryArrayList.add(ehsAwareness);
        NameAndImgModel saveOffline = new NameAndImgModel(MyApplication.resources.getString(R.string.save_offline), R.drawable.ic_scout);
        ehsCategoryArrayList.add(saveOffline);

        // Every list starts empty, so any query the DAO checks below skip still counts as size 0
        // in the pending test.
        List<TotalData> dataList = new ArrayList<>();
        List<IncidentCreationModel> incidentdataList = new ArrayList<>();
        List<InspectionCreationModel> insspectionCreationModelList = new ArrayList<>();
        List<ScoutCreationModel> scoutCreationModelList = new ArrayList<>();
        List<TotalPermitData> permitDataList = new ArrayList<>();


        // The permit result replaces the empty default only when the query itself returns
        // non-null.
        if (dataBase.observationDao().getfullDataPermit() != null) {
            permitDataList = dataBase.observationDao().getfullDataPermit();
        }
        if(dataBase.observationDao() != null){
            dataList = dataBase.observationDao().getfullData();
        }
        if(dataBase.incidentDAO() != null){
            incidentdataList = dataBase.incidentDAO().getIncidentCreate();
        }

        if(dataBase.scoutDao() != null){
            scoutCreationModelList = dataBase.scoutDao().getScoutCreationModel();
        }

        if(dataBase.inspectionDao() != null){
            insspectionCreationModelList = dataBase.inspectionDao().getInspectionCreationModelList();
        }

        // A single pending record of any kind is enough. For example, 0 observations and 2
        // incidents add the send tile and show the snackbar.
        if(dataList.size() > 0 || incidentdataList.size() >0 || insspectionCreationModelList.size() > 0 || scoutCreationModelList.size() > 0 || permitDataList.size() > 0   ){
            NameAndImgModel sendOffline = new NameAndImgModel(getActivity().getResources().getString(R.string.send_offline_data), R.drawable.ic_scout);
            ehsCategoryArrayList.add(sendOffline);

            // The indefinite snackbar stays until it is dismissed, and only the send-offline
            // branch of getName does that. Each getData call with pending data creates a new one
            // and overwrites this field.
            snack_sync_now = Snackbar.make(baseLayout, "You have pending updated to sync. Click on sync now.!", Snackbar.LENGTH_INDEFINITE);
            View sbView = snack_sync_now.getView();
            sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
            snack_sync_now.show();
        }

        NameAndImgModel dashboard = new NameAndImgModel(MyApplication.resources.getString(R.string.dashboard), R.drawable.ic_graph);
        ehsCategoryArrayList.add(dashboard);

        NameAndImgModel itsmModel = new NameAndImgModel(MyApplication.resources.getString(R.string.itsm), R.drawable.ic_issue_tracker_new);
        ehsCategoryArrayList.add(itsmModel);



        // A new adapter is built every time with this fragment as its listener, so a tap on a tile
        // calls getName with that tile's label.
        adapter = new NameAndImgAdapter(getActivity(), ehsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);
    }


    @Override
    public void getName(String name, String code) {
        if (name != null && !name.isEmpty()) {
            if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.observation))) {
                Intent intent = new Intent(getActivity(), ObservationDashboardActivity.class);
                Bundle b6 = new Bundle();
                // Every launch bundle stores the project list under the key "projectlist", which
                // is not the "projectList" key used for saved state.
                b6.putSerializable("projects", projects);
                b6.putSerializable("users", users);
                b6.putSerializable("permission", permission);
                b6.putSerializable("projectlist", projectList);
                b6.putString("BASE_URL", BASE_URL);
                intent.putExtras(b6);
                startActivity(intent);
            }

            else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.incident_and_investigation))) {
                Intent intent = new Intent(getActivity(), IncidentHomeActivity.class);
                Bundle b6 = new Bundle();
                b6.putSerializable("projects", projects);
                b6.putSerializable("users", users);
                b6.putSerializable("permission", permission);
                b6.putSerializable("projectlist", projectList);
                b6.putString("BASE_URL", BASE_URL);
                intent.putExtras(b6);
                startActivity(intent);
            }

            else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.work_permit))) {
                Intent intent = new Intent(getActivity(), WorkPermitDashboardActivity.class);
                Bundle b6 = new Bundle();
                b6.putSerializable("projects", projects);
                b6.putSerializable("users", users);
                b6.putSerializable("permission", permission);
                b6.putSerializable("projectlist", projectList);
                b6.putString("BASE_URL", BASE_URL);
                intent.putExtras(b6);
                startActivity(intent);
            }
            else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.inspection_and_checklist))) {
                Intent intent = new Intent(getActivity(), InspectionDashboardActivity.class);
                Bundle b6 = new Bundle();
                b6.putSerializable("projects", projects);
                b6.putSerializable("users", users);
                b6.putSerializable("permission", permission);
                b6.putSerializable("projectlist", projectList);
                b6.putString("BASE_URL", BASE_URL);
                intent.putExtras(b6);
                startActivity(intent);
            }
            else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.scout_and_feedback))) {
                // The snackbar appears on this fragment's layout and the scout dashboard is still
                // started right after it.
                snackbar = Snackbar.make(baseLayout, "Coming Soon", Snackbar.LENGTH_SHORT);
                snackbar.show();
                Intent intent = new Intent(getActivity(), ScoutAndVisitorDashboardNew.class);
                Bundle b6 = new Bundle();
                b6.putSerializable("projects", projects);
                b6.putSerializable("users", users);
                b6.putSerializable("permission", permission);
                b6.putSerializable("projectlist", projectList);
                b6.putString("BASE_URL", BASE_URL);
                intent.putExtras(b6);
                startActivity(intent);
            }
            else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.dashboard))) {
                Intent fullintent = new Intent(getActivity(), EHSGraphDashboardActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("projects", projects);
                b.putSerializable("users", users);
                // The dashboard, the two safety reports, awareness, ITSM and audit also pass
                // Constants.module set to R.string.all.
                b.putString(Constants.module, getResources().getString(R.string.all));
                b.putSerializable("permission", permission);
                b.putSerializable("projectlist", projectList);
                b.putString("BASE_URL", BASE_URL);
                fullintent.putExtras(b);
                startActivity(fullintent);
            }

            else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.daily_safety_report))) {
                Intent intent = new Intent(getActivity(), DailySafetyReportHomeActivity.class);
                Bundle b6 = new Bundle();
                b6.putSerializable("projects", projects);
                b6.putSerializable("users", users);
                b6.putString(Constants.module, getResources().getString(R.string.all));
                b6.putSerializable("permission", permission);
                b6.putSerializable("projectlist", projectList);
                b6.putString("BASE_URL", BASE_URL);
                intent.putExtras(b6);
                startActivity(intent);
            }
            else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.monthly_safety_report))) {
                Intent intent = new Intent(getActivity(), MSRDashboardActivity.class);
                Bundle b6 = new Bundle();
                b6.putSerializable("projects", projects);
                b6.putSerializable("users", users);
                b6.putString(Constants.module, getResources().getString(R.string.all));
                b6.putSerializable("permission", permission);
                b6.putSerializable("projectlist", projectList);
                b6.putString("BASE_URL", BASE_URL);
                intent.putExtras(b6);
                startActivity(intent);
            }
            else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.ehs_awareness))) {
                Intent intent = new Intent(getActivity(), EHSAwarenessDashboardActivity.class);
                Bundle b6 = new Bundle();
                b6.putSerializable("projects", projects);
                b6.putSerializable("users", users);
                b6.putString(Constants.module, getResources().getString(R.string.all));
                b6.putSerializable("permission", permission);
                b6.putSerializable("projectlist", projectList);
                b6.putString("BASE_URL", BASE_URL);
                intent.putExtras(b6);
                startActivity(intent);
            }

            else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.itsm))) {
                Intent intent = new Intent(getActivity(), ItsmStatusActivity.class);
                Bundle b6 = new Bundle();
                b6.putSerializable("projects", projects);
                b6.putSerializable("users", users);
                // ITSM adds the module name "ehs" and the module id "2" as string extras next to
                // the usual collaborators.
                b6.putString(Constants.nortavex_module, "ehs");
                b6.putString(Constants.module, getResources().getString(R.string.all));
                b6.putString(Constants.nortavex_moduleid, "2");
                b6.putSerializable("permission", permission);
                b6.putSerializable("projectlist", projectList);
                b6.putString("BASE_URL", BASE_URL);
                intent.putExtras(b6);
                startActivity(intent);
            }
            else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.save_offline))) {
                // Relies on the stored flag, so the fetch runs only if onResume or the last
                // connectivity callback reported a connection.
                if (isConnected) {
                    ehsWebservice.getObservationdata();
                } else {
                    Snackbar snackbar =  Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.show();
                }
            }

            else if (name.equalsIgnoreCase(MyApplication.resources.getString(R.string.send_offline_data))) {
                // Queries each DAO again and hands every non-empty list to its own
                // SendEHSWebservice method, in this order: observations, incidents, inspections,
                // scouts, permits, then the second scout list.
                if (isConnected) {
                    List<TotalData> dataList = new ArrayList<>();
                    dataList = dataBase.observationDao().getfullData();
                    if (dataList.size() > 0) {
                        sendEHSWebservice.sendObservationOfflineData(dataList);
                    }

                    List<IncidentCreationModel> incidentCreate = new ArrayList<>();
                    incidentCreate = dataBase.incidentDAO().getIncidentCreate();
                    if (incidentCreate.size() > 0) {
                        sendEHSWebservice.sendIncidentOfflineData(incidentCreate);
                    }

                    List<InspectionCreationModel> inspectionCreationModelList = new ArrayList<>();
                    inspectionCreationModelList = dataBase.inspectionDao().getInspectionCreationModelList();
                    if (inspectionCreationModelList.size() > 0) {
                        sendEHSWebservice.sendInspectionData(inspectionCreationModelList);
                    }

                    List<ScoutCreationModel> scoutCreationModel = new ArrayList<>();
                    scoutCreationModel = dataBase.scoutDao().getScoutCreationModel();
                    if (scoutCreationModel.size() > 0) {
                        sendEHSWebservice.sendScoutData(scoutCreationModel);
                    }

                    List<TotalPermitData> permitDataList = new ArrayList<>();
                    permitDataList = dataBase.observationDao().getfullDataPermit();
                    if (permitDataList.size() > 0) {
                        sendEHSWebservice.sendWorkPermitOffline(permitDataList);
                    }

                    // Of these lists, only this one is checked for null before its size is read.
                    List<ScoutCreateModel> scoutCreationModel2 = dataBase.scoutDao().getScoutCreationModel2();
                    if(scoutCreationModel2 != null){
                        if(scoutCreationModel2.size() > 0){
                            sendEHSWebservice.syncScoutOfflineData(scoutCreationModel2);
                        }

                    }

                    // The snackbar is dismissed as soon as the send calls are made, whatever their
                    // outcome. The grid is not rebuilt here, so the send tile stays until the next
                    // getData.
                    if(snack_sync_now != null){
                        if (snack_sync_now.isShown()) {
                            snack_sync_now.dismiss();
                        }
                    }
                } else {
                    Snackbar snackbar =  Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.show();
                }
            }

            else if (name.equalsIgnoreCase(getResources().getString(R.string.audit))) {
                Intent intent = new Intent(getActivity(), ItsmStatusActivity.class);
                Bundle b6 = new Bundle();
                b6.putSerializable("projects", projects);
                b6.putSerializable("users", users);
                b6.putString(Constants.nortavex_module, "ehs");
                b6.putString(Constants.module, getResources().getString(R.string.all));
                b6.putString(Constants.nortavex_moduleid, "2");
                b6.putSerializable("permission", permission);
                b6.putSerializable("projectlist", projectList);
                b6.putString("BASE_URL", BASE_URL);
                intent.putExtras(b6);
                startActivity(intent);
            }
        }
    }

    /**
     * Part of the click-listener interface; the tile grid reports clicks only through getName.
     */
    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getChildAndGrpPos(int groupClickPos, int clickTracker) {

    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
        if (isConnected) {
            if(!firstTime){
                getData();
            }
        }
        firstTime = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreateView, so the DroidNet singleton stops calling
        // back into this destroyed fragment.
        DroidNet.getInstance().removeInternetConnectivityChangeListener(this);
    }

}
