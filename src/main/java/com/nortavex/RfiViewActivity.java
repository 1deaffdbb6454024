/*
 * Displays a single RFI record read-only. onCreate pulls the record and session objects out of the
 * launching Intent's extras. initialize then binds every view and calls setData, which copies the
 * record's text into TextViews and wraps each non-null image list in a FilePathAdapter on a
 * horizontal RecyclerView. Afterwards onCreate reveals the inspector card for statuses "1", "2"
 * and "3", and the requestor card too when a requestor corrective remark is present. Views must be
 * found before setData writes to them, and rfiModel must be read before initialize runs.
 */
package com.nortavex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RfiViewAdapter;

import java.util.ArrayList;

public class RfiViewActivity extends AppCompatActivity {
    RecyclerView recyclerView_requestor;
    CardView card_view_requestor;
    RecyclerView recyclerView_img_creator;
    TextView tv_corrective_action_remarks;
    TextView tv_next_operation_date_time;
    RecyclerView recyclerView_inspector;
    TextView tv_item_inspected;
    TextView tv_corrective_action_rem_test;
    TextView tv_next_operation_post_inspection_req;
    TextView tv_proposed_inspection_date_and_time_req;
    RecyclerView recyclerView_list;
    TextView tv_next_operation_post_inspection;
    CardView card_view_inspector;
    Permission permission;
    RecyclerView recyclerView_drawing_img;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    RfiModel rfiModel;
    TextView tv_creation_date_time;
    TextView tv_location;
    TextView tv_drawing;
    TextView tv_item_to_be_inspected;
    TextView tv_quality_inspection_and_test_plan_number;
    TextView tv_proposed_inspection_date_and_time;
    TextView tv_inspection_remarks;
    TextView tv_corrective_action_suggested;
    RfiViewAdapter rfiViewAdapter;

    /**
     * Starts empty and keeps that value when the extras lack a BASE_URL key, because getString is
     * given the current value as its default.
     */
    String BASE_URL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfi_view);

        // getExtras returns null when the Intent carries no extras. In that case every field below
        // stays at its initial value.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            // This cast is unchecked, so a list holding some other element type would fail only
            // when one of its elements is used as a Projects.
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            rfiModel = (RfiModel) extras.getSerializable("data");
        }

        // initialize both binds and fills the views, so it must run after the extras are read and
        // before the checks below touch the cards.
        initialize();

        // Status "2" or "3" and status "1" take the same steps: show the inspector card, and show
        // the requestor card only if the requestor corrective remark is non-null and non-empty.
        // Any other status, such as the default "", changes neither card.
        if (rfiModel.getInspection_status().equalsIgnoreCase("2") || rfiModel.getInspection_status().equalsIgnoreCase("3")) {
            card_view_inspector.setVisibility(View.VISIBLE);
            if (rfiModel.getRequestor_corrective_action_remark() != null && !rfiModel.getRequestor_corrective_action_remark().isEmpty()) {
                card_view_requestor.setVisibility(View.VISIBLE);
            }

        } else if (rfiModel.getInspection_status().equalsIgnoreCase("1")) {
            card_view_inspector.setVisibility(View.VISIBLE);
            if (rfiModel.getRequestor_corrective_action_remark() != null && !rfiModel.getRequestor_corrective_action_remark().isEmpty()) {
                card_view_requestor.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Called only from initialize, after every view has been found. A null rfiModel skips all
     * filling and leaves the views as laid out.
     */
    private void setData() {
        if (rfiModel != null) {
            // Each image list gets its own FilePathAdapter only when it is non-null. A null list
            // leaves that strip with no adapter, so it shows nothing.
            if (rfiModel.getCreatorImgList() != null) {
                FilePathAdapter filePathAdapter;
                filePathAdapter = new FilePathAdapter(RfiViewActivity.this, rfiModel.getCreatorImgList());
                recyclerView_img_creator.setAdapter(filePathAdapter);

            }
            // tv_corrective_action_remarks and tv_corrective_action_suggested both receive the
            // inspection corrective action text.
            tv_corrective_action_remarks.setText(rfiModel.getInspection_corrective_action());

            if (rfiModel.getDrawingImgList() != null) {
                FilePathAdapter filePathAdapter;
                filePathAdapter = new FilePathAdapter(RfiViewActivity.this, rfiModel.getDrawingImgList());
                recyclerView_drawing_img.setAdapter(filePathAdapter);

            }

            if (rfiModel.getInspectionImgList() != null) {
                FilePathAdapter filePathAdapter;
                filePathAdapter = new FilePathAdapter(RfiViewActivity.this, rfiModel.getInspectionImgList());
                recyclerView_inspector.setAdapter(filePathAdapter);
            }


            if (rfiModel.getRequesterImgList() != null) {
                FilePathAdapter filePathAdapter;
                filePathAdapter = new FilePathAdapter(RfiViewActivity.this, rfiModel.getRequesterImgList());
                recyclerView_requestor.setAdapter(filePathAdapter);
            }

            tv_next_operation_date_time.setText(rfiModel.getRequestor_next_operation_date_time());
            // Entries are joined with a comma and no space, so a list of "Rebar" and "Formwork"
            // prints as "Rebar,Formwork".
            tv_item_inspected.setText(TextUtils.join(",", rfiModel.getItemToBeInspectedArrayList()));
            tv_corrective_action_rem_test.setText(rfiModel.getRequestor_corrective_action_remark());
            tv_next_operation_post_inspection_req.setText(rfiModel.getRequestor_next_operation());
            // Reads the field directly, which is possible because both classes share a package.
            // The text is the same next-operation date-time shown in tv_next_operation_date_time.
            tv_proposed_inspection_date_and_time_req.setText(rfiModel.requestor_next_operation_date_time);
            // Same next-operation text as tv_next_operation_post_inspection_req.
            tv_next_operation_post_inspection.setText(rfiModel.getRequestor_next_operation());
            tv_location.setText(rfiModel.getRfi_location_name());
            tv_creation_date_time.setText(rfiModel.getRfi_date_time());
            tv_drawing.setText(rfiModel.getRfi_ref_spec_dwg_no());
            tv_item_to_be_inspected.setText(rfiModel.getRfi_item_to_inspect());
            tv_quality_inspection_and_test_plan_number.setText(rfiModel.getRfi_quality_test_plan());
            tv_proposed_inspection_date_and_time.setText(rfiModel.getRfi_proposed_insp_date_time());
            tv_inspection_remarks.setText(rfiModel.getInspection_remark());
            tv_corrective_action_suggested.setText(rfiModel.getInspection_corrective_action());

            // The inspection child list view gets an adapter only when the list is non-null;
            // otherwise it stays empty.
            if (rfiModel.getInspectionChildModelArrayList() != null) {
                rfiViewAdapter = new RfiViewAdapter(RfiViewActivity.this, rfiModel.getInspectionChildModelArrayList());
                recyclerView_list.setAdapter(rfiViewAdapter);
            }
        }
    }

    /**
     * Finds every view and gives each RecyclerView a LinearLayoutManager before setData assigns
     * adapters. The image strips lay out horizontally, while recyclerView_list is vertical with
     * nested scrolling disabled.
     */
    private void initialize() {
        tv_corrective_action_remarks = (TextView) findViewById(R.id.tv_corrective_action_remarks);
        tv_next_operation_date_time = (TextView) findViewById(R.id.tv_next_operation_date_time);

        recyclerView_requestor = (RecyclerView) findViewById(R.id.recyclerView_requestor);
        recyclerView_requestor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        recyclerView_inspector = (RecyclerView) findViewById(R.id.recyclerView_inspector);
        recyclerView_inspector.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tv_item_inspected = (TextView) findViewById(R.id.tv_item_inspected);
        card_view_requestor = (CardView) findViewById(R.id.card_view_requestor);

        recyclerView_drawing_img = (RecyclerView) findViewById(R.id.recyclerView_drawing_img);
        recyclerView_drawing_img.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tv_corrective_action_rem_test = (TextView) findViewById(R.id.tv_corrective_action_rem_test);
        tv_next_operation_post_inspection_req = (TextView) findViewById(R.id.tv_next_operation_post_inspection_req);
        tv_proposed_inspection_date_and_time_req = (TextView) findViewById(R.id.tv_proposed_inspection_date_and_time_req);
        recyclerView_list = (RecyclerView) findViewById(R.id.recyclerView_list);
        recyclerView_list.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_list.setNestedScrollingEnabled(false);
        tv_next_operation_post_inspection = (TextView) findViewById(R.id.tv_next_operation_post_inspection);
        recyclerView_img_creator = (RecyclerView) findViewById(R.id.recyclerView_img_creator);
        recyclerView_img_creator.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        card_view_inspector = (CardView) findViewById(R.id.card_view_inspector);
        tv_creation_date_time = (TextView) findViewById(R.id.tv_creation_date_time);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_drawing = (TextView) findViewById(R.id.tv_drawing);
        tv_item_to_be_inspected = (TextView) findViewById(R.id.tv_item_to_be_inspected);
        tv_quality_inspection_and_test_plan_number = (TextView) findViewById(R.id.tv_quality_inspection_and_test_plan_number);
        tv_proposed_inspection_date_and_time = (TextView) findViewById(R.id.tv_proposed_inspection_date_and_time);
        tv_inspection_remarks = (TextView) findViewById(R.id.tv_inspection_remarks);
        tv_corrective_action_suggested = (TextView) findViewById(R.id.tv_corrective_action_suggested);


        // Runs last so that every view reference above is assigned before setData writes to it.
        setData();
    }
}
