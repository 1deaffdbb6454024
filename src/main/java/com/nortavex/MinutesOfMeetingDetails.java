/*
 * Shows the action records of one meeting group as expandable cards, each with a status spinner
 * and an action-taken field. onCreate reads the group and session extras and sets the title. init
 * then builds the shared two-item status adapter, and setData inflates one card per record into
 * details_ll. Tapping a card toggles its input section, and its submit button echoes the typed
 * text in a toast. The input fields are also collected in editTextList in record order.
 */
package com.nortavex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class MinutesOfMeetingDetails extends AppCompatActivity {

    LinearLayout details_ll;
    TextView titleTxt;
    ImageView backBtn;

    String BASE_URL;
    Projects projects;
    Users users;
    Permission permission;
    String title;

    ArrayList<MinutesOfMeeting> momList;
    ArrayList<String> statusList;
    ArrayAdapter<String> statusAdapter;
    /**
     * Holds one entry per card in momList order, so index i holds the field for momList.get(i).
     */
    ArrayList<TextInputEditText> editTextList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minutes_of_meeting_details);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL");
            title = bundle.getString("title");
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
            // The list arrives as a serialized ArrayList from MinutesOfMeetingActivity; setData
            // iterates it, so it must be present when the activity starts.
            momList = (ArrayList<MinutesOfMeeting>) bundle.getSerializable("list");
        }

        editTextList = new ArrayList<>();

        details_ll = findViewById(R.id.momDetails_ll);
        titleTxt = findViewById(R.id.momDetails_Title_txt);
        backBtn = findViewById(R.id.momDetails_back_btn);

        titleTxt.setText(title);

        // init must come before setData, which assigns statusAdapter to every spinner.
        init();
        setData();
    }

    private void init() {
        statusList = new ArrayList<>();
        // Position 0 is "Open" and position 1 is "Closed"; setData selects spinner items by these
        // indexes.
        statusList.add("Open");
        statusList.add("Closed");

        statusAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, statusList);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private void setData() {

        for (MinutesOfMeeting mom : momList) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing details_ll as parent with attachToRoot false gives the card the layout
            // params of that LinearLayout; the card is attached later by addView.
            View v = layoutInflater.inflate(R.layout.mom_details_layout, details_ll, false);

            TextView buText = v.findViewById(R.id.atr_bu);
            TextView projectText = v.findViewById(R.id.atr_project);
            TextView categoryText = v.findViewById(R.id.atr_category);
            TextView targetDateText = v.findViewById(R.id.atr_targetDate);
            TextView actionToBeText = v.findViewById(R.id.atr_actionToBe);
            TextInputEditText actionTaken = v.findViewById(R.id.atr_actionTaken);
            TextInputLayout actionTaken_til = v.findViewById(R.id.atr_actionTaken_til);
            Button submitBtn = v.findViewById(R.id.atr_submitBtn);
            CardView cardView = v.findViewById(R.id.atr_cardView);
            TextView actionTxt = v.findViewById(R.id.atr_actionTxt);
            Spinner spinner = v.findViewById(R.id.atr_statusSpinner);
            CardView statusCard = v.findViewById(R.id.atr_Status_card);

            buText.setText(mom.getMomBussinessUnit());
            projectText.setText(mom.getMomProject());
            categoryText.setText(mom.getMomCategory());
            targetDateText.setText(mom.getMomTargetDate());
            actionToBeText.setText(mom.getActionToBeTaken());

            // One adapter serves every spinner; its status list is not changed after init.
            spinner.setAdapter(statusAdapter);
            // Status "Open" selects item 0 and gives a yellow card, and "Close" selects item 1 and
            // gives the workInProgress color, both ignoring case. Any other status leaves the
            // spinner and card as inflated.
            if (mom.getMomStatus().equalsIgnoreCase("Open")) {
                spinner.setSelection(0);
                statusCard.setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.yellow));
            } else if (mom.getMomStatus().equalsIgnoreCase("Close")) {
                spinner.setSelection(1);
                statusCard.setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.workInProgress));
            }

            // The anonymous listeners capture this iteration's local views, so each card's
            // handlers touch only that card's fields.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // actionTxt's visibility stands for the state of the whole input section; this
                    // handler shows or hides the three views together.
                    if (actionTxt.getVisibility() == View.VISIBLE) {
                        actionTxt.setVisibility(View.GONE);
                        submitBtn.setVisibility(View.GONE);
                        actionTaken_til.setVisibility(View.GONE);
                    } else {
                        actionTxt.setVisibility(View.VISIBLE);
                        submitBtn.setVisibility(View.VISIBLE);
                        actionTaken_til.setVisibility(View.VISIBLE);
                    }
                }
            });

            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only displays the entered text; nothing is written back to mom or to
                    // momList.
                    Toast.makeText(MinutesOfMeetingDetails.this,actionTaken.getText().toString(),Toast.LENGTH_SHORT).show();
                }
            });
            editTextList.add(actionTaken);
            details_ll.addView(v);

        }
    }



}
