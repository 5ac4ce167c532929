package com.braberel.adapter;

/**
 * The list spacing of com.hangzhou.jin.customview.SpaceItemDecoration under this package's name.
 */
public class SpaceItemDecoration extends com.hangzhou.jin.customview.SpaceItemDecoration {

    public SpaceItemDecoration(int space) {
        super(space);
    }
}
