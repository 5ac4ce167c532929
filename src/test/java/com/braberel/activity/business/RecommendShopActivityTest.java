/*
 * Opens the recommended-shops list through the operate router with page id 25002 and taps a shop
 * to reach its online store. The row comes from the adapter's getView, so the row's own click
 * listener opens the store, not the ListView's item clicks.
 */
package com.braberel.activity.business;

import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.utils.OperateRouterUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecommendShopActivityTest extends ServerTest {

    @Test
    public void listsTheRecommendedShopsAndOpensOne() throws Exception {
        OperateRouterUtils.startActivity(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"pageId\":\"25002\"}", CommonJumpBean.class));
        assertTrue(host.until(() -> host.current() instanceof RecommendShopActivity));
        ListView list = host.current().findViewById(R.id.lv_progress);
        assertTrue(host.until(() -> list.getAdapter().getCount() == 3));
        android.view.View second = list.getAdapter().getView(1, null, list);
        assertEquals("翠苑烘焙坊", ((TextView) second.findViewById(R.id.tv_shop_name)).getText().toString());
        second.performClick();
        assertTrue(host.until(() -> host.current() instanceof OnlineShoppingActivity));
        // The second shop row carries sub-community 9010, which the store screen receives as its
        // subCommunityId extra.
        assertEquals("9010", host.current().getIntent().getStringExtra("subCommunityId"));
    }
}
