/*
 * Exercises the post detail screen and the screens it opens against the test server. It covers the
 * comment list, writing and deleting a comment, praising and cancelling, the praiser page's
 * paging, the menu on another user's post, and reporting a post. Most tests launch a screen, wait
 * with host.until for server data, then read texts or tap views. Several tests reopen the detail
 * in a fresh instance to check that the server kept the change. The comment, bar and praisers
 * helpers turn views into single strings so each assertion compares one value. The signed-in user
 * is set by a stored token, a user history entry or LoginActivityTest.logIn, depending on what
 * each screen reads.
 */
package com.belvabex.neighbours.main.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.neighbours.R;
import com.belvabex.user.view.LoginActivityTest;
import com.braberel.activity.neighbour.WorkRoomActivityTest;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NeighbourDetailActivityTest extends ServerTest {

    /**
     * Lays the list out tall enough to bind every row, then reads the comment text at an adapter
     * position. Position 0 is not a comment, so the first comment is read at position 1.
     */
    private static String comment(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.neighbour_detail_comment_content)).getText().toString();
    }

    @Test
    public void aCommentOnThePostIsListedFirst() throws Exception {
        PreferenceUtils.putToken("stored-token");
        NeighbourDetailActivity screen = host.launch(NeighbourDetailActivity.class, new Intent().putExtra(NeighbourDetailActivity.ID, "9201"));
        RecyclerView list = screen.findViewById(R.id.rcv_neighbour_detail_comment);
        // Two items hold one comment. Later, three items read 2条评论, so the item count is always
        // the comment count plus one leading item.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("李四", ((TextView) screen.findViewById(R.id.tv_neighbour_detail_name)).getText().toString());
        assertEquals("小区东门的桂花开了，很香", ((TextView) screen.findViewById(R.id.tv_neighbour_detail_native_content)).getText().toString());
        assertEquals("真的很香，晚上去看看", comment(list, 1));

        // Tapping the comment half of the bottom bar opens the writer. Sending with rightLayout
        // returns to this same screen, whose list grows to three items with the new comment at
        // position 1, ahead of the older one.
        screen.findViewById(R.id.ll_neighbour_detail_comment).performClick();
        assertTrue(host.until(() -> host.current() instanceof NeighbourCommentActivity));
        NeighbourCommentActivity write = (NeighbourCommentActivity) host.current();
        ((EditText) write.findViewById(R.id.et_neighbour_comment)).setText("我也闻到了");
        write.tbNeighbourComment.rightLayout.performClick();
        assertTrue(host.until(() -> host.current() == screen && list.getAdapter().getItemCount() == 3));
        assertEquals("我也闻到了", comment(list, 1));

        // the server keeps it: the post opened again lists it first
        NeighbourDetailActivity again = host.launch(NeighbourDetailActivity.class, new Intent().putExtra(NeighbourDetailActivity.ID, "9201"));
        RecyclerView listAgain = again.findViewById(R.id.rcv_neighbour_detail_comment);
        assertTrue(host.until(() -> listAgain.getAdapter().getItemCount() == 3));
        assertEquals("我也闻到了", comment(listAgain, 1));
        assertTrue(host.until(() -> "2条评论".equals(((TextView) again.findViewById(R.id.tv_neighbour_detail_comment_num)).getText().toString())));
        // and the neighbours' latest posts count it
        View row = WorkRoomActivityTest.shown(WorkRoomActivityTest.neighboursTab(host, 0, "小区东门的桂花开了，很香").getWindow().getDecorView(), "小区东门的桂花开了，很香");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertEquals("2", ((TextView) row.findViewById(R.id.comment_count)).getText().toString());

        // the user deletes his comment (删除 in its menu, confirmed): the post opened again no longer lists or counts it
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\"}", UserInfo.class));
        // With the current user set to 1001 just above, tapping the comment row opens its menu.
        // pop_2 is the delete entry, and the AlertDialog that follows is confirmed with its
        // positive button.
        listAgain.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for outstanding calls to end before reopening, so the fresh screen reads the
        // server after the delete. Two items and 1条评论 mean the count fell from 2 back to 1.
        assertTrue(host.until(AppHost::callsEnded));
        NeighbourDetailActivity after = host.launch(NeighbourDetailActivity.class, new Intent().putExtra(NeighbourDetailActivity.ID, "9201"));
        assertTrue(host.until(() -> ((RecyclerView) after.findViewById(R.id.rcv_neighbour_detail_comment)).getAdapter().getItemCount() == 2
                && "1条评论".equals(((TextView) after.findViewById(R.id.tv_neighbour_detail_comment_num)).getText().toString())));
    }

    @Test
    public void thePraiseListAsksForItsNextPageAtItsEnd() throws Exception {
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\"}", UserInfo.class));
        JsonObject data = shippedData();
        JsonArray users = new JsonArray();
        // Twenty-five users replace the neighbours/join data before it is served. The first load
        // shows 20, and scrolling past the end must fetch the remaining 5 (20 + 5 = 25).
        for (int i = 0; i < 25; i++) users.add(JsonParser.parseString("{\"userId\":\"u" + i + "\",\"userName\":\"邻居" + i + "\"}"));
        data.add("neighbours/join", users);
        serve(data);
        NeighbourJoinActivity screen = host.launch(NeighbourJoinActivity.class, new Intent().putExtra(NeighbourJoinActivity.NeighbourID, "9201"));
        RecyclerView list = screen.findViewById(R.id.rcv_neighbour_join);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 20));
        list.measure(0, 0);
        // A height of 500, unlike the 20000 used elsewhere, leaves most rows off screen, so
        // scrollBy can actually reach the list's end and trigger the next page.
        list.layout(0, 0, 1000, 500);
        list.scrollBy(0, 100000);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 25));
    }

    @Test
    public void theLatestListsThirdPostOpensItsDetail() throws Exception {
        // The post is found by its text on tab 0 of the neighbours screen and tapped. The detail
        // must then show that same text, which proves the tapped row's post was the one opened.
        WorkRoomActivityTest.tapRow(WorkRoomActivityTest.neighboursTab(host, 0, "周末有人一起去河边钓鱼吗"), "周末有人一起去河边钓鱼吗");
        assertTrue(host.until(() -> host.current() instanceof NeighbourDetailActivity));
        assertTrue(host.until(() -> "周末有人一起去河边钓鱼吗".equals(((TextView) host.current().findViewById(R.id.tv_neighbour_detail_native_content)).getText().toString())));
    }

    /** The bottom bar's two labels, the comment half's and the praise half's. */
    private static String bar(Activity screen) {
        // Joins the text of every TextView child of the comment half, then the praise half, with "
        // | " between them, so an unpraised post reads 评论 | 赞. Children that are not TextViews are
        // skipped.
        String shown = "";
        for (int half : new int[]{R.id.ll_neighbour_detail_comment, R.id.ll_neighbour_detail_prise}) {
            ViewGroup group = screen.findViewById(half);
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TextView) shown += (shown.isEmpty() ? "" : " | ") + ((TextView) group.getChildAt(i)).getText();
            }
        }
        return shown;
    }

    /** The header's praise row (its words and how many pictures it shows), or "" while it is hidden. */
    private static String praisers(Activity screen) {
        // Returns "" while the praise group is hidden. Otherwise it returns the row's words plus
        // how many of the three picture slots are visible, so one picture after a first praise
        // gives "3人觉得很赞 1".
        if (screen.findViewById(R.id.ll_neighbour_detail_prise_group).getVisibility() != View.VISIBLE) return "";
        int pictures = 0;
        for (int slot : new int[]{R.id.sdv_join0, R.id.sdv_join1, R.id.sdv_join2}) {
            if (screen.findViewById(R.id.lpv_neighbour_detail).findViewById(slot).getVisibility() == View.VISIBLE) pictures++;
        }
        return ((TextView) screen.findViewById(R.id.tv_neighbour)).getText() + " " + pictures;
    }

    @Test
    public void aPraiseIsKeptWhenThePostIsOpenedAgain() throws Exception {
        // The wait below makes sure getCurrentUser reports 1001 before the detail opens and any
        // praise is sent.
        LoginActivityTest.logIn(host, "13800000001");
        host.launch(com.belvabex.home.MainActivity.class, null); // the main screen reads the signed-in user
        assertTrue(host.until(() -> "1001".equals(DataConstants.getCurrentUser().getUserId())));
        NeighbourDetailActivity screen = host.launch(NeighbourDetailActivity.class, new Intent().putExtra(NeighbourDetailActivity.ID, "9201"));
        assertTrue(host.until(() -> "李四".equals(((TextView) screen.findViewById(R.id.tv_neighbour_detail_name)).getText().toString())));
        assertEquals("评论 | 赞", bar(screen));
        assertEquals("", praisers(screen));
        screen.findViewById(R.id.ll_neighbour_detail_prise).performClick();
        assertTrue(host.until(() -> "评论 | 已赞".equals(bar(screen))));
        assertEquals("3人觉得很赞 1", praisers(screen));
        // opened again, the post keeps his praise: 已赞, and the row with his picture
        NeighbourDetailActivity again = host.launch(NeighbourDetailActivity.class, new Intent().putExtra(NeighbourDetailActivity.ID, "9201"));
        assertTrue(host.until(() -> "评论 | 已赞".equals(bar(again)) && "3人觉得很赞 1".equals(praisers(again))));
        // his praise cancelled, the post opened again reads 赞 and hides the row
        AppHost.forgetTaps();
        // The cancel is done on the reopened screen. A third instance then confirms that the
        // server dropped the praise: the bar reads 赞 and the praise row is hidden.
        again.findViewById(R.id.ll_neighbour_detail_prise).performClick();
        assertTrue(host.until(() -> "评论 | 赞".equals(bar(again))));
        NeighbourDetailActivity after = host.launch(NeighbourDetailActivity.class, new Intent().putExtra(NeighbourDetailActivity.ID, "9201"));
        assertTrue(host.until(() -> "李四".equals(((TextView) after.findViewById(R.id.tv_neighbour_detail_name)).getText().toString())));
        assertEquals("评论 | 赞", bar(after));
        assertEquals("", praisers(after));
    }

    @Test
    public void anotherUsersPostOffersReportAloneNotDelete() throws Exception {
        // 李四 opens 张三's post: its menu is 举报 alone
        LoginActivityTest.logIn(host, "13800000002");
        NeighbourDetailActivity screen = host.launch(NeighbourDetailActivity.class, new Intent().putExtra(NeighbourDetailActivity.ID, "9202"));
        assertTrue(host.until(() -> "张三".equals(((TextView) screen.findViewById(R.id.tv_neighbour_detail_name)).getText().toString())));
        screen.tbNeighbourDetail.rightLayout.performClick();
        // The pause lets the menu dialog appear. isShown is checked rather than getVisibility, so
        // pop_2 also counts as not offered when a parent of it is hidden.
        host.pass(100);
        assertEquals("举报", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_1)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.pop_2).isShown());
    }

    @Test
    public void aPostOfAThreeCharacterAuthorIsReportedForAReasonChosenFromTheList() throws Exception {
        PreferenceUtils.putToken("stored-token");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("ReportUser", "欧阳明");
        bundle.putString("ReportContent", "小区东门的桂花开了，很香");
        bundle.putString("ReportNeighbourId", "9201");
        // The report screen is reached through its ArouterUtils route, with the bundle giving the
        // author name shown, the reported content and the post id 9201.
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_neighbour/NeighbourReportActivity", bundle);
        assertTrue(host.until(() -> host.current() instanceof NeighbourReportActivity));
        NeighbourReportActivity report = (NeighbourReportActivity) host.current();
        // an author's name of any length is shown in the topic
        assertEquals("举报欧阳明的话题", ((TextView) report.findViewById(R.id.tv_neighbour_report)).getText().toString());
        RecyclerView reasons = report.findViewById(R.id.rcv_neighbour_report);
        // Five reasons are listed, and the third (position 2) is picked before submitting. Success
        // finishes the screen and toasts neighbour_report_success.
        assertEquals(5, reasons.getAdapter().getItemCount());
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 20000);
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        report.findViewById(R.id.tv_neighbour_submit).performClick();
        assertTrue(host.until(report::isFinishing));
        assertEquals(report.getString(R.string.neighbour_report_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportThatFailsOnTheNetworkIsNotCalledSent() throws Exception {
        PreferenceUtils.putToken("stored-token");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("ReportUser", "欧阳明");
        bundle.putString("ReportContent", "小区东门的桂花开了，很香");
        bundle.putString("ReportNeighbourId", "9201");
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_neighbour/NeighbourReportActivity", bundle);
        assertTrue(host.until(() -> host.current() instanceof NeighbourReportActivity));
        NeighbourReportActivity report = (NeighbourReportActivity) host.current();
        RecyclerView reasons = report.findViewById(R.id.rcv_neighbour_report);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 20000);
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Stopping the server after the reason is picked makes the submit call fail. Once calls
        // end and 500 ms more pass, the screen must still be open and the latest toast must not be
        // the success text.
        server.stop();
        report.findViewById(R.id.tv_neighbour_submit).performClick();
        assertTrue(host.until(AppHost::callsEnded));
        host.pass(500);

        assertFalse(report.isFinishing());
        assertFalse(report.getString(R.string.neighbour_report_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
