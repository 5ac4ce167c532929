/*
 * Base screen for service-order details. It leaves loading, back navigation, refresh, cancel and
 * pay to subclasses. init() first asks the subclass to fetch the order, then sets up the phone
 * helper and a title bar whose back and call-service actions call doActivityBack and
 * callServicePhone. Subclasses push loaded data back through setUiData, setOrderMoneyData and
 * setOrderStatusData, which fill the bound views. An unpaid order gets a status bar whose buttons
 * call cancelOrder and payOrder. A result for request code 2008 triggers refreshData.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braberel.R;
import com.braberel.domain.ParkOrderDetailBean;
import com.braberel.domain.ServeOrderDetailBean;
import com.braberel.uamautil.datatype.MoneyUtils;
import com.braberel.utils.OrderUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.LRTextView;

/**
 * 服务类订单详情界面基类
 */

public abstract class ServeOrderBaseDetailActivity extends BaseActivity {
    @BindView(R.id.frame_serve_detail)
    protected FrameLayout frameServeDetail;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.order_submit_time)
    TextView orderSubmitTime;
    @BindView(R.id.lr_total_money)
    LRTextView lrTotalMoney;
    @BindView(R.id.lr_rel_money)
    LRTextView lrRelMoney;
    @BindView(R.id.lr_pay_type)
    LRTextView lrPayType;
    @BindView(R.id.lr_red_packet)
    LRTextView lrRedPacket;
    @BindView(R.id.lr_invoice_name)
    LRTextView lrInvoiceName;
    @BindView(R.id.frame_order_status)
    FrameLayout frameOrderStatus;
    @BindView(R.id.frame_address)
    FrameLayout frameAddress;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_account_tips)
    TextView tv_account_tips;
    @BindView(R.id.layout_publicTransfer)
    LinearLayout layoutPublicTransfer;

    /**
     * Created in init, before any click on the call-service action can reach callServicePhone.
     */
    private PhoneUtils phoneUtils;
    /**
     * Null until setUiData receives a bean, which disables the call action until then.
     */
    private String storePhone;


    @Override
    protected void initialized() {
        init();
    }

    protected void init() {
        // The fetch starts before the title bar is set up; the call-service action stays inactive
        // until setUiData has supplied storePhone.
        getOrderDetail();
        phoneUtils = new PhoneUtils(this);
        StyleUtil.titleBackListenerWithRightTextListener(this, getString(R.string.order_detail), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doActivityBack();
            }
        }, getString(R.string.call_service), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callServicePhone();
            }
        });
    }

    protected void callServicePhone() {
        // Returns silently on a rapid second tap or while no store phone is known, for example
        // before the detail request completes.
        if (Tool.isFastDoubleClick() || TextUtils.isEmpty(storePhone)) return;
        phoneUtils.makeCall(getString(R.string.customer_service), storePhone, false);
    }

    protected void setUiData(ServeOrderDetailBean orderDetailBean) {
        // A null bean leaves every view as it was, including storePhone.
        if (orderDetailBean == null) {
            return;
        }
        storePhone = orderDetailBean.getStorePhone();
        setInfomationData(orderDetailBean);
        // The address frame is always hidden on this path.
        frameAddress.setVisibility(View.GONE);
        setOrderInvoiceData(orderDetailBean);
        setPublicTransfer(orderDetailBean);
    }

    protected void setPublicTransfer(ServeOrderDetailBean orderDetailBean) {
        // The public-transfer block is shown only when the bean carries transfer details;
        // otherwise it is hidden, so a refreshed order without them clears any earlier display.
        if (orderDetailBean.getPublicTransfer() != null) {
            layoutPublicTransfer.setVisibility(View.VISIBLE);
            tv_title.setText(orderDetailBean.getPublicTransfer().getAccountName());
            tv_account.setText(orderDetailBean.getPublicTransfer().getAccount());
            tv_bank.setText(orderDetailBean.getPublicTransfer().getBank());
            // The label, a red asterisk and the remarks are joined into one HTML string, so any
            // markup inside the remarks text is interpreted too.
            tv_account_tips.setText(Html.fromHtml(getString(R.string.remark_colon) + "<font color=#FF6648>*</font>" + orderDetailBean.getPublicTransfer().getRemarks()));
        } else {
            layoutPublicTransfer.setVisibility(View.GONE);
        }
    }


    /**
     * Called first in init; implementations are expected to call setUiData and the other setters
     * when data arrives.
     */
    protected abstract void getOrderDetail();

    @Override
    public void onBackPressed() {
        // The hardware back key and the title-bar back action both go through doActivityBack, so
        // subclasses control both from one place.
        doActivityBack();
    }

    protected abstract void doActivityBack();

    @Override
    protected int getLayoutId() {
        return R.layout.serve_order_parking_base_detail;
    }

    private void setInfomationData(ServeOrderDetailBean orderDetailBean) {
        orderState.setText(orderDetailBean.getOrderStatusStr(mContext));
        tvRemainTime.setText(orderDetailBean.getEmptyPayTime());
        tvOrderNo.setText(orderDetailBean.getOrderNumber());
        orderSubmitTime.setText(orderDetailBean.getSubmitOrderTime());
    }

    /**
     * Replaces the frame's content with a freshly inflated user-info view, so repeated calls do
     * not stack views; the bean's person address must be non-null.
     */
    private void setAddressView(ServeOrderDetailBean orderDetailBean) {
        frameAddress.removeAllViews();
        LayoutInflater layoutInflater = getLayoutInflater();
        View serviceAddressView = layoutInflater.inflate(R.layout.order_user_info_view, null);
        frameAddress.addView(serviceAddressView);

        final ServeOrderDetailBean.PersonAddressBean personAddressBean = orderDetailBean.getPersonAddressBean();
        TextView tvName = ButterKnife.findById(serviceAddressView, R.id.name);
        tvName.setText(String.format(getString(R.string.delivery_user), personAddressBean.getConsigneePeople()));
        TextView tvPhone = ButterKnife.findById(serviceAddressView, R.id.phone);
        // The phone number is shown masked by StringUtils.phoneAsterisk, not in full.
        tvPhone.setText(StringUtils.phoneAsterisk(personAddressBean.getConsigneePhone()));
        TextView tvAddress = ButterKnife.findById(serviceAddressView, R.id.tv_address);
        tvAddress.setText(String.format(getString(R.string.delivery_address), personAddressBean.getConsigneeAddress()));

    }

    protected void setOrderMoneyData(ParkOrderDetailBean parkOrderDetailBean) {
        // Money amounts come from the converted detail bean; status, pay category and money type
        // are read from the park bean itself.
        ServeOrderDetailBean data = parkOrderDetailBean.transform();
        lrTotalMoney.setTvRight(MoneyUtils.withSpaceMoney(data.getOrderMoneyTotal()));
        //待支付时，实付金额等于应支付金额；已支付时，实付金额为支付的实值
        if ("1".equals(parkOrderDetailBean.getStatus())) {
            // Status "1" uses the amount still due and labels it as such; any other status shows
            // the amount actually paid.
            lrRelMoney.setTvLeft(getString(R.string.should_pay_money_colon));
            lrRelMoney.setTvRight(MoneyUtils.withSpaceMoney(data.getOrderMoney()));
        } else {
            lrRelMoney.setTvLeft(getString(R.string.actually_paid_counts));
            lrRelMoney.setTvRight(MoneyUtils.withSpaceMoney(data.getOrderMoneyReal()));
        }
        // The red-packet line that follows shows the "unused" text when the discount is 0;
        // otherwise it formats the discount count and amount.
        lrPayType.setTvRight(OrderUtils.getOrderPayStyle(parkOrderDetailBean.getPayCategory(), parkOrderDetailBean.getMoneyType(), 2));
        //红包
        lrRedPacket.setTvRight(data.getOrderMoneyDiscount() == 0 ? getString(R.string.unused) : String.format(getString(R.string.use_redpackage_info), data.getDiscountNum(), MoneyUtils.withSpaceMoney(data.getOrderMoneyDiscount())));
    }

    private void setOrderInvoiceData(ServeOrderDetailBean data) {
        //发票
        if (data.getIsInvoice() == 1) {
            // Invoice info is shown only when getIsInvoice() is exactly 1; any other value hides
            // the row.
            lrInvoiceName.setTvRight(Utils.getInvoiceInfo(this, data.getInvoiceStatus(), data.getInvoiceType()));
            lrInvoiceName.setVisibility(View.VISIBLE);
        } else {
            lrInvoiceName.setVisibility(View.GONE);
        }
    }

    public void setOrderStatusData(ParkOrderDetailBean parkOrderDetailBean) {
        ServeOrderDetailBean data = parkOrderDetailBean.transform();
        // The frame is cleared first, so for any status other than "1" it ends up empty and
        // repeated calls never stack action bars.
        frameOrderStatus.removeAllViews();
        if ("1".equalsIgnoreCase(data.getOrderStatus())) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View statusView = layoutInflater.inflate(R.layout.serve_order_detail_status, null);
            frameOrderStatus.addView(statusView);
            View btnCancel = ButterKnife.findById(statusView, R.id.tx_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling needs confirmation: only the positive button calls cancelOrder,
                    // and the negative one just dismisses the dialog.
                    new MaterialDialog.Builder(ServeOrderBaseDetailActivity.this)
                            .content(R.string.be_sure_cancel_order_infomation)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    cancelOrder();
                                }
                            }).positiveText(R.string.common_confirm2)
                            .negativeText(mContext.getString(R.string.common_cancel))
                            .show();

                }
            });

            View btnPay = ButterKnife.findById(statusView, R.id.tx_pay);
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payOrder();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 2008 reloads the page; any other result is ignored
        // here beyond the superclass handling.
        if (requestCode == 2008 && resultCode == RESULT_OK) {
            refreshData();
        }
    }


    /**
     * 页面数据更新
     */
    protected abstract void refreshData();

    /**
     * 取消订单
     */
    protected abstract void cancelOrder();

    /**
     * 支付订单
     */
    protected abstract void payOrder();
}
