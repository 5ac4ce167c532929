package com.belvabex.butler.form.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvabex.butler.R;
import com.belvabex.common.view.BigTitleContainer;
import com.braberel.activity.server.submitOrder.OrderConfirmActivity;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

public class RepairIconSubmitTest extends ServerTest {

    @Test
    public void theHomeRepairIconOffersItsServiceTimesAndTheRepairReachesTheServer() throws Exception {
        Intent intent = new Intent().putExtra("code", 101).putExtra("subjectId", "8001").putExtra("subjectName", "物业报修");
        MenuServeActivity menu = host.launch(MenuServeActivity.class, intent);
        RecyclerView kinds = menu.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> kinds.getAdapter().getItemCount() == 2 && menu.mProductConfirmAddressManager.getMyReceiverAddress() != null));
        ViewGroup content = menu.findViewById(android.R.id.content);
        ((BigTitleContainer) content.getChildAt(0)).getPublishBtn().performClick();
        assertTrue(host.until(() -> host.current() instanceof MenuServeSecondActivity));

        MenuServeSecondActivity second = (MenuServeSecondActivity) host.current();
        ((TextView) second.findViewById(R.id.tx_remark)).setText("楼道灯不亮");
        second.findViewById(R.id.tx_submit).performClick();
        assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(() -> host.current() instanceof OrderConfirmActivity));

        host.current().findViewById(R.id.tx_submit).performClick();
        assertTrue(host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        String orders = get("order/getUserOrderList?curPage=1&pageSize=20");
        assertTrue(orders, orders.contains("楼道灯不亮"));
    }
}
