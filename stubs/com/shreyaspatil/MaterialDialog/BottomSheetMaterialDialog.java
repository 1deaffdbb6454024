package com.shreyaspatil.MaterialDialog;

import android.app.Activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Stand-in for the MaterialDialog library's BottomSheetMaterialDialog (the library is not served): the dialog of
 * AbstractDialog shown as Material's BottomSheetDialog, built by its Builder.
 */
public class BottomSheetMaterialDialog extends AbstractDialog {

    protected BottomSheetMaterialDialog(Activity activity, String title, String message, boolean cancelable,
            Button positiveButton, Button negativeButton, String animationFile) {
        super(new BottomSheetDialog(activity), activity, title, message, cancelable, positiveButton,
                negativeButton, animationFile);
    }

    public static class Builder {

        private final Activity activity;
        private String title;
        private String message;
        private boolean cancelable = true;
        private Button positiveButton;
        private Button negativeButton;
        private String animationFile;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String name, int icon, OnClickListener onClickListener) {
            positiveButton = new Button(name, icon, onClickListener);
            return this;
        }

        public Builder setNegativeButton(String name, int icon, OnClickListener onClickListener) {
            negativeButton = new Button(name, icon, onClickListener);
            return this;
        }

        public Builder setAnimation(String fileName) {
            animationFile = fileName;
            return this;
        }

        public BottomSheetMaterialDialog build() {
            return new BottomSheetMaterialDialog(activity, title, message, cancelable, positiveButton,
                    negativeButton, animationFile);
        }
    }
}
