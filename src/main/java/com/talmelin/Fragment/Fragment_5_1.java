/*
 * Shows a five-slot photo collage and lets the user fill, edit, replace and rearrange its
 * pictures. onCreateView inflates the layout, and bindView wires up each slot and refills it from
 * the picture strings kept in static fields of ActivityImageEditingfirst. A tap on an empty slot
 * opens the gallery picker. A tap on a filled slot opens a dialog that either starts the picker
 * again or hands the picture to ActivityEditImagesecond. onActivityResult routes the results back
 * to a slot by request code or by the btn flags, and dropping one slot on another swaps their
 * pictures, tags and picked Uris.
 */
package com.talmelin.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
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

public class Fragment_5_1 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request codes for the first gallery pick of slots 1 to 5. onActivityResult matches each one
     * to its slot, so they must stay distinct from each other, from SELECT_URI and from
     * REQUEST_CHANGE.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;

    /**
     * Set when a filled slot opens the dialog, and read by the fallback branches of
     * onActivityResult to decide which slot a "change image" pick replaces.
     */
    boolean btn1 = false;
    /**
     * Set when a slot's first tap is handled, and cleared when that slot's first-pick picker
     * returns result code 0. No other code in this file reads them.
     */
    private boolean btn1click = false;
    boolean btn2 = false;
    private boolean btn2click = false;
    boolean btn3 = false;
    private boolean btn3click = false;
    boolean btn4 = false;
    private boolean btn4click = false;
    boolean btn5 = false;
    private boolean btn5click = false;

    ImageView ivBackground;
    LinearLayout ll_ContainerFragment;
    /**
     * Uris picked in this fragment instance, one per slot. When one is non-null, a tap on its slot
     * opens the dialog whatever the tag holds, and onDrag swaps them along with the pictures.
     */
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5;
    private View rootview;
    ImageView image1, image2, image3, image4, image5;

    /**
     * Never assigned, so it keeps Java's default of 0. That code matches none of the request-code
     * branches in onActivityResult, so a "change image" pick lands in the btn-flag branches.
     */
    private int REQUEST_CHANGE;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_5_1, container, false);

        // Must run after inflate, because it looks up every slot inside rootview. It must also run
        // before setIvBackground or setOuterMargin, which use the views it stores.
        bindView();
        return rootview;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Finds the views, gives each slot its listeners, then shows any picture already recorded for
     * that slot in ActivityImageEditingfirst, so a recreated fragment keeps the user's picks.
     */
    private void bindView() {

        ll_ContainerFragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);

        // The view is cast to TouchImageView but stored as ImageView, so the fields only use
        // ImageView methods.
        image1 = (TouchImageView) rootview.findViewById(R.id.image1);

        // Every slot gets the same three roles: a long press starts a drag, a tap goes to onClick,
        // and drops are handled by onDrag.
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

        // Every tag starts as an empty string, so getTag().toString() in onClick and onDrag never
        // meets a null tag. An empty tag sends the tap to the picker.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");
        // Each edit_image field must be non-null here, since equalsIgnoreCase is called on it. A
        // non-empty value both tags the slot and loads the picture into it.
        if (!ActivityImageEditingfirst.edit_image.equalsIgnoreCase("")) {

            image1.setTag(ActivityImageEditingfirst.edit_image);

            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image, image1);
        }
        if (!ActivityImageEditingfirst.edit_image2.equalsIgnoreCase("")) {

            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image2, image2);
            image2.setTag(ActivityImageEditingfirst.edit_image2);
        }
        if (!ActivityImageEditingfirst.edit_image3.equalsIgnoreCase("")) {
            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image3, image3);
            image3.setTag(ActivityImageEditingfirst.edit_image3);
        }
        if (!ActivityImageEditingfirst.edit_image4.equalsIgnoreCase("")) {

            image4.setTag(ActivityImageEditingfirst.edit_image4);
            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image4, image4);
        }

        if (!ActivityImageEditingfirst.edit_image5.equalsIgnoreCase("")) {

            image5.setTag(ActivityImageEditingfirst.edit_image5);
            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image5, image5);
        }
    }


    /**
     * Takes a drawable resource id. It only works after onCreateView, because ivBackground is null
     * before then.
     */
    public void setIvBackground(int backgroundId) {
        ivBackground.setImageResource(backgroundId);

    }

    /**
     * The container must sit in a FrameLayout, or the cast to FrameLayout.LayoutParams throws. The
     * margin is split evenly across the sides: 20 gives 10 on each side, and an odd 5 gives 2
     * because of integer division.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams pr1 = (FrameLayout.LayoutParams) ll_ContainerFragment.getLayoutParams();
        pr1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ll_ContainerFragment.setLayoutParams(pr1);
    }

    /**
     * Routes a tap on slot N. With no picked Uri and an empty tag it opens the picker for
     * first-pick code N. Otherwise it raises btnN and opens the dialog.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.image1:
                // ImgID is written before anything else so that the dialog's Edit action knows
                // which slot's tag to send to the editor.
                ActivityImageEditingfirst.ImgID = 1;
                if (selectedImage == null) {
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        // Each slot clears the flags of lower-numbered slots and raises its own.
                        // That makes the last-tapped slot the lowest true flag, and the btn chain
                        // in onActivityResult checks slots in that order. For example, tapping
                        // slot 4 and then slot 2 leaves btn2 and btn4 true, and btn2 wins.
                        btn1 = true; btn2 = false;
                        opendialog();
                    }
                    btn1click = true;
                    break;

                } else {
                    btn1 = true;
                    btn2 = false;

                    opendialog();
                    break;
                }
            case R.id.image2:
                ActivityImageEditingfirst.ImgID = 2;
                if (selectedImage2 == null) {
                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        // Slots 2 to 5 start the picker inline with their own request codes, while
                        // slot 1 goes through openGallery.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    } else {
                        btn2 = true; btn1 = false;
                        opendialog();
                    }
                    btn2click = true;
                    break;
                } else {
                    btn2 = true;
                    btn1 = false;
                    opendialog();
                    break;
                }
            case R.id.image3:
                ActivityImageEditingfirst.ImgID = 3;
                if (selectedImage3 == null) {
                    if (image3.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    } else {
                        btn2 = false; btn1 = false; btn3 = true;
                        opendialog();
                    }
                    btn3click = true;
                    break;

                } else {
                    btn2 = false;
                    btn1 = false;
                    btn3 = true;
                    opendialog();
                    break;
                }

            case R.id.image4:
                ActivityImageEditingfirst.ImgID = 4;
                if (selectedImage4 == null) {
                    if (image4.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    } else {
                        btn2 = false; btn1 = false; btn3 = false; btn4 = true;
                        opendialog();
                    }
                    btn4click = true;
                    break;

                } else {
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = true;
                    opendialog();
                    break;
                }

            case R.id.image5:
                ActivityImageEditingfirst.ImgID = 5;
                if (selectedImage5 == null) {
                    if (image5.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE5);
                    } else {
                        btn2 = false; btn1 = false; btn3 = false; btn4 = false; btn5 = true;
                        opendialog();
                    }
                    btn5click = true;
                    break;

                } else {
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = false;
                    btn5 = true;
                    opendialog();
                    break;
                }

        }
    }

    /**
     * Builds a title-less dialog with three actions. Change image starts the picker, Edit sends
     * the slot's picture to the editor, and Cancel only closes the dialog.
     */
    private void opendialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
        TextView txtchangeimage = (TextView) dialog.findViewById(R.id.txtchangeimage);

        txtchangeimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The result comes back with REQUEST_CHANGE, so it passes every request-code
                // branch in onActivityResult and is placed by the btn flags set in onClick.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        txtedit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Publishes the slot name and its current tag string through static fields, which
                // is how the editor receives the picture. The SELECT_URI branch of
                // onActivityResult reads the same fields to put the result back.
                if (ActivityImageEditingfirst.ImgID == 1) {

                    ActivityImageEditingfirst.SelectedImg = "img1";
                    ActivityImageEditingfirst.selected_uri = image1.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                    // -----------------------image 2 selected -----------------
                } else if (ActivityImageEditingfirst.ImgID == 2) {
                    ActivityImageEditingfirst.SelectedImg = "img2";
                    ActivityImageEditingfirst.selected_uri = image2.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);

                    // -----------------------image 3 selected -----------------
                } else if (ActivityImageEditingfirst.ImgID == 3) {
                    ActivityImageEditingfirst.SelectedImg = "img3";
                    ActivityImageEditingfirst.selected_uri = image3.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);

                    // -----------------------image 4 selected -----------------
                } else if (ActivityImageEditingfirst.ImgID == 4) {
                    ActivityImageEditingfirst.SelectedImg = "img4";
                    ActivityImageEditingfirst.selected_uri = image4.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);

                    // -----------------------image 5 selected -----------------
                } else if (ActivityImageEditingfirst.ImgID == 5) {
                    ActivityImageEditingfirst.SelectedImg = "img5";
                    ActivityImageEditingfirst.selected_uri = image5.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);

                }

                // changed is cleared as the editor starts, so the SELECT_URI branch reloads a slot
                // only if changed is true when the editor returns.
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

        dialog.show();
        // The window width is set after show() and copied from the current attributes, so the
        // dialog spans the screen width while keeping its other window settings.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * The branches form one else-if chain. The request-code branches come first, and the btn-flag
     * branches at the end only see results that matched none of them, such as a REQUEST_CHANGE
     * pick.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // First pick for slot 1: the Uri is kept in the field, the slot tag and the static
        // edit_image, and it is appended to ImageList. Slots 2 to 5 below follow the same steps.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());

            // The image is loaded within 700x700, with the launcher icon shown while loading and on
            // error.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
            // The tag now holds a Uri rather than a String. Readers call toString() on it, so both
            // kinds of tag work.
            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {

            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
            image2.setTag(selectedImage2);
            // Only first picks are appended to ImageList, while the btn-flag replacement branches
            // below do not append.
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

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == 0 && null != data) {
            // Result code 0 is Activity.RESULT_CANCELED, so a cancelled first pick clears that
            // slot's click flag and changes nothing else.
            btn1click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == 0) {
            btn2click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == 0) {
            btn3click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == 0) {
            btn4click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == 0) {
            btn5click = false;

        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {

            // The editor's result is applied only if changed is true. The slot named in
            // SelectedImg then gets selected_uri as its picture, tag and edit_image value.
            if (ActivityImageEditingfirst.changed) {
                if (ActivityImageEditingfirst.SelectedImg.equals("img1")) {
                    ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.selected_uri, image1);
                    image1.setTag(ActivityImageEditingfirst.selected_uri);
                    // SelectedImg is cleared once used, so a later result cannot be applied to the
                    // same slot again.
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
                // Reset here too, so an editor result with changed still true cannot reload a slot
                // twice.
                ActivityImageEditingfirst.changed = false;
            }
            // -----------------------this is for directly change image -----------------------
        } else if (btn1 && (null != data)) {

            // Replaces slot 1's picture with the new pick. ImageList is left as it is, and slot 1
            // wins whenever btn1 is set, following the flag order that onClick keeps.
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();

            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
        } else if (btn2 && (null != data)) {

            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
        } else if (btn3 && (null != data)) {

            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
        } else if (btn4 && (null != data)) {

            selectedImage4 = data.getData();
            ActivityImageEditingfirst.ImgID = 4;
            ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
        } else if (btn5 && (null != data)) {

            selectedImage5 = data.getData();
            ActivityImageEditingfirst.ImgID = 5;
            ActivityImageEditingfirst.edit_image5 = selectedImage5.toString();
            image5.setTag(selectedImage5);
            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);
        }
    }

    /**
     * On a drop, the target view receives the drop, and the source view comes from the PassObject
     * set as local state in dragTouchListener. Their drawables and tags are swapped, then the
     * saved slots and picked Uris are updated to match.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        switch (dragEvent.getAction()) {

            case DragEvent.ACTION_DROP:
                // Both views can only be among the five slots, since only they have this drag
                // listener and the long-press listener.
                ImageView dropTarget = (ImageView) view;
                ImageView dragSource = (ImageView) ((PassObject) dragEvent.getLocalState()).view;
                Drawable dragSourceImage = dragSource.getDrawable();
                Drawable dropTargetImage = dropTarget.getDrawable();
                dragSource.setImageDrawable(dropTargetImage);
                dropTarget.setImageDrawable(dragSourceImage);

                // The target's tag becomes a String, while the source's tag keeps its type. Both
                // still give the same text through toString().
                String dropTargetTag = view.getTag().toString();
                Object dragSourceTag = dragSource.getTag();
                view.setTag(dragSourceTag);
                dragSource.setTag(dropTargetTag);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4, image5);
                // Called after the tags are swapped, so it sees each picture's new slot.
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5};
                // Dropping a slot on itself gives from equal to to, so the swap changes nothing.
                // For example, dragging slot 1 onto slot 3 gives from 0 and to 2, which exchanges
                // selectedImage and selectedImage3.
                int from = slots.indexOf(dragSource), to = slots.indexOf(dropTarget);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3]; selectedImage5 = picked[4];

                break;
        }

        // True is returned for every drag event, including the drag start. A view that declines
        // the start gets no further events of that drag, so returning true keeps each slot able to
        // receive the drop.
        return true;
    }

    /**
     * Starts a drag from a long-pressed slot. The clip data is a placeholder plain-text item, and
     * the dragged view itself travels as local state.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData.Item item = new ClipData.Item("");
            ClipData dragData = new ClipData("",
                    new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                    item);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(
                    view);

            view.startDrag(dragData,  // the data to be dragged
                    myShadow,  // the drag shadow builder
                    new PassObject(view), 0      // no needed flags
            );
            // Returning true consumes the long press, so the slot's click listener does not also
            // fire.
            return true;
        }
    }

    /**
     * Wraps the dragged view as the drag's local state, which onDrag casts back to read the source
     * slot.
     */
    class PassObject {
        View view;  // Just to pass another information when dragging

        PassObject(View v) {
            view = v;
        }
    }


    /**
     * Slot 1's picker; its result matches RESULT_LOAD_IMAGE in onActivityResult.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    /**
     * Request code for ActivityEditImagesecond, different from the picker codes, so the editor's
     * result reaches its own branch.
     */
    public static final int SELECT_URI = 20;

}
