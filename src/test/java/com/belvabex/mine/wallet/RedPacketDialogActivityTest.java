/*
 * Checks the red packet dialog screen with packets built from JSON and passed in the intent. With
 * "type" 1 and two packets, it shows a tip with the count and one row per packet, and it closes
 * from its close button. With no "redPacketList" extra, it finishes straight away.
 */
package com.belvabex.mine.wallet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.mine.bean.RedPacket;
import com.braberel.R;
import com.braberel.host.AppTest;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RedPacketDialogActivityTest extends AppTest {

    @Test
    public void theRegisterPacketsAreShownAndClosed() throws Exception {
        ArrayList<RedPacket> packets = new ArrayList<>();
        // Only money and typeName are set, and the other RedPacket fields stay at their Gson
        // defaults.
        packets.add(new Gson().fromJson("{\"money\":\"5.00\",\"typeName\":\"注册红包\"}", RedPacket.class));
        packets.add(new Gson().fromJson("{\"money\":\"2.00\",\"typeName\":\"物业费红包\"}", RedPacket.class));
        // The packet list and the type are the only extras, and the tip text checked below counts
        // the two packets.
        Intent intent = new Intent().putExtra("redPacketList", packets).putExtra("type", 1);
        RedPacketDialogActivity dialog = host.launch(RedPacketDialogActivity.class, intent);
        assertEquals("注册成功，获得2个红包", ((TextView) dialog.findViewById(R.id.success_tip_tv)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.recycle_view);
        // Gives the list time to bind its rows before a view holder is read.
        host.pass(100);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("物业费红包", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.type_tv)).getText().toString());

        ImageView close = dialog.findViewById(R.id.close_btn);
        // The close button must be visible and have its image before it is tapped.
        assertTrue(close.isShown() && close.getDrawable() != null);
        close.performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void withNoPacketsTheDialogClosesAtOnce() throws Exception {
        // With no packet list at all, the screen should finish during launch.
        RedPacketDialogActivity dialog = host.launch(RedPacketDialogActivity.class, new Intent().putExtra("type", 0));
        assertTrue(dialog.isFinishing());
    }
}
