/*
 * Tests that MyExchangeActivity, opened for order 7401, shows the order as the test server returns
 * it: its state, number, points spent, response text and accept time, plus the ordered product in
 * the item list. The text helper reads a TextView's content by its id.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyExchangeActivityTest extends ServerTest {

    @Test
    public void showsTheExchangeOrderAsTheServerKeepsIt() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyExchangeActivity screen = host.launch(MyExchangeActivity.class, new Intent().putExtra("orderId", "7401"));
        TextView state = screen.findViewById(R.id.order_state);
        // The state "已受理" (accepted) is waited for first. The other fields are then read directly.
        assertTrue(host.until(() -> "已受理".contentEquals(state.getText())));
        assertEquals("JF201912030001", text(screen, R.id.order_no));
        // The points spent show as the number followed by "积分" (points).
        assertEquals("500积分", text(screen, R.id.order_consume_score));
        assertEquals("已备货，请到物业中心领取", text(screen, R.id.tv_response));
        // the accept time and the feedback show, though the feedback block is hidden
        assertTrue(screen.findViewById(R.id.tv_response).isShown());
        assertTrue(screen.findViewById(R.id.recieve_time).isShown());
        assertEquals("2019-12-03 14:00", text(screen, R.id.recieve_time));
        assertEquals(View.GONE, screen.findViewById(R.id.order_feedback).getVisibility());
        ListView items = screen.findViewById(R.id.lv_order_item);
        // getView builds row 0 straight from the adapter, so reading the product's name needs no
        // layout pass.
        View row = items.getAdapter().getView(0, null, items);
        assertEquals("社区定制保温杯", ((TextView) row.findViewById(R.id.my_exchange_name)).getText().toString());
    }

    private static String text(MyExchangeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
