/*
 * Shows a five-slot picture collage whose slots are filled from the device gallery, edited in a
 * separate screen and rearranged by drag and drop. bindView gives each slot a tap handler, a
 * long-press drag starter and this fragment as drop listener, then restores pictures from static
 * fields in ActivityImageEditingfirst. A tap on an empty slot opens the gallery, and a tap on a
 * filled slot opens a dialog offering change, edit or cancel. onActivityResult routes each
 * returned result back to its slot, either by request code or by the btn flags. ImgID, the
 * edit_image fields, SelectedImg, selected_uri, changed and ImageList are static fields of
 * ActivityImageEditingfirst that this fragment both reads and writes.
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
 * Implements both listeners itself, so one instance serves taps and drops for all five slots. It
 * tells slots apart by view id in onClick and by the views passed in to onDrag.
 */
public class Fragment_5_6 extends Fragment implements View.OnDragListener, View.OnClickListener {
    /**
     * Request code for the edit screen; its OK result reloads the slot named by
     * ActivityImageEditingfirst.SelectedImg.
     */
    public final static int SELECT_URI = 20;
    /**
     * Gallery request codes, one per slot (1, 512, 111, 112, 113). onActivityResult tells slots
     * apart only by these values, so they must stay distinct from each other and from SELECT_URI
     * and REQUEST_CHANGE.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    LinearLayout ll_ContainerFragment;
    ImageView image1, image2, image3, image4, image5, ivBackground;
    /**
     * Uri last picked for each slot, or null until a pick returns. A non-null value makes a tap
     * open the dialog instead of the gallery, and drops swap these along with the pictures.
     */
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    /**
     * Marks which slot the change-image dialog was opened for. Each tap sets its own flag and
     * clears only the lower-numbered ones, and the final branch of onActivityResult tests flags
     * from 1 upward, so the slot whose dialog opened last is the lowest true flag. Example: tap
     * slot 5, then slot 3; btn5 stays true, but btn3 is found first.
     */
    boolean btn1 = false;
    private boolean btn1click = false;
    boolean btn2 = false;
    private boolean btn2click = false;
    boolean btn3 = false;
    private boolean btn3click = false;
    boolean btn4 = false;
    private boolean btn4click = false;
    boolean btn5 = false;
    private boolean btn5click = false;
    private View rootview;
    /**
     * Never assigned, so it keeps the int default 0, which matches none of the other request
     * codes; the change-image result therefore lands in the final else branch of onActivityResult.
     */
    private int REQUEST_CHANGE;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself. bindView must run after this, since it looks everything up in
        // rootview.
        rootview = inflater.inflate(R.layout.fragment_5_6, container, false);
        bindView();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Casts each slot to TouchImageView, so the layout must declare those ids with that type.
     * Every slot gets the same three listeners: a long press starts a drag, a tap goes to onClick,
     * and drops go to onDrag. Tags are first reset to "", which onClick reads as empty. Then any
     * non-empty picture path saved in ActivityImageEditingfirst is shown and stored as the tag, so
     * a recreated view gets its pictures back.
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
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");
        // equalsIgnoreCase("") is true only for an empty string; a null saved path would throw
        // NullPointerException here.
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
     * Replaces the background picture with the given drawable resource id.
     */
    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    /**
     * Splits the margin evenly across all four sides using integer halving, e.g. margin 15 gives 7
     * on each side and margin 1 gives 0. The cast requires the container's parent to be a
     * FrameLayout, otherwise it throws ClassCastException. setLayoutParams is called again so the
     * new margins take effect in a relayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_ContainerFragment.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ll_ContainerFragment.setLayoutParams(params);
    }

    /**
     * Every slot follows one pattern: record the slot number in ActivityImageEditingfirst.ImgID,
     * open the gallery if the slot has neither a picked Uri nor a tag, and otherwise set its btn
     * flag and show the dialog. The tag can be non-empty while the Uri is null when bindView
     * restored the picture from a saved path, so both are checked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                ActivityImageEditingfirst.ImgID = 1;
                if (selectedImage == null) {

                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        // Slot 1 goes through openGallery, while the other slots build the same
                        // gallery intent inline with their own request code.
                        openGallery();
                    } else {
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
                        // The request code is what routes the pick back to slot 2's branch in
                        // onActivityResult.
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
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
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    } else {
                        btn3 = true; btn2 = false; btn1 = false;
                        opendialog();
                    }

                    btn3click = true;
                } else {
                    btn3 = true;
                    btn2 = false;
                    btn1 = false;
                    opendialog();

                }
                break;
            case R.id.image4:

                ActivityImageEditingfirst.ImgID = 4;
                if (selectedImage4 == null) {

                    if (image4.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    } else {
                        btn4 = true; btn2 = false; btn1 = false; btn3 = false;
                        opendialog();
                    }

                    btn4click = true;
                } else {
                    btn4 = true;
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    opendialog();

                }
                break;
            case R.id.image5:
                ActivityImageEditingfirst.ImgID = 5;
                if (selectedImage5 == null) {

                    if (image5.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE5);
                    } else {
                        btn5 = true; btn2 = false; btn1 = false; btn3 = false; btn4 = false;
                        opendialog();
                    }

                    btn5click = true;
                } else {
                    btn5 = true;
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = false;
                    opendialog();

                }
                break;
        }
    }

    /**
     * Builds a title-less dialog from custom_dialog with change, edit and cancel actions, and
     * makes it full width. The edit action uses whichever slot ImgID names and the change result
     * uses the btn flags, so callers must set both before calling.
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
                // Launches the picker with REQUEST_CHANGE; the returned image goes into the slot
                // chosen by the btn flags, not by ImgID.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the slot's tag as a string into selected_uri and names the slot in
                // SelectedImg, so the SELECT_URI result can later tell which view to reload. If
                // ImgID is outside 1 to 5, nothing is started, but changed is still cleared and
                // the dialog still dismissed.
                if (ActivityImageEditingfirst.ImgID == 1) {
                    ActivityImageEditingfirst.SelectedImg = "img1";
                    ActivityImageEditingfirst.selected_uri = image1.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 2) {
                    ActivityImageEditingfirst.SelectedImg = "img2";
                    ActivityImageEditingfirst.selected_uri = image2.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 3) {
                    ActivityImageEditingfirst.SelectedImg = "img3";
                    ActivityImageEditingfirst.selected_uri = image3.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 4) {
                    ActivityImageEditingfirst.SelectedImg = "img4";
                    ActivityImageEditingfirst.selected_uri = image4.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 5) {
                    ActivityImageEditingfirst.SelectedImg = "img5";
                    ActivityImageEditingfirst.selected_uri = image5.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                }
                // Cleared so that a true left from an earlier edit does not make the SELECT_URI
                // result reload a slot; that branch reloads only when changed is true on return.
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
        // Copies the shown window's attributes so only the size changes: full screen width, with
        // height fitted to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Branches are tested in order: first-time gallery picks for slots 1 to 5 by request code,
     * then their cancellations, then the edit screen's result, and anything else is handled as a
     * change-image result. Only the first-time pick branches append to
     * ActivityImageEditingfirst.ImageList. A change replaces the slot's picture and saved path
     * without appending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK pick stores the Uri in selectedImage and its string in edit_image, so both a tap
        // and a rebuilt view see the slot as filled.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());
            // Images are decoded within 700x700, and the launcher icon shows while loading and on
            // failure. The tag is set to the Uri, so later reads call toString() on it.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).centerInside().
                    placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
            image1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            // Same steps as slot 1 with slot 2's fields; ImageList is appended after the view is
            // updated, which gives the same end state.
            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).centerInside().
                    placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);
            image2.setTag(selectedImage2);
            ActivityImageEditingfirst.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).centerInside().
                    placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3);
            image3.setTag(selectedImage3);
            ActivityImageEditingfirst.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();
            ActivityImageEditingfirst.ImgID = 4;
            ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).centerInside().
                    placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);
            image4.setTag(selectedImage4);
            ActivityImageEditingfirst.ImageList.add(selectedImage4.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            selectedImage5 = data.getData();
            ActivityImageEditingfirst.ImgID = 5;
            ActivityImageEditingfirst.edit_image5 = selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700).centerInside().
                    placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image5);
            image5.setTag(selectedImage5);
            ActivityImageEditingfirst.ImageList.add(selectedImage5.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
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
                ActivityImageEditingfirst.changed = false;
            }
        } else {
            // Result of "change image": only the first active slot is replaced
            if (btn1 == true) {
                // A null intent leaves the slot untouched. Here the tag is set before Picasso
                // loads, the reverse of the first-pick branch, but either way it ends as the Uri.
                if (null != data) {
                    // get the Image from data
                    selectedImage = data.getData();
                    ActivityImageEditingfirst.ImgID = 1;
                    ActivityImageEditingfirst.edit_image = selectedImage.toString();
                    image1.setTag(selectedImage);

                    Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).centerInside().
                            placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(image1);

                }
            } else if (btn2 == true) {
                if (null != data) {
                    // get the Image from data
                    selectedImage2 = data.getData();
                    ActivityImageEditingfirst.ImgID = 2;
                    ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
                    image2.setTag(selectedImage2);

                    Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).centerInside()
                            .placeholder(R.mipmap.ic_launcher).
                            error(R.mipmap.ic_launcher).into(image2);

                }

            } else if (btn3 == true) {
                if (null != data) {
                    // get the Image from data
                    selectedImage3 = data.getData();
                    ActivityImageEditingfirst.ImgID = 3;
                    ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();
                    image3.setTag(selectedImage3);
                    Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).centerInside()
                            .placeholder(R.mipmap.ic_launcher).
                            error(R.mipmap.ic_launcher).into(image3);
                }


            } else if (btn4 == true) {
                if (null != data) {
                    // get the Image from data
                    selectedImage4 = data.getData();
                    ActivityImageEditingfirst.ImgID = 4;
                    ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();
                    image4.setTag(selectedImage4);
                    Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).centerInside()
                            .placeholder(R.mipmap.ic_launcher).
                            error(R.mipmap.ic_launcher).into(image4);
                }


            } else if (btn5 == true) {
                if (null != data) {
                    // get the Image from data
                    selectedImage5 = data.getData();
                    ActivityImageEditingfirst.ImgID = 5;
                    ActivityImageEditingfirst.edit_image5 = selectedImage5.toString();
                    image5.setTag(selectedImage5);
                    Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700).centerInside()
                            .placeholder(R.mipmap.ic_launcher).
                            error(R.mipmap.ic_launcher).into(image5);
                }


            }
        }
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, which Android requires for a
     * view to receive the later drop; only ACTION_DROP does any work.
     */
    @Override
    public boolean onDrag(View destinationView, DragEvent dragEvent) {
        Drawable targetImage;
        Drawable draggedImage;
        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DROP:
                // the dragged view was passed as the drag's local state
                PassObject eventData = (PassObject) dragEvent.getLocalState();
                // Both casts hold in this class, because only slots start drags and only slots
                // listen for drops.
                ImageView dropTarget = (ImageView) destinationView;      // the item we're dropping ON
                ImageView dragged = (ImageView) eventData.view;         // the item we're dropping

                // swap the images and tags of the two views
                targetImage = dropTarget.getDrawable();

                draggedImage = dragged.getDrawable();
                dragged.setImageDrawable(targetImage);
                dropTarget.setImageDrawable(draggedImage);

                // The target's tag is read as a string before being overwritten, so a Uri tag on
                // the target reaches the dragged view as its string form, while the dragged tag
                // moves unchanged. onClick and the edit action read tags through toString(), so
                // both forms work.
                String string = destinationView.getTag().toString();
                destinationView.setTag(dragged.getTag());
                dragged.setTag(string);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4, image5);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5};
                // Example: dragging slot 2 onto slot 4 gives from 1 and to 3, so selectedImage2
                // and selectedImage4 trade Uris. Dropping a slot on itself gives equal indices and
                // changes nothing.
                int from = slots.indexOf(dragged), to = slots.indexOf(dropTarget);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3]; selectedImage5 = picked[4];
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Carries the view a drag started from as the drag's local state, which onDrag reads back;
     * local state stays inside this app's process and is not part of the ClipData.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Starts a drag with an empty plain-text ClipData and a shadow drawn from the pressed view;
     * the real payload is the PassObject. Returning true consumes the long press, so no tap
     * follows it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // the dragged view travels as the drag's local state
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            view.startDrag(ClipData.newPlainText("", ""),
                    myShadow,
                    new PassObject(view),
                    0);

            return true;
        }
    }

    /**
     * Starts the gallery picker for slot 1; the result arrives in onActivityResult under
     * RESULT_LOAD_IMAGE.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }
}
