/*
 * Activity that only runs the base creation step and sets no layout of its own.
 */
package com.nortavex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ImageWithCanvasActivity extends AppCompatActivity {




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
