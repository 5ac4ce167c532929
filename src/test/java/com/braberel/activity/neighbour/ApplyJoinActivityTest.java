/*
 * Tests ApplyJoinActivity, the request to join the neighbour club passed as "neighborClubId".
 * Before each test the signed-in user's profile is set from JSON, and the screen shows that user's
 * name and labels. A filled reason is sent with the club id and labels, finishing the screen with
 * a pending toast. An empty reason raises a toast and keeps the screen open.
 */
package com.braberel.activity.neighbour;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.braberel.R;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ApplyJoinActivityTest extends ServerTest {

    @Before
    public void signedIn() {
        // The two labels here show on screen as "摄影、跑步" and go into the request as "摄影,跑步".
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\",\"userName\":\"张三\",\"mobileNum\":\"13800000001\","
                + "\"sex\":1,\"briefBirthday\":\"1990-01-01\",\"labelList\":[{\"label\":\"摄影\"},{\"label\":\"跑步\"}]}", UserInfo.class));
    }

    @Test
    public void anApplicationIsSentWithTheReasonAndLabels() throws Exception {
        ApplyJoinActivity screen = host.launch(ApplyJoinActivity.class, new Intent().putExtra("neighborClubId", "7801"));
        assertEquals("张三", ((TextView) screen.findViewById(R.id.my_name_text)).getText().toString());
        assertEquals("摄影、跑步", ((TextView) screen.findViewById(R.id.my_tag1)).getText().toString());
        ((EditText) screen.findViewById(R.id.cmt_edit)).setText("喜欢拍照");
        screen.findViewById(R.id.submit_btn).performClick();
        assertTrue(host.until(screen::isFinishing));
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        String kept = get("scNeighborGroup/joinNeighborClub");
        // get returns the text the test reads back for the join call. The club id, the reason and
        // the comma-joined labels must all be in it, and the text itself is the failure message.
        assertTrue(kept, kept.contains("\"neighborClubId\":\"7801\"") && kept.contains("喜欢拍照") && kept.contains("摄影,跑步"));
    }

    @Test
    public void anEmptyReasonIsNotSent() throws Exception {
        ApplyJoinActivity screen = host.launch(ApplyJoinActivity.class, new Intent().putExtra("neighborClubId", "7801"));
        screen.findViewById(R.id.submit_btn).performClick();
        // "请输入申请理由" asks for a reason. The toast is read at once after the click, with no waiting.
        assertEquals("请输入申请理由", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
