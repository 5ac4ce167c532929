/*
 * Logs in as the first user before each test, then checks the free inquiry form. The form should
 * fill in the user's name with a masked phone and the default address. It should refuse to submit
 * without a described problem, and with one it should open the service time picker.
 */
package com.belvabex.butler.form.view;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.butler.R;
import com.belvabex.user.view.LoginActivityTest;
import com.braberel.host.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FreeInquiryActivityTest extends ServerTest {

    @Before
    public void logIn() throws Exception {
        LoginActivityTest.logIn(host, "13800000001");
        // the log-in's progress dialog is gone with its screen
        ShadowDialog.reset();
    }

    @Test
    public void anInquiryNeedsItsProblemAndThenOffersTheServiceTimes() throws Exception {
        FreeInquiryActivity screen = host.launch(FreeInquiryActivity.class, new Intent()
                .putExtra("subjectId", "7131").putExtra("subjectName", "免费问诊").putExtra("code", 403));
        assertEquals("张三，138****0001", ((TextView) screen.findViewById(R.id.tx_name_phone)).getText().toString());
        assertEquals("翠苑社区-1幢-1单元-101室", ((TextView) screen.findViewById(R.id.tx_address)).getText().toString());

        screen.findViewById(R.id.tx_submit).performClick();
        // An empty remark gives the describe-symptom toast and no dialog at all. The null check
        // works because logIn reset ShadowDialog.
        assertEquals(screen.getString(R.string.butler_describe_symptom), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        host.pass(100);

        ((EditText) screen.findViewById(R.id.tx_remark)).setText("厨房水管漏水");
        screen.findViewById(R.id.tx_submit).performClick();
        // The subject's service needs a time (isOpenTime 0): the date and time picker opens.
        assertTrue(host.until(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            // A ProgressDialog shown while the request runs is excluded, so only the picker counts
            // as the opened dialog.
            return shown != null && shown.isShowing() && !(shown instanceof android.app.ProgressDialog);
        }));
    }
}
