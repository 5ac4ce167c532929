/*
 * Covers the withdraw form reached from the platform screen for a given balance. It checks the
 * form's labels and layout, entering and saving an Alipay account, and the real-name and pay
 * password dialogs ending in a server refusal. It also checks the amount rules against the balance
 * and the minimum. openToCash stores a token, launches the platform screen with the balance as the
 * "accountMoney" extra and taps Alipay, so each test starts on the form. key walks a view tree to
 * find the keyboard digit to tap, since the keyboard is reached only through the dialog's decor
 * view.
 */
package com.belvabex.mine.wallet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.organization.mine.OrgChooseCityActivityTest;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ToCashActivityTest extends ServerTest {

    private ToCashActivity openToCash(String balance) throws Exception {
        PreferenceUtils.putToken("stored-token");
        // The balance goes in as a string extra, and every test passes "100.00", so the amount
        // limits below are judged against 100.
        Intent intent = new Intent().putExtra("accountMoney", balance);
        ToCashPlatFormActivity platform = host.launch(ToCashPlatFormActivity.class, intent);
        platform.findViewById(R.id.cmi_alipay).performClick();
        assertTrue(host.until(() -> host.current() instanceof ToCashActivity));
        return (ToCashActivity) host.current();
    }

    /** the key of the pay keyboard that shows this digit */
    private static View key(View root, String digit) {
        // A match must be a clickable TextView whose text equals the digit exactly. The search is
        // depth-first in child order and returns the first match, or null when none is found.
        if (root instanceof TextView && root.hasOnClickListeners() && digit.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = key(((ViewGroup) root).getChildAt(i), digit);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aWithdrawalIsRefusedByTheServerAndNoSuccessIsShown() throws Exception {
        ToCashActivity toCash = openToCash("100.00");
        ChooseEditMenu platform = toCash.findViewById(R.id.cem_choose_platform);
        TextView submit = toCash.findViewById(R.id.tv_to_cash_submit);
        // With no account and no amount entered, submit starts out not clickable.
        assertFalse(submit.isClickable());
        assertEquals("支付宝", platform.title.getText().toString());
        assertEquals("输入支付宝账号", platform.tvChosenMenu.getHint().toString());
        assertEquals("请输入提现金额", ((EditText) toCash.findViewById(R.id.edit_input_money)).getHint().toString());
        assertEquals("全部", ((TextView) toCash.findViewById(R.id.tv_to_cash_all)).getText().toString());
        assertEquals("提交", submit.getText().toString());
        // layOut from the city test gives the form a real size, so the value text can be checked
        // for a non-zero size and not only for presence.
        OrgChooseCityActivityTest.layOut(toCash);
        assertTrue(platform.tvChosenMenu.getWidth() > 0 && platform.tvChosenMenu.getHeight() > 0);

        platform.performClick();
        assertTrue(host.until(() -> host.current() instanceof InputCashAccountActivity));
        InputCashAccountActivity input = (InputCashAccountActivity) host.current();
        ChooseEditMenu account = input.findViewById(R.id.cem_input_account);
        assertEquals("请输入支付宝账号", account.editTextWithDel.getHint().toString());
        OrgChooseCityActivityTest.layOut(input);
        assertTrue(account.editTextWithDel.getWidth() > 0 && account.editTextWithDel.getHeight() > 0);
        account.editTextWithDel.setText("zhangsan@example.com");
        assertEquals("确定", ((TextView) input.findViewById(R.id.tv_input_account_apply)).getText().toString());
        input.findViewById(R.id.tv_input_account_apply).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(input::isFinishing));
        // The account comes back to the form's platform row, and the next line checks that it was
        // also saved as the first stored Alipay account in preferences.
        assertEquals("zhangsan@example.com", platform.getTextStr());
        assertEquals("zhangsan@example.com", PreferenceUtils.getToCashAlipayAccount().get(0));

        ((EditText) toCash.findViewById(R.id.edit_input_money)).setText("20");
        // With an account set and 20 entered against a balance of 100, submit becomes clickable.
        assertTrue(submit.isClickable());
        submit.performClick();
        // Submitting first asks for the account holder's real name in a dialog, and confirming
        // that dialog opens the pay password dialog.
        Dialog name = ShadowDialog.getLatestDialog();
        assertEquals("请输入支付宝账号的真实姓名", ((EditText) name.findViewById(R.id.et_input_name)).getHint().toString());
        assertEquals("取消", ((TextView) name.findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals("确定", ((TextView) name.findViewById(R.id.tv_confirm)).getText().toString());
        ((EditText) name.findViewById(R.id.et_input_name)).setText("张三");
        name.findViewById(R.id.tv_confirm).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        // Six taps of the digit "1" fill the password. After the sixth tap, a progress dialog is
        // the latest dialog while the request runs.
        for (int i = 0; i < 6; i++) {
            key(password.getWindow().getDecorView(), "1").performClick();
        }
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The test server refuses the request. Once the progress dialog hides and host.pass(200)
        // has run, the form is still current, so no success screen opened.
        assertTrue(host.until(() -> !progress.isShowing()));
        host.pass(200);
        assertTrue(host.current() instanceof ToCashActivity);
    }

    @Test
    public void anAmountAboveTheBalanceCannotBeSubmitted() throws Exception {
        ToCashActivity toCash = openToCash("100.00");
        ((ChooseEditMenu) toCash.findViewById(R.id.cem_choose_platform)).setTextStr("zhangsan@example.com");
        ((EditText) toCash.findViewById(R.id.edit_input_money)).setText("100.5");
        // 100.5 is above the 100.00 balance, so submit stays off and the tip switches to the
        // over-balance string.
        assertFalse(toCash.findViewById(R.id.tv_to_cash_submit).isClickable());
        assertEquals(toCash.getString(R.string.mine_wallet_to_cash_tip2),
                ((TextView) toCash.findViewById(R.id.tv_to_cash_money_tip)).getText().toString());

        ((EditText) toCash.findViewById(R.id.edit_input_money)).setText("12.345");
        // Input is cut to two decimal places, so 12.345 becomes 12.34. That is within the balance,
        // so submit turns clickable again.
        assertEquals("12.34", ((EditText) toCash.findViewById(R.id.edit_input_money)).getText().toString());
        assertTrue(toCash.findViewById(R.id.tv_to_cash_submit).isClickable());
    }

    @Test
    public void anAmountBelowTenCentsIsRefusedAndCleared() throws Exception {
        ToCashActivity toCash = openToCash("100.00");
        ((ChooseEditMenu) toCash.findViewById(R.id.cem_choose_platform)).setTextStr("zhangsan@example.com");
        EditText money = toCash.findViewById(R.id.edit_input_money);
        // 0.05 is below the minimum, so submitting should show an AlertDialog and empty the amount
        // field.
        money.setText("0.05");
        toCash.findViewById(R.id.tv_to_cash_submit).performClick();
        AlertDialog tip = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("", money.getText().toString());
    }
}
