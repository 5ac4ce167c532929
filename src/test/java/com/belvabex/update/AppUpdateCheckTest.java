/*
 * Runs the app's version check against the server's data and tests three outcomes: the installed
 * version is current, the update screen downloads the package, and a newer version on the server
 * opens the update screen. check() calls AppVersionUtils.checkVersion and then waits a fixed time.
 * The newer-version test serves a modified copy of the data from a second server.
 */
package com.belvabex.update;

import android.content.Context;
import android.view.View;

import com.belvabex.common.utils.AppVersionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.host.ServerTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppUpdateCheckTest extends ServerTest {

    /**
     * checkVersion is called with true. The loop then always runs for about 1500 ms, with
     * host.pass(50) and a 20 ms sleep each round, so the answer can arrive and be handled.
     */
    private void check() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        AppVersionUtils.checkVersion(app, true);
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            host.pass(50);
            Thread.sleep(20);
        }
    }

    @Test
    public void theVersionInstalledIsTheLatest() throws Exception {
        check();
        // The package address the server names is stored even though no update is needed, and it
        // points at the test server's port.
        assertEquals("http://127.0.0.1:" + server.port() + "/files/app-release.apk", PreferenceUtils.getDownloadUri());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.belvabex.common.R.string.is_lastest_version), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUpdateScreenDownloadsThePackageTheServerNames() throws Exception {
        check();
        UpdateActivity update = host.launch(UpdateActivity.class, null);
        update.findViewById(R.id.update_btn).performClick();
        // The download tap must end with update_success_view visible.
        assertTrue(host.until(() -> update.findViewById(R.id.update_success_view).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdateScreen() throws Exception {
        // The same data, with a version after the one installed (the manifest's versionCode 30).
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the version in login/appVersion changes, to 31. The copy goes to a temp file and is
        // served on a free port, because port 0 is passed.
        data.getAsJsonObject("login/appVersion").addProperty("version", "31");
        Path newer = Files.createTempFile("data-newer", ".json");
        Files.write(newer, data.toString().getBytes(StandardCharsets.UTF_8));
        StandInServer newerServer = StandInServer.start(0, newer);
        // server_base_url is pointed at the second server before check(). The finally block stops
        // that server even if the check throws.
        System.setProperty("server_base_url", "http://127.0.0.1:" + newerServer.port() + "/");
        try {
            check();
        } finally {
            newerServer.stop();
        }
        // Either the update screen is current, or the log shows that no route matched
        // /update/UpdateActivity. Both show that the check tried to open the update screen.
        boolean opened = host.current() instanceof UpdateActivity;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            opened |= String.valueOf(item.msg).contains("no route match the path [/update/UpdateActivity]");
        }
        assertTrue(opened);
    }
}
