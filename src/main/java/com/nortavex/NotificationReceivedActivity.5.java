package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

/*
 * Click listeners that open inspection screens from a notification,
 * choosing the target screen and passing the related project, user and permission data.
 */
public class NotificationReceivedActivity extends BaseActivity {
    Users users;
    Projects project;
    ArrayList<Projects> projectList;
    String BASE_URL = "";
    ArrayList<InspectionModel> inspectionModelArrayList;
    Permission permission;
    String projectId = "";
    String androidUrl = "";
    public View.OnClickListener onClickListenerforInspection = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter must set each item view's tag to its ViewHolder, or this cast fails; the
            // position then indexes inspectionModelArrayList, so the list must still match what
            // the adapter shows.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            final int position = holder.getAdapterPosition();
            //edit inspection form
            if (inspectionModelArrayList.get(position).getStatus().equalsIgnoreCase("2")) {
                Intent i = new Intent(NotificationReceivedActivity.this, InspectionDetailViewActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("projects", project);
                b.putSerializable("users", users);
                b.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
                b.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
                // The extra keys and string values used here must match what the receiving
                // activities read, because a mismatch only shows up at runtime as a missing extra.
                b.putSerializable(Constants.create_or_edit_status, "edit");
                b.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
                b.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
                b.putSerializable("permission", permission);
                b.putSerializable("projectlist", projectList);
                b.putString("BASE_URL", BASE_URL);
                // The old inspection id and number come from the item's last-inspection fields
                // here; the reminder listener takes them from the item's own inspection fields
                // instead.
                b.putString(Constants.old_inspection_row_id, inspectionModelArrayList.get(position).getLast_inspection_id());
                b.putString(Constants.old_inspection_number, inspectionModelArrayList.get(position).getLast_inspection_number());
                b.putSerializable("data", inspectionModelArrayList.get(position));
                // The fromNotification and projectId extras are set in every branch except the
                // final detail view, so the target screen cannot assume they are present.
                b.putString("fromNotification", "yes");
                b.putString("projectId", projectId);


                i.putExtras(b);
                startActivity(i);
            }


//hod 1 and 2
            else if ((inspectionModelArrayList.get(position).getConcernedPersonHOD1().equalsIgnoreCase(users.getEmployee_id()) || inspectionModelArrayList.get(position).getConcernedPersonHOD2().equalsIgnoreCase(users.getEmployee_id())) && inspectionModelArrayList.get(position).getStatus().equalsIgnoreCase("0")) {
                // When the first-level approval permission is "no", the click does nothing: it
                // does not fall through to the detail view.
                if (!permission.getInspectionApproval1M().equalsIgnoreCase("no")) {
                    Intent i = new Intent(NotificationReceivedActivity.this, InspectionAndCheckListApprovalNewActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("projects", project);
                    b.putSerializable("users", users);
                    b.putString("fromNotification", "yes");
                    b.putString("projectId", projectId);

                    b.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
                    b.putSerializable(Constants.create_or_edit_status, "edit");
                    b.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
                    b.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
                    b.putSerializable("permission", permission);
                    b.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
                    b.putSerializable("projectlist", projectList);
                    b.putString("BASE_URL", BASE_URL);
                    b.putSerializable("data", inspectionModelArrayList.get(position));
                    i.putExtras(b);
                    startActivity(i);
                }
            }
            //EHS incharge
            else if ((inspectionModelArrayList.get(position).getEhsInchargeName1().equalsIgnoreCase(users.getEmployee_id()) || inspectionModelArrayList.get(position).getEhsInchargeName2().equalsIgnoreCase(users.getEmployee_id())) && inspectionModelArrayList.get(position).getStatus().equalsIgnoreCase("1")) {
                // When the second-level approval permission is "no", nothing opens, as with the
                // HOD branch.
                if (!permission.getInspectionApproval2M().equalsIgnoreCase("no")) {
                    Intent i = new Intent(NotificationReceivedActivity.this, InspectionChecklistApprovalSiteIncharge.class);
                    Bundle b = new Bundle();
                    b.putSerializable("projects", project);
                    b.putSerializable("users", users);
                    b.putString("fromNotification", "yes");
                    b.putString("projectId", projectId);

                    b.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
                    b.putSerializable(Constants.create_or_edit_status, "edit");
                    b.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
                    b.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
                    b.putSerializable("permission", permission);
                    b.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
                    b.putSerializable("projectlist", projectList);
                    b.putString("BASE_URL", BASE_URL);
                    b.putSerializable("data", inspectionModelArrayList.get(position));


                    i.putExtras(b);
                    startActivity(i);
                }
            }
            //detail view
            else {
                Intent i = new Intent(NotificationReceivedActivity.this, InspectionDetailViewActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("projects", project);
                b.putSerializable("users", users);
                b.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
                b.putSerializable(Constants.create_or_edit_status, "edit");
                b.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
                b.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
                b.putSerializable("permission", permission);
                b.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
                b.putSerializable("checkListName", inspectionModelArrayList.get(position).getChecklistName());
                b.putSerializable("projectlist", projectList);
                b.putString("BASE_URL", BASE_URL);
                b.putSerializable("data", inspectionModelArrayList.get(position));
                i.putExtras(b);
                startActivity(i);
            }

        }
    };
    /**
     * Reminder items always open the detail view, whatever their status or the user's role. The
     * reminder flag and androidUrl are sent only from here.
     */
    public View.OnClickListener onClickListenerforInspectionReminder = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            final int position = holder.getAdapterPosition();

            Intent i = new Intent(NotificationReceivedActivity.this, InspectionDetailViewActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("projects", project);
            b.putSerializable("users", users);
            b.putString("fromNotification", "yes");
            b.putString("projectId", projectId);
            b.putString("androidUrl", androidUrl);
            b.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
            b.putSerializable(Constants.create_or_edit_status, "edit");
            b.putSerializable(Constants.reminder, Constants.yes);
            b.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
            b.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
            b.putSerializable("permission", permission);
            b.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
            b.putSerializable("projectlist", projectList);
            // Unlike the edit branch, the "old" values here are the item's own inspection number
            // and id.
            b.putString(Constants.old_inspection_number, inspectionModelArrayList.get(position).getInspection_number());
            b.putString(Constants.old_inspection_row_id, inspectionModelArrayList.get(position).getInspection_id());
            b.putString("BASE_URL", BASE_URL);
            b.putSerializable("data", inspectionModelArrayList.get(position));
            i.putExtras(b);
            startActivity(i);

        }
    };
}
