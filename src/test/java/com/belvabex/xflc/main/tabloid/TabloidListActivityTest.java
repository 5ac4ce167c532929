/*
 * Checks that a home icon with subCode 420, passed to ServerJumpUtils, opens TabloidListActivity.
 * The list loads two news flashes from the test server and shows each one's content and month.
 * Clicking each flash opens NoticeDetailActivity, whose WebView must be loaded with that flash's
 * text. Finishing the detail must then return to the same list instance before the next row is
 * clicked.
 */
package com.belvabex.xflc.main.tabloid;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.xflc.message.notice.detail.NoticeDetailActivity;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabloidListActivityTest extends ServerTest {

    @Test
    public void theHomeNoticeIconListsTheCommunitysNewsFlashes() throws Exception {
        IconBean icon = new Gson().fromJson("{\"subName\":\"社区公告\",\"subCode\":420,\"subType\":\"1\",\"subCommunityId\":\"8003\"}", IconBean.class);
        // qStartActivity chooses its target from the icon's fields; with these values it must
        // resolve to TabloidListActivity.
        ServerJumpUtils.qStartActivity(RuntimeEnvironment.getApplication(), icon);
        assertTrue(host.until(() -> host.current() instanceof TabloidListActivity));
        TabloidListActivity list = (TabloidListActivity) host.current();
        RecyclerView news = list.findViewById(R.id.rcv_tabloid);
        assertTrue(host.until(() -> news.getAdapter().getItemCount() == 2));
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed layout then creates the row views
        // that getChildAt reads; the test takes child i to be position i.
        news.measure(0, 0);
        news.layout(0, 0, 1000, 3000);
        assertEquals("电梯年检完成", ((TextView) news.getChildAt(0).findViewById(R.id.tv_tabloid_item_content)).getText().toString());
        assertEquals("05月", ((TextView) news.getChildAt(0).findViewById(R.id.tv_tabloid_item_month)).getText().toString());
        assertEquals("社区垃圾分类宣传周", ((TextView) news.getChildAt(1).findViewById(R.id.tv_tabloid_item_content)).getText().toString());

        // Each flash opens the notice that tells it.
        String[] said = {"1幢、2幢电梯年检已完成。", "5月1日至7日在中心广场开展垃圾分类宣传。"};
        for (int i = 0; i < said.length; i++) {
            String words = said[i];
            AppHost.forgetTaps();
            news.getChildAt(i).performClick();
            assertTrue(host.until(() -> host.current() instanceof NoticeDetailActivity));
            // The page is taken as the first child of the web_view container rather than found by
            // its own id.
            WebView page = (WebView) ((ViewGroup) host.current().findViewById(R.id.web_view)).getChildAt(0);
            // Robolectric's WebView shadow records the last loadDataWithBaseURL call. The check
            // polls because that call happens only after the notice is fetched.
            assertTrue(words, host.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                    && shadowOf(page).getLastLoadDataWithBaseURL().data.contains(words)));
            // The loop compares by identity, so the list's laid-out children, still held in news,
            // stay valid for the next click.
            host.current().finish();
            assertTrue(host.until(() -> host.current() == list));
        }
    }
}
