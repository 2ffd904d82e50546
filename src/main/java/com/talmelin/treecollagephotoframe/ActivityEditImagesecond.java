/*
 * Loads the picture named by the first screen's static selected_uri, turns it clockwise in
 * 90-degree steps on Rotate, and on Save writes it as a PNG into the app's files directory. Data
 * goes in and out only through the first screen's static fields, selected_uri and changed, plus
 * the activity result code. If the picture cannot be read, the screen cancels and closes before
 * any button is wired.
 */
package com.talmelin.treecollagephotoframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The edit screen: shows the picture in ActivityImageEditingfirst.selected_uri, turns it, and on
 * Save writes it to a new file whose path goes back in selected_uri, with changed set.
 */
public class ActivityEditImagesecond extends Activity {

    ImageView iv_EditImage;
    /**
     * The picture as currently turned; each Rotate replaces it with a new bitmap, and Save writes
     * whatever it holds then.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_imagesecond);
        iv_EditImage = (ImageView) findViewById(R.id.iv_EditImage);
        // Null covers a null or empty string, a file that cannot be opened and data that does not
        // decode; returning right after finish keeps the listeners from ever using a null bitmap.
        bitmap = readPicture(ActivityImageEditingfirst.selected_uri);
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        iv_EditImage.setImageBitmap(bitmap);

        findViewById(R.id.btn_Rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Matrix clockwise = new Matrix();
                clockwise.postRotate(90);
                // Rotating the full bounds swaps width and height, so a 40 by 20 picture becomes
                // 20 by 40 and its top-left corner moves to the top right.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), clockwise, true);
                iv_EditImage.setImageBitmap(bitmap);
            }
        });
        findViewById(R.id.btn_Save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** A Uri string goes through the ContentResolver, anything else is a file path. */
    private Bitmap readPicture(String picture) {
        if (picture == null || picture.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(picture);
        try (InputStream in = uri.getScheme() == null
                ? new FileInputStream(picture) : getContentResolver().openInputStream(uri)) {
            // decodeStream gives null for data it cannot decode, such as an empty file, which
            // onCreate treats like a read failure.
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** A new name each time, so that Picasso's cache never shows an older edit. */
    private void save() {
        try {
            // createTempFile puts a unique number between prefix and suffix, so each save gets its
            // own file and never overwrites the picture being edited.
            File file = File.createTempFile("edit_", ".png", getFilesDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Reached only after the stream is closed, so the published path names a fully written
            // file; changed marks selected_uri as holding an edit.
            ActivityImageEditingfirst.selected_uri = file.getAbsolutePath();
            ActivityImageEditingfirst.changed = true;
            setResult(RESULT_OK);
        } catch (IOException e) {
            // On a failed write, selected_uri and changed keep their old values.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
