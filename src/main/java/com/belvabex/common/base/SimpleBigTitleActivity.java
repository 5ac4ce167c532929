/*
 * Presenter-backed activity with the same big-title root as NormalBigTitleActivity but no bottom
 * area; getRootView also picks up the container's publish button as floatingActionButton. All of
 * these fields are set inside BaseActivity's onCreate, so they are ready in initialized.
 */
package com.belvabex.common.base;

import android.view.View;
import android.widget.ImageButton;

import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.TitleBar;

import javax.inject.Inject;

/**
 * 带 Presenter 的大标题页面：标题栏 + 大标题 + 内容（getContentLayoutId()）。
 */
public abstract class SimpleBigTitleActivity<V, T extends BasePresenter<V>> extends MBaseActivity<V, T> {

    @Inject
    SimpleInject simpleInject;

    protected BigTitleContainer mBigTitleContainer;
    protected TitleBar mTitleBar;
    /** 右下角的悬浮按钮，默认隐藏 */
    protected ImageButton floatingActionButton;

    protected abstract String getBigTitle();

    protected abstract int getContentLayoutId();

    @Override
    protected int getLayoutId() {
        // Returning 0 makes BaseActivity use getRootView.
        return 0;
    }

    @Override
    protected View getRootView() {
        mBigTitleContainer = new BigTitleContainer(this);
        SimpleBigTitleHelper helper = new SimpleBigTitleHelper(mBigTitleContainer, getBigTitle(), getContentLayoutId());
        mTitleBar = helper.getTitleBar();
        floatingActionButton = mBigTitleContainer.getPublishBtn();
        return mBigTitleContainer;
    }
}
