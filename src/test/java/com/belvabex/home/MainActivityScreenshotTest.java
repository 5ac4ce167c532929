/*
 * Builds MainActivity through Robolectric with a stored token and community, then reads the queues
 * of services the application was asked to start and stop.
 */
package com.belvabex.home;

import android.content.Intent;

import com.braberel.host.ServerTest;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.setting.activity.ScreenshotService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home starts the screenshot watcher that the settings part provides, and stops it when it closes. */
public class MainActivityScreenshotTest extends ServerTest {

    @Test
    public void theHomeRunsTheSettingsScreenshotWatcherWhileOpen() {
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.setCommunityId("2001");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent started;
        // Other services may start first; the loop drains the started queue until it reaches the
        // watcher or the queue is empty.
        do {
            started = app.getNextStartedService();
        } while (started != null && !ScreenshotService.class.getName().equals(started.getComponent().getClassName()));
        // If the queue ran out, started is null and this line throws instead of passing.
        assertEquals(ScreenshotService.class.getName(), started.getComponent().getClassName());

        // Takes the activity through pause, stop and destroy; the next service stopped after that
        // must be the watcher.
        main.pause().stop().destroy();
        assertEquals(ScreenshotService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }
}
