/*
 * Shows one category's products from a store in a two-column grid. They are loaded once, when the
 * view is created, as a single page request. The host OnlineShoppingActivity is reached through
 * getActivity() for two things: toggling its go-to-top button from the scroll offset, and adding a
 * tapped product to the cart along with the tap's screen position. The host calls scrollTop to
 * jump the grid back to the start.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.adapter.ProductItemAdpter;
import com.braberel.domain.ProductCategory;
import com.braberel.net.BusinessCircleService;
import com.belvabex.common.entity.ProductDetailInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * One tab of the online shop: the store's products of one category, two to a row. Tapping a
 * product's cart icon hands it to OnlineShoppingActivity, which adds it to the cart.
 */
public class OnlineShopingFragment extends Fragment implements ProductItemAdpter.CartClickListener {
    private RecyclerView mRecyclerView;
    /**
     * Handed to the adapter and refilled in place after the load.
     */
    private final List<ProductDetailInfo> mDataList = new ArrayList<>();
    private ProductItemAdpter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.online_shoping_fragment, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new ProductItemAdpter(getContext(), mDataList, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any vertical offset above zero shows the go-to-top button, and returning to 0
                // hides it. Under any other host activity nothing happens.
                if (getActivity() instanceof OnlineShoppingActivity) {
                    ((OnlineShoppingActivity) getActivity()).setGoToTopBtnStatus(recyclerView.computeVerticalScrollOffset() > 0);
                }
            }
        });
        loadProducts();
        return view;
    }

    /**
     * Builds the query from the arguments. subCommunityId is sent as storeId, and the serialized
     * ProductCategory's name is sent as categoryName. Either one is left out when absent, so with
     * no arguments the search has no store or category filter.
     */
    private void loadProducts() {
        Map<String, String> params = new HashMap<>();
        if (getArguments() != null) {
            String storeId = getArguments().getString("subCommunityId");
            if (storeId != null) {
                params.put("storeId", storeId);
            }
            ProductCategory category = (ProductCategory) getArguments().getSerializable("categoryInfo");
            if (category != null && category.getCategoryName() != null) {
                params.put("categoryName", category.getCategoryName());
            }
        }
        // Only page 1 with a page size of 100 is fetched, so a category with more products shows
        // just the first 100.
        params.put("curPage", "1");
        params.put("pageSize", "100");
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(BusinessCircleService.class).productSearchResultList(params),
                new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
                    // Only onSuccess is overridden here, so a failed call leaves the grid with
                    // whatever it held before.
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                        mDataList.clear();
                        // A null data object or a null result list leaves the grid empty instead
                        // of throwing.
                        if (response.getData() != null && response.getData().getResultList() != null) {
                            mDataList.addAll(response.getData().getResultList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void scrollTop() {
        // Called before onCreateView, the recycler view is still null and this does nothing.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void clickListener(ProductDetailInfo product, View view) {
        // The tapped view's top-left corner on screen becomes the start point. For example, an
        // icon drawn at x=540, y=1200 gives [540, 1200].
        int[] startLocation = new int[2];
        view.getLocationOnScreen(startLocation);
        if (getActivity() instanceof OnlineShoppingActivity) {
            ((OnlineShoppingActivity) getActivity()).addProductToCart(startLocation, product);
        }
    }
}
