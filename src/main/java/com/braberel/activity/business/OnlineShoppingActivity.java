/*
 * Shows one store's storefront screen: a collapsing header with the store's logo, name, fee line,
 * notice and red-packet coupons, above a tabbed pager that holds one product-list fragment per
 * category. setupViews registers with EventBus, builds the Retrofit service and starts
 * getShopperInfo. That request's success callback fills the header and then calls getCategory,
 * whose success callback builds the tabs and then the pager, so the pager exists only after both
 * requests succeed. The subCommunityId intent extra keys both requests, every category fragment
 * and the screens opened from here, and onResume refreshes the cart badge for logged-in users.
 */
package com.braberel.activity.business;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.domain.BusinessBean;
import com.braberel.domain.BusinessExt;
import com.braberel.domain.ProductCategory;
import com.braberel.domain.StoreRedPacketPool;
import com.braberel.listen.SuccessListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.AnimUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.UamaImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/uama_main/OnlineShoppingActivity")
public class OnlineShoppingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Not bound by ButterKnife: InitTabView assigns it only after the category request succeeds,
     * and InitViewPager needs it, so InitTabView must run first.
     */
    UMTabLayout slidingTabLayout;
    @BindView(R.id.red_recycler_view)
    RecyclerView mRedRecyclerView;
    @BindView(R.id.my_photo)
    UamaImageView sdvShopperPortrait;
    @BindView(R.id.shopper_name_tv)
    TextView tvShopperName;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tx_serviceStop_explain)
    TextView tvNotification;
    @BindView(R.id.nestdeScrollView)
    NestedScrollView nestdeScrollView;
    @BindView(R.id.rl_top_view)
    RelativeLayout rlTopView;
    @BindView(R.id.info_mask)
    RelativeLayout infoLayout;
    @BindView(R.id.info_content)
    TextView infoContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.shop_cart_view)
    ShopCartView shoppingTrolley;
    @BindView(R.id.title_bg)
    ImageView titleBg;
    @BindView(R.id.iv_goto_top)
    ImageView ivGotoTop;
    @BindView(R.id.hot_shopper)
    ImageView hotShopper;
    @BindView(R.id.red_layout)
    RelativeLayout mRedLayout;
    @BindView(R.id.red_layout2)
    RelativeLayout mRedLayout2;
    /**
     * Header title bar that fades in as the app bar collapses, while tvAboutLayout fades out by
     * the same ratio.
     */
    private RelativeLayout layoutTitle;
    private ViewPager mPager;
    private RelativeLayout tvAboutLayout;
    private MyFragmentPagerAdapter mPagerAdapter;
    /**
     * Parallel to fragmentsList: the title at index i labels the fragment at index i, and
     * InitViewPager rebuilds both from typeInfos.
     */
    private List<String> tittleList = new ArrayList<>();
    List<Fragment> fragmentsList = new ArrayList<>();
    private List<ProductCategory> typeInfos;
    private ShoppingTrolleyAnim anim;
    /**
     * Coupon dialog, created on the first redClick and then reused with fresh arguments.
     */
    BusinessRedPacketFragment mFragment;
    BusinessCircleService apiService;
    /**
     * Set only when the store info response carries a non-empty red packet list; redClick and
     * onDataUpdateEvent read it.
     */
    List<StoreRedPacketPool> listStoreRedPacketPool;
    private String subCommunityId;//小区Id
    private float rating;
    /**
     * Written by the app bar offset listener; true only once the header has collapsed past 0.9 of
     * half the top view's height.
     */
    boolean canClickSearch = false;
    private String storeName;

    /**
     * Pairs with the register call in setupViews so the destroyed activity no longer receives
     * events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupViews() {
        // Registered first so UpdateRedPacketEvent posts reach onDataUpdateEvent for the whole
        // life of the screen.
        EventBus.getDefault().register(this);
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        typeInfos = new ArrayList<>();
        // Passed unchanged to every request and bundle below; an absent extra gives null.
        subCommunityId = getIntent().getStringExtra("subCommunityId");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tvAboutLayout = findViewById(R.id.tv_about);
        layoutTitle = findViewById(R.id.layout_title);
        anim = new ShoppingTrolleyAnim(mContext);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        getLayoutInflater().inflate(R.layout.online_shopping_toobar_button, collapsingToolbarLayout);
        // Picks one of three header drawables: the cast binds before %, so for s = 57.3 the value
        // is 57 % 3 = 0, which selects the first drawable.
        double s = Math.random() * 100;
        int i = (int) s % 3;
        if (i == 0) {
            titleBg.setBackgroundResource(R.drawable.xiaomeiayi);
        } else if (i == 1) {
            titleBg.setBackgroundResource(R.drawable.xiaomeiayi2);
        } else {
            titleBg.setBackgroundResource(R.drawable.xiaomeiayi3);
        }
        // An empty title and colour 0 (fully transparent) hide the toolbar's own title, so only
        // the custom layoutTitle shows.
        collapsingToolbarLayout.setTitle("");
        collapsingToolbarLayout.setExpandedTitleColor(0);
        collapsingToolbarLayout.setCollapsedTitleTextColor(0);
        AppBarLayout app_bar_layout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i is 0 when the bar is fully expanded and grows negative as it
                // collapses; with height 400 and i = -100 the ratio is 100/200 = 0.5, giving both
                // alphas 0.5, and i = -190 gives 0.95, which enables the search button.
                int height = rlTopView.getHeight();
                // 透明度渐变
                layoutTitle.setAlpha(Math.abs(i) / ((float) height / 2));
                tvAboutLayout.setAlpha(1 - Math.abs(i) / ((float) height / 2));
                if (Math.abs(i) / ((float) height / 2) > 0.9f) {
                    canClickSearch = true;
                } else {
                    canClickSearch = false;
                }

            }
        });
        // Horizontal row of coupon chips; the override returns the default, so horizontal
        // scrolling behaves as normal.
        mRedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }
        });
        // Starts the request chain; categories and the pager load only after this call succeeds.
        getShopperInfo();
    }


    /**
     * Builds one OnlineShopingFragment per category, passing subCommunityId and the category (as
     * Serializable) in its arguments. Clearing both lists first keeps a repeat call from
     * duplicating tabs.
     */
    private void InitViewPager() {
        tittleList.clear();
        fragmentsList.clear();
        for (ProductCategory item : typeInfos) {
            tittleList.add(item.getCategoryName());
            Fragment fragment = new OnlineShopingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("subCommunityId", subCommunityId);
            bundle.putSerializable("categoryInfo", item);
            fragment.setArguments(bundle);
            fragmentsList.add(fragment);

        }
        mPager = findViewById(R.id.vPager);

        mPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), tittleList, fragmentsList);
        // Pager height: screen height minus the 80dp title area and the status bar
        ViewGroup.LayoutParams params = mPager.getLayoutParams();
        int height = DeviceUtils.getDisplayHeight(mContext) - PixelUtils.dp2px(mContext, 80) - DeviceUtils.getStatusBarHeight(this);
        // Worked example: a 1920 px screen at density 3 gives 80 dp = 240 px, so with a 72 px
        // status bar the pager is 1608 px tall.
        params.height = height;
        mPager.setLayoutParams(params);
        mPager.setAdapter(mPagerAdapter);
        // Runs last so the tab strip reads titles from an adapter that is already attached.
        slidingTabLayout.setViewPage(mPager);
    }

    /**
     * Uses tab_indicators for each tab, with text1 holding the title. Tabs are sized to their text
     * rather than spread evenly.
     */
    private void InitTabView() {
        slidingTabLayout = findViewById(R.id.sliding_tabs);
        slidingTabLayout.setCustomTabView(R.layout.tab_indicators, android.R.id.text1);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.common_tab_indicator));
        slidingTabLayout.setDistributeEvenly(false);
    }


    @Override
    @OnClick({R.id.tx_serviceStop_explain, R.id.info_mask, R.id.my_photo, R.id.shopper_name_tv, R.id.tv_about, R.id.iv_back, R.id.iv_title_back, R.id.iv_goto_top, R.id.shop_cart_view, R.id.ll_search_btn, R.id.click_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_cart_view:
                ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                LotuseeAndUmengUtils.onEvent(this, "BusinessDetails_ShoppingCart_Click");
                break;
            case R.id.click_layout:
            case R.id.my_photo:
            case R.id.shopper_name_tv:
                // The about screen opens only with a non-empty subCommunityId, but the analytics
                // event is sent either way.
                if (!TextUtils.isEmpty(subCommunityId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("subCommunityId", subCommunityId);
                    bundle.putBoolean("isButler", false);
                    ArouterUtils.startActivity("/uama_main/OnlineShoppingAboutActivity", bundle);
                }
                LotuseeAndUmengUtils.onEvent(this, "BusinessDetails_AboutClick");
                break;
            case R.id.iv_back:
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_goto_top:
                // The pager's current index selects from fragmentsList, which lines up because
                // InitViewPager built the adapter from the same list.
                if (fragmentsList.get(mPager.getCurrentItem()) != null) {
                    ((OnlineShopingFragment) fragmentsList.get(mPager.getCurrentItem())).scrollTop();
                }
                LotuseeAndUmengUtils.onEvent(this, "BusinessDetails_Top_Click");
                break;

            case R.id.ll_search_btn:
                // The toolbar search button acts only once the header has mostly collapsed;
                // tv_about below opens the same search with no such check. Both pass
                // subCommunityId under the key storeId.
                if (canClickSearch) {
                    Bundle bundle = new Bundle();
                    bundle.putString("storeId", subCommunityId);
                    ArouterUtils.startActivity("/uama_lift/ProductSearchActivity", bundle);
                }
                break;
            case R.id.tv_about: {
                Bundle bundle = new Bundle();
                bundle.putString("storeId", subCommunityId);
                ArouterUtils.startActivity("/uama_lift/ProductSearchActivity", bundle);
                break;
            }
            case R.id.tx_serviceStop_explain:
                // Shows the full-screen notice mask with a fade-in; tapping the mask (next case)
                // hides it again.
                infoLayout.setVisibility(View.VISIBLE);
                AnimUtils.stratAlphaAppearAnim(mContext, infoLayout);
                break;
            case R.id.info_mask:
                infoLayout.setVisibility(View.GONE);
                AnimUtils.stratAlphaDisappearAnim(mContext, infoLayout);
                break;
        }
    }

    /**
     * Hook that onActivityResult calls with the same three arguments.
     */
    public void activityResultRefresh(int requestCode, int resultCode, Intent data) {

    }


    /**
     * Fetches the cart's product count and shows it on the cart badge; a response with null data
     * leaves the badge unchanged.
     */
    public void getShoppingCartCount() {
        AdvancedRetrofitHelper.enqueue(this, apiService.queryShoppingCartProductCount(),
                new SimpleRetrofitCallback<SimpleResp<ShoppingCartCountResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ShoppingCartCountResp>> call, SimpleResp<ShoppingCartCountResp> response) {
                        if (response.getData() != null) {
                            int shopCartCount = response.getData().getProductCount();
                            shoppingTrolley.setShopCartCount(shopCartCount);
                        }
                    }
                });
    }


    /**
     * Loads the store's details into the header, then chains getCategory from its success
     * callback.
     */
    private void getShopperInfo() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getBusinessInfo(subCommunityId),
                new SimpleRetrofitCallback<SimpleResp<BusinessBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<BusinessBean>> call, SimpleResp<BusinessBean> response) {
                        super.onSuccess(call, response);
                        BusinessBean data = response.getData();
                        // Returning early here also skips getCategory, so no tabs or pager are
                        // built.
                        if (data == null) {
                            return;
                        }
                        sdvShopperPortrait.setImageURI(Uri.parse(StringUtils.newString(data.getStoreLogo())));
                        tvShopperName.setText(data.getStoreName());
                        storeName = data.getStoreName();
                        // Made visible before its text is chosen; when no delivery branch below
                        // matches, it keeps the text the layout gives it.
                        tvFreight.setVisibility(View.VISIBLE);

                        if (data.isStoreExamine()) {
                            hotShopper.setVisibility(View.VISIBLE);

                        } else {
                            hotShopper.setVisibility(View.GONE);

                        }

                        if (data.getStoreExt() != null) {
                            BusinessExt businessExt = data.getStoreExt();
                            // deliveryType is a comma-separated code list, for example "1,2"
                            // becomes ["1", "2"]. Code "2" is checked first, so it wins over "1"
                            // when both are present.
                            if (!TextUtils.isEmpty(businessExt.getDeliveryType())) {

                                String deliveryType = businessExt.getDeliveryType();
                                // Exceptions while building the fee text are swallowed, so the
                                // notice, categories and coupons below are still processed.
                                try {
                                    List tyPes = Arrays.asList(deliveryType.split(","));
                                    if (tyPes.contains("2")) {
                                        // Checked in order: an empty or "0" expense means no fee;
                                        // a free threshold of "0" also means no fee; "-1" shows a
                                        // fixed fee from getOnsiteServiceExpense2; any other
                                        // threshold, such as "30", fills
                                        // full_price_no_service_fee.
                                        if (TextUtils.isEmpty(businessExt.getOnsiteServiceExpense()) || "0".equals(businessExt.getOnsiteServiceExpense())) {
                                            tvFreight.setText(R.string.no_service_fee);
                                        } else if ("0".equals(businessExt.getOnsiteFreeService())) {
                                            tvFreight.setText(R.string.no_service_fee);
                                        } else if ("-1".equals(businessExt.getOnsiteFreeService())) {
                                            tvFreight.setText(String.format(getString(R.string.need_service_fee_count), businessExt.getOnsiteServiceExpense2()));
                                        } else {
                                            String money = String.format(getString(R.string.full_price_no_service_fee), businessExt.getOnsiteFreeService());
                                            tvFreight.setText(money);
                                        }
                                    } else if (tyPes.contains("1")) {
                                        // Zero freight means free shipping. Otherwise a negative
                                        // minMoney shows a fixed freight, a positive one shows the
                                        // free-shipping threshold formatted by ProductUtils, and
                                        // exactly zero also shows free shipping.
                                        if (data.getFreightMoney() != 0) {
                                            if (data.getMinMoney() < 0) {
                                                tvFreight.setText(String.format(getString(R.string.need_freight_count), data.getFreightMoney2()));
                                            } else if (data.getMinMoney() > 0) {
                                                tvFreight.setText(String.format(Locale.CHINA, getString(R.string.full_price_no_freight_fee), ProductUtils.getFreightMoney(data.getMinMoney())));
                                            } else if (data.getMinMoney() == 0) {
                                                tvFreight.setText(R.string.product_detail_post_free_all);
                                            }
                                        } else {
                                            tvFreight.setText(R.string.product_detail_post_free_all);
                                        }
                                    }
                                } catch (Exception e) {

                                }

                            }
                        }

                        // INVISIBLE rather than GONE keeps the notice's space in the header
                        // layout.
                        if (TextUtils.isEmpty(data.getStoreNotice())) {
                            tvNotification.setVisibility(View.INVISIBLE);
                        } else {
                            tvNotification.setVisibility(View.VISIBLE);
                            tvNotification.setText(data.getStoreNotice());

                        }
                        // Set even when the notice is empty, so the mask always mirrors the
                        // current notice.
                        infoContent.setText(data.getStoreNotice());
                        // Categories are requested only here, after store info has loaded and the
                        // header is filled.
                        getCategory();
                        rating = StringUtils.toFloat(data.getSubAverage());


                        //红包
                        if (data.getStoreRedPacketPoolList() != null && data.getStoreRedPacketPoolList().size() > 0) {
                            mRedLayout.setVisibility(View.VISIBLE);
                            mRedLayout2.setVisibility(View.GONE);
                            listStoreRedPacketPool = data.getStoreRedPacketPoolList();
                            // Each chip shows its getMinMoneyStr text, and tapping any chip opens
                            // the same dialog with the whole list rather than the single coupon.
                            BaseQuickAdapter mAdapter = new BaseQuickAdapter<StoreRedPacketPool>(R.layout.business_red_adapter, data.getStoreRedPacketPoolList()) {
                                @Override
                                protected void convert(BaseViewHolder baseViewHolder, StoreRedPacketPool item) {
                                    baseViewHolder.setText(R.id.item, item.getMinMoneyStr()).setOnClickListener(R.id.item, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            redClick();
                                        }
                                    });
                                    ((LinearLayoutManager) mRedRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                                }
                            };
                            mRedRecyclerView.setAdapter(mAdapter);
                        } else {// 没有红包的样式
                            mRedLayout.setVisibility(View.GONE);
                            mRedLayout2.setVisibility(View.VISIBLE);
                        }
                    }

                    // Only the base handling runs on failure; getCategory is not reached, so no
                    // tabs are built.
                    @Override
                    public void onError(Call<SimpleResp<BusinessBean>> call, String errCode, String errMsg) {
                        super.onError(call, errCode, errMsg);

                    }
                });
    }

    /**
     * Replaces typeInfos with the server's categories, then sets up the tab strip before the
     * pager, the order InitViewPager needs.
     */
    private void getCategory() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getShopCategory(subCommunityId),
                new SimpleRetrofitCallback<SimpleListResp<ProductCategory>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<ProductCategory>> call, SimpleListResp<ProductCategory> response) {
                        super.onSuccess(call, response);
                        typeInfos.clear();
                        typeInfos.addAll(response.getData());
                        InitTabView();
                        InitViewPager();
                    }

                    @Override
                    public void onError(Call<SimpleListResp<ProductCategory>> call, String errCode, String errMsg) {
                        super.onError(call, errCode, errMsg);

                    }
                });
    }

    /**
     * Animates from start_location to the cart icon; the item is added to the cart view only in
     * the animation's success callback, so the badge changes after the animation completes.
     */
    public void addProductToCart(final int[] start_location, final ProductDetailInfo item) {
        anim.setAnim(start_location, shoppingTrolley.getIconLayout(), new SuccessListener() {
            @Override
            public void success() {
                shoppingTrolley.add(item);
            }
        });
    }

    /**
     * Forwards every result to activityResultRefresh after the base class has handled it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResultRefresh(requestCode, resultCode, data);
    }


    /**
     * Hides the go-to-top button with GONE, so it takes no space when not shown.
     */
    public void setGoToTopBtnStatus(boolean visibleOrNot) {
        if (visibleOrNot) {
            ivGotoTop.setVisibility(View.VISIBLE);
        } else {
            ivGotoTop.setVisibility(View.GONE);
        }
    }

    /**
     * Runs each time the screen returns to the foreground, so cart changes made elsewhere show on
     * the badge; skipped for guests.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (RolesUtil.isLogin()) {
            getShoppingCartCount();
        }
    }

    /**
     * Delivered on the main thread. Sets status "1" on the coupon at event.position in
     * listStoreRedPacketPool, the list that redClick passes to the dialog; the position must be a
     * valid index into it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdateEvent(UpdateRedPacketEvent event) {
        if (event != null)
            listStoreRedPacketPool.get(event.position).setStatus("1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.online_shopping_layout;
    }

    @Override
    protected void initialized() {

    }

    /**
     * Bound to red_click and also called from each coupon chip. The first call creates the dialog;
     * later calls replace its arguments with the current store name and list before showing it
     * again. Any exception is swallowed.
     */
    @OnClick({R.id.red_click})
    public void redClick() {
        try {
            FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            if(mFragment==null) {
                mFragment = BusinessRedPacketFragment.newInstance(storeName, listStoreRedPacketPool);
            } else {
                Bundle bundle=new Bundle();
                bundle.putSerializable("data", (Serializable) listStoreRedPacketPool);
                bundle.putString("storeName", storeName);
                mFragment.setArguments(bundle);
            }
            mFragment.show(fragmentManager.beginTransaction(), "BusinessRedPacketFragment");
        } catch (Exception e) {
        }
    }
}
