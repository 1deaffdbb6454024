/*
 * Shows a project's report categories, chosen by Permission flags, and opens the matching screen
 * for each tapped entry, passing the project, user, project list, permission and BASE_URL in a
 * Bundle. onCreateView builds the category list once. Each onResume replays pending challenge and
 * activity URLs from SharedPreferences when online, reloads the saved Permission, then refetches
 * the user's notifications into notificationList and the badge. The notification icon opens a
 * bottom sheet over that list, and tapping an entry POSTs a view update before launching
 * NotificationReceivedActivity. onCreateView must run before onResume, because onResume and the
 * notification fetch use views it looks up, and the request callbacks share fields such as
 * context, baseLayout and loadingDialog.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab listing the project's report categories that the user's Permission allows, plus a
 * notification badge and a bottom-sheet list that opens the selected notification. The no-arg
 * constructor leaves projects, users, permission, context and BASE_URL null, and onCreateView
 * calls projects.getProjectname(), so only the six-argument constructor yields a usable fragment;
 * a fragment the system recreates gets them back from the saved instance state.
 */
public class DPRTabFragment extends Fragment implements OnItemClickListener {

    /**
     * Comes from the constructor, or from getActivity() when onCreate restores state; it backs
     * Intents, SharedPreferences, Toasts and the first creation of the shared request queue.
     */
    @SuppressWarnings("ALL")
    private Context context;
    private Users users;
    private Projects projects;
    /**
     * Replaced in onResume by the first saved Permission when one exists, but the category list
     * built in onCreateView is not rebuilt from the new value.
     */
    private Permission permission;
    @SuppressWarnings("ALL")
    ArrayList<Projects> projectList;
    ArrayList<NameAndImgModel> dprCategoryList;
    LinearLayout dpr_ll_1,dpr_ll_2,approve_ll,fullkitting_ll,ehs_ll,mom_ll;
    RecyclerView recyclerView;
    NameAndImgAdapter adapter;
    @SuppressWarnings("ALL")
    TextView projectTitle_txt;
    ImageView back,notification;
    FragmentTransaction ft;
    DialogFragment dialogFragment;
    TextView noActivityText;
    BottomSheetMaterialDialog dialog;
    @SuppressWarnings("ALL")
    CoordinatorLayout baseLayout;
    @SuppressWarnings("ALL")
    Snackbar snackbar;
    Dialog loadingDialog;
    @SuppressWarnings("ALL")
    Webservice webservice;
    /**
     * Counts the fetched notifications whose fld_is_viewed is "0"; getNotificationData resets it
     * to 0 before each fetch.
     */
    int notificationCount = 0;TextView notificationBadge;
    /**
     * Replaced by a new empty list on every resume through init; the bottom-sheet adapter and the
     * click listener both index into this same list.
     */
    private ArrayList<Notification> notificationList;
    BottomSheetDialog notificationDialog;
    private String TAG=getClass().getSimpleName();
    /**
     * Written just before the POST in notificationClicked so the response handler can log the URL
     * it called.
     */
    String UPDATE_URL="";
    DismissDialog dismissDialog=new DismissDialog();
    /**
     * Static, so every instance of this fragment shares one queue for the notification fetch and
     * the view update.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Built lazily from the application context on the first call, so context must be non-null the
     * first time this runs.
     */
    private RequestQueue getRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedRequestQueue;
    }


    public DPRTabFragment() {
    }

    @SuppressWarnings("ALL")
    String BASE_URL;

    /**
     * Keeps the given references as they are; the fragment reads them later from onCreateView,
     * onResume and the click handlers.
     */
    public DPRTabFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL,Context context,Permission permission) {
        this.projects=projects;
        this.users=users;
        this.BASE_URL=BASE_URL;
        this.context=context;
        this.permission=permission;
        this.projectList=projectList;
    }

    /**
     * These five keys are the ones onCreate reads back; context is not saved, because onCreate
     * takes it from getActivity() instead.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null users marks an instance whose constructor fields were lost, so fields that are
        // still set are never overwritten by saved state.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            context = getActivity();
        }
    }

    /**
     * Casts the row's tag to its ViewHolder, so each row must carry its holder as the tag; the
     * adapter position then indexes notificationList directly.
     */
    View.OnClickListener notificationClickListener = new View.OnClickListener() {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onClick(View v) {
            int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
            Notification notification = notificationList.get(pos);
            notificationClicked(String.valueOf(notification.getId()), notification);

        }
    };
    /**
     * Sends the notification's id, androidUrl and current status as a POST. Every outcome
     * dismisses the loading dialog: a "success" status opens NotificationReceivedActivity, any
     * other status shows the raw response in a Snackbar, a parse failure shows "An error
     * occurred!" and a network failure shows "Server Error!".
     */
    private void notificationClicked(String notification_id, Notification notification) {
        // loadingDialog is created in onCreateView, so before that runs the dialog is skipped here
        // and in every callback below.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // BASE_URL is joined with no separator, so it must already end with whatever separator the
        // server path needs.
        UPDATE_URL = BASE_URL + "UpdateNotificationViewid";
        @SuppressWarnings("ALL")
        @SuppressLint("NotifyDataSetChanged") StringRequest stringRequest = new StringRequest(Request.Method.POST, UPDATE_URL,
                new com.android.volley.Response.Listener<String>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "response=" + response);
                            System.out.println(UPDATE_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws if "status" is missing, and that lands in the catch
                            // below with the generic error Snackbar.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                Log.e(TAG, "response=" + response);
                                Intent intent = new Intent(context, NotificationReceivedActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("user", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putSerializable("BASE_URL", BASE_URL);
                                // The same ssno goes under both rowId and inspection_row_id, while
                                // projectIdforScout is this fragment's project and projectId is
                                // the notification's own, which is "" when the server sent none.
                                bundle.putSerializable("rowId", notification.getSsno());
                                bundle.putSerializable("inspection_row_id", notification.getSsno());
                                bundle.putSerializable("projectIdforScout", projects.getProjectId());
                                bundle.putSerializable("projectId", notification.getProjectId());
                                bundle.putSerializable("androidUrl", notification.getAndroidUrl());
                                intent.putExtras(bundle);
                                // The sheet is closed before the new activity starts, so it is not
                                // left open when the user comes back.
                                if (notificationDialog != null) {
                                    notificationDialog.dismiss();
                                }

                                startActivity(intent);

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                                // Shows the whole response body, since it carries no separate
                                // message field here.
                                snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Context.getColor exists only from API 23, hence the version
                                    // check; on older devices the Snackbar keeps its default
                                    // colour.
                                    snackbar.getView().setBackgroundColor(getActivity().getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }

                        } catch (Exception e) {

                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getActivity().getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadingDialog != null) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
                Log.e("VolleyError", error.toString());
                snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getActivity().getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }) {
            // Volley calls this when it builds the form body. currentStatus and androidUrl are ""
            // when the server sent null for them.
            @SuppressWarnings("ALL")
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("fldid", notification_id);
                params.put("androidUrl", notification.getAndroidUrl());
                params.put("currentStatus", notification.getCurr_status());

                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };

        // A 180000 ms timeout with 0 retries means one attempt that may wait up to three minutes
        // before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One shared queue is reused for every click. Clearing the cache right after add() only
        // drops entries already stored, not this response.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_d_p_r_tab, container, false);
        recyclerView=rootView.findViewById(R.id.dpr_recyclerView);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        baseLayout=rootView.findViewById(R.id.activityTab_baseLayout);
        // The loading dialog lives only as long as this view; it can be cancelled by the user, and
        // the request still completes.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        noActivityText=rootView.findViewById(R.id.noActivityText);
        projectTitle_txt=rootView.findViewById(R.id.projecttitle_txt);
        projectTitle_txt.setText(projects.getProjectname());
        // getData uses recyclerView and noActivityText, so it must stay after the two lookups
        // above.
        getData();
        // onResume and getNotificationData use these views, which is why onCreateView must run
        // before onResume.
        notificationBadge = rootView.findViewById(R.id.activity_notification_txt);
        notification=rootView.findViewById(R.id.activity_notification_icon);
        back=rootView.findViewById(R.id.back_btn);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // Queues the removal of any fragment tagged "dialog" and a back-stack entry on ft, and
        // prepares a LoadingDialogFragment in dialogFragment.
        ft=  getFragmentManager().beginTransaction();
        Fragment prev=getFragmentManager().findFragmentByTag("dialog");
        if (prev!=null){
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        dialogFragment=new LoadingDialogFragment();

        if (getActivity() != null) {
            // Built only while attached to an activity. Logout calls logout(), and Cancel only
            // dismisses the sheet.
            dialog = new BottomSheetMaterialDialog.Builder(getActivity())
                    .setTitle("Logout?")
                    .setMessage("Are You sure you want to Logout?")
                    .setPositiveButton("Logout", R.drawable.logout, new AbstractDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            logout();
                        }
                    })
                    .setNegativeButton("Cancel", R.drawable.cancel, new AbstractDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setAnimation("logout.json")
                    .build();
        }

        return rootView;
    }

    /**
     * Returns to ProjectSelection with the user, project list, permission and BASE_URL. CLEAR_TOP
     * removes activities above an existing ProjectSelection in the task, and this fragment's
     * activity is not finished here.
     */
    private void goBack() {
        Intent intent=new Intent(context,ProjectSelection.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("user", users);
        bundle.putSerializable("projectlist",projectList);
        bundle.putSerializable("permission",permission);
        bundle.putString("BASE_URL",BASE_URL);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

            // Pending challenge and activity updates are replayed only when a connected network is
            // reported; otherwise they stay stored for a later resume.
            if (isNetworkConnected()) {
                updateChallenges();
                updateActivity();
            }
            final List<Permission> permissionList= Constants.getPermissionList("save_permissions",context);

            if (permissionList != null){
                // Only the first saved entry is used, so a non-null list must hold at least one
                // Permission or get(0) throws.
                permission = permissionList.get(0);
            }

        // Starts a fresh notification fetch on every resume, so the badge and list reflect the
        // server each time the tab returns to the foreground.
        init();
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on each tap and replaces the previous one in the field;
                // requireNonNull throws if the fragment is no longer attached.
                notificationDialog = new BottomSheetDialog(Objects.requireNonNull(getActivity()));

                View view = getActivity().getLayoutInflater().inflate(R.layout.notification_bottom_popup, null);
                RecyclerView recyclerView = view.findViewById(R.id.notificationPopUp_recycler);
                TextView errorTxt = view.findViewById(R.id.notification_error_txt);
                // The list is filled asynchronously, so a tap before the fetch answers sees an
                // empty list and shows errorTxt instead of the recycler.
                if (notificationList.size() > 0) {
                    NotificationAdapter adapter = new NotificationAdapter(getContext(), notificationList, notificationClickListener);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(adapter);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    errorTxt.setVisibility(View.VISIBLE);
                }

                notificationDialog .setContentView(view);
                notificationDialog .show();
            }
        });

    }

    /**
     * Uses a request with no method given, which Volley sends as GET. Only a "success" status
     * clears "hasChallenge" and "CHALLENGE_URL"; any other answer, a parse error or a network
     * error leaves them for the next resume and shows a Toast.
     */
    private void updateChallenges() {
        SharedPreferences challengePreferences = getActivity().getSharedPreferences("UPDATE_CHALLENGE", Context.MODE_PRIVATE);
        boolean hasPrevious = challengePreferences.getBoolean("hasChallenge",false);
        if (hasPrevious) {
            String CHALLENGE_URL = challengePreferences.getString("CHALLENGE_URL", null);
            if (CHALLENGE_URL != null) {
                StringRequest postRequest = new StringRequest(CHALLENGE_URL,
                        new Response.Listener<String>()
                        {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    System.out.println("update challenge url::::::::" + CHALLENGE_URL);
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                        // The response can arrive after the fragment has detached,
                                        // so the stored context is used, not getActivity().
                                        SharedPreferences sharedPreferences = context.getSharedPreferences("UPDATE_CHALLENGE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putBoolean("hasChallenge", false);
                                        editor.putString("CHALLENGE_URL", null);
                                        editor.apply();
                                        Toast.makeText(context, "Pending Challenge updated!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "Error serving Pending Request", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(context, "Error serving Pending Request", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }

                            }
                        },
                        new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(context, "Error serving Pending Request", Toast.LENGTH_SHORT).show();
                                Log.e("VolleyError:::", error.toString());
                            }
                        }
                );
                // A new Volley queue is built for each replay instead of the shared queue used for
                // notifications.
                Volley.newRequestQueue(getContext()).add(postRequest);
            }
        }
    }
    /**
     * Replays the stored pending activity URL. Like updateChallenges, "hasRequest" and
     * "REQUEST_URL" are cleared only on a "success" status.
     */
    private void updateActivity() {
        // Reads the same "REQUESTS" store that the success handler below clears through context.
        SharedPreferences p = getActivity().getSharedPreferences("REQUESTS", Context.MODE_PRIVATE);
        boolean hasPrevious = p.getBoolean("hasRequest",false);
        if (hasPrevious) {
            String ACTIVITY_URL = p.getString("REQUEST_URL", null);
            if (ACTIVITY_URL != null) {
                StringRequest stringRequest = new StringRequest(ACTIVITY_URL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    System.out.println(ACTIVITY_URL);
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                        SharedPreferences.Editor editor = context.getSharedPreferences("REQUESTS", Context.MODE_PRIVATE).edit();
                                        editor.putBoolean("hasRequest", false);
                                        editor.putString("REQUEST_URL", null);
                                        editor.apply();
                                        Toast.makeText(context, "Pending Activity Updated!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "Could not serve pending request, please try again later!", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    Toast.makeText(context, "Could not serve pending request, please try again later!", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    // A network failure is only logged here, with no Toast, and the stored request
                    // stays pending.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError", error.toString());
                    }
                });
                RequestQueue requestQueue = Volley.newRequestQueue(context);
                requestQueue.add(stringRequest);
                requestQueue.getCache().clear();
            }

        }
    }
    /**
     * Returns false when no ConnectivityManager or no active network is available, and otherwise
     * reports whether the active network is connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
        return ni != null && cm.getActiveNetworkInfo().isConnected();
    }
    /**
     * Clears the saved login values and the isLogin flag, then finishes the host activity after
     * starting LoginActivity so back does not return here; apply writes the preferences
     * asynchronously.
     */
    private void logout() {
        SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).getApplicationContext().getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
        editor.putString("Unm", null);
        editor.putString("Pas", null);
        editor.putString("BASE_URL", null);
        editor.putBoolean("isLogin", false);
        editor.apply();
        // dialog is non-null here, because logout is reached only from that dialog's Logout
        // button.
        dialog.dismiss();
        startActivity(new Intent(context, LoginActivity.class));
        getActivity().finish();
    }
    /**
     * Each permission group sits in its own try, so an exception in one group drops only that
     * group's entries. The order of the adds sets the row order. For example, with only
     * UpdateActionV and SiteApprovalV set to "yes", the list is Work in Progress, Not Started,
     * Closed, ITSM, then Activity Approval: five rows.
     */
    private void getData() {
        dprCategoryList =new ArrayList<>();
        try {
            // Any one of these eight flags equal to "yes", in any letter case, adds a single
            // Dashboard row. Because || stops at the first true test, getters after a "yes" are
            // not called.
            if (permission.getDashProjectSummaryV().equalsIgnoreCase("yes") || permission.getDashStatusV().equalsIgnoreCase("yes") || permission.getDashPlanVsActualV().equalsIgnoreCase("yes") || permission.getDashPlanVsActualAmtV().equalsIgnoreCase("yes") || permission.getGroupCompletionV().equalsIgnoreCase("yes") || permission.getProgramSummaryMonthlyV().equalsIgnoreCase("yes") || permission.getResourceSummaryV().equalsIgnoreCase("yes") || permission.getPVA_amount_chartV().equalsIgnoreCase("yes")){
                dprCategoryList.add(new NameAndImgModel(getResources().getString(R.string.dashboard), R.drawable.ic_graph));
            }
        }catch (Exception e){e.printStackTrace();}
        try {
            // This one flag adds four rows at once.
            if (permission.getUpdateActionV().equalsIgnoreCase("yes")){
                dprCategoryList.add(new NameAndImgModel(getResources().getString(R.string.work_in_progress), R.drawable.ic_timelapse_black_24dp));
                dprCategoryList.add(new NameAndImgModel(getResources().getString(R.string.not_started), R.drawable.error));
                dprCategoryList.add(new NameAndImgModel(getResources().getString(R.string.closed), R.drawable.closed));
                dprCategoryList.add(new NameAndImgModel(getResources().getString(R.string.itsm), R.drawable.ic_issue_tracker_new));
            }
        }catch (Exception e){e.printStackTrace();}
        try {
            if (permission.getResourceBudV().equalsIgnoreCase("yes")){
                dprCategoryList.add(new NameAndImgModel(getResources().getString(R.string.labour_resource), R.drawable.resource_icon));
            }
        }catch (Exception e){e.printStackTrace();}
        try {
            if (permission.getSiteApprovalV().equalsIgnoreCase("yes")){
                dprCategoryList.add(new NameAndImgModel(getResources().getString(R.string.activity_approval), R.drawable.stamp2));
            }
        }catch (Exception e){e.printStackTrace();}
        try {
            if (permission.getQaApprovalV().equalsIgnoreCase("yes")){
                // Unlike the groups above, a failure here is swallowed without a stack trace.
                dprCategoryList.add(new NameAndImgModel(getResources().getString(R.string.pmg_approval), R.drawable.stamp2));
            }
        }catch (Exception e){}

        // With no permitted category, the empty-state text is shown and the recycler is hidden.
        if (dprCategoryList.size()>0){
            adapter =new NameAndImgAdapter(getActivity(), dprCategoryList, this);
            adapter.notifyDataSetChanged();
            noActivityText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(adapter);
        }else {
            noActivityText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * A new list is created before the fetch so that repeated resumes do not append duplicates to
     * the old entries.
     */
    private void init() {
        notificationList=new ArrayList<>();
        getNotificationData();
    }
    /**
     * Resets the badge to " 0 " and GETs this user's notifications. Every entry except those whose
     * androidUrl is "momchaireman", in any case, is appended to notificationList, and unviewed
     * entries are counted for the badge.
     */
    public void getNotificationData() {
        notificationCount = 0;
        notificationBadge.setText(" "+String.valueOf(notificationCount)+" ");
        // The username is appended to the query as is, with no URL encoding.
        String NOTIFICATION_DATA_URL = BASE_URL+"getNotificationByUserid?userId=" + users.getUsername();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, NOTIFICATION_DATA_URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("NOTIFICATION_DATA_URL:::" + NOTIFICATION_DATA_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // A missing key on any entry throws and ends parsing in the catch
                            // below, keeping entries already appended while hiding the badge.
                            if (!object.getString("androidUrl").equalsIgnoreCase("momchaireman")) {
                                Notification notification = new Notification();
                                notification.setId(object.getString("id"));
                                notification.setTitle(object.getString("title"));
                                notification.setBody(object.getString("body"));
                                notification.setCreationTime(object.getString("creatdAt"));
                                notification.setIs_viewed(object.getString("fld_is_viewed"));
                                notification.setSsno(object.getString("ssno"));
                                /* Card Url to open Activity */
                                if (object.isNull("androidUrl")) {
                                    notification.setAndroidUrl("");
                                } else {
                                    notification.setAndroidUrl(object.getString("androidUrl"));
                                }
                                /* Current Status */
                                if (object.isNull("fld_current_status")) {
                                    notification.setCurr_status("");
                                } else {
                                    notification.setCurr_status(object.getString("fld_current_status"));
                                }
                                notification.setWork_permit_level(object.getString("fld_work_permit_level"));
                                // optString gives "" when projectId is absent, so a missing key
                                // does not abort parsing.
                                notification.setProjectId(object.optString("projectId", ""));


                                // optString returns "" for a missing flag, so such entries are
                                // treated as viewed and not counted.
                                if (object.optString("fld_is_viewed").equalsIgnoreCase("0")) {
                                    notificationCount = notificationCount + 1;
                                }


                                notificationList.add(notification);
                            }
                        }
                        System.out.println("No of notifications:::::" + notificationList.size());

                        if (notificationList.size() > 0) {
                            notificationBadge.setVisibility(View.VISIBLE);
                            // Padding depends on the list size, not on the count. For example, 4
                            // notifications with 2 unviewed show " 2 ", while 12 with 3 unviewed
                            // show "3". The badge is shown whenever the list is non-empty, even
                            // with a count of 0.
                            if (notificationList.size() < 10) {
                                notificationBadge.setText(" " + String.valueOf(notificationCount) + " ");
                            } else {
                                notificationBadge.setText(String.valueOf(notificationCount));
                            }
                        } else {
                            notificationBadge.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        // A non-success status shows a Snackbar and hides the badge, leaving the
                        // list empty.
                        Snackbar.make(baseLayout, "Error Occurred!", Snackbar.LENGTH_SHORT).show();
                        notificationBadge.setVisibility(View.INVISIBLE);
                    }

                } catch (Exception e) {
                    // Entries parsed before the failure stay in notificationList, so the sheet can
                    // still list them while the badge is hidden.
                    notificationBadge.setVisibility(View.INVISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                notificationBadge.setVisibility(View.INVISIBLE);
            }
        });
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
    /**
     * Left empty; in this fragment only getName acts on a selected row.
     */
    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getChildAndGrpPos(int grpPos, int childPos) {

    }

    /**
     * Matches the tapped name, case-insensitively, against the same string resources getData used
     * to build the rows; Url is ignored. An unmatched or empty name does nothing. The Dashboard
     * branch puts the user under "user", while every other branch uses "users".
     */
    @Override
    public void getName(String name,String Url) {
        if (name!=null && !name.isEmpty()){
            if (name.equalsIgnoreCase(getResources().getString(R.string.dashboard))){
                Intent intent=new Intent(getActivity(), DashboardHomeActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("user", users);
                bundle.putSerializable("projectlist",projectList);
                bundle.putSerializable("permission",permission);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }else if (name.equalsIgnoreCase(getResources().getString(R.string.work_in_progress))){
                Intent intent=new Intent(getActivity(), OpenActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",users);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                bundle.putSerializable("permission",permission);
                // putExtra and putExtras both write into the intent's extras, so "status" survives
                // because the bundle has no key of that name.
                intent.putExtra("status","Work in Progress");
                intent.putExtras(bundle);
                startActivity(intent);
            }
            else if (name.equalsIgnoreCase(getResources().getString(R.string.not_started))){
                Intent intent=new Intent(getActivity(), OpenActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",users);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                intent.putExtra("status","Not Started");
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            else if (name.equalsIgnoreCase(getResources().getString(R.string.closed))){
                Intent intent=new Intent(getActivity(), OpenActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",users);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                bundle.putSerializable("permission",permission);
                intent.putExtra("status","Closed");
                intent.putExtras(bundle);
                startActivity(intent);
            }
            else if (name.equalsIgnoreCase(getResources().getString(R.string.labour_resource))){
                Intent intent=new Intent(getActivity(), ResourceBudget.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",users);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);
                startActivity(intent);
            }else if (name.equalsIgnoreCase(getResources().getString(R.string.activity_approval))){
                Intent intent=new Intent(getActivity(), ActivityApprovalList.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",users);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);
                startActivity(intent);
            }else if (name.equalsIgnoreCase(getResources().getString(R.string.pmg_approval))){
                Intent intent=new Intent(getActivity(), QaActivityApprovalList.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",users);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            else if (name.equalsIgnoreCase(getResources().getString(R.string.itsm))) {
                Intent intent = new Intent(getActivity(), ItsmStatusActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("BASE_URL", BASE_URL);
                // ITSM is the only branch that tags the target with a module name and id, here
                // "dpr" and "3".
                bundle.putString(Constants.nortavex_module,"dpr");
                bundle.putString(Constants.nortavex_moduleid,"3");
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }
}
