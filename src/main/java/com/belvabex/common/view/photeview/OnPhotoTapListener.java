package com.belvabex.common.view.photeview;

import android.view.View;

/**
 * Told of a tap on the picture itself; x and y are the tap's place within the picture, from 0 to 1.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
