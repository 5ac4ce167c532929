/*
 * With no server behind it, checks that WriteRoomActivity1, opened for editing, fills the name
 * field from the "workName" extra and refuses a name of spaces with a toast.
 */
package com.braberel.activity.neighbour;

import android.content.Intent;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.host.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class WriteRoomActivity1Test extends AppTest {

    @Test
    public void editingShowsTheNameAndRefusesAnEmptyOne() {
        WriteRoomActivity1 screen = host.launch(WriteRoomActivity1.class,
                new Intent().putExtra("title", "编辑工作室").putExtra("workName", "阿明木工坊").putExtra("workRoomId", "7701"));
        EditText name = screen.findViewById(R.id.write_room_name);
        assertEquals("阿明木工坊", name.getText().toString());
        // Two spaces count as empty, so the name is checked after trimming.
        name.setText("  ");
        screen.findViewById(R.id.write_room_next).performClick();
        // The toast is read straight away, with no wait: the refusal needs no server call.
        assertEquals("工作室名称不能为空", ShadowToast.getTextOfLatestToast());
    }
}
