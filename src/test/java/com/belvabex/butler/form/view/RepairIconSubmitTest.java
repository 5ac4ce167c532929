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
        confirm("楼道灯不亮", "张三  13800000001");
        host.current().findViewById(R.id.tx_submit).performClick();
        assertTrue(host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        String orders = get("order/getUserOrderList?curPage=1&pageSize=20");
        assertTrue(orders, orders.contains("楼道灯不亮"));
    }

    @Test
    public void aSecondUsersRepairFormItsConfirmationAndItsOrderNameHim() throws Exception {
        com.belvabex.user.view.LoginActivityTest.logIn(host, "13800000002");
        confirm("水管漏水", "李四  13800000002");
        host.current().findViewById(R.id.tx_submit).performClick();
        assertTrue(host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        String orders = get("order/getUserOrderList?curPage=1&pageSize=20&token=" + com.belvabex.common.utils.PreferenceUtils.getToken());
        assertTrue(orders, orders.contains("水管漏水") && orders.contains("\"userName\":\"李四\"") && orders.contains("\"mobileNum\":\"13800000002\""));
    }

    /** Reports remark through the home's repair icon up to its 确认订单, the form and the confirmation naming who. */
    private void confirm(String remark, String who) throws Exception {
        Intent intent = new Intent().putExtra("code", 101).putExtra("subjectId", "8001").putExtra("subjectName", "物业报修");
        MenuServeActivity menu = host.launch(MenuServeActivity.class, intent);
        RecyclerView kinds = menu.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> kinds.getAdapter().getItemCount() == 2 && menu.mProductConfirmAddressManager.getMyReceiverAddress() != null
                && com.braberel.host.AppHost.describe(menu).contains(who)));
        ViewGroup content = menu.findViewById(android.R.id.content);
        ((BigTitleContainer) content.getChildAt(0)).getPublishBtn().performClick();
        assertTrue(host.until(() -> host.current() instanceof MenuServeSecondActivity));

        MenuServeSecondActivity second = (MenuServeSecondActivity) host.current();
        ((TextView) second.findViewById(R.id.tx_remark)).setText(remark);
        second.findViewById(R.id.tx_submit).performClick();
        assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(() -> host.current() instanceof OrderConfirmActivity && com.braberel.host.AppHost.describe(host.current()).contains(who)));
    }
}
