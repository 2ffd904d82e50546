/*
 * Shows a five-slot photo collage where each slot is filled from the gallery, opened in an editor,
 * replaced, or swapped with another slot by dragging. Slot state lives in two places: each view's
 * tag holds its image URI, and static fields on ActivityImageEditingfirst (edit_image to
 * edit_image5, ImgID, SelectedImg, selected_uri, changed) carry it to the editor and back. Those
 * static fields also let bindView refill the slots when the view is rebuilt. A tap runs onClick,
 * which either starts the picker with that slot's request code or opens the dialog. Every picker
 * and editor result comes back through onActivityResult, which places it by request code or,
 * failing that, by the btn flags, while a long press starts a drag whose drop in onDrag swaps two
 * slots.
 */
package com.talmelin.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talmelin.treecollagephotoframe.ActivityEditImagesecond;
import com.talmelin.treecollagephotoframe.ActivityImageEditingfirst;
import com.talmelin.treecollagephotoframe.R;
import com.talmelin.utils.OtherClass.TouchImageView;

import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click and drag listener for all five slot views; the long-press handler is the
 * separate dragTouchListener, so each slot starts a drag of itself.
 */
public class Fragment_5_3 extends Fragment implements View.OnDragListener,
        android.view.View.OnClickListener {
    /**
     * Layout wrapping the slots; setOuterMargin changes its margins, so its parent must use
     * FrameLayout.LayoutParams.
     */
    LinearLayout ll_ContainerFragment;
    /**
     * Request code for ActivityEditImagesecond; onActivityResult applies that result only if
     * ActivityImageEditingfirst.changed is true on return.
     */
    public static final int SELECT_URI = 20;
    /**
     * Picker request codes for slots one to five are 1, 512, 111, 112 and 113. They differ from
     * one another and from SELECT_URI (20), because onActivityResult picks the slot from the code
     * alone.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    /**
     * Request code of the dialog's change-image picker. Nothing in this class assigns it, so it
     * stays 0, which matches none of the slot codes, and its result reaches the final btn branches
     * of onActivityResult.
     */
    private int REQUEST_CHANGE;
    /**
     * image1 to image5 are the slots, looked up as TouchImageView in bindView; ivBackground sits
     * behind them and is set through setIvBackground.
     */
    ImageView image1, image2,image3,image4,image5, ivBackground;

    /**
     * Uri last picked for each slot, or null before a pick in this fragment instance. Once
     * non-null, a tap on that slot opens the dialog instead of the picker; onDrag swaps these
     * along with the images.
     */
    public Uri selectedImage,selectedImage2,selectedImage3,selectedImage4,selectedImage5;
    /**
     * btn1 to btn5 record which slot the dialog was opened for, so a change-image result, which
     * carries no slot-specific request code, can still be placed in a slot.
     */
    boolean btn1 = false;
    boolean btn2 = false;
    boolean btn3 = false;
    boolean btn4 = false;
    boolean btn5 = false;
    /**
     * Set when a slot with no picked Uri is tapped, and cleared when that slot's picker is
     * cancelled.
     */
    private boolean btn1click=false;
    private boolean btn2click=false;
    private boolean btn3click=false;
    private boolean btn4click=false;
    private boolean btn5click=false;
    private View rootview;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment; all
     * setup happens in onCreateView.
     */
    public Fragment_5_3() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself. rootview must be set before bindView, which looks every view up from it.
        rootview = inflater.inflate(R.layout.fragment_5_3, container, false);
        bindView();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Wires each slot and fills slots from the static edit_image fields, so a recreated view shows
     * the images chosen earlier.
     */
    private void bindView() {
        ll_ContainerFragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);
        image1 = (TouchImageView) rootview.findViewById(R.id.image1);
        image1.setOnLongClickListener(new dragTouchListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image2 = (TouchImageView) rootview.findViewById(R.id.image2);
        image2.setOnLongClickListener(new dragTouchListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image3 = (TouchImageView) rootview.findViewById(R.id.image3);
        image3.setOnLongClickListener(new dragTouchListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image4 = (TouchImageView) rootview.findViewById(R.id.image4);
        image4.setOnLongClickListener(new dragTouchListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image5 = (TouchImageView) rootview.findViewById(R.id.image5);
        image5.setOnLongClickListener(new dragTouchListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        // Each tag starts as an empty string so that getTag().toString() in onClick, the dialog
        // and onDrag has a value to read; an empty tag marks a slot with no image.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");
        // A non-empty static path means the slot was filled earlier: the path becomes the tag and
        // is drawn with loadImage. Slots 2 to 5 below follow the same rule with their own fields.
        if (!ActivityImageEditingfirst.edit_image.equalsIgnoreCase("")){
            image1.setTag(ActivityImageEditingfirst.edit_image);
            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image, image1);

        }
        if (!ActivityImageEditingfirst.edit_image2.equalsIgnoreCase("")){

            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image2, image2);
            image2.setTag(ActivityImageEditingfirst.edit_image2);
        }
        if (!ActivityImageEditingfirst.edit_image3.equalsIgnoreCase("")){
            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image3, image3);
            image3.setTag(ActivityImageEditingfirst.edit_image3);
        }

        if (!ActivityImageEditingfirst.edit_image4.equalsIgnoreCase("")){
            image4.setTag(ActivityImageEditingfirst.edit_image4);
            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image4, image4);

        }
        if (!ActivityImageEditingfirst.edit_image5.equalsIgnoreCase("")){
            image5.setTag(ActivityImageEditingfirst.edit_image5);
            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image5, image5);

        }

    }

    /**
     * Takes a drawable resource id. Valid only after onCreateView, since ivBackground is null
     * until bindView runs.
     */
    public void setIvBackground(int backgroundId) {
        ivBackground.setImageResource(backgroundId);
    }

    /**
     * Splits the margin evenly: each of the four sides gets margin / 2 pixels, so 10 gives 5 per
     * side and an odd 7 gives 3 by integer division. Needs bindView to have run and the
     * container's parent to use FrameLayout.LayoutParams, or the cast fails.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_ContainerFragment.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ll_ContainerFragment.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view)
    {
        // Each case records the slot in ImgID, then either launches the picker (no picked Uri and
        // an empty tag) or sets the btn flags and opens the dialog. A slot counts as filled if
        // selectedImageN is set or its tag is non-empty, so images restored in bindView also open
        // the dialog.
        switch (view.getId()) {
            case R.id.image1:
                ActivityImageEditingfirst.ImgID = 1;
                if (selectedImage == null) {
                    if (image1.getTag().toString().equalsIgnoreCase("")) {

                        openGallery();

                    } else {
                        // Tapping slot N clears the flags of every lower slot and sets its own.
                        // Flags of higher slots may stay set, but onActivityResult tests btn1
                        // first, so slot N is still the first true flag. Example: tapping slot 4
                        // then slot 2 leaves btn2 and btn4 true and btn1 false, so the result goes
                        // to slot 2.
                        btn1 = true; btn2 = false;
                        opendialog();
                    }

                    btn1click = true;
                } else {
                    btn1 = true;
                    btn2 = false;
                    opendialog();
                }

                break;
            case R.id.image2:
                ActivityImageEditingfirst.ImgID = 2;
                if (selectedImage2 == null) {
                    if (image2.getTag().toString().equalsIgnoreCase("")) {

                        // Slots 2 to 5 start the same picker as openGallery but with their own
                        // request codes, which is how onActivityResult tells the slots apart.
                        Intent galleryIntent2 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent2, RESULT_LOAD_IMAGE2);
                    } else {
                        btn2 = true; btn1 = false;
                        opendialog();
                    }

                    btn2click = true;
                } else {
                    btn2 = true;
                    btn1 = false;
                    opendialog();
                }

                break;
            case R.id.image3:
                ActivityImageEditingfirst.ImgID = 3;
                if (selectedImage3 == null) {
                    if (image3.getTag().toString().equalsIgnoreCase("")) {

                        Intent galleryIntent3 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent3, RESULT_LOAD_IMAGE3);
                    } else {
                        btn2 = false; btn1 = false; btn3 = true;
                        opendialog();
                    }

                    btn3click = true;
                } else {
                    btn2 = false;
                    btn1 = false;
                    btn3 = true;
                    opendialog();
                }

                break;
            case R.id.image4:
                ActivityImageEditingfirst.ImgID = 4;
                if (selectedImage4 == null) {
                    if (image4.getTag().toString().equalsIgnoreCase("")) {

                        Intent galleryIntent4 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent4, RESULT_LOAD_IMAGE4);
                    } else {
                        btn2 = false; btn1 = false; btn3 = false; btn4 = true;
                        opendialog();
                    }

                    btn4click = true;
                } else {
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = true;
                    opendialog();
                }

                break;
            case R.id.image5:
                ActivityImageEditingfirst.ImgID = 5;
                if (selectedImage5 == null) {
                    if (image5.getTag().toString().equalsIgnoreCase("")) {

                        Intent galleryIntent5 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent5, RESULT_LOAD_IMAGE5);
                    } else {
                        btn2 = false; btn1 = false; btn3 = false; btn4 = false; btn5 = true;
                        opendialog();
                    }

                    btn5click = true;
                } else {
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = false;
                    btn5 = true;
                    opendialog();
                }

                break;
            default:
                break;
        }
    }


    /**
     * Builds the three-choice dialog for the slot in ImgID: change image starts a new pick, edit
     * opens the editor, and cancel only closes it.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
        TextView txtchangeimage = (TextView)dialog.findViewById(R.id.txtchangeimage);
        txtchangeimage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // REQUEST_CHANGE names no slot, so the result is placed by the btn flags set in
                // onClick just before this dialog opened.
                startActivityForResult(galleryIntent, REQUEST_CHANGE);
                dialog.dismiss();


            }
        });
        txtedit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ImgID, set by the last tap, picks the slot. The slot's tag becomes selected_uri
                // and SelectedImg names the slot, so the SELECT_URI result can be written back to
                // that same slot.
                if (ActivityImageEditingfirst.ImgID == 1) {
                    ActivityImageEditingfirst.SelectedImg = "img1";
                    ActivityImageEditingfirst.selected_uri = image1.getTag().toString();
                    Intent next = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(next, SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 2) {
                    ActivityImageEditingfirst.SelectedImg = "img2";
                    ActivityImageEditingfirst.selected_uri = image2.getTag().toString();
                    Intent next = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(next, SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 3) {
                    ActivityImageEditingfirst.SelectedImg = "img3";
                    ActivityImageEditingfirst.selected_uri = image3.getTag().toString();
                    Intent next = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(next, SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 4) {
                    ActivityImageEditingfirst.SelectedImg = "img4";
                    ActivityImageEditingfirst.selected_uri = image4.getTag().toString();
                    Intent next = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(next, SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 5) {
                    ActivityImageEditingfirst.SelectedImg = "img5";
                    ActivityImageEditingfirst.selected_uri = image5.getTag().toString();
                    Intent next = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(next, SELECT_URI);
                }


                // Cleared before the editor runs, so onActivityResult refreshes the slot only if
                // changed is true again when the editor returns, not because of an earlier edit.
                ActivityImageEditingfirst.changed = false;
                dialog.dismiss();
            }
        });

        txtcancel.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window attributes are copied and reapplied after show(), keeping everything from the
        // current window except the size.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is stored in the slot's Uri field, its static edit_image field and the
        // shared ImageList, then drawn and kept as the tag. The tag here is a Uri object rather
        // than a String, and readers call toString() on it.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());

            // The image is decoded within 700x700 to limit memory. The launcher icon is shown while it
            // loads and if loading fails.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
            image2.setTag(selectedImage2);
            ActivityImageEditingfirst.ImageList.add(selectedImage2.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
            image3.setTag(selectedImage3);
            ActivityImageEditingfirst.ImageList.add(selectedImage3.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();
            ActivityImageEditingfirst.ImgID = 4;
            ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();

            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
            image4.setTag(selectedImage4);
            ActivityImageEditingfirst.ImageList.add(selectedImage4.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            selectedImage5 = data.getData();
            ActivityImageEditingfirst.ImgID = 5;
            ActivityImageEditingfirst.edit_image5 = selectedImage5.toString();

            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);
            image5.setTag(selectedImage5);
            ActivityImageEditingfirst.ImageList.add(selectedImage5.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && data != null) {

            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {

            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {

            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {

            btn4click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {

            btn5click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {

            // Applied only to the slot named in SelectedImg. The slot is reloaded from
            // selected_uri, which also becomes its tag and its edit_image value. SelectedImg is
            // emptied so a repeated result finds no slot.
            if (ActivityImageEditingfirst.changed) {
                if (ActivityImageEditingfirst.SelectedImg.equals("img1")) {
                    ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.selected_uri, image1);
                    image1.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image = ActivityImageEditingfirst.selected_uri;
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img2")) {

                    ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.selected_uri, image2);
                    image2.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.edit_image2 = ActivityImageEditingfirst.selected_uri;
                    ActivityImageEditingfirst.SelectedImg = "";
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img3")) {

                    ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.selected_uri, image3);
                    image3.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image3 = ActivityImageEditingfirst.selected_uri;
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img4")) {
                    ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.selected_uri, image4);
                    image4.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image4 = ActivityImageEditingfirst.selected_uri;
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img5")) {

                    ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.selected_uri, image5);
                    image5.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image5 = ActivityImageEditingfirst.selected_uri;


                }

                // changed is cleared even when SelectedImg matched no slot.
                ActivityImageEditingfirst.changed = false;
            }


        } else if (btn1 && data != null) {
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);


        } else if (btn2 && data != null) {
            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);

        } else if (btn3 && data != null) {
            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);

        } else if (btn4 && data != null) {
            selectedImage4 = data.getData();
            ActivityImageEditingfirst.ImgID = 4;
            ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);

        } else if (btn5 && data != null) {
            selectedImage5 = data.getData();
            ActivityImageEditingfirst.ImgID = 5;
            ActivityImageEditingfirst.edit_image5 = selectedImage5.toString();
            image5.setTag(selectedImage5);
            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);

        }


    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP: {
                ImageView target = (ImageView) v;
                // The local state is the PassObject built in dragTouchListener, so it carries the
                // view the drag started from.
                View view = ((PassObject) event.getLocalState()).view;
                ImageView source = (ImageView) view;
                Drawable drawable = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(drawable);
                // The drop target and the drag source swap both their drawables and their tags.
                // Because the tag holds each slot's image URI, the edit dialog and the empty-slot
                // check follow the image to its new slot.
                String tag=v.getTag().toString();
                v.setTag(source.getTag());
                source.setTag(tag);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4, image5);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5};
                // Dragging slot 4 onto slot 2 gives from 3 and to 1, so picked[1] and picked[3]
                // trade places: selectedImage2 takes the old selectedImage4 and the reverse.
                // Dropping a slot on itself gives from equal to to, which leaves every field as it
                // was.
                int from = slots.indexOf(source), to = slots.indexOf(target);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3]; selectedImage5 = picked[4];
                break;
            }
        }
        return true;
    }

    /**
     * A long press starts a drag of the pressed slot. Returning true marks the long press as
     * handled, so no click follows it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(final View v) {
            // The clip data is empty because the drop handler reads only the local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }

    /**
     * Local-state holder for a drag; view is the slot that was long-pressed.
     */
    class PassObject{
        View view;
        PassObject(View v){
            view = v ;
        }
    }
    /**
     * Picker for slot 1; its result arrives with RESULT_LOAD_IMAGE.
     */
    private void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Start the Intent
        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
    }


}
