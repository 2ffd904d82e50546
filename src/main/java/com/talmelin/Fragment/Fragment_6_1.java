/*
 * Shows six photo slots over a background image, fills each slot from the gallery picker and lets
 * the user swap two slots by long-press dragging one onto another. Each slot's picture lives in
 * its ImageView tag as a Uri or Uri string, and an empty string marks an empty slot. Slot state is
 * mirrored into static fields of ActivityImageEditingfirst, and bindView reads them back when the
 * view is rebuilt. A tap opens the picker for an empty slot, or otherwise a dialog to edit, change
 * or cancel. onActivityResult then routes each result back to a slot.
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
 * Acts as the click and drag listener for all six slots, set in bindView. Slot handling is written
 * out once per slot, so keeping the slots consistent means changing all six copies.
 */
public class Fragment_6_1 extends Fragment implements View.OnClickListener,View.OnDragListener {
    /**
     * Container of the slot grid whose margins setOuterMargin changes; its parent in the layout
     * must be a FrameLayout for that cast to hold.
     */
    LinearLayout ll_ContainerFragment;
    /**
     * Request codes for the first gallery pick of each slot, slot 1 using RESULT_LOAD_IMAGE.
     * onActivityResult routes on these numbers alone, so each must differ from the others and from
     * SELECT_URI (20) and REQUEST_CHANGE.
     */
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    private int RESULT_LOAD_IMAGE6 = 114;
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Never assigned, so it keeps the int default of 0, a value no other request code here uses.
     */
    private int REQUEST_CHANGE;

    /**
     * Request code for the image editor started from the dialog's edit choice.
     */
    public static final int SELECT_URI = 20;
    private View rootview;

    ImageView ivBackground;
    ImageView image1, image2, image3, image4, image5, image6;

    /**
     * Uri picked in this fragment instance for each slot, null until a first pick or change pick.
     * A drop swaps them along with the pictures, and onClick opens the dialog whenever the slot's
     * value is non-null.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    public Uri selectedImage5;
    public Uri selectedImage6;

    /**
     * The btnN flags tell onActivityResult which slot a change-image result belongs to. They are
     * tested in order btn1 to btn6, and the first true one wins. The btnNclick flags are set when
     * an empty slot is tapped and cleared when its first pick is cancelled.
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
    boolean btn6 = false;
    private boolean btn6click = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        // bindView must run before returning, since every other method uses the views it binds.
        rootview = inflater.inflate(R.layout.fragment_6_1, container, false);
        bindView();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindView() {

        // Finds the container and background that setOuterMargin and setIvBackground change later.
        ll_ContainerFragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);
        // Each slot gets the same three listeners: a long press starts a drag, a tap goes to
        // onClick, and the drag listener makes the slot a drop target for the other slots.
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

        image6 = (TouchImageView) rootview.findViewById(R.id.image6);
        image6.setOnLongClickListener(new dragTouchListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);

        // Every tag starts as an empty string, so onClick's getTag().toString() sees an empty slot
        // instead of a null tag.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");
        image6.setTag("");


        // Restores slots from the static edit_image fields after the view is recreated. The
        // selectedImage fields stay null here, so a tap on a restored slot passes the tag check in
        // onClick and opens the dialog instead of the picker.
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
        if (!ActivityImageEditingfirst.edit_image6.equalsIgnoreCase(""))
        {
            image6.setTag(ActivityImageEditingfirst.edit_image6);
            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image6, image6);
        }
    }

    /**
     * Replaces the background picture with the given drawable resource.
     */
    public void setIvBackground(int backgroundId) {
        ivBackground.setImageResource(backgroundId);
    }

    /**
     * Gives half the value to each edge, so the gaps between neighbouring frames add up to the
     * full width. For example, 10 becomes 5 on each side, and an odd 7 becomes 3 by integer
     * division.
     */
    public void setOuterMargin(int pixel) {
        FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) ll_ContainerFragment.getLayoutParams();
        layoutparams.setMargins(pixel / 2, pixel / 2, pixel / 2, pixel / 2);
        ll_ContainerFragment.setLayoutParams(layoutparams);
    }

    @Override
    public void onClick(View view) {
        // Each case follows the same rule for its slot. A non-null picked Uri opens the dialog.
        // With no Uri, an empty tag opens the picker with the slot's own request code, and any
        // other tag opens the dialog.
        switch (view.getId()) {
            case R.id.image1:
                // ImgID is set before anything else, because the dialog's edit handler reads it
                // later to pick the slot whose tag goes to the editor.
                ActivityImageEditingfirst.ImgID = 1;
                if (selectedImage == null) {
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        // Slot 1 goes through openGallery, which uses request code
                        // RESULT_LOAD_IMAGE (1).
                        openGallery();
                    } else {
                        // These flags are set before the dialog opens, so that a later
                        // change-image result, which arrives with REQUEST_CHANGE instead of a slot
                        // code, is written into slot 1.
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
                        // Picker for slot 2 under request code 512, which the first-pick branch
                        // for slot 2 in onActivityResult matches.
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
                        // For slot 3, btn1 and btn2 are cleared so the in-order flag test in
                        // onActivityResult reaches btn3.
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
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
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
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE5);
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
            case R.id.image6:
                ActivityImageEditingfirst.ImgID = 6;
                if (selectedImage6 == null) {
                    if (image6.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE6);
                    } else {
                        // Slot 6 clears btn1 to btn5, so the in-order flag test in
                        // onActivityResult ends at btn6.
                        btn2 = false; btn1 = false; btn3 = false; btn4 = false; btn5 = false; btn6 = true;
                        opendialog();
                    }
                    btn6click = true;
                } else {
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = false;
                    btn5 = false;
                    btn6 = true;
                    opendialog();

                }
                break;
            default:
        }
    }

    /**
     * Builds and shows a three-choice dialog with no title. Its handlers read ImgID, the btn flags
     * and the slot tags only when a choice is tapped, so the caller must set them first, as
     * onClick does.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txtchangeimg = (TextView) dialog.findViewById(R.id.txtchangeimage);
        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
        txtchangeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The change choice starts the picker with REQUEST_CHANGE (0). That code matches
                // none of the numbered branches in onActivityResult, so the result falls through
                // to the btn-flag branches.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names the slot in SelectedImg and passes its tag as a string in selected_uri.
                // The SELECT_URI branch of onActivityResult uses SelectedImg to put the edited
                // image back into the same slot.
                if (ActivityImageEditingfirst.ImgID == 1) {
                    ActivityImageEditingfirst.SelectedImg = "img1";
                    ActivityImageEditingfirst.selected_uri = image1.getTag().toString();
                    startActivityForResult(
                            new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 2) {
                    ActivityImageEditingfirst.SelectedImg = "img2";
                    ActivityImageEditingfirst.selected_uri = image2.getTag().toString();
                    startActivityForResult(
                            new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 3) {
                    ActivityImageEditingfirst.SelectedImg = "img3";
                    ActivityImageEditingfirst.selected_uri = image3.getTag().toString();
                    startActivityForResult(
                            new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 4) {
                    ActivityImageEditingfirst.SelectedImg = "img4";
                    ActivityImageEditingfirst.selected_uri = image4.getTag().toString();
                    startActivityForResult(
                            new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 5) {
                    ActivityImageEditingfirst.SelectedImg = "img5";
                    ActivityImageEditingfirst.selected_uri = image5.getTag().toString();
                    startActivityForResult(
                            new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 6) {
                    ActivityImageEditingfirst.SelectedImg = "img6";
                    ActivityImageEditingfirst.selected_uri = image6.getTag().toString();
                    startActivityForResult(
                            new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                }
                // Runs after startActivityForResult, which returns before the editor runs, so
                // changed is false when the editor opens. The SELECT_URI branch reloads a slot
                // only if the flag is true again by then.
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

        // The window attributes are changed after show(): full screen width, and height that fits
        // the content.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }


    /**
     * Branch order matters. First-pick results for each slot come first, then picker
     * cancellations, then editor results, and last the "change image" results with request code 0,
     * which are routed only by the btn flags. Only the first-pick branches append to ImageList;
     * replacements overwrite the slot and its edit_image field without adding to the list. Every
     * picked image is loaded within 700 x 700, with the launcher icon as placeholder and error image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches go from the most specific request code to the fallback, so a result is handled
        // by at most one branch.
        super.onActivityResult(requestCode, resultCode, data);

        // Activity.RESULT_OK is -1, the literal the other branches test. Setting edit_image lets
        // bindView restore slot 1 if the view is rebuilt.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity()).load(selectedImage.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
            // The tag now holds the Uri object rather than a string. Every reader calls
            // toString(), so both forms work.
            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == -1) {
            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);
            image2.setTag(selectedImage2);
            // The ImageList entry is added after loading starts. The order does not matter, since
            // Picasso loads asynchronously.
            ActivityImageEditingfirst.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == -1) {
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

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == -1) {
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
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == -1) {
            selectedImage5 = data.getData();
            ActivityImageEditingfirst.ImgID = 5;
            ActivityImageEditingfirst.edit_image5 = selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image5);
            image5.setTag(selectedImage5);
            ActivityImageEditingfirst.ImageList.add(selectedImage5.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == -1) {
            selectedImage6 = data.getData();
            ActivityImageEditingfirst.ImgID = 6;
            ActivityImageEditingfirst.edit_image6 = selectedImage6.toString();
            Picasso.with(getActivity()).load(selectedImage6.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image6);
            image6.setTag(selectedImage6);
            ActivityImageEditingfirst.ImageList.add(selectedImage6.toString());
        }
        // picker was cancelled
        else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            // A cancelled first pick leaves the slot's picture, tag, Uri and ImageList as they
            // were, and only resets the slot's click flag.
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {
            btn5click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_CANCELED) {
            btn6click = false;
        } else if (requestCode == SELECT_URI && resultCode == -1) {
            // Without the changed flag, an editor result leaves every slot as it was and only the
            // flags in this branch stay untouched.
            if (ActivityImageEditingfirst.changed) {
                // Loads the edited image into the slot named by SelectedImg and stores the string
                // in both the tag and edit_image. SelectedImg is reset to an empty string, so a
                // repeated editor result matches no slot.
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
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img6")) {
                    ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.selected_uri, image6);
                    image6.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image6 = ActivityImageEditingfirst.selected_uri;
                }
                // Cleared so the next editor result reloads a slot only if the flag is set true
                // again.
                ActivityImageEditingfirst.changed = false;
            }
        } else if (btn1 && data != null) {
            // A change-image result replaces slot 1 without adding to ImageList. For example,
            // after a tap on image4, btn4 is true and btn1 to btn3 are false, so the picked image
            // goes to slot 4 instead.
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
            // Same replacement for slot 2. It is reached only when btn1 is false.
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
        } else if (btn5 && data != null) {
            selectedImage5 = data.getData();
            ActivityImageEditingfirst.ImgID = 5;
            ActivityImageEditingfirst.edit_image5 = selectedImage5.toString();
            image5.setTag(selectedImage5);
            Picasso.with(getActivity()).load(selectedImage5.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image5);
        } else if (btn6 && data != null) {
            // Last fallback. A result with no true flag, or with null data, changes nothing.
            selectedImage6 = data.getData();
            ActivityImageEditingfirst.ImgID = 6;
            ActivityImageEditingfirst.edit_image6 = selectedImage6.toString();
            image6.setTag(selectedImage6);
            Picasso.with(getActivity()).load(selectedImage6.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image6);
        }
    }

    /**
     * Returns true for every action, including ACTION_DRAG_STARTED. Android sends a view the rest
     * of a drag, including ACTION_DROP, only if it accepted the start. Only ACTION_DROP does any
     * work.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // swap drawables and tags between the drop target and the dragged view
                ImageView target = (ImageView) view;
                // The dragged slot comes from the PassObject that dragTouchListener passes as
                // local state, not from the clip data.
                ImageView source = (ImageView) ((PassObject) event.getLocalState()).view;
                // The source drawable is held in temp before it is overwritten, so the two images
                // change places.
                Drawable temp = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(temp);
                // The target's tag is turned into a String before the swap, while the source's tag
                // object moves over as it is, Uri or String.
                String temp_tag = view.getTag().toString();
                view.setTag(source.getTag());
                source.setTag(temp_tag);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4, image5, image6);
                // Runs after the tag swap, so each slot passed in already carries its new tag.
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5, selectedImage6};
                // indexOf compares view identity. For example, dragging image2 onto image5 gives
                // from 1 and to 4. selectedImage2 then takes the old selectedImage5, possibly
                // null, and selectedImage5 takes the old selectedImage2. Dropping a slot on itself
                // gives from == to, which swaps nothing.
                int from = slots.indexOf(source), to = slots.indexOf(target);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                // The array holds copies of the field references, so the fields must be written
                // back for the swap to take effect.
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3]; selectedImage5 = picked[4]; selectedImage6 = picked[5];
                break;
        }

        return true;
    }

    /**
     * Starts a drag on long press. Returning true consumes the long click, so the tap listener
     * does not also fire on release.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip only carries empty text. The drop handler reads the PassObject local state,
            // and flags 0 gives a plain drag within this app.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Carries the dragged view through DragEvent.getLocalState so the drop target can find and
     * update the source slot.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }

    /**
     * Opens the gallery picker for slot 1 under RESULT_LOAD_IMAGE, which the first branch of
     * onActivityResult matches.
     */
    private void openGallery() {
        Intent galleryIntent;
        galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
    }
}
