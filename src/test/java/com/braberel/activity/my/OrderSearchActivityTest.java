/*
 * Searches orders by a keyword submitted through the keyboard's action key, then checks that
 * exactly one server row matches and reads its label, which joins the order number and the service
 * name.
 */
package com.braberel.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderSearchActivityTest extends ServerTest {

    @Test
    public void findsTheOrdersThatMatch() throws Exception {
        PreferenceUtils.putToken("stored-token");
        OrderSearchActivity screen = host.launch(OrderSearchActivity.class, null);
        EditText search = screen.findViewById(R.id.et_search_comm);
        search.setText("保洁");
        // The search is started by the editor action rather than a button, so the text has to be
        // set before it.
        AppHost.pressKeyboardAction(search);
        ListView list = screen.findViewById(R.id.listview);
        assertTrue(host.until(() -> list.getAdapter().getCount() == 1));
        // A null convertView makes the adapter build a fresh row for position 0, whether or not
        // the list has laid it out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("订单号 201912020002 家政保洁服务", ((TextView) row.findViewById(R.id.order_search_text)).getText().toString());
    }
}
