/*
 * Starts the dues screen as a home service icon would, through ServerJumpUtils with an icon parsed
 * from JSON, and checks the yearly dues it lists for the house. The header shows the house
 * address, and the first year's row shows its year, the count of unpaid items and their sum.
 * Tapping that row opens the year screen with the icon's subCommunityId passed on as subjectId.
 */
package com.braberel.activity.my;

import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;
import com.belvabex.bulter.tenement.view.TenementYearActivity;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyPayActivityTest extends ServerTest {

    @Test
    public void theServiceIconListsTheHousesDuesByYearAndOpensAYear() throws Exception {
        PreferenceUtils.putToken("t-1");
        IconBean icon = new Gson().fromJson("{\"subCode\":108,\"subType\":\"1\",\"customName\":\"物业缴费\",\"subCommunityId\":\"2001\"}", IconBean.class);
        ServerJumpUtils.qStartActivity(RuntimeEnvironment.getApplication(), icon);
        assertTrue(host.until(() -> host.current() instanceof MyPayActivity));
        MyPayActivity screen = (MyPayActivity) host.current();
        ListView list = screen.findViewById(R.id.lv_progress);
        assertTrue(host.until(() -> list.getAdapter().getCount() == 2));
        assertEquals("翠苑社区1幢1单元101室", ((TextView) screen.findViewById(R.id.tv_progress_head)).getText().toString());
        // The row is built straight from the adapter, so it can be read without laying out the
        // list.
        android.view.View first = list.getAdapter().getView(0, null, list);
        assertEquals("2024年 待缴2笔", ((TextView) first.findViewById(R.id.tv_pay_year)).getText().toString());
        assertEquals("¥640.00", ((TextView) first.findViewById(R.id.tv_pay_money)).getText().toString());
        first.performClick();
        assertTrue(host.until(() -> host.current() instanceof TenementYearActivity));
        assertEquals("2001", host.current().getIntent().getStringExtra("subjectId"));
    }
}
