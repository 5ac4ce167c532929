/*
 * Drives the order appraisal screen against the test server. open() builds a minimal order from
 * JSON and launches the screen with it under the "info" extra, and each test then waits for the
 * single product row before setting ratings and tapping submit. The first test checks the success
 * path end to end by reading the order back from the server after the screen closes. The second
 * checks that the two rating toasts come in order and that the screen stays open.
 */
package com.braberel.activity.my;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.braberel.net.service.OrderService;
import com.google.gson.Gson;

import cn.com.uama.retrofitmanager.RetrofitManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderAssessActivityTest extends ServerTest {

    @Test
    public void anOrderWithItsProductIsRated() throws Exception {
        // Stored before the launch so that the screen starts with a token in preferences.
        PreferenceUtils.putToken("stored-token");
        OrderAssessActivity screen = open();
        LinearLayout products = screen.findViewById(R.id.layout_comment_product);
        // Product rows are added only after the order loads, so the test waits for exactly one
        // row; getChildAt(0) below depends on it.
        assertTrue(host.until(() -> products.getChildCount() == 1));

        ((RatingBar) screen.findViewById(R.id.ratingbar_quality)).setRating(5);
        ((RatingBar) screen.findViewById(R.id.ratingbar_speed)).setRating(4);
        ((RatingBar) products.getChildAt(0).findViewById(R.id.ratingbar)).setRating(5);
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_submit).performClick();
        // A successful submit ends with the screen finishing, which is awaited before the toast
        // and the server state are checked.
        assertTrue(host.until(screen::isFinishing));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // the order appraised leaves 待评价 (3) for 已完成 (4)
        assertEquals(4, RetrofitManager.createService(OrderService.class).getOrderDetail("7101").execute().body().getData().getOrderStatus());
    }

    @Test
    public void anUnratedProductIsNotSent() throws Exception {
        OrderAssessActivity screen = open();
        LinearLayout products = screen.findViewById(R.id.layout_comment_product);
        assertTrue(host.until(() -> products.getChildCount() == 1));
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_submit).performClick();
        // With nothing rated, the service-quality check fails first; the product rating is only
        // reported once both order ratings are set, as the second click shows.
        assertEquals("请为服务质量打分", ShadowToast.getTextOfLatestToast());

        ((RatingBar) screen.findViewById(R.id.ratingbar_quality)).setRating(5);
        ((RatingBar) screen.findViewById(R.id.ratingbar_speed)).setRating(4);
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请为商品打分", ShadowToast.getTextOfLatestToast());
        // Gives pending work 300 ms, so a submission sent by mistake would have had time to finish
        // the screen.
        host.pass(300);
        assertFalse(screen.isFinishing());
    }

    private OrderAssessActivity open() {
        // Only orderId and storeId are filled; 7101 is the order whose status the first test reads
        // back.
        ServerOrderInfo order = new Gson().fromJson("{\"orderId\":\"7101\",\"storeId\":\"5001\"}", ServerOrderInfo.class);
        return host.launch(OrderAssessActivity.class, new Intent().putExtra("info", order));
    }
}
