/*
 * Spinner selection listener bound to one OpenAMRFollowUpFragment: every selection, whatever
 * position was picked, resets that fragment's projectSpinner to its first entry.
 */
package com.nortavex;

import android.view.View;
import android.widget.AdapterView;

class OpenAMRFollowUpFragment$14 implements AdapterView.OnItemSelectedListener {
  final OpenAMRFollowUpFragment fragment;
  
  OpenAMRFollowUpFragment$14(final OpenAMRFollowUpFragment openamrfollowupfragment) {
    this.fragment = openamrfollowupfragment;
  }
  
  @Override
  public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
    this.fragment.projectSpinner.setSelection(0);
  }
  
  @Override
  public void onNothingSelected(final AdapterView<?> adapterView) {}
}
