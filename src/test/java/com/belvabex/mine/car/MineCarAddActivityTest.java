/*
 * Robolectric UI tests for the add-car screen. Each test launches MineCarAddActivity through the
 * inherited host, drives one picker by tapping (brand, brand and model, brand search, community or
 * color), and then reads the text written back onto the add screen. row and tapRow find a list row
 * by the text of its name view, on whichever screen is on top. openBrands is the first step of
 * every brand test, and it returns the add screen so that later checks can compare host.current()
 * with it.
 */
package com.belvabex.mine.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.neighbour.WorkRoomActivityTest;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineCarAddActivityTest extends ServerTest {

    /** The shown row of the list whose name is the given text, or null. */
    private static View row(RecyclerView list, String name) {
        // Only rows that have a bound view holder are compared. findViewHolderForAdapterPosition
        // returns null for positions not laid out, so a row scrolled out of view counts as absent.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && name.equals(((TextView) holder.itemView.findViewById(R.id.name)).getText().toString())) {
                // The first match is returned, so when two rows share a name the lower position
                // wins.
                return holder.itemView;
            }
        }
        return null;
    }

    /** Taps the row named so on the list of the screen on top, once the list shows it. */
    private void tapRow(String name) throws Exception {
        // The list is looked up on the screen on top at call time. This lets one helper serve the
        // brand list, the model list and the search results, provided each uses the recycler_view
        // id.
        RecyclerView list = host.current().findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> row(list, name) != null));
        // The row is looked up again because the lookup inside the wait condition is not kept.
        row(list, name).performClick();
    }

    private MineCarAddActivity openBrands() throws Exception {
        // A fresh add screen is launched each time, and the brand chooser is opened from its brand
        // row.
        MineCarAddActivity add = host.launch(MineCarAddActivity.class, null);
        add.findViewById(R.id.brand_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof MineCarChoseBrandActivity));
        return add;
    }

    @Test
    public void aBrandAndItsModelChosenShowOnTheAddScreen() throws Exception {
        MineCarAddActivity add = openBrands();
        tapRow("丰田");
        // A brand that has models opens the model list. Choosing a model then closes both
        // choosers, and the brand row shows brand and model joined by a hyphen.
        assertTrue(host.until(() -> host.current() instanceof MineCarChoseBrandTypeActivity));
        tapRow("凯美瑞");

        assertTrue(host.until(() -> host.current() == add));
        assertEquals("丰田-凯美瑞", ((TextView) add.findViewById(R.id.brand)).getText().toString());
    }

    @Test
    public void theOtherBrandHasNoModelsAndComesStraightBack() throws Exception {
        MineCarAddActivity add = openBrands();
        // This entry has no model step, so the add screen comes back at once and shows the brand
        // alone, with no hyphen.
        tapRow("其他");

        assertTrue(host.until(() -> host.current() == add));
        assertEquals("其他", ((TextView) add.findViewById(R.id.brand)).getText().toString());
    }

    @Test
    public void aBrandFoundByNameIsChosen() throws Exception {
        MineCarAddActivity add = openBrands();
        // The search entry is found by its shown text, which the search field's hint must then
        // repeat.
        WorkRoomActivityTest.shown(host.current().getWindow().getDecorView(), "搜索车辆品牌").performClick();
        assertTrue(host.until(() -> host.current() instanceof MineCarSearchActivity));
        MineCarSearchActivity search = (MineCarSearchActivity) host.current();
        EditText key = search.findViewById(R.id.key);
        assertEquals("搜索车辆品牌", String.valueOf(key.getHint()));
        key.setText("田");
        // The search is sent with the keyboard action rather than on text change. The
        // one-character key 田 must match exactly two brands, and both must be bound rows.
        AppHost.pressKeyboardAction(key);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> found.getAdapter().getItemCount() == 2 && row(found, "丰田") != null && row(found, "本田") != null));
        tapRow("本田");
        assertTrue(host.until(() -> host.current() instanceof MineCarChoseBrandTypeActivity));
        tapRow("雅阁");

        assertTrue(host.until(() -> host.current() == add));
        // Choosing the model also finishes the search screen that led to it, so the back stack
        // ends at the add screen.
        assertTrue(search.isFinishing());
        assertEquals("本田-雅阁", ((TextView) add.findViewById(R.id.brand)).getText().toString());
    }

    @Test
    public void aChosenCommunityShowsOnTheAddScreen() throws Exception {
        MineCarAddActivity add = host.launch(MineCarAddActivity.class, null);
        add.findViewById(R.id.community_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof MineCarChoseCommunityActivity));
        RecyclerView houses = host.current().findViewById(R.id.recycler_view);
        // Three rows must be present before tapping. The row text is a full house path, but only
        // its community part is written back to the add screen.
        assertTrue(host.until(() -> houses.getAdapter().getItemCount() == 3));
        tapRow("翠苑社区-1幢-1单元-102室");

        assertTrue(host.until(() -> host.current() == add));
        assertEquals("翠苑社区", ((TextView) add.findViewById(R.id.community)).getText().toString());
    }

    @Test
    public void theFirstColorCanBeChosenForANewCar() throws Exception {
        MineCarAddActivity add = host.launch(MineCarAddActivity.class, null);
        // The test waits for AppHost.callsEnded before tapping the color row, so the dialog opens
        // only after the calls started at launch are done.
        assertTrue(host.until(AppHost::callsEnded));
        add.findViewById(R.id.color_layout).performClick();
        // The dialog is the latest one Robolectric recorded, and its first radio child must read
        // 白色.
        RadioGroup colors = ShadowDialog.getLatestDialog().findViewById(R.id.color_group);
        assertEquals("白色", ((TextView) colors.getChildAt(0)).getText().toString());
        colors.getChildAt(0).performClick();

        // The choice reaches the color row at once; no wait is made before this check.
        assertEquals("白色", ((TextView) add.findViewById(R.id.color)).getText().toString());
    }
}
