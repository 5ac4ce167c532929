/*
 * Checks the log-in presenter against the test server behind ServerTest. A right password must
 * reach the screen with the user's ids and a 32-character token, and a wrong one must not. The
 * presenter is attached to a Robolectric activity that only records what loginSuccess hands it.
 * Answers are handled on the main looper, so each wait idles that looper in a loop until a field
 * or flag is set or a minute passes. Follow-up requests go through the same Retrofit service
 * directly, with callbacks that write into one-element arrays the test reads afterwards.
 */
package com.belvabex.user.presenter;

import android.app.Activity;
import android.os.Looper;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.belvabex.common.utils.SecureUtils;
import com.belvabex.user.api.UserService;
import com.belvabex.user.contract.LoginContract;
import com.belvabex.user.entity.LoginResp;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginPresenterTest extends ServerTest {

    /** The screen the presenter reports to: it keeps what log-in handed it. */
    public static class LoginScreen extends Activity implements LoginContract.View {
        /**
         * Null until loginSuccess runs; the first test polls it to know the answer has come.
         */
        LoginResp.DataBean data;
        String account;

        @Override
        public void loginSuccess(LoginResp.DataBean data, String account) {
            this.data = data;
            this.account = account;
        }
    }

    private LoginScreen screen;
    private LoginPresenter presenter;

    private void open() {
        // setup takes the activity through create, start and resume, so it is live when the
        // presenter reports to it.
        screen = Robolectric.buildActivity(LoginScreen.class).setup().get();
        presenter = new LoginPresenter();
        presenter.attachView(screen, screen);
    }

    /** Runs the main looper until the server's answer has come back (or a minute has passed). */
    private void await(boolean[] done) throws InterruptedException {
        // The deadline caps the wait at a minute, so an answer that never comes fails the asserts
        // instead of hanging the test.
        long end = System.currentTimeMillis() + 60000;
        while (!done[0] && System.currentTimeMillis() < end) {
            // idle runs whatever the network thread has posted so far; the 20 ms sleep gives that
            // thread time to post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void logsInWithTheUserOfTheDataFileAndGetsTheIssuedToken() throws Exception {
        open();
        presenter.login("13800000001", "123456");
        // Same loop as await, but on screen.data, because the presenter reports through the screen
        // rather than through a flag.
        long end = System.currentTimeMillis() + 60000;
        while (screen.data == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(screen.data);
        assertEquals("13800000001", screen.account);
        assertEquals("1001", screen.data.getUserId());
        assertEquals("2001", screen.data.getDefCommunityId());
        assertEquals("4001", screen.data.getDefOrgInfo().getOrgId());
        // Only the token's length is fixed; its content is checked against a second log-in below.
        assertEquals(32, screen.data.getToken().length());

        // The token names the user on later calls: a second log-in gets a token of its own.
        final String[] second = new String[1];
        // One-element arrays let the anonymous callback hand results back to the test method.
        final boolean[] done = {false};
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class)
                .userLogin("13800000001", SecureUtils.getMD5("123456")), new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp resp) {
                second[0] = resp.getData().getToken();
            }

            @Override
            public void onEnd(Call<LoginResp> call) {
                // The flag is set in onEnd, not in onSuccess, so the wait stops however the call
                // ends.
                done[0] = true;
            }
        });
        await(done);
        assertNotNull(second[0]);
        // Two log-ins of the same user must receive different tokens.
        org.junit.Assert.assertNotEquals(screen.data.getToken(), second[0]);
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        open();
        // The presenter's own attempt with a wrong password; screen.data must stay null.
        presenter.login("13800000001", "654321");
        final String[] message = new String[1];
        final boolean[] done = {false};
        // The same wrong password is sent directly, so the test can read the error message from
        // onError.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class)
                .userLogin("13800000001", SecureUtils.getMD5("654321")), new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onError(Call<LoginResp> call, String errorCode, String errorMessage) {
                message[0] = errorMessage;
            }

            @Override
            public void onEnd(Call<LoginResp> call) {
                done[0] = true;
            }
        });
        await(done);
        assertEquals("用户名或密码错误", message[0]);
        // Checked only after the direct call has ended, which has given the presenter's earlier
        // call time to answer too.
        assertNull(screen.data);
    }
}
