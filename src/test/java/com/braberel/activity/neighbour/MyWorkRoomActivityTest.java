package com.braberel.activity.neighbour;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.neighbours.main.detail.NeighbourDetailActivity;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertTrue;

public class MyWorkRoomActivityTest extends ServerTest {

    @Test
    public void showsTheWorkRoomAndItsPosts() throws Exception {
        MyWorkRoomActivity screen = host.launch(MyWorkRoomActivity.class, new Intent().putExtra("workRoomId", "7701"));
        TextView owner = screen.findViewById(R.id.user_name);
        ListView list = screen.findViewById(R.id.list_view);
        assertTrue(host.until(() -> "王明".equals(owner.getText().toString())));
        assertEquals("12", ((TextView) screen.findViewById(R.id.fans_num)).getText().toString());
        assertEquals("#木工  手作", ((TextView) screen.findViewById(R.id.tag)).getText().toString());
        assertEquals("关注", ((TextView) screen.findViewById(R.id.edit_btn)).getText().toString());
        // the header and the two posts of this work room, below the title bar
        assertTrue(host.until(() -> list.getAdapter().getCount() == 3));
        assertTrue(list.getHeight() > 0 && list.getTop() == screen.findViewById(R.id.title_view).getBottom());
        android.view.View first = list.getAdapter().getView(1, null, list);
        assertEquals("欢迎来看", ((TextView) first.findViewById(R.id.work_room_name)).getText().toString());
        assertEquals("3", ((TextView) first.findViewById(R.id.like_count)).getText().toString());
        // a post opens its detail
        list.performItemClick(first, 1, 0);
        assertTrue(host.until(() -> host.current() instanceof NeighbourDetailActivity && AppHost.describe(host.current()).contains("欢迎来看")));
    }

    @Test
    public void aNeighbourFollowsTheWorkRoom() throws Exception {
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.putDefOrgId("o-1");
        PreferenceUtils.setRoomId("r-1");
        MyWorkRoomActivity screen = host.launch(MyWorkRoomActivity.class, new Intent().putExtra("workRoomId", "7701"));
        TextView button = screen.findViewById(R.id.edit_btn);
        assertTrue(host.until(() -> "关注".equals(button.getText().toString())));
        button.performClick();
        assertTrue(host.until(() -> "已关注".equals(button.getText().toString())));
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/scNeighborGroup/focusWorkRoom").openStream()) {
            String kept = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(kept, kept.contains("\"workRoomId\":\"7701\"") && kept.contains("\"type\":\"0\""));
        }
    }
}
