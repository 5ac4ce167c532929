/*
 * Robolectric tests that drive MyWorkRoomActivity against the test server that ServerTest runs,
 * each opening the page for a work room id given as the "workRoomId" string extra. They check the
 * header and post list that load for that id, following and unfollowing with the request read back
 * from the server, the 粉丝 count agreeing with the fans screen, a follow state that depends on who
 * is signed in, a comment posted from a row, and a header button that stays inert when the details
 * never arrive. The screen loads asynchronously, so every read of loaded data first waits in
 * host.until.
 */
package com.braberel.activity.neighbour;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.neighbours.main.detail.NeighbourDetailActivity;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertTrue;

public class MyWorkRoomActivityTest extends ServerTest {

    @Test
    public void showsTheWorkRoomAndItsPosts() throws Exception {
        MyWorkRoomActivity screen = host.launch(MyWorkRoomActivity.class, new Intent().putExtra("workRoomId", "7701"));
        TextView owner = screen.findViewById(R.id.user_name);
        ListView list = screen.findViewById(R.id.list_view);
        // The owner's name arrives with the work room's details, so waiting for it here lets the
        // three header reads below run without their own waits.
        assertTrue(host.until(() -> "王明".equals(owner.getText().toString())));
        assertEquals("1", ((TextView) screen.findViewById(R.id.fans_num)).getText().toString());
        assertEquals("#木工  手作", ((TextView) screen.findViewById(R.id.tag)).getText().toString());
        assertEquals("关注", ((TextView) screen.findViewById(R.id.edit_btn)).getText().toString());
        // the header and the two posts of this work room, below the title bar
        assertTrue(host.until(() -> list.getAdapter().getCount() == 3));
        // The list must start exactly at the title view's bottom edge and have a real height, so
        // it is neither hidden nor covered by the title bar.
        assertTrue(list.getHeight() > 0 && list.getTop() == screen.findViewById(R.id.title_view).getBottom());
        // A null convertView makes the adapter build a fresh row for the first post, the row after
        // the header.
        android.view.View first = list.getAdapter().getView(1, null, list);
        assertEquals("欢迎来看", ((TextView) first.findViewById(R.id.work_room_name)).getText().toString());
        assertEquals("3", ((TextView) first.findViewById(R.id.like_count)).getText().toString());
        // a post opens its detail
        list.performItemClick(first, 1, 0);
        assertTrue(host.until(() -> host.current() instanceof NeighbourDetailActivity && AppHost.describe(host.current()).contains("欢迎来看")));
    }

    @Test
    public void aNeighbourFollowsTheWorkRoom() throws Exception {
        // A stored token, default organisation and room id let the follow go through; without an
        // organisation or house the app asks the user to associate one first, as
        // WorkRoomActivityTest shows.
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.putDefOrgId("o-1");
        PreferenceUtils.setRoomId("r-1");
        MyWorkRoomActivity screen = host.launch(MyWorkRoomActivity.class, new Intent().putExtra("workRoomId", "7701"));
        TextView button = screen.findViewById(R.id.edit_btn);
        assertTrue(host.until(() -> "关注".equals(button.getText().toString())));
        button.performClick();
        assertTrue(host.until(() -> "已关注".equals(button.getText().toString())));
        // A GET on the follow path returns what the server recorded from the app's request, so the
        // test can check the sent body.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/scNeighborGroup/focusWorkRoom").openStream()) {
            // The "\A" delimiter makes the Scanner return the whole stream as a single token.
            String kept = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(kept, kept.contains("\"workRoomId\":\"7701\"") && kept.contains("\"type\":\"0\""));
        }
        // he is among its fans, and no longer once he unfollows; the count agrees
        AppHost.forgetTaps();
        screen.findViewById(R.id.fans_num).performClick();
        // fans() joins the listed names with single spaces, so after the follow both fans must
        // appear, in this order.
        assertTrue(host.until(() -> "小李 张三".equals(fans(host.current()))));
        host.current().onBackPressed();
        AppHost.forgetTaps();
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(() -> "关注".equals(button.getText().toString())));
        // A fresh launch loads the count from the server again, so the 1 shows the unfollow was
        // kept and not only drawn on the button.
        MyWorkRoomActivity again = host.launch(MyWorkRoomActivity.class, new Intent().putExtra("workRoomId", "7701"));
        assertTrue(host.until(() -> "1".equals(((TextView) again.findViewById(R.id.fans_num)).getText().toString())));
        AppHost.forgetTaps();
        again.findViewById(R.id.fans_num).performClick();
        assertTrue(host.until(() -> "小李".equals(fans(host.current()))));
    }

    @Test
    public void aGroupsPageListsTheFansItCounts() throws Exception {
        // 书友会, a neighbour group, on this page: its 粉丝 count and the fans screen's list agree
        MyWorkRoomActivity screen = host.launch(MyWorkRoomActivity.class, new Intent().putExtra("workRoomId", "9502"));
        TextView count = screen.findViewById(R.id.fans_num);
        assertTrue(host.until(() -> "1".equals(count.getText().toString())));
        AppHost.forgetTaps();
        count.performClick();
        // The tap must open WorkRoomFansActivity, and its list must hold the one fan the count
        // showed.
        assertTrue(host.until(() -> host.current() instanceof WorkRoomFansActivity && "张三".equals(fans(host.current()))));
    }

    @Test
    public void aGroupIsFollowedByItsMembersAlone() throws Exception {
        // 书友会 has 张三 alone among its members: 李四 sees it not followed, while 张三 sees 晨跑俱乐部, whose member he is, followed
        com.belvabex.user.view.LoginActivityTest.logIn(host, "13800000002");
        host.launch(com.belvabex.home.MainActivity.class, null); // the main screen reads the signed-in user
        // Waiting for user 1002 ensures the page launched next reads the newly signed-in user and
        // not the earlier one.
        assertTrue(host.until(() -> "1002".equals(com.belvabex.common.constant.DataConstants.getCurrentUser().getUserId())));
        MyWorkRoomActivity books = host.launch(MyWorkRoomActivity.class, new Intent().putExtra("workRoomId", "9502"));
        assertTrue(host.until(() -> "1".equals(((TextView) books.findViewById(R.id.fans_num)).getText().toString())));
        // 李四 is no member of 9502, so the button offers to follow while the count still shows 张三.
        assertEquals("关注", ((TextView) books.findViewById(R.id.edit_btn)).getText().toString());
        com.belvabex.user.view.LoginActivityTest.logIn(host, "13800000001");
        host.launch(com.belvabex.home.MainActivity.class, null); // the main screen reads the signed-in user
        assertTrue(host.until(() -> "1001".equals(com.belvabex.common.constant.DataConstants.getCurrentUser().getUserId())));
        // After signing in as 1001, 9501 shows three fans and is already followed for this member.
        MyWorkRoomActivity running = host.launch(MyWorkRoomActivity.class, new Intent().putExtra("workRoomId", "9501"));
        assertTrue(host.until(() -> "3".equals(((TextView) running.findViewById(R.id.fans_num)).getText().toString())));
        assertEquals("已关注", ((TextView) running.findViewById(R.id.edit_btn)).getText().toString());
    }

    @Test
    public void aCommentFromTheRoomsPageIsKept() throws Exception {
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.putDefOrgId("o-1");
        PreferenceUtils.setRoomId("r-1");
        MyWorkRoomActivity screen = host.launch(MyWorkRoomActivity.class, new Intent().putExtra("workRoomId", "7701"));
        ListView list = screen.findViewById(R.id.list_view);
        assertTrue(host.until(() -> list.getAdapter().getCount() == 3));
        AppHost.forgetTaps();
        // The comment button of the first post's row, position 1, opens CmtDetailActivity instead
        // of the post's detail.
        list.getAdapter().getView(1, null, list).findViewById(R.id.cmt_btn).performClick();
        assertTrue(host.until(() -> host.current() instanceof CmtDetailActivity));
        CmtDetailActivity write = (CmtDetailActivity) host.current();
        ((EditText) write.findViewById(R.id.cmt_edit)).setText("想订两个");
        AppHost.forgetTaps();
        write.findViewById(R.id.ler_save).performClick();
        // Saving finishes the comment screen; waiting for isFinishing means the save has
        // completed.
        assertTrue(host.until(write::isFinishing));
        // the page opened again counts it, and the post's detail lists it first
        MyWorkRoomActivity again = host.launch(MyWorkRoomActivity.class, new Intent().putExtra("workRoomId", "7701"));
        ListView listAgain = again.findViewById(R.id.list_view);
        assertTrue(host.until(() -> listAgain.getAdapter().getCount() == 3
                && "2".equals(((TextView) listAgain.getAdapter().getView(1, null, listAgain).findViewById(R.id.comment_count)).getText().toString())));
        // A null view suffices here: the list's item click is driven by the position alone.
        listAgain.performItemClick(null, 1, 0);
        assertTrue(host.until(() -> host.current() instanceof NeighbourDetailActivity));
        RecyclerView comments = host.current().findViewById(R.id.rcv_neighbour_detail_comment);
        // The detail's comment list must hold three items.
        assertTrue(host.until(() -> comments.getAdapter().getItemCount() == 3));
        // Robolectric does not lay views out on its own, so the list is measured and laid out with
        // ample height; otherwise findViewHolderForAdapterPosition would find no holder.
        comments.measure(0, 0);
        comments.layout(0, 0, 1000, 20000);
        // Position 1 must hold the new comment's text, since the detail lists it first.
        assertEquals("想订两个", ((TextView) comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.neighbour_detail_comment_content)).getText().toString());
    }

    @Test
    public void theHeaderButtonWaitsForTheWorkRoom() throws Exception {
        // the work room's details never come: a tap on its button does nothing
        server.stop();
        MyWorkRoomActivity screen = host.launch(MyWorkRoomActivity.class, new Intent().putExtra("workRoomId", "7701"));
        // host.pass lets time run so any failed load and any reaction to the tap can happen before
        // the check.
        host.pass(300);
        AppHost.forgetTaps();
        screen.findViewById(R.id.edit_btn).performClick();
        host.pass(300);
        // The same screen is still current: the tap opened nothing.
        assertSame(screen, host.current());
    }

    /** The names that a fans screen lists. */
    private static String fans(android.app.Activity screen) {
        ListView list = screen.findViewById(R.id.fans_list);
        // Each name is prefixed with a space and the result trimmed, so names come out
        // single-spaced and an empty list gives an empty string.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.append(' ').append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.fans_name)).getText());
        return names.toString().trim();
    }
}
