/*
 * Opens the job contact editor for organisation 4001 and waits for the contact to load. It checks
 * that an empty name is refused with a toast, while a new name saves, shows 保存成功 and closes the
 * screen.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.widget.EditText;

import com.belvabex.common.view.CommonMenuItem;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class JobConnecterEditActivityTest extends ServerTest {

    @Test
    public void loadsTheContactAndSavesItOnlyWithAName() throws Exception {
        JobConnecterEditActivity screen = host.launch(JobConnecterEditActivity.class, new Intent().putExtra("orgId", "4001"));
        EditText name = screen.findViewById(R.id.et_connecter_name);
        // The name field fills only after loading, so the test polls until it reads 陈经理 before
        // checking the other fields.
        assertTrue(host.until(() -> "陈经理".equals(name.getText().toString())));
        assertEquals("hr@example.com", ((EditText) screen.findViewById(R.id.et_connecter_email)).getText().toString());
        // The stored stage and staff count are positions in the app's own lists.
        assertEquals("天使轮", ((CommonMenuItem) screen.findViewById(R.id.tl_company_status)).getRightInfoTV());
        assertEquals("100-499人", ((CommonMenuItem) screen.findViewById(R.id.tl_company_people)).getRightInfoTV());

        // Clearing only the name is enough to block saving, even though every other field stays
        // filled.
        name.setText("");
        Taps.tap(host, screen.findViewById(R.id.tv_save));
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        name.setText("周经理");
        Taps.tap(host, screen.findViewById(R.id.tv_save));
        assertTrue(host.until(screen::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
