/*
 * Opens the self-rule vote list with a stored token and checks that exactly two votes are listed
 * and what the first one's title is. It then taps that first row and follows it to the detail
 * screen. There the web view must load the ballot page for vote 9731, carrying the same token.
 * Each wait for a row count or a screen comes before the exact assertions, so the checks do not
 * run ahead of the data that fills the screen.
 */
package com.braberel.activity.autonomy;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SelfRuleVoteListActivityTest extends ServerTest {

    @Test
    public void theSelfRuleVotesOpenTheirBallot() throws Exception {
        // The token is stored before launching, so the detail page's address can be checked for
        // token=stored-token at the end.
        PreferenceUtils.putToken("stored-token");
        SelfRuleVoteListActivity screen = host.launch(SelfRuleVoteListActivity.class, null);
        ListView list = screen.findViewById(R.id.listview);
        // Waits only for at least two rows; the exact count is asserted next, so a longer list
        // fails that assertion instead of passing here.
        assertTrue(host.until(() -> list.getAdapter().getCount() >= 2));
        // only the self-rule votes (topic type 13)
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("关于增设小区快递柜的表决", ((TextView) first.findViewById(R.id.tv_self_rule_vote_title)).getText().toString());

        // performItemClick gets the row view, position 0 and the adapter's id, so the list's item
        // listener receives the same arguments a real tap would give.
        list.performItemClick(first, 0, list.getAdapter().getItemId(0));
        assertTrue(host.until(() -> host.current() instanceof SelfRuleVoteDetailActivity));
        SelfRuleVoteDetailActivity detail = (SelfRuleVoteDetailActivity) host.current();
        BridgeWebView page = detail.findViewById(R.id.webview_content);
        // The address is read only once the web view is visible, which the test takes as the sign
        // that the detail screen has chosen its page.
        assertTrue(host.until(() -> page.getVisibility() == View.VISIBLE));
        // not voted yet: the ballot of that vote
        String url = page.getUrl();
        // The address is passed as the failure message, so a failing run prints which page was
        // actually loaded.
        assertTrue(url, url.contains("paper.html") && url.contains("voteId=9731") && url.contains("token=stored-token"));
    }
}
