/*
 * Checks the rows that both address lists build from the test server's three addresses, including
 * which rows show the members link and the review note. It then edits the second address from its
 * action sheet and checks that the new name and detail appear in the list beside the unchanged
 * phone. Rows are read only after a forced layout at a fixed size, since the RecyclerView has no
 * child views to inspect until it is measured and laid out.
 */
package com.braberel.activity.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddressRowsTest extends ServerTest {

    @Test
    public void rowsShowTheReviewNoteAndMembersLinkOnlyWhereTheyApply() throws Exception {
        MineAddressActivity mine = host.launch(MineAddressActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
        layout(list);
        // Only the organisation's address has members to see; no row of 我的地址 is under review.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.see_see).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.see_see).getVisibility());
        for (int i = 0; i < 3; i++) assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.grey_tv).getVisibility());

        // The order address list over the same three addresses shows the members link on no row.
        MineOrderAddressActivity order = host.launch(MineOrderAddressActivity.class, null);
        RecyclerView orderList = order.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> orderList.getAdapter().getItemCount() == 3));
        layout(orderList);
        for (int i = 0; i < 3; i++) assertEquals(View.GONE, orderList.getChildAt(i).findViewById(R.id.see_see).getVisibility());
    }

    @Test
    public void anEditedShippedAddressIsKeptAndListedWithWhatWasEntered() throws Exception {
        MineAddressActivity mine = host.launch(MineAddressActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
        layout(list);
        // Tapping the second row opens the action sheet fragment tagged "mPayFragment"; its edit
        // button opens the edit screen.
        list.getChildAt(1).findViewById(R.id.click_layout).performClick();
        host.pass(100);
        MineAddressFragment sheet = (MineAddressFragment) mine.getSupportFragmentManager().findFragmentByTag("mPayFragment");
        sheet.getDialog().findViewById(R.id.edit).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyReceiverAddressAddActivity));
        MyReceiverAddressAddActivity edit = (MyReceiverAddressAddActivity) host.current();
        // The edit screen is expected to come prefilled with that row's phone.
        assertEquals("13800000001", ((EditText) edit.findViewById(R.id.et_tel)).getText().toString());

        ((EditText) edit.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) edit.findViewById(R.id.et_address_detail)).setText("文二路100号");
        // AppHost.forgetTaps is called right before the submit tap, the same order the add flow in
        // MineAddressActivityTest keeps.
        AppHost.forgetTaps();
        edit.findViewById(R.id.btn_submit).performClick();
        assertTrue(host.until(edit::isFinishing));
        assertTrue(host.until(() -> host.current() == mine));
        // Lays out again on every check, because the list's rows are only rebound to the reloaded
        // data once a layout runs.
        assertTrue(host.until(() -> {
            layout(list);
            return list.getChildCount() == 3 && "王小明".equals(text(list.getChildAt(1), R.id.name));
        }));
        assertEquals("13800000001", text(list.getChildAt(1), R.id.phone));
        // The shown address joins the region kept from the original, 浙江省杭州市西湖区, with the new
        // detail 文二路100号.
        assertEquals("浙江省杭州市西湖区文二路100号", text(list.getChildAt(1), R.id.address));
    }

    /**
     * Measures with exact specs of 1080 by 3000 px, room enough for all three rows to be created
     * as children.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
    }

    /**
     * Reads the text of the TextView with the given id inside one row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
