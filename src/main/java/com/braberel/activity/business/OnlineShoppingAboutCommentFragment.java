/*
 * Shows a paged list of comments for one store, under a header with a score circle, a star row, an
 * empty-state view and a filter checkbox. newInstance packs the store id into the arguments, and
 * initViews reads it back and loads page 1 when it is non-empty. Pull-to-refresh, load-more and
 * checkbox changes all go through requestData, which builds its query from the shared curPage,
 * store id and checkbox flag. A successful response replaces the list when curPage is 1 and
 * appends to it otherwise, then advances curPage. Callers that want a fresh list must therefore
 * set curPage to 1 before calling requestData.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.adapter.OnlineShoppingCommentAdapter;
import com.braberel.domain.OnlineShoppingCommentBean;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.view.RatingCircleView;
import com.braberel.view.StarsLayout;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Acts as its own checkbox listener and pull-to-refresh listener, and both of those paths reset
 * curPage and refetch.
 */
public class OnlineShoppingAboutCommentFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, UamaRefreshView.OnRefreshListener {

    /**
     * Argument key for the store id, which initViews reads back and buildRequestParams sends as
     * storeId.
     */
    private final static String BUS_ID = "bus_id";
    private final static String RATING = "stars";
    private String subCommunityId;

    @BindView(R.id.recycler_view)
    RefreshRecyclerView recyclerView;
    @BindView(com.belvabex.smartcommunityforwasu.R.id.refresh_layout)
    UamaRefreshView refreshLayout;


    private ArrayList<OnlineShoppingCommentBean> data;


    /**
     * Mirrors the header checkbox. When it is true the request adds includeContent=1, and when it
     * is false that parameter is left out entirely.
     */
    private boolean isCheckboxChecked;

    /**
     * The next page to request, counting from 1. onSuccess increments it after each load, while
     * onRefresh, onCheckedChanged and initViews set it back to 1 so the next success clears the
     * list first.
     */
    int curPage = 1;

    /**
     * The header views are looked up by hand in initViews because the header is inflated on its
     * own and attached to the adapter, so it is not part of the root view that ButterKnife binds.
     */
    RatingCircleView ratingCircle;

    TextView tvScore;

    StarsLayout starsLayout;

    LoadView emptyView;

    public static OnlineShoppingAboutCommentFragment newInstance(String subjectId, float stars) {
        OnlineShoppingAboutCommentFragment fragment = new OnlineShoppingAboutCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUS_ID, subjectId);
        bundle.putFloat(RATING, stars);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ols_about_comment, container, false);
        // Binds recyclerView and refreshLayout before initViews uses them, and unbinder keeps the
        // handle that later nulls these fields.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
        // The adapter holds this same list, so requestData changes data in place and then asks the
        // recycler view to redraw instead of passing in a new list.
        data = new ArrayList<>();
        OnlineShoppingCommentAdapter adapter = new OnlineShoppingCommentAdapter(getActivity(), data);
        recyclerView.setAdapter(adapter);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.ols_about_comment_header, recyclerView, false);
        ratingCircle = ButterKnife.findById(header, R.id.rating_circle);
        tvScore = ButterKnife.findById(header, R.id.tv_score);
        starsLayout = ButterKnife.findById(header, R.id.stars_layout);
        emptyView = ButterKnife.findById(header, R.id.empty_view);
        CheckBox checkbox = ButterKnife.findById(header, R.id.checkbox);
        checkbox.setOnCheckedChangeListener(this);
        // The flag starts true, so requests include includeContent=1 until the user toggles the
        // checkbox.
        isCheckboxChecked = true;
        adapter.setHeaderView(header);

        refreshLayout.addOnRefreshListener(this);
        // Load-more calls requestData unchanged, because the previous success already advanced
        // curPage to the following page.
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            subCommunityId = bundle.getString(BUS_ID);
        }
        // Without a store id no request is sent and the list stays empty.
        if (!TextUtils.isEmpty(subCommunityId)) {
            curPage = 1;
            refreshLayout.autoRefresh();
            requestData();
        }
    }

    /**
     * Truncates the rating string to one decimal place and spreads it over the header. For "4.56"
     * the score text is 4.5, the circle fills 4.5 / 5 = 90% and the int cast lights 4 stars. Empty
     * input returns early, and a non-numeric string makes the BigDecimal constructor throw, which
     * is caught and printed, leaving the header as it was.
     */
    public void initHeaderView(String rating) {
        if (TextUtils.isEmpty(rating)) {
            return;
        }
        try {
            BigDecimal bd = new BigDecimal(rating);
            // ROUND_DOWN truncates toward zero instead of rounding, so 4.99 shows as 4.9 and not
            // 5.0.
            float old = bd.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
            String score = bd.setScale(1, BigDecimal.ROUND_DOWN).toString();

            ratingCircle.setPercent(old / 5);
            ratingCircle.setRatingText(score);
            starsLayout.setBlingStar((int) old);
            tvScore.setText(score);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one page request and merges the result into data. It never resets curPage itself.
     */
    public void requestData() {
        BusinessCircleService businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        Call<SimplePagedListResp<OnlineShoppingCommentBean>> call = businessCircleService.getShopCommentList(buildRequestParams());
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<OnlineShoppingCommentBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<OnlineShoppingCommentBean>> call, SimplePagedListResp<OnlineShoppingCommentBean> response) {
                super.onSuccess(call, response);
                // The binding's unbind sets refreshLayout to null, so a response that arrives
                // after the view is torn down skips all view work, including the curPage
                // increment.
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                    // Both the pull-to-refresh spinner and the load-more spinner are stopped,
                    // whichever of them started this request.
                    recyclerView.loadMoreComplete();
                    List<OnlineShoppingCommentBean> resultList = response.getData().getResultList();
                    if (resultList != null) {
                        // Page 1 means a refresh or a filter change, so the old rows are dropped
                        // before the new ones are appended.
                        if (curPage == 1) {
                            data.clear();
                        }
                        data.addAll(resultList);
                        recyclerView.notifyData();
                        // The server's hasMore flag decides whether reaching the end of the list
                        // triggers another onLoadMore.
                        recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    }
                    // 显示初始界面
                    if (ListUtils.isNull(data)) {
                        // The empty view lives in the header, so the no-data message appears below
                        // the score area rather than in place of it.
                        emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_data_default_message);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.loadComplete();
                        emptyView.setVisibility(View.GONE);
                    }
                    // curPage advances even when resultList is null, so the next load-more asks
                    // for the page after this one.
                    curPage++;
                }
            }

            // On failure the spinners stop and the empty state is recomputed from the rows already
            // loaded. curPage is not advanced, so the next load retries the same page.
            @Override
            public void onError(Call<SimplePagedListResp<OnlineShoppingCommentBean>> call, String errCode, String errInfo) {
                super.onError(call, errCode, errInfo);
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.refreshComplete();
                recyclerView.loadMoreComplete();
                // 显示初始界面
                if (ListUtils.isNull(data)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_data_default_message);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.loadComplete();
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * For example, page 2 with the checkbox on gives curPage=2, pageSize=20, storeId set to the
     * store id, and includeContent=1.
     */
    private Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(20));
        params.put("storeId", subCommunityId);
        if (isCheckboxChecked) {
            params.put("includeContent", "1");
        }
        return params;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changing the filter restarts from page 1, and the success handler then clears the old
        // list because curPage is 1.
        isCheckboxChecked = isChecked;
        curPage = 1;
        LotuseeAndUmengUtils.onEvent(getActivity(), "BusinessDetails_About_Reply_Click");
        requestData();
    }

    /**
     * Pull-to-refresh reloads page 1, and on success that page replaces the whole list.
     */
    @Override
    public void onRefresh() {
        curPage = 1;
        requestData();
    }
}
