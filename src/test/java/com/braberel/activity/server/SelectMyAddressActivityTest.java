/*
 * Stores a user with four houses and opens the house picker for position 0. It checks that only
 * the checked houses of the current community are offered, with the current house first and
 * labelled by user type. It then taps the second row and reads the finish result.
 */
package com.braberel.activity.server;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.braberel.R;
import com.braberel.host.AppTest;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SelectMyAddressActivityTest extends AppTest {

    /**
     * The user is kept in a private static field that outlives the test, so it is cleared by
     * reflection after each test. Passing null as the target is allowed because the field is
     * static.
     */
    @After
    public void forgetTheUser() throws Exception {
        Field user = DataConstants.class.getDeclaredField("currentUser");
        user.setAccessible(true);
        user.set(null, null);
    }

    @Test
    public void offersTheUsersCheckedHousesInThisCommunityAndReturnsTheOneTapped() {
        // Two checked houses in community 2001, one not yet checked, one elsewhere.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{"
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"buildingNumber\":\"1幢\",\"room\":\"101\",\"isExamine\":1,\"userType\":1},"
                + "\"currentOrgInfo\":{\"orgId\":\"4001\"},"
                + "\"ownerAssetList\":["
                + "{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"buildingNumber\":\"3幢\",\"room\":\"502\",\"isExamine\":1,\"userType\":3},"
                + "{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"buildingNumber\":\"1幢\",\"room\":\"101\",\"isExamine\":1,\"userType\":1},"
                + "{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"buildingNumber\":\"5幢\",\"room\":\"203\",\"isExamine\":0,\"userType\":2},"
                + "{\"communityId\":\"2002\",\"communityName\":\"文鼎苑\",\"buildingNumber\":\"2幢\",\"room\":\"301\",\"isExamine\":1,\"userType\":1}]}",
                UserInfo.class));

        // Runs without the server, so the list is built only from the stored user.
        SelectMyAddressActivity activity = host.launch(SelectMyAddressActivity.class, new Intent().putExtra("position", 0));
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // The rows exist as children only after this measure and layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        // Of the four listed houses, the one in building 5 has isExamine 0 and the one in
        // community 2002 is elsewhere. That leaves two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        // The current house heads the list.
        assertEquals("翠苑社区-1幢-101", text(list.getChildAt(0), R.id.shop_list_sort_text));
        // userType 1 shows the owner label and userType 3 the tenant label. Row 0 is the
        // ownerAsset house even though the list has it second.
        assertEquals("业主", text(list.getChildAt(0), R.id.tx_type));
        assertEquals("租客", text(list.getChildAt(1), R.id.tx_type));

        // Tapping row 1 finishes at once with RESULT_OK and the tapped index 1 as "position".
        list.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals(1, Shadows.shadowOf(activity).getResultIntent().getIntExtra("position", -1));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
