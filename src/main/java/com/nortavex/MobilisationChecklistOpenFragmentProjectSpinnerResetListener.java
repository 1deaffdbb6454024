/*
 * Whenever an item is selected, this listener sets the owning MobilisationChecklistOpenFragment's
 * projectSpinner back to its first entry, ignoring the chosen position and id; deselection is
 * ignored.
 */
package com.nortavex;

import android.view.View;
import android.widget.AdapterView;

class MobilisationChecklistOpenFragmentProjectSpinnerResetListener implements AdapterView.OnItemSelectedListener {
    final MobilisationChecklistOpenFragment this$0;

    MobilisationChecklistOpenFragmentProjectSpinnerResetListener(MobilisationChecklistOpenFragment this$0) {
        this.this$0 = this$0;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.this$0.projectSpinner.setSelection(0);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
