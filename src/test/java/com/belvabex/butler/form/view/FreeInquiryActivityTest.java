package com.belvabex.butler.form.view;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.butler.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FreeInquiryActivityTest extends ServerTest {

    @Before
    public void logIn() {
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\",\"userName\":\"张三\",\"mobileNum\":\"13800000001\","
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\",\"isExamine\":1},"
                + "\"currentOrgInfo\":{\"orgId\":\"4001\"}}", UserInfo.class));
    }

    @Test
    public void anInquiryNeedsItsProblemAndThenOffersTheServiceTimes() throws Exception {
        FreeInquiryActivity screen = host.launch(FreeInquiryActivity.class, new Intent()
                .putExtra("subjectId", "7131").putExtra("subjectName", "免费问诊").putExtra("code", 403));
        assertEquals("张三，138****0001", ((TextView) screen.findViewById(R.id.tx_name_phone)).getText().toString());

        screen.findViewById(R.id.tx_submit).performClick();
        assertEquals(screen.getString(R.string.butler_describe_symptom), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        host.pass(100);

        ((EditText) screen.findViewById(R.id.tx_remark)).setText("厨房水管漏水");
        screen.findViewById(R.id.tx_submit).performClick();
        // The subject's service needs a time (isOpenTime 0): the date and time picker opens.
        assertTrue(host.until(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && !(shown instanceof android.app.ProgressDialog);
        }));
    }
}
