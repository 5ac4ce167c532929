/*
 * Defines how the home screen's view and presenter work together. View lists the callbacks a
 * screen implements to receive notice counts, addresses, banners, service icons, cards, a web URL
 * and red packets. Presenter is bound to that View through BasePresenter and declares the requests
 * that fetch this data and push it back through those callbacks.
 */
package com.belvabex.xflc.home;

import com.braberel.domain.UserNoticeNum;
import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.CardInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.OwnerUserAddressBean;
import com.belvabex.mine.bean.RedPacket;

import java.util.List;

public interface MainFragmentContract {

    /**
     * Every method returns void, so results reach the screen only when the presenter calls these
     * methods after its requests finish.
     */
    interface View {
        void setTownTitleInfo();

        void refreshNotice(UserNoticeNum userNoticeNum);

        void refreshUnReadNotice(int count);

        void getOrgOwnerAsset();

        void setMineAddress(List<OwnerUserAddressBean> data, boolean newReg);

        void jumpUserSafeProtocol();

        void setBannerView(List<FocusBean> list);

        void setMyServer(List<IconBean> iconList);

        void setCard(List<CardInfo> cardList);

        void setWebviewUrl(String url);

        void setRequestEnd();

        void reFreshComplete();

        void uploadAddressSuccess();

        void uploadAddressError(String msg);

        void cardH5Click(String cardH5Url);

        void setH5CardUnreadUI(int count);

        void setPopRedPacket(List<RedPacket> data);

    }

    /**
     * The methods are protected, so only classes in this package or subclasses can call them.
     */
    abstract class Presenter extends BasePresenter<View> {

        protected abstract void getUserInfoAndAsset();

        protected abstract void reFreshMineApp();

        protected abstract void reFreshNotice();

        protected abstract void requestHome();

        protected abstract void getUnReadNotice();

        protected abstract void updateBusinessValue();

        protected abstract void cardLaoutClick();

        protected abstract void getUnreadCounts(String cardId);

        protected abstract void getMyOrgOwnerAsset(String cityId, String communityId, boolean newReg);

        protected abstract void changeMyOrgAddress(String orgId, String address);

    }


}
