package com.braberel.activity.server;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.braberel.R;
import com.braberel.activity.business.redpacket.RedPacketEvent;
import com.braberel.host.ServerTest;
import com.braberel.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CanUseRedPackActivityTest extends ServerTest {
    private RedPacketEvent chosen;

    @Subscribe
    public void onChosen(RedPacketEvent event) {
        chosen = event;
    }

    @Test
    public void offersTheStoresRedPacketsAndHandsBackTheOneTaken() throws Exception {
        ProductDetailInfo apples = new ProductDetailInfo();
        apples.setStoreId("9001");
        apples.setStoreName("翠苑便利店");
        apples.setProductName("红富士苹果 5斤装");
        apples.setProductPrice("29.90");
        apples.setBuyCount(2);
        ArrayList<OrderListInfo> orders = Utils.getOrderListInfos(false, apples, "");
        RedPacketEvent event = new RedPacketEvent();
        event.redPacketType = 1000;
        event.updateItemPosition = 0;
        Intent intent = new Intent()
                .putExtra("RedPacketEvent", event)
                .putExtra("orderListInfos", orders)
                .putExtra("storeId", "9001")
                .putExtra("shopId", "9001")
                .putExtra("prices", "59.80");
        EventBus.getDefault().register(this);
        CanUseRedPackActivity activity = host.launch(CanUseRedPackActivity.class, intent);
        assertEquals("店铺红包", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());

        // Only this store's two packets.
        final ListView list = activity.findViewById(R.id.listview);
        assertTrue(host.until(() -> list.getAdapter().getCount() == 2));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        assertTrue(host.until(() -> chosen != null));
        assertEquals(1000, chosen.redPacketType);
        assertEquals("7502", chosen.info.getRedPacketId());
        assertTrue(activity.isFinishing());
    }
}
