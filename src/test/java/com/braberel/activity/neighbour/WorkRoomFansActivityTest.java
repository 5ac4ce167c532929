/*
 * Launches WorkRoomFansActivity for work room 7701 and checks that its list holds exactly one fan,
 * 小李.
 */
package com.braberel.activity.neighbour;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WorkRoomFansActivityTest extends ServerTest {

    @Test
    public void listsTheWorkRoomsFans() throws Exception {
        WorkRoomFansActivity screen = host.launch(WorkRoomFansActivity.class, new Intent().putExtra("workRoomId", "7701"));
        ListView list = screen.findViewById(R.id.fans_list);
        // The list loads from the server; its one row matches the fan count of 1 that the room's
        // page shows for 7701.
        assertTrue(host.until(() -> list.getAdapter().getCount() == 1));
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.fans_name);
        assertEquals("小李", name.getText().toString());
    }
}
