/*
 * Shows a five-slot photo collage whose slots are filled from the gallery picker, restored from
 * static paths in ActivityImageEditingfirst, sent to ActivityEditImagesecond for editing, or
 * swapped by long-press drag. bindView wires every slot to this fragment's click and drag
 * handlers. A tap on an empty slot starts a picker with its own request code, and a tap on a
 * filled slot opens a dialog leading to a second picker or the editor. onActivityResult routes
 * each result back to a slot, with slot number, slot name and Uri string passing through static
 * fields of ActivityImageEditingfirst.
 */
package com.talmelin.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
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
 * The fragment is the click and drag listener for all five slots, so one onClick tells them apart
 * by view id and one onDrag works on whichever views the event names.
 */
public class Fragment_5_7 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code for the editor activity; its result reloads a slot only when
     * ActivityImageEditingfirst.changed is true on return.
     */
    public static final int SELECT_URI = 20;
    /**
     * Request codes for the first pick into slots one to five (1, 512, 111, 112, 113);
     * onActivityResult dispatches on them, so they must stay distinct from each other, from
     * SELECT_URI and from REQUEST_CHANGE.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Never assigned, so it keeps Java's default of 0, which matches none of the codes tested in
     * onActivityResult; results of the dialog's change-image picker therefore fall through to the
     * btn-flag branches at the end of that method.
     */
    private int REQUEST_CHANGE;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    private View rootview;

    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    ImageView image5;
    /**
     * btn1 to btn5 record which filled slot last opened the dialog. Each tap clears the flags of
     * lower-numbered slots and sets its own, and onActivityResult tests them in ascending order,
     * so the latest tap wins: after tapping slot 5 then slot 3, btn5 is still true but btn3 is
     * tested first. The btnNclick flags are set on a tap and cleared when a first pick is
     * cancelled.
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
     * Uris picked in this fragment instance, one per slot, null until a pick returns; a non-null
     * value makes a tap open the dialog, and onDrag swaps them along with the views' tags.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    public Uri selectedImage5;
    /**
     * Outer container whose margins setOuterMargin changes.
     */
    LinearLayout ll_ContainerFragment;
    ImageView ivBackground;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootview = inflater.inflate(R.layout.fragment_5_7, container, false);
        // bindView looks every view up in rootview, so it has to run after the inflate.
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
        // Each slot is cast to TouchImageView and given the same three listeners: a long press
        // starts a drag, a tap goes to onClick and a drop is handled by onDrag.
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
        // setClipToOutline exists only from API 21, so the guard keeps older devices from calling
        // it; on newer ones slots 4 and 5 draw only inside their view outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = (TouchImageView) rootview.findViewById(R.id.image5);
        image5.setOnLongClickListener(new dragTouchListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }


        // An empty-string tag marks an empty slot: onClick opens the picker for it, and onDrag can
        // call toString on any tag because none is left null.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");

        // Slots are restored from the static path strings, which outlive this fragment; a restored
        // slot gets its path as tag, so a tap opens the dialog instead of the picker.
        // equalsIgnoreCase needs each static path to be a string, not null.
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
     * Replaces the frame image drawn behind the slots with the given drawable resource.
     */
    public void setIvBackground(int backgroundId) {
        ivBackground.setImageResource(backgroundId);
    }

    /**
     * Splits the margin evenly: each side gets margin / 2 with integer division, so 20 gives 10
     * and 15 gives 7. The cast requires the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams pr1 = (FrameLayout.LayoutParams) ll_ContainerFragment.getLayoutParams();
        pr1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ll_ContainerFragment.setLayoutParams(pr1);
    }

    @Override
    public void onClick(View view) {
        // Every case first writes its slot number to ImgID, which the dialog's edit choice reads
        // later to know which slot to send to the editor.
        switch (view.getId()) {
            case R.id.image1:
                ActivityImageEditingfirst.ImgID = 1;

                // A slot counts as empty only when no Uri was picked here and its tag is the empty
                // string; in every other case the dialog opens for it.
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

                        // Same picker as openGallery, but with this slot's own request code so
                        // onActivityResult knows where the image goes.
                        Intent i2 = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(i2, RESULT_LOAD_IMAGE2);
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

                        Intent i3 = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(i3, RESULT_LOAD_IMAGE3);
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

                        Intent i4 = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(i4, RESULT_LOAD_IMAGE4);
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

                        Intent i5 = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(i5, RESULT_LOAD_IMAGE5);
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

        }
    }

    /**
     * Builds a title-less dialog from custom_dialog with change, edit and cancel choices. It holds
     * no slot of its own; the choices rely on ImgID and the btn flags that onClick set before
     * calling it.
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

                // Started with REQUEST_CHANGE, so onActivityResult chooses the slot from the btn
                // flags rather than from the request code.
                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, REQUEST_CHANGE);


                dialog.dismiss();
            }
        });
        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // For slot N, SelectedImg becomes "imgN" and selected_uri the slot's tag string;
                // the SELECT_URI branch of onActivityResult matches that name to reload the same
                // slot. If ImgID is outside 1 to 5, no editor starts but the dialog still closes.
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

                // Cleared right after the editor is launched, so on return a slot is reloaded only
                // if changed has become true since.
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

        // The size is set after show() from a copy of the window's current attributes, making the
        // dialog span the full width and wrap its content height.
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
        // Each first-pick branch stores the Uri for its slot, mirrors it into the static path used
        // for restoring, appends it to ImageList and loads it; the Uri object becomes the tag, so
        // the slot then counts as filled.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            selectedImage = data.getData();

            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());


            // Picasso decodes within 700x700 to bound memory, and shows the launcher icon while
            // loading and on failure.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);

            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            // Slots 2 to 5 repeat the slot 1 branch with their own request code, Uri field and
            // static path.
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
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {

            // A cancelled first pick only clears the tap marker; the slot keeps its picture and
            // tag.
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
                // Reset so the next editor visit starts from false.
                ActivityImageEditingfirst.changed = false;
            }
        } else if (btn1 && null != data) {
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;

            ActivityImageEditingfirst.edit_image = selectedImage.toString();

            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);

        } else if (btn2 && null != data) {
            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);

        } else if (btn3 && null != data) {
            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);

        } else if (btn4 && null != data) {
            selectedImage4 = data.getData();
            ActivityImageEditingfirst.ImgID = 4;
            ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();
            image4.setTag(selectedImage4);

            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);

        } else if (btn5 && null != data) {
            selectedImage5 = data.getData();
            ActivityImageEditingfirst.ImgID = 5;
            ActivityImageEditingfirst.edit_image5 = selectedImage5.toString();
            image5.setTag(selectedImage5);

            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);

        }


    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, makes each slot accept the
     * drag so it later receives ACTION_DROP; all other actions are ignored.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:

                // swap drawables and tags between the drop target and the dragged view
                ImageView target = (ImageView) v;
                // The local state is the PassObject built in dragTouchListener, so the dragged
                // view is known without reading the empty ClipData.
                PassObject passObject = (PassObject) event.getLocalState();
                ImageView view = (ImageView) passObject.view;

                Drawable draggedImage = view.getDrawable();

                view.setImageDrawable(target.getDrawable());
                target.setImageDrawable(draggedImage);

                // The target's tag is read as a string before it is overwritten, so the dragged
                // view receives a string even if the target held a Uri.
                String targetTag = target.getTag().toString();
                target.setTag(view.getTag());

                view.setTag(targetTag);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4, image5);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5};
                // Example: dragging slot 1 onto slot 3 gives from 0 and to 2, so selectedImage and
                // selectedImage3 trade values; dropping a slot onto itself gives from equal to to
                // and changes nothing.
                int from = slots.indexOf(view), to = slots.indexOf(target);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3]; selectedImage5 = picked[4];

                break;
        }
        return true;
    }

    /**
     * A long press starts a system drag of the pressed slot with empty ClipData, a shadow drawn
     * from the view and a PassObject as local state; returning true consumes the long press so the
     * tap handler does not also run.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }

    /**
     * Carries the dragged view as the drag's local state; onDrag casts it back to ImageView, so
     * only image views should be wrapped.
     */
    class PassObject {

        View view;

        PassObject(View view) {
            this.view = view;
        }
    }

    /**
     * Launches the gallery picker for slot 1 with RESULT_LOAD_IMAGE; the chosen Uri arrives in the
     * first branch of onActivityResult.
     */
    private void openGallery() {

        Intent i1 = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // Start the Intent
        startActivityForResult(i1, RESULT_LOAD_IMAGE);
    }
}
