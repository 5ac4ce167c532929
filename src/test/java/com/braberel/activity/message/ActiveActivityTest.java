/*
 * Opens the article screen for an id the server knows and for one it lacks, and reads the loading
 * view's visibility to tell whether the article arrived.
 */
package com.braberel.activity.message;

import android.content.Intent;
import android.view.View;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ActiveActivityTest extends ServerTest {

    private ActiveActivity open(String id) throws InterruptedException {
        ActiveActivity screen = host.launch(ActiveActivity.class, new Intent().putExtra("detailId", id));
        // The loop runs for 1.5 seconds of wall-clock time, advancing the host 50 ms and sleeping
        // 20 ms on each turn, so replies handled on other threads can land.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            host.pass(50);
            Thread.sleep(20);
        }
        return screen;
    }

    @Test
    public void theArticleIsShownOnceTheServerHasIt() throws Exception {
        ActiveActivity screen = open("7001");
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void anArticleTheServerLacksStaysLoading() throws Exception {
        ActiveActivity screen = open("7999");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loading_view).getVisibility());
    }
}
