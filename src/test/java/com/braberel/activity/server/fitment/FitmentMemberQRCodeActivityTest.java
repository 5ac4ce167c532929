/*
 * Loads the pass of staff 801 from the test server and checks its name, its status, valid-until
 * and created texts with their label prefixes, and the visible cancel button. The second test taps
 * cancel, accepts the confirmation dialog, and waits for the success toast.
 */
package com.braberel.activity.server.fitment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FitmentMemberQRCodeActivityTest extends ServerTest {

    /**
     * The staff id is a string extra, the same value the fitment list passes.
     */
    private FitmentMemberQRCodeActivity open() {
        return host.launch(FitmentMemberQRCodeActivity.class, new Intent().putExtra("staffId", "801"));
    }

    private static String text(FitmentMemberQRCodeActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theWorkersPassShowsWithItsStatusAndValidDate() throws Exception {
        FitmentMemberQRCodeActivity page = open();
        // Only the name is polled; the fields checked after it must already be set by the time the
        // name is.
        assertTrue(host.until(() -> "王师傅".equals(text(page, R.id.tv_name))));
        assertEquals("状态：正常", text(page, R.id.tv_status));
        assertEquals("有效期至：2027-01-15", text(page, R.id.tv_valide_time));
        assertEquals("创建时间：2026-12-01 09:30", text(page, R.id.tv_create_time));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void voidingThePassIsConfirmedThenSent() throws Exception {
        FitmentMemberQRCodeActivity page = open();
        assertTrue(host.until(() -> "王师傅".equals(text(page, R.id.tv_name))));
        // Cancelling does not send at once; the request goes out only after the dialog's positive
        // button.
        page.findViewById(R.id.btn_cancel).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The success toast follows the server's answer, so it is polled.
        assertTrue(host.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
