/*
 * Registers a WXResultBroadcast on the application context with a listener that records each call
 * in heard, then broadcasts results 0, -2 and -4 in turn. After each one it checks what the
 * listener heard and, for the last two, the latest toast; the receiver is unregistered at the end.
 */
package com.belvabex.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.braberel.R;
import com.braberel.host.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The WeChat pay result, as the pay screens hear it: success tells the listener, cancel and failure say so. */
public class WXResultBroadcastTest extends AppTest {

    /**
     * The order of calls matters, since its toString is compared as a whole.
     */
    private final List<String> heard = new ArrayList<>();

    private void send(Context context, int result) {
        Intent intent = new Intent(WXResultBroadcast.WXRESULT_ACTION);
        intent.putExtra("result", result);
        context.sendBroadcast(intent);
        // The broadcast is delivered on the main looper, so host time must pass before the effects
        // are checked.
        host.pass(100);
    }

    @Test
    public void eachResultIsReported() {
        Context context = RuntimeEnvironment.getApplication();
        WXResultBroadcast receiver = new WXResultBroadcast();
        receiver.setWxResultListener(new WXResultBroadcast.WXResultListener() {
            @Override
            public void onSuccessed() {
                heard.add("success");
            }

            @Override
            public void onFail() {
                heard.add("fail");
            }
        });
        context.registerReceiver(receiver, new IntentFilter(WXResultBroadcast.WXRESULT_ACTION));

        send(context, 0);
        assertEquals("[success]", heard.toString());
        // -2 shows the cancelled message without calling the listener, so heard stays [success].
        send(context, -2);
        assertEquals(context.getString(R.string.checkout_counter_on_alipay_canceled), ShadowToast.getTextOfLatestToast());
        assertEquals("[success]", heard.toString());
        // -4 shows the failure message and also calls onFail.
        send(context, -4);
        assertEquals(context.getString(R.string.checkout_counter_on_alipay_failure), ShadowToast.getTextOfLatestToast());
        assertEquals("[success, fail]", heard.toString());
        context.unregisterReceiver(receiver);
    }
}
