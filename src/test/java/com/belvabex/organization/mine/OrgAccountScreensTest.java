/*
 * Opens organisation 4001's account screens with extras built by org() and checks what they show
 * from the server's data. Each test that loads the balance waits for the text 12,800 before it
 * reads anything else or taps. The verify-phone test needs no token and passes only orgId.
 */
package com.belvabex.organization.mine;

import android.content.Intent;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class OrgAccountScreensTest extends ServerTest {

    /**
     * Extras the account screens read: id 4001, a name, an empty image address and community 2001.
     */
    private Intent org() {
        return new Intent().putExtra("orgId", "4001").putExtra("orgName", "翠苑社区物业").putExtra("orgUrl", "")
                .putExtra("otherCommunityId", "2001");
    }

    @Test
    public void theAccountManagerShowsTheBalanceAndItsRows() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        OrgAccountManagerActivity screen = host.launch(OrgAccountManagerActivity.class, org());
        TextView money = screen.findViewById(R.id.money_tv);
        // The balance arrives formatted with a group separator: 12,800 here and 12,800.00 in the
        // wallet.
        assertTrue(host.until(() -> money.getText().toString().contains("12,800")));
        OrgChooseCityActivityTest.layOut(screen);
        String shown = AppHost.describe(screen);
        // shown doubles as the message, so a failure prints the whole screen text.
        assertTrue(shown, shown.contains("账户余额") && shown.contains("人员管理员") && shown.contains("账号管理员") && shown.contains("账单"));
        // cm_org_manager_zpzz gets a real height only after layOut sized the screen.
        assertTrue(screen.findViewById(R.id.cm_org_manager_zpzz).getHeight() > 0);
    }

    @Test
    public void theOrganisationsWalletShowsItsBalance() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        OrgAccountManagerActivity screen = host.launch(OrgAccountManagerActivity.class, org());
        TextView money = screen.findViewById(R.id.money_tv);
        assertTrue(host.until(() -> money.getText().toString().contains("12,800")));
        // The wallet opens only after the balance has loaded. It must show the same amount, with
        // two decimals.
        screen.findViewById(R.id.wallet_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof com.belvabex.mine.wallet.MyWalletActivity
                && "12,800.00".equals(((TextView) host.current().findViewById(R.id.money_tv)).getText().toString())));
    }

    @Test
    public void theOutsideRepresentativesShowEachCountUnderItsCaption() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        // menuId 13 is added to the shared extras. Each caption must be followed by its count, as
        // in 外联代表, 1.
        OrgOutsideActivity screen = host.launch(OrgOutsideActivity.class, org().putExtra("menuId", "13"));
        assertTrue(host.until(() -> AppHost.describe(screen).contains("外联代表, 1")));
        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("代表管理员, 2") && shown.contains("外联代表, 1"));
    }

    @Test
    public void theVerifyPhoneButtonsCanBeSeen() {
        OrgVerifyPhoneActivity screen = host.launch(OrgVerifyPhoneActivity.class, new Intent().putExtra("orgId", "4001"));
        OrgChooseCityActivityTest.layOut(screen);
        // The next button must have a height after layout, and the code button must read 获取验证码.
        assertTrue(screen.findViewById(R.id.img_next).getHeight() > 0);
        assertTrue(AppHost.describe(screen).contains("获取验证码"));
    }
}
