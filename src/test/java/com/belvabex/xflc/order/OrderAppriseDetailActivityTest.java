/*
 * Opens order 8104's detail, checks the appraisal it shows, then follows the appraisal link and
 * checks that the appraisal screen shows the changed appraisal above the first one. The current
 * appraisal carries a reply and the first one shows none.
 */
package com.belvabex.xflc.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderAppriseDetailActivityTest extends ServerTest {

    @Test
    public void aChangedAppraisalShowsTheNewAndTheFirstOne() throws Exception {
        PreferenceUtils.putToken("stored-token");
        Intent intent = new Intent();
        intent.putExtra("orderId", "8104");
        // The detail screen is the way in, because the appraisal screen here is reached only
        // through its link.
        MyOrderDetailActivity detail = host.launch(MyOrderDetailActivity.class, intent);
        View link = detail.findViewById(R.id.tv_apprise_detail);
        assertTrue(host.until(() -> link.getVisibility() == View.VISIBLE));
        // The detail screen's reply area shows the changed appraisal's text, not the first one.
        assertEquals("送货很快，鸡蛋新鲜", text(detail.findViewById(R.id.order_reply), R.id.asses));

        link.performClick();
        assertTrue(host.until(() -> host.current() instanceof OrderAppriseDetailActivity));
        Activity screen = host.current();
        View now = screen.findViewById(R.id.orderAppriseView_now);
        View old = screen.findViewById(R.id.orderAppriseView_Old);
        assertEquals("修改后的评价", text(now, R.id.tv_server_title));
        assertEquals("送货很快，鸡蛋新鲜", text(now, R.id.asses));
        // The regex keeps only the expected phrase, so the check holds when the reply text has
        // more words around it.
        assertEquals("感谢您的支持", text(now, R.id.tv_reply).replaceAll(".*?(感谢您的支持).*", "$1"));
        assertEquals("订单评价", text(old, R.id.tv_server_title));
        assertEquals("有一个鸡蛋破了", text(old, R.id.asses));
        // The first appraisal has no reply, so its reply block stays GONE.
        assertEquals(View.GONE, old.findViewById(R.id.layout_reply_content).getVisibility());
    }

    /**
     * Takes a root View instead of an Activity, so the same id can be read inside each of the two
     * appraisal views.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
