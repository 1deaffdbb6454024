/*
 * Click handler that dismisses the Snackbar it was built with. The stored activity is kept but
 * never used by onClick.
 */
package com.nortavex;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class DismissSnackbarListener implements View.OnClickListener {
    final Snackbar snackbar;
    final BaseActivity activity;

    DismissSnackbarListener(BaseActivity activity, Snackbar snackbar) {
        this.activity = activity;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
