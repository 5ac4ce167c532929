package com.belvabex.neighbours.main.active;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvabex.neighbours.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static com.belvabex.neighbours.main.active.NeighbourActivityActivityTest.row;
import static com.belvabex.neighbours.main.active.NeighbourActivityActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityDetailActivityTest extends ServerTest {

    @Test
    public void showsTheActivityWithItsCommentsAndOpensTheApplyForm() throws Exception {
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
        assertEquals("中秋游园会", host.current().getIntent().getStringExtra(ActivityApplyDetailActivity.ActivityName));
    }
}
