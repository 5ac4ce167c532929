/*
 * Drives the TV box screens against the test server, with a token stored before each test. The
 * tests open the box list from the mine tab, list and rename the one box, refuse an over-long
 * name, and bind a scanned box id. The row helper asks the list's adapter for a fresh view at a
 * position instead of reading on-screen children, so rows can be checked without laying the list
 * out. The name helper reads the box name from the first such row.
 */
package com.belvabex.mine.tvbox;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyTVBoxActivityTest extends ServerTest {

    /**
     * Runs before each test so every screen sees a signed-in user.
     */
    @Before
    public void logIn() throws Exception {
        PreferenceUtils.putToken("stored-token");
    }

    /**
     * Passing null as the recycled view makes the adapter build and bind a new row on each call,
     * so a row read after the rename shows the adapter's current data.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String name(ListView list) {
        return ((TextView) row(list, 0).findViewById(R.id.tv_box_name)).getText().toString();
    }

    @Test
    public void theMineTabOpensTheBoxes() throws Exception {
        // The Holder from the mine home test hosts the mine tab, and clicking its TV box entry
        // should start the box list.
        com.belvabex.mine.home.MineHomeFragmentTest.Holder mine = host.launch(com.belvabex.mine.home.MineHomeFragmentTest.Holder.class, null);
        mine.findViewById(R.id.my_tv_box).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyTVBoxActivity));
    }

    @Test
    public void aBoxIsListedAndRenamed() throws Exception {
        MyTVBoxActivity boxes = host.launch(MyTVBoxActivity.class, null);
        ListView list = boxes.findViewById(R.id.refresh_recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getCount() == 1));
        assertEquals("客厅电视", name(list));
        assertEquals("STB00012345", ((TextView) row(list, 0).findViewById(R.id.tv_box_ID)).getText().toString());

        row(list, 0).findViewById(R.id.layout_edit).performClick();
        // The edit dialog is taken as the latest dialog Robolectric recorded, so no other dialog
        // may open between the click and this lookup.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_TV_box_name)).setText("卧室电视");
        edit.findViewById(R.id.tv_true_false_sure).performClick();
        // Waits until a newly built first row shows the new name, and only then checks the success
        // toast.
        assertTrue(host.until(() -> "卧室电视".equals(name(list))));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNameLongerThanTenIsRefused() throws Exception {
        MyTVBoxActivity boxes = host.launch(MyTVBoxActivity.class, null);
        ListView list = boxes.findViewById(R.id.refresh_recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getCount() == 1));
        row(list, 0).findViewById(R.id.layout_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_TV_box_name)).setText("客厅里的那台大电视机呀");
        edit.findViewById(R.id.tv_true_false_sure).performClick();
        assertEquals("电视盒名称最多10位", ShadowToast.getTextOfLatestToast());
        // The dialog stays open, and after host.pass(200) the row still shows the old name, so no
        // rename was applied.
        assertTrue(edit.isShowing());
        host.pass(200);
        assertEquals("客厅电视", name(list));
    }

    @Test
    public void aScannedBoxIsBound() throws Exception {
        // The binding screen takes the scanned id from the "stbid" extra and shows it, and
        // submitting should finish the screen with a toast.
        BindingTVBoxActivity bind = host.launch(BindingTVBoxActivity.class, new Intent().putExtra("stbid", "STB00012345"));
        assertEquals("STB00012345", ((TextView) bind.findViewById(R.id.tv_box_ID)).getText().toString());
        bind.findViewById(R.id.btn_submit).performClick();
        assertTrue(host.until(bind::isFinishing));
        assertEquals("对接成功", ShadowToast.getTextOfLatestToast());
    }
}
