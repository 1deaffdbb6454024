package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the MaterialFilePicker library's picker screen (the library is not served): it asks the system's
 * file chooser (ACTION_GET_CONTENT) for any openable file, copies what comes back to a file of the same name
 * in the app's cache (a file:// answer is used as it is) and returns that path in RESULT_FILE_PATH with
 * RESULT_OK; nothing picked, or a file that can't be read, returns RESULT_CANCELED.
 */
public class FilePickerActivity extends Activity {

    public static final String RESULT_FILE_PATH = "result_file_path";
    private static final int CHOOSE_FILE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, null), CHOOSE_FILE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        setResult(RESULT_CANCELED);
        if (requestCode == CHOOSE_FILE && resultCode == RESULT_OK && uri != null) {
            try {
                setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, toFile(uri).getPath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    private File toFile(Uri uri) throws IOException {
        // Unlike the library, which returns the chosen file's own path, a content answer comes
        // back as a copy in the cache's picked folder, and a later pick with the same display name
        // overwrites it.
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        // Used when the provider gives no display name.
        String name = "picked_file";
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null,
                null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = new File(cursor.getString(0)).getName();
            }
        }
        File folder = new File(getCacheDir(), "picked");
        folder.mkdirs();
        File file = new File(folder, name);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new FileNotFoundException(uri.toString());
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
        }
        return file;
    }
}
