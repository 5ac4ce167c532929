/*
 * Runs a product keyword search, either over all stores or within the store passed in the
 * "storeId" extra, and shows the results two per row with paged loading. A search starts from the
 * keyboard's search key or from scrolling the list to its end. Either way it goes through
 * searchProductsResultList, which uses the shared searchContent, curPage and hasMore fields. Each
 * response appends to mDataList, advances curPage and saves the keyword to per-user history.
 * In-stock products can be added to the cart with a fly-in animation, and the cart badge is
 * refreshed on every resume.
 */
package com.braberel.activity.business;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.ProductItemAdpter;
import com.braberel.listen.SuccessListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.RecyclerViewStateUtils;
import com.braberel.utils.ViewUtils;
import com.braberel.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.braberel.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.braberel.view.recyclerview.HeaderSpanSizeLookup;
import com.braberel.view.recyclerview.LoadingFooter;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.NetStateUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.EditTextWithDel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * @description:商品搜索页
 */

@Route(path = "/uama_lift/ProductSearchActivity")
public class ProductSearchActivity extends BaseActivity implements View.OnClickListener, ProductItemAdpter.CartClickListener {

    EditTextWithDel etSearchComm;
    TextView tvCancelSearch;
    private RecyclerView mRecyclerView = null;
    private ProductItemAdpter mDataAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    String storeId; //商家>搜索不传为搜全部,传为搜索该商家
    /**
     * Trimmed keyword of the last submitted search; every request sends it as "keyword", writes it
     * back into the search box and, on results, stores it in history.
     */
    String searchContent = "";
    FrameLayout all_layout;
    /**
     * Empty-state view inflated once in setupViews; the search callback adds it to all_layout when
     * nothing was found and removes it when results exist.
     */
    LinearLayout layout;
    private ShopCartView shopCartView;

    BusinessCircleService apiService;
    /**
     * Backing list handed to mDataAdapter; the search callback clears it for page 1, appends later
     * pages and notifies the adapter after each change.
     */
    private ArrayList<ProductDetailInfo> mDataList = new ArrayList<ProductDetailInfo>();

    /**
     * Drives paging: reaching the end of the list loads the next page while the server reports
     * more, otherwise it shows the end footer.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);

            // A request is still running; starting another would fetch the same curPage twice,
            // because curPage only advances once a response with results arrives.
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            // curPage was already advanced by the last successful page, so this fetches the page
            // after it.
            if (hasMore) {
                RecyclerViewStateUtils.setFooterViewState(ProductSearchActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
                searchProductsResultList();
            } else {
                RecyclerViewStateUtils.setFooterViewState(ProductSearchActivity.this, mRecyclerView, 20, LoadingFooter.State.TheEnd, null);
            }


        }

        @Override
        public void scrollYLength(int scrollY) {
            super.scrollYLength(scrollY);
        }

        @Override
        public void currentVisiblePosition(int position) {
            super.currentVisiblePosition(position);
        }
    };
    /**
     * Retry handler attached to the footer only in the network-error state; it repeats the request
     * for the same curPage, which was never advanced because that request failed.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RecyclerViewStateUtils.setFooterViewState(ProductSearchActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
            searchProductsResultList();

        }
    };

    /**
     * 1-based page of the next request; a new search resets it to 1, and it grows only after a
     * page that has results.
     */
    private int curPage = 1;
    /**
     * Starts true so the first scroll to the end may try a load; after that it mirrors the
     * server's page result.
     */
    boolean hasMore = true;

    /**
     * Wraps the product adapter in the header/footer adapter so the loading footer can be shown
     * under the grid, then hooks up the search box and the cart button.
     */
    @Override
    protected void setupViews() {
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        storeId = getIntent().getStringExtra("storeId");
        layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.no_show, null);

        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        etSearchComm = (EditTextWithDel) findViewById(R.id.et_search_comm);
        tvCancelSearch = (TextView) findViewById(R.id.tv_cancel_search);
        tvCancelSearch.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.result_list);

        shopCartView = (ShopCartView) findViewById(R.id.shopping_cart_view);
        anim = new ShoppingTrolleyAnim(mContext);
        mDataAdapter = new ProductItemAdpter(this, mDataList, this);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);

        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        // Any touch on the list hides the keyboard; returning false leaves the event to the list,
        // so scrolling and item clicks still work.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeKeyBoard(etSearchComm, mContext);
                return false;
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // The span lookup gets the wrapping adapter and the span count of 2 that the grid uses.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) mRecyclerView.getAdapter(), layoutManager.getSpanCount()));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        etSearchComm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action or a hardware Enter key both start a search; event
                // is null for plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String stripName = etSearchComm.getText().toString().trim();
                    // Blank or whitespace-only input only shows a prompt; the event is consumed
                    // and no request is sent.
                    if (TextUtils.isEmpty(stripName)) {
                        ToastUtil.show(mContext, R.string.business_input_product_name);
                        return true;
                    }
                    searchContent = stripName;
                    // A new keyword restarts at page 1, so the callback clears the previous
                    // keyword's results before adding new ones.
                    curPage = 1;
                    searchProductsResultList();
                    closeKeyBoard(etSearchComm, mContext);
                    return true;
                }
                return false;
            }
        });

        shopCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                LotuseeAndUmengUtils.onEvent(ProductSearchActivity.this, "GoodsDetail_ShoppingCart_Click");
            }
        });

    }

    @Override
    protected void initialized() {
    }

    /**
     * Hides the soft keyboard through the window token of the given field.
     */
    private void closeKeyBoard(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }


    /**
     * Asks the server for the cart's product count and shows it on the cart view; a response
     * without data leaves the badge unchanged.
     */
    public void getShoppingCartCount() {
        AdvancedRetrofitHelper.enqueue(this, apiService.queryShoppingCartProductCount(), new SimpleRetrofitCallback<SimpleResp<ShoppingCartCountResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ShoppingCartCountResp>> call, SimpleResp<ShoppingCartCountResp> response) {
                if (response.getData() != null) {
                    int productCount = response.getData().getProductCount();
                    shopCartView.setShopCartCount(productCount);
                }
            }
        });
    }

    /**
     * Stores keyWord at the front of the current user's history, a "%&"-joined string, without
     * repeats and capped at 10 entries. Example: stored "a%&b%&c" with keyWord "b" becomes
     * "b%&a%&c".
     */
    private void keepHistory(String keyWord) {
        String historyString = PreferenceUtils.getPrefString(this, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), "");
        ArrayList<String> data = new ArrayList<>();
        if (!TextUtils.isEmpty(historyString)) {
            // Keeps every stored entry except those equal to keyWord, so keyWord appears only
            // once, at the front.
            for (int i = 0; i < historyString.split("%&").length; i++) {
                if (!keyWord.equals(historyString.split("%&")[i])) {
                    data.add(historyString.split("%&")[i]);
                }
            }
        }
        StringBuilder keep = new StringBuilder();
        data.add(0, keyWord);
        keep.append(keyWord);
        // Index 0 is keyWord, already appended; only indexes 1 to 9 follow, so at most 10 entries
        // are saved and older ones drop off.
        for (int i = 0; i < data.size(); i++) {
            if (i != 0 && !keyWord.equals(data.get(i))) {
                if (i < 10) {
                    keep.append("%&" + data.get(i));
                }
            }
        }
        PreferenceUtils.setPrefString(this, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), keep.toString());

    }

    /**
     * Requests page curPage (20 items) for searchContent, limited to storeId when one was passed
     * in. It shows a progress dialog until the callback dismisses it.
     */
    public void searchProductsResultList() {
        showProgressWin();
        // Puts the keyword back into the box with the cursor at its end, so a page loaded from the
        // footer still shows the keyword it belongs to.
        etSearchComm.setText(searchContent);
        etSearchComm.setSelection(etSearchComm.getText().length());

        Map<String, String> mapData = new HashMap<String, String>();
        mapData.put("keyword", searchContent);
        Call<SimplePagedListResp<ProductDetailInfo>> searchProductsResultList = apiService.productSearchResultList(mapData);
        if (!TextUtils.isEmpty(storeId)) {
            mapData.put("storeId", storeId);
        }
        mapData.put("curPage", "" + curPage);
        mapData.put("pageSize", "20");
        AdvancedRetrofitHelper.enqueue(this, searchProductsResultList, new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                super.onSuccess(call, response);
                // Page 1 means a fresh search, so the old rows are removed before the new ones
                // arrive.
                if (curPage == 1) {
                    mDataList.clear();
                    mDataAdapter.notifyDataSetChanged();
                }
                if (response.getData() != null) {
                    // Only a non-empty page updates hasMore and advances curPage; if page 3 comes
                    // back empty, curPage stays 3 and hasMore keeps its previous value.
                    if (!ListUtils.isNull(response.getData().getResultList())) {
                        hasMore = response.getData().getPageResult().isHasMore();
                        mDataList.addAll(response.getData().getResultList());
                        mDataAdapter.notifyDataSetChanged();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // The cart button stays visible once results are shown.
                        shopCartView.setVisibility(View.VISIBLE);
                        ViewUtils.removeView(all_layout, layout);
                        curPage++;
                    }

                    // History is saved only when the list holds rows after this response; an empty
                    // first page shows the no-data view instead.
                    if (mDataList.size() > 0) {
                        keepHistory(searchContent);
                        ViewUtils.removeView(all_layout, layout);
                    } else {
                        ViewUtils.addView(mContext, all_layout, layout, R.mipmap.no_data_view, R.string.no_search_products);
                    }
                }
                dismissDig();
                // Taking the footer out of Loading is what allows onLoadNextPage to start another
                // request.
                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd);

            }

            @Override
            public void onError(Call<SimplePagedListResp<ProductDetailInfo>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
                dismissDig();
                // With a working network the footer goes back to Normal so a later scroll can
                // retry; without one it shows the error state with mFooterClick as the retry.
                if (NetStateUtils.isNetOk(ProductSearchActivity.this)) {
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(ProductSearchActivity.this, mRecyclerView, 20, LoadingFooter.State.NetWorkError, mFooterClick);
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_search:
                finish();
                break;
        }
    }

    /**
     * Adds an item only while it has stock, using the clicked view's screen position as the
     * animation start; otherwise it shows an out-of-stock tip.
     */
    @Override
    public void clickListener(ProductDetailInfo current, View v) {
        if (current.getProductStock() > 0) {
            int[] startLocation = new int[2];
            v.getLocationOnScreen(startLocation);
            addProductToCart(startLocation, current);
        } else {
            ToastUtil.show(mContext, R.string.product_buy_tip_under_stock);
        }
    }

    /**
     * The product reaches the cart view only when the animation toward the cart icon reports
     * success.
     */
    public void addProductToCart(final int[] location, final ProductDetailInfo productDetailInfo) {
        //商品添加到购物车动画
        anim.setAnim(location, shopCartView.getIconLayout(), new SuccessListener() {
            @Override
            public void success() {
                shopCartView.add(productDetailInfo);
            }
        });
    }

    private ShoppingTrolleyAnim anim;

    /**
     * Refreshes the cart badge whenever the screen returns to the foreground, for example after
     * visiting the cart, but only for a logged-in user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (RolesUtil.isLogin()) {
            getShoppingCartCount();
        }
    }

    /**
     * Header view for the result list; each constructor inflates the header layout into the view
     * itself and looks up the count text.
     */
    public class ResultSampleHeader extends RelativeLayout {

        TextView tvProductCount;

        public void init(Context context) {
            LayoutInflater.from(context).inflate(R.layout.product_search_result_header, this);
            tvProductCount = (TextView) findViewById(R.id.tv_product_counts);
        }

        public ResultSampleHeader(Context context) {
            super(context);
            init(context);
        }

        public ResultSampleHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public ResultSampleHeader(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init(context);
        }

        public void setProductCounts(String num) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_search_layout;
    }
}
