/*
 * Fills the payment summary of an order: the total with fee wording, the discount row, the amount
 * due or paid, the payment method, invoice info and public bank-transfer details. Both
 * constructors inflate the layout through init, so the fields are set before setOrderPayData or
 * setTextColor can be called. setTextColor recolours only the title and value pairs for money,
 * payment method and discounts.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.utils.OrderUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.utils.ProductUtils;

public class OrderPayView extends LinearLayout {

    private TextView title_order_money;
    private TextView order_money;
    private TextView pack_counts;
    private TextView real_money;
    private TextView real_or_has_pay;
    private TextView pay_style;
    private TextView tvInvoiceInfo;
    private LinearLayout layout_pack_counts;
    private LinearLayout layoutInvoiceInfo;
    private LinearLayout layoutPublicTransfer;
    private TextView tv_title;
    private TextView tv_account;
    private TextView tv_bank;
    private TextView tv_account_tips;
    private TextView title_pay_style;
    private TextView title_pack_counts;
    Context context;

    public OrderPayView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OrderPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * The layout is inflated without attaching and then added as the single child. All fields come
     * from that root.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.order_pay_layout, this, false);

        layout_pack_counts = view.findViewById(R.id.layout_pack_counts);
        title_order_money = view.findViewById(R.id.title_order_money);
        order_money = view.findViewById(R.id.order_money);
        real_or_has_pay = view.findViewById(R.id.real_or_has_pay);
        real_money = view.findViewById(R.id.real_money);
        title_pay_style = view.findViewById(R.id.title_pay_style);
        pay_style = view.findViewById(R.id.pay_style);
        title_pack_counts = view.findViewById(R.id.title_pack_counts);
        pack_counts = view.findViewById(R.id.pack_counts);
        tvInvoiceInfo = view.findViewById(R.id.tv_invoice_info);
        layoutInvoiceInfo = view.findViewById(R.id.layout_invoice_info);
        layoutPublicTransfer = view.findViewById(R.id.layout_publicTransfer);
        tv_title = view.findViewById(R.id.tv_title);
        tv_account = view.findViewById(R.id.tv_account);
        tv_bank = view.findViewById(R.id.tv_bank);
        tv_account_tips = view.findViewById(R.id.tv_account_tips);
        addView(view);
    }

    public void setOrderPayData(ServerOrderInfo orderInfo) {
        String orderMoney = Utils.parseOrderToZero(orderInfo.getOrderMoneyTotal());
        // 将手续费拼入订单金额
        if (StringUtils.stringToDouble(orderInfo.getOrderMoneyExpenses()) > 0) {
            String orderMoneyExpenses = ProductUtils.getPriceString(orderInfo.getOrderMoneyExpenses());
            // When the fee is above zero, delivery type "2" words it as a service fee and every
            // other type words it as a shipping fee. In both cases the fee is formatted as a price
            // first.
            if ("2".equals(orderInfo.getDeliveryType())) {
                orderMoney = context.getString(R.string.order_amount_with_service_fee_format, orderMoney, orderMoneyExpenses);
            } else {
                orderMoney = context.getString(R.string.order_amount_with_shipping_fee_format, orderMoney, orderMoneyExpenses);
            }
        } else {
            // With no fee, type "1" says there is no shipping fee, "2" says there is no service
            // fee, and any other type shows the bare amount.
            if ("1".equals(orderInfo.getDeliveryType())) {
                orderMoney = context.getString(R.string.order_amount_no_shipping_fee_format, orderMoney);
            } else if ("2".equals(orderInfo.getDeliveryType())) {
                orderMoney = context.getString(R.string.order_amount_no_service_fee_format, orderMoney);
            } else {
                orderMoney = context.getString(R.string.order_amount_with_nothing_format, orderMoney);
            }
        }
        order_money.setText(orderMoney);
        // A positive discount count shows the row with the count and the discount amount. Zero or
        // less hides the row and sets its text to "unused".
        if (orderInfo.getDiscountNum() > 0) {
            pack_counts.setText(context.getString(R.string.order_discount_usage_format, orderInfo.getDiscountNum(), orderInfo.getOrderMoneyDiscount()));
            layout_pack_counts.setVisibility(VISIBLE);
        } else {
            pack_counts.setText(R.string.unused);
            layout_pack_counts.setVisibility(GONE);
        }
        // An unpaid order (isPay 0) shows the amount due from the order money. Any other value
        // shows the amount actually paid. Both amounts get a "¥" prefix after zero-normalising.
        if (orderInfo.getIsPay() == 0) {
            real_or_has_pay.setText(R.string.should_pay_money_colon);
            real_money.setText("¥" + Utils.parseOrderToZero(orderInfo.getOrderMoney()));

        } else {
            real_or_has_pay.setText(R.string.actually_paid_counts);
            real_money.setText("¥" + Utils.parseOrderToZero(orderInfo.getOrderMoneyReal()));
        }
        // The third argument, 2, is passed through to the pay-style lookup unchanged.
        pay_style.setText(OrderUtils.getOrderPayStyle(orderInfo.getPayCategory(), orderInfo.getMoneyType(), 2));

        if (orderInfo.getIsInvoice() == 1) {//:0不开发票,1开发票
            tvInvoiceInfo.setText(Utils.getInvoiceInfo(context, orderInfo.getInvoiceStatus(), orderInfo.getInvoiceType()));
            layoutInvoiceInfo.setVisibility(VISIBLE);
        } else {
            layoutInvoiceInfo.setVisibility(GONE);
        }
        // The transfer block appears only when transfer details exist. Its remark line is built as
        // HTML, with a red asterisk between the label and the remark text.
        if (orderInfo.getPublicTransfer() != null) {
            layoutPublicTransfer.setVisibility(VISIBLE);
            tv_title.setText(orderInfo.getPublicTransfer().getAccountName());
            tv_account.setText(orderInfo.getPublicTransfer().getAccount());
            tv_bank.setText(orderInfo.getPublicTransfer().getBank());
            tv_account_tips.setText(Html.fromHtml(getContext().getString(R.string.business_remark) + "：" + "<font color=#FF6648>*</font>" + orderInfo.getPublicTransfer().getRemarks()));
        } else {
            layoutPublicTransfer.setVisibility(GONE);
        }
    }

    /**
     * The invoice row and the bank-transfer rows keep their own colours, because they are not in
     * this list.
     */
    public void setTextColor(int color) {
        title_order_money.setTextColor(color);
        order_money.setTextColor(color);
        real_or_has_pay.setTextColor(color);
        real_money.setTextColor(color);
        title_pay_style.setTextColor(color);
        pay_style.setTextColor(color);
        title_pack_counts.setTextColor(color);
        pack_counts.setTextColor(color);
    }
}
