/*
 * Drives student selection for order 8105, starting from its detail screen. openFromTheOrder
 * stores a token and launches MyOrderDetailActivity. It waits for the choose group to show its
 * hint with no portraits, then clicks it and waits for ChooseStudentActivity to list two students.
 * One test picks the first student and confirms the dialog. It expects the chooser to close and
 * the detail to count one joined student with a placeholder portrait. The other submits with
 * nobody chosen and expects a toast asking for a choice, with the screen left open.
 */
package com.belvabex.xflc.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.organization.mine.OrgChooseCityActivityTest;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belvabex.xflc.express.MyExpressActivityTest.assertRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChooseStudentActivityTest extends ServerTest {

    private ChooseStudentActivity openFromTheOrder() throws Exception {
        PreferenceUtils.putToken("stored-token");
        Intent intent = new Intent();
        intent.putExtra("orderId", "8105");
        MyOrderDetailActivity detail = host.launch(MyOrderDetailActivity.class, intent);
        View choose = detail.findViewById(R.id.ll_choose_group);
        assertTrue(host.until(() -> choose.isShown()));
        assertEquals("选择学员", ((TextView) detail.findViewById(R.id.tv_choose_type_hint)).getText().toString());
        // Lays the detail out so that views get real sizes; the next line checks that the hint and
        // the joined view both have a width above zero.
        OrgChooseCityActivityTest.layOut(detail);
        assertTrue(detail.findViewById(R.id.tv_choose_type_hint).getWidth() > 0 && detail.findViewById(R.id.lpv_choose_joined).getWidth() > 0);
        // Before any choice is made, no portrait slot may be shown.
        assertEquals(0, shownPortraits(detail));
        choose.performClick();
        // Both conditions are polled together: the chooser must be on top and must already hold
        // its two students.
        assertTrue(host.until(() -> host.current() instanceof ChooseStudentActivity
                && ((RecyclerView) host.current().findViewById(R.id.rcv_activity_submit_one)).getAdapter().getItemCount() == 2));
        return (ChooseStudentActivity) host.current();
    }

    /**
     * Counts the shown children of the joined view's first child. isShown also needs every
     * ancestor to be visible, so a hidden joined view gives zero.
     */
    private static int shownPortraits(Activity detail) {
        ViewGroup slots = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.lpv_choose_joined)).getChildAt(0);
        int shown = 0;
        for (int i = 0; i < slots.getChildCount(); i++) if (slots.getChildAt(i).isShown()) shown++;
        return shown;
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rcv_activity_submit_one);
        // Each call measures exactly 1080 by 4000 and lays the list out again, so a row view
        // exists for the position asked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void choosingAStudentAndConfirmingSubmitsAndCloses() throws Exception {
        ChooseStudentActivity screen = openFromTheOrder();
        assertEquals("张小明", ((TextView) row(screen, 0).findViewById(R.id.tv_activity_select_user_item)).getText().toString());
        assertRoom(row(screen, 0), R.id.tv_activity_select_user_item, R.id.iv_join_select_item);
        // The selection icon must already hold a drawable before any row is clicked.
        assertTrue(((ImageView) row(screen, 0).findViewById(R.id.iv_join_select_item)).getDrawable() != null);
        row(screen, 0).performClick();
        assertEquals("确定", ((TextView) screen.findViewById(R.id.tv_bottom_button_layout)).getText().toString());
        screen.findViewById(R.id.tv_bottom_button_layout).performClick();
        // Lets the click show its dialog before ShadowAlertDialog fetches the latest one.
        host.pass(50);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Clicking the positive button submits the choice. The test then waits for the chooser to
        // finish and expects the detail back on top.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(screen::isFinishing));
        assertTrue(host.current() instanceof MyOrderDetailActivity);
        // the order's detail now counts the student chosen
        Activity detail = host.current();
        // contentEquals compares the CharSequence directly, including the trailing space in the
        // expected text.
        assertTrue(host.until(() -> "1人 ".contentEquals(((TextView) detail.findViewById(R.id.tv_choose_joined_tip)).getText())));
        // one portrait, the placeholder's (the student has no picture)
        assertEquals(1, shownPortraits(detail));
        assertTrue(((UamaImageView) detail.findViewById(R.id.sdv_join0)).getHierarchy().hasPlaceholderImage());
    }

    @Test
    public void submittingWithNobodyChosenAsksToChoose() throws Exception {
        ChooseStudentActivity screen = openFromTheOrder();
        screen.findViewById(R.id.tv_bottom_button_layout).performClick();
        host.pass(50); // lets the click guard of the bound button open again
        // The toast is read once the pause has passed. The screen must still be open, so nothing
        // was submitted.
        assertEquals("请选择学员", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }
}
