/*
 * Shows a six-slot photo collage grid in which each slot is filled from the system gallery, edited
 * in a separate editor screen, or swapped with another slot by long-press dragging. State lives in
 * two places: per-slot Uris and flags on this fragment, and static fields on
 * ActivityImageEditingfirst (edit_image to edit_image6, ImgID, SelectedImg, selected_uri, changed,
 * ImageList) that outlive the view and let bindView refill a rebuilt grid. A tap either opens the
 * gallery or opens a dialog; the dialog either relaunches the gallery or starts
 * ActivityEditImagesecond. onActivityResult then routes each returned result to one slot by its
 * request code, or by the btn flags. Each slot's tag holds its current picture, and an empty tag
 * means the slot has none.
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
 * Registered as the click and drag listener on all six slots. The view fields stay null until
 * onCreateView has run bindView, so setIvBackground and setOuterMargin must only be called after
 * that.
 */
public class Fragment_6_3 extends Fragment implements View.OnClickListener,
        View.OnDragListener {

	/**
	 * The six slots are cast to TouchImageView in bindView but kept as ImageView, which is all the
	 * swap and load code needs.
	 */
	ImageView image1, image2, image3, image4, image5, image6, ivBackground;
	/**
	 * Request codes for the first gallery pick of each slot, in slot order 1 to 6. They differ
	 * from SELECT_URI (20) and from REQUEST_CHANGE (0), so each branch in onActivityResult matches
	 * only its own request.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	private int RESULT_LOAD_IMAGE2 = 512;
	private int RESULT_LOAD_IMAGE3 = 111;
	private int RESULT_LOAD_IMAGE4 = 112;
	private int RESULT_LOAD_IMAGE5 = 113;
	private int RESULT_LOAD_IMAGE6 = 114;

	private View rootview;
	/**
	 * Uri from a gallery pick for each slot, null until one returns. Once it is set, a tap on that
	 * slot skips the tag check and goes straight to the dialog.
	 */
	public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4,
			selectedImage5, selectedImage6;

	/**
	 * btnN marks the slot the dialog was last opened for, and change-image results are routed by
	 * these flags. btnNclick is raised when a slot without a Uri is tapped and is cleared when
	 * that slot's first pick comes back cancelled.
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
	boolean btn6 = false;
	private boolean btn6click = false;

	public static final int SELECT_URI = 20;
	/**
	 * Never assigned, so it holds the int default 0, which matches none of the other request
	 * codes. Its results therefore skip every request-code branch and fall to the btn-flag
	 * branches at the end of onActivityResult.
	 */
	private int REQUEST_CHANGE;
	LinearLayout ll_ContainerFragment;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the framework attaches the returned view to the container
		// itself.
		rootview = inflater.inflate(R.layout.fragment_6_3, container, false);
		bindView();
		return rootview;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Binds the background, the container and the six slots, gives each slot the same long-click,
	 * click and drag handling, then fills the slots from the static edit_image fields. Those
	 * fields survive view recreation, so a rebuilt grid shows the earlier picks.
	 */
	private void bindView() {
		ll_ContainerFragment = (LinearLayout) rootview
				.findViewById(R.id.ll_ContainerFragment);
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
		// setClipToOutline exists only from API 21, so on older devices slots 4 to 6 draw without
		// clipping to their outline.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			image4.setClipToOutline(true);
		}

		image5 = (TouchImageView) rootview.findViewById(R.id.image5);
		image5.setOnLongClickListener(new dragTouchListener());
		image5.setOnClickListener(this);
		image5.setOnDragListener(this);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			image5.setClipToOutline(true);
		}

		image6 = (TouchImageView) rootview.findViewById(R.id.image6);
		image6.setOnLongClickListener(new dragTouchListener());
		image6.setOnClickListener(this);
		image6.setOnDragListener(this);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			image6.setClipToOutline(true);
		}

		// Tags are cleared before the restore below, so any slot without a saved picture counts as
		// empty when onClick tests its tag.
		image1.setTag("");
		image2.setTag("");
		image3.setTag("");
		image4.setTag("");
		image5.setTag("");
		image6.setTag("");

		// An empty string means no saved picture for that slot. A restored slot gets a non-empty
		// tag but its selectedImage field stays null, so its first tap reaches the dialog through
		// the tag test, not through the Uri test.
		if (!ActivityImageEditingfirst.edit_image.equalsIgnoreCase("")) {
			image1.setTag(ActivityImageEditingfirst.edit_image);
			ActivityImageEditingfirst.loadImage(getActivity(),
					ActivityImageEditingfirst.edit_image, image1);
		}
		if (!ActivityImageEditingfirst.edit_image2.equalsIgnoreCase("")) {

			ActivityImageEditingfirst.loadImage(getActivity(),
					ActivityImageEditingfirst.edit_image2, image2);
			image2.setTag(ActivityImageEditingfirst.edit_image2);
		}

		if (!ActivityImageEditingfirst.edit_image3.equalsIgnoreCase("")) {

			ActivityImageEditingfirst.loadImage(getActivity(),
					ActivityImageEditingfirst.edit_image3, image3);
			image3.setTag(ActivityImageEditingfirst.edit_image3);
		}

		if (!ActivityImageEditingfirst.edit_image4.equalsIgnoreCase("")) {
			image4.setTag(ActivityImageEditingfirst.edit_image4);
			ActivityImageEditingfirst.loadImage(getActivity(),
					ActivityImageEditingfirst.edit_image4, image4);
		}

		if (!ActivityImageEditingfirst.edit_image5.equalsIgnoreCase("")) {
			image5.setTag(ActivityImageEditingfirst.edit_image5);
			ActivityImageEditingfirst.loadImage(getActivity(),
					ActivityImageEditingfirst.edit_image5, image5);
		}

		if (!ActivityImageEditingfirst.edit_image6.equalsIgnoreCase("")) {
			image6.setTag(ActivityImageEditingfirst.edit_image6);
			ActivityImageEditingfirst.loadImage(getActivity(),
					ActivityImageEditingfirst.edit_image6, image6);
		}

	}

	/**
	 * Replaces the grid background with a drawable resource id.
	 */
	public void setIvBackground(int backgroundId) {
		ivBackground.setImageResource(backgroundId);
	}

	/**
	 * Splits the margin evenly, so 10 gives 5 on every side of the container, and an odd 7 gives 3
	 * by integer division. The cast needs the container's parent to be a FrameLayout.
	 */
	public void setOuterMargin(int margin) {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_ContainerFragment
				.getLayoutParams();
		layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
		ll_ContainerFragment.setLayoutParams(layoutParams);
	}

	/**
	 * Example: a first tap on empty slot 3 sets ImgID to 3, finds selectedImage3 null and the tag
	 * empty, so it starts the gallery with code 111 and raises btn3click. After the pick returns,
	 * selectedImage3 is set, so the next tap opens the dialog.
	 */
	@Override
	public void onClick(View view) {
		// ImgID is set first, so the dialog's edit action knows which slot it acts on. The order
		// of checks is: no URI and an empty tag opens the gallery; anything else
		// opens the dialog with btnN raised.
		switch (view.getId()) {
		case R.id.image1:

			ActivityImageEditingfirst.ImgID = 1;
			if (selectedImage == null) {

				if (image1.getTag().toString().equalsIgnoreCase("")) {

					openGallery();
				} else {
					// Tapping slot N lowers flags 1 to N-1 and raises flag N, while higher flags
					// may stay raised. The btn branches in onActivityResult test btn1 first, so
					// flag N is the first raised one they find.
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

					Intent i = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(i, RESULT_LOAD_IMAGE2);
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

					Intent i = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(i, RESULT_LOAD_IMAGE3);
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
					Intent i = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(i, RESULT_LOAD_IMAGE4);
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
					Intent i = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(i, RESULT_LOAD_IMAGE5);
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
		case R.id.image6:
			ActivityImageEditingfirst.ImgID = 6;

			if (selectedImage6 == null) {
				if (image6.getTag().toString().equalsIgnoreCase("")) {
					Intent i = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(i, RESULT_LOAD_IMAGE6);
				} else {
					btn2 = false; btn1 = false; btn3 = false; btn4 = false; btn5 = false; btn6 = true;
					opendialog();
				}
				btn6click = true;
			} else {
				btn2 = false;
				btn1 = false;
				btn3 = false;
				btn4 = false;
				btn5 = false;
				btn6 = true;

				opendialog();

			}

			break;

		}
	}

	/**
	 * Builds a titleless three-action dialog for the slot named by ImgID and the btn flags: change
	 * image, edit, or cancel.
	 */
	private void opendialog() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog);
		TextView txtedit, txtcancel, txtchangeimage;
		txtedit = (TextView) dialog.findViewById(R.id.txtedit);
		txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
		txtchangeimage = (TextView) dialog.findViewById(R.id.txtchangeimage);

		txtchangeimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				// Uses REQUEST_CHANGE, so the new pick returns through the btn-flag branches and
				// replaces the picture in the slot whose flag was raised by the tap.
				startActivityForResult(i, REQUEST_CHANGE);
				dialog.dismiss();
			}

		});

		txtedit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The tag may hold a Uri after a gallery pick or a String after a restore or an
				// edit; toString gives the same text in either case. That text is passed on
				// through selected_uri, and SelectedImg records which slot should receive the
				// edited result.
				if (ActivityImageEditingfirst.ImgID == 1) {
					ActivityImageEditingfirst.SelectedImg = "img1";
					ActivityImageEditingfirst.selected_uri = image1.getTag()
							.toString();

					startActivityForResult(new Intent(getActivity(),
							ActivityEditImagesecond.class), SELECT_URI);

				} else if (ActivityImageEditingfirst.ImgID == 2) {
					ActivityImageEditingfirst.SelectedImg = "img2";
					ActivityImageEditingfirst.selected_uri = image2.getTag()
							.toString();

					startActivityForResult(new Intent(getActivity(),
							ActivityEditImagesecond.class), SELECT_URI);
				} else if (ActivityImageEditingfirst.ImgID == 3) {
					ActivityImageEditingfirst.SelectedImg = "img3";
					ActivityImageEditingfirst.selected_uri = image3.getTag()
							.toString();

					startActivityForResult(new Intent(getActivity(),
							ActivityEditImagesecond.class), SELECT_URI);
				} else if (ActivityImageEditingfirst.ImgID == 4) {
					ActivityImageEditingfirst.SelectedImg = "img4";
					ActivityImageEditingfirst.selected_uri = image4.getTag()
							.toString();

					startActivityForResult(new Intent(getActivity(),
							ActivityEditImagesecond.class), SELECT_URI);
				} else if (ActivityImageEditingfirst.ImgID == 5) {
					ActivityImageEditingfirst.SelectedImg = "img5";
					ActivityImageEditingfirst.selected_uri = image5.getTag()
							.toString();

					startActivityForResult(new Intent(getActivity(),
							ActivityEditImagesecond.class), SELECT_URI);
				} else if (ActivityImageEditingfirst.ImgID == 6) {
					ActivityImageEditingfirst.SelectedImg = "img6";
					ActivityImageEditingfirst.selected_uri = image6.getTag()
							.toString();
					startActivityForResult(new Intent(getActivity(),
							ActivityEditImagesecond.class), SELECT_URI);
				}
				// Cleared right after the editor is started and before it returns.
				// onActivityResult reloads the slot only if changed is true again by the time
				// SELECT_URI comes back with RESULT_OK.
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

		// The window size is set after show so the dialog spans the full width and wraps its
		// content height.
		dialog.show();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

	}

	/**
	 * Checks run in this order: first picks by request code, then cancelled first picks, then
	 * editor results, then, for any other code that carries data, replacement picks chosen by btn
	 * flag. A result matches at most one branch.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A first pick for each slot is shown, stored as that slot's tag, recorded in edit_imageN,
		// and appended to ImageList. Picasso fits it inside 700x700 and shows the launcher icon
		// while loading or on failure.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
				&& null != data) {
			selectedImage = data.getData();
			ActivityImageEditingfirst.ImgID = 1;
			ActivityImageEditingfirst.edit_image = selectedImage.toString();
			ActivityImageEditingfirst.ImageList.add(selectedImage.toString());

			Picasso.with(getActivity()).load(selectedImage.toString())
					.resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher)
					.error(R.mipmap.ic_launcher).into(image1);

			image1.setTag(selectedImage);
		}

		else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {

			selectedImage2 = data.getData();
			ActivityImageEditingfirst.ImgID = 2;
			ActivityImageEditingfirst.edit_image2 = selectedImage2.toString();

			Picasso.with(getActivity()).load(selectedImage2.toString())
					.resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher)
					.error(R.mipmap.ic_launcher).into(image2);
			image2.setTag(selectedImage2);

			ActivityImageEditingfirst.ImageList.add(selectedImage2.toString());

		} else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
			selectedImage3 = data.getData();
			ActivityImageEditingfirst.ImgID = 3;
			ActivityImageEditingfirst.edit_image3 = selectedImage3.toString();

			Picasso.with(getActivity()).load(selectedImage3.toString())
					.resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher)
					.error(R.mipmap.ic_launcher).into(image3);

			image3.setTag(selectedImage3);

			ActivityImageEditingfirst.ImageList.add(selectedImage3.toString());

		} else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
			selectedImage4 = data.getData();
			ActivityImageEditingfirst.ImgID = 4;
			ActivityImageEditingfirst.edit_image4 = selectedImage4.toString();

			Picasso.with(getActivity()).load(selectedImage4.toString())
					.resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher)
					.error(R.mipmap.ic_launcher).into(image4);
			image4.setTag(selectedImage4);

			ActivityImageEditingfirst.ImageList.add(selectedImage4.toString());

		} else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
			selectedImage5 = data.getData();
			ActivityImageEditingfirst.ImgID = 5;
			ActivityImageEditingfirst.edit_image5 = selectedImage5.toString();

			Picasso.with(getActivity()).load(selectedImage5.toString())
					.resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher)
					.error(R.mipmap.ic_launcher).into(image5);

			image5.setTag(selectedImage5);
			ActivityImageEditingfirst.ImageList.add(selectedImage5.toString());

		} else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_OK) {
			selectedImage6 = data.getData();
			ActivityImageEditingfirst.ImgID = 6;
			ActivityImageEditingfirst.edit_image6 = selectedImage6.toString();

			Picasso.with(getActivity()).load(selectedImage6.toString())
					.resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher)
					.error(R.mipmap.ic_launcher).into(image6);

			image6.setTag(selectedImage6);

			ActivityImageEditingfirst.ImageList.add(selectedImage6.toString());

		}

		else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED
				&& null != data) {

			btn1click = false;

		}

		else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {

			btn2click = false;
		} else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {

			btn3click = false;
		}

		else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {

			btn4click = false;

		}

		else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {

			btn5click = false;
		} else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_CANCELED) {

			btn6click = false;
		} else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
			if (ActivityImageEditingfirst.changed) {
				if (ActivityImageEditingfirst.SelectedImg.equals("img1")) {

					ActivityImageEditingfirst.loadImage(getActivity(),
							ActivityImageEditingfirst.selected_uri,
							image1);

					image1.setTag(ActivityImageEditingfirst.selected_uri);
					// SelectedImg is reset so a later editor result cannot be applied to this slot
					// again.
					ActivityImageEditingfirst.SelectedImg = "";
					ActivityImageEditingfirst.edit_image = ActivityImageEditingfirst.selected_uri;
				} else if (ActivityImageEditingfirst.SelectedImg.equals("img2")) {

					ActivityImageEditingfirst.loadImage(getActivity(),
							ActivityImageEditingfirst.selected_uri,
							image2);

					image2.setTag(ActivityImageEditingfirst.selected_uri);

					ActivityImageEditingfirst.edit_image2 = ActivityImageEditingfirst.selected_uri;
					ActivityImageEditingfirst.SelectedImg = "";

				} else if (ActivityImageEditingfirst.SelectedImg.equals("img3")) {

					ActivityImageEditingfirst.loadImage(getActivity(),
							ActivityImageEditingfirst.selected_uri,
							image3);
					image3.setTag(ActivityImageEditingfirst.selected_uri);
					ActivityImageEditingfirst.SelectedImg = "";
					ActivityImageEditingfirst.edit_image3 = ActivityImageEditingfirst.selected_uri;

				} else if (ActivityImageEditingfirst.SelectedImg.equals("img4")) {

					ActivityImageEditingfirst.loadImage(getActivity(),
							ActivityImageEditingfirst.selected_uri,
							image4);
					image4.setTag(ActivityImageEditingfirst.selected_uri);
					ActivityImageEditingfirst.SelectedImg = "";
					ActivityImageEditingfirst.edit_image4 = ActivityImageEditingfirst.selected_uri;
				} else if (ActivityImageEditingfirst.SelectedImg.equals("img5")) {

					ActivityImageEditingfirst.loadImage(getActivity(),
							ActivityImageEditingfirst.selected_uri,
							image5);
					image5.setTag(ActivityImageEditingfirst.selected_uri
							.toString());
					ActivityImageEditingfirst.SelectedImg = "";
					ActivityImageEditingfirst.edit_image5 = ActivityImageEditingfirst.selected_uri;
				} else if (ActivityImageEditingfirst.SelectedImg.equals("img6")) {

					ActivityImageEditingfirst.loadImage(getActivity(),
							ActivityImageEditingfirst.selected_uri,
							image6);

					image6.setTag(ActivityImageEditingfirst.selected_uri
							.toString());

					ActivityImageEditingfirst.SelectedImg = "";
					ActivityImageEditingfirst.edit_image6 = ActivityImageEditingfirst.selected_uri;
				}
				// If changed is still false, the editor's RESULT_OK leaves every slot as it was.
				ActivityImageEditingfirst.changed = false;
			}
		}

		else if (btn1 && null != data) {
			selectedImage = data.getData();
			ActivityImageEditingfirst.ImgID = 1;
			ActivityImageEditingfirst.edit_image = selectedImage.toString();
			image1.setTag(selectedImage);

			Picasso.with(getActivity()).load(selectedImage.toString())
					.resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher)
					.error(R.mipmap.ic_launcher).into(image1);
		}

		else if (btn2 && null != data) {
			selectedImage2 = data.getData();
			ActivityImageEditingfirst.ImgID = 2;
			ActivityImageEditingfirst.edit_image2 = selectedImage2
					.toString();
			image2.setTag(selectedImage2);
			Picasso.with(getActivity()).load(selectedImage2.toString())
					.resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher)
					.error(R.mipmap.ic_launcher).into(image2);
		}

		else if (btn3 && null != data) {
			selectedImage3 = data.getData();
			ActivityImageEditingfirst.ImgID = 3;
			ActivityImageEditingfirst.edit_image3 = selectedImage3
					.toString();
			image3.setTag(selectedImage3);
			Picasso.with(getActivity()).load(selectedImage3.toString())
					.resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher)
					.error(R.mipmap.ic_launcher).into(image3);
		}

		else if (btn4 && null != data) {
			selectedImage4 = data.getData();
			ActivityImageEditingfirst.ImgID = 4;
			ActivityImageEditingfirst.edit_image4 = selectedImage4
					.toString();
			image4.setTag(selectedImage4);
			Picasso.with(getActivity()).load(selectedImage4.toString())
					.resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher)
					.error(R.mipmap.ic_launcher).into(image4);
		}

		else if (btn5 && null != data) {
			selectedImage5 = data.getData();
			ActivityImageEditingfirst.ImgID = 5;
			ActivityImageEditingfirst.edit_image5 = selectedImage5
					.toString();
			image5.setTag(selectedImage5);
			Picasso.with(getActivity()).load(selectedImage5.toString())
					.resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher)
					.error(R.mipmap.ic_launcher).into(image5);
		}

		else if (btn6 && null != data) {
			selectedImage6 = data.getData();
			ActivityImageEditingfirst.ImgID = 6;
			ActivityImageEditingfirst.edit_image6 = selectedImage6
					.toString();
			image6.setTag(selectedImage6);
			Picasso.with(getActivity()).load(selectedImage6.toString())
					.resize(700, 700).centerInside().placeholder(R.mipmap.ic_launcher)
					.error(R.mipmap.ic_launcher).into(image6);
		}
	}

	/**
	 * Returns true for every action, so each slot keeps receiving the drag through to ACTION_DROP;
	 * other actions need no handling.
	 */
	@Override
	public boolean onDrag(View v, DragEvent e) {
		switch (e.getAction()) {
		case DragEvent.ACTION_DROP:

			// Dropped: swap images and tags between the target and the dragged view
			ImageView imageView = (ImageView) v;
			// The local state is the PassObject made in dragTouchListener, so it is only present
			// for drags started by these slots.
			PassObject passObject = (PassObject) e.getLocalState();
			ImageView draggedView = (ImageView) passObject.view;
			Drawable draw = draggedView.getDrawable();
			draggedView.setImageDrawable(imageView.getDrawable());
			imageView.setImageDrawable(draw);
			// The target's tag is turned into a String before the swap, so after a drop the
			// dragged view's tag is text even if the target held a Uri.
			String tag1 = v.getTag().toString();
			v.setTag(draggedView.getTag());
			draggedView.setTag(tag1);
			// The saved pictures follow the swapped tags and the picked Uris swap with them, so
			// later taps and a rebuilt grid find each picture in its new slot.
			List<ImageView> slots = Arrays.asList(image1, image2, image3, image4, image5, image6);
			ActivityImageEditingfirst.saveSlots(slots);
			Uri[] picked = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5, selectedImage6};
			// Example: dragging slot 2 onto slot 5 gives from 1 and to 4, so picked[1] and
			// picked[4] trade places. Dropping a slot on itself gives from equal to to, and
			// nothing changes.
			int from = slots.indexOf(draggedView), to = slots.indexOf(imageView);
			Uri movedUri = picked[from]; picked[from] = picked[to]; picked[to] = movedUri;
			selectedImage = picked[0]; selectedImage2 = picked[1]; selectedImage3 = picked[2]; selectedImage4 = picked[3]; selectedImage5 = picked[4]; selectedImage6 = picked[5];

			break;

		}

		return true;
	}

	/**
	 * Used only for slot 1; the other slots build the same pick intent inline with their own
	 * request codes.
	 */
	private void openGallery() {
		Intent i = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(i, RESULT_LOAD_IMAGE);
	}

	/**
	 * A long press starts a system drag with an empty plain-text clip and a shadow drawn from the
	 * pressed view. The view travels as local state, so the drop handler can find the source slot
	 * without reading the clip.
	 */
	private final class dragTouchListener implements View.OnLongClickListener {
		@Override
		public boolean onLongClick(View view) {
			ClipData data = ClipData.newPlainText("", "");
			View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, new PassObject(view), 0);
			return true;
		}

	}

	/**
	 * Wraps the view a drag started from, so onDrag can swap that view's drawable and tag with the
	 * drop target's.
	 */
	class PassObject {
		View view;

		PassObject(View v) {
			view = v;
		}
	}
}
