/*
 * Launches the community detail screen, waits for its name, and checks the address, the phone and
 * the two button labels. It then opens the route menu and checks its rows. Each map row is tapped
 * in turn, with the menu reopened for the second, and the scheme of the started intent's data
 * tells which map app was asked for.
 */
package com.belvabex.allapp;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityDetailActivityTest extends ServerTest {

    @Test
    public void showsTheCommunityAndOffersTheMapsForTheWayThere() throws Exception {
        final CommunityDetailActivity activity = host.launch(CommunityDetailActivity.class, null);
        // The result of host.until is asserted, so the test fails if the name never appears.
        assertTrue(host.until(() -> "翠苑社区".contentEquals(((TextView) activity.findViewById(R.id.community_detail_name)).getText())));
        assertEquals("文三路100号", ((TextView) activity.findViewById(R.id.community_detail_address)).getText().toString());
        assertEquals("0571-88886666", ((TextView) activity.findViewById(R.id.community_detail_phone)).getText().toString());

        assertEquals("拨打电话", ((TextView) activity.findViewById(R.id.community_detail_makeCall)).getText().toString());
        assertEquals("到这去", ((TextView) activity.findViewById(R.id.community_detail_goWay)).getText().toString());
        activity.findViewById(R.id.community_detail_goWay).performClick();
        // Time passes on the host after the click, before the newest dialog is read.
        host.pass(50);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        TextView baidu = menu.findViewById(R.id.pop_1);
        TextView amap = menu.findViewById(R.id.pop_2);
        assertEquals(View.VISIBLE, baidu.getVisibility());
        assertEquals("百度地图", baidu.getText().toString());
        assertEquals("高德地图", amap.getText().toString());
        // two options: no third row, and the cancel row has its word
        assertEquals(View.GONE, menu.findViewById(R.id.pop_4).getVisibility());
        assertEquals("取消", ((TextView) menu.findViewById(R.id.pop_3)).getText().toString());
        // each map's row opens that map
        baidu.performClick();
        // Robolectric's getNextStartedActivity removes the intent it returns, so the check below
        // sees only the intent from the second click.
        assertEquals("baidumap", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        // The menu is opened a second time, and the newest dialog's second row is tapped, so each
        // scheme comes from its own click.
        activity.findViewById(R.id.community_detail_goWay).performClick();
        host.pass(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_2).performClick();
        assertEquals("androidamap", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }
}
