package com.shreyaspatil.MaterialDialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

/**
 * Stand-in for the MaterialDialog library's AbstractDialog (the library is not served): a title, a message and
 * a positive and a negative button (text and icon) laid out on an Android Dialog; a button calls its listener
 * with this dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. The animation asset's name is only kept.
 */
public abstract class AbstractDialog implements DialogInterface {

    protected final Dialog dialog;
    /**
     * Unlike the library, which plays this Lottie animation from the app's assets above the title,
     * nothing here reads it.
     */
    protected String animationFile;

    protected AbstractDialog(Dialog dialog, Activity activity, String title, String message, boolean cancelable,
            Button positiveButton, Button negativeButton, String animationFile) {
        this.dialog = dialog;
        this.animationFile = animationFile;
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        if (title != null) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextSize(20);
            layout.addView(titleView);
        }
        if (message != null) {
            TextView messageView = new TextView(activity);
            messageView.setText(message);
            messageView.setPadding(0, padding / 2, 0, padding / 2);
            layout.addView(messageView);
        }
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        addButton(activity, buttons, negativeButton, android.content.DialogInterface.BUTTON_NEGATIVE);
        addButton(activity, buttons, positiveButton, android.content.DialogInterface.BUTTON_POSITIVE);
        layout.addView(buttons);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
    }

    private void addButton(Activity activity, LinearLayout buttons, Button button, int which) {
        if (button == null) return;
        MaterialButton view = new MaterialButton(activity);
        view.setText(button.title);
        if (button.icon != 0) view.setIconResource(button.icon);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (button.onClickListener != null) button.onClickListener.onClick(AbstractDialog.this, which);
            }
        });
        buttons.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    /** A button's text, icon and listener as the builder was given them. */
    protected static class Button {

        final String title;
        final int icon;
        final OnClickListener onClickListener;

        Button(String title, int icon, OnClickListener onClickListener) {
            this.title = title;
            this.icon = icon;
            this.onClickListener = onClickListener;
        }
    }
}
