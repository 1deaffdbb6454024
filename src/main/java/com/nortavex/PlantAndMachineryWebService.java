/*
 * Downloads lookup data for the plant-and-machinery screens from the server and replaces the
 * matching tables in the local database, one endpoint after another. The calls form a fixed chain:
 * getDefects, getEquip, getMaintenanceData, getFuelRequisitionMasterData, getDailyLogMasterData,
 * then getLocation. Each step starts the next from inside its own success listener, so only one
 * request is in flight at a time. The project and user fields supply the ids placed in the URLs,
 * and the list fields hold each step's parsed rows. One shared loading dialog covers the chain;
 * any network error or parsing exception closes it, shows a red snackbar and ends the chain.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.DailyLogActivityModel;
import com.nortavex.Models.DailyLogEquipmentModel;
import com.nortavex.Models.DailyLogLocationListModel;
import com.nortavex.Models.DailyLogProjectLeaderModel;
import com.nortavex.Models.FuelRequisitionApprovalOneModel;
import com.nortavex.Models.FuelRequisitionApprovalTwoModel;
import com.nortavex.Models.FuelRequisitionEquipmentModel;
import com.nortavex.Models.MaintenanceTypeModel;
import com.nortavex.Models.NatureofDefect;
import com.nortavex.Models.OperatorDailyLogModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlantAndMachineryWebService {

    /**
     * BASE_URL is joined directly to endpoint names such as "NatureOfDefectList", so it must
     * already end with its path separator.
     */
    String TAG, BASE_URL;
    /**
     * Each request reads projects.getProjectId() when its URL is built, so a project set through
     * setProjects before the chain starts is the one every step queries.
     */
    Projects projects;
    /**
     * Supplies the employee id for the two DailyLogList requests.
     */
    Users users;
    Context context;
    DataBase dataBase;
    Gson gson;
    ArrayList<String> materialGroupList;
    List<NatureofDefect> defectList;
    List<Equipment> equipmentList;
    /**
     * Every failure path and the end of the chain pass loadingDialog here to close it.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * One non-cancelable dialog shared by all steps; getDefects, getDailyLogMasterData and
     * getLocation each call show on it.
     */
    Dialog loadingDialog;
    List<Materials> materialList = new ArrayList<>();
    CoordinatorLayout baseLayout;
    /**
     * Shared by getMaintenanceData and getLocation; the other steps build a local Snackbar
     * instead.
     */
    Snackbar snackbar;
    /**
     * The lists from here down are recreated at the start of the method that fills them, so each
     * run starts from an empty list or from a single "(select)" placeholder entry.
     */
    List<MaintenanceProcessModel> processList;
    List<MaintenanceTypeModel>typeList;
    List<FuelRequisitionEquipmentModel> fuelRequisitionEquipmentModelList;
    List<FuelRequisitionApprovalOneModel> approver1List;
    List<FuelRequisitionApprovalTwoModel> approver2List;
    ArrayList<DailyLogEquipmentModel> dailyLogEquipmentList;
    List<OperatorDailyLogModel> operatorList;
    ArrayList<DailyLogProjectLeaderModel> approverList;
    ArrayList<DailyLogActivityModel> dailyLogActivityList;
    ArrayList<DailyLogLocationListModel> subdivisionList;
    GsonBuilder builder;


    /**
     * Only requests whose URL is built after this call use the new project; a request already
     * queued keeps the id it was built with.
     */
    public void setProjects(Projects projects) {
        this.projects = projects;
    }

    /**
     * The context must be able to host a Dialog, because the loading dialog is created and
     * configured here rather than when a request starts.
     */
    public PlantAndMachineryWebService(String baseUrl, Projects projects, Users users, Context context,
                                       CoordinatorLayout baseLayout){
        this.BASE_URL = baseUrl;
        this.gson = new GsonBuilder().create();
        this.projects = projects;
        this.users = users;
        this.baseLayout = baseLayout;
        this.context = context;
        dataBase = DataBase.getDatabase(context);
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background makes only the loadingdialog_layout content visible
        // around the spinner area.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * Entry point of the chain; it is the only step that shows the dialog before the first
     * request. The response must be a JSON object with a "status" field and, on success, a "list"
     * array.
     */
    public void getDefects(){
        loadingDialog.show();
        defectList = new ArrayList<>();
        String url = BASE_URL + "NatureOfDefectList";
        StringRequest request = new StringRequest(url, response -> {
            try{
                JSONObject jsonObject = new JSONObject(response);
                // The status check ignores case, so "SUCCESS" also passes. Any other status skips
                // the save, but the chain still moves on to getEquip.
                if(jsonObject.getString("status").equalsIgnoreCase("success")){
                    JSONArray array = jsonObject.getJSONArray("list");
                    NatureofDefect[] natureofDefectsArray =  gson.fromJson(array.toString(),
                            NatureofDefect[].class);
                    // Arrays.asList gives a fixed-size list backed by the Gson array, which is
                    // enough here because the list is only read and stored.
                    defectList = Arrays.asList(natureofDefectsArray);
                    // The table is replaced only when the server sent at least one row. An empty
                    // "list" leaves the previously stored defects in place.
                    if(defectList.size() > 0) {
                        dataBase.maintenanceDao().deleteNatureOfDefect();
                        dataBase.maintenanceDao().insertNatureOfDefect(defectList);
                    }
                }
                // Called only after this response is parsed and stored. That keeps the steps in
                // sequence rather than running them in parallel.
                getEquip();

            }catch (Exception e){
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        // With Volley's DefaultRetryPolicy the first attempt waits 180000 ms, and the single retry
        // waits 180000 + 180000 × 1.0 = 360000 ms. A dead server can therefore keep the dialog up
        // for about nine minutes before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // A fresh queue is created for each request, so no queue is shared between steps.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
    }

    /**
     * Builds Equipment rows from the "EquipmentList" array of the DailyLogList endpoint, using the
     * current project and employee ids. It does not show the dialog itself, so a direct call runs
     * without one.
     */
    public void getEquip(){
        equipmentList = new ArrayList<>();
        String url = BASE_URL + "DailyLogList?projectId="+projects.getProjectId()+"&empId="+ users.getEmployee_id();
        StringRequest request = new StringRequest(url, response -> {
            try{

                JSONObject obj = new JSONObject(response);
                if(obj.getString("status").equalsIgnoreCase("success")){
                    // getJSONArray throws when the key is absent, sending control to the catch
                    // block instead of storing nothing.
                    JSONArray ag = obj.getJSONArray("EquipmentList");

                    for (int index = 0; index< ag.length(); index++){
                        JSONObject equipObj = ag.getJSONObject(index);
                        Equipment equipment = new Equipment();
                        // optString without a default returns an empty string for a missing key,
                        // so an absent field becomes "" rather than failing the step.
                        equipment.setId(equipObj.optString("fld_asset_type_id"));
                        equipment.setDesc(equipObj.optString("fld_asset_type_desc"));
                        equipment.setCode(equipObj.optString("fld_asset_type_code"));
                        equipment.setType(equipObj.optString("fld_asset_type_name"));
                        equipmentList.add(equipment);
                    }
                    // With zero equipment entries the stored equipment table is left untouched.
                    if(equipmentList.size() > 0){
                        dataBase.maintenanceDao().deleteEquipment();
                        dataBase.maintenanceDao().insertEquipment(equipmentList);
                    }
                }
                // As in getDefects, the chain continues whether or not the status was "success".
                getMaintenanceData();
            }catch (Exception e){
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
    }

    /**
     * Fetches three master lists in one response: materials, maintenance types and maintenance
     * processes. Each is parsed into its own list and written to the maintenance tables.
     */
    public void getMaintenanceData(){
        materialList = new ArrayList<>();
        materialGroupList = new ArrayList<>();
        processList = new ArrayList<>();
        typeList = new ArrayList<>();
        // These placeholders are stored in the database with the server rows. Because typeList and
        // processList therefore always hold at least one item, their size checks below always pass
        // on success, and both tables are always replaced.
        processList.add(new MaintenanceProcessModel("(select)",""));
        typeList.add(new MaintenanceTypeModel("(select)",""));
        String url = BASE_URL + "getMaintenanceMasterList";
        StringRequest request = new StringRequest(url, response -> {
            try{
                JSONObject jsonObject = new JSONObject(response);
                if(jsonObject.getString("status").equalsIgnoreCase("success")){
                    // "productList", "maintanceList" and "processList" are all read with
                    // getJSONArray. If any key is missing, the rest of the step is skipped and the
                    // chain stops in the catch block.
                    JSONArray array = jsonObject.getJSONArray("productList");

                    for(int index = 0; index<array.length(); index++){
                        Materials materials = new Materials();
                        JSONObject obj = array.getJSONObject(index);
                        materials.setMaterialCode(obj.optString("fld_material_code",""));
                        materials.setMaterialName(obj.optString("fld_material_desc",""));
                        materials.setMaterialId(obj.optString("fld_material_id",""));
                        materials.setUnit(obj.optString("fld_material_uom",""));
                        String name = obj.optString("fld_material_group_name","");
                        materials.setGroupName(name);
                        materials.setPartNo(obj.optString("fld_material_part_no",""));
                        materials.setGroupId(obj.optString("fld_material_group",""));
                        materialList.add(materials);
                        // This check sits inside the product loop, so it runs once per product.
                        // With three products the material table is cleared and rewritten three
                        // times, and the last pass holds all three rows.
                        if(materialList.size() > 0){
                            dataBase.maintenanceDao().deleteMaterial();
                            dataBase.maintenanceDao().insertMaterial(materialList);
                        }

                        // Keeps each non-empty group name once, in the order first seen. For the
                        // names "Oil", "", "Oil" and "Filter", the list becomes ["Oil", "Filter"].
                        if(!materialGroupList.contains(name) && !name.equalsIgnoreCase(""))
                            materialGroupList.add(name);
                    }

                    JSONArray maintanceListarray = jsonObject.getJSONArray("maintanceList");

                    for(int index = 0; index<maintanceListarray.length(); index++){
                        JSONObject obj = maintanceListarray.getJSONObject(index);
                        MaintenanceTypeModel typeModel = new MaintenanceTypeModel();
                        // A missing id becomes "0" rather than "", which keeps it distinct from
                        // the placeholder's empty id.
                        typeModel.setMaintenance_id(obj.optString("fld_maintenance_master_id","0"));
                        typeModel.setMaintenance_name(obj.optString("fld_maintenance_type",""));
                        typeList.add(typeModel);
                    }
                    if(typeList.size() > 0){
                        dataBase.maintenanceDao().deleteMaintenanceType();
                        dataBase.maintenanceDao().insertMaintenanceType(typeList);
                    }

                    JSONArray processListarray = jsonObject.getJSONArray("processList");

                    for(int index = 0; index<processListarray.length(); index++){
                        JSONObject obj = processListarray.getJSONObject(index);
                        MaintenanceProcessModel processModel = new MaintenanceProcessModel();
                        processModel.setProcess_id(obj.optString("fld_process_master_id","0"));
                        processModel.setProcess_name(obj.optString("fld_process_desc",""));
                        processList.add(processModel);
                    }
                    if(processList.size() > 0){
                        dataBase.maintenanceDao().deleteMaintenanceProcess();
                        dataBase.maintenanceDao().insertMaintenanceProcess(processList);
                    }
                    // This success message appears partway through the chain. A later step's error
                    // snackbar can replace it while the dialog is still open.
                    snackbar = Snackbar.make(baseLayout, "Data Saved Successfully!", Snackbar.LENGTH_LONG);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.Closed));
                    }
                    snackbar.show();
                }
                // Reached even when the status was not "success", because the call sits outside
                // the status check.
                getFuelRequisitionMasterData();
            }catch(Exception e){
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
            

        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
    }

    /**
     * Loads fuel-requisition equipment and two approver lists for the current project and stores
     * each in the fuel requisition tables.
     */
    public void getFuelRequisitionMasterData(){
        fuelRequisitionEquipmentModelList = new ArrayList<>();
        approver1List = new ArrayList<>();
        approver2List = new ArrayList<>();
        // These placeholders survive only when the status is not "success". On success, both lists
        // are replaced by the Gson results, so unlike in getMaintenanceData no "(select)" row is
        // written to the database here.
        approver1List.add(new FuelRequisitionApprovalOneModel("(select)","","",
                "",""));

        approver2List.add(new FuelRequisitionApprovalTwoModel("(select)","",
                "","",""));
        String url = BASE_URL +"FuelRequisitionMaster?projectId="+projects.getProjectId();
        StringRequest request = new StringRequest(url, response -> {
            try{

                JSONObject jsonObject = new JSONObject(response);

                if(jsonObject.getString("status").equalsIgnoreCase("success")){
                    JSONArray jsonArray = jsonObject.getJSONArray("EquipmentList");
                    // Gson maps each JSON object onto the model by field name, so a server key
                    // that matches no field is silently dropped.
                    FuelRequisitionEquipmentModel[]equipmentArray = gson.fromJson(jsonArray.toString(),
                            FuelRequisitionEquipmentModel[].class);
                    fuelRequisitionEquipmentModelList= Arrays.asList(equipmentArray);

                    JSONArray one = jsonObject.getJSONArray("approver1_DetailsList");
                    FuelRequisitionApprovalOneModel[]oneArray = gson.fromJson(one.toString(),
                            FuelRequisitionApprovalOneModel[].class);
                    // An empty approver array leaves the list empty, so the size check below keeps
                    // the previously stored approvers.
                    approver1List = Arrays.asList(oneArray);

                    JSONArray two = jsonObject.getJSONArray("approver2_DetailsList");
                    FuelRequisitionApprovalTwoModel[]twoArray = gson.fromJson(two.toString(),
                            FuelRequisitionApprovalTwoModel[].class);
                    approver2List = Arrays.asList(twoArray);

                    if(fuelRequisitionEquipmentModelList.size() > 0){
                        dataBase.fuelRequisitionDao().deleteEquipment();
                        dataBase.fuelRequisitionDao().insertEquipment(fuelRequisitionEquipmentModelList);
                    }

                    if(approver1List.size() > 0){
                        dataBase.fuelRequisitionDao().deleteApprovalOne();
                        dataBase.fuelRequisitionDao().insertApprovalOne(approver1List);
                    }
                    if(approver2List.size() > 0){
                        dataBase.fuelRequisitionDao().deleteApprovalTwo();
                        dataBase.fuelRequisitionDao().insertApprovalTwo(approver2List);
                    }
                    // Unlike the earlier steps, the chain continues only on "success". Any other
                    // status ends it and closes the loading dialog.
                    getDailyLogMasterData();
                }else{
                    // A non-success status ends the chain here without any snackbar, so the user
                    // sees only the dialog close.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
            }catch(Exception e){
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
    }

    /**
     * Fetches operators, equipment with their activities, and project leaders from the same
     * DailyLogList endpoint that getEquip used, and stores them in the daily log tables.
     */
    private void getDailyLogMasterData() {
        dailyLogActivityList = new ArrayList<>();
        // Shows the shared dialog again so the daily log step is covered even though it is private
        // and reached only from the fuel step.
        loadingDialog.show();
        dailyLogEquipmentList = new ArrayList<>();
        operatorList = new ArrayList<>();
        // Resets the field that getEquip filled and does not refill it. After this step, the
        // equipment rows from getEquip remain only in the database.
        equipmentList = new ArrayList<>();
        approverList = new ArrayList<>();
        // The placeholder stays first and the list only grows, so the project-leader table is
        // always replaced on success, even when the server sends no leaders.
        approverList.add(new DailyLogProjectLeaderModel("(select)","",
                "","",""));
        String url = BASE_URL +"DailyLogList?projectId="+projects.getProjectId()+"&empId="+users.getEmployee_id();
        StringRequest request = new StringRequest(url, response -> {
            try{

                JSONObject jsonObject = new JSONObject(response);

                if(jsonObject.getString("status").equalsIgnoreCase("success")){
                    JSONArray jsonArray = jsonObject.getJSONArray("OperatorList");
                    for(int index = 0; index<jsonArray.length(); index++){
                        JSONObject obj = jsonArray.getJSONObject(index);
                        OperatorDailyLogModel operatorDailyLogModel = new OperatorDailyLogModel();
                        // Unlike the optString reads elsewhere, getString throws on a missing key,
                        // so one operator without a name or id fails the whole step.
                        operatorDailyLogModel.setOperator_name(obj.getString("fld_operator_name"));
                        operatorDailyLogModel.setOperator_id(obj.getString("fld_pm_operator_master_id"));
                        operatorList.add(operatorDailyLogModel);
                    }
                    if(operatorList.size() > 0){
                        dataBase.dailyLogDao().deleteOperatorName();
                        dataBase.dailyLogDao().insertOperatorName(operatorList);
                    }

                    JSONArray equipmentArray = jsonObject.getJSONArray("EquipmentList");
                    for(int index = 0; index< equipmentArray.length(); index++){
                        JSONObject obj = equipmentArray.getJSONObject(index);
                        DailyLogEquipmentModel equipment = new DailyLogEquipmentModel();
                        equipment.setId(obj.optString("fld_asset_type_id"));
                        equipment.setDesc(obj.optString("fld_asset_type_desc"));
                        equipment.setCode(obj.optString("fld_asset_type_code"));
                        equipment.setType(obj.optString("fld_asset_type_name"));
                        // Every equipment object must carry an "activityAL" array; if one lacks
                        // it, getJSONArray throws and nothing from this step is stored.
                        JSONArray activityArray = obj.getJSONArray("activityAL");

                        // Each activity goes both into its equipment's own list and into the flat
                        // dailyLogActivityList. Two machines with three and one activities give
                        // four flat rows, each tagged with its machine's id and name so the
                        // activity table can be filtered by equipment.
                        ArrayList<DailyLogActivityModel>dailyLogActivityModelList2 = new ArrayList<>();
                        for(int index1 = 0; index1<activityArray.length(); index1++){
                            JSONObject activityObj = activityArray.getJSONObject(index1);
                            String desc = activityObj.optString("fld_activity_description");
                            String act_id = activityObj.optString("fld_activity_master_id");
                            String unit = activityObj.optString("fld_uom");
                            String remarks = activityObj.optString("fld_mandatory_remarks");
                            DailyLogActivityModel dailyLogActivityModel = new DailyLogActivityModel();
                            dailyLogActivityModel.setActivity_description(desc);
                            dailyLogActivityModel.setActivity_master_id(act_id);
                            dailyLogActivityModel.setUom(unit);
                            dailyLogActivityModel.setEquipment_id(obj.optString("fld_asset_type_id"));
                            dailyLogActivityModel.setEquipment_name(obj.optString("fld_asset_type_name"));
                            dailyLogActivityModel.setRemarks(remarks);
                            dailyLogActivityModelList2.add(dailyLogActivityModel);
                            dailyLogActivityList.add(dailyLogActivityModel);
                        }
                        equipment.setDailyLogActivityModelList(dailyLogActivityModelList2);
                        dailyLogEquipmentList.add(equipment);
                    }
                    if(dailyLogEquipmentList.size() > 0){
                        dataBase.dailyLogDao().deleteEquipment();
                        dataBase.dailyLogDao().insertEquipment(dailyLogEquipmentList);
                    }
                    //save Activity
                    if(dailyLogActivityList.size() > 0){
                        dataBase.dailyLogDao().deleteActivity();
                        dataBase.dailyLogDao().insertActivity(dailyLogActivityList);
                    }
                    // optJSONArray returns null when the key is absent, so the leader list is
                    // optional. In that case only the placeholder row is stored.
                    JSONArray approveList = jsonObject.optJSONArray("projectLeaderList");
                    if(approveList != null){
                        for(int index = 0; index< approveList.length(); index++){
                            JSONObject obj = approveList.getJSONObject(index);
                            DailyLogProjectLeaderModel model = new DailyLogProjectLeaderModel();
                            // getString throws here too, so a leader entry missing any of the
                            // three fields ends the step in the catch block.
                            model.setEmployee_id(obj.getString("fld_emp_id"));
                            model.setUsername(obj.getString("fld_user_name"));
                            model.setName(obj.getString("fld_emp_name"));
                            approverList.add(model);
                        }
                    }
                    if(approverList.size() > 0){
                        dataBase.dailyLogDao().deleteProjectLeader();
                        dataBase.dailyLogDao().insertProjectLeader(approverList);
                    }
                    // The dialog is closed here, but getLocation shows it again right after, so
                    // the user may see it flicker between the two steps.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
                // Like the first three steps, this one moves on to getLocation whatever the status
                // was.
                getLocation();
            }catch(Exception e){
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                // This step uses a fixed text here instead of the network_exception_text resource
                // used by the earlier steps.
                Snackbar snackbar = Snackbar.make(baseLayout, "Error loading content!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            // Volley errors such as timeouts carry no message
            String message = error.getLocalizedMessage() != null ? error.getLocalizedMessage() : error.toString();
            Snackbar snackbar = Snackbar.make(baseLayout, message, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
    }

    /**
     * Last step of the chain. It loads the project's subdivision locations into the location table
     * and closes the dialog on every outcome.
     */
    private void getLocation() {
        loadingDialog.show();
        subdivisionList = new ArrayList<>();
        // With the placeholder in front, the list is never empty, so on success the location table
        // is always cleared and rewritten, even if the server returns no subdivisions.
        subdivisionList.add(new DailyLogLocationListModel("","","(select)"));

        String url = BASE_URL + "getSubDivisiobListByProjectId?projectId=" + projects.getProjectId();
        StringRequest request = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                    JSONArray subDivisionList = jsonObject.getJSONArray("subDivisionList");

                    for (int index = 0; index < subDivisionList.length(); index++) {
                        JSONObject obj = subDivisionList.getJSONObject(index);
                        DailyLogLocationListModel model = new DailyLogLocationListModel();
                        // A missing tower id defaults to "0", while the code and name default to
                        // "".
                        model.setTower_id(obj.optString("fld_tower_id","0"));
                        model.setTower_code(obj.optString("fld_tower_code",""));
                        model.setTower_name(obj.optString("fld_tower_name",""));
                        subdivisionList.add(model);
                    }
                    if (subdivisionList.size() > 0) {
                        dataBase.dailyLogDao().deleteLocation();
                        dataBase.dailyLogDao().insertLocation(subdivisionList);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }else{
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    String message = jsonObject.optString("respMessage");
                    snackbar = Snackbar.make(baseLayout, "Error: "+message, Snackbar.LENGTH_SHORT);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (Exception e) {
                // The exception's own message is shown to the user, unlike the fixed resource
                // texts used by the earlier steps.
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, "An error occurred "+e.getLocalizedMessage(), Snackbar.LENGTH_SHORT);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();

            }

        }, error -> {
            // The dialog is closed before logging, so a failed final request never leaves it on
            // screen.
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!",Snackbar.LENGTH_SHORT);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(request);
        // Clears the response cache of the new queue this step created.
        requestQueue.getCache().clear();
    }
}
