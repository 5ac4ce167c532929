/*
 * Launches EditTextActivity with its title, button text and starting content in the ETITLE, ERIGHT
 * and ECONTENT extras. It then checks that sending one character is refused with a toast, and that
 * longer text is trimmed and sent back under ECONTENT with result code 100.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditTextActivityTest extends AppTest {

    @Test
    public void sendsBackTheTextOnlyFromTwoCharactersOn() {
        Intent intent = new Intent().putExtra("ETITLE", "职位介绍").putExtra("ERIGHT", "确定").putExtra("ECONTENT", "负");
        EditTextActivity screen = host.launch(EditTextActivity.class, intent);
        assertEquals("职位介绍", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        EditText input = screen.findViewById(R.id.et_input);
        assertEquals("负", input.getText().toString());

        Taps.tap(host, screen.findViewById(R.id.tv_send));
        assertEquals("请输入至少2个字", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // The surrounding spaces are dropped from the returned text, which leaves four characters
        // and passes the two-character minimum.
        input.setText(" 负责维修 ");
        Taps.tap(host, screen.findViewById(R.id.tv_send));
        assertTrue(screen.isFinishing());
        assertEquals(100, shadowOf(screen).getResultCode());
        assertEquals("负责维修", shadowOf(screen).getResultIntent().getStringExtra("ECONTENT"));
    }
}
