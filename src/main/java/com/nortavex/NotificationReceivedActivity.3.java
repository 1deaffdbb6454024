package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;
import java.util.List;

/*
 * Click listeners that open the MSR, DSR and NCR screens from a notification,
 * and the fields those listeners read.
 */
public class NotificationReceivedActivity extends BaseActivity {

    /**
     * These fields default to empty strings, not null, so the bundles always carry a value for
     * these keys even before they are filled.
     */
    String BASE_URL = "";
    String projectId = "";
    Users users;
    CoordinatorLayout baseLayout;
    List<MsrModel> msrList;
    List<DsrModel> dsrModelList;
    NcrStatusAdapter ncrStatusAdapter;
    ArrayList<NCRStatusModel> ncrStatusModelArrayList;
    String androidUrl = "";
    Permission permission;
    ArrayList<Projects> projectList;

    public View.OnClickListener onClickListenerForMsr = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Each clicked row view must carry its RecyclerView.ViewHolder as its tag, or this
            // cast fails. The adapter position it yields indexes msrList directly, so msrList must
            // be the same list, in the same order, that the adapter shows.
            final RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) view.getTag();
            final int position = vh.getAdapterPosition();

            // Branch order decides the screen, and the first match wins. Every branch reads
            // getStatus() and an id getter through equalsIgnoreCase, so a row with a null status,
            // or a null id it reaches, throws here.
            if (msrList.get(position).getStatus().equalsIgnoreCase("0") && msrList.get(position).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent1 = new Intent(NotificationReceivedActivity.this, MsrEditRequestActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", msrList.get(position));
                intent1.putExtras(bundle);
                NotificationReceivedActivity.this.startActivity(intent1);
            }

            else if (msrList.get(position).getStatus().equalsIgnoreCase("22") && msrList.get(position).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                // Access is refused only when all three MSR create flags are "no". Any single flag
                // that is not "no" opens the create screen.
                if (permission.getMsrCreateC().equalsIgnoreCase("no") && permission.getMsrCreateM().equalsIgnoreCase("no") && permission.getMsrCreateV().equalsIgnoreCase("no")) {
                    final Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                    // The RETRY action has an empty body. It only gives the snackbar a button, and
                    // tapping it simply dismisses the bar.
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                } else {
                    Intent intent = new Intent(NotificationReceivedActivity.this, MSRCreateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    // A status 22 row opens MSRCreateActivity in "draft" mode. A status 3 row
                    // opens the same activity in "edit" mode, and also receives fromNotification,
                    // projectId and androidUrl, which this bundle does not carry.
                    bundle.putString(Constants.create_or_edit_status, "draft");
                    bundle.putSerializable("data", msrList.get(position));
                    intent.putExtras(bundle);
                    NotificationReceivedActivity.this.startActivity(intent);
                }
            }

            else if(msrList.get(position).getStatus().equalsIgnoreCase("1") && msrList.get(position).getRo_head_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent1 = new Intent(NotificationReceivedActivity.this, MsrApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", msrList.get(position));
                intent1.putExtras(bundle);
                NotificationReceivedActivity.this.startActivity(intent1);
            }

            else if(msrList.get(position).getStatus().equalsIgnoreCase("3") && msrList.get(position).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, MSRCreateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString(Constants.create_or_edit_status, "edit");
                bundle.putSerializable("data", msrList.get(position));
                intent.putExtras(bundle);
                NotificationReceivedActivity.this.startActivity(intent);
            }
            else {
                // This is the fallback for every other status or user, such as a status 0 row
                // opened by someone other than its creator.
                Intent intent1 = new Intent(NotificationReceivedActivity.this, MsrDetailViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", msrList.get(position));
                intent1.putExtras(bundle);
                NotificationReceivedActivity.this.startActivity(intent1);

            }
        }
    };

    public View.OnClickListener onClickListenerForDSR = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The tag requirement is the same as in the MSR listener. Here the position indexes
            // dsrModelList.
            final RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) view.getTag();
            final int position = vh.getAdapterPosition();

            // The creator check for status 0 or 2 comes before the reporting head check below. A
            // user who is both creator and reporting head therefore always gets the send-back
            // screen, never approval.
            if ((dsrModelList.get(position).getStatus().equalsIgnoreCase("0") || dsrModelList.get(position).getStatus().equalsIgnoreCase("2")) && dsrModelList.get(position).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, DSRSendBackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putSerializable("data", dsrModelList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (dsrModelList.get(position).getStatus().equalsIgnoreCase("1") || (dsrModelList.get(position).getStatus().equalsIgnoreCase("32") && dsrModelList.get(position).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id()))) {
                Intent intent = new Intent(NotificationReceivedActivity.this, DailySafetyReportActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString(Constants.create_or_edit_status, "edit");
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putSerializable("data", dsrModelList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if ((dsrModelList.get(position).getStatus().equalsIgnoreCase("0") || dsrModelList.get(position).getStatus().equalsIgnoreCase("2")) && dsrModelList.get(position).getRo_head_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, DSRApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putSerializable("data", dsrModelList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if ((dsrModelList.get(position).getStatus().equalsIgnoreCase("4") || dsrModelList.get(position).getStatus().equalsIgnoreCase("3")) && dsrModelList.get(position).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                // Unlike the other DSR branches, this bundle carries no fromNotification or
                // projectId. The receiving screen therefore handles it as a normal edit rather
                // than one opened from a notification.
                Intent intent = new Intent(NotificationReceivedActivity.this, DailySafetyReportActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString(Constants.create_or_edit_status, "edit");
                bundle.putSerializable("data", dsrModelList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // The fallback is the read-only detail view for any status or user not matched
                // above.
                Intent intent = new Intent(NotificationReceivedActivity.this, DsrDetailViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putSerializable("data", dsrModelList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    public View.OnClickListener onClickListenerForNCR = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Here the model comes from the adapter, while "data" below comes from
            // ncrStatusModelArrayList at the same position. Both must hold the same items in the
            // same order.
            final RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) view.getTag();
            final int position = vh.getAdapterPosition();
            NCRStatusModel NCRStatusModel = ncrStatusAdapter.getItem(position);
            // The assignee check runs first. A user who is both assignee and creator of a status 0
            // record opens the checker, so the creator branch for status 0 only fires when the
            // creator is not the assignee.
            if ((users.getEmployee_id().equalsIgnoreCase(NCRStatusModel.getFldNcrAssignedTo()) && NCRStatusModel.getFldNcrStatus().equalsIgnoreCase("0"))
                    || (users.getEmployee_id().equalsIgnoreCase(NCRStatusModel.getFldNcrAssignedTo()) && NCRStatusModel.getFldNcrStatus().equalsIgnoreCase("2"))) {
                Intent intent = new Intent(NotificationReceivedActivity.this, NcrCheckerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                // The checker and maker screens read the model under "ncr". The view screens read
                // it under "ncrModel".
                bundle.putSerializable("ncr", NCRStatusModel);
                bundle.putString("fromNotification","yes");
                bundle.putSerializable("data", ncrStatusModelArrayList.get(position));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("projectId", projectId);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            else if (users.getEmployee_id().equalsIgnoreCase(NCRStatusModel.getFldCreatedBy()) && NCRStatusModel.getFldNcrStatus().equalsIgnoreCase("1")) {
                Intent intent = new Intent(NotificationReceivedActivity.this, NcrMakerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("ncr", NCRStatusModel);
                bundle.putString("fromNotification","yes");
                bundle.putSerializable("data", ncrStatusModelArrayList.get(position));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("projectId", projectId);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            else if (users.getEmployee_id().equalsIgnoreCase(NCRStatusModel.getFldCreatedBy()) && NCRStatusModel.getFldNcrStatus().equalsIgnoreCase("0")) {
                Intent intent = new Intent(NotificationReceivedActivity.this, NCRViewEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("ncrModel", NCRStatusModel);
                bundle.putSerializable("data", ncrStatusModelArrayList.get(position));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("fromNotification","yes");
                bundle.putString("projectId", projectId);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // The fallback covers every other combination of status and user.
                Intent intent = new Intent(NotificationReceivedActivity.this, NCRViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("ncrModel", NCRStatusModel);
                bundle.putString("fromNotification","yes");
                bundle.putSerializable("data", ncrStatusModelArrayList.get(position));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("projectId", projectId);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

}
