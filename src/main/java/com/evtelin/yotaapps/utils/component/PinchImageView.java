/*
 * Every touch goes first to a ScaleGestureDetector, and single-finger drags are handled after it.
 * The first pinch switches the view to matrix scaling; each later scale step changes one shared
 * Matrix about the fingers' focus point. Drags move that same Matrix, but only while scale is
 * above 1, and scale also bounds how far a pinch can zoom.
 */
package com.evtelin.yotaapps.utils.component;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms with two fingers (up to MAX_SCALE) and pans with one while zoomed. It
 * keeps the layout's scale type until the first pinch.
 */
public class PinchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the image as the layout placed it; onScale keeps it between 1 and
     * MAX_SCALE.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public PinchImageView(Context context) {
        super(context);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Only the first pinch switches modes, and copying the current image matrix keeps
                // the picture where the layout put it instead of letting it jump.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                    scale = 1f;
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps each step so scale stays in [1, MAX_SCALE]: at scale 3 a factor of 2
                // becomes 4/3 (scale 4), and a factor of 0.2 becomes 1/3 (scale 1).
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // No panning while a pinch is in progress, so moving two fingers does not also
                // drag the image.
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // While zoomed in, a pager around the image must not take the drag for a page swipe.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        super.onTouchEvent(event);
        // Returns true even when super does not, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }
}
