/*
 * Fills the ETC customer form for online card opening without the local server. It picks the
 * second of eight jobs and checks the form shows it. Reopening the chooser must mark position 1 as
 * checked, and going back keeps the choice. After name, phone, owner and plate are filled,
 * publishing must open ETCIdentityActivity with an etcInfo parcel carrying that job.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.butler.etc.ETCCustomerInfoActivity;
import com.belvabex.butler.etc.ETCIdentityActivity;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.common.view.BigTitleContainer;
import com.braberel.R;
import com.braberel.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChooseJubActivityTest extends AppTest {

    @Test
    public void theChosenJobFillsTheCustomerAndIsMarkedWhenChosenAgain() throws Exception {
        ETCInfo etc = new ETCInfo();
        etc.setMode("在线开卡");
        ETCCustomerInfoActivity customer = host.launch(ETCCustomerInfoActivity.class, new Intent().putExtra("etcInfo", etc));
        customer.findViewById(R.id.job_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof ChooseJubActivity));
        ListView jobs = host.current().findViewById(R.id.lv_card_style);
        // All eight jobs are present as soon as the chooser opens, so no wait is needed.
        assertEquals(8, jobs.getAdapter().getCount());
        jobs.performItemClick(null, 1, 1);
        assertTrue(host.until(() -> host.current() == customer));
        assertEquals("专业技术人员", ((TextView) customer.findViewById(R.id.job)).getText().toString());

        customer.findViewById(R.id.job_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof ChooseJubActivity));
        // The checked position shows that the chooser receives the current choice and marks it.
        assertEquals(1, ((ListView) host.current().findViewById(R.id.lv_card_style)).getCheckedItemPosition());
        // Going back without choosing leaves the job already set on the form.
        host.current().onBackPressed();
        assertTrue(host.until(() -> host.current() == customer));

        ((EditText) customer.findViewById(R.id.name)).setText("张三");
        ((EditText) customer.findViewById(R.id.tel)).setText("13800000001");
        ((EditText) customer.findViewById(R.id.owner)).setText("张三");
        ((EditText) customer.findViewById(R.id.plate)).setText("浙A12345");
        // The publish button belongs to the BigTitleContainer that is the first child of the
        // content frame, and it is reached that way rather than by an id.
        ViewGroup content = customer.findViewById(android.R.id.content);
        ((BigTitleContainer) content.getChildAt(0)).getPublishBtn().performClick();
        assertTrue(host.until(() -> host.current() instanceof ETCIdentityActivity));
        // The job travels inside the parcelable etcInfo extra handed to the next step.
        assertEquals("专业技术人员", ((ETCInfo) host.current().getIntent().getParcelableExtra("etcInfo")).getJob());
    }
}
