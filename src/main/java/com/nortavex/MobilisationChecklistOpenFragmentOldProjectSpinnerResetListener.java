/*
 * Whenever an item is selected, this listener resets the owning
 * MobilisationChecklistOpenFragmentOld's projectSpinner to its first entry, ignoring the chosen
 * position and id; deselection does nothing.
 */
package com.nortavex;

import android.view.View;
import android.widget.AdapterView;

class MobilisationChecklistOpenFragmentOldProjectSpinnerResetListener implements AdapterView.OnItemSelectedListener {
    final MobilisationChecklistOpenFragmentOld this$0;

    MobilisationChecklistOpenFragmentOldProjectSpinnerResetListener(MobilisationChecklistOpenFragmentOld this$0) {
        this.this$0 = this$0;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.this$0.projectSpinner.setSelection(0);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
