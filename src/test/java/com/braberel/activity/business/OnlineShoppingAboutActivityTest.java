/*
 * Covers the shop's about screen, whose pager holds a details page at index 0 and a comments page
 * at index 1. The open helper stores a token and launches with a sub-community id and a butler
 * flag. Shop 9010 has full details and comments, 9001 has no comments, and 2010 opened as a butler
 * shows a service instead of a shop. Most tests wait for the name on the details page before
 * reading the rest, because the page's fields are filled once the answer has come. The comments
 * header reuses the rating the details read.
 */
package com.braberel.activity.business;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;
import com.belvabex.common.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

public class OnlineShoppingAboutActivityTest extends ServerTest {

    /**
     * isButler chooses between the shop layout and the service layout checked in the last test.
     */
    private OnlineShoppingAboutActivity open(String id, boolean isButler) {
        PreferenceUtils.putToken("t-1");
        Intent intent = new Intent().putExtra("subCommunityId", id).putExtra("isButler", isButler);
        return host.launch(OnlineShoppingAboutActivity.class, intent);
    }

    /**
     * Index 0 is the details page and index 1 the comments page; the tests read getView from the
     * fragment this returns.
     */
    private static Fragment page(OnlineShoppingAboutActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theShopScreenOpensItsAboutPage() throws Exception {
        // Starts from the shop screen, to check that tapping the shop's name leads to the about
        // screen for the same shop.
        PreferenceUtils.putToken("t-1");
        OnlineShoppingActivity shop = host.launch(OnlineShoppingActivity.class,
                new Intent().putExtra("subCommunityId", "9001"));
        host.until(() -> "翠苑便利店".equals(text(shop.getWindow().getDecorView(), R.id.shopper_name_tv)));
        shop.findViewById(R.id.shopper_name_tv).performClick();
        host.until(() -> host.current() instanceof OnlineShoppingAboutActivity);
        OnlineShoppingAboutActivity about = (OnlineShoppingAboutActivity) host.current();
        // The about screen is reached by the tap, so its details page is read from host.current
        // instead of through the open helper.
        View details = page(about, 0).getView();
        host.until(() -> "翠苑便利店".equals(text(details, R.id.store_name)));
        assertEquals("翠苑路2号", text(details, R.id.location));
    }

    @Test
    public void showsTheShopsDetailsAndRating() throws Exception {
        OnlineShoppingAboutActivity screen = open("9010", false);
        View details = page(screen, 0).getView();
        host.until(() -> "翠苑烘焙坊".equals(text(details, R.id.store_name)));
        assertEquals("烘焙 | 甜点", text(details, R.id.store_label));
        // at most three service chips
        assertEquals(3, ((LinearLayout) details.findViewById(R.id.service_layout)).getChildCount());
        // The rating 4.7 is checked here and again on the comments header below, which takes the
        // same value.
        assertEquals("4.7", text(details, R.id.star_num));
        assertEquals("配送方式：快递/到店自提", text(details, R.id.delivery));
        assertEquals("运费¥5", text(details, R.id.info1));
        assertEquals("满30元免运费", text(details, R.id.info3));
        assertEquals("自提时间：09:00-20:00", text(details, R.id.self_time));
        // the video first, then the two pictures
        RecyclerView strip = details.findViewById(R.id.recycler_view);
        assertEquals(3, strip.getAdapter().getItemCount());
        // the comments' header takes the rating the details read
        View comments = page(screen, 1).getView();
        assertEquals("4.7", text(comments, R.id.tv_score));
        // the licence opens the picture preview, whose download icon shows its art
        details.findViewById(R.id.shop_zizi).performClick();
        // The preview is a popup window, found as the latest one the application's shadow recorded
        // after the licence click.
        ImageView download = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.img_download);
        assertTrue(download.isShown() && download.getDrawable() != null);
    }

    @Test
    public void theShopAreaShowsTheVideoAndThePictures() throws Exception {
        OnlineShoppingAboutActivity screen = open("9010", false);
        View details = page(screen, 0).getView();
        host.until(() -> "翠苑烘焙坊".equals(text(details, R.id.store_name)));
        // The shop-area row opens a separate screen holding the video view and a list of the two
        // pictures.
        details.findViewById(R.id.shop_area_child_layout).performClick();
        host.until(() -> host.current() instanceof OnlineShoppingAboutShopAreaActivity);
        OnlineShoppingAboutShopAreaActivity area = (OnlineShoppingAboutShopAreaActivity) host.current();
        assertEquals(View.VISIBLE, area.findViewById(R.id.video_view).getVisibility());
        assertEquals(2, ((RecyclerView) area.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        area.findViewById(R.id.video_view).performClick();
        host.until(() -> host.current() instanceof OnlineShoppingAboutShopVideoActivity);
        // The video screen receives the file's address in its url extra.
        assertEquals("http://127.0.0.1/files/shop-9010.mp4", host.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void callsTheShopAfterTheUserConfirms() throws Exception {
        // The call permission is granted before opening, so confirming can start the call intent.
        host.grantAllPermissions(Manifest.permission.CALL_PHONE);
        OnlineShoppingAboutActivity screen = open("9010", false);
        View details = page(screen, 0).getView();
        host.until(() -> "翠苑烘焙坊".equals(text(details, R.id.store_name)));
        details.findViewById(R.id.call_btn).performClick();
        // The call button opens an AlertDialog whose message repeats the shop's number.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定拨打电话：0571-88000010？",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog hands the tap on through the main looper; the host would take the call away
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Reads the intent started by the screen from its own shadow; it must be ACTION_CALL with
        // a tel: URI for the same number the dialog showed.
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88000010", call.getDataString());
    }

    @Test
    public void listsCommentsWithContentUnlessAllAreAskedFor() throws Exception {
        OnlineShoppingAboutActivity screen = open("9010", false);
        View comments = page(screen, 1).getView();
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        // the header and the comments that have text (the screen asks for page 1 twice on
        // opening: autoRefresh's onRefresh and its own request; let both answers land)
        host.until(() -> list.getAdapter().getItemCount() >= 3);
        host.pass(500);
        // Position 1 is the first comment, because position 0 is the header.
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("王小明", text(first, R.id.user_name));
        assertEquals("商家回复：谢谢惠顾！", text(first, R.id.reply_content));

        ((CheckBox) comments.findViewById(R.id.checkbox)).setChecked(false);
        // Unchecking the box asks for all comments, those without text included, so the count
        // grows to four with the header.
        host.until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aShopWithoutCommentsShowsTheEmptyView() throws Exception {
        OnlineShoppingAboutActivity screen = open("9001", false);
        View comments = page(screen, 1).getView();
        // A shop with no comments shows the empty view.
        host.until(() -> comments.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // The adapter still counts one item, the header, when the empty view is shown.
        assertEquals(1, ((RecyclerView) comments.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void showsAButlerServiceWithoutPriceOrAddress() throws Exception {
        // Sub-community 2010 with isButler set shows a service page, whose name line starts with
        // 服务名称：.
        OnlineShoppingAboutActivity screen = open("2010", true);
        View details = page(screen, 0).getView();
        host.until(() -> "服务名称：ETC办理".equals(text(details, R.id.tv_shop_name)));
        assertEquals("0571-88000012", text(details, R.id.tv_phone));
        assertEquals("09:00-18:00", text(details, R.id.tv_service_time));
        // A butler service hides both the price section and the address section.
        assertEquals(View.GONE, details.findViewById(R.id.price_layout).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.rl_address).getVisibility());
        // Only checks that the comments page was created for a butler service as well.
        assertTrue(page(screen, 1).getView() != null);
    }
}
