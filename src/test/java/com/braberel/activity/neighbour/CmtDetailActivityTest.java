/*
 * Tests CmtDetailActivity, the comment box for the post passed as "id". A filled comment is sent,
 * and the screen finishes with RESULT_OK and a success toast. An empty comment raises a toast and
 * keeps the screen open. When a userName and a msgId are passed, the input's hint names the user
 * being answered.
 */
package com.braberel.activity.neighbour;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CmtDetailActivityTest extends ServerTest {

    @Test
    public void aCommentOnAPostIsSent() throws Exception {
        CmtDetailActivity screen = host.launch(CmtDetailActivity.class, new Intent().putExtra("id", "9201"));
        ((EditText) screen.findViewById(R.id.cmt_edit)).setText("同感");
        screen.findViewById(R.id.ler_save).performClick();
        assertTrue(host.until(screen::isFinishing));
        // "评论成功" means the comment succeeded.
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        CmtDetailActivity screen = host.launch(CmtDetailActivity.class, new Intent().putExtra("id", "9201"));
        screen.findViewById(R.id.ler_save).performClick();
        // "请输入评论内容" asks for the comment text.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aReplyNamesTheUserItAnswers() throws Exception {
        CmtDetailActivity screen = host.launch(CmtDetailActivity.class,
                new Intent().putExtra("id", "9201").putExtra("userName", "李四").putExtra("msgId", "9401"));
        // The hint is "回复" (reply), then the name, then a full-width colon: for 李四, "回复李四：".
        assertEquals("回复李四：", ((EditText) screen.findViewById(R.id.cmt_edit)).getHint().toString());
    }
}
