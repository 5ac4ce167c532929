/*
 * Launches the renting list and polls until the server's rows reach the adapter. It then lays the
 * list out, checks the type and room count of the second row, and taps the first row, expecting
 * OfficialRentingDetailActivity to be on top.
 */
package com.braberel.activity.server;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OfficialRentingActivityTest extends ServerTest {

    @Test
    public void listsTheServersRentingsAndOpensOneInDetail() {
        OfficialRentingActivity activity = host.launch(OfficialRentingActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rcv_official_renting);
        // Runs at most 100 rounds, each advancing host by 50 and sleeping 20 ms of real time,
        // which is at worst 2 seconds of sleep. It stops early once items exist; if none ever
        // come, the count assertion below fails.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            host.pass(50);
            sleep();
        }
        // measure(0, 0) passes spec value 0, that is UNSPECIFIED with size 0. The layout call then
        // supplies 1080 by 1920 bounds so that children get created.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView type = list.getChildAt(1).findViewById(R.id.tv_official_type);
        TextView rooms = list.getChildAt(1).findViewById(R.id.tv_official_room_num);
        assertEquals("合租", type.getText().toString());
        assertEquals("3室", rooms.getText().toString());

        list.getChildAt(0).performClick();
        // The detail activity is checked after a fixed pass of 200 rather than a polled wait.
        host.pass(200);
        assertEquals(OfficialRentingDetailActivity.class, host.current().getClass());
    }

    /**
     * Turns an interrupt into an unchecked exception, so the test fails instead of carrying on.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
