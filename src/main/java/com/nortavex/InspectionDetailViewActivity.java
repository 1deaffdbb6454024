/*
 * Shows the full details of one inspection record, received as the "data" extra, and offers to
 * start a follow-up inspection from it. onCreate binds the views, reads the session objects and
 * the record from the extras, and then fills the header fields. It builds a status line from the
 * status code and the fit-for-use flags, loads two horizontal image strips, and inflates one row
 * per checklist answer through addInspectionPermit. The fields inspectionModel, arrayList and
 * arrayListForConcernPersonnel are declared after onCreate. They are set there and read later by
 * the click listeners, so those listeners act on whatever onCreate stored.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class InspectionDetailViewActivity extends BaseActivity {

    /**
     * Taken from the runtime class, so log lines carry the activity's simple class name.
     */
    private String TAG=this.getClass().getSimpleName();

    String acknowledge_status ="0";
    String approval_status="";


    TextView others_txt;
    TextView date_and_time_txt;
    TextView next_inspection_date_txt;
    TextView floor_textview;
    TextView project_manager_textview;
    CoordinatorLayout baseLayout;
    RecyclerView recycler_view_create;
    RecyclerView recycler_view_concern_personnel;
    LinearLayout ll_old_inspection_number;
    LinearLayout ll_new_inspection_number;
    TextView new_inspection_number_textview;
    TextView remarks2_textview;
    TextView old_inspection_number_textview;
    TextView status_txt;
    TextView tv_approval;
    TextView tv_approval_level_2;
    TextView concern_hod_txt;
    TextView fit_for_use_txt;
    TextView description_textview;
    TextView ehs_incharge_textview;
    TextView remarks_textview;
    Snackbar snackbar;

    Button submit_btn;

    Button create_btn;
    LinearLayout inspectionLayout;
    LinearLayout ll_project_manager;

    TextView area_of_site_textview;
    TextView checklist_name_textview;
    CardView card_view_approval, card_view_approval2;

    Dialog loadingDialog;
    int view_img_tag=0;
    int view_img_concern_personnel_tag=0;

    String closing_the_Work_time="";
    String date_time="";
    String safe_closing_permit="";
    String time_of_closing_the_Work="";
    String from_notiication ="";
    String project_id ="";
    String android_ur ="";
    String old_inspection_id="";
    String old_inspection_number="";
    String BASE_URL ="";
    String status = "";
    String reminder = "";

    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Permission permission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity2_inspection_detail_view, null, false);
        // The screen is added as the drawer layout's first child, as on the other BaseActivity
        // screens.
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("Inspection");

        inspectionLayout =(LinearLayout)findViewById(R.id.inspectionLayout);

        tv_approval=(TextView)findViewById(R.id.tv_approval);

        floor_textview=(TextView)findViewById(R.id.floor_textview);
        checklist_name_textview=(TextView)findViewById(R.id.checklist_name_textview);
        ll_project_manager=(LinearLayout)findViewById(R.id.ll_project_manager);

        tv_approval_level_2=(TextView)findViewById(R.id.tv_approval_level_2);

        recycler_view_create=(RecyclerView)findViewById(R.id.recycler_view_create);
        // Both image lists scroll horizontally and are filled only if the record carries image
        // paths.
        recycler_view_create.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        others_txt=(TextView)findViewById(R.id.others_txt);

        recycler_view_concern_personnel=(RecyclerView) findViewById(R.id.recycler_view_concern_personnel);
        recycler_view_concern_personnel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        project_manager_textview=(TextView)findViewById(R.id.project_manager_textview);
        ehs_incharge_textview=(TextView)findViewById(R.id.ehs_incharge_textview);
        ll_old_inspection_number=(LinearLayout) findViewById(R.id.ll_old_inspection_number);
        ll_new_inspection_number=(LinearLayout) findViewById(R.id.ll_new_inspection_number);
        new_inspection_number_textview=(TextView) findViewById(R.id.new_inspection_number_textview);
        remarks2_textview=(TextView)findViewById(R.id.remarks2_textview);
        old_inspection_number_textview=(TextView)findViewById(R.id.old_inspection_number_textview);
        create_btn=(Button) findViewById(R.id.create_btn);

        card_view_approval=(CardView)findViewById(R.id.card_view_approval);
        card_view_approval2=(CardView)findViewById(R.id.card_view_approval2);

        remarks_textview=(TextView) findViewById(R.id.remarks_textview);
        status_txt=(TextView)findViewById(R.id.status_txt);
        concern_hod_txt=(TextView)findViewById(R.id.concern_hod_txt);
        description_textview=(TextView)findViewById(R.id.description_textview);
        area_of_site_textview=(TextView)findViewById(R.id.area_of_site_textview);
        fit_for_use_txt=(TextView)findViewById(R.id.fit_for_use_txt);
        next_inspection_date_txt=(TextView)findViewById(R.id.next_inspection_date_txt);


        date_and_time_txt=(TextView)findViewById(R.id.date_and_time_txt);
        baseLayout=(CoordinatorLayout)findViewById(R.id.baseLayout);

        submit_btn=(Button) findViewById(R.id.submit_btn);


        // The listener reads inspectionModel, users and permission when it is clicked, and these
        // are assigned further down in onCreate. The button starts visible only when the reminder
        // extra says yes.
        create_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the create flag is "no", a click does nothing at all and no message is shown;
                // the snackbar appears only when creation is allowed but the user is not the
                // inspector.
                if(!permission.getInspectionC().equalsIgnoreCase("no")) {
                // Only the original inspector may create a follow-up inspection
                if (inspectionModel.getInspected_by().equalsIgnoreCase(users.getEmployee_id())) {
                    // Compares the record's inspected_by with the signed-in user's employee id,
                    // ignoring case.
                    Intent intent = new Intent(InspectionDetailViewActivity.this, InspectionCategoryActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putString("fromNotification", from_notiication);
                    bundle.putString("projectId", project_id);
                    bundle.putString("androidUrl", android_ur);
                    bundle.putSerializable("type_name", inspectionModel.getTypeName());
                    bundle.putSerializable("type", inspectionModel.getTypeId());
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("checkListId", inspectionModel.getChecklistId());
                    bundle.putSerializable("checkListName", inspectionModel.getChecklistName());
                    // Passing the old row id and number lets the new inspection form refer back to
                    // the inspection it follows up.
                    bundle.putString(Constants.old_inspection_row_id, inspectionModel.getInspection_id());
                    bundle.putString(Constants.old_inspection_number, inspectionModel.getInspection_number());
                    intent.putExtras(bundle);
                    startActivity(intent);


                } else {

                    snackbar=Snackbar.make(baseLayout, "You don't have permission", Snackbar.LENGTH_SHORT);

                    // Context.getColor(int) exists only from API 23, so older devices show the
                    // snackbar with its default background.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }

            }
            }
        });

        // Cancelable by back press or outside tap; the transparent window background leaves only
        // the layout's own drawing visible.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



        description_textview=(TextView) findViewById(R.id.description_textview);
        project_manager_textview=(TextView)findViewById(R.id.project_manager_textview);

        Bundle extra = getIntent().getExtras();
        if(extra!=null)
        {

            // Defaulting to the current empty string keeps BASE_URL and from_notiication non-null
            // when the keys are absent.
            BASE_URL = extra.getString("BASE_URL",BASE_URL);
            from_notiication = extra.getString("fromNotification",from_notiication);

            projects =(Projects) extra.getSerializable("projects");
            project_id = extra.getString("projectId");
            android_ur = extra.getString("androidUrl");
            old_inspection_id=extra.getString(Constants.old_inspection_row_id);
            old_inspection_number=extra.getString(Constants.old_inspection_number);
            users =(Users) extra.getSerializable("users");

            // Checked for null first, because the equalsIgnoreCase call needs a non-null reminder;
            // without a "yes", create_btn keeps its layout visibility.
            if(extra.getString(Constants.reminder)!=null) {
                reminder = extra.getString(Constants.reminder);
                if(reminder.equalsIgnoreCase(Constants.yes)){
                    create_btn.setVisibility(View.VISIBLE);
                }
            }

            // If "data" is absent, inspectionModel stays null and none of the detail views or
            // checklist rows are filled.
            inspectionModel =(InspectionModel) extra.getSerializable("data");
            projectList = (ArrayList<Projects>) extra.getSerializable("projectlist");
            permission =(Permission) extra.getSerializable("permission");
            status = extra.getString("status");
        }

        if(inspectionModel!=null) {
            others_txt.setText(inspectionModel.getOther());
            date_and_time_txt.setText(inspectionModel.getInspection_date());
            next_inspection_date_txt.setText(inspectionModel.getNext_inspection_date());
            floor_textview.setText(inspectionModel.getFloor());
            area_of_site_textview.setText(inspectionModel.getLocationName());


            description_textview.setText(inspectionModel.getDescription());


            // The project manager row is hidden when the name is null or empty.
            if (inspectionModel.getPm_name() != null && !inspectionModel.getPm_name().isEmpty()) {
                ll_project_manager.setVisibility(View.VISIBLE);
                project_manager_textview.setText(inspectionModel.getPm_name());
            } else
                ll_project_manager.setVisibility(View.GONE);

            // A last inspection number of "0" is treated like no previous inspection, so the
            // old-number row stays at its layout visibility; for example, "INS-12" shows the row.
            if(inspectionModel.getLast_inspection_number()!=null && inspectionModel.getLast_inspection_number()!=null && !inspectionModel.getLast_inspection_number().isEmpty()
                    && !inspectionModel.getLast_inspection_number().equalsIgnoreCase("0")) {
                ll_old_inspection_number.setVisibility(View.VISIBLE);
                old_inspection_number_textview.setText(inspectionModel.getLast_inspection_number());
            }

            remarks2_textview.setText(inspectionModel.getEhs_approval_remarks());



            // The new number row is shown only for a non-empty inspection number and is hidden
            // otherwise.
            if(inspectionModel.getInspection_number()!=null && !inspectionModel.getInspection_number().isEmpty()) {
                new_inspection_number_textview.setText(inspectionModel.getInspection_number());
                ll_new_inspection_number.setVisibility(View.VISIBLE);
            }
            else
            {
                ll_new_inspection_number.setVisibility(View.GONE);
            }

            // Logged at error level so the status value shows up in the log output.
            Log.e(TAG,"status="+inspectionModel.getStatus());

            checklist_name_textview.setText(inspectionModel.getChecklistName());


            // Status "0" hides the first approval card and its title; any other value, such as
            // "1", shows them.
            if(inspectionModel.getStatus().equalsIgnoreCase("0")){
                card_view_approval.setVisibility(View.GONE);
                tv_approval.setVisibility(View.GONE);
            }
            else
            {
                card_view_approval.setVisibility(View.VISIBLE);
                tv_approval.setVisibility(View.VISIBLE);
            }


            // The level-2 approval card appears only for status "2" or "3"; for other values it
            // keeps its layout visibility.
            if(inspectionModel.getStatus().equalsIgnoreCase("3") || inspectionModel.getStatus().equalsIgnoreCase("2")) {
                tv_approval_level_2.setVisibility(View.VISIBLE);
                card_view_approval2.setVisibility(View.VISIBLE);
            }

            // Status: 0 created, 1 verified, 2 rejected (level 2), 3 closed (level 2)
            String by="";

            // For status "0", the creator's name is chosen by flag. If fit_for_use is "1", the
            // first inspector name is used; if not_fit_for_use is "1", the second is used. If
            // neither is "1", by stays empty. Status "1" always uses approved_reject_by. Statuses
            // "2" and "3" pick EHS in-charge 1 or 2 by the same flags; for example, status "3"
            // with not_fit_for_use "1" gives "Closed by" plus the second in-charge name and
            // "(Level 2)". Any other status leaves the text empty.
            if(inspectionModel.getStatus().equalsIgnoreCase("0")){
                if(inspectionModel.getFit_for_use().equalsIgnoreCase("1")){
                    by="Created by "+inspectionModel.getInspected_by_name();
                }
                else if(inspectionModel.getNot_fit_for_use().equalsIgnoreCase("1")){
                    by="Created by "+inspectionModel.getInspected_by2_name();
                }
            }
            else if(inspectionModel.getStatus().equalsIgnoreCase("1")){
                by="Verified by "+inspectionModel.getApproved_reject_by();
            }
            else if(inspectionModel.getStatus().equalsIgnoreCase("2")){
                if(inspectionModel.getFit_for_use().equalsIgnoreCase("1")){
                    by="Rejected by "+inspectionModel.getEhsInchargeName1_name()+"(Level 2)";
                }
                else if(inspectionModel.getNot_fit_for_use().equalsIgnoreCase("1")){
                    by="Rejected by "+inspectionModel.getEhsInchargeName2_name()+"(Level 2)";
                }
            }
            else if(inspectionModel.getStatus().equalsIgnoreCase("3")){
                if(inspectionModel.getFit_for_use().equalsIgnoreCase("1")){
                    by="Closed by "+inspectionModel.getEhsInchargeName1_name()+"(Level 2)";
                }
                else if(inspectionModel.getNot_fit_for_use().equalsIgnoreCase("1")){
                    by="Closed by "+inspectionModel.getEhsInchargeName2_name()+"(Level 2)";
                }
            }




            status_txt.setText(by);

            remarks_textview.setText(inspectionModel.getApproved_reject_remarks());


            // The same flag order decides which EHS in-charge and HOD names are shown. fit_for_use
            // is checked first, so if both flags are "1", the fit names win. If neither is "1",
            // these three views keep their layout text.
            if(inspectionModel.getFit_for_use().equalsIgnoreCase("1")){
                ehs_incharge_textview.setText(inspectionModel.getEhsInchargeName1_name());
                concern_hod_txt.setText(inspectionModel.getConcernedPersonHOD1_name());
                fit_for_use_txt.setText("Yes");
            }
            else if(inspectionModel.getNot_fit_for_use().equalsIgnoreCase("1")){
                ehs_incharge_textview.setText(inspectionModel.getEhsInchargeName2_name());
                concern_hod_txt.setText(inspectionModel.getConcernedPersonHOD2_name());
                fit_for_use_txt.setText("No");
            }


            // arrayList is set only here; onClickListenerViewImg looks up zoom paths in it by
            // position.
            if (inspectionModel.getCreator_img() != null) {
                arrayList = inspectionModel.getCreator_img();

                FilePathAdapter filePathAdapter = new FilePathAdapter(this, arrayList);
                recycler_view_create.setAdapter(filePathAdapter);
            }

            // The approval images fill the second strip, and
            // onClickListenerForConcernPersonnelViewImg reads from the same list.
            arrayListForConcernPersonnel = inspectionModel.getApproval_img();
            if (arrayListForConcernPersonnel != null) {
                FilePathAdapter filePathAdapter = new FilePathAdapter(this, arrayListForConcernPersonnel);
                recycler_view_concern_personnel.setAdapter(filePathAdapter);
            }


        }

        // Checklist rows are appended after the header fields, and only when the record has a
        // child list.
        if(inspectionModel!=null && inspectionModel.getInspectionChildModelArrayList()!=null){
            addInspectionPermit(inspectionModel.getInspectionChildModelArrayList());

        }



    }

    /**
     * Shared with the image click listeners below; both lists remain null when the record has no
     * images of that kind.
     */
    ArrayList<String> arrayList;
    ArrayList<String> arrayListForConcernPersonnel;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Stays null until onCreate reads the "data" extra.
     */
    InspectionModel inspectionModel = null;

    String CREATE_URL="";

    /**
     * Clicks on anything other than an ImageView are ignored. The view's tag must be an Integer
     * position in arrayList; the path at that position is sent to ZoomActivity under "image".
     */
    View.OnClickListener onClickListenerViewImg=new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            if (v instanceof ImageView) {

                int img_tag = (Integer) (v.getTag());
                Intent intent = new Intent(InspectionDetailViewActivity.this, ZoomActivity.class);
                intent.putExtra("image", arrayList.get(img_tag));
                startActivity(intent);

                Log.e(TAG, "img_tag=" + img_tag);


            }
        }
    };

    /**
     * Works like onClickListenerViewImg, but the tag indexes arrayListForConcernPersonnel.
     */
    View.OnClickListener onClickListenerForConcernPersonnelViewImg= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {

                int img_tag = (Integer) (v.getTag());
                Intent intent = new Intent(InspectionDetailViewActivity.this, ZoomActivity.class);
                intent.putExtra("image", arrayListForConcernPersonnel.get(img_tag));
                startActivity(intent);

                Log.e(TAG, "img_tag=" + img_tag);


            }
        }
    };



    /**
     * Builds one row per checklist answer, in list order, and appends each row to
     * inspectionLayout. Each row shows its number, an optional heading, the description, the
     * answer and optional remarks.
     */
    private void addInspectionPermit(ArrayList<InspectionChildModel> inspectionChildModelArrayList) {
        for(int i=0; i< inspectionChildModelArrayList.size(); i++) {


            // If the inflater service returns null, that row is skipped, but the loop continues.
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                // Passing inspectionLayout as the parent gives the row correct layout params, and
                // attachToRoot false leaves the actual attaching to the addView call below.
                View rowView = inflater.inflate(R.layout.layout_inspection, this.inspectionLayout, false);


                TextView number = (TextView) rowView.findViewById(R.id.number);
                LinearLayout ll_remarks = (LinearLayout)rowView
                        .findViewById(R.id.ll_remarks);
                LinearLayout ll_heading = (LinearLayout)rowView
                        .findViewById(R.id.ll_heading);
                TextView heading_txt = (TextView) rowView.findViewById(R.id.heading_txt);
                TextView description_txt = (TextView) rowView.findViewById(R.id.description_txt);
                TextView status_txt= (TextView) rowView.findViewById(R.id.status_txt);
                TextView remarks_txt = (TextView) rowView.findViewById(R.id.remarks_txt);
                TextView  tv_status_view= (TextView) rowView.findViewById(R.id.tv_status_view);
                LinearLayout ll_status=(LinearLayout) rowView.findViewById(R.id.ll_status);

                // Numbering is 1-based, so the first answer is shown as "1".
                number.setText(""+(i+1));
                // The heading strip is shown only for a non-empty header name; otherwise it is
                // hidden.
                if(inspectionChildModelArrayList.get(i).getHeader_name()!=null && !inspectionChildModelArrayList.get(i).getHeader_name().isEmpty()) {
                    heading_txt.setText(inspectionChildModelArrayList.get(i).getHeader_name());
                    ll_heading.setVisibility(View.VISIBLE);
                }
                else
                    ll_heading.setVisibility(View.GONE);

                description_txt.setText(inspectionChildModelArrayList.get(i).getDescription());
                status_txt.setText(inspectionChildModelArrayList.get(i).getAnswer());

                // Highlight rows answered "no"
                if(inspectionChildModelArrayList.get(i).getAnswer().equalsIgnoreCase(getResources().getString(R.string.no))){
                    // Rows whose answer matches the "no" string, ignoring case, get the NotStarted
                    // background with white text. Other rows keep the layout colours. The answer
                    // must be non-null for this comparison.
                    ll_status.setBackgroundColor(getResources().getColor(R.color.NotStarted));
                    status_txt.setTextColor(getResources().getColor(R.color.textWhite));
                    tv_status_view.setTextColor(getResources().getColor(R.color.textWhite));

                }

                // The remarks section is shown only when the remarks are non-empty.
                if(inspectionChildModelArrayList.get(i).getRemarks()!=null && !inspectionChildModelArrayList.get(i).getRemarks().isEmpty()) {

                    remarks_txt.setText(inspectionChildModelArrayList.get(i).getRemarks());
                    ll_remarks.setVisibility(View.VISIBLE);
                }
                else
                    ll_remarks.setVisibility(View.GONE);



                // Rows are added after any views already in inspectionLayout, so calling this
                // method again would append a second set.
                inspectionLayout.addView(rowView);
            }
        }

    }
}
