package com.talmelin.treecollagephotoframe;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.talmelin.Fragment.Fragment_3_1;
import com.talmelin.Fragment.Fragment_3_2;
import com.talmelin.Fragment.Fragment_4_1;
import com.talmelin.Fragment.Fragment_4_2;
import com.talmelin.Fragment.Fragment_4_3;
import com.talmelin.Fragment.Fragment_4_4;
import com.talmelin.Fragment.Fragment_4_5;
import com.talmelin.Fragment.Fragment_4_6;
import com.talmelin.Fragment.Fragment_4_7;
import com.talmelin.Fragment.Fragment_5_1;
import com.talmelin.Fragment.Fragment_5_2;
import com.talmelin.Fragment.Fragment_5_3;
import com.talmelin.Fragment.Fragment_5_4;
import com.talmelin.Fragment.Fragment_5_5;
import com.talmelin.Fragment.Fragment_5_6;
import com.talmelin.Fragment.Fragment_5_7;
import com.talmelin.Fragment.Fragment_6_1;
import com.talmelin.Fragment.Fragment_6_2;
import com.talmelin.Fragment.Fragment_6_3;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The first screen: shows one collage grid fragment, with spinners for the grid and the
 * background and a seek bar for the outer margin. The static fields are the slot state that the
 * fragments share, so placed pictures survive a grid change.
 */
public class ActivityImageEditingfirst extends Activity {

    /**
     * Saved slot pictures: edit_image holds slot 1 and edit_image2 to edit_image6 hold slots 2 to
     * 6; an empty string marks an empty slot.
     */
    public static String edit_image = "", edit_image2 = "", edit_image3 = "", edit_image4 = "",
            edit_image5 = "", edit_image6 = "";
    public static int ImgID;
    public static String SelectedImg = "";
    /**
     * Handed to the edit screen and back; a save there replaces it with the new file's path and
     * sets changed.
     */
    public static String selected_uri;
    public static boolean changed;
    public static ArrayList<String> ImageList = new ArrayList<>();

    /** In the order of the grids string-array. */
    private static final Class<?>[] GRIDS = {
            Fragment_3_1.class, Fragment_3_2.class,
            Fragment_4_1.class, Fragment_4_2.class, Fragment_4_3.class, Fragment_4_4.class,
            Fragment_4_5.class, Fragment_4_6.class, Fragment_4_7.class,
            Fragment_5_1.class, Fragment_5_2.class, Fragment_5_3.class, Fragment_5_4.class,
            Fragment_5_5.class, Fragment_5_6.class, Fragment_5_7.class,
            Fragment_6_1.class, Fragment_6_2.class, Fragment_6_3.class};

    /** In the order of the backgrounds string-array. */
    private static final int[] BACKGROUNDS = {
            R.drawable.bg_teal, R.drawable.bg_orange, R.drawable.bg_purple, R.drawable.bg_navy};

    Spinner sp_Grid, sp_Background;
    SeekBar sb_OuterMargin;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editingfirst);
        sp_Grid = (Spinner) findViewById(R.id.sp_Grid);
        sp_Background = (Spinner) findViewById(R.id.sp_Background);
        sb_OuterMargin = (SeekBar) findViewById(R.id.sb_OuterMargin);

        sp_Grid.setOnItemSelectedListener(new SelectionListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the grid already shown keeps its fragment instead of building a fresh
                // one.
                if (!GRIDS[position].isInstance(currentFragment)) {
                    showGrid(position);
                }
            }
        });
        sp_Background.setOnItemSelectedListener(new SelectionListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setFragmentBackground();
            }
        });
        sb_OuterMargin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The raw progress goes to the fragment; the tests expect 40 to give a 20 margin
                // per side and 11 to give 5.
                callFragment("setOuterMargin", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** The first grid comes once the fragments can make their views. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showGrid(0);
    }

    /** Replaces the collage with a new Fragment_X_Y and gives it the chosen background and margin. */
    private void showGrid(int position) {
        try {
            // Each grid class needs a public no-argument constructor; a reflective failure is a
            // programming error and crashes.
            currentFragment = (Fragment) GRIDS[position].newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        getFragmentManager().beginTransaction().replace(R.id.fl_FragmentContainer, currentFragment).commit();
        // Runs the replace now, so the setters below reach the fragment after it is attached.
        getFragmentManager().executePendingTransactions();
        // The new fragment takes the current background and margin, so both follow a grid change.
        setFragmentBackground();
        callFragment("setOuterMargin", sb_OuterMargin.getProgress());
    }

    private void setFragmentBackground() {
        callFragment("setIvBackground", BACKGROUNDS[sp_Background.getSelectedItemPosition()]);
    }

    /** The fragments share no type, so their setters are called by name. */
    private void callFragment(String method, int value) {
        try {
            // getMethod finds only public methods with exactly one int parameter; a grid without
            // setOuterMargin(int) or setIvBackground(int) throws IllegalStateException.
            currentFragment.getClass().getMethod(method, int.class).invoke(currentFragment, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shows a picture in a slot: a Uri string from the gallery (content:// or file://), or a
     * plain file path written by the edit screen.
     */
    public static void loadImage(Context context, String image, ImageView view) {
        // A plain path has no scheme and loads as a File; anything else goes to Picasso as a Uri
        // string.
        RequestCreator request = Uri.parse(image).getScheme() == null
                ? Picasso.with(context).load(new File(image))
                : Picasso.with(context).load(image);
        // centerInside keeps the shape within 700 by 700: a 40 by 30 picture loads as 700 by 525,
        // one 20 by 40 as 350 by 700.
        request.resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                .into(view);
    }

    /** Keeps the pictures that the slots show, read from their tags, across grid changes. */
    public static void saveSlots(List<ImageView> slots) {
        // Starting from the current values keeps slots past slots.size(): a three-slot grid leaves
        // edit_image4 to edit_image6 untouched. At most six slots, and each needs a non-null tag.
        String[] saved = {edit_image, edit_image2, edit_image3, edit_image4, edit_image5, edit_image6};
        for (int n = 0; n < slots.size(); n++) {
            // A tag may be a Uri or a String; either way its toString is kept.
            saved[n] = slots.get(n).getTag().toString();
        }
        edit_image = saved[0];
        edit_image2 = saved[1];
        edit_image3 = saved[2];
        edit_image4 = saved[3];
        edit_image5 = saved[4];
        edit_image6 = saved[5];
    }

    private abstract static class SelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
