/*
 * Steps through the ETC card application, from choosing a mode and a card kind to the customer and
 * identity forms. A @Before method stores a fully described user with one examined asset. The
 * first test picks the online mode and is refused without a card kind. It then picks the server's
 * second kind through ETCChooseCardActivity and checks that the next step receives an ETCInfo with
 * that card and mode. The second test fills the customer form, is refused without a job and then
 * succeeds. On the identity step it is refused without card photos and then for a malformed
 * number. The static helpers are public so other tests can reuse them.
 */
package com.belvabex.butler.etc;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.butler.R;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.ChooseTwoView;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ETCActivityTest extends ServerTest {

    @Before
    public void logIn() {
        // The stored user's phone number and sex are what the customer form fills in on its own,
        // and the later asserts rely on them.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\",\"userName\":\"张三\",\"mobileNum\":\"13800000001\",\"sex\":1,"
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\",\"isExamine\":1},"
                + "\"ownerAssetList\":[{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\",\"isExamine\":1}],"
                + "\"currentOrgInfo\":{\"orgId\":\"4001\"}}", UserInfo.class));
    }

    /**
     * Every screen here wraps its layout in a BigTitleContainer as the first child of the content
     * view; the cast fails if that ever changes.
     */
    public static BigTitleContainer container(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        return (BigTitleContainer) content.getChildAt(0);
    }

    /** On the ETC screen, the user opens the card kinds, takes the second of the server's two and comes back. */
    public static void chooseTheSecondCardKind(AppHost host, Activity screen) throws Exception {
        screen.findViewById(R.id.card_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof ETCChooseCardActivity));
        Activity chooser = host.current();
        RecyclerView kinds = chooser.findViewById(R.id.recycle_view);
        // The chooser must list exactly the server's two kinds before one is picked.
        assertTrue(host.until(() -> kinds.getAdapter().getItemCount() == 2));
        host.pass(100);
        // findViewHolderForAdapterPosition returns null for a row not yet laid out, so
        // host.pass(100) runs first; position 1 is the second kind.
        kinds.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox_layout).performClick();
        host.pass(100);
        // The title bar's right layout confirms the choice and returns to the ETC screen.
        container(chooser).getTitleBar().rightLayout.performClick();
        // The wait checks that the very same ETC screen instance is back on top, so the choice is
        // applied to it and not to a fresh copy.
        assertTrue(host.until(() -> host.current() == screen));
    }

    private static View nextButton(Activity screen) {
        // The big container's publish button serves as the "next" step on every screen in this
        // flow.
        return container(screen).getPublishBtn();
    }

    private static Intent nextStarted() {
        // Each call removes the next started intent from the queue, so a second call sees only
        // activities started after the first.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void onlineOpeningNeedsACardKindChosenFromTheServersKinds() throws Exception {
        ETCActivity screen = host.launch(ETCActivity.class, new Intent().putExtra("subjectId", "7101"));
        // The address is filled in from the stored user on launch.
        assertTrue(((TextView) screen.findViewById(R.id.user_address)).length() > 0);
        // the two mode buttons show their art before either is tapped
        assertTrue(screen.findViewById(R.id.reserve).getBackground() != null && screen.findViewById(R.id.online).getBackground() != null);
        // The online button reveals online_layout; host.pass(100) lets the visibility change land
        // before it is checked.
        screen.findViewById(R.id.online).performClick();
        host.pass(100);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.online_layout).getVisibility());

        // Without a card kind the next step is refused.
        nextButton(screen).performClick();
        // The toast's text is compared with the app's string resource for the card-kind prompt.
        assertEquals(screen.getString(R.string.butler_etc_card_kind), ShadowToast.getTextOfLatestToast());

        chooseTheSecondCardKind(host, screen);
        // The second of the server's two kinds is shown as the chosen card.
        assertEquals("储值卡", ((TextView) screen.findViewById(R.id.card)).getText().toString());

        nextButton(screen).performClick();
        Intent next = nextStarted();
        assertEquals(ETCCustomerInfoActivity.class.getName(), next.getComponent().getClassName());
        ETCInfo info = next.getParcelableExtra("etcInfo");
        assertEquals("储值卡", info.getCard());
        // The mode travels as the app's string resource for online opening, so the check holds
        // whatever the translated wording is.
        assertEquals(screen.getString(R.string.butler_open_card_inline), info.getMode());
    }

    @Test
    public void theCustomerAndIdentityStepsRefuseWhatIsMissing() throws Exception {
        // The info given to the customer step already carries a mode and card, and both must
        // survive into the identity step.
        ETCInfo start = new ETCInfo();
        start.setMode("在线开卡");
        start.setCard("记账卡");
        ETCCustomerInfoActivity customer = host.launch(ETCCustomerInfoActivity.class,
                new Intent().putExtra("subCommunityId", "7101").putExtra("etcInfo", start));
        // The phone field is filled in from the stored user, not typed.
        assertEquals("13800000001", ((EditText) customer.findViewById(R.id.tel)).getText().toString());
        ((EditText) customer.findViewById(R.id.owner)).setText("张三");
        ((EditText) customer.findViewById(R.id.plate)).setText("浙A12345");
        // No job chosen yet: refused.
        nextButton(customer).performClick();
        assertEquals(customer.getString(R.string.butler_career), ShadowToast.getTextOfLatestToast());
        // No started intent shows the refusal blocked the move to the identity step.
        assertNull(nextStarted());

        ((TextView) customer.findViewById(R.id.job)).setText("教师");
        nextButton(customer).performClick();
        Intent identityIntent = nextStarted();
        assertEquals(ETCIdentityActivity.class.getName(), identityIntent.getComponent().getClassName());
        ETCInfo filled = identityIntent.getParcelableExtra("etcInfo");
        assertEquals("记账卡", filled.getCard());
        assertEquals("张三", filled.getName());
        // The sex was not entered on this form; the info carries 男 while the stored user has sex
        // 1.
        assertEquals("男", filled.getSex());
        assertEquals("教师", filled.getJob());
        assertEquals("浙A12345", filled.getPlate());

        // The captured intent is launched as-is, so the identity step gets exactly the ETCInfo the
        // customer step built.
        ETCIdentityActivity identity = host.launch(ETCIdentityActivity.class, identityIntent);
        // ChooseTwoView starts on LEFT, which this test treats as the identity-card kind that
        // needs photos.
        assertEquals(ChooseTwoView.LEFT, ((ChooseTwoView) identity.findViewById(R.id.kind)).getChoose());
        ((EditText) identity.findViewById(R.id.identity)).setText("33010619900101123X");
        // An identity card needs both its photos before anything is sent.
        identity.findViewById(R.id.submit).performClick();
        assertEquals(identity.getString(R.string.butler_upload_identify_card), ShadowToast.getTextOfLatestToast());
        // host.pass(100) separates the two submits, so the later toast is a new one and not the
        // first still showing.
        host.pass(100);
        ((EditText) identity.findViewById(R.id.identity)).setText("3301-0619");
        identity.findViewById(R.id.submit).performClick();
        // The number is checked for form before the photos, so a malformed number gets the
        // right-number message instead of the photo prompt.
        assertEquals(identity.getString(R.string.butler_right_number_input), ShadowToast.getTextOfLatestToast());
    }
}
