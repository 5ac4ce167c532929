package com.braberel.activity.business.product.comment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProductCommentActivityTest extends ServerTest {

    private static int shown(ProductCommentActivity screen, String filter) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductCommentListFragment && filter.equals(f.getArguments().getString(ProductCommentListFragment.ARG_FILTER))) {
                ProductCommentListFragment list = (ProductCommentListFragment) f;
                return list.recycleView.getAdapter() == null ? -1 : list.recycleView.getAdapter().getItemCount();
            }
        }
        return -1;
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
        screen.findViewById(R.id.select_box_layout).performClick();
        assertTrue(host.until(() -> shown(screen, "0") == 4));
        assertTrue(host.until(() -> shown(screen, "5") == 2));
        assertTrue(host.until(() -> shown(screen, "3") == 1));
        assertTrue(host.until(() -> shown(screen, "1") == 1));
        assertTrue(host.until(() -> shown(screen, "6") == 1));
    }
}
