/*
 * Covers the screen where a customer enters the return parcel's courier and tracking number for
 * after-sales case 7501. The main test waits for the receiver to load, picks a courier through
 * ExpressFirmActivity by launching the started intent by hand and passing its result back, then
 * submits. It then opens CustomerScheduleActivity for the same case to see the add-parcel link
 * gone. The second test checks the empty-number toast, the title and scan icons, and that the scan
 * icon starts CaptureActivity.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddEmsActivityTest extends ServerTest {

    @Test
    public void theExpressOfTheGoodsSentBackIsKept() throws Exception {
        PreferenceUtils.putToken("stored-token");
        AddEmsActivity screen = host.launch(AddEmsActivity.class, new Intent().putExtra("customerId", "7501"));
        TextView receiver = screen.findViewById(R.id.tv_customer_name);
        // The receiver's name comes from the server, so it is polled; the address is read straight
        // after, once the name shows.
        assertTrue(host.until(() -> "王师傅".contentEquals(receiver.getText())));
        assertEquals("翠苑社区物业服务中心", ((TextView) screen.findViewById(R.id.tv_customer_address)).getText().toString());

        // the company comes from the company chooser
        AppHost.forgetTaps();
        screen.findViewById(R.id.rl_choose_ems_group).performClick();
        // Robolectric does not start the next activity by itself, so the started intent is taken
        // and launched by hand.
        Intent choose = shadowOf(screen).getNextStartedActivity();
        ExpressFirmActivity firms = host.launch(ExpressFirmActivity.class, choose);
        ListView list = firms.findViewById(R.id.express_firm_list);
        // Clicking row 0 picks the first courier in the list, which should finish the chooser.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(firms.isFinishing());
        assertEquals(1992, shadowOf(firms).getResultCode());
        // receiveResult hands the chooser's result code 1992 and result intent back to the add
        // screen, as onActivityResult would get them.
        shadowOf(screen).receiveResult(choose, 1992, shadowOf(firms).getResultIntent());
        assertEquals("顺丰速运", ((TextView) screen.findViewById(R.id.tv_ems_company)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_ems_code)).setText("SF1234567890");
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_add_ems_submit).performClick();
        assertTrue(host.until(screen::isFinishing));
        // Result code 2 is what the calling screen receives after a successful submission.
        assertEquals(2, shadowOf(screen).getResultCode());

        // the progress no longer asks for the express
        CustomerScheduleActivity schedule = host.launch(CustomerScheduleActivity.class, new Intent().putExtra("customerId", "7501"));
        ListView steps = schedule.findViewById(R.id.lv_customer_schedule);
        // Two steps are expected; position 0 is the latest, and its add-parcel link must now be
        // hidden because the number is on the server.
        assertTrue(host.until(() -> steps.getAdapter().getCount() == 2));
        View latest = steps.getAdapter().getView(0, null, steps);
        assertEquals(View.GONE, latest.findViewById(R.id.tv_form_add_ems).getVisibility());
    }

    @Test
    public void aNumberIsNeededBeforeSending() throws Exception {
        AddEmsActivity screen = host.launch(AddEmsActivity.class, new Intent().putExtra("customerId", "7501"));
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_add_ems_submit).performClick();
        assertEquals("请输入物流单号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // the title's back arrow and the scan icon show their art; the scan icon opens the scanner
        for (int id : new int[]{R.id.iv_back, R.id.iv_add_scan}) {
            ImageView icon = screen.findViewById(id);
            // isShown needs the view and all its ancestors to be visible; a null drawable means no
            // art was set.
            assertTrue(icon.isShown() && icon.getDrawable() != null);
        }
        AppHost.forgetTaps();
        screen.findViewById(R.id.iv_add_scan).performClick();
        // Only the target class of the started intent is checked; the scanner itself is not run.
        assertEquals(CaptureActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
