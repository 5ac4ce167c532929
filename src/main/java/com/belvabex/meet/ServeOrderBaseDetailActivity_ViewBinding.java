/*
 * Assigns each of the seventeen views that ServeOrderBaseDetailActivity declares with @BindView,
 * looking them up by id under a source view and casting each to its field's type. Unlike the other
 * binders, it attaches no click listeners; the activity sets its own listeners on the title bar
 * and on the views it inflates. Every lookup is required, so the layout must contain all seventeen
 * ids or construction throws. unbind() clears the same seventeen fields, and only once.
 */
package com.belvabex.meet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LRTextView;

public class ServeOrderBaseDetailActivity_ViewBinding implements Unbinder {
    private ServeOrderBaseDetailActivity target;

    @UiThread
    public ServeOrderBaseDetailActivity_ViewBinding(ServeOrderBaseDetailActivity target) {
        // Decor-view root: call only after the activity's layout is in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServeOrderBaseDetailActivity_ViewBinding(ServeOrderBaseDetailActivity target, View source) {
        this.target = target;
        target.frameOrderStatus = Utils.findRequiredViewAsType(source, R.id.frame_order_status, "field 'frameOrderStatus'", FrameLayout.class);
        target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
        target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.orderSubmitTime = Utils.findRequiredViewAsType(source, R.id.order_submit_time, "field 'orderSubmitTime'", TextView.class);
        // frameAddress is bound even though the activity hides it, so a layout without this id
        // still fails here.
        target.frameAddress = Utils.findRequiredViewAsType(source, R.id.frame_address, "field 'frameAddress'", FrameLayout.class);
        target.lrTotalMoney = Utils.findRequiredViewAsType(source, R.id.lr_total_money, "field 'lrTotalMoney'", LRTextView.class);
        target.lrRelMoney = Utils.findRequiredViewAsType(source, R.id.lr_rel_money, "field 'lrRelMoney'", LRTextView.class);
        target.lrPayType = Utils.findRequiredViewAsType(source, R.id.lr_pay_type, "field 'lrPayType'", LRTextView.class);
        target.lrRedPacket = Utils.findRequiredViewAsType(source, R.id.lr_red_packet, "field 'lrRedPacket'", LRTextView.class);
        // Bound whether or not the order has an invoice, because setOrderInvoiceData() toggles
        // this view's visibility rather than looking it up.
        target.lrInvoiceName = Utils.findRequiredViewAsType(source, R.id.lr_invoice_name, "field 'lrInvoiceName'", LRTextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
        target.tv_account_tips = Utils.findRequiredViewAsType(source, R.id.tv_account_tips, "field 'tv_account_tips'", TextView.class);
        target.layoutPublicTransfer = Utils.findRequiredViewAsType(source, R.id.layout_publicTransfer, "field 'layoutPublicTransfer'", LinearLayout.class);
        // frameServeDetail is protected in the activity, so subclasses see this same instance
        // after binding.
        target.frameServeDetail = Utils.findRequiredViewAsType(source, R.id.frame_serve_detail, "field 'frameServeDetail'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServeOrderBaseDetailActivity target = this.target;
        // A second unbind() throws; the target field is the only record of the bound state.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields releases the views held by the activity; there are no listeners to
        // detach because none were set here.
        target.frameOrderStatus = null;
        target.orderState = null;
        target.tvRemainTime = null;
        target.tvOrderNo = null;
        target.orderSubmitTime = null;
        target.frameAddress = null;
        target.lrTotalMoney = null;
        target.lrRelMoney = null;
        target.lrPayType = null;
        target.lrRedPacket = null;
        target.lrInvoiceName = null;
        target.tv_title = null;
        target.tv_account = null;
        target.tv_bank = null;
        target.tv_account_tips = null;
        target.layoutPublicTransfer = null;
        target.frameServeDetail = null;
    }
}
