/*
 * Builds the project's activity tab: a grid of cards that open other screens, expandable card
 * groups, a notification bell and a logout sheet. Each navigation card starts an activity whose
 * extras carry the same shared state: the project, the user, the project list, the permission and
 * BASE_URL. The permission flags decide which cards stay visible. Each onResume first replays
 * requests that were saved in SharedPreferences while offline, then reloads the notification list,
 * which fills the badge and the bottom sheet. Every network call goes through one static Volley
 * queue.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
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

import androidx.cardview.widget.CardView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for the ten status and time-range cards only; every other card
 * gets its own anonymous listener in onCreateView.
 */
public class ActivityTabFragment extends Fragment implements View.OnClickListener{

    TextView pmATxt, qaTxt, dashBoard_txt, fullKittingTxt, resourceCardTxt, momTxt, momFollowUpTxt;
    private CardView notstarted,wip,closed,monthcard,weekcard,todaycard,onTrackcard,notsdelayedCard,
            laggingCard,delayedCard,dashboardCard,challengeCard,qaCard,dprCard,approveCard,activityApprovalCard, qaApprovalCard, eHSCard,
            fullKittingCard, resourceCard, momFollowUpCard, momCard, ehsfollowupcard;
    ImageView approvalCardImage, dprCardImage, fullkittingImage, ehsCardImage, momImage;
    TextView dprTxt, closedTxt, nsTxt, wipTxt, approveTxt, projectTitle_txt;
    LinearLayout dpr_ll_1, dpr_ll_2, approve_ll, ehs_ll, fullkitting_ll, mom_ll;
    ImageView back;
    CoordinatorLayout baseLayout;
    TextView notificationBadge;
    ImageView notification;
    /**
     * Logout confirmation sheet, built in onCreateView only when a host activity exists; logout()
     * dismisses it, so logout() relies on onCreateView having run first.
     */
    BottomSheetMaterialDialog dialog;
    /**
     * Assigned on each notification click before the request is built, so the response listener's
     * log prints the URL of the most recent update call.
     */
    String UPDATE_URL = "";
    /**
     * Replaced with a new empty list by init() on every resume and then filled by
     * getNotificationData; the adapter and the click listener both index into it.
     */
    ArrayList<Notification> notificationList;
    Snackbar snackbar;
    BottomSheetDialog notificationDialog;
    Webservice webservice;
    ArrayList<Projects> projectList;
    ArrayList<ActivityData> activityList;
    DialogFragment dialogFragment;
    FragmentTransaction ft ;
    Dialog loadingDialog;
    Context context;
    String BASE_URL;
    Projects projects;
    Users users;
    Permission permission;
    /**
     * Helper that closes the loading dialog in every branch of the notification update callbacks.
     */
    DismissDialog dismissDialog = new DismissDialog();
     /**
      * Expects the adapter to store each row's ViewHolder as the row view's tag; the adapter
      * position then indexes notificationList directly, so the adapter must show that list in the
      * same order.
      */
     View.OnClickListener notificationClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)view.getTag();
            int position = holder.getAdapterPosition();
            Notification notification = notificationList.get(position);
            notificationClicked(notification.getId()+"",notification);
        }
    };
        /**
         * Log tag taken from the runtime class name, used by the notification update logs.
         */
        private String TAG = this.getClass().getSimpleName();
    /**
     * Marks one notification as viewed on the server, then opens it. The loading dialog shows
     * first, and each outcome closes it: success, a non-success status, a parse error or a Volley
     * error. Only a "success" status opens NotificationReceivedActivity. Any other status shows
     * the raw response text in a snackbar. A body that is not JSON, or lacks "status", falls into
     * the generic catch.
     */
    private void notificationClicked(final String fldId, final Notification notification) {
        loadingDialog.show();
        UPDATE_URL = BASE_URL+"UpdateNotificationViewid";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, UPDATE_URL, new Response.Listener < String > () {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e(TAG, "response=" + response);
                    System.out.println(UPDATE_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        Log.e(TAG, "response=" + response);
                        // The notification's ssno goes out as "inspection_row_id" and its
                        // androidUrl as "androidUrl". The project id is sent twice:
                        // "projectIdforScout" comes from the currently open project, while
                        // "projectId" comes from the notification itself.
                        Intent intent = new Intent(context, NotificationReceivedActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("user", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putSerializable("BASE_URL", BASE_URL);
                        bundle.putSerializable("inspection_row_id",notification.getSsno());
                        bundle.putSerializable("projectIdforScout",projects.getProjectId());
                        bundle.putSerializable("projectId",notification.getProjectId());
                        bundle.putSerializable("androidUrl",notification.getAndroidUrl());
                        intent.putExtras(bundle);
                        // The bell sheet exists only if the user opened it, so it is dismissed
                        // only when non-null, before the new screen starts.
                        if (notificationDialog != null) {
                            notificationDialog.dismiss();
                        }
                        startActivity(intent);
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                        // Activity.getColor(int) exists from API 23 (M), so older devices keep the
                        // default snackbar colour.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getActivity().getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getActivity().getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getActivity().getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }) {
            @Override
            protected Map < String, String > getParams()
            throws AuthFailureError {
                // Volley form-encodes these parameters into the POST body; the only key is
                // "fldid", holding the notification id as a string.
                Map < String, String > postParam = new HashMap< String, String >();
                postParam.put("fldid", fldId);
                System.out.println("Update PARAMS:::::::"+postParam.toString());
                return postParam;
            }
        };
        // The 3*60*1000 = 180000 ms timeout gives one slow attempt of up to three minutes, and 0
        // retries means a timeout goes straight to the error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3*60*1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The fragment's one shared queue is used, and its cache is cleared after queuing the
        // request.
        RequestQueue queue = getRequestQueue();
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * No-argument constructor for the framework when it recreates the fragment. On that path
     * projects, users, project list, permission and BASE_URL are restored from the saved instance
     * state in onCreate, and context is the host activity.
     */
    public ActivityTabFragment(){

    }
    /**
     * Constructor used when the host creates the tab directly. It stores the caller's objects as
     * they are, including the passed Context, which the navigation intents later use as their
     * source.
     */
    public ActivityTabFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URl, Context context, Permission permission){
            this.projects = projects;
            this.users = users;
            this.projectList = projectList;
            this.BASE_URL = BASE_URl;
            this.context = context;
            this.permission = permission;
    }

    /**
     * The keys written here must match the ones onCreate reads back; BASE_URL is stored as a
     * String, the other values as Serializable.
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
        // The users == null test restores state only when the fields were not already set by the
        // full constructor, which is the case when the framework rebuilds the fragment through the
        // no-argument constructor.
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
     * Inflates the tab, binds every card and text view, sets fonts and listeners, and hides cards
     * based on the permission flags. permission is dereferenced without a null check, so it must
     * have been set by a constructor or restored in onCreate before this runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view =  inflater.inflate(R.layout.tab_activity_fragment, container, false);

        baseLayout = view.findViewById(R.id.activityTab_baseLayout);
        ehsCardImage = view.findViewById(R.id.ehsCard_Image);
        projectTitle_txt = view.findViewById(R.id.projecttitle_txt);
        ehs_ll = view.findViewById(R.id.ehs_card_ll);
        // The title falls back to an empty string when no project is held.
        if (projects != null){
            projectTitle_txt.setText(projects.getProjectname());
        }else {
            projectTitle_txt.setText("");
        }
        notificationBadge = view.findViewById(R.id.activity_notification_txt);
        notification = view.findViewById(R.id.activity_notification_icon);
        notstarted = (CardView)view.findViewById(R.id.notstarted_card);
        wip = (CardView)view.findViewById(R.id.wip_card);
        closed = (CardView)view.findViewById(R.id.closed_card);
        monthcard = (CardView)view.findViewById(R.id.monthlyactivity_card);
        weekcard = (CardView)view.findViewById(R.id.weeklyactivity_card);
        todaycard = (CardView)view.findViewById(R.id.todayacitivty_card);
        onTrackcard = (CardView)view.findViewById(R.id.ontrack_card);
        notsdelayedCard = (CardView)view.findViewById(R.id.notstarteddelayed_card);
        laggingCard = (CardView)view.findViewById(R.id.lagging_card);
        eHSCard = view.findViewById(R.id.ehs_card);
        ehsfollowupcard = (CardView)view.findViewById(R.id.ehs_follow_up_card);
        delayedCard = (CardView)view.findViewById(R.id.delayed_card);
        dashboardCard = (CardView)view.findViewById(R.id.challenges_card);
        challengeCard = (CardView)view.findViewById(R.id.challenge_card);
        qaCard = (CardView)view.findViewById(R.id.qa_card);
        pmCard = (CardView)view.findViewById(R.id.pM_card);
        activityApprovalCard = (CardView)view.findViewById(R.id.activityApproval_card);
        qaApprovalCard = (CardView)view.findViewById(R.id.qa_activityApproval_card);
        dprCard = (CardView)view.findViewById(R.id.dpr_card);
        approveCard = (CardView)view.findViewById(R.id.approve_card);
        approve_ll = view.findViewById(R.id.approve_card_ll);
        dpr_ll_1 = view.findViewById(R.id.dprLayout_1);
        dpr_ll_2 = view.findViewById(R.id.dprLayout_2);
        dprTxt = view.findViewById(R.id.dpr_card_txt);
        approveTxt = view.findViewById(R.id.approve_card_txt);
        wipTxt = view.findViewById(R.id.wip_card_txt);
        nsTxt = view.findViewById(R.id.notStarted_card_txt);
        closedTxt = view.findViewById(R.id.closed_card_txt);
        pmATxt = view.findViewById(R.id.activityApproval_card_txt);
        qaTxt = view.findViewById(R.id.qaApproval_card_txt);
        dashBoard_txt = view.findViewById(R.id.dash_card_txt);
        dprCardImage = view.findViewById(R.id.dpr_Image);
        approvalCardImage = view.findViewById(R.id.approvalCard_Image);
        // The loading dialog can be cancelled with back or an outside tap. Its window background
        // is made transparent so only the inflated layout is drawn.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fullKittingCard = view.findViewById(R.id.fullkitting_card);
        resourceCard = view.findViewById(R.id.resourceBudget_card);
        resourceCardTxt = view.findViewById(R.id.resBudCard_txt);
        fullKittingTxt = view.findViewById(R.id.fullkitting_card_txt);
        fullkitting_ll = view.findViewById(R.id.fullkitting_card_ll);
        fullkittingImage = view.findViewById(R.id.fullkittingCard_Image);
        momFollowUpCard = view.findViewById(R.id.mom_FollowUp_card);
        momFollowUpTxt = view.findViewById(R.id.mom_FollowUpCard_txt);
        momTxt = view.findViewById(R.id.mom_card_txt);
        mom_ll = view.findViewById(R.id.mom_FollowUp_card_ll);
        momImage = view.findViewById(R.id.momCard_Image);
        momCard = view.findViewById(R.id.mom_Card);

        // The Montserrat font is loaded from the application assets and applied to the twelve card
        // labels; with no host activity the labels keep the layout's typeface.
        if (getActivity() != null){
            AssetManager assetManager = getActivity().getApplicationContext()
                    .getAssets();
            if (assetManager != null){
                Typeface typeface = Typeface.createFromAsset(assetManager, "font/Montserrat-Medium.otf");
                dprTxt.setTypeface(typeface);
                approveTxt.setTypeface(typeface);
                wipTxt.setTypeface(typeface);
                nsTxt.setTypeface(typeface);
                closedTxt.setTypeface(typeface);
                pmATxt.setTypeface(typeface);
                qaTxt.setTypeface(typeface);
                dashBoard_txt.setTypeface(typeface);
                resourceCardTxt.setTypeface(typeface);
                fullKittingTxt.setTypeface(typeface);
                momTxt.setTypeface(typeface);
                momFollowUpTxt.setTypeface(typeface);
            }
        }


        notstarted.setOnClickListener(this);
        wip.setOnClickListener(this);
        closed.setOnClickListener(this);
        monthcard.setOnClickListener(this);
        weekcard.setOnClickListener(this);
        todaycard.setOnClickListener(this);
        onTrackcard.setOnClickListener(this);
        notsdelayedCard.setOnClickListener(this);
        delayedCard.setOnClickListener(this);
        laggingCard.setOnClickListener(this);

        if (getActivity() != null){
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

        // The dashboard, challenge, QA, approval, resource, MoM and EHS cards all pass the shared
        // state as extras. Their key names differ: some targets get the user under "user" and
        // others under "users", and only some get the project list. Each key must match what its
        // target activity reads.
        dashboardCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DashboardHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("user", users);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        challengeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChallengesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("user", users);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);
                // activityList is passed as the field currently holds it; nothing in this class
                // assigns it.
                bundle.putSerializable("activityList", activityList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        qaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, QualityAssuranceList.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("user", users);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        activityApprovalCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityApprovalList.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        qaApprovalCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, QaActivityApprovalList.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        resourceCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ResourceBudget.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        momFollowUpCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MinutesOfMeetingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        ehsfollowupcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EmployeeHealthSafetyCategory.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The DPR group counts as expanded only when both rows are visible. If only one is
        // visible, a click shows both. The arrow turns to 180 degrees when collapsing and back to
        // 0 when expanding, over 250 ms.
        dprCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dpr_ll_1.getVisibility() == View.VISIBLE && dpr_ll_2.getVisibility() == View.VISIBLE){
                    dpr_ll_1.setVisibility(View.GONE);
                    dpr_ll_2.setVisibility(View.GONE);
                    dprCardImage.animate().rotation(180).setDuration(250);
                }else {
                    dpr_ll_1.setVisibility(View.VISIBLE);
                    dpr_ll_2.setVisibility(View.VISIBLE);
                    dprCardImage.animate().rotation(0).setDuration(250);
                }
            }
        });

        // Unlike the other groups, the EHS group swaps the arrow drawable between expand-more and
        // expand-less instead of rotating the image.
        eHSCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ehs_ll.getVisibility()== View.VISIBLE){
                        ehs_ll.setVisibility(View.GONE);
                        ehsCardImage.setBackgroundResource(R.drawable.ic_expand_more_black_24dp);
                }else {
                        ehs_ll.setVisibility(View.VISIBLE);
                        ehsCardImage.setBackgroundResource(R.drawable.ic_expand_less_black_24dp);

                }
            }
        });

        // The approve, full-kitting and MoM groups toggle one row each, with the same 180/0
        // degree, 250 ms arrow rotation as the DPR group.
        approveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (approve_ll.getVisibility() == View.VISIBLE){
                    approve_ll.setVisibility(View.GONE);
                    approvalCardImage.animate().rotation(180).setDuration(250);
                }else {
                    approve_ll.setVisibility(View.VISIBLE);
                    approvalCardImage.animate().rotation(0).setDuration(250);
                }
            }
        });

        fullKittingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fullkitting_ll.getVisibility() == View.VISIBLE){
                    fullkitting_ll.setVisibility(View.GONE);
                    fullkittingImage.animate().rotation(180).setDuration(250);
                }else {
                    fullkitting_ll.setVisibility(View.VISIBLE);
                    fullkittingImage.animate().rotation(0).setDuration(250);
                }
            }
        });

        momCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mom_ll.getVisibility() == View.VISIBLE){
                    mom_ll.setVisibility(View.GONE);
                    momImage.animate().rotation(180).setDuration(250);
                }else {
                    mom_ll.setVisibility(View.VISIBLE);
                    momImage.animate().rotation(0).setDuration(250);
                }
            }
        });

        back = (ImageView)view.findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        // Starts a transaction on the fragment manager that removes any fragment already tagged
        // "dialog" and adds the change to the back stack. A LoadingDialogFragment is created and
        // kept in dialogFragment alongside it.
        ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        dialogFragment = new LoadingDialogFragment();

        // The QA list card is hidden unconditionally, before any permission check runs.
        qaCard.setVisibility(View.GONE);

        // Each flag is compared to "no" ignoring case, so any other value, including an empty
        // string, keeps the card visible. Without update permission the DPR card and the three
        // status cards disappear.
        if (permission.getUpdateActionV().equalsIgnoreCase("no")){
            dprCard.setVisibility(View.GONE);
            notstarted.setVisibility(View.GONE);
            wip.setVisibility(View.GONE);
            closed.setVisibility(View.GONE);
        }
        // The approve group is hidden only when both site and QA approval are "no". Each inner
        // approval card is then hidden on its own flag, so a user with only one approval right
        // sees the group with one card.
        if (permission.getSiteApprovalV().equalsIgnoreCase("no")
        && permission.getQaApprovalV().equalsIgnoreCase("no")){
            approveCard.setVisibility(View.GONE);
        }
        if (permission.getSiteApprovalV().equalsIgnoreCase("no")){
            activityApprovalCard.setVisibility(View.GONE);
        }
        if (permission.getQaApprovalV().equalsIgnoreCase("no")){
            qaApprovalCard.setVisibility(View.GONE);
        }
        // The resource budget flag controls two cards, resource budget and full kitting; the MoM
        // flag likewise hides both MoM cards.
        if (permission.getResourceBudV().equalsIgnoreCase("no")){
            resourceCard.setVisibility(View.GONE);
            fullKittingCard.setVisibility(View.GONE);
        }
        if (permission.getMomV().equalsIgnoreCase("no")){
            momCard.setVisibility(View.GONE);
            momFollowUpCard.setVisibility(View.GONE);
        }
        // The dashboard card is hidden only when all eight dashboard-related flags are "no"; a
        // single flag with any other value keeps it.
        if (permission.getDashProjectSummaryV().equalsIgnoreCase("no")
        && permission.getDashStatusV().equalsIgnoreCase("no")
        && permission.getDashPlanVsActualV().equalsIgnoreCase("no")
        && permission.getDashPlanVsActualAmtV().equalsIgnoreCase("no")
        && permission.getGroupCompletionV().equalsIgnoreCase("no")
        && permission.getProgramSummaryMonthlyV().equalsIgnoreCase("no")
        && permission.getResourceSummaryV().equalsIgnoreCase("no")
        && permission.getPVA_amount_chartV().equalsIgnoreCase("no")){
            dashboardCard.setVisibility(View.GONE);
        }

        return view;


    }

    /**
     * Clears the saved login by nulling "Unm", "Pas" and "BASE_URL" and setting "isLogin" to false
     * in the "Login" preferences. apply() writes asynchronously. It then opens LoginActivity and
     * finishes the host activity, so back does not return here.
     */
    private void logout() {
        SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
        editor.putString("Unm", null);
        editor.putString("Pas", null);
        editor.putString("BASE_URL", null);
        editor.putBoolean("isLogin",false);
        editor.apply();
        dialog.dismiss();
        startActivity(new Intent(context, LoginActivity.class));
        getActivity().finish();
    }
    /**
     * Returns to project selection with the user, project list, permission and BASE_URL. CLEAR_TOP
     * removes any activities above an existing ProjectSelection2 in the task, and NEW_TASK lets
     * the start come from the stored Context.
     */
    private void goBack (){
        Intent intent = new Intent(context, ProjectSelection2.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", users);
        bundle.putSerializable("projectlist", projectList);
        bundle.putSerializable("permission", permission);
        bundle.putString("BASE_URL", BASE_URL);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Resets the list before fetching, because getNotificationData only appends; without the
     * reset, each resume would duplicate every notification.
     */
    private void init(){
        notificationList = new ArrayList<>();
        getNotificationData();
    }
    private CardView pmCard;
    /**
     * Static, so every instance of this fragment shares one queue. It is created lazily from the
     * application context, so the queue does not keep a particular activity alive.
     */
    private static RequestQueue requestQueue;

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Pending offline updates are replayed only when a network is connected. The permission is
     * then refreshed from the saved list, taking its first element when the list is non-null.
     * Notifications are reloaded on every resume regardless of connectivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isNetworkConnected()) {
            updateChallenges();
            updateActivity();
        }
        List<Permission> permissionList = Constants.getPermissionList("save_permissions",context);
        if (permissionList != null)
            permission = permissionList.get(0);
        init();
        // The bell listener is set again on each resume, and the sheet is built at click time, so
        // it shows whatever notificationList holds at that moment. An empty list hides the
        // recycler and shows the error text instead.
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationDialog = new BottomSheetDialog(getActivity());
                View view1 = getActivity().getLayoutInflater().inflate(R.layout.notification_bottom_popup, null);
                RecyclerView recycler = view1.findViewById(R.id.notificationPopUp_recycler);
                TextView errorMessage = view1.findViewById(R.id.notification_error_txt);
                if (notificationList.size() > 0) {
                    NotificationAdapter notificationAdapter = new NotificationAdapter(getContext(), notificationList, notificationClickListener);
                    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    recycler.setHasFixedSize(true);
                    recycler.setAdapter(notificationAdapter);
                } else {
                    recycler.setVisibility(View.GONE);
                    errorMessage.setVisibility(View.VISIBLE);
                }
                notificationDialog.setContentView(view1);
                notificationDialog.show();
            }
        });

    }

    /**
     * Replays a challenge update saved under "hasChallenge"/"CHALLENGE_URL" in the
     * "UPDATE_CHALLENGE" preferences as a GET. Only a "success" status clears both entries. On any
     * other outcome they stay, so the next connected resume sends the same URL again.
     */
    private void updateChallenges() {
        SharedPreferences preferences = getActivity().getSharedPreferences("UPDATE_CHALLENGE", Context.MODE_PRIVATE);
        if (preferences.getBoolean("hasChallenge", false)){
            final String CHALLENGE_URL = preferences.getString("CHALLENGE_URL", null);
            if (CHALLENGE_URL != null){
                StringRequest stringRequest = new StringRequest(CHALLENGE_URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("update challenge url::::::::"+CHALLENGE_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                SharedPreferences.Editor editor = context.getSharedPreferences("UPDATE_CHALLENGE", Context.MODE_PRIVATE).edit();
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
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, "Error serving Pending Request", Toast.LENGTH_SHORT).show();
                        Log.e("VolleyError:::", error.toString());
                    }
                });
                RequestQueue queue = getRequestQueue();
                queue.add(stringRequest);
            }
        }
    }

    /**
     * Same replay pattern for activity updates, using "hasRequest"/"REQUEST_URL" in the "REQUESTS"
     * preferences. Here a Volley error is only logged, with no toast, and only JSONException is
     * caught while parsing.
     */
    private void updateActivity() {
        SharedPreferences preferences = getActivity().getSharedPreferences("REQUESTS", Context.MODE_PRIVATE);
        if (preferences.getBoolean("hasRequest", false)) {
            final String ACTIVITY_URL = preferences.getString("REQUEST_URL", null);
            if (ACTIVITY_URL != null) {
                StringRequest stringRequest = new StringRequest(ACTIVITY_URL, new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(ACTIVITY_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                // Edits the same preferences object read above, which the
                                // anonymous listener can capture because it is never reassigned.
                                SharedPreferences.Editor editor = preferences.edit();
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
                },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.e("VolleyError", error.toString());
                            }
                        });
                RequestQueue queue = getRequestQueue();
                queue.add(stringRequest);
                queue.getCache().clear();
            }
        }
    }

    /**
     * Returns false when there is no ConnectivityManager, no active network, or the active network
     * is not connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
        return ni != null && ni.isConnected();
    }

    /**
     * Every card handled here opens OpenActivity with the same shared extras, and the clicked
     * card's id picks the "status" string. For example, a tap on the lagging card sends "Lagging
     * Activities". An id not listed adds no status extra.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, OpenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("projectlist", projectList);
        bundle.putString("BASE_URL", BASE_URL);
        switch (v.getId()){
            case R.id.notstarted_card:
                intent.putExtra("status","Not Started");
                break;
            case R.id.closed_card:
                intent.putExtra("status","Closed");
                break;
            case R.id.wip_card:
                intent.putExtra("status","Work in Progress");
                break;
            case R.id.lagging_card:
                intent.putExtra("status","Lagging Activities");
                break;
            case R.id.notstarteddelayed_card:
                intent.putExtra("status","Not Started-Delayed Activities");
                break;
            case R.id.delayed_card:
                intent.putExtra("status","Delayed Activities");
                break;
            case R.id.weeklyactivity_card:
                intent.putExtra("status","Current Week Activities");
                break;
            case R.id.todayacitivty_card:
                intent.putExtra("status","Today's Activities");
                break;
            case R.id.monthlyactivity_card:
                intent.putExtra("status","Current Month Activities");
                break;
            case R.id.ontrack_card:
                intent.putExtra("status","On Track Activities");
                break;


        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Loads the user's notifications with a GET keyed by username and appends them to
     * notificationList, then updates the badge. A non-success status, a parse failure or a Volley
     * error each hide the badge.
     */
    public void getNotificationData(){
        final String NOTIFICATION_DATA_URL = BASE_URL + "getNotificationByUserid?userId="+users.getUsername();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, NOTIFICATION_DATA_URL,
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("NOTIFICATION_DATA_URL:::"+NOTIFICATION_DATA_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // Entries whose androidUrl equals "momchaireman", ignoring
                                    // case, are skipped. Every other field is read with getString,
                                    // so a missing key throws and jumps to the catch, which hides
                                    // the badge; only projectId is optional and defaults to "".
                                    if (!jsonObject1.getString("androidUrl").equalsIgnoreCase("momchaireman")) {
                                        Notification notification = new Notification();
                                        notification.setId(jsonObject1.getString("id"));
                                        notification.setTitle(jsonObject1.getString("title"));
                                        notification.setBody(jsonObject1.getString("body"));
                                        notification.setCreationTime(jsonObject1.getString("creatdAt"));
                                        notification.setIs_viewed(jsonObject1.getString("fld_is_viewed"));
                                        notification.setSsno(jsonObject1.getString("ssno"));
                                        notification.setAndroidUrl(jsonObject1.getString("androidUrl"));
                                        notification.setProjectId(jsonObject1.optString("projectId", ""));
                                        notificationList.add(notification);
                                    }
                                }
                                System.out.println("No of notifications:::::"+notificationList.size());
                                // Counts below 10 are padded with a space on each side (7 becomes
                                // " 7 "), while 12 shows as "12". With no entries the badge is
                                // made INVISIBLE, which keeps its layout space, rather than GONE.
                                if (notificationList.size() > 0){
                                    notificationBadge.setVisibility(View.VISIBLE);
                                    if (notificationList.size() < 10){
                                        notificationBadge.setText(" "+notificationList.size()+" ");
                                    }else {
                                        notificationBadge.setText(String.valueOf(notificationList.size()));
                                    }
                                }else {
                                    notificationBadge.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                notificationBadge.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            notificationBadge.setVisibility(View.INVISIBLE);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError", error.toString());
                        notificationBadge.setVisibility(View.INVISIBLE);
                    }
                });
        RequestQueue queue = getRequestQueue();
        queue.add(stringRequest);
        queue.getCache().clear();
    }

}
