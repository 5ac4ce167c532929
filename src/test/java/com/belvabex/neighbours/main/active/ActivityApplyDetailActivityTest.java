/*
 * Opens the apply form for activity "9301" against the test server. It checks that the form fills
 * in the saved member, the address, and the first time and project offered. Submitting with those
 * defaults should close the form with a success toast. The two ChooseEditMenu rows are laid out
 * with the city test's layOut so their value text has a real width, not just a visible flag.
 */
package com.belvabex.neighbours.main.active;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.neighbours.R;
import com.belvabex.organization.mine.OrgChooseCityActivityTest;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityApplyDetailActivityTest extends ServerTest {

    @Test
    public void appliesWithTheFirstTimeAndProjectForTheSavedMember() throws Exception {
        ActivityApplyDetailActivity screen = host.launch(ActivityApplyDetailActivity.class,
                new Intent().putExtra(ActivityApplyDetailActivity.ActivityId, "9301"));
        // The detail group turns visible only after the activity data arrives, so every check
        // below waits on it.
        assertTrue(host.until(() -> screen.findViewById(R.id.ll_activity_apply_detail_group).getVisibility() == View.VISIBLE));
        assertEquals("小区中心花园", ((TextView) screen.findViewById(R.id.tv_activity_joined_address)).getText().toString());
        // One saved member is chosen by default and shown as a count.
        assertEquals("已选1人", ((TextView) screen.findViewById(R.id.tv_activity_joined_num)).getText().toString());
        ChooseEditMenu time = screen.findViewById(R.id.cem_choose_member_activity_time);
        ChooseEditMenu project = screen.findViewById(R.id.cem_choose_member_activity_project);
        // both rows show their title and the chosen value
        assertTrue(time.tvChosenMenu.isShown() && project.tvChosenMenu.isShown());
        OrgChooseCityActivityTest.layOut(screen);
        assertTrue(time.tvChosenMenu.getWidth() > 0 && project.tvChosenMenu.getWidth() > 0);
        assertEquals("活动时间", time.title.getText().toString());
        // The time and project rows show the first option of each without any user choice.
        assertEquals("09-15 19:00-21:00", time.tvChosenMenu.getText().toString());
        assertEquals("活动项目", project.title.getText().toString());
        assertEquals("猜灯谜", project.tvChosenMenu.getText().toString());

        screen.findViewById(R.id.tv_neighbour_activity_submit).performClick();
        // Submitting with the defaults must finish the form before the toast is read.
        assertTrue(host.until(screen::isFinishing));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
    }
}
