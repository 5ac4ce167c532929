/*
 * Tests that MyNickNameActivity shows the name passed under "name" and saves an edited one. The
 * screen then finishes with result code 1 and the new name under "nick". The mine tab, launched
 * afterwards through MineHomeFragmentTest.Holder, must show the new name.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.mine.home.MineHomeFragmentTest;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyNickNameActivityTest extends ServerTest {

    @Test
    public void aChangedNickNameIsStoredAndShownOnTheMineTab() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyNickNameActivity screen = host.launch(MyNickNameActivity.class, new Intent().putExtra("name", "张三"));
        EditText name = screen.findViewById(R.id.edit_nickname);
        assertEquals("张三", name.getText().toString());
        name.setText("小张");
        // The submit button must read "保存" (save) before it is tapped.
        assertEquals("保存", ((TextView) screen.findViewById(R.id.btn_homerepair_submit)).getText().toString());
        screen.findViewById(R.id.btn_homerepair_submit).performClick();
        assertTrue(host.until(screen::isFinishing));
        // The result code is 1, not RESULT_OK, which is -1, so a caller comparing with RESULT_OK
        // would not match.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("小张", shadowOf(screen).getResultIntent().getStringExtra("nick"));

        MineHomeFragmentTest.Holder mine = host.launch(MineHomeFragmentTest.Holder.class, null);
        TextView shown = mine.findViewById(R.id.user_name_tv);
        // The new name must appear on the mine tab, opened as a fresh screen after the save.
        assertTrue(host.until(() -> "小张".contentEquals(shown.getText())));
    }
}
