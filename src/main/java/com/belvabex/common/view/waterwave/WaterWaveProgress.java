/*
 * Draws a round progress gauge: a grey ring, a blue water body whose level rises with progress /
 * maxProgress, and an optional centred percentage. Each setter clamps its input and calls
 * invalidate(). onDraw then rebuilds all geometry from the current view size on every pass,
 * reusing and resetting the two Path objects rather than allocating new ones. The wave shape is
 * fixed and is not animated.
 */
package com.belvabex.common.view.waterwave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形水波进度：水位随进度升高，可在中间显示百分比。
 */
public class WaterWaveProgress extends View {

    private static final int WATER_COLOR = 0xFF2E8BE6;
    private static final int RING_COLOR = 0xFFDDDDDD;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    private int maxProgress = 100;
    private int progress;
    private boolean showNumerical = true;
    private boolean showProgress = true;

    public WaterWaveProgress(Context context) {
        this(context, null);
    }

    public WaterWaveProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterWaveProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(RING_COLOR);
        waterPaint.setStyle(Paint.Style.FILL);
        waterPaint.setColor(WATER_COLOR);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxProgress(int maxProgress) {
        // A maximum of zero or below becomes 1, so the ratio in onDraw never divides by zero. The
        // current progress is then pulled down to fit the new maximum.
        this.maxProgress = maxProgress <= 0 ? 1 : maxProgress;
        this.progress = Math.min(progress, this.maxProgress);
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamps to the range 0 to maxProgress. For example, -5 becomes 0 and 150 with a maximum
        // of 100 becomes 100.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** 是否显示百分比文字 */
    public void setShowNumerical(boolean showNumerical) {
        this.showNumerical = showNumerical;
        invalidate();
    }

    /** 是否显示水位（进度） */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gauge fits the shorter side. A view of zero width or height has nothing to draw.
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // With size 300, stroke is 10 and radius is 140. The ring's outer edge is then at 145, so
        // the stroke stays inside the 150 half-size.
        float stroke = size / 30f;
        float radius = size / 2f - stroke;
        ringPaint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius, ringPaint);

        float ratio = (float) progress / maxProgress;
        if (showProgress && ratio > 0) {
            // This is the y of the water surface. At ratio 0.5 it is cy. At ratio 1 it is cy -
            // radius, the top of the circle.
            float top = cy + radius - 2 * radius * ratio;
            float amplitude = radius / 12f;
            wavePath.reset();
            wavePath.moveTo(cx - radius, top);
            // Twenty-four straight segments span the diameter. The sine argument runs to 4π, so
            // the surface has two full waves with an amplitude of radius / 12.
            int steps = 24;
            for (int i = 1; i <= steps; i++) {
                float x = cx - radius + 2 * radius * i / steps;
                float y = top + (float) (amplitude * Math.sin(2 * Math.PI * i / steps * 2));
                wavePath.lineTo(x, y);
            }
            // The path closes down to the bottom corners of the bounding square. The circular clip
            // below trims it to a disc.
            wavePath.lineTo(cx + radius, cy + radius);
            wavePath.lineTo(cx - radius, cy + radius);
            wavePath.close();
            clipPath.reset();
            // The clip uses the ring's inner edge, radius - stroke / 2, so the water does not
            // cover the ring.
            clipPath.addCircle(cx, cy, radius - stroke / 2, Path.Direction.CW);
            // Saving and restoring removes the clip before the text is drawn.
            canvas.save();
            canvas.clipPath(clipPath);
            canvas.drawPath(wavePath, waterPaint);
            canvas.restore();
        }
        if (showNumerical) {
            textPaint.setTextSize(size / 5f);
            // Shifts the baseline by half the sum of ascent and descent, which centres the text
            // vertically on cy.
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
            // The percentage is truncated, not rounded. A progress of 2 out of 3 shows "66%". The
            // text still shows when showProgress is false.
            canvas.drawText((int) (ratio * 100) + "%", cx, baseline, textPaint);
        }
    }
}
