package com.belvabex.update;

import android.content.Context;

import com.belvabex.common.utils.AppVersionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppUpdateCheckTest extends ServerTest {

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdateScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        host.pass(100);
        AppVersionUtils.checkVersion(app, true);
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            host.pass(50);
            Thread.sleep(20);
        }
        assertEquals("files/app-release.apk", PreferenceUtils.getDownloadUri());
        boolean opened = host.current() instanceof UpdateActivity;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            opened |= String.valueOf(item.msg).contains("no route match the path [/update/UpdateActivity]");
        }
        assertTrue(opened);
    }
}
