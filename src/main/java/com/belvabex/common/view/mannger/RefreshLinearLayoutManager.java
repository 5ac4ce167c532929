/*
 * A LinearLayoutManager built with its default vertical orientation; it adds no behaviour of its
 * own.
 */
package com.belvabex.common.view.mannger;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * RefreshRecyclerView 使用的纵向线性布局管理器。
 */
public class RefreshLinearLayoutManager extends LinearLayoutManager {

    public RefreshLinearLayoutManager(Context context) {
        super(context);
    }
}
