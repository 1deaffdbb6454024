package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the old Compressor API (id.zelory.compressor: the served 2.x has no getDefault): decodes an image
 * file scaled down with BitmapFactory's inSampleSize until neither side is above MAX_SIZE pixels.
 * compressToBitmap returns that bitmap (null when the file is missing or no image); compressToFile writes it
 * under the same name into the app's cache, as PNG for a .png file and as JPEG otherwise, and returns that file.
 */
public class Compressor {

    /**
     * The library's defaults were at most 612 by 816 pixels at quality 80 as JPEG; here sides are
     * halved until none exceeds 1280 (1300 by 900 gives 650 by 450) and .png stays PNG.
     */
    private static final int MAX_SIZE = 1280;
    private static final int JPEG_QUALITY = 80;
    private final Context context;

    private Compressor(Context context) {
        this.context = context;
    }

    public static Compressor getDefault(Context context) {
        return new Compressor(context);
    }

    public Bitmap compressToBitmap(File file) {
        if (!file.canRead()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_SIZE || options.outHeight / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    public File compressToFile(File file) throws IOException {
        Bitmap bitmap = compressToBitmap(file);
        if (bitmap == null) throw new IOException("Not an image: " + file);
        File folder = new File(context.getCacheDir(), "compressed");
        folder.mkdirs();
        File compressed = new File(folder, file.getName());
        boolean png = file.getName().toLowerCase().endsWith(".png");
        try (OutputStream out = new FileOutputStream(compressed)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        }
        return compressed;
    }
}
