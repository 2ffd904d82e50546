/*
 * Fills a four-slot photo grid with pictures picked from the device gallery, reloads slots from
 * pictures chosen earlier, lets the user edit or replace a filled slot, and swaps two slots by
 * drag and drop. A tap either starts a gallery pick or opens a small dialog, and
 * `onActivityResult` then routes the returned Uri into the right slot by request code, or by the
 * `btn1`..`btn4` flags when the code matches none of the picks. Each slot's current picture is
 * kept in the view's tag, in the `selectedImage` fields and in the static `edit_image` fields of
 * `ActivityImageEditingfirst`, which also carries `ImgID`, `SelectedImg`, `selected_uri`,
 * `changed` and `ImageList` between this fragment and the editing screens. `setIvBackground` and
 * `setOuterMargin` use views found in `bindView`, so they work only after `onCreateView` has run.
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
 * Handles taps and drops itself for all four slots, while long presses go to a separate listener
 * that starts the drag.
 */
public class Fragment_4_4 extends Fragment implements  View.OnClickListener,View.OnDragListener{

    /**
     * Request codes for the first gallery pick of slots 1 to 4 are 1, 512, 111 and 112; they must
     * stay distinct from each other and from `SELECT_URI`, because `onActivityResult` tells the
     * slots apart only by this number.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * Records which slot opened the dialog, so a "change image" result, which carries no
     * slot-specific request code, lands in that slot.
     */
    boolean btn1 = false, btn2 = false,btn3 = false,btn4 = false;
    private boolean btn1click = false, btn2click = false,btn3click = false,btn4click = false;
    /**
     * Uri picked for each slot in this fragment instance; it stays null until a pick succeeds
     * here, and `onClick` then opens the dialog instead of the gallery.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    LinearLayout ll_ContainerFragment;
    ImageView image1, image2,image3,image4;
    private View rootview;
    ImageView ivBackground;
    /**
     * Never assigned, so it keeps the int default 0, which matches none of the other request
     * codes; that is what sends the change-image result to the `btn` branches of
     * `onActivityResult`.
     */
    private int REQUEST_CHANGE;
    public static final int SELECT_URI = 20;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to `container`, because the fragment manager adds the
        // returned view itself.
        rootview = inflater.inflate(R.layout.fragment_4_4, container, false);

        bindView();

        return rootview;
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Finds the container, the background and the four slots, gives each slot the same click,
     * long-click and drag handlers, and then reloads any picture whose Uri string is already held
     * in the shared static fields.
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
        // Every tag starts as an empty string, so `getTag().toString()` in `onClick`, `opendialog`
        // and `onDrag` never meets a null tag; an empty tag means the slot is still empty.
        image1.setTag("");image2.setTag("");image3.setTag("");image4.setTag("");

            // restore images already chosen earlier
            if (!ActivityImageEditingfirst.edit_image.equalsIgnoreCase("")) {
                image1.setTag(ActivityImageEditingfirst.edit_image);
                ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image, image1);
            }
            if (!ActivityImageEditingfirst.edit_image2.equalsIgnoreCase("")) {
                ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image2, image2);
                image2.setTag(ActivityImageEditingfirst.edit_image2);
            }
            if (!ActivityImageEditingfirst.edit_image3.equalsIgnoreCase("")) {
                ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image3, image3);
                image3.setTag(ActivityImageEditingfirst.edit_image3);
            }
            if (!ActivityImageEditingfirst.edit_image4.equalsIgnoreCase("")) {
                image4.setTag(ActivityImageEditingfirst.edit_image4);
                ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image4, image4);
            }
    }
    /**
     * Takes a drawable resource id and shows it behind the grid.
     */
    public void setIvBackground(int res) {
        ivBackground.setImageResource(res);
    }
    /**
     * Splits the given margin in half on every side; for example, 20 gives 10 on each of the four
     * edges. The cast requires the container's parent to be a `FrameLayout`.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams pr1 = (FrameLayout.LayoutParams) ll_ContainerFragment.getLayoutParams();
        pr1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ll_ContainerFragment.setLayoutParams(pr1);
    }
    /**
     * Each case first stores the slot number in `ImgID` for the dialog's edit action, then opens
     * the gallery for an empty slot or the edit/change dialog for a filled one.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                ActivityImageEditingfirst.ImgID = 1;
                // A slot can hold a picture while its Uri field is still null when `bindView`
                // restored it from the static fields; the tag check catches that case and opens
                // the dialog instead of the gallery.
                if (selectedImage == null) {
                    if(image1.getTag().toString().equalsIgnoreCase("")){
                        openGallery();
                    }else{
                        // Each tap clears every lower-numbered flag and sets its own; since
                        // `onActivityResult` tests `btn1` first and `btn4` last, the tapped slot
                        // wins even when a higher flag is left set from an earlier tap.
                        btn1 = true; btn2 = false;
                        opendialog();
                    }
                    // Set whether the gallery or the dialog opened; cleared again only when the
                    // matching gallery pick is cancelled.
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
                    if(image2.getTag().toString().equalsIgnoreCase("")){
                        // Slots 2 to 4 build the same pick intent inline, differing from
                        // `openGallery` only in the request code that tags the result.
                        Intent i2 = new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i2, RESULT_LOAD_IMAGE2);
                    }else{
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
                    if(image3.getTag().toString().equalsIgnoreCase("")){
                        Intent i3 = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i3, RESULT_LOAD_IMAGE3);
                    }else{
                        // Tapping slot 3 after slot 4 leaves `btn4` true, but the `btn3` branch is
                        // tested before it, so the change result still goes to slot 3.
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
                    if(image4.getTag().toString().equalsIgnoreCase("")){
                        Intent i4 = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i4, RESULT_LOAD_IMAGE4);
                    }else{
                        btn2 = false; btn1 = false; btn3 = false; btn4 = true;
                        opendialog();
                    }

                    btn4click = true;
                } else {
                    btn2 = false;
                    btn1 = false;btn3 = false;
                    btn4 = true;
                    opendialog();
                }
                break;
        }
    }
    /**
     * Shows a three-choice dialog for the slot whose number is in `ImgID` and whose flag was set
     * by `onClick`: pick a replacement, open the editor, or cancel.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
        TextView txtchangeimage = (TextView) dialog.findViewById(R.id.txtchangeimage);
        // The replacement pick reuses `REQUEST_CHANGE` (0), so its result is placed by the `btn`
        // flags, not by a slot-specific code.
        txtchangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_pick = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent_pick, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        // Copies the slot's tag, whether it holds a `Uri` or a `String`, into `selected_uri` as
        // text and names the slot in `SelectedImg`, so the editor and the `SELECT_URI` result know
        // which picture and which slot to update.
        txtedit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(ActivityImageEditingfirst.ImgID == 1){
                    ActivityImageEditingfirst.SelectedImg="img1";
                    ActivityImageEditingfirst.selected_uri = image1.getTag().toString();
                    Intent intent5 = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(intent5, SELECT_URI);
                }else if(ActivityImageEditingfirst.ImgID == 2){
                    ActivityImageEditingfirst.SelectedImg="img2";
                    ActivityImageEditingfirst.selected_uri = image2.getTag().toString();
                    Intent intent5 = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(intent5, SELECT_URI);
                }else if(ActivityImageEditingfirst.ImgID == 3){
                    ActivityImageEditingfirst.SelectedImg="img3";
                    ActivityImageEditingfirst.selected_uri = image3.getTag().toString();
                    Intent intent5 = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(intent5, SELECT_URI);
                }else if(ActivityImageEditingfirst.ImgID == 4){
                    ActivityImageEditingfirst.SelectedImg="img4";
                    ActivityImageEditingfirst.selected_uri = image4.getTag().toString();
                    Intent intent5 = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(intent5, SELECT_URI);
                }
                // Reset before the editor returns, so only the editor setting it back to true
                // makes the `SELECT_URI` result reload the slot.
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

        // Widens the dialog to the full screen width with height wrapped to its content, starting
        // from the window's current attributes so other settings are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
    /**
     * Branches are tested in order: successful first picks by request code, cancelled picks,
     * editor results, and last the `btn` flags, which catch any other request code such as the
     * change-image pick (0). First picks add their Uri string to `ImageList`, while replacements
     * through the flags do not.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this first branch checks `data` for null; the other three successful-pick branches
        // call `getData()` directly.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && null != data) {
            // The Uri goes to the local field, the shared static and `ImageList`, and becomes the
            // view's tag, so `onClick` later opens the dialog and `onDrag` can move it.
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());
            // Loading within 700x700 bounds the decoded bitmap size regardless of the source photo's
            // resolution.
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
            // Stored as a `Uri` object, whereas editor results store a `String`; code reading the
            // tag calls `toString()`, which gives the same text for both.
            image1.setTag(selectedImage);
        }else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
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
        }else if(requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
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
        }else if(requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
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
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == 0 && data != null) {
            // Result code 0 is `Activity.RESULT_CANCELED`; for slot 1 this branch also requires
            // non-null data, and slots 2 to 4 do not.
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == 0) {
            btn2click = false;
        }else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == 0) {
            btn3click = false;
        }else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == 0) {
            btn4click = false;
        }else if(requestCode == SELECT_URI && resultCode == Activity.RESULT_OK){
            // When the editor left `changed` false, nothing is reloaded and the slot keeps its
            // picture.
            if (ActivityImageEditingfirst.changed) {
                if (ActivityImageEditingfirst.SelectedImg.equals("img1")) {
                    ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.selected_uri, image1);
                    image1.setTag(ActivityImageEditingfirst.selected_uri);
                    // Clearing `SelectedImg` and, below, `changed` means a repeated or stale
                    // result for this request code cannot write into the slot again.
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image = ActivityImageEditingfirst.selected_uri;
                }else if(ActivityImageEditingfirst.SelectedImg.equals("img2")){
                    ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.selected_uri, image2);
                    image2.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.edit_image2 = ActivityImageEditingfirst.selected_uri;
                    ActivityImageEditingfirst.SelectedImg = "";
                }else if(ActivityImageEditingfirst.SelectedImg.equals("img3")){
                    ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.selected_uri, image3);
                    image3.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image3 = ActivityImageEditingfirst.selected_uri;
                }else if(ActivityImageEditingfirst.SelectedImg.equals("img4")){
                    ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.selected_uri, image4);
                    image4.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image4 = ActivityImageEditingfirst.selected_uri;
                }
                ActivityImageEditingfirst.changed = false;
            }
        }
        else if (btn1 && data != null) {
            // Get the Image from data
            selectedImage = data.getData();
            // Reached for any request code not handled above and for any result code, so a
            // replacement is applied whenever `data` is non-null. Here the tag is set before
            // loading, the reverse of the first-pick branches; both happen in the same call.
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
            // Get the Image from data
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
        }else if (btn3 && data != null) {
            // Get the Image from data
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
        }else if (btn4 && data != null) {
            // Get the Image from data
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
    /**
     * Returns true for every event, including the drag start, which Android needs before it will
     * deliver the later drop to this view.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DROP:
                // On a drop, `view` is the slot under the finger and the local state holds the
                // slot where the long press began.
                ImageView target = (ImageView) view;
                PassObject localObjectReceived = (PassObject) dragEvent.getLocalState();
                ImageView sourceView = (ImageView) localObjectReceived.view;
                Drawable d = sourceView.getDrawable();
                // The pictures are swapped through a temporary drawable so neither is lost;
                // dropping a slot on itself swaps it with itself and changes nothing.
                sourceView.setImageDrawable(target.getDrawable());
                target.setImageDrawable(d);

                // The tags swap as well, so a filled slot stays filled and an empty one stays
                // empty for the next `onClick`.
                String targetTag=view.getTag().toString();
                view.setTag(sourceView.getTag());
                sourceView.setTag(targetTag);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4};
                // Indices into the four slots; for example, dragging slot 1 onto slot 3 gives from
                // 0 and to 2, so `selectedImage` and `selectedImage3` trade values. Both views
                // must be among the four slots for these indices to be valid.
                int from = slots.indexOf(sourceView), to = slots.indexOf(target);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3];
                break;
            default:
                break;
        }
        // The drop is reported as handled for any action, and the other cases do no work.
        return true;
    }
    /**
     * Starts the gallery pick for slot 1 with request code 1, whose result the first branch of
     * `onActivityResult` handles.
     */
    private void openGallery() {
        Intent i = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }
    /**
     * Carries the view where a drag started as the drag's local state, which only this app's drop
     * handler can read.
     */
    class PassObject {
        View view;
        PassObject(View v) {
            view = v;
        }
    }
    /**
     * Each slot gets its own instance; a long press starts a drag of that slot instead of a click.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // The clip data holds empty text, since the drop reads only the local `PassObject`; a
            // flag value of 0 keeps the drag within this window.
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, new PassObject(v), 0);
            // Returning true consumes the long press, so Android does not also run the slot's
            // click handler when the finger lifts.
            return true;
        }
    }
}
