/*
 * Callback that takes no arguments, so a listener must capture its own item.
 */
package com.belvabex.common.commonAdapter;

/**
 * RecycleCommonViewHolder 的条目点击（长按）回调。
 */
public interface OnRecycleItemClickListener {
    void itemClick();
}
