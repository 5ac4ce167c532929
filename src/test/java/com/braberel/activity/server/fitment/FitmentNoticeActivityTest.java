/*
 * Runs without the server and checks that the fitment notice pager has two pages, a guide and a
 * services page, each showing its own text under its title.
 */
package com.braberel.activity.server.fitment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FitmentNoticeActivityTest extends AppTest {

    @Test
    public void theNoticeShowsTheGuideThenTheServices() throws Exception {
        FitmentNoticeActivity page = host.launch(FitmentNoticeActivity.class, new Intent());
        ViewPager pager = page.findViewById(R.id.mViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("装修指南", pager.getAdapter().getPageTitle(0).toString());
        // The pass gives the pager time to create its page views before getChildAt reads them.
        host.pass(100);
        TextView guide = pager.getChildAt(0).findViewById(R.id.fitment_notice_text);
        assertTrue(guide.getText().toString().startsWith("1. 开工前向物业办理装修登记"));

        // After moving to page 1 and passing again, child 1 is read as the view of the second
        // page.
        pager.setCurrentItem(1);
        host.pass(100);
        assertEquals("装修服务", pager.getAdapter().getPageTitle(1).toString());
        TextView service = pager.getChildAt(1).findViewById(R.id.fitment_notice_text);
        assertTrue(service.getText().toString().startsWith("物业为业主提供装修登记"));
    }
}
