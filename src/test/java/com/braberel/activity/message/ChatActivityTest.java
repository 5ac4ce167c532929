package com.braberel.activity.message;

import android.content.Intent;
import android.widget.ListView;

import com.braberel.R;
import com.braberel.domain.MessageInfo;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ChatActivityTest extends ServerTest {

    @Test
    public void listsTheThreadAndSendsAMessageThatIsListedAfterIt() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("userId", "1002");
        intent.putExtra("msgName", "李四");
        final ChatActivity activity = host.launch(ChatActivity.class, intent);
        final ListView list = activity.findViewById(R.id.listview);
        host.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("你好，周末一起打球吗？", ((MessageInfo) list.getAdapter().getItem(0)).getMsgContent());

        ChatEditText input = activity.findViewById(R.id.chat_editmessage);
        input.setText("  好的，周六见  ");
        activity.findViewById(R.id.chat_send).performClick();
        host.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("好的，周六见", ((MessageInfo) list.getAdapter().getItem(1)).getMsgContent());
        assertEquals("", input.getText().toString());

        // The server keeps it: the thread read anew lists both.
        ChatActivity again = host.launch(ChatActivity.class, intent);
        final ListView list2 = again.findViewById(R.id.listview);
        host.until(() -> list2.getAdapter().getCount() == 2);
        assertEquals("好的，周六见", ((MessageInfo) list2.getAdapter().getItem(1)).getMsgContent());
    }

    @Test
    public void refusesAnEmptyMessage() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("userId", "1002");
        ChatActivity activity = host.launch(ChatActivity.class, intent);
        final ListView list = activity.findViewById(R.id.listview);
        host.until(() -> list.getAdapter().getCount() == 1);
        ((ChatEditText) activity.findViewById(R.id.chat_editmessage)).setText("   ");
        activity.findViewById(R.id.chat_send).performClick();
        host.pass(300);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("不能发送空消息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
