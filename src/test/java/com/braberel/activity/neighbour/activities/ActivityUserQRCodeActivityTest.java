/*
 * Checks the sign-up pass screen for activeUserId 9361 against the local server. The pass shows
 * its code, name, community and cancel action, and the back icon closes it. A confirmed cancel
 * finishes it with a toast. A pass whose code has been emptied on the server shows an error toast
 * and no code. open() returns only once the code text is filled, so callers start from a loaded
 * screen.
 */
package com.braberel.activity.neighbour.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityUserQRCodeActivityTest extends ServerTest {

    /**
     * The code text is filled only after the server answers, so waiting on it ensures the screen
     * is loaded; the assertion fails here on a timeout.
     */
    private ActivityUserQRCodeActivity open() throws Exception {
        ActivityUserQRCodeActivity screen = host.launch(ActivityUserQRCodeActivity.class, new Intent().putExtra("activeUserId", "9361"));
        TextView code = screen.findViewById(R.id.exp_code);
        assertTrue(host.until(() -> code.getText().length() > 0));
        return screen;
    }

    @Test
    public void theSignUpPassShowsItsCodeAndActivity() throws Exception {
        ActivityUserQRCodeActivity screen = open();
        assertEquals("123-456-789", ((TextView) screen.findViewById(R.id.exp_code)).getText().toString());
        assertEquals("张三", ((TextView) screen.findViewById(R.id.username)).getText().toString());
        // The community name is shown wrapped in dashes, "-翠苑社区-".
        assertEquals("-翠苑社区-", ((TextView) screen.findViewById(R.id.community)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_title_apply_detail_cancel).getVisibility());
        // the back icon shows its art and closes the pass
        ImageView back = screen.findViewById(R.id.iv_title_apply_detail_return);
        assertTrue(back.isShown() && back.getDrawable() != null);
        AppHost.forgetTaps();
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancellingTheSignUpClosesThePass() throws Exception {
        ActivityUserQRCodeActivity screen = open();
        screen.findViewById(R.id.tv_title_apply_detail_cancel).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the cancel; the screen then finishes once the request
        // returns.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(screen::isFinishing));
        assertEquals("已取消报名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPassWithoutACodeSaysSo() throws Exception {
        get("scActivity/updateQRCodeInfo?activeUserId=9361&qrcode=");
        ActivityUserQRCodeActivity screen = host.launch(ActivityUserQRCodeActivity.class, new Intent().putExtra("activeUserId", "9361"));
        TextView name = screen.findViewById(R.id.username);
        // The wait is on the name rather than the code, because the code text stays empty in this
        // case and would never satisfy the wait.
        assertTrue(host.until(() -> name.getText().length() > 0));
        assertEquals("通行码有误，无法生成二维码", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.exp_code)).getText().toString());
    }
}
