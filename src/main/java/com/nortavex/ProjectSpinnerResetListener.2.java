package com.nortavex;

import android.view.View;
import android.widget.AdapterView;

/**
 * A selection listener that snaps the project spinner back to its first item after any selection.
 */
class ProjectSpinnerResetListener implements AdapterView.OnItemSelectedListener {
    final MobilisationFollowUpGraphActivity2 graphActivity;

    ProjectSpinnerResetListener(MobilisationFollowUpGraphActivity2 activity) {
        graphActivity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // setSelection(0) fires this listener again when the position changes. That second call
        // selects 0 again, which causes no further change, so the cycle stops there.
        graphActivity.projectSpinner.setSelection(0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
