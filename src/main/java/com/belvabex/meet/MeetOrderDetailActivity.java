/*
 * Shows the detail of a meeting-room reservation order and lets the user cancel or pay it.
 * getOrderDetail reads the order id from the launching intent once, fetches the reservation, keeps
 * it in a field and hands it to setUiData; setDetailData then fills a body view with the booked
 * time slots and the remark. A successful cancel sets a flag and reloads the detail, and the flag
 * decides whether back reports a result. payOrder opens the checkout screen with values taken from
 * the last loaded reservation.
 */
package com.belvabex.meet;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.meet.bean.MeetSessionItemBean;
import com.belvabex.meet.bean.ReservationPlaceBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_main/MeetOrderDetailActivity")
public class MeetOrderDetailActivity extends ServeOrderBaseDetailActivity {

    /**
     * Last reservation returned by a successful detail load; payOrder reads its pay category,
     * amount and pay types.
     */
    private ReservationPlaceBean bean;
    /**
     * Set only by a successful cancel, never cleared.
     */
    private boolean isChangePayStatus = false;
    /**
     * Filled from the intent extra the first time it is empty, then reused by every reload, cancel
     * and payment.
     */
    private String orderId;

    @Override
    protected void getOrderDetail() {
        showLoading();
        if(TextUtils.isEmpty(orderId)){
            orderId = getIntent().getStringExtra("OrderId");
        }
        // The loading indicator shown above is hidden on both success and error.
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(ServiceService.class).getReservationDetail(orderId), new SimpleRetrofitCallback<SimpleResp<ReservationPlaceBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ReservationPlaceBean>> call, SimpleResp<ReservationPlaceBean> response) {
                        super.onSuccess(call, response);
                        misLoading();
                        // With no data the stored bean stays as it was and nothing is redrawn.
                        if (response.getData() == null || response.getData() == null) return;

                        bean = response.getData();
                        setUiData(response.getData());
                    }

                    @Override
                    public void onError(Call<SimpleResp<ReservationPlaceBean>> call, String errCode, String errMsg) {
                        super.onError(call, errCode, errMsg);
                        misLoading();
                        ToastUtil.show(mContext, errMsg);
                    }

                });
    }

    @Override
    protected void doActivityBack() {

        if (isChangePayStatus) {
            // The result is set only after a cancel succeeded on this screen; a plain back
            // finishes without setting any result.
            setResult(Constants.RESULT_OK_SIMPLE);
        }
        finish();
    }

    @Override
    protected void setDetailData(final ReservationPlaceBean bean) {


        // Clears any body from an earlier call so repeated calls do not stack copies of the
        // layout.
        frameServeDetail.removeAllViews();
        View vDetail = getLayoutInflater().inflate(R.layout.meet_order_detail_body, null);
        frameServeDetail.addView(vDetail);


        NoScrollListView list = ButterKnife.findById(vDetail, R.id.list_date);
        TextView txRemark = ButterKnife.findById(vDetail, R.id.tx_remark);
        List<MeetSessionItemBean> dates = bean.getScheduleList();
        // With no schedule entries the list gets no adapter; only the remark text is set.
        if(dates == null || dates.size() == 0) {
            txRemark.setText(String.format(getString(R.string.special_request1), bean.getRemark()));
            return;
        }
        list.setAdapter(new ListCommonAdapter<MeetSessionItemBean>(this, dates, R.layout.item_meet_sure_order) {
            @Override
            public void convert(ListCommonViewHolder helper, MeetSessionItemBean item, int position) {

                helper.setText(R.id.tx_time, item.getStrDateTime());
                // A price for which Utils.getIntByStr returns 0 shows the free text; otherwise the
                // raw string is formatted, so "50" shows as "¥ 50".
                helper.setText(R.id.tx_pre_pay, Utils.getIntByStr(item.getSchedulePrice()) == 0 ? getString(R.string.free) : String.format("¥ %s", item.getSchedulePrice()));
                SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.img_icon);
                // Cover and address come from the order, not the row item, so every row shows the
                // same image and place name.
                FrescoUtil.loadNetUrl(img, bean.getPlaceCover());
                TextView txPlaceName = (TextView) helper.getView(R.id.tx_room_name);
                txPlaceName.setText(bean.getAddress());
            }
        });

        // Same remark text as the empty-schedule branch, set after the adapter.
        txRemark.setText(String.format(getString(R.string.special_request1), bean.getRemark()));

    }

    @Override
    protected void cancelOrder() {

        showLoading();
        AdvancedRetrofitHelper.enqueue(
                        this,
                        RetrofitManager.createService(ServiceService.class).cancelMeetOrder(orderId),
                        new SimpleRetrofitCallback<SimpleResp>() {
                            @Override
                            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                                super.onSuccess(call, response);
                                // The flag is set before the reload, so back still reports the
                                // change if the reload then fails.
                                isChangePayStatus = true;
                                misLoading();
                                // Reloads the detail so the screen shows the order's state after
                                // the cancel.
                                getOrderDetail();
                            }

                            @Override
                            public void onError(Call<SimpleResp> call, String errCode, String errMsg) {
                                super.onError(call, errCode, errMsg);
                                misLoading();
                                ToastUtil.show(mContext, errMsg);
                            }
                        });
    }

    @Override
    protected void payOrder() {
        // Depends on bean from an earlier detail load; the amount is passed as a string built from
        // getOrderMoney and the pay types are cast to ArrayList for the bundle.
        ArouterUtils.startActivity("/uama_main/CheckoutCounterActivity",
                CheckoutCounterActivity.Companion.createParamBundle(orderId, "reservation", bean.getPayCategory(),
                        bean.getOrderMoney() + "", (ArrayList) bean.getPayType(), false,true));
    }


}
