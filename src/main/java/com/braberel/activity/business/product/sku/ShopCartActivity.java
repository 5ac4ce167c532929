/*
 * Shows the user's cart grouped by store, keeps a selection of product ids across reloads, and
 * turns that selection into either a delete request or a checkout. getData rebuilds stores and
 * loseProducts from the server and prunes chosenIds, then showData redraws. Every selection or
 * count change ends in showTotal, which recomputes price, freight, the choose-all icon and the
 * submit label. isEdit decides whether submit deletes or settles. settle trims the store objects
 * in place to the chosen products, so the cart is reloaded once the pay-type request ends.
 */
package com.braberel.activity.business.product.sku;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.paytype.PayTypeResp;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.ShopCartEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 购物车：按店铺列出加入购物车的商品，可勾选、改数量、编辑删除；下架或无库存的商品列为失效商品。
 * 结算把勾选的商品按店铺交给下单页（ProductConfirmActivity）。
 */
@Route(path = "/uama_lift/ShopCartActivity")
public class ShopCartActivity extends BaseActivity {

    TextView headRightTv;
    RecyclerView lvShopCartMain;
    ImageView cbChooseAll;
    RelativeLayout rlChooseAll;
    TextView tvSubmit;
    TextView tvAllPrice;
    TextView tvAllFrightPrice;
    ListView lvShopCartLose;
    RelativeLayout rlAllMoneyGroup;
    TextView tvCartGoShopping;
    RelativeLayout rlNoCartGroup;
    UamaRefreshView shopCartRefreshView;

    private BusinessApiService service;
    /**
     * Holds only stores that still have at least one valid product; each store's productList is
     * replaced with just those valid products.
     */
    private final List<OrderListInfo> stores = new ArrayList<>();
    /**
     * Holds off-shelf or out-of-stock products from every store; they are shown in their own list
     * and are never selectable.
     */
    private final List<ProductDetailInfo> loseProducts = new ArrayList<>();
    /**
     * Selection is held by product id, not by row, so it survives a reload, and two rows sharing
     * an id toggle together.
     */
    private final Set<String> chosenIds = new HashSet<>();
    private RecycleCommonAdapter<OrderListInfo> storeAdapter;
    private ListCommonAdapter<ProductDetailInfo> loseAdapter;
    /**
     * When true, the submit button deletes the selection; otherwise it settles it.
     */
    private boolean isEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_cart_activity;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithRightText(this, getString(R.string.shop_cart_title), getString(R.string.hh_edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's right text toggles edit mode; the selection is kept across the
                // switch.
                setEdit(!isEdit);
            }
        });
        service = RetrofitManager.createService(BusinessApiService.class);
        lvShopCartMain.setLayoutManager(new LinearLayoutManager(this));
        lvShopCartMain.setAdapter(storeAdapter = new RecycleCommonAdapter<OrderListInfo>(this, stores, R.layout.shop_cart_store_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final OrderListInfo item, int position) {
                holder.setText(R.id.tv_store_name, item.getStoreName());
                // The store icon is checked only when every product of the store is chosen.
                // Tapping it chooses all of them, or clears all when they were already all chosen.
                holder.setImageResource(R.id.iv_store_choose, allChosen(item.getProductList()) ? R.mipmap.checked_icon : R.mipmap.unchecked_icon_grey);
                holder.setOnItemClickListener(R.id.iv_store_choose, new com.braberel.adapter.commonAdapter.OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        choose(item.getProductList(), !allChosen(item.getProductList()));
                    }
                });
                MyListView products = holder.getView(R.id.lv_store_products);
                // A new inner adapter is built on every store bind, so
                // storeAdapter.notifyDataSetChanged alone is enough to redraw the product rows
                // too.
                products.setAdapter(new ListCommonAdapter<ProductDetailInfo>(ShopCartActivity.this, item.getProductList(), R.layout.shop_cart_product_item) {
                    @Override
                    public void convert(ListCommonViewHolder holder, final ProductDetailInfo product, int position) {
                        bindProduct(holder, product);
                    }
                });
            }
        });
        lvShopCartLose.setAdapter(loseAdapter = new ListCommonAdapter<ProductDetailInfo>(this, loseProducts, R.layout.shop_cart_lose_item) {
            @Override
            public void convert(ListCommonViewHolder holder, ProductDetailInfo item, int position) {
                holder.setText(R.id.tv_product_name, item.getProductName());
                holder.setText(R.id.tv_product_price, ProductUtils.getPriceStyle(item.getProductPrice()));
            }
        });
        shopCartRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }

    private void bindProduct(ListCommonViewHolder holder, final ProductDetailInfo product) {
        ((ImageView) holder.getView(R.id.iv_product_choose)).setImageResource(chosenIds.contains(product.getProductId()) ? R.mipmap.checked_icon : R.mipmap.unchecked_icon_grey);
        ((UamaImageView) holder.getView(R.id.iv_product_img)).setImage(product.getProductCoverimg());
        holder.setText(R.id.tv_product_name, product.getProductName());
        holder.setText(R.id.tv_product_sku, StringUtils.newString(product.getSkuProperties()));
        holder.setText(R.id.tv_product_price, ProductUtils.getPriceStyle(product.getProductPrice()));
        holder.setText(R.id.tv_product_count, String.valueOf(product.getBuyCount()));
        holder.getView(R.id.iv_product_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps the one product in a list so choose handles a single row and a whole store
                // the same way.
                List<ProductDetailInfo> one = new ArrayList<>();
                one.add(product);
                choose(one, !chosenIds.contains(product.getProductId()));
            }
        });
        holder.getView(R.id.tv_product_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1; removing an item goes through edit mode and delete instead.
                if (product.getBuyCount() > 1) {
                    changeCount(product, product.getBuyCount() - 1);
                }
            }
        });
        holder.getView(R.id.tv_product_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus is capped at productStock, e.g. stock 3 with count 3 shows the
                // no-more-stock toast and sends nothing.
                if (product.getBuyCount() < product.getProductStock()) {
                    changeCount(product, product.getBuyCount() + 1);
                } else {
                    ToastUtil.show(mContext, R.string.shop_cart_no_more_stock);
                }
            }
        });
    }

    /**
     * Replaces the whole cart view from the server; it is also called after delete and after every
     * settle attempt.
     */
    private void getData() {
        AdvancedRetrofitHelper.enqueue(this, service.getShopCartList(), new SimpleRetrofitCallback<SimpleListResp<OrderListInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<OrderListInfo>> call, SimpleListResp<OrderListInfo> resp) {
                // Both lists are cleared first, so a reply with null data shows the empty-cart
                // view.
                stores.clear();
                loseProducts.clear();
                if (resp.getData() != null) {
                    for (OrderListInfo store : resp.getData()) {
                        // 下架（productStatus 非 0）或无库存的商品列为失效商品，不能结算
                        ArrayList<ProductDetailInfo> valid = new ArrayList<>();
                        for (ProductDetailInfo product : store.getProductList()) {
                            if (product.getProductStatus() != 0 || product.getProductStock() <= 0) {
                                loseProducts.add(product);
                            } else {
                                valid.add(product);
                            }
                        }
                        // The server's store object is kept, but its list is swapped for the valid
                        // products. A store whose products are all lost is dropped from stores,
                        // while those products still appear in loseProducts.
                        store.setProductList(valid);
                        if (!valid.isEmpty()) {
                            stores.add(store);
                        }
                    }
                }
                Set<String> ids = new HashSet<>();
                for (OrderListInfo store : stores) {
                    for (ProductDetailInfo product : store.getProductList()) ids.add(product.getProductId());
                }
                // Drops choices that are no longer valid, e.g. chosen {A, B} where B went out of
                // stock leaves {A}, so totals and checkout never include a lost product.
                chosenIds.retainAll(ids);
                showData();
            }

            @Override
            public void onEnd(Call<SimpleListResp<OrderListInfo>> call) {
                super.onEnd(call);
                shopCartRefreshView.refreshComplete();
            }
        });
    }

    private void showData() {
        // The empty-cart view shows only when there are neither valid nor lost products. The
        // lost-product group hides on its own when that list is empty.
        boolean empty = stores.isEmpty() && loseProducts.isEmpty();
        rlNoCartGroup.setVisibility(empty ? View.VISIBLE : View.GONE);
        findViewById(R.id.ler_save).setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.rl_lose_group).setVisibility(loseProducts.isEmpty() ? View.GONE : View.VISIBLE);
        storeAdapter.notifyDataSetChanged();
        loseAdapter.notifyDataSetChanged();
        showTotal();
    }

    private boolean allChosen(List<ProductDetailInfo> products) {
        for (ProductDetailInfo product : products) {
            if (!chosenIds.contains(product.getProductId())) return false;
        }
        // An empty list returns false, so the choose-all icon stays unchecked on a cart with no
        // valid products.
        return !products.isEmpty();
    }

    /**
     * Flattens valid products only; lost products are left out, so choose-all never selects them.
     */
    private List<ProductDetailInfo> allProducts() {
        List<ProductDetailInfo> all = new ArrayList<>();
        for (OrderListInfo store : stores) all.addAll(store.getProductList());
        return all;
    }

    private void choose(List<ProductDetailInfo> products, boolean chosen) {
        for (ProductDetailInfo product : products) {
            if (chosen) {
                chosenIds.add(product.getProductId());
            } else {
                chosenIds.remove(product.getProductId());
            }
        }
        // Store rows are rebound so the store and product check icons follow the new selection
        // before the totals are redrawn.
        storeAdapter.notifyDataSetChanged();
        showTotal();
    }

    /**
     * 合计勾选商品的价钱；运费按店铺计，勾选商品未满店铺的包邮金额（minMoney）时收 freightMoney。
     */
    private void showTotal() {
        // Worked example: take one store with freightMoney 6 and minMoney 50. Two units of a
        // chosen product priced "20" give storeMoney 40, which is below 50, so freight is 6 and
        // total is 40. At three units storeMoney is 60 and no freight is added. A store with
        // nothing chosen never adds freight, and a null minMoney means freight is charged whenever
        // anything in that store is chosen.
        double total = 0;
        double freight = 0;
        for (OrderListInfo store : stores) {
            double storeMoney = 0;
            for (ProductDetailInfo product : store.getProductList()) {
                if (chosenIds.contains(product.getProductId())) {
                    storeMoney += StringUtils.stringToDouble(product.getProductPrice()) * product.getBuyCount();
                }
            }
            if (storeMoney > 0 && store.getFreightMoney() != null
                    && (store.getMinMoney() == null || storeMoney < store.getMinMoney())) {
                freight += store.getFreightMoney();
            }
            total += storeMoney;
        }
        // Freight is shown on its own line and is not added into total.
        tvAllPrice.setText(ProductUtils.getShopCartPriceStyle(total, ""));
        tvAllFrightPrice.setText(freight > 0 ? getString(R.string.shop_cart_freight, ProductUtils.getPriceString(freight))
                : getString(R.string.business_no_fee));
        cbChooseAll.setImageResource(allChosen(allProducts()) ? R.mipmap.checked_icon : R.mipmap.unchecked_icon_grey);
        // The settle count is chosenIds.size(), the number of distinct chosen products, not the
        // sum of their quantities.
        tvSubmit.setText(isEdit ? getString(R.string.delete) : getString(R.string.shop_cart_settle, chosenIds.size()));
    }

    private void setEdit(boolean edit) {
        isEdit = edit;
        headRightTv.setText(edit ? R.string.user_finish : R.string.hh_edit);
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift while
        // editing.
        rlAllMoneyGroup.setVisibility(edit ? View.INVISIBLE : View.VISIBLE);
        showTotal();
    }

    private void changeCount(final ProductDetailInfo product, final int count) {
        // The local count changes only after the server accepts it; on failure the row keeps its
        // old number.
        AdvancedRetrofitHelper.enqueue(this, service.updateShopCartCount(product.getProductId(), count), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                product.setBuyCount(count);
                storeAdapter.notifyDataSetChanged();
                showTotal();
            }
        });
    }

    /**
     * Routes taps by view id. The choose-all group toggles every valid product, and submit needs a
     * non-empty selection before it deletes or settles; other ids are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.rl_choose_all_bottom_group) {
            choose(allProducts(), !allChosen(allProducts()));
        } else if (view.getId() == R.id.tv_submit) {
            if (chosenIds.isEmpty()) {
                ToastUtil.show(mContext, R.string.shop_cart_choose_first);
            } else if (isEdit) {
                delete();
            } else {
                settle();
            }
        }
    }

    /** 购物车空时"去逛逛"：回到进来的购物页。 */
    public void onClick() {
        finish();
    }

    private void delete() {
        // Sends the chosen ids joined by commas, e.g. {"12", "35"} becomes "12,35" in HashSet
        // order. On success the selection is cleared, edit mode ends and the cart reloads.
        AdvancedRetrofitHelper.enqueue(this, service.deleteShopCart(TextUtils.join(",", chosenIds)), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                chosenIds.clear();
                setEdit(false);
                getData();
            }
        });
    }

    /**
     * 结算：勾选的商品按店铺成单，查第一家店的付费方式后进入下单页。
     */
    private void settle() {
        // Reuses the store objects from stores, cutting each productList down to the chosen
        // products and copying productPrice into productPayPrice. The on-screen cart therefore
        // holds only chosen items until the reload in onEnd.
        final ArrayList<OrderListInfo> orders = new ArrayList<>();
        for (OrderListInfo store : stores) {
            ArrayList<ProductDetailInfo> chosen = new ArrayList<>();
            for (ProductDetailInfo product : store.getProductList()) {
                if (chosenIds.contains(product.getProductId())) {
                    product.setProductPayPrice(product.getProductPrice());
                    chosen.add(product);
                }
            }
            if (!chosen.isEmpty()) {
                store.setProductList(chosen);
                orders.add(store);
            }
        }
        final String productIds = TextUtils.join(",", chosenIds);
        // Only reached with a non-empty chosenIds that holds ids from stores, so orders has at
        // least one entry. The pay-type lookup uses the first store's busId only.
        AdvancedRetrofitHelper.enqueue(this, service.getPayTypeByObjectId(orders.get(0).getBusId(), "1", false), new SimpleRetrofitCallback<SimpleResp<PayTypeResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PayTypeResp>> call, SimpleResp<PayTypeResp> resp) {
                // Missing data or a missing pay-type list stops here with a toast.
                if (resp.getData() == null || resp.getData().getPayTypeList() == null) {
                    ToastUtil.show(mContext, R.string.can_not_get_pay_style);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("OEDER_LIST_INFO", orders);
                // The cast needs the returned list object to be Serializable at run time; its
                // PayType elements already are.
                bundle.putSerializable("payType", (Serializable) resp.getData().getPayTypeList());
                bundle.putBoolean("isGroupBuy", false);
                bundle.putString("productIds", productIds);
                ArouterUtils.startActivity("/uama_main/ProductConfirmActivity", bundle);
            }

            @Override
            public void onEnd(Call<SimpleResp<PayTypeResp>> call) {
                // Reloads here rather than in onSuccess, so the early return above also gets the
                // full store lists back after settle trimmed them.
                super.onEnd(call);
                getData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 购物页、服务页据此刷新购物车数量
        EventBus.getDefault().post(new ShopCartEvent());
    }
}
