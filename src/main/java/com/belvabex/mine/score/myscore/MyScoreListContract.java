/*
 * Pairs the score list View with a Presenter based on BasePagePresenter, whose getMyScoreInfo
 * takes a filter string and an isFirst flag; the View also offers separate calls for an empty
 * result and for turning loading more on or off.
 */
package com.belvabex.mine.score.myscore;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.mine.bean.MineMyScoreInfo;

import java.util.List;

/**
 * 积分明细列表（全部 / 兑换），分页加载。
 */
public interface MyScoreListContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showMessage(String message);

        /** 首页数据 */
        void setData(List<MineMyScoreInfo> list);

        /** 下一页数据 */
        void addData(List<MineMyScoreInfo> list);

        void showNoData();

        void setCanLoadMore(boolean canLoadMore);
    }

    abstract class Presenter extends BasePagePresenter<View> {
        /** filter："0" 全部，"1" 兑换 */
        protected abstract void getMyScoreInfo(String filter, boolean isFirst);
    }
}
