/*
 * Drives a TouchImageView with hand-built one- and two-finger MotionEvents. One test checks that
 * pinches move the image-matrix scale between the scale that fills the view and four times it. The
 * other, in the editing activity, checks that a slot still opens the gallery pick on a tap and
 * starts a drag on a long press.
 */
package com.talmelin.utils.OtherClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.talmelin.treecollagephotoframe.ActivityImageEditingfirst;
import com.talmelin.treecollagephotoframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchImageViewTest {

    /**
     * The tests use the horizontal scale entry of the image matrix as the zoom level.
     */
    private static float scaleOf(TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Puts one finger at each given x, with pointer ids 0, 1 and so on, and every finger at y =
     * 200; events that share a down time belong to one gesture.
     */
    private static MotionEvent event(long down, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The event time is the current uptime, so the sleep between moves gives each move a later
        // time than the one before.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xs.length, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Two fingers around x = 200 move from one distance apart to the other. */
    private static void pinch(TouchImageView view, float fromSpan, float toSpan) {
        long down = SystemClock.uptimeMillis();
        // For example, a span of 120 puts the fingers at 140 and 260.
        float a = 200 - fromSpan / 2;
        float b = 200 + fromSpan / 2;
        view.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, a));
        // Encodes pointer index 1 in the action's index bits, so the event reports the second
        // finger going down.
        view.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, b));
        for (int step = 1; step <= 10; step++) {
            SystemClock.sleep(10);
            // The span grows in ten even steps; from 120 to 360, step 1 gives 144 and step 10
            // gives 360.
            float span = fromSpan + (toSpan - fromSpan) * step / 10;
            view.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, 200 - span / 2, 200 + span / 2));
        }
        // Here span is half the final distance, not the whole distance as in the loop.
        float span = toSpan / 2;
        // Lifts the second finger and then the first at their final places, which ends the
        // gesture.
        view.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_UP
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200 - span, 200 + span));
        view.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, 200 - span));
    }

    @Test
    public void pinchZoomsFromFillingTheSlotUpToFourTimes() {
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 400, 400);
        float fill = scaleOf(view);
        // The fill scale maps the drawable's intrinsic height onto the 400 px side of the view.
        assertEquals(400f / view.getDrawable().getIntrinsicHeight(), fill, 0.001f);

        pinch(view, 120, 360);
        // The span triples from 120 to 360; the bounds only require the result to be between 1.5
        // and 4 times fill.
        assertTrue("a pinch out enlarges: " + scaleOf(view), scaleOf(view) > fill * 1.5f && scaleOf(view) < fill * 4);
        // A pinch far past the limit must stop at exactly four times the fill scale.
        pinch(view, 100, 2000);
        assertEquals(fill * 4, scaleOf(view), 0.001f);
        // A pinch far back must stop at exactly the fill scale, not below it.
        pinch(view, 2000, 100);
        assertEquals(fill, scaleOf(view), 0.001f);
    }

    /** Legacy graphics: under native ones Robolectric gives a drag shadow no surface. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void oneFingerStillTapsAndLongPressesTheSlot() {
        // Starts slot 1 empty, so a tap on it asks the gallery for a picture.
        ActivityImageEditingfirst.edit_image = "";
        ActivityImageEditingfirst activity = Robolectric.buildActivity(ActivityImageEditingfirst.class).setup().get();
        View slot = activity.findViewById(R.id.image1);
        float x = slot.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at (x, x) form a short tap.
        slot.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, x, 0));
        slot.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, x, 0));
        // The click is posted to the main looper, so the looper must be idled before reading the
        // started activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());

        // Confirms there is no drag yet, so the later check shows that the long press caused one.
        assertNull(ShadowWindowManagerGlobal.getLastDragClipData());
        down = SystemClock.uptimeMillis();
        slot.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, x, 0));
        // With no up event, moving the clock past the long-press timeout fires the long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        assertNotNull("the long press started no drag", ShadowWindowManagerGlobal.getLastDragClipData());
    }
}
