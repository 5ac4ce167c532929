/*
 * Opens the common string list screen by its route path through ArouterUtils. The bundle carries a
 * title, a preselected item, a three-item list and an action type. The test checks that the
 * preselected row is checked. It then checks that tapping another row posts a
 * StringListSelectEvent on the default EventBus with the action type, text and index, and that the
 * screen finishes.
 */
package com.belvabex.common.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.braberel.host.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StringListActivityTest extends AppTest {

    /**
     * Collects every StringListSelectEvent that EventBus delivers to onChosen while this object is
     * registered.
     */
    public static class Chooser {
        final List<StringListSelectEvent> chosen = new ArrayList<>();

        @Subscribe
        public void onChosen(StringListSelectEvent event) {
            chosen.add(event);
        }
    }

    @Test
    public void aChoiceIsSentBackWithItsActionAndIndex() {
        host.pass(100);
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", "学历要求");
        bundle.putString("SELECT_ITEM", "初中");
        bundle.putSerializable("DATA_LIST", new ArrayList<>(Arrays.asList("小学", "初中", "高中")));
        // ActionType is stored as a Serializable Integer 12, the value the event must carry back.
        bundle.putSerializable("ActionType", 12);
        ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
        host.pass(200);

        StringListActivity screen = (StringListActivity) host.current();
        ListView list = findList(screen);
        // 初中, the SELECT_ITEM, sits at index 1 of DATA_LIST, so row 1 is checked.
        assertEquals(1, list.getCheckedItemPosition());

        Chooser chooser = new Chooser();
        // Registering only after launch means the single event counted comes from the tap below.
        EventBus.getDefault().register(chooser);
        // Taps position 2 with id 2. The event must carry 高中, the third item, and id 2.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(1, chooser.chosen.size());
        assertEquals(12, chooser.chosen.get(0).actionType);
        assertEquals("高中", chooser.chosen.get(0).string);
        assertEquals(2, chooser.chosen.get(0).id);
        assertTrue(screen.isFinishing());
    }

    private static ListView findList(StringListActivity screen) {
        return find(screen.getWindow().getDecorView());
    }

    /**
     * Searches the view tree depth first and returns the first ListView found, or null when the
     * tree holds none.
     */
    private static ListView find(android.view.View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = find(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
