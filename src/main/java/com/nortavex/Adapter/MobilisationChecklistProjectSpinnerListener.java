/*
 * Resets the host activity's project spinner to its first entry whenever an item is picked, so any
 * pick snaps back to index 0; clearing the selection is ignored.
 */
package com.nortavex.Adapter;

import android.view.View;
import android.widget.AdapterView;

class MobilisationChecklistProjectSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MobilisationChecklistGraphActivity graphActivity;

    MobilisationChecklistProjectSpinnerListener(MobilisationChecklistGraphActivity graphActivity) {
        this.graphActivity = graphActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        graphActivity.projectSpinner.setSelection(0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // ignore
    }
}
