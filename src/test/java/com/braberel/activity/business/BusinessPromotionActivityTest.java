/*
 * Launches the promotion screen with a page address in the url extra, checks its title and that
 * the web view holds exactly that address, then checks that back finishes the screen.
 */
package com.braberel.activity.business;

import android.content.Intent;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BusinessPromotionActivityTest extends AppTest {

    @Test
    public void showsThePromotionPageItIsGivenAndBackCloses() {
        String page = "https://example.com/promotion/1001.html";
        BusinessPromotionActivity screen = host.launch(BusinessPromotionActivity.class, new Intent().putExtra("url", page));
        assertEquals("推广项目", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        com.tencent.smtt.sdk.WebView web = screen.findViewById(R.id.webview);
        assertEquals(page, web.getUrl());

        // With the single page loaded, back is expected to finish the activity rather than stay on
        // the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
