/*
 * Launches the recommend theme screen with a stored token and asserts through host.until that its
 * refresh list reaches at least three promotions.
 */
package com.belvabex.life.home.business;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class BusinessRecommendThemeActivityTest extends ServerTest {

    @Test
    public void listsTheServersPromotions() throws Exception {
        PreferenceUtils.putToken("stored-token");
        BusinessRecommendThemeActivity screen = host.launch(BusinessRecommendThemeActivity.class, null);
        RefreshRecyclerView list = screen.findViewById(R.id.rcv_life_simple);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() >= 3));
    }
}
