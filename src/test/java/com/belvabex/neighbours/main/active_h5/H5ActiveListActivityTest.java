/*
 * Follows a sign-up from the 报名 tab of 我的互动 to its web page. With a token stored, the test opens
 * the interaction screen and moves the pager to page 2. It waits for at least two applications and
 * taps the first. It then checks that the web page's address names that application and the stored
 * token, and that the page allows mixed content in compatibility mode.
 */
package com.belvabex.neighbours.main.active_h5;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.interaction.MineInteractionActivity;
import com.belvabex.neighbours.main.interaction.MineInteractionApplyFragment;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class H5ActiveListActivityTest extends ServerTest {

    @Test
    public void anApplicationOpensItsDetailPage() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MineInteractionActivity screen = host.launch(MineInteractionActivity.class, null);
        ViewPager pager = screen.findViewById(R.id.vp_mine_interaction);
        // The pauses before and after setCurrentItem(2) let the pager build page 2, so the
        // fragment fetched through instantiateItem already has its view and list.
        host.pass(100);
        pager.setCurrentItem(2);
        host.pass(100);
        RecyclerView list = ((MineInteractionApplyFragment) pager.getAdapter().instantiateItem(pager, 2)).getView()
                .findViewById(R.id.rv_mine_interaction);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() >= 2));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(host.until(() -> host.current() instanceof H5ActiveListActivity));
        BridgeWebView page = host.current().findViewById(R.id.webview);
        String url = page.getUrl();
        // the page of that application (join record 9351), for the logged-in user
        assertTrue(url, url.contains("9351") && url.contains("stored-token"));
        // getChildAt(0) is cast to the platform WebView, so the bridge view's first child must be
        // that WebView or the cast throws.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, ((android.webkit.WebView) page.getChildAt(0)).getSettings().getMixedContentMode());
    }
}
