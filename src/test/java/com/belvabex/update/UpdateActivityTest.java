/*
 * Drives the update screen against a local HTTP server that serves one fixed block of bytes at
 * /app.apk. The tests cover a finished download, a failed download and a forced update. Before
 * each test a fresh server starts on a free port. open stores that server's address as the
 * download address, then launches the screen with the update text and force flag as extras. Each
 * test clicks and passes host time before it reads the views and the saved file, and the server is
 * stopped after every test.
 */
package com.belvabex.update;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.host.AppTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UpdateActivityTest extends AppTest {
    /**
     * All-zero payload whose length alone matters: the saved file must come out exactly 20000
     * bytes long.
     */
    private static final byte[] APK = new byte[20000];
    /** Where the new version is to be had: a download address of this machine. */
    private HttpServer downloads;

    @Before
    public void serveTheNewVersion() throws Exception {
        // Port 0 lets the system choose a free port, read back later through getAddress; a backlog
        // of 0 takes the system default.
        downloads = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        downloads.createContext("/app.apk", ex -> {
            // The content length is sent up front, so the client knows the total size the progress
            // is measured against.
            ex.sendResponseHeaders(200, APK.length);
            ex.getResponseBody().write(APK);
            // Closing the exchange ends the response body; the client only sees the download
            // complete once it is closed.
            ex.close();
        });
        downloads.start();
    }


    @After
    public void stop() {
        // Stops with no delay, so each test's server is gone before the next one binds its own.
        downloads.stop(0);
    }

    private UpdateActivity open(String path) {
        // The screen takes its download address from preferences, so it must be stored before
        // launch; a path other than /app.apk matches no context and gets an error reply.
        PreferenceUtils.setDownloadUri("http://127.0.0.1:" + downloads.getAddress().getPort() + path);
        // Force flag 0 marks an optional update, which keeps the cancel button visible.
        Intent intent = new Intent().putExtra(UpdateActivity.UPDATE_CONTENT, "修复已知问题").putExtra(UpdateActivity.UPDATE_FORCE, 0);
        return host.launch(UpdateActivity.class, intent);
    }

    @Test
    public void theNewVersionIsDownloadedForInstalling() {
        UpdateActivity update = open("/app.apk");
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.update_content)).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.cancel_update_btn).getVisibility());
        update.findViewById(R.id.update_btn).performClick();
        // Passes 200 ms of host time so the download and the progress it reports can finish before
        // the views are read.
        host.pass(200);
        assertEquals(View.VISIBLE, update.findViewById(R.id.update_success_view).getVisibility());
        assertEquals("100%", ((TextView) update.findViewById(R.id.update_text_progress)).getText().toString());
        // Looks in the same external cache directory the update code uses, under the name
        // update.apk.
        File apk = new File(AppUpdateUtils.ensureExternalCacheDir(update), "update.apk");
        assertEquals(APK.length, apk.length());
    }

    @Test
    public void aFailedDownloadCanBeTriedAgain() {
        // No context serves this path, so the request fails and the screen should show its failure
        // view.
        UpdateActivity update = open("/missing.apk");
        update.findViewById(R.id.update_btn).performClick();
        host.pass(200);
        assertEquals(View.VISIBLE, update.findViewById(R.id.update_failure_view).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.update_before_view).getVisibility());
    }

    @Test
    public void aForcedUpdateCannotBePutOff() {
        // An address is stored as in the other tests; nothing is clicked, so no download starts.
        PreferenceUtils.setDownloadUri("http://127.0.0.1/");
        // Force flag 1 with no update text; the cancel button must be gone.
        UpdateActivity update = host.launch(UpdateActivity.class, new Intent().putExtra(UpdateActivity.UPDATE_FORCE, 1));
        assertEquals(View.GONE, update.findViewById(R.id.cancel_update_btn).getVisibility());
    }
}
