/*
 * Shows the conduct online training screen by setting its layout as the content view, with no
 * other logic.
 */
package com;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nortavex.R;

public class ConductOnlineTrainingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conduct_online_training);
    }
}
