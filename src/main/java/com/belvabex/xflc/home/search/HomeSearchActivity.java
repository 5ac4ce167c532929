/*
 * Runs a search screen. A query is typed and confirmed, or a hot or history term is tapped in
 * SearchProductView; either way it is stored in searchContent and sent to the presenter for the
 * first page. The presenter answers through the HomeSearchContract.View methods: setServerAndGoods
 * fills the header, setIsRefresh replaces the neighbour posts, setLoadMore appends a page and
 * setSearchNothing shows the empty panel. Scrolling to the end asks for further pages while the
 * presenter reports more. Comment, praise and permission events arrive over EventBus, which is
 * registered in initialized and unregistered in onDestroy. neighbourList is changed in place, and
 * each change is followed by notifyDataSetChanged.
 */
package com.belvabex.xflc.home.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.business.SearchProductView;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.RecyclerViewStateUtils;
import com.braberel.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.braberel.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.braberel.view.recyclerview.LoadingFooter;
import com.braberel.view.recyclerview.RecyclerViewUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.last.NeighboursLastAdapter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter opens this screen by this path string, so callers that navigate by path depend on it
 * staying the same.
 */
@Route(path = "/uama_main/HomeSearchActivity")
public class HomeSearchActivity extends MBaseActivity<HomeSearchContract.View, HomeSearchPresenter> implements HomeSearchContract.View, View.OnClickListener,
        NeighboursPraiseInterface {
    /**
     * Wraps mDataAdapter so that a header view (SearchResultHeader) and a loading footer can sit
     * around the post rows. It is set up in initialized.
     */
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    RecyclerView mRecyclerView;
    /**
     * Never reassigned, because this same instance was passed to NeighboursLastAdapter.
     * setIsRefresh and updataPrise clear and refill it, and setLoadMore appends to it.
     */
    private ArrayList<NeighbourDetailBean> neighbourList = new ArrayList<>();
    NeighboursLastAdapter mDataAdapter;
    /**
     * Holds the last submitted query and is empty until the first search. Load-more reuses it so
     * that later pages match page one, and setServerAndGoods saves it to history.
     */
    private String searchContent = "";
    SearchResultHeader searchResultHeader;
    TextView tvCancelSearch;
    ImageView likeImageView;
    SearchProductView searchProductView;
    EditTextWithDel etSearchComm;

    @Override
    protected void initInject() {
        DaggerHomeSearchComponent.builder().build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_search_activity;
    }

    @Override
    protected void initialized() {
        // Must stay paired with the unregister in onDestroy. The subscriber methods below touch
        // neighbourList and mPresenter.
        EventBus.getDefault().register(this);
        tvCancelSearch = findViewById(R.id.tv_cancel_search);
        tvCancelSearch.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.result_list);
        likeImageView = findViewById(R.id.like_anim_view);
        searchProductView = findViewById(R.id.search_product_view);
        // Created once and reused. Each result callback refills it and sets it again as the list
        // header.
        searchResultHeader = new SearchResultHeader(this);
        mDataAdapter = new NeighboursLastAdapter(this, neighbourList);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);

                // If the footer already shows Loading, a request is in flight, so a second
                // scroll-to-end does not send a duplicate request.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    Log.d("@Cundong", "the state is Loading, just wait..");
                    return;
                }

                if (mPresenter.getIsHasMore()) {
                    RecyclerViewStateUtils.setFooterViewState(HomeSearchActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
                    mDataAdapter.UpdateKey(searchContent);
                    // Passes false here and true for new searches, so the presenter can tell a
                    // next page from a fresh query.
                    mPresenter.getSearchResultList(HomeSearchActivity.this, false, searchContent);
                } else {
                    //the end
                    RecyclerViewStateUtils.setFooterViewState(HomeSearchActivity.this, mRecyclerView, 20, LoadingFooter.State.TheEnd, null);
                }
            }

            @Override
            public void scrollYLength(int i) {
                super.scrollYLength(i);
            }

            @Override
            public void currentVisiblePosition(int index) {
                super.currentVisiblePosition(index);

            }
        });

        etSearchComm = findViewById(R.id.et_search_comm);
        etSearchComm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // Fires on the keyboard's search action or on Enter. event is null for plain IME
                // actions, which is why it is null-checked. Returning true consumes the action;
                // any other action returns false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The text is trimmed, so input made only of spaces counts as empty: a toast
                    // is shown and no request is made.
                    String searchString = etSearchComm.getText().toString().trim();
                    if (TextUtils.isEmpty(searchString)) {
                        ToastUtil.show(mContext, R.string.please_input_search_content);
                    } else {
                        searchContent = searchString;
                        // Writes the trimmed text back into the field. setText resets the cursor,
                        // so the next line moves it to the end.
                        etSearchComm.setText(searchContent);
                        etSearchComm.setSelection(etSearchComm.getText().length());
                        mDataAdapter.UpdateKey(searchContent);
                        mPresenter.getSearchResultList(HomeSearchActivity.this, true, searchContent);
                        DeviceUtils.closeKeyBoard(etSearchComm, HomeSearchActivity.this);

                        // The analytics event carries the submitted query under "searchText".
                        HashMap<String, String> map = new HashMap<>();
                        map.put("searchText", searchContent);
                        LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_search_result_click", map);
                    }
                    return true;
                }
                return false;
            }
        });

        // Tapping a hot or history term follows the same path as a typed search, but the text is
        // used as given, with no empty check, no trim and no analytics event.
        searchProductView.setOnTextClickListener(new SearchProductView.OnClickListener() {
            @Override
            public void onClick(String text) {
                DeviceUtils.closeKeyBoard(etSearchComm, AppUtils.getAppContext());
                searchContent = text;
                etSearchComm.setText(searchContent);
                etSearchComm.setSelection(etSearchComm.getText().length());
                mDataAdapter.UpdateKey(searchContent);
                mPresenter.getSearchResultList(HomeSearchActivity.this, true, searchContent);
            }

            @Override
            public void onTouchEvenet() {
                DeviceUtils.closeKeyBoard(etSearchComm, AppUtils.getAppContext());
            }
        });


        // The adapter reports praise taps back through neighboursPraise and neighboursCancelPraise
        // below.
        mDataAdapter.setNeighboursPraiseInterface(this);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Hot terms are requested once, at startup; the presenter delivers them through
        // setHotSearch.
        mPresenter.getHotSearchList();

        // Returns false so the RecyclerView still handles the touch and scrolls; the listener only
        // hides the keyboard.
        mRecyclerView.setOnTouchListener((v, event) -> {
            DeviceUtils.closeKeyBoard(etSearchComm, mContext);
            return false;
        });
    }

    /**
     * Runs on the main thread, so notifyDataSetChanged is called on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSuccess(NeighbourPermissionEvent event) {
        // A negative or out-of-range position means no row to update. The position is used on
        // neighbourList as it is now.
        if (event.position >= 0 && neighbourList != null && event.position < neighbourList.size()) {
            neighbourList.get(event.position).setUserStatus("0");
            mDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setHotSearch(List<String> searchHotList) {
        searchProductView.getHotSearchProductList(searchHotList);
    }

    @Override
    public void setServerAndGoods(List<IconBean> iconBeanList, List<ProductDetailInfo> productList, List<RuleBean> infomationList,
                                  boolean isHasMore, String key) {
        // All three header sections get the same key. The header is then attached again so that
        // its new content is shown.
        searchResultHeader.setServerResult(this, iconBeanList, key);
        searchResultHeader.setInfomationList(this, infomationList, isHasMore, key);
        searchResultHeader.setGoodsResult(this, productList, key);
        RecyclerViewUtils.setHeaderView(mRecyclerView, searchResultHeader);
        // Hides the hot and history panel so that the results are visible.
        searchProductView.setVisibility(View.GONE);

        // 存好历史
        searchProductView.keepHistory(searchContent);
    }

    @Override
    public void setIsRefresh(boolean isLast, List<NeighbourDetailBean> datas) {
        // A first page replaces every row; the header's topic title is rebuilt from the same data.
        neighbourList.clear();
        neighbourList.addAll(datas);
        mDataAdapter.notifyDataSetChanged();
        searchResultHeader.setTopicTitle(this, datas);
        RecyclerViewUtils.setHeaderView(mRecyclerView, searchResultHeader);
        searchProductView.setVisibility(View.GONE);
    }

    @Override
    public void setLoadMore(boolean isLast, List<NeighbourDetailBean> datas) {
        this.neighbourList.addAll(datas);
        mDataAdapter.notifyDataSetChanged();
        // The footer is set to TheEnd after each appended page, whatever isLast is. The next
        // scroll-to-end runs onLoadNextPage again, which sets Loading if more pages remain.
        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd, getString(R.string.loading_more_bottom));
    }

    @Override
    public void setSearchNothing() {
        // Earlier rows and header content are left as they are; the panel shown on top reports the
        // empty result.
        searchProductView.setNoDateUI();
        searchProductView.setVisibility(View.VISIBLE);
    }


    @Override
    public void updataComment(List<NeighbourDetailBean> neighbourDetailBeanList) {
        // The list argument is not used; the rows already held are only redrawn.
        mDataAdapter.notifyDataSetChanged();
    }

    @Override
    public void updataPrise(List<NeighbourDetailBean> neighbourDetailBeanList) {
        // Rows are replaced with the presenter's list, and the header title is rebuilt from it.
        neighbourList.clear();
        neighbourList.addAll(neighbourDetailBeanList);
        mDataAdapter.notifyDataSetChanged();
        searchResultHeader.setTopicTitle(this, neighbourList);
        RecyclerViewUtils.setHeaderView(mRecyclerView, searchResultHeader);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button registers this listener; clicks from any other id are ignored.
        if (v.getId() == R.id.tv_cancel_search) {
            LotuseeAndUmengUtils.onV40Event(mContext, "main_search_cancel_search_click");
            this.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent event) {
        // Comment events without a neighboursId are dropped before they reach the presenter.
        if (!TextUtils.isEmpty(event.neighboursId)) {
            mPresenter.updataComment(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event) {
        // Every list action event goes to the presenter without checks.
        mPresenter.updataPrise(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this unregister, the bus would keep a reference to the destroyed activity and
        // keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void neighboursPraise(String neighboursid, final int position) {
        // Only the success callback is handled here. It plays the like animation when the view
        // exists, then lets the presenter update the row at position.
        NeighbourDetailUtils.praise(mContext, neighboursid, "0", new SuccessListener() {
            @Override
            public void success() {
                if (likeImageView != null) {
                    LikeAnimationUtils.bindAnimation(likeImageView);
                }
                mPresenter.updataPriseAdd(position);
            }
        });
    }

    @Override
    public void neighboursCancelPraise(String neighboursid, final int position) {
        // Same flow as praise, but without an animation.
        NeighbourDetailUtils.cancelPraise(mContext, neighboursid, new SuccessListener() {
            @Override
            public void success() {
                mPresenter.updataPriseCancel(position);
            }
        });
    }


}
