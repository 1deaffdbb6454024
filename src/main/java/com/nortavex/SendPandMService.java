/*
 * Uploads plant-and-machinery records saved offline to the server, one record per Volley POST form
 * request: maintenance entries with their material quantities, fuel requisitions and daily logs.
 * Each sync method takes the head of the list it is given and posts it. When the reply's status is
 * "success", it deletes that record's local database rows, removes the head and calls itself with
 * the rest, so records go strictly one after another. A non-success status, a reply that is not
 * JSON or a network error ends the chain with an error snackbar, and the unsent records stay in
 * the database. All three methods share one static request queue, the loading dialog and the
 * snackbar field.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.DailyLogCreateModel;
import com.nortavex.Models.FuelRequisitionCreateModel;
import com.nortavex.Models.MaintenanceCreateModel;
import com.nortavex.Models.MaterialQtyCreateModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendPandMService {
    Context context;
    /**
     * Holds whichever snackbar was made last. Every success or error path overwrites it before
     * showing it.
     */
    Snackbar snackbar;
    Users users;
    Projects projects;
    CoordinatorLayout baseLayout;
    DataBase dataBase;
    GsonBuilder builder;
    Gson gson;
    String BASE_URL, TAG;
    /**
     * A single dialog owned by this instance. syncMaintenanceData shows it, and the response and
     * error listeners of every sync method pass it to dismissDialog.
     */
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Static, so every instance of this service in the process shares one queue. It is created
     * lazily by getRequestQueue.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Opens the database and builds the loading dialog once, so repeated sync calls reuse the same
     * dialog rather than stacking new ones.
     */
    public SendPandMService(String BASE_URL, Projects projects, Users users, Context context, CoordinatorLayout baseLayout) {

        this.BASE_URL = BASE_URL;
        this.projects = projects;
        this.users = users;
        this.baseLayout = baseLayout;
        this.context = context;
        dataBase = DataBase.getDatabase(context);
        loadingDialog = new Dialog(context);
        // The dialog is not cancelable, so back or an outside tap cannot close it. Only the
        // listeners' dismiss calls can.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the content of loadingdialog_layout visible.
        loadingDialog.getWindow().
                setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
    }

    /**
     * Only the maintenance request reads projects, in getParams when Volley builds the body. A new
     * value set here is used by maintenance posts built from then on.
     */
    public void setProjects(Projects projects) {
        this.projects = projects;
    }

    /**
     * Builds the queue from the application context, so the shared static queue keeps no reference
     * to the Context passed to the constructor.
     */
    private RequestQueue getRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedRequestQueue;
    }

    /**
     * The list must not be empty, because get(0) throws on an empty list. The list is consumed in
     * place: each successful post removes its head, so the caller's list shrinks as sync goes on.
     */
    public void syncMaintenanceData(List<MaintenanceCreateModel> maintenanceCreateList) {
        MaintenanceCreateModel mCMaintenanceCreate = maintenanceCreateList.get(0);

        // Material rows are keyed by the maintenance row id as a String. The same key is used at
        // the end to delete them.
        List<MaterialQtyCreateModel> materialQtyCreateList = dataBase.maintenanceDao()
                .getMaterialCreatedList(String.valueOf(mCMaintenanceCreate.getRow_id()));
        final JSONArray jsonArray1 = new JSONArray();
        // Builds an array such as [{"materialId":..,"materialQty":..}] that is sent as a single
        // string parameter. An entry that throws JSONException is skipped, and the others are
        // still sent.
        for (MaterialQtyCreateModel mo :materialQtyCreateList) {
            JSONObject jobjS1 = new JSONObject();
            try {
                jobjS1.put("materialId", mo.getMaterial_id());
                jobjS1.put("materialQty", mo.getMaterial_qty());
                jsonArray1.put(jobjS1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Each recursive call shows the dialog again, because the response handler dismisses it
        // before moving to the next record.
        loadingDialog.show();
        String URL = BASE_URL +"createMaintenance";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                response -> {
                    Log.e(TAG, "response=" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The comparison ignores case, so "SUCCESS" also counts. A reply with no
                        // "status" key makes getString throw, which leads to the catch branch
                        // below.
                        if (jsonObject.getString("status")
                                .equalsIgnoreCase("success")) {
                            // The local maintenance row and its material rows are deleted only
                            // after the server reports success. A failed post leaves them in place
                            // for a later sync.
                            dataBase.maintenanceDao().deleteMaintenanceRowData(mCMaintenanceCreate.getRow_id());
                            dataBase.maintenanceDao().deleteMaterialRow(String.valueOf(mCMaintenanceCreate.getRow_id()));

                            // Removing the head before recursing makes the next call's get(0) the
                            // following record. For a list of 3, it posts record 1, then 2, then
                            // 3, then shows the snackbar.
                            maintenanceCreateList.remove(0);

                            // Hides the dialog before the next record's call shows it again at the
                            // start of syncMaintenanceData.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            if(mCMaintenanceCreate != null) {
                                if(maintenanceCreateList.size() > 0) {
                                    // The next post is issued from inside this response listener,
                                    // so only one maintenance request is in flight at a time.
                                    syncMaintenanceData(maintenanceCreateList);
                                } else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    CharSequence str = "Maintenance Created Successfully!";
                                    snackbar = Snackbar.make(baseLayout, str,
                                            Snackbar.LENGTH_SHORT);
                                    // Context.getColor exists from API 23, so on older devices the
                                    // snackbar keeps its default background.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(context.getColor(R.color.workInProgress));
                                    }
                                    snackbar.show();
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                CharSequence str = "Maintenance Created Successfully!";
                                snackbar = Snackbar.make(baseLayout, str,
                                        Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(context.getColor(R.color.workInProgress));
                                }
                                snackbar.show();
                            }

                        } else {
                            // The server answered, but not with success. The chain stops here, so
                            // this record and the rest stay unsent.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, R.string.network_else_text,
                                    Snackbar.LENGTH_SHORT);
                            Log.e("Error", jsonObject.getString("status"));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (JSONException ex) {
                        // Reached when the body is not valid JSON or has no status. It also stops
                        // the chain.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        ex.printStackTrace();
                        snackbar = Snackbar.make(baseLayout, R.string.network_exception_text,
                                Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                },
                error -> {
                    // A network failure or timeout. With zero retries, one failed attempt ends the
                    // sync.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    snackbar = Snackbar.make(baseLayout, R.string.network_error_text,
                            Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the form-encoded body. Values are read from the
                // captured record and the projects field at that moment.
                Map<String, String> Map_Data = new HashMap<>();
                Map_Data.put("projectId", projects.getProjectId());
                Map_Data.put("equipmentId", mCMaintenanceCreate.getEquipment_id());
                Map_Data.put("date", mCMaintenanceCreate.getBreakdown_date_time());
                Map_Data.put("maintenanceType", mCMaintenanceCreate.getType_of_maintenance_id());
                Map_Data.put("processType", mCMaintenanceCreate.getProcess_type_id());
                Map_Data.put("status", mCMaintenanceCreate.getStatus());
                Map_Data.put("dateOfCommission", mCMaintenanceCreate.getDate_of_commission());
                // The material list goes as one JSON-text parameter, not as repeated form fields.
                Map_Data.put("materialArray", jsonArray1.toString());
                Map_Data.put("createdby", mCMaintenanceCreate.getCreated_by_emp_id());
                Map_Data.put("defectId", mCMaintenanceCreate.getNature_of_defect_id());
                // Marks every record sent by this service as offline-created.
                Map_Data.put("isOnline", "0");
                Map_Data.put("pmId", mCMaintenanceCreate.getLog_id());
                return Map_Data;
            }
        };
        // Responses are not stored in Volley's cache, so each post gets a fresh server reply.
        stringRequest.setShouldCache(false);
        // An 18000 ms timeout with 0 retries means a single attempt. A timed-out create is not
        // posted again automatically, and the backoff multiplier has no effect.
        RetryPolicy policy = new DefaultRetryPolicy(18000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // One shared RequestQueue is reused for every record.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
    }
    /**
     * Same head-first, recurse-on-success chain as maintenance, over the fuel requisition table.
     * It does not call loadingDialog.show() itself; its listeners only dismiss the dialog. An
     * empty list throws at get(0).
     */
    public void syncFuelRequisitionData(List<FuelRequisitionCreateModel> rList) {
        FuelRequisitionCreateModel model = rList.get(0);
        //sync fuel requisition
        String URL = BASE_URL + "FuelRequisitionCreation";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status")
                        .equalsIgnoreCase("success")) {

                    // Only the requisition row is deleted. This record type has no child rows.
                    dataBase.fuelRequisitionDao().deleteFuelRequisition(model.getRow_id());

                    rList.remove(0);
                    if(rList != null) {
                        if (rList.size() > 0) {
                            // Recursion from the response listener keeps requests one at a time,
                            // in list order.
                            syncFuelRequisitionData(rList);
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            CharSequence str = "Fuel Requisition Created Successfully!";
                            snackbar = Snackbar.make(baseLayout, str,
                                    Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.workInProgress));
                            }
                            snackbar.show();
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        CharSequence str = "Fuel Requisition Created Successfully!";
                        snackbar = Snackbar.make(baseLayout, str,
                                Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.workInProgress));
                        }
                        snackbar.show();
                    }

                } else {
                    // A non-success status stops the chain, and this record and the rest stay in
                    // the local table.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    CharSequence str = "Could not submit request!";
                    snackbar = Snackbar.make(baseLayout, str, Snackbar.LENGTH_SHORT);
                    Log.e("Error", jsonObject.getString("status"));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (JSONException ex) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                ex.printStackTrace();
                CharSequence str = "An error occurred!";
                snackbar = Snackbar.make(baseLayout, str, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }


        }, error -> {
            // One attempt only. A network error ends the whole batch.
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            CharSequence str = "Could not submit!";
            snackbar = Snackbar.make(baseLayout, str, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The project id comes from the stored record itself, not from the projects field
                // that the maintenance request uses.
                Map<String, String> Map_Data = new HashMap<>();
                //fuel requisition creation
                Map_Data.put("equipmentCode", model.getEquipment_code());
                Map_Data.put("equipmentName", model.getEquipment_name());
                Map_Data.put("fuelType", model.getFuel_type_id());
                Map_Data.put("dateTime", model.getDateTime());
                Map_Data.put("qty", model.getQuantity());
                Map_Data.put("previousReading", model.getPrevious_reading());
                Map_Data.put("currentReading", model.getCurrent_reading());
                Map_Data.put("approver1", model.getApprover1());
                Map_Data.put("approver2", model.getApprover2());
                Map_Data.put("projectId", model.getProject_id());
                Map_Data.put("userName", model.getUser_name());
                Map_Data.put("empName", model.getEmp_name());
                Map_Data.put("userId", model.getUser_id());
                Map_Data.put("isOnline", "0");
                Map_Data.put("empId", model.getEmp_id());
                Map_Data.put("useridApprovalLevel2Remarks", model.getRemarks());
                return Map_Data;
            }
        };
        stringRequest.setShouldCache(false);
        // 18000 ms timeout and no retries, as in the other two requests, so each record is posted
        // at most once per sync run.
        RetryPolicy policy = new DefaultRetryPolicy(18000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
    }
    /**
     * Posts stored daily logs in list order, one request per record, advancing only after a
     * "success" reply. As with fuel requisitions, this method does not show the dialog itself. The
     * list must be non-empty.
     */
    public void syncPlantAndMachineryOfflineData(List<DailyLogCreateModel> dailyLogCreateList) {
        //sync
        String URL = BASE_URL + "createDailyLog";

        DailyLogCreateModel model = dailyLogCreateList.get(0);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status")
                                .equalsIgnoreCase("success")) {
                            //sync daily log
                            dataBase.dailyLogDao().deleteDailyLogCreate(model.getRow_id());

                            // Removing the posted head before recursing means the list left with
                            // the caller holds only the records not yet confirmed.
                            dailyLogCreateList.remove(0);
                            if(dailyLogCreateList.size() > 0) {
                                // The next daily log is posted only after this one's success reply
                                // arrives.
                                syncPlantAndMachineryOfflineData(dailyLogCreateList);
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                CharSequence str = "Daily Log Submitted Successfully!";
                                snackbar = Snackbar.make(baseLayout, str,
                                        Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(context.getColor(R.color.workInProgress));
                                }
                                snackbar.show();
                            }
                        } else {
                            // The server rejected this log. This record and the ones after it are
                            // left in the database.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            CharSequence str = "Could not submit request!";
                            snackbar = Snackbar.make(baseLayout, str,
                                    Snackbar.LENGTH_SHORT);
                            Log.e("Error", jsonObject.getString("status"));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (JSONException ex) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        ex.printStackTrace();
                        CharSequence str = "An error occurred!";
                        snackbar = Snackbar.make(baseLayout, str,
                                Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                },
                error -> {
                    // Network error or timeout. With zero retries, the batch stops here.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    CharSequence str = "Could not submit!";
                    snackbar = Snackbar.make(baseLayout, str,
                            Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Maps the stored row onto the server's form field names. For example, assetCode
                // is filled from the equipment id and productionLocation from the tower id.
                Map<String, String> Map_Data = new HashMap<>();
                //daily log
                Map_Data.put("projectId", model.getProject_id());
                Map_Data.put("assetCode", model.getEquipment_id());
                Map_Data.put("date", model.getDate());
                Map_Data.put("activityDescId", model.getActivity_id());
                Map_Data.put("startTIme", model.getStart_time()); //start time
                Map_Data.put("endTime", model.getEnd_time()); //end time
                Map_Data.put("productionQty", model.getProduction_quantity());
                Map_Data.put("uom", model.getUom());
                Map_Data.put("isOnline", "0");
                Map_Data.put("productionLocation", model.getTower_id());
                // The engineer signature field is filled with the creator's username.
                Map_Data.put("signOfEngineer", model.getCreator_username());
                Map_Data.put("nameOfOperator", model.getOperator_id());
                Map_Data.put("breakdown", model.getBreakdown_id());
                Map_Data.put("remarks", model.getRemarks());
                Map_Data.put("approverId", model.getApprover_id());
                Map_Data.put("empId", model.getCreator_emp_id());
                return Map_Data;
            }
        };
        stringRequest.setShouldCache(false);
        RetryPolicy policy = new DefaultRetryPolicy(18000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
    }
}
