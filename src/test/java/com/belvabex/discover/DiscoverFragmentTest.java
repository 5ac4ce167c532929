/*
 * Follows the discover tab from the home: it waits for the activity card from the server, scrolls
 * the list down to reach the news items, then opens the neighbours screen and checks its posts and
 * its four tab labels. The setup before the launch stores permissions, the server address, a token
 * and a community id. passUntilShown polls the description of the top activity; its result is
 * dropped, so the asserts after each call are what fail when a text never appears.
 */
package com.belvabex.discover;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DiscoverFragmentTest extends ServerTest {

    private void passUntilShown(String text) throws InterruptedException {
        // Returns nothing: if the wait times out, the caller just moves on to its own asserts.
        host.until(() -> AppHost.describe(host.current()).contains(text));
    }

    @Test
    public void theDiscoverTabShowsTheServersActivityAndNewsAndOpensTheNeighboursPosts() throws Exception {
        host.grantAllPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The app takes its server address at start; this test's stand-in was started after that.
        AppUtils.getInstance().initAppContext(RuntimeEnvironment.getApplication(), "", System.getProperty("server_base_url"), "", "com.braberel");
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.setCommunityId("2001");
        Activity main = host.launch(MainActivity.class, null);
        main.findViewById(R.id.tab_third_txt).performClick();
        passUntilShown("周末亲子运动会");
        // Describes main rather than the top activity, since the tab's content lives in the home.
        String shown = AppHost.describe(main);
        assertTrue(shown, shown.contains("周末亲子运动会") && shown.contains("小区中心广场"));

        // The news list sits below the activity card: scroll down to it.
        RecyclerView list = main.findViewById(R.id.recycle_butler_service);
        // At least three items must be present before scrolling; the last position is taken from
        // the count at that moment.
        host.until(() -> list.getAdapter().getItemCount() >= 3);
        // Scrolling to the last item brings the news rows onto the screen so they appear in the
        // description.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        passUntilShown("垃圾分类指南");
        shown = AppHost.describe(main);
        assertTrue(shown, shown.contains("夏季用电安全小知识") && shown.contains("垃圾分类指南"));

        main.findViewById(R.id.goNeighboursBtn).performClick();
        // Lets the app run briefly after the tap before polling for the first post.
        host.pass(200);
        passUntilShown("小区东门的桂花开了，很香");
        // Confirms the post texts come from NeighboursActivity and not from the home.
        assertEquals(NeighboursActivity.class, host.current().getClass());
        shown = AppHost.describe(host.current());
        assertTrue(shown, shown.contains("小区东门的桂花开了，很香") && shown.contains("谁家的小猫走丢了？在3栋楼下"));
        assertTrue(shown, shown.contains("最新") && shown.contains("话题") && shown.contains("达人") && shown.contains("社团"));
    }
}
