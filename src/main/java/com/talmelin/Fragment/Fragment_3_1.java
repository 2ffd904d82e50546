/*
 * Shows three picture slots of a collage grid and lets the user fill, edit, replace and rearrange
 * them. A tap on an empty slot starts the system gallery picker with a request code for that slot.
 * A tap on a filled slot opens a dialog to edit the picture in ActivityEditImagesecond, pick a
 * replacement, or cancel, and onActivityResult routes each returned picture back to its slot. A
 * long press starts a drag, and dropping on another slot swaps the two slots' pictures, tags and
 * picked Uris. State is shared with ActivityImageEditingfirst through its static fields:
 * edit_image, edit_image2 and edit_image3 restore the slots when the view is rebuilt, and ImgID,
 * SelectedImg, selected_uri and changed carry the slot choice to and from the editor.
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
import android.util.Log;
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

// Grid 3-1

public class Fragment_3_1 extends Fragment implements View.OnDragListener, View.OnClickListener {

    /**
     * Request code for the slot 1 gallery pick. Together with RESULT_LOAD_IMAGE2 (512) and
     * RESULT_LOAD_IMAGE3 (111), it lets onActivityResult tell which slot a picked picture belongs
     * to.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Request code for the editor activity; onActivityResult matches it to reload the edited
     * picture.
     */
    public static final int SELECT_URI = 20;
    LinearLayout ll_ContainerFragment;
    ImageView ivBackground, image1, image2, image3;
    private View rootview;
    /**
     * Request code for the change-image pick in the dialog. It is never assigned here, so it holds
     * Java's default 0, which matches none of the explicit codes, and its results fall through to
     * the btn1/btn2/btn3 branches of onActivityResult.
     */
    private int REQUEST_CHANGE;
    /**
     * Uris chosen through the picker in this fragment instance, one per slot. Each is null until
     * the first pick, after which a tap on that slot goes straight to the dialog.
     */
    public Uri selectedImage, selectedImage2,selectedImage3;
    private int RESULT_LOAD_IMAGE2 = 512,RESULT_LOAD_IMAGE3 = 111;

    /**
     * These flags mark which slot the dialog was opened for; onActivityResult reads them to place
     * a change-image result.
     */
    boolean btn1 =false;
    private boolean btn1click=false;
    boolean btn2 =false;
    private boolean btn2click=false;
    boolean btn3 =false;
    private boolean btn3click=false;
    boolean btn4 =false;




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootview = inflater.inflate(R.layout.fragment_3_1, container, false);
        // Must run after inflation, since bindView looks up its views in rootview.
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
        image1 = (TouchImageView) rootview.findViewById(R.id.image1);
        // Each slot gets its own long-click listener to start a drag, plus the fragment as click
        // handler and as drag listener, so every slot can also be a drop target.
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



        // An empty tag marks an empty slot. onClick calls getTag().toString(), so every slot needs
        // a non-null tag before the first tap.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");

        // Restores pictures kept in ActivityImageEditingfirst's static fields, so a recreated view
        // shows the slots as they were. The tag gets the same string, so a tap opens the dialog
        // instead of the picker.
        if (!(ActivityImageEditingfirst.edit_image.equalsIgnoreCase(""))) {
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
     * Expects a drawable resource id and shows it behind the grid.
     */
    public void setIvBackground(int backgroundId) {
        ivBackground.setImageResource(backgroundId);
    }

    /**
     * Puts half the margin on every side, and integer division drops odd remainders, so 10 gives 5
     * per side and 7 gives 3. The cast requires the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams pr1 = (FrameLayout.LayoutParams) ll_ContainerFragment.getLayoutParams();
        pr1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ll_ContainerFragment.setLayoutParams(pr1);
    }

    /**
     * ImgID is stored before any branch so the dialog's edit action knows which slot to send to
     * the editor.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                ActivityImageEditingfirst.ImgID=1;
                // Each slot has three cases: nothing picked and an empty tag opens the picker;
                // nothing picked here but a restored tag opens the dialog; a Uri already picked
                // opens the dialog.
                if (selectedImage == null) {
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                          // Clearing btn2 lets onActivityResult place the result in slot 1. btn3
                          // is left as it is, but btn1 is tested first.
                          btn1 = true; btn2 = false;
                          opendialog();
                    }
                    btn1click = true;
                } else {
                    btn1 =true;btn2=false;
                    opendialog();
                }
                break;

            case R.id.image2:
                ActivityImageEditingfirst.ImgID=2;
                if (selectedImage2 == null) {

                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        // Same as openGallery, but with slot 2's request code.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),RESULT_LOAD_IMAGE2);
                    } else {
                        // btn3 stays untouched here, but btn2 is tested before btn3 in
                        // onActivityResult, so slot 2 still gets the result.
                        btn2 = true; btn1 = false;
                        opendialog();
                    }
                    btn2click = true;
                } else {
                    btn2 =true;
                    btn1=false;
                    opendialog();
                }

                break;

            case R.id.image3:
                ActivityImageEditingfirst.ImgID=3;
                if (selectedImage3 == null) {
                    if (image3.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),RESULT_LOAD_IMAGE3);
                    } else {
                        // Slot 3 is tested last in onActivityResult, so both other flags are
                        // cleared for its change result to land there.
                        btn2 = false; btn1 = false; btn3 = true;
                        opendialog();
                    }
                    btn3click = true;

                } else {
                    btn2 =false;
                    btn1 =false;
                    btn3 =true;
                    opendialog();
                }
                break;

        }

    }


    /**
     * Builds a dialog without a title bar that offers three actions; each action dismisses it.
     */
    private void opendialog() {
        final Dialog dialog=new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        //for change image
        TextView txtedit, txtcancel,txtchangeimage;
        txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
        txtchangeimage = (TextView) dialog.findViewById(R.id.txtchangeimage);


        txtchangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen picture comes back to onActivityResult with REQUEST_CHANGE and is
                // placed by the btn flags set in onClick.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),REQUEST_CHANGE);

                dialog.dismiss();
            }
        });
        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the chosen slot's tag into selected_uri and names the slot in
                // SelectedImg, which onActivityResult reads when the editor returns SELECT_URI.
                // For example, a tap on image2 sets ImgID to 2, so SelectedImg becomes "img2".
                if (ActivityImageEditingfirst.ImgID == 1) {
                    ActivityImageEditingfirst.SelectedImg = "img1";
                    ActivityImageEditingfirst.selected_uri = image1.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                } else if (ActivityImageEditingfirst.ImgID == 2 ) {
                    ActivityImageEditingfirst.SelectedImg = "img2";
                    ActivityImageEditingfirst.selected_uri = image2.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                }
                else if (ActivityImageEditingfirst.ImgID == 3 ) {
                    ActivityImageEditingfirst.SelectedImg = "img3";
                    ActivityImageEditingfirst.selected_uri = image3.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ActivityEditImagesecond.class), SELECT_URI);
                }

                // Reset before the editor runs, so its result only reloads the slot if changed is
                // true by the time it arrives.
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

        // Attributes are changed after show() and copied from the current window, so only width
        // and height differ from the dialog's defaults.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches are tested in this order: picker results per slot, then cancels, then the
        // editor result. Any remaining result is treated as a change-image pick for the slot
        // flagged by btn1, btn2 or btn3, in that priority.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            selectedImage = data.getData();
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            // New picks are appended to ImageList; the change-image results further down are not.
            ActivityImageEditingfirst.ImageList.add(selectedImage.toString());
            // Picasso scales the picture down to fit within 700 by 700, keeping its aspect ratio.
            // It shows the launcher icon while loading and again if loading fails.
            Picasso.with(getActivity()).load(selectedImage.toString())
                    .resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image1);
            // The tag now holds the Uri object. Code that reads it calls toString(), which gives
            // the same string stored in edit_image.
            image1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString())
                    .resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image2);
            image2.setTag(selectedImage2);
            ActivityImageEditingfirst.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString())
                    .resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image3);
            image3.setTag(selectedImage3);
            ActivityImageEditingfirst.ImageList.add(selectedImage3.toString());
		
		
		} else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            btn1click =false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click =false;
        }else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click =false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            //edit == image get selected -- compare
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
                }
                ActivityImageEditingfirst.changed = false;
            }

        } else if (btn1 && data!=null) {

            selectedImage = data.getData();
            Log.e("change image", selectedImage + "");
            ActivityImageEditingfirst.ImgID = 1;
            ActivityImageEditingfirst.edit_image = selectedImage.toString();
            image1.setTag(selectedImage);

            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(image1);


        } else if (btn2 && data!=null) {

            selectedImage2 = data.getData();
            ActivityImageEditingfirst.ImgID = 2;
            ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();
            image2.setTag(selectedImage2);

            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(image2);

        } else if (btn3 && data !=null) {
            selectedImage3 = data.getData();
            ActivityImageEditingfirst.ImgID = 3;
            ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(image3);
        }


    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps each slot
        // registered to receive the later ACTION_DROP.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Dropped, swap drawables and tags of the two image views
                ImageView target = (ImageView) v; //View that accept the given object at the point of drop.
                // The local state is the PassObject created in onLongClick.
                ImageView source = (ImageView) ((PassObject) event.getLocalState()).view; //View that is being dragged and dropped.



                // Swaps through a temporary so neither drawable is lost; dropping a slot on itself
                // leaves everything as it was.
                Drawable temp = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(temp);

                // The target's tag is turned into a String, so the source ends up with a String
                // tag even if the target held a Uri.
                String tag1 = v.getTag().toString();
                v.setTag(source.getTag());
                source.setTag(tag1);
                // The saved pictures follow the swapped tags and the picked Uris swap with them, so
                // later taps and a rebuilt grid find each picture in its new slot.
                List<ImageView> slots = Arrays.asList(image1, image2, image3);
                ActivityImageEditingfirst.saveSlots(slots);
                Uri[] picked = {selectedImage, selectedImage2, selectedImage3};
                // indexOf maps the views to positions 0 to 2. For example, dragging image1 onto
                // image3 gives from 0 and to 2, so selectedImage takes the old selectedImage3 and
                // selectedImage3 takes the old selectedImage.
                int from = slots.indexOf(source), to = slots.indexOf(target);
                Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
                selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2];
                break;
            default:
                break;
        }
        return true;
    }


    //Starts dragging the long-clicked view, passing it along as the drag's local state
    private final class dragTouchListener implements View.OnLongClickListener {
        // View.DragShadowBuilder(view): Default constructor of View.DragShadowBuilder. It creates a drag shadow from the given view.
        @Override
        public boolean onLongClick(View v) {
            // The clip content is empty because the dragged view travels as local state, which
            // only drag listeners in this app receive.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Flags of 0 give a plain drag. Returning true consumes the long click, so no click
            // fires on release.
            v.startDrag(clipData, shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }

    /**
     * Holds the dragged view so the drop handler can find the source slot.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;

        }
    }
    /**
     * Opens the system picker for images in external storage, using slot 1's request code.
     */
    private void openGallery() {
        startActivityForResult(
                new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

}
