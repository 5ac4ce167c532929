/*
 * Points the app at the test server, stores 2001 as the default community and opens the statute
 * list. It checks that the server's two statutes are listed with title and date and that the
 * empty-state layout is hidden. It then checks that tapping a row opens the statute web view with
 * the title and the paragraph body filled into its HTML.
 */
package com.belvabex.butler.statute;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvabex.butler.R;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.host.ServerTest;

import com.braberel.activity.autonomy.StatuteWebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StatuteActivityTest extends ServerTest {

    @Test
    public void listsTheStatutesOfTheUsersCommunity() throws Exception {
        // The older (V36) calls go to the same server as the others.
        String base = "http://127.0.0.1:" + server.port();
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.getInstance().initAppContext(app, base, base + "/", "", app.getPackageName());
        // The community goes into the defCommunityId preference through setPrefString with the app
        // context, not through setCommunityId.
        PreferenceUtils.setPrefString(app, "defCommunityId", "2001");

        // The screen is launched with a null intent, so it needs no extras.
        StatuteActivity activity = host.launch(StatuteActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() > 0));

        // Reads the adapter field directly: once the list is non-empty, it holds exactly two
        // statutes.
        assertEquals(2, activity.mAdapter.getItemCount());
        // The row is created and bound by hand through the adapter, so its text views can be read
        // without laying out the list.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("翠苑社区文明养犬公约", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("2024-03-01", ((TextView) row.itemView.findViewById(R.id.time)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_layout).getVisibility());

        // a statute opens in full, filled into the page template of the app's assets
        row.itemView.performClick();
        assertTrue(host.until(() -> host.current() instanceof StatuteWebViewActivity));
        // The detail page's WebView is the first child of focus_content. Its HTML came through
        // loadDataWithBaseURL, so it is read from the shadow's last such call.
        WebView page = (WebView) ((ViewGroup) host.current().findViewById(com.braberel.R.id.focus_content)).getChildAt(0);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("翠苑社区文明养犬公约") && html.contains("<p>遛狗请牵绳，及时清理粪便。</p>"));
    }
}
