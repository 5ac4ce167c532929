/*
 * Zooms the whole view with setScaleX and setScaleY and feeds every touch to a pinch detector and
 * a tap detector. Pinches and double taps change one clamped scale value. pictureBounds splits
 * confirmed single taps into taps on the fitted picture, reported as fractions, and taps beside
 * it, reported in view pixels. Before update or layout, the whole view counts as the picture.
 */
package com.belvabex.common.view.photeview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco picture view that can be pinched to zoom (1x to 3x, double tap to switch) and that
 * tells its listeners of taps on the picture and beside it. update(width, height) gives it the
 * picture's size once loaded, which places taps within the picture.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private int imageWidth;
    private int imageHeight;
    /**
     * The current zoom, always between 1 and MAX_SCALE after setScale.
     */
    private float scale = 1f;

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        tapDetector = new GestureDetector(context, new TapListener());
    }

    public PhotoDraweeView(Context context) {
        // The cast picks the AttributeSet constructor, because a bare null would be ambiguous with
        // the hierarchy constructor.
        this(context, (AttributeSet) null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        tapDetector = new GestureDetector(context, new TapListener());
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    /** The loaded picture's size. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        this.imageWidth = imageInfoWidth;
        this.imageHeight = imageInfoHeight;
        // A new picture starts unzoomed.
        setScale(1f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // While zoomed in, the parent, such as a pager, is asked not to take the gesture, so drags
        // stay with this view.
        if (scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        super.onTouchEvent(event);
        // Always returns true, so this view keeps getting the rest of the gesture.
        return true;
    }

    private void setScale(float newScale) {
        // Clamps the scale: 1.5 times a factor of 2.5 gives 3, and 0.8 gives 1.
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        setScaleX(scale);
        setScaleY(scale);
    }

    /** Where the picture lies in the view (fitted to the centre), before zooming. */
    private RectF pictureBounds() {
        float width = getWidth();
        float height = getHeight();
        if (imageWidth <= 0 || imageHeight <= 0 || width <= 0 || height <= 0) {
            return new RectF(0, 0, width, height);
        }
        // Fit-centre scale. A 2000 by 1000 picture in a 1080 by 1920 view uses 0.54, giving 1080
        // by 540 with its top at 690.
        float fit = Math.min(width / imageWidth, height / imageHeight);
        float w = imageWidth * fit;
        float h = imageHeight * fit;
        return new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            setScale(scale * detector.getScaleFactor());
            return true;
        }
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            RectF bounds = pictureBounds();
            if (bounds.contains(e.getX(), e.getY())) {
                if (photoTapListener != null) {
                    // Reports fractions of the picture, so in the example above a tap at 540, 960
                    // gives 0.5, 0.5.
                    photoTapListener.onPhotoTap(PhotoDraweeView.this,
                            (e.getX() - bounds.left) / bounds.width(), (e.getY() - bounds.top) / bounds.height());
                }
            } else if (viewTapListener != null) {
                viewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Toggles between no zoom and full zoom.
            setScale(scale > 1f ? 1f : MAX_SCALE);
            return true;
        }
    }
}
