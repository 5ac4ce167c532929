/*
 * Checks that the common web screen shows the passed title and loads the passed address, with its
 * close button hidden.
 */
package com.braberel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.R;
import com.braberel.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WebViewCommonActivityTest extends AppTest {

    @Test
    public void thePageNamedIsOpenedUnderItsTitle() {
        // The screen is given its address and title through the "url" and "title" extras.
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/h5/notice.html").putExtra("title", "社区公告");
        WebViewCommonActivity page = host.launch(WebViewCommonActivity.class, intent);
        assertEquals("社区公告", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        assertEquals("http://127.0.0.1/h5/notice.html", ((BridgeWebView) page.findViewById(R.id.focus_content)).getUrl());
        // INVISIBLE, not GONE, so the close button still keeps its space in the title bar.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_close).getVisibility());
    }
}
