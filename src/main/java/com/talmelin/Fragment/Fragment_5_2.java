/*
 * Runs a five-slot photo collage in which each slot is a touch image view filled from the device
 * gallery, exchanged with another slot by a long-press drag, or sent to an editor screen. State is
 * shared through static fields of ActivityImageEditingfirst: the edit_image fields carry each
 * slot's picture across fragment rebuilds, ImgID and SelectedImg name the slot being worked on,
 * selected_uri and changed carry the editor's input and result, and ImageList collects first
 * picks. A tap starts a gallery pick for an empty slot or opens a three-choice dialog for a filled
 * one, and each pick or edit comes back through onActivityResult, which finds the slot by request
 * code or, failing that, by the btn flags. Each slot's view tag holds its current picture as a Uri
 * or a String and is always read back through toString.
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
 * Acts as the click and drag listener for all five slots itself, so one onClick switch and one
 * onDrag handler cover every slot; views exist only after onCreateView has inflated the layout.
 */
public class Fragment_5_2 extends Fragment implements View.OnClickListener,View.OnDragListener {

    private View rootview;
    LinearLayout ll_ContainerFragment;
    ImageView ivBackground;
    /**
     * The five collage slots; bindView assigns TouchImageView instances and tags each with its
     * picture, or with an empty string while the slot is empty.
     */
    ImageView image1,image2,image3,image4,image5;
    /**
     * Request code for slot 1's gallery pick; slots 2 to 5 use the codes below, and every code
     * must differ from the others and from SELECT_URI (20) so onActivityResult can tell the slots
     * apart.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    public static final int SELECT_URI=20;
    /**
     * Uris picked from the gallery in this fragment instance, one per slot; a non-null value makes
     * a tap open the dialog, and a drop swaps them along with the pictures.
     */
    public Uri selectedImage,selectedImage2,selectedImage3,selectedImage4,selectedImage5;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    /**
     * The btn flags mark which slot the dialog was opened for. A tap on slot N sets btnN and
     * clears the flags of lower-numbered slots, and onActivityResult tests them from 1 to 5, so
     * the last tapped slot's flag is the first one found. Example: tap slot 4, then slot 2; btn4
     * stays true, but btn1 is false and btn2 is tested before btn4.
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
    /**
     * Never assigned, so it keeps the default 0, which none of the slot codes (1, 512, 111, 112,
     * 113) or SELECT_URI match; the dialog's change pick therefore reaches the btn flag branches
     * of onActivityResult.
     */
    private int REQUEST_CHANGE;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_5_2, container, false);
        // Must come after the inflate, since bindView looks every view up through rootview.
        bindView();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Finds the container, background and five slots, wires each slot to this fragment's click and
     * drag handlers plus its own long-press drag starter, then refills slots from the static
     * edit_image fields so pictures chosen before the fragment was rebuilt reappear.
     */
    private void bindView() {
        ll_ContainerFragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);
        image1=(TouchImageView)rootview.findViewById(R.id.image1);
        image1.setOnLongClickListener(new dragTouchListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);

        image2=(TouchImageView)rootview.findViewById(R.id.image2);
        image2.setOnLongClickListener(new dragTouchListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);

        image3=(TouchImageView)rootview.findViewById(R.id.image3);
        image3.setOnLongClickListener(new dragTouchListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);

        image4=(TouchImageView)rootview.findViewById(R.id.image4);
        image4.setOnLongClickListener(new dragTouchListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);

        image5=(TouchImageView)rootview.findViewById(R.id.image5);
        image5.setOnLongClickListener(new dragTouchListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        // Empty tags mark empty slots; they are set before the refill so onClick can call
        // getTag().toString() on every slot without a null check.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");

        // Each edit_image field is expected to be non-null, with an empty string meaning no saved
        // picture. The tag receives the saved string so a tap opens the dialog rather than the
        // gallery, even though selectedImage is still null at this point.
        if (!ActivityImageEditingfirst.edit_image.equalsIgnoreCase("")) {
            image1.setTag(ActivityImageEditingfirst.edit_image);
            ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image,image1);

        }
        if (!ActivityImageEditingfirst.edit_image2.equalsIgnoreCase("")) {
            ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image2,image2);
            image2.setTag(ActivityImageEditingfirst.edit_image2);

        }
        if (!ActivityImageEditingfirst.edit_image3.equalsIgnoreCase("")) {
        ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image3,image3);
        image3.setTag(ActivityImageEditingfirst.edit_image3);

        }
        if (!ActivityImageEditingfirst.edit_image4.equalsIgnoreCase("")) {
            image4.setTag(ActivityImageEditingfirst.edit_image4);
            ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image4,image4);

        }
        if (!ActivityImageEditingfirst.edit_image5.equalsIgnoreCase("")){
            image5.setTag(ActivityImageEditingfirst.edit_image5);
            ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image5,image5);

    }

    }

    /**
     * Replaces the picture behind the slots with the given drawable resource.
     */
    public void setIvBackground(int bgId) {
        ivBackground.setImageResource(bgId);
    }


    /**
     * Integer division puts half the margin on each side: 10 gives 5 on all four sides, 7 gives 3.
     * The cast holds only when the container's parent is a FrameLayout.
     */
    public  void setOuterMargin(int margin){
        FrameLayout.LayoutParams pr1 = (FrameLayout.LayoutParams) ll_ContainerFragment.getLayoutParams();
        pr1.setMargins(margin/2, margin/2, margin/2, margin/2);
        ll_ContainerFragment.setLayoutParams(pr1);
    }

    /**
     * Records the tapped slot in ImgID for the dialog's edit choice, then picks a path: a slot
     * holding a picture, either a Uri picked here or a non-empty tag restored from edit_image,
     * opens the dialog, and an empty slot launches the gallery with that slot's own request code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                ActivityImageEditingfirst.ImgID = 1;
                    if (selectedImage != null) {
                        // Only btn2 is cleared besides setting btn1; that is enough because btn1
                        // is the first flag onActivityResult tests.
                        btn1 = true;
                        btn2 = false;
                        opendialog();
                    } else {
                        if (image1.getTag().toString().equalsIgnoreCase("")) {
                            // Tag empty and nothing picked: slot 1 goes through openGallery, whose
                            // request code is RESULT_LOAD_IMAGE.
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
                            // Slots 2 to 5 build the picker intent inline with their own request
                            // code instead of calling openGallery, which is tied to slot 1.
                            Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(photoPickerIntent2, RESULT_LOAD_IMAGE2);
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
                        // Clearing btn1 and btn2 stops an older tap on those slots from winning
                        // the ascending test in onActivityResult.
                        btn3 = true;
                        btn2 = false;
                        btn1 = false;
                        opendialog();
                    } else {
                        if (image3.getTag().toString().equalsIgnoreCase("")) {
                            Intent photoPickerIntent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(photoPickerIntent3, RESULT_LOAD_IMAGE3);
                        } else {
                            btn3 = true; btn2 = false; btn1 = false;
                            opendialog();
                        }
                        btn3click = true;


                    }
                    break;
                case R.id.image4:
                    ActivityImageEditingfirst.ImgID = 4;

                    if (selectedImage4 != null) {
                        btn4 = true;
                        btn2 = false;
                        btn1 = false;
                        btn3 = false;
                        opendialog();
                    } else {
                        if (image4.getTag().toString().equalsIgnoreCase("")) {
                            Intent photoPickerIntent4 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(photoPickerIntent4, RESULT_LOAD_IMAGE4);
                        } else {
                            btn4 = true; btn2 = false; btn1 = false; btn3 = false;
                            opendialog();
                        }

                        btn4click = true;
                    }
                    break;
                case R.id.image5:
                    ActivityImageEditingfirst.ImgID = 5;

                    if (selectedImage5 != null) {
                        // Slot 5 clears all four other flags, so its result is found whatever was
                        // tapped before.
                        btn5 = true;
                        btn2 = false;
                        btn1 = false;
                        btn3 = false;
                        btn4 = false;
                        opendialog();
                    } else {
                        if (image5.getTag().toString().equalsIgnoreCase("")) {
                            Intent photoPickerIntent5 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(photoPickerIntent5, RESULT_LOAD_IMAGE5);
                        } else {
                            btn5 = true; btn2 = false; btn1 = false; btn3 = false; btn4 = false;
                            opendialog();
                        }
                        btn5click = true;


                    }
                    break;
        }
    }
    /**
     * Shows a title-less dialog with three choices for the slot in ImgID: change picks a
     * replacement from the gallery, edit hands the slot's picture to ActivityEditImagesecond, and
     * cancel only closes it. Nothing is stored until a launched activity returns to
     * onActivityResult.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
        TextView txtchange = (TextView) dialog.findViewById(R.id.txtchangeimage);




        txtchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The replacement pick uses REQUEST_CHANGE; its result is routed by the btn flag
                // set by the tap that opened this dialog, not by the request code.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SelectedImg names the slot for the editor's return, and selected_uri carries the
                // tag's string form, which is the same whether the tag holds a Uri or a String.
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
                // Reset after launching because startActivityForResult returns at once and the
                // editor runs later; onActivityResult reloads the slot only when changed is true
                // on return.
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
        // Copying the current attributes keeps the window's other settings; only the size changes,
        // filling the screen width and fitting the height to the dialog's content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Routes each returning activity to a slot in three tiers: the five gallery request codes
     * first (load on OK, clear btnNclick on cancel), then SELECT_URI from the editor, then any
     * other result carrying data, matched to the slot whose btn flag is set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When an Image is picked
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && null != data) {

            // A first pick records the Uri locally, stores its string in the static edit_image so
            // a rebuilt fragment can restore it, and appends it to ImageList; replacements through
            // the dialog do not add to the list.
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());
            // Pictures are decoded within 700x700 so large gallery images fit in memory. The launcher
            // icon shows while loading and on failure.
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
            // The tag is set as soon as the load is queued, so the slot counts as filled even
            // while Picasso is still fetching the picture.
            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {

            // Slots 2 to 5 repeat slot 1's steps with their own fields; adding to ImageList after
            // the tag rather than before makes no difference.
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

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {

            selectedImage5 = data.getData();
            ActivityImageEditingfirst.ImgID = 5;

            ActivityImageEditingfirst.edit_image5 = selectedImage5.toString();
            Picasso.with(getActivity())
                    .load(selectedImage5.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image5);
            image5.setTag(selectedImage5);
            ActivityImageEditingfirst.ImageList.add(selectedImage5.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED
                && null != data) {

            // A cancelled pick leaves the tag empty and selectedImage null, so the next tap on the
            // slot opens the gallery again.
            btn1click=false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {

            btn2click=false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {

            btn3click=false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {

            btn4click=false;
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode ==  Activity.RESULT_CANCELED) {

            btn5click=false;
        }else  if (requestCode == SELECT_URI && resultCode ==  Activity.RESULT_OK) {
            // The editor's result is applied only when changed is true; otherwise the slot keeps
            // its picture. SelectedImg, set by the dialog's edit choice, names the slot, and both
            // it and changed are cleared so a later result cannot reload the same slot.
            if (ActivityImageEditingfirst.changed) {


                if (ActivityImageEditingfirst.SelectedImg.equals("img1")) {
                    ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.selected_uri,image1);
                    // The edited picture's string goes to the view, the tag and the slot's
                    // edit_image, so a tap, a drag or a rebuilt fragment all see the new version.
                    image1.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image = ActivityImageEditingfirst.selected_uri;
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img2")) {

                    ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.selected_uri,image2);
                    image2.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.edit_image2 = ActivityImageEditingfirst.selected_uri;
                    ActivityImageEditingfirst.SelectedImg = "";
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img3")) {
                    ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.selected_uri,image3);
                    image3.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image3 = ActivityImageEditingfirst.selected_uri;
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img4")) {
                    ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.selected_uri,image4);
                    image4.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image4 = ActivityImageEditingfirst.selected_uri;
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img5")) {
                    ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.selected_uri,image5);
                    image5.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image5 = ActivityImageEditingfirst.selected_uri;
                }
                ActivityImageEditingfirst.changed = false;
            }

        }else if (btn1 && null != data) {

            // Reached by the dialog's change pick, whose request code 0 matches none of the cases
            // above. The new Uri replaces slot 1's picture, tag and edit_image but is not added to
            // ImageList.
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image =selectedImage.toString();

            image1.setTag(selectedImage);
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);

        } else if (btn2 && null != data) {

            // Same replacement as slot 1, reached when btn2 is the first flag set; slots 3 to 5
            // below follow the same pattern.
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

        } else if (btn5 && null != data) {

            selectedImage5 = data.getData();
            ActivityImageEditingfirst.ImgID = 5;
            ActivityImageEditingfirst.edit_image5 = selectedImage5.toString();
            image5.setTag(selectedImage5);
            Picasso.with(getActivity())
                    .load(selectedImage5.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image5);

        }
    }

    /**
     * Every slot returns true for every drag event, which keeps it receiving the drag through to
     * the drop; only ACTION_DROP does any work.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        switch (event.getAction()){

            case DragEvent.ACTION_DROP:

                // v is the slot the finger was released over, and the local state is the
                // PassObject from the long press that started the drag, so the drag must have
                // begun on one of this fragment's slots.
                ImageView target_Image = (ImageView) v;	// Target

                PassObject data = (PassObject)event.getLocalState();	//Data
                View source_View = data.view;
                ImageView source_Image = (ImageView) source_View;	//Source

                Drawable tempImg = source_Image.getDrawable();	//Temporary saving drawable of Source

                source_Image.setImageDrawable(target_Image.getDrawable());

                target_Image.setImageDrawable(tempImg);	//Exchanging their images

                //Exchanging their Tag
                String temp = v.getTag().toString();
                // Tags travel with the pictures so each slot's tag still names what it shows. temp
                // is a String, so the target's former tag reaches the source as a String even if
                // it was a Uri.
                v.setTag(source_View.getTag());
                source_View.setTag(temp);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4, image5);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5};
                // indexOf compares the views themselves and gives each slot's position from 0 to
                // 4. Example: dragging slot 1 onto slot 4 gives from 0 and to 3, so selectedImage
                // takes slot 4's Uri and selectedImage4 takes slot 1's. Dropping a slot on itself
                // makes from equal to to and changes nothing.
                int from = slots.indexOf(source_Image), to = slots.indexOf(target_Image);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                // The array holds copies of the field references, so the swapped values only reach
                // the fields through these assignments.
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3]; selectedImage5 = picked[4];

                break;
        }

        return true;
    }

    /**
     * Carries the dragged view as the drag's local state, which is available only inside this app,
     * so onDrag can reach the source slot directly rather than through ClipData.
     */
    class PassObject {
        View view;

        PassObject (View v){
            this.view = v;
        }
    }

    /**
     * Starts a drag on long press. The ClipData is empty because the payload travels in the
     * PassObject, the shadow is drawn from the pressed view, and flags 0 keep the drag inside this
     * app. Returning true consumes the long press so the slot's click handler does not also fire.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            ClipData data = ClipData.newPlainText("", "");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            PassObject pass_object = new PassObject(v);

            v.startDrag(data, shadowBuilder, pass_object, 0);

            return true;
        }
    }

    /**
     * Asks the system picker for an image from external media storage; the result comes back as
     * RESULT_LOAD_IMAGE, which onActivityResult applies to slot 1.
     */
    private void openGallery() {

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);
    }
}
