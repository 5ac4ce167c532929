/*
 * Shows the result page after an order is submitted or paid, then routes the user onward. Three
 * boolean extras say which kind of order it was, and the REAL_PAY extra holds the amount paid.
 * initialized() reads these extras once into fields. It then picks the header and tip text by
 * whether an amount was given, and relabels the two buttons by order kind. onClick reads the same
 * fields to choose the next screen, then finishes this one.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.NoticeCheckUtil;

/**
 * 购买成功页
 */
@Route(path ="/uama_main/PaySucessActivity")
public class PaySucessActivity extends BaseActivity {
    /**
     * Intent extra key for the paid amount; a caller that omits it gets the "submitted" variant of
     * the page instead of the "paid" one.
     */
    public static String REAL_PAY = "REAL_PAY";
    String realPayMoney;
    /**
     * The three order-kind flags default to false; with all of them false the page acts as a plain
     * shop order, with home and my-orders buttons.
     */
    boolean isReservationOrder = false;
    boolean isParkOrder = false;
    boolean isPaymentOrder = false;
    @BindView(R.id.tv_goto_index)
    TextView tvGotoIndex;
    @BindView(R.id.tv_goto_myorder)
    TextView tvGotoMyorder;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    protected void setupViews() {
    }

    @Override
    protected void initialized() {
        isReservationOrder = getIntent().getBooleanExtra("isReservationOrder", false);
        isParkOrder = getIntent().getBooleanExtra("isParkOrder", false);
        isPaymentOrder = getIntent().getBooleanExtra("isPaymentOrder", false);
        realPayMoney = getIntent().getStringExtra(REAL_PAY);
        // Null and "" are treated alike. For example, an order confirmed without payment hides the
        // amount row and shows the confirmation tip.
        if (TextUtils.isEmpty(realPayMoney)) {
            StyleUtil.customStyleWithHome(this, getString(R.string.submit_success));
            tvRealPay.setVisibility(View.GONE);
            tvTips.setText(R.string.your_order_confirm_success);
        } else {
            StyleUtil.customStyleWithHome(this, getString(R.string.checkout_counter_pay_success));
            // The amount is shown exactly as the string was passed, after a yuan sign, with no
            // formatting; for example "12.50" shows as the label followed by "¥12.50".
            tvRealPay.setText(getString(R.string.actually_paid_counts)+"¥"+realPayMoney);
            tvRealPay.setVisibility(View.VISIBLE);
            tvTips.setText(R.string.pay_success);
        }
        // These checks run in sequence, so if several flags are set the label from the last
        // matching block is the one that stays, with payment taking precedence over reservation
        // and reservation over park.
        if (isParkOrder) {
            tvGotoIndex.setText(R.string.apply_continue);
            tvGotoMyorder.setText(R.string.goto_index);
        }
        if (isReservationOrder) {
            tvGotoIndex.setText(R.string.reserve_continue);
            tvGotoMyorder.setText(R.string.goto_index);
        }
        if(isPaymentOrder){
            tvGotoIndex.setText(R.string.business_back_main_page);
            tvGotoMyorder.setText(R.string.payment_history);
        }
        NoticeCheckUtil.check(this,4);
    }

    @OnClick({R.id.tv_goto_index, R.id.tv_goto_myorder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_index:
                // Here the first matching flag wins, in the order reservation, park, payment. Only
                // the plain-order branch records an analytics event.
                if (isReservationOrder) {
                    ArouterUtils.startActivity("/uama_main/MeetRoomListActivity");
                } else if (isParkOrder) {
                    ArouterUtils.startActivity("/uama_main/ParkingCardActivity",Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (isPaymentOrder) {
                    goPayment(false);
                } else {
                    LotuseeAndUmengUtils.onEvent(this, "PaymentSuccess_BackHome_Click");
                    Bundle bundle = new Bundle();
                    // Asks MainActivity to open its tab at index 1.
                    bundle.putInt("TAB_SELECT", 1);
                    ArouterUtils.startActivity("/uama_main/MainActivity",bundle);
                }
                // The page finishes after every branch, so it never stays behind the screen it
                // opened.
                finish();
                break;
            case R.id.tv_goto_myorder:
                if (isReservationOrder || isParkOrder) {
                   Bundle bundle = new Bundle();
                    bundle.putInt("TAB_SELECT", 1);
                    ArouterUtils.startActivity("/uama_main/MainActivity",bundle);
                } else if (isPaymentOrder) {
                    goPayment(true);
                } else {
                    LotuseeAndUmengUtils.onEvent(this, "PaymentSuccess_BackOrderlist_Click");
                    ArouterUtils.startActivity("/uama_main/MyOrderActivity");
                }
                finish();
                break;
        }
    }

    /**
     * Both buttons of a payment order reopen the SSWebView route and differ only in goOrder.
     * SINGLE_TOP with CLEAR_TOP reuses an existing instance of that screen and drops the
     * activities above it.
     */
    private void goPayment(boolean goOrder) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("goOrder", goOrder);
        bundle.putBoolean("isPayment", true);
        ArouterUtils.startActivity(this,"/uama_main/SSWebView",bundle,Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Empty on purpose in effect: the back key is swallowed, so the two buttons are the only way
     * out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, after super.onCreate, so the bound TextViews exist only once this
        // line has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_sucess_layout;
    }
}
