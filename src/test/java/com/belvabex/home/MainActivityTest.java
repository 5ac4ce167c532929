/*
 * Exercises the home against the test server: a start through the welcome screen with a stored
 * log-in, the home with English chosen, the repair icon opening its form, and a fresh log-in that
 * must accept an agreement screen before the home stays on top. storeLogIn seeds preferences and
 * passUntilShown polls the top screen for several texts; both are package-level so other tests can
 * reuse them. passUntilShown drops the wait's result, so the asserts after it carry the failure.
 */
package com.belvabex.home;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.braberel.R;
import com.braberel.activity.login.WelcomeActivity;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.butler.form.view.MenuServeActivity;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.user.view.LoginActivityTest;
import com.braberel.activity.server.fitment.FitmentProtocolActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends ServerTest {

    /** A log-in stored by an earlier run: guide seen, token and community kept. */
    static void storeLogIn() {
        // All of these values go into preferences, so the method has to run before any launch that
        // reads them.
        PreferenceUtils.setPrefInt(RuntimeEnvironment.getApplication(), "perVersionCode", 30);
        PreferenceUtils.setFirstEnter();
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.setCommunityId("2001");
        PreferenceUtils.setRoomId("3001");
    }

    /** Runs the app until the screen on top shows all the texts, or the host's wait for answers ends. */
    static void passUntilShown(AppHost host, String... texts) throws InterruptedException {
        // Each poll describes whichever activity is on top at that moment, so the wait follows the
        // app across screen changes.
        host.until(() -> {
            String shown = AppHost.describe(host.current());
            boolean all = true;
            // all stays true only if every text is in the description; with no texts given it is
            // true on the first poll.
            for (String text : texts) all &= shown.contains(text);
            return all;
        });
    }

    @Test
    public void withAStoredLogInTheStartReachesTheHomeWithTheServersBannerAndIcons() throws Exception {
        host.grantAllPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        storeLogIn();
        // The start goes through the welcome screen; the wait below covers its hand-off to the
        // home.
        host.launch(WelcomeActivity.class, null);
        passUntilShown(host, "物业报修", "访客通行", "社区公告", "全部服务");

        Activity main = host.current();
        // After the wait, the top activity must be MainActivity itself, not a screen that happens
        // to show the same texts.
        assertEquals(MainActivity.class, main.getClass());
        String shown = AppHost.describe(main);
        assertTrue(shown, shown.contains("物业报修") && shown.contains("访客通行") && shown.contains("社区公告") && shown.contains("全部服务"));
        ConvenientBanner<?> banner = main.findViewById(R.id.convenientBanner_main);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's pager must hold at least two pages.
        assertTrue(banner.getViewPager().getAdapter().getCount() >= 2);
    }

    @Test
    public void withEnglishChosenTheTabsAndTheMineTabAreEnglish() {
        storeLogIn();
        // The language preference is stored before launch; this test grants no permissions.
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "language", "en");
        Activity main = host.launch(MainActivity.class, null);
        main.findViewById(R.id.tab_fourth_txt).performClick();
        // Lets the app run after switching to the Me tab, before the screen is described.
        host.pass(500);

        String shown = AppHost.describe(main);
        // The closing bracket is part of the expected text, so the four labels must appear in this
        // order and end the list.
        assertTrue(shown, shown.contains("Home, Services, Discover, Me]") && shown.contains("View and edit your profile")
                && shown.contains("Wallet") && shown.contains("My passes") && shown.contains("Complete your information"));
    }

    @Test
    public void theRepairIconOpensTheRepairFormWithItsTypesAndTheDefaultAddress() throws Exception {
        host.grantAllPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        storeLogIn();
        Activity main = host.launch(MainActivity.class, null);
        assertTrue(host.until(() -> AppHost.describe(main).contains("物业报修")));

        RecyclerView icons = main.findViewById(R.id.recyclerView_hot_server);
        // Measures and lays out the list by hand in a 1000 by 1000 box so that a view holder
        // exists for position 0; without a layout the lookup returns null.
        icons.measure(0, 0);
        icons.layout(0, 0, 1000, 1000);
        // Taps the first icon, which the test name says is the repair one.
        icons.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(host.until(() -> host.current() instanceof MenuServeActivity));
        // the repair types and the default address come from two calls
        assertTrue(AppHost.describe(host.current()), host.until(() -> {
            String shown = AppHost.describe(host.current());
            return shown.contains("水电") && shown.contains("门窗") && shown.contains("张三  13800000001");
        }));
    }

    @Test
    public void theSecondShippedUsersAgreementIsKeptAndALaterStartReachesTheHome() throws Exception {
        host.grantAllPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Logs in through LoginActivityTest's helper with this number, which the test name calls
        // the second shipped user.
        LoginActivityTest.logIn(host, "13800000002");
        host.launch(MainActivity.class, null);
        assertTrue(host.until(() -> host.current() instanceof FitmentProtocolActivity));
        AppHost.forgetTaps();
        host.current().findViewById(R.id.user_agree).performClick();
        // Waits until the home is back on top and AppHost reports that its calls have ended.
        assertTrue(host.until(() -> host.current() instanceof MainActivity && AppHost.callsEnded()));
        // a later start shows the home's content, not the protocol again
        Activity later = host.launch(MainActivity.class, null);
        passUntilShown(host, "物业报修", "社区公告", "全部服务");
        // Only after the calls have ended and the app has run a little longer is the top screen
        // compared, so an agreement screen opened late over this home would make the check fail.
        assertTrue(host.until(AppHost::callsEnded));
        host.pass(200);
        assertEquals(later, host.current());
    }
}
