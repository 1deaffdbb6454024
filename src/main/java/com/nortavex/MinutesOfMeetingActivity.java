/*
 * Shows hard-coded minutes-of-meeting records grouped by meeting name, and opens a detail screen
 * for the group the user picks. onCreate reads the session extras. init then fills momList and
 * derives meetingList from it. The list adapter receives both lists and onClickListener. A row tap
 * maps the row position to a name in meetingList, collects that name's records with getATRs, and
 * forwards them to MinutesOfMeetingDetails along with the title and the session extras.
 */
package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MinutesOfMeetingActivity extends AppCompatActivity {

    ImageView backBtn;
    TextView errorTxt;
    RecyclerView momRecycler;

    /**
     * Holds every action record; meetingList and each forwarded group are derived from it.
     */
    ArrayList<MinutesOfMeeting> momList;
    /**
     * Holds the distinct meeting names, one per list row; adapter positions index this list.
     */
    ArrayList<String> meetingList;
    MinutesOfMeetingListAdapter meetingAdapter;

    /**
     * These four arrive as intent extras and are only passed on to the detail screen; they stay
     * null when the intent carries no extras.
     */
    String BASE_URL;
    Projects projects;
    Users users;
    Permission permission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minutes_of_meeting);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL");
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
        }

        momRecycler = findViewById(R.id.mom_recyclerView);
        backBtn = findViewById(R.id.mom_back_btn);
        errorTxt = findViewById(R.id.mom_noActivityText);

        // init must run before the adapter is built, because the adapter keeps references to
        // momList and meetingList, and both are null until init creates them.
        init();

        meetingAdapter = new MinutesOfMeetingListAdapter(getApplicationContext(), momList, meetingList, onClickListener);

        if (momList.size() > 0) {
            momRecycler.setLayoutManager(new LinearLayoutManager(this));
            momRecycler.setHasFixedSize(true);
            momRecycler.setAdapter(meetingAdapter);
        } else {
            errorTxt.setVisibility(View.VISIBLE);
            momRecycler.setVisibility(View.GONE);
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the ViewHolder that MinutesOfMeetingListAdapter stores on each row, so
            // the tapped view gives back its adapter position, which indexes meetingList because
            // the adapter counts its rows from that same list.
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            final int position = viewHolder.getAdapterPosition();

            String meetingName = meetingList.get(position);
            ArrayList<MinutesOfMeeting> atr = getATRs(meetingName);
            System.out.println("atr.size():::::::" + atr.size());

            Bundle bundle = new Bundle();
            // The group goes out as a serialized ArrayList; MinutesOfMeetingDetails reads it back
            // under "list" and reads its title under "title".
            bundle.putSerializable("list", atr);
            bundle.putSerializable("title",meetingName);
            bundle.putSerializable("BASE_URL", BASE_URL);
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",users);
            bundle.putSerializable("permission",permission);
            bundle.putString("BASE_URL",BASE_URL);

            Intent intent = new Intent(getApplicationContext(), MinutesOfMeetingDetails.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    private void init() {

        momList = new ArrayList<>();

        momList.add(new MinutesOfMeeting("1", "MRM", "MANAGEMENT REVIEW MEETING", "14-05-2020", "HR", "Open", "THLV", "HO", "", "Improve Employee Satisfaction", "16-05-2020", "", "1"));

        momList.add(new MinutesOfMeeting("2", "ECM", "Executive Committee Meeting", "22-06-2020", "Innovation", "Close","THLV","HO","","Improve Budgets","25-06-2020","","1"));
        momList.add(new MinutesOfMeeting("3", "ECM", "Executive Committee Meeting", "22-06-2020", "Innovation", "Open","THLV","HO","","Reduce Cost Errors","25-06-2020","","2"));
        momList.add(new MinutesOfMeeting("4", "ECM", "Executive Committee Meeting", "22-06-2020", "Innovation", "Open","THLV","HO","","Reduce Cost Errors","25-06-2020","","3"));

        momList.add(new MinutesOfMeeting("5", "BDM", "Business Development Meeting", "23-06-2020", "Finance", "Open","HDFC","HO","","Increase Cash Inflow","25-06-2020","","1"));
        momList.add(new MinutesOfMeeting("6", "BDM", "Business Development Meeting", "23-06-2020", "Finance", "Open","HDFC","HO","","Increase Business","28-06-2020","","2"));

        // getMeetings reads momList, so it must follow the adds.
        getMeetings();
    }


    /**
     * Builds meetingList from the distinct getMomName values in first-seen order, using an exact,
     * case-sensitive contains check; names A, B, B, B, C, C yield [A, B, C].
     */
    private void getMeetings() {
        meetingList = new ArrayList<>();
        for (MinutesOfMeeting mom : momList) {
            if (!meetingList.contains(mom.getMomName())) {
                meetingList.add(mom.getMomName());
            }
        }
    }

    /**
     * Returns the records whose name equals meetingName ignoring case, in momList order; for names
     * A, B, B, B, C, C, getATRs("b") returns the three B records, and a name with no match gives
     * an empty list.
     */
    private ArrayList<MinutesOfMeeting> getATRs(String meetingName) {
        ArrayList<MinutesOfMeeting> meeting = new ArrayList<>();
        for (MinutesOfMeeting mom : momList) {
            if (mom.getMomName().equalsIgnoreCase(meetingName)) {
                meeting.add(mom);
            }
        }
        return meeting;
    }
}
