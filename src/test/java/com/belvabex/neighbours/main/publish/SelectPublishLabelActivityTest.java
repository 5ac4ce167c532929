/*
 * Checks the label picker reached from the publish screen. It loads two topics and two groups.
 * Picking a topic returns to the publish screen, which shows that topic's title after a leading #.
 * Picking a group not yet approved is refused with a toast, and the picker stays open.
 */
package com.belvabex.neighbours.main.publish;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvabex.neighbours.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SelectPublishLabelActivityTest extends ServerTest {

    /**
     * Lays the list out at 1000 by 20000 so its rows are bound. The holder at an unbound position
     * would be null, and reading itemView would then throw.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theLabelPickedForAPostIsShownOnThePublishScreen() throws Exception {
        NeighboursPublishActivity publish = host.launch(NeighboursPublishActivity.class, new Intent().putExtra("chooseImages", new java.util.ArrayList<String>()));
        publish.findViewById(R.id.tv_neighbours_publish_label).performClick();
        assertTrue(host.until(() -> host.current() instanceof SelectPublishLabelActivity));
        SelectPublishLabelActivity picker = (SelectPublishLabelActivity) host.current();
        RecyclerView topics = picker.findViewById(R.id.rcv_neighbour_label_topic);
        // The topic adapter may still be null right after the screen opens, hence the null check
        // in the wait. The group list is read only once the topics have arrived.
        assertTrue(host.until(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() == 2));
        assertEquals("我的工作室", ((TextView) picker.findViewById(R.id.tv_neighbour_publish_workroom)).getText().toString());
        RecyclerView groups = picker.findViewById(R.id.rcv_neighbour_label_group);
        assertEquals(2, groups.getAdapter().getItemCount());

        // Position 1 is the second topic. Picking it finishes the picker and returns to the
        // publish screen, whose label then reads #休闲时光.
        row(topics, 1).performClick();
        assertTrue(host.until(() -> host.current() == publish));
        assertEquals("#休闲时光", ((TextView) publish.findViewById(R.id.tv_neighbours_publish_label)).getText().toString());
    }

    @Test
    public void aGroupNotYetApprovedCannotBePicked() throws Exception {
        SelectPublishLabelActivity picker = host.launch(SelectPublishLabelActivity.class, new Intent());
        RecyclerView groups = picker.findViewById(R.id.rcv_neighbour_label_group);
        assertTrue(host.until(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2));
        // The second group is the one not yet approved. The 100 ms pause lets its toast appear
        // before it is read.
        row(groups, 1).performClick();
        host.pass(100);
        assertEquals("仅审核通过的社团可发帖", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }
}
