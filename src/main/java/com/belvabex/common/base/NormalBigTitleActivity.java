/*
 * Activity base that builds its own root: a big-title container whose content area receives the
 * subclass layout and whose bottom area can receive a fixed layout. getLayoutId returns 0, so
 * BaseActivity always takes the built view, and the title bar and bottom view are set before
 * initialized runs.
 */
package com.belvabex.common.base;

import android.view.LayoutInflater;
import android.view.View;

import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.TitleBar;

/**
 * 大标题页面：标题栏 + 大标题 + 内容（getContentLayoutId()），可选底部布局（getBottomLayoutId()）。
 */
public abstract class NormalBigTitleActivity extends BaseActivity {

    protected BigTitleContainer mBigTitleContainer;
    protected TitleBar mTitleBar;
    /** getBottomLayoutId() 加载出的底部视图，没有时为 null */
    protected View bottomView;

    protected abstract String getBigTitle();

    protected abstract int getContentLayoutId();

    /** 固定在底部的布局，0 表示没有 */
    protected int getBottomLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getRootView() {
        mBigTitleContainer = new BigTitleContainer(this);
        SimpleBigTitleHelper helper = new SimpleBigTitleHelper(mBigTitleContainer, getBigTitle(), getContentLayoutId());
        mTitleBar = helper.getTitleBar();
        if (getBottomLayoutId() != 0) {
            // Inflated with attachToRoot false and then added by hand, so inflate returns the
            // layout's own root rather than the bottom container, and bottomView holds that root.
            bottomView = LayoutInflater.from(this).inflate(getBottomLayoutId(), mBigTitleContainer.getBottomContainer(), false);
            mBigTitleContainer.getBottomContainer().addView(bottomView);
        }
        return mBigTitleContainer;
    }
}
