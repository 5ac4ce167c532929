/*
 * Checks that the property-payment screen titles itself with the subject name passed in. It also
 * checks that setTownTitleInfo fills the header from the stored user, showing the org name in one
 * text view and the community name in the other.
 */
package com.belvabex.bulter.tenement;

import android.content.Intent;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TitleBar;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PaymentMainActivityTest extends ServerTest {

    @Test
    public void thePaymentScreenNamesTheSubjectAndTheUsersOrg() {
        // A token and a stored user are put in place before launch, since the screen reads both
        // from shared storage.
        PreferenceUtils.putToken("stored-token");
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\","
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\"},"
                + "\"currentOrgInfo\":{\"orgId\":\"4001\",\"orgName\":\"翠苑物业\"}}", UserInfo.class));
        PaymentMainActivity screen = host.launch(PaymentMainActivity.class, new Intent().putExtra("subjectName", "翠苑社区物业费"));
        assertEquals("翠苑社区物业费", ((TitleBar) screen.findViewById(R.id.title_bar)).titleTv.getText().toString());

        // setTownTitleInfo is called directly, so the two header texts are checked on their own,
        // apart from any loading that starts on launch.
        screen.setTownTitleInfo();
        assertEquals("翠苑物业", ((TextView) screen.findViewById(R.id.tx_content)).getText().toString());
        assertEquals("翠苑社区", ((TextView) screen.findViewById(R.id.tx_head)).getText().toString());
    }
}
