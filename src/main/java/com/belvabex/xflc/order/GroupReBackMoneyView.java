/*
 * A compound view that shows an order's refund: the amount, the refund number, the payment method
 * and a refund progress label. Both constructors inflate the same layout into this LinearLayout
 * and cache its four text views. setOrderUserInfo then fills those views from a ServerOrderInfo,
 * turning the refund status code into text through getStatusStr.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.utils.OrderUtils;
import com.belvabex.common.utils.AppUtils;

/**
 * 描   述：退款信息布局
 */
public class GroupReBackMoneyView extends LinearLayout {
    private TextView tv_reback_money;
    private TextView tv_reback_no;
    private TextView tv_reback_style;
    private TextView tv_reback_schedule;
    Context context;

    public GroupReBackMoneyView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GroupReBackMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The layout is inflated against this view as parent but not attached, then added by hand.
        // This way the layout's root keeps its own layout params.
        View contentLayout = mInflater.inflate(R.layout.order_reback_money_layout, this, false);
        tv_reback_money = (TextView) contentLayout.findViewById(R.id.tv_reback_money);
        tv_reback_no = (TextView) contentLayout.findViewById(R.id.tv_reback_no);
        tv_reback_style = (TextView) contentLayout.findViewById(R.id.tv_reback_style);
        tv_reback_schedule = (TextView) contentLayout.findViewById(R.id.tv_reback_schedule);
        addView(contentLayout);
    }

    /**
     * Reads getRefundInfo three times, so call it only for orders that carry refund info. The
     * amount gets a ¥ prefix, so a moneyReal of "12.50" is shown as "¥12.50".
     */
    public void setOrderUserInfo(ServerOrderInfo orderInfo) {
        tv_reback_money.setText("¥"+orderInfo.getRefundInfo().getMoneyReal());
        tv_reback_no.setText(orderInfo.getRefundInfo().getRefundNumber());
        tv_reback_style.setText(OrderUtils.getOrderPayStyle(orderInfo.getPayCategory(), orderInfo.getMoneyType(), 2));
        tv_reback_schedule.setText(getStatusStr(orderInfo.getRefundInfo().getStatus()));
    }

    /**
     * Maps "0", "1", "2" and "3" to the to-refund, in-progress, refunded and failed strings. Null
     * or any other code gives an empty string.
     */
    public String getStatusStr(String status) {
        if ("0".equals(status)) {
            return AppUtils.getAppContext().getString(R.string.to_refund);
        } else if ("1".equals(status)) {
            return AppUtils.getAppContext().getString(R.string.refund_in_progress);
        } else if ("2".equals(status)) {
            return AppUtils.getAppContext().getString(R.string.refunded);
        } else if ("3".equals(status)) {
            return AppUtils.getAppContext().getString(R.string.refund_failed);
        }
        return "";
    }
}
