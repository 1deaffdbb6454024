/*
 * Shows one activity and the challenge recorded against it, with an optional attached image, and
 * offers an update action. onCreate reads the activity, challenge list, user, base URL, project
 * data and permission from the intent and fills the activity fields. It then scans challengeList
 * for entries whose activity ID equals the activity's serial number and copies their text into the
 * views. showImage adds one Picasso-loaded image to imageLayout for each matching entry that has a
 * file. The update button forwards the same context to ChallengesUpdate unless a permission flag
 * or status code 3 hides it.
 */
package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChallengesDetails extends AppCompatActivity {
    TextView userAssociated,priority,challengeStatus;
    Button updateBtn;
    TextView titleTxt,activityStatus,activityDesc,startDate,endDate,previousChallenge,recentChallenge,imageHeading;
    ActivityData activityData;
    ArrayList<Challenges> challengeList;
    ImageView back_btn;
    Users users;
    String BASE_URL;
    Projects projects;
    ArrayList<Projects> projectlist;
    Permission permission;
    Challenges challenges;
    String fileUrl,filename;
    LinearLayout imageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges_details);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            activityData=(ActivityData)extras.getSerializable("activityData");
            challengeList=(ArrayList<Challenges>)extras.getSerializable("challengeList");
            users=(Users) extras.getSerializable("users");
            BASE_URL=extras.getString("BASE_URL");
            projects=(Projects)extras.getSerializable("projects");
            projectlist = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission=(Permission)extras.getSerializable("permission");
        }

        titleTxt=(TextView)findViewById(R.id.challengeDetails_txt);
        activityStatus=(TextView)findViewById(R.id.challengeDetails_status);
        activityDesc=(TextView)findViewById(R.id.challengeDetails_desc);
        startDate=(TextView)findViewById(R.id.challengeDetails_startDate);
        endDate=(TextView)findViewById(R.id.challengeDetails_endDate);
        previousChallenge=(TextView)findViewById(R.id.challengeDetails_prev_challenge);
        recentChallenge=(TextView)findViewById(R.id.challengeDetails_challenge);
        updateBtn=(Button)findViewById(R.id.challengeDetails_updateBtn);
        priority=(TextView)findViewById(R.id.challengeDetails_priority);
        userAssociated=(TextView)findViewById(R.id.challengeDetails_user);
        imageLayout = (LinearLayout) findViewById(R.id.updateChallenge_imageLayout);
        imageHeading=(TextView)findViewById(R.id.challengeDetails_imageHeading);
        back_btn = (ImageView) findViewById(R.id.challenge_back_btn);
        challengeStatus=(TextView) findViewById(R.id.challengeDetails_challengeStatus);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The button is hidden when either permission flag reads no, in any letter case; both
        // getters are dereferenced, so permission must have been passed in.
        if(permission.getUpdateChallengesC().equalsIgnoreCase("no") || permission.getUpdateActionM().equalsIgnoreCase("no")){
            updateBtn.setVisibility(View.GONE);
        }

        // Forwards the activity and session context; the matched challenge is not among the
        // extras.
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ChallengesDetails.this, ChallengesUpdate.class);
                Bundle ext = new Bundle();
                ext.putSerializable("activityData", activityData);
                ext.putSerializable("users", users);
                ext.putString("BASE_URL", BASE_URL);
                ext.putSerializable("projects", projects);
                ext.putSerializable("projectlist", projectlist);
                ext.putSerializable("permission", permission);
                intent.putExtras(ext);
                startActivity(intent);
            }
        });

        titleTxt.setText(activityData.getActivityDesc());
        String status = "";
        // Uses the same code-to-label mapping as the list screen: 1 and 2 have their own labels,
        // and anything else shows as Closed.
        if (activityData.getStatusId().equalsIgnoreCase("1")) {
            status = "Not Started";
        } else if (activityData.getStatusId().equalsIgnoreCase("2")) {
            status = "Work in Progress";
        } else {
            status = "Closed";
        }
        activityStatus.setText(status);
        activityDesc.setText(activityData.getActivityDesc());
        startDate.setText(activityData.getStartDate());
        endDate.setText(activityData.getEndDate());

        // Only code 3 hides the button here, whatever the permissions say; other codes that
        // display as Closed leave it visible.
        if(activityData.getStatusId().equalsIgnoreCase("3")){
            updateBtn.setVisibility(View.GONE);
        }

        // Every match is applied in order, so when one activity has several entries the last one's
        // text wins, while each entry with a file adds another image; with no match, the views
        // keep their layout defaults.
        for(Challenges challenges:challengeList){
            if(challenges.getActivityid().equalsIgnoreCase(activityData.getSerialNo())){
                previousChallenge.setText(challenges.getPreviousChallenge());
                recentChallenge.setText(challenges.getChallengeRemarks());
                priority.setText(challenges.getPriority());
                userAssociated.setText(challenges.getNotifiedTo());
                challengeStatus.setText(challenges.getStatus());
                this.challenges=challenges;
                filename=challenges.getFilename();
                // File Not Found marks an entry with no attachment and hides the image heading;
                // any other name, including the empty default from the list screen, is loaded from
                // fileUrl followed by the name.
                if(!filename.equalsIgnoreCase("File Not Found")){
                    fileUrl=challenges.getFileUrl();
                    showImage(filename, fileUrl);
                }else{
                    imageHeading.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The image URL is fileUrl followed directly by filename, so fileUrl must end with its own
     * separator. fit() needs the view to have a size, so each image is a square as high as
     * imageLayout.
     */
    private void showImage(String filename, String fileUrl) {
        ImageView imageView=new ImageView(this);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(imageLayout.getLayoutParams().height,LinearLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        String url=fileUrl+filename;
        Picasso.get().load(url).fit().centerCrop().into(imageView);
        // Each call appends a new view, so images accumulate in imageLayout in call order.
        imageLayout.addView(imageView);
    }
}
