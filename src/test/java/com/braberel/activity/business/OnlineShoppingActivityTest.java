/*
 * Drives the shop screen for sub-community 9001. The open helper stores a token, launches, and
 * waits until the category pager exists and the first category's product list has items, so each
 * test starts from a filled screen. One test adds a product and expects the cart count to read one
 * again on a second launch. The other opens the red-packet dialog, claims the open packet and
 * expects it to stay claimed on a second launch. Both second launches call open again, so their
 * checks read what was kept between visits, not the first screen's state.
 */
package com.braberel.activity.business;

import com.braberel.host.ServerTest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class OnlineShoppingActivityTest extends ServerTest {

    private OnlineShoppingActivity open() throws Exception {
        PreferenceUtils.putToken("t-1");
        Intent intent = new Intent().putExtra("subCommunityId", "9001");
        final OnlineShoppingActivity screen = host.launch(OnlineShoppingActivity.class, intent);
        // The pager adapter is present only once the categories have come, so it is awaited before
        // any fragment is looked up.
        host.until(() -> ((ViewPager) screen.findViewById(R.id.vPager)).getAdapter() != null);
        // Fragment 0 of the support fragment manager is taken as the first category's page; its
        // list must have items before a test reads rows from it.
        host.until(() -> ((RecyclerView) screen.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        return screen;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoreItsCategoriesAndProductsAndAddsOneToTheCart() throws Exception {
        OnlineShoppingActivity screen = open();
        assertEquals("翠苑便利店", text(screen.getWindow().getDecorView(), R.id.shopper_name_tv));
        assertEquals("满50元免运费", text(screen.getWindow().getDecorView(), R.id.tv_freight));
        ViewPager pager = screen.findViewById(R.id.vPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("水果", pager.getAdapter().getPageTitle(0));
        ShopCartView cart = screen.findViewById(R.id.shop_cart_view);
        // The cart starts at zero in this test, so the add below must bring it to one.
        assertEquals(0, cart.getShopCartCount());

        Fragment fruit = screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView products = fruit.getView().findViewById(R.id.recycler_view);
        assertEquals(2, products.getAdapter().getItemCount());
        View first = products.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("红富士苹果 5斤装", text(first, R.id.tv_product_name));
        // The add icon on a product row adds one unit; the count is awaited because the cart
        // changes only after the request has been answered.
        first.findViewById(R.id.icon_add_cart).performClick();
        host.until(() -> cart.getShopCartCount() == 1);
        assertEquals(1, cart.getShopCartCount());

        // The server counts the cart: a new visit of the shop reads one item.
        OnlineShoppingActivity again = open();
        ShopCartView againCart = again.findViewById(R.id.shop_cart_view);
        host.until(() -> againCart.getShopCartCount() == 1);
        assertEquals(1, againCart.getShopCartCount());
    }

    @Test
    public void claimsAStoreRedPacketOnce() throws Exception {
        OnlineShoppingActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.red_layout).getVisibility());
        screen.findViewById(R.id.red_layout).performClick();
        host.pass(500);
        BusinessRedPacketFragment dialog = (BusinessRedPacketFragment) screen.getSupportFragmentManager().findFragmentByTag("BusinessRedPacketFragment");
        // The dialog fragment was found by its tag after letting time pass; its packet list lives
        // in the dialog's own window, hence getDialog().findViewById.
        RecyclerView packets = dialog.getDialog().findViewById(R.id.recycler_view);
        assertEquals(2, packets.getAdapter().getItemCount());
        // Row 1 is already claimed and row 0 is still open; claiming row 0 should turn its button
        // to 已领 in place.
        View claimed = packets.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("已领", text(claimed, R.id.get_btn));
        View open = packets.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("领取", text(open, R.id.get_btn));
        assertEquals("翠苑便利店", text(open, R.id.store));

        open.findViewById(R.id.get_btn).performClick();
        host.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已领", text(packets.findViewHolderForAdapterPosition(0).itemView, R.id.get_btn));

        // The server keeps the claim: the store's packet now reads claimed on a new visit.
        OnlineShoppingActivity again = open();
        again.findViewById(R.id.red_layout).performClick();
        host.pass(500);
        // The dialog fragment of the second screen is read, not the first screen's.
        BusinessRedPacketFragment second = (BusinessRedPacketFragment) again.getSupportFragmentManager().findFragmentByTag("BusinessRedPacketFragment");
        RecyclerView list = second.getDialog().findViewById(R.id.recycler_view);
        assertEquals("已领", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.get_btn));
    }
}
