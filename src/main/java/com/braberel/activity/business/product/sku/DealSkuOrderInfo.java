/*
 * Decides what happens when the user buys a product, either as a group purchase or at once, and
 * moves on to the matching confirm page. groupBuy branches on the status of the group order info
 * given through setGroupOrderGoodsInfo: it opens the order confirm flow or one of two notice
 * dialogs. buyNow builds either an order list or a gift bundle. The order paths first ask the
 * server for the allowed pay types in goToProductConfirmActivity and open the confirm page only
 * once those arrive. Outcomes are reported to the listener as an int state.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.business.paytype.PayTypeResp;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.business.product.sku.bean.SkuItem;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.Utils;
import com.braberel.view.MessageDialog;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * 处理标品的下单逻辑
 */
public class DealSkuOrderInfo {

    private Context mContext;

    private ProductDetailInfo productDetailInfo;

    /**
     * Set after construction through setGroupOrderGoodsInfo; until then groupBuy returns without
     * doing anything.
     */
    private GroupOrderGoodsInfo info;

    private DealOrderListener mDealOrderListener;

    private LimitAndStock mLimitAndStock;

    private String groupBuyingId;

    /**
     * Receives 1 once a buy path has started or the group notice is confirmed, and 0 after the
     * user goes to the order list from the unpaid-order dialog.
     */
    interface DealOrderListener {
        void dealOrderCallback(int state);
    }

    public DealSkuOrderInfo(Context mContext, ProductDetailInfo productDetailInfo,String groupBuyingId, DealOrderListener mDealOrderListener, LimitAndStock limitAndStock) {
        this.mContext = mContext;
        this.productDetailInfo = productDetailInfo;
        this.groupBuyingId = groupBuyingId;
        this.mDealOrderListener = mDealOrderListener;
        this.mLimitAndStock=limitAndStock;
    }

    void setGroupOrderGoodsInfo(GroupOrderGoodsInfo info) {
        this.info = info;
    }

    /**
     * 拼团购买
     */
    void groupBuy(String busId, boolean isSkuGoods, SkuItem selectSkuItem) {
        if (info == null || productDetailInfo == null) {
            return;
        }
        // Status 0 goes on to ordering, 1 shows the unpaid-order dialog, and 2 or 3 shows the
        // existing-group notice; any other status does nothing. When mLimitAndStock rejects the
        // purchase, nothing further happens and no callback is made.
        if (info.getStatus() == 0) {
            //判断是否能够下单
            if (mLimitAndStock.checkCanBuy(productDetailInfo, selectSkuItem)) {
                jumpToOrderConfirm(busId, isSkuGoods, selectSkuItem);
                // The callback fires as soon as the pay-type request is queued, before it answers,
                // so the listener cannot tell whether the confirm page will open.
                mDealOrderListener.dealOrderCallback(1);
            }
        } else if (info.getStatus() == 1) {
            hasNotPayOrder();
        } else if (info.getStatus() == 2 || info.getStatus() == 3) {
            hasGroupOrder();
        }
    }

    /**
     * 跳转到下单页
     */
    private void jumpToOrderConfirm(String busId, boolean isSkuGoods, SkuItem selectSkuItem) {
        // Only index 0 of the built list is used, so it must hold at least one entry. The discount
        // group id always comes from info, and the group buying id is set only when one was given.
        ArrayList<OrderListInfo> infos = Utils.getOrderListInfos(true, productDetailInfo, "", isSkuGoods, selectSkuItem);
        //设置折扣信息
        infos.get(0).setDiscountGroupId(info.getDiscountGroupId());
        if (!TextUtils.isEmpty(groupBuyingId)) {
            //设置订单为参团的类型
            infos.get(0).setGroupBuyingId(groupBuyingId);
        }
        jumpToOrderConfirm(busId, infos);
    }

    /**
     * 跳转到下单页
     */
    private void jumpToOrderConfirm(String busId, ArrayList<OrderListInfo> infos) {
        Bundle bundle = new Bundle();
        // buyNow uses the same key string, so the two must stay in step with whatever reads the
        // bundle.
        bundle.putSerializable("OEDER_LIST_INFO", infos);
        bundle.putBoolean("isGroupBuy", true);
        goToProductConfirmActivity(bundle, busId, true);
    }

    /**
     * 有未支付订单了
     */
    private void hasNotPayOrder() {
        MessageDialog.showDoubleConfirmDialog(mContext, mContext.getString(R.string.you_has_no_pay_order), mContext.getString(R.string
                        .quick_pay_order), mContext.getString(R.string.go_to_pay), mContext.getString(R.string.has_know),
                new MessageDialog.DialogDoubleConfirmClickListener() {
                    @Override
                    public void confirm(int which) {
                        // Only the choice reported as 1 acts here; the other choice makes no
                        // callback.
                        if (which == 1) {
                            ArouterUtils.startActivity("/uama_main/MyOrderActivity",
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            mDealOrderListener.dealOrderCallback(0);
                        }
                    }
                });
    }

    /**
     * 已经有开团成功和拼团成功的团了
     */
    private void hasGroupOrder() {
        MessageDialog.showSingleConfirmDialog(mContext, "", mContext.getString(R.string.tips_has_group_buy),
                mContext.getString(R.string.has_know), new MessageDialog.DialogConfirmClickListener() {
                    @Override
                    public void confirm() {
                        mDealOrderListener.dealOrderCallback(1);
                    }
                });
    }

    /**
     * 立即购买或者送给他人
     *
     * @param isSkuGoods   是不是标品
     * @param isGiveOthers 是不是送给他人
     */
    void buyNow(ProductDetailInfo productDetailInfo, SkuItem selectSkuItem, boolean isSkuGoods, boolean isGiveOthers) {
        Bundle bundle = new Bundle();
        // A normal purchase goes through the pay-type lookup. A gift skips that lookup and opens
        // the gift page directly, using the product's own sub pay type.
        if (!isGiveOthers) {
            ArrayList<OrderListInfo> infos = Utils.getOrderListInfos(false, productDetailInfo, "", isSkuGoods, selectSkuItem);
            bundle.putSerializable("OEDER_LIST_INFO", infos);
            bundle.putBoolean("isGroupBuy", false);
            goToProductConfirmActivity(bundle, productDetailInfo.getBusId(), false);
        } else {
            // The pay price is written into the passed productDetailInfo itself, so the caller's
            // object changes too. It comes from the selected SKU for SKU goods, which then needs a
            // non-null selectSkuItem, and from the product price otherwise.
            if (isSkuGoods) {
                productDetailInfo.setProductPayPrice(selectSkuItem.getProductPrice());
            } else {
                productDetailInfo.setProductPayPrice(productDetailInfo.getProductPrice());
            }
            bundle.putSerializable("productInfo", productDetailInfo);
            bundle.putString("payType", productDetailInfo.getSubPaytype());
            bundle.putBoolean("isGroupBuy", false);
            ArouterUtils.startActivity("/uama_main/GiveOthersConfirmActivity", bundle);
        }
        // Called for both branches right away; in the normal branch this happens before the
        // pay-type request has answered.
        mDealOrderListener.dealOrderCallback(1);
    }

    /**
     * The confirm page opens only when the response, its data and its pay type list are all
     * non-null; that list is added to the bundle under "payType". Any other response, and any
     * error, shows a toast instead, and no page is opened.
     */
    void goToProductConfirmActivity(final Bundle bundle, String busId, boolean isBuyGroup) {
        Call<SimpleResp<PayTypeResp>> call = RetrofitManager.createService(BusinessApiService.class).getPayTypeByObjectId(busId, "1", isBuyGroup);
        //查询支持的支付方式
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<PayTypeResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PayTypeResp>> call, SimpleResp<PayTypeResp> responseBody) {
                if (responseBody != null && responseBody.getData() != null && responseBody.getData().getPayTypeList() != null) {
                    bundle.putSerializable("payType", (Serializable) responseBody.getData().getPayTypeList());
                    ArouterUtils.startActivity("/uama_main/ProductConfirmActivity", bundle);
                } else {
                    ToastUtil.show(mContext, R.string.can_not_get_pay_style);
                }
            }

            @Override
            public void onError(Call<SimpleResp<PayTypeResp>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                ToastUtil.show(mContext, R.string.can_not_get_pay_style);
            }
        });
    }
}
