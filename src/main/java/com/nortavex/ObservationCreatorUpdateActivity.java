/*
 * Reuses the follow-up screen and changes two things. onCreate shows the update controls and adds
 * an approve-or-reject spinner. followUpStatus maps the spinner's choice to the status code the
 * parent sends. onClick blocks the update button until a decision is picked and passes every other
 * click to the parent.
 */
package com.nortavex;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * The creator's screen of an observation whose assignee has taken action (status "3"): it shows the
 * observation with the action taken and its photos, and the creator approves it, which closes it
 * (status "1"), or rejects it back to the assignee (status "2"), with remarks and photos, through the
 * follow-up screen's updateObservationActionTaken.
 */
public class ObservationCreatorUpdateActivity extends ObservationFormFollowUpActivity {

    Spinner approve_or_reject_spinner;
    LinearLayout ll_approve_or_reject, ll_action_taken;
    TextView tv_action_taken;
    ArrayList<String> arrayList1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the follow-up screen hides its update part from the creator; this screen is the creator's
        update_btn.setVisibility(View.VISIBLE);
        ll_processed_action_to_be_taken.setVisibility(View.VISIBLE);
        ll_file_upload.setVisibility(View.VISIBLE);

        // The action text comes from observationListModel, which the parent sets up, so
        // super.onCreate must run before this.
        ll_action_taken = findViewById(R.id.ll_action_taken);
        tv_action_taken = findViewById(R.id.tv_action_taken);
        tv_action_taken.setText(observationListModel.getFld_action_taken());
        ll_action_taken.setVisibility(View.VISIBLE);

        ll_approve_or_reject = findViewById(R.id.ll_approve_or_reject);
        ll_approve_or_reject.setVisibility(View.VISIBLE);
        approve_or_reject_spinner = findViewById(R.id.approve_or_reject_spinner);
        arrayList1 = new ArrayList<>();
        // Row 0 is the select placeholder, so a fresh screen maps to no status until the user
        // picks approve or reject.
        arrayList1.add(Constants.select);
        arrayList1.add(getResources().getString(R.string.approve));
        arrayList1.add(getResources().getString(R.string.reject));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout_textview2, arrayList1);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        approve_or_reject_spinner.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the update button is checked. Without a decision the Snackbar shows and the
        // parent's click handling never runs.
        if (v.getId() == R.id.update_btn && followUpStatus().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Please Select Approve Or Reject!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        super.onClick(v);
    }

    /**
     * Approve closes the observation ("1"), reject sends it back ("2").
     */
    @Override
    String followUpStatus() {
        // Matches the shown text against the same string resources added in onCreate, ignoring
        // case, so the spinner rows and these checks must use the same strings.
        String decision = approve_or_reject_spinner.getSelectedItem().toString();
        if (decision.equalsIgnoreCase(getResources().getString(R.string.approve))) {
            return "1";
        } else if (decision.equalsIgnoreCase(getResources().getString(R.string.reject))) {
            return "2";
        }
        // The select row, or any unexpected text, gives an empty status, which onClick treats as
        // no decision.
        return "";
    }
}
