/*
 * Covers the receiver-address form, both when it is opened from the address list and when it is
 * opened for editing. A new address is first refused for a too-short phone number and then
 * accepted, after which the list grows from three rows to four. An address passed in for editing
 * is split into a region field and a detail field. Deleting it through the title bar's action and
 * the confirmation dialog leaves two rows when the list is opened again. Two helpers find a
 * tappable view by its text and tap with a short pause.
 */
package com.braberel.activity.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.entity.MyReceiverAddress;
import com.braberel.R;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyReceiverAddressAddActivityTest extends ServerTest {

    @Test
    public void anAddressAddedFromTheListIsStoredAndListed() throws Exception {
        MineAddressActivity addresses = host.launch(MineAddressActivity.class, null);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        // Three stored addresses are listed before adding, which sets the baseline for the count
        // of four later.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
        addresses.findViewById(R.id.add).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyReceiverAddressAddActivity));
        MyReceiverAddressAddActivity add = (MyReceiverAddressAddActivity) host.current();

        ((EditText) add.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) add.findViewById(R.id.et_tel)).setText("1380000");
        ((TextView) add.findViewById(R.id.choose_address_tv)).setText("浙江省杭州市西湖区");
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("文二路100号");
        tap(add.findViewById(R.id.btn_submit));
        // A seven-digit phone number is rejected with a toast, and the form stays open.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.et_tel)).setText("13800000009");
        tap(add.findViewById(R.id.btn_submit));
        assertTrue(host.until(add::isFinishing));
        // The list hears of the change and reads the server again.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 4));
    }

    @Test
    public void anEditedAddressShowsItsPartsAndCanBeDeleted() throws Exception {
        // The stored detail holds the region and the street part joined by the marker $#$; the
        // form shows them in separate fields.
        MyReceiverAddress stored = new Gson().fromJson("{\"addrId\":\"8103\",\"receiveUser\":\"李四\",\"phone\":\"13800000002\","
                + "\"detailAddr\":\"浙江省杭州市西湖区$#$学院路77号黄龙万科中心\"}", MyReceiverAddress.class);
        MyReceiverAddressAddActivity edit = host.launch(MyReceiverAddressAddActivity.class, new Intent().putExtra("addressInfo", stored));
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("浙江省杭州市西湖区", ((TextView) edit.findViewById(R.id.choose_address_tv)).getText().toString());
        assertEquals("学院路77号黄龙万科中心", ((EditText) edit.findViewById(R.id.et_address_detail)).getText().toString());

        withText(edit.getWindow().getDecorView(), "删除").performClick();
        // The pause lets the confirmation dialog appear before its positive button is taken from
        // the latest dialog.
        host.pass(50);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(edit::isFinishing));

        MineAddressActivity addresses = host.launch(MineAddressActivity.class, null);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        // A fresh list screen reads the server again, and two rows remain once this address is
        // gone.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
    }

    /** The tappable parent of the text shown (the title bar's right action). */
    private static View withText(View view, String text) {
        // Searches depth first and returns the first group that directly holds a TextView with
        // exactly this text and also has a click listener. A matching TextView whose parent takes
        // no clicks is passed over and the search goes on; null comes back when nothing matches.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && text.equals(((TextView) child).getText().toString()) && group.hasOnClickListeners()) {
                    return group;
                }
                View found = withText(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void tap(View view) {
        view.performClick();
        // The 50 ms pause gives work posted by the click a chance to run before the caller checks
        // the result.
        host.pass(50);
    }
}
