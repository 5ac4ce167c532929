/*
 * Exercises AddJobInfoActivity, the form for a headhunting job, against organisation 4001's data.
 * The first test opens job cjob1 by its PositionId and checks the filled fields, then saves twice:
 * the reward check rejects 0 and accepts 400. The second test adds a welfare tag through the
 * keyboard's done action. The third fills a new job through StringListActivity and
 * EditTextActivity, saves it, reads its id from the company job list and reopens it. Tags sit in a
 * RecyclerView whose last item is the add button, so every tag count includes that button.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.activity.StringListActivity;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.braberel.net.service.ServiceService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.com.uama.retrofitmanager.RetrofitManager;

import static com.belvabex.mine.complete.CompleteInfoPickersTest.listIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddJobInfoActivityTest extends ServerTest {

    @Test
    public void editingAJobFillsTheFormFromTheServerAndSavesIt() throws Exception {
        Intent intent = new Intent().putExtra("PositionId", "cjob1").putExtra("orgId", "4001");
        AddJobInfoActivity screen = host.launch(AddJobInfoActivity.class, intent);
        // rl_job_all turns visible once the job has loaded, so the field checks wait for it first.
        assertTrue(host.until(() -> screen.findViewById(R.id.rl_job_all).getVisibility() == View.VISIBLE));
        assertEquals("物业维修工", ((EditText) screen.findViewById(R.id.et_job_name)).getText().toString());
        assertEquals("300", ((EditText) screen.findViewById(R.id.et_job_money)).getText().toString());
        assertEquals("负责小区公共设施的日常...", ((CommonMenuItem) screen.findViewById(R.id.tl_job_desc)).getRightInfoTV());
        // The organisation's two welfare tags, then the add button.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rcv_welfare_tag)).getAdapter().getItemCount());

        EditText reward = screen.findViewById(R.id.et_job_money);
        // A reward of 0 is refused with a toast, and the screen must stay open.
        reward.setText("0");
        Taps.tap(host, screen.findViewById(R.id.tv_save));
        assertEquals("猎头奖励金额不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        reward.setText("400");
        Taps.tap(host, screen.findViewById(R.id.tv_save_publish));
        assertTrue(host.until(screen::isFinishing));
        assertEquals(1992, shadowOf(screen).getResultCode());
    }

    @Test
    public void theKeyboardsDoneAddsTheTypedTag() throws Exception {
        AddJobInfoActivity job = host.launch(AddJobInfoActivity.class, new Intent().putExtra("orgId", "4001"));
        RecyclerView tags = job.findViewById(R.id.rcv_welfare_tag);
        assertTrue(host.until(() -> tags.getAdapter().getItemCount() == 3));
        // Nothing lays the RecyclerView out in the test, so it is measured and laid out by hand
        // before getChildAt can return rows. With three items, the add button is child 2.
        tags.measure(0, 0);
        tags.layout(0, 0, 1000, 1000);
        // the last item is the add button, which opens the box to type a tag in
        Taps.tap(host, tags.getChildAt(2));
        EditText tag = job.findViewById(R.id.write_room_tag);
        tag.setText("年终奖");
        // The editor action adds the typed tag and hides the show_dialog box, which takes the
        // count from 3 to 4.
        AppHost.pressKeyboardAction(tag);
        assertTrue(host.until(() -> tags.getAdapter().getItemCount() == 4));
        assertEquals(View.GONE, job.findViewById(R.id.show_dialog).getVisibility());
    }

    @Test
    public void aNewJobReopensForEditingWithItsTags() throws Exception {
        AddJobInfoActivity job = host.launch(AddJobInfoActivity.class, new Intent().putExtra("orgId", "4001"));
        RecyclerView tags = job.findViewById(R.id.rcv_welfare_tag);
        assertTrue(host.until(() -> tags.getAdapter().getItemCount() == 3));
        ((EditText) job.findViewById(R.id.et_job_name)).setText("绿化工");
        ((EditText) job.findViewById(R.id.et_job_money)).setText("100");
        // Each picker row opens StringListActivity. Clicking position 1 picks the second entry,
        // and the test waits to return to the job form before the next row.
        for (int row : new int[]{R.id.tl_need_year, R.id.tl_need_education, R.id.tl_need_prise}) {
            Taps.tap(host, job.findViewById(row));
            assertTrue(host.until(() -> host.current() instanceof StringListActivity));
            listIn(host.current().getWindow().getDecorView()).performItemClick(null, 1, 1);
            assertTrue(host.until(() -> host.current() == job));
        }
        Taps.tap(host, job.findViewById(R.id.tl_job_desc));
        assertTrue(host.until(() -> host.current() instanceof EditTextActivity));
        ((EditText) host.current().findViewById(R.id.et_input)).setText("负责小区绿化养护");
        Taps.tap(host, host.current().findViewById(R.id.tv_send));
        assertTrue(host.until(() -> host.current() == job));
        tags.measure(0, 0);
        tags.layout(0, 0, 1000, 1000);
        // Child 1 is the organisation's second welfare tag, and tapping it chooses that tag for
        // the new job.
        Taps.tap(host, tags.getChildAt(1));
        Taps.tap(host, job.findViewById(R.id.tv_save));
        assertTrue(host.until(job::isFinishing));

        // The new job's id is read straight from the service, as the first entry on page 1 (size
        // 20) of organisation 4001's jobs.
        String id = RetrofitManager.createService(ServiceService.class).getCompanyJobList("", "4001", 1, 20).execute().body().getData().getResultList().get(0).getId();
        AddJobInfoActivity again = host.launch(AddJobInfoActivity.class, new Intent().putExtra("PositionId", id).putExtra("orgId", "4001"));
        assertTrue(host.until(() -> again.findViewById(R.id.rl_job_all).getVisibility() == View.VISIBLE));
        assertEquals("绿化工", ((EditText) again.findViewById(R.id.et_job_name)).getText().toString());
        RecyclerView kept = again.findViewById(R.id.rcv_welfare_tag);
        kept.measure(0, 0);
        kept.layout(0, 0, 1000, 1000);
        // a chosen tag shows in the main font colour, the others in the hint colour
        assertEquals(0xFF333333, ((TextView) kept.getChildAt(1).findViewById(R.id.tv_item)).getCurrentTextColor());
    }
}
