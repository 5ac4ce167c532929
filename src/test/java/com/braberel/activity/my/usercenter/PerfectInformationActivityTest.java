/*
 * Tests PerfectInformationActivity, the profile form. The first test waits for the profile (name,
 * phone, birthday) to load, switches the sex control to its right option and saves. The account
 * screen must then show "女" (female). The second test stops the server so the profile never loads.
 * The label button must still open MyLabelExchangeActivity for a result, and a result carrying
 * "labels" and "labelStr" must fill the label field.
 */
package com.braberel.activity.my.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belvabex.common.entity.WorkRoomTagInfo;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.ChooseTwoView;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PerfectInformationActivityTest extends ServerTest {

    @Test
    public void savesTheProfileTheServerGaveWithAChangedSex() throws Exception {
        PreferenceUtils.putToken("stored-token");
        PerfectInformationActivity screen = host.launch(PerfectInformationActivity.class, null);
        TextView nick = screen.findViewById(R.id.nickName);
        assertTrue(host.until(() -> "张三".contentEquals(nick.getText())));
        assertEquals("13800000001", ((TextView) screen.findViewById(R.id.userPhone)).getText().toString());
        assertEquals("1990-05-20", ((TextView) screen.findViewById(R.id.bornDay)).getText().toString());

        ((ChooseTwoView) screen.findViewById(R.id.sex)).setChoose(ChooseTwoView.RIGHT);
        AppHost.forgetTaps();
        screen.findViewById(R.id.save_btn).performClick();
        assertTrue(host.until(screen::isFinishing));

        AccountManagerActivity account = host.launch(AccountManagerActivity.class, null);
        TextView sex = account.findViewById(R.id.my_sex).findViewById(R.id.my_ext);
        assertTrue(host.until(() -> "女".contentEquals(sex.getText())));
    }

    @Test
    public void labelsCanBeChosenBeforeTheProfileLoads() throws Exception {
        // With the server stopped before launch, the profile cannot load, so the label button is
        // tested without it.
        server.stop();
        PerfectInformationActivity screen = host.launch(PerfectInformationActivity.class, null);
        host.pass(300);
        AppHost.forgetTaps();
        screen.findViewById(R.id.choose_user_tag_btn).performClick();
        // The label screen is started for a result. Robolectric records the intent instead of
        // launching it, and receiveResult below returns a result as if the label screen had
        // answered.
        ShadowActivity.IntentForResult labels = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MyLabelExchangeActivity.class.getName(), labels.intent.getComponent().getClassName());
        ArrayList<WorkRoomTagInfo> chosen = new ArrayList<>();
        WorkRoomTagInfo reading = new WorkRoomTagInfo();
        reading.setLabel("读书");
        chosen.add(reading);
        // The result carries both the label list and its display text. The field must show
        // labelStr as it is.
        shadowOf(screen).receiveResult(labels.intent, Activity.RESULT_OK,
                new Intent().putExtra("labels", chosen).putExtra("labelStr", "读书"));
        assertEquals("读书", ((TextView) screen.findViewById(R.id.userTag)).getText().toString());
    }
}
