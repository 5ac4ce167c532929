/*
 * Presenter with no code of its own beyond BasePresenter. DaggerButlerComponent gives each
 * ETCActivity a new one.
 */
package com.belvabex.butler.etc;

import com.belvabex.common.base.BasePresenter;

import javax.inject.Inject;

/**
 * ETC 办理首页的 Presenter；页面的办理方式切换在页面内完成。
 */
public class ETCPresenter<V extends ETCContract.IndexView> extends BasePresenter<V> {

    @Inject
    public ETCPresenter() {
    }
}
