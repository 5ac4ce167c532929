/*
 * Tests the city chooser reached from the community chooser, and holds two helpers that other
 * tests share. layOut sizes a whole screen, and searched drives any search screen that uses a
 * tx_search box. A chosen city must reload that city's communities on the same
 * OrgChooseProjectActivity. A city whose name is in Latin letters must get # as its header.
 */
package com.belvabex.organization.mine;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.organization.mine.adapter.OrgCityAdapter;
import com.belvabex.organization.mine.adapter.OrgCityViewHolder;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrgChooseCityActivityTest extends ServerTest {

    /**
     * Measures the window's decor view with EXACTLY specs of 1080 by 1920 and lays it out, so
     * every view in the screen gets a real size. The rows a RecyclerView creates depend on this
     * height.
     */
    public static void layOut(android.app.Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Taps the opener's search word, types word into the search screen (type) it opens and presses the keyboard's key; gives that screen once it shows found. */
    public static <T extends android.app.Activity> T searched(AppHost host, View searchWord, Class<T> type, String word, String found) throws Exception {
        // The opener's tap must bring an instance of type to the front. It is then cast and used
        // as the search screen.
        searchWord.performClick();
        assertTrue(host.until(() -> type.isInstance(host.current())));
        T search = type.cast(host.current());
        TextView box = search.findViewById(R.id.tx_search);
        box.setText(word);
        AppHost.pressKeyboardAction(box);
        // layOut runs inside the condition on every check, so results that arrive later are laid
        // out before the text is tested.
        assertTrue(host.until(() -> {
            layOut(search);
            return AppHost.describe(search).contains(found);
        }));
        return search;
    }

    @Test
    public void aChosenCityListsItsCommunities() throws Exception {
        // Location permissions are granted before OrgChooseProjectActivity starts.
        host.grantAllPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PreferenceUtils.putToken("token-of-a-user");
        OrgChooseProjectActivity projects = host.launch(OrgChooseProjectActivity.class, new Intent());
        TextView city = projects.findViewById(R.id.tx_city);
        assertEquals("切换城市", city.getHint().toString());
        city.performClick();
        assertTrue(host.until(() -> host.current() instanceof OrgChooseCityActivity));
        OrgChooseCityActivity cities = (OrgChooseCityActivity) host.current();
        RecyclerView list = cities.findViewById(R.id.recycler_view);
        // The shipped data gives four cities; the Macau test below adds a fifth.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 4));
        assertEquals("搜索城市", ((TextView) cities.findViewById(R.id.tx_search)).getHint().toString());
        // the search lists the cities its word finds
        OrgSearchCityActivity search = searched(host, cities.findViewById(R.id.tx_search), OrgSearchCityActivity.class, "杭州", "杭州市");
        // Only matches of the word are listed, so 宁波市 is absent, and the search screen shows no
        // 确定选择.
        assertTrue(!AppHost.describe(search).contains("宁波市") && !AppHost.describe(search).contains("确定选择"));
        search.findViewById(R.id.tx_cancel).performClick();
        assertTrue(host.until(() -> host.current() == cities));

        layOut(cities);
        // A height over 1000 shows the list took the exact size, so the loop below can reach the
        // 杭州市 row among the bound children.
        assertTrue(list.getHeight() > 1000);
        View hangzhou = null;
        // Scans the bound rows by tx_name. If no row shows 杭州市, hangzhou stays null and the tap
        // throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tx_name);
            if ("杭州市".equals(name.getText().toString())) hangzhou = list.getChildAt(i);
        }
        hangzhou.performClick();
        RecyclerView communities = projects.findViewById(R.id.recycler_view);
        // Choosing a city must return to the same projects screen. Its list must reload with one
        // community, and tx_city must show the city.
        assertTrue(host.until(() -> host.current() == projects && communities.getAdapter().getItemCount() == 1));
        assertEquals("杭州市", city.getText().toString());
        layOut(projects);
        assertTrue(AppHost.describe(projects).contains("翠苑社区"));
    }

    @Test
    public void aCityNamedInLatinLettersIsListedUnderTheHash() throws Exception {
        // The shipped data gets one extra common/city entry, code 820000 and value Macau, before
        // it is served.
        JsonObject data = shippedData();
        JsonObject macau = new JsonObject();
        macau.addProperty("code", "820000");
        macau.addProperty("value", "Macau");
        data.getAsJsonArray("common/city").add(macau);
        serve(data);
        PreferenceUtils.putToken("token-of-a-user");
        // Empty extras start the chooser with no current, located or chosen city.
        OrgChooseCityActivity cities = host.launch(OrgChooseCityActivity.class,
                new Intent().putExtra("cityCode", "").putExtra("locationCity", "").putExtra("city", ""));
        RecyclerView list = cities.findViewById(R.id.recycler_view);
        // Five rows: the four shipped cities plus Macau.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 5));
        OrgCityAdapter adapter = (OrgCityAdapter) list.getAdapter();
        // A header holder is made and bound by hand for position 4, the last of the five rows, and
        // its text must read #.
        OrgCityViewHolder header = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(header, 4);
        assertEquals("#", header.getHeader().getText().toString());
    }
}
