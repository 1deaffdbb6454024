/*
 * Spinner selection listener bound to one OpenAMRApprovalFragment: every selection, whatever
 * position was picked, resets that fragment's projectSpinner to its first entry.
 */
package com.nortavex;

import android.view.View;
import android.widget.AdapterView;

class OpenAMRApprovalFragment$22 implements AdapterView.OnItemSelectedListener {
  final OpenAMRApprovalFragment fragment;
  
  OpenAMRApprovalFragment$22(final OpenAMRApprovalFragment openamrapprovalfragment) {
    this.fragment = openamrapprovalfragment;
  }
  
  @Override
  public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
    this.fragment.projectSpinner.setSelection(0);
  }
  
  @Override
  public void onNothingSelected(final AdapterView<?> adapterView) {}
}
