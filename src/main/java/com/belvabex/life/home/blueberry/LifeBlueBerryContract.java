/*
 * Contract between the information list screen and its presenter. The presenter loads the category
 * tabs for a parent id, and the view binds them to its pager.
 */
package com.belvabex.life.home.blueberry;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.TypeInfo;

import java.util.List;

/**
 * 资讯列表（分类 tab）：页面与 Presenter 之间的约定。
 */
public interface LifeBlueBerryContract {

    interface View {
        /**
         * Receives the loaded categories and builds the tabs and pages from them.
         */
        void setDataAndBindViewpager(List<TypeInfo> list);
    }

    abstract class Presenter extends BasePresenter<View> {
        protected abstract void getTabs(String parentId);
    }
}
