/*
 * Follows a cancellation request from order 8105's detail screen through the reason picker to
 * submission, then back to the order's after-sales list. The detail activity stays alive while the
 * cancel screen runs, so its after-sales entry is polled once the cancel screen finishes.
 * host.current() is read wherever a tap opens a screen indirectly. The second test checks the
 * form's validation alone, launching it for order 7001 with no token stored.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.order.MyOrderDetailActivity;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ApplyCancelOrderActivityTest extends ServerTest {

    @Test
    public void aPaidOrderAwaitingAcceptanceAppliesToCancelAndListsItInItsAfterSales() throws Exception {
        PreferenceUtils.putToken("stored-token");
        // 8105: paid online, awaiting acceptance; its detail offers 申请取消
        MyOrderDetailActivity detail = host.launch(MyOrderDetailActivity.class, new Intent().putExtra("orderId", "8105"));
        TextView apply = detail.findViewById(R.id.btn_cancel_order);
        // Both visibility and label are polled, because the button's offer depends on the order
        // state, which arrives after launch.
        assertTrue(host.until(() -> apply.isShown() && "申请取消".contentEquals(apply.getText())));
        AppHost.forgetTaps();
        apply.performClick();
        assertTrue(host.until(() -> host.current() instanceof ApplyCancelOrderActivity));
        ApplyCancelOrderActivity screen = (ApplyCancelOrderActivity) host.current();
        assertEquals("申请取消订单", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        // the reason picker, its middle reason taken
        screen.findViewById(R.id.tv_cancel_reason_layout).performClick();
        // ler_save is tapped without moving the picker, so its preselected reason is taken; the
        // next line pins which reason that is.
        ShadowDialog.getLatestDialog().findViewById(R.id.ler_save).performClick();
        assertEquals("商家缺货", ((TextView) screen.findViewById(R.id.tv_cancel_reason)).getText().toString());
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_put_back).performClick();
        assertTrue(host.until(screen::isFinishing));
        assertEquals("取消申请已提交", ShadowToast.getTextOfLatestToast());
        // back on the order: its 售后记录 lists the application
        View afterSale = detail.findViewById(R.id.tv_after_sale);
        // Awaited rather than asserted, since the entry need not be visible at the moment the
        // cancel screen closes.
        assertTrue(host.until(afterSale::isShown));
        AppHost.forgetTaps();
        afterSale.performClick();
        assertTrue(host.until(() -> host.current() instanceof SingleCustomerListActivity));
        ListView rows = host.current().findViewById(R.id.lv_progress);
        assertTrue(host.until(() -> rows.getAdapter().getCount() == 1));
        // A single row is expected, numbered with the application's own order number.
        assertEquals("订单号：ED2026121100005", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_after_sale_order_no)).getText().toString());
    }

    @Test
    public void theLastReasonNeedsAnExplanation() throws Exception {
        ApplyCancelOrderActivity screen = host.launch(ApplyCancelOrderActivity.class, new Intent().putExtra("orderId", "7001"));
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_put_back).performClick();
        // With no reason chosen, the reason toast comes first and nothing is sent.
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());

        ((TextView) screen.findViewById(R.id.tv_cancel_reason)).setText("其他");
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_put_back).performClick();
        // The reason label was set straight to the last option, bypassing the picker; that option
        // needs the explanation field, so submission is refused again.
        assertEquals("请填写取消说明", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_reasion_detail)).setText("地址填错了");
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_put_back).performClick();
        // With the explanation filled in, the submission goes through and the screen finishes.
        assertTrue(host.until(screen::isFinishing));
    }
}
