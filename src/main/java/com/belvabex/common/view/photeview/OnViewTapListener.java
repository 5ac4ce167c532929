package com.belvabex.common.view.photeview;

import android.view.View;

/**
 * Told of a tap on the view outside the picture; x and y are the tap's place in the view.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
