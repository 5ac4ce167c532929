/*
 * Splits home search between a View that shows results and a Presenter, based on
 * BasePagePresenter, that loads them. The presenter sends the view hot search terms, a combined
 * result of service icons, products and information items, and pages of neighbour posts. It
 * signals an empty search through setSearchNothing.
 */
package com.belvabex.xflc.home.search;

import android.content.Context;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;

import java.util.List;

/**
 * 首页搜索：页面与 Presenter 之间的约定。
 */
public interface HomeSearchContract {

    interface View {

        void setHotSearch(List<String> searchHotList);

        void setServerAndGoods(List<IconBean> iconBeanList, List<ProductDetailInfo> productList, List<RuleBean> infomationList,
                               boolean isHasMore, String key);

        void setIsRefresh(boolean isLast, List<NeighbourDetailBean> datas);

        void setLoadMore(boolean isLast, List<NeighbourDetailBean> datas);

        void setSearchNothing();

        /**
         * Both update calls hand the view a whole list rather than a single item, so the view
         * redraws from the list it is given.
         */
        void updataComment(List<NeighbourDetailBean> neighbourDetailBeanList);

        void updataPrise(List<NeighbourDetailBean> neighbourDetailBeanList);
    }

    abstract class Presenter extends BasePagePresenter<View> {

        protected abstract void request();

        protected abstract void getHotSearchList();

        protected abstract boolean getIsHasMore();

        protected abstract void getSearchResultList(Context context, boolean isRefresh, String content);

        protected abstract void updataComment(CommentEvent event);

        protected abstract void updataPrise(NeighbourListActionEvent event);

        /**
         * These two take only a position, so the presenter must hold the post list that the
         * position indexes.
         */
        protected abstract void updataPriseAdd(int pos);

        protected abstract void updataPriseCancel(int pos);
    }
}
