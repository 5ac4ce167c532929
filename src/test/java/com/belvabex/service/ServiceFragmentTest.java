/*
 * Opens the main screen as a user of community 2001, switches to the second tab and checks that
 * the service entries from the server's data are listed.
 */
package com.belvabex.service;

import android.Manifest;
import android.app.Activity;

import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ServiceFragmentTest extends ServerTest {

    @Test
    public void theServiceTabListsTheServersServices() throws Exception {
        host.grantAllPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // A stored token and community id let MainActivity load the tab without a log-in step.
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.setCommunityId("2001");
        Activity main = host.launch(MainActivity.class, null);
        main.findViewById(R.id.tab_second_txt).performClick();
        // host.until's result is not asserted here. The assert below prints the full screen text
        // if any of the three entries is missing.
        host.until(() -> AppHost.describe(main).contains("周边商家"));
        String shown = AppHost.describe(main);
        assertTrue(shown, shown.contains("招聘求职") && shown.contains("房屋租售") && shown.contains("周边商家"));
    }
}
