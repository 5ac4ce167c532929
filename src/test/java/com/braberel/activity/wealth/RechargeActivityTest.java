/*
 * Drives the recharge screen with a stored token and a saved user whose only set field says
 * whether a payment password exists. open() sets both before launch. The tests cover the prompt to
 * set a password, a refused recharge, and the server's preset amounts.
 */
package com.braberel.activity.wealth;

import android.widget.EditText;
import android.widget.GridView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class RechargeActivityTest extends ServerTest {

    private RechargeActivity open(boolean payPassword) {
        PreferenceUtils.putToken("stored-token");
        UserInfo user = new UserInfo();
        user.setIsSetPaymentPassword(payPassword);
        DataConstants.setUserInfoHistory(user);
        return host.launch(RechargeActivity.class, null);
    }

    @Test
    public void withoutAPayPasswordRechargeAsksToSetOneFirst() throws Exception {
        RechargeActivity screen = open(false);
        ((EditText) screen.findViewById(R.id.et_recharge_counts)).setText("100");
        screen.findViewById(R.id.tv_ok).performClick();
        // Without a payment password, tapping OK opens a dialog.
        assertTrue(host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void aRechargeTheServerRefusesOffersNoPayment() throws Exception {
        RechargeActivity screen = open(true);
        ((EditText) screen.findViewById(R.id.et_recharge_counts)).setText("100");
        screen.findViewById(R.id.tv_ok).performClick();
        // The billing stand-in refuses the recharge: no pay menu ever opens, the screen stays.
        assertTrue(host.until(AppHost::callsEnded));
        host.pass(200);
        // No dialog has been shown in this test, so no pay menu opened.
        assertNull(ShadowDialog.getLatestDialog());
        assertSame(screen, host.current());
    }

    @Test
    public void theServersOffersAreListedAndATappedOneFillsTheAmount() throws Exception {
        RechargeActivity screen = open(true);
        GridView offers = screen.findViewById(R.id.gv_card_counts);
        assertTrue(host.until(() -> offers.getAdapter().getCount() == 2));
        // getView builds row 1 outside the grid, and its click fills the amount, so offer 1 is
        // 200.
        offers.getAdapter().getView(1, null, offers).performClick();
        assertEquals("200", ((EditText) screen.findViewById(R.id.et_recharge_counts)).getText().toString());
    }
}
