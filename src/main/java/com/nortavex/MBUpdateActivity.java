/*
 * Lets a user enter measurement rows for one activity, pick a status and attach a photo before
 * submitting. onCreate reads the activity, project, user and permission objects from the launching
 * intent's extras and then wires the buttons. Each "add" click inflates a row whose length,
 * breadth and height fields recompute its total. The five TextInputEditText lists stay
 * index-aligned, so getMBDetailsJSON can read one row per index when building the JSON payload.
 * The image button leads through a permission check to a camera or gallery intent.
 * onActivityResult turns the returned picture into a Base64 imageString and adds a thumbnail.
 */
package com.nortavex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MBUpdateActivity extends AppCompatActivity {

    TextView titleTxt, plannedQty;
    Button submitBtn, add;
    TextInputEditText remarks;
    ImageView backBtn, imageBtn;
    CoordinatorLayout baseLayout;
    LinearLayout imageThumbLayout, mbLayout;
    Spinner updateStatus_spinner;
    /**
     * Status text passed in through the intent extras under "status".
     */
    String status;
    Permission permission;
    FragmentManager fm;
    FragmentTransaction ft;
    NetworkFragment networkFragment;

    ActivityData activityData;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    ArrayList<String> spinnerList;

    /**
     * Holds the Base64 PNG of the most recent photo, or stays empty until one is picked.
     */
    String BASE_URL,imageString = "";
    /**
     * Index i of every list refers to the same entry row, in the order the rows were added.
     */
    ArrayList<TextInputEditText> descList, totalList, lenghtList, breadthList, heightList;

    BottomSheetMaterialDialog imageDialog;

    /**
     * Written by every row's listeners, so it holds the total most recently computed in any row.
     */
    double lengthValue = 0.0, breadthValue = 0.0, heightValue = 0.0, tot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_m_b_update);

        // activityData, projects and users are read later without null checks, so the launching
        // intent is expected to supply them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activityData = (ActivityData) bundle.getSerializable("activityData");
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectList");
            permission = (Permission) bundle.getSerializable("permission");
            BASE_URL = bundle.getString("BASE_URL");
            status = bundle.getString("status");
        }

        fm = getSupportFragmentManager();
        // Builds a transaction that drops any fragment already tagged "networkDialog" and adds
        // itself to the back stack.
        ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("networkDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        networkFragment = new NetworkFragment();

        titleTxt = (TextView) findViewById(R.id.mb_updateactivityTitle_txt);
        titleTxt.setText(activityData.getActivityDesc());
        plannedQty = (TextView) findViewById(R.id.mb_update_plannedqty);

        imageThumbLayout = (LinearLayout) findViewById(R.id.mb_imageLayout);

        imageBtn = (ImageView) findViewById(R.id.mb_capturepicture);
        updateStatus_spinner = (Spinner) findViewById(R.id.mb_updatestatus_spinner);

        baseLayout = (CoordinatorLayout) findViewById(R.id.mbUpdate_baseLayout);
        mbLayout = (LinearLayout) findViewById(R.id.mbDetails_Layout);

        submitBtn = (Button) findViewById(R.id.mb_submit_btn);
        add = (Button) findViewById(R.id.mb_update_addBtn);

        remarks = (TextInputEditText) findViewById(R.id.mb_update_remarks_edittext);

        backBtn = (ImageView) findViewById(R.id.mb_back_btn);

          // Clicks are only delivered after onCreate returns, so init() below has created the
          // lists before addLayouts can run.
          add.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  addLayouts();
              }
          });
        init();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission needs at least one entry row; with none, a snackbar is shown instead
                // of building the payload.
                if(descList.size() == 0){
                    Snackbar snackbar = Snackbar.make(baseLayout,"Please add MB details first",Snackbar.LENGTH_SHORT);
                    // Context.getColor(int) exists only from API 23, so older devices get the
                    // default snackbar colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }else{
                    updateMB();
                }
            }
        });

        // Tapping "Click" takes the camera path and the gallery button takes the storage path; the
        // dialog is cancelable, so tapping outside closes it without choosing.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(1);
                        imageDialog.dismiss();
                    }
                })
                .setNegativeButton("Select from Gallery", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();

        imageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });

    }

    /**
     * Maps the spinner text to a status id, then builds the payload and reports failure with a
     * snackbar.
     */
    private void updateMB(){
        String statusid = "";
        // The comparison ignores case, so the spinner entry "Work in Progress" still maps to "2".
        if(updateStatus_spinner.getSelectedItem().toString().equalsIgnoreCase("Not Started")){
            statusid = "1";
        }else if(updateStatus_spinner.getSelectedItem().toString().equalsIgnoreCase("Work In Progress")){
            statusid = "2";
        }else if(updateStatus_spinner.getSelectedItem().toString().equalsIgnoreCase("Closed")){
            statusid = "3";
        }else{
            // "(select)" matches none of the names, so the activity's current status id is kept.
            statusid = activityData.getStatusId();
        }
        // A null result means building the payload threw, for example because a row's total field
        // was empty or not a number.
        if(getMBDetailsJSON(statusid) == null){
            Snackbar snackbar = Snackbar.make(baseLayout,"Please check the MB details",Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }
    }

        /**
         * Returns the payload string, or null if any step throws. For example, row totals "2.5"
         * and "1.25" give linearQty 3.75, which is sent as actualQty "3.75".
         */
        private String getMBDetailsJSON(String status){
        try{
        JSONObject dataObject = new JSONObject();
        dataObject.put("snoId",activityData.getSerialNo());
        dataObject.put("statusId",status);
        dataObject.put("programId",projects.getProjectId());
        dataObject.put("remarks",remarks.getText().toString());
        dataObject.put("imageString","imageString");
        dataObject.put("empId",users.getEmployee_id());
        dataObject.put("userId",users.getUserId());
        dataObject.put("programActionId","");
        JSONArray descArray = new JSONArray();

        double linearQty = 0.0;
        // Relies on the five lists having equal length; each index becomes one object in
        // mbDetails.
        for(int i = 0;i<descList.size();i++){
            JSONObject object = new JSONObject();
            object.put("description",descList.get(i).getText().toString());
            object.put("length",lenghtList.get(i).getText().toString());
            object.put("width",breadthList.get(i).getText().toString());
            object.put("height", heightList.get(i).getText().toString());
            object.put("total",totalList.get(i).getText().toString());
            // An empty total makes parseDouble throw NumberFormatException, which sends the method
            // to the catch block and a null result.
            linearQty = linearQty + Double.parseDouble(totalList.get(i).getText().toString());
            descArray.put(object);
        }
        // Rounds the summed total to at most three decimal places, for example 3.14159 becomes
        // "3.142".
        dataObject.put("actualQty", new DecimalFormat("#.###").format(linearQty));
        dataObject.put("mbDetails", descArray);
        System.out.println("mbUpdateActivityJSON ::::::: \n"+dataObject.toString());

        return dataObject.toString();

    }catch (Exception e){
        e.printStackTrace();
        return null;
    }
    }

    /**
     * Adds one entry row to mbLayout and records its fields in the five lists at the same index.
     */
    private void addLayouts(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflate a new view hierarchy from the specified xml node
        final View myView = inflater.inflate(R.layout.mb_layout_entry_ll, null);

        TextView t1 = (TextView) myView.findViewById(R.id.mb_ll_number);
        TextInputEditText tet1 = (TextInputEditText) myView.findViewById(R.id.mb_ll_description);
        TextInputEditText tet2 = (TextInputEditText) myView.findViewById(R.id.mb_ll_length);
        TextInputEditText tet3 = (TextInputEditText) myView.findViewById(R.id.mb_ll_breadth);
        TextInputEditText tet4 = (TextInputEditText) myView.findViewById(R.id.mb_ll_height);
        TextInputEditText tet5 = (TextInputEditText) myView.findViewById(R.id.mb_ll_total);

        // Numbered from the current row count before this row is added, so the first row shows "1.
        // ".
        t1.setText( (descList.size()+1)+". ");

        // Length, breadth and height values for this row only.
        final double[] dims = {0.0, 0.0, 0.0};

        // The three listeners have the same body, so editing any one of length, breadth or height
        // recomputes the total.
        tet2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field counts as 1, while the other two keep the values last parsed when
                // all three were filled, or 0.0 if they never were. For example, with 2, 3 and 4
                // entered the total is 24; clearing height then gives 2 × 3 × 1 = 6.
                if(TextUtils.isEmpty(tet2.getText()))
                    dims[0] = 1;
                if(TextUtils.isEmpty(tet3.getText()))
                    dims[1] = 1;
                if(TextUtils.isEmpty(tet4.getText()))
                    dims[2] = 1;
                if(!TextUtils.isEmpty(tet2.getText()) && !TextUtils.isEmpty(tet3.getText()) && !TextUtils.isEmpty(tet4.getText())){
                    try {
                        dims[0] =  Double.parseDouble(tet2.getText().toString());
                        dims[1] = Double.parseDouble(tet3.getText().toString());
                        dims[2] = Double.parseDouble(tet4.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
                tot =  (dims[0] *dims[1] * dims[2]);
                // Formatting with Locale.US always uses a dot as the decimal separator, which
                // Double.parseDouble in getMBDetailsJSON can read back; the result has at most two
                // decimals.
                tet5.setText("" + new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(tot));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tet3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(tet2.getText())) dims[0] = 1;
                if(TextUtils.isEmpty(tet3.getText())) dims[1] = 1;
                if(TextUtils.isEmpty(tet4.getText())) dims[2] = 1;
                if(!TextUtils.isEmpty(tet2.getText()) && !TextUtils.isEmpty(tet3.getText()) && !TextUtils.isEmpty(tet4.getText())){
                    try {
                        dims[0] =  Double.parseDouble(tet2.getText().toString());
                        dims[1] = Double.parseDouble(tet3.getText().toString());
                        dims[2] = Double.parseDouble(tet4.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
                tot =  (dims[0] *dims[1] * dims[2]);
                tet5.setText("" + new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(tot));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tet4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(tet2.getText())) dims[0] = 1;
                if(TextUtils.isEmpty(tet3.getText())) dims[1] = 1;
                if(TextUtils.isEmpty(tet4.getText())) dims[2] = 1;
                if(!TextUtils.isEmpty(tet2.getText()) && !TextUtils.isEmpty(tet3.getText()) && !TextUtils.isEmpty(tet4.getText())){
                    try {
                        dims[0] =  Double.parseDouble(tet2.getText().toString());
                        dims[1] = Double.parseDouble(tet3.getText().toString());
                        dims[2] = Double.parseDouble(tet4.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
                tot =  (dims[0] *dims[1] * dims[2]);
                tet5.setText("" + new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(tot));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // All five adds must stay together so the lists remain index-aligned.
        descList.add(tet1);
        lenghtList.add(tet2);
        breadthList.add(tet3);
        heightList.add(tet4);
        totalList.add(tet5);


        // Add the new row before the last child of the layout.
        mbLayout.addView(myView, mbLayout.getChildCount() - 1);

    }

    /**
     * Must run before addLayouts or submission, because both read these lists.
     */
    private void init(){
        descList = new ArrayList<>();
        totalList = new ArrayList<>();
        lenghtList = new ArrayList<>();
        breadthList = new ArrayList<>();
        heightList = new ArrayList<>();

        spinnerList = new ArrayList<>();
        // The placeholder comes first, so an untouched spinner keeps the activity's existing
        // status in updateMB.
        spinnerList.add("(select)");
        spinnerList.add("Work in Progress");
        spinnerList.add("Not Started");
        spinnerList.add("Closed");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        updateStatus_spinner.setAdapter(adapter);
    }


    /**
     * A requestcode of 1 means camera; any other value goes to the gallery path. If the permission
     * is already granted, the intent starts at once; otherwise the request result is handled in
     * onRequestPermissionsResult.
     */
    private void permissions(int requestcode) {
        if (requestcode == 1) {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3200);
            } else {
                dispatchTakePictureIntent();

            }
        } else {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * A denial, or an empty result from a cancelled request, does nothing, so the user has to
     * choose an image source again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 3100: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchSelectPictureIntent();
                }
                break;
            }

            case 3200: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePictureIntent();
                }
                break;
            }
        }
    }

    /**
     * Request code that onActivityResult uses to recognise a camera result.
     */
    static final int REQUEST_TAKE_PHOTO = 3001;

    private void dispatchTakePictureIntent() {
        // No output URI is supplied, so the camera app returns only a small bitmap in the "data"
        // extra.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * Request code that onActivityResult uses to recognise a gallery pick.
     */
    static final int REQUEST_SELECT_PHOTO = 3000;

    private void dispatchSelectPictureIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // Ensure that there's an activity to pick the image
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_SELECT_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera photo
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
             Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
             ByteArrayOutputStream baos = new ByteArrayOutputStream();
             // PNG is lossless, so the quality argument 50 is ignored; NO_WRAP keeps the Base64
             // text on one line.
             imageBitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
             byte[] b = baos.toByteArray();
             imageString = Base64.encodeToString(b, Base64.NO_WRAP);

             // Scales to exactly 400×400 without filtering, so the thumbnail does not keep the
             // original aspect ratio.
             Bitmap thumbNail = Bitmap.createScaledBitmap(imageBitmap, 400, 400, false);
             showImage(thumbNail);

        }

        // Gallery photo
        if (requestCode == REQUEST_SELECT_PHOTO && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri contentURI = data.getData();
                // Asks the content provider for the file path column of the picked image.
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = this.getContentResolver().query(contentURI,
                        filePath, null, null, null);
                String imagePath = null;
                // An empty cursor, a missing column or an empty path leaves imageString unchanged
                // and adds no thumbnail.
                if (c.moveToFirst()) {
                    int idx = c.getColumnIndex(filePath[0]);
                    if (idx >= 0) {
                        imagePath = c.getString(idx);
                    }
                }
                c.close();
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }

                // If decoding from the file path fails, the image is read through the content
                // resolver stream instead.
                Bitmap imageBitmap = BitmapFactory.decodeFile(imagePath);
                if (imageBitmap == null) {
                    try (InputStream in = getContentResolver().openInputStream(contentURI)) {
                        imageBitmap = BitmapFactory.decodeStream(in);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // When neither decode succeeds, the method returns without touching imageString.
                if (imageBitmap == null) {
                    return;
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                imageBitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
                byte[] b = baos.toByteArray();
                imageString = Base64.encodeToString(b, Base64.NO_WRAP);

                Bitmap thumbNail = Bitmap.createScaledBitmap(imageBitmap, 400, 400, false);
                showImage(thumbNail);
            }
        }
    }

    /**
     * Each call adds another thumbnail; earlier ones stay even though imageString holds only the
     * latest image.
     */
    private void showImage(Bitmap imageBitmap){
        ImageView thumbImage = new ImageView(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.CENTER;
        params.setMargins(5, 5, 5, 5);
        // Weight 1 on every thumbnail makes them share imageThumbLayout's space evenly, with
        // 5-pixel margins.
        params.weight = 1;
        thumbImage.setLayoutParams(params);
        thumbImage.setImageBitmap(imageBitmap);

        imageThumbLayout.addView(thumbImage);
    }


}
