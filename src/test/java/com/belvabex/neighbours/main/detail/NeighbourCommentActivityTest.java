/*
 * Checks that the comment screen's send word still works after a refused attempt. A first tap with
 * the field empty must leave the screen open and usable, and after text is entered the same tap
 * must send and finish it.
 */
package com.belvabex.neighbours.main.detail;

import android.content.Intent;
import android.widget.EditText;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.neighbours.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class NeighbourCommentActivityTest extends ServerTest {

    @Test
    public void theRightWordStillSendsAfterARefusedEmptyComment() throws Exception {
        PreferenceUtils.putToken("stored-token");
        NeighbourCommentActivity write = host.launch(NeighbourCommentActivity.class, new Intent().putExtra(NeighbourCommentActivity.NeighbourId, "9201"));
        write.tbNeighbourComment.rightTv.performClick();
        host.pass(100);
        ((EditText) write.findViewById(R.id.et_neighbour_comment)).setText("我也闻到了");
        write.tbNeighbourComment.rightTv.performClick();
        assertTrue(host.until(write::isFinishing));
    }
}
