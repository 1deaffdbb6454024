/*
 * Shows a paged list of work permits with statuses 0 and 1 for one project, and sends a tap on a
 * permit to the screen that fits the permit's current level and the user's role on it.
 * onCreateView builds the list and picks a request flag from the permission flags and the user's
 * role. It then starts the first fetch through getdata, and a scroll listener asks for further
 * pages of 20 by advancing offset. getdata makes a Volley GET request, turns each JSON row into a
 * WorkPermitModel with grouped checklist items and image URLs, appends it to
 * workPermitModelArrayList and rebinds the adapter. The click listener indexes that same list by
 * adapter position, and the loading and fetching flags are shared between the scroll listener and
 * the response handlers.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance keeps its own list, paging counters and request flag; nothing here is static, so
 * two instances page independently, and each request builds its own Volley queue.
 */
public class WorkPermitOpenFragment extends Fragment {

    /**
     * Project whose id goes into every list request; a null or empty id stops both the first fetch
     * and scroll paging.
     */
    Projects projects;
    /**
     * Signed-in user: its employee id is sent as empId and compared case-insensitively with the
     * permit's role ids in the click listener, and its role can force reqFlag to 9.
     */
    Users users;
    /**
     * Not read here; it is only passed to every launched activity and written in
     * onSaveInstanceState.
     */
    ArrayList<Projects> projectList;
    /**
     * Prefix for the list endpoint and the loader logo; it is passed unchanged to every activity
     * started from a row.
     */
    String BASE_URL;
    /**
     * Stored from the constructor only and neither saved nor restored; the code here uses
     * getActivity() wherever a context is needed.
     */
    Context context;
    /**
     * Permission flags: each gate below treats any value other than a case-insensitive "no" as
     * granted, and the same flags choose req_flag in onCreateView.
     */
    Permission permission;
    RecyclerView open_close_recyclerView;
    LinearLayoutManager mLayoutManager;
    Dialog loadingDialog;
    ProgressBar progressBar;
    /**
     * Simple class name read at runtime, used as the tag for the status and image logs.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Handed to the adapter in getdata; it depends on workPermitModelArrayList still matching the
     * adapter's data when a row is tapped.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The adapter must store each row's ViewHolder as the clicked view's tag; the cast
            // depends on it, and the resulting position indexes straight into
            // workPermitModelArrayList.
            int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            // Logs the five approver statuses of the tapped permit; getdata sets approvers 3 to 5
            // to "0" when they are missing or empty.
            Log.e(TAG, "WPstatus5=" + workPermitModelArrayList.get(position).getFld_approvar5_status());
            Log.e(TAG, "WPstatus4=" + workPermitModelArrayList.get(position).getFld_approvar4_status());
            Log.e(TAG, "WPstatus3=" + workPermitModelArrayList.get(position).getFld_approvar3_status());
            Log.e(TAG, "WPstatus2=" + workPermitModelArrayList.get(position).getApprovaral_status_by_2());
            Log.e(TAG, "WPstatus1=" + workPermitModelArrayList.get(position).getApproval_status_1());

            // Branches are tried top to bottom and only the first match runs, so their order
            // decides routing. Levels are compared with the level_0 to level_4 string resources,
            // and the employee id with the requester, issuer 1, issuer 2 and issuer 6 ids, all
            // case-insensitively. This case is level 0 with the user as requester, issuer 6 or
            // issuer 2 but not issuer 1, which opens the view screen.
            if ((workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_0)))
                    && (workPermitModelArrayList.get(position).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id())
                    || (workPermitModelArrayList.get(position).getIssuing_6_id().equalsIgnoreCase(users.getEmployee_id())
                    || workPermitModelArrayList.get(position).getFld_issuing_2_id().equalsIgnoreCase(users.getEmployee_id())))
                    && !workPermitModelArrayList.get(position).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id())) {
                // Every launched screen gets the same base extras: projects, users, permission,
                // projectlist, BASE_URL and the tapped WorkPermitModel under transporterData. That
                // is why those types are passed with putSerializable.
                Intent intent = new Intent(getActivity(), WorkPermitViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_0))
                    && workPermitModelArrayList.get(position).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id())) {
                // Level 0 with the user as issuer 1 opens the first approval screen, gated on
                // WorkPermitApproval1C; flag is empty, and level carries the permit's current
                // level string.
                if (!permission.getWorkPermitApproval1C().equalsIgnoreCase("no")) {
                    Intent intent = new Intent(getActivity(), WorkPermitApprovalActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("flag", "");
                    bundle.putSerializable("level", workPermitModelArrayList.get(position).getFld_cur_status_level());
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Shown instead of navigating whenever the permission gate reads "no"; the
                    // RETRY action has an empty handler, so tapping it only dismisses the bar.
                    Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                }
            } else if (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                    && workPermitModelArrayList.get(position).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id())) {
                // Level 1 with the user as issuer 1 opens the view screen; because this test comes
                // first, later level 1 branches that also accept issuer 1 never receive these
                // taps.
                Intent intent = new Intent(getActivity(), WorkPermitViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                    && workPermitModelArrayList.get(position).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id())
                    && (!workPermitModelArrayList.get(position).getFld_issuing_1_id().equalsIgnoreCase(workPermitModelArrayList.get(position).getFld_permit_requisted_by_id()))) {
                // Level 2 with the user as issuer 1, where issuer 1 is not also the requester,
                // reopens the first approval screen with flag "cancel". A user who is both issuer
                // 1 and requester falls through to the level 2 requester branch further down.
                if (!permission.getWorkPermitApproval1C().equalsIgnoreCase("no")) {
                    Intent intent = new Intent(getActivity(), WorkPermitApprovalActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("flag", "cancel");
                    bundle.putSerializable("level", workPermitModelArrayList.get(position).getFld_cur_status_level());
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                }

            } else if (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                    && workPermitModelArrayList.get(position).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id())
                    && !workPermitModelArrayList.get(position).getFld_permit_requisted_by_id().equalsIgnoreCase(workPermitModelArrayList.get(position).getFld_issuing_1_id())
                    && !workPermitModelArrayList.get(position).getFld_permit_requisted_by_id().equalsIgnoreCase(workPermitModelArrayList.get(position).getIssuing_6_id())
                    && !workPermitModelArrayList.get(position).getFld_permit_requisted_by_id().equalsIgnoreCase(workPermitModelArrayList.get(position).getFld_issuing_2_id())) {
                // Level 1 where the user is the requester and the requester holds none of the
                // issuer 1, 6 or 2 roles opens the view screen. It must stay above the next
                // branch, which would otherwise send this requester to the second approval screen.
                Intent intent = new Intent(getActivity(), WorkPermitViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                    && (!workPermitModelArrayList.get(position).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))) {
                // Any remaining level 1 permit whose issuer 1 is not the user lands here, whatever
                // the user's role. It opens the second approval screen with an empty flag, gated
                // on WorkPermitApproval2C. Example: a requester who is also issuer 2 fails the
                // branch above because the ids match, and arrives here.
                if (!permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                    Intent intent = new Intent(getActivity(), WorkPermitApprovalActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("flag", "");
                    bundle.putSerializable("level", workPermitModelArrayList.get(position).getFld_cur_status_level());
                    bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                }
            } else if (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                    && workPermitModelArrayList.get(position).getFld_issuing_2_id().equalsIgnoreCase(users.getEmployee_id())
                    && (!workPermitModelArrayList.get(position).getFld_issuing_2_id().equalsIgnoreCase(workPermitModelArrayList.get(position).getFld_permit_requisted_by_id()))) {
                // Level 2 with the user as issuer 2, where issuer 2 is not also the requester,
                // opens the second approval screen with flag "cancel", gated on
                // WorkPermitApproval2C.
                if (!permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                    Intent intent = new Intent(getActivity(), WorkPermitApprovalActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("flag", "cancel");
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("level", workPermitModelArrayList.get(position).getFld_cur_status_level());
                    bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                }
            } else if (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                    && workPermitModelArrayList.get(position).getIssuing_6_id().equalsIgnoreCase(users.getEmployee_id())
                    && (!workPermitModelArrayList.get(position).getIssuing_6_id().equalsIgnoreCase(workPermitModelArrayList.get(position).getFld_permit_requisted_by_id()))) {
                // Same as the issuer 2 case above but matched on issuer 6; both lead to the same
                // screen with the same flag and permission gate.
                if (!permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                    Intent intent = new Intent(getActivity(), WorkPermitApprovalActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("flag", "cancel");
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("level", workPermitModelArrayList.get(position).getFld_cur_status_level());
                    bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                }
            } else if (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                    && workPermitModelArrayList.get(position).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                // Level 2 with the user as requester, when none of the three cancel branches above
                // matched, opens the creator approval screen. It is gated on WorkPermitC rather
                // than an approval flag and passes no flag or level extra.
                if (!permission.getWorkPermitC().equalsIgnoreCase("no")) {
                    Intent intent = new Intent(getActivity(), WorkPermitCreatorApprovalActivity3.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                }
            } else if (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))
                    && workPermitModelArrayList.get(position).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id())) {

                // Level 3 with the user as issuer 1 opens the site-incharge approval screen, gated
                // on WorkPermitApproval1C, again without flag or level extras.
                if (!permission.getWorkPermitApproval1C().equalsIgnoreCase("no")) {
                    Intent intent = new Intent(getActivity(), WorkPermitApprovalfourBySiteIncharge.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                }
            } else if (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))
                    && (workPermitModelArrayList.get(position).getFld_issuing_2_id().equalsIgnoreCase(users.getEmployee_id())
                    || workPermitModelArrayList.get(position).getIssuing_6_id().equalsIgnoreCase(users.getEmployee_id()))) {
                // Level 4 with the user as issuer 2 or issuer 6 opens the EHS-incharge approval
                // screen, gated on WorkPermitApproval2C.
                if (!permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                    Intent intent = new Intent(getActivity(), WorkPermitApprovalfiveByEHSInchargeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                }
            } else if (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                    && workPermitModelArrayList.get(position).getFld_issuing_2_id().equalsIgnoreCase(users.getEmployee_id())) {
                // Level 2 with the user as issuer 2, when the earlier level 2 branches did not
                // take the tap, opens the view screen.
                Intent intent = new Intent(getActivity(), WorkPermitViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if ((workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                    && workPermitModelArrayList.get(position).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))
                    || (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                    && workPermitModelArrayList.get(position).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id()))) {
                // With && binding before ||, this reads (level 1 and issuer 1) or (level 1 and
                // requester); such taps open the view screen.
                Intent intent = new Intent(getActivity(), WorkPermitViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))
                    && (workPermitModelArrayList.get(position).getFld_issuing_2_id().equalsIgnoreCase(users.getEmployee_id())
                    || workPermitModelArrayList.get(position).getIssuing_6_id().equalsIgnoreCase(users.getEmployee_id()))
                    || workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))
                    && workPermitModelArrayList.get(position).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                // With no inner brackets, && binds first, so this is (level 3 and (issuer 2 or
                // issuer 6)) or (level 3 and requester); these users see the view screen rather
                // than an approval step.
                Intent intent = new Intent(getActivity(), WorkPermitViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))
                    && workPermitModelArrayList.get(position).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id())
                    || workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))
                    && workPermitModelArrayList.get(position).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                // Same precedence pattern for level 4: issuer 1 or the requester opens the view
                // screen, while issuer 2 and issuer 6 were already sent to the EHS-incharge screen
                // above.
                Intent intent = new Intent(getActivity(), WorkPermitViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (workPermitModelArrayList.get(position).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                    && workPermitModelArrayList.get(position).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                // Last case, level 1 and requester, opens the view screen. A tap still unmatched,
                // such as a level 3 permit on which the user holds no role, does nothing.
                Intent intent = new Intent(getActivity(), WorkPermitViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("transporterData", workPermitModelArrayList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };
    /**
     * Rows in arrival order, appended across pages and reset only when onCreateView runs; it is
     * both the adapter's data and the list the click listener indexes.
     */
    ArrayList<WorkPermitModel> workPermitModelArrayList;
    ArrayList<WorkPermitModel2> workPermitModelArrayList2;
    /**
     * Root coordinator from the layout, used as the parent of every snackbar shown here.
     */
    CoordinatorLayout baseLayout;
    /**
     * Replaced by a new adapter over the whole list after each successful non-empty page, rather
     * than being notified of the appended rows.
     */
    WorkPermitAdapter adapter;
    WorkPermitAdapter2 adapter2;
    /**
     * Last visible position when the latest page was requested; once the new adapter is set, the
     * list scrolls back here so the user keeps their place.
     */
    int savedPosition;
    /**
     * Page size sent as limit; offset grows by this amount before each further page, so requests
     * go out with offsets 0, 20, 40 and so on.
     */
    int limit = 20;
    int offset = 0;
    private int previousTotal = 0;
    /**
     * Cleared by the response handler when a page comes back empty; from then on the scroll
     * listener's guard stays closed, so no further pages are asked for.
     */
    private boolean loading = true;
    /**
     * True from the start of getdata until the success or error handler runs; the scroll listener
     * starts no page while it is set.
     */
    private boolean fetching = false;
    int visibleThreshold = 10;
    int firstVisibleItem, visibleItemCount, totalItemCount, pastVisiblesItems;
    Webservice webservice;
    String click_flag;
    TextView tv_all, tv_high, tv_medium, tv_low, total_count_txt;
    LinearLayout approve_ll, dpr_ll_1, dpr_ll_2, mom_ll, ehs_ll, fullkitting_ll;
    /**
     * Helper the failure paths use to dismiss loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Text shown in total_count_txt; it keeps its previous value, starting at "0", when a response
     * has no totalRecords or sends null.
     */
    String totalRecords = "0";
    BottomSheetDialog notificationDialog;
    BottomSheetMaterialDialog dialog;
    /**
     * reqFlag query value; it stays empty when permission is null and the user has no EHS role.
     */
    String req_flag = "";
    /**
     * fld_number, fld_option and et_text are set while partB rows are read in getdata and read
     * back for the same row; as fields they keep their last values between rows.
     */
    private String fld_number = "";
    private String fld_option = "";
    private String et_text = "";
    ArrayList<Notification> notificationList;
    /**
     * Set to a fresh list before each image key is read, so every image list on a model is a
     * separate object.
     */
    ArrayList<String> arrImage;

    /**
     * The no-argument constructor is what the framework uses when it recreates the fragment. In
     * that case projects, users, permission and BASE_URL are taken back from the saved state in
     * onCreateView.
     */
    public WorkPermitOpenFragment() {

    }

    /**
     * Stores the caller's objects as given; all of them except context are written to the saved
     * state in onSaveInstanceState.
     */
    public WorkPermitOpenFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_open_closed_work_permit, container, false);
        // Restores only when the fields are empty, that is after recreation through the
        // no-argument constructor; an instance built with arguments keeps its own objects.
        if (savedInstanceState != null && projects == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectlist");
            BASE_URL = savedInstanceState.getString("BASE_URL");
        }
        open_close_recyclerView = view.findViewById(R.id.open_close_recyclerView);
        // Loader dialog with a transparent window and the logo from Constants.setLogoOnLoader; the
        // non-success, parse-failure and network-error paths dismiss it through dismissDialog.
        loadingDialog = new Dialog(getActivity());
        total_count_txt = view.findViewById(R.id.total_count_txt);
        baseLayout = view.findViewById(R.id.activityApproval_baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        ImageView imageView = loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(imageView, BASE_URL, getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        // Declares that content changes do not change the RecyclerView's own size, so it can skip
        // relayout when its data changes.
        open_close_recyclerView.setHasFixedSize(true);
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        workPermitModelArrayList = new ArrayList<>();
        workPermitModelArrayList2 = new ArrayList<>();
        // Endless-scroll listener: it reacts only to downward scrolls, and only once the last
        // loaded row is on screen.
        open_close_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) { //check for scroll down
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    if (loading && !fetching) {
                        // Example: with 20 rows loaded, first visible position 12 and 8 children
                        // on screen, 12 + 8 = 20 is at least 20, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // loading is cleared and then set back to true in the same pass, so it
                            // blocks re-entry only within this callback. The request itself runs
                            // asynchronously; fetching blocks further pages until it answers.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Recorded before the request so the rebuilt adapter can scroll back
                            // here when the page arrives.
                            savedPosition = lastVisibleItemPosition;
                            // Advanced before the fetch so the request asks for the next page; for
                            // the second page this moves offset from 0 to 20.
                            offset = offset + limit;
                            // Same guard as the first fetch: no request is made without a
                            // non-empty project id and employee id.
                            if (projects.getProjectId() != null && !projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                                getdata();
                            }
                            loading = true;
                        }
                    }
                }
            }
        });
        // Picks reqFlag from the three flags, first match winning: "4" when approval 1 and create
        // are granted, "5" when create and approval 2 are, "3" when approval 2 is, "2" when
        // approval 1 is, "1" when create is, and empty if none are. Example: create "yes",
        // approval 1 "no" and approval 2 "yes" give "5".
        if (permission != null) {
            if (!this.permission.getWorkPermitApproval1C().equalsIgnoreCase("no") && !this.permission.getWorkPermitC().equalsIgnoreCase("no")) {
                req_flag = "4";
            } else if (!this.permission.getWorkPermitC().equalsIgnoreCase("no") && !this.permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                req_flag = "5";
            } else if (!this.permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                req_flag = "3";
            } else if (!this.permission.getWorkPermitApproval1C().equalsIgnoreCase("no")) {
                req_flag = "2";
            } else if (!this.permission.getWorkPermitC().equalsIgnoreCase("no")) {
                req_flag = "1";
            }
        }

        // A user whose role is "EHS Role", compared case-insensitively, gets "9", overriding
        // whatever the permission flags chose.
        if (users != null) {
            if (users.getRole() != null) {
                if (users.getRole().equalsIgnoreCase("EHS Role")) {
                    req_flag = "9";
                }
            }
        }
        // First page, at offset 0; it starts inside onCreateView after the views that the response
        // handler uses have been found.
        if (projects.getProjectId() != null && !projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
            getdata();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Mirrors the restore in onCreateView key for key. The loaded rows are not saved, so a
        // recreated fragment starts again from offset 0.
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("permission", permission);
        outState.putSerializable("projectlist", projectList);
        outState.putString("BASE_URL", BASE_URL);
    }

    /**
     * Fetches one page at the current offset and appends its rows. Callers check the project and
     * employee ids first, and it must run after onCreateView has found progressBar, baseLayout,
     * total_count_txt and the list.
     */
    private void getdata() {
        // Set before the request is queued, so a scroll during the request cannot start another
        // page.
        fetching = true;
        progressBar.setVisibility(View.VISIBLE);
        // Built by plain concatenation, with statuses 0 and 1, rowId 0 and empty permit and date
        // filters on every call. Example: offset 20 and req_flag "4" give
        // getWorkPermitList?projectId=<id>&status=0,1&empId=<emp>&reqFlag=4&offset=20&limit=20&rowId=0&permitId=&fromDate=&toDate=
        // after BASE_URL.
        String URL = BASE_URL + "getWorkPermitList?projectId=" + projects.getProjectId() + "&status=0,1" + "&empId=" + users.employee_id + "&reqFlag=" + req_flag + "&offset=" + offset + "&limit=" + limit + "&rowId=0&permitId=&fromDate=&toDate=";

        // A StringRequest built from only a URL is a GET; Volley calls both listeners on the main
        // thread, which is why they update views directly.
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Cleared first, so any outcome, including an exception further down, lets paging
                // go on.
                fetching = false;
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // totalRecords is read only when present and not JSON null, and is then shown
                    // whether or not the status is success.
                    if (jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords")) {
                        totalRecords = jsonObject.optString("totalRecords");
                    }
                    total_count_txt.setText(totalRecords);
                    // getString throws when status is missing, which leads to the catch block's
                    // snackbar rather than the "No activity found!" one.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray != null) {

                            // An empty list marks the end of the data: clearing loading stops the
                            // scroll listener from asking for more pages.
                            if (jsonArray.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;

                        }
                        // Each row becomes one WorkPermitModel; optString gives an empty string
                        // for a missing key, so absent text fields are stored as empty strings
                        // rather than null.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            WorkPermitModel model = new WorkPermitModel();
                            JSONObject object = jsonArray.getJSONObject(i);
                            model.setIssuing_2_defl_time(object.optString("fld_issuing_3_acknowldge"));
                            model.setFld_cur_status(object.optString("fld_cur_status"));
                            model.setFld_cur_status_level(object.optString("fld_cur_status_level"));
                            model.setFld_issuing_1_remark(object.optString("fld_issuing_1_remark"));
                            model.setSub_activity(object.optString("fld_sub_activity"));
                            model.setActivity_id(object.optString("fld_ehs_activity_master_id"));
                            model.setActivity_name(object.optString("fld_ehs_activity_desc"));
                            model.setIssuing_6_name(object.optString("fld_issuing_6_name"));
                            model.setIssuing_6_username(object.optString("fld_issuing_6_username"));
                            model.setIssuing_6_id(object.optString("fld_issuing_6_id"));
                            model.setFld_issuing_2_remark(object.optString("fld_issuing_2_remark"));
                            model.setFld_issuing_5_remark(object.optString("fld_issuing_5_remark"));
                            // optInt gives 0 when fld_total_reject is missing or not a number.
                            model.setTotal_reject(object.optInt("fld_total_reject"));
                            model.setFld_issuing_3_defl_time(object.optString("fld_issuing_3_defl_time"));
                            model.setClosing_time(object.optString("fld_closing_time"));
                            model.setApproval_1_name(object.optString("fld_issuing_1_name"));
                            // Approver 4 status becomes "0" when missing or empty; approvers 3 and
                            // 5 get the same treatment below, while approvers 1 and 2 are stored
                            // as received.
                            String fld_approvar4_status = object.optString("fld_approvar4_status");
                            if (fld_approvar4_status.isEmpty()) {
                                fld_approvar4_status = "0";
                            }
                            model.setFld_approvar4_status(fld_approvar4_status);
                            model.setFld_issuing_4_defl_time(object.optString("fld_issuing_4_defl_time"));
                            model.setFld_issuing_5_defl_time(object.optString("fld_issuing_5_defl_time"));
                            model.setFld_issuing_3_approval_time(object.optString("fld_issuing_3_approval_time"));
                            model.setApproval_2_name(object.optString("fld_issuing_2_name"));
                            String fld_approvar3_status = object.optString("fld_approvar3_status");
                            if (fld_approvar3_status.isEmpty()) {
                                fld_approvar3_status = "0";
                            }
                            model.setFld_approvar3_status(fld_approvar3_status);
                            model.setFld_permit_requisted_by_id(object.optString("fld_permit_requisted_by_id"));
                            model.setAcknowledge_by_2(object.optString("fld_issuing_2_acknowldge"));
                            model.setSafe_closing_remark(object.optString("fld_safe_closing_remark"));
                            model.setFld_permit_required(object.optString("fld_permit_required"));
                            // Converts the creation timestamp from one Constants format to
                            // another; if parsing fails, the stack trace is printed and the date
                            // stays unset, but the row is still added.
                            String fld_created_date = object.optString("fld_created_date");
                            try {
                                Date convertedCurrentDate = Constants.secondsDateFormat.parse(fld_created_date);
                                fld_created_date = Constants.dateFormat3.format(convertedCurrentDate);
                                model.setFld_workpermitdate(fld_created_date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            model.setAcknowledge_by_1(object.optString("fld_issuing_1_acknowldge"));
                            model.setFld_permit_requisted_by_user_name(object.optString("fld_permit_requisted_by_user_name"));
                            model.setFld_issuing_1_id(object.optString("fld_issuing_1_id"));
                            model.setFld_issuing_2_id(object.optString("fld_issuing_2_id"));
                            model.setFld_directio_location(object.optString("fld_directio_location"));
                            model.setFld_direction_location_description(object.optString("fld_direction_location_description"));
                            model.setIssuing_1_defl_time(object.optString("fld_issuing_1_defl_time"));
                            model.setFld_issuing_5_approval_time(object.optString("fld_issuing_5_approval_time"));
                            model.setName_of_the_radiography(object.optString("fld_name_of_the_radiography"));
                            model.setFld_issuing_4_remark(object.optString("fld_issuing_4_remark"));
                            model.setFld_issuing_4_approval_time(object.optString("fld_issuing_4_approval_time"));
                            String fld_approvar5_status = object.optString("fld_approvar5_status");
                            if (fld_approvar5_status.isEmpty()) {
                                fld_approvar5_status = "0";
                            }
                            model.setFld_approvar5_status(fld_approvar5_status);
                            model.setLocation(object.optString("fld_location"));
                            model.setPermit_type(object.optString("fld_permit_type"));
                            model.setApprovaral_status_by_2(object.optString("fld_approvar2_status"));
                            model.setEhs_work_permit_db_id(object.optString("fld_ehs_work_permit_id"));
                            model.setFld_permit_id(object.optString("fld_permit_id"));
                            model.setFld_other_location(object.optString("fld_other_location"));
                            model.setFld_shift(object.optString("fld_shift"));
                            model.setFld_is_highlight(object.optString("fld_is_highlight"));
                            model.setFld_floor_id(object.optString("fld_floor_id"));
                            model.setFld_floor_name(object.optString("fld_floor_name"));
                            model.setFld_permit_requisted_by_name(object.optString("fld_permit_requisted_by_name"));
                            model.setFld_issuing_4_acknowldge(object.optString("fld_issuing_4_acknowldge"));
                            model.setIssuing_2_defl_time(object.optString("fld_issuing_2_defl_time"));
                            model.setDefl_closing_time(object.optString("fld_defl_closing_time"));
                            model.setApproval_time_by_2(object.optString("fld_issuing_2_approval_time"));
                            model.setFld_work_permit_code(object.optString("fld_work_permit_code"));
                            model.setAgency_contractor(object.optString("fld_agency_contractor"));
                            model.setSubcontractor_name(object.optString("subcontractor_name"));
                            model.setOther_vendor(object.optString("other_vendor"));
                            model.setFld_issuing_5_acknowldge(object.optString("fld_issuing_5_acknowldge"));
                            model.setName_of_blaster(object.optString("fld_name_of_blaster"));

                            // The partB checklist is turned into two lists:
                            // descriptionModelArrayList holds every item in order, and
                            // workPermitGrpModelArrayList splits adjacent items into groups by
                            // tbl_permit_grp_id.
                            ArrayList<WorkPermitChildModel> descriptionModelArrayList = new ArrayList<>();
                            ArrayList<WorkPermitChildModel> tempChildarrayList = new ArrayList<>();
                            ArrayList<WorkPermitGrpModel> workPermitGrpModelArrayList = new ArrayList<>();
                            // optJSONArray gives null when the key is missing or not an array,
                            // which skips the checklist entirely and leaves both lists empty.
                            JSONArray partBArray = object.optJSONArray("partBArray");
                            if (partBArray != null) {
                                // Starting values for the grouping pass; "-1" matches no group id
                                // other than "-1", so the first item opens a new group.
                                String prevHeader = "-1";
                                String currentHeadername = "a";
                                String grpId = "-1";

                                for (int j = 0; j < partBArray.length(); j++) {
                                    JSONObject jsonObject2 = partBArray.getJSONObject(j);
                                    String desc_remark = jsonObject2.optString("fld_desc_remark");
                                    String desc_status = jsonObject2.optString("fld_desc_status");
                                    String grp_id = jsonObject2.optString("tbl_permit_grp_id");
                                    String heading_name = jsonObject2.optString("fld_heading_name");
                                    String permit_desc = jsonObject2.optString("fld_permit_desc");
                                    String permit_desc_id = jsonObject2.optString("fld_permit_desc_id");
                                    // fld_option decides which extra value an item carries: Number
                                    // or Perc read fld_number, and Edittext reads fld_text, each
                                    // only when the key is present and not null.
                                    if (jsonObject2.has("fld_option") && !jsonObject2.isNull("fld_option")) {
                                        fld_option = jsonObject2.optString("fld_option");
                                        if (fld_option.equalsIgnoreCase("Number") || fld_option.equalsIgnoreCase("Perc")) {
                                            if (jsonObject2.has("fld_number") && !jsonObject2.isNull("fld_number")) {
                                                fld_number = jsonObject2.optString("fld_number");
                                            }
                                        } else if (fld_option.equalsIgnoreCase("Edittext")) {
                                            if (jsonObject2.has("fld_text") && !jsonObject2.isNull("fld_text")) {
                                                et_text = jsonObject2.optString("fld_text");
                                            }
                                        }
                                    }
                                    String fld_ehs_work_permit_pb_id = jsonObject2.optString("fld_ehs_work_permit_pb_id");
                                    WorkPermitChildModel workPermitChildModel = new WorkPermitChildModel();
                                    workPermitChildModel.setHeader_name(heading_name);
                                    workPermitChildModel.setAnswer(desc_status);
                                    workPermitChildModel.setHeader_id(grp_id);
                                    workPermitChildModel.setDesciption(permit_desc);
                                    // The flat copy carries the number or text for the item's
                                    // option, and gets no yes/no/na state.
                                    if (fld_option.equalsIgnoreCase("Number") || fld_option.equalsIgnoreCase("Perc")) {
                                        workPermitChildModel.setNumber(fld_number);
                                    } else if (fld_option.equalsIgnoreCase("Edittext")) {
                                        workPermitChildModel.setText(et_text);
                                    }
                                    workPermitChildModel.setId(permit_desc_id);
                                    workPermitChildModel.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);
                                    workPermitChildModel.setRemarks(desc_remark);
                                    descriptionModelArrayList.add(workPermitChildModel);

                                    // a new group id closes the group collected so far
                                    if (!prevHeader.equalsIgnoreCase(grp_id)) {

                                        // On a new group id, the group collected so far is closed
                                        // if it has items, using the heading and id saved when it
                                        // opened. Example: ids A, A, B close group A with two
                                        // items when B arrives, and B is closed after the loop;
                                        // ids A, B, A give three groups, because only adjacent
                                        // items are merged.
                                        if (tempChildarrayList.size() > 0) {
                                            WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                            workPermitGrpModel.setHeading(currentHeadername);
                                            workPermitGrpModel.setId(grpId);
                                            workPermitGrpModel.setArrayList(tempChildarrayList);
                                            workPermitGrpModelArrayList.add(workPermitGrpModel);
                                            // A new list, so the group just closed keeps its own
                                            // items.
                                            tempChildarrayList = new ArrayList<>();
                                        }

                                        // Opens the new group with a second copy of this item,
                                        // which gets the state mapped below.
                                        WorkPermitChildModel workPermitChildModel1 = new WorkPermitChildModel();
                                        workPermitChildModel1.setHeader_name(heading_name);
                                        workPermitChildModel1.setId(permit_desc_id);

                                        if (fld_option.equalsIgnoreCase("Number") || fld_option.equalsIgnoreCase("Perc")) {
                                            workPermitChildModel.setNumber(fld_number);
                                        } else if (fld_option.equalsIgnoreCase("Edittext")) {
                                            workPermitChildModel.setText(et_text);
                                        }
                                        workPermitChildModel1.setHeader_id(grp_id);
                                        workPermitChildModel1.setId(permit_desc_id);
                                        workPermitChildModel1.setAnswer(desc_status);
                                        workPermitChildModel1.setDesciption(permit_desc);
                                        workPermitChildModel1.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);
                                        // The answer is compared case-insensitively with the yes,
                                        // no and na string resources and mapped to 0, 1 or 2; any
                                        // other answer leaves the state at the model's default.
                                        if (desc_status.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            workPermitChildModel1.setState(0);
                                        } else if (desc_status.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            workPermitChildModel1.setState(1);
                                        } else if (desc_status.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            workPermitChildModel1.setState(2);
                                        }
                                        workPermitChildModel1.setRemarks(desc_remark);
                                        tempChildarrayList.add(workPermitChildModel1);

                                        // Records the group just opened, so that following items
                                        // with the same id join it, and its heading and id are
                                        // used when it closes.
                                        prevHeader = grp_id;
                                        grpId = grp_id;
                                        currentHeadername = heading_name;
                                    } else {
                                        // Same group id: the item is added to the open group with
                                        // the same fields and state mapping.
                                        WorkPermitChildModel workPermitChildModel1 = new WorkPermitChildModel();
                                        workPermitChildModel1.setHeader_name(heading_name);
                                        workPermitChildModel1.setAnswer(desc_status);
                                        workPermitChildModel1.setId(permit_desc_id);
                                        workPermitChildModel1.setHeader_id(grp_id);
                                        workPermitChildModel1.setDesciption(permit_desc);
                                        workPermitChildModel1.setRemarks(desc_remark);
                                        workPermitChildModel1.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);

                                        if (desc_status.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            workPermitChildModel1.setState(0);
                                        } else if (desc_status.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            workPermitChildModel1.setState(1);
                                        } else if (desc_status.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            workPermitChildModel1.setState(2);
                                        }
                                        tempChildarrayList.add(workPermitChildModel1);
                                    }
                                }
                                // Closes the last open group after the loop. If partBArray is
                                // present but empty, this still adds one group with heading "a",
                                // id "-1" and no items.
                                WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                workPermitGrpModel.setHeading(currentHeadername);
                                workPermitGrpModel.setId(grpId);
                                workPermitGrpModel.setArrayList(tempChildarrayList);
                                workPermitGrpModelArrayList.add(workPermitGrpModel);
                            }

                            // Permits whose rows have no partBArray get two empty lists here, not
                            // null.
                            model.setWorkPermitGrpModelArrayList(workPermitGrpModelArrayList);
                            model.setDescriptionModelArrayList(descriptionModelArrayList);
                            model.setApproval_status_1(object.optString("fld_approvar1_status"));
                            // The creator list and the five approver lists are each filled the
                            // same way from their own key, and a missing key leaves that list
                            // empty.
                            arrImage = new ArrayList<>();
                            JSONArray jsonArray_image1 = object.optJSONArray("createrImage");
                            if (jsonArray_image1 != null) {
                                for (int j = 0; j < jsonArray_image1.length(); j++) {
                                    // Each entry becomes an image URL made of
                                    // Constants.IMG_BASE_URL, then the path "EHS/workpermit/",
                                    // then the entry's text.
                                    String img = Constants.IMG_BASE_URL + "EHS/workpermit/" + jsonArray_image1.get(j).toString();
                                    Log.e(TAG, img + " ");
                                    arrImage.add(img);
                                }
                            }
                            model.setCreatorimages(arrImage);
                            arrImage = new ArrayList<>();
                            JSONArray jsonArray_image2 = object.optJSONArray("approvar1Image");
                            if (jsonArray_image2 != null) {
                                for (int j = 0; j < jsonArray_image2.length(); j++) {
                                    String img = Constants.IMG_BASE_URL + "EHS/workpermit/" + jsonArray_image2.get(j).toString();
                                    Log.e(TAG, img + " ");
                                    arrImage.add(img);
                                }
                            }
                            model.setApprover1images(arrImage);
                            arrImage = new ArrayList<>();
                            JSONArray jsonArray_image3 = object.optJSONArray("approvar2Image");
                            if (jsonArray_image3 != null) {
                                for (int j = 0; j < jsonArray_image3.length(); j++) {
                                    String img = Constants.IMG_BASE_URL + "EHS/workpermit/" + jsonArray_image3.get(j).toString();
                                    Log.e(TAG, img + " ");
                                    arrImage.add(img);
                                }
                            }
                            model.setApprover2images(arrImage);
                            arrImage = new ArrayList<>();
                            JSONArray jsonArray_image4 = object.optJSONArray("approvar3Image");
                            if (jsonArray_image4 != null) {
                                for (int j = 0; j < jsonArray_image4.length(); j++) {
                                    String img = Constants.IMG_BASE_URL + "EHS/workpermit/" + jsonArray_image4.get(j).toString();
                                    Log.e(TAG, img + " ");
                                    arrImage.add(img);
                                }
                            }
                            model.setApprover3images(arrImage);
                            arrImage = new ArrayList<>();
                            JSONArray jsonArray_image5 = object.optJSONArray("approvar4Image");
                            if (jsonArray_image5 != null) {
                                for (int j = 0; j < jsonArray_image5.length(); j++) {
                                    String img = Constants.IMG_BASE_URL + "EHS/workpermit/" + jsonArray_image5.get(j).toString();
                                    Log.e(TAG, img + " ");
                                    arrImage.add(img);
                                }
                            }
                            model.setApprover4images(arrImage);
                            arrImage = new ArrayList<>();
                            JSONArray jsonArray_image6 = object.optJSONArray("approvar5Image");
                            if (jsonArray_image6 != null) {
                                for (int j = 0; j < jsonArray_image6.length(); j++) {
                                    String img = Constants.IMG_BASE_URL + "EHS/workpermit/" + jsonArray_image6.get(j).toString();
                                    Log.e(TAG, img + " ");
                                    arrImage.add(img);
                                }
                            }
                            model.setApprover5images(arrImage);
                            model.setPermit_closeed_by(object.optString("fld_permit_closeed_by"));
                            model.setProgram_name(object.optString("fld_program_name"));
                            model.setClosed_acknowldge(object.optString("fld_closed_acknowldge"));
                            model.setDate_time(object.optString("fld_date_time"));
                            model.setFrom_time(object.optString("fld_from_time"));
                            model.setDescription(object.optString("fld_description"));
                            model.setApproval_1_time(object.optString("fld_issuing_1_approval_time"));
                            model.setNo_of_workers(object.optString("fld_no_of_workers"));
                            model.setTo_time(object.optString("fld_to_time"));
                            // Appended to the shared list, so rows from later pages follow earlier
                            // ones and positions already on screen do not move.
                            workPermitModelArrayList.add(model);
                        }
                        Log.e(TAG, "size=" + workPermitModelArrayList.size());
                        // With at least one row, a new adapter over the whole list replaces the
                        // old one and the view scrolls to savedPosition, which is 0 for the first
                        // page. If the first page is empty, no adapter is set and the list stays
                        // blank.
                        if (workPermitModelArrayList.size() > 0) {
                            adapter = new WorkPermitAdapter(getActivity(), workPermitModelArrayList, onClickListener);
                            open_close_recyclerView.setAdapter(adapter);
                            mLayoutManager.scrollToPosition(savedPosition);
                        }
                        // The success path hides the progress bar but leaves loadingDialog as it
                        // is.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // Shown when status is anything other than success, after the progress bar
                        // and loader are hidden.
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.show();
                    }
                } catch (Exception e) {
                    // Any exception during parsing lands here, such as a missing status or list
                    // key or a malformed row. Rows added before the failure stay in the list, but
                    // the adapter is not rebuilt for them until a later page succeeds.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures clear fetching so a later scroll can try again; offset
                // keeps the value it was advanced to.
                fetching = false;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // 180000 ms per attempt is three minutes, combined below with Volley's default retry count
        // and backoff multiplier.
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        // A new request queue is created for every call rather than shared; the request is added
        // before the cache is cleared.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(request);
        // Clears the Volley cache belonging to this queue once the request has been added.
        Cache cache = requestQueue.getCache();
        cache.clear();
    }
}
