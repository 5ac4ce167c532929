/*
 * Checks the vote list against the test server: its single row's question and poll count, the
 * detail screen reached from a row with its comments, and a comment written from the list raising
 * that row's comment count. firstRow waits for exactly one row and lays the list out so the first
 * holder exists. Each test launches VoteListActivity afresh; the last one launches it a second
 * time to read the new count.
 */
package com.belvabex.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.main.detail.NeighbourCommentActivity;
import com.belvabex.neighbours.main.detail.NeighbourDetailActivity;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VoteListActivityTest extends ServerTest {

    @Test
    public void theSurveyVotesAreListedWithTheirPollCounts() throws Exception {
        VoteListActivity screen = host.launch(VoteListActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rrv_vote_list);
        // Waits for any row, then asserts exactly one, so a list with extra rows fails on the
        // equality instead of timing out.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() >= 1));
        // only the votes of the special type the screen asks for (1)
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // The 20000-pixel height lets the whole list fit in the layout; only row 0 is read.
        list.layout(0, 0, 1000, 20000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小区是否增设电动车充电桩？", ((TextView) row.findViewById(R.id.neighbour_content)).getText().toString());
        assertEquals("36", ((TextView) row.findViewById(R.id.vote_count)).getText().toString());
    }

    /** The first vote's row, once the list shows it. */
    private View firstRow(VoteListActivity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.rrv_vote_list);
        // Unlike the first test, this wait itself demands exactly one row, and a different count
        // fails the assert when the wait ends.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aVotesDetailListsTheCommentsItCounts() throws Exception {
        View row = firstRow(host.launch(VoteListActivity.class, null));
        // The row shows 2 comments; the detail is expected to show the same count in its header
        // while its adapter holds 3 items.
        assertEquals("2", ((TextView) row.findViewById(R.id.comment_count)).getText().toString());
        row.performClick();
        assertTrue(host.until(() -> host.current() instanceof NeighbourDetailActivity));
        RecyclerView comments = host.current().findViewById(R.id.rcv_neighbour_detail_comment);
        assertTrue(host.until(() -> comments.getAdapter().getItemCount() == 3
                && "2条评论".equals(((TextView) host.current().findViewById(R.id.tv_neighbour_detail_comment_num)).getText().toString())));
    }

    @Test
    public void aCommentFromTheListCountsOnceTheListIsOpenedAgain() throws Exception {
        // Only this test stores a token; the other two read the list without one.
        PreferenceUtils.putToken("stored-token");
        firstRow(host.launch(VoteListActivity.class, null)).findViewById(R.id.comment_count).performClick();
        assertTrue(host.until(() -> host.current() instanceof NeighbourCommentActivity));
        Activity write = host.current();
        ((EditText) write.findViewById(R.id.et_neighbour_comment)).setText("赞成");
        ((TitleBar) write.findViewById(R.id.tb_neighbour_comment)).rightLayout.performClick();
        // Waits until the writing screen finishes, then opens a fresh list whose comment count
        // must go from 2 to 3.
        assertTrue(host.until(write::isFinishing));
        View row = firstRow(host.launch(VoteListActivity.class, null));
        assertEquals("3", ((TextView) row.findViewById(R.id.comment_count)).getText().toString());
    }
}
