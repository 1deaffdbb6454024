/*
 * Spinner selection listener for PraposeCloseAMRFollowUpFragment that puts the fragment's
 * projectSpinner back at position 0 whenever any item is selected.
 */
package com.nortavex;

import android.view.View;
import android.widget.AdapterView;

 class PraposeCloseAMRFollowUpProjectSpinnerListener implements AdapterView.OnItemSelectedListener{
    private final PraposeCloseAMRFollowUpFragment fragment;
    PraposeCloseAMRFollowUpProjectSpinnerListener(PraposeCloseAMRFollowUpFragment f) {
        fragment = f;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // projectSpinner is read from the fragment on each event, so it must be set before a
        // selection arrives.
        fragment.projectSpinner.setSelection(0);
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
