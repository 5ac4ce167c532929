/*
 * Fills a horizontal LinearLayout with five square star views, each 14dp wide with a quarter of
 * that as a gap before every star except the first. setBlingStar lights each child whose index is
 * below count, so 3 lights stars 0 to 2, a count of 0 or less lights none, and 5 or more lights
 * all. New layouts start with no star lit.
 */
package com.braberel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of five stars of which the first setBlingStar(n) are lit: a score out of five.
 */
public class StarsLayout extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final int LIT = Color.parseColor("#FFB400");
    private static final int UNLIT = Color.parseColor("#DDDDDD");

    public StarsLayout(Context context) {
        super(context);
        init(context);
    }

    public StarsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StarsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // Converts 14dp to pixels. At density 2.0 that is 28px, with a 7px gap.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        int gap = size / 4;
        for (int i = 0; i < STAR_COUNT; i++) {
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = gap;
            }
            addView(new StarView(context), params);
        }
        setBlingStar(0);
    }

    /**
     * Lights the first count stars (clamped to 0..5), the rest grey.
     */
    public void setBlingStar(int count) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof StarView) {
                ((StarView) child).setLit(i < count);
            }
        }
    }

    /**
     * The lit state lives only in the paint colour, so setLit changes that colour and asks for a
     * redraw.
     */
    private static class StarView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        StarView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(UNLIT);
        }

        void setLit(boolean lit) {
            paint.setColor(lit ? LIT : UNLIT);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // Taking the smaller half-side keeps the star inside the view even when the view is
            // not square.
            float outer = Math.min(cx, cy);
            // An inner radius of 0.4 times the outer one sets how deep the notches between the
            // points are.
            float inner = outer * 0.4f;
            path.reset();
            for (int i = 0; i < 10; i++) {
                // Ten vertices 36 degrees (PI/5) apart, starting at -90 degrees so the first point
                // faces straight up. Even i are the outer tips and odd i the inner notches.
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
