/*
 * Uploads locally saved EHS records (observations, work permits, incidents, inspections and two
 * kinds of scout entry) to a web service as form-encoded Volley POST requests. Each public send
 * method takes a list of pending records, builds the parameters for the first one from its fields,
 * its child rows in the app database and its image files (turned into Base64 PNG text inside a
 * JSON array), and posts them to BASE_URL plus an endpoint name. When the reply's "status" is
 * "success", the method deletes that record and its child rows from the database, removes it from
 * the list and calls itself for the next record, so records go out strictly one after another in
 * list order. Any failure ends the chain, leaving the unsent records in both the list and the
 * database. All chains share one loading dialog, one snackbar field, the database handle and the
 * context and layout given to the constructor.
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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.DataRadioPermit;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds a single loading dialog and snackbar field that every send method uses, so
 * two chains run at the same time on one instance would show and dismiss the same dialog.
 */
public class SendEHSWebserviceKptl {
    /**
     * Endpoint names are appended directly with no separator, so this prefix must already end
     * where a path segment can start. For example, a base ending in a slash plus
     * "createObservation" forms the observation address. Incident uploads also compare it,
     * ignoring case, against two fixed base addresses.
     */
    String BASE_URL;
    Context context;
    /**
     * Built once in the constructor. Each send call shows it before queueing a request, and the
     * callbacks dismiss it.
     */
    Dialog loadingDialog;
    Projects projects;
    Users users;
    /**
     * Holds whichever snackbar was shown last. Each message replaces it, so it never refers to
     * more than one live message.
     */
    Snackbar snackbar;
    CoordinatorLayout baseLayout;
    String TAG;
    Gson gson;
    GsonBuilder builder;
    /**
     * Helper used to close the loading dialog on most callback paths. The observation, permit,
     * inspection and scout handlers also call dismiss() on the dialog directly before they parse
     * the reply.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Provides the child rows (witnesses, injured persons, part-B checklist rows) read before a
     * request, and the rows deleted once the server reports success.
     */
    DataBase dataBase;
    /**
     * The context serves the dialog, the database lookup, image compression, toasts and color
     * lookups. The layout anchors every snackbar, so both must stay valid for as long as a chain
     * of requests is running.
     */
    public SendEHSWebserviceKptl(String url, Projects projects, Users users, Context context, CoordinatorLayout baseLayout) {
        this.BASE_URL = url;
        this.projects = projects;
        this.users = users;
        this.baseLayout = baseLayout;
        this.context = context;
        dataBase = DataBase.getDatabase(context);
        loadingDialog = new Dialog(context);
        // With cancelling turned off, the back key cannot close the dialog while a request is in
        // flight. Only the response and error callbacks close it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background means only the loading layout's own content is drawn,
        // not the default dialog frame behind it.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }
    public void setProjects(Projects projects) {
        this.projects = projects;
    }

    /**
     * Precondition: the list must be non-empty and must support remove(0), because the method
     * reads element 0 and later shrinks the caller's list in place. On success the same list
     * object is passed to the recursive call, so when the chain ends, the caller's list holds
     * exactly the records that were not sent.
     */
    public void sendObservationOfflineData(List<TotalData> arrTotalData) {
        // On an empty list, get(0) throws IndexOutOfBoundsException before any request is built,
        // so callers must check the size first.
        TotalData totalData = arrTotalData.get(0);
        JSONArray ImgjsonArray = new JSONArray();
        // Each stored file path becomes one JSON object only when a bitmap could be produced. For
        // example, with three paths where the second yields no bitmap, the array holds two
        // objects, and the server cannot tell which path was dropped.
        for (int z = 0; z < totalData.getMultipleImage().size(); z++) {
            JSONObject obj = new JSONObject();
            File file = new File(totalData.getMultipleImage().get(z));
            // The Compressor library decodes the file into a reduced bitmap. The null check below
            // covers any file that yields no bitmap, such as one deleted since it was saved.
            Bitmap bm = Compressor.getDefault(context).compressToBitmap(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            if (bm != null) {
                // PNG is lossless, so Android ignores the quality argument of 100 for this format.
                // The PNG bytes can be larger than the source image file.
                bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArrayImage = byteArrayOutputStream.toByteArray();
                // NO_WRAP keeps the Base64 text on a single line, so the JSON string value carries
                // no embedded line breaks.
                String encodedImage = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
                try {
                    obj.put("imageText", encodedImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The put sits inside the null check, so an image that fails leaves no entry at
                // all. The permit, inspection and scout uploads instead add an object whose
                // imageText is empty.
                ImgjsonArray.put(obj);
            }

        }
        final String CREATE_URL = BASE_URL + "createObservation";

        // Shown before the request is queued. Every response and error path below closes it again,
        // and each recursive call shows it again for the next record.
        loadingDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(CREATE_URL);
                            // Closed before the body is parsed, so the dialog is gone even when
                            // the parse throws and control jumps to the catch block.
                            loadingDialog.dismiss();
                            JSONObject responseObj = new JSONObject(response);
                            // getString throws JSONException when "status" is missing. A body that
                            // is not JSON at all fails one line earlier. Either way control
                            // reaches the generic error snackbar.
                            String status = responseObj.getString("status");
                            // The comparison ignores case, so "Success" or "SUCCESS" also count as
                            // a successful upload.
                            if (status.equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // The local row is deleted before the next record is sent. A
                                // record the server accepted is therefore not sent again by a
                                // later sync, even if a later record in the chain fails.
                                dataBase.observationDao().deletetotalData(totalData.getId());
                                // This mutates the caller's list. An unmodifiable list would throw
                                // here, and the catch below would report an error even though the
                                // row is already deleted.
                                arrTotalData.remove(0);
                                if (arrTotalData.size() > 0) {
                                    // The next request is built only after this reply arrives.
                                    // That keeps at most one observation request in flight per
                                    // chain and sends records in their original list order.
                                    sendObservationOfflineData(arrTotalData);
                                }else {

                                    Toast.makeText(context, "Data Send Successfully", Toast.LENGTH_SHORT).show();

                                }
                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // On a non-success status the raw response body is shown to the
                                // user. The chain stops, and this record stays in both the list
                                // and the database.
                                snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                // Context.getColor was added in API level 23, so older devices
                                // keep the default snackbar background instead of the NotStarted
                                // color.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            e.printStackTrace();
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("createdBy", totalData.getCreatedBy());
                param.put("siteEngEmpId", totalData.getSiteEngEmpId());
                param.put("floorId", totalData.getFloorId());
                param.put("projectManagerEmpId", totalData.getProjectManagerEmpId());
                param.put("area", totalData.getArea());
                param.put("otherLocation", totalData.getOtherLocation());
                param.put("ehsObservation", totalData.getEhsObservation());
                param.put("observationDateTime", totalData.getObservationDateTime());
                param.put("hazardTypeId", totalData.getHazardTypeId());
                param.put("unsafeAct",totalData.getUnsafe_act_or_condition());
                param.put("observationTypeId", totalData.getObservationTypeId());
                param.put("riskExposureTypeId", totalData.getRiskExposureTypeId());
                param.put("riskSeverityTypeId", totalData.getRiskSeverityTypeId());
                param.put("riskProbabilityTypeId", totalData.getRiskProbabilityTypeId());
                param.put("riskRating",totalData.getRiskRating());
                param.put("dateExpectedResolution", totalData.getDateExpectedResolution());
                param.put("timeExpectedResolution", totalData.getTimeExpectedResolution());
                param.put("processedActionToBeTaken", totalData.getProcessedActionToBeTaken());
                param.put("riskRatingNo", totalData.getRiskRatingNo());
                param.put("vendorId", totalData.getVendorId());
                param.put("otherVendorName", totalData.getOtherVendorName());
                param.put("inspection_id", totalData.getInspection_id());
                param.put("activity_id", totalData.getActivity_id());
                param.put("observation_cat_if_others",totalData.getCategory_if_others());
                // Every observation is sent with the same constant permitType of "1", whatever the
                // record holds.
                param.put("permitType", "1");
                param.put("projectId", totalData.getProjectId());
                param.put("categoryId", totalData.getCategoryId());
                param.put("subCategoryId", totalData.getSubCategoryId());
                // The whole image array goes as one string field containing the JSON text, not as
                // separate form fields.
                param.put("multipleImage", ImgjsonArray.toString());
                System.out.println("Update PARAMS:::::::" + param.toString());
                return param;
            }

        };
        // 180000 ms gives a 180-second timeout. With zero retries and a multiplier of 1.0, each
        // record gets exactly one attempt that may wait up to three minutes.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1.0f));
        // One shared queue serves every record, so each step of the chain reuses it.
        RequestQueue requestQueue = SendEHSWebservice.getSharedRequestQueue(context);
        // Queueing is asynchronous: this method returns at once, and the outcome arrives later in
        // one of the two listeners.
        requestQueue.add(postRequest);
        // Clears the cache of the shared queue right after queueing. Because the queue is shared,
        // this affects every other request that uses it.
        requestQueue.getCache().clear();

    }


    /**
     * Builds the injured-person list for one incident as JSON array text with eleven keys per
     * person. It returns "[]" when the incident has no such rows, and null when any JSON or date
     * error occurs, which discards even the persons already converted.
     */
    private String fetchInjuredPersonFromDb(int incident_id) {
        String json = null;
        JSONArray witnessArray = new JSONArray();
        JSONObject witnessObject;
        // Rows are looked up by the incident's local id, the same id later used to delete them
        // after a successful upload.
        List<InjuredPersonModel> injuredPersonList = dataBase.incidentDAO().getInjuredPersonList(incident_id);
        try {
            for (int x = 0; x < injuredPersonList.size(); x++) {
                witnessObject = new JSONObject();
                // Each text field is read through toString() and most are trimmed, so surrounding
                // spaces typed on the form are not sent.
                String empoyeeName = injuredPersonList.get(x).getName_of_injured_person().toString().trim();
                String birthDate = injuredPersonList.get(x).getDate_of_birth().toString().trim();
                String age = injuredPersonList.get(x).getAge().toString().trim();
                String gender = injuredPersonList.get(x).getAnswer().toString().trim();
                String designation = injuredPersonList.get(x).getDesignation().toString().trim();
                String date_of_join = injuredPersonList.get(x).getDate_of_joining().toString();
                String contractor_id = injuredPersonList.get(x).getContractor_id().toString();
                String answer_on_duty = injuredPersonList.get(x).getAnswer_on_duty().toString();
                String type_of_injury = injuredPersonList.get(x).getType_of_injury_id();
                String body_part_injuredId = injuredPersonList.get(x).getBody_part_injured_id();
                witnessObject.put("date_of_join",date_of_join);
                witnessObject.put("contractor_id",contractor_id);
                // other_contractor is always sent empty. Only contractor_id carries the
                // contractor.
                witnessObject.put("other_contractor", "");
                witnessObject.put("on_duty",answer_on_duty);
                witnessObject.put("type_of_injury",type_of_injury);
                witnessObject.put("body_part_injured",body_part_injuredId);
                witnessObject.put("injured_person_name",empoyeeName);
                // The birth date is stored as day-month-year with dashes and sent as
                // year-month-day. A stored value that does not parse raises ParseException, which
                // makes the whole method return null.
                witnessObject.put("dob",Constants.convertDateFormat(birthDate,"dd-MM-yyyy","yyyy-MM-dd"));
                witnessObject.put("age",age);
                witnessObject.put("gender",gender);
                witnessObject.put("designation",designation);
                witnessArray.put(witnessObject);
            }
            System.out.println("witnessArray" + witnessArray.toString());
            json = witnessArray.toString();
            return json;
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
            // A null result makes the incident upload leave out the injured_per_details parameter,
            // because that parameter is added only when this value is non-null.
            json = null;
        }
        return json;

    }
    /**
     * Builds the witness list for one incident as JSON array text with six keys per witness. It
     * returns "[]" when there are none and null on a JSON error.
     */
    private String fetchWitnessFromDb(int incident_id) {
        String json = null;
        JSONArray witnessArray = new JSONArray();
        JSONObject witnessObject;
        List<WitnessModel> witnessList = dataBase.incidentDAO().getWitnessList(incident_id);
        try {
            for (int x = 0; x < witnessList.size(); x++) {
                witnessObject = new JSONObject();
                String empoyeeName = witnessList.get(x).getWitness_name().toString().trim();
                String age = witnessList.get(x).getAge().toString().trim();
                String vendor_id = witnessList.get(x).getId_number().toString().trim();
                String trade = witnessList.get(x).getTrade().toString().trim();
                String other_contractor = witnessList.get(x).getOther_contractor().toString().trim();
                String contractorId = witnessList.get(x).getContractorId().toString().trim();
                witnessObject.put("name",empoyeeName);
                witnessObject.put("age",age);
                // The JSON keys differ from the getter names: "id" takes the id number, and
                // "contractorName" takes the value from getContractorId.
                witnessObject.put("id", vendor_id);
                witnessObject.put("trade", trade);
                witnessObject.put("otherVendor", other_contractor);
                witnessObject.put("contractorName", contractorId);
                witnessArray.put(witnessObject);
            }
            System.out.println("witnessArray" + witnessArray.toString());
            json = witnessArray.toString();
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;

    }
    /**
     * Same chained, one-at-a-time upload as for observations, for work permits. Each permit also
     * carries its part-B checklist rows, read from the database by the permit's row id. The list
     * must be non-empty and removable.
     */
    public void sendWorkPermitOffline(List<TotalPermitData> listPermitData) {
        TotalPermitData totalData = listPermitData.get(0);
        // Part-B rows are stored with the permit row id as text, so the numeric id is turned into
        // a String for the lookup and again for the later delete.
        List<DataRadioPermit> PartBdata = dataBase.observationDao().getWorkPermitData(String.valueOf(totalData.getRow_id()));
        JSONArray ImgjsonArray = new JSONArray();
        for (int z = 0; z < totalData.getMultipleImage().size(); z++) {
            JSONObject obj = new JSONObject();
            File file = new File(totalData.getMultipleImage().get(z));
            Bitmap bm = Compressor.getDefault(context).compressToBitmap(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Defaulting to an empty string means every path still yields an object. With three
            // paths and one failing, the array has three entries and the failed one has imageText
            // "".
            String encodedImage = "";
            if (bm != null) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArrayImage = byteArrayOutputStream.toByteArray();
                encodedImage = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
            }
            try {
                obj.put("imageText", encodedImage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImgjsonArray.put(obj);

        }

        // Each part-B row becomes one object with seven keys. workPermitPbId is always blank, so
        // the server receives no existing part-B id.
        JSONArray partBArrayPermit = new JSONArray();
        JSONObject partBObjectPermit;
        for (int i = 0; i < PartBdata.size(); i++) {
            try {
                partBObjectPermit = new JSONObject();
                partBObjectPermit.put("headingId", PartBdata.get(i).getHeader_id());
                partBObjectPermit.put("descId", PartBdata.get(i).getDescription_id());
                partBObjectPermit.put("remarks", PartBdata.get(i).getRemarks());
                partBObjectPermit.put("status", PartBdata.get(i).getAnswer());
                partBObjectPermit.put("number", PartBdata.get(i).getNumber());
                partBObjectPermit.put("text", PartBdata.get(i).getText());
                partBObjectPermit.put("workPermitPbId", "");
                partBArrayPermit.put(partBObjectPermit);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "error12344=" + e.getMessage());
            }
        }

        final String CREATE_URL = BASE_URL + "createWorkPermit";

        loadingDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(CREATE_URL);
                            loadingDialog.dismiss();
                            JSONObject responseObj = new JSONObject(response);
                            String status = responseObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // Both the permit row and its part-B rows are removed only after
                                // success, so a failed upload keeps the checklist intact for the
                                // next attempt.
                                dataBase.observationDao().deletetotalDataPermit(totalData.getRow_id());
                                dataBase.observationDao().deleteWorkPermitPartB(String.valueOf(totalData.getRow_id()));
                                listPermitData.remove(0);
                                if (listPermitData.size() > 0) {
                                    // Recurses on the shrunken list, so the next permit's images
                                    // and part-B rows are read only once this permit has been
                                    // accepted.
                                    sendWorkPermitOffline(listPermitData);
                                }else {

                                    Toast.makeText(context, "Data Send Successfully", Toast.LENGTH_SHORT).show();
                                }
                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            e.printStackTrace();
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("projectCode",totalData.getProjectId());
                // The server's workPermitId field is filled from the record's permit type, and
                // permitRequired is always blank.
                param.put("workPermitId",totalData.getPermitType());
                param.put("dateTime",totalData.getDateTime());
                param.put("fromTime",totalData.getFromTime());
                param.put("toTime",totalData.getToTime());
                param.put("activityId",totalData.getActivity_id());
                param.put("subActivity", totalData.getSub_activity());
                param.put("nameOfAgencyContractor", totalData.getNameOfAgencyContractor());
                param.put("noOfPersonPerformingJob", totalData.getNoOfPersonPerformingJob());
                param.put("descriptionOfWorkActivity", totalData.getDescriptionOfWorkActivity());
                param.put("nameOfBlaster",totalData.getNameOfBlaster());
                param.put("nameOfRadioGraphy",totalData.getNameOfRadioGraphy());
                param.put("permitRequestedBy", totalData.getPermitRequestedBy());
                param.put("permitRequired", "");
                param.put("acknowlegment", totalData.getAcknowlegment());
                param.put("ehsIncharge", totalData.getEhsIncharge());
                param.put("multipleImage", ImgjsonArray.toString());
                param.put("siteIncharge", totalData.getSiteIncharge());
                param.put("location",totalData.getLocation());
                param.put("floorLocation", totalData.getFloorLocation());
                param.put("otherLocation", totalData.getOtherLocation());
                param.put("directionLocation", totalData.getDirectionLocation());
                param.put("shift", totalData.getShift());
                // Part B travels as one string field holding the JSON array text.
                param.put("partJsonArray",partBArrayPermit.toString());
                System.out.println("Update PARAMS:::::::"+ param.toString());
                return param;
            }

        };
        // 18000 ms is an 18-second timeout with no retries, a tenth of the 180 seconds used for
        // observations, incidents, inspections and primary scout entries.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1.0f));
        RequestQueue requestQueue = SendEHSWebservice.getSharedRequestQueue(context);
        requestQueue.add(postRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Chained upload of incident records. Each request carries the incident's own fields, its
     * witness and injured-person lists and its images. Unlike the other chains, its error paths
     * mostly log and do not tell the user. The list must be non-empty and removable.
     */
    public void sendIncidentOfflineData(List<IncidentCreationModel> incidentCreationModels) {
        IncidentCreationModel incidentCreationModel = incidentCreationModels.get(0);
        // Both child lists are read from the database once, before the request is queued.
        // getParams later reuses these same strings.
        String witness_list = fetchWitnessFromDb(incidentCreationModel.getId());
        String injured_person_list = fetchInjuredPersonFromDb(incidentCreationModel.getId());
        JSONArray ImgjsonArray = new JSONArray();
        // Here an object is appended for every path. When no bitmap results, the object stays
        // empty ({} with no imageText key), so two paths with one failure give one filled object
        // and one empty one.
        for (int z = 0; z < incidentCreationModel.getImgList().size(); z++) {
            JSONObject obj = new JSONObject();
            File file = new File(incidentCreationModel.getImgList().get(z));
            Bitmap bm = Compressor.getDefault(context).compressToBitmap(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            if (bm != null) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArrayImage = byteArrayOutputStream.toByteArray();
                String encodedImage = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
                try {
                    obj.put("imageText", encodedImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ImgjsonArray.put(obj);
        }

        loadingDialog.show();
        final String CREATE_INCIDENT_URL = this.BASE_URL + "CreateNewIncident";
        StringRequest postRequest = new StringRequest(Request.Method.POST, CREATE_INCIDENT_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed before parsing, so every reply, whether success,
                        // error status or bad JSON, leaves it closed.
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        try {
                            Log.e("IncidentCreation", response);
                            System.out.println("CREATE_INCIDENT_URL:::::::" + CREATE_INCIDENT_URL);
                            JSONObject responseObj = new JSONObject(response);
                            String status = responseObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                // The incident, its witnesses and its injured persons are all
                                // deleted by the same local id, matching the id used to read them.
                                dataBase.incidentDAO().deleteIncidentData(incidentCreationModels.get(0).getId());
                                dataBase.incidentDAO().deleteWitnessData(incidentCreationModels.get(0).getId());
                                dataBase.incidentDAO().deleteInjuredPersonData(incidentCreationModels.get(0).getId());
                                incidentCreationModels.remove(0);
                                if (incidentCreationModels.size()>0){
                                    sendIncidentOfflineData(incidentCreationModels);
                                }else {
                                    // The final success message here is a snackbar with the
                                    // workInProgress color, not a toast as in the other chains.
                                    Snackbar snackbar = Snackbar.make(baseLayout, "Data Send Successfully", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(context.getColor(R.color.workInProgress));
                                    }
                                    snackbar.show();

                                }

                            } else {
                                // optString returns an empty string when the reply has no "error"
                                // key, so the message can read just "Error occurred ".
                                Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred "+responseObj.optString("error"), Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (loadingDialog != null)
                                dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure is only logged. The user sees the dialog close
                        // with no message, and the record stays in the list and database.
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("location", incidentCreationModel.getLocation_id());
                param.put("incident_type", incidentCreationModel.getIncident_type_id());
                param.put("incident_desc", incidentCreationModel.getIncident_desc());
                param.put("otherLocation", incidentCreationModel.getOther_location());
                param.put("vendorId", incidentCreationModel.getVendor_id());
                param.put("floor", incidentCreationModel.getFloor_id());
                param.put("ehsIncharge", incidentCreationModel.getEhs_incharge_emp_id());
                param.put("projectManager",incidentCreationModel.getProject_mngr_emp_id());
                param.put("reported_by", incidentCreationModel.getReported_by());
                param.put("reporting_date_time",incidentCreationModel.getReporting_date_time());
                param.put("incident_date",incidentCreationModel.getIncident_date());
                param.put("incident_time", incidentCreationModel.getIncident_time());
                param.put("incident_activity_type",incidentCreationModel.getIncident_activity_type());
                param.put("projectId", incidentCreationModel.getProjectId());
                param.put("injuredName",incidentCreationModel.getInjuredName());
                param.put("injuryType",incidentCreationModel.getInjuryType());
                param.put("injuryPart", incidentCreationModel.getInjuryPart());
                param.put("injuryReason",incidentCreationModel.getInjuryReason());
                param.put("treatment",incidentCreationModel.getTreatment());
                param.put("firstAiderName",incidentCreationModel.getFirstAiderName());
                param.put("photoInjured",incidentCreationModel.getPhotoInjured());
                param.put("photoFirstAider",incidentCreationModel.getPhotoFirstAider());
                param.put("treatmentDate",incidentCreationModel.getTreatmentDate());
                param.put("hospital",incidentCreationModel.getHospital());
                param.put("reported",incidentCreationModel.getReported());
                param.put("damage",incidentCreationModel.getDamage());
                param.put("materialLossDamage", incidentCreationModel.getMaterialLossDamage());
                param.put("manpowerLoss",incidentCreationModel.getManpowerLoss());
                param.put("productivityLoss",incidentCreationModel.getProductivityLoss());
                param.put("totalLoss",incidentCreationModel.getTotalLoss());
                param.put("createdBy", incidentCreationModel.getCreatedBy());
                param.put("image_list", ImgjsonArray.toString());
                // The witness list is added as returned by fetchWitnessFromDb, without the null
                // check applied to the injured-person list.
                param.put("witness_list", witness_list);
                param.put("dob", incidentCreationModel.getDob());
                param.put("age", incidentCreationModel.getAge());
                param.put("designation", incidentCreationModel.getDesignation());
                param.put("onDuty", incidentCreationModel.getOnDuty());
                param.put("sex", incidentCreationModel.getSex());

                // These five extra fields are sent only when BASE_URL equals one of two fixed base
                // addresses, ignoring case. Against any other base URL they are absent from the
                // request.
                if (BASE_URL.equalsIgnoreCase("https://ehs.example/prod/") || BASE_URL.equalsIgnoreCase("https://ehs.example/dev/")){
                    if (injured_person_list != null)
                        param.put("injured_per_details", injured_person_list);
                    param.put("activity", incidentCreationModel.getIncident_activity_type());
                    try {
                        // The joining date is converted from day-month-year to year-month-day. If
                        // it fails to parse, only doj is left out and the rest of the parameters
                        // are still sent.
                        param.put("doj", Constants.convertDateFormat(incidentCreationModel.getDateOfJoinedTheOrganization(),"dd-MM-yyyy","yyyy-MM-dd"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    param.put("root_cause",incidentCreationModel.getRootCause());
                    param.put("immediate_corrective_action",incidentCreationModel.getImmediateCorrectiveAction());
                }
                // reason_of_injury_id repeats the same value already sent as injuryReason.
                param.put("reason_of_injury_id", incidentCreationModel.getInjuryReason());
                System.out.println ("Params::: " + " " + param);
                return param;
            }

        };
        // One attempt with a 180-second timeout, the same as for observations and inspections.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1.0f));
        RequestQueue requestQueue = SendEHSWebservice.getSharedRequestQueue(context);
        requestQueue.add(postRequest);
    }

    /**
     * Returns the inspection's checklist answers as a JSON array object, not as text, with four
     * keys per row. An empty database result gives an empty array, and a row whose JSON fails is
     * skipped.
     */
    private JSONArray fetchInspectionPartBFromDb(int inspectionId) {
        JSONArray jsonPartBArray;
        jsonPartBArray = new JSONArray();
        JSONObject partBObject;
        List<InspectionPartBModel> mPartBList = dataBase.inspectionDao().getinspectionPartbData(inspectionId);
        for (int i = 0; i < mPartBList.size(); i++) {
            try {
                partBObject = new JSONObject();
                partBObject.put("headingId", mPartBList.get(i).getHeader_id());
                partBObject.put("desc_id", mPartBList.get(i).getDescription_id());
                partBObject.put("remarks", mPartBList.get(i).getRemarks());
                partBObject.put("choice", mPartBList.get(i).getAnswer());
                jsonPartBArray.put(partBObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonPartBArray;
    }

    /**
     * Chained upload of inspection checklists with their part-B answers and images. It follows the
     * same success, delete, remove and recurse order as the observation chain, and it needs a
     * non-empty, removable list.
     */
    public void sendInspectionData(List<InspectionCreationModel> inspectionCreationModelListDb) {
        InspectionCreationModel inspectionCreationModel = inspectionCreationModelListDb.get(0);
        // Part-B answers are read before the request is built and later serialised in getParams.
        JSONArray descriptionJsonArray = fetchInspectionPartBFromDb(inspectionCreationModel.getId());
        JSONArray ImgjsonArray = new JSONArray();
        for (int z = 0; z < inspectionCreationModel.getMultipleImg().size(); z++) {
            JSONObject obj = new JSONObject();
            File file = new File(inspectionCreationModel.getMultipleImg().get(z));
            Bitmap bm = Compressor.getDefault(context).compressToBitmap(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // As in the permit upload, a failed image still adds an object whose imageText is "",
            // so the array length matches the number of stored paths.
            String encodedImage = "";
            if (bm != null) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArrayImage = byteArrayOutputStream.toByteArray();
                encodedImage = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
            }
            try {
                obj.put("imageText", encodedImage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImgjsonArray.put(obj);
        }

        final String CREATE_URL = BASE_URL + "CreateInspectionCheckList";
        loadingDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(CREATE_URL);
                            loadingDialog.dismiss();
                            JSONObject responseObj = new JSONObject(response);
                            String status = responseObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // The inspection and its part-B rows are deleted by the same local
                                // id, so neither is sent again.
                                dataBase.inspectionDao().deleteSendInspection(inspectionCreationModel.getId());
                                dataBase.inspectionDao().deleteSendInspectionPartB(inspectionCreationModel.getId());
                                inspectionCreationModelListDb.remove(0);

                                if (inspectionCreationModelListDb.size() > 0) {
                                    sendInspectionData(inspectionCreationModelListDb);
                                }else {
                                    Toast.makeText(context, "Data Send Successfully", Toast.LENGTH_SHORT).show();

                                }
                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // On a non-success status a fixed message is shown and the
                                // server's reply is not displayed. The record stays queued
                                // locally.
                                snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            e.printStackTrace();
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("typeId", inspectionCreationModel.getTypeId());
                param.put("floor", inspectionCreationModel.getFloor_id());
                param.put("checklistId", inspectionCreationModel.getChecklistId());
                param.put("remarks", inspectionCreationModel.getRemarks());
                param.put("project_code", inspectionCreationModel.getProject_code());
                param.put("location", inspectionCreationModel.getLocation());
                param.put("other", inspectionCreationModel.getOther());
                param.put("inspected_by", inspectionCreationModel.getInspected_by());
                param.put("inspection_date", inspectionCreationModel.getInspection_date());
                param.put("next_inspection_date", inspectionCreationModel.getNext_inspection_date());
                param.put("name_of_site", "");
                param.put("fit_for_use", inspectionCreationModel.getFitForUse());
                param.put("ehsInchargeName1", inspectionCreationModel.getEhsInchargeName1());
                param.put("concernedPersonHOD1", inspectionCreationModel.getConcernHod1());
                param.put("not_fit_for_use", inspectionCreationModel.getNot_fit_for_use());
                param.put("ehsInchargeName2", inspectionCreationModel.getEhsInchargeName2());
                param.put("concernedPersonHOD2", inspectionCreationModel.getConcernPersonHod2());
                param.put("pm_name", inspectionCreationModel.getPm_name());
                param.put("description", inspectionCreationModel.getDescription());
                param.put("inspected_by2", inspectionCreationModel.getInspected_by2());
                // Images travel under "creation_list" and the checklist answers under
                // "checklist_desc", each as JSON text. status is always sent as "0" and
                // name_of_site as blank.
                param.put("creation_list", ImgjsonArray.toString());
                param.put("checklist_desc", descriptionJsonArray.toString());
                param.put("status", "0");
                param.put("last_inspection_id", inspectionCreationModel.getLast_inspection_id());
                param.put("last_inspection_number", inspectionCreationModel.getLast_inspection_number());
                System.out.println("Update PARAMS:::::::" + param.toString());
                return param;
            }

        };
        // Single attempt, 180-second timeout.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1.0f));
        RequestQueue requestQueue = SendEHSWebservice.getSharedRequestQueue(context);
        requestQueue.add(postRequest);
        requestQueue.getCache().clear();

    }


    /**
     * Chained upload of primary scout records. These carry only seven plain fields, with no images
     * or child rows. Success deletes the row by id and moves on to the next, and the list must be
     * non-empty and removable.
     */
    public void sendScoutData(List<ScoutCreationModel> scoutCreationModelList) {
        ScoutCreationModel scoutCreationModel = scoutCreationModelList.get(0);

        final String UPDATE_URL = BASE_URL + "createPrimaryScout";

        loadingDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, UPDATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(UPDATE_URL);
                            loadingDialog.dismiss();
                            JSONObject responseObj = new JSONObject(response);
                            String status = responseObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // Deleted by id before recursing, so an accepted scout record is
                                // not resent even if a later one fails.
                                dataBase.scoutDao().deleteScout(scoutCreationModel.getId());
                                scoutCreationModelList.remove(0);

                                if (scoutCreationModelList.size() > 0) {
                                    sendScoutData(scoutCreationModelList);
                                }else {

                                    // When the last record is accepted the toast reads "Data Saved
                                    // Successfully", while other chains say "Data Send
                                    // Successfully".
                                    Toast.makeText(context, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                }

                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            e.printStackTrace();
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("empId", scoutCreationModel.getEmpId());
                param.put("name", scoutCreationModel.getName());
                param.put("mobileNo", scoutCreationModel.getMobileNo());
                param.put("emailId", scoutCreationModel.getEmailId());
                param.put("purposeOfVisit", scoutCreationModel.getPurposeOfVisit());
                // flag is always sent as "0" for these records.
                param.put("flag", "0");
                param.put("createdBy", scoutCreationModel.getCreated_by());
                System.out.println("Update PARAMS:::::::" + param.toString());
                return param;
            }

        };
        // One attempt with a 180-second timeout.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1.0f));
        RequestQueue requestQueue = SendEHSWebservice.getSharedRequestQueue(context);
        requestQueue.add(postRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Chained upload of secondary scout records. Each header record is sent with all of its part-B
     * rows, and every row carries its own images. Success deletes the header and its part-B rows
     * and recurses on the remaining list, which must be non-empty and removable.
     */
    public void syncScoutOfflineData(List<ScoutCreateModel> scoutCreateDbModelList) {
        ScoutCreateModel scoutCreateDbModel = scoutCreateDbModelList.get(0);
        // Part-B rows are keyed by the header's row id as text, matching the delete performed
        // after success.
        List<ScoutPartBModel> PartBdata1 = dataBase.scoutDao().getScoutPartB(String.valueOf(scoutCreateDbModel.getRow_id()));

        JSONArray descriptionJsonArray = new JSONArray();
        for (ScoutPartBModel m : PartBdata1) {
            // A fresh array for each part-B row keeps one row's images from being added to the
            // next row's entry.
            JSONArray ImgjsonArray = new JSONArray();
            // A row with no image list still gets an entry, with an empty "[]" image array.
            if (m.getMultipleImg() != null) {
                for (int z = 0; z < m.getMultipleImg().size(); z++) {
                    JSONObject obj = new JSONObject();
                    File file = new File(m.getMultipleImg().get(z));
                    Bitmap bm = Compressor.getDefault(context).compressToBitmap(file);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    String encodedImage = "";
                    if (bm != null) {
                        bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] byteArrayImage = byteArrayOutputStream.toByteArray();
                        encodedImage = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
                    }
                    try {
                        obj.put("imageText", encodedImage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ImgjsonArray.put(obj);
                }
            }

            JSONObject descriptionJsonObject1 = new JSONObject();
            try {
                descriptionJsonObject1.put("scoutTypeId", m.getScout_type_id());
                descriptionJsonObject1.put("scoutTranPbId", m.getScout_trans_pb_id());
                descriptionJsonObject1.put("description", m.getDescription());

                descriptionJsonObject1.put("remarks", m.getRemarks());
                descriptionJsonObject1.put("rating", m.getRating());
                // The image array is stored as a string inside each part-B object, so the partB
                // field holds JSON text within JSON text and the receiver must decode that field a
                // second time.
                descriptionJsonObject1.put("multipleImage", ImgjsonArray.toString());
                descriptionJsonArray.put(descriptionJsonObject1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        final String CREATE_URL = BASE_URL + "createSecoundryScout";
        loadingDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(CREATE_URL);
                            loadingDialog.dismiss();
                            JSONObject responseObj = new JSONObject(response);
                            String status = responseObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // The header and its part-B rows are deleted using the same row
                                // id, the first as a number and the second as text.
                                dataBase.scoutDao().deleteScout2(scoutCreateDbModel.getRow_id());
                                dataBase.scoutDao().deleteScoutPartB(String.valueOf(scoutCreateDbModel.getRow_id()));
                                scoutCreateDbModelList.remove(0);
                                if (scoutCreateDbModelList != null) {
                                    if (scoutCreateDbModelList.size() > 0) {
                                        syncScoutOfflineData(scoutCreateDbModelList);
                                    } else {
                                        Toast.makeText(context, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(context, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                }

                                dismissDialog.dismissProgressDialog(loadingDialog);

                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            e.printStackTrace();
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("projectId", scoutCreateDbModel.getProject_id());
                param.put("locationId", scoutCreateDbModel.getLocation_id());
                param.put("otherLocation", scoutCreateDbModel.getOther_location());
                param.put("projectManagerEmpId", scoutCreateDbModel.getProject_manager_emp_id());
                param.put("ehsInchargeEmpId", scoutCreateDbModel.getEhs_incharge_emp_id());
                param.put("dateTime", scoutCreateDbModel.getDate_time());
                // flag and primaryId are always sent as "0".
                param.put("flag", "0");
                param.put("createdBy", scoutCreateDbModel.getCreated_by_emp_id());
                param.put("primaryId", "0");
                param.put("partB", descriptionJsonArray.toString());
                System.out.println("Update PARAMS:::::::" + param.toString());
                return param;
            }

        };
        // 18-second timeout with no retries, like the work-permit upload.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1.0f));
        RequestQueue requestQueue = SendEHSWebservice.getSharedRequestQueue(context);
        requestQueue.add(postRequest);
        requestQueue.getCache().clear();
    }
}
