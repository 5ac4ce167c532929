/*
 * Tests the letter screen for the owners' committee: "type" chooses the hint, a written letter is
 * sent and the screen finishes with RESULT_OK, and an empty one gives a toast and stays open.
 */
package com.braberel.activity.autonomy;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OwenerCommEmailActivityTest extends ServerTest {

    @Test
    public void aLetterToTheOwnersCommitteeIsSent() throws Exception {
        // Type "1" is the letter to the committee, checked here by its hint.
        OwenerCommEmailActivity screen = host.launch(OwenerCommEmailActivity.class, new Intent().putExtra("type", "1"));
        assertEquals("请输入您想对业委会说的话", ((EditText) screen.findViewById(R.id.neighbour_introduce)).getHint().toString());

        ((EditText) screen.findViewById(R.id.neighbour_introduce)).setText("3号楼电梯经常停运，请业委会督促维修");
        screen.findViewById(R.id.btn_homecommit_submit).performClick();
        assertTrue(host.until(screen::isFinishing));
        // RESULT_OK tells the screen that started this one that the letter went through.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void nothingWrittenIsNotSent() throws Exception {
        // Type "2" uses another hint, so the hint depends on the extra.
        OwenerCommEmailActivity screen = host.launch(OwenerCommEmailActivity.class, new Intent().putExtra("type", "2"));
        assertEquals("请描述您需要的帮助", ((EditText) screen.findViewById(R.id.neighbour_introduce)).getHint().toString());
        screen.findViewById(R.id.btn_homecommit_submit).performClick();
        host.pass(100);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // An empty letter is stopped before sending, so the screen stays open.
        assertFalse(screen.isFinishing());
    }
}
