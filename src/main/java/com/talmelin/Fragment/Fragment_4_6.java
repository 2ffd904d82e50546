/*
 * Runs a four-slot photo grid in which each slot can be filled from the device gallery, opened in
 * an editor, replaced, or swapped with another slot by a long-press drag. The state of each slot
 * is kept in three places that are updated together: the ImageView tag (a Uri or its string, with
 * an empty string meaning no picture), the selectedImage fields, and the static edit_image fields
 * of ActivityImageEditingfirst. bindView reads those static fields to refill the grid whenever the
 * view is rebuilt. A tap either starts a gallery pick with a request code for that slot or opens a
 * dialog that records the slot in ImgID and the btn flags. onActivityResult then sends the
 * returned Uri back to a slot by its request code, or by those flags when the pick came from the
 * dialog.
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
 * The fragment itself is the click and drag listener for all four slots, so onClick branches on
 * the view id and onDrag casts the view it receives.
 */
public class Fragment_4_6 extends Fragment implements View.OnDragListener, View.OnClickListener {
    private View rootview;
    LinearLayout ll_ContainerFragment;
    /**
     * Declared as ImageView, but bindView casts each one from a TouchImageView found in the
     * layout.
     */
    ImageView image1, image2, image3, image4;
    ImageView ivBackground;
    /**
     * Request code for a first pick into slot 1; openGallery starts that pick and the first branch
     * of onActivityResult matches it.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4;
    /**
     * Request codes for first picks into slots 2, 3 and 4, each matched by value in
     * onActivityResult.
     */
    private int RESULT_LOAD_IMAGE2 = 512, RESULT_LOAD_IMAGE3 = 111, RESULT_LOAD_IMAGE4 = 112;
    public static final int SELECT_URI = 20;
    /**
     * Never assigned here, so it keeps its default of 0. A change-image pick therefore comes back
     * with code 0, matches none of the codes checked by value, and is routed to a slot by the btn
     * flags instead.
     */
    private int REQUEST_CHANGE;
    /**
     * These flags record which slot's dialog was opened last. onActivityResult tests them in slot
     * order, and each tap clears the lower-numbered flags so that the tapped slot wins that test.
     */
    boolean btn1 = false, btn2 = false, btn3 = false, btn4 = false;
    private boolean btn1click = false, btn2click = false, btn3click = false, btn4click = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_4_6, container, false);
        // bindView reads from rootview, so it can only run after the inflate above.
        bindView();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void bindView() {
        ll_ContainerFragment = rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = rootview.findViewById(R.id.image_bg);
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

        // Every tag starts as an empty string so that onClick can call getTag().toString() without
        // a null check; an empty tag marks the slot as empty.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");

        // Restores slot 1 from the static copy kept by ActivityImageEditingfirst, so a rebuilt
        // view shows the same pictures. Each edit_image field must be non-null here, because
        // equalsIgnoreCase is called on it.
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
    }

    /**
     * Usable only after onCreateView has run, since ivBackground is bound in bindView.
     */
    public void setIvBackground(int backgroundId) {
        ivBackground.setImageResource(backgroundId);
    }

    /**
     * The margin is split in half with integer division on every side. For example, 10 gives 5 on
     * each side and 7 gives 3. The container's layout params must be FrameLayout.LayoutParams or
     * the cast fails, and the view must already exist.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams pr1 = (FrameLayout.LayoutParams) ll_ContainerFragment.getLayoutParams();
        pr1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ll_ContainerFragment.setLayoutParams(pr1);
    }

    @Override
    public void onClick(View v) {
        // ImgID is set to the tapped slot first, because the dialog's edit action reads it later
        // to decide which tag to hand to the editor.
        switch (v.getId()) {
            case R.id.image1:
                ActivityImageEditingfirst.ImgID = 1;
                // The gallery opens directly only when nothing has been picked in this fragment
                // and the tag is still empty. A slot restored by bindView has a tag but no
                // selectedImage, so it goes to the dialog.
                if (selectedImage == null) {
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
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
                        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE2);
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
                        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE3);
                    } else {
                        // Slot 3 clears only btn1 and btn2. A stale btn4 does no harm, because
                        // btn3 is tested before btn4 in onActivityResult.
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
                        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE4);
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

        }
    }

    private void opendialog() {
        // Builds a three-action dialog for the slot already recorded in ImgID and the btn flags:
        // pick a replacement, open the editor, or cancel.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
        TextView txtchangeimage = (TextView) dialog.findViewById(R.id.txtchangeimage);
        txtchangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Sent with REQUEST_CHANGE, which is 0, so the result falls through to the
                // btn-flag branches of onActivityResult.
                startActivityForResult(galleryIntent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot's tag is passed to the editor through the static selected_uri, and
                // SelectedImg tells the SELECT_URI branch which slot to reload when the result
                // comes back.
                if (ActivityImageEditingfirst.ImgID == 1) {
                    ActivityImageEditingfirst.SelectedImg = "img1";
                    ActivityImageEditingfirst.selected_uri = image1.getTag().toString();
                    Intent i = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(i, SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 2) {
                    ActivityImageEditingfirst.SelectedImg = "img2";
                    ActivityImageEditingfirst.selected_uri = image2.getTag().toString();
                    Intent i = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(i, SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 3) {
                    ActivityImageEditingfirst.SelectedImg = "img3";
                    ActivityImageEditingfirst.selected_uri = image3.getTag().toString();
                    Intent i = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(i, SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 4) {
                    ActivityImageEditingfirst.SelectedImg = "img4";
                    ActivityImageEditingfirst.selected_uri = image4.getTag().toString();
                    Intent i = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(i, SELECT_URI);
                }
                // Cleared when the editor is launched, so the SELECT_URI result reloads a slot
                // only if something sets changed to true again before that result arrives.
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
        // The dialog window is resized after show(): full screen width, with height wrapping the
        // content.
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

        // Only this first-pick branch checks data for null; the branches for slots 2 to 4 read
        // data.getData() directly.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {

            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            // First picks add the Uri string to ImageList. The btn-flag replacement branches
            // further down do not add to it.
            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());
            // Picasso fits the picture inside 700x700 before display. The launcher icon shows while
            // it loads and if it fails.
            Picasso.with(getActivity()).load(selectedImage.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
            image1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);
            image2.setTag(selectedImage2);
            ActivityImageEditingfirst.ImageList.add(selectedImage2.toString());


        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3);
            image3.setTag(selectedImage3);
            ActivityImageEditingfirst.ImageList.add(selectedImage3.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();
            ActivityImageEditingfirst.ImgID = 4;
            ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);
            image4.setTag(selectedImage4);
            ActivityImageEditingfirst.ImageList.add(selectedImage4.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            btn1click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            if (ActivityImageEditingfirst.changed) {
                if (ActivityImageEditingfirst.SelectedImg.equals("img1")) {
                    ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.selected_uri, image1);
                    image1.setTag(ActivityImageEditingfirst.selected_uri);
                    // Clearing SelectedImg and changed means the same editor result cannot reload
                    // a slot a second time.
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
                }
                ActivityImageEditingfirst.changed = false;
            }
        } else if (btn1 && data != null) {

            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);

        } else if (btn2 && data != null) {

            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);

        } else if (btn3 && data != null) {
            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3);

        } else if (btn4 && data != null) {
            selectedImage4 = data.getData();
            ActivityImageEditingfirst.ImgID = 4;
            ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);

        }
    }


    @Override
    public boolean onDrag(View v, DragEvent event) {
        // ENTERED and STARTED fall through to EXITED's break, so only DROP does any work.
        // Returning true for every event, including STARTED, makes each slot accept the drag.
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_ENTERED:

            case DragEvent.ACTION_DRAG_STARTED:

            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:
                // swap drawables and tags between the dragged view and the drop target
                ImageView target = (ImageView) v;
                // The dragged view arrives as the local state that dragTouchListener wrapped in a
                // PassObject.
                ImageView source = (ImageView) ((PassObject) event.getLocalState()).view;
                Drawable targetimg = target.getDrawable();
                Drawable sourceimg = source.getDrawable();

                source.setImageDrawable(targetimg);
                target.setImageDrawable(sourceimg);

                // The target's old tag is turned into a String before it is given to the source,
                // while the target receives the source's tag object unchanged. Both forms work,
                // because every reader calls toString().
                String string = v.getTag().toString();
                v.setTag(source.getTag());
                source.setTag(string);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4};
                // For example, dragging image3 onto image1 gives from = 2 and to = 0, so
                // selectedImage takes the old selectedImage3 and selectedImage3 takes the old
                // selectedImage. Dropping a slot onto itself gives from == to and changes nothing.
                int from = slots.indexOf(source), to = slots.indexOf(target);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3];

                break;
        }
        return true;
    }


    /**
     * The pick comes back in onActivityResult with RESULT_LOAD_IMAGE, which is 1, and fills slot
     * 1.
     */
    private void openGallery() {

        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(i,
                RESULT_LOAD_IMAGE);

    }

    /**
     * Carries the dragged view as the drag's local state, so the drop handler can find the source
     * ImageView.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }


    /**
     * Starts a drag from any slot on long press; the drop is handled by onDrag on whichever slot
     * receives it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty because the drop reads only the local state, not the
            // clipboard payload.
            ClipData dragData = ClipData.newPlainText("", "");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            v.startDrag(dragData, shadowBuilder, new PassObject(v), 0);

            // Returning true consumes the long press, so the slot's onClick does not fire as well
            // and open the gallery or the dialog.
            return true;
        }
    }
}
