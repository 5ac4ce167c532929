/*
 * Tests MuNeighInfoActivity, a neighbour club's page, against the test server. The page is opened
 * either by a tap on a row of NeighboursGroupActivity or by its route with a neighborClubId. The
 * setup stores the server address, token, organisation and room before each test. Helpers open the
 * page, wait for its header and posts, and read a post's title. The tests cover the header,
 * opening a post, commenting from a post's detail, the members screen, publishing, an owner's
 * edit, the list as a second user, a pending join request, and the edit button for a plain member
 * or before the club loads.
 */
package com.braberel.activity.neighbour;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.main.detail.NeighbourCommentActivity;
import com.belvabex.neighbours.main.detail.NeighbourDetailActivity;
import com.belvabex.neighbours.main.group.NeighboursGroupActivity;
import com.belvabex.user.view.LoginActivityTest;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MuNeighInfoActivityTest extends ServerTest {

    @Before
    public void signedIn() {
        // the group list's older form call takes the server address the app was started with
        String base = "http://127.0.0.1:" + server.port() + "/";
        // The same local address is passed as both base addresses, with an empty string between
        // them and the package name last.
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.getInstance().initAppContext(app, base, base, "", app.getPackageName());
        // The token, organisation "o-1" and room "r-1" are stored so the screens' requests go out
        // as a signed-in user.
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.putDefOrgId("o-1");
        PreferenceUtils.setRoomId("r-1");
    }

    /** The group's page as the neighbours' group list opens it: a tap on the group's row. */
    private MuNeighInfoActivity openFromGroupList() throws Exception {
        NeighboursGroupActivity groups = host.launch(NeighboursGroupActivity.class, new android.content.Intent());
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        assertTrue(host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1));
        // The RecyclerView is measured and laid out over a tall 1000 by 20000 area so its rows get
        // view holders. findViewHolderForAdapterPosition returns null for positions that were not
        // laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        // the list agrees with the group's page: the user has joined
        assertEquals("已加入 3", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.neighbour_group_join_btn)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // host.current is whichever activity is on top. The cast below relies on this wait having
        // passed.
        assertTrue(host.until(() -> host.current() instanceof MuNeighInfoActivity));
        return (MuNeighInfoActivity) host.current();
    }

    /** Waits for the group's header and its first page of posts (the list row count holds the header). */
    /** Opens the club's page by its route, once its button reads button. */
    private MuNeighInfoActivity openClub(String neighborClubId, String button) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("neighborClubId", neighborClubId);
        // ArouterUtils starts the page by its route path. The wait needs both the page on top and
        // its button reading the expected label, which changes with the caller's role, as the
        // tests below show.
        ArouterUtils.startActivity("/uama_neighbours/MuNeighInfoActivity", bundle);
        assertTrue(host.until(() -> host.current() instanceof MuNeighInfoActivity
                && button.equals(((TextView) host.current().findViewById(R.id.edit_btn)).getText().toString())));
        return (MuNeighInfoActivity) host.current();
    }

    /**
     * rows counts the list header too. For example, 3 means the header and two posts, so the posts
     * sit at rows 1 and 2.
     */
    private void loaded(MuNeighInfoActivity screen, int rows) throws Exception {
        TextView owner = screen.findViewById(R.id.user_name);
        ListView list = screen.findViewById(R.id.list_view);
        // The owner's name must be non-empty as well, so both the header and the posts have
        // arrived.
        assertTrue(host.until(() -> owner.getText().length() > 0 && list.getAdapter().getCount() == rows));
    }

    private static String post(ListView list, int row) {
        // The row is built from the adapter, so its title can be read without laying out the
        // ListView.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.work_room_name)).getText().toString();
    }

    @Test
    public void aGroupOpensFromTheGroupListWithItsPosts() throws Exception {
        MuNeighInfoActivity screen = openFromGroupList();
        loaded(screen, 3);
        assertEquals("李四", ((TextView) screen.findViewById(R.id.user_name)).getText().toString());
        // "圈主" marks the owner in the header. fans_num holds the member count, matching the 3 on
        // the group list row.
        assertEquals("圈主", ((TextView) screen.findViewById(R.id.come_from)).getText().toString());
        assertEquals("3", ((TextView) screen.findViewById(R.id.fans_num)).getText().toString());
        assertEquals("每天早上六点半，小区跑道见", ((TextView) screen.findViewById(R.id.intro)).getText().toString());
        // "已加入" (joined) is the button's label for a member who may not edit the club.
        assertEquals("已加入", ((TextView) screen.findViewById(R.id.edit_btn)).getText().toString());
        ListView list = screen.findViewById(R.id.list_view);
        assertEquals("周六早上一起跑五公里", post(list, 1));
        assertEquals("上周跑完了十公里", post(list, 2));
        // a post opens its detail
        list.performItemClick(null, 1, 0);
        // The detail's description must contain the post's title, which shows the tapped post
        // opened.
        assertTrue(host.until(() -> host.current() instanceof NeighbourDetailActivity && AppHost.describe(host.current()).contains("周六早上一起跑五公里")));
    }

    @Test
    public void aCommentFromAPostsDetailCountsOnTheGroupsPageReopened() throws Exception {
        MuNeighInfoActivity screen = openFromGroupList();
        loaded(screen, 3);
        ListView list = screen.findViewById(R.id.list_view);
        // The second post starts with one comment.
        assertEquals("1", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.comment_count)).getText().toString());
        list.performItemClick(null, 2, 0);
        assertTrue(host.until(() -> host.current() instanceof NeighbourDetailActivity && AppHost.describe(host.current()).contains("上周跑完了十公里")));
        Activity detail = host.current();
        AppHost.forgetTaps();
        // The detail's comment bar opens NeighbourCommentActivity, whose title bar's right layout
        // sends the comment.
        detail.findViewById(R.id.ll_neighbour_detail_comment).performClick();
        assertTrue(host.until(() -> host.current() instanceof NeighbourCommentActivity));
        ((EditText) host.current().findViewById(R.id.et_neighbour_comment)).setText("下周一起");
        ((TitleBar) host.current().findViewById(R.id.tb_neighbour_comment)).rightLayout.performClick();
        // Once the comment is sent, the comment screen is gone and the same detail is on top
        // again.
        assertTrue(host.until(() -> host.current() == detail));
        // The group page is reached again from the group list, so its posts load anew, and that
        // post must now show 2 comments.
        ListView again = openFromGroupList().findViewById(R.id.list_view);
        assertTrue(host.until(() -> again.getAdapter().getCount() == 3
                && "2".equals(((TextView) again.getAdapter().getView(2, null, again).findViewById(R.id.comment_count)).getText().toString())));
    }

    @Test
    public void theMembersScreenListsTheGroupsMembers() throws Exception {
        MuNeighInfoActivity screen = openFromGroupList();
        loaded(screen, 3);
        // A tap on the member count opens MuNeighMemberActivity.
        screen.findViewById(R.id.fans_num).performClick();
        assertTrue(host.until(() -> host.current() instanceof MuNeighMemberActivity));
        RecyclerView members = host.current().findViewById(R.id.recyclerView);
        assertTrue(host.until(() -> members.getAdapter().getItemCount() == 3));
        members.measure(0, 0);
        members.layout(0, 0, 1000, 20000);
        View first = members.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李四", ((TextView) first.findViewById(R.id.mem_name)).getText().toString());
        assertEquals("圈主", ((TextView) first.findViewById(R.id.role_text)).getText().toString());
        // Tags begin with "#" and are separated by a space.
        assertEquals("#跑步 摄影", ((TextView) first.findViewById(R.id.mem_tag)).getText().toString());
        View second = members.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("王五", ((TextView) second.findViewById(R.id.mem_name)).getText().toString());
        // "管理员" marks an admin, listed after the owner.
        assertEquals("管理员", ((TextView) second.findViewById(R.id.role_text)).getText().toString());
    }

    @Test
    public void aPublishedPostComesBackAndTheListReloads() throws Exception {
        MuNeighInfoActivity screen = openFromGroupList();
        loaded(screen, 3);
        // the publish menu's "活动回顾" item; the screen is its listener
        TextView review = new TextView(screen);
        // The fake view's id is what picks the item in onClick.
        review.setId(R.id.cart_number_btn);
        AppHost.forgetTaps();
        screen.onClick(review);
        assertTrue(host.until(() -> host.current() instanceof NeighbourUploadActivity));
        NeighbourUploadActivity upload = (NeighbourUploadActivity) host.current();
        ((EditText) upload.findViewById(R.id.upload_content)).setText("今天跑了八公里");
        AppHost.forgetTaps();
        upload.findViewById(R.id.ler_save).performClick();
        // If the upload screen never finishes, the latest toast's text becomes the failure
        // message.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), host.until(upload::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        ListView list = screen.findViewById(R.id.list_view);
        // Publishing adds a fourth row, and the new post comes first, right under the header.
        assertTrue(host.until(() -> list.getAdapter().getCount() == 4));
        assertEquals("今天跑了八公里", post(list, 1));
    }

    @Test
    public void theGroupsOwnerEditsItsIntroduction() throws Exception {
        // For the default user, club 9502's button reads "编辑" (edit), and the club has 1 member.
        MuNeighInfoActivity screen = openClub("9502", "编辑");
        TextView edit = screen.findViewById(R.id.edit_btn);
        assertEquals("1", ((TextView) screen.findViewById(R.id.fans_num)).getText().toString());
        AppHost.forgetTaps();
        edit.performClick();
        assertTrue(host.until(() -> host.current() instanceof EditMuNeighActivity));
        EditMuNeighActivity editor = (EditMuNeighActivity) host.current();
        EditText intro = editor.findViewById(R.id.edit_intro);
        // The editor starts with the club's current introduction.
        assertEquals("每月读一本书", intro.getText().toString());
        intro.setText("每月读两本书");
        AppHost.forgetTaps();
        editor.findViewById(R.id.ler_save).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), host.until(editor::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String kept = get("scNeighborGroup/openWorkRoom");
        // The text read back must hold the club's id under workRoomId and the new introduction.
        assertTrue(kept, kept.contains("\"workRoomId\":\"9502\"") && kept.contains("每月读两本书"));
    }

    @Test
    public void theClubListHoldsBothClubsJoinedOrNotByTheCallerAndOpensTheOther() throws Exception {
        // Logging in with a second number changes the caller for the requests that follow.
        LoginActivityTest.logIn(host, "13800000002");
        NeighboursGroupActivity groups = host.launch(NeighboursGroupActivity.class, new android.content.Intent());
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        // Exactly two clubs must be listed, whether the caller has joined them or not.
        assertTrue(host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        assertEquals("已加入 3", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.neighbour_group_join_btn)).getText().toString());
        View other = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("书友会", ((TextView) other.findViewById(R.id.neighbour_group_name)).getText().toString());
        // "加入 1" offers joining and shows the one member.
        assertEquals("加入 1", ((TextView) other.findViewById(R.id.neighbour_group_join_btn)).getText().toString());
        other.performClick();
        assertTrue(host.until(() -> host.current() instanceof MuNeighInfoActivity
                && "每月读一本书".contentEquals(((TextView) host.current().findViewById(R.id.intro)).getText())));
        // his role in each club: not in 书友会 (he may join it), owner of 晨跑俱乐部 (he may edit it)
        assertEquals("申请加入", ((TextView) host.current().findViewById(R.id.edit_btn)).getText().toString());
        AppHost.forgetTaps();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(host.until(() -> host.current() instanceof MuNeighInfoActivity
                && "每天早上六点半，小区跑道见".contentEquals(((TextView) host.current().findViewById(R.id.intro)).getText())));
        assertEquals("编辑", ((TextView) host.current().findViewById(R.id.edit_btn)).getText().toString());
    }

    @Test
    public void aJoinRequestIsStillBeingExaminedWhenTheClubIsOpenedAgain() throws Exception {
        // 李四, with house 3001 and organisation 4001 and a full profile, is no member of 书友会
        LoginActivityTest.logIn(host, "13800000002");
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1002\",\"userName\":\"李四\",\"mobileNum\":\"13800000002\",\"sex\":2,"
                + "\"briefBirthday\":\"1992-03-01\",\"labelList\":[{\"label\":\"读书\"}],\"ownerAsset\":{\"communityId\":\"2001\",\"roomId\":\"3001\"},"
                + "\"currentOrgInfo\":{\"orgId\":\"4001\"}}", UserInfo.class));
        // For this user, club 9502 opens with "申请加入" (apply to join).
        MuNeighInfoActivity page = openClub("9502", "申请加入");
        TextView button = page.findViewById(R.id.edit_btn);
        AppHost.forgetTaps();
        button.performClick();
        assertTrue(host.until(() -> host.current() instanceof ApplyJoinActivity));
        ApplyJoinActivity apply = (ApplyJoinActivity) host.current();
        ((EditText) apply.findViewById(R.id.cmt_edit)).setText("喜欢读书");
        AppHost.forgetTaps();
        apply.findViewById(R.id.submit_btn).performClick();
        // Both must hold: the apply screen is finishing, and the same page's button reads "审核中"
        // (being examined) without the page being opened again.
        assertTrue(host.until(() -> apply.isFinishing() && "审核中".equals(button.getText().toString())));
        // The back key goes to the page directly, to leave it before the list is opened again.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // the clubs' list and the club's page opened again: the request is still being examined
        NeighboursGroupActivity groups = host.launch(NeighboursGroupActivity.class, new android.content.Intent());
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        assertTrue(host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        View club = list.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 still reads as being examined, and the club still has one member.
        assertEquals("审核中 1", ((TextView) club.findViewById(R.id.neighbour_group_join_btn)).getText().toString());
        AppHost.forgetTaps();
        club.performClick();
        // host.current() != page rules out the earlier page, so the label checked below comes from
        // a fresh load.
        assertTrue(host.until(() -> host.current() instanceof MuNeighInfoActivity && host.current() != page
                && "每月读一本书".contentEquals(((TextView) host.current().findViewById(R.id.intro)).getText())));
        assertEquals("审核中", ((TextView) host.current().findViewById(R.id.edit_btn)).getText().toString());
    }

    @Test
    public void aMemberWhoIsNoAdminCannotEdit() throws Exception {
        MuNeighInfoActivity screen = openFromGroupList();
        loaded(screen, 3);
        // The default user has joined but is no admin, so the button reads "已加入", and a tap on it
        // must open nothing.
        screen.findViewById(R.id.edit_btn).performClick();
        host.pass(300);
        assertSame(screen, host.current());
    }

    @Test
    public void theHeaderButtonWaitsForTheGroup() throws Exception {
        // the group's details never come: a tap on its button does nothing
        server.stop();
        // The page is launched by intent with the club's id while the server is down, so its
        // details never load.
        MuNeighInfoActivity screen = host.launch(MuNeighInfoActivity.class, new android.content.Intent().putExtra("neighborClubId", "9502"));
        host.pass(300);
        AppHost.forgetTaps();
        screen.findViewById(R.id.edit_btn).performClick();
        host.pass(300);
        // After 300 ms the same page is still on top, so the tap opened nothing.
        assertSame(screen, host.current());
    }
}
