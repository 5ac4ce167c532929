/*
 * Splits order detail into a View of UI setters and navigations, and a Presenter built on
 * BasePresenter that queries the order and group-book data and reacts to the user's actions.
 * Several View sections come in show/hide pairs (logistics, gift info, payment and group book), so
 * a presenter can hide a section as well as fill it. The Presenter's navigation methods take no
 * arguments, while the matching View methods take ids or the order.
 */
package com.belvabex.xflc.order;

import android.content.Context;

import com.braberel.domain.LogisticsListInfo;
import com.braberel.domain.ServerOrderInfo;
import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;

import java.util.List;

/**
 * Contract between the order detail screen and its presenter.
 */
public interface MyOrderDetailContract {

    interface View {

        void updateUi(ServerOrderInfo orderInfo);

        void setLogisticsVisible(List<LogisticsListInfo> logisticsList);

        void setLogisticsGone();

        /**
         * Takes a raw View visibility constant rather than a boolean.
         */
        void setAfterSaleUI(int visibility);

        void setGoodOrderUI(ServerOrderInfo orderInfo);

        void setGiveInfoUI(ServerOrderInfo orderInfo);

        void setGiveInfoGone();

        void setFormServerUI(ServerOrderInfo orderInfo);

        void setPaymentUI(ServerOrderInfo orderInfo);

        void setPaymentGone();

        /**
         * Cancelling reports back through one of these two methods; only the failure carries a
         * message.
         */
        void cancelOrderFail(String msg);

        void cancelOrderSuccess();

        void gotoDial(String phone);

        void gotoDealDetail(String orderId);

        void gotoAfterSale(String orderId);

        void gotoInvoices(String orderInvoiceId);

        void finishActivity();

        void jumpAppriseDetail(ServerOrderInfo orderInfo);

        void setGroupBookView(ServerOrderGroupBookInfo groupBookInfo);

        void setGroupBookViewGone();
    }

    abstract class Presenter extends BasePresenter<View> {

        protected abstract void queryOrder(Context context, String orderId);

        protected abstract void queryGroupBookInfo(String orderId);

        protected abstract void callCustomerService();

        protected abstract void updateOrderStatus(String reason);

        protected abstract void startImagePagerActivity(int index);

        protected abstract void gotoDealDetail();

        protected abstract void gotoAfterSale();

        protected abstract void gotoInvoices();

        protected abstract void gotoPay();

        protected abstract void paySuccess();

        protected abstract void gotoAppriseDetail();

        protected abstract void showQrCode();

        protected abstract void gotoChoosePage();

        protected abstract void gotoGroupBookMembersList();
    }
}
