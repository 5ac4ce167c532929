package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ApplyCancelOrderActivityTest extends ServerTest {

    @Test
    public void aCancelWithAReasonIsSent() throws Exception {
        PreferenceUtils.putToken("stored-token");
        ApplyCancelOrderActivity screen = host.launch(ApplyCancelOrderActivity.class, new Intent().putExtra("orderId", "8105"));
        assertEquals("申请取消订单", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        // what the reason picker puts in the field
        ((TextView) screen.findViewById(R.id.tv_cancel_reason)).setText("不想买了");
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_put_back).performClick();
        assertTrue(host.until(screen::isFinishing));
        assertEquals("取消申请已提交", ShadowToast.getTextOfLatestToast());
        // the order's 售后记录 lists it
        SingleCustomerListActivity list = host.launch(SingleCustomerListActivity.class, new Intent().putExtra("orderId", "8105"));
        ListView rows = list.findViewById(R.id.lv_progress);
        assertTrue(host.until(() -> rows.getAdapter().getCount() == 1));
        assertEquals("订单号：ED2026121100005", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_after_sale_order_no)).getText().toString());
    }

    @Test
    public void theLastReasonNeedsAnExplanation() throws Exception {
        ApplyCancelOrderActivity screen = host.launch(ApplyCancelOrderActivity.class, new Intent().putExtra("orderId", "7001"));
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_put_back).performClick();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());

        ((TextView) screen.findViewById(R.id.tv_cancel_reason)).setText("其他");
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_put_back).performClick();
        assertEquals("请填写取消说明", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_reasion_detail)).setText("地址填错了");
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_put_back).performClick();
        assertTrue(host.until(screen::isFinishing));
    }
}
