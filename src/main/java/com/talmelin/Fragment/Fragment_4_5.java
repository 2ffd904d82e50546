/*
 * Lays out four photo slots over a background image and lets the user fill, edit or rearrange
 * them. Tapping an empty slot opens the gallery with a request code for that slot. Tapping a
 * filled slot opens a dialog that can repick the picture or send it to ActivityEditImagesecond.
 * onActivityResult routes each returned picture back to its slot by request code, or by the btn
 * flags when no code matches. State is shared through static fields of ActivityImageEditingfirst:
 * edit_image to edit_image4 hold each slot's picture so a rebuilt view can restore it, and ImgID,
 * SelectedImg, selected_uri and changed carry the edit round trip. A long press drags one slot
 * onto another and swaps their pictures.
 */
package com.talmelin.Fragment;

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
 * The fragment itself is the click and drag listener registered on each of the four slots, so one
 * handler serves all of them and tells them apart by view id or by identity.
 */
public class Fragment_4_5 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code for the editor activity. Its result is handled only when the editor has set
     * ActivityImageEditingfirst.changed.
     */
    public static final int SELECT_URI = 20;
    /**
     * Request code 1 is for the first pick into slot 1. It is also the only pick branch that
     * requires non-null result data.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Uris picked from the gallery for slots 1 to 4. A null value sends a tap into the empty-slot
     * path. onDrag swaps these values along with the pictures.
     */
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4;
    ImageView image1, image2, image3, image4;
    ImageView ivBackground;
    LinearLayout ll_ContainerFragment;
    private View rootview;
    /**
     * Request codes for first picks into slots 2, 3 and 4. They must differ from each other, from
     * 1 and from SELECT_URI (20) so onActivityResult can tell the slots apart.
     */
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * btn1..btn4 mark which slot opened the dialog. onActivityResult falls
     * back to them for any result that matches no request code, such as the "change image" pick.
     */
    boolean btn1 = false;
    /**
     * The btnNclick flags are set when a slot with no picked Uri is tapped, and cleared when that
     * slot's gallery pick is cancelled.
     */
    private boolean btn1click = false;
    boolean btn2 = false;
    private boolean btn2click = false;
    boolean btn3= false;
    private boolean btn3click = false;
    boolean btn4 = false;
    private boolean btn4click = false;
    /**
     * Never assigned, so it keeps the int default 0. A change-image result therefore comes back
     * with code 0, which matches none of 1, 512, 111, 112 or 20, and lands in the btn-flag
     * fallback.
     */
    private int REQUEST_CHANGE;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned view to the container. bindView reads rootview, so it must run after this line.
        rootview = inflater.inflate(R.layout.fragment_4_5, container, false);
        bindView();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Looks up the views, wires the long-click drag, the tap and the drop handlers to each slot,
     * then restores any pictures saved in the shared edit_image fields. The casts require the four
     * slot ids to be TouchImageView in the layout.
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


        // Every tag starts as the empty string, which onClick reads as "no picture yet". This also
        // means the tag's toString is never called on null.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");

        // A saved picture is loaded into the slot and stored as its tag, so a slot rebuilt after
        // the fragment's view is recreated opens the dialog instead of the gallery. Each
        // edit_image field must be non-null here.
        if(!ActivityImageEditingfirst.edit_image.equalsIgnoreCase("")){
            image1.setTag(ActivityImageEditingfirst.edit_image);
            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image, image1);
        }

        if(!ActivityImageEditingfirst.edit_image2.equalsIgnoreCase("")){
            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image2, image2);
            image2.setTag(ActivityImageEditingfirst.edit_image2);
        }
        if(!ActivityImageEditingfirst.edit_image3.equalsIgnoreCase("")){
            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image3, image3);
            image3.setTag(ActivityImageEditingfirst.edit_image3);
        }
        if(!ActivityImageEditingfirst.edit_image4.equalsIgnoreCase("")){
            image4.setTag(ActivityImageEditingfirst.edit_image4);
            ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.edit_image4, image4);
        }
    }

    /**
     * Takes a drawable resource id. It needs onCreateView to have run first, since ivBackground is
     * bound there.
     */
    public void  setIvBackground(int backgroundId) {
           ivBackground.setImageResource(backgroundId);
    }

    /**
     * Splits the margin evenly so the total gap across each axis equals outerMargin. For example,
     * 20 gives 10 on every side, and 5 gives 2 because integer division rounds down. The cast
     * requires the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int outerMargin){
        FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) ll_ContainerFragment.getLayoutParams();
        params.setMargins(outerMargin/2,outerMargin/2,outerMargin/2,outerMargin/2);
        ll_ContainerFragment.setLayoutParams(params);
    }

    /**
     * ImgID is set before anything else so that the dialog's edit action later knows which slot to
     * send. A slot with no picked Uri and an empty tag goes to the gallery. A slot with no picked
     * Uri but a restored tag, or one with a picked Uri, opens the dialog. The fallback in
     * onActivityResult tests btn1 to btn4 in that order, so each tap only clears the flags tested
     * before its own before setting it.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.image1:

                ActivityImageEditingfirst.ImgID = 1;
                // Slot 1 goes through openGallery, which uses RESULT_LOAD_IMAGE. The other slots
                // build the same pick intent inline with their own codes.
                if(selectedImage==null){
                if (image1.getTag().toString().equalsIgnoreCase("")) {
                    openGallery();
                } else {
                    btn1 = true; btn2 = false;
                    opendialog();
                }
                btn1click = true;
                }
               else
                {
                    btn1=true;
                    btn2=false;
                    opendialog();
                }
                break;

            case R.id.image2:
                ActivityImageEditingfirst.ImgID = 2;
                if(selectedImage2==null) {

                    if (image2.getTag().toString().equalsIgnoreCase("")) {

                        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE2);

                    } else {
                        btn2 = true; btn1 = false;
                        opendialog();
                    }
                    btn2click = true;

                }
                else
                {
                    btn2=true;
                    btn1=false;
                    opendialog();
                }

                break;
            case R.id.image3:
                ActivityImageEditingfirst.ImgID = 3;

                if(selectedImage3==null){

                    if (image3.getTag().toString().equalsIgnoreCase("")) {

                        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE3);

                    } else {
                        btn2 = false; btn1 = false; btn3 = true;
                        opendialog();
                    }
                    btn3click = true;

                }
                else {
                    btn2=false;
                    btn1=false;
                    btn3=true;
                    opendialog();
                }

                break;
            case R.id.image4:
                ActivityImageEditingfirst.ImgID = 4;

                if (selectedImage4 == null) {

                if (image4.getTag().toString().equalsIgnoreCase("")) {

                    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, RESULT_LOAD_IMAGE4);
                } else {
                    btn2 = false; btn1 = false; btn3 = false; btn4 = true;
                    opendialog();
                }
                    btn4click=true;
            }
                else
                {
                    btn2=false;
                    btn1=false;
                    btn3=false;
                    btn4=true;
                    opendialog();
                }

                break;
        }
    }

    /**
     * Builds a three-action dialog for the slot chosen in onClick. "Change image" starts a gallery
     * pick. "Edit" hands the slot's current tag to ActivityEditImagesecond through the shared
     * static fields. "Cancel" only closes the dialog.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
       TextView txtchangeimage=(TextView)dialog.findViewById(R.id.txtchangeimage);
        // The pick uses REQUEST_CHANGE (0). Its result reaches the btn-flag fallback in
        // onActivityResult, which puts the picture into whichever slot's flag is set.
        txtchangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        // Publishes the slot's picture as selected_uri and its name as SelectedImg ("img1" to
        // "img4"). The SELECT_URI branch of onActivityResult reads SelectedImg to pick the slot to
        // reload.
        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ActivityImageEditingfirst.ImgID == 1) {
                    ActivityImageEditingfirst.SelectedImg = "img1";
                    ActivityImageEditingfirst.selected_uri = image1.getTag().toString();
                    Intent in = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(in, SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 2) {
                    ActivityImageEditingfirst.SelectedImg = "img2";
                    ActivityImageEditingfirst.selected_uri = image2.getTag().toString();
                    Intent in = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(in, SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 3) {
                    ActivityImageEditingfirst.SelectedImg = "img3";
                    ActivityImageEditingfirst.selected_uri = image3.getTag().toString();
                    Intent in = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(in, SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 4) {
                    ActivityImageEditingfirst.SelectedImg = "img4";
                    ActivityImageEditingfirst.selected_uri = image4.getTag().toString();
                    Intent in = new Intent(getActivity(), ActivityEditImagesecond.class);
                    startActivityForResult(in, SELECT_URI);

                }
                // Cleared here, before the editor activity starts running, so that a later
                // SELECT_URI result only reloads a slot if the editor set changed again.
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
        // Copying the current attributes first keeps the dialog's other window settings. Only the
        // width is widened to the screen, and the height wraps the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Branches are tested in order: successful first picks by request code, then cancelled picks,
     * then the editor result, and last the btn flags for any other result that carries data. A
     * result matching nothing is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == getActivity().RESULT_OK && null != data) {

            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            // Only the four first-pick branches append to ImageList. A picture chosen through the
            // change action replaces the slot without being appended.
            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());
            // Images are decoded within 700x700 to bound memory. The launcher icon is shown while
            // loading and on error.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
            // The tag holds the Uri object here but a String after edits or restores. onClick and
            // onDrag only read it through toString, so both forms work.
            image1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == getActivity().RESULT_OK) {
            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
            image2.setTag(selectedImage2);
            ActivityImageEditingfirst.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == getActivity().RESULT_OK) {
            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();

            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
            image3.setTag(selectedImage3);
            ActivityImageEditingfirst.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == getActivity().RESULT_OK) {
            selectedImage4 = data.getData();
            ActivityImageEditingfirst.ImgID = 4;
            ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
            image4.setTag(selectedImage4);
            ActivityImageEditingfirst.ImageList.add(selectedImage4.toString());
        }else if (requestCode == RESULT_LOAD_IMAGE && resultCode == getActivity().RESULT_CANCELED && null != data) {
            btn1click = false;
            } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == getActivity().RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == getActivity().RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == getActivity().RESULT_CANCELED) {
            btn4click = false;
        }else if (requestCode == SELECT_URI && resultCode == getActivity().RESULT_OK) {
            if (ActivityImageEditingfirst.changed) {
                if (ActivityImageEditingfirst.SelectedImg.equals("img1")) {
                    ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.selected_uri, image1);
                    image1.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image=ActivityImageEditingfirst.selected_uri;
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img2")) {
                    ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.selected_uri, image2);
                    image2.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.edit_image2=ActivityImageEditingfirst.selected_uri;
                    ActivityImageEditingfirst.SelectedImg = "";
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img3")) {
                    ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.selected_uri, image3);
                    image3.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image3=ActivityImageEditingfirst.selected_uri;
                } else if (ActivityImageEditingfirst.SelectedImg.equals("img4")) {
                    ActivityImageEditingfirst.loadImage(getActivity(), ActivityImageEditingfirst.selected_uri, image4);
                    image4.setTag(ActivityImageEditingfirst.selected_uri);
                    ActivityImageEditingfirst.SelectedImg = "";
                    ActivityImageEditingfirst.edit_image4=ActivityImageEditingfirst.selected_uri;
                }
                ActivityImageEditingfirst.changed = false;
            }
        }else if(btn1 && null != data){
             selectedImage=data.getData();
             ActivityImageEditingfirst.ImgID=1;
             ActivityImageEditingfirst.edit_image=selectedImage.toString();
             image1.setTag(selectedImage);
             Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);

        }else if(btn2 && null != data){
            selectedImage2=data.getData();
            ActivityImageEditingfirst.ImgID=2;
            ActivityImageEditingfirst.edit_image2=selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);

        }else if(btn3 && null!=data){
            selectedImage3=data.getData();
            ActivityImageEditingfirst.ImgID=3;
            ActivityImageEditingfirst.edit_image3=selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
              }
        else if(btn4 && null!=data){
            selectedImage4=data.getData();
            ActivityImageEditingfirst.ImgID=4;
            ActivityImageEditingfirst.edit_image4=selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
            }

    }

    /**
     * Returning true for every event is what keeps the slots receiving drag events. Without true
     * on the drag start, the slot would not be sent the later drop, so ACTION_DROP would never
     * arrive.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                ImageView target = (ImageView) v;

                // The local state is the PassObject passed to startDrag in dragTouchListener. It
                // carries the source slot view, since the ClipData is empty.
                PassObject object = (PassObject) event.getLocalState();
                View view = object.view;

                ImageView dragged = (ImageView) view;

                // Swaps both the drawable and the tag so each slot's tag keeps naming the picture
                // it shows. Dropping a slot on itself leaves it unchanged.
                Drawable draggedImage = dragged.getDrawable();
                dragged.setImageDrawable(target.getDrawable());
                target.setImageDrawable(draggedImage);
                // Here v is the same view as target. Its tag is read before it is overwritten so
                // it can be handed to the dragged slot.
                String targetImageTag = v.getTag().toString();
                v.setTag(dragged.getTag());
                dragged.setTag(targetImageTag);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3, image4);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4};
                // Both views are among the four slots, since only they start drags or accept
                // drops, so neither index is -1. For example, dragging slot 1 onto slot 3 gives
                // from 0 and to 2, so selectedImage and selectedImage3 trade values.
                int from = slots.indexOf(dragged), to = slots.indexOf(target);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3];


                break;
        }
        return true;
    }

    /**
     * Starts the slot 1 gallery pick. The result returns with request code 1 and is handled by the
     * first branch of onActivityResult.
     */
    private void openGallery() {
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }

    /**
     * Starts a drag on long press, using the pressed slot itself as the drag shadow. Returning
     * true consumes the long press, so the tap handler does not also fire and open the gallery or
     * dialog.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty text because the drop handler reads the source view from the
            // local state instead.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder builderObject = new View.DragShadowBuilder(v);
            v.startDrag(data, builderObject, new PassObject(v), 0);
            return true;
        }
    }

    /**
     * Holds the view that started the drag, so onDrag can find the source slot at the drop.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

}
