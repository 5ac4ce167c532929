/*
 * Base screen for a service order's detail page: subclasses fetch the order, supply their own
 * section and implement cancel, pay and back, while this class fills the shared parts. init()
 * starts the fetch and wires the title bar's back and call-service actions. When the subclass has
 * a ReservationPlaceBean it calls setUiData(), which records the store phone and fills the header,
 * public-transfer block, money lines, invoice line and status buttons in a fixed order. The status
 * buttons call back into cancelOrder() and payOrder(), and both the title back button and the
 * system back key go through doActivityBack().
 */
package com.belvabex.meet;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braberel.R;
import com.braberel.uamautil.datatype.MoneyUtils;
import com.braberel.utils.OrderUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.LRTextView;
import com.belvabex.meet.base.TownActivity;
import com.belvabex.meet.bean.ReservationPlaceBean;

public abstract class ServeOrderBaseDetailActivity extends TownActivity {
    @BindView(R.id.frame_address)
    FrameLayout frameAddress;

    @BindView(R.id.frame_order_status)
    FrameLayout frameOrderStatus;

    @BindView(R.id.frame_serve_detail)
    protected FrameLayout frameServeDetail;

    @BindView(R.id.layout_publicTransfer)
    LinearLayout layoutPublicTransfer;
    /**
     * Created in init(); read only by callServicePhone().
     */
    private PhoneUtils phoneUtils;
    /**
     * Empty until setUiData() receives an order, so the call-service action does nothing before
     * then.
     */
    private String servicePhone;

    @BindView(R.id.lr_invoice_name)
    LRTextView lrInvoiceName;

    @BindView(R.id.lr_pay_type)
    LRTextView lrPayType;

    @BindView(R.id.lr_red_packet)
    LRTextView lrRedPacket;

    @BindView(R.id.order_state)
    TextView orderState;

    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;

    @BindView(R.id.order_submit_time)
    TextView orderSubmitTime;

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    @BindView(R.id.lr_rel_money)
    LRTextView lrRelMoney;

    @BindView(R.id.lr_total_money)
    LRTextView lrTotalMoney;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_account)
    TextView tv_account;

    @BindView(R.id.tv_bank)
    TextView tv_bank;

    @BindView(R.id.tv_account_tips)
    TextView tv_account_tips;

    /**
     * Runs only after the user confirms in the cancel dialog built in setOrderStatusData().
     */
    protected abstract void cancelOrder();

    protected abstract void doActivityBack();

    protected abstract void getOrderDetail();

    protected abstract void payOrder();

    /**
     * Called from setUiData() after the header is filled and before the money, invoice and status
     * sections; frameServeDetail is the protected container open to subclasses.
     */
    protected abstract void setDetailData(ReservationPlaceBean reservationPlaceBean);

    @Override
    protected int getLayoutId() {
        return R.layout.serve_order_base_detail;
    }

    @Override
    protected void init() {
        // setUiData() does not read phoneUtils, so starting the fetch before creating it does not
        // depend on it.
        getOrderDetail();
        this.phoneUtils = new PhoneUtils(this);
        StyleUtil.titleBackListenerWithRightTextListener(this, getString(R.string.order_detail), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServeOrderBaseDetailActivity.this.doActivityBack();
            }
        }, getString(R.string.call_service), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServeOrderBaseDetailActivity.this.callServicePhone();
            }
        });
    }

    protected void callServicePhone() {
        // Covers both null and empty, e.g. an order whose store phone is missing.
        if (TextUtils.isEmpty(this.servicePhone)) {
            return;
        }
        this.phoneUtils.makeCall(getString(R.string.customer_service), this.servicePhone, false);
    }

    protected void setUiData(ReservationPlaceBean data) {
        // A null order leaves every view as it is and keeps servicePhone unchanged.
        if (data == null) {
            return;
        }
        this.servicePhone = data.getStorePhone();
        setInfomationData(data);
        // The address block is hidden for every order passed here.
        this.frameAddress.setVisibility(View.GONE);
        setDetailData(data);
        setOrderMoneyData(data);
        setOrderInvoiceData(data);
        setOrderStatusData(data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the activity closes only if doActivityBack()
        // finishes it.
        doActivityBack();
    }

    private void setInfomationData(ReservationPlaceBean data) {
        this.orderState.setText(data.getStatusString());
        this.tvRemainTime.setText(data.getStrPayTime());
        this.tvOrderNo.setText(data.getSerialNumber());
        this.orderSubmitTime.setText(data.getReferTime());
        setPublicTransfer(data);
    }

    protected void setPublicTransfer(ReservationPlaceBean data) {
        // The bank block appears only when the order carries public-transfer details; otherwise it
        // is hidden so a later order without them does not keep an earlier account.
        if (data.getPublicTransfer() != null) {
            this.layoutPublicTransfer.setVisibility(View.VISIBLE);
            this.tv_title.setText(data.getPublicTransfer().getAccountName());
            this.tv_account.setText(data.getPublicTransfer().getAccount());
            this.tv_bank.setText(data.getPublicTransfer().getBank());
            // The remark is rendered as HTML: the label, then a red asterisk, then the remarks
            // text appended into the markup.
            this.tv_account_tips.setText(Html.fromHtml(getString(R.string.remark_colon) + "<font color=#FF6648>*</font>" + data.getPublicTransfer().getRemarks()));
            return;
        }
        this.layoutPublicTransfer.setVisibility(View.GONE);
    }

    private void setAddressView(ReservationPlaceBean data) {
        this.frameAddress.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.serve_order_detail_address_person, null);
        this.frameAddress.addView(view);
        ((TextView) ButterKnife.findById(view, R.id.tx_consignee_name)).setText(String.format(getString(R.string.delivery_user), data.getUserName()));
        ((TextView) ButterKnife.findById(view, R.id.tx_consignee_phone)).setText(data.getPhoneNum());
        ((TextView) ButterKnife.findById(view, R.id.tx_consignee_address)).setText(String.format(this.mContext.getString(R.string.delivery_address), data.getHouseName()));
    }

    private void setOrderMoneyData(ReservationPlaceBean data) {
        this.lrTotalMoney.setTvRight(MoneyUtils.withSpaceMoney(data.getOrderMoneyTotal()));
        this.lrRelMoney.setTvRight(MoneyUtils.withSpaceMoney(data.getOrderMoneyReal()));
        // Non-numeric or null codes fall back to defaults instead of throwing: payCategory becomes
        // 0 and moneyType stays 9, e.g. a pay category "x" with money type "3" gives (0, 3).
        int payCategory = 0;
        try {
            payCategory = Integer.parseInt(data.getPayCategory());
        } catch (Exception e) {
        }
        int moneyType = 9;
        try {
            moneyType = Integer.parseInt(data.getMoneyType());
        } catch (Exception e) {
        }
        this.lrPayType.setTvRight(OrderUtils.getOrderPayStyle(payCategory, moneyType, 2));
        // With discounts, e.g. 2 used and a discount amount of 5.00, the line formats "2" and
        // "¥5.00" through use_redpackage_info; a count of zero or less shows the unused text.
        if (data.getDiscountNum() > 0) {
            this.lrRedPacket.setTvRight(getString(R.string.use_redpackage_info, String.valueOf(data.getDiscountNum()), "¥" + data.getOrderMoneyDiscount()));
            return;
        }
        this.lrRedPacket.setTvRight(getString(R.string.unused));
    }

    private void setOrderInvoiceData(ReservationPlaceBean data) {
        // Only the exact string "1" shows the line; the text is set either way, so the line holds
        // current data whenever it is visible.
        if ("1".equals(data.getIsInvoice())) {
            this.lrInvoiceName.setVisibility(View.VISIBLE);
        } else {
            this.lrInvoiceName.setVisibility(View.GONE);
        }
        this.lrInvoiceName.setTvRight(Utils.getInvoiceInfo(this, data.getInvoiceStatus(), data.getInvoiceType()));
    }

    private void setOrderStatusData(ReservationPlaceBean data) {
        // Cleared first so repeated setUiData() calls do not stack status views.
        this.frameOrderStatus.removeAllViews();
        String status = data.getStatus();
        // Only status "1" gets the cancel and pay buttons; every other status leaves the frame
        // empty.
        if ("1".equalsIgnoreCase(status)) {
            View view = getLayoutInflater().inflate(R.layout.serve_order_detail_status, null);
            this.frameOrderStatus.addView(view);
            ButterKnife.findById(view, R.id.tx_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling needs confirmation: cancelOrder() runs only from the positive
                    // button, and the negative button just dismisses the dialog.
                    new MaterialDialog.Builder(ServeOrderBaseDetailActivity.this).content(R.string.be_sure_cancel_order_infomation).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            ServeOrderBaseDetailActivity.this.cancelOrder();
                        }
                    }).positiveText(R.string.common_confirm2).negativeText(R.string.common_cancel).show();
                }
            });
            ButterKnife.findById(view, R.id.tx_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pay goes straight to the subclass without confirmation.
                    ServeOrderBaseDetailActivity.this.payOrder();
                }
            });
        }
    }
}
