/*
 * Tests the mine tab's name, wallet sum, score and red-packet figures for a user logged in by
 * stored token, a second user logged in through the login helper, and a newly registered user.
 * Holder hosts MineHomeFragment alone, so most tests launch it instead of the main screen; one
 * test goes through MainActivity to see the wallet and score entries shown. The per-user tests
 * also follow the wallet and red-packet rows into their screens, and one opens a checkout,
 * requiring each to show the same user's figures.
 */
package com.belvabex.mine.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;
import com.belvabex.mine.wallet.MyWalletActivity;
import com.braberel.activity.my.treasure.MyRedPacketActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.activity.server.checkoutcounter.widget.PaymentRadioButton;
import com.braberel.host.AppHost;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineHomeFragmentTest extends ServerTest {

    /** Holds the mine tab the way the main screen's pager does. */
    public static class Holder extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fragment is placed in a plain FrameLayout, which gives it the same kind of
            // container a pager page gives.
            FrameLayout frame = new FrameLayout(this);
            // The fragment transaction needs a container id, and content + 1 keeps it apart from
            // android.R.id.content.
            frame.setId(android.R.id.content + 1);
            setContentView(frame);
            // commitNow attaches the fragment synchronously, so its views can be found right after
            // launch returns.
            getSupportFragmentManager().beginTransaction().add(frame.getId(), MineHomeFragment.newInstance()).commitNow();
        }
    }

    @Test
    public void showsTheLoggedInUsersNameFromTheServer() throws Exception {
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.setCommunityId("2001");
        PreferenceUtils.setRoomId("3001");
        Holder holder = host.launch(Holder.class, null);
        TextView name = holder.findViewById(R.id.user_name_tv);
        // This wait's result is not asserted; the assertEquals below fails instead if the name
        // never arrives.
        host.until(() -> "张三".contentEquals(name.getText()));
        assertEquals("张三", name.getText().toString());
        // the rows show their arrows
        ImageView arrow = holder.findViewById(R.id.my_order_layout).findViewById(R.id.iv_common_menu_right);
        // isShown is true only if the arrow and all its ancestors are visible, and a drawable must
        // also be set.
        assertTrue(arrow.isShown() && arrow.getDrawable() != null);
    }

    @Test
    public void theMainScreensMineTabShowsTheWalletAndScoreEntriesTheServerTurnsOn() throws Exception {
        PreferenceUtils.setFirstEnter();
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.setCommunityId("2001");
        PreferenceUtils.setRoomId("3001");
        MainActivity main = host.launch(MainActivity.class, null);
        // Both entries must become visible together for the wait to succeed.
        assertTrue(host.until(() -> main.findViewById(R.id.wallet_layout).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.score_layout).getVisibility() == View.VISIBLE));
    }

    @Test
    public void theWalletShowsTheWalletsSum() throws Exception {
        PreferenceUtils.putToken("stored-token");
        Holder holder = host.launch(Holder.class, null);
        TextView money = holder.findViewById(R.id.money_tv);
        // The sum must read with a thousands separator and two decimals.
        assertTrue(host.until(() -> "1,288.50".contentEquals(money.getText())));
    }

    @Test
    public void theOtherShippedUsersScoreWalletAndRedPacketsAreHisOwn() throws Exception {
        // This user logs in through LoginActivityTest's helper instead of a stored token.
        com.belvabex.user.view.LoginActivityTest.logIn(host, "13800000002");
        Holder holder = host.launch(Holder.class, null);
        TextView name = holder.findViewById(R.id.user_name_tv);
        assertTrue(host.until(() -> "李四".contentEquals(name.getText())));
        assertEquals("0", ((TextView) holder.findViewById(R.id.score_tv)).getText().toString());
        assertEquals("0.00", ((TextView) holder.findViewById(R.id.money_tv)).getText().toString());
        assertEquals("0", ((TextView) holder.findViewById(R.id.red_packet_tv)).getText().toString());
        // his wallet and his red packets are what the tab counts
        holder.findViewById(R.id.wallet_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyWalletActivity
                && "0.00".contentEquals(((TextView) host.current().findViewById(R.id.money_tv)).getText())));
        // The wallet screen is finished and time is passed before the tab's next row is tapped.
        host.current().finish();
        host.pass(100);
        holder.findViewById(R.id.red_packet_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyRedPacketActivity && AppHost.callsEnded()));
        ViewPager pager = host.current().findViewById(R.id.viewpager);
        // The red-packet list lives in the first page's fragment, taken from the pager adapter.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // the first page's answer is in once it shows that he has none
        assertTrue(host.until(() -> page.findViewById(R.id.no_text) != null));
        ListView list = page.findViewById(R.id.listview);
        assertEquals(0, list.getAdapter().getCount());
        // the wallet a payment offers is his too
        Intent pay = new Intent().putExtras(CheckoutCounterActivity.Companion.createParamBundle(
                "7001", "carParking", "1", "1500.00", Arrays.asList(12, 1), true, true));
        ViewGroup methods = host.launch(CheckoutCounterActivity.class, pay).findViewById(R.id.ll_payment_methods);
        assertTrue(host.until(() -> "¥0.00".equals(((PaymentRadioButton) methods.getChildAt(0)).getWalletMoney())));
    }

    @Test
    public void aNewUsersScoreWalletAndRedPacketsReadNought() throws Exception {
        com.belvabex.user.view.RegisterActivity register = host.launch(com.belvabex.user.view.RegisterActivity.class, null);
        ((TextView) register.findViewById(R.id.edit_name)).setText("13900000009");
        ((TextView) register.findViewById(R.id.edit_code)).setText("123456");
        ((TextView) register.findViewById(R.id.edit_password)).setText("abc123");
        register.findViewById(R.id.user_register_save).performClick();
        // Registration must leave a 32-character token and no pending calls before the tab is
        // opened.
        assertTrue(host.until(() -> PreferenceUtils.getToken().length() == 32 && AppHost.callsEnded()));
        Holder holder = host.launch(Holder.class, null);
        TextView money = holder.findViewById(R.id.money_tv);
        // All three figures must read zero for the new user once calls end.
        assertTrue(host.until(() -> "0.00".contentEquals(money.getText()) && AppHost.callsEnded()
                && "0".contentEquals(((TextView) holder.findViewById(R.id.score_tv)).getText())
                && "0".contentEquals(((TextView) holder.findViewById(R.id.red_packet_tv)).getText())));
        // The wallet screen must agree with the tab and show 0.00.
        holder.findViewById(R.id.wallet_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyWalletActivity
                && "0.00".contentEquals(((TextView) host.current().findViewById(R.id.money_tv)).getText())));
    }
}
