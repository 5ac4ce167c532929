package com.belvabex.home;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.braberel.R;
import com.braberel.activity.login.WelcomeActivity;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.common.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends ServerTest {

    /** A log-in stored by an earlier run: guide seen, token and community kept. */
    static void storeLogIn() {
        PreferenceUtils.setPrefInt(RuntimeEnvironment.getApplication(), "perVersionCode", 30);
        PreferenceUtils.setFirstEnter();
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.setCommunityId("2001");
        PreferenceUtils.setRoomId("3001");
    }

    /** Runs the app until the screen on top shows all the texts, or 8 seconds pass. */
    static void passUntilShown(AppHost host, String... texts) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            String shown = AppHost.describe(host.current());
            boolean all = true;
            for (String text : texts) all &= shown.contains(text);
            if (all) return;
            host.pass(100);
            Thread.sleep(20);
        }
    }

    @Test
    public void withAStoredLogInTheStartReachesTheHomeWithTheServersBannerAndIcons() throws Exception {
        host.grantAllPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        storeLogIn();
        host.launch(WelcomeActivity.class, null);
        passUntilShown(host, "物业报修", "访客通行", "社区公告", "全部服务");

        Activity main = host.current();
        assertEquals(MainActivity.class, main.getClass());
        String shown = AppHost.describe(main);
        assertTrue(shown, shown.contains("物业报修") && shown.contains("访客通行") && shown.contains("社区公告") && shown.contains("全部服务"));
        ConvenientBanner<?> banner = main.findViewById(R.id.convenientBanner_main);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getViewPager().getAdapter().getCount() >= 2);
    }
}
