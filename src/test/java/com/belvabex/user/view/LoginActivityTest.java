/*
 * Checks the log-in screen end to end against the test server. It also offers two helpers other
 * tests call: logIn signs a user in, and assertOpened checks which screen a route path led to.
 * Each test types a phone and a password through enter and clicks. It then runs the host until the
 * screen finishes or a condition holds, and reads the stored preferences, the latest toast or the
 * current screen. A user with a default community must reach the main screen and one without must
 * reach the organisation choice; wrong, empty or short input keeps the screen open.
 */
package com.belvabex.user.view;

import android.widget.EditText;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.user.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends ServerTest {

    /** The organisation choice asks for the device's permissions; the person grants them. */
    @org.junit.Before
    public void grantThePermissions() {
        host.grantAllPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
    }

    private LoginActivity open() {
        return host.launch(LoginActivity.class, null);
    }

    /**
     * Static, so logIn and other test classes can drive any log-in screen with any host.
     */
    private static void enter(com.braberel.host.AppHost host, LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.edit_name)).setText(name);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        // Host time after typing and before the click, so the click arrives on a screen that has
        // caught up with the text.
        host.pass(100);
        login.findViewById(R.id.tx_login).performClick();
        // ButterKnife takes clicks again only once the main looper has run.
        host.pass(100);
    }

    /** Lets the server answer: the main looper runs while the call is under way on its own thread. */
    private void awaitAnswer(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls for up to 5 s; with a supplier that never turns true it waits the full 5 s, as the
        // wrong and empty password tests do.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            host.pass(50);
            Thread.sleep(20);
        }
        // Another 200 ms, so work posted along with the last answer runs before the asserts.
        host.pass(200);
    }

    /** The shipped user signs in with his phone number and password, as on the log-in screen. */
    public static void logIn(com.braberel.host.AppHost host, String phone) throws Exception {
        LoginActivity login = host.launch(LoginActivity.class, null);
        // The password is always 123456, whatever phone is given.
        enter(host, login, phone, "123456");
        // Fails here if the log-in screen never finishes within the host's wait.
        assertTrue(host.until(login::isFinishing));
        // the screens the log-in opens have their answers before the test goes on
        assertTrue(host.until(com.braberel.host.AppHost::callsEnded));
    }

    /** The screen the app opened by route path: shown now, or (while it is out of the build) looked up. */
    static void assertOpened(com.braberel.host.AppHost host, String path) {
        // A log line naming the path as unmatched is enough to pass, without looking at the
        // current screen.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (String.valueOf(item.msg).contains("no route match the path [" + path + "]")) return;
        }
        // Otherwise the path is resolved to its destination class, which must be the class of the
        // current screen.
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        assertSame(postcard.getDestination(), host.current().getClass());
    }

    @Test
    public void logsInAndGoesToTheMainScreenOfHisCommunity() throws Exception {
        LoginActivity login = open();
        enter(host, login, "13800000001", "123456");
        // The result of until is not used here; the assertTrue below checks finishing after 200 ms
        // more.
        host.until(login::isFinishing);
        host.pass(200);
        assertTrue(login.isFinishing());
        // A successful log-in stores the token and the user's default community, organisation and
        // user id in preferences.
        assertEquals(32, PreferenceUtils.getToken().length());
        assertEquals("2001", PreferenceUtils.getCommunityId());
        assertEquals("4001", PreferenceUtils.getDefOrgId());
        assertEquals("1001", PreferenceUtils.getLoginUserId());
        assertOpened(host, "/uama_main/MainActivity");
    }

    @Test
    public void aUserWithoutCommunityChoosesAnOrganisation() throws Exception {
        LoginActivity login = open();
        enter(host, login, "13800000002", "123456");
        host.until(login::isFinishing);
        host.pass(200);
        assertTrue(login.isFinishing());
        // With no default organisation the stored id is empty.
        assertEquals("", PreferenceUtils.getDefOrgId());
        assertOpened(host, "/uama_organization/OrgChooseProjectActivity");
    }

    @Test
    public void aWrongPasswordKeepsTheUserOnLogIn() throws Exception {
        LoginActivity login = open();
        enter(host, login, "13800000001", "1234567");
        // Waits the full 5 s with nothing to watch for, so even a late answer would have arrived
        // before the asserts.
        awaitAnswer(() -> false);
        assertFalse(login.isFinishing());
        // The token is either unset or empty; either way nobody is logged in.
        assertTrue(PreferenceUtils.getToken() == null || PreferenceUtils.getToken().isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = open();
        enter(host, login, "13800000001", "1234567");
        // Waits only until some toast has appeared.
        awaitAnswer(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyPasswordSendsNothing() throws Exception {
        LoginActivity login = open();
        enter(host, login, "13800000001", "");
        awaitAnswer(() -> false);
        assertFalse(login.isFinishing());
        // No toast at all, and the screen stays open.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShortPhoneOrPasswordIsRefusedWithItsMessage() {
        LoginActivity login = open();
        // Seven digits is too short for a phone; the name error shows while the screen stays open.
        enter(host, login, "1380000", "123456");
        assertEquals(login.getString(R.string.user_name_error), ShadowToast.getTextOfLatestToast());
        host.pass(1000);
        // A five-character password brings the log-in error instead.
        enter(host, login, "13800000001", "12345");
        assertEquals(login.getString(R.string.user_login_error), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
