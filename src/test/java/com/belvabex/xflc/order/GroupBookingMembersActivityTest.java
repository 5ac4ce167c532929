/*
 * Launches the detail of order 8103 and waits for its group booking block to appear, showing how
 * many have joined and how many are still needed. It then clicks the block and checks
 * GroupBookingMembersActivity. That screen must list two members, with only the first row showing
 * the leader badge. Both rows' nickname and community views must pass assertRoom.
 */
package com.belvabex.xflc.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static com.belvabex.xflc.express.MyExpressActivityTest.assertRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GroupBookingMembersActivityTest extends ServerTest {

    @Test
    public void aGroupOrderWaitingToShipListsItsMembersWithTheLeaderFirst() throws Exception {
        PreferenceUtils.putToken("stored-token");
        Intent intent = new Intent();
        intent.putExtra("orderId", "8103");
        MyOrderDetailActivity detail = host.launch(MyOrderDetailActivity.class, intent);
        View group = detail.findViewById(R.id.order_group_book_view);
        // The block is polled because it becomes visible only once the order has loaded.
        assertTrue(host.until(() -> group.getVisibility() == View.VISIBLE));
        assertEquals("已有2人参团，还差1人", ((TextView) detail.findViewById(R.id.tv_group_book_info)).getText().toString());

        group.performClick();
        assertTrue(host.until(() -> host.current() instanceof GroupBookingMembersActivity));
        RecyclerView members = host.current().findViewById(R.id.recycle_members);
        // This is asserted without polling, so the members must already be in the adapter when the
        // screen is on top.
        assertEquals(2, members.getAdapter().getItemCount());
        // Gives the list time to lay out, since findViewByPosition returns null for rows that are
        // not yet laid out.
        host.pass(100);
        View leader = members.getLayoutManager().findViewByPosition(0);
        View other = members.getLayoutManager().findViewByPosition(1);
        assertEquals("张三", ((TextView) leader.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(View.VISIBLE, leader.findViewById(R.id.tv_commander_icon).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.tv_commander_icon).getVisibility());
        assertRoom(leader, R.id.tv_nickname, R.id.tv_local_community);
        assertRoom(other, R.id.tv_nickname, R.id.tv_local_community);
    }
}
