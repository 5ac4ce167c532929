/*
 * Checks the logged-in user's bill list. The ViewPager's first tab lists all bills and its second
 * only recharges, each in a ListView filled from the server. Rows show type, title, signed amount
 * and time, and a tap opens MyBillDetailActivity with the same bill. The first test also reaches
 * the bill screen from an organisation's account page and, after logging in as the second shipped
 * user, finds the empty text both times. typeOf() and text() read labels from freshly built rows
 * or from any view tree.
 */
package com.braberel.activity.my.treasure;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.organization.mine.OrgAccountManagerActivity;
import com.braberel.R;
import com.braberel.activity.wealth.MyBillDetailActivity;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.user.view.LoginActivityTest;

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
        // Three bills in all, with a recharge at position 0 and a payment at position 1; the
        // recharge tab keeps only the one recharge.
        assertTrue(host.until(() -> all.getAdapter().getCount() == 3));
        assertEquals("充值", typeOf(all, 0));
        assertEquals("支出", typeOf(all, 1));

        ListView recharge = tabs.getItem(1).getView().findViewById(R.id.listview);
        assertTrue(host.until(() -> recharge.getAdapter().getCount() == 1));
        assertEquals("充值", typeOf(recharge, 0));
        // An organisation's 账单 (我的组织 → 账户管理 → 账单) lists its bills, not 张三's: the shipped ones have none.
        OrgAccountManagerActivity org = host.launch(OrgAccountManagerActivity.class, new Intent().putExtra("orgId", "4001")
                .putExtra("orgName", "翠苑社区物业").putExtra("orgUrl", "").putExtra("otherCommunityId", "2001"));
        org.findViewById(R.id.cm_org_manager_bill).performClick();
        // host.current() != screen tells the bill screen opened for the organisation apart from
        // the one launched earlier; AppHost.describe is searched for the empty text.
        assertTrue(host.until(() -> host.current() instanceof MyBillActivity && host.current() != screen
                && AppHost.describe(host.current()).contains("暂无账单")));
        // The bills are 张三's: 李四 has none.
        LoginActivityTest.logIn(host, "13800000002");
        MyBillActivity his = host.launch(MyBillActivity.class, null);
        // A fresh screen after the login switch loads the new user's bills, which are empty.
        assertTrue(host.until(() -> AppHost.describe(his).contains("暂无账单")));
    }

    @Test
    public void aRowShowsTheBillsTitleMoneyAndTimeAndOpensItsDetail() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyBillActivity screen = host.launch(MyBillActivity.class, null);
        ViewPager pager = screen.findViewById(R.id.vPager);
        ListView all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.listview);
        assertTrue(host.until(() -> all.getAdapter().getCount() == 3));
        // Position 1 is the payment row, so its amount carries a minus sign and two decimals.
        View row = all.getAdapter().getView(1, null, all);
        assertEquals("翠苑生鲜", text(row, R.id.bill_title));
        assertEquals("-35.50", text(row, R.id.bill_money_change));
        assertEquals("2024-05-03 18:20", text(row, R.id.bill_time));

        // performItemClick goes through the list's item listener with the row's id, as a real tap
        // would.
        all.performItemClick(row, 1, all.getAdapter().getItemId(1));
        assertTrue(host.until(() -> host.current() instanceof MyBillDetailActivity));
        View detail = host.current().getWindow().getDecorView();
        // The detail fills after it loads, so its name is awaited before the other fields; the
        // goods line starts with name, unit price, unit and quantity.
        assertTrue(host.until(() -> "翠苑生鲜".equals(text(detail, R.id.tx_good_name))));
        assertEquals("-35.50", text(detail, R.id.tv_money_change));
        assertEquals("DD202405031820", text(detail, R.id.tv_mybill_no));
        assertTrue(text(detail, R.id.tv_goods_detail).startsWith("五常大米 25.50元/袋 X 1"));
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static String typeOf(ListView list, int row) {
        View item = list.getAdapter().getView(row, null, list);
        return ((TextView) item.findViewById(R.id.bill_type)).getText().toString();
    }
}
