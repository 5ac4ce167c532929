/*
 * Follows one activity from its detail page through sign-up, then checks the new count in three
 * places. These are the detail page, the activity list, and the apply tab of the interaction
 * screen. Row and text helpers come from the neighbour activity test, and applyTab comes from the
 * interaction test. The detail page has to refresh its join count after the apply form closes, so
 * the test waits until the page is current again and its count has gone from 2 to 3.
 */
package com.belvabex.neighbours.main.active;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.discover.ActivityActivity;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.interaction.MineInteractionActivityTest;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static com.belvabex.neighbours.main.active.NeighbourActivityActivityTest.row;
import static com.belvabex.neighbours.main.active.NeighbourActivityActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityDetailActivityTest extends ServerTest {

    @Test
    public void showsTheActivityWithItsCommentsAndCountsASignUpFromItsApplyForm() throws Exception {
        ActivityDetailActivity screen = host.launch(ActivityDetailActivity.class,
                new Intent().putExtra(ActivityDetailActivity.ActivityId, "9301"));
        RecyclerView list = screen.findViewById(R.id.rcv_activity_detail_comment);
        // the header and the one comment
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        TextView title = screen.findViewById(R.id.tv_activity_detail_title);
        assertEquals("中秋游园会", title.getText().toString());
        assertEquals("1条评论", ((TextView) screen.findViewById(R.id.tv_neighbour_detail_comment_num)).getText().toString());
        assertEquals("去年的灯谜很有意思", text(row(list, 1), R.id.neighbour_detail_comment_content));

        screen.findViewById(R.id.activity_detail_join).performClick();
        assertTrue(host.until(() -> host.current() instanceof ActivityApplyDetailActivity));
        ActivityApplyDetailActivity apply = (ActivityApplyDetailActivity) host.current();
        // The detail page hands the activity's name to the apply form as the ActivityName extra.
        assertEquals("中秋游园会", apply.getIntent().getStringExtra(ActivityApplyDetailActivity.ActivityName));

        // 张三 signs up with the one member chosen and a note: the page, the activities' list and 我的互动's 报名 count it
        assertTrue(host.until(() -> apply.findViewById(R.id.ll_activity_apply_detail_group).getVisibility() == View.VISIBLE));
        // The count is read from the detail page while the form is open, fixing the value before
        // sign-up at 2.
        assertEquals("2人已报名", ((TextView) screen.findViewById(R.id.tv_activity_join_number)).getText().toString());
        ((EditText) apply.findViewById(R.id.ed_activity_join_comment)).setText("带孩子一起来");
        apply.findViewById(R.id.tv_neighbour_activity_submit).performClick();
        // Both conditions must hold together: the form has closed back to the detail page, and
        // that page has reloaded the new count.
        assertTrue(host.until(() -> host.current() == screen
                && "3人已报名".equals(((TextView) screen.findViewById(R.id.tv_activity_join_number)).getText().toString())));
        // After the sign-up, the second avatar view in the joined strip is visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lpv_activity_detail).findViewById(R.id.sdv_join2).getVisibility());
        ActivityActivity activities = host.launch(ActivityActivity.class, null);
        // The list may hold other activities, so it only needs at least two rows, with this
        // activity first and a join count of 3.
        assertTrue(host.until(() -> activities.findViewById(R.id.rcv_talent) != null
                && ((RecyclerView) activities.findViewById(R.id.rcv_talent)).getAdapter().getItemCount() >= 2));
        View listed = row(activities.findViewById(R.id.rcv_talent), 0);
        assertEquals("中秋游园会", text(listed, R.id.neighbour_activity_content));
        assertEquals("3", text(listed, R.id.tv_join));
        RecyclerView applied = MineInteractionActivityTest.applyTab(host);
        // The apply tab lists three sign-ups with the new one first, showing its status and
        // sign-up deadline.
        assertTrue(host.until(() -> applied.getAdapter().getItemCount() == 3));
        assertEquals("中秋游园会", text(row(applied, 0), R.id.tv_interaction_name));
        assertEquals("已报名", text(row(applied, 0), R.id.tv_interaction_status));
        assertEquals("报名截止：09-14 18:00", text(row(applied, 0), R.id.tv_interaction_apply_end_time));
    }
}
