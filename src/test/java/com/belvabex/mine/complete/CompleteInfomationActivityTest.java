/*
 * Tests the complete-information screen, whose pager pages 1 to 4 hold family members, cars,
 * storerooms and job info, with base info in its own fragment. Every test runs after logIn and
 * opens a fresh screen with open. Picker results are not driven through the picker screens:
 * StringListSelectEvent or SelectAddressInfoEvent is posted on the default EventBus instead. Saves
 * are then checked by reopening the screen, or by counting list rows with rows while the first
 * screen stays open.
 */
package com.belvabex.mine.complete;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.braberel.R;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CompleteInfomationActivityTest extends ServerTest {

    @Before
    public void logIn() {
        // Runs before every test: it stores a token and a parsed user history with
        // realnameApproveStatus and an owner asset in community 2001.
        PreferenceUtils.putToken("stored-token");
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\",\"userName\":\"张三\","
                + "\"realnameApproveStatus\":1,"
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\",\"isExamine\":1}}", UserInfo.class));
    }

    private static String right(View page, int id) {
        // Right-hand text of a CommonMenuItem row on the given page; the cast fails if the id
        // names another view type.
        return ((CommonMenuItem) page.findViewById(id)).getRightInfoTV();
    }

    private static EditMenuItem edit(View page, int id) {
        // Relies on the generic findViewById, so the cast to EditMenuItem happens on return.
        return page.findViewById(id);
    }

    private static StringListSelectEvent picked(int actionType, String string) {
        // Builds the event a string-list picker posts. Below, actionType 1 goes with the marriage
        // row, 6 with the add-family screen and 7 with the add-car screen.
        StringListSelectEvent event = new StringListSelectEvent();
        event.actionType = actionType;
        event.string = string;
        return event;
    }

    private CompleteInfomationActivity open() {
        // Each call launches a new instance, so calling it again after a save shows the data as
        // reloaded.
        return host.launch(CompleteInfomationActivity.class, null);
    }

    private static int rows(CompleteInfomationActivity screen, Class<?> page) throws Exception {
        // Finds the first attached fragment of the given class and counts the rows of its
        // rcv_family_members list. The car and storeroom pages use that id too. It returns -1
        // while no such fragment is attached, and no expected count matches -1.
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.rcv_family_members);
                return list.getAdapter().getItemCount();
            }
        }
        return -1;
    }

    @Test
    public void theMineTabOpensTheScreen() throws Exception {
        // Holder hosts the mine tab on its own, so its entry row is tapped without the main
        // screen.
        com.belvabex.mine.home.MineHomeFragmentTest.Holder mine = host.launch(com.belvabex.mine.home.MineHomeFragmentTest.Holder.class, null);
        mine.findViewById(R.id.complete_infomation_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof CompleteInfomationActivity));
    }

    @Test
    public void baseInfoIsShownAndASubmitIsKept() throws Exception {
        CompleteInfomationActivity screen = open();
        View page = screen.baseInfomationFragment.getView();
        assertTrue(host.until(() -> "汉族".equals(right(page, R.id.cmi_nation))));
        assertEquals("大学本科", right(page, R.id.cmi_education));
        assertEquals("张三", ((TextView) page.findViewById(R.id.tv_mine_info_name)).getText().toString());
        // Right after loading, nothing counts as changed. The posted event and the typed address
        // below must make isChangeData true.
        assertFalse(screen.baseInfomationFragment.isChangeData());

        // what the string list picker hands back for marriage, and a new address typed in
        EventBus.getDefault().post(picked(1, "未婚"));
        edit(page, R.id.cmi_address).setEditText("翠苑社区2幢2单元202室");
        assertTrue(screen.baseInfomationFragment.isChangeData());
        page.findViewById(R.id.tv_info_submit).performClick();
        // Success is seen only through the text of the latest toast.
        assertTrue(host.until(() -> screen.getString(R.string.edit_success).equals(ShadowToast.getTextOfLatestToast())));

        CompleteInfomationActivity again = open();
        View page2 = again.baseInfomationFragment.getView();
        // The reopened screen shows both the posted marriage value and the typed address, so the
        // submit was kept.
        assertTrue(host.until(() -> "未婚".equals(right(page2, R.id.cmi_marriage))));
        assertEquals("翠苑社区2幢2单元202室", edit(page2, R.id.cmi_address).getEditText());
    }

    @Test
    public void anAddedFamilyMemberIsListed() throws Exception {
        CompleteInfomationActivity screen = open();
        ((ViewPager) screen.findViewById(R.id.vPager)).setCurrentItem(1);
        // header row + the one member the server holds
        assertTrue(host.until(() -> rows(screen, FamilyInfomationFragment.class) == 2));

        screen.familyInfomationFragment.getView().findViewById(R.id.layout_add).performClick();
        assertTrue(host.until(() -> host.current() instanceof AddFamilyMembersActivity));
        AddFamilyMembersActivity add = (AddFamilyMembersActivity) host.current();
        ((EditText) add.findViewById(R.id.et_input_name)).setText("张小三");
        ((EditText) add.findViewById(R.id.et_input_phone)).setText("13800000003");
        // Relation comes in as a posted event rather than through its picker screen.
        EventBus.getDefault().post(picked(6, "子女"));
        add.findViewById(R.id.tv_confirm).performClick();
        assertTrue(host.until(add::isFinishing));
        // The family list of the screen still open must grow from 2 to 3 rows after the add screen
        // closes.
        assertTrue(host.until(() -> rows(screen, FamilyInfomationFragment.class) == 3));
    }

    @Test
    public void aShortNameIsRefusedBeforeAnyCall() throws Exception {
        open();
        // Opened through its ARouter path, without going through the family tab.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/uama_mine/AddFamilyMembersActivity").navigation();
        assertTrue(host.until(() -> host.current() instanceof AddFamilyMembersActivity));
        AddFamilyMembersActivity add = (AddFamilyMembersActivity) host.current();
        ((EditText) add.findViewById(R.id.et_input_name)).setText("张");
        ((EditText) add.findViewById(R.id.et_input_phone)).setText("13800000003");
        add.findViewById(R.id.tv_confirm).performClick();
        // A name of one character is refused. After host.pass, the input-name toast must be
        // showing and the add screen must still be open.
        host.pass(200);
        assertEquals(add.getString(R.string.uama_mine_input_name), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void carsAndStoreroomsAreListed() throws Exception {
        CompleteInfomationActivity screen = open();
        ViewPager pager = screen.findViewById(R.id.vPager);
        pager.setCurrentItem(2);
        assertTrue(host.until(() -> rows(screen, CarInfomationFragment.class) == 2));
        // The screen is laid out before describe reads its text.
        com.belvabex.organization.mine.OrgChooseCityActivityTest.layOut(screen);
        // the shipped car's parking space
        assertTrue(com.braberel.host.AppHost.describe(screen).contains("翠苑社区-A区-地下车库-A019"));
        pager.setCurrentItem(3);
        assertTrue(host.until(() -> rows(screen, WarehouseInfomationFragment.class) == 2));
    }

    @Test
    public void anIndustryPickedIsSavedWithTheWorkInfo() throws Exception {
        CompleteInfomationActivity screen = open();
        ((ViewPager) screen.findViewById(R.id.vPager)).setCurrentItem(4);
        View page = screen.jobInfomationFragment.getView();
        // The industry row shows the first and second levels joined by a hyphen.
        assertTrue(host.until(() -> "信息技术-软件开发".equals(right(page, R.id.cmi_company_industry))));

        page.findViewById(R.id.cmi_company_industry).performClick();
        assertTrue(host.until(() -> host.current() instanceof IndustryTypeActivity));
        IndustryTypeActivity industry = (IndustryTypeActivity) host.current();
        ListView list = industry.findViewById(R.id.listview_industry);
        assertTrue(host.until(() -> list.getAdapter().getCount() == 2));
        // open the second first-level row, then tap its second child
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_first_industry).performClick();
        ListView seconds = list.getAdapter().getView(1, null, list).findViewById(R.id.listview_second);
        assertEquals(View.VISIBLE, seconds.getVisibility());
        seconds.getAdapter().getView(1, null, seconds).findViewById(R.id.tv_second_industry).performClick();
        // Tapping a second-level item closes the industry screen and writes first and second level
        // to the row, here 教育 and 高等教育 giving 教育-高等教育.
        assertTrue(host.until(industry::isFinishing));
        assertEquals("教育-高等教育", right(page, R.id.cmi_company_industry));

        // Saved with the job page's own confirm, checked first by toast and then by reopening on
        // page 4.
        page.findViewById(R.id.tv_confirm).performClick();
        assertTrue(host.until(() -> screen.getString(R.string.uama_mine_save_successfully).equals(ShadowToast.getTextOfLatestToast())));
        CompleteInfomationActivity again = open();
        ((ViewPager) again.findViewById(R.id.vPager)).setCurrentItem(4);
        View page2 = again.jobInfomationFragment.getView();
        assertTrue(host.until(() -> "教育-高等教育".equals(right(page2, R.id.cmi_company_industry))));
    }

    @Test
    public void anAddedCarIsListed() throws Exception {
        CompleteInfomationActivity screen = open();
        ((ViewPager) screen.findViewById(R.id.vPager)).setCurrentItem(2);
        assertTrue(host.until(() -> rows(screen, CarInfomationFragment.class) == 2));
        screen.carInfomationFragment.getView().findViewById(R.id.layout_add).performClick();
        assertTrue(host.until(() -> host.current() instanceof AddCarInfomationActivity));
        AddCarInfomationActivity add = (AddCarInfomationActivity) host.current();
        // The add screen's text must show these labels in this order; (?s) lets .* cross line
        // breaks.
        assertTrue(com.braberel.host.AppHost.describe(add).matches("(?s).*车位地址.*车牌号.*车辆颜色.*品牌.*车型.*"));
        edit(add.getWindow().getDecorView(), R.id.emi_car_number).setEditText("浙B88888");
        EventBus.getDefault().post(picked(7, "黑色"));
        // what the room picker hands back for a parking space (house type 1)
        EventBus.getDefault().post(new com.belvabex.common.event.SelectAddressInfoEvent("1",
                "{\"roomId\":\"3201\",\"communityName\":\"翠苑社区\",\"blockName\":\"A区\",\"buildingNumber\":\"地下车库\",\"room\":\"A018\"}"));
        // With plate, color and a type-1 address set, confirm closes the screen. The car list then
        // grows from 2 to 3 rows and shows the path of community, block, building and room.
        add.findViewById(R.id.tv_confirm).performClick();
        assertTrue(host.until(add::isFinishing));
        assertTrue(host.until(() -> rows(screen, CarInfomationFragment.class) == 3));
        com.belvabex.organization.mine.OrgChooseCityActivityTest.layOut(screen);
        assertTrue(com.braberel.host.AppHost.describe(screen).contains("翠苑社区-A区-地下车库-A018"));
    }

    @Test
    public void aPlateShorterThanSevenIsRefused() throws Exception {
        open();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/uama_mine/AddCarInfomationActivity").navigation();
        assertTrue(host.until(() -> host.current() instanceof AddCarInfomationActivity));
        AddCarInfomationActivity add = (AddCarInfomationActivity) host.current();
        // 浙B888 is five characters, fewer than seven. The plate toast must show and the screen
        // must stay open.
        edit(add.getWindow().getDecorView(), R.id.emi_car_number).setEditText("浙B888");
        add.findViewById(R.id.tv_confirm).performClick();
        host.pass(200);
        assertEquals(add.getString(R.string.please_input_license_plate), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aPickedStoreroomIsAdded() throws Exception {
        CompleteInfomationActivity screen = open();
        ((ViewPager) screen.findViewById(R.id.vPager)).setCurrentItem(3);
        assertTrue(host.until(() -> rows(screen, WarehouseInfomationFragment.class) == 2));
        screen.warehouseInfomationFragment.getView().findViewById(R.id.layout_add).performClick();
        assertTrue(host.until(() -> host.current() instanceof AddWarehouseInfomationActivity));
        AddWarehouseInfomationActivity add = (AddWarehouseInfomationActivity) host.current();
        // The row's left label reads 储藏室 before any address is set.
        assertEquals("储藏室", ((CommonMenuItem) add.findViewById(R.id.cmi_ware_house_item)).getLeftInfoTv());
        // what the room picker hands back for a storeroom (house type 22)
        EventBus.getDefault().post(new com.belvabex.common.event.SelectAddressInfoEvent("22",
                "{\"roomId\":\"3203\",\"communityName\":\"翠苑社区\",\"buildingNumber\":\"1幢\",\"room\":\"B15\"}"));
        // The posted event alone fills the row: community, building and room joined by hyphens,
        // with no block part because the JSON gives no blockName.
        assertEquals("翠苑社区-1幢-B15", right(add.getWindow().getDecorView(), R.id.cmi_ware_house_item));
        add.findViewById(R.id.tv_confirm).performClick();
        assertTrue(host.until(add::isFinishing));
        assertTrue(host.until(() -> rows(screen, WarehouseInfomationFragment.class) == 3));
        com.belvabex.organization.mine.OrgChooseCityActivityTest.layOut(screen);
        assertTrue(com.braberel.host.AppHost.describe(screen).contains("翠苑社区-1幢-B15"));
    }
}
