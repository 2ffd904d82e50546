/*
 * Runs a six-slot photo collage screen in which each slot can be filled from the gallery, reopened
 * through a small dialog to edit or replace its picture, or swapped with another slot by
 * long-press drag and drop. bindView wires every slot to this fragment's click and drag handlers
 * and restores earlier picks from static fields of ActivityImageEditingfirst, so a rebuilt view
 * shows the same pictures. onClick either launches a gallery pick or sets a btnN flag and opens
 * the dialog. onActivityResult routes each returned picture by request code, or by those flags
 * when no explicit code matches. The hosting screen can also change the background and the outer
 * margin.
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
 * Each slot's picture is tracked in three places that the handlers keep in step: the view's tag
 * (empty string means empty), the selectedImageN Uri from this fragment's own picks, and the
 * static edit_imageN string in ActivityImageEditingfirst.
 */
public class Fragment_6_2 extends Fragment implements View.OnClickListener, View.OnDragListener{

    /**
     * Set in onCreateView; bindView and both setters look up their views through it, so they only
     * work after the view exists.
     */
    private View rootview;

    /**
     * Request code for the image editor; its result reloads a slot only if
     * ActivityImageEditingfirst.changed is true on return.
     */
    public static final int SELECT_URI = 20;

    LinearLayout ll_ContainerFragment;

    ImageView image1, image2, image3, image4, image5, image6;

    /**
     * Request code for picking into slot 1, used by openGallery; it matches the first branch of
     * onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 1;

    /**
     * Request codes for picking into slots 2 to 6. Each value differs from the others and from
     * SELECT_URI, so onActivityResult can tell the slots apart by code alone.
     */
    private int RESULT_LOAD_IMAGE2 = 512;
    /**
     * Never assigned, so it stays 0, which matches none of the explicit codes; a result from the
     * dialog's change action therefore reaches the btnN branches at the end of onActivityResult.
     */
    private int REQUEST_CHANGE;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    private int RESULT_LOAD_IMAGE6 = 114;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay.
     */
    public Fragment_6_2() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootview = inflater.inflate(R.layout.fragment_6_2, container, false);
        // Runs before the view is returned, because it needs rootview and fills the slots from
        // saved state.
        bindView();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Finds the container, the background and the six slots, registers this fragment's listeners
     * on each slot, marks all slots empty, and then reloads any slot whose saved string in
     * ActivityImageEditingfirst is not empty.
     */
    private void bindView() {

        ll_ContainerFragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);

        // The cast fails at runtime if the layout's image1 element is not a TouchImageView; the
        // field itself is typed as a plain ImageView.
        image1 = (TouchImageView) rootview.findViewById(R.id.image1);
        // Each slot gets three roles: a long press starts a drag, a tap goes to onClick, and the
        // drag listener makes it a drop target for onDrag.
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

        // An empty tag is the marker onClick uses for "no picture yet". Every slot is cleared here
        // first, so a slot with no saved string still reads as empty.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");
        image6.setTag("");


        // The edit_image strings are static and outlive this view, so re-creating the fragment
        // restores earlier picks. Here the tags are set to those strings, while a fresh gallery
        // pick stores a Uri object instead.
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
        if (!ActivityImageEditingfirst.edit_image6.equalsIgnoreCase("")) {
            image6.setTag(ActivityImageEditingfirst.edit_image6);
            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image6, image6);
        }
    }

    ImageView ivBackground;

    /**
     * Must be called after onCreateView, because ivBackground is only found in bindView.
     */
    public void setIvBackground(int resourceId)
    {
        ivBackground.setImageResource(resourceId);
    }

    /**
     * Applies half of the given value as the margin on each of the four sides. It needs the view
     * to exist and the container's parent to use FrameLayout params, or the cast fails.
     */
    public void setOuterMargin(int padding){
        FrameLayout.LayoutParams pr = (FrameLayout.LayoutParams) ll_ContainerFragment
                .getLayoutParams();

        // Integer division drops the remainder. For example, padding 15 gives a margin of 7 on
        // every side and padding 10 gives 5.
        pr.setMargins(padding/2,padding/2,padding/2,padding/2);

        ll_ContainerFragment.setLayoutParams(pr);



    }

    /**
     * Set when a slot is tapped while no Uri is held for it, and cleared by the matching cancelled
     * pick result in onActivityResult.
     */
    private boolean btn1click = false, btn2click = false, btn3click = false, btn4click = false, btn5click = false, btn6click = false;
    /**
     * btnN is set when a slot is clicked and opens the dialog. The later branches
     * test these flags in order 1 to 6, so if several are still true the lowest slot wins. Only
     * the lower-numbered flags are cleared on each click.
     */
    boolean btn1 = false, btn2 = false, btn3 = false, btn4 = false, btn5 = false, btn6 = false;

    /**
     * Records the tapped slot in the static ImgID. With no Uri picked for that slot and an empty
     * tag it opens the gallery for that slot's own code. Otherwise it sets that slot's btn flag
     * and opens the edit/change dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                ActivityImageEditingfirst.ImgID = 1;
                // A non-null selectedImage means a picture was picked in this fragment instance,
                // so the dialog opens without checking the tag. A restored picture shows up only
                // in the tag, which is why the tag is tested second.
                if (selectedImage == null) {
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        btn1 = true; btn2 = false;
                        opendialog();
                    }
                    btn1click=true;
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
                        // Slots 2 to 6 start the pick inline with their own request code, while
                        // slot 1 goes through openGallery.
                        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Start the Intent
                        startActivityForResult(i, RESULT_LOAD_IMAGE2);
                    } else {
                        btn2 = true; btn1 = false;
                        opendialog();
                    }
                    btn2click=true;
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
                        // Start the Intent
                        startActivityForResult(i, RESULT_LOAD_IMAGE3);
                    } else {
                        // Tapping slot N clears every btn flag below N. Because onActivityResult
                        // tests the flags from 1 up to 6, the lowest true flag is always the slot
                        // tapped last. For example, after tapping slot 3 and then slot 1, both
                        // btn1 and btn3 are true, and btn1 wins.
                        btn2 = false; btn1 = false; btn3 = true;
                        opendialog();
                    }
                    btn3click=true;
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
                        // Start the Intent
                        startActivityForResult(i, RESULT_LOAD_IMAGE4);
                    } else {
                        btn2 = false; btn1 = false; btn3 = false; btn4 = true;
                        opendialog();
                    }
                    btn4click=true;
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
                        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Start the Intent
                        startActivityForResult(i, RESULT_LOAD_IMAGE5);
                    } else {
                        btn2 = false; btn1 = false; btn3 = false; btn4 = false; btn5 = true;
                        opendialog();
                    }
                    btn5click=true;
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
                        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Start the Intent
                        startActivityForResult(i, RESULT_LOAD_IMAGE6);
                    } else {
                        btn2 = false; btn1 = false; btn3 = false; btn4 = false; btn5 = false; btn6 = true;
                        opendialog();
                    }
                    btn6click=true;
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
        }


    }

    /**
     * Shows a title-less dialog with three actions. Change picks a new gallery image under
     * REQUEST_CHANGE, edit opens ActivityEditImagesecond for the slot in ImgID, and cancel just
     * dismisses.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txtedit, txtcancel, txtchangeimage;
        txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
        txtchangeimage = (TextView) dialog.findViewById(R.id.txtchangeimage);
        txtchangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Its result carries no slot code, so onActivityResult finds the target slot
                // through the btnN flags set by the tap that opened this dialog.
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Start the Intent
                startActivityForResult(i, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the slot's current picture to the editor through static fields:
                // SelectedImg names the slot and selected_uri holds its tag as a string. If ImgID
                // is outside 1 to 6, no editor starts, but the flag below is still reset.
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
                } else if (ActivityImageEditingfirst.ImgID == 6) {
                    ActivityImageEditingfirst.SelectedImg = "img6";
                    ActivityImageEditingfirst.selected_uri = image6.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                }
                // Cleared before the editor returns, so the SELECT_URI branch reloads the slot
                // only when changed is true again by the time the result arrives.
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
        // Copies the window's current attributes so that only width and height change: the dialog
        // spans the full width and is as tall as its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    /**
     * Uri from the latest gallery result for slot 1, or null until one arrives. onClick treats
     * non-null as "has a picture", and onDrag swaps these six fields along with the pictures.
     */
    public Uri selectedImage;

    public Uri selectedImage2;

    public Uri selectedImage3;

    public Uri selectedImage4;

    public Uri selectedImage5;

    public Uri selectedImage6;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A first pick for an empty slot stores the Uri, saves its string in the static
        // edit_imageN, and appends it to the shared ImageList. It then loads the picture and sets
        // the tag to the Uri, so the slot no longer reads as empty.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());
            // Picasso decodes within 700x700 to limit memory. The launcher icon is shown while loading
            // and on a load failure.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
            // The tag now holds a Uri object rather than a String. Every read goes through
            // toString, so comparisons and the editor hand-off see the same text either way.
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
        } else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_OK) {
            selectedImage6 = data.getData();
            ActivityImageEditingfirst.ImgID = 6;
            ActivityImageEditingfirst.edit_image6 = selectedImage6.toString();
            Picasso.with(getActivity()).load(selectedImage6.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image6);
            image6.setTag(selectedImage6);
            ActivityImageEditingfirst.ImageList.add(selectedImage6.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && data != null) {
            btn1click=false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click=false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click=false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click=false;
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {
            btn5click=false;
        } else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_CANCELED) {
            btn6click=false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // The editor puts its output in selected_uri. The slot named by SelectedImg is
            // reloaded with it, gets it as its tag and as its saved edit_imageN string, and
            // SelectedImg is cleared. A later result with SelectedImg empty then matches no slot.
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
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img6")) {
                    ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.selected_uri, image6);
                    image6.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image6 = ActivityImageEditingfirst.selected_uri;
                }
                ActivityImageEditingfirst.changed = false;
            }

        } else if (btn1 && data != null) {
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
        } else if (btn2 && data != null) {
            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
        } else if (btn3 && data != null) {
            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
        } else if (btn4 && data != null) {
            selectedImage4 = data.getData();
            ActivityImageEditingfirst.ImgID = 4;
            ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
        } else if (btn5 && data != null) {
            selectedImage5 = data.getData();
            ActivityImageEditingfirst.ImgID = 5;
            ActivityImageEditingfirst.edit_image5 = selectedImage5.toString();
            image5.setTag(selectedImage5);
            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);
        } else if (btn6 && data != null) {
            selectedImage6 = data.getData();
            ActivityImageEditingfirst.ImgID = 6;
            ActivityImageEditingfirst.edit_image6 = selectedImage6.toString();
            image6.setTag(selectedImage6);
            Picasso.with(getActivity()).load(selectedImage6.toString()).resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image6);
        }
    }

    /**
     * Accepts every drag event, so all six slots stay eligible drop targets. Only a drop changes
     * anything: it swaps pictures, tags and picked Uris between the dragged slot and the slot it
     * lands on.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                return true;  // return true so that the dragged view can receive the DragEvent.ACTION_DRAG_ENTERED event
            case DragEvent.ACTION_DRAG_ENTERED:
                return true;  // returned value has no effect while processing DragEvent.ACTION_DRAG_ENTERED
            case DragEvent.ACTION_DRAG_EXITED:
                return true;
            case DragEvent.ACTION_DROP:
                // swap images and tags between the dragged view and the drop target
                ImageView target = (ImageView) v;

                // The local state is the PassObject built in onLongClick. It reaches only views in
                // this same app, which is how the drop learns which slot was dragged.
                PassObject obj = (PassObject) event.getLocalState();
                ImageView dropped = (ImageView) obj.view;

                // The dragged drawable is held in a local first because the next line overwrites
                // it.
                Drawable dragDrawable = dropped.getDrawable();
                dropped.setImageDrawable(target.getDrawable());
                target.setImageDrawable(dragDrawable);

                // The target's old tag moves across as a String, while the dragged tag object
                // moves unchanged, so either side may end up holding a Uri or a String.
                String dragTag = v.getTag().toString();
                v.setTag(dropped.getTag());
                dropped.setTag(dragTag);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4, image5, image6);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5, selectedImage6};
                // Both views are among the six slots, since only they have this listener. Dropping
                // a slot onto itself gives from equal to to, and the swap does nothing. For
                // example, dragging slot 2 onto slot 5 gives from 1 and to 4, which exchanges
                // selectedImage2 and selectedImage5.
                int from = slots.indexOf(dropped), to = slots.indexOf(target);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3]; selectedImage5 = picked[4]; selectedImage6 = picked[5];

                return true;
            // The drag end and any other action fall through to the shared return of true.
            case DragEvent.ACTION_DRAG_ENDED:
            default:
                break;
        }
        return true;
    }


    /**
     * Starts a drag on long press. The ClipData is empty because the dragged view travels as local
     * state, and the flags value 0 keeps the drag inside this app's windows.
     */
    private final class dragTouchListener implements View.OnLongClickListener {


        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            PassObject obj = new PassObject(v);
            // Returning true consumes the long press, so it does not also fire the tap handler.
            v.startDrag(data, shadowBuilder, obj, 0);
            return true;
        }
    }

    /**
     * Carries the dragged slot view from onLongClick to the ACTION_DROP case of onDrag.
     */
    class PassObject {

        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Starts the gallery pick for slot 1. The result comes back under RESULT_LOAD_IMAGE and is
     * handled by the first branch of onActivityResult.
     */
    private void openGallery() {
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Start the Intent
        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }
}
