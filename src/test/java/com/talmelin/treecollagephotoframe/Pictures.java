package com.talmelin.treecollagephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test pictures, a gallery that answers with them, and a wait for Picasso to show them. */
final class Pictures {

    private Pictures() {
    }

    /** Writes a solid-colour PNG and returns its file:// Uri, as a gallery would hand it on. */
    static Uri make(File dir, int color, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // A temp file gives each picture its own name in dir.
        File file = File.createTempFile("picture", ".png", dir);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the gallery request that the last tap started with the picture. */
    static void answerPick(Activity activity, Uri picture) {
        ShadowActivity shadow = shadowOf(activity);
        // Takes the oldest unanswered request off the queue. With none, request is null and the
        // next line fails.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());
        // Delivers RESULT_OK with the picture's Uri as data to the activity's result handler.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** Taps an empty slot and picks the picture for it in the gallery. */
    static void tapAndPick(Activity activity, View slot, Uri picture) {
        slot.performClick();
        answerPick(activity, picture);
    }

    /** Waits, on Robolectric's clock, until the view shows a picture of the colour. */
    static void waitForColor(ImageView view, int color) throws InterruptedException {
        waitUntil(() -> colorOf(view) == color, "the view never showed colour " + Integer.toHexString(color));
    }

    /** Waits until the view shows the 700 px picture that the fragments ask Picasso for. */
    static Drawable waitForLoad(ImageView view) throws InterruptedException {
        // The 700 px width shuts out any earlier or placeholder drawable, which would otherwise
        // pass at once.
        waitUntil(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 700,
                "the view never showed its picture");
        return view.getDrawable();
    }

    /** Picasso hands its results to the main thread in batches on Robolectric's clock. */
    private static void waitUntil(BooleanSupplier shown, String failure) throws InterruptedException {
        // Up to 40 rounds, 10 s on Robolectric's clock. The short real sleep gives Picasso's
        // background threads time to decode, about 1 s in all.
        for (int i = 0; i < 40 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
        }
        // The loop also ends on the count, so the check is made once more here.
        if (!shown.getAsBoolean()) {
            fail(failure);
        }
    }

    /** The colour at the centre of the view's picture, or 0 without one. */
    static int colorOf(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            // 0 is also transparent black, so waiting for colour 0 passes as soon as the view has
            // no bitmap.
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
