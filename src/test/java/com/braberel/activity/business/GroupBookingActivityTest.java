/*
 * Opens the group-booking list for goods 9201 in group 9701. It checks that only that goods' two
 * open groups appear, with their leaders' names and the missing-member text. The local-community
 * badge must show on the first row and be hidden on the second. Tapping a group must then finish
 * the screen.
 */
package com.braberel.activity.business;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;
import com.belvabex.common.view.RefreshRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GroupBookingActivityTest extends ServerTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheOpenGroupsOfTheGoodsAndClosesOnTheOneChosen() throws Exception {
        // Both ids are put into the intent as strings.
        Intent intent = new Intent().putExtra("groupId", "9701").putExtra("goodsId", "9201");
        GroupBookingActivity screen = host.launch(GroupBookingActivity.class, intent);
        RefreshRecyclerView list = screen.findViewById(R.id.refresh_recycler_view);
        // The two groups of this goods item, not the other goods' group.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null));
        // Rows are read only after holder 1 is bound, since findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李四", text(first, R.id.tv_commander_name));
        assertEquals("还差1人成团", text(first, R.id.tv_short));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_local_community).getVisibility());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("王五", text(second, R.id.tv_commander_name));
        assertEquals(View.GONE, second.findViewById(R.id.tv_local_community).getVisibility());

        first.performClick();
        // A short wait lets the click's handling run before isFinishing is checked.
        host.pass(50);
        assertTrue(screen.isFinishing());
    }
}
