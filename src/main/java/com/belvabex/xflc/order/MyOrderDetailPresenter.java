/*
 * Presenter for the order detail screen. It loads the order, its logistics and its group-booking
 * data from OrderService and tells the view which sections to show or hide. queryOrder stores its
 * result in orderInfo, and most other actions (pay, cancel, dial, images, navigation) read that
 * field, so they expect a successful queryOrder first. queryGroupBookInfo fills
 * orderGroupBookInfo, which gotoGroupBookMembersList hands to the members list. Payment goes
 * through orderPayClick, which fetches pay info and opens the checkout counter for a result; one
 * specific pay error reloads the order.
 */
package com.belvabex.xflc.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.ImagePagerActivity;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.domain.LogisticsListInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.domain.resp.PayInfoResp;
import com.braberel.net.service.OrderService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class MyOrderDetailPresenter extends MyOrderDetailContract.Presenter {

    @Inject
    public MyOrderDetailPresenter() {
    }

    /**
     * Created once when the presenter is instantiated and reused for every request.
     */
    OrderService apiService = RetrofitManager.createService(OrderService.class);
    ServerOrderInfo orderInfo;
    /**
     * Holds the latest logistics list and is handed to the view as is.
     */
    List<LogisticsListInfo> logistInfos = new ArrayList<>();
    ServerOrderGroupBookInfo orderGroupBookInfo;

    @Override
    protected void queryOrder(Context context, String orderId) {
        // The progress dialog is cancelled in both the success and the error callback below.
        ProgressDialogUtils.showProgress(context);
        AdvancedRetrofitHelper.enqueue(this, apiService.getOrderDetail(orderId), new SimpleRetrofitCallback<SimpleResp<ServerOrderInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ServerOrderInfo>> call, SimpleResp<ServerOrderInfo> resp) {
                super.onSuccess(call, resp);
                ProgressDialogUtils.cancelProgress();
                orderInfo = resp.getData();
                // A response without data closes the screen, the same as the error path.
                if (orderInfo == null) {
                    getView().finishActivity();
                    return;
                }

                // The after-sale section is shown only when the flag is exactly 1; any other value
                // hides it.
                if (orderInfo.getHasAfterSalesLog() == 1) {
                    getView().setAfterSaleUI(View.VISIBLE);
                } else {
                    getView().setAfterSaleUI(View.GONE);
                }

                // 是否有物流信息
                if (orderInfo.getHasLogistics() == 1) {
                    // Logistics load as a separate request, and the section is filled later by
                    // setLogisticsVisible when that request returns.
                    logisticsList(orderInfo.getOrderId());
                } else {
                    getView().setLogisticsGone();
                }

                String payCode = Utils.parseNullToZero(orderInfo.getSubCode());
                getView().updateUi(orderInfo);
                // A sub handle of "1" selects the goods layout, where the giving section is hidden
                // when the giving status is "0". Any other sub handle uses the form/server layout.
                if ("1".equals(orderInfo.getSubHandle())) {
                    getView().setGoodOrderUI(orderInfo);
                    if (orderInfo.getGivingStatus().equals("0")) {
                        getView().setGiveInfoGone();
                    } else {
                        getView().setGiveInfoUI(orderInfo);
                    }
                } else {
                     getView().setFormServerUI(orderInfo);
                }

                // The payment section is hidden when the sub code parses to 100 or 106, or when
                // the order total is zero or less. For example, sub code "101" with a total of
                // "35.00" shows it, while a total of "0" hides it whatever the code.
                if (StringUtils.String2Int(payCode) == 100
                        || StringUtils.String2Int(payCode) == 106
                        || StringUtils.stringToDouble(orderInfo.getOrderMoneyTotal()) <= 0) {
                    getView().setPaymentGone();
                } else {
                    getView().setPaymentUI(orderInfo);
                }
            }

            @Override
            public void onError(Call<SimpleResp<ServerOrderInfo>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                ProgressDialogUtils.cancelProgress();
                getView().finishActivity();
            }
        });
    }

    @Override
    protected void queryGroupBookInfo(String orderId) {
        // Runs independently of queryOrder and may finish in either order. It touches only
        // orderGroupBookInfo and the group section.
        AdvancedRetrofitHelper.enqueue(this, apiService.getOrderDetailInfo(orderId), new SimpleRetrofitCallback<SimpleResp<ServerOrderGroupBookInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ServerOrderGroupBookInfo>> call, SimpleResp<ServerOrderGroupBookInfo> resp) {
                super.onSuccess(call, resp);
                orderGroupBookInfo = resp.getData();
                // The section shows only when data exists and its user list is non-empty, so a
                // booking with zero members is treated like no booking.
                if (orderGroupBookInfo != null && CollectionUtils.hasData(orderGroupBookInfo.getUserInfoList())) {
                    getView().setGroupBookView(resp.getData());
                } else {
                    getView().setGroupBookViewGone();
                }

            }
        });
    }


    //查询物流列表
    private void logisticsList(String orderId) {
        AdvancedRetrofitHelper.enqueue(this, apiService.logisticsList(orderId), new SimpleRetrofitCallback<SimpleListResp<LogisticsListInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<LogisticsListInfo>> call, SimpleListResp<LogisticsListInfo> resp) {
                super.onSuccess(call, resp);
                // Cleared before refilling, so a second load (for example after queryOrder runs
                // again) replaces the entries rather than appending to them.
                logistInfos.clear();
                if (CollectionUtils.hasData(resp.getData())) {
                    logistInfos.addAll(resp.getData());
                }
                // Called even when the response list is empty, so the view receives an empty list
                // rather than staying unchanged.
                getView().setLogisticsVisible(logistInfos);
            }
        });
    }

    @Override
    protected void callCustomerService() {
        // Nothing happens before the order has loaded. After that, dialing proceeds only when
        // Utils.toastCallNoTel returns false for the store phone.
        if (orderInfo != null) {
            if (!Utils.toastCallNoTel(mContext, orderInfo.getStorePhone())) {
                getView().gotoDial(orderInfo.getStorePhone());
            }
        }
    }

    @Override
    protected void updateOrderStatus(String reason) {
        if (orderInfo == null) {
            return;
        }

        // The event is recorded before the request is sent, so it is counted even when the
        // cancellation fails.
        LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_order_detail_cancel_click",
                "orderId", orderInfo.getOrderId(),
                "orderNo", orderInfo.getOrderNumber(),
                "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));

        // The view hears back through cancelOrderSuccess or, with the server message,
        // cancelOrderFail.
        AdvancedRetrofitHelper.enqueue(this, apiService.updateOrderStatus(orderInfo.getOrderId()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                getView().cancelOrderSuccess();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                getView().cancelOrderFail(errorMsg);
            }
        });
    }

    /**
     * Expects a loaded order with a picture list, whose URLs are copied into a String array for
     * the extra. index picks the starting picture, so index 2 opens on the third URL.
     */
    @Override
    protected void startImagePagerActivity(int index) {
        String[] urls = new String[orderInfo.getPicList().size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = orderInfo.getPicList().get(i);
        }
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("com.braberel.universalimageloader.IMAGES", urls);
        intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", index);
        mContext.startActivity(intent);
    }

    /**
     * This method and the navigation methods below read orderInfo directly, so they assume
     * queryOrder has succeeded.
     */
    @Override
    protected void gotoDealDetail() {
        getView().gotoDealDetail(orderInfo.getOrderId());
    }

    @Override
    protected void gotoAfterSale() {
        getView().gotoAfterSale(orderInfo.getOrderId());
    }

    @Override
    protected void gotoInvoices() {
        getView().gotoInvoices(orderInfo.getOrderInvoiceId());
    }

    @Override
    protected void gotoPay() {
        orderPayClick();
    }

    @Override
    protected void paySuccess() {
        Bundle bundle = new Bundle();
        // Opens the success page with getOrderMoney under the REAL_PAY key, not the order total
        // used when paying.
        bundle.putString(PaySucessActivity.REAL_PAY, orderInfo.getOrderMoney());
        ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
    }

    public void orderPayClick() {
        // The business type is sent as a string, built with + "".
        AdvancedRetrofitHelper.enqueue(this, apiService.getOrderPayInfo(orderInfo.getOrderId(), orderInfo.getOrderBusinessType() + ""), new SimpleRetrofitCallback<SimpleResp<PayInfoResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PayInfoResp>> call, SimpleResp<PayInfoResp> resp) {
                super.onSuccess(call, resp);
                // Without pay info, the checkout is not opened and nothing else happens.
                if (resp.getData() == null) {
                    return;
                }

                // Business type 5 is checked out as "groupOrder"; every other type as "product".
                String type = orderInfo.getOrderBusinessType() == 5 ? "groupOrder" : "product";
                // Started for a result with request code 1001. mContext must be an Activity for
                // the cast to work, and the result is delivered to that activity.
                ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity",
                        CheckoutCounterActivity.Companion.createParamBundle(orderInfo.getOrderId(),
                                type, orderInfo.getPayCategory() + "", orderInfo.getOrderMoneyTotal() + "",
                                resp.getData().getPayType(), true, true), (Activity) mContext, 1001);
            }

            @Override
            public void onError(Call<SimpleResp<PayInfoResp>> call, BaseResp resp) {
                super.onError(call, resp);
                // On message code 40080014 the order is reloaded, which refreshes every section
                // through queryOrder. Other errors get only the handling in super.onError.
                if ("40080014".equals(resp.getMsgCode())) {
                    queryOrder(mContext, orderInfo.getOrderId());
                }
            }
        });
        // Logged right after the request is queued and before any response, so it records the tap
        // rather than the outcome.
        LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_order_detail_paybotton_click",
                "orderId", orderInfo.getOrderId(),
                "orderNo", orderInfo.getOrderNumber(),
                "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
    }

    @Override
    protected void gotoAppriseDetail() {
        getView().jumpAppriseDetail(orderInfo);
        LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_order_detail_apprise_click",
                "orderId", orderInfo.getOrderId(),
                "orderNo", orderInfo.getOrderNumber(),
                "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
    }

    @Override
    protected void showQrCode() {
        // Does nothing until an order with a non-empty QR code has loaded.
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.getOrderQRCode())) {
            return;
        }
        OrderQrCodeDialog.ShowOrderQrCodeDialog(mContext, orderInfo.getOrderQRCode(), orderInfo.getOrderQRCodeStatus());
    }

    @Override
    protected void gotoChoosePage() {
        Bundle bundle = new Bundle();
        // The join user list is cast to Serializable, so the list object returned must be
        // serializable to go into the bundle.
        bundle.putSerializable("SelectUser", (Serializable) orderInfo.getJoinUserList());
        bundle.putInt("UserType", orderInfo.getOrderType());
        bundle.putString("OrderID", orderInfo.getOrderId());
        bundle.putInt("IsHaveInsurance", orderInfo.getIsHaveInsurance());
        bundle.putInt("ProductSize", getProductSize());
        ArouterUtils.startActivity("/uama_main/ChooseStudentActivity", bundle);

        LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_order_detail_apprise_click",
                "orderId", orderInfo.getOrderId(),
                "orderNo", orderInfo.getOrderNumber(),
                "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
    }

    /**
     * Sums getItemNum over all order lines. Lines with 2 and 3 items give 5, and a missing order
     * or an empty item list gives 0.
     */
    private int getProductSize() {
        int num = 0;
        int reallyNum = 0;
        if (orderInfo == null || !CollectionUtils.hasData(orderInfo.getOrderItem())) {
            return num;
        }
        for (int i = 0; i < orderInfo.getOrderItem().size(); i++) {
            reallyNum += orderInfo.getOrderItem().get(i).getItemNum();
        }
        num = reallyNum;
        return num;
    }

    @Override
    protected void gotoGroupBookMembersList() {
        // Does nothing until queryGroupBookInfo has stored data. The key "orderGroupBookInfo" is
        // the extra that GroupBookingMembersActivity reads.
        if (orderGroupBookInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderGroupBookInfo", orderGroupBookInfo);
            ArouterUtils.startActivity("/uama_main/GroupBookingMembersActivity", bundle);
        }
    }
}
