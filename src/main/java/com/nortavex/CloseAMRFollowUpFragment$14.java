/*
 * Spinner listener tied to a CloseAMRFollowUpFragment that, on any item selection, sets that
 * fragment's projectSpinner back to its first entry.
 */
package com.nortavex;

import android.view.View;
import android.widget.AdapterView;

 class ProjectSpinnerItemListener implements AdapterView.OnItemSelectedListener{
    /**
     * Held for the listener's lifetime; it is the only way the callback reaches the spinner.
     */
    final CloseAMRFollowUpFragment closeMOBFollowUpFragment;

    ProjectSpinnerItemListener(CloseAMRFollowUpFragment closeMOBFollowUpFragment){

        this.closeMOBFollowUpFragment = closeMOBFollowUpFragment;
    }

    // Any selection resets the project spinner to its first entry.
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    closeMOBFollowUpFragment.projectSpinner.setSelection(0);

    }

    /**
     * Needs no action, since the reset happens only on a selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
