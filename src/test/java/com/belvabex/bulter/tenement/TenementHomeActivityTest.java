/*
 * Taps the enter button on the tenement home screen and expects TenementYearActivity, the list of
 * years to pay, to become the current screen.
 */
package com.belvabex.bulter.tenement;

import com.belvabex.bulter.tenement.view.TenementYearActivity;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class TenementHomeActivityTest extends ServerTest {

    @Test
    public void enteringOpensTheYearsToPay() throws Exception {
        TenementHomeActivity home = host.launch(TenementHomeActivity.class, null);
        home.findViewById(R.id.tx_in).performClick();
        assertTrue(host.until(() -> host.current() instanceof TenementYearActivity));
    }
}
