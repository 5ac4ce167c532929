/*
 * Puts the base divider under this package by passing both constructor forms to the superclass
 * unchanged: orientation only, or orientation with size and color.
 */
package com.braberel.view.recyclerview;

import android.content.Context;

/**
 * The list divider of com.belvabex.common.view.RecyclerDivider under this package's name.
 */
public class RecyclerDivider extends com.belvabex.common.view.RecyclerDivider {

    public RecyclerDivider(Context context, int orientation) {
        super(context, orientation);
    }

    public RecyclerDivider(Context context, int orientation, int size, int color) {
        super(context, orientation, size, color);
    }
}
