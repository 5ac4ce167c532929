/*
 * Tests the product page ExchangeObjActivity shows for the productId and score passed in its
 * intent. The open helper waits until the product's name has loaded and checks that its required
 * 500 points are shown. With 1200 points, the choose button starts ExchangeConfirmActivity
 * carrying the same score. With 100 points, it shows the not-enough-points toast and starts
 * nothing.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExchangeObjActivityTest extends ServerTest {

    @Test
    public void enoughScoreGoesOnToTheConfirmation() throws Exception {
        PreferenceUtils.putToken("stored-token");
        ExchangeObjActivity screen = open("1200");
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_chosen).performClick();
        // Robolectric records the intent the screen tried to start instead of launching it, and
        // getNextStartedActivity returns that intent.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExchangeConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1200", next.getStringExtra("score"));
    }

    @Test
    public void tooFewPointsAreRefused() throws Exception {
        // 100 points is below the 500 the product needs. This test stores no token.
        ExchangeObjActivity screen = open("100");
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_chosen).performClick();
        // "积分不足" means not enough points.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private ExchangeObjActivity open(String score) throws Exception {
        ExchangeObjActivity screen = host.launch(ExchangeObjActivity.class,
                new Intent().putExtra("productId", "7301").putExtra("score", score));
        TextView title = screen.findViewById(R.id.exchange_title);
        assertTrue(host.until(() -> "社区定制保温杯".contentEquals(title.getText())));
        assertEquals("500", ((TextView) screen.findViewById(R.id.exchange_score)).getText().toString());
        return screen;
    }
}
