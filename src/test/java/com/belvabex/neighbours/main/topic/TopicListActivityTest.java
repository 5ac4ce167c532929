/*
 * Checks topic lists in several ways. It covers filtering by topic, opening a list from a post's
 * tag or from the eight 邻里自治 icons of 全部服务, a new post appearing on top, and a post without text
 * being refused. A @Before step points AppUtils at the local test server, so calls that take their
 * base address from app setup reach it too. openTopic builds the intent for topic 9302, and
 * publishIn builds the publish screen's label intent. content reads a row's post text and is also
 * used by NeighboursTopicAdapterTest.
 */
package com.belvabex.neighbours.main.topic;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.detail.NeighbourDetailActivity;
import com.belvabex.neighbours.main.publish.NeighboursPublishActivity;
import com.belvabex.neighbours.main.publish.entity.Label;
import com.belvabex.neighbours.main.topic.activity.TopicListActivity;
import com.belvabex.xflc.home.server.AllServerActivity;
import com.belvabex.xflc.home.server.AllServerActivityTest;
import com.braberel.activity.neighbour.WorkRoomActivityTest;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TopicListActivityTest extends ServerTest {

    /**
     * Lays the list out tall enough to bind its rows, then reads the neighbour_content text of the
     * row at the given position.
     */
    static String content(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.neighbour_content)).getText().toString();
    }

    @Before
    public void olderCallsGoToTheStandIn() {
        // the older form calls take the server address the app was started with
        String base = "http://127.0.0.1:" + server.port() + "/";
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.getInstance().initAppContext(app, base, base, "", app.getPackageName());
    }

    private TopicListActivity openTopic() {
        // Extras for topic 9302: topicType and subCode both "2", its name, and subTopicType 0
        // passed as an int. With these, the list must hold exactly one post.
        Intent intent = new Intent()
                .putExtra("topicType", "2")
                .putExtra("subCode", "2")
                .putExtra("topicName", "休闲时光")
                .putExtra("topicId", "9302")
                .putExtra("subTopicType", 0);
        return host.launch(TopicListActivity.class, intent);
    }

    /**
     * Wraps a Label with the topic id, title and type in an intent under
     * NeighboursPublishActivity.LABEL, so the publish screen opens with that topic chosen and
     * shows it as #title.
     */
    private static Intent publishIn(String topicId, String title, String topicType) {
        Label label = new Label();
        label.setTopicId(topicId);
        label.setTopicTitle(title);
        label.setTopicType(topicType);
        return new Intent().putExtra(NeighboursPublishActivity.LABEL, label);
    }

    @Test
    public void aTopicListsOnlyThePostsOfItsTopic() throws Exception {
        TopicListActivity screen = openTopic();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("周末有人一起去河边钓鱼吗", content(list, 0));
    }

    @Test
    public void aPostsTagListsOnlyItsTopicAndAnOrganisationsPostShowsItsAuthor() throws Exception {
        // 寻物启事, the tag of its post among the latest, lists that post alone
        android.app.Activity latest = WorkRoomActivityTest.neighboursTab(host, 0, "寻物启事");
        AppHost.forgetTaps();
        // The tag text is found in the latest tab's view tree and tapped. The wait also requires
        // the list's adapter to be set, so its count can be read safely just after.
        WorkRoomActivityTest.shown(latest.getWindow().getDecorView(), "寻物启事").performClick();
        assertTrue(host.until(() -> host.current() instanceof TopicListActivity
                && ((RecyclerView) host.current().findViewById(R.id.recyclerView)).getAdapter() != null));
        RecyclerView list = host.current().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("谁家的小猫走丢了？在3栋楼下", content(list, 0));
        // 邻里自治's 邻里闲话 lists the organisation's post under the organisation's name
        TopicListActivity topic = host.launch(TopicListActivity.class, new Intent().putExtra("topicType", "1").putExtra("subCode", "896").putExtra("subTopicType", 1));
        RecyclerView posts = topic.findViewById(R.id.recyclerView);
        assertTrue(host.until(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 1));
        assertEquals("楼下新开了一家早餐店，味道不错", content(posts, 0));
        assertEquals("翠苑社区物业", ((TextView) posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void aPublishedPostComesFirstInItsTopic() throws Exception {
        PreferenceUtils.putToken("stored-token");
        TopicListActivity topic = openTopic();
        RecyclerView list = topic.findViewById(R.id.recyclerView);
        assertTrue(host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));

        NeighboursPublishActivity publish = host.launch(NeighboursPublishActivity.class, publishIn("9302", "休闲时光", "2"));
        assertEquals("#休闲时光", ((TextView) publish.findViewById(R.id.tv_neighbours_publish_label)).getText().toString());
        ((EditText) publish.findViewById(R.id.et_neighbours_publish)).setText("河边的柳树发芽了");
        ((TitleBar) publish.findViewById(R.id.neighbour_publish_title_bar)).rightLayout.performClick();
        assertTrue(host.until(publish::isFinishing));

        // the open topic list puts it on top at once, and the server keeps it
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("河边的柳树发芽了", content(list, 0));
        // A second instance loads from the server, so two items there show the post was stored and
        // not only added to the open list.
        TopicListActivity again = openTopic();
        RecyclerView listAgain = again.findViewById(R.id.recyclerView);
        assertTrue(host.until(() -> listAgain.getAdapter() != null && listAgain.getAdapter().getItemCount() == 2));
        assertEquals("河边的柳树发芽了", content(listAgain, 0));
    }

    @Test
    public void eachPostOfTheSelfRuleTopicsOpensItsDetailAndIsLeftWithoutAFault() throws Exception {
        // 全部服务 → 邻里自治: the eight topic icons, each with its list's post
        AllServerActivity all = host.launch(AllServerActivity.class, null);
        // services is the icon grid and types is the category list. The wait needs five
        // categories, and position 3 is then clicked to show the eight icons.
        RecyclerView services = all.findViewById(com.braberel.R.id.recycle_all_server);
        ListView types = all.findViewById(com.braberel.R.id.listview_server_type);
        assertTrue(host.until(() -> types.getAdapter() != null && types.getAdapter().getCount() == 5));
        types.performItemClick(null, 3, 3);
        // Each round lays the grid out again, opens icon i, and requires a list of exactly one
        // post. It then opens that post and waits for its calls to end. Finally it finishes the
        // detail and then the list, so the next round starts from the all-services screen.
        for (int i = 0; i < 8; i++) {
            AllServerActivityTest.layout(services);
            AppHost.forgetTaps();
            services.getChildAt(i).performClick();
            assertTrue(host.until(() -> host.current() instanceof TopicListActivity
                    && ((RecyclerView) host.current().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1));
            TopicListActivity topic = (TopicListActivity) host.current();
            RecyclerView list = topic.findViewById(R.id.recyclerView);
            String post = content(list, 0);
            AppHost.forgetTaps();
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertTrue(post, host.until(() -> host.current() instanceof NeighbourDetailActivity && post.equals(
                    ((TextView) host.current().findViewById(R.id.tv_neighbour_detail_native_content)).getText().toString())));
            assertTrue(host.until(AppHost::callsEnded));
            host.current().finish();
            assertTrue(host.until(() -> host.current() == topic));
            topic.finish();
            assertTrue(host.until(() -> host.current() == all));
        }
        // leaving a detail hands the post back to the list that opened it: no subscriber failed on it
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(String.valueOf(item.msg), String.valueOf(item.msg).startsWith("Could not dispatch event"));
    }

    @Test
    public void aPostWithoutTextIsNotSent() throws Exception {
        NeighboursPublishActivity publish = host.launch(NeighboursPublishActivity.class, publishIn("9302", "休闲时光", "2"));
        ((TitleBar) publish.findViewById(R.id.neighbour_publish_title_bar)).rightLayout.performClick();
        // No text is ever set, so the field stays empty. The pause lets the refusing toast appear
        // before it is read.
        host.pass(200);
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
    }
}
