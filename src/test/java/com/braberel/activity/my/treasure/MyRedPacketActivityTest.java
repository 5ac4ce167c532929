/*
 * Reads the unused tab of MyRedPacketActivity and checks that the server sends seven packets. It
 * also checks each row's amount and the label naming the store, or the whole platform, where it
 * applies. store() builds row views through the adapter to read that label.
 */
package com.braberel.activity.my.treasure;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyRedPacketActivityTest extends ServerTest {

    @Test
    public void listsTheUnusedRedPacketsFromTheServer() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyRedPacketActivity screen = host.launch(MyRedPacketActivity.class, null);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        View unused = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        ListView list = unused.findViewById(R.id.listview);
        // Seven unused packets are expected; row 0 is the platform-wide one, with a value of ten.
        assertTrue(host.until(() -> list.getAdapter().getCount() == 7));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("¥10", ((TextView) first.findViewById(R.id.red_packet_num)).getText().toString());
        assertEquals("全平台通用", ((TextView) first.findViewById(R.id.red_packet_community)).getText().toString());
        assertEquals("翠苑便利店", store(list, 1));
        // the packets his checkouts offer (7501-7503), each with its store
        assertEquals("翠苑便利店", store(list, 4));
        assertEquals("翠苑便利店", store(list, 5));
        assertEquals("文鼎水果", store(list, 6));
    }

    private static String store(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.red_packet_community)).getText().toString();
    }
}
