/*
 * Fetches data for the selected project and user from a REST backend and sends local updates back
 * to it, through one Volley request queue shared by all instances. Each method builds a URL from
 * BASE_URL plus the IDs of the current projects and users, queues a request and returns at once.
 * The JSON response is parsed in the listener, which either fills a list the caller passed in or
 * replaces rows in the local DataBase so the data can be used offline. A loading dialog or
 * snackbar reports progress or errors. submitData reads pending updates from DataBase, posts one
 * form request per activity, and counts open requests to know when to close its dialog.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.ElementModel;
import com.nortavex.Models.LayoutModel;
import com.nortavex.Models.LocationModel;
import com.nortavex.Models.UpdateActivityModel;
import com.nortavex.Models.UpdateSubConModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are not bound to one screen: callers pass the Context, Dialog and CoordinatorLayout to
 * use, and several methods take their own Dialog, DismissDialog or Projects parameters, which
 * shadow the fields of the same name.
 */
public class Webservice {

    /**
     * Read at call time to build query strings, and in several listeners when the response
     * arrives, so it must be non-null before any method that uses it; only the four-argument
     * constructor and setProjects assign it.
     */
    Projects projects;
    /**
     * Supplies the employee id, user id and username used in queries; only the four-argument
     * constructor assigns it, so methods that read it fail with a NullPointerException on
     * instances built any other way.
     */
    Users users;
    Context context;
    /**
     * Endpoint names are appended directly with no separator added, so this prefix must already
     * end with whatever separator the backend paths need.
     */
    String BASE_URL;
    /**
     * Used only by getApprovalData through showDialog; every other method works with a Dialog
     * passed in as a parameter.
     */
    Dialog loadingDialog;
    GsonBuilder builder;
    Gson gson;
    /**
     * Assigned only in submitData's listeners, so it always holds the snackbar most recently shown
     * by an update response.
     */
    Snackbar snackbar;
    /**
     * Taken from DataBase.getDatabase in both argument-taking constructors; some listeners fetch
     * it again before writing.
     */
    DataBase dataBase;
    /**
     * Shared by all update requests queued in one submitData call; the other methods create a
     * local DismissDialog or take one as a parameter.
     */
    DismissDialog dismissDialog = new DismissDialog();
    List<ProgramGroup> groups = new ArrayList<>();
    /**
     * Replaced by a new list on each getGroupData call and filled when that call's response
     * arrives.
     */
    List<Transformation> transformationList = new ArrayList<>();
    /**
     * Leaves context, BASE_URL and dataBase null, so every request method needs them assigned
     * before it is called.
     */
    Webservice(){

    }


    /**
     * Sets no projects or users, so only methods that read neither field can be used as-is:
     * saveToken, getDelay, saveDelays, and getVendors, which takes its project as a parameter.
     */
    public Webservice(String baseUrl, Context context) {
        this.BASE_URL = baseUrl;
        this.context = context;
        this.dataBase = DataBase.getDatabase(context);
    }

    /**
     * Sets every field the request methods read; the database handle comes from the shared
     * DataBase accessor for this context.
     */
    public Webservice(String baseUrl, Projects projects, Users users, Context context) {
        this.BASE_URL = baseUrl;
        this.projects = projects;
        this.users = users;
        this.context = context;
        this.dataBase = DataBase.getDatabase(context);}

    /**
     * Listeners that read projects when the response arrives see the new value, so an earlier
     * request still in flight can use the new project. Examples are the delete in getSubdivision
     * and getLayouts, the vendor project id in saveVendorToDb, and the name filter in
     * getGroupData.
     */
    public void setProjects(Projects projects) {
        this.projects = projects;
    }

    /**
     * Builds a new non-cancelable dialog and stores it in the field, replacing any earlier one,
     * but does not show it; the transparent window background leaves only the layout's own content
     * visible.
     */
    private void showDialog(){
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Static, so every Webservice instance sends through the same queue and shares its response
     * cache.
     */
    private static RequestQueue requestQueue;

    /**
     * Created lazily under the class lock so concurrent first calls build only one queue. It is
     * built from the application context because it lives in a static field and must not keep a
     * short-lived Context such as an Activity.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    // The returned list is filled asynchronously once the response arrives.
    ArrayList<ActivityData> getApprovalData(){
        // Shown before the request is queued; each listener path below dismisses it, whether the
        // response succeeds, reports a failure or cannot be parsed.
        showDialog();
        loadingDialog.show();
        ArrayList<ActivityData> activityDataArrayList = new ArrayList<>();

        // Builds a GET query from the project's status id, the project id and the employee id, all
        // read when the method is called.
        String APPROVAL_URL = BASE_URL + "ProgramGroupList?programStatusId="+projects.getProjectStatus()+"&programId="+projects.getProjectId()+"&empid="+users.getEmployee_id();

        StringRequest request = new StringRequest(APPROVAL_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(APPROVAL_URL);
                    JSONObject object = new JSONObject(response);

                    // Entries are parsed only when status is "success" in any letter case; any
                    // other status dismisses the dialog and shows a toast, leaving the list empty.
                    if(object.getString("status").equalsIgnoreCase("success")){

                        JSONArray jsonArray = object.getJSONArray("programGroupList");

                        System.out.println(jsonArray.length());

                        for(int i = 0; i < jsonArray.length(); i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ActivityData data = new ActivityData();
                            data.setActivityDesc(jsonObject.getString("description"));
                            data.setStartDate(jsonObject.getString("startdate"));
                            data.setEndDate(jsonObject.getString("enddate"));
                            data.setProgramGroup(jsonObject.getString("sourcename"));
                            data.setTransName(jsonObject.getString("transname"));
                            data.setLeaderName(jsonObject.getString("empname"));
                            // optString falls back to "0" only when the key is absent; a key
                            // holding JSON null yields the text "null", which is stored as-is for
                            // the planned quantity.
                            data.setPlannedquantity(jsonObject.optString("planqty","0"));
                            data.setLaggingPeriod(jsonObject.getString("laggingPeriod"));
                            // Android's org.json optString turns a JSON null into the string
                            // "null", so this check and the one for remarks map that text to "0"
                            // and "" before storing.
                            String actualQty = jsonObject.optString("actualqty", "0");
                            if(actualQty.equalsIgnoreCase("null")){
                                data.setActualquantity("0");

                            }else{
                                data.setActualquantity(actualQty);
                            }

                            String remarks = jsonObject.optString("remarks", "");
                            if(remarks.equalsIgnoreCase("null")){
                                data.setRemarks("");
                            }else{
                                data.setRemarks(remarks);
                            }

                            data.setStatusId(jsonObject.getString("actionstatus"));
                            // The same sno_id value becomes both the serial number and the
                            // activity id.
                            data.setSerialNo(jsonObject.getString("sno_id"));
                            data.setActivityId(jsonObject.getString("sno_id"));
                            // A missing follow-up id becomes an empty string; optional fields use
                            // optString, while required keys use getString and throw into the
                            // catch block when absent.
                            data.setFollowupId(jsonObject.optString("Fld_program_action_followup_id",""));
                            data.setRate(jsonObject.optString("rate", "0"));
                            activityDataArrayList.add(data);
                        }
                        System.out.println("Number of activities------>" + activityDataArrayList.size());
                        // Reached only after the whole array parses. A JSONException part-way
                        // through goes to the catch block, which also dismisses the dialog, and
                        // the entries added before the failing one stay in the returned list.
                        loadingDialog.dismiss();

                    }else{

                        loadingDialog.dismiss();
                        Toast.makeText(context, "Error fetching activity data!", Toast.LENGTH_SHORT).show();

                    }

                }catch (JSONException e){

                    // Shows the parser's message rather than a fixed text, using the application
                    // context for the toast.
                    Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();

                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure closes the dialog and is only logged; the caller's
                // list stays empty and no message is shown.
                loadingDialog.dismiss();
                Log.e("VolleyError", error.toString());

            }
        });

        // No retry policy is set here, so this request uses Volley's default timeout, unlike the
        // 180000 ms used by several other methods.
        getRequestQueue(context).add(request);

       return activityDataArrayList;

    }

    /**
     * Adds the distinct WBS codes and transformation names found for the current project to the
     * two caller lists and rebuilds transformationList with one entry per matching row. Each list
     * must already hold at least one entry when the response arrives, because the sort below
     * starts at index 1, and subList(1, 0) on an empty list throws into the catch block.
     */
    public void getGroupData(List<String> list, List<String> tList){
        // Callers that kept a reference to the old list do not see the new entries, which are
        // added only when the response arrives.
        transformationList = new ArrayList<>();

        // Only the user id is sent; rows for every project come back and are filtered locally
        // below.
        final String ACCOUNT_URL = BASE_URL+"AccountAssignmet?userid="+users.getUserId();

        StringRequest request = new StringRequest(ACCOUNT_URL, response -> {
            try {
                System.out.println("ACCOUNT_URL::::"+ACCOUNT_URL);

                JSONObject object = new JSONObject(response);
                if(object.getString("status").equalsIgnoreCase("Success")){

                    JSONArray jsonArray = object.getJSONArray("AccountAssignmet");

                    for(int i = 0; i < jsonArray.length(); i++){
                        Transformation transformation = new Transformation();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String projectName = jsonObject.getString("projectName");
                        // Rows are matched by project name, ignoring case, not by project id, so
                        // rows for other projects are skipped entirely.
                        if(projectName.equalsIgnoreCase(projects.getProjectname())) {
                            String transName= jsonObject.getString("transformation");
                            String wbsCode = jsonObject.optString("wbsCode", "");
                            // The contains checks keep each name once across all rows and anything
                            // the caller put there. A missing wbsCode becomes "" and can be added
                            // once like any other code.
                            if(!tList.contains(transName)){
                                tList.add(transName);
                            }
                            if(!list.contains(wbsCode)){
                                list.add(wbsCode);
                            }
                            transformation.setProjectName(projectName);
                            transformation.setGroupName(wbsCode);
                            transformation.setTransName(transName);
                            transformation.setGroupId(jsonObject.optString("wbsId", "0"));
                            transformation.setTransId(jsonObject.optString("transformationId", "0"));
                            // The employee id comes from the current user, not from the response
                            // row.
                            transformation.setEmpId(users.getEmployee_id());
                            transformationList.add(transformation);
                        }
                    }

                    // the first entry of each list stays in place
                    Collections.sort(list.subList(1, list.size()));
                    // For example, a list holding "H", "C", "A" becomes "H", "A", "C"; the sort
                    // works on the sublist view, so it reorders the caller's list in place.
                    Collections.sort(tList.subList(1, tList.size()));

                }else{
                    // Shown for any status other than "Success"; the lists keep whatever they held
                    // before, and transformationList stays empty.
                    Toast.makeText(context, "Error in fetching data from the server! \nPlease check your user rights!", Toast.LENGTH_SHORT).show();

                }


            }catch (Exception e){
                e.printStackTrace();
            }

        }, error -> Log.e("VolleyError:::", error.toString()));

        // Starts with a 180000 ms (three minute) timeout, using Volley's default retry count and
        // backoff multiplier, which lengthens the timeout on each retry.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue(context).add(request);

    }

    /**
     * Sends the device's notification token to the backend as a form parameter; only a successful
     * save is logged, and a non-success status is ignored without any message.
     */
    public void saveToken(String token){
        System.out.println("SAVING TOKENNNNNN:::::::::");

        final String TOKEN_URL = BASE_URL + "saveNotificationToken";

        // A POST request; Volley sends the map from getParams as a form-encoded body.
        StringRequest tokenRequest = new StringRequest(Request.Method.POST, TOKEN_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("TOKEN_URL:::::"+TOKEN_URL);
                    JSONObject object = new JSONObject(response);

                    if(object.getString("status").equalsIgnoreCase("SUCCESS")) {
                        Log.e("TOKEN_SAVE", object.getString("respMsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TOKEN_SAVE", error.toString());

            }

        }) {

            // Called by Volley when it builds the body, after this method has returned; it reads
            // the token captured from the argument.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params1 = new HashMap<String, String>();
                params1.put("token", token);
                return params1;
            }

        };
        getRequestQueue(context).add(tokenRequest);
    }

    /**
     * Adds the user's notifications to the caller's list when the response arrives. Nothing here
     * refreshes a view, so the caller must do that once the list has changed.
     */
    public void getNotificationData(ArrayList<Notification> notifications, CoordinatorLayout layout){

        // The userId parameter is filled from the username, not from getUserId.
        String NOTIFICATION_DATA_URL = BASE_URL + "getNotificationByUserid?userId="+users.getUsername();

        StringRequest request = new StringRequest(NOTIFICATION_DATA_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println("NOTIFICATION_DATA_URL:::"+NOTIFICATION_DATA_URL);

                    JSONObject object = new JSONObject(response);

                    if(object.getString("status").equalsIgnoreCase("success")){

                        JSONArray jsonArray = object.getJSONArray("data");

                        // Entries are added after whatever the list already holds, so a second
                        // call without clearing it first shows each notification twice.
                        for(int i = 0; i < jsonArray.length(); i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Notification notification = new Notification();
                            notification.setId(jsonObject.getString("id"));
                            notification.setTitle(jsonObject.getString("title"));
                            notification.setBody(jsonObject.getString("body"));
                            notification.setSsno(jsonObject.getString("ssno"));
                            notification.setCreationTime(jsonObject.getString("creatdAt"));
                            notification.setAndroidUrl(jsonObject.getString("androidUrl"));

                            notifications.add(notification);

                        }
                    }else{
                        Snackbar snackbar = Snackbar.make(layout, "Error Occurred!", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }

                }catch (Exception e){
                    Snackbar snackbar = Snackbar.make(layout, "Error Occurred!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }

            }
        }, error -> {

            Log.e("VolleyError", error.toString());
            // Objects.toString falls back to the fixed text when the error carries no message.
            Snackbar snackbar = Snackbar.make(layout, Objects.toString(error.getMessage(), "Error Occurred!"), Snackbar.LENGTH_LONG);
            snackbar.show();

        });

        RequestQueue queue = getRequestQueue(context);

        queue.add(request);
        // Clears the whole response cache of the shared queue, not only this URL's entry.
        queue.getCache().clear();
    }

    /**
     * Adds the delay reasons from the backend to the caller's list; no loading dialog is involved,
     * and failures are shown as toasts.
     */
    public void getDelay(List<Delay> delayList){
        String DELAY_URL = BASE_URL + "DelayRegionList";

        StringRequest request = new StringRequest(DELAY_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println("DELAY_URL:::::"+DELAY_URL);

                    JSONObject object = new JSONObject(response);
                    // respCode is read with getString, which also turns a JSON number into text,
                    // so both 200 and "200" pass; the status must also be "success" before any
                    // entry is read.
                    if(object.getString("respCode").equalsIgnoreCase("200")){
                        if(object.getString("status").equalsIgnoreCase("success")){

                            JSONArray jsonArray = object.getJSONArray("data");

                            for(int i = 0; i < jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Delay delay = new Delay();
                                delay.setId(jsonObject.getString("id"));
                                delay.setName(jsonObject.getString("delayRegionName"));
                                delayList.add(delay);
                            }

                            System.out.println("Delay list size:"+delayList.size());

                        }else{
                            // Both failure branches show the server's respMessage; if that key is
                            // missing, getString throws and the catch shows its own fixed toast
                            // instead.
                            Toast.makeText(context, object.getString("respMessage"), Toast.LENGTH_SHORT).show();

                        }

                    }else{
                        Toast.makeText(context, object.getString("respMessage"), Toast.LENGTH_SHORT).show();
                    }



                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(context, "Error connecting to server!", Toast.LENGTH_SHORT).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                Toast.makeText(context, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        RequestQueue queue = getRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();

    }

    /**
     * The loadingDialog and projects parameters shadow the fields of the same name, so this method
     * does not depend on this.projects being set. Vendors go into the caller's list and are also
     * written to the database.
     */
    public void getVendors(List<Vendor>vendorList, Dialog loadingDialog, CoordinatorLayout baseLayout, Projects projects){

       loadingDialog.show();
        DismissDialog dismissDialog = new DismissDialog();
        // Only the project id varies here; the companyid value is part of the fixed query text.
        final String VENDOR_URL = BASE_URL + "Vendor?companyid=3&projectId="+projects.getProjectId();

        StringRequest request = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println("VENDOR_URL:::::"+VENDOR_URL);

                    JSONObject object =  new JSONObject(response);
                    // Every vendor is stamped with the requested project's id rather than any id
                    // from the response.
                    String proId = projects.getProjectId();
                    if(object.getString("status").equalsIgnoreCase("success")){
                        JSONArray jsonArray = object.getJSONArray("Vendor");
                        for(int i = 0; i < jsonArray.length(); i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Vendor vendor = new Vendor();
                            vendor.setVendorId(jsonObject.optString("vendorId", "0"));
                            vendor.setVendorName(jsonObject.optString("name", ""));
                            vendor.setProjectId(proId);

                            vendorList.add(vendor);

                        }
                        System.out.println("VendorList:::::" + vendorList.size());

                        // The dialog is closed before the database write. Unlike saveVendorToDb,
                        // no existing vendor rows for the project are deleted first, so the new
                        // rows are inserted alongside whatever is already stored.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        dataBase = DataBase.getDatabase(context);
                        dataBase.vendorDao().insertVendor(vendorList);

                    }else{
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_LONG);
                        // Context.getColor(int) exists only from API 23, so older devices show the
                        // snackbar with its default background; the same check appears for every
                        // colored snackbar below.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();

                    }


                }catch (Exception e){
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_LONG);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_LONG);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();

            }
        });

        // Same 180000 ms starting timeout with Volley's default retries as getGroupData.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue queue = getRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();

    }

    /**
     * The caller supplies the dialog and the DismissDialog used to close it; the dialog is shown
     * here and closed on every path.
     */
    public void getEquip(ArrayList<Equipment> equipmentList, DismissDialog dismissDialog, CoordinatorLayout baseLayout, Dialog loadingDialog){
        loadingDialog.show();
        final String EQUIPMENT_URL = BASE_URL + "DailyLogList?projectId="+projects.getProjectId()+"&empId="+users.getEmployee_id();

        StringRequest request = new StringRequest(EQUIPMENT_URL, response -> {
            try {
                JSONObject object = new JSONObject(response);
                if(object.getString("status").equalsIgnoreCase("success")){

                    JSONArray jsonArray = object.getJSONArray("EquipmentList");

                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Equipment equipment = new Equipment();
                        // optString without a fallback returns an empty string when a key is
                        // missing, so an entry with missing fields is still added.
                        equipment.setId(jsonObject.optString("fld_asset_type_id"));
                        equipment.setDesc(jsonObject.optString("fld_asset_type_desc"));
                        equipment.setCode(jsonObject.optString("fld_asset_type_code"));
                        equipment.setType(jsonObject.optString("fld_asset_type_name"));
                        equipmentList.add(equipment);

                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }else{
                    // A non-success status only closes the dialog, with no message, and leaves the
                    // list as it was.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }


            }catch (Exception e){
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, "Error loading content!", Snackbar.LENGTH_SHORT);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            // The error's toString, which includes its class name, is shown to the user as the
            // snackbar text.
            Snackbar snackbar = Snackbar.make(baseLayout, error.toString(), Snackbar.LENGTH_SHORT);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue(context).add(request);

    }


    /**
     * Replaces the stored towers of the current project with the list from the backend, showing
     * its own progress dialog with a message in place of the dialog passed in.
     */
    public void getSubdivision(Dialog loadingDialog){

        CustomDialog dialog = new CustomDialog(context);
        dialog.showLoadingDialogWithMessage("Saving Towers offline...");

        List<Subdivision> subdivisionList = new ArrayList<>();
        String SUBDIVISION_URL = BASE_URL + "getSubDivisiobListByProjectId?projectId="+projects.getProjectId();

        StringRequest request = new StringRequest(SUBDIVISION_URL, response ->{

                try{
                    JSONObject object =new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")){

                        JSONArray jsonArray = object.getJSONArray("subDivisionList");
                        // Rows for the project are deleted before the array is parsed, so an
                        // exception inside the loop leaves the project with no stored towers until
                        // the next successful sync.
                        dataBase.subdivisionDao().deleteAll(projects.getProjectId());

                        for(int i = 0; i < jsonArray.length(); i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Subdivision subdivision = new Subdivision();
                            subdivision.setTowerId(jsonObject.optString("fld_tower_id","0"));
                            subdivision.setTowerCode(jsonObject.optString("fld_tower_code",""));
                            subdivision.setTowerName(jsonObject.optString("fld_tower_name",""));
                            // Each tower keeps the project id from the response row, while the
                            // delete above used the id from projects.
                            subdivision.setProjectId(jsonObject.optString("fld_project_id",""));
                            subdivisionList.add(subdivision);

                        }

                        // The handle is fetched again before the insert; the delete above went
                        // through the handle held in the field.
                        dataBase = DataBase.getDatabase(context);
                        dataBase.subdivisionDao().insertSubdivision(subdivisionList);
                        dialog.hideLoadingDialogWithMessage();

                    }else {
                        dialog.hideLoadingDialogWithMessage();
                        Toast.makeText(context, "No record found", Toast.LENGTH_SHORT).show();
                    }


                }catch (Exception e){
                    e.printStackTrace();
                    dialog.hideLoadingDialogWithMessage();
                    Toast.makeText(context, context.getResources().getString(R.string.network_exception_text), Toast.LENGTH_SHORT).show();
                }

        }, error -> {
            dialog.hideLoadingDialogWithMessage();
            Log.e("VolleyError", error.toString());
            Toast.makeText(context, context.getResources().getString(R.string.network_error_text), Toast.LENGTH_SHORT).show();

        });
        RequestQueue queue = getRequestQueue(context);

        queue.add(request);

        queue.getCache().clear();

    }

    /**
     * Replaces the stored layouts of the current project; the towerId parameter is sent with an
     * empty value.
     */
    public void getLayouts(Dialog loadingDialog){

        CustomDialog dialog = new CustomDialog(context);
        dialog.showLoadingDialogWithMessage("Saving Layouts offline...");

        DismissDialog dismissDialog = new DismissDialog();
        List<LayoutModel> layoutList = new ArrayList<>();
        String LAYOUT_URL = BASE_URL + "getMilestoneLayoutBySearchParam?projectId="+projects.getProjectId()+"&towerId=";

        StringRequest request = new StringRequest(LAYOUT_URL, response -> {
            try{
                JSONObject object = new JSONObject(response);

                if(object.getString("status").equalsIgnoreCase("success")){
                    // Deletion happens before parsing, as in getSubdivision, while the insert
                    // waits until the whole array has parsed.
                    dataBase.layoutDao().deleteAll(projects.getProjectId());
                    JSONArray jsonArray = object.getJSONArray("layout");
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        LayoutModel layoutModel = new LayoutModel();
                        layoutModel.setId(jsonObject.optString("fld_layout_id", "0"));
                        layoutModel.setLayoutName(jsonObject.optString("fld_layout_name", ""));
                        layoutModel.setTowerId(jsonObject.optString("fld_tower_id", ""));
                        // The layout's project id is taken from the fld_program_id key of each
                        // row.
                        layoutModel.setProjectId(jsonObject.optString("fld_program_id", ""));

                        layoutList.add(layoutModel);

                    }
                    dataBase.layoutDao().insertLayout(layoutList);
                    dialog.hideLoadingDialogWithMessage();

                }else{

                    dialog.hideLoadingDialogWithMessage();
                    Toast.makeText(context, context.getResources().getString(R.string.network_else_text), Toast.LENGTH_SHORT).show();

                }
            }catch (Exception e){
                dialog.hideLoadingDialogWithMessage();
                Toast.makeText(context, context.getResources().getString(R.string.network_exception_text), Toast.LENGTH_SHORT).show();
                e.printStackTrace();

            }

        }, error -> {
            dialog.hideLoadingDialogWithMessage();
            Toast.makeText(context, context.getResources().getString(R.string.network_error_text), Toast.LENGTH_SHORT).show();
            Log.e("VolleyError", error.toString());
        });

        RequestQueue queue = getRequestQueue(context);
        queue.add(request);

        queue.getCache().clear();

    }

    /**
     * One response carries two arrays, element and location, and both tables are cleared for the
     * project and refilled from it. The project id is read once when the method is called, so a
     * later setProjects does not change which rows this request replaces.
     */
    public void getLocationData(Dialog loadingDialog){

        CustomDialog dialog = new CustomDialog(context);
        dialog.showLoadingDialogWithMessage("Saving Locations offline...");

        DismissDialog dismissDialog = new DismissDialog();
        List<ElementModel> elementModelList = new ArrayList<>();
        List<LocationModel> locationModelList = new ArrayList<>();

        String projectId = projects.getProjectId();

        String LOCATION_URL = BASE_URL + "getFlooorXYAxis?projectId="+projectId+"&towerId=&layoutId=";

        StringRequest request = new StringRequest(LOCATION_URL, response -> {
            try{
                JSONObject object = new JSONObject(response);

                if(object.getString("status").equalsIgnoreCase("success")){
                    // Both tables are cleared before either array is parsed. A failure in either
                    // loop leaves both tables empty for the project, because the inserts run only
                    // after both arrays have parsed.
                    dataBase.locationDao().deleteAll(projectId);
                    dataBase.elementDao().deleteAll(projectId);
                    JSONArray jsonArray = object.getJSONArray("element");
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ElementModel element = new ElementModel();
                        element.setId(jsonObject.optString("element_id", "0"));
                        element.setName(jsonObject.optString("element_name", ""));
                        element.setLayoutId(jsonObject.optString("layout_id", ""));
                        element.setProjectId(jsonObject.optString("project_id", ""));
                        element.setTowerId(jsonObject.optString("tower_id", ""));

                        elementModelList.add(element);

                    }

                    JSONArray jsonArray1 = object.getJSONArray("location");

                    for(int i = 0; i < jsonArray1.length(); i++){
                        JSONObject jsonObject = jsonArray1.getJSONObject(i);
                        LocationModel location = new LocationModel();
                        location.setId(jsonObject.optString("floor_id", "0"));
                        location.setName(jsonObject.optString("floor_name", ""));
                        location.setTowerId(jsonObject.optString("tower_id", ""));
                        location.setProjectId(jsonObject.optString("project_id", ""));

                        locationModelList.add(location);

                    }

                    // Locations are inserted before elements; both lists are complete at this
                    // point.
                    dataBase.locationDao().insertLocation(locationModelList);
                    dataBase.elementDao().insertElements(elementModelList);
                    dialog.hideLoadingDialogWithMessage();

                }else{

                    dialog.hideLoadingDialogWithMessage();
                    Toast.makeText(context, context.getResources().getString(R.string.network_else_text), Toast.LENGTH_SHORT).show();

                }
            }catch (Exception e){
                e.printStackTrace();
                dialog.hideLoadingDialogWithMessage();
                Toast.makeText(context, context.getResources().getString(R.string.network_exception_text), Toast.LENGTH_SHORT).show();
            }

        }, error -> {
            dialog.hideLoadingDialogWithMessage();
            Log.e("VolleyError", error.toString());
            Toast.makeText(context, context.getResources().getString(R.string.network_error_text), Toast.LENGTH_SHORT).show();
        });

        RequestQueue queue = getRequestQueue(context);
        queue.add(request);

        queue.getCache().clear();

    }

    /**
     * Fetches the same vendor list as getVendors but only stores it, replacing the project's
     * existing vendor rows instead of adding to a caller's list.
     */
    public void saveVendorToDb(Dialog loadingDialog){
        CustomDialog dialog = new CustomDialog(context);
        dialog.showLoadingDialogWithMessage("Saving Vendors offline...");

        DismissDialog dismissDialog = new DismissDialog();
        List<Vendor> vendorList = new ArrayList<>();
        final String VENDOR_URL = BASE_URL + "Vendor?companyid=3&projectId="+projects.getProjectId();

        StringRequest request = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println("VENDOR_URL:::::"+VENDOR_URL);

                    JSONObject object =  new JSONObject(response);
                    String proId = projects.getProjectId();
                    if(object.getString("status").equalsIgnoreCase("success")){
                        JSONArray jsonArray = object.getJSONArray("Vendor");
                        for(int i = 0; i < jsonArray.length(); i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Vendor vendor = new Vendor();
                            vendor.setVendorId(jsonObject.optString("vendorId", "0"));
                            vendor.setVendorName(jsonObject.optString("name", ""));
                            vendor.setProjectId(proId);

                            vendorList.add(vendor);

                        }
                        System.out.println("VendorList:::::" + vendorList.size());

                        dataBase = DataBase.getDatabase(context);
                        // The delete runs only after the whole array has parsed, so a response
                        // that fails to parse leaves the previously stored vendors in place.
                        dataBase.vendorDao().deleteVendors(proId);
                        dataBase.vendorDao().insertVendor(vendorList);
                        dialog.hideLoadingDialogWithMessage();
                    }else{
                        dialog.hideLoadingDialogWithMessage();
                        Toast.makeText(context, context.getResources().getString(R.string.network_else_text), Toast.LENGTH_SHORT).show();

                    }
                }catch (Exception e){
                    e.printStackTrace();
                    dialog.hideLoadingDialogWithMessage();
                    Toast.makeText(context, context.getResources().getString(R.string.network_exception_text), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dialog.hideLoadingDialogWithMessage();
                Toast.makeText(context, context.getResources().getString(R.string.network_error_text), Toast.LENGTH_SHORT).show();

            }
        });

        RequestQueue queue = getRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();

    }

    /**
     * Stores the delay reasons from the backend in the database under a progress dialog; the
     * response checks match getDelay.
     */
    public void saveDelays(){

        CustomDialog dialog = new CustomDialog(context);
        dialog.showLoadingDialogWithMessage("Saving Delays offline...");

        List<Delay> delayList = new ArrayList<Delay>();
        String DELAY_URL = BASE_URL + "DelayRegionList";

        StringRequest request = new StringRequest(DELAY_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println("DELAY_URL:::::"+DELAY_URL);

                    JSONObject object = new JSONObject(response);
                    if(object.getString("respCode").equalsIgnoreCase("200")){
                        if(object.getString("status").equalsIgnoreCase("success")){

                            JSONArray jsonArray = object.getJSONArray("data");

                            for(int i = 0; i < jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Delay delay = new Delay();
                                delay.setId(jsonObject.getString("id"));
                                delay.setName(jsonObject.getString("delayRegionName"));
                                delayList.add(delay);
                            }
                            // The dialog is hidden before the insert. No earlier rows are deleted,
                            // so the rows are inserted on top of whatever the table already holds.
                            dialog.hideLoadingDialogWithMessage();
                            dataBase.delayDao().insertDelay(delayList);

                            System.out.println("Delay list size:"+delayList.size());

                        }else{
                            dialog.hideLoadingDialogWithMessage();
                            Toast.makeText(context, object.getString("respMessage"), Toast.LENGTH_SHORT).show();

                        }

                    }else{
                        dialog.hideLoadingDialogWithMessage();
                        Toast.makeText(context, object.getString("respMessage"), Toast.LENGTH_SHORT).show();
                    }



                }catch (Exception e){
                    dialog.hideLoadingDialogWithMessage();
                    e.printStackTrace();
                    Toast.makeText(context, "Error connecting to server!", Toast.LENGTH_SHORT).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dialog.hideLoadingDialogWithMessage();
                // getLocalizedMessage can be null for some Volley errors, in which case the toast
                // gets no text of its own.
                Toast.makeText(context, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        RequestQueue queue = getRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();

    }

    /**
     * Uploads every stored update of the current project and employee, one POST per activity. The
     * caller's dialog is shown with the uploading layout until the requests finish or one fails.
     */
    public void submitData(CoordinatorLayout baseLayout, Dialog loadingDialog){

        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.uploading_activity_dialog);
        loadingDialog.show();

        String UPDATE_URL = BASE_URL + "UpdateActivity";
        List<UpdateActivityModel> updateActivityModelList;

        String programid = projects.getProjectId();
        String empid = users.getEmployee_id();

        // The pending updates and their sub-contractor rows are read from the database on the
        // calling thread, before any request is queued.
        updateActivityModelList = dataBase.updateActivityDao().getUpdates(programid, empid);
        // For example, with three requests queued the count goes from 1 to 4, the loop's final
        // decrement leaves 3, and the third response brings it to 0 and closes the dialog. With no
        // updates, or every one skipped, the dialog closes at once.
        final AtomicInteger pending = new AtomicInteger(1);



        for(int i = 0; i < updateActivityModelList.size(); i++){
            UpdateActivityModel updateActivityModel = updateActivityModelList.get(i);
            String activityId = updateActivityModel.getActivityId();

            List<UpdateSubConModel> subConModelList = dataBase.updateSubconDao().getSubConByActivity(activityId, programid, empid);

            // A null result means the JSON could not be built; that activity is skipped, never
            // counted in pending, and left in the database.
            String subConObj = getSubConJSONFromDB(subConModelList, updateActivityModel);

            if(subConObj != null){
                String projectid = updateActivityModel.getProjectId();

                String qty =updateActivityModel.getActualQty();
                String r = updateActivityModel.getRemarks();
                String labour = updateActivityModel.getLabourCount();
                final String manHr = updateActivityModel.getManHours();
                final String empId = updateActivityModel.getEmpId();
                final String sno = updateActivityModel.getActivityId();
                final String creation_date = updateActivityModel.getCreationDate();
                final String delay = updateActivityModel.getDelay();
                final String manpowerCount = updateActivityModel.getLabourCount();
                final String manPowerHrs = updateActivityModel.getManHours();
                final String image_string = updateActivityModel.getImageTxt();
                final String statusId = updateActivityModel.getStatusId();
                final String towerId = updateActivityModel.getTowerId();
                final String layoutId = updateActivityModel.getLayoutId();
                final String backDateEntry = updateActivityModel.getBackDate();
                final String shift = updateActivityModel.getNightShift();

                // Copied so the lambda and anonymous class can capture the index, since the loop
                // variable itself changes on each pass.
                int finalI = i;
                // Copy of programid captured for use in the listener; each request's form fields
                // come from the captured values of its own row.
                final String programCopy = programid;

                StringRequest updateRequest = new StringRequest(Request.Method.POST, UPDATE_URL, response -> {
                    // The count drops before the body is parsed, so a reply that fails to parse
                    // still counts as answered.
                    if (pending.decrementAndGet() == 0) dismissDialog.dismissProgressDialog(loadingDialog);

                    try{
                        JSONObject jsonObject = new JSONObject(response);

                        if(jsonObject.getString("status").equalsIgnoreCase("Success")){
                            for (int j = 0; j < subConModelList.size(); j++){

                            }

                            // Only on success is the activity's status updated, by its sno and the
                            // program id; the stored update rows themselves are not removed here.
                            dataBase.activityDao().updateStatus(sno, programCopy);

                        }else{
                            // A non-success reply shows a snackbar but leaves the dialog to the
                            // counter, which this reply has already decremented.
                            snackbar = Snackbar.make(baseLayout,"Activity not Updated", Snackbar.LENGTH_SHORT);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }

                    }catch (Exception e){
                        // Closes the dialog at once, even if other requests are still pending.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        e.printStackTrace();

                    }


                }, error -> {
                    // The error path does not decrement pending, so after any failed request the
                    // count can no longer reach zero through later replies; this dismissal is what
                    // closes the dialog.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());

                    snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }){
                    // Volley calls this when the request is sent, after the loop has moved on;
                    // every value comes from final copies of this row's fields.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> stringStringMap = new HashMap<>();

                        stringStringMap.put("programid",projectid);
                        stringStringMap.put("sno",sno);
                        stringStringMap.put("remarks",r);
                        stringStringMap.put("actualqty",qty);
                        stringStringMap.put("actionstatus",statusId);
                        stringStringMap.put("labour",labour);
                        stringStringMap.put("manHrs",manHr);
                        stringStringMap.put("empId",empId);
                        stringStringMap.put("imagetext",image_string);
                        stringStringMap.put("delay",delay);
                        // subConObj is the JSON text from getSubConJSONFromDB, sent as one form
                        // field.
                        stringStringMap.put("subConObj",subConObj);
                        stringStringMap.put("towerId",towerId);
                        stringStringMap.put("layoutId",layoutId);
                        stringStringMap.put("creationDate",creation_date);
                        stringStringMap.put("backDateEntry",backDateEntry);
                        stringStringMap.put("nightShift",shift);


                        System.out.println("Update PARAMS"+finalI+":::::::"+stringStringMap.toString());
                        return stringStringMap;
                    }
                };
                // The POST reply is not stored in the response cache.
                updateRequest.setShouldCache(false);
                // An 18000 ms timeout with zero retries means Volley sends each update at most
                // once; a timeout goes straight to the error listener.
                updateRequest.setRetryPolicy(new DefaultRetryPolicy(18000,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                RequestQueue queue = getRequestQueue(context);
                // Incremented before the request is queued, so the count already includes it when
                // its reply arrives.
                pending.incrementAndGet();
                queue.add(updateRequest);
                queue.getCache().clear();
            }
       }
        // The loop holds one count of its own, so the dialog closes only once every queued
        // request has answered. An error handler may still dismiss it earlier.
        if (pending.decrementAndGet() == 0) dismissDialog.dismissProgressDialog(loadingDialog);

    }
    /**
     * Builds one JSON object from the activity's location, element, tower, layout, milestone
     * status and hours, plus a subConArray with one object per sub-contractor row. It returns its
     * text, or null when building fails.
     */
    private String getSubConJSONFromDB(List<UpdateSubConModel> subConModels, UpdateActivityModel updateActivityModel){

        JSONObject object = new JSONObject();

        try {
            // org.json removes the key when put is given null, so fields the model leaves null are
            // simply absent from the result.
            object.put("location",updateActivityModel.getLocationId());
            object.put("element",updateActivityModel.getElementId());
            object.put("towerId",updateActivityModel.getTowerId());
            object.put("layoutId",updateActivityModel.getLayoutId());
            object.put("milstoneStatus", updateActivityModel.getMilestoneStatus());
            // manhrsLost takes the same getManHours value that submitData also sends as manHrs.
            object.put("manhrsLost", updateActivityModel.getManHours());
            JSONArray array = new JSONArray();
            // Each row becomes an object with qty, count, hrs, remarks, name and type; an empty
            // row list gives an empty array.
            for(int i = 0; i < subConModels.size(); i++){
                JSONObject object1 = new JSONObject();
                UpdateSubConModel subcon = subConModels.get(i);
                object1.put("qty", subcon.getQty());
                object1.put("count", subcon.getLabourCount());
                object1.put("hrs", subcon.getHrs());
                object1.put("remarks", subcon.getRemarks());
                object1.put("name", subcon.getName());
                object1.put("type", subcon.getType());
                array.put(object1);

            }
            // The array is attached only when it holds one entry per row; otherwise null is
            // returned and submitData skips the activity.
            if(array.length() == subConModels.size()){
                object.put("subConArray", array);
            }else{
                return null;
            }

            // Returned as compact text, which submitData sends as the subConObj form field.
            return object.toString();

        }catch (Exception e){
            e.printStackTrace();

        }

        // Reached only after an exception, which is printed; submitData then skips this activity.
        return null;
    }
}
