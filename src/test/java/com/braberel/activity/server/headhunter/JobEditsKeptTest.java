/*
 * Follows edits through to the server and back. One test edits job cjob1: it checks the
 * description editor's hint, adds a welfare tag, chooses a second tag and raises the reward. It
 * then reads the company job list through the service and reopens the job. The other test saves a
 * new contact name and reopens the contact editor to see it kept. Both judge the result by reading
 * the server's state again, not the screen that wrote it.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.braberel.net.service.ServiceService;

import org.junit.Test;

import cn.com.uama.retrofitmanager.RetrofitManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JobEditsKeptTest extends ServerTest {

    @Test
    public void anEditedJobKeepsItsDescriptionHintNewTagAndChangesInPlaceWithItsTags() throws Exception {
        AddJobInfoActivity job = host.launch(AddJobInfoActivity.class, new Intent().putExtra("PositionId", "cjob1").putExtra("orgId", "4001"));
        assertTrue(host.until(() -> job.findViewById(R.id.rl_job_all).getVisibility() == View.VISIBLE));
        Taps.tap(host, job.findViewById(R.id.tl_job_desc));
        assertTrue(host.until(() -> host.current() instanceof EditTextActivity));
        EditTextActivity desc = (EditTextActivity) host.current();
        assertEquals("请输入职位介绍", ((EditText) desc.findViewById(R.id.et_input)).getHint().toString());
        // The description editor is left with back, since the test only needs its hint.
        desc.onBackPressed();
        assertTrue(host.until(() -> host.current() == job));

        // A new welfare tag comes back with its name, before the add button.
        RecyclerView tags = job.findViewById(R.id.rcv_welfare_tag);
        tags.measure(0, 0);
        tags.layout(0, 0, 1000, 1000);
        // With three items laid out, child 2 is the add button. save_btn then adds the typed tag.
        tags.getChildAt(2).performClick();
        ((EditText) job.findViewById(R.id.write_room_tag)).setText("年终奖");
        job.findViewById(R.id.save_btn).performClick();
        assertTrue(host.until(() -> tags.getAdapter().getItemCount() == 4));
        // The list is laid out again so the new fourth item has a row before child 2 is read.
        tags.layout(0, 0, 1000, 1000);
        assertEquals("年终奖", ((TextView) tags.getChildAt(2).findViewById(R.id.tv_item)).getText().toString());

        // a second tag chosen with the kept one
        Taps.tap(host, tags.getChildAt(1));
        ((EditText) job.findViewById(R.id.et_job_money)).setText("400");
        // The tag tap just closed the shared double-tap guard, so it is cleared here or the save
        // tap could be ignored.
        AppHost.forgetTaps();
        Taps.tap(host, job.findViewById(R.id.tv_save));
        assertTrue(host.until(job::isFinishing));
        // The edit changed the job: the organisation still has its two jobs, the first with the new reward.
        java.util.List<com.belvabex.common.entity.JobBean> jobs = RetrofitManager.createService(ServiceService.class)
                .getCompanyJobList("", "4001", 1, 20).execute().body().getData().getResultList();
        // The edit changes cjob1 in place instead of adding a job, so the list still holds two
        // entries.
        assertEquals(2, jobs.size());
        assertEquals("400", jobs.get(0).getReward());
        assertEquals(2, jobs.get(0).getTreatment().size());
        assertEquals("包吃住", jobs.get(0).getTreatment().get(1).getName());

        // With the organisation's own tag kept, the job's form opens filled again, with all three tags.
        AddJobInfoActivity again = host.launch(AddJobInfoActivity.class, new Intent().putExtra("PositionId", "cjob1").putExtra("orgId", "4001"));
        assertTrue(host.until(() -> again.findViewById(R.id.rl_job_all).getVisibility() == View.VISIBLE));
        assertEquals("物业维修工", ((EditText) again.findViewById(R.id.et_job_name)).getText().toString());
        // Four items are the three tags plus the add button.
        assertEquals(4, ((RecyclerView) again.findViewById(R.id.rcv_welfare_tag)).getAdapter().getItemCount());
    }

    @Test
    public void aSavedJobContactReopensWithWhatWasEntered() throws Exception {
        JobConnecterEditActivity contact = host.launch(JobConnecterEditActivity.class, new Intent().putExtra("orgId", "4001"));
        EditText name = contact.findViewById(R.id.et_connecter_name);
        assertTrue(host.until(() -> "陈经理".equals(name.getText().toString())));
        name.setText("周经理");
        Taps.tap(host, contact.findViewById(R.id.tv_save));
        assertTrue(host.until(contact::isFinishing));

        // A fresh editor loads the contact again. The new name shows the save reached the server,
        // and the email shows the other fields were kept.
        JobConnecterEditActivity again = host.launch(JobConnecterEditActivity.class, new Intent().putExtra("orgId", "4001"));
        EditText nameAgain = again.findViewById(R.id.et_connecter_name);
        assertTrue(host.until(() -> "周经理".equals(nameAgain.getText().toString())));
        assertEquals("hr@example.com", ((EditText) again.findViewById(R.id.et_connecter_email)).getText().toString());
    }
}
