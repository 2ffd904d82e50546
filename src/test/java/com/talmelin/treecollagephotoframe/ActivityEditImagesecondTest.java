/*
 * Robolectric tests with native graphics for the edit screen: they write real PNGs to a temporary
 * folder, click Rotate and Save, and read the outcome from the first screen's static selected_uri
 * and changed and from the result code. Each launch sets those statics first, because the edit
 * screen reads selected_uri in onCreate. The last two tests run the whole round trip from a
 * collage slot's dialog through the edit screen and back, one of them across a grid change.
 */
package com.talmelin.treecollagephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.talmelin.Fragment.Fragment_6_3;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityEditImagesecondTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void clear() {
        // Slot state lives in statics that outlive each test, so it is reset before every one.
        Collage.clearSlots();
    }

    /** A picture 40 wide and 20 high, red in its top-left quarter and blue elsewhere. */
    private Uri cornerPicture() throws Exception {
        // A red block at x 0 to 19, y 0 to 9 on blue makes the direction of a turn visible in
        // single pixels.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 10; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        File file = folder.newFile("corner.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static Bitmap decode(String path) throws Exception {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private ActivityEditImagesecond open(String picture) {
        // The edit screen reads these in onCreate, so they must be set before setup; clearing
        // changed means a later true can only come from Save.
        ActivityImageEditingfirst.selected_uri = picture;
        ActivityImageEditingfirst.changed = false;
        return Robolectric.buildActivity(ActivityEditImagesecond.class).setup().get();
    }

    @Test
    public void rotateThenSaveWritesTurnedPictureToNewFile() throws Exception {
        ActivityEditImagesecond edit = open(cornerPicture().toString());
        edit.findViewById(R.id.btn_Rotate).performClick();
        edit.findViewById(R.id.btn_Save).performClick();

        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(ActivityImageEditingfirst.changed);
        String saved = ActivityImageEditingfirst.selected_uri;
        assertEquals(edit.getFilesDir(), new File(saved).getParentFile());
        Bitmap turned = decode(saved);
        // Trace: a clockwise turn maps (x, y) to (19 - y, x), so red x 0 to 19, y 0 to 9 lands at
        // x 10 to 19, y 0 to 19; (15, 5) is red and (5, 5) comes from y 14, which is blue.
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
        // Clockwise: the top-left corner goes to the top right.
        assertEquals(Color.RED, turned.getPixel(15, 5));
        assertEquals(Color.BLUE, turned.getPixel(5, 5));

        // The saved file opens again as a plain path; a second save takes a new name.
        ActivityEditImagesecond again = open(saved);
        // The saved path has no scheme, so this launch reads it as a file; Save without Rotate
        // keeps the width of 20.
        again.findViewById(R.id.btn_Save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // createTempFile picks a fresh name, so even an unchanged save yields a new path.
        assertNotEquals(saved, ActivityImageEditingfirst.selected_uri);
        assertEquals(20, decode(ActivityImageEditingfirst.selected_uri).getWidth());
    }

    @Test
    public void unreadablePictureOrBackCancels() throws Exception {
        for (String picture : new String[]{new File(folder.getRoot(), "gone.png").getPath(),
                Uri.fromFile(folder.newFile("empty.png")).toString()}) {
            ActivityEditImagesecond edit = open(picture);
            assertTrue(picture, edit.isFinishing());
            assertEquals(picture, Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
            // A cancelled open leaves selected_uri as it was.
            assertEquals(picture, ActivityImageEditingfirst.selected_uri);
        }

        ActivityEditImagesecond edit = open(cornerPicture().toString());
        // Back calls no setResult, and an activity's default result code is RESULT_CANCELED.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        assertFalse(ActivityImageEditingfirst.changed);
    }

    /** Edit in the slot's dialog, Rotate and Save on the edit screen, and the result back to the slot. */
    private String editSlot(ActivityImageEditingfirst main, ImageView slot) {
        // A filled slot's click shows a dialog; its edit entry must start the edit screen for a
        // result with selected_uri already set to the slot's tag and changed cleared.
        slot.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtedit).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ActivityEditImagesecond.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(slot.getTag().toString(), ActivityImageEditingfirst.selected_uri);
        assertFalse(ActivityImageEditingfirst.changed);

        // Building the edit screen from the exact requested intent and feeding its result back
        // through receiveResult runs the main screen's result handling as a device would.
        ActivityEditImagesecond edit = Robolectric.buildActivity(ActivityEditImagesecond.class, request.intent)
                .setup().get();
        edit.findViewById(R.id.btn_Rotate).performClick();
        edit.findViewById(R.id.btn_Save).performClick();
        shadowOf(main).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        return ActivityImageEditingfirst.selected_uri;
    }

    @Test
    public void editRoundTripFromFragmentShowsSavedFileInSlot() throws Exception {
        ActivityImageEditingfirst main = Robolectric.buildActivity(ActivityImageEditingfirst.class).setup().get();
        ImageView slot = Collage.slot(main, 2);
        Pictures.tapAndPick(main, slot, Pictures.make(folder.getRoot(), Color.RED, 40, 20));

        String saved = editSlot(main, slot);
        // After the result, slot 2's static and tag both hold the new file's path and changed is
        // false again.
        assertEquals(saved, ActivityImageEditingfirst.edit_image2);
        assertEquals(saved, slot.getTag());
        assertFalse(ActivityImageEditingfirst.changed);
        // Turning a single-colour picture keeps its colour, so this only shows the new file was
        // loaded into the slot.
        Pictures.waitForColor(slot, Color.RED);
    }

    @Test
    public void grid63KeepsEditedPictureOfSlot5AcrossGridChange() throws Exception {
        ActivityImageEditingfirst main = Robolectric.buildActivity(ActivityImageEditingfirst.class).setup().get();
        // Index 18 is the last entry of GRIDS, Fragment_6_3, the grid with a slot 5.
        Collage.chooseGrid(main, 18);
        assertTrue(Collage.current(main) instanceof Fragment_6_3);
        Pictures.tapAndPick(main, Collage.slot(main, 5), Pictures.make(folder.getRoot(), Color.RED, 40, 20));

        String saved = editSlot(main, Collage.slot(main, 5));
        assertEquals(saved, ActivityImageEditingfirst.edit_image5);
        // Grid 0 and back makes showGrid build a new Fragment_6_3, so slot 5 can get the edited
        // path only from edit_image5.
        Collage.chooseGrid(main, 0);
        Collage.chooseGrid(main, 18);
        ImageView slot = Collage.slot(main, 5);
        assertEquals(saved, slot.getTag());
        Pictures.waitForColor(slot, Color.RED);
    }
}
