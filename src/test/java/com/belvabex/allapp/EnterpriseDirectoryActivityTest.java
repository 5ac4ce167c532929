/*
 * Stores a token and a user with a community, then opens the enterprise directory and waits for
 * its enterprises. It taps one and checks that the contacts screen is titled with that enterprise
 * and lists its contacts. Finally it taps one contact's message icon and checks that the chat
 * screen gets that contact's user id and name as extras. row finds a list row by the exact text of
 * a given child view.
 */
package com.belvabex.allapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TitleBar;
import com.braberel.R;
import com.braberel.activity.message.ChatActivity;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EnterpriseDirectoryActivityTest extends ServerTest {

    /** The row of the list whose text view id shows the text, or null. */
    private static View row(RecyclerView list, int id, String text) {
        // Searches only attached rows. Rows without that view id are skipped, and toString makes
        // the comparison exact on plain text.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(id);
            if (shown != null && text.equals(shown.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void anEnterprisesContactIsMessagedFromTheDirectory() throws Exception {
        // The token and the user history are stored before launch, so they are in place whenever
        // the activity reads them.
        PreferenceUtils.putToken("stored-token");
        // Gson builds the UserInfo from JSON that holds nested ownerAsset and currentOrgInfo
        // objects; fields missing from the JSON keep Gson's defaults.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\",\"userName\":\"张三\","
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\"},"
                + "\"currentOrgInfo\":{\"orgId\":\"4001\"}}", UserInfo.class));
        EnterpriseDirectoryActivity directory = host.launch(EnterpriseDirectoryActivity.class, null);
        RecyclerView enterprises = directory.findViewById(R.id.refresh_enterprise_directory);
        // the list's spacer header and the community's two enterprises
        assertTrue(host.until(() -> enterprises.getAdapter().getItemCount() == 3
                && row(enterprises, R.id.tv_name, "杭州云帆科技有限公司") != null
                && row(enterprises, R.id.tv_name, "浙江启明设计工作室") != null));

        row(enterprises, R.id.tv_name, "杭州云帆科技有限公司").performClick();
        assertTrue(host.until(() -> host.current() instanceof EnterpriseExternalContactsActivity));
        EnterpriseExternalContactsActivity contacts = (EnterpriseExternalContactsActivity) host.current();
        assertEquals("杭州云帆科技有限公司", ((TitleBar) contacts.findViewById(R.id.title_bar)).titleTv.getText().toString());
        RecyclerView people = contacts.findViewById(R.id.lv_enterprise_external_contacts);
        // the enterprise's two contacts only
        assertTrue(host.until(() -> people.getAdapter().getItemCount() == 2
                && row(people, R.id.tv_customer_name, "王经理") != null
                && row(people, R.id.tv_customer_name, "李主管") != null));

        ImageView message = row(people, R.id.tv_customer_name, "王经理").findViewById(R.id.iv_message_mail);
        // isShown needs the icon and every ancestor to be visible, and a drawable must be set, so
        // a hidden or empty icon fails before the click.
        assertTrue(message.isShown() && message.getDrawable() != null);
        message.performClick();
        assertTrue(host.until(() -> host.current() instanceof ChatActivity));
        // The contact's user id and name reach the chat screen as the extras userId and msgName.
        assertEquals("u-501", host.current().getIntent().getStringExtra("userId"));
        assertEquals("王经理", host.current().getIntent().getStringExtra("msgName"));
    }
}
