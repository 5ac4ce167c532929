package com.braberel.adapter.commonAdapter;

/**
 * Told when a list item (or one of its views) is tapped or long pressed.
 */
public interface OnRecycleItemClickListener {
    void itemClick();
}
