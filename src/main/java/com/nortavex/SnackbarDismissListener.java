/*
 * A click listener that dismisses the Snackbar passed to its constructor when the view is tapped;
 * it also holds the activity it was built with.
 */
package com.nortavex;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class SnackbarDismissListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final Snackbar snackbar;

    SnackbarDismissListener(MainActivity activity, Snackbar snackbar) {
        this.mainActivity = activity;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
    }
}
