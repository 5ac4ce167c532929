/*
 * Drives GiveShareActivity through the test host in two ways. One test launches it directly with a
 * PayInfo parsed from JSON and checks its back control. The other reaches it from an order's
 * detail screen, after storing a token, and checks the share menu and the link. Both use the
 * host's launch, and the second polls with until because loading and moving between screens take
 * host time.
 */
package com.braberel.activity.server.give;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.order.MyOrderDetailActivity;

import com.braberel.R;
import com.braberel.activity.neighbour.WorkRoomActivityTest;
import com.braberel.domain.PayInfo;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GiveShareActivityTest extends ServerTest {

    @Test
    public void theBackShowsItsArtAndCloses() throws Exception {
        // Gson fills only orderId and orderMoney, and the activity receives this order in the
        // orderInfo extra along with type 1.
        PayInfo order = new Gson().fromJson("{\"orderId\":\"9401\",\"orderMoney\":\"0\"}", PayInfo.class);
        GiveShareActivity activity = host.launch(GiveShareActivity.class,
                new Intent().putExtra("orderInfo", order).putExtra("type", 1));
        ViewGroup back = activity.findViewById(R.id.layout_back);
        // The back layout must hold exactly one child, a shown ImageView that has a drawable,
        // before the click on it is worth checking.
        assertTrue(back.getChildCount() == 1 && ((ImageView) back.getChildAt(0)).getDrawable() != null && back.getChildAt(0).isShown());
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGivenOrdersTransferOpensTheShareMenuWithItsLink() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyOrderDetailActivity detail = host.launch(MyOrderDetailActivity.class, new Intent().putExtra("orderId", "8105"));
        // The detail screen's tv_edite_address view serves as the transfer button, so the test
        // waits until it is shown and reads 转赠他人.
        TextView transfer = detail.findViewById(R.id.tv_edite_address);
        assertTrue(host.until(() -> transfer.isShown() && "转赠他人".contentEquals(transfer.getText())));
        transfer.performClick();
        assertTrue(host.until(() -> host.current() instanceof GiveShareActivity));
        GiveShareActivity share = (GiveShareActivity) host.current();
        AppHost.forgetTaps(); // the tap on 转赠他人 shut the shared double-tap guard
        share.findViewById(R.id.btn_give_share).performClick();
        // The share menu is a dialog, so the test polls Robolectric's latest dialog instead of the
        // activity's own views.
        assertTrue(host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // 微信 only: the one way the screen shares
        assertNotNull(WorkRoomActivityTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信"));
        assertNull(WorkRoomActivityTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "短信"));
        // The link ends with 8105, the order id given to the detail screen, so the id travels from
        // the detail screen into the share screen.
        assertEquals("https://share.example.com/give/8105", share.shareUrl);
    }
}
