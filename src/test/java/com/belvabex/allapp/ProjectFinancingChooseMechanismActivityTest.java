/*
 * Opens the institution list and waits for a row, then checks that row's introduce and select
 * labels. It opens the introduce screen, checks the id extra, hands the screen's layout to
 * assertRoom, and checks the confirm label. After confirming, it checks that the financing form
 * opens with the email extra, its field hints and its button text.
 */
package com.belvabex.allapp;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static com.belvabex.allapp.BankLendActivityTest.rowWithText;
import static com.belvabex.xflc.express.MyExpressActivityTest.assertRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProjectFinancingChooseMechanismActivityTest extends ServerTest {

    @Test
    public void listsTheInstitutionsWhoseIntroduceLeadsToTheFinancingForm() throws Exception {
        final ProjectFinancingChooseMechanismActivity activity = host.launch(ProjectFinancingChooseMechanismActivity.class, null);
        final RecyclerView list = activity.findViewById(R.id.activity_choose_mechanism_recyclerView);
        // rowWithText, imported from BankLendActivityTest, matches attached rows by exact text.
        assertTrue(host.until(() -> rowWithText(list, "西湖创投") != null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.choose_main_layout).getVisibility());

        assertEquals("投资机构介绍", ((TextView) rowWithText(list, "西湖创投").findViewById(R.id.item_choose_institutionIntroduce)).getText().toString());
        assertEquals("选择", ((TextView) rowWithText(list, "西湖创投").findViewById(R.id.item_choose_sureBtn)).getText().toString());
        rowWithText(list, "西湖创投").findViewById(R.id.item_choose_institutionIntroduce).performClick();
        assertTrue(host.until(() -> host.current() instanceof ProjectFinancingIntroduceActivity));
        Activity introduce = host.current();
        // -1 is the fallback for a missing extra, so 7 shows the listed institution's id was
        // passed on.
        assertEquals(7, introduce.getIntent().getIntExtra("id", -1));
        // Time passes on the host before the layout is checked.
        host.pass(100);
        // assertRoom, imported from MyExpressActivityTest, is given the decor view and the content
        // and button ids.
        assertRoom(introduce.getWindow().getDecorView(), R.id.content, R.id.sure_btn);
        assertEquals("确定", ((TextView) introduce.findViewById(R.id.sure_btn)).getText().toString());

        introduce.findViewById(R.id.sure_btn).performClick();
        assertTrue(host.until(() -> host.current() instanceof ProjectFinancingActivity));
        // The form gets the email through its intent, the same extra ProjectFinancingActivityTest
        // passes in by hand.
        assertEquals("bp@example.com", host.current().getIntent().getStringExtra("email"));
        // the form's fields say what to fill in, and its button has its word
        assertEquals("请填写项目简介", ((TextView) host.current().findViewById(R.id.tv_project_summarize_content)).getHint().toString());
        assertEquals("企业所处阶段", ((TextView) host.current().findViewById(R.id.pf_company_status)).getHint().toString());
        assertEquals("提交", ((TextView) host.current().findViewById(R.id.tv_submit)).getText().toString());
    }
}
