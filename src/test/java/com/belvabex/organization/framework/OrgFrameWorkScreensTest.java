package com.belvabex.organization.framework;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.organization.mine.OrgChooseCityActivityTest;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrgFrameWorkScreensTest extends ServerTest {

    private Intent org() {
        return new Intent().putExtra("orgId", "4001").putExtra("orgName", "翠苑社区物业").putExtra("orgLogo", "")
                .putExtra("orgType", "3").putExtra("otherCommunityId", "2001").putExtra("orgTagName", "物业");
    }

    @Test
    public void theChartListsItsTopLevelAndItsEditWordEntersEditing() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        OrgFrameWorkActivity chart = host.launch(OrgFrameWorkActivity.class, org());
        RecyclerView list = chart.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
        OrgChooseCityActivityTest.layOut(chart);
        String shown = AppHost.describe(chart);
        assertTrue(shown, shown.contains("客服部") && shown.contains("工程部") && shown.contains("张三") && shown.contains("编辑"));

        TitleBar bar = chart.findViewById(R.id.title_bar);
        assertTrue(bar.rightTv.isShown());
        bar.rightLayout.performClick();
        host.pass(100);
        assertEquals("取消", bar.rightTv.getText().toString());
        assertTrue(AppHost.describe(chart).contains("删除"));
    }

    @Test
    public void theChartEditorListsTheTopLevelDepartments() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        OrgEditFrameWorkActivity editor = host.launch(OrgEditFrameWorkActivity.class, org());
        RecyclerView list = editor.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        OrgChooseCityActivityTest.layOut(editor);
        String shown = AppHost.describe(editor);
        assertTrue(shown, shown.contains("客服部") && shown.contains("工程部") && shown.contains("新建"));
    }

    @Test
    public void anAdminTakenAwayLeavesTheList() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        Intent intent = org().putExtra("authorizationType", "1202").putExtra("superAdmin", true);
        OrgAuthorizationActivity admins = host.launch(OrgAuthorizationActivity.class, intent);
        TitleBar bar = admins.findViewById(R.id.title_bar);
        assertTrue(host.until(() -> "账号管理员2".equals(bar.titleTv.getText().toString())));
        RecyclerView list = admins.findViewById(R.id.recycler_view);
        OrgChooseCityActivityTest.layOut(admins);
        list.getChildAt(0).performClick();
        admins.findViewById(R.id.tx_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(() -> "账号管理员1".equals(bar.titleTv.getText().toString())));
    }

    @Test
    public void theAuthorisedHousesAreListedWithTheirPeople() throws Exception {
        PreferenceUtils.putToken("token-of-a-user");
        OrgAuthHouseActivity houses = host.launch(OrgAuthHouseActivity.class, org());
        RecyclerView list = houses.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        OrgChooseCityActivityTest.layOut(houses);
        assertTrue(list.getHeight() > 1000);
        String shown = AppHost.describe(houses);
        assertTrue(shown, shown.contains("翠苑社区1幢1单元101室, 关联2人, 设备授权"));
    }
}
