/*
 * Shows a paged list of incident investigations for one project and user, fetched from a server
 * endpoint, and opens the tapped one in a detail screen. The project, user, project list, base URL
 * and permission come in through the constructor, are written to the saved-state bundle, and are
 * read back in onCreate when the fragment is recreated. onCreateView builds the list and loading
 * dialog, chooses a role flag and requests the first page. A scroll listener requests each further
 * page by moving offset on by limit. Every response is parsed into Investigation objects added to
 * investigationList, a new adapter is set over the whole list, and the list scrolls to the
 * position saved when paging began.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Models.WitnessModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewFinalInvestigationFragment extends Fragment {

    RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    ProgressBar progressBar;
    /**
     * Holds every incident loaded so far across all pages; each response adds to it and a new
     * adapter is built over it.
     */
    ArrayList<Investigation> investigationList;
    FloatingActionButton addBtn;
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    InvestigationAdapter adapter;

    /**
     * limit is the page size sent to the server and offset the number of rows to skip, so the
     * first three requests ask for rows starting at 0, 20 and 40.
     */
    int limit = 20;
    int offset = 0;
    /**
     * Refreshed by the scroll listener on each downward scroll and used only to decide whether the
     * end of the list is on screen.
     */
    int totalItemCount;
    int visibleItemCount;
    int firstVisibleItem;
    int visibleThreshold = 10;
    /**
     * The last visible position recorded when a page is requested; after the new adapter is set
     * the list scrolls back here, and it stays 0 for the first page.
     */
    int savedPosition;

    BottomSheetMaterialDialog dialog;

    /**
     * Both lists are replaced with new ones for each incident in the response loop, so each
     * Investigation keeps its own image lists.
     */
    ArrayList<String> arrImage;
    ArrayList<String> arrFollowUpImg;

    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL;
    Context context;
    Permission permission;

    /**
     * loading starts true so paging is allowed, and becomes false for good once a page comes back
     * empty; inFlight is true from the start of getdata until its success or error callback runs.
     */
    private boolean loading = true;
    private boolean inFlight = false;

    /**
     * Log tag taken from the runtime class name.
     */
    String TAG = getClass().getSimpleName();
    String click_flag;
    DismissDialog dismissDialog = new DismissDialog();

    /**
     * The framework recreates fragments through a public no-argument constructor; the fields then
     * stay null until onCreate reads them from the saved state.
     */
    public ViewFinalInvestigationFragment() {
    }

    //constructor
    public ViewFinalInvestigationFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        // Holds the caller's objects as given; context is the one supplied here and is replaced by
        // the activity only when state is restored.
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
        // These keys must match the ones read back in onCreate; context is not saved because it
        // cannot go into a bundle.
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null users value means the no-argument constructor was used, so the fields are
        // restored from the bundle; a fragment built with arguments keeps its own.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            // The activity stands in for the context that was not saved.
            context = getActivity();
        }
    }

    /**
     * One listener shared by every row; the cast expects each clicked view's tag to hold that
     * row's ViewHolder.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            // The holder's adapter position picks which Investigation from the current adapter is
            // passed on.
            final int pos = holder.getAdapterPosition();

            Intent intent = new Intent(getActivity(), ViewInvestigationActivity.class);
            Bundle b = new Bundle();
            // The detail activity receives the selected incident plus the same project, user,
            // permission, project list and base URL this fragment holds.
            b.putSerializable("investigation", adapter.getItem(pos));

            b.putSerializable("projects", projects);
            b.putSerializable("users", users);
            b.putSerializable("permission", permission);
            b.putSerializable("projectlist", projectList);
            b.putString("BASE_URL", BASE_URL);

            intent.putExtras(b);
            startActivity(intent);
        }
    };

    /**
     * Sent as the flag query parameter: 1 by default, 0 when the user's role equals "EHS Role"
     * ignoring case.
     */
    int roleFlag = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_investigation, container, false);

        // Each view creation starts from an empty list that pages are then added to.
        investigationList = new ArrayList<>();
        investigationList = new ArrayList<>();

        progressBar = rootView.findViewById(R.id.openActivity_progressBar);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = rootView.findViewById(R.id.investigation_recyclerView);
        addBtn = rootView.findViewById(R.id.investigationTabFragment_addBtn);
        baseLayout = rootView.findViewById(R.id.activityApproval_baseLayout);

        recyclerView.setLayoutManager(mLayoutManager);
        // Lets RecyclerView skip re-measuring itself when the adapter's contents change.
        recyclerView.setHasFixedSize(true);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can trigger the next page; upward scrolls and layout
                // passes with dy of 0 are ignored.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int position = mLayoutManager.findLastVisibleItemPosition();

                    // loading is set to false and back to true around the call, and getdata only
                    // queues an asynchronous request; inFlight holds the next page back until that
                    // request answers. The response handler sets loading to false once a page
                    // comes back empty, and after that scrolling no longer requests pages.
                    if (loading && !inFlight) {
                        // The end test: with 5 children on screen, the first visible at 15 and 20
                        // items in total, 5 + 15 >= 20 and the next page is requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Recorded before the request so the rebuilt list can return to the
                            // row the user had reached.
                            savedPosition = position;

                            // Moving the offset before the call makes getdata ask for the next
                            // page, for example offset 20 becomes 40.
                            offset += limit;
                            // The request URL needs the project id and employee id, so no page is
                            // asked for without both.
                            if (projects != null && users != null) {
                                getdata();
                            }
                            loading = true;
                        }
                    }
                }
            }
        });

        // A cancelable dialog with a transparent window background; the error paths in getdata
        // dismiss it through dismissDialog.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        ImageView iv_logo = loadingDialog.findViewById(R.id.iv_logo);
        // Loads the logo into the dialog's image view using the base URL.
        Constants.setLogoOnLoader(iv_logo, BASE_URL, getActivity());
        if (users != null && users.getRole() != null && users.getRole().equalsIgnoreCase("EHS Role")) {
            roleFlag = 0;
        }
        // First page, sent with offset 0 and limit 20 when both objects are present.
        if (projects != null && users != null) {
            getdata();
        }

        // The add button is hidden, but its listener is still attached and would open the add
        // screen if it were shown.
        addBtn.setVisibility(View.GONE);

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), InvestigationAddActivity.class);
                startActivity(intent);
            }
        });

        return rootView;
    }

    /**
     * Marks a request in flight, shows the progress bar, builds a GET URL from the current fields
     * and queues a Volley StringRequest. Volley delivers both callbacks on the main thread.
     * Success parses the page into the list; failure rolls back the offset. Both callbacks clear
     * inFlight so paging can go on.
     */
    private void getdata() {
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);

        // For example, with offset 40 the query ends in offset=40&limit=20&rowId=0; statusId is
        // always 1, and flag carries roleFlag.
        String URL =BASE_URL + "GetIncidentDetails" + "?programId=" + projects.projectId + "&empId=" + users.getEmployee_id() + "&statusId=1&flag=" + roleFlag + "&offset=" + offset + "&limit=" + limit + "&rowId=0";

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                // Cleared before parsing, so a response that fails to parse still frees the next
                // scroll to request a page.
                inFlight = false;
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when status is missing, which sends control to the catch
                    // block and its error snackbar.
                    String status = jsonObject.getString("status");

                    if (status.equalsIgnoreCase("success")) {
                        // getJSONArray throws when incidentList is missing or is not an array, so
                        // such a response also ends in the catch block.
                        JSONArray incidentList = jsonObject.getJSONArray("incidentList");

                        if (incidentList != null) {
                            // An empty page means the server has nothing beyond this offset;
                            // loading becomes false and no later scroll requests a page.
                            if (incidentList.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }

                        // Each element becomes one Investigation; optString gives an empty string
                        // for any key the incident lacks.
                        if (incidentList != null && incidentList.length() > 0) {
                            for (int i = 0; i < incidentList.length(); i++) {
                                JSONObject incident_list = incidentList.getJSONObject(i);

                                arrImage = new ArrayList<>();
                                arrFollowUpImg = new ArrayList<>();
                                Investigation investigation = new Investigation();
                                investigation.setManpowerLoss(incident_list.optString("manpowerLoss"));
                                investigation.setPhotoInjured(incident_list.optString("photoInjured"));
                                investigation.setTotalLoss(incident_list.optString("totalLoss"));
                                investigation.setLocation(incident_list.optString("location"));
                                investigation.setTreatment(incident_list.optString("treatment"));
                                investigation.setInjuryPart(incident_list.optString("injuryPart"));
                                investigation.setReported_by(incident_list.optString("reported_by"));
                                investigation.setReason_of_injury_name(incident_list.optString("fld_injury_reason"));
                                investigation.setFloor_name(incident_list.optString("floor"));

                                investigation.setDob(incident_list.optString("dob"));
                                investigation.setAge(incident_list.optString("age"));
                                investigation.setDesignation(incident_list.optString("designation"));
                                investigation.setOn_duty(incident_list.optString("on_duty"));
                                investigation.setSex(incident_list.optString("sex"));
                                // These three fields are read only when present and set to an
                                // empty string otherwise.
                                investigation.setRoot_cause(incident_list.has("fld_root_cause")?incident_list.optString("fld_root_cause"):"");
                                investigation.setImmediate_corrective_action(incident_list.has("fld_corrective_action")?incident_list.optString("fld_corrective_action"):"");
                                investigation.setDate_of_joined_the_organization(incident_list.has("fld_join_date")?incident_list.optString("fld_join_date"):"");
                                investigation.setPm_emp_id(incident_list.optString("project_manager_empid"));
                                investigation.setPm_name(incident_list.optString("project_manager_name"));
                                investigation.setPm_username(incident_list.optString("project_manager_username"));
                                investigation.setEhs_emp_id(incident_list.optString("ehs_incharge_empid"));
                                investigation.setEhs_name(incident_list.optString("ehs_incharge_name"));
                                investigation.setEhs_username(incident_list.optString("ehs_incharge_username"));
                                investigation.setInjuryPartName(incident_list.optString("fld_body_part_name"));

                                investigation.setCurr_status(incident_list.optString("cur_status"));

                                investigation.setReporting_date_time(incident_list.optString("reporting_date_time"));


                                String incident_time = incident_list.optString("incident_time");
                                investigation.setInjurytypename(incident_list.optString("injurytypename"));
                                investigation.setIncident_time(incident_time);
                                investigation.setFollowup_investigation_date(incident_list.optString("followup_investigation_date"));
                                investigation.setFollowup_investigation_time(incident_list.optString("followup_investigation_time"));
                                investigation.setFollowup_reporting_date(incident_list.optString("followup_reporting_date"));
                                investigation.setFollowup_reporting_time(incident_list.optString("followup_reporting_time"));

                                // The witness list is optional; when it is missing or not an array
                                // the incident gets an empty witness list.
                                JSONArray jsonWitness = incident_list.optJSONArray("witness_list");

                                ArrayList<WitnessModel> witnessModelArrayList = new ArrayList<>();
                                if(jsonWitness != null){
                                    for (int j = 0; j<jsonWitness.length(); j++){

                                        // getJSONObject throws if an entry is not an object, which
                                        // abandons the rest of the page in the catch block.
                                        JSONObject witnessObj = jsonWitness.getJSONObject(j);

                                        final String age = witnessObj.optString("age");
                                        final String id_number = witnessObj.optString("id");
                                        final String witness_name = witnessObj.optString("name");
                                        final String trade = witnessObj.optString("trade");
                                        final String other = witnessObj.optString("otherVendor");
                                        final String contractorId = witnessObj.optString("contractorId");
                                        final String contractor = witnessObj.optString("contractor");

                                        WitnessModel witnessModel = new WitnessModel();
                                        witnessModel.setAge(age);
                                        witnessModel.setOther_contractor(other);
                                        witnessModel.setContractorId(contractorId);
                                        witnessModel.setId_number(id_number);
                                        witnessModel.setWitness_name(witness_name);
                                        witnessModel.setTrade(trade);
                                        witnessModel.setContractor_name_name(contractor);

                                        witnessModelArrayList.add(witnessModel);
                                    }
                                }

                                investigation.setWitnessModelArrayList(witnessModelArrayList);

                                investigation.setTakenHospital(incident_list.optString("takenHospital"));
                                investigation.setIncident_date(incident_list.optString("incident_date"));
                                investigation.setIncidentReported(incident_list.optString("incidentReported"));
                                // The same incidentReported value fills both the reported flag and
                                // the government-authorities field.
                                investigation.setIssue_been_reported_to_gov_authorities(incident_list.optString("incidentReported"));
                                investigation.setProjectId(incident_list.optString("projectId"));
                                investigation.setIncident_number(incident_list.optString("incident_number"));
                                // For the three base URLs listed, the activity name comes from
                                // workactivityname; for any other base URL it comes from
                                // fld_ehs_activity_desc, or is empty when that key is absent.
                                investigation.setWork_activityname(BASE_URL.equalsIgnoreCase("https://host-one.example/AppMain/") || BASE_URL.equalsIgnoreCase("https://host-one.example/AppProd/") || BASE_URL.equalsIgnoreCase("https://host-one.example/AppDev/")?incident_list.optString("workactivityname"): incident_list.has("fld_ehs_activity_desc")?incident_list.optString("fld_ehs_activity_desc"):"");
                                investigation.setIncident_id(incident_list.optString("incident_id"));
                                investigation.setIncident_type(incident_list.optString("incident_type"));
                                investigation.setProductivityLoss(incident_list.optString("productivityLoss"));
                                investigation.setDamageProperty(incident_list.optString("damageProperty"));
                                // The damageProperty value fills both the property-damage field
                                // and the environment-damage field.
                                investigation.setIs_there_any_damage_to_environment(incident_list.optString("damageProperty"));
                                investigation.setDamageMaterial(incident_list.optString("damageMaterial"));
                                investigation.setIncident_desc(incident_list.optString("incident_desc"));

                                // Each entry of injured_per_details becomes an InjuredPersonModel;
                                // a missing or non-array value gives an empty list.
                                JSONArray jsonArray = incident_list.optJSONArray("injured_per_details");

                                ArrayList<InjuredPersonModel> injuredPersonModelList = new ArrayList<>();
                                if(jsonArray != null){
                                    for (int j = 0; j<jsonArray.length(); j++){

                                        JSONObject jsonObject1 = jsonArray.getJSONObject(j);

                                        String injured_person = jsonObject1.optString("fld_injured_person");
                                        String date_of_birth = jsonObject1.optString("fld_dob");
                                        String designation = jsonObject1.optString("fld_designation");
                                        String age = jsonObject1.optString("fld_age");
                                        String joining_date = jsonObject1.optString("fld_date_of_join");
                                        String injured_gender = jsonObject1.optString("fld_gender");
                                        String injury_type_name = jsonObject1.optString("fld_type_of_injury_name");
                                        String body_part_injured_name = jsonObject1.optString("fld_body_part_name");
                                        String contractor_name = jsonObject1.optString("fld_contractor_name");
                                        String fld_on_duty = jsonObject1.optString("fld_on_duty");

                                        InjuredPersonModel injuredPersonModel = new InjuredPersonModel();
                                        injuredPersonModel.setName_of_injured_person(injured_person);
                                        injuredPersonModel.setDate_of_birth(date_of_birth);
                                        injuredPersonModel.setDesignation(designation);
                                        injuredPersonModel.setAge(age);
                                        injuredPersonModel.setDate_of_joining(joining_date);
                                        // The injured person's gender is stored through setAnswer.
                                        injuredPersonModel.setAnswer(injured_gender);
                                        injuredPersonModel.setOn_duty(fld_on_duty);
                                        injuredPersonModel.setContractor_name(contractor_name);
                                        injuredPersonModel.setBody_part_injured_name(body_part_injured_name);
                                        injuredPersonModel.setType_of_injury_name(injury_type_name);

                                        injuredPersonModelList.add(injuredPersonModel);
                                    }
                                }

                                investigation.setInjuredPersonModelArrayList(injuredPersonModelList);

                                investigation.setInjuryType(incident_list.optString("injuryType"));
                                investigation.setInjuredName(incident_list.optString("injuredName"));
                                investigation.setInjuryReason(incident_list.optString("injuryReason"));
                                investigation.setReporting_date(incident_list.optString("reporting_date"));
                                investigation.setFirstAiderName(incident_list.optString("firstAiderName"));

                                // Each image entry is turned into a string and prefixed with
                                // IMG_BASE_URL and EHS/Incident/, so an entry a.jpg becomes
                                // IMG_BASE_URL followed by EHS/Incident/a.jpg.
                                JSONArray incidentImg = incident_list.optJSONArray("images");
                                if (incidentImg != null) {
                                    for (int j = 0; j < incidentImg.length(); j++) {
                                        Object incidentImg1 = incidentImg.get(j);
                                        String imgName = Constants.IMG_BASE_URL+"EHS/"+"Incident/"+incidentImg1.toString();

                                        Log.e(TAG, imgName + " ");
                                        arrImage.add(imgName);
                                    }
                                }
                                investigation.setImages(arrImage);


                                // Follow-up images are read from the key spelled imagesFallowUp
                                // and get the same URL prefix as the incident images.
                                JSONArray followUpArrayImages = incident_list.optJSONArray("imagesFallowUp");
                                if (followUpArrayImages != null) {
                                    for (int j = 0; j < followUpArrayImages.length(); j++) {
                                        Object followUpIcidentImg = followUpArrayImages.get(j);
                                        String imgName = Constants.IMG_BASE_URL+"EHS/"+"Incident/"+followUpIcidentImg.toString();

                                        Log.e(TAG, imgName + " ");
                                        arrFollowUpImg.add(imgName);
                                    }
                                }
                                investigation.setFollowUpImg(arrFollowUpImg);

                                // Added to the shared list, so rows from earlier pages stay in
                                // place ahead of this page.
                                investigationList.add(investigation);
                            }

                            // A new adapter is built over the whole list after every page, and the
                            // list then scrolls to savedPosition so the user stays near the row
                            // that triggered the load.
                            adapter = new InvestigationAdapter(context, investigationList, onClickListener);
                            recyclerView.setAdapter(adapter);
                            mLayoutManager.scrollToPosition(savedPosition);

                            // Hidden only after the adapter is set, so the bar stays up until the
                            // page's rows are shown.
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            // A successful but empty page only hides the progress bar; no message
                            // is shown.
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A status other than success hides the progress bar, dismisses the
                        // loading dialog and shows a short snackbar; offset is not rolled back
                        // here.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        // Gives the snackbar the NotStarted colour, the same one used for the
                        // parse-error message.
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    // A parse failure can leave behind incidents already added from this page in
                    // investigationList, but no new adapter is set for them here.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    // The stack trace is printed after the snackbar is shown.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Cleared so that a later scroll to the end can request a page again.
                inFlight = false;
                // The offset moves back, so the next scroll at the end asks for the failed page
                // again.
                offset -= limit;
                // The network-error snackbar keeps its default background; only the action text
                // colour is set.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                // Logs the Volley error under the tag VolleyError.
                Log.e("VolleyError", error.toString());
            }
        });
        // Timeout
        int timeoutMil = 180000;
        // Allows one retry with a 180 s first timeout; Volley adds timeout times the multiplier
        // for the retry, so with 1.0 the retry waits 360 s, up to about 540 s in all.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy
                (timeoutMil, 1, 1.0f));
        // A new request queue is created for each call, using the activity as its context.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        // The queue's cache is cleared right after the request is added.
        requestQueue.getCache().clear();
    }

    /**
     * Replaces the list with two fixed sample investigations made with the two-argument
     * constructor and shows them through a new adapter, without any server request.
     */
    private void getData2() {
        investigationList = new ArrayList<>();

        Investigation model = new Investigation("Fork Lift Overturned due to excess load!", "Tower B2, Store");
        investigationList.add(model);

        model = new Investigation("Crane pulley broke!", "Tower B2, Store");
        investigationList.add(model);

        adapter = new InvestigationAdapter(getActivity(), investigationList, onClickListener);
        recyclerView.setAdapter(adapter);
    }
}
