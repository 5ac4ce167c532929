/*
 * Drives session choice for one meeting room. The activity gets a room bean (id 501, empty picture
 * list), a chosen date of 2030-06-18 and subId "3", and must show exactly four sessions, among
 * them a booked one and an expired one. Tapping the day frame opens MeetCalendarActivity. Tapping
 * the cell for day 19 there brings back the same activity instance, which then lists a single free
 * 16:00-17:00 session. dayCell walks the calendar's view tree to find the cell to tap.
 */
package com.belvabex.meet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;
import com.belvabex.meet.bean.MeetRoomIntroduceBean;

import org.junit.Test;

import java.util.ArrayList;

import static com.belvabex.meet.MeetRoomListActivityTest.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MeetChooseSessionActivityTest extends ServerTest {

    @Test
    public void listsTheDaysSessionsAndMovesToTheDayPickedInTheCalendar() throws Exception {
        MeetRoomIntroduceBean room = new MeetRoomIntroduceBean();
        room.setId("501");
        room.setRoomName("创业大厦301会议室");
        room.setPicList(new ArrayList<String>());
        Intent intent = new Intent().putExtra("item", room).putExtra("chooseDate", "2030-06-18").putExtra("subId", "3");
        final MeetChooseSessionActivity activity = host.launch(MeetChooseSessionActivity.class, intent);
        final RecyclerView sessions = activity.findViewById(R.id.recycle_session);
        assertTrue(host.until(() -> rowWithText(sessions, "09:00-10:00") != null));
        assertNotNull("booked by a company", rowWithText(sessions, "已预定"));
        assertNotNull("past, booked by nobody", rowWithText(sessions, "已过期，不可预定"));
        // The count comes from the adapter, so it covers every session, not only the rows laid
        // out.
        assertEquals(4, sessions.getAdapter().getItemCount());

        activity.findViewById(R.id.frame_show_day).performClick();
        // The calendar's day cells are searched for in the same wait, since the month grid may be
        // filled after the activity is current.
        assertTrue(host.until(() -> host.current() instanceof MeetCalendarActivity
                && dayCell(host.current().findViewById(R.id.meet_recycle_month), "19") != null));
        dayCell(host.current().findViewById(R.id.meet_recycle_month), "19").performClick();

        // Comparing host.current() with activity requires the calendar to return to the screen
        // that opened it rather than start a new one.
        assertTrue(host.until(() -> host.current() == activity && rowWithText(sessions, "16:00-17:00") != null));
        assertEquals(1, sessions.getAdapter().getItemCount());
        assertNotNull("a free session", rowWithText(sessions, "免费"));
    }

    /** The calendar's cell (the day grid's child) whose date reads day. */
    private static View dayCell(View view, String day) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                TextView date = child.findViewById(R.id.tx_date);
                // A child matches only when it is itself a linear_date view and its tx_date text
                // equals day in full, because contentEquals compares the whole text: "1" or "190"
                // does not match "19". A match is returned before its own subtree is searched, and
                // the search is depth-first in child order.
                if (child.getId() == R.id.linear_date && date != null && day.contentEquals(date.getText())) return child;
                View found = dayCell(child, day);
                if (found != null) return found;
            }
        }
        // null when view is not a ViewGroup or no descendant matches; callers test for null inside
        // host.until.
        return null;
    }
}
