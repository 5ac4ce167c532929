/*
 * Links the all-services screen with a presenter that loads the service list and tracks an edit
 * state. The view shows the user's own apps or an empty state, a row of service types with a
 * current index, and class and hot lists. It switches between edit and normal looks. The presenter
 * receives clicks by position and page-index steps up or down.
 */
package com.belvabex.xflc.home.server;

import android.content.Context;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.IconBean;

import java.util.List;

/**
 * Contract between the all-services screen and its presenter.
 */
public interface AllServerContract {

    interface View {

        void setMyAppEmptyView();

        void setMyAppVisible();

        void setMyAppView(List<IconBean> myApps);

        void setServerType(List<String> types, int current);

        void setServerList(List<IconBean> classDatas, List<IconBean> hotDatas);

        void setViewEditeStatus();

        void setViewNomal();

        void jumpServer(IconBean iconBean);

        void changeMyApps(List<IconBean> bean);

        void show();
    }

    abstract class Presenter extends BasePresenter<View> {

        protected abstract void getServerList();

        protected abstract int getStatus();

        protected abstract void editButtonClick(Context context, List<IconBean> infos);

        protected abstract void myAppItemClick(int position);

        protected abstract void allServerItemClick(int position);

        protected abstract void serverTypeItemClick(int position);

        protected abstract void onPageIndexAdd();

        protected abstract void onPageIndexMinus();
    }
}
