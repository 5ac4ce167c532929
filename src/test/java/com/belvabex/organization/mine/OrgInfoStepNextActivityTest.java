/*
 * Launches step two directly with an empty Organization and one required field with no value, then
 * checks that submit refuses with a toast naming that field.
 */
package com.belvabex.organization.mine;

import android.content.Intent;

import com.belvabex.organization.mine.di.OrgTypeOtherInfo;
import com.belvabex.organization.mine.di.Organization;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class OrgInfoStepNextActivityTest extends ServerTest {

    @Test
    public void anEmptyRequiredFieldIsAskedForByItsName() {
        ArrayList<OrgTypeOtherInfo> fields = new ArrayList<>();
        // The field's label 營业执照号 is what the toast must repeat after 请输入, and its value is the
        // empty string.
        fields.add(new OrgTypeOtherInfo(20, "营业执照号", "1", "1", "1", "1", "", new ArrayList<>(), "", false, "0"));
        OrgInfoStepNextActivity screen = host.launch(OrgInfoStepNextActivity.class,
                new Intent().putExtra("organization", new Organization()).putExtra("orgTypeOtherInfoList", fields));
        screen.findViewById(R.id.tx_submit).performClick();
        assertEquals("请输入营业执照号", ShadowToast.getTextOfLatestToast());
    }
}
