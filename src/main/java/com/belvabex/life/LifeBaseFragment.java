/*
 * Base fragment that can serve as a ScrollableHelper container for ScrollableLayout.
 */
package com.belvabex.life;

import android.view.View;

import com.belvabex.common.base.BaseFragment;
import com.scrollablelayout.ScrollableHelper;

/**
 * 生活圈页面里的 Fragment 基类：可作为 ScrollableLayout 当前接收滚动的列表容器，
 * 有列表的页面覆盖 getScrollableView() 交出它的列表。
 */
public abstract class LifeBaseFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    @Override
    public View getScrollableView() {
        return null;
    }
}
