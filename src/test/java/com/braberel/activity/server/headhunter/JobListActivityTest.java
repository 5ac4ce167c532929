/*
 * Launches JobListActivity for sub-community 2001 and polls by hand until its list fills. It
 * checks the first row's pay and requirement text, then opens the second row in
 * JobInfoDetailActivity. A second test shows that without a subCommunityId the screen finishes.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JobListActivityTest extends ServerTest {

    @Test
    public void listsTheServersJobsAndShowsOneInDetail() {
        JobListActivity activity = host.launch(JobListActivity.class, new Intent().putExtra("subCommunityId", "2001"));
        RecyclerView list = activity.findViewById(R.id.rcv_job);
        // Each round advances host time 50 ms and sleeps 20 ms of real time, up to 100 rounds, so
        // loading on another thread can finish. The count check after the loop fails if the list
        // never fills.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            host.pass(50);
            sleep();
        }
        list.measure(0, 0);
        // Laying the list out at 1080 by 1920 gives the rows real child views to read.
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView price = list.getChildAt(0).findViewById(R.id.tv_job_price);
        TextView need = list.getChildAt(0).findViewById(R.id.tv_job_need);
        assertEquals("3-5千", price.getText().toString());
        assertEquals("1-3年 大专", need.getText().toString());

        list.getChildAt(1).performClick();
        host.pass(200);
        assertEquals(JobInfoDetailActivity.class, host.current().getClass());
        TextView name = host.current().findViewById(R.id.tv_job_name);
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            host.pass(50);
            sleep();
        }
        assertEquals("前端开发工程师", name.getText().toString());
        assertEquals("湖畔科技有限公司", ((TextView) host.current().findViewById(R.id.tv_company_name)).getText().toString());
    }

    @Test
    public void withoutACommunityTheListClosesAndLoadsNothing() {
        // an icon whose community the server left out (ServerJumpUtils passes it on as it is)
        JobListActivity activity = host.launch(JobListActivity.class, new Intent());
        host.pass(500);
        assertTrue(activity.isFinishing());
    }

    /**
     * Turns an interruption into an unchecked exception, so the polling loops need no throws
     * clause.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
