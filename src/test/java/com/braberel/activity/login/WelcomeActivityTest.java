/*
 * Checks that on a first run, with the storage and phone-state permissions granted up front, the
 * splash screen hands over to the guide screen within two seconds.
 */
package com.braberel.activity.login;

import android.Manifest;

import com.braberel.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WelcomeActivityTest extends AppTest {

    @Test
    public void firstRunGoesFromSplashToGuide() {
        host.grantAllPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        host.launch(WelcomeActivity.class, null);
        host.pass(2000);
        assertEquals(GuidanceActivity.class, host.current().getClass());
    }
}
