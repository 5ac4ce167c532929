/*
 * Builds order drafts for meeting-room bookings and parking sessions, then opens the product
 * confirmation screen through a router path. A booking first fetches business info by busId
 * (getBusinessInfo or getParkBusinessInfo). It turns that info and the chosen sessions into one
 * OrderListInfo with getOrderListInfos or getParkOrderListInfos, then calls
 * goToProductConfirmActivity with bus type "5" or "6". That method fetches the community's pay
 * types, sets each product's invoice flag, fills the caller's Bundle and starts the confirmation
 * route. A progress dialog is shown only around the pay-type request, not around the business-info
 * request.
 */
package com.belvabex.meet;

import android.content.Context;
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
import com.braberel.activity.server.park.ParkSessionItemBean;
import com.braberel.domain.BusinessBean;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.meet.bean.MeetSessionItemBean;
import com.belvabex.meet.bean.MeetTypeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 订单
 */
public class ServerOrderUtils {

    /**
     * Shows a progress dialog and asks the server for pay types by community id and bus type. On a
     * usable reply it adds order data to the caller's bundle and routes to the confirmation
     * screen; on any failure it shows a toast and stays put.
     */
    public static void goToProductConfirmActivity(final Context mContext, final Bundle bundle, String busId, String xlsjCommunityId, String busType, ArrayList<OrderListInfo> temp) {
        ProgressDialogUtils.showProgress(mContext);
        // A null or empty id falls back to the community id stored in preferences. Both two-step
        // overloads below pass "" here, so they always take this fallback.
        xlsjCommunityId = TextUtils.isEmpty(xlsjCommunityId) ? PreferenceUtils.getCommunityId() : xlsjCommunityId;
        AdvancedRetrofitHelper.enqueue(mContext,
                RetrofitManager.createService(BusinessApiService.class).getPayTypeByObjectId(xlsjCommunityId, busType, false),
                new SimpleRetrofitCallback<SimpleResp<PayTypeResp>>() {
                    @Override
                    public void onError(Call<SimpleResp<PayTypeResp>> call, BaseResp resp) {
                        super.onError(call, resp);
                        ToastUtil.show(mContext, R.string.can_not_get_pay_style);
                    }

                    @Override
                    public void onSuccess(final Call<SimpleResp<PayTypeResp>> call, SimpleResp<PayTypeResp> resp) {
                        // A missing reply, missing data or missing pay type list is handled the
                        // same as a request error: a toast and no navigation.
                        if (resp == null || resp.getData() == null || resp.getData().getPayTypeList() == null) {
                            ToastUtil.show(mContext, R.string.can_not_get_pay_style);
                        } else {
                            // temp must not be null, since the loop reads it directly. Orders with
                            // a null product list are skipped. Every product gets the same flag,
                            // e.g. isCommunityCanInvoice true sets isInvoice to 1 on each product
                            // and false sets 0.
                            for (OrderListInfo orderListInfo : temp) {
                                if (orderListInfo.getProductList() != null) {
                                    for (ProductDetailInfo info : orderListInfo.getProductList()) {
                                        info.setIsInvoice(resp.getData().isCommunityCanInvoice() ? 1 : 0);
                                    }
                                }
                            }
                            // These keys are added to whatever the caller already put in the
                            // bundle, such as isReservationOrder or isParkOrder. The key strings
                            // must match, as spelled, the ones the confirmation screen reads.
                            bundle.putBoolean("canInvoice", resp.getData().isCommunityCanInvoice());
                            bundle.putSerializable("OEDER_LIST_INFO", temp);
                            // The cast only succeeds if the server-side list object is itself
                            // Serializable; otherwise it throws ClassCastException here.
                            bundle.putSerializable("payType", (Serializable) resp.getData().getPayTypeList());
                            bundle.putBoolean("isOrder", true);
                            bundle.putBoolean("isGroupBuy", false);
                            ArouterUtils.startActivity("/uama_main/ProductConfirmActivity", bundle);
                        }
                    }

                    // The dialog is closed in this end hook rather than in onSuccess or onError,
                    // so one place cancels it whichever way the call ends.
                    @Override
                    public void onEnd(Call<SimpleResp<PayTypeResp>> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * Meeting-room entry point that forwards all arguments unchanged to getBusinessInfo.
     */
    public static void meetOrderConfirm(final Context mContext, final String productName, final String placeId, final String busId,
                                        final MeetTypeBean chooseMeetType, final String productImg, final List<MeetSessionItemBean> chooseTimeList) {
        getBusinessInfo(mContext, productName, placeId, busId, chooseMeetType, productImg, chooseTimeList);
    }

    /**
     * Parking entry point that forwards all arguments unchanged to getParkBusinessInfo.
     */
    public static void parkOrderConfirm(final Context mContext, final String productName, final String busId, final ParkSessionItemBean sessionItem) {
        getParkBusinessInfo(mContext, productName, busId, sessionItem);
    }

    /**
     * Fetches business info for busId with no progress dialog. A null reply or null data returns
     * silently, and an error runs only the base handler, so this step shows no message of its own.
     * On success it builds the reservation order and continues with bus type "5".
     */
    public static void getBusinessInfo(final Context mContext, final String productName, final String placeId, final String busId,
                                       final MeetTypeBean chooseMeetType, final String productImg, final List<MeetSessionItemBean> chooseTimeList) {
        AdvancedRetrofitHelper.enqueue(mContext,
                RetrofitManager.createService(BusinessCircleService.class).getBusinessInfoOld(busId),
                new SimpleRetrofitCallback<SimpleResp<BusinessBean>>() {

                    @Override
                    public void onSuccess(Call<SimpleResp<BusinessBean>> call, SimpleResp<BusinessBean> resp) {
                        super.onSuccess(call, resp);
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The flag is set before the call below, which then adds its own keys to
                        // this same bundle.
                        bundle.putBoolean("isReservationOrder", true);
                        ArrayList<OrderListInfo> temp = getOrderListInfos(productName, placeId, busId, chooseMeetType, productImg, resp.getData(), chooseTimeList);
                        // Five arguments select the overload that passes "" as community id. That
                        // makes goToProductConfirmActivity use the stored community id, with the
                        // server's busId and type "5".
                        goToProductConfirmActivity(mContext, bundle, resp.getData().getBusId(), "5", temp);
                    }

                    @Override
                    public void onError(Call<SimpleResp<BusinessBean>> call, BaseResp resp) {
                        super.onError(call, resp);
                    }

                });
    }

    /**
     * Same flow as getBusinessInfo, but it builds one parking product, marks the bundle
     * isParkOrder and continues with bus type "6".
     */
    public static void getParkBusinessInfo(final Context mContext, final String productName, final String busId, final ParkSessionItemBean sessionItem) {
        AdvancedRetrofitHelper.enqueue(mContext,
                RetrofitManager.createService(BusinessCircleService.class).getBusinessInfoOld(busId),
                new SimpleRetrofitCallback<SimpleResp<BusinessBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<BusinessBean>> call, SimpleResp<BusinessBean> resp) {
                        super.onSuccess(call, resp);
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        ArrayList<OrderListInfo> temp = getParkOrderListInfos(productName, busId, resp.getData(), sessionItem);
                        bundle.putBoolean("isParkOrder", true);
                        // As in the meeting flow, this overload passes "" as community id, so the
                        // stored community id is used, here with type "6".
                        goToProductConfirmActivity(mContext, bundle, resp.getData().getBusId(), "6", temp);
                    }

                    @Override
                    public void onError(Call<SimpleResp<BusinessBean>> call, BaseResp resp) {
                        super.onError(call, resp);
                    }
                });

    }

    /**
     * Builds one order holding exactly one product from one parking session. The session price is
     * used for both list price and pay price. The buy count is the purchase count string converted
     * by StringUtils.String2Int. The busId argument is stored as subCommunityId, while the order's
     * own busId comes from businessBean.
     */
    public static ArrayList<OrderListInfo> getParkOrderListInfos(String productName, String busId, BusinessBean businessBean, ParkSessionItemBean sessionItem) {
        ArrayList<OrderListInfo> temp = new ArrayList<>();
        ArrayList<ProductDetailInfo> productList = new ArrayList<>();
        // Nothing is ever added, so parking orders carry an empty schedule id list rather than
        // null.
        ArrayList<String> scheduleIdList = new ArrayList<>();

        ProductDetailInfo productDetailInfo = new ProductDetailInfo();
        productDetailInfo.setGroupBuy(false);
        productDetailInfo.setFreightMoney(businessBean.getFreightMoney());
        productDetailInfo.setMinMoney(businessBean.getMinMoney());
        productDetailInfo.setStoreId(businessBean.getStoreId());
        productDetailInfo.setStoreName(businessBean.getStoreName());
        productDetailInfo.setBusId(businessBean.getBusId());
        productDetailInfo.setOnsiteIsOpenTime(businessBean.getOnsiteIsOpenTime());
        productDetailInfo.setProductPrice(sessionItem.getPrice());
        productDetailInfo.setProductPayPrice(sessionItem.getPrice());

        productDetailInfo.setProductName(productName);
        productDetailInfo.setBuyCount(StringUtils.String2Int(sessionItem.getPurchaseCount()));
        productDetailInfo.setCarLicenceList(sessionItem.getCarLicenceList());
        productDetailInfo.setStartTime(sessionItem.getStartTime());
        productDetailInfo.setEndTime(sessionItem.getEndTime());
        productDetailInfo.setCarParkSuitId(sessionItem.getCarParkSuitId());
        productDetailInfo.setRoomNumId(sessionItem.getRoomNumId());
        productDetailInfo.setRoomNumIdList(sessionItem.getRoomNumIdList());
        productDetailInfo.setCarType(sessionItem.getCarType());
        productDetailInfo.setSkuProperties(sessionItem.getSkuProperties());
        productDetailInfo.setProductUnit(sessionItem.getParkingUnit());
        productDetailInfo.setCardId(sessionItem.getCardId());
        productList.add(productDetailInfo);

        OrderListInfo orderListInfo = new OrderListInfo();
        orderListInfo.setScheduleIdList(scheduleIdList);
        orderListInfo.setStoreId(businessBean.getStoreId());
        orderListInfo.setBusId(businessBean.getBusId());
        // The order flag is the inverse of isOpenTime: 0 gives 1, and any other value, e.g. 1 or
        // 2, gives 0. The product above copies getOnsiteIsOpenTime directly instead, which is a
        // different field.
        orderListInfo.setOnsiteIsOpenTime(businessBean.getIsOpenTime() == 0 ? 1 : 0);
        orderListInfo.setStoreName(businessBean.getStoreName());
        orderListInfo.setSubCommunityId(busId);
        orderListInfo.setProductList(productList);
        temp.add(orderListInfo);
        return temp;
    }


    /**
     * Makes one product per chosen session, all under a single OrderListInfo. scheduleIdList is
     * filled in the same order as productList, so index i of each refers to the same session. An
     * empty chooseTimeList gives an order with no products, and a null list throws at the loop.
     * Only the pay price is set, not the product price.
     */
    public static ArrayList<OrderListInfo> getOrderListInfos(String productName, String placeId, String busId,
                                                            MeetTypeBean chooseMeetType, String productImg,
                                                            BusinessBean businessBean, List<MeetSessionItemBean> chooseTimeList) {
        ArrayList<OrderListInfo> temp = new ArrayList<OrderListInfo>();
        ArrayList<ProductDetailInfo> productList = new ArrayList<ProductDetailInfo>();
        List<String> scheduleIdList = new ArrayList<>();

        for (MeetSessionItemBean chooseSession : chooseTimeList) {
            ProductDetailInfo productDetailInfo = new ProductDetailInfo();
            productDetailInfo.setGroupBuy(false);
            productDetailInfo.setFreightMoney(businessBean.getFreightMoney());
            productDetailInfo.setMinMoney(businessBean.getMinMoney());
            productDetailInfo.setStoreId(businessBean.getStoreId());
            productDetailInfo.setStoreName(businessBean.getStoreName());
            productDetailInfo.setBusId(businessBean.getBusId());
            productDetailInfo.setOnsiteIsOpenTime(businessBean.getOnsiteIsOpenTime());
            productDetailInfo.setProductPayPrice(chooseSession.getSchedulePrice());
            productDetailInfo.setProductName(productName);
            productDetailInfo.setProductImg(productImg);
            // Each session is a separate product bought once, so choosing three sessions gives
            // three products with count 1 each.
            productDetailInfo.setBuyCount(1);
            // The slot text joins date, begin and end as "D B-E", e.g. date D, begin 09:00 and end
            // 10:00 give "D 09:00-10:00".
            productDetailInfo.setSkuProperties(chooseSession.getDate() + " " + chooseSession.getBegin() + "-" + chooseSession.getEnd());

            scheduleIdList.add(chooseSession.getScheduleId());
            productList.add(productDetailInfo);
        }

        OrderListInfo orderListInfo = new OrderListInfo();
        orderListInfo.setScheduleIdList(scheduleIdList);
        orderListInfo.setPlaceId(placeId);
        orderListInfo.setStoreId(businessBean.getStoreId());
        orderListInfo.setBusId(businessBean.getBusId());
        orderListInfo.setOnsiteIsOpenTime(businessBean.getIsOpenTime() == 0 ? 1 : 0);
        orderListInfo.setStoreName(businessBean.getStoreName());
        orderListInfo.setSubCommunityId(busId);
        orderListInfo.setProductList(productList);
        temp.add(orderListInfo);
        return temp;
    }

    /**
     * Sends an empty order list and an empty busId, so the invoice loop does nothing and the
     * confirmation screen receives an empty list. The given community id is still used for the
     * pay-type lookup.
     */
    public static void goToProductConfirmActivity(final Context mContext, final Bundle bundle, String xlsjCommunityId, String busType) {
        goToProductConfirmActivity(mContext, bundle, "", xlsjCommunityId, busType, new ArrayList<OrderListInfo>());
    }

    /**
     * Passes "" as community id, so the pay-type request uses the community id stored in
     * preferences.
     */
    public static void goToProductConfirmActivity(final Context mContext, final Bundle bundle, String busId, String busType, ArrayList<OrderListInfo> temp) {
        goToProductConfirmActivity(mContext, bundle, busId, "", busType, temp);
    }
}
