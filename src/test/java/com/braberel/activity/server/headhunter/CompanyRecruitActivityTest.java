/*
 * Checks the two ViewPager tabs of CompanyRecruitActivity for organisation 4001. Tab 0 lists
 * resumes split into valid and invalid groups and opens ResumeDetailActivity. Tab 1 lists the
 * organisation's jobs, takes one down and deletes another. The tab helper waits for a fragment's
 * view and returns its list, while layOut and text come from JobListSearchActivityTest.
 * Server-side changes are confirmed by launching a second screen that reads the list again.
 */
package com.braberel.activity.server.headhunter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.view.CustomProgressDialog;
import com.belvabex.common.view.paykeyboard.PasswordView;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.braberel.activity.server.headhunter.JobListSearchActivityTest.layOut;
import static com.braberel.activity.server.headhunter.JobListSearchActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CompanyRecruitActivityTest extends ServerTest {

    @Test
    public void theResumeLibraryListsTheOrganisationsResumesAndOpensOne() throws Exception {
        CompanyRecruitActivity screen = host.launch(CompanyRecruitActivity.class, new Intent().putExtra("orgId", "4001"));
        RecyclerView list = tab(screen, 0);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        layOut(list);
        View valid = list.getChildAt(0);
        assertEquals("王五", text(valid, R.id.resume_valid_candidate));
        assertEquals("推荐人：张三", text(valid, R.id.resume_valid_referrer));
        assertEquals(View.VISIBLE, valid.findViewById(R.id.rl_valid_group).getVisibility());
        // The second resume is no longer valid: it shows in the other group, under the hint.
        View invalid = list.getChildAt(1);
        assertEquals(View.VISIBLE, invalid.findViewById(R.id.ll_invalid_group).getVisibility());
        assertEquals(View.GONE, invalid.findViewById(R.id.rl_valid_group).getVisibility());
        assertEquals("赵六", text(invalid, R.id.resume_invalid_candidate));

        // Tapping the valid row opens its detail, whose root view turns visible only after the
        // resume has loaded.
        valid.performClick();
        assertTrue(host.until(() -> host.current() instanceof ResumeDetailActivity));
        View detail = host.current().findViewById(R.id.rl_resumen_all);
        assertTrue(host.until(() -> detail.getVisibility() == View.VISIBLE));
        assertEquals("王五", right(detail, R.id.lr_resume_name));
        assertEquals("男", right(detail, R.id.lr_resume_sex));
        assertEquals("3年", right(detail, R.id.lr_resume_work_time));
        assertEquals("浙江工业大学", right(detail, R.id.lr_resume_graduation_school));
    }

    @Test
    public void closingThePasswordPromptLeavesNoPayingSpinner() throws Exception {
        CompanyRecruitActivity screen = host.launch(CompanyRecruitActivity.class, new Intent().putExtra("orgId", "4001"));
        RecyclerView list = tab(screen, 0);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        layOut(list);
        // The pay action on a valid resume asks for a payment password in a dialog that holds
        // pwd_view.
        list.getChildAt(0).findViewById(R.id.tv_valid_pay).performClick();
        assertTrue(host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwd_view) != null));
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((PasswordView) prompt.findViewById(R.id.pwd_view)).getCancelImageView().performClick();
        // Host time has to pass before the dialog's dismissal takes effect and its state can be
        // checked.
        host.pass(50);
        assertFalse(prompt.isShowing());
        // Every dialog shown during the test is checked, so any CustomProgressDialog still showing
        // fails the test.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof CustomProgressDialog && shown.isShowing());
        }
    }

    @Test
    public void theJobsTabTakesAJobDownAndDeletesOneAtTheServer() throws Exception {
        CompanyRecruitActivity screen = host.launch(CompanyRecruitActivity.class, new Intent().putExtra("orgId", "4001"));
        RecyclerView list = tab(screen, 1);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        layOut(list);
        assertEquals("物业维修工", text(list.getChildAt(0), R.id.company_job_name));
        assertEquals("招聘中", text(list.getChildAt(0), R.id.company_job_status));
        // A job that is recruiting offers 下架 as its action, and the second job is still
        // unpublished.
        assertEquals("下架", text(list.getChildAt(0), R.id.tv_company_job_action));
        assertEquals("未发布", text(list.getChildAt(1), R.id.company_job_status));

        list.getChildAt(0).findViewById(R.id.tv_company_job_action).performClick();
        // Both taking a job down and deleting one ask for confirmation in an alert dialog first.
        confirm();
        // The list is laid out again on each poll, because the rebound row must be measured before
        // its status text can be read.
        assertTrue(host.until(() -> {
            layOut(list);
            return "未发布".equals(text(list.getChildAt(0), R.id.company_job_status));
        }));

        list.getChildAt(1).findViewById(R.id.tv_company_job_delete).performClick();
        confirm();
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));

        // A fresh screen reads the server again: one job is left, and it is down.
        CompanyRecruitActivity again = host.launch(CompanyRecruitActivity.class, new Intent().putExtra("orgId", "4001"));
        RecyclerView reread = tab(again, 1);
        assertTrue(host.until(() -> reread.getAdapter().getItemCount() == 1));
        layOut(reread);
        assertEquals("物业维修工", text(reread.getChildAt(0), R.id.company_job_name));
        // The job that remains was taken down, so its action now reads 上架.
        assertEquals("上架", text(reread.getChildAt(0), R.id.tv_company_job_action));
    }

    /**
     * Waits until the fragment at index has created its view, then returns that view's rcv_resume
     * list. Both tabs look their list up under this same id.
     */
    private RecyclerView tab(CompanyRecruitActivity screen, int index) throws Exception {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertTrue(host.until(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView() != null));
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rcv_resume);
    }

    /**
     * Advances host time 50 ms so the alert is shown, then presses its positive button. An alert
     * dialog must already have been opened.
     */
    private void confirm() {
        host.pass(50);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Reads the right-hand text, tv_lr_right, inside the view with the given id under group. The
     * resume detail rows are read this way.
     */
    private static String right(View group, int id) {
        return ((TextView) group.findViewById(id).findViewById(R.id.tv_lr_right)).getText().toString();
    }
}
