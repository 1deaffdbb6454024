package com.nortavex;

import android.view.View;
import android.widget.AdapterView;

/**
 * Attached to a spinner in OpenStausFragment. Any selection there moves that fragment's
 * projectSpinner back to position 0.
 */
class ProjectSpinnerResetListener implements AdapterView.OnItemSelectedListener {
    final OpenStausFragment fragment;

    ProjectSpinnerResetListener(OpenStausFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Any selection resets the project spinner to its first entry
        fragment.projectSpinner.setSelection(0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
