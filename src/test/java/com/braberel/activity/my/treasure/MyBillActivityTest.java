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

public class MyBillActivityTest extends ServerTest {

    @Test
    public void listsTheServersBillsAndTheRechargeTabOnlyRecharges() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyBillActivity screen = host.launch(MyBillActivity.class, null);
        ViewPager pager = screen.findViewById(R.id.vPager);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();

        ListView all = tabs.getItem(0).getView().findViewById(R.id.listview);
        assertTrue(host.until(() -> all.getAdapter().getCount() == 3));
        assertEquals("充值", typeOf(all, 0));
        assertEquals("支出", typeOf(all, 1));

        ListView recharge = tabs.getItem(1).getView().findViewById(R.id.listview);
        assertTrue(host.until(() -> recharge.getAdapter().getCount() == 1));
        assertEquals("充值", typeOf(recharge, 0));
    }

    private static String typeOf(ListView list, int row) {
        View item = list.getAdapter().getView(row, null, list);
        return ((TextView) item.findViewById(R.id.bill_type)).getText().toString();
    }
}
