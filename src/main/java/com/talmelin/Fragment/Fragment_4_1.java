/*
 * Builds a four-slot photo collage in which a slot is filled from the gallery, tapped again to
 * replace it or send it to an editor screen, or long-pressed and dragged onto another slot to swap
 * the two. State is split between per-fragment Uri fields and btn flags, and static fields on
 * ActivityImageEditingfirst that hold each slot's image string, the active slot number, the slot
 * label being edited and a changed flag. bindView has to run first, because it finds the views,
 * wires their listeners and seeds their tags from the static strings. Each slot's tag holds its
 * current image as a Uri or a String, and picks and edits update both that tag and the matching
 * static string.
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

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click and drag listener for all four slots, so onClick switches on the view id and
 * onDrag on the event action.
 */
public class Fragment_4_1 extends Fragment implements View.OnDragListener, View.OnClickListener {


    /**
     * Request code of the slot 1 gallery pick, sent by openGallery. All request codes must differ
     * from one another and from SELECT_URI and REQUEST_CHANGE, because onActivityResult tells the
     * results apart only by code.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    LinearLayout ll_ContainerFragment;
    ImageView ivBackground, image1, image2, image3, image4;
    /**
     * Request codes for the slot 2 to 4 picks, which onClick sends inline.
     */
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;

    private View rootview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the Fragment attaches the returned view itself.
        rootview = inflater.inflate(R.layout.fragment_4_1, container, false);
        bindView();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindView() {

        ll_ContainerFragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);

        // The four slots are cast to TouchImageView, so the layout must use that class for them or
        // the cast throws.
        image1 = (TouchImageView) rootview.findViewById(R.id.image1);
        image1.setOnLongClickListener(new dragTouchListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(Fragment_4_1.this);

        image2 = (TouchImageView) rootview.findViewById(R.id.image2);
        image2.setOnLongClickListener(new dragTouchListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(Fragment_4_1.this);

        image3 = (TouchImageView) rootview.findViewById(R.id.image3);
        image3.setOnLongClickListener(new dragTouchListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(Fragment_4_1.this);

        image4 = (TouchImageView) rootview.findViewById(R.id.image4);
        image4.setOnLongClickListener(new dragTouchListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(Fragment_4_1.this);
        image4.setClipToOutline(true);

        // Every tag starts as an empty string, so onClick's equalsIgnoreCase test and onDrag's
        // toString never meet a null tag. An empty tag means the slot has no picture.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");

        // A non-empty static string means the slot was filled before this view was built. The
        // picture is reloaded through loadImage and the tag is set to the same string, so a later
        // tap opens the dialog instead of the gallery.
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
    }

    /**
     * Replaces the frame background with a drawable resource. It must follow onCreateView, because
     * ivBackground is null until bindView runs.
     */
    public void setIvBackground(int resource) {
        ivBackground.setImageResource(resource);
    }

    /**
     * Splits the margin evenly: outerMargin 20 gives 10 px on each side, and an odd 15 gives 7 by
     * integer division. The cast requires the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int outerMargin) {
        FrameLayout.LayoutParams pr1 = (FrameLayout.LayoutParams) ll_ContainerFragment.getLayoutParams();
        pr1.setMargins(outerMargin / 2, outerMargin / 2, outerMargin / 2, outerMargin / 2);
        ll_ContainerFragment.setLayoutParams(pr1);
    }

    /**
     * Set when a tap on slot 1 takes the no-Uri path, and cleared when its pick comes back
     * cancelled with data. The other click flags follow the same pattern for slots 2 to 4.
     */
    private boolean btn1click = false;
    public Uri selectedImage2;
    /**
     * Uris picked in this fragment for slots 1 to 4 in order, each null until its slot is picked.
     * A drop swaps them along with the pictures.
     */
    public Uri selectedImage = null;
    public Uri selectedImage3;
    public Uri selectedImage4;
    /**
     * These flags tell onActivityResult's fallback branches which slot a change pick belongs to.
     * Those branches test btn1, then btn2, btn3 and btn4, so the first raised flag in that order
     * wins.
     */
    boolean btn1 = false;
    boolean btn2 = false;
    boolean btn3 = false;
    boolean btn4 = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    /**
     * Never assigned in this class, so it keeps Java's default 0. That matches none of the pick
     * codes or SELECT_URI, which sends a change pick's result to the btn flag branches.
     */
    private int REQUEST_CHANGE;
    /**
     * Request code for the editor screen. Its result reloads the edited slot from a file path.
     */
    public static final int SELECT_URI = 20;

    @Override
    public void onClick(View view) {
        // Each case first stores the slot number in the static ImgID, which the dialog's edit
        // handler reads to choose which slot to send. A slot with a picture then opens the dialog,
        // and an empty one opens the gallery with its own request code.
        switch (view.getId()) {
            case R.id.image1:
                ActivityImageEditingfirst.ImgID = 1;
                // A Uri picked during this fragment's life opens the dialog on this path. A slot
                // filled by restore or drag takes the tag check below and raises the same flags.
                if (selectedImage != null) {
                    btn1 = true;
                    btn2 = false;
                    opendialog();
                } else {
                    // An empty tag means no restored or dragged-in picture, so the gallery opens
                    // with code 1 through openGallery.
                    if (image1.getTag().toString().equalsIgnoreCase("")) {

                        openGallery();
                    } else {
                        btn1 = true; btn2 = false;
                        opendialog();
                    }
                    btn1click = true;
                }

                break;
            case R.id.image2:
                ActivityImageEditingfirst.ImgID = 2;
                if (selectedImage2 != null) {

                    btn2 = true;
                    btn1 = false;
                    opendialog();
                } else {
                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        // Slots 2 to 4 build the same pick intent inline and differ only in
                        // request code.
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE2);
                    } else {
                        btn2 = true; btn1 = false;
                        opendialog();
                    }
                    btn2click = true;
                }
                break;
            case R.id.image3:
                ActivityImageEditingfirst.ImgID = 3;
                if (selectedImage3 != null) {

                    btn2 = false;
                    btn1 = false;
                    btn3 = true;
                    opendialog();
                } else {
                    if (image3.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE3);
                    } else {
                        btn2 = false; btn1 = false; btn3 = true;
                        opendialog();
                    }
                    btn3click = true;
                }

                break;

            case R.id.image4:
                ActivityImageEditingfirst.ImgID = 4;
                if (selectedImage4 != null) {

                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = true;

                    opendialog();
                } else {
                    if (image4.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE4);
                    } else {
                        btn2 = false; btn1 = false; btn3 = false; btn4 = true;
                        opendialog();
                    }
                    btn4click = true;
                }
                break;

            default:
                break;
        }

    }

    /**
     * Shows a three-action dialog for the slot whose number is in ImgID. Change picks a new
     * gallery image, edit hands the slot to ActivityEditImagesecond, and cancel only closes the
     * dialog.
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
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // REQUEST_CHANGE is 0, so this result is matched by the btn flags rather than by
                // its code. The dialog closes right after the launch.
                startActivityForResult(i, REQUEST_CHANGE);
                dialog.dismiss();

            }
        });
        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Copies the slot's tag as a string into the static selected_uri and labels the
                // slot in SelectedImg, which the SELECT_URI branch uses to pick the view to
                // reload. An ImgID outside 1 to 4 launches nothing but still clears changed.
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
                }

                // Cleared once the launch is requested, so the SELECT_URI branch reloads a slot
                // only if changed is set true again before the result arrives.
                ActivityImageEditingfirst.changed = false;
                dialog.dismiss();

            }
        });
        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // The window size is applied after show: full width, and a height fitted to the content.
        // All other attributes are copied from the current window.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && null != data) {

            // Keeps the Uri so onClick opens the dialog next time, records the slot, and stores
            // the string statically so bindView can restore it.
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            // Picasso decodes within 700x700 to bound memory. The tag keeps the full Uri for later
            // editing.
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
            // The tag gets the Uri object rather than its string. Readers call toString, so either
            // form works.
            image1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {

            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            Picasso.with(getActivity())
                    .load(selectedImage2.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);
            image2.setTag(selectedImage2);
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {

            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();
            Picasso.with(getActivity())
                    .load(selectedImage3.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3);
            image3.setTag(selectedImage3);
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {

            selectedImage4 = data.getData();
            ActivityImageEditingfirst.ImgID = 4;
            ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();
            Picasso.with(getActivity())
                    .load(selectedImage4.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);
            image4.setTag(selectedImage4);
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {


            // With changed false the slot keeps its current picture. Otherwise selected_uri is
            // read as a file path rather than a content Uri and becomes both the tag and the
            // stored string. SelectedImg is then emptied so a later result cannot reload the same
            // slot.
            if (ActivityImageEditingfirst.changed) {
                if (ActivityImageEditingfirst.SelectedImg.equals("img1")) {
                    Picasso.with(getActivity()).load(new File(ActivityImageEditingfirst.selected_uri)).into(image1);
                    image1.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image = ActivityImageEditingfirst.selected_uri;
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img2")) {

                    Picasso.with(getActivity()).load(new File(ActivityImageEditingfirst.selected_uri)).into(image2);
                    image2.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.edit_image2 = ActivityImageEditingfirst.selected_uri;
                    ActivityImageEditingfirst.SelectedImg = "";
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img3")) {

                    Picasso.with(getActivity()).load(new File(ActivityImageEditingfirst.selected_uri)).into(image3);
                    image3.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image3 = ActivityImageEditingfirst.selected_uri;
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img4")) {

                    Picasso.with(getActivity()).load(new File(ActivityImageEditingfirst.selected_uri)).into(image4);
                    image4.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image4 = ActivityImageEditingfirst.selected_uri;
                }
                ActivityImageEditingfirst.changed = false;
            }
        } else if (btn1 && null != data) {
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            image1.setTag(selectedImage);
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
        } else if (btn2 && null != data) {
            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity())
                    .load(selectedImage2.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);
        } else if (btn3 && null != data) {
            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity())
                    .load(selectedImage3.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3);
        } else if (btn4 && null != data) {
            selectedImage4 = data.getData();
            ActivityImageEditingfirst.ImgID = 4;
            ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity())
                    .load(selectedImage4.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {

            case DragEvent.ACTION_DROP:
                ImageView dropTarget = (ImageView) v;

                // The local state carries the source view from dragTouchListener. It is one of the
                // four slots, since only they get that long-click listener.
                ImageView dragSource = (ImageView) ((PassObject) event.getLocalState()).view;

                // Swaps the pictures and then the tags, so each slot's tag keeps matching what it
                // shows. Dropping a slot on itself leaves it unchanged.
                Drawable sourceDrawable = dragSource.getDrawable();
                dragSource.setImageDrawable(dropTarget.getDrawable());
                dropTarget.setImageDrawable(sourceDrawable);

                String dropImagePath = v.getTag().toString();
                v.setTag(dragSource.getTag());
                dragSource.setTag(dropImagePath);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4};
                // Example: dragging slot 3 onto slot 1 gives from 2 and to 0, so selectedImage3
                // and selectedImage trade values.
                int from = slots.indexOf(dragSource), to = slots.indexOf(dropTarget);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3];
                break;
        }
        return true;
    }

    /**
     * Wraps the dragged view so the drop handler can read it through getLocalState, which only
     * views in the activity that started the drag receive.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Starts a drag on a long press. The ClipData is empty plain text because the drop reads the
     * source from the PassObject instead. Returning true consumes the long press, so no click
     * follows.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Opens the system picker over external images with request code 1. The result reaches
     * onActivityResult's first branch when it is RESULT_OK and carries data.
     */
    private void openGallery() {
        Intent galleryIntent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
    }

}
