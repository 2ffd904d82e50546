/*
 * Test helpers that act on the editing activity's static picture state and on the fragment that
 * currently fills its container, so tests can reset slots, reach slot views and change the grid.
 */
package com.talmelin.treecollagephotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.widget.ImageView;

/** Reaches the first screen's current collage and its slots. */
final class Collage {

    private Collage() {
    }

    /**
     * The slot pictures, selection and list are static, so they carry over from one test's
     * activity to the next unless cleared here.
     */
    static void clearSlots() {
        ActivityImageEditingfirst.edit_image = "";
        ActivityImageEditingfirst.edit_image2 = "";
        ActivityImageEditingfirst.edit_image3 = "";
        ActivityImageEditingfirst.edit_image4 = "";
        ActivityImageEditingfirst.edit_image5 = "";
        ActivityImageEditingfirst.edit_image6 = "";
        ActivityImageEditingfirst.SelectedImg = "";
        ActivityImageEditingfirst.ImageList.clear();
    }

    static Fragment current(ActivityImageEditingfirst activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fl_FragmentContainer);
    }

    /** Slot n of the current collage, or null where it has none. */
    static ImageView slot(ActivityImageEditingfirst activity, int n) {
        // The id is looked up by name, so any n works without a table of R.id constants; if no
        // fragment is in the container, current returns null and this line throws.
        int id = activity.getResources().getIdentifier("image" + n, "id", activity.getPackageName());
        return (ImageView) current(activity).getView().findViewById(id);
    }

    /** The picture that slot n keeps across grid changes. */
    static String saved(int n) throws ReflectiveOperationException {
        // Slot 1's field has no number suffix, so n = 1 reads "edit_image" and n = 3 reads
        // "edit_image3"; for a field that does not exist, such as n = 7, getField throws
        // NoSuchFieldException.
        return (String) ActivityImageEditingfirst.class.getField(n == 1 ? "edit_image" : "edit_image" + n).get(null);
    }

    static void chooseGrid(ActivityImageEditingfirst activity, int position) {
        // Idling the main looper runs the work the selection posts, so callers see the new grid
        // when this returns.
        activity.sp_Grid.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
