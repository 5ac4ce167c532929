/*
 * Shows one parking order's details on top of the shared serve-order detail screen; it is
 * registered as a route so it can also be opened by path. getOrderDetail loads the order named by
 * the OrderId extra. It keeps the raw bean for paying and cancelling and a transformed bean for
 * the shared sections, then fills the park-specific body. Cancelling reloads the details and marks
 * the order changed so the back action reports it. Paying opens checkout and, on success, the
 * payment success screen before closing.
 */
package com.braberel.activity.server.park;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.ServeOrderBaseDetailActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.domain.ParkOrderDetailBean;
import com.braberel.domain.ServeOrderDetailBean;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DateUtils;
import com.belvabex.common.utils.ProgressDialogUtils;

import retrofit2.Call;

@Route(path = "/uama_main/ParkOrderDetailActivity")
public class ParkOrderDetailActivity extends ServeOrderBaseDetailActivity {

    /**
     * Converted form of the loaded order, used by the shared setUiData.
     */
    private ServeOrderDetailBean orderDetailBean;
    /**
     * Raw loaded order. cancelOrder, payOrder and onActivityResult read its id and amounts, so
     * they depend on a detail load having succeeded first.
     */
    private ParkOrderDetailBean parkOrderDetailBean;
    /**
     * Set once the order is cancelled here. On back it makes the screen return RESULT_OK_SIMPLE,
     * which ParkHistoryFragment uses to reload its list.
     */
    private boolean isChangePayStatus = false;

    @Override
    protected void getOrderDetail() {
        // The dialog is closed in both callbacks, including when the reply carries no data.
        ProgressDialogUtils.showProgress(mContext);
        String orderId = getIntent().getStringExtra("OrderId");
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getParkOrderDetail(orderId), new SimpleRetrofitCallback<SimpleResp<ParkOrderDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ParkOrderDetailBean>> call, SimpleResp<ParkOrderDetailBean> response) {
                super.onSuccess(call, response);
                ProgressDialogUtils.cancelProgress();
                // A reply without data closes the dialog but leaves the previous fields and screen
                // unchanged.
                if (response.getData() == null) return;
                parkOrderDetailBean = response.getData();
                orderDetailBean = response.getData().transform();

                // Shared sections are filled first, then setDetailData replaces the body frame
                // with the park-specific view.
                setUiData(orderDetailBean);
                setOrderMoneyData(parkOrderDetailBean);
                setOrderStatusData(parkOrderDetailBean);
                setDetailData(response.getData());
            }

            @Override
            public void onError(Call<SimpleResp<ParkOrderDetailBean>> call, BaseResp resp) {
                super.onError(call, resp);
                ToastUtil.show(mContext, resp.getMsg());
                ProgressDialogUtils.cancelProgress();
            }
        });

    }

    @Override
    protected void doActivityBack() {
        // Without a cancellation no result is set, so the list screen does not reload.
        if (isChangePayStatus) {
            setResult(Constants.RESULT_OK_SIMPLE);
        }
        finish();
    }

    /**
     * 设置特色详情
     */
    protected void setDetailData(ParkOrderDetailBean bean) {
        // Cleared first so each reload, such as the one after cancelling, replaces the body
        // instead of stacking another copy.
        frameServeDetail.removeAllViews();
        View serveDetailView = getLayoutInflater().inflate(R.layout.park_order_detail_body, null);
        frameServeDetail.addView(serveDetailView);
        TextView txCarNumber = ButterKnife.findById(serveDetailView, R.id.tx_car_number);
        TextView txPriceUnit = ButterKnife.findById(serveDetailView, R.id.tx_price_unit);
        TextView txNumber = ButterKnife.findById(serveDetailView, R.id.tx_number);
        TextView txUseTime = ButterKnife.findById(serveDetailView, R.id.tx_use_time);
        TextView txRemark = ButterKnife.findById(serveDetailView, R.id.tx_remark);
        TextView txServiceName = ButterKnife.findById(serveDetailView, R.id.tx_service_name);

        txCarNumber.setText(bean.getCarLicenceList());
        // suitType 1 shows the month unit and any other value the year unit, e.g. price 300 with
        // suitType 2 gives ¥300 followed by unit_year.
        txPriceUnit.setText("¥" + bean.getPurchasePrice() + getString(bean.getSuitType() == 1 ? R.string.unit_month : R.string.unit_year));
        txNumber.setText(String.format("x%s", bean.getPurchaseCount()));
        txUseTime.setText(DateUtils.getDateToString(DateUtils.getStringToDate(bean.getStartTime()), "yyyy-MM-dd") + getString(R.string.time_to_time) + DateUtils.getDateToString(DateUtils.getStringToDate(bean.getEndTime()), "yyyy-MM-dd"));
        // An empty or null remark shows the not_have text instead.
        txRemark.setText(String.format(getString(R.string.special_request1), TextUtils.isEmpty(bean.getRemark()) ? getString(R.string.not_have) : bean.getRemark()));
        txServiceName.setText(bean.getSubName());
    }

    /**
     * 取消订单
     */
    @Override
    protected void cancelOrder() {
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).cancelParkingOrder(parkOrderDetailBean.getId()), new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ProgressDialogUtils.cancelProgress();
                // The flag is set before the reload, so a back press right after cancelling still
                // returns RESULT_OK_SIMPLE.
                isChangePayStatus = true;
                getOrderDetail();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp resp) {
                super.onError(call, resp);
                ToastUtil.show(mContext, resp.getMsg());
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * 支付
     */
    @Override
    protected void payOrder() {
        Bundle bundle = CheckoutCounterActivity.Companion.createParamBundle(String.valueOf(parkOrderDetailBean.getId()), "carParking", "" + parkOrderDetailBean.getPayCategory(), "" + parkOrderDetailBean.getOrderMoney(), parkOrderDetailBean.getPayType(), true, true);
        // Request code 1001 is matched in onActivityResult.
        ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", bundle, this, 1001);

    }

    @Override
    protected void refreshData() {
        // Refreshing this screen means reloading the whole order from the server.
        getOrderDetail();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from checkout leads to the success screen; this activity then finishes
        // without setting a result.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {//支付成功
            Bundle bundle = new Bundle();
            bundle.putString(PaySucessActivity.REAL_PAY, parkOrderDetailBean.getOrderMoney());
            bundle.putBoolean("isParkOrder", true);
            // 跳转支付成功界面
            ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
            finish();
        }
    }
}
