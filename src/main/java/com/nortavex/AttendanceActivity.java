/*
 * Relies on BaseActivity.onCreate having set up tittleText, so the title is set only after the
 * super call; it then shows the attendance string.
 */
package com.nortavex;

import android.os.Bundle;

/**
 * The screen the "Attendance" label of the drawer dispatch opens. Nothing in the app says what it shows
 * beyond its title; it keeps the drawer and header of every module screen.
 */
public class AttendanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tittleText.setText(getString(R.string.attendance));
    }
}
