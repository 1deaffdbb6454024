package com.nortavex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import java.util.Objects;

public class DismissDialog {


    /**
     * The dialog passed in is the one shown, so the caller's reference can be used to dismiss it;
     * a new dialog is created only when none is passed.
     */
    public void showDialog(Dialog progressDialog, Activity activity) {
        if (progressDialog == null) {
            progressDialog = new Dialog(activity);
        }
        progressDialog.setContentView(R.layout.loadingdialog_layout);
        Window window = progressDialog.getWindow();
        // Clears the window background so only the layout content shows; requireNonNull throws if
        // the dialog has no window.
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
    }


    /*Dismisses the dialog only while the activity it is attached to is still alive,
     since dismissing it after the activity has finished leaks the window.
      */
    public void dismissProgressDialog(Dialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Assumes the dialog context is a ContextWrapper; another context type throws
            // ClassCastException here.
            Context context = ((ContextWrapper) progressDialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    dismissWithExceptionHandling(progressDialog);
                }
            } else {
                // Non-activity contexts have no finishing state to check, so dismissal is
                // attempted directly.
                dismissWithExceptionHandling(progressDialog);
            }
        }
    }

    /*try catch block to dismiss the dialogs*/
    public void dismissWithExceptionHandling(Dialog progressDialog) {
        try {
            progressDialog.dismiss();
        }
        // thrown when the view is no longer attached to the window manager
        catch (IllegalArgumentException ignored) {

        } catch (Exception e) {
            // Any other failure is logged and swallowed so dismissal never crashes the caller.
            e.printStackTrace();
        }
    }
}
