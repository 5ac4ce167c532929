/*
 * Checks how RolesUtil decides login, org, identity, representation and association from stored
 * preferences and from the UserInfo set through DataConstants. Each test seeds PreferenceUtils or
 * a user built by user(), then calls RolesUtil. The activity form of hasIdentity is tested for its
 * two outcomes: a toast and no dialog when the only org is under review, and a dialog and no toast
 * when there is no org list.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

import com.belvabex.common.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.entity.NotPassOrg;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.entity.UserInfo;
import com.braberel.host.AppTest;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RolesUtilTest extends AppTest {

    @After
    public void forgetUser() {
        // Runs after every test and clears the user set through the static setter, so the next
        // test does not start with it.
        DataConstants.setUserInfoHistory(null);
    }

    /**
     * Builds a user whose owner asset and current org info are present but empty; each test sets
     * only the fields it checks, and the org and menu lists stay unset.
     */
    private static UserInfo user() {
        UserInfo user = new UserInfo();
        user.setOwnerAsset(new OwnerAssetBean());
        user.setCurrentOrgInfo(new CurrentOrgInfo());
        return user;
    }

    private static Activity screen() {
        // setup() takes the activity through create, start and resume, so hasIdentity(Activity)
        // has a running screen to show its toast or dialog on.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void loggedInOnlyWithAToken() {
        // No token has been stored yet, so both checks report logged out.
        assertFalse(RolesUtil.isLogin());
        assertFalse(RolesUtil.loginInterceptor());
        PreferenceUtils.putToken("t-1");
        assertTrue(RolesUtil.isLogin());
        assertTrue(RolesUtil.loginInterceptor());
    }

    @Test
    public void identityNeedsBothOrgAndRoom() {
        // Identity needs both a default org id and a room id: the org alone passes hasOrg but not
        // hasIdentity, and setting the org id back to an empty string turns identity off again
        // even with the room kept.
        assertFalse(RolesUtil.hasIdentity());
        PreferenceUtils.putDefOrgId("o-1");
        assertTrue(RolesUtil.hasOrg());
        assertFalse(RolesUtil.hasIdentity());
        PreferenceUtils.setRoomId("r-1");
        assertTrue(RolesUtil.hasIdentity());
        PreferenceUtils.putDefOrgId("");
        assertFalse(RolesUtil.hasIdentity());
    }

    @Test
    public void anOrgUnderReviewIsToldNotAsked() {
        UserInfo user = user();
        // Gson builds the org from JSON with only approveStatus "0" set; that is the state the
        // test name calls under review.
        user.setOrgList(Collections.singletonList(new Gson().fromJson("{\"approveStatus\":\"0\"}", NotPassOrg.class)));
        DataConstants.setUserInfoHistory(user);
        Activity activity = screen();
        assertFalse(RolesUtil.hasIdentity(activity));
        assertEquals(activity.getString(R.string.common_in_audit), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutAnOrgTheUserIsAskedToConnectOne() {
        DataConstants.setUserInfoHistory(user());
        Activity activity = screen();
        // With no org list set on the user, the check returns false and shows a dialog instead of
        // a toast.
        assertFalse(RolesUtil.hasIdentity(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void representationNeedsMenu1301() {
        // With no user set, representation is false.
        assertFalse(RolesUtil.hasRepresentation());
        UserInfo user = user();
        // A menu list with "13" and "1302" does not grant representation; only "1301" in the list
        // does.
        user.setMenuIdList(Arrays.asList("13", "1302"));
        DataConstants.setUserInfoHistory(user);
        assertFalse(RolesUtil.hasRepresentation());
        // The list is changed on the user after it was set and the user is not set again, yet the
        // next call sees the new list.
        user.setMenuIdList(Arrays.asList("13", "1301"));
        assertTrue(RolesUtil.hasRepresentation());
    }

    @Test
    public void onlyUserTypeOneIsAssociated() {
        UserInfo user = user();
        // Type 2 is not associated; the same user switched to type 1 is.
        user.setLoginUserType(2);
        DataConstants.setUserInfoHistory(user);
        assertFalse(RolesUtil.hasAssociated());
        user.setLoginUserType(1);
        assertTrue(RolesUtil.hasAssociated());
    }
}
