/*
 * An item-selection listener bound to a ClosedStatusFragment: any selection resets that fragment's
 * projectSpinner to position 0, and a cleared selection does nothing.
 */
package com.nortavex;

import android.view.View;
import android.widget.AdapterView;

class ClosedStatusFragment$11 implements AdapterView.OnItemSelectedListener {
    final ClosedStatusFragment fragment;

    ClosedStatusFragment$11(ClosedStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.projectSpinner.setSelection(0);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
