/*
 * Checks the home search screen, reached from all services, and its three kinds of search: a hot
 * word, a typed keyword sent with the keyboard action, and a keyword with no results. A search
 * that finds something hides the suggestion panel and fills the result header. The header's
 * sections with results are shown and the rest are gone, and a hot word also goes into the search
 * history. When nothing is found, the panel stays up with its nothing-found text and the main
 * adapter is empty.
 */
package com.belvabex.xflc.home.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.home.server.AllServerActivity;
import com.braberel.R;
import com.braberel.activity.business.SearchProductView;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeSearchActivityTest extends ServerTest {

    @Test
    public void allServicesSearchOpensTheSearchScreen() throws Exception {
        PreferenceUtils.putToken("stored-token");
        AllServerActivity services = host.launch(AllServerActivity.class, null);
        services.findViewById(R.id.tv_search).performClick();
        assertTrue(host.until(() -> host.current() instanceof HomeSearchActivity));
    }

    @Test
    public void aHotWordSearchesTheGoodsAndIsKeptInTheHistory() throws Exception {
        PreferenceUtils.putToken("stored-token");
        HomeSearchActivity screen = host.launch(HomeSearchActivity.class, null);
        SearchProductView panel = screen.findViewById(R.id.search_product_view);
        LinearLayout hot = panel.findViewById(R.id.hot_search_list);
        // The hot words arrive from the server; two come back, with 大米 first.
        assertTrue(host.until(() -> hot.getChildCount() == 2));
        assertEquals("大米", ((TextView) hot.getChildAt(0)).getText().toString());

        // Tapping a hot word runs the search itself, so no typing or keyboard action is needed.
        hot.getChildAt(0).performClick();
        // The panel going away shows that the search has answered and the header has been filled.
        assertTrue(host.until(() -> panel.getVisibility() == View.GONE));
        SearchResultHeader header = screen.searchResultHeader;
        assertEquals(View.VISIBLE, header.findViewById(R.id.layout_goods_result).getVisibility());
        assertEquals(1, ((RecyclerView) header.findViewById(R.id.recyclerView_goods)).getAdapter().getItemCount());
        assertEquals(View.GONE, header.findViewById(R.id.layout_server_result).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.layout_topic_result).getVisibility());
        LinearLayout history = panel.findViewById(R.id.history_search_list);
        // The word just searched is the first history entry.
        assertEquals("大米", ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void aTypedKeywordFindsServicesInformationAndTopics() throws Exception {
        PreferenceUtils.putToken("stored-token");
        HomeSearchActivity screen = host.launch(HomeSearchActivity.class, null);
        EditText input = screen.findViewById(R.id.et_search_comm);
        // The spaces around the keyword are trimmed by the search; the field holds 小区 afterwards,
        // as checked below.
        input.setText("  小区 ");
        // The search starts from the keyboard's action key, as a user would press it after typing.
        AppHost.pressKeyboardAction(input);

        SearchResultHeader header = screen.searchResultHeader;
        // One item in mDataAdapter shows the search has answered, before the header's sections are
        // read.
        assertTrue(host.until(() -> screen.mDataAdapter.getItemCount() == 1));
        assertEquals("小区", input.getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.layout_server_result).getVisibility());
        assertEquals(1, ((RecyclerView) header.findViewById(R.id.recyclerView_server)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, header.findViewById(R.id.info_layout).getVisibility());
        assertEquals(1, ((RecyclerView) header.findViewById(R.id.info_recycler_view)).getAdapter().getItemCount());
        // With one information result, the more icon stays gone.
        assertEquals(View.GONE, header.findViewById(R.id.info_more_icon).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.layout_goods_result).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.layout_topic_result).getVisibility());
    }

    @Test
    public void aKeywordWithNoResultsShowsTheNothingFoundPanel() throws Exception {
        PreferenceUtils.putToken("stored-token");
        HomeSearchActivity screen = host.launch(HomeSearchActivity.class, null);
        SearchProductView panel = screen.findViewById(R.id.search_product_view);
        EditText input = screen.findViewById(R.id.et_search_comm);
        input.setText("火星");
        AppHost.pressKeyboardAction(input);

        // The test waits on the nothing-found text and not on the panel, since the panel is
        // already visible before any search.
        assertTrue(host.until(() -> panel.findViewById(R.id.tv_search_nothing).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(0, screen.mDataAdapter.getItemCount());
    }
}
