/*
 * A GridLayoutManager with only the context and span count constructor; all of its layout comes
 * from GridLayoutManager.
 */
package com.belvabex.common.view.mannger;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * RefreshRecyclerView 使用的网格布局管理器。
 */
public class RefreshGridLayoutManager extends GridLayoutManager {

    public RefreshGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
