/*
 * Shows a product's detail page: a loading view first, then either a draggable two-part detail
 * made of top and bottom fragments or a full-area snapshot fragment, with a cart bar at the
 * bottom. initialized reads the product id, order id and snapshot value from the launching intent,
 * then asks the presenter for the detail and the cart count. The View methods here switch between
 * the load view, the detail layout and the no-data state. EventBus events can reload the detail
 * for a new product id, refresh the cart count or open the cart view's bucket, and the count is
 * also re-requested on every onStart.
 */
package com.braberel.activity.business.product.sku;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.business.product.sku.contract.SkuProductDetailContract;
import com.braberel.activity.business.product.sku.contract.SkuProductDetailPresenter;
import com.braberel.activity.business.product.sku.di.DaggerBusinessComponent;
import com.braberel.activity.business.product.sku.event.OpenBucketEvent;
import com.braberel.activity.business.product.sku.event.RefreshDataEvent;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.vertical.VerticalSlide;
import com.belvabex.videoplayer.NiceVideoPlayerManager;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
@Route(path = "/uama_main/SkuProductDetailActivity")
public class SkuProductDetailActivity extends MBaseActivity<SkuProductDetailContract.View, SkuProductDetailPresenter> implements SkuProductDetailContract.View {

    @BindView(com.belvabex.update.R.id.title_bar)
    TitleBar titleBar;

    @BindView(com.belvabex.update.R.id.load_view)
    LoadView loadView;
    @BindView(R.id.detail_layout)
    FrameLayout detailLayout;
    @BindView(R.id.normal_buy_detail_layout)
    RelativeLayout normalBuyDetailLayout;
    @BindView(R.id.drag_layout)
    VerticalSlide dragLayout;
    @BindView(R.id.first_layout)
    FrameLayout firstLayout;
    @BindView(R.id.second_layout)
    FrameLayout secondLayout;
    @BindView(R.id.product_shop_card_view)
    ProductShopCartView productShopCardView;

    SkuProductDetailTopFragment topFragment;
    SkuProductDetailBottomFragment bottomFragment;
    SkuProductSnapshotFragment snapshotFragment;

    /**
     * The defaults are empty strings, but initialized overwrites them with getStringExtra, which
     * returns null for any extra the intent lacks.
     */
    private String productId = "";
    private String orderId = "";
    private String snapShot = "";
    public static final String PRODUCT_ID = "productId";
    public static final String ORDER_ID = "orderId";
    public static final String SNAPSHOT = "snapShot";


    private ProductDetailInfo productDetailInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sku_product_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so the @Subscribe
        // handlers below run on the main thread only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so the cart count is re-requested on every
        // return to the page, not only on first load.
        mPresenter.getProductCartsCounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(RefreshProductDetailEvent event) {
        // Only the product id is replaced; the order id and snapshot value from the intent are
        // reused for the new request.
        productId = event.productId;
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshShoppingCartNum(RefreshDataEvent event) {
        // Events with any other pageId are ignored.
        if (event.pageId == 3) {
            mPresenter.getProductCartsCounts();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openBucket(OpenBucketEvent event){
        productShopCardView.openBucket(event.id);
    }
    @Override
    protected void initialized() {
       // The snapshot value is read before getData, since the detail request passes it along with
       // both ids.
       snapShot = getIntent().getStringExtra(SNAPSHOT);

        titleBar.setTitle(R.string.product_detail_title);
        setTitleBarMoreVisibility(false);


        productId = getIntent().getStringExtra(PRODUCT_ID);
        orderId = getIntent().getStringExtra(ORDER_ID);
        // showLoading runs before the request so the load view covers the hidden detail layout
        // until a result is shown.
        showLoading();
        getData();
    }

    private void getData() {
        mPresenter.getProductDetail(productId, orderId, snapShot);
        mPresenter.getProductCartsCounts();
    }

    @Override
    protected void initInject() {
        DaggerBusinessComponent.builder().build().inject(this);
    }


    @Override
    public void showLoading() {
        loadView.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        loadView.loading();
    }

    @Override
    public void hideLoading() {
        loadView.loadComplete();
        loadView.setVisibility(View.GONE);
    }

    @Override
    public void showNormalProductDetail(ProductDetailInfo info) {
        productDetailInfo = info;
        if (productDetailInfo != null) {
            setTitleBarMoreVisibility(false);
        }
        productShopCardView.setProductDetail(info);

        detailLayout.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
        // Each call builds fresh top and bottom fragments, and replace swaps out any previous
        // ones, so reloading for a new product id does not stack fragments.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        topFragment = SkuProductDetailTopFragment.newInstance(info);
        bottomFragment = SkuProductDetailBottomFragment.newInstance(info);
        transaction.replace(R.id.first_layout, topFragment);
        transaction.replace(R.id.second_layout, bottomFragment);
        transaction.commitAllowingStateLoss();

        // The listener reads the bottomFragment field when the drag happens, so it refreshes
        // whichever bottom fragment was created last, using the info captured from this call.
        dragLayout.setNextPageListener(new VerticalSlide.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                bottomFragment.refresh(info);
            }
        });

    }

    @Override
    public void showNoInternet() {
        setTitleBarMoreVisibility(false);
        // Both the detail layout and the load view are hidden; only the toast signals that the
        // request failed.
        detailLayout.setVisibility(View.GONE);
        loadView.setVisibility(View.GONE);
        ToastUtil.show(mContext, R.string.net_server_error);
    }

    @Override
    public void showSnapshot(ProductDetailInfo info) {
        setTitleBarMoreVisibility(false);
        // The title switches to the snapshot string, replacing the one set in initialized.
        titleBar.setTitle(R.string.product_detail_title_snapshot);
        detailLayout.setVisibility(View.VISIBLE);
        // The snapshot fragment takes over the whole detail area. As on the normal path, state loss
        // is allowed so the commit does not throw if the activity state is already saved.
        detailLayout.removeAllViews();
        snapshotFragment = SkuProductSnapshotFragment.newInstance(info);
        getSupportFragmentManager().beginTransaction().add(R.id.detail_layout,snapshotFragment).commitAllowingStateLoss();
    }

    @Override
    public void showNoDataView() {
        setTitleBarMoreVisibility(false);
        detailLayout.setVisibility(View.GONE);
        // The load view stays visible but shows the no-data image and tip string instead of the
        // loading state.
        loadView.setVisibility(View.VISIBLE);
        loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.product_has_remove_off_shelves_tip);
    }

    @Override
    public void showShopCartCount(int count) {
        productShopCardView.setProductCartNum(count);
    }

    /**
     * Every caller in this class passes false, so only the else branch runs and the right-hand
     * title entry stays hidden; the true branch would label that entry and make it call
     * buyNow(true).
     */
    private void setTitleBarMoreVisibility(boolean isShow) {
        if (isShow) {
            titleBar.customStyleWithRightText(this, getString(R.string.product_detail_title), getString(R.string.business_to_friends),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            productShopCardView.buyNow(true);
                        }
                    });
            titleBar.rightTv.setTextColor(ContextCompat.getColor(mContext,R.color.common_color_money));
        } else {
            titleBar.rightLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onBackPressed() {
        // When the video player manager returns true, it has handled the back press and the
        // activity is not finished.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to the Umeng share API so the share SDK receives the results
        // of the screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

}
