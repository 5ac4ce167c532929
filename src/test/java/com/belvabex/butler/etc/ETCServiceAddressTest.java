/*
 * Checks that the ETC screen shows the user's reviewed house as its service address, and that
 * publishing moves on to the branch-site screen. The user record is fetched through the same
 * Retrofit service the home page uses and stored in DataConstants. The community id is also set,
 * and both happen before ETCActivity is launched with its subject id.
 */
package com.belvabex.butler.etc;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvabex.butler.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.xflc.MainFramentService;
import com.braberel.host.ServerTest;

import org.junit.Test;

import cn.com.uama.retrofitmanager.RetrofitManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ETCServiceAddressTest extends ServerTest {

    @Test
    public void theShippedUsersReviewedHouseIsTheServiceAddressAndABookingGoesOn() throws Exception {
        // The user as the home page loads him.
        DataConstants.setUserInfoHistory(RetrofitManager.createService(MainFramentService.class)
                .getUserInfoAndAsset().execute().body().getData());
        PreferenceUtils.setCommunityId("2001");
        ETCActivity screen = host.launch(ETCActivity.class, new Intent().putExtra("subjectId", "7101"));
        // The expected address joins community, building, unit and room with hyphens.
        assertEquals("翠苑社区-1幢-1单元-101室", ((TextView) screen.findViewById(R.id.user_address)).getText().toString());

        // The first child of the content view is cast to BigTitleContainer, whose publish button
        // starts the booking.
        ViewGroup content = screen.findViewById(android.R.id.content);
        ((BigTitleContainer) content.getChildAt(0)).getPublishBtn().performClick();
        assertTrue(host.until(() -> host.current() instanceof ETCBranchSiteActivity));
    }
}
