/*
 * Shows a paged list of recommended products near the stored location, with an add-to-cart button
 * on each row and a floating cart badge. A refresh resets curPage to 1, then after a short delay
 * fetches the first page and the cart count. Reaching the end of the list fetches the next page
 * through the same getData. Each page is appended to productBeanList, which the adapter reads
 * directly, and hasMore decides whether further pages may load. Adding to the cart plays a
 * fly-to-cart animation before the badge is updated, and a ShopCartEvent from elsewhere triggers a
 * new count query.
 */
package com.belvabex.life.home.business;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.event.ShopCartEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.ShopCart;
import com.belvabex.common.view.ShoppingTrolleyAnim;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.R;
import com.belvabex.life.R2;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@Route(path = "/uama_life/BusinessRecommendProductListActivity")
public class BusinessRecommendProductListActivity extends BaseActivity implements UamaRefreshView.OnRefreshListener {

    @BindView(R2.id.rcv_urv_life_recommend_good)
    RefreshRecyclerView recyclerView;

    @BindView(R2.id.urv_life_recommend_good)
    UamaRefreshView urvLifeRecommendGood;

    @BindView(R2.id.shopping_cart_view)
    ShopCart shopCartView;

    @BindView(R2.id.tv_recommend_list)
    TitleBar tvRecommendList;

    @BindView(R2.id.loadView)
    LoadView loadView;

    private LifeService lifeService;

    /**
     * Next page to request, starting at 1. onRefresh resets it and each accepted response advances
     * it by one, so after pages 1 and 2 load it holds 3.
     */
    private int curPage;

    /**
     * Shared with the adapter. getData changes this list in place and then notifies the recycler,
     * so it must not be replaced by a new list.
     */
    private List<ProductDetailInfo> productBeanList;

    private ShoppingTrolleyAnim anim;



    @Override
    protected int getLayoutId() {
        return R.layout.business_recommend_product_list_activity;
    }

    @Override
    protected void initialized() {
        tvRecommendList.setTitle(R.string.business_recommend);
        lifeService = RetrofitManager.createService(LifeService.class);
        urvLifeRecommendGood.addOnRefreshListener(this);
        productBeanList = new ArrayList<>();
        anim = new ShoppingTrolleyAnim(mContext);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        recyclerView.setAdapter(new RecycleCommonAdapter<ProductDetailInfo>(this, productBeanList, R.layout.recommend_product_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ProductDetailInfo item, int position) {
                holder.setUamaImage(R.id.uiv_recommend_product_item, item.getProductCoverimg())
                        .setText(R.id.tv_recommend_product_item_title, item.getProductName())
                        .setText(R.id.tv_recommend_product_item_content, item.getRecommendContent())
                        .setViewVisible(R.id.view_line, true)
                        .setText(R.id.tv_recommend_product_item_sold, String.format(getString(R.string.business_product_sold_hint), String.valueOf(item.getProductSold())));
                ((TextView) holder.getView(R.id.tv_recommend_product_item_price)).setText(ProductUtils.getPriceStyle(item.getProductPrice(), ""));
                ((TextView) holder.getView(R.id.tv_recommend_product_item_olid_price)).setText(ProductUtils.getPriceStyle(item.getProductOriginalPrice(), ""));
                // Strikes through the original price so it reads as the price before the discount.
                StringUtils.setMiddleFlag((TextView) holder.getView(R.id.tv_recommend_product_item_olid_price));
                holder.getView(R.id.iv_shop_cart).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // The animation and badge update run only after ProductUtils reports
                        // success. The clicked button is passed on as the start point of the
                        // animation.
                        ProductUtils.addShopCart(BusinessRecommendProductListActivity.this, item.getProductId(), new SuccessListener() {
                            @Override
                            public void success() {
                                addCart(view, item);
                            }
                        });

                    }
                });
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Opens the product detail screen by route, passing the product id under
                        // the key productId.
                        Bundle bundle = new Bundle();
                        bundle.putString("productId", item.getProductId());
                        ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                    }
                });
            }
        });
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        onRefresh();
        EventBus.getDefault().register(this);
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        // Location fields come from DataConstants and are sent as strings. The page size is fixed
        // at 20.
        params.put("defLatitude", DataConstants.getLocationInfo().latitude + "");
        params.put("defLongitude", DataConstants.getLocationInfo().longitude + "");
        params.put("defAreaCode", DataConstants.getLocationInfo().areaCode + "");
        params.put("curPage", curPage + "");
        params.put("pageSize", "20");
        AdvancedRetrofitHelper.enqueue(this, lifeService.getRecommendGoodList(params), new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> resp) {
                super.onSuccess(call, resp);
                // A response missing the list or the page info is dropped. curPage does not
                // advance and the load-more flag is left unchanged, but the empty or loaded state
                // is still updated.
                if (resp != null && resp.getData() != null && resp.getData().getResultList() != null && resp.getData().getPageResult() != null) {
                    // The first page replaces the list, so a refresh drops stale rows. Later pages
                    // are appended after them.
                    if (curPage == 1) {
                        productBeanList.clear();
                    }
                    productBeanList.addAll(resp.getData().getResultList());
                    curPage++;
                    // hasMore from the response decides whether reaching the end of the list calls
                    // onLoadMore again.
                    recyclerView.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                    recyclerView.notifyData();
                }
                setLoadView();
            }

            @Override
            public void onError(Call<SimplePagedListResp<ProductDetailInfo>> call, String code, String msg) {
                super.onError(call, code, msg);
                setLoadView();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ProductDetailInfo>> call) {
                // Closes both the load-more footer and the pull-to-refresh indicator when the
                // request ends, since getData serves both first-page and next-page loads.
                super.onEnd(call);
                recyclerView.loadMoreComplete();
                urvLifeRecommendGood.refreshComplete();
            }
        });
    }

    private void addCart(View v, final ProductDetailInfo productBean) {
        // The badge is hidden while the item flies toward the cart icon. shopCartView.add runs
        // only once the animation reports success.
        shopCartView.setVisibility(View.GONE);
        // The button's on-screen position is the start point passed to the animation.
        int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        v.getLocationOnScreen(startLocation);
        anim.setAnim(startLocation, shopCartView.getIconLayout(), new SuccessListener() {
            @Override
            public void success() {
                shopCartView.add(productBean);
            }
        });
    }

    @Override
    public void onRefresh() {
        // curPage is reset at once, but the load waits 100 ms before showing the indicator and
        // fetching page 1 and the cart count.
        curPage = 1;
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                urvLifeRecommendGood.autoRefresh();
                getData();
                getShopCartCount();
            }
        });
    }

    /**
     * Any ShopCartEvent on the default bus re-queries the count. The activity registers at the end
     * of initialized and unregisters in onDestroy.
     */
    @Subscribe
    public void shopCartFinish(ShopCartEvent shopCartEvent) {
        getShopCartCount();
    }

    private void getShopCartCount() {
        // Logged-out users send no query, so the badge keeps its current state.
        if (RolesUtil.isLogin()) {
            AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class).queryShoppingCartProductCount(), new SimpleRetrofitCallback<SimpleResp<ShoppingCartCountResp>>() {
                @Override
                public void onSuccess(Call<SimpleResp<ShoppingCartCountResp>> call, SimpleResp<ShoppingCartCountResp> resp) {
                    super.onSuccess(call, resp);
                    if (resp != null && resp.getData() != null) {
                        int shopCartNumber = resp.getData().getProductCount();
                        // A positive count shows the badge with that number. Zero or less resets
                        // it to 0 and hides it.
                        if (shopCartNumber > 0) {
                            shopCartView.setShopCartCount(shopCartNumber);
                            shopCartView.setVisibility(View.VISIBLE);
                        } else {
                            shopCartView.setShopCartCount(0);
                            shopCartView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @OnClick(R2.id.shopping_cart_view)
    public void onViewClicked() {
        ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setLoadView() {
        // Returns early when loadView is null, which is the state the binding's unbind leaves it
        // in.
        if (loadView == null) return;
        // An empty list after a response shows the no-data state; otherwise the loading view is
        // simply cleared.
        if (CollectionUtils.hasData(productBeanList)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }
}
