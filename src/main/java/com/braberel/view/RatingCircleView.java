/*
 * Draws a round rating badge: a full ring in the primary color, bold text at its center, and an
 * arc in the rating color over a fraction of the ring. Colors, ring width, text and the starting
 * fraction are read from XML attributes once in init. onDraw recomputes the geometry from the
 * current size and padding on each draw.
 */
package com.braberel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.braberel.R;

public class RatingCircleView extends View {
    private String text;
    private int textColor;
    private float textSize;
    private int primaryColor;
    private int ratingColor;
    private float strokeWidth;

    private Paint paint;
    private RectF percentRect;
    /**
     * Fraction of the ring to cover; setPercent keeps it in 0 to 1, but the XML value is taken as
     * is.
     */
    private float percent;

    public RatingCircleView(Context context) {
        super(context);
        init(context, null);
    }

    public RatingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RatingCircleView, 0, 0);
        // The default stroke is 3dp, which is 6 px at density 2.0.
        strokeWidth = typedArray.getDimension(R.styleable.RatingCircleView_ringWidth, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));
        primaryColor = typedArray.getColor(R.styleable.RatingCircleView_primaryColor, Color.parseColor("#dcdcdc"));
        ratingColor = typedArray.getColor(R.styleable.RatingCircleView_ratingColor, ContextCompat.getColor(context, R.color.common_color_money));
        percent = typedArray.getFloat(R.styleable.RatingCircleView_percent, 0f);
        text = typedArray.getString(R.styleable.RatingCircleView_ratingText);
        textSize = typedArray.getDimension(R.styleable.RatingCircleView_ratingTextSize, 15);
        textColor = typedArray.getColor(R.styleable.RatingCircleView_ratingTextColor, Color.parseColor("#333333"));
        typedArray.recycle();//回收
        paint.setStrokeWidth(strokeWidth);
        percentRect = new RectF();
        // Inset by half the stroke so the stroke's outer edge stays inside the view; right and
        // bottom depend on size and are set in onDraw.
        percentRect.left = strokeWidth / 2f;
        percentRect.top = strokeWidth / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight() - paddingTop - paddingBottom;
        // The smaller padded side sets the diameter, so the ring stays round in a non-square view.
        float bounds = width < height ? width : height;
        float center = bounds / 2f;
        paint.setColor(primaryColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(center, center, center - strokeWidth / 2f, paint);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // A null text becomes "0", and the field keeps that value.
        if (text == null) {
            text = "0";
        }
        float textWidth = paint.measureText(text);
        paint.setStyle(Paint.Style.FILL);
        // Ascent is negative, so shifting by half of descent plus ascent centers the glyphs
        // vertically on the center point.
        canvas.drawText(text, center - textWidth / 2f, center - (paint.descent() + paint.ascent()) / 2f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ratingColor);
        paint.setStrokeWidth(strokeWidth);
        percentRect.right = bounds - strokeWidth / 2f;
        percentRect.bottom = bounds - strokeWidth / 2f;
        // Starts at 12 o'clock; the negative sweep runs counter-clockwise. Example: stroke 6,
        // bounds 100 and percent 0.25 give a rect from 3 to 97 and a 90 degree arc from the top to
        // 9 o'clock.
        canvas.drawArc(percentRect, -90, -360f * percent, false, paint);
    }

    public void setPercent(float percent) {
        // Example: -0.2 becomes 0 and 1.3 becomes 1.0, then the view is redrawn.
        if (percent < 0) {
            this.percent = 0;
        } else if (percent > 1.0) {
            this.percent = 1.0f;
        } else {
            this.percent = percent;
        }
        invalidate();
    }

    /**
     * The text, color and size setters only store their value; it shows on the next draw, which
     * setPercent or invalidate triggers.
     */
    public void setRatingText(String text) {
        this.text = text;
    }

    public void setRatingTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setRatingTextSize(float textSize) {
        this.textSize = textSize;
    }
}
