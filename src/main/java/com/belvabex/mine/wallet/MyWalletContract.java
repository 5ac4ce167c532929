/*
 * Pairs the wallet View, which shows a money string and a list of RedPacket, with a Presenter
 * declaring three abstract methods: getMoney, getOrgMoney for a given communityId, and
 * getRedPacketsById.
 */
package com.belvabex.mine.wallet;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.mine.bean.RedPacket;

import java.util.List;

/**
 * 我的钱包：余额（个人或组织）与充值后的红包。
 */
public interface MyWalletContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showMoney(String money);

        void showRedPackets(List<RedPacket> redPackets);
    }

    abstract class Presenter extends BasePresenter<View> {
        protected abstract void getMoney(boolean isShowLoading);

        protected abstract void getOrgMoney(boolean isShowLoading, String communityId);

        protected abstract void getRedPacketsById(String id);
    }
}
