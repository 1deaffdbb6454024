package com.nortavex;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.HotWorkPermitActivity2;
import com.HotWorkPermitActivity3;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;

/**
 * Screen opened from a tapped notification that routes each listed work permit to the edit,
 * approval or read-only screen. The choice depends on the permit's status, its level and which
 * role the logged-in user holds on it.
 */
public class NotificationReceivedActivity extends BaseActivity {

    /**
     * Selects the edit form for status-2 permits. While it stays empty it matches none of the
     * three fixed URLs, so the HotWorkPermitActivity3 form is used.
     */
    String BASE_URL = "";


    Projects project;
    Users users;
    Permission permission;

    /**
     * Forwarded to every opened screen under the "projectId" key. It is passed as an empty string
     * if it is never set.
     */
    String projectId = "";
    ArrayList<Projects> projectList;
    CoordinatorLayout baseLayout;
    /**
     * The rows the RecyclerView shows. A tapped row's adapter position indexes straight into this
     * list, so the two must stay in the same order.
     */
    ArrayList<WorkPermitModel> workPermitModelArrayList;

    // Opens the screen that matches the tapped permit's status, level and the current user's role.
public View.OnClickListener onClickListenerforWorkPermit = new View.OnClickListener() {
        // Runs for every row. Exactly one screen is started, a permission Snackbar is shown, or
        // nothing happens if no rule matches.
        @Override
        public void onClick(View view) {
            // The row view's tag must hold its ViewHolder, set when the adapter binds the row. Any
            // other tag makes this cast throw.
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
            // RecyclerView returns -1 here while the row is being removed or re-laid out. A tap in
            // that window makes the list lookups below throw.
            int pos = viewHolder.getAdapterPosition();
            Intent intent;
            // An empty list makes the tap do nothing, even if a row view is still on screen.
            if (workPermitModelArrayList.size() > 0) {
                // Status is compared as text, ignoring case. Only the value "2" takes the
                // requester edit path; every other status, including an empty one, goes to the
                // approval chain below.
                if (workPermitModelArrayList.get(pos).getFld_cur_status().equalsIgnoreCase("2")) {
                    // Only the employee who requested the permit may reopen it for editing. Anyone
                    // else tapping a status-2 permit gets the read-only view.
                    if (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                        // A requester's permit stays editable only while it has been rejected
                        // fewer than 3 times. At 3 or more, the tap opens nothing.
                        if (workPermitModelArrayList.get(pos).getTotal_reject() < 3) {
                            // Levels 0, 1 and 2 reopen the full permit form. Levels 3 and 4 go to
                            // the creator's approval screen. Any other level opens nothing.
                            if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                                    || workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                                    || workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_0))) {
                                // The URL must match one of the three fixed strings exactly, apart
                                // from letter case, and the trailing slash counts. Any other base
                                // URL, including the empty default, uses HotWorkPermitActivity3.
                                if (BASE_URL.equalsIgnoreCase("https://permits.example/AppMain/") || BASE_URL.equalsIgnoreCase("https://permits.example/Main/") || BASE_URL.equalsIgnoreCase("https://permits.example/MainDev/")) {
                                    intent = new Intent(NotificationReceivedActivity.this, HotWorkPermitActivity2.class);
                                } else {
                                    intent = new Intent(NotificationReceivedActivity.this, HotWorkPermitActivity3.class);
                                }

                                // The keys written here are the ones the target screens read back.
                                // Renaming a key must be done on both sides.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", project);
                                bundle.putSerializable("users", users);
                                bundle.putString("projectId", projectId);
                                // Tells the form to load the existing permit for editing instead
                                // of starting a new one.
                                bundle.putSerializable(Constants.create_or_edit_status, "edit");
                                bundle.putSerializable("permit_type", workPermitModelArrayList.get(pos).getPermit_type());
                                bundle.putSerializable("permit_type_Id", workPermitModelArrayList.get(pos).getFld_permit_id());
                                // Every target receives "fromNotification" = "yes", so it knows it
                                // was started from this screen and not from the permit list.
                                bundle.putString("fromNotification", "yes");
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);

                                // The whole tapped permit model is handed over under
                                // "transporterData". It must stay Serializable for this to work.
                                bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))
                                    || workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))) {

                                // Levels 3 and 4 of a status-2 permit the requester owns go to the
                                // creator approval screen. No permission flag is checked on this
                                // path.
                                intent = new Intent(NotificationReceivedActivity.this, WorkPermitCreatorApprovalActivity3.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", project);
                                bundle.putSerializable("users", users);
                                bundle.putString("fromNotification", "yes");
                                bundle.putString("projectId", projectId);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);

                                bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                                intent.putExtras(bundle);
                                startActivity(intent);

                            }
                        }

                    } else {
                        //view
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", project);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putSerializable("permission", permission);
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    //This Block For Approval
                    if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_0))
                            && (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id())
                            || workPermitModelArrayList.get(pos).getIssuing_6_id().equalsIgnoreCase(users.getEmployee_id())
                            || workPermitModelArrayList.get(pos).getFld_issuing_2_id().equalsIgnoreCase(users.getEmployee_id()))
                            && (!workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_0))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        // Only the exact value "no", ignoring case, blocks the user. Any other
                        // value, including an empty one, lets the approval screen open.
                        if (permission.getWorkPermitApproval1C().equalsIgnoreCase("no")) {
                            // Blocking only shows this message. Its RETRY action has an empty
                            // handler, so tapping it just dismisses the bar.
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitApprovalActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            // An empty flag marks a normal approval. The level-2 branches below
                            // pass "cancel" to the same screens instead.
                            bundle.putSerializable("flag", "");
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            // The current level is passed so the approval screen knows which stage
                            // is being acted on.
                            bundle.putSerializable("level", workPermitModelArrayList.get(pos).getFld_cur_status_level());
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);

                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))
                            && (!workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id()))) {

                        if (permission.getWorkPermitApproval1C().equalsIgnoreCase("no")) {
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitApprovalActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            // "cancel" asks the first-stage approval screen to handle a level-2
                            // permit as a cancellation step rather than a fresh approval.
                            bundle.putSerializable("flag", "cancel");
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            bundle.putSerializable("level", workPermitModelArrayList.get(pos).getFld_cur_status_level());
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);

                            bundle.putString("BASE_URL", BASE_URL);

                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                            && (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id())
                            && (!workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(workPermitModelArrayList.get(pos).getFld_issuing_1_id()))
                            && (!workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(workPermitModelArrayList.get(pos).getIssuing_6_id()))
                            && (!workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(workPermitModelArrayList.get(pos).getFld_issuing_2_id())))) {

                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                            && (!workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        if (permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitApprovalActivity2.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            bundle.putSerializable("flag", "");
                            bundle.putSerializable("level", workPermitModelArrayList.get(pos).getFld_cur_status_level());

                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_2_id().equalsIgnoreCase(users.getEmployee_id()))
                            && (!workPermitModelArrayList.get(pos).getFld_issuing_2_id().equalsIgnoreCase(workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id()))) {

                        if (permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitApprovalActivity2.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("flag", "cancel");
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);

                            bundle.putSerializable("level", workPermitModelArrayList.get(pos).getFld_cur_status_level());

                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                            && (workPermitModelArrayList.get(pos).getIssuing_6_id().equalsIgnoreCase(users.getEmployee_id()))
                            && (!workPermitModelArrayList.get(pos).getIssuing_6_id().equalsIgnoreCase(workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id()))) {

                        if (permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitApprovalActivity2.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("flag", "cancel");
                            bundle.putSerializable("permission", permission);
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            bundle.putSerializable("level", workPermitModelArrayList.get(pos).getFld_cur_status_level());

                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                            && (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        if (permission.getWorkPermitC().equalsIgnoreCase("no")) {
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitCreatorApprovalActivity3.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);

                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))) {

                        if (permission.getWorkPermitApproval1C().equalsIgnoreCase("no")) {
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitApprovalfourBySiteIncharge.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);

                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))
                            && ((workPermitModelArrayList.get(pos).getFld_issuing_2_id().equalsIgnoreCase(users.getEmployee_id())) || (workPermitModelArrayList.get(pos).getIssuing_6_id().equalsIgnoreCase(users.getEmployee_id())))) {
                        if (permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitApprovalfiveByEHSInchargeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_2_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id())) || (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                            && (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id())))) {

                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))
                            && ((workPermitModelArrayList.get(pos).getFld_issuing_2_id().equalsIgnoreCase(users.getEmployee_id())) || (workPermitModelArrayList.get(pos).getIssuing_6_id().equalsIgnoreCase(users.getEmployee_id())))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))
                            && (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))
                            && (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                            && (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        }
    };
}
