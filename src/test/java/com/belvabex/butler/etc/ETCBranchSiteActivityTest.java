/*
 * Drives the branch-site booking screen against the local test server. It points the app's base
 * addresses at that server and launches the screen with a business-type ETC record and a community
 * id. It then hands the screen a picked city and branch through its activity result, presses
 * submit, and passes only if a dialog ends up showing.
 */
package com.belvabex.butler.etc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belvabex.butler.R;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.common.utils.AppUtils;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ETCBranchSiteActivityTest extends ServerTest {

    @Test
    public void bookingABranchOffersTheCommunitysServiceTimes() throws Exception {
        String base = "http://127.0.0.1:" + server.port();
        Application app = RuntimeEnvironment.getApplication();
        // The server base is given twice, once bare and once with a trailing slash, so the
        // screen's calls all reach the local server.
        AppUtils.getInstance().initAppContext(app, base, base + "/", "", app.getPackageName());

        ETCInfo etc = new ETCInfo();
        etc.setMode(app.getString(R.string.butler_business_type));
        Intent intent = new Intent(app, ETCBranchSiteActivity.class);
        intent.putExtra("etcInfo", etc);
        // Community 7131 asks for a time slot: three days, one slot today, two on other days.
        intent.putExtra("subCommunityId", "7131");
        ETCBranchSiteActivity activity = host.launch(ETCBranchSiteActivity.class, intent);

        Intent picked = new Intent();
        picked.putExtra("cityId", "330100");
        picked.putExtra("cityName", "杭州");
        picked.putExtra("pointId", "1");
        picked.putExtra("pointDesc", "西湖网点");
        // Delivers the chosen city and branch as the result of request code 10 with RESULT_OK, the
        // way a picker's result would arrive. This way the submit click that follows runs with a
        // branch already set.
        activity.onActivityResult(10, Activity.RESULT_OK, picked);
        activity.findViewById(R.id.submit).performClick();

        // Asserting host.until means the test fails unless the latest dialog both exists and is
        // showing.
        assertTrue(host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
