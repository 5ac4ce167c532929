/*
 * Launches the repair menu for code 131. It waits until the house repair heading has text and the
 * address manager holds a receiver address, which marks the server's categories and the user's
 * address as loaded. It then checks both headings and the three house repair items. Finally,
 * tapping the second item must open the second-level screen for that category, marked as paid.
 */
package com.belvabex.butler.form.view;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.belvabex.butler.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MenuServeActivityTest extends ServerTest {

    @Test
    public void repairShowsTheServersCategoriesAndAHouseRepairGoesOnAsPaid() throws Exception {
        Intent intent = new Intent().putExtra("code", 131).putExtra("subjectId", "7131").putExtra("subjectName", "报事报修");
        MenuServeActivity activity = host.launch(MenuServeActivity.class, intent);
        TextView houseName = activity.findViewById(R.id.house_service_name);
        assertTrue(host.until(() -> houseName.getText().length() > 0 && activity.mProductConfirmAddressManager.getMyReceiverAddress() != null));

        assertEquals("户内维修", houseName.getText().toString());
        assertEquals("公共报修", ((TextView) activity.findViewById(R.id.common_service_name)).getText().toString());
        GridView houseList = activity.findViewById(R.id.companyRepairList);
        // The house repair grid holds exactly the server's three categories.
        assertEquals(3, houseList.getAdapter().getCount());

        // Position 1 is the second of the three items, the one whose screen is expected to show
        // 门窗维修 with mapping id 9102.
        houseList.performItemClick(null, 1, 1);
        assertTrue(host.until(() -> host.current() instanceof MenuServeSecondActivity));
        MenuServeSecondActivity second = (MenuServeSecondActivity) host.current();
        assertEquals("门窗维修", second.getBigTitle());
        assertEquals("9102", second.getIntent().getStringExtra("categoryMappingId"));
        // The default of true makes this fail if the isFree extra is absent, so it proves the
        // extra was set to false.
        assertFalse(second.getIntent().getBooleanExtra("isFree", true));
    }
}
