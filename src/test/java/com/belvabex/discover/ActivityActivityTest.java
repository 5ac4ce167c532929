/*
 * Drives the app against the test server from the home screen's third tab to the activity list,
 * and checks that the list holds two entries whose title, place and history label are shown.
 * Permissions, the server address, a token and a community id are all set before MainActivity
 * launches. Each step waits with host.until and asserts the result, so a screen that never appears
 * fails the test at that step.
 */
package com.belvabex.discover;

import android.Manifest;
import android.app.Activity;

import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

public class ActivityActivityTest extends ServerTest {

    @Test
    public void theDiscoverTabsActivityLinkListsTheNeighboursActivities() throws Exception {
        host.grantAllPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The app takes its server address at start; this test's stand-in was started after that.
        AppUtils.getInstance().initAppContext(RuntimeEnvironment.getApplication(), "", System.getProperty("server_base_url"), "", "com.braberel");
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.setCommunityId("2001");
        Activity main = host.launch(MainActivity.class, null);
        main.findViewById(R.id.tab_third_txt).performClick();
        // The link is looked up again on each poll until the tab has added it to the screen.
        assertTrue(host.until(() -> main.findViewById(R.id.activityListBtn) != null));
        main.findViewById(R.id.activityListBtn).performClick();
        assertTrue(host.until(() -> host.current() instanceof ActivityActivity));
        // Read from the activity on top once ActivityActivity has replaced the home.
        android.support.v7.widget.RecyclerView list = host.current().findViewById(R.id.rcv_talent);
        // Waits for exactly two rows; a different count fails the assert when the wait ends.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        String shown = AppHost.describe(host.current());
        // The described screen is the assert's message, so a failure prints everything that was
        // shown.
        assertTrue(shown, shown.contains("中秋游园会") && shown.contains("小区中心花园") && shown.contains(host.current().getString(R.string.activity_history)));
    }
}
