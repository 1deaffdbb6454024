/*
 * Pushes records saved on the device to a web service one at a time, and deletes each one locally
 * once the server accepts it. Each public send method takes the first item of the list it is given
 * and collects that record's child rows through the DataBase DAOs. It turns any image paths into
 * Base64 PNG text inside JSON arrays, then posts everything as form fields to BASE_URL plus a
 * fixed endpoint through one static Volley queue. On an accepted reply the listener deletes the
 * record and its child rows, removes the item from the same list and calls the method again with
 * what is left, so records go out in list order with one request per chain in flight. A rejected
 * reply, a parse failure or a network error stops the chain and leaves the remaining records in
 * both the list and the database, except that the DSR method also drops and moves past records the
 * server answers with code 250.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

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
import com.nortavex.Models.DataRadioPermit;
import com.nortavex.Models.DsrCreateModel;
import com.nortavex.Models.DsrPartBModel;
import com.nortavex.Models.IncidentCreationModel;
import com.nortavex.Models.InspectionCreationModel;
import com.nortavex.Models.ScoutCreateModel;
import com.nortavex.Models.ScoutCreationModel;
import com.nortavex.Models.ScoutPartBModel;
import com.nortavex.Models.TotalData;
import com.nortavex.Models.TotalPermitData;
import com.nortavex.Models.WitnessModel;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance keeps one loading dialog and one snackbar field for all of its send methods, so two
 * chains started at once on the same instance share that dialog, and the first reply to arrive
 * dismisses it for both.
 */
public class SendEHSWebservice {
    Context context;
    String BASE_URL;
    Projects projects;
    Users users;
    DataBase dataBase;
    /**
     * Every listener passes loadingDialog to this helper to close the dialog, usually right after
     * a direct dismiss call on the same dialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Built once in the constructor and reused by every send. setCancelable(false) stops the back
     * key from closing it while a request is pending, so only the listeners close it.
     */
    Dialog loadingDialog;
    GsonBuilder builder;
    Gson gson;
    String TAG;
    CoordinatorLayout baseLayout;
    /**
     * Holds whichever Snackbar was made last; each message path overwrites it before showing the
     * new one.
     */
    Snackbar snackbar;
    /**
     * Static, so every instance and every chain in the process puts its requests on the same
     * queue; it is built on first use by getSharedRequestQueue.
     */
    private static RequestQueue sharedRequestQueue;


    /**
     * BASE_URL is used as a prefix with no separator added, so it must already end in the
     * character the endpoint names expect after it, for example "X/" giving "X/createObservation".
     * The context must be able to host a Dialog, because the loading dialog is built here from it.
     */
    public SendEHSWebservice(String BASE_URL, Projects projects, Users users, Context context, CoordinatorLayout baseLayout)
    {
        this.BASE_URL=BASE_URL;
        this.projects = projects;
        this.users = users;
        this.baseLayout = baseLayout;
        this.context =context;
        // Every send and fetch method below reads and deletes rows through this handle, so it must
        // be ready before any of them runs.
        dataBase = DataBase.getDatabase(context);

        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // ColorDrawable(0) is fully transparent, so only the content of loadingdialog_layout shows
        // and the window's default frame does not.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * One queue on the application context serves every upload, so a sync chain starts no new
     * queue per record.
     */
    static synchronized RequestQueue getSharedRequestQueue(Context context) {
        // Lazy creation under the method's lock means two threads calling at the same moment still
        // get one queue.
        if (sharedRequestQueue == null) {
            // The application context outlives any screen, so the static field does not keep the
            // first caller's activity in memory.
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedRequestQueue;
    }

    /**
     * Only the two training send methods read projects, for their "project" field. Call this
     * before them whenever the current project changes, since they take the project from here and
     * not from the record.
     */
    public void setProjects(Projects projects){
        this.projects=projects;
    }

    /**
     * Precondition: the list is non-empty, because get(0) throws on an empty list. The list is
     * changed in place: each accepted record is removed from it before the next call, so the
     * caller's list ends empty after a fully successful run. On the first failure it still holds
     * the rejected record and everything after it.
     */
    public void sendObservationOfflineData(List<TotalData> arrTotalData){
        // final so the listeners and getParams below can read the same record after this method
        // has returned.
        final TotalData totalData=arrTotalData.get(0);

        //======================Start multiple Image==============//
        JSONArray ImgjsonArray = new JSONArray();

        // Each stored path is compressed by Compressor to a bitmap, written back out as PNG and
        // Base64-encoded. PNG is lossless, so the quality value of 100 has no effect on the
        // output. NO_WRAP keeps the Base64 text on one line so it sits inside a JSON string as is.
        for(int j=0; j<totalData.getMultipleImage().size();j++){
            JSONObject jsonObject = new JSONObject();

            File sourceFile = new File(totalData.getMultipleImage().get(j));

            Bitmap bitmap = Compressor.getDefault(context).compressToBitmap(sourceFile);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            String encodedImage = "";
            // A path that yields no bitmap adds nothing here, so the array can be shorter than the
            // path list. For example, three paths with one unreadable file give an array of two
            // objects.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] imageBytes = byteArrayOutputStream.toByteArray();
                encodedImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);

                try {
                    jsonObject.put("imageText", encodedImage);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                    ImgjsonArray.put(jsonObject);
            }
        }

        // The URL is final so the anonymous listener can print it; the endpoint is joined directly
        // to BASE_URL.
        final String CREATE_URL = BASE_URL +"createObservation";

        // Shown before the request is queued; each listener path below dismisses it, so the dialog
        // stays up for the whole round trip of this one record.
        loadingDialog.show();

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(CREATE_URL);
                            loadingDialog.dismiss();
                            // A reply that is not a JSON object, or that has no "status" key,
                            // throws here and lands in the catch below with the generic message,
                            // leaving the record unsent.
                            JSONObject jsonObject = new JSONObject(response);
                            String statusVal = jsonObject.getString("status");

                            // Any capitalisation of "success" counts as accepted; every other
                            // value is treated as a rejection.
                            if(statusVal.equalsIgnoreCase("success")){
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // The local row is deleted before the list entry is removed and
                                // the next record sent, so a crash after this point does not
                                // upload this record again on the next sync.
                                dataBase.observationDao().deletetotalData(totalData.getId());

                                // The recursive call comes from the response callback, after the
                                // current request has finished. Each record therefore waits for
                                // the previous reply, and the stack does not grow with the list
                                // length.
                                arrTotalData.remove(0);
                                if(arrTotalData.size()>0){
                                    sendObservationOfflineData(arrTotalData);
                                }else {
                                    Toast.makeText(context, "Data Send Successfully", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // On rejection the record stays in both the database and the list,
                                // and no further record is sent. The raw reply text is shown to
                                // the user as the message.
                                snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception ex) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }){

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("createdBy",  totalData.getCreatedBy());
                params.put("siteEngEmpId",totalData.getSiteEngEmpId());
                params.put("floorId", totalData.getFloorId());
                params.put("projectManagerEmpId",totalData.getProjectManagerEmpId());
                params.put("area", totalData.getArea());
                params.put("otherLocation", totalData.getOtherLocation());
                params.put("ehsObservation", totalData.getEhsObservation());
                params.put("observationDateTime", totalData.getObservationDateTime());
                params.put("hazardTypeId", totalData.getHazardTypeId());
                params.put("unsafeAct", totalData.getUnsafe_act_or_condition());
                params.put("observationTypeId", totalData.getObservationTypeId());
                params.put("riskExposureTypeId" , totalData.getRiskExposureTypeId());
                params.put("riskSeverityTypeId", totalData.getRiskSeverityTypeId());
                params.put("riskProbabilityTypeId" , totalData.getRiskProbabilityTypeId());
                params.put("riskRating", totalData.getRiskRating());
                params.put("dateExpectedResolution" , totalData.getDateExpectedResolution());
                params.put("timeExpectedResolution" , totalData.getTimeExpectedResolution());
                params.put("processedActionToBeTaken", totalData.getProcessedActionToBeTaken());
                params.put("riskRatingNo", totalData.getRiskRatingNo());
                params.put("vendorId", totalData.getVendorId());
                params.put("otherVendorName", totalData.getOtherVendorName());
                params.put("inspection_id", totalData.getInspection_id());
                params.put("activity_id", totalData.getActivity_id());
                params.put("observation_cat_if_others", totalData.getCategory_if_others());
                // Every observation is sent with the fixed permitType "1", whatever the record
                // holds.
                params.put("permitType",  "1");
                params.put("projectId", totalData.getProjectId());
                params.put("categoryId", totalData.getCategoryId());
                params.put("subCategoryId", totalData.getSubCategoryId());
                // The whole image array goes as one form field holding a JSON string, so the
                // server must parse that field as JSON.
                params.put("multipleImage",  ImgjsonArray.toString());

                // The printed map includes every Base64 image, so this line can be very long when
                // photos are attached.
                System.out.println("Update PARAMS:::::::" + params.toString());

                return params;
            }
        };

        // Timeout of 180000 ms, which is 180 seconds, with zero retries. A POST that times out is
        // reported as an error, not sent again, so the server cannot receive the same record twice
        // from a retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // One shared queue serves every request in the chain.
        RequestQueue mainRequestQueue = getSharedRequestQueue(context);
        mainRequestQueue.add(stringRequest);
        // Clears the shared queue's response cache each time a request is added; because the queue
        // is shared, this affects every request that uses it.
        mainRequestQueue.getCache().clear();

    }

    /**
     * Builds a JSON array string with one object per injured person stored for the incident id.
     * Every field of each row must be non-null, as toString is called on each one. The date of
     * birth goes through Constants.convertDateFormat with the patterns dd-MM-yyyy and yyyy-MM-dd.
     * A JSONException or ParseException on any row makes the whole method return null, and the
     * caller then leaves out injured_per_details. No rows give "[]".
     */
    private String fetchInjuredPersonFromDb(int incicdent_id){

        List<InjuredPersonModel> arrInjuredPerson = new ArrayList<>();
        JSONArray injuredPersonArray = new JSONArray();

        arrInjuredPerson=dataBase.incidentDAO().getInjuredPersonList(incicdent_id);

        try{
            for (int i=0;i<arrInjuredPerson.size();i++){
                JSONObject injuredPersonObject = new JSONObject();

                String nameOfPerson = arrInjuredPerson.get(i).getName_of_injured_person().toString().trim();
                String dateOfBirth = arrInjuredPerson.get(i).getDate_of_birth().toString().trim();
                String age = arrInjuredPerson.get(i).getAge().toString().trim();
                // The value stored as the row's answer is sent under the "gender" key.
                String gender = arrInjuredPerson.get(i).getAnswer().toString().trim();
                String designation = arrInjuredPerson.get(i).getDesignation().toString().trim();

                injuredPersonObject.put("injured_person_name", nameOfPerson);
                injuredPersonObject.put("dob", Constants.convertDateFormat(dateOfBirth, "dd-MM-yyyy", "yyyy-MM-dd"));
                injuredPersonObject.put("age", age);
                injuredPersonObject.put("gender", gender);
                injuredPersonObject.put("designation", designation);
                injuredPersonArray.put(injuredPersonObject);

            }

            System.out.println("witnessArray"+injuredPersonArray.toString());
            return injuredPersonArray.toString();
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Builds a JSON array string with one object per witness stored for the incident id. Every
     * field must be non-null because each one is turned into a string and trimmed. Returns null on
     * a JSONException, which the caller then puts into witness_list unchanged. No witnesses give
     * "[]".
     */
    private String fetchWitnessFromDb(int incicdent_id){

        List<WitnessModel> arrWitness = new ArrayList<>();
        JSONArray witNessArray = new JSONArray();

        arrWitness=dataBase.incidentDAO().getWitnessList(incicdent_id);

        try{
            for (int i=0;i<arrWitness.size();i++){
                JSONObject witnessObjects = new JSONObject();

                String name = arrWitness.get(i).getWitness_name().toString().trim();
                String age = arrWitness.get(i).getAge().toString().trim();
                String id = arrWitness.get(i).getId_number().toString().trim();
                String trade = arrWitness.get(i).getTrade().toString().trim();
                String other = arrWitness.get(i).getOther_contractor().toString().trim();
                String contractorId = arrWitness.get(i).getContractorId().toString().trim();

                witnessObjects.put("name", name);
                witnessObjects.put("age", age);
                witnessObjects.put("id", id);
                witnessObjects.put("trade", trade);
                witnessObjects.put("otherVendor", other);
                // The contractor id value is sent under the key contractorName, and the
                // other-contractor text goes under otherVendor.
                witnessObjects.put("contractorName", contractorId);
                witNessArray.put(witnessObjects);

            }

            System.out.println("witnessArray"+witNessArray.toString());
            return witNessArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Precondition: the list is non-empty. It is shortened in place by one record per accepted
     * reply, as in the other send chains. The part B rows are read by the record's row id turned
     * into a String, the same key later used to delete them.
     */
    public void sendWorkPermitOffline(final List<TotalPermitData> listPermitData){

        final TotalPermitData totalPermitData = listPermitData.get(0);

        List<DataRadioPermit> workPermitData_pb2 = new ArrayList<>();
        workPermitData_pb2 = dataBase.observationDao().getWorkPermitData(String.valueOf(totalPermitData.getRow_id()));
        final List<DataRadioPermit> finalWorkPermitData_pb2 = workPermitData_pb2;

        //======================Start multiple Image==============//
        JSONArray ImgjsonArray = new JSONArray();

        // Unlike the observation send, every path adds an entry here: when no bitmap is produced,
        // imageText stays "". For example, three paths with one unreadable file give three
        // objects, one of them with an empty imageText, so the array always matches the path list
        // in length.
        for(int j=0; j<totalPermitData.getMultipleImage().size();j++){
            String encodedImage = "";
            JSONObject jsonObject = new JSONObject();

            File sourceFile = new File(totalPermitData.getMultipleImage().get(j));

            Bitmap bitmap = Compressor.getDefault(this.context).compressToBitmap(sourceFile);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();


            if (bitmap != null){
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] imageBytes = byteArrayOutputStream.toByteArray();
                encodedImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
            }

            try {
                jsonObject.put("imageText", encodedImage);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            ImgjsonArray.put(jsonObject);
        }

        //======================Work Permit PART B==============//
        JSONArray jsonArray_permitb = new JSONArray();

        // Each part B row becomes one object with its heading id, description id, remarks and
        // answer (sent as "status"). workPermitPbId is "" for every row. A row that fails to
        // serialize is logged and left out while the rest are still sent.
        for (int i=0;i<finalWorkPermitData_pb2.size();i++){
            try{
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("headingId", finalWorkPermitData_pb2.get(i).getHeader_id());
                jsonObject.put("descId", finalWorkPermitData_pb2.get(i).getDescription_id());
                jsonObject.put("remarks", finalWorkPermitData_pb2.get(i).getRemarks());
                jsonObject.put("status", finalWorkPermitData_pb2.get(i).getAnswer());
                jsonObject.put("workPermitPbId", "");
                jsonArray_permitb.put(jsonObject);

            }catch (JSONException e){
                e.printStackTrace();
                Log.e(TAG,"error12344="+e.getMessage());
            }

        }

        final String CREATE_URL = BASE_URL +"createWorkPermit";

        // Shown only after all images and part B rows are built, so that encoding work is done
        // before any dialog appears.
        loadingDialog.show();

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(CREATE_URL);
                            loadingDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            String statusVal = jsonObject.getString("status");

                            if(statusVal.equalsIgnoreCase("success")){

                                dismissDialog.dismissProgressDialog(loadingDialog);

                                // Both the permit row and its part B rows are deleted before the
                                // next record is sent, so neither is uploaded twice and no orphan
                                // part B rows remain for this row id.
                                dataBase.observationDao().deletetotalDataPermit(totalPermitData.getRow_id());
                                dataBase.observationDao().deleteWorkPermitPartB(String.valueOf(totalPermitData.getRow_id()));

                                listPermitData.remove(0);
                                if(listPermitData.size()>0){
                                    sendWorkPermitOffline(listPermitData);
                                }else{
                                    Toast.makeText(context, "Data Send Successfully", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception ex) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }){

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // The form keys do not follow the getter names: projectCode carries the project
                // id, workPermitId carries the permit type, and nameOfAgencyContractor carries the
                // contractor id.
                params.put("projectCode",  totalPermitData.getProjectId());
                params.put("workPermitId", totalPermitData.getPermitType());
                params.put("dateTime", totalPermitData.getDateTime());
                params.put("fromTime", totalPermitData.getFromTime());
                params.put("toTime",totalPermitData.getToTime());
                params.put("nameOfAgencyContractor", totalPermitData.getContractor_id());
                params.put("noOfPersonPerformingJob", totalPermitData.getNoOfPersonPerformingJob());
                params.put("descriptionOfWorkActivity", totalPermitData.getDescriptionOfWorkActivity());
                params.put("nameOfBlaster", totalPermitData.getNameOfBlaster());
                params.put("nameOfRadioGraphy", totalPermitData.getNameOfRadioGraphy());
                params.put("permitRequestedBy", totalPermitData.getPermitRequestedBy());
                // permitRequired is always sent empty.
                params.put("permitRequired", "");
                params.put("acknowlegment", totalPermitData.getAcknowlegment());
                params.put("ehsIncharge", totalPermitData.getEhsIncharge());
                params.put("multipleImage", ImgjsonArray.toString());
                params.put("siteIncharge", totalPermitData.getSiteIncharge());
                params.put("location", totalPermitData.getLocation());
                params.put("floorLocation", totalPermitData.getFloorLocation());
                params.put("otherLocation", totalPermitData.getOtherLocation());
                params.put("directionLocation", totalPermitData.getDirectionLocation());
                params.put("shift",totalPermitData.getShift());
                // The part B array travels as one JSON string field beside the flat permit fields.
                params.put("partJsonArray",jsonArray_permitb.toString());


                System.out.println("Update PARAMS:::::::" + params.toString());

                return params;
            }
        };

        // The timeout here is 18000 ms, which is 18 seconds, one tenth of the 180 seconds most
        // other sends use, again with no retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue mainRequestQueue = getSharedRequestQueue(context);
        mainRequestQueue.add(stringRequest);
        mainRequestQueue.getCache().clear();

    }

    /**
     * Precondition: the list is non-empty. Both child lists are read from the database before any
     * images are compressed, and they are captured as strings for getParams. A null from either
     * fetch is carried into the request as described at those methods.
     */
    public void sendIncidentOfflineData(List<IncidentCreationModel> arrayListIncident){

        IncidentCreationModel incidentCreationModel = arrayListIncident.get(0);

        String witness_list = fetchWitnessFromDb(incidentCreationModel.getId());
        String injured_person_list = fetchInjuredPersonFromDb(incidentCreationModel.getId());

        JSONArray ImgjsonArray = new JSONArray();

        // A path with no bitmap still adds an entry, but that entry is an empty object with no
        // imageText key. For example, two paths with the second unreadable give
        // [{"imageText":"..."},{}].
        for(int j=0; j<incidentCreationModel.getImgList().size();j++){
            JSONObject jsonObject = new JSONObject();

            File sourceFile = new File(incidentCreationModel.getImgList().get(j));

            Bitmap bitmap = Compressor.getDefault(this.context).compressToBitmap(sourceFile);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();


            if (bitmap != null){
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] imageBytes = byteArrayOutputStream.toByteArray();
                String encodedImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);

                try {
                    jsonObject.put("imageText", encodedImage);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            ImgjsonArray.put(jsonObject);
        }

        loadingDialog.show();

        final String CREATE_INCIDENT_URL = BASE_URL + "CreateNewIncident";

        StringRequest createIncidentRequest = new StringRequest(Request.Method.POST, CREATE_INCIDENT_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Here the dialog is closed first, before the reply is parsed, so a parse failure
                // below also leaves it closed.
                if (loadingDialog != null) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
                try {
                    Log.e("IncidentCreation",response);
                    System.out.println("CREATE_INCIDENT_URL:::::::" + CREATE_INCIDENT_URL);

                    JSONObject jsonObject = new JSONObject(response);
                    String statusVal = jsonObject.getString("status");

                    if (statusVal.equalsIgnoreCase("success")) {

                        // The three deletes cover the incident row and the witness and
                        // injured-person rows fetched for it, all by the same id. get(0) is still
                        // this record because the list is only shortened on the next line.
                        dataBase.incidentDAO().deleteIncidentData(arrayListIncident.get(0).getId());
                        dataBase.incidentDAO().deleteWitnessData(arrayListIncident.get(0).getId());
                        dataBase.incidentDAO().deleteInjuredPersonData(arrayListIncident.get(0).getId());

                        arrayListIncident.remove(0);

                        if(arrayListIncident.size()>0){
                            sendIncidentOfflineData(arrayListIncident);
                        }else {

                            // The final success is shown as a Snackbar in the workInProgress
                            // colour, where the other chains use a Toast.
                            Snackbar snackbar = Snackbar.make(baseLayout, "Data Send Successfully", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.workInProgress));
                            }
                            snackbar.show();
                        }

                    } else {

                        // optString returns "" when the reply has no "error" key, so the message
                        // can end with just the trailing space.
                        Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred " + jsonObject.optString("error"), Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (loadingDialog != null) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadingDialog != null) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
                Log.e("VolleyError", error.toString());
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("location", incidentCreationModel.getLocation_id());
                params.put("incident_type", incidentCreationModel.getIncident_type_id());
                params.put("incident_desc", incidentCreationModel.getIncident_desc());
                params.put("otherLocation", incidentCreationModel.getOther_location());
                params.put("vendorId", incidentCreationModel.getVendor_id());
                params.put("floor", incidentCreationModel.getFloor_id());
                params.put("ehsIncharge", incidentCreationModel.getEhs_incharge_emp_id());
                params.put("projectManager", incidentCreationModel.getProject_mngr_emp_id());
                params.put("reported_by", incidentCreationModel.getReported_by());
                params.put("reporting_date_time", incidentCreationModel.getReporting_date_time());
                params.put("incident_date", incidentCreationModel.getIncident_date());
                params.put("incident_time", incidentCreationModel.getIncident_time());
                params.put("incident_activity_type", incidentCreationModel.getIncident_activity_type());
                params.put("projectId", incidentCreationModel.getProjectId());
                params.put("injuredName", incidentCreationModel.getInjuredName());
                params.put("injuryType", incidentCreationModel.getInjuryType());
                params.put("injuryPart", incidentCreationModel.getInjuryPart());
                params.put("injuryReason", incidentCreationModel.getInjuryReason());
                params.put("treatment", incidentCreationModel.getTreatment());
                params.put("firstAiderName", incidentCreationModel.getFirstAiderName());
                params.put("photoInjured", incidentCreationModel.getPhotoInjured());
                params.put("photoFirstAider", incidentCreationModel.getPhotoFirstAider());
                params.put("treatmentDate", incidentCreationModel.getTreatmentDate());
                params.put("hospital", incidentCreationModel.getHospital());
                params.put("reported", incidentCreationModel.getReported());
                params.put("damage", incidentCreationModel.getDamage());
                params.put("materialLossDamage", incidentCreationModel.getMaterialLossDamage());
                params.put("manpowerLoss", incidentCreationModel.getManpowerLoss());
                params.put("productivityLoss", incidentCreationModel.getProductivityLoss());
                params.put("totalLoss", incidentCreationModel.getTotalLoss());
                params.put("createdBy", incidentCreationModel.getCreatedBy());
                params.put("image_list", ImgjsonArray.toString());
                // Holds whatever fetchWitnessFromDb returned, including null when serialization
                // failed.
                params.put("witness_list", witness_list);

                params.put("dob", incidentCreationModel.getDob());
                params.put("age", incidentCreationModel.getAge());
                params.put("designation", incidentCreationModel.getDesignation());
                params.put("onDuty", incidentCreationModel.getOnDuty());
                params.put("sex", incidentCreationModel.getSex());

                // extra fields only for one client deployment (live and dev)
                if(BASE_URL.equalsIgnoreCase("https://ehs.portal.example/ClientA/")||BASE_URL.equalsIgnoreCase("https://ehs.portal.example/ClientADEV/")){
                    // When fetchInjuredPersonFromDb returned null, the key is left out entirely
                    // rather than sent empty.
                    if (injured_person_list != null)
                        params.put("injured_per_details", injured_person_list);
                    // activity repeats the value already sent as incident_activity_type.
                    params.put("activity",incidentCreationModel.getIncident_activity_type());
                    try {
                        // If the joining date cannot be parsed, doj is left out and the rest of
                        // the request is still sent.
                        params.put("doj",Constants.convertDateFormat(incidentCreationModel.getDateOfJoinedTheOrganization(), "dd-MM-yyyy","yyyy-MM-dd"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    params.put("root_cause",incidentCreationModel.getRootCause());
                    params.put("immediate_corrective_action",incidentCreationModel.getImmediateCorrectiveAction());
                }

                // reason_of_injury_id repeats the value already sent as injuryReason.
                params.put("reason_of_injury_id", incidentCreationModel.getInjuryReason());

                System.out.println("Params:::  " + params);
                return params;
            }
        };

        createIncidentRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The shared queue is on the application context, so it does not hold the screen's context.
        RequestQueue createIncidentQueue = getSharedRequestQueue(context);
        // This send does not clear the queue cache after adding its request, unlike the other send
        // methods.
        createIncidentQueue.add(createIncidentRequest);
    }

    /**
     * Returns a JSONArray, never null: no rows give an empty array, and a row that fails to
     * serialize is skipped. Each object uses the keys headingId, desc_id, remarks and choice, the
     * last holding the row's answer.
     */
    private JSONArray fetchInspectionPartBFromDb(int insProPBId){

        List<InspectionPartBModel> inspectionPartBS = new ArrayList<>();
        inspectionPartBS = dataBase.inspectionDao().getinspectionPartbData(insProPBId);

        JSONArray partBJsonArray = new JSONArray();

        for(int i=0;i<inspectionPartBS.size();i++){
            try{
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("headingId", inspectionPartBS.get(i).getHeader_id());
                jsonObject.put("desc_id",  inspectionPartBS.get(i).getDescription_id());
                jsonObject.put("remarks", inspectionPartBS.get(i).getRemarks());
                jsonObject.put("choice", inspectionPartBS.get(i).getAnswer());
                partBJsonArray.put(jsonObject);
            }catch (JSONException e){
                e.printStackTrace() ;
            }
        }

        return partBJsonArray;

    }

    /**
     * Precondition: the list is non-empty. The part B checklist rows are looked up by the record's
     * int id, the same id later used to delete both the inspection and its part B rows.
     */
    public void sendInspectionData(List<InspectionCreationModel> inspectionCreationModelListDb){

        final InspectionCreationModel inspectionCreationModel = inspectionCreationModelListDb.get(0);

        JSONArray descriptionJsonArray= fetchInspectionPartBFromDb(inspectionCreationModel.getId());

        JSONArray ImgjsonArray = new JSONArray();

        for(int j=0; j<inspectionCreationModel.getMultipleImg().size();j++){
            JSONObject jsonObject = new JSONObject();
            File sourceFile = new File(inspectionCreationModel.getMultipleImg().get(j));

            Bitmap bitmap = Compressor.getDefault(this.context).compressToBitmap(sourceFile);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            String encodedImage="";

            // With no bitmap, imageText is "", so each path still yields one entry and the array
            // length matches the path list.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] imageBytes = byteArrayOutputStream.toByteArray();
                encodedImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
            }

            try {
                jsonObject.put("imageText", encodedImage);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ImgjsonArray.put(jsonObject);

        }

        final String CREATE_URL = BASE_URL +"CreateInspectionCheckList";

        loadingDialog.show();

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(CREATE_URL);
                            loadingDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            String statusVal = jsonObject.getString("status");

                            if(statusVal.equalsIgnoreCase("success")){
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                // The inspection row and its part B rows are deleted together
                                // before the next record is sent, so neither is uploaded again.
                                dataBase.inspectionDao().deleteSendInspection(inspectionCreationModel.getId());
                                dataBase.inspectionDao().deleteSendInspectionPartB(inspectionCreationModel.getId());
                                inspectionCreationModelListDb.remove(0);
                                if(inspectionCreationModelListDb.size()>0){
                                    sendInspectionData(inspectionCreationModelListDb);
                                }else{
                                    Toast.makeText(context, "Data Send Successfully", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // A rejection shows the fixed text "Activity not Updated" rather
                                // than the server's reply, and the chain stops with the record
                                // kept.
                                snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception ex) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }){

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("typeId", inspectionCreationModel.getTypeId());
                params.put("floor", inspectionCreationModel.getFloor_id());
                params.put("checklistId", inspectionCreationModel.getChecklistId());
                params.put("remarks", inspectionCreationModel.getRemarks());
                params.put("project_code",  inspectionCreationModel.getProject_code());
                params.put("location", inspectionCreationModel.getLocation());
                params.put("other", inspectionCreationModel.getOther());
                params.put("inspected_by", inspectionCreationModel.getInspected_by());
                params.put("inspection_date", inspectionCreationModel.getInspection_date());
                params.put("next_inspection_date", inspectionCreationModel.getNext_inspection_date());
                // name_of_site is always empty and status is always "0", whatever the record
                // holds.
                params.put("name_of_site", "");
                params.put("fit_for_use",inspectionCreationModel.getFitForUse());
                params.put("ehsInchargeName1", inspectionCreationModel.getEhsInchargeName1());
                params.put("concernedPersonHOD1", inspectionCreationModel.getConcernHod1());
                params.put("not_fit_for_use",  inspectionCreationModel.getNot_fit_for_use());
                params.put("ehsInchargeName2",inspectionCreationModel.getEhsInchargeName2());
                params.put("concernedPersonHOD2", inspectionCreationModel.getConcernPersonHod2());
                params.put("pm_name", inspectionCreationModel.getPm_name());
                params.put("description", inspectionCreationModel.getDescription());
                params.put("inspected_by2", inspectionCreationModel.getInspected_by2());
                // The image array is sent under creation_list, and the part B array under
                // checklist_desc, each as a JSON string.
                params.put("creation_list", ImgjsonArray.toString());
                params.put("checklist_desc", descriptionJsonArray.toString());
                params.put("status", "0");
                params.put("last_inspection_id", inspectionCreationModel.getLast_inspection_id());
                params.put("last_inspection_number", inspectionCreationModel.getLast_inspection_number());

                System.out.println("Update PARAMS:::::::" + params.toString());

                return params;
            }
        };


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue mainRequestQueue = getSharedRequestQueue(context);
        mainRequestQueue.add(stringRequest);
        mainRequestQueue.getCache().clear();

    }


    /**
     * Precondition: the list is non-empty. This send has no images or child rows, only the flat
     * fields of the first record. Acceptance deletes it by id and sends the rest in order.
     */
    public void sendScoutData(List<ScoutCreationModel> scoutCreationModelList){

        final ScoutCreationModel scoutCreationModel = scoutCreationModelList.get(0);

        final String UPDATE_URL = BASE_URL + "createPrimaryScout";

        loadingDialog.show();

        StringRequest registerRequest = new StringRequest(Request.Method.POST, UPDATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(UPDATE_URL);
                            loadingDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            String statusVal = jsonObject.getString("status");
                            if(statusVal.equalsIgnoreCase("success")){
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                dataBase.scoutDao().deleteScout(scoutCreationModel.getId());

                                scoutCreationModelList.remove(0);
                                if(scoutCreationModelList.size()>0){
                                    sendScoutData(scoutCreationModelList);
                                }else{
                                    Toast.makeText(context, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception ex) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                            }
                            snackbar.show();

                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                params.put("empId",  scoutCreationModel.getEmpId());
                params.put("name", scoutCreationModel.getName());
                params.put("mobileNo", scoutCreationModel.getMobileNo());
                params.put("emailId", scoutCreationModel.getEmailId());
                params.put("purposeOfVisit", scoutCreationModel.getPurposeOfVisit());
                // flag is fixed at "0" for every record.
                params.put("flag","0");
                params.put("createdBy",  scoutCreationModel.getCreated_by());

                System.out.println("Update PARAMS:::::::" + params.toString());

                return params;
            }
        };

        registerRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue mainRequestQueue = getSharedRequestQueue(context);

        mainRequestQueue.add(registerRequest);
        mainRequestQueue.getCache().clear();

    }

    /**
     * Precondition: the list is non-empty. Each part B row read for the record's row id carries
     * its own image list, encoded separately. So the request nests one image array inside each
     * part B object rather than sending one array for the whole record.
     */
    public void syncScoutOfflineData(final List<ScoutCreateModel> scoutCreateDbModelList){
        final ScoutCreateModel scoutCreateDbModel=scoutCreateDbModelList.get(0);

        List<ScoutPartBModel> scoutPartB=new ArrayList<>();
        scoutPartB=dataBase.scoutDao().getScoutPartB(String.valueOf(scoutCreateDbModel.getRow_id()));

        final JSONArray descriptionJsonArray = new JSONArray();

        for(int j=0; j< scoutPartB.size(); j++){

            ScoutPartBModel scoutPartBModel=scoutPartB.get(j);

            JSONArray ImgjsonArray = new JSONArray();
            // A row with a null image list gets an empty array, so its multipleImage value is
            // "[]".
            if(scoutPartBModel.getMultipleImg()!=null) {
                for (int i = 0; i < scoutPartBModel.getMultipleImg().size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    File sourceFile = null;

                    sourceFile = new File(scoutPartBModel.getMultipleImg().get(i));

                    Bitmap bitmap = Compressor.getDefault(this.context).compressToBitmap(sourceFile);

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    String encodedImage = "";

                    // With no bitmap, imageText stays "", and the entry is still added to this
                    // row's array.
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] imageBytes = byteArrayOutputStream.toByteArray();
                        encodedImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                    }
                    try {
                        jsonObject.put("imageText", encodedImage);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ImgjsonArray.put(jsonObject);
                }
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("scoutTypeId",  scoutPartBModel.getScout_type_id());
                jsonObject.put("scoutTranPbId",  scoutPartBModel.getScout_trans_pb_id());
                jsonObject.put("description",  scoutPartBModel.getDescription());
                jsonObject.put("remarks",  scoutPartBModel.getRemarks());
                jsonObject.put("rating",  scoutPartBModel.getRating());
                // The image array is stored as a string inside the row object, and partB is itself
                // sent as a string. For one row with two images, partB looks like
                // [{...,"multipleImage":"[{\"imageText\":\"...\"},{\"imageText\":\"...\"}]"}], so
                // the server must decode the inner value a second time.
                jsonObject.put("multipleImage",  ImgjsonArray.toString());
                descriptionJsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        final String CREATE_URL= BASE_URL+"createSecoundryScout";

        loadingDialog.show();
        StringRequest stringRequest=new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e(TAG, "resP_code=" + response);
                    System.out.println(CREATE_URL);
                    loadingDialog.dismiss();
                    JSONObject jsonObject=new JSONObject(response);
                    String statusVal=jsonObject.getString("status");

                    if(statusVal.equalsIgnoreCase("success")){
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // The header row is deleted by its row id and the part B rows by the same
                        // id as a String, matching the key used to read them.
                        dataBase.scoutDao().deleteScout2(scoutCreateDbModel.getRow_id());
                        dataBase.scoutDao().deleteScoutPartB(String.valueOf(scoutCreateDbModel.getRow_id()));

                        scoutCreateDbModelList.remove(0);
                        if(scoutCreateDbModelList!=null) {
                            if (scoutCreateDbModelList.size() > 0) {
                                syncScoutOfflineData(scoutCreateDbModelList);
                            } else {
                                Toast.makeText(context, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(context, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);

                    }else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }catch (Exception ex){

                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                params.put("projectId", scoutCreateDbModel.getProject_id());
                params.put("locationId", scoutCreateDbModel.getLocation_id());
                params.put("otherLocation", scoutCreateDbModel.getOther_location());
                params.put("projectManagerEmpId", scoutCreateDbModel.getProject_manager_emp_id());
                params.put("ehsInchargeEmpId",  scoutCreateDbModel.getEhs_incharge_emp_id());
                params.put("dateTime", scoutCreateDbModel.getDate_time());
                // flag and primaryId are always "0".
                params.put("flag", "0");
                params.put("createdBy", scoutCreateDbModel.getCreated_by_emp_id());
                params.put("primaryId", "0");
                params.put("partB",  descriptionJsonArray.toString());

                System.out.println("Update PARAMS:::::::" + params.toString());

                return params;
            }
        };

        // 18000 ms, or 18 seconds, with no retries, the same short timeout as the work permit
        // send.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue mainRequestQueue = getSharedRequestQueue(context);
        mainRequestQueue.add(stringRequest);
        mainRequestQueue.getCache().clear();
    }

    /**
     * Precondition: the list is non-empty. This method never calls loadingDialog.show(), so the
     * dismiss calls in its listeners only affect the dialog if something else showed it. getParams
     * and the listeners read arrDsrCreated.get(0) directly, not a captured record. If the list is
     * changed before Volley builds the body, a different record's fields are sent, and the deletes
     * act on whatever is first at reply time.
     */
    public void sendDsrOfflineData(final List<DsrCreateModel> arrDsrCreated){

        JSONArray masterJsonArray = new JSONArray();

        // Part B rows are read by the record's row id, the same key the two deletes below use.
        List<DsrPartBModel> arrPartBModel = dataBase.dsrDao().getDsrCreatePartB(arrDsrCreated.get(0).getRow_id());
        for(int i=0;i<arrPartBModel.size();i++){
            JSONObject jsonObject=new JSONObject();
            try{
                jsonObject.put("tran2Id",arrPartBModel.get(i).getTran2Id());
                jsonObject.put("dsrCatId",arrPartBModel.get(i).getDsrCatId());
                jsonObject.put("dsrAns",arrPartBModel.get(i).getAnswer());
                jsonObject.put("naCheck",arrPartBModel.get(i).getNa_check());
                jsonObject.put("radioCheck",arrPartBModel.get(i).getRadio_check());
                jsonObject.put("remarks",arrPartBModel.get(i).getRemarks());
                masterJsonArray.put(jsonObject);
            }catch (JSONException jsonException){
                jsonException.printStackTrace();
            }
        }

        final String UPDATE_URL = BASE_URL+"createEditDsr";

        StringRequest registerRequest = new StringRequest(Request.Method.POST, UPDATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(UPDATE_URL);
                            loadingDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            // Acceptance here is decided by respCode compared as the string "200",
                            // not by a "status" field as in the other sends.
                            String statusVal = jsonObject.getString("respCode");
                            if(statusVal.equalsIgnoreCase("200")){

                                dismissDialog.dismissProgressDialog(loadingDialog);

                                dataBase.dsrDao().deleteDsrCreateForSpecificRow(arrDsrCreated.get(0).getRow_id());
                                dataBase.dsrDao().deleteDsrCreatePartBForSpecificRow(arrDsrCreated.get(0).getRow_id());
                                // As in the other chains, the list loses its first item only after
                                // both local deletes, and the next record is sent from this
                                // callback.
                                arrDsrCreated.remove(0);
                                if(arrDsrCreated.size()>0) {
                                    sendDsrOfflineData(arrDsrCreated);
                                }else{
                                    Toast.makeText(context, "Data Send Successfully", Toast.LENGTH_SHORT).show();
                                }

                            }else {

                                dismissDialog.dismissProgressDialog(loadingDialog);

                                // 250: the server rejects this record, so it is dropped locally
                                if(statusVal.equalsIgnoreCase("250")){

                                    // Code 250 takes the same delete-and-continue path as success,
                                    // so the chain carries on past a record the server refused.
                                    // The next send is queued before this Snackbar is built. If
                                    // "respMsg" is missing, getString throws after the deletes are
                                    // done, and the generic error is shown instead. When the
                                    // refused record was the last one, no success Toast appears.
                                    dataBase.dsrDao().deleteDsrCreateForSpecificRow(arrDsrCreated.get(0).getRow_id());
                                    dataBase.dsrDao().deleteDsrCreatePartBForSpecificRow(arrDsrCreated.get(0).getRow_id());
                                    arrDsrCreated.remove(0);
                                    if(arrDsrCreated.size()>0) {
                                        sendDsrOfflineData(arrDsrCreated);
                                    }

                                    snackbar = Snackbar.make(baseLayout, jsonObject.getString("respMsg") + ". Removing data.", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }else {
                                    // Any other code keeps the record and stops the chain, showing
                                    // the server's respMsg.
                                    snackbar = Snackbar.make(baseLayout, jsonObject.getString("respMsg"), Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            }
                        } catch (Exception ex) {

                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("tran1Id", arrDsrCreated.get(0).getTran1Id());
                params.put("status",arrDsrCreated.get(0).getStatus());
                params.put("programId",  arrDsrCreated.get(0).getProjectId());
                params.put("safeManHour", arrDsrCreated.get(0).getTotal_safe_man_hours());
                params.put("extendedManHour", arrDsrCreated.get(0).getExtended_man_hour());
                params.put("toolBoxAttendees", arrDsrCreated.get(0).getTotal_box_attendees());
                params.put("percOfTbtParticipation", arrDsrCreated.get(0).getPer_of_tbt_participation());
                params.put("workersAtSite", arrDsrCreated.get(0).getWorker_at_site());
                params.put("isInternetAvailable", arrDsrCreated.get(0).getIsInternetConnected());
                params.put("manpowerOfStaffs",  arrDsrCreated.get(0).getManpower_of_staff());
                // createdBy comes from the current users object, not from the stored record, so
                // the logged-in user at send time is credited for every queued DSR.
                params.put("createdBy",  users.getEmployee_id());
                // The part B list goes as one JSON string under tran2List.
                params.put("tran2List",  masterJsonArray.toString());

                System.out.println("Update PARAMS:::::::" + params.toString());

                return params;
            }
        };

        registerRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue mainRequestQueue = getSharedRequestQueue(context);
        mainRequestQueue.add(registerRequest);
        mainRequestQueue.getCache().clear();
    }

    /**
     * Unlike the other send methods, a null or empty list is a silent no-op. Each participant id
     * becomes an {"emp_id": id} object; no images are sent. The project is taken from the projects
     * field, which must be non-null when getParams runs.
     */
    public void sendTrainingDataOffineOnline(final ArrayList<TotalTrainingData> totalTrainingDataArrayList){

        if(totalTrainingDataArrayList != null && totalTrainingDataArrayList.size() > 0){

            final TotalTrainingData totalTrainingData=totalTrainingDataArrayList.get(0);

            JSONArray Id_JsonArray = new JSONArray();

            for(int j=0;j<totalTrainingData.getName_of_participants().size();j++){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("emp_id",totalTrainingData.getName_of_participants().get(j));
                    Id_JsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            final String CREATE_URL = BASE_URL + "CreateTrainingOnline";

            loadingDialog.show();

            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST,
                    CREATE_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {

                                Log.e("TAG", "resP_code=" + response);
                                System.out.println(CREATE_URL);
                                loadingDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                String statusVal = jsonObject.getString("status");

                                if(statusVal.equalsIgnoreCase("success")){
                                    dismissDialog.dismissProgressDialog(loadingDialog);

                                    // The record is deleted by its R_id before the list is
                                    // shortened and the next record sent.
                                    dataBase.trainingDao().deletetotalData(totalTrainingData.getR_id());
                                    totalTrainingDataArrayList.remove(0);
                                    if(totalTrainingDataArrayList.size()>0){
                                        sendTrainingDataOffineOnline(totalTrainingDataArrayList);
                                    }else {
                                        Toast.makeText(context, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            } catch (Exception ex) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                }
                                snackbar.show();
                                ex.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Log.e("VolleyError", error.toString());
                            snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();

                    // The project field is read when Volley builds the body, so a setProjects call
                    // made before then changes the project sent for this record.
                    params.put("project", projects.getProjectId());
                    params.put("training_type_master_id",totalTrainingData.getTraining_type_master_id());
                    params.put("training_date", totalTrainingData.getTraining_date());
                    params.put("description_of_training", totalTrainingData.getDesription_of_training());
                    params.put("training_conducted_as",  totalTrainingData.getTraining_conducted_as());
                    params.put("createdBy",  totalTrainingData.getCreatedBy());
                    params.put("name_of_participants", Id_JsonArray.toString());

                    System.out.println("Update PARAMS:::::::" + params.toString());

                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            RequestQueue mainRequestQueue = getSharedRequestQueue(context);

            mainRequestQueue.add(stringRequest);
            mainRequestQueue.getCache().clear();
        }
    }

    /**
     * Precondition: the list is non-empty, since there is no guard as in the online variant. Each
     * image becomes a {fileName, file} object using the file's own name, and a path with no bitmap
     * is skipped. When the record has no image paths at all, one placeholder with both values
     * empty is sent, so [] only occurs when paths exist but none decode. For example, zero paths
     * give [{"fileName":"","file":""}], while two unreadable paths give [].
     */
    public void sendTrainingDataOffine(final ArrayList<TotalTrainingData> totalTrainingDataArrayList){

        final TotalTrainingData totalTrainingData=totalTrainingDataArrayList.get(0);

        JSONArray ImgjsonArray = new JSONArray();

        if(totalTrainingData.getImgjsonArray()!= null && totalTrainingData.getImgjsonArray().size()>0) {
            for (int k = 0; k < totalTrainingData.getImgjsonArray().size(); k++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    File sourceFile = new File(totalTrainingData.getImgjsonArray().get(k));
                    Bitmap bitmap = Compressor.getDefault(this.context).compressToBitmap(sourceFile);

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] imageBytes = byteArrayOutputStream.toByteArray();
                        final String encodedImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);

                        jsonObject.put("fileName", sourceFile.getName());
                        jsonObject.put("file", encodedImage);
                        ImgjsonArray.put(jsonObject);
                        Log.d("file", " name :" + ImgjsonArray.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else{
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("fileName", "");
                jsonObject.put("file", "");
                ImgjsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        //=========================Start Id=================================//
        JSONArray Id_JsonArray = new JSONArray();

        // Each participant entry is turned into a string and wrapped as {"emp_id": value}, in list
        // order.
        for(int j=0;j<totalTrainingData.getName_of_participants().size();j++){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emp_id",totalTrainingData.getName_of_participants().get(j).toString());
                Id_JsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        final String CREATE_URL = BASE_URL + "CreateTrainingOffline";

        loadingDialog.show();

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            Log.e("TAG", "resP_code=" + response);
                            System.out.println(CREATE_URL);
                            loadingDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            String statusVal = jsonObject.getString("status");

                            if(statusVal.equalsIgnoreCase("success")){
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                // Only the main training row is deleted on acceptance, by R_id;
                                // this send reads no child rows from the database.
                                dataBase.trainingDao().deletetotalData(totalTrainingData.getR_id());
                                totalTrainingDataArrayList.remove(0);
                                if(totalTrainingDataArrayList.size()>0){
                                    sendTrainingDataOffine(totalTrainingDataArrayList);
                                }else {
                                    Toast.makeText(context, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception ex) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            }
                            snackbar.show();
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("project", projects.getProjectId());
                params.put("training_type_master_id",totalTrainingData.getTraining_type_master_id());
                params.put("training_date", totalTrainingData.getTraining_date());
                params.put("description_of_training", totalTrainingData.getDesription_of_training());
                params.put("training_conducted_as",  totalTrainingData.getTraining_conducted_as());
                params.put("training_from", totalTrainingData.getTraining_from());
                params.put("training_to", totalTrainingData.getTraining_to());
                params.put("createdBy", totalTrainingData.getCreatedBy());
                // The participant count is turned into text with String.valueOf before it is sent.
                params.put("no_of_participants",  String.valueOf(totalTrainingData.getNo_of_participants()));
                params.put("fld_staff_type", totalTrainingData.getFld_staff_type());
                params.put("name_of_workers", totalTrainingData.getName_of_workers());
                params.put("name_of_participants", Id_JsonArray.toString());
                // attachment carries the image array built above, including the single empty
                // placeholder when the record had no image paths.
                params.put("attachment",  ImgjsonArray.toString());
                params.put("digital_signature", totalTrainingData.getDigital_signature());

                System.out.println("Update PARAMS:::::::" + params.toString());

                return params;
            }
        };
        // 180000 ms, which is 180 seconds, with zero retries, so a slow upload of attachments
        // fails once and is not sent again automatically.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue mainRequestQueue = getSharedRequestQueue(context);

        mainRequestQueue.add(stringRequest);
        mainRequestQueue.getCache().clear();

    }
}
