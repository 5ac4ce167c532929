/*
 * Reaches the volunteer showcase from the neighbours tab through helpers shared with
 * WorkRoomActivityTest. It checks that the pager holds one list per volunteer type, with one
 * volunteer in each. A tapped volunteer must open a popup card whose close icon dismisses it.
 * AppHost.describe searches the whole screen's text, so names on any page of the pager count
 * toward the contains checks.
 */
package com.braberel.activity.autonomy;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.braberel.R;
import com.braberel.activity.neighbour.WorkRoomActivityTest;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VolunteerListActivityTest extends ServerTest {

    @Test
    public void theTalentTabsVolunteersListThoseOfEachType() throws Exception {
        // The tab index 2 and the row label 志愿者风采 are passed to the shared helpers as they stand.
        WorkRoomActivityTest.tapRow(WorkRoomActivityTest.neighboursTab(host, 2, "志愿者风采"), "志愿者风采");
        assertTrue(host.until(() -> host.current() instanceof VolunteerListActivity));
        Activity list = host.current();
        assertTrue(host.until(() -> AppHost.describe(list).contains("陈阿姨")));
        String shown = AppHost.describe(list);
        assertTrue(shown, shown.contains("志愿者风采") && shown.contains("环境保护") && shown.contains("助老服务"));

        // one tab a type, each listing the volunteers of its type alone
        ViewPager pager = list.findViewById(R.id.vPager);
        // Two child pages are awaited because the loop reads children 0 and 1 directly and would
        // fail on a missing one.
        assertTrue(host.until(() -> pager.getChildCount() == 2));
        for (int i = 0; i < 2; i++) {
            ListView volunteers = pager.getChildAt(i).findViewById(R.id.listview);
            assertTrue(host.until(() -> volunteers.getAdapter().getCount() == 1));
        }
        assertTrue(AppHost.describe(list).contains("小周"));

        // a volunteer's card shows its close icon, which closes it
        ListView first = pager.getChildAt(0).findViewById(R.id.listview);
        AppHost.forgetTaps();
        first.performItemClick(first.getAdapter().getView(0, null, first), 0, 0);
        // The card is the latest popup window recorded by the application's shadow, so it is read
        // right after the item click.
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ImageView close = card.getContentView().findViewById(R.id.closed);
        // isShown needs the icon and all its parents to be visible, and a non-null drawable
        // confirms the close art was set.
        assertTrue(close.isShown() && close.getDrawable() != null);
        close.performClick();
        assertFalse(card.isShowing());
    }
}
