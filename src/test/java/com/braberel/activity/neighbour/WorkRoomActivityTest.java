/*
 * Robolectric tests for WorkRoomActivity, the list of work rooms reached from the neighbours
 * screen's talent tab, together with static helpers that other tests reuse. shown searches the
 * visible view tree for an exact text, tapRow climbs from that text to the list row holding it,
 * and neighboursTab opens the neighbours screen on a chosen tab. The tests cover following from
 * the list and from a room's page, a follow that belongs to one user only, the three-step setup
 * through WriteRoomActivity1, 2 and 3, and the followed page shown when the list reopens.
 */
package com.braberel.activity.neighbour;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.discover.NeighboursActivity;
import com.belvabex.user.view.LoginActivityTest;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WorkRoomActivityTest extends ServerTest {

    /** The shown text view holding exactly this text, or null. */
    public static View shown(View view, String text) {
        // A hidden view prunes its whole subtree, so text on pages a ViewPager is not showing is
        // never matched.
        if (!view.isShown()) return null;
        // The match is on the whole text, so "关注 1" does not match "已关注 1"; the search is
        // depth-first and returns the first match in child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list row that shows the text. */
    public static void tapRow(Activity screen, String text) {
        // The text must be shown on the screen; if shown finds nothing, row is null and the climb
        // below fails.
        View row = shown(screen.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView) && !(row.getParent() instanceof GridView)) row = (View) row.getParent();
        row.performClick();
    }

    /** A tab of the neighbours' screen (1 topics, 2 talents), once it shows the text. */
    public static Activity neighboursTab(AppHost host, int tab, String text) throws InterruptedException {
        // The app takes its server address at start; this test's stand-in was started after that.
        AppUtils.getInstance().initAppContext(RuntimeEnvironment.getApplication(), "", System.getProperty("server_base_url"), "", "com.braberel");
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.setCommunityId("2001");
        Activity neighbours = host.launch(NeighboursActivity.class, null);
        ViewPager pager = neighbours.findViewById(R.id.viewpager);
        // The pager must hold all four pages before a tab is chosen, or setCurrentItem could act
        // on an incomplete adapter.
        assertTrue(host.until(() -> pager.getAdapter().getCount() == 4));
        pager.setCurrentItem(tab);
        // The wait ends once the text is visible, so the caller can tap it directly.
        assertTrue(host.until(() -> shown(neighbours.getWindow().getDecorView(), text) != null));
        return neighbours;
    }

    @Test
    public void theTalentTabsWorkRoomsOpenAndAWorkRoomOpensItsPage() throws Exception {
        PreferenceUtils.putDefOrgId("o-1");
        PreferenceUtils.setRoomId("r-1");
        // Tab 2 lists the talents; tapping the named row opens the work rooms list.
        tapRow(neighboursTab(host, 2, "王阿姨的烘焙工作室"), "王阿姨的烘焙工作室");
        assertTrue(host.until(() -> host.current() instanceof WorkRoomActivity));
        Activity rooms = host.current();
        // nothing followed yet: all the work rooms show, and the user may open one of his own
        assertTrue(host.until(() -> shown(rooms.getWindow().getDecorView(), "阿明木工坊") != null));
        // The describe text doubles as the assertion message, showing the whole screen if the
        // check fails.
        assertTrue(AppHost.describe(rooms), AppHost.describe(rooms).contains("开通工作室"));
        // the user follows one: its button counts him, and so does its page
        AppHost.forgetTaps();
        // The follow button carries its label and fan count in one text, so a tap must turn "关注 1"
        // into "已关注 2".
        shown(rooms.getWindow().getDecorView(), "关注 1").performClick();
        assertTrue(host.until(() -> shown(rooms.getWindow().getDecorView(), "已关注 2") != null));
        AppHost.forgetTaps();
        tapRow(rooms, "阿明木工坊");
        assertTrue(host.until(() -> host.current() instanceof MyWorkRoomActivity));
        assertTrue(host.until(() -> "王明".equals(((TextView) host.current().findViewById(R.id.user_name)).getText().toString())));
        // The room's page must agree with the list: two fans, and followed by this user.
        assertEquals("2", ((TextView) host.current().findViewById(R.id.fans_num)).getText().toString());
        assertEquals("已关注", ((TextView) host.current().findViewById(R.id.edit_btn)).getText().toString());
    }

    @Test
    public void aFollowIsTheFollowersOwn() throws Exception {
        LoginActivityTest.logIn(host, "13800000001");
        WorkRoomActivity rooms = host.launch(WorkRoomActivity.class, null);
        assertTrue(host.until(() -> shown(rooms.getWindow().getDecorView(), "关注 1") != null));
        AppHost.forgetTaps();
        // The view is looked up again after the wait, since the earlier lookup served only as the
        // condition.
        shown(rooms.getWindow().getDecorView(), "关注 1").performClick();
        assertTrue(host.until(() -> shown(rooms.getWindow().getDecorView(), "已关注 2") != null));
        // another user follows nothing: his rooms open on 全部, where the room counts 张三 but is not followed, as on its page
        LoginActivityTest.logIn(host, "13800000002");
        WorkRoomActivity his = host.launch(WorkRoomActivity.class, null);
        ViewPager pager = his.findViewById(R.id.viewpager);
        // Following nothing, this user's list opens on page 1; the count of 2 still includes the
        // first user's follow.
        assertTrue(host.until(() -> pager.getCurrentItem() == 1 && shown(his.getWindow().getDecorView(), "关注 2") != null));
        AppHost.forgetTaps();
        tapRow(his, "阿明木工坊");
        assertTrue(host.until(() -> host.current() instanceof MyWorkRoomActivity
                && "2".equals(((TextView) host.current().findViewById(R.id.fans_num)).getText().toString())));
        assertEquals("关注", ((TextView) host.current().findViewById(R.id.edit_btn)).getText().toString());
        // he has no organisation or house: 关注 asks him to associate one
        AppHost.forgetTaps();
        host.current().findViewById(R.id.edit_btn).performClick();
        // host.pass gives the tap time to show its dialog before ShadowDialog returns the latest
        // one.
        host.pass(50);
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("您还未关联组织或房屋，请先去关联", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        assertEquals("去关联", ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void aWorkRoomIsSetUpThroughItsThreeSteps() throws Exception {
        PreferenceUtils.putToken("stored-token");
        WorkRoomActivity rooms = host.launch(WorkRoomActivity.class, null);
        // A user without a work room of his own sees 开通工作室 on the list.
        assertTrue(host.until(() -> AppHost.describe(rooms).contains("开通工作室")));

        WriteRoomActivity1 first = host.launch(WriteRoomActivity1.class, new android.content.Intent().putExtra("title", "开通工作室"));
        ((EditText) first.findViewById(R.id.write_room_name)).setText("小刘裁缝铺");
        first.findViewById(R.id.write_room_next).performClick();
        assertTrue(host.until(() -> host.current() instanceof WriteRoomActivity2));
        Activity second = host.current();
        assertTrue(host.until(() -> shown(second.getWindow().getDecorView(), "裁缝") != null));
        // Choosing the label is required: step two refuses to go on without one, as
        // WriteRoomActivity2Test shows.
        tapRow(second, "裁缝");
        AppHost.forgetTaps();
        second.findViewById(R.id.write_room_next).performClick();
        assertTrue(host.until(() -> host.current() instanceof WriteRoomActivity3));
        Activity third = host.current();
        ((EditText) third.findViewById(R.id.write_room_intro)).setText("改衣服、缝被套");
        AppHost.forgetTaps();
        third.findViewById(R.id.write_roon_success).performClick();

        // the form is sent with the name of the first step and the label of the second; the
        // work rooms now lead to the user's own
        assertTrue(host.until(() -> first.isFinishing() && second.isFinishing() && third.isFinishing()));
        // The list the test launched first must switch to 我的工作室 once the setup is done.
        assertTrue(host.until(() -> AppHost.describe(rooms).contains("我的工作室")));
        String kept = get("scNeighborGroup/openWorkRoom");
        assertTrue(kept, kept.contains("\"workRoomName\":\"小刘裁缝铺\"") && kept.contains("\"label\":\"裁缝\""));
    }

    @Test
    public void aFollowFromARoomsPageShowsInTheListAndAmongTheFollowedOnReopening() throws Exception {
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.putDefOrgId("o-1");
        PreferenceUtils.setRoomId("r-1");
        WorkRoomActivity rooms = host.launch(WorkRoomActivity.class, null);
        assertTrue(host.until(() -> shown(rooms.getWindow().getDecorView(), "关注 1") != null));
        AppHost.forgetTaps();
        tapRow(rooms, "阿明木工坊");
        assertTrue(host.until(() -> host.current() instanceof MyWorkRoomActivity));
        Activity page = host.current();
        TextView button = page.findViewById(R.id.edit_btn);
        assertTrue(host.until(() -> "关注".equals(button.getText().toString())));
        AppHost.forgetTaps();
        button.performClick();
        assertTrue(host.until(() -> "已关注".equals(button.getText().toString())));
        // Back is sent as a key event to the page's onKeyDown; the list must then show the room
        // followed, with a count of 1.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(host.until(() -> host.current() == rooms && shown(rooms.getWindow().getDecorView(), "已关注 1") != null));

        WorkRoomActivity again = host.launch(WorkRoomActivity.class, null);
        ViewPager pager = again.findViewById(R.id.viewpager);
        // instantiateItem returns the fragment of page 0, the followed rooms, so its view can be
        // searched directly.
        View followed = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        // Now that the user follows a room, the reopened list starts on page 0 and not on page 1.
        assertTrue(host.until(() -> shown(followed, "阿明木工坊") != null && pager.getCurrentItem() == 0));
    }
}
