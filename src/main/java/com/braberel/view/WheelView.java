/*
 * A ScrollView holding one vertical LinearLayout of TextView rows, each 40dp high. setItems pads
 * the list with offset empty strings at both ends, rebuilds the rows, and sets the minimum height
 * to 2 * offset + 1 rows. On scroll, the position is rounded to the nearest row; if that row is a
 * real item other than the current one, the listener gets its padded index and text. setOffset
 * only affects later setItems calls.
 */
package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: offset blank rows above and below the items, the row in the
 * middle is the selected one. Its index, as the listener gets it, counts the blank rows above.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int ITEM_HEIGHT_DP = 40;

    private final LinearLayout rows;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        // The padding at both ends lets the first and last items scroll into the middle row.
        for (int i = 0; i < offset; i++) items.add("");
        items.addAll(list);
        for (int i = 0; i < offset; i++) items.add("");
        rows.removeAllViews();
        int height = itemHeight();
        for (String item : items) {
            TextView row = new TextView(getContext());
            row.setText(item);
            row.setGravity(Gravity.CENTER);
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            rows.addView(row);
        }
        // With offset 1 and 40dp at density 2.0, each row is 80px, giving a minimum height of 80 *
        // 3 = 240px.
        setMinimumHeight(height * (offset * 2 + 1));
    }

    /** Selects the item at position (counted in the list given to setItems). */
    public void setSeletion(final int position) {
        // The index is stored padded: position 2 with offset 1 is stored as 3.
        selectedIndex = position + offset;
        // Posted so that it runs after layout. Scrolling by position rows leaves offset blank rows
        // above the chosen item, placing it in the middle.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight());
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int height = itemHeight();
        // For example, t = 130 with 80px rows gives round(1.625) = 2, plus offset 1 = 3. That is
        // padded index 3, or list index 2.
        int index = Math.round((float) t / height) + offset;
        // Indexes that land on padding rows are ignored, and the unchanged index stops repeat
        // callbacks for the same row.
        if (index == selectedIndex || index < offset || index >= items.size() - offset) return;
        selectedIndex = index;
        if (onWheelViewListener != null) onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
    }

    private int itemHeight() {
        // Converts 40dp to pixels, truncated to a whole number.
        return (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }
}
