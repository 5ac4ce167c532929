/*
 * Checks the three pages of the 我的互动 screen against the test server. Page 2 lists sign-ups with
 * their status and pay label, page 0 lists the user's own posts, and page 1 lists the posts the
 * user commented on. The second test first creates a post and a comment through the real publish
 * and comment screens, so the tabs must show what the server stored from those calls. row and text
 * lay a list out and read a row's view. applyTab is public and static, so other test classes can
 * reach the sign-up list too.
 */
package com.belvabex.neighbours.main.interaction;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.detail.NeighbourCommentActivity;
import com.belvabex.neighbours.main.detail.NeighbourDetailActivity;
import com.belvabex.neighbours.main.publish.NeighboursPublishActivity;
import com.belvabex.neighbours.main.publish.entity.Label;
import com.belvabex.user.view.LoginActivityTest;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineInteractionActivityTest extends ServerTest {

    /**
     * Lays the list out at 1000 by 20000 so every row of a short list is bound before asking for
     * its holder. An unbound position returns null, and reading itemView would then throw.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** 我的互动 opened on its 报名 tab: the tab's list. */
    public static RecyclerView applyTab(AppHost host) {
        // The pauses around setCurrentItem(2) let the pager create page 2. instantiateItem is then
        // used to get that page's fragment and read its list.
        MineInteractionActivity screen = host.launch(MineInteractionActivity.class, null);
        ViewPager pager = screen.findViewById(R.id.vp_mine_interaction);
        host.pass(100);
        pager.setCurrentItem(2);
        host.pass(100);
        return ((MineInteractionApplyFragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.rv_mine_interaction);
    }

    @Test
    public void theApplyTabListsMyApplicationsWithTheirStatus() throws Exception {
        RecyclerView list = applyTab(host);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() >= 2));

        View applying = row(list, 0);
        assertEquals("中秋游园会", text(applying, R.id.tv_interaction_name));
        assertEquals("报名中", text(applying, R.id.tv_interaction_status));
        // A sign-up still applying shows its pay status label, while a cancelled one hides it with
        // GONE.
        assertEquals(View.VISIBLE, applying.findViewById(R.id.tv_interaction_pay_status).getVisibility());
        View cancelled = row(list, 1);
        assertEquals("已取消", text(cancelled, R.id.tv_interaction_status));
        assertEquals(View.GONE, cancelled.findViewById(R.id.tv_interaction_pay_status).getVisibility());
        // The sign-ups are 张三's: 李四 has none.
        LoginActivityTest.logIn(host, "13800000002");
        // With the second account logged in, the tab is opened afresh. With no rows to read, the
        // empty-state text 暂无报名 is looked for in AppHost.describe's text of the current screen.
        applyTab(host);
        assertTrue(host.until(() -> AppHost.describe(host.current()).contains("暂无报名")));
    }

    @Test
    public void thePublishAndCommentTabsListMyPostsAndThoseICommentedOn() throws Exception {
        // the user posts in 休闲时光 and comments on a neighbour's post, as the screens send them
        PreferenceUtils.putToken("stored-token");
        // The label carries topic 9302, its title and type 2, and is handed to the publish screen
        // the way a chosen topic would be.
        Label label = new Label();
        label.setTopicId("9302");
        label.setTopicTitle("休闲时光");
        label.setTopicType("2");
        NeighboursPublishActivity publish = host.launch(NeighboursPublishActivity.class, new Intent().putExtra(NeighboursPublishActivity.LABEL, label));
        ((EditText) publish.findViewById(R.id.et_neighbours_publish)).setText("河边的柳树发芽了");
        ((TitleBar) publish.findViewById(R.id.neighbour_publish_title_bar)).rightLayout.performClick();
        assertTrue(host.until(publish::isFinishing));
        // Post 9203 is opened and its text checked before commenting, so the comment is tied to
        // that post.
        NeighbourDetailActivity post = host.launch(NeighbourDetailActivity.class, new Intent().putExtra(NeighbourDetailActivity.ID, "9203"));
        assertTrue(host.until(() -> "周末有人一起去河边钓鱼吗".equals(text(post.getWindow().getDecorView(), R.id.tv_neighbour_detail_native_content))));
        post.findViewById(R.id.ll_neighbour_detail_comment).performClick();
        assertTrue(host.until(() -> host.current() instanceof NeighbourCommentActivity));
        NeighbourCommentActivity write = (NeighbourCommentActivity) host.current();
        ((EditText) write.findViewById(R.id.et_neighbour_comment)).setText("我也去");
        ((TitleBar) write.findViewById(R.id.tb_neighbour_comment)).rightLayout.performClick();
        assertTrue(host.until(() -> host.current() == post));

        MineInteractionActivity screen = host.launch(MineInteractionActivity.class, null);
        ViewPager pager = screen.findViewById(R.id.vp_mine_interaction);
        host.pass(100);
        // Page 0 is the publish tab. The new post comes first, ahead of an older post by this
        // user, and its row names its topic.
        RecyclerView mine = ((MinePublishFragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.rv_mine_interaction);
        assertTrue(host.until(() -> mine.getAdapter().getItemCount() >= 2));
        assertEquals("河边的柳树发芽了", text(row(mine, 0), R.id.neighbour_content));
        assertEquals("休闲时光", text(row(mine, 0), R.id.neighbour_name));
        assertEquals("谁家的小猫走丢了？在3栋楼下", text(row(mine, 1), R.id.neighbour_content));
        row(mine, 0).performClick();
        assertTrue(host.until(() -> host.current() instanceof NeighbourDetailActivity
                && "河边的柳树发芽了".equals(text(host.current().getWindow().getDecorView(), R.id.tv_neighbour_detail_native_content))));
        // Opening the new post from the tab carries its topic, which the detail shows as its title
        // bar's title.
        assertEquals("休闲时光", ((TitleBar) host.current().findViewById(R.id.tb_neighbour_detail)).getTitle());
        // The same pager is reused after the detail opened above. Setting page 1 and pausing gives
        // the comment tab its view.
        pager.setCurrentItem(1);
        host.pass(100);
        RecyclerView commented = ((MineCommentFragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.rv_mine_interaction);
        // At least three posts the user commented on, newest first. The post just commented on
        // leads with a count of 1, followed by two others.
        assertTrue(host.until(() -> commented.getAdapter().getItemCount() >= 3));
        assertEquals("周末有人一起去河边钓鱼吗", text(row(commented, 0), R.id.neighbour_content));
        assertEquals("1", text(row(commented, 0), R.id.comment_count));
        assertEquals("欢迎来看", text(row(commented, 1), R.id.neighbour_content));
        assertEquals("上周跑完了十公里", text(row(commented, 2), R.id.neighbour_content));
    }
}
