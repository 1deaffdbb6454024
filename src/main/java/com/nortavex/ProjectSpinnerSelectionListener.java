/*
 * Whenever an item is selected, this listener sets projectSpinner in the given
 * OpenAMRcreationFragment back to its first entry; clearing the selection does nothing.
 */
package com.nortavex;

import android.view.View;
import android.widget.AdapterView;

class ProjectSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    /**
     * The fragment is held so its projectSpinner can be reached on each selection.
     */
    final OpenAMRcreationFragment fragment;

    ProjectSpinnerSelectionListener(OpenAMRcreationFragment Fragment) {
        fragment = Fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        fragment.projectSpinner.setSelection(0);

    }

    // Do nothing
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //Nothing
    }

};
