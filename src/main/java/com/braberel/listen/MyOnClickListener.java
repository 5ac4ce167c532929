package com.braberel.listen;

import android.view.View;

import com.belvabex.common.utils.Tool;

/**
 * A click listener that ignores a second tap that follows the first too quickly, then hands the
 * click to the wrapped listener. Subclasses override onClick to act themselves.
 */
public class MyOnClickListener implements View.OnClickListener {
    private View.OnClickListener listener;

    public MyOnClickListener() {
    }

    public MyOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null || Tool.isFastDoubleClick()) {
            return;
        }
        listener.onClick(v);
    }
}
