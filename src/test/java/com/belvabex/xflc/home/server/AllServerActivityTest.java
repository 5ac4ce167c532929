/*
 * Exercises the all-services screen, where a type list on the left filters a grid of service icons
 * and each icon opens a screen. The short tests check the counts, the second type's icons and two
 * of its screens. The long test logs in the shipped user and walks SERVICES group by group,
 * tapping each icon, agreeing where an agreement comes first, and checking the screen's class name
 * and one text it shows. It then closes screens until the list is back on top. The remark test
 * places an order for five services through the menu, the house form where one comes up, the
 * remark page and the confirm page.
 */
package com.belvabex.xflc.home.server;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.server.fitment.FitmentProtocolActivity;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.allapp.BankLendActivity;
import com.belvabex.applet.face.FacePassageActivity;
import com.belvabex.applet.face.FacePassagePassActivity;
import com.belvabex.butler.etc.ETCActivity;
import com.belvabex.butler.etc.ETCActivityTest;
import com.belvabex.butler.etc.ETCBranchSiteActivity;
import com.belvabex.butler.etc.ETCCustomerInfoActivity;
import com.belvabex.butler.form.view.HouseChangeActivity;
import com.belvabex.butler.form.view.MenuServeActivity;
import com.belvabex.butler.form.view.MenuServeSecondActivity;
import com.braberel.activity.server.submitOrder.OrderConfirmActivity;
import com.belvabex.common.base.WebViewTemplateActivity;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.meet.MeetRoomListActivity;
import com.belvabex.user.view.LoginActivityTest;
import com.belvabex.weight.uama_webview.BridgeWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AllServerActivityTest extends ServerTest {

    @Test
    public void listsTheServicesByTypeAndOpensOne() throws Exception {
        AllServerActivity activity = host.launch(AllServerActivity.class, null);
        RecyclerView services = activity.findViewById(R.id.recycle_all_server);
        ListView types = activity.findViewById(R.id.listview_server_type);
        GridView mine = activity.findViewById(R.id.userGridView);
        // Before any type is chosen the grid holds 18 icons, as many as the first group in
        // SERVICES, beside 5 types; the user's own grid holds 2.
        assertTrue(host.until(() -> services.getAdapter().getItemCount() == 18 && types.getAdapter().getCount() == 5));
        assertEquals(2, mine.getAdapter().getCount());

        // Choosing type 1 filters the grid at once to that group's 10 icons; a null view is enough
        // for the list's item click.
        types.performItemClick(null, 1, 1);
        assertEquals(10, services.getAdapter().getItemCount());
        layout(services);
        TextView second = services.getChildAt(1).findViewById(R.id.tv_server_name);
        assertEquals("银行贷款", second.getText().toString());

        services.getChildAt(1).performClick();
        assertTrue(host.until(() -> host.current() instanceof BankLendActivity));
    }

    @Test
    public void theMeetingRoomsOpenFromTheirIcon() throws Exception {
        AllServerActivity activity = host.launch(AllServerActivity.class, null);
        RecyclerView services = activity.findViewById(R.id.recycle_all_server);
        ListView types = activity.findViewById(R.id.listview_server_type);
        // The type adapter may still be null when polling starts, so it is checked before its
        // count.
        assertTrue(host.until(() -> types.getAdapter() != null && types.getAdapter().getCount() == 5));
        types.performItemClick(null, 1, 1);
        layout(services);
        TextView third = services.getChildAt(2).findViewById(R.id.tv_server_name);
        assertEquals("会议室预约", third.getText().toString());

        services.getChildAt(2).performClick();
        assertTrue(host.until(() -> host.current() instanceof MeetRoomListActivity));
        // The meeting room list receives its subject as the string extra subjectId, here 8203.
        assertEquals("8203", host.current().getIntent().getStringExtra("subjectId"));
    }

    /**
     * Each icon of 全部服务, group by group: its name, the screen it opens (after the agreement where
     * a service asks for one) and a text that screen shows from the shipped data for its subject.
     */
    private static final String[][][] SERVICES = {
            {{"物业缴费", "MyPayActivity", "2024年 待缴2笔"}, {"社区概况", "CommunityDetailActivity", "0571-88886666"},
                    {"通用二维码", "QRCodeActivity", "刷新二维码"}, {"物业报修", "MenuServeActivity", "门锁、窗户"},
                    {"报事报修", "MenuServeActivity", "电梯故障"}, {"投诉表扬", "MenuServeActivity", "表扬"},
                    {"家政服务", "MenuServeActivity", "深度保洁"}, {"灾害上报", "MenuServeActivity", "倒树"},
                    {"快递代收", "MenuServeActivity", "顺丰速运"}, {"房屋委托", "MenuServeActivity", "翠苑社区1幢1单元101室"},
                    {"访客通行", "PassCheckActivity", "生成通行码"}, {"社区快讯", "TabloidListActivity", "电梯年检完成"},
                    {"ETC办理", "ETCActivity", "翠苑社区-1幢-1单元-101室"}, {"免费问诊", "FreeInquiryActivity", "翠苑社区-1幢-1单元-101室"},
                    {"常用电话", "TelephoneActivity", "0571-88880001"}, {"自治公约", "StatuteActivity", "翠苑社区文明养犬公约"},
                    {"物业年缴", "TenementYearActivity", "待缴2项"}, {"装修服务", "MyFitmentAcitivity", "翠苑社区-1幢-1单元-101室"}},
            {{"企业金融", "EnterpriseFinancialActivity", "杭州银行"}, {"银行贷款", "BankLendActivity", "招商银行"},
                    {"会议室预约", "MeetRoomListActivity", "创业大厦301会议室"}, {"企业导师", "EnterpriseMentorActivity", "王建国"},
                    {"项目融资", "ProjectFinancingChooseMechanismActivity", "西湖创投"},
                    {"企业名录", "EnterpriseDirectoryActivity", "杭州云帆科技有限公司"}, {"招商入驻", "BusinessAuthWebViewActivity", "招商入驻"},
                    {"招聘求职", "JobListActivity", "物业客服专员"}, {"房屋租售", "OfficialRentingActivity", "阳光花园两室一厅"},
                    {"周边商家", "SurroundingActivity", "城西商务中心"}},
            {{"刷脸通行", "FacePassagePassActivity", "重新采集"}, {"远程开门", "RemoteDoorOpenActivity", "1幢1单元门"},
                    {"蓝牙开门", "BleDoorOpenActivity", "蓝牙开门"}, {"智能开门", "BleDoorOpenActivity", "智能开门"},
                    {"鹰眼服务", "EagleEyeServiceActivity", "鹰眼服务"}, {"泊车卡办理", "ParkingCardActivity", "P20260001"}},
            {{"邻里闲话", "TopicListActivity", "早餐店"}, {"休闲时光", "TopicListActivity", "打太极"},
                    {"社区议事", "TopicListActivity", "充电桩"}, {"党建园地", "TopicListActivity", "学习会"},
                    {"平安社区", "TopicListActivity", "巡逻"}, {"文明新风", "TopicListActivity", "垃圾分类"},
                    {"志愿先锋", "TopicListActivity", "绿化带"}, {"网格服务", "TopicListActivity", "入户走访"},
                    {"达人工作室", "WorkRoomActivity", "阿明木工坊"}, {"业主委员会", "OwnersCommitteeListAcivity", "王建国"},
                    {"志愿者", "VolunteerListActivity", "陈阿姨"}, {"自治投票", "SelfRuleVoteListActivity", "快递柜"},
                    {"职工之家", "HostUnionActivity", "赵工"}},
            {{"社区超市", "OnlineShoppingActivity", "翠苑便利店"}, {"生鲜果蔬", "CategoryProductListActivity", "红富士苹果 5斤装"},
                    {"热卖好物", "TagProductListActivity", "红富士苹果 5斤装"}, {"精选商品", "ClassifyProductActivity", "苹果"},
                    {"商家服务", "LifeBusinessProductActivity", "五常大米 10斤装"}, {"健康监测", "LanxiHealthActivity", "健康监测"},
                    {"社区活动", "SSWebView", "社区活动"}, {"便民缴费", "SSWebView", "便民缴费"}, {"社区医院", "SSWebView", "社区医院"},
                    // a WeChat mini program: the WeChat SDK finds no WeChat app, nothing of this app opens
                    {"社区小程序", "AllServerActivity", "社区小程序"}}};

    @Test
    public void theShippedUserOpensEveryServiceFromItsIcon() throws Exception {
        // The older calls go to the server's address, as MainApp sets it on a device.
        String base = "http://127.0.0.1:" + server.port();
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.getInstance().initAppContext(app, base, base + "/", base, app.getPackageName());
        host.grantAllPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        // The expected texts in SERVICES come from the data of this logged-in user, 13800000001.
        LoginActivityTest.logIn(host, "13800000001");

        AllServerActivity all = host.launch(AllServerActivity.class, null);
        RecyclerView services = all.findViewById(R.id.recycle_all_server);
        ListView types = all.findViewById(R.id.listview_server_type);
        // Waits until there are as many types as groups in SERVICES, so the loop can walk them by
        // index.
        assertTrue(host.until(() -> types.getAdapter().getCount() == SERVICES.length));
        for (int g = 0; g < SERVICES.length; g++) {
            // Type g maps to SERVICES[g]; position and id are both g.
            types.performItemClick(null, g, g);
            assertEquals(SERVICES[g].length, services.getAdapter().getItemCount());
            for (int i = 0; i < SERVICES[g].length; i++) {
                String[] service = SERVICES[g][i];
                // The grid is laid out before each tap because it is revisited after every screen
                // above it is closed.
                layout(services);
                assertEquals(service[0], ((TextView) services.getChildAt(i).findViewById(R.id.tv_server_name)).getText().toString());
                // forgetTaps comes before every tap here, and before the agreement tap inside the
                // wait.
                AppHost.forgetTaps();
                services.getChildAt(i).performClick();
                // agreed is a one-element array so the lambda can set it; it keeps the poll from
                // tapping the agreement a second time.
                boolean[] agreed = {false};
                assertTrue(service[0], host.until(() -> {
                    Activity shown = host.current();
                    // A service with an agreement shows it first; the user agrees.
                    if (shown instanceof FitmentProtocolActivity && !agreed[0]) {
                        agreed[0] = true;
                        AppHost.forgetTaps();
                        shown.findViewById(R.id.agree).performClick();
                    }
                    // Both the simple class name and the shown text must match. For example, 物业缴费
                    // passes only when MyPayActivity shows 2024年 待缴2笔, so a right screen with
                    // wrong data fails.
                    return shown.getClass().getSimpleName().equals(service[1]) && AppHost.describe(shown).contains(service[2]);
                }));
                // The face passage screen, the ETC screen and the 报事报修 menu each get a deeper
                // check before closing.
                if (host.current() instanceof FacePassagePassActivity) takesAFace();
                if (host.current() instanceof ETCActivity) etcGoesOnBothWays();
                if (service[0].equals("报事报修")) showsAFeeStandard();
                // the hospital's page opens with the auth code the server gives for it
                if (service[0].equals("社区医院")) assertTrue(((BridgeWebView) host.current().findViewById(R.id.focus_content)).getUrl().contains("code=AUTH8509"));
                // All calls must have ended before the screens are closed and the next icon is
                // tapped.
                assertTrue(host.until(AppHost::callsEnded));
                // Screens above the list are finished one at a time, with 50 ms between, until the
                // list is on top. A service can leave several, such as ETC with the customer
                // details screen opened from it.
                while (host.current() != all) {
                    host.current().finish();
                    host.pass(50);
                }
            }
        }
    }

    /** The services of 全部服务 that take a remark (投诉表扬 to 房屋委托): each places its order from its icon. */
    @Test
    public void eachRemarkServicePlacesItsOrderFromItsIcon() throws Exception {
        // Positions 5 to 9 of the first group are 投诉表扬 through 房屋委托, five services.
        for (int i = 5; i <= 9; i++) {
            // A fresh list is launched for each service, since the previous pass ends on the
            // confirm page.
            AllServerActivity all = host.launch(AllServerActivity.class, null);
            RecyclerView services = all.findViewById(R.id.recycle_all_server);
            ListView types = all.findViewById(R.id.listview_server_type);
            assertTrue(host.until(() -> types.getAdapter().getCount() == SERVICES.length));
            types.performItemClick(null, 0, 0);
            layout(services);
            AppHost.forgetTaps();
            services.getChildAt(i).performClick();
            // The menu is ready when it shows the user's name line, all calls have ended, and
            // either the type hint row exists or the kinds list has at least one item.
            assertTrue(host.until(() -> host.current() instanceof MenuServeActivity
                    && AppHost.describe(host.current()).contains("张三  13800000001") && AppHost.callsEnded()
                    // the kinds come in an answer of their own: the list holds them (the house form has none)
                    && (host.current().findViewById(R.id.text_type_hint) != null
                        || ((RecyclerView) host.current().findViewById(R.id.recycle_view)).getAdapter().getItemCount() > 0)));
            MenuServeActivity menu = (MenuServeActivity) host.current();
            RecyclerView kinds = menu.findViewById(R.id.recycle_view);
            layout(kinds);
            // a kind chosen: a service's first, the first express company, or the house's first kind and its place
            if (kinds.isShown() && kinds.getChildAt(0).findViewById(R.id.umam_image) != null) kinds.getChildAt(0).findViewById(R.id.umam_image).performClick();
            else if (kinds.isShown()) kinds.getChildAt(0).performClick();
            else {
                chooseFirst(menu.findViewById(R.id.text_type_hint));
                ((TextView) menu.findViewById(R.id.edit_area_hint)).setText("1幢1单元101室");
            }
            // The publish button belongs to the container that ETCActivityTest.container finds for
            // the menu.
            ETCActivityTest.container(menu).getPublishBtn().performClick();
            // 100 ms lets the next screen come up before the check for the house form.
            host.pass(100);
            // If the house form came up, house, degree and area each take their first choice, and
            // 89 and 300 are typed as area and price before going on.
            if (host.current() instanceof HouseChangeActivity) {
                Activity house = host.current();
                for (int row : new int[]{R.id.linear_house, R.id.linear_degree, R.id.linear_area}) chooseFirst(house.findViewById(row));
                ((TextView) house.findViewById(R.id.edit_area)).setText("89");
                ((TextView) house.findViewById(R.id.edit_price)).setText("300");
                AppHost.forgetTaps();
                house.findViewById(R.id.img_next).performClick();
            }
            assertTrue(host.until(() -> host.current() instanceof MenuServeSecondActivity));
            Activity second = host.current();
            // Each remark carries its position, for example 备注7, so the server's order list can be
            // searched for this very order.
            String remark = "备注" + i;
            ((TextView) second.findViewById(R.id.tx_remark)).setText(remark);
            AppHost.forgetTaps();
            second.findViewById(R.id.tx_submit).performClick();
            // a visit's time is asked for where the service takes one
            assertTrue(host.until(() -> {
                android.app.Dialog time = ShadowAlertDialog.getLatestAlertDialog();
                if (time != null && time.isShowing()) ((android.app.AlertDialog) time).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return host.current() instanceof OrderConfirmActivity;
            }));
            AppHost.forgetTaps();
            host.current().findViewById(R.id.tx_submit).performClick();
            // The 提交成功 toast marks the order as placed.
            assertTrue(host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
            // The first page of up to 50 orders must hold the remark; the remark is also the
            // failure message.
            assertTrue(remark, get("order/getUserOrderList?curPage=1&pageSize=50").contains(remark));
            // Resetting the toasts keeps this pass's toast from satisfying the next service's
            // wait.
            ShadowToast.reset();
        }
    }

    /** Taps the row and the first choice of the list it opens. */
    private static void chooseFirst(android.view.View row) {
        // The latest dialog must be a support AlertDialog for the cast below; its first item is
        // chosen with a null view.
        AppHost.forgetTaps();
        row.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    }

    /** Face passage with a face kept: taking it again opens the camera. */
    private void takesAFace() throws Exception {
        AppHost.forgetTaps();
        // From the passage screen, taking the face again opens the capture screen, and that
        // screen's own button starts the camera.
        host.current().findViewById(R.id.make_a_pic).performClick();
        assertTrue(host.until(() -> host.current() instanceof FacePassageActivity));
        Activity face = host.current();
        AppHost.forgetTaps();
        face.findViewById(R.id.make_a_pic).performClick();
        // The camera start is checked through the action of the intent started for a result.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(face).peekNextStartedActivityForResult().intent.getAction());
    }

    /** ETC: a branch booking goes on to its branch, a card kind chosen online to the customer's details. */
    private void etcGoesOnBothWays() throws Exception {
        Activity etc = host.current();
        // reserve picks the branch way; 50 ms lets the choice apply before publishing.
        etc.findViewById(R.id.reserve).performClick();
        host.pass(50);
        ETCActivityTest.container(etc).getPublishBtn().performClick();
        assertTrue(host.until(() -> host.current() instanceof ETCBranchSiteActivity));
        // Closing the branch screen returns to the same ETC screen, so the online way can start
        // from it.
        host.current().finish();
        assertTrue(host.until(() -> host.current() == etc));
        etc.findViewById(R.id.online).performClick();
        host.pass(50);
        // The online way needs a card kind; the second one is chosen through ETCActivityTest's
        // helper.
        ETCActivityTest.chooseTheSecondCardKind(host, etc);
        AppHost.forgetTaps();
        ETCActivityTest.container(etc).getPublishBtn().performClick();
        assertTrue(host.until(() -> host.current() instanceof ETCCustomerInfoActivity));
    }

    /** The repair list: a house repair's fee standard is the server's text. */
    private void showsAFeeStandard() throws Exception {
        Activity menu = host.current();
        // a house repair goes on once the user's address is in
        assertTrue(host.until(() -> {
            // The tap at position 1 is repeated on each poll while the menu is still on top, since
            // the repair goes on only once the address is in.
            if (host.current() == menu) ((GridView) menu.findViewById(R.id.companyRepairList)).performItemClick(null, 1, 1);
            return host.current() instanceof MenuServeSecondActivity;
        }));
        // The title bar's right button opens the fee standard page.
        ETCActivityTest.container(host.current()).getTitleBar().rightLayout.performClick();
        assertTrue(host.until(() -> host.current() instanceof WebViewTemplateActivity));
        // The web view is the first child of the webView container; its last loaded data must hold
        // the fee line.
        WebView page = (WebView) ((ViewGroup) host.current().findViewById(R.id.webView)).getChildAt(0);
        assertTrue(host.until(() -> shadowOf(page).getLastLoadDataWithBaseURL().data.contains("门窗维修：上门费20元")));
    }

    public static void layout(RecyclerView list) {
        // measure(0, 0) is an unspecified spec; laying out at 1000 by 5000 gives room for the
        // children that the tests reach by index through getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
    }
}
