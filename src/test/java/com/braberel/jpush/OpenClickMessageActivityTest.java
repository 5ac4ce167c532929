/*
 * Checks what OpenClickMessageActivity does when a push notification is opened. Each test launches
 * it through the AppTest host, lets the app run for 200 ms, and then checks two things: that the
 * push screen has finished, and which screen the host now shows.
 */
package com.braberel.jpush;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.server.EZRealPlayActivity;
import com.braberel.host.AppTest;
import com.belvabex.user.view.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OpenClickMessageActivityTest extends AppTest {

    @Test
    public void aDoorUnitCallOpensTheLiveVideoWhichFindsNoDevice() {
        Intent intent = new Intent();
        // The extra is a JSON object whose msg field holds a second JSON object as an escaped
        // string. The test expects the deviceId in that inner header, D100, to reach the video
        // screen as its deviceSerial extra.
        intent.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"6\",\"appKey\":\"k1\",\"accessToken\":\"t1\","
                + "\"msg\":\"{\\\"header\\\":{\\\"channelNo\\\":\\\"1\\\",\\\"deviceId\\\":\\\"D100\\\"}}\"}");
        OpenClickMessageActivity push = host.launch(OpenClickMessageActivity.class, intent);
        host.pass(200);
        // The push screen only hands the tap on, so it must be finishing once the next screen has
        // been started.
        assertTrue(push.isFinishing());
        assertEquals(EZRealPlayActivity.class, host.current().getClass());
        assertEquals("D100", host.current().getIntent().getStringExtra("deviceSerial"));
        // the door unit's camera, and what the EZVIZ stand-in's player reports for it
        assertEquals("门口机", ((TextView) host.current().findViewById(R.id.tv_ez_camera_name)).getText().toString());
        // The no-device text ends with the serial taken from the payload, so it shows that the
        // nested msg was parsed.
        TextView text = host.current().findViewById(R.id.tv_ez_no_device);
        assertEquals("未找到设备 D100", text.getText().toString());
    }

    @Test
    public void aNotificationWithoutExtrasOpensTheAppAndCloses() {
        OpenClickMessageActivity push = host.launch(OpenClickMessageActivity.class, new Intent());
        host.pass(200);
        assertTrue(push.isFinishing());
        // no one is logged in: the log-in screen opens
        final Activity login = host.current();
        assertTrue(login instanceof LoginActivity);
        // the receiver's copy: an opened notification whose extras hold no payload
        new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "通知"));
        host.pass(200);
        // A new log-in screen has to be started, not the first one reused, so this checks that the
        // receiver's route also opens the app by itself.
        assertTrue(host.current() instanceof LoginActivity && host.current() != login);
    }
}
