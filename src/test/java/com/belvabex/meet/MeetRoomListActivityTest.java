/*
 * Exercises meeting room booking end to end. The first test checks that the room list keeps to the
 * chosen type, shows the red dot for a usable order, and opens a room's detail. The book helper
 * goes from the room list through a day in the room's date grid, a session and the confirm screen
 * to 立即下单. The other tests follow that order into the checkout counter, 我的订单, 预定记录 and
 * cancellation; they check that a cancelled booking's session is offered again and that a booking
 * with nothing to pay is kept as paid. rowWithText and hasText are shared with the other meet
 * tests and search only views that exist.
 */
package com.belvabex.meet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.organization.mine.OrgChooseCityActivityTest;
import com.belvabex.xflc.order.MyOrderDetailActivity;
import com.braberel.R;
import com.braberel.activity.my.MyOrderActivity;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MeetRoomListActivityTest extends ServerTest {

    @Test
    public void listsTheRoomsOfTheChosenTypeAndOpensOneOfThem() throws Exception {
        // Launched with no extras, the screen must settle on type 小型会议室 and list only rooms of
        // that type.
        final MeetRoomListActivity activity = host.launch(MeetRoomListActivity.class, null);
        final RecyclerView rooms = activity.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> rowWithText(rooms, "创业大厦301会议室") != null));
        assertEquals("小型会议室", ((TextView) activity.findViewById(R.id.tx_meet_room)).getText().toString());
        assertTrue(rowWithText(rooms, "创业大厦302洽谈室") != null);
        assertNull("a room of the other type", rowWithText(rooms, "创业大厦一楼多功能厅"));
        // One order can still be used: the record button shows its red dot.
        assertTrue(host.until(() -> activity.findViewById(R.id.view_red).getVisibility() == View.VISIBLE));

        // Tapping the row itself opens MeetDetailActivity, whose name and capacity fields must
        // match the room tapped.
        rowWithText(rooms, "创业大厦301会议室").performClick();
        assertTrue(host.until(() -> host.current() instanceof MeetDetailActivity));
        Activity detail = host.current();
        assertEquals("创业大厦301会议室", ((TextView) detail.findViewById(R.id.tx_room_name)).getText().toString());
        assertEquals("可容纳12人", ((TextView) detail.findViewById(R.id.tx_in_people)).getText().toString());
    }

    @Test
    public void aRoomIsBookedFromTheIconAndItsOrderPlaced() throws Exception {
        // its first free day, 2030-06-18; the session chosen is the booking's time: 立即下单 places it, unpaid at the checkout
        GridView days = book(0, "09:00-10:00");
        // The order placed for day 0 at 09:00-10:00 has an amount to pay, so it lands on the
        // checkout counter showing ¥100.00 rather than on the paid screen.
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));
        assertEquals("¥100.00", ((TextView) host.current().findViewById(R.id.tv_order_money)).getText().toString());

        // 我的订单 lists it by its store, with the room and the session booked, as its detail does
        MyOrderActivity mine = host.launch(MyOrderActivity.class, null);
        RefreshRecyclerView orders = mine.findViewById(R.id.recycle_view);
        // Exactly 7 orders must be listed; the new booking must be the row at position 0.
        assertTrue(host.until(() -> orders.getAdapter().getItemCount() == 7));
        // The screen is laid out first because findViewByPosition returns only views that are
        // attached; without layout the row would be null.
        OrgChooseCityActivityTest.layOut(mine);
        View row = orders.getLayoutManager().findViewByPosition(0);
        // Each text must be the full text of some TextView in the row; the assertion message names
        // the missing one.
        for (String text : new String[]{"创业大厦会议中心", "创业大厦301会议室", "2030-06-18 09:00-10:00", "100.00/场"}) assertTrue(text, hasText(row, text));
        row.performClick();
        // The store name in AppHost.describe's text is the sign that the detail has loaded; the
        // next line gives that same text as the failure message.
        assertTrue(host.until(() -> host.current() instanceof MyOrderDetailActivity && AppHost.describe(host.current()).contains("创业大厦会议中心")));
        for (String text : new String[]{"创业大厦301会议室", "2030-06-18 09:00-10:00"}) assertTrue(AppHost.describe(host.current()), AppHost.describe(host.current()).contains(text));

        // 预定记录 keeps the booking, and its session is taken: the day offers none now (08:00 past, 10:00 a company's, 14:00 the shipped booking's)
        MeetHistoryActivity history = host.launch(MeetHistoryActivity.class, null);
        // The history must show the booking's date and session before the day grid kept from book
        // is used again.
        assertTrue(host.until(() -> AppHost.describe(history).contains("2030-06-18 09:00-10:00")));
        // Clicking position 0 of the grid returned by book reopens session choice for 2030-06-18
        // without relaunching the room list.
        days.performItemClick(null, 0, 0);
        assertTrue(host.until(() -> host.current() instanceof MeetChooseSessionActivity));
        RecyclerView again = host.current().findViewById(R.id.recycle_session);
        // The rows are counted as children, so they must be laid out; every img_session_check
        // being GONE means no session can be picked.
        assertTrue(host.until(() -> again.getChildCount() == 4));
        for (int i = 0; i < 4; i++) assertEquals(View.GONE, again.getChildAt(i).findViewById(R.id.img_session_check).getVisibility());

        // 取消订单 on its detail, confirmed: it reads 已关闭, 预定记录 keeps it among those no longer usable, and its session is offered again
        // (its pay deadline and 实付金额 as the shipped booking's)
        MeetHistoryFragment usable = (MeetHistoryFragment) history.getSupportFragmentManager().getFragments().get(0);
        // The usable fragment's row for the session must show the 15-minute pay notice before it
        // is opened.
        View booked = rowWithText(usable.getView().findViewById(R.id.recycleView), "2030-06-18 09:00-10:00");
        assertTrue(hasText(booked, "请在15分钟内完成支付"));
        booked.performClick();
        // The wait includes tx_cancel existing, since that button is tapped next.
        assertTrue(host.until(() -> host.current() instanceof MeetOrderDetailActivity && host.current().findViewById(R.id.tx_cancel) != null));
        Activity detail = host.current();
        // The 实付金额 value is read from tv_lr_right within lr_rel_money; it has a space after ¥,
        // unlike the checkout's ¥100.00.
        assertEquals("¥ 100.00", ((TextView) detail.findViewById(R.id.lr_rel_money).findViewById(R.id.tv_lr_right)).getText().toString());
        detail.findViewById(R.id.tx_cancel).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the MaterialDialog's positive action confirms, the state must turn to 已关闭 and the
        // remaining-time text must be empty.
        assertTrue(host.until(() -> "已关闭".contentEquals(((TextView) detail.findViewById(R.id.order_state)).getText())));
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_remain_time)).getText().toString());
        // A fresh history screen is launched and its fragment 1 read, the list of orders no longer
        // usable.
        MeetHistoryFragment closed = (MeetHistoryFragment) host.launch(MeetHistoryActivity.class, null).getSupportFragmentManager().getFragments().get(1);
        assertTrue(host.until(() -> rowWithText(closed.getView().findViewById(R.id.recycleView), "2030-06-18 09:00-10:00") != null));
        assertTrue(hasText(rowWithText(closed.getView().findViewById(R.id.recycleView), "2030-06-18 09:00-10:00"), "已关闭"));
        days.performItemClick(null, 0, 0);
        // Requiring a recycle_session other than again makes sure a newly opened session screen is
        // in front, not the one shown before cancelling.
        assertTrue(host.until(() -> host.current() instanceof MeetChooseSessionActivity && host.current().findViewById(R.id.recycle_session) != again));
        RecyclerView offered = host.current().findViewById(R.id.recycle_session);
        assertTrue(host.until(() -> rowWithText(offered, "09:00-10:00") != null));
        // A visible check image on 09:00-10:00 shows that the session can be picked again.
        assertEquals(View.VISIBLE, rowWithText(offered, "09:00-10:00").findViewById(R.id.img_session_check).getVisibility());
    }

    @Test
    public void aBookingCancelledFromMyOrdersIsClosedAndItsSessionOfferedAgain() throws Exception {
        // The same booking as in the previous test, this time cancelled from the detail reached
        // through 我的订单 instead of 预定记录.
        GridView days = book(0, "09:00-10:00");
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));
        MyOrderActivity mine = host.launch(MyOrderActivity.class, null);
        RefreshRecyclerView orders = mine.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> orders.getAdapter().getItemCount() == 7));
        OrgChooseCityActivityTest.layOut(mine);
        orders.getLayoutManager().findViewByPosition(0).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyOrderDetailActivity && host.current().findViewById(R.id.btn_cancel_order).getVisibility() == View.VISIBLE));
        Activity detail = host.current();
        AppHost.forgetTaps();
        detail.findViewById(R.id.btn_cancel_order).performClick();
        // This cancel is confirmed through a platform AlertDialog's BUTTON_POSITIVE, while the
        // 预定记录 detail uses a MaterialDialog action.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The detail finishing is the sign the cancel went through; the closed list and the freed
        // session are then checked as in the previous test.
        assertTrue(host.until(detail::isFinishing));
        MeetHistoryFragment closed = (MeetHistoryFragment) host.launch(MeetHistoryActivity.class, null).getSupportFragmentManager().getFragments().get(1);
        assertTrue(host.until(() -> rowWithText(closed.getView().findViewById(R.id.recycleView), "2030-06-18 09:00-10:00") != null));
        days.performItemClick(null, 0, 0);
        assertTrue(host.until(() -> host.current() instanceof MeetChooseSessionActivity));
        RecyclerView offered = host.current().findViewById(R.id.recycle_session);
        assertTrue(host.until(() -> rowWithText(offered, "09:00-10:00") != null));
        assertEquals(View.VISIBLE, rowWithText(offered, "09:00-10:00").findViewById(R.id.img_session_check).getVisibility());
    }

    @Test
    public void aBookingWithNothingToPayIsKeptAsPaid() throws Exception {
        // Day 1 (2030-06-19) at 16:00-17:00 has nothing to pay, so placing it leads to
        // PaySucessActivity instead of the checkout counter.
        book(1, "16:00-17:00");
        assertTrue(host.until(() -> host.current() instanceof PaySucessActivity));
        MeetHistoryActivity history = host.launch(MeetHistoryActivity.class, null);
        RecyclerView usable = ((MeetHistoryFragment) history.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.recycleView);
        assertTrue(host.until(() -> rowWithText(usable, "2030-06-19 16:00-17:00") != null));
        // relative_pay being GONE means the usable row offers no payment for this booking.
        assertEquals(View.GONE, rowWithText(usable, "2030-06-19 16:00-17:00").findViewById(R.id.relative_pay).getVisibility());
        MyOrderActivity mine = host.launch(MyOrderActivity.class, null);
        RefreshRecyclerView orders = mine.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> orders.getAdapter().getItemCount() == 7));
        OrgChooseCityActivityTest.layOut(mine);
        // The newest order in 我的订单 must read 待接单 rather than an unpaid state.
        assertTrue(hasText(orders.getLayoutManager().findViewByPosition(0), "待接单"));
    }

    /** Books room 301's session on its day-th open day, as from the all-services icon, and places it (立即下单); gives the days. */
    private GridView book(int day, String session) throws Exception {
        // Token, default org o-1 and room r-1 are stored before launch; the intent carries
        // subjectName and subjectId 8203.
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.putDefOrgId("o-1");
        PreferenceUtils.setRoomId("r-1");
        MeetRoomListActivity list = host.launch(MeetRoomListActivity.class, new Intent().putExtra("subjectName", "会议室预约").putExtra("subjectId", "8203"));
        RecyclerView rooms = list.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> rowWithText(rooms, "创业大厦301会议室") != null));
        // empty_grid inside the 301 row is the room's date grid; performItemClick with both
        // position and id set to day picks the day-th open day.
        GridView days = rowWithText(rooms, "创业大厦301会议室").findViewById(R.id.empty_grid);
        days.performItemClick(null, day, day);
        assertTrue(host.until(() -> host.current() instanceof MeetChooseSessionActivity));
        RecyclerView sessions = host.current().findViewById(R.id.recycle_session);
        assertTrue(host.until(() -> rowWithText(sessions, session) != null));
        // Tapping the session row chooses it, which must happen before tx_next_step is tapped.
        rowWithText(sessions, session).performClick();
        host.current().findViewById(R.id.tx_next_step).performClick();
        // An enabled tv_order_at_once is the sign the confirm screen is ready, and its describe
        // text must name room 301.
        assertTrue(host.until(() -> host.current() instanceof ProductConfirmActivity && host.current().findViewById(R.id.tv_order_at_once).isEnabled()));
        assertTrue(AppHost.describe(host.current()), AppHost.describe(host.current()).contains("创业大厦301会议室"));
        AppHost.forgetTaps();
        host.current().findViewById(R.id.tv_order_at_once).performClick();
        // The grid is returned so callers can reopen session choice for the same day after later
        // steps.
        return days;
    }

    /** The list row (a child of the list) that shows the text. */
    public static View rowWithText(RecyclerView list, String text) {
        // Only direct children of the list are searched, so rows not laid out are never found; the
        // first child holding the text is returned, or null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    static boolean hasText(View view, String text) {
        // The text must equal a TextView's whole text (contentEquals), so a TextView that holds
        // more than the text does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            // Recursion goes depth-first through every child of each ViewGroup and stops at the
            // first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
