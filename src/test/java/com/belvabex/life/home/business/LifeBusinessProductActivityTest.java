/*
 * Launches the business product screen with subjectName "社区团购" and checks that the pager's first
 * page lists exactly two goods, the second named "土鸡蛋 30枚". The fragment is taken from the pager
 * adapter. Its view is looked up inside the wait because it need not exist right after launch.
 */
package com.belvabex.life.home.business;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LifeBusinessProductActivityTest extends ServerTest {

    @Test
    public void showsTheGroupBuyingGoodsOnly() throws Exception {
        PreferenceUtils.putToken("stored-token");
        Intent intent = new Intent();
        intent.putExtra("subjectName", "社区团购");
        LifeBusinessProductActivity screen = host.launch(LifeBusinessProductActivity.class, intent);
        ViewPager pager = screen.findViewById(R.id.business_viewpager);
        LifeBusinessProductFragment page = (LifeBusinessProductFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // The null check on getView() comes first, since the fragment's view is absent until it is
        // created.
        assertTrue(host.until(() -> page.getView() != null
                && ((RefreshRecyclerView) page.getView().findViewById(R.id.rrv_life_business_type)).getAdapter().getItemCount() == 2));

        RefreshRecyclerView grid = page.getView().findViewById(R.id.rrv_life_business_type);
        grid.measure(0, 0);
        // A 1000x4000 layout creates the grid's child views, so getChildAt(1) is the second item's
        // view.
        grid.layout(0, 0, 1000, 4000);
        TextView name = grid.getChildAt(1).findViewById(R.id.tv_life_product_name_item);
        assertEquals("土鸡蛋 30枚", name.getText().toString());
    }
}
