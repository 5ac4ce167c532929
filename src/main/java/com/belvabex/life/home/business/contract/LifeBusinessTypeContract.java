/*
 * Contract for the typed product list. The presenter loads pages for a type, and the view receives
 * the accumulated list, a more-pages flag and an end-of-request signal.
 */
package com.belvabex.life.home.business.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.ProductDetailInfo;

import java.util.List;

/**
 * 生活圈按类型的商品列表：页面与 Presenter 之间的约定。
 */
public interface LifeBusinessTypeContract {

    interface View {
        /** 已加载的全部商品（刷新后为第一页，加载更多后为累计的各页） */
        void setLifeTypeList(List<ProductDetailInfo> list);

        /**
         * When false, the view should stop offering another page.
         */
        void setCanLoadMore(boolean hasMore);

        /** 一次请求结束（成功或失败） */
        void onEnd();
    }

    abstract class Presenter extends BasePresenter<View> {
        /** isRefresh 为 true 时从第一页取，否则取下一页 */
        public abstract void getData(boolean isRefresh, String type);
    }
}
