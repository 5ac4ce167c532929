/*
 * Applies for a product return starting from order 7101's detail. The product row's after-sales
 * button opens ReturnGoodsActivity; a reason is set and submitted, and the app moves on to
 * CustomerScheduleActivity with one step, whose header action opens the filed form. A separate
 * launch of SingleCustomerListActivity confirms that the order now lists one case. The second test
 * launches the return form directly with a product built from JSON and checks the two validation
 * toasts. text() reads a TextView's string by id on any activity.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.order.MyOrderDetailActivity;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReturnGoodsActivityTest extends ServerTest {

    @Test
    public void aProductsReturnIsAppliedForAndShowsInItsProgressWithItsForm() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyOrderDetailActivity detail = host.launch(MyOrderDetailActivity.class, new Intent().putExtra("orderId", "7101"));
        ListView products = detail.findViewById(R.id.lv_order_item);
        // The adapter may still be null while the order loads, so it is checked before its count
        // is read.
        assertTrue(host.until(() -> products.getAdapter() != null && products.getAdapter().getCount() == 1));
        // The button is read from a freshly built row; clicking it below relies on the listener
        // the adapter sets while building the view.
        Button afterSale = products.getAdapter().getView(0, null, products).findViewById(R.id.btn_apply_after_sale);
        assertEquals(View.VISIBLE, afterSale.getVisibility());
        assertEquals("申请售后", afterSale.getText().toString());
        afterSale.performClick();
        assertTrue(host.until(() -> host.current() instanceof ReturnGoodsActivity));
        ReturnGoodsActivity screen = (ReturnGoodsActivity) host.current();
        assertEquals("有机蔬菜礼盒", text(screen, R.id.return_goods_name));

        ((TextView) screen.findViewById(R.id.return_goods_reason)).setText("商品质量问题");
        AppHost.forgetTaps();
        // The reason was written straight into its label; with a reason other than the last
        // option, no explanation is asked for, so this submit is accepted.
        screen.findViewById(R.id.return_goods_submit).performClick();
        // Success leads to the progress screen, together with a toast confirming the application.
        assertTrue(host.until(() -> host.current() instanceof CustomerScheduleActivity));
        assertEquals("退货申请已提交", ShadowToast.getTextOfLatestToast());
        CustomerScheduleActivity schedule = (CustomerScheduleActivity) host.current();
        assertEquals("售后进度", text(schedule, R.id.title_text));
        ListView steps = schedule.findViewById(R.id.lv_customer_schedule);
        // A newly filed case has a single step.
        assertTrue(host.until(() -> steps.getAdapter().getCount() == 1));
        assertEquals("售后申请已提交", ((TextView) steps.getAdapter().getView(0, null, steps).findViewById(R.id.tv_form_status_msg)).getText().toString());

        // 查看申请单 opens the return as it was filed
        assertEquals("查看申请单", text(schedule, R.id.head_right_tv));
        schedule.findViewById(R.id.ler_save).performClick();
        // The type label is polled along with the screen type, so the form is read only once it
        // shows the return.
        assertTrue(host.until(() -> host.current() instanceof ApplyFormActivity
                && "退货退款".equals(text(host.current(), R.id.apply_form_type))));
        assertEquals("订单号：201912010001", text(host.current(), R.id.apply_form_order));
        // the order's 售后记录 lists it
        SingleCustomerListActivity list = host.launch(SingleCustomerListActivity.class, new Intent().putExtra("orderId", "7101"));
        ListView rows = list.findViewById(R.id.lv_progress);
        assertTrue(host.until(() -> rows.getAdapter().getCount() == 1));
    }

    @Test
    public void theLastReasonNeedsAnExplanation() throws Exception {
        // Only id, name and quantity are set; the order id 8104 travels beside it as
        // serverOrderId.
        com.braberel.domain.MyOrderInfo goods = new com.google.gson.Gson().fromJson(
                "{\"itemId\":\"5002\",\"itemName\":\"土鸡蛋\",\"itemNum\":1}", com.braberel.domain.MyOrderInfo.class);
        ReturnGoodsActivity screen = host.launch(ReturnGoodsActivity.class,
                new Intent().putExtra("goodsInfo", goods).putExtra("serverOrderId", "8104"));
        AppHost.forgetTaps();
        screen.findViewById(R.id.return_goods_submit).performClick();
        // With no reason chosen, the reason toast comes first; setting the last reason then asks
        // for an explanation, and the screen stays open.
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.return_goods_reason)).setText("其他");
        AppHost.forgetTaps();
        screen.findViewById(R.id.return_goods_submit).performClick();
        assertEquals("请填写退货说明", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
