/*
 * Checks that a branch chosen in ChooseBranchActivity comes back to the ETC branch-site booking
 * screen and fills its site field. AppUtils is first pointed at the local server. The booking's
 * city is then set by calling its onActivityResult through reflection, so the branch list opens
 * for that city, and the second of its two points is picked.
 */
package com.braberel.activity.server;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.butler.etc.ETCBranchSiteActivity;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.common.utils.AppUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChooseBranchActivityTest extends ServerTest {

    @Test
    public void theBranchPickedForAnEtcBookingComesBackToIt() throws Exception {
        String base = "http://127.0.0.1:" + server.port();
        Application app = RuntimeEnvironment.getApplication();
        // The local server's base is passed twice, once with a trailing slash, along with the
        // package name; this must happen before the booking screen launches.
        AppUtils.getInstance().initAppContext(app, base, base + "/", "", app.getPackageName());
        ETCInfo etc = new ETCInfo();
        // The booking mode is taken from the butler_business_type string rather than a literal.
        etc.setMode(app.getString(com.belvabex.butler.R.string.butler_business_type));
        Intent intent = new Intent(app, ETCBranchSiteActivity.class).putExtra("etcInfo", etc).putExtra("subCommunityId", "7131");
        ETCBranchSiteActivity booking = host.launch(ETCBranchSiteActivity.class, intent);
        Intent city = new Intent().putExtra("cityId", "330100").putExtra("cityName", "杭州");
        // The city chooser's answer (that screen is not part of this test).
        Method result = ETCBranchSiteActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        // onActivityResult is protected on Activity, so reflection needs setAccessible; it is
        // called with request code 10 and RESULT_OK.
        result.setAccessible(true);
        result.invoke(booking, 10, android.app.Activity.RESULT_OK, city);

        booking.findViewById(com.belvabex.butler.R.id.site_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof ChooseBranchActivity));
        final ListView points = host.current().findViewById(R.id.lv_card_style);
        assertTrue(host.until(() -> points.getAdapter().getCount() == 2));
        // Position 1 is the second branch, whose name must then appear in the booking's site
        // field.
        points.performItemClick(points.getAdapter().getView(1, null, points), 1, 1);

        assertTrue(host.until(() -> host.current() == booking));
        assertTrue(host.until(() -> "滨江星光大道网点".equals(((TextView) booking.findViewById(com.belvabex.butler.R.id.site)).getText().toString())));
    }
}
