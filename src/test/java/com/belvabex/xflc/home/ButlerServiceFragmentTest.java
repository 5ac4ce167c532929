/*
 * Checks that the butler service fragment holds back its news section until it is selected. Added
 * to a bare activity, it keeps the news layout gone even after half a second. Only after
 * setFirstSelect does the news load and show, and its text is then read from the fragment's list.
 */
package com.belvabex.xflc.home;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ButlerServiceFragmentTest extends ServerTest {

    @Test
    public void loadsTheNewsOnlyOnceSelected() throws Exception {
        PreferenceUtils.putToken("stored-token");
        FragmentActivity activity = host.launch(FragmentActivity.class, null);
        ButlerServiceFragment fragment = new ButlerServiceFragment();
        // commitNow adds the fragment at once, so its views exist before the wait and the checks.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        host.pass(500);
        assertEquals(View.GONE, fragment.linearTabloid.getVisibility());

        fragment.setFirstSelect();
        assertTrue(host.until(() -> fragment.linearTabloid.getVisibility() == View.VISIBLE));
        fragment.recycleButlerService.measure(0, 0);
        fragment.recycleButlerService.layout(0, 0, 1000, 3000);
        // The news text is read from the list's second child once the list has been laid out by
        // hand.
        TextView news = fragment.recycleButlerService.getChildAt(1).findViewById(R.id.tv_tabloid_item_content);
        assertEquals("电梯年检完成", news.getText().toString());
    }
}
