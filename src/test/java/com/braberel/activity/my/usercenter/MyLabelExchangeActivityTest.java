/*
 * Tests that MyLabelExchangeActivity lets the user add a label. It loads four labels, a tap on the
 * third selects it, and the next button finishes the screen with RESULT_OK and the chosen labels
 * joined by commas under "labelStr". The account screen opened afterwards shows the same three
 * labels separated by "、".
 */
package com.braberel.activity.my.usercenter;

import android.app.Activity;
import android.widget.GridView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyLabelExchangeActivityTest extends ServerTest {

    @Test
    public void anAddedLabelIsSavedForTheUser() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyLabelExchangeActivity screen = host.launch(MyLabelExchangeActivity.class, null);
        GridView grid = screen.findViewById(R.id.write_room_gv);
        // All four labels must be in the grid before a cell is tapped, so the tap lands on loaded
        // data.
        assertTrue(host.until(() -> grid.getAdapter().getCount() == 4));
        // "读书" is the third of the server's labels, not chosen yet.
        grid.getAdapter().getView(2, null, grid).performClick();
        AppHost.forgetTaps();
        screen.findViewById(R.id.write_room_next1).performClick();
        assertTrue(host.until(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The two labels the user already had come first and the added one last. The account
        // screen below shows the same order.
        assertEquals("摄影,跑步,读书", shadowOf(screen).getResultIntent().getStringExtra("labelStr"));

        AccountManagerActivity account = host.launch(AccountManagerActivity.class, null);
        android.widget.TextView labels = account.findViewById(R.id.my_label).findViewById(R.id.my_ext);
        assertTrue(host.until(() -> "摄影、跑步、读书".contentEquals(labels.getText())));
    }
}
