/*
 * Launches the Bluetooth door screen and waits until the server's door list is stored in
 * preferences with both expected doors. It then taps retry and expects the toast saying Bluetooth
 * is closed.
 */
package com.belvabex.applet.door;

import com.belvabex.applet.R;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BleDoorOpenActivityTest extends ServerTest {

    @Test
    public void keepsTheServersDoorsAndAsksForBluetoothWhichIsOff() throws Exception {
        BleDoorOpenActivity activity = host.launch(BleDoorOpenActivity.class, null);
        assertTrue(host.until(() -> PreferenceUtils.getServiceBleListJson().contains("1幢1单元门")));
        assertTrue(PreferenceUtils.getServiceBleListJson().contains("小区南门"));

        activity.findViewById(R.id.fb_retry).performClick();
        // Time passes on the host before the latest toast is read.
        host.pass(100);
        assertEquals(activity.getString(R.string.bluetooth_is_already_closed), ShadowToast.getTextOfLatestToast());
    }
}
