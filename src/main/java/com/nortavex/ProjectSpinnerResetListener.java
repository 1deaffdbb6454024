package com.nortavex;

import android.view.View;
import android.widget.AdapterView;

/**
 * Puts the activity's project spinner back on its first entry after every selection, so no other
 * entry stays chosen.
 */
class ProjectSpinnerResetListener implements AdapterView.OnItemSelectedListener {

    final AmrGraphFollowupActivity activity;

    ProjectSpinnerResetListener(AmrGraphFollowupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        activity.projectSpinner.setSelection(0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
