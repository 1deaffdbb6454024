/*
 * Shows one image full screen in a pinch-zoomable ZoomageView. The "image" extra is either a local
 * file path or a web address. A string without "https" is decoded through Compressor into a
 * bitmap, and any other string is loaded by Glide.
 */
package com.nortavex;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ZoomActivity extends AppCompatActivity {
    private ZoomageView image_view;
    private String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "in zoom");
        setContentView(R.layout.activity_zoom);

        image_view = (ZoomageView) findViewById(R.id.image_view);
        String img1 = getIntent().getStringExtra("image");
        Log.e(TAG, "img1="+img1);
        // An absent or empty extra leaves the view blank.
        if(!TextUtils.isEmpty(img1)){
            // Any string that contains "https" anywhere counts as remote. A plain "http" address
            // therefore takes the file branch.
            if(!img1.contains("https")){
                File file =new File(img1);
                // Existence is only logged. Decoding is attempted either way, and a failure lands
                // in the generic catch below.
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }

                try {

                    Bitmap bm = null;
                    // Compressor returns a reduced bitmap instead of decoding the file at full
                    // size.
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

            }else {
                Log.e(TAG,"img2="+img1);
                Glide.with(this).load(img1).into(image_view);
            }

        }


    }
}
