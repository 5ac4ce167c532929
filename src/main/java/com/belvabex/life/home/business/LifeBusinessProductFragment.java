/*
 * Two-column product grid whose data comes from LifeBusinessTypePresenter through the
 * LifeBusinessTypeContract.View callbacks. init builds the adapter over a shared list, asks for a
 * fresh load through onRefresh, and maps scrolling to the end to a further presenter request. The
 * presenter then calls setLifeTypeList with the items, setCanLoadMore with the paging flag, and
 * onEnd to finish loading. setLifeTypeList also posts a RefreshEvent so the host activity can stop
 * its own refresh spinner.
 */
package com.belvabex.life.home.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshGridLayoutManager;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.life.LifeMBaseFragment;
import com.belvabex.life.R;
import com.belvabex.life.R2;
import com.belvabex.life.home.business.contract.LifeBusinessTypeContract;
import com.belvabex.life.home.business.presenter.LifeBusinessTypePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ActivityInject
public class LifeBusinessProductFragment extends LifeMBaseFragment<LifeBusinessTypeContract.View, LifeBusinessTypePresenter> implements LifeBusinessTypeContract.View {

    @BindView(R2.id.rrv_life_business_type)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R2.id.loadView)
    LoadView loadView;

    private static final String ARG_PARAM1 = "type";
    /**
     * Read from the arguments in onCreate and passed to every presenter request; it stays null if
     * the fragment was created without arguments.
     */
    private String type;
    /**
     * Side of each square cover image in pixels; e.g. on a 1080px-wide screen where 45dp is 135px,
     * (1080 - 135) / 2 = 472 after integer division.
     */
    private int imageWidth = 0;
    /**
     * The adapter holds this same list, so setLifeTypeList must change its contents in place.
     */
    private List<ProductDetailInfo> productBeanList;

    /**
     * Putting the type in the arguments bundle, rather than a field, lets it be read back in
     * onCreate when the system recreates the fragment.
     */
    public static LifeBusinessProductFragment newInstance(String param1) {
        LifeBusinessProductFragment fragment = new LifeBusinessProductFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
        }
        // Two columns share the screen width minus 45dp of margins
        imageWidth = (AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(getContext(), 45)) / 2;
    }

    @Override
    protected void initInject() {
        DaggerLifeBusinessProductFragment$$Component.create().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.life_business_type_fragment;
    }

    @Override
    protected void initialized() {
        init();
    }

    private void init() {
        productBeanList = new ArrayList<>();
        refreshRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshRecyclerView.setLayoutManager(new RefreshGridLayoutManager(getContext(), 2));
        // Rows are recycled, so every optional view is explicitly shown or hidden in each branch
        // below; otherwise a row would keep the state of the item it showed before.
        refreshRecyclerView.setAdapter(new RecycleCommonAdapter<ProductDetailInfo>(getContext(), productBeanList, R.layout.life_home_product_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ProductDetailInfo item, int i) {
                holder.setUamaImage(R.id.uiv_life_home_product_item, item.getProductCoverimg());
                // Width and height both use imageWidth, giving square covers that fill one grid
                // column.
                LayoutUtils.setRelativeLayoutWH(holder.getView(R.id.uiv_life_home_product_item), imageWidth, imageWidth);
                holder.setText(R.id.tv_life_product_name_item, item.getProductName());
                TextView tv_life_product_price = holder.getView(R.id.tv_life_product_price_item);
                // The price string is converted to a double before formatting.
                tv_life_product_price.setText(ProductUtils.getPriceStyle(StringUtils.stringToDouble(item.getProductPrice()), ""));
                holder.setText(R.id.tv_life_product_sold_item, getString(R.string.business_product_sold) + item.getProductSold());
                TextView tvLabel = holder.getView(R.id.tv_life_product_activity_label0);
                // The free-freight label appears only when the flag is 1 and a title is present; a
                // flag of 1 with an empty title still hides it.
                if (item.getIsFreeFreight() == 1 && !TextUtils.isEmpty(item.getFreeFreightTitle())) {
                    tvLabel.setVisibility(View.VISIBLE);
                    tvLabel.setText(item.getFreeFreightTitle());
                } else {
                    tvLabel.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(item.getGiveTitle())) {
                    holder.setViewVisible(R.id.tv_life_product_activity_label1, false);
                } else {
                    holder.setViewVisible(R.id.tv_life_product_activity_label1, true);
                    holder.setText(R.id.tv_life_product_activity_label1, item.getGiveTitle());
                }

                // The label group shows when there is a gift title or the freight money is zero or
                // less; e.g. freight 0 with no gift title shows the group but hides label1.
                if (!TextUtils.isEmpty(item.getGiveTitle()) || item.getFreightMoney() <= 0) {
                    holder.setViewVisible(R.id.ll_life_product_activity_group, true);
                } else {
                    holder.setViewVisible(R.id.ll_life_product_activity_group, false);
                }

                holder.setViewVisible(R.id.iv_life_home_product_hot, item.getIsHot() == 1);
                // This is then overwritten: activity types 1, 2 and 3 pick the seckill, promotion
                // and group-buying tags, and any other value hides the label.
                holder.setViewVisible(R.id.iv_life_home_product_label, true);
                if (item.getActivityType() == 1) {
                    holder.setViewVisible(R.id.iv_life_home_product_label, true);
                    holder.setImageResource(R.id.iv_life_home_product_label, R.mipmap.seckill_tag);
                } else if (item.getActivityType() == 2) {
                    holder.setViewVisible(R.id.iv_life_home_product_label, true);
                    holder.setImageResource(R.id.iv_life_home_product_label, R.mipmap.promotion_tag);
                } else if (item.getActivityType() == 3) {
                    holder.setViewVisible(R.id.iv_life_home_product_label, true);
                    holder.setImageResource(R.id.iv_life_home_product_label, R.mipmap.groupbuying_tag);
                } else {
                    holder.setViewVisible(R.id.iv_life_home_product_label, false);
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("productId", item.getProductId());
                        ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                    }
                });
                final ImageView ivShopCart = holder.getView(R.id.iv_life_product_cart_item);
                ivShopCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cart icon's on-screen x/y position is passed to addShopCart along
                        // with the product id.
                        int[] start_location = new int[2];
                        ivShopCart.getLocationOnScreen(start_location);
                        ProductUtils.addShopCart(getContext(), start_location, item.getProductId(), null);
                    }
                });
            }
        });
        // The first load is a refresh request (true); the load-more listener is attached only
        // after it.
        onRefresh();
        refreshRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes false, where a refresh passes true, with the same type.
                mPresenter.getData(false, type);
            }
        });
    }

    /**
     * Without a presenter this returns without asking for data, so a refresh forwarded from the
     * activity before injection does nothing.
     */
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.getData(true, type);
        }
    }

    private void setLoadView() {
        if (loadView == null) {
            return;
        }
        if (CollectionUtils.hasData(productBeanList)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }

    @Override
    public void setLifeTypeList(List<ProductDetailInfo> list) {
        // The list is replaced, not appended to, so the presenter must pass every item to keep,
        // including earlier pages after a load-more; null or empty input leaves the grid empty.
        productBeanList.clear();
        if (CollectionUtils.hasData(list)) {
            productBeanList.addAll(list);
        }

        refreshRecyclerView.notifyData();
        refreshRecyclerView.loadMoreComplete();
        setLoadView();
        // LifeBusinessProductActivity.refreshComplete receives this event and stops the outer
        // refresh spinner.
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void setCanLoadMore(boolean hasMore) {
        refreshRecyclerView.setCanLoadMore(hasMore);
    }

    /**
     * Ends loading without touching the list, so the grid keeps showing the items it already has.
     */
    @Override
    public void onEnd() {
        refreshRecyclerView.loadMoreComplete();
        setLoadView();
    }

    @Override
    public View getScrollableView() {
        return refreshRecyclerView;
    }
}
