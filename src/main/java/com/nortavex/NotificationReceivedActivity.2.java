package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.nortavex.Models.EHSAwarenessModel;
import com.nortavex.Models.SystemAuditModel;
import com.nortavex.Models.ThreeLayerAuditModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Opened from a notification, this screen lists items by type and sends each tapped row to a
 * screen chosen from its status and the current user's role on it. Every target gets the same
 * shared extras (users, permission, BASE_URL and a project list) so it can load without going back
 * through the normal project flow.
 */
public class NotificationReceivedActivity extends BaseActivity {

    ArrayList<Projects> projectList;
    Projects project;
    Users users;


    private String TAG = getClass().getSimpleName();
    String BASE_URL = "";
    String projectId = "";
    String androidUrl = "";

    ArrayList<ActivityData> activityList;
    ArrayList<EHSAwarenessModel> ehsAwarenessModels;

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Each row view must carry its RecyclerView.ViewHolder as its tag. The adapter
            // position read from it indexes activityList directly, so the list has to match what
            // the adapter shows.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();
            ActivityData curActivityData = activityList.get(position);
            Intent intent = new Intent();
            // androidUrl is matched ignoring case. If it is neither "qaapproval" nor "sitepm", the
            // intent stays the empty one built above.
            if (androidUrl.equalsIgnoreCase("qaapproval")) {
                intent = new Intent(getApplicationContext(), QaApprovalDetailsNew.class);
            } else if (androidUrl.equalsIgnoreCase("sitepm")) {
                intent = new Intent(getApplicationContext(), ActivityApprovalNew.class);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", project);
            bundle.putSerializable("users", users);
            bundle.putSerializable("activityData", curActivityData);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            // The "fromNotification" flag and projectId let the target screen know it was reached
            // from a notification and which project to use.
            bundle.putString("fromNotification", "yes");
            bundle.putString("projectId", projectId);
            intent.putExtras(bundle);
            // The shared element name "card" has to match the transition name on the target
            // screen's view, or the card animation does not play.
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(NotificationReceivedActivity.this,
                            v, "card");
            startActivity(intent, options.toBundle());
        }
    };

    List<ThreeLayerAuditModel> threeLayerAuditModelList;
    /**
     * Picks the three-layer audit screen from the row's status and the current user's role. Roles
     * are matched by employee id, ignoring case.
     */
    public View.OnClickListener threeLayerAuditOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();
            // The three flags stay false when their lists are empty, so a user listed nowhere
            // falls to the final read-only branch.
            boolean user_exists = false;
            boolean system_auditor_exists = false;
            boolean user_approved = false;


            // The loop stops at the first match. Duplicate entries in a list do not change the
            // result.
            for (int i = 0; i < threeLayerAuditModelList.get(position).getThreeLayerAuditCreaterModelList().size(); i++) {
                if (threeLayerAuditModelList.get(position).getThreeLayerAuditCreaterModelList().get(i).getEmp_id().equalsIgnoreCase(users.getEmployee_id())) {
                    user_exists = true;
                    break;
                }
            }
            for (int i = 0; i < threeLayerAuditModelList.get(position).getThreeLayerAuditApproverModelList().size(); i++) {
                if (threeLayerAuditModelList.get(position).getThreeLayerAuditApproverModelList().get(i).getEmp_id().equalsIgnoreCase(users.getEmployee_id())) {
                    user_approved = true;
                    break;
                }
            }

            for (int i = 0; i < threeLayerAuditModelList.get(position).getAuditorModelList().size(); i++) {
                if (threeLayerAuditModelList.get(position).getAuditorModelList().get(i).getEmp_id().equalsIgnoreCase(users.getEmployee_id())) {
                    system_auditor_exists = true;
                    break;
                }
            }

            // Scheduler or creators continue editing; everyone else goes to the approval screen
            if (threeLayerAuditModelList.get(position).getStatus().equalsIgnoreCase("0")
                    && (threeLayerAuditModelList.get(position).getShcedular_id().equalsIgnoreCase(users.getEmployee_id()) || user_exists)) {
                Log.e(TAG, "status=0");
                Bundle bundle = new Bundle();
                intent = new Intent(NotificationReceivedActivity.this, ThreeLayerCreateAuditActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                // With edit false, the create screen opens a draft to continue. Status "1" below
                // passes true to reopen a saved audit for changes.
                bundle.putBoolean("edit", false);

                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("model", threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (threeLayerAuditModelList.get(position).getStatus().equalsIgnoreCase("1")
                    && (threeLayerAuditModelList.get(position).getShcedular_id().equalsIgnoreCase(users.getEmployee_id()) || user_exists)) {
                Log.e(TAG, "status=1");
                Bundle bundle = new Bundle();
                intent = new Intent(NotificationReceivedActivity.this, ThreeLayerCreateAuditActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putBoolean("edit", true);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("model", threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (threeLayerAuditModelList.get(position).getPublish_status().equalsIgnoreCase("0")
                    && (threeLayerAuditModelList.get(position).getShcedular_id().equalsIgnoreCase(users.getEmployee_id()) || user_exists)) {
                Log.e(TAG, "status=1");
                intent = new Intent(NotificationReceivedActivity.this, ThreeLayerAuditApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putBoolean("edit", true);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("model", threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (user_approved && threeLayerAuditModelList.get(position).getStatus().equalsIgnoreCase("2")) {
                intent = new Intent(NotificationReceivedActivity.this, ThreeLayerAuditApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("model", threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (system_auditor_exists && threeLayerAuditModelList.get(position).getStatus().equalsIgnoreCase("3")) {
                intent = new Intent(NotificationReceivedActivity.this, ThreeLayerAuditApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("model", threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                intent = new Intent(NotificationReceivedActivity.this, ThreeLayerAuditApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("model", threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    Permission permission;
    /**
     * Routes an EHS awareness row. With status "0", the project manager (pm_emp_id) approves it.
     * With status "1", its creator (created_by) completes the follow-up. Everyone else gets the
     * detail view.
     */
    public View.OnClickListener onClickListenerForEHSPrograms = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;

            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();
            // Both the status and the role must match. For example, a status "0" item opened by
            // its creator, who is not the PM, goes to the detail view.
            if (ehsAwarenessModels.get(position).getStatus().equalsIgnoreCase("0") && ehsAwarenessModels.get(position).getPm_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                intent = new Intent(NotificationReceivedActivity.this, EHSAwarenessApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                // The row model is passed under "data" here, while the audit screens expect it
                // under "model".
                bundle.putSerializable("data", ehsAwarenessModels.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (ehsAwarenessModels.get(position).getStatus().equalsIgnoreCase("1") && ehsAwarenessModels.get(position).getCreated_by().equalsIgnoreCase(users.getEmployee_id())) {
                intent = new Intent(NotificationReceivedActivity.this, EHSAwarenessAfterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", ehsAwarenessModels.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                intent = new Intent(NotificationReceivedActivity.this, EHSDetailViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", ehsAwarenessModels.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };
    ArrayList<SystemAuditModel> systemAuditModelList;
    /**
     * Routes a system audit row. A listed auditor on a status "1" audit edits it. Every other case
     * opens the follow-up screen read-only.
     */
    public View.OnClickListener onClickListenerForSystemAudit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();

            boolean system_auditor_exists = false;
            // This stays false when the auditor list is empty, which sends the row to follow-up.
            for (int i = 0; i < systemAuditModelList.get(position).getAuditorModel().size(); i++) {
                if (systemAuditModelList.get(position).getAuditorModel().get(i).getEmp_id().equalsIgnoreCase(users.getEmployee_id())) {
                    system_auditor_exists = true;
                    break;
                }
            }
            if (system_auditor_exists && systemAuditModelList.get(position).getStatus().equalsIgnoreCase("1")) {
                intent = new Intent(NotificationReceivedActivity.this, SystemCreateAuditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                // With edit true, the create screen opens the existing model for changes instead
                // of starting a new audit.
                bundle.putBoolean("edit", true);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("model", systemAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                intent = new Intent(NotificationReceivedActivity.this, SystemAuditFollowupActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                // With edit false, the follow-up screen opens without editing, and
                // fromNotification and projectId are still passed on.
                bundle.putBoolean("edit", false);
                bundle.putString("androidUrl", androidUrl);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putSerializable("model", systemAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

}
