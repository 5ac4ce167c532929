/*
 * Follows a sign-up from a router page description through its detail and pass screens.
 * OperateRouterUtils opens the detail for pageId 20024 and detailId 9361, and the QR entry leads
 * to the pass. A confirmed cancel there returns to that same detail, which then shows the
 * cancelled state with its QR entry gone.
 */
package com.braberel.activity.neighbour.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.belvabex.common.utils.OperateRouterUtils;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyActiveDetailActivityTest extends ServerTest {

    @Test
    public void aSignUpOpensFromItsNoticeAndShowsItsCancellingOnThePass() throws Exception {
        // The JSON's pageId and detailId select MyActiveDetailActivity for sign-up 9361, which the
        // next line waits for.
        OperateRouterUtils.goOperatePage(RuntimeEnvironment.getApplication(), "{\"pageId\":\"20024\",\"detailId\":\"9361\"}");
        assertTrue(host.until(() -> host.current() instanceof MyActiveDetailActivity));
        Activity detail = host.current();
        // The QR entry becomes shown only once the detail has loaded, so its text can be read
        // after this wait.
        assertTrue(host.until(() -> detail.findViewById(R.id.active_detail_qrcode).isShown()));
        String shown = AppHost.describe(detail);
        assertTrue(shown, shown.contains("中秋游园会") && shown.contains("地点：小区中心花园") && shown.contains("项目：猜灯谜"));

        detail.findViewById(R.id.active_detail_qrcode).performClick();
        assertTrue(host.until(() -> host.current() instanceof ActivityUserQRCodeActivity));
        Activity pass = host.current();
        assertTrue(host.until(() -> pass.findViewById(R.id.tv_title_apply_detail_cancel).isShown()));
        AppHost.forgetTaps();
        pass.findViewById(R.id.tv_title_apply_detail_cancel).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Identity comparison ensures the original detail instance is current again after the pass
        // closes, not a newly launched copy.
        assertTrue(host.until(() -> host.current() == detail));
        assertTrue(AppHost.describe(detail), AppHost.describe(detail).contains("已取消报名"));
        assertEquals(View.GONE, detail.findViewById(R.id.active_detail_qrcode).getVisibility());
    }
}
