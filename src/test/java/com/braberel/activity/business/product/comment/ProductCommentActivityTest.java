/*
 * Checks product 7001's comment screen: the good-comment rate, the count on each tab, and the box
 * that hides comments without words. shown finds a tab's list fragment by its filter argument and
 * counts its adapter. Tapping the box switches its art between checked and unchecked and changes
 * the count on every tab.
 */
package com.braberel.activity.business.product.comment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.neighbour.WorkRoomActivityTest;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductCommentActivityTest extends ServerTest {

    /**
     * Returns -1 while no fragment has that filter or its list has no adapter yet, so callers keep
     * waiting until an exact count appears.
     */
    private static int shown(ProductCommentActivity screen, String filter) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductCommentListFragment && filter.equals(f.getArguments().getString(ProductCommentListFragment.ARG_FILTER))) {
                ProductCommentListFragment list = (ProductCommentListFragment) f;
                return list.recycleView.getAdapter() == null ? -1 : list.recycleView.getAdapter().getItemCount();
            }
        }
        return -1;
    }

    /** The art the box shows. */
    private static int boxArt(ProductCommentActivity screen) {
        // Identifies the art by the drawable resource it was created from.
        return shadowOf(((ImageView) screen.findViewById(R.id.select_box_img)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the box where its word stands. */
    private static void tapTheBox(ProductCommentActivity screen) {
        // Finds the box's text among the shown views and taps the parent, which holds the click. A
        // zero height would mean the box is not laid out yet.
        View box = (View) WorkRoomActivityTest.shown(screen.getWindow().getDecorView(), "只看有内容的评价").getParent();
        assertTrue(box.getHeight() > 0 && box.performClick());
        AppHost.forgetTaps();
    }

    @Test
    public void eachTabShowsItsOwnComments() throws Exception {
        Intent intent = new Intent().putExtra(ProductCommentActivity.ARG_PRODUCT_ID, "7001");
        ProductCommentActivity screen = host.launch(ProductCommentActivity.class, intent);
        TextView rate = screen.findViewById(R.id.good_comment_rate_tv);
        assertTrue(host.until(() -> "好评率50%".equals(rate.getText().toString())));

        // All, good, middling, bad, with pictures: 只看有内容的评价 leaves out the empty one.
        assertTrue(host.until(() -> shown(screen, "0") == 3));
        assertTrue(host.until(() -> shown(screen, "5") == 1));
        // The box starts checked. Unchecking it brings back the wordless comment: the all tab goes
        // from 3 to 4 and filter 5 from 1 to 2, while filters 3, 1 and 6 show one each.
        assertEquals(R.drawable.business_check_circle, boxArt(screen));
        tapTheBox(screen);
        assertEquals(R.drawable.business_uncheck_circle, boxArt(screen));
        assertTrue(host.until(() -> shown(screen, "0") == 4));
        assertTrue(host.until(() -> shown(screen, "5") == 2));
        assertTrue(host.until(() -> shown(screen, "3") == 1));
        assertTrue(host.until(() -> shown(screen, "1") == 1));
        assertTrue(host.until(() -> shown(screen, "6") == 1));
        // 老周's comment has no words: a second tap hides it again
        tapTheBox(screen);
        assertEquals(R.drawable.business_check_circle, boxArt(screen));
        // Checking the box again drops the all tab back to 3.
        assertTrue(host.until(() -> shown(screen, "0") == 3));
    }
}
