/*
 * Checks the volunteer job lists. The pager gets one page per job type, and the first type's list
 * shows each job with its apply state. Applying through the upload screen then turns the first
 * job's state to under review. firstTypesJobs waits for the pager and for the first page's list
 * before either test reads rows. The apply flow refuses to send without a reason and afterwards
 * returns to the same list screen, whose list is re-read until the label changes.
 */
package com.braberel.activity.autonomy;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.fragment.VolunteerApplyFragment;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VolunteerApplyListActivityTest extends ServerTest {

    /**
     * Reads the text of a TextView found by id inside a row; the cast throws ClassCastException if
     * the id names a view of another type.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Waits for two pages and checks the first title, then waits for the first page's list to hold
     * two jobs and returns it; both tests read rows 0 and 1 from it.
     */
    private ListView firstTypesJobs(VolunteerApplyListActivity screen) throws Exception {
        ViewPager pager = screen.findViewById(R.id.vPager);
        assertTrue(host.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals("环境保护", pager.getAdapter().getPageTitle(0).toString());
        // Lets time pass so the pager has created its first fragment; instantiateItem then hands
        // back that fragment, whose view holds the list.
        host.pass(100);
        View page = ((VolunteerApplyFragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        ListView list = page.findViewById(R.id.listview);
        // Two jobs are expected for the first type: row 0 reads 报名 and row 1 reads 已通过 in the
        // state test.
        assertTrue(host.until(() -> list.getAdapter().getCount() == 2));
        return list;
    }

    @Test
    public void eachTypeListsItsJobsWithTheirState() throws Exception {
        VolunteerApplyListActivity screen = host.launch(VolunteerApplyListActivity.class, null);
        ListView list = firstTypesJobs(screen);
        View open = list.getAdapter().getView(0, null, list);
        assertEquals("垃圾分类引导员", text(open, R.id.job));
        assertEquals("[环境保护]", text(open, R.id.type));
        assertEquals("报名", text(open, R.id.apply));
        assertEquals("已通过", text(list.getAdapter().getView(1, null, list), R.id.apply));
    }

    @Test
    public void applyingForAJobMarksItAsBeingReviewed() throws Exception {
        VolunteerApplyListActivity screen = host.launch(VolunteerApplyListActivity.class, null);
        ListView list = firstTypesJobs(screen);
        // The apply label inside a row is itself clickable and opens the upload screen for that
        // row's job, as the title check on the upload screen confirms.
        list.getAdapter().getView(0, null, list).findViewById(R.id.apply).performClick();
        assertTrue(host.until(() -> host.current() instanceof VolunteerApplyUpload));
        VolunteerApplyUpload apply = (VolunteerApplyUpload) host.current();
        assertEquals("垃圾分类引导员", ((TextView) apply.findViewById(R.id.job)).getText().toString());

        // without a word it is not sent
        apply.findViewById(R.id.tv_volunteer_apply_submit).performClick();
        assertEquals("请填写报名说明", ShadowToast.getTextOfLatestToast());
        // An empty reason must leave the upload screen open with a toast; isFinishing stays false
        // because nothing was sent.
        assertFalse(apply.isFinishing());

        ((EditText) apply.findViewById(R.id.et_volunteer_apply_reason)).setText("周六上午有空");
        apply.findViewById(R.id.tv_volunteer_apply_submit).performClick();
        // After a successful submit the upload screen closes and the list screen is current again.
        assertTrue(host.until(() -> host.current() == screen));
        // The row is rebuilt with getView on each check until its label reads 审核中, because the new
        // state may be applied after the return.
        assertTrue(host.until(() -> "审核中".equals(text(list.getAdapter().getView(0, null, list), R.id.apply))));
    }
}
