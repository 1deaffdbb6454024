/*
 * Only these four settings exist; the library's filter, path, root path and title settings are
 * absent.
 */
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the MaterialFilePicker library (not served): start() opens FilePickerActivity for a result under
 * the caller's request code; the picked file's path comes back in the "result_file_path" extra. Hidden files
 * and the close menu belong to the library's own file browser, which the system's chooser replaces: those
 * settings are only kept.
 */
public class MaterialFilePicker {

    private Activity activity;
    private int requestCode;
    private boolean closeMenu;
    private boolean hiddenFiles;

    public MaterialFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MaterialFilePicker withCloseMenu(boolean closeMenu) {
        this.closeMenu = closeMenu;
        return this;
    }

    public MaterialFilePicker withHiddenFiles(boolean hiddenFiles) {
        this.hiddenFiles = hiddenFiles;
        return this;
    }

    public void start() {
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), requestCode);
    }
}
