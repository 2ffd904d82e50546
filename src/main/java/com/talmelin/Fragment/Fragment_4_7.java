/*
 * Shows a collage frame with four picture slots and lets the user fill, replace, edit and
 * rearrange them. Tapping an empty slot opens the gallery with that slot's own request code.
 * Tapping a filled slot opens a dialog that either picks a replacement from the gallery or
 * launches ActivityEditImagesecond. onActivityResult routes each result to its slot by request
 * code, then by the btn flags, and writes the picture string into static fields of
 * ActivityImageEditingfirst, which bindView reads back when the view is rebuilt. A long press
 * starts a drag, and dropping on another slot swaps the two slots' pictures, tags and picked Uris.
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

public class Fragment_4_7 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code of slot 1's first gallery pick. Each slot has a distinct code (1, 512, 111,
     * 112) so onActivityResult can tell the results apart.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    LinearLayout ll_ContainerFragment;
    ImageView image1, image2, image3, image4;
    /**
     * Uri picked from the gallery for each slot, or null until one is picked. onClick treats null
     * as "not picked yet" and then falls back to the view tag.
     */
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * Never assigned, so it holds the int default 0. That matches none of the other request codes,
     * so change-image results skip the code-specific branches of onActivityResult and reach the
     * btn-flag branches.
     */
    private int REQUEST_CHANGE;
    /**
     * btnN marks slot N as the target of a "change image" pick. onClick sets it whenever
     * slot N opens the dialog, and onClick clears only the flags of the lower-numbered slots.
     */
    boolean btn1 = false;
    private boolean btn1click = false;
    boolean btn2 = false;
    private boolean btn2click = false;
    boolean btn3 = false;
    private boolean btn3click = false;
    boolean btn4 = false;
    private boolean btn4click = false;
    /**
     * Request code for the ActivityEditImagesecond launch. Its result reloads the slot only when
     * ActivityImageEditingfirst.changed is true.
     */
    public static final int SELECT_URI = 20;
    private View rootview;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_4_7, container, false);
        bindView();
        return rootview;
    }


    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Background image behind the slots, set through setIvBackground.
     */
    ImageView ivBackground;
    @SuppressWarnings("deprecation")
    private void bindView() {
        ll_ContainerFragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);
        image1 = (TouchImageView) rootview.findViewById(R.id.image1);
        image1.setOnLongClickListener(new Fragment_4_7.dragTouchListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);

        image2 = (TouchImageView) rootview.findViewById(R.id.image2);
        image2.setOnLongClickListener(new Fragment_4_7.dragTouchListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image3 = (TouchImageView) rootview.findViewById(R.id.image3);
        image3.setOnLongClickListener(new Fragment_4_7.dragTouchListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image4 = (TouchImageView) rootview.findViewById(R.id.image4);
        image4.setOnLongClickListener(new Fragment_4_7.dragTouchListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        // Every tag starts as an empty string because onClick reads the tag with toString() and
        // treats "" as an empty slot. A null tag would throw there.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        // The static edit_image strings must be non-null, or equalsIgnoreCase throws. A non-empty
        // value becomes the slot's tag and is loaded into the slot, so a recreated view shows the
        // earlier choices.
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
     * res is a drawable resource id, passed straight to setImageResource.
     */
    public void setIvBackground(int res) {
        this.ivBackground.setImageResource(res);
    }

    /**
     * Applies half of margin to each side of the container, so the total gap across two edges
     * equals margin. For example, 20 gives a margin of 10 on every side. The container's parent
     * must supply FrameLayout.LayoutParams, or the cast fails.
     */
    public void setOuterMargin(int margin) {

        FrameLayout.LayoutParams pr1 = (FrameLayout.LayoutParams) ll_ContainerFragment
                .getLayoutParams();
        pr1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ll_ContainerFragment.setLayoutParams(pr1);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.image1:
                ActivityImageEditingfirst.ImgID = 1;
                if (selectedImage == null) {
                    // A non-empty tag with a null Uri means the picture came from
                    // ActivityImageEditingfirst in bindView, or was moved in by a drag, so it is
                    // treated as filled.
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
                        Intent galleryIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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
                        Intent galleryIntent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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
                        Intent galleryIntent4 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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

        }
    }

    /**
     * Builds a title-less dialog from custom_dialog with three actions: change image, edit and
     * cancel. The edit action depends on ImgID having been set by the tap that opened the dialog.
     */
    private void opendialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
        TextView txtchangeImage = (TextView) dialog.findViewById(R.id.txtchangeimage);

        txtchangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The replacement pick is sent with REQUEST_CHANGE. onActivityResult matches that
                // code against no specific branch and uses the btn flags to choose the target
                // slot.
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Start the Intent

                startActivityForResult(galleryIntent, REQUEST_CHANGE);
                dialog.dismiss();

            }
        });

        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Before launching the editor, hands it the slot's current tag as a string
                // together with an "imgN" marker. On return, onActivityResult uses the marker to
                // decide which slot to reload.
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
                // Reset before the editor runs, so the SELECT_URI branch reloads the slot only if
                // changed becomes true while the editor is open.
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
        // The width and height are applied after show(). The dialog then spans the full window
        // width and is only as tall as its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only slot 1's first-pick branch checks data for null. The other three call
        // data.getData() directly.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());
            // Picasso decodes the image within 700x700 rather than at full resolution. The launcher
            // icon is shown while it loads and also if loading fails.
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
            // Once the tag holds the Uri, later taps on this slot open the dialog instead of the
            // gallery.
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
            ActivityImageEditingfirst.ImageList.add(selectedImage2.toString());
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
            ActivityImageEditingfirst.ImageList.add(selectedImage3.toString());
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
            ActivityImageEditingfirst.ImageList.add(selectedImage4.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && data != null) {
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // SelectedImg is set to "" after the reload so a later editor result cannot reload the
            // same slot again. changed is also cleared.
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
                }
                ActivityImageEditingfirst.changed = false;
            }
        } else if (btn1 && data != null) {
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
        } else if (btn2 && data != null) {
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
        } else if (btn3 && data != null) {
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
        } else if (btn4 && data != null) {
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
                // v is the slot dropped onto, and the local state carries the slot where the long
                // press started. The drawables are swapped through a temporary so that neither
                // picture is lost.
                ImageView dropTarget = (ImageView) v;
                ImageView dropped = (ImageView) ((PassObject) event.getLocalState()).view;
                Drawable dropDraw = dropped.getDrawable();
                dropped.setImageDrawable(dropTarget.getDrawable());
                dropTarget.setImageDrawable(dropDraw);

                // Update the Tags
                String tmp = v.getTag().toString();
                // Tags are swapped as well, so each slot's tag keeps naming the picture it now
                // displays. onClick and the edit dialog read the picture from the tag.
                v.setTag(dropped.getTag());
                dropped.setTag(tmp);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4};
                // Both views come from the same four-slot list, so from and to are each 0 to 3.
                // Dropping a slot onto itself gives from == to, and the swap leaves everything
                // unchanged.
                int from = slots.indexOf(dropped), to = slots.indexOf(dropTarget);
                // For example, dragging slot 1 onto slot 3 gives from = 0 and to = 2. picked[0]
                // and picked[2] trade places, so selectedImage3 now holds slot 1's old Uri.
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3];

                break;
            default:
                break;
        }
        return true;
    }


    /**
     * Wraps the dragged view as the drag's local state so onDrag can recover the source slot.
     * Local state is seen only inside this app's process.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Request code 1 routes the result to slot 1's first-pick branch.
     */
    private void openGallery() {
        Intent galleryIntent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Start the Intent
        startActivityForResult(galleryIntent1, RESULT_LOAD_IMAGE);
    }

    /**
     * Starts a drag from the long-pressed slot, using the slot itself as the drag shadow.
     * Returning true consumes the long press, so no click is delivered after it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // The ClipData holds only empty text. The drop handler reads nothing from it and uses
            // the PassObject local state instead.
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }

}
