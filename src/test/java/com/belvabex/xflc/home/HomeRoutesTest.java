/*
 * Opens the home screen as a logged-in user with a community and a room set, then taps its entry
 * points and checks which screen each tap brings up. openHome grants storage, phone and location
 * permissions and stores the first-entry mark, token, community and room before launch. It then
 * waits until the home's text holds 社区公告, so every test starts from a loaded home. The last test
 * shows that a tap whose route names no screen in the app starts nothing and leaves the home open.
 */
package com.belvabex.xflc.home;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.braberel.activity.business.RecommendShopActivity;
import com.braberel.activity.home.SeckillAndGroupbuyActivity;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.xflc.home.server.AllServerActivity;
import com.belvabex.xflc.message.MessageActivity;
import com.belvabex.xflc.message.notice.detail.NoticeDetailActivity;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's taps go by route: to the screen the route names, or, for a screen not in the app, nowhere. */
public class HomeRoutesTest extends ServerTest {

    private Activity openHome() throws Exception {
        host.grantAllPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // These values are stored before MainActivity launches, so the home starts with them
        // already in place.
        PreferenceUtils.setFirstEnter();
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.setCommunityId("2001");
        PreferenceUtils.setRoomId("3001");
        MainActivity main = host.launch(MainActivity.class, null);
        // Launch alone does not wait for the server; the home counts as loaded once its described
        // text holds the notice heading.
        assertTrue(host.until(() -> AppHost.describe(host.current()).contains("社区公告")));
        return main;
    }

    @Test
    public void theMessageIconOpensTheMessageCentre() throws Exception {
        Activity main = openHome();
        // the header's two icons, and the close icon of the home's address choice, show their art
        for (int id : new int[]{R.id.img_scan, R.id.img_message}) {
            ImageView icon = main.findViewById(id);
            assertTrue(icon.isShown() && icon.getDrawable() != null);
        }
        // The address-choice dialog's layout is inflated on its own, with no parent, only to check
        // that its close icon has art.
        View choice = LayoutInflater.from(main).inflate(R.layout.main_choose_address_dialog_view, null);
        assertNotNull(((ImageView) choice.findViewById(R.id.close)).getDrawable());
        main.findViewById(R.id.img_message).performClick();
        assertTrue(host.until(() -> host.current() instanceof MessageActivity));
    }

    @Test
    public void theLastServiceIconOpensAllServices() throws Exception {
        Activity main = openHome();
        RecyclerView icons = main.findViewById(R.id.recyclerView_hot_server);
        icons.measure(0, 0);
        icons.layout(0, 0, 1000, 1000);
        // The last adapter position is the all-services icon; the list is laid out by hand so that
        // position has a view holder to tap.
        icons.findViewHolderForAdapterPosition(icons.getAdapter().getItemCount() - 1).itemView.performClick();
        assertTrue(host.until(() -> host.current() instanceof AllServerActivity));
    }

    @Test
    public void aBannerOpensTheNoticeItsSkipDataNames() throws Exception {
        Activity main = openHome();
        ConvenientBanner<?> banner = main.findViewById(R.id.convenientBanner_main);
        ViewPager pager = banner.getViewPager();
        // instantiateItem builds the page view for banner position 0, so it can be tapped without
        // swiping the banner.
        View first = (View) pager.getAdapter().instantiateItem(pager, 0);
        first.performClick();
        assertTrue(host.until(() -> host.current() instanceof NoticeDetailActivity));
        // The notice id 6001 comes from the banner's skip data and reaches the detail screen in
        // its ARG_NOTICE_ID extra.
        assertEquals("6001", host.current().getIntent().getStringExtra(NoticeDetailActivity.ARG_NOTICE_ID));
    }

    @Test
    public void theOperationBannersOpenTheRecommendedShopsAndTheSeckillPage() throws Exception {
        Activity main = openHome();
        ViewPager pager = ((ConvenientBanner<?>) main.findViewById(R.id.convenientBanner_main)).getViewPager();
        ((View) pager.getAdapter().instantiateItem(pager, 2)).performClick();
        assertTrue(host.until(() -> host.current() instanceof RecommendShopActivity));
        // Both banner taps are made on the same home in one test, so forgetTaps comes between
        // them.
        AppHost.forgetTaps();
        ((View) pager.getAdapter().instantiateItem(pager, 3)).performClick();
        assertTrue(host.until(() -> host.current() instanceof SeckillAndGroupbuyActivity));
    }

    @Test
    public void theCardsOpenTheHomesCardPage() throws Exception {
        Activity main = openHome();
        // the card tells of the parcel its page shows
        assertTrue(host.until(() -> AppHost.describe(main).contains("您的快递已到1号快递柜") && AppHost.describe(main).contains("2026-12-16 10:20")));
        main.findViewById(R.id.card_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof HomeH5CardActivity));
        BridgeWebView web = host.current().findViewById(R.id.mWebview);
        assertTrue(AppHost.describe(host.current()).contains("个人动态"));
        // the page shows the record the card's address names: the parcel the card tells of
        String page = get(web.getUrl().replaceFirst("^http://[^/]+/", ""));
        // The page's text is the failure message, so a mismatch shows what the page held.
        assertTrue(page, page.contains("SF1234567890") && page.contains("1号快递柜") && page.contains("2026-12-16 10:20"));
    }

    @Test
    public void theUnreadNoticesCardListsTheUnreadNotices() throws Exception {
        Activity main = openHome();
        // The unread card shows only once the unread count has arrived, so the test waits for it
        // to be shown.
        assertTrue(host.until(() -> main.findViewById(R.id.card_un_read).isShown()));
        assertTrue(AppHost.describe(main).contains("您有1条未读消息"));
        main.findViewById(R.id.card_un_read).performClick();
        assertTrue(host.until(() -> host.current() instanceof NoticeTypeListActivity
                && AppHost.describe(host.current()).contains("停水通知")));
    }

    @Test
    public void aRouteToAScreenNotInTheAppLeavesTheHomeOnTop() throws Exception {
        Activity main = openHome();
        // The scan icon's route names a screen the app does not have, so the tap must start no
        // activity and must not finish the home.
        main.findViewById(R.id.img_scan).performClick();
        // Half a second lets any start that would follow the tap happen before the three checks.
        host.pass(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertSame(main, host.current());
        assertEquals(false, main.isFinishing());
    }
}
