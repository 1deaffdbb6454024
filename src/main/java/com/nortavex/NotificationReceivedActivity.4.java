package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.nortavex.Models.QualityData;
import java.util.ArrayList;

/**
 * Opens the right screen when an item listed from a notification is tapped. Each listener picks a
 * target by the item's status and by how the logged-in user's employee id matches the item's role
 * fields. All targets get the same "projects", "users", "permission", "BASE_URL", "projectId" and
 * "fromNotification" = "yes" extras.
 */
public class NotificationReceivedActivity extends BaseActivity {
    ArrayList<QualityData> qualityDataArrayList;
    ArrayList<ScoutAndFeedbackModel> scoutAndFeedbackModelArrayList;
    ArrayList<RfiModel> rfiDataArrayList;
    ArrayList<VisitorModel> visitorModelArrayList;

    ArrayList<Projects> projectList;
    String BASE_URL = "";
    String projectId = "";

    Users users;
    Projects project;
    Permission permission;
    String androidUrl = "";

    /**
     * Used only by the scout branch that reopens the create screen. Every other target gets
     * projectId instead.
     */
    String projectIdforScout = "";

    public View.OnClickListener onClickListenerForScout = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each listener expects the clicked view's tag to be its RecyclerView.ViewHolder. The
            // adapter position indexes straight into this activity's list, so the adapter must
            // show that same list in the same order.
            RecyclerView.ViewHolder h = (RecyclerView.ViewHolder) v.getTag();
            int position = h.getAdapterPosition();
            // The creator check runs before the PM/EHS check. So while no project manager code is
            // set, a creator who is also the PM or EHS employee gets the editable create screen,
            // not approval. Employee ids are compared ignoring case throughout.
            if ((scoutAndFeedbackModelArrayList.get(position).getProject_manager_emp_code() == null || scoutAndFeedbackModelArrayList.get(position).getProject_manager_emp_code().isEmpty()) && scoutAndFeedbackModelArrayList.get(position).getEmp_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, ScoutFeedbackCreate.class);
                Bundle bundle = new Bundle();
                // The key names here must match what each target activity reads.
                bundle.putSerializable("projects", project);
                bundle.putSerializable("users", users);
                bundle.putSerializable("data", scoutAndFeedbackModelArrayList.get(position));
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);

                bundle.putString("fromNotification", "yes");

                // The create screen gets projectIdforScout. The approval and view screens below
                // get projectId.
                bundle.putString("projectId", projectIdforScout);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if (scoutAndFeedbackModelArrayList.get(position).getPm_emp_id().equalsIgnoreCase(users.getEmployee_id()) ||
                    scoutAndFeedbackModelArrayList.get(position).getEhs_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, ScoutAndFeedbackApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", project);
                bundle.putSerializable("users", users);
                bundle.putSerializable("data", scoutAndFeedbackModelArrayList.get(position));
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);

                bundle.putString("fromNotification", "yes");

                bundle.putString("projectId", projectId);

                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(NotificationReceivedActivity.this, ScoutAndFeedbackViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", project);
                bundle.putSerializable("users", users);
                bundle.putSerializable("data", scoutAndFeedbackModelArrayList.get(position));
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);

                bundle.putString("fromNotification", "yes");

                bundle.putString("projectId", projectId);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    public View.OnClickListener onClickListenerforQualityWalkdown = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder h = (RecyclerView.ViewHolder) v.getTag();
            int position = h.getAdapterPosition();
            Bundle bundle = new Bundle();
            // Status is compared as a string. "0" and "2" open the follow-up screen, but only for
            // the area in-charge. Another user with these statuses falls through to the view
            // screen.
            if ((qualityDataArrayList.get(position).getStatus().equalsIgnoreCase("0") ||
                    qualityDataArrayList.get(position).getStatus().equalsIgnoreCase("2")) &&
                    qualityDataArrayList.get(position).getFld_area_incharge().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, QualityFollowupActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", project);
                bundle1.putSerializable("users", users);
                bundle1.putString("projectId", projectId);
                bundle1.putString("fromNotification", "yes");
                bundle1.putSerializable("permission", permission);
                // Quality targets also receive the project list. The scout targets above do not.
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putSerializable("qualityModel", (qualityDataArrayList.get(position)));
                bundle1.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle1);
                startActivity(intent);
            } else if (qualityDataArrayList.get(position).getStatus().equalsIgnoreCase("1") &&
                    qualityDataArrayList.get(position).getFld_created_by().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, ApprovalActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", project);
                bundle1.putString("projectId", projectId);
                bundle1.putSerializable("users", users);
                bundle1.putString("fromNotification", "yes");
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putSerializable("qualityModel", (qualityDataArrayList.get(position)));
                bundle1.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle1);
                startActivity(intent);
            } else if (qualityDataArrayList.get(position).getStatus().equalsIgnoreCase("3")) {
                Intent intent = new Intent(NotificationReceivedActivity.this, ViewQualityWalkdownActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", project);
                bundle1.putString("projectId", projectId);
                bundle1.putSerializable("users", users);
                bundle1.putString("fromNotification", "yes");
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putSerializable("qualityModel", (qualityDataArrayList.get(position)));
                bundle1.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(NotificationReceivedActivity.this, ViewQualityWalkdownActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", project);
                bundle1.putString("projectId", projectId);
                bundle1.putSerializable("users", users);
                bundle1.putString("fromNotification", "yes");
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putSerializable("qualityModel", (qualityDataArrayList.get(position)));
                bundle1.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle1);
                startActivity(intent);
            }
        }
    };

    public View.OnClickListener onClickListenerForVisitor = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder h = (RecyclerView.ViewHolder) v.getTag();
            int position = h.getAdapterPosition();

            // The first clause requires a project manager code to be set. Without one, only users
            // other than the creator get past it.
            if ((visitorModelArrayList.get(position).getProject_manager_emp_code() != null && !visitorModelArrayList.get(position).getProject_manager_emp_code().isEmpty()) || !visitorModelArrayList.get(position).getEmp_id().equalsIgnoreCase(users.getEmployee_id())) {// entries of the logged user that no PM has handled yet open nothing here
                if (visitorModelArrayList.get(position).getPm_emp_id().equalsIgnoreCase(users.getEmployee_id()) ||  // the PM or EHS employee can approve or reject the visitor details
                        visitorModelArrayList.get(position).getEhs_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                    Intent intent = new Intent(NotificationReceivedActivity.this, VisitorApprovalActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", project);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putString("projectId", projectId);
                    bundle.putString("fromNotification", "yes");
                    bundle.putSerializable("data", (visitorModelArrayList.get(position)));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else { // everyone else only gets the view page
                    Intent intent = new Intent(NotificationReceivedActivity.this, VisitorViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", project);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putString("projectId", projectId);
                    bundle.putString("fromNotification", "yes");
                    bundle.putSerializable("data", (visitorModelArrayList.get(position)));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    };

    public View.OnClickListener onClickListenerforrfi = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder h = (RecyclerView.ViewHolder) v.getTag();
            int position = h.getAdapterPosition();
            // Inspection status "0" or "1" opens the inspector screen, but only for the employee
            // the RFI is assigned to.
            if ((rfiDataArrayList.get(position).getInspection_status().equalsIgnoreCase("0") || rfiDataArrayList.get(position).getInspection_status().equalsIgnoreCase("1"))
                    && rfiDataArrayList.get(position).getRfi_assignTo_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, RFIInspectorActvity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", project);
                bundle1.putSerializable("users", users);
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("data", rfiDataArrayList.get(position));
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putString("BASE_URL", BASE_URL);
                bundle1.putString("fromNotification", "yes");
                bundle1.putString("projectId", projectId);
                // Only the RFI targets receive androidUrl, and all three of them do.
                bundle1.putString("androidUrl", androidUrl);
                intent.putExtras(bundle1);
                startActivity(intent);
            } else if ((rfiDataArrayList.get(position).getInspection_status().equalsIgnoreCase("2")
                    || rfiDataArrayList.get(position).getInspection_status().equalsIgnoreCase("3"))
                    && rfiDataArrayList.get(position).getRfi_enteredBy_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, RFIRequesterActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", project);
                bundle1.putSerializable("users", users);
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("data", rfiDataArrayList.get(position));
                bundle1.putSerializable("projectlist", projectList);

                bundle1.putString("fromNotification", "yes");
                bundle1.putString("projectId", projectId);

                bundle1.putString("androidUrl", androidUrl);

                bundle1.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(NotificationReceivedActivity.this, RfiViewActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", project);
                bundle1.putSerializable("users", users);

                bundle1.putString("androidUrl", androidUrl);

                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("data", rfiDataArrayList.get(position));
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putString("BASE_URL", BASE_URL);
                bundle1.putString("fromNotification", "yes");
                bundle1.putString("projectId", projectId);
                intent.putExtras(bundle1);
                startActivity(intent);
            }

        }
    };
}
