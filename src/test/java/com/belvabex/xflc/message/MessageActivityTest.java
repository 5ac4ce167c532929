/*
 * Covers the message centre against the test server. One test waits for the notice tab title to
 * show an unread count of two, then clicks the title bar's right button and waits for the count to
 * go. Another opens a notice type, checks that only that type's notices appear, and opens one
 * notice's detail by id. A third starts MainActivity with msgType 3 and expects the private tab,
 * whose single thread opens a chat. The last expects the comment tab to mark only the unread
 * comment with a dot.
 */
package com.belvabex.xflc.message;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;
import com.braberel.R;
import com.braberel.activity.message.ChatActivity;
import com.braberel.domain.MessageInfo;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.common.view.TitleBar;
import com.belvabex.xflc.message.notice.detail.NoticeDetailActivity;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageActivityTest extends ServerTest {

    @Test
    public void showsTheUnreadCountAndClearsItWhenAllIsRead() throws Exception {
        MessageActivity activity = host.launch(MessageActivity.class, null);
        TabLayout tabs = activity.findViewById(R.id.message_tab);
        // getText returns a CharSequence, so String.valueOf turns it into a String to compare; it
        // is polled because the count comes from the server.
        assertTrue(host.until(() -> "通知(2)".equals(String.valueOf(tabs.getTabAt(0).getText()))));

        ((TitleBar) activity.findViewById(R.id.title_bar)).rightLayout.performClick();

        // Once the right button has been clicked, the count must leave the title, leaving only the
        // bare label.
        assertTrue(host.until(() -> "通知".equals(String.valueOf(tabs.getTabAt(0).getText()))));
    }

    @Test
    public void aNoticeTypeOpensItsNoticesAndANoticeItsDetail() throws Exception {
        MessageActivity activity = host.launch(MessageActivity.class, null);
        RecyclerView types = activity.findViewById(R.id.message_notice_type_rv);
        assertTrue(host.until(() -> types.getAdapter().getItemCount() == 2));
        layout(types);
        // Child 1 is the second type in the list; child 0, clicked next, is the type whose notices
        // must be the property ones.
        assertEquals("社区消息", ((TextView) types.getChildAt(1).findViewById(R.id.notice_type_name)).getText().toString());

        types.getChildAt(0).performClick();

        // Waits both for the new screen and for its content, since the screen appears before its
        // list has loaded.
        assertTrue(host.until(() -> host.current() instanceof NoticeTypeListActivity
                && AppHost.describe(host.current()).contains("停水通知")));
        String shown = AppHost.describe(host.current());
        // The described screen text is passed as the failure message, so a notice of another type
        // showing up is visible in the report.
        assertTrue(shown, shown.contains("物业通知") && !shown.contains("社区活动"));

        RecyclerView notices = host.current().findViewById(R.id.notice_type_rv);
        layout(notices);
        notices.getChildAt(0).performClick();
        assertTrue(host.until(() -> host.current() instanceof NoticeDetailActivity));
        // The detail receives the notice id as a String extra under ARG_NOTICE_ID.
        assertEquals("6001", host.current().getIntent().getStringExtra(NoticeDetailActivity.ARG_NOTICE_ID));
    }

    @Test
    public void aPushOpensThePrivateMessagesWhoseThreadOpensItsChat() throws Exception {
        // Before MainActivity starts, the test grants the listed permissions and marks the first
        // entry as done. It also stores a token, community and room.
        host.grantAllPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        PreferenceUtils.setFirstEnter();
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.setCommunityId("2001");
        PreferenceUtils.setRoomId("3001");
        // The msgType extra of "3" must route to MessageActivity with its private tab selected.
        host.launch(MainActivity.class, new Intent().putExtra("msgType", "3"));
        assertTrue(host.until(() -> host.current() instanceof MessageActivity));
        MessageActivity centre = (MessageActivity) host.current();
        assertEquals(MessageActivity.TAB_PRIVATE, ((TabLayout) centre.findViewById(R.id.message_tab)).getSelectedTabPosition());
        ListView threads = centre.findViewById(R.id.listview);
        // Waits until the thread list is on screen and holds exactly one thread.
        assertTrue(host.until(() -> threads.isShown() && threads.getAdapter().getCount() == 1));

        // performItemClick with a null view, position 0 and id 0 calls the list's item click
        // listener directly, with no laid-out row needed.
        threads.performItemClick(null, 0, 0);
        assertTrue(host.until(() -> host.current() instanceof ChatActivity));
        // The chat screen receives the tapped thread as a serialized MessageInfo under "msgInfo".
        assertEquals("1002", ((MessageInfo) host.current().getIntent().getSerializableExtra("msgInfo")).getUserId());
    }

    @Test
    public void theCommentTabListsTheCommentsWithTheUnreadOneDotted() throws Exception {
        // The "index" extra chooses the tab the screen opens on.
        MessageActivity activity = host.launch(MessageActivity.class, new Intent().putExtra("index", MessageActivity.TAB_COMMENT));
        RecyclerView comments = activity.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> comments.getAdapter().getItemCount() == 2));
        layout(comments);
        assertEquals("真的很香，晚上去看看", ((TextView) comments.getChildAt(0).findViewById(R.id.msg_content)).getText().toString());
        assertEquals(View.VISIBLE, comments.getChildAt(0).findViewById(R.id.msg_red_piont).getVisibility());
        assertEquals(View.GONE, comments.getChildAt(1).findViewById(R.id.msg_red_piont).getVisibility());
    }

    /**
     * An UNSPECIFIED measure and a fixed 1000 by 2000 layout create the row views, so getChildAt
     * can reach them.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }
}
