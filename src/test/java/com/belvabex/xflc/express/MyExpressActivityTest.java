/*
 * Checks the parcel screen, which loads a stored-token user's parcels into a pager of tabs, each
 * tab a fragment holding a refreshable list. The first tab holds both parcels, one waiting to be
 * picked up and one signed; tabs 1 and 2 each hold one. Lists are measured and laid out by hand at
 * 1080 pixels wide so rows exist and have real sizes. assertRoom then checks that each named view
 * in a row is visible and ends inside the row's width.
 */
package com.belvabex.xflc.express;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyExpressActivityTest extends ServerTest {

    @Test
    public void listsTheParcelsToPickUpAndThoseSigned() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyExpressActivity screen = host.launch(MyExpressActivity.class, null);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // getItem(0) is the first tab's fragment; its view already exists after launch, so the
        // list can be looked up without switching tabs.
        View all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RefreshRecyclerView list = all.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        // Exact specs give the list a fixed 1080 by 4000 size, tall enough for both rows to be
        // laid out and found by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View waiting = list.getLayoutManager().findViewByPosition(0);
        View signed = list.getLayoutManager().findViewByPosition(1);
        assertEquals("快递单号：SF1234567890", text(waiting, R.id.courier_order_number));
        assertEquals("请速到1号快递柜领取您的快递", text(waiting, R.id.state_tips));
        assertEquals("本人已签收", text(signed, R.id.state_tips));
        assertEquals(View.VISIBLE, signed.findViewById(R.id.layout_sign_express).getVisibility());
        // each row shows its company and number, its arrival and, when signed, its signing
        assertRoom(waiting, R.id.exp_company, R.id.courier_order_number, R.id.daoda, R.id.order_arrive_time);
        assertRoom(signed, R.id.exp_company, R.id.courier_order_number, R.id.daoda, R.id.order_arrive_time, R.id.qianshou, R.id.order_sign_time);
        assertEquals("签收时间", ((TextView) signed.findViewById(R.id.qianshou)).getText().toString());
    }

    /** Each of these views in the laid-out root has a width and a height, and ends within the root's width. */
    public static void assertRoom(View root, int... ids) {
        // Each id must be found under root, or the next lines fail on a null view.
        for (int id : ids) {
            View view = root.findViewById(id);
            int right = view.getWidth();
            // Walks from the view up to root, adding each view's left offset less its parent's
            // scroll, so right ends as the view's right edge in root's coordinates. For example, a
            // view 200 wide at left 50, inside a child at left 800 of root, gives 200 + 50 + 800 =
            // 1050, which passes in a 1080-wide root. The view must lie under root for the walk to
            // stop.
            for (View v = view; v != root; v = (View) v.getParent()) right += v.getLeft() - ((View) v.getParent()).getScrollX();
            // The resource name of the id is the failure message, so a failing view is named; a
            // zero width or height also fails.
            assertTrue(root.getResources().getResourceEntryName(id), view.getWidth() > 0 && view.getHeight() > 0 && right <= root.getWidth());
        }
    }

    @Test
    public void eachTabListsItsOwnParcels() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyExpressActivity screen = host.launch(MyExpressActivity.class, null);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter();
        assertEquals("快递单号：SF1234567890", onlyParcel(tabs, 1));
        assertEquals("快递单号：ZT9876543210", onlyParcel(tabs, 2));
    }

    private String onlyParcel(FragmentPagerAdapter tabs, int tab) throws Exception {
        RefreshRecyclerView list = tabs.getItem(tab).getView().findViewById(R.id.recycle_view);
        // Waiting for a first row and then letting 300 ms pass before counting catches a list that
        // would go on to add more rows.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() > 0));
        host.pass(300);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Returns the number line of the single row, such as 快递单号：ZT9876543210 for tab 2.
        return text(list.getLayoutManager().findViewByPosition(0), R.id.courier_order_number);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
