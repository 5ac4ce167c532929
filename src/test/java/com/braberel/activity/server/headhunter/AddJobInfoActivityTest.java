package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belvabex.common.view.CommonMenuItem;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddJobInfoActivityTest extends ServerTest {

    @Test
    public void editingAJobFillsTheFormFromTheServerAndSavesIt() throws Exception {
        Intent intent = new Intent().putExtra("PositionId", "cjob1").putExtra("orgId", "4001");
        AddJobInfoActivity screen = host.launch(AddJobInfoActivity.class, intent);
        assertTrue(host.until(() -> screen.findViewById(R.id.rl_job_all).getVisibility() == View.VISIBLE));
        assertEquals("物业维修工", ((EditText) screen.findViewById(R.id.et_job_name)).getText().toString());
        assertEquals("300", ((EditText) screen.findViewById(R.id.et_job_money)).getText().toString());
        assertEquals("负责小区公共设施的日常...", ((CommonMenuItem) screen.findViewById(R.id.tl_job_desc)).getRightInfoTV());
        // The organisation's two welfare tags, then the add button.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rcv_welfare_tag)).getAdapter().getItemCount());

        EditText reward = screen.findViewById(R.id.et_job_money);
        reward.setText("0");
        Taps.tap(host, screen.findViewById(R.id.tv_save));
        assertEquals("猎头奖励金额不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        reward.setText("400");
        Taps.tap(host, screen.findViewById(R.id.tv_save_publish));
        assertTrue(host.until(screen::isFinishing));
        assertEquals(1992, shadowOf(screen).getResultCode());
    }
}
