/*
 * Shows one scout record read-only: onCreate takes the ScoutAndFeedbackModel sent as the "data"
 * extra, fills the text rows, hides each optional row whose value is empty, builds the creator and
 * approver image strips, and hands the feedback list to ScoutViewAdapter for a vertical list.
 * Image views are created at run time, each tagged with its index in its source list, and the
 * click listeners read that tag back to pick the string sent to ZoomActivity. The image lists and
 * tag counters are fields shared by the builders and the listeners, so tags and lists stay matched
 * only when each builder runs once with the list the listener reads.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ScoutAndFeedbackViewActivity extends BaseActivity {
    RecyclerView recycler_view;
    Permission permission;
    ArrayList<Projects> projectList;
    Projects projects;
    Users users;
    String BASE_URL="";
    TextView tv_date_time, tv_other_location
            , tv_purpose_of_visit, tv_reported_by, tv_scout_person,
            tv_project_manager, tv_ehs_incharge, tv_area_or_location;
    String status="";
    ScoutAndFeedbackModel scoutAndFeedbackModel;
    ScoutViewAdapter scoutViewAdapter;

    LinearLayout ll_scout_person, ll_ehs_incharge, ll_project_manager, ll_purpose_of_visit, ll_other_loc
    , ll_area_of_Site;
    LinearLayout viewimageCreateLayout, viewimageApprovalLayout;
    /**
     * The lists the click listeners index into; onCreate starts them empty and then replaces them
     * with the model's lists, which may be null.
     */
    ArrayList<String> arrCreatorImg, arrApproverImg;
    TextView tv_view_creator_img, tv_approver_img_View;
    /**
     * Next tag for a creator or approver image view; each starts at 0 and rises by one per added
     * view, so with one build per list a view's tag equals its position in that list.
     */
    int view_img_tag=0, view_img_approver_tag=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the screen layout with no parent, then adds it at index 0 of the inherited
        // drawer layout, ahead of the views the base layout already holds; the findViewById calls
        // below can find its views only after this add.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_scout_and_feedback_view, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("SCOUT Form");

        recycler_view=(RecyclerView)findViewById(R.id.recycler_view);
        tv_date_time=(TextView)findViewById(R.id.tv_date_time);
        ll_purpose_of_visit=(LinearLayout) findViewById(R.id.ll_purpose_of_visit);
        ll_project_manager=(LinearLayout) findViewById(R.id.ll_project_manager);
        ll_ehs_incharge=(LinearLayout) findViewById(R.id.ll_ehs_incharge);
        ll_scout_person=(LinearLayout) findViewById(R.id.ll_scout_person);

        tv_approver_img_View=(TextView)findViewById(R.id.tv_approver_img_View);

        // Empty lists give the listeners something valid to hold before the model's lists replace
        // them; without a model no image views are ever added to click.
        arrCreatorImg=new ArrayList<>();
        arrApproverImg=new ArrayList<>();
        viewimageCreateLayout=(LinearLayout)findViewById(R.id.viewimageCreateLayout);
        viewimageApprovalLayout=(LinearLayout) findViewById(R.id.viewimageApprovalLayout);
        ll_area_of_Site=(LinearLayout) findViewById(R.id.ll_area_of_Site);


        tv_view_creator_img=(TextView)findViewById(R.id.tv_view_creator_img);

        ll_other_loc=(LinearLayout) findViewById(R.id.ll_other_loc);
        tv_scout_person=(TextView)findViewById(R.id.tv_scout_person);
        tv_project_manager=(TextView)findViewById(R.id.tv_project_manager);
        tv_ehs_incharge=(TextView)findViewById(R.id.tv_ehs_incharge);
        tv_purpose_of_visit=(TextView)findViewById(R.id.tv_purpose_of_visit);
        tv_reported_by=(TextView)findViewById(R.id.tv_reported_by);
        tv_area_or_location=(TextView)findViewById(R.id.tv_area_or_location);
        tv_other_location=(TextView)findViewById(R.id.tv_other_location);

        // Every extra is optional: with no bundle, or no "data" entry, scoutAndFeedbackModel stays
        // null and the whole display block below is skipped, leaving the layout's own text and
        // visibility.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");

            // The record arrives through Java serialization, which is why the model class
            // implements Serializable.
            scoutAndFeedbackModel=(ScoutAndFeedbackModel)bundle.getSerializable("data");
            status=bundle.getString("status");

        }
        if(scoutAndFeedbackModel !=null) {
            // Shows the record's own date_time as stored, for example "2026-12-01 09:00:00".
            tv_date_time.setText(scoutAndFeedbackModel.getDate_time());

            // Uses trim, so a name of only spaces hides the row; the project manager, EHS
            // in-charge and tower checks below use isEmpty alone, so a value of " " there shows a
            // blank row.
            if (scoutAndFeedbackModel.getName()!=null && !scoutAndFeedbackModel.getName().trim().isEmpty()){
                tv_scout_person.setText(scoutAndFeedbackModel.getName());
                ll_scout_person.setVisibility(View.VISIBLE);
            }else {
                ll_scout_person.setVisibility(View.GONE);
            }

            // Each model list is stored in the field before it is built, so the listener that
            // later reads the field indexes the same list the tags were counted against; a null
            // list adds no views.
            arrCreatorImg= scoutAndFeedbackModel.getArrScoutCreatorImg();
            showImage(arrCreatorImg);
            arrApproverImg=scoutAndFeedbackModel.getArrScoutApproverImg();
            showImageforApprover(arrApproverImg);

            if (scoutAndFeedbackModel.getPm_emp_name() !=null && ! scoutAndFeedbackModel.getPm_emp_name().isEmpty()){
                ll_project_manager.setVisibility(View.VISIBLE);
                tv_project_manager.setText(scoutAndFeedbackModel.getPm_emp_name());
            }else {
                ll_project_manager.setVisibility(View.GONE);
            }

            if (scoutAndFeedbackModel.getFld_ehs_emp_name() != null && !scoutAndFeedbackModel.getFld_ehs_emp_name().isEmpty()){
                ll_ehs_incharge.setVisibility(View.VISIBLE);
                tv_ehs_incharge.setText(scoutAndFeedbackModel.getFld_ehs_emp_name());
            }else {
                ll_ehs_incharge.setVisibility(View.GONE);
            }
            // Set without a check because reported-by has no row to hide.
            tv_reported_by.setText(scoutAndFeedbackModel.getCreatedby_emp_name());

            if (scoutAndFeedbackModel.getTower_name() !=null && ! scoutAndFeedbackModel.getTower_name().isEmpty()){
                ll_area_of_Site.setVisibility(View.VISIBLE);
                tv_area_or_location.setText(scoutAndFeedbackModel.getTower_name());
            }else {
                ll_area_of_Site.setVisibility(View.GONE);
            }


            if (scoutAndFeedbackModel.getPurpose_of_visit()!=null &&  !scoutAndFeedbackModel.getPurpose_of_visit().trim().isEmpty()){
                tv_purpose_of_visit.setText(scoutAndFeedbackModel.getPurpose_of_visit());
                ll_purpose_of_visit.setVisibility(View.VISIBLE);
            }else {
                ll_purpose_of_visit.setVisibility(View.GONE);
            }

            // "0" marks that no other location was given
            if (scoutAndFeedbackModel.getOther_location() !=null && ! scoutAndFeedbackModel.getOther_location().isEmpty()){
                // Trims and ignores case before comparing, so " 0 " also hides the row, while "00"
                // or "0a" shows it.
                if (!scoutAndFeedbackModel.getOther_location().trim().equalsIgnoreCase("0")){
                    ll_other_loc.setVisibility(View.VISIBLE);
                    tv_other_location.setText(scoutAndFeedbackModel.getOther_location());
                }else {
                    ll_other_loc.setVisibility(View.GONE);
                }
            }else {
                ll_other_loc.setVisibility(View.GONE);
            }
            // The feedback list is passed as is, and shown top to bottom; setHasFixedSize tells
            // RecyclerView that changes in the adapter's content do not change the list's own
            // size.
            scoutViewAdapter=new ScoutViewAdapter(ScoutAndFeedbackViewActivity.this,scoutAndFeedbackModel.getScoutFeedbackModelArrayList());
            recycler_view.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
            recycler_view.setAdapter(scoutViewAdapter);
            recycler_view.setHasFixedSize(true);
        }
    }

    /**
     * Opens a tapped creator image in ZoomActivity: the tag showImage set is read as an index into
     * arrCreatorImg, and the string there goes out as the "image" extra; the instanceof check
     * limits this to image views, whose tags are Integers.
     */
    View.OnClickListener onClickListenerViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            if (view instanceof ImageView) {
                int viewId = (Integer) view.getTag();
                Intent intent = new Intent(ScoutAndFeedbackViewActivity.this, ZoomActivity.class);
                intent.putExtra("image",arrCreatorImg.get(viewId));
                startActivity(intent);
            }
        }
    };

    /**
     * Same as the creator listener but indexes arrApproverImg, using tags set by
     * showImageforApprover.
     */
    View.OnClickListener onClickListenerApproverViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            if (view instanceof ImageView) {
                int viewId = (Integer) view.getTag();
                Intent intent = new Intent(ScoutAndFeedbackViewActivity.this, ZoomActivity.class);
                intent.putExtra("image",arrApproverImg.get(viewId));
                startActivity(intent);
            }
        }
    };

    private void showImageforApproval(ArrayList<String> arrCreatorImg) {
        if (arrCreatorImg !=null && !arrCreatorImg.isEmpty()){

            for(int i=0;i<arrCreatorImg.size();i++){
                viewimageCreateLayout.setVisibility(View.VISIBLE);
                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setTag(view_img_approver_tag);
                imageView.setOnClickListener(onClickListenerViewImg);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                params.setMargins(5, 5, 5, 5);
                params.weight = 1;
                Glide.with(this).load(arrCreatorImg.get(i)).apply(new RequestOptions().override(600, 200)).into(imageView);
                imageView.setLayoutParams(params);
                viewimageCreateLayout.addView(imageView);

                view_img_approver_tag++;
            }
        }
    }
    /**
     * The parameter shadows the field of the same name; onCreate passes the field itself, so the
     * tags index the same list the listener reads. For example, three strings add views tagged 0,
     * 1 and 2, and tapping the third opens arrCreatorImg.get(2); a null or empty list leaves the
     * strip and its caption as the layout has them.
     */
    private void showImage(ArrayList<String> arrCreatorImg) {
        if (arrCreatorImg !=null && !arrCreatorImg.isEmpty()){

            for(int i=0;i<arrCreatorImg.size();i++){
                tv_view_creator_img.setVisibility(View.VISIBLE);
                viewimageCreateLayout.setVisibility(View.VISIBLE);
                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setTag(view_img_tag);
                imageView.setOnClickListener(onClickListenerViewImg);
                // MATCH_PARENT with weight 1 gives every image an equal share of the strip along
                // its orientation, so two images each take half; setMargins takes pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                params.setMargins(5, 5, 5, 5);
                params.weight = 1;
                // Glide loads in the background, and override(600, 200) asks for a 600 by 200
                // pixel decode whatever the view's size, so each image's memory stays bounded.
                Glide.with(this).load(arrCreatorImg.get(i)).apply(new RequestOptions().override(600, 200)).into(imageView);
                imageView.setLayoutParams(params);
                viewimageCreateLayout.addView(imageView);

                view_img_tag++;
            }
        }
    }
    /**
     * Approver counterpart of showImage: fills viewimageApprovalLayout, shows
     * tv_approver_img_View, and wires onClickListenerApproverViewImg, with tags taken from
     * view_img_approver_tag.
     */
    private void showImageforApprover(ArrayList<String> arrApproverImg) {
        if (arrApproverImg !=null && !arrApproverImg.isEmpty()){

            for(int i=0;i<arrApproverImg.size();i++){
                viewimageApprovalLayout.setVisibility(View.VISIBLE);
                tv_approver_img_View.setVisibility(View.VISIBLE);
                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setTag(view_img_approver_tag);
                imageView.setOnClickListener(onClickListenerApproverViewImg);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                params.setMargins(5, 5, 5, 5);
                params.weight = 1;
                Glide.with(this).load(arrApproverImg.get(i)).apply(new RequestOptions().override(600, 200)).into(imageView);
                imageView.setLayoutParams(params);
                viewimageApprovalLayout.addView(imageView);

                view_img_approver_tag++;
            }
        }
    }
}
