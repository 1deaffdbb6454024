/*
 * Shows the details of one mobilisation follow-up record passed in the extras under "data", and
 * opens its attachment on request. onCreate reads the extras, then initialize binds the views and
 * calls setData, which reads the record without a null check. A tap on the attachment icon routes
 * by the stored file name. Image extensions open the zoom screen and http-prefixed names open the
 * web view. Anything else is treated as a local path, shared through FileProvider with read access
 * and a MIME type guessed from its extension.
 */
package com.nortavex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

public class MobilisationReportDetailActivity extends AppCompatActivity {


    String BASE_URL = "";
    Permission permission;
    MobilisationFollowUpModel mobilisationFollowUpModel = null;
    ArrayList<Projects> projectList;
    Projects projects;
    ImageView imgupload;
    Users users;
    FilePathAdapter filePathAdapter;
    TextView fucntion_text, cross_function_collabarative_txt, actiontotaken_txt, revised_target_Date_Text, targetdateText, creationdateText, latest_action_remarks_txt, status_Text;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobilisation_report_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projects = (Projects) bundle.getSerializable("projects");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectList");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
            // No default is passed here, so a missing key replaces the initial "" with null.
            BASE_URL = bundle.getString("BASE_URL");
            mobilisationFollowUpModel = (MobilisationFollowUpModel) bundle.getSerializable("data");
        }

        initialize();
    }

    private void initialize() {
        imgupload=findViewById(R.id.imgupload);
        fucntion_text=findViewById(R.id.fucntion_text);
        cross_function_collabarative_txt=findViewById(R.id.cross_function_collabarative_txt);
        actiontotaken_txt=findViewById(R.id.actiontotaken_txt);
        revised_target_Date_Text=findViewById(R.id.revised_target_Date_Text);
        targetdateText=findViewById(R.id.targetdateText);
        creationdateText=findViewById(R.id.creationdateText);
        latest_action_remarks_txt=findViewById(R.id.latest_action_remarks_txt);
        status_Text=findViewById(R.id.status_Text);
        // Called last so every view is bound before setData writes to it.
        setData();
    }

    private void setData() {
        Log.e(TAG,"img12="+mobilisationFollowUpModel.getUpload_file_name());
        // Unlike the history rows, the name is not trimmed, so a whitespace-only name still shows
        // the icon.
        if(mobilisationFollowUpModel.getUpload_file_name()!=null && !mobilisationFollowUpModel.getUpload_file_name().isEmpty()){
            imgupload.setVisibility(View.VISIBLE);

        }else {
            imgupload.setVisibility(View.GONE);
        }
        fucntion_text.setText(mobilisationFollowUpModel.getFunction_name());
        cross_function_collabarative_txt.setText(mobilisationFollowUpModel.getCross_function_activity());
        actiontotaken_txt.setText(mobilisationFollowUpModel.getAction_taken());
        // The three dates are shown exactly as received, with no format conversion.
        revised_target_Date_Text.setText(mobilisationFollowUpModel.getRevised_target_date());
        targetdateText.setText(mobilisationFollowUpModel.getTarget_date());
        creationdateText.setText(mobilisationFollowUpModel.getCreation_date());
        latest_action_remarks_txt.setText(mobilisationFollowUpModel.getLatest_action_remarks());
        status_Text.setText(mobilisationFollowUpModel.getStatus());
        imgupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extension test runs first and ignores case, so "photo.JPG" and even an http
                // link ending in .jpg open in the zoom screen.
                if (Constants.getExt(mobilisationFollowUpModel.getUpload_file_name()).equalsIgnoreCase("png") || Constants.getExt(mobilisationFollowUpModel.getUpload_file_name()).equalsIgnoreCase("jpg") || Constants.getExt(mobilisationFollowUpModel.getUpload_file_name()).equalsIgnoreCase("jpeg")) {
                    Intent zoom = new Intent(MobilisationReportDetailActivity.this, ZoomActivity.class);
                    zoom.putExtra("image", mobilisationFollowUpModel.getUpload_file_name());
                    startActivity(zoom);
                } else if (mobilisationFollowUpModel.getUpload_file_name().startsWith("http")) {
                    Intent intent = new Intent(MobilisationReportDetailActivity.this, WebViewActivity.class);
                    intent.putExtra(Constants.download_url, mobilisationFollowUpModel.getUpload_file_name());
                    startActivity(intent);
                } else {

                    File file = new File(mobilisationFollowUpModel.getUpload_file_name());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The authority is the package name plus ".provider" and must match a declared
                    // FileProvider. getUriForFile throws IllegalArgumentException for a file
                    // outside that provider's configured paths.
                    Uri uri = FileProvider.getUriForFile(MobilisationReportDetailActivity.this, getApplicationContext().getPackageName() + ".provider", file);
                    // The extension is taken from the content URI string, so a path ending in
                    // report.pdf gives "pdf" and the type application/pdf. With no extension the
                    // type is null.
                    intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Grants the receiving app read access to this content URI only.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
            }
        });
    }
}
