/*
 * Captures a camera thumbnail and turns it into Base64 text of its PNG bytes, and turns Base64
 * text back into a displayed image. One button starts the camera with request code 3300, and
 * onActivityResult encodes the returned bitmap and writes the text into stringText. The other
 * button decodes whatever stringText currently holds into stringImage, so the text view is the
 * shared state that links both directions.
 */
package com.nortavex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Base64;

public class ImageManipulationActivity extends AppCompatActivity {


    TextView stringText;
    ImageView stringImage;
    Button imagetoString_btn,stringtoImage_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_manipulation);

            stringText = findViewById(R.id.imagestring_txt);
            stringImage = findViewById(R.id.imagefromstring);


            imagetoString_btn = findViewById(R.id.imagetostring_btn);
            imagetoString_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dispatchTakePictureIntent();
                }
            });

            stringtoImage_btn = findViewById(R.id.stringtoimage_btn);
            stringtoImage_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getImage();
                }
            });
        }


    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture; then nothing
        // starts and no result arrives.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 3300);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled capture or any other request code leaves the text unchanged.
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            Bundle extra = data.getExtras();
            // Without an output URI, the camera returns only a small thumbnail bitmap under the
            // "data" extra.
            Bitmap imageBitmap = (Bitmap) extra.get("data");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect.
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            System.out.println("BYTE ARRAY-------------> "+ Arrays.toString(byteArray));
            String byteword = Base64.getEncoder().encodeToString(byteArray);
            System.out.println("BYTE STRING-------------->"+byteword);
            stringText.setText(byteword);
        }
    }


    private void getImage(){

        String word = stringText.getText().toString();
        System.out.println("STRING------------>"+word.toString());
        // Text that is not valid Base64 makes decode throw IllegalArgumentException. Bytes that
        // are not an image make decodeByteArray return null, which clears the image view.
        byte[] bytes = Base64.getDecoder().decode(word);
        System.out.println("Byte Array----------------> "+Arrays.toString(bytes));
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        stringImage.setImageBitmap(bmp);
    }


}
