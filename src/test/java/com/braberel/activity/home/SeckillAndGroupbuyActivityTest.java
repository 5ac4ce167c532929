/*
 * Opens the seckill and group buy screen, once through the router and once directly, and checks
 * the listed products against the test server's answers. The user switches seckill sessions and
 * then moves to the group buy tab. The second test switches tabs while requests are in flight and
 * checks that a late session answer does not replace the group buy products.
 */
package com.braberel.activity.home;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.utils.OperateRouterUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SeckillAndGroupbuyActivityTest extends ServerTest {

    @Test
    public void listsEachSeckillSessionsProductsAndTheGroupBuyOnes() throws Exception {
        // The router is expected to map page id 20019 to the seckill and group buy screen.
        OperateRouterUtils.startActivity(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"pageId\":\"20019\"}", CommonJumpBean.class));
        assertTrue(host.until(() -> host.current() instanceof SeckillAndGroupbuyActivity));
        SeckillAndGroupbuyActivity screen = (SeckillAndGroupbuyActivity) host.current();
        RecyclerView list = screen.findViewById(R.id.rv_products);
        // The first session is expected to list a single product, 9201.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1 && "9201".equals(screen.products.get(0).getProductId())));
        // Two sessions and the strip's two placeholders.
        assertEquals(4, ((LinearLayout) screen.findViewById(R.id.tabs_container)).getChildCount());

        // Selecting the second session's tab reloads the list, which then starts with product 9203
        // priced 25.00.
        screen.tabStrip.setCurrentItem(1);
        assertTrue(host.until(() -> "9203".equals(screen.products.get(0).getProductId())));
        assertEquals("25.00", screen.products.get(0).getProductPrice());

        // The group buy tab lists one product of its own in place of the session's.
        screen.findViewById(R.id.tv_tab_groupbuy).performClick();
        assertTrue(host.until(() -> "五常大米 10斤装".equals(screen.products.get(0).getProductName())));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void theSessionsAnsweredAfterTheUserLeftForGroupBuyDoNotReplaceItsProducts() throws Exception {
        SeckillAndGroupbuyActivity screen = host.launch(SeckillAndGroupbuyActivity.class, null);
        // Waits for the calls to end as well as for the first products, so the taps below start
        // from a settled screen.
        assertTrue(host.until(() -> AppHost.callsEnded() && "9201".equals(screen.products.get(0).getProductId())));
        // Tapping the seckill tab again sends the session requests anew.
        screen.findViewById(R.id.tv_tab_seckill).performClick();
        // the sessions are answered while the main thread is busy; the user goes on to group buy
        waitForTheAnswers();
        screen.findViewById(R.id.tv_tab_groupbuy).performClick();
        waitForTheAnswers();
        assertTrue(host.until(() -> AppHost.callsEnded() && !screen.products.isEmpty()
                && "五常大米 10斤装".equals(screen.products.get(0).getProductName())));
        // Lets 200 ms more pass, so any late session answer would already have been applied before
        // the checks.
        host.pass(200);
        assertTrue(screen.findViewById(R.id.tv_tab_groupbuy).isSelected());
        assertEquals(1, screen.products.size());
        assertEquals("五常大米 10斤装", screen.products.get(0).getProductName());
    }

    /**
     * Sleeps the test thread in 10 ms steps until AppHost reports the calls ended or 60 seconds
     * pass, and returns either way without failing.
     */
    private static void waitForTheAnswers() throws Exception {
        for (long end = System.currentTimeMillis() + 60000; !AppHost.callsEnded() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
    }
}
