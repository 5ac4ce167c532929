/*
 * Opens the protocol page with type "14" and checks that its title is about_app formatted with the
 * app name.
 */
package com.braberel.activity.regist;

import android.content.Intent;
import android.widget.TextView;

import com.braberel.R;
import com.tencent.smtt.sdk.WebView;
import com.braberel.constants.UrlConstants;
import com.braberel.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProtocolActivityTest extends AppTest {

    @Test
    public void theAboutPageOpensUnderItsTitle() {
        ProtocolActivity page = host.launch(ProtocolActivity.class, new Intent().putExtra("type", "14"));
        String title = page.getString(R.string.about_app, page.getString(R.string.app_name));
        assertEquals(title, ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        String url = ((WebView) page.findViewById(R.id.protocol)).getUrl();
        // The web view's URL must begin with ABOUT_URL followed by "&", so more query parameters
        // are appended to it.
        assertTrue(url, url.startsWith(UrlConstants.ABOUT_URL + "&"));
    }
}
