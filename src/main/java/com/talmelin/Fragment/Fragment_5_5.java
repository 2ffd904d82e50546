/*
 * Runs a five-picture collage frame in which each slot is filled from the device gallery, reopened
 * in an editor screen, or swapped with another slot by long-press drag and drop. bindView first
 * restores any pictures already recorded in ActivityImageEditingfirst's static fields, and later
 * picks and edits write back to those same fields, while a drop passes the reordered slots to
 * saveSlots. A tap goes through onClick, which either launches the gallery with a per-slot request
 * code or opens opendialog. Every result returns through onActivityResult, which picks the slot
 * from the request code, then from the shared SelectedImg name, and finally from the btn flags.
 * Each slot's tag holds its current picture as a String or Uri, and the dialog, the editor
 * hand-off and the drop swap all read that tag.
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
 * Serves as the click handler and the drop handler for all five slots itself, while long presses
 * go to the separate dragTouchListener.
 */
public class Fragment_5_5 extends Fragment implements View.OnDragListener, View.OnClickListener {
    /**
     * Request code for slot 1's first gallery pick; slot 1 is the only slot that goes through
     * openGallery.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Request code for the editor screen launched from the dialog; onActivityResult acts on it
     * only when the editor returns RESULT_OK.
     */
    public  static final int SELECT_URI=20;

    /**
     * Request codes for first picks in slots 2 to 5. They must differ from each other, from
     * RESULT_LOAD_IMAGE, from SELECT_URI and from REQUEST_CHANGE's value, or onActivityResult
     * would send a result down the wrong branch.
     */
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3= 111;
    private int RESULT_LOAD_IMAGE4= 112;
    private int RESULT_LOAD_IMAGE5= 113;


    /**
     * The five picture slots, cast to TouchImageView in bindView; a tag of "" means the slot has
     * no picture.
     */
    ImageView image1, image2,
            image3, image4, image5;
    private View rootview;
    /**
     * Container whose four margins setOuterMargin adjusts.
     */
    LinearLayout ll_ContainerFragment;

    ImageView ivBackground;

    /**
     * Uris picked in this fragment, one per slot. Null means no pick has happened here yet, which
     * onClick uses to choose between the gallery and the dialog. A drop swaps these values along
     * with the pictures.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    public Uri selectedImage5;

    // never assigned, so "change image" results arrive with request code 0 and are handled by the btn flags
    private int REQUEST_CHANGE;
    /**
     * btnN marks the slot that opened the dialog, and onActivityResult tests these flags from 1 to
     * 5, so the lowest raised flag wins. btnNclick is set on a tap made before any pick in this
     * fragment and is cleared when that slot's first pick is cancelled.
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

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // bindView must run after this, since it looks up every view under rootview.
        rootview = inflater.inflate(R.layout.fragment_5_5, container  , false);
        bindView();

        return rootview;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
    /**
     * Finds the views and gives each slot the long-press drag starter, the click handler and the
     * drop handler, then restores saved pictures. The tags are set to "" first so that onClick and
     * onDrag, which call getTag().toString(), never meet a null tag.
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

        image5 = (TouchImageView) rootview.findViewById(R.id.image5);
        image5.setOnLongClickListener(new dragTouchListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);

        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");


         // An empty edit_image means slot 1 has no saved picture; otherwise both the tag and the
         // view are restored from it. The same test repeats for slots 2 to 5, and the order of
         // setTag and loadImage makes no difference.
         if(!ActivityImageEditingfirst.edit_image.equalsIgnoreCase(""))
        {
            image1.setTag(ActivityImageEditingfirst.edit_image);
            ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image,image1);
        }

        if(!ActivityImageEditingfirst.edit_image2.equalsIgnoreCase(""))
        {
            ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image2,image2);

            image2.setTag(ActivityImageEditingfirst.edit_image2);
        }

        if(!ActivityImageEditingfirst.edit_image3.equalsIgnoreCase(""))
        {
            ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image3,image3);

            image3.setTag(ActivityImageEditingfirst.edit_image3);
        }
        if(!ActivityImageEditingfirst.edit_image4.equalsIgnoreCase(""))
        {
            image4.setTag(ActivityImageEditingfirst.edit_image4);
            ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image4,image4);


        }
        if(!ActivityImageEditingfirst.edit_image5.equalsIgnoreCase(""))
        {
            image5.setTag(ActivityImageEditingfirst.edit_image5);
            ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.edit_image5,image5);


        }


    }

    /**
     * Replaces the frame's background with the given drawable resource id.
     */
    public void setIvBackground(int backgroundId) {
        ivBackground.setImageResource(backgroundId);
    }

    /**
     * Gives each side half of pxSize using integer division, so 15 becomes 7 px on all four edges.
     * The cast requires the container's parent to be a FrameLayout, and setting the params back
     * makes the layout run again.
     */
    public void setOuterMargin(int pxSize) {
        FrameLayout.LayoutParams pr1 = (FrameLayout.LayoutParams)ll_ContainerFragment.getLayoutParams();
        pr1.setMargins(pxSize / 2, pxSize / 2, pxSize / 2, pxSize / 2);
        ll_ContainerFragment.setLayoutParams(pr1);
    }

    /**
     * Each slot case first stores its number in the shared ImgID, which the dialog's edit action
     * reads to know which slot to hand to the editor.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.image1:
                ActivityImageEditingfirst.ImgID =1;
                // With no URI picked in this fragment yet, an empty tag opens the gallery, while a
                // tag restored in bindView opens the dialog instead. Whenever the dialog opens,
                // the slot's btn flag is raised so a "change image" result is routed back to it.
                if(selectedImage == null)
                {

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
                }
                else
                {
                    btn1 = true;
                    btn2 = false;
                    opendialog();
                }

                break;
            case R.id.image2:
                ActivityImageEditingfirst.ImgID =2;
                if(selectedImage2 == null)
                {
                    if(image2.getTag().toString().equalsIgnoreCase(""))
                    {
                        // Launches the same gallery intent as openGallery but with this slot's own
                        // request code, which is how onActivityResult knows which slot to fill.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    }
                    else
                    {
                        btn2 = true; btn1 = false;
                        opendialog();
                    }
                    btn2click = true;
                }
                else {
                    btn2 = true;
                    btn1 = false;
                    opendialog();
                }
                break;
            case R.id.image3:
                ActivityImageEditingfirst.ImgID =3;
                if(selectedImage3 == null)
                {

                    if(image3.getTag().toString().equalsIgnoreCase(""))
                    {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    }
                    else
                    {
                        // Slot 3 clears the flags of slots 1 and 2 because onActivityResult tests
                        // the flags from slot 1 upward and would otherwise give the new picture to
                        // an earlier slot. Higher flags need no clearing, since btn3 is tested
                        // before them.
                        btn2 = false; btn1 = false; btn3 = true;
                        opendialog();
                    }
                    btn3click = true;
                }
                else {
                    btn2 = false;
                    btn1 = false;
                    btn3 = true;
                    opendialog();
                }
                break;
            case R.id.image4:
                ActivityImageEditingfirst.ImgID =4;
                if(selectedImage4 == null)
                {
                    if(image4.getTag().toString().equalsIgnoreCase(""))
                    {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    }
                    else
                    {
                        btn2 = false; btn1 = false; btn3 = false; btn4 = true;
                        opendialog();
                    }
                    btn4click = true;
                }
                else {
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = true;
                    opendialog();
                }
                break;
            case R.id.image5:
                ActivityImageEditingfirst.ImgID =5;
                if(selectedImage5 == null)
                {
                    if(image5.getTag().toString().equalsIgnoreCase(""))
                    {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE5);
                    }
                    else
                    {
                        btn2 = false; btn1 = false; btn3 = false; btn4 = false; btn5 = true;
                        opendialog();
                    }
                    btn5click = true;
                }
                else
                {
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = false;
                    btn5 = true;
                    opendialog();
                }
                break;
            default:
                break;
       }
    }


    /**
     * Reads no slot itself and relies on the ImgID and btn flags that onClick has already set. The
     * dialog offers change, edit and cancel.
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
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the chosen slot to the editor through static fields rather than Intent
                // extras: SelectedImg names the slot and selected_uri holds its tag as a String.
                // If ImgID is outside 1 to 5, nothing is started, but the dialog is still
                // dismissed.
                if(ActivityImageEditingfirst.ImgID == 1)
                {
                    ActivityImageEditingfirst.SelectedImg = "img1";
                    ActivityImageEditingfirst.selected_uri = image1.getTag().toString();

                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                }
                else if(ActivityImageEditingfirst.ImgID  == 2)
                {
                    ActivityImageEditingfirst.SelectedImg = "img2";
                    ActivityImageEditingfirst.selected_uri = image2.getTag().toString();

                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                }
                else if(ActivityImageEditingfirst.ImgID  == 3)
                {
                    ActivityImageEditingfirst.SelectedImg = "img3";
                    ActivityImageEditingfirst.selected_uri = image3.getTag().toString();

                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);

                }
                else if(ActivityImageEditingfirst.ImgID  == 4)
                {
                    ActivityImageEditingfirst.SelectedImg = "img4";
                    ActivityImageEditingfirst.selected_uri = image4.getTag().toString();

                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                }
                else if(ActivityImageEditingfirst.ImgID  == 5)
                {

                    ActivityImageEditingfirst.SelectedImg = "img5";
                    ActivityImageEditingfirst.selected_uri = image5.getTag().toString();

                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);                            }
                // changed is cleared after the launch, so the SELECT_URI result reloads the slot
                // only if changed has become true again by the time that result arrives.
                ActivityImageEditingfirst.changed = false ;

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


        // Copies the window's current attributes and overrides only the size, so the dialog spans
        // the full width and is as tall as its content while its other attributes are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Branches are tested in this order: first picks with RESULT_OK under each slot's own code,
     * then cancelled first picks, then the editor's SELECT_URI result, and last any other result
     * that carries an Intent, which goes to the slot whose btn flag is raised.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stores the Uri, records it in edit_image for later restoring, appends it to the shared
        // ImageList, and loads it scaled to fit within 700 by 700 with the launcher icon as
        // placeholder and error image. For example, a 1400x1000 photo is shown at 700x500.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {

            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();

            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());


            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700,700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);

            // The tag becomes a Uri object rather than a String; every reader calls toString() on
            // it, so both forms work.
            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();


            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700,700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);

            image2.setTag(selectedImage2);

            ActivityImageEditingfirst.ImageList.add(selectedImage2.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();

            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700,700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);

            image3.setTag(selectedImage3);

            ActivityImageEditingfirst.ImageList.add(selectedImage3.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();


            ActivityImageEditingfirst.ImgID = 4;
            ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();

            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700,700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);

            image4.setTag(selectedImage4);


            ActivityImageEditingfirst.ImageList.add(selectedImage4.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {

            selectedImage5 = data.getData();
            ActivityImageEditingfirst.ImgID = 5;
            ActivityImageEditingfirst.edit_image5 = selectedImage5.toString();

            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700,700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);

            image5.setTag(selectedImage5);

            ActivityImageEditingfirst.ImageList.add(selectedImage5.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && data != null) {
              btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {
            btn5click = false;

        }

        else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK)
        {
            if(ActivityImageEditingfirst.changed )
            {

                if(ActivityImageEditingfirst.SelectedImg.equals("img1"))
                {


                    ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.selected_uri, image1);


                    image1.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image = ActivityImageEditingfirst.selected_uri;
                }
                else if(ActivityImageEditingfirst.SelectedImg.equals("img2"))
                {


                    ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.selected_uri, image2);


                    image2.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.edit_image2 = ActivityImageEditingfirst.selected_uri;
                    ActivityImageEditingfirst.SelectedImg = "";

                }
                else if(ActivityImageEditingfirst.SelectedImg.equals("img3"))
                {


                    ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.selected_uri, image3);


                    image3.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image3 = ActivityImageEditingfirst.selected_uri;
                }
                else if(ActivityImageEditingfirst.SelectedImg.equals("img4"))
                {


                    ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.selected_uri, image4);


                    image4.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image4 = ActivityImageEditingfirst.selected_uri;

                }
                else if(ActivityImageEditingfirst.SelectedImg.equals("img5"))
                {


                    ActivityImageEditingfirst.loadImage(getActivity(),ActivityImageEditingfirst.selected_uri, image5);

                    image5.setTag(ActivityImageEditingfirst.selected_uri);

                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image5 = ActivityImageEditingfirst.selected_uri;
                }
                ActivityImageEditingfirst.changed = false ;
            }

        }

        else if (btn1 && data != null) {

            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();

            image1.setTag(selectedImage);

            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700,700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
        }
        else if(btn2 && data != null){
            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();

            image2.setTag(selectedImage2);

            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700,700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);

        }
        else if(btn3 && data != null){
            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();

            image3.setTag(selectedImage3);

            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700,700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);

        }
        else if(btn4 && data != null){
            selectedImage4 = data.getData();
            ActivityImageEditingfirst.ImgID = 4;
            ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();

            image4.setTag(selectedImage4);

            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700,700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);

        }
        else if(btn5 && data != null){
            selectedImage5 = data.getData();
            ActivityImageEditingfirst.ImgID = 5;
            ActivityImageEditingfirst.edit_image5 = selectedImage5.toString();

            image5.setTag(selectedImage5);

            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700,700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);

        }
    }

    /**
     * Wraps the dragged slot so that onDrag can read it from the drag's local state, which means
     * the drop needs nothing from the ClipData.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    //this code is used to start the dragging
    private final class dragTouchListener implements View.OnLongClickListener {
        /**
         * The clip is empty because the drop reads only the PassObject. startDrag is the
         * deprecated form of startDragAndDrop, hence the suppression. Returning true consumes the
         * long press, so no click follows it.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
            view.startDrag(data, shadow, new PassObject(view), 0);
            return true;
        }
    }

    //drop listener
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Returning true for every action, ACTION_DRAG_STARTED included, keeps each slot
        // registered to receive the later ACTION_DROP; every other action is otherwise ignored.
        switch (dragEvent.getAction()) {
            //if item has dropped
            case DragEvent.ACTION_DROP:
                // Dropping a slot onto itself swaps its picture and tag with themselves, which
                // leaves everything as it was.
                ImageView target = (ImageView) view;
                //getting  the view needs to move
                PassObject object = (PassObject) dragEvent.getLocalState();
                ImageView source = (ImageView) object.view;
                //swapping image with tag values.
                Drawable sourceImage = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(sourceImage);

                // The target's tag is captured as a String before it is overwritten, so the source
                // receives that String even if the target held a Uri.
                String targetTag = view.getTag().toString();
                view.setTag(source.getTag());
                source.setTag(targetTag);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4, image5);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5};
                // For example, dragging slot 4 onto slot 2 gives from 3 and to 1, so
                // selectedImage2 takes slot 4's Uri and selectedImage4 takes slot 2's. When from
                // equals to, the swap changes nothing.
                int from = slots.indexOf(source), to = slots.indexOf(target);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3]; selectedImage5 = picked[4];
                break;
            default:
                break;
        }
        return true;
    }
    /**
     * Used by slot 1 only; its result comes back under RESULT_LOAD_IMAGE.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RESULT_LOAD_IMAGE);

    }
}
