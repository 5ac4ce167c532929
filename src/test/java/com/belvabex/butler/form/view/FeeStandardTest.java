/*
 * Checks the fee standard of a paid repair category. It launches the second-level service screen
 * with code 131, mapping id 9102 and isFree false, then taps the title bar's right-hand action. It
 * then expects the web template screen to load HTML containing the server's fee text for that
 * category.
 */
package com.belvabex.butler.form.view;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belvabex.butler.R;
import com.belvabex.common.base.WebViewTemplateActivity;
import com.belvabex.common.view.BigTitleContainer;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeeStandardTest extends ServerTest {

    @Test
    public void aPaidRepairsFeeStandardShowsTheServersText() throws Exception {
        MenuServeSecondActivity second = host.launch(MenuServeSecondActivity.class, new Intent().putExtra("code", 131)
                .putExtra("subjectName", "门窗维修").putExtra("categoryMappingId", "9102").putExtra("isFree", false));
        // The first child of the content view is the BigTitleContainer, whose title bar's
        // rightLayout opens the fee standard.
        ViewGroup content = second.findViewById(android.R.id.content);
        ((BigTitleContainer) content.getChildAt(0)).getTitleBar().rightLayout.performClick();
        assertTrue(host.until(() -> host.current() instanceof WebViewTemplateActivity));
        WebView page = (WebView) ((ViewGroup) host.current().findViewById(R.id.webView)).getChildAt(0);
        // The page is filled with loadDataWithBaseURL, not a URL. So the HTML is read from the
        // shadow's last such call, and the wait holds until that call exists and contains the fee
        // text.
        assertTrue(host.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("门窗维修：上门费20元")));
    }
}
