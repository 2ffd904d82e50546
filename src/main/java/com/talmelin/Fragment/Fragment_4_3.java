/*
 * Shows a grid of four picture slots, each filled from the system gallery, opened in a separate
 * editing activity, or swapped with another slot by dragging. At creation the slots are restored
 * from the static edit_image fields of ActivityImageEditingfirst. Every pick, edit or swap writes
 * back to those fields, so a rebuilt grid shows the same pictures. A tap either starts a gallery
 * pick or opens a dialog offering change, edit and cancel, and the results return through
 * onActivityResult, which routes them first by request code and then by the btn flags. ImgID,
 * SelectedImg, selected_uri and changed are static fields shared with the editing activities, and
 * they must be set before each launch.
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
 * The same instance is the click handler and the drop target for all four slots; clicks are told
 * apart by view id, and drops by view identity.
 */
public class Fragment_4_3 extends Fragment implements View.OnDragListener, View.OnClickListener{

    /**
     * Kept because bindView looks up every child through it; it is null until onCreateView has
     * run.
     */
    private View rootview;
    LinearLayout ll_ContainerFragment;
    ImageView ivBackground, image1, image2, image3, image4;
    /**
     * Uri from the last gallery pick for each slot, or null while the slot is empty or holds only
     * a restored picture. onClick uses null here to decide whether to check the tag.
     */
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4;
    /**
     * Never assigned, so it holds 0, which matches none of the other request codes (1, 512, 111,
     * 112, 20). Change-image results therefore fall past every request-code branch in
     * onActivityResult to the btn flag branches.
     */
    private int REQUEST_CHANGE;
    /**
     * Request code for launching the editor; onActivityResult matches it to apply an edited
     * picture.
     */
    public static final int SELECT_URI = 20;
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Request codes for the first pick of slots 2 to 4; each must differ from the rest so
     * onActivityResult can tell which slot a result belongs to.
     */
    private int RESULT_LOAD_IMAGE2 = 512, RESULT_LOAD_IMAGE3 = 111, RESULT_LOAD_IMAGE4 = 112;

    /**
     * onActivityResult tests these in order from btn1 to btn4, and the first true one takes a
     * change-image result.
     */
    boolean btn1 = false, btn2 = false, btn3 = false, btn4 = false;
    /**
     * Set when a slot with no picked Uri is tapped, and cleared when that slot's first gallery
     * pick is cancelled.
     */
    private boolean btn1click = false, btn2click = false, btn3click = false, btn4click = false;


    /**
     * Inflates the grid without attaching it to the container, since the fragment manager attaches
     * the returned view, then wires and restores the slots.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_4_3, container, false);
        bindView();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on each view creation, so a recreated fragment shows whatever the static edit_image
     * fields hold at that moment.
     */
    private void bindView() {


        ll_ContainerFragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);
        // The views are declared as ImageView but cast to TouchImageView, so the layout must use
        // that type for these ids or the cast throws ClassCastException.
        image1 = (TouchImageView) rootview.findViewById(R.id.image1);
        // Each slot gets its own long-click listener to start a drag, while this fragment handles
        // its taps and drops.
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

        // An empty-string tag marks an empty slot: onClick opens the gallery for such a slot and
        // the dialog otherwise, so the tags must be set before any tap.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");

        // A non-empty stored value is loaded and copied into the tag, so the slot counts as filled
        // even though its selectedImage stays null.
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
     * Takes a drawable resource id, not a Drawable, and shows it in the image_bg view.
     */
    public void setIvBackground(int drawable) {
        ivBackground.setImageResource(drawable);
    }

    /**
     * Puts half the margin on every side of the slot container: margin 10 gives 5 per edge, and
     * odd values round down, so 7 gives 3. The cast requires the container's parent to be a
     * FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams pr1 = (FrameLayout.LayoutParams) ll_ContainerFragment.getLayoutParams();
        pr1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ll_ContainerFragment.setLayoutParams(pr1);
    }


    @Override
    public void onClick(View view) {
        // Each case first records the slot number in ImgID, which the dialog's edit action reads
        // to choose the slot.
        switch (view.getId()) {
            case R.id.image1:

                ActivityImageEditingfirst.ImgID = 1;

                // With no picked Uri the tag decides: empty means a first pick through the
                // gallery, and anything else means the slot holds a restored or edited picture and
                // gets the dialog.
                if (selectedImage == null) {
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {

                        btn1 = true; btn2 = false;
                        opendialog();
                    }
                    btn1click = true;

                } else {

                    // btn1 to btn4 tell onActivityResult which slot a change-image result
                    // replaces. They are set whenever the slot opens the dialog.
                    btn1 = true;
                    btn2 = false;
                    opendialog();
                }
                break;

            case R.id.image2:

                ActivityImageEditingfirst.ImgID = 2;
                if (selectedImage2 == null) {

                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        // Slots 2 to 4 start the picker directly with their own request code, so
                        // the result reaches that slot's first-pick branch.
                        Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent2, RESULT_LOAD_IMAGE2);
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
                        Intent photoPickerIntent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent3, RESULT_LOAD_IMAGE3);
                    } else {
                        // Slots 3 and 4 also clear btn1 and btn2, because onActivityResult checks
                        // the flags from btn1 upward and a set lower flag would win.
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
                        Intent photoPickerIntent4 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent4, RESULT_LOAD_IMAGE4);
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
     * Builds a new untitled dialog on each call. Each of its three actions dismisses it, and the
     * slot they act on comes from ImgID and the btn flags set by onClick beforehand.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView txtedit, txtcancel;
        TextView txtchangeimage;


        txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);


        txtchangeimage = (TextView) dialog.findViewById(R.id.txtchangeimage);

        txtchangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because this launch uses REQUEST_CHANGE, the chosen picture replaces the slot's
                // Uri through a btn branch, and no first-pick branch adds it to ImageList.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slot's tag, either a String or a picked Uri, is turned into a string in
                // selected_uri for the editor, and SelectedImg names the slot so the result can be
                // written back.
                if (ActivityImageEditingfirst.ImgID == 1) {
                    ActivityImageEditingfirst.SelectedImg = "img1";
                    ActivityImageEditingfirst.selected_uri = image1.getTag().toString();
                    Intent EditImage = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(EditImage, SELECT_URI);

                } else if (ActivityImageEditingfirst.ImgID == 2) {
                    ActivityImageEditingfirst.SelectedImg = "img2";
                    ActivityImageEditingfirst.selected_uri = image2.getTag().toString();
                    Intent EditImage = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(EditImage, SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 3) {
                    ActivityImageEditingfirst.SelectedImg = "img3";
                    ActivityImageEditingfirst.selected_uri = image3.getTag().toString();
                    Intent EditImage = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(EditImage, SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 4) {
                    ActivityImageEditingfirst.SelectedImg = "img4";
                    ActivityImageEditingfirst.selected_uri = image4.getTag().toString();
                    Intent EditImage = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(EditImage, SELECT_URI);
                }
                // Cleared before the editor runs, so the SELECT_URI result updates a slot only if
                // the editor sets changed back to true.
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


        // The layout params are copied and widened after show(), so the dialog spans the screen
        // width while its height follows its content.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Branches are tried in order: first picks by request code, then cancellations, then the
     * editor result, then change-image results by btn flag. A result that matches none of them is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // First picks store the Uri, record it in edit_image for restoring, and append it to
        // ImageList. Picasso decodes the image within 700x700, with the launcher icon shown while
        // loading and on error.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {

            // getData() gives the content Uri of the chosen image; the tag stores that Uri object
            // itself, while edit_image and ImageList get its string form.
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());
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
                // Reset once the result is applied, so a repeated SELECT_URI result without a new
                // edit changes nothing.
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
        }
    }

    /**
     * Returns true for every event, so each slot keeps receiving drag events from the start
     * through to the drop; only ACTION_DROP does any work.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DROP: {
                ImageView target = (ImageView) view;
                // The local state is the PassObject created in onLongClick, which holds the view
                // that was long-pressed.
                ImageView source = (ImageView) ((PassObject) dragEvent.getLocalState()).view;
                //SWAPPING DRAWABLES
                Drawable obj = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(obj);
                //SWAPPING TAGS
                String tag = view.getTag().toString();
                view.setTag(source.getTag());
                source.setTag(tag);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4};
                // indexOf finds each view by identity among the four slots, giving 0 to 3.
                // Dragging image1 onto image3 gives from 0 and to 2, so selectedImage and
                // selectedImage3 trade values; dropping a slot on itself gives from equal to to,
                // and nothing changes.
                int from = slots.indexOf(source), to = slots.indexOf(target);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3];

                break;
            }
        }
        return true;
    }

    /**
     * Called only for slot 1's first pick; the RESULT_LOAD_IMAGE code sends the result to the
     * first-pick branch for image1.
     */
    private void openGallery() {

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);
    }

    /**
     * Wraps the dragged view so onDrag can get it back from the drag's local state.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;

        }
    }

    /**
     * Starts each drag with an empty plain-text clip, since the drop handler reads only the local
     * state.
     */
    private final class dragTouchListener implements View.OnLongClickListener

    {

        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            // The shadow is drawn from the pressed view itself.
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
            view.startDrag(data, shadow, new PassObject(view), 0);
            // Returning true consumes the long press, so no click follows it and the dialog or
            // picker does not open as well.
            return true;
        }
    }
}
