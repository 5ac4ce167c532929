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

    @Test
    public void showsTheGoodRateAndTheProductsComments() throws Exception {
        Intent intent = new Intent().putExtra(ProductCommentActivity.ARG_PRODUCT_ID, "7001");
        ProductCommentActivity screen = host.launch(ProductCommentActivity.class, intent);
        TextView rate = screen.findViewById(R.id.good_comment_rate_tv);
        assertTrue(host.until(() -> "好评率98%".equals(rate.getText().toString())));

        ProductCommentListFragment all = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductCommentListFragment && "0".equals(f.getArguments().getString(ProductCommentListFragment.ARG_FILTER))) {
                all = (ProductCommentListFragment) f;
            }
        }
        ProductCommentListFragment list = all;
        assertTrue(host.until(() -> list.recycleView.getAdapter() != null && list.recycleView.getAdapter().getItemCount() == 2));
    }
}
