/*
 * Exercises the home page repair icon's flow against the test server. form() launches the menu for
 * code 101 and waits for its two kinds and the expected house line. confirm() publishes, writes a
 * remark, submits, accepts the alert and waits for the order confirmation naming the user. Some
 * tests then submit and read the user's order list back from the server. Others go through the
 * house chooser, where openHouses() waits for three rows and houseRow() climbs from a shown text
 * to its click_layout row. A second user with no house is offered only the associate action.
 */
package com.belvabex.butler.form.view;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RepairIconSubmitTest extends ServerTest {

    @Test
    public void theHomeRepairIconOffersItsServiceTimesAndTheRepairReachesTheServer() throws Exception {
        // confirm returns once OrderConfirmActivity is current, so the submit button found here is
        // the confirmation screen's.
        confirm("楼道灯不亮", "张三  13800000001");
        host.current().findViewById(R.id.tx_submit).performClick();
        assertTrue(host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        // Reads the first page of up to 20 orders back from the server. The remark appearing in it
        // shows the order reached the server.
        String orders = get("order/getUserOrderList?curPage=1&pageSize=20");
        assertTrue(orders, orders.contains("楼道灯不亮"));
    }

    @Test
    public void aHouseChosenOnTheRepairFormIsTheOneItsOrderNames() throws Exception {
        MenuServeActivity menu = form("张三  13800000001");
        openHouses(menu);
        // Picking the other house must return to this same menu instance, checked by identity,
        // with the chosen house among its described views.
        houseRow("翠苑社区1幢1单元102室").performClick();
        assertTrue(host.until(() -> host.current() == menu && com.braberel.host.AppHost.describe(menu).contains("翠苑社区1幢1单元102室")));
        // The three-argument confirm reuses this menu, because form() would launch a fresh one and
        // lose the chosen house.
        confirm(menu, "阳台门锁坏了", "张三  13800000001");
        host.current().findViewById(R.id.tx_submit).performClick();
        assertTrue(host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        String orders = get("order/getUserOrderList?curPage=1&pageSize=20");
        // The order JSON must carry the chosen house in its address field, not the default one.
        assertTrue(orders, orders.contains("阳台门锁坏了") && orders.contains("\"address\":\"翠苑社区1幢1单元102室\""));
    }

    @Test
    public void theHouseChooserTicksTheHouseTheFormShows() throws Exception {
        // Here form() waits for the house text itself as the line the form shows.
        MenuServeActivity menu = form("翠苑社区1幢1单元101室");
        openHouses(menu);
        // The chooser lists the current house with a [当前] prefix.
        for (String house : new String[]{"[当前]翠苑社区1幢1单元101室", "翠苑社区1幢1单元102室"}) {
            // getCreatedFromResId gives the drawable resource the check view's background came
            // from, which tells a ticked row from an unticked one.
            int tick = org.robolectric.Shadows.shadowOf(houseRow(house).findViewById(com.braberel.R.id.check).getBackground()).getCreatedFromResId();
            // Only the house the form shows, the one ending 101室, carries the orange tick; the
            // other row carries the grey unticked icon.
            assertEquals(house.endsWith("101室") ? com.braberel.R.mipmap.checkadd_icon_orange : com.braberel.R.mipmap.unchecked_icon_grey, tick);
        }
    }

    /** Opens the house chooser from the form's address, with the user's 3 houses. */
    private void openHouses(MenuServeActivity menu) throws Exception {
        // The wait needs the list filled to three rows, not just the chooser screen being current.
        menu.findViewById(R.id.address_view).performClick();
        assertTrue(host.until(() -> host.current() instanceof com.braberel.activity.location.MineOrderAddressActivity
                && ((RecyclerView) host.current().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3));
    }

    /** The chooser's row (click_layout) that shows the house. */
    private android.view.View houseRow(String house) {
        // Finds the view showing the house text under the decor view. The loop then walks up its
        // parents to the row with id click_layout. That ancestor must exist, since the loop has no
        // other stop.
        android.view.View row = com.braberel.activity.neighbour.WorkRoomActivityTest.shown(host.current().getWindow().getDecorView(), house);
        while (row.getId() != com.braberel.R.id.click_layout) row = (android.view.View) row.getParent();
        return row;
    }

    @Test
    public void aSecondUserWithNoHouseIsOfferedNoneOnTheRepairFormButToAssociateOne() throws Exception {
        // Logging in as the second user first makes the form's address line read the
        // select-address prompt instead of a house.
        com.belvabex.user.view.LoginActivityTest.logIn(host, "13800000002");
        MenuServeActivity menu = form("请选择收货地址");
        menu.findViewById(R.id.address_view).performClick();
        assertTrue(host.until(() -> host.current() instanceof com.braberel.activity.location.MineOrderAddressActivity
                && com.braberel.host.AppHost.describe(host.current()).contains("暂无可用地址，关联组织后即可使用")));
        // Taps 去关联 in the empty chooser, after which an AlertDialog must show, its positive button
        // labelled the same.
        com.braberel.activity.neighbour.WorkRoomActivityTest.shown(host.current().getWindow().getDecorView(), "去关联").performClick();
        assertTrue(host.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("去关联", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /** Reports remark through the home's repair icon up to its 确认订单, the form and the confirmation naming who. */
    private void confirm(String remark, String who) throws Exception {
        // Launches a fresh form that waits for who, then runs the three-argument confirm on it.
        confirm(form(who), remark, who);
    }

    /** The home's repair icon's form, once its kinds and its house line (showing who) are there. */
    private MenuServeActivity form(String who) throws Exception {
        Intent intent = new Intent().putExtra("code", 101).putExtra("subjectId", "8001").putExtra("subjectName", "物业报修");
        MenuServeActivity menu = host.launch(MenuServeActivity.class, intent);
        RecyclerView kinds = menu.findViewById(R.id.recycle_view);
        // All three conditions must hold together: the adapter has the two kinds, AppHost reports
        // its calls ended, and the menu's described text contains who.
        assertTrue(host.until(() -> kinds.getAdapter().getItemCount() == 2 && com.braberel.host.AppHost.callsEnded()
                && com.braberel.host.AppHost.describe(menu).contains(who)));
        return menu;
    }

    private void confirm(MenuServeActivity menu, String remark, String who) throws Exception {
        // The publish button of the menu's big-title container opens the second-level screen where
        // the remark is written.
        ViewGroup content = menu.findViewById(android.R.id.content);
        ((BigTitleContainer) content.getChildAt(0)).getPublishBtn().performClick();
        assertTrue(host.until(() -> host.current() instanceof MenuServeSecondActivity));

        MenuServeSecondActivity second = (MenuServeSecondActivity) host.current();
        ((TextView) second.findViewById(R.id.tx_remark)).setText(remark);
        second.findViewById(R.id.tx_submit).performClick();
        // Submitting shows an alert that must be accepted with its positive button before the
        // order confirmation opens.
        assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmation must show who, the same text form() waited for on the menu.
        assertTrue(host.until(() -> host.current() instanceof OrderConfirmActivity && com.braberel.host.AppHost.describe(host.current()).contains(who)));
    }
}
