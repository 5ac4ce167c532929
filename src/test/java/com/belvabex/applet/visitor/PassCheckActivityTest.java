/*
 * Tests the visitor pass form against the server. In the first test a stored user fills in only a
 * surname and submits. The server returns a pass whose code opens on BuildQRCodeActivity. In the
 * second test a different user opens the records screen, which must show the titles and two empty
 * lists, because the server's pass belongs to someone else.
 */
package com.belvabex.applet.visitor;

import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.applet.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.user.view.LoginActivityTest;
import com.braberel.activity.neighbour.WorkRoomActivityTest;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PassCheckActivityTest extends ServerTest {

    @Test
    public void submittedPassOpensItsCodeMadeByTheServer() throws Exception {
        // The stored user supplies the name, phone and owner asset that the form fills in for
        // itself, so only the surname is typed.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userName\":\"张三\",\"mobileNum\":\"13800000001\","
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\"},"
                + "\"currentOrgInfo\":{\"orgId\":\"4001\"}}", UserInfo.class));
        PassCheckActivity activity = host.launch(PassCheckActivity.class, null);
        // The submit is held back until the address manager has a receiver address; submitting
        // earlier would send the form without one.
        assertTrue(host.until(() -> activity.mProductConfirmAddressManager.getMyReceiverAddress() != null));

        ((EditText) activity.findViewById(R.id.surName)).setText("王");
        activity.findViewById(R.id.btn_homerepair_submit).performClick();
        assertTrue(host.until(() -> host.current() instanceof BuildQRCodeActivity));

        BuildQRCodeActivity code = (BuildQRCodeActivity) host.current();
        // This code is made by the server, not typed, and is shown with the same three-three-two
        // hyphen grouping.
        assertEquals("000-100-00", ((TextView) code.findViewById(R.id.exp_code)).getText().toString());
        assertEquals("-翠苑社区-", ((TextView) code.findViewById(R.id.community)).getText().toString());
    }

    @Test
    public void theRecordsAreTheUsersOwnPasses() throws Exception {
        // The shipped pass is 张三's: 李四 has none.
        LoginActivityTest.logIn(host, "13800000002");
        PassCheckActivity activity = host.launch(PassCheckActivity.class, null);
        // WorkRoomActivityTest.shown finds the visible view carrying the given text in the
        // window's view tree.
        WorkRoomActivityTest.shown(activity.getWindow().getDecorView(), "通行记录").performClick();
        assertTrue(host.until(() -> host.current() instanceof MyPassActivity));
        // The describe text must end with the title, the two tab names and two empty-list
        // messages, so both tabs show no passes for this user.
        assertTrue(host.until(() -> AppHost.describe(host.current()).endsWith("[通行记录, 未到访客, 已到访客, 暂无通行记录, 暂无通行记录]")));
    }
}
