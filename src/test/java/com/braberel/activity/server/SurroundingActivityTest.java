package com.braberel.activity.server;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SurroundingActivityTest extends ServerTest {

    @Test
    public void listsTheServersBuildingsAndOpensOneInDetail() {
        SurroundingActivity activity = host.launch(SurroundingActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rcv_surrounding);
        // Polls for at most 100 rounds, stopping once the adapter has rows. Each round lets 100 ms
        // pass on the main looper (pass(50) idles twice), plus some real time for the network
        // answer.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            host.pass(50);
            sleep();
        }
        // Rows exist as child views only after a layout pass, and getChildAt below needs them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("城西商务中心", ((TextView) list.getChildAt(0).findViewById(R.id.tv_build_name)).getText().toString());

        list.getChildAt(1).performClick();
        // The host shows the started screen during pass, so current() then returns it.
        host.pass(200);
        assertEquals(SurroundingDetailActivity.class, host.current().getClass());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
