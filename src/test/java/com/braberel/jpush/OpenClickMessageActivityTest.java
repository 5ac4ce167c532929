package com.braberel.jpush;

import android.content.Intent;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.server.EZRealPlayActivity;
import com.braberel.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OpenClickMessageActivityTest extends AppTest {

    @Test
    public void aDoorUnitCallOpensTheLiveVideoWhichFindsNoDevice() {
        Intent intent = new Intent();
        intent.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"6\",\"appKey\":\"k1\",\"accessToken\":\"t1\","
                + "\"msg\":\"{\\\"header\\\":{\\\"channelNo\\\":\\\"1\\\",\\\"deviceId\\\":\\\"D100\\\"}}\"}");
        OpenClickMessageActivity push = host.launch(OpenClickMessageActivity.class, intent);
        host.pass(200);
        assertTrue(push.isFinishing());
        assertEquals(EZRealPlayActivity.class, host.current().getClass());
        assertEquals("D100", host.current().getIntent().getStringExtra("deviceSerial"));
        // the door unit's camera, and what the EZVIZ stand-in's player reports for it
        assertEquals("门口机", ((TextView) host.current().findViewById(R.id.tv_ez_camera_name)).getText().toString());
        TextView text = host.current().findViewById(R.id.tv_ez_no_device);
        assertEquals("未找到设备 D100", text.getText().toString());
    }
}
