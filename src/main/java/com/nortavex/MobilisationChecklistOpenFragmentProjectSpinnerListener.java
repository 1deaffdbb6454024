/*
 * Selection listener for a MobilisationChecklistOpenFragment: any pick, whatever its position or
 * id, moves that fragment's projectSpinner back to position 0; onNothingSelected is empty.
 */
package com.nortavex;

import android.view.View;
import android.widget.AdapterView;

class MobilisationChecklistOpenFragmentProjectSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MobilisationChecklistOpenFragment this$0;

    MobilisationChecklistOpenFragmentProjectSpinnerListener(MobilisationChecklistOpenFragment this$0) {
        this.this$0 = this$0;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.this$0.projectSpinner.setSelection(0);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
