/*
 * Shows a non-cancelable loading dialog with a message and hides it again. The dialog is built on
 * the first show and reused afterwards, so later calls only replace its text.
 */
package com.nortavex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

/**
 * Progress dialog with a message, shown while offline data is saved or sent.
 */
public class CustomDialog {

    private final Context context;
    private Dialog dialog;
    private final DismissDialog dismissDialog = new DismissDialog();

    public CustomDialog(Context context) {
        this.context = context;
    }

    public void showLoadingDialogWithMessage(String message) {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.loading_dialog_with_message);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
        }
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        // Showing a dialog for an Activity that is finishing can throw, so the show is skipped
        // then, though the text has already been set.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    public void hideLoadingDialogWithMessage() {
        // Passes the current dialog field, which stays null until the first show.
        dismissDialog.dismissProgressDialog(dialog);
    }
}
