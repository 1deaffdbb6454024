/*
 * Selection listener that snaps the given activity's projectSpinner back to its first entry
 * whenever an item is chosen in the spinner it is attached to; it does nothing when nothing is
 * selected.
 */
package com.nortavex;

import android.view.View;
import android.widget.AdapterView;

class ProjectSpinnerResetListener implements AdapterView.OnItemSelectedListener {
    final MobilisationFollowUpGraphActivity activity;

    ProjectSpinnerResetListener(MobilisationFollowUpGraphActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        activity.projectSpinner.setSelection(0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
