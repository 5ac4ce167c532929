/*
 * Shows a product's reviews as five tabbed ProductCommentListFragment pages in a ViewPager, with a
 * good-rate header and a toggle that filters every page. initialized reads the product id, builds
 * the fragments and tab titles, wires up the tabs, asks the presenter for review counts and shows
 * the loading view. The presenter answers through showProductAppraiseCount, showNoData,
 * showLoading and hideLoading. selectBox flips hasCheck and pushes the new value to every
 * fragment.
 */
package com.braberel.activity.business.product.comment;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.business.product.sku.di.DaggerBusinessComponent;
import com.braberel.uamautil.unittype.PixelUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 商品评价界面
 */

@Route(path = "/uama_main/ProductCommentActivity")
public class ProductCommentActivity extends MBaseActivity<ProductCommentContract.View, ProductCommentPresenter>
        implements ProductCommentContract.View {

    /**
     * The title bar and load view ids come from com.belvabex.update.R, not com.braberel.R.
     */
    @BindView(com.belvabex.update.R.id.title_bar)
    TitleBar titleBar;
    @BindView(com.belvabex.update.R.id.load_view)
    LoadView loadView;
    @BindView(R.id.comment_info_layout)
    LinearLayout commentInfoLayout;
    @BindView(R.id.select_box_img)
    ImageView selectBoxImg;
    @BindView(R.id.good_comment_rate_tv)
    TextView goodCommentRateTv;
    @BindView(R.id.um_tab)
    UMTabLayout umTab;
    @BindView(R.id.top_info_layout)
    LinearLayout topInfoLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindDrawable(R.drawable.business_uncheck_circle)
    Drawable box;
    @BindDrawable(R.drawable.business_check_circle)
    Drawable boxSelect;
    @BindView(R.id.select_box_layout)
    LinearLayout selectBoxLayout;

    List<Fragment> fragmentList;
    private List<SlidingTabInfo> tabInfoList;
    private String productId;
    private String[] tabArray;
    /**
     * Starts true; it is passed to each fragment when created and again on every toggle.
     */
    private boolean hasCheck = true;

    /**
     * Intent extra key for the product id. When the extra is absent, getStringExtra yields null,
     * which then goes to the fragments and the presenter.
     */
    public static final String ARG_PRODUCT_ID = "product_id";

    @Override
    protected void initialized() {
        productId = getIntent().getStringExtra(ARG_PRODUCT_ID);
        tabArray = getResources().getStringArray(R.array.product_comment_tabs);
        titleBar.setTitle(R.string.product_comment);
        // The fragments must exist before the adapter below is built from fragmentList.
        initFragment();
        initTabTitle();
        // Pages are titled from tabArray by index, so the fragment order, the tab array order and
        // the count order in showProductAppraiseCount must stay aligned.
        CommonFragmentAdapter mAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList, tabArray);
        viewPager.setAdapter(mAdapter);
        umTab.setUnderlineWidth(PixelUtils.dp2px(mContext, 40));
        // A limit of 4 keeps all five pages instantiated.
        viewPager.setOffscreenPageLimit(4);
        umTab.setCustomTabView(R.layout.common_tab_indicators_money, R.id.tv_type, R.id.iv_point);
        umTab.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.common_tab_indicator));
        umTab.setViewPage(viewPager, tabInfoList);
        mPresenter.getProductAppraiseCount(productId);
        this.showLoading();
        // The header stays hidden until hideLoading reveals it.
        commentInfoLayout.setVisibility(View.GONE);
    }

    private void initTabTitle() {
        // Reloads the same array. It needs at least five entries, since showProductAppraiseCount
        // writes indices 0 to 4.
        tabArray = getResources().getStringArray(R.array.product_comment_tabs);
        tabInfoList = new ArrayList<>();
        for (int i = 0; i < tabArray.length; i++) {
            SlidingTabInfo slidingTabInfo = new SlidingTabInfo();
            slidingTabInfo.setTitle(tabArray[i]);
            slidingTabInfo.setHasPoint(false);
            tabInfoList.add(slidingTabInfo);
        }
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        // The first argument differs per tab, and its order matches the titles, which later get
        // the all, good, general, bad and image counts in that order.
        fragmentList.add(ProductCommentListFragment.newInstance("0", productId, hasCheck));
        fragmentList.add(ProductCommentListFragment.newInstance("5", productId, hasCheck));
        fragmentList.add(ProductCommentListFragment.newInstance("3", productId, hasCheck));
        fragmentList.add(ProductCommentListFragment.newInstance("1", productId, hasCheck));
        fragmentList.add(ProductCommentListFragment.newInstance("6", productId, hasCheck));
    }

    @Override
    protected void initInject() {
        DaggerBusinessComponent.builder().build().inject(this);
    }

    @Override
    public void showProductAppraiseCount(ProductAppraiseCount productAppraiseCount) {
        // A null result is ignored, leaving the titles without counts.
        if(productAppraiseCount==null)return;
        goodCommentRateTv.setText(getString(R.string.product_comment_good_rate_str, productAppraiseCount.getSatisfaction()));
        // Each title gets a line break followed by its count, and refreshTabPoint2 then redraws
        // the tabs with the new titles.
        tabInfoList.get(0).setTitle(tabArray[0] + "\n" + productAppraiseCount.getAllCount());
        tabInfoList.get(1).setTitle(tabArray[1] + "\n" + productAppraiseCount.getGoodCount());
        tabInfoList.get(2).setTitle(tabArray[2] + "\n" + productAppraiseCount.getGeneralCount());
        tabInfoList.get(3).setTitle(tabArray[3] + "\n" + productAppraiseCount.getBadCount());
        tabInfoList.get(4).setTitle(tabArray[4] + "\n" + productAppraiseCount.getImgCount());
        umTab.refreshTabPoint2(tabInfoList);
    }

    @Override
    public void showNoData() {
        loadView.setVisibility(View.VISIBLE);
        commentInfoLayout.setVisibility(View.GONE);
        loadView.loadCompleteNoDataDef();
    }

    @OnClick(R.id.select_box_layout)
    public void selectBox() {
        // Flips the filter, swaps the check icon and refreshes every page with the new value.
        hasCheck = !hasCheck;
        selectBoxImg.setImageDrawable(hasCheck ? boxSelect : box);
        refreshData();
    }

    private void refreshData() {
        // Guards against a click arriving before initFragment. Each entry is cast to
        // ProductCommentListFragment, so the list must hold only those.
        if (fragmentList == null) return;
        for (int i = 0; i < fragmentList.size(); i++) {
            ((ProductCommentListFragment) fragmentList.get(i)).refresh(hasCheck);
        }
    }

    @Override
    public void showLoading() {
        loadView.setVisibility(View.VISIBLE);
        loadView.loading();
    }

    @Override
    public void hideLoading() {
        loadView.setVisibility(View.GONE);
        loadView.loadComplete();
        // Reveals the header that was hidden during loading.
        commentInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_comment;
    }
}
