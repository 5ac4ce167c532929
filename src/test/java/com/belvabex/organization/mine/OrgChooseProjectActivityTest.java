/*
 * Follows a logged-in user with no stored community from WelcomeActivity to the community chooser,
 * using a location fix supplied through AMapLocationClient. It checks that searching finds the
 * nearby community and that choosing it stores community id 2001. The fix is set statically, so
 * dropFix clears it after each test.
 */
package com.belvabex.organization.mine;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.activity.login.WelcomeActivity;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrgChooseProjectActivityTest extends ServerTest {

    /**
     * Clears the supplied fix so it does not carry over into other tests.
     */
    @After
    public void dropFix() {
        AMapLocationClient.clearFix();
    }

    @Test
    public void aLoggedInUserWithNoCommunityChoosesOneNearHim() throws Exception {
        host.grantAllPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Preferences are set for a user who has started this version before: version code 30 is
        // stored and first entry is marked.
        PreferenceUtils.setPrefInt(RuntimeEnvironment.getApplication(), "perVersionCode", 30);
        PreferenceUtils.setFirstEnter();
        PreferenceUtils.putToken("token-of-a-user");
        // The precondition that matters is that no community id is stored yet.
        assertFalse(PreferenceUtils.hasCommunityId());
        // Latitude, longitude, city and area code of the supplied fix.
        AMapLocationClient.supplyFix(30.28, 120.13, "杭州市", "330106");

        host.launch(WelcomeActivity.class, null);
        assertTrue(host.until(() -> host.current() instanceof OrgChooseProjectActivity));
        OrgChooseProjectActivity screen = (OrgChooseProjectActivity) host.current();
        // WelcomeActivity must open the chooser with NOT_ORG set to true.
        assertTrue(screen.getIntent().getBooleanExtra("NOT_ORG", false));

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // One nearby community must load. The list is then laid out by hand so that child 0
        // exists.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("翠苑社区", ((TextView) list.getChildAt(0).findViewById(R.id.tx_name)).getText().toString());
        // the search lists the communities its word finds
        OrgSearchProjectActivity search = OrgChooseCityActivityTest.searched(host, screen.findViewById(R.id.tx_search), OrgSearchProjectActivity.class, "翠苑", "翠苑社区");
        assertFalse(AppHost.describe(search).contains("确定选择"));
        search.findViewById(R.id.tx_cancel).performClick();
        assertTrue(host.until(() -> host.current() == screen));

        list.getChildAt(0).performClick();
        // pass(200) gives the tap's work time to run before the stored id is read. Afterwards the
        // screen may be finishing or covered by another.
        host.pass(200);
        assertEquals("2001", PreferenceUtils.getCommunityId());
        assertTrue(screen.isFinishing() || host.current() != screen);
    }
}
