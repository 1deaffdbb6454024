/*
 * Shows the plant-and-machinery menu as a list and opens the matching screen when a row is tapped,
 * passing on the project, user, server address and permission objects. Two sources write the
 * shared isConnected flag: a direct ConnectivityManager check in onCreateView and onResume, and
 * DroidNet callbacks. That flag gates the two network actions. onResume rebuilds the menu from the
 * local database, adding a send-offline row and a persistent Snackbar when any created
 * maintenance, fuel requisition or daily log records are stored. Tapping that row hands the stored
 * records to SendPandMService, and tapping save-offline calls getDefects on
 * PlantAndMachineryWebService.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.DailyLogCreateModel;
import com.nortavex.Models.FuelRequisitionCreateModel;
import com.nortavex.Models.MaintenanceCreateModel;
import com.nortavex.Models.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as both the row click listener given to NameAndImgAdapter and the DroidNet
 * connectivity listener, so menu taps and network changes both land here and share the same
 * fields.
 */
public class PlantMachineryFragment extends Fragment implements OnItemClickListener, DroidListener {

    RecyclerView recyclerView;
    /**
     * Rebuilt from scratch on every getData call; entry order sets row order, but getName matches
     * rows by label text, not by position.
     */
    ArrayList<NameAndImgModel> pmCategoryList;
    NameAndImgAdapter adapter;
    private Projects projects;
    private Users users;
    DataBase dataBase;
    CoordinatorLayout baseLayout;
    PlantAndMachineryWebService plantAndMachineryWebService;
    SendPandMService sendPandMService;
    private Context context;
    private String BASE_URL;
    private Permission permission;
    /**
     * Null until getData finds stored records; kept as a field so a send tap in getName can
     * dismiss the same banner.
     */
    Snackbar snack_sync_now;
    private DroidNet mDroidNet;
    /**
     * Starts false and is overwritten by the manager checks and by DroidNet callbacks; when there
     * is no active network, the manager checks leave it at its previous value.
     */
    private boolean isConnected = false;
    String TAG=this.getClass().getSimpleName();
    /**
     * Lets onInternetConnectivityChanged skip the menu rebuild on the first callback it receives,
     * so only later changes rebuild the list.
     */
    boolean firstTime=true;

    /**
     * No-argument constructor for when the system recreates the fragment; the fields then stay
     * null until onCreate restores them from the saved bundle.
     */
    public PlantMachineryFragment() {
    }

    /**
     * Stores the values used by both services and by every outgoing intent; the context is held
     * directly and is replaced with the hosting activity after recreation.
     */
    public PlantMachineryFragment(Projects projects, Users users, String BASE_URL, Context context, Permission permission){
        this.projects = projects;
        this.users = users;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the four serializable values the constructor received under the same keys onCreate
        // reads back; the context is not saved because onCreate takes it from the activity.
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when users is null, meaning the no-arg constructor was used; an instance
        // still holding its constructor values keeps them.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            context = getActivity();
        }
    }

    //create view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pm, container, false);

        recyclerView=view.findViewById(R.id.PMFrag_recyclerView);
        // Registration happens per created view, but removal happens only in onDestroy.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        dataBase = DataBase.getDatabase(getActivity());
        baseLayout = view.findViewById(R.id.baseLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);

        // Both services are built here with the same project, user, URL, context and layout, so
        // each new view gets fresh instances.
        sendPandMService = new SendPandMService(BASE_URL, projects, users, context, baseLayout);
        plantAndMachineryWebService = new PlantAndMachineryWebService(BASE_URL, projects, users, context, baseLayout);


        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active; in that case isConnected is
        // not reset to false and keeps its earlier value.
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG,"isConnected456="+isConnected);
        }


        return view;
    }

    //On resume
    @Override
    public void onResume() {
        super.onResume();
        // Connectivity is checked again on every resume because it may have changed while the
        // fragment was paused, then getData rebuilds the menu.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG,"isConnected456="+isConnected);
        }
        getData();
    }


    //getData
    private void getData() {

        // A new list each time keeps repeated onResume calls from appending duplicate rows.
        pmCategoryList = new ArrayList<>();
        pmCategoryList.add(new NameAndImgModel(MyApplication.resources.getString(R.string.daily_log), R.drawable.ic_daily_log));
        pmCategoryList.add(new NameAndImgModel(MyApplication.resources.getString(R.string.fuel_req), R.drawable.ic_fuel_icon));
        pmCategoryList.add(new NameAndImgModel(MyApplication.resources.getString(R.string.maintenance), R.drawable.ic_maintenance));
        pmCategoryList.add(new NameAndImgModel(MyApplication.resources.getString(R.string.dashboard), R.drawable.ic_graph));
        pmCategoryList.add(new NameAndImgModel(MyApplication.resources.getString(R.string.itsm), R.drawable.ic_issue_tracker_new));
        pmCategoryList.add(new NameAndImgModel(MyApplication.resources.getString(R.string.save_offline),R.drawable.ic_issue_tracker_new));

        List<MaintenanceCreateModel> maintenanceCreateModels = new ArrayList<>();
        List<FuelRequisitionCreateModel> fuelRequisitionCreateModels = new ArrayList<>();
        List<DailyLogCreateModel> dailyLogCreateModels = new ArrayList<>();

        // Each DAO query runs twice, once for the null test and once for the value; a null result
        // leaves the empty list in place, so the size checks below cannot throw.
        if (dataBase.maintenanceDao().getMaintenanceCreate() != null)
            maintenanceCreateModels = dataBase.maintenanceDao().getMaintenanceCreate();
        if (dataBase.fuelRequisitionDao().getFuelRequisitionCreated() != null)
            fuelRequisitionCreateModels = dataBase.fuelRequisitionDao().getFuelRequisitionCreated();
        if (dataBase.dailyLogDao().getDailyLogCreate() != null)
            dailyLogCreateModels = dataBase.dailyLogDao().getDailyLogCreate();

        // Any non-empty queue adds the seventh row and the banner. For example, 0 maintenance, 2
        // fuel and 0 daily log records give 0 > 0 || 2 > 0, which is true. LENGTH_INDEFINITE keeps
        // the banner up until getName dismisses it.
        if (maintenanceCreateModels.size() > 0 || fuelRequisitionCreateModels.size() > 0 || dailyLogCreateModels.size() > 0) {
            pmCategoryList.add(new NameAndImgModel(MyApplication.resources.getString(R.string.send_offline_data), R.drawable.ic_issue_tracker_new));
            snack_sync_now = Snackbar.make(baseLayout, "You have pending updated to sync. Click on Save Offline.!", Snackbar.LENGTH_INDEFINITE);
            View sbView = snack_sync_now.getView();
            sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
            snack_sync_now.show();
        }

        // A new adapter replaces the previous one on each rebuild; the notify call happens before
        // the adapter is attached to the view.
        adapter = new NameAndImgAdapter(getActivity(), pmCategoryList, this);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

    }


    //getName
    @Override
    public void getName(String txtStr, String subTxtStr) {

        // Rows are matched case-insensitively against the same string resources getData used for
        // the labels, so both stay in step; null or empty text does nothing.
        if (txtStr != null && !txtStr.isEmpty()) {
            if (txtStr.equalsIgnoreCase(MyApplication.resources.getString(R.string.daily_log))) {
                // Each destination receives the same four extras, under the keys that
                // onSaveInstanceState and onCreate use.
                Intent intent = new Intent(getActivity(), DailyLogHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (txtStr.equalsIgnoreCase(MyApplication.resources.getString(R.string.fuel_req))) {
                Intent intent = new Intent(getActivity(), FuelRequisitionHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (txtStr.equalsIgnoreCase(MyApplication.resources.getString(R.string.maintenance))) {
                Intent intent = new Intent(getActivity(), MaintenanceHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (txtStr.equalsIgnoreCase(MyApplication.resources.getString(R.string.dashboard))) {
                Intent intent = new Intent(getActivity(), PmDashboardHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (txtStr.equalsIgnoreCase(MyApplication.resources.getString(R.string.itsm))) {
                Intent intent = new Intent(getActivity(), ItsmStatusActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("BASE_URL", BASE_URL);
                // The ITSM screen also gets a module name and module id, so it knows which module
                // it is serving.
                bundle.putString(Constants.nortavex_module, "PLANTMACHINERY");
                bundle.putString(Constants.nortavex_moduleid, "1");
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (txtStr.equalsIgnoreCase(MyApplication.resources.getString(R.string.save_offline))) {
                // Uses the last value written by a manager check or a DroidNet callback; no fresh
                // check is made at tap time.
                if (isConnected) {
                    plantAndMachineryWebService.getDefects();
                } else{
                    Snackbar snack = Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);
                    View snackView = snack.getView();
                    snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snack.show();
                }

            } else if (txtStr.equalsIgnoreCase(MyApplication.resources.getString(R.string.send_offline_data))) {
                if (isConnected) {
                    // The queues are read again here rather than reusing what getData saw, so
                    // records stored since the last rebuild are included; each kind is sent only
                    // when non-empty.
                    List<MaintenanceCreateModel> maintenanceCreateModels = dataBase.maintenanceDao().getMaintenanceCreate();
                    if (maintenanceCreateModels != null && maintenanceCreateModels.size() > 0) {
                        sendPandMService.syncMaintenanceData(maintenanceCreateModels);
                    }
                    List<FuelRequisitionCreateModel> fuelRequisitionCreateModels = dataBase.fuelRequisitionDao().getFuelRequisitionCreated();
                    if (fuelRequisitionCreateModels != null && fuelRequisitionCreateModels.size() > 0) {
                        sendPandMService.syncFuelRequisitionData(fuelRequisitionCreateModels);
                    }
                    List<DailyLogCreateModel> dailyLogCreateModels = dataBase.dailyLogDao().getDailyLogCreate();
                    if (dailyLogCreateModels != null && dailyLogCreateModels.size() > 0) {
                        sendPandMService.syncPlantAndMachineryOfflineData(dailyLogCreateModels);
                    }

                    // The banner is dismissed once the three sync calls have been made; the send
                    // row itself stays until getData runs again.
                    if (snack_sync_now != null && snack_sync_now.isShown()) {
                        snack_sync_now.dismiss();
                    }

                } else{
                    Snackbar snack = Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);
                    View snackView = snack.getView();
                    snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snack.show();
                }
            }
        }
    }


    /**
     * Required by OnItemClickListener; position callbacks need no handling because rows are
     * matched by label.
     */
    @Override
    public void getChildAndGrpPos(int pos, int childPos) {

    }

    @Override
    public void getPos(int pos) {

    }

    //onInternetConnectivityChanged
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // Keeps the flag current between resumes for the save and send actions.
        this.isConnected=isConnected;
        // Example: the first callback with true only stores the flag, because firstTime is still
        // true; a later callback with true calls getData, and a later false never rebuilds.
        if(isConnected&&firstTime==false){
           getData();
        }
        firstTime=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the listener registration from onCreateView, so DroidNet stops calling back into
        // a destroyed fragment.
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }
}
