/*
 * Taps a topic on tab 1 of the neighbours screen and checks that the topic list it opens holds
 * only that topic's post.
 */
package com.belvabex.neighbours.main.topic;

import android.support.v7.widget.RecyclerView;

import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.topic.activity.TopicListActivity;
import com.braberel.activity.neighbour.WorkRoomActivityTest;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NeighboursTopicAdapterTest extends ServerTest {

    @Test
    public void aTopicOfTheTopicTabListsOnlyItsPosts() throws Exception {
        WorkRoomActivityTest.tapRow(WorkRoomActivityTest.neighboursTab(host, 1, "聊聊小区里的新鲜事"), "聊聊小区里的新鲜事");
        assertTrue(host.until(() -> host.current() instanceof TopicListActivity));
        RecyclerView list = host.current().findViewById(R.id.recyclerView);
        assertTrue(host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1));
        // After the first row arrives, a 300 ms pause gives any later load time to add rows. An
        // exact count of 1 then shows the list was filtered, not just read early.
        host.pass(300);
        // of the two posts of its type, the one of its own topic (subCode)
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("小区东门的桂花开了，很香", TopicListActivityTest.content(list, 0));
    }
}
