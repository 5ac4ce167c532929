/*
 * Opens the more-information list with 暖气 in the key extra and checks that it holds exactly one
 * item whose title contains that keyword, reading the adapter's data rather than drawn rows.
 */
package com.belvabex.xflc.home.search;

import android.content.Intent;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MoreInfomationActivityTest extends ServerTest {

    @Test
    public void listsTheInformationThatHoldsTheKeyword() throws Exception {
        PreferenceUtils.putToken("stored-token");
        Intent intent = new Intent();
        intent.putExtra("key", "暖气");
        MoreInfomationActivity screen = host.launch(MoreInfomationActivity.class, intent);
        assertTrue(host.until(() -> screen.mAdapter.getData().size() == 1));
        assertTrue(screen.mAdapter.getData().get(0).getTitle().contains("暖气"));
    }
}
