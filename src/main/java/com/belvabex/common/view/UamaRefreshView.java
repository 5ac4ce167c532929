/*
 * Wraps SwipeRefreshLayout so several listeners can hear one refresh. The constructor sets the
 * single platform listener, which fans out to every listener added through notifyRefresh. Callers
 * stop the spinner with refreshComplete once their data is in.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新容器。可添加多个 OnRefreshListener；刷新结束后调用 refreshComplete()。
 */
public class UamaRefreshView extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Kept in the order added; addOnRefreshListener refuses null and duplicates.
     */
    private final List<OnRefreshListener> listeners = new ArrayList<>();

    public UamaRefreshView(Context context) {
        this(context, null);
    }

    public UamaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is used because this is the one platform listener, so a user pull reaches every
        // added listener.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefresh();
            }
        });
    }

    public void addOnRefreshListener(OnRefreshListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void notifyRefresh() {
        // Iterates a copy, so a listener may add another listener during the callback without a
        // ConcurrentModificationException.
        for (OnRefreshListener listener : new ArrayList<>(listeners)) {
            listener.onRefresh();
        }
    }

    /** 只显示刷新动画：调用者随后自己取数据（监听者的 onRefresh 里也常再调 autoRefresh） */
    public void autoRefresh() {
        setRefreshing(true);
    }

    /** 不显示动画，直接通知刷新 */
    public void autoRefreshData() {
        notifyRefresh();
    }

    /** 刷新结束 */
    public void refreshComplete() {
        setRefreshing(false);
    }
}
