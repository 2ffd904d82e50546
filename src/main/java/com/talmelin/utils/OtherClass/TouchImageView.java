package com.talmelin.utils.OtherClass;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A collage slot: its picture fills the slot, and a pinch zooms it around the pinch's focus, up
 * to four times that size. One finger still clicks and long-presses as on any view.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    /** How far the picture is zoomed past the size that fills the slot, from 1 to MAX_ZOOM. */
    private float zoom = 1f;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The MATRIX scale type is what lets setImageMatrix take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the running zoom: at 3.5 a scale factor of 1.5 would give 5.25, so it
                // stops at 4.
                float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                // The matrix takes a relative step; at either limit the step is 1 and nothing
                // moves.
                float factor = newZoom / zoom;
                zoom = newZoom;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, including those passed on below.
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
            // Two fingers zoom: the view's own handling would take them for a tap or long press.
            cancelLongPress();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitToSlot();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToSlot();
    }

    /** Scales the picture to cover the slot, centred, and forgets any zoom. */
    private void fitToSlot() {
        Drawable drawable = getDrawable();
        // matrix is null while the super constructor sets a drawable, before fields are assigned;
        // size is 0 before layout, and onSizeChanged fits again once it is known.
        if (matrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The larger ratio covers the slot and crops the rest: a 40 by 20 picture in a 300 by 300
        // slot scales by 15 to 600 by 300 and shifts left by 150.
        float fillScale = Math.max(getWidth() / dw, getHeight() / dh);
        zoom = 1f;
        matrix.setScale(fillScale, fillScale);
        matrix.postTranslate((getWidth() - dw * fillScale) / 2f, (getHeight() - dh * fillScale) / 2f);
        setImageMatrix(matrix);
    }
}
