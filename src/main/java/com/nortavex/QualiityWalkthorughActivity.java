/*
 * Drives a form for one MOM record that has a main block of observation inputs plus any number of
 * extra blocks the user adds, and posts the whole record to the createQualityWalkDown endpoint.
 * The block inputs' listeners copy their values into listArralayout. Entry 0 belongs to the main
 * block, and each added block writes to the entry whose index it captured when addMom built it.
 * Lookup lists arrive through chained Volley calls: the location response starts the employee and
 * activity fetches, a chosen location fetches its floors, and a chosen activity fetches its
 * sub-activities. Camera or gallery images are compressed, Base64-encoded, appended to the owning
 * entry's image list and shown as thumbnails in that block. button_click checks the main fields
 * and then each entry, turns the valid entries and their images into a JSON array, and sends it
 * with the title, date-time, attendees and creator as form parameters.
 */
package com.nortavex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Models.MomListLayout;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener so the activity can be handed to QmsCheckBoxAdapter as its
 * listener in getattendies and removeIncharge. The interface callbacks getChildAndGrpPos, getName
 * and getPos have empty bodies further down.
 */
public class QualiityWalkthorughActivity extends BaseActivity implements OnItemClickListener {

    // request codes for image capture / selection
    private static final int PICK_IMAGE_REQUEST = 3000;
    private static final int IMG_REQUEST_2 = 2000;
    private static final int PIC_CROP_2 = 3300;
    private static final int PIC_CROP = 1000;

    /**
     * Views of the main block, bound once in initialize. addMom declares locals with several of
     * these same names for each added block, and the listeners there close over those locals
     * rather than these fields.
     */
    AutoCompleteTextView sub_activity_auto,activity_auto,location_auto,floor_auto,area_in_charge_inspected;
    /**
     * Holds the sub-activity field of the most recently added block. Each addMom call overwrites
     * it, and getSubactivityMaster sets suggestions on whichever block it names when the response
     * arrives.
     */
    AutoCompleteTextView sub_activity_auto1;
    /**
     * Main-block text inputs. exp_date and exp_time hold the date and time as dd-MM-yyyy and hh:mm
     * a text written by the listeners date and time, and button_click parses them back with those
     * same patterns.
     */
    TextInputEditText exp_time,exp_date,createdbyedit,observation_or_quality_risk_editText,next_operation_post_editText,remarkedit,target_date,edit_other,other_location;
    /**
     * Target file of the latest camera launch. It is set by dispatchTakePictureIntent2 or 3 and
     * read again in onActivityResult after the delay, so only the most recent capture's file can
     * be processed.
     */
    File outFile;
    /**
     * Next tag for a main-block thumbnail and next tag for an added-block thumbnail. Each tag
     * equals the thumbnail's position in imgFile or imgfile2, and the zoom click handlers use it
     * to look up the file path.
     */
    int img_tag = 0, img_tag2 = 0;
    ImageView capturepicture;
    /**
     * file_path is the path of the newest camera file and is what the camera branches of
     * onActivityResult record for zooming. image_string keeps the Base64 text of the image
     * processed last.
     */
    String file_path = "", action_str = "", image_string = "";
    /**
     * Filled in by button_click. The date text and time text are joined with a space, then
     * reformatted, and the result is sent as the dateTime form parameter from getParams.
     */
    String quality_work_date = "", quality_work_time = "", quality_work_date_time = "";
    TextInputEditText mom_title;
    private List<EditText> momNameList;
    /**
     * Latest observation, target date and remarks text. The main block's watchers and the added
     * blocks' watchers all write these shared fields, but button_click reloads observation,
     * target_date_str and remarks from the main-block views before checking them.
     */
    String observation = "", target_date_str = "", remarks = "";
    /**
     * attendies_emp_id holds the comma-separated employee ids built by callFilterData and is sent
     * as attendeesIds. activity_id and sub_activity_id are set by the main block's activity and
     * sub-activity selections.
     */
    String CREATE_URL = "", activity_id = "", sub_activity_id = "", attendies_emp_id = "";
    /**
     * Both come from the launching intent. initialize reads the project name and setData reads the
     * user's name, so both extras must be present for the screen to open.
     */
    Projects projects;
    Users users;
    /**
     * Prefix of every endpoint this activity calls, taken from the BASE_URL extra. It stays empty
     * when that extra is absent.
     */
    String BASE_URL = "";
    /**
     * Ids chosen in the main block's location, floor and area-in-charge dropdowns. They change
     * only through a dropdown selection, so button_click reports the field as blank when the id is
     * empty, even if text was typed.
     */
    String loc_id = "", floor_id = "", area_in_charge_emp_id = "";
    RadioGroup radioGroup;
    /**
     * Container for the added blocks. addMom inserts each block just before its last child, and
     * remvoeMOM removes the child just before that last one, so the original last child stays at
     * the end.
     */
    LinearLayout mom_add_layout;
    Button addBtn, removeBtn, submit_btn;
    Snackbar snackbar;
    /**
     * Helper whose dismissProgressDialog closes loadingDialog on the response, error and
     * image-processing paths.
     */
    DismissDialog dismissDialog = new DismissDialog();
    int ctv;
    /**
     * dataJsonArray is rebuilt on each submit and read later by getParams, when Volley builds the
     * request body. ImgJsonArray is replaced for each entry being serialized.
     */
    JSONArray dataJsonArray, ImgJsonArray;
    String mom_list;
    /**
     * Shared progress dialog, configured in initialize. The location, floor and sub-activity
     * fetches and the camera branches show it, and the user can cancel it.
     */
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    /**
     * Action status of whichever radio group changed last: "3" for For Info and "0" for For
     * Action. It starts from the status extra, and button_click checks it for the main block.
     */
    String status = "";
    boolean img1flag, img2flag;
    /**
     * Initial values for the date and time pickers, captured once in initialize. The picker
     * listeners build fresh Calendar objects and do not update these, so every picker reopens on
     * the date from when the screen was created.
     */
    Calendar calendar;
    Calendar calendar_quality_time;
    /**
     * Attendee spinner backed by QmsCheckBoxAdapter. Its selection is pinned to position 0, and
     * the chosen employees are read from the adapter's list state in callFilterData.
     */
    Spinner assigned_to_auto;
    Calendar calendar_target_date;
    Permission permission;
    ArrayList<Projects> projectList;
    /**
     * Decoded thumbnails from the image branches of onActivityResult are appended here.
     */
    ArrayList<Bitmap> bitmapList;
    /**
     * File paths used for zooming. imgFile serves main-block thumbnails and imgfile2 serves
     * added-block thumbnails across all blocks; each list is indexed by the thumbnail's tag.
     */
    ArrayList<String> imgFile, imgfile2;
    /**
     * imageThumbLayout is the main block's thumbnail strip. imageThumbLayout2 is overwritten by
     * each addMom call with the newest block's strip.
     */
    LinearLayout imageThumbLayout, imageThumbLayout2;
    /**
     * userModelList feeds the attendee spinner and starts with a placeholder row. userModelList2
     * holds the same employees without the placeholder and feeds the area-in-charge dropdowns of
     * the added blocks and the main block.
     */
    List<UserModelNew> userModelList, userModelList2;
    /**
     * Created when getAreaorLocationOfSite starts and filled by its response. addMom wraps it in
     * each new block's location adapter.
     */
    List<LocationModelNew> locationModelList;
    /**
     * Main block's floor list, replaced by each getFloordata call. Added blocks get their own
     * lists from getBlockFloordata.
     */
    List<FloorModelNew> floorModelList;
    RecyclerView recyclerViewImg;
    TextView tv_current_date_time, t_project;
    TextInputLayout target_datelayout;
    /**
     * Attendee adapter, created by getattendies and recreated by removeIncharge. callFilterData
     * reads the selected rows from it.
     */
    QmsCheckBoxAdapter actvAdapter;
    /**
     * imageDialog serves the main block and is built once in onCreate. imageDialog2 is rebuilt by
     * showdialogImage for each added-block camera tap.
     */
    BottomSheetMaterialDialog imageDialog;
    BottomSheetMaterialDialog imageDialog2;
    /**
     * Reused buffer for the comma-joined attendee ids built in callFilterData.
     */
    StringBuilder InchargeSel;
    /**
     * Holds only the image produced by the current onActivityResult call, because that method
     * replaces it with a new list before anything else.
     */
    List<Base64ImgModel> arr_image_string;
    /**
     * One MomListLayout per block, in submit order. Entry 0 is the main block, and an added block
     * writes to the entry at the index it took from momcount. button_click validates and
     * serializes the entries in list order.
     */
    List<MomListLayout> listArralayout;
    /**
     * Count of added blocks, used both as each block's visible number and as its entry index.
     * onCreate sets it to 0, the add button raises it before addMom, and the remove button lowers
     * it before remvoeMOM.
     */
    private int momcount = 1;
    /**
     * Text of edit_other, sent as the otherNameEmail parameter.
     */
    String s_other="";
    /**
     * Last text typed into any other-location field, whether in the main block or an added one.
     */
    String other_l="";
    /**
     * Thumbnail strip of the added block whose camera icon was tapped last. showImage2 appends new
     * thumbnails to it.
     */
    LinearLayout selectedMomImageStrip ;
    private String TAG = getClass().getSimpleName();

    /**
     * Activity and sub-activity suggestion lists. getSubactivityMaster makes subActivityList2
     * point to the same list object as subActivityList.
     */
    List<NameAndIdModel> activityList, subActivityList, subActivityList2;
    /**
     * Per-block view lists for the added blocks. addMom appends to all of them in the same call,
     * so position k in each list belongs to the k-th added block, and getMOMJSON walks several of
     * them by that shared index.
     */
    ArrayList<AutoCompleteTextView> activity_autolist, subactivity_autolist, floorAutolist, location_autoList, area_inchargeAutolist;
    ArrayList<EditText> qualityRisklist, create_editlist, remark_editlist, target_dateList,other_locationList;
    /**
     * Thumbnail strips of the added blocks, appended by addMom.
     */
    ArrayList<LinearLayout> layoutimageArray;
    ArrayList<ArrayList<String>> imagelayoutimage;
    /**
     * Label that the main block's radio group shows and hides together with target_datelayout.
     */
    TextView target_dateLabel;
    /**
     * Set to true by getMOMJSON when it reaches a blank field.
     */
    private boolean flag;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The form is inflated without a parent and inserted as the first child of mDrawerLayout,
        // which, like tittleText, is inherited from BaseActivity.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_qualiity_walkthorugh, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("MOM Creation");

        // Every extra is optional at this point, but initialize and setData dereference projects
        // and users, so a launch without those two extras fails there.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        // Must run before the listeners below are attached, because it binds the views they use
        // and creates listArralayout, which they write into.
        initialize();
        // Upload choice for the main block. Click goes through permissions(1) to the camera and
        // Select goes through permissions(2) to the gallery; both results land on entry 0.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(1);
                        imageDialog.dismiss();
                    }
                }).setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();

        // button_click validates everything and posts the form only when every check passes.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();

            }
        });

        exp_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker shows a 24-hour clock, but the listener time stores the text in hh:mm
                // a form, which is the pattern button_click parses.
                new TimePickerDialog(QualiityWalkthorughActivity.this, time, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        });

        exp_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens on the creation-time date held in calendar. The listener date writes
                // dd-MM-yyyy into exp_date.
                new DatePickerDialog(QualiityWalkthorughActivity.this, date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        target_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Main-block target date. The listener date_target_date (the field further down)
                // rejects today and earlier days and stores an accepted day in entry 0.
                new DatePickerDialog(QualiityWalkthorughActivity.this, date_target_date, calendar_target_date.get(Calendar.YEAR), calendar_target_date.get(Calendar.MONTH), calendar_target_date.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers camera or gallery for the main block through imageDialog.
                imageDialog.show();
            }
        });


        // Starts the lookup chain. The location response triggers getattendies and
        // getActivityMaster, so employee and activity suggestions exist only after it returns.
        getAreaorLocationOfSite();

        // Created before the add button's listener is attached, because addMom appends to each of
        // these lists.
        activity_autolist = new ArrayList<AutoCompleteTextView>();
        floorAutolist = new ArrayList<AutoCompleteTextView>();
        location_autoList = new ArrayList<AutoCompleteTextView>();
        area_inchargeAutolist = new ArrayList<AutoCompleteTextView>();
        subactivity_autolist = new ArrayList<AutoCompleteTextView>();
        target_dateList = new ArrayList<EditText>();


        qualityRisklist = new ArrayList<EditText>();
        create_editlist = new ArrayList<EditText>();
        remark_editlist = new ArrayList<EditText>();
        userModelList = new ArrayList<UserModelNew>();
        userModelList2 = new ArrayList<UserModelNew>();
        other_locationList = new ArrayList<EditText>();
        // userModelList was just created, so this sets momcount to 0. The first added block
        // therefore gets number 1 and entry index 1, leaving entry 0 to the main block.
        momcount = userModelList.size();
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates entry 0 for the main block if no input has done so yet. addMom's padding
                // loop would also create it.
                if (listArralayout.size() == 0) {
                    MomListLayout model = new MomListLayout();
                    listArralayout.add(model);

                }
                // Raised before addMom, which reads it as the new block's number and entry index.
                // Example: the first tap turns 0 into 1, addMom pads listArralayout to size 2, and
                // the new block writes to entry 1.
                momcount++;

                addMom();

            }
        });

        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes a block only while more than one child exists, which keeps the last
                // child that addMom inserts before. momcount is lowered first because remvoeMOM
                // compares the list size with momcount + 1.
                if (mom_add_layout.getChildCount() > 1) {
                    momcount--;
                    remvoeMOM();
                } else
                    return;
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // For Info sets status "3" and clears and hides the target date, so neither the
                // main check nor the per-entry check in button_click asks for one.
                if (i == R.id.radio_info) {
                    action_str = "For Info";
                    status = "3";
                    target_date_str = "";
                    target_datelayout.setVisibility(View.GONE);
                    target_dateLabel.setVisibility(View.GONE);

                } else if (i == R.id.radio_action) {
                    // For Action sets status "0" and shows the target date, which then becomes
                    // required. target_date_str keeps whatever date was picked earlier.
                    action_str = "For Action";
                    status = "0";
                    target_datelayout.setVisibility(View.VISIBLE);
                    target_dateLabel.setVisibility(View.VISIBLE);
                }
                // Copies the choice into entry 0, creating that entry if no other input has. The
                // text watchers below use the same update-or-create step for their own properties.
                if (listArralayout.size() > 0) {

                    listArralayout.get(0).setStatus(status);
                    listArralayout.get(0).setActionType(action_str);
                    listArralayout.get(0).setTarget_date(target_date_str);
                } else {
                    MomListLayout model = new MomListLayout();
                    model.setStatus(status);
                    model.setActionType(action_str);
                    model.setTarget_date(target_date_str);
                    listArralayout.add(model);
                }
            }
        });


        remarkedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Runs on each text change, so entry 0 holds the remarks exactly as typed so far.
                // button_click requires remarks on every entry.
                remarks = charSequence.toString();

                if (listArralayout.size() > 0) {
                    listArralayout.get(0).setRemarks(remarks);

                } else {
                    MomListLayout model = new MomListLayout();
                    model.setRemarks(remarks);
                    listArralayout.add(model);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mom_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the title into entry 0, although getParams sends momTitle straight from
                // the mom_title view.
                String momTitle = charSequence.toString();
                if (listArralayout.size() > 0) {
                    listArralayout.get(0).setTitle(momTitle);

                } else {
                    MomListLayout model = new MomListLayout();
                    model.setTitle(momTitle);
                    listArralayout.add(model);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        edit_other.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This text is kept only in s_other and not in any entry; it goes out as
                // otherNameEmail.
                s_other = charSequence.toString();


            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        other_location.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stored in entry 0's other_location, which button_click sends without checking
                // it.
                other_l = charSequence.toString();



                if (listArralayout.size() > 0) {

                    listArralayout.get(0).setOther_location(other_l);

                } else {
                    MomListLayout model = new MomListLayout();
                    model.setOther_location(other_l);
                    listArralayout.add(model);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        observation_or_quality_risk_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Entry 0's description comes from here, while button_click also checks the field
                // text itself for the main block.
                observation = charSequence.toString();


                if (listArralayout.size() > 0) {

                    listArralayout.get(0).setDescription(observation);

                } else {
                    MomListLayout model = new MomListLayout();
                    model.setDescription(observation);
                    listArralayout.add(model);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }


    private void setData() {

        // Shows the current date and time in 12-hour form. This is display only; the submitted
        // dateTime comes from exp_date and exp_time.
        String Date_time = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm a");
        tv_current_date_time.setText(Date_time);


        // The creator is shown as the user's name followed by the username in parentheses.
        createdbyedit.setText(users.getName() + "(" + users.getUsername() + ")");
    }


    /**
     * Inflates one added block, binds its inputs to the entry at momIndex, then appends the block
     * and its views to the container and the parallel lists. Example: with momcount at 2, the
     * block shows 2, listArralayout is padded to size 3, and every listener in the block writes to
     * entry 2.
     */
    public void addMom() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Inflated against the container to get its layout params but not attached; it is
            // inserted at the end of this method.
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.detail_layout_mom, mom_add_layout, false);
            // Captured as a final copy so this block's listeners keep writing to their own entry
            // after momcount changes for later blocks.
            final int momIndex = momcount;
            // Pads the list with empty entries up to momIndex so the index lookups in the
            // listeners below find an entry. Entry 0 is created here too if the main block had
            // none.
            while (listArralayout.size() <= momIndex) {
                listArralayout.add(new MomListLayout());
            }
            final TextView momLayout_Number = view.findViewById(R.id.momLayout_number);
            final AutoCompleteTextView location_auto2 = view.findViewById(R.id.location_auto2);
            final AutoCompleteTextView floor_auto = view.findViewById(R.id.floor_auto);
            final AutoCompleteTextView area_in_charge_inspected = view.findViewById(R.id.area_in_charge_inspected);
            final AutoCompleteTextView activity_auto = view.findViewById(R.id.activity_auto);
            // Assigns the shared field, not a local. From here until the next addMom,
            // sub_activity_auto1 names this block's sub-activity field.
            sub_activity_auto1 = view.findViewById(R.id.sub_activity_auto);
            final TextInputEditText observation_or_quality_risk_editText = view.findViewById(R.id.observation_or_quality_risk_editText);
            final TextInputLayout target_date_layout = view.findViewById(R.id.next_operation_post_textInput2);
            final TextInputEditText target_date = view.findViewById(R.id.target_date_editText);
            final TextView target_date_label = view.findViewById(R.id.target_date_lable);
            final TextInputEditText remarkedit = view.findViewById(R.id.remarkedit);
            final TextInputEditText other_location = view.findViewById(R.id.other_location);
            final TextInputEditText createdbyedit = view.findViewById(R.id.createdbyedit);
            // Uses the same id as observation_or_quality_risk_editText above, so both names refer
            // to one view; the watcher is attached through this one.
            final TextInputEditText observation_or_quality_risk_editText2 = view.findViewById(R.id.observation_or_quality_risk_editText);
            imageThumbLayout2 = view.findViewById(R.id.imageLayout2);
            // The strip is tagged with the block number, which equals momIndex, and the camera
            // icon carries the strip as its tag. A tap can therefore recover both the strip and
            // the entry index.
            imageThumbLayout2.setTag(momcount);
            final RadioGroup radioGroup = view.findViewById(R.id.radio_grp);
            final ImageView momCapturePicture = view.findViewById(R.id.capturepicture);
            momCapturePicture.setTag(imageThumbLayout2);


            other_location.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Writes this block's other-location text into its own entry and also updates
                    // the shared other_l field.
                    other_l = charSequence.toString();

                    // Writes go to this block's entry at momIndex, which addMom creates up front.
                    if (listArralayout.size() - 1 >= momIndex) {

                        listArralayout.get(momIndex).setOther_location(other_l);

                    } else {
                        MomListLayout model = new MomListLayout();
                        model.setOther_location(other_l);
                        listArralayout.add(model);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Same choice as the main radio group, but for this block's target-date views
                    // and entry. It also overwrites the shared status and action_str, which
                    // button_click checks for the main block.
                    if (i == R.id.radio_info) {
                        action_str = "For Info";
                        status = "3";
                        target_date_layout.setVisibility(View.GONE);
                        target_date_label.setVisibility(View.GONE);


                    } else if (i == R.id.radio_action) {
                        action_str = "For Action";
                        status = "0";
                        target_date_layout.setVisibility(View.VISIBLE);
                        target_date_label.setVisibility(View.VISIBLE);
                    }

                    if (listArralayout.size() - 1 >= momIndex) {

                        // The entry gets this block's target-date text only for For Action and an
                        // empty string otherwise, so the per-entry check asks for a date only when
                        // status is "0".
                        listArralayout.get(momIndex).setTarget_date(status.equals("0") ? target_date.getText().toString() : "");
                        listArralayout.get(momIndex).setStatus(status);
                        listArralayout.get(momIndex).setActionType(action_str);
                    } else {
                        MomListLayout model = new MomListLayout();
                        model.setTarget_date(target_date_str);
                        model.setStatus(status);
                        model.setActionType(action_str);
                        listArralayout.add(model);
                    }
                }
            });
            observation_or_quality_risk_editText2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Keeps this block's entry description in step with its observation field. The
                    // shared observation field is overwritten too, but button_click reloads it
                    // from the main view.
                    observation = charSequence.toString();

                    if (listArralayout.size() - 1 >= momIndex) {

                        listArralayout.get(momIndex).setDescription(observation);

                    } else {
                        MomListLayout model = new MomListLayout();
                        model.setDescription(observation);
                        listArralayout.add(model);
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            remarkedit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Remarks for this block. The per-entry check in button_click rejects an added
                    // block whose remarks are blank.
                    remarks = charSequence.toString();


                    if (listArralayout.size() - 1 >= momIndex) {
                        listArralayout.get(momIndex).setRemarks(remarks);

                    } else {
                        MomListLayout model = new MomListLayout();
                        model.setRemarks(remarks);
                        listArralayout.add(model);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });


            // Each added block shows the logged-in user as creator, the same way setData does for
            // the main block.
            createdbyedit.setText(users.getName() + "(" + users.getUsername() + ")");


            // Per-block date listener. It formats the date as yyyy-MM-dd and stores it in this
            // block's entry without the future-date check that the main block's date_target_date
            // applies.
            DatePickerDialog.OnDateSetListener date_target_date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String format = "yyyy-MM-dd";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
                    target_date.setText(simpleDateFormat.format(calendar.getTime()));
                    if (listArralayout.size() - 1 >= momIndex) {
                        listArralayout.get(momIndex).setTarget_date(target_date.getText().toString());
                    } else {
                        MomListLayout model = new MomListLayout();
                        model.setTarget_date(target_date.getText().toString());
                        listArralayout.add(model);
                    }
                }
            };

            target_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens on calendar_target_date, the creation-time date, and reports back to
                    // this block's listener above.
                    new DatePickerDialog(QualiityWalkthorughActivity.this, date_target_date, calendar_target_date.get(Calendar.YEAR), calendar_target_date.get(Calendar.MONTH), calendar_target_date.get(Calendar.DAY_OF_MONTH)).show();
                }
            });


            momCapturePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the strip from the icon's tag and the entry index from the strip's
                    // tag. onActivityResult later uses selectedMomIndex and selectedMomImageStrip,
                    // so both must be set before showdialogImage starts the camera or gallery.
                    selectedMomImageStrip=(LinearLayout) view.getTag();
                    selectedMomIndex=(int)selectedMomImageStrip.getTag();
                    Log.e("iamge","check:"+selectedMomIndex);
                    ((HorizontalScrollView) selectedMomImageStrip.getParent()).getParent();
                    showdialogImage();
                    Log.e("check","val:"+selectedMomImageStrip);
                }
            });


            // Visible block number, equal to momIndex.
            momLayout_Number.setText("" + momcount);

            // Suggestion sources for this block: employees from userModelList2; floors from the
            // main block's current floorModelList, or an empty list if no main location has been
            // chosen; locations and activities from the shared lists.
            ArrayAdapter<UserModelNew> adapter2 = new ArrayAdapter<UserModelNew>(getApplicationContext(), R.layout.autocomplete_custom, userModelList2);
            ArrayAdapter<FloorModelNew> adapter3 = new ArrayAdapter<FloorModelNew>(getApplicationContext(), R.layout.autocomplete_custom, floorModelList != null ? floorModelList : new ArrayList<FloorModelNew>());
            ArrayAdapter<LocationModelNew> adapter4 = new ArrayAdapter<LocationModelNew>(getApplicationContext(), R.layout.autocomplete_custom, locationModelList);
            // activityList is assigned only when getActivityMaster starts after the location
            // response, so the activity suggestions depend on that fetch having begun.
            ArrayAdapter<NameAndIdModel> arrayAdapter_activity = new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.autocomplete_custom, activityList);


            area_in_charge_inspected.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the chosen employee's id in this block's entry only; the main block's
                    // area_in_charge_emp_id is left unchanged.
                    UserModelNew umn = (UserModelNew) parent.getItemAtPosition(position);
                    String user_employee_id = umn.getUser_employee_id();


                    if (listArralayout.size() - 1 >= momIndex) {
                        listArralayout.get(momIndex).setAreaInchargeId(user_employee_id);
                    } else {
                        MomListLayout model = new MomListLayout();
                        model.setAreaInchargeId(user_employee_id);
                        listArralayout.add(model);
                    }
                }
            });


            floor_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the floor id is stored in this block's entry; button_click requires a
                    // non-empty floorId for each entry.
                    FloorModelNew fmn = (FloorModelNew) parent.getItemAtPosition(position);
                    String floor_id = fmn.getFloor_id();
                    String floor_name = fmn.getFloor_name();


                    if (listArralayout.size() - 1 >= momIndex) {

                        listArralayout.get(momIndex).setFloorId(floor_id);

                    } else {
                        MomListLayout model = new MomListLayout();
                        model.setFloorId(floor_id);
                        listArralayout.add(model);
                    }
                }
            });
            activity_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Stores the activity id and fetches its sub-activities. The response sets
                    // suggestions on the main block's field and on sub_activity_auto1, which is
                    // this block only if no later block has been added.
                    NameAndIdModel selectedActivity = (NameAndIdModel) parent.getItemAtPosition(position);
                    String activity_id = selectedActivity.getId();
                    getSubactivityMaster(activity_id);
                    if (listArralayout.size() - 1 >= momIndex) {

                        listArralayout.get(momIndex).setActivityId(activity_id);

                    } else {
                        MomListLayout model = new MomListLayout();
                        model.setActivityId(activity_id);
                        listArralayout.add(model);
                    }
                }
            });
            // Attached while sub_activity_auto1 still names this block's field, so the listener
            // stays bound to this block's view and writes to this block's entry.
            sub_activity_auto1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NameAndIdModel selectedSubActivity = (NameAndIdModel) parent.getItemAtPosition(position);
                    String sub_activity_id = selectedSubActivity.getId();
                    String sub_activity_name = selectedSubActivity.getName();

                    if (listArralayout.size() - 1 >= momIndex) {

                        listArralayout.get(momIndex).setSubactivityId(sub_activity_id);

                    } else {
                        MomListLayout model = new MomListLayout();
                        model.setSubactivityId(sub_activity_id);
                        listArralayout.add(model);
                    }
                }
            });
            location_auto2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Stores the location as the entry's towerId and loads that tower's floors
                    // into this block's floor field only.
                    LocationModelNew lmn = (LocationModelNew) parent.getItemAtPosition(position);
                    String location_id = lmn.getId();
                    String location_name = lmn.getName();
                    if (listArralayout.size() - 1 >= momIndex) {

                        listArralayout.get(momIndex).setTowerId(location_id);

                    } else {
                        MomListLayout model = new MomListLayout();
                        model.setTowerId(location_id);
                        listArralayout.add(model);
                    }
                    getBlockFloordata(location_id, floor_auto);
                }
            });


            // Suggestions appear after one typed character, and each view is tagged with the block
            // number.
            area_in_charge_inspected.setThreshold(1);
            area_in_charge_inspected.setTag(momcount);
            area_in_charge_inspected.setAdapter(adapter2);

            activity_auto.setThreshold(1);
            activity_auto.setTag(momcount);
            activity_auto.setAdapter(arrayAdapter_activity);

            location_auto2.setThreshold(1);
            location_auto2.setTag(momcount);
            location_auto2.setAdapter(adapter4);
            floor_auto.setThreshold(1);
            floor_auto.setTag(momcount);
            floor_auto.setAdapter(adapter3);


            remarkedit.setTag(momcount);
            createdbyedit.setTag(momcount);
            target_date.setTag(momcount);
            sub_activity_auto1.setTag(momcount);
            observation_or_quality_risk_editText2.setTag(momcount);


            // Appended together so position k of every list belongs to the same added block;
            // remvoeMOM trims them from the end.
            activity_autolist.add(activity_auto);
            subactivity_autolist.add(sub_activity_auto);
            floorAutolist.add(floor_auto);
            qualityRisklist.add(observation_or_quality_risk_editText);
            other_locationList.add(other_location);
            layoutimageArray.add(imageThumbLayout2);
            remark_editlist.add(remarkedit);
            location_autoList.add(location_auto2);
            create_editlist.add(createdbyedit);
            target_dateList.add(target_date);
            area_inchargeAutolist.add(area_in_charge_inspected);

            // Inserted before the container's last child, so blocks appear in creation order above
            // it.
            mom_add_layout.addView(view, mom_add_layout.getChildCount() - 1);

        }
    }
    /**
     * Entry index of the added block whose camera icon was tapped last. The PIC_CROP and
     * IMG_REQUEST_2 branches of onActivityResult read it.
     */
    int selectedMomIndex;
    /**
     * Builds a fresh upload dialog on each tap and routes Click and Select through permissions2,
     * so the image is attached to the selected added block.
     */
    private void showdialogImage() {

        imageDialog2 = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions2(1);
                        imageDialog2.dismiss();
                    }
                }).setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        permissions2(2);
                        imageDialog2.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();

        imageDialog2.show();

    }

    /**
     * Removes the newest added block, together with its entry when the list still holds one for
     * it. Example: with two blocks added, the list has size 3; the remove button lowers momcount
     * to 2 − 1 = 1, 3 > 1 + 1 holds, and entry 2 is dropped.
     */
    public void remvoeMOM() {
        // The child just before the last one is the newest added block, because addMom inserts
        // there.
        View lastChild = mom_add_layout.getChildAt(mom_add_layout.getChildCount() - 2);
        if (lastChild != null) {
            if (listArralayout.size() > momcount + 1) {
                listArralayout.remove(listArralayout.size() - 1);
            }
            mom_add_layout.removeViewAt(mom_add_layout.getChildCount() - 2);
        }
        // Drops the last element of each parallel view list when momcount, already lowered by the
        // remove button, is still above zero.
        if (momcount > 0) {

            activity_autolist.remove(activity_autolist.size() - 1);
            subactivity_autolist.remove(subactivity_autolist.size() - 1);
            area_inchargeAutolist.remove(area_inchargeAutolist.size() - 1);
            remark_editlist.remove(remark_editlist.size() - 1);
            create_editlist.remove(create_editlist.size() - 1);
            other_locationList.remove(other_locationList.size() - 1);
            target_dateList.remove(target_dateList.size() - 1);
            floorAutolist.remove(floorAutolist.size() - 1);
            qualityRisklist.remove(qualityRisklist.size() - 1);

        }

    }

    /**
     * Binds the main block's views, creates the shared lists that the listeners depend on,
     * configures the loading dialog and picker calendars, and fills the header through setData. It
     * needs projects and users from the extras.
     */
    private void initialize() {

        sub_activity_auto = findViewById(R.id.sub_activity_auto);
        activity_auto = findViewById(R.id.activity_auto);

        exp_date = findViewById(R.id.exp_date);
        submit_btn = findViewById(R.id.submit_btn);

        exp_time = findViewById(R.id.exp_time);
        imgFile = new ArrayList<String>();
        imgfile2 = new ArrayList<String>();
        layoutimageArray = new ArrayList<LinearLayout>();
        InchargeSel = new StringBuilder();
        mom_add_layout = findViewById(R.id.mom_add_layout);
        addBtn = findViewById(R.id.Create_addMOM_btn);
        removeBtn = findViewById(R.id.Create_removeMOM_btn);
        listArralayout = new ArrayList<>();
        radioGroup = findViewById(R.id.radio_grp);
        edit_other = findViewById(R.id.edit_other);
        other_location = findViewById(R.id.other_location);
        arr_image_string = new ArrayList<>();
        capturepicture = findViewById(R.id.capturepicture);
        bitmapList = new ArrayList<Bitmap>();
        mom_title = findViewById(R.id.mom_title);
        target_dateLabel = findViewById(R.id.target_date_label);
        assigned_to_auto = findViewById(R.id.attendee_auto);
        assigned_to_auto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Re-selecting position 0 keeps the placeholder row showing; which attendees are
                // chosen is tracked in the adapter's own list state.
                assigned_to_auto.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tv_current_date_time = findViewById(R.id.tv_current_date_time);

        area_in_charge_inspected = findViewById(R.id.area_in_charge_inspected);
        baseLayout = findViewById(R.id.baseLayout);
        floor_auto = findViewById(R.id.floor_auto);
        t_project = findViewById(R.id.tv_project);
        imageThumbLayout = findViewById(R.id.imageLayout);


        target_date = findViewById(R.id.target_date_editText);
        location_auto = findViewById(R.id.location_auto);


        loadingDialog = new Dialog(this);

        observation_or_quality_risk_editText = findViewById(R.id.observation_or_quality_risk_editText);
        next_operation_post_editText = findViewById(R.id.next_operation_post_editText);
        remarkedit = findViewById(R.id.remarkedit);
        createdbyedit = findViewById(R.id.createdbyedit);

        // Cancelable, so the user can dismiss it while a request is still running.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        calendar_quality_time = Calendar.getInstance();
        calendar_target_date = Calendar.getInstance();
        calendar = Calendar.getInstance();

        // Dereferences projects, so the projects extra is required.
        t_project.setText(projects.getProjectname());

        target_datelayout = findViewById(R.id.next_operation_post_textInput);

        // Runs last because it writes into tv_current_date_time and createdbyedit, which are bound
        // above.
        setData();

    }

    /**
     * Flag 1 means camera and any other value means gallery. Each path launches the picker only
     * when the permissions are already held; otherwise it only requests them.
     */
    private void permissions(int flag) {
        if (flag == 1) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is −1, so the sum is 0 only when both
            // are granted. Example: storage denied and camera granted gives −1 + 0 = −1, which
            // leads to the request.
            int permissioncheckwrite = ContextCompat.checkSelfPermission(QualiityWalkthorughActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(QualiityWalkthorughActivity
                    .this, Manifest.permission.CAMERA);
            if (permissioncheckwrite != PackageManager.PERMISSION_GRANTED) {
                // Requests camera and both storage permissions with code 3200. This call does not
                // open the camera, so the user taps Click again after granting.
                ActivityCompat.requestPermissions(QualiityWalkthorughActivity.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            } else {
                dispatchTakePictureIntent2();

            }

        } else {
            // The gallery needs only read access; it requests that with code 3100 and otherwise
            // opens the picker.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(QualiityWalkthorughActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);

            } else {
                dispatchSelectPictureIntent();
            }


        }
    }

    /**
     * Same checks and request codes as permissions, but its camera and gallery launches use the
     * result codes that attach the image to the selected added block.
     */
    private void permissions2(int flag) {
        if (flag == 1) {
            int permissioncheckwrite = ContextCompat.checkSelfPermission(QualiityWalkthorughActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(QualiityWalkthorughActivity
                    .this, Manifest.permission.CAMERA);
            if (permissioncheckwrite != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(QualiityWalkthorughActivity.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            } else {
                dispatchTakePictureIntent3();

            }

        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(QualiityWalkthorughActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);

            } else {
                dispatchSelectPictureIntent2();
            }


        }
    }

    private void dispatchSelectPictureIntent() {

        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        i.setType("image/*");
        i.putExtra("return-data", true);
        // The result arrives in onActivityResult under PICK_IMAGE_REQUEST and goes to entry 0 and
        // the main strip.
        startActivityForResult(i, PICK_IMAGE_REQUEST);

    }

    private void dispatchSelectPictureIntent2() {

        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        i.setType("image/*");
        i.putExtra("return-data", true);
        // IMG_REQUEST_2 routes the picked image to entry selectedMomIndex and the selected block's
        // strip.
        startActivityForResult(i, IMG_REQUEST_2);

    }

    private void dispatchTakePictureIntent2() {
        String imagename;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The BaseProductAllImage folder sits in the public Pictures directory; mkdirs below
        // creates it if it is missing.
        File wallpaperDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");

        // The name has one-second resolution, so a second capture within the same second resolves
        // to the same path and file.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        imagename = timeStamp + ".jpg";
        file_path = wallpaperDirectory.getPath() + File.separator + imagename;
        outFile = new File(file_path);
        // Creates an empty target file for the camera app to write into. An IOException is only
        // printed, and the intent is still sent.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();
        // The camera writes through a FileProvider URI whose authority is the package name plus
        // ".provider". getUriForFile succeeds only if a provider with that authority covering this
        // path is declared.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(QualiityWalkthorughActivity.this, getApplicationContext().getPackageName() + ".provider", outFile));
        // PIC_CROP_2 sends the photo to entry 0 and the main strip.
        startActivityForResult(takePictureIntent, PIC_CROP_2);

    }

    /**
     * Same as dispatchTakePictureIntent2, except that result code PIC_CROP attaches the photo to
     * selectedMomIndex and the selected block's strip.
     */
    private void dispatchTakePictureIntent3() {
        String imagename;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File wallpaperDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        imagename = timeStamp + ".jpg";
        file_path = wallpaperDirectory.getPath() + File.separator + imagename;
        outFile = new File(file_path);
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(QualiityWalkthorughActivity.this, getApplicationContext().getPackageName() + ".provider", outFile));
        startActivityForResult(takePictureIntent, PIC_CROP);

    }


    /**
     * Validates the main block, then each entry in listArralayout, builds dataJsonArray from the
     * entries, and posts the form only when both stages pass. Each stage stops at its first
     * problem and shows a snackbar for it.
     */
    private void button_click() {
        String Date_time = Constants.getCurrentDateTime("yyyy-MM-dd");


        // Both values come from the pickers as dd-MM-yyyy and hh:mm a; an empty field is caught by
        // the checks below.
        quality_work_date = exp_date.getText().toString();
        quality_work_time = exp_time.getText().toString();
        quality_work_date_time = quality_work_date + " " + quality_work_time;


        observation = observation_or_quality_risk_editText.getText().toString();

        target_date_str = target_date.getText().toString();

        remarks = remarkedit.getText().toString();

        Log.e("iamge tag", "sizearray:  " + listArralayout.size());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        try {
            // Reformats the joined text from 12-hour to 24-hour form, so 02:30 PM becomes 14:30
            // and the date turns into yyyy-MM-dd. On a ParseException the unconverted text is kept
            // and sent.
            quality_work_date_time = Constants.convertDateFormat(quality_work_date_time, "dd-MM-yyyy hh:mm a", "yyyy-MM-dd HH:mm");
            Log.e(TAG, "quality_work_date_time=" + quality_work_date_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            // Converts from dd-MM-yyyy to yyyy-MM-dd; on a ParseException the text read from the
            // field is kept.
            target_date_str = Constants.convertDateFormat(target_date_str, "dd-MM-yyyy", "yyyy-MM-dd");
            Log.e(TAG, "target_date_str=" + target_date_str);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The main-block checks run in order and stop at the first failing item, showing one
        // snackbar; flag_main_mom records whether they all passed.
        boolean flag_main_mom;
        if (quality_work_date == null || quality_work_date.isEmpty()) {

            snackbar = Snackbar.make(baseLayout, "Quality Work Date Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            flag_main_mom = false;
        } else if (mom_title.getText().toString() == null || mom_title.getText().toString().isEmpty()) {

            snackbar = Snackbar.make(baseLayout, "MOm title Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            flag_main_mom = false;
        } else if (quality_work_time == null || quality_work_time.isEmpty()) {
            snackbar = Snackbar.make(baseLayout, "Quality Work Time Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            flag_main_mom = false;

        } else if (loc_id == null || loc_id.isEmpty() || location_auto.getText().toString() == null || location_auto.getText().toString().isEmpty()) {

            snackbar = Snackbar.make(baseLayout, "Location Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            flag_main_mom = false;

        } else if (floor_id == null || floor_id.isEmpty() || floor_auto.getText().toString() == null || floor_auto.getText().toString().isEmpty()) {

            snackbar = Snackbar.make(baseLayout, "Floor Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            flag_main_mom = false;

        } else if (area_in_charge_emp_id == null || area_in_charge_emp_id.isEmpty() || area_in_charge_inspected.getText().toString() == null || area_in_charge_inspected.getText().toString().isEmpty()) {

            snackbar = Snackbar.make(baseLayout, "Area in charge Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            flag_main_mom = false;

        } else if (status == null || status.isEmpty() || action_str == null || action_str.isEmpty()) {

            snackbar = Snackbar.make(baseLayout, "Action status Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            flag_main_mom = false;

        } else if (observation == null || observation.isEmpty()) {

            snackbar = Snackbar.make(baseLayout, "Observation Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            flag_main_mom = false;

        } else if (target_date_str == null || target_date_str.isEmpty() && target_datelayout.getVisibility() == View.VISIBLE) {
            snackbar = Snackbar.make(baseLayout, "Target Date Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            flag_main_mom = false;

        } else {
            flag_main_mom = true;

        }
        // Rebuilt on every submit so a retry does not resend entries from an earlier attempt.
        dataJsonArray = new JSONArray();
        boolean flag_inner_list;
        // Starts true, so with an empty listArralayout the loop is skipped and the request still
        // goes out with an empty jsonArray.
        boolean flag_all_items = true;
        if (flag_main_mom && listArralayout.size() > 0) {


            // For each entry the checks run in this order: tower, floor, area in charge,
            // description, status and action type, target date (only for status "0"), remarks. The
            // first failing check sets that entry's message.
            for (int i = 0; i < listArralayout.size(); i++) {

                // Entry 0's towerId comes from the main location dropdown; an added entry's
                // towerId comes from its own location_auto2.
                if (listArralayout.get(i).getTowerId() == null || listArralayout.get(i).getTowerId().isEmpty()) {
                    snackbar = Snackbar.make(baseLayout, "Location Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                    flag_inner_list = false;
                } else if (listArralayout.get(i).getFloorId() == null || listArralayout.get(i).getFloorId().isEmpty()) {
                    snackbar = Snackbar.make(baseLayout, "Floor Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                    flag_inner_list = false;


                } else if (listArralayout.get(i).getAreaInchargeId() == null || listArralayout.get(i).getAreaInchargeId().isEmpty()) {
                    snackbar = Snackbar.make(baseLayout, "Area in charge Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                    flag_inner_list = false;
                } else if (listArralayout.get(i).getDescription() == null || listArralayout.get(i).getDescription().isEmpty()) {
                    snackbar = Snackbar.make(baseLayout, "Observation Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                    flag_inner_list = false;
                } else if (listArralayout.get(i).getStatus() == null || listArralayout.get(i).getStatus().isEmpty() || listArralayout.get(i).getActionType() == null || listArralayout.get(i).getActionType().isEmpty()) {
                    snackbar = Snackbar.make(baseLayout, "Action status Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                    flag_inner_list = false;
                } else if ("0".equals(listArralayout.get(i).getStatus()) && (listArralayout.get(i).getTarget_date() == null || listArralayout.get(i).getTarget_date().isEmpty())) {
                    snackbar = Snackbar.make(baseLayout, "Target Date Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                    flag_inner_list = false;
                } else if (listArralayout.get(i).getRemarks() == null || listArralayout.get(i).getRemarks().isEmpty()) {
                    snackbar = Snackbar.make(baseLayout, "Remarks Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                    flag_inner_list = false;
                } else {
                    flag_inner_list = true;
                }
                // after the first invalid entry, the remaining entries are only validated
                if (!flag_inner_list) {
                    flag_all_items = false;
                } else if (flag_all_items) {
                    // A fresh image array for each entry. Only images with a non-empty file name
                    // are included, each as an object with fileName and base64.
                    ImgJsonArray = new JSONArray();
                    if (listArralayout.get(i).getImgList() != null) {
                        for (int j = 0; j < listArralayout.get(i).getImgList().size(); j++) {

                            if (listArralayout.get(i).getImgList().get(j).getFile_name() != null && !listArralayout.get(i).getImgList().get(j).getFile_name().isEmpty()) {
                                JSONObject jsonObject = new JSONObject();

                                try {
                                    jsonObject.put("fileName", listArralayout.get(i).getImgList().get(j).getFile_name());
                                    jsonObject.put("base64", listArralayout.get(i).getImgList().get(j).getBase_64());

                                    ImgJsonArray.put(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                    JSONObject jsonObject = new JSONObject();

                    try {
                        // siteLocationId is sent as the fixed string "0". The dateTime key carries
                        // the entry's target date, not the walkthrough time.
                        jsonObject.put("siteLocationId", "0");
                        jsonObject.put("activityId", listArralayout.get(i).getActivityId());
                        jsonObject.put("subactivityId", listArralayout.get(i).getSubactivityId());
                        jsonObject.put("description", listArralayout.get(i).getDescription());
                        jsonObject.put("actionType", listArralayout.get(i).getActionType());
                        jsonObject.put("areaInchargeId", listArralayout.get(i).getAreaInchargeId());
                        jsonObject.put("dateTime", listArralayout.get(i).getTarget_date());
                        jsonObject.put("remarks", listArralayout.get(i).getRemarks());
                        jsonObject.put("towerId", listArralayout.get(i).getTowerId());
                        jsonObject.put("status", listArralayout.get(i).getStatus());
                        jsonObject.put("floorId", listArralayout.get(i).getFloorId());
                        jsonObject.put("other_location", listArralayout.get(i).getOther_location());
                        // The images go out as the string form of the array under the key
                        // attachedment, not as a nested JSON array.
                        jsonObject.put("attachedment", ImgJsonArray.toString());
                        dataJsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            }
        }

        // The request is sent only when the main checks passed and no entry failed.
        if (flag_main_mom && flag_all_items) {

            CREATE_URL = BASE_URL + "createQualityWalkDown";
            loadingDialog.show();

            // Form-encoded POST whose body comes from getParams. The response is parsed as JSON
            // with a status field.
            StringRequest postRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {

                                Log.e(TAG, "resP_code=" + response);
                                System.out.println(CREATE_URL);
                                // The dialog is closed before parsing, so it is also gone when
                                // parsing throws.
                                loadingDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                String resp_code = jsonObject.getString("status");
                                // The status is compared ignoring case. Any other value shows the
                                // raw response text in a snackbar.
                                if (resp_code.equalsIgnoreCase("success")) {

                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    Toast.makeText(QualiityWalkthorughActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                    Intent i = null;
                                    Intent intent = QualiityWalkthorughActivity.this.getIntent();
                                    Bundle bundle1 = intent.getExtras();
                                    Bundle bundle = new Bundle();

                                    // A fromNotification extra of any value leads to
                                    // NotificationReceivedActivity; without it the next screen is
                                    // QualityMangementDashboard.
                                    if (bundle1 != null) {
                                        String fromNotification = bundle1.getString("fromNotification");
                                        if (fromNotification != null) {
                                            i = new Intent(QualiityWalkthorughActivity.this, NotificationReceivedActivity.class);
                                        } else {
                                            i = new Intent(QualiityWalkthorughActivity.this, QualityMangementDashboard.class);
                                            // With CLEAR_TOP, if a dashboard is already in the
                                            // task, the activities above it are closed and it is
                                            // brought forward.
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        }
                                    }

                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    // Forwards the project, user, permission, project list and
                                    // base URL so the next screen has the same context.
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("users", users);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL", BASE_URL);
                                    i.putExtras(bundle);
                                    startActivity(i);
                                    // Closes this form so Back from the next screen does not
                                    // return to it.
                                    finish();
                                } else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    // The server's whole response body is shown as the message.
                                    snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            } catch (Exception e) {
                                // Any exception in the success handler, including invalid JSON,
                                // ends here with a generic message.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server failures close the dialog and show Server Error!; the form
                    // stays filled so the user can submit again.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }

                    snackbar.show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("projectId", projects.getProjectId());
                    params.put("momTitle", mom_title.getText().toString());
                    params.put("dateTime", quality_work_date_time);
                    params.put("attendeesIds", attendies_emp_id);
                    params.put("otherNameEmail", s_other);
                    params.put("jsonArray", dataJsonArray.toString());
                    params.put("createdBy", users.getEmployee_id());
                    System.out.println("Update PARAMS:::::::" + params.toString());

                    return params;
                }
            };

            // 180000 ms timeout with zero retries, so Volley does not post the same record again
            // after a timeout.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Each call creates its own request queue, and the queue's cache is cleared right
            // after the request is added.
            RequestQueue queue = Volley.newRequestQueue(QualiityWalkthorughActivity.this);
            queue.add(postRequest);
            queue.getCache().clear();
        }


    }

    /**
     * Builds a JSON array from the added blocks' parallel view lists. At the first blank
     * observation, created-by, remark or target-date field it sets an error on that field, sets
     * flag and stops, returning only the entries collected before it.
     */
    private String getMOMJSON() {


        JSONObject innerObject = null;
        JSONArray witnessArray = new JSONArray();
        try {
            for (int i = 0; i < qualityRisklist.size(); i++) {


                innerObject = new JSONObject();
                String qualityRisk = qualityRisklist.get(i).getText().toString().trim();
                String createdBy = create_editlist.get(i).getText().toString().trim();
                String rem = remark_editlist.get(i).getText().toString().trim();
                String targetdate = target_dateList.get(i).getText().toString().trim();


                // TextUtils.isEmpty treats the trimmed text as blank, so whitespace-only input
                // also fails here.
                if (TextUtils.isEmpty(qualityRisk)) {
                    flag=true;
                    qualityRisklist.get(i).setError("Qaulity risk cannot be blank");
                    break;
                } else if (TextUtils.isEmpty(createdBy)) {
                    flag =true;
                    create_editlist.get(i).setError("Create edit cannot be blank");
                    break;
                } else if (TextUtils.isEmpty(rem)) {
                    flag =true;
                    remark_editlist.get(i).setError("Remark cannot be blank");
                    break;
                } else if (TextUtils.isEmpty(targetdate)) {
                    flag=true;
                    target_dateList.get(i).setError("Target date cannot be blank");
                    break;
                }

                innerObject.put("siteLocationId", qualityRisk);
                innerObject.put("activityId", createdBy);
                innerObject.put("subactivityId", rem);
                innerObject.put("description", targetdate);
                innerObject.put("actionType", targetdate);
                innerObject.put("areaInchargeId", targetdate);
                innerObject.put("dateTime", targetdate);
                innerObject.put("remarks", targetdate);
                innerObject.put("floorId", targetdate);
                innerObject.put("towerId", targetdate);
                innerObject.put("status", targetdate);
                witnessArray.put(innerObject);
            }
            System.out.println("witnessArray" + witnessArray.toString());
            return witnessArray.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a put throws JSONException.
        return null;
    }

    /**
     * Loads the floors of one tower for the main block, replacing its suggestions and its
     * selection listener. RETRY in the failure snackbars repeats the call for the same tower.
     */
    private void getFloordata(String tower_id) {
        loadingDialog.show();
        // Replaced at call time, so the previous tower's list is dropped even if this request
        // fails.
        floorModelList = new ArrayList<FloorModelNew>();
        String SUB_ACTIVITY_URL = BASE_URL + "getWorkPermitMasterList?projectId=" + projects.getProjectId() + "&towerId=" + tower_id;

        StringRequest stringRequest = new StringRequest(SUB_ACTIVITY_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            System.out.println(SUB_ACTIVITY_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String resp_code = jsonObject.getString("status");
                            if (resp_code.equalsIgnoreCase("success")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("floorList");
                                System.out.println(jsonArray.length());
                                if (jsonArray != null) {
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                            // getString throws when a field is missing, which
                                            // sends the whole response to the error snackbar
                                            // below.
                                            String floor_name = jsonObject1.getString("fld_floor_name");
                                            String floor_id = jsonObject1.getString("fld_floor_id");
                                            FloorModelNew fmn = new FloorModelNew();
                                            fmn.setFloor_id(floor_id);
                                            fmn.setFloor_name(floor_name);

                                            floorModelList.add(fmn);
                                        }
                                    }
                                    // With an empty floorList, the previous adapter is left on
                                    // floor_auto.
                                    if (floorModelList.size() > 0) {
                                        ArrayAdapter<FloorModelNew> adapter = new ArrayAdapter<FloorModelNew>(getApplicationContext(), R.layout.autocomplete_custom, floorModelList);
                                        floor_auto.setThreshold(1);
                                        floor_auto.setAdapter(adapter);

                                    }
                                    floor_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // A main floor selection sets floor_id and entry 0's
                                            // floorId; this listener is reinstalled after each
                                            // successful fetch.
                                            FloorModelNew fmn = (FloorModelNew) parent.getItemAtPosition(position);
                                            floor_id = fmn.getFloor_id();
                                            String floor_name = fmn.getFloor_name();

                                            if (listArralayout.size() > 0) {

                                                listArralayout.get(0).setFloorId(floor_id);

                                            } else {
                                                MomListLayout model = new MomListLayout();
                                                model.setFloorId(floor_id);
                                                listArralayout.add(model);
                                            }
                                        }
                                    });
                                }
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                // RETRY calls getFloordata again with the same tower_id captured
                                // by the closure.
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getFloordata(tower_id);
                                    }
                                });

                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getFloordata(tower_id);
                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getFloordata(tower_id);
                    }
                });

                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });

        // Zero retries here; the error snackbar's RETRY is the only repeat.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue rds_queue = Volley.newRequestQueue(getApplicationContext());
        rds_queue.add(stringRequest);
        rds_queue.getCache().clear();


    }

    /**
     * Loads floors for one tower into the given added block's floor field only.
     */
    private void getBlockFloordata(String tower_id, final AutoCompleteTextView blockFloorAuto) {
        // Uses the same endpoint and response format as getFloordata, but shows no loading dialog,
        // offers no retry snackbar and installs no selection listener; the block's own listener in
        // addMom stores the floor.
        String FLOOR_URL = BASE_URL + "getWorkPermitMasterList?projectId=" + projects.getProjectId() + "&towerId=" + tower_id;
        StringRequest stringRequest = new StringRequest(FLOOR_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                List<FloorModelNew> blockFloors = new ArrayList<FloorModelNew>();
                                JSONArray jsonArray = jsonObject.getJSONArray("floorList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    FloorModelNew fmn = new FloorModelNew();
                                    fmn.setFloor_id(jsonObject1.getString("fld_floor_id"));
                                    fmn.setFloor_name(jsonObject1.getString("fld_floor_name"));
                                    blockFloors.add(fmn);
                                }
                                // The adapter is replaced even for an empty list, so the block's
                                // field drops the previous tower's floors.
                                blockFloorAuto.setAdapter(new ArrayAdapter<FloorModelNew>(getApplicationContext(), R.layout.autocomplete_custom, blockFloors));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, and the block's floor field keeps its previous
                // suggestions.
                Log.e("VolleyError", error.toString());
            }
        });
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Loads the project's employees into the attendee spinner and the main area-in-charge
     * dropdown. It is called from the location response, and it closes the loading dialog that
     * getAreaorLocationOfSite opened.
     */
    private void getattendies() {
        String SUB_ACTIVITY_URL = BASE_URL + "getEmloyeeListByProjectId?projectId=" + projects.getProjectId();

        userModelList = new ArrayList<UserModelNew>();
        // The placeholder row goes only into userModelList, so the spinner's first row reads
        // Select Attendees.
        UserModelNew umn_select = new UserModelNew();
        umn_select.setEmp_name("Select Attendees");
        umn_select.setUser_id("Select Attendees");
        umn_select.setUser_employee_id("Select Attendees");
        userModelList.add(umn_select);

        StringRequest stringRequest = new StringRequest(SUB_ACTIVITY_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            System.out.println(SUB_ACTIVITY_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String resp_code = jsonObject.getString("status");
                            if (resp_code.equalsIgnoreCase("success")) {
                                UserModelNew umn = null;
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                System.out.println(jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // optString returns an empty string for a missing key, so an
                                    // incomplete employee record is still added rather than
                                    // failing the parse.
                                    String user_name = jsonObject1.optString("fld_emp_name");
                                    String user_employee_id = jsonObject1.optString("fld_emp_id");
                                    String user_id = jsonObject1.optString("fld_e_code");
                                    umn = new UserModelNew();
                                    umn.setEmp_name(user_name);
                                    umn.setUser_employee_id(user_employee_id);
                                    umn.setUser_id(user_id);
                                    userModelList.add(umn);
                                    userModelList2.add(umn);
                                }

                                // Area-in-charge suggestions use userModelList2, which has no
                                // placeholder, so the placeholder cannot be chosen as area in
                                // charge.
                                if (userModelList2.size() > 0) {
                                    ArrayAdapter<UserModelNew> adapter = new ArrayAdapter<UserModelNew>(getApplicationContext(), R.layout.autocomplete_custom, userModelList2);
                                    area_in_charge_inspected.setThreshold(1);
                                    area_in_charge_inspected.setAdapter(adapter);
                                }

                                if (userModelList.size() > 0) {
                                    // The activity passes itself as the adapter's listener; the
                                    // spinner shows the rows through this adapter.
                                    actvAdapter = new QmsCheckBoxAdapter(QualiityWalkthorughActivity.this, 0, userModelList, QualiityWalkthorughActivity.this);
                                    actvAdapter.setDropDownViewResource(R.layout.autocomplete_custom);
                                    assigned_to_auto.setAdapter(actvAdapter);

                                }
                                area_in_charge_inspected.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        UserModelNew fmn = (UserModelNew) parent.getItemAtPosition(position);
                                        // A main selection sets area_in_charge_emp_id, which
                                        // button_click checks, and entry 0's areaInchargeId.
                                        area_in_charge_emp_id = fmn.getUser_employee_id();

                                        if (listArralayout.size() > 0) {

                                            listArralayout.get(0).setAreaInchargeId(area_in_charge_emp_id);

                                        } else {
                                            MomListLayout model = new MomListLayout();
                                            model.setAreaInchargeId(area_in_charge_emp_id);
                                            listArralayout.add(model);
                                        }
                                    }
                                });

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                // The RETRY action has an empty body, so tapping it only dismisses
                                // the snackbar.
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });

                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });

        // Same 180000 ms timeout as the other fetches, but with one retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue rds_queue = Volley.newRequestQueue(getApplicationContext());
        rds_queue.add(stringRequest);
        rds_queue.getCache().clear();


    }

    /**
     * Shows the loading dialog and fetches the project's locations. Its response sets the main
     * location dropdown and then starts the employee and activity fetches; each RETRY in the
     * snackbars restarts the whole chain from here.
     */
    private void getAreaorLocationOfSite() {
        loadingDialog.show();
        locationModelList = new ArrayList<LocationModelNew>();
        // Reads the projectId field directly, whereas the other URLs call getProjectId.
        String SUB_ACTIVITY_URL = BASE_URL + "getSubDivisiobListByProjectId?projectId=" + projects.projectId;

        StringRequest stringRequest = new StringRequest(SUB_ACTIVITY_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            System.out.println(SUB_ACTIVITY_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String resp_code = jsonObject.getString("status");
                            if (resp_code.equalsIgnoreCase("success")) {

                                // Each item supplies a tower name and tower id; the id is what
                                // later goes out as towerId.
                                JSONArray jsonArray = jsonObject.getJSONArray("subDivisionList");
                                System.out.println(jsonArray.length());

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String tower_name = jsonObject1.optString("fld_tower_name");
                                    String tower_id = jsonObject1.optString("fld_tower_id");
                                    String tower_code = jsonObject1.optString("fld_tower_code");
                                    LocationModelNew umn = new LocationModelNew();
                                    umn.setName(tower_name);
                                    umn.setId(tower_id);
                                    locationModelList.add(umn);
                                }

                                if (locationModelList.size() > 0) {
                                    ArrayAdapter<LocationModelNew> adapter = new ArrayAdapter<LocationModelNew>(getApplicationContext(), R.layout.autocomplete_custom, locationModelList);
                                    location_auto.setThreshold(1);
                                    location_auto.setAdapter(adapter);
                                }
                                location_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        LocationModelNew fmn = (LocationModelNew) parent.getItemAtPosition(position);
                                        // A main location selection sets loc_id and entry 0's
                                        // towerId, then loads that tower's floors into the main
                                        // floor field.
                                        loc_id = fmn.getId();
                                        String location_name = fmn.getName();

                                        if (listArralayout.size() > 0) {

                                            listArralayout.get(0).setTowerId(loc_id);

                                        } else {
                                            MomListLayout model = new MomListLayout();
                                            model.setTowerId(loc_id);
                                            listArralayout.add(model);
                                        }
                                        getFloordata(loc_id);
                                    }
                                });
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getAreaorLocationOfSite();
                                    }
                                });

                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                            // Runs after both a success and a non-success status, but not when
                            // parsing threw. The loading dialog this method showed is closed by
                            // these calls' responses rather than here.
                            getattendies();
                            getActivityMaster();

                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getAreaorLocationOfSite();
                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error neither the employee nor the activity fetch is started; RETRY
                // reruns this method and so the whole chain.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getAreaorLocationOfSite();
                    }
                });

                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue rds_queue = Volley.newRequestQueue(getApplicationContext());
        rds_queue.add(stringRequest);
        rds_queue.getCache().clear();


    }

    private void getActivityMaster() {

        // Assigned before the request is sent, so addMom sees an empty list until the response
        // arrives.
        activityList = new ArrayList<NameAndIdModel>();
        String SUB_ACTIVITY_URL = BASE_URL + "qmsActivityMasterList";
        StringRequest stringRequest = new StringRequest(SUB_ACTIVITY_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {


                            System.out.println(SUB_ACTIVITY_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String resp_code = jsonObject.getString("status");
                            if (resp_code.equalsIgnoreCase("success")) {

                                // Each item supplies an activity description and master id, stored
                                // as name and id.
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                System.out.println(jsonArray.length());

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String activity_name = jsonObject1.optString("fld_qms_activity_desc");
                                    String activity_id = jsonObject1.optString("fld_qms_activity_master_id");
                                    NameAndIdModel umn = new NameAndIdModel();
                                    umn.setName(activity_name);
                                    umn.setId(activity_id);
                                    activityList.add(umn);
                                }

                                if (activityList.size() > 0) {
                                    ArrayAdapter<NameAndIdModel> adapter = new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.autocomplete_custom, activityList);
                                    activity_auto.setThreshold(1);
                                    activity_auto.setAdapter(adapter);
                                }
                                activity_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        NameAndIdModel selectedActivity = (NameAndIdModel) parent.getItemAtPosition(position);
                                        // A main selection sets activity_id and entry 0's
                                        // activityId, then fetches the sub-activities for that
                                        // activity.
                                        activity_id = selectedActivity.getId();
                                        String activity_name = selectedActivity.getName();

                                        if (listArralayout.size() > 0) {

                                            listArralayout.get(0).setActivityId(activity_id);

                                        } else {
                                            MomListLayout model = new MomListLayout();
                                            model.setActivityId(activity_id);
                                            listArralayout.add(model);
                                        }
                                        getSubactivityMaster(activity_id);
                                    }
                                });

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });

                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                // On a network error, RETRY restarts the whole chain through
                // getAreaorLocationOfSite, which fetches the activities again after the locations.
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getAreaorLocationOfSite();
                    }
                });

                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue rds_queue = Volley.newRequestQueue(getApplicationContext());
        rds_queue.add(stringRequest);
        rds_queue.getCache().clear();
    }

    /**
     * Fetches the sub-activities of one activity, replacing the main block's sub-activity
     * suggestions and listener. It also sets suggestions on the newest added block's field. Both
     * the main and the per-block activity selections call it.
     */
    private void getSubactivityMaster(String activity_id) {
        loadingDialog.show();
        // Both lists are replaced at call time, so suggestions from an earlier activity are gone
        // even if this request fails.
        subActivityList = new ArrayList<NameAndIdModel>();
        subActivityList2 = new ArrayList<NameAndIdModel>();
        String SUB_ACTIVITY_URL = BASE_URL + "qmsSubActivityMasterList?activityId=" + activity_id;
        StringRequest stringRequest = new StringRequest(SUB_ACTIVITY_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            System.out.println(SUB_ACTIVITY_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String resp_code = jsonObject.getString("status");
                            if (resp_code.equalsIgnoreCase("success")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                System.out.println(jsonArray.length());
                                if (jsonArray != null) {
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                            String subactivity_name = jsonObject1.getString("fld_qms_sub_activity_desc");
                                            String subactivity_id = jsonObject1.getString("fld_qms_sub_activity_master_id");
                                            NameAndIdModel fmn = new NameAndIdModel();
                                            fmn.setName(subactivity_name);
                                            fmn.setId(subactivity_id);

                                            subActivityList.add(fmn);
                                        }
                                    }
                                    if (subActivityList.size() > 0) {
                                        // Makes subActivityList2 refer to the same list object as
                                        // subActivityList, not a copy.
                                        subActivityList2 = subActivityList;
                                        ArrayAdapter<NameAndIdModel> adapter = new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.autocomplete_custom, subActivityList);
                                        sub_activity_auto.setThreshold(1);
                                        // A call triggered by an added block's activity also
                                        // replaces the main block's sub-activity suggestions.
                                        sub_activity_auto.setAdapter(adapter);

                                        // The field is null until the first addMom. After that it
                                        // names the most recently added block's field, whichever
                                        // block triggered the fetch.
                                        if (sub_activity_auto1 != null) {
                                            ArrayAdapter<NameAndIdModel> adapter1 = new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.autocomplete_custom, subActivityList2);
                                            sub_activity_auto1.setThreshold(1);
                                            // Tags the field with momcount as it stands when the
                                            // response arrives.
                                            sub_activity_auto1.setTag(momcount);
                                            sub_activity_auto1.setAdapter(adapter1);
                                        }
                                    }
                                    sub_activity_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            NameAndIdModel selectedSubActivity = (NameAndIdModel) parent.getItemAtPosition(position);
                                            // A main selection sets sub_activity_id and entry 0's
                                            // subactivityId.
                                            sub_activity_id = selectedSubActivity.getId();
                                            String sub_activity_name = selectedSubActivity.getName();
                                            if (listArralayout.size() > 0) {
                                                listArralayout.get(0).setSubactivityId(sub_activity_id);

                                            } else {
                                                MomListLayout model = new MomListLayout();
                                                model.setSubactivityId(sub_activity_id);
                                                listArralayout.add(model);
                                            }
                                        }
                                    });


                                }
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });

                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });

        // Zero retries; the RETRY actions in this method's snackbars have empty bodies.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue rds_queue = Volley.newRequestQueue(getApplicationContext());
        rds_queue.add(stringRequest);
        rds_queue.getCache().clear();

    }

    /**
     * The three listener callbacks below have empty bodies, so events the adapter reports through
     * them change nothing here.
     */
    @Override
    public void getChildAndGrpPos(int position, int parent_pos) {

    }

    @Override
    public void getName(String name, String id) {

    }

    @Override
    public void getPos(int positon) {

    }

    private void setList(List<NameAndIdModel> list) {

    }

    /**
     * Resets the adapter's summary text in stringBuilder23 to the select_attend string and writes
     * it into the first row's name. It then removes each userModelList element whose getBuId
     * equals bu_id, ignoring case, and installs a fresh adapter over the trimmed list.
     */
    public void removeIncharge(String bu_id) {

        if (actvAdapter.stringBuilder23!=null){
            actvAdapter.stringBuilder23.setLength(0);
            actvAdapter.stringBuilder23.append(getResources().getString(R.string.select_attend));
            actvAdapter.listState.get(0).setEmp_name(actvAdapter.stringBuilder23.toString());
        }

        // The iterator's remove is used so elements can be deleted while walking the list without
        // a ConcurrentModificationException.
        for (Iterator iter = userModelList.iterator(); iter.hasNext(); ) {
            CheckListModel a = (CheckListModel) iter.next();
            if (a.getBuId().equalsIgnoreCase(bu_id)) {
                iter.remove();
            }
        }

        actvAdapter = new QmsCheckBoxAdapter(this, 0, userModelList, this);
        assigned_to_auto.setAdapter(actvAdapter);

    }

    /**
     * Collects the employee ids of the selected adapter rows into a comma-joined string. Example:
     * selected rows with ids 12 and 15 give "12,15".
     */
    public void callFilterData() {

        Log.e(TAG, "Sel_bu_id=" + "");

        // Cleared first so a call reflects only the current selection.
        InchargeSel.setLength(0);

        if (actvAdapter != null) {
            for (UserModelNew model : actvAdapter.getListState()) {
                if (model.isSelected()) {
                    // A selected row named with the all string clears the buffer and ends the
                    // loop, so no ids are collected from that call.
                    if (model.getEmp_name().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        InchargeSel.setLength(0);
                        break;
                    }

                    if (InchargeSel.length() > 0) {
                        InchargeSel.append(",");
                    }
                    InchargeSel.append(model.getUser_employee_id());

                }
            }

            String selProject = "";
            // attendies_emp_id is updated only when at least one id was collected, so an empty
            // selection leaves its previous value in place.
            if (InchargeSel.length() > 0) {
                selProject = InchargeSel.toString();
                attendies_emp_id = selProject;
            }

            Log.e(TAG, "Sel_project_id=" + selProject);
        }

    }


    /**
     * Handles the four image flows. The camera results are processed after a delay; the gallery
     * results are processed at once. Each successful image is compressed, Base64-encoded, appended
     * to the owning entry's image list and shown as a thumbnail.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaced on every result, so it holds only the image from this call.
        arr_image_string = new ArrayList<>();
        // Main-block camera result: the photo is read from outFile, not from the intent data.
        if (requestCode == PIC_CROP_2 && resultCode == RESULT_OK) {
            loadingDialog.show();
            final Handler handler = new Handler();
            // The work runs 3000 ms later on the main thread, which created the Handler, so the
            // compression below also runs on the main thread while the dialog is showing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap thumbnail = null;
                        // Compressor returns a reduced bitmap read from the file the camera wrote.
                        thumbnail = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        Log.e(TAG, "file_name=" + outFile.getName());
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        if (thumbnail != null) {
                            // PNG is lossless, so the quality value 100 has no effect on the
                            // output.
                            thumbnail.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                            byte[] byteArray = bytes.toByteArray();
                            // NO_WRAP produces one line of Base64 with no line breaks, ready for a
                            // JSON string.
                            image_string = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                            Base64ImgModel model = new Base64ImgModel();
                            model.setBase_64(image_string);
                            model.setFile_name(outFile.getName());

                            arr_image_string.add(model);
                            // With no entries yet, the image starts entry 0. Otherwise it is
                            // appended to entry 0's images.
                            if (listArralayout.size() == 0) {
                                MomListLayout momListLayout = new MomListLayout();
                                momListLayout.setImgList(arr_image_string);
                                listArralayout.add(momListLayout);
                            } else {
                                // When entry 0 already has images, the old ones are copied into a
                                // new list followed by the new one. When it has none,
                                // arr_image_string itself becomes the entry's list.
                                List<Base64ImgModel> tempimgList = new ArrayList<Base64ImgModel>();
                                if (listArralayout.get(0).getImgList() != null) {
                                    if (listArralayout.get(0).getImgList().size() > 0) {
                                        tempimgList.addAll(listArralayout.get(0).getImgList());
                                        tempimgList.addAll(arr_image_string);
                                    } else {
                                        tempimgList = arr_image_string;
                                    }
                                } else {
                                    tempimgList = arr_image_string;
                                }
                                listArralayout.get(0).setImgList(tempimgList);
                            }

                            bitmapList.add(thumbnail);
                            bitmapList.add(thumbnail);
                            // The path is added right before showImage tags the thumbnail with
                            // img_tag, which keeps the tag equal to the path's index in imgFile.
                            imgFile.add(file_path);
                            showImage(thumbnail);
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }

                    } catch (final OutOfMemoryError oomE) {
                        // An OutOfMemoryError from decoding a large photo closes the dialog and
                        // shows Large Image; nothing is attached.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        e.printStackTrace();
                    }
                }
            }, 3000);
        }

        // Added-block camera result: same processing, but the image goes to entry selectedMomIndex
        // and the strip selected when the icon was tapped.
        if (requestCode == PIC_CROP && resultCode == RESULT_OK) {
            loadingDialog.show();
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap thumbnail = null;
                        thumbnail = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);

                        Log.e(TAG, "file_name=" + outFile.getName());
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        if (thumbnail != null) {
                            thumbnail.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                            byte[] byteArray = bytes.toByteArray();
                            image_string = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                            Base64ImgModel model = new Base64ImgModel();
                            model.setBase_64(image_string);
                            model.setFile_name(outFile.getName());

                            arr_image_string.add(model);
                            // addMom pads the list up to each block's index, so the else branch is
                            // the usual path. A shorter list gets a new entry appended at its end.
                            if (listArralayout.size() <= selectedMomIndex) {
                                MomListLayout momListLayout = new MomListLayout();
                                momListLayout.setImgList(arr_image_string);
                                listArralayout.add(momListLayout);
                            } else {
                               List<Base64ImgModel> tempimgList = new ArrayList<Base64ImgModel>();
                                if (listArralayout.get(selectedMomIndex).getImgList() != null) {
                                    if (listArralayout.get(selectedMomIndex).getImgList().size() > 0) {
                                        tempimgList.addAll(listArralayout.get(selectedMomIndex).getImgList());
                                        tempimgList.addAll(arr_image_string);
                                    } else {
                                        tempimgList = arr_image_string;
                                    }
                                } else {
                                    tempimgList = arr_image_string;
                                }
                                listArralayout.get(selectedMomIndex).setImgList(tempimgList);
                            }

                            bitmapList.add(thumbnail);
                            // The path is added right before showImage2 tags the thumbnail with
                            // img_tag2, keeping the tag equal to its index in imgfile2.
                            imgfile2.add(file_path);
                            showImage2(thumbnail);
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }

                    } catch (final OutOfMemoryError oomE) {

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        e.printStackTrace();
                    }
                }
            }, 3000);
        }


        // Main-block gallery result: the image is located through the content resolver and
        // processed straight away, without the loading dialog.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage, null, null, null, null);
            String picturePath = null;
            if (c == null) {
                // A null cursor falls back to the path part of the URI.
                picturePath = selectedImage.getPath();
            } else {
                // Only the first row is read. A missing DATA column gives index -1, and the path
                // then stays null.
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    if (columnIndex >= 0) {
                        picturePath = c.getString(columnIndex);
                    }
                }

            }
            // Without a usable path, the result is ignored.
            if (!TextUtils.isEmpty(picturePath)) {
                File file = new File(picturePath);
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }

                try {

                    Bitmap thumbnail = null;
                    // A missing file is only logged above; the failure then surfaces here as an
                    // exception and is printed.
                    thumbnail = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (thumbnail != null) {
                        thumbnail.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                        byte[] byteArray = bytes.toByteArray();
                        image_string = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                        Base64ImgModel model = new Base64ImgModel();
                        model.setBase_64(image_string);
                        model.setFile_name(file.getName());
                        arr_image_string.add(model);

                        // Merged into entry 0 the same way as in the camera branch.
                        if (listArralayout.size() == 0) {
                            MomListLayout momListLayout = new MomListLayout();
                            momListLayout.setImgList(arr_image_string);
                            listArralayout.add(momListLayout);
                        } else {
                            List<Base64ImgModel> tempimgList = new ArrayList<Base64ImgModel>();
                            if (listArralayout.get(0).getImgList() != null) {
                                if (listArralayout.get(0).getImgList().size() > 0) {
                                    tempimgList.addAll(listArralayout.get(0).getImgList());
                                    tempimgList.addAll(arr_image_string);
                                } else {
                                    tempimgList = arr_image_string;
                                }
                            } else {
                                tempimgList = arr_image_string;
                            }
                            listArralayout.get(0).setImgList(tempimgList);
                        }

                        bitmapList.add(thumbnail);
                        // Records the picked file's path, which is the one opened when this
                        // thumbnail is tapped for zoom.
                        imgFile.add(picturePath);
                        showImage(thumbnail);
                    }
                } catch (OutOfMemoryError oomE) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }


        // Added-block gallery result: same lookup and processing as above, but the image goes to
        // entry selectedMomIndex and the selected strip.
        if (requestCode == IMG_REQUEST_2 && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage, null, null, null, null);
            String picturePath = null;
            if (c == null) {
                picturePath = selectedImage.getPath();
            } else {
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    if (columnIndex >= 0) {
                        picturePath = c.getString(columnIndex);
                    }
                }

            }
            if (!TextUtils.isEmpty(picturePath)) {
                File file = new File(picturePath);
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }

                try {

                    Bitmap thumbnail = null;
                    thumbnail = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (thumbnail != null) {
                        thumbnail.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                        byte[] byteArray = bytes.toByteArray();
                        image_string = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                        Base64ImgModel model = new Base64ImgModel();
                        model.setBase_64(image_string);
                        model.setFile_name(file.getName());
                        arr_image_string.add(model);

                        // Merged into the selected entry with the same append rule as the PIC_CROP
                        // branch.
                        if (listArralayout.size() <= selectedMomIndex) {
                            MomListLayout momListLayout = new MomListLayout();
                            momListLayout.setImgList(arr_image_string);
                            listArralayout.add(momListLayout);
                        } else {
                            List<Base64ImgModel> tempimgList = new ArrayList<Base64ImgModel>();
                            if (listArralayout.get(selectedMomIndex).getImgList() != null) {
                                if (listArralayout.get(selectedMomIndex).getImgList().size() > 0) {
                                    tempimgList.addAll(listArralayout.get(selectedMomIndex).getImgList());
                                    tempimgList.addAll(arr_image_string);
                                } else {
                                    tempimgList = arr_image_string;
                                }
                            } else {
                                tempimgList = arr_image_string;
                            }
                            listArralayout.get(selectedMomIndex).setImgList(tempimgList);
                        }


                        bitmapList.add(thumbnail);
                        imgfile2.add(file_path);
                        // Added to the strip that the last camera-icon tap selected.
                        showImage2(thumbnail);
                    }
                } catch (OutOfMemoryError oomE) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }


    /**
     * Zoom handler for main-block thumbnails. The view's tag is its index in imgFile, and the path
     * at that index is opened in ZoomActivity under the image extra.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {

                int img_index = (int) view.getTag();

                Intent intent = new Intent(QualiityWalkthorughActivity.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(img_index));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_index);
            }
        }
    };

    /**
     * Appends a thumbnail to the main strip and advances img_tag. The matching path must already
     * be in imgFile at the same index for the zoom click to find it.
     */
    private void showImage(Bitmap bitmap) {

        @SuppressLint("InflateParams") ImageView newImage = new ImageView(getApplicationContext());
        newImage.setTag(img_tag);
        newImage.setOnClickListener(onClickListenerImg);
        // Each thumbnail gets weight 1 and 5 px margins, so thumbnails share the strip's space
        // equally along its orientation.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(5, 5, 5, 5);
        layoutParams.weight = 1;
        newImage.setLayoutParams(layoutParams);
        newImage.setImageBitmap(bitmap);
        imageThumbLayout.addView(newImage);
        img_tag++;
    }
    /**
     * Appends a thumbnail to selectedMomImageStrip. Its tag is img_tag2, which counts across all
     * added blocks, so it indexes imgfile2 rather than a per-block list.
     */
    private void showImage2(Bitmap bitmap) {

        @SuppressLint("InflateParams") ImageView newImage = new ImageView(getApplicationContext());
        newImage.setTag(img_tag2);
        newImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QualiityWalkthorughActivity.this, ZoomActivity.class);
                intent.putExtra("image", imgfile2.get((int) view.getTag()));
                startActivity(intent);
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(5, 5, 5, 5);
        layoutParams.weight = 1;
        newImage.setLayoutParams(layoutParams);
        newImage.setImageBitmap(bitmap);
        selectedMomImageStrip.addView(newImage);
        img_tag2++;
    }

    /**
     * Main date listener: writes dd-MM-yyyy into exp_date, the pattern button_click parses.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

            exp_date.setText(sdf.format(myCalendar.getTime()));

        }

    };

    /**
     * Main-block target date listener: formats the chosen day, rejects it unless it lies after the
     * current moment, and stores an accepted day in target_date_str and entry 0.
     */
    DatePickerDialog.OnDateSetListener date_target_date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Stored as yyyy-MM-dd, and the text is parsed back below with the same pattern.
            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

            target_date.setText(sdf.format(myCalendar.getTime()));
            target_date_str = target_date.getText().toString();
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            Date date2 = null;

            try {
                date2 = sdf2.parse(target_date_str);
            } catch (ParseException e) {
                e.printStackTrace();

            }

            Date dt1 = new Date();
            // The parsed date is midnight of the chosen day, so choosing today is rejected because
            // now is already after midnight; tomorrow or later passes. A rejected pick clears both
            // the field and target_date_str.
            if (dt1.after(date2)) {

                Toast.makeText(getApplicationContext(), "Target date should be future date!", Toast.LENGTH_SHORT).show();
                target_date.setText("");
                target_date_str = "";
            } else if (listArralayout.size() > 0) {
                // An accepted date becomes entry 0's target date, creating the entry if none
                // exists.
                listArralayout.get(0).setTarget_date(target_date_str);
            } else {
                MomListLayout model = new MomListLayout();
                model.setTarget_date(target_date_str);
                listArralayout.add(model);
            }


        }

    };

    /**
     * Main time listener: only hour and minute are set on the current date, since just the time is
     * formatted.
     */
    TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            myCalendar.set(Calendar.MINUTE, minute);

            // hh:mm a is 12-hour time with an AM/PM marker, for example 14:30 shows as 02:30 PM,
            // matching the pattern button_click parses.
            String myFormat = "hh:mm a";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            exp_time.setText(sdf.format(myCalendar.getTime()));


        }
    };

    /**
     * Back shows a confirmation first instead of leaving at once.
     */
    @Override
    public void onBackPressed() {
        showAlertDialog();
    }

    /**
     * Builds the exit confirmation. Yes performs the default back action and No only closes the
     * dialog, keeping the form as filled.
     */
    private void showAlertDialog() {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert!");
        builder.setMessage("Are You Sure Want To Exit?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {

                // Calls the superclass back handling directly, skipping this override so the
                // dialog does not reappear.
                QualiityWalkthorughActivity.super.onBackPressed();
            }
        });

        builder.setNegativeButton("No", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                // Cancelling leaves the activity and all entered data untouched.
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
