/*
 * Searches jobs by typing a key and firing the keyboard's action. The key 前端 matches one job,
 * which opens in JobInfoDetailActivity. The key 飞行员 matches none, and the empty view appears. The
 * file also holds layOut and text, the row helpers that other headhunter tests import.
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

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JobListSearchActivityTest extends ServerTest {

    @Test
    public void theKeyboardSearchListsTheMatchingJobsAndOpensOne() throws Exception {
        JobListSearchActivity search = host.launch(JobListSearchActivity.class, new Intent().putExtra("subCommunityId", "2001"));
        EditText box = search.findViewById(R.id.et_job_search);
        box.setText("前端");
        AppHost.pressKeyboardAction(box);
        RecyclerView list = search.findViewById(R.id.rcv_job_search);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
        layOut(list);
        assertEquals("前端开发工程师", text(list.getChildAt(0), R.id.tv_job_name));
        assertEquals("湖畔科技有限公司", text(list.getChildAt(0), R.id.tv_job_company));

        list.getChildAt(0).performClick();
        assertTrue(host.until(() -> host.current() instanceof JobInfoDetailActivity));
        TextView name = host.current().findViewById(R.id.tv_job_name);
        assertTrue(host.until(() -> "前端开发工程师".equals(name.getText().toString())));
    }

    @Test
    public void aSearchThatMatchesNothingListsNoJob() throws Exception {
        JobListSearchActivity search = host.launch(JobListSearchActivity.class, new Intent());
        EditText box = search.findViewById(R.id.et_job_search);
        box.setText("飞行员");
        AppHost.pressKeyboardAction(box);
        // The empty view appears first. The 200 ms pass then lets any late reply settle before the
        // count is checked as zero.
        assertTrue(host.until(() -> search.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE));
        host.pass(200);
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rcv_job_search)).getAdapter().getItemCount());
    }

    /**
     * Measures the view at exactly 1080 by 5000 and lays it out at that size, which is tall enough
     * for the rows these tests read.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
    }

    /**
     * Returns the text of the TextView with the given id under row. It fails with a cast or null
     * error if that view is missing or is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
