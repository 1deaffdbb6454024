/*
 * Builds a two-column grid menu of customer feedback actions from three permission flags. The
 * flags arrive in the intent extras along with the project, user, project list and base URL.
 * onCreate adds the layout to the inherited drawer, reads the extras, sets up the grid and only
 * then calls getData, which reads permission. A tapped tile comes back through getName, which
 * compares the label with string resources and opens either the form activity in create mode or
 * the list activity, passing on the same extras.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class CustomerFeedbacklistHomeActivity extends BaseActivity implements OnItemClickListener {



    ImageView back_btn;
    RecyclerView open_close_recyclerView;
    NameAndImgAdapter adapter;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    String BASE_URL;
    Projects projects;
    Permission permission;
    Users users;
    String status;
    CardView dateFromToCardview;
    ArrayList<Projects> projectList;
    Dialog loadingDialog;


    String file_path = "";
    File outFile;
    ArrayList<ObservationListModel> observationListModelArrayList;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater =
                (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewHome = inflater.inflate(R.layout.activity_satisfasction_home, null, false);
        // Index 0 puts the screen first among the drawer layout's children, so views already in it
        // draw on top.
        mDrawerLayout.addView(viewHome, 0);
        tittleText.setText("Customer Feedback");
        back_btn = findViewById(R.id.back_btn);

        loadingDialog = new Dialog(this);
        // The dialog can be dismissed with back, and its transparent window background means only
        // the loading layout is visible.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the key is missing, the fallback is the field's current value, which is still
            // null at this point.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // Unchecked cast: the extra is expected to hold an ArrayList of Projects, and anything
            // else fails later when elements are used.
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }


        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);

        dateFromToCardview = findViewById(R.id.card_date_range);
        // Two columns give a grid of tiles. A fixed size tells RecyclerView that item changes do
        // not change its own size.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);
        // getData calls methods on permission, so this activity needs the "permission" extra.
        getData();

    }

    /**
     * Opens an image picker with request code 3000. It only launches if some app can handle the
     * pick, which avoids an ActivityNotFoundException.
     */
    private void dispatchSelectPictureIntent() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        if (i.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(i, 3000);
        }

    }


    public void getData() {


        ehsCategoryArrayList = new ArrayList<>();

        NameAndImgModel nameAndImgModel = null;
        // Checks are case-insensitive. C, M and V all "yes" adds both the form and list tiles. C
        // "no" with M and V "yes", or C and M "no" with V "yes", adds only the list tile. Any
        // other mix, such as C "yes" with M "no", leaves the grid empty.
        if(permission.getCustomer_satisfactionC().equalsIgnoreCase("yes") &&permission.getCustomer_satisfactionM().equalsIgnoreCase("yes")
                && permission.getCustomer_satisfactionV().equalsIgnoreCase("yes") ){
            nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.customer_feedback_form),R.drawable.ic_observation_form);
            ehsCategoryArrayList.add(nameAndImgModel);

            nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.customer_feedback_list),R.drawable.ic_observation_status);
            ehsCategoryArrayList.add(nameAndImgModel);
        }

        else if(permission.getCustomer_satisfactionC().equalsIgnoreCase("no") &&permission.getCustomer_satisfactionM().equalsIgnoreCase("yes")
                && permission.getCustomer_satisfactionV().equalsIgnoreCase("yes") ){
            nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.customer_feedback_list),R.drawable.ic_observation_status);
            ehsCategoryArrayList.add(nameAndImgModel);
        }

        else if(permission.getCustomer_satisfactionC().equalsIgnoreCase("no") &&permission.getCustomer_satisfactionM().equalsIgnoreCase("no")
                && permission.getCustomer_satisfactionV().equalsIgnoreCase("yes") ){
            nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.customer_feedback_list),R.drawable.ic_observation_status);
            ehsCategoryArrayList.add(nameAndImgModel);
        }




        // This activity is passed as the click callback, so tile taps arrive in getName.
        adapter = new NameAndImgAdapter(this,ehsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);
    }



    @Override
    public void getName(String name, String id) {

        // Matching is done on the visible label, so a tile opens only if its name equals the
        // string resource in the current locale.
        if(name.equalsIgnoreCase(getString(R.string.customer_feedback_form))){
            Intent intent = new Intent(this, CustFeedbackFormActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",users);
            bundle.putSerializable("permission",permission);
            // Only the form gets a mode, and "create" marks a new entry rather than an edit.
            bundle.putString("mode", "create");
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL", BASE_URL);

            intent.putExtras(bundle);
            startActivity(intent);
        }

        else if(name.equalsIgnoreCase(getString(R.string.customer_feedback_list))){
            Intent intent = new Intent(this, CustomerFeedbackListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",users);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL", BASE_URL);

            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * Required by OnItemClickListener; this screen handles taps only through getName.
     */
    @Override
    public void getChildAndGrpPos(int groupPosition, int childPosetion) {

    }

    @Override
    public void getPos(int pos) {

    }
}
