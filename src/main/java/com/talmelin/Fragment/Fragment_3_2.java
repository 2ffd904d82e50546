/*
 * Shows three photo slots over a background picture and lets the user fill, edit, replace and
 * rearrange them. Each slot's view tag holds the location of its current picture, empty when the
 * slot has none. The matching static edit_image field on ActivityImageEditingfirst mirrors that
 * tag, so bindView can refill the slots when the view is rebuilt. Tapping an empty slot starts a
 * gallery pick under that slot's own request code; tapping a filled slot opens a dialog whose
 * change and edit choices come back through onActivityResult, where the btn flags or SelectedImg
 * decide which slot to update. Long-pressing a slot starts a drag, and dropping it on another slot
 * swaps their pictures, tags and picked Uris.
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

public class Fragment_3_2 extends Fragment implements View.OnClickListener,View.OnDragListener {

    /**
     * Request code for the image editor activity; onActivityResult redraws a slot for it only when
     * ActivityImageEditingfirst.changed is set.
     */
    public static final int SELECT_URI = 20;
    /**
     * This code and RESULT_LOAD_IMAGE2 and RESULT_LOAD_IMAGE3 mark first-time gallery picks for
     * slots 1, 2 and 3. They must differ from each other, from SELECT_URI and from REQUEST_CHANGE,
     * because onActivityResult picks the slot by matching them.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private View rootview;
    private int RESULT_LOAD_IMAGE2 = 0X200;
    private int RESULT_LOAD_IMAGE3 = 0X6f;
    /**
     * Uris returned by a gallery pick for each slot, null until a pick lands; onClick treats a
     * non-null one as a filled slot, and a drop swaps them along with the pictures.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    /**
     * btn1 to btn3 mark the slot whose dialog was opened last, and a replacement result is routed
     * by them. Taps on slots 1 and 2 leave btn3 untouched, so onActivityResult tests btn1, then
     * btn2, then btn3, and an older btn3 never beats a newer choice.
     */
    boolean btn1= false;
    private boolean btn1click= false;
    boolean btn2=false;
    private boolean btn2click= false;
    boolean btn3=false;
    private boolean btn3click= false;
    boolean btn4=false;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView ivBackground;

    /**
     * Never assigned, so it keeps Java's default of 0, which matches none of the other request
     * codes; a replacement picked from the dialog therefore reaches the btn branches at the end of
     * onActivityResult.
     */
    private  int REQUEST_CHANGE;
    LinearLayout ll_ContainerFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootview must be set before bindView, because bindView looks up every slot inside it.
        rootview = inflater.inflate(R.layout.fragment_3_2, container, false);
        bindView();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Wires each slot for tap, long-press drag and drop, then refills the slots from the static
     * edit_image fields. Tags are set to the empty string first so that onClick's empty-tag test
     * treats a slot with no saved picture as empty.
     */
    private void bindView() {
        ll_ContainerFragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground=(ImageView)rootview.findViewById(R.id.image_bg);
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
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        // Only a non-empty saved location is loaded, and the tag gets the same string so the
        // dialog's edit choice can hand it on as selected_uri.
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
    }

    /**
     * Works only after onCreateView has run, since ivBackground is bound there; bgimage is a
     * drawable resource id.
     */
    public void setIvBackground(int bgimage){
        ivBackground.setImageResource(bgimage);
    }

    /**
     * Puts half the value on each side, so 24 gives 12 on every edge and opposite edges add up to
     * 24. The cast needs the container to sit in a FrameLayout; other layout params would throw
     * ClassCastException.
     */
    public void setOuterMargin(int value){
        FrameLayout.LayoutParams pr1           = (FrameLayout.LayoutParams)ll_ContainerFragment.getLayoutParams();
        pr1.setMargins(value / 2, value / 2, value / 2, value / 2);
        ll_ContainerFragment.setLayoutParams(pr1);
    }

    @Override
    public void onClick(View view) {
        // ImgID records the tapped slot for the dialog's edit handler, and the btn flags record it
        // for a replacement result. A slot counts as filled if its picked Uri is set or its tag is
        // non-empty.
        switch (view.getId()) {
            case R.id.image1:
                ActivityImageEditingfirst.ImgID=1;
                // selectedImage is only set by a gallery result. A frame restored from edit_image
                // has a non-empty tag but a null selectedImage, so it takes the tag check and goes
                // to the dialog, raising btn1 as below.
                if (selectedImage == null) {

                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                            openGallery();
                    } else {
                        btn1 = true; btn2 = false;
                        opendialog();
                    }
                    btn1click = true;
                }else {
                    btn1 = true;
                    btn2 = false;
                    opendialog();
                }
                break;

            case R.id.image2:
                ActivityImageEditingfirst.ImgID=2;
                // Same decision as slot 1, but the pick is started inline with RESULT_LOAD_IMAGE2
                // instead of through openGallery.
                if (selectedImage2 == null)
                {

                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent( Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE2);
                    } else {
                        btn2 = true; btn1 = false;
                        opendialog();
                    }
                    btn2click= true;

                }else {
                    btn2 = true;
                    btn1 = false;
                    opendialog();
                }
                break;
            case R.id.image3:
                ActivityImageEditingfirst.ImgID=3;
                if (selectedImage3 == null)
                {

                    if (image3.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent( Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE3);
                    } else {
                        btn2 = false; btn1 = false; btn3 = true;
                        opendialog();
                    }
                    btn3click= true;

                }else {
                    btn2 = false;
                    btn1 = false ;
                    btn3 = true;
                    opendialog();
                }
                break;
        }
    }

    /**
     * Builds a title-less dialog with three choices: change starts a gallery pick with
     * REQUEST_CHANGE, edit hands the tapped slot's tag to the editor activity, and cancel just
     * closes it. It relies on ImgID and the btn flags already set by onClick.
     */
    private void opendialog() {
        // custom dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
        TextView txtchangeimage = (TextView) dialog.findViewById(R.id.txtchangeimage);



        txtchangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The dialog closes once the pick has started; the result is routed later by the
                // btn flags, not by this listener.
                startActivityForResult(i, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SelectedImg and selected_uri are static handoffs, and onActivityResult reads
                // SelectedImg to know which slot the editor's result belongs to.
                if (ActivityImageEditingfirst.ImgID == 1) {
                    ActivityImageEditingfirst.SelectedImg = "img1";

                    ActivityImageEditingfirst.selected_uri=image1.getTag().toString();

                    Intent i = new Intent(getActivity(), ActivityEditImagesecond.class);

                    // Started from the fragment, so the SELECT_URI result comes back to this
                    // fragment's onActivityResult.
                    Fragment_3_2.this.startActivityForResult(i, SELECT_URI);

                } else if (ActivityImageEditingfirst.ImgID == 2) {
                    ActivityImageEditingfirst.SelectedImg = "img2";


                    ActivityImageEditingfirst.selected_uri=image2.getTag().toString();

                    Intent i = new Intent(getActivity(), ActivityEditImagesecond.class);
                    Fragment_3_2.this.startActivityForResult(i, SELECT_URI);

                } else if (ActivityImageEditingfirst.ImgID == 3) {
                    ActivityImageEditingfirst.SelectedImg = "img3";


                    ActivityImageEditingfirst.selected_uri=image3.getTag().toString();

                    Intent i = new Intent(getActivity(), ActivityEditImagesecond.class);
                    Fragment_3_2.this.startActivityForResult(i, SELECT_URI);

                }

                // startActivityForResult returns at once, so changed is cleared before the editor
                // runs; a SELECT_URI result then redraws the slot only if the flag was raised
                // again before it returned.
                ActivityImageEditingfirst.changed=false;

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
        // The size is set after show(); copyFrom keeps the dialog's other window attributes, so
        // only width and height change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are tested in order and only the first match runs; the btn branches at the end
        // catch the replacement pick, whose code matches none of the earlier ones.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESULT_LOAD_IMAGE && resultCode ==Activity.RESULT_OK && data != null) {
            // A first pick for slot 1 puts the Uri in the field, the static edit_image mirror,
            // ImageList and the tag, so later taps open the dialog instead of the gallery.
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;

            ActivityImageEditingfirst.edit_image = selectedImage.toString();

            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());
            // Pictures are fitted inside 700 x 700 before display; the same size is used for every
            // frame.
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);

            // The tag holds a Uri object here and a String elsewhere; every reader calls
            // toString() on it, so both kinds work.
            image1.setTag(selectedImage);
        }else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID=2;

            ActivityImageEditingfirst.edit_image2= selectedImage2.toString();
            // centerInside keeps the aspect ratio within the 700 bound, so a 1400 x 1050 photo
            // comes out 700 x 525.
            Picasso.with(getActivity())
                    .load(selectedImage2.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);


            image2.setTag(selectedImage2);
            ActivityImageEditingfirst.ImageList.add(selectedImage2.toString());
        }else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode ==Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID=3;

            ActivityImageEditingfirst.edit_image3= selectedImage3.toString();

            Picasso.with(getActivity())
                    .load(selectedImage3.toString())
                    .resize(700, 700).centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3);

            image3.setTag(selectedImage3);
            ActivityImageEditingfirst.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode ==Activity.RESULT_CANCELED && data != null) {
            // A cancelled first pick clears that slot's click flag; the tag stays empty, so the
            // next tap opens the gallery again.
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode ==Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode ==Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == SELECT_URI && resultCode ==Activity.RESULT_OK) {


            // The slot and its static mirror take selected_uri, then SelectedImg is emptied and
            // changed reset, so a later result does not reuse them.
            if(ActivityImageEditingfirst.changed){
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
                }
                else if (ActivityImageEditingfirst.SelectedImg.equals("img3")) {
                    ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.selected_uri, image3);
                    image3.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image3 = ActivityImageEditingfirst.selected_uri;
                }


                ActivityImageEditingfirst.changed=false;
            }

        }
        else if (btn1 && data != null) {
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

        }
    }

    /**
     * Returns true for every event, since the framework delivers a drop only to views that
     * returned true for ACTION_DRAG_STARTED; this keeps each slot a drop target.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Dropped, swap the images and tags of source and target

                ImageView target = (ImageView) v;
                // The local state is the PassObject made in onLongClick, which carries the dragged
                // slot.
                ImageView source = (ImageView) ((PassObject) event.getLocalState()).view;

                Drawable tempBmp =  source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(tempBmp);

                // Tags are swapped by value: a Uri tag moves as an object, while the target's old
                // tag moves back as a String.
                String tag1 = target.getTag().toString();
                target.setTag(source.getTag());
                source.setTag(tag1);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3};
                // Dragging slot 3 onto slot 1 gives from 2 and to 0, so selectedImage and
                // selectedImage3 trade places; dropping a slot onto itself makes from equal to,
                // and nothing changes.
                int from = slots.indexOf(source), to = slots.indexOf(target);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2];

                break;
        }

        return true;
    }


    /**
     * A long press starts a system drag with an empty clip and a shadow drawn from the slot. The
     * dragged view travels as local state, which only views in the same activity receive.
     */
    private final class dragTouchListener implements View.OnLongClickListener
    {

        @Override
        public boolean onLongClick(View view)
        {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Holder passed as the drag's local state, so onDrag can find the source slot.
     */
    class PassObject {
        View view;
        PassObject(View v) {
            view = v;

        }
    }

    /*******
     * allows user to pick a photo from the gallery
     *******/
    private void openGallery()
    {
        // Used only for slot 1; its result comes back under RESULT_LOAD_IMAGE.
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery,RESULT_LOAD_IMAGE);

    }
}
