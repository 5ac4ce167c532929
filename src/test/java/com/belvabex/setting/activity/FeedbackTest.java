/*
 * Checks the feedback screens: a written suggestion is sent, closes the writing screen, heads the
 * history list and opens in detail, while an empty one is refused. awaitAnswer gives the server's
 * answer time to arrive after each request.
 */
package com.belvabex.setting.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.setting.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends ServerTest {

    /**
     * Always runs for the full 1500 ms of wall time, calling host.pass(50) and sleeping 20 ms each
     * round, so that both the main looper and a background request can move on.
     */
    private void awaitAnswer() throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            host.pass(50);
            Thread.sleep(20);
        }
    }

    @Test
    public void aSuggestionIsSentAndJoinsTheHistory() throws Exception {
        WriteOfferActivity write = host.launch(WriteOfferActivity.class, null);
        ((EditText) write.findViewById(R.id.neighbour_introduce)).setText("希望增加夜间照明");
        write.findViewById(R.id.btn_homecommit_submit).performClick();
        awaitAnswer();
        // Success shows setting_feedback_hint and finishes the writing screen.
        assertEquals(write.getString(R.string.setting_feedback_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(write.isFinishing());

        GiveOfferActivity history = host.launch(GiveOfferActivity.class, null);
        awaitAnswer();
        RecyclerView list = history.findViewById(R.id.recycle_view);
        // Two entries must be listed: the one just sent and one already in the history.
        assertEquals(2, list.getAdapter().getItemCount());

        // the new suggestion, listed first, opens in detail with what was written
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition finds a holder only for a laid-out row, which is why
        // measure and layout come first.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(host.until(() -> host.current() instanceof GiveOfferInfoActivity));
        TextView content = host.current().findViewById(R.id.tv_feedback_content);
        assertTrue(host.until(() -> content.getText().toString().contains("希望增加夜间照明")));
    }

    @Test
    public void anEmptySuggestionIsNotSent() {
        WriteOfferActivity write = host.launch(WriteOfferActivity.class, null);
        write.findViewById(R.id.btn_homecommit_submit).performClick();
        host.pass(100);
        // Submitting with no text must show please_input_content and keep the screen open.
        assertEquals(write.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
    }
}
