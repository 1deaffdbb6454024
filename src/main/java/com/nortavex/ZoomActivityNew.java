/*
 * Does the same job as ZoomActivity, but uses a plain ImageView and reads the image path with an
 * empty-string default. Before loading, it adds a signature view from com.nortavex.Common, built
 * with this activity and image_view, on a white background filling rl_parent_layout. The image
 * path then follows the same rule: strings without "https" are decoded from a local file through
 * Compressor, and others go to Glide.
 */
package com.nortavex;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.nortavex.Common.signature;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ZoomActivityNew extends AppCompatActivity {
    ImageView image_view;
    private String TAG = this.getClass().getSimpleName();
    signature mSignature;
    RelativeLayout parentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "in zoom");
        setContentView(R.layout.activity_zoom);
        parentLayout = (RelativeLayout) findViewById(R.id.rl_parent_layout);
        image_view = (ImageView) findViewById(R.id.image_view);

        Bundle extras = getIntent().getExtras();
        // The signature view receives image_view, so it is built before the image is loaded into
        // that view.
        mSignature = new signature(this, null, image_view);
        mSignature.setBackgroundColor(Color.WHITE);
        // Added after setContentView, so it sits above the layout's existing children and is drawn
        // last.
        parentLayout.addView(mSignature, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        String img1 = "";
        if (extras != null) {
            // The empty default means a missing key behaves like missing extras, and nothing is
            // loaded.
            img1 = extras.getString("image", "");
        }

        if (!TextUtils.isEmpty(img1)) {
            // As in ZoomActivity, only the presence of "https" in the string decides between file
            // and network loading.
            if (!img1.contains("https")) {
                File file = new File(img1);
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }

                try {

                    Bitmap bm = null;
                    bm = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (bm != null) {
                        bm.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                        image_view.setImageBitmap(bm);
                        byte[] b = bytes.toByteArray();
                    }


                } catch (OutOfMemoryError e) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // The remote image goes through Glide into the same ImageView the signature view
                // was given.
                Glide.with(this).load(img1).into(image_view);
            }

        }


    }
}
