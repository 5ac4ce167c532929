/*
 * Opens the union screen the way a home icon would, through ServerJumpUtils with sub code 739 and
 * a custom name, then waits until a member's name appears and checks another member's name, title
 * and 擅长 line in the screen's text.
 */
package com.braberel.activity.autonomy.host_union;

import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.ServerJumpUtils;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

public class HostUnionActivityTest extends ServerTest {

    @Test
    public void theUnionsIconListsItsMembers() throws Exception {
        IconBean icon = new IconBean();
        icon.setSubCode(739);
        icon.setCustomName("小区工会");
        // The application context is passed, so the screen is started through the jump utility
        // rather than through host.launch.
        ServerJumpUtils.qStartActivity(RuntimeEnvironment.getApplication(), icon);
        assertTrue(host.until(() -> host.current() instanceof HostUnionActivity
                && AppHost.describe(host.current()).contains("孙红")));
        String shown = AppHost.describe(host.current());
        assertTrue(shown, shown.contains("赵工") && shown.contains("工会主席") && shown.contains("擅长：调解邻里纠纷"));
    }
}
