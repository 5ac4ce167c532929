/*
 * Opens the remote-door screen for a stored owner and checks that the first door the server lists
 * is shown and can be opened. After the open button is pressed, the screen must report success.
 * The server's record of the opening must name the expected door and equipment.
 */
package com.belvabex.applet.remote_door;

import android.widget.TextView;

import com.belvabex.applet.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RemoteDoorOpenActivityTest extends ServerTest {

    @Test
    public void opensTheFirstDoorAndTheServerRecordsIt() throws Exception {
        // The stored user gives the screen a community, room and org to ask the server for doors
        // with.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"realnameApproveStatus\":1,"
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\"},"
                + "\"currentOrgInfo\":{\"orgId\":\"4001\"}}", UserInfo.class));
        RemoteDoorOpenActivity activity = host.launch(RemoteDoorOpenActivity.class, null);
        // The until result is not asserted here; if the text never appears, the equality check
        // that follows fails instead.
        host.until(() -> ((TextView) activity.findViewById(R.id.tv_door_info)).getText().length() > 0);
        assertEquals("1幢1单元门", ((TextView) activity.findViewById(R.id.tv_door_info)).getText().toString());

        activity.findViewById(R.id.open_door_btn).performClick();
        host.until(() -> "开门成功".contentEquals(((TextView) activity.findViewById(R.id.door_status_txt)).getText()));
        assertEquals("开门成功", ((TextView) activity.findViewById(R.id.door_status_txt)).getText().toString());
        // Reading this endpoint back shows which door and equipment the open request actually sent
        // to the server.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/intelligentDoor/getOpenDoor").openStream()) {
            String opened = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(opened, opened.contains("\"doorId\":\"9001\"") && opened.contains("\"equipmentNumber\":\"EQ-1-01\""));
        }
    }
}
