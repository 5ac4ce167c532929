/*
 * Exercises the screen that lists the red packets usable at a checkout. It is reached directly
 * with a built intent, or through the checkout that buying from a product page or submitting a
 * cart leads to. A chosen packet comes back as a RedPacketEvent on the default EventBus, which
 * onChosen records once the first test registers this instance. The expected lists follow each
 * checkout's total against each packet's minimum, e.g. ¥49.90 reaches the ¥20, ¥30 and ¥40
 * minimums but not ¥50. Other helpers log in and claim a store's packets from its shop.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.mine.home.MineHomeFragmentTest;
import com.belvabex.user.view.LoginActivityTest;
import com.braberel.R;
import com.braberel.activity.business.BusinessRedPacketFragment;
import com.braberel.activity.business.OnlineShoppingActivity;
import com.braberel.activity.business.redpacket.RedPacketEvent;
import com.braberel.activity.my.treasure.MyRedPacketActivity;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.business.product.sku.ShopCartActivity;
import com.braberel.activity.business.product.sku.SkuProductShoppingFragment;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.braberel.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.uama.retrofitmanager.RetrofitManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CanUseRedPackActivityTest extends ServerTest {
    /**
     * Null until an event arrives; the first test polls for it after choosing a row.
     */
    private RedPacketEvent chosen;

    @Subscribe
    public void onChosen(RedPacketEvent event) {
        chosen = event;
    }

    /** The store 9001's packets offered at a checkout of two bags of apples. */
    private CanUseRedPackActivity open() {
        return open("9001", "翠苑便利店");
    }

    /** A store's packets offered at a checkout of two bags of apples from it. */
    private CanUseRedPackActivity open(String storeId, String storeName) {
        // Two bags at 29.90 make 2 × 29.90 = 59.80, the same total passed as the prices extra.
        ProductDetailInfo apples = new ProductDetailInfo();
        apples.setStoreId(storeId);
        apples.setStoreName(storeName);
        apples.setProductName("红富士苹果 5斤装");
        apples.setProductPrice("29.90");
        apples.setBuyCount(2);
        ArrayList<OrderListInfo> orders = Utils.getOrderListInfos(false, apples, "");
        RedPacketEvent event = new RedPacketEvent();
        // Type 1000 goes out in the intent, and the first test checks that the same type comes
        // back in the chosen event.
        event.redPacketType = 1000;
        event.updateItemPosition = 0;
        // The store id is passed both as storeId and as shopId, and the total as the string
        // "59.80".
        Intent intent = new Intent()
                .putExtra("RedPacketEvent", event)
                .putExtra("orderListInfos", orders)
                .putExtra("storeId", storeId)
                .putExtra("shopId", storeId)
                .putExtra("prices", "59.80");
        return host.launch(CanUseRedPackActivity.class, intent);
    }

    @Test
    public void offersTheStoresRedPacketsAndHandsBackTheOneTaken() throws Exception {
        // Registering before the screen opens ensures the event posted when a row is chosen
        // reaches onChosen.
        EventBus.getDefault().register(this);
        CanUseRedPackActivity activity = open();
        assertEquals("店铺红包", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // 不使用红包 shows its box, unticked
        assertTrue(activity.findViewById(R.id.iv_donot_use).getBackground() != null);

        // His unused platform packet (6101) and this store's three (6102, 7501, 7502), each read as the store's.
        final ListView list = activity.findViewById(R.id.listview);
        // Four rows are expected: the user's platform packet (6101) and the store's three (6102,
        // 7501, 7502).
        assertTrue(host.until(() -> list.getAdapter().getCount() == 4));
        assertEquals("全平台通用", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.red_packet_community)).getText().toString());
        for (int i = 1; i < 4; i++) {
            assertEquals("翠苑便利店", ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.red_packet_community)).getText().toString());
        }
        // Row 3 is the last one, so the packet handed back must be 7502.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);

        assertTrue(host.until(() -> chosen != null));
        assertEquals(1000, chosen.redPacketType);
        assertEquals("7502", chosen.info.getRedPacketId());
        // Choosing a row closes the screen as well as posting the event.
        assertTrue(activity.isFinishing());
    }

    /** The red packets that the store at position of the checkout on screen offers, once listed. */
    private ListView offered(int position) throws Exception {
        // The checkout's store rows are read from a ListView under this id; clicking a row's red
        // packet entry opens the packets for that store alone.
        ListView stores = host.current().findViewById(R.id.recyclerView_products);
        AppHost.forgetTaps();
        stores.getAdapter().getView(position, null, stores).findViewById(R.id.red_packet_view).performClick();
        assertTrue(host.until(() -> host.current() instanceof CanUseRedPackActivity));
        ListView list = host.current().findViewById(R.id.listview);
        // This wait is not asserted, so an empty list is returned instead of failing here; callers
        // then compare its rows.
        host.until(() -> list.getAdapter().getCount() > 0);
        host.pass(200);
        return list;
    }

    /** The checkout of one of the product, bought at once from its page. */
    private void buyNow(String productId) throws Exception {
        PreferenceUtils.putToken("stored-token");
        // Opens the product page, buys one at once, and confirms in the SKU dialog, ending on the
        // checkout; a token is stored first.
        SkuProductDetailActivity detail = host.launch(SkuProductDetailActivity.class, new Intent().putExtra(SkuProductDetailActivity.PRODUCT_ID, productId));
        assertTrue(host.until(() -> detail.findViewById(R.id.detail_layout).getVisibility() == View.VISIBLE));
        AppHost.forgetTaps();
        detail.findViewById(R.id.buy_now_tv).performClick();
        // host.pass(100) runs between the click and looking up the SkuProductShoppingFragment by
        // tag, since a fragment transaction is not committed at the moment the click returns.
        host.pass(100);
        ((SkuProductShoppingFragment) detail.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment")).getDialog().findViewById(R.id.confirm_tv).performClick();
        assertTrue(host.until(() -> host.current() instanceof ProductConfirmActivity));
    }

    /** Each packet listed as its row reads: its money, its minimum and whose it is. */
    private static List<String> rows(ListView list) {
        // Each row reads "money minimum owner", e.g. "¥3 满20元可用 文鼎水果".
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.red_packet_num)).getText() + " " + ((TextView) row.findViewById(R.id.red_packet_exchange)).getText()
                    + " " + ((TextView) row.findViewById(R.id.red_packet_community)).getText());
        }
        return rows;
    }

    @Test
    public void anotherStoresProductOffersItsPacketAsThatStoresAtItsCheckout() throws Exception {
        // 赣南脐橙 (found by the home search), 文鼎水果's, ¥32: the store's own packet; his platform one needs ¥50
        buyNow("9204");
        // A ¥32 total reaches the store packet's ¥20 minimum but not the platform packet's ¥50, so
        // only one row is offered.
        assertEquals(Arrays.asList("¥3 满20元可用 文鼎水果"), rows(offered(0)));
    }

    @Test
    public void aCheckoutOffersThePacketsItsMoneyReachesWithTheirMinimum() throws Exception {
        // one bag of 五常大米, ¥49.90: not the platform's 满50 packet
        buyNow("7001");
        // At ¥49.90 the three store packets (minimums 20, 30 and 40) qualify, and the ¥50 platform
        // one does not.
        assertEquals(Arrays.asList("¥5 满20元可用 翠苑便利店", "¥5 满30元可用 翠苑便利店", "¥10 满40元可用 翠苑便利店"), rows(offered(0)));
    }

    @Test
    public void aPacketChosenForOneStoreOfACartOrderIsNotOfferedToTheOther() throws Exception {
        PreferenceUtils.putToken("stored-token");
        CommonService service = RetrofitManager.createService(CommonService.class);
        // Calling the service directly with execute() adds each product synchronously, so the cart
        // holds two of each product before it opens.
        for (String productId : new String[]{"7001", "7001", "9204", "9204"}) service.addShoppingCart(productId).execute();
        ShopCartActivity cart = host.launch(ShopCartActivity.class, null);
        RecyclerView stores = cart.findViewById(R.id.lv_shop_cart_main);
        // Two child rows mean the cart has grouped the items under two stores.
        assertTrue(host.until(() -> stores.getChildCount() == 2));
        // Selecting all items before submitting makes the checkout cover both stores.
        cart.findViewById(R.id.rl_choose_all_bottom_group).performClick();
        host.pass(100);
        cart.findViewById(R.id.tv_submit).performClick();
        assertTrue(host.until(() -> host.current() instanceof ProductConfirmActivity));
        ProductConfirmActivity confirm = (ProductConfirmActivity) host.current();
        host.pass(200);
        // two bags of rice, ¥99.80: the platform's packet too; taken for 翠苑便利店
        ListView rice = offered(0);
        // At ¥99.80 the ¥50 platform packet also qualifies and is listed first.
        assertEquals(Arrays.asList("¥10 满50元可用 全平台通用", "¥5 满20元可用 翠苑便利店", "¥5 满30元可用 翠苑便利店", "¥10 满40元可用 翠苑便利店"), rows(rice));
        rice.performItemClick(rice.getAdapter().getView(0, null, rice), 0, 0);
        // Back on the same checkout, the oranges' ¥64 would reach the platform packet's ¥50
        // minimum, yet it is not offered because it is already taken for the other store.
        assertTrue(host.until(() -> host.current() == confirm));
        // two boxes of oranges, ¥64: 文鼎水果's own alone
        assertEquals(Arrays.asList("¥3 满20元可用 文鼎水果"), rows(offered(1)));
    }

    /** The store 9001's packets as the user of phone, logged in, sees them in its shop. */
    private RecyclerView storePackets(String phone) throws Exception {
        // Logs in with the given phone, opens store 9001's shop, and opens its red packet panel.
        // It waits through host.pass(500) before finding BusinessRedPacketFragment by tag, then
        // returns the list inside its dialog.
        LoginActivityTest.logIn(host, phone);
        OnlineShoppingActivity shop = host.launch(OnlineShoppingActivity.class, new Intent().putExtra("subCommunityId", "9001"));
        assertTrue(host.until(() -> shop.findViewById(R.id.red_layout).getVisibility() == View.VISIBLE));
        shop.findViewById(R.id.red_layout).performClick();
        host.pass(500);
        BusinessRedPacketFragment packets = (BusinessRedPacketFragment) shop.getSupportFragmentManager().findFragmentByTag("BusinessRedPacketFragment");
        return packets.getDialog().findViewById(R.id.recycler_view);
    }

    private static TextView claim(RecyclerView packets, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder, so
        // this throws for rows not on screen.
        return packets.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.get_btn);
    }

    @Test
    public void aStorePacketClaimedIsTheClaimersOwnAndHisCheckoutOffersOnlyHis() throws Exception {
        RecyclerView packets = storePackets("13800000002");
        // nobody's claim but his own reads as claimed for him
        assertEquals("领取", claim(packets, 1).getText().toString());
        claim(packets, 0).performClick();
        assertTrue(host.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        // his mine tab counts it and his red packets list it
        MineHomeFragmentTest.Holder mine = host.launch(MineHomeFragmentTest.Holder.class, null);
        // contentEquals compares the view's CharSequence text directly, so the wait ends once the
        // count reads exactly "1".
        assertTrue(host.until(() -> "1".contentEquals(((TextView) mine.findViewById(R.id.red_packet_tv)).getText())));
        mine.findViewById(R.id.red_packet_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyRedPacketActivity));
        ViewPager pager = host.current().findViewById(R.id.viewpager);
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.listview);
        assertTrue(host.until(() -> list.getAdapter().getCount() == 1));
        // his checkout at the store offers that packet alone
        ListView offered = open().findViewById(R.id.listview);
        assertTrue(host.until(() -> offered.getAdapter().getCount() == 1));
        assertEquals("¥5", ((TextView) offered.getAdapter().getView(0, null, offered).findViewById(R.id.red_packet_num)).getText().toString());
        // 张三 can still claim the same packet, once
        RecyclerView his = storePackets("13800000001");
        assertEquals("领取", claim(his, 0).getText().toString());
        claim(his, 0).performClick();
        assertTrue(host.until(() -> "已领".contentEquals(claim(his, 0).getText())));
    }
}
