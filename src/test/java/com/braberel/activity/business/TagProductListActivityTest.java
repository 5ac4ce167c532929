/*
 * Checks the routes into the product lists. A sub-class in the classification screen opens
 * TagProductListActivity. Entries in the user's red-packet list open either a tag list or a
 * category list. products reads the list's adapter count so each test can wait for its load;
 * because it also takes CategoryProductListActivity, that class extends TagProductListActivity.
 * Cart additions are checked by asking the server for the cart count rather than by reading a
 * view.
 */
package com.braberel.activity.business;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.braberel.R;
import com.braberel.activity.my.treasure.MyRedPacketActivity;
import com.braberel.host.ServerTest;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.PreferenceUtils;

import org.junit.Test;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TagProductListActivityTest extends ServerTest {

    /**
     * Counts items in refresh_recycler_view's adapter. The adapter must already be set, or the
     * call throws.
     */
    private static int products(TagProductListActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.refresh_recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void aSubClassOpensItsProductsWhichGoToTheCart() throws Exception {
        PreferenceUtils.putToken("t-1");
        ClassifyProductActivity classify = host.launch(ClassifyProductActivity.class, null);
        RecyclerView right = classify.findViewById(R.id.class_item_recycler_view);
        // The right-hand class list fills after its request. Its first group holds the
        // sub-classes.
        assertTrue(host.until(() -> right.getChildCount() > 0));
        // 水果's first sub-class, 苹果.
        RecyclerView subs = right.getChildAt(0).findViewById(R.id.item_recycler_view);
        subs.getChildAt(0).performClick();
        assertTrue(host.until(() -> host.current() instanceof TagProductListActivity));
        TagProductListActivity tag = (TagProductListActivity) host.current();
        // The 苹果 sub-class lists one product, read back from the activity's products field.
        assertTrue(host.until(() -> products(tag) == 1));
        assertEquals("红富士苹果 5斤装", tag.products.get(0).getProductName());

        RecyclerView list = tag.findViewById(R.id.refresh_recycler_view);
        list.getChildAt(0).findViewById(R.id.icon_add_cart).performClick();
        CommonService service = RetrofitManager.createService(CommonService.class);
        // Each poll sends a new synchronous count request, so the wait ends once the add-to-cart
        // call has reached the server and the count is 1.
        assertTrue(host.until(() -> {
            SimpleResp<ShoppingCartCountResp> count = service.queryShoppingCartProductCount().execute().body();
            return count.getData().getProductCount() == 1;
        }));
    }

    /** The user's red packets list: the packet at the position tapped. */
    private void tapRedPacket(int position) throws Exception {
        // Logs in within community 2001 before opening the red-packet list, which must show 7
        // packets on its first pager page.
        PreferenceUtils.putToken("t-1");
        PreferenceUtils.setCommunityId("2001");
        MyRedPacketActivity packets = host.launch(MyRedPacketActivity.class, null);
        ViewPager pager = packets.findViewById(R.id.viewpager);
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.listview);
        assertTrue(host.until(() -> list.getAdapter().getCount() == 7));
        // The adapter builds the row view, and it is passed to performItemClick with the position
        // also used as the row id, which fires the list's item click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void aRedPacketsTagOpensItsProducts() throws Exception {
        // Packet 2 points to a tag, so a tag list opens titled 当季鲜果 with two products.
        tapRedPacket(2);
        assertTrue(host.until(() -> host.current() instanceof TagProductListActivity));
        TagProductListActivity tag = (TagProductListActivity) host.current();
        assertEquals("当季鲜果", tag.getBigTitle());
        assertTrue(host.until(() -> products(tag) == 2));
    }

    @Test
    public void aRedPacketsCategoryOpensItsProducts() throws Exception {
        // Packet 3 points to a category instead, so a CategoryProductListActivity opens with one
        // product.
        tapRedPacket(3);
        assertTrue(host.until(() -> host.current() instanceof CategoryProductListActivity));
        CategoryProductListActivity category = (CategoryProductListActivity) host.current();
        assertTrue(host.until(() -> products(category) == 1));
        assertEquals("洗衣液 2kg", category.products.get(0).getProductName());
    }
}
