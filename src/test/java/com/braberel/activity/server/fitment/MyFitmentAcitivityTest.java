package com.braberel.activity.server.fitment;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.user.view.LoginActivityTest;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyFitmentAcitivityTest extends ServerTest {

    @Test
    public void agreeingToTheProtocolOpensTheRoomsApplicationWithItsStaffPasses() throws Exception {
        LoginActivityTest.logIn(host, "13800000001");
        FitmentProtocolActivity protocol = host.launch(FitmentProtocolActivity.class, new Intent());
        AppHost.forgetTaps();
        protocol.findViewById(R.id.agree).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyFitmentAcitivity));
        MyFitmentAcitivity mine = (MyFitmentAcitivity) host.current();
        assertEquals("翠苑社区-1幢-1单元-101室", ((TextView) mine.findViewById(R.id.tv_fitment_house)).getText().toString());
        ListView staff = mine.findViewById(R.id.lv_fitment_staff);
        assertTrue(host.until(() -> staff.getAdapter().getCount() == 1));
        TextView valid = staff.getAdapter().getView(0, null, staff).findViewById(R.id.tv_staff_valid);
        assertEquals("有效期至：2027-01-15", valid.getText().toString());

        staff.performItemClick(null, 0, 0);
        assertTrue(host.until(() -> host.current() instanceof FitmentMemberQRCodeActivity));
        assertEquals("801", host.current().getIntent().getStringExtra("staffId"));
    }
}
