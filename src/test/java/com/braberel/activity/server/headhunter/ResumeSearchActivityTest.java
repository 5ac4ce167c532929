/*
 * Searches an organisation's resumes by name as user 1001. One test checks that a row reused for a
 * valid resume after an invalid one hides the invalid hint and shows the years of work. The other
 * removes the wallet's money field from the served data and checks that paying shows the
 * low-balance alert.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.braberel.activity.server.headhunter.JobListSearchActivityTest.layOut;
import static com.braberel.activity.server.headhunter.JobListSearchActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResumeSearchActivityTest extends ServerTest {

    @Test
    public void aFoundValidResumeShowsItsYearsOfWorkAndNoInvalidHint() throws Exception {
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\"}", UserInfo.class));
        ResumeSearchActivity screen = host.launch(ResumeSearchActivity.class, new Intent().putExtra("orgId", "4001"));
        EditText key = screen.findViewById(R.id.et_job_search);
        RecyclerView list = screen.findViewById(R.id.rcv_job_search);
        // An invalid résumé first: its row shows the hint, and the next search reuses the row.
        key.setText("赵");
        AppHost.pressKeyboardAction(key);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
        layOut(list);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.rl_invalid_hint_group).getVisibility());
        key.setText("王五");
        AppHost.pressKeyboardAction(key);
        // The list is laid out on every poll, because the row rebinds only after the new results
        // arrive.
        assertTrue(host.until(() -> {
            layOut(list);
            return "王五".equals(text(list.getChildAt(0), R.id.resume_valid_candidate));
        }));
        View row = list.getChildAt(0);
        assertEquals("3年", text(row, R.id.resume_valid_work));
        assertEquals(View.GONE, row.findViewById(R.id.rl_invalid_hint_group).getVisibility());
    }

    @Test
    public void aWalletWithNoMoneyOnRecordCountsAsEmptyWhenPaying() throws Exception {
        // The same data, with the organisation's wallet holding no money field.
        JsonObject data = shippedData();
        // Only the first account entry under orgStruct/myOrgAccountHome loses its money field, and
        // serve then answers from this changed data.
        data.getAsJsonArray("orgStruct/myOrgAccountHome").get(0).getAsJsonObject().remove("money");
        serve(data);
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\"}", UserInfo.class));
        ResumeSearchActivity screen = host.launch(ResumeSearchActivity.class, new Intent().putExtra("orgId", "4001"));
        EditText key = screen.findViewById(R.id.et_job_search);
        RecyclerView list = screen.findViewById(R.id.rcv_job_search);
        key.setText("王五");
        AppHost.pressKeyboardAction(key);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 1));
        layOut(list);
        // Host time passes so pending work can finish before the pay tap.
        host.pass(500);
        list.getChildAt(0).findViewById(R.id.tv_valid_pay).performClick();
        // A wallet with no money field is treated as empty, so the pay tap leads to an alert
        // asking to top up first.
        assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "企业余额不足，请先充值".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
    }
}
