/*
 * Starts at the fitment protocol screen with a stored owner, agrees, and expects the owner's
 * fitment screen to show the house label and the staff passes from the server. Tapping the one
 * pass opens FitmentMemberQRCodeActivity for that staff member.
 */
package com.braberel.activity.server.fitment;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyFitmentAcitivityTest extends ServerTest {

    @Test
    public void agreeingToTheProtocolOpensTheRoomsApplicationWithItsStaffPasses() throws Exception {
        // The house label joins communityName, buildingNumber, unit and room with hyphens, as the
        // assertion on the label below shows.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\",\"ownerAsset\":{\"communityId\":\"2001\","
                + "\"communityName\":\"翠苑社区\",\"buildingNumber\":\"1幢\",\"unit\":\"1单元\",\"room\":\"101室\",\"roomId\":\"3001\"}}", UserInfo.class));
        FitmentProtocolActivity protocol = host.launch(FitmentProtocolActivity.class, new Intent());
        // forgetTaps runs before the agree tap is made.
        AppHost.forgetTaps();
        assertEquals("同意", ((TextView) protocol.findViewById(R.id.agree)).getText().toString());
        protocol.findViewById(R.id.agree).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyFitmentAcitivity));
        MyFitmentAcitivity mine = (MyFitmentAcitivity) host.current();
        assertEquals("翠苑社区-1幢-1单元-101室", ((TextView) mine.findViewById(R.id.tv_fitment_house)).getText().toString());
        ListView staff = mine.findViewById(R.id.lv_fitment_staff);
        // The single staff pass arrives from the server, so the count is polled.
        assertTrue(host.until(() -> staff.getAdapter().getCount() == 1));
        TextView valid = staff.getAdapter().getView(0, null, staff).findViewById(R.id.tv_staff_valid);
        assertEquals("有效期至：2027-01-15", valid.getText().toString());

        // With a null view, the tap at position 0 must carry staffId "801" into the QR screen.
        staff.performItemClick(null, 0, 0);
        assertTrue(host.until(() -> host.current() instanceof FitmentMemberQRCodeActivity));
        assertEquals("801", host.current().getIntent().getStringExtra("staffId"));
    }
}
