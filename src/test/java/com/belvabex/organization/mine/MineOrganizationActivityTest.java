/*
 * Exercises the user's organisation screens end to end: listing them, searching and joining one,
 * opening its recruitment menu, editing its type and attributes, and changing its super manager.
 * Most tests store a token, launch or start a screen through host, and then assert that host.until
 * reports the screen or text the server's data should produce. They tap views by id between those
 * steps. Lists and screens are measured and laid out by hand before rows are read or tapped,
 * because a RecyclerView has no child rows until layout. organisations() and search() hold the
 * shared setup, and search() hands its work to OrgChooseCityActivityTest.searched.
 */
package com.belvabex.organization.mine;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TitleBar;
import com.braberel.R;
import com.braberel.activity.server.headhunter.CompanyRecruitActivity;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineOrganizationActivityTest extends ServerTest {

    @Test
    public void listsTheUsersOrganisationsFromTheServer() throws Exception {
        // organisations() waits for exactly one row, so child 0 is the user's only organisation.
        RecyclerView list = organisations();
        assertEquals("翠苑社区物业", ((TextView) list.getChildAt(0).findViewById(R.id.tx_org_name)).getText().toString());
        // the organisation's row, which takes the tap, holds its name
        assertTrue(list.getChildAt(0).findViewById(R.id.view_item).getHeight() > 0);
        // the title's menu offers to search organisations, which opens the search
        ((com.belvabex.common.view.TitleBar) host.current().findViewById(R.id.title_bar)).rightLayout.performClick();
        // Tapping the title bar's right side shows a popup window, not a new screen, so the search
        // entry is read from the application's latest popup content rather than from the activity.
        TextView search = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tx_search);
        assertEquals("搜索组织", search.getText().toString());
        search.performClick();
        // Tapping 搜索组织 must bring OrgSearchActivity to the front.
        assertTrue(host.until(() -> host.current() instanceof OrgSearchActivity));
    }

    @Test
    public void theRecruitmentMenuOpensTheOrganisationsResumesAndJobs() throws Exception {
        // Each organisation row holds its own nested RecyclerView of menus. It is measured and
        // laid out at 1080 by 1920 by itself before its rows are searched.
        RecyclerView menus = organisations().getChildAt(0).findViewById(R.id.org_item_child);
        menus.measure(0, 0);
        menus.layout(0, 0, 1080, 1920);
        // Reuses the helper from MeetRoomListActivityTest to find the menu row showing 招聘管理.
        com.belvabex.meet.MeetRoomListActivityTest.rowWithText(menus, "招聘管理").performClick();
        // The recruit screen is ready once its described text includes the expected person from
        // the server data. It must also have received orgId 4001, the organisation the row came
        // from.
        assertTrue(host.until(() -> host.current() instanceof CompanyRecruitActivity
                && com.braberel.host.AppHost.describe(host.current()).contains("王五")));
        assertEquals("4001", host.current().getIntent().getStringExtra("orgId"));
    }

    @Test
    public void aUserOfNoOrganisationLinkingHisFindsNoneOfAnothers() throws Exception {
        // Logs in as a second account that is linked to no organisation before the mine tab is
        // opened.
        com.belvabex.user.view.LoginActivityTest.logIn(host, "13800000002");
        // MineHomeFragmentTest.Holder hosts the mine tab. The tap waits until that tab offers
        // 关联我的组织.
        android.app.Activity mine = host.launch(com.belvabex.mine.home.MineHomeFragmentTest.Holder.class, null);
        assertTrue(host.until(() -> com.braberel.host.AppHost.describe(mine).contains("关联我的组织")));
        com.braberel.host.AppHost.forgetTaps();
        mine.findViewById(R.id.cmi_mine_group).performClick();
        // The screen must show 提交关联申请. The next assert then proves that the first account's
        // organisation 翠苑社区物业 does not leak onto it.
        assertTrue(host.until(() -> host.current() instanceof MineOrganizationActivity
                && com.braberel.host.AppHost.describe(host.current()).contains("提交关联申请")));
        assertTrue(!com.braberel.host.AppHost.describe(host.current()).contains("翠苑社区物业"));
    }

    /** 我的组织 of the user, laid out once it lists his organisation. */
    private RecyclerView organisations() throws Exception {
        // The token makes the following requests run as the account whose list holds organisation
        // 4001.
        PreferenceUtils.putToken("token-of-a-user");
        MineOrganizationActivity screen = host.launch(MineOrganizationActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // An item count of 1 is the ready signal. Callers rely on that single row sitting at child
        // 0.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
        // measure(0, 0) passes UNSPECIFIED specs, because a spec of 0 has mode bits 0. layout then
        // fixes the list to a 1080 by 1920 area so that rows are created.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void anOrganisationsPageIsTitledWithItsTypeName() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        // startMineOrgInfoActivity is called on the Companion with orgId 4001, not on an activity.
        // The step-one screen must then show 组织信息.
        OrgInfoStepFirstActivity.Companion.startMineOrgInfoActivity("4001");
        assertTrue(host.until(() -> host.current() instanceof OrgInfoStepFirstActivity
                && com.braberel.host.AppHost.describe(host.current()).contains("组织信息")));
    }

    @Test
    public void anOrganisationIsFoundBySearchAndChosen() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        // the property organisation is tagged as its own record is, an organisation
        OrgSearchActivity search = search("翠苑社区物业, 13800000001, 组织");
        // The same results must also hold the company row, in the comma-joined name, phone and
        // type form that describe gives here.
        assertTrue(AppHost.describe(search).contains("翠苑网络科技有限公司, 13900000003, 企业"));
        TextView box = search.findViewById(R.id.tx_search);
        // Narrowing the word to 网络 must leave one result and drop every row containing 物业.
        box.setText("网络");
        AppHost.pressKeyboardAction(box);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1 && !com.braberel.host.AppHost.describe(search).contains("物业")));
        // The screen is laid out so the box and the list have a height before the row is tapped.
        OrgChooseCityActivityTest.layOut(search);
        assertTrue(box.getHeight() > 0 && list.getHeight() > 0);
        assertTrue(com.braberel.host.AppHost.describe(search).contains("翠苑网络科技有限公司, 13900000003, 企业"));
        // Tapping the company row raises an AlertDialog. Its positive button confirms, and the
        // search screen must then finish.
        list.getChildAt(0).performClick();
        // a company is joined at once, with no household identity asked for
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(search::isFinishing));
    }

    @Test
    public void theOrganisationsInformationIsEditedPastStepOne() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        // Step one is ready once edit_company holds text loaded for organisation 4001. Only then
        // is img_next tapped.
        OrgInfoStepFirstActivity.Companion.startMineOrgInfoActivity("4001");
        assertTrue(host.until(() -> host.current() instanceof OrgInfoStepFirstActivity
                && ((TextView) host.current().findViewById(R.id.edit_company)).getText().length() > 0));
        host.current().findViewById(R.id.img_next).performClick();
        assertTrue(host.until(() -> host.current() instanceof OrgInfoStepNextActivity));
    }

    @Test
    public void theOrganisationsTypeIsChangedAndItsInformationSaved() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        OrgInfoStepFirstActivity.Companion.startMineOrgInfoActivity("4001");
        assertTrue(host.until(() -> host.current() instanceof OrgInfoStepFirstActivity
                && ((TextView) host.current().findViewById(R.id.edit_company)).getText().length() > 0));
        OrgInfoStepFirstActivity first = (OrgInfoStepFirstActivity) host.current();
        ((TextView) first.findViewById(R.id.edit_company)).setText("翠苑物业服务中心");
        // tx_choose_type opens OrgTypeActivity, whose outer list must show two groups.
        first.findViewById(R.id.tx_choose_type).performClick();
        assertTrue(host.until(() -> host.current() instanceof OrgTypeActivity
                && ((RecyclerView) host.current().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2));
        OrgTypeActivity types = (OrgTypeActivity) host.current();
        OrgChooseCityActivityTest.layOut(types);
        // The group at index 1 holds its own nested recycler_view of types. Its first type is
        // tapped, and the title bar's right side confirms the choice.
        RecyclerView companyTypes = ((RecyclerView) types.findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.recycler_view);
        companyTypes.getChildAt(0).performClick();
        ((TitleBar) types.findViewById(R.id.title_bar)).rightLayout.performClick();
        // Confirming returns to the same step-one instance, which must now show 企业-员工.
        assertTrue(host.until(() -> host.current() == first
                && "企业-员工".equals(((TextView) first.findViewById(R.id.tx_choose_type)).getText().toString())));
        first.findViewById(R.id.img_next).performClick();
        assertTrue(host.until(() -> host.current() instanceof OrgInfoStepNextActivity));
        OrgInfoStepNextActivity next = (OrgInfoStepNextActivity) host.current();
        RecyclerView fields = next.findViewById(R.id.recycler_view);
        // Step two must list two fields for the new type. The first field gets a registration
        // number, and a 修改成功 toast marks a successful submit.
        assertTrue(host.until(() -> fields.getAdapter().getItemCount() == 2));
        OrgChooseCityActivityTest.layOut(next);
        ((TextView) fields.getChildAt(0).findViewById(R.id.edit_input)).setText("91330106MA2H8K7X5L");
        next.findViewById(R.id.tx_submit).performClick();
        assertTrue(host.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // reopened, the organisation shows the type and the attribute it was given
        OrgInfoStepFirstActivity.Companion.startMineOrgInfoActivity("4001");
        // host.current() != first forces a fresh step-one instance, so the type shown comes from
        // the saved data and not from the old screen.
        assertTrue(host.until(() -> host.current() instanceof OrgInfoStepFirstActivity && host.current() != first
                && "企业-员工".equals(((TextView) host.current().findViewById(R.id.tx_choose_type)).getText().toString())));
        host.current().findViewById(R.id.img_next).performClick();
        // Layout runs inside the condition on each check because the current activity can change
        // between checks. The new step two must differ from next and show the saved number.
        assertTrue(host.until(() -> {
            OrgChooseCityActivityTest.layOut(host.current());
            return host.current() instanceof OrgInfoStepNextActivity && host.current() != next
                    && com.braberel.host.AppHost.describe(host.current()).contains("91330106MA2H8K7X5L");
        }));
        // the community's organisation search lists it under its new name and type
        search("翠苑物业服务中心, 13800000001, 企业");
    }

    /** Searches 翠苑 from 我的组织 until the results show row; gives the search screen. */
    private OrgSearchActivity search(String row) throws Exception {
        // Launches 我的组织 and uses its tx_search_org view as the opener. Searching 翠苑 must then show
        // row in OrgSearchActivity.
        return OrgChooseCityActivityTest.searched(host, host.launch(MineOrganizationActivity.class, null).findViewById(R.id.tx_search_org), OrgSearchActivity.class, "翠苑", row);
    }

    @Test
    public void theSuperManagerIsChanged() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        // Step one must show the current holder in its 超级管理员 line before the change starts.
        OrgInfoStepFirstActivity.Companion.startMineOrgInfoActivity("4001");
        assertTrue(host.until(() -> host.current() instanceof OrgInfoStepFirstActivity
                && com.braberel.host.AppHost.describe(host.current()).contains("超级管理员, 张三")));
        // The change passes first through OrgVerifyPhoneActivity, which is filled with a phone
        // number and a code, and only then reaches OrgChangeSuperSearchActivity.
        host.current().findViewById(R.id.tx_update_org_super_manager).performClick();
        assertTrue(host.until(() -> host.current() instanceof OrgVerifyPhoneActivity));
        ((TextView) host.current().findViewById(R.id.edit_name)).setText("13800000001");
        ((TextView) host.current().findViewById(R.id.edit_password)).setText("123456");
        host.current().findViewById(R.id.img_next).performClick();
        assertTrue(host.until(() -> host.current() instanceof OrgChangeSuperSearchActivity));
        OrgChangeSuperSearchActivity search = (OrgChangeSuperSearchActivity) host.current();
        TextView box = search.findViewById(R.id.tx_search);
        box.setText("李四");
        AppHost.pressKeyboardAction(box);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
        OrgChooseCityActivityTest.layOut(search);
        String shown = AppHost.describe(search);
        // shown is the assertion message, so a failure prints the screen text. The single result
        // must show neither 已拥有 nor 确定选择.
        assertTrue(shown, !shown.contains("已拥有") && !shown.contains("确定选择"));
        // Tapping the result raises a dialog, and confirming it must finish the search screen.
        list.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(search::isFinishing));
        // The change is checked against the server: the record that getOrgDataById returns for
        // 4001 must now name the chosen person as managerName.
        assertTrue(get("orgInfo/getOrgDataById?orgId=4001").contains("\"managerName\":\"李四\""));
    }
}
