/*
 * Covers the car list, the add form, the car detail and deletion. Helpers find views by their
 * shown text through WorkRoomActivityTest.shown: row returns a label's parent, type writes into
 * that row's second child, and tap climbs from a text to the first clickable view holding it. The
 * first test fills the form through the community, brand and brand-type screens, a color dialog
 * and a date dialog, then submits. It checks the new car is listed first as 待审核 and that its edit
 * form is prefilled. The second test opens a car's detail from its row and deletes the car; the
 * third lets MainActivity load the user's house before the add form is opened.
 */
package com.belvabex.mine.car;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.activity.neighbour.WorkRoomActivityTest;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MineCarActivityTest extends ServerTest {

    private static TextView itemText(RecyclerView cars, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position with no bound view, so this
        // throws unless the row has been laid out.
        return cars.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The row that the label stands in. */
    private static ViewGroup row(View root, String label) {
        // The label's direct parent is taken as the row, so the label must sit directly in the
        // row's ViewGroup.
        return (ViewGroup) WorkRoomActivityTest.shown(root, label).getParent();
    }

    /** Taps where the text stands: the first view there that takes taps, the text's own or one holding it. */
    private static void tap(View root, String text) {
        View view = WorkRoomActivityTest.shown(root, text);
        assertNotNull(text, view);
        while (view.getHeight() > 0 && !view.isClickable()) view = (View) view.getParent();
        assertTrue(text, view.getHeight() > 0);
        view.performClick();
        // AppHost.forgetTaps runs after every tap made through this helper.
        AppHost.forgetTaps();
    }

    /** Types the text into the field of the row that the label stands in. */
    private static void type(View root, String label, String text) {
        ViewGroup row = row(root, label);
        // The field is the row's child 1, right after the label; its width must be positive, so a
        // field that is not shown is never filled.
        EditText field = (EditText) row.getChildAt(1);
        assertTrue(label, field.getWidth() > 0);
        field.setText(text);
    }

    private View screen() {
        // The current activity's decor view, so helpers search its whole window.
        return host.current().getWindow().getDecorView();
    }

    private View dialog() throws Exception {
        // A pass of 100 lets the dialog show before the latest AlertDialog is read.
        host.pass(100);
        return ShadowAlertDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void aCarAddedThroughTheFormIsListedAndItsEditShowsItsValues() throws Exception {
        PreferenceUtils.putToken("stored-token");
        // The user history gives user 1001 an asset in community 2001 with isExamine 1, set before
        // the list is launched.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\","
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\",\"isExamine\":1}}", UserInfo.class));
        MineCarActivity list = host.launch(MineCarActivity.class, null);
        RecyclerView cars = list.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> cars.getAdapter().getItemCount() == 1));
        assertEquals("浙A12345", itemText(cars, 0, R.id.plate).getText().toString());

        tap(screen(), "添加车辆");
        assertTrue(host.until(() -> host.current() instanceof MineCarAddActivity));
        MineCarAddActivity add = (MineCarAddActivity) host.current();
        // Calls must have ended before 提交 is tapped, so the toast is the one for the missing
        // community.
        assertTrue(host.until(AppHost::callsEnded));
        tap(screen(), "提交");
        assertEquals("请选择所属园区", ShadowToast.getTextOfLatestToast());

        // Each 请选择 tap is scoped to its label's row, because several rows show that same
        // placeholder.
        tap(row(screen(), "所属园区"), "请选择");
        assertTrue(host.until(() -> host.current() instanceof MineCarChoseCommunityActivity
                && WorkRoomActivityTest.shown(screen(), "翠苑社区-1幢-1单元-101室") != null));
        WorkRoomActivityTest.tapRow(host.current(), "翠苑社区-1幢-1单元-101室");
        assertTrue(host.until(() -> host.current() == add));
        type(screen(), "车牌号", "浙B88888");

        tap(row(screen(), "车辆品牌"), "请选择");
        assertTrue(host.until(() -> host.current() instanceof MineCarChoseBrandActivity
                && WorkRoomActivityTest.shown(screen(), "大众") != null));
        Activity brands = host.current();
        tap(screen(), "搜索车辆品牌");
        assertTrue(host.until(() -> host.current() instanceof MineCarSearchActivity));
        tap(screen(), "取消");
        // The search screen is opened and cancelled, and the same brand list instance must come
        // back.
        assertTrue(host.until(() -> host.current() == brands));
        WorkRoomActivityTest.tapRow(brands, "大众");
        assertTrue(host.until(() -> host.current() instanceof MineCarChoseBrandTypeActivity
                && WorkRoomActivityTest.shown(screen(), "朗逸") != null));
        WorkRoomActivityTest.tapRow(host.current(), "朗逸");
        assertTrue(host.until(() -> host.current() == add));
        // Picking brand and then type returns to the same add form, whose brand row shows them
        // joined as 大众-朗逸.
        assertNotNull(WorkRoomActivityTest.shown(row(screen(), "车辆品牌"), "大众-朗逸"));

        type(screen(), "卡面类型", "月卡");
        type(screen(), "卡面编号", "M0002");
        tap(row(screen(), "车身颜色"), "请选择");
        tap(dialog(), "黑色");
        tap(row(screen(), "办理时间"), "请选择");
        // The date dialog is confirmed unchanged, so the row must show today in yyyy-MM-dd, built
        // the same way below.
        tap(dialog(), "确定");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(host.until(() -> WorkRoomActivityTest.shown(row(screen(), "办理时间"), today) != null));
        tap(screen(), "提交");
        // 提交 opens a confirmation dialog, and its 确定 sends the car.
        tap(dialog(), "确定");

        assertTrue(host.until(add::isFinishing));
        assertTrue(host.until(() -> cars.getAdapter().getItemCount() == 2));
        host.pass(100);
        // After the list grows to 2, the new car must sit at position 0 with status 待审核.
        assertEquals("浙B88888", itemText(cars, 0, R.id.plate).getText().toString());
        assertEquals("大众-朗逸", itemText(cars, 0, R.id.brand).getText().toString());
        assertEquals("翠苑社区", itemText(cars, 0, R.id.community).getText().toString());
        assertEquals("待审核", itemText(cars, 0, R.id.status).getText().toString());

        tap(list.getWindow().getDecorView(), "浙B88888");
        assertTrue(host.until(() -> host.current() instanceof MineCarDetailActivity));
        tap(screen(), "编辑");
        assertTrue(host.until(() -> host.current() instanceof MineCarAddActivity && host.current() != add));
        // Each pair is a label and the text its row must show in the edit form; 到期时间 was never
        // set, so it still reads 请选择.
        String[][] rows = {{"所属园区", "翠苑社区"}, {"车牌号", "浙B88888"}, {"车辆品牌", "大众-朗逸"}, {"卡面类型", "月卡"},
                {"卡面编号", "M0002"}, {"车身颜色", "黑色"}, {"办理时间", today}, {"到期时间", "请选择"}};
        for (String[] shown : rows) {
            assertNotNull(shown[0], WorkRoomActivityTest.shown(row(screen(), shown[0]), shown[1]));
        }
    }

    @Test
    public void aCarRowOpensItsDetailAndDeletesTheCar() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MineCarActivity list = host.launch(MineCarActivity.class, null);
        RecyclerView cars = list.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> cars.getAdapter().getItemCount() == 1));
        // The plate's parent is the row; performClick returning true means a click listener ran.
        assertTrue(((View) itemText(cars, 0, R.id.plate).getParent()).performClick());
        assertTrue(host.until(() -> host.current() instanceof MineCarDetailActivity));

        // With the detail in front, the list's row is still read and tapped directly through its
        // holder.
        assertEquals("删除", itemText(cars, 0, R.id.delete).getText().toString());
        ((View) itemText(cars, 0, R.id.delete).getParent()).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the only car must hide the list itself (GONE), not just leave it empty.
        assertTrue(host.until(() -> cars.getVisibility() == View.GONE));
    }

    @Test
    public void theHouseTheServerGivesTheUserLetsHimAddACar() throws Exception {
        // The first-enter flag, community 2001 and room 3001 are stored before MainActivity
        // starts.
        PreferenceUtils.setFirstEnter();
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.setCommunityId("2001");
        PreferenceUtils.setRoomId("3001");
        // the main screen's home takes the user and his house from the server
        host.launch(com.belvabex.home.MainActivity.class, null);
        // The car screen is opened only once the current user has an owner asset; add_car must
        // then lead to the add form.
        assertTrue(host.until(() -> DataConstants.getCurrentUser().getOwnerAsset() != null));

        MineCarActivity list = host.launch(MineCarActivity.class, null);
        list.findViewById(R.id.add_car).performClick();
        assertTrue(host.until(() -> host.current() instanceof MineCarAddActivity));
    }
}
