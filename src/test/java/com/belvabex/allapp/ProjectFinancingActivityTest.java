/*
 * Fills the financing form through its chooser screens and checks submission. Submitting without a
 * project name gives a refusal toast. With the name, the form finishes, a success toast shows, and
 * the server's stored record contains the typed summary. The form is launched with the extras id 7
 * and an email.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProjectFinancingActivityTest extends ServerTest {

    /**
     * Opens the chooser for one form field, taps its first entry, and waits until the form is
     * current again with value shown in that field, so the first entry is expected to be value.
     */
    private void choose(ProjectFinancingActivity form, int row, String value) throws Exception {
        form.findViewById(row).performClick();
        assertTrue(host.until(() -> host.current() instanceof ChooseListForProjectFinancialActivity));
        ListView list = host.current().findViewById(R.id.lv_choose);
        // A fresh row view is built from the adapter for position 0 and clicked directly; it is
        // not a row laid out in the ListView.
        list.getAdapter().getView(0, null, list).performClick();
        assertTrue(host.until(() -> host.current() == form && value.contentEquals(((TextView) form.findViewById(row)).getText())));
    }

    @Test
    public void anApplicationWithItsNameAndSummaryTypedIsSentAndOneWithoutItsNameIsRefused() throws Exception {
        ProjectFinancingActivity form = host.launch(ProjectFinancingActivity.class, new Intent().putExtra("id", 7).putExtra("email", "bp@example.com"));
        choose(form, R.id.pf_company_status, "种子期");
        choose(form, R.id.tl_project_type, "股权融资");
        choose(form, R.id.tl_which_field, "互联网");
        EditText name = form.findViewById(R.id.tv_project_name_content);
        assertEquals("请填写项目名称", name.getHint().toString());
        ((EditText) form.findViewById(R.id.tv_project_summarize_content)).setText("社区生鲜配送");
        // The project name is still empty at this point, so this submit is expected to be refused.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写完整信息后提交", ShadowToast.getTextOfLatestToast());

        name.setText("翠苑鲜到家");
        host.pass(50); // lets the click guard of the bound button open again
        form.findViewById(R.id.tv_submit).performClick();
        // The form finishing is taken as the sign that the submit went through.
        assertTrue(host.until(form::isFinishing));
        assertEquals("提交成功，请将商业计划书发送至机构邮箱", ShadowToast.getTextOfLatestToast());
        // The server's stored project record is read back, so the summary is checked all the way
        // from the form to the server.
        assertTrue(get("enterprise/project/getProjectFinancial").contains("社区生鲜配送"));
    }
}
