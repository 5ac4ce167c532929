package com.belvabex.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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

    /** 刷新结束后头部收起的时长（毫秒），其间 autoRefresh 不起效 */
    private static final int CLOSE_DURATION = 1000;

    private final List<OnRefreshListener> listeners = new ArrayList<>();
    private boolean closing;

    public UamaRefreshView(Context context) {
        this(context, null);
    }

    public UamaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        for (OnRefreshListener listener : new ArrayList<>(listeners)) {
            listener.onRefresh();
        }
    }

    /** 显示刷新动画并通知刷新 */
    public void autoRefresh() {
        // 下拉刷新框架的 autoRefresh 只在空闲时起效：刷新中、或刚结束正收起时不再通知
        // （监听者的 onRefresh 里常再调 autoRefresh）
        if (isRefreshing() || closing) {
            return;
        }
        setRefreshing(true);
        notifyRefresh();
    }

    /** 不显示动画，直接通知刷新 */
    public void autoRefreshData() {
        notifyRefresh();
    }

    /** 刷新结束 */
    public void refreshComplete() {
        setRefreshing(false);
        closing = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                closing = false;
            }
        }, CLOSE_DURATION);
    }
}
