/*
 * Pairs a View that can show a MineHomeInfo, a MineUpdateNum, a loading state and a message with a
 * Presenter bound to that View through BasePresenter.
 */
package com.belvabex.mine.home;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineUpdateNum;

/**
 * 我的页面：用户信息与各模块的待办数量。
 */
public interface MineHomeContract {

    interface View {
        void showInfo(MineHomeInfo homeInfo);

        void updateNumber(MineUpdateNum number);

        void showLoading();

        void hideLoading();

        void showMessage(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        protected abstract void getUserInfo();

        protected abstract void getOrderCount();
    }
}
