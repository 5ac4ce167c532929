/*
 * Tests choosing a car's parking address from the add-car information screen. Before each test,
 * logIn stores a token and a parsed user history with an owner asset in community 2001.
 * openChooser then opens the community chooser and requires exactly two communities. Each test
 * either picks the first community from the list or finds one by search, picks a place, and reads
 * the place's full path back from the add screen's address row.
 */
package com.belvabex.mine.complete;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.braberel.R;
import com.braberel.activity.regist.ChooseComActivity;
import com.braberel.activity.regist.CommSearchActivity;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The car's parking place, chosen community first and then a place in it, from the add-car screen. */
public class AddCarAddressTest extends ServerTest {

    /**
     * Runs before every test, so each screen starts with a token and this user history. Gson
     * parses the JSON straight into UserInfo.
     */
    @Before
    public void logIn() {
        PreferenceUtils.putToken("stored-token");
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\",\"userName\":\"张三\","
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\",\"isExamine\":1}}", UserInfo.class));
    }

    /**
     * Shared opening step: taps the address row and fails unless the chooser shows exactly two
     * communities. The tests below rely on that count when they use position 0.
     */
    private ChooseComActivity openChooser(AddCarInfomationActivity add) throws Exception {
        add.findViewById(R.id.menu_item_car_address).performClick();
        assertTrue(host.until(() -> host.current() instanceof ChooseComActivity));
        ChooseComActivity choose = (ChooseComActivity) host.current();
        StickyListHeadersListView communities = choose.findViewById(R.id.lv_choose_com);
        assertTrue(host.until(() -> communities.getAdapter().getCount() == 2));
        return choose;
    }

    /**
     * The address is read from the right-hand text of the CommonMenuItem row.
     */
    private static String address(AddCarInfomationActivity add) {
        return ((CommonMenuItem) add.findViewById(R.id.menu_item_car_address)).getRightInfoTV();
    }

    @Test
    public void aPlaceChosenInACommunityIsTheCarsAddress() throws Exception {
        AddCarInfomationActivity add = host.launch(AddCarInfomationActivity.class, null);
        ChooseComActivity choose = openChooser(add);
        StickyListHeadersListView communities = choose.findViewById(R.id.lv_choose_com);
        // The sticky-header list wraps a plain list, so the row view is built from the adapter
        // with the wrapped list as parent and clicked directly, without going through item-click
        // handling.
        communities.getAdapter().getView(0, null, communities.getWrappedList()).performClick();
        // only the car places (house type 1) of the first community
        ListView rooms = choose.findViewById(R.id.lv_choose_room);
        assertTrue(host.until(() -> rooms.getAdapter().getCount() == 2));
        // Position 1 holds the underground car-park place, and its text is the path of community,
        // block, building and room.
        assertEquals("翠苑社区-A区-地下车库-A019", rooms.getAdapter().getItem(1));
        // The item click is made with a null view, and position and id are both 1.
        rooms.performItemClick(null, 1, 1);
        // Picking a place finishes the chooser, and the same path then appears in the add screen's
        // address row.
        assertTrue(host.until(choose::isFinishing));
        assertEquals("翠苑社区-A区-地下车库-A019", address(add));

        // With the address set, confirm must close the add screen.
        add.findViewById(R.id.tv_confirm).performClick();
        assertTrue(host.until(add::isFinishing));
    }

    @Test
    public void aCommunityFoundBySearchShowsItsPlaces() throws Exception {
        AddCarInfomationActivity add = host.launch(AddCarInfomationActivity.class, null);
        ChooseComActivity choose = openChooser(add);
        choose.findViewById(R.id.tv_choose_com_search).performClick();
        assertTrue(host.until(() -> host.current() instanceof CommSearchActivity));
        CommSearchActivity search = (CommSearchActivity) host.current();
        ((EditText) search.findViewById(R.id.et_search_comm)).setText("文三");
        ListView found = search.findViewById(R.id.lv_search_list);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        assertTrue(host.until(search::isFinishing));

        // After the search screen closes, the chooser that is still open lists the found
        // community's places, and there is exactly one.
        ListView rooms = choose.findViewById(R.id.lv_choose_room);
        assertTrue(host.until(() -> rooms.getAdapter().getCount() == 1));
        rooms.performItemClick(null, 0, 0);
        assertTrue(host.until(choose::isFinishing));
        assertEquals("文三社区-地面车位-P08", address(add));
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() throws Exception {
        AddCarInfomationActivity add = host.launch(AddCarInfomationActivity.class, null);
        ChooseComActivity choose = openChooser(add);
        choose.findViewById(R.id.tv_choose_com_search).performClick();
        assertTrue(host.until(() -> host.current() instanceof CommSearchActivity));
        CommSearchActivity search = (CommSearchActivity) host.current();
        ((EditText) search.findViewById(R.id.et_search_comm)).setText("西溪");
        View noData = search.findViewById(R.id.no_text);
        assertEquals(search.getString(R.string.no_search_comm), ((android.widget.TextView) noData).getText().toString());
    }
}
