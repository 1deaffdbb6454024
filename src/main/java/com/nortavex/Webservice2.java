/*
 * Talks to a remote HTTP service through one shared Volley queue. Each method builds a URL from
 * BASE_URL and, for most of them, the projects or users fields, then enqueues a StringRequest
 * whose callback runs on the main thread and parses a JSON envelope that must carry a "status" of
 * success, matched without regard to case. Parsed rows either fill a list the caller passed in,
 * which grows after the method has already returned, or replace rows in the local database through
 * its DAOs. getSubdivision starts a chain in which each success callback calls the next step:
 * getLayouts, getLocationData, saveVendorToDb and then saveDelays. The offline copy is therefore
 * refreshed one request at a time, and the chain stops at the first step that fails. submitData
 * goes the other way: it posts every stored activity update and counts the replies still
 * outstanding to decide when to close its progress dialog.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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

public class Webservice2 {
    /**
     * Current project. Its id, status and name go into URLs and DAO keys. It is set by the
     * four-argument constructor or by setProjects; the two-argument constructor leaves it null.
     */
    Projects projects;
    /**
     * Signed-in user. Employee id, user id and username are sent as query or form parameters. Only
     * the four-argument constructor sets it.
     */
    Users users;
    Context context;
    /**
     * Local database handle, fetched with DataBase.getDatabase in both constructors that take
     * arguments. Several callbacks fetch it again just before writing.
     */
    DataBase dataBase;
    /**
     * Holds the last snackbar shown by submitData. Each upload callback overwrites it with its
     * own.
     */
    Snackbar snackbar;
    Gson gson;
    GsonBuilder builder;
    String BASE_URL;
    /**
     * Dialog built by showDialog. getApprovalData shows it, and its success, non-success,
     * JSONException and network-error paths each dismiss it.
     */
    Dialog loadingDialog;
    /**
     * Instance helper for closing dialogs, used by getSubdivision's error path and by submitData.
     * getVendors, getLayouts, getLocationData and saveVendorToDb declare a local DismissDialog
     * that hides this field inside those methods.
     */
    DismissDialog dismissDialog =new DismissDialog();

    List<ProgramGroup> groups = new ArrayList<>();
    /**
     * Rows that getGroupData writes to the database. Each call resets the list and seeds it with
     * one entry whose ids and names are the literal All, then adds one row per matching
     * assignment.
     */
    List<Transformation> transformationList=new ArrayList<>();
    /**
     * Package-private. It leaves context, BASE_URL, dataBase, projects and users null, so an
     * instance made this way has none of the values the request methods read.
     */
    Webservice2(){

    }

    /**
     * Leaves projects and users null. Of the request methods, saveToken, getDelay and saveDelays
     * read neither field, and getVendors takes its project as an argument.
     */
    public Webservice2(String BASE_URL, Context context) {
        this.BASE_URL = BASE_URL;
        this.context = context;
        dataBase=DataBase.getDatabase(context);
    }

    /**
     * Full setup for the methods that put project or employee identifiers into URLs, form fields
     * or DAO keys.
     */
    public Webservice2(String BASE_URL, Projects projects, Users users, Context context) {
        this.BASE_URL = BASE_URL;
        this.projects = projects;
        this.users = users;
        this.context = context;
        dataBase=DataBase.getDatabase(context);
    }
    /**
     * Requests already queued keep the project id built into their URL. Callbacks that read
     * projects again when the reply arrives, as in getSubdivision, getLayouts and saveVendorToDb,
     * see the new project instead.
     */
    public void setProjects(Projects projects) {
        this.projects = projects;
    }

    /**
     * Builds a fresh non-cancelable dialog on every call and replaces loadingDialog, but does not
     * show it. The transparent window background leaves only the inflated layout visible.
     */
    private void showDialog(){
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * One queue for the whole process, shared by every instance and created on first use.
     */
    private static RequestQueue requestQueue;

    /**
     * Lazily creates the queue from the application context, so the queue does not keep an
     * activity alive. The method is synchronized so that two first callers on different threads
     * cannot build two queues.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Returns the list while it is still empty. The response listener adds rows later on the main
     * thread, so a caller sees the data only after the reply has been parsed.
     */
    ArrayList<ActivityData> getApprovalData() {
        showDialog();
        loadingDialog.show();
        ArrayList<ActivityData> activityDataArrayList = new ArrayList<>();
        // The query carries program status, program id and employee id, concatenated as they are.
        final String APPROVAL_URL = BASE_URL + "ProgramGroupList?programStatusId=" + projects.getProjectStatus() + "&programId=" + projects.getProjectId() + "&empid=" + users.getEmployee_id();
        StringRequest request = new StringRequest( APPROVAL_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(APPROVAL_URL);
                            JSONObject object = new JSONObject(response);
                            // The status comparison ignores case, so Success or SUCCESS also pass.
                            // Any other value dismisses the dialog and shows a toast, and the list
                            // stays empty.
                            if (object.getString("status").equalsIgnoreCase("success")){
                                JSONArray jsonArray = object.getJSONArray("programGroupList");
                                System.out.println(jsonArray.length());
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    ActivityData data = new ActivityData();
                                    data.setActivityDesc(jsonObject.getString("description"));
                                    data.setStartDate(jsonObject.getString("startdate"));
                                    data.setEndDate(jsonObject.getString("enddate"));
                                    data.setProgramGroup(jsonObject.getString("sourcename"));
                                    data.setTransName(jsonObject.getString("transname"));
                                    data.setLeaderName(jsonObject.getString("empname"));
                                    // planqty and rate fall back to 0, and the follow-up id to an
                                    // empty string, only when the key is absent from the row.
                                    data.setPlannedquantity(jsonObject.optString("planqty","0"));
                                    data.setLaggingPeriod(jsonObject.getString("laggingPeriod"));
                                    // On Android, optString turns a JSON null into the four-letter
                                    // text null. So {"actualqty": null} yields null, which is
                                    // replaced by 0 here, while a missing key yields 0 directly.
                                    String actualQty=jsonObject.optString("actualqty","0");
                                    if(actualQty.equalsIgnoreCase("null")){
                                        data.setActualquantity("0");
                                    }else{
                                        data.setActualquantity(actualQty);
                                    }
                                    // Same null handling: a missing remarks key gives an empty
                                    // string through the fallback, and a JSON null is mapped to an
                                    // empty string here.
                                    String remarks=jsonObject.optString("remarks","");
                                    if(remarks.equalsIgnoreCase("null")){
                                        data.setRemarks("");
                                    }else{
                                        data.setRemarks(remarks);
                                    }
                                    data.setStatusId(jsonObject.getString("actionstatus"));
                                    // sno_id fills both the serial number and the activity id, so
                                    // the two are equal for every row from this call.
                                    data.setSerialNo(jsonObject.getString("sno_id"));
                                    data.setActivityId(jsonObject.getString("sno_id"));
                                    data.setFollowupId(jsonObject.optString("Fld_program_action_followup_id",""));
                                    data.setRate(jsonObject.optString("rate","0"));
                                    activityDataArrayList.add(data);
                                }
                                System.out.println("Number of activities------>" + activityDataArrayList.size());
                                // The dialog closes only after every row is added. A getString on
                                // a missing required key throws JSONException, whose handler
                                // toasts the message and dismisses the dialog; rows added before
                                // the failing one stay in the returned list.
                                loadingDialog.dismiss();
                            }else{
                                loadingDialog.dismiss();
                                Toast.makeText(context,"Error fetching activity data!",Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            Toast.makeText(context.getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
              // A network error only closes the dialog and logs. The user sees no message, and the
              // list stays empty.
              loadingDialog.dismiss();
               Log.e("VolleyError",error.toString());
            }
        });
        RequestQueue queue = getRequestQueue(context);
        queue.add(request);
        return activityDataArrayList;
    }
    /**
     * Fills the caller's groupList and transList with the distinct wbsCode and transformation
     * values of the current project, and rebuilds transformationList for the database. Both lists
     * are only appended to, so whatever the caller put in them stays there.
     */
    public void getGroupData(List<String> groupList, List<String> transList) {
        transformationList =new ArrayList<>();
        Transformation t= new Transformation();
        t.setGroupName("All");
        t.setTransName("All");
        t.setGroupId("All");
        t.setTransId("All");
        t.setProjectName(projects.getProjectname());
        t.setEmpId(users.getEmployee_id());
        transformationList.add(t);
        // Assignments are requested per user id across all projects. The filtering by project name
        // happens in the listener.
        String ACCOUNT_URL = BASE_URL + "AccountAssignmet?userid=" + users.getUserId();
        StringRequest request = new StringRequest( ACCOUNT_URL,
               response->{
                            try {
                                System.out.println("ACCOUNT_URL::::"+ACCOUNT_URL);
                                JSONObject object = new JSONObject(response);
                                if (object.getString("status").equalsIgnoreCase("Success")){
                                    JSONArray jsonArray = object.getJSONArray("AccountAssignmet");
                                    for (int i=0;i<jsonArray.length();i++){
                                        Transformation item= new Transformation();
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        String PROJECT_NAME = jsonObject.getString("projectName");
                                        // The project name match ignores case. Rows for other
                                        // projects add nothing to any of the three lists.
                                        if (PROJECT_NAME.equalsIgnoreCase(projects.getProjectname())) {
                                            String TRANSFORMATION = jsonObject.getString("transformation");
                                            // A missing wbsCode gives an empty group name, which
                                            // is then collected like any other distinct value.
                                            String GROUP = jsonObject.optString("wbsCode", "");
                                            // The contains checks keep each name once in the
                                            // caller's lists. For example, two rows with
                                            // transformation T1 add T1 to transList a single time,
                                            // while transformationList still receives both rows.
                                            if (!transList.contains(TRANSFORMATION)) {
                                                transList.add(TRANSFORMATION);
                                            }
                                            if (!groupList.contains(GROUP)) {
                                                groupList.add(GROUP);
                                            }
                                            item.setProjectName(PROJECT_NAME);
                                            item.setGroupName(GROUP);
                                            item.setTransName(TRANSFORMATION);
                                            item.setGroupId(jsonObject.optString("wbsId","0"));
                                            item.setTransId(jsonObject.optString("transformationId","0"));
                                            item.setEmpId(users.getEmployee_id());
                                            transformationList.add(item);
                                        }
                                    }
                                    // The size check counts any entries the caller passed in, not
                                    // only the ones matched here. deleteAll runs before
                                    // insertTrans, and the insert receives the seeded entry plus
                                    // every matched row.
                                    if(transList.size()>0){
                                        dataBase.transformationDao().deleteAll();
                                        dataBase.transformationDao().insertTrans(transformationList);
                                    }
                                    // Sorting starts at index 1, so the first entry keeps its
                                    // place: [X, B, A] becomes [X, A, B]. subList(1, size) needs
                                    // at least one element; on an empty list it throws, and the
                                    // catch below only prints the stack trace.
                                    Collections.sort(groupList.subList(1,groupList.size()));
                                    Collections.sort(transList.subList(1,transList.size()));
                                }else{
                                    // A non-success status leaves transformationList holding only
                                    // the seeded entry and writes nothing to the database.
                                    Toast.makeText(context,"Error in fetching data from the server! \nPlease check your user rights!",Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }, e->{
                            Log.e("VolleyError:::",e.toString());
                        });
        // Timeout of 180000 ms with one retry. The default backoff multiplier of 1 raises the
        // retry's timeout to 180000 + 180000 × 1 = 360000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = getRequestQueue(context);
        queue.add(request);
    }

    /**
     * Posts the token as the single form field named token. A success reply is only logged, and
     * any other status or a parse failure changes nothing.
     */
    public void saveToken(String token){
        System.out.println("SAVING TOKENNNNNN:::::::::");
        final String TOKEN_URL=BASE_URL+"saveNotificationToken";
        StringRequest tokenRequest = new StringRequest(Request.Method.POST, TOKEN_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("TOKEN_URL:::::"+TOKEN_URL);
                    JSONObject object=new JSONObject(response);
                    if(object.getString("status").equalsIgnoreCase("SUCCESS")) {
                        Log.e("TOKEN_SAVE",object.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TOKEN_SAVE",error.toString());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map=new HashMap<>();
                map.put("token",token);
                return map;
            }
        };
        RequestQueue queue = getRequestQueue(context);
        queue.add(tokenRequest);
    }
    /**
     * Appends each notification to the caller's list; the list is not cleared here. Every failure
     * is reported as a snackbar on the given layout.
     */
    public void getNotificationData(ArrayList<Notification> notificationList, CoordinatorLayout layout){
        // The key is the username, whereas getGroupData sends the user id.
        final String NOTIFICATION_DATA_URL=BASE_URL+"getNotificationByUserid?userId="+users.getUsername();
        StringRequest request = new StringRequest(NOTIFICATION_DATA_URL,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("NOTIFICATION_DATA_URL:::" + NOTIFICATION_DATA_URL);
                    JSONObject object = new JSONObject(response);
                    if(object.getString("status").equalsIgnoreCase("success")){
                        JSONArray jsonArray = object.getJSONArray("data");
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            Notification notification=new Notification();
                            notification.setId(jsonObject.getString("id"));
                            notification.setTitle(jsonObject.getString("title"));
                            notification.setBody(jsonObject.getString("body"));
                            notification.setSsno(jsonObject.getString("ssno"));
                            notification.setCreationTime(jsonObject.getString("creatdAt"));
                            notification.setAndroidUrl(jsonObject.getString("androidUrl"));
                            notificationList.add(notification);
                        }
                    }else{
                        Snackbar.make(layout,"Error Occurred!",Snackbar.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    Snackbar.make(layout,"Error Occurred!",Snackbar.LENGTH_LONG).show();
                }
            }
        }, e-> {
            Log.e("VolleyError", e.toString());
            // The message may be null, as with some timeouts; the other paths' text is shown then.
            Snackbar.make(layout,Objects.toString(e.getMessage(),"Error Occurred!"),Snackbar.LENGTH_LONG).show();
        });
        RequestQueue queue = getRequestQueue(context);
        queue.add(request);
        // Clears the shared queue's response cache right after enqueuing. This empties the cached
        // entries of every request on the queue, not only this one.
        queue.getCache().clear();
    }

    /**
     * Adds delay reasons to the caller's list and, when the list is non-empty, writes the whole
     * list to the database. Success requires both respCode 200 and status success.
     */
    public void getDelay(List<Delay> delayList) {

        final String DELAY_URL=BASE_URL+"DelayRegionList";
        StringRequest request = new StringRequest(DELAY_URL,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("DELAY_URL:::::" + DELAY_URL);
                    JSONObject object=new JSONObject(response);
                    if(object.getString("respCode").equalsIgnoreCase("200") && object.getString("status").equalsIgnoreCase("success")){
                        JSONArray jsonArray = object.getJSONArray("data");
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            Delay delay=new Delay();
                            delay.setId(jsonObject.getString("id"));
                            delay.setName(jsonObject.getString("delayRegionName"));
                            delayList.add(delay);
                        }
                        // The check counts the list, not the rows parsed now, so entries the
                        // caller already held are written to the database along with the new ones.
                        if (delayList.size() > 0) {
                            dataBase.delayDao().insertDelay(delayList);
                        }
                        System.out.println("Delay list size:"+delayList.size());
                    }else{
                        // A non-success reply shows the server's respMessage. If that key is
                        // absent, getString throws, and the catch shows the generic connection
                        // toast instead.
                        Toast.makeText(context,object.getString("respMessage"),Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(context,"Error connecting to server!",Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError",error.toString());
                Toast.makeText(context,error.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue queue = getRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Uses the projects argument, not the field, for the URL and for tagging each vendor. The
     * dialog passed in is shown here, and each handled outcome closes it through a local
     * DismissDialog.
     */
    public void getVendors(List<Vendor> vendorList, Dialog loadingDialog, CoordinatorLayout layout,Projects projects){
        loadingDialog.show();
        DismissDialog dismissDialog=new DismissDialog();
        // companyid is a fixed query value here; only the project id varies between calls.
        final String VENDOR_URL=BASE_URL+"Vendor?companyid=3&projectId="+projects.getProjectId();
        StringRequest request = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("VENDOR_URL:::::"+VENDOR_URL);
                    JSONObject object=new JSONObject(response);
                    // Every vendor is tagged with the requested project id rather than with a
                    // value taken from the response.
                    String PROJECT_ID=projects.getProjectId();
                    if(object.getString("status").equalsIgnoreCase("success")){
                        JSONArray jsonArray = object.getJSONArray("Vendor");
                        for(int i = 0; i<jsonArray.length(); i++){
                            JSONObject vendorObj = jsonArray.getJSONObject(i);
                            Vendor vendor=new Vendor();
                            vendor.setVendorId(vendorObj.optString("vendorId","0"));
                            vendor.setVendorName(vendorObj.optString("name",""));
                            vendor.setProjectId(PROJECT_ID);
                            vendorList.add(vendor);
                        }
                        System.out.println("VendorList:::::"+vendorList.size());
                        // The dialog closes before the database write. No deleteVendors call
                        // precedes the insert here, unlike in saveVendorToDb.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        dataBase = DataBase.getDatabase(context);
                        dataBase.vendorDao().insertVendor(vendorList);
                    }else{
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        final Snackbar snackbar=Snackbar.make(layout,R.string.network_else_text,Snackbar.LENGTH_LONG);
                        // Context.getColor exists only from API 23, hence the M check. On older
                        // devices the snackbar keeps its default background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    final Snackbar snackbar=Snackbar.make(layout,R.string.network_exception_text,Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
                final Snackbar snackbar=Snackbar.make(layout,R.string.network_error_text,Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        // Same 180000 ms timeout and single retry as getGroupData, so the retry waits up to 360000
        // ms.
        request.setRetryPolicy(new DefaultRetryPolicy(180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = getRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * On a non-success status the loading dialog is dismissed and a message is shown; success, a
     * parse error or a network error also close it.
     */
    public void getEquip(ArrayList<Equipment> equipList, DismissDialog dismissDialog, CoordinatorLayout layout, Dialog loadingDialog){
        loadingDialog.show();
        // Equipment is requested for the current project and employee, both read from the fields
        // when the URL is built.
        final String EQUIP_URL=BASE_URL+"DailyLogList?projectId="+projects.getProjectId()+"&empId="+users.getEmployee_id();
        StringRequest request = new StringRequest(EQUIP_URL,
                response -> {
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        if(responseObj.getString("status").equalsIgnoreCase("success")){
                            JSONArray equipmentList = responseObj.getJSONArray("EquipmentList");
                            for(int i=0;i<equipmentList.length();i++){
                                JSONObject equipmentObj = equipmentList.getJSONObject(i);
                                Equipment equipment = new Equipment();
                                // optString without a fallback gives an empty string for a missing
                                // key, so a row is still added when some of its fields are absent.
                                equipment.setId(equipmentObj.optString("fld_asset_type_id"));
                                equipment.setDesc(equipmentObj.optString("fld_asset_type_desc"));
                                equipment.setCode(equipmentObj.optString("fld_asset_type_code"));
                                equipment.setType(equipmentObj.optString("fld_asset_type_name"));
                                equipList.add(equipment);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }else{
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar.make(layout, R.string.network_else_text, Snackbar.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                        Snackbar snackbar = Snackbar.make(layout, "Error loading content!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }, e -> {
                    Log.e("VolleyError", e.toString());
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // Shows the VolleyError's toString, which starts with its class name, rather
                    // than a string resource as on the other paths.
                    Snackbar snackbar = Snackbar.make(layout, e.toString(), Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                });
        // 180000 ms timeout with one retry, which is allowed 360000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = getRequestQueue(context);
        queue.add(request);
    }
    /**
     * First step of the offline refresh chain. Only on success does it call getLayouts, passing
     * the loadingDialog argument along.
     */
    public void getSubdivision(Dialog loadingDialog) {
        // Each step of the chain shows its own CustomDialog with a step message and hides it
        // before calling the next step, so the step messages appear one after another.
        CustomDialog customDialog=new CustomDialog(context);
        customDialog.showLoadingDialogWithMessage("Saving Towers offline...");
        List<Subdivision> subdivisionList = new ArrayList<>();
        final String SUBDIVISION_URL = BASE_URL + "getSubDivisiobListByProjectId?projectId=" + projects.getProjectId();
        StringRequest request = new StringRequest(SUBDIVISION_URL,
                response -> {
                    try {
                        JSONObject subdivision = new JSONObject(response);
                        if (subdivision.getString("status").equalsIgnoreCase("success")) {
                            JSONArray subdivisionArray = subdivision.getJSONArray("subDivisionList");
                            // The project's stored towers are deleted before the array is parsed.
                            // If parsing then throws, the deletion has already happened and
                            // nothing is inserted.
                            dataBase.subdivisionDao().deleteAll(projects.getProjectId());
                            for (int i = 0; i < subdivisionArray.length(); i++) {
                                JSONObject obj = subdivisionArray.getJSONObject(i);
                                Subdivision subdivisionObj = new Subdivision();
                                subdivisionObj.setTowerId(obj.optString("fld_tower_id", "0"));
                                subdivisionObj.setTowerCode(obj.optString("fld_tower_code", ""));
                                subdivisionObj.setTowerName(obj.optString("fld_tower_name", ""));
                                subdivisionObj.setProjectId(obj.optString("fld_project_id", ""));
                                subdivisionList.add(subdivisionObj);
                            }
                            // The database handle is fetched again before the bulk insert. The
                            // insert receives every tower parsed from the array.
                            dataBase = DataBase.getDatabase(context);
                            dataBase.subdivisionDao().insertSubdivision(subdivisionList);
                            customDialog.hideLoadingDialogWithMessage();
                            // Only the success path continues the chain. A non-success status, an
                            // exception or a network error ends it here with a toast.
                            getLayouts(loadingDialog);
                        } else {
                            customDialog.hideLoadingDialogWithMessage();
                            Toast.makeText(context,"No record found",Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        customDialog.hideLoadingDialogWithMessage();
                        Toast.makeText(context,context.getResources().getString(R.string.network_exception_text),Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    // The network-error path dismisses the passed dialog and this method's own
                    // loading dialog.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    customDialog.hideLoadingDialogWithMessage();
                    Log.e("VolleyError", e.toString());
                    Toast.makeText(context,context.getResources().getString(R.string.network_error_text),Toast.LENGTH_SHORT).show();
                });
        RequestQueue queue = getRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Second step of the chain. It replaces the project's stored layouts and then calls
     * getLocationData with the same dialog argument.
     */
    public void getLayouts(Dialog loadingDialog) {
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.showLoadingDialogWithMessage("Saving Layouts offline...");
        DismissDialog dismissDialog = new DismissDialog();
        List<LayoutModel> layoutList = new ArrayList<>();
        // The request carries the project id and a towerId parameter with no value.
        final String LAYOUT_URL = BASE_URL + "getMilestoneLayoutBySearchParam?projectId=" + projects.getProjectId() + "&towerId=";
        StringRequest request = new StringRequest(LAYOUT_URL,
                response -> {
                    try {
                        JSONObject layout = new JSONObject(response);
                        if (layout.getString("status").equalsIgnoreCase("success")) {
                            // The deletion runs before the layout array is read. A missing layout
                            // key then throws after the rows are already gone, and nothing is
                            // inserted.
                            dataBase.layoutDao().deleteAll(projects.getProjectId());
                            JSONArray layoutArray = layout.getJSONArray("layout");
                            for (int i = 0; i < layoutArray.length(); i++) {
                                JSONObject obj = layoutArray.getJSONObject(i);
                                LayoutModel layoutObj = new LayoutModel();
                                layoutObj.setId(obj.optString("fld_layout_id", "0"));
                                layoutObj.setLayoutName(obj.optString("fld_layout_name", ""));
                                layoutObj.setTowerId(obj.optString("fld_tower_id", ""));
                                // The project id of each layout is read from fld_program_id.
                                layoutObj.setProjectId(obj.optString("fld_program_id", ""));
                                layoutList.add(layoutObj);
                            }
                            dataBase.layoutDao().insertLayout(layoutList);
                            customDialog.hideLoadingDialogWithMessage();
                            // The layouts are stored before the next step begins, so
                            // getLocationData runs only after this insert.
                            getLocationData(loadingDialog);
                        } else {
                            customDialog.hideLoadingDialogWithMessage();
                            Toast.makeText(context,context.getResources().getString(R.string.network_else_text),Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        customDialog.hideLoadingDialogWithMessage();
                        Toast.makeText(context,context.getResources().getString(R.string.network_exception_text),Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }, e -> {
                    customDialog.hideLoadingDialogWithMessage();
                    Toast.makeText(context,context.getResources().getString(R.string.network_error_text),Toast.LENGTH_SHORT).show();
                    Log.e("VolleyError", e.toString());
                });
        RequestQueue queue = getRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Third step of the chain. One response carries two arrays, element and location, and each
     * replaces the project's stored rows of its kind before the chain moves on to vendors.
     */
    public void getLocationData(Dialog loadingDialog) {
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.showLoadingDialogWithMessage("Saving Locations offline...");
        DismissDialog dismissDialog = new DismissDialog();
        List<LocationModel> locationList = new ArrayList<>();
        List<ElementModel> elementList = new ArrayList<>();
        // The project id is captured once, so the URL and both deletions use the same value even
        // if setProjects runs while the request is in flight.
        final String PROJECT_ID=projects.getProjectId();
        final String LOCATION_URL = BASE_URL + "getFlooorXYAxis?projectId=" + PROJECT_ID + "&towerId=&layoutId=";
        StringRequest request = new StringRequest(LOCATION_URL,
                response -> {
                    try {
                        JSONObject location = new JSONObject(response);
                        if (location.getString("status").equalsIgnoreCase("success")) {
                            // Both deletions run before either array is parsed. A failure in
                            // either loop leaves locations and elements empty for the project.
                            dataBase.locationDao().deleteAll(PROJECT_ID);
                            dataBase.elementDao().deleteAll(PROJECT_ID);
                            JSONArray elementArray = location.getJSONArray("element");
                            for (int i = 0; i < elementArray.length(); i++) {
                                JSONObject obj = elementArray.getJSONObject(i);
                                ElementModel element = new ElementModel();
                                element.setId(obj.optString("element_id", "0"));
                                element.setName(obj.optString("element_name", ""));
                                element.setLayoutId(obj.optString("layout_id", ""));
                                element.setProjectId(obj.optString("project_id", ""));
                                element.setTowerId(obj.optString("tower_id", ""));
                                elementList.add(element);
                            }
                            JSONArray locationArray = location.getJSONArray("location");
                            for (int i = 0; i < locationArray.length(); i++) {
                                JSONObject obj = locationArray.getJSONObject(i);
                                LocationModel loc=new LocationModel();
                                loc.setId(obj.optString("floor_id", "0"));
                                loc.setName(obj.optString("floor_name", ""));
                                loc.setTowerId(obj.optString("tower_id", ""));
                                loc.setProjectId(obj.optString("project_id", ""));
                                locationList.add(loc);
                            }
                            // Locations are inserted before elements, each from its own complete
                            // list. Neither insert runs unless both arrays parsed fully.
                            dataBase.locationDao().insertLocation(locationList);
                            dataBase.elementDao().insertElements(elementList);
                            customDialog.hideLoadingDialogWithMessage();
                            // Continues the chain with the vendor step, passing the same dialog
                            // argument.
                            saveVendorToDb(loadingDialog);
                        } else {
                            customDialog.hideLoadingDialogWithMessage();
                            Toast.makeText(context,context.getResources().getString(R.string.network_else_text),Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        customDialog.hideLoadingDialogWithMessage();
                        Toast.makeText(context,context.getResources().getString(R.string.network_exception_text),Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    customDialog.hideLoadingDialogWithMessage();
                    Log.e("VolleyError", e.toString());
                    Toast.makeText(context,context.getResources().getString(R.string.network_error_text),Toast.LENGTH_SHORT).show();
                });
        RequestQueue queue = getRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Fourth step of the chain. It sends the same vendor request as getVendors, but replaces the
     * project's stored vendors and then calls saveDelays.
     */
    public void saveVendorToDb(Dialog loadingDialog){
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.showLoadingDialogWithMessage("Saving Vendors offline...");
        DismissDialog dismissDialog = new DismissDialog();
        List<Vendor> vendorList = new ArrayList<>();
        final String VENDOR_URL = BASE_URL + "Vendor?companyid=3&projectId=" + projects.getProjectId();
        StringRequest request = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                    JSONObject object = new JSONObject(response);
                    // The project id is read when the reply arrives. A setProjects call made while
                    // the request ran changes both the tag and the deletion key, although the URL
                    // used the earlier id.
                    String PROJECT_ID = projects.getProjectId();
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("Vendor");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject vendorObj = jsonArray.getJSONObject(i);
                            Vendor vendor = new Vendor();
                            vendor.setVendorId(vendorObj.optString("vendorId", "0"));
                            vendor.setVendorName(vendorObj.optString("name", ""));
                            vendor.setProjectId(PROJECT_ID);
                            vendorList.add(vendor);
                        }
                        System.out.println("VendorList:::::" + vendorList.size());
                        dataBase = DataBase.getDatabase(context);
                        // The deletion runs only after the whole array parsed, so a parse failure
                        // leaves the previously stored vendors in place.
                        dataBase.vendorDao().deleteVendors(PROJECT_ID);
                        dataBase.vendorDao().insertVendor(vendorList);
                        customDialog.hideLoadingDialogWithMessage();
                        // Last link of the chain: delays are fetched only after the vendors are
                        // stored.
                        saveDelays();
                    } else {
                        customDialog.hideLoadingDialogWithMessage();
                        Toast.makeText(context,context.getResources().getString(R.string.network_else_text),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    customDialog.hideLoadingDialogWithMessage();
                    Toast.makeText(context,context.getResources().getString(R.string.network_exception_text),Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                customDialog.hideLoadingDialogWithMessage();
                Toast.makeText(context,context.getResources().getString(R.string.network_error_text),Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue queue = getRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Ends the chain. Unlike getDelay, it fills a list of its own, writes it even when it is
     * empty, and hands no rows back to a caller.
     */
    public void saveDelays() {
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.showLoadingDialogWithMessage("Saving Delays offline...");
        ArrayList<Delay> delayList = new ArrayList<>();
        final String DELAY_URL = BASE_URL + "DelayRegionList";
        StringRequest request = new StringRequest(DELAY_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("DELAY_URL:::::" + DELAY_URL);
                    JSONObject object = new JSONObject(response);
                    if (object.getString("respCode").equalsIgnoreCase("200") && object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Delay delay = new Delay();
                            delay.setId(jsonObject.getString("id"));
                            delay.setName(jsonObject.getString("delayRegionName"));
                            delayList.add(delay);
                        }
                        // The step dialog is hidden before the insert, so the delay rows are
                        // written after the message disappears.
                        customDialog.hideLoadingDialogWithMessage();
                        dataBase.delayDao().insertDelay(delayList);
                        System.out.println("Delay list size:" + delayList.size());
                    } else {
                        customDialog.hideLoadingDialogWithMessage();
                        Toast.makeText(context, object.getString("respMessage"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    customDialog.hideLoadingDialogWithMessage();
                    e.printStackTrace();
                    Toast.makeText(context, "Error connecting to server!", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                customDialog.hideLoadingDialogWithMessage();
                // getLocalizedMessage is shown as it is, while getDelay's error path shows the
                // same value.
                Toast.makeText(context, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue queue = getRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Uploads each stored activity update for the current project and employee as one POST per
     * update. When the server answers success, it calls activityDao().updateStatus for that
     * activity.
     */
    public void submitData(CoordinatorLayout layout,Dialog progressDialog) {
        // The dialog passed in is given the upload layout and made non-cancelable before it is
        // shown.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.uploading_activity_dialog);
        progressDialog.show();

        final String UPDATE_URL=BASE_URL+"UpdateActivity";
        List<UpdateSubConModel> subconData=new ArrayList<>();
        final String PROJECT_ID=projects.getProjectId();
        final String EMP_ID=users.getEmployee_id();
        // The updates are read synchronously on the calling thread, before any request is queued.
        List<UpdateActivityModel> list = dataBase.updateActivityDao().getUpdates(PROJECT_ID,EMP_ID);
        // Example with three uploads: the count goes from 1 to 4 while they are queued, the
        // release after the loop brings it to 3, and the third successful reply brings it to 0 and
        // closes the dialog. With no updates, that release takes 1 to 0 and the dialog closes at
        // once.
        final AtomicInteger pending = new AtomicInteger(1);
        for(int i=0;i<list.size();i++){
            final UpdateActivityModel model = list.get(i);
            String ACTIVITY_ID=model.getActivityId();
            subconData=new ArrayList<>();
            // The subcontractor rows are filtered by activity, project and employee.
            subconData = dataBase.updateSubconDao().getSubConByActivity(ACTIVITY_ID,PROJECT_ID,EMP_ID);
            // A null result, returned when building the JSON throws, skips this activity entirely:
            // no request is queued and no count is taken.
            String subConObj=getSubConJSONFromDB(subconData,model);
            if(subConObj!=null) {
                // The model values are copied into final locals so that the anonymous getParams
                // can read them when Volley builds the body.
                final String QTY = model.getActualQty();
                final String REMARKS = model.getRemarks();
                final String LABOUR = model.getLabourCount();
                final String MAN_HR = model.getManHours();
                final String PROGRAM_ID = model.getProjectId();
                final String EMPLOYEE_ID = model.getEmpId();
                final String ACTIVITY_NUMBER = model.getActivityId();
                final String CREATION_DATE = model.getCreationDate();
                final String DELAY = model.getDelay();
                final String IMAGE_TEXT = model.getImageTxt();
                final String STATUS = model.getStatusId();
                final String TOWER_ID = model.getTowerId();
                final String LAYOUT_ID = model.getLayoutId();
                final String BACK_DATE_ENTRY = model.getBackDate();
                final String NIGHT_SHIFT = model.getNightShift();
                // The index is used only in the debug print of the parameters.
                int index = i;
                StringRequest request = new StringRequest(Request.Method.POST, UPDATE_URL, response -> {
                    // Each reply releases its count before parsing, so an unreadable body still
                    // counts toward closing the dialog.
                    if (pending.decrementAndGet() == 0) dismissDialog.dismissProgressDialog(progressDialog);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("status").equalsIgnoreCase("success")) {
                            // Only a success status updates the local activity. Otherwise a
                            // snackbar is shown and the stored update is left as it was.
                            dataBase.activityDao().updateStatus(ACTIVITY_NUMBER, PROJECT_ID);
                        } else {
                            snackbar = Snackbar.make(layout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        // Any single failed request dismisses the shared progress dialog.
                        dismissDialog.dismissProgressDialog(progressDialog);
                        snackbar = Snackbar.make(layout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        e.printStackTrace();
                    }
                }, e -> {
                    // The error path releases no count; it closes the dialog directly.
                    dismissDialog.dismissProgressDialog(progressDialog);
                    Log.e("VolleyError", e.toString());
                    snackbar = Snackbar.make(layout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // The form fields are built from the captured model values. subConObj is
                        // the JSON text produced by getSubConJSONFromDB.
                        Map<String, String> map = new HashMap<>();
                        map.put("programid", PROGRAM_ID);
                        map.put("sno", ACTIVITY_NUMBER);
                        map.put("remarks", REMARKS);
                        map.put("actualqty", QTY);
                        map.put("actionstatus", STATUS);
                        map.put("labour", LABOUR);
                        map.put("manHrs", MAN_HR);
                        map.put("empId", EMPLOYEE_ID);
                        map.put("imagetext", IMAGE_TEXT);
                        map.put("delay", DELAY);
                        map.put("subConObj", subConObj);
                        map.put("towerId", TOWER_ID);
                        map.put("layoutId", LAYOUT_ID);
                        map.put("creationDate", CREATION_DATE);
                        map.put("backDateEntry", BACK_DATE_ENTRY);
                        map.put("nightShift", NIGHT_SHIFT);
                        System.out.println("Update PARAMS" + index + ":::::::" + map.toString());
                        return map;
                    }
                };
                // This POST is not cached. The retry policy gives a single 18000 ms attempt with
                // no retries.
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(
                        18000, 0,//time to wait before giving up
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The shared queue runs the uploads in parallel with no guaranteed
                // order between activities.
                RequestQueue queue = getRequestQueue(context);
                // The count is taken before add, so the request is counted before any reply can be
                // delivered for it.
                pending.incrementAndGet();
                queue.add(request);
                queue.getCache().clear();
            }
        }
        // The loop holds one count of its own, so the dialog closes only once every queued
        // request has answered. An error handler may still dismiss it earlier.
        if (pending.decrementAndGet() == 0) dismissDialog.dismissProgressDialog(progressDialog);
    }

    /**
     * Builds the subConObj text: one object holding the model's location, element, tower, layout,
     * milestone status and man-hours, plus subConArray with one object per subcontractor row in
     * list order. A null model field leaves its key out, and any exception returns null.
     */
    private String getSubConJSONFromDB(List<UpdateSubConModel> list,UpdateActivityModel model){
        String jsonStr=null;
        JSONObject object=new JSONObject();
       try{
           object.put("location",model.getLocationId());
           object.put("element",model.getElementId());
           object.put("towerId",model.getTowerId());
           object.put("layoutId",model.getLayoutId());
           object.put("milstoneStatus",model.getMilestoneStatus());
           // manhrsLost carries the model's man-hours, the same value that submitData also sends
           // as manHrs.
           object.put("manhrsLost",model.getManHours());
           JSONArray subConArray=new JSONArray();

           for(int i=0;i<list.size();i++){
               JSONObject subconObj = new JSONObject();
               UpdateSubConModel subcon=list.get(i);
               subconObj.put("qty",subcon.getQty());
               subconObj.put("count",subcon.getLabourCount());
               subconObj.put("hrs",subcon.getHrs());
               subconObj.put("remarks",subcon.getRemarks());
               subconObj.put("name",subcon.getName());
               subconObj.put("type",subcon.getType());
               subConArray.put(subconObj);
           }
           // jsonStr is set only when the array holds one entry per row. Two rows, for example,
           // yield text ending in "subConArray":[{...},{...}]}; otherwise null is returned.
           if(subConArray.length()==list.size()){
               object.put("subConArray",subConArray);
               jsonStr=object.toString();
           }
       }catch (Exception e){
           e.printStackTrace();
       }
        return jsonStr;
    }


}
