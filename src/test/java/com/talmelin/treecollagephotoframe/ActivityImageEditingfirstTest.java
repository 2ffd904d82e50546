/*
 * Robolectric tests of the collage screen through its spinners, seek bar, slot clicks, dialogs and
 * drag and drop, checking both what the views show and the static slot fields that outlive each
 * fragment. Each test starts from cleared slot statics and a freshly set-up activity whose
 * onPostCreate has shown grid 0. Pictures are small single-colour files in a temporary folder, and
 * colour checks wait for Picasso's asynchronous load. The grids string-array drives the loops:
 * each entry names a fragment once its dash becomes an underscore, and its first digit is the slot
 * count.
 */
package com.talmelin.treecollagephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talmelin.utils.OtherClass.TouchImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityImageEditingfirstTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityImageEditingfirst activity;

    @Before
    public void start() {
        // Statics survive between tests in one process, so they are cleared before the activity is
        // built.
        Collage.clearSlots();
        activity = Robolectric.buildActivity(ActivityImageEditingfirst.class).setup().get();
    }

    @Test
    public void startsOnGrid31WithThreeEmptySlots() {
        assertEquals("Fragment_3_1", Collage.current(activity).getClass().getSimpleName());
        for (int n = 1; n <= 3; n++) {
            assertEquals("", Collage.slot(activity, n).getTag());
        }
        // Grid 3-1 has exactly three slots, so a fourth is null.
        assertNull(Collage.slot(activity, 4));
    }

    @Test
    public void eachGridShowsItsFragmentWithItsSlots() {
        String[] grids = activity.getResources().getStringArray(R.array.grids);
        // The count must match GRIDS, whose indices the grid spinner's positions select.
        assertEquals(19, grids.length);
        // Walking backwards means the first choice moves away from grid 0, so every index, 0 last,
        // passes the listener's isInstance check and goes through showGrid.
        for (int i = grids.length - 1; i >= 0; i--) {
            Collage.chooseGrid(activity, i);
            Fragment fragment = Collage.current(activity);
            assertEquals("Fragment_" + grids[i].replace('-', '_'), fragment.getClass().getSimpleName());
            // For an entry such as 4-7, the first character gives 4 slots and the expected class
            // Fragment_4_7.
            int slots = grids[i].charAt(0) - '0';
            for (int n = 1; n <= slots; n++) {
                ImageView slot = Collage.slot(activity, n);
                assertTrue(grids[i] + " slot " + n, slot instanceof TouchImageView);
                // A positive size shows each slot was laid out inside the new fragment.
                assertTrue(grids[i] + " slot " + n, slot.getWidth() > 0 && slot.getHeight() > 0);
            }
            assertNull(grids[i], Collage.slot(activity, slots + 1));
        }
    }

    @Test
    public void pickFillsTappedSlot() throws Exception {
        Uri red = Pictures.make(folder.getRoot(), Color.RED, 40, 30);
        Pictures.tapAndPick(activity, Collage.slot(activity, 2), red);
        assertEquals(red.toString(), ActivityImageEditingfirst.edit_image2);
        assertEquals(red, Collage.slot(activity, 2).getTag());
        Pictures.waitForColor(Collage.slot(activity, 2), Color.RED);
        // centerInside in a 700 by 700 box scales 40 by 30 by 17.5, giving 700 by 525, so a height
        // of 525 proves the aspect ratio was kept.
        assertEquals("the picture keeps its shape", 525,
                ((BitmapDrawable) Pictures.waitForLoad(Collage.slot(activity, 2))).getBitmap().getHeight());
    }

    @Test
    public void filledSlotOpensDialogAndCancelClosesIt() throws Exception {
        Pictures.tapAndPick(activity, Collage.slot(activity, 1), Pictures.make(folder.getRoot(), Color.RED, 20, 20));
        Collage.slot(activity, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A filled slot shows the dialog instead of starting the gallery, and Cancel starts
        // nothing either.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        dialog.findViewById(R.id.txtcancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void changeImageReplacesPicture() throws Exception {
        ImageView slot = Collage.slot(activity, 3);
        Pictures.tapAndPick(activity, slot, Pictures.make(folder.getRoot(), Color.RED, 20, 20));
        Uri blue = Pictures.make(folder.getRoot(), Color.BLUE, 20, 20);
        slot.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtchangeimage).performClick();
        // The dialog closes before the pick result arrives.
        assertFalse(dialog.isShowing());
        Pictures.answerPick(activity, blue);
        assertEquals(blue.toString(), ActivityImageEditingfirst.edit_image3);
        assertEquals(blue, slot.getTag());
        Pictures.waitForColor(slot, Color.BLUE);
    }

    /** Change image on a slot that a grid change restored, with no pick of its own, in every grid. */
    @Test
    public void changeImageReplacesRestoredPictureInEveryGrid() throws Exception {
        String[] grids = activity.getResources().getStringArray(R.array.grids);
        // Grid 18 has six slots, so all six slot statics get a red picture.
        Collage.chooseGrid(activity, 18);
        for (int n = 1; n <= 6; n++) {
            Pictures.tapAndPick(activity, Collage.slot(activity, n), Pictures.make(folder.getRoot(), Color.RED, 20, 20));
        }
        for (int i = 0; i < grids.length; i++) {
            Collage.chooseGrid(activity, i);
            Uri blue = Pictures.make(folder.getRoot(), Color.BLUE, 20, 20);
            for (int n = 1; n <= grids[i].charAt(0) - '0'; n++) {
                ImageView slot = Collage.slot(activity, n);
                // Each grid's slots show restored pictures only because the six statics were
                // filled under grid 6-3.
                assertNotEquals(grids[i] + " slot " + n, "", slot.getTag());
                slot.performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.txtchangeimage).performClick();
                Pictures.answerPick(activity, blue);
                assertEquals(grids[i] + " slot " + n, blue, slot.getTag());
                assertEquals(grids[i] + " slot " + n, blue.toString(), Collage.saved(n));
            }
        }
    }

    /** Robolectric's native graphics give a drag shadow no valid surface, so no drag would start. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void longPressDragDroppedOnAnotherSlotSwapsPicturesAndTags() throws Exception {
        ImageView first = Collage.slot(activity, 1);
        ImageView third = Collage.slot(activity, 3);
        Uri red = Pictures.make(folder.getRoot(), Color.RED, 20, 20);
        Uri blue = Pictures.make(folder.getRoot(), Color.BLUE, 20, 20);
        Pictures.tapAndPick(activity, first, red);
        Pictures.tapAndPick(activity, third, blue);
        // Waiting for both loads captures the drawables the drop must exchange; assertSame then
        // checks that the same objects moved.
        Drawable redPicture = Pictures.waitForLoad(first);
        Drawable bluePicture = Pictures.waitForLoad(third);

        drag(first, third);

        assertSame(bluePicture, first.getDrawable());
        assertSame(redPicture, third.getDrawable());
        assertEquals(blue.toString(), first.getTag().toString());
        assertEquals(red.toString(), third.getTag().toString());
    }

    /** Long-presses a slot and drops the drag on another slot. */
    private static void drag(ImageView from, ImageView onto) {
        // The long press must be handled and start a drag, whose clip data the shadow records.
        assertTrue(from.performLongClick());
        ClipData clip = ShadowWindowManagerGlobal.getLastDragClipData();
        assertNotNull("the long press started no drag", clip);
        ViewRootImpl root = from.getViewRootImpl();
        // The test dispatches DRAG_STARTED itself; a view that does not accept that event gets no
        // later DROP.
        root.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED)
                .setClipDescription(clip.getDescription()).build());
        int[] at = new int[2];
        // Drop coordinates are in window space, so the target's centre is its window location plus
        // half its size, e.g. a slot at (0, 300) sized 360 by 300 gets (180, 450).
        onto.getLocationInWindow(at);
        root.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setX(at[0] + onto.getWidth() / 2f).setY(at[1] + onto.getHeight() / 2f)
                .setClipData(clip).setClipDescription(clip.getDescription()).build());
        // Runs work posted during the drop before the assertions read the slots.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A drag moves the slot's state too: the emptied slot opens the gallery and a rebuilt grid keeps the swap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void dragMovesSlotStateInEveryGrid() throws Exception {
        String[] grids = activity.getResources().getStringArray(R.array.grids);
        for (int i = grids.length - 1; i >= 0; i--) {
            Collage.clearSlots();
            Collage.chooseGrid(activity, i);
            // The drop target is the last slot, 3 in the 3-x grids and 6 in the 6-x grids.
            int last = grids[i].charAt(0) - '0';
            Uri red = Pictures.make(folder.getRoot(), Color.RED, 20, 20);
            Pictures.tapAndPick(activity, Collage.slot(activity, 1), red);
            drag(Collage.slot(activity, 1), Collage.slot(activity, last));
            // Moving a picture onto an empty slot leaves the source slot's stored value empty.
            assertEquals(grids[i], "", Collage.saved(1));
            assertEquals(grids[i], red.toString(), Collage.saved(last));

            // An emptied slot must open the gallery with ACTION_PICK rather than the dialog.
            Collage.slot(activity, 1).performClick();
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull(grids[i] + ": the emptied slot opened no gallery", request);
            assertEquals(Intent.ACTION_PICK, request.intent.getAction());

            // Index 1 is used when i is 0 so the spinner really changes and the grid is rebuilt
            // from statics.
            Collage.chooseGrid(activity, i == 0 ? 1 : 0);
            Collage.chooseGrid(activity, i);
            assertEquals(grids[i], "", Collage.slot(activity, 1).getTag());
            assertEquals(grids[i], red.toString(), Collage.slot(activity, last).getTag());
        }
    }

    @Test
    public void backgroundAndMarginReachCurrentFragmentAndFollowGridChange() {
        // Idling the main looper lets the spinner's selection listener run before the checks.
        activity.sp_Background.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected margins, 40 giving 20 and 11 giving 5 per side, match half the progress
        // rounded down.
        activity.sb_OuterMargin.setProgress(40);
        assertBackgroundAndMargin(0xFF6D597A, 20);

        // showGrid passes the spinner's background and the seek bar's progress to the new
        // Fragment_5_1, so the same values appear without touching the controls.
        Collage.chooseGrid(activity, 9);
        assertBackgroundAndMargin(0xFF6D597A, 20);
        activity.sp_Background.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        activity.sb_OuterMargin.setProgress(11);
        assertBackgroundAndMargin(0xFF1D3557, 5);
    }

    private void assertBackgroundAndMargin(int color, int perSide) {
        View root = Collage.current(activity).getView();
        // Positions 2 and 3 select bg_purple and bg_navy in BACKGROUNDS; the check reads the
        // colour the image_bg view shows.
        assertEquals(color, Pictures.colorOf((ImageView) root.findViewById(R.id.image_bg)));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                root.findViewById(R.id.ll_ContainerFragment).getLayoutParams();
        assertEquals(perSide, params.leftMargin);
        assertEquals(perSide, params.topMargin);
        assertEquals(perSide, params.rightMargin);
        assertEquals(perSide, params.bottomMargin);
    }

    @Test
    public void placedPicturesSurviveGridChange() throws Exception {
        Uri red = Pictures.make(folder.getRoot(), Color.RED, 20, 40);
        Pictures.tapAndPick(activity, Collage.slot(activity, 1), red);
        // Grid 18 is built anew: slot 1 is restored from its static, and slot 2 stays empty.
        Collage.chooseGrid(activity, 18);
        assertEquals(red.toString(), Collage.slot(activity, 1).getTag());
        assertEquals("", Collage.slot(activity, 2).getTag());
        Pictures.waitForColor(Collage.slot(activity, 1), Color.RED);
        // centerInside scales 20 by 40 by 17.5 into 350 by 700, so a width of 350 proves the
        // aspect ratio was kept.
        assertEquals("the picture keeps its shape", 350,
                ((BitmapDrawable) Collage.slot(activity, 1).getDrawable()).getBitmap().getWidth());
        Collage.slot(activity, 1).performClick();
        // A restored slot counts as filled, so its click shows the dialog.
        assertTrue("a restored slot opens the dialog", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loadImageShowsUriStringAndPlainPath() throws Exception {
        ImageView fromUri = new ImageView(activity);
        ImageView fromPath = new ImageView(activity);
        Uri red = Pictures.make(folder.getRoot(), Color.RED, 20, 20);
        Uri green = Pictures.make(folder.getRoot(), Color.GREEN, 20, 20);
        ActivityImageEditingfirst.loadImage(activity, red.toString(), fromUri);
        ActivityImageEditingfirst.loadImage(activity, green.getPath(), fromPath);
        Pictures.waitForColor(fromUri, Color.RED);
        Pictures.waitForColor(fromPath, Color.GREEN);
    }
}
