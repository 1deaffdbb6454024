/*
 * Whenever an item is selected, this listener sets the owning
 * MobilisationChecklistClosedFragment's projectSpinner back to its first entry, ignoring which
 * item was chosen; onNothingSelected does nothing.
 */
package com.nortavex;

import android.view.View;
import android.widget.AdapterView;

class MobilisationChecklistClosedFragmentProjectSpinnerResetListener implements AdapterView.OnItemSelectedListener {
    final MobilisationChecklistClosedFragment this$0;

    MobilisationChecklistClosedFragmentProjectSpinnerResetListener(MobilisationChecklistClosedFragment this$0) {
        this.this$0 = this$0;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.this$0.projectSpinner.setSelection(0);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
