/*
 * Checks the city search that ServiceAreaSearchActivity runs over the cities of the areas it is
 * given. It needs no server, so it extends AppTest. The filter runs as the text changes, so each
 * assertion follows setText with no waiting.
 */
package com.braberel.activity.server.submitOrder;

import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.braberel.R;
import com.braberel.domain.ServiceAreaInfo;
import com.braberel.host.AppTest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class ServiceAreaSearchActivityTest extends AppTest {

    @Test
    public void findsTheCitiesOfTheAreasAndSaysWhenNoneMatch() {
        // Gson builds two areas with two cities each, four cities in all.
        ArrayList<ServiceAreaInfo> infos = new Gson().fromJson(
                "[{\"cityList\":[\"杭州市\",\"湖州市\"]},{\"cityList\":[\"苏州市\",\"无锡市\"]}]",
                new TypeToken<ArrayList<ServiceAreaInfo>>() {}.getType());
        ServiceAreaSearchActivity activity = host.launch(ServiceAreaSearchActivity.class,
                new Intent().putExtra("infos", infos));
        EditText search = activity.findViewById(R.id.et_search_comm);
        ListView list = activity.findViewById(R.id.listview);
        FrameLayout all = activity.findViewById(R.id.all_layout);

        search.setText("州");
        // "州" matches three of the four cities, kept in area order, so item 2 is 苏州市 and 无锡市 is
        // left out.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("苏州市", list.getAdapter().getItem(2));
        // While there are matches, the frame holds only the list.
        assertEquals(1, all.getChildCount());

        search.setText("南京");
        assertEquals(0, list.getAdapter().getCount());
        // The empty view is laid over the list.
        assertEquals(2, all.getChildCount());
    }
}
