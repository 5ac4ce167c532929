/*
 * Tests WriteRoomActivity2, the label step of setting up a work room, with labels loaded from the
 * test server. Without a chosen label the step shows a toast and goes no further. When editing,
 * the labels from the comma-separated "tag" extra start selected and are passed on to
 * WriteRoomActivity3 as the "tags" extra, together with the "workRoomId".
 */
package com.braberel.activity.neighbour;

import android.content.Intent;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WriteRoomActivity2Test extends ServerTest {

    @Test
    public void aWorkRoomWithoutLabelsGoesNoFurther() throws Exception {
        WriteRoomActivity2 screen = host.launch(WriteRoomActivity2.class, new Intent().putExtra("workName", "小刘裁缝铺"));
        // The labels load asynchronously; waiting for one to show means the list is ready before
        // the tap.
        assertTrue(host.until(() -> WorkRoomActivityTest.shown(screen.getWindow().getDecorView(), "裁缝") != null));
        screen.findViewById(R.id.write_room_next).performClick();
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());
        // host.pass allows time for any delayed navigation, so the check below would catch it.
        host.pass(200);
        assertFalse(host.current() instanceof WriteRoomActivity3);
    }

    @Test
    public void editingStartsWithTheWorkRoomsLabelsItsOwnAmongThem() throws Exception {
        WriteRoomActivity2 screen = host.launch(WriteRoomActivity2.class,
                new Intent().putExtra("workName", "阿明木工坊").putExtra("tag", "木工,刺绣").putExtra("workRoomId", "7701"));
        assertTrue(host.until(() -> WorkRoomActivityTest.shown(screen.getWindow().getDecorView(), "刺绣") != null));
        screen.findViewById(R.id.write_room_next).performClick();
        assertTrue(host.until(() -> host.current() instanceof WriteRoomActivity3));
        // Step three receives the selected labels as a serializable list of WorkRoomTagInfo under
        // "tags".
        java.util.List<?> tags = (java.util.List<?>) host.current().getIntent().getSerializableExtra("tags");
        assertEquals(2, tags.size());
        // Both preselected labels are forwarded in their listed order, so the second entry is 刺绣.
        assertEquals("刺绣", ((com.belvabex.common.entity.WorkRoomTagInfo) tags.get(1)).getLabel());
        assertEquals("7701", host.current().getIntent().getStringExtra("workRoomId"));
    }
}
