/*
 * Shows a scrolling list of incident investigation records for one project and user, loaded page
 * by page from the server and opened on tap. The inputs (project, user, project list, base URL,
 * permission) come from the first constructor or are restored from saved state in onCreate, and
 * onCreateView then starts the first fetch. getdata() sends a GET to GetIncidentDetails, turns
 * each entry of incidentList into an Investigation with its witnesses, injured persons and image
 * URLs, appends them to investigationList and rebinds the RecyclerView. The scroll listener and
 * the response handlers share offset, loading, inFlight and savedPosition to decide when the next
 * page is asked for and where the list scrolls back to. A tap goes through onClickListener, which
 * opens an edit screen or a read-only screen depending on the record's people and the user's
 * permission.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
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

public class PreliminaryInvestigationFragment extends Fragment {

    /**
     * Holds every record loaded since the view was made; each page is appended, and a new adapter
     * is built over the whole list.
     */
    ArrayList<Investigation> investigationList;
    RecyclerView recyclerView;
    InvestigationAdapter adapter;
    FloatingActionButton addBtn;
    /**
     * Log tag taken from the runtime class name.
     */
    String TAG = this.getClass().getSimpleName();
    ProgressBar progressBar;
    /**
     * Page size, sent as the limit parameter and also used as the step by which offset moves.
     */
    int limit = 20;

    /**
     * Row offset sent to the server. The scroll listener adds limit to it, and the network error
     * handler takes limit off again.
     */
    int offset = 0;
    int visibleThreshold = 10;
    /**
     * Gate for scroll paging: while false, reaching the end of the list does not request another
     * page.
     */
    private boolean loading = true;
    /**
     * True from the start of getdata() until either Volley listener runs, so only one page request
     * is pending at a time.
     */
    private boolean inFlight = false;
    /**
     * savedPosition keeps the last visible row at the moment a page was requested, so the list can
     * return there after the adapter is replaced.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount, savedPosition;

    /**
     * Used by the failure paths to dismiss loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();

    CoordinatorLayout baseLayout;
    Snackbar snackbar;
    /**
     * Set by the constructor, or to the host activity when restored. Used for the adapter and for
     * the Snackbar colours.
     */
    Context context;
    Users users;
    Projects projects;
    /**
     * Prefix of the request URL. It is also compared with three fixed addresses to pick the edit
     * activity and the source of the work activity name.
     */
    String BASE_URL;
    /**
     * Built in onCreateView with the loader layout, and dismissed in the failure paths.
     */
    Dialog loadingDialog;
    /**
     * Sent as the flag query parameter. It defaults to 1 and becomes 0 when the user's role is
     * "EHS Role", compared ignoring case.
     */
    int roleFlag = 1;

    Permission permission;
    ArrayList<Projects> projectList;

    /**
     * Recreated for every record in the parse loop, so each Investigation holds its own image
     * lists and not a list shared with the other rows.
     */
    ArrayList<String> arrImage,arrFollowUpImg;
    /**
     * Shared by the RecyclerView and the scroll listener, which reads child counts and visible
     * positions from it.
     */
    LinearLayoutManager mLayoutManager;
    String click_flag;
    BottomSheetMaterialDialog dialog;

    int flag;

    /**
     * The fragment keeps its inputs in fields instead of arguments; they are kept in the saved
     * instance state and restored if the system recreates the fragment.
     */
    public PreliminaryInvestigationFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    /**
     * Needed so the system can recreate the fragment. All fields then stay null until onCreate
     * reads them back from the saved Bundle.
     */
    public PreliminaryInvestigationFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys written here must match the ones read in onCreate. The context is not saved,
        // because onCreate takes the activity instead.
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the fields are empty, which is the case after recreation through the
        // no-argument constructor. An instance that still holds its constructor values keeps them.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            // The Context from the constructor is not kept across recreation, so the current host
            // activity is used from then on.
            context = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_investigation, container, false);
        investigationList = new ArrayList<>();
        // A view made again starts its new list from the first page and pages on from there.
        offset = 0;
        loading = true;
        // Built from the activity here, so each new view has a fresh layout manager tied to its
        // own RecyclerView.
        mLayoutManager = new LinearLayoutManager(getActivity());
        investigationList = new ArrayList<>();

        progressBar = view.findViewById(R.id.openActivity_progressBar);
        recyclerView = view.findViewById(R.id.investigation_recyclerView);
        addBtn = view.findViewById(R.id.investigationTabFragment_addBtn);
        baseLayout = view.findViewById(R.id.activityApproval_baseLayout);

        recyclerView.setLayoutManager(mLayoutManager);
        // Marks that adapter content changes do not alter the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);

        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The loader dialog can be closed with back or by tapping outside it.
        loadingDialog.setCancelable(true);

        ImageView imageViewLogo = loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(imageViewLogo, BASE_URL, getActivity());

        // Both the user and the role are null-checked before equalsIgnoreCase, so a user without a
        // role keeps roleFlag at 1.
        if (users != null && users.getRole() != null) {
            if (users.getRole().equalsIgnoreCase("EHS Role")) {
                roleFlag = 0;
            }
        }

        // Both projects and users are needed to build the request URL, so nothing is fetched when
        // the fragment is created through the no-argument constructor without a saved state.
        if(projects!=null && users!=null){
            getdata();
        }

        // Paging trigger. It works only while loading is true and no request is in flight.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolling is checked, so scrolling up or a callback with dy of 0
                // never starts a fetch.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

                    if (loading && !inFlight) {
                        // Fires when the last child reaches the end of the data. Example: 8
                        // children on screen, first visible position 12, 20 items in total gives 8
                        // + 12 = 20 >= 20, so the next page is requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Clearing the flag before the request blocks a second trigger from
                            // the same scroll callback. The flag is set back to true right after
                            // getdata() only queues the request; inFlight holds the next page back
                            // until that request answers.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            //Do pagination.. i.e. fetch new data
                            savedPosition = lastVisibleItemPosition;
                            // Pages advance by the page size: offset 0 loads rows 0 to 19, then
                            // 20, then 40 and so on. The offset goes back to 0 only when the view
                            // is made again, so each request continues from where the last one
                            // stopped.
                            offset += limit;
                            // The URL needs both project and user, so without them the offset
                            // still moves but no request is made.
                            if(projects!=null && users!=null){
                                getdata();
                            }

                            loading = true;
                        }
                    }
                }
            }
        });

        // The add button is hidden, so its click handler below is reached only if something makes
        // it visible again.
        addBtn.setVisibility(View.GONE);

        // Opens the add screen with no extras, unlike the row taps, which pass a full Bundle.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //redirect to add investigation screen
                Intent i = new Intent(getActivity(), InvestigationAddActivity.class);
                startActivity(i);
            }
        });

        return view;
    }

    /**
     * Shared by every row through the adapter. The row view's tag must hold its ViewHolder, or the
     * cast throws.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) v.getTag();
            // Gives the row's current position in the adapter, which indexes the record in
            // investigationList.
            int position = vh.getAdapterPosition();

                // Editing is offered only when the logged-in employee id equals the record's EHS
                // in-charge id or its project manager id, ignoring case. Any other user gets the
                // read-only screen.
                if (adapter.getItem(position).getEhs_emp_id().equalsIgnoreCase(users.getEmployee_id())
                || adapter.getItem(position).getPm_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                    Log.e(TAG,"first one");
                    // Even the EHS in-charge or project manager needs the investigation permission
                    // to equal "yes", ignoring case. Otherwise only a Snackbar is shown.
                    if (permission.getInvestigationC().equalsIgnoreCase("yes")) {

                        Intent i;
                        // Which edit activity opens depends on whether BASE_URL matches one of
                        // three fixed addresses; any other base URL opens
                        // InvestigationCreateActivity2.
                        if (BASE_URL.equalsIgnoreCase("https://app.example/Main/")
                                || BASE_URL.equalsIgnoreCase("https://app.example/Client/")
                                || BASE_URL.equalsIgnoreCase("https://app.example/ClientDev/")) {
                            i = new Intent(getActivity(), InvestigationCreateActivity.class);
                        } else {
                            i = new Intent(getActivity(), InvestigationCreateActivity2.class);
                        }
                        // Passes the record and all the fragment inputs. The project list goes
                        // under the lowercase key "projectlist", unlike the key used in the saved
                        // state.
                        Bundle b = new Bundle();
                        b.putSerializable("investigation", adapter.getItem(position));
                        b.putSerializable("projects", projects);
                        b.putSerializable("users", users);
                        b.putSerializable("permission", permission);
                        b.putSerializable("projectlist", projectList);
                        b.putString("BASE_URL", BASE_URL);
                        i.putExtras(b);
                        startActivity(i);


                    } else {
                        snackbar = Snackbar.make(baseLayout, "You dont have permission to view", Snackbar.LENGTH_SHORT);

                        // Context.getColor(int) needs API 23, so on older devices the Snackbar
                        // keeps its default background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getActivity().getColor(R.color.NotStarted));
                        }


                        snackbar.show();
                    }
                }else {
                    // Read-only path. It receives the same extras as the edit screens but is not
                    // gated by the permission.
                    Log.e(TAG,"second one");
                    Intent i = new Intent(getActivity(), ViewInvestigationActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("investigation", adapter.getItem(position));
                    b.putSerializable("projects", projects);
                    b.putSerializable("users", users);
                    b.putSerializable("permission", permission);
                    b.putSerializable("projectlist", projectList);
                    b.putString("BASE_URL", BASE_URL);
                    i.putExtras(b);
                    startActivity(i);
                }

            }



    };



    /**
     * Fetches one page at the current offset and appends it to the list. All UI changes happen in
     * the Volley callbacks, on the main thread, after the request returns.
     */
    private void getdata() {
        // Set before the request is queued, so the scroll listener cannot start a second page
        // until a callback clears it.
        inFlight = true;

        progressBar.setVisibility(View.VISIBLE);

        // Example: with offset 20, limit 20 and roleFlag 0, the URL ends in
        // &statusId=0&flag=0&offset=20&limit=20&rowId=0. The project and employee ids are put in
        // as they are.
        final String URL = BASE_URL + "GetIncidentDetails?programId=" + projects.projectId+"&empId="+users.getEmployee_id()
                +"&statusId=0&flag="+roleFlag+"&offset="+offset+"&limit="+limit+"&rowId=0";

        // The constructor without a method argument makes a GET request.
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared before parsing, so a parse failure in the try block still lets
                        // the next scroll request a page.
                        inFlight = false;
                        try {
                            System.out.println(URL);

                            // A body that is not a JSON object throws here and goes to the catch
                            // block, which shows the fetch error Snackbar.
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when status is missing, which also leads to the
                            // catch block.
                            String status = jsonObject.getString("status");

                            // Any status other than "success", ignoring case, shows the "No
                            // activity found!" Snackbar and leaves the list unchanged.
                            if (status.equalsIgnoreCase("success")) {

                                // getJSONArray throws when incidentList is missing or is not an
                                // array, so such a response ends in the catch block.
                                JSONArray jsonArray = jsonObject.getJSONArray("incidentList");
                                if(jsonArray!=null) {
                                    // An empty page sets the flag to false, and it stays false
                                    // until the view is made again. Only a response with at least
                                    // one row changes the list or the adapter.
                                    if(jsonArray.length() == 0) {
                                        loading = false;
                                    }
                                }
                                else {
                                    loading = false;
                                }

                                if (jsonArray != null && jsonArray.length() > 0) {

                                    // Builds one Investigation per array entry and appends it. An
                                    // entry that is not an object throws and stops the whole page.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrImage = new ArrayList<>();
                                        arrFollowUpImg=new ArrayList<>();
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        Investigation investigation=new Investigation();

                                        // optString returns an empty string for a missing key, so
                                        // absent fields become "" rather than null.
                                        investigation.setManpowerLoss(obj.optString("manpowerLoss"));
                                        investigation.setPhotoInjured(obj.optString("photoInjured"));
                                        investigation.setTotalLoss(obj.optString("totalLoss"));
                                        investigation.setLocation(obj.optString("location"));
                                        investigation.setDob(obj.optString("dob"));
                                        investigation.setFloor_name(obj.optString("floor"));
                                        investigation.setInjuryPartName(obj.optString("fld_body_part_name"));
                                        investigation.setAge(obj.optString("age"));
                                        investigation.setDesignation(obj.optString("designation"));
                                        investigation.setOn_duty(obj.optString("on_duty"));
                                        investigation.setSex(obj.optString("sex"));
                                        investigation.setPm_emp_id(obj.optString("project_manager_empid"));
                                        investigation.setPm_name(obj.optString("project_manager_name"));
                                        investigation.setPm_username(obj.optString("project_manager_username"));
                                        investigation.setEhs_emp_id(obj.optString("ehs_incharge_empid"));
                                        investigation.setRoot_cause(obj.has("fld_root_cause") ? obj.optString("fld_root_cause") : "");
                                        investigation.setImmediate_corrective_action(obj.has("fld_corrective_action") ? obj.optString("fld_corrective_action") : "");
                                        investigation.setDate_of_joined_the_organization(obj.has("fld_join_date") ? obj.optString("fld_join_date") : "");
                                        investigation.setEhs_name(obj.optString("ehs_incharge_name"));
                                        investigation.setEhs_username(obj.optString("ehs_incharge_username"));
                                        investigation.setReporting_date_time(obj.optString("reporting_date_time"));
                                        investigation.setIncident_time(obj.optString("incident_time"));
                                        investigation.setInjurytypename(obj.optString("injurytypename"));
                                        investigation.setFollowup_investigation_date(obj.optString("followup_investigation_date"));
                                        investigation.setFollowup_investigation_time(obj.optString("followup_investigation_time"));
                                        investigation.setFollowup_reporting_date(obj.optString("followup_reporting_date"));
                                        investigation.setFollowup_reporting_time(obj.optString("followup_reporting_time"));
                                        investigation.setReason_of_injury_name(obj.optString("fld_injury_reason"));
                                        investigation.setTreatment(obj.optString("treatment"));
                                        investigation.setInjuryPart(obj.optString("injuryPart"));
                                        investigation.setTakenHospital(obj.optString("takenHospital"));
                                        investigation.setIncident_date(obj.optString("incident_date"));
                                        investigation.setReported_by(obj.optString("reported_by"));

                                        //Witness details
                                        Log.e(TAG,"i="+i);
                                        // optJSONArray gives null when witness_list is missing or
                                        // not an array, and the record then gets an empty witness
                                        // list.
                                        JSONArray ja_witness_details = obj.optJSONArray("witness_list");
                                        ArrayList<WitnessModel> witnessModelArrayList = new ArrayList<>();
                                        if(ja_witness_details != null) {
                                            for (int j = 0; j < ja_witness_details.length(); j++) {
                                                // An element that is not an object throws here and
                                                // drops the whole page into the catch block.
                                                JSONObject job = ja_witness_details.getJSONObject(j);

                                                String age = job.optString("age");
                                                String id = job.optString("id");
                                                String witnessName = job.optString("name");
                                                String trade = job.optString("trade");
                                                String other_contractor = job.optString("otherVendor");
                                                String contractorId = job.optString("contractorId");
                                                String contractorName = job.optString("contractor");

                                                WitnessModel witnessModel = new WitnessModel();
                                                witnessModel.setAge(age);
                                                witnessModel.setOther_contractor(other_contractor);
                                                witnessModel.setContractorId(contractorId);
                                                witnessModel.setId_number(id);
                                                witnessModel.setWitness_name(witnessName);
                                                witnessModel.setTrade(trade);
                                                witnessModel.setContractor_name_name(contractorName);
                                                witnessModelArrayList.add(witnessModel);
                                            }
                                        }

                                        investigation.setWitnessModelArrayList(witnessModelArrayList);

                                        //Injured person details
                                        JSONArray ja_injuredPerson = obj.optJSONArray("injured_per_details");
                                        // Same pattern as the witnesses: a missing
                                        // injured_per_details gives an empty list, and each object
                                        // becomes one InjuredPersonModel.
                                        ArrayList<InjuredPersonModel> injuredPersonArrayList = new ArrayList<>();
                                        if(ja_injuredPerson != null) {
                                            for (int j = 0; j < ja_injuredPerson.length(); j++) {
                                                JSONObject job = ja_injuredPerson.getJSONObject(j);

                                                String name = job.optString("fld_injured_person");
                                                String dob = job.optString("fld_dob");
                                                String designation = job.optString("fld_designation");
                                                String ageinj = job.optString("fld_age");
                                                String doj = job.optString("fld_date_of_join");
                                                String sex = job.optString("fld_gender");
                                                String typeInjury = job.optString("fld_type_of_injury_name");
                                                String bodyPart = job.optString("fld_body_part_name");
                                                String contractor = job.optString("fld_contractor_name");
                                                String onduty = job.optString("fld_on_duty");


                                                InjuredPersonModel injuredPersonModel = new InjuredPersonModel();

                                                injuredPersonModel.setName_of_injured_person(name);
                                                injuredPersonModel.setDate_of_birth(dob);
                                                injuredPersonModel.setDesignation(designation);
                                                injuredPersonModel.setAge(ageinj);
                                                injuredPersonModel.setDate_of_joining(doj);
                                                // The gender value is stored through setAnswer.
                                                injuredPersonModel.setAnswer(sex);
                                                injuredPersonModel.setOn_duty(onduty);
                                                injuredPersonModel.setContractor_name(contractor);
                                                injuredPersonModel.setBody_part_injured_name(bodyPart);
                                                injuredPersonModel.setType_of_injury_name(typeInjury);

                                                injuredPersonArrayList.add(injuredPersonModel);
                                            }
                                        }

                                        investigation.setInjuredPersonModelArrayList(injuredPersonArrayList);
                                        investigation.setCurr_status(obj.optString("cur_status"));
                                        investigation.setIncidentReported(obj.optString("incidentReported"));
                                        // The same incidentReported value fills both the reported
                                        // flag and the government-authorities field.
                                        investigation.setIssue_been_reported_to_gov_authorities(obj.optString("incidentReported"));



                                        investigation.setProjectId(obj.optString("projectId"));
                                        investigation.setIncident_number(obj.optString("incident_number"));
                                        investigation.setIncident_id(obj.optString("incident_id"));

                                        // For the three fixed base URLs the work activity name
                                        // comes from workactivityname. Otherwise it comes from
                                        // fld_ehs_activity_desc, or "" when that key is absent.
                                        if (BASE_URL.equalsIgnoreCase("https://app.example/Main/")
                                                || BASE_URL.equalsIgnoreCase("https://app.example/Client/")
                                                || BASE_URL.equalsIgnoreCase("https://app.example/ClientDev/")) {
                                            investigation.setWork_activityname(obj.optString("workactivityname"));
                                        } else {
                                            investigation.setWork_activityname(obj.has("fld_ehs_activity_desc") ? obj.optString("fld_ehs_activity_desc") : "");
                                        }
                                        investigation.setIncident_type(obj.optString("incident_type"));
                                        investigation.setProductivityLoss(obj.optString("productivityLoss"));

                                        investigation.setIncident_desc(obj.optString("incident_desc"));
                                        investigation.setInjuryType(obj.optString("injuryType"));
                                        investigation.setDamageProperty(obj.optString("damageProperty"));
                                        // damageProperty fills both the property-damage field and
                                        // the environment-damage field.
                                        investigation.setIs_there_any_damage_to_environment(obj.optString("damageProperty"));
                                        investigation.setDamageMaterial(obj.optString("damageMaterial"));
                                        investigation.setInjuredName(obj.optString("injuredName"));
                                        investigation.setInjuryReason(obj.optString("injuryReason"));

                                        //list images
                                        JSONArray ja_images = obj.optJSONArray("images");
                                        if (ja_images != null) {
                                            for (int k = 0; k < ja_images.length(); k++) {
                                                // Each image entry is turned into a URL. Example: an
                                                // entry "a.jpg" becomes Constants.IMG_BASE_URL +
                                                // "EHS/Incident/a.jpg".
                                                String imgUrl = Constants.IMG_BASE_URL + "EHS/Incident/" + ja_images.get(k).toString();
                                                Log.e(TAG, imgUrl + " ");
                                                arrImage.add(imgUrl);
                                            }
                                        }

                                        // Images are set after the loop, so a record with no
                                        // images array gets an empty list.
                                        investigation.setImages(arrImage);

                                        JSONArray ja_followimages = obj.optJSONArray("imagesFallowUp");

                                        if (ja_followimages != null) {
                                            for (int k = 0; k < ja_followimages.length(); k++) {
                                                // Follow-up images use the same folder as the main
                                                // images.
                                                String imgUrl = Constants.IMG_BASE_URL + "EHS/Incident/" + ja_followimages.get(k).toString();
                                                Log.e(TAG, imgUrl + " ");
                                                arrFollowUpImg.add(imgUrl);
                                            }
                                        }

                                        investigation.setFollowUpImg(arrFollowUpImg);
                                        investigation.setReporting_date(obj.optString("reporting_date"));

                                        investigation.setFirstAiderName(obj.optString("firstAiderName"));

                                        // Appended, not replaced, so earlier pages remain in the
                                        // list.
                                        investigationList.add(investigation);
                                    }//end of loop for limit data

                                    // A new adapter is built over the whole list for every page.
                                    // Setting it resets the scroll, which is why the next step
                                    // scrolls back.
                                    adapter = new InvestigationAdapter(context, investigationList, onClickListener);

                                    recyclerView.setAdapter(adapter);
                                    // Returns the list to the row that was last visible when the
                                    // page was requested. On the first page savedPosition is 0.
                                    mLayoutManager.scrollToPosition(savedPosition);


                                    // On success the spinner is hidden only when rows arrived, so
                                    // after an empty page it stays visible.
                                    if (progressBar.getVisibility() == View.VISIBLE) {
                                        progressBar.setVisibility(View.GONE);
                                    }


                                }

                            } else {

                                // A non-success status hides the spinner and dismisses the loader
                                // dialog before the message is shown.
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });

                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();

                            }
                        } catch (Exception e) {

                            // Parsing errors end here; offset is not rolled back, so the next page
                            // request skips the rows of this one.
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }

                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();

                            e.printStackTrace();

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Clears the in-flight flag so that a later scroll can retry.
                inFlight = false;
                // A network failure hides the spinner and shows a message. The offset moves back,
                // so the next scroll at the end asks for the failed page again.
                offset -= limit;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }

                dismissDialog.dismissProgressDialog(loadingDialog);
                // Unlike the other two failure Snackbars, this one keeps the default background
                // colour.
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();

                Log.e("VolleyError", error.toString());
            }
        });

        // The timeout is in milliseconds.
        int socketTimeout = 180000;//180 seconds
        // The long timeout is combined with Volley's default retry count and backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);

        // A new request queue is created for each call, using the host activity.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        // The cache is cleared right after queuing, so the next page comes from the network and
        // not from a cached response.
        requestQueue.getCache().clear();

    }

    /**
     * Replaces the list with two fixed records and sets a new adapter over them. It does not touch
     * the network, offset or the paging flags.
     */
    private void getData2() {

        investigationList = new ArrayList<>();

        investigationList.add(new Investigation("Fork Lift Overturned due to excess load!", "Tower B2, Store"));
        investigationList.add(new Investigation("Crane pulley broke!", "Tower B2, Store"));

        adapter = new InvestigationAdapter(getActivity(), investigationList,onClickListener);
        recyclerView.setAdapter(adapter);

    }
}
