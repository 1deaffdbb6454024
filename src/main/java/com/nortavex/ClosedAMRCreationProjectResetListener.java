/*
 * Whenever an item is chosen in the view this listener is attached to, it resets the owning
 * ClosedAMRCreationFragment's projectSpinner to its first entry. Calling setSelection can fire
 * projectSpinner's own listener if its selection changes.
 */
package com.nortavex;

import android.view.View;
import android.widget.AdapterView;

class ClosedAMRCreationProjectResetListener implements AdapterView.OnItemSelectedListener {

    final ClosedAMRCreationFragment fragment;

    ClosedAMRCreationProjectResetListener(ClosedAMRCreationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.projectSpinner.setSelection(0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
