/*
 * Runs a five-slot photo collage screen where each slot is an image view that can be filled from
 * the gallery, reopened in an editor, or swapped with another slot by dragging. bindView wires
 * every slot to this fragment's click and drag handlers and restores pictures from the static
 * edit_image to edit_image5 strings of ActivityImageEditingfirst. Every tap records the slot in
 * the shared ImgID. An empty slot then launches a gallery pick with its own request code, and a
 * filled one sets the btn flags and opens a dialog to change, edit or cancel. onActivityResult
 * routes each returning pick or edit to its slot by request code, falling back to the btn flags,
 * and writes the result to the view, its tag, the selectedImage fields and the shared static
 * state.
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
 * The fragment itself handles taps and drags for all five slots. onClick tells slots apart by view
 * id, and onDrag uses the view passed in plus the dragged view carried as local state.
 */
public class Fragment_5_4 extends Fragment implements View.OnDragListener, View.OnClickListener {
    /**
     * Request code for the editor started from the dialog's edit option. Its result is handled in
     * the SELECT_URI branch of onActivityResult.
     */
    public final static int SELECT_URI = 20;
    /**
     * Request code of the first slot's gallery pick, sent by openGallery.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    LinearLayout ll_ContainerFragment;
    ImageView ivBackground;
    ImageView image1, image2, image3, image4, image5;
    /**
     * Uri picked for each slot while this fragment is alive, null until a pick returns. When one
     * is non-null, a tap on that slot opens the dialog without checking the tag. Drops swap these
     * along with the pictures.
     */
    public Uri selectedImage,selectedImage2,selectedImage3,selectedImage4,selectedImage5;
    private View rootview;
    /**
     * Gallery request codes for slots two to five, plus REQUEST_CHANGE. REQUEST_CHANGE has no
     * initializer and so is 0, which matches none of the slot codes, so a change pick is handled
     * by the btn-flag branches at the end of onActivityResult.
     */
    private int RESULT_LOAD_IMAGE2 = 512, RESULT_LOAD_IMAGE3 = 111,REQUEST_CHANGE, RESULT_LOAD_IMAGE4 = 112, RESULT_LOAD_IMAGE5 = 113;
    /**
     * The btn flags mark which slot opened the dialog. Each slot sets its own flag and clears the
     * flags of lower-numbered slots, and onActivityResult tests them lowest first, so the first
     * true flag is the slot tapped last. For example, tapping slot 5 then slot 2 leaves btn2 and
     * btn5 true, and btn2 wins.
     */
    boolean btn1 = false;
    /**
     * Each btnNclick flag is set when its slot is tapped while that slot's selectedImage is null,
     * and cleared when that slot's own gallery pick comes back cancelled.
     */
    private boolean btn1click = false;
    boolean btn2 = false;
    private boolean btn2click = false;
    boolean btn3 = false;
    private boolean btn3click = false;
    boolean btn4 = false;
    private boolean btn4click = false;
    boolean btn5 = false;
    private boolean btn5click = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_5_4, container, false);
        bindView();

        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Looks up the container, the background and the five slots. It gives each slot a long-click
     * drag starter, this click handler and this drag handler, then fills slots from the shared
     * edit strings.
     */
    private void bindView() {
        ll_ContainerFragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);
        // Slots are cast to TouchImageView, so the layout must declare that type for these ids or
        // the cast throws.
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

        // Every tag starts as an empty string before restoring, so getTag() is non-null for each
        // slot and an empty tag means no picture. Both onClick and onDrag call toString() on it.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");
        // Each shared string must be non-null here. An empty string leaves the slot empty, and any
        // other value is both shown through loadImage and stored as the tag so a tap opens the
        // dialog.
        if(!ActivityImageEditingfirst.edit_image.equalsIgnoreCase("")) {
            image1.setTag(ActivityImageEditingfirst.edit_image);
            ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image,image1);
        }
        if(!ActivityImageEditingfirst.edit_image2.equalsIgnoreCase("")) {
            ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image2,image2);
            image2.setTag(ActivityImageEditingfirst.edit_image2);
        }
        if(!ActivityImageEditingfirst.edit_image3.equalsIgnoreCase("")) {
            ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image3,image3);
            image3.setTag(ActivityImageEditingfirst.edit_image3);
        }
        if(!ActivityImageEditingfirst.edit_image4.equalsIgnoreCase("")){
            image4.setTag(ActivityImageEditingfirst.edit_image4);
            ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image4,image4);
        }
        if(!ActivityImageEditingfirst.edit_image5.equalsIgnoreCase("")){
            image5.setTag(ActivityImageEditingfirst.edit_image5);
            ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image5,image5);
        }


    }

    /**
     * Replaces the frame background with the given drawable resource id.
     */
    public void setIvBackground(int backgroundId) {
        ivBackground.setImageResource(backgroundId);
    }

    /**
     * Splits the margin across all four sides of the container: a margin of 10 gives 5 on every
     * edge, and integer division makes 7 give 3. The cast needs the container's parent to supply
     * FrameLayout params.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams pr1 = (FrameLayout.LayoutParams) ll_ContainerFragment.getLayoutParams();
        pr1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ll_ContainerFragment.setLayoutParams(pr1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                ActivityImageEditingfirst.ImgID = 1;
                // With no picked Uri the tag decides. An empty tag means the slot is empty and
                // goes straight to the gallery, while a tag restored from the shared strings or
                // moved in by a drop counts as filled and opens the dialog.
                if (selectedImage == null) {
                    if(image1.getTag().toString().equalsIgnoreCase(""))
                    {
                        openGallery();
                    }
                    else
                    {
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
                    if(image2.getTag().toString().equalsIgnoreCase(""))
                    {
                        // Slots two to five start the pick inline with their own request code, so
                        // each result is routed back to the right slot.
                        startActivityForResult(
                                new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    }
                    else
                    {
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
                    if(image3.getTag().toString().equalsIgnoreCase(""))
                    {
                        startActivityForResult(
                                new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    }
                    else
                    {
                        btn1 = false; btn2 = false; btn3 = true;
                        opendialog();
                    }
                    btn3click = true;
                } else {
                    btn1 = false;
                    btn2 = false;
                    btn3 = true;
                    opendialog();
                }
                break;
            case R.id.image4:
                ActivityImageEditingfirst.ImgID = 4;
                if (selectedImage4 == null) {
                    if(image4.getTag().toString().equalsIgnoreCase(""))
                    {
                        startActivityForResult(
                                new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    }
                    else
                    {
                        btn1 = false; btn2 = false; btn3 = false; btn4 = true;
                        opendialog();
                    }
                    btn4click = true;
                } else {
                    btn1 = false;
                    btn2 = false;
                    btn3 = false;
                    btn4 = true;
                    opendialog();
                }
                break;
            case R.id.image5:
                ActivityImageEditingfirst.ImgID = 5;
                if (selectedImage5 == null) {
                    if(image5.getTag().toString().equalsIgnoreCase(""))
                    {
                        startActivityForResult(
                                new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE5);
                    }
                    else
                    {
                        btn1 = false; btn2 = false; btn3 = false; btn4 = false; btn5 = true;
                        opendialog();
                    }
                    btn5click = true;
                } else {
                    btn1 = false;
                    btn2 = false;
                    btn3 = false;
                    btn4 = false;
                    btn5 = true;
                    opendialog();
                }
                break;
        }
    }

    /**
     * Builds a titleless dialog with three options: change starts a gallery pick under
     * REQUEST_CHANGE, edit hands the tapped slot to the editor, and cancel only closes. Which slot
     * is meant comes from ImgID and the btn flags set just before the call.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txtedit = (TextView)dialog.findViewById(R.id.txtedit);
        TextView txtcancel= (TextView)dialog.findViewById(R.id.txtcancel);
        TextView txtchangeimg= (TextView)dialog.findViewById(R.id.txtchangeimage);
        txtchangeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pick comes back with request code 0 and is applied to the slot named by the
                // btn flags.
                startActivityForResult(
                        new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        // open the editor for the currently selected image
        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot's tag becomes selected_uri and its name goes to SelectedImg, so the
                // SELECT_URI result can put the edited picture back into the same slot.
                if(ActivityImageEditingfirst.ImgID==1)
                {
                    ActivityImageEditingfirst.SelectedImg = "img1";
                    ActivityImageEditingfirst.selected_uri = image1.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                }
                else if(ActivityImageEditingfirst.ImgID==2)
                {
                    ActivityImageEditingfirst.SelectedImg = "img2";
                    ActivityImageEditingfirst.selected_uri = image2.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                }
                else if(ActivityImageEditingfirst.ImgID==3)
                {
                    ActivityImageEditingfirst.SelectedImg = "img3";
                    ActivityImageEditingfirst.selected_uri = image3.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                }
                else if(ActivityImageEditingfirst.ImgID==4)
                {
                    ActivityImageEditingfirst.SelectedImg = "img4";
                    ActivityImageEditingfirst.selected_uri = image4.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                }
                else if(ActivityImageEditingfirst.ImgID==5)
                {
                    ActivityImageEditingfirst.SelectedImg = "img5";
                    ActivityImageEditingfirst.selected_uri = image5.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                }
                // changed is cleared before the editor activity runs, so on return a reload
                // happens only if it was set to true since then.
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

        // Width and height are applied to the window after show(), making the dialog span the
        // screen width and wrap its content height.
        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starting from a copy of the current attributes keeps the window's other settings while
        // only the size changes.
        lp.copyFrom(window.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
    //------draging start-----
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {

            // The clip data is empty. The dragged view travels as the PassObject local state,
            // which only drop targets in the same activity can read, and the shadow draws the view
            // itself.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new PassObject(v), 0);
            // Returning true consumes the long press, so releasing it does not also fire the
            // slot's click.
            return true;
        }
    }

    /**
     * Wraps the dragged view so onDrag can find the source of a drop.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;
        }
    }

    /**
     * Returns true for every event, which keeps the slots receiving the drag after
     * ACTION_DRAG_STARTED so that ACTION_DROP can arrive. Only the drop is acted on.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {

        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DROP:
                // swap images and tags between the dragged view and the drop target
                ImageView targetView = (ImageView) view;
                // The local state is taken to be a PassObject, as dragTouchListener sets it.
                ImageView sourceView = (ImageView) ((PassObject) dragEvent.getLocalState()).view;
                Drawable targetImage = targetView.getDrawable();
                Drawable sourceImage = sourceView.getDrawable();
                sourceView.setImageDrawable(targetImage);
                targetView.setImageDrawable(sourceImage);
                // Tags are swapped along with the drawables so each picture keeps its source.
                // Dropping a slot on itself just rewrites its own drawable and tag.
                String targetTag = view.getTag().toString();
                Object sourceTag = ((PassObject) dragEvent.getLocalState()).view.getTag();
                view.setTag(sourceTag);
                ((PassObject) dragEvent.getLocalState()).view.setTag(targetTag);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4, image5);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5};
                // With both views among the five slots the indexes run 0 to 4. For example,
                // dragging image4 onto image2 gives from 3 and to 1, which swaps selectedImage4
                // and selectedImage2.
                int from = slots.indexOf(sourceView), to = slots.indexOf(targetView);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                // The array holds only the field values, so the swapped entries must be written
                // back to the fields.
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3]; selectedImage5 = picked[4];

                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode , int resultCode , Intent _data) {
        super.onActivityResult(requestCode, resultCode, _data);
        // A new pick for an empty slot stores the Uri string in the shared edit field, which
        // bindView reads when the view is rebuilt, and appends it to ImageList. Replacements made
        // through the dialog do not append.
        if(requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && _data!=null) {
            selectedImage = _data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());
            // The image is decoded within 700x700 and shows the launcher icon while it loads and if it
            // fails.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
            // The tag now holds the Uri object rather than a string. Readers call toString(), so
            // both forms work.
            image1.setTag(selectedImage);
        }
        else if(requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK){
            selectedImage2 = _data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            // A 2800x2100 photo is loaded at 700x525 here, as in every slot, since 2800 divided by
            // 4 gives 700 and the height shrinks by the same factor.
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
            image2.setTag(selectedImage2);
            ActivityImageEditingfirst.ImageList.add(selectedImage2.toString());
        }
        else if(requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK){
            selectedImage3 = _data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
            image3.setTag(selectedImage3);
            ActivityImageEditingfirst.ImageList.add(selectedImage3.toString());
        }
        else if(requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK){
            selectedImage4 = _data.getData();
            ActivityImageEditingfirst.ImgID = 4;
            ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
            image4.setTag(selectedImage4);
            ActivityImageEditingfirst.ImageList.add(selectedImage4.toString());
        }
        else if(requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK){
            selectedImage5 = _data.getData();
            ActivityImageEditingfirst.ImgID = 5;
            ActivityImageEditingfirst.edit_image5 = selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);
            image5.setTag(selectedImage5);
            ActivityImageEditingfirst.ImageList.add(selectedImage5.toString());
        }
        else if(requestCode == RESULT_LOAD_IMAGE && resultCode == 0 && _data!=null){
            btn1click = false;
        }
        else if(requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED){
            btn2click = false;
        }
        else if(requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED){
            btn3click = false;
        }
        else if(requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED){
            btn4click = false;
        }
        else if(requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED){
            btn5click = false;
        }
        else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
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
                ActivityImageEditingfirst.changed = false;
            }
        } else if(btn1 && _data != null){
            selectedImage = _data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image= selectedImage.toString();
            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
        }
        else if(btn2 && _data != null){
            selectedImage2 = _data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
        }
        else if(btn3 && _data != null){
            selectedImage3 = _data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3= selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
        }
        else if(btn4 && _data != null){
            selectedImage4 = _data.getData();
            ActivityImageEditingfirst.ImgID = 4;
            ActivityImageEditingfirst.edit_image4= selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
        }
        else if(btn5 && _data != null){
            // Same handling for the fifth slot, reached only when btn1 to btn4 are all false.
            selectedImage5 = _data.getData();
            ActivityImageEditingfirst.ImgID = 5;
        ActivityImageEditingfirst.edit_image5= selectedImage5.toString();
        image5.setTag(selectedImage5);
        Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);
    }

}
/**
 * Starts a gallery pick for the first slot, whose result returns under RESULT_LOAD_IMAGE.
 */
private void openGallery()
        {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
        RESULT_LOAD_IMAGE);
        }
        }
