/*
 * Checks the pickers on two screens: the job form for cjob1 and the contact editor for
 * organisation 4001. It uses pick from CompleteInfoPickersTest on each row and checks that the
 * value it returns is the one stored for that row.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.view.View;

import com.belvabex.common.view.CommonMenuItem;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static com.belvabex.mine.complete.CompleteInfoPickersTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JobPickersTest extends ServerTest {

    @Test
    public void theJobScreensPickersListTheAppsOwnItemsWithTheStoredOneChosen() throws Exception {
        Intent edit = new Intent().putExtra("PositionId", "cjob1").putExtra("orgId", "4001");
        AddJobInfoActivity job = host.launch(AddJobInfoActivity.class, edit);
        assertTrue(host.until(() -> job.findViewById(R.id.rl_job_all).getVisibility() == View.VISIBLE));
        assertEquals("1-3年", pick(host, job.findViewById(R.id.tl_need_year)));
        assertEquals("高中", pick(host, job.findViewById(R.id.tl_need_education)));
        assertEquals("3-5千", pick(host, job.findViewById(R.id.tl_need_prise)));

        JobConnecterEditActivity contact = host.launch(JobConnecterEditActivity.class, new Intent().putExtra("orgId", "4001"));
        // The contact editor fills its rows only after loading, so the test waits for 天使轮 before
        // opening any picker.
        assertTrue(host.until(() -> "天使轮".equals(((CommonMenuItem) contact.findViewById(R.id.tl_company_status)).getRightInfoTV())));
        assertEquals("天使轮", pick(host, contact.findViewById(R.id.tl_company_status)));
        assertEquals("100-499人", pick(host, contact.findViewById(R.id.tl_company_people)));
    }
}
