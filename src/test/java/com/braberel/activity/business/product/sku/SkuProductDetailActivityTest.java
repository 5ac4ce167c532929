/*
 * Exercises the product detail screen and its spec sheet against the server for products 7001 and
 * 9201; 9201 has open group-buying groups. Most tests open the detail through open. They then act
 * through tap, which finds a shown TextView by its exact words and clicks the nearest clickable
 * view at or above it. The detail's topFragment holds the parameters dialog and the group rows.
 * The sheet is the SkuProductShoppingFragment found by tag. orderFromTheSheet reads the order
 * placed from the sheet back from the server so tests can check its money, business type and group
 * id.
 */
package com.braberel.activity.business.product.sku;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.braberel.R;
import com.braberel.activity.business.GroupBookingActivity;
import com.braberel.activity.business.OnlineShoppingActivity;
import com.braberel.activity.business.product.comment.ProductCommentActivity;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.UamaImageView;
import cn.com.uama.retrofitmanager.RetrofitManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.belvabex.xflc.express.MyExpressActivityTest.assertRoom;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SkuProductDetailActivityTest extends ServerTest {

    /**
     * Follows one visit to product 7001: the cart badge, the first page's words and scrolling, the
     * spec sheet, sharing by SMS and entering the store.
     */
    @Test
    public void choosesTheSpecAndAddsTheProductToTheCart() throws Exception {
        PreferenceUtils.putToken("t-1");
        Intent intent = new Intent().putExtra(SkuProductDetailActivity.PRODUCT_ID, "7001");
        SkuProductDetailActivity screen = host.launch(SkuProductDetailActivity.class, intent);
        assertTrue(host.until(() -> screen.findViewById(R.id.detail_layout).getVisibility() == View.VISIBLE));
        TextView badge = screen.findViewById(R.id.product_num_tv);
        // the cart's count (none) comes with its own answer
        assertTrue(host.until(() -> badge.getVisibility() == View.GONE));
        // the first page shows the store and scrolls to its end, where the slide moves on
        host.pass(100);
        assertRoom(screen.getWindow().getDecorView(), R.id.store_name_tv, R.id.add_cart_tv, R.id.buy_now_tv);
        // its buttons show their words, and a product with no promotion shows no countdown nor ¥0
        String shown = AppHost.describe(screen);
        // Every button word and the bag price must appear in the text from AppHost.describe. The
        // whole text is the failure message.
        for (String word : new String[]{"加入购物车", "立即购买", "进店", "分享", "客服", "¥59.90袋"}) {
            assertTrue(shown, shown.contains(word));
        }
        // A product with no promotion must show neither a zero countdown nor a zero price.
        assertFalse(shown, shown.contains("00:00:00") || shown.contains("¥0"));
        View page = ((ViewGroup) screen.findViewById(R.id.first_layout)).getChildAt(0);
        // The first page's content is taller than its view: it can scroll down, and after a scroll
        // to a far offset it can scroll no further.
        assertTrue(page.canScrollVertically(1));
        page.scrollTo(0, 100000);
        assertFalse(page.canScrollVertically(1));

        screen.findViewById(R.id.add_cart_tv).performClick();
        host.pass(100);
        // The sheet is added under the tag SkuProductShoppingFragment.
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment");
        SkuProductShoppingFragment shopping = (SkuProductShoppingFragment) sheet;
        // The sheet shows the product's spec, price and stock from the server.
        assertEquals("10斤装", shopping.propertyTipTv.getText().toString());
        // The sheet shows spec 10斤装 and stock 20 before its confirm button adds one unit.
        assertEquals("库存20件", shopping.stockTv.getText().toString());
        shopping.confirmTv.performClick();

        // The server now holds one cart item, and the detail's cart badge counts it.
        assertTrue(host.until(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("1", badge.getText().toString());

        // 分享's menu offers 短信, which shares the product's link as text
        AppHost.forgetTaps();
        screen.findViewById(R.id.share_btn).performClick();
        host.pass(100);
        // The share menu is the latest dialog. Its SMS entry starts an activity whose intent wraps
        // the text intent under EXTRA_INTENT, and that text holds the product's share link ending
        // in 7001.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "短信");
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent text = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("https://share.example.com/product/7001"));

        // 进店 opens the product's store
        AppHost.forgetTaps();
        // 进店 opens OnlineShoppingActivity.
        screen.findViewById(R.id.enter_the_store_btn).performClick();
        assertTrue(host.until(() -> host.current() instanceof OnlineShoppingActivity));
    }

    /**
     * Two taps on plus raise the sheet's count to 3, and the server's cart then holds 3 units of
     * the product in its first store.
     */
    @Test
    public void theCountChosenInTheSheetGoesToTheCart() throws Exception {
        SkuProductDetailActivity screen = open("7001");
        screen.findViewById(R.id.add_cart_tv).performClick();
        host.pass(100);
        SkuProductShoppingFragment shopping = (SkuProductShoppingFragment) screen.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment");
        shopping.countPlusBtn.performClick();
        // forgetTaps runs between the two plus taps, as it does between other successive taps in
        // these tests.
        AppHost.forgetTaps();
        shopping.countPlusBtn.performClick();
        AppHost.forgetTaps();
        shopping.confirmTv.performClick();
        TextView badge = screen.findViewById(R.id.product_num_tv);
        assertTrue(host.until(() -> badge.getVisibility() == View.VISIBLE));
        // Reads the cart back over the API. The first store's first product carries the count.
        OrderListInfo store = RetrofitManager.createService(BusinessApiService.class).getShopCartList().execute().body().getData().get(0);
        assertEquals(3, store.getProductList().get(0).getBuyCount());
    }

    /**
     * Shared start: logs in, launches the detail for the given product, waits for its layout, then
     * gives it a short pass.
     */
    private SkuProductDetailActivity open(String productId) throws Exception {
        PreferenceUtils.putToken("t-1");
        SkuProductDetailActivity screen = host.launch(SkuProductDetailActivity.class, new Intent().putExtra(SkuProductDetailActivity.PRODUCT_ID, productId));
        assertTrue(host.until(() -> screen.findViewById(R.id.detail_layout).getVisibility() == View.VISIBLE));
        host.pass(100);
        return screen;
    }

    /** The shown view that shows the text, or null. */
    private static View shown(View root, String text) {
        // Searches depth-first in child order for the first shown TextView whose text equals the
        // words exactly, so a partial match is never returned.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps where the text stands: the first view there that takes taps, the text's own or one holding it. */
    private static void tap(View root, String text) {
        // Words that are not shown give null, and the climb below then throws.
        View view = shown(root, text);
        while (view.getHeight() > 0 && !view.isClickable()) view = (View) view.getParent();
        // The climb stops at the first clickable view or at a view of zero height. A zero height
        // fails this assertion.
        assertTrue(text, view.getHeight() > 0 && view.performClick());
    }

    /**
     * Opens the seckill list through the router with page id 20019, taps its one product and
     * checks the detail's picture and video toggles.
     */
    @Test
    public void theAppleFromTheSeckillListShowsItsPicturesAndVideoWithRoomAndTheTogglesSwitchThem() throws Exception {
        PreferenceUtils.putToken("t-1");
        OperateRouterUtils.startActivity(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"pageId\":\"20019\"}", CommonJumpBean.class));
        assertTrue(host.until(() -> ((RecyclerView) host.current().findViewById(R.id.rv_products)).getChildCount() == 1));
        ((RecyclerView) host.current().findViewById(R.id.rv_products)).getChildAt(0).performClick();
        // Waits for a detail screen that already holds the banner view.
        assertTrue(host.until(() -> host.current() instanceof SkuProductDetailActivity
                && host.current().findViewById(R.id.convenientBanner) != null));
        host.pass(100);
        View root = host.current().getWindow().getDecorView();
        assertRoom(root, R.id.vPager, R.id.toggle_picture_tv);
        ViewPager pages = root.findViewById(R.id.vPager);
        // 图片 moves the pager to item 1.
        tap(root, "图片");
        assertEquals(1, pages.getCurrentItem());
        // its two pictures fill the page (the pager, not drawn here, does not scroll)
        ConvenientBanner<?> banner = root.findViewById(R.id.convenientBanner);
        // The banner is as tall as the pager and holds 2 pictures.
        assertTrue(banner.getHeight() == pages.getHeight() && banner.getViewPager().getAdapter().getCount() == 2);
        host.pass(100);
        // 视频 moves back to item 0, where the video player is as tall as the pager.
        tap(root, "视频");
        assertEquals(0, pages.getCurrentItem());
        assertEquals(pages.getHeight(), root.findViewById(R.id.nice_video_player).getHeight());
    }

    /**
     * Product 9201's parameters dialog lists its spec and origin, and closes on 知道了.
     */
    @Test
    public void theParametersListBothAndKnowItClosesThem() throws Exception {
        SkuProductDetailActivity screen = open("9201");
        tap(screen.findViewById(R.id.first_layout), "商品参数");
        host.pass(100);
        // The dialog is a DialogFragment in the top fragment's child manager under
        // parameterDialogFragment. Its decor view is searched for the rows.
        View dialog = ((DialogFragment) screen.topFragment.getChildFragmentManager().findFragmentByTag("parameterDialogFragment")).getDialog().getWindow().getDecorView();
        // Waits until the spec label is found and its value 5斤装 is laid out with a positive
        // height.
        assertTrue(host.until(() -> shown(dialog, "规格：") != null && shown(dialog, "5斤装").getHeight() > 0));
        assertTrue(shown(dialog, "产地：") != null && shown(dialog, "山东烟台") != null);
        tap(dialog, "知道了");
        // After 知道了 the dialog's decor view is no longer shown.
        assertTrue(host.until(() -> !dialog.isShown()));
    }

    /**
     * Every shown row of 7001's first page must show some words, so a product in no activity
     * leaves no empty band.
     */
    @Test
    public void aProductInNoActivityShowsNoEmptyBandNorEmptyRows() throws Exception {
        SkuProductDetailActivity screen = open("7001");
        // the first page's rows: each one shown shows some words
        ViewGroup column = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.first_layout)).getChildAt(0)).getChildAt(0);
        // The rows are the children of the first child of first_layout's first child. A failing
        // row is named by its class and index.
        for (int i = 0; i < column.getChildCount(); i++) {
            View row = column.getChildAt(i);
            assertTrue(row.getClass().getSimpleName() + " " + i, !row.isShown() || shows(row));
        }
    }

    /**
     * True for a TextView with height and text, or for a group with height that has a shown child
     * which itself shows something. Any other view, such as a lone image, counts as showing
     * nothing.
     */
    private static boolean shows(View view) {
        if (view instanceof TextView) return view.getHeight() > 0 && ((TextView) view).getText().length() > 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i).isShown() && shows(((ViewGroup) view).getChildAt(i))) return view.getHeight() > 0;
        }
        return false;
    }

    /**
     * 全部评价 opens 7001's comments with a commenter avatar. After returning, the store row opens the
     * store with sub-community 9001.
     */
    @Test
    public void allCommentsAndTheStoreRowOpenTheProductsCommentsAndItsStore() throws Exception {
        SkuProductDetailActivity screen = open("7001");
        View page = screen.findViewById(R.id.first_layout);
        tap(page, "全部评价");
        assertTrue(host.until(() -> host.current() instanceof ProductCommentActivity));
        assertEquals("7001", host.current().getIntent().getStringExtra(ProductCommentActivity.ARG_PRODUCT_ID));
        assertTrue(host.until(() -> host.current().findViewById(R.id.commentator_head_portrait_img) != null));
        host.pass(100);
        // The commenter has no picture, so the avatar must be square and hold a placeholder.
        assertAvatar(host.current().findViewById(R.id.commentator_head_portrait_img));
        // Finishing the comment screen must bring back the same detail instance before the store
        // row is tapped.
        host.current().finish();
        assertTrue(host.until(() -> host.current() == screen));
        AppHost.forgetTaps();
        tap(page, "翠苑便利店");
        assertTrue(host.until(() -> host.current() instanceof OnlineShoppingActivity));
        assertEquals("9001", host.current().getIntent().getStringExtra("subCommunityId"));
    }

    /**
     * Product 9201 lists its open groups: the band's count and, for each group, its leader and how
     * many people are still missing.
     */
    @Test
    public void aGroupProductListsEachOpenGroup() throws Exception {
        SkuProductDetailActivity screen = open("9201");
        // The group rows arrive after the detail, so the wait is for the second leader's name.
        assertTrue(host.until(() -> AppHost.describe(screen).contains("王五")));
        String shown = AppHost.describe(screen);
        for (String word : new String[]{"3人正在拼团", "李四", "还差1人", "王五", "还差2人"}) {
            assertTrue(shown, shown.contains(word));
        }
        // The first group row's head is checked as a placeholder avatar.
        assertAvatar(screen.topFragment.groupRecyclerView.getChildAt(0).findViewById(R.id.head));
    }

    /** An avatar with no picture: an avatar's square size and a placeholder. */
    static void assertAvatar(View head) {
        // Must be square and taller than one pixel. The message gives width x height.
        assertTrue(head.getWidth() + "x" + head.getHeight(), head.getWidth() == head.getHeight() && head.getHeight() > 1);
        // The placeholder must be set on the UamaImageView's hierarchy.
        assertTrue(((UamaImageView) head).getHierarchy().hasPlaceholderImage());
    }

    /** 立即购买 (or an open group's row) on 9201's page; the sheet's button chosen; the order placed: its record on the server. */
    private JsonObject orderFromTheSheet(String row, boolean group) throws Exception {
        // Opens 9201 and waits for its group rows. A null row taps 立即购买; any other row value taps
        // the view showing that text.
        SkuProductDetailActivity screen = open("9201");
        assertTrue(host.until(() -> AppHost.describe(screen).contains("王五")));
        if (row == null) screen.findViewById(R.id.buy_now_tv).performClick(); else tap(screen.findViewById(R.id.first_layout), row);
        host.pass(100);
        SkuProductShoppingFragment sheet = (SkuProductShoppingFragment) screen.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment");
        // Each sheet button shows a price and a word on two lines: 29.90 to buy alone, 24.90 in a
        // group.
        assertEquals("¥29.90\n单独购买|¥24.90\n拼团购买", sheet.confirmSingle.getText() + "|" + sheet.confirmGroup.getText());
        // A group product shows the two-button layout and its activity icon in place of the single
        // confirm button.
        assertTrue(sheet.confirmLayout.isShown() && !sheet.confirmTv.isShown() && sheet.activityIcon.getHeight() > 0);
        (group ? sheet.confirmGroup : sheet.confirmSingle).performClick();
        // the order can be placed once his default address has come
        assertTrue(host.until(() -> host.current() instanceof ProductConfirmActivity && AppHost.callsEnded()
                && AppHost.describe(host.current()).contains("翠苑社区1幢1单元101室")));
        AppHost.forgetTaps();
        host.current().findViewById(R.id.tv_order_at_once).performClick();
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));
        // The checkout's intent carries the order id. The test fetches that order from the
        // getOrders endpoint and returns its data object.
        String orderId = host.current().getIntent().getStringExtra("orderId");
        return JsonParser.parseString(get("order/getOrders?orderId=" + orderId)).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void aGroupProductsSheetSellsAloneAtItsPrice() throws Exception {
        JsonObject order = orderFromTheSheet(null, false);
        // Buying alone records money 29.90, business type 1 and no group id. The type is read
        // without getAsString, so it matches only if it is a JSON number.
        assertEquals("29.90|1|false", order.get("orderMoney").getAsString() + "|" + order.get("orderBusinessType") + "|" + order.has("groupBuyingId"));
    }

    @Test
    public void theSheetIsAsWideAsTheScreenWithRoomForItsWordsAndAPictureAnd7001sStillOrders() throws Exception {
        SkuProductDetailActivity apples = open("9201");
        tap(apples.getWindow().getDecorView(), "立即购买");
        host.pass(100);
        SkuProductShoppingFragment sheet = (SkuProductShoppingFragment) apples.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment");
        int screenWidth = apples.getWindow().getDecorView().getWidth();
        // The sheet's root spans the full decor width of the detail window.
        assertEquals(screenWidth, panel(sheet).getWidth());
        for (TextView button : new TextView[]{sheet.confirmSingle, sheet.confirmGroup}) {
            // Takes the word after the price: ¥29.90, a line break, then 单独购买 gives 单独购买. The
            // button must be at least as wide as that word's measured width plus its total
            // padding.
            String word = button.getText().toString().split("\n")[1];
            assertTrue(word + " " + button.getWidth() + "x" + button.getHeight(), button.getHeight() > 0
                    && button.getWidth() >= button.getPaint().measureText(word) + button.getTotalPaddingLeft() + button.getTotalPaddingRight());
        }
        View cover = sheet.coverImg;
        // The cover picture must be square and hold a placeholder, like the avatars.
        assertTrue(cover.getWidth() + "x" + cover.getHeight(), cover.getWidth() == cover.getHeight() && cover.getHeight() > 1);
        assertTrue(sheet.coverImg.getHierarchy().hasPlaceholderImage());
        // the group leader's head, count and name stand in the hidden group head, not below the buttons
        assertFalse(sheet.mHead.isShown() || sheet.mNum.isShown() || sheet.mName.isShown());
        // 7001's sheet is as wide, and its 立即购买 still orders at its price
        SkuProductDetailActivity rice = open("7001");
        AppHost.forgetTaps();
        tap(rice.getWindow().getDecorView(), "立即购买");
        host.pass(100);
        DialogFragment riceFragment = (DialogFragment) rice.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment");
        // Product 7001's sheet must be as wide as the screen measured on 9201's page.
        assertEquals(screenWidth, panel(riceFragment).getWidth());
        View riceSheet = riceFragment.getDialog().getWindow().getDecorView();
        AppHost.forgetTaps();
        // 7001's sheet shows a single 立即购买, tapped inside the sheet's own window.
        tap(riceSheet, "立即购买");
        // the order can be placed once his default address has come
        assertTrue(host.until(() -> host.current() instanceof ProductConfirmActivity && AppHost.callsEnded()
                && AppHost.describe(host.current()).contains("翠苑社区1幢1单元101室")));
        AppHost.forgetTaps();
        host.current().findViewById(R.id.tv_order_at_once).performClick();
        assertTrue(host.until(() -> host.current() instanceof CheckoutCounterActivity));
        // The checkout then shows ¥49.90 as the order money.
        assertEquals("¥49.90", ((TextView) host.current().findViewById(R.id.tv_order_money)).getText().toString());
    }

    /** The sheet's own root: the view the fragment inflates into its dialog. */
    private static View panel(DialogFragment sheet) {
        // The first child of the dialog's content frame is the view the fragment supplied.
        return ((ViewGroup) sheet.getDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theGroupBandsCountOpensTheOpenGroupsList() throws Exception {
        SkuProductDetailActivity screen = open("9201");
        assertTrue(host.until(() -> AppHost.describe(screen).contains("王五")));
        // The band's count 3人正在拼团 opens GroupBookingActivity, which lists both open groups.
        tap(screen.findViewById(R.id.first_layout), "3人正在拼团");
        assertTrue(host.until(() -> host.current() instanceof GroupBookingActivity
                && AppHost.describe(host.current()).contains("李四") && AppHost.describe(host.current()).contains("王五")));
    }

    @Test
    public void anOpenGroupsRowJoinsThatGroupAtTheGroupPrice() throws Exception {
        JsonObject order = orderFromTheSheet("李四", true);
        // Joining a group records 24.90, business type 5 and group id 9711. The id is read with
        // getAsString, so it matches whether the JSON holds it as a string or a number.
        assertEquals("24.90|5|9711", order.get("orderMoney").getAsString() + "|" + order.get("orderBusinessType") + "|" + order.get("groupBuyingId").getAsString());
    }

    @Test
    public void anOpenGroupsRowOpensTheSheetOfItsOwnPageAlone() throws Exception {
        // Two detail pages for 9201 are stacked. A row tapped on the top page must open a sheet
        // only there, and the page below must hold none.
        SkuProductDetailActivity below = open("9201"), top = open("9201");
        assertTrue(host.until(() -> AppHost.describe(below).contains("王五") && AppHost.describe(top).contains("王五")));
        tap(top.findViewById(R.id.first_layout), "李四");
        host.pass(100);
        assertTrue(top.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment") != null);
        assertEquals(null, below.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment"));
    }

    @Test
    public void aRecreatedPageKeepsOnePicturePageThatTheTogglesShow() throws Exception {
        PreferenceUtils.putToken("t-1");
        // Built through Robolectric's activity controller so that recreate can rebuild it.
        ActivityController<SkuProductDetailActivity> page = Robolectric.buildActivity(SkuProductDetailActivity.class, new Intent().putExtra(SkuProductDetailActivity.PRODUCT_ID, "9201")).setup();
        assertTrue(host.until(() -> page.get().findViewById(R.id.convenientBanner) != null));
        page.recreate();
        // After recreate the controller returns the new instance. The wait covers its top fragment
        // and banner.
        assertTrue(host.until(() -> page.get().topFragment != null && page.get().findViewById(R.id.convenientBanner) != null));
        host.pass(100);
        // the page shown holds the pictures; the old page's went with it
        java.util.List<Fragment> kept = new java.util.ArrayList<>(page.get().getSupportFragmentManager().getFragments());
        // Gathers fragments from the activity and from the top fragment's children and keeps only
        // the picture fragments. Exactly one must remain, and the message lists them on failure.
        kept.addAll(page.get().topFragment.getChildFragmentManager().getFragments());
        kept.removeIf(f -> !(f instanceof ProductDetailPictureFragment));
        assertEquals(kept.toString(), 1, kept.size());
        // 图片 on the recreated page must show the banner with its 2 pictures.
        tap(page.get().getWindow().getDecorView(), "图片");
        ConvenientBanner<?> banner = page.get().findViewById(R.id.convenientBanner);
        assertTrue(banner.isShown() && banner.getViewPager().getAdapter().getCount() == 2);
    }
}
