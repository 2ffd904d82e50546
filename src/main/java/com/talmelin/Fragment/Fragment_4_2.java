/*
 * Shows four picture slots in one collage layout and lets the user fill, replace, edit and
 * rearrange them. onCreateView inflates the layout, and bindView wires each slot for taps,
 * long-press drags and drops, then reloads any pictures already held in the static fields of
 * ActivityImageEditingfirst. A tap on an empty slot opens the gallery with that slot's request
 * code, and a tap on a filled slot opens a dialog to change, edit or cancel. onActivityResult
 * routes each returning picture into its slot, its view tag and the shared static state, by
 * request code or by the btn flags. A drop swaps pictures, tags and picked Uris between two slots.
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

public class Fragment_4_2 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code for the first gallery pick of slot one. It differs from the other slot codes
     * and from SELECT_URI, so onActivityResult can tell which slot a result belongs to.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * The four slot views. Each tag holds the slot's picture as a Uri or as a Uri string, and an
     * empty string marks an empty slot.
     */
    ImageView ivBackground, image1, image2, image3, image4;
    private View rootview;
    LinearLayout ll_ContainerFragment;
    /**
     * First-pick request codes for slots two to four, each distinct so its result lands in the
     * right slot.
     */
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * Uris returned by the gallery for each slot. Each stays null until a pick succeeds; once it
     * is set, onClick opens the dialog instead of the gallery. A drop swaps them along with the
     * pictures.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    /**
     * Never assigned here, so it keeps the int default of zero. That code matches none of the
     * other request codes, so a change-image result falls through to the btn flag branches of
     * onActivityResult.
     */
    private int REQUEST_CHANGE;
    /**
     * Mark which slot the dialog was opened for. onActivityResult tests btn1 to btn4 in that
     * order, so each tap clears only the flags tested before its own. For example, a tap on slot
     * three sets btn3 and clears btn1 and btn2, which is enough for btn3 to win even if btn4 is
     * still true.
     */
    boolean btn1 = false;
    /**
     * Set when the slot is tapped while it has no picked Uri, and cleared when the gallery pick
     * for that slot is cancelled.
     */
    private boolean btn1click = false;

    boolean btn2 = false;
    private boolean btn2click = false;

    boolean btn3 = false;
    private boolean btn3click = false;

    boolean btn4 = false;
    private boolean btn4click = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_4_2, container, false);
        // Runs before the view is returned, since setIvBackground and setOuterMargin use the
        // fields it fills.
        bindView();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Looks up the background, the margin container and the four slots. Each slot gets the same
     * three listeners: a long press starts a drag, a tap goes to onClick, and drops on it go to
     * onDrag.
     */
    private void bindView() {
        ll_ContainerFragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);

        // The cast needs the layout to declare these ids as TouchImageView, while the field keeps
        // the ImageView type.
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

        // Empty tags come first, so every slot has a non-null tag for onClick and onDrag even when
        // nothing is restored below.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");


        // Restores each slot from the picture string kept in ActivityImageEditingfirst, so a
        // recreated fragment shows the same pictures. An empty stored string leaves the slot
        // empty. A non-empty one also becomes the tag, so a tap on that slot opens the dialog
        // instead of the gallery.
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
     * Takes a drawable resource id for the frame behind the slots. It is usable only after
     * onCreateView has bound ivBackground.
     */
    public void setIvBackground(int background){
        ivBackground.setImageResource(background);
    }
    /**
     * Splits the margin over the four sides as integer halves, so 20 gives 10 pixels on each side
     * and 5 gives 2. The cast requires the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin){
        FrameLayout.LayoutParams pr1= (FrameLayout.LayoutParams)ll_ContainerFragment.getLayoutParams();
        pr1.setMargins(margin/2,margin/2,margin/2,margin/2);
        ll_ContainerFragment.setLayoutParams(pr1);
    }

    @Override
    public void onClick(View v) {
        // Every case first records the slot number in ImgID, which the dialog's edit action reads
        // to choose the slot.
        switch (v.getId()) {
            case R.id.image1:
                ActivityImageEditingfirst.ImgID = 1;
                // A slot counts as filled if a Uri was picked in this fragment or its tag holds a
                // restored or edited picture. The gallery opens only when both are empty.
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
                        // Slots two to four build the pick intent inline with their own request
                        // codes, because openGallery always uses the slot one code.
                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE2);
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
                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE3);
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
                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE4);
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
     * Shows the change, edit and cancel choices for the slot chosen by ImgID and the btn flags.
     * Each choice dismisses the dialog.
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

                // The result comes back with REQUEST_CHANGE, which matches no slot code, so
                // onActivityResult places the picture using the btn flags.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the slot's picture to the editing screen through the static fields
                // SelectedImg and selected_uri. The result returns with SELECT_URI, and
                // onActivityResult puts it back into the slot named by SelectedImg.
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


                // Cleared before the editor returns, so onActivityResult reloads the slot only if
                // this flag is true again when the result arrives.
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

        // The window size is set after show, on a copy of the dialog window's current attributes;
        // the height wraps the content.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are tested in this order: first picks by slot code, cancels by slot code, the
        // edit result, and then any other result, which goes to the slot of the first btn flag
        // that is set.
        super.onActivityResult(requestCode, resultCode, data);
        //############images 1###############

        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {

            // First pick for slot one. The Uri becomes the slot's stored picture in edit_image and
            // is appended to ImageList. Only the four first-pick branches append to ImageList;
            // replacements through the dialog do not.
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;

            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());

            // The image is fitted inside 700 by 700 pixels, which bounds memory for large gallery
            // photos. The launcher icon shows while loading and on error.
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
            // The tag is the Uri object here and a String in other places. Readers call toString,
            // so both forms work.
            image1.setTag(selectedImage);


        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {

            selectedImage2 = data.getData();
            // ImgID is set to the slot that received the picture, the same value the tap on that
            // slot set.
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

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            // A cancelled pick clears the slot's click flag. The slot stays empty, so the next tap
            // opens the gallery again.
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // changed must be true for the edit to apply. Otherwise the slot keeps its previous
            // picture and the static state is left as it was.
            if (ActivityImageEditingfirst.changed) {
                if (ActivityImageEditingfirst.SelectedImg.equals("img1")) {
                    ActivityImageEditingfirst.loadImage(getActivity(),
                            ActivityImageEditingfirst.selected_uri, image1);
                    image1.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";

                    // Storing the edited uri in edit_image lets bindView restore the edited
                    // picture when the fragment is rebuilt.
                    ActivityImageEditingfirst.edit_image = ActivityImageEditingfirst.selected_uri;

                } else if (ActivityImageEditingfirst.SelectedImg.equals("img2")) {
                    ActivityImageEditingfirst.loadImage(getActivity(),
                            ActivityImageEditingfirst.selected_uri, image2);

                    image2.setTag(ActivityImageEditingfirst.selected_uri);

                    ActivityImageEditingfirst.edit_image2 = ActivityImageEditingfirst.selected_uri;
                    ActivityImageEditingfirst.SelectedImg = "";
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img3")) {
                    ActivityImageEditingfirst.loadImage(getActivity(),
                            ActivityImageEditingfirst.selected_uri, image3);
                    image3.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";

                    ActivityImageEditingfirst.edit_image3 = ActivityImageEditingfirst.selected_uri;
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img4")) {
                    ActivityImageEditingfirst.loadImage(getActivity(),
                            ActivityImageEditingfirst.selected_uri, image4);
                    image4.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";

                    ActivityImageEditingfirst.edit_image4 = ActivityImageEditingfirst.selected_uri;
                }
                // Reset so a later edit result applies only if changed is set to true again.
                ActivityImageEditingfirst.changed = false;
            }

        } else if (btn1 && data != null) {
            // Reached for results with request code REQUEST_CHANGE or with any code not matched
            // above. A change that returns null data alters nothing. Otherwise the picked Uri
            // replaces slot one's picture and stored string, without touching ImageList.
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

    /**
     * Always uses the slot one request code; slots two to four start their picks in onClick.
     */
    private void openGallery() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, RESULT_LOAD_IMAGE);
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Returns true for every event, including the drag start, which is what lets each slot
        // receive the later drop event.
        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DROP:
                // swap the images and their tags between source and target
                ImageView viewTarget = (ImageView) view;
                // The source slot comes from the local state set by dragTouchListener, not from
                // the clip data, which is empty.
                ImageView viewSource = (ImageView) ((PassObject) dragEvent.getLocalState()).view;
                Drawable shape = viewSource.getDrawable();
                viewSource.setImageDrawable(viewTarget.getDrawable());
                viewTarget.setImageDrawable(shape);


                // Dropping a slot on itself swaps each value with itself and leaves everything as
                // it was.
                String tag1 = view.getTag().toString();
                view.setTag(viewSource.getTag());
                viewSource.setTag(tag1);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4};
                // Example: dragging slot one onto slot three gives from 0 and to 2, so
                // selectedImage and selectedImage3 trade Uris, and a later tap on either slot
                // opens the dialog for the picture now shown there.
                int from = slots.indexOf(viewSource), to = slots.indexOf(viewTarget);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3];
                break;
            default:
                break;

        }
        return true;
    }


    /**
     * Starts a drag on a long press. Returning true consumes the long press, so the tap handler
     * does not also run when the finger lifts.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            // The clip carries no data. The dragged view travels as local state, which drag events
            // deliver only within this app.
            ClipData tag = ClipData.newPlainText("", "");
            v.startDrag(tag, shadow, new PassObject(v), 0);
            return true;
        }
    }

     /**
      * Wraps the dragged view as the drag's local state so onDrag can find the source slot.
      */
     class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;
        }
    }

    /**
     * Request code for the editing screen. It differs from the four pick codes and from the zero
     * in REQUEST_CHANGE.
     */
    public static final int SELECT_URI = 20;
}
