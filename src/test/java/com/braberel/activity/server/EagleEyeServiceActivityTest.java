/*
 * Drives the camera-service screen against the local test server. Each test first stores a
 * signed-in owner profile in DataConstants and then launches the activity for subject 969, so
 * owner(...) must run before open(). The tests then follow one path each: listing and playing
 * cameras, opening another group through the apply screen, being held back while the real-name
 * check is pending, and being sent to complete the profile when no sex is set. Results are read
 * from views, from the latest toast or dialog, and from the activity that host reports as current.
 */
package com.braberel.activity.server;

import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.braberel.R;
import com.braberel.activity.server.dahua.DahuaSurveillancePlayActivity;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EagleEyeServiceActivityTest extends ServerTest {

    /**
     * Uses sex 1, so only the profile-completion test, which passes 0, reaches the missing-sex
     * branch.
     */
    private static void owner(int realnameStatus) {
        owner(realnameStatus, 1);
    }

    /**
     * Gson turns the spliced JSON into a UserInfo, and the two ints go in as bare numbers. For
     * example, owner(0) yields realnameApproveStatus 0, which is the review case, and owner(1, 0)
     * yields a verified owner with sex 0. The ownerAsset ties the user to community 2001 and room
     * 3001.
     */
    private static void owner(int realnameStatus, int sex) {
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\",\"realnameApproveStatus\":" + realnameStatus + ","
                + "\"sex\":" + sex + ",\"birthday\":\"1990-05-20\",\"briefBirthday\":\"1990-05-20\",\"labelList\":[{\"label\":\"摄影\",\"isSelect\":\"1\"}],"
                + "\"ownerAsset\":{\"ownerAssetId\":\"5001\",\"communityId\":\"2001\",\"roomId\":\"3001\"}}", UserInfo.class));
    }


    /**
     * The subject id is passed as the string "969", not as an int extra.
     */
    private EagleEyeServiceActivity open() {
        return host.launch(EagleEyeServiceActivity.class, new Intent().putExtra("subjectId", "969"));
    }

    /**
     * Builds row 0 straight from the adapter instead of from laid-out children, so no measure or
     * layout is needed. It requires at least one loaded group.
     */
    private static GridView cameras(EagleEyeServiceActivity page) {
        ListView groups = page.findViewById(R.id.eagle_checked_list);
        return (GridView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.eagle_gridview);
    }

    @Test
    public void aVerifiedOwnerSeesHisCamerasAndAnOnlineOnePlays() throws Exception {
        owner(1);
        EagleEyeServiceActivity page = open();
        ListView groups = page.findViewById(R.id.eagle_checked_list);
        // The groups load asynchronously from the server, so the count is polled rather than read
        // once.
        assertTrue(host.until(() -> groups.getAdapter().getCount() == 1));
        // Passing null as convertView makes the adapter inflate a fresh row that can be inspected
        // at once.
        android.view.View row = groups.getAdapter().getView(0, null, groups);
        assertEquals("地下车库", ((TextView) row.findViewById(R.id.group_name)).getText().toString());
        GridView grid = row.findViewById(R.id.eagle_gridview);
        // The one group holds three cameras, at positions 0 to 2, and each position is tapped
        // below.
        assertEquals(3, grid.getAdapter().getCount());

        // Position 1 is the offline camera: the tap only raises the offline toast and no player
        // opens.
        grid.performItemClick(null, 1, 1);
        assertEquals("该摄像头已离线", ShadowToast.getTextOfLatestToast());

        // Position 0 is online and opens DahuaSurveillancePlayActivity, with the camera name as
        // its title.
        grid.performItemClick(null, 0, 0);
        assertTrue(host.until(() -> host.current() instanceof DahuaSurveillancePlayActivity));
        assertEquals("车库入口", ((TextView) host.current().findViewById(R.id.title_text)).getText().toString());

        // an EZVIZ camera plays in the EZVIZ player
        grid.performItemClick(null, 2, 2);
        // The grid of the first page can still be tapped while a player is on top, because
        // performItemClick calls the item listener directly.
        assertTrue(host.until(() -> host.current() instanceof EZRealPlayActivity));
        assertEquals("车库出口", ((TextView) host.current().findViewById(R.id.tv_ez_camera_name)).getText().toString());
    }

    @Test
    public void anOwnerOpensAnotherGroupAndTheServerKeepsIt() throws Exception {
        owner(1);
        EagleEyeServiceActivity page = open();
        // The apply row hands over to EagleEyeApplyActivity, which lists the two groups the server
        // offers.
        page.findViewById(R.id.ll_apply).performClick();
        assertTrue(host.until(() -> host.current() instanceof EagleEyeApplyActivity));
        EagleEyeApplyActivity apply = (EagleEyeApplyActivity) host.current();
        ExpandableListView list = apply.findViewById(R.id.eagle_apply_listview);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());

        AppHost.forgetTaps();
        // With nothing chosen, submitting must only raise the pick-at-least-one toast.
        apply.findViewById(R.id.btn_apply).performClick();
        assertEquals("请至少选择一项鹰眼服务", ShadowToast.getTextOfLatestToast());

        // getGroupView with a null convertView builds the header of group 1, and its choose
        // control marks that group.
        android.view.View second = list.getExpandableListAdapter().getGroupView(1, false, null, list);
        AppHost.forgetTaps();
        second.findViewById(R.id.online_choose).performClick();
        AppHost.forgetTaps();
        apply.findViewById(R.id.btn_apply).performClick();
        // Both the success toast and the finishing of the apply screen are required, in that
        // order.
        assertTrue(host.until(() -> "开通成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.until(apply::isFinishing));
        // A plain GET on the open endpoint reads back what the server kept.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/scEagleEyeQuery/openEagleEyeServer").openStream()) {
            // The "\\A" delimiter makes Scanner return the whole body as one token; an empty body
            // would throw NoSuchElementException.
            String opened = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            // The body is the failure message, and it must name groupIds 62, the group chosen at
            // index 1.
            assertTrue(opened, opened.contains("\"groupIds\":\"62\""));
        }
    }

    @Test
    public void anOwnerStillUnderReviewIsToldToWait() throws Exception {
        // Status 0 makes the dialog appear on open, with no tap needed.
        owner(0);
        EagleEyeServiceActivity page = open();
        AlertDialog wait = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The positive button closes the whole screen rather than just the dialog.
        wait.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(page::isFinishing));
    }

    @Test
    public void anOwnerWithoutASexSetIsSentToCompleteHisProfileFirst() throws Exception {
        // The owner is verified but has sex 0, so applying is diverted.
        owner(1, 0);
        EagleEyeServiceActivity page = open();
        page.findViewById(R.id.ll_apply).performClick();
        assertTrue(host.until(() -> host.current() instanceof EagleEyeApplyActivity));
        EagleEyeApplyActivity apply = (EagleEyeApplyActivity) host.current();
        ExpandableListView list = apply.findViewById(R.id.eagle_apply_listview);
        AppHost.forgetTaps();
        // Choosing group 0 is enough; the block comes from the profile, not from the choice.
        list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.online_choose).performClick();
        AppHost.forgetTaps();
        apply.findViewById(R.id.btn_apply).performClick();
        // Instead of opening the service, submitting shows a dialog whose positive button leads to
        // PerfectInformationActivity.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        AppHost.forgetTaps();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(() -> host.current() instanceof com.braberel.activity.my.usercenter.PerfectInformationActivity));
    }
}
