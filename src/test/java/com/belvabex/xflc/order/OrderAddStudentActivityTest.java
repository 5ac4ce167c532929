/*
 * Tests the add-student screen, which is reached from the choose-student list by its title bar's
 * add item. openAdd launches the choose screen for order 8105 with a user type, waits until the
 * list holds the expected number of members, taps the row that holds the "添加" text and returns the
 * add screen that comes up. A valid entry is expected to close the add screen and come back as a
 * new row in the choice list. An invalid ID card number is expected to stay on the screen with a
 * toast.
 */
package com.belvabex.xflc.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.organization.mine.OrgChooseCityActivityTest;
import com.braberel.R;
import com.braberel.domain.ChooseMember;
import com.braberel.host.ServerTest;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderAddStudentActivityTest extends ServerTest {

    /**
     * The member list on the choose screen; tests read its adapter count and its laid-out rows.
     */
    private static RecyclerView list(ChooseStudentActivity screen) {
        return screen.findViewById(R.id.rcv_activity_submit_one);
    }

    /** The title bar's right text, whose row holds the tap. */
    private static View textView(View root, String text) {
        // Searches depth first and returns the first TextView whose text matches exactly, or null
        // when no view in the tree matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * size is the number of members the choose list must show before the add tap, which differs by
     * userType; the ProductSize extra is 2 for every call.
     */
    private OrderAddStudentActivity openAdd(int userType, int size) throws Exception {
        PreferenceUtils.putToken("stored-token");
        Intent intent = new Intent();
        intent.putExtra(ChooseStudentActivity.OrderID, "8105");
        intent.putExtra(ChooseStudentActivity.UserType, userType);
        intent.putExtra(ChooseStudentActivity.ProductSize, 2);
        intent.putExtra(ChooseStudentActivity.SelectUser, new ArrayList<ChooseMember>());
        ChooseStudentActivity choose = host.launch(ChooseStudentActivity.class, intent);
        // Tapping before the list loads would start from a different base count and break the
        // later count of size plus one.
        assertTrue(host.until(() -> list(choose).getAdapter().getItemCount() == size));
        ((View) textView(choose.findViewById(R.id.tb_activity_select_member_detail), "添加").getParent()).performClick();
        assertTrue(host.until(() -> host.current() instanceof OrderAddStudentActivity));
        return (OrderAddStudentActivity) host.current();
    }

    @Test
    public void anAddedStudentComesBackIntoTheChoiceList() throws Exception {
        // User type 1 starts with two members in the list.
        OrderAddStudentActivity add = openAdd(1, 2);
        OrgChooseCityActivityTest.layOut(add);
        View name = ((ChooseEditMenu) add.findViewById(R.id.cem_choose_user)).editTextWithDel, birthday = ((ChooseEditMenu) add.findViewById(R.id.cem_choose_member_birthday)).tvChosenMenu;
        // Both the name field and the birthday field must have non-zero size once laid out, so
        // both are really on screen.
        assertTrue(name.getWidth() > 0 && name.getHeight() > 0 && birthday.getWidth() > 0 && birthday.getHeight() > 0);
        ((ChooseEditMenu) add.findViewById(R.id.cem_choose_user)).setEditTextStr("李小华");
        ((ChooseEditMenu) add.findViewById(R.id.cem_choose_member_birthday)).setTextStr("2017-03-02");
        add.findViewById(R.id.tv_neighbour_activity_add_member_submit).performClick();
        assertTrue(host.until(add::isFinishing));
        // After the add screen finishes, the choose screen becomes the current activity again.
        assertTrue(host.until(() -> host.current() instanceof ChooseStudentActivity));
        ChooseStudentActivity choose = (ChooseStudentActivity) host.current();
        RecyclerView list = list(choose);
        // Two members from the start plus the one just added make three.
        assertEquals(3, list.getAdapter().getItemCount());
        // RecyclerView creates row views only on layout, so it is measured and laid out before
        // findViewByPosition can return a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The new member is expected as the second row, at position 1.
        assertEquals("李小华", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_activity_select_user_item)).getText().toString());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTravellerWithAShortIdCardNumberIsNotSent() throws Exception {
        // User type 2 starts with one member and shows the passport field that is checked below.
        OrderAddStudentActivity add = openAdd(2, 1);
        OrgChooseCityActivityTest.layOut(add);
        View passport = ((ChooseEditMenu) add.findViewById(R.id.cem_choose_pass_card)).editTextWithDel;
        assertTrue(passport.getWidth() > 0 && passport.getHeight() > 0);
        ((ChooseEditMenu) add.findViewById(R.id.cem_choose_user)).setEditTextStr("李四");
        ((EditTextWithDel) add.findViewById(R.id.et_choose_card_id)).setText("12345678901234567");
        add.findViewById(R.id.tv_neighbour_activity_add_member_submit).performClick();
        host.pass(50);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // The screen stays open because the invalid entry is never sent.
        assertTrue(!add.isFinishing());
    }
}
