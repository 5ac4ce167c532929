/*
 * Checks the community phone list and its search against the test server. The list shows three
 * entries with their remarks and class names. Searching for a remark word leaves one row with its
 * number. Both tests let the host pass 1000 after launching or after the keyboard action, instead
 * of waiting on a condition.
 */
package com.belvabex.butler.telephone;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.butler.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TelephoneActivityTest extends ServerTest {

    @Test
    public void listsTheCommunityPhonesUnderTheirClasses() {
        TelephoneActivity activity = host.launch(TelephoneActivity.class, null);
        host.pass(1000);
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        TelephoneListHeaderAdapter adapter = (TelephoneListHeaderAdapter) list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // Entry 0 is checked by its remark and entry 2 by its class name, both from the same
        // adapter.
        assertEquals("物业服务中心", adapter.getItem(0).getNumRemark());
        assertEquals("便民服务", adapter.getItem(2).getClassName());
    }

    @Test
    public void searchFindsThePhoneByItsRemark() {
        TelephoneSearchActivity activity = host.launch(TelephoneSearchActivity.class, null);
        EditText box = activity.findViewById(R.id.search_content);
        box.setText("卫生");
        // The keyboard action on the search box starts the search for the typed text.
        AppHost.pressKeyboardAction(box);
        host.pass(1000);
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // The list is measured and laid out at 1000 by 2000 because RecyclerView creates no view
        // holders until it is laid out. Without this, findViewHolderForAdapterPosition would find
        // no row 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("0571-88880003", ((TextView) row.itemView.findViewById(R.id.phone)).getText().toString());
    }
}
