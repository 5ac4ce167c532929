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
        assertTrue(host.until(() -> WorkRoomActivityTest.shown(screen.getWindow().getDecorView(), "裁缝") != null));
        screen.findViewById(R.id.write_room_next).performClick();
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());
        host.pass(200);
        assertFalse(host.current() instanceof WriteRoomActivity3);
    }
}
