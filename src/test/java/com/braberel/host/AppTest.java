package com.braberel.host;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A test of the app as it runs: the app's own MainApp, with the host side done by AppHost. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.ShadowRouteScan.class, AppHost.ShadowSoLoader.class})
public abstract class AppTest {
    protected final AppHost host = new AppHost();

    @After
    public void resetStatics() {
        AppHost.reset();
    }
}
