/*
 * Shows the users who praised a post, loading pages of 20 from the API into a refreshable list.
 * initialized reads the post id from the intent, builds an adapter over infoList and starts the
 * first refresh. onRefresh resets curPage to 1 and, after a short delay, shows the refresh
 * indicator and calls getData. Load-more calls getData with whatever curPage holds. A non-empty
 * response clears the list on page 1, appends rows, advances curPage and sets the big title from
 * the page total.
 */
package com.belvabex.neighbours.main.detail;

import android.os.Bundle;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_neighbour/NeighbourJoinActivity")
public class NeighbourJoinActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {
    /**
     * Intent extra key for the post id; NeighbourDetailHeader uses the same constant when it opens
     * this screen.
     */
    public static final String NeighbourID = "NeighbourID";
    @BindView(R2.id.rcv_neighbour_join)
    RefreshRecyclerView rcvNeighbourJoin;
    @BindView(R2.id.uiv_neighbour_join)
    UamaRefreshView uivNeighbourJoin;

    private NeighboursApiService apiService;
    private List<UserInfo> infoList;
    private int curPage;
    private String neighbourId;

    @Override
    public int getContentLayoutId() {
        return R.layout.neighbour_join_activity;
    }

    @Override
    public String getBigTitle() {
        return "";
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        neighbourId = getIntent().getStringExtra(NeighbourID);
        infoList = new ArrayList<>();
        uivNeighbourJoin.addOnRefreshListener(this);
        rcvNeighbourJoin.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        rcvNeighbourJoin.setLayoutManager(new RefreshLinearLayoutManager(this));
        // The adapter holds infoList itself, so the clear and addAll calls in getData followed by
        // notifyData change what is shown.
        rcvNeighbourJoin.setAdapter(new RecycleCommonAdapter<UserInfo>(this, infoList, R.layout.neighbour_join_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final UserInfo item, int position) {
                holder.setUamaImage(R.id.uiv_neighbour_join_item, ImageUtils.getImageSmallUrl(item.getHeadPicName()))
                        .setText(R.id.tv_neighbour_join_name_item, item.getUserName())
                        .setViewVisible(R.id.tv_neighbour_join_message, !DataConstants.getCurrentUser().getUserId().equals(item.getUserId()))
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // Tapping your own row does nothing. For other rows the login and
                                // identity checks must both pass before the chat screen opens with
                                // that user's name and id.
                                if (DataConstants.getCurrentUser().getUserId().equals(item.getUserId())) return;
                                if (RolesUtil.loginInterceptor())
                                    if (RolesUtil.hasIdentity(mContext)) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("msgName", item.getUserName());
                                        bundle.putSerializable("userId", item.getUserId());
                                        ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                                    }
                            }
                        });
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        // Waits 100 ms, then starts the refresh animation and the request together.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                uivNeighbourJoin.autoRefresh();
                getData();
            }
        });
    }

    private void getData() {
        if (neighbourId.isEmpty()) return;
        // Requests page curPage with 20 rows per page.
        AdvancedRetrofitHelper.enqueue(this, apiService.getJoinList(neighbourId, curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<UserInfo>>() {

            @Override
            public void onSuccess(Call<SimplePagedListResp<UserInfo>> call, SimplePagedListResp<UserInfo> response) {
                // Both indicators are stopped before any data checks, so an empty or null response
                // still ends the spinners.
                rcvNeighbourJoin.loadMoreComplete();
                uivNeighbourJoin.refreshComplete();
                // An empty page returns here, leaving curPage, the list and the load-more flag
                // unchanged.
                if (response == null || response.getData() == null || !CollectionUtils.hasData(response.getData().getResultList())) {
                    return;
                }
                PageResult pageResult = response.getData().getPageResult();
                // Page 1 means a refresh. For example, refresh clears, adds 20 rows and moves
                // curPage to 2, so the next load-more asks for page 2.
                if (curPage == 1) {
                    infoList.clear();
                }
                curPage++;
                infoList.addAll(response.getData().getResultList());
                if (pageResult != null) {
                    // Load-more stays enabled only while the server reports more pages.
                    rcvNeighbourJoin.setCanLoadMore(pageResult.isHasMore());
                    rcvNeighbourJoin.notifyData();
                    mBigTitleContainer.setBigTitle(pageResult.getTotal() + mContext.getString(R.string.neighbours_person_praise));
                } else {
                    // Without paging info, no further pages are requested and the title is
                    // blanked.
                    rcvNeighbourJoin.setCanLoadMore(false);
                    rcvNeighbourJoin.notifyData();
                    mBigTitleContainer.setBigTitle("");
                }
            }
            @Override
            public void onError(Call<SimplePagedListResp<UserInfo>> call, String errCode, String errMessage) {
                // Calls the base error handling first, then stops both indicators so the list does
                // not stay in a loading state.
                super.onError(call, errCode, errMessage);
                rcvNeighbourJoin.loadMoreComplete();
                uivNeighbourJoin.refreshComplete();
            }
        });
    }
}
