/*
 * Exercises the chat screen for one peer against the test server. A thread with one message is
 * listed; a sent message is trimmed, appended and cleared from the input; and a reopened screen
 * shows both messages, so the server kept the new one. A send whose reply carries only a status
 * adds no row, and a blank message is refused with a toast.
 */
package com.braberel.activity.message;

import android.content.Intent;
import android.widget.ListView;

import com.braberel.R;
import com.braberel.domain.MessageInfo;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        // Leading and trailing spaces are typed so the test can check that they are trimmed before
        // the message is listed.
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
    public void aSendWhoseReplyHoldsNoMessageAddsNoEmptyRow() throws Exception {
        ChatActivity activity = host.launch(ChatActivity.class, new Intent().putExtra("userId", "1002"));
        final ListView list = activity.findViewById(R.id.listview);
        host.until(() -> list.getAdapter().getCount() == 1);
        // The test server is stopped and a bare HttpServer is started on the same port, so the
        // app's next call reaches it without any setting changing.
        int port = server.port();
        server.stop();
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Every path gets the same 16-byte body, {"status":"100"}, which holds a status and no
        // message.
        bare.createContext("/", x -> { x.sendResponseHeaders(200, 16); x.getResponseBody().write("{\"status\":\"100\"}".getBytes()); x.close(); });
        bare.start();
        try {
            ChatEditText input = activity.findViewById(R.id.chat_editmessage);
            input.setText("好的");
            AppHost.forgetTaps();
            activity.findViewById(R.id.chat_send).performClick();
            // The input is cleared even for this reply, yet the count stays at one, so no empty
            // row was added.
            assertTrue(host.until(() -> input.getText().length() == 0));
            assertEquals(1, list.getAdapter().getCount());
        } finally {
            // Stopping it in finally frees the port even when an assertion fails.
            bare.stop(0);
        }
    }

    @Test
    public void refusesAnEmptyMessage() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("userId", "1002");
        ChatActivity activity = host.launch(ChatActivity.class, intent);
        final ListView list = activity.findViewById(R.id.listview);
        host.until(() -> list.getAdapter().getCount() == 1);
        ((ChatEditText) activity.findViewById(R.id.chat_editmessage)).setText("   ");
        // With only spaces typed, the send is refused: the list keeps its one row and a toast
        // reports that empty messages cannot be sent.
        activity.findViewById(R.id.chat_send).performClick();
        host.pass(300);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("不能发送空消息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
