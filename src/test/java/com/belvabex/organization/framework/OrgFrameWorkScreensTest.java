/*
 * Drives the organization chart screens end to end against server data. Each test stores a token,
 * launches one screen with the organization extras from org(), and asserts through host.until that
 * its list reaches the expected size. It then calls OrgChooseCityActivityTest.layOut so
 * RecyclerView children exist, clicks rows and words, and checks either the text AppHost.describe
 * gathers or the server state read back with get. Deletes and grants are confirmed through the
 * dialog ShadowDialog.getLatestDialog returns. Two helpers are shared: searched types into the
 * search screen and presses the keyboard key, and devicePage opens house 3001's device page once
 * both counts show.
 */
package com.belvabex.organization.framework;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.organization.mine.OrgChooseCityActivityTest;
import com.belvabex.organization.tree.NodeInfo;
import com.belvabex.organization.tree.SystemNode;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Extends ServerTest, which supplies the host and get members used in every test below.
 */
public class OrgFrameWorkScreensTest extends ServerTest {

    /**
     * Builds the extras the organization screens here read: organization 4001 of type 3, community
     * 2001 and an empty logo. putExtra returns the same Intent, so callers can chain their own
     * extras onto it.
     */
    private Intent org() {
        return new Intent().putExtra("orgId", "4001").putExtra("orgName", "翠苑社区物业").putExtra("orgLogo", "")
                .putExtra("orgType", "3").putExtra("otherCommunityId", "2001").putExtra("orgTagName", "物业");
    }

    @Test
    public void theChartListsItsTopLevelAndItsEditWordEntersEditing() throws Exception {
        // Every test stores a token before launching its first screen.
        PreferenceUtils.putToken("token-of-a-user");
        OrgFrameWorkActivity chart = host.launch(OrgFrameWorkActivity.class, org());
        RecyclerView list = chart.findViewById(R.id.recycler_view);
        // Three top-level rows, which the check below shows are two departments and one member.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
        // Lays the screen out so the list has child views and describe can read their text.
        OrgChooseCityActivityTest.layOut(chart);
        String shown = AppHost.describe(chart);
        assertTrue(shown, shown.contains("客服部") && shown.contains("工程部") && shown.contains("张三") && shown.contains("编辑"));

        TitleBar bar = chart.findViewById(R.id.title_bar);
        assertTrue(bar.rightTv.isShown());
        // The title bar's right area toggles edit mode: its word turns to the cancel word and a
        // delete action appears.
        bar.rightLayout.performClick();
        // Lets 100 pass on the host before reading the changed title word.
        host.pass(100);
        assertEquals("取消", bar.rightTv.getText().toString());
        assertTrue(AppHost.describe(chart).contains("删除"));
    }

    @Test
    public void theChartEditorListsTheTopLevelDepartments() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        OrgEditFrameWorkActivity editor = host.launch(OrgEditFrameWorkActivity.class, org());
        RecyclerView list = editor.findViewById(R.id.recycler_view);
        // The editor lists only the two departments, not the member the chart shows as its third
        // row, and it offers a create word.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        OrgChooseCityActivityTest.layOut(editor);
        String shown = AppHost.describe(editor);
        assertTrue(shown, shown.contains("客服部") && shown.contains("工程部") && shown.contains("新建"));
    }

    @Test
    public void anAdminTakenAwayLeavesTheList() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        // Authorization type 1202 with superAdmin set opens the admin list, whose title carries
        // the admin count, here 2.
        Intent intent = org().putExtra("authorizationType", "1202").putExtra("superAdmin", true);
        OrgAuthorizationActivity admins = host.launch(OrgAuthorizationActivity.class, intent);
        TitleBar bar = admins.findViewById(R.id.title_bar);
        assertTrue(host.until(() -> "账号管理员2".equals(bar.titleTv.getText().toString())));
        RecyclerView list = admins.findViewById(R.id.recycler_view);
        OrgChooseCityActivityTest.layOut(admins);
        // Selects the first admin, taps delete and confirms the AppCompat dialog; the title count
        // then drops from 2 to 1.
        list.getChildAt(0).performClick();
        admins.findViewById(R.id.tx_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(() -> "账号管理员1".equals(bar.titleTv.getText().toString())));
    }

    @Test
    public void theChosenCountOpensTheChosenAdmins() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        Intent intent = org().putExtra("authorizationType", "1202").putExtra("superAdmin", true);
        OrgAuthorizationActivity admins = host.launch(OrgAuthorizationActivity.class, intent);
        RecyclerView list = admins.findViewById(R.id.recycler_view);
        // Two admins listed; selecting the first makes the chosen-count word open
        // OrgAuthChooseActivity.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        OrgChooseCityActivityTest.layOut(admins);
        list.getChildAt(0).performClick();
        admins.findViewById(R.id.tx_has_choose).performClick();
        assertTrue(host.until(() -> host.current() instanceof OrgAuthChooseActivity));
    }

    @Test
    public void thePeopleManagersAgreementBoxShowsAndIsTickedBeforeTheRoleIsGiven() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        // Role 1201 is the role whose grant shows an agreement dialog with a check box before it
        // is given.
        OrgNewlyAuthorizationActivity add = host.launch(OrgNewlyAuthorizationActivity.class, org().putExtra("roleId", "1201"));
        RecyclerView tree = add.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> tree.getAdapter().getItemCount() > 0));
        OrgChooseCityActivityTest.layOut(add);
        // Ticks the first tree row through its right-hand image, then asks to give the role.
        tree.getChildAt(0).findViewById(R.id.img_right).performClick();
        add.findViewById(R.id.tx_move_to).performClick();
        // This dialog is the framework AlertDialog, not the AppCompat one the delete confirmations
        // use, so the cast differs.
        android.app.AlertDialog agree = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ImageView box = agree.findViewById(R.id.img_check);
        assertTrue(box.isShown() && box.getDrawable() != null);
        // The box is ticked before confirming; the screen finishing is what shows the role was
        // given.
        box.performClick();
        agree.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(add::isFinishing));
    }

    @Test
    public void theAuthorisedHousesAreListedWithTheirPeople() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        OrgAuthHouseActivity houses = host.launch(OrgAuthHouseActivity.class, org());
        RecyclerView list = houses.findViewById(R.id.recycler_view);
        // Two houses are listed.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        OrgChooseCityActivityTest.layOut(houses);
        // After layout the list must be taller than 1000, so it fills the screen rather than
        // collapsing to a row.
        assertTrue(list.getHeight() > 1000);
        String shown = AppHost.describe(houses);
        // The first house row shows its address, its 2 linked people and the device-authorisation
        // word.
        assertTrue(shown, shown.contains("翠苑社区1幢1单元101室, 关联2人, 设备授权"));

        // 李四 deleted from 101 and 钱七 added: the device page follows the house's people
        list.getChildAt(0).performClick();
        // Opening the first house leads to its people page with two rows.
        assertTrue(host.until(() -> host.current() instanceof OrgHouseAuthManagerActivity));
        OrgHouseAuthManagerActivity people = (OrgHouseAuthManagerActivity) host.current();
        RecyclerView rows = people.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> rows.getAdapter().getItemCount() == 2));
        TitleBar bar = people.findViewById(R.id.title_bar);
        // Entering edit mode shows the select-all image, checked for a drawable below.
        bar.rightLayout.performClick();
        OrgChooseCityActivityTest.layOut(people);
        ImageView all = people.findViewById(R.id.image);
        assertTrue(all.isShown() && all.getDrawable() != null);
        // Deletes the second person; after confirmation one row remains.
        rows.getChildAt(1).performClick();
        people.findViewById(R.id.tx_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(() -> rows.getAdapter().getItemCount() == 1));
        // Leaves edit mode again before the add word is tapped.
        bar.rightLayout.performClick();
        people.findViewById(R.id.tx_add_new).performClick();
        assertTrue(host.until(() -> host.current() instanceof OrgAuthHouseAddActivity));
        OrgAuthHouseAddActivity add = (OrgAuthHouseAddActivity) host.current();
        // The add screen lists candidates; its second row is picked and added, after which the
        // added person no longer appears there.
        assertTrue(host.until(() -> AppHost.describe(add).contains("钱七")));
        OrgChooseCityActivityTest.layOut(add);
        ((RecyclerView) add.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        add.findViewById(R.id.tx_add_new).performClick();
        assertTrue(host.until(() -> !AppHost.describe(add).contains("钱七")));
        // Back returns to the people page, which reloads to two rows.
        add.onBackPressed();
        assertTrue(host.until(() -> host.current() == people && rows.getAdapter().getItemCount() == 2));
        people.finish();
        // The device page of the same house then counts one given and one refused, and its refused
        // list holds the person just added, not the one deleted.
        devicePage("已授权1人", "未授权1人").findViewById(R.id.tx_un_see_all).performClick();
        assertTrue(host.until(() -> {
            // Layout runs inside the condition because the current screen changes after the click.
            OrgChooseCityActivityTest.layOut(host.current());
            String refused = AppHost.describe(host.current());
            return host.current() instanceof AuthHardWareUserActivity && refused.contains("钱七") && !refused.contains("李四");
        }));
    }

    @Test
    public void copyingToAHouseLeavesNoProgressThatNeverCloses() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        // Opens the copy flow from house 3001, which offers one target house.
        OrgHouseAuthToActivity to = host.launch(OrgHouseAuthToActivity.class, org().putExtra("operatorType", "copy").putExtra("houseId", "3001"));
        RecyclerView list = to.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
        OrgChooseCityActivityTest.layOut(to);
        list.getChildAt(0).performClick();
        to.findViewById(R.id.tx_operator).performClick();
        // After the copy is started, the latest dialog must no longer be showing, so a progress
        // dialog left open fails the test.
        host.pass(100);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDepartmentDeletedAndAMemberMovedChangeTheChart() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        // Stores a UserInfo holding only userId 1001 as the user history before the chart opens.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\"}", UserInfo.class));
        OrgFrameWorkActivity chart = host.launch(OrgFrameWorkActivity.class, org());
        RecyclerView list = chart.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
        ((TitleBar) chart.findViewById(R.id.title_bar)).rightLayout.performClick();
        OrgChooseCityActivityTest.layOut(chart);
        list.getChildAt(1).findViewById(R.id.img_right).performClick();
        chart.findViewById(R.id.tx_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        assertTrue(AppHost.describe(chart).contains("客服部") && !AppHost.describe(chart).contains("工程部"));

        OrgChooseCityActivityTest.layOut(chart);
        // The second row is now the member; it goes to OrgMoveToActivity, which offers one target
        // department.
        list.getChildAt(1).findViewById(R.id.img_right).performClick();
        chart.findViewById(R.id.tx_move_to).performClick();
        assertTrue(host.until(() -> host.current() instanceof OrgMoveToActivity));
        OrgMoveToActivity moveTo = (OrgMoveToActivity) host.current();
        RecyclerView targets = moveTo.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> targets.getAdapter().getItemCount() == 1));
        OrgChooseCityActivityTest.layOut(moveTo);
        targets.getChildAt(0).performClick();
        // Lets 500 pass after choosing the target before the move is confirmed.
        host.pass(500);
        moveTo.findViewById(R.id.tx_move_to).performClick();
        // Back on the chart the member has left the top level, leaving 1 row, and get shows
        // department 5001 on the server now holds him.
        assertTrue(host.until(() -> host.current() == chart && list.getAdapter().getItemCount() == 1));
        assertTrue(get("orgStruct/getOrgStructByStructId?structId=5001").contains("张三"));
    }

    @Test
    public void theMoveScreenOpenedAtALevelNotLoadedYetListsItsDepartments() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        // Launches the move screen directly with a root SystemNode and an empty node list, so the
        // two departments it lists are loaded by the screen itself.
        Intent intent = org().putExtra("SystemNode", new SystemNode("翠苑社区物业")).putExtra("iNodeList", new ArrayList<NodeInfo>());
        OrgMoveToActivity moveTo = host.launch(OrgMoveToActivity.class, intent);
        assertTrue(host.until(() -> ((RecyclerView) moveTo.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2));
    }

    @Test
    public void quittingWhileADepartmentIsShownTakesTheUserOffTheChart() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\"}", UserInfo.class));
        OrgFrameWorkActivity chart = host.launch(OrgFrameWorkActivity.class, org());
        RecyclerView list = chart.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
        OrgChooseCityActivityTest.layOut(chart);
        // Opens the first department to show its members, then quits and confirms the framework
        // dialog.
        list.getChildAt(0).performClick();
        assertTrue(host.until(() -> AppHost.describe(chart).contains("李四")));
        chart.findViewById(R.id.quit).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(chart::isFinishing));
        // Read from the server with get, since the chart has finished: the top level no longer
        // names the member.
        assertTrue(!get("orgStruct/getTopOrgStructByOrgId?orgId=4001").contains("张三"));
    }

    @Test
    public void oneMemberMovedOutOfADepartmentLeavesTheRestThere() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        OrgFrameWorkActivity chart = host.launch(OrgFrameWorkActivity.class, org());
        RecyclerView list = chart.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
        ((TitleBar) chart.findViewById(R.id.title_bar)).rightLayout.performClick();
        OrgChooseCityActivityTest.layOut(chart);
        // In edit mode the first department reads （0/2） before anything in it is picked.
        assertTrue(AppHost.describe(chart).contains("客服部, （0/2）"));
        // Expanding it adds its members under it; the second row is then the member who is moved.
        list.getChildAt(0).performClick();
        assertTrue(host.until(() -> AppHost.describe(chart).contains("李四")));
        OrgChooseCityActivityTest.layOut(chart);
        list.getChildAt(1).findViewById(R.id.img_right).performClick();
        chart.findViewById(R.id.tx_move_to).performClick();
        assertTrue(host.until(() -> host.current() instanceof OrgMoveToActivity));
        OrgMoveToActivity moveTo = (OrgMoveToActivity) host.current();
        // The move screen lists two departments; confirming without picking one sends the member
        // to the top level and the chart grows to 4 rows.
        assertTrue(host.until(() -> ((RecyclerView) moveTo.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2));
        moveTo.findViewById(R.id.tx_move_to).performClick();
        assertTrue(host.until(() -> host.current() == chart && list.getAdapter().getItemCount() == 4));
        String department = get("orgStruct/getOrgStructByStructId?structId=5001");
        // The department keeps its other entry and loses only the moved member, who now appears at
        // the top level.
        assertTrue(department, department.contains("前台") && !department.contains("李四"));
        assertTrue(get("orgStruct/getTopOrgStructByOrgId?orgId=4001").contains("李四"));
    }

    @Test
    public void anApprovedApplicantLeavesTheReviewListForTheChart() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        OrgWaitVerifyActivity review = host.launch(OrgWaitVerifyActivity.class, org());
        RecyclerView list = review.findViewById(R.id.recycler_view);
        // One applicant waits; approving them empties the list and get shows them on the top
        // level.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
        OrgChooseCityActivityTest.layOut(review);
        list.getChildAt(0).findViewById(R.id.tx_pass).performClick();
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 0));
        assertTrue(get("orgStruct/getTopOrgStructByOrgId?orgId=4001").contains("赵六"));
    }

    @Test
    public void theDevicePagesCountsFollowAPersonGivenAndRefusedADevice() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        // Starts from house 3001 with one person given the device and one refused.
        AuthHardWareActivity device = devicePage("已授权1人", "未授权1人");
        device.findViewById(R.id.tx_see_all).performClick();
        assertTrue(host.until(() -> host.current() instanceof AuthHardWareUserActivity));
        AuthHardWareUserActivity people = (AuthHardWareUserActivity) host.current();
        RecyclerView list = people.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
        OrgChooseCityActivityTest.layOut(people);
        assertTrue(AppHost.describe(people).contains("张三"));
        // The right-hand image on a given person's row takes the device away, emptying the given
        // list.
        list.getChildAt(0).findViewById(R.id.img_right).performClick();
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 0));
        people.finish();
        device.finish();

        // A fresh device page now counts 0 given and 2 refused.
        device = devicePage("已授权0人", "未授权2人");
        // the avatar row shows one head for each person counted
        assertTrue(device.findViewById(R.id.image_un_2).isShown() && !device.findViewById(R.id.image_1).isShown());
        // Giving the device to the first refused person leaves one refused row.
        device.findViewById(R.id.tx_un_see_all).performClick();
        assertTrue(host.until(() -> host.current() instanceof AuthHardWareUserActivity));
        AuthHardWareUserActivity refused = (AuthHardWareUserActivity) host.current();
        RecyclerView refusedList = refused.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> refusedList.getAdapter().getItemCount() == 2));
        OrgChooseCityActivityTest.layOut(refused);
        refusedList.getChildAt(0).findViewById(R.id.img_right).performClick();
        assertTrue(host.until(() -> refusedList.getAdapter().getItemCount() == 1));
        refused.finish();
        device.finish();
        // Confirms the counts are back at one given and one refused.
        devicePage("已授权1人", "未授权1人");
    }

    @Test
    public void theChartsSearchFindsAMemberOnTheKeyboardsKey() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        OrgFrameWorkActivity chart = host.launch(OrgFrameWorkActivity.class, org());
        assertTrue(host.until(() -> ((RecyclerView) chart.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3));
        chart.findViewById(R.id.tx_search).performClick();
        // The search shows only the typed member, with the masked phone beside the name.
        String shown = searched("王五", "王五, 138****0003");
        assertTrue(shown, !shown.contains("李四"));
    }

    @Test
    public void aMemberPickedInTheSearchIsCountedOnceInHisDepartment() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        OrgFrameWorkActivity chart = host.launch(OrgFrameWorkActivity.class, org());
        RecyclerView list = chart.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
        ((TitleBar) chart.findViewById(R.id.title_bar)).rightLayout.performClick();
        chart.findViewById(R.id.tx_search).performClick();
        searched("李四", "李四, 138****0002");
        Activity search = host.current();
        ((RecyclerView) search.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        search.findViewById(R.id.tx_move_to).performClick();
        assertTrue(host.until(() -> host.current() == chart));
        // 李四 shows ticked in 客服部, and he is still one person to delete
        OrgChooseCityActivityTest.layOut(chart);
        list.getChildAt(0).performClick();
        assertTrue(host.until(() -> AppHost.describe(chart).contains("李四")));
        chart.findViewById(R.id.tx_delete).performClick();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
        // The delete dialog counts 1 person, so the pick made in the search and the tick in the
        // department are one selection.
        assertEquals("确定删除选中的1人吗？", title.getText().toString());
    }

    @Test
    public void theRoleGrantsSearchFindsAMemberOnTheKeyboardsKey() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        OrgNewlyAuthorizationActivity add = host.launch(OrgNewlyAuthorizationActivity.class, org().putExtra("roleId", "1201"));
        assertTrue(host.until(() -> ((RecyclerView) add.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0));
        add.findViewById(R.id.tx_search).performClick();
        String shown = searched("李四", "李四, 138****0002");
        // A member without the role shows the confirm word and no owned marker.
        assertTrue(shown, !shown.contains("王五") && !shown.contains("已拥有") && shown.contains("确定选择"));
        // 张三 holds the role: his row says so
        searched("张三", "张三, 138****0001, 已拥有");
    }

    @Test
    public void theAuthorisedHousesSearchFindsAHouseOnTheKeyboardsKey() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        OrgAuthHouseActivity houses = host.launch(OrgAuthHouseActivity.class, org());
        assertTrue(host.until(() -> ((RecyclerView) houses.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2));
        houses.findViewById(R.id.tx_search).performClick();
        String shown = searched("102", "翠苑社区1幢1单元102室");
        // Searching 102 keeps house 101 out, and outside edit mode no confirm word shows.
        assertTrue(shown, !shown.contains("101室") && !shown.contains("确定选择"));
    }

    @Test
    public void theAdminsSearchFindsAnAdminOnTheKeyboardsKey() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        Intent intent = org().putExtra("authorizationType", "1202").putExtra("superAdmin", true);
        OrgAuthorizationActivity admins = host.launch(OrgAuthorizationActivity.class, intent);
        assertTrue(host.until(() -> ((RecyclerView) admins.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2));
        admins.findViewById(R.id.tx_search).performClick();
        String shown = searched("李四", "李四, 138****0002");
        // Only the searched admin is listed, with the confirm word and without the owned marker.
        assertTrue(shown, !shown.contains("张三") && !shown.contains("已拥有") && shown.contains("确定选择"));
    }

    @Test
    public void theDevicesPeopleSearchFindsAPersonOnTheKeyboardsKey() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        devicePage("已授权1人", "未授权1人").findViewById(R.id.tx_see_all).performClick();
        assertTrue(host.until(() -> host.current() instanceof AuthHardWareUserActivity));
        host.current().findViewById(R.id.tx_search).performClick();
        // The given list's search finds the one person given the device.
        searched("张三", "张三, 138****0001");
    }

    @Test
    public void aPersonGivenADeviceFromTheSearchLeavesTheSearchedRowsOnly() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        // 张三's device is taken away first, so two people are without it
        AuthHardWareActivity device = devicePage("已授权1人", "未授权1人");
        device.findViewById(R.id.tx_see_all).performClick();
        assertTrue(host.until(() -> host.current() instanceof AuthHardWareUserActivity));
        AuthHardWareUserActivity people = (AuthHardWareUserActivity) host.current();
        RecyclerView list = people.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
        OrgChooseCityActivityTest.layOut(people);
        list.getChildAt(0).findViewById(R.id.img_right).performClick();
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 0));
        people.finish();
        device.finish();

        // With both people refused, searching one name narrows the list to that row.
        devicePage("已授权0人", "未授权2人").findViewById(R.id.tx_un_see_all).performClick();
        assertTrue(host.until(() -> host.current() instanceof AuthHardWareUserActivity));
        host.current().findViewById(R.id.tx_search).performClick();
        searched("李四", "李四, 138****0002");
        RecyclerView found = host.current().findViewById(R.id.recycler_view);
        assertEquals(1, found.getAdapter().getItemCount());
        found.getChildAt(0).findViewById(R.id.img_right).performClick();
        // the list comes again for the word searched: 李四 has the device now, and 张三 was not searched
        assertTrue(host.until(() -> found.getAdapter().getItemCount() == 0));
        // Lets 500 pass and checks again, so a later reload that brought back the unsearched
        // person would fail.
        host.pass(500);
        assertEquals(0, found.getAdapter().getItemCount());
    }

    /** Types word into the search screen the opener's search word opens and presses the keyboard's key; gives what the screen shows once it shows found. */
    private String searched(String word, String found) throws Exception {
        // The opener's tx_search is a plain word, so it being an EditText shows the search screen
        // is current.
        assertTrue(host.until(() -> host.current().findViewById(R.id.tx_search) instanceof EditText));
        Activity search = host.current();
        TextView box = search.findViewById(R.id.tx_search);
        box.setText(word);
        // The search runs on the keyboard's action key, not on a button.
        AppHost.pressKeyboardAction(box);
        assertTrue(host.until(() -> {
            // Layout is redone on each check so rows loaded after the key press reach describe.
            OrgChooseCityActivityTest.layOut(search);
            return AppHost.describe(search).contains(found);
        }));
        // Describes the screen once more so the caller checks what it shows after the found text
        // appeared.
        return AppHost.describe(search);
    }

    /** The device page of the house 3001, once it shows the two counts. */
    private AuthHardWareActivity devicePage(String given, String refused) throws Exception {
        // Opens the page for organization 4001 and house 3001 with the house address; both counts
        // are awaited before returning.
        AuthHardWareActivity device = host.launch(AuthHardWareActivity.class,
                new Intent().putExtra("orgId", "4001").putExtra("houseId", "3001").putExtra("address", "翠苑社区1幢1单元101室"));
        assertTrue(host.until(() -> {
            OrgChooseCityActivityTest.layOut(device);
            String shown = AppHost.describe(device);
            return shown.contains(given) && shown.contains(refused);
        }));
        return device;
    }
}
