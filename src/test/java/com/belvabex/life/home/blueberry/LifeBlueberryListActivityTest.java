/*
 * Checks that the blueberry list screen, launched with type "5" and a title, builds a pager with
 * one page per category, titled in order, and that each page's fragment loads only its own rule
 * items. The first fragment carries codewordId "9621" and at least two items. Moving to the second
 * page loads exactly one item there and leaves the first fragment's two items as they were.
 */
package com.belvabex.life.home.blueberry;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LifeBlueberryListActivityTest extends ServerTest {

    @Test
    public void showsOneTabPerTypeAndTheInformationOfTheFirst() throws Exception {
        // The token is stored before launch, so it is already in preferences when the activity
        // starts.
        PreferenceUtils.putToken("stored-token");
        android.content.Intent intent = new android.content.Intent();
        intent.putExtra("type", "5");
        intent.putExtra("title", "精选资讯");
        LifeBlueberryListActivity screen = host.launch(LifeBlueberryListActivity.class, intent);
        ViewPager pager = screen.findViewById(R.id.viewpager_life_blueberry);
        // host.until's result is asserted, so the test fails if the adapter never appears with
        // exactly two pages.
        assertTrue(host.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals("社区资讯", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("生活百科", pager.getAdapter().getPageTitle(1).toString());

        BlueberryFragment first = (BlueberryFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertEquals("9621", first.codewordId);
        assertTrue(host.until(() -> first.ruleBeans.size() >= 2));
        assertEquals("夏季用电安全小知识", first.ruleBeans.get(0).getTitle());

        // The second tab lists only its own information.
        BlueberryFragment second = (BlueberryFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        pager.setCurrentItem(1);
        assertTrue(host.until(() -> second.ruleBeans.size() > 0));
        // Once the second page has items, host.pass(300) gives further loads time to land, so the
        // exact counts below catch items leaking between pages.
        host.pass(300);
        assertEquals(1, second.ruleBeans.size());
        assertEquals("冬季防寒保暖小常识", second.ruleBeans.get(0).getTitle());
        assertEquals(2, first.ruleBeans.size());
    }
}
